/*
 * A mutable key that pairs a name with a scope: equality needs the same scope instance and an
 * equal name, and the hash combines both.
 */
package unnamed;

public final class CacheKey2
{
    public String name;
    public KeyScope scope;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey2)) {
            return false;
        }
        CacheKey2 other = (CacheKey2)obj;
        return this.scope == other.scope && this.name.equals(other.name);
    }

    @Override
    public final int hashCode() {
        // Both fields must be set before hashing, because a null scope or name throws a
        // NullPointerException here.
        return this.scope.hashCode() + this.name.hashCode() * 31;
    }
}
