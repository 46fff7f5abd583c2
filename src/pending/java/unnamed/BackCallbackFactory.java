/*
 * Singleton factory that checks the four back-gesture callbacks are non-null and wraps them in a
 * BackCallbackImpl, which is an OnBackInvokedCallback.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {
    public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

    /**
     * A null argument fails at its own check, which names the parameter, before any object is
     * created.
     */
    public final OnBackInvokedCallback create(ThrowableCallback onBackStarted, ThrowableCallback onBackProgressed, ValueProvider onBackInvoked, ValueProvider onBackCancelled) {
        Preconditions.checkNotNull(onBackStarted, "onBackStarted");
        Preconditions.checkNotNull(onBackProgressed, "onBackProgressed");
        Preconditions.checkNotNull(onBackInvoked, "onBackInvoked");
        Preconditions.checkNotNull(onBackCancelled, "onBackCancelled");
        return new BackCallbackImpl(onBackStarted, onBackProgressed, onBackInvoked, onBackCancelled);
    }
}
