package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.StoryMakerApplication;
import com.bumptech.glide.Priority;
import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.LayerJson;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.image.ui.view.MyCardViewNew;
import com.karumi.dexter.Dexter;
import com.image.ui.view.sticker.CustomImageView;
import com.image.ui.view.sticker.StickerView;
import com.onestory.storymaker.R;
import com.video.ui.activity.ShareImgActivityVideo;
import com.video.ui.eraser.EraserActivityVideo;
import com.video.ui.sticker.new_ui.StickerActivityLandscapeVideo;
import com.video.ui.sticker.new_ui.StickerActivityPortraitVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The video editor: the design's background video plays (ExoPlayer, through the shared
 * PlayerHolder) under three sticker layers (image stickers, stickers, text). The design is read
 * from the arguments like the image editor reads it ("re_edit_id" from the repository, else
 * "json_obj"), saved back through BusinessCardRepository, and handed to ShareImgActivityVideo.
 */
public class VideoEditorFragment extends Fragment implements EditorCallback, TextFontEditor, View.OnClickListener {
    /** Density of the screen; the sticker callbacks scale template positions by it. */
    public static float baseScale;

    public Activity activity;
    public MyCardViewNew cardView;
    public PlayerView playerView;
    public Player player;
    public PlayerEventListener playerErrorListener;
    public ProgressBar loadingBar;
    public ImageView playPauseButton;
    public ImageView copyButton;
    public View layerPanel;
    public RecyclerView layerListView;
    public ProgressDialog progressDialog;

    /** Back layer: image stickers. */
    public StickerView imageStickerView;
    /** Middle layer: stickers. */
    public StickerView stickerView;
    /** Front layer: text. */
    public StickerView textStickerView;

    public BusinessCardRepository repository;
    public JsonListObj currentJson;
    public int selectedIndex = -1;
    public String inputPath;

    /** Selected sticker and the layer it belongs to (imageStickerType, 1 text, 3 sticker). */
    public StickerItem2 currentSticker;
    public int activeStickerType;
    public final int imageStickerType = 2;
    public int fitMode;

    /** Id given to the last sticker placed; loading, adding and copying count it up. */
    public int applyCurrentVideoSticker;
    /** Layer moves of the layer list since the last save, and the layer change they make. */
    public ArrayList<LayerJson> audioList = new ArrayList<>();
    public LayerJson layerData = new LayerJson();
    /** Stickers of the sticker layer, back to front; layerRows is the same list front first. */
    public ArrayList<StickerItem2> frameList = new ArrayList<>();
    public ArrayList<StickerItem2> layerRows = new ArrayList<>();
    public MixedItemAdapter layerAdapter;
    public ItemTouchHelper dragTouchHelper;

    public boolean canShare;
    public boolean isExporting;
    public boolean enableVideo = true;
    public boolean hasAudio;
    /** Stickers take edits; off while the design is being handed over. */
    public boolean hasChanges = true;
    public boolean isModified;
    public boolean isDirty;
    public boolean hasTextChanges;
    public boolean isSaved;
    public boolean isAnimated;
    public boolean copyEnabled;
    public int refreshCount;
    public int retryCount;
    public int selectedTabIndex = -1;
    /** Where the video stood when the editor was left, to go on from there. */
    public long pausedPosition;
    public ImagePicker imagePicker;
    /** Loads the layers' images into the sticker load callbacks. */
    public ImageLoaderHelper imageLoader;

    public static boolean isBlankMatrix(float[] values) {
        if (values == null) {
            return true;
        }
        for (float value : values) {
            if (value != 0.0f) {
                return false;
            }
        }
        return true;
    }

    /** Playback could not be recovered: stops the loading bar and tells the user. */
    public static void showProcessingError(VideoEditorFragment fragment) {
        if (fragment.loadingBar != null) {
            fragment.loadingBar.setVisibility(View.GONE);
        }
        fragment.setTitleText(fragment.getString(R.string.err_process_video));
    }

