/*
 * Dims to 0.6 alpha on onActionDown and returns to full alpha on onActionUp. Each touch goes first
 * to a GestureDetector built with a ViewGestureListener, and then to the TextView's normal
 * handling.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import androidx.appcompat.widget.AppCompatTextView;
import com.image.ui.view.fab.FloatingActionButton;

/** Text label beside a FloatingActionButton; pressing either presses both. */
public class FabLabel extends AppCompatTextView {
    public FloatingActionButton fab;
    public final GestureDetector gestureDetector;

    public FabLabel(Context context) {
        this(context, null);
    }

    public FabLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 4));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // The detector's return value is ignored; only the TextView's own handling decides whether
        // the touch is consumed.
        return super.onTouchEvent(e);
    }

    public void onActionDown() {
        setAlpha(0.6f);
    }

    public void onActionUp() {
        setAlpha(1f);
    }
}
