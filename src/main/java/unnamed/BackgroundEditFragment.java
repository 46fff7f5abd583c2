/*
 * Runs the background-editing panel in two layouts chosen by orientation: in portrait a
 * non-swipeable pager with Color, Gradient, Pattern, Stock Image and Choose pages, in landscape a
 * set of option buttons that stack the color, gradient or texture editor as a separate fragment,
 * launch the stock picker, or pass camera and gallery choices to the listener. onCreateView binds
 * only the views of the current orientation, onViewCreated wires them and fills the pager, and
 * onDestroyView releases them, so fields of the other orientation stay null throughout. The
 * listener field is copied into each editor when that editor is created, so it has to be set
 * before the view is created or an option is tapped. refreshFragments re-syncs the selection of
 * whichever editors currently exist, both stacked ones and the visible pager page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.image.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.image.ui.view.NonSwipeableViewPager;
import com.jaygoo.widget.RangeSeekBar;
import com.onestory.storymaker.R;

public class BackgroundEditFragment extends BaseFragment2 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public TextView valueText, loadingIndicator;
    public RangeSeekBar patternSeekBar;

    /**
     * Set to 1 by the only constructor, so onStopTrackingTouch always reports through
     * onPatternChanged and the mode 0 branches never run.
     */
    public final int mode;
    /**
     * Tab index reselected each time onViewCreated rebuilds the pager; 0 is the Color page.
     */
    public int selectedTab;
    public Activity activity;
    public ImageView closeButton, backButton, backButton1;
    public LinearLayout opacityLayout, optionsLayout, textureLayout;
    public SeekBar controlSeekBar;
    public LinearLayoutCompat colorOption, gradientOption, patternOption, stockOption, cameraOption, galleryOption;
    /**
     * Editors receive this reference when they are created, so replacing it later does not reach
     * editors that already exist.
     */
    public BackgroundEditorListener listener;
    public String tag;
    public Handler handler;
    public NonSwipeableViewPager viewPager;
    public TabLayout tabLayout;
    public final String sourceName = "";
    public FrameLayout subFragmentLayout;

    public StickerPagerAdapter pagerAdapter;
    /**
     * Read from the sample_width and sample_height arguments in onCreate; both stay 0 when there
     * are no arguments.
     */
    public float sampleWidth, sampleHeight;

    public BackgroundEditFragment() {
        mode = 1;
        selectedTab = 0;
    }

    /**
     * Stacks an editor in the activity's fragment manager, not this fragment's child manager,
     * inside layoutTextFragment. The class name serves as both tag and back-stack name, which is
     * what refreshFragments looks up by. commitAllowingStateLoss lets the add go through after the
     * activity has saved its state, where commit would throw; nothing is added once the activity
     * is gone.
     */
    public final void addChildFragment(BaseFragment2 fragment) {
        if (AppUtils.isContextAlive(getActivity())) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
            fragmentTransaction.add(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * For each editor type, refreshes both the stacked copy found by tag and the pager's current
     * page when it is of that type, then, in portrait, moves the pattern bar to
     * AppSettings.patternLevel. Any failure is printed and swallowed so a refresh cannot crash the
     * caller.
     */
    public final void refreshFragments() {
        try {
            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment pagerFragment = null;
                // pagerAdapter is null between onDestroyView and the next portrait onViewCreated,
                // so every use is checked.
                if (this.pagerAdapter != null) {
                    pagerFragment = this.pagerAdapter.currentFragment;
                }
                ColorPickerFragment colorFragment = (ColorPickerFragment) fragmentManager.findFragmentByTag(ColorPickerFragment.class.getName());
                if (colorFragment != null) {
                    colorFragment.refreshSelection();
                }
                if (this.pagerAdapter != null && pagerFragment != null && (pagerFragment instanceof ColorPickerFragment)) {
                    ((ColorPickerFragment) pagerFragment).refreshSelection();
                }
                GradientBackgroundFragment gradientFragment = (GradientBackgroundFragment) fragmentManager.findFragmentByTag(GradientBackgroundFragment.class.getName());
                if (gradientFragment != null) {
                    gradientFragment.safeUpdateSelection();
                }
                if (this.pagerAdapter != null && pagerFragment != null && (pagerFragment instanceof GradientBackgroundFragment)) {
                    ((GradientBackgroundFragment) pagerFragment).safeUpdateSelection();
                }
                TextureFragment textureFragment = (TextureFragment) fragmentManager.findFragmentByTag(TextureFragment.class.getName());
                if (textureFragment != null) {
                    textureFragment.refreshSelection();
                }
                if (this.pagerAdapter != null) {
                    if (pagerFragment != null && (pagerFragment instanceof TextureFragment)) {
                        ((TextureFragment) pagerFragment).refreshSelection();
                    }
                    // patternSeekBar is bound only in portrait.
                    if (patternSeekBar != null) {
                        setPatternProgressLevel(AppSettings.patternLevel);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Puts the pattern bar at a raw position (0, 25, 50, 75 or 100), as when a texture is picked.
    public final void setTextureValue(int value) {
        // patternSeekBar exists only in portrait, so this is for portrait use only.
        patternSeekBar.setProgress((float) value);
    }

    // Maps a level from 1 to 5 onto the seek bar range 0..100
    public final void setPatternProgressLevel(int progressLevel) {
        // Levels outside 1 to 5 leave the bar where it is. Example: level 3 sets 50, level 1 sets
        // 0.
        if (progressLevel != 1) {
            if (progressLevel == 2) {
                patternSeekBar.setProgress(25.0f);
            } else if (progressLevel == 3) {
                patternSeekBar.setProgress(50.0f);
            } else if (progressLevel == 4) {
                patternSeekBar.setProgress(75.0f);
            } else if (progressLevel == 5) {
                patternSeekBar.setProgress(100.0f);
           }
        } else {
            patternSeekBar.setProgress(0.0f);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5623 is the request code onClick uses for the stock picker, and -1 is
        // Activity.RESULT_OK, so only a completed pick is forwarded; a missing img_path extra
        // reaches the listener as null.
        if (requestCode == 5623 && resultCode == -1 && data != null) {
            String filePath = data.getStringExtra("img_path");
            if (this.listener != null) {
                this.listener.onBackgroundPathSet(filePath);
            }
        }

    }

    @Override
    public final void onAttach( Context context) {
        super.onAttach(context);
        // Cleared again in onDetach and onDestroy.
        this.activity = baseActivity;
        // Uses the child manager so the pager's pages belong to this fragment. onDestroyView drops
        // it, and onViewCreated creates it again in portrait when it is null.
        this.pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public final void onClick( View view) {
        int viewId = view.getId();
        // Cancel is handled in the else branch at the end; every other id goes through the
        // switches.
        if (viewId != R.id.btnCancel) {
            switch (viewId) {
                case R.id.btnBack:
                case R.id.btnBack1:
                    // Back buttons exist only in portrait; they return from the opacity or texture
                    // panel to the option list, and do nothing when those layouts are not bound.
                    if (this.opacityLayout != null && this.optionsLayout != null && this.textureLayout != null) {
                        this.opacityLayout.setVisibility(View.GONE);
                        this.optionsLayout.setVisibility(View.VISIBLE);
                        this.textureLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                default:
                    switch (viewId) {
                        // Camera passes 2 and gallery passes 1 to onOptionZeroClicked; without a
                        // listener the tap is ignored.
                        case R.id.btnBgCamera:
                            if (this.listener != null) {
                                this.listener.onOptionZeroClicked(2);
                                return;
                            }
                            return;
                        case R.id.btnBgColor:
                            // Each tap creates a new editor, so repeated taps stack further
                            // copies.
                            ColorPickerFragment fragment = new ColorPickerFragment();
                            fragment.colorListener = this.listener;
                            addChildFragment(fragment);
                            return;
                        case R.id.btnBgGallery:
                            if (this.listener != null) {
                                this.listener.onOptionZeroClicked(1);
                                return;
                            }
                            return;
                        case R.id.btnBgGradient:
                            GradientBackgroundFragment fragment2 = new GradientBackgroundFragment();
                            fragment2.gradientController = this.listener;
                            addChildFragment(fragment2);
                            return;
                        case R.id.btnBgPattern:
                            TextureFragment textureFragment = new TextureFragment();
                            textureFragment.listener = this.listener;
                            addChildFragment(textureFragment);
                            return;
                        case R.id.btnBgStock:
                            // The picked image comes back through onActivityResult under the same
                            // request code 5623.
                            Intent intent = new Intent(this.baseActivity, BackgroundActivityLandscape.class);
                            Bundle bundle = new Bundle();
                            String str = ApiConstants.baseUrl;
                            bundle.putInt("orientation", 0);
                            intent.putExtra("bundle", bundle);
                            startActivityForResult(intent, 5623);
                            return;
                        default:
                            return;
                    }
            }
        } else {
            // The listener hears about the cancel first; then the top back-stack entry of the
            // manager that holds this fragment is popped, if there is one.
            if (this.listener != null) {
                this.listener.onActionFinished();
            }
            try {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.sampleWidth = arguments.getFloat("sample_width");
            this.sampleHeight = arguments.getFloat("sample_height");
        }
    }


    @Override
    public final View onCreateView( LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.background_opt_edit_fragment, viewGroup, false);
        // 1 is Configuration.ORIENTATION_PORTRAIT; each branch binds only its own views, so the
        // other branch's fields stay null.
        if (getResources().getConfiguration().orientation == 1) {
            this.viewPager = (NonSwipeableViewPager) inflate.findViewById(R.id.viewpager);
            this.closeButton = (ImageView) inflate.findViewById(R.id.btnCancel);
            this.tabLayout = (TabLayout) inflate.findViewById(R.id.tabLayout);
            this.loadingIndicator = (TextView) inflate.findViewById(R.id.loadingIndicator);
            this.opacityLayout = (LinearLayout) inflate.findViewById(R.id.layOpacity);
            this.optionsLayout = (LinearLayout) inflate.findViewById(R.id.layOptions);
            this.textureLayout = (LinearLayout) inflate.findViewById(R.id.layTextureOption);
            this.backButton = (ImageView) inflate.findViewById(R.id.btnBack);
            this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
            this.controlSeekBar = (SeekBar) inflate.findViewById(R.id.sbControl);
            this.backButton1 = (ImageView) inflate.findViewById(R.id.btnBack1);
            this.patternSeekBar = (RangeSeekBar) inflate.findViewById(R.id.patternSeekbar);
            // The opacity and texture panels start hidden; the back buttons hide them again and
            // show the option list.
            this.opacityLayout.setVisibility(View.GONE);
            this.textureLayout.setVisibility(View.GONE);
        } else {
            this.closeButton = (ImageView) inflate.findViewById(R.id.btnCancel);
            this.colorOption = (LinearLayoutCompat) inflate.findViewById(R.id.btnBgColor);
            this.gradientOption = (LinearLayoutCompat) inflate.findViewById(R.id.btnBgGradient);
            this.patternOption = (LinearLayoutCompat) inflate.findViewById(R.id.btnBgPattern);
            this.stockOption = (LinearLayoutCompat) inflate.findViewById(R.id.btnBgStock);
            this.cameraOption = (LinearLayoutCompat) inflate.findViewById(R.id.btnBgCamera);
            this.galleryOption = (LinearLayoutCompat) inflate.findViewById(R.id.btnBgGallery);
            this.subFragmentLayout = (FrameLayout) inflate.findViewById(R.id.layoutSubFragment);
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The Activity reference is dropped both here and in onDetach, so the fragment holds none
        // once detached or destroyed.
        if (this.activity != null) {
            this.activity = null;
        }
    }

    /**
     * Releases the view references so the fragment keeps none of the destroyed hierarchy. The
     * adapter is dropped as well and is recreated when the next portrait view is created.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Each block is null-checked because only the current orientation's views were bound.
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
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
        if (this.colorOption != null) {
            this.colorOption.setOnClickListener(null);
            this.colorOption.removeAllViews();
            this.colorOption = null;
        }
        if (this.gradientOption != null) {
            this.gradientOption.setOnClickListener(null);
            this.gradientOption.removeAllViews();
            this.gradientOption = null;
        }
        if (this.patternOption != null) {
            this.patternOption.setOnClickListener(null);
            this.patternOption.removeAllViews();
            this.patternOption = null;
        }
        if (this.cameraOption != null) {
            this.cameraOption.setOnClickListener(null);
            this.cameraOption.removeAllViews();
            this.cameraOption = null;
        }
        if (this.galleryOption != null) {
            this.galleryOption.setOnClickListener(null);
            this.galleryOption.removeAllViews();
            this.galleryOption = null;
        }
        if (this.loadingIndicator != null) {
            this.loadingIndicator = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser) {
        seekBar.getProgress();
        if (this.mode == 0) {
            // controlSeekBar is the only SeekBar this class registers with itself, so its value
            // matches the argument's; the label follows every move, while the listener is told
            // only when the touch ends.
            this.valueText.setText(String.valueOf(this.controlSeekBar.getProgress()));
        } else {
            this.valueText.setText(String.valueOf(this.controlSeekBar.getProgress()));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Renames the tab at index 5 to Blend only when the fragment is visible, attached to a
        // live activity, the ad-free purchase is held, the screen is portrait and that tab exists.
        if (getUserVisibleHint() && AppUtils.isContextAlive(this.activity) && isAdded() && SessionManager.getInstance().isPurchasedAdFree() && getResources().getConfiguration().orientation == 1 && this.tabLayout != null && this.tabLayout.getTabAt(5) != null) {
            this.tabLayout.getTabAt(5).setText("Blend");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Reporting here rather than in onProgressChanged gives the listener one callback per
        // drag.
        if (this.mode == 0) {
            if (this.listener != null) {
                this.listener.onEditorEvent(seekBar.getProgress(), this.sourceName, true);
            }
        } else if (this.listener != null) {
            // With mode 1 the pattern change carries 0, the final progress and the current
            // AppSettings.patternId.
            this.listener.onPatternChanged(0, seekBar.getProgress(), AppSettings.patternId);
        }
    }

    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // closeButton is bound in both orientations, so it is wired before the branch.
        this.closeButton.setOnClickListener(this);
        if (getResources().getConfiguration().orientation == 1) {
            // onDestroyView drops the adapter, so a recreated view builds a new one here.
            if (this.pagerAdapter == null) {
                this.pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
            }
            try {
                if (!(this.pagerAdapter == null || this.viewPager == null)) {
                    // Reset the adapter's pages before filling it again
                    StickerPagerAdapter adapter = this.pagerAdapter;
                    BackgroundEditFragment owner = (BackgroundEditFragment) adapter.fragment;
                    owner.tabLayout.removeAllTabs();
                    owner.viewPager.removeAllViews();
                    adapter.fragments.clear();
                    adapter.titles.clear();
                    owner.viewPager.setAdapter(null);
                    owner.viewPager.setAdapter(owner.pagerAdapter);
                    // Pages are added in tab order 0 to 4: Color, Gradient, Pattern, Stock Image
                    // and Choose; both Pattern and Stock Image use TextureFragment, and every page
                    // gets the current listener.
                    ColorPickerFragment colorFragment = new ColorPickerFragment();
                    colorFragment.colorListener = this.listener;
                    this.pagerAdapter.addFragment(colorFragment, "Color");
                    GradientBackgroundFragment gradientFragment = new GradientBackgroundFragment();
                    gradientFragment.gradientController = this.listener;
                    this.pagerAdapter.addFragment(gradientFragment, "Gradient");
                    TextureFragment patternFragment = new TextureFragment();
                    patternFragment.listener = this.listener;
                    this.pagerAdapter.addFragment(patternFragment, "Pattern");
                    TextureFragment stockFragment = new TextureFragment();
                    stockFragment.listener = this.listener;
                    this.pagerAdapter.addFragment(stockFragment, "Stock Image");
                    ImageChooserFragment chooserFragment = new ImageChooserFragment();
                    chooserFragment.listener = this.listener;
                    this.pagerAdapter.addFragment(chooserFragment, "Choose");
                    this.viewPager.setAdapter(this.pagerAdapter);
                    // setupWithViewPager creates the tabs from the adapter's titles, so it has to
                    // come after the pages are added.
                    this.tabLayout.setupWithViewPager(this.viewPager);
                    // A selectedTab with no matching tab leaves the default selection.
                    if (!(this.tabLayout == null || this.tabLayout.getTabAt(this.selectedTab) == null)) {
                        this.tabLayout.getTabAt(this.selectedTab).select();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // These run outside the try block; the custom tab listener is added only after the
            // initial tab selection, so it is not told about that selection.
            this.backButton.setOnClickListener(this);
            this.backButton1.setOnClickListener(this);
            this.controlSeekBar.setOnSeekBarChangeListener(this);
            this.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

        } else {
            SessionManager.getInstance().isPurchasedAdFree();
            // In landscape all six option buttons route to onClick.
            this.colorOption.setOnClickListener(this);
            this.gradientOption.setOnClickListener(this);
            this.stockOption.setOnClickListener(this);
            this.patternOption.setOnClickListener(this);
            this.galleryOption.setOnClickListener(this);
            this.cameraOption.setOnClickListener(this);
        }
    }
}
