package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function (Kotlin's Function1), as the completion handlers and sequence
 * transforms take it.
 */
public interface ThrowableCallback extends Function1<Object, Object> {
}
