package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Priority;
import com.core.pojo.BackgroundJson;
import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import com.image.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.image.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.image.ui.fragment.story_highlight.background.bkg_catalog.HighlightBackgroundActivityLandscape;
import com.image.ui.fragment.story_highlight.background.bkg_catalog.HighlightBackgroundActivityPortrait;
import com.image.ui.fragment.story_highlight.background.pattern_catalog.BackgroundPatternActivityLandscape;
import com.image.ui.fragment.story_highlight.background.pattern_catalog.BackgroundPatternActivityPortrait;
import com.image.ui.view.sticker.StickerView;
import com.onestory.storymaker.R;
import com.story_highlight.ui.scalableimageview.ScalableImageView;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Editor of one story highlight cover, hosted by HighLightEditorActivity (portrait) and
 * HighLightLandScapEditorActivity. The arguments carry the cover as "json_obj" (its images already
 * point at local files), "orientation", "re_edit_id" (the saved design it came from, 0 for a new
 * one). The cover (captureView) shows its background (ScalableImageView: colour, gradient or
 * image) and three sticker layers: icons (sticker_json), image stickers and texts (text_json, the
 * title among them), whose events go to StickerEditorListener and StickerEditorListener2. It is
 * loaded off the main thread (MultiTypeHolder kind 16) and laid out by ViewTaskRunnable, which also
 * captures it for preview, share and save (BitmapTask). Background opens the background or the
 * pattern catalog (requests 3112, 2712), Icon the sticker screen (1712); their picks are applied
 * once the editor is back; Text edits the picked text (else the first). Save writes the cover into
 * a PNG in the highlights folder of the gallery and stores it, with a private copy of the image as
 * its sample, as a design for the my-designs tab. The host forwards activity results and back
 * presses.
 */
public class HighLightEditorFragment extends BaseFragment2 {
    private static final String TAG = "HighLightEditorFragment";
    public static final int REQUEST_BACKGROUND = 3112;
    public static final int REQUEST_PATTERN = 2712;
    public static final int REQUEST_ICON = 1712;

