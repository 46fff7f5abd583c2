/*
 * Holds one shared set of app-store settings and uses them for two jobs: reporting an ad install
 * to the server, and opening the in-house ads screen. getInstance creates the holder lazily with
 * default settings. The context, adFactory and advertiseSyncManager fields are public and
 * getInstance never sets them, so a caller must assign them; sendInstallAnalytics reads context on
 * its first line. openAdsMainActivity always runs loadAdvertise before it starts the screen, so
 * the ad images and data sync are requested each time the screen opens.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.onestory.storymaker.R;
import com.optimumbrew.obinhouseads.ui.activity.ObAdsMainActivity;

import java.util.ArrayList;

public final class AppStoreHelper {
    public static AppStoreHelper instance;
    public Context context;
    public AdFactory adFactory;
    public AdvertiseSyncManager advertiseSyncManager;
    public String toolbarTitle;
    public int appId;
    public boolean showTab;
    public int fontRes;
    public String adsName;
    public boolean debugEnabled;

    /**
     * The first call fills in the defaults: title "App Store", app id 0, tab hidden and the
     * montserrat medium font. Later calls return that same object, so settings a caller changes
     * stay in effect for every later user.
     */
    public static AppStoreHelper getInstance() {
        if (instance == null) {
            AppStoreHelper helper = new AppStoreHelper();
            helper.toolbarTitle = "App Store";
            helper.appId = 0;
            helper.showTab = false;
            helper.fontRes = R.font.montserrat_medium;
            instance = helper;
        }
        return instance;
    }

    /**
     * i becomes the ads id and i2 the ads format id. z is sent as the app-store flag, 1 for true
     * and 0 for false.
     */
    public final void sendInstallAnalytics(int i, int i2, boolean z) {
        // Debuggable builds do not report installs.
        if ((this.context.getApplicationInfo().flags & 2) != 0) {
            AppContextHolder.log();
            return;
        }
        AppContextHolder.log();
        AdsConfig adsConfig = new AdsConfig();
        // The app id is read from the stored "app_id" preference, which falls back to 0. The appId
        // field is not used here.
        adsConfig.setAppId(AppPreferences.getAdsInstance().preferences.getInt("app_id", 0));
        adsConfig.setAdsId(i);
        adsConfig.setAdsFormatId(i2);
        adsConfig.setIsAppStore(z ? 1 : 0);
        String json = new Gson().toJson(adsConfig, AdsConfig.class);
        AppContextHolder.log();
        // The JSON text is the request body. The success listener does nothing with the response,
        // and failures go to InstallErrorListener.
        Request request = new JsonRequest(ApiConstants.INSTALL_ANALYTICS_URL,
                json, ApiError.class, null, new SilentResponseListener(), new InstallErrorListener());
        // When there is no network the request is built but never queued, so this install is not
        // reported and nothing queues it again later.
        if (IntentUtils.isNetworkAvailable(this.context)) {
            request.setShouldCache(false);
            // The Volley policy allows a 60 second timeout and one retry, and its multiplier of
            // 1.0 keeps the same timeout for the retry. Caching is turned off so each report
            // reaches the server.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            MultiRoleHandler.getInstance(this.context).addRequest(request);
        }
    }

    public final ArrayList getAdsList() {
        AppContextHolder.log();
        // With no ad factory the method returns an empty list rather than null, so callers can
        // loop over the result without a null check.
        if (this.adFactory == null) {
            return new ArrayList<>();
        }
        ArrayList<AppInfo> list = new ArrayList<>();
        int level = AdvertiseConstants.level;
        String.valueOf(list.size());
        AppContextHolder.log();
        return list;
    }

    public final void openAdsMainActivity(Activity activity) {
        loadAdvertise();
        try {
            Intent intent = new Intent();
            // Only the title, the app id and the tab flag go to the screen, under these extra
            // keys. fontRes and adsName are not passed.
            intent.putExtra("PARAM_TOOLBAR_TITLE", this.toolbarTitle);
            intent.putExtra("PARAM_APP_ID", this.appId);
            intent.putExtra("PARAM_TAB_SHOW", this.showTab);
            intent.setClass(activity, ObAdsMainActivity.class);
            activity.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Does nothing when no sync manager is set. With a thumbnail loader it caches images for each
     * ad before it syncs. Without one it only logs, and syncAdvertises still runs.
     */
    public final void loadAdvertise() {
        AppContextHolder.log();
        AdvertiseSyncManager syncManager = this.advertiseSyncManager;
        if (syncManager != null) {
            new ArrayList<>();
            if (syncManager.thumbnailLoader != null) {
                ArrayList<AppInfo> list = new ArrayList<>();
                int level = AdvertiseConstants.level;
                list.size();
                AppContextHolder.log();
                for (AppInfo adItem : list) {
                    syncManager.cacheAppAdImages(adItem);
                }
            } else {
                AppContextHolder.log();
            }
            this.advertiseSyncManager.syncAdvertises();
        }
    }
}
