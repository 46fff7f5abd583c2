package unnamed;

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
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.StoryMakerApplication;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.FrameImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.SubCategoryIdsDoLoginRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.image.ui.activity.EditActivity;
import com.image.ui.activity.EditorActivity;
import com.image.ui.activity.FullScreenActivity;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.image.ui.activity.ShareImgActivity;
import com.image.ui.eraser.EraserActivity;
import com.image.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.image.ui.fragment.my_art.MyArtActivityPortrait;
import com.image.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.image.ui.obgallarylib.activity.DevicePictures;
import com.onestory.storymaker.HomeScreensTest;
import com.onestory.storymaker.R;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.video.ui.background.new_ui.BackgroundActivityPortraitVideoTest;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;

/**
 * The design editor: a template fetched by EditActivity opens in EditorActivity's
 * StickerEditorFragment, is edited with its tools, exported to the share screen and saved as a
 * draft in the my-designs database.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /** A phone screen, 1080 x 1920. */
    private static final String PHONE = "w360dp-h640dp-xxhdpi";
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        // The app's server address is the storymaker.server setting (README).
        server = ContentServer.start(URI.create(System.getProperty("storymaker.server", "http://127.0.0.1:8321/")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void templateIsOpenedEditedExportedAndSaved() throws Exception {
        StickerEditorFragment fragment = openEditor();
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        assertEquals("Birthday", ((TextSticker) fragment.textStickerView.getAllSticker().get(0)).toTextJson().getText());

        // Text tool: the add-text button opens the text input, Done adds the text as a layer.
        fragment.getView().findViewById(R.id.btnAddText).performClick();
        idle();
        TextInputDialog input = (TextInputDialog) editor.getSupportFragmentManager().findFragmentByTag(TextInputDialog.class.getName());
        ((EditText) input.getDialog().findViewById(R.id.edtTextInput)).setText("Party at 8");
        input.getDialog().findViewById(R.id.btnTextDone).performClick();
        idle();
        List<String> texts = new ArrayList<>();
        for (Object sticker : fragment.textStickerView.getAllSticker()) {
            texts.add(((TextSticker) sticker).toTextJson().getText());
        }
        assertTrue(texts.toString(), texts.contains("Party at 8") && texts.contains("Birthday"));

        // Background: the background button opens the background screen, whose colour comes back.
        fragment.getView().findViewById(R.id.btnBackgroundImage).performClick();
        Intent background = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(BackgroundActivityPortrait.class.getName(), background.getComponent().getClassName());
        shadowOf(editor).receiveResult(background, Activity.RESULT_OK, new Intent().putExtra("bg_color", Color.RED));
        idle();
        assertEquals("#ffff0000", fragment.backgroundJson.getBackgroundColor());

        // Save: no watermark removal, the export dialog's save draws the card to a file that the
        // share screen receives.
        assertNotNull("the exported image", export(fragment));

        // Back offers the draft; saving it stores the design for the my-designs tab.
        Dialog exportDialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 3 && ShadowDialog.getLatestDialog() == exportDialog; i++) {
            editor.onBackPressed(); // the first backs close the open tool panels
            idle();
        }
        clickLatest(DialogInterface.BUTTON_POSITIVE);
        await(() -> fragment.selectedIndex > 0, "the design is stored");
        JsonListObj saved = new BusinessCardRepository(editor).findById(fragment.selectedIndex);
        assertNotNull(saved);
        assertEquals(2, saved.getTextJson().size());
        assertEquals(1, saved.getStickerJson().size());
        assertTrue(new File(URI.create(saved.getSampleImg())).length() > 0);
    }

    /** The export dialog's Jpeg gives the share screen a JPEG file, its Png a PNG file. */
    @Test
    public void exportWritesTheChosenFormat() throws Exception {
        StickerEditorFragment fragment = openEditor();
        byte[] jpeg = Files.readAllBytes(Paths.get(export(fragment, R.id.typeJpeg).getStringExtra("img_path")));
        assertArrayEquals(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff}, Arrays.copyOf(jpeg, 3));
        byte[] png = Files.readAllBytes(Paths.get(export(fragment, R.id.typePng).getStringExtra("img_path")));
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    }

    /** Each export reaches the device's pictures, and the share screen's Share hands on its file. */
    @Test
    public void exportReachesThePicturesAndIsShared() throws Exception {
        StickerEditorFragment fragment = openEditor();
        // The gallery of sdk 35 is MediaStore's provider, which the test stands in for.
        Robolectric.setupContentProvider(HighlightEditorTest.MediaStandIn.class, MediaStore.AUTHORITY);
        shadowOf(fragment.getActivity().getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        File gallery = new File(fragment.getActivity().getCacheDir(), "gallery");
        shadowOf(fragment.getActivity().getContentResolver()).registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1), () -> {
            try {
                return new FileOutputStream(gallery);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        export(fragment, R.id.typePng);
        Intent shown = export(fragment, R.id.typeJpeg);
        List<String> rows = new ArrayList<>();
        try (Cursor pictures = fragment.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            while (pictures.moveToNext()) {
                rows.add(pictures.getString(0) + " " + pictures.getString(1));
            }
        }
        String folder = Environment.DIRECTORY_PICTURES + "/" + StoryMakerApplication.imageFolder;
        assertEquals(Arrays.asList("image/png " + folder, "image/jpeg " + folder), rows);
        assertEquals((byte) 0xd8, Files.readAllBytes(gallery.toPath())[1]); // the JPEG's bytes

        // A messaging app takes the share; the file provider forgets the data folder of earlier tests.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ComponentName messenger = new ComponentName("org.example.messenger", "org.example.messenger.Send");
        shadowOf(fragment.getActivity().getPackageManager()).addActivityIfNotPresent(messenger).exported = true;
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        sends.addDataType("image/*");
        shadowOf(fragment.getActivity().getPackageManager()).addIntentFilterForActivity(messenger, sends);
        ShareImgActivity share = Robolectric.buildActivity(ShareImgActivity.class, shown).setup().get();
        share.findViewById(R.id.btnShare).performClick();
        Uri stream = ((Intent) shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.toString().endsWith("/" + new File(shown.getStringExtra("img_path")).getName()));
    }

    /**
     * Tapping the template's text opens the text panel; its font, spacing, style, opacity and
     * rotation tabs each change that text.
     */
    @Test
    public void textToolsChangeTheTappedText() throws Exception {
        StickerEditorFragment fragment = openEditor();
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        TextSticker text = (TextSticker) fragment.textStickerView.getAllSticker().get(0);
        PointF middle = new PointF();
        text.computeMidPoint(middle);
        // The text is selected as the design loads: a tap beside it lets it go, a tap on it takes it.
        touch(fragment.textStickerView, MotionEvent.ACTION_DOWN, middle.x, 10);
        touch(fragment.textStickerView, MotionEvent.ACTION_UP, middle.x, 10);
        touch(fragment.textStickerView, MotionEvent.ACTION_DOWN, middle.x, middle.y);
        touch(fragment.textStickerView, MotionEvent.ACTION_UP, middle.x, middle.y);
        idle();
        TextEditorFragment panel = (TextEditorFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorFragment.class.getName());
        assertNotNull("the text panel opens", panel);

        // Font: the tab lists the app's own families; its new-font button opens the font picker,
        // which lists the server's families; the picked family is downloaded and set on the text.
        View fontTab = tab(panel.tabLayout, panel.pagerAdapter, "Font");
        RecyclerView families = fontTab.findViewById(R.id.listAllFontFamily);
        await(() -> families.getAdapter().getItemCount() > 1, "the app's font families");
        assertEquals("Chivo", ((FontCatalog) ((FontListAdapter) families.getAdapter()).items.get(0)).getName());
        fontTab.findViewById(R.id.btnSelectNewFont).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        ObFontMainActivity picker = Robolectric.buildActivity(ObFontMainActivity.class, pick).setup().get();
        await(() -> picker.listView.getAdapter() != null, "the font families");
        int serif = 0;
        while (!"Serif".equals(picker.families.get(serif).getName())) {
            serif++;
        }
        picker.listView.performItemClick(null, serif, serif);
        await(picker::isFinishing, "the family is downloaded");
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertTrue(text.fontName, text.fontName.endsWith("Serif-Regular.ttf"));
        assertTrue(text.textPaint.getTypeface() != null && text.textPaint.getTypeface() != Typeface.DEFAULT);

        SeekBar letters = (SeekBar) tab(panel.tabLayout, panel.pagerAdapter, "Letter Spacing").findViewById(R.id.sbControl);
        drag(letters, 0.5f);
        assertTrue(letters.getProgress() > 0);
        assertEquals(letters.getProgress(), text.letterSpacing, 0f);
        assertEquals(0.02f * letters.getProgress(), text.textPaint.getLetterSpacing(), 1e-4f);

        SeekBar lines = (SeekBar) tab(panel.tabLayout, panel.pagerAdapter, "Vertical Spacing").findViewById(R.id.sbControl);
        drag(lines, 0.5f);
        assertTrue(lines.getProgress() > 0);
        assertEquals(lines.getProgress(), text.lineSpacing, 0f);

        tab(panel.tabLayout, panel.pagerAdapter, "Style").findViewById(R.id.btnRightAlignment).performClick();
        idle();
        assertEquals(3, text.textAlign);
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, text.layout.getAlignment());

        // Opacity is the text's own: it is what the template keeps and what the text draws with.
        SeekBar opacity = (SeekBar) tab(panel.tabLayout, panel.pagerAdapter, "Opacity").findViewById(R.id.sbControl);
        drag(opacity, 0.4f);
        assertTrue(opacity.getProgress() > 0 && opacity.getProgress() < 100);
        assertEquals(opacity.getProgress(), (int) text.toTextJson().getOpacity());

        // The rotation bar runs from -180 to 180 degrees; three quarters along is 90.
        SeekBar rotation = (SeekBar) tab(panel.tabLayout, panel.pagerAdapter, "Rotation").findViewById(R.id.uiControl);
        drag(rotation, 0.75f);
        assertEquals(90f, text.getAngle(), 2f);
    }

    /** Held sideways, the font tab's rows still name their fonts. */
    @Test
    @Config(qualifiers = "land")
    public void fontRowsNameTheirFontsInLandscape() throws Exception {
        StickerEditorFragment fragment = openEditor();
        addText(fragment, "Party at 8");
        TextEditorFragment panel = (TextEditorFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditorFragment.class.getName());
        panel.getView().findViewById(R.id.btnLandFont).performClick();
        idle();
        RecyclerView families = fragment.getActivity().findViewById(R.id.listAllFontFamily);
        await(() -> families.findViewHolderForAdapterPosition(0) != null, "the app's font families");
        RecyclerView fonts = families.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listAllFont);
        await(() -> fonts.findViewHolderForAdapterPosition(0) != null, "the family's fonts");
        FontItem first = ((FontCatalog) ((FontListAdapter) families.getAdapter()).items.get(0)).getFontList().get(0);
        assertEquals(first.getFontName(), ((TextView) fonts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtFontName)).getText().toString());
    }

    /**
     * The background button opens the background options; a colour picked there colours the
     * editor, and the draft saved afterwards keeps the new colour.
     */
    @Test
    public void backgroundColourIsPickedAndSaved() throws Exception {
        StickerEditorFragment fragment = openEditor();
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        BackgroundEditFragment edit = backgroundPanel(fragment);
        ColorPickerFragment colours = (ColorPickerFragment) edit.pagerAdapter.currentFragment;
        // Row 0 holds the transparent and custom colour buttons; 1 and 2 are white and black.
        colours.colorList.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertEquals("#ffffbf00", fragment.backgroundJson.getBackgroundColor());
        assertEquals(0xffffbf00, ((ColorDrawable) fragment.backgroundImageView2.getBackground()).getColor());

        for (int i = 0; i < 3 && ShadowDialog.getLatestDialog() == null; i++) {
            editor.onBackPressed(); // the first backs close the open panels
            idle();
        }
        clickLatest(DialogInterface.BUTTON_POSITIVE);
        await(() -> fragment.selectedIndex > 0, "the design is stored");
        JsonListObj saved = new BusinessCardRepository(editor).findById(fragment.selectedIndex);
        assertEquals("#ffffbf00", saved.getBackgroundJson().getBackgroundColor());
    }

    /**
     * The background's pattern tab shows the app's textures; the gradient tab's custom tile opens
     * the gradient picker with the app's preset gradients, and the preset picked there comes back.
     */
    @Test
    public void patternTabAndGradientPickerShowTheirEntries() throws Exception {
        StickerEditorFragment fragment = openEditor();
        BackgroundEditFragment edit = backgroundPanel(fragment);

        RecyclerView textures = tab(edit.tabLayout, edit.pagerAdapter, "Pattern").findViewById(R.id.listAllTexture);
        assertEquals(4, ((ViewHolderRef) textures.getAdapter()).items.stream().filter(Objects::nonNull).count());
        await(() -> textures.findViewHolderForAdapterPosition(1) != null
                && ((ImageView) textures.findViewHolderForAdapterPosition(1).itemView).getDrawable() != null, "the first texture shows");

        RecyclerView gradients = tab(edit.tabLayout, edit.pagerAdapter, "Gradient").findViewById(R.id.listAllFont);
        await(() -> gradients.findViewHolderForAdapterPosition(0) != null, "the gradient list");
        gradients.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        TabStrip picker = (TabStrip) ShadowDialog.getLatestDialog();
        assertEquals(10, picker.adapter.getItemCount());
        await(() -> picker.presetList.findViewHolderForAdapterPosition(1) != null, "the preset gradients");
        picker.presetList.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(android.R.id.button1).performClick();
        idle();
        GradientColor picked = (GradientColor) ((MixedItemAdapter) gradients.getAdapter()).listener;
        assertArrayEquals(new int[] {0xff1d976c, 0xff93f9b9}, picked.getColors());
        // The card's background runs from the first colour on the left to the second on the right.
        assertNear(0xff58c892, backgroundAt(fragment, 0.5f, 0.5f));
        assertTrue(Color.green(backgroundAt(fragment, 0.1f, 0.5f)) < Color.green(backgroundAt(fragment, 0.9f, 0.5f)) - 30);
    }

    /** The pattern tab, left for the colour tab and opened again, lists its textures once. */
    @Test
    public void thePatternTabOpenedAgainListsItsTexturesOnce() throws Exception {
        BackgroundEditFragment edit = backgroundPanel(openEditor());
        tab(edit.tabLayout, edit.pagerAdapter, "Pattern");
        tab(edit.tabLayout, edit.pagerAdapter, "Color");
        RecyclerView textures = tab(edit.tabLayout, edit.pagerAdapter, "Pattern").findViewById(R.id.listAllTexture);
        assertEquals(6, textures.getAdapter().getItemCount());
    }

    /**
     * A texture tapped in the pattern tab tiles the card's background at the middle size step; the
     * size bar's last step makes the tiles larger; the export and the saved design, opened again
     * from My Design, show it.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void aTappedTextureTilesTheBackgroundAtItsSizeAndStaysWithTheDesign() throws Exception {
        StickerEditorFragment fragment = openEditor();
        await(() -> fragment.backgroundImageView2.getDrawable() != null, "the template's background");
        BackgroundEditFragment edit = backgroundPanel(fragment);
        RecyclerView textures = tab(edit.tabLayout, edit.pagerAdapter, "Pattern").findViewById(R.id.listAllTexture);
        await(() -> textures.findViewHolderForAdapterPosition(1) != null, "the textures");
        textures.findViewHolderForAdapterPosition(1).itemView.performClick(); // a red circle
        // Tiles of 3/10 of the card's width: a circle in the middle of each, none where four meet.
        int red = 0xffe53935;
        await(() -> near(red, backgroundAt(fragment, 0.15f, 0.15f)), "the texture");
        assertNear(red, backgroundAt(fragment, 0.45f, 0.75f));
        assertFalse(near(red, backgroundAt(fragment, 0.3f, 0.3f)));

        drag(edit.patternSeekBar, 1f); // tiles of half the card's width
        await(() -> near(red, backgroundAt(fragment, 0.3f, 0.3f)), "the larger tiles");
        assertFalse(near(red, backgroundAt(fragment, 0.5f, 0.5f)));
        Bitmap image = export(fragment);
        int side = image.getWidth();
        assertNear(red, image.getPixel(side * 3 / 4, side * 3 / 4));
        assertFalse(near(red, image.getPixel(side / 2, side / 2)));

        saveDraft(fragment);
        NEWBusinessCardMainActivity main = Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup().get();
        StickerEditorFragment reopened = editFromMyDesign(main, myDesignRow(main, fragment.selectedIndex));
        await(() -> near(red, backgroundAt(reopened, 0.3f, 0.3f)), "the texture of the saved design");
        assertFalse(near(red, backgroundAt(reopened, 0.5f, 0.5f)));
    }

    /**
     * Two background colours picked in turn: undo brings back the first, redo the second, and a
     * picture added then keeps the second.
     */
    @Test
    public void undoAndRedoTheBackgroundColour() throws Exception {
        StickerEditorFragment fragment = openEditor();
        ColorPickerFragment colours = (ColorPickerFragment) backgroundPanel(fragment).pagerAdapter.currentFragment;
        colours.colorList.findViewHolderForAdapterPosition(3).itemView.performClick(); // amber
        idle();
        colours.colorList.findViewHolderForAdapterPosition(2).itemView.performClick(); // black
        idle();
        View undo = fragment.getView().findViewById(R.id.btnUndo);
        View redo = fragment.getView().findViewById(R.id.btnRedo);
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        undo.performClick();
        await(() -> ((ColorDrawable) fragment.backgroundImageView2.getBackground()).getColor() == 0xffffbf00, "undo shows amber again");
        assertEquals("#ffffbf00", fragment.currentJson.getBackgroundJson().getBackgroundColor());
        assertTrue(redo.isEnabled());
        redo.performClick();
        idle();
        assertEquals(Color.BLACK, ((ColorDrawable) fragment.backgroundImageView2.getBackground()).getColor());
        assertEquals("#ff000000", fragment.currentJson.getBackgroundJson().getBackgroundColor());
        // A picture added after the undo leaves the background as it stands.
        addPicture(fragment);
        assertEquals(Color.BLACK, ((ColorDrawable) fragment.backgroundImageView2.getBackground()).getColor());
        assertEquals("#ff000000", fragment.currentJson.getBackgroundJson().getBackgroundColor());
    }

    /**
     * White, black and amber picked in turn, two undos and a redo show black; a texture picked then
     * lies over black on the card and in the saved design opened again.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void aTextureAfterUndoAndRedoLiesOverTheColourShownAlsoWhenSaved() throws Exception {
        StickerEditorFragment fragment = openEditor();
        BackgroundEditFragment edit = backgroundPanel(fragment);
        ColorPickerFragment colours = (ColorPickerFragment) edit.pagerAdapter.currentFragment;
        for (int colour = 1; colour <= 3; colour++) {
            colours.colorList.findViewHolderForAdapterPosition(colour).itemView.performClick();
            idle();
        }
        for (int shown : new int[]{Color.BLACK, Color.WHITE}) {
            fragment.getView().findViewById(R.id.btnUndo).performClick();
            await(() -> ((ColorDrawable) fragment.backgroundImageView2.getBackground()).getColor() == shown, "undo");
        }
        fragment.getView().findViewById(R.id.btnRedo).performClick();
        idle();
        RecyclerView textures = tab(edit.tabLayout, edit.pagerAdapter, "Pattern").findViewById(R.id.listAllTexture);
        await(() -> textures.findViewHolderForAdapterPosition(1) != null, "the textures");
        textures.findViewHolderForAdapterPosition(1).itemView.performClick(); // a red circle
        await(() -> near(0xffe53935, backgroundAt(fragment, 0.15f, 0.15f)), "the texture");
        assertNear(Color.BLACK, backgroundAt(fragment, 0.3f, 0.3f));

        saveDraft(fragment);
        NEWBusinessCardMainActivity main = Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup().get();
        StickerEditorFragment reopened = editFromMyDesign(main, myDesignRow(main, fragment.selectedIndex));
        await(() -> near(0xffe53935, backgroundAt(reopened, 0.15f, 0.15f)), "the texture of the saved design");
        assertNear(Color.BLACK, backgroundAt(reopened, 0.3f, 0.3f));
    }

    /** Back on a template left as it came offers to save it as a draft. */
    @Test
    public void backOnAnUntouchedTemplateOffersTheDraft() throws Exception {
        StickerEditorFragment fragment = openEditor();
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        for (int i = 0; i < 3 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            editor.onBackPressed();
            idle();
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /** A template the server does not hold: the preview screen says so and opens no editor. */
    @Test
    public void missingTemplateOpensNoEditor() throws Exception {
        logIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        open.putExtra("json_id", 9999);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, open).setup().get();
        await(() -> ShadowToast.getLatestToast() != null, "the failure is told");
        assertEquals(edit.getString(R.string.edit_design_failed), ShadowToast.getTextOfLatestToast());
        assertNull(edit.responseData);
        ShadowToast.reset();
        edit.findViewById(R.id.btnEdit).performClick();
        // Edit asks again; its failure is told before the next test starts.
        await(() -> ShadowToast.getLatestToast() != null, "the second failure is told");
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    /**
     * The eraser as openEraser starts it ("img_path" of the sticker's image): a stroke across the
     * middle of an opaque image comes back, after save, as transparent pixels; the corners stay.
     */
    @Test
    public void eraserStrokeClearsPixels() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sticker.png");
        Bitmap opaque = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        opaque.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            opaque.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraserActivity.class);
        intent.putExtra("img_path", png.getAbsolutePath());
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, intent).setup().get();
        await(() -> eraser.eraserFragment != null, "the image is loaded");
        EraserFragment fragment = eraser.eraserFragment;
        // The tool bar opens on zoom; the eraser tool is picked first.
        eraser.findViewById(R.id.btn_eraser).performClick();
        idle();
        View canvas = fragment.touchImageView;
        float y = canvas.getHeight() / 2f;
        String state = "view " + canvas.getWidth() + "x" + canvas.getHeight() + " zoom " + fragment.touchImageView.getCurrentZoom()
                + " transform " + fragment.getImageTransform() + " offset " + fragment.offsetY;
        touch(canvas, MotionEvent.ACTION_DOWN, 0, y);
        for (int i = 1; i <= 30; i++) {
            touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() * i / 30f, y);
        }
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth(), y);
        idle();
        eraser.findViewById(R.id.btnSave).performClick();
        await(() -> shadowOf(eraser).getResultCode() == Activity.RESULT_OK, "the erased image is handed back");
        Bitmap erased;
        try (FileInputStream in = new FileInputStream(shadowOf(eraser).getResultIntent().getStringExtra("img_path"))) {
            erased = BitmapFactory.decodeStream(in);
        }
        int clear = 0;
        for (int x = 0; x < erased.getWidth(); x++) {
            for (int row = 0; row < erased.getHeight(); row++) {
                if (Color.alpha(erased.getPixel(x, row)) == 0) {
                    clear++;
                }
            }
        }
        assertTrue(state + " erased pixels: " + clear, clear > 0);
        assertEquals(255, Color.alpha(erased.getPixel(0, 0)));
    }

    /**
     * A sticker of the sticker screen and a picture of the device (Add image, Choose Image, crop)
     * each become a layer of the design and are drawn on the card.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void aStickerAndAPictureAreAddedAndShow() throws Exception {
        StickerEditorFragment fragment = openEditor();
        addSticker(fragment);
        // The added sticker is the template's star image again.
        Bitmap card = drawCard(fragment);
        List<StickerItem2> stickers = fragment.stickerView.getAllSticker();
        assertNear(pixelAt(card, stickers.get(0)), pixelAt(card, stickers.get(1)));

        StickerItem2 picture = addPicture(fragment);
        assertNear(Color.BLUE, pixelAt(drawCard(fragment), picture));
    }

    /**
     * The template's text and an added one are drawn on the card, inside it, and in the exported
     * image.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void textsShowOnTheCardAndInTheExport() throws Exception {
        StickerEditorFragment fragment = openEditor();
        TextSticker party = addText(fragment, "Party at 8");
        TextSticker birthday = (TextSticker) fragment.textStickerView.getAllSticker().get(0);
        Bitmap card = drawCard(fragment);
        for (TextSticker text : new TextSticker[]{birthday, party}) {
            RectF place = text.getMappedBounds();
            assertTrue(text.text + " " + place, new RectF(0, 0, card.getWidth(), card.getHeight()).contains(place));
            assertTrue(text.text, darkest(card, place, 1f) < 80);
        }

        Bitmap image = export(fragment);
        float scale = image.getWidth() / (float) fragment.cardView.getWidth();
        assertTrue(darkest(image, birthday.getMappedBounds(), scale) < 80);
        assertTrue(darkest(image, party.getMappedBounds(), scale) < 80);
    }

    /**
     * The text panel's colour, opacity and rotation act on the text just added and show in its
     * drawing; a tap on another text while the panel is open selects that one.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void textToolsShowOnTheDrawnText() throws Exception {
        StickerEditorFragment fragment = openEditor();
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        TextSticker party = addText(fragment, "Party at 8");
        TextEditorFragment panel = (TextEditorFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorFragment.class.getName());
        RecyclerView colours = tab(panel.tabLayout, panel.pagerAdapter, "Color").findViewById(R.id.listAllFont);
        colours.findViewHolderForAdapterPosition(3).itemView.performClick(); // amber
        idle();
        drag((SeekBar) tab(panel.tabLayout, panel.pagerAdapter, "Opacity").findViewById(R.id.sbControl), 0.5f);
        // The rotation bar starts at the angle last turned: it goes to 0 first, then to 90 degrees.
        SeekBar rotation = (SeekBar) tab(panel.tabLayout, panel.pagerAdapter, "Rotation").findViewById(R.id.uiControl);
        drag(rotation, 0.5f);
        drag(rotation, 0.75f);

        assertEquals(90f, party.getAngle(), 2f);
        // The tap beside closes the panel, and the card takes its room.
        Bitmap card = drawCard(fragment);
        RectF place = party.getMappedBounds();
        assertTrue("turned upright " + place, place.height() > 2 * place.width());
        // The most amber pixel of the text is amber at the chosen opacity over the card.
        int under = card.getPixel((int) place.centerX(), (int) place.bottom + 3);
        float alpha = party.toTextJson().getOpacity() / 100f;
        int best = 0;
        for (int x = (int) place.left; x < place.right; x++) {
            for (int y = (int) place.top; y < place.bottom; y++) {
                best = Math.max(best, Color.red(card.getPixel(x, y)) - Color.blue(card.getPixel(x, y)));
            }
        }
        assertEquals((0xff - 0x00) * alpha + (Color.red(under) - Color.blue(under)) * (1 - alpha), best, 4);

        TextSticker birthday = (TextSticker) fragment.textStickerView.getAllSticker().get(0);
        tap(fragment.cardView, birthday);
        assertSame(birthday, fragment.textStickerView.getCurrentSticker());
        assertSame(birthday, fragment.selectedSticker);
    }

    /** A tap on the card beside the layers lets the selected text go and closes its panel. */
    @Test
    @Config(qualifiers = PHONE)
    public void aTapBesideTheLayersClosesThePanel() throws Exception {
        StickerEditorFragment fragment = openEditor();
        tap(fragment.cardView, null);
        tap(fragment.cardView, fragment.textStickerView.getAllSticker().get(0));
        assertEquals(View.VISIBLE, fragment.stickerContainer.getVisibility());
        tap(fragment.cardView, null);
        assertEquals(View.GONE, fragment.stickerContainer.getVisibility());
        assertFalse(fragment.copyEnabled);
    }

    /** A served image picked in the background screen's Nature tab is cropped and becomes the background. */
    @Test
    @Config(qualifiers = PHONE)
    public void aServedBackgroundImageIsCroppedAndShown() throws Exception {
        StickerEditorFragment fragment = openEditor();
        Uri output = pickServedBackground(fragment);
        assertEquals(output.toString(), fragment.backgroundImagePath);
        Bitmap cropped;
        try (FileInputStream in = new FileInputStream(output.getPath())) {
            cropped = BitmapFactory.decodeStream(in);
        }
        // The served 16 x 16 image, cut to the design's 9:16.
        assertEquals(9, cropped.getWidth());
        assertEquals(16, cropped.getHeight());
    }

    /** The Nature list fails with the server away; a tap on its error view, the server back, brings the images. */
    @Test
    public void aFailedBackgroundListRetriesFromItsErrorView() throws Exception {
        StickerEditorFragment fragment = openEditor();
        int port = server.getPort();
        RequestQueue.RequestEventListener away = stopAfterCatalogues(server);
        StickerPagerAdapter pages;
        try {
            fragment.getView().findViewById(R.id.btnBackgroundImage).performClick();
            Intent open = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
            BackgroundActivityPortrait screen = Robolectric.buildActivity(BackgroundActivityPortrait.class, open).setup().get();
            pages = ((BackgroundFragment) screen.getSupportFragmentManager().findFragmentByTag(BackgroundFragment.class.getName())).pagerAdapter;
            await(() -> pages.currentFragment != null && ((BackgroundListFragment2) pages.currentFragment).loadingBar.getVisibility() == View.GONE, "the list fails");
        } finally {
            RequestQueueHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().removeRequestEventListener(away);
            server = ContentServer.start(port);
        }
        BackgroundListFragment2 nature = (BackgroundListFragment2) pages.currentFragment;
        assertEquals(View.VISIBLE, nature.errorView.getVisibility());
        nature.errorView.performClick();
        await(() -> nature.recyclerView.findViewHolderForAdapterPosition(1) != null, "the images");
    }

    /** A served background image, then a text: undoing the text leaves the image as the background. */
    @Test
    @Config(qualifiers = PHONE)
    public void undoingATextAfterABackgroundImageKeepsTheImage() throws Exception {
        StickerEditorFragment fragment = openEditor();
        Uri image = pickServedBackground(fragment);
        int shown = backgroundAt(fragment, 0.5f, 0.5f);
        addText(fragment, "Party at 8");
        fragment.getView().findViewById(R.id.btnUndo).performClick();
        await(() -> fragment.textStickerView.getAllSticker().size() == 1, "the text is undone");
        assertEquals(image.toString(), fragment.backgroundImagePath);
        assertNear(shown, backgroundAt(fragment, 0.5f, 0.5f));
    }

    /**
     * A picture added, moved and turned by its rotate handle, then Undo, Undo and Redo, stands
     * where each step left it; so does the template's star turned, undone and redone.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void undoAndRedoPutAStickerWhereEachStepLeftIt() throws Exception {
        StickerEditorFragment fragment = openEditor();
        int picture = addPicture(fragment).id;
        float[] added = place(fragment, picture);
        drag(fragment.cardView, fragment.stickerView.getSticker(picture), 100, 200);
        float[] moved = place(fragment, picture);
        tap(fragment.cardView, fragment.stickerView.getSticker(picture));
        turn(fragment, fragment.stickerView.getSticker(picture), 45);
        undoOrRedo(fragment, R.id.btnUndo, picture, moved);
        undoOrRedo(fragment, R.id.btnUndo, picture, added);
        undoOrRedo(fragment, R.id.btnRedo, picture, moved);
        int star = fragment.stickerView.getAllSticker().get(0).id;
        float[] stood = place(fragment, star);
        tap(fragment.cardView, fragment.stickerView.getSticker(star));
        turn(fragment, fragment.stickerView.getSticker(star), 30);
        float[] turned = place(fragment, star);
        undoOrRedo(fragment, R.id.btnUndo, star, stood);
        assertEquals("the star keeps its layer under the picture", star, fragment.stickerView.getAllSticker().get(0).id);
        undoOrRedo(fragment, R.id.btnRedo, star, turned);
        assertEquals(2, fragment.stickerView.getStickerCount());
    }

    /**
     * A picture of one's own and a sticker of the sticker screen, each added, then Undo back past
     * the adds and Redo to the end: one sticker of each id stands where it was added, also saved
     * and opened again.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void anAddUndoneAndRedoneLeavesOneStickerOfItsId() throws Exception {
        StickerEditorFragment fragment = openEditor();
        int picture = addPicture(fragment).id;
        int sticker = addSticker(fragment).id;
        float[][] added = {place(fragment, picture), place(fragment, sticker)};
        List<Integer> pictures = pictures(fragment);
        assertEquals("one Undo for each add", 2, tapUntilGreyed(fragment, R.id.btnUndo));
        await(() -> fragment.stickerView.getStickerCount() == 1, "the adds are undone");
        tapUntilGreyed(fragment, R.id.btnRedo);
        await(() -> fragment.stickerView.getSticker(picture) != null && fragment.stickerView.getSticker(sticker) != null, "the adds are redone");
        assertEquals(3, fragment.stickerView.getStickerCount());
        assertArrayEquals(added[0], place(fragment, picture), 0.002f);
        assertArrayEquals(added[1], place(fragment, sticker), 0.002f);
        StickerEditorFragment reopened = saveAndReopen(fragment);
        await(() -> reopened.stickerView.getStickerCount() >= 3, "its stickers");
        assertEquals(pictures, pictures(reopened));
        for (int i = 1; i < 3; i++) {
            assertArrayEquals(added[i - 1], place(reopened, reopened.stickerView.getAllSticker().get(i).id), 0.002f);
        }
    }

    /**
     * A picture of one's own and a sticker of the sticker screen, each picked and copied by Copy: one
     * copy of each, down and right of it at its size; a colour given to the picture's copy leaves the
     * picture blue; each copy takes one Undo and one Redo, and the five stickers are saved and opened again.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void aPictureAndAStickerCopiedAreEachTheirOwnCopy() throws Exception {
        StickerEditorFragment fragment = openEditor();
        StickerItem2 picture = addPicture(fragment);
        StickerItem2 sticker = addSticker(fragment);
        drag(fragment.cardView, sticker, 0, -300); // off the picture
        List<StickerItem2> all = fragment.stickerView.getAllSticker();
        for (StickerItem2 item : new StickerItem2[]{picture, sticker}) {
            pickAfresh(fragment, item);
            fragment.getView().findViewById(R.id.btnCopy).performClick();
            idle();
            float[] was = place(fragment, item.id), copy = place(fragment, all.get(all.size() - 1).id);
            assertTrue("a copy down and right", copy[0] - was[0] > 0.01f && Math.abs(copy[1] - was[1] - (copy[0] - was[0])) < 0.002f);
            assertEquals("at its size", was[2], copy[2], 0.002f);
        }
        assertEquals(5, all.size());
        StickerItem2 twin = all.get(3);
        tap(fragment.cardView, twin);
        StickerFragment panel = (StickerFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag(StickerFragment.class.getName());
        tab(panel.tabLayout, panel.pagerAdapter, "Color");
        ((ColorPickerFragment) panel.pagerAdapter.fragments.get(4)).colorList.findViewHolderForAdapterPosition(3).itemView.performClick();
        Bitmap card = drawCard(fragment);
        assertNear(Color.BLUE, pixelAt(card, picture));
        assertNear(0xffffbf00, pixelAt(card, twin));
        List<Integer> pictures = pictures(fragment);
        assertEquals("two adds, a drag, two copies and a colour", 6, tapUntilGreyed(fragment, R.id.btnUndo));
        await(() -> fragment.stickerView.getStickerCount() == 1, "all undone");
        assertEquals(6, tapUntilGreyed(fragment, R.id.btnRedo));
        await(() -> fragment.stickerView.getStickerCount() == 5, "all redone");
        StickerEditorFragment reopened = saveAndReopen(fragment);
        await(() -> reopened.stickerView.getStickerCount() >= 5, "its stickers");
        assertEquals(pictures, pictures(reopened));
    }

    /** The star dragged, Undo, then the star dragged again: Redo is greyed, and a tap on it leaves the star where it was dragged. */
    @Test
    @Config(qualifiers = PHONE)
    public void aChangeAfterUndoEndsRedo() throws Exception {
        StickerEditorFragment fragment = openEditor();
        int star = fragment.stickerView.getAllSticker().get(0).id;
        float[] stood = place(fragment, star);
        drag(fragment.cardView, fragment.stickerView.getSticker(star), 0, -150);
        undoOrRedo(fragment, R.id.btnUndo, star, stood);
        drag(fragment.cardView, fragment.stickerView.getSticker(star), 100, 100);
        float[] dragged = place(fragment, star);
        View redo = fragment.getView().findViewById(R.id.btnRedo);
        assertFalse("Redo is greyed", redo.isEnabled());
        redo.performClick();
        idle();
        assertArrayEquals(dragged, place(fragment, star), 0.002f);
    }

    /**
     * The layer panel shown, then two stickers added: it shows a row for each; the first row's eye
     * hides the front sticker, and its handle dragged over the next row swaps their stickers on the card.
     */
    @Test
    public void aLayerRowsHandleDraggedOverTheNextRowReordersTheDesign() throws Exception {
        StickerEditorFragment fragment = openEditor();
        fragment.getView().findViewById(R.id.btnLayer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeScreensTest.layOut(fragment.getActivity());
        addSticker(fragment);
        addSticker(fragment);
        HomeScreensTest.layOut(fragment.getActivity());
        List<StickerItem2> stickers = new ArrayList<>(fragment.stickerView.getAllSticker());
        ((LayerViewHolder) fragment.layerListView.findViewHolderForAdapterPosition(0)).visibilityIcon.performClick();
        assertFalse("the front sticker is hidden", stickers.get(2).isVisible);
        HomeScreensTest.layOut(fragment.getActivity());
        BackgroundActivityPortraitVideoTest.dragFirstLayerRowOverNext(fragment.layerListView);
        assertEquals(Arrays.asList(stickers.get(0), stickers.get(2), stickers.get(1)), fragment.stickerView.getAllSticker());
    }

    /** A phone photo's layer row is one line like the others, so every row shows, and its eye hides the photo. */
    @Test
    @Config(qualifiers = PHONE)
    public void aPhonePhotosLayerRowIsOneLineWithItsEyeAtHand() throws Exception {
        StickerEditorFragment fragment = openEditor();
        StickerItem2 photo = addPicture(fragment, 1024, 768);
        addSticker(fragment);
        fragment.getView().findViewById(R.id.btnLayer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeScreensTest.layOut(fragment.getActivity());
        assertEquals("a row for each layer", 3, fragment.layerListView.getChildCount());
        LayerViewHolder row = (LayerViewHolder) fragment.layerListView.findViewHolderForAdapterPosition(1);
        assertEquals("one line", row.dragHandle.getHeight(), row.itemView.getHeight());
        row.visibilityIcon.performClick();
        assertFalse(photo.isVisible);
    }

    /** A tapped picture opens the sticker panel, whose eraser clears a stroke of it in the editor. */
    @Test
    @Config(qualifiers = PHONE)
    public void theEraserOpensForAPictureAndItsStrokeShows() throws Exception {
        StickerEditorFragment fragment = openEditor();
        StickerItem2 picture = addPicture(fragment);
        pickAfresh(fragment, picture);
        eraseAcross(fragment);
        await(() -> !fragment.stickerView.getAllSticker().contains(picture), "the picture is replaced");

        StickerItem2 erased = fragment.stickerView.getAllSticker().get(1);
        tap(fragment.cardView, null);
        Bitmap card = drawCard(fragment);
        RectF place = erased.getMappedBounds();
        int blue = 0;
        for (int y = (int) place.top + 1; y < place.bottom - 1; y++) {
            blue += near(Color.BLUE, card.getPixel((int) place.centerX(), y)) ? 1 : 0;
        }
        assertTrue("blue above and below the stroke", blue > 0);
        assertTrue("the stroke shows the card through", blue < (int) place.height() - 2);
    }

    /** A sticker of a reopened design keeps the Eraser on its Edit page, and a stroke of it clears part of the sticker. */
    @Test
    @Config(qualifiers = PHONE)
    public void aReopenedDesignsStickerKeepsTheEraser() throws Exception {
        StickerEditorFragment fragment = openEditor();
        addSticker(fragment);
        int count = fragment.stickerView.getAllSticker().size();
        StickerEditorFragment again = saveAndReopen(fragment);
        await(() -> again.stickerView.getAllSticker().size() == count, "the stickers are loaded");
        StickerItem2 sticker = again.stickerView.getAllSticker().get(count - 1);
        int cover = cover(sticker);
        pickAfresh(again, sticker);
        eraseAcross(again);
        await(() -> !again.stickerView.getAllSticker().contains(sticker), "the sticker is replaced");
        int left = cover(again.stickerView.getAllSticker().get(count - 1));
        assertTrue(left + " of " + cover + " left", left < cover);
    }

    /** A saved design shows in My Design, opens in the editor again with its layers, and previews. */
    @Test
    @Config(qualifiers = PHONE)
    public void aSavedDesignShowsInMyDesignAndOpensAgain() throws Exception {
        StickerEditorFragment fragment = openEditor();
        addText(fragment, "Party at 8");
        saveDraft(fragment);

        NEWBusinessCardMainActivity main = Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup().get();
        View row = myDesignRow(main, fragment.selectedIndex);
        // Its card shows the saved picture across its column at the design's 1080 x 1920 ratio, and no mark that the code hides.
        ImageView picture = row.findViewById(R.id.frontCard);
        int column = main.designFragment.recyclerView.getWidth() / 2;
        await(() -> picture.getDrawable() != null && picture.getWidth() > 0.9f * column && picture.getWidth() <= column, "the picture across its column");
        assertEquals(1920f / 1080f, picture.getHeight() / (float) picture.getWidth(), 0.01f);
        for (int mark : new int[]{R.id.icPlayVideo, R.id.icPlayGIF, R.id.imgPreviewFailed, R.id.layPreviewNotGenerate, R.id.progressBar}) {
            assertFalse(row.findViewById(mark).isShown());
        }
        StickerEditorFragment reopened = editFromMyDesign(main, row);
        await(() -> reopened.textStickerView.getAllSticker().size() == 2 && reopened.stickerView.getAllSticker().size() == 1, "its layers");

        row.findViewById(R.id.btnMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPreview).performClick();
        FullScreenActivity preview = Robolectric.buildActivity(FullScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ImageView shown = preview.findViewById(R.id.imgPreview);
        await(() -> shown.getDrawable() != null, "the preview");
    }

    /** From the launcher, My Design opened empty, then a draft of template 1001 saved: back on the main screen, My Design lists it. */
    @Test
    public void aDraftShowsInMyDesignOpenedBeforeItWasSaved() throws Exception {
        ActivityController<NEWBusinessCardMainActivity> screen = HomeScreensTest.launch();
        NEWBusinessCardMainActivity main = HomeScreensTest.layOut(screen.get());
        HomeScreensTest.select(main, R.id.btnMyDesign);
        await(() -> main.designFragment.emptyView.isShown(), "the empty My Design");
        HomeScreensTest.select(main, R.id.btnImages);
        ImageListFragment images = main.imagesFragment;
        await(() -> images.items.stream().anyMatch(t -> t != null && Integer.valueOf(1001).equals(t.getJsonId())), "template 1001");
        HomeScreensTest.layOut(main);
        shadowOf(main).clearNextStartedActivities();
        HomeScreensTest.row(images.imageList, images.items, t -> t.getJsonId() == 1001).performClick();
        screen.pause().stop();
        StickerEditorFragment fragment = openEditor(shadowOf(main).getNextStartedActivity());
        addText(fragment, "Party at 8");
        saveDraft(fragment);
        screen.restart().resume();
        myDesignRow(main, fragment.selectedIndex);
    }

    /** Two texts of a design saved and opened again, twice, keep their places and sizes on the card. */
    @Test
    @Config(qualifiers = PHONE)
    public void textsOfADesignOpenedAgainKeepTheirPlaceAndSize() throws Exception {
        StickerEditorFragment fragment = openEditor();
        addText(fragment, "Party at 8");
        tap(fragment.cardView, null);
        List<RectF> places = textPlaces(fragment);
        StickerEditorFragment design = fragment;
        for (int round = 0; round < 2; round++) {
            design = saveAndReopen(design);
            StickerEditorFragment reopened = design;
            await(() -> reopened.textStickerView.getAllSticker().size() == 2, "its texts");
            tap(reopened.cardView, null);
            List<RectF> again = textPlaces(reopened);
            for (int i = 0; i < 2; i++) {
                String text = places.get(i) + " came back at " + again.get(i);
                assertEquals(text, places.get(i).left, again.get(i).left, 0.01f);
                assertEquals(text, places.get(i).top, again.get(i).top, 0.01f);
                assertEquals(text, places.get(i).width(), again.get(i).width(), 0.01f);
            }
        }
    }

    /** The star, a My art picture and a device picture saved and opened again, three times, each show their own picture. */
    @Test
    @Config(qualifiers = PHONE)
    public void eachStickerOfADesignOpenedAgainKeepsItsPicture() throws Exception {
        File magenta = picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "my_art"), "magenta.png", Color.MAGENTA);
        StickerEditorFragment design = openEditor();
        ShadowActivity.IntentForResult open = openMyArt(design);
        MyArtActivityPortrait screen = Robolectric.buildActivity(MyArtActivityPortrait.class, open.intent).setup().get();
        MyArtFragment art = (MyArtFragment) screen.getSupportFragmentManager().findFragmentByTag(MyArtFragment.class.getName());
        idle();
        art.bgRecyclerView.findViewHolderForAdapterPosition(art.artList.indexOf(magenta)).itemView.performClick();
        shadowOf(design.getActivity()).receiveResult(open.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        StickerEditorFragment first = design;
        await(() -> first.stickerView.getAllSticker().size() == 2, "the My art picture is added");
        addPicture(design);
        List<Integer> pictures = pictures(design);
        assertEquals(3, new HashSet<>(pictures).size());
        for (int round = 0; round < 3; round++) {
            design = saveAndReopen(design);
            StickerEditorFragment reopened = design;
            await(() -> reopened.stickerView.getAllSticker().size() == 3, "its stickers");
            assertEquals("round " + round, pictures, pictures(reopened));
        }
    }

    /** Template 1001 with a picture slot added: it opens with its text and sticker, and the slot stands on the card where the design puts it. */
    @Test
    @Config(qualifiers = PHONE)
    public void aTemplatesPictureSlotStandsWhereTheDesignPutsIt() throws Exception {
        logIn();
        JsonListObj design = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/data/templates.json"))), JsonListObj[].class)[0];
        design.getFrameImageStickerJson().add(new Gson().fromJson("{\"xPos\":540,\"yPos\":960,\"width\":270,\"height\":480,\"angle\":0,\"is_scale_type\":0,\"sticker_image\":\"\"}", FrameImageStickerJson.class));
        StickerEditorFragment fragment = openEditor(new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("is_offline", 1).putExtra("json_obj", new Gson().toJson(design)));
        idle();
        View slot = fragment.frameStickerView.getChildAt(0);
        float width = fragment.frameStickerView.getWidth(), height = fragment.frameStickerView.getHeight();
        assertArrayEquals(new float[]{0.5f, 0.5f, 0.25f, 0.25f}, new float[]{slot.getLeft() / width, slot.getTop() / height, slot.getWidth() / width, slot.getHeight() / height}, 0.002f);
    }

    /**
     * The text's Size bar: its end fits the text on the card, and its start value gives the text its
     * size again, also after the bar was moved while the layers were locked.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void theSizeBarGivesTheTextOneSizeAPlace() throws Exception {
        StickerEditorFragment fragment = openEditor();
        addText(fragment, "Party at 8");
        TextEditorFragment panel = (TextEditorFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditorFragment.class.getName());
        SeekBar size = (SeekBar) tab(panel.tabLayout, panel.pagerAdapter, "Size").findViewById(R.id.sbControl);
        RectF start = textPlaces(fragment).get(1);
        drag(size, 1f);
        RectF largest = textPlaces(fragment).get(1);
        assertTrue(start + " to " + largest, largest.width() > start.width() && new RectF(0, 0, 1, 1).contains(largest));
        drag(size, 0.15f);
        assertEquals(15, size.getProgress());
        assertEquals(start.width(), textPlaces(fragment).get(1).width(), 0.005f);
        // Moved while the layers are locked, the bar scales nothing; unlocked, 15 is the start size still.
        View lock = fragment.getView().findViewById(R.id.btnLock);
        lock.performClick();
        drag(size, 1f);
        lock.performClick();
        drag(size, 0.15f);
        assertEquals(start.width(), textPlaces(fragment).get(1).width(), 0.005f);
    }

    /** The picked sticker's Opacity bar at 30 draws it at 30 % over the card, also saved and opened again. */
    @Test
    @Config(qualifiers = PHONE)
    public void theStickerOpacityBarDrawsTheStickerAtItsOpacity() throws Exception {
        StickerEditorFragment fragment = openEditor();
        StickerItem2 star = addSticker(fragment);
        pickAfresh(fragment, star);
        drag((SeekBar) stickerTab(fragment, "Opacity").findViewById(R.id.sbControl), 0.3f);
        Bitmap card = drawCard(fragment);
        PointF mid = new PointF();
        star.computeMidPoint(mid);
        int full = pixelAt(card, fragment.stickerView.getAllSticker().get(0));
        int under = backgroundAt(fragment, mid.x / card.getWidth(), mid.y / card.getWidth());
        assertNear(Color.rgb((int) (0.3f * Color.red(full) + 0.7f * Color.red(under)), (int) (0.3f * Color.green(full) + 0.7f * Color.green(under)),
                (int) (0.3f * Color.blue(full) + 0.7f * Color.blue(under))), pixelAt(card, star));
        StickerEditorFragment reopened = saveAndReopen(fragment);
        await(() -> reopened.stickerView.getAllSticker().size() == 2, "its stickers");
        assertNear(pixelAt(card, star), pixelAt(drawCard(reopened), reopened.stickerView.getAllSticker().get(1)));
    }

    /** The Size bar of a picked sticker opens at its size, 15, also when picked again after a resize, and scales it from there. */
    @Test
    @Config(qualifiers = PHONE)
    public void theStickerSizeBarOpensAtThePickedStickersSize() throws Exception {
        StickerEditorFragment fragment = openEditor();
        StickerItem2 star = addSticker(fragment);
        pickAfresh(fragment, star);
        drag((SeekBar) stickerTab(fragment, "Size").findViewById(R.id.sbControl), 1f);
        float width = star.getMappedBounds().width();
        pickAfresh(fragment, star);
        SeekBar size = (SeekBar) stickerTab(fragment, "Size").findViewById(R.id.sbControl);
        assertEquals(15, size.getProgress());
        drag(size, 0.15f);
        assertEquals(width, star.getMappedBounds().width(), 0.5f);
    }

    /** A text, a sticker and a picture turned by their handles with their panel open, and picked anew, each show the Rotation page at their angle, and the bar's thumb moved by 4 degrees turns them by 4 more. */
    @Test
    @Config(qualifiers = PHONE)
    public void theRotationPageOpensAtThePickedItemsAngle() throws Exception {
        StickerEditorFragment fragment = openEditor();
        StickerItem2 picture = addPicture(fragment);
        for (StickerItem2 item : new StickerItem2[]{fragment.textStickerView.getAllSticker().get(0), fragment.stickerView.getAllSticker().get(0), picture}) {
            pickAfresh(fragment, item);
            turn(fragment, item, 30);
            float angle = item.getAngle();
            for (int nudged = 4; nudged <= 8; nudged += 4) {
                View page = item instanceof TextSticker ? textTab(fragment, "Rotation") : stickerTab(fragment, "Rotation");
                BackgroundActivityPortraitVideoTest.nudge((SeekBar) page.findViewById(R.id.uiControl), 8);
                assertEquals(angle + nudged, item.getAngle(), 1.5f);
                pickAfresh(fragment, item);
            }
        }
    }

    /** A drag begun on a handle drawn on a locked layer moves neither it nor the picture beneath the handle. */
    @Test
    @Config(qualifiers = PHONE)
    public void aDragOnALockedLayersHandleMovesNoLayer() throws Exception {
        StickerEditorFragment fragment = openEditor();
        StickerItem2 star = fragment.stickerView.getAllSticker().get(0);
        StickerItem2 picture = addPicture(fragment);
        fragment.getView().findViewById(R.id.btnLayer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeScreensTest.layOut(fragment.getActivity());
        ((LayerViewHolder) fragment.layerListView.findViewHolderForAdapterPosition(1)).lockIcon.performClick();
        pickAfresh(fragment, picture);
        PointF middle = new PointF();
        picture.computeMidPoint(middle);
        float[] handle = {star.getWidth(), star.getHeight()};
        star.matrix.mapPoints(handle);
        drag(fragment.cardView, picture, handle[0] - middle.x, handle[1] - middle.y);
        pickAfresh(fragment, star);
        RectF starPlace = star.getMappedBounds();
        RectF picturePlace = picture.getMappedBounds();
        assertTrue("the picture lies under the handle", picturePlace.contains(handle[0], handle[1]));
        fragment.cardView.draw(new Canvas(Bitmap.createBitmap(fragment.cardView.getWidth(), fragment.cardView.getHeight(), Bitmap.Config.ARGB_8888)));
        touch(fragment.cardView, MotionEvent.ACTION_DOWN, handle[0], handle[1]);
        touch(fragment.cardView, MotionEvent.ACTION_MOVE, handle[0] + 40, handle[1] + 40);
        touch(fragment.cardView, MotionEvent.ACTION_UP, handle[0] + 40, handle[1] + 40);
        assertEquals(starPlace, star.getMappedBounds());
        assertEquals(picturePlace, picture.getMappedBounds());
    }

    /** With the sticker panel open, a tap on another sticker shows that sticker's own opacity on the Opacity page. */
    @Test
    @Config(qualifiers = PHONE)
    public void theStickerOpacityPageShowsTheTappedStickersOpacity() throws Exception {
        StickerEditorFragment fragment = openEditor();
        StickerItem2 star = fragment.stickerView.getAllSticker().get(0);
        StickerItem2 heart = addSticker(fragment);
        pickAfresh(fragment, heart);
        SeekBar opacity = (SeekBar) stickerTab(fragment, "Opacity").findViewById(R.id.sbControl);
        drag(opacity, 0.4f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout())); // a person's pause
        tap(fragment.cardView, star);
        assertEquals(100, opacity.getProgress());
        drag(opacity, 0.8f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        tap(fragment.cardView, heart);
        assertEquals(40, opacity.getProgress());
    }

    /** A sticker tinted on its Color page can change colour: each button of its Edit page then opens its tool. */
    @Test
    @Config(qualifiers = PHONE)
    public void eachButtonOfAColourStickersEditPageOpensItsTool() throws Exception {
        StickerEditorFragment fragment = openEditor();
        StickerItem2 star = addSticker(fragment);
        pickAfresh(fragment, star);
        RecyclerView colours = stickerTab(fragment, "Color").findViewById(R.id.listAllFont);
        colours.findViewHolderForAdapterPosition(3).itemView.performClick();
        pickAfresh(fragment, star);
        ViewGroup edit = (ViewGroup) stickerTab(fragment, "Edit");
        shadowOf(fragment.getActivity()).clearNextStartedActivities(); // the user guide of the first start
        for (int i = 0; i < edit.getChildCount(); i++) {
            edit.getChildAt(i).performClick();
            assertNotNull(((Button) edit.getChildAt(i)).getText() + " opens a tool", shadowOf(fragment.getActivity()).getNextStartedActivityForResult());
        }
    }

    /** The Shadow bar gives the picked text a shadow that darkens the card round its letters, also saved and opened again; each text picked shows its own shadow and opacity on the bars. */
    @Test
    @Config(qualifiers = PHONE)
    public void theShadowBarGivesTheTextAShadowThatStays() throws Exception {
        StickerEditorFragment fragment = openEditor();
        TextSticker picnic = addText(fragment, "Picnic at noon");
        int plain = shade(drawCard(fragment), picnic.getMappedBounds());
        tap(fragment.cardView, picnic);
        drag(textBar(fragment, "Shadow"), 0.3f);
        int shadowed = shade(drawCard(fragment), picnic.getMappedBounds());
        assertTrue(plain + " to " + shadowed, shadowed > plain + plain / 10);
        tap(fragment.cardView, picnic);
        drag(textBar(fragment, "Opacity"), 0.6f);
        // Picked in turn, each text shows its own shadow and opacity on the bars.
        tap(fragment.cardView, fragment.textStickerView.getAllSticker().get(0));
        assertEquals(0, textBar(fragment, "Shadow").getProgress());
        assertEquals(100, textBar(fragment, "Opacity").getProgress());
        tap(fragment.cardView, picnic);
        assertEquals(30, textBar(fragment, "Shadow").getProgress());
        assertEquals(60, textBar(fragment, "Opacity").getProgress());
        int saved = shade(drawCard(fragment), picnic.getMappedBounds());
        StickerEditorFragment reopened = saveAndReopen(fragment);
        await(() -> reopened.textStickerView.getAllSticker().size() == 2, "its texts");
        assertEquals(saved, shade(drawCard(reopened), reopened.textStickerView.getAllSticker().get(1).getMappedBounds()), saved / 50);
    }

    /** "Birthday" turned by its handle while its panel is open, then Undo and Redo: it stands as turned, also saved and opened again. */
    @Test
    @Config(qualifiers = PHONE)
    public void aTextTurnedWithItsPanelOpenIsRedoneAsTurned() throws Exception {
        StickerEditorFragment fragment = openEditor();
        StickerItem2 text = fragment.textStickerView.getAllSticker().get(0);
        tap(fragment.cardView, text);
        fragment.getView().findViewById(R.id.btnText).performClick();
        idle();
        turn(fragment, text, 45);
        tap(fragment.cardView, null);
        RectF turned = textPlaces(fragment).get(0);
        fragment.getView().findViewById(R.id.btnUndo).performClick();
        await(() -> fragment.textStickerView.getStickerCount() == 1 && fragment.textStickerView.getAllSticker().get(0).getAngle() == 0, "the turn is undone");
        fragment.getView().findViewById(R.id.btnRedo).performClick();
        idle();
        RectF redone = textPlaces(fragment).get(0);
        StickerEditorFragment reopened = saveAndReopen(fragment);
        await(() -> reopened.textStickerView.getStickerCount() == 1, "its text");
        for (RectF place : new RectF[]{redone, textPlaces(reopened).get(0)}) {
            assertArrayEquals(turned + " came back at " + place, new float[]{turned.centerX(), turned.centerY(), turned.width()},
                    new float[]{place.centerX(), place.centerY(), place.width()}, 0.002f);
        }
    }

    /** A text added while the panel of another text is open takes the share of the card that it takes with the panels shut. */
    @Test
    @Config(qualifiers = PHONE)
    public void aTextAddedWithAPanelOpenHasItsSizeWithThePanelsShut() throws Exception {
        StickerEditorFragment fragment = openEditor();
        addText(fragment, "Size check");
        addText(fragment, "Size check"); // while the first one's panel is open
        tap(fragment.cardView, null);
        List<RectF> places = textPlaces(fragment);
        assertEquals(places.get(1).width(), places.get(2).width(), 0.002f);
    }

    /** While the layers are locked, each try to turn the text tells to unlock once the last message has gone. */
    @Test
    @Config(qualifiers = PHONE)
    public void theLockMessageShowsAgainAfterItHasGone() throws Exception {
        StickerEditorFragment fragment = openEditor();
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        addText(fragment, "Party at 8");
        TextEditorFragment panel = (TextEditorFragment) editor.getSupportFragmentManager().findFragmentByTag(TextEditorFragment.class.getName());
        SeekBar rotation = (SeekBar) tab(panel.tabLayout, panel.pagerAdapter, "Rotation").findViewById(R.id.uiControl);
        fragment.getView().findViewById(R.id.btnLock).performClick();
        drag(rotation, 0.1f);
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("unlock message", first);
        drag(rotation, 0.9f);
        assertSame("shown once while it shows", first, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Tooltip.AUTO_DISMISS_MS));
        assertFalse(first.isShowing());
        drag(rotation, 0.1f);
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("shown again", second != first && second.isShowing());
    }

    /**
     * The editor's My art lists the pictures of its folders; a tapped one is handed back and
     * becomes a sticker of the design.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void myArtListsItsPicturesAndAPickedOneBecomesASticker() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File red = picture(new File(app.getFilesDir(), "my_art"), "red.png", Color.RED);
        picture(new File(app.getFilesDir(), "my_art"), "green.png", Color.GREEN);
        picture(new File(app.getCacheDir(), "my_art"), "yellow.png", Color.YELLOW);
        StickerEditorFragment fragment = openEditor();
        ShadowActivity.IntentForResult open = openMyArt(fragment);
        MyArtActivityPortrait screen = Robolectric.buildActivity(MyArtActivityPortrait.class, open.intent).setup().get();
        MyArtFragment art = (MyArtFragment) screen.getSupportFragmentManager().findFragmentByTag(MyArtFragment.class.getName());
        idle();
        assertEquals(4, art.bgRecyclerView.getAdapter().getItemCount()); // the add tile and three pictures
        int at = art.artList.indexOf(red);
        art.bgRecyclerView.findViewHolderForAdapterPosition(at).itemView.performClick();
        assertTrue(screen.isFinishing());
        shadowOf(fragment.getActivity()).receiveResult(open.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        await(() -> fragment.stickerView.getAllSticker().size() == 2, "the picture is added");
        assertNear(Color.RED, pixelAt(drawCard(fragment), fragment.stickerView.getAllSticker().get(1)));
    }

    /** With premium (set here), My art's add tile puts a device picture in its folder, and a long press deletes one. */
    @Test
    @Config(qualifiers = PHONE)
    public void myArtAddsAndDeletesPicturesOfItsFolder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getFilesDir(), "my_art");
        File red = picture(folder, "red.png", Color.RED);
        SessionManager.getInstance().setPurchasedAdFree(true);
        try {
            MyArtActivityPortrait screen = Robolectric.buildActivity(MyArtActivityPortrait.class, openMyArt(openEditor()).intent).setup().get();
            MyArtFragment art = (MyArtFragment) screen.getSupportFragmentManager().findFragmentByTag(MyArtFragment.class.getName());
            idle();
            art.bgRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            ShadowActivity.IntentForResult chooser = startedFor(screen, 3111);
            shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(DevicePictures.put("beach.png", 60, 40)));
            await(() -> folder.list().length == 2 && art.bgRecyclerView.getAdapter().getItemCount() == 3, "the picture is added");

            idle();
            art.bgRecyclerView.findViewHolderForAdapterPosition(art.artList.indexOf(red)).itemView.performLongClick();
            idle();
            clickLatest(DialogInterface.BUTTON_POSITIVE);
            assertFalse(red.exists());
            assertEquals(1, folder.list().length);
            assertEquals(2, art.bgRecyclerView.getAdapter().getItemCount());
        } finally {
            SessionManager.getInstance().setPurchasedAdFree(false);
        }
    }

    /** Template 1001 as the preview screen's edit button opens it in the editor. */
    private static StickerEditorFragment openEditor() throws Exception {
        logIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        open.putExtra("json_id", 1001);
        return openEditor(open);
    }

    /**
     * With no answers kept, the server stops once it has answered a catalogue list, so the list
     * pages' own calls fail; the listener is for removing from the queue.
     */
    public static RequestQueue.RequestEventListener stopAfterCatalogues(ContentServer server) {
        RequestQueue queue = RequestQueueHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        queue.getCache().clear();
        RequestQueue.RequestEventListener away = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED && ApiConstants.catalogUrl.equals(request.getUrl())) {
                server.stop();
            }
        };
        queue.addRequestEventListener(away);
        return away;
    }

    /** The preview screen of that intent: EditActivity asks the server for the template and its edit button opens the editor. */
    private static StickerEditorFragment openEditor(Intent open) throws Exception {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, open).setup().get();
        await(() -> edit.responseData != null, "the template arrives");
        edit.findViewById(R.id.btnEdit).performClick();
        Intent editorIntent = shadowOf(edit).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editorIntent.getComponent().getClassName());

        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, editorIntent).setup().get();
        StickerEditorFragment fragment = (StickerEditorFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(StickerEditorFragment.class.getName());
        await(() -> fragment.textStickerView.getAllSticker().size() == 1 && fragment.stickerView.getAllSticker().size() == 1,
                "the template's text and sticker layers");
        return fragment;
    }

    /** A picture of the device, blue and 60 x 40, added by Add image, Choose Image and the crop. */
    private static StickerItem2 addPicture(StickerEditorFragment fragment) throws Exception {
        return addPicture(fragment, 60, 40);
    }

    private static StickerItem2 addPicture(StickerEditorFragment fragment, int width, int height) throws Exception {
        Activity editor = fragment.getActivity();
        int before = fragment.stickerView.getAllSticker().size();
        Uri picture = DevicePictures.put("beach.png", width, height);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fragment.getView().findViewById(R.id.btnAddImage).performClick();
        idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 1, 1); // Choose Image
        idle();
        ShadowActivity.IntentForResult chooser = startedFor(editor, 3111);
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        ShadowActivity.IntentForResult crop = startedFor(editor, UCrop.REQUEST_CROP);
        crop(editor, crop.intent);
        await(() -> fragment.stickerView.getAllSticker().size() == before + 1, "the picture is added");
        return fragment.stickerView.getAllSticker().get(before);
    }

    /** The sticker button and the first sticker of the sticker screen: the sticker it adds. */
    private static StickerItem2 addSticker(StickerEditorFragment fragment) throws Exception {
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        int before = fragment.stickerView.getAllSticker().size();
        fragment.getView().findViewById(R.id.btnSticker).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        StickerActivityPortrait screen = Robolectric.buildActivity(StickerActivityPortrait.class, pick.intent).setup().get();
        StickerMainFragment main = (StickerMainFragment) screen.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
        await(() -> main.pagerAdapter != null && main.pagerAdapter.currentFragment instanceof StickerListFragment
                && ((StickerListFragment) main.pagerAdapter.currentFragment).recyclerView.findViewHolderForAdapterPosition(0) != null, "the stickers");
        ((StickerListFragment) main.pagerAdapter.currentFragment).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(editor).receiveResult(pick.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        await(() -> fragment.stickerView.getAllSticker().size() == before + 1, "the sticker is added");
        return fragment.stickerView.getAllSticker().get(before);
    }

    /** The add-text button and the text input's Done: the new text. */
    private static TextSticker addText(StickerEditorFragment fragment, String text) {
        fragment.getView().findViewById(R.id.btnAddText).performClick();
        idle();
        TextInputDialog input = (TextInputDialog) fragment.getActivity().getSupportFragmentManager().findFragmentByTag(TextInputDialog.class.getName());
        ((EditText) input.getDialog().findViewById(R.id.edtTextInput)).setText(text);
        input.getDialog().findViewById(R.id.btnTextDone).performClick();
        idle();
        List<StickerItem2> texts = fragment.textStickerView.getAllSticker();
        return (TextSticker) texts.get(texts.size() - 1);
    }

    /** The editor's My art button: the screen it asks for. */
    private static ShadowActivity.IntentForResult openMyArt(StickerEditorFragment fragment) {
        fragment.getView().findViewById(R.id.btnMyArt).performClick();
        idle();
        ShadowActivity.IntentForResult open = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
        assertEquals(MyArtActivityPortrait.class.getName(), open.intent.getComponent().getClassName());
        return open;
    }

    /** Waits for the screen to start an activity for that request code. */
    private static ShadowActivity.IntentForResult startedFor(Activity activity, int requestCode) throws InterruptedException {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.requestCode == requestCode) {
                found[0] = next;
            }
            return found[0] != null;
        }, "request " + requestCode);
        return found[0];
    }

    /** A tap on the card at the item's middle, or beside everything when item is null. */
    /** A tap beside, then on the item: picked afresh, it opens its panel even when it was already selected. */
    private static void pickAfresh(StickerEditorFragment fragment, StickerItem2 item) {
        tap(fragment.cardView, null);
        tap(fragment.cardView, item);
    }

    /** The open sticker panel's Edit page, its Eraser, a stroke across the middle of the eraser's image and its save, handed back to the editor. */
    private static void eraseAcross(StickerEditorFragment fragment) throws Exception {
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        StickerFragment panel = (StickerFragment) editor.getSupportFragmentManager().findFragmentByTag(StickerFragment.class.getName());
        assertNotNull("the sticker panel opens", panel);
        ViewGroup edit = (ViewGroup) tab(panel.tabLayout, panel.pagerAdapter, "Edit");
        assertEquals("Eraser", ((Button) edit.getChildAt(0)).getText().toString());
        edit.getChildAt(0).performClick();
        ShadowActivity.IntentForResult open = startedFor(editor, 1422);
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, open.intent).setup().get();
        await(() -> eraser.eraserFragment != null, "the image is loaded");
        eraser.findViewById(R.id.btn_eraser).performClick();
        idle();
        View canvas = eraser.eraserFragment.touchImageView;
        touch(canvas, MotionEvent.ACTION_DOWN, 0, canvas.getHeight() / 2f);
        for (int i = 1; i <= 30; i++) {
            touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() * i / 30f, canvas.getHeight() / 2f);
        }
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth(), canvas.getHeight() / 2f);
        eraser.findViewById(R.id.btnSave).performClick();
        await(() -> shadowOf(eraser).getResultCode() == Activity.RESULT_OK, "the erased image is handed back");
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(eraser).getResultIntent());
    }

    /** The alpha of the sticker's image drawn at its size, summed over its pixels. */
    private static int cover(StickerItem2 sticker) {
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.getDrawable().setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        sticker.getDrawable().draw(new Canvas(drawn));
        int cover = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                cover += Color.alpha(drawn.getPixel(x, y));
            }
        }
        return cover;
    }

    private static void tap(View card, StickerItem2 item) {
        PointF at = new PointF(card.getWidth() - 2, card.getHeight() - 2);
        if (item != null) {
            item.computeMidPoint(at);
        }
        touch(card, MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(card, MotionEvent.ACTION_UP, at.x, at.y);
        idle();
        if (item == null) {
            // A person's pause after a tap beside: it is no double tap and lets the selection go.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        }
    }

    /** The export dialog's save, without watermark removal: the image that the share screen receives. */
    private static Bitmap export(StickerEditorFragment fragment) throws Exception {
        try (FileInputStream in = new FileInputStream(export(fragment, 0).getStringExtra("img_path"))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The same with that choice of the export dialog (0: the one it offers) tapped first: the share screen's intent. */
    private static Intent export(StickerEditorFragment fragment, int choice) throws Exception {
        fragment.getView().findViewById(R.id.btnSave).performClick();
        idle();
        clickLatest(DialogInterface.BUTTON_NEGATIVE);
        if (choice != 0) {
            fragment.progressDialog.findViewById(choice).performClick();
        }
        fragment.progressDialog.findViewById(R.id.lay_btn_save).performClick();
        Intent[] shown = new Intent[1];
        await(() -> {
            Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
            if (next != null && ShareImgActivity.class.getName().equals(next.getComponent().getClassName())) {
                shown[0] = next;
            }
            return shown[0] != null;
        }, "the share screen opens");
        return shown[0];
    }

    /** The background image button, the Nature tab's second image and its crop: the image's uri. */
    private static Uri pickServedBackground(StickerEditorFragment fragment) throws Exception {
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        fragment.getView().findViewById(R.id.btnBackgroundImage).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        BackgroundActivityPortrait screen = Robolectric.buildActivity(BackgroundActivityPortrait.class, open.intent).setup().get();
        BackgroundFragment backgrounds = (BackgroundFragment) screen.getSupportFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
        await(() -> backgrounds.tabLayout.getTabCount() > 1, "the catalogues");
        tab(backgrounds.tabLayout, backgrounds.pagerAdapter, "Nature");
        BackgroundListFragment2 nature = (BackgroundListFragment2) backgrounds.pagerAdapter.currentFragment;
        await(() -> nature.recyclerView.findViewHolderForAdapterPosition(1) != null, "the images");
        nature.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult crop = startedFor(screen, UCrop.REQUEST_CROP);
        crop(screen, crop.intent);
        shadowOf(editor).receiveResult(open.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        await(() -> fragment.backgroundImageView2.getDrawable() != null, "the background shows");
        return crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
    }

    /** The crop screen that the intent opens, run on its picture, and its result handed to the screen that asked for it. */
    public static void crop(Activity screen, Intent crop) {
        Uri output = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(output, () -> {
            try {
                return new FileOutputStream(output.getPath());
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The background button: the edit panel of the background options that open. */
    private static BackgroundEditFragment backgroundPanel(StickerEditorFragment fragment) {
        fragment.getView().findViewById(R.id.btnBackground).performClick();
        idle();
        BackgroundOptionsFragment options = (BackgroundOptionsFragment) fragment.getActivity().getSupportFragmentManager()
                .findFragmentByTag(BackgroundOptionsFragment.class.getName());
        assertNotNull("the background options open", options);
        return (BackgroundEditFragment) options.pagerAdapter.currentFragment;
    }

    /** The design saved, and opened again by My Design's Edit on a new main screen: the editor. */
    private static StickerEditorFragment saveAndReopen(StickerEditorFragment design) throws Exception {
        JsonListObj before = new BusinessCardRepository(design.getActivity()).findById(design.selectedIndex);
        saveDraft(design);
        int id = design.selectedIndex;
        await(() -> !new Gson().toJson(new BusinessCardRepository(design.getActivity()).findById(id)).equals(new Gson().toJson(before)), "the design is stored");
        NEWBusinessCardMainActivity main = Robolectric.buildActivity(NEWBusinessCardMainActivity.class).setup().get();
        return editFromMyDesign(main, myDesignRow(main, id));
    }

    /** Back, until the draft dialog shows (the first backs close the open panels), and its save. */
    private static void saveDraft(StickerEditorFragment fragment) throws Exception {
        for (int i = 0; i < 3 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
            fragment.getActivity().onBackPressed();
            idle();
        }
        clickLatest(DialogInterface.BUTTON_POSITIVE);
        await(() -> fragment.selectedIndex > 0, "the design is stored");
    }

    /** My Design's row of the saved design of that id. */
    static View myDesignRow(NEWBusinessCardMainActivity main, int id) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.btnMyDesign);
        idle();
        DesignFragment designs = main.designFragment;
        View[] rows = new View[1];
        await(() -> {
            for (int i = 0; i < designs.recyclerView.getChildCount(); i++) {
                JsonListObj design = designs.items.get(designs.recyclerView.getChildAdapterPosition(designs.recyclerView.getChildAt(i)));
                if (design != null && Integer.valueOf(id).equals(design.getReEdit_Id())) {
                    rows[0] = designs.recyclerView.getChildAt(i);
                }
            }
            return rows[0] != null;
        }, "the saved design");
        return rows[0];
    }

    /** The row menu's Edit, then the edit button of the preview screen: the editor it opens. */
    private static StickerEditorFragment editFromMyDesign(NEWBusinessCardMainActivity main, View row) throws Exception {
        row.findViewById(R.id.btnMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEdit).performClick();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> edit.responseData != null, "the design");
        edit.findViewById(R.id.btnEdit).performClick();
        EditorActivity again = Robolectric.buildActivity(EditorActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        return (StickerEditorFragment) again.getSupportFragmentManager().findFragmentByTag(StickerEditorFragment.class.getName());
    }

    /** The picked item's rotate handle, at its bottom right, taken round its middle by degrees. */
    private static void turn(StickerEditorFragment fragment, StickerItem2 item, float degrees) {
        PointF mid = new PointF();
        item.computeMidPoint(mid);
        fragment.cardView.draw(new Canvas(Bitmap.createBitmap(fragment.cardView.getWidth(), fragment.cardView.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] handle = {item.getWidth(), item.getHeight()};
        item.matrix.mapPoints(handle);
        BackgroundActivityPortraitVideoTest.turn(fragment.cardView, mid, handle[0], handle[1], degrees, 6);
    }

    /** Undo or Redo tapped, with a person's pause after each tap, until it is greyed: the taps. */
    private static int tapUntilGreyed(StickerEditorFragment fragment, int button) throws InterruptedException {
        int taps = 0;
        for (View tapped = fragment.getView().findViewById(button); tapped.isEnabled() && taps < 10; taps++) {
            tapped.performClick();
            Thread.sleep(300);
            idle();
        }
        return taps;
    }

    /** Undo or Redo tapped, and a wait until the sticker of that id stands at the place. */
    private static void undoOrRedo(StickerEditorFragment fragment, int button, int id, float[] place) throws InterruptedException {
        fragment.getView().findViewById(button).performClick();
        await(() -> {
            float[] now = fragment.stickerView.getSticker(id) == null ? null : place(fragment, id);
            for (int i = 0; now != null && i < 4; i++) {
                now = Math.abs(now[i] - place[i]) < (i < 3 ? 0.002f : 1) ? now : null;
            }
            return now != null;
        }, "sticker " + id + " at " + Arrays.toString(place));
    }

    /** The sticker's middle and width as fractions of its layer's width, and its angle. */
    private static float[] place(StickerEditorFragment fragment, int id) {
        StickerItem2 item = fragment.stickerView.getSticker(id);
        PointF mid = new PointF();
        item.computeMidPoint(mid);
        float width = fragment.stickerView.getWidth();
        return new float[]{mid.x / width, mid.y / width, item.getMappedBounds().width() / width, item.getAngle()};
    }

    /** The pixel of the card's background at (x, y), both fractions of the card's width. */
    private static int backgroundAt(StickerEditorFragment fragment, float x, float y) {
        View background = fragment.backgroundImageView2;
        Bitmap drawn = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        background.draw(new Canvas(drawn));
        return drawn.getPixel((int) (x * drawn.getWidth()), (int) (y * drawn.getWidth()));
    }

    /** The card as it is drawn, after a tap beside the layers lets the selection go. */
    private static Bitmap drawCard(StickerEditorFragment fragment) {
        tap(fragment.cardView, null);
        Bitmap card = Bitmap.createBitmap(fragment.cardView.getWidth(), fragment.cardView.getHeight(), Bitmap.Config.ARGB_8888);
        fragment.cardView.draw(new Canvas(card));
        return card;
    }

    private static void assertNear(int expected, int pixel) {
        assertTrue(Integer.toHexString(pixel) + " is not near " + Integer.toHexString(expected), near(expected, pixel));
    }

    private static boolean near(int expected, int pixel) {
        return Math.abs(Color.red(expected) - Color.red(pixel)) + Math.abs(Color.green(expected) - Color.green(pixel))
                + Math.abs(Color.blue(expected) - Color.blue(pixel)) < 12;
    }

    private static int pixelAt(Bitmap card, StickerItem2 item) {
        PointF middle = new PointF();
        item.computeMidPoint(middle);
        return card.getPixel((int) middle.x, (int) middle.y);
    }

    /** The middle pixel of each sticker's picture. */
    private static List<Integer> pictures(StickerEditorFragment fragment) {
        List<Integer> pictures = new ArrayList<>();
        for (StickerItem2 sticker : fragment.stickerView.getAllSticker()) {
            Bitmap picture = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
            pictures.add(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        }
        return pictures;
    }

    /** Each text's bounds as fractions of the text layer's width and height. */
    private static List<RectF> textPlaces(StickerEditorFragment fragment) {
        List<RectF> places = new ArrayList<>();
        for (StickerItem2 text : fragment.textStickerView.getAllSticker()) {
            RectF place = text.getMappedBounds();
            places.add(new RectF(place.left / fragment.textStickerView.getWidth(), place.top / fragment.textStickerView.getHeight(),
                    place.right / fragment.textStickerView.getWidth(), place.bottom / fragment.textStickerView.getHeight()));
        }
        return places;
    }

    /** Taps the tab of that title in the sticker panel that the picked sticker opened and gives its page. */
    private static View stickerTab(StickerEditorFragment fragment, String title) {
        StickerFragment panel = (StickerFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag(StickerFragment.class.getName());
        return tab(panel.tabLayout, panel.pagerAdapter, title);
    }

    private static SeekBar textBar(StickerEditorFragment fragment, String title) {
        return (SeekBar) textTab(fragment, title).findViewById(R.id.sbControl);
    }

    /** Taps the tab of that title in the open text panel and gives its page. */
    private static View textTab(StickerEditorFragment fragment, String title) {
        TextEditorFragment panel = (TextEditorFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditorFragment.class.getName());
        return tab(panel.tabLayout, panel.pagerAdapter, title);
    }

    /** The darkness, 255 less the brightness, summed over the card rectangle. */
    private static int shade(Bitmap card, RectF place) {
        int shade = 0;
        for (int x = (int) place.left; x < place.right; x++) {
            for (int y = (int) place.top; y < place.bottom; y++) {
                int pixel = card.getPixel(x, y);
                shade += 255 - Math.max(Color.red(pixel), Math.max(Color.green(pixel), Color.blue(pixel)));
            }
        }
        return shade;
    }

    /** The lowest brightness within the card rectangle, scaled to the image. */
    private static int darkest(Bitmap image, RectF place, float scale) {
        int darkest = 255;
        for (int x = (int) (place.left * scale); x < place.right * scale; x++) {
            for (int y = (int) (place.top * scale); y < place.bottom * scale; y++) {
                int pixel = image.getPixel(x, y);
                darkest = Math.min(darkest, Math.max(Color.red(pixel), Math.max(Color.green(pixel), Color.blue(pixel))));
            }
        }
        return darkest;
    }

    private static File picture(File folder, String name, int colour) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the panel tab of that title and gives its page. */
    private static View tab(TabLayout tabs, StickerPagerAdapter pages, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).view.performClick();
                idle();
                return pages.fragments.get(i).getView();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Drags a seek bar's thumb from its start to that fraction of its length. */
    private static void drag(SeekBar bar, float fraction) {
        boolean vertical = bar instanceof VerticalSeekBar;
        float across = (vertical ? bar.getWidth() : bar.getHeight()) / 2f;
        float start = vertical ? bar.getPaddingTop() : bar.getPaddingLeft();
        float length = vertical ? bar.getHeight() - start - bar.getPaddingBottom() : bar.getWidth() - start - bar.getPaddingRight();
        if (vertical && ((VerticalSeekBar) bar).getRotationAngle() == VerticalSeekBar.ROTATION_ANGLE_CW_270) {
            start += length;
            length = -length;
        }
        float end = start + fraction * length;
        touch(bar, MotionEvent.ACTION_DOWN, vertical ? across : start, vertical ? start : across);
        touch(bar, MotionEvent.ACTION_MOVE, vertical ? across : end, vertical ? end : across);
        touch(bar, MotionEvent.ACTION_UP, vertical ? across : end, vertical ? end : across);
        idle();
    }

    /** The item on the card taken at its middle and dragged by (dx, dy). */
    private static void drag(View card, StickerItem2 item, float dx, float dy) {
        PointF mid = new PointF();
        item.computeMidPoint(mid);
        touch(card, MotionEvent.ACTION_DOWN, mid.x, mid.y);
        touch(card, MotionEvent.ACTION_MOVE, mid.x + dx, mid.y + dy);
        touch(card, MotionEvent.ACTION_UP, mid.x + dx, mid.y + dy);
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void clickLatest(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    /** The guest login the screens make (ActivityTaskHelper body), keeping the token as LoginResponseListener does. */
    private static void logIn() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        SubCategoryIdsDoLoginRequest body = new SubCategoryIdsDoLoginRequest();
        body.setSubCategory(context.getString(R.string.image_sticker_sub_cat_id) + "," + context.getString(R.string.highlight_sub_cat_id)
                + "," + context.getString(R.string.video_sticker_sub_cat_id));
        final String[] token = new String[1];
        Response.Listener<DoLoginResponse> ok = r -> token[0] = r.getResponse().getSessionToken();
        RequestQueueHelper.addToRequestQueue(context, new JsonRequest<>(ApiConstants.LOGIN_URL,
                new Gson().toJson(body), DoLoginResponse.class, null, ok, e -> token[0] = ""));
        await(() -> token[0] != null, "guest login");
        SessionManager.getInstance().setSessionToken(token[0]);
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
