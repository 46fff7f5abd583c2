/*
 * Maps ImageRotation ordinals to switch case numbers 1 to 4, filled once when the class is loaded.
 */
package unnamed;

/**
 * Maps each ImageRotation constant to its case index for switch statements.
 */
public abstract class RotationSwitchMap
{
    /**
     * Indexed by ordinal; any slot not assigned below stays 0.
     */
    public static final int[] $SwitchMap$unnamed$ImageRotation = new int[ImageRotation.values().length];

    static
    {
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError, leaves only its own slot at 0 and lets the other slots still be
        // filled.
        try
        {
            $SwitchMap$unnamed$ImageRotation[ImageRotation.NORMAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$ImageRotation[ImageRotation.ROTATION_90.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$ImageRotation[ImageRotation.ROTATION_180.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$ImageRotation[ImageRotation.ROTATION_270.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
