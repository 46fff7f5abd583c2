/*
 * Background editing panel whose layout depends on orientation. In portrait (orientation 1) it
 * fills a tab bar and view pager with tool pages and drives a shared intensity seek bar. In
 * landscape it shows buttons that open one tool at a time into a container through the activity's
 * fragment manager. Every tool page created here gets the same BackgroundEditorListener, which
 * receives progress values, source picks, stock image paths and close events. editMode, derived
 * from whether the editor has a background image, decides which tools appear, and refreshFragments
 * rebuilds tabs and asks open tools to redraw.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.image.ui.view.NonSwipeableViewPager;
import com.onestory.storymaker.R;
import com.image.ui.fragment.story_highlight.background.bkg_catalog.HighlightBackgroundActivityLandscape;

public class BackgroundOptionsFragment extends BaseFragment
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    // 1. FIELDS
    public TextView filterProLabel;
    public ImageView intensityRightButton;
    public ImageView intensityLeftButton;
    /**
     * Sent with the seek bar value to listener.onProgressChanged whenever mode is not MODE_KEY.
     */
    public int layerIndex;
    /**
     * Filled from getFragmentManager each time a cancel button is pressed, then used to pop the
     * back stack.
     */
    public FragmentManager backFragmentManager;
    public LinearLayout editOptionsLayout;
    public LinearLayout imageOptionsLayout;
    public LinearLayoutCompat editButton;
    public LinearLayoutCompat scaleButton;
    public LinearLayoutCompat filterButton;
    public LinearLayoutCompat blendButton;
    public LinearLayoutCompat blurButton;
    /**
     * Chooses which listener call the seek bar reports to. Only MODE_KEY goes to onEditorEvent;
     * any other value, including the default 0 and MODE_INDEX, goes to onProgressChanged with
     * layerIndex.
     */
    public int mode;
    public LinearLayoutCompat bgColorButton;
    public LinearLayoutCompat bgGradientButton;
    public LinearLayoutCompat bgPatternButton;
    public LinearLayoutCompat bgStockButton;
    public LinearLayoutCompat bgCameraButton;
    public LinearLayoutCompat bgGalleryButton;
    /**
     * Read from the "sample_width" argument in onCreate and handed to the Edit tab in setupTabs.
     * It stays 0 when no arguments were given.
     */
    public float sampleWidth;
    public float sampleHeight;
    /**
     * Copy of baseActivity taken in onAttach and cleared in onDetach and onDestroy.
     * showSubFragment loads its animations with it.
     */
    public Activity activity;
    /**
     * Shared by every tool fragment this class creates. It may be null, so each direct call here
     * checks it first.
     */
    public BackgroundEditorListener listener;
    public TabLayout tabLayout;
    public ImageView cancelButton;
    public ImageView backButton;
    public ImageView editCancelButton;
    public TextView loadingLabel;
    public NonSwipeableViewPager viewPager;
    /**
     * Holds the portrait tab pages. It is created in onAttach, set to null in onDestroyView, and
     * recreated in onViewCreated when the view returns.
     */
    public StickerPagerAdapter pagerAdapter;
    /**
     * Landscape-only container for tool fragments. showSubFragment shows it with an animation, and
     * applyEditMode and the edit-cancel button hide it.
     */
    public FrameLayout subFragmentContainer;
    public LinearLayout opacityLayout;
    public LinearLayout optionsLayout;
    public SeekBar intensitySeekBar;
    public TextView valueLabel;
    public TextView blendProLabel;
    /**
     * Sent with the seek bar progress in MODE_KEY. It is an empty string unless something assigns
     * it.
     */
    public String sourceKey = "";
    public final int MODE_KEY = 1;
    public final int MODE_INDEX = 2;
    /**
     * True when the editor's background is an image. In portrait it adds the Blur, Scale, Filter
     * and Blend tabs; in landscape it picks which option row applies. It is set by
     * refreshFragments and applyEditMode.
     */
    public boolean editMode = false;

    // 4. FRAGMENT LIFECYCLE
    public BackgroundOptionsFragment() {
    }



    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();

        if (args != null) {
            // Missing keys read as 0, so the Edit tab then receives a zero sample size.
            this.sampleWidth = args.getFloat("sample_width");
            this.sampleHeight = args.getFloat("sample_height");
        }

    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.baseActivity;
        // The adapter is built against the child fragment manager, so the tab pages belong to this
        // fragment rather than to the activity.
        this.pagerAdapter = new StickerPagerAdapter(this, this.getChildFragmentManager());
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The cancel button is bound in both orientations. Every other listener below is attached
        // only to the views that onCreateView found for the current orientation.
        this.cancelButton.setOnClickListener(this);

        if (this.getResources().getConfiguration().orientation == 1) {
            if (this.pagerAdapter == null) {
                // onDestroyView nulls the adapter, so a view rebuilt after that needs a fresh one
                // before setupTabs can fill it.
                this.pagerAdapter = new StickerPagerAdapter(this, this.getChildFragmentManager());
            }
            this.setupTabs();
            this.backButton.setOnClickListener(this);
            this.intensitySeekBar.setOnSeekBarChangeListener(this);
            this.intensityLeftButton.setOnClickListener(this);
            this.intensityRightButton.setOnClickListener(this);
            this.tabLayout.addOnTabSelectedListener(new BackgroundTabSelectedListener(this));
        } else {
            // In landscape the PRO badges are plain labels beside the Blend and Filter buttons.
            // Premium users see them hidden and other users see them shown.
            if (SessionManager.getInstance().isPurchasedAdFree()) {

                // Visibility changes only when both labels were found in the inflated layout.
                if (this.blendProLabel != null && this.filterProLabel != null) {
                    this.blendProLabel.setVisibility(View.GONE);
                    this.filterProLabel.setVisibility(View.GONE);
                }

            } else {

                if (this.blendProLabel != null && this.filterProLabel != null) {
                    this.blendProLabel.setVisibility(View.VISIBLE);
                    this.filterProLabel.setVisibility(View.VISIBLE);
                }
            }

            this.editButton.setOnClickListener(this);
            this.scaleButton.setOnClickListener(this);
            this.filterButton.setOnClickListener(this);
            this.blendButton.setOnClickListener(this);
            this.blurButton.setOnClickListener(this);
            this.editCancelButton.setOnClickListener(this);
            this.bgColorButton.setOnClickListener(this);
            this.bgGradientButton.setOnClickListener(this);
            this.bgStockButton.setOnClickListener(this);
            this.bgPatternButton.setOnClickListener(this);
            this.bgGalleryButton.setOnClickListener(this);
            this.bgCameraButton.setOnClickListener(this);
        }

    }

    public final void onDetach() {
        super.onDetach();

        if (this.activity != null) {
            this.activity = null;
        }

    }

    public final void onResume() {
        super.onResume();
        // Runs only for a visible, attached fragment with a live activity, and only for premium
        // users.
        if (this.getUserVisibleHint() && AppUtils.isContextAlive(this.activity) && this.isAdded()
                && SessionManager.getInstance().isPurchasedAdFree()) {
            if (this.getResources().getConfiguration().orientation == 1) {

                // Tabs 3 and 4 exist only in edit mode, where the order is Edit, Blur, Scale,
                // Filter, Blend. Resetting their text replaces any badged title built in setupTabs
                // for a user who has since bought premium.
                if (this.tabLayout != null && this.tabLayout.getTabAt(3) != null && this.tabLayout.getTabAt(4) != null) {
                    this.tabLayout.getTabAt(4).setText("Blend");
                    this.tabLayout.getTabAt(3).setText("Filter");
                }

            } else {

                if (this.blendProLabel != null && this.filterProLabel != null) {
                    this.blendProLabel.setVisibility(View.GONE);
                    this.filterProLabel.setVisibility(View.GONE);
                }
            }
        }

    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.background_options_fragment, viewGroup, false);

        // Each orientation binds only its own views. The fields for the other orientation stay
        // null, and later code relies on null checks to tell the two apart.
        if (this.getResources().getConfiguration().orientation == 1) {
            this.viewPager = (NonSwipeableViewPager) view.findViewById(R.id.viewpager);
            this.cancelButton = (ImageView) view.findViewById(R.id.btnCancel);
            this.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
            this.loadingLabel = (TextView) view.findViewById(R.id.loadingIndicator);
            this.opacityLayout = (LinearLayout) view.findViewById(R.id.layOpacity);
            this.optionsLayout = (LinearLayout) view.findViewById(R.id.layOptions);
            this.backButton = (ImageView) view.findViewById(R.id.btnBack);
            this.valueLabel = (TextView) view.findViewById(R.id.txtValue);
            this.intensitySeekBar = (SeekBar) view.findViewById(R.id.sbControl);
            this.intensityRightButton = (ImageView) view.findViewById(R.id.btnIntensityControlRight);
            this.intensityLeftButton = (ImageView) view.findViewById(R.id.btnIntensityControlLeft);
            // The opacity panel starts hidden. The back button hides it again and shows the
            // options row.
            this.opacityLayout.setVisibility(View.GONE);
        } else {
            this.cancelButton = (ImageView) view.findViewById(R.id.btnCancel);
            this.editCancelButton = (ImageView) view.findViewById(R.id.btnEditCancel);
            this.editButton = (LinearLayoutCompat) view.findViewById(R.id.btnEdit);
            this.scaleButton = (LinearLayoutCompat) view.findViewById(R.id.btnScale);
            this.filterButton = (LinearLayoutCompat) view.findViewById(R.id.btnFilter);
            this.blendButton = (LinearLayoutCompat) view.findViewById(R.id.btnBlend);
            this.blurButton = (LinearLayoutCompat) view.findViewById(R.id.btnBlur);
            this.blendProLabel = (TextView) view.findViewById(R.id.blendProLable);
            this.filterProLabel = (TextView) view.findViewById(R.id.filterProLable);
            this.subFragmentContainer = (FrameLayout) view.findViewById(R.id.layoutSubFragment);
            this.editOptionsLayout = (LinearLayout) view.findViewById(R.id.layEditOptions);
            this.imageOptionsLayout = (LinearLayout) view.findViewById(R.id.layImageOptions);
            this.bgColorButton = (LinearLayoutCompat) view.findViewById(R.id.btnBgColor);
            this.bgGradientButton = (LinearLayoutCompat) view.findViewById(R.id.btnBgGradient);
            this.bgPatternButton = (LinearLayoutCompat) view.findViewById(R.id.btnBgPattern);
            this.bgStockButton = (LinearLayoutCompat) view.findViewById(R.id.btnBgStock);
            this.bgCameraButton = (LinearLayoutCompat) view.findViewById(R.id.btnBgCamera);
            this.bgGalleryButton = (LinearLayoutCompat) view.findViewById(R.id.btnBgGallery);
            // Applies the stored editMode to the landscape option rows. It must run after the rows
            // and the sub-fragment container above are bound.
            this.applyEditMode(this.editMode);
        }

        return view;
    }

    public final void onDestroy() {
        super.onDestroy();

        if (this.activity != null) {
            this.activity = null;
        }

    }

    /**
     * Releases view references. pagerAdapter is created again in onViewCreated when the view is
     * rebuilt.
     */
    public final void onDestroyView() {
        super.onDestroyView();

        if (this.viewPager != null) {
            // The adapter is detached before the pager reference is dropped, so the pager no
            // longer holds pages from the old adapter.
            this.viewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }

        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }

        if (this.tabLayout != null) {
            // Removing the tabs first leaves the tab bar empty before the reference is released.
            this.tabLayout.removeAllTabs();
            this.tabLayout = null;
        }

        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }

        if (this.editButton != null) {
            this.editButton.setOnClickListener(null);
            this.editButton.removeAllViews();
            this.editButton = null;
        }

        if (this.loadingLabel != null) {
            this.loadingLabel = null;
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The listener learns of a new value only when a drag ends, with true as the third argument.
     * Calls from the arrow buttons arrive through this same method.
     */
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.mode == MODE_KEY) {
            if (this.listener != null) {
                this.listener.onEditorEvent(seekBar.getProgress(), this.sourceKey, true);
            }
        } else {
            if (this.listener != null) {
                this.listener.onProgressChanged(this.layerIndex, seekBar.getProgress(), true);
            }
        }
    }

    /**
     * During a drag only the label changes; for example, progress 42 shows "42". The listener is
     * not told until onStopTrackingTouch.
     */
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        seekBar.getProgress();
        if (this.mode == MODE_KEY) {
            this.valueLabel.setText(String.valueOf(this.intensitySeekBar.getProgress()));
        } else {
            this.valueLabel.setText(String.valueOf(this.intensitySeekBar.getProgress()));
        }
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
            case R.id.btnBack1:
                // Leaves the opacity panel and returns to the tool options. Nothing happens when
                // either layout is absent, as in landscape.
                if (this.opacityLayout != null && this.optionsLayout != null) {
                    this.opacityLayout.setVisibility(View.GONE);
                    this.optionsLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnCancel:
                // The listener is told first, and then this panel's own back-stack entry is popped
                // if the manager holds any.
                if (this.listener != null) {
                    this.listener.onActionFinished();
                }

                try {
                    this.backFragmentManager = this.getFragmentManager();
                    if (this.backFragmentManager != null && this.backFragmentManager.getBackStackEntryCount() > 0) {
                        this.backFragmentManager.popBackStack();
                    } else {
                        this.getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnEdit:
                // Switches the landscape rows from the image tools to the edit tools.
                this.editOptionsLayout.setVisibility(View.VISIBLE);
                this.imageOptionsLayout.setVisibility(View.GONE);
                break;
            case R.id.btnEditCancel:
                // Closes an open tool container, then follows the same notify-and-pop steps as the
                // plain cancel button.
                this.subFragmentContainer.setVisibility(View.GONE);
                if (this.listener != null) {
                    this.listener.onActionFinished();
                }

                try {
                    this.backFragmentManager = this.getFragmentManager();
                    if (this.backFragmentManager != null && this.backFragmentManager.getBackStackEntryCount() > 0) {
                        this.backFragmentManager.popBackStack();
                    } else {
                        this.getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnScale:
                // Each tool button creates a fresh tool fragment, gives it the shared listener,
                // and opens it in the container. None of these fragments is reused between clicks.
                BackgroundScaleFragment scaleFragment = new BackgroundScaleFragment();
                scaleFragment.scaleListener = this.listener;
                this.showSubFragment(scaleFragment);
                break;
            case R.id.btnFilter:
                BackgroundFilterFragment filterFragment = new BackgroundFilterFragment();
                filterFragment.filterChangeListener = this.listener;
                this.showSubFragment(filterFragment);
                break;
            case R.id.btnBlend:
                BackgroundBlendFragment blendFragment = new BackgroundBlendFragment();
                blendFragment.callback = this.listener;
                this.showSubFragment(blendFragment);
                break;
            case R.id.btnBlur:
                BlurSettingsFragment blurFragment = new BlurSettingsFragment();
                blurFragment.listener = this.listener;
                this.showSubFragment(blurFragment);
                break;
            case R.id.btnBgColor:
                ColorPickerFragment colorPickerFragment = new ColorPickerFragment();
                colorPickerFragment.colorListener = this.listener;
                this.showSubFragment(colorPickerFragment);
                break;
            case R.id.btnBgGradient:
                GradientBackgroundFragment gradientFragment = new GradientBackgroundFragment();
                gradientFragment.gradientController = this.listener;
                this.showSubFragment(gradientFragment);
                break;
            case R.id.btnBgPattern:
                TextureFragment textureFragment = new TextureFragment();
                textureFragment.listener = this.listener;
                this.showSubFragment(textureFragment);
                break;
            case R.id.btnBgStock:
                // Opens the stock background catalogue with orientation 0 packed in a nested
                // "bundle" extra. Request code 5623 ties the result to onActivityResult.
                Intent stockIntent = new Intent(this.baseActivity, HighlightBackgroundActivityLandscape.class);
                Bundle bundle = new Bundle();
                bundle.putInt("orientation", 0);
                stockIntent.putExtra("bundle", bundle);
                this.startActivityForResult(stockIntent, 5623);
                break;
            case R.id.btnBgCamera:
                if (this.listener != null) {
                    // Camera and gallery picks are only reported as codes 2 and 1. The listener
                    // carries out the actual pick.
                    this.listener.onOptionZeroClicked(BackgroundOptionsFragment.BG_SOURCE_CAMERA);
                }
                break;
            case R.id.btnBgGallery:
                if (this.listener != null) {
                    this.listener.onOptionZeroClicked(BackgroundOptionsFragment.BG_SOURCE_GALLERY);
                }
                break;
            case R.id.btnIntensityControlLeft:
                if (this.intensitySeekBar != null) {
                    // setProgress keeps the value inside the seek bar's range, so 0 minus 1 stays
                    // 0, while 50 becomes 49. The onStopTrackingTouch call that follows reports
                    // the step as if a drag had ended.
                    this.intensitySeekBar.setProgress(this.intensitySeekBar.getProgress() - 1);
                    this.onStopTrackingTouch(this.intensitySeekBar);
                }
                break;
            case R.id.btnIntensityControlRight:
                if (this.intensitySeekBar != null) {
                    this.intensitySeekBar.setProgress(this.intensitySeekBar.getProgress() + 1);
                    this.onStopTrackingTouch(this.intensitySeekBar);
                }
                break;
            default:
                return;
        }

    }

    public final void showSubFragment(BaseFragment baseFragment) {
        // The transaction is skipped entirely when the activity is no longer alive.
        if (AppUtils.isContextAlive(this.getActivity())) {
            FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The back-stack name and the tag are both the class name. This lets the cancel
            // buttons pop the tool and lets refreshFragments find it again with findFragmentByTag.
            fragmentTransaction.addToBackStack(baseFragment.getClass().getName());
            // The fragment replaces whatever occupies layoutTextFragment in the activity, not in
            // this fragment's child manager.
            fragmentTransaction.replace(R.id.layoutTextFragment, baseFragment, baseFragment.getClass().getName());
            // commitAllowingStateLoss lets the tool open even after the activity has saved its
            // state.
            fragmentTransaction.commitAllowingStateLoss();
            try {
                // The container animates only when it is not already visible (0 is View.VISIBLE).
                // Opening a second tool swaps the content without replaying the slide, which runs
                // bottom to top in portrait and right to left in landscape.
                if (this.subFragmentContainer != null && this.subFragmentContainer.getVisibility() != 0) {
                    Animation animation;
                    if (this.getResources().getConfiguration().orientation == 1) {
                        animation = AnimationUtils.loadAnimation(this.activity, R.anim.bottom_to_top_enter_anim);
                    } else {
                        animation = AnimationUtils.loadAnimation(this.activity, R.anim.right_to_left_enter_anim);
                    }

                    this.subFragmentContainer.setVisibility(View.VISIBLE);
                    this.subFragmentContainer.startAnimation(animation);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    // 5. UI SETUP
    public final void setupTabs() {
        // The tabs are rebuilt from scratch each time. Old tabs, pages and titles are cleared and
        // the adapter is re-attached so the pager forgets its previous pages.
        try {
            if (this.pagerAdapter != null && this.viewPager != null) {
                StickerPagerAdapter adapter = this.pagerAdapter;
                // The adapter was constructed with this fragment, so owner refers to this
                // instance.
                BackgroundOptionsFragment owner = (BackgroundOptionsFragment) adapter.fragment;
                owner.tabLayout.removeAllTabs();
                owner.viewPager.removeAllViews();
                adapter.fragments.clear();
                adapter.titles.clear();
                owner.viewPager.setAdapter(null);
                owner.viewPager.setAdapter(owner.pagerAdapter);

                // Edit is always the first and, outside edit mode, the only tab. refreshFragments
                // relies on this when it counts pages.
                BackgroundEditFragment editFragment = new BackgroundEditFragment();
                editFragment.listener = this.listener;
                editFragment.sampleWidth = this.sampleWidth;
                editFragment.sampleHeight = this.sampleHeight;
                this.pagerAdapter.addFragment(editFragment, "Edit");

                if (this.editMode) {
                    // In edit mode the tabs follow in the order Blur, Scale, Filter, Blend, giving
                    // indices 1 to 4 after Edit.
                    BlurSettingsFragment blurFragment = new BlurSettingsFragment();
                    blurFragment.listener = this.listener;
                    this.pagerAdapter.addFragment(blurFragment, "Blur");

                    BackgroundScaleFragment scaleFragment = new BackgroundScaleFragment();
                    scaleFragment.scaleListener = this.listener;
                    this.pagerAdapter.addFragment(scaleFragment, "Scale");

                    // Tab titles with a smaller "PRO" badge for non-premium users
                    SpannableStringBuilder filterTitle = new SpannableStringBuilder();
                    filterTitle.append("Filter   PRO  ");
                    if (filterTitle.length() > 0) {
                        try {
                            // The span starts 7 characters from the end. For "Filter   PRO  " (14
                            // characters) that is index 7, so the badge covers "  PRO  ". Flag 33
                            // is SPAN_EXCLUSIVE_EXCLUSIVE.
                            filterTitle.setSpan(new RelativeSizeSpan(0.8F), filterTitle.length() - 7, filterTitle.length(), 33);
                            filterTitle.setSpan(new ProBadgeSpan(), filterTitle.length() - 7, filterTitle.length(), 33);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    SpannableStringBuilder blendTitle = new SpannableStringBuilder();
                    blendTitle.append("Blend   PRO  ");
                    if (blendTitle.length() > 0) {
                        try {
                            // "Blend   PRO  " has 13 characters, so the span starts at index 6 and
                            // again covers the same "  PRO  " text.
                            blendTitle.setSpan(new RelativeSizeSpan(0.8F), blendTitle.length() - 7, blendTitle.length(), 33);
                            blendTitle.setSpan(new ProBadgeSpan(), blendTitle.length() - 7, blendTitle.length(), 33);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Premium users get plain titles, and everyone else gets the badged ones. Both
                    // branches add the same two fragment types in the same order.
                    if (SessionManager.getInstance().isPurchasedAdFree()) {
                        BackgroundFilterFragment filterFragment = new BackgroundFilterFragment();
                        filterFragment.filterChangeListener = this.listener;
                        this.pagerAdapter.addFragment(filterFragment, "Filter");

                        BackgroundBlendFragment blendFragment = new BackgroundBlendFragment();
                        blendFragment.callback = this.listener;
                        this.pagerAdapter.addFragment(blendFragment, "Blend");
                    } else {
                        if (filterTitle.length() > 0) {
                            BackgroundFilterFragment filterFragment = new BackgroundFilterFragment();
                            filterFragment.filterChangeListener = this.listener;
                            this.pagerAdapter.addFragment(filterFragment, filterTitle);
                        }
                        if (blendTitle.length() > 0) {
                            BackgroundBlendFragment blendFragment = new BackgroundBlendFragment();
                            blendFragment.callback = this.listener;
                            this.pagerAdapter.addFragment(blendFragment, blendTitle);
                        }
                    }
                }

                this.viewPager.setAdapter(this.pagerAdapter);
                // Linking the tab bar to the pager creates one tab per page, titled from the
                // adapter.
                this.tabLayout.setupWithViewPager(this.viewPager);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Syncs the whole panel to an editing state. It stores the mode, fixes the landscape rows,
     * rebuilds the portrait tabs if their count no longer fits, and resets the opacity panel. It
     * then asks every open tool to redraw from current values, first through tag lookups in the
     * activity's fragment manager and then through the pager's current page. Any failure is
     * printed and the rest is skipped.
     */
    public final void refreshFragments(boolean editing) {
        try {
            this.editMode = editing;
            this.applyEditMode(editing);
            if (this.pagerAdapter != null && this.viewPager != null) {
                this.editMode = editing;
                this.pagerAdapter.fragments.size();
                // Rebuild the tabs when the tab set no longer matches the mode
                if (editing) {
                    // A single page means only Edit is present. Entering edit mode then rebuilds
                    // to five tabs, while leaving edit mode with more than one page rebuilds down
                    // to Edit alone.
                    if (this.pagerAdapter.fragments.size() <= 1) {
                        this.setupTabs();
                    }
                } else if (this.pagerAdapter.fragments.size() > 1) {
                    this.setupTabs();
                }
            }

            if (this.opacityLayout != null) {
                this.opacityLayout.setVisibility(View.GONE);
            }

            if (this.optionsLayout != null) {
                this.optionsLayout.setVisibility(View.VISIBLE);
            }

            // The tool refreshes need the activity's fragment manager, so they stop here once the
            // activity is gone.
            if (!AppUtils.isContextAlive(this.getActivity())) {
                return;
            }

            FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
            Fragment fragment = null;
            if (this.pagerAdapter != null) {
                fragment = this.pagerAdapter.currentFragment;
            }

            // Tag lookup finds tools opened by showSubFragment. The pager's current page is
            // checked separately because the pages live under this fragment's child manager.
            BackgroundEditFragment editFragment = (BackgroundEditFragment) fragmentManager.findFragmentByTag(BackgroundEditFragment.class.getName());
            if (editFragment != null) {
                editFragment.refreshFragments();
            }

            if (this.pagerAdapter != null && fragment != null && fragment instanceof BackgroundEditFragment) {
                BackgroundEditFragment currentEditFragment = (BackgroundEditFragment) fragment;
                currentEditFragment.refreshFragments();
            }

            BlurSettingsFragment blurFragment = (BlurSettingsFragment) fragmentManager.findFragmentByTag(BlurSettingsFragment.class.getName());
            if (blurFragment != null) {
                blurFragment.refreshBlurState();
            }

            if (this.pagerAdapter != null && fragment != null && fragment instanceof BlurSettingsFragment) {
                BlurSettingsFragment currentBlurFragment = (BlurSettingsFragment) fragment;
                currentBlurFragment.refreshBlurState();
            }

            BackgroundFilterFragment filterFragment = (BackgroundFilterFragment) fragmentManager.findFragmentByTag(BackgroundFilterFragment.class.getName());
            if (filterFragment != null) {
                filterFragment.refreshViewState();
            }

            if (this.pagerAdapter != null && fragment != null && fragment instanceof BackgroundFilterFragment) {
                BackgroundFilterFragment currentFilterFragment = (BackgroundFilterFragment) fragment;
                currentFilterFragment.refreshViewState();
                if (this.intensitySeekBar != null) {
                    // When the Filter page is current, the shared seek bar moves to the stored
                    // filter intensity. When the Blend page is current, it moves to the stored
                    // blend opacity instead.
                    this.intensitySeekBar.setProgress(AppSettings.filterIntensity);
                }
            }

            BackgroundBlendFragment blendFragment = (BackgroundBlendFragment) fragmentManager.findFragmentByTag(BackgroundBlendFragment.class.getName());
            if (blendFragment != null) {
                blendFragment.refreshOpacityPanel();
            }

            if (this.pagerAdapter != null && fragment != null && fragment instanceof BackgroundBlendFragment) {
                BackgroundBlendFragment currentBlendFragment = (BackgroundBlendFragment) fragment;
                currentBlendFragment.refreshOpacityPanel();
                if (this.intensitySeekBar != null) {
                    this.intensitySeekBar.setProgress(AppLogger.blendOpacity);
                }
            }

            BackgroundScaleFragment scaleFragment = (BackgroundScaleFragment) fragmentManager.findFragmentByTag(BackgroundScaleFragment.class.getName());
            if (scaleFragment != null) {
                // The scale refresh has its own try block, so a failure here still lets the
                // colour, gradient and texture tools refresh.
                try {
                    scaleFragment.resetScaleOptions();
                    scaleFragment.highlightSelectedScale();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            if (this.pagerAdapter != null && fragment != null && fragment instanceof BackgroundScaleFragment) {
                BackgroundScaleFragment currentScaleFragment = (BackgroundScaleFragment) fragment;

                try {
                    currentScaleFragment.resetScaleOptions();
                    currentScaleFragment.highlightSelectedScale();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            ColorPickerFragment colorPickerFragment = (ColorPickerFragment) fragmentManager.findFragmentByTag(ColorPickerFragment.class.getName());
            if (colorPickerFragment != null) {
                colorPickerFragment.refreshSelection();
            }

            GradientBackgroundFragment gradientFragment = (GradientBackgroundFragment) fragmentManager.findFragmentByTag(GradientBackgroundFragment.class.getName());
            if (gradientFragment != null) {
                gradientFragment.updateSelectedGradient();
            }

            TextureFragment textureFragment = (TextureFragment) fragmentManager.findFragmentByTag(TextureFragment.class.getName());
            if (textureFragment != null) {
                textureFragment.refreshSelection();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only in landscape, where both option rows exist. In portrait those fields are null and
     * nothing changes, not even editMode. Either way the tool container is hidden.
     */
    public final void applyEditMode(boolean editing) {
        if (this.editOptionsLayout != null && this.imageOptionsLayout != null) {
            this.editMode = editing;
            if (editing) {
                this.editOptionsLayout.setVisibility(View.GONE);
                this.imageOptionsLayout.setVisibility(View.VISIBLE);
                this.subFragmentContainer.setVisibility(View.GONE);
            } else {
                this.editOptionsLayout.setVisibility(View.VISIBLE);
                this.imageOptionsLayout.setVisibility(View.GONE);
                this.subFragmentContainer.setVisibility(View.GONE);
            }

        }
    }

    // 6. PUBLIC API
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Each time the page becomes visible, the panel re-derives edit mode and refreshes. A null
        // or empty path means non-edit mode.
        if (visible) {
            // Edit tools show only while the editor's background is an image.
            String backgroundPath = this.listener instanceof StickerEditorFragment ? ((StickerEditorFragment) this.listener).backgroundImagePath : null;
            if (backgroundPath == null || backgroundPath.isEmpty()) {
                this.refreshFragments(false);
            } else {
                this.refreshFragments(true);
            }
        }

    }

    // 8. CALLBACKS
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, so cancelled or foreign results are ignored. A result without
        // an "img_path" extra still forwards a null path.
        if (requestCode == 5623 && resultCode == -1 && intent != null) {
            String absolutePath = intent.getStringExtra("img_path");

            if (this.listener != null) {
                this.listener.onBackgroundPathSet(absolutePath);
            }

        }

    }


    // CONSTANTS
    public static final int BG_SOURCE_CAMERA = 2;
    /**
     * Source codes sent to onOptionZeroClicked: 2 for the camera button and 1 for the gallery
     * button.
     */
    public static final int BG_SOURCE_GALLERY = 1;
}
