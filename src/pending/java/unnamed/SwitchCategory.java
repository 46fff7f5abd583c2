/*
 * A TypedItem whose getTypeKey returns the fixed key "switch".
 */
package unnamed;

public final class SwitchCategory extends TypedItem {
    @Override
    public final String getTypeKey() {
        return "switch";
    }
}
