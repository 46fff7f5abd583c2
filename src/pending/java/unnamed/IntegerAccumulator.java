/*
 * Folds context elements into a count: each CounterElement advances an Integer accumulator, any
 * other element passes it through unchanged.
 */
package unnamed;

public final class IntegerAccumulator extends LambdaBase implements BinaryFunction {
    public static final IntegerAccumulator INSTANCE = new IntegerAccumulator();

    public IntegerAccumulator() {
        super(2);
    }

    @Override
    public Object invoke(Object accumulated, Object element) {
        return invoke(accumulated, (ContextElement) element);
    }

    public final Object invoke(Object accumulated, ContextElement element) {
        if (!(element instanceof CounterElement)) {
            return accumulated;
        }
        // A non-Integer accumulator, such as null, is treated as 1, so the first CounterElement
        // yields 2, and an accumulated 3 yields 4.
        Integer num = accumulated instanceof Integer ? (Integer) accumulated : null;
        int count = num != null ? num.intValue() : 1;
        // a zero count hands the element itself back
        return count != 0 ? Integer.valueOf(count + 1) : element;
    }
}
