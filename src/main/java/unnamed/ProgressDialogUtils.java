/*
 * Keeps at most one progress dialog on screen: show first dismisses any earlier one, and dismiss
 * clears the shared field, so a later dismiss does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/** One shared, not cancelable progress dialog. */
public final class ProgressDialogUtils {
    public static ProgressDialog dialog;

    private ProgressDialogUtils() {
    }

    public static void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            // A failure while dismissing is printed, and the field is cleared anyway.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
