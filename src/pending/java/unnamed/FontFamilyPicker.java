/*
 * Stateless two-argument function, shared through INSTANCE, that keeps the first CounterElement: a
 * non-null accumulator wins, otherwise the element if it is a CounterElement, else null.
 */
package unnamed;

public final class FontFamilyPicker extends LambdaBase implements BinaryFunction<CounterElement, ContextElement, CounterElement> {

    public static final FontFamilyPicker INSTANCE = new FontFamilyPicker();

    public FontFamilyPicker() {
        super(2);
    }

    @Override
    public CounterElement invoke(CounterElement acc, ContextElement element) {
        if (acc != null) return acc;
        return element instanceof CounterElement ? (CounterElement) element : null;
    }
}
