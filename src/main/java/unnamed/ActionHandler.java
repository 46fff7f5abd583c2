/*
 * ActionHandler is a multi-purpose helper: `mode` picks the job and `target` holds the object that
 * job works on. The jobs are Glide stream saving, transcoder lookup and cache-key hashing;
 * building a Konfetti party; reading and pruning a recordings table; showing or hiding the soft
 * keyboard; showing a purchase bottom sheet; handling permission-dialog buttons; and answering
 * vertical layout queries for a RecyclerView LayoutManager. Each method casts `target` to the type
 * its job needs, so the object must come from the constructor that matches that job, or the cast
 * throws ClassCastException. `instance` and `isBsdShown` are static and so are shared by every
 * object of the class.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.image.ui.activity.ShareImgActivity;
import com.onestory.storymaker.R;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;
import com.video.ui.activity.PreviewActivityVideo;
import com.video.ui.activity.ShareImgActivityVideo;
import com.video.ui.videcrop.VideoCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Each interface method is only meaningful for one kind of target. For example, `save` needs a
 * Glide ArrayPool, `getChildAt` needs a RecyclerView.LayoutManager and `update` needs the 4-byte
 * buffer of mode 26.
 */
public class ActionHandler implements AdListener2, ItemListListener, LayoutOrientationHelper, ContentListener, FileSaver, Listener2, com.bumptech.glide.load.Option.CacheKeyUpdater {
    /**
     * Singleton returned by getInstance, built with mode 15 and a null target;
     * showBottomExportSheet later stores the last purchase sheet it created here.
     */
    public static ActionHandler instance;
    /**
     * Shared guard flag for the purchase sheet. It is set to true when a sheet is added, and
     * cleared when an already-added sheet is found or an older sheet in another activity is still
     * up.
     */
    public static boolean isBsdShown;
    /**
     * onClick branches on 10, 12 and 18; the other constructors fix 11 (confetti), 15 (singleton),
     * 16 (recordings) and 26 (digest buffer).
     */
    public final int mode;
    /**
     * PartyFactory setters replace this with the factory they return, so later setters build on
     * the earlier settings.
     */
    public Object target;

    /**
     * The caller must pair the mode with a matching target, such as mode 10 with an
     * ObStockVidPreviewLandscapeActivity or mode 18 with a ShareImgActivity.
     */
    public ActionHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Mode 11 builds a confetti party (Konfetti's PartyFactory) for the given emitter, starting
     * from the library's defaults; the setters below each store the factory's updated settings in
     * `target`.
     */
    public ActionHandler(EmitterConfig emitterConfig) {
        this.mode = 11;
        this.target = new PartyFactory(emitterConfig);
    }

    /**
     * Mode 26 gets a 4-byte buffer, exactly one `putInt`, which is used by `update`. Every
     * other mode gets an empty list of `TypeConverterEntry` items, which the transcoder lookups
     * search in insertion order.
     */
    public ActionHandler(int i) {
        this.mode = i;
        if (i != 26) {
            this.target = new ArrayList();
        } else {
            this.target = ByteBuffer.allocate(4);
        }
    }

    public ActionHandler(Context context) {
        this.mode = 16;
        // getAllRecordings and deleteRecordings take a writable connection from this helper on
        // each call.
        this.target = new RecordingDatabase(context);
        new RecordingItem();
    }

    /**
     * Leaves target null; getInstance uses this constructor for the mode-15 singleton.
     */
    public ActionHandler(int i, boolean z) {
        this.mode = i;
    }

    /**
     * Renders every bundle entry as key=value, showing a null value as "null". For example, {a=1,
     * b=null} gives "Flow = a=1, b=null . " and an empty bundle gives "Flow =  . ". A null bundle
     * throws on keySet.
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder("Flow = ");
        for (String str : bundle.keySet()) {
            Object obj = bundle.get(str);
            sb.append(str);
            sb.append("=");
            sb.append(obj != null ? obj.toString() : "null");
            sb.append(", ");
        }
        // 7 is the length of "Flow = ", so a longer builder means at least one entry was written
        // and its trailing ", " is cut off.
        if (sb.length() > 7) {
            sb.setLength(sb.length() - 2);
        }
        sb.append(" . ");
        return sb.toString();
    }

    public static ActionHandler getInstance() {
        // Created on first call; every later call returns the same object.
        if (instance == null) {
            instance = new ActionHandler(15, false);
        }
        return instance;
    }

    @Override
    public boolean save(Object obj, File file, Options options) {
        boolean z = false;
        InputStream inputStream = (InputStream) obj;
        ArrayPool arrayPool = (ArrayPool) this.target;
        // Borrows a buffer of at least 64 KiB (65536 bytes) from Glide's pool instead of
        // allocating a new one on each save.
        byte[] bArr = (byte[]) arrayPool.get(65536, byte[].class);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            // Closing happens before z becomes true, so a failed flush or close counts as a failed
            // save; the second close in finally swallows its own exception.
            outputStream.close();
            z = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path, success or failure, and must not be
            // touched after this.
            arrayPool.put(bArr);
        }
        return z;
    }

    /**
     * The setters below each change one setting of the party (here the launch angle, 0).
     */
    public void resetSettings() {
        this.target = ((PartyFactory) this.target).angle(0);
    }

    /**
     * A null list is rejected before the colours are set.
     */
    public void setColors(ArrayList arrayList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "colors");
        this.target = ((PartyFactory) this.target).colors(arrayList);
    }

