package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.core.pojo.BackgroundJson;
import com.core.pojo.FrameImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.TextJson;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import com.karumi.dexter.Dexter;
import com.onestory.storymaker.R;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Editor fragment that keeps four sticker layers (stickerView, imageStickerView, textStickerView,
 * frameStickerView) plus a background view, and routes picked images, colours, rotation and text
 * styles to whichever layer is active.
 */
public class StickerEditorFragment extends BaseFragment2 implements View.OnClickListener, StickerActionListener, BackgroundEditorListener, EditListener, CropListener {

    public static float scaleFactor;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView stickerView;
    public StickerView frameStickerView;
    public LinearLayout toolbarLayout;
    public FrameLayout stickerContainer;
    public TextView titleText;
    public TextView hintText;
    public TextView exportOption3Label;
    public TextView exportOption4Label;
    public LinearLayout actionLayout;
    public SwitchCompat exportSwitch;
    public Typeface primaryTypeface;
    public Typeface secondaryTypeface;
    public FrameLayout progressLayout;
    public ImageView backgroundImage;
    public ImageLoader imageLoader;
    public String currentPath;
    public AlertDialog progressDialog;
    public ImagePicker bottomLayerAdapter;
    public ImagePicker backgroundHolder;
    public Activity activity;
    public JsonListObj designJson;
    public CustomImageView selectedImageView;
    public Bitmap currentBitmap;
    public CacheDirectory fileHelper;
    public ImageView backgroundImageView2;
    public ImageView frameImage;
    public ImageView deleteButton;
    public int addMode = 1;
    public int imageSourceBackup = 1;
    public boolean locked = false;
    public int actionMode = 1;
    public int orientation = ApiConstants.DEFAULT_ORIENTATION;
    public boolean hasShownHint = false;
    public String currentText2 = "";
    public String backgroundImagePath = "";
    public boolean contentChanged = false;
    public StickerItem2 selectedSticker = null;
    public final int textStickerType;
    public final int imageStickerType;
    public int selectedType;
    public BackgroundJson backgroundJson;
    public int currentPage;
    public boolean positionLocked;
    public Bitmap backgroundBitmap2;
    public Bitmap gradientBitmap;
    public Bitmap frameBitmap;
    public Bitmap previewBitmap;
    public Bitmap cachedBitmap;
    public Bitmap assetBitmap;
    public int pendingCount;
    public final ArrayList removedIds;
    public final ArrayList redoStack;
    public boolean autoSaveEnabled;
    public boolean isBlendEnabled;
    public boolean isRefreshing;
    public boolean formatMatched;
    public int blendMode;
    public int blendOpacity;
    public int colorIndex;
    public int exportMode;
    public boolean autoSave2;
    public final PickerCallback dialogListener;

    public final void loadFrameImage(String imagePath, CustomImageView targetView) {
        // A null or empty path requests no load.
        if (imagePath != null && !imagePath.isEmpty()) {
            imageLoader.loadScaledBitmap(imagePath, new FrameImageLoadCallback(this, targetView, imagePath, 0), new ErrorCallback(17),
                    getExifDimension(imagePath, false), getExifDimension(imagePath, true), LoadPriority.IMMEDIATE);
        }
    }

    @Override
    public final void onOptionTwoClicked() {
        showSelectionDialog(2);
    }

