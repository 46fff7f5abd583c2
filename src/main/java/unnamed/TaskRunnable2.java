/*
 * Packs one of several small deferred actions into a Runnable. Two objects and an int are stored
 * at construction, and run() switches on kind, casting them to the types that branch needs. The
 * branches report permission checks to an activity, set a typeface style, dispatch results to an
 * ActivityResultRegistry, post a foreground-service notification, or show a font tooltip on a
 * view. Any kind without its own case falls to the default branch, which casts first to
 * TextEditorFragment2; an object of the wrong type throws ClassCastException when run.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.tabs.TabLayout;
import com.onestory.storymaker.R;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code kind}.
 */
public final class TaskRunnable2 implements Runnable {

    /**
     * The meaning of first, second and value depends on kind; see the branch for that kind in
     * run().
     */
    public final Object first;
    public final Object second;
    public final int value;
    public final int kind;

    /**
     * Fixes value to Gravity.TOP and takes kind from the caller.
     */
    public TaskRunnable2(BaseFragment2 activity, TabLayout callback, int type) {
        this.first = activity;
        this.second = callback;
        this.value = Gravity.TOP;
        this.kind = type;
    }

    /**
     * Selects the kind 5 tooltip, anchored with Gravity.LEFT.
     */
    public TaskRunnable2(FontListFragment activity, ImageView callback) {
        this.first = activity;
        this.second = callback;
        this.value = Gravity.LEFT;
        this.kind = 5;
    }

    /**
     * Selects the kind 6 tooltip, anchored with Gravity.START.
     */
    public TaskRunnable2(FontListFragment2 activity, ImageView callback) {
        this.first = activity;
        this.second = callback;
        this.value = Gravity.START;
        this.kind = 6;
    }

    /**
     * This constructor and the next store the same four fields and differ only in argument order.
     */
    public TaskRunnable2(Object first, int value, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.value = value;
        this.second = second;
    }

