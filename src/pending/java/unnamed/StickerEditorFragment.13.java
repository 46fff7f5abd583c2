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
import java.util.ArrayList;
import java.util.Collections;

/**
 * Editor screen that keeps separate sticker views for image stickers, stickers, text and frames.
 * It applies change sets from JSON to those views and to the background.
 */
public class StickerEditorFragment extends BaseFragment2 implements View.OnClickListener,
        StickerActionListener, BackgroundEditorListener, EditListener, CropListener {

    /**
     * The field is static, so every instance of this fragment shares one scale. That scale is
     * passed to every sticker added here.
     */
    public static float baseScale;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView stickerView;
    public StickerView frameStickerView;
    public LinearLayout optionsLayout;
    public MyCardViewNew cardView;
    public TextView headerTextView;
    public TextView infoTextView;
    public Typeface typeface;
    public FrameLayout placeholderLayout;
    public ImageLoader imageLoader;
    public AlertDialog alertDialog;
    public Activity activity;
    public Gson gson;
    public CustomImageView selectedImageView;
    public ImageView addTextButton2;
    public ImageView backgroundImageView2;
    public ImageView closeLayerButton;
    /**
     * Holds the full URL or path of the current background image. It is empty while a plain
     * background color is used.
     */
    public String backgroundImagePath = "";
    public LayerJson layerJson;
    public Bitmap highlightBitmap;
    public Bitmap gradientBitmap;
    public Bitmap backgroundBitmap3;
    /**
     * The value -1 means no frame image width is pending. See the check at the start of
     * applyChangedJson.
     */
    public int imageWidth;
    public boolean needsRefresh;
    public int currentPosition;
    /**
     * Holds the ids of frame slots reset to their empty state. The list may contain the same id
     * more than once.
     */
    public final ArrayList removedIds;
    public boolean autoSave2;
    public boolean isChanged;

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
                this.cardView.setAspectRatio(width / height, width, height);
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
                                                        ExecutionPolicy.IMMEDIATE);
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
                                                    new FrameStickerLoadListener(this, changedFrameStickerJson, customImageView, childAt2, relLytEmpty, flLytAdd, 0),
                                                    new ResourceCleaner(20),
                                                    getExifDimension(changedFrameStickerJson.getStickerImage(), false),
                                                    getExifDimension(changedFrameStickerJson.getStickerImage(), true),
                                                    ExecutionPolicy.IMMEDIATE);
                                        } else if (changedFrameStickerJson.getStickerImage().startsWith("http://") || changedFrameStickerJson.getStickerImage().startsWith("https://")) {
                                            showProgress();
                                            this.imageLoader.loadBitmap(changedFrameStickerJson.getStickerImage(), new FrameStickerBitmapListener(this, changedFrameStickerJson, 1), new ResourceCleaner(21), ExecutionPolicy.IMMEDIATE);
                                        } else if (jsonListObj.getIsOffline() == 0) {
                                            showProgress();
                                            String baseUrl = ApiConstants.BASE_URL;
                                            changedFrameStickerJson.getStickerImage();
                                            this.imageLoader.loadImage(ApiConstants.BASE_IMAGE_URL + changedFrameStickerJson.getStickerImage(), new FrameStickerBitmapListener(this, changedFrameStickerJson, 2), new ResourceCleaner(22), ExecutionPolicy.IMMEDIATE);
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
                                                this.backgroundBitmap3 = scaleBitmapForView(cust, ((BitmapDrawable) createFromStream).getBitmap(), (float) childAt3.getWidth(), (float) childAt3.getHeight());
                                            } else {
                                                this.backgroundBitmap3 = scaleBitmap(((BitmapDrawable) createFromStream).getBitmap(), (float) childAt3.getWidth(), (float) childAt3.getHeight());
                                            }
                                            childAt3.setVisibility(View.VISIBLE);
                                            layEmptyImage.setVisibility(View.GONE);
                                            layAddImage.setVisibility(View.VISIBLE);
                                            this.placeholderLayout.setVisibility(View.GONE);
                                            cust.setHasImage(true);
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
                                                StickerView.applyColorFilter(Color.parseColor(AppUtils.ensureHashPrefix(changedFrameStickerJson.getColor())), cust);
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
                                    this.imageLoader.removeScaleImage(changedFrameStickerJson.getStickerImage(), new FrameStickerSizeCallback(this, changedFrameStickerJson, customImageView2, childAt4), new ResourceCleaner(19), getExifDimension(changedFrameStickerJson.getStickerImage(), false), getExifDimension(changedFrameStickerJson.getStickerImage(), true), ExecutionPolicy.IMMEDIATE);
                                } else {
                                    showProgress();
                                    this.imageLoader.loadBitmap(changedFrameStickerJson.getStickerImage(), new FrameStickerBitmapListener(this, changedFrameStickerJson, 0), new ResourceCleaner(18), ExecutionPolicy.IMMEDIATE);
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
                                if (this.imageStickerView.getStickerById(changedImageStickerJson.getId()) != null) {
                                    if (changedImageStickerJson.getImageStickerImage() != null && changedImageStickerJson.getImageStickerImage().length() > 0) {
                                        float floatValue2 = changedImageStickerJson.getWidth();
                                        float floatValue3 = changedImageStickerJson.getHeight();
                                        float floatValue4 = changedImageStickerJson.getXPos();
                                        float floatValue5 = changedImageStickerJson.getYPos();
                                        double doubleValue2 = changedImageStickerJson.getAngle();
                                        if (changedImageStickerJson.getImageStickerImage().startsWith("file://")) {
                                            this.highlightBitmap = scaleBitmap(BitmapFactory.decodeFile(changedImageStickerJson.getImageStickerImage().replace("file://", "")), floatValue2, floatValue3);
                                            if (this.highlightBitmap != null) {
                                                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), this.highlightBitmap);
                                                this.imageStickerView.removeSticker(changedImageStickerJson.getId());
                                                OpacityDrawable il = new OpacityDrawable(bitmapDrawable);
                                                il.setImagePath(changedImageStickerJson.getImageStickerImage());
                                                il.withOpacity(changedImageStickerJson.getOpacity());
                                                this.imageStickerView.addSticker(il, changedImageStickerJson.getId(), floatValue4, floatValue5, width, height, baseScale, doubleValue2, false);
                                            }
                                        } else if (changedImageStickerJson.getImageStickerImage().startsWith("http://") || changedImageStickerJson.getImageStickerImage().startsWith("https://")) {
                                            this.imageLoader.loadImage(changedImageStickerJson.getImageStickerImage(), new ImageStickerLoadListener(this, changedImageStickerJson, floatValue2, floatValue3, floatValue4, floatValue5, width, height, doubleValue2, 6), new ResourceCleaner(26), ExecutionPolicy.IMMEDIATE);
                                        } else if (jsonListObj.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            changedImageStickerJson.getImageStickerImage();
                                            this.imageLoader.loadImage(ApiConstants.BASE_IMAGE_URL + changedImageStickerJson.getImageStickerImage(), new ImageStickerLoadListener(this, changedImageStickerJson, floatValue2, floatValue3, floatValue4, floatValue5, width, height, doubleValue2, 7), new ResourceCleaner(27), ExecutionPolicy.IMMEDIATE);
                                        } else {
                                            OpacityDrawable il = new OpacityDrawable(Drawable.createFromStream(this.activity.getAssets().open(changedImageStickerJson.getImageStickerImage()), (String) null), floatValue2, floatValue3);
                                            this.imageStickerView.removeSticker(changedImageStickerJson.getId());
                                            il.setImagePath(changedImageStickerJson.getImageStickerImage());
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
                                this.imageLoader.loadImage(changedImageStickerJson.getImageStickerImage(), new ImageStickerAddListener(this, changedImageStickerJson, width, height, 0), new ResourceCleaner(24), ExecutionPolicy.IMMEDIATE);
                            } else {
                                this.imageLoader.loadImage(FileUtils.toFileUriString(changedImageStickerJson.getImageStickerImage()), new ImageStickerAddListener(this, changedImageStickerJson, width, height, 1), new ResourceCleaner(25), ExecutionPolicy.IMMEDIATE);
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
                                if (this.stickerView.getStickerById(changedStickerJson.getId()) != null) {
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
                                                il.setImagePath(changedStickerJson.getStickerImage());
                                                il.withOpacity(changedStickerJson.getOpacity());
                                                il.setColorChange(changedStickerJson.getStickerColorChange());
                                                il.setStickerVisible(changedStickerJson.getStickerVisible());
                                                if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                    AppUtils.ensureHashPrefix(changedStickerJson.getColor());
                                                    il.setColor(Color.parseColor(AppUtils.ensureHashPrefix(changedStickerJson.getColor())));
                                                }
                                                this.stickerView.addSticker(il, changedStickerJson.getId(), floatValue8, floatValue9, width, height, baseScale, doubleValue3, false);
                                            }
                                        } else if (changedStickerJson.getStickerImage().startsWith("http://") || changedStickerJson.getStickerImage().startsWith("https://")) {
                                            this.imageLoader.loadImage(changedStickerJson.getStickerImage(), new StickerLoadListener(this, changedStickerJson, floatValue6, floatValue7, floatValue8, floatValue9, width, height, doubleValue3, 6), new LoadErrorListener(2), ExecutionPolicy.IMMEDIATE);
                                        } else if (jsonListObj.getIsOffline() == 0) {
                                            String baseUrl = ApiConstants.BASE_URL;
                                            changedStickerJson.getStickerImage();
                                            this.imageLoader.loadImage(ApiConstants.BASE_IMAGE_URL + changedStickerJson.getStickerImage(), new StickerLoadListener(this, changedStickerJson, floatValue6, floatValue7, floatValue8, floatValue9, width, height, doubleValue3, 7), new LoadErrorListener(3), ExecutionPolicy.IMMEDIATE);
                                        } else {
                                            OpacityDrawable il = new OpacityDrawable(Drawable.createFromStream(this.activity.getAssets().open(changedStickerJson.getStickerImage()), (String) null), floatValue6, floatValue7);
                                            this.stickerView.removeSticker(changedStickerJson.getId());
                                            il.setImagePath(changedStickerJson.getStickerImage());
                                            il.withOpacity(changedStickerJson.getOpacity());
                                            il.setColorChange(changedStickerJson.getStickerColorChange());
                                            il.setStickerVisible(changedStickerJson.getStickerVisible());
                                            if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                AppUtils.ensureHashPrefix(changedStickerJson.getColor());
                                                il.setColor(Color.parseColor(AppUtils.ensureHashPrefix(changedStickerJson.getColor())));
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
                                this.imageLoader.loadImage(changedStickerJson.getStickerImage(), new StickerAddListener(this, changedStickerJson, width, height, 0), new ResourceCleaner(28), ExecutionPolicy.IMMEDIATE);
                            } else if (changedStickerJson.getStickerImage().startsWith("file://")) {
                                this.imageLoader.loadImage(FileUtils.toFileUriString(changedStickerJson.getStickerImage()), new StickerAddListener(this, changedStickerJson, width, height, 1), new ResourceCleaner(29), ExecutionPolicy.IMMEDIATE);
                            } else if (jsonListObj.getIsOffline() == 1) {
                                this.imageLoader.loadImage(changedStickerJson.getStickerImage(), new StickerAddListener(this, changedStickerJson, width, height, 2), new LoadErrorListener(0), ExecutionPolicy.IMMEDIATE);
                            } else {
                                this.imageLoader.loadImage(ApiConstants.BASE_IMAGE_URL + changedStickerJson.getStickerImage(), new StickerAddListener(this, changedStickerJson, width, height, 3), new LoadErrorListener(1), ExecutionPolicy.IMMEDIATE);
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
                                textStickerView.setMatrix(createTextSticker);
                                this.textStickerView.addTextSticker(textStickerView, changedTextJson.getId());
                                createTextSticker.toString();
                                applyChange(11, jsonListObj);
                                applyStickerStyles(changedTextJson, (StickerJson) null, (FrameImageStickerJson) null, true);
                            }
                        } else {
                            TextSticker textStickerView = createTextSticker(changedTextJson);
                            Matrix createTextSticker = new Matrix();
                            createTextSticker.setValues(changedTextJson.getValues());
                            textStickerView.setMatrix(createTextSticker);
                            this.textStickerView.addTextSticker(textStickerView, changedTextJson.getId());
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
                setHintText(getString(R.string.err_process_img));
            } catch (Throwable th) {
                th.printStackTrace();
                setHintText(getString(R.string.err_process_img));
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
    public final void showTooltip(String str) {
        try {
            if (AppUtils.isContextAlive(this.activity)) {
                Tooltip tooltip = new Tooltip(this.addTextButton2, 0);
                tooltip.autoDismiss = true;
                tooltip.showShadow = false;
                tooltip.offsetDp = 20.0f;
                tooltip.gravity = 80;
                tooltip.dismissListener = new TooltipDismissListener(this, 1);
                tooltip.text = str;
                tooltip.show();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
