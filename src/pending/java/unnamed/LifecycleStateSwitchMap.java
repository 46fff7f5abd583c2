/*
 * Indexes by LifecycleState ordinal to give case numbers 1 to 4 for RESUMED, STARTED, CREATED and
 * INITIALIZED; every other state stays 0.
 */
package unnamed;

// Maps lifecycle states to switch case indices.
public abstract class LifecycleStateSwitchMap {
    /**
     * Sized to values().length so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$unnamed$LifecycleState = new int[LifecycleState.values().length];

    static {
        // Each store catches NoSuchFieldError, so a constant missing from the enum leaves its slot
        // 0 instead of failing class initialization.
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.RESUMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.CREATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LifecycleState[LifecycleState.INITIALIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
