/*
 * Gives each of the nine listed Anchor constants a case number from 1 to 9 in an array indexed by
 * ordinal, so code can switch on a plain int; an Anchor constant that is not listed keeps 0.
 */
package unnamed;

// Maps Anchor constants to switch case indices.
public abstract class AnchorSwitchMap {
    /**
     * Sized from Anchor.values(), so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$unnamed$Anchor = new int[Anchor.values().length];

    static {
        // Each entry is guarded on its own: if a constant is absent at run time, NoSuchFieldError
        // leaves its slot at 0 and the remaining entries are still filled.
        try {
            $SwitchMap$unnamed$Anchor[Anchor.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor[Anchor.TOP_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor[Anchor.BOTTOM_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor[Anchor.BOTTOM_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor[Anchor.LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor[Anchor.TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor[Anchor.RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor[Anchor.BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor[Anchor.CENTER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
