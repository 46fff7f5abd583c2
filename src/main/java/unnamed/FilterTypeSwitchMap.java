/*
 * Builds a lookup table from each FilterType constant's ordinal to a fixed case number from 1 to
 * 26. The table is filled once, when the class is initialised, and is then read by index. It
 * decouples the case numbers from the enum's declaration order, so reordering FilterType changes
 * only which slot each number lands in. For example, if HAZE has ordinal 2, slot 2 holds 8.
 */
package unnamed;

public abstract class FilterTypeSwitchMap {
    /**
     * The array is sized from FilterType.values() at class initialisation, so it has exactly one
     * slot per constant. Any slot not assigned below stays 0, and no case number here uses 0.
     */
    public static final int[] $SwitchMap$unnamed$FilterType = new int[FilterType.values().length];

    static {
        // Each assignment has its own try. If a constant is missing from FilterType at run time,
        // only that entry fails with NoSuchFieldError and stays 0, while the entries after it are
        // still filled.
        try {
            // NONE always gets case 1, whatever its ordinal is; the other constants follow the
            // same pattern with their own fixed numbers.
            $SwitchMap$unnamed$FilterType[FilterType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.BILATERAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.BOXBLUR.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.BULGEDISTORTION.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.CGACOLORSPACE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.GAUSSIANBLUR.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Case numbers follow the order of these statements, not alphabetical order or
            // FilterType's declaration order.
            $SwitchMap$unnamed$FilterType[FilterType.GRAYSCALE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.HAZE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.INVERT.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.LUT.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.MONOCHROME.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.SEPIA.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.SHARPEN.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.SPHEREREFRACTION.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.TONECURVE.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.VIGNETTE.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // The constants from BLACKANDWHITE onward get 17 to 26, continuing the same sequence
            // without gaps.
            $SwitchMap$unnamed$FilterType[FilterType.BLACKANDWHITE.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.OVERLAY.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.BARRELBLUR.ordinal()] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.POSTERIZE.ordinal()] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.CONTRAST.ordinal()] = 21;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.GAMMA.ordinal()] = 22;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.CROSSPROCESS.ordinal()] = 23;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.HUE.ordinal()] = 24;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$FilterType[FilterType.TEMPERATURE.ordinal()] = 25;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // SKETCH takes the highest number, 26. A FilterType constant not named in this block
            // keeps 0 in its slot.
            $SwitchMap$unnamed$FilterType[FilterType.SKETCH.ordinal()] = 26;
        } catch (NoSuchFieldError unused) {
        }
    }
}
