/*
 * Bridges Configuration locales and AppLocale through LocaleList, passing AppLocale values across
 * as language-tag strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleCompat {
  public static void copyLocales(Configuration dest, Configuration src, Configuration out) {
    LocaleList localesDest = dest.getLocales();
    LocaleList localesSrc = src.getLocales();
    // out changes only when src's locale list differs from dest's; then it takes src's list and
    // src's locale field.
    if (!CompatUtils.objectsEqual(localesSrc, localesDest)) {
      out.setLocales(localesSrc);
      out.locale = src.locale;
    }
  }

  public static AppLocale getAppLocale(Configuration config) {
    return AppLocale.forLanguageTags(config.getLocales().toLanguageTags());
  }

  public static void setDefaultLocale(AppLocale appLocale) {
    LocaleList.setDefault(LocaleList.forLanguageTags(appLocale.impl.toLanguageTags()));
  }

  public static void setConfigurationLocale(Configuration config, AppLocale appLocale) {
    config.setLocales(LocaleList.forLanguageTags(appLocale.impl.toLanguageTags()));
  }
}
