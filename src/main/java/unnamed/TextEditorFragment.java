/*
 * Hosts the text-sticker editing tools and keeps their shared settings in step with one TextJson.
 * onCreate reads the sticker from the "text_sticker" argument, then onCreateView and onViewCreated
 * branch on orientation. In portrait, ten tool fragments become tabs of a ViewPager. In landscape,
 * eleven buttons route through onClick, which builds one tool fragment with its current value as
 * arguments and swaps it in through replaceFragment. The portrait setup and restoreTextSettings
 * copy sticker values, with defaults, into static AppSettings and AppLogger fields, and
 * restoreTextSettings and refreshColorPanel then ask the open tool fragments to resync.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.core.pojo.TextJson;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.image.ui.view.MyViewPager;
import com.onestory.storymaker.R;

import java.util.Objects;

public class TextEditorFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Taken from the baseActivity field in onAttach and used as the context for the high-contrast
     * check and dialog; cleared in both onDestroy and onDetach.
     */
    public Activity activity;
    /**
     * Handed to every tool fragment this class creates, so every tool calls the same listener
     * object; null after onDestroy or onDetach, and the null checks below then skip its callbacks.
     */
    public BackgroundEditorListener listener;
    /**
     * Sticker being edited; every read of it below tolerates null and falls back to a default:
     * white color, opacity 100, rotation 360, zero shadow and spacing, empty font name, no
     * underline.
     */
    public TextJson textData;

    /**
     * Bound in both orientations; every other view field is bound in only one of them, so the set
     * for the other orientation stays null.
     */
    public ImageView cancelButton;
    /**
     * Landscape-only tool buttons, each dispatching its click to onClick by view id.
     */
    public LinearLayoutCompat editTextButton;
    public LinearLayoutCompat arrowButton;
    public LinearLayoutCompat rotationButton;
    public LinearLayoutCompat zoomButton;
    public LinearLayoutCompat fontButton;
    public LinearLayoutCompat colorButton;
    public LinearLayoutCompat shadowButton;
    public LinearLayoutCompat alignmentButton;
    public LinearLayoutCompat opacityButton;
    public LinearLayoutCompat letterSpacingButton;
    public LinearLayoutCompat lineSpacingButton;

    /**
     * Portrait-only views: the tab strip and pager that hold the tool pages.
     */
    public TabLayout tabLayout;
    public MyViewPager viewPager;
    public TextView loadingIndicator;
    /**
     * Created in onAttach on the child fragment manager so restoreTextSettings and
     * refreshColorPanel can read its currentFragment; rebuilt in onViewCreated when onDestroyView
     * has dropped it.
     */
    public StickerPagerAdapter pagerAdapter;
    /**
     * Cleared by the first call to showHighContrastDialog that passes its version and contrast
     * checks.
     */
    public boolean highContrastDialogEnabled = true;


    /**
     * Uses the fragment's class name as both back-stack name and tag, which lets
     * restoreTextSettings find an open tool with findFragmentByTag on that class name. The
     * transaction goes to the activity's manager, not the child manager, and
     * commitAllowingStateLoss lets it run after state is saved, though the change may then be
     * missing when that state is restored. Does nothing when the activity is gone.
     */
    public final void replaceFragment(final BaseFragment fragment) {
        if (!AppUtils.isContextAlive(getActivity()))
            return;
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        final FragmentTransaction fr = fm.beginTransaction();
        fr.addToBackStack(fragment.getClass().getName());
        fr.replace(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
        fr.commitAllowingStateLoss();
    }

    // Shown at most once per fragment instance.
    public final void showHighContrastDialog() {
        // Runs only on API levels above 26, while the flag is still set and AppUtils reports high
        // text contrast as on; otherwise nothing happens, not even the listener callback.
        if (Build.VERSION.SDK_INT > 26 && this.highContrastDialogEnabled && AppUtils.isHighTextContrastEnabled(this.activity)) {
            if (AppUtils.isContextAlive(this.activity)) {
                final View inflate = LayoutInflater.from(this.activity).inflate(R.layout.high_contrast_dialog, null);
                final TextView textView = inflate.findViewById(R.id.btn_cancel);
                final TextView textView2 = inflate.findViewById(R.id.btn_open_setting);
                // The dialog ignores back and outside touches, so its two buttons are the only way
                // out: cancel only dismisses, the other dismisses and opens the system
                // accessibility settings.
                final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                dialogBuilder.setView(inflate);
                dialogBuilder.setCancelable(false);
                dialogBuilder.create();
                final AlertDialog show = dialogBuilder.show();
                textView.setOnClickListener(v -> show.dismiss());
                textView2.setOnClickListener(v -> {
                    show.dismiss();
                    startActivity(new android.content.Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS));
                });
            }
            // The flag is cleared and the listener notified even when the activity check above
            // fails, so onActionFinished fires at most once per instance.
            this.highContrastDialogEnabled = false;
            final BackgroundEditorListener listener = this.listener;
            if (listener != null) {
                listener.onActionFinished();
            }
        }
    }

    /**
     * Reloads the static editing settings from the sticker in bundle, or from the current textData
     * when bundle is null, then tells each open tool to resync from them. Any exception is printed
     * and ends the method, so a failure partway leaves later settings unchanged and no tool
     * refreshed.
     */
    public final void restoreTextSettings(final Bundle bundle) {
        try {
            // When the bundle holds no "text_sticker" entry, textData is set to null and the
            // toString call on it throws, so the catch ends the method with textData cleared and
            // no setting changed.
            if (bundle != null) {
                (this.textData = (TextJson) bundle.getSerializable("text_sticker")).toString();
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
            // catch then ends the method with shadow and font already updated but opacity and
            // later settings not.
            AppSettings.shadowDistance = ((this.textData != null && this.textData.getShadowDistance() != null) ? this.textData.getShadowDistance() : 0.0f);
            AppSettings.fontName = ((this.textData != null && this.textData.getFontName() != null) ? this.textData.getFontName() : "");
            AppSettings.textColor = Color.parseColor((this.textData != null && this.textData.getColor() != null) ? this.textData.getColor() : "#FFFFFF");
            AppSettings.opacity = ((this.textData != null && this.textData.getOpacity() != null) ? this.textData.getOpacity() : 100);
            AppSettings.latterSpacing = ((this.textData != null && this.textData.getLatter_spacing() != null) ? this.textData.getLatter_spacing() : 0.0f);
            AppSettings.lineSpacing = ((this.textData != null && this.textData.getLine_spacing() != null) ? this.textData.getLine_spacing() : 0.0f);
            // Rotation goes to AppLogger rather than AppSettings and defaults to 360 when the
            // sticker has no angle.
            AppLogger.lastRotation = ((this.textData != null && this.textData.getAngle() != null) ? this.textData.getAngle().floatValue() : 360.0f);
            // Zoom never comes from the sticker; it is reset to 15 on every load, the same value
            // btnControlZoom passes.
            AppSettings.zoomLevel = 15.0f;
            AppSettings.underline = ((this.textData != null && this.textData.getUnderline() != null) ? this.textData.getUnderline() : false);
            if (this.textData != null && this.textData.getTextStyle() != null) {
                final int intValue = this.textData.getTextStyle();
            }
            // Refreshing tools needs the activity's fragment manager, so the method stops here
            // after updating the statics when the activity is gone.
            if (!AppUtils.isContextAlive(this.getActivity())) {
                return;
            }
            // Each tool is refreshed in up to two places: the instance replaceFragment put in the
            // activity's manager under its class-name tag, and the pager's current page when it
            // has that type. Pager pages belong to the child manager, which a tag lookup on the
            // activity's manager does not search.
            final FragmentManager supportFragmentManager = this.getActivity().getSupportFragmentManager();
            final Fragment currentFragment;
            if (this.pagerAdapter != null) {
                currentFragment = this.pagerAdapter.currentFragment;
            } else {
                currentFragment = null;
            }
            final TextAlignmentFragment alignmentFragment = (TextAlignmentFragment) supportFragmentManager.findFragmentByTag(TextAlignmentFragment.class.getName());
            if (this.pagerAdapter != null && currentFragment != null && currentFragment instanceof TextAlignmentFragment) {
                final TextAlignmentFragment currentAlignmentFragment = (TextAlignmentFragment) currentFragment;
            }
            final RotateControlFragment rotationFragment = (RotateControlFragment) supportFragmentManager.findFragmentByTag(RotateControlFragment.class.getName());
            if (rotationFragment != null) {
                // For example, with the pager showing its Rotation tab, currentFragment is a
                // RotateControlFragment and also gets syncRotationProgress below; other pager
                // pages get no call here.
                rotationFragment.syncRotationProgress();
            }
            if (this.pagerAdapter != null && currentFragment != null && currentFragment instanceof RotateControlFragment) {
                ((RotateControlFragment) currentFragment).syncRotationProgress();
            }
            final TextZoomFragment zoomFragment = (TextZoomFragment) supportFragmentManager.findFragmentByTag(TextZoomFragment.class.getName());
            if (zoomFragment != null) {
                zoomFragment.refreshPanel();
            }
            if (this.pagerAdapter != null && currentFragment != null && currentFragment instanceof TextZoomFragment) {
                ((TextZoomFragment) currentFragment).refreshPanel();
            }
            final TextControlFragment controlFragment = (TextControlFragment) supportFragmentManager.findFragmentByTag(TextControlFragment.class.getName());
            if (controlFragment != null) {
                controlFragment.syncProgress();
            }
            if (this.pagerAdapter != null && currentFragment != null && currentFragment instanceof TextControlFragment) {
                ((TextControlFragment) currentFragment).syncProgress();
            }
            // TextEditFragment is both the Edit tab and the panel that btnControlArrow opens.
            final TextEditFragment effectFragment = (TextEditFragment) supportFragmentManager.findFragmentByTag(TextEditFragment.class.getName());
            if (effectFragment != null) {
                effectFragment.refreshPanel();
            }
            if (this.pagerAdapter != null && currentFragment != null && currentFragment instanceof TextEditFragment) {
                ((TextEditFragment) currentFragment).refreshPanel();
            }
            final FontListFragment fontListFragment = (FontListFragment) supportFragmentManager.findFragmentByTag(FontListFragment.class.getName());
            if (fontListFragment != null) {
                fontListFragment.refreshFontList();
            }
            if (this.pagerAdapter != null && currentFragment != null && currentFragment instanceof FontListFragment) {
                ((FontListFragment) currentFragment).refreshFontList();
            }
            final ColorPickerFragment colorFragment = (ColorPickerFragment) supportFragmentManager.findFragmentByTag(ColorPickerFragment.class.getName());
            if (colorFragment != null) {
                colorFragment.refreshSelection();
            }
            if (this.pagerAdapter != null && currentFragment != null && currentFragment instanceof ColorPickerFragment) {
                ((ColorPickerFragment) currentFragment).refreshSelection();
            }
            final OpacityControlFragment opacityFragment = (OpacityControlFragment) supportFragmentManager.findFragmentByTag(OpacityControlFragment.class.getName());
            if (opacityFragment != null) {
                opacityFragment.syncProgress();
            }
            if (this.pagerAdapter != null && currentFragment != null && currentFragment instanceof OpacityControlFragment) {
                ((OpacityControlFragment) currentFragment).syncProgress();
            }
            final TextSpacingFragment spacingFragment = (TextSpacingFragment) supportFragmentManager.findFragmentByTag(TextSpacingFragment.class.getName());
            if (spacingFragment != null) {
                spacingFragment.syncSeekBars();
            }
            if (this.pagerAdapter != null && currentFragment != null && currentFragment instanceof TextSpacingFragment) {
                ((TextSpacingFragment) currentFragment).syncSeekBars();
            }
            final TextLineSpacingFragment lineSpacingFragment = (TextLineSpacingFragment) supportFragmentManager.findFragmentByTag(TextLineSpacingFragment.class.getName());
            if (lineSpacingFragment != null) {
                lineSpacingFragment.refreshPanel();
            }
            if (this.pagerAdapter != null && currentFragment != null && currentFragment instanceof TextLineSpacingFragment) {
                ((TextLineSpacingFragment) currentFragment).refreshPanel();
            }
        } catch (final Throwable t) {
            // Errors are only printed; the caller gets no signal that the settings or tools were
            // left partly updated.
            t.printStackTrace();
        }
    }

    /**
     * Runs only the color-picker part of the restoreTextSettings refresh, for both the tagged
     * instance and the pager's current page, without touching any static setting.
     */
    public final void refreshColorPanel() {
        try {
            if (!AppUtils.isContextAlive(this.getActivity()))
                return;

            final FragmentManager supportFragmentManager = this.getActivity().getSupportFragmentManager();
            final Fragment currentFragment;
            if (this.pagerAdapter != null) {
                currentFragment = this.pagerAdapter.currentFragment;
            } else {
                currentFragment = null;
            }
            final ColorPickerFragment colorFragment = (ColorPickerFragment) supportFragmentManager.findFragmentByTag(ColorPickerFragment.class.getName());
            if (colorFragment != null)
                colorFragment.refreshSelection();
            if (this.pagerAdapter != null && currentFragment != null && currentFragment instanceof ColorPickerFragment)
                ((ColorPickerFragment) currentFragment).refreshSelection();

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs before onCreateView, so pagerAdapter exists for the whole view lifetime; the adapter is
     * tied to this fragment's child manager.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
        pagerAdapter = new StickerPagerAdapter(this, this.getChildFragmentManager());
    }

    /**
     * Landscape tool buttons and the cancel button end up here. Each tool case makes a fresh
     * fragment, hands it the shared listener and its current value under a fixed key with the same
     * defaults restoreTextSettings uses, and swaps it in through replaceFragment, adding one
     * back-stack entry per tap.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLandShadow: {
                final TextControlFragment value4 = new TextControlFragment();
                value4.listener = this.listener;
                final Bundle arguments3 = new Bundle();
                arguments3.putFloat("shadow", ((this.textData != null && this.textData.getShadowDistance() != null) ? this.textData.getShadowDistance() : 0.0f));
                value4.setArguments(arguments3);
                replaceFragment(value4);
                break;
            }

            case R.id.btnLandOpacity: {
                final OpacityControlFragment value5 = new OpacityControlFragment();
                value5.listener = this.listener;
                final Bundle arguments4 = new Bundle();
                arguments4.putInt("opacity", ((this.textData != null && this.textData.getOpacity() != null) ? this.textData.getOpacity() : 100));
                value5.setArguments(arguments4);
                replaceFragment(value5);
                break;
            }

            case R.id.btnControlZoom: {
                final TextZoomFragment value6 = new TextZoomFragment();
                value6.listener = this.listener;
                final Bundle arguments5 = new Bundle();
                // Zoom is always passed as 15 and never read from the sticker.
                arguments5.putFloat("zoom", 15.0f);
                value6.setArguments(arguments5);
                replaceFragment(value6);
                break;
            }

            case R.id.btnControlArrow: {
                TextEditFragment value7 = new TextEditFragment();
                value7.listener = listener;
                replaceFragment(value7);
                break;
            }

            case R.id.btnControlRotation: {
                final RotateControlFragment value8 = new RotateControlFragment();
                value8.listener = this.listener;
                final Bundle arguments6 = new Bundle();
                // Defaults to 360, the same default AppLogger.lastRotation gets in
                // restoreTextSettings.
                arguments6.putFloat("rotation", ((this.textData != null && this.textData.getAngle() != null) ? this.textData.getAngle().floatValue() : 360.0f));
                value8.setArguments(arguments6);
                replaceFragment(value8);
                break;
            }

            // Text editing opens no panel here; it is passed on to the listener.
            case R.id.btnEditText:
                if (this.listener != null) {
                    this.listener.onTextEditSelected();
                }
                break;


            case R.id.btnLandFont: {
                final FontListFragment value2 = new FontListFragment();
                value2.fontSelectionListener = this.listener;
                final Bundle arguments = new Bundle();
                final String string;
                if (this.textData != null && this.textData.getFontName() != null) {
                    string = this.textData.getFontName();
                } else {
                    string = "";
                }
                // An empty path is sent when the sticker has no font name.
                arguments.putString("font_path", string);
                value2.setArguments(arguments);
                replaceFragment(value2);
                break;
            }


            case R.id.btnLandLatterSpacing: {
                final TextSpacingFragment value3 = new TextSpacingFragment();
                value3.listener = this.listener;
                final Bundle arguments2 = new Bundle();
                arguments2.putFloat("latter_spacing", ((this.textData != null && this.textData.getLatter_spacing() != null) ? this.textData.getLatter_spacing() : 0.0f));
                value3.setArguments(arguments2);
                replaceFragment(value3);
                break;
            }
            case R.id.btnLandLineSpacing: {
                final TextLineSpacingFragment value = new TextLineSpacingFragment();
                value.listener = this.listener;
                final Bundle arguments7 = new Bundle();
                arguments7.putFloat("line_spacing", ((this.textData != null && this.textData.getLine_spacing() != null) ? this.textData.getLine_spacing() : 0.0f));
                value.setArguments(arguments7);
                replaceFragment(value);
                break;
            }
            case R.id.btnLandColor: {
                // Color is the one tool that first tries the high-contrast dialog, whose first
                // passing call also fires listener.onActionFinished; the picker then gets null
                // arguments.
                showHighContrastDialog();
                final ColorPickerFragment value9 = new ColorPickerFragment();
                value9.colorListener = this.listener;
                value9.setArguments(null);
                replaceFragment(value9);
                break;
            }

            // Closes the editor: clears the font list's static selected name, asks the listener
            // for its default panel, then pops the back stack of the manager holding this fragment
            // when that stack has entries. A failure during the pop is printed and ignored.
            case R.id.btnCancel:
                FontListFragment.selectedFontName = "";
                if (listener != null) {
                    listener.openDefaultPanel();
                }
                try {
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    } else
                        getChildFragmentManager().getBackStackEntryCount();
                } catch (Throwable error) {
                    error.printStackTrace();
                }
                break;


            // Only the underline flag is passed, defaulting to false.
            case R.id.btnLandAlignment: {
                final TextAlignmentFragment value10 = new TextAlignmentFragment();
                value10.listener = this.listener;
                final Bundle arguments11 = new Bundle();
                arguments11.putBoolean("underline", ((this.textData != null && this.textData.getUnderline() != null) ? this.textData.getUnderline() : false));
                value10.setArguments(arguments11);
                replaceFragment(value10);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Reads the sticker once per creation; arguments without "text_sticker" leave textData null,
     * and every later read falls back to its default.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.textData = (TextJson) arguments.getSerializable("text_sticker");
            Objects.toString(this.textData);
        }
    }

    /**
     * Orientation value 1 is Configuration.ORIENTATION_PORTRAIT. Each branch binds only the views
     * it uses and the other branch's fields stay null, which the matching orientation check in
     * onViewCreated and the null checks in onDestroyView rely on.
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.text_fragment_main_new, viewGroup, false);
        if (this.getResources().getConfiguration().orientation == 1) {
            this.viewPager = inflate.findViewById(R.id.viewpager);
            this.cancelButton = (ImageView) inflate.findViewById(R.id.btnCancel);
            this.tabLayout = inflate.findViewById(R.id.tabLayout);
            this.loadingIndicator = inflate.findViewById(R.id.loadingIndicator);
            // onViewCreated adds ten pages, so a limit of 10 keeps every page's fragment alive
            // instead of destroying pages far from the current one.
            this.viewPager.setOffscreenPageLimit(10);
        } else {
            this.cancelButton = (ImageView) inflate.findViewById(R.id.btnCancel);
            this.editTextButton = inflate.findViewById(R.id.btnEditText);
            this.arrowButton = inflate.findViewById(R.id.btnControlArrow);
            this.rotationButton = inflate.findViewById(R.id.btnControlRotation);
            this.zoomButton = inflate.findViewById(R.id.btnControlZoom);
            this.fontButton = inflate.findViewById(R.id.btnLandFont);
            this.colorButton = inflate.findViewById(R.id.btnLandColor);
            this.shadowButton = inflate.findViewById(R.id.btnLandShadow);
            this.alignmentButton = inflate.findViewById(R.id.btnLandAlignment);
            this.opacityButton = inflate.findViewById(R.id.btnLandOpacity);
            this.letterSpacingButton = inflate.findViewById(R.id.btnLandLatterSpacing);
            this.lineSpacingButton = inflate.findViewById(R.id.btnLandLineSpacing);
        }
        return inflate;
    }

    /**
     * Drops the activity, listener and sticker references; onDetach repeats the same clearing.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.textData != null) {
            this.textData = null;
        }
    }

    /**
     * Drops every view reference and click listener. pagerAdapter is dropped here too, and
     * onViewCreated creates a new one when it is missing.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }
        if (this.tabLayout != null) {
            this.tabLayout.removeAllTabs();
            this.tabLayout = null;
        }
        if (this.loadingIndicator != null) {
            this.loadingIndicator = null;
        }
        if (this.editTextButton != null) {
            this.editTextButton.setOnClickListener(null);
            this.editTextButton.removeAllViews();
            this.editTextButton = null;
        }
        if (this.arrowButton != null) {
            this.arrowButton.setOnClickListener(null);
            this.arrowButton.removeAllViews();
            this.arrowButton = null;
        }
        if (this.rotationButton != null) {
            this.rotationButton.setOnClickListener(null);
            this.rotationButton.removeAllViews();
            this.rotationButton = null;
        }
        if (this.zoomButton != null) {
            this.zoomButton.setOnClickListener(null);
            this.zoomButton.removeAllViews();
            this.zoomButton = null;
        }
        if (this.fontButton != null) {
            this.fontButton.setOnClickListener(null);
            this.fontButton.removeAllViews();
            this.fontButton = null;
        }
        if (this.colorButton != null) {
            this.colorButton.setOnClickListener(null);
            this.colorButton.removeAllViews();
            this.colorButton = null;
        }
        if (this.shadowButton != null) {
            this.shadowButton.setOnClickListener(null);
            this.shadowButton.removeAllViews();
            this.shadowButton = null;
        }
        if (this.alignmentButton != null) {
            this.alignmentButton.setOnClickListener(null);
            this.alignmentButton.removeAllViews();
            this.alignmentButton = null;
        }
        if (this.opacityButton != null) {
            this.opacityButton.setOnClickListener(null);
            this.opacityButton.removeAllViews();
            this.opacityButton = null;
        }
        if (this.letterSpacingButton != null) {
            this.letterSpacingButton.setOnClickListener(null);
            this.letterSpacingButton.removeAllViews();
            this.letterSpacingButton = null;
        }
        if (this.lineSpacingButton != null) {
            this.lineSpacingButton.setOnClickListener(null);
            this.lineSpacingButton.removeAllViews();
            this.lineSpacingButton = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.textData != null) {
            this.textData = null;
        }
    }

    /**
     * Wires up the view from onCreateView, branching on the same orientation test so it only
     * touches views that were bound there.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.cancelButton.setOnClickListener(this);
        if (this.getResources().getConfiguration().orientation == 1) {
            try {
                // Same defaults as restoreTextSettings; the statics are seeded here before any
                // tool page is created.
                AppSettings.shadowDistance = ((this.textData != null && this.textData.getShadowDistance() != null) ? this.textData.getShadowDistance() : 0.0f);
                AppSettings.fontName = ((this.textData != null && this.textData.getFontName() != null) ? this.textData.getFontName() : "");
                AppSettings.textColor = Color.parseColor((this.textData != null && this.textData.getColor() != null) ? this.textData.getColor() : "#FFFFFF");
                AppSettings.opacity = ((this.textData != null && this.textData.getOpacity() != null) ? this.textData.getOpacity() : 100);
                AppSettings.latterSpacing = ((this.textData != null && this.textData.getLatter_spacing() != null) ? this.textData.getLatter_spacing() : 0.0f);
                AppSettings.lineSpacing = ((this.textData != null && this.textData.getLine_spacing() != null) ? this.textData.getLine_spacing() : 0.0f);
                AppLogger.lastRotation = ((this.textData != null && this.textData.getAngle() != null) ? this.textData.getAngle().floatValue() : 360.0f);
                AppSettings.zoomLevel = 15.0f;
                AppSettings.underline = ((this.textData != null && this.textData.getUnderline() != null) ? this.textData.getUnderline() : false);
                if (this.textData != null && this.textData.getTextStyle() != null) {
                    this.textData.getTextStyle();
                }

                // Rebuilt when onDestroyView dropped it, so a recreated view gets a fresh adapter
                // rather than a second set of pages added to the old one.
                if (this.pagerAdapter == null) {
                    this.pagerAdapter = new StickerPagerAdapter(this, this.getChildFragmentManager());
                }
                // Pages are added in tab order: Edit, Rotation, Size, Color, Font, Shadow, Style,
                // Opacity, Letter Spacing, Vertical Spacing. restoreTextSettings matches the
                // current page by type, so this order does not change which refresh runs.
                final TextEditFragment editFragment = new TextEditFragment();
                editFragment.listener = this.listener;
                this.pagerAdapter.addFragment(editFragment, "Edit");
                final RotateControlFragment rotationFragment = new RotateControlFragment();
                rotationFragment.listener = this.listener;
                this.pagerAdapter.addFragment(rotationFragment, "Rotation");
                final TextZoomFragment zoomFragment = new TextZoomFragment();
                zoomFragment.listener = this.listener;
                this.pagerAdapter.addFragment(zoomFragment, "Size");
                final ColorPickerFragment colorFragment = new ColorPickerFragment();
                colorFragment.colorListener = this.listener;
                this.pagerAdapter.addFragment(colorFragment, "Color");
                final FontListFragment fontListFragment = new FontListFragment();
                fontListFragment.fontSelectionListener = this.listener;
                this.pagerAdapter.addFragment(fontListFragment, "Font");
                final TextControlFragment controlFragment = new TextControlFragment();
                controlFragment.listener = this.listener;
                this.pagerAdapter.addFragment(controlFragment, "Shadow");
                final TextAlignmentFragment alignmentFragment = new TextAlignmentFragment();
                alignmentFragment.listener = this.listener;
                this.pagerAdapter.addFragment(alignmentFragment, "Style");
                final OpacityControlFragment opacityFragment = new OpacityControlFragment();
                opacityFragment.listener = this.listener;
                this.pagerAdapter.addFragment(opacityFragment, "Opacity");
                final TextSpacingFragment spacingFragment = new TextSpacingFragment();
                spacingFragment.listener = this.listener;
                this.pagerAdapter.addFragment(spacingFragment, "Letter Spacing");
                final TextLineSpacingFragment lineSpacingFragment = new TextLineSpacingFragment();
                lineSpacingFragment.listener = this.listener;
                this.pagerAdapter.addFragment(lineSpacingFragment, "Vertical Spacing");
                // The adapter is attached only after all ten pages are added, and
                // setupWithViewPager then fills the tab strip from it.
                this.viewPager.setAdapter(this.pagerAdapter);
                this.tabLayout.setupWithViewPager(this.viewPager);
            } catch (final Throwable t) {
                // If any step above throws, for example parseColor on a bad color, the pager can
                // be left without an adapter, yet the tab listener below is still attached.
                t.printStackTrace();
            }
            this.tabLayout.addOnTabSelectedListener(new TextEditorTabListener(this));
        } else {
            // Each landscape tool button dispatches by view id in onClick.
            this.editTextButton.setOnClickListener(this);
            this.arrowButton.setOnClickListener(this);
            this.rotationButton.setOnClickListener(this);
            this.zoomButton.setOnClickListener(this);
            this.fontButton.setOnClickListener(this);
            this.colorButton.setOnClickListener(this);
            this.shadowButton.setOnClickListener(this);
            this.alignmentButton.setOnClickListener(this);
            this.opacityButton.setOnClickListener(this);
            this.letterSpacingButton.setOnClickListener(this);
            this.lineSpacingButton.setOnClickListener(this);
        }
    }

}
