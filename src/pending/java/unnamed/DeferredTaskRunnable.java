package unnamed;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.CrashlyticsWorker;

public final class DeferredTaskRunnable implements Runnable {
    public final int kind;

    public DeferredTaskRunnable(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 and 1 each run their own task; any other value runs the
        // DebouncingOnClickListener task.
        switch (this.kind) {
            case 0:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
            case 1:
                CrashlyticsWorker.f();
                return;
            default:
                DebouncingOnClickListener.a();
                return;
        }
    }
}
