/*
 * Collects the public API endpoints, resource folders and fixed request, platform and orientation
 * values that the app reads statically. Every address derives from BASE_URL, so the addresses are
 * computed once when the class is initialised rather than being compile-time constants copied into
 * callers. Most fields are final; the image and font bucket addresses and permissionRequested can
 * be reassigned at run time.
 */
package unnamed;

/**
 * Server addresses and request settings. Every address is built from ErrorReporter.baseUrl,
 * which StoryMakerApplication.onCreate sets before any screen reads this class; where the code
 * reads one value under several names, those names hold the same value.
 */
public class ApiConstants {
    /**
     * ErrorReporter.baseUrl is read once at class initialisation; changing it later does not reach
     * any field here.
     */
    public static final String BASE_URL = ErrorReporter.baseUrl;
    public static final String baseUrl = BASE_URL;
    public static final String apiBaseUrl = BASE_URL;
    public static final String a = BASE_URL;
    /**
     * Pieces are joined without separators, so the base must end with a slash: a base of host/
     * gives host/api/public/api/.
     */
    public static final String apiPath = BASE_URL + "api/public/api/";

    /**
     * Endpoint addresses append the method name to apiPath; for a base of host/ this one is
     * host/api/public/api/doLoginForGuest.
     */
    public static final String LOGIN_URL = apiPath + "doLoginForGuest";
    public static final String DO_LOGIN_URL = LOGIN_URL;
    public static final String loginUrl = LOGIN_URL;
    public static final String doLoginUrl = LOGIN_URL;
    public static final String API_DO_LOGIN = LOGIN_URL;
    public static final String LOGIN_API = LOGIN_URL;
    public static final String guestLoginUrl = LOGIN_URL;
    public static final String e = LOGIN_URL;

    public static final String GET_CATALOG_URL = apiPath + "getCatalogBySubCategoryId";
    public static final String catalogUrl = GET_CATALOG_URL;
    public static final String CATALOG_API = GET_CATALOG_URL;
    public static final String GET_CATALOG_LIST_URL = GET_CATALOG_URL;

    public static final String BG_IMAGES_BY_CATALOG_URL = apiPath + "getImagesByCatalogId";
    public static final String getBgImageByCatalogUrl = BG_IMAGES_BY_CATALOG_URL;
    public static final String bgImagesByCatalogUrl = BG_IMAGES_BY_CATALOG_URL;
    public static final String API_GET_BG_IMAGE_BY_CATALOG = BG_IMAGES_BY_CATALOG_URL;
    public static final String bgImagesUrl = BG_IMAGES_BY_CATALOG_URL;
    public static final String backgroundUrl = BG_IMAGES_BY_CATALOG_URL;

    public static final String CATALOG_TEMPLATES_URL = apiPath + "getCatalogsWithFeaturedTemplates";
    public static final String CATALOG_TEMPLATE_URL = CATALOG_TEMPLATES_URL;

    public static final String TEMPLATE_SEARCH_URL = apiPath + "getTemplateSearchTagBySubCategoryId";
    public static final String searchUrl = TEMPLATE_SEARCH_URL;
    public static final String u = TEMPLATE_SEARCH_URL;

    public static final String SAMPLE_SEARCH_URL = apiPath + "searchCardsBySubCategoryId";
    public static final String cachedSearchUrl = SAMPLE_SEARCH_URL;
    public static final String t = SAMPLE_SEARCH_URL;

    public static final String JSON_DATA_URL = apiPath + "getJsonData";
    public static final String INSTALL_ANALYTICS_URL = apiPath + "addAnalyticsForAppInstallByAdvertise";

