package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Permission answer of the highlight background's pick-your-own page (PickImageFragment):
 * requestType 0 is the camera, 1 the gallery. All granted opens that source; a permanent denial
 * shows the go-to-settings dialog; a rationale lets the system ask again.
 */
public final class PermissionResultListener implements MultiplePermissionsListener {
    public final PickImageFragment fragment;
    public final int requestType;

    public PermissionResultListener(PickImageFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (report.areAllPermissionsGranted()) {
            if (requestType == 1) {
                fragment.openGallery();
            } else {
                fragment.openCamera();
            }
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            PickImageFragment.showSettingsRationale(fragment);
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
