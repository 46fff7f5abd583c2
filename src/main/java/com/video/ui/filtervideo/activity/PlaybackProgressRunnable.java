/*
 * Keeps the trim screen's playback clock in step with the video. On each pass it reads the player
 * position, and once the position reaches the trim end it restarts the trim animation from there.
 * It then writes the whole seconds into the activity's currentSecond, time label and seek bar, and
 * posts itself again on the activity's handler.
 */
package com.video.ui.filtervideo.activity;

import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.os.Build;

public final class PlaybackProgressRunnable implements Runnable {

    public final TrimVideoActivity activity;

    public PlaybackProgressRunnable( TrimVideoActivity trimVideoActivity) {
        activity = trimVideoActivity;
    }

    @Override
    public final void run() {

        int currentPosition = activity.mediaPlayer.getCurrentPosition();
        // Past the trim end, startTrimAnimation gets a zero duration, because it clamps
        // trimDurationMs minus position at 0. For example, position 10200 against 10000 gives
        // max(0, -200) = 0.
        if (currentPosition >= activity.trimDurationMs) {
            activity.mediaPlayer.seekTo(currentPosition);
            // The running animator is cancelled before startTrimAnimation replaces the field, so
            // two animators never drive the view at once.
            ValueAnimator animator = activity.trimAnimator;
            if (animator != null && animator.isRunning()) {
                activity.trimAnimator.cancel();
            }
            activity.startTrimAnimation();
        }
        MediaPlayer mediaPlayer = activity.mediaPlayer;
        if (mediaPlayer != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                // Milliseconds are truncated to whole seconds, so 65432 ms becomes 65. The seek
                // bar's progress is counted in these seconds.
                long seconds = mediaPlayer.getCurrentPosition() / 1000;
                int intSeconds = (int) seconds;
                if (seconds != intSeconds) {
                    throw new ArithmeticException();
                }
                activity.currentSecond = intSeconds;
            } else {
                activity.currentSecond = mediaPlayer.getCurrentPosition() / 1000;
            }
            activity.updatePlayTime(activity.currentSecond);
            activity.sbPlayTime.setProgress(activity.currentSecond);
        }
        // With no delay, the runnable runs again on each turn of the handler's looper. It stops
        // only when its callbacks are removed: startPlayback and onResume remove it before
        // reposting, and onDestroy clears the handler.
        activity.handler.postDelayed(activity.progressUpdater, 0);
    }

}
