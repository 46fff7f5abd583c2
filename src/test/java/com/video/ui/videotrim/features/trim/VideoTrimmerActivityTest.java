/*
 * Drives the trim activity under Robolectric with small MP4 files built in a temporary folder, and
 * checks its result intent, its toasts and the files it writes. One ContentServer runs for the
 * whole class and is stopped after the last test. Every test opens the screen through open(),
 * which always sets the same two extras. It then moves the range slider and clicks save, and waits
 * through waitFor, which drains the main looper until the screen finishes or the progress panel
 * hides. Durations of the written and source files are read back with Mp4MetadataReader and
 * compared with the chosen range.
 */
package com.video.ui.videotrim.features.trim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.onestory.storymaker.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;
import unnamed.Mp4MetadataReader;

/**
 * The trim screen as the background pickers start it (request 777, "selected_video" and
 * "bg_video"): a range chosen on its slider and saved gives a file of that length; a range too
 * short or too long and a file that can not be read are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimmerActivityTest {
    private static ContentServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Only the port is taken from the address; URI.getPort gives -1 when the address names no
     * port.
     */
    @BeforeClass
    public static void startServer() {
        // The app's server address is the storymaker.server setting (README).
        server = ContentServer.start(URI.create(System.getProperty("storymaker.server", "http://127.0.0.1:8321/")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls every 50 ms for up to 20 s, idling the main looper on each pass so posted callbacks
     * run. The final assert checks once more, so a condition that turns true on the last pass
     * still passes; otherwise the test fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private VideoTrimmerActivity open(File video) {
        Intent intent = new Intent();
        intent.putExtra("selected_video", video.getAbsolutePath());
        intent.putExtra("bg_video", true);
        // setup() drives the activity through create, start and resume, so all work done while
        // opening has already run when the activity is returned.
        return Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup().get();
    }

    static long durationMs(String path) throws Exception {
        Mp4MetadataReader reader = new Mp4MetadataReader();
        reader.setDataSource(path);
        // The reader gives microseconds; integer division turns them into milliseconds, for
        // example 4,000,000 µs into 4000.
        return reader.getDurationUs() / 1000;
    }

    @Test
    public void savingAChosenRangeAnswersWithAFileOfThatLength() throws Exception {
        // 100 frames at 25 fps: 4 s.
        File video = stubs.server.SampleVideoMaker.make(tmp.newFile("clip.mp4"), 64, 48, 100, 25);
        VideoTrimmerActivity activity = open(video);
        // 50 ms tolerance on both sides, here accepting 3950 to 4050.
        assertEquals(4000, activity.durationMs, 50);

        // Slider values are seconds, so 1 to 3 selects a 2 s range.
        activity.rangeSlider.setValues(1f, 3f);
        // Lets the slider's change handling update the label before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:01 - 00:03", activity.rangeText.getText().toString());
        activity.findViewById(R.id.btnSave).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        String trimmed = result.getStringExtra("selected_trim_video");
        assertNotNull(trimmed);
        // Both extras carry the same trimmed path.
        assertEquals(trimmed, result.getStringExtra("selected_video"));
        assertTrue(result.getBooleanExtra("back_video", false));
        assertTrue(new File(trimmed).isFile());
        assertEquals(2000, durationMs(trimmed), 50);
        // The source is left as it was.
        assertEquals(4000, durationMs(video.getPath()), 50);
    }

    @Test
    public void rangesShorterThanASecondOrLongerThanAMinuteAreRefused() throws Exception {
        // 62 frames at 1 fps: 62 s, so the slider can reach past the minute.
        File video = stubs.server.SampleVideoMaker.make(tmp.newFile("long.mp4"), 16, 16, 62, 1);
        VideoTrimmerActivity activity = open(video);
        // The first selection is the first minute.
        assertEquals(0, activity.getStartMs());
        // The 62 s video is longer than a minute, so the first selection stops at 60,000 ms rather
        // than at the end.
        assertEquals(60000, activity.getEndMs());

        // 10 to 10.5 is a 0.5 s range, under the 1 s minimum.
        activity.rangeSlider.setValues(10f, 10.5f);
        activity.findViewById(R.id.btnSave).performClick();
        // A single looper pass is enough here: a refusal needs no background wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.video_trim_too_short, 1), ShadowToast.getTextOfLatestToast());

        // 0 to 61.5 is 61.5 s, over the 60 s maximum.
        activity.rangeSlider.setValues(0f, 61.5f);
        activity.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.video_trim_too_long, 60), ShadowToast.getTextOfLatestToast());

        // After both refusals the screen stays open, its progress panel stays hidden, and nothing
        // has been written.
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        // Uses the external cache when there is one, otherwise the internal cache. list() gives
        // null when the folder does not exist, and either null or an empty list means no file was
        // written.
        File folder = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "small_video/trimmedVideo");
        String[] written = folder.list();
        assertTrue(written == null || written.length == 0);
    }

    @Test
    public void aFileThatIsNotAVideoClosesTheScreenWithoutAResult() throws Exception {
        File broken = tmp.newFile("broken.mp4");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // These bytes are not a valid MP4, so reading the metadata has to fail.
            out.write("not a video at all".getBytes("UTF-8"));
        }
        VideoTrimmerActivity activity = open(broken);
        // The screen already finishes during setup(), with no click or wait.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.video_trim_unreadable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoGoneBeforeSavingFailsTheTrimAndKeepsTheScreen() throws Exception {
        File video = stubs.server.SampleVideoMaker.make(tmp.newFile("gone.mp4"), 32, 32, 50, 25);
        VideoTrimmerActivity activity = open(video);
        // The file is deleted after opening, so its duration was read but the save has no source.
        assertTrue(video.delete());
        activity.rangeSlider.setValues(0f, 1.5f);
        activity.findViewById(R.id.btnSave).performClick();
        // The panel is shown at once on click, before any looper pass, and the wait below lasts
        // until the failure hides it again.
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        waitFor(() -> activity.progressLayout.getVisibility() == View.GONE);

        assertEquals(activity.getString(R.string.video_trim_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
