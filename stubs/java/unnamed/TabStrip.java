// Stand-in for the maker's gradient colour picker dialog (not served): shows the gradient it was
// given, lets the user switch its type, and hands the result to dismissListener on OK.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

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
        root.addView(headerView);
        preview = new View(context);
        int size = (int) (200 * context.getResources().getDisplayMetrics().density);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // Tapping the preview steps through linear, radial and sweep.
        preview.setOnClickListener(v -> setGradientType(gradientType % 3 + 1));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (dismissListener != null) {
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

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        rebuild();
    }
}
