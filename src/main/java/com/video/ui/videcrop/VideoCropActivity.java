/*
 * Runs a screen that previews a video in a crop window and lets the user choose a crop aspect
 * ratio. The caller passes input and output paths plus a crop height and width through the
 * launching Intent, which createIntent builds. onCreate checks the paths and merges the requested
 * size with a process-wide CropSettings singleton. It then starts the shared PlayerHolder player
 * and reads the frame size and duration to set up the crop view and the time bar. The player
 * listener and scrub callbacks restart playback on errors and keep a delayed progress task
 * scheduled on playbackHandler.
 */
package com.video.ui.videcrop;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.video.ui.videcrop.cropview.window.CropVideoView;
import com.video.ui.videcrop.view.VideoSliceSeekBarH;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;

import unnamed.NoOpTouchListener;
import unnamed.DialogAndCallbackListener;
import unnamed.AppUtils;
import unnamed.RequestQueueHelper;
import unnamed.SessionManager;
import unnamed.AlertDialogFragment;
import unnamed.DialogFactory;
import unnamed.NativeVersion;
import unnamed.AspectRatioUtil;
import unnamed.AdPosition;
import unnamed.AdManager;
import unnamed.PlayerCallbacks;
import unnamed.PlayerHolder;
import unnamed.IndexedRunnable;
import unnamed.ActivityCheck;
import unnamed.SeekBarListener;
import unnamed.CropClickListener;
import unnamed.ScreenCallbacks;
import unnamed.DispatchRunnable2;
import unnamed.CropSettings;

public class VideoCropActivity extends AppCompatActivity implements Player.Listener, PlayerCallbacks, ScreenCallbacks, TimeBar.OnScrubListener {
    /**
     * Declared for callers; nothing in this class reads it.
     */
    public static final int NO_VALUE = 0;
    public String aspectRatioText = "16:9";
    public ImageView backButton;
    /**
     * Starts as the Intent's crop height, but onCreate later overwrites it with the first number
     * of the parsed ratio text.
     */
    public float cropHeight;
    /**
     * Copies of the Intent's crop size, captured before any fallback or ratio parsing changes
     * cropHeight and cropWidth.
     */
    public float initialHeight;
    public float initialWidth;
    public float cropWidth;
    /**
     * Snapshot of the shared CropSettings size at creation, used as the fallback when the Intent
     * supplies a zero dimension.
     */
    public float defaultHeight;
    public float defaultWidth;
    public CropSettings sharedSettings;
    public Button cancelButton;
    public TextView saveButton;
    public String inputPath;
    public String outputPath;
    public CropVideoView cropView;
    public ImageView playPauseButton;
    public Button doneButton;
    /**
     * Created only on the playable-file path of onCreate, so scheduleProgressUpdate assumes that
     * path has already run.
     */
    public Handler playbackHandler;
    public TextView progressView;
    public TextView durationView;
    public TextView timeView;
    public FrameLayout bannerAdView;
    public SeekBar playSeekBar;
    public String durationText;
    public IndexedRunnable progressUpdater;
    public long durationMillis = 0L;
    /**
     * Whole seconds of video, used as the play seek bar's maximum.
     */
    public float durationSeconds;
    public ProgressDialog progressDialog;
    public TextView cropProgressView;
    public ProgressBar progressBar;
    public TextView progressPercentView;
    public AlertDialog alertDialog;
    public CardView adCard;
    /**
     * Set by togglePlayPause to the opposite of the player's playing state at the moment of the
     * toggle.
     */
    public boolean paused = false;
    public int videoWidth;
    public int videoHeight;
    public int lastProgressValue = 0;
    public StringBuilder formatBuilder;
    public Formatter formatter;
    /**
     * Lets onResume skip re-preparing the player on the first resume, because onCreate has just
     * started playback.
     */
    public boolean firstResume = true;
    /**
     * Number of playback errors since the last reported one; onPlayerError resets it after
     * reporting.
     */
    public int errorCount = 0;
    public TextView endTimeView;
    public final Handler mainHandler = new Handler();
    /**
     * Posted to mainHandler at the end of onCreate and removed in onDestroy, so it can't run after
     * the activity is destroyed.
     */
    public final DispatchRunnable2 pendingRunnable;
    public int loadAttempts = 0;
    public boolean stopped = false;

