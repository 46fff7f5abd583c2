/*
 * Routes a string result into AppFlagManager according to the int type fixed at construction:
 * onResult writes secondaryCategory for type 12 and category for every other type. getInstance
 * lazily builds one shared instance with type 29. runOnBackground hands an activity, a method
 * string and a callback to a CacheResponseRunnable, which runs on a fresh single-thread executor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class ColorJsonLoader implements AdListener2, PermissionRequestErrorListener, ExportListener, StringResultCallback {
    public static ColorJsonLoader instance;
    public final int type;

    private final void onDialogNegative(DialogInterface dialogInterface, int i) {
    }

    private final void onDialogPositive(DialogInterface dialogInterface, int i) {
    }

    private final void onPermissionDenied(DexterError dexterError) {
    }

    private final void onPermissionDeniedPermanently(DexterError dexterError) {
    }

    private final void onPermissionError(DexterError dexterError) {
    }

    private final void onPermissionRationale(DexterError dexterError) {
    }

    private final void onPermissionTimeout(DexterError dexterError) {
    }

    private final void onPermissionUnknownError(DexterError dexterError) {
    }

    public ColorJsonLoader(int i) {
        this.type = i;
    }

    /**
     * The first call creates the shared instance with type 29. Because 29 is not 12, results
     * delivered through this instance always land in category.
     */
    public static ColorJsonLoader getInstance() {
        if (instance == null) {
            instance = new ColorJsonLoader(29);
        }
        return instance;
    }

    /**
     * Each call makes its own executor. Calling shutdown right after execute still lets the queued
     * task run to completion and then lets the thread end, so nothing has to be closed later.
     */
    public static void runOnBackground(Activity activity, String method, StringResultCallback callback) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new CacheResponseRunnable(activity, method, callback, 5));
        executorService.shutdown();
    }

    @Override
    public final void onResult(String s) {
        // For example, new ColorJsonLoader(12) stores s in secondaryCategory, while new
        // ColorJsonLoader(3) or the getInstance object stores it in category.
        switch (this.type) {
            case 12:
                AppFlagManager.getInstance().secondaryCategory = s;
                return;
            default:
                AppFlagManager.getInstance().category = s;
                return;
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
    }

    @Override
    public final void onError(DexterError dexterError) {
        int type = this.type;
    }
}
