package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs a moment after the rate-us dialog switched to its feedback layout: puts the cursor in the
 * feedback box and opens the keyboard.
 */
public final class RatingDelayTask implements Runnable {
    public static final long DELAY_MS = 300L;
    public final RatingClickListener listener;

    public RatingDelayTask(RatingClickListener listener) {
        this.listener = listener;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(this, DELAY_MS);
    }

    @Override
    public void run() {
        RatingDialog dialog = listener.dialog;
        if (dialog.feedbackEditText != null && DateFormats.isContextValid(dialog.context)) {
            dialog.feedbackEditText.requestFocus();
            ((InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(dialog.feedbackEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
