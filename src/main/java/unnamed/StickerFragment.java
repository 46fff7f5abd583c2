/*
 * Sticker editing panel that reads a StickerJson from its arguments and offers its tools in two
 * layouts. In portrait it fills a ViewPager with six tool pages through StickerPagerAdapter. In
 * landscape it wires buttons, and each button replaces R.id.layoutTextFragment in the activity's
 * fragment manager with one tool fragment. Both paths seed shared static values in ErrorReporter
 * and AppLogger from the sticker. applyStickerSettings loads a sticker later and asks any open
 * tool fragments to resync. Tool fragments copy listener when they are built, so it must be
 * assigned before the view is created or a button is clicked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.core.pojo.StickerJson;
import com.google.android.material.tabs.TabLayout;
import com.image.ui.view.MyViewPager;
import com.onestory.storymaker.R;

public class StickerFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * The landscape tool buttons are looked up only when the orientation is not portrait, so they
     * stay null in portrait.
     */
    public LinearLayoutCompat editButton;
    public LinearLayoutCompat arrowButton, rotationButton, zoomButton;
    public LinearLayoutCompat cropButton, colorButton, opacityButton;
    /**
     * viewPager and tabLayout are found only in portrait, so they stay null in landscape.
     */
    public MyViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView cancelButton;
    /**
     * Sticker being edited, taken from the "logo_sticker" argument or from applyStickerSettings.
     * It is null when absent and after onDestroy or onDetach.
     */
    public StickerJson stickerJson;
    /**
     * Copied into each tool fragment at creation time. Reassigning it later does not reach tools
     * that already exist.
     */
    public BackgroundEditorListener listener;
    /**
     * Created in onAttach and set to null in onDestroyView. A view recreated without a new attach
     * therefore skips building the portrait pages.
     */
    public StickerPagerAdapter pagerAdapter;
    public Activity activity;
    /**
     * Found only in the portrait layout.
     */
    public TextView loadingIndicator;

    public StickerFragment() {

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach and copies the base class's baseActivity.
        activity = baseActivity;
        // The adapter uses the child fragment manager, so the pager pages belong to this fragment
        // rather than to the activity.
        pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle stickerBundle = this.getArguments();
        if (stickerBundle != null) {
            // Null when there are no arguments or the key is missing. Later null checks fall back
            // to defaults in that case.
            stickerJson = (StickerJson) stickerBundle.getSerializable("logo_sticker");
            if (stickerJson != null) {
                boolean isChangeColor = stickerJson.getStickerColorChange();
                stickerJson.toString();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container; the fragment framework adds it itself.
        View main_view = inflater.inflate(R.layout.sticker_fragment_main_sub_new_video, container, false);
        // Orientation decides which views exist. onViewCreated repeats the same check, so it only
        // touches the views that were looked up here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewPager = main_view.findViewById(R.id.viewpager);
            cancelButton = main_view.findViewById(R.id.btnCancel);
            tabLayout = main_view.findViewById(R.id.tabLayout);
            loadingIndicator = main_view.findViewById(R.id.loadingIndicator);
            // A limit of 10 on each side keeps all six tool pages alive, so a page keeps its state
            // when the user switches tabs.
            viewPager.setOffscreenPageLimit(10);
        } else {
            cancelButton = main_view.findViewById(R.id.btnCancel);
            arrowButton = main_view.findViewById(R.id.btnControlArrow);
            rotationButton = main_view.findViewById(R.id.btnControlRotation);
            zoomButton = main_view.findViewById(R.id.btnControlZoom);
            editButton = main_view.findViewById(R.id.btnEditSticker);
            cropButton = main_view.findViewById(R.id.btnCropSticker);
            colorButton = main_view.findViewById(R.id.btnLandColor);
            opacityButton = main_view.findViewById(R.id.btnLandOpacity);
        }
        return main_view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cancel button is present in both layouts, so it is wired before the orientation
        // split.
        cancelButton.setOnClickListener(this);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Any failure while building the pages is printed, which can leave the pager with only
            // the pages added so far.
            try {
                if (pagerAdapter != null && viewPager != null) {
                    // Rebuild the tab pages from the current sticker
                    StickerFragment owner = (StickerFragment) pagerAdapter.fragment;
                    // The adapter's fragment is cast to StickerFragment, and its tabs, views and
                    // page lists are emptied so that repeated view creation does not stack
                    // duplicate pages.
                    owner.tabLayout.removeAllTabs();
                    owner.viewPager.removeAllViews();
                    pagerAdapter.fragments.clear();
                    pagerAdapter.titles.clear();
                    // Setting the adapter to null and back makes the pager re-query the now empty
                    // adapter before new pages are added.
                    owner.viewPager.setAdapter(null);
                    owner.viewPager.setAdapter(owner.pagerAdapter);
                    // Missing or empty fields fall back to white, opacity 100, angle 360 and an
                    // empty path, and scale is always 15. A colour string that cannot be parsed
                    // also falls back to white.
                    ErrorReporter.stickerColor = stickerJson != null && stickerJson.getColor() != null && !stickerJson.getColor().isEmpty() ? AppUtils.parseColorOrDefault(stickerJson.getColor()) : Color.parseColor("#FFFFFF");
                    // Example: a sticker with opacity null and angle 45 gives stickerOpacity 100
                    // and lastRotation 45.0, while stickerScale is 15.
                    ErrorReporter.stickerOpacity = stickerJson != null && stickerJson.getOpacity() != null ? stickerJson.getOpacity() : 100f;
                    AppLogger.lastRotation = stickerJson != null && stickerJson.getAngle() != null ? stickerJson.getAngle().floatValue() : 360f;
                    ErrorReporter.stickerScale = 15;
                    ErrorReporter.stickerImagePath = stickerJson != null && stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty() ? stickerJson.getStickerImage() : "";

                    // stickerJson is dereferenced without a null check. A null sticker throws
                    // here, the catch prints it, and no tool pages are added.
                    Boolean stickerColorChange = stickerJson.getStickerColorChange();
                    EditFragment editFragment = new EditFragment();
                    editFragment.listener = listener;
                    Bundle editBundle = new Bundle();
                    // A null colour-change flag is passed on as false.
                    editBundle.putBoolean("isStickerColorChange", stickerColorChange != null && stickerColorChange);
                    editFragment.setArguments(editBundle);
                    // The pages appear in the order they are added: Edit, Rotation, Size, Crop,
                    // Color, Opacity.
                    pagerAdapter.addFragment(editFragment, "Edit");

                    RotateControlFragment rotateControlFragment = new RotateControlFragment();
                    rotateControlFragment.listener = listener;
                    pagerAdapter.addFragment(rotateControlFragment, "Rotation");

                    TextZoomFragment sizeFragment = new TextZoomFragment();
                    sizeFragment.listener = listener;
                    pagerAdapter.addFragment(sizeFragment, "Size");

                    // The crop page gets the raw image path, which can be null here.
                    // ErrorReporter.stickerImagePath falls back to "" instead.
                    String stickerImage = stickerJson.getStickerImage();
                    CropFragment cropFragment = new CropFragment();
                    Bundle cropBundle = new Bundle();
                    cropBundle.putString("sticker_path", stickerImage);
                    cropFragment.setArguments(cropBundle);
                    cropFragment.listener = listener;
                    pagerAdapter.addFragment(cropFragment, "Crop");

                    ColorPickerFragment colorFragment = new ColorPickerFragment();
                    colorFragment.colorListener = listener;
                    pagerAdapter.addFragment(colorFragment, "Color");

                    // A sticker with no opacity value falls back to 100.
                    int opacity = stickerJson.getOpacity() != null ? stickerJson.getOpacity() : 100;
                    // Built with forSticker set to true, like the landscape opacity tool.
                    OpacityControlFragment opacityFragment = new OpacityControlFragment();
                    Bundle opacityBundle = new Bundle();
                    opacityBundle.putInt("opacity", opacity);
                    opacityFragment.setArguments(opacityBundle);
                    opacityFragment.listener = listener;
                    opacityFragment.forSticker = true;
                    pagerAdapter.addFragment(opacityFragment, "Opacity");

                    // The adapter is attached again after all pages are added, and
                    // setupWithViewPager builds the tabs from it.
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            // The landscape buttons route to onClick, which opens one tool at a time.
            editButton.setOnClickListener(this);
            arrowButton.setOnClickListener(this);
            rotationButton.setOnClickListener(this);
            zoomButton.setOnClickListener(this);
            cropButton.setOnClickListener(this);
            colorButton.setOnClickListener(this);
            opacityButton.setOnClickListener(this);
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                // The edit and colour buttons are shown only while the hosting activity is alive.
                if (AppUtils.isContextAlive(getActivity())) {
                    if (editButton != null && colorButton != null) {
                        editButton.setVisibility(View.VISIBLE);
                        colorButton.setVisibility(View.VISIBLE);
                    }
                }
                if (AppUtils.isContextAlive(getActivity())) {
                    getActivity().getSupportFragmentManager();
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The pager and its adapter are released so that the destroyed view hierarchy is not held.
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }

        // Click listeners are cleared, and children are removed from each button, so the old views
        // no longer refer to this fragment.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }

        if (editButton != null) {
            editButton.setOnClickListener(null);
            editButton.removeAllViews();
            editButton = null;
        }
        if (arrowButton != null) {
            arrowButton.setOnClickListener(null);
            arrowButton.removeAllViews();
            arrowButton = null;
        }
        if (rotationButton != null) {
            rotationButton.setOnClickListener(null);
            rotationButton.removeAllViews();
            rotationButton = null;
        }
        if (zoomButton != null) {
            zoomButton.setOnClickListener(null);
            zoomButton.removeAllViews();
            zoomButton = null;
        }
        if (cropButton != null) {
            cropButton.setOnClickListener(null);
            cropButton.removeAllViews();
            cropButton = null;
        }
        if (colorButton != null) {
            colorButton.setOnClickListener(null);
            colorButton.removeAllViews();
            colorButton = null;
        }
        if (opacityButton != null) {
            opacityButton.setOnClickListener(null);
            opacityButton.removeAllViews();
            opacityButton = null;
        }
        if (loadingIndicator != null) {
            loadingIndicator = null;
        }
    }

    @Override
    public final void onDestroy() {
        // onDestroy and onDetach clear the same references, so whichever runs first leaves
        // listener and stickerJson null for later calls.
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (stickerJson != null) {
            stickerJson = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (stickerJson != null) {
            stickerJson = null;
        }
    }

    @Override
    public final void onClick(View view) {
        // Each tool case builds a new fragment, copies listener into it, passes a value from the
        // sticker as arguments, and shows it with replaceFragment.
        switch (view.getId()) {
            case R.id.btnControlArrow:
                TextEditFragment arrowFragment = new TextEditFragment();
                arrowFragment.listener = listener;
                replaceFragment(arrowFragment);
                break;
            case R.id.btnControlRotation:
                RotateControlFragment rotateControlFragment = new RotateControlFragment();
                rotateControlFragment.listener = this.listener;
                Bundle rotationBundle = new Bundle();
                // A missing sticker or angle falls back to 360, the same default used in portrait.
                rotationBundle.putFloat("rotation", stickerJson != null && stickerJson.getAngle() != null ? stickerJson.getAngle().floatValue() : 360f);
                rotateControlFragment.setArguments(rotationBundle);
                replaceFragment(rotateControlFragment);
                break;
            case R.id.btnControlZoom:
                TextZoomFragment sizeFragment = new TextZoomFragment();
                sizeFragment.listener = listener;
                Bundle zoomBundle = new Bundle();
                // Zoom always starts at 15, which matches ErrorReporter.stickerScale.
                zoomBundle.putFloat("zoom", 15f);
                sizeFragment.setArguments(zoomBundle);
                replaceFragment(sizeFragment);
                break;
            case R.id.btnEditSticker:
                EditFragment editFragment = new EditFragment();
                editFragment.listener = listener;
                Bundle editBundle = new Bundle();
                // Unlike portrait, the flag is unboxed directly, so a null sticker or a null flag
                // throws NullPointerException here.
                editBundle.putBoolean("isStickerColorChange", stickerJson.getStickerColorChange());
                editFragment.setArguments(editBundle);
                replaceFragment(editFragment);
                break;
            case R.id.btnCropSticker:
                CropFragment cropFragment = new CropFragment();
                cropFragment.listener = listener;
                // The shared path is refreshed before it is passed on, with "" when the sticker
                // has no image.
                ErrorReporter.stickerImagePath = stickerJson != null && stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty() ? stickerJson.getStickerImage() : "";
                Bundle cropBundle = new Bundle();
                cropBundle.putString("sticker_path", ErrorReporter.stickerImagePath);
                cropFragment.setArguments(cropBundle);
                replaceFragment(cropFragment);
                break;
            case R.id.btnLandColor:
                ColorPickerFragment colorFragment = new ColorPickerFragment();
                colorFragment.colorListener = listener;
                colorFragment.setArguments(null);
                replaceFragment(colorFragment);
                break;
            case R.id.btnLandOpacity:
                OpacityControlFragment opacityFragment = new OpacityControlFragment();
                opacityFragment.listener = listener;
                opacityFragment.forSticker = true;
                Bundle opacityBundle = new Bundle();
                // A missing sticker or opacity falls back to 100, as in portrait.
                opacityBundle.putInt("opacity", stickerJson != null && stickerJson.getOpacity() != null ? stickerJson.getOpacity() : 100);
                opacityFragment.setArguments(opacityBundle);
                replaceFragment(opacityFragment);

                break;
            case R.id.btnCancel:
                // The editor goes back to its default panel.
                if (listener != null) {
                    // Listener is null after onDestroy or onDetach, and the call is skipped then.
                    listener.openDefaultPanel();
                }
                try {
                    // The manager holding this fragment is popped only when it has back-stack
                    // entries. Any failure is printed, so a cancel click never crashes.
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    } else {
                        getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The class name serves as both back-stack name and tag. applyStickerSettings finds open tools
     * with that tag, and cancel can pop the entry.
     */
    public final void replaceFragment(BaseFragment2 fragment) {
        if (AppUtils.isContextAlive(getActivity())) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.addToBackStack(fragment.getClass().getName());
            ft.replace(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
            // This commit still runs after the activity has saved its state, but the transaction
            // can then be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * A null bundle keeps the current stickerJson and only reapplies its values to the shared
     * statics and open tools.
     */
    public final void applyStickerSettings(Bundle bundle) {
        try {
            if (bundle != null) {
                stickerJson = (StickerJson) bundle.getSerializable("logo_sticker");
            }
            // Unlike onViewCreated, the colour is parsed directly. An unparsable string throws,
            // the catch prints it, and the statics below keep their old values.
            ErrorReporter.stickerColor = stickerJson != null && stickerJson.getColor() != null && !stickerJson.getColor().isEmpty() ? Color.parseColor(stickerJson.getColor()) : Color.parseColor("#FFFFFF");
            ErrorReporter.stickerOpacity = stickerJson != null && stickerJson.getOpacity() != null ? stickerJson.getOpacity() : 100f;
            AppLogger.lastRotation = stickerJson != null && stickerJson.getAngle() != null ? stickerJson.getAngle().floatValue() : 360f;
            ErrorReporter.stickerScale = 15;
            ErrorReporter.stickerImagePath = stickerJson != null && stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty() ? stickerJson.getStickerImage() : "";
            // Tool fragments are refreshed only while the activity is alive.
            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment currentFragment = pagerAdapter != null ? pagerAdapter.currentFragment : null;
                // Each tool is looked up twice: by tag in the activity manager for the landscape
                // buttons, and as the adapter's current page for the portrait tabs.
                RotateControlFragment rotateControlFragment = (RotateControlFragment) fragmentManager.findFragmentByTag(RotateControlFragment.class.getName());
                if (rotateControlFragment != null) {
                    rotateControlFragment.syncRotationProgress();
                }
                if (pagerAdapter != null && currentFragment != null && currentFragment instanceof RotateControlFragment) {
                    ((RotateControlFragment) currentFragment).syncRotationProgress();
                }
                TextZoomFragment sizeFragment = (TextZoomFragment) fragmentManager.findFragmentByTag(TextZoomFragment.class.getName());
                if (sizeFragment != null) {
                    sizeFragment.refreshPanel();
                }
                if (pagerAdapter != null && currentFragment != null && currentFragment instanceof TextZoomFragment) {
                    ((TextZoomFragment) currentFragment).refreshPanel();
                }
                CropFragment cropFragment = (CropFragment) fragmentManager.findFragmentByTag(CropFragment.class.getName());

                if (pagerAdapter != null && currentFragment != null && currentFragment instanceof CropFragment) {
                    CropFragment currentCropFragment = (CropFragment) currentFragment;
                }
                ColorPickerFragment colorFragment = (ColorPickerFragment) fragmentManager.findFragmentByTag(ColorPickerFragment.class.getName());
                if (colorFragment != null) {
                    colorFragment.refreshSelection();
                }
                if (pagerAdapter != null && currentFragment != null && currentFragment instanceof ColorPickerFragment) {
                    ((ColorPickerFragment) currentFragment).refreshSelection();
                }
                OpacityControlFragment opacityFragment = (OpacityControlFragment) fragmentManager.findFragmentByTag(OpacityControlFragment.class.getName());
                if (opacityFragment != null) {
                    opacityFragment.syncProgress();
                }
                if (pagerAdapter != null && currentFragment != null && currentFragment instanceof OpacityControlFragment) {
                    ((OpacityControlFragment) currentFragment).syncProgress();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
