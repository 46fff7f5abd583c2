/*
 * Builds a table from each AudioExportFormat ordinal to a case number from 1 to 6, so that switch
 * statements over the format can branch on a fixed int.
 */
package unnamed;

public abstract class AudioFormatSwitchMap {
    public static final int[] $SwitchMap$unnamed$AudioExportFormat;

    static {
        int[] iArr = new int[AudioExportFormat.values().length];
        $SwitchMap$unnamed$AudioExportFormat = iArr;
        // Each entry has its own try block. If a constant is missing at run time, only its slot
        // stays 0 and class setup still finishes.
        try {
            iArr[AudioExportFormat.M4A.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AudioExportFormat.AAC.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[AudioExportFormat.AMR.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[AudioExportFormat.OGG.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[AudioExportFormat.WAV.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[AudioExportFormat.MP3.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
    }
}
