/*
 * Combines three Class values into one value whose equals and hashCode both cover all three, so
 * the trio can key a hash map; third may be null.
 */
package unnamed;

/**
 * Key with three classes.
 */
public final class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MultiClassKey.class != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        return ObjectUtil.nullSafeEquals(third, that.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }

    /**
     * Leaves all three fields null; first and second must be set before equals or hashCode runs,
     * since both dereference them.
     */
    public MultiClassKey() {
    }
}
