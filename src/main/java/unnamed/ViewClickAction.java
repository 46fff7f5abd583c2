package unnamed;

import android.view.View;

/**
 * Taps on the image editor's sticker list page. Action 2 is the error view: its spinner shows and
 * the stickers are asked for again.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final StickerListFragment fragment;
    public final int action;

    public ViewClickAction(StickerListFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 2) {
            if (fragment.errorProgressBar != null) {
                fragment.errorProgressBar.setVisibility(View.VISIBLE);
            }
            fragment.requestStickers();
        }
    }
}
