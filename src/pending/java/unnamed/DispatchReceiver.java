/*
 * One BroadcastReceiver type serves several listeners. The constructor stores a target and a kind,
 * and onReceive casts the target to the type that kind expects, then forwards the broadcast. Kinds
 * 1 and 2 ignore a null intent, and kind 2 acts only on the connectivity-change action. Kind 3
 * acts only when the connection state has actually changed, and kinds above 3 hand work to
 * ConnectivityWorker's shared executor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DispatchReceiver extends BroadcastReceiver {

    public final int kind;
    public final Object target;

    public DispatchReceiver(Object listener, int type) {
        this.target = listener;
        this.kind = type;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                ((ConnectivityListener) this.target).handleBroadcast();
                break;
            case 1:
                if (intent != null) {
                    ((IntentListener) this.target).onIntent(intent);
                }
                break;
            case 2:
                if (intent != null) {
                    String action = intent.getAction();
                    if (action != null && action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                        LoggerService2.get().debug(NetworkMonitor.TAG, "Network broadcast received");
                        ((NetworkMonitor) this.target).setState(((NetworkMonitor) this.target).readNetworkState());
                    }
                }
                break;
            case 3:
                NetworkWorker worker = (NetworkWorker) this.target;
                boolean connected = ActivityUtils.isConnected(context, worker.connectivityService);
                // Repeated broadcasts with an unchanged state are ignored. The flag is updated
                // before the task is posted, so the posted task reads the new value.
                if (worker.isConnected != connected) {
                    worker.isConnected = connected;
                    AnimationBase.update();
                    worker.handler.post(new TaskRunnable3(worker, 0));
                }
                break;

            default:
                ConnectivityWorker worker2 = (ConnectivityWorker) this.target;
                worker2.getClass();
                ConnectivityTask task = new ConnectivityTask(worker2, 2);
                // Runs the task on the shared executor rather than on the receiver's thread.
                ConnectivityWorker.executor.execute(task);
        }
    }
}
