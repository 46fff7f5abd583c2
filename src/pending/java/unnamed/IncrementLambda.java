/*
 * A two-argument function that ignores its element and returns the accumulator plus one, so
 * invoke(3, x) returns 4.
 */
package unnamed;

public final class IncrementLambda extends LambdaBase implements BinaryFunction {
    public static final IncrementLambda INSTANCE = new IncrementLambda();
    public IncrementLambda() {
        super(2);
    }
    public final Integer invoke(int acc, ContextElement element) {
        return acc + 1;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        // acc may be any Number and is truncated with intValue, so a Long 5 gives 6.
        return invoke(((Number) acc).intValue(), (ContextElement) element);
    }
}
