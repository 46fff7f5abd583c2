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
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.core.pojo.FontObj;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.image.ui.eraser.EraserActivity;
import com.optimumbrew.audiopicker.ui.activity.ObAudioPickerMainActivity;
import com.video.ui.activity.EditActivityVideo;
import com.video.ui.eraser.EraserActivityVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

/**
 * One Runnable that picks its job by taskId. The target must have the type that id casts it to, or
 * run() throws ClassCastException.
 */
public final class SwitchRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        if (i == 0) {
            VideoSaveFragment videoSaveFragment = (VideoSaveFragment) this.target;
            if (PlayerHolder.getInstance().player != null) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 24) {
                    // Milliseconds to whole seconds, e.g. 125400 ms gives 125. From API 24 a value
                    // outside the int range throws ArithmeticException; below that the cast
                    // truncates it.
                    long currentPosition = PlayerHolder.getInstance().player.getCurrentPosition() / 1000;
                    int positionSeconds = (int) currentPosition;
                    if (currentPosition != positionSeconds) {
                        throw new ArithmeticException();
                    }
                    videoSaveFragment.mCurrentPosition = positionSeconds;
                } else {
                    videoSaveFragment.mCurrentPosition = (int) (PlayerHolder.getInstance().player.getCurrentPosition() / 1000);
                }
                VideoSaveFragment._access$2200(videoSaveFragment, videoSaveFragment.mCurrentPosition);
                videoSaveFragment.sbPlayTime.setProgress(videoSaveFragment.mCurrentPosition);
            }
            // Reposts itself with no delay on every pass, with or without a player, so the update
            // keeps running until the callback is removed from mHandler.
            videoSaveFragment.mHandler.postDelayed(videoSaveFragment.runnable, 0L);
        } else if (i == 1) {
            AboutUsFragment.showToggleDialog((AboutUsFragment) this.target);
        } else if (i != 2) {
            if (i == 3) {
                TaskQueueWorker taskQueueWorker = (TaskQueueWorker) this.target;
                // This loop has no exit. An interrupt only restores the thread's interrupt flag,
                // and the next remove() follows.
                while (true) {
                    try {
                        taskQueueWorker.process((QueuedTask) taskQueueWorker.queue.remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            } else if (i == 18) {
                StatefulView statefulView = (StatefulView) this.target;
                // Cleared before the state refresh, so the view sees no pending callback during
                // drawableStateChanged().
                statefulView.pendingRunnable = null;
                statefulView.drawableStateChanged();
            } else if (i == 19) {
                HighLightEditActivity editActivity = (HighLightEditActivity) this.target;
                // The action view is re-enabled only once the activity is ready; a null view is
                // skipped.
                if (HighLightEditActivity.isReady(editActivity)) {
                    View view = editActivity.actionView;
                    if (view != null) {
                        view.setEnabled(true);
                    }
                }
            } else if (i == 20) {
                final EditActivityVideo editActivityVideo = (EditActivityVideo) this.target;
                // Same rule as case 19, for the video editor.
                if (EditActivityVideo.isReady(editActivityVideo)) {
                    View view2 = editActivityVideo.actionView;
                    if (view2 != null) {
                        view2.setEnabled(true);
                    }
                }
            } else if (i == 21) {
                final String tag = EraserActivity.TAG;
                // The fragment is found by its class name as tag. If it is not attached, nothing
                // runs.
                EraserFragment eraserFragment = (EraserFragment) ((EraserActivity) this.target).getSupportFragmentManager().findFragmentByTag(EraserFragment.class.getName());
                if (eraserFragment != null) {
                    new FloodFillTask(eraserFragment, 1).execute(new Void[0]);
                }
            } else if (i != 22) {
                switch (i) {
                    case 4:
                        AudioChooserTask audioChooserTask = (AudioChooserTask) this.target;
                        AudioChooserCallback audioCallback = audioChooserTask.callback;
                        List audioList = audioChooserTask.audios;
                        MyMusicAudioFragment myMusicAudioFragment = (MyMusicAudioFragment) audioCallback;
                        try {
                            // Only the first chosen audio is used; an empty list does nothing.
                            if (audioList.size() != 0) {
                                ChosenAudio chosenAudio = (ChosenAudio) audioList.get(0);
                                String displayName = chosenAudio.displayName;
                                long duration = chosenAudio.duration;
                                AnimationBase.trace();
                                String durationText = ActivityUtils.formatDuration(duration);
                                String originalPath = chosenAudio.originalPath;
                                String originUri = chosenAudio.originUri;
                                Log.i("ObMyMusicAudioFragment", "onAudiosChosen: originUri: " + originUri);
                                Log.i("ObMyMusicAudioFragment", "onAudiosChosen: mimeType: " + chosenAudio.mimeType);
                                String extension = chosenAudio.extension;
                                if (extension == null) {
                                    // Falls back to the extension from the path when the chooser
                                    // gave none.
                                    extension = ActivityUtils.getExtension(originalPath);
                                }
                                // Set before the extension check, so it is stored even when a null
                                // or empty extension ends the handling with no further action.
                                myMusicAudioFragment.selectedPath = originalPath;
                                Log.i("ObMyMusicAudioFragment", "onAudiosChosen() original path:" + originalPath);
                                Log.i("ObMyMusicAudioFragment", "onAudiosChosen()  display name:" + displayName);
                                Log.i("ObMyMusicAudioFragment", "onAudiosChosen() time: " + durationText);
                                if (extension != null && !extension.isEmpty()) {
                                    Log.i("ObMyMusicAudioFragment", "onAudiosChosen() extention ".concat(extension));
                                    // With the restriction on, files outside the listed formats
                                    // are deleted and reported. amr, aac and wav go through
                                    // conversion, and the other listed formats open directly.
                                    // Without the restriction, every file opens as is.
                                    if (AudioPickerConfig.getInstance().restrictFormats) {
                                        if (!extension.equalsIgnoreCase("mp3") && !extension.equalsIgnoreCase("ogg")
                                                && !extension.equalsIgnoreCase("aac") && !extension.equalsIgnoreCase("wav")
                                                && !extension.equalsIgnoreCase("amr") && !extension.equalsIgnoreCase(".mpeg")) {
                                            // Unsupported format: drop the file and tell the user.
                                            ActivityUtils.deleteFile(myMusicAudioFragment.selectedPath);
                                            if (ActivityUtils.isActivitySafe(myMusicAudioFragment.activity) && myMusicAudioFragment.isAdded()) {
                                                String errorMessage = myMusicAudioFragment.getString(AudioPickerStrings.obaudiopicker_err_select_file);
                                                if (errorMessage != null) {
                                                    try {
                                                        if (!errorMessage.isEmpty() && ActivityUtils.isActivitySafe(myMusicAudioFragment.activity) && myMusicAudioFragment.isAdded()) {
                                                            Activity pickerActivity = myMusicAudioFragment.activity;
                                                            if (pickerActivity instanceof ObAudioPickerMainActivity) {
                                                                ((ObAudioPickerMainActivity) pickerActivity).showMessage(errorMessage);
                                                            }
                                                        }
                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        } else if (!extension.equalsIgnoreCase("amr") && !extension.equalsIgnoreCase("aac")
                                                && !extension.equalsIgnoreCase("wav")) {
                                            myMusicAudioFragment.openAudio(Uri.parse(originUri), originalPath, displayName, durationText);
                                        } else {
                                            myMusicAudioFragment.convertAudio(Uri.parse(originUri), originalPath, displayName, durationText);
                                        }
                                    } else {
                                        myMusicAudioFragment.openAudio(Uri.parse(originUri), originalPath, displayName, durationText);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        return;
                    case 5:
                        // One step of list auto-scrolling; reschedules itself while scrolling goes on.
                        ListAutoScroller listAutoScroller = (ListAutoScroller) this.target;
                        if (listAutoScroller.animating) {
                            boolean needsReset = listAutoScroller.needsReset;
                            ScrollRamp scrollRamp = listAutoScroller.scroller;
                            if (needsReset) {
                                listAutoScroller.needsReset = false;
                                // A reset restarts the ramp. A stopTime of -1 marks it as not
                                // stopping, and deltaTime starts at the start time so the first
                                // step is measured from now.
                                long startTime = scrollRamp.startTime = AnimationUtils.currentAnimationTimeMillis();
                                scrollRamp.stopTime = -1L;
                                scrollRamp.deltaTime = startTime;
                                scrollRamp.stopValue = 0.5f;
                            }
                            // Stops once the ramp-down after a stop has fully elapsed, or when the
                            // scroller should no longer animate.
                            if ((scrollRamp.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollRamp.stopTime + scrollRamp.rampDownDuration) || !listAutoScroller.shouldAnimate()) {
                                listAutoScroller.animating = false;
                            } else {
                                boolean needsCancel = listAutoScroller.needsCancel;
                                View targetView = listAutoScroller.target;
                                if (needsCancel) {
                                    listAutoScroller.needsCancel = false;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    // Action 3 is MotionEvent.ACTION_CANCEL. It makes the target
                                    // drop its current touch gesture before scrolling takes over;
                                    // the event is recycled after use.
                                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                    targetView.onTouchEvent(cancelEvent);
                                    cancelEvent.recycle();
                                }
                                // A deltaTime of 0 means the ramp was never started.
                                if (scrollRamp.deltaTime == 0) {
                                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                                }
                                long now = AnimationUtils.currentAnimationTimeMillis();
                                float value = scrollRamp.valueAt(now);
                                long elapsed = now - scrollRamp.deltaTime;
                                scrollRamp.deltaTime = now;
                                // 4v - 4v² is 0 at v=0 and v=1 and peaks at 1 when v=0.5. Example:
                                // v=0.5, 16 ms elapsed and velocityY 2 give a 32 px step.
                                int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scrollRamp.velocityY);
                                listAutoScroller.listView.scrollListBy(delta);
                                WeakHashMap animatorMap = ViewCompatHelper.animatorMap;
                                // Runs again on the next animation frame; only the stop check
                                // above ends the loop.
                                targetView.postOnAnimation(this);
                            }
                        }
                        return;
                    case 6:
                        ((BackgroundListFragment2) this.target).isClickBusy = false;
                        break;
                    case 7:
                        ((BackgroundListFragment3) this.target).isClickLocked = false;
                        break;
                    case 8:
                        BackgroundFragment backgroundFragment = (BackgroundFragment) this.target;
                        TabLayout tabLayout = backgroundFragment.tabLayout;
                        // Moves to the second page only when tabs exist and the pager already has
                        // a second child view.
                        if (tabLayout != null && tabLayout.getTabCount() > 0 && backgroundFragment.viewPager != null && backgroundFragment.viewPager.getChildAt(1) != null) {
                            backgroundFragment.viewPager.setCurrentItem(1);
                            break;
                        } else {
                            return;
                        }
                    case 9:
                        PendingCall pendingCall = (PendingCall) this.target;
                        pendingCall.receiver.dispatch(pendingCall.source, pendingCall.payload, pendingCall.extra);
                        return;
                    case 10:
                        // Checks that the microphone delivers data before the bounds animation starts.
                        AnimationController animationController = (AnimationController) this.target;
                        // State 3 is set before the microphone probe and becomes 1 if no audio can
                        // be read.
                        animationController.state = 3;
                        // 44100 Hz, mono input (16) and 16-bit PCM (2). The recorder gets 100
                        // times the minimum buffer, while the read asks for one minimum-sized
                        // chunk.
                        int minBufferSize = AudioRecord.getMinBufferSize(44100, 16, 2);
                        AudioRecord audioRecord = new AudioRecord(0, 44100, 16, 2, minBufferSize * 100);
                        short[] samples = new short[minBufferSize];
                        boolean started = true;
                        boolean recorded = false;
                        try {
                            audioRecord.startRecording();
                        } catch (Exception e) {
                            audioRecord.release();
                            started = false;
                        }
                        if (started) {
                            // 3 is AudioRecord.RECORDSTATE_RECORDING. Every path releases the
                            // recorder, and only a read that returns samples counts as success.
                            if (audioRecord.getRecordingState() != 3) {
                                audioRecord.stop();
                                audioRecord.release();
                            } else if (audioRecord.read(samples, 0, minBufferSize) > 0) {
                                audioRecord.stop();
                                audioRecord.release();
                                recorded = true;
                            } else {
                                audioRecord.stop();
                                audioRecord.release();
                            }
                        }
                        if (!recorded) {
                            animationController.state = 1;
                            // With a listener, failure ends here. Without one, the bounds
                            // animation below still runs.
                            if (animationController.listener != null) {
                                ((TintHolder) animationController.listener).onRecordUnavailable();
                                return;
                            }
                        }
                        float left = animationController.left;
                        float right = left + animationController.width;
                        float bottom = animationController.bottom;
                        // Passed as left, right, bottom, top; the top edge is bottom minus height.
                        animationController.animateBounds(left, right, bottom, bottom - animationController.height);
                        return;
                    case 11:
                        try {
                            // Only two known exceptions are swallowed, matched by exact message
                            // text. Any other exception, or a changed message, is rethrown.
                            ComponentActivity.access$001((ComponentActivity) this.target);
                            return;
                        } catch (IllegalStateException e) {
                            if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                                throw e;
                            }
                            return;
                        } catch (NullPointerException e) {
                            if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                                throw e;
                            }
                            return;
                        }
                    case 12:
                        // Waits for the delay the runner reports until it reports -1.
                        while (true) {
                            // Returns -1 when nothing is left, otherwise the nanoseconds to wait
                            // before the next call.
                            long delay = ((DelayedTaskRunner) this.target).runDueTasks(System.nanoTime());
                            if (delay == -1) {
                                return;
                            }
                            if (delay > 0) {
                                // Splits nanoseconds for Object.wait, e.g. 2,500,000 ns gives 2 ms
                                // plus 500,000 ns. The wait must hold the runner's monitor, hence
                                // the synchronized block. A delay of 0 loops again at once, and an
                                // interrupt just ends the wait early.
                                long millis = delay / 1000000;
                                long nanos = delay - (1000000 * millis);
                                DelayedTaskRunner taskRunner = (DelayedTaskRunner) this.target;
                                synchronized (taskRunner) {
                                    try {
                                        ((DelayedTaskRunner) this.target).wait(millis, (int) nanos);
                                    } catch (InterruptedException ignored) {
                                    }
                                }
                            }
                        }
                    case 13:
                        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                        String delegateClassName = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                        // Without a delegate class name, the work ends as a failure.
                        if (TextUtils.isEmpty(delegateClassName)) {
                            LogRegistry.get().error(ConstraintTrackingWorker.g, "No worker to delegate to.");
                            FailureResult failureResult = new FailureResult();
                            constraintTrackingWorker.d.i(failureResult);
                            return;
                        }
                        constraintTrackingWorker.f = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), delegateClassName, constraintTrackingWorker.a);
                        // A null delegate also ends in failure.
                        if (constraintTrackingWorker.f == null) {
                            LogRegistry.get().debug(ConstraintTrackingWorker.g, "No worker to delegate to.");
                            FailureResult failureResult2 = new FailureResult();
                            constraintTrackingWorker.d.i(failureResult2);
                            return;
                        }
                        // The work spec is looked up by this worker's id; if it is missing, the
                        // result is failure.
                        WorkSpec workSpec = WorkManagerHelper.getInstance(constraintTrackingWorker.getApplicationContext()).workDatabase.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
                        if (workSpec == null) {
                            FailureResult failureResult3 = new FailureResult();
                            constraintTrackingWorker.d.i(failureResult3);
                            return;
                        }
                        WorkConstraintsTracker workConstraintsTracker = new WorkConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                        workConstraintsTracker.replace(Collections.singletonList(workSpec));
                        // Unmet constraints give a retry, not a failure.
                        if (!workConstraintsTracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                            LogRegistry.get().debug(ConstraintTrackingWorker.g, StringUtils.concat("Constraints not met for delegate ", delegateClassName, ". Requesting retry."));
                            RetryAction retryAction = new RetryAction();
                            constraintTrackingWorker.d.i(retryAction);
                            return;
                        }
                        LogRegistry.get().debug(ConstraintTrackingWorker.g, StringUtils.concat("Constraints met for delegate ", delegateClassName));
                        try {
                            ListenableFuture startWork = constraintTrackingWorker.f.startWork();
                            // Once the delegate's future completes, a listener on the background
                            // executor hands its result on.
                            startWork.addListener(new ResultPoster(7, constraintTrackingWorker, startWork), constraintTrackingWorker.getBackgroundExecutor());
                            return;
                        } catch (Throwable e) {
                            LogRegistry logger = LogRegistry.get();
                            String tag = ConstraintTrackingWorker.g;
                            logger.debug(tag, StringUtils.concat("Delegated worker ", delegateClassName, " threw exception in startWork."), e);
                            // When the delegate throws, flag c read under lock b decides between
                            // retry and failure.
                            synchronized (constraintTrackingWorker.b) {
                                if (constraintTrackingWorker.c) {
                                    LogRegistry.get().debug(tag, "Constraints were unmet, Retrying.");
                                    RetryAction retryAction2 = new RetryAction();
                                    constraintTrackingWorker.d.i(retryAction2);
                                } else {
                                    FailureResult failureResult4 = new FailureResult();
                                    constraintTrackingWorker.d.i(failureResult4);
                                }
                            }
                            return;
                        }
                    case 14:
                        ViewTransitionEnder transitionEnder = (ViewTransitionEnder) this.target;
                        // The transition is ended before the listener is told it is complete.
                        transitionEnder.container.endViewTransition(transitionEnder.view);
                        transitionEnder.listener.onComplete();
                        return;
                    case 15:
                        ViewVisibilityUtils.setViewsVisibility((ArrayList) this.target, 4);
                        return;
                    case 16:
                        androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.target;
                        dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                        return;
                    case 17:
                        ToggleDrawable toggleDrawable = (ToggleDrawable) this.target;
                        toggleDrawable.setActive(true);
                        // Redraws after the state change.
                        toggleDrawable.invalidateSelf();
                        return;
                    case 23:
                        AnimatorTask animatorTask = (AnimatorTask) this.target;
                        int animatorState = animatorTask.state;
                        ValueAnimator valueAnimator = animatorTask.animator;
                        // State 1 cancels the running animator first and state 2 fades from where
                        // it is. Any other state is left alone.
                        if (animatorState != 1) {
                            if (animatorState != 2) {
                                return;
                            }
                        } else {
                            valueAnimator.cancel();
                        }
                        animatorTask.state = 3;
                        // Animates from the current value to 0 over 500 ms; the current animated
                        // value must be a Float.
                        valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                        valueAnimator.setDuration(500);
                        valueAnimator.start();
                        return;
                    case 24:
                        final DispatchTask dispatchTask = (DispatchTask) this.target;
                        EventDispatcher eventDispatcher = dispatchTask.dispatcher;
                        List responses = dispatchTask.results;
                        ResultFragment resultFragment = (ResultFragment) eventDispatcher.owner;
                        try {
                            String tag = ResultFragment.TAG;
                            responses.size();
                            ErrorReporter.trace();
                            // Results reach the UI thread only while the activity is valid and the
                            // fragment is added; otherwise they are dropped.
                            if (ActivityUtils.isValidActivity(resultFragment.activity) && resultFragment.isAdded()) {
                                resultFragment.activity.runOnUiThread(new BackgroundTask3(3, eventDispatcher, responses));
                            }
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    case 25:
                        // Posted by case 26 on the UI thread. This target is that loader runnable,
                        // and its own target is the fragment.
                        SwitchRunnable callerRunnable = (SwitchRunnable) this.target;
                        try {
                            Activity gridActivity = ((FontListFragment2) callerRunnable.target).activity;
                            FontListFragment2 listFragment2 = (FontListFragment2) callerRunnable.target;
                            GridLayoutManager horizontalLayoutManager = new GridLayoutManager(gridActivity, 2, 0, false);
                            Activity listActivity = listFragment2.activity;
                            GridLayoutManager verticalLayoutManager = new GridLayoutManager(listActivity, 1, 1, false);
                            if (AppUtils.isActivityAlive(listFragment2.activity)) {
                                // Orientation 1 is portrait and gets a two-row horizontal grid;
                                // any other orientation gets a single-column vertical list. An
                                // invalid context keeps the current layout manager.
                                if (listFragment2.activity.getResources().getConfiguration().orientation == 1) {
                                    horizontalLayoutManager.setOrientation(0);
                                    listFragment2.recyclerView.setLayoutManager(horizontalLayoutManager);
                                } else {
                                    verticalLayoutManager.setOrientation(1);
                                    listFragment2.recyclerView.setLayoutManager(verticalLayoutManager);
                                }
                            }
                            MultiItemAdapter multiItemAdapter = listFragment2.adapter;
                            // Selection comes from the static index set while the fonts loaded.
                            multiItemAdapter.selectedPosition = AppSettings.selectedFontIndex;
                            multiItemAdapter.notifyDataSetChanged();
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    case 26:
                        FontListFragment2 fontFragment2 = (FontListFragment2) this.target;
                        try {
                            AssetManager assets = fontFragment2.activity.getApplicationContext().getAssets();
                            // If listing fails, the empty array leaves the font list unchanged.
                            String[] fontFiles = new String[0];
                            try {
                                fontFiles = assets.list("fonts");
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (fontFiles != null) {
                                // A font that fails to load is skipped and the rest still load.
                                // The index is taken from the list size after each add, so it
                                // matches the font's position. If no path matches, the index keeps
                                // its earlier value.
                                for (String fileName : fontFiles) {
                                    try {
                                        FontObj fontObj = new FontObj();
                                        fontObj.setTypeface(Typeface.createFromAsset(assets, "fonts/" + fileName));
                                        fontObj.setFontPath("fonts/" + fileName);
                                        fontFragment2.fontList.add(fontObj);
                                        if (fontFragment2.fontPath.equals(fontObj.getFontPath())) {
                                            AppSettings.selectedFontIndex = fontFragment2.fontList.size() - 1;
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (AppUtils.isActivityAlive(fontFragment2.activity)) {
                                // Passes this loader as the target, since case 25 reads the
                                // fragment from it.
                                fontFragment2.activity.runOnUiThread(new SwitchRunnable(this, 25));
                                return;
                            }
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    case 27:
                        SwitchRunnable senderRunnable = (SwitchRunnable) this.target;
                        try {
                            Activity gridActivity = ((FontListFragment3) senderRunnable.target).activity;
                            // Same as case 25, for FontListFragment3, with the index kept in
                            // ErrorReporter.
                            FontListFragment3 listFragment3 = (FontListFragment3) senderRunnable.target;
                            GridLayoutManager horizontalLayoutManager = new GridLayoutManager(gridActivity, 2, 0, false);
                            Activity listActivity = listFragment3.activity;
                            GridLayoutManager verticalLayoutManager = new GridLayoutManager(listActivity, 1, 1, false);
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
                            // Same loading rules as case 26; the result goes to case 27.
                            String[] fontFiles = new String[0];
                            try {
                                fontFiles = assets.list("fonts");
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (fontFiles != null) {
                                for (String fileName : fontFiles) {
                                    try {
                                        FontObj fontObj = new FontObj();
                                        fontObj.setTypeface(Typeface.createFromAsset(assets, "fonts/" + fileName));
                                        fontObj.setFontPath("fonts/" + fileName);
                                        fontFragment3.fontList.add(fontObj);
                                        if (fontFragment3.fontPath.equals(fontObj.getFontPath())) {
                                            ErrorReporter.selectedFontIndex = fontFragment3.fontList.size() - 1;
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (AppUtils.isActivityAlive(fontFragment3.activity)) {
                                fontFragment3.activity.runOnUiThread(new SwitchRunnable(this, 27));
                                return;
                            }
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    default:
                        ((androidx.fragment.app.f) this.target).d();
                        return;
                }
            } else {
                final String tag = EraserActivityVideo.TAG;
                // Same lookup as case 21, for the video eraser.
                EraserFragment2 eraserFragment2 = (EraserFragment2) ((EraserActivityVideo) this.target).getSupportFragmentManager().findFragmentByTag(EraserFragment2.class.getName());
                if (eraserFragment2 != null) {
                    new PixelSelectTask(eraserFragment2, 1).execute(new Void[0]);
                }
            }
        } else {
            Runnable runnable = (Runnable) this.target;
            // 10 is Process.THREAD_PRIORITY_BACKGROUND. The priority stays on this thread after
            // the wrapped runnable returns.
            android.os.Process.setThreadPriority(10);
            runnable.run();
        }
    }
}
