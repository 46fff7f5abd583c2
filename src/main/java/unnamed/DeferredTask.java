package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DisposableHandle;

/**
 * A coroutine's deferred result that TypefaceCompatBase.toListenableFuture turns into a future;
 * once it completes, getResult gives its value.
 */
public interface DeferredTask extends Deferred<Object>, ListenableFutureSource {
    /** Runs the handler with the failure, or null, when the work completes. */
    default DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, ThrowableCallback handler) {
        kotlin.jvm.functions.Function1<Throwable, Unit> forward = cause -> {
            handler.invoke(cause);
            return Unit.INSTANCE;
        };
        return invokeOnCompletion(onCancelling, invokeImmediately, forward);
    }
}
