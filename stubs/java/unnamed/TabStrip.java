// Stand-in for the maker's gradient colour picker dialog (not served): shows the gradient it was
// given and the preset gradients that the app hands the picker, lets the user pick a preset or
// switch the type, and hands the result to dismissListener on OK.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class TabStrip extends Dialog {
    /** Told the picked gradient when the user confirms. */
    public interface GradientListener {
        void applyGradient(GradientData data);
    }

    public static int defaultTheme = 0;

    public GradientListener dismissListener;
    /** Optional header (hidden unless the caller shows it); the grid of presets uses spanCount x spanRows. */
    public ImageView headerImage;
    public View headerView;
    public int spanCount = 4;
    public int spanRows = 1;
    public boolean needsRefresh;
    public RecyclerView.Adapter adapter;
    /** The presets: the gradients of AppFlagManager.category (the app's obColorPickerGradientColors.json). */
    private final ArrayList<GradientColor> presets = new ArrayList<>();
    public final RecyclerView presetList;

    private int[] colors = {0xFFFFFFFF, 0xFF000000};
    /** Picker type: 1 linear, 2 radial, 3 sweep. */
    private int gradientType = 1;
    private final View preview;

    public TabStrip(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        headerImage = new ImageView(context);
        headerImage.setVisibility(View.GONE);
        headerView = new View(context);
        headerView.setVisibility(View.GONE);
        root.addView(headerImage);
        float density = context.getResources().getDisplayMetrics().density;
        // The header view is a thin rule under the header image.
        root.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Math.max(1, density)));
        preview = new View(context);
        int size = (int) (200 * density);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // Tapping the preview steps through linear, radial and sweep.
        preview.setOnClickListener(v -> setGradientType(gradientType % 3 + 1));
        readPresets();
        presetList = new RecyclerView(context);
        presetList.setLayoutManager(new GridLayoutManager(context, spanCount));
        adapter = new PresetAdapter();
        presetList.setAdapter(adapter);
        root.addView(presetList);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (dismissListener != null) {
                // The angle handed back is always 0 in this stub, unlike the maker's picker, whose
                // result carries the angle set in it.
                dismissListener.applyGradient(new GradientData(colors.clone(), 0, preview.getWidth() / 2f, gradientType - 1));
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
        rebuild();
    }

    public static TabStrip create(Context context, int theme) {
        return new TabStrip(context, theme);
    }

    public void setGradientColors(int[] colors, boolean refresh) {
        if (colors != null && colors.length > 1) {
            this.colors = colors;
        }
        if (refresh) {
            rebuild();
        }
    }

    public void setGradientType(int type) {
        if (type >= 1 && type <= 3) {
            gradientType = type;
        }
        rebuild();
    }

    /** Redraws the preview from the current colours and type. */
    public void rebuild() {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setGradientType(gradientType == 2 ? GradientDrawable.RADIAL_GRADIENT
                : gradientType == 3 ? GradientDrawable.SWEEP_GRADIENT : GradientDrawable.LINEAR_GRADIENT);
        int width = preview.getWidth() > 0 ? preview.getWidth() : preview.getResources().getDisplayMetrics().widthPixels;
        drawable.setGradientRadius(width / 2f);
        preview.setBackground(drawable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((GridLayoutManager) presetList.getLayoutManager()).setSpanCount(spanCount);
    }

    /** Reads the presets from the JSON text that the app handed over ({"gradient_colors": [{gradientType, colors}]}). */
    private void readPresets() {
        String json = AppFlagManager.getInstance().category;
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            JSONArray list = new JSONObject(json).getJSONArray("gradient_colors");
            for (int i = 0; i < list.length(); i++) {
                JSONArray colorList = list.getJSONObject(i).getJSONArray("colors");
                int[] presetColors = new int[colorList.length()];
                for (int j = 0; j < presetColors.length; j++) {
                    presetColors[j] = Color.parseColor(colorList.getString(j));
                }
                GradientColor preset = new GradientColor();
                preset.setColors(presetColors);
                preset.setGradientType(list.getJSONObject(i).getInt("gradientType"));
                presets.add(preset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One tile a preset; tapping it shows that gradient in the preview. */
    private final class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return presets.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View tile = new View(parent.getContext());
            int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            tile.setLayoutParams(params);
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GradientColor preset = presets.get(position);
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, preset.getColors());
            drawable.setGradientType(preset.getGradientType());
            drawable.setGradientRadius(holder.itemView.getLayoutParams().width / 2f);
            holder.itemView.setBackground(drawable);
            holder.itemView.setOnClickListener(v -> {
                colors = preset.getColors().clone();
                setGradientType(preset.getGradientType() + 1);
            });
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        rebuild();
    }
}
