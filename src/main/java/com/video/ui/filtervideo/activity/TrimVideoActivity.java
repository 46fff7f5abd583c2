/*
 * Plays a chosen video on a GL surface through a selectable colour filter and writes a filtered
 * copy to an .mp4 file. onCreate reads the path from the intent, opens it through metadataHolder,
 * builds the renderer and a row of filter tiles in initViews, and loads the video in the
 * background for VideoLoadObserver. Once a MediaPlayer exists, startPlayback starts it together
 * with trimAnimator and the PlaybackProgressRunnable loop on handler, which all share mediaPlayer,
 * savedPosition and currentSecond. The filter button hands the source path to a VideoProcessor on
 * its own single-thread executor. onDestroy releases the player and retriever, stops pending work
 * and deletes cached trimmed files.
 */
package com.video.ui.filtervideo.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.StoryMakerApplication;
import com.bumptech.glide.Glide;
import com.marvhong.videoeffect.GlVideoView;
import com.onestory.storymaker.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.AppInitializer;
import unnamed.AppUtils;
import unnamed.CacheDirectory;
import unnamed.CallableSource;
import unnamed.Checks;
import unnamed.ColorCompat;
import unnamed.DefaultGlFilter;
import unnamed.DialogAndCallbackListener;
import unnamed.DisplayUtils;
import unnamed.DisposableGroup;
import unnamed.FileUtils;
import unnamed.FillMode;
import unnamed.FilterItem;
import unnamed.FilterType;
import unnamed.MainThreadScheduler;
import unnamed.NoOpTouchListener;
import unnamed.PreviewJob;
import unnamed.PreviewTask;
import unnamed.ProcessRunnable;
import unnamed.ProgressDialogUtils;
import unnamed.ReactiveSource;
import unnamed.SchedulersHolder;
import unnamed.StorageUtils;
import unnamed.SubscribeOnSource;
import unnamed.SurfaceCallback;
import unnamed.TaggedWrapper;
import unnamed.TaskScheduler;
import unnamed.TintHolder;
import unnamed.TrimAnimatorListener;
import unnamed.UiHandler;
import unnamed.VideoProcessor;
import unnamed.VideoRenderer;
import unnamed.VideoTaskCallback;
import unnamed.VideoRangeSeekBar;
import unnamed.WorkerSchedulers;

public class TrimVideoActivity extends AppCompatActivity {

    /**
     * 56 dp converted to pixels, used as the inset on each side of the trim window and as the
     * start offset of the animated value.
     */
    public static final int trimPaddingPx = DisplayUtils.dpToPx(56);

