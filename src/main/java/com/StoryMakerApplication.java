/*
 * Sets up the whole process when the app starts. A static block loads the native library whose
 * methods supply the service URLs. onCreate fills the shared folder names and configures session
 * storage, analytics, billing, remote config and ads. The first created activity, and every
 * SplashActivity, triggers initializeModules, which configures the font, image crop, audio, stock
 * video, rate-us and reminder modules and calls initializeAdMob again. The consent request inside
 * initializeAdMob needs a recorded activity, so only the later call sends it. The pause and resume
 * callbacks pause and restart media playback through the shared paused flag.
 */
package com;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.image.ui.activity.SplashActivity;
import com.onestory.storymaker.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppLogger;
import unnamed.EventDispatcher;
import unnamed.MultiRoleHandler;
import unnamed.ActivityUtils;
import unnamed.DialogAndCallbackListener;
import unnamed.FlowSource;
import unnamed.ImageLoader;
import unnamed.BillingOperation;
import unnamed.ContextInitializer;
import unnamed.BillingManager;
import unnamed.DateFormats;
import unnamed.DateUtils;
import unnamed.AdFactory;
import unnamed.TypefaceCompatBase;
import unnamed.NotificationHelper;
import unnamed.AnalyticsHolder;
import unnamed.DispatchRunnable;
import unnamed.TaggedWrapper;
import unnamed.MultiTypeHolder;
import unnamed.AppStoreHelper;
import unnamed.CacheDirectory;
import unnamed.AdPolicy;
import unnamed.ImageCropManager;
import unnamed.BannerAdHandler;
import unnamed.AppPreferences;
import unnamed.AppFlagManager;
import unnamed.InterstitialCount;
import unnamed.AdManager;
import unnamed.AdvertiseSyncManager;
import unnamed.InterstitialLoader;
import unnamed.AppInitializer;
import unnamed.ApiConstants;
import unnamed.TaskRunnable3;
import unnamed.AdLoaderFactory;
import unnamed.AudioPickerConfig;
import unnamed.ConfigBuilder;
import unnamed.ErrorReporter;
import unnamed.AppContextHolder;
import unnamed.MultiCallbackListener;
import unnamed.InterstitialAdManager;
import unnamed.SessionManager;
import unnamed.ErrorCodes;
import unnamed.ConsentInfoSuccessListener;
import unnamed.DeviceInfo2;
import unnamed.ConsentInfoFailureListener;
import unnamed.RecordingDatabase;
import unnamed.ReminderScheduler;
import unnamed.RewardedListener;
import unnamed.ColorCompat;
import unnamed.ConsentManager;
import unnamed.RewardedAdManager;
import unnamed.AppConfig;
import unnamed.PlayerHolder;

/**
 * Registers itself as its own ActivityLifecycleCallbacks in onCreate, so the callbacks below run
 * for every activity of the process.
 */
