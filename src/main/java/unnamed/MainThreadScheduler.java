package unnamed;

import android.os.Handler;

/** Runs work on the looper of handler (the main thread for SchedulersHolder.mainThread). */
public final class MainThreadScheduler extends TaskScheduler {
    public final Handler handler;

    public MainThreadScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Subscription schedule(Runnable run) {
        handler.post(run);
        return () -> handler.removeCallbacks(run);
    }
}
