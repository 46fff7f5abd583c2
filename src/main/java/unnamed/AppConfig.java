package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;

/**
 * Settings of the font picker: server addresses, storage folders, toolbar look, the session
 * token, and the callbacks of the screen that opened it.
 */
public final class AppConfig {

    public static AppConfig instance;
    public static String fontFolder;
    public static String fontVersionFolder;
    public static String fontBaseUrl;

    public Context context;
    public Gson gson;
    public CacheDirectory secondaryStorage;
    public String fontUrl;
    public String fontListUrl;
    public String fontCategoryUrl;
    public String fontSearchUrl;
    public String fontFeatureUrl;
    public String fontDetailUrl;
    public String fontExtraUrl;
    public int fontSubCatId;
    public Boolean fontFlagA;
    public Boolean fontFlagB;
    public boolean fontFlag;
    public boolean fontFlagC;
    public boolean fontFlagD;
    public boolean fontFlagE;
    public int toolbarTitleColor;
    public int backIconRes;
    public int titleRes;
    public String sessionToken;
    public String countryCode;
    public String errorCause;
    public String downloadedFontJson;
    public boolean isPurchased;
    public boolean adsEnabled;
    public FontListener fontCallbacks;
    public int userStatus;
    public boolean enabled;
    public String sampleJson;
    public Boolean active;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /** Loads the font list saved by an earlier run, if any. */
    public void loadDefaults() {
        downloadedFontJson = MultiTypeHolder.getDefaultInstance().getFontListJson();
    }

    /** Font files are fetched from the font address; the font folders are made on disk. */
    public void start() {
        fontBaseUrl = fontUrl;
        CacheDirectory.createDirectory(fontFolder);
        CacheDirectory.createDirectory(fontVersionFolder);
    }

    /** Opens the font picker; it answers with request code 1712. */
    public static void openFontPicker(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ObFontMainActivity.class), 1712);
    }
}