public class StoryMakerApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Storage root built in onCreate; initializeModules reads its directory path for the font
     * folder, which works because onCreate runs before any activity is created.
     */
    public CacheDirectory storage;
    public static boolean initFlag;
    /**
     * Filled in onCreate with fixed entries; initializeAdMob takes the ad library's test device
     * list from a string-array resource instead.
     */
    public ArrayList<String> testDeviceIds;
    /**
     * Set from getApplicationContext() in onCreate and copied into AppContextHolder.context there
     * as well.
     */
    public static Context appContext;

    /**
     * Each folder and name field below holds "All" until onCreate assigns its real value, so code
     * that reads one of them before onCreate sees "All".
     */
    public static String imageFolder = "All";
    public static String templatesFolder = "All";
    public static String bgVideoFolder = "All";
    public static String bgVideoCropFolder = "All";
    public static String bgVideoFilterFolder = "All";
    public static String bgVideoReverseFolder = "All";
    public static String bgVideoTrimFolder = "All";
    public static String exportedFileFolder = "All";
    public static String saveTemplatesFolder = "All";
    public static String highlightsFolder = "All";
    public static String saveHighlightsFolder = "All";
    public static String fileNamePrefix = "AllImages";
    public static String imageEraserFolder = "All";
    public static String imageUCropFolder = "All";
    public static String tempFolder = "All";
    public static String tempSuffix = "All";
    /**
     * onCreate appends a path separator to this value instead of replacing it, so it becomes
     * "TempWatermark" followed by the separator.
     */
    public static String tempWatermarkPath = "TempWatermark";
    public static String appName = "All";

    /**
     * True only when the player was playing at the last pause; onActivityResumed uses it to decide
     * whether to restart playback.
     */
    public boolean paused = false;
    /**
     * Makes activities other than SplashActivity run initializeModules only once per process.
     */
    public boolean appInitialized = false;
    /**
     * Weak, so the application does not keep a finished activity from being garbage collected;
     * initializeAdMob reads it to get an activity for the consent request.
     */
    private WeakReference<Activity> currentActivity;

    static {
        // Enables AppCompat loading of vector drawables from resources, set in the static block
        // before any activity inflates views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Loads the library that implements the native getters below; it runs at class
        // initialization, before onCreate calls them, and a missing library throws
        // UnsatisfiedLinkError here.
        System.loadLibrary("server_config");
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The base, ad base and tutorial video URLs returned by these native calls are stored on
        // ErrorReporter right after.
        getServiceName();
        String baseUrl = getBaseUrl();
        getImageBucketName();
        String advBaseUrl = getAdvBaseUrl();
        String tutorialVideoUrl = getTutorialVideoUrl();
        getFontBucketName();
        getVideoBucketName();

        ErrorReporter.baseUrl = baseUrl;
        ErrorReporter.advBaseUrl = advBaseUrl;
        ErrorReporter.tutorialVideoUrl = tutorialVideoUrl;

        // Strips all whitespace from the app name. For example "My App" gives "MyApp", imageFolder
        // "MyApp/1SStory_Image" where the separator is "/", and fileNamePrefix "MyApp_".
        appName = getString(R.string.app_name).replaceAll("\\s+", "");
        imageFolder = appName + File.separator + "1SStory_Image";
        highlightsFolder = appName + File.separator + "1SStory_Highlights";
        fileNamePrefix = appName + "_";
        templatesFolder = "app_templates";
        bgVideoFolder = "bg_video";
        bgVideoCropFolder = "bg_video_crop";
        bgVideoFilterFolder = "bg_video_filter";
        bgVideoReverseFolder = "bg_video_reverse";
        bgVideoTrimFolder = "bg_video_trim";
        exportedFileFolder = "exported_file";
        saveTemplatesFolder = "save_templates";
        saveHighlightsFolder = "save_highlights";
        imageEraserFolder = "image_eraser";
        imageUCropFolder = "image_u_crop";
        tempFolder = "temp";
        // Gives ".temp", which is a file suffix rather than a folder name.
        tempSuffix = "." + "temp";
        tempWatermarkPath = tempWatermarkPath + File.separator;

        // Set before the managers below, which are given the application context and to which
        // AppContextHolder later gets this value.
        appContext = getApplicationContext();
        testDeviceIds = new ArrayList<>();
        testDeviceIds.add("E5699AB6450A47DBEA2CEDD742A4DE5B");
        testDeviceIds.add("794FFAE8B0FDCE37B11FA39A2DFB8958");
        testDeviceIds.add("3EC79687DCC37A3826EEE3589F4EEF8B");
        testDeviceIds.add("D8616E5D824954B887665318AE63EE45");
        testDeviceIds.add("22297599F132CC5EF4CB35A2F413A860");
        testDeviceIds.add("F031B6D5D1A318174AB97F36A139DEE7");

        // Registered before any activity is created, so onActivityCreated sees the first activity
        // and can record it and run initializeModules.
        registerActivityLifecycleCallbacks(this);

        // Firebase is initialized here, before FirebaseAnalytics and FirebaseRemoteConfig
        // instances are requested further down.
        FirebaseApp.initializeApp(this);
        RecordingDatabase.initialize(getApplicationContext());
        RecordingDatabase.prepare();

        MultiRoleHandler.getInstance(getApplicationContext());

        // Wires the session singleton by hand: the context, a Gson instance and a
        // SharedPreferences file named after the package, opened in private mode (0).
        SessionManager sessionManager = SessionManager.getInstance();
        Context sessionContext = getApplicationContext();
        sessionManager.context = sessionContext;
        sessionManager.gson = new Gson();
        try {
            // If opening the preferences throws, the stack trace is printed and start-up continues
            // with whatever value preferences already held.
            sessionManager.preferences = ((Context) sessionManager.context)
                    .getSharedPreferences(sessionContext.getApplicationInfo().packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The single-thread executor runs one DispatchRunnable off the main thread. shutdown
        // refuses new tasks but lets this already submitted one finish.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new DispatchRunnable(15, sessionManager, sessionContext));
        service.shutdown();
        // The shared session editor is created here and is used later, for example to store
        // "open_notification" below.
        sessionManager.editor = ((SharedPreferences) sessionManager.preferences).edit();

        // Creates the analytics holder lazily, so a holder that already exists in the process is
        // reused.
        if (AnalyticsHolder.instance == null) {
            AnalyticsHolder.instance = new AnalyticsHolder(3, false);
        }
        AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
        Context analyticsContext = getApplicationContext();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(analyticsContext);
        analyticsHolder.analytics = firebaseAnalytics;
        // Collection is switched on explicitly, and the session timeout of 1800000 ms equals 30
        // minutes of inactivity.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        ((FirebaseAnalytics) analyticsHolder.analytics).setSessionTimeoutDuration(1800000L);

        // No activity exists yet, so currentActivity is null and initializeAdMob skips the consent
        // request on this call; the call from initializeModules repeats setup with an activity.
        initializeAdMob();

        // Billing reads all labels and product IDs from string resources before any query is made.
        // The whole block is skipped when isValidContext rejects the context.
        BillingManager billingManager = BillingManager.getInstance();
        Context billingContext = getApplicationContext();
        billingManager.context = billingContext;
        if (BillingManager.isValidContext(billingContext)) {
            billingContext.getString(R.string.PaymentKey);
            billingManager.pleaseWaitText = billingContext.getString(R.string.please_wait);
            billingManager.appName = billingContext.getString(R.string.app_name);
            billingManager.inAppType = billingContext.getString(R.string.INAPP);
            billingManager.subsType = billingContext.getString(R.string.SUBS);
            billingManager.bothType = billingContext.getString(R.string.BOTH);
            billingManager.queryPurchaseType = billingContext.getString(R.string.QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE);
            billingManager.restoreTryAgainText = billingContext.getString(R.string.purchase_restore_try_again);
            billingManager.pendingDialogTitle = billingContext.getString(R.string.pending_dialog_title);
            billingManager.pendingDialogMessage = billingContext.getString(R.string.pending_dialog_msg);
            // New lists from ErrorCodes.newList replace any earlier in-app product, subscription
            // and purchase lists.
            billingManager.inAppProducts = ErrorCodes.newList();
            billingManager.subsProducts = ErrorCodes.newList();
            billingManager.purchases = ErrorCodes.newList();
            billingManager.adFreePurchaseId = billingContext.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            billingManager.weeklyPurchaseId = billingContext.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            billingManager.monthlyPurchaseId = billingContext.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            billingManager.sixMonthlyPurchaseId = billingContext.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            billingManager.twelveMonthlyPurchaseId = billingContext.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            // Each inactive-ID list is cleared before it is filled, so setting up again does not
            // add entries twice. A missing array resource is caught and leaves that list empty.
            ArrayList inactiveWeekly = billingManager.inactiveWeeklyIds;
            inactiveWeekly.clear();
            try {
                inactiveWeekly.addAll(Arrays.asList(billingContext.getResources()
                        .getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            ArrayList inactiveMonthly = billingManager.inactiveMonthlyIds;
            inactiveMonthly.clear();
            try {
                inactiveMonthly.addAll(Arrays.asList(billingContext.getResources()
                        .getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            ArrayList inactiveSixMonthly = billingManager.inactiveSixMonthlyIds;
            inactiveSixMonthly.clear();
            try {
                inactiveSixMonthly.addAll(Arrays.asList(billingContext.getResources()
                        .getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            ArrayList inactiveTwelveMonthly = billingManager.inactiveTwelveMonthlyIds;
            inactiveTwelveMonthly.clear();
            try {
                inactiveTwelveMonthly.addAll(Arrays.asList(billingContext.getResources()
                        .getStringArray(R.array.SUBS_INACTIVE_TWELVE_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // The configured query type chooses what to query. If it equals the in-app type
            // string, only in-app products are queried. If it equals the subscription type, only
            // subscriptions are queried. Otherwise isBothPurchaseType decides whether both run.
            if (billingManager.queryPurchaseType.equals(billingManager.inAppType)) {
                billingManager.queryInAppPurchases();
            } else if (billingManager.queryPurchaseType.equals(billingManager.subsType)) {
                billingManager.querySubscriptions();
            } else if (billingManager.isBothPurchaseType()) {
                billingManager.queryInAppPurchases();
                billingManager.querySubscriptions();
            }
            FlowSource flowSource = FlowSource.INITIAL_SYNC;
            // After the product queries, existing purchases are queried with the QUERY_INVENTORY
            // operation and the INITIAL_SYNC flow source.
            billingManager.queryPurchases(false, BillingOperation.QUERY_INVENTORY, flowSource);
        }

        // AppContextHolder gets the context before ensureInitialized runs, while the application
        // itself is held only through a weak reference.
        AppContextHolder.context = appContext;
        AppInitializer.ensureInitialized();
        AppContextHolder.applicationRef = new WeakReference<>(this);

        storage = new CacheDirectory(this);

        DeviceInfo2.getInstance().context = (getApplicationContext());

        Context context = getApplicationContext();
        // Stores the current notification-enabled state under "open_notification" on every process
        // start, through the session editor; apply writes it asynchronously.
        boolean isNotificationEnable = new NotificationHelper(context).areNotificationsEnabled();
        SessionManager notificationSession = SessionManager.getInstance();
        ((SharedPreferences.Editor) notificationSession.editor).putBoolean("open_notification", isNotificationEnable);
        ((SharedPreferences.Editor) notificationSession.editor).apply();

        EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        eventDispatcher.target = remoteConfig;
        // The defaults from remote_config_defaults are requested before the fetch starts. The
        // fetch result goes to a DialogAndCallbackListener bound to the event dispatcher, which
        // holds the same remote config instance.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        ((FirebaseRemoteConfig) eventDispatcher.target).fetch()
                .addOnCompleteListener(new DialogAndCallbackListener(eventDispatcher, 20));
    }

    /**
     * Implemented by the native library loaded in the static block; calling one before that load
     * throws UnsatisfiedLinkError.
     */
    public native String getTutorialVideoUrl();

    public native String getServiceName();

    public native String getVideoBucketName();

    public native String getImageBucketName();

    public native String getFontBucketName();

    public native String getAdvBaseUrl();

    public native String getBaseUrl();

    /**
     * Called from onActivityCreated, on the first activity of the process and again each time a
     * SplashActivity is created, so every step here can run more than once per process. Objects
     * that are created only when a field is null are kept on later runs.
     */
    public final void initializeModules() {

        // This call happens after onActivityCreated has recorded the activity, so the consent
        // request inside it can go out.
        initializeAdMob();

        AppConfig fontConfig = AppConfig.getInstance();
        ErrorReporter.initialize();
        fontConfig.context = this;
        MultiTypeHolder fontPreferences = MultiTypeHolder.getDefaultInstance();
        // The font module's preferences file is named by the ob_font_content_provider string. The
        // same SharedPreferences and its editor go to the default MultiTypeHolder, which later
        // supplies the cached font list JSON.
        SharedPreferences fontSharedPreferences = getSharedPreferences(getString(R.string.ob_font_content_provider), 0);
        fontPreferences.primary = fontSharedPreferences;
        fontPreferences.secondary = fontSharedPreferences.edit();
        fontConfig.init(this);
        fontConfig.loadDefaults();
        MultiRoleHandler.getInstance(this);
        AppContextHolder.context = this;
        AppInitializer.ensureInitialized();
        fontConfig.secondaryStorage = new CacheDirectory(this);
        // The font folder starts as the storage path plus "/fonts", and fontVersionFolder appends
        // a fixed subfolder to that path.
        AppConfig.fontFolder = fontConfig.secondaryStorage.getDirectoryPath() + "/fonts";
        AppConfig.fontVersionFolder = (AppConfig.fontFolder + "/17122018");
        String fontJsonValue = MultiTypeHolder.getDefaultInstance().getFontListJson();

        // The font list JSON is fetched only when the device is online and no list is cached; null
        // and an empty string both count as not cached.
        boolean isNetworkAvailable = ActivityUtils.isOnline(fontConfig.context);
        if (isNetworkAvailable && (fontJsonValue == null || fontJsonValue.isEmpty())) {
            ErrorReporter.initialize();
            TypefaceCompatBase.runInBackground(fontConfig.context,
                    "ob_font_json.json", new MultiCallbackListener(6));
        }

        ErrorReporter.initialize();
        // The hidden-fonts JSON is fetched on every run while online, whether or not anything is
        // cached.
        if (ActivityUtils.isOnline(fontConfig.context)) {
            TypefaceCompatBase.runInBackground(fontConfig.context,
                    "ob_font_hide_json.json", new MultiCallbackListener(7));
        }

        //Font Manager Initilization
        fontConfig = AppConfig.getInstance();
        // From here on, fontFolder is the plain directory path of this class's storage, replacing
        // the "/fonts" path; fontVersionFolder keeps the value built above.
        AppConfig.fontFolder = (storage.getDirectoryPath());
        // The chained assignment also keeps BASE_URL in the local fontUrl, which is reused as the
        // crop manager's API URL below.
        String fontUrl = fontConfig.fontUrl = ApiConstants.BASE_URL;
        fontConfig.fontListUrl = ApiConstants.FONTS_LIST_URL;
        fontConfig.fontCategoryUrl = ApiConstants.FONTS_CATEGORY_URL;
        fontConfig.fontSearchUrl = ApiConstants.FONTS_SEARCH_URL;
        fontConfig.fontFeatureUrl = ApiConstants.FEATURE_FONTS_URL;
        fontConfig.fontDetailUrl = ApiConstants.FONTS_DETAILS_URL;
        // The sub-category ID is parsed from a string resource, so non-numeric text throws
        // NumberFormatException and stops the rest of this method. The same holds for each other
        // parsed ID below.
        fontConfig.fontSubCatId = Integer.parseInt(getString(R.string.font_sub_cat_id));
        fontConfig.fontFlagA = Boolean.FALSE;
        fontConfig.fontFlagB = Boolean.TRUE;
        fontConfig.fontFlag = false;

        fontConfig.toolbarTitleColor = ColorCompat.getColor(this, R.color.obfontpicker_color_toolbar_title);
        fontConfig.backIconRes = R.drawable.ob_font_ic_back_white;
        // The session token and country code are read at this moment and are not refreshed by this
        // method afterwards.
        fontConfig.sessionToken = (SessionManager.getInstance().getSessionToken());
        fontConfig.titleRes = R.string.font;
        fontConfig.fontExtraUrl = ApiConstants.EXTRA_URL;
        fontConfig.countryCode = (DeviceInfo2.getInstance().getCountryCode());
        fontConfig.fontFlagC = (true);
        fontConfig.fontFlagD = (false);
        fontConfig.fontFlagE = (false);

        // Called only after every font setting above is assigned, so the module starts with the
        // full configuration.
        fontConfig.start();

        ImageCropManager manager = ImageCropManager.getInstance();

        manager.storage = new CacheDirectory(this);
        // Crop shapes live under "/image_crop_to_shape" inside the crop manager's own storage
        // directory.
        ImageCropManager.cropShapeFolder = manager.storage.getDirectoryPath() + "/image_crop_to_shape";
        MultiRoleHandler.getInstance(this);
        AppContextHolder.context = this;
        // Replaced with a new instance on every run of this method; the argument is 10 * 1024 *
        // 1024 = 10485760.
        MultiRoleHandler.bitmapPoolHolder = new MultiRoleHandler(10 * 1024 * 1024);

        ImageCropManager.getInstance().apiUrl = fontUrl;
        ImageCropManager.getInstance().shapeUrl = ApiConstants.CROP_SHAPE_URL;
        ImageCropManager.getInstance().patternUrl = ApiConstants.CROP_PATTERN_URL;
        // The shape sub-category and pattern category IDs are parsed the same way as the font
        // sub-category and fail the same way on non-numeric text.
        ImageCropManager.getInstance().shapeSubCatId = Integer.parseInt(getString(R.string.cshape_shape_sub_cat_id));
        ImageCropManager.getInstance().patternCatId = Integer.parseInt(getString(R.string.cshape_pattern_cat_id));
        ImageCropManager.getInstance().enabledA = true;
        ImageCropManager.getInstance().enabledB = false;
        ImageCropManager.getInstance().enabledC = true;


        //Audio Picker Configuration
        AudioPickerConfig audioPicker = AudioPickerConfig.getInstance();
        // The audio picker gets the application context, not this instance. The TaskRunnable3 is
        // given the executor it runs on.
        Context audioContext = getApplicationContext();
        audioPicker.context = audioContext;
        AppInitializer.ensureInitialized();
        MultiRoleHandler.getInstance(audioContext);
        AppContextHolder.context = audioContext;
        audioContext.getString(R.string.app_name).replaceAll("\\s+", "").concat("Tools");
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new TaskRunnable3(audioPicker, 6, audioContext, executor));
        AudioPickerConfig audioConfig = AudioPickerConfig.getInstance();
        // Display settings, list URLs and category IDs are assigned after the background task has
        // been queued.
        audioConfig.toolbarTextColor = ColorCompat.getColor(getApplicationContext(), R.color.obaudiopicker_color_toolbar_title);
        audioConfig.backIconRes = R.drawable.ic_back_white;
        audioConfig.toolbarTitleRes = R.string.obaudiopicker_toolbar_title;
        audioConfig.baseUrl = ApiConstants.AUDIO_BASE_URL;
        audioConfig.apiUrl = ApiConstants.AUDIO_LIST_URL;
        audioConfig.searchHint = "";
        audioConfig.musicCatId = Integer.parseInt(getString(R.string.music_sub_cat_id));
        audioConfig.soundCatId = Integer.parseInt(getString(R.string.sound_sub_cat_id));

        //Obstockvideo configuration
        ConfigBuilder configBuilder = ConfigBuilder.getInstance();
        Context applicationContext = getApplicationContext();

        ContextInitializer.initialize(applicationContext);
        // Stock video settings use their own preferences file, named with the package name plus
        // ".obstockvideo" and opened in private mode.
        AppPreferences preferences = AppPreferences.getStockVideoInstance();
        String packageName = applicationContext.getApplicationInfo().packageName;
        preferences.preferences = (applicationContext.getSharedPreferences(packageName + ".obstockvideo", 0));
        preferences.editor = (preferences.preferences.edit());
        MultiRoleHandler.getInstance(applicationContext);
        AppContextHolder.context = applicationContext;

        // Rate-us dialog session tracking
        ImageLoader imageLoader = ImageLoader.getInstance();
        Context appContext = getApplicationContext();
        imageLoader.context = (appContext);
        // Rate-us data uses its own file, the package name plus ".obrateusdialog". The session
        // start time is set to the formatted current time on each run.
        SharedPreferences rateUsPreferences = appContext.getSharedPreferences(appContext.getApplicationInfo().packageName + ".obrateusdialog", 0);
        imageLoader.preferences = rateUsPreferences;
        imageLoader.editor = rateUsPreferences.edit();
        imageLoader.startSessionTime = (DateFormats.dateTimeFormat.format(new Date()));
        Log.i("ObRateUsSessionManager", "startSessionTime changed to: " + (String) imageLoader.startSessionTime);

        // Counts launches: a missing key reads as 0 and is stored as 1, and a stored 4 becomes 5.
        // Each rerun of this method from a SplashActivity also adds one.
        int currentAppLaunches = ((SharedPreferences) imageLoader.preferences).getInt("obrateusdialog_number_of_app_launches", 0);
        currentAppLaunches++;
        Log.i("ObRateUsSessionManager", "NumberOfAppLaunches changed to: " + currentAppLaunches);
        ((SharedPreferences.Editor) imageLoader.editor).putInt("obrateusdialog_number_of_app_launches", currentAppLaunches);
        ((SharedPreferences.Editor) imageLoader.editor).apply();

        // The player holder gets the context here; the pause and resume callbacks read its player
        // later and check it for null first.
        PlayerHolder.getInstance().context = getApplicationContext();

        // The first start stores the first-use date and the daily reminder time (9:30 PM); every
        // start then sets the next reminder, which AlarmReceiver posts and sets again.
        SharedPreferences session = (SharedPreferences) SessionManager.getInstance().preferences;
        // A missing or empty "app_use_date" marks the first start. Once it is written, this block
        // does not run again and neither stored value is rewritten.
        if (session.getString("app_use_date", "").isEmpty()) {
            Calendar reminderTime = Calendar.getInstance();
            reminderTime.set(Calendar.HOUR_OF_DAY, 21);
            reminderTime.set(Calendar.MINUTE, 30);
            // The date uses Locale.ENGLISH with a fixed pattern, so the stored text does not
            // depend on the device language; the reminder time is formatted in the device locale.
            session.edit().putString("app_use_date", new SimpleDateFormat(DateUtils.STORED_DATE_PATTERN, Locale.ENGLISH).format(new Date()))
                    .putString("days_reminder_time", new SimpleDateFormat("h:mm a", Locale.getDefault()).format(reminderTime.getTime())).apply();
        }
        new ReminderScheduler(this, 0).scheduleDailyReminder();

        // Set last, after every module above has been configured.
        AppFlagManager.getInstance().enabled = true;
    }

    /**
     * Configures ads in this order: the AdManager context and messages, the consent request, the
     * in-house ads library, ad-free and test flags, then banner, interstitial, rewarded, native
     * and template handlers. The unit IDs are set only when AdPolicy.isValid accepts the stored
     * context.
     */
    public final void initializeAdMob() {
        AdManager adManager = AdManager.getInstance();
        Context adContext = getApplicationContext();
        AppLogger.log("jM", "initObAdMobConfigManager: ");
        adManager.context = adContext;
        adManager.rewardedLoadFailedMessage = adContext.getString(R.string.obadmob_rewarded_ad_failt_to_load);
        adManager.rewardedShowFailedMessage = adContext.getString(R.string.obadmob_rewarded_ad_failt_to_show);
        String[] testDeviceIdArray = adContext.getResources().getStringArray(R.array.obadmob_test_device_ids_array);
        // Test device IDs come from the obadmob_test_device_ids_array resource and are added
        // before the mobile ads SDK is initialized.
        adManager.testDeviceIds.addAll(Arrays.asList(testDeviceIdArray));
        adManager.initializeMobileAds(adContext);

        // The consent request is made with the most recently created activity, if there is one
        Activity activity = currentActivity != null ? currentActivity.get() : null;
        // The consent request needs both a valid context and a recorded activity. On the call from
        // onCreate no activity is recorded yet, so only a log line is written.
        AppLogger.log("jM", "requestUMPConsentForm:  --> ");
        if (!AdPolicy.isValid(adManager.context)) {
            AppLogger.log("jM", "requestUMPConsentForm: context getting null --> ");
        } else if (!AdPolicy.isValid(activity)) {
            AppLogger.log("jM", "requestUMPConsentForm: activity getting null --> ");
        } else {
            // The success and failure listeners wrap the same callback, which is bound to the ad
            // manager, so both outcomes of the consent update report to one place.
            ConsentManager consentManager = ConsentManager.getInstance(adManager.context);
            Context consentContext = adManager.context;
            DialogAndCallbackListener consentCallback = new DialogAndCallbackListener(adManager, 2);
            AppLogger.log("GoogleMobileAdsConsentM", " ** requestConsentForm:  --> ");
            if (!AdPolicy.isValid(activity)) {
                AppLogger.log("GoogleMobileAdsConsentM", "requestConsentForm: activity getting null --> ");
            } else if (!AdPolicy.isValid(consentContext)) {
                AppLogger.log("GoogleMobileAdsConsentM", "requestConsentForm: context getting null --> ");
            } else {
                ConsentRequestParameters parameters = ConsentManager.buildRequestParameters(consentContext);
                ConsentInfoSuccessListener successListener = new ConsentInfoSuccessListener(consentCallback);
                ConsentInfoFailureListener failureListener = new ConsentInfoFailureListener(consentCallback);
                consentManager.consentInformation.requestConsentInfoUpdate(activity, parameters, successListener, failureListener);
            }
        }

        // In-house ads library
        AdManager adsManager = AdManager.getInstance();
        String adsName = getString(R.string.ob_ads_name);
        AppLogger.log("jM", " initInHouseAdLibrary_P1 : ");
        // The in-house ads library is set up only with a valid context. Its preferences file name
        // joins the app and ads content provider strings with a dot.
        if (AdPolicy.isValid(adsManager.context)) {
            AppStoreHelper storeHelper = AppStoreHelper.getInstance();
            Context adsContext = adsManager.context;
            storeHelper.context = adsContext;
            AppPreferences adsPreferences = AppPreferences.getAdsInstance();
            adsPreferences.editor = (adsPreferences.preferences = adsContext.getSharedPreferences(
                    adsContext.getString(R.string.app_content_provider) + "."
                            + adsContext.getString(R.string.ob_ads_content_provider), 0)).edit();
            MultiRoleHandler.getInstance(adsContext);
            AppContextHolder.context = adsContext;
            storeHelper.adFactory = new AdFactory(adsContext);
            storeHelper.advertiseSyncManager = new AdvertiseSyncManager(adsContext);
            new Gson();
            AppStoreHelper appIdHelper = AppStoreHelper.getInstance();
            // The ad category ID is parsed from a string resource and saved as "app_id" before
            // loadAdvertise runs.
            int appId = appIdHelper.appId = Integer.parseInt(adsManager.context.getString(R.string.adv_cat_id));
            AppPreferences appIdPreferences = AppPreferences.getAdsInstance();
            AppContextHolder.checkInitialized();
            appIdPreferences.editor.putInt("app_id", appId);
            appIdPreferences.editor.apply();
            appIdHelper.loadAdvertise();
            AppStoreHelper.getInstance().fontRes = R.font.cooper_black;
            AppStoreHelper.getInstance().adsName = adsName;
            AppStoreHelper.getInstance().debugEnabled = false;
        }

        String privacyPolicyLink = ApiConstants.PRIVACY_POLICY_LINK;
        AppLogger.log("jM", " setForceEnableConsentForm : ");
        // These flags are set before any unit ID below is chosen. Because testAdEnable is set to
        // false, the banner, interstitial, rewarded and native branches all pick the non-test ad
        // unit strings.
        adsManager.forceEnableConsentForm = false;
        AppLogger.log("jM", " setConsentTestID : ");
        adsManager.consentTestId = "2FFF31D183CDE2E0F7F97AE4E7F4CD8F";
        AppLogger.log("jM", " setPrivacyPolicyLink : ");
        AppLogger.log("jM", " setTestAdEnable TestIdsUsed: false");
        adsManager.testAdEnable = false;
        // The ad-free state is taken from SessionManager each time this method runs.
        boolean purchasedAdFree = SessionManager.getInstance().isPurchasedAdFree();
        AppLogger.log("jM", " setPurchaseAdFree : ");
        adsManager.purchaseAdFree = purchasedAdFree;
        adsManager.forceAdFree = false;

        AppLogger.log("jM", " initBannerAdHandler : ");
        AppLogger.log("jM", " getObAdMobBannerAdHandler : '");
        // Created only when absent, so a repeated call keeps the existing banner handler.
        if (adsManager.bannerAdHandler == null) {
            adsManager.bannerAdHandler = new BannerAdHandler();
        }
        if (AdPolicy.isValid(adsManager.context)) {
            AppLogger.log("jM", " isTestAdEnable : ");
            if (adsManager.testAdEnable) {
                adsManager.bannerAdUnitId = adsManager.context.getString(R.string.test_banner_ad1);
                adsManager.context.getString(R.string.test_banner_ad2_exit_dialog);
            } else {
                adsManager.bannerAdUnitId = adsManager.context.getString(R.string.banner_ad1);
                adsManager.context.getString(R.string.banner_ad2_exit_dialog);
            }
        }

        // The slot count is fixed at FOUR, and the switch below turns it into the set of
        // interstitial slots to prepare.
        InterstitialCount interstitialCount = InterstitialCount.FOUR;
        AppLogger.log("jM", " initInterstitialHandler : ");
        interstitialInit:
        {
            if (AdPolicy.isValid(adsManager.context)) {
                InterstitialAdManager interstitialManager = adsManager.getInterstitialAdManager();
                Context interstitialContext = adsManager.context;
                AppLogger.log("rM", " initInterstitialAdHandler : ");
                interstitialManager.context = interstitialContext;
                AdManager testCheckManager = AdManager.getInstance();
                AppLogger.log("jM", " isTestAdEnable : ");
                if (testCheckManager.testAdEnable) {
                    AppLogger.log("rM", " initInterstitialAdHandler : isTestAdEnable TRUE");
                    interstitialManager.cardClickAdUnitId = interstitialContext.getString(R.string.test_interstitial_ad1_card_click);
                    interstitialManager.insideEditorAdUnitId = interstitialContext.getString(R.string.test_interstitial_ad3_inside_editor);
                    interstitialManager.saveAdUnitId = interstitialContext.getString(R.string.test_interstitial_ad2_save);
                    interstitialManager.interstitial4AdUnitId = interstitialContext.getString(R.string.test_interstitial_ad4);
                    interstitialManager.interstitial5AdUnitId = interstitialContext.getString(R.string.test_interstitial_ad5);
                } else {
                    AppLogger.log("rM", " initInterstitialAdHandler : isTestAdEnable FALSE");
                    interstitialManager.cardClickAdUnitId = interstitialContext.getString(R.string.interstitial_ad1_card_click);
                    interstitialManager.saveAdUnitId = interstitialContext.getString(R.string.interstitial_ad2_save);
                    interstitialManager.insideEditorAdUnitId = interstitialContext.getString(R.string.interstitial_ad3_inside_editor);
                    interstitialManager.interstitial4AdUnitId = interstitialContext.getString(R.string.interstitial_ad4);
                    interstitialManager.interstitial5AdUnitId = interstitialContext.getString(R.string.interstitial_ad5);
                }
                // When the app counts as ad-free, no timer and no interstitial callbacks are
                // created.
                if (AdManager.getInstance().isAppAdFree()) {
                    AppLogger.log("rM", " initInterstitialAdHandler : APP is FREE !!");
                } else {
                    interstitialManager.initTimer();
                    // Each count also sets up every lower slot
                    switch (interstitialCount) {
                        // With fall-through, FOUR prepares slot 4, the card-click slot and the
                        // save slot, then breaks to the inside-editor slot after the switch. FIVE
                        // adds slot 5 to that set, and ONE prepares only the inside-editor slot.
                        // Each callback is created only when its field is null.
                        case FIVE:
                            AppLogger.log("rM", "[--initInterstitialAdd--]: 5");
                            if (interstitialManager.interstitial5ContentCallback == null) {
                                interstitialManager.interstitial5ContentCallback = new AdLoaderFactory(interstitialManager, 0);
                            }
                            if (interstitialManager.interstitial5LoadCallback == null) {
                                interstitialManager.interstitial5LoadCallback = new InterstitialLoader(interstitialManager, 1);
                            }
                        case FOUR:
                            AppLogger.log("rM", "[--initInterstitialAdd--]: 4");
                            if (interstitialManager.interstitial4ContentCallback == null) {
                                interstitialManager.interstitial4ContentCallback = new AdLoaderFactory(interstitialManager, 1);
                            }
                            if (interstitialManager.interstitial4LoadCallback == null) {
                                interstitialManager.interstitial4LoadCallback = new InterstitialLoader(interstitialManager, 2);
                            }
                        case THREE:
                            AppLogger.log("rM", "[--initInterstitialAdd--]: 3");
                            if (interstitialManager.cardClickContentCallback == null) {
                                interstitialManager.cardClickContentCallback = new AdLoaderFactory(interstitialManager, 4);
                            }
                            if (interstitialManager.cardClickLoadCallback == null) {
                                interstitialManager.cardClickLoadCallback = new InterstitialLoader(interstitialManager, 0);
                            }
                        case TWO:
                            AppLogger.log("rM", "[--initInterstitialAdd--]:  2 ");
                            if (interstitialManager.saveContentCallback == null) {
                                interstitialManager.saveContentCallback = new AdLoaderFactory(interstitialManager, 2);
                            }
                            if (interstitialManager.saveLoadCallback == null) {
                                interstitialManager.saveLoadCallback = new InterstitialLoader(interstitialManager, 3);
                            }
                            break;
                        case ONE:
                            break;
                        // Any value not listed leaves the whole labeled block, so the
                        // inside-editor slot is not prepared.
                        default:
                            break interstitialInit;
                    }
                    // Reached for every count from ONE to FIVE, so the inside-editor slot is
                    // prepared whenever interstitials are set up.
                    AppLogger.log("rM", " initInterstitialAdHandler : 1");
                    if (interstitialManager.insideEditorContentCallback == null) {
                        interstitialManager.insideEditorContentCallback = new AdLoaderFactory(interstitialManager, 3);
                    }
                    if (interstitialManager.insideEditorLoadCallback == null) {
                        interstitialManager.insideEditorLoadCallback = new InterstitialLoader(interstitialManager, 4);
                    }
                }
            }
        }

        AppLogger.log("jM", " initRewardedHandler : ");
        // The rewarded unit ID is chosen first and then copied into the rewarded manager. Its
        // three callback objects are created only when absent.
        if (AdPolicy.isValid(adsManager.context)) {
            AppLogger.log("jM", " isTestAdEnable : ");
            if (adsManager.testAdEnable) {
                adsManager.rewardedAdUnitId = adsManager.context.getString(R.string.test_rewarded_video_ad1);
            } else {
                adsManager.rewardedAdUnitId = adsManager.context.getString(R.string.rewarded_video_ad1);
            }
            RewardedAdManager rewardedManager = adsManager.getRewardedAdManager();
            Context rewardedContext = adsManager.context;
            String rewardedAdUnitId = adsManager.rewardedAdUnitId;
            AppLogger.log("yM", "initializeRewardedHandler: ");
            rewardedManager.context = rewardedContext;
            rewardedManager.adUnitId = rewardedAdUnitId;
            if (rewardedManager.adCallbacks == null) {
                rewardedManager.adCallbacks = new AdLoaderFactory(rewardedManager, 5);
            }
            if (rewardedManager.callback == null) {
                rewardedManager.callback = new RewardedListener(rewardedManager);
            }
            if (rewardedManager.adConfig == null) {
                rewardedManager.adConfig = new TaggedWrapper(rewardedManager, 27);
            }
        }

        AppLogger.log("jM", " initNativeHandler : ");
        // The native unit ID is set only with a valid context, while initTemplateHandler below
        // runs either way.
        if (AdPolicy.isValid(adsManager.context)) {
            AppLogger.log("jM", " isTestAdEnable : ");
            if (adsManager.testAdEnable) {
                adsManager.nativeAdUnitId = adsManager.context.getString(R.string.test_native_ad1);
            } else {
                adsManager.nativeAdUnitId = adsManager.context.getString(R.string.native_ad1);
            }
        }

        // Runs last, after all the unit IDs above have been assigned.
        adsManager.initTemplateHandler();

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Recorded before initialization, so the initializeAdMob call inside initializeModules
        // finds this activity for the consent request.
        currentActivity = new WeakReference<>(activity);
        // A SplashActivity reruns initializeModules each time it is created. Any other activity
        // runs it only when nothing has run it yet in this process.
        if (activity instanceof SplashActivity) {
            initializeModules();
            appInitialized = true;
        }else if (!appInitialized) {
            initializeModules();
            appInitialized = true;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Pause media when the app goes to background
        boolean wasPlaying = false;
        // Only an existing player is paused, and its playing state is read before the pause.
        if (PlayerHolder.getInstance() != null && PlayerHolder.getInstance().player != null) {
            wasPlaying = PlayerHolder.getInstance().player.isPlaying();
            PlayerHolder.getInstance().player.pause();
        }
        // Set only when playback was running at the time of the pause.
        paused = wasPlaying;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Resume media when the app comes back to foreground
        if (paused && PlayerHolder.getInstance() != null && PlayerHolder.getInstance().player != null) {
            // Playback restarts only when the player was playing at the pause. The flag is then
            // cleared either way, so a later resume without a new pause does not restart it.
            PlayerHolder.getInstance().player.play();
        }
        paused = false;
    }

    /**
     * Left empty; only the create, pause and resume events drive behaviour in this class.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }
}
