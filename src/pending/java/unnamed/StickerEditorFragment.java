package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.core.pojo.BackgroundJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.LayerJson;
import com.google.gson.Gson;
import com.image.ui.activity.ShareImgActivity;
import com.image.ui.view.MyCardViewNew;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import com.video.ui.view.EasyFlipView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class StickerEditorFragment extends BaseFragment2 implements
        View.OnClickListener,
        StickerActionListener,
        BackgroundEditorListener,
        EditListener,
        CropListener {

    public static float canvasScale;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public BusinessCardRepository cardRepository;
    public StickerView stickerView;
    public FrameLayout progressLayout;
    public StickerView frameStickerView;
    public DragTouchHelper dragHelper;
    public LinearLayout actionLayout;
    public MyCardViewNew cardView;
    public LinearLayout bottomLayout;
    public FrameLayout stickerContainer;
    public EasyFlipView flipView;
    public RecyclerView layerListView;
    public LinearLayout toolbarLayout;
    public TextView titleText;
    public LinearLayoutCompat addTextButton;
    public TextView titleText2;
    public LinearLayoutCompat textButton;
    public TextView exportOption3Label;
    public LinearLayoutCompat addImageButton;
    public TextView exportOption4Label;
    public LinearLayoutCompat bottomTabsLayout;
    public LinearLayout toolbarLayout2;
    public LinearLayoutCompat backgroundButton;
    public SwitchCompat exportSwitch;
    public LinearLayoutCompat panelLayout;
    public TextView hintText2;
    public LinearLayoutCompat backgroundImageButton;
    public CardView cardContainer;
    public LinearLayoutCompat bottomBarLayout;
    public Typeface primaryTypeface;
    public LinearLayoutCompat flipToolLayout;
    public Typeface secondaryTypeface;
    public LinearLayoutCompat lockToolLayout;
    public LinearLayoutCompat alignToolLayout;
    public FrameLayout bottomPanel;
    public ImageView backgroundView;
    public EditorPanelController panelController;
    public String currentPath;
    public AlertDialog alertDialog;
    public ImagePicker imagePicker;
    public ImagePicker backgroundPicker;
    public Activity activity;
    public JsonListObj currentJson;
    public ImageView bgTransparentImage;
    public ImageView backgroundImageView;
    public ImageLoader imageLoader;
    public ImageView backgroundImageView2;
    public CacheDirectory cacheDirectory;
    public BitmapSaveTask saveTask;
    public BitmapSaveTask exportTask;
    public Gson gson;
    public CustomImageView selectedImageView;
    public ImageView layerButton;
    public ImageView deleteButton;
    public Bitmap previewBitmap;
    public ImageView frameImage;
    public ImageView alignButton;
    public LoadingDialogHelper loadingHelper;
    public TextView hintText;
    public ImageView closeLayerButton;
    public ProgressDialog progressDialog;
    public ImageView undoButton;
    public ImageView redoButton;
    public JsonListObj designJson;
    public ImageView lockButton;
    public ImageView flipButton;
    public int addMode = 1;
    public int imageSourceBackup = 1;
    public boolean positionLocked = false;
    public int actionMode = 1;
    public boolean isCropping = false;
    public int selectedOption = Constants.DEFAULT_OPTION;
    public boolean autoSaveEnabled = false;
    public String pendingTitle = "";
    public String currentText = "";
    public int imageWidth = -1;
    public int pendingCount = -1;
    public boolean inPreviewMode = false;
    public boolean autoSave = false;
    public boolean hasUnsavedChanges = false;
    public StickerItem2 selectedSticker = null;
    public final int textStickerType = 1;
    public final int imageStickerType = 2;
    public final int layerTypeText = 3;
    public int selectedType = -1;
    public ArrayList stickerList = new ArrayList<>();
    public ArrayList undoStack = new ArrayList<>();
    public int currentIndex = 0;
    public BackgroundJson backgroundJson = new BackgroundJson();
    public int customDesign = -1;
    public int layoutMode = 1;
    public ArrayList layerList = new ArrayList<>();
    public boolean freshCard = false;
    public LayerJson layerJson = new LayerJson();
    public ArrayList imageList = new ArrayList<>();
    public boolean shareRequested = false;
    public boolean isActivityVisible = true;
    public String currentText2 = "";
    public boolean lockHintShown = false;
    public String copyImagesPath = "";
    public Bitmap bitmapBackground = null;
    public Bitmap originalBitmap = null;
    public Bitmap originalBitmap2 = null;
    public Bitmap cropBitmap = null;
    public Bitmap maskBitmap = null;
    public Bitmap blendBitmap = null;
    public Bitmap backgroundBitmap = null;
    public Bitmap filterBitmap = null;
    public Bitmap overlayBitmap = null;
    public Bitmap backgroundBitmap2 = null;
    public Bitmap localStickerBitmap = null;
    public Bitmap highlightBitmap = null;
    public Bitmap gradientBitmap = null;
    public Bitmap stickerBitmap = null;
    public Bitmap frameBitmap = null;
    public Bitmap borderBitmap = null;
    public Bitmap changedFrameBitmap = null;
    public Bitmap patternBitmap = null;
    public Bitmap backgroundBitmap3 = null;
    public Bitmap cropBitmap2 = null;
    public Bitmap cachedBitmap = null;
    public Bitmap currentBitmap = null;
    public Bitmap assetBitmap = null;
    public int selectedLayerIndex = -1;
    public boolean isRefreshing = false;
    public int pendingIndex = -1;
    public final ArrayList removedIds = new ArrayList<>();
    public final ArrayList redoStack = new ArrayList<>();
    public String lastImagePath = "";
    public int cropTarget = 0;
    public int cropSource = 0;
    public boolean needsRefresh = false;
    public boolean isEditing = false;
    public boolean fromMyDesign = false;
    public boolean canEdit = true;
    public boolean formatMatched = false;
    public boolean isHistoryEnabled = false;
    public boolean isBlendEnabled = false;
    public boolean copyEnabled = false;
    public int blendMode = 2;
    public int blendOpacity = 70;
    public int colorIndex = 2;
    public int logoStickerType = 1;
    public boolean contentChanged = false;
    public final PickerCallback dialogListener = new PickerCallback(this);

    // Reads the image's width (or height) from its EXIF data, capped at 1920.
    public static int getExifDimension(String path, boolean isHeight) {
        int width;
        int height;
        try {
            File file = new File(path);
            // A missing or unreadable tag yields 0, the same value returned on IOException. Any
            // "file:/" left in the path is removed before EXIF is read.
            width = new ExifInterface(file.getAbsolutePath().replace("file:/", ""))
                    .getAttributeInt("ImageWidth", 0);
            height = new ExifInterface(file.getAbsolutePath().replace("file:/", ""))
                    .getAttributeInt("ImageLength", 0);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        // Each side is clamped on its own, so a 4000x3000 image reports 1920 for both width and
        // height.
        if (!isHeight) {
            return width > 1920 ? 1920 : width;
        }
        return height > 1920 ? 1920 : height;
    }

    /**
     * Any Throwable, including a null argument, gives null instead of a copy, so callers must
     * check the result.
     */
    public static JsonListObj cloneJsonList(JsonListObj obj) {
        JsonListObj copy;
        try {
            copy = obj.clone();
        } catch (Throwable e) {
            e.toString();
            copy = null;
        }
        return copy;
    }

    // True when the values are missing, not a 3x3 matrix, or all zero.
    public static boolean isEmptyMatrix(float[] values) {
        if (values != null && values.length == 9) {
            boolean hasValue = false;
            for (float value : values) {
                // Since -0.0 == 0.0 in Java, negative zeros also count as empty.
                if (value != 0.0) {
                    hasValue = true;
                }
            }
            return !hasValue;
        }
        return true;
    }

    /**
     * Scales a mutable ARGB_8888 copy so the longer side equals its limit and the other keeps the
     * aspect ratio. Smaller images are enlarged too. The input bitmap is left as is. Null input or
     * any failure gives null.
     */
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, float maxWidth, float maxHeight) {
        if (bitmap != null) {
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            try {
                float width = copy.getWidth();
                float height = copy.getHeight();
                // For 400x200 with maxWidth 100: maxHeight = 200 / (400 / 100) = 50. A square
                // image takes the else branch and is sized by maxHeight.
                if (width > height) {
                    maxHeight = height / (width / maxWidth);
                } else {
                    maxWidth = width / (height / maxHeight);
                }
                return Bitmap.createScaledBitmap(copy, (int) maxWidth, (int) maxHeight, true);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns an unscaled mutable copy. The fit is applied only by post-scaling the view's image
     * matrix, which adds to whatever scale the matrix already holds.
     */
    public static Bitmap prepareBitmapForView(CustomImageView view, Bitmap bitmap, float width, float height) {
        if (bitmap != null) {
            try {
                Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (copy != null) {
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The larger of width and height, in
                    // dp, becomes pixels and is truncated to an int.
                    float targetSize = (int) TypedValue.applyDimension(1, !(width > height) ? height : width,
                            Resources.getSystem().getDisplayMetrics());
                    float scale = targetSize / copy.getWidth();
                    float scaleY = targetSize / copy.getHeight();
                    // The smaller factor wins, so the bitmap's longer side fits the target. At
                    // density 2, width 100 and height 50 give 200 px. A 400x100 bitmap then has
                    // factors 0.5 and 2, and 0.5 is used.
                    if (scale > scaleY) {
                        scale = scaleY;
                    }
                    if (view != null) {
                        view.getImageMatrix().postScale(scale, scale);
                    }
                    return copy;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Acts only while the activity is visible and a share was requested. The flag is cleared
     * before the path is checked, so one request leads to at most one attempt.
     */
    public static void openShareImage(StickerEditorFragment fragment, String imagePath, String externalPath) {
        if (fragment.isActivityVisible && fragment.shareRequested) {
            fragment.shareRequested = false;
            if (imagePath != null && imagePath.length() != 0) {
                // Cleared before the share screen opens. This happens even if the activity is
                // unavailable or a later step throws.
                fragment.hasUnsavedChanges = false;
                try {
                    fragment.prepareForShare();
                    fragment.removedIds.clear();
                    if (ActivityUtils.isActivityAvailable(fragment.activity)) {
                        Intent intent = new Intent(fragment.activity, ShareImgActivity.class);
                        intent.putExtra("img_external_path", externalPath);
                        intent.putExtra("is_come_from_highlight_editor", false);
                        intent.putExtra("img_path", imagePath);
                        intent.putExtra("orientation", fragment.getResources().getConfiguration().orientation);
                        // Request code 111 is what the result handler has to match.
                        fragment.activity.startActivityForResult(intent, 111);
                    }
                } catch (Throwable e) {
                    fragment.showError("Please try again.");
                    e.printStackTrace();
                }
            } else {
                fragment.showError("Please try again.");
            }
        }
    }

    public static void checkCropImage(StickerEditorFragment fragment, String path) {
        path.contains("U_Crop_Image_");
    }

    /**
     * Does nothing while the switch view is null.
     */
    public static void applyExportSettings(StickerEditorFragment fragment) {
        CompoundButton button = fragment.exportSwitch;
        if (button != null) {
            if (button.isChecked()) {
                fragment.exportSwitch.isChecked();
                // Format and size are saved whenever the switch is on. Quality is saved only when
                // blendMode is 1.
                AppPrefs.getInstance().setImageFormat(fragment.blendMode);
                if (fragment.blendMode == 1) {
                    AppPrefs.getInstance().setImageQuality(fragment.blendOpacity);
                }
                AppPrefs.getInstance().setImageSize(fragment.colorIndex);
            } else {
                fragment.exportSwitch.isChecked();
                // With the switch off, format, quality and size are all reset to 2.
                AppPrefs.getInstance().setImageFormat(2);
                AppPrefs.getInstance().setImageQuality(2);
                AppPrefs.getInstance().setImageSize(2);
            }
        }
    }

    public static void showPermissionDialog(StickerEditorFragment fragment) {
        InfoDialog dialog = DialogFactory.newDialog("Permission Required",
                "This app needs permission for you to give access to app features. You can grant them in app settings.",
                "GOTO SETTINGS", "Cancel");
        // The listener is attached before showing so the dialog's buttons are handled. The dialog
        // is still built when the activity is unavailable.
        dialog.listener = new EditorDialogListener(fragment, 1);
        if (ActivityUtils.isActivityAvailable(fragment.activity)) {
            InfoDialog.showDialog(dialog, fragment.activity);
        }
    }

    // Black for light colors, white for dark ones, by perceived brightness.
    public static int getContrastColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        // Weights 0.299/0.587/0.114 give perceived brightness, with a threshold of 150. Pure red
        // (255,0,0) scores 76.2 and gets white, and pure yellow (255,255,0) scores 225.9 and gets
        // black.
        if (Color.blue(color) * 0.114 + (green * 0.587 + red * 0.299) > 150.0) {
            return -16777216;
        }
        return -1;
    }

    /**
     * An image view selection takes precedence over sticker selection. While the position is
     * locked the hint appears once. lockHintShown is reset only on the unlocked sticker branch.
     */
    @Override
    public final void onZoomIn() {
        CustomImageView imageView = this.selectedImageView;
        if (imageView != null) {
            if (!positionLocked) {
                // Must run before zoomDisabled and midPoint are read.
                imageView.prepareTransform();
                if (!imageView.zoomDisabled) {
                    Matrix matrix = imageView.tempMatrix;
                    matrix.set(imageView.getImageMatrix());
                    PointF midPoint = imageView.midPoint;
                    // Each call grows the image by 1% around its midpoint. tempMatrix is reused,
                    // so it gets overwritten on every call.
                    matrix.postScale(1.01F, 1.01F, midPoint.x, midPoint.y);
                    imageView.setImageMatrix(matrix);
                    imageView.invalidate();
                }
            } else if (!lockHintShown) {
                showMessage("Unlock your position");
                lockHintShown = true;
            }
        } else if (!positionLocked) {
            lockHintShown = false;
            StickerItem2 selectedSticker = this.selectedSticker;
            // The sticker class and selectedType must agree. Any mismatch, or a selectedType of
            // -1, falls through to the general stickerView.
            if (selectedSticker != null && selectedSticker instanceof TextSticker && selectedType == textStickerType) {
                textStickerView.zoomIn();
            } else if (selectedSticker != null && selectedSticker instanceof ImageSticker && selectedType == imageStickerType) {
                imageStickerView.zoomIn();
            } else {
                stickerView.zoomIn();
            }
        } else if (!lockHintShown) {
            showMessage("Unlock your position");
            lockHintShown = true;
        }
    }

    /**
     * Opens the editor for the selected image view's URL, or else for the current image sticker's
     * path. Text stickers and empty paths are ignored.
     */
    @Override
    public final void onEditImage() {
        CustomImageView imageView = this.selectedImageView;
        if (imageView != null) {
            try {
                if (imageView.getUrl() != null && this.selectedImageView.getUrl().length() > 0) {
                    currentPath = resolveImagePath(this.selectedImageView.getUrl());
                    // Mode 4 is set before launching so the editor result is treated as an edit of
                    // this image. If resolving the path throws, currentPath and addMode stay as
                    // they were.
                    addMode = 4;
                    launchImageEditor();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            StickerView view = stickerView;
            if (view != null) {
                StickerItem2 currentSticker = view.getCurrentSticker();
                if (currentSticker instanceof ImageSticker) {
                    try {
                        String path = currentSticker.path;
                        if (path != null && path.length() > 0) {
                            currentPath = resolveImagePath(currentSticker.path);
                            addMode = 4;
                            launchImageEditor();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
