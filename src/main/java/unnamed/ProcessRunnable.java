package unnamed;

import com.video.ui.filtervideo.activity.TrimVideoActivity;

/** Kind 22: runs a VideoProcessor's export (on the processor's executor) for the filter screen. */
public final class ProcessRunnable implements Runnable {
    public final int kind;
    public final VideoProcessor processor;
    public final TrimVideoActivity activity;

    public ProcessRunnable(int kind, VideoProcessor processor, TrimVideoActivity activity) {
        this.kind = kind;
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void run() {
        processor.run();
    }
}
