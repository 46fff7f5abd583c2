/*
 * Filled once at class load: RUNNING gives 1, FINISHED gives 2, and every other status gives 0.
 * Each catch lets loading finish if that constant is absent at run time.
 */
package unnamed;

// Maps TaskStatus ordinals to switch case indices
public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$unnamed$TaskStatus = new int[TaskStatus.values().length];

    static {
        try {
            $SwitchMap$unnamed$TaskStatus[TaskStatus.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$TaskStatus[TaskStatus.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
