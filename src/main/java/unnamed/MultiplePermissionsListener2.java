package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Permission answer for BackgroundPickVideoFragment. Kind 0 is the storage request of the gallery
 * pick, kind 1 the camera request of a capture; with every permission granted the fragment's
 * current pick mode runs, and a permanent denial offers the app settings.
 */
public final class MultiplePermissionsListener2 implements MultiplePermissionsListener {
    public final BackgroundPickVideoFragment fragment;
    public final int kind;

    public MultiplePermissionsListener2(BackgroundPickVideoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (!AppUtils.isContextAlive(fragment.hostActivity)) {
            return;
        }
        if (report.areAllPermissionsGranted()) {
            fragment.pickVideo();
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            BackgroundPickVideoFragment.showSettingsDialog(fragment);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List list, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
