/*
 * Builds the palette once in the constructor from the colors.json asset and shows it in an
 * eight-column grid whose adapter reads items and selectedIndex. show maps selectedValue to its
 * index so the matching swatch is dimmed. A tap records the index, and then onItemSelected stores
 * the colour, tells the listener and dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Custom colour dialog: a grid of the colors.json palette. Tapping a swatch selects it and hands
 * the colour to listener.onClick(dialog, color), then closes; selectedValue is the colour shown
 * as selected when the dialog opens. DEFAULT_TYPE (defaultType) is the only kind.
 */
public class ChoiceDialog extends Dialog {
    public static final int DEFAULT_TYPE = 0;
    public static final int defaultType = DEFAULT_TYPE;
    public AdListener2 listener;
    public int selectedValue;
    public final ArrayList<Integer> items = new ArrayList<>();
    public int selectedIndex = -1;
    public boolean pendingSelection;
    public final GridView grid;

    public ChoiceDialog(Activity activity) {
        super(activity);
        try {
            // A failure to read or parse the asset, including an rgb string that Color.parseColor
            // rejects, is caught. The palette then keeps only the colours parsed before the
            // failure, possibly none, which leaves the grid empty.
            JSONArray colors = new JSONObject(AppSettings.readAssetFile(activity, "colors.json")).getJSONArray("colors");
            for (int i = 0; i < colors.length(); i++) {
                items.add(Color.parseColor(colors.getJSONObject(i).getString("rgb")));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        grid = new GridView(activity);
        grid.setNumColumns(8);
        // The swatch height is 36 dp converted to pixels, so 72 px at density 2.0. The width comes
        // from the grid's eight-column split.
        int size = Math.round(36 * activity.getResources().getDisplayMetrics().density);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View swatch = convertView != null ? convertView : new View(parent.getContext());
                swatch.setMinimumHeight(size);
                swatch.setBackgroundColor(items.get(position));
                // Alpha is set for every swatch, not just the selected one, because convertView
                // may be a recycled swatch that was dimmed before.
                swatch.setAlpha(position == selectedIndex ? 0.5f : 1f);
                return swatch;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            pendingSelection = true;
            onItemSelected(position);
        });
        setContentView(grid);
    }

    public static ChoiceDialog create(Activity activity, int type) {
        // Returns null without an activity, so callers check the result before calling show.
        return activity == null ? null : new ChoiceDialog(activity);
    }

    public static ChoiceDialog newInstance(Activity activity, int type) {
        return create(activity, type);
    }

    @Override
    public void show() {
        // indexOf gives -1 when selectedValue is not in the palette. Then no swatch is dimmed and
        // refresh does not scroll.
        selectedIndex = items.indexOf(selectedValue);
        refresh(false, false);
        super.show();
    }

    /** Delivers the colour at index to the listener and closes the dialog. */
    public void onItemSelected(int index) {
        // An index outside the palette is ignored, and the dialog stays open with the listener not
        // called.
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedValue = items.get(index);
        if (listener != null) {
            listener.onClick(this, selectedValue);
        }
        dismiss();
    }

    /** Redraws the swatches; with scroll, brings the selected one into view. */
    public void refresh(boolean scroll, boolean animate) {
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        // show passes scroll as false, so there this only redraws the swatches.
        if (scroll && selectedIndex >= 0) {
            if (animate) {
                grid.smoothScrollToPosition(selectedIndex);
            } else {
                grid.setSelection(selectedIndex);
            }
        }
    }
}
