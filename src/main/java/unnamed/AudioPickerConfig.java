/*
 * Holds the audio picker's settings in one lazily created, process-wide instance whose public
 * fields are set by callers. Nothing here fills or checks them, so unset strings stay null,
 * numbers 0 and flags false.
 */
package unnamed;

import android.content.Context;

/** Settings of the audio picker: server addresses, category ids and toolbar look. */
public final class AudioPickerConfig {

    public static AudioPickerConfig instance;

    public Context context;
    public int toolbarTextColor;
    public int backIconRes;
    public int toolbarTitleRes;
    public String baseUrl;
    public String apiUrl;
    public String searchHint;
    public int musicCatId;
    public int soundCatId;
    public boolean useRoundedDialog;
    public boolean restrictFormats;
    public String downloadDir;
    public String trimDir;
    public String recordDir;

    public static AudioPickerConfig getInstance() {
        if (instance == null) {
            instance = new AudioPickerConfig();
        }
        return instance;
    }
}
