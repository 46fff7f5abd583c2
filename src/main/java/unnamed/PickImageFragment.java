/*
 * Screen that lets the user pick a background image from the gallery or the camera. Each button
 * first runs a runtime permission check matched to the SDK level, then opens an ImagePicker. Both
 * pickers report through the shared taskbarListener. Picker results come back through
 * onActivityResult, which rebuilds a missing picker before submitting the data. A camera result
 * that has no data can go to the UCrop cropper instead. A successful crop ends in returnImagePath,
 * which sets the host activity's result and finishes it. The camera file path is kept across
 * recreation through the instance state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.StoryMakerApplication;
import com.image.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.image.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.karumi.dexter.Dexter;
import com.onestory.storymaker.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class PickImageFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Matches the value requestType receives when the gallery button is tapped.
     */
    public static final int REQUEST_TYPE_GALLERY = 0;
    public ImagePicker galleryImagePicker;
    public CardView cameraLayout, galleryLayout;
    public ImagePicker cameraImagePicker;
    public Activity activity;
    public LinearLayout llRootLayout;
    /**
     * With no arguments this stays 1, which returnImagePath treats as portrait. Every other value
     * is sent to the landscape screen.
     */
    public int viewPagerPageNo = 1;
    /**
     * Passed to the cropper as the width:height aspect ratio. Bundle.getFloat gives 0 when a key
     * is absent.
     */
    public float imageWidth, ImageHeight;
    /**
     * Path returned by the camera picker. It is saved in onSaveInstanceState so a camera result
     * that arrives after recreation can still find the captured file.
     */
    public String imgCameraPath;

    /**
     * One callback instance shared by both pickers, including pickers rebuilt in onActivityResult.
     */
    public final TintHolder taskbarListener = new TintHolder(this, 19);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imgCameraPath = savedInstanceState.getString("img_camera_path");
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key. So arguments that lack orientation select
            // the landscape path, while having no arguments at all keeps the portrait default.
            viewPagerPageNo = bundle.getInt("orientation");
            imageWidth = bundle.getFloat("sample_width");
            ImageHeight = bundle.getFloat("sample_height");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("img_camera_path", imgCameraPath);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.highlight_background_fragment_pick_image, container, false);
        galleryLayout = (CardView) view.findViewById(R.id.btnAddToGallery);
        cameraLayout = (CardView) view.findViewById(R.id.btnAddToCamera);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        galleryLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
    }

    /**
     * Set to 1 for the camera button and 0 for the gallery button before any permission check
     * starts.
     */
    public int requestType = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddToCamera:
                requestType = 1;
                if (AppUtils.isContextAlive(activity)) {
                    // The list always starts with CAMERA. For example, on SDK 28 it holds CAMERA,
                    // READ and WRITE storage; on SDK 30 it holds CAMERA and READ; from SDK 33 it
                    // holds CAMERA alone.
                    ArrayList<String> permissionsList = CommonUtils.singletonList(android.Manifest.permission.CAMERA);
                    if (Build.VERSION.SDK_INT < 33) {
                        permissionsList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    if (Build.VERSION.SDK_INT < 29) {
                        permissionsList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    // Results are delivered on the calling thread. PermissionResultListener gets 0
                    // for this camera path and 1 for the gallery path.
                    Dexter.withContext(activity)
                            .withPermissions(permissionsList)
                            .withListener(new PermissionResultListener(this, 0))
                            .withErrorListener(new MultiModeCoder(16))
                            .onSameThread()
                            .check();
                }
                break;

            case R.id.btnAddToGallery:
                requestType = 0;
                if (AppUtils.isContextAlive(activity)) {
                    // From SDK 33 the gallery opens with no runtime permission request.
                    // requestType was just set to 0, so openGallery is what runs.
                    if (Build.VERSION.SDK_INT >= 33) {
                        switch (requestType) {
                            case 0:
                                openGallery();
                                break;
                            case 1:
                                openCamera();
                                break;
                        }
                    } else {
                        // Below SDK 33 read storage permission is requested, and below SDK 29
                        // write storage is added as well.
                        ArrayList<String> storage_permissions = CommonUtils.singletonList(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (Build.VERSION.SDK_INT < 29) {
                            storage_permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        Dexter.withContext(activity)
                                .withPermissions(storage_permissions)
                                .withListener(new PermissionResultListener(this, 1))
                                .withErrorListener(new MultiModeCoder(17))
                                .onSameThread()
                                .check();
                    }
                }
                break;
        }
    }

    /**
     * Starts a camera capture when the activity is alive and the fragment is added. The catch
     * turns any failure into a logged exception instead of letting it propagate.
     */
    public final void openCamera() {
        try {
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                // Shows a snackbar and stops when the device reports no camera.
                if (!ActivityUtils.isCameraAvailable(activity)) {
                    showError("Your device doesn't support camera");
                    return;
                }
                cameraImagePicker = new ImagePicker(activity, 0);
                cameraImagePicker.callback = taskbarListener;
                cameraImagePicker.generateMetadata = false;
                cameraImagePicker.generateThumbnails = false;
                // pickImage returns the target path of the photo. It is kept for the 4222 result
                // branch and for startCrop.
                imgCameraPath = cameraImagePicker.pickImage();
            }
        } catch (Throwable e) {
            String err = "Permission Grant Issue Resolve By Try/ Catch : " + e;
            AppUtils.logException(new Throwable(err));
        }
    }

    /**
     * Hands the chosen image back to whoever started the host activity, then finishes that
     * activity. The intent carries img_path and orientation, and its target class follows
     * viewPagerPageNo.
     */
    public final void returnImagePath(String url) {
        if (AppUtils.isContextAlive(activity)) {
            if (viewPagerPageNo == 1) {
                Intent intent = new Intent(activity, BackgroundActivityPortrait.class);
                intent.putExtra("img_path", url);
                intent.putExtra("orientation", viewPagerPageNo);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, BackgroundActivityLandscape.class);
                intent.putExtra("img_path", url);
                intent.putExtra("orientation", viewPagerPageNo);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /**
     * Unlike openCamera, this stores no path, because gallery results are resolved entirely from
     * the returned intent.
     */
    public final void openGallery() {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            galleryImagePicker = new ImagePicker(activity, 1);
            galleryImagePicker.callback = taskbarListener;
            galleryImagePicker.generateMetadata = false;
            galleryImagePicker.generateThumbnails = false;
            galleryImagePicker.pickImage();
        }
    }

    /**
     * Does nothing after onDestroyView, because galleryLayout is set to null there.
     */
    public final void showError(String message) {
        if (galleryLayout != null) {
            AppUtils.showSnackbarWithAnchor(activity, galleryLayout, llRootLayout, message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imagedata) {
        super.onActivityResult(requestCode, resultCode, imagedata);
        switch (requestCode) {
            // Gallery result. onDestroy clears galleryImagePicker, so after recreation it is
            // rebuilt with the same callback before the intent is submitted.
            case 3111:
                if (resultCode == Activity.RESULT_OK && imagedata != null) {
                    if (galleryImagePicker == null) {
                        if (AppUtils.isContextAlive(activity) && isAdded()) {
                            galleryImagePicker = new ImagePicker(activity, 1);
                            galleryImagePicker.callback = taskbarListener;
                        }
                    }
                    if (galleryImagePicker != null) {
                        galleryImagePicker.submit(imagedata);
                    }
                }

                break;
            case 4222:
                if (resultCode == Activity.RESULT_OK && imagedata != null) {
                    if (cameraImagePicker == null) {
                        if (AppUtils.isContextAlive(activity) && isAdded()) {
                            cameraImagePicker = new ImagePicker(activity, 0);
                            // Restoring filePath from the saved imgCameraPath lets the rebuilt
                            // picker locate the photo it captured before recreation.
                            cameraImagePicker.filePath = imgCameraPath;
                            cameraImagePicker.callback = taskbarListener;
                        }
                    }

                    if (cameraImagePicker != null) {
                        cameraImagePicker.submit(imagedata);
                    }
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    if (imgCameraPath != null && imgCameraPath.length() > 0) {
                        startCrop(imageWidth, ImageHeight);
                    } else {
                        showError(getString(R.string.err_failed_to_pick_img));
                    }
                }
                break;

            // Crop result. Only RESULT_OK with a non-empty output URI reaches returnImagePath.
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = UCrop.getOutput(imagedata);
                    Objects.toString(resultUri);
                    // Only a non-null, non-empty output URI is passed back; crop errors are shown
                    // to the user.
                    if (resultUri != null) {
                        try {
                            if (resultUri.toString().length() > 0) {
                                returnImagePath(resultUri.toString());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    try {
                        final Throwable cropError = UCrop.getError(imagedata);
                        if (cropError != null && cropError.getMessage() != null) {
                            showError(cropError.getMessage());
                        } else {
                            showError(getString(R.string.err_failed_to_pick_img));
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Crops the camera file at imgCameraPath into a new PNG under the app's crop folder. Output is
     * capped at 1024x1024 and uses the given aspect ratio.
     */
    public final void startCrop(float imageWidth, float ImageHeight) {
        try {
            Uri uri = Uri.parse("file://" + imgCameraPath);
            String filePath = FileUtils.getOrCreateFilesDir(activity, StoryMakerApplication.imageUCropFolder);
            // The timestamp gives each crop its own file name, so earlier outputs are not
            // overwritten.
            String mNewCropName = "U_Crop_Image_" + System.currentTimeMillis() + ".png";
            File oleFile = new File(filePath, mNewCropName);
            Uri destUri = Uri.fromFile(oleFile);
            UCrop uCrop = UCrop.of(uri, destUri).withMaxResultSize(1024, 1024);
            uCrop = applyCropOptions(uCrop);
            uCrop.withAspectRatio(imageWidth, ImageHeight);
            // The crop is started with the host activity rather than the fragment, so the result
            // is delivered to that activity.
            uCrop.start(activity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Configures lossless PNG output at quality 100, free-style cropping, visible bottom controls
     * and the app's accent colors for the toolbar, status bar and controls.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.color_app_font_secondary));
        return uCrop.withOptions(options);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches click listeners and drops the view references, which also turns showError into
        // a no-op.
        if (galleryLayout != null) {
            galleryLayout.setOnClickListener(null);
            galleryLayout = null;
        }
        if (cameraLayout != null) {
            cameraLayout.setOnClickListener(null);
            cameraLayout = null;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the activity and both pickers. A later picker result then takes the rebuild path
        // in onActivityResult.
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (galleryImagePicker != null) {
            galleryImagePicker = null;
        }
        if (cameraImagePicker != null) {
            cameraImagePicker = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (galleryImagePicker != null) {
            galleryImagePicker = null;
        }
        if (cameraImagePicker != null) {
            cameraImagePicker = null;
        }
    }

    /**
     * Builds a settings-rationale dialog whose listener is tied to this fragment. The dialog is
     * shown only while the fragment's activity is still alive.
     */
    public static void showSettingsRationale(PickImageFragment pickImageFragment) {
        AlertDialogFragment dialogFragment = DialogFactory.newInstance("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");
        dialogFragment.dialogListener = new TaggedCallback(pickImageFragment, 19);
        //show
        if (AppUtils.isContextAlive(pickImageFragment.activity)) {
            AlertDialogFragment.showDialog(dialogFragment, pickImageFragment.activity);
        }
    }
}
