/*
 * Glide request options whose equals first requires another TypedKey, then defers to the base
 * class; hashCode is the base one.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

public class TypedKey extends BaseRequestOptions<TypedKey> {
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TypedKey)) {
            return false;
        }

        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

}
