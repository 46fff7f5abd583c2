/*
 * Serves as a listener object for several callback interfaces, and each constructor records a kind
 * int. The sticker touch callbacks do the real work. Move events rotate the sticker's start matrix
 * about its center by the angle swept since the gesture began. Up events report the current
 * sticker to its listener and clear the lock. A static helper reads catalog ids from the purchase
 * table, and the pause, reset, down and several error callbacks have empty bodies.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MotionEvent;

import com.image.ui.view.sticker.StickerView;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;

import java.lang.ref.Reference;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ItemLoader implements PermissionRequestErrorListener, StickerTouchHandler, VideoStickerTouchHandler, PauseListener {

    /**
     * Set once by each constructor; the Activity constructor fixes it at 22.
     */
    public final int kind;

    public ItemLoader(int i) {
        this.kind = i;
    }

    public ItemLoader(boolean z, int i) {
        this.kind = i;
    }

    /**
     * Calls getContentResolver on the activity first, so a null activity throws
     * NullPointerException before the new AppPrefs receives the resolver.
     */
    public ItemLoader(Activity activity) {
        kind = 22;
        activity.getContentResolver();
        new AppPrefs().contentResolver = activity.getContentResolver();
    }

    private final void onEvent(int i, Object obj) {
    }

    private final void onErrorT(DexterError dexterError) {
    }

    private final void onErrorU(DexterError dexterError) {
    }

    private final void onSetupPlaceholderP() {
    }

    private final void onErrorQ(DexterError dexterError) {
    }

    private final void onErrorR(DexterError dexterError) {
    }

    private final void onErrorS(DexterError dexterError) {
    }

    private final void onErrorW(DexterError dexterError) {
    }

    private final void onErrorX(DexterError dexterError) {
    }

    private final void onErrorY(DexterError dexterError) {
    }

    @Override
    public void onVideoStickerDown(StickerView stickerViewVideo, MotionEvent motionEvent) {
    }

    public void onReset() {
    }

    @Override
    public void onPause() {
    }

    public static ItemLoader instance;

    /**
     * Returns the catalog_id of every tbl_purchase_items row whose item_type is 2, as boxed
     * Integers in cursor order with duplicates kept. If the database or the cursor is null, the
     * result is an empty list, never null.
     */
    public static ArrayList loadCatalogIds() {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDatabase = RecordingDatabase.getInstance().getWritableDatabase();
        if (writableDatabase != null) {
            Cursor rawQuery = writableDatabase.rawQuery("SELECT catalog_id FROM tbl_purchase_items WHERE item_type=" + 2, null);
            if (rawQuery != null) {
                // moveToFirst returns false on an empty result, so with zero rows the do-while
                // body never runs.
                if (rawQuery.moveToFirst()) {
                    do {
                        arrayList.add(Integer.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("catalog_id"))));
                    } while (rawQuery.moveToNext());
                }
                rawQuery.close();
            }
            String.valueOf(arrayList.size());
        }
        return arrayList;
    }

    /**
     * Ends a rotate gesture by passing the current sticker to the listener, if one is set, then
     * clearing locked and redrawing. The unlock happens whether or not a listener exists.
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
        if (stickerView.stickerListener != null) {
            stickerView.stickerListener.onStickerRotated(stickerView.getCurrentSticker());
        }
        stickerView.locked = false;
        stickerView.invalidate();
    }

    /**
     * Applies the same finishing sequence as onActionUp to the video sticker view.
     */
    @Override
    public void onVideoStickerUp(StickerView stickerViewVideo, MotionEvent motionEvent) {
        if (stickerViewVideo.stickerListener != null) {
            stickerViewVideo.stickerListener.onStickerRotated(stickerViewVideo.getCurrentSticker());
        }
        stickerViewVideo.locked = false;
        stickerViewVideo.invalidate();
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    /**
     * Rotates about the sticker center. It applies the angle from the center to the touch point,
     * minus startAngle, to a fresh copy of startMatrix. For example, if angle returns 75 and
     * startAngle is 30, postRotate receives 45.
     */
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {
        if (stickerView.helper != null) {
            StickerView.distance(stickerView.center.x, stickerView.center.y, motionEvent.getX(), motionEvent.getY());
            float angle = StickerView.angle(stickerView.center.x, stickerView.center.y, motionEvent.getX(), motionEvent.getY()) - stickerView.startAngle;
            // Restarting from startMatrix on every move stops rotations from compounding across
            // events.
            stickerView.tempMatrix.set(stickerView.startMatrix);
            stickerView.tempMatrix.postRotate(angle, stickerView.center.x, stickerView.center.y);
            // Both matrices are mapped from the same rotated tempMatrix, and commit then stores
            // that matrix in the helper.
            stickerView.setMatrices(stickerView.helper.map(stickerView.tempMatrix), stickerView.helper.map(stickerView.tempMatrix));
            stickerView.helper.commit(stickerView.tempMatrix);
        }
    }

    /**
     * Performs the same rotation as onActionMove for the video sticker view, then also maps the
     * helper's own matrix after committing.
     */
    @Override
    public void onVideoStickerMove(StickerView stickerViewVideo, MotionEvent motionEvent) {
        if (stickerViewVideo.helper != null) {
            StickerView.distance(stickerViewVideo.center.x, stickerViewVideo.center.y, motionEvent.getX(), motionEvent.getY());
            float angle = StickerView.angle(stickerViewVideo.center.x, stickerViewVideo.center.y, motionEvent.getX(), motionEvent.getY()) - stickerViewVideo.startAngle;
            stickerViewVideo.tempMatrix.set(stickerViewVideo.startMatrix);
            stickerViewVideo.tempMatrix.postRotate(angle, stickerViewVideo.center.x, stickerViewVideo.center.y);
            stickerViewVideo.setMatrices(stickerViewVideo.helper.map(stickerViewVideo.tempMatrix), stickerViewVideo.helper.map(stickerViewVideo.tempMatrix));
            stickerViewVideo.helper.commit(stickerViewVideo.tempMatrix);
            stickerViewVideo.helper.map(stickerViewVideo.helper.matrix);
        }
    }

    @Override
    public void onError(DexterError dexterError) {
        int i = kind;
    }
}
