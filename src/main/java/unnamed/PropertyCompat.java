/*
 * Base for a named float property that reads and writes a float on any object.
 */
package unnamed;

import android.util.FloatProperty;

public abstract class PropertyCompat {
    final String mPropertyName;

    public abstract float getValue(Object object);

    public abstract void setValue(Object object, float value);

    public PropertyCompat(String name) {
        this.mPropertyName = name;
    }

    /**
     * Adapts a platform FloatProperty and keeps its name.
     */
    public static <T> PropertyCompat createFloatPropertyCompat(FloatProperty<T> property) {
        return new FloatPropertyAdapter(property.getName(), property);
    }
}
