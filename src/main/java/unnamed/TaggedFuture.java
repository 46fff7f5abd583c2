package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class TaggedFuture extends AbstractResolvableFuture {
    /**
     * Weak holder of the completer whose tag is reported while this future is pending.
     */
    @SuppressWarnings("rawtypes")
    public final WeakFuture completerRef;

    /**
     * completerRef must not be null, because pendingToString reads it without a check.
     */
    public TaggedFuture(WeakFuture completerRef) {
        this.completerRef = completerRef;
    }

    @Override
    public final boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public final boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public final String pendingToString() {
        // Once the completer has been garbage collected, its tag is no longer available.
        @SuppressWarnings("unchecked")
        Completer completer = (Completer) completerRef.ownerRef.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        } else {
            // The tag is joined into the text as a string, so a null tag prints as "tag=[null]".
            return "tag=[" + completer.tag + "]";
        }
    }
}
