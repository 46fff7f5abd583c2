package unnamed;

import com.video.ui.videcrop.VideoCropActivity;

/**
 * Kind 25: the crop screen's progress tick, which schedules the next tick while the video plays.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 25) {
            VideoCropActivity activity = (VideoCropActivity) target;
            // A paused player ends the ticks; scrubbing or play starts them again.
            if (!activity.isFinishing() && !activity.stopped && PlayerHolder.getInstance().player != null
                    && PlayerHolder.getInstance().player.isPlaying()) {
                activity.scheduleProgressUpdate();
            }
        }
    }
}
