/*
 * Robolectric tests for the filter screen and the manifest. The first generates a red and blue
 * video, opens TrimVideoActivity on it through the "selected_video" extra, clicks the second
 * effect tile and then the filter button, and waits for the screen to finish. It then checks the
 * answered file's size, length and first-frame colours. The second loads each manifest activity
 * class and checks that none is abstract.
 */
package com.video.ui.filtervideo.activity;

import static com.video.ui.background.new_ui.BackgroundActivityPortraitVideoTest.describeToPlatform;
import static com.video.ui.background.new_ui.BackgroundActivityPortraitVideoTest.firstFramePixel;
import static com.video.ui.background.new_ui.BackgroundActivityPortraitVideoTest.redBlueVideo;
import static com.video.ui.background.new_ui.BackgroundActivityPortraitVideoTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Modifier;

import unnamed.Mp4MetadataReader;

/**
 * The filter screen as an Intent with "selected_video" opens it: the filter chosen on its strip and
 * applied gives the video again, filtered, as the screen's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void applyingTheInvertFilterAnswersWithTheInvertedVideo() throws Exception {
        // 64 x 48, 3 s, its left half red and its right half blue.
        File video = redBlueVideo(tmp.newFile("beach.mp4"), 64, 48, 30, 10);
        describeToPlatform(video, 64, 48, 3000);
        Intent intent = new Intent().putExtra("selected_video", video.getPath());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks below.
        TrimVideoActivity activity = Robolectric.buildActivity(TrimVideoActivity.class, intent).setup().get();
        // The strip's second tile is Invert.
        activity.mLlEffectContainer.getChildAt(1).performClick();
        activity.btnfilter.performClick();
        // The answer is read only once the screen is finishing, after the filtering has set its
        // result.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String filtered = shadowOf(activity).getResultIntent().getStringExtra("selected_video");
        Mp4MetadataReader reader = new Mp4MetadataReader();
        reader.setDataSource(filtered);
        assertEquals(64, reader.videoMetaData.width);
        assertEquals(48, reader.videoMetaData.height);
        // Microseconds over 1000 give milliseconds, and the 150 ms delta accepts 2850 to 3150.
        assertEquals(3000, reader.getDurationUs() / 1000, 150);
        // Red turns cyan, blue turns yellow.
        int[] left = firstFramePixel(new File(filtered), 8, 24);
        int[] right = firstFramePixel(new File(filtered), 56, 24);
        // Inverting red (255, 0, 0) gives (0, 255, 255), and the 60 and 200 bounds allow for
        // encoding error.
        assertTrue(left[0] < 60 && left[1] > 200 && left[2] > 200);
        assertTrue(right[0] > 200 && right[1] > 200 && right[2] < 60);
    }

    @Test
    public void noScreenOfTheManifestIsAnAbstractClass() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ActivityInfo screen : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Class.forName throws for a listed class that cannot be loaded, which also fails the
            // test.
            assertFalse(screen.name, Modifier.isAbstract(Class.forName(screen.name).getModifiers()));
        }
    }
}