    public static void showPermissionDialog(VideoEditorFragment fragment) {
        if (!ActivityUtils.isActivityAvailable(fragment.activity)) {
            return;
        }
        new AlertDialog.Builder(fragment.activity)
                .setTitle("Permission Required")
                .setMessage("This app needs permission for you to give access to app features. You can grant them in app settings.")
                .setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", fragment.activity.getPackageName(), null));
                    fragment.activity.startActivity(intent);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        repository = new BusinessCardRepository(activity);
        imageLoader = new ImageLoaderHelper(activity);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        baseScale = displayMetrics.density;
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedIndex = arguments.getInt("re_edit_id", -1);
            JsonListObj jsonObj = selectedIndex != -1 ? repository.findById(selectedIndex) : null;
            if (jsonObj == null) {
                jsonObj = (JsonListObj) arguments.getSerializable("json_obj");
            }
            currentJson = jsonObj;
        }
        if (currentJson != null && currentJson.getBackgroundJson() != null) {
            inputPath = servedPath(currentJson.getBackgroundJson().getBackgroundImage());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_editor_video, container, false);
        cardView = view.findViewById(R.id.layoutFHostFront);
        // The card takes the design's ratio, as the image editor's does, so its layers keep their places.
        if (currentJson != null && currentJson.getWidth() > 0 && currentJson.getHeight() > 0) {
            cardView.setRatio(currentJson.getWidth() / currentJson.getHeight(), currentJson.getWidth(), currentJson.getHeight());
        }
        playerView = view.findViewById(R.id.videoPlayerView);
        imageStickerView = view.findViewById(R.id.stickerContainer);
        stickerView = view.findViewById(R.id.logoContainer);
        textStickerView = view.findViewById(R.id.textContainer);
        loadingBar = view.findViewById(R.id.progressBar);
        playPauseButton = view.findViewById(R.id.btnPlayPause);
        copyButton = view.findViewById(R.id.btnCopy);
        layerPanel = view.findViewById(R.id.layLayers);
        layerListView = view.findViewById(R.id.layerListView);
        imageStickerView.setStickerType(imageStickerType);
        textStickerView.setStickerType(1);
        stickerView.setStickerType(3);
        imageStickerView.stickerListener = new LayerListener(imageStickerType);
        textStickerView.stickerListener = new LayerListener(1);
        stickerView.stickerListener = new LayerListener(3);
        // Each layer's picked item has the image editor's handles: scale, remove and rotate, the
        // last two served by the video sticker view's handlers.
        for (StickerView layer : new StickerView[]{imageStickerView, stickerView, textStickerView}) {
            StickerIcon scale = new StickerIcon(ColorCompat.getDrawable(activity, R.drawable.sticker_ic_scale), 3);
            scale.setHandler(new ScaleIconHandler());
            StickerIcon remove = new StickerIcon(ColorCompat.getDrawable(activity, R.drawable.sticker_ic_remove), 0);
            remove.setVideoHandler(new MultiModeCoder(27));
            StickerIcon rotate = new StickerIcon(ColorCompat.getDrawable(activity, R.drawable.sticker_ic_rotate), 2);
            rotate.setVideoHandler(new ItemLoader(25));
            layer.setIcons(Arrays.asList(scale, remove, rotate));
        }
        playPauseButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        view.findViewById(R.id.btnClose).setOnClickListener(this);
        view.findViewById(R.id.btnSave).setOnClickListener(this);
        view.findViewById(R.id.btnAddText).setOnClickListener(this);
        view.findViewById(R.id.btnCamera).setOnClickListener(this);
        view.findViewById(R.id.btnSticker).setOnClickListener(this);
        view.findViewById(R.id.btnLayer).setOnClickListener(this);
        // A tap on the card beside every sticker lets the selection go, as in the image editor.
        ViewGestureListener clickCallback = new ViewGestureListener(this, 6);
        final GestureDetector clickDetector = new GestureDetector(view.getContext(), clickCallback);
        view.findViewById(R.id.clickView).setOnTouchListener((v, event) -> clickDetector.onTouchEvent(event));
        // The layer list shows the stickers front first; a row's drag handle starts the drag, and
        // the adapter records each move in audioList and reorders the sticker layer.
        layerListView.setLayoutManager(new LinearLayoutManager(activity));
        layerAdapter = new MixedItemAdapter(layerRows, 3);
        layerAdapter.listener = new ImagePickerCallback(this);
        layerListView.setAdapter(layerAdapter);
        dragTouchHelper = new ItemTouchHelper(new AdapterWrapper(layerAdapter));
        dragTouchHelper.attachToRecyclerView(layerListView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        canShare = true;
        // The layers place stickers by their own size, so this waits for the first layout.
        if (currentJson != null) {
            cardView.post(() -> {
                if (isAdded()) {
                    loadStickers(currentJson);
                }
            });
        }
        loadVideo();
    }

    /**
     * Touches on one sticker layer (type 1 text, 2 image stickers, 3 stickers). StickerView
     * reports a newly selected item as edited, a dragged one as removed from its place and a
     * second tap on the selected one as scaled.
     */
    public final class LayerListener implements StickerListener {
        public final int type;

        public LayerListener(int type) {
            this.type = type;
        }

        @Override
        public void onStickerEdited(StickerItem2 sticker) {
            onStickerSelected(sticker);
        }

