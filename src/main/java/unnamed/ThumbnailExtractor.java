/*
 * Takes evenly spaced frames from a video file on a thread of its own and hands each, with its
 * index, to the thumbnail callback. start makes a new PreviewJob, stores it as the task's job and
 * gives that same object to the worker, so setting its cancelled flag stops the loop at the next
 * frame check.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Takes thumbCount frames, evenly spaced from startMs to endMs, of videoPath on a background
 * thread and gives each to generateListener; cancelling the job stops it between frames.
 */
public class ThumbnailExtractor extends PreviewTask {
    public String videoPath;
    public long startMs;
    public long endMs;
    public int thumbCount;
    public ThumbnailCallback generateListener;

    @Override
    public void start() {
        PreviewJob current = new PreviewJob();
        job = current;
        new Thread(() -> extract(current), "thumbnails").start();
    }

    public void extract(PreviewJob current) {
        if (videoPath == null || thumbCount <= 0) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The step is at least 1 ms, also for a range shorter than thumbCount or below zero: 0
            // to 10000 ms with 5 thumbs gives 2000, so frames at 0, 2000, 4000, 6000, 8000 ms.
            long step = Math.max(1L, (endMs - startMs) / thumbCount);
            for (int i = 0; i < thumbCount && !current.cancelled; i++) {
                // getFrameAtTime takes microseconds.
                long timeUs = (startMs + i * step) * 1000L;
                // CLOSEST_SYNC returns the nearest key frame, so a frame may lie a little off its
                // exact time.
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // Cancelled is checked again because decoding a frame can take a while.
                if (frame != null && generateListener != null && !current.cancelled) {
                    generateListener.onThumbnail(frame, i);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Released in finally so the retriever is freed after an error or a cancel as well.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
