/*
 * Exercises the main screen and the screens it opens, under Robolectric against a ContentServer.
 * The server is started once per class on the port from the storymaker.server property and stopped
 * after all tests. launch replays the app's start: it builds the launcher activity from the
 * package's launch intent, advances the main looper ten seconds, and builds the main activity from
 * whatever the launcher started. Other helpers lay out windows at 1080 by 1920, switch tabs, find
 * rows by predicate and open hosted screens from recorded intents. waitFor polls in real time
 * because server answers arrive on other threads. All tests share the static server, so the test
 * that stops it must start a new one in its finally block.
 */
package com.onestory.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.core.pojo.JsonListObj;
import com.core.pojo.TagList;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.image.ui.activity.BaseFragmentActivity;
import com.image.ui.activity.EditActivity;
import com.image.ui.activity.FullScreenActivity;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.image.ui.user_guide.UserGuideActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.server.ContentServer;
import unnamed.AboutUsFragment;
import unnamed.BusinessCardRepository;
import unnamed.DesignFragment;
import unnamed.HighlightListFragment;
import unnamed.HowToUseOneFragment;
import unnamed.HowToUseOneFragment2;
import unnamed.ImageListFragment;
import unnamed.PremiumPurchaseSheet;
import unnamed.RequestQueueHelper;
import unnamed.SampleVideoListFragment;
import unnamed.SearchTagFragment;
import unnamed.SearchViewHolder;
import unnamed.SelectLanguageFragment;
import unnamed.SettingsFragment;
import unnamed.StoryAdapter;
import unnamed.TagAdapter;

