package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes a view display-only: every touch is taken and ignored. kind tells the screen it is used
 * on (1 the filter screen's play-time bar, 2 the crop screen's).
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    public final int kind;

    public NoOpTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
