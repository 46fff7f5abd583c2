package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Buttons of MyArtFragment's dialogs. Kind 25 is the "Permission Required" dialog shown after a
 * permanent denial of storage access: GOTO SETTINGS (positive) opens the app's settings page,
 * Cancel (negative) only closes the dialog.
 */
public final class FragmentActionHandler implements AdListener2 {
    public final MyArtFragment fragment;
    public final int kind;

    public FragmentActionHandler(MyArtFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.cancel();
        }
        // The settings intent needs the package name, so without a live activity the dialog is
        // only cancelled.
        if (kind == 25 && which == DialogInterface.BUTTON_POSITIVE && AppUtils.isContextAlive(fragment.activity)) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", fragment.activity.getPackageName(), null));
            fragment.activity.startActivityForResult(intent, 123);
        }
    }
}
