/*
 * Message-only exception passed up to BaseValueException. A fixed serialVersionUID keeps its
 * serialized form stable.
 */
package unnamed;

public final class ValueException extends BaseValueException {
    private static final long serialVersionUID = 3283890091615336259L;

    public ValueException(String str) {
        super(str);
    }
}