    /**
     * Joins the IDs with ", " into the SQL text, so [3, 7] becomes "delete from Recording_table
     * where ID IN (3, 7)". Each element is written with toString, so the list holds the integer
     * IDs that getAllRecordings collects.
     */
    public void deleteRecordings(ArrayList arrayList) {
        Objects.toString(arrayList);
        AnimationBase.logDebug();
        String join = TextUtils.join(", ", arrayList);
        AnimationBase.logDebug();
        SQLiteDatabase writableDatabase = ((RecordingDatabase) this.target).getWritableDatabase();
        writableDatabase.execSQL("delete from Recording_table where ID IN (" + join + ")");
        // The connection is closed right after the single delete statement.
        writableDatabase.close();
    }

    public void setRepeat() {
        // Turns on Konfetti's fade-out of particles.
        this.target = ((PartyFactory) this.target).fadeOutEnabled(true);
    }

    /**
     * Returns Glide's identity transcoder when cls already fits cls2. Otherwise it returns the
     * converter of the first entry whose source type accepts cls and whose result type fits cls2,
     * and throws if no entry matches. For example, asking for Bitmap to Drawable matches an entry
     * from Bitmap to BitmapDrawable. The method is synchronized with findTranscodeTargets, so both
     * read the list under this object's lock.
     */
    public synchronized ResourceTranscoder findTranscoder(Class cls, Class cls2) {
        if (cls2.isAssignableFrom(cls)) {
            return UnitTranscoder.get();
        }
        // Entries are searched in insertion order, so an earlier entry wins over a later one that
        // also matches.
        Iterator it = ((ArrayList) this.target).iterator();
        while (it.hasNext()) {
            TypeConverterEntry typeConverterEntry = (TypeConverterEntry) it.next();
            if (typeConverterEntry.firstType.isAssignableFrom(cls) && cls2.isAssignableFrom(typeConverterEntry.secondType)) {
                return typeConverterEntry.converter;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    /**
     * Returns recordings newest first by CREATE_TIME. Rows whose file is gone, or whose path lies
     * under external storage from API 29 on, are left out of the result and deleted from the
     * table. Any error is printed and the list built so far is returned.
     */
    public ArrayList getAllRecordings() {
        ArrayList arrayList = new ArrayList();
        ArrayList missingIds = new ArrayList();
        SQLiteDatabase writableDatabase = ((RecordingDatabase) this.target).getWritableDatabase();
        Cursor cursor = null;
        try {
            if (writableDatabase != null) {
                cursor = writableDatabase.rawQuery("SELECT  * FROM Recording_table ORDER BY CREATE_TIME DESC", null);
            }
            // An empty table or a failed query skips the loop, the delete and the close here, so
            // an empty list is returned.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    RecordingItem recordingItem = new RecordingItem();
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("PATH"));
                    File file = new File(path);
                    // A missing file only queues the row's ID; no item is built for it.
                    if (!file.exists()) {
                        missingIds.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("ID"))));
                    } else {
                        // From API 29 on, a path containing the external storage root is handled
                        // like a missing file: it is logged, queued for deletion and skipped.
                        if (file.exists() && Build.VERSION.SDK_INT >= 29) {
                            String absolutePath = file.getAbsolutePath();
                            boolean isExternal = absolutePath != null && !absolutePath.isEmpty()
                                    && absolutePath.contains(Environment.getExternalStorageDirectory().getAbsolutePath());
                            if (isExternal) {
                                Log.i("RecordingDAO", "getAllAudio: It is from External Storage Path !!");
                                missingIds.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("ID"))));
                                // In a do-while, continue jumps to the condition, so
                                // cursor.moveToNext() still advances to the next row.
                                continue;
                            }
                        }
                        recordingItem.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
                        recordingItem.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("TITLE")));
                        recordingItem.setData(cursor.getString(cursor.getColumnIndexOrThrow("PATH")));
                        recordingItem.setDuration(cursor.getString(cursor.getColumnIndexOrThrow("DURATION")));
                        recordingItem.setCreateTime(cursor.getString(cursor.getColumnIndexOrThrow("CREATE_TIME")));
                        arrayList.add(recordingItem);
                    }
                } while (cursor.moveToNext());
                // Queued IDs are deleted in one statement after the scan ends, not while the
                // cursor is walking the rows.
                deleteRecordings(missingIds);
                cursor.close();
            }
            arrayList.toString();
            AnimationBase.logDebug();
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Returns the distinct result classes of all matching entries, in registration order. If cls
     * already fits cls2, the list holds only cls2. Unlike findTranscoder, it returns an empty list
     * instead of throwing when nothing matches.
     */
    public synchronized ArrayList findTranscodeTargets(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
            return arrayList;
        }
        Iterator it = ((ArrayList) this.target).iterator();
        while (it.hasNext()) {
            TypeConverterEntry typeConverterEntry = (TypeConverterEntry) it.next();
            // The contains check stops two entries with the same result type from listing that
            // type twice.
            if (typeConverterEntry.firstType.isAssignableFrom(cls) && cls2.isAssignableFrom(typeConverterEntry.secondType) && !arrayList.contains(typeConverterEntry.secondType)) {
                arrayList.add(typeConverterEntry.secondType);
            }
        }
        return arrayList;
    }

    public void hideSoftInput() {
        // The target is a View; its window token tells the input method which window's keyboard to
        // hide, and flag 0 adds no options.
        View view = (View) this.target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Adds a PremiumPurchaseSheet to the activity unless one is already tracked, reporting each
     * refused attempt to Crashlytics as a non-fatal. Only a call that finds isBsdShown false after
     * the checks adds a sheet. A null or dead activity returns at once.
     */
    public void showBottomExportSheet(FragmentActivity activity, Bundle bundle, ExportListener exportListener) {
        if (!ActivityCheck.isContextAlive(activity)) {
            return;
        }
        synchronized (this) {
            // The activity is checked again after the lock is taken, because it may have died
            // while another call held the lock; only this second failure is reported.
            if (!ActivityCheck.isContextAlive(activity)) {
                try {
                    String str2 = "Title: ACTIVITY NULL\nNon-fatal Version: 1\nFunction Name: showBottomExportSheetDialog\nCause: " + (activity == null ? "AppCompatActivity is null!" : "AppCompatActivity class name: ".concat(activity.getClass().getSimpleName())) + "\n" + (activity != null ? "AppCompatActivity Status: Destroyed = " + activity.isDestroyed() + ", Finished = " + activity.isFinishing() : "") + "\nFlow: " + bundleToString(bundle) + "\nImpact on User: Purchase Screen is not shown.";
                    // The report is wrapped in try so that a reporting failure cannot stop the
                    // method.
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(str2));
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                return;
            }
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // The tag is the same class-name tag used when the sheet is added below, so this finds
            // a sheet that an earlier call added to this manager.
            Fragment existingFragment = supportFragmentManager.findFragmentByTag(PremiumPurchaseSheet.class.getName());
            if (existingFragment != null && existingFragment.isAdded()) {
                FragmentActivity shownActivity = existingFragment.getActivity();
                String str;
                if (!activity.equals(shownActivity)) {
                    str = "NO";
                    // The sheet belongs to another activity: drop it from there
                    if (existingFragment.isVisible() || existingFragment.isStateSaved()) {
                        // commitAllowingStateLoss lets the removal go through even after the
                        // activity's state has been saved, where a plain commit would throw.
                        androidx.fragment.app.FragmentTransaction removeRecord = supportFragmentManager.beginTransaction();
                        removeRecord.remove(existingFragment);
                        removeRecord.commitAllowingStateLoss();
                    }
                } else {
                    str = "YES";
                }
                try {
                    String str4 = "Title: FRAGMENT ADDED\nNon-fatal Version: 1\nFunction Name: showBottomExportSheetDialog\nCause: When Purchase Screen is already added.\nFragment Details: PurchaseAppFragmentBSDRedesign isAdded() =" + existingFragment.isAdded() + ", isVisible() =" + existingFragment.isVisible() + ", isStateSaved() =" + existingFragment.isStateSaved() + ", isHidden() =" + existingFragment.isHidden() + ", Last Activity =" + (existingFragment.getActivity() == null ? "NULL" : existingFragment.getActivity().getClass().getSimpleName()) + "\nRequested AppCompatActivity classname: " + activity.getClass().getSimpleName() + "\nAlready Shown FragmentActivity classname: " + (shownActivity == null ? "NULL" : shownActivity.getClass().getSimpleName()) + "\nIs Both Activity Same: " + str + "\nIS_BSD_SHOWN = " + isBsdShown + "\nDetails: If Purchase Screen is already added and try to add multiple times then this non-fatal throw. Now if Requested Activity & Already shown Activity both are same then no need to remove Purchase Fragment. If Both are different and isVisible() OR isStateSaved() both are TRUE then remove Fragment from Already " + ("\nFlow: " + bundleToString(bundle)) + "\nImpact on User: If Both Activity is SAME and isAdded() is TRUE, isStateSaved is TRUE then user is click but purchase screen is not shown.";
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(str4));
                } catch (Throwable th4) {
                    th4.printStackTrace();
                }
                // This call shows nothing; while the tagged fragment stays added, later calls take
                // this branch again.
                isBsdShown = false;
                return;
            }
            // z says whether a duplicate-tap report is still needed when the flag is set.
            boolean z = true;
            PremiumPurchaseSheet premiumPurchaseSheet2 = (PremiumPurchaseSheet) this.target;
            if (premiumPurchaseSheet2 != null) {
                FragmentActivity activity2 = premiumPurchaseSheet2.getActivity();
                // If the last sheet belongs to another activity and is still added and visible or
                // state-saved, the flag is cleared here. Because `shown` is read afterwards, this
                // call then creates a new sheet for the current activity without sending a report.
                if (activity2 != null && !activity.equals(activity2) && isBsdShown && ((PremiumPurchaseSheet) this.target).isAdded() && (((PremiumPurchaseSheet) this.target).isVisible() || ((PremiumPurchaseSheet) this.target).isStateSaved())) {
                    isBsdShown = false;
                    z = false;
                }
            }
            // The flag is read after the reset above, so a cleared flag lets the add below run.
            boolean shown = isBsdShown;
            // The flag is set but no sheet was found under the tag, so this is a repeated request;
            // it is reported and nothing new is shown.
            if (shown && z) {
                try {
                    StringBuilder sb = new StringBuilder("Title: IS_BSD_SHOWN\nNon-fatal Version: 1\nFunction Name: showBottomExportSheetDialog\nCause: IS_BSD_SHOWN Tag is TRUE.\nFragmentManager Details: ");
                    String managerDetails;
                    if (existingFragment == null) {
                        managerDetails = "PurchaseAppFragmentBSDRedesign not find from FragmentManager.";
                    } else {
                        StringBuilder sb2 = new StringBuilder("PurchaseAppFragmentBSDRedesign isAdded() =");
                        sb2.append(existingFragment.isAdded());
                        sb2.append(", isVisible() =");
                        sb2.append(existingFragment.isVisible());
                        sb2.append(", isStateSaved() =");
                        sb2.append(existingFragment.isStateSaved());
                        sb2.append(", Last Activity =");
                        sb2.append(existingFragment.getActivity() == null ? "NULL" : existingFragment.getActivity().getClass().getSimpleName());
                        managerDetails = sb2.toString();
                    }
                    sb.append(managerDetails);
                    sb.append("\nFramgent Details: ");
                    if (((PremiumPurchaseSheet) this.target) == null) {
                        sb.append("PurchaseAppFragmentBSDRedesign not find from FragmentManager.");
                    } else {
                        StringBuilder sb3 = new StringBuilder("PurchaseAppFragmentBSDRedesign isAdded() =");
                        sb3.append(((PremiumPurchaseSheet) this.target).isAdded());
                        sb3.append(", isVisible() =");
                        sb3.append(((PremiumPurchaseSheet) this.target).isVisible());
                        sb3.append(", isHidden() =");
                        sb3.append(((PremiumPurchaseSheet) this.target).isHidden());
                        sb3.append(", isStateSaved() =");
                        sb3.append(((PremiumPurchaseSheet) this.target).isStateSaved());
                        sb3.append(", Last Activity =");
                        sb3.append(((PremiumPurchaseSheet) this.target).getActivity() == null ? "NULL" : ((PremiumPurchaseSheet) this.target).getActivity().getClass().getSimpleName());
                        sb.append(sb3.toString());
                    }
                    sb.append("\nDetails: Already Purchase screen is open and try to open purchase screen again and again with multiple tap that time this non-fatal occurred. As When user prevent multiple tap on single time fragment is not created but When create First time at that time this TAG become TRUE.");
                    sb.append("\nRequested AppCompatActivity class name: " + activity.getClass().getSimpleName());
                    sb.append("\nFlow: " + bundleToString(bundle));
                    sb.append("\nImpact on User: Multiple Purchase Screen not open and only 1 purchase is shown.");
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(sb.toString()));
                } catch (Throwable th6) {
                    th6.printStackTrace();
                }
            }
            if (!shown) {
                isBsdShown = true;
                // The new sheet is not cancelable, gets the bundle as its arguments, and is kept
                // in target so the next call can inspect it.
                this.target = new PremiumPurchaseSheet();
                ((PremiumPurchaseSheet) this.target).setCancelable(false);
                ((PremiumPurchaseSheet) this.target).setArguments(bundle);
                PremiumPurchaseSheet premiumPurchaseSheet3 = (PremiumPurchaseSheet) this.target;
                premiumPurchaseSheet3.hostActivity = activity;
                androidx.fragment.app.FragmentTransaction addRecord = supportFragmentManager.beginTransaction();
                addRecord.add((PremiumPurchaseSheet) this.target, PremiumPurchaseSheet.class.getName());
                addRecord.commitAllowingStateLoss();
            }
        }
    }

    public void showSoftInput() {
        // The target is a View; with a null target nothing happens.
        View view = (View) this.target;
        if (view == null) {
            return;
        }
        View currentFocus;
        // If the target itself takes text (or is in edit mode), it gets focus; otherwise whatever
        // already holds focus in its window is used.
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            currentFocus = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            currentFocus = view;
        }
        if (currentFocus == null) {
            // If nothing has focus, the activity's content root is used as a fallback.
            currentFocus = view.getRootView().findViewById(android.R.id.content);
        }
        if (currentFocus != null && currentFocus.hasWindowFocus()) {
            // Work is posted only when the view's window has focus, and it runs later on that
            // view's queue instead of inline.
            currentFocus.post(new ViewRunnable(currentFocus, 2));
        }
    }

    public void setInterpolator(Position interpolatorSpec) {
        // Sets where the confetti is emitted from.
        this.target = ((PartyFactory) this.target).position(interpolatorSpec);
    }

    /**
     * Particles start at a speed between 1.0f and 5.0f.
     */
    public void setScaleRange() {
        this.target = ((PartyFactory) this.target).setSpeedBetween(1.0f, 5.0f);
    }

    public void setDecorations(Shape... decorationArr) {
        // Sets the shapes the particles are drawn as; the varargs array is passed to Konfetti as
        // given.
        this.target = ((PartyFactory) this.target).shapes(decorationArr);
    }

    public void setGradients(Size... gradientTypeArr) {
        // Sets the particle sizes Konfetti picks from.
        this.target = ((PartyFactory) this.target).sizes(gradientTypeArr);
    }

    /**
     * Particles spread over the full circle.
     */
    public void setRotation360() {
        this.target = ((PartyFactory) this.target).spread(360);
    }

    public void setTimeOffset(long j) {
        // Sets how long each particle lives, in milliseconds as Konfetti counts it.
        this.target = ((PartyFactory) this.target).timeToLive(j);
    }

    public void updatePreviewVisibility() {
        // Shows the loaded content and hides the loading, placeholder and error views.
        PreviewActivityVideo previewActivityVideo = (PreviewActivityVideo) this.target;
        previewActivityVideo.loadingView.setVisibility(View.GONE);
        previewActivityVideo.placeholderView.setVisibility(View.GONE);
        previewActivityVideo.contentView.setVisibility(View.VISIBLE);
        previewActivityVideo.errorView.setVisibility(View.GONE);
    }

    @Override
    public void sendFeedback(String str) {
        int i = ShareImgActivityVideo.REQUEST_SHARE;
        ShareImgActivityVideo shareImgActivityVideo = (ShareImgActivityVideo) this.target;
        ActivityCheck.sendFeedback(shareImgActivityVideo, "FeedBack (" + shareImgActivityVideo.getString(R.string.app_name) + ")", str);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 10:
                if (i == -2) {
                    dialogInterface.cancel();
                    return;
                } else {
                    if (i == -1) {
                        dialogInterface.cancel();
                        int i2 = ObStockVidPreviewLandscapeActivity.REQUEST_SETTINGS;
                        ObStockVidPreviewLandscapeActivity previewActivity = (ObStockVidPreviewLandscapeActivity) this.target;
                        try {
                            if (ActivityCheck.isContextAlive(previewActivity)) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // Uri.fromParts("package", name, null) builds "package:<name>",
                                // the URI form that the details-settings action takes.
                                intent.setData(Uri.fromParts("package", previewActivity.getPackageName(), null));
                                previewActivity.startActivityForResult(intent, 123);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        return;
                    }
                    return;
                }
            case 12:
                if (i == -2) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                        return;
                    }
                    return;
                } else {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        StickerImagePickerFragment pickerFragment = (StickerImagePickerFragment) this.target;
                        try {
                            // The page is opened only if the fragment's activity is alive and has
                            // a non-empty package name.
                            if (ActivityCheck.isContextAlive(pickerFragment.activity) && pickerFragment.activity.getPackageName() != null && !pickerFragment.activity.getPackageName().isEmpty()) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", pickerFragment.activity.getPackageName(), null));
                                pickerFragment.activity.startActivityForResult(intent, 1502);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        return;
                    }
                    return;
                }
            case 18:
                if (i == -2) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                        return;
                    }
                    return;
                } else {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        String str = ShareImgActivity.SHARE_TAG;
                        ShareImgActivity shareImgActivity = (ShareImgActivity) this.target;
                        try {
                            if (ActivityCheck.isContextAlive(shareImgActivity)) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", shareImgActivity.getPackageName(), null));
                                shareImgActivity.startActivity(intent);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        return;
                    }
                    return;
                }
        }
    }

    public void onTextSelected(String str) {
    }

    @Override
    public void onComplete(int i) {
        VideoCropActivity videoCropActivity2 = (VideoCropActivity) this.target;
        if (i == 0) {
            View view2 = videoCropActivity2.doneButton;
            if (view2 != null) {
                view2.setEnabled(true);
            }
            View view3 = videoCropActivity2.playPauseButton;
            if (view3 != null) {
                view3.setEnabled(true);
            }
            videoCropActivity2.loadAttempts = 0;
            System.currentTimeMillis();
            if (videoCropActivity2.cropProgressView != null) {
                videoCropActivity2.cropProgressView.setVisibility(View.INVISIBLE);
                videoCropActivity2.cropProgressView.setText("0%");
            }
            Intent intent = new Intent();
            intent.putExtra("crop_screen", videoCropActivity2.outputPath);
            // -1 is Activity.RESULT_OK, so the caller receives the cropped file's path.
            videoCropActivity2.setResult(-1, intent);
            videoCropActivity2.finish();
            videoCropActivity2.dismissAlertDialog();
            // The CropVideoTask is started on the same output path after finish() has been
            // requested.
            new CropVideoTask(videoCropActivity2, 3).execute(new String[]{videoCropActivity2.outputPath});
            return;
        }
        if (i != 255) {
            int i2 = VideoCropActivity.NO_VALUE;
            videoCropActivity2.dismissAlertDialog();
            videoCropActivity2.stopped = false;
            return;
        }
        videoCropActivity2.loadAttempts = 0;
    }

    @Override
    public void onItemsChanged(List list) {
        try {
            list.size();
            int size = list.size();
            ImagePickerFragment imagePickerFragment = (ImagePickerFragment) this.target;
            if (size == 0) {
                imagePickerFragment.showSnackbar(imagePickerFragment.getString(R.string.err_failed_to_pick_img));
                return;
            }
            PickedImage pickedImage = (PickedImage) list.get(0);
            if (ActivityCheck.isContextAlive(imagePickerFragment.activity) && imagePickerFragment.isAdded()) {
                imagePickerFragment.activity.runOnUiThread(new BackgroundTask3(11, this, pickedImage));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        if (num != null) {
            messageDigest.update(bArr);
            ByteBuffer byteBuffer = (ByteBuffer) this.target;
            synchronized (byteBuffer) {
                // Rewinding to 0 lets the single 4-byte buffer be reused; without it a second
                // putInt would overflow. The lock keeps two threads from writing the shared buffer
                // at once.
                byteBuffer.position(0);
                messageDigest.update(byteBuffer.putInt(num.intValue()).array());
            }
        }
    }

    @Override
    public int getStartAfterPadding() {
        // Vertical layout: the usable area starts below the top padding.
        return ((RecyclerView.LayoutManager) this.target).getPaddingTop();
    }

    public void onExtraEvent() {
        int i = ShareImgActivityVideo.REQUEST_SHARE;
    }

    @Override
    public int getEndAfterPadding() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        // The usable area ends above the bottom padding; for example, height 1000 with 40 bottom
        // padding gives 960.
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public View getChildAt(int i) {
        // The index counts the children the layout manager currently holds.
        return ((RecyclerView.LayoutManager) this.target).getChildAt(i);
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The child's bottom edge includes its item decorations plus its bottom margin.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedBottom(view) + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The child's top edge includes its item decorations, moved up by its top margin.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedTop(view) - layoutParams.topMargin;
    }

    public void onUnusedCallback() {
        int i = ShareImgActivityVideo.REQUEST_SHARE;
    }

}
