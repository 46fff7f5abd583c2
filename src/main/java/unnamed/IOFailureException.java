/*
 * An IOException that requires a non-null message; the four-argument constructor serves Kotlin
 * default arguments.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IOFailureException
        extends IOException {

    // Default-argument constructor: bit 2 of the mask drops the cause.
    public IOFailureException(String str, Throwable th, int mask, DefaultConstructorMarker marker) {
        this(str, (mask & 2) != 0 ? null : th);
    }

    public IOFailureException(String message, Throwable cause) {
        super(message, cause);
        // Fails with an exception naming "message" when it is null; the check comes after super
        // because nothing may precede that call.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
