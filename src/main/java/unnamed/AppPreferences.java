/*
 * Keeps two lazily created singletons, one for the ads preferences and one for the stock video
 * preferences. Each exposes a SharedPreferences and its Editor as public fields, which callers set
 * and then use.
 */
package unnamed;

import android.content.SharedPreferences;

/** Preference files of the in-house ads and of the stock video screens. */
public final class AppPreferences {

    public static AppPreferences adsInstance;
    public static AppPreferences stockVideoInstance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Each getter creates its instance on the first call and returns that same instance
     * afterwards.
     */
    public static AppPreferences getAdsInstance() {
        if (adsInstance == null) {
            adsInstance = new AppPreferences();
        }
        return adsInstance;
    }

    public static AppPreferences getStockVideoInstance() {
        if (stockVideoInstance == null) {
            stockVideoInstance = new AppPreferences();
        }
        return stockVideoInstance;
    }
}
