package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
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

import com.core.pojo.JsonListObj;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;
import com.image.ui.fragment.story_highlight.background.bkg_catalog.HighlightBackgroundActivityPortrait;
import com.image.ui.fragment.story_highlight.editor.HighLightEditorActivity;
import com.onestory.storymaker.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;

/**
 * Story highlight covers: a cover from the highlights tab is fetched by HighLightEditActivity,
 * opened in HighLightEditorActivity's HighLightEditorFragment, given a new background and text and
 * saved as an image file and as a design of the my-designs tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HighlightEditorTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        server = ContentServer.start(URI.create(System.getProperty("storymaker.server", "http://127.0.0.1:8321/")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void coverFromTabIsEditedAndSaved() throws Exception {
        // The extras of HighlightListFragment.gotoEditScreen; no session yet, so the screen logs in first.
        HighLightEditActivity preview = Robolectric.buildActivity(HighLightEditActivity.class, openIntent(1001)).setup().get();
        await(() -> preview.getCardJson() != null, "the cover arrives");
        await(() -> preview.findViewById(R.id.btnEdit).isEnabled(), "the cover's images and fonts are ready");
        preview.findViewById(R.id.btnEdit).performClick();
        Intent editorIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(HighLightEditorActivity.class.getName(), editorIntent.getComponent().getClassName());
        assertTrue(preview.isFinishing());

        HighLightEditorActivity editor = Robolectric.buildActivity(HighLightEditorActivity.class, editorIntent).setup().get();
        HighLightEditorFragment fragment = (HighLightEditorFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(HighLightEditorFragment.class.getName());
        assertEquals("Birthday", fragment.titleView.getText().toString());

        // Background: the catalog screen answers a colour, which replaces the background image.
        button(fragment, "Background").performClick();
        Intent catalog = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(HighlightBackgroundActivityPortrait.class.getName(), catalog.getComponent().getClassName());
        shadowOf(editor).receiveResult(catalog, Activity.RESULT_OK, new Intent().putExtra("bg_color", Color.BLUE));
        idle();
        assertEquals("", fragment.coverJson.getBackgroundJson().getBackgroundImage());
        assertEquals("#ff0000ff", fragment.coverJson.getBackgroundJson().getBackgroundColor());

        // Text: the text dialog's Ok changes the title.
        button(fragment, "Text").performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("Travel");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Travel", fragment.titleView.getText().toString());

        // The gallery of sdk 35 is MediaStore's provider, which the test stands in for.
        MediaStandIn gallery = Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        shadowOf(editor.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).build());
        File galleryFile = new File(editor.getCacheDir(), "gallery.png");
        shadowOf(editor.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1), () -> {
                    try {
                        return new FileOutputStream(galleryFile);
                    } catch (FileNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                });
        button(fragment, "Save").performClick();
        idle();
        assertEquals("Pictures/" + StoryMakerApplication.highlightsFolder, gallery.relativePath);
        assertTrue(fragment.savedImagePath, fragment.savedImagePath.startsWith("content://media/") && galleryFile.length() > 0);
        assertEquals(Integer.valueOf(0), gallery.pending);
        assertTrue(new File(fragment.savedSamplePath).length() > 0);
        BusinessCardRepository designs = new BusinessCardRepository(editor);
        JsonListObj saved = designs.findById(fragment.savedDesignId);
        assertEquals("Travel", saved.getTextJson().get(0).getText());
        assertEquals("#ff0000ff", saved.getBackgroundJson().getBackgroundColor());
        assertEquals(1, (int) saved.getIsHighlightCover());
        // The my-designs tab lists it, and saving again keeps the one design.
        button(fragment, "Save").performClick();
        idle();
        assertEquals(saved.getReEdit_Id().intValue(), fragment.savedDesignId);
        int count = 0;
        for (JsonListObj design : designs.listPage(0)) {
            if (design.getReEdit_Id() == fragment.savedDesignId) {
                count++;
            }
        }
        assertEquals(1, count);
    }

    /** A cover the server does not hold: the screen offers a retry and keeps the edit button off. */
    @Test
    public void missingCoverOffersRetry() throws Exception {
        HighLightEditActivity preview = Robolectric.buildActivity(HighLightEditActivity.class, openIntent(9999)).setup().get();
        await(() -> preview.findViewById(R.id.btnReTry).getVisibility() == View.VISIBLE, "the retry button");
        assertNull(preview.getCardJson());
        assertFalse(preview.findViewById(R.id.btnEdit).isEnabled());
        preview.findViewById(R.id.btnEdit).performClick();
        assertNull(shadowOf(preview).getNextStartedActivity());
    }

    /**
     * A cancelled background screen leaves the cover as it was; without a gallery to write to, save
     * says so and stores no design.
     */
    @Test
    public void cancelledBackgroundAndUnwritableGallery() throws Exception {
        // A cover as HighLightEditActivity.openEditor hands it on.
        JsonListObj cover = new JsonListObj();
        cover.setWidth(1080);
        cover.setHeight(1080);
        com.core.pojo.BackgroundJson bg = new com.core.pojo.BackgroundJson();
        bg.setBackgroundColor("#ff00ff00");
        cover.setBackgroundJson(bg);
        Intent args = new Intent();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("json_obj", cover);
        bundle.putInt("re_edit_id", -1);
        bundle.putInt("orientation", ApiConstants.ORIENTATION_PORTRAIT);
        args.setClass(RuntimeEnvironment.getApplication(), HighLightEditorActivity.class).putExtra("bundle", bundle);
        HighLightEditorActivity editor = Robolectric.buildActivity(HighLightEditorActivity.class, args).setup().get();
        HighLightEditorFragment fragment = (HighLightEditorFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(HighLightEditorFragment.class.getName());
        button(fragment, "Background").performClick();
        Intent catalog = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(catalog, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("#ff00ff00", fragment.coverJson.getBackgroundJson().getBackgroundColor());

        button(fragment, "Save").performClick();
        idle();
        assertEquals("The cover could not be saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.savedDesignId);
        assertTrue(new BusinessCardRepository(editor).listPage(0).isEmpty());
    }

    /** MediaStore's provider: records the image row inserted into it (its bytes go to a registered stream). */
    public static class MediaStandIn extends ContentProvider {
        String relativePath;
        Integer pending;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            relativePath = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            pending = values.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            pending = values.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    private static Intent openIntent(int jsonId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighLightEditActivity.class);
        intent.putExtra("orientation", 0);
        intent.putExtra("json_obj", (String) null);
        intent.putExtra("is_offline", 0);
        intent.putExtra("json_id", jsonId);
        intent.putExtra("sample_img", ApiConstants.IMAGE_BASE_URL + "sample_card.png");
        intent.putExtra("sample_width", 1080f);
        intent.putExtra("sample_height", 1920f);
        return intent;
    }

    private static Button button(HighLightEditorFragment fragment, String label) {
        ArrayList<View> found = new ArrayList<>();
        fragment.getView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(label, found.isEmpty());
        return (Button) found.get(0);
    }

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
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        idle();
        assertTrue(what, condition.getAsBoolean());
    }
}