    public VideoCropActivity() {
        pendingRunnable = new DispatchRunnable2(this, 28);
    }

    /**
     * Static helper that writes a crop percentage to the progress bar and its label, e.g. 42 shows
     * "42%". It does nothing until both views are set.
     */
    public static void updateProgress(VideoCropActivity activity, int percent) {
        if (activity.progressBar != null && activity.progressPercentView != null) {
            activity.progressBar.setProgress(percent);
            activity.progressPercentView.setText(percent + "%");
        }
    }

    /**
     * The last two arguments are stored as height and then width. A zero for either one makes
     * onCreate fall back to the shared CropSettings size.
     */
    public static Intent createIntent(Activity context, String inPath, String outPath, float f, float f2) {
        Intent intent = new Intent(context, VideoCropActivity.class);
        intent.putExtra("VIDEO_CROP_INPUT_PATH", inPath);
        intent.putExtra("VIDEO_CROP_OUTPUT_PATH", outPath);
        intent.putExtra("VIDEO_CROP_HEIGHT", f);
        intent.putExtra("VIDEO_CROP_WIDTH", f2);
        return intent;
    }

    /**
     * Converts milliseconds to whole seconds with long division, e.g. 65400 becomes 65. That value
     * is the bar's maximum, and since progress is max minus the same value, the bar starts at 0.
     */
    public final void setSeekDuration(long j) {
        long longValue = j / ((long) 1000);
        float f = (float) longValue;
        this.durationSeconds = f;
        this.playSeekBar.setMax((int) f);
        this.playSeekBar.setProgress(this.playSeekBar.getMax() - ((int) this.durationSeconds));
    }

