/*
 * Runs one of several small jobs on a target object, chosen by taskId; the required type of target
 * depends on the id, and a mismatch throws ClassCastException at run time. Ids 1, 6, 7, 8, 15, 19,
 * 20, 21, 22, 27 and 28 each have an action, id 2 runs the target as a Runnable at background
 * priority, and any other id does nothing. Ids 28 and 27 work as a pair: 28 loads the asset fonts
 * into a fragment's list and records the matching index, then posts a 27 through runOnUiThread to
 * attach a layout manager and show the selection.
 */
package unnamed;

import com.image.ui.fragment.story_highlight.HighLightEditActivity;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.core.pojo.FontObj;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.image.ui.eraser.EraserActivity;
import com.video.ui.activity.EditActivityVideo;
import com.video.ui.eraser.EraserActivityVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public final class SwitchRunnable implements Runnable {
    public final int taskId;
    /**
     * The type depends on taskId: for example an AboutUsFragment for 1, a Runnable for 2, an
     * ArrayList for 15, and the loader SwitchRunnable for 27.
     */
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        // Ids 1, 2 and 19 to 22 are handled by the if-chain, and every other id falls through to
        // the switch below.
        if (i == 1) {
            AboutUsFragment.showToggleDialog((AboutUsFragment) this.target);
        } else if (i != 2) {
            if (i == 19) {
                HighLightEditActivity editActivity = (HighLightEditActivity) this.target;
                // The edit button is re-enabled only when isReady accepts the activity and the
                // view is found.
                if (HighLightEditActivity.isReady(editActivity)) {
                    View view = editActivity.findViewById(com.onestory.storymaker.R.id.btnEdit);
                    if (view != null) {
                        view.setEnabled(true);
                    }
                }
            } else if (i == 20) {
                final EditActivityVideo editActivityVideo = (EditActivityVideo) this.target;
                if (EditActivityVideo.isReady(editActivityVideo)) {
                    View view2 = editActivityVideo.actionView;
                    if (view2 != null) {
                        view2.setEnabled(true);
                    }
                }
            } else if (i == 21) {
                final String tag = EraserActivity.TAG;
                // The fragment is looked up with its class name as tag; when it is absent, no task
                // starts.
                EraserFragment eraserFragment = (EraserFragment) ((EraserActivity) this.target).getSupportFragmentManager().findFragmentByTag(EraserFragment.class.getName());
                if (eraserFragment != null) {
                    new FloodFillTask(eraserFragment, 1).execute(new Void[0]);
                }
            } else if (i != 22) {
                switch (i) {
                    case 6:
                        ((BackgroundListFragment2) this.target).isClickBusy = false;
                        break;
                    case 7:
                        ((BackgroundListFragment3) this.target).isClickLocked = false;
                        break;
                    case 8:
                        BackgroundFragment backgroundFragment = (BackgroundFragment) this.target;
                        TabLayout tabLayout = backgroundFragment.tabLayout;
                        // The pager moves to its second page only when tabs exist and the pager
                        // already has a child at index 1; otherwise nothing changes.
                        if (tabLayout != null && tabLayout.getTabCount() > 0 && backgroundFragment.viewPager != null && backgroundFragment.viewPager.getChildAt(1) != null) {
                            backgroundFragment.viewPager.setCurrentItem(1);
                            break;
                        } else {
                            return;
                        }
                    case 15:
                        // 4 is View.INVISIBLE.
                        ViewVisibilityUtils.setViewsVisibility((ArrayList) this.target, 4);
                        return;
                    case 27:
                        SwitchRunnable senderRunnable = (SwitchRunnable) this.target;
                        try {
                            Activity gridActivity = ((FontListFragment3) senderRunnable.target).activity;
                            // Posted by case 28 on the UI thread; this target is that loader runnable,
                            // whose own target is the fragment. Orientation 1 (portrait) gets a
                            // two-row horizontal grid, any other a single-column vertical list, and
                            // the selection comes from ErrorReporter.selectedFontIndex.
                            FontListFragment3 listFragment3 = (FontListFragment3) senderRunnable.target;
                            GridLayoutManager horizontalLayoutManager = new GridLayoutManager(gridActivity, 2, 0, false);
                            Activity listActivity = listFragment3.activity;
                            GridLayoutManager verticalLayoutManager = new GridLayoutManager(listActivity, 1, 1, false);
                            // When the activity is gone, no layout manager is set, but the adapter
                            // selection below is still updated.
                            if (AppUtils.isActivityAlive(listFragment3.activity)) {
                                if (listFragment3.activity.getResources().getConfiguration().orientation == 1) {
                                    horizontalLayoutManager.setOrientation(0);
                                    listFragment3.recyclerView.setLayoutManager(horizontalLayoutManager);
                                } else {
                                    verticalLayoutManager.setOrientation(1);
                                    listFragment3.recyclerView.setLayoutManager(verticalLayoutManager);
                                }
                            }
                            MultiItemAdapter multiItemAdapter = listFragment3.adapter;
                            // The value -1 (NO_POSITION) set by case 28 is passed through
                            // unchanged when no font path matched.
                            multiItemAdapter.selectedPosition = ErrorReporter.selectedFontIndex;
                            multiItemAdapter.notifyDataSetChanged();
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    case 28:
                        FontListFragment3 fontFragment3 = (FontListFragment3) this.target;
                        try {
                            AssetManager assets = fontFragment3.activity.getApplicationContext().getAssets();
                            // A font that fails to load is skipped; the index of the one whose path
                            // equals fontPath is kept in ErrorReporter. The result goes to case 27.
                            String[] fontFiles = new String[0];
                            // If listing fails, the empty array remains, so the loop is skipped
                            // but the UI step still gets posted.
                            try {
                                fontFiles = assets.list("fonts");
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (fontFiles != null) {
                                // The index is reset before the loop so that an index from an
                                // earlier load does not survive a run in which no font matches.
                                ErrorReporter.selectedFontIndex = RecyclerView.NO_POSITION;
                                for (String fileName : fontFiles) {
                                    try {
                                        FontObj fontObj = new FontObj();
                                        fontObj.setTypeface(Typeface.createFromAsset(assets, "fonts/" + fileName));
                                        fontObj.setFontPath("fonts/" + fileName);
                                        fontFragment3.fontList.add(fontObj);
                                        // Fonts are appended to whatever the list already holds,
                                        // so the index is a position in the whole list: with 3
                                        // entries before and a match on the second file, it is 4.
                                        if (fontFragment3.fontPath.equals(fontObj.getFontPath())) {
                                            ErrorReporter.selectedFontIndex = fontFragment3.fontList.size() - 1;
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // When the activity is no longer alive, the loaded fonts stay in the
                            // list and no UI update is posted.
                            if (AppUtils.isActivityAlive(fontFragment3.activity)) {
                                fontFragment3.activity.runOnUiThread(new SwitchRunnable(this, 27));
                                return;
                            }
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                }
            } else {
                final String tag = EraserActivityVideo.TAG;
                // This mirrors id 21 for the video eraser, with EraserFragment2 and
                // PixelSelectTask.
                EraserFragment2 eraserFragment2 = (EraserFragment2) ((EraserActivityVideo) this.target).getSupportFragmentManager().findFragmentByTag(EraserFragment2.class.getName());
                if (eraserFragment2 != null) {
                    new PixelSelectTask(eraserFragment2, 1).execute(new Void[0]);
                }
            }
        } else {
            Runnable runnable = (Runnable) this.target;
            // 10 is Android's background thread priority; it applies to whichever thread runs
            // this, before the target runs there, and is not restored afterwards.
            android.os.Process.setThreadPriority(10);
            runnable.run();
        }
    }
}
