package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.video.ui.filtervideo.activity.TrimVideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.concurrent.Callable;

/**
 * Two jobs of the filter screen. As a VideoProcessor's listener (path = the export, extra = the
 * source) it reports the export: when done the screen answers RESULT_OK with "selected_video" and
 * goes on to TrimVideoActivity.startVideoTranscode. As a Callable (path = a video, extra = a
 * folder) it writes a fresh copy of the video's tracks into the folder and returns the copy's path.
 */
public final class VideoTaskCallback implements Callable<String> {
    public final TrimVideoActivity activity;
    public final String path;
    public final String extra;

    public VideoTaskCallback(TrimVideoActivity activity, String path, String extra) {
        this.activity = activity;
        this.path = path;
        this.extra = extra;
    }

    public void onCompleted() {
        activity.runOnUiThread(() -> {
            ProgressDialogUtils.dismiss();
            Intent data = new Intent();
            data.putExtra("selected_video", path);
            activity.setResult(Activity.RESULT_OK, data);
            TrimVideoActivity.startVideoTranscode(activity, path);
        });
    }

    public void onFailed(Exception exception) {
        exception.printStackTrace();
        activity.runOnUiThread(() -> {
            ProgressDialogUtils.dismiss();
            activity.showMessage(activity.getString(com.onestory.storymaker.R.string.err_process_video));
        });
    }

    @Override
    public String call() throws Exception {
        File folder = new File(extra);
        folder.mkdirs();
        File target = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
        Movie movie = MovieCreator.build(path);
        try {
            Container container = new DefaultMp4Builder().build(movie);
            try (FileOutputStream out = new FileOutputStream(target); FileChannel channel = out.getChannel()) {
                container.writeContainer(channel);
            }
        } finally {
            for (Track track : movie.getTracks()) {
                track.close();
            }
        }
        return target.getAbsolutePath();
    }
}
