package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts down an interstitial timer in steps. Message 1 checks the time left: once it has run
 * out the ad is shown or the screen goes ahead, otherwise the check comes again after a step.
 */
public final class TimerHandler extends Handler {
    public final InterstitialTimer timer;

    public TimerHandler(InterstitialTimer timer) {
        super(Looper.getMainLooper());
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 1) {
            return;
        }
        long left = timer.lastShowTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            timer.showAdOrProceed();
        } else {
            sendMessageDelayed(obtainMessage(1), Math.min(left, timer.stepMillis));
        }
    }
}
