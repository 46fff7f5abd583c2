package unnamed;

import android.widget.PopupWindow;

/**
 * Dismiss listener of the font tips that TaskRunnable2 shows (kinds 9 and 10 for the font lists,
 * 26 and 27 for the text editors). Once a tip has been closed it is not shown again, so the
 * "is_font_tip_show" preference is set.
 */
public final class CacheHost implements PopupWindow.OnDismissListener {
    public final TaskRunnable2 task;
    public final int kind;

    public CacheHost(TaskRunnable2 task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        SessionManager.getInstance().setFontTipShown();
    }
}
