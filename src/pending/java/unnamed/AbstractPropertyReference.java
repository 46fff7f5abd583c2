/*
 * Base for property references with no bound receiver. invoke forwards to the abstract get, and
 * computeReflected returns this object itself. getDelegate and getGetter call the same method on
 * getReflected() cast to this class. getGetter returns null, and so does getResourceProvider after
 * calling it.
 */
package unnamed;

public abstract class AbstractPropertyReference extends PropertyReferenceBase implements PropertyAccessor
{

    public AbstractPropertyReference() {
    }

    public AbstractPropertyReference(final Class clazz, final String name, final String s, final int n) {
        super(NoReceiver.NO_RECEIVER, clazz, name, s, n);
    }

    public PropertyGetter getGetter() {
        ((AbstractPropertyReference)this.getReflected()).getGetter();
        return null;
    }

    @Override
    public ResourceProvider getResourceProvider() {
        this.getGetter();
        return null;
    }

    public abstract Object get(final Object o, final Object o2);

    public Object getDelegate(final Object o, final Object o2) {
        return ((AbstractPropertyReference)this.getReflected()).getDelegate(o, o2);
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        return this.get(o, o2);
    }

    @Override
    public ReflectiveCallable computeReflected() {
        return this;
    }
}
