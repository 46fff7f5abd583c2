package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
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
import androidx.recyclerview.widget.ItemTouchHelper;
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
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import com.core.pojo.FrameImageStickerJson;
import com.core.pojo.ImageStickerJson;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import com.onestory.storymaker.R;
import java.util.Collections;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.FragmentManager;
import com.google.gson.GsonBuilder;
import com.image.ui.eraser.EraserActivity;
import com.video.ui.worker.AutoSaveWorker;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.core.content.res.ResourcesCompat;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import android.net.Uri;
import com.StoryMakerApplication;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.pojo.FrameJson;
import java.util.Iterator;
import android.content.SharedPreferences;
import android.os.Build;
import androidx.fragment.app.FragmentTransaction;
import com.karumi.dexter.Dexter;
import java.util.Objects;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import com.google.android.gms.ads.LoadAdError;
import com.yalantis.ucrop.UCrop;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.DisplayMetrics;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.image.ui.user_guide.UserGuideActivity;
import com.image.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.image.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.image.ui.fragment.my_art.MyArtActivityLandscape;
import com.image.ui.fragment.my_art.MyArtActivityPortrait;
import com.image.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.image.ui.fragment.sticker.new_ui.StickerActivityPortrait;

public class StickerEditorFragment extends BaseFragment2 implements
        View.OnClickListener,
        BackgroundEditorListener,
        CropListener {

    public static float canvasScale;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public BusinessCardRepository cardRepository;
    public StickerView stickerView;
    public FrameLayout frameBorderLayout;
    public StickerView frameStickerView;
    public ItemTouchHelper dragHelper;
    public LinearLayout actionLayout;
    public MyCardViewNew cardView;
    public LinearLayout watermarkScreenshotLayout;
    public FrameLayout stickerContainer;
    public EasyFlipView flipView;
    public RecyclerView layerListView;
    public LinearLayout watermarkButton;
    public TextView titleText;
    public LinearLayoutCompat addTextButton;
    public TextView titleText2;
    public LinearLayoutCompat textButton;
    public TextView exportOption3Label;
    public LinearLayoutCompat addImageButton;
    public TextView exportOption4Label;
    public LinearLayoutCompat stickerButton;
    public LinearLayout layersLayout;
    public LinearLayoutCompat backgroundButton;
    public SwitchCompat exportSwitch;
    public LinearLayoutCompat panelLayout;
    public TextView saveButton;
    public LinearLayoutCompat backgroundImageButton;
    public CardView cardContainer;
    public LinearLayoutCompat graphicsButton;
    public Typeface primaryTypeface;
    public LinearLayoutCompat shapesButton;
    public Typeface secondaryTypeface;
    public LinearLayoutCompat myArtButton;
    public LinearLayoutCompat cameraButton;
    public FrameLayout screenshotFrame;
    public ImageView redoButton;
    public String currentPath;
    public AlertDialog alertDialog;
    public ImagePicker imagePicker;
    public ImagePicker backgroundPicker;
    public Activity activity;
    public JsonListObj currentJson;
    public ImageView bgTransparentImage;
    public ImageView showSampleButton;
    public ImageLoaderHelper imageLoader;
    public ImageView backgroundImageView2;
    public CacheDirectory cacheDirectory;
    public BitmapSaveTask saveTask;
    public BitmapSaveTask exportTask;
    public Gson gson;
    public CustomImageView selectedImageView;
    public ImageView layerButton;
    public ImageView sampleImage;
    public Bitmap previewBitmap;
    public ImageView frameImage;
    public ImageView undoButton;
    public TextView hintText;
    public ImageView closeLayerButton;
    public AlertDialog progressDialog;
    public ImageView closeButton;
    public ImageView copyButton;
    public JsonListObj designJson;
    public ImageView lockButton;
    public ImageView flipButton;
    public int addMode = 1;
    public int imageSourceBackup = 1;
    public boolean positionLocked = false;
    public int actionMode = 1;
    public boolean isCropping = false;
    public int selectedOption;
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

    /**
     * Shared by every instance and passed to each sticker placement in applyTemplate.
     */
    public static float baseScale;

    /**
     * An empty string means the background is a color rather than an image.
     */
    public String backgroundImagePath = "";
    public LinearLayout watermarkLayout;
    public TextView messageText;
    public CacheDirectory fileHelper;
    public ProgressDialog progressDialog2;
    public boolean locked = false;
    public int currentPage;
    public LayerJson currentLayerJson;
    public boolean busy;
    public boolean isToggle;
    public final ArrayList layerItems = new ArrayList<>();
    public String currentImagePath;
    public boolean isModified;
    public boolean isLoaded;
    public boolean isSaving;
    public int exportMode;
    public BusinessCardRepository editorHelper;

    public LinearLayoutCompat compatLayout;



    /* =========================================================
       Counters & State — plain primitives
       ========================================================= */

    /**
     * Sticker ID counter.
     */
    public int    stickerIdCounter = 0;
    /**
     * Number of frame stickers that have an image to load.
     */
    public int    cropY            = 0;

    /** Selected index, -1 = none. */
    public int    selectedIndex         = -1;

    public  boolean autoSave2 = false;
    public ImageView previewImageView;
    public ImageView overlayImageView;
    public Bitmap sourceBitmap;
    public JsonListObj jsonListObj;
    public ArrayList undoList;
    public ArrayList redoList;
    public boolean panelVisible;
    public boolean lockMessageShown;
    public String selectedPath;
    public Bitmap blurBitmap;
    public int frameSize;
    public boolean threadRunning;
    public int loadedBitmapWidth;
    public boolean isNudgeAction;
    public boolean isRecordScaleChange;
    public int loadedBitmapHeight;
    public ArrayList redoStack2 = new ArrayList<>();
    public AppPrefs blendModePanel;
    public ImagePicker backgroundHolder;

    public static float scaleFactor;
    public ImageView frameCloseButton;
    public ImagePicker bottomLayerAdapter;
    public int orientation = ApiConstants.DEFAULT_ORIENTATION;
    public boolean hasShownHint = false;
    public boolean saveAsDefault;
    public LinearLayoutCompat textArtButton;
    public MixedItemAdapter layerAdapter;
    public ItemTouchHelper helper;
    public TextView headerLabel;
    public TextView footerLabel;
    public LinearLayoutCompat extraToolLayout;
    public final int commonStickerType = 3;
    public int selectedLayerPosition;
    public boolean changed = false;
    public ArrayList itemList;
    public final ArrayList savedList = new ArrayList<>();
    public boolean save;
    public AppPrefs appPrefs;
    public BitmapSaveTask opacityPanelLeft;
    public BitmapSaveTask loadTask;
    // The undo entry sorted off the main thread (MultiTypeHolder kind 21), applied once on the UI
    // thread: a later run (after a picked picture) finds none and leaves the design as it stands.
    public JsonListObj pendingUndoJson;

    public final void onListLoaded(JsonListObj jsonListObj) {
        pendingUndoJson = jsonListObj;
    }

    public final void applyPendingItem() {
        applyTemplate(pendingUndoJson);
        pendingUndoJson = null;
    }
    public int loadedCount;
    public boolean fileTooLarge;
    public boolean invalidFileType;
    public LinearLayout optionsLayout;
    public TextView headerTextView;
    public TextView infoTextView;
    public Typeface typeface;
    public FrameLayout placeholderLayout;
    public int currentPosition;
    public boolean isChanged;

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
                    fragment.showMessage("Please try again.");
                    e.printStackTrace();
                }
            } else {
                fragment.showMessage("Please try again.");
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
                SessionManager.getInstance().setSelectedFormat(fragment.blendMode);
                if (fragment.blendMode == 1) {
                    SessionManager.getInstance().setSelectedQuality(fragment.blendOpacity);
                }
                SessionManager.getInstance().setSelectedDimension(fragment.colorIndex);
            } else {
                fragment.exportSwitch.isChecked();
                // With the switch off, format, quality and size are all reset to 2.
                SessionManager.getInstance().setSelectedFormat(2);
                SessionManager.getInstance().setSelectedQuality(2);
                SessionManager.getInstance().setSelectedDimension(2);
            }
        }
    }

    public static void showPermissionDialog(StickerEditorFragment fragment) {
        AlertDialogFragment dialog = DialogFactory.newDialog("Permission Required",
                "This app needs permission for you to give access to app features. You can grant them in app settings.",
                "GOTO SETTINGS", "Cancel");
        // The listener is attached before showing so the dialog's buttons are handled. The dialog
        // is still built when the activity is unavailable.
        dialog.dialogListener = new EditorDialogListener(fragment, 1);
        if (ActivityUtils.isActivityAvailable(fragment.activity)) {
            AlertDialogFragment.showDialog(dialog, fragment.activity);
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
                if (!imageView.isLocked) {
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
            } else if (selectedSticker != null && selectedSticker instanceof OpacityDrawable && selectedType == imageStickerType) {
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
                    currentPath = getPathToLoad(this.selectedImageView.getUrl());
                    // Mode 4 is set before launching so the editor result is treated as an edit of
                    // this image. If resolving the path throws, currentPath and addMode stay as
                    // they were.
                    addMode = 4;
                    startCrop();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            StickerView view = stickerView;
            if (view != null) {
                StickerItem2 currentSticker = view.getCurrentSticker();
                if (currentSticker instanceof OpacityDrawable) {
                    try {
                        String path = currentSticker.stickerImage;
                        if (path != null && path.length() > 0) {
                            currentPath = getPathToLoad(currentSticker.stickerImage);
                            addMode = 4;
                            startCrop();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Applies one edit record to the live views: the background, then the changed frame, image
     * sticker, sticker and text entries, then any layer reorder. Each changed entry has a status
     * code. Status 1 removes or hides the entry. Status 2 rebuilds it from the copy with the same
     * id in the item's list. Status 3 builds it from the changed entry itself. Status 4 selects
     * the copy from the list and replaces only its image. A null item does nothing at all.
     */
    public final void applyTemplate(JsonListObj item) {
        if (item != null) {
            try {
                // -1 in imageWidth means no frame refresh is pending. After the refresh the
                // selection is dropped and needsRefresh is raised so later code rebuilds from
                // scratch.
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);

                    selectedImageView = null;
                    needsRefresh = true;
                }

                if (item.getBackgroundJson() != null) {
                    backgroundJson.setAllValues(item.getBackgroundJson());
                    // A background image wins over a background color; the color branch runs only
                    // when the image string is null or empty.
                    if (item.getBackgroundJson().getBackgroundImage() != null && item.getBackgroundJson().getBackgroundImage().length() > 0) { //it means background json has background image
                        // Absolute http, https and file URIs are used as given. Relative paths get
                        // IMAGE_BASE_URL prepended when the item is online (isOffline == 0); for
                        // example "bg/1.png" becomes IMAGE_BASE_URL + "bg/1.png". Offline items
                        // pass the relative path through unchanged. backgroundImagePath always
                        // records the exact string handed to the loader.
                        if(item.getBackgroundJson().getBackgroundImage().startsWith("http://")
                                || item.getBackgroundJson().getBackgroundImage().startsWith("https://")
                                || item.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            backgroundImagePath = item.getBackgroundJson().getBackgroundImage();
                            loadImageIntoView(backgroundImageView2, item.getBackgroundJson().getBackgroundImage());
                        }
                        else if(item.getIsOffline() == 0) {
                            backgroundImagePath =  ApiConstants.IMAGE_BASE_URL + item.getBackgroundJson().getBackgroundImage();
                            loadImageIntoView(backgroundImageView2, ApiConstants.IMAGE_BASE_URL + item.getBackgroundJson().getBackgroundImage());
                        } else {
                            backgroundImagePath =  item.getBackgroundJson().getBackgroundImage();
                            loadImageIntoView(backgroundImageView2, item.getBackgroundJson().getBackgroundImage());
                        }
                    } else { //it means background json has background color

                        // The bitmap is cleared first so the background color set next is not
                        // covered by an earlier image. An empty backgroundImagePath marks a color
                        // background.
                        backgroundImageView2.setImageBitmap(null);
                        backgroundImagePath = "";
                        if (item.getBackgroundJson().getBackgroundColor() != null && !item.getBackgroundJson().getBackgroundColor().isEmpty()) {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse, which aborts the rest of this method's sections
                            // through the outer catch.
                            backgroundImageView2.setBackgroundColor(Color.parseColor(item.getBackgroundJson().getBackgroundColor()));
                        } else {
                            backgroundImageView2.setBackgroundColor(Color.TRANSPARENT);
                        }
                        drawBackgroundPattern(item.getBackgroundJson());
                    }
                }

                // These sizes also reach every sticker callback created below, which may run after
                // this method returns.
                float w2 = item.getWidth();
                float h2 = item.getHeight();

                if (w2 != 0 && h2 != 0) {
                    imageStickerView.setCanvasSize(w2, h2);
                    stickerView.setCanvasSize(w2, h2);
                    textStickerView.setCanvasSize(w2, h2);
                }
                else {
                    showTooltip(getString(R.string.err_process_img));

                    // This return sits inside the try, so a zero width or height leaves
                    // currentJson, the sticker list, inPreviewMode and the pending item untouched.
                    // The catch path, by contrast, falls through to them. The background above has
                    // already been applied by this point.
                    return;
                }

                // h2 is known to be non-zero here, so the ratio is defined; for example, 1080 ×
                // 1920 gives 0.5625.
                cardView.setRatio(w2 / h2, w2, h2);
                cardView.setRestartActivity(this);

                // Frame changes are applied only when both the frame list and the changed frame
                // are present.
                if (item.getFrameImageStickerJson() != null && item.getChangedFrameStickerJson() != null) {
                    ArrayList frameList = item.getFrameImageStickerJson();

                    FrameImageStickerJson changedFrame = item.getChangedFrameStickerJson();

                    frameList.toString();

                    int status = changedFrame.getStatus();

                    if (status == 1) {
                        // Frame child views are looked up at index id - 1, so frame ids start at 1
                        // and the children of frameStickerView follow id order.
                        // ViewGroup.getChildAt returns null for an index out of range, and the
                        // findViewById call then throws into the outer catch.
                        View frameView = frameStickerView.getChildAt(changedFrame.getId() - 1);
                        FrameLayout addImageLayout = (FrameLayout) frameView.findViewById(R.id.layAddImage);
                        RelativeLayout emptyImageLayout = (RelativeLayout) frameView.findViewById(R.id.layEmptyImage);
                        CustomImageView customImage = (CustomImageView) frameView.findViewById(R.id.customImage);
                        frameView.setVisibility(View.VISIBLE);
                        emptyImageLayout.setVisibility(View.VISIBLE);
                        addImageLayout.setVisibility(View.GONE);

                        // Records the hidden frame id; the status 3 path removes it again once the
                        // frame is refilled.
                        if (removedIds != null)
                            removedIds.add(changedFrame.getId());

                        hideToolPanel();
                    } else if (status == 2) {
                        // Collections.binarySearch needs frameList sorted by id in the order
                        // IdComparator defines, and the probe object carries only the id. The
                        // result goes straight into get(), so the changed id has to be present in
                        // the list.
                        FrameImageStickerJson frameJson = (FrameImageStickerJson) frameList.get(Collections.binarySearch(frameList, new FrameImageStickerJson(item.getChangedFrameStickerJson().getId()), new IdComparator(23)));

                        // The re-edited and non-re-edited branches differ in two ways. The asset
                        // bitmap goes to frameBitmap or to borderBitmap, and only the re-edited
                        // branch restores opacity.
                        if (!frameJson.getReEdited()) {
                            if (frameJson.getStickerImage() != null && frameJson.getStickerImage().length() > 0) {
                                // Image sources are tried in a fixed order. A file URI is decoded
                                // through the scaled loader, and an http or https URL goes to the
                                // remote loader. A relative path is fetched from IMAGE_BASE_URL
                                // when the item is online, and otherwise read from the app's
                                // assets. Only the asset path fills the frame view synchronously;
                                // the others leave that to their callbacks.
                                if (frameJson.getStickerImage().startsWith("file://")) {
                                    showProgress();

                                    View frameView = frameStickerView.getChildAt(frameJson.getId() - 1);
                                    frameView.setVisibility(View.VISIBLE);
                                    FrameLayout addImageLayout = (FrameLayout) frameView.findViewById(R.id.layAddImage);
                                    RelativeLayout emptyImageLayout = (RelativeLayout) frameView.findViewById(R.id.layEmptyImage);
                                    CustomImageView customImage = (CustomImageView) frameView.findViewById(R.id.customImage);

                                    // Decoding is sized from the file's EXIF data, and each call
                                    // site passes its own trailing number to
                                    // FrameStickerLoadCallback.
                                    imageLoader.loadScaledBitmap(frameJson.getStickerImage(),
                                            new FrameStickerLoadCallback(this, frameJson, customImage, frameView, emptyImageLayout, addImageLayout, 1),
                                            new ErrorCallback(20), getExifDimension(frameJson.getStickerImage(), false), getExifDimension(frameJson.getStickerImage(), true), Priority.IMMEDIATE);
                                } else if (frameJson.getStickerImage().startsWith("http://")
                                        || frameJson.getStickerImage().startsWith("https://")) {
                                    showProgress();

                                    imageLoader.loadRemoteImage(frameJson.getStickerImage(), new StickerImageCallback(this, frameJson, 3), new ErrorCallback(21), Priority.IMMEDIATE);
                                } else if (item.getIsOffline() == 0) {
                                    String baseUrl = ApiConstants.BASE_URL;
                                    frameJson.getStickerImage();
                                    showProgress();

                                    imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + frameJson.getStickerImage(), new StickerImageCallback(this, frameJson, 4),
                                            new ErrorCallback(22), Priority.IMMEDIATE);
                                } else {
                                    // Unlike the sticker sections below, an asset that fails to
                                    // open here is logged and leaves the drawable null instead of
                                    // aborting the method.
                                    Drawable drawable;
                                    try {
                                        drawable = Drawable.createFromStream(activity.getAssets().open(frameJson.getStickerImage()), null);
                                    } catch (IOException e) {
                                        e.printStackTrace();

                                        drawable = null;
                                    }

                                    showProgress();

                                    View frameView = frameStickerView.getChildAt(frameJson.getId() - 1);
                                    FrameLayout addImageLayout = (FrameLayout) frameView.findViewById(R.id.layAddImage);
                                    RelativeLayout emptyImageLayout = (RelativeLayout) frameView.findViewById(R.id.layEmptyImage);
                                    CustomImageView customImage = (CustomImageView) frameView.findViewById(R.id.customImage);

                                    if (drawable != null) {
                                        if (frameJson.isQualitySolutionApply()) {
                                            // Both scalers target the frame view's current width
                                            // and height, which are 0 before the view has been
                                            // laid out. The quality setting selects the variant
                                            // that also takes the target image view.
                                            frameBitmap = prepareBitmapForView(customImage, ((BitmapDrawable) drawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                        } else {
                                            frameBitmap = scaleBitmapToFit(((BitmapDrawable) drawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                        }
                                    }

                                    // The loading indicator is hidden here because the asset path
                                    // finishes without a callback. The empty placeholder is
                                    // swapped for the image layout before the image is set.
                                    frameView.setVisibility(View.VISIBLE);
                                    emptyImageLayout.setVisibility(View.GONE);
                                    addImageLayout.setVisibility(View.VISIBLE);
                                    frameBorderLayout.setVisibility(View.GONE);
                                    customImage.setImageAdded(true);
                                    customImage.setUrl(frameJson.getStickerImage());
                                    customImage.setImage(frameBitmap);

                                    // Scale type codes: 1 is FIT_CENTER, 2 is CENTER_CROP, and 3
                                    // is MATRIX with the stored values. Any other code leaves the
                                    // view's current scale type as it is.
                                    int scaleType = frameJson.getIsScaleType();
                                    if (scaleType == 1) {
                                        customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    } else if (scaleType == 2) {
                                        customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    } else if (scaleType == 3) {
                                        customImage.setScaleType(ImageView.ScaleType.MATRIX);
                                        Matrix matrix = new Matrix();
                                        // Matrix.setValues reads nine floats, so the stored values
                                        // must hold at least nine entries.
                                        matrix.setValues(frameJson.getValues());
                                        customImage.setImageMatrix(matrix);
                                    }

                                    customImage.setOpacity(frameJson.getOpacity());
                                    customImage.setStickerColorChange(frameJson.getStickerColorChange());
                                    // A tint is applied only when color change is enabled and a
                                    // non-empty color is stored. The color string is passed
                                    // through AppUtils.ensureHashPrefix before parsing, because
                                    // Color.parseColor expects the "#RRGGBB" or "#AARRGGBB" form.
                                    if (frameJson.getStickerColorChange() && frameJson.getColor() != null && !frameJson.getColor().isEmpty()) {
                                        AppUtils.ensureHashPrefix(frameJson.getColor());
                                        customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(frameJson.getColor())));
                                        int color = Color.parseColor(AppUtils.ensureHashPrefix(frameJson.getColor()));
                                        StickerView.applyStickerColor(color, customImage);
                                    }

                                    hideToolPanel();
                                    refreshFrameControls();
                                }
                            }
                        } else if (frameJson.getStickerImage() != null && frameJson.getStickerImage().length() > 0) {
                            if (frameJson.getStickerImage().startsWith("file://")) {
                                showProgress();

                                View frameView = frameStickerView.getChildAt(frameJson.getId() - 1);
                                FrameLayout addImageLayout = (FrameLayout) frameView.findViewById(R.id.layAddImage);
                                RelativeLayout emptyImageLayout = (RelativeLayout) frameView.findViewById(R.id.layEmptyImage);
                                CustomImageView customImage = (CustomImageView) frameView.findViewById(R.id.customImage);

                                imageLoader.loadScaledBitmap(frameJson.getStickerImage(),
                                        new FrameStickerLoadCallback(this, frameJson, customImage, frameView, emptyImageLayout, addImageLayout, 2),
                                        new ErrorCallback(23), getExifDimension(frameJson.getStickerImage(), false), getExifDimension(frameJson.getStickerImage(), true), Priority.IMMEDIATE);
                            } else if (frameJson.getStickerImage().startsWith("http://")
                                    || frameJson.getStickerImage().startsWith("https://")) {
                                showProgress();

                                imageLoader.loadRemoteImage(frameJson.getStickerImage(), new StickerImageCallback(this, frameJson, 5), new ErrorCallback(24), Priority.IMMEDIATE);
                            } else if (item.getIsOffline() == 0) {
                                String baseUrl = ApiConstants.BASE_URL;
                                frameJson.getStickerImage();
                                showProgress();

                                imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + frameJson.getStickerImage(), new StickerImageCallback(this, frameJson, 6),
                                        new ErrorCallback(25), Priority.IMMEDIATE);
                            } else {
                                showProgress();

                                Drawable drawable;
                                try {
                                    drawable = Drawable.createFromStream(activity.getAssets().open(frameJson.getStickerImage()), null);
                                } catch (IOException e) {
                                    e.printStackTrace();

                                    drawable = null;
                                }

                                View frameView = frameStickerView.getChildAt(frameJson.getId() - 1);
                                FrameLayout addImageLayout = (FrameLayout) frameView.findViewById(R.id.layAddImage);
                                RelativeLayout emptyImageLayout = (RelativeLayout) frameView.findViewById(R.id.layEmptyImage);
                                CustomImageView customImage = (CustomImageView) frameView.findViewById(R.id.customImage);

                                if (drawable != null) {
                                    if (frameJson.isQualitySolutionApply()) {
                                        borderBitmap = prepareBitmapForView(customImage, ((BitmapDrawable) drawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                    } else {
                                        borderBitmap = scaleBitmapToFit(((BitmapDrawable) drawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                    }
                                }

                                frameView.setVisibility(View.VISIBLE);
                                emptyImageLayout.setVisibility(View.GONE);
                                addImageLayout.setVisibility(View.VISIBLE);
                                frameBorderLayout.setVisibility(View.GONE);
                                customImage.setImageAdded(true);
                                customImage.setUrl(frameJson.getStickerImage());
                                customImage.setImage(borderBitmap);

                                int scaleType = frameJson.getIsScaleType();
                                if (scaleType == 1) {
                                    customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                } else if (scaleType == 2) {
                                    customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                } else if (scaleType == 3) {
                                    customImage.setScaleType(ImageView.ScaleType.MATRIX);
                                    Matrix matrix = new Matrix();
                                    matrix.setValues(frameJson.getValues());
                                    customImage.setImageMatrix(matrix);
                                }

                                customImage.setOpacity(frameJson.getOpacity());
                                customImage.setStickerColorChange(frameJson.getStickerColorChange());
                                if (frameJson.getStickerColorChange() && frameJson.getColor() != null && !frameJson.getColor().isEmpty()) {
                                    AppUtils.ensureHashPrefix(frameJson.getColor());
                                    customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(frameJson.getColor())));
                                    int color = Color.parseColor(AppUtils.ensureHashPrefix(frameJson.getColor()));
                                    StickerView.applyStickerColor(color, customImage);
                                }

                                hideToolPanel();
                                refreshFrameControls();
                            }
                        }

                        // Frame styles are applied after status 2 in every branch, even when the
                        // entry has no image.
                        applyStickerStyles(null, null, frameJson, true);
                    } else if (status == 3) {
                        changedFrame.toString();
                        if (changedFrame.getStickerImage() != null && changedFrame.getStickerImage().length() > 0) {
                            if (changedFrame.getStickerImage().startsWith("file://")) {
                                showProgress();

                                View frameView = frameStickerView.getChildAt(changedFrame.getId() - 1);
                                CustomImageView customImage = (CustomImageView) frameView.findViewById(R.id.customImage);
                                FrameLayout addImageLayout = (FrameLayout) frameView.findViewById(R.id.layAddImage);
                                RelativeLayout emptyImageLayout = (RelativeLayout) frameView.findViewById(R.id.layEmptyImage);

                                imageLoader.loadScaledBitmap(
                                        changedFrame.getStickerImage(),
                                        new FrameStickerLoadCallback(this, changedFrame, customImage, frameView, emptyImageLayout, addImageLayout, 3),
                                        new ErrorCallback(26), getExifDimension(changedFrame.getStickerImage(), false), getExifDimension(changedFrame.getStickerImage(), true), Priority.IMMEDIATE);
                            } else if (changedFrame.getStickerImage().startsWith("http://")
                                    || changedFrame.getStickerImage().startsWith("https://")) {
                                showProgress();

                                imageLoader.loadRemoteImage(
                                        changedFrame.getStickerImage(),
                                        new StickerImageCallback(this, changedFrame, 7),
                                        new ErrorCallback(27), Priority.IMMEDIATE);
                            } else if (item.getIsOffline() == 0) {
                                showProgress();
                                String baseUrl = ApiConstants.BASE_URL;
                                changedFrame.getStickerImage();

                                imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + changedFrame.getStickerImage(),
                                        new StickerImageCallback(this, changedFrame, 8), new ErrorCallback(28), Priority.IMMEDIATE);
                            } else {
                                showProgress();

                                Drawable changedDrawable;
                                try {
                                    changedDrawable = Drawable.createFromStream(activity.getAssets().open(changedFrame.getStickerImage()), null);
                                } catch (IOException e) {
                                    e.printStackTrace();

                                    changedDrawable = null;
                                }

                                View frameView = frameStickerView.getChildAt(changedFrame.getId() - 1);
                                CustomImageView customImage = (CustomImageView) frameView.findViewById(R.id.customImage);
                                FrameLayout addImageLayout = (FrameLayout) frameView.findViewById(R.id.layAddImage);
                                RelativeLayout emptyImageLayout = (RelativeLayout) frameView.findViewById(R.id.layEmptyImage);

                                // Either scaler runs only when the asset opened;
                                // changedFrameBitmap otherwise keeps its previous value.
                                if (changedFrame.isQualitySolutionApply()) {
                                    if (changedDrawable != null) {
                                        changedFrameBitmap = prepareBitmapForView(customImage, ((BitmapDrawable) changedDrawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                    }
                                } else if (changedDrawable != null) {
                                    changedFrameBitmap = scaleBitmapToFit(((BitmapDrawable) changedDrawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                }

                                if (changedFrameBitmap != null) {
                                    frameView.setVisibility(View.VISIBLE);
                                    emptyImageLayout.setVisibility(View.GONE);
                                    addImageLayout.setVisibility(View.VISIBLE);
                                    frameBorderLayout.setVisibility(View.GONE);
                                    customImage.setImageAdded(true);
                                    customImage.setUrl(changedFrame.getStickerImage());
                                    customImage.setImage(changedFrameBitmap);

                                    changedFrame.getIsScaleType();
                                    int scaleType = changedFrame.getIsScaleType();
                                    if (scaleType == 1) {
                                        customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    } else if (scaleType == 2) {
                                        customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    } else if (scaleType == 3) {
                                        customImage.setScaleType(ImageView.ScaleType.MATRIX);
                                        Matrix matrix = new Matrix();
                                        matrix.setValues(changedFrame.getValues());
                                        customImage.setImageMatrix(matrix);
                                    }

                                    customImage.setOpacity(changedFrame.getOpacity());
                                    customImage.setStickerColorChange(changedFrame.getStickerColorChange());
                                    if (changedFrame.getStickerColorChange() && changedFrame.getColor() != null && !changedFrame.getColor().isEmpty()) {
                                        AppUtils.ensureHashPrefix(changedFrame.getColor());
                                        customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(changedFrame.getColor())));
                                        int color = Color.parseColor(AppUtils.ensureHashPrefix(changedFrame.getColor()));
                                        StickerView.applyStickerColor(color, customImage);
                                    }

                                    hideToolPanel();
                                    refreshFrameControls();

                                    // Counterpart of the add on removal, done only after the frame
                                    // is shown again.
                                    if (removedIds != null && removedIds.size() > 0) {
                                        removedIds.remove(changedFrame.getId());
                                    }
                                }
                            }

                            // Unlike status 2, styles are applied here only when the changed frame
                            // carries an image.
                            applyStickerStyles(null, null, changedFrame, true);
                        }
                    } else if (status == 4) {
                        FrameImageStickerJson replacedFrame = (FrameImageStickerJson) frameList.get(Collections.binarySearch(frameList, new FrameImageStickerJson(item.getChangedFrameStickerJson().getId()), new IdComparator(24)));

                        // status 4 swaps only the image of an existing frame, keeping its width
                        // and height for the callback. The frame is made visible before the
                        // asynchronous load.
                        if (replacedFrame != null && replacedFrame.getStickerImage() != null) {
                            float frameWidth = replacedFrame.getWidth();
                            float frameHeight = replacedFrame.getHeight();

                            showProgress();

                            View frameView = frameStickerView.getChildAt(replacedFrame.getId() - 1);
                            FrameLayout addImageLayout = (FrameLayout) frameView.findViewById(R.id.layAddImage);
                            RelativeLayout emptyImageLayout = (RelativeLayout) frameView.findViewById(R.id.layEmptyImage);
                            frameView.setVisibility(View.VISIBLE);
                            emptyImageLayout.setVisibility(View.GONE);
                            addImageLayout.setVisibility(View.VISIBLE);
                            CustomImageView customImage = (CustomImageView) frameView.findViewById(R.id.customImage);

                            // Clears the loader's state for this image view before a new request
                            // targets it.
                            imageLoader.clear(customImage);

                            // This is the only frame load here without an explicit priority.
                            imageLoader.loadBitmap(replacedFrame.getStickerImage(), new FrameImageLoadCallback(this, replacedFrame, customImage, frameWidth, frameHeight), new ErrorCallback(29));
                        }
                    }
                }

                // Image sticker changes likewise need both the list and the changed entry.
                if (item.getImageStickerJson() != null && item.getChangedImageStickerJson() != null) {
                    ArrayList localStickerList = item.getImageStickerJson();

                    ImageStickerJson localImageSticker = item.getChangedImageStickerJson();

                    int status = localImageSticker.getStatus();

                    if (status == 1) {
                        // Image stickers, stickers and text are removed by id, while frames are
                        // hidden in place.
                        imageStickerView.removeSticker(localImageSticker.getId());
                    } else if (status == 2) {
                        // Same lookup rule as for frames: localStickerList must be sorted by id
                        // under IdComparator and must contain the changed id.
                        ImageStickerJson oldSticker = (ImageStickerJson) localStickerList.get(Collections.binarySearch(localStickerList, new ImageStickerJson(item.getChangedImageStickerJson().getId()), new IdComparator(15)));

                        if (!oldSticker.getReEdited()) {
                            // Removal happens before the source is known, so URL-backed stickers
                            // stay absent until their load callback adds them again.
                            imageStickerView.removeSticker(oldSticker.getId());

                            if (oldSticker.getImageStickerImage() != null && oldSticker.getImageStickerImage().length() > 0) {
                                float w = oldSticker.getWidth();
                                float h = oldSticker.getHeight();
                                float xPos = oldSticker.getXPos();
                                float yPos = oldSticker.getYPos();
                                double angle = oldSticker.getAngle();

                                // Sources are tried in the same order as for frames. Here an asset
                                // that cannot be opened throws IOException into the outer catch,
                                // and the loaders report failure through ResourceCleaner rather
                                // than ErrorCallback.
                                if (oldSticker.getImageStickerImage().startsWith("file://")) {
                                    if ((blendBitmap = scaleBitmapToFit(
                                            BitmapFactory.decodeFile(oldSticker.
                                                    getImageStickerImage().replace("file://", "")), w, h)) != null) {

                                        BitmapDrawable changedDrawable = new BitmapDrawable(getResources(), blendBitmap);

                                        OpacityDrawable m = new OpacityDrawable(changedDrawable);

                                        imageStickerView.removeSticker(oldSticker.getId());

                                        m.stickerImage = oldSticker.getImageStickerImage();

                                        m.withOpacity(oldSticker.getOpacity());

                                        // Placement uses the entry's position and angle, the
                                        // template's canvas size and the shared baseScale. The
                                        // final flag is false for decoded files and true for asset
                                        // drawables at every call in this method.
                                        imageStickerView.addSticker(m, oldSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, false);
                                    }
                                } else {
                                    if (oldSticker.getImageStickerImage().startsWith("http://")
                                            || oldSticker.getImageStickerImage().startsWith("https://")) {

                                        // Each ImageStickerBitmapCallback gets its own trailing
                                        // number so the callback can tell the call sites apart.
                                        imageLoader.loadImage(oldSticker.getImageStickerImage(),
                                                new ImageStickerBitmapCallback(this, oldSticker, w, h, xPos, yPos, w2, h2, angle, 0), new ResourceCleaner(6), Priority.IMMEDIATE);
                                    }
                                    else {
                                        if (item.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            oldSticker.getImageStickerImage();

                                            imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + oldSticker.getImageStickerImage(),
                                                    new ImageStickerBitmapCallback(this, oldSticker, w, h, xPos, yPos, w2, h2, angle, 1), new ResourceCleaner(7), Priority.IMMEDIATE);
                                        } else {
                                            // Asset drawables are unscaled, so the width and
                                            // height go to OpacityDrawable instead.
                                            OpacityDrawable m = new OpacityDrawable(Drawable.createFromStream(activity.getAssets().open(oldSticker.
                                                    getImageStickerImage()), null), w, h);
                                            m.stickerImage = oldSticker.getImageStickerImage();
                                            m.withOpacity(oldSticker.getOpacity());

                                            imageStickerView.removeSticker(oldSticker.getId());

                                            imageStickerView.addSticker(m, oldSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, true);
                                        }
                                    }
                                }
                            }

                        } else {
                            // The re-edited path changes a sticker only while one with this id is
                            // still in the view, and it places it with addSticker rather than
                            // insertSticker.
                            if (imageStickerView.getSticker(oldSticker.getId()) != null && oldSticker.getImageStickerImage() != null && oldSticker.getImageStickerImage().length() > 0) {
                                float w = oldSticker.getWidth();
                                float h = oldSticker.getHeight();
                                float xPos = oldSticker.getXPos();
                                float yPos = oldSticker.getYPos();
                                double angle = oldSticker.getAngle();

                                if (oldSticker.getImageStickerImage().startsWith("file://")) {
                                    if ((backgroundBitmap = scaleBitmapToFit(
                                            BitmapFactory.decodeFile(oldSticker.getImageStickerImage().replace("file://", "")), w, h)) != null) {
                                        BitmapDrawable changedDrawable = new BitmapDrawable(getResources(), backgroundBitmap);

                                        imageStickerView.removeSticker(oldSticker.getId());
                                        OpacityDrawable m = new OpacityDrawable(changedDrawable);
                                        m.stickerImage = oldSticker.getImageStickerImage();
                                        m.withOpacity(oldSticker.getOpacity());

                                        imageStickerView.addSticker(m, oldSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, false);
                                    }
                                } else {
                                    if (oldSticker.getImageStickerImage().startsWith("http://")
                                            || oldSticker.getImageStickerImage().startsWith("https://")) {
                                        imageLoader.loadImage(oldSticker.getImageStickerImage(),
                                                new ImageStickerBitmapCallback(this, oldSticker, w, h, xPos, yPos, w2, h2, angle, 2), new ResourceCleaner(8), Priority.IMMEDIATE);
                                    }
                                    else {
                                        if (item.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            oldSticker.getImageStickerImage();

                                            imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + oldSticker.getImageStickerImage(),
                                                    new ImageStickerBitmapCallback(this, oldSticker, w, h, xPos, yPos, w2, h2, angle, 3), new ResourceCleaner(9), Priority.IMMEDIATE);
                                        } else {
                                            Drawable localStickerImg = Drawable.createFromStream(activity.getAssets().open(
                                                    oldSticker.getImageStickerImage()), null);
                                            OpacityDrawable m = new OpacityDrawable(localStickerImg, w, h);

                                            imageStickerView.removeSticker(oldSticker.getId());
                                            m.stickerImage = oldSticker.getImageStickerImage();
                                            m.withOpacity(oldSticker.getOpacity());

                                            imageStickerView.addSticker(m, oldSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, true);
                                        }
                                    }
                                }
                            }

                        }
                    }
                    else if (status == 3) {
                        // status 3 adds a sticker that the view may not hold yet, so nothing is
                        // removed first.
                        if (localImageSticker.getImageStickerImage() != null && localImageSticker.getImageStickerImage().length() > 0) {
                            float w = localImageSticker.getWidth();
                            float h = localImageSticker.getHeight();
                            float xPos = localImageSticker.getXPos();
                            float yPos = localImageSticker.getYPos();
                            double angle = localImageSticker.getAngle();

                            if (localImageSticker.getImageStickerImage().startsWith("file://")) {
                                if ((filterBitmap = scaleBitmapToFit(
                                        BitmapFactory.decodeFile(localImageSticker.getImageStickerImage().replace("file://", "")), w, h)) != null) {

                                    BitmapDrawable changedDrawable = new BitmapDrawable(getResources(), filterBitmap);

                                    OpacityDrawable localStickerImage = new OpacityDrawable(changedDrawable);
                                    localStickerImage.stickerImage = localImageSticker.getImageStickerImage();

                                    localStickerImage.withOpacity(localImageSticker.getOpacity());

                                    imageStickerView.addSticker(localStickerImage, localImageSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, false);
                                }
                            }
                            else {
                                if (localImageSticker.getImageStickerImage().startsWith("http://")
                                        || localImageSticker.getImageStickerImage().startsWith("https://")) {

                                    // The changed-entry callbacks use the overload that takes w
                                    // and h before the json.
                                    imageLoader.loadImage(localImageSticker.getImageStickerImage(),
                                            new ImageStickerBitmapCallback(this, w, h, localImageSticker, xPos, yPos, w2, h2, angle, 4), new ResourceCleaner(10), Priority.IMMEDIATE);
                                } else {
                                    if (item.getIsOffline() == 0) {
                                        String baseUrl = ApiConstants.BASE_URL;
                                        localImageSticker.getImageStickerImage();

                                        imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + localImageSticker.getImageStickerImage(),
                                                new ImageStickerBitmapCallback(this, w, h, localImageSticker, xPos, yPos, w2, h2, angle, 5), new ResourceCleaner(11), Priority.IMMEDIATE);
                                    } else {
                                        OpacityDrawable localStickerImg = new OpacityDrawable(Drawable.createFromStream(activity.getAssets().open(localImageSticker.getImageStickerImage()),
                                                null), w, h);

                                        localStickerImg.stickerImage = localImageSticker.getImageStickerImage();

                                        localStickerImg.withOpacity(localImageSticker.getOpacity());

                                        imageStickerView.addSticker(localStickerImg, localImageSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, true);
                                    }
                                }
                            }
                        }

                    } else if (status == 4) {
                        ImageStickerJson localImageSticker2 = (ImageStickerJson) localStickerList.get(Collections.binarySearch(
                                localStickerList, new ImageStickerJson(item.getChangedImageStickerJson().getId()), new IdComparator(25)));

                        // The sticker is made current first because updateStickerFromUrl is given
                        // only the URL and the view.
                        imageStickerView.setCurrentSticker(localImageSticker2.getId());

                        updateStickerFromUrl(localImageSticker2.getImageStickerImage(), imageStickerView);
                    }
                }

                if (item.getChangedStickerJson() != null && item.getChangedStickerJson() != null) {
                    ArrayList stickerList = item.getStickerJson();

                    StickerJson changedSticker = item.getChangedStickerJson();

                    int status = changedSticker.getStatus();

                    if (status == 1) {
                        stickerView.removeSticker(changedSticker.getId());
                    } else if (status == 2) {
                        // stickerList comes from getStickerJson and is searched by id; it must be
                        // sorted under IdComparator and contain the changed id.
                        StickerJson oSticker = (StickerJson) stickerList.get(Collections.binarySearch(stickerList, new StickerJson(item.getChangedStickerJson().getId()), new IdComparator(17)));

                        if (!oSticker.getReEdited()) {
                            stickerView.removeSticker(oSticker.getId());

                            if (oSticker.getStickerImage() != null && oSticker.getStickerImage().length() > 0) {
                                float w = oSticker.getWidth();
                                float h = oSticker.getHeight();
                                float xPos = oSticker.getXPos();
                                float yPos = oSticker.getYPos();
                                double angle = oSticker.getAngle();

                                if (oSticker.getStickerImage().startsWith("file://")) {
                                    // Sticker bitmaps are not pre-scaled, so OpacityDrawable
                                    // receives the width and height in every branch of this
                                    // section.
                                    if ((localStickerBitmap = Bitmap.createBitmap(
                                            BitmapFactory.decodeFile(oSticker.getStickerImage().replace("file://", "")))) != null) {

                                        BitmapDrawable changedDrawable = new BitmapDrawable(getResources(), localStickerBitmap);
                                        OpacityDrawable m = new OpacityDrawable(changedDrawable, w, h);

                                        stickerView.removeSticker(oSticker.getId());

                                        m.stickerImage = oSticker.getStickerImage();
                                        m.withOpacity(oSticker.getOpacity());

                                        // Unlike frames, a sticker's tint and visibility are
                                        // stored on the drawable rather than applied to a view.
                                        m.setColorChange(oSticker.getStickerColorChange());
                                        m.setStickerVisible(oSticker.getStickerVisible());

                                        if (oSticker.getStickerColorChange() && oSticker.getColor() != null && !oSticker.getColor().isEmpty()) {
                                            AppUtils.ensureHashPrefix(oSticker.getColor());

                                            int color = Color.parseColor(AppUtils.ensureHashPrefix(oSticker.getColor()));
                                            m.setStickerColor(color);
                                        }
                                        stickerView.addSticker(m, oSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, false);
                                    }
                                } else {
                                    if (oSticker.getStickerImage().startsWith("http://")
                                            || oSticker.getStickerImage().startsWith("https://")) {

                                        imageLoader.loadImage(oSticker.getStickerImage(),
                                                new StickerDrawableCallback3(this, oSticker, w, h, xPos, yPos, w2, h2, angle, 0), new ResourceCleaner(12), Priority.IMMEDIATE);
                                    } else {
                                        if (item.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            oSticker.getStickerImage();

                                            imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + oSticker.getStickerImage(), new StickerDrawableCallback3(this, oSticker, w, h, xPos, yPos, w2, h2, angle, 1), new ResourceCleaner(13), Priority.IMMEDIATE);
                                        } else {
                                            OpacityDrawable m = new OpacityDrawable(Drawable.createFromStream(
                                                    activity.getAssets().open(oSticker.getStickerImage()), null), w, h);
                                            m.stickerImage = oSticker.getStickerImage();
                                            m.withOpacity(oSticker.getOpacity());
                                            m.setColorChange(oSticker.getStickerColorChange());
                                            m.setStickerVisible(oSticker.getStickerVisible());

                                            if (oSticker.getStickerColorChange() && oSticker.getColor() != null && !oSticker.getColor().isEmpty()) {

                                                AppUtils.ensureHashPrefix(oSticker.getColor());
                                                int color = Color.parseColor(AppUtils.ensureHashPrefix(oSticker.getColor()));
                                                m.setStickerColor(color);
                                            }
                                            stickerView.removeSticker(oSticker.getId());
                                            stickerView.addSticker(m, oSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, true);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (stickerView.getSticker(oSticker.getId()) != null && oSticker.getStickerImage() != null && oSticker.getStickerImage().length() > 0) {
                                float w = oSticker.getWidth();
                                float h = oSticker.getHeight();
                                float xPos = oSticker.getXPos();
                                float yPos = oSticker.getYPos();
                                double angle = oSticker.getAngle();

                                if (oSticker.getStickerImage().startsWith("file://")) {
                                    if ((backgroundBitmap2 = Bitmap.createBitmap(
                                            BitmapFactory.decodeFile(oSticker.getStickerImage().replace("file://", "")))) != null) {

                                        BitmapDrawable changedDrawable = new BitmapDrawable(getResources(), backgroundBitmap2);
                                        stickerView.removeSticker(oSticker.getId());
                                        OpacityDrawable m = new OpacityDrawable(changedDrawable, w, h);
                                        m.stickerImage = oSticker.getStickerImage();
                                        m.withOpacity(oSticker.getOpacity());

                                        m.setColorChange(oSticker.getStickerColorChange());
                                        m.setStickerVisible(oSticker.getStickerVisible());

                                        if (oSticker.getStickerColorChange() && oSticker.getColor() != null && !oSticker.getColor().isEmpty()) {
                                            AppUtils.ensureHashPrefix(oSticker.getColor());
                                            int color = Color.parseColor(AppUtils.ensureHashPrefix(oSticker.getColor()));
                                            m.setStickerColor(color);
                                        }
                                        stickerView.addSticker(m, oSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, false);
                                    }
                                } else {
                                    if (oSticker.getStickerImage().startsWith("http://")
                                            || oSticker.getStickerImage().startsWith("https://")) {

                                        imageLoader.loadImage(oSticker.getStickerImage(),
                                                new StickerDrawableCallback3(this, oSticker, w, h, xPos, yPos, w2, h2, angle, 2),
                                                new ResourceCleaner(14), Priority.IMMEDIATE);
                                    } else {
                                        if (item.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            oSticker.getStickerImage();

                                            imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + oSticker.getStickerImage(), new StickerDrawableCallback3(this, oSticker, w, h, xPos, yPos, w2, h2, angle, 3), new ResourceCleaner(15), Priority.IMMEDIATE);
                                        } else {
                                            OpacityDrawable m = new OpacityDrawable(Drawable.createFromStream(
                                                    activity.getAssets().open(oSticker.getStickerImage()), null), w, h);

                                            stickerView.removeSticker(oSticker.getId());
                                            m.stickerImage = oSticker.getStickerImage();
                                            m.withOpacity(oSticker.getOpacity());
                                            m.setColorChange(oSticker.getStickerColorChange());
                                            m.setStickerVisible(oSticker.getStickerVisible());

                                            if (oSticker.getStickerColorChange() && oSticker.getColor() != null && !oSticker.getColor().isEmpty()) {
                                                AppUtils.ensureHashPrefix(oSticker.getColor());
                                                int color = Color.parseColor(AppUtils.ensureHashPrefix(oSticker.getColor()));
                                                m.setStickerColor(color);
                                            }
                                            stickerView.addSticker(m, oSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, true);
                                        }
                                    }
                                }
                            }

                        }
                        // Sticker styles are reapplied after status 2 whichever branch ran.
                        applyStickerStyles(null, oSticker, null, true);
                    }
                    else if (status == 3) {
                        if (changedSticker.getStickerImage() != null && changedSticker.getStickerImage().length() > 0) {
                            float w = changedSticker.getWidth();
                            float h = changedSticker.getHeight();
                            float xPos = changedSticker.getXPos();
                            float yPos = changedSticker.getYPos();
                            double angle = changedSticker.getAngle();

                            if (changedSticker.getStickerImage().startsWith("file://")) {
                                if ((backgroundBitmap3 = Bitmap.createBitmap(
                                        BitmapFactory.decodeFile(changedSticker.getStickerImage().replace("file://", "")))) != null) {

                                    BitmapDrawable changedDrawable = new BitmapDrawable(getResources(), backgroundBitmap3);
                                    OpacityDrawable m = new OpacityDrawable(changedDrawable, w, h);
                                    m.stickerImage = changedSticker.getStickerImage();
                                    m.withOpacity(changedSticker.getOpacity());
                                    m.setColorChange(changedSticker.getStickerColorChange());
                                    m.setStickerVisible(changedSticker.getStickerVisible());

                                    if (changedSticker.getStickerColorChange() && changedSticker.getColor() != null && !changedSticker.getColor().isEmpty()) {
                                        AppUtils.ensureHashPrefix(changedSticker.getColor());
                                        int color = Color.parseColor(AppUtils.ensureHashPrefix(changedSticker.getColor()));
                                        m.setStickerColor(color);
                                    }
                                    stickerView.addSticker(m, changedSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, false);
                                }
                            } else {
                                if (changedSticker.getStickerImage().startsWith("http://")
                                        || changedSticker.getStickerImage().startsWith("https://")) {

                                    imageLoader.loadImage(changedSticker.getStickerImage(),
                                            new StickerDrawableCallback3(this, w, h, changedSticker, xPos, yPos, w2, h2, angle, 4),
                                            new ResourceCleaner(16), Priority.IMMEDIATE);
                                } else {
                                    if (item.getIsOffline() == 0) {
                                        String baseUrl = ApiConstants.BASE_URL;
                                        changedSticker.getStickerImage();

                                        imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + changedSticker.getStickerImage(),
                                                new StickerDrawableCallback3(this, w, h, changedSticker, xPos, yPos, w2, h2, angle, 5),
                                                new ResourceCleaner(17), Priority.IMMEDIATE);
                                    } else {
                                        OpacityDrawable m = new OpacityDrawable(Drawable.createFromStream(
                                                activity.getAssets().open(changedSticker.getStickerImage()), null), w, h);
                                        m.stickerImage = changedSticker.getStickerImage();
                                        m.withOpacity(changedSticker.getOpacity());
                                        m.setColorChange(changedSticker.getStickerColorChange());
                                        m.setStickerVisible(changedSticker.getStickerVisible());

                                        if (changedSticker.getStickerColorChange() && changedSticker.getColor() != null && !changedSticker.getColor().isEmpty()) {
                                            AppUtils.ensureHashPrefix(changedSticker.getColor());
                                            int color = Color.parseColor(AppUtils.ensureHashPrefix(changedSticker.getColor()));
                                            m.setStickerColor(color);
                                        }
                                        stickerView.addSticker(m, changedSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, true);
                                    }
                                }
                            }

                            // status 3 reapplies styles only when the changed sticker has an
                            // image.
                            applyStickerStyles(null, changedSticker, null, true);
                        }
                    } else if (status == 4) {
                        StickerJson fSticker = (StickerJson) stickerList.get(Collections.binarySearch(stickerList, new StickerJson(item.getChangedStickerJson().getId()), new IdComparator(16)));

                        stickerView.setCurrentSticker(fSticker.getId());

                        updateStickerFromUrl(fSticker.getStickerImage(), stickerView);

                        // status 4 keeps the entry's styles after its image is replaced.
                        applyStickerStyles(null, fSticker, null, true);
                    }
                }

                // Text changes need both the list and the changed entry.
                if (item.getTextJson() != null && item.getChangedTextJson() != null) {
                    ArrayList textJsonList = item.getTextJson();

                    TextJson nText = item.getChangedTextJson();

                    int status = nText.getStatus();

                    if (status == 1) {
                        textStickerView.removeSticker(nText.getId());
                    } else if (status == 2) {
                        // The text list is searched the same way and must be sorted by id and
                        // contain the changed id.
                        TextJson oldTextJson = (TextJson) textJsonList.get(Collections.binarySearch(textJsonList, new TextJson(item.getChangedTextJson().getId()), new IdComparator(18)));

                        // Text is removed before either branch, so both branches add it back.
                        textStickerView.removeSticker(oldTextJson.getId());
                        if (!oldTextJson.getReEdited()) {
                            oldTextJson.toString();

                            // Not re-edited: the text is placed from position and angle relative
                            // to the canvas size. Re-edited: it is restored from its stored
                            // nine-value matrix.
                            TextSticker textSticker = createTextSticker(oldTextJson);
                            float xPos = oldTextJson.getXPos();
                            float yPos = oldTextJson.getYPos();
                            double angle = oldTextJson.getAngle();

                            textStickerView.addTextSticker(textSticker, oldTextJson.getId(), xPos, yPos, w2, h2, angle);
                        } else {
                            TextSticker textSticker = createTextSticker(oldTextJson);
                            Matrix matrix = new Matrix();

                            matrix.setValues(oldTextJson.getValues());
                            matrix.postScale(textStickerView.factor(), textStickerView.factor());

                            textSticker.setMatrix(matrix);
                            textStickerView.addSticker(textSticker, oldTextJson.getId());
                            matrix.getValues(new float[9]);

                            matrix.toString();
                            matrix.isIdentity();
                        }
                        applyStickerStyles(oldTextJson, null, null, true);
                    } else if (status == 3) {
                        // New text is always placed from its stored matrix, never from position
                        // and angle.
                        TextSticker textSticker = createTextSticker(nText);
                        Matrix matrix = new Matrix();
                        matrix.setValues(nText.getValues());
                        matrix.postScale(textStickerView.factor(), textStickerView.factor());
                        textSticker.setMatrix(matrix);
                        textStickerView.addSticker(textSticker, nText.getId());
                        matrix.toString();
                        applyStickerStyles(nText, null, null, true);
                    }
                }

                // A layer reorder runs only when a non-empty list of position pairs is present.
                if (item.getChangedLayerJson() != null && item.getChangedLayerJson().getLayerPositionList() != null &&
                        item.getChangedLayerJson().getLayerPositionList().size() != 0) {

                    // The reorder runs on a shallow clone, so the item's own sticker list keeps
                    // its order. The entries themselves are shared with the item.
                    ArrayList layerList = (ArrayList) item.getStickerJson().clone();

                    // Pairs are applied in list order, and swaps do not commute. For example, on
                    // [A, B, C], swapping (0, 1) and then (1, 2) gives [B, C, A], while the
                    // reverse order gives [C, A, B].
                    for (int i = 0; i < item.getChangedLayerJson().getLayerPositionList().size(); i++) {
                        int fromPosition = ((LayerJson) item.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition();
                        int toPosition = ((LayerJson) item.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition();

                        if ((layerList.size() >= fromPosition) && (layerList.size() >= toPosition)) {
                            Collections.swap(layerList, fromPosition, toPosition);
                        }

                        // The view is given toPosition first and fromPosition second, the reverse
                        // of the list swap above.
                        stickerView.swapLayers(((LayerJson) item.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition(),
                                ((LayerJson) item.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition());
                    }

                    // The sticker list is refreshed here after a reorder and again after the
                    // snapshot below.
                    refreshStickerList();
                }
            }
            catch (Throwable e) {
                e.printStackTrace();

                showTooltip(getString(R.string.err_process_img));
            }

            // The snapshot is taken after the views are changed, whether or not every section
            // succeeded. So currentJson always becomes a copy of the item, even after a caught
            // failure. inPreviewMode is set and updateUndoRedoButtons runs only after that copy exists.
            currentJson = cloneJsonList(item);
            refreshStickerList();
            inPreviewMode = true;
            updateUndoRedoButtons();
        }
    }

    /**
     * The colour is stored and the content marked changed even when no text sticker is selected.
     * An open TextEditorFragment, found by its class-name tag, refreshes its colour panel.
     */
    @Override
    public final void applyColor(int color) {
        AppLogger.color = color;
        contentChanged = true;
        if (null != textStickerView) {
            StickerItem2 currentSticker = textStickerView.getCurrentSticker();
            if (null != currentSticker) {
                if (currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    textSticker.setTextColor(color);
                    textSticker.resizeText();
                    textStickerView.postInvalidate();

                    // Recorded only for a text sticker, after the new colour is applied.
                    applyUndoRedo(11, currentSticker);
                }
            }
        }
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager != null) {
            TextEditorFragment textEditorFragment = (TextEditorFragment) fragmentManager.findFragmentByTag(TextEditorFragment.class.getName());
            if (null != textEditorFragment) {
                textEditorFragment.refreshColorPanel();
            }
        }
    }

    /**
     * A selected image view takes precedence over stickers. Otherwise only an OpacityDrawable
     * sticker opens the eraser. A null or empty path does nothing.
     */
    @Override
    public final void openEraser() {
        if (null != selectedImageView) {
            try {
                if (selectedImageView.getUrl() != null) {
                    if (selectedImageView.getUrl().length() > 0) {
                        selectedImageView.getUrl();
                        Intent intent = new Intent(activity, EraserActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("img_path", getPathToLoad(selectedImageView.getUrl()));
                        intent.putExtras(bundle);
                        // Started from the activity, so the result with request code 1422 goes to
                        // the activity's onActivityResult.
                        activity.startActivityForResult(intent, 1422);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            if (stickerView != null) {
                StickerItem2 currentSticker = stickerView.getCurrentSticker();
                if (currentSticker instanceof OpacityDrawable) {
                    try {
                        if (currentSticker.stickerImage != null && currentSticker.stickerImage.length() > 0) {
                            Intent intent = new Intent(activity, EraserActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("img_path", getPathToLoad(currentSticker.stickerImage));
                            intent.putExtras(bundle);
                            activity.startActivityForResult(intent, 1422);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * The text colour starts as black. It contrasts with the background colour when one is set and
     * is not fully transparent "#00000000". If no background colour is set, it contrasts with the
     * averaged colour of a root view screenshot. If backgroundJson is null, or its colour is fully
     * transparent, the text stays black.
     */
    public final TextJson createTextJson(String txt) {
        TextJson textJson = new TextJson();
        int contrastColor = Color.BLACK;
        if (null != currentJson && null != currentJson.getBackgroundJson()) {
            if (null != currentJson.getBackgroundJson().getBackgroundColor() && !currentJson.getBackgroundJson().getBackgroundColor().isEmpty()) {
                if (!currentJson.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                    int parseColorOrDefault = AppUtils.parseColorOrDefault(currentJson.getBackgroundJson().getBackgroundColor());
                    contrastColor = getContrastColor(parseColorOrDefault);
                }
            } else {
                if (null != backgroundImageView2) {
                    View rootView = backgroundImageView2.getRootView();
                    if (rootView != null) {
                        // The drawing cache is turned on only for this capture and switched off
                        // again below.
                        rootView.setDrawingCacheEnabled(true);
                        rootView.buildDrawingCache(true);
                        final Bitmap b = Bitmap.createBitmap(rootView.getDrawingCache());
                        SimpleDateFormat dateFormat = AppPrefs.dateFormat;
                        // Scaling the screenshot down to one pixel gives its average colour.
                        Bitmap scaled = Bitmap.createScaledBitmap(b, 1, 1, true);
                        if (scaled != null) {
                            contrastColor = scaled.getPixel(0, 0);
                            scaled.recycle();
                        }
                        // If the scaled bitmap is null, this computes the contrast against black.
                        contrastColor = getContrastColor(contrastColor);
                        rootView.setDrawingCacheEnabled(false);
                    }
                }
            }
        }
        textJson.setXPos(20.0f);
        textJson.setYPos(20.0f);
        textJson.setText(txt);
        // The font size follows baseScale; for example, a baseScale of 1.5 gives 30.
        textJson.setSize(baseScale * 20f);
        textJson.setColor(AppUtils.colorToHex(contrastColor));
        textJson.setTextAlign(2);
        textJson.setFontName("fonts/Chivo-Light.ttf");
        textJson.setAngle(0.0);
        return textJson;
    }

    /**
     * The typeface is set on the paint and the font name kept on the sticker, and both change
     * together. Exceptions are printed and swallowed.
     */
    @Override
    public final void applyFont(int position, String fontName, Typeface typeface) {
        AppLogger.fontName = fontName;
        contentChanged = true;
        try {
            if (null != textStickerView) {
                StickerItem2 currentSticker = textStickerView.getCurrentSticker();
                if (null != currentSticker) {
                    if (currentSticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) currentSticker;
                        textSticker.textPaint.setTypeface(typeface);
                        textSticker.fontName = fontName;
                        ((TextSticker) currentSticker).resizeText();
                        textStickerView.postInvalidate();

                        applyUndoRedo(11, currentSticker);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeSpecialFloatingPointValues().create();
        }
        return gson;

    }

    /**
     * The text Size bar: the selected item takes scale times its size about its midpoint. When
     * locked, the tooltip shows once; positionLocked is cleared again only on the sticker path.
     * Tells whether the item was scaled.
     */
    @Override
    public final boolean scaleSticker(float scale) {
        if (selectedImageView == null) {
            if (!locked) {
                positionLocked = false;
                if (selectedSticker != null && selectedSticker instanceof TextSticker && selectedType == textStickerType) {
                    textStickerView.zoomCurrentSticker(scale);
                } else if (selectedSticker != null && selectedSticker instanceof OpacityDrawable && selectedType == imageStickerType) {
                    imageStickerView.zoomCurrentSticker(scale);
                } else {
                    stickerView.zoomCurrentSticker(scale);
                }
                return true;
            } else {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        } else {
            if (!locked) {
                // prepareTransform runs before the image's own lock is checked.
                selectedImageView.prepareTransform();
                if (selectedImageView.isLocked)
                    return false;
                // savedMatrix is reused as scratch space and reset to the current image matrix
                // first, so each step builds on the transform already shown.
                android.graphics.Matrix matrix = selectedImageView.tempMatrix;
                matrix.set(selectedImageView.getImageMatrix());
                matrix.postScale(scale, scale, selectedImageView.midPoint.x, selectedImageView.midPoint.y);
                selectedImageView.setImageMatrix(matrix);
                selectedImageView.invalidate();
                return true;
            } else {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        }
        return false;
    }

    /**
     * Created lazily with the fragment's context.
     */
    public final CacheDirectory getLoadingHelper() {
        if (fileHelper == null) {
            fileHelper = new CacheDirectory(getContext());
        }
        return fileHelper;
    }

    /**
     * A texture picked in the background panel (str; null for its empty slot) at size step i, 1 to
     * 5: the size bar's steps, 3 for a tapped or picked texture.
     */
    @Override
    public final void onTextUpdated(int i, String str) {
        AppSettings.patternLevel = i;
        applyBackgroundPattern(str, i, null);
    }

    /**
     * The progress message depends on exportMode. The method stops after showing it if any of the
     * four views is null.
     */
    public final void prepareSave() {
        if (exportMode == 1) {
            showDefaultProgressBarWithoutHide(getString(R.string.please_wait));
        } else {
            showDefaultProgressBarWithoutHide(getString(R.string.save_image_msg));
        }
        exportMode = exportMode;
        blendMode = blendMode;

        if (null == bgTransparentImage || null == textStickerView || null == imageStickerView || null == stickerView) {
            return;
        }

        // Ad-free saves hide the watermark and enable autosave. Otherwise the watermark stays, and
        // the toolbar is made INVISIBLE, so it keeps its layout space.
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            autoSaveEnabled = true;
            if (null != watermarkLayout) {
                watermarkLayout.setVisibility(View.GONE);
            }
            if (null != watermarkButton) {
                watermarkButton.setVisibility(View.GONE);
            }
        } else {
            String baseUrl = ApiConstants.apiBaseUrl;
            if (null != watermarkLayout) {
                watermarkLayout.setVisibility(View.VISIBLE);
            }
            if (null != watermarkButton) {
                watermarkButton.setVisibility(View.INVISIBLE);
            }
        }

        if (null != bgTransparentImage) {
            bgTransparentImage.setVisibility(View.GONE);
        }

        // -1 in imageWidth skips the frame refresh; otherwise frames are refreshed and the image
        // selection is cleared.
        if (this.imageWidth != -1) {
            refreshFrameStickers(this.imageWidth);
            selectedImageView = null;
        }
        hideEmptyFrames();

        // Posted so the capture runs after the visibility changes above have been handled on this
        // thread's looper.
        new Handler().post(new ViewCaptureTask(this, 5));
    }

    /**
     * AppLogger.opacity is kept here so applyBorderWidth can reapply it later.
     */
    @Override
    public final void applyOpacity(float i) {
        AppLogger.opacity = i;
        contentChanged = true;
        if (null != textStickerView) {
            StickerItem2 currentSticker = textStickerView.getCurrentSticker();
            if (null != currentSticker) {
                if (currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    textSticker.setOpacity(i, Color.BLACK);
                    textSticker.resizeText();
                    textStickerView.postInvalidate();
                }
            }
        }
    }

    @Override
    public final void openDefaultPanel() {
        showFragment(4, null);
    }

    /**
     * This clears the selected font and sets currentPage to -1 even when the panel is already
     * hidden. The exit animation depends on orientation.
     */
    public final void hideToolPanel() {
        FontListFragment.selectedFontName = "";
        currentPage = -1;
        try {
            if (stickerContainer.getVisibility() == View.VISIBLE) {
                Animation exitAnimation;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom_exit_anim);
                } else {
                    exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.left_to_right_exit_anim);
                }
                stickerContainer.startAnimation(exitAnimation);
                // Set to GONE right after the animation starts.
                stickerContainer.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * On the sticker path, rotation goes to the view that matches the selected sticker's class and
     * type, and falls back to stickerView. On the image path, each call rotates 0.1 degrees about
     * the midpoint.
     */
    @Override
    public final void rotateSticker() {
        if (selectedImageView == null) {
            if (!locked) {
                positionLocked = false;
                if (selectedSticker != null && selectedSticker instanceof TextSticker && selectedType == textStickerType) {
                    textStickerView.rotateCurrentSticker();
                } else if (selectedSticker != null && selectedSticker instanceof OpacityDrawable && selectedType == imageStickerType) {
                    imageStickerView.rotateCurrentSticker();
                } else {
                    stickerView.rotateCurrentSticker();
                }
            } else {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        } else {
            if (!locked) {
                selectedImageView.prepareTransform();
                if (selectedImageView.isLocked)
                    return;

                android.graphics.Matrix matrix = selectedImageView.tempMatrix;
                matrix.set(selectedImageView.getImageMatrix());
                final float angle = selectedImageView.getCurrentAngle();
                float ox = selectedImageView.midPoint.x;
                if (Math.round(angle) >= 0) {
                    Math.round(angle);
                }
                matrix.postRotate(0.1f, selectedImageView.midPoint.x, selectedImageView.midPoint.y);
                selectedImageView.setImageMatrix(matrix);
                selectedImageView.invalidate();
            } else {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        }
    }

    /**
     * Only acts while the dialog is showing.
     */
    public final void dismissProgress() {
        if (null != progressDialog2 && progressDialog2.isShowing()) {
            progressDialog2.cancel();
            progressDialog2.dismiss();
        }
    }

    /**
     * The JSON list, and the width as the re-edit id, go into AppDataManager before the work
     * request is built. The same string serves as the request tag and as the unique work name.
     */
    public final void scheduleAutoSave(final int imageWidth, JsonListObj jsonListObj) {
        AppDataManager.getInstance().setMultiPageJsonList(jsonListObj);
        AppDataManager.getInstance().setReEditId(imageWidth);

        OneTimeWorkRequest.Builder b = new OneTimeWorkRequest.Builder(AutoSaveWorker.class);
        b.addTag("auto_save_worker_request");
        OneTimeWorkRequest workRequest = b.build();

        final String uniqueVideoSaveWorkerTag = "auto_save_worker_request";
        WorkManager workManager = WorkManager.getInstance(activity);
        ExistingWorkPolicy keep = ExistingWorkPolicy.KEEP;

        final List singletonList = Collections.singletonList(workRequest);
        workManager.enqueueUniqueWork(uniqueVideoSaveWorkerTag, keep, singletonList);
    }

    /**
     * The stored opacity is reapplied before the stroke when the sticker already has an opacity
     * level. The width is truncated to an int, so 2.7 becomes 2.
     */
    @Override
    public final void applyBorderWidth(float i) {
        AppLogger.borderWidth = i;
        contentChanged = true;
        if (null != textStickerView) {
            StickerItem2 currentSticker = textStickerView.getCurrentSticker();
            if (null != currentSticker) {
                if (currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    if (textSticker.opacityLevel > 0) {
                        textSticker.setOpacity(AppLogger.opacity, Color.BLACK);
                    }
                    textSticker.setStrokeWidth((int) i);
                    textSticker.resizeText();
                    textStickerView.postInvalidate();
                }
            }
        }
    }

    /**
     * Rebuilds the editor from inputJson in a fixed order: the frame and background images, then
     * the frame, image, sticker and text layers, with ids drawn from one shared counter. Expects
     * currentJson to hold the same stickers at the same indexes as inputJson. Also expects
     * designJson to be non-null, redoStack to be empty, and cropY and cropTarget to be zero. A
     * null inputJson or a zero canvas side returns with the layers set up but no undo snapshot
     * pushed.
     */
    public final void applyTemplate2(JsonListObj inputJson) {
        // Ids start again at 1 for every template and run across all layers in load order.
        // Example: two frame stickers, one local image sticker and one text sticker get 1, 2, 3
        // and 4. Only branches that add a sticker in this method advance the counter; remote loads
        // hand the json to a listener instead.
        stickerIdCounter = 0;

        // Stops before any view work when the activity is no longer alive or the fragment is
        // detached, since getString and getResources need an attached fragment.
        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;

        // ── Icon defaults ──────────────────────────────────────────────────────
        StickerIcon wrapIcon = new StickerIcon(
                ColorCompat.getDrawable(activity, R.drawable.sticker_ic_scale),
                3);
        wrapIcon.setHandler(new ScaleIconHandler());

        StickerIcon deleteIcon = new StickerIcon(
                ColorCompat.getDrawable(activity, R.drawable.sticker_ic_remove),
                0);
        deleteIcon.setHandler(new MultiModeCoder(27));

        StickerIcon flipIcon = new StickerIcon(
                ColorCompat.getDrawable(activity, R.drawable.sticker_ic_rotate),
                2);
        flipIcon.setHandler(new ItemLoader(25));

        ArrayList<StickerIcon> imageStickerIcons = new ArrayList<>();
        imageStickerIcons.add(wrapIcon);
        imageStickerIcons.add(deleteIcon);
        imageStickerIcons.add(flipIcon);

        StickerIcon wrapIcon1 = new StickerIcon(
                ColorCompat.getDrawable(activity, R.drawable.sticker_ic_scale),
                3);
        wrapIcon1.setHandler(new ScaleIconHandler());

        StickerIcon deleteIcon1 = new StickerIcon(
                ColorCompat.getDrawable(activity, R.drawable.sticker_ic_remove),
                0);
        deleteIcon1.setHandler(new MultiModeCoder(27));

        ArrayList<StickerIcon> stickerIcons = new ArrayList<>();
        StickerIcon flipIcon1 = new StickerIcon(
                ColorCompat.getDrawable(activity, R.drawable.sticker_ic_rotate),
                2);
        flipIcon1.setHandler(new ItemLoader(25));
        stickerIcons.add(wrapIcon1);
        stickerIcons.add(deleteIcon1);
        stickerIcons.add(flipIcon1);

        // Each layer gets its own list of scale, remove and rotate icons.
        stickerView.setIcons(stickerIcons);
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.initLayer();
        stickerView.setLocked(false);
        stickerView.invalidateLayer();
        imageStickerView.setIcons(imageStickerIcons);
        imageStickerView.setBackgroundColor(Color.TRANSPARENT);
        imageStickerView.initLayer();
        imageStickerView.setLocked(false);
        imageStickerView.invalidateLayer();

        StickerIcon wrapIcon2 = new StickerIcon(
                ColorCompat.getDrawable(activity, R.drawable.sticker_ic_scale),
                3);
        wrapIcon2.setHandler(new ScaleIconHandler());

        StickerIcon deleteIcon2 = new StickerIcon(
                ColorCompat.getDrawable(activity, R.drawable.sticker_ic_remove),
                0);
        deleteIcon2.setHandler(new MultiModeCoder(27));

        ArrayList<StickerIcon> textStickerIcons = new ArrayList<>();
        StickerIcon flipIcon2 = new StickerIcon(
                ColorCompat.getDrawable(activity, R.drawable.sticker_ic_rotate),
                2);
        flipIcon2.setHandler(new ItemLoader(25));
        textStickerIcons.add(wrapIcon2);
        textStickerIcons.add(deleteIcon2);
        textStickerIcons.add(flipIcon2);


        textStickerView.setIcons(textStickerIcons);
        textStickerView.setBackgroundColor(Color.TRANSPARENT);
        textStickerView.initLayer();
        textStickerView.setLocked(false);
        textStickerView.invalidateLayer();

        // The three layers are set up before this check, so a null template still leaves them
        // initialised and empty. Nothing after this runs, including the undo snapshot.
        if (inputJson == null) return;

        try {
            inputJson.toString();

            // ── Frame, background and sample images ───────────────────────────
            // Relative paths are resolved against the base URL unless the template is offline
            if (inputJson.getFrameJson() != null && inputJson.getFrameJson().getFrameImage() != null
                    && inputJson.getFrameJson().getFrameImage().length() > 0) {
                String framePath = inputJson.getFrameJson().getFrameImage();
                // Paths without an http, https or file scheme are prefixed with ApiConstants.b
                // only for online templates (getIsOffline() == 0). Offline templates keep the raw
                // path.
                if (!framePath.startsWith("http://") && !framePath.startsWith("https://")
                        && !framePath.startsWith("file://") && inputJson.getIsOffline() == 0) {
                    currentText2 = ApiConstants.b + framePath;
                } else {
                    currentText2 = framePath;
                }
                loadImageIntoView(frameImage, currentText2);
            }

            if (inputJson.getBackgroundJson() != null) {
                // The background that the editor's tools change starts as the design's.
                backgroundJson.setAllValues(inputJson.getBackgroundJson());
                String backgroundPath = inputJson.getBackgroundJson().getBackgroundImage();
                if (backgroundPath != null && backgroundPath.length() > 0) {
                    if (!backgroundPath.startsWith("http://") && !backgroundPath.startsWith("https://")
                            && !backgroundPath.startsWith("file://") && inputJson.getIsOffline() == 0) {
                        backgroundImagePath = ApiConstants.b + backgroundPath;
                    } else {
                        backgroundImagePath = backgroundPath;
                    }
                    loadImageIntoView(backgroundImageView2, backgroundImagePath);
                } else {
                    // Clearing the bitmap keeps a previous image from covering the colour.
                    // parseColor gets the string unchanged, so it must already carry its leading
                    // '#' or be a colour name; a bad value throws and ends the load in the catch
                    // below.
                    backgroundImageView2.setImageBitmap(null);
                    String backgroundColor = inputJson.getBackgroundJson().getBackgroundColor();
                    if (backgroundColor != null && !backgroundColor.isEmpty()) {
                        backgroundImageView2.setBackgroundColor(Color.parseColor(backgroundColor));
                    }
                    drawBackgroundPattern(backgroundJson);
                }
            }

            // The sample image is read from designJson, not inputJson, including its offline flag.
            String samplePath = designJson.getSampleImg();
            if (samplePath != null && samplePath.length() > 0) {
                if (!samplePath.startsWith("http://") && !samplePath.startsWith("https://")
                        && !samplePath.startsWith("file://")) {
                    if (designJson.getIsOffline() == 0) {
                        loadPreviewImage(ApiConstants.b + samplePath);
                    } else {
                        loadPreviewImage(samplePath);
                    }
                    // The transparency backdrop is hidden only for relative sample paths; absolute
                    // ones leave it as it was.
                    bgTransparentImage.setVisibility(View.GONE);
                } else {
                    loadPreviewImage(samplePath);
                }
            }

            float canvasWidth = inputJson.getWidth();
            float canvasHeight = inputJson.getHeight();


            // A zero side would make the ratio passed to cardView Infinity or NaN. Returning here
            // leaves the method entirely, so shakeStickers, the undo snapshot and
            // finishStickerLoad do not run.
            if (canvasWidth == 0 || canvasHeight == 0) {
                showTooltip(getString(R.string.err_process_img));
                return;
            }

            // Initialise logical canvas on all four sticker layers
            imageStickerView.setCanvasSize(canvasWidth, canvasHeight);
            stickerView.setCanvasSize(canvasWidth, canvasHeight);
            textStickerView.setCanvasSize(canvasWidth, canvasHeight);
            frameStickerView.setCanvasSize(canvasWidth, canvasHeight);

            // Example: a 1080 x 1920 canvas passes a ratio of 0.5625.
            cardView.setRatio(canvasWidth / canvasHeight, canvasWidth, canvasHeight);
            cardView.setRestartActivity(this);

            // ── Pre-count frame stickers for progress visibility ───────────────
            ArrayList<FrameImageStickerJson> frameStickers;

            if (inputJson.getFrameImageStickerJson() != null) {

                frameStickers = inputJson.getFrameImageStickerJson();
                if (frameStickers != null && frameStickers.size() > 0) {
                    redoStack.addAll(frameStickers);

                    // removedIds is cleared only when the template has frame stickers; otherwise
                    // ids from an earlier call remain.
                    removedIds.clear();


                    // Counted before any loading starts, so the completion check compares against
                    // the full total. Example: three frame stickers, two with an image, add 2 to
                    // cropY, and progress is dismissed when cropTarget reaches 2.
                    for (FrameImageStickerJson f : frameStickers) {

                        if (f != null && f.getStickerImage() != null && f.getStickerImage().length() > 0)
                            cropY++;
                    }
                    // Progress is shown even when cropY is zero; in that case every frame is
                    // image-less and the first one dismisses it.
                    showProgress();

                    for (FrameImageStickerJson frameJson : frameStickers) {

                        float  width  = frameJson.getWidth();
                        float  height = frameJson.getHeight();
                        float xPos   = frameJson.getXPos();
                        float  yPos   = frameJson.getYPos();
                        double angle  = frameJson.getAngle();
                        int    isScaled = frameJson.getIsScaleType();
                        float[] values = frameJson.getValues();

                        // Inflate the custom image view into the frame sticker layer
                        View       inflate     = LayoutInflater.from(activity).inflate(
                                R.layout.frame_image, frameStickerView, false);
                        CustomImageView imageView = inflate.findViewById(R.id.customImage);


                        frameStickerView.addView(inflate);

                        stickerIdCounter++;
                        // The id is written through the index found in inputJson, so currentJson
                        // must hold its frame stickers at the same positions. indexOf compares
                        // with equals, so two equal entries both resolve to the first index. The
                        // later one's id then lands on the first slot, and the second slot keeps
                        // its old id.
                        currentJson.getFrameImageStickerJson()
                                .get(frameStickers.indexOf(frameJson))
                                .setId(stickerIdCounter);
                        ((FrameImageStickerJson) redoStack.get(frameStickers.indexOf(frameJson))).setId(stickerIdCounter);
                        // The same id on the currentJson entry, the redoStack entry and the view
                        // ties the three together.
                        imageView.setImgId(stickerIdCounter);

                        if (frameJson.getStickerImage() != null && frameJson.getStickerImage().length() > 0) {



                            boolean isAbsolute = frameJson.getStickerImage().startsWith("file://")
                                    || frameJson.getStickerImage().startsWith("content://");
                            boolean isFullUrl  = frameJson.getStickerImage().startsWith("http://");

                            if (isAbsolute) {
                                // If the activity is gone, the inflated view stays in the layer
                                // with no image, and nothing is counted toward cropTarget here.
                                if (AppUtils.isContextAlive(activity)) {
                                    imageView.setUrl(frameJson.getStickerImage());
                                    imageView.setOpacity(frameJson.getOpacity());
                                    String color = frameJson.getColor();
                                    frameJson.setStickerColorChange(color != null && !color.isEmpty());
                                    imageView.setStickerColorChange(color != null && !color.isEmpty());

                                    if (color != null && !color.isEmpty()) {
                                        imageView.setColor(Color.parseColor(AppUtils.ensureHashPrefix(frameJson.getColor())));
                                    }

                                    // With no saved matrix the sticker is placed from xPos, yPos
                                    // and angle. Otherwise the saved values are passed on to the
                                    // listener.
                                    if (isEmptyMatrix(frameJson.getValues())) {
                                        imageLoader.loadImage(frameJson.getStickerImage(),
                                                new FrameStickerLoadListener(this, imageView, width, height, frameJson, inflate, xPos, yPos, canvasWidth, canvasHeight, angle), new ErrorCallback(5),
                                                 getExifDimension(frameJson.getStickerImage(), false), getExifDimension(frameJson.getStickerImage(), true), Priority.IMMEDIATE);
                                    } else {

                                        if (frameJson.isQualitySolutionApply()) {
                                            imageLoader.loadImage(frameJson.getStickerImage(),
                                                    new StickerLoadListener(this, frameJson, imageView, width, height, inflate, xPos, yPos, canvasWidth, canvasHeight, angle, isScaled, values), new ErrorCallback(6),
                                                    getExifDimension(frameJson.getStickerImage(), false), getExifDimension(frameJson.getStickerImage(), true), Priority.IMMEDIATE);
                                        } else {


                                            imageLoader.loadImage(frameJson.getStickerImage(),
                                                    new StickerLoadListener(this, frameJson, imageView, width, height, inflate, xPos, yPos, canvasWidth, canvasHeight, angle, isScaled, values), new ErrorCallback(6),
                                                    getExifDimension(frameJson.getStickerImage(), false), getExifDimension(frameJson.getStickerImage(), true), Priority.IMMEDIATE);

                                        }
                                    }
                                }
                            } else if (isFullUrl || frameJson.getStickerImage().startsWith("https://")) {
                                imageLoader.loadImage(frameJson.getStickerImage(),
                                        new StickerLoadListener(this, imageView, frameJson, width, height, inflate, xPos, yPos, canvasWidth, canvasHeight, angle, isScaled, values), new ErrorCallback(7),
                                         Priority.IMMEDIATE);
                            } else if (inputJson.getIsOffline() == 0) {
                                String str = ApiConstants.a;
                                imageLoader.loadNoSize(ApiConstants.b + frameJson.getStickerImage(),
                                        new StickerLoadListener(this, imageView, frameJson, inflate, xPos, yPos, canvasWidth, canvasHeight, angle, isScaled, values, width, height), new ErrorCallback(8),
                                        Priority.IMMEDIATE);
                            } else {
                                // Local asset filename
                                assetBitmap = ((BitmapDrawable) Drawable.createFromStream(
                                        activity.getAssets().open(frameJson.getStickerImage()), null)).getBitmap();
                                imageView.setUrl(frameJson.getStickerImage());
                                imageView.setOpacity(frameJson.getOpacity());
                                String color = frameJson.getColor();
                                frameJson.setStickerColorChange(color != null && !color.isEmpty());
                                imageView.setStickerColorChange(color != null && !color.isEmpty());
                                if (color != null && !color.isEmpty()) {
                                    imageView.setColor(Color.parseColor(AppUtils.ensureHashPrefix(color)));
                                }

                                // Only the position-placed and quality paths mark the view with
                                // setIsQualitySolutionApply(true); the scaled path leaves the
                                // view's flag unchanged.
                                if (isEmptyMatrix(frameJson.getValues())) {
                                    frameStickerView.addFrameBitmap(inflate, assetBitmap, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                    imageView.setIsQualitySolutionApply(true);
                                } else {
                                    if (frameJson.isQualitySolutionApply()) {
                                        frameStickerView.addQualityFrameBitmap(inflate, assetBitmap, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, isScaled, values, width, height);
                                        imageView.setIsQualitySolutionApply(true);
                                    } else {
                                        frameStickerView.addQualityFrameBitmap(inflate, assetBitmap, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, isScaled, values, width, height);
                                    }
                                }

                                // Asset frames are added synchronously, so each is counted as soon
                                // as it is placed. Progress closes on the completion that makes
                                // the two counts equal.
                                cropTarget++;
                                if (cropTarget != 0 && cropY != 0) {
                                        if (cropTarget == cropY) {
                                            dismissProgress();
                                        }
                                }
                            }
                        } else {
                            // An image-less frame dismisses progress only when no frame in the
                            // template has an image. Otherwise progress stays until the loaded
                            // count reaches cropY.
                            if (cropY == 0 && cropTarget == 0)
                                dismissProgress();
                            frameStickerView.addEmptyFrame(inflate, frameJson, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle);
                            // Ids of image-less frames go into removedIds, which was cleared
                            // before this loop.
                            removedIds.add(stickerIdCounter);
                        }
                    }
                }
            }

            // ── Image stickers (photo/asset) ──────────────────────────────────────


            if (inputJson.getImageStickerJson() != null) {
                ArrayList<ImageStickerJson> imageStickers = inputJson.getImageStickerJson();
                if (imageStickers != null && imageStickers.size() > 0) {
                    imageStickers.toString();
                    for (ImageStickerJson imageJson : imageStickers) {
                        if (imageJson != null && imageJson.getImageStickerImage() != null && imageJson.getImageStickerImage().length() > 0) {
                            float width = imageJson.getWidth();
                            float height = imageJson.getHeight();
                            float xPos = imageJson.getXPos();
                            float yPos = imageJson.getYPos();
                            double angle = imageJson.getAngle();

                            if (imageJson.getImageStickerImage().startsWith("file://")) {

                                // A file that cannot be decoded is skipped without an id, so its
                                // currentJson entry keeps whatever id it held.
                                cropBitmap = BitmapFactory.decodeFile(imageJson.getImageStickerImage().replace("file://", ""));

                                cropBitmap = scaleBitmapToFit(cropBitmap, width, height);

                                if (cropBitmap != null) {
                                    Drawable drawable = new BitmapDrawable(getResources(), cropBitmap);
                                    OpacityDrawable im = new OpacityDrawable(drawable);
                                    stickerIdCounter++;
                                    currentJson.getImageStickerJson().get(imageStickers.indexOf(imageJson)).setId(stickerIdCounter);
                                    im.stickerImage = imageJson.getImageStickerImage();
                                    im.withOpacity(imageJson.getOpacity());
                                    // On a fresh install only the saved matrix decides: an empty
                                    // one places by position, otherwise by values. Otherwise a
                                    // re-edited sticker is also placed by values even with an
                                    // empty matrix. The same rule applies to every image and
                                    // sticker branch below.
                                    if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                                        if (isEmptyMatrix(imageJson.getValues()))
                                            imageStickerView.addStickerAtPosition(im, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                        else
                                            imageStickerView.addSticker(im, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                    } else {
                                        if (isEmptyMatrix(imageJson.getValues())) {
                                            if (imageJson.getReEdited()) {
                                                imageStickerView.addSticker(im, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                            } else {
                                                imageStickerView.addStickerAtPosition(im, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                            }
                                        } else {
                                            imageStickerView.addSticker(im, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                        }
                                    }
                                }
                            } else if (imageJson.getImageStickerImage().startsWith("http://") || imageJson.getImageStickerImage().startsWith("https://") || imageJson.getImageStickerImage().startsWith("file://")) {
                                imageLoader.loadNoSize(imageJson.getImageStickerImage(),

                                        new ImageStickerLoadListener(this, width, height, imageStickers, imageJson, xPos, yPos, canvasWidth, canvasHeight, angle, 0), new ErrorCallback(9),  Priority.IMMEDIATE);

                            } else if (inputJson.getIsOffline() == 0) {
                                String str = ApiConstants.a;
                                imageJson.getImageStickerImage();
                                String url = ApiConstants.b + imageJson.getImageStickerImage();
                                imageLoader.loadNoSize(url,
                                        new ImageStickerLoadListener(this, width, height, imageStickers, imageJson, xPos, yPos, canvasWidth, canvasHeight, angle, 1), new ErrorCallback(10), Priority.IMMEDIATE);



                            } else {

                                Drawable createFromStream = Drawable.createFromStream(activity.getAssets().open(imageJson.getImageStickerImage()), null);
                                // Asset stickers pass width and height to OpacityDrawable, whereas
                                // file stickers are resized with scaleBitmap first.
                                OpacityDrawable im2 = new OpacityDrawable(createFromStream, width, height);
                                stickerIdCounter++;

                                currentJson.getImageStickerJson().get(imageStickers.indexOf(imageJson)).setId(stickerIdCounter);
                                im2.stickerImage = imageJson.getImageStickerImage();
                                im2.withOpacity(imageJson.getOpacity());


                                if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                                    if (isEmptyMatrix(imageJson.getValues()))
                                        imageStickerView.addStickerAtPosition(im2, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                    else
                                        imageStickerView.addSticker(im2, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                } else {
                                    if (isEmptyMatrix(imageJson.getValues())) {
                                        if (imageJson.getReEdited()) {
                                            imageStickerView.addSticker(im2, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                        } else {
                                            imageStickerView.addStickerAtPosition(im2, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                        }
                                    } else {
                                        imageStickerView.addSticker(im2, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // ── Stickers ──────────────────────────────────────────────────────────
            if (inputJson.getStickerJson() != null) {
                ArrayList<StickerJson> maskStickers = inputJson.getStickerJson();
                if (maskStickers != null && maskStickers.size() > 0) {
                    maskStickers.toString();

                    for (StickerJson maskJson : maskStickers) {
                        if (maskJson != null && maskJson.getStickerImage() != null && maskJson.getStickerImage().length() > 0) {
                            float width = maskJson.getWidth();
                            float height = maskJson.getHeight();
                            float xPos = maskJson.getXPos();
                            float yPos = maskJson.getYPos();
                            double angle = maskJson.getAngle();

                            if (maskJson.getStickerImage().startsWith("file://")) {
                                maskBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(maskJson.getStickerImage().replace("file://", "")));

                                if (maskBitmap != null) {
                                    Drawable drawable = new BitmapDrawable(getResources(), maskBitmap);
                                    OpacityDrawable im3 = new OpacityDrawable(drawable, width, height);
                                    stickerIdCounter++;
                                    currentJson.getStickerJson().get(maskStickers.indexOf(maskJson)).setId(stickerIdCounter);
                                    im3.stickerImage = maskJson.getStickerImage();
                                    im3.setOpacity(maskJson.getOpacity());
                                    maskJson.setStickerColorChange(maskJson.getColor() != null && !maskJson.getColor().isEmpty());
                                    // Colour change is always enabled on the drawable; the json
                                    // flag records only whether a colour is set.
                                    im3.setColorChange(true);
                                    im3.setStickerVisible(maskJson.getStickerVisible());
                                    if (maskJson.getColor() != null && !maskJson.getColor().isEmpty()) {
                                        im3.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(maskJson.getColor())));
                                    }

                                    if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                                        if (isEmptyMatrix(maskJson.getValues()))
                                            stickerView.addStickerAtPosition(im3, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                        else
                                            stickerView.addSticker(im3, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                    } else if (isEmptyMatrix(maskJson.getValues())) {
                                        if (maskJson.getReEdited()) {
                                            stickerView.addSticker(im3, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                        } else {
                                            stickerView.addStickerAtPosition(im3, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                        }
                                    } else {
                                        stickerView.addSticker(im3, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                    }
                                }
                            } else if (maskJson.getStickerImage().startsWith("http://") || maskJson.getStickerImage().startsWith("https://") || maskJson.getStickerImage().startsWith("file://")) {
                                imageLoader.loadNoSize(maskJson.getStickerImage(),
                                        new StickerDrawableCallback4(this, width, height, maskStickers, maskJson, xPos, yPos, canvasWidth, canvasHeight, angle, 0), new ErrorCallback(11),  Priority.IMMEDIATE);
                            } else if (inputJson.getIsOffline() != 0) {
                                Drawable createFromStream2 = Drawable.createFromStream(activity.getAssets().open(maskJson.getStickerImage()), null);
                                OpacityDrawable im4 = new OpacityDrawable(createFromStream2);
                                stickerIdCounter++;

                                currentJson.getStickerJson().get(maskStickers.indexOf(maskJson)).setId(stickerIdCounter);
                                im4.stickerImage = maskJson.getStickerImage();
                                im4.setOpacity(maskJson.getOpacity());
                                maskJson.setStickerColorChange(maskJson.getColor() != null && !maskJson.getColor().isEmpty());
                                im4.setColorChange(true);
                                im4.setStickerVisible(maskJson.getStickerVisible());

                                if (maskJson.getColor() != null && !maskJson.getColor().isEmpty()) {
                                    im4.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(maskJson.getColor())));
                                }

                                if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                                    if (isEmptyMatrix(maskJson.getValues()))
                                        stickerView.addStickerAtPosition(im4, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                    else
                                        stickerView.addSticker(im4, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                } else if (isEmptyMatrix(maskJson.getValues())) {
                                    if (maskJson.getReEdited()) {
                                        stickerView.addSticker(im4, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                    } else {
                                        stickerView.addStickerAtPosition(im4, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                    }
                                } else {
                                    stickerView.addSticker(im4, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                }
                            } else {
                                String str = ApiConstants.a;
                                imageLoader.loadNoSize(ApiConstants.b + maskJson.getStickerImage(),
                                        new StickerDrawableCallback4(this, width, height, maskStickers, maskJson, xPos, yPos, canvasWidth, canvasHeight, angle, 1), new ErrorCallback(12), Priority.IMMEDIATE);
                            }
                        }
                    }
                }
            }

            // ── Text stickers ─────────────────────────────────────────────────────
            if (inputJson.getTextJson() != null) {
                ArrayList<TextJson> textStickers = inputJson.getTextJson();
                // An empty list simply adds nothing.
                for (TextJson textJson : textStickers) {
                    if (textJson != null && textJson.getText() != null && textJson.getText().length() > 0) {
                        // Text without a stored position is restored from its matrix values. The
                        // array must hold at least nine floats because Matrix.setValues reads a
                        // full 3x3 matrix; a shorter or null array throws into the catch below.
                        if (textJson.getXPos() != null && textJson.getYPos() != null) {
                            textJson.toString();
                            TextSticker textSticker = createTextSticker(textJson);
                            float xPos = textJson.getXPos();
                            float yPos = textJson.getYPos();
                            double angle = textJson.getAngle();
                            stickerIdCounter++;
                            currentJson.getTextJson().get(textStickers.indexOf(textJson)).setId(stickerIdCounter);
                            textStickerView.addTextSticker(textSticker, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, angle);
                        } else {
                            TextSticker textSticker2 = createTextSticker(textJson);
                            Matrix matrix = new Matrix();
                            matrix.setValues(textJson.getValues());
                            // Saved in design units: scaled to the layer as the stickers are.
                            matrix.postScale(textStickerView.factor(), textStickerView.factor());
                            textSticker2.setMatrix(matrix);
                            stickerIdCounter++;
                            currentJson.getTextJson().get(textStickers.indexOf(textJson)).setId(stickerIdCounter);
                            textStickerView.addSticker(textSticker2, stickerIdCounter);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            showTooltip(getString(R.string.err_process_img));
        }

        shakeStickers();
        currentJson.toString();
        // The list receives currentJson itself, so in-place edits made to currentJson afterwards
        // also show in this entry.
        undoStack.add(currentJson);
        finishStickerLoad();
    }

    @Override
    public final void onTextStickerSelectionChanged() {
        // If a non-text sticker is selected, the panel is left as it is. Only an empty selection
        // clears it.
        StickerView view = textStickerView;
        if (view != null) {
            StickerItem2 currentSticker = view.getCurrentSticker();
            if (currentSticker != null) {
                if (currentSticker instanceof TextSticker) {
                    updateTextPanel(currentSticker.getLabel(), true);
                }
            } else {
                updateTextPanel("", false);
            }
        }
    }

    @Override
    public final void onMoveUp() {
        // A selected frame image view takes the nudge. Stickers are moved only when no image view
        // is selected.
        CustomImageView imageView = this.selectedImageView;
        if (imageView != null) {
            // While the position is locked, the warning shows once until lockMessageShown is
            // reset. Only the sticker branch resets it.
            if (!positionLocked) {
                new Matrix();
                if (!imageView.isLocked) {
                    // The view's dragMatrix is reused and seeded from the current image matrix, so
                    // each call adds to the current position. A y of -1 moves one pixel up in
                    // screen coordinates.
                    Matrix matrix = imageView.tempMatrix;
                    matrix.set(imageView.getImageMatrix());
                    matrix.postTranslate(0.0F, -1.0F);
                    imageView.setImageMatrix(matrix);
                    imageView.invalidate();
                }
            } else if (!lockMessageShown) {
                showMessage("Unlock your position");
                lockMessageShown = true;
            }
        } else if (!positionLocked) {
            // Re-arms the lock warning so the next locked attempt shows it again.
            lockMessageShown = false;
            StickerItem2 sticker = this.selectedSticker;
            // Both the sticker's class and selectedType must agree before text or image
            // stickers are targeted. Anything else falls back to stickerView.
            if (sticker != null && sticker instanceof TextSticker && selectedType == textStickerType) {
                textStickerView.moveUp();
            } else if (sticker != null && sticker instanceof OpacityDrawable && selectedType == imageStickerType) {
                imageStickerView.moveUp();
            } else {
                stickerView.moveUp();
            }
        } else if (!lockMessageShown) {
            showMessage("Unlock your position");
            lockMessageShown = true;
        }
    }

    public final void handleActionClick() {
        // 1 is the watermark, 2 the camera options, 3 posts EditorRunnable 3, and 4 switches to
        // frame mode. Other values do nothing.
        int mode = this.actionMode;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode == 4) {
                        addMode = 3;
                        int size = this.frameSize;
                        // A frameSize of -1 means no frame size is set, so the frame refresh is
                        // skipped.
                        if (size != -1) {
                            refreshFrameStickers(size);
                        }
                        resetBackground();
                        refreshEditorViews();
                    }
                } else if (showSampleButton != null) {
                    new Handler().post(new ViewCaptureTask(this, 3));
                }
            } else {
                ArrayList list = new ArrayList<>();
                list.add("Capture Image");
                list.add("Choose Image");
                AlertDialogFragment dialog = OptionsDialogFactory.createOptionsDialog(list, "Camera Options:");
                dialog.dialogListener = new EditorDialogListener(this, 1);
                // The dialog is shown only while the activity is alive and this fragment is
                // attached.
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    AlertDialogFragment.show(dialog, activity);
                }
            }
        } else if (!SessionManager.getInstance().isPurchasedAdFree()) {
            AlertDialogFragment dialog = DialogFactory.createConfirmDialog("", "Would you like to remove watermark?", "Yes", "No");
            dialog.dialogListener = new FragmentDialogListener(this, 15);
            if (AppUtils.isContextAlive(baseActivity)) {
                AlertDialogFragment.show(dialog, baseActivity);
            }
        } else {
            removeWatermark();
        }
    }

    /**
     * Save of a user who has the ad-free purchase: the watermark is taken off the design and the
     * export options (format, size) are offered.
     */
    public final void removeWatermark() {
        if (watermarkLayout != null) {
            watermarkLayout.setVisibility(View.GONE);
        }
        if (watermarkButton != null) {
            watermarkButton.setVisibility(View.GONE);
        }
        showExportDialog();
    }

    @Override
    public final void applyBoldStyle() {
        contentChanged = true;
        StickerView view = textStickerView;
        if (view != null) {
            StickerItem2 currentSticker = view.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                // A new sticker is built from the edited JSON and swapped in. The current sticker
                // is not restyled in place.
                TextJson json = ((TextSticker) currentSticker).toTextJson(currentSticker.getLabel());
                json.setTextStyle(1);
                TextSticker textSticker = createTextSticker(json);
                textStickerView.replaceSticker(textSticker);
            }
        }
    }

    @Override
    public final void onSliderStart(int i) {}

    @Override
    public final void onColorSelected(int color) {
        // Stored globally before branching, so both the frame path and the sticker path record the
        // choice.
        AppLogger.color = color;
        CustomImageView imageView = this.selectedImageView;
        if (imageView != null) {
            imageView.setStickerColorChange(true);
            this.selectedImageView.setColor(color);
            StickerView.applyStickerColor(color, this.selectedImageView);
            frameStickerView.postInvalidate();
            // ImageView applies the image matrix only in MATRIX scale type. Without this, the
            // dragMatrix position would be lost.
            this.selectedImageView.setScaleType(ImageView.ScaleType.MATRIX);
            // Code 15 records the color change as a frame-sticker undo entry.
            recordFrameStickerChange(15, this.selectedImageView);
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                AlignOptionsFragment alignOptionsFragment = (AlignOptionsFragment) supportFragmentManager.findFragmentByTag(AlignOptionsFragment.class.getName());
                if (alignOptionsFragment != null) {
                    // Refreshes the color picker found by tag and the one shown in the pager. Any
                    // failure is only logged.
                    try {
                        if (AppUtils.isContextAlive(alignOptionsFragment.getActivity())) {
                            FragmentManager supportFragmentManager2 = alignOptionsFragment.getActivity()
                                    .getSupportFragmentManager();
                            StickerPagerAdapter pagerAdapter = alignOptionsFragment.pagerAdapter;
                            Fragment currentFragment;
                            if (pagerAdapter != null) {
                                currentFragment = pagerAdapter.currentFragment;
                            } else {
                                currentFragment = null;
                            }
                            ColorPickerFragment colorPickerFragment = (ColorPickerFragment) supportFragmentManager2.findFragmentByTag(ColorPickerFragment.class.getName());
                            if (colorPickerFragment != null) {
                                colorPickerFragment.refreshSelection();
                            }
                            if (alignOptionsFragment.pagerAdapter != null && currentFragment != null && currentFragment instanceof ColorPickerFragment) {
                                ((ColorPickerFragment) currentFragment).refreshSelection();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            contentChanged = true;
            StickerView view = stickerView;
            if (view != null) {
                StickerItem2 currentSticker = view.getCurrentSticker();
                if (currentSticker != null && currentSticker instanceof OpacityDrawable) {
                    ((OpacityDrawable) currentSticker).colorChange = true;
                    ((OpacityDrawable) currentSticker).color = color;
                    stickerView.setStickerColor(color, currentSticker);
                    stickerView.postInvalidate();
                    // Undo code 7 is the image-sticker color change.
                    applyUndoRedo(7, currentSticker);
                }
            }
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                StickerFragment imageOptionsFragment = (StickerFragment) supportFragmentManager.findFragmentByTag(StickerFragment.class.getName());
                if (imageOptionsFragment != null) {
                    imageOptionsFragment.applyStickerSettings(null);
                }
            }
        }
    }

    /** Opens (true) or closes (false) the layer panel; isHistoryEnabled follows when the slide ends. */
    public final void setHistoryEnabled(boolean open) {
        animatePanel(open);
    }

    public final void animatePanel(boolean z) {
        try {
            // The sticker list is refreshed before the slide starts.
            refreshStickerList();
            // Set before the 700 ms animation runs, so it holds the target state during the slide.
            // Listener variant 0 follows the show and 1 the hide.
            panelVisible = z;
            if (z) {
                YoYo.with(Techniques.SlideInLeft).duration(700L).repeat(0).withListener(new PanelAnimationListener(this, 0)).playOn(layersLayout);
            } else {
                YoYo.with(Techniques.SlideOutLeft).duration(700L).repeat(0).withListener(new PanelAnimationListener(this, 1)).playOn(layersLayout);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMoveDown() {
        // Mirror of onMoveUp, moving one pixel down (+1 on y) with the same lock and routing
        // rules.
        CustomImageView imageView = this.selectedImageView;
        if (imageView != null) {
            if (!positionLocked) {
                if (!imageView.isLocked) {
                    Matrix matrix = imageView.tempMatrix;
                    matrix.set(imageView.getImageMatrix());
                    matrix.postTranslate(0.0F, 1.0F);
                    imageView.setImageMatrix(matrix);
                    imageView.invalidate();
                }
            } else if (!lockMessageShown) {
                showMessage("Unlock your position");
                lockMessageShown = true;
            }
        } else if (!positionLocked) {
            lockMessageShown = false;
            StickerItem2 sticker = this.selectedSticker;
            if (sticker != null && sticker instanceof TextSticker && selectedType == textStickerType) {
                textStickerView.moveDown();
            } else if (sticker != null && sticker instanceof OpacityDrawable && selectedType == imageStickerType) {
                imageStickerView.moveDown();
            } else {
                stickerView.moveDown();
            }
        } else if (!lockMessageShown) {
            showMessage("Unlock your position");
            lockMessageShown = true;
        }
    }

    // Records a change of a frame image sticker as a new undo entry
    public final void recordFrameStickerChange(int i, CustomImageView view) {
        // A dead activity or no current state records nothing and schedules no refresh.
        try {
            if (jsonListObj == null || !AppUtils.isContextAlive(this.activity)) {
                return;
            }
            // Any new change discards redo history. This happens even if the cloning below then
            // returns null.
            redoList.clear();
            // Edits go to the object returned by cloneJsonListObj, not to jsonListObj. A null
            // result records nothing.
            JsonListObj obj = cloneJsonList(jsonListObj);
            if (obj == null) {
                return;
            }
            // The status values follow the builders. 1 goes with buildNewFrameJson (code 18), 3
            // with buildRemovedFrameJson (code 16), and 2 with the update builders (codes 15, 17,
            // 19).
            switch (i) {
                case 15:
                    if (obj.getFrameImageStickerJson() != null) {
                        for (FrameImageStickerJson json : obj.getFrameImageStickerJson()) {
                            // Only the first entry whose id equals view.getImgId() is used.
                            // Entries with a null id are skipped. With no match, no changed JSON
                            // is set, but the snapshot is still pushed below.
                            if (json != null && json.getId() != null && json.getId().intValue() == view.getImgId()) {
                                FrameImageStickerJson changed = frameStickerView.buildFrameJson(view);
                                changed.setStatus(2);
                                changed.toString();
                                obj.setChangedFrameStickerJson(changed);
                                applyStickerStyles(null, null, changed, false);
                                applyChange(15, obj);
                                break;
                            }
                        }
                    }
                    // Clears the other changed-* fields so this entry describes only the frame
                    // change.
                    obj.setChangedStickerJson(null);
                    obj.setChangedImageStickerJson(null);
                    obj.setChangedTextJson(null);
                    obj.setChangedBackgroundJson(null);
                    obj.setChangedLayerJson(null);
                    break;
                case 16:
                    if (obj.getFrameImageStickerJson() != null) {
                        for (FrameImageStickerJson json : obj.getFrameImageStickerJson()) {
                            if (json != null && json.getId() != null && json.getId().intValue() == view.getImgId()) {
                                FrameImageStickerJson changed = frameStickerView.buildFrameJson(view);
                                changed.setStatus(3);
                                changed.toString();
                                obj.setChangedFrameStickerJson(changed);
                                applyStickerStyles(null, null, changed, false);
                                applyChange(16, obj);
                                break;
                            }
                        }
                    }
                    obj.setChangedImageStickerJson(null);
                    obj.setChangedStickerJson(null);
                    obj.setChangedTextJson(null);
                    obj.setChangedBackgroundJson(null);
                    obj.setChangedLayerJson(null);
                    break;
                case 17:
                    if (obj.getFrameImageStickerJson() != null) {
                        for (FrameImageStickerJson json : obj.getFrameImageStickerJson()) {
                            if (json != null && json.getId() != null && json.getId().intValue() == view.getImgId()) {
                                FrameImageStickerJson changed = frameStickerView.buildFrameJson(view);
                                changed.setStatus(2);
                                changed.toString();
                                obj.setChangedFrameStickerJson(changed);
                                applyStickerStyles(null, null, changed, false);
                                applyChange(17, obj);
                                break;
                            }
                        }
                    }
                    obj.setChangedImageStickerJson(null);
                    obj.setChangedStickerJson(null);
                    obj.setChangedTextJson(null);
                    obj.setChangedBackgroundJson(null);
                    obj.setChangedLayerJson(null);
                    break;
                case 18:
                    if (obj.getFrameImageStickerJson() != null) {
                        // A new frame sticker has no existing entry to match, so no id lookup is
                        // done. The list only has to be non-null.
                        FrameImageStickerJson json = StickerView.buildNewFrameJson(view);
                        json.setStatus(1);
                        json.toString();
                        obj.setChangedFrameStickerJson(json);
                        applyStickerStyles(null, null, json, false);
                        applyChange(18, obj);
                    }
                    obj.setChangedImageStickerJson(null);
                    obj.setChangedStickerJson(null);
                    obj.setChangedTextJson(null);
                    obj.setChangedBackgroundJson(null);
                    obj.setChangedLayerJson(null);
                    break;
                case 19:
                    if (obj.getFrameImageStickerJson() != null) {
                        for (FrameImageStickerJson json : obj.getFrameImageStickerJson()) {
                            if (json != null && json.getId() != null && json.getId().intValue() == view.getImgId()) {
                                FrameImageStickerJson changed = frameStickerView.buildFrameJson(view);
                                changed.setStatus(2);
                                changed.toString();
                                obj.setChangedFrameStickerJson(changed);
                                applyStickerStyles(null, null, changed, false);
                                applyChange(15, obj);
                                break;
                            }
                        }
                    }
                    obj.setChangedStickerJson(null);
                    obj.setChangedImageStickerJson(null);
                    obj.setChangedTextJson(null);
                    obj.setChangedBackgroundJson(null);
                    obj.setChangedLayerJson(null);
                    break;
                default:
                    break;
            }
            // Pushed for every code, including unknown ones. An exception earlier in the block
            // skips the push and the UI refresh.
            undoList.add(obj);
            undoList.size();
            undoList.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        // Posted through runOnUiThread so callers on any thread can record changes. Runs only
        // while the activity is alive and the fragment is attached, and failures are ignored.
        try {
            if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                this.activity.runOnUiThread(new ViewCaptureTask(this, 2));
            }
        } catch (Throwable e) {}
    }

    @Override
    public final void onTextInput(String s) {
        // A null or empty string is ignored on both paths.
        if (this.selectedImageView != null) {
            if (s != null && s.length() > 0) {
                CustomImageView imageView = this.selectedImageView;
                // With a frame image view selected, the string is loaded into that view
                // immediately.
                imageLoader.loadScaledBitmap(s, new FrameImageLoadCallback(this, imageView, s, 1), new ResourceCleaner(18), getExifDimension(s, false), getExifDimension(s, true), Priority.IMMEDIATE);
                imageStickerView.getChildCount();
            }
        } else {
            contentChanged = true;
            if (s != null && s.length() > 0) {
                // imageSourceBackup picks the target. 0 replaces the mask on imageStickerView, 1
                // replaces the mask on stickerView, and 2 loads it as the sticker image. Other
                // values change only currentPage and contentChanged.
                currentPage = 6;
                int source = imageSourceBackup;
                if (source != 0) {
                    if (source != 1) {
                        if (source == 2) {
                            contentChanged = true;
                            loadStickerImage(s, stickerView);
                        }
                    } else {
                        replaceStickerMaskFromUrl(s, stickerView);
                    }
                } else {
                    replaceStickerMaskFromUrl(s, imageStickerView);
                }
            }
        }
    }

    @Override
    public final void onEditorEvent(int i, String s, boolean z) {}

    @Override
    public final void onPatternChanged(int type, int progress, int patternId) {
        // The background panel's slider (0..100) sets how strongly the background image shows;
        // type 0 is the only kind it sends.
        contentChanged = true;
        AppSettings.patternId = patternId;
        if (backgroundImageView2 != null) {
            backgroundImageView2.setImageAlpha(Math.round(progress * 255 / 100f));
        }
    }

    // Records a snapshot of the design with the changed item for undo
    public final void applyUndoRedo(int editType, final StickerItem2 stickerItem) {
        try {
            // Without a current design or a live activity, nothing is recorded and the redo stack
            // is left as it was.
            if (currentJson == null || !AppUtils.isContextAlive(activity)) {
                return;
            }
            // The redo history is dropped before cloning. Any recorded edit ends redo, even one
            // where the clone comes back null and nothing is pushed.
            redoStack2.clear();
            // The setChanged* calls in this method go to the value returned by cloneJsonListObj,
            // not to currentJson.
            JsonListObj jsonListObjClone = cloneJsonList(currentJson);
            if (jsonListObjClone == null) {
                return;
            }
            StickerJson currentStickerSnapshot;
            ImageStickerJson currentImageSnapshot;
            TextJson currentTextSnapshot;
            Iterator<ImageStickerJson> it;
            switch (editType) {
                case 0:
                    // Codes 0 to 3 touch image stickers, 4 to 7 stickerView stickers, 8 to 11
                    // text, 12 background and 14 layer order. Status 1 snapshots (codes 0, 4, 8)
                    // need only a non-null list, not an entry with a matching id. Statuses 2 and 3
                    // are set only after a match.
                    if (jsonListObjClone.getImageStickerJson() != null) {
                        currentImageSnapshot = imageStickerView.buildImageStickerJson(stickerItem);
                        currentImageSnapshot.setStatus(1);
                        currentImageSnapshot.toString();
                        jsonListObjClone.setChangedImageStickerJson(currentImageSnapshot);
                        applyChange(0, jsonListObjClone);
                    }
                    // The other changed* fields are nulled only after applyChange has run, so
                    // applyChange sees whatever they held in the clone. The pushed snapshot keeps
                    // just the one changed part.
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 1:
                    if (jsonListObjClone.getImageStickerJson() != null) {
                        it = jsonListObjClone.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            currentImageSnapshot = it.next();
                            // Only the first entry whose id equals the item's stickerId is used.
                            // With no match, applyChange is skipped but the clone is still pushed.
                            // A null stickerItem throws here and nothing is pushed.
                            if (currentImageSnapshot != null && currentImageSnapshot.getId() != null && currentImageSnapshot.getId() == stickerItem.id) {
                                currentImageSnapshot = imageStickerView.buildImageStickerJson(stickerItem);
                                currentImageSnapshot.setStatus(2);
                                currentImageSnapshot.toString();
                                jsonListObjClone.setChangedImageStickerJson(currentImageSnapshot);
                                applyChange(1, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 2:
                    if (jsonListObjClone.getImageStickerJson() != null) {
                        it = jsonListObjClone.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            currentImageSnapshot = it.next();
                            if (currentImageSnapshot != null && currentImageSnapshot.getId() != null && currentImageSnapshot.getId() == stickerItem.id) {
                                currentImageSnapshot = imageStickerView.buildImageStickerJson(stickerItem);
                                currentImageSnapshot.setStatus(3);
                                currentImageSnapshot.toString();
                                jsonListObjClone.setChangedImageStickerJson(currentImageSnapshot);
                                applyChange(2, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 3:
                    if (jsonListObjClone.getImageStickerJson() != null) {
                        it = jsonListObjClone.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            currentImageSnapshot = it.next();
                            if (currentImageSnapshot != null && currentImageSnapshot.getId() != null && currentImageSnapshot.getId() == stickerItem.id) {
                                currentImageSnapshot = imageStickerView.buildImageStickerJson(stickerItem);
                                currentImageSnapshot.setStatus(2);
                                currentImageSnapshot.toString();
                                jsonListObjClone.setChangedImageStickerJson(currentImageSnapshot);
                                applyChange(3, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 4:
                    if (jsonListObjClone.getStickerJson() != null) {
                        currentStickerSnapshot = stickerView.buildStickerJson(stickerItem);
                        currentStickerSnapshot.setStatus(1);
                        currentStickerSnapshot.toString();
                        jsonListObjClone.setChangedStickerJson(currentStickerSnapshot);
                        applyStickerStyles(null, currentStickerSnapshot, null, false);
                        applyChange(4, jsonListObjClone);
                    }
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 5:
                    if (jsonListObjClone.getStickerJson() != null) {
                        for (StickerJson stickerJson : jsonListObjClone.getStickerJson()) {
                            if (stickerJson != null && stickerJson.getId() != null && stickerJson.getId() == stickerItem.id) {
                                currentStickerSnapshot = stickerView.buildStickerJson(stickerItem);
                                currentStickerSnapshot.setStatus(2);
                                currentStickerSnapshot.toString();
                                jsonListObjClone.setChangedStickerJson(currentStickerSnapshot);
                                applyStickerStyles(null, currentStickerSnapshot, null, false);
                                applyChange(5, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 6:
                    if (jsonListObjClone.getStickerJson() != null) {
                        for (StickerJson stickerJson : jsonListObjClone.getStickerJson()) {
                            if (stickerJson != null && stickerJson.getId() != null && stickerJson.getId() == stickerItem.id) {
                                currentStickerSnapshot = stickerView.buildStickerJson(stickerItem);
                                currentStickerSnapshot.setStatus(3);
                                currentStickerSnapshot.toString();
                                jsonListObjClone.setChangedStickerJson(currentStickerSnapshot);
                                applyStickerStyles(null, currentStickerSnapshot, null, false);
                                applyChange(6, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 7:
                    if (jsonListObjClone.getStickerJson() != null) {
                        for (StickerJson stickerJson : jsonListObjClone.getStickerJson()) {
                            if (stickerJson != null && stickerJson.getId() != null && stickerJson.getId() == stickerItem.id) {
                                currentStickerSnapshot = stickerView.buildStickerJson(stickerItem);
                                currentStickerSnapshot.setStatus(2);
                                currentStickerSnapshot.toString();
                                jsonListObjClone.setChangedStickerJson(currentStickerSnapshot);
                                applyStickerStyles(null, currentStickerSnapshot, null, false);
                                applyChange(7, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 8:
                    if (jsonListObjClone.getTextJson() != null) {
                        // Cases 8 to 11 cast stickerItem to TextSticker. Any other item throws
                        // ClassCastException, which the outer catch swallows, so no snapshot is
                        // pushed for it.
                        currentTextSnapshot = ((TextSticker) stickerItem).toTextJson();
                        // The history keeps the matrix in design units, as the saved design does.
                        textStickerView.getDesignValues(stickerItem, currentTextSnapshot.getValues());
                        currentTextSnapshot.setStatus(1);
                        currentTextSnapshot.toString();
                        jsonListObjClone.setChangedTextJson(currentTextSnapshot);
                        applyStickerStyles(currentTextSnapshot, null, null, false);
                        applyChange(8, jsonListObjClone);
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 9:
                    if (jsonListObjClone.getTextJson() != null) {
                        for (TextJson textJson : jsonListObjClone.getTextJson()) {
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) stickerItem).id) {
                                currentTextSnapshot = ((TextSticker) stickerItem).toTextJson();
                                textStickerView.getDesignValues(stickerItem, currentTextSnapshot.getValues());
                                currentTextSnapshot.setStatus(2);
                                currentTextSnapshot.toString();
                                jsonListObjClone.setChangedTextJson(currentTextSnapshot);
                                applyStickerStyles(currentTextSnapshot, null, null, false);
                                applyChange(9, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 10:
                    if (jsonListObjClone.getTextJson() != null) {
                        for (TextJson textJson : jsonListObjClone.getTextJson()) {
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) stickerItem).id) {
                                currentTextSnapshot = ((TextSticker) stickerItem).toTextJson();
                                textStickerView.getDesignValues(stickerItem, currentTextSnapshot.getValues());
                                currentTextSnapshot.setStatus(3);
                                currentTextSnapshot.toString();
                                jsonListObjClone.setChangedTextJson(currentTextSnapshot);
                                applyStickerStyles(currentTextSnapshot, null, null, false);
                                applyChange(10, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 11:
                    if (jsonListObjClone.getTextJson() != null) {
                        for (TextJson textJson : jsonListObjClone.getTextJson()) {
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) stickerItem).id) {
                                currentTextSnapshot = ((TextSticker) stickerItem).toTextJson();
                                textStickerView.getDesignValues(stickerItem, currentTextSnapshot.getValues());
                                currentTextSnapshot.setStatus(2);
                                currentTextSnapshot.toString();
                                jsonListObjClone.setChangedTextJson(currentTextSnapshot);
                                applyStickerStyles(currentTextSnapshot, null, null, false);
                                applyChange(11, jsonListObjClone);
                                break;
                            }
                        }
                    }
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 12:
                    // The name backgroundJson still means the field here, because the local of the
                    // same name is declared only on the next line. The snapshot gets a new object
                    // holding the field's current image and colour. A null field throws, and the
                    // outer catch then skips the undo push.
                    String str = backgroundJson.getBackgroundImage();
                    String str2 = backgroundJson.getBackgroundColor();
                    BackgroundJson backgroundJson = new BackgroundJson();
                    // It holds the field's texture, size step and gradient as well.
                    backgroundJson.setAllValues(this.backgroundJson);
                    backgroundJson.setBackgroundColor(str2);
                    backgroundJson.setBackgroundImage(str);
                    backgroundJson.toString();
                    jsonListObjClone.setChangedBackgroundJson(backgroundJson);
                    applyChange(12, jsonListObjClone);
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedLayerJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                case 14:
                    // As in the background case, layerJson reads the field until the local below
                    // shadows it. The snapshot is a new LayerJson built from the field's current
                    // from, to and list values.
                    Integer num = layerJson.getFromPosition();
                    Integer num2 = layerJson.getToPosition();
                    ArrayList<LayerJson> list = layerJson.getLayerPositionList();
                    LayerJson layerJson = new LayerJson();
                    layerJson.setFromPosition(num);
                    layerJson.setToPosition(num2);
                    layerJson.setLayerPositionList(list);
                    layerJson.toString();
                    jsonListObjClone.setChangedLayerJson(layerJson);
                    applyChange(14, jsonListObjClone);
                    jsonListObjClone.setChangedStickerJson(null);
                    jsonListObjClone.setChangedTextJson(null);
                    jsonListObjClone.setChangedImageStickerJson(null);
                    jsonListObjClone.setChangedBackgroundJson(null);
                    jsonListObjClone.setChangedFrameStickerJson(null);
                    break;
                default:
                    break;
            }
            // The clone is pushed for every code that gets here. Codes not listed in the switch
            // (13, anything above 14, negatives) push it without setting or clearing any changed*
            // field.
            undoStack.add(jsonListObjClone);
            undoStack.size();
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        // This is a separate try. The capture task is posted to the UI thread only while the
        // activity is alive and the fragment is added, and any error here is dropped silently.
        try {
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                activity.runOnUiThread(new ViewCaptureTask(this, 1));
            }
        } catch (Throwable th2) {
        }
    }

    /** A gradient picked in the background panel. */
    @Override
    public final void onDataChanged(GradientColor gradientColor) {
        applyBackgroundPattern(null, null, gradientColor);
    }

    /**
     * stickerList is rebuilt from stickerView only, in the reverse of its getAllSticker order. The
     * adapter and the layer button are refreshed even when stickerList is null.
     */
    public final void refreshStickerList() {
        ArrayList arrayList = stickerList;
        if (arrayList != null) {
            arrayList.clear();
            stickerList.addAll(stickerView.getAllSticker());
            Collections.reverse(stickerList);
            stickerList.size();
        }
        // layerAdapter is the Layers panel's adapter, set in onViewCreated.
        RecyclerView.Adapter adapter = layerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateLayerButton();
    }

    public final void onBackPressed() {
        boolean z = isHistoryEnabled;
        if (z) {
            // z is true here, so this calls animatePanel(false), since true ^ true is false.
            animatePanel(true ^ z);
        } else {
            boolean handled = false;
            try {
                // This is cleared on every back press that reaches here, whether or not a fragment
                // is then popped.
                FontListFragment.selectedFontName = "";
                FragmentManager fragmentManager = getFragmentManager();
                // A popped back-stack entry consumes the press and sets currentPage to -1, and the
                // dialogs below are not shown.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                    currentPage = -1;
                    handled = true;
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable th) {
                // An exception leaves handled false, so the press falls through to the exit
                // dialogs.
                th.printStackTrace();
            }
            if (handled) {
                return;
            }
            // Both branches end the same way: fromMyDesign alone chooses between
            // showStopEditingDialog and showSaveDraftDialog.
            if (!inPreviewMode && (designJson == null || designJson.getPreviewOriginal())) {
                if (fromMyDesign) {
                    showStopEditingDialog();
                } else {
                    showSaveDraftDialog();
                }
            } else if (fromMyDesign) {
                showStopEditingDialog();
            } else {
                showSaveDraftDialog();
            }
        }
    }

    @Override
    public final void onTabChanged(int i) {
    }

    /**
     * isRefreshing and resetPreview take effect even when the activity is gone and no picker
     * opens.
     */
    public final void showProgressDialog2() {
        isRefreshing = true;
        resetPreview();
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            ImagePicker imagePicker = new ImagePicker(activity, 1);
            // The picker is kept in backgroundHolder, reports through dialogListener, and has crop
            // and camera enabled.
            backgroundHolder = imagePicker;
            imagePicker.callback = dialogListener;
            imagePicker.cropEnabled = true;
            imagePicker.cameraEnabled = true;
            imagePicker.pickImage();
        }
    }

    @Override
    public final void scaleSelectedDown() {
        // With an image view selected, the image is shrunk. Otherwise the selected sticker's view
        // is reset. While locked, neither happens and the tooltip is shown once.
        CustomImageView customImageView = selectedImageView;
        if (customImageView != null) {
            if (!locked) {
                customImageView.prepareTransform();
                // No scaling happens while the view reports it is moving.
                if (!customImageView.moving) {
                    // drawMatrix is reloaded from the view's current matrix so the scale composes
                    // with the existing transform. Each call scales by 0.99 about centerPoint: 200
                    // px becomes 198, and ten calls give about 181 (0.99^10 is about 0.904).
                    Matrix matrix = customImageView.tempMatrix;
                    matrix.set(customImageView.getImageMatrix());
                    PointF pointF = customImageView.midPoint;
                    matrix.postScale(0.99F, 0.99F, pointF.x, pointF.y);
                    customImageView.setImageMatrix(matrix);
                    customImageView.invalidate();
                }
            } else if (!positionLocked) {
                showTooltip("Unlock your position");
                positionLocked = true;
            }
        } else if (!locked) {
            positionLocked = false;
            StickerItem2 currentSticker = selectedSticker;
            // A TextSticker with textStickerType goes to textStickerView, and an OpacityDrawable
            // with imageStickerType goes to imageStickerView. Anything else, including no
            // selection, goes to stickerView.
            if (currentSticker != null && (currentSticker instanceof TextSticker) && selectedType == textStickerType) {
                textStickerView.resetTransform();
            } else if (currentSticker == null || !(currentSticker instanceof OpacityDrawable) || selectedType != imageStickerType) {
                stickerView.resetTransform();
            } else {
                imageStickerView.resetTransform();
            }
        } else if (!positionLocked) {
            showTooltip("Unlock your position");
            positionLocked = true;
        }
    }

    /**
     * This does nothing unless both designJson and currentJson are set. str becomes the sample
     * image of the new template and of currentJson too. A sticker drawable that is not a
     * BitmapDrawable throws ClassCastException out of this method, since nothing here catches it.
     */
    public final void saveTemplate(String str) {
        if (designJson != null && currentJson != null) {
            JsonListObj jsonListObj = new JsonListObj();
            FrameJson frameJson = new FrameJson();
            BackgroundJson backgroundJson = new BackgroundJson();
            ArrayList<ImageStickerJson> arrayList = new ArrayList<>();
            ArrayList<StickerJson> arrayList2 = new ArrayList<>();
            ArrayList<TextJson> arrayList3 = new ArrayList<>();
            if (currentJson != null) {
                currentJson.setSampleImg(str);
            }
            jsonListObj.setSampleImg(str);
            // Every saved template gets these fixed values: previewOriginal true, offline and free
            // set to 1, jsonId 0, and width and height copied from designJson.
            jsonListObj.setPreviewOriginall(Boolean.TRUE);
            jsonListObj.setVideo(false);
            jsonListObj.setIsFeatured(designJson.getIsFeatured());
            jsonListObj.setIsOffline(1);
            jsonListObj.setIsFree(1);
            jsonListObj.setShowLastEditDialog(false);
            jsonListObj.setJsonId(0);
            jsonListObj.setWidth((designJson.getWidth()));
            jsonListObj.setHeight((designJson.getHeight()));
            frameJson.setFrameImage(currentText2);
            // The background's texture or gradient is kept with the design.
            if (currentJson.getBackgroundJson() != null) {
                backgroundJson.setAllValues(currentJson.getBackgroundJson());
            }
            backgroundJson.setBackgroundImage(backgroundImagePath);
            // The colour falls back to "" when the current design has no background or no colour.
            backgroundJson.setBackgroundColor((currentJson.getBackgroundJson() == null || currentJson.getBackgroundJson().getBackgroundColor() == null) ? "" : currentJson.getBackgroundJson().getBackgroundColor());
            if (imageStickerView != null) {
                // The loop runs over a copy of the sticker list. Each bitmap is written as a PNG
                // under saveTemplatesFolder, under a name of its own, and the
                // JSON keeps that file's URI.
                ArrayList arrayList4 = new ArrayList(imageStickerView.getAllSticker());
                for (int i = 0; i < arrayList4.size(); i++) {
                    if (imageStickerView != null) {
                        ImageStickerJson imageStickerJsonBuildImageStickerJson = imageStickerView.buildImageStickerJson((StickerItem2) arrayList4.get(i));
                        imageStickerJsonBuildImageStickerJson.setImageStickerImage(FileUtils.toFileUriString(FileUtils.saveBitmapAsPng(activity, ((BitmapDrawable) ((StickerItem2) arrayList4.get(i)).getDrawable()).getBitmap(), StoryMakerApplication.saveTemplatesFolder, FileUtils.generateUniqueFileName("sticker"), Bitmap.CompressFormat.PNG)));
                        arrayList.add(imageStickerJsonBuildImageStickerJson);
                    }
                }
            }
            if (stickerView != null) {
                stickerView.getStickerCount();
                ArrayList arrayList5 = new ArrayList(stickerView.getAllSticker());
                for (int i2 = 0; i2 < arrayList5.size(); i2++) {
                    if (stickerView != null) {
                        StickerJson stickerJsonBuildStickerJson2 = stickerView.buildStickerJson((StickerItem2) arrayList5.get(i2));
                        stickerJsonBuildStickerJson2.setStickerImage(FileUtils.toFileUriString(FileUtils.saveBitmapAsPng(activity, ((BitmapDrawable) ((StickerItem2) arrayList5.get(i2)).getDrawable()).getBitmap(), StoryMakerApplication.saveTemplatesFolder, FileUtils.generateUniqueFileName("sticker"), Bitmap.CompressFormat.PNG)));
                        arrayList2.add(stickerJsonBuildStickerJson2);
                        stickerJsonBuildStickerJson2.toString();
                    }
                }
            }
            if (textStickerView != null) {
                textStickerView.getStickerCount();
                // Text stickers are serialised directly with toTextJson, and no file is written
                // for them.
                ArrayList arrayList6 = new ArrayList(textStickerView.getAllSticker());
                for (int i3 = 0; i3 < arrayList6.size(); i3++) {
                    arrayList3.add(((TextSticker) arrayList6.get(i3)).toTextJson());
                    // Its matrix is kept in design units, as the stickers' places are.
                    textStickerView.getDesignValues((TextSticker) arrayList6.get(i3), arrayList3.get(i3).getValues());
                }
            }
            jsonListObj.setFrameJson(frameJson);
            jsonListObj.setBackgroundJson(backgroundJson);
            jsonListObj.setImageStickerJson(arrayList);
            jsonListObj.setStickerJson(arrayList2);
            jsonListObj.setTextJson(arrayList3);
            // Frame image stickers are carried over only when the current design has at least one.
            if (currentJson != null && currentJson.getFrameImageStickerJson() != null && currentJson.getFrameImageStickerJson().size() > 0) {
                jsonListObj.setFrameImageStickerJson(currentJson.getFrameImageStickerJson());
            }
            // The template is persisted only when blendModePanel, editorHelper and the provider's
            // contentUri are all non-null. Otherwise it is built and then dropped.
            AppPrefs appPrefs = blendModePanel;
            if (appPrefs != null) {
                BusinessCardRepository businessCardRepository = editorHelper;
                if (businessCardRepository != null) {
                    Uri contentUri = BusinessCardContentProvider.CONTENT_URI;
                    if (contentUri != null) {
                        // A selectedIndex of -1 means no row exists yet, so the template is
                        // inserted and the returned id is kept. Otherwise the row is updated if it
                        // still exists, or a new one is inserted and its id taken, so later saves
                        // keep updating a single row.
                        if (selectedIndex != -1) {
                            if (appPrefs.hasRecord(contentUri, "id", (long) selectedIndex)) {
                                editorHelper.updateJson(selectedIndex, getGson().toJson(jsonListObj, JsonListObj.class));
                            } else {
                                selectedIndex = Integer.parseInt(editorHelper.insertJson(getGson().toJson(jsonListObj, JsonListObj.class)));
                            }
                        } else {
                            selectedIndex = Integer.parseInt(businessCardRepository.insertJson(getGson().toJson(jsonListObj, JsonListObj.class)));
                        }
                    }
                }
            }
            jsonListObj.toString();
        }
    }

    public final void loadFrameImage(String imagePath, CustomImageView targetView) {
        // A null or empty path requests no load.
        if (imagePath != null && !imagePath.isEmpty()) {
            imageLoader.loadScaledBitmap(imagePath, new FrameImageLoadCallback(this, targetView, imagePath, 0), new ErrorCallback(17),
                    getExifDimension(imagePath, false), getExifDimension(imagePath, true), Priority.IMMEDIATE);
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
        imageLoader.loadBitmap(imageUrl, new ImageLoadedCallback(this, sticker, imageUrl, stickerView, 1), new ErrorCallback(15), Priority.IMMEDIATE);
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
            imageLoader.loadBitmap(maskUrl, new ImageLoadedCallback(this, sticker, maskUrl, stickerView, 2), new ErrorCallback(16), Priority.IMMEDIATE);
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
            imageLoader.loadBitmap(maskUrl, new ImageLoadedCallback(this, maskUrl, sticker, stickerView), new ErrorCallback(14), Priority.IMMEDIATE);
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

        imageLoader.loadBitmap(maskUrl, new StickerReplaceCallback((OpacityDrawable) sticker, maskUrl, stickerView, 1), new ErrorCallback(4), Priority.IMMEDIATE);
        stickerView.getChildCount();
    }

    @Override
    public final void onBackgroundPathSet(String selectedImagePath) {
        contentChanged = true;
        backgroundImagePath = selectedImagePath;
        loadImageIntoView(backgroundImageView2, backgroundImagePath);
        backgroundJson.setBackgroundImage(selectedImagePath);
        applyUndoRedo(12, null);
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
                TextJson textJSON = ts.toTextJson(stickerItem.getLabel());
                textJSON.setTextStyle(2);
                // The style is applied by rebuilding the sticker from its JSON and swapping it in,
                // not by changing it in place.
                TextSticker textSticker = createTextSticker(textJSON);
                textStickerView.replaceSticker(textSticker);
            }
        }
    }

    public final void requestStoragePermissions() {
        if (AppUtils.isContextAlive(activity)) {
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
                    .withErrorListener(new ColorJsonLoader(15)).onSameThread().check();
        }
    }

    @Override
    public final void onBackgroundColorChanged(int color, boolean isValid) {
        contentChanged = true;
        // Image and path are cleared so the colour takes over. The bitmap is removed before the
        // colour is set so it cannot cover it.
        backgroundJson.setBackgroundImage("");
        backgroundImagePath = "";
        // A texture or gradient goes too.
        backgroundJson.setBackgroundTexture(null);
        backgroundJson.setObGradientColor(null);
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
                            frameBorderLayout.setVisibility(View.GONE);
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
                        frameBorderLayout.setVisibility(View.GONE);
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
                sticker.setLineSpacing(spacing);
                // The layout is refreshed before invalidating so the redraw uses the new spacing.
                sticker.resizeText();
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
                        .toTextJson(stickerItem.getLabel());
                textJSON.setTextStyle(3);
                TextSticker textSticker = createTextSticker(textJSON);
                textStickerView.replaceSticker(textSticker);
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
                frameBorderLayout.requestLayout();
                frameBorderLayout.getLayoutParams().width = width;
                frameBorderLayout.getLayoutParams().height = height;
                frameBorderLayout.setX(xPos);
                frameBorderLayout.setY(yPos);
                frameBorderLayout.setRotation(rotation);
                frameBorderLayout.setVisibility(View.VISIBLE);
                frameCloseButton.setOnClickListener(new FrameImageClickListener(this, activeId, img, layAddImage, frameTempJ2, frameImageView));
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
                bundle.putSerializable("logo_sticker", frameStickerView.buildFrameJson(frameImageView));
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
                imageView.prepareTransform();
                if (!imageView.isLocked) {
                    Matrix matrix = imageView.tempMatrix;
                    matrix.set(imageView.getImageMatrix());
                    // The slider gives an absolute angle, so only the difference from the current
                    // angle is applied, around the view centre. With the image at 30° and the
                    // slider at 45°, the image turns by 15°.
                    matrix.postRotate(rotation - imageView.getCurrentAngle(), imageView.midPoint.x, imageView.midPoint.y);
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
                    sampleImage, imagePath, new PlaceholderConfig(7));
        }
    }

    public final void showBottomFragment(BaseFragment fragment) {
        try {
            if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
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
            if (option == 2 && AppUtils.isContextAlive(this.activity) && isAdded()) {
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

                int selectedSize = SessionManager.getInstance().getSelectedSize();
                // The switch is checked only when the saved size and format equal the current
                // ones. Option 2 does not compare quality.
                if (selectedSize == this.blendMode) {
                    this.isBlendEnabled = true;
                    if (SessionManager.getInstance().getSelectedFormat() == this.colorIndex) {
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
        } else if (AppUtils.isContextAlive(this.activity) && isAdded()) {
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
            int selectedSize2 = SessionManager.getInstance().getSelectedSize();
            if (selectedSize2 == this.blendMode) {
                this.isBlendEnabled = true;
                // Option 1 also requires the saved quality, 2 when unset, to equal blendOpacity.
                if (((SharedPreferences) SessionManager.getInstance().preferences).getInt("selected_quality", 2) == this.blendOpacity) {
                    this.isRefreshing = true;
                } else {
                    this.isRefreshing = false;
                }
                if (SessionManager.getInstance().getSelectedFormat() == this.colorIndex) {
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


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity reference comes from hostActivity, not from the context argument.
        activity = hostActivity;
        activity.getAssets();
    }


    /**
     * Local paths are turned into file URIs, while http and https paths are normalised as URLs.
     * Each crop writes to a new file in the app files directory, named by the current time in
     * milliseconds. Any failure is printed and the crop is not started.
     */
    public final void startCrop() {
        resetBusy();
        try {

            Uri uri;
            if (!currentPath.startsWith("https://") && !currentPath.startsWith("http://")) {
                uri = Uri.parse(FileUtils.toFileUriString(currentPath));
            } else {
                uri = Uri.parse(AppUtils.ensureHttpPrefix(currentPath));
            }

            Objects.toString(uri);

            Uri destination = Uri.fromFile(new File(activity.getFilesDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png"));

            if (uri != null && destination != null) {
                // The crop result is limited to at most 1024 pixels on each side.
                UCrop uCrop = UCrop.of(uri, destination).withMaxResultSize(1024, 1024);
                applyCropOptions(uCrop).start(activity);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while cardView is null.
     */
    public final void setSoftwareLayer(boolean enabled) {
        View view = cardView;
        if (view != null) {
            if (enabled) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {

                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    @Override
    public final void resetBusy() {
        this.busy = false;
    }


    /**
     * Shown only while the activity and fragment are usable. The dialog cannot be cancelled and is
     * preselected with AppLogger.selectedValue.
     */
    public final void showSelectionDialog(int i) {
        try {
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                ChoiceDialog choiceDialog = ChoiceDialog.create(activity, ChoiceDialog.defaultType);
                if (choiceDialog != null) {
                    choiceDialog.listener = new DeleteCallback(i, 8, this);
                    choiceDialog.setCancelable(false);
                    choiceDialog.selectedValue = AppLogger.selectedValue;
                    choiceDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Colour chosen in the dialog of showSelectionDialog(option): it becomes the dialog's next
     * preselection and goes to what the open panel edits: text (page 3), background (page 5), else
     * the selected sticker or frame image.
     */
    public final void onCustomColorPicked(int option, int color) {
        AppLogger.selectedValue = color;
        if (currentPage == 3) {
            applyColor(color);
        } else if (currentPage == 5) {
            onBackgroundColorChanged(color, true);
        } else {
            onColorSelected(color);
        }
    }

    @Override
    public final void applyMatrixScale() {
        CustomImageView customImageView = selectedImageView;
        if (customImageView != null) {
            customImageView.setScaleType(ImageView.ScaleType.MATRIX);
            recordFrameStickerChange(15, selectedImageView);
            return;
        }

        contentChanged = true;
        StickerView stickerView3 = stickerView;
        if (stickerView3 != null) {
            StickerItem2 currentSticker = stickerView3.getCurrentSticker();
            if (currentSticker == null || !(currentSticker instanceof OpacityDrawable)) {
                return;
            }
            applyUndoRedo(7, currentSticker);
        }
    }


    /**
     * Shown only while the activity and fragment are usable. Any failure is printed and ignored.
     */
    public final void showStopEditingDialog() {
        try {
            AlertDialogFragment dialog = DialogFactory.createConfirmDialog(getString(R.string.dialog_confirm), getString(R.string.stop_editing_dialog), getString(R.string.yes), getString(R.string.no));
            dialog.dialogListener = new EditorImageListener(this, 0);
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                AlertDialogFragment.showDialog(dialog, activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Offers three choices: save as draft, discard or cancel. It follows the same visibility rule
     * as the stop-editing dialog.
     */
    public final void showSaveDraftDialog() {
        try {
            AlertDialogFragment dialog = DialogFactory.createThreeButtonDialog("Confirm", "Do you want to save template in draft?", "Save as Draft", "Discard", "Cancel");
            dialog.dialogListener = new DraftListener(this, 0);
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                AlertDialogFragment.showDialog(dialog, activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void notLoadedYetGoAhead() {
        prepareSave();
    }

    @Override
    public final void toggleLock() {
        CustomImageView customImageView = this.selectedImageView;
        if (customImageView != null) {
            if (!this.locked) {
                customImageView.setScaleType(ImageView.ScaleType.MATRIX);
                recordFrameStickerChange(15, this.selectedImageView);
            } else if (!this.positionLocked) {
                showTooltip("Unlock your position");
                this.positionLocked = true;
            }
        } else if (!this.locked) {
            this.positionLocked = false;
            StickerItem2 stickerItem2 = this.selectedSticker;
            // The text or image branch needs both the sticker's class and selectedType to match.
            // Anything else goes to the generic stickerView.
            if (stickerItem2 != null && (stickerItem2 instanceof TextSticker) && this.selectedType == this.textStickerType) {
                StickerView stickerView2 = this.textStickerView;
                if (stickerView2 != null) {
                    stickerView2.updateCurrentSticker();
                    applyUndoRedo(11, this.textStickerView.getCurrentSticker());
                }
            } else if (stickerItem2 != null && (stickerItem2 instanceof OpacityDrawable) && this.selectedType == this.imageStickerType) {
                StickerView stickerView3 = this.imageStickerView;
                if (stickerView3 != null) {
                    stickerView3.updateCurrentSticker();
                    applyUndoRedo(3, this.imageStickerView.getCurrentSticker());
                }
            } else {
                StickerView stickerView4 = this.stickerView;
                if (stickerView4 != null) {
                    stickerView4.updateCurrentSticker();
                    applyUndoRedo(7, this.stickerView.getCurrentSticker());
                }
            }
        } else if (!this.positionLocked) {
            showTooltip("Unlock your position");
            this.positionLocked = true;
        }
    }

    @Override
    public final void setUnderlineEnabled(boolean underline) {
        this.contentChanged = true;
        AppLogger.underline = underline;
        StickerView stickerView2 = this.textStickerView;
        if (stickerView2 != null) {
            StickerItem2 currentSticker = stickerView2.getCurrentSticker();
            if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.textPaint.setUnderlineText(underline);
                textSticker.underline = underline;
                // The layout is refreshed before the redraw so that the new paint setting is
                // measured.
                textSticker.resizeText();
                this.textStickerView.postInvalidate();
                applyUndoRedo(11, currentSticker);
            }
        }
    }

    /**
     * Opens a full-screen dialog without a title bar. It passes the text and the update flag under
     * "ip_text" and "is_update", and its result comes back to this fragment.
     */
    public final void showIpTextDialog(String ipText, boolean isUpdate) {
        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                TextInputDialog textInputDialog = new TextInputDialog();
                Bundle bundle = new Bundle();
                bundle.putString("ip_text", ipText);
                bundle.putBoolean("is_update", isUpdate);
                textInputDialog.setArguments(bundle);
                textInputDialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                textInputDialog.listener = this;
                textInputDialog.show(supportFragmentManager, TextInputDialog.class.getName());
            }
        }
    }

    @Override
    public final void setOpacityValue(float opacity) {
        AppLogger.opacity = opacity;

        CustomImageView customImageView = this.selectedImageView;
        if (customImageView != null) {
            customImageView.setOpacity((int) opacity);
        } else {
            this.contentChanged = true;
            StickerView stickerView2 = this.stickerView;
            if (stickerView2 != null) {
                StickerItem2 currentSticker = stickerView2.getCurrentSticker();
                if (currentSticker != null && (currentSticker instanceof OpacityDrawable)) {
                    currentSticker.setOpacity((int) opacity);
                    this.stickerView.postInvalidate();
                }
            }
        }
    }

    /**
     * Hides the frame view for every id in removedIds that has a match in redoStack, then empties
     * removedIds. Each call therefore uses the list once. Ids with no match are skipped.
     */
    public final void hideEmptyFrames() {
        ArrayList arrayList = this.redoStack;
        Objects.toString(arrayList);
        ArrayList arrayList2 = this.removedIds;
        arrayList2.size();
        if (arrayList2 == null || arrayList2.size() <= 0) {
            return;
        }
        for (int i = 0; i < arrayList2.size(); i++) {
            int i2 = 0;
            while (i2 < arrayList.size()) {
                arrayList2.get(i);
                FrameImageStickerJson frameImageStickerJson = (FrameImageStickerJson) arrayList.get(i2);
                if (((Integer) arrayList2.get(i)).equals(frameImageStickerJson.getId())) {

                    // frame children are laid out in id order, starting at id 1
                    ViewGroup viewGroup = frameStickerView;
                    if (viewGroup != null) {
                        // For example, id 3 hides child index 2.
                        viewGroup.getChildAt(frameImageStickerJson.getId() - 1).setVisibility(View.GONE);
                    }
                    // Stops at the first redoStack entry whose id matches.
                    break;
                }
                i2++;
            }

        }
        arrayList2.clear();

    }

    /**
     * A single progress dialog is created on first use and then reused. It cannot be cancelled and
     * is shown again only if it is not already showing.
     */
    public final void showProgress() {
        try {
            if (AppUtils.isContextAlive(activity)) {
                Dialog dialog = this.progressDialog2;
                if (dialog == null) {
                    this.progressDialog2 = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                    this.progressDialog2.setMessage(getString(R.string.please_wait));
                    this.progressDialog2.setProgressStyle(0);
                    this.progressDialog2.setIndeterminate(true);
                    this.progressDialog2.setCancelable(false);
                    this.progressDialog2.setCanceledOnTouchOutside(false);
                    this.progressDialog2.show();
                } else if (!dialog.isShowing()) {
                    this.progressDialog2.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Rebuilds the frame list in currentJson. Frames that have an image are kept first, then
     * frames listed in removedIds are appended from redoStack. For example, frames 1, 2 and 3 with
     * frame 2 empty and removedIds [2] become [1, 3, 2], so the result is not in id order.
     */
    public final void rebuildFrameStickers() {
        JsonListObj jsonListObj = this.currentJson;
        if (jsonListObj != null) {
            ArrayList<FrameImageStickerJson> frameImageStickerJson = jsonListObj.getFrameImageStickerJson();
            ArrayList<FrameImageStickerJson> arrayList = new ArrayList<>();
            if (frameImageStickerJson != null && frameImageStickerJson.size() > 0) {
                for (int i = 0; i < frameImageStickerJson.size(); i++) {
                    if (frameImageStickerJson.get(i) != null && !frameImageStickerJson.get(i).getStickerImage().isEmpty()) {
                        arrayList.add(frameImageStickerJson.get(i));
                    }
                }
            }
            ArrayList arrayList2 = this.removedIds;
            if (arrayList2 != null && arrayList2.size() > 0) {
                ArrayList redoStack2 = this.redoStack;
                // Placeholders are restored only when redoStack holds at least as many entries as
                // the kept list. Otherwise only the frames with images remain.
                if (redoStack2.size() >= arrayList.size()) {
                    for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                        if (i2 < arrayList2.size() && redoStack2 != null && redoStack2.size() > 0) {
                            for (int i3 = 0; i3 < redoStack2.size(); i3++) {
                                FrameImageStickerJson frameImageStickerJson2 = (FrameImageStickerJson) redoStack2.get(i3);
                                if (frameImageStickerJson2 != null && frameImageStickerJson2.getId() != null && (arrayList2.size() > i2) && ((Integer) arrayList2.get(i2)).equals(frameImageStickerJson2.getId())) {
                                    boolean found = false;
                                    if (arrayList.size() > 0) {
                                        for (int i4 = 0; i4 < arrayList.size(); i4++) {
                                            // Skips ids that are already among the kept frames, so
                                            // an id is never added twice.
                                            if ((arrayList.get(i4) != null && arrayList.get(i4).getId() != null && arrayList2.get(i2) != null && arrayList.size() > i4 && arrayList2.size() > i2 && arrayList.get(i4).getId().equals(arrayList2.get(i2)))) {
                                                found = true;
                                            }
                                        }
                                    }
                                    // removed frames come back as empty placeholders
                                    if (!found) {
                                        // This changes the entry stored in redoStack itself,
                                        // because the list returns the object and not a copy.
                                        frameImageStickerJson2.setStickerImage("");
                                        arrayList.add(frameImageStickerJson2);
                                    }
                                    // Only the first redoStack entry with a matching id is used.
                                    break;
                                }
                            }

                        }
                    }
                }
            }
            this.currentJson.setFrameImageStickerJson(arrayList);
        }
    }


    /**
     * Builds and shows the export dialog each time it is called. The views are re-bound to fresh
     * inflated instances, and the click listeners are tagged 0 to 7.
     */
    public final void showExportDialog() {
        if (AppUtils.isContextAlive(activity)) {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_export_screen, null);
            titleText = (TextView) view.findViewById(R.id.typeJpeg);
            hintText = (TextView) view.findViewById(R.id.typePng);
            exportOption3Label = (TextView) view.findViewById(R.id.typeDimOriginal);
            exportOption4Label = (TextView) view.findViewById(R.id.typeDimHD);
            actionLayout = (LinearLayout) view.findViewById(R.id.dimensionType);
            CardView cardView2 = (CardView) view.findViewById(R.id.lay_format);
            if (cardView2 != null) {
                cardView2.setBackgroundColor(0);
            }
            cardContainer = (CardView) view.findViewById(R.id.lay_btn_save);
            exportSwitch = (SwitchCompat) view.findViewById(R.id.setAsDefault);
            titleText2 = (TextView) view.findViewById(R.id.txtv_set_as_default);
            View findViewById = view.findViewById(R.id.btnClose);
            if (this.designJson != null && this.exportOption3Label != null && this.exportOption4Label != null) {
                // HD is double the design size. For example, a 1080 x 1920 design is labelled
                // "Original (1080 X 1920)" and "HD (2160 X 3840)".
                this.exportOption3Label.setText("Original (" + ((int) (this.designJson.getWidth() * 1.0f)) + " X " + ((int) (this.designJson.getHeight() * 1.0f)) + ')');
                TextView textView = this.exportOption4Label;
                StringBuilder sb = new StringBuilder("HD (");
                sb.append((int) (this.designJson.getWidth() * 2.0f));
                sb.append(" X ");
                sb.append((int) (this.designJson.getHeight() * 2.0f));
                sb.append(')');
                textView.setText(sb.toString());

            }
            this.blendMode = SessionManager.getInstance().getSelectedFormat();
            // The saved quality, which defaults to 2, is read only when the stored format is 1.
            // Otherwise blendOpacity keeps its previous value.
            if (this.blendMode == 1) {
                this.blendOpacity = ((SharedPreferences) SessionManager.getInstance().preferences).getInt("selected_quality", 2);
            }
            this.colorIndex = SessionManager.getInstance().getSelectedDimension();
            updateExportOptionsUi(this.blendMode);

            SwitchCompat switchCompat = this.exportSwitch;
            if (switchCompat != null) {
                // The set-as-default switch starts checked every time, whatever was chosen before.
                switchCompat.setChecked(true);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setView(view);
            this.progressDialog = builder.create();
            this.progressDialog.show();
            if (this.progressDialog.getWindow() != null)
                this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.progressDialog.setCanceledOnTouchOutside(false);

            findViewById.setOnClickListener(new DialogClickListener(this, 0));
            titleText.setOnClickListener(new DialogClickListener(this, 1));
            hintText.setOnClickListener(new DialogClickListener(this, 2));
            exportOption3Label.setOnClickListener(new DialogClickListener(this, 3));
            exportOption4Label.setOnClickListener(new DialogClickListener(this, 4));
            cardContainer.setOnClickListener(new DialogClickListener(this, 5));
            if (this.exportSwitch != null) {
                this.exportSwitch.setOnClickListener(new DialogClickListener(this, 6));
            }
            if (this.titleText2 != null) {
                this.titleText2.setOnClickListener(new DialogClickListener(this, 7));
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i != UCrop.REQUEST_CROP) {
            if (i == 111) {
                // On OK, removedIds is rebuilt from scratch so that it lists only the frames whose
                // image is currently empty. Each such frame's empty-image placeholder is shown and
                // its add-image layout is hidden.
                if (i2 == -1) {
                    JsonListObj jsonListObj = this.currentJson;
                    if (jsonListObj != null && jsonListObj.getFrameImageStickerJson() != null) {
                        ArrayList arrayList = this.removedIds;
                        arrayList.clear();

                        for (int i3 = 0; i3 < this.currentJson.getFrameImageStickerJson().size(); i3++) {
                            FrameImageStickerJson frameImageStickerJson = (FrameImageStickerJson) this.currentJson.getFrameImageStickerJson().get(i3);
                            if (frameImageStickerJson.getStickerImage().isEmpty()) {
                                View childAt = this.frameStickerView.getChildAt(frameImageStickerJson.getId() - 1);
                                childAt.setVisibility(View.VISIBLE);
                                FrameLayout layout = childAt.findViewById(R.id.layAddImage);
                                ((RelativeLayout) childAt.findViewById(R.id.layEmptyImage)).setVisibility(View.VISIBLE);
                                layout.setVisibility(View.GONE);
                                arrayList.add(frameImageStickerJson.getId());
                                this.imageWidth = -1;
                                arrayList.toString();

                            }
                        }
                    }
                }
            } else if (i == 123) {
                // Refreshes whatever the result code is.
                refreshAfterResult();
            } else if (i == 125) {
                if (i2 != -1) {
                    // The cancel callback runs only when the result is not OK.
                    onPickCancelled();
                }
            } else if (i == 1422) {
                // The path is converted to a file URI before loading. The 1712 branch below passes
                // img_path as received.
                if (i2 == -1 && intent != null) {
                    String stringExtra = intent.getStringExtra("img_path");
                    if (stringExtra != null && !stringExtra.isEmpty()) {
                        FileUtils.toFileUriString(stringExtra);
                        if (this.selectedImageView != null) {
                            loadFrameImage(FileUtils.toFileUriString(stringExtra), this.selectedImageView);
                        } else {
                            replaceStickerImageFromUrl(FileUtils.toFileUriString(stringExtra), this.stickerView);
                        }
                    }
                }
            } else {
                if (i != 1712) {
                    PickerCallback pickerCallback = this.dialogListener;
                    if (i != 4222) {
                        if (i != 3111) {
                            if (i == 3112 && i2 == -1 && intent != null) {
                                String stringExtra = intent.getStringExtra("img_path");
                                // -2207 means no background color was returned
                                int intExtra = intent.getIntExtra("bg_color", -2207);
                                // A returned image path takes priority over a returned colour.
                                if (stringExtra == null || stringExtra.isEmpty()) {
                                    if (intExtra != -2207) {
                                        onBackgroundColorChanged(intExtra, false);
                                    }
                                } else {
                                    onBackgroundPathSet(stringExtra);
                                }
                            }
                        } else if (i2 == -1 && intent != null) {
                            ImagePicker imagePicker = this.backgroundHolder;
                            // Background picker in mode 1, created lazily under the same rule.
                            if (imagePicker == null && AppUtils.isContextAlive(activity) && isAdded()) {
                                this.backgroundHolder = new ImagePicker(activity, 1);
                                this.backgroundHolder.callback = pickerCallback;
                            }
                            ImagePicker imagePicker3 = this.backgroundHolder;
                            if (imagePicker3 != null) {
                                imagePicker3.submit(intent);
                            }
                        } else {
                            // Any non-OK result for this request clears pending state.
                            resetBusy();
                        }
                    } else {
                        try {
                            if (i2 == -1 && intent != null) {
                                ImagePicker imagePicker2 = this.bottomLayerAdapter;
                                // The picker is created lazily, only while the activity and
                                // fragment are usable. If that fails, the result is dropped. Mode
                                // 0 also carries currentPath.
                                if (imagePicker2 == null && AppUtils.isContextAlive(activity) && isAdded()) {
                                    this.bottomLayerAdapter = new ImagePicker(activity, 0);
                                    this.bottomLayerAdapter.callback = pickerCallback;
                                    this.bottomLayerAdapter.filePath = currentPath;
                                }
                                ImagePicker imagePicker4 = this.bottomLayerAdapter;
                                if (imagePicker4 != null) {
                                    imagePicker4.submit(intent);
                                }
                            } else if (i2 != 0) {
                                String str = currentPath;
                                if (str == null || str.length() <= 0) {
                                    showTooltip(getString(R.string.err_failed_to_pick_img));
                                } else {
                                    onImageSelected(currentPath);
                                }
                            }
                        } catch (Throwable th4) {
                            th4.printStackTrace();
                        }
                    }
                } else if (i2 == -1 && intent != null) {
                    String stringExtra = intent.getStringExtra("img_path");
                    if (stringExtra != null && !stringExtra.isEmpty()) {
                        CustomImageView customImageView = this.selectedImageView;
                        if (customImageView != null) {
                            loadFrameImage(stringExtra, customImageView);
                        } else {
                            contentChanged = true;
                            if (stringExtra.length() > 0) {
                                applyImageToActiveTab(stringExtra);
                            }
                        }
                    }
                }
            }
        } else if (i2 == -1) {
            // addMode chooses where the cropped file goes. 1 adds a new image sticker to
            // stickerView, 2 sends it to the active tab, and 3 goes to loadStickerImages. Any
            // other value fills the selected frame slot or, if none is selected, the current
            // sticker.
            Uri output = UCrop.getOutput(intent);
            Objects.toString(output);
            if (output != null) {
                try {

                    if (output.toString().length() > 0) {
                        int i4 = this.addMode;

                        if (i4 != 1) {
                            if (i4 != 2) {
                                if (i4 != 3) {
                                    if (this.selectedImageView != null) {
                                        loadFrameImage(FileUtils.toFileUriString(output.toString()), this.selectedImageView);
                                    } else {
                                        applyStickerImageFromUrl(FileUtils.toFileUriString(output.toString()), this.stickerView);
                                    }
                                } else {
                                    loadStickerImages(FileUtils.toFileUriString(output.toString()));
                                }
                            } else {
                                applyImageToActiveTab(FileUtils.toFileUriString(output.toString()));
                            }
                        } else {
                            FileUtils.toFileUriString(output.toString());
                            loadStickerImage(FileUtils.toFileUriString(output.toString()), this.stickerView);
                        }
                    }
                } catch (Throwable th6) {
                    th6.printStackTrace();
                }
            }
        } else if (i2 == 96) {
            try {
                Throwable error = UCrop.getError(intent);
                if (error != null && error.getMessage() != null) {
                    error.getMessage();
                }
            } catch (Throwable th7) {
                th7.printStackTrace();
            }
        }
    }

    @Override
    public final void onAdClosed() {
        prepareSave();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // These helpers are built from the activity field, which must already be set when onCreate
        // runs.
        fileHelper = new CacheDirectory(activity);
        imageLoader = new ImageLoaderHelper(activity);
        editorHelper = new BusinessCardRepository(activity);
        blendModePanel = new AppPrefs(activity);
        activity.getApplicationContext().getAssets();
        getLoadingHelper();
        getGson();
        copyImagesPath = fileHelper.getRootPath() + "/copy_images";
        getGson();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, so only an explicit -1 skips the
            // repository lookup.
            selectedIndex = arguments.getInt("re_edit_id");
            JsonListObj jsonObj;
            if (editorHelper != null) {
                if (selectedIndex != -1) {
                    // A stored design found by id wins over the serialized one; the serialized
                    // "json_obj" is the fallback when the lookup returns null.
                    jsonObj = editorHelper.findById(selectedIndex);
                    if (jsonObj == null) {
                        jsonObj = (JsonListObj) arguments.getSerializable("json_obj");
                    }
                } else {
                    jsonObj = (JsonListObj) arguments.getSerializable("json_obj");
                }
            } else {
                jsonObj = (JsonListObj) arguments.getSerializable("json_obj");
            }
            designJson = jsonObj;
            if (designJson != null) designJson.setShowLastEditDialog(true);
            // Both fields start out pointing at the same object, so the flag set above is visible
            // through either.
            currentJson = designJson;
            customDesign = arguments.getInt("is_custom_design");
            freshCard = arguments.getBoolean("is_fresh_card");
            fromMyDesign = arguments.getBoolean("is_come_from_my_design", false);
            if (selectedIndex != -1) {
                boolean isFreshCard = freshCard;
            }
            if (designJson != null) {
                int newOrientation = 0;
                // Square or taller designs count as portrait; for example 1080 by 1920 gives -840
                // and 1080 by 1080 gives 0.
                if (designJson.getWidth() - designJson.getHeight() <= 0f) {
                    newOrientation = ApiConstants.ORIENTATION_PORTRAIT;
                } else {
                    String landscape = ApiConstants.LANDSCAPE;
                }
                orientation = newOrientation;
            }
            if (designJson != null) {
                designJson.toString();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is not attached here; the fragment host adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_editor_new, viewGroup, false);
        cardView = inflate.findViewById(R.id.layoutFHostFront);
        stickerView = inflate.findViewById(R.id.logoContainer);
        imageStickerView = inflate.findViewById(R.id.stickerContainer);
        textStickerView = inflate.findViewById(R.id.textContainer);
        frameStickerView = inflate.findViewById(R.id.frameStickerContainer);
        backgroundImageView2 = inflate.findViewById(R.id.bgImageView);
        bgTransparentImage = inflate.findViewById(R.id.bgTransparentView);
        frameImage = inflate.findViewById(R.id.frameImageView);
        saveButton = inflate.findViewById(R.id.btnSave);

        lockButton = inflate.findViewById(R.id.btnLock);
        layerButton = inflate.findViewById(R.id.btnLayer);
        undoButton = inflate.findViewById(R.id.btnUndo);
        redoButton = inflate.findViewById(R.id.btnRedo);
        showSampleButton = inflate.findViewById(R.id.btnShowSample);
        copyButton = inflate.findViewById(R.id.btnCopy);
        closeButton = inflate.findViewById(R.id.btnClose);
        sampleImage = inflate.findViewById(R.id.imgSample);
        stickerContainer = inflate.findViewById(R.id.layoutTextFragment);
        // The text editing container stays hidden until a text tool opens it.
        stickerContainer.setVisibility(View.GONE);
        addTextButton = inflate.findViewById(R.id.btnAddText);
        addImageButton = inflate.findViewById(R.id.btnAddImage);
        textButton = inflate.findViewById(R.id.btnText);
        stickerButton = inflate.findViewById(R.id.btnSticker);
        graphicsButton = inflate.findViewById(R.id.btnGraphics);
        shapesButton = inflate.findViewById(R.id.btnShapes);
        textArtButton = inflate.findViewById(R.id.btnTextArt);
        extraToolLayout = textArtButton;
        myArtButton = inflate.findViewById(R.id.btnMyArt);
        backgroundButton = inflate.findViewById(R.id.btnBackground);
        backgroundImageButton = inflate.findViewById(R.id.btnBackgroundImage);
        cameraButton = inflate.findViewById(R.id.btnCamera);
        layerListView = inflate.findViewById(R.id.layerListView);
        closeLayerButton = inflate.findViewById(R.id.btnCloseLayer);
        layersLayout = inflate.findViewById(R.id.layLayers);
        frameBorderLayout = inflate.findViewById(R.id.layFrameStickerBorder);
        frameCloseButton = inflate.findViewById(R.id.btnFrameClose);
        screenshotFrame = inflate.findViewById(R.id.frameTakeScreenshot);
        watermarkScreenshotLayout = inflate.findViewById(R.id.llWatermarkSS);
        watermarkButton = inflate.findViewById(R.id.btnWaterMark);
        flipView = inflate.findViewById(R.id.flipView);
        // Layer types are image 2, text 1, logo 3 and frame 4; the copy handler tests for type 2
        // to tell image stickers from logo stickers.
        imageStickerView.setStickerType(2);
        textStickerView.setStickerType(1);
        stickerView.setStickerType(3);
        frameStickerView.setStickerType(4);

        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Editor state is cleaned up before other resources are released.
        cleanUp();
        releaseResources();
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddImage:
                // Before another tool opens, a selected frame image is released and the frame
                // stickers at imageWidth are redrawn; nothing happens when imageWidth is -1.
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                // Saving sets actionMode to 1 before the same permission request, so this value
                // separates adding an image from saving.
                actionMode = 2;
                addMode = 1;
                requestStoragePermissions();
                break;
            case R.id.btnAddText:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                showIpTextDialog("", false);
                break;
            case R.id.btnBackground:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                showFragment(5, null);
                break;
            case R.id.btnBackgroundImage:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                showFragment(7, null);
                break;
            case R.id.btnCamera:
                showFragment(2, null);
                break;
            case R.id.btnClose:
                onBackPressed();
                break;
            case R.id.btnCloseLayer: {
                // This button only closes the layer panel; when the panel is already closed it
                // does nothing.
                if (isHistoryEnabled) {
                    animatePanel(!isHistoryEnabled);
                }
            }
            break;
            case R.id.btnCopy: {
                if (!copyEnabled) {
                    break;
                }
                // Offset the copy so it does not cover the original
                float plusMinus = baseScale * 10.0F;
                // Nothing is copied unless the selected sticker exists and is visible.
                if (selectedSticker == null || !selectedSticker.isVisible) {
                    break;
                }
                contentChanged = true;
                // A current text sticker is copied in preference to anything else, whatever
                // selectedSticker holds.
                if (textStickerView != null && textStickerView.getCurrentSticker() != null && textStickerView.getCurrentSticker() instanceof TextSticker) {
                    // The counter is advanced before each add, so every copy gets a new id.
                    stickerIdCounter++;
                    TextJson textJson = ((TextSticker) textStickerView.getCurrentSticker()).toTextJson();
                    TextSticker textUtil = createTextSticker(textJson);
                    Matrix matrix = new Matrix();
                    // Starting from the saved matrix keeps the copy's scale and rotation; only the
                    // translation changes.
                    matrix.setValues(textJson.getValues());
                    // With baseScale 2.0 the copy lands 20 units right and 20 units down from the
                    // original.
                    matrix.postTranslate(plusMinus, plusMinus);
                    textUtil.setMatrix(matrix);
                    textStickerView.addSticker(textUtil, stickerIdCounter);
                } else if (selectedSticker instanceof OpacityDrawable) {
                    // Only type 2 stickers come from the image layer; otherwise the current logo
                    // sticker is copied.
                    if (imageStickerView != null && imageStickerView.getCurrentSticker() != null && imageStickerView.getCurrentSticker().type == 2) {
                        ImageStickerJson imageStickerJson = imageStickerView.buildImageStickerJson(imageStickerView.getCurrentSticker());
                        // Any failure while building a copy is logged and the click ends without
                        // adding anything further.
                        try {
                            if (imageStickerJson.getDrawable() != null) {
                                OpacityDrawable opacityDrawable = new OpacityDrawable(imageStickerJson.getDrawable(), imageStickerJson.getWidth(), imageStickerJson.getHeight());
                                stickerIdCounter++;
                                opacityDrawable.stickerImage = imageStickerJson.getImageStickerImage();
                                opacityDrawable.setOpacity(imageStickerJson.getOpacity());
                                // Design width, height and baseScale are passed so the layer can
                                // place the copy in design coordinates.
                                imageStickerView.addSticker(opacityDrawable, stickerIdCounter, imageStickerJson.getXPos() + plusMinus, imageStickerJson.getYPos() + plusMinus, designJson.getWidth(), designJson.getHeight(), baseScale, imageStickerJson.getAngle(), false);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else if (stickerView != null && stickerView.getCurrentSticker() != null) {
                        StickerJson stickerJson = stickerView.buildStickerJson(stickerView.getCurrentSticker());
                        try {
                            if (stickerJson.getDrawable() != null) {
                                OpacityDrawable opacityDrawable2 = new OpacityDrawable(stickerJson.getDrawable(), stickerJson.getWidth(), stickerJson.getHeight());
                                stickerIdCounter++;
                                opacityDrawable2.stickerImage = stickerJson.getStickerImage();
                                opacityDrawable2.setOpacity(stickerJson.getOpacity());
                                // Logo copies also carry colour change, visibility and lock; image
                                // copies carry only the image and opacity.
                                opacityDrawable2.colorChange = stickerJson.getStickerColorChange();
                                opacityDrawable2.isVisible = stickerJson.getStickerVisible();
                                opacityDrawable2.isLocked = stickerJson.getStickerLock();
                                stickerView.addSticker(opacityDrawable2, stickerIdCounter, stickerJson.getXPos() + plusMinus, stickerJson.getYPos() + plusMinus, designJson.getWidth(), designJson.getHeight(), baseScale, stickerJson.getAngle(), false);
                                // The colour is applied only when the string is non-empty; a
                                // string Color.parseColor cannot read throws and lands in the
                                // catch below.
                                if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                    stickerView.setStickerColor(Color.parseColor(stickerJson.getColor()), opacityDrawable2);
                                }
                            }
                        } catch (Throwable e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                break;
            }
            case R.id.btnGraphics:
                // Unlike the other tools, these buttons drop the selected image without redrawing
                // the frame stickers.
                if (selectedImageView != null) {
                    selectedImageView = null;
                }
                imageSourceBackup = 2;
                // Graphics, shapes and text art all open screen 4, told apart only by
                // logoStickerType 1, 2 and 3.
                logoStickerType = 1;
                showFragment(4, null);
                break;
            case R.id.btnLayer:
                animatePanel(!isHistoryEnabled);
                break;
            case R.id.btnLock: {
                // The lock covers the text, image and logo layers; the frame layer is left as it
                // is.
                locked = !locked;
                textStickerView.setLocked(locked);
                imageStickerView.setLocked(locked);
                stickerView.setLocked(locked);
                lockButton.setImageResource(locked ? R.drawable.ic_editor_lock : R.drawable.ic_editor_unlock);
                if (stickerView != null) {
                    // Each logo sticker's own flag is updated so the layer list shows the same
                    // lock state.
                    for (StickerItem2 updateLockState : stickerView.getAllSticker()) {
                        updateLockState.isLocked = locked;
                    }
                }
                refreshStickerList();
                // Locking redraws the frame stickers, while unlocking shows the frame sticker at
                // imageWidth again.
                if (locked) {
                    if (imageWidth != -1) {
                        refreshFrameStickers(imageWidth);
                    }
                } else if (imageWidth != -1) {
                    showFrameStickerAt(imageWidth);
                }
                break;
            }
            case R.id.btnMyArt:
                if (selectedImageView != null) {
                    selectedImageView = null;
                }
                imageSourceBackup = 2;
                showFragment(8, null);
                break;
            case R.id.btnRedo:
                // Undo and redo replace the current selection, so copying is disabled and its
                // button greyed until something is selected again.
                if (copyButton != null) {
                    copyEnabled = false;
                    copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
                }
                try {
                    if (redoStack2 != null && redoStack2.size() > 0) {
                        contentChanged = false;
                        // The newest redo entry is applied first, then pushed onto the undo stack,
                        // and only then removed from the redo stack.
                        applyChangedJson((JsonListObj) redoStack2.get(redoStack2.size() - 1));
                        undoStack.add((JsonListObj) redoStack2.get(redoStack2.size() - 1));
                        redoStack2.remove(redoStack2.get(redoStack2.size() - 1));
                        updateUndoRedoButtons();
                        redoStack2.size();
                        break;
                    }
                    break;
                } catch (Throwable e) {
                    e.printStackTrace();
                    break;
                }
            case R.id.btnSave:
                if (!SessionManager.getInstance().isPurchasedAdFree()) {
                    // Users without the ad-free purchase get a freshly emptied temporary watermark
                    // directory on every save.
                    String absolutePath = getLoadingHelper().getRootPath() + File.separator + StoryMakerApplication.tempWatermarkPath;
                    if (getLoadingHelper().isFileExist(absolutePath)) {
                        getLoadingHelper().deleteFile(absolutePath);
                    }
                    getLoadingHelper().createDirectory(absolutePath);
                }
                SessionManager.getInstance().setFontTipShown();
                actionMode = 1;
                // From Android 13 on, saving goes ahead without a storage permission request;
                // older versions ask first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    handleActionClick();
                    break;
                } else {
                    requestStoragePermissions();
                    break;
                }
            case R.id.btnShapes:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                imageSourceBackup = 2;
                logoStickerType = 2;
                showFragment(4, null);
                break;
            case R.id.btnSticker:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                imageSourceBackup = 2;
                showFragment(4, null);
                break;
            case R.id.btnText:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                showFragment(3, null);
                break;
            case R.id.btnTextArt:
                if (imageWidth != -1 && selectedImageView != null) {
                    refreshFrameStickers(imageWidth);
                    selectedImageView = null;
                    needsRefresh = true;
                }
                imageSourceBackup = 2;
                logoStickerType = 3;
                showFragment(4, null);
                break;
            case R.id.btnUndo:
                if (copyButton != null) {
                    copyEnabled = false;
                    copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
                }
                try {
                    // At least two entries are required, so the bottom entry of the undo stack is
                    // never popped and always stays available.
                    if (undoStack != null && undoStack.size() > 1) {
                        contentChanged = false;
                        JsonListObj jsonListObj = (JsonListObj) undoStack.get(undoStack.size() - 1);
                        if (jsonListObj != null) {
                            StickerSortTask task = new StickerSortTask(1, jsonListObj);
                            MultiTypeHolder imageLoadListener = new MultiTypeHolder(this, 21, jsonListObj, false);
                            BackgroundTask2 backgroundTask = new BackgroundTask2();
                            backgroundTask.callback = task;
                            backgroundTask.listener = imageLoadListener;
                            backgroundTask.executor = null;
                            backgroundTask.start2();
                        }
                        // The top undo entry moves to the redo stack right away, without waiting
                        // for the background load started above to finish.
                        redoStack2.add((JsonListObj) undoStack.get(undoStack.size() - 1));
                        undoStack.remove(undoStack.get(undoStack.size() - 1));
                        updateUndoRedoButtons();
                        undoStack.size();
                        break;
                    }
                    break;
                } catch (Throwable e) {
                    e.printStackTrace();
                    break;
                }
            case R.id.btnWaterMark:
                // The "come_from" value tells the export sheet it was opened from the editor's
                // watermark button.
                ActionHandler.getInstance().showBottomExportSheet(getActivity(), RequestQueueHelper.bundleOf("come_from", "editor_watermark"), new ColorJsonLoader(13));
                break;
            default:
                break;
        }
    }

    /**
     * Listeners and view references are dropped so the fragment keeps nothing from the destroyed
     * hierarchy. Each null check lets a repeated call, or a view that was never set, pass without
     * error.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clear references to views
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (copyButton != null) {
            copyButton.setOnClickListener(null);
            copyButton = null;
        }
        if (showSampleButton != null) {
            showSampleButton.setOnClickListener(null);
            showSampleButton = null;
        }
        if (lockButton != null) {
            lockButton.setOnClickListener(null);
            lockButton = null;
        }
        if (layerButton != null) {
            layerButton.setOnClickListener(null);
            layerButton = null;
        }
        if (undoButton != null) {
            undoButton.setOnClickListener(null);
            undoButton = null;
        }
        if (redoButton != null) {
            redoButton.setOnClickListener(null);
            redoButton = null;
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(null);
            saveButton = null;
        }

        // Clear ImageViews
        if (backgroundImageView2 != null) {
            backgroundImageView2.setOnClickListener(null);
            backgroundImageView2 = null;
        }
        if (bgTransparentImage != null) {
            bgTransparentImage.setOnClickListener(null);
            bgTransparentImage = null;
        }
        if (frameImage != null) {
            frameImage.setOnClickListener(null);
            frameImage = null;
        }
        if (sampleImage != null) {
            sampleImage.setOnClickListener(null);
            sampleImage = null;
        }
        if (closeLayerButton != null) {
            closeLayerButton.setOnClickListener(null);
            closeLayerButton = null;
        }

        // Clear StickerView instances
        if (imageStickerView != null) {
            // release is called while the reference is still held, since nothing here can reach
            // the view once it is nulled.
            imageStickerView.release();
            imageStickerView = null;
        }
        if (textStickerView != null) {
            textStickerView.release();
            textStickerView = null;
        }
        if (stickerView != null) {
            stickerView.release();
            stickerView = null;
        }

        // Clear ViewGroups and their children
        if (cardView != null) {
            cardView.removeAllViews();
            cardView = null;
        }
        if (stickerContainer != null) {
            stickerContainer.removeAllViews();
            stickerContainer = null;
        }
        if (layerListView != null) {
            // Detaching the adapter stops it from holding on to the RecyclerView.
            layerListView.setAdapter(null);
            layerListView = null;
        }

        // Clear LinearLayouts
        if (layersLayout != null) {
            layersLayout.removeAllViews();
            layersLayout = null;
        }
        if (addTextButton != null) {
            addTextButton.removeAllViews();
            addTextButton = null;
        }
        if (textButton != null) {
            textButton.removeAllViews();
            textButton = null;
        }
        if (addImageButton != null) {
            addImageButton.removeAllViews();
            addImageButton = null;
        }
        if (cameraButton != null) {
            cameraButton.removeAllViews();
            cameraButton = null;
        }
        if (stickerButton != null) {
            stickerButton.removeAllViews();
            stickerButton = null;
        }
        if (backgroundButton != null) {
            backgroundButton.removeAllViews();
            backgroundButton = null;
        }
        if (backgroundImageButton != null) {
            backgroundImageButton.removeAllViews();
            backgroundImageButton = null;
        }
        if (graphicsButton != null) {
            graphicsButton.removeAllViews();
            graphicsButton = null;
        }
        if (shapesButton != null) {
            shapesButton.removeAllViews();
            shapesButton = null;
        }
        if (extraToolLayout != null) {
            extraToolLayout.removeAllViews();
            extraToolLayout = null;
        }
        if (myArtButton != null) {
            myArtButton.removeAllViews();
            myArtButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
        isActivityVisible = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        isActivityVisible = true;
        setSoftwareLayer(false);
        updateAdVisibility();

        // The delayed run needs both pendingTitle and currentText to be non-empty. It is posted
        // 250 ms later on this thread's looper instead of running inside onResume.
        boolean needsCapture = pendingTitle != null && !pendingTitle.isEmpty() &&
                currentText != null && !currentText.isEmpty();
        if (needsCapture) {
            new Handler().postDelayed(new ViewCaptureTask(this, 0), 250L);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SessionManager.getInstance().getFreshAppInstall();
        ((SharedPreferences) SessionManager.getInstance().preferences).getBoolean("is_first_time", true);
        // Only a fresh-install value of 1 is revisited. It stays 1 while is_first_time is still
        // true (a missing key counts as true) and becomes 2 once it is false. Any other value is
        // left as it is.
        if (SessionManager.getInstance().getFreshAppInstall() == 1) {
            if (((SharedPreferences) SessionManager.getInstance().preferences).getBoolean("is_first_time", true)) {
                SessionManager.getInstance().setFreshAppInstall(1);
            } else {
                SessionManager.getInstance().setFreshAppInstall(2);
            }
        }

        // The user guide opens on every view creation while is_first_time is true or absent. This
        // method never changes that flag.
        if (((SharedPreferences) SessionManager.getInstance().preferences).getBoolean("is_first_time", true) &&
                AppUtils.isContextAlive(activity)) {
            startActivity(new Intent(activity, UserGuideActivity.class));
        }

        if (AppUtils.isContextAlive(activity)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            baseScale = displayMetrics.density;
        }

        if (AppUtils.isContextAlive(activity)) {
            primaryTypeface = ResourcesCompat.getFont(activity, R.font.nunito_semi_bold);
            secondaryTypeface = ResourcesCompat.getFont(activity, R.font.nunito_semi_bold);
        }

        // The save interstitial is preloaded only for users who are not ad-free, when
        // interstitials are enabled and an AdManager instance exists.
        if (!SessionManager.getInstance().isPurchasedAdFree() && EventDispatcher.getInstance().isInterstitialAdsEnabled()
                && AdManager.getInstance() != null) {
            AdManager.getInstance().requestNewInterstitialAd(AdPlacement.SAVE);
        }
        updateAdVisibility();

        flipView.setCurentFlipState(FlipSide.FRONT_SIDE);
        flipView.setFlipDuration(2500);
        flipView.startFlip();

        copyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        layerButton.setOnClickListener(this);
        closeLayerButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        graphicsButton.setOnClickListener(this);
        shapesButton.setOnClickListener(this);
        extraToolLayout.setOnClickListener(this);
        myArtButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        backgroundImageButton.setOnClickListener(this);
        screenshotFrame.setOnClickListener(this);
        watermarkButton.setOnClickListener(this);
        ViewGestureListener clickCallback = new ViewGestureListener(this, 5);
        final android.view.GestureDetector clickDetector = new android.view.GestureDetector(view.getContext(), clickCallback);
        view.findViewById(R.id.clickView).setOnTouchListener((v, event) -> clickDetector.onTouchEvent(event));
        showSampleButton.setOnTouchListener(new RatioTouchListener(this, 2));

        // The template is applied before the layer list is built, so the list below is filled from
        // the stickers it loaded.
        applyTemplate2(designJson);

        textStickerView.stickerListener = new EditorStickerListener(this, 0);
        imageStickerView.stickerListener = new EditorStickerListener(this, 2);
        stickerView.stickerListener = new EditorStickerListener(this, 1);
        frameStickerView.stickerListener = new EditorImageListener(this, 2);

        try {
            // Boolean.parseBoolean is true only for "true" in any case, so any other resource
            // value hides the button. The catch also covers a missing resource.
            if (Boolean.parseBoolean(getString(R.string.is_allow_add_bg_color))) {
                backgroundButton.setVisibility(View.VISIBLE);
            } else {
                backgroundButton.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (customDesign == 1) {
            new Handler().postDelayed(new ViewCaptureTask(this, 7), 500L);
        } else {
            showTooltip("Click on lock icon to fix position");
        }

        // The list is rebuilt from scratch and reversed, so its first row is the last sticker
        // returned by getAllSticker.
        stickerList.clear();
        stickerList.addAll(stickerView.getAllSticker());
        Collections.reverse(stickerList);
        stickerList.size();

        layerListView.setLayoutManager(new LinearLayoutManager(activity));
        MixedItemAdapter adapter = new MixedItemAdapter(stickerList, 2);
        layerAdapter = adapter;
        adapter.layerListener = new PickerCallback(this);
        adapter.clickListener = new InteractionListener(this);
        layerListView.setAdapter(adapter);

        AdapterWrapper wrapper = new AdapterWrapper(layerAdapter);
        helper = new ItemTouchHelper(wrapper);
        helper.attachToRecyclerView(layerListView);

        // This must run after stickerList is filled, or the layer button would reflect the old
        // list.
        updateLayerButton();

        if (AppUtils.isContextAlive(activity)) {
            ColorJsonLoader.runOnBackground(activity,
                    "obColorPickerGradientColors.json",
                    new ColorJsonLoader(17));

            ColorJsonLoader.runOnBackground(activity,
                    "colors.json",
                    new ColorJsonLoader(12));
        }
    }

    @Override
    public final void onTextAlignChanged(int alignRes) {
        // The content is marked changed even when no text sticker is selected. The history entry
        // below is added only when a TextSticker was actually modified.
        contentChanged = true;
        if (textStickerView != null) {
            StickerItem2 sticker = textStickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                textSticker.setTextAlign(alignRes);
                textSticker.resizeText();
                textStickerView.postInvalidate();

                // Bounds are recomputed by resizeText before this entry is recorded, so it sees
                // the new layout.
                applyUndoRedo(11, sticker);
            }
        }
    }

    @Override
    public final void onRotateTick() {
        // If editing an image (CustomImageView)
        if (selectedImageView != null) {
            // While locked, the tooltip shows once and positionLocked then suppresses repeats. In
            // the sticker branch, an unlocked tick clears positionLocked again.
            if (locked) {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
                return;
            }

            // Rotate image by -0.1 degrees
            selectedImageView.prepareTransform();
            if (selectedImageView.moving) return;

            // The shared transformMatrix is reloaded from the current image matrix, so the
            // rotation adds to the existing transform instead of replacing it.
            Matrix matrix = selectedImageView.tempMatrix;
            matrix.set(selectedImageView.getImageMatrix());

            float currentAngle = selectedImageView.getCurrentAngle();
            float pivotX = selectedImageView.midPoint.x;
            if (Math.round(currentAngle) <= 0) {
                Math.round(currentAngle);
            }

            // Each tick turns the image 0.1 degrees counter-clockwise on screen around
            // centerPoint, so ten ticks make one degree.
            matrix.postRotate(-0.1f, selectedImageView.midPoint.x, selectedImageView.midPoint.y);
            selectedImageView.setImageMatrix(matrix);
            selectedImageView.invalidate();

        } else {
            // If editing a sticker
            if (locked) {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
                return;
            }

            positionLocked = false;

            // The text view is used only when the selection is a TextSticker and selectedType
            // matches. The image view is used only for an OpacityDrawable with the image type.
            // Every other case, including no selection, falls through to stickerView.
            if (selectedSticker != null && selectedSticker instanceof TextSticker && selectedType == textStickerType) {
                textStickerView.rotateStep();
            } else if (selectedSticker != null && selectedSticker instanceof OpacityDrawable && selectedType == imageStickerType) {
                imageStickerView.rotateStep();
            } else {
                stickerView.rotateStep(); // Default to stickerView if not set
            }
        }
    }

    public final void loadStickerImage(String url, StickerView stickerView) {
        imageLoader.loadImage(url,
                new FontApplyCallback(this, url, stickerView, 1),
                new ErrorCallback(19),
                Priority.IMMEDIATE);
    }

    /**
     * saveOperation runs directly only for ad-free users or when interstitials are disabled.
     * Otherwise this method only shows the ad, and only when the activity is alive and the
     * fragment is added. If it is not, neither the ad nor a save happens here.
     */
    /**
     * Save from the export dialog: the saved image then opens in the share screen.
     */
    public final void saveAndShare() {
        shareRequested = true;
        showInterstitialOrSave();
    }

    public final void showInterstitialOrSave() {
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            prepareSave();
            return;
        }
        if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
            prepareSave();
            return;
        }
        if (AppUtils.isContextAlive(baseActivity) && isAdded()) {
            AdManager.getInstance().showInterstitialAd(baseActivity, this, AdPlacement.SAVE, true);
        }
    }

    public final TextSticker createTextSticker(TextJson stickerData) {
        TextSticker textSticker = new TextSticker(activity);

        // Set text with style
        switch (stickerData.getTextStyle()) {
            // Null text becomes an empty string. Style 1 is upper case, 2 is lower case, 3 is
            // title case, and any other value keeps the text as written.
            case 1:
                textSticker.text = stickerData.getText() != null ?
                        stickerData.getText().toUpperCase() : "";
                break;
            case 2:
                textSticker.text = stickerData.getText() != null ?
                        stickerData.getText().toLowerCase() : "";
                break;
            case 3:
                textSticker.text = stickerData.getText() != null ?
                        TextSticker.toTitleCase(stickerData.getText()) : "";
                break;
            default:
                textSticker.text = stickerData.getText() != null ?
                        stickerData.getText() : "";
                break;
        }

        // Set opacity and color
        try {
            // A color string that Color.parseColor rejects throws and ends this whole block. The
            // later shadow, letter spacing and line spacing steps are then skipped, while
            // alignment, underline, style, font and size below still apply.
            textSticker.setOpacity(stickerData.getOpacity() != null ? stickerData.getOpacity() : 100);

            int textColor = stickerData.getColor() != null ?
                    Color.parseColor(AppUtils.ensureHashPrefix(stickerData.getColor())) : Color.BLACK;
            textSticker.setTextColor(textColor);

            float shadowRadius = stickerData.getShadowDistance() != null ?
                    stickerData.getShadowDistance() : 0f;
            int shadowColor = stickerData.getShadowColor() != null ?
                    Color.parseColor(AppUtils.ensureHashPrefix(stickerData.getShadowColor())) : Color.BLACK;
            textSticker.setShadow(shadowRadius, shadowColor);

            float letterSpacing = stickerData.getLatter_spacing() != null ?
                    stickerData.getLatter_spacing() : 0f;
            Paint paint = textSticker.textPaint;
            // Paint letter spacing is in ems, and the template value is scaled by 0.02. For
            // example, 10 becomes 0.2 em. The unscaled value is kept on the sticker.
            paint.setLetterSpacing(letterSpacing * 0.02f);
            textSticker.letterSpacing = letterSpacing;

            float lineSpacing = stickerData.getLine_spacing() != null ?
                    stickerData.getLine_spacing() : 0f;
            textSticker.setLineSpacing(lineSpacing);

        } catch (Throwable e) {
            stickerData.getColor();
            e.printStackTrace();
        }

        // Set text alignment
        int textAlign = stickerData.getTextAlign() != null ? stickerData.getTextAlign() : 2;
        // A missing alignment defaults to 2.
        textSticker.setTextAlign(textAlign);

        // Set underline
        Paint paint = textSticker.textPaint;
        boolean underline = stickerData.getUnderline() != null ? stickerData.getUnderline() : false;
        paint.setUnderlineText(underline);
        textSticker.underline = underline;

        // Set text style
        switch (stickerData.getTextStyle()) {
            // Only styles 1 to 3 are stored, and any other value leaves the sticker's own default.
            case 1:
                textSticker.textStyle = 1;
                break;
            case 2:
                textSticker.textStyle = 2;
                break;
            case 3:
                textSticker.textStyle = 3;
                break;
        }

        // Set font
        if (stickerData.getFontName() != null && stickerData.getFontName().length() > 0) {
            // An empty font name is skipped. If loading fails, the typeface stays as it was and
            // fontName is not set.
            try {
                String fontName = stickerData.getFontName();
                textSticker.textPaint.setTypeface(AppUtils.loadTypeface(activity, stickerData.getFontName()));
                textSticker.fontName = fontName;
            } catch (Throwable e) {
                stickerData.getFontName();
                e.printStackTrace();
            }
        }
        // The template size is divided by baseScale and then turned from dip back into pixels with
        // the same density, so the two cancel. For example, with density 3 and size 60: 60 / 3 =
        // 20 dip, and 20 dip × 3 = 60 px. baseScale must already be set by onViewCreated, because
        // it is 0 until then.
        float textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                stickerData.getSize() / baseScale,
                activity.getResources().getDisplayMetrics()
        );

        stickerData.getSize();
        textSticker.textPaint.setTextSize(textSize);
        // fontSize keeps the template's raw size, not the converted pixel size.
        textSticker.fontSize = stickerData.getSize();

        // Initialize text sticker
        textSticker.resizeText();
        textSticker.getWidth();
        textSticker.getHeight();

        stickerData.getText();
        // resizeText runs before this so getWidth and getHeight reflect the text. The transparent
        // rectangle gives the sticker a drawable of exactly the text's size without drawing
        // anything visible. resizeText runs again once the drawable is set.
        ShapeDrawable dummyDrawable = new ShapeDrawable(new RectShape());
        dummyDrawable.setIntrinsicWidth(textSticker.getWidth());
        dummyDrawable.setIntrinsicHeight(textSticker.getHeight());
        dummyDrawable.getPaint().setColor(Color.TRANSPARENT);
        textSticker.setDrawable(dummyDrawable);

        textSticker.resizeText();
        textSticker.getWidth();
        textSticker.getHeight();

        stickerData.getText();
        return textSticker;
    }

    /**
     * saveButton anchors the snackbar, so nothing shows after onDestroyView has nulled it.
     */
    public final void showMessage(String message) {
        if (saveButton != null && AppUtils.isContextAlive(activity)) {
            AppUtils.showSnackbarText(baseActivity, saveButton, message);
        }
    }

    /** The text Shadow bar: the picked text's shadow distance, as the video editor's setTextShadow. */
    @Override
    public final void onSliderIdle(int newProgress) {
        AppSettings.shadowDistance = newProgress;
        StickerItem2 currentSticker = textStickerView.getCurrentSticker();
        if (currentSticker instanceof TextSticker) {
            ((TextSticker) currentSticker).setShadow(newProgress, ((TextSticker) currentSticker).shadowColor);
            contentChanged = true;
            textStickerView.invalidate();
        }
    }

    public final UCrop applyCropOptions(UCrop crop) {
        // 1. Create and configure crop options object
        UCrop.Options options = new UCrop.Options();

        // 2. Set output image format and quality
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        // PNG is lossless, so the quality value has no effect on the output.
        options.setCompressionQuality(100);

        // 3. Configure crop UI behavior
        options.setHideBottomControls(false);
        // Free-style crop lets the user change the crop frame's aspect ratio.
        options.setFreeStyleCropEnabled(true);

        // 4. Set color scheme
        int primaryColor = ColorCompat.getColor(activity, R.color.colorAccent);
        int textColor = ColorCompat.getColor(activity, R.color.color_app_font_secondary);

        // Toolbar and status bar colors
        options.setToolbarColor(primaryColor);
        options.setStatusBarColor(primaryColor);

        // Active controls and text colors
        options.setActiveControlsWidgetColor(primaryColor);
        options.setToolbarWidgetColor(textColor);

        // 5. Apply options to crop object and return
        return crop.withOptions(options);
    }

    /**
     * watermarkScreenshotLayout is always made INVISIBLE, so it keeps its space. watermarkButton is
     * hidden with GONE only for ad-free users.
     */
    public final void updateAdVisibility() {
        if (watermarkScreenshotLayout != null) {
            watermarkScreenshotLayout.setVisibility(View.INVISIBLE);
        }
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            String adUnitId = ApiConstants.bannerAdUnitId;
            if (watermarkButton != null) watermarkButton.setVisibility(View.VISIBLE);
        } else {
            if (watermarkButton != null) watermarkButton.setVisibility(View.GONE);
        }
    }

    // Display an error dialog with a title, message, positive, and negative button text
    @Override
    public final void showErrorDialog() {
        // The dialog is shown only when the activity is alive and the fragment is added, and any
        // failure is only logged.
        try {
            AlertDialogFragment alert = DialogFactory.newInstance("Oops!", "Something went wrong.\nPlease try again !", "OK", "");
            alert.dialogListener = new InteractionListener(this);
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                AlertDialogFragment.showDialog(alert, activity);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onNudgeLeft() {
        if (selectedImageView != null) {
            if (locked) {
                if (!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            } else {
                if (selectedImageView.moving) return;

                Matrix matrix = selectedImageView.tempMatrix;
                matrix.set(selectedImageView.getImageMatrix());
                float multiFactor = -1.0f;

                // Each call shifts the image one pixel left on screen, added to its current
                // transform.
                matrix.postTranslate(multiFactor, 0.0f);
                selectedImageView.setImageMatrix(matrix);
                selectedImageView.invalidate();
            }
        } else {
            if (!locked) {
                positionLocked = false;
                // Check the type of sticker and call the appropriate method
                if (selectedSticker != null && selectedSticker instanceof TextSticker && selectedType == textStickerType) {
                    textStickerView.moveLeft();
                } else if (selectedSticker != null && selectedSticker instanceof OpacityDrawable && selectedType == imageStickerType) {
                    imageStickerView.moveLeft();
                } else {
                    // Default to stickerView if not set
                    stickerView.moveLeft();
                }
            } else if (!positionLocked) {
                showTooltip("Unlock your position");
                positionLocked = true;
            }
        }
    }

    public final void openAsFreeTemplate() {
        try {
            if (currentJson != null) {
                resetEditorState();
                // The template reloaded here is the result of copyJsonObj, and any exception
                // abandons the reload.
                JsonListObj obj = cloneJsonList(currentJson);
                if (obj != null) {
                    obj.setIsFree(1);
                    if (obj.getSampleImg() != null && !obj.getSampleImg().equals("")) {
                        // A sample image path that is not http, https or file gets
                        // ApiConstants.imageBaseUrl prepended, but only for templates whose
                        // offline flag is 0. For example, "a.png" becomes imageBaseUrl + "a.png".
                        // Null or empty paths are left unchanged.
                        String sampleImg = obj.getSampleImg();
                        // Relative sample image paths of online templates get the server prefix
                        obj.setSampleImg(!sampleImg.startsWith("http://") && !sampleImg.startsWith("https://")
                                && !sampleImg.startsWith("file://") && obj.getIsOffline().intValue() == 0
                                ? ApiConstants.imageBaseUrl + sampleImg : sampleImg);
                    }
                    obj.setPreviewOriginall(Boolean.FALSE);
                    reloadTemplate(selectedIndex, obj);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The layer button is enabled only when there is at least one layer. A null list counts as
     * empty.
     */
    public final void updateLayerButton() {
        if (layerButton != null) {
            if (stickerList != null && stickerList.size() > 0) {
                layerButton.setEnabled(true);
                layerButton.setImageResource(R.drawable.ic_editor_layer);
            } else {
                layerButton.setEnabled(false);
                layerButton.setImageResource(R.drawable.ic_editor_layer_disable);
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void showProgressDialog() {
        showDefaultProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    /**
     * Ids 4, 8 and 7 start separate activities; the others open an editor fragment inside this
     * screen. Unknown ids do nothing.
     */
    public final void showFragment(int id, Bundle bundle) {
        switch (id) {
            case 4: {
                // currentPage is set before the context check, so the page counts as selected even
                // when no activity is started.
                currentPage = 4;
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    if (orientation == ApiConstants.ORIENTATION_PORTRAIT) {
                        Intent linkingIntent = new Intent(activity, StickerActivityPortrait.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        myBundle.putInt("logo_sticker_type", logoStickerType);
                        linkingIntent.putExtra("bundle", myBundle);
                        // Sticker and my-art pickers share request code 1712, and background uses
                        // 3112. Whoever handles results has to tell the two 1712 pickers apart by
                        // other means.
                        activity.startActivityForResult(linkingIntent, 1712);
                    } else {
                        Intent linkingIntent = new Intent(activity, StickerActivityLandscape.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        myBundle.putInt("logo_sticker_type", logoStickerType);
                        linkingIntent.putExtra("bundle", myBundle);
                        activity.startActivityForResult(linkingIntent, 1712);
                    }
                }
                break;
            }
            case 8:
                currentPage = 8;
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    if (orientation == ApiConstants.ORIENTATION_PORTRAIT) {

                        Intent linkingIntent = new Intent(activity, MyArtActivityPortrait.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        myBundle.putInt("logo_sticker_type", logoStickerType);
                        linkingIntent.putExtra("bundle", myBundle);
                        startActivityForResult(linkingIntent, 1712);
                    } else {
                        Intent linkingIntent = new Intent(activity, MyArtActivityLandscape.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        myBundle.putInt("logo_sticker_type", logoStickerType);
                        linkingIntent.putExtra("bundle", myBundle);
                        activity.startActivityForResult(linkingIntent, 1712);
                    }
                }
                break;
            case 7:
                currentPage = 7;
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    if (orientation == ApiConstants.ORIENTATION_PORTRAIT) {
                        Intent linkingIntent = new Intent(activity, BackgroundActivityPortrait.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        // The design's own width and height are passed so the background picker
                        // can match the design's aspect.
                        myBundle.putFloat("sample_width", designJson.getWidth());
                        myBundle.putFloat("sample_height", designJson.getHeight());
                        linkingIntent.putExtra("bundle", myBundle);
                        activity.startActivityForResult(linkingIntent, 3112);
                    } else {
                        Intent linkingIntent = new Intent(activity, BackgroundActivityLandscape.class);
                        Bundle myBundle = new Bundle();
                        myBundle.putInt("orientation", orientation);
                        myBundle.putFloat("sample_width", designJson.getWidth());
                        myBundle.putFloat("sample_height", designJson.getHeight());
                        linkingIntent.putExtra("bundle", myBundle);
                        activity.startActivityForResult(linkingIntent, 3112);
                    }
                }
                break;
            case 3:
                // Selecting the page already shown does not open a second editor. The text, image
                // and align pages instead push the new bundle into the existing fragment.
                if (currentPage != 3) {
                    currentPage = 3;
                    TextEditorFragment textEditorFragment = new TextEditorFragment();
                    textEditorFragment.listener = this;
                    textEditorFragment.highContrastDialogEnabled = busy;
                    textEditorFragment.setArguments(bundle);
                    showBottomFragment(textEditorFragment);
                } else {
                    if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            // The existing editor is found by its class name as tag. If none is
                            // found, the bundle is dropped silently.
                            TextEditorFragment textEditorFragment = (TextEditorFragment) fragmentManager.findFragmentByTag(TextEditorFragment.class.getName());
                            if (textEditorFragment != null) {
                                textEditorFragment.restoreTextSettings(bundle);
                            }
                        }
                    }
                }
                break;
            case 5: {
                // Re-selecting page 5 does nothing, unlike pages 3, 6 and 9.
                if (currentPage != 5) {
                    currentPage = 5;
                    BackgroundOptionsFragment pagerHost = new BackgroundOptionsFragment();
                    pagerHost.listener = this;
                    pagerHost.setArguments(bundle);
                    showBottomFragment(pagerHost);
                }

                break;
            }
            case 2:
                if (currentPage != 2) {
                    currentPage = 2;
                    ColorOptionsFragment colorOptionsFragment = new ColorOptionsFragment();
                    colorOptionsFragment.listener = this;
                    colorOptionsFragment.setArguments(bundle);
                    showBottomFragment(colorOptionsFragment);
                }
                break;
            case 6:
                if (currentPage != 6) {
                    currentPage = 6;
                    StickerFragment imageOptionsFragment = new StickerFragment();
                    imageOptionsFragment.listener = this;
                    imageOptionsFragment.setArguments(bundle);
                    showBottomFragment(imageOptionsFragment);
                } else {
                    if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerFragment imageOptionsFragment2 = (StickerFragment) fragmentManager.findFragmentByTag(StickerFragment.class.getName());
                            if (imageOptionsFragment2 != null) {
                                imageOptionsFragment2.applyStickerSettings(bundle);
                            }
                        }
                    }
                }
                break;
            case 9:
                if (currentPage != 9) {
                    currentPage = 9;
                    AlignOptionsFragment alignOptionsFragment = new AlignOptionsFragment();
                    alignOptionsFragment.listener = this;
                    alignOptionsFragment.setArguments(bundle);
                    showBottomFragment(alignOptionsFragment);
                } else {
                    if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            AlignOptionsFragment alignOptionsFragment2 = (AlignOptionsFragment) fragmentManager.findFragmentByTag(AlignOptionsFragment.class.getName());
                            if (alignOptionsFragment2 != null) {
                                alignOptionsFragment2.restoreSettings(bundle);
                            }
                        }
                    }
                }
                break;
        }
    }

    // Applies the single change carried by jsonListObj to a copy of the current design.
    public final void applyChange(int type, JsonListObj jsonListObj) {
        try {
            if (currentJson != null) {
                // The edit is made on a clone, and currentJson is replaced only at the end. If
                // anything throws before that, the catch below leaves the previous design in place
                // and skips updateUndoRedoButtons.
                JsonListObj clonedJson = cloneJsonList(currentJson);
                if (clonedJson != null) {
                    // The changed* fields are cleared on the copy so the committed snapshot never
                    // carries the delta of an earlier call. Only the incoming jsonListObj
                    // describes what changed.
                    clonedJson.setChangedFrameStickerJson(null);
                    clonedJson.setChangedImageStickerJson(null);
                    clonedJson.setChangedStickerJson(null);
                    clonedJson.setChangedTextJson(null);
                    clonedJson.setChangedBackgroundJson(null);
                    clonedJson.setChangedLayerJson(null);
                }
                if (clonedJson != null) {
                    // Type codes per list. Image stickers: 0 add, 1 and 3 update, 2 remove.
                    // Stickers: 4 add, 5 and 7 update, 6 remove. Text: 8 add, 9 and 11 update, 10
                    // remove. 12 is the background, 14 a layer swap. Frames: 15 and 17 update, 16
                    // remove, 18 add. Any other code changes no list but is still committed and
                    // sets preview mode.
                    switch (type) {
                        case 0:
                            if (clonedJson.getImageStickerJson() != null) {
                                // The changed entry is appended without a null check. Nothing
                                // happens when the design has no image sticker list.
                                clonedJson.getImageStickerJson().add(jsonListObj.getChangedImageStickerJson());
                            }
                            break;
                        case 1:
                            if (clonedJson.getImageStickerJson() != null && clonedJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : clonedJson.getImageStickerJson()) {
                                    // Entries are matched by id with equals, and only the first
                                    // match is updated. An entry with a null id is never matched,
                                    // and a null changed entry updates nothing.
                                    if (imageStickerJson != null && imageStickerJson.getId() != null && jsonListObj.getChangedImageStickerJson() != null && imageStickerJson.getId().equals(jsonListObj.getChangedImageStickerJson().getId())) {
                                        imageStickerJson.setAllValues(jsonListObj.getChangedImageStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 2:
                            if (clonedJson.getImageStickerJson() != null && clonedJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : clonedJson.getImageStickerJson()) {
                                    if (imageStickerJson != null && imageStickerJson.getId() != null && jsonListObj.getChangedImageStickerJson() != null && imageStickerJson.getId().equals(jsonListObj.getChangedImageStickerJson().getId())) {
                                        // Removing inside the for-each is only valid because the
                                        // loop breaks right after, before the iterator checks for
                                        // concurrent modification again. The same holds for the
                                        // other remove cases.
                                        clonedJson.getImageStickerJson().remove(imageStickerJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 3:
                            if (clonedJson.getImageStickerJson() != null && clonedJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : clonedJson.getImageStickerJson()) {
                                    if (imageStickerJson != null && imageStickerJson.getId() != null && jsonListObj.getChangedImageStickerJson() != null && imageStickerJson.getId().equals(jsonListObj.getChangedImageStickerJson().getId())) {
                                        imageStickerJson.setAllValues(jsonListObj.getChangedImageStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 4:
                            if (clonedJson.getStickerJson() != null) {
                                clonedJson.getStickerJson().add(jsonListObj.getChangedStickerJson());
                            }
                            break;
                        case 5:

                            if (clonedJson.getStickerJson() != null && clonedJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : clonedJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null && jsonListObj.getChangedStickerJson() != null && stickerJson.getId().equals(jsonListObj.getChangedStickerJson().getId())) {
                                        stickerJson.setAllValues(jsonListObj.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 6:
                            if (clonedJson.getStickerJson() != null && clonedJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : clonedJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null && jsonListObj.getChangedStickerJson() != null && stickerJson.getId().equals(jsonListObj.getChangedStickerJson().getId())) {
                                        clonedJson.getStickerJson().remove(stickerJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 7:
                            if (clonedJson.getStickerJson() != null && clonedJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : clonedJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null && jsonListObj.getChangedStickerJson() != null && stickerJson.getId().equals(jsonListObj.getChangedStickerJson().getId())) {
                                        stickerJson.setAllValues(jsonListObj.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 8:
                            if (clonedJson.getTextJson() != null) {
                                clonedJson.getTextJson().add(jsonListObj.getChangedTextJson());
                            }
                            break;
                        case 9:

                            if (clonedJson.getTextJson() != null && clonedJson.getTextJson().size() > 0) {
                                for (TextJson textJson : clonedJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null && jsonListObj.getChangedTextJson() != null && textJson.getId().equals(jsonListObj.getChangedTextJson().getId())) {
                                        // Text updates receive clone() of the changed entry, while
                                        // the other kinds receive the changed object itself.
                                        textJson.setAllValues(jsonListObj.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                            break;

                        case 10:

                            if (clonedJson.getTextJson() != null && clonedJson.getTextJson().size() > 0) {
                                for (TextJson textJson : clonedJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null && jsonListObj.getChangedTextJson() != null && textJson.getId().equals(jsonListObj.getChangedTextJson().getId())) {
                                        clonedJson.getTextJson().remove(textJson);
                                        break;
                                    }
                                }
                            }
                            break;

                        case 11:

                            if (clonedJson.getTextJson() != null && clonedJson.getTextJson().size() > 0) {
                                for (TextJson textJson : clonedJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null && jsonListObj.getChangedTextJson() != null && textJson.getId().equals(jsonListObj.getChangedTextJson().getId())) {
                                        textJson.setAllValues(jsonListObj.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 12:

                            if (clonedJson.getBackgroundJson() != null) {
                                // The whole background is overwritten from the changed background
                                // when the design has one.
                                clonedJson.getBackgroundJson().setAllValues(jsonListObj.getChangedBackgroundJson());
                            }
                            break;

                        case 14:
                            if(clonedJson.getStickerJson() != null && jsonListObj.getChangedLayerJson() != null && jsonListObj.getChangedLayerJson().getLayerPositionList() != null && jsonListObj.getChangedLayerJson().getLayerPositionList().size() != 0 ){
                                ArrayList<StickerJson> stickerJsonArrayList = clonedJson.getStickerJson();
                                // Only the from and to positions are used; the position list only
                                // has to be non-empty. With stickers [a, b, c], from 0 and to 2,
                                // the list becomes [c, b, a].
                                int from = jsonListObj.getChangedLayerJson().getFromPosition();
                                int to = jsonListObj.getChangedLayerJson().getToPosition();
                                // When the indices fail this check the list keeps its order, but
                                // the clone is still committed below.
                                if(stickerJsonArrayList.size() >= from && stickerJsonArrayList.size() >= to) {
                                    Collections.swap(stickerJsonArrayList, from, to);
                                }
                                clonedJson.setStickerJson(stickerJsonArrayList);
                            }

                            break;
                        case 15:


                            if (clonedJson.getFrameImageStickerJson() != null && clonedJson.getFrameImageStickerJson().size() > 0) {
                                for (FrameImageStickerJson frameImageStickerJson : clonedJson.getFrameImageStickerJson()) {
                                    if (frameImageStickerJson != null && frameImageStickerJson.getId() != null && jsonListObj.getChangedFrameStickerJson() != null) {
                                        Objects.toString(jsonListObj.getChangedFrameStickerJson());
                                        if (frameImageStickerJson.getId().equals(jsonListObj.getChangedFrameStickerJson().getId())) {
                                            frameImageStickerJson.setAllValues(jsonListObj.getChangedFrameStickerJson());
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        case 16:

                            if (clonedJson.getFrameImageStickerJson() != null && clonedJson.getFrameImageStickerJson().size() > 0) {
                                for (FrameImageStickerJson frameImageStickerJson : clonedJson.getFrameImageStickerJson()) {
                                    if (frameImageStickerJson != null && frameImageStickerJson.getId() != null && jsonListObj.getChangedFrameStickerJson() != null && frameImageStickerJson.getId().equals(jsonListObj.getChangedFrameStickerJson().getId())) {
                                        clonedJson.getFrameImageStickerJson().remove(frameImageStickerJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 17:

                            if (clonedJson.getFrameImageStickerJson() != null && clonedJson.getFrameImageStickerJson().size() > 0) {
                                for (FrameImageStickerJson frameImageStickerJson : clonedJson.getFrameImageStickerJson()) {
                                    if (frameImageStickerJson != null && frameImageStickerJson.getId() != null && jsonListObj.getChangedFrameStickerJson() != null && frameImageStickerJson.getId().equals(jsonListObj.getChangedFrameStickerJson().getId())) {
                                        frameImageStickerJson.setAllValues(jsonListObj.getChangedFrameStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        case 18:

                            if (clonedJson.getFrameImageStickerJson() != null) {
                                clonedJson.getFrameImageStickerJson().add(jsonListObj.getChangedFrameStickerJson());
                            }
                            break;
                        default:
                            break;

                    }
                    // applyPendingItem runs only after the new snapshot and the preview flag are
                    // both in place.
                    currentJson = clonedJson;
                    inPreviewMode = true;
                    updateUndoRedoButtons();

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the current selection one step. A selected image view takes priority over the sticker
     * layers, and nothing moves while the design is locked.
     */
    @Override
    public final void nudgeSelected()
    {
        if (selectedImageView != null)
        {

            if(!locked) {
                // A view locked on its own is left unmoved, and no tooltip is shown.
                if (!selectedImageView.isLocked) {
                    // The current image matrix is copied into moveMatrix before translating, so
                    // each nudge moves 1 pixel right from where the view is now rather than from a
                    // stale matrix.
                    selectedImageView.tempMatrix.set(selectedImageView.getImageMatrix());
                    selectedImageView.tempMatrix.postTranslate(1.0f, 0.0f);
                    selectedImageView.setImageMatrix(selectedImageView.tempMatrix);
                    selectedImageView.invalidate();
                }
            }else{
                // positionLocked makes the tooltip show once per locked spell. In this branch it
                // is never cleared; only an unlocked nudge with no image view selected resets it.
                if(!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        } else {

            if(!locked) {
                positionLocked = false;
                // The text or image view is used only when the selected sticker's class and
                // selectedType agree. Every other case falls back to stickerView.
                if (selectedSticker != null && selectedSticker instanceof TextSticker && selectedType == textStickerType) {
                    textStickerView.nudgeCurrentSticker();
                } else if(selectedSticker != null && selectedSticker instanceof OpacityDrawable &&selectedType == imageStickerType ){
                    imageStickerView.nudgeCurrentSticker();
                }else{
                    stickerView.nudgeCurrentSticker();
                }
            }else{
                if(!positionLocked) {
                    showTooltip("Unlock your position");
                    positionLocked = true;
                }
            }
        }
    }

    @Override
    public final void addText(String text, boolean edit) {

        // This is set before the try, so the design counts as changed even if creating or adding
        // the sticker fails.
        contentChanged = true;
        try {
            if (edit) {
                if (textStickerView != null) {
                    StickerItem2 stickerItem2 = textStickerView.getCurrentSticker();
                    // In edit mode only a TextSticker is replaced. Any other current sticker is
                    // left alone, and the text page is still shown below.
                    if (stickerItem2 instanceof TextSticker) {
                        TextSticker textSticker = createTextSticker(((TextSticker) stickerItem2).toTextJson(text));
                        textStickerView.replaceSticker(textSticker);
                        textStickerView.getChildCount();
                    }
                }
            } else {
                TextJson textJson = createTextJson(text);
                TextSticker textSticker = createTextSticker(textJson);

                // unboxing fails fast when the position or angle is missing
                float xPos = textJson.getXPos();
                float yPos = textJson.getYPos();
                float angle = textJson.getAngle().floatValue();
                // Pre-increment makes ids start at 1 when the counter starts at 0. Each new text
                // gets an id one higher than the last.
                int idCount = ++stickerIdCounter;
                // Centred in design units, so it keeps its share of the card when a panel opens or shuts.
                textStickerView.addTextSticker(textSticker, idCount, (designJson.getWidth() - textSticker.getWidth()) / 2f, (designJson.getHeight() - textSticker.getHeight()) / 2f, designJson.getWidth(), designJson.getHeight(), angle);
                textStickerView.getChildCount();
            }
            // With the text page already open, this passes a null bundle to restoreTextSettings on
            // the existing fragment. Otherwise it opens a new editor with null arguments.
            showFragment(3, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Relative paths are resolved locally for offline designs, otherwise against the base URL.
    public final String getPathToLoad(String path) {
        // Paths that already carry a file or http(s) scheme are returned unchanged, and a null
        // path throws here.
        if (path.startsWith("file://") || path.startsWith("http://") || path.startsWith("https://"))
            return path;
        // Only the exact value 1 counts as offline; any other value resolves against
        // ApiConstants.BASE_URL.
        if (designJson.getIsOffline() == 1)
            return FileUtils.toFileUriString(FileUtils.copyAssetToFile(activity, path, StoryMakerApplication.appName));
        else
            return CommonUtils.appendTwoStrings(new StringBuilder(), ApiConstants.BASE_URL, path);
    }

    /**
     * Copies style values from whichever of the three JSON objects is non-null into the static
     * AppLogger fields, then hands the object to the matching options fragment. The blocks run in
     * order text, sticker, frame, so if more than one object is non-null, the later one overwrites
     * textColor, opacity, angle and outlineWidth. Missing values fall back to white, opacity 100
     * and angle 360.
     */
    public final void applyStickerStyles(TextJson textJson, StickerJson stickerJson, FrameImageStickerJson frameImageStickerJson, boolean isCall) {

        if (AppUtils.isContextAlive(getActivity()) && isAdded()){
            if (textJson != null) {
                AppLogger.shadowDistance = textJson.getShadowDistance() != null ? textJson.getShadowDistance().floatValue() : 0.0f;
                AppLogger.fontName = textJson.getFontName() != null ? textJson.getFontName() : "";
                AppLogger.textColor = textJson.getColor() != null ? Color.parseColor(textJson.getColor()) : Color.parseColor("#FFFFFF");
                // intValue truncates before widening to float, so an opacity of 85.7 is stored as
                // 85.0.
                AppLogger.opacity = textJson.getOpacity() != null ? textJson.getOpacity().intValue() : 100.0f;
                AppLogger.letterSpacing = textJson.getLatter_spacing() != null ? textJson.getLatter_spacing().floatValue() : 0.0f;
                AppLogger.lineSpacing = textJson.getLine_spacing() != null ? textJson.getLine_spacing().floatValue() : 0.0f;
                AppLogger.lastRotation = textJson.getAngle() != null ? textJson.getAngle().floatValue() : 360.0f;
                // The outline width is always 15, whatever the JSON holds.
                AppLogger.outlineWidth = 15f;
                AppLogger.underline = textJson.getUnderline() != null ? textJson.getUnderline().booleanValue() : false;
                textJson.toString();
                // With isCall the options fragment rebuilds its controls through
                // restoreTextSettings; otherwise only its data field is replaced and its controls
                // stay as they are.
                if (isCall) {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        bundle.putSerializable("text_sticker", textJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextEditorFragment textEditorFragment = (TextEditorFragment) fragmentManager.findFragmentByTag(TextEditorFragment.class.getName());
                        if (textEditorFragment != null) {
                            textEditorFragment.restoreTextSettings(bundle);
                        }
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        bundle.putSerializable("text_sticker", textJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextEditorFragment textEditorFragment = (TextEditorFragment) fragmentManager.findFragmentByTag(TextEditorFragment.class.getName());
                        if (textEditorFragment != null) {
                            // If the activity was not alive when the bundle was filled, the bundle
                            // is empty and textData is set to null instead of being left
                            // unchanged.
                            TextJson jsonValue = (TextJson) bundle.getSerializable("text_sticker");
                            textEditorFragment.textData = jsonValue;
                            textEditorFragment.textData.toString();
                        }
                    }
                }
            }
        }
        // The context and attachment checks are repeated for each block, because the fragment can
        // be detached between blocks.
        if (AppUtils.isContextAlive(getActivity()) && isAdded()){
            if (stickerJson != null) {
                // Unlike the text block, an empty colour string here also falls back to white.
                AppLogger.textColor = stickerJson.getColor() != null && !stickerJson.getColor().isEmpty() ? Color.parseColor(stickerJson.getColor()) : Color.parseColor("#FFFFFF");
                AppLogger.opacity = stickerJson.getOpacity() != null ? stickerJson.getOpacity().intValue() : 100.0f;
                AppLogger.lastRotation = stickerJson.getAngle() != null ? stickerJson.getAngle().floatValue() : 360.0f;
                AppLogger.outlineWidth = 15f;
                AppLogger.stickerImage = stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty() ? stickerJson.getStickerImage() : "";
                stickerJson.toString();
                if (isCall) {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        bundle.putSerializable("logo_sticker", stickerJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        StickerFragment imageOptionsFragment = (StickerFragment) fragmentManager.findFragmentByTag(StickerFragment.class.getName());
                        if (imageOptionsFragment != null) {
                            imageOptionsFragment.applyStickerSettings(bundle);
                        }
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        bundle.putSerializable("logo_sticker", stickerJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        StickerFragment imageOptionsFragment = (StickerFragment) fragmentManager.findFragmentByTag(StickerFragment.class.getName());
                        if (imageOptionsFragment != null) {
                            StickerJson stickerJson1 = (StickerJson) bundle.getSerializable("logo_sticker");
                            imageOptionsFragment.stickerJson = stickerJson1;
                        }
                    }
                }
            }
        }
        if (AppUtils.isContextAlive(getActivity()) && isAdded()){
            if (frameImageStickerJson != null) {
                AppLogger.textColor = frameImageStickerJson.getColor() != null && !frameImageStickerJson.getColor().isEmpty() ? Color.parseColor(frameImageStickerJson.getColor()) : Color.parseColor("#FFFFFF");
                AppLogger.opacity = frameImageStickerJson.getOpacity() != null ? frameImageStickerJson.getOpacity().intValue() : 100.0f;
                AppLogger.lastRotation = frameImageStickerJson.getAngle() != null ? frameImageStickerJson.getAngle().floatValue() : 360.0f;
                AppLogger.outlineWidth = 15f;
                AppLogger.stickerImage = frameImageStickerJson.getStickerImage() != null && !frameImageStickerJson.getStickerImage().isEmpty() ? frameImageStickerJson.getStickerImage() : "";
                if (isCall) {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        // Frame stickers use the same "logo_sticker" key as logo stickers, but
                        // they go to AlignOptionsFragment.
                        bundle.putSerializable("logo_sticker", frameImageStickerJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        AlignOptionsFragment imageOptionsFragment = (AlignOptionsFragment) fragmentManager.findFragmentByTag(AlignOptionsFragment.class.getName());
                        if (imageOptionsFragment != null) {
                            imageOptionsFragment.restoreStickerSettings(bundle);
                        }
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils.isContextAlive(activity)) {
                        bundle.putSerializable("logo_sticker", frameImageStickerJson);
                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        AlignOptionsFragment imageOptionsFragment = (AlignOptionsFragment) fragmentManager.findFragmentByTag(AlignOptionsFragment.class.getName());
                        if (imageOptionsFragment != null) {
                            FrameImageStickerJson stickerJson1 = (FrameImageStickerJson) bundle.getSerializable("logo_sticker");
                            imageOptionsFragment.stickerData = stickerJson1;
                        }
                    }
                }
            }
        }

    }


    @Override
    public final void onLetterSpacingChanged(float progress) {
        AppLogger.letterSpacing = progress;
        contentChanged = true;
        if (textStickerView != null) {
            StickerItem2 sticker = textStickerView.getCurrentSticker();
            // With no current sticker, only the global value and the changed flag are updated.
            if (sticker == null) return;
            if (sticker instanceof TextSticker) {
                ((TextSticker) sticker).textPaint.setLetterSpacing(0.02f * progress);
                ((TextSticker) sticker).letterSpacing = progress;
                ((TextSticker) sticker).resizeText();
                textStickerView.invalidate();
            }
        }
    }

    /**
     * Tears down the editor. Running tasks are cancelled, the ad manager singleton is destroyed,
     * references are dropped and every held bitmap is recycled. A view that still draws one of
     * these bitmaps afterwards throws, so call this only once nothing will render them again.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (layerAdapter != null) {
            layerAdapter = null;
        }
        if (opacityPanelLeft != null) {
            opacityPanelLeft.cancel(true);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (editorHelper != null) {
            editorHelper = null;
        }
        if (appPrefs != null) {
            appPrefs = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().destroy();
        }
        designJson = null;
        redoButton = null;
        layerButton = null;
        undoButton = null;
        showSampleButton = null;
        lockButton = null;
        closeButton = null;
        copyButton = null;
        hintText = null;
        backgroundImageView2 = null;
        frameImage = null;
        sampleImage = null;
        closeLayerButton = null;
        imageStickerView = null;
        textStickerView = null;
        stickerView = null;
        cardView = null;
        layersLayout = null;
        addTextButton = null;
        textButton = null;
        addImageButton = null;
        cameraButton = null;
        stickerButton = null;
        backgroundButton = null;
        backgroundImageButton = null;
        graphicsButton = null;
        shapesButton = null;
        extraToolLayout = null;
        myArtButton = null;
        backgroundHolder = null;
        bottomLayerAdapter = null;
        editorHelper = null;
        appPrefs = null;
        selectedSticker = null;
        undoStack = null;
        redoStack2 = null;
        currentJson = null;
        backgroundJson = null;
        stickerList = null;
        dragHelper = null;
        layerJson = null;
        redoList = null;

        // Each bitmap is recycled before its reference is cleared. Clearing first would lose the
        // handle that recycle needs.
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }

        if (bitmapBackground != null) {
            bitmapBackground.recycle();
            bitmapBackground = null;
        }
        if (originalBitmap2 != null) {
            originalBitmap2.recycle();
            originalBitmap2 = null;
        }
        if (cropBitmap != null) {
            cropBitmap.recycle();
            cropBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (blendBitmap != null) {
            blendBitmap.recycle();
            blendBitmap = null;
        }

        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (filterBitmap != null) {
            filterBitmap.recycle();
            filterBitmap = null;
        }
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
        if (backgroundBitmap2 != null) {
            backgroundBitmap2.recycle();
            backgroundBitmap2 = null;
        }
        if (localStickerBitmap != null) {
            localStickerBitmap.recycle();
            localStickerBitmap = null;
        }
        if (highlightBitmap != null) {
            highlightBitmap.recycle();
            highlightBitmap = null;
        }
        if (gradientBitmap != null) {
            gradientBitmap.recycle();
            gradientBitmap = null;
        }
        if (stickerBitmap != null) {
            stickerBitmap.recycle();
            stickerBitmap = null;
        }
        if (frameBitmap != null) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
        if (borderBitmap != null) {
            borderBitmap.recycle();
            borderBitmap = null;
        }
        if (changedFrameBitmap != null) {
            changedFrameBitmap.recycle();
            changedFrameBitmap = null;
        }
        if (patternBitmap != null) {
            patternBitmap.recycle();
            patternBitmap = null;
        }
        if (backgroundBitmap3 != null) {
            backgroundBitmap3.recycle();
            backgroundBitmap3 = null;
        }
        if (cropBitmap2 != null) {
            cropBitmap2.recycle();
            cropBitmap2 = null;
        }
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (assetBitmap != null) {
            assetBitmap.recycle();
            assetBitmap = null;
        }
        if (undoStack != null) {
            undoStack.clear();
        }
        if (redoStack2 != null) {
            redoStack2.clear();
        }
        // removedIds is final, so it can only be emptied, never nulled.
        if (removedIds != null) {
            removedIds.clear();
        }
        if (designJson != null) {
            designJson = null;
        }
        if (currentJson != null) {
            currentJson = null;
        }
        if (backgroundHolder != null) {
            backgroundHolder = null;
        }
        if (backgroundJson != null) {
            backgroundJson = null;
        }
        if (layerAdapter != null) {
            layerAdapter = null;
        }
        if (stickerList != null) {
            stickerList.clear();
            stickerList = null;
        }
        if (bottomLayerAdapter != null) {
            bottomLayerAdapter = null;
        }
        if (dragHelper != null) {
            dragHelper = null;
        }
        if (layerJson != null) {
            layerJson = null;
        }
        if (redoList != null) {
            redoList = null;
        }
        if (screenshotFrame != null) {
            screenshotFrame = null;
        }
        if (flipView != null) {
            flipView = null;
        }

        // This only asks the VM to collect. It does not force the recycled memory to be freed.
        System.gc();
    }

    /**
     * Undo is enabled only with at least two entries on undoStack, so a single entry is never
     * undone. Redo is enabled with one.
     */
    public final void updateUndoRedoButtons() {

        if (undoButton != null) {
            if (undoStack != null && undoStack.size() > 1) {
                undoButton.setEnabled(true);
                undoButton.setImageResource(R.drawable.ic_editor_undo_arrow);
            } else {
                undoButton.setEnabled(false);
                undoButton.setImageResource(R.drawable.ic_editor_undo_arrow_disable);
            }
        }
        if (redoButton != null) {
            if (redoStack2 != null && redoStack2.size() > 0) {
                redoButton.setEnabled(true);
                redoButton.setImageResource(R.drawable.ic_editor_redo_arrow);
            } else {
                redoButton.setEnabled(false);
                redoButton.setImageResource(R.drawable.ic_editor_redo_arrow_disable);
            }
        }
    }

    /**
     * Checks the picked file, copies it into copyImagesPath, orders the ids in removedIds, and
     * starts one bitmap load per path. A null or empty path sets neither error flag, so nothing
     * loads and no hint is shown.
     */
    public final void loadStickerImages(String filePath) {

        ArrayList imagePaths = new ArrayList();

        final ArrayList redoStack = this.redoStack;

        ArrayList removedIds1 = removedIds;
        ArrayList filterList = new ArrayList();
        ArrayList etension = new ArrayList();

        // The counter and both error flags are reset on every call, so a hint reflects only this
        // file.
        loadedCount = 0;
        fileTooLarge = false;
        invalidFileType = false;

        if (filePath != null && !filePath.isEmpty()) {
            String extension = FileUtils.getFileExtension(filePath);
            if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg")) {

                File file = new File(filePath);
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly that size is
                // accepted.
                if (file.length() > 10 * 1024 * 1024) {
                    fileTooLarge = true;
                } else {

                    String copiedFilePath = filePath;

                    String targetDirectory = copyImagesPath;

                    // Without a fileHelper, or when the copy or directory creation fails, the
                    // original path is used as is.
                    if (fileHelper != null) {
                        if (CacheDirectory.directoryExists(targetDirectory)) {
                            if (!filePath.isEmpty()) {
                                String fileName = FileUtils.getFileName(filePath);
                                if (!CacheDirectory.fileExists(copyImagesPath + "/" + fileName)) {
                                    if (CacheDirectory.copyFile(filePath, copyImagesPath + "/" + fileName)) {
                                        copiedFilePath = copyImagesPath + "/" + fileName;
                                    }

                                } else {
                                    // A copy with the same size is taken as the same image and reused
                                    String readableCopiedSize = FileSizeUtils.readableSizeUnit(new File(copyImagesPath + "/" + fileName).length());
                                    File originalFile = new File(filePath);
                                    if (readableCopiedSize.equals(FileSizeUtils.readableSizeUnit(originalFile.length()))) {
                                        copiedFilePath = copyImagesPath + "/" + fileName;
                                    } else {
                                        // Prefixing the current time in milliseconds, as in
                                        // "<millis>photo.png", keeps the existing copy with the
                                        // same name from being overwritten.
                                        String uniqueFileName = System.currentTimeMillis() + fileName;
                                        if (CacheDirectory.copyFile(filePath, copyImagesPath + "/" + uniqueFileName)) {
                                            copiedFilePath = copyImagesPath + "/" + uniqueFileName;
                                        }
                                    }
                                }
                            }
                        } else if (CacheDirectory.createDirectory(targetDirectory)) {

                            if (!filePath.isEmpty()) {
                                String fileName = FileUtils.getFileName(filePath);
                                if (!CacheDirectory.fileExists(copyImagesPath + "/" + fileName)) {
                                    if (CacheDirectory.copyFile(filePath, copyImagesPath + "/" + fileName)) {
                                        copiedFilePath = copyImagesPath + "/" + fileName;
                                    }

                                } else {
                                    // A copy with the same size is taken as the same image and reused
                                    String readableCopiedSize = FileSizeUtils.readableSizeUnit(new File(copyImagesPath + "/" + fileName).length());
                                    File originalFile = new File(filePath);
                                    if (readableCopiedSize.equals(FileSizeUtils.readableSizeUnit(originalFile.length()))) {
                                        copiedFilePath = copyImagesPath + "/" + fileName;
                                    } else {
                                        String uniqueFileName = System.currentTimeMillis() + fileName;
                                        if (CacheDirectory.copyFile(filePath, copyImagesPath + "/" + uniqueFileName)) {
                                            copiedFilePath = copyImagesPath + "/" + uniqueFileName;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    imagePaths.add(copiedFilePath);
                }

            } else {
                invalidFileType = true;
            }
        }

        // Builds the load order: ids equal to pendingCount go to the front, and the rest follow in
        // ascending order. For example, [5, 2, 7] with pendingCount 7 becomes [7, 2, 5].
        for (int i = 0; i < removedIds1.size(); i++) {
            if (pendingCount == (Integer) removedIds1.get(i)) {
                // Inserting at index 0 means that duplicates of pendingCount all end up at the
                // front.
                etension.add(0, (Integer) removedIds1.get(i));
            } else {
                filterList.add((Integer) removedIds1.get(i));
            }
        }

        if (filterList.size() > 0) {
            Collections.sort(filterList);
            etension.addAll(filterList);
        }

        final ArrayList newList = etension;
        // Loading starts only if redoStack has entries and a path was accepted. A valid file with
        // an empty redoStack loads nothing and shows no hint.
        if (redoStack != null && redoStack.size() > 0 && imagePaths.size() > 0) {
            newList.toString();
            imagePaths.size();
            redoStack.size();
            for (int i = 0; i < imagePaths.size(); i++) {
                // Each path is loaded only while the id list is non-empty. The same list is passed
                // to every callback.
                if (newList.size() > 0) {
                    newList.toString();

                    final String filePath1 = (String) imagePaths.get(i);
                    // The callback receives redoStack, the ordered ids and all paths, so it can
                    // match the finished bitmap to its entry.
                    imageLoader.loadScaledBitmap(filePath1, new StickerBitmapCallback2(StickerEditorFragment.this, redoStack, newList, filePath1, imagePaths), new ErrorCallback(13), getExifDimension(filePath1, false), getExifDimension(filePath1, true), Priority.IMMEDIATE);
                }
            }
        } else {
            // The two flags cannot both be set, because the size is checked only after the
            // extension has passed.
            if (fileTooLarge) {
                showTooltip(getString(R.string.err_img_too_large_sticker));
                dismissProgress();
            }
            if (invalidFileType) {
                showTooltip("Please select valid file");
                dismissProgress();
            }
        }
    }

    /**
     * Validates a picked image before cropping. Only jpg, png and jpeg extensions are accepted,
     * and the size limit is 10,485,760 bytes.
     */
    public final void onImageSelected(String filePath) {
        String extension = FileUtils.getFileExtension(filePath);
        if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg")) {
            if (new File(filePath).length() > 10 * 1024 * 1024) {
                hideProgressBar();
                showTooltip(getString(R.string.err_img_too_large));
                // An oversized file is deleted from disk, so pass only paths this code may remove.
                FileUtils.deleteFileAt(filePath);
            } else {
                currentPath = filePath;
                contentChanged = true;
                // Cropping starts from currentPath, so it must be assigned before this call. The
                // view capture task is then posted to the UI thread only while the activity is
                // alive and the fragment is attached.
                startCrop();
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    activity.runOnUiThread(new ViewCaptureTask(this, 4));
                }
            }
        } else {
            hideProgressBar();
            showTooltip("Please select valid file");
        }
    }

    /**
     * Progress changes are deliberately ignored here.
     */
    @Override
    public final void onProgressChanged(int index, int progress, boolean notifyListener) {
        // Nothing to do here.
    }

    // Applies incoming JSON changes to the editor's stickers, background and text layers.
    public final void applyChangedJson(final JsonListObj jsonListObj) {
        // A null change object does nothing, and no hint is shown.
        if (jsonListObj != null) {
            try {
            // A pending frame-image selection is refreshed and cleared before any change is
            // applied. Later frame edits then start with no selected image.
            if (imageWidth != -1 && selectedImageView != null) {
                refreshFrameStickers(imageWidth);
                selectedImageView = null;
                needsRefresh = true;
            }
            if (jsonListObj.getChangedBackgroundJson() != null) {
                backgroundJson.setAllValues(jsonListObj.getChangedBackgroundJson());
                if (jsonListObj.getChangedBackgroundJson().getBackgroundImage() != null && jsonListObj.getChangedBackgroundJson().getBackgroundImage().length() > 0) {
                    // Absolute URIs are used as they are. When isOffline is 0, a relative path
                    // gets the BASE_IMAGE_URL prefix. Otherwise the relative path is passed on
                    // unchanged.
                    if (jsonListObj.getChangedBackgroundJson().getBackgroundImage().startsWith("http://") || jsonListObj.getChangedBackgroundJson().getBackgroundImage().startsWith("https://") || jsonListObj.getChangedBackgroundJson().getBackgroundImage().startsWith("file://")) {
                        backgroundImagePath = jsonListObj.getChangedBackgroundJson().getBackgroundImage();
                        loadImageIntoView(this.backgroundImageView2, jsonListObj.getChangedBackgroundJson().getBackgroundImage());
                    } else if (jsonListObj.getIsOffline() == 0) {
                        backgroundImagePath = ApiConstants.BASE_IMAGE_URL + jsonListObj.getChangedBackgroundJson().getBackgroundImage();
                        StringBuilder sb = new StringBuilder();
                        sb.append(ApiConstants.BASE_IMAGE_URL);
                        sb.append(jsonListObj.getChangedBackgroundJson().getBackgroundImage());
                        loadImageIntoView(this.backgroundImageView2, sb.toString());
                    } else {
                        backgroundImagePath = jsonListObj.getChangedBackgroundJson().getBackgroundImage();
                        loadImageIntoView(this.backgroundImageView2, jsonListObj.getChangedBackgroundJson().getBackgroundImage());
                    }
                } else {
                    this.backgroundImageView2.setImageBitmap(null);
                    // With no background image, the saved color is used. A null or malformed color
                    // throws, so the outer catch shows the error hint and skips every later
                    // section.
                    this.backgroundImageView2.setBackgroundColor(Color.parseColor(jsonListObj.getChangedBackgroundJson().getBackgroundColor()));
                    drawBackgroundPattern(jsonListObj.getChangedBackgroundJson());
                    backgroundImagePath = "";
                }
                // This is recorded whichever way the background was set, image or color.
                applyChange(12, jsonListObj);
            }
            // These canvas dimensions also become the width and height passed to every sticker
            // added below.
            float width = jsonListObj.getWidth();
            float height = jsonListObj.getHeight();
            // A zero width or height skips every sticker, text and layer change and falls through
            // to the error hint. The background change above has already been applied by then.
            if (!(width == 0.0f || height == 0.0f)) {
                this.imageStickerView.setCanvasSize(width, height);
                this.stickerView.setCanvasSize(width, height);
                this.textStickerView.setCanvasSize(width, height);
                // The ratio is width over height. For example, 1080 by 1920 gives 0.5625.
                this.cardView.setRatio(width / height, width, height);
                this.cardView.setRestartActivity(this);
                if (jsonListObj.getChangedFrameStickerJson() != null) {
                    FrameImageStickerJson changedFrameStickerJson = jsonListObj.getChangedFrameStickerJson();
                    if (changedFrameStickerJson != null && changedFrameStickerJson.getReEdited() && changedFrameStickerJson.getStatus() != null) {
                        int intValue = changedFrameStickerJson.getStatus();
                        if (intValue != 1) {
                            if (intValue != 2) {
                                if (intValue != 3) {
                                    if (intValue == 4) {
                                        if (changedFrameStickerJson.getStickerImage() != null && changedFrameStickerJson.getStickerImage().length() > 0) {
                                            final float floatValue = changedFrameStickerJson.getWidth();
                                            final float floatValue2 = changedFrameStickerJson.getHeight();
                                            // Frame sticker ids are 1-based and map to child index
                                            // id - 1, so id 1 is child 0. An id with no matching
                                            // child gives a null view, and findViewById then
                                            // throws. Status 4 has no local try, so that throw
                                            // reaches the outer catch.
                                            View childAt = this.frameStickerView.getChildAt(changedFrameStickerJson.getId().intValue() - 1);
                                            FrameLayout layAddImage = (FrameLayout) childAt.findViewById(R.id.layAddImage);
                                            RelativeLayout layEmptyImage = (RelativeLayout) childAt.findViewById(R.id.layEmptyImage);
                                            CustomImageView customImageView = (CustomImageView) childAt.findViewById(R.id.customImage);
                                            this.imageLoader.clearView(customImageView);
                                            if (changedFrameStickerJson.getStickerImage().startsWith("file://")) {
                                                showProgress();
                                                this.imageLoader.removeScaleImage(changedFrameStickerJson.getStickerImage(),
                                                        new FrameImageLoadCallback(this, changedFrameStickerJson, customImageView, floatValue, floatValue2, childAt, layEmptyImage, layAddImage),
                                                        new ResourceCleaner(23),
                                                        getExifDimension(changedFrameStickerJson.getStickerImage(), false),
                                                        getExifDimension(changedFrameStickerJson.getStickerImage(), true),
                                                        Priority.IMMEDIATE);
                                            }
                                        }
                                        this.applyStickerStyles((TextJson) null, (StickerJson) null, changedFrameStickerJson, true);
                                        applyChange(17, jsonListObj);
                                    }
                                } else {
                                    // This local catch keeps a failed frame update from aborting
                                    // the later sections. The cost is that applyChange(16) is
                                    // skipped for that change.
                                    try {
                                        // The slot is reset to its empty state only for absolute
                                        // URIs. Styles and applyChange(16) run for any status 3
                                        // frame change that does not throw.
                                        if (changedFrameStickerJson.getStickerImage() != null && changedFrameStickerJson.getStickerImage().length() > 0 && (changedFrameStickerJson.getStickerImage().startsWith("file://") || changedFrameStickerJson.getStickerImage().startsWith("https://") || changedFrameStickerJson.getStickerImage().startsWith("http://"))) {
                                            View childAt = this.frameStickerView.getChildAt(changedFrameStickerJson.getId().intValue() - 1);
                                            CustomImageView customImageView = (CustomImageView) childAt.findViewById(R.id.customImage);
                                            FrameLayout layAddImage = (FrameLayout) childAt.findViewById(R.id.layAddImage);
                                            RelativeLayout layEmptyImage = (RelativeLayout) childAt.findViewById(R.id.layEmptyImage);
                                            childAt.setVisibility(View.VISIBLE);
                                            layEmptyImage.setVisibility(View.VISIBLE);
                                            layAddImage.setVisibility(View.GONE);
                                            Integer id = changedFrameStickerJson.getId();
                                            // Ids are appended without a duplicate check, so
                                            // repeated status 3 changes for one slot add the id
                                            // again.
                                            ArrayList<Integer> arrayList = this.removedIds;
                                            if (arrayList != null) {
                                                arrayList.add(id);
                                            }
                                        }
                                        this.applyStickerStyles((TextJson) null, (StickerJson) null, changedFrameStickerJson, true);
                                        applyChange(16, jsonListObj);
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            } else {
                                try {
                                    if (changedFrameStickerJson.getStickerImage() != null && changedFrameStickerJson.getStickerImage().length() > 0) {
                                        if (changedFrameStickerJson.getStickerImage().startsWith("file://")) {
                                            showProgress();
                                            View childAt2 = this.frameStickerView.getChildAt(changedFrameStickerJson.getId().intValue() - 1);
                                            FrameLayout flLytAdd = (FrameLayout) childAt2.findViewById(R.id.layAddImage);
                                            RelativeLayout relLytEmpty = (RelativeLayout) childAt2.findViewById(R.id.layEmptyImage);
                                            CustomImageView customImageView = (CustomImageView) childAt2.findViewById(R.id.customImage);
                                            this.imageLoader.removeScaleImage(changedFrameStickerJson.getStickerImage(),
                                                    new FrameStickerLoadCallback(this, changedFrameStickerJson, customImageView, childAt2, relLytEmpty, flLytAdd, 0),
                                                    new ResourceCleaner(20),
                                                    getExifDimension(changedFrameStickerJson.getStickerImage(), false),
                                                    getExifDimension(changedFrameStickerJson.getStickerImage(), true),
                                                    Priority.IMMEDIATE);
                                        } else if (changedFrameStickerJson.getStickerImage().startsWith("http://") || changedFrameStickerJson.getStickerImage().startsWith("https://")) {
                                            showProgress();
                                            this.imageLoader.loadBitmap(changedFrameStickerJson.getStickerImage(), new StickerImageCallback(this, changedFrameStickerJson, 1), new ResourceCleaner(21), Priority.IMMEDIATE);
                                        } else if (jsonListObj.getIsOffline() == 0) {
                                            showProgress();
                                            String baseUrl = ApiConstants.BASE_URL;
                                            changedFrameStickerJson.getStickerImage();
                                            this.imageLoader.loadImage(ApiConstants.BASE_IMAGE_URL + changedFrameStickerJson.getStickerImage(), new StickerImageCallback(this, changedFrameStickerJson, 2), new ResourceCleaner(22), Priority.IMMEDIATE);
                                        } else {
                                            showProgress();
                                            // The asset must decode to a BitmapDrawable. Any other
                                            // drawable type throws on the cast below and lands in
                                            // the catch, which skips applyChange(15).
                                            Drawable createFromStream = Drawable.createFromStream(this.activity.getAssets().open(changedFrameStickerJson.getStickerImage()), (String) null);
                                            View childAt3 = frameStickerView.getChildAt(changedFrameStickerJson.getId().intValue() - 1);
                                            FrameLayout layAddImage = (FrameLayout) childAt3.findViewById(R.id.layAddImage);
                                            RelativeLayout layEmptyImage = (RelativeLayout) childAt3.findViewById(R.id.layEmptyImage);
                                            CustomImageView cust = (CustomImageView) childAt3.findViewById(R.id.customImage);
                                            if (changedFrameStickerJson.isQualitySolutionApply()) {
                                                this.backgroundBitmap3 = prepareBitmapForView(cust, ((BitmapDrawable) createFromStream).getBitmap(), (float) childAt3.getWidth(), (float) childAt3.getHeight());
                                            } else {
                                                this.backgroundBitmap3 = scaleBitmapToFit(((BitmapDrawable) createFromStream).getBitmap(), (float) childAt3.getWidth(), (float) childAt3.getHeight());
                                            }
                                            childAt3.setVisibility(View.VISIBLE);
                                            layEmptyImage.setVisibility(View.GONE);
                                            layAddImage.setVisibility(View.VISIBLE);
                                            this.placeholderLayout.setVisibility(View.GONE);
                                            cust.setImageAdded(true);
                                            cust.setUrl(changedFrameStickerJson.getStickerImage());
                                            cust.setImage(this.backgroundBitmap3);
                                            // isScaleType 1, 2 and 3 select a scale type. Any
                                            // other value leaves the view's current scale type as
                                            // it is.
                                            if (changedFrameStickerJson.getIsScaleType() == 1) {
                                                cust.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                            } else if (changedFrameStickerJson.getIsScaleType() == 2) {
                                                cust.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            } else if (changedFrameStickerJson.getIsScaleType() == 3) {
                                                cust.setScaleType(ImageView.ScaleType.MATRIX);
                                                Matrix matrix2 = new Matrix();
                                                // Matrix.setValues needs at least 9 values. A
                                                // shorter saved array throws here.
                                                matrix2.setValues(changedFrameStickerJson.getValues());
                                                cust.setImageMatrix(matrix2);
                                            }
                                            cust.setOpacity(changedFrameStickerJson.getOpacity());
                                            cust.setStickerColorChange(changedFrameStickerJson.getStickerColorChange());
                                            // The tint is applied only when the color-change flag
                                            // is set and a color is present. Color.parseColor
                                            // throws on a malformed value.
                                            if (changedFrameStickerJson.getStickerColorChange() && changedFrameStickerJson.getColor() != null && !changedFrameStickerJson.getColor().isEmpty()) {
                                                AppUtils.ensureHashPrefix(changedFrameStickerJson.getColor());
                                                cust.setColor(Color.parseColor(AppUtils.ensureHashPrefix(changedFrameStickerJson.getColor())));
                                                StickerView.applyStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(changedFrameStickerJson.getColor())), cust);
                                            }
                                            // In this asset branch the whole load is synchronous,
                                            // so the progress indicator is shown and dismissed
                                            // within this call.
                                            hideToolPanel();
                                            dismissProgress();
                                        }
                                        // Styles are applied only when there is an image path.
                                        // applyChange(15) still runs for an empty path.
                                        this.applyStickerStyles((TextJson) null, (StickerJson) null, changedFrameStickerJson, true);
                                    }
                                    applyChange(15, jsonListObj);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                // Status 1 calls startsWith without a null check, so a frame
                                // change with no image lands in the catch below. Every path that
                                // is not http(s), including relative ones, is loaded as a local
                                // image with its EXIF dimensions.
                                if (!changedFrameStickerJson.getStickerImage().startsWith("http://") && !changedFrameStickerJson.getStickerImage().startsWith("https://")) {
                                    showProgress();
                                    View childAt4 = this.frameStickerView.getChildAt(changedFrameStickerJson.getId().intValue() - 1);
                                    CustomImageView customImageView2 = (CustomImageView) childAt4.findViewById(R.id.customImage);
                                    FrameLayout flLytAdd2 = (FrameLayout) childAt4.findViewById(R.id.layAddImage);
                                    RelativeLayout cust = (RelativeLayout) childAt4.findViewById(R.id.layEmptyImage);
                                    // The slot is switched to its image state before the
                                    // asynchronous load finishes. The layout therefore changes
                                    // right away, whatever the load result.
                                    childAt4.setVisibility(View.VISIBLE);
                                    cust.setVisibility(View.GONE);
                                    flLytAdd2.setVisibility(View.VISIBLE);
                                    this.imageLoader.removeScaleImage(changedFrameStickerJson.getStickerImage(), new StickerImageCallback2(this, changedFrameStickerJson, customImageView2, childAt4), new ResourceCleaner(19), getExifDimension(changedFrameStickerJson.getStickerImage(), false), getExifDimension(changedFrameStickerJson.getStickerImage(), true), Priority.IMMEDIATE);
                                } else {
                                    showProgress();
                                    this.imageLoader.loadBitmap(changedFrameStickerJson.getStickerImage(), new StickerImageCallback(this, changedFrameStickerJson, 0), new ResourceCleaner(18), Priority.IMMEDIATE);
                                }
                                applyChange(18, jsonListObj);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                }
                if (jsonListObj.getChangedImageStickerJson() != null) {
                    ImageStickerJson changedImageStickerJson = jsonListObj.getChangedImageStickerJson();
                    if (changedImageStickerJson != null && changedImageStickerJson.getReEdited() && changedImageStickerJson.getStatus() != null) {
                        int intValue2 = changedImageStickerJson.getStatus();
                        if (intValue2 != 1) {
                            if (intValue2 != 2) {
                                if (intValue2 != 3) {
                                    if (intValue2 == 4) {
                                        this.imageStickerView.setCurrentSticker(changedImageStickerJson.getId());
                                        updateStickerFromUrl(changedImageStickerJson.getImageStickerImage(), this.imageStickerView);
                                        applyChange(1, jsonListObj);
                                    }
                                } else {
                                    this.imageStickerView.removeSticker(changedImageStickerJson.getId());
                                    applyChange(2, jsonListObj);
                                }
                            } else {
                                // Status 2 acts only on an id that already exists in the view. For
                                // an unknown id nothing changes and applyChange(3) is not called.
                                if (this.imageStickerView.getSticker(changedImageStickerJson.getId()) != null) {
                                    if (changedImageStickerJson.getImageStickerImage() != null && changedImageStickerJson.getImageStickerImage().length() > 0) {
                                        float floatValue2 = changedImageStickerJson.getWidth();
                                        float floatValue3 = changedImageStickerJson.getHeight();
                                        float floatValue4 = changedImageStickerJson.getXPos();
                                        float floatValue5 = changedImageStickerJson.getYPos();
                                        double doubleValue2 = changedImageStickerJson.getAngle();
                                        if (changedImageStickerJson.getImageStickerImage().startsWith("file://")) {
                                            this.highlightBitmap = scaleBitmapToFit(BitmapFactory.decodeFile(changedImageStickerJson.getImageStickerImage().replace("file://", "")), floatValue2, floatValue3);
                                            if (this.highlightBitmap != null) {
                                                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), this.highlightBitmap);
                                                this.imageStickerView.removeSticker(changedImageStickerJson.getId());
                                                OpacityDrawable il = new OpacityDrawable(bitmapDrawable);
                                                il.stickerImage = changedImageStickerJson.getImageStickerImage();
                                                il.withOpacity(changedImageStickerJson.getOpacity());
                                                this.imageStickerView.addSticker(il, changedImageStickerJson.getId(), floatValue4, floatValue5, width, height, baseScale, doubleValue2, false);
                                            }
                                        } else if (changedImageStickerJson.getImageStickerImage().startsWith("http://") || changedImageStickerJson.getImageStickerImage().startsWith("https://")) {
                                            this.imageLoader.loadImage(changedImageStickerJson.getImageStickerImage(), new ImageStickerBitmapCallback(this, changedImageStickerJson, floatValue2, floatValue3, floatValue4, floatValue5, width, height, doubleValue2, 6), new ResourceCleaner(26), Priority.IMMEDIATE);
                                        } else if (jsonListObj.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            changedImageStickerJson.getImageStickerImage();
                                            this.imageLoader.loadImage(ApiConstants.BASE_IMAGE_URL + changedImageStickerJson.getImageStickerImage(), new ImageStickerBitmapCallback(this, changedImageStickerJson, floatValue2, floatValue3, floatValue4, floatValue5, width, height, doubleValue2, 7), new ResourceCleaner(27), Priority.IMMEDIATE);
                                        } else {
                                            OpacityDrawable il = new OpacityDrawable(Drawable.createFromStream(this.activity.getAssets().open(changedImageStickerJson.getImageStickerImage()), (String) null), floatValue2, floatValue3);
                                            this.imageStickerView.removeSticker(changedImageStickerJson.getId());
                                            il.stickerImage = changedImageStickerJson.getImageStickerImage();
                                            il.withOpacity(changedImageStickerJson.getOpacity());
                                            this.imageStickerView.addSticker(il, changedImageStickerJson.getId(), floatValue4, floatValue5, width, height, baseScale, doubleValue2, true);
                                        }
                                    }
                                    applyChange(3, jsonListObj);
                                }
                            }
                        } else {
                            // A null image path throws here, because status 1 does no null or
                            // empty check. Paths without an http(s) scheme are turned into a file
                            // URI, and isOffline is not consulted.
                            if (changedImageStickerJson.getImageStickerImage().startsWith("http://") || changedImageStickerJson.getImageStickerImage().startsWith("https://")) {
                                this.imageLoader.loadImage(changedImageStickerJson.getImageStickerImage(), new ImageStickerAddListener(this, changedImageStickerJson, width, height, 0), new ResourceCleaner(24), Priority.IMMEDIATE);
                            } else {
                                this.imageLoader.loadImage(FileUtils.toFileUriString(changedImageStickerJson.getImageStickerImage()), new ImageStickerAddListener(this, changedImageStickerJson, width, height, 1), new ResourceCleaner(25), Priority.IMMEDIATE);
                            }
                            applyChange(0, jsonListObj);
                        }
                    }
                }
                if (jsonListObj.getChangedStickerJson() != null) {
                    StickerJson changedStickerJson = jsonListObj.getChangedStickerJson();
                    if (changedStickerJson != null && changedStickerJson.getReEdited() && changedStickerJson.getStatus() != null) {
                        int intValue3 = changedStickerJson.getStatus();
                        if (intValue3 != 1) {
                            if (intValue3 != 2) {
                                if (intValue3 != 3) {
                                    if (intValue3 == 4) {
                                        this.stickerView.setCurrentSticker(changedStickerJson.getId());
                                        updateStickerFromUrl(changedStickerJson.getStickerImage(), this.stickerView);
                                        applyStickerStyles((TextJson) null, changedStickerJson, (FrameImageStickerJson) null, true);
                                        applyChange(5, jsonListObj);
                                    }
                                } else {
                                    this.stickerView.removeSticker(changedStickerJson.getId());
                                    applyChange(6, jsonListObj);
                                    applyStickerStyles((TextJson) null, changedStickerJson, (FrameImageStickerJson) null, true);
                                }
                            } else {
                                // As with image stickers, an unknown id skips both the update and
                                // applyChange(7).
                                if (this.stickerView.getSticker(changedStickerJson.getId()) != null) {
                                    if (changedStickerJson.getStickerImage() != null && changedStickerJson.getStickerImage().length() > 0) {
                                        float floatValue6 = changedStickerJson.getWidth();
                                        float floatValue7 = changedStickerJson.getHeight();
                                        float floatValue8 = changedStickerJson.getXPos();
                                        float floatValue9 = changedStickerJson.getYPos();
                                        double doubleValue3 = changedStickerJson.getAngle();
                                        if (changedStickerJson.getStickerImage().startsWith("file://")) {
                                            // Bitmap.createBitmap throws on a null source. An
                                            // undecodable file therefore reaches the outer catch
                                            // instead of this null check.
                                            this.gradientBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(changedStickerJson.getStickerImage().replace("file://", "")));
                                            if (this.gradientBitmap != null) {
                                                BitmapDrawable bitmapDrawable2 = new BitmapDrawable(getResources(), this.gradientBitmap);
                                                this.stickerView.removeSticker(changedStickerJson.getId());
                                                OpacityDrawable il = new OpacityDrawable(bitmapDrawable2, floatValue6, floatValue7);
                                                il.stickerImage = changedStickerJson.getStickerImage();
                                                il.withOpacity(changedStickerJson.getOpacity());
                                                il.setColorChange(changedStickerJson.getStickerColorChange());
                                                il.setStickerVisible(changedStickerJson.getStickerVisible());
                                                if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                    AppUtils.ensureHashPrefix(changedStickerJson.getColor());
                                                    il.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(changedStickerJson.getColor())));
                                                }
                                                this.stickerView.addSticker(il, changedStickerJson.getId(), floatValue8, floatValue9, width, height, baseScale, doubleValue3, false);
                                            }
                                        } else if (changedStickerJson.getStickerImage().startsWith("http://") || changedStickerJson.getStickerImage().startsWith("https://")) {
                                            this.imageLoader.loadImage(changedStickerJson.getStickerImage(), new StickerDrawableCallback3(this, changedStickerJson, floatValue6, floatValue7, floatValue8, floatValue9, width, height, doubleValue3, 6), new ResourceCleaner(2), Priority.IMMEDIATE);
                                        } else if (jsonListObj.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            changedStickerJson.getStickerImage();
                                            this.imageLoader.loadImage(ApiConstants.BASE_IMAGE_URL + changedStickerJson.getStickerImage(), new StickerDrawableCallback3(this, changedStickerJson, floatValue6, floatValue7, floatValue8, floatValue9, width, height, doubleValue3, 7), new ResourceCleaner(3), Priority.IMMEDIATE);
                                        } else {
                                            OpacityDrawable il = new OpacityDrawable(Drawable.createFromStream(this.activity.getAssets().open(changedStickerJson.getStickerImage()), (String) null), floatValue6, floatValue7);
                                            this.stickerView.removeSticker(changedStickerJson.getId());
                                            il.stickerImage = changedStickerJson.getStickerImage();
                                            il.withOpacity(changedStickerJson.getOpacity());
                                            il.setColorChange(changedStickerJson.getStickerColorChange());
                                            il.setStickerVisible(changedStickerJson.getStickerVisible());
                                            if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                AppUtils.ensureHashPrefix(changedStickerJson.getColor());
                                                il.setStickerColor(Color.parseColor(AppUtils.ensureHashPrefix(changedStickerJson.getColor())));
                                            }
                                            this.stickerView.addSticker(il, changedStickerJson.getId(), floatValue8, floatValue9, width, height, baseScale, doubleValue3, true);
                                        }
                                        applyStickerStyles((TextJson) null, changedStickerJson, (FrameImageStickerJson) null, true);
                                    }
                                    applyChange(7, jsonListObj);
                                }
                            }
                        } else {
                            if (changedStickerJson.getStickerImage().startsWith("http://") || changedStickerJson.getStickerImage().startsWith("https://")) {
                                this.imageLoader.loadImage(changedStickerJson.getStickerImage(), new StickerAddListener(this, changedStickerJson, width, height, 0), new ResourceCleaner(28), Priority.IMMEDIATE);
                            } else if (changedStickerJson.getStickerImage().startsWith("file://")) {
                                this.imageLoader.loadImage(FileUtils.toFileUriString(changedStickerJson.getStickerImage()), new StickerAddListener(this, changedStickerJson, width, height, 1), new ResourceCleaner(29), Priority.IMMEDIATE);
                            } else if (jsonListObj.getIsOffline() == 1) {
                                this.imageLoader.loadImage(changedStickerJson.getStickerImage(), new StickerAddListener(this, changedStickerJson, width, height, 2), new ResourceCleaner(0), Priority.IMMEDIATE);
                            } else {
                                this.imageLoader.loadImage(ApiConstants.BASE_IMAGE_URL + changedStickerJson.getStickerImage(), new StickerAddListener(this, changedStickerJson, width, height, 3), new ResourceCleaner(1), Priority.IMMEDIATE);
                            }
                            applyChange(4, jsonListObj);
                        }
                    }
                }
                if (jsonListObj.getChangedTextJson() != null) {
                    TextJson changedTextJson = jsonListObj.getChangedTextJson();
                    // A text change with null or empty text is ignored completely, including a
                    // status 3 removal. The text sticker then stays in the view.
                    if (!(changedTextJson == null || changedTextJson.getText() == null || changedTextJson.getText().length() <= 0 || !changedTextJson.getReEdited() || changedTextJson.getStatus() == null)) {
                        int intValue4 = changedTextJson.getStatus();
                        if (intValue4 != 1) {
                            if (intValue4 != 2) {
                                if (intValue4 == 3) {
                                    this.textStickerView.removeSticker(changedTextJson.getId());
                                    applyChange(10, jsonListObj);
                                }
                            } else {
                                // An edit is done as remove and re-add under the same id. The
                                // saved 9-value matrix then restores the position, scale and
                                // rotation.
                                this.textStickerView.removeSticker(changedTextJson.getId());
                                TextSticker textStickerView = createTextSticker(changedTextJson);
                                Matrix createTextSticker = new Matrix();
                                createTextSticker.setValues(changedTextJson.getValues());
                                createTextSticker.postScale(this.textStickerView.factor(), this.textStickerView.factor());
                                textStickerView.setMatrix(createTextSticker);
                                this.textStickerView.addSticker(textStickerView, changedTextJson.getId());
                                createTextSticker.toString();
                                applyChange(11, jsonListObj);
                                applyStickerStyles(changedTextJson, (StickerJson) null, (FrameImageStickerJson) null, true);
                            }
                        } else {
                            TextSticker textStickerView = createTextSticker(changedTextJson);
                            Matrix createTextSticker = new Matrix();
                            createTextSticker.setValues(changedTextJson.getValues());
                            createTextSticker.postScale(this.textStickerView.factor(), this.textStickerView.factor());
                            textStickerView.setMatrix(createTextSticker);
                            this.textStickerView.addSticker(textStickerView, changedTextJson.getId());
                            createTextSticker.toString();
                            applyChange(8, jsonListObj);
                            applyStickerStyles(changedTextJson, (StickerJson) null, (FrameImageStickerJson) null, true);
                        }
                    }
                }
                // Each pair is swapped in list order, and every swap acts on the result of the one
                // before, so the order of the pairs matters. For example, on A,B,C the pairs (0,1)
                // then (1,2) give B,A,C and then B,C,A.
                if (!(jsonListObj.getChangedLayerJson() == null || jsonListObj.getChangedLayerJson().getLayerPositionList() == null || jsonListObj.getChangedLayerJson().getLayerPositionList().size() == 0)) {
                    // The swaps work on a shallow clone, so the order of jsonListObj's own sticker
                    // list is never changed here.
                    ArrayList<StickerJson> arrayList2 = (ArrayList) jsonListObj.getStickerJson().clone();
                    for (int i2 = 0; i2 < jsonListObj.getChangedLayerJson().getLayerPositionList().size(); i2++) {
                        int fromPosition = ((LayerJson) jsonListObj.getChangedLayerJson().getLayerPositionList().get(i2)).getFromPosition();
                        int toPosition = ((LayerJson) jsonListObj.getChangedLayerJson().getLayerPositionList().get(i2)).getToPosition();
                        if (arrayList2.size() >= fromPosition && arrayList2.size() >= toPosition) {
                            Collections.swap(arrayList2, fromPosition, toPosition);
                        }
                        // The view swap runs for every pair, including pairs that the size check
                        // above leaves out of the cloned list.
                        this.stickerView.swapLayers(((LayerJson) jsonListObj.getChangedLayerJson().getLayerPositionList().get(i2)).getFromPosition(), ((LayerJson) jsonListObj.getChangedLayerJson().getLayerPositionList().get(i2)).getToPosition());
                    }
                    this.layerJson.setAllValues(jsonListObj.getChangedLayerJson());
                    // Unlike the other calls, the layer change is recorded with a null JSON
                    // object.
                    applyChange(14, null);
                }
                // This is reached only when both dimensions are non-zero and no section threw.
                refreshStickerList();
                return;
            }
                // This is reached only when the width or height is zero.
                showTooltip(getString(R.string.err_process_img));
            } catch (Throwable th) {
                th.printStackTrace();
                showTooltip(getString(R.string.err_process_img));
            }
        }
    }

    /**
     * Intentionally empty. Finished actions need no handling in this fragment.
     */
    @Override
    public final void onActionFinished() {}

    /**
     * The tooltip is shown only while the activity is alive. Any failure is printed and never
     * reaches the caller.
     */
    /** Puts back what prepareSave hid for the capture, once the image has been saved. */
    public final void prepareForShare() {
        hideProgressBar();
        if (bgTransparentImage != null) {
            bgTransparentImage.setVisibility(View.VISIBLE);
        }
        if (watermarkButton != null && !SessionManager.getInstance().isPurchasedAdFree()) {
            watermarkButton.setVisibility(View.VISIBLE);
        }
        rebuildFrameStickers();
    }

    /** Redraws the frame layer after a frame changed and refreshes the undo and redo buttons. */
    public final void refreshFrameControls() {
        if (frameStickerView != null) {
            frameStickerView.invalidate();
        }
        updateUndoRedoButtons();
    }

    /** The design is on screen and its first undo entry recorded. */
    public final void finishStickerLoad() {
        hideProgressBar();
        updateUndoRedoButtons();
        updateLayerButton();
    }

    /**
     * Follows the text selection in the open text panel: a selected text pushes its settings into
     * it, and no selection closes it.
     */
    public final void updateTextPanel(String text, boolean selected) {
        if (currentPage != 3 || !AppUtils.isContextAlive(getActivity()) || !isAdded()) {
            return;
        }
        if (selected && textStickerView != null && textStickerView.getCurrentSticker() instanceof TextSticker) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("text_sticker", ((TextSticker) textStickerView.getCurrentSticker()).toTextJson(text));
            showFragment(3, bundle);
        } else if (!selected) {
            hideToolPanel();
        }
    }

    /** Takes the background image off, so the frames show on the plain background colour. */
    public final void resetBackground() {
        backgroundImagePath = "";
        backgroundJson.setBackgroundImage("");
        if (backgroundImageView2 != null) {
            backgroundImageView2.setImageBitmap(null);
        }
    }

    /**
     * The texture at size step textureType, or else the gradient, becomes the background in place of
     * its image, as an edit that undo takes back.
     */
    public final void applyBackgroundPattern(String texture, Integer textureType, GradientColor gradient) {
        contentChanged = true;
        backgroundImagePath = "";
        backgroundJson.setBackgroundImage("");
        backgroundJson.setBackgroundTexture(texture);
        backgroundJson.setBackgroundTextureType(textureType);
        backgroundJson.setObGradientColor(gradient);
        drawBackgroundPattern(backgroundJson);
        applyUndoRedo(12, null);
    }

    /**
     * Draws the background's texture, tiled at its size step (step 1 repeats it ten times across
     * the design, 5 twice), or else its gradient, over its colour; the background panels show them
     * as picked.
     */
    public final void drawBackgroundPattern(BackgroundJson background) {
        String texture = background.getBackgroundTexture();
        Integer textureType = background.getBackgroundTextureType();
        AppLogger.selectedTexture = texture;
        AppLogger.selectedGradient = background.getObGradientColor();
        backgroundImageView2.setImageBitmap(null);
        if (texture != null && !texture.isEmpty()) {
            imageLoader.loadBitmap(texture, null, new Target() {
                @Override
                public void handleResource(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                    Bitmap tile = (Bitmap) resource;
                    Bitmap drawn = Bitmap.createBitmap((int) currentJson.getWidth(), (int) currentJson.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(drawn);
                    float scale = currentJson.getWidth() * textureType / 10f / tile.getWidth();
                    canvas.scale(scale, scale);
                    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                    paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    canvas.drawPaint(paint);
                    backgroundImageView2.setImageBitmap(drawn);
                }
            });
        } else if (background.getObGradientColor() != null) {
            GradientBuilder.of(background.getObGradientColor()).applyTo(backgroundImageView2);
        }
    }

    /** Redraws every layer of the design. */
    public final void refreshEditorViews() {
        if (stickerView != null) {
            stickerView.invalidate();
        }
        if (textStickerView != null) {
            textStickerView.invalidate();
        }
        if (imageStickerView != null) {
            imageStickerView.invalidate();
        }
        if (frameStickerView != null) {
            frameStickerView.invalidate();
        }
    }

    /** Takes the template's sample off the design before an image is picked. */
    public final void resetPreview() {
        if (flipView != null) {
            flipView.setVisibility(View.GONE);
        }
    }

    /** Back from a screen that may have changed the purchase (request 123). */
    public final void refreshAfterResult() {
        updateAdVisibility();
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            if (watermarkLayout != null) {
                watermarkLayout.setVisibility(View.GONE);
            }
            if (watermarkButton != null) {
                watermarkButton.setVisibility(View.GONE);
            }
        }
    }

    /** The picker (request 125) came back without an image. */
    public final void onPickCancelled() {
        resetBusy();
        hideProgressBar();
    }

    /** Stops what still works on the layers before the resources go. */
    public final void cleanUp() {
        dismissProgress();
        if (stickerView != null) {
            stickerView.release();
        }
        if (textStickerView != null) {
            textStickerView.release();
        }
        if (imageStickerView != null) {
            imageStickerView.release();
        }
    }

    /** Forgets the history and the selection before the design is loaded again. */
    public final void resetEditorState() {
        undoStack.clear();
        redoStack2.clear();
        selectedImageView = null;
        selectedSticker = null;
        currentPage = -1;
        updateUndoRedoButtons();
    }

    /** Loads the design again from obj, keeping it under the database row id. */
    public final void reloadTemplate(int id, JsonListObj obj) {
        selectedIndex = id;
        applyTemplate(obj);
    }

    public final void showTooltip(String str) {
        try {
            if (AppUtils.isContextAlive(this.activity)) {
                Tooltip tooltip = new Tooltip(this.lockButton, 0);
                tooltip.autoDismiss = true;
                tooltip.showShadow = false;
                tooltip.offsetDp = 20.0f;
                tooltip.gravity = 80;
                tooltip.dismissListener = new DismissFlagResetter(this, 1);
                tooltip.text = str;
                tooltip.show();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
