/*
 * Narrows BaseKey equality to instances of this class and reuses the inherited hash code, so equal
 * objects still hash alike.
 */
package unnamed;

public final class TypedEquality extends BaseKey {
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TypedEquality) || !super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
