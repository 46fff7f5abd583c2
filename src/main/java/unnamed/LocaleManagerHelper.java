/*
 * Static wrappers that cast the argument to LocaleManager and return its system or per-app
 * locales; any other type throws ClassCastException.
 */
package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class LocaleManagerHelper {

    public static LocaleList getSystemLocales2(Object context) {
        return ((LocaleManager) context).getSystemLocales();
    }

    public static LocaleList getApplicationLocales2(Object context) {
        return ((LocaleManager) context).getApplicationLocales();
    }
}
