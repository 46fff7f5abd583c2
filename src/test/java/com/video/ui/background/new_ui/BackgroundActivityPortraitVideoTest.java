package com.video.ui.background.new_ui;

import static com.onestory.storymaker.HomeScreensTest.layOut;
import static com.onestory.storymaker.HomeScreensTest.row;
import static com.onestory.storymaker.HomeScreensTest.select;
import static com.onestory.storymaker.HomeScreensTest.startMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.core.pojo.JsonListObj;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.image.ui.activity.BaseFragmentActivity;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.image.ui.obgallarylib.activity.DevicePictures;
import com.image.ui.view.sticker.StickerView;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidListPortraitActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;
import com.onestory.storymaker.R;
import com.video.ui.activity.EditActivityVideo;
import com.video.ui.activity.EditorActivityVideo;
import com.video.ui.activity.FullScreenActivityVideo;
import com.video.ui.activity.PreviewActivityVideo;
import com.video.ui.activity.ShareImgActivityVideo;
import com.video.ui.eraser.EraserActivityVideo;
import com.video.ui.sticker.new_ui.StickerActivityPortraitVideo;
import com.video.ui.videcrop.VideoCropActivity;
import com.video.ui.videcrop.cropview.window.CropOverlayView;
import com.yalantis.ucrop.UCropActivity;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.jcodec.scale.ColorUtil;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;
import unnamed.BackgroundListFragment3;
import unnamed.BackgroundPickVideoFragment;
import unnamed.BackgroundVideoFragment;
import unnamed.BusinessCardRepository;
import unnamed.ChoiceDialog;
import unnamed.ColorPickerFragment;
import unnamed.CreateOwnViewHolder;
import unnamed.DesignFragment;
import unnamed.EditorTest;
import unnamed.ImagePickerFragment;
import unnamed.LayerViewHolder;
import unnamed.Mp4MetadataReader;
import unnamed.OpacityControlFragment;
import unnamed.OpacityDrawable;
import unnamed.PlayerHolder;
import unnamed.RequestQueueHelper;
import unnamed.SampleVideoListFragment;
import unnamed.StickerItem2;
import unnamed.StickerListFragment2;
import unnamed.StickerMainFragment2;
import unnamed.TextEditorFragment2;
import unnamed.TextSpacingFragment;
import unnamed.TextSticker;
import unnamed.TextZoomFragment;
import unnamed.VideoEditorFragment;
import unnamed.VideoTextControlFragment;

