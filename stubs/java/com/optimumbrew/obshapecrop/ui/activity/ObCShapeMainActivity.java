// Stand-in for the crop-to-shape main screen of the maker's shape crop library (com.optimumbrew.obshapecrop, not served).
package com.optimumbrew.obshapecrop.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** The crop-to-shape main screen; the purchase sheet refreshes it through onResume after a purchase. */
public class ObCShapeMainActivity extends AppCompatActivity {
    /** Tiled pattern background of the crop screen and the view that shows it (set by the app's image loader). */
    public BitmapDrawable backgroundDrawable;
    public View backgroundView;
    /** Set while the leave-screen dialog is shown. */
    public boolean isDialogShowing;

    /** Read by the permission callback (PermissionResultListener2 kind 6) before it works on this screen. */
    public static int INIT_MARKER;
    /** Request code of the image pick that waits for the storage permission, or -1. */
    public int pendingRequest = -1;

    /** Picks the image to crop once storage access is granted; the image comes back with the request code. */
    public void continueAfterPermission(int request) {
        if (request < 0) {
            return;
        }
        pendingRequest = -1;
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), request);
    }

    // Public, so the purchase sheet can refresh the screen after a purchase.
    @Override
    public void onResume() {
        super.onResume();
    }
}
