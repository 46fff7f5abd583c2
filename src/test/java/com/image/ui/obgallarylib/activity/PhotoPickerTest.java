/*
 * Drives the photo picker end to end under Robolectric. DevicePictures first puts pictures in the
 * MediaStore; GalleryLib then builds the editors' intent, and the shadow editor records it instead
 * of starting it. PhotoPickerActivity is built from that recorded intent, laid out and clicked
 * through as a person would. The first test checks that the picks fill the card's non-null sticker
 * slots in pick order and come back with RESULT_OK. The second checks an empty store and the back
 * button. layOut must run before any view holder can be looked up.
 */
package com.image.ui.obgallarylib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import com.onestory.storymaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.GalleryLib;

/**
 * The card editors' gallery (HighLightEditActivity and EditActivity, request 223): it lists the
 * device's MediaStore images, and once one photo per image sticker is picked the card
 * comes back under "bg_image_res" with its sticker images replaced in pick order.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    @Test
    public void picturesFromMediaStoreFillTheCardsImageStickers() throws Exception {
        // The two pictures differ in width, and the test never assumes their order in the grid;
        // indexOf finds each one by file name later.
        DevicePictures.put("first.png", 20, 20);
        DevicePictures.put("second.png", 30, 20);
        JsonListObj card = new JsonListObj();
        // There are three sticker slots with a null in the middle, so two stickers take a photo,
        // which matches setImageCount(2) below. Exactly two picks should finish the picker.
        card.setImageStickerJson(new ArrayList<>(Arrays.asList(new ImageStickerJson(1), null, new ImageStickerJson(2))));

        // The intent as the editors build it: one photo per non-null image sticker.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryLib.with(editor).setOrientation(-1).setImageCount(2).setType(GalleryLib.TYPE_CARD).setLimit(1)
                .setCardData(card).setReEditId(-1).startForResult(223);
        // Robolectric does not really start the activity. The shadow keeps the intent and its
        // request code, and the picker is built from them below.
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(223, asked.requestCode);

        PhotoPickerActivity gallery = Robolectric.buildActivity(PhotoPickerActivity.class, asked.intent).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.listAllImg);
        // Until the window is measured and laid out, the RecyclerView binds no children and
        // findViewHolderForAdapterPosition returns null.
        layOut(gallery);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Positions come from gallery.photos, the paths behind the grid, so the clicks do not
        // depend on the MediaStore's sort order.
        int first = indexOf(gallery, "first"), second = indexOf(gallery, "second");

        // The second picture is clicked first on purpose, so pick order and grid order can differ
        // in the result.
        grid.findViewHolderForAdapterPosition(second).itemView.performClick();
        assertFalse("waits for the second photo", gallery.isFinishing());
        grid.findViewHolderForAdapterPosition(first).itemView.performClick();

        assertTrue(gallery.isFinishing());
        Intent result = shadowOf(gallery).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        JsonListObj filled = (JsonListObj) result.getSerializableExtra("bg_image_res");
        // Traced: the first click (second) fills slot 0, the null slot 1 is skipped and stays
        // null, and the next click (first) fills slot 2.
        assertEquals(gallery.photos.get(second), filled.getImageStickerJson().get(0).getImageStickerImage());
        assertEquals(null, filled.getImageStickerJson().get(1));
        assertEquals(gallery.photos.get(first), filled.getImageStickerJson().get(2).getImageStickerImage());
        // img_path holds the last picked path. The length check shows that the PNG written by
        // DevicePictures is really behind it.
        assertEquals(gallery.photos.get(first), result.getStringExtra("img_path"));
        assertTrue(new java.io.File(gallery.photos.get(first)).length() > 0);
    }

    /** No photo on the device: an empty grid; back leaves without a result. */
    @Test
    public void emptyMediaStoreLeavesWithoutResult() throws Exception {
        // This intent carries no card or count extras, and the MediaStore holds no pictures in
        // this test.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoPickerActivity.class);
        PhotoPickerActivity gallery = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        layOut(gallery);
        assertEquals(0, ((RecyclerView) gallery.findViewById(R.id.listAllImg)).getAdapter().getItemCount());
        gallery.findViewById(R.id.btnBack).performClick();
        // Idling runs any work the back click posted, so the finishing state and result code are
        // read after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.isFinishing());
        // RESULT_CANCELED is what an activity reports when it finishes without calling setResult.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
    }

    /** The grid position of the MediaStore picture whose file name starts with the given name. */
    private static int indexOf(PhotoPickerActivity gallery, String name) {
        // Returns the first position whose file name begins with the given name, so "first"
        // matches first.png.
        for (int i = 0; i < gallery.photos.size(); i++) {
            if (new java.io.File(gallery.photos.get(i)).getName().startsWith(name)) {
                return i;
            }
        }
        // The message lists every path, so a failure shows what the grid held instead.
        throw new AssertionError(name + " not listed: " + gallery.photos);
    }

    /**
     * Gives the window a fixed 1080 by 1920 px size. Idling afterwards lets layout work the
     * RecyclerView posted run, so its holders exist before clicks.
     */
    private static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
