/*
 * A base for property references whose subclass supplies the value through get(), which invoke
 * calls. getDelegate and getTypedGetter forward to the reflected object.
 */
package unnamed;

public abstract class PropertyReferenceBase extends CallableProperty implements ReadableProperty {
    @Override
    public ReflectedCallable computeReflected() {
        ReflectionHolder.factory.getClass();
        return this;
    }

    public Object getDelegate() {
        // Casts getReflected() to this type, so a reflected object of another class fails with
        // ClassCastException.
        return ((PropertyReferenceBase) getReflected()).getDelegate();
    }

    @Override
    public PropertyGetter getGetter() {
        // Calls getTypedGetter, which also returns null, and then returns null.
        getTypedGetter();
        return null;
    }

    public ReadablePropertyGetter getTypedGetter() {
        ((PropertyReferenceBase) getReflected()).getTypedGetter();
        return null;
    }

    public PropertyReferenceBase() {
    }

    public PropertyReferenceBase(Object obj) {
        super(obj);
    }

    public PropertyReferenceBase(Object obj, Class owner, String name, String signature, int flags) {
        super(obj, owner, name, signature, flags);
    }

    public abstract Object get();

    @Override
    public Object invoke() {
        return get();
    }
}
