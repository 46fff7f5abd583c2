/*
 * Property reference whose metadata constructor takes the owner by casting the metadata to
 * ClassProvider, and passes flags 1 unless the metadata is a CompositeSource, which gives 0.
 */
package unnamed;

public final class PropertyAccessor extends AbstractPropertyReference {
    public PropertyAccessor(PropertyRef metadata, String name, String signature) {
        super(((ClassProvider)metadata).getOwner(), name, signature, !(metadata instanceof CompositeSource) ? 1 : 0);
    }

    @Override
    public Object get(Object instance, Object o2) {
        this.getGetter();
        throw new NullPointerException();
    }

    public PropertyAccessor(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
