/*
 * Shows a list of image filters for a background and, in landscape only, an intensity panel with a
 * vertical seek bar and one-step buttons. onCreateView binds the landscape-only widgets, and
 * onViewCreated builds the item list, with a null entry first, and wires up the adapter and
 * listeners. The chosen filter name and intensity live in the shared AppSettings, and
 * refreshViewState copies them into the adapter and panel each time the visibility hint changes.
 * Intensity goes to filterChangeListener, together with currentFilterName, only when a drag ends
 * or a step button is pressed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.onestory.storymaker.R;

import java.util.ArrayList;

public class BackgroundFilterFragment extends BaseFragment2 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Index scrolled to when no selection is matched; it holds the null no-filter entry.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * Shared by reference with the adapter's filterList, so clearing it here also empties the
     * adapter's data.
     */
    public final ArrayList filterItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public String[] filterNames;
    public String[] filterNamesNew;
    public int[] filterImageIds;
    public LinearLayout opacityLayout;
    public VerticalSeekBar intensitySeekBar;
    public BackgroundEditorListener filterChangeListener;
    public FilterAdapter adapter;
    public ImageView btnCancelLand, btnIntensityRight, btnIntensityLeft, btnCancel;
    public TextView intensityValueText;
    public String currentFilterName = "", lastFilterName = "";

    /**
     * Scrolls to the first item whose name equals AppSettings.selectedFilterName and stops there.
     * The null entry, or a null or empty selection, scrolls to index 0 but lets the loop go on.
     * Example: a match at index 5 first scrolls to 0 at i = 0, then to 5, and returns; with no
     * match the list stays at 0.
     */
    public final void scrollToSelectedFilter() {
        for (int i = 0; i < filterItems.size(); i++) {
            if (filterItems.get(i) != null && AppSettings.selectedFilterName != null && !AppSettings.selectedFilterName.isEmpty()) {
                if (AppSettings.selectedFilterName.equals(((FilterItem) filterItems.get(i)).getFilterName())) {
                    recyclerView.scrollToPosition(i);
                    return;
                }
            } else {
                recyclerView.scrollToPosition(INITIAL_INDEX);
            }
        }
    }

    /**
     * Called from setUserVisibleHint, possibly before the views exist, hence the null checks; in
     * portrait the panel widgets are never bound, so only the adapter part runs. If the panel is
     * showing, its label and seek bar are reset from AppSettings.filterIntensity and the list
     * stays hidden; otherwise the list is shown. Any exception is printed and dropped.
     */
    public final void refreshViewState() {
        try {
            if (adapter != null) {
                adapter.selectedFilterName = AppSettings.selectedFilterName;
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                scrollToSelectedFilter();
            }

            if (opacityLayout != null && recyclerView != null && intensityValueText != null && intensitySeekBar != null)
                if (opacityLayout.getVisibility() == View.VISIBLE) {
                    opacityLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    intensityValueText.setText(String.valueOf(AppSettings.filterIntensity));
                    intensitySeekBar.setProgress(AppSettings.filterIntensity);
                } else {
                    opacityLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnCancel:

                // Closes this screen by popping the parent manager's back stack when it has
                // entries; otherwise nothing is popped.
                try {
                    androidx.fragment.app.FragmentManager fm = getFragmentManager();
                    if (fm != null && fm.getBackStackEntryCount() > 0) {
                        fm.popBackStack();
                    } else {
                        androidx.fragment.app.FragmentManager fmm = getChildFragmentManager();
                        int backstackEntryCount = fmm.getBackStackEntryCount();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnCancelLand:
                // Leaves the intensity panel and returns to the filter list without reporting
                // anything.
                opacityLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;

            // Steps the intensity by one and calls onStopTrackingTouch directly, so a tap is
            // reported just like the end of a drag.
            case R.id.btnIntensityControlLeft:
                if (intensitySeekBar != null) {
                    intensitySeekBar.setProgress(intensitySeekBar.getProgress() - 1);
                    onStopTrackingTouch(intensitySeekBar);
                }
                break;
            case R.id.btnIntensityControlRight:
                if (intensitySeekBar != null) {
                    intensitySeekBar.setProgress(intensitySeekBar.getProgress() + 1);
                    onStopTrackingTouch(intensitySeekBar);
                }
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.background_filter_fragment, container, false);
        recyclerView = (RecyclerView) rootview.findViewById(R.id.listAllBg);

        // These widgets exist only in the landscape layout. In portrait the fields stay null, and
        // the code that uses them checks the orientation or null first.
        if (isAdded() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            btnCancel = (ImageView) rootview.findViewById(R.id.btnCancel);
            btnCancelLand = (ImageView) rootview.findViewById(R.id.btnCancelLand);
            opacityLayout = (LinearLayout) rootview.findViewById(R.id.layOpacity);
            intensitySeekBar = (VerticalSeekBar) rootview.findViewById(R.id.sbControl);
            intensityValueText = (TextView) rootview.findViewById(R.id.txtValue);
            btnIntensityLeft = (ImageView) rootview.findViewById(R.id.btnIntensityControlLeft);
            btnIntensityRight = (ImageView) rootview.findViewById(R.id.btnIntensityControlRight);
        }

        return rootview;

    }

    /**
     * Clears the items and names so that a reused fragment instance starts from an empty list;
     * onViewCreated refills it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filterItems != null) {
            filterItems.clear();
        }
        currentFilterName = "";
        lastFilterName = "";
    }

    /**
     * Detaches the adapter and drops its click handler so neither keeps the destroyed view or this
     * fragment. The second block covers the case where the adapter was already null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();


        if (adapter != null && recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (adapter != null) {
            adapter.clickHandler = null;
            adapter = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (filterItems != null) {
            filterItems.clear();
        }

        currentFilterName = "";
        lastFilterName = "";


    }

    /**
     * Updates the value label live during a drag; the listener is only registered in landscape,
     * where the label exists.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (isAdded() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            intensityValueText.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Sends the final progress with currentFilterName and true; skipped in portrait or when no
     * listener is set.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isAdded() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && filterChangeListener != null) {
            filterChangeListener.onEditorEvent(seekBar.getProgress(), currentFilterName, true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // FilterName sets how many items there are, and FilterNameNEW supplies the adapter's
        // display names.
        filterNames = getResources().getStringArray(R.array.FilterName);
        filterNamesNew = getResources().getStringArray(R.array.FilterNameNEW);

        filterImageIds = new int[]{
                R.drawable.filter_boxblur,
                R.drawable.filter_crosshatch,
                R.drawable.filter_dilation,
                R.drawable.filter_dissolveblend,
                R.drawable.filter_emboss,
                R.drawable.filter_exposure,
                R.drawable.filter_falsecolor,
                R.drawable.filter_gamma,
                R.drawable.filter_gaussiamblur,
                R.drawable.filter_hazw,
                R.drawable.filter_hue,
                R.drawable.filter_kuwahara,
                R.drawable.filter_lookup,
                R.drawable.filter_luminance,
                R.drawable.filter_posterise,
                R.drawable.filter_rgbdilation,
                R.drawable.filter_rgb,
                R.drawable.filter_sepiatone,
                R.drawable.filter_sobeledge,
                R.drawable.filter_sobelthreshold,
                R.drawable.filter_solarize,
                R.drawable.filter_swiri,
                R.drawable.filter_thresholdedge,
                R.drawable.filter_toon,
                R.drawable.filter_vibrance,
                R.drawable.filter_vignette,
                R.drawable.filter_whitebalance,
                R.drawable.filter_zoomblur
        };

        // The first entry stands for "no filter"
        filterItems.clear();
        filterItems.add(null);

        // Item i+1 takes filterNames[i] and filterImageIds[i], so FilterName must have no more
        // entries than the 28 image ids, or this loop throws.
        for (int i = 0; i < filterNames.length; i++) {
            FilterItem filter = new FilterItem();
            filter.setFilterName(filterNames[i]);
            filter.setImgId(filterImageIds[i]);
            filterItems.add(filter);
        }


        // baseActivity comes from BaseFragment2 and must be set by now; the image loader gets the
        // application context rather than the activity.
        Context context = this.baseActivity;
        ImageLoaderImpl imageLoader = new ImageLoaderImpl(context.getApplicationContext());
        // The adapter's fields are set directly: filterList first gets a new empty list and is
        // then replaced by filterItems itself, and the selected position starts at -1.
        FilterAdapter filterAdapter = new FilterAdapter();
        filterAdapter.selectedPosition = -1;
        filterAdapter.selectedFilterName = "";
        ArrayList list = filterAdapter.filterList = new ArrayList<>();
        filterAdapter.context = context;
        filterAdapter.imageLoader = imageLoader;
        list.clear();
        filterAdapter.filterList = filterItems;
        filterAdapter.filterDisplayNames = filterNamesNew;
        filterItems.size();
        int length = filterNamesNew.length;
        adapter = filterAdapter;

        // Both handlers receive this fragment and a fixed code, 13 and 15.
        adapter.clickHandler = new MultiRoleHandler(this, 13);
        adapter.selectCallback = new TaggedCallback(this, 15);

        adapter.selectedFilterName = AppSettings.selectedFilterName;

        adapter.notifyDataSetChanged();

        LinearLayoutManager manager = new LinearLayoutManager(context);

        // Portrait shows a horizontal strip, landscape a vertical column.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            manager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);

        // Brings the stored selection into view when the list first appears.
        scrollToSelectedFilter();

        // Listeners are attached only in landscape, matching the widgets bound in onCreateView; in
        // portrait these fields are null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            btnCancel.setOnClickListener(this);
            btnCancelLand.setOnClickListener(this);

            intensitySeekBar.setOnSeekBarChangeListener(this);

            btnIntensityRight.setOnClickListener(this);
            btnIntensityLeft.setOnClickListener(this);
        }


    }

    /**
     * Refreshes on every visibility change. On becoming visible in portrait, it also asks the
     * parent, which must be a BackgroundOptionsFragment, to refresh its fragments with true.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        refreshViewState();
        if (visible && isAdded() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            BackgroundOptionsFragment fragment = (BackgroundOptionsFragment) getParentFragment();
            if (fragment != null) {
                fragment.refreshFragments(true);
            }
        }
    }
}
