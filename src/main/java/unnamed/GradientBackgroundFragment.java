/*
 * Shows a list of preset gradients in a RecyclerView and keeps the adapter's highlighted entry in
 * step with AppLogger.selectedGradient. onViewCreated parses gradient_colors.json into
 * GradientColor items, hands the shared gradientItems list to a MixedItemAdapter and runs
 * updateSelectedGradient once. setUserVisibleHint repeats that sync through safeUpdateSelection.
 * updateSelectedGradient edits the list in place, so the adapter sees each change after
 * notifyDataSetChanged. onDestroyView detaches the adapter and nulls the RecyclerView, which turns
 * later syncs into no-ops until the view is built again.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class GradientBackgroundFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Stays null until onViewCreated runs, so a sync requested before that does nothing.
     */
    public MixedItemAdapter gradientAdapter = null;
    /**
     * Index 0 holds a null placeholder and the presets follow it. A gradient not found among the
     * presets may be placed at index 1. The adapter holds this same list object.
     */
    public final ArrayList gradientItems = new ArrayList();
    public RecyclerView gradientList;
    public BackgroundEditorListener gradientController;

    /**
     * Only looked up in landscape, so it stays null in portrait.
     */
    public ImageView cancelButton;
    public static final int NO_INDEX = 0;

    /**
     * Entry point for callers that can run before the view exists, such as setUserVisibleHint. Any
     * error is printed and not rethrown.
     */
    public final void safeUpdateSelection() {
        try {
            Objects.toString(AppLogger.selectedGradient);
            if (this.gradientAdapter != null) {
                updateSelectedGradient();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void updateSelectedGradient() {
        ArrayList arrayList = this.gradientItems;
        if (arrayList != null && this.gradientAdapter != null && this.gradientList != null) {
            int i;
            if (AppLogger.selectedGradient != null) {
                arrayList.size();
                for (i = 0; i < arrayList.size(); i++) {
                    // A match needs a non-null item, a non-empty selected colour array, arrays
                    // equal element by element and the same gradient type. The null slot 0 never
                    // matches. The matching preset is replaced by the selected instance itself,
                    // and the list scrolls to it.
                    if (arrayList.get(i) != null && AppLogger.selectedGradient != null && AppLogger.selectedGradient.getColors().length > 0 && arrayList.get(i) != null && Arrays.equals(AppLogger.selectedGradient.getColors(), ((GradientColor) arrayList.get(i)).getColors()) && AppLogger.selectedGradient.getGradientType() == ((GradientColor) arrayList.get(i)).getGradientType()) {
                        arrayList.remove(i);
                        arrayList.add(i, AppLogger.selectedGradient);
                        this.gradientAdapter.setSelectedGradient(AppLogger.selectedGradient);
                        this.gradientList.scrollToPosition(i);
                        this.gradientAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // A size of 51 is treated as having no custom entry. Example: at size 51 an
                // unmatched gradient is inserted at index 1, giving 52. The next unmatched
                // gradient replaces index 1, and the size stays 52. Below 51, for example after a
                // failed load, nothing is inserted or highlighted.
                if (arrayList.size() > 51) {
                    arrayList.remove(1);
                    arrayList.add(1, AppLogger.selectedGradient);
                    this.gradientAdapter.setSelectedGradient(AppLogger.selectedGradient);
                    this.gradientList.scrollToPosition(1);
                    this.gradientAdapter.notifyDataSetChanged();
                } else if (arrayList.size() == 51) {
                    arrayList.add(1, AppLogger.selectedGradient);
                    this.gradientAdapter.setSelectedGradient(AppLogger.selectedGradient);
                    this.gradientList.scrollToPosition(1);
                    this.gradientAdapter.notifyDataSetChanged();
                }
            } else if (arrayList.size() > 51) {
                arrayList.remove(1);
                this.gradientAdapter.setSelectedGradient(null);
                this.gradientAdapter.notifyDataSetChanged();
            } else {
                this.gradientAdapter.setSelectedGradient(null);
                this.gradientAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.background_gradient_fragment, viewGroup, false);
        try {
            this.gradientList = inflate.findViewById(R.id.listAllFont);
            // Orientation 2 is landscape.
            if (getResources().getConfiguration().orientation == 2) {
                this.cancelButton = inflate.findViewById(R.id.btnCancel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulling the field makes updateSelectedGradient skip its work until onViewCreated sets it
        // again.
        if (this.gradientList != null) {
            this.gradientList.setAdapter(null);
            this.gradientList = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getResources().getConfiguration().orientation == 2) {
            this.cancelButton.setOnClickListener(this);
        }
        ArrayList arrayList = this.gradientItems;
        try {
            // If parsing fails partway, the exception is printed and the list keeps the items
            // added so far. The adapter is still built over that list.
            JSONArray jSONArray = new JSONObject(AppLogger.loadAssetText(baseActivity, "gradient_colors.json")).getJSONArray("gradient_colors");
            arrayList.clear();
            // the first slot stays empty
            arrayList.add(null);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                int i2 = jSONObject.getInt("gradientType");
                JSONArray jSONArray2 = jSONObject.getJSONArray("colors");
                ArrayList arrayList2 = new ArrayList();
                for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                    // Each string gets a leading hash if it lacks one before Color.parseColor. A
                    // value that still fails to parse throws, and the remaining presets are not
                    // loaded.
                    arrayList2.add(Integer.valueOf(Color.parseColor(AppUtils.ensureHashPrefix(jSONArray2.get(i3).toString()))));
                }
                GradientColor gradientColor = new GradientColor();
                gradientColor.setGradientType(i2);
                int[] iArr = new int[arrayList2.size()];
                for (int i4 = 0; i4 < iArr.length; i4++) {
                    iArr[i4] = ((Integer) arrayList2.get(i4)).intValue();
                }
                gradientColor.setColors(iArr);
                arrayList.add(gradientColor);
            }
            arrayList.size();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        MixedItemAdapter adapter = new MixedItemAdapter(1);
        new ArrayList();
        // The adapter shares this list rather than holding a copy.
        adapter.items = arrayList;
        this.gradientAdapter = adapter;
        adapter.data = new ActivityTaskHelper(this, 6);
        if (AppLogger.selectedGradient != null) {
            adapter.setSelectedGradient(AppLogger.selectedGradient);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseActivity);
        // Portrait lays items out horizontally, and any other orientation lays them out
        // vertically.
        if (getResources().getConfiguration().orientation == 1) {
            linearLayoutManager.setOrientation(0);
        } else {
            linearLayoutManager.setOrientation(1);
        }
        this.gradientList.setLayoutManager(linearLayoutManager);
        this.gradientList.setAdapter(this.gradientAdapter);
        // Runs after the adapter is attached, so its scrollToPosition acts on a populated list.
        updateSelectedGradient();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            try {
                FragmentManager fragmentManager = getFragmentManager();
                // Pops only when the parent fragment manager has back-stack entries. Otherwise the
                // click has no effect.
                if (fragmentManager == null || fragmentManager.getBackStackEntryCount() <= 0) {
                    getChildFragmentManager().getBackStackEntryCount();
                } else {
                    fragmentManager.popBackStack();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Each visibility change re-syncs the highlighted gradient.
        safeUpdateSelection();
    }
}
