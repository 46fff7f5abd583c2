package unnamed;

import android.content.Context;

/**
 * Settings of the stock video screens: server address, session token, list kind, the chosen tag
 * and search text, and the screen that gets the picked video.
 */
public final class ConfigBuilder {

    public static ConfigBuilder instance;

    public Context context;
    public String sessionToken;
    public String authToken;
    public String baseUrl;
    public int appId;
    public int orientation;
    public boolean isPurchased;
    public int listType;
    public boolean isVideo;
    public int categoryId;
    public int requestCode = 1221;
    public VideoPickCallbacks listener;
    public String tag = "";
    public String searchQuery = "";

    public static ConfigBuilder getInstance() {
        if (instance == null) {
            instance = new ConfigBuilder();
        }
        return instance;
    }

    public static ConfigBuilder get() {
        return getInstance();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void addTag(String tag) {
        this.tag = tag;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }
}
