/*
 * Builds the picker's launch Intent step by step: with() creates it for PhotoPickerActivity, each
 * setter stores one extra and returns this for chaining, and startForResult hands the Intent to
 * the activity. The static config is separate from any one launch and is set by init.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.core.pojo.JsonListObj;
import com.image.ui.obgallarylib.activity.PhotoPickerActivity;

/**
 * Opens PhotoPickerActivity. For TYPE_CARD the user picks imageCount photos, which replace the
 * card's image sticker images; the card comes back under "bg_image_res".
 */
public class GalleryLib {
    public static final int TYPE_CARD = 1;
    public static final int ACTION_INIT = 1;
    /**
     * Shared by every launch; it holds whatever the last init call passed, and is null before any
     * call.
     */
    public static GalleryConfig config;

    private final Activity activity;
    private final Intent intent;

    private GalleryLib(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, PhotoPickerActivity.class);
    }

    public static void init(GalleryConfig galleryConfig) {
        config = galleryConfig;
    }

    public static GalleryLib with(Activity activity) {
        return new GalleryLib(activity);
    }

    /**
     * Calling a setter twice keeps only the last value, because putExtra replaces the extra stored
     * under the same key.
     */
    public GalleryLib setOrientation(int orientation) {
        intent.putExtra("orientation", orientation);
        return this;
    }

    public GalleryLib setImageCount(int imageCount) {
        intent.putExtra("image_count", imageCount);
        return this;
    }

    public GalleryLib setType(int type) {
        intent.putExtra("type", type);
        return this;
    }

    public GalleryLib setLimit(int limit) {
        intent.putExtra("limit", limit);
        return this;
    }

    public GalleryLib setCardData(JsonListObj cardData) {
        intent.putExtra("card_data", cardData);
        return this;
    }

    public GalleryLib setReEditId(int reEditId) {
        intent.putExtra("re_edit_id", reEditId);
        return this;
    }

    /**
     * The picker's result comes back to the activity given to with(), under this requestCode.
     */
    public void startForResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