    /**
     * Any Throwable from dismiss is swallowed so that teardown in onDestroy goes on.
     */
    public final void dismissAlertDialog() {
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            try {
                this.alertDialog.dismiss();
            } catch (Throwable th2) {
                th2.toString();
            }
        }
    }

    /**
     * Returns (0, 0) when the file can't be opened or no frame can be read, including a null
     * frame, whose NPE is caught as a RuntimeException. Also sets durationText as a side effect.
     * On failure durationText keeps its earlier value, null on first use, and the caller then
     * skips the duration setup.
     */
    public final Pair<Integer, Integer> readVideoDimensions(String videoPath) {
        int videoWidth = 0;
        int videoHeight = 0;

        MediaMetadataRetriever mediaMetadataRetriever = null;
        FileInputStream fileInputStream = null;

        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            fileInputStream = new FileInputStream(videoPath);
            mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
            // With no time argument the retriever picks a representative frame, and the width and
            // height come from that bitmap.
            Bitmap frame = mediaMetadataRetriever.getFrameAtTime();
            videoWidth = frame.getWidth();
            videoHeight = frame.getHeight();
            // The duration string is in milliseconds, and onCreate parses it with Long.parseLong.
            this.durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return new Pair<>(videoWidth, videoHeight);
    }

    /**
     * Locks the crop overlay to a fixed ratio. It writes X and Y both to the view's fields and to
     * its overlay so the two agree, e.g. (16, 9) gives a 16:9 window.
     */
    public final void setAspectRatio(int widthParam, int heightParam) {
        cropView.setFixedAspectRatio(true);
        CropVideoView cropVideoView = cropView;
        cropVideoView.aspectRatioX = widthParam;
        cropVideoView.aspectRatioY = heightParam;
        cropVideoView.cropOverlay.setAspectRatioX(widthParam);
        cropVideoView.cropOverlay.setAspectRatioY(cropVideoView.aspectRatioY);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Platform constants for no title bar and full-screen window flags.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(com.onestory.storymaker.R.layout.activity_crop);

        int nativeVersion = NativeVersion.value;
        // Lazily creates the shared settings with -1 for height and width, marking that no size
        // has been stored yet. Later launches reuse this instance and whatever size an earlier
        // launch saved.
        if (CropSettings.instance == null) {
            CropSettings settings = new CropSettings();
            settings.height = -1.0F;
            settings.width = -1.0F;
            new ArrayList<>();
            new ArrayList<>();
            CropSettings.instance = settings;
        }
        try {
            if (CropSettings.instance == null) {
                throw new NullPointerException();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        this.sharedSettings = CropSettings.instance;

        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());

        this.cropView = findViewById(com.onestory.storymaker.R.id.cropVideoView);
        this.playPauseButton = (ImageView) findViewById(com.onestory.storymaker.R.id.video_play_pause);

        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById(com.onestory.storymaker.R.id.ivAspectRatio);
        this.doneButton = findViewById(com.onestory.storymaker.R.id.ivDone);
        this.progressView = findViewById(com.onestory.storymaker.R.id.tvProgress);
        this.durationView = findViewById(com.onestory.storymaker.R.id.tvDuration);
        VideoSliceSeekBarH seekView = findViewById(com.onestory.storymaker.R.id.tmbProgress);

        TextView aspectCustom = findViewById(com.onestory.storymaker.R.id.tvAspectCustom);
        TextView aspectSquare = findViewById(com.onestory.storymaker.R.id.tvAspectSquare);
        TextView aspectPortrait = findViewById(com.onestory.storymaker.R.id.tvAspectPortrait);
        TextView aspectLandscape = findViewById(com.onestory.storymaker.R.id.tvAspectLandscape);
        TextView aspect1by1 = findViewById(com.onestory.storymaker.R.id.mTvAspect1by1);
        TextView aspect4by3 = findViewById(com.onestory.storymaker.R.id.tvAspect4by3);
        TextView aspect16by9 = findViewById(com.onestory.storymaker.R.id.tvAspect16by9);

        this.cropProgressView = findViewById(com.onestory.storymaker.R.id.tvCropProgress);
        this.cancelButton = findViewById(com.onestory.storymaker.R.id.cancel);
        this.backButton = findViewById(com.onestory.storymaker.R.id.btnBack);
        this.saveButton = findViewById(com.onestory.storymaker.R.id.btnSave);

        this.endTimeView = findViewById(com.onestory.storymaker.R.id.tvEndTime);
        this.timeView = findViewById(com.onestory.storymaker.R.id.tvTime);
        this.playSeekBar = findViewById(com.onestory.storymaker.R.id.sbPlayTime);

        RelativeLayout previewContainer = findViewById(com.onestory.storymaker.R.id.layPreviewProg);
        this.bannerAdView = findViewById(com.onestory.storymaker.R.id.bannerAdView);

        // The play-time bar only shows progress: clicks and focus are disabled and a touch
        // listener is attached so the user can't drag it.
        this.playSeekBar.setClickable(false);
        this.playSeekBar.setFocusableInTouchMode(false);
        this.playSeekBar.setOnTouchListener(new NoOpTouchListener(2));

        playSeekBar.setOnSeekBarChangeListener(new SeekBarListener(0));
        // One listener class tells the buttons apart by index: 0 is play/pause, 1 is back, 2 is
        // cancel and 3 is save.
        playPauseButton.setOnClickListener(new CropClickListener(this, 0));
        backButton.setOnClickListener(new CropClickListener(this, 1));
        cancelButton.setOnClickListener(new CropClickListener(this, 2));
        saveButton.setOnClickListener(new CropClickListener(this, 3));

        this.inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        this.outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");
        // A missing extra defaults to 1.0, so only an explicit zero triggers the fallback below.
        this.cropHeight = getIntent().getFloatExtra("VIDEO_CROP_HEIGHT", 1.0f);
        this.cropWidth = getIntent().getFloatExtra("VIDEO_CROP_WIDTH", 1.0f);
        this.initialHeight = this.cropHeight;
        this.initialWidth = this.cropWidth;
        this.defaultHeight = this.sharedSettings.height;
        this.defaultWidth = this.sharedSettings.width;

        // finish() does not stop onCreate, so it returns right after and nothing below runs.
        if (TextUtils.isEmpty(this.inputPath) || TextUtils.isEmpty(this.outputPath)) {
            Toast.makeText(this, "input and output paths must be valid and not null", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        // A zero in either dimension means the saved shared size is used. Otherwise the requested
        // size is stored in the singleton so the next launch can fall back to it.
        if (((double) this.cropHeight) == 0.0d || ((double) this.cropWidth) == 0.0d) {
            this.cropHeight = this.defaultHeight;
            this.cropWidth = this.defaultWidth;
        } else {
            this.sharedSettings.height = this.cropHeight;
            this.sharedSettings.width = this.cropWidth;
        }

        String videoPath = this.inputPath;
        int ratioSeed = AspectRatioUtil.ratioSeed;

        if (videoPath != null && videoPath.length() != 0 && new File(videoPath.replace("file://", "")).exists()) {
            String filePath = this.inputPath.replace("file://", "");
            if (!(new File(filePath)).exists()) {
                Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_CANCELED);
                // There is no return here, so the ad loading and the pendingRunnable post below
                // still run after finish().
                finish();
            } else {
                this.playbackHandler = new Handler();
                // The shared player is pointed at this screen's player view and rewound before
                // startPlay, so a player reused from another screen starts at 0.
                PlayerHolder.getInstance().videoPlayerView = this.cropView.playerView;
                PlayerHolder.getInstance().seek(0, false);
                PlayerHolder playerHolder = PlayerHolder.getInstance();
                String path = this.inputPath;
                if ((path != null) && (path.startsWith("file://") == false)) {
                    path = "file://".concat(path);
                }
                playerHolder.startPlay(path, this, 2, true, true);
                PlayerHolder.getInstance().play();
                if (!(this.cropView == null || PlayerHolder.getInstance().player == null)) {
                    this.cropView.setPlayer(PlayerHolder.getInstance().player);
                }

                // Called right after play(), so the player is normally playing and this toggle
                // pauses it and shows the play icon. The screen therefore opens paused on the
                // first frame.
                togglePlayPause();

                if (!(filePath == null || filePath.isEmpty())) {
                    try {
                        Pair<Integer, Integer> createVideoThumbnailParams = readVideoDimensions(filePath);
                        // A zero in either value means readVideoDimensions failed, so the earlier
                        // videoWidth and videoHeight are kept.
                        if (((Integer) createVideoThumbnailParams.first).intValue() != 0 && ((Integer) createVideoThumbnailParams.second).intValue() != 0) {
                            Objects.toString(createVideoThumbnailParams.first);
                            Objects.toString(createVideoThumbnailParams.second);
                            this.videoWidth = ((Integer) createVideoThumbnailParams.first).intValue();
                            this.videoHeight = ((Integer) createVideoThumbnailParams.second).intValue();
                        }
                        if (this.durationText != null) {
                            this.durationMillis = Long.parseLong(this.durationText);
                            setSeekDuration(this.durationMillis);
                        }

                        // The float size is cast to int, so a fractional value such as 0.5 becomes
                        // 0 and sends this to the default-size branch. If both sizes are unusable,
                        // aspectRatioText stays at its "16:9" default.
                        int mHeight = (int) this.sharedSettings.height;
                        int mWidth = (int) this.sharedSettings.width;
                        if (((double) mHeight) == 0.0d || ((double) mWidth) == 0.0d) {
                            int dHeight = (int) this.defaultHeight;
                            int dWidth = (int) this.defaultWidth;
                            if (!(((double) dWidth) == 0.0d || ((double) dHeight) == 0.0d)) {
                                aspectRatioText = AspectRatioUtil.formatRatio(dWidth, dHeight);
                            }
                        } else if (!(((double) mWidth) == 0.0d || ((double) mHeight) == 0.0d)) {
                            aspectRatioText = AspectRatioUtil.formatRatio(mWidth, mHeight);
                        }

                        // Spaces are stripped and the text is split on ':'. Text with no colon
                        // throws ArrayIndexOutOfBoundsException, which the RuntimeException catch
                        // handles, and then the crop view setup below is skipped.
                        aspectRatioText = aspectRatioText.replace(" ", "");
                        String[] aspectRatios = aspectRatioText.split(":");
                        String widthStr = aspectRatios[0];
                        String heightStr = aspectRatios[1];
                        // The first number goes into cropHeight and the second into cropWidth, and
                        // both are passed to setAspectRatio in that order. So "16:9" gives
                        // aspectRatioX 16 and aspectRatioY 9.
                        this.cropHeight = (float) Integer.parseInt(widthStr);
                        this.cropWidth = (float) Integer.parseInt(heightStr);
                        setAspectRatio((int) this.cropHeight, (int) this.cropWidth);

                        if (this.cropView != null) {
                            // The crop view is told the source frame size so it can map the
                            // overlay onto real video pixels. The view stays hidden until this
                            // point.
                            this.cropView.videoWidth = this.videoWidth;
                            this.cropView.videoHeight = this.videoHeight;
                            this.cropView.videoRotation = 0;
                            this.cropView.setVisibility(View.VISIBLE);
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } catch (Throwable th3) {
                        th3.printStackTrace();
                    }
                }
            }
        } else {
            String errorMsg = getString(com.onestory.storymaker.R.string.err_play_video);
            try {
                AlertDialogFragment msgDialog = DialogFactory.createDialog("Crop Video", errorMsg, "Ok");
                // Shown only while the activity is still alive, because showing a dialog fragment
                // on a finishing activity would throw.
                msgDialog.dialogListener = new DialogAndCallbackListener(this, 28);

                if (ActivityCheck.isContextAlive(this)) {
                    AlertDialogFragment.show(msgDialog, this);
                }
            } catch (Throwable th4) {
                th4.printStackTrace();
            }
        }

        // Apply ads to bannerAdView
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            if (this.bannerAdView != null) {
                AdManager.getInstance().loadAdaptiveBannerAd(this.bannerAdView, this, AdPosition.BOTH);
            }
        }

        mainHandler.post(pendingRunnable);
    }

    @Override
    public final void onDestroy() {
        try {
            // Removing pendingRunnable stops a posted but not yet run task from touching a
            // destroyed activity.
            if (!(mainHandler == null || pendingRunnable == null)) {
                mainHandler.removeCallbacks(pendingRunnable);
            }
            dismissAlertDialog();

        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            // Shows the play icon and pauses the shared player so playback doesn't go on in the
            // background.
            if (!this.stopped) {
                this.playPauseButton.setImageResource(com.onestory.storymaker.R.drawable.ic_seek_play);
                PlayerHolder.getInstance().pausePlayer();
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public final void onPlayerDestroy() {

    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // The loading view is hidden once the player reaches READY. Other states leave it as it
        // is.
        if (playbackState == Player.STATE_READY) {
            if (!(this.cropView == null || this.cropView.loadingView == null)) {
                this.cropView.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onTimeLineChanged() {
    }

    @Override
    public final void onPlayerError(PlaybackException exoPlaybackException) {
        // The count starts at 0 and goes up once per error, so errors with counts 0 to 10 each
        // re-prepare the player, which is 11 retries. The twelfth error shows a message, logs to
        // Crashlytics, hides the loading view and resets the count.
        if (errorCount > 10) {
            try {
                if (this.saveButton != null) {
                    String text = getString(com.onestory.storymaker.R.string.err_no_internet_connect);
                    ActivityCheck.showSnackbarText(this, this.saveButton, text);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

            // Log exo player error to crashlytics
            String excLog = AppUtils.buildErrorLog("VideoCropActivity", "onPlayerError()", "ExoPlayer", String.valueOf(exoPlaybackException), exoPlaybackException.errorCode, getString(com.onestory.storymaker.R.string.app_name), "VideoPath :- " + inputPath);
            RequestQueueHelper.recordException(excLog, FirebaseCrashlytics.getInstance());

            if (cropView != null && cropView.loadingView != null) {
                cropView.loadingView.setVisibility(View.GONE);
            }
            errorCount = 0;
        } else {
            String path = this.inputPath;
            // The count still goes up when the path is empty, even though no retry happens.
            if ((path != null) && (path.length() > 0)) {
                preparePlayer();
            }
            errorCount++;
        }
    }

    @Override
    public final void onResume() {
        try {
            if (!stopped) {
                // On later resumes the player is prepared again from position 0. The pause icon is
                // shown only when a dialog exists and is hidden.
                if (!firstResume) {
                    if (this.alertDialog != null && !this.alertDialog.isShowing()) {
                        if (this.playPauseButton != null) {
                            this.playPauseButton.setImageResource(com.onestory.storymaker.R.drawable.ic_seek_pause);
                        }
                    }
                    preparePlayer();
                }
                firstResume = false;
            }

            // Checked on every resume, so an ad-free purchase made while the screen was in the
            // background hides the banner and ad card on return.
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                FrameLayout frameLayout = this.bannerAdView;
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
                CardView cardView = this.adCard;
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public final void onScrubStart(TimeBar timeBar, long position) {
    }

    @Override
    public final void onScrubMove(TimeBar timeBar, long position) {
        // The scrub position is in milliseconds. Seeking on every move gives live preview, and the
        // progress task is then rescheduled.
        if (PlayerHolder.getInstance().player != null) {
            PlayerHolder.getInstance().player.seekTo(position);
        }
        scheduleProgressUpdate();
    }

    @Override
    public final void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        if (PlayerHolder.getInstance().player != null) {
            PlayerHolder.getInstance().player.seekTo(position);
        }
        scheduleProgressUpdate();
    }

    /**
     * Asks the player to play when it is paused and to pause when it is playing. The icon shows
     * the action the next press will do: the play icon after pausing and the pause icon after
     * resuming.
     */
    public final void togglePlayPause() {
        if (PlayerHolder.getInstance() != null) {
            paused = !PlayerHolder.getInstance().isPlaying();
            if (PlayerHolder.getInstance().isPlaying()) {
                PlayerHolder.getInstance().setPlayWhen(paused);
                playPauseButton.setImageResource(com.onestory.storymaker.R.drawable.ic_seek_play);
            } else {
                PlayerHolder.getInstance().setPlayWhen(paused);
                playPauseButton.setImageResource(com.onestory.storymaker.R.drawable.ic_seek_pause);
            }
        }
    }

    /**
     * Repeats the player setup from onCreate. Both startPlay flags are true only when an alert
     * dialog exists and is not showing, so with a null dialog both are false.
     */
    public final void preparePlayer() {
        PlayerHolder.getInstance().videoPlayerView = this.cropView.playerView;
        PlayerHolder.getInstance().seek(0, false);
        PlayerHolder playerHolder = PlayerHolder.getInstance();
        String path = this.inputPath;
        int ratioSeed = AspectRatioUtil.ratioSeed;
        if ((path != null) && (path.startsWith("file://") == false)) {
            path = "file://".concat(path);
        }

        playerHolder.startPlay(path, this, 2, this.alertDialog != null && this.alertDialog.isShowing() == false, this.alertDialog != null && this.alertDialog.isShowing() == false);
        PlayerHolder.getInstance().play();
    }

    public final void scheduleProgressUpdate() {
        // If the player exists but is paused, scrubbing first toggles it into playing.
        if (!(PlayerHolder.getInstance().player == null || PlayerHolder.getInstance().player.isPlaying())) {
            togglePlayPause();
        }

        if (PlayerHolder.getInstance().player != null) {
            long currentDuration = PlayerHolder.getInstance().player.getCurrentPosition();
            int playerState = PlayerHolder.getInstance().player.getPlaybackState();
            // In ExoPlayer 1 is IDLE and 4 is ENDED, so no update is scheduled in those states. In
            // state 3 (READY), when set to play when ready, the next update lines up with the next
            // whole second. At position 3450 ms the delay is 550 ms. At 3850 ms it would be 150
            // ms, which is under 200, so it becomes 1150 ms.
            if (!(playerState == 1 || playerState == 4)) {
                boolean z = PlayerHolder.getInstance().player.getPlayWhenReady();
                long delay = 1000;
                if (z && playerState == 3) {
                    delay = 1000 - (currentDuration % 1000);
                    if (delay < 200) {
                        delay = 2000 - (currentDuration % 1000);
                    }
                }

                // Only one progress task stays pending: the previous one is removed before a new
                // one is posted on playbackHandler.
                if (this.progressUpdater != null) {
                    this.playbackHandler.removeCallbacks(this.progressUpdater);
                }
                this.progressUpdater = new IndexedRunnable(this, 25);
                this.playbackHandler.postDelayed(this.progressUpdater, delay);
            }
        }
    }
}
