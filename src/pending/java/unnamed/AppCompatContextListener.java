/*
 * When the activity's context becomes available, calls delegate a(), then the saved-state
 * registry's a() with key "androidx:appcompat", then delegate d(), in that order.
 */
package unnamed;

import android.content.Context;

public final class AppCompatContextListener implements OnContextAvailableListener {
    public final AppCompatActivity activity;
    
    public AppCompatContextListener(final AppCompatActivity appCompatActivity) {
        super();
        this.activity = appCompatActivity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        final AppCompatActivity activity = this.activity;
        final AppCompatDelegate delegate = activity.getDelegate();
        delegate.a();
        activity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.d();
    }
}
