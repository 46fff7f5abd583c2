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
import com.video.ui.view.sticker.StickerViewVideo;

import java.lang.ref.Reference;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * One class implements many callback interfaces. The kind chosen at construction decides how some
 * of the callbacks behave.
 */
public final class ItemLoader implements PermissionRequestErrorListener, StickerTouchHandler, VideoStickerTouchHandler,
        ProfileInstallCallback, DigestFactory, DigestKeyUpdater, DownloadProgressListener, RequestManagerBuilder,
        PauseListener, ResetListener, StickerRotateHandler {

    /**
     * Read by onProfileResult, onProfileDiagnostic and onProgress. Kind 18 turns off profile
     * logging, and kinds 1 and 3 pick the preview-activity log lines.
     */
    public final int kind;

    public ItemLoader(int i) {
        this.kind = i;
    }

    /**
     * The boolean is ignored and only the kind is kept.
     */
    public ItemLoader(boolean z, int i) {
        this.kind = i;
    }

    /**
     * Kind is fixed at 22. The content resolver goes to a new AppPrefs object that this class does
     * not keep.
     */
    public ItemLoader(Activity activity) {
        kind = 22;
        activity.getContentResolver();
        new AppPrefs().con = activity.getContentResolver();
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
    public void onStickerTouchStart(StickerViewVideo stickerViewVideo, MotionEvent motionEvent) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onPause() {
    }

    public static ItemLoader instance;

    /**
     * Returns the catalog ids of purchase rows whose item_type is 2, in cursor order, with
     * duplicates kept. The list is empty when the database or cursor is null or no row matches.
     */
    public static ArrayList loadCatalogIds() {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDatabase = RecordingDatabase.getInstance().getWritableDatabase();
        if (writableDatabase != null) {
            Cursor rawQuery = writableDatabase.rawQuery("SELECT catalog_id FROM tbl_purchase_items WHERE item_type=" + 2, null);
            if (rawQuery != null) {
                // moveToFirst guards the do-while, so an empty cursor adds nothing.
                if (rawQuery.moveToFirst()) {
                    do {
                        arrayList.add(Integer.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("catalog_id"))));
                    } while (rawQuery.moveToNext());
                }
                // The list holds boxed copies of the ids, so nothing refers to the cursor after
                // this.
                rawQuery.close();
            }
            String.valueOf(arrayList.size());
        }
        return arrayList;
    }

    @Override
    public void onStickerDragEnd(StickerView stickerView, MotionEvent motionEvent) {
        // The operation listener is told first. Only then is the lock dropped and the view
        // redrawn.
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().notifyDragEnd(stickerView.getCurrentSticker());
        }
        // Clearing locked ends the drag, and invalidate redraws the sticker at its final place.
        stickerView.locked = false;
        stickerView.invalidate();
    }

    @Override
    public void onStickerTouchEnd(StickerViewVideo stickerViewVideo, MotionEvent motionEvent) {
        if (stickerViewVideo.getOnStickerOperationListener() != null) {
            stickerViewVideo.getOnStickerOperationListener().notifyEnd(stickerViewVideo.getCurrentSticker());
        }
        stickerViewVideo.locked = false;
        stickerViewVideo.invalidate();
    }

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onStickerRotate(StickerView stickerView, MotionEvent motionEvent) {
        if (stickerView.helper != null) {
            StickerView.distance(stickerView.center.x, stickerView.center.y, motionEvent.getX(), motionEvent.getY());
            // Rotation is the current finger angle minus the angle at gesture start, about the
            // sticker centre. For example, a start of 30 degrees and a finger now at 75 degrees
            // rotates by 45.
            float angle = StickerView.angle(stickerView.center.x, stickerView.center.y, motionEvent.getX(), motionEvent.getY()) - stickerView.startAngle;
            // Starting each event from the saved start matrix means a move event replaces the
            // rotation instead of adding to the previous event's.
            stickerView.tempMatrix.set(stickerView.startMatrix);
            stickerView.tempMatrix.postRotate(angle, stickerView.center.x, stickerView.center.y);
            // Both arguments come from mapping the same temporary matrix. commit then stores that
            // matrix in the helper.
            stickerView.setMatrices(stickerView.helper.map(stickerView.tempMatrix), stickerView.helper.map(stickerView.tempMatrix));
            stickerView.helper.commit(stickerView.tempMatrix);
        }
    }

    @Override
    public void onVideoStickerRotate(StickerViewVideo stickerViewVideo, MotionEvent motionEvent) {
        if (stickerViewVideo.helper != null) {
            StickerViewVideo.distance(stickerViewVideo.center.x, stickerViewVideo.center.y, motionEvent.getX(), motionEvent.getY());
            // Same relative-angle rotation as the image sticker, measured against this view's own
            // start angle.
            float angle = StickerViewVideo.angle(stickerViewVideo.center.x, stickerViewVideo.center.y, motionEvent.getX(), motionEvent.getY()) - stickerViewVideo.startAngle;
            stickerViewVideo.tempMatrix.set(stickerViewVideo.startMatrix);
            stickerViewVideo.tempMatrix.postRotate(angle, stickerViewVideo.center.x, stickerViewVideo.center.y);
            stickerViewVideo.setMatrices(stickerViewVideo.helper.map(stickerViewVideo.tempMatrix), stickerViewVideo.helper.map(stickerViewVideo.tempMatrix));
            stickerViewVideo.helper.commit(stickerViewVideo.tempMatrix);
            stickerViewVideo.helper.map(stickerViewVideo.helper.matrix);
        }
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public void onProfileResult(int i, Object obj) {
        String str;
        switch (this.kind) {
            case 18:
                break;
            default:
                switch (i) {
                    case 1:
                        str = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        str = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        str = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        str = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        str = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        str = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        str = "";
                        break;
                }
                // Codes 6, 7 and 8 are logged as errors with obj cast to Throwable, so for these
                // codes obj must be a Throwable or null.
                if (i != 6 && i != 7 && i != 8) {
                    Log.d("ProfileInstaller", str);
                    return;
                } else {
                    Log.e("ProfileInstaller", str, (Throwable) obj);
                    return;
                }
        }
    }

    @Override
    public void onProgress(DownloadProgress progress) {
        // Kinds 1 and 3 log progress for the landscape and portrait preview activities. Every
        // other kind has no visible effect.
        switch (kind) {
            case 1:
                int i = ObStockVidPreviewLandscapeActivity.F;
                AppLogger.log("com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity", "onProgress: ");
                return;
            case 3:
                int i2 = ObStockVidPreviewPortraitActivity.G;
                AppLogger.log("ObStockVidPreviewPortra", "onProgress: ");
                return;
            default:
                Objects.toString(progress);
                return;
        }
    }

    @Override
    public void onError(DexterError dexterError) {
        int i = kind;
    }

    @Override
    public void onProfileDiagnostic() {
        switch (kind) {
            case 18:
                return;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                return;
        }
    }

    /**
     * Each call gives a new SHA-256 digest. The Java platform must support SHA-256, so the checked
     * exception is only rewrapped.
     */
    @Override
    public Object createDigest() {
        try {
            return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Plugin build(com.bumptech.glide.a glide, RequestLifecycle lifecycle, RequestTreeNode treeNode, Context context) {
        return new Plugin(glide, lifecycle, treeNode, context);
    }

    /**
     * Finds the first pooled candidate that matches the address, has routeInfo and is not the
     * connection's current one. The connection's single reference moves to that candidate, and the
     * socket released from the old one is returned. Returns null when nothing matches.
     */
    public static Socket findReusableSocket(PooledConnectionSet connectionPool, TargetAddress address, CallConnector connection) {
        Iterator it = connectionPool.connections.iterator();
        while (true) {
            if (it.hasNext()) {
                Candidate candidate = (Candidate) it.next();
                if (candidate.matches(address, null) && candidate.routeInfo != null && candidate != connection.current()) {
                    // A move needs no references on the connection itself and exactly one on its
                    // allocation. Any other state on a match throws.
                    if (connection.references == null && connection.allocation.references.size() == 1) {
                        Reference reference = (Reference) connection.allocation.references.get(0);
                        // The socket is released while allocation still points at the old
                        // candidate; the switch happens afterwards.
                        Socket releaseSocket = connection.releaseSocket(true, false, false);
                        connection.allocation = candidate;
                        candidate.references.add(reference);
                        return releaseSocket;
                    }
                    throw new IllegalStateException();
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Binds the connection to the first candidate that matches the address and listener, and
     * records a reference there. Returns quietly when nothing matches.
     */
    public static void attachToConnection(PooledConnectionSet connectionPool, TargetAddress address, CallConnector connection, Listener4 listener4) {
        Iterator it = connectionPool.connections.iterator();
        while (true) {
            if (it.hasNext()) {
                Candidate candidate = (Candidate) it.next();
                if (candidate.matches(address, listener4)) {
                    // A connection that already has an allocation cannot be attached again, so a
                    // match throws.
                    if (connection.allocation == null) {
                        connection.allocation = candidate;
                        connection.released = true;
                        candidate.references.add(new AllocationRef(connection, connection.listener));
                        return;
                    }
                    throw new IllegalStateException();
                }
            } else {
                return;
            }
        }
    }
}
