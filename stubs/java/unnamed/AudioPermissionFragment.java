// Stand-in for the common part of the audio picker library's screens that read the device's audio (com.optimumbrew.audiopicker, not served).
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * An audio picker screen that needs audio access: it keeps whether access was granted, and after a
 * permanent denial offers the app's settings page.
 */
public class AudioPermissionFragment extends Fragment {
    public Activity activity;
    public Activity baseActivity;
    /** Whether the screen may read the device's audio files. */
    public boolean audioPermissionGranted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        baseActivity = activity;
    }

    public void onAudioPermissionGranted() {
        audioPermissionGranted = true;
    }

    public void onAudioPermissionDenied() {
        audioPermissionGranted = false;
    }

    public static void onAudioPermissionGranted(AudioPermissionFragment fragment) {
        fragment.onAudioPermissionGranted();
    }

    /** Offers the settings page; the answer comes back with requestCode. */
    public static void onPermissionPermanentlyDenied(AudioPermissionFragment fragment, int requestCode) {
        fragment.audioPermissionGranted = false;
        showPermissionDialog(fragment, requestCode);
    }

    public static void showPermissionDialog(AudioPermissionFragment fragment) {
        showPermissionDialog(fragment, 123);
    }

    public static void showPermissionDialog(AudioPermissionFragment fragment, int requestCode) {
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        AlertDialogFragment dialog = DialogFactory.createPermissionDialog("Need Permissions",
                "This app needs permission to use this feature. You can grant them in app settings.",
                "GOTO SETTINGS", "Cancel");
        dialog.dialogListener = (dialogInterface, which) -> {
            if (dialogInterface != null) {
                dialogInterface.cancel();
            }
            if (which == -1 && fragment.activity != null) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", fragment.activity.getPackageName(), null));
                fragment.startActivityForResult(intent, requestCode);
            }
        };
        AlertDialogFragment.showDialog(dialog, fragment.activity);
    }
}
