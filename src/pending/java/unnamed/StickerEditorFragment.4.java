package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import com.core.pojo.FrameImageStickerJson;
import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import com.google.gson.Gson;
import com.image.ui.view.MyCardViewNew;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import com.onestory.storymaker.R;
import java.util.ArrayList;

/**
 * Editor fragment that stacks four StickerView layers (frames, image stickers, stickers and text)
 * over a background image and a frame image, and rebuilds them from a template JSON.
 */
public class StickerEditorFragment extends BaseFragment2
        implements StickerActionListener, BackgroundEditorListener,
        EditListener, CropListener, View.OnClickListener {

    /* --- ImageView --- */
    public ImageView bgTransparentImage, undoButton, redoButton, deleteButton;
    public ImageView alignButton, layerButton, closeLayerButton, frameImage, backgroundImageView2;



    /* --- TextView --- */
    public TextView    hintText, hintText2, exportOption4Label;


    /* --- Custom Views --- */
    public MyCardViewNew cardView;
    public StickerView stickerView, imageStickerView, textStickerView, frameStickerView;

    /* ---  Jsons --- */
    public JsonListObj currentJson, designJson;

    /* --- Core Logic --- */
    public Gson gson;
    public ImageLoader imageLoader;
    public BusinessCardRepository editorHelper;
    public EditorSupport editorSupport;
    /* --- Layout --- */
    public LinearLayout toolbarLayout;



    /* --- FrameLayouts --- */
    public FrameLayout stickerContainer;

    /* --- SwitchCompat --- */
    public SwitchCompat exportSwitch;

    public LinearLayoutCompat compatLayout;

    public ImageView addTextButton2;




    /* --- Host activity --- */
    public Activity activity;

    /* =========================================================
       Bitmaps
       ========================================================= */

    public Bitmap previewBitmap, backgroundBitmap3,
            cropBitmap, maskBitmap, cropBitmap2, assetBitmap;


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

    /**
     * Number of frame stickers loaded so far.
     */
    public int cropTarget;
    public int addMode = 1;
    public int pendingCount;

    /** Frame image URL/filename; empty until a frame is set. */
    public String currentText2          = "";
    /** Background image URL/filename; empty until a background is set. */
    public String backgroundImagePath   = "";

    /** Selected index, -1 = none. */
    public int    selectedIndex         = -1;

    public  boolean autoSave2 = false;


    /* =========================================================
       Collections
       ========================================================= */

    /** Stack of JsonListObj snapshots for undo. */
    public ArrayList         undoStack;
    /** Copies of the template's frame stickers. */
    public final ArrayList   redoStack;
    /** IDs of frame stickers without an image. */
    public final ArrayList   removedIds;
    /**
     * Static, so one value is shared by every instance of this fragment and passed to every add
     * call during a load.
     */
    public static float baseScale;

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
        flipIcon.setHandler(new ConnectionStickerListener(25));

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
        flipIcon1.setHandler(new ConnectionStickerListener(25));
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
        flipIcon2.setHandler(new ConnectionStickerListener(25));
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
                loadImageInto(frameImage, currentText2);
            }

            if (inputJson.getBackgroundJson() != null) {
                String backgroundPath = inputJson.getBackgroundJson().getBackgroundImage();
                if (backgroundPath != null && backgroundPath.length() > 0) {
                    if (!backgroundPath.startsWith("http://") && !backgroundPath.startsWith("https://")
                            && !backgroundPath.startsWith("file://") && inputJson.getIsOffline() == 0) {
                        backgroundImagePath = ApiConstants.b + backgroundPath;
                    } else {
                        backgroundImagePath = backgroundPath;
                    }
                    loadImageInto(backgroundImageView2, backgroundImagePath);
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
                }
            }

            // The sample image is read from designJson, not inputJson, including its offline flag.
            String samplePath = designJson.getSampleImg();
            if (samplePath != null && samplePath.length() > 0) {
                if (!samplePath.startsWith("http://") && !samplePath.startsWith("https://")
                        && !samplePath.startsWith("file://")) {
                    if (designJson.getIsOffline() == 0) {
                        loadSampleImage(ApiConstants.b + samplePath);
                    } else {
                        loadSampleImage(samplePath);
                    }
                    // The transparency backdrop is hidden only for relative sample paths; absolute
                    // ones leave it as it was.
                    bgTransparentImage.setVisibility(View.GONE);
                } else {
                    loadSampleImage(samplePath);
                }
            }

            float canvasWidth = inputJson.getWidth();
            float canvasHeight = inputJson.getHeight();


            // A zero side would make the ratio passed to cardView Infinity or NaN. Returning here
            // leaves the method entirely, so shakeStickers, the undo snapshot and
            // finishStickerLoad do not run.
            if (canvasWidth == 0 || canvasHeight == 0) {
                setHintText(getString(R.string.err_process_img));
                return;
            }

            // Initialise logical canvas on all four sticker layers
            imageStickerView.setCanvasSize(canvasWidth, canvasHeight);
            stickerView.setCanvasSize(canvasWidth, canvasHeight);
            textStickerView.setCanvasSize(canvasWidth, canvasHeight);
            frameStickerView.setCanvasSize(canvasWidth, canvasHeight);

            // Example: a 1080 x 1920 canvas passes a ratio of 0.5625.
            cardView.setCanvasRatio(canvasWidth / canvasHeight, canvasWidth, canvasHeight);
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
                                    if (isMatrixEmpty(frameJson.getValues())) {
                                        imageLoader.loadSized(frameJson.getStickerImage(),
                                                new FrameStickerLoadListener(this, imageView, width, height, frameJson, inflate, xPos, yPos, canvasWidth, canvasHeight, angle), new ErrorCallback(5),
                                                 getExifDimension(frameJson.getStickerImage(), false), getExifDimension(frameJson.getStickerImage(), true), LoadPriority.IMMEDIATE);
                                    } else {

                                        if (frameJson.isQualitySolutionApply()) {
                                            imageLoader.loadSized(frameJson.getStickerImage(),
                                                    new StickerLoadListener(this, frameJson, imageView, width, height, inflate, xPos, yPos, canvasWidth, canvasHeight, angle, isScaled, values), new ErrorCallback(6),
                                                    getExifDimension(frameJson.getStickerImage(), false), getExifDimension(frameJson.getStickerImage(), true), LoadPriority.IMMEDIATE);
                                        } else {


                                            imageLoader.loadSized(frameJson.getStickerImage(),
                                                    new StickerLoadListener(this, frameJson, imageView, width, height, inflate, xPos, yPos, canvasWidth, canvasHeight, angle, isScaled, values), new ErrorCallback(6),
                                                    getExifDimension(frameJson.getStickerImage(), false), getExifDimension(frameJson.getStickerImage(), true), LoadPriority.IMMEDIATE);

                                        }
                                    }
                                }
                            } else if (isFullUrl || frameJson.getStickerImage().startsWith("https://")) {
                                imageLoader.loadSimple(frameJson.getStickerImage(),
                                        new StickerLoadListener(this, imageView, frameJson, width, height, inflate, xPos, yPos, canvasWidth, canvasHeight, angle, isScaled, values), new ErrorCallback(7),
                                         LoadPriority.IMMEDIATE);
                            } else if (inputJson.getIsOffline() == 0) {
                                String str = ApiConstants.a;
                                imageLoader.loadNoSize(ApiConstants.b + frameJson.getStickerImage(),
                                        new StickerLoadListener(this, imageView, frameJson, inflate, xPos, yPos, canvasWidth, canvasHeight, angle, isScaled, values, width, height), new ErrorCallback(8),
                                        LoadPriority.IMMEDIATE);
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
                                if (isMatrixEmpty(frameJson.getValues())) {
                                    frameStickerView.addFrameBitmap(inflate, assetBitmap, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                    imageView.setIsQualitySolutionApply(true);
                                } else {
                                    if (frameJson.isQualitySolutionApply()) {
                                        frameStickerView.addQualityFrameBitmap(inflate, assetBitmap, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, isScaled, values, width, height);
                                        imageView.setIsQualitySolutionApply(true);
                                    } else {
                                        frameStickerView.addScaledFrameBitmap(inflate, assetBitmap, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, isScaled, values, width, height);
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

                                cropBitmap = scaleBitmap(cropBitmap, width, height);

                                if (cropBitmap != null) {
                                    Drawable drawable = new BitmapDrawable(getResources(), cropBitmap);
                                    OpacityDrawable im = new OpacityDrawable(drawable);
                                    stickerIdCounter++;
                                    currentJson.getImageStickerJson().get(imageStickers.indexOf(imageJson)).setId(stickerIdCounter);
                                    im.setUrl(imageJson.getImageStickerImage());
                                    im.withOpacity(imageJson.getOpacity());
                                    // On a fresh install only the saved matrix decides: an empty
                                    // one places by position, otherwise by values. Otherwise a
                                    // re-edited sticker is also placed by values even with an
                                    // empty matrix. The same rule applies to every image and
                                    // sticker branch below.
                                    if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                                        if (isMatrixEmpty(imageJson.getValues()))
                                            imageStickerView.addStickerAtPosition(im, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                        else
                                            imageStickerView.addStickerWithValues(im, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                    } else {
                                        if (isMatrixEmpty(imageJson.getValues())) {
                                            if (imageJson.getReEdited()) {
                                                imageStickerView.addStickerWithValues(im, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                            } else {
                                                imageStickerView.addStickerAtPosition(im, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                            }
                                        } else {
                                            imageStickerView.addStickerWithValues(im, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                        }
                                    }
                                }
                            } else if (imageJson.getImageStickerImage().startsWith("http://") || imageJson.getImageStickerImage().startsWith("https://") || imageJson.getImageStickerImage().startsWith("file://")) {
                                imageLoader.loadNoSize(imageJson.getImageStickerImage(),

                                        new ImageStickerLoadListener(this, width, height, imageStickers, imageJson, xPos, yPos, canvasWidth, canvasHeight, angle, 0), new ErrorCallback(9),  LoadPriority.IMMEDIATE);

                            } else if (inputJson.getIsOffline() == 0) {
                                String str = ApiConstants.a;
                                imageJson.getImageStickerImage();
                                String url = ApiConstants.b + imageJson.getImageStickerImage();
                                imageLoader.loadNoSize(url,
                                        new ImageStickerLoadListener(this, width, height, imageStickers, imageJson, xPos, yPos, canvasWidth, canvasHeight, angle, 1), new ErrorCallback(10), LoadPriority.IMMEDIATE);



                            } else {

                                Drawable createFromStream = Drawable.createFromStream(activity.getAssets().open(imageJson.getImageStickerImage()), null);
                                // Asset stickers pass width and height to OpacityDrawable, whereas
                                // file stickers are resized with scaleBitmap first.
                                OpacityDrawable im2 = new OpacityDrawable(createFromStream, width, height);
                                stickerIdCounter++;

                                currentJson.getImageStickerJson().get(imageStickers.indexOf(imageJson)).setId(stickerIdCounter);
                                im2.setUrl(imageJson.getImageStickerImage());
                                im2.withOpacity(imageJson.getOpacity());


                                if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                                    if (isMatrixEmpty(imageJson.getValues()))
                                        imageStickerView.addStickerAtPosition(im2, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                    else
                                        imageStickerView.addStickerWithValues(im2, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                } else {
                                    if (isMatrixEmpty(imageJson.getValues())) {
                                        if (imageJson.getReEdited()) {
                                            imageStickerView.addStickerWithValues(im2, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                        } else {
                                            imageStickerView.addStickerAtPosition(im2, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                        }
                                    } else {
                                        imageStickerView.addStickerWithValues(im2, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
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
                                    im3.setUrl(maskJson.getStickerImage());
                                    im3.setOpacity(maskJson.getOpacity());
                                    maskJson.setStickerColorChange(maskJson.getColor() != null && !maskJson.getColor().isEmpty());
                                    // Colour change is always enabled on the drawable; the json
                                    // flag records only whether a colour is set.
                                    im3.setColorChangeEnabled(true);
                                    im3.setVisible(maskJson.getStickerVisible());
                                    if (maskJson.getColor() != null && !maskJson.getColor().isEmpty()) {
                                        im3.setColor(Color.parseColor(AppUtils.ensureHashPrefix(maskJson.getColor())));
                                    }

                                    if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                                        if (isMatrixEmpty(maskJson.getValues()))
                                            stickerView.addStickerAtPosition(im3, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                        else
                                            stickerView.addStickerWithValues(im3, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                    } else if (isMatrixEmpty(maskJson.getValues())) {
                                        if (maskJson.getReEdited()) {
                                            stickerView.addStickerWithValues(im3, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                        } else {
                                            stickerView.addStickerAtPosition(im3, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                        }
                                    } else {
                                        stickerView.addStickerWithValues(im3, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, false);
                                    }
                                }
                            } else if (maskJson.getStickerImage().startsWith("http://") || maskJson.getStickerImage().startsWith("https://") || maskJson.getStickerImage().startsWith("file://")) {
                                imageLoader.loadNoSize(maskJson.getStickerImage(),
                                        new StickerDrawableCallback4(this, width, height, maskStickers, maskJson, xPos, yPos, canvasWidth, canvasHeight, angle, 0), new ErrorCallback(11),  LoadPriority.IMMEDIATE);
                            } else if (inputJson.getIsOffline() != 0) {
                                Drawable createFromStream2 = Drawable.createFromStream(activity.getAssets().open(maskJson.getStickerImage()), null);
                                OpacityDrawable im4 = new OpacityDrawable(createFromStream2);
                                stickerIdCounter++;

                                currentJson.getStickerJson().get(maskStickers.indexOf(maskJson)).setId(stickerIdCounter);
                                im4.setUrl(maskJson.getStickerImage());
                                im4.setOpacity(maskJson.getOpacity());
                                maskJson.setStickerColorChange(maskJson.getColor() != null && !maskJson.getColor().isEmpty());
                                im4.setColorChangeEnabled(true);
                                im4.setVisible(maskJson.getStickerVisible());

                                if (maskJson.getColor() != null && !maskJson.getColor().isEmpty()) {
                                    im4.setColor(Color.parseColor(AppUtils.ensureHashPrefix(maskJson.getColor())));
                                }

                                if (SessionManager.getInstance().getFreshAppInstall() == 1) {
                                    if (isMatrixEmpty(maskJson.getValues()))
                                        stickerView.addStickerAtPosition(im4, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                    else
                                        stickerView.addStickerWithValues(im4, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                } else if (isMatrixEmpty(maskJson.getValues())) {
                                    if (maskJson.getReEdited()) {
                                        stickerView.addStickerWithValues(im4, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                    } else {
                                        stickerView.addStickerAtPosition(im4, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                    }
                                } else {
                                    stickerView.addStickerWithValues(im4, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, true);
                                }
                            } else {
                                String str = ApiConstants.a;
                                imageLoader.loadNoSize(ApiConstants.b + maskJson.getStickerImage(),
                                        new StickerDrawableCallback4(this, width, height, maskStickers, maskJson, xPos, yPos, canvasWidth, canvasHeight, angle, 1), new ErrorCallback(12), LoadPriority.IMMEDIATE);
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
                            textStickerView.addTextAtPosition(textSticker, stickerIdCounter, xPos, yPos, canvasWidth, canvasHeight, angle);
                        } else {
                            TextSticker textSticker2 = createTextSticker(textJson);
                            Matrix matrix = new Matrix();
                            matrix.setValues(textJson.getValues());
                            textSticker2.setMatrix(matrix);
                            stickerIdCounter++;
                            currentJson.getTextJson().get(textStickers.indexOf(textJson)).setId(stickerIdCounter);
                            textStickerView.addTextWithMatrix(textSticker2, stickerIdCounter);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            setHintText(getString(R.string.err_process_img));
        }

        shakeStickers();
        currentJson.toString();
        // The list receives currentJson itself, so in-place edits made to currentJson afterwards
        // also show in this entry.
        undoStack.add(currentJson);
        finishStickerLoad();
    }




}
