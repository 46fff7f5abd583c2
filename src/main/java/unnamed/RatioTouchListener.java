package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The "show sample" button of the editor (kind 2): while it is held the template's sample image
 * (the flip view over the design) is shown, and letting go hides it again.
 */
public final class RatioTouchListener implements View.OnTouchListener {
    public final StickerEditorFragment editor;
    public final int kind;

    public RatioTouchListener(StickerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (editor.flipView == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                editor.flipView.setVisibility(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                editor.flipView.setVisibility(View.GONE);
                view.performClick();
                return true;
            default:
                return true;
        }
    }
}