        @Override
        public void onStickerSelected(StickerItem2 sticker) {
            currentSticker = sticker;
            activeStickerType = type;
            fitMode = 0;
            if (copyButton != null) {
                copyEnabled = true;
                copyButton.setImageResource(R.drawable.ic_editor_copy);
            }
            // Only the touched layer keeps taking edits while its sticker is selected.
            textStickerView.setLocked(type != 1);
            imageStickerView.setLocked(type != imageStickerType);
            stickerView.setLocked(type != 3);
            // A text's tools open on its own values, as the image editor's do; the opacity bar's shadow
            // reads the shared radius.
            Bundle bundle = null;
            if (sticker instanceof TextSticker) {
                bundle = new Bundle();
                bundle.putSerializable("text_sticker", ((TextSticker) sticker).toTextJson());
                ErrorReporter.shadowRadius = ((TextSticker) sticker).shadowRadius;
            }
            openEditorTool(type == 1 ? 1 : 2, bundle);
        }

        @Override
        public void onStickerScaled(StickerItem2 sticker) {
            if (sticker instanceof TextSticker) {
                showTextInputDialog(((TextSticker) sticker).text, true);
            }
        }

        @Override
        public void onStickerRemoved(StickerItem2 sticker) {
            isModified = true;
        }

        @Override
        public void onStickerMoved(StickerItem2 sticker) {
            isModified = true;
            refreshLayerList();
        }

        @Override
        public void onStickerCopied(StickerItem2 sticker) {
            isModified = true;
            refreshLayerList();
        }

        @Override
        public void onStickerFlipped(StickerItem2 sticker) {
            isModified = true;
            // The remove handle deleted it: its tool closes, copy turns off and every layer takes taps again.
            hideEditOptions();
            onStickerDeselected(null);
            refreshLayerList();
        }

        @Override
        public void onStickerRotated(StickerItem2 sticker) {
            isModified = true;
            AppLogger.lastRotation = sticker.getAngle();
        }

        @Override
        public void onStickerModeChanged(int mode) {
            // The video layers have one touch mode; the image editor's mode switch does not apply.
        }

        @Override
        public void onStickerTouched(CustomImageView imageView) {
            // Frame images (CustomImageView) exist only in the image editor.
        }

        @Override
        public void onStickerVisibilityChanged(boolean isVisible, CustomImageView imageView) {
            // Frame images (CustomImageView) exist only in the image editor.
        }

        @Override
        public void onStickerLayerChanged(int layer, CustomImageView imageView) {
            // Frame images (CustomImageView) exist only in the image editor.
        }

        @Override
        public void onStickerDeselected(CustomImageView imageView) {
            if (copyButton != null) {
                copyEnabled = false;
                copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
            }
        }
    }

    /** Plays the design's background video in the editor's player view, repeating it. */
    public void loadVideo() {
        if (inputPath == null || inputPath.isEmpty()) {
            setTitleText(getString(R.string.err_process_video));
            return;
        }
        loadingBar.setVisibility(View.VISIBLE);
        PlayerHolder holder = PlayerHolder.getInstance();
        if (holder.context == null) {
            holder.context = activity.getApplicationContext();
        }
        holder.preparePlayer(playerView, false, 0, inputPath, new ExoPlayerListener(this), Player.REPEAT_MODE_ALL, false, true);
        player = holder.player;
        // Errors of this video are retried; the listener leaves the shared player with the editor.
        if (playerErrorListener != null) {
            player.removeListener(playerErrorListener);
        }
        playerErrorListener = new PlayerEventListener(this, inputPath);
        player.addListener(playerErrorListener);
    }

    /** Places the design's image stickers, stickers and text on their layers. */
    public void loadStickers(JsonListObj json) {
        float width = json.getWidth();
        float height = json.getHeight();
        if (json.getImageStickerJson() != null) {
            for (ImageStickerJson sticker : json.getImageStickerJson()) {
                imageLoader.loadImage(servedPath(sticker.getImageStickerImage()), new StickerDrawableCallback(this, floatOf(sticker.getWidth()), floatOf(sticker.getHeight()), json.getImageStickerJson(),
                        sticker, floatOf(sticker.getXPos()), floatOf(sticker.getYPos()), width, height, sticker.getAngle() != null ? sticker.getAngle() : 0.0, 0), new ResourceCleaner(0), Priority.IMMEDIATE);
            }
        }
        if (json.getStickerJson() != null) {
            for (StickerJson sticker : json.getStickerJson()) {
                // Each loaded item takes a fresh id from the counter, as in the image editor, so
                // copies and added images never share a loaded item's id.
                sticker.setId(++applyCurrentVideoSticker);
                imageLoader.loadImage(servedPath(sticker.getStickerImage()), new StickerDrawableCallback5(this, sticker, width, height, 0), new ResourceCleaner(0), Priority.IMMEDIATE);
            }
        }
        if (json.getTextJson() != null) {
            for (TextJson text : json.getTextJson()) {
                TextSticker textSticker = createTextSticker(text);
                int textId = ++applyCurrentVideoSticker;
                if (!isBlankMatrix(text.getValues())) {
                    // A saved text keeps its matrix, in design units, as the image editor's.
                    textStickerView.setCanvasSize(width, height);
                    textSticker.matrix.setValues(text.getValues());
                    textSticker.matrix.postScale(textStickerView.factor(), textStickerView.factor());
                    textStickerView.addSticker(textSticker, textId);
                    continue;
                }
                textStickerView.addSticker(textSticker, textId, floatOf(text.getXPos()), floatOf(text.getYPos()), width, height, baseScale, text.getAngle() != null ? text.getAngle() : 0.0, false);
            }
        }
        refreshLayerList();
    }

