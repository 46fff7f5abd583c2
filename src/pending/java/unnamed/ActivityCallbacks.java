/*
 * On each activity creation, passes the activity to ActivityInjector.injectIfNeeded.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCallbacks extends LifecycleCallbacksAdapter {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        int flag = InjectionState.flag;
        ActivityInjector.injectIfNeeded(activity);
    }
}
