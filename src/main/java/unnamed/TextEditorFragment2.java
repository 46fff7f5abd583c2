/*
 * Hosts the text-sticker editing controls, with a layout chosen by orientation. In portrait it
 * fills a pager with ten control pages tied to a tab bar and seeds the static AppSettings values
 * from the TextJson read in onCreate. In landscape each button opens one control fragment in place
 * of layoutTextFragment, on the back stack, with its starting value passed in arguments. Every
 * control receives editorCallback, and applyTextStyle can later swap in a new TextJson and resync
 * any open controls; onDestroyView and onDetach drop the view and object references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.core.pojo.TextJson;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.image.ui.view.MyViewPager;
import com.onestory.storymaker.R;

import java.util.Objects;

public class TextEditorFragment2 extends BaseFragment2 implements View.OnClickListener {
    /**
     * Bound only in portrait; null in landscape and after onDestroyView.
     */
    public MyViewPager viewPager;
    public ImageView cancelButton;
    public TabLayout tabLayout;
    public StickerPagerAdapter pagerAdapter;
    public EditorCallback editorCallback;
    public Activity activity;
    /**
     * The landscape control buttons, from here to lineSpacingButton, are null in portrait.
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
    public TextView loadingIndicator;
    /**
     * Style of the sticker being edited, read from the "text_sticker" argument in onCreate and
     * replaced by applyTextStyle; null when neither supplied one.
     */
    public TextJson textJson;

    /**
     * Replaces whatever is in layoutTextFragment with the given control, tagged and back-stacked
     * under its class name so that applyTextStyle can find it by tag. commitAllowingStateLoss lets
     * it run even after state is saved; if the activity is not alive, nothing happens.
     */
    public final void showFragment(BaseFragment2 fragment2) {
        if (AppUtils.isContextAlive(getActivity())) {
            FragmentManager supportFragmentManager =
                    getActivity().getSupportFragmentManager();
            FragmentTransaction supportFragmentManager1 =
                    supportFragmentManager.beginTransaction();
            supportFragmentManager1.addToBackStack(fragment2.getClass().getName());
            supportFragmentManager1.replace(R.id.layoutTextFragment, fragment2, fragment2.getClass().getName());
            supportFragmentManager1.commitAllowingStateLoss();
        }
    }

    public TextEditorFragment2() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
        // The adapter is built here, before onViewCreated adds pages to it. onViewCreated rebuilds
        // it if onDestroyView dropped it.
        pagerAdapter = new StickerPagerAdapter(this, this.getChildFragmentManager());
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Which views are bound depends on orientation, and the other orientation's fields stay
        // null; onViewCreated branches on the same check before using them.
        View inflate = layoutInflater.inflate(R.layout.text_fragment_main_new_video, viewGroup, false);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.viewPager = inflate.findViewById(R.id.viewpager);
            this.cancelButton = inflate.findViewById(R.id.btnCancel);
            this.tabLayout = inflate.findViewById(R.id.tabLayout);
            this.loadingIndicator = inflate.findViewById(R.id.loadingIndicator);

            // A limit of 10 covers all ten pages added in onViewCreated, so switching tabs should
            // not need to recreate any of them.
            this.viewPager.setOffscreenPageLimit(10);
        } else {
            this.cancelButton = inflate.findViewById(R.id.btnCancel);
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


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Cancel is bound in both layouts, so its listener is set before the orientation branch.
        this.cancelButton.setOnClickListener(this);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                // Defaults when textJson or a field is null: shadow 0, font "", color white,
                // opacity 100, spacing 0, line spacing 0, angle 360, underline false. Zoom is
                // always 15 whatever textJson holds. A malformed color string falls back to
                // white.
                AppSettings.shadowDistance = this.textJson != null && this.textJson.getShadowDistance() != null ? this.textJson.getShadowDistance() : 0;
                AppSettings.fontName = this.textJson != null && this.textJson.getFontName() != null ? this.textJson.getFontName() : "";
                AppSettings.textColor = AppUtils.parseColorOrDefault(this.textJson != null && this.textJson.getColor() != null ? this.textJson.getColor() : "#FFFFFF");
                AppSettings.opacity = (this.textJson != null && this.textJson.getOpacity() != null ? this.textJson.getOpacity() : 100);
                AppSettings.latterSpacing = this.textJson != null && this.textJson.getLatter_spacing() != null ? this.textJson.getLatter_spacing() : 0;
                AppSettings.lineSpacing = this.textJson != null && this.textJson.getLine_spacing() != null ? this.textJson.getLine_spacing() : 0;
                AppLogger.lastRotation = this.textJson != null && this.textJson.getAngle() != null ? this.textJson.getAngle().floatValue() : 360;
                AppSettings.zoomLevel = 15f;
                AppSettings.underline = this.textJson != null && this.textJson.getUnderline() != null ? this.textJson.getUnderline() : false;
                int textStyle = this.textJson != null && this.textJson.getTextStyle() != null ?
                        (int) this.textJson.getTextStyle() : 0;

                if (pagerAdapter == null)
                    pagerAdapter = new StickerPagerAdapter(this, this.getChildFragmentManager());

                // Page order fixes tab positions: Edit 0, Rotation 1, Size 2, Color 3, Font 4,
                // Shadow 5, Style 6, Opacity 7, Letter Spacing 8, Vertical Spacing 9. The tab
                // listener below relies on Color staying at COLOR_TAB.
                TextEditFragment arrowFragment = new TextEditFragment();
                arrowFragment.editorCallback = editorCallback;
                pagerAdapter.addFragment(arrowFragment, "Edit");
                RotateControlFragment rotationFragment = new RotateControlFragment();
                rotationFragment.editorCallback = editorCallback;
                pagerAdapter.addFragment(rotationFragment, "Rotation");
                TextZoomFragment zoomFragment = new TextZoomFragment();
                zoomFragment.editorCallback = editorCallback;
                pagerAdapter.addFragment(zoomFragment, "Size");
                ColorPickerFragment listHolder = new ColorPickerFragment();
                listHolder.editorCallback = editorCallback;
                pagerAdapter.addFragment(listHolder, "Color");
                FontListFragment2 fontListFragment2 = new FontListFragment2();
                fontListFragment2.fontListener = editorCallback;
                pagerAdapter.addFragment(fontListFragment2, "Font");
                VideoTextControlFragment videoTextControlFragment = new VideoTextControlFragment();
                videoTextControlFragment.listener = editorCallback;
                pagerAdapter.addFragment(videoTextControlFragment, "Shadow");
                TextAlignmentFragment alignmentFragment = new TextAlignmentFragment();
                alignmentFragment.editorCallback = editorCallback;
                pagerAdapter.addFragment(alignmentFragment, "Style");
                OpacityControlFragment opacityControlFragment = new OpacityControlFragment();
                opacityControlFragment.editorCallback = editorCallback;
                pagerAdapter.addFragment(opacityControlFragment, "Opacity");
                TextSpacingFragment letterSpacingFragment = new TextSpacingFragment();
                letterSpacingFragment.editorCallback = editorCallback;
                pagerAdapter.addFragment(letterSpacingFragment, "Letter Spacing");
                TextLineSpacingFragment lineSpacingFragment = new TextLineSpacingFragment();
                lineSpacingFragment.editorCallback = editorCallback;
                pagerAdapter.addFragment(lineSpacingFragment, "Vertical Spacing");
                // setupWithViewPager builds one tab per page from the titles, so the adapter must
                // be set first.
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // The colour page (tab 3) asks once to turn high-contrast text off.
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == TextEditorTabListener.COLOR_TAB) {
                        showHighContrastDialog();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            // Landscape has no pager; every control button routes to onClick, which opens one
            // control at a time.
            editTextButton.setOnClickListener(this);
            arrowButton.setOnClickListener(this);
            rotationButton.setOnClickListener(this);
            zoomButton.setOnClickListener(this);
            fontButton.setOnClickListener(this);
            colorButton.setOnClickListener(this);
            shadowButton.setOnClickListener(this);
            alignmentButton.setOnClickListener(this);
            opacityButton.setOnClickListener(this);
            letterSpacingButton.setOnClickListener(this);
            lineSpacingButton.setOnClickListener(this);
        }
    }
    /**
     * Cleared once high-contrast text is found to be on, so the prompt appears at most once per
     * fragment instance.
     */
    public boolean highContrastPending = true;

    /**
     * Shows a dialog offering to open accessibility settings, but only above API 26, while
     * highContrastPending is true and high-contrast text is on. It is called from the portrait
     * colour tab and the landscape colour button.
     */
    public final void showHighContrastDialog() {
        // At API 26 and below nothing happens and the flag stays true.
        if (Build.VERSION.SDK_INT > 26 && highContrastPending) {
            if (AppUtils.isHighTextContrastEnabled(activity)) {


                if (AppUtils.isContextAlive(activity)) {

                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View dialogView = inflater.inflate(R.layout.high_contrast_dialog, null);
                    TextView btnCancel = dialogView.findViewById(R.id.btn_cancel);
                    TextView btnOpenSetting = dialogView.findViewById(R.id.btn_open_setting);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                    builder.setView(dialogView);
                    // Not cancelable, so the dialog closes only through its two buttons.
                    builder.setCancelable(false);
                    builder.create();
                    // dialog is effectively final, so the button lambdas below can capture it and
                    // dismiss it.
                    AlertDialog dialog = builder.show();
                    btnCancel.setOnClickListener(v -> dialog.dismiss());
                    btnOpenSetting.setOnClickListener(v -> {
                        dialog.dismiss();
                        // Fragment.startActivity needs this fragment still attached to a host.
                        startActivity(new android.content.Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS));
                    });
                }


                // Cleared even when the activity was not alive and no dialog appeared.
                highContrastPending = false;
                // Assumes editorCallback is a VideoEditorFragment; the cast throws otherwise. It
                // also resets that editor's isDirty flag.
                if (editorCallback != null) {
                    ((VideoEditorFragment) editorCallback).isDirty = false;
                }
            }
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null)
            activity = null;
        if (editorCallback != null)
            editorCallback = null;

        if (textJson != null)
            textJson = null;

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if (pagerAdapter != null)
            pagerAdapter = null;

        if (tabLayout != null) {
            // Removes the tabs that were built from the old adapter.
            tabLayout.removeAllTabs();
            tabLayout = null;
        }

        if (loadingIndicator != null) {
            loadingIndicator = null;
        }

        if (editTextButton != null) {
            editTextButton.setOnClickListener(null);
            editTextButton.removeAllViews();
            editTextButton = null;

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

        if (fontButton != null) {
            fontButton.setOnClickListener(null);
            fontButton.removeAllViews();
            fontButton = null;

        }

        if (colorButton != null) {
            colorButton.setOnClickListener(null);
            colorButton.removeAllViews();
            colorButton = null;

        }

        if (shadowButton != null) {
            shadowButton.setOnClickListener(null);
            shadowButton.removeAllViews();
            shadowButton = null;

        }

        if (alignmentButton != null) {
            alignmentButton.setOnClickListener(null);
            alignmentButton.removeAllViews();
            alignmentButton = null;

        }

        if (opacityButton != null) {
            opacityButton.setOnClickListener(null);
            opacityButton.removeAllViews();
            opacityButton = null;

        }

        if (letterSpacingButton != null) {
            letterSpacingButton.setOnClickListener(null);
            letterSpacingButton.removeAllViews();
            letterSpacingButton = null;

        }

        if (lineSpacingButton != null) {
            lineSpacingButton.setOnClickListener(null);
            lineSpacingButton.removeAllViews();
            lineSpacingButton = null;

        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;

        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null)
            activity = null;
        if (editorCallback != null)
            editorCallback = null;

        if (textJson != null)
            textJson = null;

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getSerializable returns null for a missing key, leaving textJson null; the cast
            // fails if the stored value is another type.
            textJson = (TextJson) bundle.getSerializable("text_sticker");
            Objects.toString(textJson);
        }
    }

    /**
     * Replaces textJson from the bundle if one is given; a null bundle keeps the current one. It
     * then reseeds AppSettings with the same defaults as onViewCreated and asks each open control
     * to resync. Any throwable is printed and ends the update.
     */
    public final void applyTextStyle(@Nullable Bundle bundle) {
        try {

            if (bundle != null) {
                this.textJson = (TextJson) bundle.getSerializable("text_sticker");
                // Throws NullPointerException when the bundle lacks the key; the catch below then
                // ends the update before any setting changes.
                this.textJson.toString();
            }

            AppSettings.shadowDistance = this.textJson != null && this.textJson.getShadowDistance() != null ? this.textJson.getShadowDistance() : 0;
            AppSettings.fontName = this.textJson != null && this.textJson.getFontName() != null ? this.textJson.getFontName() : "";
            // Unlike onViewCreated, a malformed colour string throws IllegalArgumentException
            // here, which stops the update after shadow and font are already written.
            AppSettings.textColor = Color.parseColor(this.textJson != null && this.textJson.getColor() != null ? this.textJson.getColor() : "#FFFFFF");
            AppSettings.opacity = (this.textJson != null && this.textJson.getOpacity() != null ? this.textJson.getOpacity() : 100);
            AppSettings.latterSpacing = this.textJson != null && this.textJson.getLatter_spacing() != null ? this.textJson.getLatter_spacing() : 0;
            AppSettings.lineSpacing = this.textJson != null && this.textJson.getLine_spacing() != null ? this.textJson.getLine_spacing() : 0;
            AppLogger.lastRotation = this.textJson != null && this.textJson.getAngle() != null ? this.textJson.getAngle().floatValue() : 360;
            AppSettings.zoomLevel = 15f;
            AppSettings.underline = this.textJson != null && this.textJson.getUnderline() != null ? this.textJson.getUnderline() : false;
            int textStyle = this.textJson != null && this.textJson.getTextStyle() != null ?
                    (int) this.textJson.getTextStyle() : 0;

            // Controls are found in two ways: by class-name tag in the activity's fragment
            // manager, where showFragment puts landscape controls, and as
            // pagerAdapter.currentFragment for the current portrait page. Each control found is
            // asked to resync.
            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager childFragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = null;
                if (pagerAdapter != null)
                    fragment = pagerAdapter.currentFragment;
                TextAlignmentFragment alignmentFragment = (TextAlignmentFragment) childFragmentManager.findFragmentByTag(TextAlignmentFragment.class.getName());
                if (pagerAdapter != null && fragment != null && fragment instanceof TextAlignmentFragment) {
                    alignmentFragment = (TextAlignmentFragment) fragment;
                }
                // A control found both by tag and as the current page is synced twice.
                RotateControlFragment arrowsFragment2 = (RotateControlFragment) childFragmentManager.findFragmentByTag(RotateControlFragment.class.getName());
                if (arrowsFragment2 != null) {
                    arrowsFragment2.syncRotationProgress();
                }

                if (pagerAdapter != null && fragment != null && fragment instanceof RotateControlFragment) {
                    arrowsFragment2 = (RotateControlFragment) fragment;
                    arrowsFragment2.syncRotationProgress();
                }

                TextZoomFragment arrowsFragment3 = (TextZoomFragment) childFragmentManager.findFragmentByTag(TextZoomFragment.class.getName());
                if (arrowsFragment3 != null) {
                    arrowsFragment3.refreshPanel();
                }

                if (pagerAdapter != null && fragment != null && fragment instanceof TextZoomFragment) {
                    arrowsFragment3 = (TextZoomFragment) fragment;
                    arrowsFragment3.refreshPanel();
                }

                VideoTextControlFragment videoTextControlFragment = (VideoTextControlFragment) childFragmentManager.findFragmentByTag(VideoTextControlFragment.class.getName());
                if (videoTextControlFragment != null) {
                    videoTextControlFragment.syncProgress();
                }
                if (pagerAdapter != null && fragment != null && fragment instanceof VideoTextControlFragment) {
                    videoTextControlFragment = (VideoTextControlFragment) fragment;
                    videoTextControlFragment.syncProgress();
                }

                // Both font list types are refreshed: FontListFragment3 reselects the current
                // font, and FontListFragment2 refetches with false.
                FontListFragment3 fontListFragment = (FontListFragment3) childFragmentManager.findFragmentByTag(FontListFragment3.class.getName());
                if (fontListFragment != null) {
                    fontListFragment.selectCurrentFont();
                }

                if (pagerAdapter != null && fragment != null && fragment instanceof FontListFragment3) {
                    fontListFragment = (FontListFragment3) fragment;
                    fontListFragment.selectCurrentFont();
                }


                FontListFragment2 fontListFragment2 = (FontListFragment2) childFragmentManager.findFragmentByTag(FontListFragment2.class.getName());
                if (fontListFragment2 != null) {
                    fontListFragment2.fetchFonts(false);
                }
                if (pagerAdapter != null && fragment != null && fragment instanceof FontListFragment2) {
                    fontListFragment2 = (FontListFragment2) fragment;
                    fontListFragment2.fetchFonts(false);
                }

                ColorPickerFragment listHolder = (ColorPickerFragment) childFragmentManager.findFragmentByTag(ColorPickerFragment.class.getName());
                if (listHolder != null) {
                    listHolder.refreshSelection();
                }
                if (pagerAdapter != null && fragment != null && fragment instanceof ColorPickerFragment) {
                    listHolder = (ColorPickerFragment) fragment;
                    listHolder.refreshSelection();
                }

                OpacityControlFragment opacityControlFragment = (OpacityControlFragment) childFragmentManager.findFragmentByTag(OpacityControlFragment.class.getName());
                if (opacityControlFragment != null) {
                    opacityControlFragment.syncProgress();
                }

                if (pagerAdapter != null && fragment != null && fragment instanceof OpacityControlFragment) {
                    opacityControlFragment = (OpacityControlFragment) fragment;
                    opacityControlFragment.syncProgress();
                }


                TextSpacingFragment letterSpacingFragment = (TextSpacingFragment) childFragmentManager.findFragmentByTag(TextSpacingFragment.class.getName());
                if (letterSpacingFragment != null) {
                    letterSpacingFragment.syncSeekBars();
                }

                if (pagerAdapter != null && fragment != null && fragment instanceof TextSpacingFragment) {
                    letterSpacingFragment = (TextSpacingFragment) fragment;
                    letterSpacingFragment.syncSeekBars();
                }

                TextLineSpacingFragment lineSpacingFragment = (TextLineSpacingFragment) childFragmentManager.findFragmentByTag(TextLineSpacingFragment.class.getName());
                if (lineSpacingFragment != null) {
                    lineSpacingFragment.refreshPanel();
                }


                if (pagerAdapter != null && fragment != null && fragment instanceof TextLineSpacingFragment) {
                    lineSpacingFragment = (TextLineSpacingFragment) fragment;
                    lineSpacingFragment.refreshPanel();
                }

            }

        } catch (Throwable throwable) {
            // Any failure leaves the settings partly updated and skips the remaining resyncs.
            throwable.printStackTrace();
        }
    }


    @Override
    public final void onClick(View view) {

        // Routes clicks from Cancel and the landscape buttons. Each control button builds a new
        // control, hands it editorCallback and, for most of them, its starting value in arguments,
        // then shows it through showFragment.
        int id = view.getId();
        if (id == R.id.btnCancel) {
            // Cancel resets the selected font URL and the editor's selected tab to -1 before it
            // leaves; the cast assumes a VideoEditorFragment.
            FontListFragment2.currentFontUrl = "";
            if (editorCallback != null) {
                ((VideoEditorFragment) editorCallback).selectedTabIndex = -1;
            }
            try {
                FragmentManager fragmentManager = getFragmentManager();

                // Pops the most recent entry on the back stack of the manager that holds this
                // fragment; with an empty stack nothing is closed.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0)
                    fragmentManager.popBackStack();
                else {
                    getChildFragmentManager().getBackStackEntryCount();
                }

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        } else if (id == R.id.btnControlArrow) {
            // btnControlArrow opens TextEditFragment with no arguments.
            TextEditFragment arrowFragment = new TextEditFragment();
            arrowFragment.editorCallback = editorCallback;
            showFragment(arrowFragment);
        } else if (id == R.id.btnControlRotation) {
            RotateControlFragment rotationFragment = new RotateControlFragment();
            rotationFragment.editorCallback = editorCallback;
            Bundle bundle = new Bundle();
            // Each landscape control gets its starting value in the arguments, with the same
            // defaults as AppSettings; rotation falls back to 360.
            bundle.putFloat("rotation", this.textJson != null && this.textJson.getAngle() != null ?
                    this.textJson.getAngle().floatValue() : 360);
            rotationFragment.setArguments(bundle);
            showFragment(rotationFragment);

        } else if (id == R.id.btnControlZoom) {
            TextZoomFragment zoomFragment = new TextZoomFragment();
            zoomFragment.editorCallback = editorCallback;
            Bundle bundle = new Bundle();
            // Zoom always starts at 15 whatever textJson holds, matching AppSettings.zoomLevel.
            bundle.putFloat("zoom", 15f);
            zoomFragment.setArguments(bundle);
            showFragment(zoomFragment);

        } else if (id == R.id.btnLandFont) {
            FontListFragment2 fontListFragment2 = new FontListFragment2();
            fontListFragment2.fontListener = editorCallback;
            Bundle bundle = new Bundle();
            // The font falls back to an empty path, the same default as AppSettings.fontName.
            bundle.putString("font_path", this.textJson != null && this.textJson.getFontName() != null ?
                    this.textJson.getFontName() : "");
            fontListFragment2.setArguments(bundle);
            showFragment(fontListFragment2);

        } else if (id == R.id.btnLandColor) {
            // Checks for high contrast before opening colour, as the portrait colour tab does; the
            // colour control gets null arguments.
            showHighContrastDialog();
            ColorPickerFragment listHolder = new ColorPickerFragment();
            listHolder.editorCallback = editorCallback;
            listHolder.setArguments(null);
            showFragment(listHolder);

        } else if (id == R.id.btnLandShadow) {
            VideoTextControlFragment videoTextControlFragment = new VideoTextControlFragment();
            videoTextControlFragment.listener = editorCallback;
            Bundle bundle = new Bundle();
            // Shadow distance is passed as a float, defaulting to 0.
            bundle.putFloat("shadow", this.textJson != null && this.textJson.getShadowDistance() != null ?
                    this.textJson.getShadowDistance() : 0);
            videoTextControlFragment.setArguments(bundle);
            showFragment(videoTextControlFragment);

        } else if (id == R.id.btnLandAlignment) {
            TextAlignmentFragment alignmentFragment = new TextAlignmentFragment();
            alignmentFragment.editorCallback = editorCallback;
            Bundle bundle = new Bundle();
            // Underline defaults to false, and it is the only value the alignment control
            // receives.
            bundle.putBoolean("underline", this.textJson != null && this.textJson.getUnderline() != null ?
                    this.textJson.getUnderline() : false);
            alignmentFragment.setArguments(bundle);
            showFragment(alignmentFragment);

        } else if (id == R.id.btnEditText) {
            // Needs editorCallback to be a VideoEditorFragment with a sticker view. A selected
            // TextSticker opens the input dialog with its text and true, no selection opens an
            // empty dialog with false, and a selected non-text sticker does nothing.
            if (editorCallback != null) {
                VideoEditorFragment videoEditorFragment = (VideoEditorFragment) editorCallback;
                if (videoEditorFragment.textStickerView != null) {
                    StickerItem2 currentItem = videoEditorFragment.textStickerView.getCurrentSticker();
                    if (currentItem != null) {
                        if (currentItem instanceof TextSticker) {
                            String text = ((TextSticker) currentItem).text;
                            videoEditorFragment.showTextInputDialog(text, true);
                        }
                    } else {
                        videoEditorFragment.showTextInputDialog("", false);
                    }
                }
            }



        }
       else if (id == R.id.btnLandOpacity) {
            OpacityControlFragment opacityControlFragment = new OpacityControlFragment();
            opacityControlFragment.editorCallback = editorCallback;
            Bundle bundle = new Bundle();
            // Opacity is sent as an int, defaulting to 100 like AppSettings.opacity.
            bundle.putInt("opacity", this.textJson != null && this.textJson.getOpacity() != null ? this.textJson.getOpacity() : 100);
            opacityControlFragment.setArguments(bundle);
            showFragment(opacityControlFragment);
        } else {
            if (id == R.id.btnLandLatterSpacing) {
                TextSpacingFragment letterSpacingFragment = new TextSpacingFragment();
                letterSpacingFragment.editorCallback = editorCallback;
                Bundle bundle = new Bundle();
                // Letter and line spacing both default to 0 and are sent as floats.
                bundle.putFloat("latter_spacing", this.textJson != null && this.textJson.getLatter_spacing() != null ?
                        this.textJson.getLatter_spacing() : 0);
                letterSpacingFragment.setArguments(bundle);
                showFragment(letterSpacingFragment);
            } else if (id == R.id.btnLandLineSpacing) {
                TextLineSpacingFragment lineSpacingFragment = new TextLineSpacingFragment();
                lineSpacingFragment.editorCallback = editorCallback;
                Bundle bundle = new Bundle();
                bundle.putFloat("line_spacing", this.textJson != null && this.textJson.getLine_spacing() != null ?
                        this.textJson.getLine_spacing() : 0);
                lineSpacingFragment.setArguments(bundle);
                showFragment(lineSpacingFragment);
            }
        }
    }


}
