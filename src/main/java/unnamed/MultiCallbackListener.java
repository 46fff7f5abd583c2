/*
 * A single class implements many callback interfaces, and the int type fixed at construction picks
 * the branch in some of its methods. Most callbacks end in ErrorReporter.report or
 * ErrorReporter.trace. The task success, failure and completion callbacks log review messages to
 * Logcat under tag "bT". setValue stores a JSON string either through MultiTypeHolder or in
 * AppConfig. Because each interface method is separate, one instance can be registered for several
 * roles at once.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.util.Objects;

public final class MultiCallbackListener implements ValueListener, CancelListener, PermissionRequestErrorListener,
        DialogActionListener, PauseListener, ExceptionListener, RetryListener, com.google.android.play.core.install.InstallStateUpdatedListener, OnFailureListener,
        OnSuccessListener, OnCompleteListener, TaskCallback {
    public static MultiCallbackListener instance;
    /**
     * This selector is fixed at construction. FontListResponseListener creates instances with 15,
     * 14 and 13 for a download's start, pause and cancel listeners.
     */
    public final int type;

    public MultiCallbackListener(int i) {
        this.type = i;
    }

    private void ignoreError(DexterError dexterError) {
    }

    private void skipError(DexterError dexterError) {
    }

    private void dropError(DexterError dexterError) {
    }

    private void discardError(DexterError dexterError) {
    }

    private void swallowError(DexterError dexterError) {
    }

    private void suppressError(DexterError dexterError) {
    }

    private void muteError(DexterError dexterError) {
    }

    /**
     * Type 6 passes the JSON to MultiTypeHolder.saveFontListJson. Every other type only assigns it
     * to AppConfig's downloadedFontJson field.
     */
    @Override
    public void setValue(String str) {
        // No null check is made, so a null string goes to saveFontListJson or is stored as it is.
        switch (this.type) {
            case 6:
                MultiTypeHolder.getDefaultInstance().saveFontListJson(str);
                return;
            default:
                AppConfig.getInstance().downloadedFontJson = str;
                return;
        }
    }

    @Override
    public void onDone() {
        // Types 13 and 9 have their own cases, but every branch, default included, calls
        // ErrorReporter.report with no arguments.
        switch (this.type) {
            case 13:
                ErrorReporter.report();
                return;
            case 9:
                ErrorReporter.report();
                return;
            default:
                ErrorReporter.report();
                return;
        }
    }

    @Override
    public void handleException(Exception exc) {
        // Type 6 and all other types call ErrorReporter.report; the exception is not passed on.
        switch (this.type) {
            case 6:
                ErrorReporter.report();
                return;
            default:
                ErrorReporter.report();
                return;
        }
    }

    @Override
    public void onStateUpdate(com.google.android.play.core.install.InstallState update) {
        switch (this.type) {
            default:
                // Every type takes this single default branch and reports, whatever the install
                // state.
                Objects.toString(update);
                ErrorReporter.report();
                return;
        }
    }

    @Override
    public void onRetry() {
        // Types 11, 15 and 18 call ErrorReporter.report; every other type calls
        // ErrorReporter.trace instead.
        switch (this.type) {
            case 11:
                ErrorReporter.report();
                return;
            case 15:
                ErrorReporter.report();
                return;
            case 18:
                ErrorReporter.report();
                return;
            default:
                ErrorReporter.trace();
                return;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Logs the same completion message whatever the task's outcome or this listener's type.
        int reviewState = RatingDialog.dialogType;
        Log.i("bT", "onComplete: Review Completed, Thank You!");
    }

    @Override
    public void onError(DexterError dexterError) {
        int type = this.type;
    }

    /**
     * getMessage may return null, in which case string concatenation makes the log line end in
     * "null".
     */
    @Override
    public void onFailure(Exception exception) {
        switch (this.type) {
            case 24: {
                int reviewState = RatingDialog.dialogType;
                Log.i("bT", "onFailure: Error Review Dialog :- " + exception.getMessage());
                return;
            }
            default: {
                int reviewState = RatingDialog.dialogType;
                Log.i("bT", "onFailure: Error Review Dialog :- " + exception.getMessage());
                return;
            }
        }
    }

    @Override
    public void onPause() {
        // Types 10, 14 and 17 call ErrorReporter.report; any other type calls ErrorReporter.trace.
        switch (this.type) {
            case 10:
                ErrorReporter.report();
                return;
            case 14:
                ErrorReporter.report();
                return;
            case 17:
                ErrorReporter.report();
                return;
            default:
                ErrorReporter.trace();
                return;
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            default:
                // The cast succeeds for a null result and throws ClassCastException for any
                // non-Void object.
                Void result = (Void) obj;
                int reviewState = RatingDialog.dialogType;
                Log.i("bT", "onSuccess: Thanks for the feedback!");
                return;
        }
    }

    @Override
    public void onDialogAction(DialogInterface dialogInterface, int which) {
        // The button index is ignored; every type calls ErrorReporter.trace.
        switch (this.type) {
            default:
                ErrorReporter.trace();
                return;
        }
    }

    public void onStateChange(int state) {
    }

    public void onProgress(int id, long current, long total) {
    }
}
