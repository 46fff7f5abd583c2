/*
 * Property reference base whose invoke(obj) reads the property through the abstract get. Its
 * delegate lookup forwards to the reflected object cast to DelegatingGetter, and computeReflected
 * returns this object itself.
 */
package unnamed;

public abstract class ReflectiveProperty2 extends ReflectivePropertyBase implements DelegatingGetter {
    public ReflectiveProperty2() {
    }

    public ReflectiveProperty2(Object receiver) {
        super(receiver);
    }

    public ReflectiveProperty2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }

    @Override
    public ResourceProvider computeReflected() {
        ReflectionSupport.factory.getClass();
        return this;
    }

    @Override
    public Object getDelegate(Object obj) {
        // getReflected must return a DelegatingGetter, or the cast throws ClassCastException.
        return ((DelegatingGetter) getReflected()).getDelegate(obj);
    }

    @Override
    public PropertyGetter getPropertyGetter() {
        getGetter();
        return null;
    }

    @Override
    public Getter getGetter() {
        ((DelegatingGetter) getReflected()).getGetter();
        return null;
    }

    public abstract Object get(Object receiver);
}
