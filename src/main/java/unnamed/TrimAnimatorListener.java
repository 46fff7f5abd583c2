package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves the play cursor of the filter screen's trim strip: each animated value is the cursor's
 * left position in pixels. Without a cursor view nothing moves.
 */
public class TrimAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public View cursor;

    public TrimAnimatorListener() {
    }

    public TrimAnimatorListener(View cursor) {
        this.cursor = cursor;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (cursor != null) {
            cursor.setTranslationX((Integer) animation.getAnimatedValue());
        }
    }
}