    public final void replaceStickerImageFromUrl(String imageUrl, StickerView stickerView) {
        // With no current sticker, the image is loaded as a new sticker. A current sticker that is
        // not an OpacityDrawable leaves everything unchanged.
        StickerItem2 sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            loadStickerImage(imageUrl, stickerView);
            return;
        }
        if (!(sticker instanceof OpacityDrawable)) {
            return;
        }
        Objects.toString(sticker.tag);
        sticker.getWidth();
        sticker.getHeight();
        imageLoader.loadBitmap(imageUrl, new ImageLoadedCallback(this, sticker, imageUrl, stickerView, 1), new ErrorCallback(15), LoadPriority.IMMEDIATE);
        stickerView.getChildCount();
    }

    @Override
    public final void onStateReset() {
        // -1 matches no page, so applyImageToActiveTab ignores picked images until a page is set
        // again.
        currentPage = -1;
    }

    public final void replaceStickerMaskFromUrl(String maskUrl, StickerView stickerView) {
        // Same rules as replaceStickerImageFromUrl, but the callback is built with mode 2.
        StickerItem2 sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            loadStickerImage(maskUrl, stickerView);
        } else if (!(sticker instanceof OpacityDrawable)) {

        } else {
            Objects.toString(sticker.tag);
            sticker.getWidth();
            sticker.getHeight();
            imageLoader.loadBitmap(maskUrl, new ImageLoadedCallback(this, sticker, maskUrl, stickerView, 2), new ErrorCallback(16), LoadPriority.IMMEDIATE);
            stickerView.getChildCount();
        }
    }

    @Override
    public final void onIndexChanged(int index) {
    }

    public final void applyStickerImageFromUrl(String maskUrl, StickerView stickerView) {
        StickerItem2 sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            loadStickerImage(maskUrl, stickerView);
        } else if (!(sticker instanceof OpacityDrawable)) {

        } else {
            Objects.toString(sticker.tag);
            sticker.getWidth();
            sticker.getHeight();
            imageLoader.loadBitmap(maskUrl, new ImageLoadedCallback(this, maskUrl, sticker, stickerView), new ErrorCallback(14), LoadPriority.IMMEDIATE);
            stickerView.getChildCount();
        }
    }

    @Override
    public final void onFrameOptionSelected() {
        JsonListObj json = designJson;
        if (json == null || designJson.getFrameJson() == null
                || designJson.getFrameJson().getFrameImage() == null
                || designJson.getFrameJson().getFrameImage().isEmpty()) {
            // Both branches start a pick that may use the camera. imageSourceBackup selects the
            // target in applyImageToActiveTab: 1 (replace in stickerView) when the design has no
            // frame image, and 0 (imageStickerView) when it has one.
            actionMode = 2;
            addMode = 2;
            imageSourceBackup = 1;
            requestStoragePermissions();
        } else {
            actionMode = 2;
            addMode = 2;
            imageSourceBackup = 0;
            requestStoragePermissions();
        }
    }

    public final void updateStickerFromUrl(String maskUrl, StickerView stickerView) {
        StickerItem2 sticker = stickerView.getCurrentSticker();
        // Unlike the methods above, a missing sticker does not fall back to loading a new one.
        // Nothing happens.
        if (!(sticker instanceof OpacityDrawable)) {
            return;
        }

        Objects.toString(sticker.tag);
        sticker.getWidth();
        sticker.getHeight();

        imageLoader.loadBitmap(maskUrl, new StickerReplaceCallback((OpacityDrawable) sticker, maskUrl, stickerView, 1), new ErrorCallback(4), LoadPriority.IMMEDIATE);
        stickerView.getChildCount();
    }

    @Override
    public final void onBackgroundPathSet(String selectedImagePath) {
        contentChanged = true;
        backgroundImagePath = selectedImagePath;
        loadImageIntoView(backgroundImageView2, backgroundImagePath);
    }

    public final void applyImageToActiveTab(String imagePath) {
        int page = currentPage;
        int target = imageSourceBackup;
        // Pages 2, 4, 8 and 6 route the picked image by imageSourceBackup. 0 applies it to
        // imageStickerView, 1 replaces the selected sticker in stickerView, and 2 adds a new
        // sticker. Other target values drop the image, as do pages other than these and 5.
        if (page == 2 || page == 8 || page == 4) {
            // Within this method, only the add path and the background path set contentChanged.
            if (target == 0) {
                applyStickerImageFromUrl(imagePath, imageStickerView);
            } else if (target == 1) {
                replaceStickerImageFromUrl(imagePath, stickerView);
            } else if (target == 2) {
                contentChanged = true;
                loadStickerImage(imagePath, stickerView);
            }
        } else if (page == 5) {
            contentChanged = true;
            backgroundImagePath = imagePath;
            loadImageIntoView(backgroundImageView2, backgroundImagePath);
        } else if (page == 6) {
            if (target == 0) {
                applyStickerImageFromUrl(imagePath, imageStickerView);
            } else if (target == 1) {
                replaceStickerImageFromUrl(imagePath, stickerView);
            } else if (target == 2) {
                contentChanged = true;
                loadStickerImage(imagePath, stickerView);
            }
        }
    }

    @Override
    public final void onTextStyle2Selected() {
        // contentChanged is set before the check, so it is true even when no text sticker is
        // selected.
        contentChanged = true;
        if (textStickerView != null) {
            StickerItem2 stickerItem = textStickerView.getCurrentSticker();
            if (stickerItem != null && stickerItem instanceof TextSticker) {
                TextSticker ts = (TextSticker) stickerItem;
                TextJson textJSON = ts.toTextJson(stickerItem.getDescriptor());
                textJSON.setTextStyle(2);
                // The style is applied by rebuilding the sticker from its JSON and swapping it in,
                // not by changing it in place.
                TextSticker textSticker = createTextSticker(textJSON);
                textStickerView.replaceCurrentSticker(textSticker);
            }
        }
    }

    public final void requestStoragePermissions() {
        if (AppUtils.isContextValid(activity)) {
            ArrayList<String> permissions = new ArrayList<>();
            // CAMERA is requested only in actionMode 2, which onFrameOptionSelected sets.
            if (actionMode == 2) {
                permissions.add("android.permission.CAMERA");
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // READ_EXTERNAL_STORAGE is added only below API 33, and WRITE_EXTERNAL_STORAGE only
            // below API 29. On newer devices the list can therefore hold just CAMERA, or nothing.
            if (sdkInt < 33) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (sdkInt < 29) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // onSameThread delivers the Dexter callbacks on the calling thread. Nothing is
            // requested when the activity is not valid.
            Dexter.withContext(activity).withPermissions(permissions).withListener(new EditorPermissionsListener(this, 0))
                    .withErrorListener(new ClickHandler(15)).onSameThread().check();
        }
    }

    @Override
    public final void onBackgroundColorChanged(int color, boolean isValid) {
        contentChanged = true;
        // Image and path are cleared so the colour takes over. The bitmap is removed before the
        // colour is set so it cannot cover it.
        backgroundJson.setBackgroundImage("");
        backgroundImagePath = "";
        if (color == 0) {
            // Colour 0 is stored as fully transparent ARGB rather than passed through colorToHex.
            backgroundJson.setBackgroundColor("#00000000");
        } else {
            backgroundJson.setBackgroundColor(AppUtils.colorToHex(color));
        }
        backgroundImageView2.setImageBitmap(null);
        backgroundImageView2.setBackgroundColor(color);
        applyUndoRedo(12, null);
    }

    // Hides the frame overlay for the given frame slot; slots listed in removedIds show their empty placeholder again.
    public final void refreshFrameStickers(int activeId) {
        ArrayList frameStickerJsonList = redoStack;
        Objects.toString(frameStickerJsonList);
        removedIds.toString();
        if (removedIds.size() > 0) {
            for (int k = 0; k < removedIds.size(); k++) {
                for (int i = 0; i < frameStickerJsonList.size(); i++) {
                    // redoStack must hold only FrameImageStickerJson and removedIds only Integer,
                    // or these casts throw ClassCastException.
                    FrameImageStickerJson frameTempJ2 = (FrameImageStickerJson) frameStickerJsonList.get(i);
                    if (activeId == frameTempJ2.getId().intValue()) {
                        // Frame slot ids are 1-based, so the slot with id 1 is child 0 of
                        // frameStickerView. An id past the child count gives null, and that slot
                        // is skipped.
                        View currentLayout = frameStickerView.getChildAt(frameTempJ2.getId().intValue() - 1);
                        if (currentLayout != null) {
                            CustomImageView frameImageView = currentLayout.findViewById(R.id.customImage);
                            FrameLayout layAddImage = currentLayout.findViewById(R.id.layAddImage);
                            RelativeLayout img = currentLayout.findViewById(R.id.layEmptyImage);
                            img.setVisibility(View.GONE);
                            layAddImage.setVisibility(View.VISIBLE);
                            progressLayout.setVisibility(View.GONE);
                            frameImageView.setLocked(true);

                            // Every pass first resets the slot to its filled state. It then shows
                            // the empty placeholder only when that pass's removed id equals the
                            // slot id.
                            if (((Integer) removedIds.get(k)).equals(frameTempJ2.getId())) {
                                img.setVisibility(View.VISIBLE);
                                layAddImage.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } else {
            for (int j = 0; j < frameStickerJsonList.size(); j++) {
                FrameImageStickerJson frameTempJ2 = (FrameImageStickerJson) frameStickerJsonList.get(j);
                if (activeId == frameTempJ2.getId().intValue()) {
                    View currentLayout = frameStickerView.getChildAt(frameTempJ2.getId().intValue() - 1);
                    if (currentLayout != null) {
                        CustomImageView frameImageView = currentLayout.findViewById(R.id.customImage);
                        FrameLayout layAddImage = currentLayout.findViewById(R.id.layAddImage);
                        RelativeLayout img = currentLayout.findViewById(R.id.layEmptyImage);
                        img.setVisibility(View.GONE);
                        layAddImage.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                        frameImageView.setLocked(true);
                    }
                }
            }
        }
    }

    @Override
    public final void onOptionOneClicked() {
        showSelectionDialog(1);
    }

    @Override
    public final void onOptionZeroClicked(int actionId) {
        showSelectionDialog(0);
    }

    @Override
    public final void onSpacingChanged(float spacing) {
        // The spacing is recorded even when no text sticker is selected.
        AppLogger.lastTextSpacing = spacing;
        contentChanged = true;
        if (textStickerView != null) {
            StickerItem2 stickerItem = textStickerView.getCurrentSticker();
            if (stickerItem != null && stickerItem instanceof TextSticker) {
                TextSticker sticker = (TextSticker) stickerItem;
                sticker.setLetterSpacing(spacing);
                // The layout is refreshed before invalidating so the redraw uses the new spacing.
                sticker.refreshLayout();
                textStickerView.postInvalidate();
            }
        }
    }

    @Override
    public final void onTextStyle3Selected() {
        contentChanged = true;
        if (textStickerView != null) {
            StickerItem2 stickerItem = textStickerView.getCurrentSticker();
            if (stickerItem != null && stickerItem instanceof TextSticker) {
                TextSticker ts = (TextSticker) stickerItem;
                TextJson textJSON = ts
                        .toTextJson(stickerItem.getDescriptor());
                textJSON.setTextStyle(3);
                TextSticker textSticker = createTextSticker(textJSON);
                textStickerView.replaceCurrentSticker(textSticker);
            }
        }
    }

    // Places the overlay over the frame slot with the given id and opens its editing panel once.
    public final void showFrameStickerAt(int activeId) {
        ArrayList frameStickerJsonList = redoStack;
        frameStickerJsonList.toString();
        for (FrameImageStickerJson frameTempJ2 : (ArrayList<FrameImageStickerJson>) frameStickerJsonList) {
            frameTempJ2.toString();
            frameTempJ2.getId();
            if (activeId != frameTempJ2.getId().intValue()) {
                continue;
            }
            // The other three layers are locked so touches reach only the frame slot while its
            // overlay is open.
            stickerView.setStickersLocked(true);
            imageStickerView.setStickersLocked(true);
            textStickerView.setStickersLocked(true);

            View currentLayout = frameStickerView.getChildAt(frameTempJ2.getId().intValue() - 1);
            if (currentLayout != null) {
                CustomImageView frameImageView = currentLayout.findViewById(R.id.customImage);
                FrameLayout layAddImage = currentLayout.findViewById(R.id.layAddImage);
                RelativeLayout img = currentLayout.findViewById(R.id.layEmptyImage);
                img.setVisibility(View.GONE);
                layAddImage.setVisibility(View.VISIBLE);
                int width = currentLayout.getWidth();
                int height = currentLayout.getHeight();
                float xPos = currentLayout.getX();
                float yPos = currentLayout.getY();
                float rotation = currentLayout.getRotation();
                // The overlay copies the slot's size, position and rotation so it sits exactly
                // over the slot.
                progressLayout.requestLayout();
                progressLayout.getLayoutParams().width = width;
                progressLayout.getLayoutParams().height = height;
                progressLayout.setX(xPos);
                progressLayout.setY(yPos);
                progressLayout.setRotation(rotation);
                progressLayout.setVisibility(View.VISIBLE);
                backgroundImage.setOnClickListener(new FrameImageClickListener(this, activeId, img, layAddImage, frameTempJ2, frameImageView));
                if (!locked) {
                    frameImageView.setLocked(false);
                    Animation abc = AnimationUtils.loadAnimation(this.activity, R.anim.zoom_in_anim);
                    View selectedView = this.selectedImageView;
                    if (selectedView != null) {
                        selectedView.startAnimation(abc);
                    }
                } else {
                    frameImageView.setLocked(true);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("logo_sticker", frameStickerView.getStickerJson(frameImageView));
                // The panel opens only while hasShownHint is false. Later calls just move the
                // overlay and rebind the click listener.
                if (!this.hasShownHint) {
                    showFragment(9, bundle);
                    this.hasShownHint = true;
                    new Handler().postDelayed(new ViewCaptureTask(this, 6), 100L);
                }
            }
            // Only the first entry with this id is used.
            break;
        }
    }

    @Override
    public final void onTextEditSelected() {
        contentChanged = true;
        if (textStickerView != null) {
            StickerItem2 stickerItem = textStickerView.getCurrentSticker();
            if (stickerItem != null && stickerItem instanceof TextSticker) {
                applyUndoRedo(11, stickerItem);
            }
        }
    }

    public final void loadImageIntoView(ImageView targetView, String imagePath) {
        if (imagePath != null && imagePath.length() != 0) {
            // The colour on backgroundImageView2 is cleared even when targetView is another view.
            // A null or empty path leaves everything unchanged.
            backgroundImageView2.setBackgroundColor(0);
            imageLoader.loadImage(targetView, imagePath,
                    new BackgroundImageCallback(0, this, imagePath));
        }
    }

    @Override
    public final void onRotationChanged(float rotation) {
        AppLogger.lastRotation = rotation;
        if (this.selectedImageView != null) {
            if (!this.locked) {
                CustomImageView imageView = this.selectedImageView;
                // The centre is recomputed first because postRotate pivots on it.
                imageView.computeCenter();
                if (!imageView.rotationLocked) {
                    Matrix matrix = imageView.transformMatrix;
                    matrix.set(imageView.getImageMatrix());
                    // The slider gives an absolute angle, so only the difference from the current
                    // angle is applied, around the view centre. With the image at 30° and the
                    // slider at 45°, the image turns by 15°.
                    matrix.postRotate(rotation - imageView.getCurrentAngle(), imageView.center.x, imageView.center.y);
                    imageView.setImageMatrix(matrix);
                    imageView.postInvalidate();
                }
            } else if (!this.positionLocked) {
                showTooltip("Unlock your position");
                this.positionLocked = true;
            }
        } else if (!this.locked) {
            this.positionLocked = false;
            StickerItem2 currentSticker = this.selectedSticker;
            if (currentSticker != null && (currentSticker instanceof TextSticker) && this.selectedType == this.textStickerType) {
                this.textStickerView.rotateCurrentSticker(rotation);
            } else if (currentSticker != null && currentSticker instanceof OpacityDrawable && this.selectedType == this.imageStickerType) {
                this.imageStickerView.rotateCurrentSticker(rotation);
            } else {
                this.stickerView.rotateCurrentSticker(rotation);
            }
        } else if (!this.positionLocked) {
            showTooltip("Unlock your position");
            this.positionLocked = true;
        }
    }

    public final void shakeStickers() {
        try {
            Techniques techniques = Techniques.Shake;
            // Failures while shaking are only printed, never passed on.
            YoYo.with(techniques).duration(700L).repeat(2)
                    .playOn(textStickerView);
            YoYo.with(techniques).duration(700L).repeat(2).playOn(stickerView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void loadPreviewImage(String imagePath) {
        if (imagePath != null && imagePath.length() != 0) {

            imageLoader.loadImage(
                    deleteButton, imagePath, new PlaceholderConfig(7));
        }
    }

    public final void showBottomFragment(BaseFragment2 fragment) {
        try {
            if (AppUtils.isContextValid(getActivity()) && isAdded()) {
                try {
                    FragmentManager fragmentManager = getFragmentManager();
                    // One entry is popped from the parent back stack first, so the new panel
                    // replaces the open one instead of stacking on it.
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    } else {
                        getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.bottom_to_top_enter_anim, R.anim.bottom_to_top_exit_anim);
                    // The class name is used as both back-stack name and tag, so each panel type
                    // has one tag.
                    fragmentTransaction.addToBackStack(fragment.getClass().getName());
                    fragmentTransaction.replace(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
                    // commitAllowingStateLoss does not throw after onSaveInstanceState, but the
                    // transaction can then be lost when state is restored.
                    fragmentTransaction.commitAllowingStateLoss();
                    try {
                        // The container animates in only when hidden. It slides up in portrait and
                        // in from the right otherwise.
                        if (stickerContainer.getVisibility() != View.VISIBLE) {
                            Animation animIn;
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                animIn = AnimationUtils.loadAnimation(this.activity, R.anim.bottom_to_top_enter_anim);
                            } else {
                                animIn = AnimationUtils.loadAnimation(this.activity, R.anim.right_to_left_enter_anim);
                            }
                            stickerContainer.setVisibility(View.VISIBLE);
                            stickerContainer.startAnimation(animIn);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void updateExportOptionsUi(int option) {
        // All four labels are first reset to the unselected style. This needs all of them, the
        // secondary font and an attached fragment; otherwise the reset is skipped.
        if (this.titleText != null && this.hintText != null && this.exportOption3Label != null && this.exportOption4Label != null && this.secondaryTypeface != null && isAdded()) {
            this.titleText.setBackgroundColor(getResources().getColor(R.color.color_trans));
            this.titleText.setTextColor(getResources().getColor(R.color.color_export_screen_bg));
            this.titleText.setTypeface(this.secondaryTypeface);

            this.hintText.setBackgroundColor(getResources().getColor(R.color.color_trans));
            this.hintText.setTextColor(getResources().getColor(R.color.color_export_screen_bg));
            this.hintText.setTypeface(this.secondaryTypeface);

            this.exportOption3Label.setBackgroundColor(getResources().getColor(R.color.color_trans));
            this.exportOption3Label.setTextColor(getResources().getColor(R.color.color_export_screen_bg));
            this.exportOption3Label.setTypeface(this.secondaryTypeface);

            this.exportOption4Label.setBackgroundColor(getResources().getColor(R.color.color_trans));
            this.exportOption4Label.setTextColor(getResources().getColor(R.color.color_export_screen_bg));
            this.exportOption4Label.setTypeface(this.secondaryTypeface);
        }

        // Option 1 highlights titleText and option 2 hintText. Any other value only resets the
        // labels.
        if (option != 1) {
            if (option == 2 && AppUtils.isContextValid(this.activity) && isAdded()) {
                View view = this.actionLayout;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                View view2 = this.hintText;
                if (view2 != null && this.primaryTypeface != null) {
                    view2.setBackgroundResource(R.drawable.bg_2_export_screen_selected);
                    this.hintText.setTextColor(getResources().getColor(R.color.white));
                    this.hintText.setTypeface(this.primaryTypeface);
                }
                // colorIndex 1 highlights exportOption3Label and 2 highlights exportOption4Label.
                // Other values highlight neither.
                int selectedIndex = this.colorIndex;
                if (selectedIndex == 1) {
                    View view3 = this.exportOption3Label;
                    if (view3 != null && this.primaryTypeface != null) {
                        view3.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                        this.exportOption3Label.setTextColor(getResources().getColor(R.color.white));
                        this.exportOption3Label.setTypeface(this.primaryTypeface);
                    }
                } else if (selectedIndex == 2) {
                    View view4 = this.exportOption4Label;
                    if (view4 != null && this.primaryTypeface != null) {
                        view4.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                        this.exportOption4Label.setTextColor(getResources().getColor(R.color.white));
                        this.exportOption4Label.setTypeface(this.primaryTypeface);
                    }
                }

                int selectedSize = AppPreferences.getInstance().getSelectedSize();
                // The switch is checked only when the saved size and format equal the current
                // ones. Option 2 does not compare quality.
                if (selectedSize == this.blendMode) {
                    this.isBlendEnabled = true;
                    if (AppPreferences.getInstance().getSelectedFormat() == this.colorIndex) {
                        this.formatMatched = true;
                    } else {
                        this.formatMatched = false;
                    }
                } else {
                    this.isBlendEnabled = false;
                }
                if (this.isBlendEnabled && this.formatMatched) {
                    SwitchCompat view5 = this.exportSwitch;
                    if (view5 != null) {
                        view5.setChecked(true);
                    }
                } else {
                    SwitchCompat view6 = this.exportSwitch;
                    if (view6 != null) {
                        view6.setChecked(false);
                    }
                }
            }
        } else if (AppUtils.isContextValid(this.activity) && isAdded()) {
            View view7 = this.actionLayout;
            if (view7 != null) {
                view7.setVisibility(View.VISIBLE);
            }
            View view8 = this.titleText;
            if (view8 != null && this.primaryTypeface != null) {
                view8.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                this.titleText.setTextColor(getResources().getColor(R.color.white));
                this.titleText.setTypeface(this.primaryTypeface);
            }
            int selectedIndex = this.colorIndex;
            if (selectedIndex == 1) {
                View view9 = this.exportOption3Label;
                if (view9 != null && this.primaryTypeface != null) {
                    view9.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                    this.exportOption3Label.setTextColor(getResources().getColor(R.color.white));
                    this.exportOption3Label.setTypeface(this.primaryTypeface);
                }
            } else if (selectedIndex == 2) {
                View view10 = this.exportOption4Label;
                if (view10 != null && this.primaryTypeface != null) {
                    view10.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                    this.exportOption4Label.setTextColor(getResources().getColor(R.color.white));
                    this.exportOption4Label.setTypeface(this.primaryTypeface);
                }
            }
            int selectedSize2 = AppPreferences.getInstance().getSelectedSize();
            if (selectedSize2 == this.blendMode) {
                this.isBlendEnabled = true;
                // Option 1 also requires the saved quality, 2 when unset, to equal blendOpacity.
                if (((SharedPreferences) AppPreferences.getInstance().preferences).getInt("selected_quality", 2) == this.blendOpacity) {
                    this.isRefreshing = true;
                } else {
                    this.isRefreshing = false;
                }
                if (AppPreferences.getInstance().getSelectedFormat() == this.colorIndex) {
                    this.formatMatched = true;
                } else {
                    this.formatMatched = false;
                }
            } else {
                this.isBlendEnabled = false;
            }
            if (this.isBlendEnabled && this.isRefreshing && this.formatMatched) {
                SwitchCompat view11 = this.exportSwitch;
                if (view11 != null) {
                    view11.setChecked(true);
                }
            } else {
                SwitchCompat view12 = this.exportSwitch;
                if (view12 != null) {
                    view12.setChecked(false);
                }
            }
        }
    }
}
