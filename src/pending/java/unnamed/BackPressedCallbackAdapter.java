/*
 * Turns a one-argument function call into a back-gesture handler: invoke(Object) casts its
 * argument to BackGestureEvent, passes it on and returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.ListIterator;

public final class BackPressedCallbackAdapter extends LambdaBase implements ThrowableCallback {
    public BackPressedCallbackAdapter(androidx.activity.b dispatcher) {
        super(1);
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((BackGestureEvent) obj);
        return UnitValue.INSTANCE;
    }

    // Looks up the last enabled callback; the result is not used.
    public final void invoke(BackGestureEvent backEvent) {
        Object obj;
        CallbackDeque callbacks = this.dispatcher.b;
        // The iterator starts past the end and walks backwards, so the last enabled entry in the
        // deque is found first. obj ends as null when no entry is enabled.
        ListIterator listIterator = callbacks.listIterator(callbacks.size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                obj = null;
                break;
            }
            obj = listIterator.previous();
            if (((BackCallback) obj).enabled) {
                break;
            }
        }
        BackCallback enabledCallback = (BackCallback) obj;
    }

    final androidx.activity.b dispatcher;
}
