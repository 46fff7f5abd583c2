/*
 * Lets the user take or choose an image, crops it with UCrop and returns the cropped path to the
 * host activity as its result. A click on the gallery button requests camera permission through
 * Dexter, plus storage permissions on older Android versions. showImageSourceDialog and
 * showPermissionDialog are static helpers that take the fragment. onActivityResult dispatches by
 * request code. Capture and pick results go to lazily built ImagePicker handlers that report
 * through resultListener. A pick that neither succeeds nor is cancelled falls back to cropping
 * imagePath, and a successful crop ends in returnImagePath, which finishes the activity.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.StoryMakerApplication;
import com.image.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.image.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.karumi.dexter.Dexter;
import com.onestory.storymaker.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class StickerImagePickerFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Copied from baseActivity in onAttach and cleared in onDestroy and onDetach; most uses first
     * check it with AppUtils.isContextAlive.
     */
    public Activity activity;
    /**
     * Not assigned in this class; it seeds a new pick handler's filePath and is the source for the
     * crop fallback.
     */
    public String imagePath;
    /**
     * Each is created lazily on its first matching result: capture with mode 1, pick with mode 0.
     */
    public ImagePicker pickHandler, captureHandler;
    public CardView addToGalleryButton;
    /**
     * Defaults to 1, which equals Configuration.ORIENTATION_PORTRAIT. onCreate replaces it with
     * the "orientation" argument, and Bundle.getInt gives 0 when that key is missing.
     */
    public int orientation = 1;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case handles one request code; results for any other code are ignored here.
        switch (requestCode) {
            case 3111: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The handler is built only if none exists and the activity is alive, so with
                    // a dead activity it stays null and the next check drops the result.
                    if (captureHandler == null && AppUtils.isContextAlive(activity)) {
                        captureHandler = new ImagePicker(activity, 1);
                        captureHandler.callback = resultListener;
                    }
                    if (captureHandler != null) {
                        captureHandler.submit(data);
                    }
                }
                break;
            }
            case 4222: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (pickHandler == null && AppUtils.isContextAlive(activity)) {
                        pickHandler = new ImagePicker(activity, 0);
                        // imagePath is copied only when the handler is created, so a later change
                        // to it does not reach an existing handler.
                        pickHandler.filePath = imagePath;
                        pickHandler.callback = resultListener;
                    }
                    if (pickHandler != null) {
                        pickHandler.submit(data);
                    }
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    // A null or empty path cannot be cropped, so the user gets a snackbar instead.
                    if (imagePath != null && imagePath.length() > 0) {
                        startCrop();
                    } else {
                        showSnackbar(StickerImagePickerFragment.this.getString(R.string.err_failed_to_pick_img));
                    }
                }
                break;
            }
            case UCrop.REQUEST_CROP: {
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = UCrop.getOutput(data);
                    Objects.toString(resultUri);
                    if (resultUri != null) {
                        try {
                            String path;
                            // An empty URI string is skipped, so returnImagePath only sees a
                            // non-empty path.
                            if (resultUri.toString().length() > 0) {
                                path = resultUri.toString();
                                returnImagePath(path);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    try {
                        Throwable cropError = UCrop.getError(data);
                        if (cropError != null && cropError.getMessage() != null) {
                            cropError.getMessage();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                break;
            }
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Reads baseActivity right after super.onAttach, and that value becomes the host used for
        // results, dialogs and cropping.
        activity = baseActivity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnAddToGallery) {
            if (AppUtils.isContextAlive(activity)) {
                // Typed as ArrayList so the adds below can extend the list.
                ArrayList<String> permissions = CommonUtils.singletonList(Manifest.permission.CAMERA);

                // Example: API 28 requests camera, read and write; API 30 requests camera and
                // read; API 33 requests camera only.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // onSameThread makes Dexter call the listeners on the thread that runs check.
                // Grant results go to PermissionResultListener2 bound to this fragment, and
                // request errors go to ItemLoader.
                Dexter.withContext(activity).withPermissions(permissions).withListener(new PermissionResultListener2(StickerImagePickerFragment.this, 13)).withErrorListener(new ItemLoader(12)).onSameThread().check();
            }
        }
    }

    /**
     * Builds a prompt with fixed English texts whose buttons go to an ActionHandler bound to the
     * given fragment. The dialog is built even when the activity is gone, but it is shown only
     * while the activity is alive.
     */
    public static void showPermissionDialog(StickerImagePickerFragment sickerBgFragment) {
        AlertDialogFragment dialog = DialogFactory.createDialog("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");
        dialog.dialogListener = new ActionHandler(sickerBgFragment, 12);
        if (AppUtils.isContextAlive(sickerBgFragment.activity)) {
            AlertDialogFragment.show(dialog, sickerBgFragment.activity);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            orientation = args.getInt("orientation");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sticker_fragment_pick_image, container, false);
        addToGalleryButton = (CardView) rootView.findViewById(R.id.btnAddToGallery);
        return rootView;
    }

    /**
     * The options keep this order, Capture Image then Choose Image, and the choice goes to a
     * DialogAndCallbackListener bound to the fragment. The dialog is shown only if the activity is
     * alive and the fragment is still added.
     */
    public static void showImageSourceDialog(StickerImagePickerFragment sickerBgFragment) {
        ArrayList<String> options = new ArrayList<>();
        options.add("Capture Image");
        options.add("Choose Image");
        AlertDialogFragment dialog = OptionDialogFragment.newInstance(options, "Camera Options:");
        dialog.dialogListener = new DialogAndCallbackListener(sickerBgFragment, 15);
        if (AppUtils.isContextAlive(sickerBgFragment.activity)) {
            if (!sickerBgFragment.isAdded()) {
                return;
            }
            AlertDialogFragment.show(dialog, sickerBgFragment.activity);
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the same references as onDetach, so whichever runs second finds them already
        // null.
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (captureHandler != null) {
            captureHandler = null;
        }
        if (pickHandler != null) {
            pickHandler = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches the click listener and drops the view; onViewCreated attaches it again to the
        // next view.
        if (addToGalleryButton != null) {
            addToGalleryButton.setOnClickListener(null);
            addToGalleryButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (captureHandler != null) {
            captureHandler = null;
        }
        if (pickHandler != null) {
            pickHandler = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onCreateView having found btnAddToGallery in the inflated layout.
        addToGalleryButton.setOnClickListener(this);
    }

    /**
     * Acts only while the activity is alive and the path has non-space text, so a path of "  " is
     * ignored. Both branches put the same extras and finish with RESULT_OK; they differ only in
     * the intent's target class. An orientation of 1 picks portrait, and any other value, such as
     * 2 or a missing 0, picks landscape.
     */
    public final void returnImagePath(String imagePath) {
        if (AppUtils.isContextAlive(activity) && imagePath != null && !imagePath.trim().isEmpty()) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                Intent resultIntent = new Intent(activity, StickerActivityPortrait.class);
                resultIntent.putExtra("img_path", imagePath);
                resultIntent.putExtra("orientation", orientation);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            } else {
                Intent resultIntent = new Intent(activity, StickerActivityLandscape.class);
                resultIntent.putExtra("img_path", imagePath);
                resultIntent.putExtra("orientation", orientation);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        }
    }

    public final void showSnackbar(String message) {
        if (AppUtils.isContextAlive(activity)) {
            // Skips the message while the fragment is detached or not visible to the user.
            if (!isAdded() || !getUserVisibleHint()) {

                return;
            }
            if (addToGalleryButton != null) {
                // Anchors to the gallery button; container is a public field that this class never
                // assigns.
                AppUtils.showSnackbarWithAnchor(activity, addToGalleryButton, container, message);
            }
        }
    }

    public LinearLayout container;

    public final void startCrop() {
        try {
            Uri sourceUri = Uri.parse("file://" + imagePath);
            String uCropDir = FileUtils.getOrCreateFilesDir(activity, StoryMakerApplication.imageUCropFolder);
            // A millisecond timestamp gives each crop its own output file, named
            // U_Crop_Image_<millis>.png.
            final Uri destinationUri = Uri.fromFile(new File(uCropDir, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));

            // Limits the cropped result to 1024 by 1024 pixels.
            UCrop uCrop = UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024);
            uCrop = applyCropOptions(uCrop);
            // Started from the activity rather than the fragment, so UCrop delivers the crop
            // result to the activity's onActivityResult.
            uCrop.start(activity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sets PNG output at quality 100, free-style cropping, visible bottom controls and the accent
     * color for the toolbar, status bar and active controls.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(getResources().getColor(R.color.colorAccent));
        options.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        options.setActiveControlsWidgetColor(getResources().getColor(R.color.colorAccent));
        options.setToolbarWidgetColor(getResources().getColor(R.color.color_app_font_secondary));
        return uCrop.withOptions(options);
    }


    /**
     * Created once with this fragment, and each handler gets this same listener when it is built.
     */
    public final EventDispatcher resultListener = new EventDispatcher(this, 7);
}
