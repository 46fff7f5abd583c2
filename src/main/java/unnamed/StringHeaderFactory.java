/*
 * Immutable wrapper around one string; its equality, hash and text form all follow that string.
 */
package unnamed;

public final class StringHeaderFactory {
    public final String value;

    public StringHeaderFactory(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StringHeaderFactory) {
            StringHeaderFactory other = (StringHeaderFactory) o;
            // value must not be null, since both equals and hashCode call methods on it.
            return this.value.equals(other.value);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return CommonUtils.appendTwoStrings(new StringBuilder("StringHeaderFactory{value='"), this.value, "'}");
    }
}