    public static float floatOf(Float value) {
        return value != null ? value : 0.0f;
    }

    /** A file name that the server sent is joined to its image bucket, as the image editor joins it. */
    public static String servedPath(String name) {
        return name == null || name.isEmpty() || name.contains("://") || name.startsWith("/") ? name : ApiConstants.imageBucket + name;
    }

    /** Reads the sticker layer again; the layer list shows it reversed, front sticker first. */
    public void refreshLayerList() {
        frameList.clear();
        frameList.addAll(stickerView.getAllSticker());
        layerRows.clear();
        layerRows.addAll(frameList);
        Collections.reverse(layerRows);
        if (layerAdapter != null) {
            layerAdapter.notifyDataSetChanged();
        }
    }

    public TextSticker createTextSticker(TextJson json) {
        TextSticker textSticker = new TextSticker(activity);
        String text = json.getText() != null ? json.getText() : "";
        Integer style = json.getTextStyle();
        if (style != null && style == 1) {
            text = text.toUpperCase();
        } else if (style != null && style == 2) {
            text = text.toLowerCase();
        } else if (style != null && style == 3) {
            text = TextSticker.toTitleCase(text);
        }
        textSticker.text = text;
        textSticker.textStyle = style != null ? style : 0;
        textSticker.fontName = json.getFontName();
        textSticker.fontSize = json.getSize();
        if (json.getSize() > 0) {
            textSticker.textPaint.setTextSize(json.getSize());
        }
        try {
            textSticker.setTextColor(Color.parseColor(json.getColor()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        textSticker.opacity = json.getOpacity() != null ? json.getOpacity() : 100;
        textSticker.underline = json.getUnderline() != null && json.getUnderline();
        textSticker.textPaint.setUnderlineText(textSticker.underline);
        if (json.getShadowDistance() != null && json.getShadowDistance() > 0) {
            int shadowColor = Color.BLACK;
            try {
                shadowColor = Color.parseColor(json.getShadowColor());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            textSticker.setShadow(json.getShadowDistance(), shadowColor);
        }
        if (json.getLatter_spacing() != null) {
            textSticker.setLetterSpacing(json.getLatter_spacing());
        }
        if (json.getLine_spacing() != null) {
            textSticker.setLineSpacing(json.getLine_spacing());
        }
        textSticker.setTextAlign(json.getTextAlign() != null ? json.getTextAlign() : 2);
        if (json.getFontName() != null && !json.getFontName().isEmpty()) {
            try {
                textSticker.textPaint.setTypeface(AppUtils.loadTypeface(activity, json.getFontName()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        textSticker.resizeText();
        return textSticker;
    }

    /** The shared player is ready: it becomes this editor's player and plays. */
    public void startPlayback() {
        player = PlayerHolder.getInstance().player;
        if (player != null && canShare && !isExporting) {
            player.play();
        }
    }

    /** Plays on from where the video stands. */
    public void resumePlayback() {
        if (player != null && canShare && !isExporting) {
            player.play();
        }
    }

    /** Pauses the video; with release the shared player is freed as well. */
    public void stopPlayback(boolean release) {
        if (player != null) {
            player.pause();
        }
        if (playPauseButton != null) {
            playPauseButton.setImageResource(R.drawable.ic_seek_play);
        }
        if (release) {
            if (player != null && playerErrorListener != null) {
                player.removeListener(playerErrorListener);
            }
            PlayerHolder holder = PlayerHolder.getInstance();
            if (holder.player != null) {
                holder.player.release();
                holder.player = null;
            }
            player = null;
        }
    }

    /**
     * A log line of the running video process: its "time=" position against the video's length
     * becomes the percent shown in the progress dialog.
     */
    public void showProcessProgress(String line) {
        if (progressDialog == null || !progressDialog.isShowing() || line == null || player == null) {
            return;
        }
        int at = line.indexOf("time=");
        long durationMs = player.getDuration();
        if (at < 0 || durationMs <= 0) {
            return;
        }
        try {
            String[] parts = line.substring(at + 5).trim().split("\\s")[0].split(":");
            double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
            int percent = (int) Math.min(100, seconds * 1000 * 100 / durationMs);
            progressDialog.setMessage(percent + "%");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setTitleText(String message) {
        if (ActivityUtils.isActivityAvailable(activity)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Renders the card in a hardware layer while stickers are being handled, else in none. */
    public void setHardwareLayer(boolean enabled) {
        if (cardView != null) {
            cardView.setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
        }
    }

    /** Opens (true) or closes (false) the layer panel. */
    public void setAnimated(boolean open) {
        isAnimated = open;
        if (open) {
            refreshLayerList();
        }
        if (layerPanel != null) {
            layerPanel.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    /** Closes the tool shown in the bottom panel and forgets the selected sticker. */
    public void hideBottomPanel() {
        Fragment tool = getChildFragmentManager().findFragmentById(R.id.layoutTextFragment);
        if (tool != null) {
            getChildFragmentManager().popBackStack();
        }
        currentSticker = null;
    }

    /** Tap on the empty canvas: the open tool closes and every layer takes edits again. */
    public void hideEditOptions() {
        hideBottomPanel();
        textStickerView.setLocked(false);
        stickerView.setLocked(false);
        imageStickerView.setLocked(false);
    }

    /**
     * Shows the tool for a sticker type in the bottom panel: 1 text, 2 image sticker, 3 sticker.
     * Every tool reports back to this editor.
     */
    public void openEditorTool(int type, Bundle bundle) {
        Fragment tool;
        if (type == 1) {
            TextEditorFragment2 textEditor = new TextEditorFragment2();
            textEditor.editorCallback = this;
            tool = textEditor;
        } else {
            EditFragment editFragment = new EditFragment();
            editFragment.editorCallback = this;
            tool = editFragment;
        }
        tool.setArguments(bundle);
        // A tool stands on the back stack, which its Cancel pops; the open one's entry goes first, as
        // the image editor's panels do.
        getChildFragmentManager().popBackStack();
        getChildFragmentManager().beginTransaction().replace(R.id.layoutTextFragment, tool, tool.getClass().getName()).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Transition states of an image sticker: 0 resumed (it is selected), 1 finished, 2 paused,
     * 3 started/cancelled. A selected sticker keeps the player paused while it is moved.
     */
    public void cropVideoName(int state, StickerItem2 sticker) {
        if (sticker == null) {
            return;
        }
        if (state == 0) {
            currentSticker = sticker;
            stopPlayback(false);
        } else if (state == 1) {
            isModified = true;
            refreshLayerList();
        }
        imageStickerView.invalidate();
    }

    /** Opacity from the text editor's colour page, for the selected text. */
    public void setStickerOpacity(int opacity) {
        StickerItem2 sticker = textStickerView.getCurrentSticker();
        if (sticker != null) {
            sticker.setOpacity(opacity);
            isModified = true;
            textStickerView.invalidate();
        }
    }

    /** Colour from the text editor's colour page, for the selected text. */
    public void setTextColor(int color) {
        StickerItem2 sticker = textStickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).setTextColor(color);
            hasTextChanges = true;
            isModified = true;
            textStickerView.invalidate();
        }
    }

    /** Opacity from the sticker tool's page, for the selected sticker. */
    public void setStickerOpacity2(int opacity) {
        StickerItem2 sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            sticker.setOpacity(opacity);
            isModified = true;
            stickerView.invalidate();
        }
    }

    /** Shadow distance of the selected text from the slider's progress. */
    public void setTextShadow(int progress) {
        StickerItem2 sticker = textStickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            textSticker.setShadow(progress, textSticker.shadowColor);
            ErrorReporter.shadowRadius = progress;
            AppSettings.shadowDistance = progress;
            isModified = true;
            textStickerView.invalidate();
        }
    }

    /** A slider of the text tools was let go: the change is part of the design now. */
    public void onSeekFinished() {
        hasTextChanges = true;
        isModified = true;
    }

    public void onOpacityChangeFinished() {
        isModified = true;
        textStickerView.postInvalidate();
    }

    /** The text tools report a changed sticker; the layer list follows it. */
    public void onStickerEdited(int action, StickerItem2 sticker) {
        currentSticker = sticker;
        hasTextChanges = true;
        isModified = true;
        refreshLayerList();
    }

    /** 1 left, 2 centre, 3 right for the selected text. */
    public void applyTextAlignment(int align) {
        StickerItem2 sticker = textStickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).setTextAlign(align);
            hasTextChanges = true;
            isModified = true;
            textStickerView.invalidate();
        }
    }

    @Override
    public void setStickerFont(int type, String fontPath, Typeface typeface) {
        StickerItem2 sticker = textStickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            textSticker.fontName = fontPath;
            textSticker.textPaint.setTypeface(typeface);
            textSticker.resizeText();
            isModified = true;
            textStickerView.invalidate();
        }
    }

    /** Edits the selected text (edit true) or adds a new text (edit false). */
    public void showTextInputDialog(String text, boolean edit) {
        if (!ActivityUtils.isActivityAvailable(activity)) {
            return;
        }
        EditText input = new EditText(activity);
        input.setText(text);
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String value = input.getText().toString();
                    if (value.trim().isEmpty()) {
                        return;
                    }
                    StickerItem2 current = textStickerView.getCurrentSticker();
                    if (edit && current instanceof TextSticker) {
                        ((TextSticker) current).text = value;
                        ((TextSticker) current).resizeText();
                        textStickerView.invalidate();
                    } else {
                        TextSticker textSticker = new TextSticker(activity);
                        textSticker.text = value;
                        textSticker.resizeText();
                        textStickerView.addSticker(textSticker, ++applyCurrentVideoSticker);
                    }
                    isModified = true;
                    refreshLayerList();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Asks for the camera (and, before Android 13, storage); the answer goes to onCameraPermissionGranted. */
    public void requestCameraPermission() {
        if (!ActivityUtils.isActivityAvailable(activity)) {
            return;
        }
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < 33) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Dexter.withContext(activity).withPermissions(permissions).withListener(new PermissionResultListener2(this, 5)).onSameThread().check();
    }

    /** Camera allowed: takes a photo that comes back through ImagePickerCallback. */
    public void onCameraPermissionGranted() {
        imagePicker = new ImagePicker(activity, ImagePicker.TYPE_CAMERA);
        imagePicker.callback = new ImagePickerCallback(this);
        imagePicker.pickImage();
    }

    /** A picked image becomes a new sticker in the middle of the canvas. */
    public void addImageSticker(String path) {
        float width = currentJson != null ? currentJson.getWidth() : cardView.getWidth();
        float height = currentJson != null ? currentJson.getHeight() : cardView.getHeight();
        ImageStickerJson sticker = new ImageStickerJson(++applyCurrentVideoSticker);
        sticker.setImageStickerImage(path);
        sticker.setOpacity(100);
        imageLoader.loadImage(path, new ImageStickerLoadCallback(this, sticker, width, height, 0), new ResourceCleaner(0), Priority.IMMEDIATE);
        isModified = true;
    }

    /**
     * Opens the eraser on the selected image of the image or sticker layer, as the image editor
     * does; the erased image comes back with request 1422.
     */
    public void openEraser() {
        StickerItem2 sticker = (activeStickerType == imageStickerType ? imageStickerView : stickerView).getCurrentSticker();
        if (sticker instanceof OpacityDrawable && sticker.stickerImage != null && !sticker.stickerImage.isEmpty()) {
            Intent intent = new Intent(activity, EraserActivityVideo.class);
            intent.putExtra("img_path", servedPath(sticker.stickerImage));
            activity.startActivityForResult(intent, 1422);
        }
    }

    /**
     * Opens the video sticker screen (graphics, logo_sticker_type 1) for its result, as the image
     * editor opens its own; the picked image comes back with request 1712 and is added.
     */
    public void openStickerScreen() {
        // Square or taller designs are portrait (1), wider ones landscape (0), as in the image editor.
        int orientation = currentJson == null || currentJson.getWidth() - currentJson.getHeight() <= 0 ? ApiConstants.ORIENTATION_PORTRAIT : 0;
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putInt("logo_sticker_type", 1);
        Intent intent = new Intent(activity, orientation == ApiConstants.ORIENTATION_PORTRAIT ? StickerActivityPortraitVideo.class : StickerActivityLandscapeVideo.class);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, 1712);
    }

    /**
     * The erased image takes the place of the selected image: by its JSON in the image layer, in
     * place in the sticker layer.
     */
    public void replaceErasedImage(String path) {
        StickerView layer = activeStickerType == imageStickerType ? imageStickerView : stickerView;
        StickerItem2 sticker = layer.getCurrentSticker();
        if (!(sticker instanceof OpacityDrawable)) {
            return;
        }
        if (layer == imageStickerView) {
            ImageStickerJson json = imageStickerView.buildImageStickerJson(sticker);
            json.setImageStickerImage(path);
            json.setOpacity((int) ((OpacityDrawable) sticker).opacity);
            imageLoader.loadImage(path, new StickerImageCallback3(this, json.getWidth(), json.getHeight(), json, json.getXPos(), json.getYPos(),
                    imageStickerView.canvasWidth, imageStickerView.canvasHeight, json.getAngle(), 0), new ResourceCleaner(0), Priority.IMMEDIATE);
        } else {
            imageLoader.loadImage(path, new StickerImageTarget(this, sticker, path, layer, 2), new ResourceCleaner(0), Priority.IMMEDIATE);
        }
        isModified = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && imagePicker != null
                && (requestCode == ImagePicker.REQUEST_CAMERA || requestCode == ImagePicker.REQUEST_DEVICE)) {
            imagePicker.submit(data);
        } else if (requestCode == 1422 && resultCode == Activity.RESULT_OK && data != null) {
            replaceErasedImage(data.getStringExtra("img_path"));
        } else if (requestCode == 1712 && resultCode == Activity.RESULT_OK && data != null) {
            addImageSticker(data.getStringExtra("img_path"));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnClose) {
            onBackPressed();
        } else if (id == R.id.btnSave) {
            exportVideo();
        } else if (id == R.id.btnAddText) {
            showTextInputDialog("", false);
        } else if (id == R.id.btnCamera) {
            requestCameraPermission();
        } else if (id == R.id.btnSticker) {
            openStickerScreen();
        } else if (id == R.id.btnLayer) {
            setAnimated(!isAnimated);
        } else if (id == R.id.btnPlayPause) {
            if (player != null && player.isPlaying()) {
                stopPlayback(false);
            } else if (player != null) {
                playPauseButton.setImageResource(R.drawable.obaudiopicker_ic_pause);
                resumePlayback();
            }
        } else if (id == R.id.btnCopy) {
            // The copy is placed over the original, a little down and to the right.
            if (copyEnabled && currentSticker instanceof TextSticker) {
                TextSticker copy = createTextSticker(((TextSticker) currentSticker).toTextJson());
                copy.matrix.set(currentSticker.matrix);
                copy.matrix.postTranslate(20f, 20f);
                textStickerView.addSticker(copy, ++applyCurrentVideoSticker);
                isModified = true;
            } else if (copyEnabled && currentSticker instanceof OpacityDrawable) {
                OpacityDrawable original = (OpacityDrawable) currentSticker;
                OpacityDrawable copy = new OpacityDrawable(original.getDrawable().getConstantState() != null
                        ? original.getDrawable().getConstantState().newDrawable().mutate() : original.getDrawable(), original.getWidth(), original.getHeight());
                copy.stickerImage = original.stickerImage;
                copy.setOpacity((int) original.opacity);
                copy.matrix.set(original.matrix);
                copy.matrix.postTranslate(20f, 20f);
                StickerView layer = activeStickerType == imageStickerType ? imageStickerView : stickerView;
                layer.addSticker(copy, ++applyCurrentVideoSticker);
                isModified = true;
                refreshLayerList();
            }
        }
    }

    /** Writes the design (layers and layer moves) through the repository. */
    public void saveDesign() {
        if (currentJson == null) {
            return;
        }
        // Every layer writes its places in design units, as the text layer below does.
        imageStickerView.setCanvasSize(currentJson.getWidth(), currentJson.getHeight());
        stickerView.setCanvasSize(currentJson.getWidth(), currentJson.getHeight());
        ArrayList<ImageStickerJson> imageStickers = new ArrayList<>();
        // The layers' JSON keeps what their load callbacks read back: opacity and colour change.
        for (StickerItem2 item : imageStickerView.getAllSticker()) {
            ImageStickerJson json = imageStickerView.buildImageStickerJson(item);
            json.setOpacity((int) ((OpacityDrawable) item).opacity);
            imageStickers.add(json);
        }
        ArrayList<StickerJson> stickers = new ArrayList<>();
        for (StickerItem2 item : stickerView.getAllSticker()) {
            StickerJson json = stickerView.buildStickerJson(item);
            json.setOpacity((int) ((OpacityDrawable) item).opacity);
            json.setStickerColorChange(((OpacityDrawable) item).colorChange);
            stickers.add(json);
        }
        ArrayList<TextJson> texts = new ArrayList<>();
        textStickerView.setCanvasSize(currentJson.getWidth(), currentJson.getHeight());
        for (StickerItem2 item : textStickerView.getAllSticker()) {
            TextJson json = ((TextSticker) item).toTextJson();
            // Its matrix in design units, as the stickers' places are.
            textStickerView.getDesignValues(item, json.getValues());
            texts.add(json);
        }
        currentJson.setImageStickerJson(imageStickers);
        currentJson.setStickerJson(stickers);
        currentJson.setTextJson(texts);
        currentJson.setVideo(true);
        // Saved, the design is reopened from its own JSON (My Design's Edit), as the image editor's.
        currentJson.setIsOffline(1);
        // The design's preview and share (My Design) play its video from a file on the device: a
        // served video is copied into the app's background-video folder.
        String sample = inputPath;
        if (inputPath != null && inputPath.startsWith("http")) {
            String folder = FileUtils.getOrCreateFilesDir(activity, StoryMakerApplication.bgVideoFolder);
            String name = FileUtils.getFileName(inputPath);
            sample = FileUtils.toFileUriString(folder + File.separator + name);
            if (!FileUtils.fileExists(sample)) {
                // Without the copy My Design asks for the design to be saved again.
                FileDownloader.download(inputPath, folder, name).build().start(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                    }

                    @Override
                    public void onError(DownloadError error) {
                    }
                });
            }
        }
        currentJson.setSampleImg(sample);
        if (audioList.size() > 0) {
            layerData.setFromPosition(audioList.get(0).getFromPosition());
            layerData.setToPosition(audioList.get(audioList.size() - 1).getToPosition());
            layerData.setLayerPositionList(audioList);
            currentJson.setChangedLayerJson(layerData);
        }
        String json = new Gson().toJson(currentJson, JsonListObj.class);
        if (selectedIndex != -1 && repository.findById(selectedIndex) != null) {
            repository.updateJson(selectedIndex, json);
        } else {
            selectedIndex = Integer.parseInt(repository.insertJson(json));
        }
        isModified = false;
        isSaved = true;
    }

    /** Saves the design and opens the share screen with the video. */
    public void exportVideo() {
        if (isExporting || inputPath == null) {
            return;
        }
        isExporting = true;
        hasChanges = false;
        stopPlayback(false);
        boolean downloading = false;
        try {
            saveDesign();
            // The share screen gets a file of its own, a copy of the design's video in the exported-file
            // folder, so its Delete takes away only that copy; a served video not yet on the device is
            // fetched into that folder first.
            String sample = currentJson.getSampleImg();
            String folder = FileUtils.getOrCreateFilesDir(activity, StoryMakerApplication.exportedFileFolder);
            String export = folder + File.separator + FileUtils.getFileName(sample);
            if (!FileUtils.fileExists(sample) && inputPath.startsWith("http")) {
                FileDownloader.download(inputPath, folder, FileUtils.getFileName(sample)).build().start(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        isExporting = false;
                        hasChanges = true;
                        openShareScreen(export);
                    }

                    @Override
                    public void onError(DownloadError error) {
                        isExporting = false;
                        hasChanges = true;
                        setTitleText(activity.getString(R.string.err_process_video));
                    }
                });
                downloading = true;
            } else {
                CacheDirectory.copyFile(sample.replace("file://", ""), export);
                openShareScreen(export);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            setTitleText(getString(R.string.err_process_video));
        } finally {
            if (!downloading) {
                isExporting = false;
                hasChanges = true;
            }
        }
    }

    /** Opens the share screen with the exported video. */
    public void openShareScreen(String path) {
        if (ActivityUtils.isActivityAvailable(activity)) {
            Intent intent = new Intent(activity, ShareImgActivityVideo.class);
            intent.putExtra("img_path", path);
            intent.putExtra("orientation", getResources().getConfiguration().orientation);
            activity.startActivity(intent);
        }
    }

    /** An open tool or layer panel closes first; otherwise the design is saved and the editor left. */
    public void onBackPressed() {
        if (getChildFragmentManager().findFragmentById(R.id.layoutTextFragment) != null) {
            hideBottomPanel();
            return;
        }
        if (isAnimated) {
            setAnimated(false);
            return;
        }
        if (isModified) {
            try {
                saveDesign();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        stopPlayback(true);
        activity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        canShare = true;
        // Another screen (trim, share, preview) may have taken the shared player into its own
        // view meanwhile: the video is prepared in this editor again where it stood.
        PlayerHolder holder = PlayerHolder.getInstance();
        if (inputPath != null && playerView != null && holder.player != null && holder.videoPlayerView != playerView) {
            loadingBar.setVisibility(View.VISIBLE);
            holder.preparePlayer(playerView, false, (int) pausedPosition, inputPath, new VideoEditorPlayerListener(this), Player.REPEAT_MODE_ALL, false, true);
            player = holder.player;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        canShare = false;
        if (player != null) {
            pausedPosition = player.getCurrentPosition();
        }
        stopPlayback(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        stopPlayback(true);
    }
}