    public TaskRunnable2(Object second, Object first, int value, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 checks each permission with PackageManager.checkPermission instead of
            // prompting the user. It passes the results to the activity's
            // onRequestPermissionsResult, with value as the request code. first must be an
            // Activity implementing OnRequestPermissionsResultCallback and second a String[]; two
            // permissions give two grant results in the same order.
            case 0: {
                Activity activity = (Activity) first;
                String[] permissions = (String[]) second;
                // PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED
                int[] grantResults = new int[permissions.length];

                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();

                int permissionCount = permissions.length;
                for (int i = 0; i < permissionCount; i++) {
                    grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                }

                ((androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(value, permissions, grantResults);
                break;
            }
            // Kind 1 applies the typeface with value as its style flags, for example
            // Typeface.BOLD.
            case 1: {
                Typeface typeface = (Typeface) first;
                ((TextView) second).setTypeface(typeface, value);
                break;
            }
            // Kind 2 delivers a result already computed synchronously: second is the contract's
            // SynchronousResult, and value is the request code.
            case 2: {
                // The registry does the lookup described above: the launcher registered for the
                // request code gets the result, or it is kept until one is registered.
                androidx.activity.result.ActivityResultRegistry registry = (androidx.activity.result.ActivityResultRegistry) first;
                int requestCode = value;
                androidx.activity.result.contract.ActivityResultContract.SynchronousResult callback = (androidx.activity.result.contract.ActivityResultContract.SynchronousResult) second;
                registry.dispatchResult(requestCode, callback.getValue());
                break;
            }
            // Kind 3 reports a failed IntentSender launch. It dispatches result code 0, which is
            // Activity.RESULT_CANCELED, with an intent carrying the SendIntentException under the
            // contract's extra, so the launcher's callback sees the failure.
            case 3: {
                androidx.activity.result.ActivityResultRegistry activity = (androidx.activity.result.ActivityResultRegistry) first;
                int requestCode = value;
                Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                (IntentSender.SendIntentException) second);
                activity.dispatchResult(requestCode, 0, intent);
                break;
            }
            // Kind 5 shows the tooltip only while the fragment's activity is alive. The tooltip is
            // modal, closes on touch inside or outside, and uses arrow size 20, margin 20 and 16
            // sp text. Its CacheHost listener gets this runnable with code 9. Kinds 6, 12 and
            // default repeat this setup, differing in builder mode, listener code, style and text.
            case 5: {
                FontListFragment activity = (FontListFragment) first;
                if (AppUtils.isContextAlive(activity.activity)) {
                    TooltipBuilder builder = new TooltipBuilder((View) second, 0);
                    builder.dismissOnOutsideTouch = true;
                    builder.listener = new CacheHost(this, 9);
                    builder.dismissOnInsideTouch = true;
                    builder.modal = true;
                    builder.arrowSize = 20;
                    builder.gravity = value;
                    builder.margin = 20;
                    // Converts 16 sp to pixels with the anchor view's display metrics; at a scaled
                    // density of 2 this gives 32 px.
                    builder.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, builder.anchorView.getResources().getDisplayMetrics()); //sp
                    builder.style = new TooltipArrowStyle(0);
                    builder.text = activity.getString(R.string.tooltip_for_font);
                    builder.show();
                }
                break;
            }
            // Kind 6 is like kind 5 but uses builder mode 1, the bubble style and listener code
            // 10.
            case 6: {
                FontListFragment2 activity = (FontListFragment2) first;
                if (AppUtils.isContextAlive(activity.activity)) {
                    TooltipBuilder builder = new TooltipBuilder((View) second, 1);
                    builder.dismissOnOutsideTouch = true;
                    builder.listener = new CacheHost(this, 10);
                    builder.dismissOnInsideTouch = true;
                    builder.modal = true;
                    builder.arrowSize = 20;
                    builder.gravity = value;
                    builder.margin = 20;
                    builder.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, builder.anchorView.getResources().getDisplayMetrics()); //sp
                    builder.style = new TooltipBubbleStyle(0);
                    builder.text = activity.getString(R.string.tooltip_for_font);
                    builder.show();
                }
                break;
            }
            // Kind 11 posts the notification with value as its id; posting again with the same id
            // replaces the one already shown.
            case 11: {
                SystemForegroundService service = (SystemForegroundService) first;
                int messageId = value;
                Notification message = (Notification) second;
                ((android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).notify(messageId, message);
                break;
            }
            // Kind 12 uses the same tooltip setup for TextEditorFragment, with fixed text, arrow
            // style 1 and listener code 26.
            case 12: {
                TextEditorFragment home = (TextEditorFragment) first;
                if (AppUtils.isContextAlive(home.activity)) {
                    TooltipBuilder builder = new TooltipBuilder((View) second, 0);
                    builder.dismissOnOutsideTouch = true;
                    builder.listener = new CacheHost(this, 26);
                    builder.dismissOnInsideTouch = true;
                    builder.modal = true;
                    builder.arrowSize = 20;
                    builder.gravity = value;
                    builder.margin = 20;
                    builder.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, builder.anchorView.getResources().getDisplayMetrics()); //sp
                    builder.style = new TooltipArrowStyle(1);
                    builder.text = "Tap here to view\n\"How to use fonts?\"";
                    builder.show();
                }
                break;
            }
            // Catches every kind without its own case and expects a TextEditorFragment2; it uses
            // bubble style 1 and listener code 27.
            default: {
                TextEditorFragment2 home = (TextEditorFragment2) first;
                if (AppUtils.isContextAlive(home.activity)) {
                    TooltipBuilder builder = new TooltipBuilder((View) second, 1);
                    builder.dismissOnOutsideTouch = true;
                    builder.listener = new CacheHost(this, 27);
                    builder.dismissOnInsideTouch = true;
                    builder.modal = true;
                    builder.arrowSize = 20;
                    builder.gravity = value;
                    builder.margin = 20;
                    builder.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, builder.anchorView.getResources().getDisplayMetrics()); //sp
                    builder.style = new TooltipBubbleStyle(1);
                    builder.text = "Tap here to view\n\"How to use fonts?\"";
                    builder.show();
                }
                break;
            }
        }
    }
}
