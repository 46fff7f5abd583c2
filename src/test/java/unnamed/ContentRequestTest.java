/*
 * Sends the app's content requests through the Volley queue from RequestQueueHelper to a local
 * ContentServer, and checks the parsed response classes. setUp fills ErrorReporter.baseUrl when it
 * is unset and starts a server on the port of ApiConstants.BASE_URL. It also wires SessionManager
 * and DeviceInfo2 to the test application and clears the request cache; tearDown stops the server
 * unless a test already did. Each helper serializes a body with Gson, passes one Answer as both
 * listener and error listener, queues the request and blocks in await, which runs the main looper
 * until Volley delivers. Most tests log in first so bearer() carries a token the server handed
 * out. The token tests use a token the server never gave or a negative server.tokenTtlMillis to
 * get 400 and 401 errors.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.core.pojo.BgImage;
import com.core.pojo.CatalogObj;
import com.core.pojo.CatalogWithFeatureTemplateResponse;
import com.core.pojo.Category;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.GetAllCatalogResponse;
import com.core.pojo.GetBgImageByCatResponse;
import com.core.pojo.JsonListObj;
import com.core.pojo.LanguageList;
import com.core.pojo.PageRequest;
import com.core.pojo.SearchTemplateResponse;
import com.core.pojo.SingleJsonResponse;
import com.core.pojo.SubCategoryIdsDoLoginRequest;
import com.core.pojo.TagList;
import com.core.pojo.TemplateSearchTagBySubCategoryResponse;
import com.google.gson.Gson;
import com.onestory.storymaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import stubs.server.ContentServer;

/**
 * The content requests of the screens, built the way the screens (src/pending) build them, sent by
 * the app's request layer to the stand-in content server at the app's base address, and parsed
 * into the app's data classes. Expected values come from stubs/data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // com.StoryMakerApplication is not in the build yet
public class ContentRequestTest {
    /**
     * Serializes the request bodies; the session gets a Gson of its own.
     */
    private final Gson gson = new Gson();
    private Application app;
    /**
     * Each test gets a new server. A test that stops it sets this to null so tearDown skips it.
     */
    private ContentServer server;

    @Before
    public void setUp() {
        // StoryMakerApplication.onCreate stores the native getBaseUrl() here before anything reads
        // ApiConstants; the native stand-in answers the property storymaker.server.
        if (ErrorReporter.baseUrl == null) {
            // baseUrl is static, so only the first test to run in the JVM assigns it, and later
            // tests keep that value.
            ErrorReporter.baseUrl = System.getProperty("storymaker.server", "http://127.0.0.1:8321/");
        }
        // Only the port of BASE_URL is used, so the server listens where the request URLs point.
        server = ContentServer.start(URI.create(ApiConstants.BASE_URL).getPort());
        app = RuntimeEnvironment.getApplication();
        // The session set-up of StoryMakerApplication.onCreate.
        SessionManager session = SessionManager.getInstance();
        session.context = app;
        session.gson = new Gson();
        session.preferences = app.getSharedPreferences(app.getApplicationInfo().packageName, 0);
        session.editor = session.preferences.edit();
        // Each test starts without a token; until one is set, bearer() sends "Bearer null".
        session.sessionToken = null;
        DeviceInfo2.getInstance().context = app;
        // send() and search() allow cached answers, so an answer cached by an earlier test could
        // reach a listener without the server being asked.
        RequestQueueHelper.getInstance(app).getRequestQueue().getCache().clear();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void guestLoginHandsOutSessionToken() throws Exception {
        // Login works before any token exists, because its request carries no headers.
        DoLoginResponse login = login().response;
        assertEquals(200, (int) login.getCode());
        String token = login.getResponse().getSessionToken();
        assertFalse(token.isEmpty());
        // The order of the language list is part of the check.
        assertEquals(Arrays.asList("en", "es"), map(login.getResponse().getLanguageList(), LanguageList::getLanguageCode));
        // A token the server handed out opens the content calls.
        SessionManager.getInstance().setSessionToken(token);
        // The token is stored first because bearer() reads it when catalogs() builds its headers.
        assertEquals(200, (int) catalogs().response.getCode());
    }

    @Test
    public void catalogsOfBackgroundSubCategory() throws Exception {
        logIn();
        List<CatalogObj> catalogs = catalogs().response.getResponse().getCatalogList();
        assertEquals(Arrays.asList("Nature", "Gradient"), map(catalogs, CatalogObj::getName));
        assertEquals(Arrays.asList(101, 102), map(catalogs, CatalogObj::getCatalogId));
        // isFree values: Nature 1 and Gradient 0.
        assertEquals(Arrays.asList(1, 0), map(catalogs, CatalogObj::getIsFree));
    }

    @Test
    public void featuredTemplatesOfCatalogByPage() throws Exception {
        logIn();
        // Catalog 0: the server picks the sub-category's first catalog.
        CatalogWithFeatureTemplateResponse first = featuredTemplates(1, 0).response;
        assertEquals(Arrays.asList("Birthday", "Travel"), map(first.getData().getCategoryList(), Category::getName));
        List<JsonListObj> cards = first.getData().getSampleCards();
        // The page holds three cards, and the first has the sample image URL and its height.
        assertEquals(Arrays.asList(1001, 1002, 1003), map(cards, JsonListObj::getJsonId));
        assertEquals(ApiConstants.IMAGE_BASE_URL + "sample_card.png", cards.get(0).getSampleImg());
        // Heights are floats, compared here with zero tolerance.
        assertEquals(1920f, cards.get(0).getHeight(), 0f);
        assertFalse(first.getData().getIsNextPage());

        // Catalog 112 has two cards on page 1, and page 2 is empty with no next page.
        CatalogWithFeatureTemplateResponse travel = featuredTemplates(1, 112).response;
        assertEquals(Arrays.asList(1004, 1005), map(travel.getData().getSampleCards(), JsonListObj::getJsonId));
        CatalogWithFeatureTemplateResponse beyond = featuredTemplates(2, 112).response;
        assertTrue(beyond.getData().getSampleCards().isEmpty());
        assertFalse(beyond.getData().getIsNextPage());
    }

    @Test
    public void tagListOfTemplateSearch() throws Exception {
        logIn();
        TemplateSearchTagBySubCategoryResponse tags = tagPage(1).response;
        // Eight tags, in the order the server gives them, all on page 1.
        assertEquals(Arrays.asList("birthday", "travel", "love", "party", "nature", "beach", "star", "heart"),
                map(tags.getData().getTagList(), TagList::getTagName));
        assertFalse(tags.getData().getIsNextPage());
    }

    @Test
    public void templateSearchByTag() throws Exception {
        logIn();
        SearchTemplateResponse found = search("birthday").response;
        assertEquals(200, (int) found.getCode());
        assertEquals(Arrays.asList(1001, 1002, 1003), map(found.getData().getSampleCards(), JsonListObj::getJsonId));

        // No match: code 427 reaches the success listener with a message and the suggestions,
        // which SearchTemplateResponseListener shows as a message row above them.
        Answer<SearchTemplateResponse> none = search("zebra");
        // A null error shows that the 427 answer went to onResponse, not to the error listener.
        assertNull(none.error);
        assertEquals(427, (int) none.response.getCode());
        assertTrue(none.response.getMessage().contains("zebra"));
        assertEquals(Arrays.asList(1001, 1002, 1003, 1004, 1005), map(none.response.getData().getSampleCards(), JsonListObj::getJsonId));
    }

    @Test
    public void backgroundImagesOfCatalog() throws Exception {
        logIn();
        List<BgImage> images = backgroundImages(101).response.getResponse().getImageList();
        assertEquals(Arrays.asList(1, 2, 3), map(images, BgImage::getImgId));
        assertEquals(ApiConstants.IMAGE_BASE_URL + "bg_sky.png", images.get(0).getCompressedImg());
        assertEquals(Arrays.asList(1, 1, 0), map(images, BgImage::getIsFree));
    }

    /** FragmentErrorListener4: a 400 logs in again, LoginResponseListener stores the token and reloads. */
    @Test
    public void refusedTokenIsAnsweredByNewLogin() throws Exception {
        // A token the server never handed out.
        SessionManager.getInstance().setSessionToken("token-the-server-never-gave");
        // The cast assumes the error listener receives an ApiError2 for a refused token.
        ApiError2 refused = (ApiError2) catalogs().error;
        // The status is read through ErrorCodes.getStatusCode rather than from the error itself.
        assertEquals(400, ErrorCodes.getStatusCode(refused));

        String token = logIn();
        // logIn has replaced the refused token in the session, and the reload with it succeeds.
        assertEquals(token, SessionManager.getInstance().getSessionToken());
        assertEquals(Arrays.asList("Nature", "Gradient"), map(catalogs().response.getResponse().getCatalogList(), CatalogObj::getName));
    }

    /** FragmentErrorListener4: a 401 brings a fresh token in its cause, which is stored before the reload. */
    @Test
    public void expiredTokenIsReplacedByTokenFromCause() throws Exception {
        String old = logIn();
        // With a negative lifetime, the token logged in just before is answered with 401.
        server.tokenTtlMillis = -1;
        ApiError2 expired = (ApiError2) catalogs().error;
        assertEquals(401, ErrorCodes.getStatusCode(expired));
        String fresh = expired.getErrCause();
        // The cause carries a non-empty token that differs from the expired one.
        assertFalse(fresh.isEmpty() || fresh.equals(old));

        // Restores a one-hour lifetime (60 × 60 × 1000 ms) so the fresh token is accepted.
        server.tokenTtlMillis = 60 * 60 * 1000L;
        SessionManager.getInstance().setSessionToken(fresh);
        assertEquals(200, (int) catalogs().response.getCode());
    }

    @Test
    public void failedRequestsReachErrorListener() throws Exception {
        logIn();
        // EditActivity's template request for a template the server does not hold.
        JsonListObj body = new JsonListObj();
        body.setJsonId(9999);
        Answer<SingleJsonResponse> missing = new Answer<>();
        // The body names template 9999. ApiConstants.JSON_DATA_URL answers 404 for it, with a
        // message that ErrorReporter passes on.
        RequestQueueHelper.addToRequestQueue(app, new JsonRequest<>(ApiConstants.JSON_DATA_URL,
                gson.toJson(body, JsonListObj.class), SingleJsonResponse.class, bearer(), missing, missing));
        ApiError2 notFound = (ApiError2) await(missing).error;
        assertEquals(404, notFound.getCode());
        assertEquals("Template not found.", ErrorReporter.getErrorMessage(notFound));

        // Nulled so tearDown does not stop the server a second time.
        server.stop();
        server = null;
        VolleyError down = catalogs().error;
        // With nothing listening on the port, Volley reports a NoConnectionError, which
        // ErrorReporter turns into the no-connection message.
        assertTrue(down instanceof NoConnectionError);
        assertEquals("No internet connection.", ErrorReporter.getErrorMessage(down));
    }

    // The requests, as the screens build them.

    /** ActivityTaskHelper.getSubCategoryIds(context, true) body; no Authorization header. */
    private Answer<DoLoginResponse> login() throws InterruptedException {
        SubCategoryIdsDoLoginRequest body = new SubCategoryIdsDoLoginRequest();
        // The three sub-category ids from string resources, joined with commas.
        body.setSubCategory(app.getString(R.string.image_sticker_sub_cat_id) + "," + app.getString(R.string.highlight_sub_cat_id)
                + "," + app.getString(R.string.video_sticker_sub_cat_id));
        Answer<DoLoginResponse> answer = new Answer<>();
        JsonRequest<DoLoginResponse> request = new JsonRequest<>(ApiConstants.LOGIN_URL,
                gson.toJson(body, SubCategoryIdsDoLoginRequest.class), DoLoginResponse.class, null, answer, answer);
        // Not cached, so every login reaches the server and hands out a new token.
        request.setShouldCache(false);
        // Timeout ApiConstants.TIMEOUT_MS, at most one retry, and backoff multiplier 1, so the
        // retry keeps the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, 1, 1f));
        RequestQueueHelper.addToRequestQueue(app, request);
        return await(answer);
    }

    /** LoginResponseListener: keeps the handed-out token. */
    private String logIn() throws InterruptedException {
        // Throws a NullPointerException if the login failed, since response is then null.
        String token = login().response.getResponse().getSessionToken();
        SessionManager.getInstance().setSessionToken(token);
        return token;
    }

    /** BackgroundFragment.loadCatalogs. */
    private Answer<GetAllCatalogResponse> catalogs() throws InterruptedException {
        PageRequest page = new PageRequest();
        // parseInt throws NumberFormatException if the resource is not a whole number.
        page.setSubCategoryId(Integer.parseInt(app.getString(R.string.img_bg_sub_cat_id)));
        // The catalog and background-image requests read isApiCachingEnabled; the template, tag
        // and search requests read isCacheEnabled.
        page.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
        return send(ApiConstants.catalogUrl, page, GetAllCatalogResponse.class);
    }

    /** ImageListFragment.loadPage, the home screen (20 a page, language "en" from buildLanguageCodes). */
    private Answer<CatalogWithFeatureTemplateResponse> featuredTemplates(int pageNo, int catalogId) throws InterruptedException {
        PageRequest page = new PageRequest();
        page.setPage(pageNo);
        page.setCatalogId(catalogId);
        page.setSubCategoryId(Integer.valueOf(app.getString(R.string.image_sticker_sub_cat_id)));
        page.setItemCount(20);
        page.setLanguage("en");
        page.setSub_category_ids(app.getString(R.string.image_sticker_sub_cat_id) + "," + app.getString(R.string.highlight_sub_cat_id)
                + "," + app.getString(R.string.video_sticker_sub_cat_id));
        if (catalogId == 0) {
            // Only catalog 0 sets this flag; a real catalog id is sent without it.
            page.setIsGetDataFor1stCatalog(1);
        }
        page.setIsCacheEnable(SessionManager.getInstance().isCacheEnabled() ? 1 : 0);
        return send(ApiConstants.CATALOG_TEMPLATES_URL, page, CatalogWithFeatureTemplateResponse.class);
    }

    /** SearchTagFragment.loadTagPage. */
    private Answer<TemplateSearchTagBySubCategoryResponse> tagPage(int pageNo) throws InterruptedException {
        PageRequest page = new PageRequest();
        page.setSubCategoryId(Integer.valueOf(app.getString(R.string.image_sticker_sub_cat_id)));
        page.setMainSubCategoryId(Integer.valueOf(app.getString(R.string.main_sub_cat_id)));
        page.setPage(pageNo);
        page.setIsTemplate(1);
        page.setItemCount(20);
        page.setIsCacheEnable(SessionManager.getInstance().isCacheEnabled() ? 1 : 0);
        Answer<TemplateSearchTagBySubCategoryResponse> answer = new Answer<>();
        // ApiConstants.u and ApiConstants.x are used as they stand. This request is not cached,
        // unlike the ones in send().
        JsonRequest<TemplateSearchTagBySubCategoryResponse> request = new JsonRequest<>(ApiConstants.u,
                gson.toJson(page, PageRequest.class), TemplateSearchTagBySubCategoryResponse.class, bearer(), answer, answer);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.x, 1, 1.0f));
        RequestQueueHelper.addToRequestQueue(app, request);
        return await(answer);
    }

    /** SearchTagFragment.loadSamplePage, page 1. */
    private Answer<SearchTemplateResponse> search(String tag) throws InterruptedException {
        PageRequest page = new PageRequest();
        page.setPage(1);
        page.setSubCategoryId(Integer.valueOf(app.getString(R.string.image_sticker_sub_cat_id)));
        page.setMainSubCategoryId(Integer.valueOf(app.getString(R.string.main_sub_cat_id)));
        page.setSearchCategory(tag);
        page.setItemCount(20);
        page.setPlatform(ApiConstants.E);
        page.setCountryCode(DeviceInfo2.getInstance().getCountryCode());
        page.setLanguage("en");
        page.setIsCacheEnable(SessionManager.getInstance().isCacheEnabled() ? 1 : 0);
        String json = gson.toJson(page, PageRequest.class);
        Answer<SearchTemplateResponse> answer = new Answer<>();
        // Search uses CachedJsonRequest. Its cacheTtl is 86,400,000 ms, that is 24 × 60 × 60 ×
        // 1000, one day, and forceCache is set.
        CachedJsonRequest request = new CachedJsonRequest(ApiConstants.t, json, bearer(), answer, answer);
        request.addParam("api_name", ApiConstants.t);
        request.addParam("request_json", json);
        request.setShouldCache(true);
        request.cacheTtl = 86400000L;
        request.forceCache = true;
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.x, 1, 1.0f));
        // Queued with the application context instead of app, as the search screen does.
        RequestQueueHelper.addToRequestQueue(app.getApplicationContext(), request);
        return await(answer);
    }

    /** BackgroundListFragment.fetchBackgroundList. */
    private Answer<GetBgImageByCatResponse> backgroundImages(int catalogId) throws InterruptedException {
        PageRequest page = new PageRequest();
        page.setCatalogId(catalogId);
        page.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
        return send(ApiConstants.getBgImageByCatalogUrl, page, GetBgImageByCatResponse.class);
    }

    /** The common part of the screens' list requests: bearer token, cached answer, one retry. */
    private <T> Answer<T> send(String url, PageRequest page, Class<T> type) throws InterruptedException {
        // The same JSON string is the body and the request_json parameter.
        String json = gson.toJson(page, PageRequest.class);
        Answer<T> answer = new Answer<>();
        JsonRequest<T> request = new JsonRequest<>(url, json, type, bearer(), answer, answer);
        request.addParam("api_name", url);
        request.addParam("request_json", json);
        request.setShouldCache(true);
        // Lets a cached answer for the same request be used; setUp clears the cache so each test
        // starts from the server.
        request.useCachedResponse();
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.timeoutMs, 1, 1.0f));
        RequestQueueHelper.addToRequestQueue(app, request);
        return await(answer);
    }

    /**
     * Builds a new map on every call and reads the token at that moment, so a token changed later
     * in a test is picked up by the next request.
     */
    private static Map<String, String> bearer() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SessionManager.getInstance().getSessionToken());
        return headers;
    }

    /** What reached the listener or the error listener of one request. */
    private static final class Answer<T> implements Response.Listener<T>, Response.ErrorListener {
        /**
         * Volley calls only one of the two methods for a request, so either response or error is
         * set, never both.
         */
        T response;
        VolleyError error;
        boolean done;

        @Override
        public void onResponse(T response) {
            this.response = response;
            done = true;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            this.error = error;
            done = true;
        }
    }

    /** Volley delivers on the main looper: run it until the answer is in. */
    private static <T> Answer<T> await(Answer<T> answer) throws InterruptedException {
        // Idles before sleeping, so an answer already posted is picked up without delay. It then
        // sleeps 10 ms between passes, for at most 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!answer.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!answer.done) {
                Thread.sleep(10);
            }
        }
        assertTrue("no answer within 20 s", answer.done);
        return answer;
    }

    /**
     * Keeps the order of the input list, so the assertions above also check the server's ordering.
     */
    private static <A, B> List<B> map(List<A> list, Function<A, B> f) {
        List<B> out = new ArrayList<>();
        for (A a : list) {
            out.add(f.apply(a));
        }
        return out;
    }
}