    public boolean playing;
    public VideoRangeSeekBar viewModel;
    @BindView(R.id.textSize)
    TextView textSize;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textTimeSelection)
    TextView textTimeSelection;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.sbPlayTime)
    SeekBar sbPlayTime;
    @BindView(R.id.glsurfaceview)
    GlVideoView mSurfaceView;
    @BindView(R.id.layout_surface_view)
    RelativeLayout mRlVideo;
    @BindView(R.id.ll_trim_container)
    LinearLayout mLlTrimContainer;
    @BindView(R.id.hsv_effect)
    HorizontalScrollView mHsvEffect;
    @BindView(R.id.ll_effect_container)
    LinearLayout mLlEffectContainer;
    /**
     * trimDurationMs is the end of the trim range in ms. PlaybackProgressRunnable compares the
     * player position to it, and startTrimAnimation uses it as both the target and the remaining
     * time.
     */
    public int trimStartSec;
    public int trimEndSec;
    public long trimDurationMs;
    /**
     * Length in seconds, truncated to int for the end-time label.
     */
    public float videoDuration;
    /**
     * Recreated by every startTrimAnimation call; each caller cancels a running one first.
     */
    public ValueAnimator trimAnimator;
    public CacheDirectory fileStorage;
    /**
     * Its target is a MediaMetadataRetriever for the source path (onDestroy casts it so). A null
     * target makes onCreate stop with an error message.
     */
    public TaggedWrapper metadataHolder;
    public int thumbnailCount;
    public long lastSeekMs;

    /**
     * When true, onResume leaves the player paused.
     */
    public boolean playbackLocked = false;
    /**
     * Holds one FilterItem per entry of filters, at the same index, so a tile's position selects
     * both its label and its filter type.
     */
    public final ArrayList filterItems = new ArrayList();

    public MediaPlayer mediaPlayer;
    /**
     * Player position in ms at the last pause that found the player playing; onResume seeks back
     * to it.
     */
    public int savedPosition = 0;
    public int currentSecond = 0;

    /**
     * Any message still pending on it is dropped in onDestroy.
     */
    public final UiHandler uiHandler = new UiHandler(this);
    /** Duration of the video in milliseconds, read when it loads. */
    public long cursorTime;
    /** Width in pixels of the trim window (the screen less trimPaddingPx on both sides). */
    public int pendingFilterIndex;
    public int videoWidth;
    public int videoHeight;

    /**
     * Shows the video "selected_video": its metadata and thumbnails load in the background
     * (VideoLoadObserver) while the GL surface starts playing it through the selected filter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_video);
        // What ButterKnife.bind(this) does: the generated binding finds the views and the clicks.
        new TrimVideoActivity_ViewBinding(this, getWindow().getDecorView());
        sourceVideoPath = getIntent().getStringExtra("selected_video");
        if (sourceVideoPath != null) {
            sourceVideoPath = sourceVideoPath.replace("file://", "");
        }
        fileStorage = new CacheDirectory(this);
        metadataHolder = new TaggedWrapper(sourceVideoPath);
        // Screen width less both insets; for example, width 1080 with a padding of 154 gives 772.
        pendingFilterIndex = (int) DisplayUtils.getScreenWidth(this) - 2 * trimPaddingPx;
        // The views are already bound at this point, so showMessage can reach btnfilter even
        // though initViews has not run.
        if (metadataHolder.target == null) {
            showMessage(getString(R.string.err_play_video));
            return;
        }
        initViews();
        // Copied into a final local so the Callable can capture it; the path is produced on the
        // background scheduler and delivered on the main thread.
        final String path = sourceVideoPath;
        new SubscribeOnSource(new CallableSource(() -> path), WorkerSchedulers.background)
                .observeOn(SchedulersHolder.mainThread)
                .subscribe(new VideoLoadObserver(this));
    }

    /** The player is prepared on the surface (off the main thread): playback starts. */
    public final void onMediaPlayerReady() {
        // startPlayback changes views, so it is moved onto the UI thread.
        runOnUiThread(this::startPlayback);
    }
    /**
     * Created during construction on the main thread, so the progress runnable and its view
     * updates run there.
     */
    public final Handler handler = new Handler();
    // Subscriptions of the running compress and load jobs (DialogAndCallbackListener kind 27, VideoLoadObserver).
    public final DisposableGroup subscriptions = new DisposableGroup(1);
    /**
     * A single instance, so removeCallbacks can find and drop the copy already queued before
     * posting again.
     */
    public final PlaybackProgressRunnable progressUpdater = new PlaybackProgressRunnable(this);
    /**
     * Pixels per millisecond of video, used to map positions into animated values.
     */
    public float timeScale;
    /**
     * Only its job's cancelled flag is used here, set in onDestroy.
     */
    public PreviewTask previewTask;


    /**
     * The play/pause branch does nothing until the player exists.
     */
    @OnClick({R.id.btnfilter, R.id.filter_PlayPause})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_PlayPause:
                if (mediaPlayer == null) break;
                if (mediaPlayer.isPlaying()) pausePlayback();
                else startPlayback();
                break;
            case R.id.btnfilter:
                // The dialog is shown and playback paused before work starts. If sourceVideoPath
                // is null, no processing starts and only the effect row is revealed.
                ProgressDialogUtils.show(this, "Processing...");
                pausePlayback();
                if (sourceVideoPath != null) {
                    // Output goes to <cache base>/<bgVideoFilterFolder>/<unique name>.mp4, and the
                    // folder is created first so the processor can write into it.
                    final String fileName = FileUtils.generateUniqueFileName("filter_video");
                    final String folderPath = fileStorage.getBasePath() + File.separator + StoryMakerApplication.bgVideoFilterFolder;
                    fileStorage.createDirectory(folderPath);
                    final String outputPath = folderPath + File.separator + fileName + ".mp4";
                    VideoProcessor processor = new VideoProcessor(this.sourceVideoPath, outputPath);
                    processor.fillMode = FillMode.PRESERVE_ASPECT_FIT;
                    // Uses the same createSelectedFilter call as the preview, so the export
                    // matches the tile currently chosen in TintHolder.
                    processor.filter = FilterType.createSelectedFilter();
                    processor.mute = false;
                    processor.flipHorizontal = false;
                    processor.flipVertical = false;
                    // The callback receives both the output and source paths for when processing
                    // ends.
                    processor.listener = new VideoTaskCallback(this, outputPath, sourceVideoPath);
                    if (processor.executor == null) {
                        processor.executor = Executors.newSingleThreadExecutor();
                    }
                    // The new job is queued first. The previous processor's executor then gets
                    // shutdown, which lets a task it has already accepted run to the end but
                    // refuses new ones.
                    processor.executor.execute(new ProcessRunnable(22, processor, this));
                    if (videoProcessor != null && videoProcessor.executor != null) {
                        videoProcessor.executor.shutdown();
                    }
                    // Kept so onDestroy can shutdownNow the running export.
                    videoProcessor = processor;
                }
                mHsvEffect.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * trimmedVideoPath, when non-empty, is deleted in onDestroy.
     */
    public String sourceVideoPath, trimmedVideoPath;
    /**
     * Sets the tile order; index i here matches filterItems index i and the position given to
     * FilterClickListener.
     */
    public FilterType[] filters;

    @BindView(R.id.filter_PlayPause)
    ImageView filterPlayPause;
    @BindView(R.id.btnfilter)
    TextView btnfilter;
    public VideoProcessor videoProcessor;
    /**
     * Runs a VideoTaskCallback, built from the activity, str and the "small_video" cache
     * directory, on the background scheduler. The result goes on the main thread to
     * DialogAndCallbackListener kind 27, and the subscription is not stored in subscriptions.
     */
    public static void startVideoTranscode(TrimVideoActivity trimVideoActivity, String str) {
        // Dereferences the activity so a null argument fails at once with NullPointerException.
        trimVideoActivity.getClass();
        String outputDir = StorageUtils.getCacheDirPath(trimVideoActivity, "small_video");

        VideoTaskCallback callback = new VideoTaskCallback(trimVideoActivity, str, outputDir);
        CallableSource source = new CallableSource(callback);
        TaskScheduler scheduler = WorkerSchedulers.background;
        // Both schedulers are checked so a missing one fails here with a named message rather than
        // inside the chain.
        Checks.requireNonNull(scheduler, "scheduler is null");
        ReactiveSource hn = new SubscribeOnSource(source, scheduler);
        MainThreadScheduler mainThread = SchedulersHolder.mainThread;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        hn.observeOn(mainThread)
                .subscribe(new DialogAndCallbackListener(trimVideoActivity, 27));
    }

    public final void initViews() {
        View inflate;
        // Attach a renderer to the GL surface that draws the video with the selected filter
        GlVideoView surfaceView = this.mSurfaceView;
        SurfaceCallback surfaceCallback = new SurfaceCallback(this, 21);
        DefaultGlFilter glFilter = new DefaultGlFilter();
        // The renderer starts with a default filter; the first tile below sets the selected one.
        surfaceView.a = new VideoRenderer(glFilter, surfaceCallback);
        // GLSurfaceView requires the client version and config chooser to be set before
        // setRenderer. The config asks for 8-bit RGBA, a 16-bit depth buffer and no stencil.
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Format 1 is PixelFormat.RGBA_8888, matching the 8-bit alpha channel asked for above.
        surfaceView.getHolder().setFormat(1);
        surfaceView.setRenderer(surfaceView.a);
        // Mode 1 is RENDERMODE_CONTINUOUSLY, so frames are redrawn without explicit requests.
        surfaceView.setRenderMode(1);
        // 14 entries; adding one needs a matching case in both switches below and string and
        // drawable resources of those names.
        this.filters = new FilterType[]{FilterType.NONE, FilterType.INVERT, FilterType.SEPIA, FilterType.BLACKANDWHITE,
                FilterType.TEMPERATURE, FilterType.OVERLAY, FilterType.BARRELBLUR, FilterType.POSTERIZE, FilterType.CONTRAST, FilterType.GAMMA, FilterType.HUE, FilterType.CROSSPROCESS, FilterType.GRAYSCALE, FilterType.CGACOLORSPACE};


        int i = 0;
        while (true) {
            FilterType[] filterTypes = this.filters;
            if (i >= filterTypes.length) {
                break;
            }
            FilterItem myfilter = new FilterItem();
            String str = "";
            switch (filterTypes[i]) {
                // The switch also maps types that are not in filters, but only the 14 listed are
                // ever looked up from this loop.
                case BILATERAL:
                    str = "filter_bilateral";
                    break;
                case CROSSPROCESS:
                    str = "filter_crossprocess";
                    break;
                case GAMMA:
                    str = "filter_gamma";
                    break;
                case TEMPERATURE:
                    str = "filter_temperature";
                    break;
                case SKETCH:
                    str = "filter_sketch";
                    break;
                case CONTRAST:
                    str = "filter_contrast";
                    break;
                case POSTERIZE:
                    str = "filter_posterize";
                    break;
                case BARRELBLUR:
                    str = "filter_barrelblur";
                    break;
                case BLACKANDWHITE:
                    str = "filter_blackandwhite";
                    break;
                case OVERLAY:
                    str = "filter_overlay";
                    break;
                case HUE:
                    str = "filter_hue";
                    break;
                case BULGEDISTORTION:
                    str = "filter_bulgedistortion";
                    break;
                case SPHEREREFRACTION:
                    str = "filter_sphererefraction";
                    break;
                case MONOCHROME:
                    str = "filter_monochrome";
                    break;
                case SEPIA:
                    str = "filter_sepia";
                    break;
                case CGACOLORSPACE:
                    str = "filter_cgacolorspace";
                    break;
                case GRAYSCALE:
                    str = "filter_grayscale";
                    break;
                case SHARPEN:
                    str = "filter_sharpen";
                    break;
                case VIGNETTE:
                    str = "filter_vignette";
                    break;
                case HAZE:
                    str = "filter_haze";
                    break;
                case INVERT:
                    str = "filter_invert";
                    break;
                case TONECURVE:
                    str = "filter_tonecurve";
                    break;
                case NONE:
                default:
                    str = "filter_none";
                    break;
            }

            // The resource is found by name at run time. A missing name yields id 0, and
            // getString(0) throws Resources.NotFoundException.
            int stringResourceId = getResources().getIdentifier(str, "string", getPackageName());
            myfilter.name = StoryMakerApplication.appContext
                    .getResources().getString(stringResourceId);
            filterItems.add(myfilter);
            i++;

        }

        // The bar only shows progress, set by PlaybackProgressRunnable; touch and focus are turned
        // off.
        sbPlayTime.setClickable(false);
        sbPlayTime.setFocusableInTouchMode(false);
        sbPlayTime.setOnTouchListener(new NoOpTouchListener(1));

        // Cleared first so that running initViews again does not leave duplicate tiles.
        mLlEffectContainer.removeAllViews();

        for (int position = 0; position < filterItems.size(); position++) {
            inflate = LayoutInflater.from(this).inflate(R.layout.item_video_effect, mLlEffectContainer, false);
            TextView mTvEffect = inflate.findViewById(R.id.tv);
            ImageView mIv =  inflate.findViewById(R.id.iv);
            RelativeLayout mRl =  inflate.findViewById(R.id.rel_text);
            RelativeLayout relBg =  inflate.findViewById(R.id.rel_bg);
            LinearLayout viewSelected =  inflate.findViewById(R.id.viewSelected);
            CardView card =  inflate.findViewById(R.id.card);

            FilterItem mEffects= (FilterItem) filterItems.get(position);
            String fileName = "";
            // Drawable names differ from the string names for NONE, which uses "filter" rather
            // than "filter_none".
            switch (filters[position]) {
                case CGACOLORSPACE:
                    fileName = "filter_cgacolorspace";
                    break;
                case GAMMA:
                    fileName = "filter_gamma";
                    break;
                case CONTRAST:
                    fileName = "filter_contrast";
                    break;
                case POSTERIZE:
                    fileName = "filter_posterize";
                    break;
                case BARRELBLUR:
                    fileName = "filter_barrelblur";
                    break;
                case BLACKANDWHITE:
                    fileName = "filter_blackandwhite";
                    break;
                case OVERLAY:
                    fileName = "filter_overlay";
                    break;
                case HUE:
                    fileName = "filter_hue";
                    break;
                case SEPIA:
                    fileName = "filter_sepia";
                    break;
                case INVERT:
                    fileName = "filter_invert";
                    break;
                case GRAYSCALE:
                    fileName = "filter_grayscale";
                    break;
                case TEMPERATURE:
                    fileName = "filter_temperature";
                    break;
                case CROSSPROCESS:
                    fileName = "filter_crossprocess";
                    break;
                case NONE:
                default:
                    fileName = "filter";
                    break;
            }
            int id = getResources().getIdentifier(fileName, "drawable", getPackageName());
            Context context = StoryMakerApplication.appContext;

            Glide.with(context).load(id).into(mIv);

            mTvEffect.setText(mEffects.name);
            // The first tile, NONE, starts highlighted, and its type becomes the shared selection
            // before the surface gets its filter.
            if (position == 0) {
                viewSelected.setVisibility(View.VISIBLE);
                mTvEffect.setTextColor(ColorCompat.getColor(getApplicationContext(), R.color.white));
                mTvEffect.setBackgroundColor(getResources().getColor(R.color.select_filter));
                mRl.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.select_filter));
                relBg.setBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.select_filter));
                card.setCardBackgroundColor(ColorCompat.getColor(getApplicationContext(), R.color.select_filter));
                TintHolder.getDefault().target = this.filters[position];
                mSurfaceView.setFilter(FilterType.createSelectedFilter());

            }
            inflate.setOnClickListener(new FilterClickListener(this, position) );
            mLlEffectContainer.addView(inflate);
        }

    }

    /**
     * Animates an int linearly from trimPaddingPx + currentPosition * timeScale to trimPaddingPx +
     * trimDurationMs * timeScale over the remaining ms. Example at position 0: padding 150, 10000
     * ms, scale 0.05 gives 150 to 650 over 10 s.
     */
    public final void startTrimAnimation() {

        int currentPosition = mediaPlayer.getCurrentPosition();
        int[] iArr = new int[2];
        iArr[0] = (int) ((currentPosition * timeScale) + trimPaddingPx);
        iArr[1] = (int) ((trimDurationMs * timeScale) + trimPaddingPx);

        // Clamped at 0 because ValueAnimator.setDuration rejects a negative value with
        // IllegalArgumentException.
        trimAnimator = ValueAnimator.ofInt(iArr).setDuration(Math.max(0L, trimDurationMs - currentPosition));

        trimAnimator.setInterpolator(new LinearInterpolator());
        trimAnimator.addUpdateListener(new TrimAnimatorListener());
        trimAnimator.start();
    }
    /**
     * Takes whole seconds; for example, 125 prints "02:05". %02d is only a minimum width, so 6000
     * seconds prints "100:00".
     */
    public final void updatePlayTime(int i) {
        int minutes = i / 60;
        int seconds = i % 60;
        this.tvTime.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}));
        int durationSec = (int) this.videoDuration;
        this.tvEndTime.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(durationSec / 60), Integer.valueOf(durationSec % 60)}));
    }
    /**
     * Does nothing before btnfilter is bound, and any Throwable from the snackbar is printed and
     * swallowed.
     */
    public final void showMessage(final String str) {
        try {
            if (this.btnfilter != null) {
                AppUtils.showSnackbarText(this, btnfilter, str);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void pausePlayback() {

        this.playing = false;
        // savedPosition and the icon change only when the player was actually playing, so pausing
        // twice keeps the first saved position.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            savedPosition = mediaPlayer.getCurrentPosition();
            filterPlayPause.setImageResource(R.drawable.ic_seek_play);
        }
        // Cancelled whether or not the player was playing.
        if (trimAnimator != null && trimAnimator.isRunning()) {
            trimAnimator.cancel();
        }
    }

    @Override
    public final void onDestroy() {
        ProgressDialogUtils.dismiss();
        // The selected filter lives in the shared TintHolder default, so it goes back to NONE
        // before this screen ends.
        TintHolder.getDefault().target = FilterType.NONE;
        if (trimAnimator != null) {
            trimAnimator.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        VideoProcessor processor = videoProcessor;
        if (processor != null) {
            if (processor.executor == null) {
                processor.executor = Executors.newSingleThreadExecutor();
            }
            // shutdownNow interrupts a running export and drops any queued one.
            processor.executor.shutdownNow();
        }
        TaggedWrapper wrapper = this.metadataHolder;
        if (wrapper != null) {
            // release can throw IOException here; it is printed and teardown continues.
            MediaMetadataRetriever mediaMetadataRetriever = (MediaMetadataRetriever) wrapper.target;
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        PreviewTask task = this.previewTask;
        if (task != null) {
            PreviewJob job = task.job;
            if (job != null) {
                // A flag the preview job checks itself; nothing is interrupted here.
                job.cancelled = true;
            }
        }

        // Null removes every pending message and runnable, including the self-posting progress
        // loop, so nothing reads the released player.
        this.uiHandler.removeCallbacksAndMessages(null);
        this.handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(this.trimmedVideoPath)) {
            StorageUtils.deleteFile(new File(this.trimmedVideoPath));
        }
        // The whole trimmedVideo cache folder is removed as well, not just the one output file.
        String trimmedDir = StorageUtils.getCacheDirPath(this, "small_video/trimmedVideo");
        if (!TextUtils.isEmpty(trimmedDir)) {
            StorageUtils.deleteFile(new File(trimmedDir));
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saves the position and stops the animation; onResume uses the saved position.
        pausePlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts only when not locked, the player exists and it is not already playing, seeking
        // first to the position saved at pause.
        if (!playbackLocked && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(savedPosition);
            mediaPlayer.start();
            filterPlayPause.setImageResource(R.drawable.ic_seek_pause);
            if (trimAnimator != null && trimAnimator.isRunning()) {
                trimAnimator.cancel();
            }

            startTrimAnimation();
            // Removed before posting so only one progress loop runs.
            this.handler.removeCallbacks(this.progressUpdater);
            this.handler.post(this.progressUpdater);
        }
    }

    /**
     * Restarts the animation from the current playback position and keeps a single progress loop by removing
     * before posting.
     */
    public final void startPlayback() {

        // Without a player, the icon stays unchanged but the animation and progress loop are still
        // restarted.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            filterPlayPause.setImageResource(R.drawable.ic_seek_pause);
        }
        if (trimAnimator != null && trimAnimator.isRunning()) {
            trimAnimator.cancel();
        }
        startTrimAnimation();
        this.handler.removeCallbacks(this.progressUpdater);
        this.handler.post(this.progressUpdater);
    }
}
