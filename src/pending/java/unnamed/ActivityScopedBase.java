/*
 * Abstract base that stores an AppCompatHostActivity as both its activity and its context, and
 * creates a Handler, bound to the constructing thread's Looper, and a PlainFragment at
 * construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public abstract class ActivityScopedBase extends HostContainer {
    public final Context context;
    public final Handler handler;
    public final Activity activity;
    public final PlainFragment dispatcher;

    public ActivityScopedBase(AppCompatHostActivity appCompatHostActivity) {
        super();
        this.dispatcher = new PlainFragment();
        this.handler = new Handler();
        this.activity = appCompatHostActivity;
        this.context = appCompatHostActivity;

    }
}
