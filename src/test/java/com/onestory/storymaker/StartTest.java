/*
 * Starts the app through the launcher activity that its manifest names, follows the splash
 * screen's hand-off to the main screen, and waits until the first tab's list has items from a
 * local content server and the first card shows an image. It then draws the whole window into a
 * PNG file. One server instance serves every test in the class, so it must be running before any
 * activity asks for content.
 */
package com.onestory.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.image.ui.activity.NEWBusinessCardMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.ContentServer;

/**
 * The start, as Android makes it: the launcher named by the manifest starts with the application
 * class, hands on to the main screen, and the main screen is drawn to target/main-screen.png.
 * This is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Shared by the whole class: set in startServer before the tests run and stopped in stopServer
     * after them.
     */
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        // The app's server address is the storymaker.server setting (README).
        server = ContentServer.start(java.net.URI.create(System.getProperty("storymaker.server", "http://127.0.0.1:8321/")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launcherHandsOnToTheMainScreen() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // The package manager returns null when no activity is declared as the launcher, which the
        // next assertion reports.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        assertNotNull("the manifest names a launcher", launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
        // The main looper stays paused until it is idled, so advancing its clock by 10 s lets any
        // delayed hand-off by the splash run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // Robolectric records a started activity instead of launching it, so the main screen is
        // built by hand from this intent.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the splash hands on", next);
        assertEquals(NEWBusinessCardMainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<NEWBusinessCardMainActivity> main = Robolectric.buildActivity(NEWBusinessCardMainActivity.class, next).setup();
        View content = main.get().findViewById(R.id.mainFragmentLoad);
        assertNotNull(content);
        assertTrue(content.isShown());
        // The first tab fills its list from the content server; Volley answers on its own threads.
        RecyclerView list = null;
        // Volley delivers its responses from other threads onto the main looper, so each 100 ms
        // round idles the looper again, for up to 20 s. The list view can still be null before its
        // fragment is inflated.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            list = main.get().findViewById(R.id.listAllImgByCat);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                break;
            }
        }
        assertNotNull(list);
        assertTrue("the images tab shows the server's templates", list.getAdapter().getItemCount() > 0);

        // The cards' images come from the server on Glide's threads once frames pass.
        ImageView firstCard = null;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            // Advancing the clock lets frames pass, so the list lays out its rows and Glide can
            // bind their images.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            firstCard = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.frontCard) : null;
            if (firstCard != null && firstCard.getDrawable() != null) {
                break;
            }
        }
        assertNotNull("the first card shows its sample", firstCard.getDrawable());

        View decor = main.get().getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 x 1920, so the bitmap and the
        // drawn view are the same size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The class runs in native graphics mode, so drawing onto this canvas produces real
        // pixels.
        decor.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
