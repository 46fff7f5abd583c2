/*
 * Fixed version 1.9.20 packed into one int. Ordering, equality and hashing all use that int, and
 * CURRENT is the shared instance.
 */
package unnamed;

public final class SemanticVersion implements Comparable {
    public static final SemanticVersion CURRENT;
    public final int versionCode;

    static {
        CURRENT = new SemanticVersion();
    }

    public SemanticVersion() {
        super();
        // Each component is checked against VersionRange(0, 255, 1) before packing.
        if (!new VersionRange(0, 255, 1).contains(1)
                || !new VersionRange(0, 255, 1).contains(9)
                || !new VersionRange(0, 255, 1).contains(20)) {
            throw new IllegalArgumentException("Version components are out of range: 1.9.20".toString());
        }

        // Packs one byte per part: (1<<16) + (9<<8) + 20 = 65536 + 2304 + 20 = 67860.
        this.versionCode = (((1 << 16) + (9 << 8)) + 20);
    }

    @Override
    public int compareTo(Object object) {
        SemanticVersion other = (SemanticVersion) object;
        Preconditions.checkNotNull(other, "other");
        // Subtraction gives a negative, zero or positive result. Every instance has the same code,
        // so this returns 0.
        return this.versionCode - other.versionCode;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        boolean keep = object instanceof SemanticVersion;
        SemanticVersion other = keep ? ((SemanticVersion)object) : null;
        return other == null ? false : this.versionCode != other.versionCode ? false : true;
    }

    @Override
    public int hashCode() {
        return this.versionCode;
    }

    @Override
    public String toString() {
        return "1.9.20";
    }
}
