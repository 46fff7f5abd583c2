/*
 * Adapts a platform FloatProperty to PropertyCompat under the given name, passing every set and
 * get straight to it.
 */
package unnamed;

import android.util.FloatProperty;

public final class FloatPropertyAdapter extends PropertyCompat {
    public final FloatProperty property;

    public FloatPropertyAdapter(String name, FloatProperty property) {
        super(name);
        this.property = property;
    }

    @Override
    public final void setValue(Object obj, float value) {
        this.property.setValue(obj, value);
    }

    @Override
    public final float getValue(Object obj) {
        // The boxed Float from get is unboxed here, so a null value throws NullPointerException.
        return (Float) this.property.get(obj);
    }
}
