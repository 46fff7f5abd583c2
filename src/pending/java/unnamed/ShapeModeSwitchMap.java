/*
 * Builds two lookup tables, indexed by enum ordinal, that turn MaskMode and LayerType constants
 * into small case numbers for a switch. A slot left at 0 has no case. Each write is in its own try
 * that ignores NoSuchFieldError, so a constant that is missing at run time leaves its slot at 0
 * and does not stop class loading.
 */
package unnamed;

public abstract class ShapeModeSwitchMap
{
    /**
     * The MaskMode cases are NONE=1, SUBTRACT=2, INTERSECT=3 and ADD=4. If ADD has ordinal 3, for
     * example, then slot 3 holds 4.
     */
    public static final int[] $SwitchMap$unnamed$MaskMode;
    /**
     * The LayerType cases are SHAPE=1, PRE_COMP=2, SOLID=3, IMAGE=4, NULL=5, TEXT=6 and UNKNOWN=7.
     * Any other constant maps to 0.
     */
    public static final int[] $SwitchMap$unnamed$LayerType;
    
    static {
        // The table is sized from values().length, so every constant has a slot, including
        // constants that get no case number.
        $SwitchMap$unnamed$MaskMode = new int[MaskMode.values().length];
        try {
            ShapeModeSwitchMap.$SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_NONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ShapeModeSwitchMap.$SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_SUBTRACT.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ShapeModeSwitchMap.$SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_INTERSECT.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ShapeModeSwitchMap.$SwitchMap$unnamed$MaskMode[MaskMode.MASK_MODE_ADD.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$unnamed$LayerType = new int[LayerType.values().length];
        try {
            ShapeModeSwitchMap.$SwitchMap$unnamed$LayerType[LayerType.SHAPE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ShapeModeSwitchMap.$SwitchMap$unnamed$LayerType[LayerType.PRE_COMP.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ShapeModeSwitchMap.$SwitchMap$unnamed$LayerType[LayerType.SOLID.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ShapeModeSwitchMap.$SwitchMap$unnamed$LayerType[LayerType.IMAGE.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ShapeModeSwitchMap.$SwitchMap$unnamed$LayerType[LayerType.NULL.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ShapeModeSwitchMap.$SwitchMap$unnamed$LayerType[LayerType.TEXT.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ShapeModeSwitchMap.$SwitchMap$unnamed$LayerType[LayerType.UNKNOWN.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