    public static final String FONTS_LIST_URL = apiPath + "getFontsByCatalogId";
    public static final String FONTS_CATEGORY_URL = apiPath + "getFontCatalogs";
    public static final String FONTS_SEARCH_URL = apiPath + "searchFonts";
    public static final String FEATURE_FONTS_URL = apiPath + "getFeaturedFonts";
    public static final String FONTS_DETAILS_URL = apiPath + "getFontDetails";
    public static final String EXTRA_URL = apiPath + "getExtraFonts";
    public static final String CROP_SHAPE_URL = apiPath + "getShapes";
    public static final String CROP_PATTERN_URL = apiPath + "getPatterns";
    /**
     * Audio's base is the server base itself, while its list endpoint sits under apiPath like the
     * others.
     */
    public static final String AUDIO_BASE_URL = BASE_URL;
    public static final String AUDIO_LIST_URL = apiPath + "getAudioByCatalogId";

    /**
     * Folder of the images that templates and lists name by file name alone.
     */
    public static final String IMAGE_BASE_URL = BASE_URL + "resource/";
    public static final String BASE_IMAGE_URL = IMAGE_BASE_URL;
    public static final String imageBaseUrl = IMAGE_BASE_URL;
    public static final String b = IMAGE_BASE_URL;
    /**
     * The bucket fields are not final and may be reassigned; each one copied its value at
     * initialisation and does not follow later changes to the field it came from.
     */
    public static String IMAGE_BUCKET = IMAGE_BASE_URL;
    public static String imageBucket = IMAGE_BASE_URL;
    public static String FONT_BUCKET = BASE_URL + "fonts/";
    /**
     * Reassigning FONT_BUCKET later leaves fontBucket at the old address, and the reverse also
     * holds.
     */
    public static String fontBucket = FONT_BUCKET;

    /**
     * These pages sit on the server root, outside the API path.
     */
    public static final String PRIVACY_POLICY_LINK = BASE_URL + "privacy-policy.html";
    public static final String TUTORIAL_URL = BASE_URL + "tutorial.html";

    public static final int APP_ID = 1;
    public static final String platform = "android";
    public static final String PLATFORM = platform;
    public static final String E = platform;
    public static final String TAG = "StoryMaker";
    public static final String value = TAG;
    public static final String ERROR_LOG_HEADER = "API Error Log";
    public static final String consumePurchaseId = "story_maker_remove_ads";
    public static final String bannerAdUnitId = "banner_ad_unit";
    public static final int EDIT_TYPE = 1;

    /**
     * Configuration.ORIENTATION_PORTRAIT, under each name the screens use.
     */
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int PORTRAIT_ORIENTATION = ORIENTATION_PORTRAIT;
    public static final int orientationPortrait = ORIENTATION_PORTRAIT;
    public static final int portraitOrientation = ORIENTATION_PORTRAIT;
    public static final int bannerOrientation = ORIENTATION_PORTRAIT;
    public static final int BANNER_ORIENTATION = ORIENTATION_PORTRAIT;
    public static final int topOrientation = ORIENTATION_PORTRAIT;
    public static final int DEFAULT_ORIENTATION = ORIENTATION_PORTRAIT;
    /**
     * Orientation here is a string, unlike the int portrait values above.
     */
    public static final String LANDSCAPE = "landscape";
    public static final String landscapeOrientation = LANDSCAPE;

    /**
     * Initial request timeout in milliseconds.
     */
    public static final Integer TIMEOUT_MS = 10000;
    /**
     * The int fields below are unboxed from the Integer TIMEOUT_MS once at initialisation, so each
     * holds 10000.
     */
    public static final int TIMEOUT = TIMEOUT_MS;
    public static final int timeoutMs = TIMEOUT_MS;
    public static final int retryCount = TIMEOUT_MS;
    public static final int RETRY_COUNT = TIMEOUT_MS;
    public static final Integer requestTimeout = TIMEOUT_MS;
    public static final int REQUEST_TIMEOUT = TIMEOUT_MS;
    public static final int SOCKET_TIMEOUT = TIMEOUT_MS;
    public static final int x = TIMEOUT_MS;

    public static final int EASTER_EGG_START = 10;
    public static final int EASTER_EGG_LIMIT = 10;

    /**
     * A mutable static flag that starts false.
     */
    public static boolean permissionRequested;
}
