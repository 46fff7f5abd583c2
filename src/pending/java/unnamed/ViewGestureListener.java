package unnamed;

import android.graphics.RectF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.image.ui.activity.FullScreenActivity;
import com.image.ui.view.fab.FloatingActionButton;
import com.onestory.storymaker.R;
import com.optimumbrew.audiopicker.ui.view.RecordWaveformView;
import com.optimumbrew.audiopicker.ui.view.WaveformView;
import com.video.ui.view.zoomview.PreviewZoomLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Routes GestureDetector callbacks to one of several targets, chosen by mode. Each mode casts
 * target to a fixed type (3 ImageViewTouch, 7 RecordWaveformView, and so on), so a mismatched pair
 * throws ClassCastException on the first gesture.
 */
public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    // Selects which kind of target this listener serves.
    public final int mode;
    public final Object target;

    public ViewGestureListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Only mode 3 handles double tap. Every other mode falls through to the default behaviour.
        switch (this.mode) {
            case 3:
                ImageViewTouch view = (ImageViewTouch) this.target;
                Log.i("ImageViewTouchBase", "onDoubleTap. double tap enabled? " + view.K);
                if (view.K) {
                    view.i = true;
                    float scale = view.getScale();
                    float targetScale = view.getMaxScale();
                    // H steps the zoom toward max while it is 1. Example: scale 1.5, G 1.0, max 4
                    // gives 2*1.0+1.5 = 3.5 <= 4, so the target is 2.5. Once two more steps no
                    // longer fit, the target stays at max and H flips to -1. The next double tap
                    // resets to 1.0 and sets H back to 1.
                    int direction = view.H;
                    if (direction == 1) {
                        float step = view.G;
                        if (2.0f * step + scale <= targetScale) {
                            targetScale = scale + step;
                        } else {
                            view.H = -1;
                        }
                    } else {
                        view.H = 1;
                        targetScale = 1.0f;
                    }
                    // Clamps the target into [min, max] scale, whichever branch chose it.
                    targetScale = Math.min(view.getMaxScale(), Math.max(targetScale, view.getMinScale()));
                    view.k(targetScale, e.getX(), e.getY(), 200.0f);
                    view.invalidate();
                }
                view.getClass();
                return super.onDoubleTap(e);
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Modes 0 and 4 mirror each other. Each presses both the button and its label, whichever
        // of the two was touched.
        switch (this.mode) {
            case 0:
                FloatingActionButton button = (FloatingActionButton) this.target;
                FabLabel label = (FabLabel) button.getTag(R.id.fab_label);
                if (label != null) {
                    label.onActionDown();
                }
                button.onActionDown();
                return super.onDown(e);
            case 3:
                ((ImageViewTouch) this.target).getClass();
                // Returning true reports the down as handled for the image view.
                return true;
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
            case 3:
                ImageViewTouch view = (ImageViewTouch) this.target;
                // A fling moves the image only for a single pointer, outside a gesture in progress
                // on E, and when scale is not 1.0.
                if (view.M) {
                    if (e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1) {
                        if (!view.E.isInProgress()) {
                            if (view.getScale() != 1.0f) {
                                float diffX = e2.getX() - e1.getX();
                                float diffY = e2.getY() - e1.getY();
                                // Either axis faster than 800 starts the fling. The travel is half
                                // the drag distance: a drag of 300 px in x gives 150.
                                if (Math.abs(velocityX) > 800.0f || Math.abs(velocityY) > 800.0f) {
                                    view.i = true;
                                    view.f.post(new FlingRunnable(view, System.currentTimeMillis(), diffX / 2.0f, diffY / 2.0f));
                                    view.invalidate();
                                    return z;
                                }
                            } else {
                                return false;
                            }
                        }
                        // Too slow to fling. No further movement is made.
                        return false;
                    }
                    return false;
                }
                z = false;
                return z;
            case 7:
                RecordWaveformController controller = (RecordWaveformController) ((RecordWaveformView) this.target).listener;
                controller.isTouchDragging = false;
                // The fling starts from the current offset, after the drag state is cleared. The
                // velocity is negated and truncated to int, so -1200.7 becomes 1200.
                controller.flingStartOffset = controller.offset;
                controller.flingVelocity = (int) (-velocityX);
                controller.updateDisplay();
                AnimationBase.refresh();
                return true;
            case 8:
                CopyDialogFragment fragment = (CopyDialogFragment) ((WaveformView) this.target).listener;
                fragment.isTouchDragging = false;
                fragment.flingStartOffset = fragment.offset;
                fragment.flingVelocity = (int) (-velocityX);
                fragment.updateDisplay();
                AnimationBase.refresh();
                return true;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (this.mode) {
            case 3:
                ImageViewTouch view = (ImageViewTouch) this.target;
                if (view.isLongClickable() && !view.E.isInProgress()) {
                    view.setPressed(true);
                    view.performLongClick();
                    return;
                }
                return;
            default:
                super.onLongPress(e);
                return;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean z = true;
        switch (this.mode) {
            case 3:
                ImageViewTouch view = (ImageViewTouch) this.target;
                // e1 can be null here, so it is checked before its pointer count is read.
                // Multi-touch and scale 1.0 leave scrolling to others.
                if (view.M && e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1) {
                    if (!view.E.isInProgress()) {
                        if (view.getScale() != 1.0f) {
                            view.i = true;
                            RectF rect = view.getBitmapRect();
                            RectF contentRect = view.D;
                            // D is reused to carry the negated scroll delta. Only its left and
                            // top, as left after h, are passed to f.
                            contentRect.set((float) (-distanceX), (float) (-distanceY), 0.0f, 0.0f);
                            view.h(rect, contentRect);
                            view.f(contentRect.left, contentRect.top);
                            view.b();
                            view.invalidate();
                            return z;
                        }
                    }
                    return false;
                }
                z = false;
                return z;
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Object object = this.target;
        String str;
        switch (this.mode) {
            case 1:
                str = FullScreenActivity.TAG;
                e.getAction();
                // The action codes are MotionEvent constants: 1 is ACTION_UP, 2 is ACTION_MOVE.
                // Only ACTION_MOVE changes child touch. It enables child touch at the default zoom
                // and disables it at any other zoom. This mode always returns false.
                switch (e.getAction()) {
                    case 1:
                        str = FullScreenActivity.TAG;
                        break;
                    case 2:
                        FullScreenActivity fullScreenActivity = (FullScreenActivity) object;
                        PreviewZoomLayout zoomLayout = fullScreenActivity.zoomLayout;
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
            // Modes 2, 5 and 6 handle a tap on empty space. Each clears the selection only on
            // layers that hold stickers and closes the open panel. It then greys out copy, because
            // nothing is left selected.
            case 2:
                BottomSheetFragment fragment = (BottomSheetFragment) object;
                fragment.hideEditOptions();
                if (fragment.backStickerView.getStickerCount() > 0) {
                    fragment.backStickerView.resetSelection(true);
                }
                if (fragment.textStickerView.getStickerCount() > 0) {
                    fragment.textStickerView.resetSelection(true);
                }
                if (fragment.frontStickerView.getStickerCount() > 0) {
                    fragment.frontStickerView.resetSelection(true);
                }
                if (fragment.isOptionsVisible) {
                    fragment.setOptionsVisible(!fragment.isOptionsVisible);
                }
                ImageView copyButton = fragment.copyButton;
                if (copyButton != null) {
                    fragment.isCopyEnabled = false;
                    copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
                }
                // Only mode 2 refreshes the editor after the reset.
                fragment.refreshEditor();
                return false;
            case 3:
                ImageViewTouch view = (ImageViewTouch) object;
                view.getClass();
                view.getClass();
                return true;
            case 5:
                StickerEditorFragment fragment2 = (StickerEditorFragment) object;
                fragment2.hideToolPanel();
                if (fragment2.imageStickerView.getStickerCount() > 0) {
                    fragment2.imageStickerView.resetSelection(true);
                }
                if (fragment2.stickerView.getStickerCount() > 0) {
                    fragment2.stickerView.resetSelection(true);
                }
                if (fragment2.textStickerView.getStickerCount() > 0) {
                    fragment2.textStickerView.resetSelection(true);
                }
                if (fragment2.isHistoryEnabled) {
                    fragment2.setHistoryEnabled(!fragment2.isHistoryEnabled);
                }
                ImageView copyButton2 = fragment2.redoButton;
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
                if (fragment3.isAnimated) {
                    fragment3.setAnimated(!fragment3.isAnimated);
                }
                ImageView copyButton3 = fragment3.copyButton;
                if (copyButton3 != null) {
                    fragment3.copyEnabled = false;
                    copyButton3.setImageResource(R.drawable.ic_editor_copy_disable);
                }
                return false;
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (this.mode) {
            // Releases what onDown pressed, on both the button and its label.
            case 0:
                FloatingActionButton button = (FloatingActionButton) this.target;
                FabLabel label = (FabLabel) button.getTag(R.id.fab_label);
                if (label != null) {
                    label.onActionUp();
                }
                button.onActionUp();
                return super.onSingleTapUp(e);
            case 3:
                ((ImageViewTouch) this.target).getClass();
                return true;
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
