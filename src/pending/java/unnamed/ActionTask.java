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
import com.warkiz.widget.IndicatorSeekBar;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

/**
 * A single Runnable that picks one small action by taskId and applies it to target. The target's
 * runtime type must match the id, or the cast in run throws ClassCastException. Any id other than
 * 0 to 28 falls to the default branch, which expects a FragmentAdClicker.
 */
public final class ActionTask implements Runnable {
    public final int taskId;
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
                // Each run moves the zoom by 0.01 and clamps it to the layout's limits. For
                // example, at 1.995 with maxZoom 2.0 the step gives 2.005, so the scale is set to
                // exactly 2.0.
                switch (activity.zoomButtonId) {
                    case R.id.btnCanvasZoomIn:
                        previewZoomLayout = activity.zoomLayout;
                        if (previewZoomLayout != null) {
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
                // A button is dimmed to alpha 128 at its limit and shown at 255 otherwise. With no
                // zoom layout, the level falls back to 1.0 and the maximum to 4.0.
                ImageView imageView = activity.zoomInButton;
                if (imageView != null) {
                    float zoomInLevel = 1.0f;
                    if (activity.zoomLayout != null) {
                        zoomInLevel = activity.zoomLayout.getBtnCurrentZoom();
                    }
                    imageView.setImageAlpha(zoomInLevel >= (activity.zoomLayout != null ? activity.zoomLayout.getMaxZoom() : 4.0f) ? 128 : 255);
                }
                ImageView imageView2 = activity.zoomOutButton;
                if (imageView2 != null) {
                    float zoomOutLevel = 1.0f;
                    if (activity.zoomLayout != null) {
                        zoomOutLevel = activity.zoomLayout.getBtnCurrentZoom();
                    }
                    imageView2.setImageAlpha(zoomOutLevel <= activity.getMinZoom() ? 128 : 255);
                }
                // A zero delay still queues hideTask on the handler rather than running it inline.
                Handler handler = activity.handler;
                if (handler != null && activity.hideTask != null) {
                    handler.postDelayed(activity.hideTask, 0L);
                }
                // Once either limit is reached, everything pending on the handler is removed. That
                // includes the hideTask just posted and any queued repeat.
                float btnCurrentZoom = activity.zoomLayout != null ? activity.zoomLayout.getBtnCurrentZoom() : 1.0f;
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
            case 2:
                ((TaskRunner) target).execute();
                return;
            case 3:
                ((TaskRunner) target).execute();
                return;
            case 4:
                // Frees the GL texture and marks the holder with -1. Like every GL call, this must
                // run on the thread that owns the GL context.
                int[] textureIds = new int[1];
                TextureHolder textureHolder = (TextureHolder) target;
                textureIds[0] = textureHolder.textureId;
                GLES20.glDeleteTextures(1, textureIds, 0);
                textureHolder.textureId = -1;
                return;
            case 5:
                GLES20.glActiveTexture(33987);
                CurveTexture curveTexture = (CurveTexture) target;
                GLES20.glBindTexture(3553, curveTexture.textures[0]);
                // The texture is uploaded only when all four lists hold at least 256 entries,
                // since get(i) runs up to index 255. Otherwise the bound texture is left
                // unchanged.
                if (curveTexture.rOffsets.size() >= 256 && curveTexture.gOffsets.size() >= 256 && curveTexture.bOffsets.size() >= 256 && curveTexture.baseCurve.size() >= 256) {
                    // 256x1 RGBA lookup row, alpha always opaque
                    byte[] pixels = new byte[1024];
                    for (int i = 0; i < 256; i++) {
                        int offset = i * 4;
                        // Each channel is offset + i + baseCurve, clamped to 0..255 before the
                        // cast. For example, i=100, offset 10 and base -20 give 90, while a sum of
                        // 300 gives 255. The byte cast keeps the low 8 bits, so 200 is stored as
                        // -56 with the same bit pattern, and -1 is 0xFF.
                        pixels[offset + 0] = (byte) (((int) Math.min(Math.max(curveTexture.rOffsets.get(i).floatValue() + i + curveTexture.baseCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255);
                        pixels[offset + 1] = (byte) (((int) Math.min(Math.max(curveTexture.gOffsets.get(i).floatValue() + i + curveTexture.baseCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255);
                        pixels[offset + 2] = (byte) (((int) Math.min(Math.max(curveTexture.bOffsets.get(i).floatValue() + i + curveTexture.baseCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255);
                        pixels[offset + 3] = -1;
                    }
                    GLES20.glTexImage2D(3553, 0, 6408, 256, 1, 0, 6408, 5121, ByteBuffer.wrap(pixels));
                    return;
                }
                return;
            case 6:
                GLES20.glActiveTexture(33985);
                LutTexture lutTexture = (LutTexture) target;
                GLES20.glBindTexture(3553, lutTexture.textures[0]);
                if (lutTexture.rOffsets.size() >= 256 && lutTexture.gOffsets.size() >= 256 && lutTexture.bOffsets.size() >= 256 && lutTexture.baseCurve.size() >= 256) {
                    // Same as the curve upload above, except the pixel row is kept in
                    // lutTexture.buffer, which is reallocated on every run.
                    lutTexture.buffer = new byte[1024];
                    for (int i = 0; i < 256; i++) {
                        byte[] lutPixels = lutTexture.buffer;
                        int offset = i * 4;
                        lutPixels[offset + 0] = (byte) (((int) Math.min(Math.max(lutTexture.rOffsets.get(i).floatValue() + i + lutTexture.baseCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255);
                        lutPixels[offset + 1] = (byte) (((int) Math.min(Math.max(lutTexture.gOffsets.get(i).floatValue() + i + lutTexture.baseCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255);
                        lutPixels[offset + 2] = (byte) (((int) Math.min(Math.max(lutTexture.bOffsets.get(i).floatValue() + i + lutTexture.baseCurve.get(i).floatValue(), 0.0f), 255.0f)) & 255);
                        lutTexture.buffer[offset + 3] = -1;
                    }
                    GLES20.glTexImage2D(3553, 0, 6408, 256, 1, 0, 6408, 5121, ByteBuffer.wrap(lutTexture.buffer));
                    return;
                }
                return;
            case 7:
                HighLightEditActivity highLightEditActivity = (HighLightEditActivity) target;
                if (HighLightEditActivity.canEnableView(highLightEditActivity) && (highLightEditActivity.actionView) != null) {
                    highLightEditActivity.actionView.setEnabled(true);
                    return;
                }
                return;
            case 8:
                ((BgImageFragment) target).isBusy = false;
                return;
            case 9:
                StickerMainFragment3 stickerMainFragment3 = (StickerMainFragment3) target;
                TabLayout tabLayout = stickerMainFragment3.tabLayout;
                // getChildAt counts view children the pager has attached, not adapter pages. Page
                // 1 is selected only once a second child view exists.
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
                // Appends a null entry and reports it at the last position. For example, if the
                // list holds 5 items after the add, the insert is reported at position 4. Any
                // exception is printed and swallowed.
                DesignFragment designFragment = (DesignFragment) target;
                try {
                    if (designFragment.items != null) {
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
            case 13:
                ItemUpdater itemUpdater = (ItemUpdater) target;
                itemUpdater.callback.apply(itemUpdater.item);
                return;
            case 14:
                ((IndicatorSeekBar) target).requestLayout();
                return;
            case 15:
                // Refreshes the invalidated tables while holding the read lock
                Lock lock = ((InvalidationTracker) target).database.queryLock.readLock();
                // The set stays null on every early return and on a caught error, so the observer
                // step below is skipped. The finally block still releases the read lock on those
                // returns.
                Set set = null;
                try {
                    lock.lock();
                    if (!((InvalidationTracker) target).isInitialized()) {
                        return;
                    }
                    // Clearing the flag atomically means concurrent runs refresh only once. A run
                    // that loses the race returns without querying.
                    if (!((InvalidationTracker) target).pendingRefresh.compareAndSet(true, false)) {
                        return;
                    }
                    // The flag is already cleared at this point, so returning here drops this
                    // refresh until the flag is set again.
                    if (((SQLiteDatabase) ((InvalidationTracker) target).database.openHelper.getWritableDatabase().database).inTransaction()) {
                        return;
                    }
                    DatabaseHolder databaseHolder = ((InvalidationTracker) target).database;
                    // When isOpen is false the log is read with no wrapping transaction. Otherwise
                    // the read is wrapped in a transaction that is committed, and endTransaction
                    // runs in finally even if the read throws.
                    if (!databaseHolder.isOpen) {
                        set = collectInvalidatedTableIds();
                    } else {
                        FetchResult writableDatabase = databaseHolder.openHelper.getWritableDatabase();
                        writableDatabase.beginTransaction();
                        try {
                            set = collectInvalidatedTableIds();
                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            writableDatabase.endTransaction();
                        }
                    }
                } catch (IllegalStateException | SQLiteException e2) {
                    // Only these two exception types are caught. Anything else escapes run after
                    // the lock is released.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2);
                } finally {
                    lock.unlock();
                }
                if (set != null && !set.isEmpty()) {
                    synchronized (((InvalidationTracker) target).observers) {
                        Iterator it = ((InvalidationTracker) target).observers.iterator();
                        if (it.hasNext()) {
                            ((ObserverWrapper) ((Map.Entry) it.next()).getValue()).getClass();
                            throw null;
                        }
                    }
                }
                return;
            case 16:
                // Auto-scrolls the list while an item is dragged past the list edges. Each run
                // reposts itself on the next animation frame until no scroll is needed.
                DragTouchHelper dragTouchHelper = (DragTouchHelper) target;
                if (dragTouchHelper.selectedHolder != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastTime = dragTouchHelper.lastScrollTime;
                    // Long.MIN_VALUE means no auto-scroll is in progress, so the first scrolling
                    // frame sees 0 elapsed.
                    long elapsed = lastTime == Long.MIN_VALUE ? 0L : currentTimeMillis - lastTime;
                    RecyclerView.LayoutManager layoutManager = dragTouchHelper.recyclerView.getLayoutManager();
                    if (dragTouchHelper.scrollBounds == null) {
                        dragTouchHelper.scrollBounds = new Rect();
                    }
                    layoutManager.calculateItemDecorationsForChild(dragTouchHelper.selectedHolder.itemView, dragTouchHelper.scrollBounds);
                    int left;
                    int top = 0;
                    if (layoutManager.canScrollHorizontally()) {
                        int targetX = (int) (dragTouchHelper.startX + dragTouchHelper.deltaX);
                        // left is how far the dragged item overhangs an edge. Moving left with
                        // targetX 10, no decoration and padding 20 gives -10. Moving right with
                        // width 100, targetX 950, a 1000-wide list and no padding gives 50. An
                        // overhang on the side opposite the motion, or a zero delta, becomes 0.
                        left = (targetX - dragTouchHelper.scrollBounds.left) - dragTouchHelper.recyclerView.getPaddingLeft();
                        float dx = dragTouchHelper.deltaX;
                        if (!(dx < 0.0f && left < 0)) {
                            if (dx > 0.0f) {
                                left = ((dragTouchHelper.selectedHolder.itemView.getWidth() + targetX) + dragTouchHelper.scrollBounds.right) - (dragTouchHelper.recyclerView.getWidth() - dragTouchHelper.recyclerView.getPaddingRight());
                                if (left <= 0) {
                                    left = 0;
                                }
                            } else {
                                left = 0;
                            }
                        }
                    } else {
                        left = 0;
                    }
                    if (layoutManager.canScrollVertically()) {
                        int targetY = (int) (dragTouchHelper.startY + dragTouchHelper.deltaY);
                        // Same overhang rule as the horizontal case, using heights and top/bottom
                        // padding and decorations.
                        top = ((targetY - dragTouchHelper.scrollBounds.top) - dragTouchHelper.recyclerView.getPaddingTop());
                        float dy = dragTouchHelper.deltaY;
                        if (!(dy < 0.0f && top < 0)) {
                            if (dy > 0.0f) {
                                top = ((dragTouchHelper.selectedHolder.itemView.getHeight() + targetY) + dragTouchHelper.scrollBounds.bottom) - (dragTouchHelper.recyclerView.getHeight() - dragTouchHelper.recyclerView.getPaddingBottom());
                                if (top <= 0) {
                                    top = 0;
                                }
                            } else {
                                top = 0;
                            }
                        }
                    }
                    if (left != 0) {
                        RecyclerView recyclerView = dragTouchHelper.recyclerView;
                        int width = dragTouchHelper.selectedHolder.itemView.getWidth();
                        dragTouchHelper.recyclerView.getWidth();
                        // The scroller turns the raw overhang and the elapsed drag time into the
                        // actual step for this frame.
                        left = dragTouchHelper.scroller.computeScrollDelta(recyclerView, width, left, elapsed);
                    }
                    if (top != 0) {
                        RecyclerView recyclerView2 = dragTouchHelper.recyclerView;
                        int height = dragTouchHelper.selectedHolder.itemView.getHeight();
                        dragTouchHelper.recyclerView.getHeight();
                        top = dragTouchHelper.scroller.computeScrollDelta(recyclerView2, height, top, elapsed);
                    }
                    // Resetting the marker means the next drag that reaches an edge starts timing
                    // from zero. Returning here also stops the repost loop.
                    if (left == 0 && top == 0) {
                        dragTouchHelper.lastScrollTime = Long.MIN_VALUE;
                        return;
                    }
                    // Set only on the first scrolling frame, so elapsed measures the whole
                    // continuous scroll.
                    if (dragTouchHelper.lastScrollTime == Long.MIN_VALUE) {
                        dragTouchHelper.lastScrollTime = currentTimeMillis;
                    }
                    dragTouchHelper.recyclerView.scrollBy(left, top);
                    RecyclerView.ViewHolder holder = dragTouchHelper.selectedHolder;
                    if (holder != null) {
                        dragTouchHelper.notifyScrolled(holder);
                    }
                    // scrollRunnable is removed before this task is reposted, so the two are not
                    // queued for the same frame.
                    dragTouchHelper.recyclerView.removeCallbacks(dragTouchHelper.scrollRunnable);
                    RecyclerView recyclerView3 = dragTouchHelper.recyclerView;
                    WeakHashMap viewMap = ViewCompatHelper.viewVelocityTrackersField;
                    recyclerView3.postOnAnimation(this);
                    return;
                }
                return;
            case 17:
                postPendingValue();
                return;
            case 18:
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) target;
                Object value = multiTaskRunnable.thirdArg;
                return;
            case 19:
                EraserToolbarFragment eraserToolbarFragment = (EraserToolbarFragment) target;
                eraserToolbarFragment.resetIcon.setImageResource(R.drawable.er_ic_reset_all);
                eraserToolbarFragment.resetLabel.setTextColor(ColorCompat.getColor(eraserToolbarFragment.activity, R.color.color_eraser_tool_label));
                return;
            case 20:
                MenuFooterFragment menuFooterFragment = (MenuFooterFragment) target;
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
                ((EditorStickerListener) target).editor.isBusy = false;
                return;
            case 25:
                ((StickerChangeListener) target).editor.isBusy = false;
                return;
            case 26:
                ((EditorStickerListener) target).editor.isBusy = false;
                return;
            case 27:
                ActivityAdClicker activityAdClicker = (ActivityAdClicker) target;
                TaskScheduler taskScheduler = activityAdClicker.scheduler;
                if (taskScheduler == null || activityAdClicker.viewPager == null || activityAdClicker.viewPager.getAdapter() == null) {
                    return;
                }
                ActivityAdClicker activityAdClicker2 = (ActivityAdClicker) target;
                // An index at or past the page count wraps to 0; otherwise the pager advances one
                // page. For example, with 3 pages and current page 2 the index becomes 3, and the
                // next run wraps it to 0. The task keeps rescheduling itself until the scheduler,
                // pager or adapter is null.
                if (activityAdClicker2.pageIndex >= activityAdClicker2.viewPager.getAdapter().getCount()) {
                    activityAdClicker2.pageIndex = 0;
                } else {
                    activityAdClicker2.pageIndex = activityAdClicker2.viewPager.getCurrentItem() + 1;
                }
                activityAdClicker2.viewPager.setCurrentItem(activityAdClicker2.pageIndex, true);
                activityAdClicker2.scheduler.schedule(this);
                return;
            case 28:
                FeedFragment feedFragment = (FeedFragment) target;
                TaskScheduler taskScheduler2 = feedFragment.scheduler;
                if (taskScheduler2 == null || feedFragment.viewPager == null || feedFragment.viewPager.getAdapter() == null) {
                    return;
                }
                FeedFragment feedFragment2 = (FeedFragment) target;
                if (feedFragment2.pageIndex >= feedFragment2.viewPager.getAdapter().getCount()) {
                    feedFragment2.pageIndex = 0;
                } else {
                    feedFragment2.pageIndex = feedFragment2.viewPager.getCurrentItem() + 1;
                }
                feedFragment2.viewPager.setCurrentItem(feedFragment2.pageIndex, true);
                feedFragment2.scheduler.schedule(this);
                return;
            default:
                FragmentAdClicker fragmentAdClicker = (FragmentAdClicker) target;
                TaskScheduler taskScheduler3 = fragmentAdClicker.scheduler;
                if (taskScheduler3 == null || fragmentAdClicker.viewPager == null || fragmentAdClicker.viewPager.getAdapter() == null) {
                    return;
                }
                FragmentAdClicker fragmentAdClicker2 = (FragmentAdClicker) target;
                if (fragmentAdClicker2.pageIndex >= fragmentAdClicker2.viewPager.getAdapter().getCount()) {
                    fragmentAdClicker2.pageIndex = 0;
                } else {
                    fragmentAdClicker2.pageIndex = fragmentAdClicker2.viewPager.getCurrentItem() + 1;
                }
                fragmentAdClicker2.viewPager.setCurrentItem(fragmentAdClicker2.pageIndex, true);
                fragmentAdClicker2.scheduler.schedule(this);
                return;
        }
    }

    /**
     * Always builds task 18; the exception argument is not stored.
     */
    public ActionTask(MultiTaskRunnable multiTaskRunnable, Exception exc) {
        this.taskId = 18;
        this.target = multiTaskRunnable;
    }

    /**
     * obj must have the type that run expects for id i.
     */
    public ActionTask(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    /**
     * Takes the pending value and resets it to NOT_SET under mDataLock, so later postValue calls
     * start a new pending slot. setValue is called outside the lock and, as with any LiveData
     * setValue, must run on the main thread.
     */
    private final void postPendingValue() {
        Object pendingValue;
        synchronized (((LiveData) target).mDataLock) {
            pendingValue = ((LiveData) target).mPendingData;
            ((LiveData) target).mPendingData = LiveData.NOT_SET;
        }
        ((LiveData) target).setValue(pendingValue);
    }

    /**
     * Collects the first column of every row flagged invalidated = 1. The cursor is closed even if
     * reading throws, observers are notified only when at least one id was found, and the result
     * is never null.
     */
    public HashSet collectInvalidatedTableIds() {
        HashSet<Integer> hashSet = new HashSet<>();
        Cursor query = ((InvalidationTracker) target).database.query(new EventDispatcher("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 15));
        try {
            while (query.moveToNext()) {
                hashSet.add(Integer.valueOf(query.getInt(0)));
            }
        } finally {
            query.close();
        }
        if (!hashSet.isEmpty()) {
            ((InvalidationTracker) target).observerNotifier.notifyObservers();
        }
        return hashSet;
    }
}
