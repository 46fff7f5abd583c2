/*
 * One-argument callback: on invocation it ignores the cause and passes the continuation's saved
 * state to the context holder's onCancelled.
 */
package unnamed;

public final class CancellationHandler extends LambdaBase implements ThrowableCallback {
   final ContextHolder contextHolder;

   final ContinuationDelegate continuation;

   public CancellationHandler(ContextHolder contextHolder, ContinuationDelegate continuation) {
      super(1);
      this.contextHolder = contextHolder;
      this.continuation = continuation;
   }

   @Override
   public Object invoke(Object cause) {
      // The untyped entry casts its argument to Throwable and always returns the unit instance.
      this.invoke((Throwable)cause);
      return UnitResult.INSTANCE;
   }

   public final void invoke(Throwable cause) {
      this.contextHolder.onCancelled(this.continuation.savedState);
   }
}
