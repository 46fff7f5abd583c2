/*
 * Reacts to a Dexter multi-permission result for a BackgroundPickImageFragment. When access is
 * granted, it opens the gallery or the camera according to the fragment's pickSource. When a
 * permission is permanently denied, it has the fragment show its settings dialog. Kind 0 checks
 * only CAMERA on API 33 and above. Every other kind, and kind 0 below 33, requires all requested
 * permissions, and rationale prompts are always continued.
 */
package unnamed;

import android.os.Build;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class PermissionsCheckListener implements MultiplePermissionsListener {
    /**
     * Chooses the branch in both callbacks; only the value 0 gets special handling.
     */
    public final int kind;

    public final BackgroundPickImageFragment helper;

    public PermissionsCheckListener(BackgroundPickImageFragment backgroundPickImageFragment, int i) {
        this.kind = i;
        this.helper = backgroundPickImageFragment;
    }

    /**
     * Both branches continue the request, so it proceeds without showing any rationale first.
     */
    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        switch (this.kind) {
            case 0:
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
                return;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.kind) {
            case 0:
                // On API 33 and above, only CAMERA is checked, and only while the host activity is
                // alive; granting it opens the picker even if other requested permissions were
                // denied. The settings dialog appears only when CAMERA is missing and the report
                // contains a permanent denial.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (AppUtils.isContextAlive(this.helper.hostActivity)) {
                        if (ColorCompat.checkSelfPermission(this.helper.hostActivity, "android.permission.CAMERA") == 0) {
                            // pickSource 0 opens the gallery and 1 opens the camera; any other
                            // value does nothing.
                            switch (this.helper.pickSource) {
                                case 0:
                                    this.helper.openGallery();
                                    break;
                                case 1:
                                    this.helper.openCamera();
                                    break;
                            }
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            BackgroundPickImageFragment.showSettingsDialog(this.helper);
                        }
                    }
                } else {
                    // Below API 33, every permission must be granted. The permanent-denial check
                    // runs separately, so a partial grant opens nothing and shows the dialog only
                    // when some denial is permanent.
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        switch (this.helper.pickSource) {
                            case 0:
                                this.helper.openGallery();
                                break;
                            case 1:
                                this.helper.openCamera();
                                break;
                        }
                    }
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        BackgroundPickImageFragment.showSettingsDialog(this.helper);
                    }
                }
                return;
            default:
                // Follows the same rule as kind 0 below API 33.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    switch (this.helper.pickSource) {
                        case 0:
                            this.helper.openGallery();
                            break;
                        case 1:
                            this.helper.openCamera();
                            break;
                    }
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    BackgroundPickImageFragment.showSettingsDialog(this.helper);
                    return;
                }
                return;
        }
    }
}
