/*
 * Turns gesture callbacks into press feedback for floating action buttons and their labels, and
 * into tap-on-empty-space handling for editor screens. onDown and onSingleTapUp form a pair: in
 * modes 0 and 4 they press and then release both a button and its label, reaching one from the
 * other through a view tag or the label's fab field. onSingleTapConfirmed serves modes 1, 5, 6 and
 * 9, and each of these returns false. Every other mode and callback defers to the
 * SimpleOnGestureListener defaults.
 */
package unnamed;

import android.graphics.RectF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.image.ui.activity.FullScreenActivity;
import com.image.ui.view.fab.FloatingActionButton;
import com.onestory.storymaker.R;
import com.video.ui.view.zoomview.PreviewZoomLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Routes GestureDetector callbacks to one of several targets, chosen by mode. Each mode casts
 * target to a fixed type (0 FloatingActionButton, 4 FabLabel, 5 StickerEditorFragment, and so on), so a mismatched pair
 * throws ClassCastException on the first gesture.
 */
public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    // Selects which kind of target this listener serves.
    public final int mode;
    /**
     * Cast to the type its mode expects each time a gesture arrives. Its type is not checked
     * before the cast.
     */
    public final Object target;

    public ViewGestureListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // No mode handles double tap; every mode falls through to the default behaviour.
        switch (this.mode) {
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Mode 0 starts from the button and finds its label through the R.id.fab_label tag. Mode 4
        // starts from the label and reaches the button through its fab field. If the partner is
        // missing, it is skipped and the target alone is pressed.
        switch (this.mode) {
            case 0:
                FloatingActionButton button = (FloatingActionButton) this.target;
                FabLabel label = (FabLabel) button.getTag(R.id.fab_label);
                if (label != null) {
                    label.onActionDown();
                }
                // The label is pressed before the button. onSingleTapUp releases them in the same
                // order.
                button.onActionDown();
                return super.onDown(e);
            case 4:
                FabLabel label2 = (FabLabel) this.target;
                label2.onActionDown();
                FloatingActionButton fab = label2.fab;
                if (fab != null) {
                    fab.onActionDown();
                }
                return super.onDown(e);
            default:
                return super.onDown(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean z = true;
        switch (this.mode) {
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (this.mode) {
            default:
                super.onLongPress(e);
                return;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean z = true;
        switch (this.mode) {
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Object object = this.target;
        String str;
        // Every mode handled here returns false. Modes without a case return the default result.
        switch (this.mode) {
            case 1:
                str = FullScreenActivity.TAG;
                e.getAction();
                // This switch reads the action code of the confirmed event: 1 is
                // MotionEvent.ACTION_UP and 2 is ACTION_MOVE. Only ACTION_MOVE changes any state.
                switch (e.getAction()) {
                    case 1:
                        str = FullScreenActivity.TAG;
                        break;
                    case 2:
                        FullScreenActivity fullScreenActivity = (FullScreenActivity) object;
                        PreviewZoomLayout zoomLayout = fullScreenActivity.zoomLayout;
                        // At the default zoom, children receive touches again. At any other zoom,
                        // child touches are turned off, for example after a zoom-in has moved
                        // getCurrentZoom away from getDefaultZoom. A null zoomLayout also takes
                        // the else branch, where a second null check skips the call.
                        if (zoomLayout != null && zoomLayout.getCurrentZoom() == fullScreenActivity.getDefaultZoom()) {
                            str = FullScreenActivity.TAG;
                            fullScreenActivity.zoomLayout.setDisableChildTouchAtRunTime(false);
                        } else {
                            str = FullScreenActivity.TAG;
                            if (fullScreenActivity.zoomLayout != null) {
                                fullScreenActivity.zoomLayout.setDisableChildTouchAtRunTime(true);
                            }
                        }
                        str = FullScreenActivity.TAG;
                        break;
                    default:
                        break;
                }
                return false;
            // Modes 5 and 6 handle a tap on empty space. Each clears the selection only on
            // layers that hold stickers and closes the open panel. It then greys out copy, because
            // nothing is left selected.
            case 5:
                StickerEditorFragment fragment2 = (StickerEditorFragment) object;
                fragment2.hideToolPanel();
                // Layers with no stickers are left untouched. Only layers with at least one
                // sticker get resetSelection(true).
                if (fragment2.imageStickerView.getStickerCount() > 0) {
                    fragment2.imageStickerView.resetSelection(true);
                }
                if (fragment2.stickerView.getStickerCount() > 0) {
                    fragment2.stickerView.resetSelection(true);
                }
                if (fragment2.textStickerView.getStickerCount() > 0) {
                    fragment2.textStickerView.resetSelection(true);
                }
                // The flag is toggled only when it is true, so the tap can switch history off but
                // never on.
                if (fragment2.isHistoryEnabled) {
                    fragment2.setHistoryEnabled(!fragment2.isHistoryEnabled);
                }
                ImageView copyButton2 = fragment2.copyButton;
                if (copyButton2 != null) {
                    fragment2.copyEnabled = false;
                    copyButton2.setImageResource(R.drawable.ic_editor_copy_disable);
                }
                return false;
            case 6:
                VideoEditorFragment fragment3 = (VideoEditorFragment) object;
                fragment3.hideEditOptions();
                if (fragment3.imageStickerView.getStickerCount() > 0) {
                    fragment3.imageStickerView.resetSelection(true);
                }
                if (fragment3.stickerView.getStickerCount() > 0) {
                    fragment3.stickerView.resetSelection(true);
                }
                if (fragment3.textStickerView.getStickerCount() > 0) {
                    fragment3.textStickerView.resetSelection(true);
                }
                // The same one-way toggle: a true isAnimated becomes false, and a false one is
                // left alone.
                if (fragment3.isAnimated) {
                    fragment3.setAnimated(!fragment3.isAnimated);
                }
                ImageView copyButton3 = fragment3.copyButton;
                if (copyButton3 != null) {
                    fragment3.copyEnabled = false;
                    copyButton3.setImageResource(R.drawable.ic_editor_copy_disable);
                }
                return false;
            // The highlight cover editor's tap on empty space: the layers and the editor let their
            // picks go, and it hides copy and greys it out.
            case 9:
                HighLightEditorFragment fragment4 = (HighLightEditorFragment) object;
                // Unlike modes 5 and 6, one editor call hides the borders whatever the sticker
                // counts are, and the editor's selectedSticker is cleared as well.
                fragment4.hideSelectionBorders();
                fragment4.selectedSticker = null;
                fragment4.hideEditOptions();
                ImageView copyButton4 = fragment4.copyButton;
                if (copyButton4 != null) {
                    fragment4.copyEnabled = false;
                    copyButton4.setImageResource(R.drawable.ic_editor_copy_disable);
                }
                return false;
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Mirrors onDown with the same partner lookup, but ends the press with onActionUp,
        // releasing the label before the button.
        switch (this.mode) {
            case 0:
                FloatingActionButton button = (FloatingActionButton) this.target;
                FabLabel label = (FabLabel) button.getTag(R.id.fab_label);
                if (label != null) {
                    label.onActionUp();
                }
                button.onActionUp();
                return super.onSingleTapUp(e);
            case 4:
                FabLabel label2 = (FabLabel) this.target;
                label2.onActionUp();
                FloatingActionButton fab = label2.fab;
                if (fab != null) {
                    fab.onActionUp();
                }
                return super.onSingleTapUp(e);
            default:
                return super.onSingleTapUp(e);
        }
    }
}
