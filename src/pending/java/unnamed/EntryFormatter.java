/*
 * A single shared instance turns a map entry into one indented text line.
 */
package unnamed;

import java.util.Map;

public final class EntryFormatter extends LambdaBase implements ThrowableCallback {
    public static final EntryFormatter INSTANCE = new EntryFormatter();

    public EntryFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((Map.Entry) obj);
    }

    public final CharSequence invoke(Map.Entry<EntryKey, Object> entry) {
        // For example, key name "size" with value 3 gives "  size = 3", and a null value prints as
        // "null".
        return "  " + entry.getKey().name + " = " + entry.getValue();
    }
}
