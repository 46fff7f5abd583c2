/*
 * A no-argument function reference that, when invoked, calls d() on its receiver cast to
 * androidx.activity.b and returns UnitResult.INSTANCE.
 */
package unnamed;

public final class UpdateEnabledCallbacksFunction extends FunctionReferenceBase implements ValueProvider
{
    public UpdateEnabledCallbacksFunction(final Object receiver) {
        super(0, receiver, androidx.activity.b.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0);
    }

    @Override
    public Object invoke() {
        this.updateEnabledCallbacks();
        return UnitResult.INSTANCE;
    }

    public final void updateEnabledCallbacks() {
        ((androidx.activity.b)this.receiver).d();
    }
}
