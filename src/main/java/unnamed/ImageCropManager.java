package unnamed;

/**
 * Settings of the crop-to-shape screens: server addresses and category ids, the storage folder,
 * the purchase state and the analytics of the screen that opened them.
 */
public final class ImageCropManager {

    /** Told when a request was refused and a new session token is needed. */
    public interface Listener {
        void onCacheKeyChanged(String cacheKey);
    }

    public static ImageCropManager instance;
    public static String cropShapeFolder;

    public CacheDirectory storage;
    public String apiUrl;
    public String shapeUrl;
    public String patternUrl;
    public int shapeSubCatId;
    public int patternCatId;
    public boolean enabledA;
    public boolean enabledB;
    public boolean enabledC;
    public boolean isPurchased;
    public String cacheKey;
    public Listener listener;
    public String screenName;
    public String name;
    public AnalyticsEvent eventParams;
    public AnalyticsLogger analytics;
    public ImageCropFrame imageCropFrame;

    public static ImageCropManager getInstance() {
        if (instance == null) {
            instance = new ImageCropManager();
        }
        return instance;
    }
}
