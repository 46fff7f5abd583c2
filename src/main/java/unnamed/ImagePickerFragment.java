/*
 * Fragment screen with one add button: a tap asks Dexter for camera permission, plus storage
 * permissions on older Android versions, and hands the outcome to a listener bound to this
 * fragment. Activity results come back through onActivityResult. There, request code 3111 feeds a
 * lazily built cameraHandler and 4222 feeds a galleryHandler, and both report to the shared
 * resultCallback. startCrop sends the file at imagePath through UCrop into a fresh PNG. A
 * successful crop result reaches openStickerEditor, which returns the cropped path and orientation
 * as the host activity's result and finishes that activity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.StoryMakerApplication;
import com.karumi.dexter.Dexter;
import com.onestory.storymaker.R;
import com.video.ui.sticker.new_ui.StickerActivityLandscapeVideo;
import com.video.ui.sticker.new_ui.StickerActivityPortraitVideo;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerFragment extends BaseFragment2 implements View.OnClickListener {

   public CardView addButton;
   public LinearLayout snackbarAnchor;
   public Activity activity;
   /**
    * Starts as portrait and may be replaced from the arguments in onCreate. openStickerEditor
    * treats every value other than ORIENTATION_PORTRAIT as landscape.
    */
   public int orientation = Configuration.ORIENTATION_PORTRAIT;

   /**
    * Each is built only when its first matching result arrives and is nulled in onDestroy and
    * onDetach, so a later result builds a new one.
    */
   public ImagePicker cameraHandler, galleryHandler;
   /**
    * startCrop reads this as a bare file path, and it is copied into galleryHandler when that
    * handler is first built; nothing in this class assigns it.
    */
   public String imagePath;

    /**
     * One callback instance is shared by both handlers, so camera and gallery results arrive at
     * the same place.
     */
    public final ActionHandler resultCallback = new ActionHandler(this, 13);

   public ImagePickerFragment() {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle bundle = getArguments();
      if (bundle != null) {
         // Bundle.getInt returns 0 when the key is absent. A non-null bundle without "orientation"
         // therefore gives 0 rather than portrait (1), and openStickerEditor then takes the
         // landscape branch.
         orientation = bundle.getInt("orientation");
      }
   }

   @Override
   public final void onClick(View view) {
      int id = view.getId();
      if (id == R.id.btnAddToGallery) {
         if (AppUtils.isContextAlive(hostActivity)) {
            // Camera is always requested. On API 28 all three permissions are requested, on API 30
            // camera and read storage, and on API 33 or later only camera.
            ArrayList permission = CommonUtils.singletonList(Manifest.permission.CAMERA);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
               permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
               permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // onSameThread makes Dexter call the listeners on the thread that calls check(), which
            // is the UI thread here.
            Dexter.withContext(hostActivity).withPermissions(permission).withListener(new PermissionResultListener2(this, 14)).withErrorListener(new ItemLoader(13)).onSameThread().check();
         }
      }
   }

   @Nullable
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.sticker_fragment_pick_image_video, container, false);

      // The reference is kept so onViewCreated can attach the click listener and showSnackbar can
      // anchor to it; onDestroyView clears it.
      this.addButton = (CardView) view.findViewById(R.id.btnAddToGallery);

      return view;
   }

   @Override
   public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.addButton.setOnClickListener(this);
   }

   @Override
   public final void onAttach(@NonNull Context context) {
      super.onAttach(context);
      // Later code uses this copy rather than hostActivity; it is cleared again in onDestroy and
      // onDetach.
      this.activity = this.hostActivity;
   }

   @Override
   public final void onActivityResult(int i, int i2, Intent intent) {
      super.onActivityResult(i, i2, intent);

      switch (i) {

         case 3111: {

            // Any result other than RESULT_OK carrying data is ignored for this request code.
            if (i2 == Activity.RESULT_OK && intent != null) {
               if (cameraHandler == null) {
                  // If the activity is gone, no handler is built and this result is dropped.
                  if (AppUtils.isContextAlive(activity)) {
                     cameraHandler = new ImagePicker(activity, 1);
                     cameraHandler.callback = resultCallback;
                  }
               }
               if (cameraHandler != null) {
                  cameraHandler.submit(intent);
               }
            }
         }
         break;

         case 4222: {

            if (i2 == Activity.RESULT_OK && intent != null) {
               if (galleryHandler == null) {
                  if (AppUtils.isContextAlive(activity)) {
                     galleryHandler = new ImagePicker(activity, 0);
                     // filePath is copied only at creation, so later changes to imagePath do not
                     // reach an existing handler.
                     galleryHandler.filePath = imagePath;
                     galleryHandler.callback = resultCallback;
                  }
               }
               if (galleryHandler != null) {
                  galleryHandler.submit(intent);
                  return;
               }
               return;
            }
            // This is reached when the result is not OK, or is OK without data, but not when it
            // was cancelled. For example, RESULT_OK with a null Intent crops imagePath if it is
            // non-empty, and shows the error otherwise.
            if (i2 != Activity.RESULT_CANCELED) {
               if (imagePath != null && imagePath.length() > 0) {
                  startCrop();
               } else {
                  String err = getString(R.string.err_failed_to_pick_img);
                  showSnackbar(err);
               }
            }
         }
         break;

         case UCrop.REQUEST_CROP: {
            if (i2 == Activity.RESULT_OK) {
               Uri imgUri = UCrop.getOutput(intent);

               if (imgUri != null) {
                  try {
                     // Only a non-empty output URI string is passed on to the editor.
                     if (imgUri.toString().length() > 0) {
                        openStickerEditor(imgUri.toString());
                     }
                  } catch (Throwable throwable) {
                     throwable.printStackTrace();
                  }
               }

            } else if (i2 == UCrop.RESULT_ERROR) {
               try {
                  Throwable error = UCrop.getError(intent);
                  if (error != null && error.getMessage() != null) {
                     error.getMessage();
                  }
               } catch (Throwable throwable) {
                  throwable.printStackTrace();
               }
               // The error snackbar is shown on every crop error, whether or not the error could
               // be read.
               showSnackbar(getString(R.string.err_failed_to_pick_img));
            }
         }
         break;
      }
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      if (this.addButton != null) {
         this.addButton.setOnClickListener(null);
         // Nulling the button makes showSnackbar do nothing once the view is gone.
         this.addButton = null;
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();

      // onDestroy and onDetach clear the same references, so whichever runs first leaves nothing
      // for the other.
      if (this.activity != null) {
         this.activity = null;
      }
      if (this.cameraHandler != null) {
         this.cameraHandler = null;
      }
      if (this.galleryHandler != null) {
         this.galleryHandler = null;
      }
   }

   @Override
   public final void onDetach() {
      super.onDetach();

      if (this.activity != null) {
         this.activity = null;
      }
      if (this.cameraHandler != null) {
         this.cameraHandler = null;
      }
      if (this.galleryHandler != null) {
         this.galleryHandler = null;
      }
   }

   /**
    * Builds a two-option dialog whose choice goes to a listener tied to this fragment. It is shown
    * only while the activity is alive and the fragment is added.
    */
   public static void showImageSourceDialog(ImagePickerFragment pickerFragment) {
      ArrayList<String> options = new ArrayList<>();
      options.add("Capture Image");
      options.add("Choose Image");

      AlertDialogFragment dialog = OptionDialogFragment.newInstance(options, "Camera Options:");
      dialog.dialogListener = new CallbackDispatcher(pickerFragment, 10);
      if (AppUtils.isContextAlive(pickerFragment.activity)) {
         if (pickerFragment.isAdded()) {
            AlertDialogFragment.show(dialog, pickerFragment.activity);
         }
      }
   }

   /**
    * Unlike showImageSourceDialog, this checks only that the activity is alive, not that the
    * fragment is added.
    */
   public static void showPermissionDialog(ImagePickerFragment pickerFragment) {
      AlertDialogFragment permissionDialog = DialogFactory.createDialog("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");

      permissionDialog.dialogListener = new NativeTarget(pickerFragment, 12);
      if (AppUtils.isContextAlive(pickerFragment.activity)) {
         AlertDialogFragment.show(permissionDialog, pickerFragment.activity);
      }
   }

   public final void showSnackbar(String s) {
      // The message is shown only if the activity is alive, the fragment is added and
      // user-visible, and the button still exists; otherwise it is silently dropped.
      if (AppUtils.isContextAlive(this.activity) && isAdded() && getUserVisibleHint()) {
         CardView cardView = this.addButton;
         if (cardView != null) {
            AppUtils.showSnackbarWithAnchor(this.activity, cardView, this.snackbarAnchor, s);
         }
      }
   }

   public final void startCrop() {
      try {
         Uri uri = Uri.parse("file://" + this.imagePath);
         String imageUCropFolder = StoryMakerApplication.imageUCropFolder;
         String orCreateFilesDir = FileUtils.getOrCreateFilesDir(this.activity, imageUCropFolder);
         String str2 = "U_Crop_Image_" + System.currentTimeMillis() + ".png";
         Uri fromFile = Uri.fromFile(new File(orCreateFilesDir, str2));
         UCrop uCrop = configureCrop(UCrop.of(uri, fromFile).withMaxResultSize(1024, 1024));
         uCrop.start(this.activity);
      } catch (Throwable th) {
         th.printStackTrace();
         if (isAdded()) {
            showSnackbar(getString(R.string.err_failed_to_pick_img));
         }
      }
   }

   /**
    * Crops as PNG with free-style cropping and visible bottom controls, and colours the toolbar,
    * status bar and controls from app resources.
    */
   public final UCrop configureCrop(UCrop uCrop) {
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

   public final void openStickerEditor(String path) {
      // A blank path or a dead activity makes this a no-op.
      if (AppUtils.isContextAlive(this.activity) && path != null && !path.trim().isEmpty()) {

         if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The Intent is never started. It serves only as result data for the host activity,
            // which is then finished.
            Intent intent = new Intent(this.activity, StickerActivityPortraitVideo.class);
            intent.putExtra("img_path", path);
            intent.putExtra("orientation", this.orientation);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
         } else {
            Intent intent2 = new Intent(this.activity, StickerActivityLandscapeVideo.class);
            intent2.putExtra("img_path", path);
            intent2.putExtra("orientation", this.orientation);
            this.activity.setResult(Activity.RESULT_OK, intent2);
            this.activity.finish();
         }
      }
   }
}
