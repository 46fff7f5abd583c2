package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Answer of the "Permission Required" dialog that a picker screen shows after its permission was
 * denied for good. "GOTO SETTINGS" (-1) closes the dialog and opens this app's details page in the
 * system settings, where the permission can be granted; "Cancel" (-2) only closes the dialog.
 * kind 11: target is a BackgroundPickImageFragment; kind 12: target is an ImagePickerFragment.
 */
public final class NativeTarget implements AdListener2 {
    /** Request code of the settings page, as the image pick screen uses for the same dialog. */
    public static final int REQUEST_APP_SETTINGS = 1502;

    public final Object target;
    public final int kind;

    public NativeTarget(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (dialogInterface != null) {
                dialogInterface.cancel();
            }
            return;
        }
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // The dialog is dismissed before the app moves to system settings.
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
        Activity activity;
        switch (this.kind) {
            case 11:
                activity = ((BackgroundPickImageFragment) this.target).hostActivity;
                break;
            case 12:
                activity = ((ImagePickerFragment) this.target).activity;
                break;
            default:
                return;
        }
        try {
            if (AppUtils.isContextAlive(activity)) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, REQUEST_APP_SETTINGS);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
