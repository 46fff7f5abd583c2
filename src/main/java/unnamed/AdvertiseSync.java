package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.core.database.providers.BusinessCardContentProvider;

import java.util.ArrayList;

/**
 * Copies the in-house ads of the ads category (categoryId) into the advertise table, so the
 * recommendation screen can list them once their banner and logo are cached. A row that exists
 * keeps its cache flags; only its texts and picture addresses are refreshed.
 */
public final class AdvertiseSync {
    public ArrayList<AppInfo> items;
    public int categoryId;
    public Context context;
    public AdvertiseDAO advertiseDAO;
    public AppPrefs appPrefs;
    public ImageLoaderImpl imageLoader;

    public final void sync() {
        if (advertiseDAO == null || advertiseDAO.contentResolver == null) {
            return;
        }
        items.clear();
        for (Object item : AppStoreHelper.getInstance().getAdsList()) {
            AppInfo app = (AppInfo) item;
            if (app.getCategoryId() == null || app.getCategoryId() == categoryId) {
                items.add(app);
            }
        }
        Uri uri = BusinessCardContentProvider.ADVERTISE_URI;
        for (AppInfo app : items) {
            if (app.getAdsId() == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("adv_name", app.getName());
            values.put("adv_description", app.getAppDescription());
            values.put("play_url", app.getUrl());
            values.put("banner_image", app.getFgCompressedImg());
            values.put("logo_image", app.getAppLogoThumbnailImg());
            String[] id = new String[]{String.valueOf(app.getAdsId())};
            Cursor cursor = advertiseDAO.contentResolver.query(uri, null, "adv_id = ?", id, null);
            boolean exists = cursor != null && cursor.moveToFirst();
            if (cursor != null) {
                cursor.close();
            }
            if (exists) {
                advertiseDAO.contentResolver.update(uri, values, "adv_id = ?", id);
            } else {
                values.put("adv_id", app.getAdsId());
                advertiseDAO.contentResolver.insert(uri, values);
            }
        }
    }
}