/**
 * The video background screen as the ratio picker opens it for a new 1080 x 1920 video design: a
 * video chosen on its pick-your-own page becomes the background that the video editor plays; a
 * trimmed video goes through the crop screen, which crops it to the chosen 9:16 frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundActivityPortraitVideoTest {
    private static ContentServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        // The app's server address is the storymaker.server setting (README).
        server = ContentServer.start(URI.create(System.getProperty("storymaker.server", "http://127.0.0.1:8321/")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** As at a new start of the app, no player of an earlier test's screens is at hand. */
    @Before
    public void releaseEarlierPlayer() {
        PlayerHolder holder = PlayerHolder.getInstance();
        if (holder.player != null) {
            holder.player.release();
            holder.player = null;
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** An H.264 video of frames frames at fps, its left half red and its right half blue. */
    public static File redBlueVideo(File file, int width, int height, int frames, int fps) throws IOException {
        SequenceEncoder encoder = SequenceEncoder.createWithFps(NIOUtils.writableChannel(file), Rational.R(fps, 1));
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        byte[] rgb = picture.getPlaneData(0);
        for (int i = 0; i < width * height; i++) {
            boolean left = i % width < width / 2;
            // JCodec keeps each sample less 128: -128 is 0, 127 is 255.
            rgb[3 * i] = (byte) (left ? 127 : -128);
            rgb[3 * i + 1] = -128;
            rgb[3 * i + 2] = (byte) (left ? -128 : 127);
        }
        for (int i = 0; i < frames; i++) {
            encoder.encodeNativeFrame(picture);
        }
        encoder.finish();
        return file;
    }

    /** Robolectric's media retriever reads no file: it is told the video's frame size and length. */
    public static void describeToPlatform(File video, int width, int height, long durationMs) {
        DataSource.setFileDescriptorTransform((fd, offset) -> video.getPath());
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /** Opens the screen with the ratio picker's bundle for a custom video design. */
    private BackgroundActivityPortraitVideo openForNewDesign() throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putFloat("sample_width", 1080);
        bundle.putFloat("sample_height", 1920);
        bundle.putBoolean("selected_create_your_own", true);
        bundle.putBoolean("not_show_ads", true);
        bundle.putBoolean("id_video", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivityPortraitVideo.class).putExtra("bundle", bundle);
        BackgroundActivityPortraitVideo host = Robolectric.buildActivity(BackgroundActivityPortraitVideo.class, intent).setup().get();
        waitFor(() -> pickPage(host) != null && pickPage(host).getView() != null);
        return host;
    }

    static BackgroundVideoFragment backgroundFragment(BackgroundActivityPortraitVideo host) {
        return (BackgroundVideoFragment) host.getSupportFragmentManager().findFragmentByTag(BackgroundVideoFragment.class.getName());
    }

    static BackgroundPickVideoFragment pickPage(BackgroundActivityPortraitVideo host) {
        for (Fragment page : backgroundFragment(host).getChildFragmentManager().getFragments()) {
            if (page instanceof BackgroundPickVideoFragment) {
                return (BackgroundPickVideoFragment) page;
            }
        }
        return null;
    }

    /** The next screen host started, waiting for it. */
    static Intent nextStarted(Activity host, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger drags from (x, y) by (dx, dy). */
    static void drag(View view, float x, float y, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** A finger on the view at (x, y) goes round the middle by degrees, in moves moves. */
    public static void turn(View view, PointF middle, float x, float y, float degrees, int moves) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        float[] at = {x, y};
        for (int i = 1; i <= moves; i++) {
            Matrix round = new Matrix();
            round.setRotate(degrees * i / moves, middle.x, middle.y);
            at = new float[]{x, y};
            round.mapPoints(at);
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, at[0], at[1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * moves + 10, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card drawn as a frame of the screen, which puts the picked items' handles at their corners. */
    static void draw(VideoEditorFragment editor) {
        editor.cardView.draw(new Canvas(Bitmap.createBitmap(editor.cardView.getWidth(), editor.cardView.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The card drawn, and the item's corners. */
    static float[] handles(VideoEditorFragment editor, StickerItem2 item) {
        draw(editor);
        float[] corners = {0, 0, item.getWidth(), 0, item.getWidth(), item.getHeight(), 0, item.getHeight()};
        item.matrix.mapPoints(corners);
        return corners;
    }

    /** A tap on the video editor's card beside its layers, and the pause of a person after it. */
    /** A tap beside the layers, then one on the first item of the layer. */
    static void tapFirst(VideoEditorFragment editor, StickerView layer) {
        tapBeside(editor);
        PointF middle = new PointF();
        layer.getAllSticker().get(0).computeMidPoint(middle);
        drag(editor.cardView, middle.x, middle.y, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text tools of the design's text, opened by a tap on it, on the given tab. */
    static TextEditorFragment2 textTools(VideoEditorFragment editor, int tab) {
        tapFirst(editor, editor.textStickerView);
        TextEditorFragment2 tools = (TextEditorFragment2) editor.getChildFragmentManager().findFragmentByTag(TextEditorFragment2.class.getName());
        tools.tabLayout.getTabAt(tab).select();
        layOut(editor.getActivity());
        shadowOf(Looper.getMainLooper()).idle();
        return tools;
    }

    static void tapBeside(VideoEditorFragment editor) {
        draw(editor);
        drag(editor.cardView, 1, 1, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
    }

    /** Red, green and blue (0-255) of the pixel (x, y) of the video's first frame. */
    public static int[] firstFramePixel(File video, int x, int y) throws Exception {
        Picture frame = FrameGrab.getFrameFromFile(video, 0);
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        int at = 3 * (y * rgb.getWidth() + x);
        byte[] data = rgb.getPlaneData(0);
        return new int[]{data[at] + 128, data[at + 1] + 128, data[at + 2] + 128};
    }

    /** Picks the video on the pick-your-own page and opens the new design in the video editor. */
    private VideoEditorFragment openEditorWith(File video) throws InterruptedException {
        BackgroundActivityPortraitVideo host = openForNewDesign();

        // Choose video opens the system's video picker; the person picks the file.
        pickPage(host).getView().findViewById(R.id.btnChooseVideo).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("video/*", get.getType());
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        // A video under a minute goes straight into a new design, opened in the video editor.
        Intent editorIntent = nextStarted(host, EditorActivityVideo.class);
        JsonListObj design = (JsonListObj) editorIntent.getBundleExtra("bundle").getSerializable("json_obj");
        assertEquals("file://" + video.getPath(), design.getBackgroundJson().getBackgroundImage());
        EditorActivityVideo editor = Robolectric.buildActivity(EditorActivityVideo.class, editorIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (VideoEditorFragment) editor.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
    }

    @Test
    public void aChosenVideoBecomesTheBackgroundTheEditorPlays() throws Exception {
        File video = redBlueVideo(tmp.newFile("holiday.mp4"), 64, 48, 20, 10);
        VideoEditorFragment fragment = openEditorWith(video);
        String background = "file://" + video.getPath();
        assertEquals(background, fragment.inputPath);
        PlayerHolder holder = PlayerHolder.getInstance();
        assertSame(holder.player, fragment.playerView.getPlayer());
        assertEquals(Uri.parse(background), holder.player.getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void aTrimmedVideoIsCroppedToTheChosenFrameOfTheDesign() throws Exception {
        // 128 x 64, 2 s: a 9:16 frame of it is 36 x 64.
        File trimmed = redBlueVideo(tmp.newFile("trimmed.mp4"), 128, 64, 20, 10);
        describeToPlatform(trimmed, 128, 64, 2000);
        BackgroundActivityPortraitVideo host = openForNewDesign();

        // The trimmer (VideoTrimmerActivityTest) answers with the trimmed video, which the screen
        // hands to the crop screen with the design's ratio.
        host.onActivityResult(777, Activity.RESULT_OK, new Intent().putExtra("selected_trim_video", trimmed.getPath()).putExtra("selected_video", trimmed.getPath()));
        Intent cropIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(VideoCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        VideoCropActivity crop = Robolectric.buildActivity(VideoCropActivity.class, cropIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The screen shows no ratio choice: the ratio is the design's; nor a slice bar, as it keeps every frame.
        for (int unused : new int[]{R.id.ivDone, R.id.ivAspectRatio, R.id.tvAspectCustom, R.id.tvAspectSquare, R.id.tvAspectPortrait,
                R.id.tvAspectLandscape, R.id.mTvAspect1by1, R.id.tvAspect4by3, R.id.tvAspect16by9, R.id.tmbProgress}) {
            assertFalse(crop.findViewById(unused).isShown());
        }

        // Play/pause pauses the playing video, and plays it again.
        waitFor(() -> PlayerHolder.getInstance().isPlaying());
        for (boolean plays : new boolean[]{false, true}) {
            crop.playPauseButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(plays, PlayerHolder.getInstance().player.getPlayWhenReady());
        }

        // The 9:16 window opens in the middle of the video; the person drags it to the right edge.
        CropOverlayView overlay = crop.cropView.cropOverlay;
        RectF bounds = new RectF(overlay.bounds);
        assertFalse("the video is shown", bounds.isEmpty());
        assertEquals(9f / 16f, overlay.window.width() / overlay.window.height(), 0.01f);
        drag(overlay, overlay.window.centerX(), overlay.window.centerY(), bounds.width(), 0);
        assertEquals(bounds.right, overlay.window.right, 0.5f);
        crop.findViewById(R.id.btnSave).performClick();
        waitFor(crop::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("crop_screen");
        assertEquals(backgroundFragment(host).cropOutputPath, cropped);
        Mp4MetadataReader reader = new Mp4MetadataReader();
        reader.setDataSource(cropped);
        assertEquals(36, reader.videoMetaData.width);
        assertEquals(64, reader.videoMetaData.height);
        assertEquals(2000, reader.getDurationUs() / 1000, 150);
        // The frame holds the right, blue part of the picture; the middle one would be red here.
        int[] pixel = firstFramePixel(new File(cropped), 4, 32);
        assertTrue(pixel[2] > 200 && pixel[0] < 60);

        // The cropped video becomes the new design's background.
        shadowOf(host).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        Intent editorIntent = nextStarted(host, EditorActivityVideo.class);
        JsonListObj design = (JsonListObj) editorIntent.getBundleExtra("bundle").getSerializable("json_obj");
        assertEquals("file://" + cropped, design.getBackgroundJson().getBackgroundImage());
    }

    /** A video gone before saving: the crop fails, the screen says so and can be used again. */
    @Test
    public void aCropThatFailsKeepsTheScreenAndAnswersNothing() throws Exception {
        File trimmed = redBlueVideo(tmp.newFile("gone.mp4"), 128, 64, 10, 10);
        describeToPlatform(trimmed, 128, 64, 1000);
        File output = new File(tmp.getRoot(), "crop/out.mp4");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoCropActivity crop = Robolectric.buildActivity(VideoCropActivity.class,
                VideoCropActivity.createIntent(caller, trimmed.getPath(), output.getPath(), 1920, 1080)).setup().get();
        assertTrue(trimmed.delete());
        crop.findViewById(R.id.btnSave).performClick();
        assertFalse(crop.doneButton.isEnabled());
        waitFor(() -> crop.doneButton.isEnabled());

        assertEquals(crop.getString(R.string.err_process_video), ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertFalse(crop.stopped);
        assertTrue(crop.playPauseButton.isEnabled());
        assertFalse(output.exists());
    }

    /**
     * A video of the server's catalogue (Motion, 64 x 96) is previewed, played and, kept uncropped,
     * becomes the new design's background.
     */
    @Test
    public void aCatalogueVideoIsPreviewedPlayedAndHandedOn() throws Exception {
        BackgroundActivityPortraitVideo host = openForNewDesign();
        BackgroundVideoFragment backgrounds = backgroundFragment(host);
        waitFor(() -> backgrounds.tabLayout.getTabCount() > 1);
        backgrounds.tabLayout.getTabAt(1).select();
        waitFor(() -> backgrounds.pagerAdapter.currentFragment instanceof BackgroundListFragment3
                && ((BackgroundListFragment3) backgrounds.pagerAdapter.currentFragment).recyclerView.getChildCount() > 0);
        RecyclerView list = ((BackgroundListFragment3) backgrounds.pagerAdapter.currentFragment).recyclerView;
        list.getChildAt(0).performClick();

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PreviewActivityVideo.class.getName(), started.intent.getComponent().getClassName());
        PreviewActivityVideo preview = Robolectric.buildActivity(PreviewActivityVideo.class, started.intent).setup().get();
        // The video is fetched into the cache; the platform then prepares it, 64 x 96.
        waitFor(() -> preview.inputPath != null);
        assertEquals(new File("stubs/data/images/stock_sample_portrait.mp4").length(), new File(preview.inputPath).length());
        ShadowVideoView video = shadowOf(preview.videoView);
        assertEquals(Uri.fromFile(new File(preview.inputPath)).toString(), video.getVideoURIString());
        MediaPlayer player = new MediaPlayer();
        ReflectionHelpers.setField(shadowOf(player), "videoWidth", 64);
        ReflectionHelpers.setField(shadowOf(player), "videoHeight", 96);
        video.getOnPreparedListener().onPrepared(player);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, preview.placeholderView.getVisibility());

        // 64 x 96 is not the design's 9:16: the preview asks to crop; the person keeps it whole.
        preview.findViewById(R.id.btnSave).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
        shadowOf(host).receiveResult(started.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        JsonListObj design = (JsonListObj) nextStarted(host, EditorActivityVideo.class).getBundleExtra("bundle").getSerializable("json_obj");
        assertEquals("file://" + preview.inputPath, design.getBackgroundJson().getBackgroundImage());
    }

    /** The Motion list fails with the server away; a tap on its error view, the server back, brings the videos. */
    @Test
    public void aFailedVideoListRetriesFromItsErrorView() throws Exception {
        int port = server.getPort();
        RequestQueue.RequestEventListener away = EditorTest.stopAfterCatalogues(server);
        BackgroundVideoFragment backgrounds;
        try {
            backgrounds = backgroundFragment(openForNewDesign());
            waitFor(() -> backgrounds.tabLayout.getTabCount() > 1);
            backgrounds.tabLayout.getTabAt(1).select();
            waitFor(() -> backgrounds.pagerAdapter.currentFragment instanceof BackgroundListFragment3
                    && ((BackgroundListFragment3) backgrounds.pagerAdapter.currentFragment).errorProgressBar.getVisibility() == View.GONE);
        } finally {
            RequestQueueHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().removeRequestEventListener(away);
            server = ContentServer.start(port);
        }
        BackgroundListFragment3 motion = (BackgroundListFragment3) backgrounds.pagerAdapter.currentFragment;
        assertEquals(View.VISIBLE, motion.errorView.getVisibility());
        motion.errorView.performClick();
        waitFor(() -> motion.recyclerView.getChildCount() > 0);
    }

    /** A video of the stock list (the served "Colour steps portrait") becomes the background the editor plays. */
    @Test
    public void aStockVideoBecomesTheBackgroundTheEditorPlays() throws Exception {
        BackgroundActivityPortraitVideo host = openForNewDesign();
        backgroundFragment(host).searchButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ObStockVidListPortraitActivity.class.getName(), started.intent.getComponent().getClassName());
        ObStockVidListPortraitActivity list = Robolectric.buildActivity(ObStockVidListPortraitActivity.class, started.intent).setup().get();
        waitFor(() -> list.listView.getChildCount() > 1);
        list.listView.performItemClick(list.listView.getChildAt(1), 1, 1);

        Intent previewIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        ObStockVidPreviewPortraitActivity preview = Robolectric.buildActivity(ObStockVidPreviewPortraitActivity.class, previewIntent).setup().get();
        waitFor(() -> preview.downloadedPath != null);
        ViewGroup page = (ViewGroup) preview.videoView.getParent();
        page.getChildAt(page.getChildCount() - 1).performClick(); // Use
        assertTrue(preview.isFinishing());
        shadowOf(list).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(list.isFinishing());
        shadowOf(host).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        Intent editorIntent = nextStarted(host, EditorActivityVideo.class);
        EditorActivityVideo editor = Robolectric.buildActivity(EditorActivityVideo.class, editorIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VideoEditorFragment fragment = (VideoEditorFragment) editor.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
        File downloaded = new File(preview.downloadedPath);
        assertEquals(new File("stubs/data/images/stock_sample_portrait.mp4").length(), downloaded.length());
        assertEquals("file://" + downloaded.getPath(), fragment.inputPath);
        assertEquals(Uri.parse(fragment.inputPath), PlayerHolder.getInstance().player.getCurrentMediaItem().localConfiguration.uri);
    }

    /** A text added to a video design is selected, and the Shadow page of its tools shades it. */
    @Test
    public void aTextOnAVideoDesignTakesTheShadowOfItsTools() throws Exception {
        VideoEditorFragment editor = openEditorWith(redBlueVideo(tmp.newFile("text.mp4"), 64, 48, 10, 10));
        editor.getView().findViewById(R.id.btnAddText).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Sale");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextSticker text = (TextSticker) editor.textStickerView.getCurrentSticker();
        assertEquals("Sale", text.text);

        // A tap beside the new text and one on it select it, which opens the text tools.
        PointF middle = new PointF();
        text.computeMidPoint(middle);
        draw(editor);
        drag(editor.textStickerView, 1, 1, 0, 0);
        drag(editor.textStickerView, middle.x, middle.y, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TextEditorFragment2 tools = (TextEditorFragment2) editor.getChildFragmentManager().findFragmentByTag(TextEditorFragment2.class.getName());
        tools.tabLayout.getTabAt(5).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Shadow", tools.tabLayout.getTabAt(5).getText());
        ((VideoTextControlFragment) tools.pagerAdapter.currentFragment).seekBar.setProgress(12);
        assertEquals(12f, text.shadowRadius, 0f);
    }

    /** From the launcher, the Videos tab's free card 1008 opens in the video editor. */
    static VideoEditorFragment openVideoTemplate() throws Exception {
        NEWBusinessCardMainActivity main = startMain();
        select(main, R.id.btnVideos);
        SampleVideoListFragment videos = main.videosFragment;
        waitFor(() -> videos.items.stream().anyMatch(t -> t != null && Integer.valueOf(1008).equals(t.getJsonId())));
        layOut(main);
        shadowOf(main).clearNextStartedActivities();
        row(videos.imageList, videos.items, t -> t.getJsonId() == 1008).performClick();
        EditActivityVideo sample = Robolectric.buildActivity(EditActivityVideo.class, nextStarted(main, EditActivityVideo.class)).setup().get();
        waitFor(() -> sample.responseData != null);
        sample.findViewById(R.id.btnEdit).performClick();
        EditorActivityVideo editor = Robolectric.buildActivity(EditorActivityVideo.class, nextStarted(sample, EditorActivityVideo.class)).setup().get();
        layOut(editor);
        return (VideoEditorFragment) editor.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
    }

    @Test
    public void aFreeVideoTemplateOpensWithItsStickerAndPlayingBackground() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.stickerView.getStickerCount() == 1);
        OpacityDrawable star = (OpacityDrawable) editor.stickerView.getAllSticker().get(0);
        assertEquals("sticker_star.png", star.stickerImage);
        assertTrue(star.getDrawable().getIntrinsicWidth() > 0);
        // The served background video is fetched from the server and plays.
        assertEquals(System.getProperty("storymaker.server", "http://127.0.0.1:8321/") + "resource/video_template.mp4", editor.inputPath);
        waitFor(() -> PlayerHolder.getInstance().player.getPlaybackState() == Player.STATE_READY);
        assertEquals(Uri.parse(editor.inputPath), PlayerHolder.getInstance().player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(PlayerHolder.getInstance().player.getPlayWhenReady());
        assertEquals(View.GONE, editor.loadingBar.getVisibility());
    }

    /**
     * A colour swatch of the text tools' Color page colours the tapped text of a video template;
     * the tools leave the design at least half of its room on a phone.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aColourSwatchColoursTheTextOfAVideoDesign() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.textStickerView.getStickerCount() == 1);
        int room = editor.cardView.getHeight();
        TextSticker text = (TextSticker) editor.textStickerView.getAllSticker().get(0);
        TextEditorFragment2 tools = textTools(editor, 3);
        assertTrue(editor.cardView.getHeight() + " of " + room, editor.cardView.getHeight() > room / 2);
        assertEquals("Color", tools.tabLayout.getTabAt(3).getText());
        // Row 0 holds the transparent and custom colour buttons; 1 and 2 are white and black.
        ((ColorPickerFragment) tools.pagerAdapter.currentFragment).colorList.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(0xffffbf00, text.textColor);
        assertEquals("#FFBF00", text.toTextJson().getColor());
    }

    /** The Size page of a video design's text tools: the bar's end fits the text on the card, its start value gives the text its size again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theSizeBarGivesTheTextOfAVideoDesignOneSizeAPlace() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.textStickerView.getStickerCount() == 1);
        TextSticker text = (TextSticker) editor.textStickerView.getAllSticker().get(0);
        TextEditorFragment2 tools = textTools(editor, 2);
        assertEquals("Size", tools.tabLayout.getTabAt(2).getText());
        SeekBar size = ((TextZoomFragment) tools.pagerAdapter.currentFragment).seekBar;
        float length = size.getWidth() - size.getPaddingLeft() - size.getPaddingRight();
        float width = text.getMappedBounds().width();
        drag(size, size.getPaddingLeft(), size.getHeight() / 2f, length, 0);
        RectF largest = text.getMappedBounds();
        assertTrue(width + " to " + largest, largest.width() > width
                && new RectF(0, 0, editor.textStickerView.getWidth(), editor.textStickerView.getHeight()).contains(largest));
        drag(size, size.getPaddingLeft(), size.getHeight() / 2f, 0.15f * length, 0);
        assertEquals(15, size.getProgress());
        assertEquals(width, text.getMappedBounds().width(), width / 100);
    }

    /** The eraser opens on the tapped image of a video design; the erased image takes its place. */
    @Test
    public void theEraserOpensOnAnImageOfAVideoDesign() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.stickerView.getStickerCount() == 1);
        OpacityDrawable star = (OpacityDrawable) editor.stickerView.getAllSticker().get(0);
        tapFirst(editor, editor.stickerView);
        ViewGroup tool = (ViewGroup) editor.getChildFragmentManager().findFragmentById(R.id.layoutTextFragment).getView();
        assertEquals("Eraser", ((Button) tool.getChildAt(0)).getText());
        tool.getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor.getActivity()).getNextStartedActivityForResult();
        assertEquals(EraserActivityVideo.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(editor.inputPath.replace("video_template.mp4", "sticker_star.png"), started.intent.getStringExtra("img_path"));
        EraserActivityVideo eraser = Robolectric.buildActivity(EraserActivityVideo.class, started.intent).setup().get();
        waitFor(() -> eraser.eraserFragment != null);

        File erased = new File(tmp.getRoot(), "erased.png");
        try (FileOutputStream out = new FileOutputStream(erased)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor.getActivity()).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("img_path", erased.getPath()));
        waitFor(() -> erased.getPath().equals(star.stickerImage));
        assertSame(star, editor.stickerView.getAllSticker().get(0));
        assertEquals(1, editor.stickerView.getStickerCount());
    }

    /**
     * A tap on the card beside the layers lets a selected text go and closes its tools; the image
     * layer then takes taps again and opens its tools.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapBesideTheLayersLetsTheTextGoAndTheImageTakesTaps() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.textStickerView.getStickerCount() == 1 && editor.stickerView.getStickerCount() == 1);
        tapBeside(editor);
        PointF text = new PointF();
        editor.textStickerView.getAllSticker().get(0).computeMidPoint(text);
        drag(editor.cardView, text.x, text.y, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.getChildFragmentManager().findFragmentById(R.id.layoutTextFragment) instanceof TextEditorFragment2);

        tapBeside(editor);
        assertNull(editor.getChildFragmentManager().findFragmentById(R.id.layoutTextFragment));
        PointF star = new PointF();
        editor.stickerView.getAllSticker().get(0).computeMidPoint(star);
        drag(editor.cardView, star.x, star.y, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tool = (ViewGroup) editor.getChildFragmentManager().findFragmentById(R.id.layoutTextFragment).getView();
        assertEquals("Eraser", ((Button) tool.getChildAt(0)).getText());
    }

    /**
     * Sticker opens the video sticker screen (own picture, Free, Add-on, then the served
     * catalogue); a served sticker tapped there is added to the design, saved with it and shown
     * again when My Design reopens it.
     */
    @Test
    public void aServedStickerIsAddedToAVideoDesignSavedAndReopened() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.stickerView.getStickerCount() == 1);
        StickerMainFragment2 stickers = addServedHeart(editor);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < stickers.tabLayout.getTabCount(); i++) {
            tabs.add(String.valueOf(stickers.tabLayout.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("Pick Your Own", "Free", "Add-on", "Shapes Art"), tabs);
        assertEquals(View.GONE, stickers.mTxtProgressIndicator.getVisibility());
        assertTrue(editor.stickerView.getAllSticker().get(1).stickerImage.endsWith("/sticker_heart.png"));

        PointF text = new PointF();
        editor.textStickerView.getAllSticker().get(0).computeMidPoint(text);
        float textX = text.x / editor.textStickerView.getWidth();
        float textY = text.y / editor.textStickerView.getHeight();
        editor.getView().findViewById(R.id.btnSave).performClick();
        VideoEditorFragment reopened = reopenFromMyDesign(editor.selectedIndex);
        waitFor(() -> reopened.stickerView.getStickerCount() == 2);
        assertTrue(reopened.stickerView.getAllSticker().stream().anyMatch(s -> s.stickerImage.endsWith("/sticker_heart.png")));
        // Its text comes back where it was.
        reopened.textStickerView.getAllSticker().get(0).computeMidPoint(text);
        assertEquals(textX, text.x / reopened.textStickerView.getWidth(), 0.01f);
        assertEquals(textY, text.y / reopened.textStickerView.getHeight(), 0.01f);
    }

    /** Sticker, the Shapes Art tab and its heart: the sticker screen, its heart added to the design. */
    static StickerMainFragment2 addServedHeart(VideoEditorFragment editor) throws Exception {
        int before = editor.stickerView.getStickerCount();
        editor.getView().findViewById(R.id.btnSticker).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor.getActivity()).getNextStartedActivityForResult();
        StickerActivityPortraitVideo screen = Robolectric.buildActivity(StickerActivityPortraitVideo.class, started.intent).setup().get();
        StickerMainFragment2 stickers = (StickerMainFragment2) screen.getSupportFragmentManager().findFragmentByTag(StickerMainFragment2.class.getName());
        waitFor(() -> stickers.tabLayout != null && stickers.tabLayout.getTabCount() > 3);
        stickers.tabLayout.getTabAt(3).view.performClick();
        waitFor(() -> layOut(screen) != null && stickers.pagerAdapter.currentFragment instanceof StickerListFragment2
                && ((StickerListFragment2) stickers.pagerAdapter.currentFragment).listView.findViewHolderForAdapterPosition(1) != null);
        ((StickerListFragment2) stickers.pagerAdapter.currentFragment).listView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(screen.isFinishing());
        shadowOf(editor.getActivity()).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> editor.stickerView.getStickerCount() == before + 1);
        return stickers;
    }

    /**
     * An own picture of the device (Sticker, Pick Your Own, Choose Image, crop) on a create-your-own
     * video design, saved and opened again from My Design, keeps its place and size.
     */
    @Test
    public void anOwnPictureOfANewVideoDesignOpensAgainAtItsPlaceAndSize() throws Exception {
        VideoEditorFragment editor = openEditorWith(redBlueVideo(tmp.newFile("own.mp4"), 64, 48, 10, 10));
        layOut(editor.getActivity());
        // The person allows the camera that Pick Your Own asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        editor.getView().findViewById(R.id.btnSticker).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor.getActivity()).getNextStartedActivityForResult();
        StickerActivityPortraitVideo screen = Robolectric.buildActivity(StickerActivityPortraitVideo.class, started.intent).setup().get();
        StickerMainFragment2 stickers = (StickerMainFragment2) screen.getSupportFragmentManager().findFragmentByTag(StickerMainFragment2.class.getName());
        waitFor(() -> stickers.tabLayout != null && stickers.tabLayout.getTabCount() > 1);
        stickers.tabLayout.getTabAt(0).view.performClick();
        waitFor(() -> layOut(screen) != null && stickers.pagerAdapter.currentFragment instanceof ImagePickerFragment);
        ((ImagePickerFragment) stickers.pagerAdapter.currentFragment).addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // Choose Image
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(DevicePictures.put("own.png", 120, 80)));
        Intent crop = nextStarted(screen, UCropActivity.class);
        EditorTest.crop(screen, crop);
        shadowOf(editor.getActivity()).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> editor.stickerView.getStickerCount() == 1);
        RectF place = editor.stickerView.getAllSticker().get(0).getMappedBounds();
        float width = editor.stickerView.getWidth();
        editor.getView().findViewById(R.id.btnSave).performClick();

        VideoEditorFragment reopened = reopenFromMyDesign(editor.selectedIndex);
        waitFor(() -> reopened.stickerView.getStickerCount() == 1);
        RectF again = reopened.stickerView.getAllSticker().get(0).getMappedBounds();
        float widthAgain = reopened.stickerView.getWidth();
        assertEquals(place.left / width, again.left / widthAgain, 0.005f);
        assertEquals(place.top / width, again.top / widthAgain, 0.005f);
        assertEquals(place.width() / width, again.width() / widthAgain, 0.005f);
    }

    /** From the launcher, My Design's Edit of the saved design of that id, and the edit button of its preview: the editor that opens. */
    static VideoEditorFragment reopenFromMyDesign(int id) throws Exception {
        NEWBusinessCardMainActivity main = startMain();
        select(main, R.id.btnMyDesign);
        waitFor(() -> main.designFragment.loadingView.getVisibility() == View.GONE);
        layOut(main);
        shadowOf(main).clearNextStartedActivities();
        row(main.designFragment.recyclerView, main.designFragment.items, d -> d.getReEdit_Id() == id).findViewById(R.id.btnMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEdit).performClick();
        EditActivityVideo sample = Robolectric.buildActivity(EditActivityVideo.class, nextStarted(main, EditActivityVideo.class)).setup().get();
        waitFor(() -> sample.responseData != null);
        sample.findViewById(R.id.btnEdit).performClick();
        EditorActivityVideo again = layOut(Robolectric.buildActivity(EditorActivityVideo.class, nextStarted(sample, EditorActivityVideo.class)).setup().get());
        return (VideoEditorFragment) again.getSupportFragmentManager().findFragmentByTag(VideoEditorFragment.class.getName());
    }

    /** A copy of a video template's sticker is hidden from the layer list on its own. */
    @Test
    public void aCopiedStickerOfAVideoDesignKeepsItsSizeAndIsHiddenOnItsOwn() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.stickerView.getStickerCount() == 1);
        OpacityDrawable star = (OpacityDrawable) editor.stickerView.getAllSticker().get(0);
        tapFirst(editor, editor.stickerView);
        editor.getView().findViewById(R.id.btnCopy).performClick();
        editor.getView().findViewById(R.id.btnLayer).performClick();
        layOut(editor.getActivity());
        // The list shows the front sticker, the copy, first.
        ((LayerViewHolder) editor.layerListView.findViewHolderForAdapterPosition(0)).visibilityIcon.performClick();
        assertFalse(editor.stickerView.getAllSticker().get(1).isVisible);
        assertTrue(star.isVisible);
        // The copy is as large as the star.
        assertEquals(star.getWidth(), ((OpacityDrawable) editor.stickerView.getAllSticker().get(1)).getWidth());
    }

    /**
     * The handles of a video template's sticker and text: the scale handle sizes each, the rotate
     * handle turns it 45 degrees in several moves, the remove handle deletes it; the design saved
     * after holds neither.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHandlesSizeTurnAndDeleteAStickerAndATextOfAVideoDesign() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.textStickerView.getStickerCount() == 1 && editor.stickerView.getStickerCount() == 1);
        for (StickerView layer : new StickerView[]{editor.stickerView, editor.textStickerView}) {
            StickerItem2 item = layer.getAllSticker().get(0);
            tapFirst(editor, layer);
            float scale = item.getScale();
            float angle = item.getAngle();
            PointF middle = new PointF();
            item.computeMidPoint(middle);
            // The scale handle (bottom left) half as far again from the middle.
            float[] corner = handles(editor, item);
            drag(editor.cardView, corner[6], corner[7], (corner[6] - middle.x) / 2, (corner[7] - middle.y) / 2);
            assertEquals(scale * 1.5f, item.getScale(), scale / 50);
            // The rotate handle (bottom right) 45 degrees round in six moves.
            corner = handles(editor, item);
            turn(editor.cardView, middle, corner[4], corner[5], 45, 6);
            assertEquals(angle + 45, item.getAngle(), 1);
            // The remove handle (top left) deletes it.
            corner = handles(editor, item);
            drag(editor.cardView, corner[0], corner[1], 0, 0);
            assertEquals(0, layer.getStickerCount());
        }
        editor.getView().findViewById(R.id.btnSave).performClick();
        JsonListObj saved = new BusinessCardRepository(editor.getActivity()).findById(editor.selectedIndex);
        assertTrue(saved.getStickerJson().isEmpty() && saved.getTextJson().isEmpty());
    }

    /** A sticker locked by its layer row is neither sized by its scale handle nor turned by its rotate handle; unlocked, the scale handle sizes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHandlesOfALockedLayerNeitherSizeNorTurnIt() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.stickerView.getStickerCount() == 1);
        StickerItem2 star = editor.stickerView.getAllSticker().get(0);
        editor.getView().findViewById(R.id.btnLayer).performClick();
        layOut(editor.getActivity());
        View lock = ((LayerViewHolder) editor.layerListView.findViewHolderForAdapterPosition(0)).lockIcon;
        lock.performClick();
        tapFirst(editor, editor.stickerView);
        float scale = star.getScale();
        float angle = star.getAngle();
        PointF middle = new PointF();
        star.computeMidPoint(middle);
        float[] corner = handles(editor, star);
        drag(editor.cardView, corner[6], corner[7], (corner[6] - middle.x) / 2, (corner[7] - middle.y) / 2);
        tapFirst(editor, editor.stickerView);
        turn(editor.cardView, middle, corner[4], corner[5], 45, 6);
        assertEquals(scale, star.getScale(), scale / 50);
        assertEquals(angle, star.getAngle(), 1);
        lock.performClick();
        tapFirst(editor, editor.stickerView);
        drag(editor.cardView, corner[6], corner[7], (corner[6] - middle.x) / 2, (corner[7] - middle.y) / 2);
        assertEquals(scale * 1.5f, star.getScale(), scale / 50);
    }

    /** A saved video design's Preview plays its video full screen and its Share offers the video. */
    @Test
    public void aSavedVideoDesignIsPreviewedAndShared() throws Exception {
        File video = redBlueVideo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.mp4"), 64, 48, 10, 10);
        VideoEditorFragment editor = openEditorWith(video);
        editor.getView().findViewById(R.id.btnSave).performClick();
        assertEquals("file://" + video.getPath(), previewAndShare(editor.selectedIndex));
    }

    /** Template 1008 saved from the video editor is previewed and shared from a copy of its video on the device. */
    @Test
    public void aSavedVideoTemplateIsPreviewedAndSharedFromItsVideoOnTheDevice() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        editor.getView().findViewById(R.id.btnSave).performClick();
        String sample = new BusinessCardRepository(RuntimeEnvironment.getApplication()).findById(editor.selectedIndex).getSampleImg();
        assertTrue(sample, sample.startsWith("file://"));
        waitFor(() -> new File(sample.replace("file://", "")).isFile());
        // The video played and shared is the template's served video.
        File copy = new File(previewAndShare(editor.selectedIndex).replace("file://", ""));
        try (InputStream served = new URL(editor.inputPath).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    /**
     * From My Design, the saved design's card shows no failure text, its Preview plays its video
     * full screen and its Share offers that video; answers the video played.
     */
    static String previewAndShare(int designId) throws Exception {
        aMessengerTakesVideos();
        NEWBusinessCardMainActivity main = startMain();
        select(main, R.id.btnMyDesign);
        DesignFragment designs = main.designFragment;
        waitFor(() -> designs.loadingView.getVisibility() == View.GONE);
        layOut(main);
        View card = row(designs.recyclerView, designs.items, d -> d.getReEdit_Id() == designId);
        // Its preview did not fail: its card shows no failure text.
        for (int text : new int[]{R.id.txtImgPreviewFailed, R.id.txt_preview_failed, R.id.ic_preview_failed}) {
            assertFalse(card.findViewById(text).isShown());
        }
        card.findViewById(R.id.btnMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPreview).performClick();
        Intent preview = nextStarted(main, FullScreenActivityVideo.class);
        String video = preview.getStringExtra("img_path");
        FullScreenActivityVideo full = Robolectric.buildActivity(FullScreenActivityVideo.class, preview).setup().get();
        assertEquals(video, shadowOf((VideoView) full.findViewById(R.id.videoView)).getVideoURIString());

        row(designs.recyclerView, designs.items, d -> d.getReEdit_Id() == designId).findViewById(R.id.btnMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.toString().endsWith("/" + new File(video).getName()));
        return video;
    }

    /** A messenger on the device takes shared videos. */
    static void aMessengerTakesVideos() throws Exception {
        // Each test has a data folder of its own; the share's file provider forgets the one it read before.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName messenger = new ComponentName("org.example.messenger", "org.example.messenger.Send");
        apps.addActivityIfNotPresent(messenger).exported = true;
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        sends.addDataType("video/*");
        apps.addIntentFilterForActivity(messenger, sends);
    }

    /** My Design's "create your own" card opens the size picker. */
    @Test
    public void createYourOwnOpensTheSizePicker() throws Exception {
        JsonListObj design = new JsonListObj();
        design.setJsonId(1008);
        design.setVideo(true);
        new BusinessCardRepository(RuntimeEnvironment.getApplication()).insertJson(new Gson().toJson(design));
        NEWBusinessCardMainActivity main = startMain();
        select(main, R.id.btnMyDesign);
        DesignFragment designs = main.designFragment;
        waitFor(() -> designs.items.size() > 1);
        layOut(main);
        shadowOf(main).clearNextStartedActivities();
        ((CreateOwnViewHolder) designs.recyclerView.findViewHolderForAdapterPosition(0)).createOwnLayout.performClick();
        Intent sizes = nextStarted(main, BaseFragmentActivity.class);
        assertEquals(2, sizes.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
    }

    /** The picker card of the text tools' colour page opens the colour dialog; a colour chosen there colours the text. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theColourPagesPickerCardColoursTheTextOfAVideoDesign() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.textStickerView.getStickerCount() == 1);
        TextSticker text = (TextSticker) editor.textStickerView.getAllSticker().get(0);
        ColorPickerFragment colours = (ColorPickerFragment) textTools(editor, 3).pagerAdapter.currentFragment;
        colours.colorList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardColorPicker).performClick();
        ((ChoiceDialog) ShadowDialog.getLatestDialog()).grid.performItemClick(null, 2, 2);
        assertEquals(0xffffbf00, text.textColor);
    }

    /** The rotate buttons of the text tools' Rotation page turn the text, a tenth of a degree a touch. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theRotateButtonsTurnTheTextOfAVideoDesign() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.textStickerView.getStickerCount() == 1);
        TextSticker text = (TextSticker) editor.textStickerView.getAllSticker().get(0);
        View page = textTools(editor, 1).pagerAdapter.currentFragment.getView();
        float angle = text.getAngle();
        drag(page.findViewById(R.id.btnClockWiseRotate), 1, 1, 0, 0); // down, move, up
        assertEquals(angle + 0.3f, text.getAngle(), 0.01f);
        drag(page.findViewById(R.id.btnAntiClockWiseRotate), 1, 1, 0, 0);
        assertEquals(angle, text.getAngle(), 0.01f);
    }

    /** The text turned 10 degrees by its handle with its tools open, and picked anew, shows the Rotation page at its angle, and the bar's thumb moved by 4 degrees turns it by 4 more. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theRotationPageOpensAtTheAngleOfTheTextOfAVideoDesign() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.textStickerView.getStickerCount() == 1);
        TextSticker text = (TextSticker) editor.textStickerView.getAllSticker().get(0);
        TextEditorFragment2 tools = textTools(editor, 5);
        PointF middle = new PointF();
        text.computeMidPoint(middle);
        float[] corner = handles(editor, text);
        turn(editor.cardView, middle, corner[4], corner[5], 10, 3);
        float angle = text.getAngle();
        nudge((SeekBar) toolPage(editor, tools, 1).getView().findViewById(R.id.uiControl), 8);
        assertEquals(angle + 4, text.getAngle(), 1.5f);
        // Picked anew, the text opens its tools at its angle too.
        nudge((SeekBar) textTools(editor, 1).pagerAdapter.currentFragment.getView().findViewById(R.id.uiControl), 8);
        assertEquals(angle + 8, text.getAngle(), 1.5f);
    }

    /** The bar's thumb taken where it stands and moved by that many steps of the bar. */
    public static void nudge(SeekBar bar, int steps) {
        float length = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        drag(bar, bar.getPaddingLeft() + length * bar.getProgress() / bar.getMax(), bar.getHeight() / 2f, length * steps / bar.getMax(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Opacity bar, and the Shadow tab shown again, keep the shadow that the Shadow bar gave the text. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOpacityBarKeepsTheShadowOfTheTextOfAVideoDesign() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.textStickerView.getStickerCount() == 1);
        TextSticker text = (TextSticker) editor.textStickerView.getAllSticker().get(0);
        TextEditorFragment2 tools = textTools(editor, 5);
        ((VideoTextControlFragment) tools.pagerAdapter.currentFragment).seekBar.setProgress(12);
        ((OpacityControlFragment) toolPage(editor, tools, 7)).portraitSeekBar.setProgress(40);
        assertEquals(40, text.opacity);
        assertEquals(12f, text.shadowRadius, 0f);
        assertEquals(12, ((VideoTextControlFragment) toolPage(editor, tools, 5)).seekBar.getProgress());
        assertEquals(12f, text.shadowRadius, 0f);
    }

    /** The text tools open on the picked text's own shadow, letter spacing and opacity. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTextToolsShowThePickedTextsOwnValuesOnAVideoDesign() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.textStickerView.getStickerCount() == 1);
        TextEditorFragment2 tools = textTools(editor, 5);
        ((VideoTextControlFragment) tools.pagerAdapter.currentFragment).seekBar.setProgress(12);
        ((TextSpacingFragment) toolPage(editor, tools, 8)).portraitSeekBar.setProgress(30);
        ((OpacityControlFragment) toolPage(editor, tools, 7)).portraitSeekBar.setProgress(40);
        // A text of one's own, picked, shows its own opacity, not the last one used.
        editor.getView().findViewById(R.id.btnAddText).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Party at 8");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tapBeside(editor);
        PointF middle = new PointF();
        editor.textStickerView.getAllSticker().get(1).computeMidPoint(middle);
        drag(editor.cardView, middle.x, middle.y, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        tools = (TextEditorFragment2) editor.getChildFragmentManager().findFragmentByTag(TextEditorFragment2.class.getName());
        assertEquals(100, ((OpacityControlFragment) toolPage(editor, tools, 7)).portraitSeekBar.getProgress());
        // The first text, picked again, shows its own.
        tools = textTools(editor, 5);
        assertEquals(12, ((VideoTextControlFragment) tools.pagerAdapter.currentFragment).seekBar.getProgress());
        assertEquals(30, ((TextSpacingFragment) toolPage(editor, tools, 8)).portraitSeekBar.getProgress());
        assertEquals(40, ((OpacityControlFragment) toolPage(editor, tools, 7)).portraitSeekBar.getProgress());
    }

    /** A font picked in the font picker stays on the text through Copy, a case button and Save and reopen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPickedFontStaysOnTheTextOfAVideoDesign() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.textStickerView.getStickerCount() == 1);
        TextEditorFragment2 tools = textTools(editor, 4);
        tools.pagerAdapter.currentFragment.getView().findViewById(R.id.btnSelectNewFont).performClick();
        Intent pick = shadowOf(editor.getActivity()).getNextStartedActivityForResult().intent;
        ObFontMainActivity picker = Robolectric.buildActivity(ObFontMainActivity.class, pick).setup().get();
        waitFor(() -> picker.listView.getAdapter() != null);
        picker.listView.performItemClick(null, 1, 1); // Serif
        waitFor(picker::isFinishing);
        shadowOf(editor.getActivity()).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TextSticker text = (TextSticker) editor.textStickerView.getAllSticker().get(0);
        assertTrue(text.fontName, text.fontName.endsWith("Serif-Regular.ttf"));
        editor.getView().findViewById(R.id.btnCopy).performClick();
        assertNotNull(((TextSticker) editor.textStickerView.getAllSticker().get(1)).textPaint.getTypeface());
        toolPage(editor, tools, 6).getView().findViewById(R.id.btnUpperCase).performClick();
        assertNotNull(((TextSticker) editor.textStickerView.getCurrentSticker()).textPaint.getTypeface());
        editor.getView().findViewById(R.id.btnSave).performClick();
        VideoEditorFragment reopened = reopenFromMyDesign(editor.selectedIndex);
        waitFor(() -> reopened.textStickerView.getStickerCount() == 2);
        assertNotNull(((TextSticker) reopened.textStickerView.getAllSticker().get(0)).textPaint.getTypeface());
    }

    /** The text tools' Cancel closes them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cancelClosesTheTextToolsOfAVideoDesign() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.textStickerView.getStickerCount() == 1);
        textTools(editor, 0).cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getChildFragmentManager().findFragmentById(R.id.layoutTextFragment));
    }

    /** The page of the open text tools on that tab. */
    static Fragment toolPage(VideoEditorFragment editor, TextEditorFragment2 tools, int tab) {
        tools.tabLayout.getTabAt(tab).select();
        layOut(editor.getActivity());
        shadowOf(Looper.getMainLooper()).idle();
        return tools.pagerAdapter.currentFragment;
    }

    /**
     * Save of a template video and of one's own video opens the share screen on a copy of the
     * design's video: Share sends the copy, and Delete, Yes takes away only it.
     */
    @Test
    public void theShareScreenAfterSaveSharesAndDeletesACopyOfTheVideo() throws Exception {
        aMessengerTakesVideos();
        File movies = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        File own = redBlueVideo(new File(movies, "mine.mp4"), 64, 48, 10, 10);
        for (VideoEditorFragment editor : new VideoEditorFragment[]{openVideoTemplate(), openEditorWith(own)}) {
            editor.getView().findViewById(R.id.btnSave).performClick();
            ShareImgActivityVideo screen = Robolectric.buildActivity(ShareImgActivityVideo.class, nextStarted(editor.getActivity(), ShareImgActivityVideo.class)).setup().get();
            File sample = new File(new BusinessCardRepository(editor.getActivity()).findById(editor.selectedIndex).getSampleImg().replace("file://", ""));
            waitFor(sample::isFile);
            screen.findViewById(R.id.btnShare).performClick();
            Uri stream = shadowOf(screen).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
            File copy = new File(screen.filePath.replace("file://", ""));
            assertTrue(stream.toString(), stream.toString().endsWith("/" + copy.getName()));
            assertArrayEquals(Files.readAllBytes(sample.toPath()), Files.readAllBytes(copy.toPath()));
            screen.findViewById(R.id.btnDelete).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(copy.exists());
            assertTrue(sample.isFile());
        }
    }

    /** With three stickers on a video design, its layer list shows several rows; the first row's handle dragged over the next swaps their stickers on the card. */
    @Test
    public void aLayerRowsHandleDraggedOverTheNextRowReordersAVideoDesign() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.stickerView.getStickerCount() == 1);
        tapFirst(editor, editor.stickerView);
        editor.getView().findViewById(R.id.btnCopy).performClick();
        editor.getView().findViewById(R.id.btnCopy).performClick();
        editor.getView().findViewById(R.id.btnLayer).performClick();
        layOut(editor.getActivity());
        List<StickerItem2> stickers = new ArrayList<>(editor.stickerView.getAllSticker());
        dragFirstLayerRowOverNext(editor.layerListView);
        assertEquals(Arrays.asList(stickers.get(0), stickers.get(2), stickers.get(1)), editor.stickerView.getAllSticker());
    }

    /** Four stickers of a video design, reordered by a layer row's handle and saved, open again in that order, each time. */
    @Test
    public void aVideoDesignsReorderedStickersOpenAgainInTheirSavedOrder() throws Exception {
        VideoEditorFragment editor = openVideoTemplate();
        waitFor(() -> editor.stickerView.getStickerCount() == 1);
        addServedHeart(editor);
        tapFirst(editor, editor.stickerView);
        editor.getView().findViewById(R.id.btnCopy).performClick();
        addServedHeart(editor);
        editor.getView().findViewById(R.id.btnLayer).performClick();
        layOut(editor.getActivity());
        dragFirstLayerRowOverNext(editor.layerListView);
        List<String> saved = images(editor.stickerView);
        assertEquals(Arrays.asList("sticker_star.png", "sticker_heart.png", "sticker_heart.png", "sticker_star.png"), saved);
        editor.getView().findViewById(R.id.btnSave).performClick();
        for (int time = 0; time < 2; time++) {
            // As after a restart of the app, no picture is at hand: each comes when it is loaded.
            Glide.tearDown();
            VideoEditorFragment reopened = reopenFromMyDesign(editor.selectedIndex);
            waitFor(() -> reopened.stickerView.getStickerCount() == 4);
            assertEquals(saved, images(reopened.stickerView));
        }
    }

    /** The file names of the layer's pictures, back to front. */
    static List<String> images(StickerView layer) {
        List<String> names = new ArrayList<>();
        for (StickerItem2 item : layer.getAllSticker()) {
            names.add(item.stickerImage.substring(item.stickerImage.lastIndexOf('/') + 1));
        }
        return names;
    }

    /** The first row of the layer list taken by its drag handle and drawn down over the next row. */
    public static void dragFirstLayerRowOverNext(RecyclerView list) {
        assertTrue("several rows show", list.getChildCount() > 2);
        LayerViewHolder row = (LayerViewHolder) list.findViewHolderForAdapterPosition(0);
        int[] handle = new int[2];
        int[] at = new int[2];
        row.dragHandle.getLocationInWindow(handle);
        list.getLocationInWindow(at);
        float x = handle[0] - at[0] + row.dragHandle.getWidth() / 2f;
        float y = handle[1] - at[1] + row.dragHandle.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y + i * row.itemView.getHeight() / 2f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y + 1.5f * row.itemView.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
