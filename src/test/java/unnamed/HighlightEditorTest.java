/*
 * Drives the story highlight cover flow end to end under Robolectric against a local
 * ContentServer, checking results in the editor fragment's state, the design repository and the
 * decoded pixels of the saved image. A test walks launcher, main screen and highlights tab, taps a
 * cover into HighLightEditActivity, and follows its edit button into the editor activity, whose
 * HighLightEditorFragment is then driven by buttons, dialogs, catalogue screens and synthetic
 * touches. The server is shared by the whole class; some tests stop it to provoke failures and
 * must restart it on the same port in a finally block. The tests wait with the main looper
 * helpers, idle and await, because fetches, image loads and saves finish on other threads and post
 * back. The save helper registers MediaStandIn, a mounted primary volume and an output stream, so
 * the gallery write lands in a cache file that is decoded for pixel checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.graphics.PointF;
import android.widget.TextView;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import com.StoryMakerApplication;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.RequestQueue;
import com.core.pojo.JsonListObj;
import com.core.pojo.StickerJson;
import com.image.ui.activity.FullScreenActivity;
import com.image.ui.activity.ShareImgActivity;
import com.image.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;
import com.image.ui.fragment.story_highlight.background.bkg_catalog.HighlightBackgroundActivityPortrait;
import com.image.ui.fragment.story_highlight.background.pattern_catalog.BackgroundPatternActivityPortrait;
import com.image.ui.fragment.story_highlight.editor.HighLightEditorActivity;
import com.image.ui.fragment.story_highlight.editor.HighLightLandScapEditorActivity;
import com.onestory.storymaker.R;
import com.video.ui.background.new_ui.BackgroundActivityPortraitVideoTest;
import com.yalantis.ucrop.UCropActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;

/**
 * Story highlight covers: a cover from the highlights tab is fetched by HighLightEditActivity,
 * opened in HighLightEditorActivity's HighLightEditorFragment (or the landscape one), given a new
 * background, pattern, icon and text, and saved as an image file and as a design of the my-designs
 * tab, shared, previewed or started again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HighlightEditorTest {
    /**
     * Static so that it lives across all tests; tests that restart the server reassign it, so
     * stopServer always stops the instance that is currently running.
     */
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        // Only the port of the property's URI is used, with 8321 when the property is unset; the
        // server listens there for the whole class.
        server = ContentServer.start(URI.create(System.getProperty("storymaker.server", "http://127.0.0.1:8321/")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Stops whatever instance the last test left in the field, including ones restarted inside
        // tests.
        server.stop();
    }

    /** Devices draw with OpenGL ES 2, which the background filter (GPUImage) asks for. */
    @Before
    public void openGlDevice() {
        // Runs before every test, because Robolectric resets system services between tests.
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits and the minor in the lower
        // ones, so 0x20000 reads as 2.0.
        gl.reqGlEsVersion = 0x20000;
        // Set on the ActivityManager shadow, so getDeviceConfigurationInfo reports this
        // configuration to code that checks the GL version.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
    }

    /**
     * The longest path: a cover fetched by id, edited in background and text, saved twice, and
     * checked in the gallery row, the sample file and the design repository.
     */
    @Test
    public void coverFromTabIsEditedAndSaved() throws Exception {
        // The extras of HighlightListFragment.gotoEditScreen; no session yet, so the screen logs in first.
        HighLightEditActivity preview = Robolectric.buildActivity(HighLightEditActivity.class, openIntent(1001)).setup().get();
        // getCardJson stays null until the fetch answers, so later steps must not touch the card
        // before this.
        await(() -> preview.getCardJson() != null, "the cover arrives");
        // A second wait because the card arriving does not mean its images and fonts are
        // downloaded; the edit button is enabled only after that.
        await(() -> preview.findViewById(R.id.btnEdit).isEnabled(), "the cover's images and fonts are ready");
        // The click starts the editor and finishes the preview, which the next three lines check
        // in that order.
        preview.findViewById(R.id.btnEdit).performClick();
        Intent editorIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(HighLightEditorActivity.class.getName(), editorIntent.getComponent().getClassName());
        assertTrue(preview.isFinishing());

        // The editor is built from the exact intent the preview started, so it receives the same
        // extras the app would pass.
        HighLightEditorActivity editor = Robolectric.buildActivity(HighLightEditorActivity.class, editorIntent).setup().get();
        // The fragment is looked up by the tag its activity adds it under, the fragment class's
        // name.
        HighLightEditorFragment fragment = (HighLightEditorFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(HighLightEditorFragment.class.getName());
        // One text sticker means the served cover's title layer has been built; earlier reads of
        // the sticker list may be empty.
        await(() -> fragment.textStickerView.getStickerCount() == 1, "the cover laid out");
        // "Birthday" is the title the server holds for cover 1001.
        assertEquals("Birthday", ((TextSticker) fragment.textStickerView.getAllSticker().get(0)).text);

        // Background: the catalog screen answers a colour, which replaces the background image.
        choose(fragment, "Background");
        // Pops the launch the Background choice queued, so it cannot be mistaken for a later
        // start.
        Intent catalog = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(HighlightBackgroundActivityPortrait.class.getName(), catalog.getComponent().getClassName());
        // receiveResult routes the result to the editor's onActivityResult as if the catalog had
        // finished with a colour extra.
        shadowOf(editor).receiveResult(catalog, Activity.RESULT_OK, new Intent().putExtra("bg_color", Color.BLUE));
        // The result handling posts work to the main looper, so it must run before the cover JSON
        // is read.
        idle();
        // Choosing a colour must clear the image path, otherwise the old background image would
        // still be drawn over it.
        assertEquals("", fragment.coverJson.getBackgroundJson().getBackgroundImage());
        // The colour is stored as lowercase ARGB hex: Color.BLUE is 0xFF0000FF, which becomes
        // "#ff0000ff".
        assertEquals("#ff0000ff", fragment.coverJson.getBackgroundJson().getBackgroundColor());

        // Text: the text dialog's Ok changes the title.
        button(fragment, "Text").performClick();
        // Lets the text dialog show before it is fetched as the latest dialog.
        idle();
        // The text button's dialog is the most recent one, so getLatestDialog returns it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("Travel");
        // The positive button applies the edit; the idle after it lets the sticker update before
        // the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Travel", ((TextSticker) fragment.textStickerView.getAllSticker().get(0)).text);

        // The gallery of sdk 35 is MediaStore's provider, which the test stands in for.
        MediaStandIn gallery = Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        // A mounted primary volume on the StorageManager shadow lets the app find external primary
        // storage during the save.
        shadowOf(editor.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).build());
        // The image bytes written to the gallery row end up in this cache file, which the test
        // then measures.
        File galleryFile = new File(editor.getCacheDir(), "gallery.png");
        // The output stream is registered for row id 1 of the primary image collection, the URI
        // MediaStandIn.insert returns, so opening an output stream on the inserted row writes into
        // galleryFile.
        shadowOf(editor.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1), () -> {
                    try {
                        return new FileOutputStream(galleryFile);
                    } catch (FileNotFoundException e) {
                        // The supplier cannot throw a checked exception, so the
                        // FileNotFoundException is wrapped.
                        throw new IllegalStateException(e);
                    }
                });
        // Saving runs on a background task; saveAndWait returns only after that task has finished.
        saveAndWait(fragment);
        // MediaStandIn records the RELATIVE_PATH of the last insert, so this checks the folder the
        // app asked for.
        assertEquals("Pictures/" + StoryMakerApplication.highlightsFolder, gallery.relativePath);
        // The message shows the saved path if it does not start with the media content scheme or
        // nothing was written.
        assertTrue(fragment.savedImagePath, fragment.savedImagePath.startsWith("content://media/") && galleryFile.length() > 0);
        // MediaStandIn.update overwrites pending, so 0 here means the app cleared IS_PENDING after
        // writing the bytes.
        assertEquals(Integer.valueOf(0), gallery.pending);
        // The sample image is a separate file from the gallery image.
        assertTrue(new File(fragment.savedSamplePath).length() > 0);
        // Reads the same design store the my-designs tab lists from.
        BusinessCardRepository designs = new BusinessCardRepository(editor);
        // savedDesignId is set by the save, so findById returns the design just stored.
        JsonListObj saved = designs.findById(fragment.savedDesignId);
        assertEquals("Travel", saved.getTextJson().get(0).getText());
        assertEquals("#ff0000ff", saved.getBackgroundJson().getBackgroundColor());
        // The design is marked as a highlight cover, which is checked as the int 1.
        assertEquals(1, (int) saved.getIsHighlightCover());
        // The my-designs tab lists it, and saving again keeps the one design.
        saveAndWait(fragment);
        // The second save reports the id under which the first save stored the design.
        assertEquals(saved.getReEdit_Id().intValue(), fragment.savedDesignId);
        // Counts designs on the first page that carry the saved id; getReEdit_Id is unboxed for
        // the comparison.
        int count = 0;
        for (JsonListObj design : designs.listPage(0)) {
            if (design.getReEdit_Id() == fragment.savedDesignId) {
                count++;
            }
        }
        // Exactly one row with that id means the second save did not add a duplicate.
        assertEquals(1, count);
    }

    /** A cover the server does not hold: the screen offers a retry and keeps the edit button off. */
    @Test
    public void missingCoverOffersRetry() throws Exception {
        // Id 9999 is one the server does not hold, so the fetch fails.
        HighLightEditActivity preview = Robolectric.buildActivity(HighLightEditActivity.class, openIntent(9999)).setup().get();
        // The retry button only becomes visible after the fetch has failed, so waiting for it also
        // waits for the failure.
        await(() -> preview.findViewById(R.id.btnReTry).getVisibility() == View.VISIBLE, "the retry button");
        // The failed fetch leaves the card JSON null.
        assertNull(preview.getCardJson());
        assertFalse(preview.findViewById(R.id.btnEdit).isEnabled());
        // The click is made anyway to show that it starts nothing.
        preview.findViewById(R.id.btnEdit).performClick();
        // getNextStartedActivity returns null when no activity was started.
        assertNull(shadowOf(preview).getNextStartedActivity());
    }

    /** An offline cover whose title font cannot be downloaded (the server is down): the screen offers a retry. */
    @Test
    public void fontDownloadFailureOffersRetry() throws Exception {
        // With is_offline 1 the cover comes from the json_obj extra, not from a fetch by id; its
        // only text names a font that has to be downloaded.
        Intent open = openIntent(0).putExtra("is_offline", 1).putExtra("json_obj", "{\"width\":1080,\"height\":1920,"
                + "\"background_json\":{\"background_color\":\"#FFFFFF\"},\"text_json\":[{\"text\":\"Hi\",\"fontPath\":\"fonts/Unknown.ttf\"}]}");
        // Kept so the server can be restarted on the same port the app was built to reach.
        int port = server.getPort();
        // With the server down, the font download fails.
        server.stop();
        try {
            HighLightEditActivity preview = Robolectric.buildActivity(HighLightEditActivity.class, open).setup().get();
            await(() -> preview.findViewById(R.id.btnReTry).getVisibility() == View.VISIBLE, "the retry button");
            assertFalse(preview.findViewById(R.id.btnEdit).isEnabled());
        } finally {
            // Restarted in finally so that later tests and stopServer find a live server even if
            // an assertion above fails.
            server = ContentServer.start(port);
        }
    }

    /** An offline cover that has no image slots at all: its edit button opens the editor. */
    @Test
    public void offlineCoverWithoutImageSlotsOpensTheEditor() throws Exception {
        // The inline cover has only a size and a background colour, with no text or sticker layers
        // to load.
        Intent editor = editButton(openIntent(0).putExtra("is_offline", 1)
                .putExtra("json_obj", "{\"width\":1080,\"height\":1920,\"background_json\":{\"background_color\":\"#FFFFFF\"}}"));
        // editButton returns null when the click started nothing, which this message reports.
        assertNotNull("the editor opens", editor);
        assertEquals(HighLightEditorActivity.class.getName(), editor.getComponent().getClassName());
    }

    /**
     * A cancelled background screen leaves the cover as it was; without a gallery to write to, save
     * says so and stores no design.
     */
    @Test
    public void cancelledBackgroundAndUnwritableGallery() throws Exception {
        // A cover as HighLightEditActivity.openEditor hands it on.
        JsonListObj cover = new JsonListObj();
        // A square 1080 by 1080 cover with a green background colour.
        cover.setWidth(1080);
        cover.setHeight(1080);
        com.core.pojo.BackgroundJson bg = new com.core.pojo.BackgroundJson();
        bg.setBackgroundColor("#ff00ff00");
        cover.setBackgroundJson(bg);
        Intent args = new Intent();
        android.os.Bundle bundle = new android.os.Bundle();
        // The editor reads its arguments from the bundle extra, not from top-level extras.
        bundle.putSerializable("json_obj", cover);
        // The bundle also carries the re-edit id and the orientation the editor reads.
        bundle.putInt("re_edit_id", -1);
        bundle.putInt("orientation", ApiConstants.ORIENTATION_PORTRAIT);
        // The component is set explicitly so buildActivity creates the editor activity directly.
        args.setClass(RuntimeEnvironment.getApplication(), HighLightEditorActivity.class).putExtra("bundle", bundle);
        // Opening the editor directly skips the preview and the server fetch.
        HighLightEditorActivity editor = Robolectric.buildActivity(HighLightEditorActivity.class, args).setup().get();
        HighLightEditorFragment fragment = (HighLightEditorFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(HighLightEditorFragment.class.getName());
        // Opens the background catalog through the Background dialog's first item.
        choose(fragment, "Background");
        Intent catalog = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A cancelled result carries no data, so the editor must handle a null intent.
        shadowOf(editor).receiveResult(catalog, Activity.RESULT_CANCELED, null);
        idle();
        // After the cancel the green colour is still the cover's background colour.
        assertEquals("#ff00ff00", fragment.coverJson.getBackgroundJson().getBackgroundColor());

        // Saves without the provider, storage volume and output stream that save() sets up, so the
        // gallery write cannot succeed.
        saveAndWait(fragment);
        // The failure is reported in the latest popup window shown by the application, whose
        // content view is a TextView.
        assertEquals("The cover could not be saved.", ((TextView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getText().toString());
        // savedDesignId keeps its initial 0 when the save fails.
        assertEquals(0, fragment.savedDesignId);
        // A failed save stores nothing, so the first page of designs is empty.
        assertTrue(new BusinessCardRepository(editor).listPage(0).isEmpty());
    }

    /** A cover tapped in the highlights tab opens its preview, whose edit button opens the editor for its shape. */
    @Test
    public void coverTappedInTheTabOpensItsEditor() throws Exception {
        // Each call to highlightsTab builds the launcher and main screen anew.
        HighlightListFragment tab = highlightsTab();
        // Cover 1006 opens the portrait editor.
        assertEquals(HighLightEditorActivity.class.getName(), openCover(tab, 1006).getComponent().getClassName());
        // Cover 1007 is wider than it is tall, so its edit button starts the landscape editor.
        Intent wide = openCover(tab, 1007);
        assertEquals(HighLightLandScapEditorActivity.class.getName(), wide.getComponent().getClassName());
        // The landscape editor adds the same fragment class under the same tag.
        HighLightLandScapEditorActivity landscape = Robolectric.buildActivity(HighLightLandScapEditorActivity.class, wide).setup().get();
        HighLightEditorFragment fragment = (HighLightEditorFragment) landscape.getSupportFragmentManager()
                .findFragmentByTag(HighLightEditorFragment.class.getName());
        // The width served for cover 1007, as a float.
        assertEquals(1920f, fragment.coverJson.getWidth(), 0f);
    }

    /** The tab's last page ends the list: no loading row after it. */
    @Test
    public void listEndsWithoutLoadingRowAfterItsLastPage() throws Exception {
        // highlightsTab already waited for at least two covers; the extra idle lets the last
        // page's handling run.
        HighlightListFragment tab = highlightsTab();
        idle();
        // Every item is checked for null and for the json id -11; any such item fails the test.
        for (JsonListObj item : tab.items) {
            assertTrue(item != null && item.getJsonId() != -11);
        }
    }

    /** A background tapped in the catalogue is cropped and becomes the cover's background, in the saved image too. */
    @Test
    public void catalogueBackgroundBecomesTheCoversBackground() throws Exception {
        // Opens cover 1006 through the tab and its preview, then builds the editor from the
        // preview's intent.
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        choose(fragment, "Background");
        // fragment.activity is the editor activity whose started activities are recorded.
        Intent open = shadowOf(fragment.activity).getNextStartedActivityForResult().intent;
        HighlightBackgroundActivityPortrait catalog = Robolectric.buildActivity(HighlightBackgroundActivityPortrait.class, open).setup().get();
        // awaitPage also lays out the screen, without which the recycler would create no view
        // holders.
        BackgroundListFragment page = (BackgroundListFragment) awaitPage(catalog, BackgroundListFragment.class);
        // A view holder for position 0 exists only once the list has loaded and been laid out.
        await(() -> page.recyclerView.findViewHolderForAdapterPosition(0) != null, "the catalogue's images");
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // peek leaves the crop launch queued, so the next line can still take it.
        await(() -> shadowOf(catalog).peekNextStartedActivityForResult() != null, "the crop screen");
        ShadowActivity.IntentForResult crop = shadowOf(catalog).getNextStartedActivityForResult();
        // The crop screen receives the picked image as its input URI extra, here a remote URL.
        Uri in = crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        // uCrop downloads a remote input itself; Robolectric's file descriptors need plain streams.
        shadowOf(catalog.getContentResolver()).registerInputStreamSupplier(in, () -> {
            // Opens the URL directly, so the catalogue image comes from the test server.
            try {
                return new URL(in.toString()).openStream();
            } catch (IOException e) {
                // The supplier cannot throw a checked exception, so the IOException is wrapped.
                throw new IllegalStateException(e);
            }
        });
        // EditorTest.crop completes the crop, after which the catalogue screen finishes with the
        // cropped image.
        EditorTest.crop(catalog, crop.intent);
        assertTrue(catalog.isFinishing());
        // The catalogue's own result code and intent are handed to the editor as its
        // onActivityResult.
        shadowOf(fragment.activity).receiveResult(open, shadowOf(catalog).getResultCode(), shadowOf(catalog).getResultIntent());
        // img_path is the cropped image the catalogue returned.
        String picked = shadowOf(catalog).getResultIntent().getStringExtra("img_path");
        // The fragment applies the image later, so the test waits until the cover JSON names
        // exactly that path.
        await(() -> picked.equals(fragment.coverJson.getBackgroundJson().getBackgroundImage()), "the background");
        // (1070, 10) is near the top-right corner of a 1080-wide saved cover, away from the icon
        // and title; assertColor allows a total channel difference of 6.
        assertColor(Color.rgb(120, 180, 240), save(fragment).getPixel(1070, 10));
    }

    /** The catalogue's list fails with the server away; a tap on its error view, the server back, brings the images. */
    @Test
    public void aFailedCatalogueListRetriesFromItsErrorView() throws Exception {
        // The editor is built before the server is touched, so the cover itself loads normally.
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        int port = server.getPort();
        // The listener from EditorTest.stopAfterCatalogues stops the server once catalogue
        // requests begin, and must be removed again.
        RequestQueue.RequestEventListener away = EditorTest.stopAfterCatalogues(server);
        BackgroundListFragment page;
        try {
            choose(fragment, "Background");
            Intent open = shadowOf(fragment.activity).getNextStartedActivityForResult().intent;
            page = (BackgroundListFragment) awaitPage(Robolectric.buildActivity(HighlightBackgroundActivityPortrait.class, open).setup().get(), BackgroundListFragment.class);
            // The progress bar goes away once the list request has failed.
            await(() -> page.errorProgressBar.getVisibility() == View.GONE, "the list fails");
        } finally {
            // The listener is removed and the server restarted in finally, so a failed assertion
            // cannot leave the request queue or the server broken for later tests.
            RequestQueueHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().removeRequestEventListener(away);
            server = ContentServer.start(port);
        }
        // After the failure the error view is shown in place of the list.
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        // Tapping the error view requests the list again, now that the server is back.
        page.errorView.performClick();
        await(() -> page.recyclerView.findViewHolderForAdapterPosition(0) != null, "the catalogue's images");
    }

    /** A pattern picked in the pattern catalogue becomes the cover's background, in the saved image too. */
    @Test
    public void pickedPatternBecomesTheCoversBackground() throws Exception {
        // Same path as the background test, but through the dialog's second item, Pattern.
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        choose(fragment, "Pattern");
        Intent open = shadowOf(fragment.activity).getNextStartedActivityForResult().intent;
        BackgroundPatternActivityPortrait catalog = Robolectric.buildActivity(BackgroundPatternActivityPortrait.class, open).setup().get();
        // The pattern catalogue's pages are PatternListFragment2 instances.
        PatternListFragment2 page = (PatternListFragment2) awaitPage(catalog, PatternListFragment2.class);
        await(() -> page.recyclerView.findViewHolderForAdapterPosition(0) != null, "the catalogue's patterns");
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A pattern pick finishes the catalogue directly, with no crop screen in between.
        await(catalog::isFinishing, "the pick");
        shadowOf(fragment.activity).receiveResult(open, shadowOf(catalog).getResultCode(), shadowOf(catalog).getResultIntent());
        // The pattern's path comes back under pattern_img_path, not img_path.
        String picked = shadowOf(catalog).getResultIntent().getStringExtra("pattern_img_path");
        await(() -> picked.equals(fragment.coverJson.getBackgroundJson().getBackgroundImage()), "the pattern");
        // The pattern's grey should show at the top-right corner of the saved cover.
        assertColor(Color.rgb(200, 200, 200), save(fragment).getPixel(1070, 10));
    }

    /** An icon picked in the sticker screen is added to the cover, moved by a finger, and saved where it was left. */
    @Test
    public void pickedIconIsAddedMovedAndSaved() throws Exception {
        // pickIcon waits for the cover's own icon first, so the added icon is sticker 1.
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        pickIcon(fragment);

        // A finger drags it by a fifth of the cover down and right, from below the title in the middle.
        View cover = fragment.captureView;
        // Touch coordinates are in captureView pixels, not in cover units.
        float x = cover.getWidth() / 2f;
        float y = cover.getHeight() / 2f;
        // 7% of the height below the middle lands on the added icon rather than the title.
        float below = cover.getHeight() * 0.07f;
        // The finger moves by 0.2 of the width and height: from (0.5W, 0.57H) to (0.7W, 0.77H).
        drag(cover, x, y + below, x * 1.4f, y * 1.4f + below);
        // Index 1 is the added icon; index 0 is the cover's own.
        StickerJson moved = fragment.coverJson.getStickerJson().get(1);
        // In cover units, the centre moves from 540 by a fifth of 1080, which is 216, giving 756,
        // within 5.
        assertEquals(756, moved.getXPos() + moved.getWidth() / 2, 5);
        // The copy button copies the picked icon.
        fragment.copyButton.performClick();
        // Three stickers: the cover's icon, the added icon and its copy.
        assertEquals(3, fragment.coverJson.getStickerJson().size());
        // (756, 1344) is 0.7 of 1080 and 0.7 of 1920, the moved centre in the saved image, which
        // shows the icon's yellow.
        assertColor(Color.rgb(250, 210, 40), save(fragment).getPixel(756, 1344));
    }

    /** Restart asks first, then opens the editor again with the extras it came with. */
    @Test
    public void restartDialogRestartsTheEditor() throws Exception {
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        // Waits for the served icon so that the restart happens on a fully loaded cover.
        await(() -> fragment.stickerView.getStickerCount() == 1, "the cover's icon");
        button(fragment, "Text").performClick();
        idle();
        AlertDialog text = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(text.getWindow().getDecorView())).setText("Tea");
        // The title is edited to Tea so the restarted editor can show that the edit is dropped.
        text.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Restart opens a confirmation dialog rather than restarting at once.
        button(fragment, "Restart").performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(fragment.activity.isFinishing());
        // The restart queues a start of the same editor class.
        Intent again = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(HighLightEditorActivity.class.getName(), again.getComponent().getClassName());
        // The bundle carries the cover served for id 1006.
        assertEquals(Integer.valueOf(1006), ((JsonListObj) again.getBundleExtra("bundle").getSerializable("json_obj")).getJsonId());
        // The editor opens the cover as it was served, not as it was edited.
        assertEquals("Highlight", editor(again).coverJson.getTextJson().get(0).getText());
    }

    /**
     * A picked icon's corner handles size and turn it, the remove handle deletes the cover's own
     * icon, and the saved cover shows both.
     */
    @Test
    public void iconHandlesSizeTurnAndDelete() throws Exception {
        // The cover's own icon must be loaded so that it can be deleted later.
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        await(() -> fragment.stickerView.getStickerCount() == 1, "the cover's icon");
        // Kept before the pick, because the pick adds a second sticker.
        StickerItem2 loaded = fragment.stickerView.getAllSticker().get(0);
        StickerItem2 icon = pickIcon(fragment);
        PointF mid = new PointF();
        // mid is reused as the pivot for both handle drags and later for the loaded icon's centre.
        icon.computeMidPoint(mid);
        // The scale handle (bottom left) half as far again from the middle, then the rotate handle
        // (bottom right) a quarter turn on.
        float[] corner = handles(fragment, icon);
        // Moves the bottom-left handle to 1.5 times its distance from the centre; the icon should
        // grow by the same factor.
        drag(fragment.captureView, corner[6], corner[7], mid.x + (corner[6] - mid.x) * 1.5f, mid.y + (corner[7] - mid.y) * 1.5f);
        // The corners are read again because the scale drag moved them.
        corner = handles(fragment, icon);
        // The offset (dx, dy) from the centre becomes (-dy, dx), a quarter turn clockwise on a
        // screen whose y axis points down.
        drag(fragment.captureView, corner[4], corner[5], mid.x - (corner[5] - mid.y), mid.y + (corner[4] - mid.x));
        StickerJson json = fragment.coverJson.getStickerJson().get(1);
        // A width of 540 in cover units after the 1.5 scale, within 5.
        assertEquals(540, json.getWidth(), 5);
        // The turn is stored as 90 degrees, within 2.
        assertEquals(90, json.getAngle(), 2);
        // A tap picks the cover's own icon, a tap on its remove handle (top left) deletes it.
        loaded.computeMidPoint(mid);
        // A tap on it picks it, which puts its handles at its corners.
        drag(fragment.captureView, mid.x, mid.y, mid.x, mid.y);
        corner = handles(fragment, loaded);
        // A tap on the top-left handle deletes the picked icon.
        drag(fragment.captureView, corner[0], corner[1], corner[0], corner[1]);
        // Only the added icon remains in the cover JSON.
        assertEquals(1, fragment.coverJson.getStickerJson().size());
        Bitmap saved = save(fragment);
        // At (250, 350), where the deleted icon was drawn, the blue background now shows.
        assertTrue(Color.blue(saved.getPixel(250, 350)) > 150);
        // At (790, 1210) the scaled and turned added icon shows its yellow.
        assertColor(Color.rgb(250, 210, 40), saved.getPixel(790, 1210));
    }

    /** The rotate handle dragged 45 degrees round in several moves turns a picked icon 45 degrees. */
    @Test
    public void rotateHandleTurnsAnIconAsFarAsTheFinger() throws Exception {
        // Unlike the quarter-turn test, the handle here moves in several steps.
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        StickerItem2 icon = pickIcon(fragment);
        PointF mid = new PointF();
        icon.computeMidPoint(mid);
        float[] corner = handles(fragment, icon);
        // BackgroundActivityPortraitVideoTest.turn moves the handle round the centre by 45 degrees
        // in 6 moves.
        BackgroundActivityPortraitVideoTest.turn(fragment.captureView, mid, corner[4], corner[5], 45, 6);
        // Each step adds its own turn, so the total must be 45 within 1 degree.
        assertEquals(45, fragment.coverJson.getStickerJson().get(1).getAngle(), 1);
    }

    /** The cover's icon turned 60° by its rotate handle, saved, and opened again by its card in My Design stands where it stood. */
    @Test
    public void aTurnedIconOpensAgainWhereItStood() throws Exception {
        HighlightListFragment tab = highlightsTab();
        HighLightEditorFragment fragment = editor(openCover(tab, 1006));
        await(() -> fragment.stickerView.getStickerCount() == 1, "the cover's icon");
        StickerItem2 icon = fragment.stickerView.getAllSticker().get(0);
        PointF mid = new PointF();
        icon.computeMidPoint(mid);
        // A tap picks the icon so its rotate handle can be dragged.
        drag(fragment.captureView, mid.x, mid.y, mid.x, mid.y);
        float[] corner = handles(fragment, icon);
        // Here the 60 degree turn is made in a single move.
        BackgroundActivityPortraitVideoTest.turn(fragment.captureView, mid, corner[4], corner[5], 60, 1);
        assertEquals(60, icon.getAngle(), 1);
        // The centre as fractions of the cover, so the reopened editor can be compared at any view
        // size.
        PointF at = place(fragment, icon);
        save(fragment);
        // Taps the saved design's row in the my-designs tab of the same main screen.
        EditorTest.myDesignRow((NEWBusinessCardMainActivity) tab.activity, fragment.savedDesignId).performClick();
        // The row opens the preview screen, whose edit button opens the editor again.
        HighLightEditorFragment reopened = editor(editButton(shadowOf(tab.activity).getNextStartedActivity()));
        await(() -> reopened.stickerView.getStickerCount() == 1, "the saved icon");
        // The reopened icon's centre must match within 0.01 of the cover's width and height.
        assertEquals(at.x, place(reopened, reopened.stickerView.getAllSticker().get(0)).x, 0.01f);
        assertEquals(at.y, place(reopened, reopened.stickerView.getAllSticker().get(0)).y, 0.01f);
        assertEquals(60, reopened.stickerView.getAllSticker().get(0).getAngle(), 1);
    }

    /** The title is a text layer: a tap picks it, a second tap edits it, a finger moves it, the save keeps it there. */
    @Test
    public void titleIsPickedEditedMovedAndSaved() throws Exception {
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        await(() -> fragment.textStickerView.getStickerCount() == 1, "the title");
        // The title is the only text sticker, at index 0.
        TextSticker title = (TextSticker) fragment.textStickerView.getAllSticker().get(0);
        assertEquals("Highlight", title.text);
        PointF mid = new PointF();
        title.computeMidPoint(mid);
        // The first tap only picks the title.
        drag(fragment.captureView, mid.x, mid.y, mid.x, mid.y);
        // The picked title is textStickerView's current sticker, and Copy is enabled.
        assertSame(title, fragment.textStickerView.getCurrentSticker());
        assertTrue(fragment.copyEnabled);
        // A second tap on the picked title opens the text dialog.
        drag(fragment.captureView, mid.x, mid.y, mid.x, mid.y);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("Tea");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the edit reach the sticker before it is moved.
        idle();
        // Down by a fifth of the cover: the saved cover has it there, and not in the middle.
        drag(fragment.captureView, mid.x, mid.y, mid.x, mid.y + fragment.captureView.getHeight() / 5f);
        Bitmap saved = save(fragment);
        // The saved design holds the edited text.
        assertEquals("Tea", new BusinessCardRepository(fragment.activity).findById(fragment.savedDesignId).getTextJson().get(0).getText());
        // The moved title's dark text appears in the band from y 1300 to 1400 of the saved cover.
        assertTrue(darkPixels(saved, 240, 1300, 840, 1400) > 0);
        // The band where the title was served, y 860 to 1060, no longer has dark pixels.
        assertEquals(0, darkPixels(saved, 240, 860, 840, 1060));
    }

    /** The first tap on a loaded cover's icon picks it and offers Copy. */
    @Test
    public void firstTapPicksALoadedIcon() throws Exception {
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        await(() -> fragment.stickerView.getStickerCount() == 1, "the cover's icon");
        StickerItem2 icon = fragment.stickerView.getAllSticker().get(0);
        PointF mid = new PointF();
        icon.computeMidPoint(mid);
        // A tap with no move is a single down and up.
        drag(fragment.captureView, mid.x, mid.y, mid.x, mid.y);
        // selectedSticker is the fragment's current pick.
        assertSame(icon, fragment.selectedSticker);
        // The Copy button sits in a container, and the container's visibility is what is shown or
        // hidden.
        assertEquals(View.VISIBLE, ((View) fragment.copyButton.getParent()).getVisibility());
    }

    /**
     * The saved cover has its background, icon and title, and the watermark that only the sample
     * lacks; share offers the cover, preview shows it.
     */
    @Test
    public void savedCoverHasItsLayersAndShareOffersIt() throws Exception {
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        await(() -> fragment.stickerView.getStickerCount() == 1, "the cover's icon");
        // save returns the bitmap written to the gallery, not the sample.
        Bitmap saved = save(fragment);
        // The top-right corner shows the served background colour.
        assertColor(Color.rgb(70, 90, 200), saved.getPixel(1070, 10));
        // (250, 350) lies on the cover's own icon.
        assertColor(Color.rgb(250, 210, 40), saved.getPixel(250, 350));
        // The title band holds dark text.
        assertTrue(darkPixels(saved, 240, 860, 840, 1060) > 0);
        // The bottom-right quarter, x 540 to 1080 and y 1720 to 1920, holds the dark watermark in
        // the saved image.
        assertTrue(darkPixels(saved, 540, 1720, 1080, 1920) > 0);
        // The sample image has no dark pixels in that region.
        assertEquals(0, darkPixels(decode(fragment.savedSamplePath), 540, 1720, 1080, 1920));

        button(fragment, "Share").performClick();
        // Share may start its screen after background work, so the test waits with peek before
        // taking it.
        await(() -> shadowOf(fragment.activity).peekNextStartedActivity() != null, "the share screen");
        Intent share = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(ShareImgActivity.class.getName(), share.getComponent().getClassName());
        // The share screen is told that it was opened from the highlight editor.
        assertTrue(share.getBooleanExtra("is_come_from_highlight_editor", false));
        Bitmap shared = decode(share.getStringExtra("img_path"));
        // The shared image's top-right corner, 2 pixels in, shows the background colour.
        assertColor(Color.rgb(70, 90, 200), shared.getPixel(shared.getWidth() - 2, 2));
        button(fragment, "Preview").performClick();
        await(() -> shadowOf(fragment.activity).peekNextStartedActivity() != null, "the preview");
        Intent preview = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets a file path that is not empty.
        assertTrue(new File(preview.getStringExtra("img_path")).length() > 0);
    }

    /** Cover 1006 serves its title at (120, 900) of the cover with size 64: the editor, the saved cover and the preview have it there. */
    @Test
    public void servedTitleTakesItsPlaceAndSize() throws Exception {
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        await(() -> fragment.stickerView.getStickerCount() == 1, "the cover's icon");
        float[] corner = handles(fragment, fragment.textStickerView.getAllSticker().get(0));
        // unit is captureView pixels per cover unit, for a cover 1080 wide.
        float unit = fragment.captureView.getWidth() / 1080f;
        // The title's top-left corner at x 120 in cover units, within 3.
        assertEquals(120, corner[0] / unit, 3);
        // Its top edge at y 900 in cover units, within 3.
        assertEquals(900, corner[1] / unit, 3);
        // Its height, bottom-left y minus top-left y, in cover units: 75 within 12.
        assertEquals(75, (corner[7] - corner[1]) / unit, 12);
        // The saved cover has dark pixels in the box just right of and below (120, 900).
        assertTrue(darkPixels(save(fragment), 120, 900, 220, 980) > 0);
        button(fragment, "Preview").performClick();
        await(() -> shadowOf(fragment.activity).peekNextStartedActivity() != null, "the preview");
        // The preview image has the title in the same box.
        assertTrue(darkPixels(decode(shadowOf(fragment.activity).getNextStartedActivity().getStringExtra("img_path")), 120, 900, 220, 980) > 0);
    }

    /** A saved cover's moved title and added icon are where they were when it is reopened from My Design on a larger screen. */
    @Test
    public void savedCoverReopensWithItsLayersInPlaceOnAnotherScreen() throws Exception {
        HighlightListFragment tab = highlightsTab();
        HighLightEditorFragment fragment = editor(openCover(tab, 1006));
        pickIcon(fragment);
        PointF mid = new PointF();
        // The title's centre, for a drag of a fifth of the height downwards.
        fragment.textStickerView.getAllSticker().get(0).computeMidPoint(mid);
        drag(fragment.captureView, mid.x, mid.y, mid.x, mid.y + fragment.captureView.getHeight() / 5f);
        // Positions are taken as fractions, since the reopened view has a different size.
        PointF title = place(fragment, fragment.textStickerView.getAllSticker().get(0));
        // Index 1 is the added icon.
        PointF icon = place(fragment, fragment.stickerView.getAllSticker().get(1));
        save(fragment);
        // xxhdpi is 3 pixels per dp, so a 360dp-wide screen is 1080 pixels, a larger view than the
        // editor had before.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        View row = EditorTest.myDesignRow((NEWBusinessCardMainActivity) tab.activity, fragment.savedDesignId);
        row.performClick();
        HighLightEditorFragment reopened = editor(editButton(shadowOf(tab.activity).getNextStartedActivity()));
        // Both icons and the title must load before any position is read.
        await(() -> reopened.stickerView.getStickerCount() == 2 && reopened.textStickerView.getStickerCount() == 1, "the cover's layers");
        // The view is more than twice as wide, so equal fractions mean the positions scale and not
        // merely stay the same.
        assertTrue(reopened.captureView.getWidth() > 2 * fragment.captureView.getWidth());
        assertEquals(title.x, place(reopened, reopened.textStickerView.getAllSticker().get(0)).x, 0.01f);
        assertEquals(title.y, place(reopened, reopened.textStickerView.getAllSticker().get(0)).y, 0.01f);
        // The icons load in either order.
        assertTrue(reopened.stickerView.getAllSticker().stream().map(item -> place(reopened, item))
                .anyMatch(at -> Math.abs(at.x - icon.x) < 0.01f && Math.abs(at.y - icon.y) < 0.01f));
    }

    /** A tap on an empty part of the cover lets the picked title go: Copy hides and copies nothing. */
    @Test
    public void tapOnAnEmptyPartOfTheCoverEndsThePick() throws Exception {
        HighLightEditorFragment fragment = pickTitle();
        assertTrue(fragment.copyEnabled);
        // Top right, beside the icon and the title; the pause after it tells it from a double tap.
        View cover = fragment.captureView;
        drag(cover, cover.getWidth() * 0.9f, cover.getHeight() * 0.05f, cover.getWidth() * 0.9f, cover.getHeight() * 0.05f);
        // Advances the looper clock by the double-tap timeout so the tap counts as a single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        // Letting the pick go hides Copy's container as INVISIBLE.
        assertEquals(View.INVISIBLE, ((View) fragment.copyButton.getParent()).getVisibility());
        // A click on the hidden Copy must not add a sticker.
        fragment.copyButton.performClick();
        // The title is still the only text sticker.
        assertEquals(1, fragment.textStickerView.getStickerCount());
    }

    /** An empty tap, and within the double-tap time a tap on the title's copy: the next tap picks the copy, and its edit changes it alone. */
    @Test
    public void tapOnATextJustAfterAnEmptyTapLeavesNoStalePick() throws Exception {
        HighLightEditorFragment fragment = pickTitle();
        PointF mid = new PointF();
        // pickTitle picked the title, so Copy adds a copy of it as text sticker 1.
        fragment.copyButton.performClick();
        TextSticker copy = (TextSticker) fragment.textStickerView.getAllSticker().get(1);
        copy.computeMidPoint(mid);
        View cover = fragment.captureView;
        // An empty tap at the top right, 0.9 of the width and 0.05 of the height.
        drag(cover, cover.getWidth() * 0.9f, cover.getHeight() * 0.05f, cover.getWidth() * 0.9f, cover.getHeight() * 0.05f);
        // Only 100 ms pass, inside the double-tap timeout, before the tap on the copy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(cover, mid.x, mid.y, mid.x, mid.y);
        // After the full double-tap timeout, the next tap is a new single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        drag(cover, mid.x, mid.y, mid.x, mid.y);
        // The tap picks the copy and not the title picked earlier.
        assertSame(copy, fragment.selectedSticker);
        assertEquals(View.VISIBLE, ((View) fragment.copyButton.getParent()).getVisibility());
        // A tap on the picked copy opens its text dialog.
        drag(cover, mid.x, mid.y, mid.x, mid.y);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("Tea & Books");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The edit goes to the copy.
        assertEquals("Tea & Books", copy.text);
        // The original title keeps its served text.
        assertEquals("Highlight", ((TextSticker) fragment.textStickerView.getAllSticker().get(0)).text);
    }

    /** My Design's Menu, Edit opens a saved cover in the highlight editor, with its edits. */
    @Test
    public void myDesignMenuEditOpensACoverInTheHighlightEditor() throws Exception {
        HighlightListFragment tab = highlightsTab();
        HighLightEditorFragment fragment = editor(openCover(tab, 1006));
        button(fragment, "Text").performClick();
        idle();
        AlertDialog text = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(text.getWindow().getDecorView())).setText("Tea");
        // The title is edited so the reopened editor can show that the saved edit is kept.
        text.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save(fragment);
        // The row's menu button opens a dialog rather than the row's own click.
        EditorTest.myDesignRow((NEWBusinessCardMainActivity) tab.activity, fragment.savedDesignId).findViewById(R.id.btnMenu).performClick();
        // The dialog's edit button opens the preview screen for the saved design.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEdit).performClick();
        HighLightEditorFragment reopened = editor(editButton(shadowOf(tab.activity).getNextStartedActivity()));
        await(() -> reopened.textStickerView.getStickerCount() == 1, "the title");
        assertEquals("Tea", ((TextSticker) reopened.textStickerView.getAllSticker().get(0)).text);
    }

    /** MediaStore's provider: records the image rows inserted into it and answers them (their bytes go to a registered stream). */
    public static class MediaStandIn extends ContentProvider {
        /**
         * RELATIVE_PATH of the last insert, as the app passed it.
         */
        String relativePath;
        /**
         * IS_PENDING from the last insert or update, whichever came last; null if the app set
         * none.
         */
        Integer pending;
        /**
         * Each row holds the MIME type and the relative path, in the column order query uses.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Needs no setup; returning true makes the provider usable.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert overwrites the last path and pending flag, so the fields always describe
            // the latest row.
            relativePath = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            pending = values.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
            rows.add(new Object[]{values.getAsString(MediaStore.MediaColumns.MIME_TYPE), relativePath});
            // Every insert returns row id 1, the URI for which the tests register an output
            // stream.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // An update overwrites only the pending flag; the selection and arguments are not
            // looked at.
            pending = values.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
            // Reports one row updated, whatever the URI.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns match the order of each stored row, so the rows can be added as they
            // are.
            MatrixCursor answer = new MatrixCursor(new String[]{MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH});
            // Every inserted row is returned, whatever the projection, selection or sort order.
            rows.forEach(answer::addRow);
            return answer;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as PNG.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes nothing and reports no rows.
            return 0;
        }
    }

    /** The launcher as Android starts it, handing on to the main screen; its highlights tab. */
    private static HighlightListFragment highlightsTab() throws Exception {
        // The launcher is found the way the system finds it, from the package's launch intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // Built but not yet set up, so the queue can be cleared before it starts anything.
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch);
        // Started activities queue up app-wide: forget those of earlier screens.
        shadowOf(splash.get()).clearNextStartedActivities();
        splash.setup();
        // Advances the looper clock by 10 seconds, so delayed posts of the launcher run and it
        // starts the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The launcher's next start is the main screen, which is built from that intent.
        NEWBusinessCardMainActivity main = Robolectric.buildActivity(NEWBusinessCardMainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.btnHighlights);
        HighlightListFragment tab = main.highlightsFragment;
        // At least two items means the first page has loaded; the wait fails after 20 seconds.
        await(() -> tab.items.size() >= 2, "the covers");
        return tab;
    }

    /** Taps the cover in the tab, then the edit button of the preview that opens: the editor's intent. */
    private static Intent openCover(HighlightListFragment tab, int jsonId) throws Exception {
        // The decor view is measured and laid out at 1080 by 1920, because the recycler creates
        // view holders only after layout.
        View decor = tab.activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Clicks every non-null item whose json id equals jsonId; Integer.equals is used because
        // getJsonId returns a boxed value.
        for (int i = 0; i < tab.items.size(); i++) {
            if (tab.items.get(i) != null && Integer.valueOf(jsonId).equals(tab.items.get(i).getJsonId())) {
                tab.mainRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Lets the click's start of the preview run.
        idle();
        // If no item matched, nothing was started and editButton fails on the null intent.
        return editButton(shadowOf(tab.activity).getNextStartedActivity());
    }

    /** The cover's preview screen that opens, and its edit button: the editor's intent. */
    private static Intent editButton(Intent open) throws Exception {
        // Fails if the intent does not open the preview screen.
        assertEquals(HighLightEditActivity.class.getName(), open.getComponent().getClassName());
        HighLightEditActivity preview = Robolectric.buildActivity(HighLightEditActivity.class, open).setup().get();
        // The edit button is enabled only once the cover's images and fonts are ready.
        await(() -> preview.findViewById(R.id.btnEdit).isEnabled(), "the cover's images and fonts are ready");
        preview.findViewById(R.id.btnEdit).performClick();
        // Null if the click started nothing.
        return shadowOf(preview).getNextStartedActivity();
    }

    private static HighLightEditorFragment editor(Intent intent) {
        // The portrait editor class is built whatever component the intent names.
        HighLightEditorActivity editor = Robolectric.buildActivity(HighLightEditorActivity.class, intent).setup().get();
        // Clears starts queued so far, so getNextStartedActivity later returns starts made by this
        // editor.
        shadowOf(editor).clearNextStartedActivities();
        // The fragment is found by the tag the activity adds it under.
        return (HighLightEditorFragment) editor.getSupportFragmentManager().findFragmentByTag(HighLightEditorFragment.class.getName());
    }

    /** An icon picked in the sticker screen and added to the cover after its own icon. */
    /** Cover 1006 opened in the editor, and its title tapped. */
    private static HighLightEditorFragment pickTitle() throws Exception {
        HighLightEditorFragment fragment = editor(openCover(highlightsTab(), 1006));
        // Waits for the served title before reading its centre.
        await(() -> fragment.textStickerView.getStickerCount() == 1, "the title");
        PointF mid = new PointF();
        fragment.textStickerView.getAllSticker().get(0).computeMidPoint(mid);
        // A tap on the title's centre picks it.
        drag(fragment.captureView, mid.x, mid.y, mid.x, mid.y);
        return fragment;
    }

    private static StickerItem2 pickIcon(HighLightEditorFragment fragment) throws Exception {
        // The cover's own icon is awaited first, so the picked icon is always sticker 1.
        await(() -> fragment.stickerView.getStickerCount() == 1, "the cover's icon");
        button(fragment, "Icon").performClick();
        // The Icon button starts the sticker screen for a result.
        Intent open = shadowOf(fragment.activity).getNextStartedActivityForResult().intent;
        StickerActivityPortrait screen = Robolectric.buildActivity(StickerActivityPortrait.class, open).setup().get();
        // The sticker screen's pages are StickerListFragment instances.
        StickerListFragment icons = (StickerListFragment) awaitPage(screen, StickerListFragment.class);
        await(() -> icons.recyclerView.findViewHolderForAdapterPosition(0) != null, "the icons");
        // Picks the first icon of the list.
        icons.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A pick finishes the sticker screen with its result.
        await(screen::isFinishing, "the pick");
        shadowOf(fragment.activity).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The icon is added after the result is handled, so the count reaching 2 marks its
        // arrival.
        await(() -> fragment.stickerView.getStickerCount() == 2, "the icon added");
        return fragment.stickerView.getAllSticker().get(1);
    }

    /** A finger on the view from (x0, y0) to (x1, y1); the same point twice is a tap. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // Event times are relative to the current uptime, so gesture detectors see a fresh
        // gesture.
        long now = SystemClock.uptimeMillis();
        // Down, then an optional move at 50 ms, then up at 100 ms, all at the same meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // When start and end are the same point no move is sent, so the gesture is a tap.
        if (x0 != x1 || y0 != y1) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        }
        // The up is sent at the end point, where a drag leaves its layer.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        // Lets posted work run, such as a dialog shown or the JSON updated by the gesture.
        idle();
    }

    /** The cover drawn as a frame of the screen (which puts the picked layer's handles at its corners), and the item's corners. */
    private static float[] handles(HighLightEditorFragment fragment, StickerItem2 item) {
        View cover = fragment.captureView;
        // Drawing the view once onto a throwaway bitmap runs its draw code before the matrix is
        // read.
        cover.draw(new android.graphics.Canvas(Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888)));
        // The item's four corners in its own space, clockwise from the top left: (0, 0), (w, 0),
        // (w, h) and (0, h).
        float[] corners = {0, 0, item.getWidth(), 0, item.getWidth(), item.getHeight(), 0, item.getHeight()};
        // mapPoints transforms the array in place into view pixels; the result keeps that order.
        item.matrix.mapPoints(corners);
        return corners;
    }

    /** The middle of the item, as fractions of the cover's width and height. */
    private static PointF place(HighLightEditorFragment fragment, StickerItem2 item) {
        PointF mid = new PointF();
        item.computeMidPoint(mid);
        // For example, a centre at (540, 960) in a 1080 by 1920 view gives (0.5, 0.5).
        return new PointF(mid.x / fragment.captureView.getWidth(), mid.y / fragment.captureView.getHeight());
    }

    /** The first page of a catalogue screen's pager that is of the type. */
    private static Fragment awaitPage(androidx.fragment.app.FragmentActivity screen, Class<?> type) throws InterruptedException {
        // A one-element array so that the lambda can store the page it finds.
        Fragment[] found = new Fragment[1];
        // Pages are child fragments of the screen's fragments, so both managers are searched.
        await(() -> {
            for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
                for (Fragment page : host.getChildFragmentManager().getFragments()) {
                    // Only the first match with a created view is kept, even though the condition
                    // is polled many times.
                    if (found[0] == null && type.isInstance(page) && page.getView() != null) {
                        found[0] = page;
                    }
                }
            }
            return found[0] != null;
        }, "a page of " + type.getSimpleName());
        View decor = screen.getWindow().getDecorView();
        // Laid out at 1080 by 1920, so the page's recycler can create view holders.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return found[0];
    }

    /** Save with MediaStore's provider standing in for sdk 35's gallery: the image written to it. */
    private static Bitmap save(HighLightEditorFragment fragment) throws Exception {
        // The save is made only after the background image has been drawn into its view, otherwise
        // the saved image could lack it.
        await(() -> fragment.backgroundView.getDrawable() != null, "the background image");
        // Registers MediaStandIn for the media authority, replacing the gallery provider for this
        // save.
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        // A mounted primary volume lets the app find external primary storage.
        shadowOf(fragment.activity.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).build());
        // The same file is overwritten on every save, so the bitmap returned is always that of the
        // latest save.
        File galleryFile = new File(fragment.activity.getCacheDir(), "gallery.png");
        shadowOf(fragment.activity.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1), () -> {
                    try {
                        return new FileOutputStream(galleryFile);
                    } catch (FileNotFoundException e) {
                        // The supplier cannot throw a checked exception, so the
                        // FileNotFoundException is wrapped.
                        throw new IllegalStateException(e);
                    }
                });
        saveAndWait(fragment);
        // Decodes the gallery file once the save task has finished.
        return decode(galleryFile.getPath());
    }

    private static Bitmap decode(String path) throws IOException {
        // The stream is closed when decoding ends; BitmapFactory returns null if the bytes are not
        // an image.
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Save, and the wait for its file writer. */
    private static void saveAndWait(HighLightEditorFragment fragment) throws InterruptedException {
        // The fragment's Save button, found by its label.
        button(fragment, "Save").performClick();
        // Running the click's posted work first lets the save task start before its status is
        // polled.
        idle();
        // FINISHED is reported after the task's result has been handled on the main thread, which
        // the looper idling in await runs.
        await(() -> fragment.saveTask.getStatus() == AsyncTask.Status.FINISHED, "the save");
    }

    /** Background, then the background or the pattern catalog in the choice that opens. */
    private static void choose(HighLightEditorFragment fragment, String item) {
        // The Background button opens a choice between the background and the pattern catalog.
        button(fragment, "Background").performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Background is item 0, and any other name means item 1.
        int at = "Background".equals(item) ? 0 : 1;
        // The label at that position must equal the name asked for, so an unknown name fails here.
        assertEquals(item, dialog.getListView().getItemAtPosition(at));
        // The item click dismisses the choice and starts the chosen catalog for a result.
        dialog.getListView().performItemClick(null, at, at);
        idle();
    }

    /** The colour within scaling's rounding. */
    private static void assertColor(int expected, int actual) {
        // Sums the absolute red, green and blue differences and ignores alpha; for example,
        // expected (120, 180, 240) against (122, 178, 241) differs by 5 and passes, while a
        // difference of 7 fails, with the actual colour in hex as the message.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) <= 6);
    }

    private static int darkPixels(Bitmap bitmap, int left, int top, int right, int bottom) {
        int count = 0;
        // left and top are inclusive, right and bottom exclusive; a box outside the bitmap makes
        // getPixel throw.
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int pixel = bitmap.getPixel(x, y);
                // A pixel counts as dark when its three channels sum to under 200; for example,
                // (60, 60, 60) sums to 180 and counts.
                if (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 200) {
                    count++;
                }
            }
        }
        return count;
    }

    private static Intent openIntent(int jsonId) {
        // The preview's extras for a cover fetched from the server by its json id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighLightEditActivity.class);
        intent.putExtra("orientation", 0);
        // The null cast picks the String overload, so json_obj is present but null.
        intent.putExtra("json_obj", (String) null);
        // is_offline 0 makes the preview fetch the cover by json_id rather than parse json_obj.
        intent.putExtra("is_offline", 0);
        intent.putExtra("json_id", jsonId);
        // The sample image is a URL under the API's image base, with a 1080 by 1920 size.
        intent.putExtra("sample_img", ApiConstants.IMAGE_BASE_URL + "sample_card.png");
        intent.putExtra("sample_width", 1080f);
        intent.putExtra("sample_height", 1920f);
        return intent;
    }

    private static Button button(HighLightEditorFragment fragment, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the label, ignoring case; it
        // searches the fragment's whole view tree.
        fragment.getView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The label is the failure message when nothing matches.
        assertFalse(label, found.isEmpty());
        // The first match is taken, and the cast fails if that view is not a Button.
        return (Button) found.get(0);
    }

    /**
     * Depth-first search in child order, returning the first EditText found, or null if there is
     * none.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        // Runs every task due on the main looper now, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls with a 20 second wall-clock deadline, since network, image and save work runs on other
     * threads.
     */
    static void await(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Each round runs the looper tasks due now and sleeps 50 ms, so background threads can
        // finish and post back.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        // One more idle, then the condition is asserted, failing with the what text if the
        // deadline passed first.
        idle();
        assertTrue(what, condition.getAsBoolean());
    }
}