/**
 * The main screen's tabs and the screens it opens, driven as a person would from the running main
 * screen with the stand-in content server (stubs/data) answering. Expected values come from
 * stubs/data: images sub-category 9 (catalog 111 first), highlights 7, sample videos 18.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    // The app's server address is the storymaker.server setting (README).
    private static final int PORT = URI.create(System.getProperty("storymaker.server", "http://127.0.0.1:8321/")).getPort();
    /**
     * Shared by every test. It is replaced when the stopped-server test restarts it, so stopServer
     * always stops the current instance.
     */
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws InterruptedException {
        // Started once for the whole class; startOnAppPort absorbs a port that another run still
        // holds.
        server = startOnAppPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Other test runs on this machine may hold the app's port for a while: wait for it. */
    private static ContentServer startOnAppPort() throws InterruptedException {
        // Retries every 200 ms for up to 180 seconds, then rethrows the last failure. Only
        // IllegalStateException is retried, so any other error from start ends the wait at once.
        long end = System.currentTimeMillis() + 180000;
        while (true) {
            try {
                return ContentServer.start(PORT);
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
    }

    /** The launcher as Android starts it, handing on to the main screen. */
    public static NEWBusinessCardMainActivity startMain() throws Exception {
        // Laying out the main screen here lets its lists bind rows before a test looks for them.
        return layOut(launch().get());
    }

    /** The same start: the main screen's controller, to send it to the back and bring it to the front. */
    public static ActivityController<NEWBusinessCardMainActivity> launch() throws Exception {
        // The launcher class is read from the package's launch intent, not named in the test, so
        // the start follows whatever activity the app declares as launcher.
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch);
        // Started activities queue up app-wide: forget those of earlier screens.
        shadowOf(splash.get()).clearNextStartedActivities();
        // setup takes the launcher through create, start, resume and visible. idleFor then
        // advances the main looper's clock, so delayed posts of up to ten seconds run without real
        // waiting.
        splash.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The launcher's hand-off intent, with whatever extras it added, is reused to build the
        // main screen.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        return Robolectric.buildActivity(NEWBusinessCardMainActivity.class, next).setup();
    }

    /**
     * Exact measure and layout of the decor view make RecyclerViews create and bind their visible
     * rows. It does not idle the looper; select and the tests do that where posted work must run.
     */
    public static <T extends Activity> T layOut(T activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** Volley answers on its own threads: wait in real time while idling the main looper. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Each round checks the condition, fails after twenty seconds, sleeps 50 ms and idles the
        // main looper, so callbacks posted from worker threads get delivered. A condition that is
        // already true returns without idling.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Keeps only usable ids: null items, items without an id and items whose id is -11 are
     * dropped, so the assertions compare only the rest.
     */
    private static List<Integer> jsonIds(List<JsonListObj> items) {
        List<Integer> ids = new ArrayList<>();
        for (JsonListObj item : items) {
            if (item != null && item.getJsonId() != null && item.getJsonId() != -11) {
                ids.add(item.getJsonId());
            }
        }
        return ids;
    }

    /**
     * Selecting by item id goes through the bottom bar's own listener. Idling lets posted work
     * such as fragment transactions run, and the relayout gives the newly shown fragment's views a
     * size.
     */
    public static void select(NEWBusinessCardMainActivity main, int tabId) {
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigation);
        tabs.setSelectedItemId(tabId);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(main);
    }

    @Test
    public void eachTabShowsItsTemplatesFromTheServer() throws Exception {
        NEWBusinessCardMainActivity main = startMain();
        ImageListFragment images = main.imagesFragment;
        // Cards arrive asynchronously from the server, so an assertion made before this wait would
        // see an empty list.
        waitFor("image cards", () -> jsonIds(images.items).size() > 0);
        // The exact order is asserted, so the screen must keep the order the server's data gives.
        assertEquals(Arrays.asList(1001, 1002, 1003), jsonIds(images.items));
        assertEquals(View.GONE, images.errorView.getVisibility());
        assertTrue(images.imageList.getAdapter().getItemCount() >= 3);

        select(main, R.id.btnVideos);
        SampleVideoListFragment videos = main.videosFragment;
        assertNotNull(videos);
        waitFor("video cards", () -> jsonIds(videos.items).size() > 0);
        assertEquals(Arrays.asList(1008, 1009), jsonIds(videos.items));
        // The previous tab's fragment is hidden, not removed, so the images fragment stays alive
        // with its items.
        assertTrue(videos.isVisible() && images.isHidden());

        select(main, R.id.btnHighlights);
        HighlightListFragment highlights = main.highlightsFragment;
        assertNotNull(highlights);
        waitFor("highlight cards", () -> jsonIds(highlights.items).size() > 0);
        assertEquals(Arrays.asList(1006, 1007), jsonIds(highlights.items));
        assertTrue(highlights.isVisible() && videos.isHidden());

        // Back to images: the same fragment shows again with its cards.
        select(main, R.id.btnImages);
        // There is no wait here, because the images fragment kept the items it loaded first.
        assertTrue(images.isVisible() && highlights.isHidden());
        assertEquals(Arrays.asList(1001, 1002, 1003), jsonIds(images.items));
    }

    @Test
    public void aTurnedMainScreenShowsOneListAndGoesBackToImages() throws Exception {
        // The controller is kept instead of using startMain, because recreate needs it.
        ActivityController<NEWBusinessCardMainActivity> controller = launch();
        select(controller.get(), R.id.btnVideos);
        // Turning the phone makes the screen anew from its saved state.
        NEWBusinessCardMainActivity main = layOut(controller.recreate().get());
        // After recreation the fragment manager restores the tab fragments. Selecting images must
        // leave only one list visible, not a restored videos list beside it.
        select(main, R.id.btnImages);
        List<Fragment> shownLists = new ArrayList<>();
        // This collects the visible list fragments of both kinds. A one-element list equal to
        // main.imagesFragment means the field points at the instance actually shown.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible() && (tab instanceof ImageListFragment || tab instanceof SampleVideoListFragment)) {
                shownLists.add(tab);
            }
        }
        assertEquals(Arrays.asList((Fragment) main.imagesFragment), shownLists);
    }

    @Test
    public void myDesignsShowsTheSavedDesignsOrTheEmptyView() throws Exception {
        NEWBusinessCardMainActivity main = startMain();
        select(main, R.id.btnMyDesign);
        DesignFragment designs = main.designFragment;
        // loadingView turning GONE marks the end of the database read. With nothing stored,
        // emptyView should show instead of the list.
        waitFor("no designs", () -> designs.loadingView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, designs.emptyView.getVisibility());
        assertEquals(View.GONE, designs.recyclerView.getVisibility());
        // Relaying out after the visibility change gives the empty text a height. The text is read
        // as emptyView's first child.
        layOut(main);
        TextView emptyText = (TextView) ((ViewGroup) designs.emptyView).getChildAt(0);
        assertEquals(main.getString(R.string.my_design_empty), emptyText.getText().toString());
        assertTrue(emptyText.isShown() && emptyText.getHeight() > 0);

        // A design saved the way the editor saves it shows in a fresh main screen's tab.
        JsonListObj design = new JsonListObj();
        design.setJsonId(1002);
        design.setVideo(false);
        design.setSampleImg("file:///nowhere/sample.png");
        // insertJson returns the new row's id as a string. A positive number shows the row was
        // stored.
        String id = new BusinessCardRepository(main).insertJson(new Gson().toJson(design));
        assertTrue(Integer.parseInt(id) > 0);
        // The design is checked in a newly started main screen, whose tab reads the database when
        // it loads.
        NEWBusinessCardMainActivity again = startMain();
        select(again, R.id.btnMyDesign);
        DesignFragment saved = again.designFragment;
        waitFor("saved design", () -> jsonIds(saved.items).size() > 0);
        assertEquals(Arrays.asList(1002), jsonIds(saved.items));
        // The last item carries the database id as its re-edit id, linking the row back to the
        // stored design.
        assertEquals(Integer.valueOf(id), saved.items.get(saved.items.size() - 1).getReEdit_Id());
        assertEquals(View.GONE, saved.emptyView.getVisibility());
        assertEquals(View.VISIBLE, saved.recyclerView.getVisibility());
    }

    /** The search entry of the image tab's category strip opens the tag search. */
    private static SearchTagFragment openSearch(NEWBusinessCardMainActivity main) throws Exception {
        ImageListFragment images = main.imagesFragment;
        waitFor("image cards", () -> jsonIds(images.items).size() > 0);
        layOut(main);
        // Only bound holders can be found, because findViewHolderForAdapterPosition returns null
        // for positions not laid out. The search entry must therefore sit within the strip's
        // visible part.
        RecyclerView strip = images.categoryList;
        SearchViewHolder search = null;
        for (int i = 0; i < strip.getAdapter().getItemCount() && search == null; i++) {
            RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(i);
            if (holder instanceof SearchViewHolder) {
                search = (SearchViewHolder) holder;
            }
        }
        assertNotNull("the category strip offers search", search);
        // Clearing first means the intent read next is the one this click started, not one left
        // over from startMain.
        shadowOf(main).clearNextStartedActivities();
        search.itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        // The search screen is a fragment hosted in BaseFragmentActivity, read back from the
        // host's fragment container.
        BaseFragmentActivity host = layOut(Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get());
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.layoutFHostFragment);
        assertTrue(shown instanceof SearchTagFragment);
        return (SearchTagFragment) shown;
    }

    private static List<JsonListObj> search(SearchTagFragment fragment, String text) throws InterruptedException {
        TextView box = fragment.requireView().findViewById(R.id.searchIP);
        box.setText(text);
        // The editor action imitates the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = fragment.requireView().findViewById(R.id.listAllImgByCat);
        // The adapter's own items list is held, so waitFor sees it fill when the answer arrives.
        List<JsonListObj> items = ((StoryAdapter) results.getAdapter()).items;
        waitFor("results for " + text, () -> jsonIds(items).size() > 0);
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.laySearchResult).getVisibility());
        return items;
    }

    @Test
    public void searchShowsTagsAndTheTemplatesOfATag() throws Exception {
        SearchTagFragment fragment = openSearch(startMain());
        RecyclerView tagList = fragment.requireView().findViewById(R.id.listTag);
        List<TagList> tags = ((TagAdapter) tagList.getAdapter()).items;
        // Tags load asynchronously from the server like the cards do.
        waitFor("tags", () -> tags.size() > 0);
        List<String> names = new ArrayList<>();
        for (TagList tag : tags) {
            if (tag != null) {
                names.add(tag.getTagName());
            }
        }
        // containsAll, not equals, so extra tags from the server do not fail the test. The names
        // are the failure message.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("birthday", "travel", "star")));
        RecyclerView resultList = fragment.requireView().findViewById(R.id.listAllImgByCat);
        // Before a search the tag list shows and the result list is hidden; after a search the two
        // swap.
        assertTrue(tagList.isShown() && !resultList.isShown());

        List<JsonListObj> found = search(fragment, "birthday");
        assertEquals(Arrays.asList(1001, 1002, 1003), jsonIds(found));
        assertTrue(resultList.isShown() && !tagList.isShown());
        // A card whose image loaded shows no failure label.
        layOut(fragment.requireActivity());
        // row only finds laid-out children, hence the layOut just before.
        View card = row(resultList, found, t -> t.getJsonId() == 1001);
        ImageView sample = card.findViewById(R.id.frontCard);
        // The sample image loads asynchronously; a drawable appears only once this card's load
        // succeeds.
        waitFor("the card's image", () -> sample.getDrawable() != null);
        assertFalse(card.findViewById(R.id.txt_preview_failed).isShown());
        assertFalse(card.findViewById(R.id.txtImgPreviewFailed).isShown());
        // As the Images tab, the sample spans its column at its own ratio, with no play mark over it.
        layOut(fragment.requireActivity());
        // The sample fills one of two columns, so its width is at most half the list and more than
        // 90 percent of that half. For a 1080 px list that means 486 < width <= 540.
        assertTrue(sample.getWidth() > 0.9f * resultList.getWidth() / 2 && sample.getWidth() <= resultList.getWidth() / 2);
        // The view's height over width must equal the drawable's intrinsic ratio within 0.01. A
        // drawable 100 wide and 150 tall needs a view 1.5 times as tall as it is wide.
        assertEquals(sample.getDrawable().getIntrinsicHeight() / (float) sample.getDrawable().getIntrinsicWidth(), sample.getHeight() / (float) sample.getWidth(), 0.01f);
        assertFalse(card.findViewById(R.id.icPlayVideo).isShown() || card.findViewById(R.id.icPlayGIF).isShown());
        assertNotNull(((TextView) fragment.requireView().findViewById(R.id.searchIP)).getText());
    }

    @Test
    public void typingInSearchOffersTheAppsWords() throws Exception {
        SearchTagFragment fragment = openSearch(startMain());
        AutoCompleteTextView box = fragment.requireView().findViewById(R.id.searchIP);
        // Two letters are typed into the focused box. The suggestion adapter may be set or filled
        // later, so the wait also checks that it is not null.
        box.requestFocus();
        box.setText("bi");
        waitFor("suggestions", () -> box.getAdapter() != null && box.getAdapter().getCount() > 0);
        // The first suggestion for "bi" must be exactly "birthday".
        assertEquals("birthday", box.getAdapter().getItem(0));
    }

    @Test
    public void searchWithoutMatchShowsTheServerMessageAndSuggestions() throws Exception {
        SearchTagFragment fragment = openSearch(startMain());
        List<JsonListObj> found = search(fragment, "zebra");
        // Code 427: a message row (-20) with the server's text, then the sub-category's templates.
        assertEquals(Integer.valueOf(-20), found.get(0).getJsonId());
        // -20 stays in the list because jsonIds drops only -11. The message row is followed by
        // five templates, two more than the birthday search returns.
        assertEquals(Arrays.asList(-20, 1001, 1002, 1003, 1004, 1005), jsonIds(found));
    }

    @Test
    public void stoppedServerShowsTheErrorViewAndRetryLoads() throws Exception {
        // A fresh install: no answers kept from earlier runs.
        RequestQueueHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().getCache().clear();
        // The shared server stops here. The finally block below starts a new one, so later tests
        // still find a server.
        server.stop();
        // Hold the port with a socket that hangs up on every call, so no server answers.
        ServerSocket silent = new ServerSocket(PORT);
        // Each connection is accepted and then closed with SO_LINGER 0, which resets it instead of
        // closing it gracefully. Every request therefore fails at once rather than timing out.
        Thread hangUp = new Thread(() -> {
            // Once silent is closed, accept throws, the catch swallows it and the loop condition
            // ends the thread.
            while (!silent.isClosed()) {
                try (Socket socket = silent.accept()) {
                    socket.setSoLinger(true, 0);
                } catch (Exception closed) {
                    // closed when the test brings the server back
                }
            }
        });
        hangUp.start();
        ImageListFragment images;
        // The finally block runs even when an assertion fails, so the port is freed and the server
        // restarted for the remaining tests.
        try {
            NEWBusinessCardMainActivity main = startMain();
            images = main.imagesFragment;
            ImageListFragment shown = images;
            waitFor("image tab error view", () -> shown.errorView.getVisibility() == View.VISIBLE);
            // With the error shown, the error's progress bar must be hidden, and no items arrived.
            assertEquals(View.GONE, images.errorProgressBar.getVisibility());
            assertTrue(images.items.isEmpty());
            // Each tab makes its own request, so each must show its own error view after being
            // selected.
            select(main, R.id.btnVideos);
            waitFor("video tab error view", () -> main.videosFragment.errorView.getVisibility() == View.VISIBLE);
            select(main, R.id.btnHighlights);
            waitFor("highlight tab error view", () -> main.highlightsFragment.errorView.getVisibility() == View.VISIBLE);
            // Returning to images before the finally block leaves the images fragment shown, so
            // the retry below taps a visible error view.
            select(main, R.id.btnImages);
        } finally {
            silent.close();
            // Waits at most five seconds for the hang-up thread to leave after its socket closes.
            hangUp.join(5000);
            // The restart reuses the waiting loop, because the port may stay briefly unavailable
            // after the silent listener closes.
            server = startOnAppPort();
        }
        // Tapping the error view asks again (logging in anew with the restarted server).
        images.errorView.performClick();
        ImageListFragment retried = images;
        // The retry must reach the restarted server and fill the same fragment's list.
        waitFor("image cards after retry", () -> jsonIds(retried.items).size() > 0);
        assertEquals(Arrays.asList(1001, 1002, 1003), jsonIds(images.items));
        assertEquals(View.GONE, images.errorView.getVisibility());
    }

    @Test
    public void theFirstStartOnAnEnglishDeviceAsksNoLanguage() throws Exception {
        NEWBusinessCardMainActivity main = startMain();
        waitFor("image cards", () -> jsonIds(main.imagesFragment.items).size() > 0);
        // On an English device, loading the cards starts no other activity, so no language screen
        // opens.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "es")
    public void choosingALanguageAddsItToTheContentRequests() throws Exception {
        NEWBusinessCardMainActivity main = startMain();
        waitFor("image cards", () -> jsonIds(main.imagesFragment.items).size() > 0);
        // The catalogue's answer asks for the language, once.
        Intent language = shadowOf(main).getNextStartedActivity();
        assertNotNull("the first start asks for the language", language);
        // A second read returns null, so the prompt was started only once.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Until a language is chosen, content requests use English alone.
        assertEquals("en", main.languageCode);

        BaseFragmentActivity host = layOut(Robolectric.buildActivity(BaseFragmentActivity.class, language).setup().get());
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.layoutFHostFragment);
        assertTrue(shown instanceof SelectLanguageFragment);
        RecyclerView list = host.findViewById(R.id.listAllLanguage);
        View spanish = null;
        // Rows are matched by their English name among the laid-out children; if several matched,
        // the last one would win.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txtEnglishName);
            if ("Spanish".contentEquals(name.getText())) {
                spanish = list.getChildAt(i);
            }
        }
        assertNotNull("Spanish is offered", spanish);
        spanish.performClick();
        host.findViewById(R.id.btnContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Continue closes the host. The choice shows up later as "es,en" in the next main screen,
        // the chosen language before English.
        assertTrue(host.isFinishing());

        // The next main screen does not ask again and asks for Spanish and English content.
        NEWBusinessCardMainActivity next = startMain();
        assertNull(shadowOf(next).getNextStartedActivity());
        waitFor("image cards", () -> jsonIds(next.imagesFragment.items).size() > 0);
        assertEquals("es,en", next.languageCode);
    }

    /** A tap on a button that opens a screen in BaseFragmentActivity: that screen as it shows. */
    private static BaseFragmentActivity openHosted(Activity from, int buttonId) {
        // Clearing first keeps a stale intent from an earlier click from being taken for this one.
        shadowOf(from).clearNextStartedActivities();
        from.findViewById(buttonId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // The button must open BaseFragmentActivity specifically; any other target fails here
        // before building.
        assertEquals(BaseFragmentActivity.class.getName(), intent.getComponent().getClassName());
        return layOut(Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get());
    }

    private static Fragment shown(BaseFragmentActivity host) {
        // A hosted screen's fragment lives in the host's single container.
        return host.getSupportFragmentManager().findFragmentById(R.id.layoutFHostFragment);
    }

    @Test
    public void settingsOpensAboutHowToUseTheGuideAndTheShareSheet() throws Exception {
        BaseFragmentActivity settings = openHosted(startMain(), R.id.btnSetting);
        assertTrue(shown(settings) instanceof SettingsFragment);

        BaseFragmentActivity about = openHosted(settings, R.id.btnAboutUs);
        assertTrue(shown(about) instanceof AboutUsFragment);
        assertEquals("About us", about.toolbarTitle.getText().toString());
        // Year.now keeps the expected text in step with the current year, which the screen must
        // show.
        assertEquals("© " + Year.now().getValue() + " All rights reserved",
                ((TextView) about.findViewById(R.id.tvAllRightsRes)).getText().toString());
        // No mail app on the device: the address says so instead of failing.
        about.findViewById(R.id.abtEmail).performClick();
        // Robolectric's package manager has no activity for the mail intent, so the screen shows a
        // toast instead of starting one.
        assertEquals("No app found to open this.", ShadowToast.getTextOfLatestToast());

        BaseFragmentActivity howToUse = openHosted(settings, R.id.btnHowToUse);
        assertTrue(shown(howToUse) instanceof HowToUseOneFragment2);
        // The how-to-use screen opens with an empty toolbar title.
        assertEquals("", howToUse.toolbarTitle.getText().toString());

        settings.findViewById(R.id.btnUserGuide).performClick();
        Intent guideIntent = shadowOf(settings).getNextStartedActivity();
        // The user guide is its own activity, not a hosted fragment, so it is built directly. Its
        // pager has two pages and the first is a HowToUseOneFragment.
        assertEquals(UserGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, guideIntent).setup().get();
        assertEquals(2, ((ViewPager) guide.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertTrue(guide.getSupportFragmentManager().getFragments().get(0) instanceof HowToUseOneFragment);

        settings.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent in a chooser; the inner intent is read back from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Make stories with Story Maker: http://play.google.com/store/apps/details?id="
                + settings.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsWithoutTheExactAlarmPermissionAskForIt() throws Exception {
        // Makes the shadow alarm manager report that exact alarms cannot be scheduled, so opening
        // settings must show the permission dialog.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        openHosted(startMain(), R.id.btnSetting);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue("the exact-alarm permission is asked for", asked != null && asked.isShowing());
        // The dialog is recognised by its yes button id, not by its text.
        assertNotNull(asked.findViewById(R.id.txtViewRE_Yes));
    }

    /** A mail app that takes the app's feedback mail. */
    private static void installMailApp(Activity activity) throws Exception {
        // Registers one activity whose filter takes ACTION_SEND with message/rfc822 in the shadow
        // package manager, so mail intents resolve. Without it the screen finds no mail app, as
        // the About us check shows.
        ShadowPackageManager apps = shadowOf(activity.getPackageManager());
        ComponentName mail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivity");
        apps.addActivityIfNotPresent(mail);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        sends.addDataType("message/rfc822");
        apps.addIntentFilterForActivity(mail, sends);
    }

    @Test
    public void feedbackInSettingsOffersTheFeedbackMail() throws Exception {
        BaseFragmentActivity settings = openHosted(startMain(), R.id.btnSetting);
        installMailApp(settings);
        BaseFragmentActivity feedback = openHosted(settings, R.id.btnFeedBack);
        // The feedback screen starts the mail intent itself and then finishes.
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertNotNull("the feedback mail is offered", mail);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("FeedBack (Story Maker)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(feedback.isFinishing());
    }

    /** About us and the feedback mail name the app's version, 1.0 (code 1). */
    @Test
    public void aboutUsAndTheFeedbackMailNameTheVersion() throws Exception {
        BaseFragmentActivity settings = openHosted(startMain(), R.id.btnSetting);
        BaseFragmentActivity about = openHosted(settings, R.id.btnAboutUs);
        // verCode shows the version code alone. The body check includes the newline and the
        // trailing space, so "1.0" is matched as a whole field.
        assertEquals("Version: 1", ((TextView) about.findViewById(R.id.verCode)).getText().toString());
        installMailApp(settings);
        String body = shadowOf(openHosted(settings, R.id.btnFeedBack)).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("\nApp Version: 1.0 "));
    }

    /** Settings' rate us: its dialog with the stars set. */
    private static Dialog rate(BaseFragmentActivity settings, float stars) {
        // Idling lets the dialog show before it is fetched. The helper returns with the stars set
        // and nothing pressed yet.
        settings.findViewById(R.id.btnRateUs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.ratingBarRateUs)).setRating(stars);
        return dialog;
    }

    @Test
    public void rateUsSendsFiveStarsToTheStoreAndLowRatingsAsFeedbackMail() throws Exception {
        BaseFragmentActivity settings = openHosted(startMain(), R.id.btnSetting);
        // Four stars only close the dialog.
        Dialog dialog = rate(settings, 4);
        dialog.findViewById(R.id.btnRateUsRate).performClick();
        assertFalse(dialog.isShowing());
        // Four stars neither open the store nor send mail.
        assertNull(shadowOf(settings).getNextStartedActivity());

        // No stars yet: the dialog stays; five stars open the app's store page.
        dialog = rate(settings, 0);
        dialog.findViewById(R.id.btnRateUsRate).performClick();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.ratingBarRateUs)).setRating(5);
        dialog.findViewById(R.id.btnRateUsRate).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the package name, so it follows the application id under
        // test.
        assertEquals("http://play.google.com/store/apps/details?id=" + settings.getPackageName(), store.getDataString());

        // Two stars ask for feedback; an empty box sends nothing, a written one goes by mail.
        installMailApp(settings);
        dialog = rate(settings, 2);
        // A low rating reveals the feedback box inside the same dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layRateUsFeedback).getVisibility());
        dialog.findViewById(R.id.btnRateUsSubmit).performClick();
        assertTrue(dialog.isShowing());
        // An empty box keeps the dialog open and starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());
        ((TextView) dialog.findViewById(R.id.editRateUsFeedback)).setText("Fonts are too small");
        dialog.findViewById(R.id.btnRateUsSubmit).performClick();
        assertFalse(dialog.isShowing());
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        // The mail is addressed by package to the one mail app installed above.
        assertEquals("com.google.android.gm", feedback.getPackage());
        assertEquals("FeedBack (Story Maker)", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body starts with the typed text and a blank line, then the app details.
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).startsWith("Fonts are too small\n\nApp Name: Story Maker"));
    }

    /** The laid-out row of a list whose item matches. */
    public static View row(RecyclerView list, List<JsonListObj> items, Predicate<JsonListObj> which) {
        // Walks only the attached children and maps each back to its adapter position, so rows
        // that are not laid out are never found. Children without a valid position are skipped,
        // and the first matching row wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            int at = list.getChildAdapterPosition(list.getChildAt(i));
            if (at != RecyclerView.NO_POSITION && items.get(at) != null && which.test(items.get(at))) {
                return list.getChildAt(i);
            }
        }
        // Reached when no laid-out row matches, which is why callers lay out first.
        throw new AssertionError("no such row");
    }

    @Test
    public void aTemplateCardAndASavedDesignOpenInEditActivity() throws Exception {
        // A design saved as the editor saves it: offline, carrying its whole JSON and its sample.
        File sample = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sample.png");
        try (FileOutputStream out = new FileOutputStream(sample)) {
            // A 9 by 16 px sample, the same shape as the 1080 by 1920 design set below.
            Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JsonListObj design = new JsonListObj();
        design.setJsonId(0);
        design.setIsOffline(1);
        design.setVideo(false);
        design.setShowLastEditDialog(false);
        design.setWidth(1080f);
        design.setHeight(1920f);
        design.setSampleImg(Uri.fromFile(sample).toString());
        // Stored before startMain, so the main screen's database read includes it.
        String id = new BusinessCardRepository(RuntimeEnvironment.getApplication()).insertJson(new Gson().toJson(design));
        NEWBusinessCardMainActivity main = startMain();
        ImageListFragment images = main.imagesFragment;
        waitFor("image cards", () -> jsonIds(images.items).size() > 0);
        layOut(main);
        // Cleared so that the next intent read is the card click's.
        shadowOf(main).clearNextStartedActivities();
        row(images.imageList, images.items, t -> t.getJsonId() == 1001).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), open.getComponent().getClassName());
        // The template's id reaches the editor as json_id.
        assertEquals(1001, open.getIntExtra("json_id", 0));
        // A locked template offers premium instead.
        row(images.imageList, images.items, t -> t.getJsonId() == 1002).performClick();
        // Idling lets the premium sheet's fragment transaction run. The sheet is then found under
        // its class name as tag, and no activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(PremiumPurchaseSheet.class.getName()));

        select(main, R.id.btnMyDesign);
        DesignFragment designs = main.designFragment;
        waitFor("saved design", () -> designs.loadingView.getVisibility() == View.GONE);
        layOut(main);
        // The saved row is found by its re-edit id, the database id from insertJson, not by its
        // json id.
        row(designs.recyclerView, designs.items, d -> Integer.valueOf(id).equals(d.getReEdit_Id()))
                .findViewById(R.id.btnMenu).performClick();
        // The row's menu opens a dialog whose Edit and Preview buttons start the next screens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("is_offline", 0));
        assertEquals(Integer.parseInt(id), edit.getIntExtra("re_edit_id", -1));
        // The design travels as JSON, and the decoded copy must carry the same database id and
        // sample uri.
        JsonListObj sent = new Gson().fromJson(edit.getStringExtra("json_obj"), JsonListObj.class);
        assertEquals(Integer.valueOf(id), sent.getReEdit_Id());
        assertEquals(Uri.fromFile(sample).toString(), sent.getSampleImg());

        // The design's preview shows its sample full screen.
        row(designs.recyclerView, designs.items, d -> Integer.valueOf(id).equals(d.getReEdit_Id()))
                .findViewById(R.id.btnMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPreview).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), preview.getComponent().getClassName());
        // The orientation extra is expected to be 1 for this design.
        assertEquals(1, preview.getIntExtra("orientation", 0));
        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, preview).setup().get();
        ImageView shown = full.findViewById(R.id.imgPreview);
        // The sample loads asynchronously from its file uri; a drawable on imgPreview ends the
        // test.
        waitFor("the sample", () -> shown.getDrawable() != null);
    }
}
