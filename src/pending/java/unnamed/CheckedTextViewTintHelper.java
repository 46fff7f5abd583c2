/*
 * Applies a stored tint list and tint mode to a CheckedTextView's check-mark drawable. The two has
 * flags record which of the values were set. applyCheckMarkTint does nothing when neither is set
 * or the view has no check mark.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class CheckedTextViewTintHelper {
    public boolean hasTintList = false, hasTintMode = false;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    public boolean tintsPending;
    public final CheckedTextView view;

    public CheckedTextViewTintHelper(CheckedTextView view) {
        this.view = view;
    }

    public final void applyCheckMarkTint() {
        CheckedTextView checkedTextView = this.view;
        Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
        if (checkMarkDrawable != null && (this.hasTintList || this.hasTintMode)) {
            // The drawable is wrapped for tinting and mutated, so tinting it does not change other
            // drawables that share the same state.
            Drawable drawable = DrawableUtil.wrap(checkMarkDrawable).mutate();
            if (this.hasTintList) {
                TintCompat.setTintList(drawable, this.tintList);
            }
            if (this.hasTintMode) {
                TintCompat.setTintMode(drawable, this.tintMode);
            }
            // Copying the view's current drawable state makes a stateful tint show the colour for,
            // say, the checked state right away rather than on the next state change.
            if (drawable.isStateful()) {
                drawable.setState(checkedTextView.getDrawableState());
            }
            checkedTextView.setCheckMarkDrawable(drawable);
        }

    }
}
