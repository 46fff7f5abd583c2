/*
 * Lazy sequence whose iterator depends on the constructor used. Wrapping another ItemSequence with
 * a transformer sets type 1 and yields a TransformingIterator. Wrapping a ValueProvider with a
 * next-value function sets type 0 and yields a GeneratorIterator.
 */
package unnamed;

import java.util.Iterator;

public final class TransformedSequence implements ItemSequence {
    public final int type;
    public final Object source;
    public final ThrowableCallback transformer;

    public TransformedSequence(ItemSequence sequence, ThrowableCallback transformer) {
        this.type = 1;
        NullChecks.requireNonNullParam(transformer, "transformer");
        this.source = sequence;
        this.transformer = transformer;
    }

    @Override
    public final Iterator iterator() {
        int type = this.type;
        // Each call builds a new iterator over this sequence, and any type other than 0 uses the
        // transforming iterator.
        switch (type) {
            case 0:
                return new GeneratorIterator(this);
            default:
                return new TransformingIterator(this);
        }
    }

    public TransformedSequence(ValueProvider sequence, ThrowableCallback nextFunction) {
        this.type = 0;
        // A null function is rejected by the NullChecks call before any field is assigned.
        NullChecks.requireNonNullParam(nextFunction, "getNextValue");
        this.source = sequence;
        this.transformer = nextFunction;
    }
}
