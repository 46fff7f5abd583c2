package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.JsonListObj;
import com.core.pojo.SubCategoryIdsDoLoginRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.image.ui.activity.EditActivity;
import com.image.ui.activity.EditorActivity;
import com.image.ui.activity.ShareImgActivity;
import com.image.ui.eraser.EraserActivity;
import com.image.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.onestory.storymaker.R;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;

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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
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
        fragment.getView().findViewById(R.id.btnSave).performClick();
        idle();
        clickLatest(DialogInterface.BUTTON_NEGATIVE);
        fragment.progressDialog.findViewById(R.id.lay_btn_save).performClick();
        Intent[] started = new Intent[1];
        await(() -> {
            Intent next = shadowOf(editor).getNextStartedActivity();
            if (next != null && ShareImgActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }, "the share screen opens");
        Intent share = started[0];
        File exported = new File(share.getStringExtra("img_path"));
        assertTrue(exported + " exported", exported.length() > 0);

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

    /**
     * The background button opens the background options; a colour picked there colours the
     * editor, and the draft saved afterwards keeps the new colour.
     */
    @Test
    public void backgroundColourIsPickedAndSaved() throws Exception {
        StickerEditorFragment fragment = openEditor();
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        fragment.getView().findViewById(R.id.btnBackground).performClick();
        idle();
        BackgroundOptionsFragment options = (BackgroundOptionsFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(BackgroundOptionsFragment.class.getName());
        assertNotNull("the background options open", options);
        BackgroundEditFragment edit = (BackgroundEditFragment) options.pagerAdapter.currentFragment;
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
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        fragment.getView().findViewById(R.id.btnBackground).performClick();
        idle();
        BackgroundOptionsFragment options = (BackgroundOptionsFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(BackgroundOptionsFragment.class.getName());
        BackgroundEditFragment edit = (BackgroundEditFragment) options.pagerAdapter.currentFragment;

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
    }

    /** Two background colours picked in turn: undo brings back the first, redo the second. */
    @Test
    public void undoAndRedoTheBackgroundColour() throws Exception {
        StickerEditorFragment fragment = openEditor();
        EditorActivity editor = (EditorActivity) fragment.getActivity();
        fragment.getView().findViewById(R.id.btnBackground).performClick();
        idle();
        BackgroundOptionsFragment options = (BackgroundOptionsFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(BackgroundOptionsFragment.class.getName());
        ColorPickerFragment colours = (ColorPickerFragment) ((BackgroundEditFragment) options.pagerAdapter.currentFragment).pagerAdapter.currentFragment;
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
        edit.findViewById(R.id.btnEdit).performClick();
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

    /** Template 1001 as the preview screen's edit button opens it in the editor. */
    private static StickerEditorFragment openEditor() throws Exception {
        logIn();
        // EditActivity asks the server for the template and its edit button opens the editor.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        open.putExtra("json_id", 1001);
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