    public Activity activity;
    public JsonListObj coverJson;
    public int orientation = ApiConstants.ORIENTATION_PORTRAIT;
    public int reEditId;
    public ImageLoaderHelper imageLoader;
    public LinearLayout rootLayout;
    public LinearLayout controlsView;
    /** The cover as it is drawn and captured. */
    public FrameLayout captureView;
    /** The background colour (its own background) and image; ImageLoadCallback3 draws a loaded image. */
    public ScalableImageView backgroundView;
    /** The layers: icons, image stickers, texts. */
    public StickerView stickerView;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerItem2 selectedSticker;
    public int layerIndex;
    /** 0 nothing picked, 2 an icon picked, 3 a text picked; savedMode is the one before. */
    public int editMode;
    public int savedMode;
    public ImageView copyButton;
    public boolean copyEnabled;
    /** Stickers that are added now are the user's: they get picked and recorded. */
    public boolean stickerEnabled;
    public int stickerIdCounter;
    /** The cover's size in design units, that the layers place stickers in. */
    public float canvasWidth;
    public float canvasHeight;
    /** Grey under the background, where the cover is transparent; not captured. */
    public View actionIconView;
    /** Veils the cover until it is laid out. */
    public View overlayView;
    /** The watermark: in the captures unless the ad-free purchase was made. */
    public View watermarkView;
    /** Shows where the watermark goes while editing. */
    public View badgeView;
    /** A message is showing (DismissFlagResetter clears it). */
    public boolean positionLocked;
    /** 3: save once the storage permission is granted. */
    public int pendingAction;
    /** What a picker returned, applied by ViewTaskRunnable 3: layer 1 a background image, 2 an icon. */
    public int pendingLayer;
    public String pendingValue;
    /** Set while a picked background image loads: ImageLoadCallback3 writes it into the cover. */
    public boolean backgroundEnabled;
    public Bitmap originalBitmap;
    public Bitmap processedBitmap;
    public GPUImage clipDataBuilder;
    /** The export format (1 paints a transparent cover white), scale and captures. */
    public int editorMode;
    public int exportScale = 1;
    public boolean skipCleanRender;
    public Bitmap previewBitmap;
    public Bitmap shareBitmap;
    public Bitmap outputBitmap;
    public Bitmap cleanBitmap;
    public BitmapTask previewTask;
    public BitmapTask saveTask;
    /** Path or URI of the exported PNG after the last save, and of the design's sample copy. */
    public String savedImagePath;
    public String savedSamplePath;
    /** Row id of the design after the last save. */
    public int savedDesignId;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Its own copy: the extras stay as they came, for Restart.
            coverJson = StickerEditorFragment.cloneJsonList((JsonListObj) args.getSerializable("json_obj"));
            orientation = args.getInt("orientation", ApiConstants.ORIENTATION_PORTRAIT);
            reEditId = args.getInt("re_edit_id", 0);
        }
        if (coverJson == null) {
            coverJson = new JsonListObj();
            coverJson.setWidth(1080);
            coverJson.setHeight(1080);
        }
        if (coverJson.getBackgroundJson() == null) {
            coverJson.setBackgroundJson(new BackgroundJson());
        }
        if (coverJson.getTextJson() == null) {
            coverJson.setTextJson(new ArrayList<>());
        }
        if (coverJson.getTextJson().isEmpty()) {
            coverJson.getTextJson().add(new TextJson());
        }
        editorMode = SessionManager.getInstance().getSelectedFormat();
        imageLoader = new ImageLoaderHelper(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        captureView = new FrameLayout(activity);
        // The cover keeps the design's aspect: width side, height side * height / width, in at most
        // three quarters of the screen's width and three fifths of its height.
        float ratio = coverJson.getWidth() > 0 && coverJson.getHeight() > 0 ? coverJson.getHeight() / coverJson.getWidth() : 1f;
        int side = (int) Math.min(getResources().getDisplayMetrics().widthPixels * 0.75f, getResources().getDisplayMetrics().heightPixels * 0.6f / ratio);
        rootLayout.addView(captureView, new LinearLayout.LayoutParams(side, (int) (side * ratio)));

        actionIconView = addToCover(new View(activity), Gravity.NO_GRAVITY);
        actionIconView.setBackgroundColor(Color.LTGRAY);
        backgroundView = addToCover(new ScalableImageView(activity), Gravity.NO_GRAVITY);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A tap on the cover beside every layer lets the pick go, as in the image and video editors.
        GestureDetector tapDetector = new GestureDetector(activity, new ViewGestureListener(this, 9));
        backgroundView.setClickable(true);
        backgroundView.setOnTouchListener((v, event) -> tapDetector.onTouchEvent(event));
        imageStickerView = addToCover(new StickerView(activity), Gravity.NO_GRAVITY);
        stickerView = addToCover(new StickerView(activity), Gravity.NO_GRAVITY);
        textStickerView = addToCover(new StickerView(activity), Gravity.NO_GRAVITY);
        imageStickerView.stickerListener = new StickerEditorListener(this);
        stickerView.stickerListener = imageStickerView.stickerListener;
        textStickerView.stickerListener = new StickerEditorListener2(this, 0);
        // Each layer's picked item has the image editor's handles: scale, remove and rotate.
        for (StickerView layer : new StickerView[]{imageStickerView, stickerView, textStickerView}) {
            StickerIcon scale = new StickerIcon(ColorCompat.getDrawable(activity, R.drawable.sticker_ic_scale), 3);
            scale.setHandler(new ScaleIconHandler());
            StickerIcon remove = new StickerIcon(ColorCompat.getDrawable(activity, R.drawable.sticker_ic_remove), 0);
            remove.setHandler(new MultiModeCoder(27));
            StickerIcon rotate = new StickerIcon(ColorCompat.getDrawable(activity, R.drawable.sticker_ic_rotate), 2);
            rotate.setHandler(new ItemLoader(25));
            layer.setIcons(Arrays.asList(scale, remove, rotate));
        }
        watermarkView = addToCover(new TextView(activity), Gravity.BOTTOM | Gravity.END);
        ((TextView) watermarkView).setText(R.string.app_name);
        watermarkView.setVisibility(View.INVISIBLE);
        badgeView = addToCover(new TextView(activity), Gravity.BOTTOM | Gravity.END);
        ((TextView) badgeView).setText(R.string.app_name);
        badgeView.setAlpha(0.4f);
        overlayView = addToCover(new View(activity), Gravity.NO_GRAVITY);
        overlayView.setBackgroundColor(0x80FFFFFF);

        controlsView = new LinearLayout(activity);
        controlsView.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(controlsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout edits = addBar();
        addButton(edits, "Background", v -> chooseBackground());
        addButton(edits, "Text", v -> editText(titleSticker() != null ? titleSticker().text : "", titleSticker() != null));
        addButton(edits, "Icon", v -> openStickers());
        copyButton = new ImageView(activity);
        copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
        copyButton.setOnClickListener(v -> copySticker());
        // Its art is a plain shape: the word under it says what it does and leaves it the taps.
        int wordRoom = (int) (18 * getResources().getDisplayMetrics().density);
        copyButton.setPadding(0, wordRoom / 4, 0, wordRoom);
        TextView copyWord = new TextView(activity);
        copyWord.setText("Copy");
        FrameLayout copyHolder = new FrameLayout(activity);
        copyHolder.addView(copyButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        copyHolder.addView(copyWord, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        edits.addView(copyHolder, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout outputs = addBar();
        addButton(outputs, "Preview", v -> new Handler().post(new ViewTaskRunnable(this, 1)));
        addButton(outputs, "Share", v -> capture(4));
        addButton(outputs, "Save", v -> saveCover());
        addButton(outputs, "Restart", v -> confirmRestart());
        restoreEditorState();
        hideEditOptions();
        return rootLayout;
    }

    private <T extends View> T addToCover(T view, int gravity) {
        int size = gravity == Gravity.NO_GRAVITY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        captureView.addView(view, new FrameLayout.LayoutParams(size, size, gravity));
        return view;
    }

    private LinearLayout addBar() {
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        controlsView.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    private void addButton(LinearLayout bar, String label, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Once the cover has its size, its stickers are put in id order off the main thread;
     * onListLoaded and ViewTaskRunnable 2 follow.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BackgroundTask2 task = new BackgroundTask2();
        task.callback = new StickerSortTask(0, coverJson);
        task.listener = new MultiTypeHolder(this, 16, coverJson, false);
        captureView.post(task::start2);
    }

    public void onListLoaded(JsonListObj jsonListObj) {
        coverJson = jsonListObj;
    }

    /** Lays the loaded cover out: its background, its texts, its icons and its image stickers. */
    public void updateLayout() {
        canvasWidth = coverJson.getWidth();
        canvasHeight = coverJson.getHeight();
        textStickerView.setCanvasSize(canvasWidth, canvasHeight);
        refreshEditor();
        for (TextJson text : coverJson.getTextJson()) {
            addText(text);
        }
        if (coverJson.getStickerJson() != null) {
            for (StickerJson icon : coverJson.getStickerJson()) {
                if (icon != null && !TextUtils.isEmpty(icon.getStickerImage())) {
                    loadIcon(icon);
                }
            }
        }
        ArrayList<ImageStickerJson> stickers = coverJson.getImageStickerJson();
        if (stickers != null) {
            for (ImageStickerJson sticker : stickers) {
                if (sticker != null && !TextUtils.isEmpty(sticker.getImageStickerImage())) {
                    imageLoader.loadImage(sticker.getImageStickerImage(), new StickerLoadCallback(this, sticker.getWidth(), sticker.getHeight(), stickers, sticker,
                            sticker.getXPos(), sticker.getYPos(), sticker.getAngle(), 0), new ResourceCleaner(0), Priority.IMMEDIATE);
                }
            }
        }
        overlayView.setVisibility(View.GONE);
    }

    /** An icon of the cover onto the icon layer, at its place and size, as StickerDrawableCallback2 places a picked one. */
    public void loadIcon(StickerJson icon) {
        ImageStickerJson json = new ImageStickerJson();
        json.setId(++stickerIdCounter);
        json.setImageStickerImage(icon.getStickerImage());
        json.setOpacity(icon.getOpacity() != null ? icon.getOpacity() : 100);
        json.setXPos(icon.getXPos());
        json.setYPos(icon.getYPos());
        json.setWidth(icon.getWidth());
        json.setHeight(icon.getHeight());
        json.setAngle(icon.getAngle());
        imageLoader.loadImage(icon.getStickerImage(), new StickerDrawableCallback2(this, json, canvasWidth, canvasHeight, 0), new ResourceCleaner(0), Priority.IMMEDIATE);
    }

    /**
     * A text of the cover onto the text layer, in its colour: where this editor left it (its matrix
     * values, in cover units), else at its served place and size in cover units scaled to the cover,
     * as the image editor places a template's texts; a text without either (a new title) at 22sp in
     * the middle of the cover.
     */
    public TextSticker addText(TextJson json) {
        TextSticker text = new TextSticker(activity);
        text.text = json.getText() != null ? json.getText() : "";
        text.textColor = parseColor(json.getColor(), Color.BLACK);
        text.fontSize = json.getSize();
        text.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        if (json.getSize() > 0) {
            text.textPaint.setTextSize(json.getSize());
        }
        text.resizeText();
        if (!StickerEditorFragment.isEmptyMatrix(json.getValues())) {
            text.matrix.setValues(json.getValues());
            text.matrix.postScale(textStickerView.factor(), textStickerView.factor());
        } else if (json.getXPos() != null && json.getYPos() != null) {
            textStickerView.addTextSticker(text, ++stickerIdCounter, json.getXPos(), json.getYPos(), canvasWidth, canvasHeight, json.getAngle());
            return text;
        }
        textStickerView.addSticker(text, ++stickerIdCounter);
        return text;
    }

    /** The text that the Text button edits: the picked one, else the first of the layer (null when it has none). */
    public TextSticker titleSticker() {
        if (selectedSticker instanceof TextSticker && textStickerView.getAllSticker().contains(selectedSticker)) {
            return (TextSticker) selectedSticker;
        }
        return textStickerView.getStickerCount() > 0 ? (TextSticker) textStickerView.getAllSticker().get(0) : null;
    }

    /** Draws the background from coverJson: a colour under a gradient or an image. */
    public void refreshEditor() {
        BackgroundJson background = coverJson.getBackgroundJson();
        backgroundView.setBackgroundColor(parseColor(background.getBackgroundColor(), Color.WHITE));
        GradientColor gradient = background.getObGradientColor();
        if (!TextUtils.isEmpty(background.getBackgroundImage())) {
            backgroundEnabled = false;
            imageLoader.loadBitmap(background.getBackgroundImage(), null, new ImageLoadCallback3(this, background.getBackgroundImage(), 2));
        } else if (gradient != null && gradient.getColors() != null && gradient.getColors().length > 1) {
            backgroundView.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradient.getColors()));
        } else {
            backgroundView.setImageDrawable(null);
        }
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** The colour at opacity percent, the tint of a blended background. */
    public static int blendColor(int color, int opacity) {
        return ColorUtils.setAlphaComponent(color, opacity * 255 / 100);
    }

    /** Puts the background filter at index of R.array.FilterName (GPUImage's filter of that name) on the builder. */
    public void applyFilterParam(int index) {
        try {
            String name = getResources().getStringArray(R.array.FilterName)[index];
            clipDataBuilder.setFilter((jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter)
                    Class.forName("jp.co.cyberagent.android.gpuimage.filter.GPUImage" + name + "Filter").newInstance());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setProcessedBitmap(Bitmap bitmap) {
        processedBitmap = bitmap;
        backgroundView.setImageBitmap(bitmap);
    }

    /**
     * The cover's background json now holds a colour and a gradient (from the background screen) in
     * place of its image, or (color and gradient null) the image that ImageLoadCallback3 applied;
     * redraw draws the cover again.
     */
    public void saveBackground(String color, GradientColor gradient, boolean redraw, BackgroundJson json) {
        if (color != null) {
            json.setBackgroundImage("");
            json.setBackgroundColor(color);
        }
        json.setObGradientColor(gradient);
        if (redraw) {
            new Handler().post(new ViewTaskRunnable(this, 0));
        }
    }

    /** Told of each edit of the cover (the handlers' codes: an icon 0-3, a text 8-11, the background 12): coverJson follows the layers. */
    public void notifyStickerAction(int action, StickerItem2 item) {
        ArrayList<StickerJson> icons = new ArrayList<>();
        for (StickerItem2 sticker : stickerView.getAllSticker()) {
            icons.add(stickerView.buildStickerJson(sticker));
        }
        coverJson.setStickerJson(icons);
        ArrayList<ImageStickerJson> images = new ArrayList<>();
        for (StickerItem2 sticker : imageStickerView.getAllSticker()) {
            ImageStickerJson json = imageStickerView.buildImageStickerJson(sticker);
            json.setOpacity(Math.round(((OpacityDrawable) sticker).opacity));
            images.add(json);
        }
        coverJson.setImageStickerJson(images);
        ArrayList<TextJson> texts = new ArrayList<>();
        for (StickerItem2 sticker : textStickerView.getAllSticker()) {
            texts.add(((TextSticker) sticker).toTextJson());
            // Its matrix in cover units, as the icons' places are.
            textStickerView.getDesignValues(sticker, texts.get(texts.size() - 1).getValues());
        }
        coverJson.setTextJson(texts);
    }

    /** The options of a mode: the copy button is there while something is picked. */
    public void updateMode(int mode, Bundle args) {
        editMode = mode;
        if (mode == 3) {
            // A picked text shows its frame and handles, which a picked icon hides.
            textStickerView.setVisible(true);
        }
        ((View) copyButton.getParent()).setVisibility(mode == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public void hideEditOptions() {
        updateMode(0, null);
    }

    public void refreshSticker() {
        stickerView.invalidate();
        imageStickerView.invalidate();
    }

    public void hideSelectionBorders() {
        imageStickerView.resetSelection(true);
        stickerView.resetSelection(true);
        textStickerView.resetSelection(true);
    }

    public void setEditControlsVisible(boolean visible) {
        controlsView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** After a capture: the watermark hides again, its badge shows unless the ad-free purchase was made. */
    public void restoreEditorState() {
        actionIconView.setVisibility(View.VISIBLE);
        watermarkView.setVisibility(View.INVISIBLE);
        badgeView.setVisibility(SessionManager.getInstance().isPurchasedAdFree() ? View.GONE : View.VISIBLE);
    }

    /** One message at a time, in a bubble over the cover. */
    public void showMessage(String message) {
        if (!positionLocked && AppUtils.isContextAlive(activity)) {
            positionLocked = true;
            Tooltip tooltip = new Tooltip(captureView, 0);
            tooltip.autoDismiss = true;
            tooltip.text = message;
            tooltip.dismissListener = new DismissFlagResetter(this, 0);
            tooltip.show();
        }
    }

    /** The copy button: a copy of the picked icon or text, a little below and right of it. */
    public void copySticker() {
        if (copyEnabled && selectedSticker instanceof OpacityDrawable && stickerView.getAllSticker().contains(selectedSticker)) {
            OpacityDrawable copy = new OpacityDrawable(selectedSticker.getDrawable(), selectedSticker.getWidth(), selectedSticker.getHeight());
            copy.stickerImage = selectedSticker.stickerImage;
            copy.matrix.set(selectedSticker.matrix);
            copy.matrix.postTranslate(20, 20);
            stickerEnabled = true;
            stickerView.addSticker(copy, ++stickerIdCounter);
        } else if (copyEnabled && selectedSticker instanceof TextSticker && textStickerView.getAllSticker().contains(selectedSticker)) {
            TextJson copy = ((TextSticker) selectedSticker).toTextJson();
            textStickerView.getDesignValues(selectedSticker, copy.getValues());
            copy.getValues()[Matrix.MTRANS_X] += 20;
            copy.getValues()[Matrix.MTRANS_Y] += 20;
            stickerEnabled = true;
            addText(copy);
        }
    }

    private Bundle catalogArgs() {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putFloat("sample_width", coverJson.getWidth());
        bundle.putFloat("sample_height", coverJson.getHeight());
        return bundle;
    }

    /** A background from the background catalog or from the pattern catalog (StickerEditorListener2 kind 1). */
    public void chooseBackground() {
        StickerEditorListener2 choice = new StickerEditorListener2(this, 1);
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"Background", "Pattern"}, choice::onClick)
                .show();
    }

    /** The host activity starts the screens, so their results come back through the host. */
    public void handleFirstChoice() {
        Intent intent = new Intent(activity, orientation == ApiConstants.ORIENTATION_PORTRAIT ? HighlightBackgroundActivityPortrait.class : HighlightBackgroundActivityLandscape.class);
        intent.putExtra("bundle", catalogArgs());
        activity.startActivityForResult(intent, REQUEST_BACKGROUND);
    }

    public void handleSecondChoice() {
        Intent intent = new Intent(activity, orientation == ApiConstants.ORIENTATION_PORTRAIT ? BackgroundPatternActivityPortrait.class : BackgroundPatternActivityLandscape.class);
        intent.putExtra("bundle", catalogArgs());
        activity.startActivityForResult(intent, REQUEST_PATTERN);
    }

    public void openStickers() {
        Intent intent = new Intent(activity, orientation == ApiConstants.ORIENTATION_PORTRAIT ? StickerActivityPortrait.class : StickerActivityLandscape.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        // Icons come from the graphics stickers (type 1 of the sticker screen).
        bundle.putInt("logo_sticker_type", 1);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, REQUEST_ICON);
    }

    /** The text of titleSticker changed (isUpdate), or a text given; it keeps its middle. */
    public void editText(String text, boolean isUpdate) {
        EditText input = new EditText(activity);
        input.setText(text);
        new AlertDialog.Builder(activity)
                .setTitle(isUpdate ? "Edit text" : "Add text")
                .setView(input)
                .setPositiveButton("Ok", (dialog, which) -> {
                    TextSticker title = titleSticker() != null ? titleSticker() : addText(new TextJson());
                    PointF before = new PointF();
                    PointF after = new PointF();
                    title.computeMidPoint(before);
                    title.text = input.getText().toString();
                    title.resizeText();
                    title.computeMidPoint(after);
                    title.matrix.postTranslate(before.x - after.x, before.y - after.y);
                    textStickerView.invalidate();
                    notifyStickerAction(11, title);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Restart drops the changes: StickerEditorListener opens the editor again with its first extras. */
    public void confirmRestart() {
        StickerEditorListener restart = new StickerEditorListener(this);
        new AlertDialog.Builder(activity)
                .setMessage("Start this cover again? Your changes are lost.")
                .setPositiveButton("Restart", restart::onClick)
                .setNegativeButton("Cancel", restart::onClick)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode & 0xFFFF) {
            case REQUEST_BACKGROUND: {
                String image = data.getStringExtra("img_path");
                GradientColor gradient = (GradientColor) data.getSerializableExtra("bg_gradient");
                int color = data.getIntExtra("bg_color", -1);
                if (!TextUtils.isEmpty(image)) {
                    applyLater(1, image);
                } else if (gradient != null && gradient.getColors() != null && gradient.getColors().length > 0) {
                    // The design keeps the gradient's first colour as its colour.
                    notifyStickerAction(12, null);
                    saveBackground(AppUtils.colorToHex(gradient.getColors()[0]), gradient, true, coverJson.getBackgroundJson());
                } else {
                    notifyStickerAction(12, null);
                    saveBackground(AppUtils.colorToHex(color), null, true, coverJson.getBackgroundJson());
                }
                break;
            }
            case REQUEST_PATTERN:
                applyLater(1, data.getStringExtra("pattern_img_path"));
                break;
            case REQUEST_ICON:
                applyLater(2, data.getStringExtra("img_path"));
                break;
            default:
                break;
        }
    }

    private void applyLater(int layer, String value) {
        if (!TextUtils.isEmpty(value)) {
            pendingLayer = layer;
            pendingValue = value;
            new Handler().post(new ViewTaskRunnable(this, 3));
        }
    }

    /** Applies a pick: layer 1 loads the image as the background, 2 adds the icon in the middle of the cover. */
    public static void applyPendingLayer(HighLightEditorFragment host, int layer, String value) {
        if (layer == 1) {
            host.backgroundEnabled = true;
            host.imageLoader.loadBitmap(value, null, new ImageLoadCallback3(host, value, 2));
        } else if (layer == 2) {
            float size = host.canvasWidth / 3;
            ImageStickerJson icon = new ImageStickerJson();
            icon.setId(++host.stickerIdCounter);
            icon.setImageStickerImage(value);
            icon.setOpacity(100);
            icon.setWidth(size);
            icon.setHeight(size);
            icon.setXPos((host.canvasWidth - size) / 2);
            icon.setYPos((host.canvasHeight - size) / 2);
            icon.setAngle(0.0);
            host.stickerEnabled = true;
            host.imageLoader.loadImage(value, new StickerDrawableCallback2(host, icon, host.canvasWidth, host.canvasHeight, 0), new ResourceCleaner(0), Priority.IMMEDIATE);
        }
    }

    /** Below API 29 the gallery copy needs the storage permission. */
    public boolean canWriteGallery() {
        return Build.VERSION.SDK_INT >= 29
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permission first (StickerEditorListener2 kind 0). */
    public void saveCover() {
        if (!AppUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }
        if (!canWriteGallery()) {
            StickerEditorListener2 ask = new StickerEditorListener2(this, 0);
            new AlertDialog.Builder(activity)
                    .setMessage("Storage permission is needed to save the cover.")
                    .setPositiveButton("Allow", ask::onClick)
                    .setNegativeButton("Cancel", ask::onClick)
                    .show();
            return;
        }
        capture(5);
    }

    /**
     * Shares (ViewTaskRunnable 4) or saves (5) the cover. The watermark is drawn into it unless the
     * ad-free purchase was made; then one render of the saved cover is enough.
     */
    public void capture(int mode) {
        skipCleanRender = SessionManager.getInstance().isPurchasedAdFree();
        watermarkView.setVisibility(skipCleanRender ? View.GONE : View.VISIBLE);
        badgeView.setVisibility(skipCleanRender ? View.GONE : View.INVISIBLE);
        actionIconView.setVisibility(View.GONE);
        new Handler().post(new ViewTaskRunnable(this, mode));
    }

    public void requestStoragePermissions() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public void requestMediaPermissions() {
        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingAction == 3) {
            pendingAction = 0;
            saveCover();
        } else {
            onPermissionDeclined(true);
        }
    }

    public void onPermissionDeclined(boolean showMessage) {
        pendingAction = 0;
        if (showMessage) {
            showMessage("Storage permission is needed to save the cover.");
        }
    }

    /** The shared image has no transparency: the capture on white. */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        Bitmap shared = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shared);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return shared;
    }

    /** BitmapTask wrote the saved cover (imagePath, "" or null when it could not) and its sample: the cover is stored as a design. */
    public void storeCover(String imagePath, String samplePath) {
        savedImagePath = imagePath;
        savedSamplePath = samplePath;
        if (TextUtils.isEmpty(savedImagePath) || savedSamplePath == null) {
            showMessage("The cover could not be saved.");
            return;
        }
        coverJson.setSampleImg(FileUtils.toFileUriString(savedSamplePath));
        coverJson.setIsHighlightCover(1);
        coverJson.setIsOffline(1);
        BusinessCardRepository repository = new BusinessCardRepository(activity);
        String json = repository.getGson().toJson(coverJson, JsonListObj.class);
        if (reEditId > 0) {
            repository.updateJson(reEditId, json);
            savedDesignId = reEditId;
        } else {
            savedDesignId = Integer.parseInt(repository.insertJson(json));
            if (savedDesignId > 0) {
                // Saving again updates the same design.
                reEditId = savedDesignId;
            }
        }
        Log.i(TAG, "Cover saved: " + savedImagePath + " design " + savedDesignId);
        showMessage("Saved");
    }

    /** Back closes the editor; a cover that was not saved is dropped. */
    public void handleBackPressed() {
        if (AppUtils.isContextAlive(activity)) {
            activity.finish();
        }
    }
}
