package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.core.pojo.FrameImageStickerJson;
import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.LayerJson;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import com.google.gson.Gson;
import com.image.ui.view.MyCardViewNew;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import com.onestory.storymaker.R;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class StickerEditorFragment extends BaseFragment2 implements View.OnClickListener, StickerActionListener,BackgroundEditorListener, EditListener, CropListener {

    /**
     * Shared by every instance and passed to each sticker placement in applyTemplate.
     */
    public static float baseScale;

    public StickerView imageStickerView;

    public StickerView textStickerView;

    public StickerView stickerView;

    public StickerView frameStickerView;

    public LinearLayout bottomLayout;

    public MyCardViewNew cardView;

    public LinearLayout toolbarLayout;

    public TextView hintText;

    public TextView titleText;

    public Typeface secondaryTypeface;

    public FrameLayout progressLayout;

    public ImageLoader imageLoader;

    public AlertDialog progressDialog;

    public Activity activity;

    public Gson gson;

    public CustomImageView selectedImageView;

    public ImageView backgroundImageView2;

    public JsonListObj currentJson;

    /**
     * An empty string means the background is a color rather than an image.
     */
    public String backgroundImagePath = "";

    public boolean inPreviewMode = false;

    /**
     * Each bitmap field holds the last result of one specific branch in applyTemplate and keeps it
     * after the call returns.
     */
    public Bitmap blendBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap filterBitmap;
    public Bitmap localStickerBitmap;
    public Bitmap backgroundBitmap2;
    public Bitmap backgroundBitmap3;
    public Bitmap frameBitmap;
    public Bitmap borderBitmap;
    public Bitmap changedFrameBitmap;
    public Bitmap overlayBitmap;

    /**
     * -1 means no frame refresh is pending when a template is applied.
     */
    public int imageWidth;

    public boolean needsRefresh;

    public int pendingCount;

    /**
     * Ids of frames hidden by a status 1 change; an id is removed when that frame is refilled.
     */
    public final ArrayList removedIds;
    public final ArrayList redoStack;

    public boolean fromMyDesign;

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
                    setHintText(getString(R.string.err_process_img));

                    // This return sits inside the try, so a zero width or height leaves
                    // currentJson, the sticker list, inPreviewMode and the pending item untouched.
                    // The catch path, by contrast, falls through to them. The background above has
                    // already been applied by this point.
                    return;
                }

                // h2 is known to be non-zero here, so the ratio is defined; for example, 1080 ×
                // 1920 gives 0.5625.
                cardView.setAspectRatio(w2 / h2, w2, h2);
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
                                            new ErrorCallback(20), getExifDimension(frameJson.getStickerImage(), false), getExifDimension(frameJson.getStickerImage(), true), LoadPriority.IMMEDIATE);
                                } else if (frameJson.getStickerImage().startsWith("http://")
                                        || frameJson.getStickerImage().startsWith("https://")) {
                                    showProgress();

                                    imageLoader.loadRemoteImage(frameJson.getStickerImage(), new StickerImageCallback(this, frameJson, 3), new ErrorCallback(21), LoadPriority.IMMEDIATE);
                                } else if (item.getIsOffline() == 0) {
                                    String baseUrl = ApiConstants.BASE_URL;
                                    frameJson.getStickerImage();
                                    showProgress();

                                    imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + frameJson.getStickerImage(), new StickerImageCallback(this, frameJson, 4),
                                            new ErrorCallback(22), LoadPriority.IMMEDIATE);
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
                                            frameBitmap = scaleBitmapToView(customImage, ((BitmapDrawable) drawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                        } else {
                                            frameBitmap = scaleBitmap(((BitmapDrawable) drawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                        }
                                    }

                                    // The loading indicator is hidden here because the asset path
                                    // finishes without a callback. The empty placeholder is
                                    // swapped for the image layout before the image is set.
                                    frameView.setVisibility(View.VISIBLE);
                                    emptyImageLayout.setVisibility(View.GONE);
                                    addImageLayout.setVisibility(View.VISIBLE);
                                    progressLayout.setVisibility(View.GONE);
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

                                    customImage.setStickerColorChange(frameJson.getStickerColorChange());
                                    // A tint is applied only when color change is enabled and a
                                    // non-empty color is stored. The color string is passed
                                    // through AppUtils.ensureHashPrefix before parsing, because
                                    // Color.parseColor expects the "#RRGGBB" or "#AARRGGBB" form.
                                    if (frameJson.getStickerColorChange() && frameJson.getColor() != null && !frameJson.getColor().isEmpty()) {
                                        AppUtils.ensureHashPrefix(frameJson.getColor());
                                        customImage.setColor(Color.parseColor(AppUtils.ensureHashPrefix(frameJson.getColor())));
                                        int color = Color.parseColor(AppUtils.ensureHashPrefix(frameJson.getColor()));
                                        StickerView.applyColorFilter(color, customImage);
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
                                        new ErrorCallback(23), getExifDimension(frameJson.getStickerImage(), false), getExifDimension(frameJson.getStickerImage(), true), LoadPriority.IMMEDIATE);
                            } else if (frameJson.getStickerImage().startsWith("http://")
                                    || frameJson.getStickerImage().startsWith("https://")) {
                                showProgress();

                                imageLoader.loadRemoteImage(frameJson.getStickerImage(), new StickerImageCallback(this, frameJson, 5), new ErrorCallback(24), LoadPriority.IMMEDIATE);
                            } else if (item.getIsOffline() == 0) {
                                String baseUrl = ApiConstants.BASE_URL;
                                frameJson.getStickerImage();
                                showProgress();

                                imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + frameJson.getStickerImage(), new StickerImageCallback(this, frameJson, 6),
                                        new ErrorCallback(25), LoadPriority.IMMEDIATE);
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
                                        borderBitmap = scaleBitmapToView(customImage, ((BitmapDrawable) drawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                    } else {
                                        borderBitmap = scaleBitmap(((BitmapDrawable) drawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                    }
                                }

                                frameView.setVisibility(View.VISIBLE);
                                emptyImageLayout.setVisibility(View.GONE);
                                addImageLayout.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.GONE);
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
                                    StickerView.applyColorFilter(color, customImage);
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
                                        new ErrorCallback(26), getExifDimension(changedFrame.getStickerImage(), false), getExifDimension(changedFrame.getStickerImage(), true), LoadPriority.IMMEDIATE);
                            } else if (changedFrame.getStickerImage().startsWith("http://")
                                    || changedFrame.getStickerImage().startsWith("https://")) {
                                showProgress();

                                imageLoader.loadRemoteImage(
                                        changedFrame.getStickerImage(),
                                        new StickerImageCallback(this, changedFrame, 7),
                                        new ErrorCallback(27), LoadPriority.IMMEDIATE);
                            } else if (item.getIsOffline() == 0) {
                                showProgress();
                                String baseUrl = ApiConstants.BASE_URL;
                                changedFrame.getStickerImage();

                                imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + changedFrame.getStickerImage(),
                                        new StickerImageCallback(this, changedFrame, 8), new ErrorCallback(28), LoadPriority.IMMEDIATE);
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
                                        changedFrameBitmap = scaleBitmapToView(customImage, ((BitmapDrawable) changedDrawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                    }
                                } else if (changedDrawable != null) {
                                    changedFrameBitmap = scaleBitmap(((BitmapDrawable) changedDrawable).getBitmap(), frameView.getWidth(), frameView.getHeight());
                                }

                                if (changedFrameBitmap != null) {
                                    frameView.setVisibility(View.VISIBLE);
                                    emptyImageLayout.setVisibility(View.GONE);
                                    addImageLayout.setVisibility(View.VISIBLE);
                                    progressLayout.setVisibility(View.GONE);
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
                                        StickerView.applyColorFilter(color, customImage);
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
                            imageLoader.loadBitmap(replacedFrame.getStickerImage(), new ImageLoadCallback2(this, replacedFrame, customImage, frameWidth, frameHeight), new ErrorCallback(29));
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
                                    if ((blendBitmap = scaleBitmap(
                                            BitmapFactory.decodeFile(oldSticker.
                                                    getImageStickerImage().replace("file://", "")), w, h)) != null) {

                                        BitmapDrawable changedDrawable = new BitmapDrawable(getResources(), blendBitmap);

                                        OpacityDrawable m = new OpacityDrawable(changedDrawable);

                                        imageStickerView.removeSticker(oldSticker.getId());

                                        m.setImagePath(oldSticker.getImageStickerImage());

                                        m.withOpacity(oldSticker.getOpacity());

                                        // Placement uses the entry's position and angle, the
                                        // template's canvas size and the shared baseScale. The
                                        // final flag is false for decoded files and true for asset
                                        // drawables at every call in this method.
                                        imageStickerView.insertSticker(m, oldSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, false);
                                    }
                                } else {
                                    if (oldSticker.getImageStickerImage().startsWith("http://")
                                            || oldSticker.getImageStickerImage().startsWith("https://")) {

                                        // Each ImageStickerBitmapCallback gets its own trailing
                                        // number so the callback can tell the call sites apart.
                                        imageLoader.loadImage(oldSticker.getImageStickerImage(),
                                                new ImageStickerBitmapCallback(this, oldSticker, w, h, xPos, yPos, w2, h2, angle, 0), new ResourceCleaner(6), LoadPriority.IMMEDIATE);
                                    }
                                    else {
                                        if (item.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            oldSticker.getImageStickerImage();

                                            imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + oldSticker.getImageStickerImage(),
                                                    new ImageStickerBitmapCallback(this, oldSticker, w, h, xPos, yPos, w2, h2, angle, 1), new ResourceCleaner(7), LoadPriority.IMMEDIATE);
                                        } else {
                                            // Asset drawables are unscaled, so the width and
                                            // height go to OpacityDrawable instead.
                                            OpacityDrawable m = new OpacityDrawable(Drawable.createFromStream(activity.getAssets().open(oldSticker.
                                                    getImageStickerImage()), null), w, h);
                                            m.setImagePath(oldSticker.getImageStickerImage());
                                            m.withOpacity(oldSticker.getOpacity());

                                            imageStickerView.removeSticker(oldSticker.getId());

                                            imageStickerView.insertSticker(m, oldSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, true);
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
                                    if ((backgroundBitmap = scaleBitmap(
                                            BitmapFactory.decodeFile(oldSticker.getImageStickerImage().replace("file://", "")), w, h)) != null) {
                                        BitmapDrawable changedDrawable = new BitmapDrawable(getResources(), backgroundBitmap);

                                        imageStickerView.removeSticker(oldSticker.getId());
                                        OpacityDrawable m = new OpacityDrawable(changedDrawable);
                                        m.setImagePath(oldSticker.getImageStickerImage());
                                        m.withOpacity(oldSticker.getOpacity());

                                        imageStickerView.addSticker(m, oldSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, false);
                                    }
                                } else {
                                    if (oldSticker.getImageStickerImage().startsWith("http://")
                                            || oldSticker.getImageStickerImage().startsWith("https://")) {
                                        imageLoader.loadImage(oldSticker.getImageStickerImage(),
                                                new ImageStickerBitmapCallback(this, oldSticker, w, h, xPos, yPos, w2, h2, angle, 2), new ResourceCleaner(8), LoadPriority.IMMEDIATE);
                                    }
                                    else {
                                        if (item.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            oldSticker.getImageStickerImage();

                                            imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + oldSticker.getImageStickerImage(),
                                                    new ImageStickerBitmapCallback(this, oldSticker, w, h, xPos, yPos, w2, h2, angle, 3), new ResourceCleaner(9), LoadPriority.IMMEDIATE);
                                        } else {
                                            Drawable localStickerImg = Drawable.createFromStream(activity.getAssets().open(
                                                    oldSticker.getImageStickerImage()), null);
                                            OpacityDrawable m = new OpacityDrawable(localStickerImg, w, h);

                                            imageStickerView.removeSticker(oldSticker.getId());
                                            m.setImagePath(oldSticker.getImageStickerImage());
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
                                if ((filterBitmap = scaleBitmap(
                                        BitmapFactory.decodeFile(localImageSticker.getImageStickerImage().replace("file://", "")), w, h)) != null) {

                                    BitmapDrawable changedDrawable = new BitmapDrawable(getResources(), filterBitmap);

                                    OpacityDrawable localStickerImage = new OpacityDrawable(changedDrawable);
                                    localStickerImage.setImagePath(localImageSticker.getImageStickerImage());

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
                                            new ImageStickerBitmapCallback(this, w, h, localImageSticker, xPos, yPos, w2, h2, angle, 4), new ResourceCleaner(10), LoadPriority.IMMEDIATE);
                                } else {
                                    if (item.getIsOffline() == 0) {
                                        String baseUrl = ApiConstants.BASE_URL;
                                        localImageSticker.getImageStickerImage();

                                        imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + localImageSticker.getImageStickerImage(),
                                                new ImageStickerBitmapCallback(this, w, h, localImageSticker, xPos, yPos, w2, h2, angle, 5), new ResourceCleaner(11), LoadPriority.IMMEDIATE);
                                    } else {
                                        OpacityDrawable localStickerImg = new OpacityDrawable(Drawable.createFromStream(activity.getAssets().open(localImageSticker.getImageStickerImage()),
                                                null), w, h);

                                        localStickerImg.setImagePath(localImageSticker.getImageStickerImage());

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

                                        m.setImagePath(oSticker.getStickerImage());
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
                                        stickerView.insertSticker(m, oSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, false);
                                    }
                                } else {
                                    if (oSticker.getStickerImage().startsWith("http://")
                                            || oSticker.getStickerImage().startsWith("https://")) {

                                        imageLoader.loadImage(oSticker.getStickerImage(),
                                                new StickerBitmapCallback(this, oSticker, w, h, xPos, yPos, w2, h2, angle, 0), new ResourceCleaner(12), LoadPriority.IMMEDIATE);
                                    } else {
                                        if (item.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            oSticker.getStickerImage();

                                            imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + oSticker.getStickerImage(), new StickerBitmapCallback(this, oSticker, w, h, xPos, yPos, w2, h2, angle, 1), new ResourceCleaner(13), LoadPriority.IMMEDIATE);
                                        } else {
                                            OpacityDrawable m = new OpacityDrawable(Drawable.createFromStream(
                                                    activity.getAssets().open(oSticker.getStickerImage()), null), w, h);
                                            m.setImagePath(oSticker.getStickerImage());
                                            m.withOpacity(oSticker.getOpacity());
                                            m.setColorChange(oSticker.getStickerColorChange());
                                            m.setStickerVisible(oSticker.getStickerVisible());

                                            if (oSticker.getStickerColorChange() && oSticker.getColor() != null && !oSticker.getColor().isEmpty()) {

                                                AppUtils.ensureHashPrefix(oSticker.getColor());
                                                int color = Color.parseColor(AppUtils.ensureHashPrefix(oSticker.getColor()));
                                                m.setStickerColor(color);
                                            }
                                            stickerView.removeSticker(oSticker.getId());
                                            stickerView.insertSticker(m, oSticker.getId(), xPos, yPos, w2, h2, baseScale, angle, true);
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
                                        m.setImagePath(oSticker.getStickerImage());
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
                                                new StickerBitmapCallback(this, oSticker, w, h, xPos, yPos, w2, h2, angle, 2),
                                                new ResourceCleaner(14), LoadPriority.IMMEDIATE);
                                    } else {
                                        if (item.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            oSticker.getStickerImage();

                                            imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + oSticker.getStickerImage(), new StickerBitmapCallback(this, oSticker, w, h, xPos, yPos, w2, h2, angle, 3), new ResourceCleaner(15), LoadPriority.IMMEDIATE);
                                        } else {
                                            OpacityDrawable m = new OpacityDrawable(Drawable.createFromStream(
                                                    activity.getAssets().open(oSticker.getStickerImage()), null), w, h);

                                            stickerView.removeSticker(oSticker.getId());
                                            m.setImagePath(oSticker.getStickerImage());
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
                                    m.setImagePath(changedSticker.getStickerImage());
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
                                            new StickerBitmapCallback(this, w, h, changedSticker, xPos, yPos, w2, h2, angle, 4),
                                            new ResourceCleaner(16), LoadPriority.IMMEDIATE);
                                } else {
                                    if (item.getIsOffline() == 0) {
                                        String baseUrl = ApiConstants.BASE_URL;
                                        changedSticker.getStickerImage();

                                        imageLoader.loadImage(ApiConstants.IMAGE_BASE_URL + changedSticker.getStickerImage(),
                                                new StickerBitmapCallback(this, w, h, changedSticker, xPos, yPos, w2, h2, angle, 5),
                                                new ResourceCleaner(17), LoadPriority.IMMEDIATE);
                                    } else {
                                        OpacityDrawable m = new OpacityDrawable(Drawable.createFromStream(
                                                activity.getAssets().open(changedSticker.getStickerImage()), null), w, h);
                                        m.setImagePath(changedSticker.getStickerImage());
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

                            textSticker.setMatrix(matrix);
                            textStickerView.addTextStickerWithMatrix(textSticker, oldTextJson.getId());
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
                        textSticker.setMatrix(matrix);
                        textStickerView.addTextStickerWithMatrix(textSticker, nText.getId());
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

                setHintText(getString(R.string.err_process_img));
            }

            // The snapshot is taken after the views are changed, whether or not every section
            // succeeded. So currentJson always becomes a copy of the item, even after a caught
            // failure. inPreviewMode is set and applyPendingItem runs only after that copy exists.
            currentJson = cloneJsonListObj(item);
            refreshStickerList();
            inPreviewMode = true;
            applyPendingItem();
        }
    }
}
