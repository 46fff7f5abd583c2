/*
 * Robolectric tests start one local ContentServer per class on the port of ApiConstants.BASE_URL,
 * so the screen's catalogue and image requests are answered from stub data. Each test opens
 * StickerActivityPortrait with openGraphics, reaches a page through the mainFragment and
 * ownPictureTab helpers, then plays the user's taps and the answers of the activities the screen
 * starts. Responses arrive on background threads, so waitFor polls a condition while idle
 * repeatedly lays out the window and drains the main looper. The shared request cache is cleared
 * before every test so no test sees another's responses.
 */
package com.image.ui.fragment.sticker.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.image.ui.obgallarylib.activity.DevicePictures;
import com.karumi.dexter.DexterActivity;
import com.yalantis.ucrop.UCrop;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;
import unnamed.AlertDialogFragment;
import unnamed.ApiConstants;
import unnamed.OptionDialogFragment;
import unnamed.ErrorReporter;
import unnamed.RequestQueueHelper;
import unnamed.StickerImagePickerFragment;
import unnamed.StickerListFragment;
import unnamed.StickerMainFragment;

/**
 * The image editor's sticker screen, opened with the extras the editor passes (StickerEditorFragment,
 * request 1712): a sticker of the served catalogue, or a picture of the device's MediaStore after
 * the crop, comes back as the OK result with "img_path" that the editor reads.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPickerTest {
    /**
     * Shared by all tests; emptyCatalogueShowsEmptyView stops it and reassigns a fresh one.
     */
    private static ContentServer server;
    private static int port;

    @BeforeClass
    public static void startServer() {
        // StoryMakerApplication stores the native getBaseUrl() (the storymaker.server setting) here.
        if (ErrorReporter.baseUrl == null) {
            // Only filled in when nothing has set it yet; the storymaker.server system property
            // overrides the local default.
            ErrorReporter.baseUrl = System.getProperty("storymaker.server", "http://127.0.0.1:8321/");
        }
        // URI.getPort gives -1 when the base URL names no port.
        port = URI.create(ApiConstants.BASE_URL).getPort();
        server = ContentServer.start(port);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearCache() {
        // Without this, a cached catalogue, such as the empty one served in
        // emptyCatalogueShowsEmptyView, could be answered from the request queue's cache instead
        // of the server.
        RequestQueueHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().getCache().clear();
    }

    @Test
    public void stickerOfServedCatalogueIsReturnedToEditor() {
        ActivityController<StickerActivityPortrait> screen = openGraphics();
        StickerMainFragment main = mainFragment(screen.get());
        // The pager builds its pages only after the catalogue response, so the test polls until
        // the shown page is a sticker list.
        waitFor(screen.get(), () -> main.pagerAdapter != null && main.pagerAdapter.currentFragment instanceof StickerListFragment);
        StickerListFragment list = (StickerListFragment) main.pagerAdapter.currentFragment;
        assertEquals("graphics sub-category's catalogue", 61, list.catalogId);
        // findViewHolderForAdapterPosition returns null until the row is bound and laid out, so
        // this also waits for the list's own response.
        waitFor(screen.get(), () -> list.recyclerView != null && list.recyclerView.findViewHolderForAdapterPosition(0) != null);

        RecyclerView.ViewHolder first = list.recyclerView.findViewHolderForAdapterPosition(0);
        // A tap on a sticker should finish the screen with its result; idle runs the posted work.
        first.itemView.performClick();
        idle(screen.get());

        assertTrue(screen.get().isFinishing());
        ShadowActivity shadow = shadowOf(screen.get());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("img_path");
        // The path is the remote URL of the stub sticker; the message shows the actual path when
        // it fails.
        assertTrue(path, path.startsWith(ApiConstants.IMAGE_BASE_URL) && path.endsWith("sticker_star.png"));
        // The orientation given in openGraphics must come back; the default 0 would mean the extra
        // is missing.
        assertEquals(1, shadow.getResultIntent().getIntExtra("orientation", 0));
    }

    @Test
    public void pictureFromMediaStoreIsCroppedAndReturned() throws Exception {
        // Puts a 60 by 40 picture into the device's MediaStore and returns its content uri.
        Uri picture = DevicePictures.put("beach.png", 60, 40);
        // With CAMERA granted, the permission step passes straight on to the source options.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<StickerActivityPortrait> screen = openGraphics();
        StickerImagePickerFragment own = ownPictureTab(screen.get());

        own.addToGalleryButton.performClick();
        idle(screen.get());
        chooseOption(screen.get(), "Choose Image");

        ShadowActivity shadow = shadowOf(screen.get());
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        // The request is a chooser, so the GET_CONTENT intent the screen built sits in its
        // EXTRA_INTENT.
        assertEquals(3111, chooser.requestCode);
        Intent asked = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals("image/*", asked.getType());
        // The stored picture's uri is returned as the gallery's answer.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));

        // The pick is copied off the main thread, then the crop opens.
        waitFor(screen.get(), () -> shadow.peekNextStartedActivityForResult() != null);
        // The first started activity was the chooser, already taken, so this one is the crop.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Registered before UCropActivity runs, so it reads and writes the real files behind its
        // input and output uris.
        plainFileStreams(crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"), crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
        // Started activities are only recorded, so the crop activity is built and run here; the
        // failure message carries UCrop's error from its result.
        ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup();
        ShadowActivity cropShadow = shadowOf(cropper.get());
        assertEquals(String.valueOf(UCrop.getError(cropShadow.getResultIntent())), Activity.RESULT_OK, cropShadow.getResultCode());
        // The crop's answer is delivered to the sticker screen as its activity result.
        shadow.receiveResult(crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent());
        idle(screen.get());

        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Uri cropped = Uri.parse(shadow.getResultIntent().getStringExtra("img_path"));
        // img_path must be exactly UCrop's output uri, and that file must hold data.
        assertEquals(UCrop.getOutput(cropShadow.getResultIntent()), cropped);
        assertTrue(new File(cropped.getPath()).length() > 0);
    }

    /** Camera refused for good (Android 13+ asks CAMERA only): the settings dialog, no source choice. */
    @Test
    public void refusedPermissionOffersSettingsInsteadOfPicker() {
        // Denied up front, so the permission library has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<StickerActivityPortrait> screen = openGraphics();
        StickerImagePickerFragment own = ownPictureTab(screen.get());

        own.addToGalleryButton.performClick();
        idle(screen.get());
        // The permission library asks from its own DexterActivity, which the test builds itself.
        Intent dexter = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        ActivityController<DexterActivity> ask = Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        idle(screen.get());
        ShadowActivity.PermissionsRequest request = shadowOf(ask.get()).getLastRequestedPermission();
        assertNotNull("the system is asked", request);
        // Every permission asked for is answered as denied.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        ask.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        idle(screen.get());

        // The dialog is looked up by its class name as fragment tag.
        AlertDialogFragment shown = (AlertDialogFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(AlertDialogFragment.class.getName());
        assertNotNull("settings dialog", shown);
        assertTrue(shown.getDialog().isShowing());
        assertEquals("Permission Required", shown.getArguments().getString("title"));
        // No option dialog was added, so no image source was offered.
        assertEquals(null, screen.get().getSupportFragmentManager().findFragmentByTag(OptionDialogFragment.class.getName()));
        assertFalse(screen.get().isFinishing());
    }

    /** The server lists no catalogue: the empty view shows, no tab is built, and cancel leaves without a result. */
    @Test
    public void emptyCatalogueShowsEmptyView() throws Exception {
        // Only plain files of the stub data folder are copied, then catalogs.json is replaced by
        // an empty array.
        Path data = Files.createTempDirectory("sticker-data");
        for (File f : new File("stubs/data").listFiles()) {
            if (f.isFile()) {
                Files.copy(f.toPath(), data.resolve(f.getName()));
            }
        }
        Files.write(data.resolve("catalogs.json"), "[]".getBytes());
        // The server is stopped and restarted so it serves from the folder named by
        // storymaker.data; the old value is kept to be restored.
        server.stop();
        String before = System.getProperty("storymaker.data");
        System.setProperty("storymaker.data", data.toString());
        try {
            server = ContentServer.start(port);
            ActivityController<StickerActivityPortrait> screen = openGraphics();
            StickerMainFragment main = mainFragment(screen.get());
            // The empty view appears only after the empty response is handled.
            waitFor(screen.get(), () -> main.emptyView != null && main.emptyView.getVisibility() == View.VISIBLE);
            assertEquals(0, main.catalogs.size());
            assertEquals(0, main.tabLayout.getTabCount());
            // Cancel must stay usable even though nothing loaded.
            assertTrue(main.cancelButton.isEnabled());
            main.cancelButton.performClick();
            assertTrue(screen.get().isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.get()).getResultCode());
        } finally {
            // Whatever happened, the property is restored and the server restarted on the same
            // port, so later tests see the normal catalogue.
            server.stop();
            if (before == null) {
                System.clearProperty("storymaker.data");
            } else {
                System.setProperty("storymaker.data", before);
            }
            server = ContentServer.start(port);
        }
    }

    // --- the editor's intent, the screen's parts, waiting ---

    /** As StickerEditorFragment builds it for the graphics sticker (logo_sticker_type 1), portrait. */
    private static ActivityController<StickerActivityPortrait> openGraphics() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerActivityPortrait.class);
        Bundle bundle = new Bundle();
        // The extras travel inside a nested Bundle under "bundle", not directly on the intent.
        bundle.putInt("orientation", 1);
        bundle.putInt("logo_sticker_type", 1);
        intent.putExtra("bundle", bundle);
        // setup runs create, start and resume before the first idle.
        ActivityController<StickerActivityPortrait> controller = Robolectric.buildActivity(StickerActivityPortrait.class, intent).setup();
        idle(controller.get());
        return controller;
    }

    private static StickerMainFragment mainFragment(Activity activity) {
        // The main fragment is added under its class name as tag.
        StickerMainFragment main = (StickerMainFragment) ((StickerActivityPortrait) activity).getSupportFragmentManager()
                .findFragmentByTag(StickerMainFragment.class.getName());
        assertNotNull(main);
        return main;
    }

    private static StickerImagePickerFragment ownPictureTab(Activity activity) {
        StickerMainFragment main = mainFragment(activity);
        // Waits until the pager has more than one page and its first page, the picture picker, has
        // bound its button, then switches to it without animation.
        waitFor(activity, () -> main.pagerAdapter != null && main.pagerAdapter.fragments.size() > 1
                && ((StickerImagePickerFragment) main.pagerAdapter.fragments.get(0)).addToGalleryButton != null);
        main.viewPager.setCurrentItem(0, false);
        idle(activity);
        assertTrue(main.pagerAdapter.currentFragment instanceof StickerImagePickerFragment);
        return (StickerImagePickerFragment) main.pagerAdapter.currentFragment;
    }

    private static void chooseOption(Activity activity, String option) {
        // Options are matched by their text; when two match, the last one is clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("options offered", dialog);
        int at = -1;
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (option.equals(String.valueOf(dialog.getListView().getItemAtPosition(i)))) {
                at = i;
            }
        }
        assertTrue(option, at >= 0);
        dialog.getListView().performItemClick(null, at, at);
        idle(activity);
    }

    private static void idle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 measure and layout lets views such as RecyclerView produce their
        // children; then every due main-looper task runs.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Activity activity, BooleanSupplier condition) {
        // Polls for up to 20 seconds in 50 ms steps, idling each time so work posted from
        // background threads runs; past the deadline the assertion fails the test.
        long end = System.currentTimeMillis() + 20000;
        idle(activity);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
            idle(activity);
        }
    }

    /**
     * Streams of file uris as on a device; Robolectric's file descriptors cannot be closed on this
     * JDK without --add-opens java.base/java.io.
     */
    private static void plainFileStreams(Uri in, Uri out) {
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The supplier cannot throw a checked exception, so a missing file becomes an unchecked
        // one.
        resolver.registerInputStreamSupplier(in, () -> {
            try {
                return new FileInputStream(in.getPath());
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        resolver.registerOutputStreamSupplier(out, () -> {
            try {
                // Opened for writing, so a file already at that path is overwritten.
                return new FileOutputStream(out.getPath());
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
