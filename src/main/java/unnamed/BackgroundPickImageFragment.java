/*
 * Presents buttons that let the user choose a background, either an image from the gallery or
 * camera or one of several colors, and hands the choice back to the host activity as a result
 * intent before finishing it. A button click first runs a Dexter permission check where needed,
 * then opens an ImagePicker whose results return through onActivityResult and the shared
 * pickerListener. Camera images can go through a UCrop step whose output arrives as request code
 * 69. Color buttons only record a selection code and ask the parent fragment to show an ad.
 * applySelectedColor later turns that code into a color. The camera file path is saved in the
 * instance state so that a recreated fragment can still finish the flow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.image.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.image.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.karumi.dexter.Dexter;
import com.onestory.storymaker.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public class BackgroundPickImageFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Selects the result activity in returnResult: 1 targets the portrait activity and any other
     * value targets the landscape one. onCreate overwrites it from the "orientation" argument, so
     * arguments that lack that key yield 0, which means landscape.
     */
    public int orientation = 1;
    /**
     * Set by onClick before the permissions are checked: 1 for the camera button and 0 for the
     * gallery button.
     */
    public int pickSource = 0;
    /**
     * Selection code read by applySelectedColor: 1 is transparent, 2 is the custom color dialog, 3
     * to 12 are the fixed palette buttons, and 0 means nothing is selected, which returns no
     * result.
     */
    public int selectedColor = 0;
    /**
     * The width and height form the aspect ratio that startCrop receives on the camera path. Both
     * are read from the arguments and are 0f when the keys are absent.
     */
    public float sampleWidth;
    public float sampleHeight;
    /**
     * Taken from the base class in onAttach and cleared in onDestroy and onDetach, so most uses
     * first check it with AppUtils.isContextAlive.
     */
    public Activity hostActivity;
    public LinearLayout snackbarAnchor;
    /**
     * Both pickers are rebuilt in onActivityResult if they are null when a result arrives, for
     * example after the fragment has been recreated.
     */
    public ImagePicker galleryPicker;
    public ImagePicker cameraPicker;
    /**
     * Holds the path that the camera picker returns. It is stored under "image_path" in
     * onSaveInstanceState and restored in onCreate, so the camera result and the crop step can
     * find the file even after the fragment is recreated.
     */
    public String imagePath;

    public CardView addToGalleryBtn;
    public CardView addToCameraBtn;
    public LinearLayout transparentColorBtn;
    public LinearLayout customColorBtn;
    public LinearLayout redColorBtn;
    public LinearLayout orangeColorBtn;
    public LinearLayout yellowColorBtn;
    public LinearLayout limeColorBtn;
    public LinearLayout turquoiseColorBtn;
    public LinearLayout navyColorBtn;
    public LinearLayout skyBlueColorBtn;
    public LinearLayout purpleColorBtn;
    public LinearLayout brownColorBtn;
    public LinearLayout sandColorBtn;

    /**
     * One listener instance serves as the callback for both the gallery picker and the camera
     * picker.
     */
    public final CallbackDispatcher pickerListener = new CallbackDispatcher(this, 9);

    /**
     * Builds the settings prompt with a NativeTarget listener bound to the fragment. The prompt is
     * shown only while the host activity is alive, otherwise nothing is shown.
     */
    public static void showSettingsDialog(BackgroundPickImageFragment fragment) {
        AlertDialogFragment dialog = DialogFactory.create("Permission Required",
                "This app needs permission for you to give access to app features. You can grant them in app settings.",
                "GOTO SETTINGS", "Cancel");
        dialog.dialogListener = new NativeTarget(fragment, 11);
        if (AppUtils.isContextAlive(fragment.hostActivity)) {
            AlertDialogFragment.showDialog(dialog, fragment.hostActivity);
        }
    }

    /**
     * Web paths are parsed as-is after the prefix check, and other paths are first converted to a
     * file URI string. The output goes to a PNG in the app's files directory, named with the
     * current millisecond time. The final result comes back to onActivityResult as request 69.
     * With sampleWidth 9 and sampleHeight 16, the crop requests a 9:16 ratio capped at 1024x1024.
     * Any exception is printed and swallowed, so the user then sees no crop screen at all.
     */
    public final void startCrop(float width, float height) {
        try {
            Uri inputUri;
            if (this.imagePath.startsWith("https://") || this.imagePath.startsWith("http://")) {
                inputUri = Uri.parse(AppUtils.ensureHttpPrefix(this.imagePath));
            } else {
                inputUri = Uri.parse(FileUtils.toFileUriString(this.imagePath));
            }

            Uri outputUri = Uri.fromFile(new File(hostActivity.getFilesDir(),
                    "U_Crop_Image_" + System.currentTimeMillis() + ".png"));

            if (inputUri != null && outputUri != null) {
                UCrop uCrop = UCrop.of(inputUri, outputUri);
                uCrop.withMaxResultSize(1024, 1024);
                uCrop = applyCropOptions(uCrop);
                uCrop.withAspectRatio(width, height);
                uCrop.start(hostActivity);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Configures lossless PNG output at quality 100, visible bottom controls and free-style
     * cropping, and tints the toolbar, status bar and active controls with the accent color.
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
     * Shows a snackbar and stops if the device has no camera. Otherwise it starts a type 0 picker
     * and keeps the returned path in imagePath so the result handler can use it. Failures are
     * logged instead of rethrown.
     */
    public final void openCamera() {
        try {
            if (AppUtils.isContextAlive(hostActivity)) {
                if (!ActivityUtils.hasCamera(hostActivity)) {
                    showSnackbar("Your device doesn't support camera");
                    return;
                }
                cameraPicker = new ImagePicker(hostActivity, 0);
                cameraPicker.callback = pickerListener;
                cameraPicker.generateMetadata = false;
                cameraPicker.generateThumbnails = false;
                imagePath = cameraPicker.pickImage();
            }
        } catch (Throwable t) {

            AppUtils.logException(new Throwable("Permission Grant Issue Resolve By Try/ Catch : " + t));
        }

    }

    /**
     * Both branches put the same three extras and finish the host activity. They differ only in
     * the target activity class. Color choices pass an empty path, while the crop result passes -1
     * as the color together with the output URI. Nothing happens if the host activity is gone.
     */
    public final void returnResult(int color, String path) {
        if (AppUtils.isContextAlive(hostActivity)) {
            if (orientation == 1) {
                Intent intent = new Intent(hostActivity, BackgroundActivityPortrait.class);
                intent.putExtra("img_path", path);
                intent.putExtra("bg_color", color);
                intent.putExtra("orientation", orientation);
                hostActivity.setResult(Activity.RESULT_OK, intent);
                hostActivity.finish();
                return;
            } else {
                Intent intent = new Intent(hostActivity, BackgroundActivityLandscape.class);
                intent.putExtra("img_path", path);
                intent.putExtra("bg_color", color);
                intent.putExtra("orientation", orientation);
                hostActivity.setResult(Activity.RESULT_OK, intent);
                hostActivity.finish();
                return;
            }
        }
    }

    /**
     * Starts a type 1 picker. Its result arrives as request 3111 in onActivityResult.
     */
    public final void openGallery() {
        if (AppUtils.isContextAlive(hostActivity)) {
            galleryPicker = new ImagePicker(hostActivity, 1);
            galleryPicker.callback = pickerListener;
            galleryPicker.generateMetadata = false;
            galleryPicker.generateThumbnails = false;
            galleryPicker.pickImage();
        }
    }

    /**
     * Maps selectedColor to a color and returns it. Code 1 sends 0, and code 2 sends the given
     * color unless it is -1, in which case nothing is returned. For example, code 3 parses
     * "#cb1e31" into the opaque int 0xFFCB1E31. Code 0 and unknown codes return nothing.
     */
    public final void applySelectedColor(int color) {
        switch (selectedColor) {
            case 1:
                returnResult(0, "");
                break;
            case 2:
                if (color != -1) {
                    returnResult(color, "");
                    break;
                }
                break;
            case 3:
                returnResult(Color.parseColor("#cb1e31"), "");
                break;
            case 4:
                returnResult(Color.parseColor("#f98614"), "");
                break;
            case 5:
                returnResult(Color.parseColor("#fff262"), "");
                break;
            case 6:
                returnResult(Color.parseColor("#64e021"), "");
                break;
            case 7:
                returnResult(Color.parseColor("#27e0e2"), "");
                break;
            case 8:
                returnResult(Color.parseColor("#30445d"), "");
                break;
            case 9:
                returnResult(Color.parseColor("#5b99ff"), "");
                break;
            case 10:
                returnResult(Color.parseColor("#330393"), "");
                break;
            case 11:
                returnResult(Color.parseColor("#5b3c2b"), "");
                break;
            case 12:
                returnResult(Color.parseColor("#dad3b0"), "");
                break;
        }
    }

    /**
     * The cast requires the parent to be a BackgroundFragment, and any other parent type throws.
     * With no parent, nothing happens.
     */
    public final void showClickAd() {
        BackgroundFragment parent = (BackgroundFragment) getParentFragment();
        if (parent != null) {
            parent.showItemClickAd();
        }
    }

    /**
     * Messages are dropped silently when the view is gone, because addToGalleryBtn is nulled in
     * onDestroyView. They are also dropped when the activity is dead or the message is null or
     * empty.
     */
    public final void showSnackbar(String message) {
        if (addToGalleryBtn != null && AppUtils.isContextAlive(hostActivity) && message != null && !message.isEmpty()) {
            AppUtils.showSnackbarWithAnchor(hostActivity, addToGalleryBtn, snackbarAnchor, message);
        }
    }

    // 69: crop result, 3111: gallery pick, 4222: camera capture
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CallbackDispatcher cameraCallback;
        // Request 69 is the crop result and is handled in the final else branch. The other
        // branches handle the two picker requests.
        if (requestCode != 69) {
            cameraCallback = this.pickerListener;
            if (requestCode == 3111) {
                // -1 is RESULT_OK. A lost gallery picker is rebuilt with the same shared listener
                // before the returned data is submitted.
                if (resultCode == -1 && data != null) {
                    if (this.galleryPicker == null && AppUtils.isContextAlive(this.hostActivity)) {
                        this.galleryPicker = new ImagePicker(this.hostActivity, 1);
                        this.galleryPicker.callback = cameraCallback;
                    }
                    if (this.galleryPicker != null) {
                        this.galleryPicker.submit(data);
                    }
                }
            } else if (requestCode == 4222) {

                if (resultCode == -1 && data != null) {
                    // When the picker is rebuilt it gets the saved imagePath, because the camera
                    // writes to the file the earlier picker chose.
                    if (this.cameraPicker == null && AppUtils.isContextAlive(this.hostActivity)) {
                        this.cameraPicker = new ImagePicker(this.hostActivity, 0);
                        this.cameraPicker.filePath = this.imagePath;
                        this.cameraPicker.callback = cameraCallback;
                    }
                    if (this.cameraPicker != null) {
                        this.cameraPicker.submit(data);
                    }
                    return;
                } else if (resultCode != 0) {
                    if (this.imagePath != null && this.imagePath.length() > 0) {
                        startCrop(this.sampleWidth, this.sampleHeight);
                    } else {
                        showSnackbar(getString(R.string.err_failed_to_pick_img));
                    }

                }
            }
        } else {
            // On a successful crop, only a non-empty output URI is returned to the host, paired
            // with color -1.
            if (resultCode == -1) {
                Uri uri = UCrop.getOutput(data);
                if (uri != null) {
                    try {
                        if (uri.toString().length() > 0) {
                            returnResult(-1, uri.toString());
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } else if (resultCode == 96) {
                try {
                    Throwable throwable = UCrop.getError(data);
                    if (throwable != null && throwable.getMessage() != null) {
                        throwable.getMessage();
                    }
                } catch (Throwable t2) {
                    t2.printStackTrace();
                }

            }
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Uses the activity that BaseFragment2 holds in baseActivity, not the context argument.
        hostActivity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddToCamera:
                pickSource = 1;
                if (AppUtils.isContextAlive(hostActivity)) {
                    // The list must be mutable because entries are added to it. On API 28 it holds
                    // camera, read and write storage permissions, on API 30 camera and read, and
                    // on API 33 only camera.
                    ArrayList list = CommonUtils.singletonList("android.permission.CAMERA");
                    if (Build.VERSION.SDK_INT < 33) {
                        list.add("android.permission.READ_EXTERNAL_STORAGE");
                    }

                    if (Build.VERSION.SDK_INT < 29) {
                        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    // The permission result goes to PermissionsCheckListener with mode 0, and
                    // request errors go to ItemLoader(10).
                    Dexter.withContext(hostActivity).withPermissions(list).withListener(new PermissionsCheckListener(this, 0)).withErrorListener(new ItemLoader(10)).onSameThread().check();
                }
                return;
            case R.id.btnAddToGallery:
                pickSource = 0;
                if (AppUtils.isContextAlive(hostActivity)) {
                    // On API 33 and above no storage permission is requested. Since pickSource was
                    // just set to 0, the gallery opens directly.
                    if (Build.VERSION.SDK_INT >= 33) {
                        int i = pickSource;
                        if (i != 0) {
                            if (i == 1) {
                                openCamera();
                                return;
                            }
                            return;
                        }
                        openGallery();
                    } else {
                        // Below API 33 the read permission is requested, plus the write permission
                        // below API 29. The result goes to PermissionsCheckListener with mode 1.
                        ArrayList list = CommonUtils.singletonList("android.permission.READ_EXTERNAL_STORAGE");
                        if (Build.VERSION.SDK_INT < 29) {
                            list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                        Dexter.withContext(hostActivity).withPermissions(list).withListener(new PermissionsCheckListener(this, 1)).withErrorListener(new ItemLoader(11)).onSameThread().check();
                    }
                    return;
                }
                return;
            case R.id.btnTransparentColor:
                // Palette buttons return no result here. They only record the code and request the
                // parent's ad, and applySelectedColor later uses the recorded code.
                selectedColor = 1;
                showClickAd();
                return;
            case R.id.btnCustomColor:
                selectedColor = 2;
                try {
                    if (AppUtils.isContextAlive(hostActivity)) {
                        // The dialog is not cancelable, so it closes only through its own buttons,
                        // which report to EventDispatcher with mode 6.
                        ChoiceDialog dialog = ChoiceDialog.newInstance(hostActivity, ChoiceDialog.DEFAULT_TYPE);
                        if (dialog != null) {
                            dialog.listener = new EventDispatcher(this, 6);
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                    return;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                }
            case R.id.btnRedColor:
                selectedColor = 3;
                showClickAd();
                return;
            case R.id.btnOrangeColor:
                selectedColor = 4;
                showClickAd();
                return;
            case R.id.btnYellowColor:
                selectedColor = 5;
                showClickAd();
                return;
            case R.id.btnLimeColor:
                selectedColor = 6;
                showClickAd();
                return;
            case R.id.btnTurquoiseColor:
                selectedColor = 7;
                showClickAd();
                return;
            case R.id.btnNavyColor:
                selectedColor = 8;
                showClickAd();
                return;
            case R.id.btnSkyBlueColor:
                selectedColor = 9;
                showClickAd();
                return;
            case R.id.btnPurpleColor:
                selectedColor = 10;
                showClickAd();
                return;
            case R.id.btnBrownColor:
                selectedColor = 11;
                showClickAd();
                return;
            case R.id.btnSandColor:
                selectedColor = 12;
                showClickAd();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current field value when the saved state has no path.
            imagePath = savedInstanceState.getString("image_path", imagePath);
        }
        Bundle args = getArguments();
        if (args != null) {
            orientation = args.getInt("orientation");
            sampleWidth = args.getFloat("sample_width");
            sampleHeight = args.getFloat("sample_height");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image_path", imagePath);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every id must exist in the layout, because onViewCreated calls setOnClickListener on
        // each field without a null check.
        View view = inflater.inflate(R.layout.background_fragment_pick_image, container, false);
        sandColorBtn = view.findViewById(R.id.btnSandColor);
        brownColorBtn = view.findViewById(R.id.btnBrownColor);
        purpleColorBtn = view.findViewById(R.id.btnPurpleColor);
        skyBlueColorBtn = view.findViewById(R.id.btnSkyBlueColor);
        navyColorBtn = view.findViewById(R.id.btnNavyColor);
        turquoiseColorBtn = view.findViewById(R.id.btnTurquoiseColor);
        limeColorBtn = view.findViewById(R.id.btnLimeColor);
        yellowColorBtn = view.findViewById(R.id.btnYellowColor);
        orangeColorBtn = view.findViewById(R.id.btnOrangeColor);
        redColorBtn = view.findViewById(R.id.btnRedColor);
        customColorBtn = view.findViewById(R.id.btnCustomColor);
        transparentColorBtn = view.findViewById(R.id.btnTransparentColor);
        addToGalleryBtn = view.findViewById(R.id.btnAddToGallery);
        addToCameraBtn = view.findViewById(R.id.btnAddToCamera);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the activity and picker references lets them be collected once the fragment is
        // destroyed.
        if (hostActivity != null) {
            hostActivity = null;
        }
        if (galleryPicker != null) {
            galleryPicker = null;
        }
        if (cameraPicker != null) {
            cameraPicker = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregisters the click listeners and clears the view fields. Because addToGalleryBtn
        // becomes null, showSnackbar does nothing from here on.
        if (addToGalleryBtn != null) {
            addToGalleryBtn.setOnClickListener(null);
            addToGalleryBtn = null;
        }
        if (addToCameraBtn != null) {
            addToCameraBtn.setOnClickListener(null);
            addToCameraBtn = null;
        }
        if (transparentColorBtn != null) {
            transparentColorBtn.setOnClickListener(null);
            transparentColorBtn = null;
        }
        if (customColorBtn != null) {
            customColorBtn.setOnClickListener(null);
            customColorBtn = null;
        }
        if (redColorBtn != null) {
            redColorBtn.setOnClickListener(null);
            redColorBtn = null;
        }
        if (orangeColorBtn != null) {
            orangeColorBtn.setOnClickListener(null);
            orangeColorBtn = null;
        }
        if (yellowColorBtn != null) {
            yellowColorBtn.setOnClickListener(null);
            yellowColorBtn = null;
        }
        if (limeColorBtn != null) {
            limeColorBtn.setOnClickListener(null);
            limeColorBtn = null;
        }
        if (turquoiseColorBtn != null) {
            turquoiseColorBtn.setOnClickListener(null);
            turquoiseColorBtn = null;
        }
        if (navyColorBtn != null) {
            navyColorBtn.setOnClickListener(null);
            navyColorBtn = null;
        }
        if (skyBlueColorBtn != null) {
            skyBlueColorBtn.setOnClickListener(null);
            skyBlueColorBtn = null;
        }
        if (purpleColorBtn != null) {
            purpleColorBtn.setOnClickListener(null);
            purpleColorBtn = null;
        }
        if (brownColorBtn != null) {
            brownColorBtn.setOnClickListener(null);
            brownColorBtn = null;
        }
        if (sandColorBtn != null) {
            sandColorBtn.setOnClickListener(null);
            sandColorBtn = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Repeats the cleanup from onDestroy for the case where the fragment is detached first.
        if (hostActivity != null) {
            hostActivity = null;
        }
        if (galleryPicker != null) {
            galleryPicker = null;
        }
        if (cameraPicker != null) {
            cameraPicker = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment as the click handler for all fourteen buttons, which onClick
        // tells apart by view id.
        addToGalleryBtn.setOnClickListener(this);
        addToCameraBtn.setOnClickListener(this);
        transparentColorBtn.setOnClickListener(this);
        customColorBtn.setOnClickListener(this);
        redColorBtn.setOnClickListener(this);
        orangeColorBtn.setOnClickListener(this);
        yellowColorBtn.setOnClickListener(this);
        limeColorBtn.setOnClickListener(this);
        turquoiseColorBtn.setOnClickListener(this);
        navyColorBtn.setOnClickListener(this);
        skyBlueColorBtn.setOnClickListener(this);
        purpleColorBtn.setOnClickListener(this);
        brownColorBtn.setOnClickListener(this);
        sandColorBtn.setOnClickListener(this);
    }
}
