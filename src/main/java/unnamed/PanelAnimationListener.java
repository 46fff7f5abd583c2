package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Follows the slide of the editor's layer panel: kind 0 (slide in) shows the panel as it starts and
 * marks it open when it ends; kind 1 (slide out) hides it and marks it closed when it ends, so a
 * back press only closes an open panel.
 */
public final class PanelAnimationListener extends AnimatorListenerAdapter {
    public final StickerEditorFragment editor;
    public final int kind;

    public PanelAnimationListener(StickerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 0 && editor.layersLayout != null) {
            editor.layersLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 0) {
            editor.isHistoryEnabled = true;
        } else {
            editor.isHistoryEnabled = false;
            if (editor.layersLayout != null) {
                editor.layersLayout.setVisibility(View.GONE);
            }
        }
    }
}
