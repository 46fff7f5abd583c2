package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.onestory.storymaker.R;
import com.video.ui.videcrop.VideoCropActivity;

import java.io.File;

/**
 * Buttons of the video crop screen. Kind 0 plays or pauses, 1 (back) and 2 (cancel) leave
 * without a result, 3 (save) crops the video to the chosen window into outputPath: the command
 * runs in the background, its progress goes to VideoCropActivity.updateProgress and its return
 * code to ActionHandler.onComplete, which answers the caller with "crop_screen".
 */
public final class CropClickListener implements View.OnClickListener {
    public final VideoCropActivity activity;
    public final int kind;

    public CropClickListener(VideoCropActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.togglePlayPause();
                // Only a tap that plays (paused: the player was paused) starts the ticks, as they resume a paused player.
                if (activity.paused) activity.scheduleProgressUpdate();
                return;
            case 1:
            case 2:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            default:
                startCrop();
        }
    }

    public void startCrop() {
        if (activity.inputPath == null || activity.outputPath == null || activity.cropView == null) {
            return;
        }
        Rect window = activity.cropView.getCropRect();
        if (window.width() < 2 || window.height() < 2) {
            Toast.makeText(activity, R.string.err_process_video, Toast.LENGTH_SHORT).show();
            return;
        }
        // Playback stops while the crop runs; done and play are enabled again when it ends.
        activity.stopped = true;
        PlayerHolder.getInstance().pausePlayer();
        if (activity.doneButton != null) {
            activity.doneButton.setEnabled(false);
        }
        if (activity.playPauseButton != null) {
            activity.playPauseButton.setEnabled(false);
        }
        if (activity.cropProgressView != null) {
            activity.cropProgressView.setVisibility(View.VISIBLE);
            activity.cropProgressView.setText("0%");
        }
        File output = new File(activity.outputPath.replace("file://", ""));
        if (output.getParentFile() != null) {
            output.getParentFile().mkdirs();
        }
        String[] command = {"-y", "-i", activity.inputPath.replace("file://", ""),
                "-vf", "crop=" + window.width() + ":" + window.height() + ":" + window.left + ":" + window.top,
                "-c:a", "copy", output.getAbsolutePath()};
        FFmpeg.enableStatisticsCallback(statistics -> {
            long duration = activity.durationMillis;
            if (duration > 0) {
                int percent = (int) Math.min(99, statistics.getTime() * 100L / duration);
                activity.runOnUiThread(() -> VideoCropActivity.updateProgress(activity, percent));
            }
        });
        FFmpeg.executeAsync(command, (executionId, returnCode) -> activity.runOnUiThread(() -> {
            if (returnCode != FFmpeg.RETURN_CODE_SUCCESS) {
                // A failed crop leaves the screen usable again.
                activity.stopped = false;
                if (activity.doneButton != null) {
                    activity.doneButton.setEnabled(true);
                }
                if (activity.playPauseButton != null) {
                    activity.playPauseButton.setEnabled(true);
                }
                if (returnCode != FFmpeg.RETURN_CODE_CANCEL) {
                    Toast.makeText(activity, R.string.err_process_video, Toast.LENGTH_SHORT).show();
                }
            }
            new ActionHandler(activity, 0).onComplete(returnCode);
        }));
    }
}
