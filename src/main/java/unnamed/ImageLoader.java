package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The rate-us dialog's session: launch count, rating state and the "don't ask again" choice. */
public final class ImageLoader {

    public static ImageLoader instance;

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public String startSessionTime;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public int ratingStatus;

    /** Remembers the "don't ask again" choice of the rate-us dialog. */
    public void saveChecked(boolean checked) {
        editor.putBoolean("obrateusdialog_is_never_ask_again", checked);
        editor.apply();
    }

    public void setRatingDone() {
        editor.putBoolean("obrateusdialog_is_rating_done", true);
        editor.apply();
    }

    public void setRatingStatus(int ratingStatus) {
        this.ratingStatus = ratingStatus;
    }

    public void saveRatingStatus() {
        editor.putInt("obrateusdialog_rating_status", ratingStatus);
        editor.apply();
    }
}
