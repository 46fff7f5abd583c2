/*
 * Holds the app's settings in a lazily created singleton that reads through preferences and writes
 * through the shared editor, applying each write at once. Most getters are single reads with a
 * default. getToken, saveSessionToken, putSessionToken, setToken, isCacheEnabled,
 * shouldRefreshCache, getCachedResponse, isPurchased and addUnlockedImageId only forward to
 * another method. The session token is the only value also kept in memory. Server answers go to
 * separate preferences files named by the caller, reached through context. Most methods
 * dereference these fields directly, so they throw NullPointerException if called before the
 * fields are assigned.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;
import java.util.Set;

/**
 * The app's settings and login state, kept in the app's SharedPreferences. StoryMakerApplication
 * sets context, gson, preferences and editor once at start.
 */
public class SessionManager {
    private static SessionManager instance;
    public Context context;
    public Gson gson;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public String sessionToken;

    /**
     * Created on the first call with every field null; nothing here assigns them.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Copies every entry of from into to, keeping each value's type.
     */
    public static void copyPreferences(SharedPreferences from, SharedPreferences to) {
        SharedPreferences.Editor edit = to.edit();
        // Only String, Integer, Long, Float, Boolean and Set values are copied, and any other type
        // is skipped. Keys already in to that are absent from from stay as they are. All puts land
        // in one apply at the end.
        for (Map.Entry<String, ?> entry : from.getAll().entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof String) {
                edit.putString(key, (String) value);
            } else if (value instanceof Integer) {
                edit.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                edit.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                edit.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                edit.putBoolean(key, (Boolean) value);
            } else if (value instanceof Set) {
                // The cast is unchecked; it relies on SharedPreferences storing only string sets.
                @SuppressWarnings("unchecked")
                Set<String> set = (Set<String>) value;
                edit.putStringSet(key, set);
            }
        }
        edit.apply();
    }

    /**
     * Each helper applies its single change at once; apply updates the in-memory preferences
     * immediately and writes to disk in the background.
     */
    private void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    private void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    private void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The token that the login answer hands out; the server wants it as a bearer header.
     */
    public String getSessionToken() {
        // Read from preferences only while the cached value is null. A missing key yields "",
        // which is then cached and never read again. If preferences is still null, this returns
        // null.
        if (sessionToken == null && preferences != null) {
            sessionToken = preferences.getString("session_token", "");
        }
        return sessionToken;
    }

    public String getToken() {
        return getSessionToken();
    }

    public void setSessionToken(String token) {
        sessionToken = token;
        // Sets the cached value before persisting, so getSessionToken returns the new token
        // immediately.
        putString("session_token", token);
    }

    public void saveSessionToken(String token) {
        setSessionToken(token);
    }

    public void putSessionToken(String token) {
        setSessionToken(token);
    }

    public void setToken(String token) {
        setSessionToken(token);
    }

    public void putUserSubCategoryId(int subCategoryId) {
        putInt("user_sub_category_id", subCategoryId);
    }

    public boolean isApiCachingEnabled() {
        // Caching counts as on when the flag was never stored.
        return preferences.getBoolean("is_api_caching_enabled", true);
    }

    public boolean isCacheEnabled() {
        return isApiCachingEnabled();
    }

    /**
     * Stores a server answer under key in the preferences file named by the third argument.
     */
    public void putJsonCache(String key, String json, String fileName) {
        // Mode 0 is MODE_PRIVATE; each fileName is its own preferences file, apart from
        // preferences.
        context.getSharedPreferences(fileName, 0).edit().putString(key, json).apply();
    }

    /**
     * The stored answers are not used while API caching is off: they count as expired and the
     * screens ask the server again.
     */
    public boolean isJsonCacheExpired() {
        // Expiry depends only on the caching switch, not on age: with caching on, which is the
        // default, stored answers never count as expired.
        return !isApiCachingEnabled();
    }

    public boolean shouldRefreshCache() {
        return isJsonCacheExpired();
    }

    /**
     * The answer stored by putJsonCache under key in the preferences file fileName, or "" when none is.
     */
    public String getJsonCache(String key, String fileName) {
        return context.getSharedPreferences(fileName, 0).getString(key, "");
    }

    public String getCachedResponse(String key, String fileName) {
        return getJsonCache(key, fileName);
    }

    public boolean isPurchasedAdFree() {
        return preferences.getBoolean("is_purchased_ad_free", false);
    }

    public boolean isPurchased() {
        return isPurchasedAdFree();
    }

    public void setPurchasedAdFree(boolean purchased) {
        putBoolean("is_purchased_ad_free", purchased);
    }

    public boolean isPremium() {
        return preferences.getBoolean("is_premium_user", false);
    }

    public void setPremiumUser(boolean premium) {
        putBoolean("is_premium_user", premium);
    }

    /**
     * 1 for a premium user, 0 for a free one.
     */
    public int getUserStatus() {
        return isPremium() ? 1 : 0;
    }

    public String getPurchasedDetail() {
        return preferences.getString("purchased_detail", "");
    }

    public void setPurchasedDetail(String detail) {
        putString("purchased_detail", detail);
    }

    public String getPrefixUrl() {
        return preferences.getString("prefix_url", "");
    }

    /**
     * Ids of the premium items that were unlocked one at a time, comma separated.
     */
    public String[] getStickerFreeIds() {
        String ids = preferences.getString("sticker_free_ids", "");
        // For "" this returns an empty array and skips split; for "5,12" it returns "5" and "12".
        return ids.isEmpty() ? new String[0] : ids.split(",");
    }

    public void addStickerFreeId(String id) {
        String ids = preferences.getString("sticker_free_ids", "");
        // Nothing checks for duplicates: adding 12 to "5" gives "5,12", and adding 12 again gives
        // "5,12,12".
        putString("sticker_free_ids", ids.isEmpty() ? id : ids + "," + id);
    }

    public void addStickerFreeId(int id) {
        addStickerFreeId(String.valueOf(id));
    }

    public void addUnlockedImageId(int id) {
        addStickerFreeId(String.valueOf(id));
    }

    public int getFreshAppInstall() {
        return preferences.getInt("fresh_app_install", 0);
    }

    public void setFreshAppInstall(int state) {
        putInt("fresh_app_install", state);
    }

    public boolean isSelectLanguageShown() {
        return preferences.getBoolean("is_select_language_show", false);
    }

    public void setFontTipShown() {
        putBoolean("is_font_tip_show", true);
    }

    public String getDaysReminderTime() {
        return preferences.getString("days_reminder_time", "");
    }

    public int getEraserAutoLastThreshold() {
        // Defaults to 30 when no threshold was stored; the eraser offset and size below default to
        // 0.
        return preferences.getInt("eraser_auto_last_threshold", 30);
    }

    public int getEraserLastOffset() {
        return preferences.getInt("eraser_last_offset", 0);
    }

    public float getEraserLastSize() {
        return preferences.getFloat("eraser_last_size", 0f);
    }

    /**
     * Format, size and dimension each default to 1 when never stored.
     */
    public int getSelectedFormat() {
        return preferences.getInt("selected_format", 1);
    }

    public int getSelectedSize() {
        return preferences.getInt("selected_size", 1);
    }

    public int getSelectedDimension() {
        return preferences.getInt("selected_dimension", 1);
    }

    /** Export settings that the editor keeps for the next save: format, quality and size. */
    public void setSelectedFormat(int format) {
        // These setters write through editor directly instead of the private helpers, with the
        // same put-then-apply effect.
        editor.putInt("selected_format", format);
        editor.apply();
    }

    public void setSelectedQuality(int quality) {
        editor.putInt("selected_quality", quality);
        editor.apply();
    }

    public void setSelectedDimension(int dimension) {
        editor.putInt("selected_dimension", dimension);
        editor.apply();
    }
}
