/*
 * Runs one small, deferred UI action on a held object, chosen by an integer code that is fixed at
 * construction. When run() executes, it casts the target to the type that code expects and then
 * either clears a flag, re-enables a view, switches a pager page, appends a list item or steps a
 * zoom level. A code with no matching case does nothing. A target whose type does not match its
 * code fails with a ClassCastException only when run() executes, not when the task is built.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.image.ui.activity.FullScreenActivity;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;
import com.video.ui.view.zoomview.PreviewZoomLayout;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run(); its meaning exists only through the switch cases below.
     */
    public final int taskId;
    /**
     * Object the action works on; each case casts it to the type that case expects.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                ((androidx.fragment.app.FragmentManager) target).executePendingTransactions();
                return;
            case 1:
                FullScreenActivity activity = (FullScreenActivity) target;
                PreviewZoomLayout previewZoomLayout;
                // Steps the zoom by 0.01 in the direction of the button that was pressed and
                // clamps the result to the layout's range; for example, zoom 1.50 with max 1.505
                // gives 1.51, which exceeds max, so the scale is set to 1.505.
                switch (activity.zoomButtonId) {
                    case R.id.btnCanvasZoomIn:
                        previewZoomLayout = activity.zoomLayout;
                        if (previewZoomLayout != null) {
                            // A duration of 1 makes each small step apply almost at once rather
                            // than animate.
                            previewZoomLayout.setZoomAnimationDuration(1);
                            PreviewZoomLayout previewZoomLayout2 = activity.zoomLayout;
                            float currentZoom = previewZoomLayout2.getCurrentZoom() + 0.01f;
                            float maxZoom = previewZoomLayout2.maxZoom;
                            if (currentZoom <= maxZoom) {
                                previewZoomLayout2.setScale(previewZoomLayout2.getCurrentZoom() + 0.01f);
                                break;
                            } else {
                                previewZoomLayout2.setScale(maxZoom);
                                break;
                            }
                        }
                        break;
                    case R.id.btnCanvasZoomOut:
                        previewZoomLayout = activity.zoomLayout;
                        if (previewZoomLayout != null) {
                            previewZoomLayout.setZoomAnimationDuration(1);
                            PreviewZoomLayout previewZoomLayout3 = activity.zoomLayout;
                            float currentZoom2 = previewZoomLayout3.getCurrentZoom() - 0.01f;
                            float minZoom = previewZoomLayout3.minZoom;
                            if (currentZoom2 >= minZoom) {
                                previewZoomLayout3.setScale(previewZoomLayout3.getCurrentZoom() - 0.01f);
                                break;
                            } else {
                                previewZoomLayout3.setScale(minZoom);
                                break;
                            }
                        }
                        break;
                }
                ImageView imageView = activity.zoomInButton;
                if (imageView != null) {
                    float zoomInLevel = 1.0f;
                    if (activity.zoomLayout != null) {
                        zoomInLevel = activity.zoomLayout.getBtnCurrentZoom();
                    }
                    // Dims the zoom-in button to half alpha (128) once the zoom reaches the
                    // maximum, which defaults to 4.0 when there is no zoom layout, and shows it
                    // fully (255) otherwise.
                    imageView.setImageAlpha(zoomInLevel >= (activity.zoomLayout != null ? activity.zoomLayout.getMaxZoom() : 4.0f) ? 128 : 255);
                }
                ImageView imageView2 = activity.zoomOutButton;
                if (imageView2 != null) {
                    float zoomOutLevel = 1.0f;
                    if (activity.zoomLayout != null) {
                        zoomOutLevel = activity.zoomLayout.getBtnCurrentZoom();
                    }
                    // Dims the zoom-out button at or below the activity's minimum zoom, so each
                    // button's look matches whether it can still move the zoom.
                    imageView2.setImageAlpha(zoomOutLevel <= activity.getMinZoom() ? 128 : 255);
                }
                Handler handler = activity.handler;
                if (handler != null && activity.hideTask != null) {
                    // Posts the hide task to run as soon as the handler gets to it.
                    handler.postDelayed(activity.hideTask, 0L);
                }
                float btnCurrentZoom = activity.zoomLayout != null ? activity.zoomLayout.getBtnCurrentZoom() : 1.0f;
                // At either zoom limit, every pending callback and message on the handler is
                // removed, which also drops the hide task just posted if it has not run yet;
                // between the limits it stays queued.
                if (btnCurrentZoom >= (activity.zoomLayout != null ? activity.zoomLayout.getMaxZoom() : 4.0f)) {
                    String tag = FullScreenActivity.TAG;
                    Handler handler2 = activity.handler;
                    if (handler2 != null) {
                        handler2.removeCallbacksAndMessages(null);
                        return;
                    }
                    return;
                }
                float btnCurrentZoom2 = activity.zoomLayout != null ? activity.zoomLayout.getBtnCurrentZoom() : 1.0f;
                if (btnCurrentZoom2 <= activity.getMinZoom()) {
                    String tag2 = FullScreenActivity.TAG;
                    Handler handler3 = activity.handler;
                    if (handler3 != null) {
                        handler3.removeCallbacksAndMessages(null);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                HighLightEditActivity highLightEditActivity = (HighLightEditActivity) target;
                // The action view is re-enabled only when no resource is still awaited, so it
                // stays disabled during loading.
                if (!HighLightEditActivity.isAwaitingResource(highLightEditActivity) && (highLightEditActivity.actionView) != null) {
                    highLightEditActivity.actionView.setEnabled(true);
                    return;
                }
                return;
            case 9:
                StickerMainFragment3 stickerMainFragment3 = (StickerMainFragment3) target;
                TabLayout tabLayout = stickerMainFragment3.tabLayout;
                // Moves to the second page only when the tabs exist and the pager already holds a
                // child at index 1, so the call is skipped before the pages are laid out.
                if (tabLayout != null && tabLayout.getTabCount() > 0 && stickerMainFragment3.viewPager != null && stickerMainFragment3.viewPager.getChildAt(1) != null) {
                    stickerMainFragment3.viewPager.setCurrentItem(1);
                    return;
                }
                return;
            case 10:
                ((BackgroundListFragment) target).clickLocked = false;
                return;
            case 11:
                BackgroundCatalogFragment backgroundCatalogFragment = (BackgroundCatalogFragment) target;
                TabLayout tabLayout2 = backgroundCatalogFragment.tabLayout;
                if (tabLayout2 != null && tabLayout2.getTabCount() > 0 && backgroundCatalogFragment.viewPager != null && backgroundCatalogFragment.viewPager.getChildAt(1) != null) {
                    backgroundCatalogFragment.viewPager.setCurrentItem(1);
                    return;
                }
                return;
            case 12:
                DesignFragment designFragment = (DesignFragment) target;
                try {
                    if (designFragment.items != null) {
                        // Appends a null entry and reports the insert at the new last index; for
                        // example, five items before the add give size 6 and position 5. Any
                        // exception is caught and printed, so a failure here does not end the run.
                        designFragment.items.add(null);
                        RecyclerView.Adapter adapter = designFragment.adapter;
                        if (adapter != null) {
                            adapter.notifyItemInserted(designFragment.items.size() - 1);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 18:
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) target;
                Object value = multiTaskRunnable.target;
                return;
            case 19:
                EraserToolbarFragment eraserToolbarFragment = (EraserToolbarFragment) target;
                // Resets the reset button's icon and label colour to their default look.
                eraserToolbarFragment.resetIcon.setImageResource(R.drawable.er_ic_reset_all);
                eraserToolbarFragment.resetLabel.setTextColor(ColorCompat.getColor(eraserToolbarFragment.activity, R.color.color_eraser_tool_label));
                return;
            case 20:
                EraserToolbarFragment menuFooterFragment = (EraserToolbarFragment) target;
                // Same reset as code 19, applied through a separate code.
                menuFooterFragment.resetIcon.setImageResource(R.drawable.er_ic_reset_all);
                menuFooterFragment.resetLabel.setTextColor(ColorCompat.getColor(menuFooterFragment.activity, R.color.color_eraser_tool_label));
                return;
            case 21:
                ((MyArtFragment) target).isSelectionPending = false;
                return;
            case 22:
                ((ImageEditorFragment) target).pendingFlag = false;
                return;
            case 23:
                ((NEWBusinessCardMainActivity) target).isBusy = false;
                return;
            case 24:
                ((EditorStickerListener) target).editor.hasShownHint = false;
                return;
            case 26:
                ((EditorStickerListener) target).editor.hasShownHint = false;
                return;
        }
    }

    /**
     * Builds a task fixed to code 18 for the given runnable.
     */
    public ActionTask(MultiTaskRunnable multiTaskRunnable, Exception exc) {
        this.taskId = 18;
        this.target = multiTaskRunnable;
    }

    /**
     * Pairs any target with any code; the code must match the target's type or run() throws when
     * it casts.
     */
    public ActionTask(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

}
