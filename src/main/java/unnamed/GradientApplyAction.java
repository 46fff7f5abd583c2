package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Puts a GradientBuilder's drawable on a view: as the image of an ImageView, else as background. */
public final class GradientApplyAction {
    public final View view;
    public final GradientBuilder builder;

    public GradientApplyAction(View view, GradientBuilder builder) {
        this.view = view;
        this.builder = builder;
    }

    public void invoke() {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(builder.drawable);
        } else if (view != null) {
            view.setBackground(builder.drawable);
        }
    }
}
