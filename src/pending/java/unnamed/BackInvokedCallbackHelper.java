/*
 * A singleton helper for the platform back-invoked API. It wraps a ValueProvider in a callback and
 * registers or unregisters callbacks on a dispatcher. Every argument is null-checked before use.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackInvokedCallbackHelper {
  public static final BackInvokedCallbackHelper instance = new BackInvokedCallbackHelper();

  public OnBackInvokedCallback createCallback(ValueProvider onBackInvoked) {
    AppInitializer.checkNotNull(onBackInvoked, "onBackInvoked");
    // Builds the adapter with code 2.
    return new BackInvokedCallbackAdapter(onBackInvoked, 2);
  }

  /**
   * Takes its parameters as Object and casts them inside, so an argument of the wrong type fails
   * with ClassCastException at this point.
   */
  public void registerCallback(Object dispatcher, int priority, Object callback) {
    AppInitializer.checkNotNull(dispatcher, "dispatcher");
    AppInitializer.checkNotNull(callback, "callback");
    ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
  }

  public void unregisterCallback(Object dispatcher, Object callback) {
    AppInitializer.checkNotNull(dispatcher, "dispatcher");
    AppInitializer.checkNotNull(callback, "callback");
    ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
  }
}
