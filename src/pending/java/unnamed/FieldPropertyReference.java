/*
 * Builds property references on ReflectiveProperty2, either unbound with NO_RECEIVER or bound to a
 * given receiver. The first constructor reads the owner class from the property and sets flags to
 * 1 unless the property is a CompositeSource.
 */
package unnamed;

public class FieldPropertyReference extends ReflectiveProperty2 {

    /**
     * The property must implement ClassProvider, otherwise the cast throws.
     */
    public FieldPropertyReference(PropertyRef property, String name, String signature) {
        super(NoReceiver.NO_RECEIVER, ((ClassProvider) property).getJavaClass(),
                name, signature, !(property instanceof CompositeSource) ? 1 : 0);
    }

    @Override
    public Object get(Object thisRef) {
        getGetter();
        throw null;
    }

    public FieldPropertyReference(Class owner, String name, String signature, int flags) {
        super(NoReceiver.NO_RECEIVER, owner, name, signature, flags);
    }

    public FieldPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
