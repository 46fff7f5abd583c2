package com.image.ui.fragment.story_highlight;

import androidx.appcompat.app.AppCompatActivity;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StoryMakerApplication;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.image.ui.fragment.story_highlight.editor.HighLightEditorActivity;
import com.image.ui.fragment.story_highlight.editor.HighLightLandScapEditorActivity;
import com.image.ui.view.MyCardView;
import com.image.ui.view.fab.FloatingActionButton;
import com.image.ui.view.fab.FloatingActionMenu;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import unnamed.ActivityUtils;
import unnamed.ApiConstants;
import unnamed.AppPrefs;
import unnamed.BusinessCardRepository;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.FrameImageStickerJson;
import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import unnamed.JsonRequest;
import com.core.pojo.SingleJsonResponse;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import unnamed.SessionManager;
import unnamed.DownloadError;
import unnamed.DownloadListener;
import unnamed.ProgressListener;
import unnamed.FileDownloader;
import unnamed.Progress;
import unnamed.AdListener2;
import unnamed.AlertDialogFragment;
import unnamed.DialogFactory;
import unnamed.GalleryConfig;
import unnamed.GalleryLib;
import unnamed.AppUtils;
import unnamed.FileUtils;
import unnamed.ApiError2;
import unnamed.RequestQueueHelper;
import unnamed.ErrorReporter;
import unnamed.FontManager;
import unnamed.FontItem;
import unnamed.ResponseWrapper;
import unnamed.FontCatalog;
import unnamed.DownloadCallback;
import unnamed.ImageLoaderImpl;
import unnamed.CacheDirectory;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Implements DownloadCallback so FontManager.loadFonts can report back through onDownloadComplete,
 * onError and onFontNotFound, and the same object handles every button click in onClick.
 */
public class HighLightEditActivity extends AppCompatActivity implements View.OnClickListener, DownloadCallback {

    private ProgressBar progressBar;
    /**
     * Covers the card while loading and while retry is offered; only the ready state hides it.
     */
    private View disableView;
    private MyCardView cardView;
    private ImageView sampleImageView, closeButton;
    private TextView previewFailedText, shareTextView;
    private LinearLayout editButton, retryButton;
    private FloatingActionMenu shareMenu;
    private FloatingActionButton whatsappButton, instagramButton, facebookButton, shareButton;
    private int orientation, jsonId, offlineMode, reEditId;
    private float sampleWidth, sampleHeight;
    /**
     * sharePreviewUrl is filled only from the intent card's sample image, and an empty value makes
     * every share button show the unavailable dialog instead of sharing.
     */
    private String jsonString, sampleImageUrl, sharePreviewUrl = "";
    private JsonListObj cardJson;
    private RelativeLayout previewNotGeneratedLayout, previewFailedLayout;
    private ImageView previewFailedIcon;
    /**
     * totalCacheImages is the size of the current round. The font-named pair counts image
     * downloads and the cache pair counts preloads. Each pair has a loaded count for successes and
     * a processed count for every report.
     */
    private int totalCacheImages = 0, cacheLoadedCount = 0, fontLoadedCount = 0, fontProcessedCount = 0, cacheProcessedCount = 0;
    /**
     * isFreshCard becomes true only on the server path and is forwarded to the editor as
     * is_fresh_card; isSaveTextUpdate is read from the intent and forwarded unchanged.
     */
    private boolean isFreshCard = false, isSaveTextUpdate = false;

    private ActivityUtils activityHelper;
    private Gson gson;
    private AppPrefs cardStore;
    private BusinessCardRepository database;
    private ImageLoaderImpl imageLoader;
    private CacheDirectory fileManager;
    /**
     * Set in onCreate to the cache root plus StoryMakerApplication.templatesFolder; each
     * downloaded image is saved here under its server name.
     */
    String imageCacheFolder = "";
    /**
     * Names for the current download or preload round; cleared at the start of each round, and its
     * size becomes totalCacheImages.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /** The edit button, for SwitchRunnable kind 19; resourceReady: the sample image arrived (ResourceTarget kinds 0 and 4). */
    public View actionView;
    public boolean resourceReady;

    /**
     * Returns true while resourceReady is false, which is its default on a new instance.
     */
    public static boolean isAwaitingResource(HighLightEditActivity activity) {
        return !activity.resourceReady;
    }

    public static void setResourceReady(HighLightEditActivity activity, boolean ready) {
        activity.resourceReady = ready;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoaderImpl(this);
        activityHelper = new ActivityUtils();
        fileManager = new CacheDirectory(HighLightEditActivity.this);
        cardStore = new AppPrefs(this);
        database = new BusinessCardRepository(this);
        gson = new Gson();
        // Built before any download can start, because downloadImage and updateJsonImagePaths both
        // join names onto this folder.
        imageCacheFolder = fileManager.getRootPath() + "/" + StoryMakerApplication.templatesFolder;
        setContentView(R.layout.activity_highlight_edit_card);

        cardView = (MyCardView) findViewById(R.id.layoutFHostFront);
        sampleImageView = (ImageView) findViewById(R.id.sampleImageView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        disableView = findViewById(R.id.layDisableView);
        retryButton = (LinearLayout) findViewById(R.id.btnReTry);
        closeButton = (ImageView) findViewById(R.id.btnClose);
        editButton = (LinearLayout) findViewById(R.id.btnEdit);
        // The edit button is also exposed through two public fields, and all three names refer to
        // the same view.
        actionView = editButton;
        rootLayout = editButton;

        previewFailedLayout = (RelativeLayout) findViewById(R.id.imgPreviewFailed);
        previewNotGeneratedLayout = (RelativeLayout) findViewById(R.id.layPreviewNotGenerate);
        previewFailedIcon = (ImageView) findViewById(R.id.ic_preview_failed);
        previewFailedText = (TextView) findViewById(R.id.txt_preview_failed);
        shareTextView = findViewById(R.id.btnTextShare);
        shareMenu = findViewById(R.id.btnFabShare);
        facebookButton = findViewById(R.id.btnFB);
        whatsappButton = findViewById(R.id.btnWP);
        instagramButton = findViewById(R.id.btnInsta);
        shareButton = findViewById(R.id.btnShare);

        Intent intent = getIntent();
        if (intent != null) {
            jsonString = intent.getStringExtra("json_obj");
            orientation = intent.getIntExtra("orientation", ApiConstants.ORIENTATION_PORTRAIT);
            jsonId = intent.getIntExtra("json_id", 0);
            offlineMode = intent.getIntExtra("is_offline", 0);
            sampleImageUrl = intent.getStringExtra("sample_img");
            sampleWidth = (float) intent.getFloatExtra("sample_width", 0);
            sampleHeight = (float) intent.getFloatExtra("sample_height", 0);
            // Only -1 means a card that is not re-edited; any other id, 0 included, turns on the
            // share menu and skips the gallery picker in handleCardJson.
            reEditId = intent.getIntExtra("re_edit_id", -1);
            isSaveTextUpdate = intent.getBooleanExtra("is_save_text_update", false);
            Log.e("HighLightEditActivity", "is_offline : " + offlineMode);
            Log.e("HighLightEditActivity", "json_id : " + jsonId);
            Log.e("HighLightEditActivity", "jsonListObj : " + jsonString);
            Log.e("HighLightEditActivity", "sampleImgUrl : " + sampleImageUrl);
            Log.e("HighLightEditActivity", "sampleImgHeight : " + sampleHeight);
            Log.e("HighLightEditActivity", "sampleImgWidth : " + sampleWidth);

            // The preview always uses a fixed 1080x1920 canvas
            sampleWidth = 1080;
            sampleHeight = 1920;

            // The ratio passed here is 1080 / 1920 = 0.5625, together with both dimensions.
            cardView.setRatio(sampleWidth / sampleHeight, sampleWidth, sampleHeight);

            // Re-edited designs get the share menu and a stretched preview; all other cards hide
            // sharing and inset the preview by 20 px on each side.
            if (isFromMyDesign()) {
                shareMenu.setVisibility(View.VISIBLE);
                shareTextView.setVisibility(View.VISIBLE);
                shareMenu.initMenu();
                sampleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                shareMenu.setVisibility(View.GONE);
                shareTextView.setVisibility(View.GONE);
                sampleImageView.setPadding(20, 20, 20, 20);
            }

            // Both branches parse the same extra. A missing json_obj makes Gson return null, which
            // leaves cardJson null, and loadCardData then only logs.
            if (isOfflineCard()) {
                JsonListObj obCardData = gson.fromJson(jsonString, JsonListObj.class);
                if (obCardData != null) {
                    cardJson = obCardData;
                    Log.i("HighLightEditActivity", "Offline Json : " + obCardData.toString());
                }
            } else if (reEditId != -1) {
                JsonListObj obCardData = gson.fromJson(jsonString, JsonListObj.class);
                if (obCardData != null) {
                    cardJson = obCardData;
                    Log.i("HighLightEditActivity", "Offline Json : " + obCardData.toString());
                }
            }

            // Uses the intent's sample URL, independent of whether a card was parsed.
            loadSampleImage(sampleImageUrl);
        }


        // For a server card this only starts an asynchronous request, so cardJson is still null
        // for the checks below and sharePreviewUrl ends up empty.
        loadCardData();

        if (cardJson != null) {
            // Only an explicit false shows the preview-failed layout; null or true hides it.
            if (cardJson.getPreviewOriginal() != null && !cardJson.getPreviewOriginal()) {
                previewFailedLayout.setVisibility(View.VISIBLE);
            } else {
                previewFailedLayout.setVisibility(View.GONE);
            }
        }


        if (cardJson != null && cardJson.getSampleImg() != null && cardJson.getSampleImg().length() > 0) {
            sharePreviewUrl = cardJson.getSampleImg();
        } else {
            sharePreviewUrl = "";
        }

        editButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareTextView.setOnClickListener(this);
    }

    /**
     * Chooses where the card comes from. Offline and re-edit cards already parsed from the intent
     * go straight to the font check, and anything else is fetched by jsonId. The retry button
     * calls this again, so a failed server card is fetched from the start.
     */
    private void loadCardData() {
        if (isOfflineCard()) {
            if (cardJson != null) {
                showLoading();
                checkFontsAndDownload();
            } else {
                Log.e("HighLightEditActivity", "mJsonListObj getting null.");
            }
        } else if (isFromMyDesign()) {
            if (cardJson != null) {
                showLoading();
                checkFontsAndDownload();
            } else {
                Log.e("HighLightEditActivity", "mJsonListObj getting null.");
            }
        } else {
            // Set before the request so that openEditor later passes is_fresh_card true for a
            // fetched card.
            isFreshCard = true;
            showLoading();
            fetchJson(jsonId);
        }
    }

    private boolean isOfflineCard() {
        return offlineMode == 1;
    }

    private boolean isFromMyDesign() {
        return reEditId != -1;
    }

    /**
     * Loading shows the spinner and the cover and disables edit; content hides both and enables
     * edit; retry keeps the cover, shows the retry button and disables edit. Each state change is
     * skipped once the activity is no longer alive or onDestroy has nulled the views, because
     * network and loader callbacks can arrive late.
     */
    private void showLoading() {
        Log.i("HighLightEditActivity", "startLiveConnection: ");
        if (isActivityAlive()) {
            if (progressBar != null && disableView != null && retryButton != null && editButton != null) {
                progressBar.setVisibility(View.VISIBLE);
                disableView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                editButton.setEnabled(false);
            }
        }
    }

    private void showContent() {
        Log.i("HighLightEditActivity", "readyForEditing: ");
        if (isActivityAlive()) {
            if (progressBar != null && disableView != null && retryButton != null && editButton != null) {
                progressBar.setVisibility(View.GONE);
                disableView.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                editButton.setEnabled(true);
            }
        }
    }

    private void showRetry() {
        Log.i("HighLightEditActivity", "showRetry: ");
        if (isActivityAlive()) {
            if (progressBar != null && disableView != null && retryButton != null && editButton != null) {
                progressBar.setVisibility(View.GONE);
                disableView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                editButton.setEnabled(false);
            }
        }
    }

    // The names HighLightErrorListener and HighLightPrefixListener use for the steps above: the
    // request id is the json id, a 400 logs in as guest and fetches again, a 401 fetches again.
    public static int requestState;
    public LinearLayout rootLayout;
    public JsonListObj highlightData;

    public void handleBadRequest(int jsonId) {
        guestLoginThenFetch(jsonId);
    }

    public void retryRequest(int jsonId) {
        fetchJson(jsonId);
    }

    /**
     * Moves to the retry state, keeping the cover over the card with the retry button visible.
     */
    public void hideProgress() {
        showRetry();
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * highlightData must be assigned before this call. It replaces cardJson and restarts the font
     * check, so a card that is neither offline nor re-edited goes through the image downloads
     * again.
     */
    public void applyHighlightData() {
        cardJson = highlightData;
        checkFontsAndDownload();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        // In every share case, an empty sharePreviewUrl shows the same unavailable dialog instead
        // of sharing.
        switch (view.getId()) {
            case R.id.btnClose: {
                finish();
            }
            break;
            case R.id.btnEdit: {
                Log.i("HighLightEditActivity", "onClick: btnEdit");
                Log.i("HighLightEditActivity", "onClick: isOfflineCard " + isOfflineCard());
                Log.i("HighLightEditActivity", "onClick: isFromMyDesign " + isFromMyDesign());
                // handleCardJson may start the permission flow or open an editor that finishes
                // this screen; disabling edit for 500 ms stops a double tap from launching twice.
                handleCardJson(cardJson);
                editButton.setEnabled(false);
                // The delayed re-enable checks the activity again, since it may have finished in
                // the meantime and editButton is null after onDestroy.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityAlive()) {
                            if (editButton != null)
                                editButton.setEnabled(true);
                        }
                    }
                }, 500);
            }
            break;
            case R.id.btnReTry: {
                // Restarts from the card source, not from the step that failed.
                showLoading();
                loadCardData();
            }
            break;
            case R.id.btnInsta: {
                if (!sharePreviewUrl.isEmpty()) {
                    // The stored path is converted to a file URI string and handed to one app,
                    // chosen by its package name.
                    AppUtils.shareImage(this, FileUtils.toFileUriString(sharePreviewUrl), "com.instagram.android");
                } else {
                    showDialog("Share unavailable!", "Design preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                }
            }
            break;
            case R.id.btnFB: {
                if (!sharePreviewUrl.isEmpty()) {
                    AppUtils.shareImage(this, FileUtils.toFileUriString(sharePreviewUrl), "com.facebook.katana");
                } else {
                    showDialog("Share unavailable!", "Design preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                }
            }
            break;
            case R.id.btnWP: {
                if (!sharePreviewUrl.isEmpty()) {
                    AppUtils.shareImage(this, FileUtils.toFileUriString(sharePreviewUrl), "com.whatsapp");
                } else {
                    showDialog("Share unavailable!", "Design preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                }
            }
            break;
            case R.id.btnTextShare: {
                // Flips the menu; if it reports closed after the flip, this tap shares through the
                // empty package name rather than a specific app.
                if (shareMenu != null) {
                    shareMenu.toggle(!shareMenu.isOpened());
                    if (!shareMenu.isOpened()) {
                        if (!sharePreviewUrl.isEmpty()) {
                            AppUtils.shareImage(this, FileUtils.toFileUriString(sharePreviewUrl), "");
                        } else {
                            showDialog("Share unavailable!", "Design preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                        }
                    }
                }
            }
            break;
            case R.id.btnShare: {
                if (!sharePreviewUrl.isEmpty()) {
                    AppUtils.shareImage(this, FileUtils.toFileUriString(sharePreviewUrl), "");
                } else {
                    showDialog("Share unavailable!", "Design preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                }
            }
            break;
        }
    }

    /**
     * Shows an Ok-only dialog whose listener does nothing, and only while the activity is alive;
     * any error while building or showing it is printed, not thrown.
     */
    private void showDialog(String title, String message) {
        try {
            AlertDialogFragment customDialog = DialogFactory.createDialog(title, message, "Ok");
            customDialog.dialogListener = new AdListener2() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };
            if (AppUtils.isActivityAlive(this)) {
                AlertDialogFragment.show(customDialog, this);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    /**
     * A null or empty URL shows the not-generated placeholder at once. A real URL hides the
     * placeholder and shows it again only if loading fails.
     */
    private void loadSampleImage(final String sampleUrl) {
        if (sampleUrl != null && !sampleUrl.equals("")) {
            previewNotGeneratedLayout.setVisibility(View.GONE);
            previewFailedIcon.setVisibility(View.GONE);
            previewFailedText.setVisibility(View.GONE);

            imageLoader.loadImage(sampleImageView, sampleUrl, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (isActivityAlive()) {
                        previewNotGeneratedLayout.setVisibility(View.VISIBLE);
                        previewFailedIcon.setVisibility(View.VISIBLE);
                        previewFailedText.setVisibility(View.VISIBLE);

                    }
                    // Returning false leaves Glide's normal failure handling on the target in
                    // place after the placeholder is shown.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the loaded drawable on the view itself.
                    return false;
                }
            });
        } else {
            previewNotGeneratedLayout.setVisibility(View.VISIBLE);
            previewFailedIcon.setVisibility(View.VISIBLE);
            previewFailedText.setVisibility(View.VISIBLE);
            Log.e("HighLightEditActivity", "Sample Url Getting null or empty");
        }
    }

    /**
     * A card with at least one non-null image sticker goes through the storage permission and the
     * gallery picker first, but only when it is not being re-edited. Everything else, including an
     * empty or absent sticker list, opens the editor directly. Nothing happens when the card is
     * null.
     */
    private void handleCardJson(JsonListObj obCardData) {
        if (obCardData != null) {
            // A null sticker list skips permission and gallery entirely.
            if (obCardData.getImageStickerJson() == null) {
                openEditor(obCardData);
            } else {
                Log.i("HighLightEditActivity", "Image sticker: " + obCardData.getImageStickerJson());


                // Counts only non-null entries: [null, sticker] gives 1, while a list of only
                // nulls gives 0 and goes to the editor.
                int validCount = 0;
                for (ImageStickerJson imgSticker : obCardData.getImageStickerJson()) {
                    if (imgSticker != null) {
                        validCount++;
                    }
                }

                // cardJson is assigned before the permission request because the permission
                // callback reads the field, not this parameter.
                if (validCount > 0 && obCardData.getImageStickerJson() != null && obCardData.getImageStickerJson().size() > 0 && reEditId == -1) {
                    Log.e("HighLightEditActivity", "------------- initObGalleryLib() -------------- ");
                    cardJson = obCardData;
                    requestStoragePermissions();
                } else {
                    Log.e("HighLightEditActivity", "------------- customiseCard() -------------- ");
                    openEditor(obCardData);
                }
            }
        }
    }

    /**
     * First pass for a fresh card. It collects the background, image sticker, sticker, frame
     * sticker, frame and sample image names in that order and fetches each one into
     * imageCacheFolder. Null or empty names are skipped. Every counter is zeroed first, so a retry
     * starts a new round.
     */
    private void downloadCardImages(JsonListObj data) {
        imageUrls.clear();
        totalCacheImages = 0;
        fontProcessedCount = 0;
        cacheProcessedCount = 0;
        cacheLoadedCount = 0;
        fontLoadedCount = 0;

        if (data != null) {
            // Names are gathered in the same order and with the same null and empty filters that
            // updateJsonImagePaths uses, so each rewritten field points at a file this round
            // saved.
            if (data.getBackgroundJson() != null && data.getBackgroundJson().getBackgroundImage() != null && !data.getBackgroundJson().getBackgroundImage().equals("")) {
                imageUrls.add(data.getBackgroundJson().getBackgroundImage());
            }
            if (data.getImageStickerJson() != null) {
                for (ImageStickerJson imageStickerJson : data.getImageStickerJson()) {
                    if (imageStickerJson.getImageStickerImage() != null && !imageStickerJson.getImageStickerImage().equals("")) {
                        imageUrls.add(imageStickerJson.getImageStickerImage());
                    }
                }
            }

            if (data.getStickerJson() != null) {
                for (StickerJson stickerJson : data.getStickerJson()) {
                    if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("")) {
                        imageUrls.add(stickerJson.getStickerImage());
                    }
                }
            }

            if (data.getFrameImageStickerJson() != null) {
                for (FrameImageStickerJson frameStickerJson : data.getFrameImageStickerJson()) {
                    if (frameStickerJson.getStickerImage() != null && !frameStickerJson.getStickerImage().equals("")) {
                        imageUrls.add(frameStickerJson.getStickerImage());
                    }
                }
            }

            if (data.getFrameJson() != null && data.getFrameJson().getFrameImage() != null && !data.getFrameJson().getFrameImage().equals("")) {
                imageUrls.add(data.getFrameJson().getFrameImage());
            }

            if (data.getSampleImg() != null && data.getSampleImg() != null && !data.getSampleImg().equals("")) {
                imageUrls.add(data.getSampleImg());
            }
        }

        // Duplicate names are not removed, so each occurrence is fetched and counted separately
        // toward totalCacheImages.
        totalCacheImages = imageUrls.size();
        Log.i("HighLightEditActivity", "Total Cache Image : " + totalCacheImages);

        for (String fileName : imageUrls) {
            downloadImage(fileName);
        }
    }

    /**
     * Second pass, run by updateJsonImagePaths on the card whose fields now hold local file URIs.
     * It gathers the same fields again and preloads each one through the image loader, and
     * updateCacheCounter tallies the results. The counters are zeroed again so that the preload
     * tally starts from 0.
     */
    private void preloadCardImages(JsonListObj data) {
        imageUrls.clear();
        totalCacheImages = 0;
        fontProcessedCount = 0;
        cacheProcessedCount = 0;
        cacheLoadedCount = 0;
        fontLoadedCount = 0;

        if (data != null) {
            if (data.getBackgroundJson() != null && data.getBackgroundJson().getBackgroundImage() != null && !data.getBackgroundJson().getBackgroundImage().equals("")) {
                imageUrls.add(data.getBackgroundJson().getBackgroundImage());
            }
            if (data.getImageStickerJson() != null) {
                for (ImageStickerJson imageStickerJson : data.getImageStickerJson()) {
                    if (imageStickerJson.getImageStickerImage() != null && !imageStickerJson.getImageStickerImage().equals("")) {
                        imageUrls.add(imageStickerJson.getImageStickerImage());
                    }
                }
            }

            if (data.getStickerJson() != null) {
                for (StickerJson stickerJson : data.getStickerJson()) {
                    if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("")) {
                        imageUrls.add(stickerJson.getStickerImage());
                    }
                }
            }

            if (data.getFrameImageStickerJson() != null) {
                for (FrameImageStickerJson frameStickerJson : data.getFrameImageStickerJson()) {
                    if (frameStickerJson.getStickerImage() != null && !frameStickerJson.getStickerImage().equals("")) {
                        imageUrls.add(frameStickerJson.getStickerImage());
                    }
                }
            }

            if (data.getFrameJson() != null && data.getFrameJson().getFrameImage() != null && !data.getFrameJson().getFrameImage().equals("")) {
                imageUrls.add(data.getFrameJson().getFrameImage());
            }

            if (data.getSampleImg() != null && data.getSampleImg() != null && !data.getSampleImg().equals("")) {
                imageUrls.add(data.getSampleImg());
            }
        }

        totalCacheImages = imageUrls.size();
        Log.i("HighLightEditActivity", "Total Cache Image : " + totalCacheImages);

        for (String fileName : imageUrls) {
            // Each call returns before loading finishes; results arrive later on the listener and
            // target inside preloadImage.
            preloadImage(fileName);
        }
    }

    /**
     * Asks for read and write storage together and reacts only while the activity is alive.
     */
    private void requestStoragePermissions() {
        if (AppUtils.isActivityAlive(this)) {
            Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    Log.i("HighLightEditActivity", "onPermissionsChecked: ");
                    // The gallery opens only when both permissions are granted. A partial grant
                    // without a permanent denial does nothing further, so the user taps edit
                    // again.
                    if (report.areAllPermissionsGranted()) {
                        initGalleryLib(GalleryLib.ACTION_INIT, cardJson);
                    }
                    // This check is independent of the one above; a permanent denial offers the
                    // app settings screen.
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        showPermissionDeniedDialog();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // No rationale is shown; the request simply continues.
                    token.continuePermissionRequest();
                }
            }).withErrorListener(new PermissionRequestErrorListener() {
                // Errors reported by the permission library are ignored.
                @Override
                public void onError(DexterError error) {

                }
            }).onSameThread().check();
        }
    }

    /**
     * Builds a two-button dialog: GOTO SETTINGS closes it and opens the app settings, Cancel only
     * closes it.
     */
    private void showPermissionDeniedDialog() {
        if (AppUtils.isActivityAlive(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    openAppSettings();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    /**
     * Request code 123 makes onActivityResult run the permission check again when the user returns
     * from settings, whatever was changed there.
     */
    private void openAppSettings() {
        try {
            if (AppUtils.isActivityAlive(HighLightEditActivity.this)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 123);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Orientation comes from the card size, not from the intent. Width minus height at or below
     * zero gives 1, so 1080x1920 and square cards give 1, while 1920x1080 gives 0. Only a value
     * equal to ApiConstants.ORIENTATION_PORTRAIT opens the portrait editor. Both editors receive the
     * same arguments, nested under the "bundle" extra. This screen then finishes, so back does not
     * return to it.
     */
    public void openEditor(JsonListObj obCardData) {
        if (obCardData != null) {
            int orientation;
            if ((obCardData.getWidth() - obCardData.getHeight()) <= 0) {
                orientation = 1;
            } else {
                orientation = 0;
            }

            Log.e("HighLightEditActivity", "Orientation : " + orientation + " ReEditId : " + reEditId);
            if (orientation == ApiConstants.ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(this, HighLightEditorActivity.class);
                Bundle args = new Bundle();
                args.putInt("orientation", orientation);
                args.putInt("re_edit_id", reEditId);
                args.putBoolean("is_fresh_card", isFreshCard);
                args.putSerializable("json_obj", obCardData);
                args.putBoolean("is_save_text_update", isSaveTextUpdate);
                intent.putExtra("bundle", args);
                this.startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, HighLightLandScapEditorActivity.class);
                Bundle args = new Bundle();
                args.putInt("orientation", orientation);
                args.putInt("re_edit_id", reEditId);
                args.putBoolean("is_fresh_card", isFreshCard);
                args.putSerializable("json_obj", obCardData);
                args.putBoolean("is_save_text_update", isSaveTextUpdate);
                intent.putExtra("bundle", args);
                this.startActivity(intent);
                finish();
            }
        }
    }


    /**
     * Posts a body built from a JsonListObj holding this id, authorised with the stored session
     * token as a Bearer header. On success the received card becomes cardJson and the font check
     * starts. Without a token it logs in as guest first, which calls back here once a token
     * arrives.
     */
    public void fetchJson(final int jsonId) {
        final String token = SessionManager.getInstance().getToken();
        if (token != null && token.length() != 0) {
            final JsonListObj obJsonRequest = new JsonListObj();
            obJsonRequest.setJsonId(jsonId);
            final String request_json = gson.toJson(obJsonRequest, JsonListObj.class);
            Log.i("HighLightEditActivity", "TOKEN: available");

            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            String API_TO_CALL = ApiConstants.JSON_DATA_URL;
            Log.i("HighLightEditActivity", "API_TO_CALL: " + API_TO_CALL + "\tRequest: \n" + request_json);

            JsonRequest<SingleJsonResponse> request = new JsonRequest<>(
                    Request.Method.POST,
                    API_TO_CALL,
                    request_json, SingleJsonResponse.class,
                    headers,
                    new Response.Listener<SingleJsonResponse>() {
                        @Override
                        public void onResponse(SingleJsonResponse response) {
                            handleCardResponse(response);
                        }

                        private void handleCardResponse(SingleJsonResponse response) {
                            if (AppUtils.isActivityAlive(HighLightEditActivity.this)) {
                                // A response without data is treated as a failure and offers
                                // retry.
                                if (response.getData() != null) {
                                    Log.i("HighLightEditActivity", "CategoryResponse:" + response.getData());
                                    // Marks the received card as online (0) before it becomes
                                    // cardJson.
                                    response.getData().setIsOffline(0);
                                    cardJson = response.getData();
                                    checkFontsAndDownload();
                                } else {
                                    Log.e("HighLightEditActivity", "Json data not found.");
                                    showRetry();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (AppUtils.isActivityAlive(HighLightEditActivity.this)) {
                                // Only ApiError2 carries a status code. Other Volley errors show a
                                // snackbar with a readable message, anchored on the edit button
                                // while it still exists.
                                if (error instanceof ApiError2) {
                                    ApiError2 apiException = (ApiError2) error;
                                    Log.e("HighLightEditActivity", "Status Code: " + apiException.getCode());
                                    // 400 starts a guest login and 401 refetches with the new
                                    // token; other codes do nothing more here.
                                    switch (apiException.getCode()) {
                                        case 400:
                                            guestLoginThenFetch(jsonId);
                                            break;
                                        case 401:
                                            // A new session token is delivered as the error cause
                                            String token = apiException.getErrCause();
                                            if (token != null && !token.isEmpty()) {
                                                SessionManager.getInstance().setToken(token);
                                                fetchJson(jsonId);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    final String message = ErrorReporter.getErrorMessage(error);
                                    Log.e("HighLightEditActivity", "getAllWallpaper Response:" + message);
                                    if (editButton != null) {
                                        Snackbar.make(editButton, message, Snackbar.LENGTH_LONG).show();
                                    }
                                }

                                // Runs after every error, 400 and 401 included, so the retry state
                                // shows while any request they started is still running, until a
                                // later step changes the overlay.
                                showRetry();
                            }
                        }
                    }
            );

            // Caching is off and any cached entry for this key is dropped, so each call reaches
            // the server.
            request.setShouldCache(false);
            RequestQueueHelper.getInstance(this).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            // Uses ApiConstants.TIMEOUT as the per-try timeout together with Volley's default
            // retry count and backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHelper.addToRequestQueue(this, request);
        } else {
            // A null or empty token skips the card request and goes to the guest login, which
            // repeats fetchJson once it stores a token.
            guestLoginThenFetch(jsonId);
        }
    }

    /**
     * Posts an empty JSON body with no headers. On a non-empty session token it stores the token
     * and repeats fetchJson. On failure it logs and shows the retry state.
     */
    private void guestLoginThenFetch(final int jsonId) {
        try {
            String API_TO_CALL = ApiConstants.LOGIN_URL;
            Log.i("HighLightEditActivity", "API_TO_CALL: " + API_TO_CALL + "\nRequest:{}");
            JsonRequest<DoLoginResponse> request = new JsonRequest<>(
                    Request.Method.POST,
                    API_TO_CALL,
                    "{}",
                    DoLoginResponse.class,
                    null,
                    new Response.Listener<DoLoginResponse>() {
                        @Override
                        public void onResponse(DoLoginResponse response) {
                            handleLoginResponse(response);
                        }

                        private void handleLoginResponse(DoLoginResponse loginResponse) {
                            if (AppUtils.isActivityAlive(HighLightEditActivity.this)) {
                                String token = loginResponse.getResponse().getSessionToken();
                                Log.i("HighLightEditActivity", "doGuestLoginRequest Response Token received : " + (token != null));
                                if (token != null && token.length() > 0) {
                                    SessionManager.getInstance().setToken(loginResponse.getResponse().getSessionToken());
                                    fetchJson(jsonId);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("HighLightEditActivity", "doGuestLoginRequest Response:" + error.getMessage());
                            if (HighLightEditActivity.this != null) {
                                ErrorReporter.getErrorMessage(error);
                            }
                            showRetry();
                        }
                    }
            );
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Queued with the application context, unlike fetchJson, which passes the activity.
            RequestQueueHelper.addToRequestQueue(getApplicationContext(), request);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /** Read by PermissionResultListener2 (kinds 1 and 2) before it works on this screen. */
    public static int INIT_MARKER;
    /** The gallery action that waits for the storage permission (PermissionResultListener2 kind 2). */
    public int pendingRequest = GalleryLib.ACTION_INIT;

    public JsonListObj getCardJson() {
        return cardJson;
    }

    public int getReEditId() {
        return reEditId;
    }

    /** Runs the gallery action that waited for the storage permission. */
    public void continueAfterPermission(int action) {
        initGalleryLib(action, cardJson);
    }

    /**
     * Configures the gallery library, then opens it for the card with the number of image slots to
     * fill. The edited card comes back through onActivityResult.
     */
    private void initGalleryLib(int action, JsonListObj obCardData) {
        try {
            final GalleryConfig config = new GalleryConfig.Builder()
                    .setContext(HighLightEditActivity.this)
                    .setImageLoader(new ImageLoaderImpl(HighLightEditActivity.this))
                    .setBackIcon(R.drawable.ic_editor_back_white)
                    .setToolbarColor(ContextCompat.getColor(HighLightEditActivity.this, R.color.white))
                    .build();
            GalleryLib.init(config);

            // Counts the non-null stickers of cardJson, not of obCardData; both shown callers pass
            // cardJson, so the two agree.
            int validCount = 0;
            for (ImageStickerJson imgSticker : cardJson.getImageStickerJson()) {
                if (imgSticker != null) {
                    validCount++;
                }
            }

            // The result returns under request code 223, which onActivityResult matches.
            GalleryLib.with(HighLightEditActivity.this)
                    .setOrientation(-1)
                    .setImageCount(validCount)
                    .setType(GalleryLib.TYPE_CARD)
                    .setLimit(1)
                    .setCardData(obCardData)
                    .setReEditId(reEditId)
                    .startForResult(223);
        } catch (Throwable ex) {
            // Any failure while building or starting the gallery is printed, and the screen stays
            // as it was.
            ex.printStackTrace();
        }
    }

    /**
     * Code 123 is the return from app settings and code 223 is the return from the gallery; any
     * other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 123: {
                requestStoragePermissions();
            }
            break;
            case 223: {
                // Only an OK result carrying the edited card under bg_image_res opens the editor;
                // a cancelled pick leaves this screen open.
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("bg_image_res")) {
                    Log.e("HighLightEditActivity", "------------- customiseCard() -------------- ");
                    openEditor((JsonListObj) data.getSerializableExtra("bg_image_res"));
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * Preloads one image with immediate priority. Success reaches updateCacheCounter(true) through
     * the target, and failure reaches updateCacheCounter(false) through the listener.
     */
    private void preloadImage(final String fileName) {
        Log.e("HighLightEditActivity", "CacheImage() ");
        // Recreated if releaseResources already dropped it.
        if (imageLoader == null) {
            imageLoader = new ImageLoaderImpl(this);
        }
        imageLoader.preload(fileName, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.i("HighLightEditActivity", "onLoadFailed: ");
                if (isActivityAlive()) {
                    // A failure is counted as processed but not loaded.
                    updateCacheCounter(false);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets the SimpleTarget below receive the drawable, which is where
                // success is counted.
                return false;
            }
        }, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Log.i("HighLightEditActivity", "onResourceReady: 1");
                Log.i("HighLightEditActivity", "Cache Image Successfully.");
                if (isActivityAlive()) {
                    updateCacheCounter(true);
                }
            }
        }, false, Priority.IMMEDIATE);
    }

    /**
     * Saves one image into imageCacheFolder under its raw name and reports the outcome to
     * updateDownloadCounter. Nothing happens once fileManager has been released.
     */
    private void downloadImage(String fileName) {
        if (fileManager != null) {
            // A name that starts with http is used as the URL; anything else is appended to
            // IMAGE_BUCKET. Spaces become %20, so "bg 1.jpg" is fetched as IMAGE_BUCKET +
            // "bg%201.jpg" but saved as "bg 1.jpg".
            String RESOURCE_URL = fileName.startsWith("http") ? fileName : ApiConstants.IMAGE_BUCKET + fileName;
            String IMAGE_URL = RESOURCE_URL.replace(" ", "%20");

            // The folder is created if needed before every check, and the existence test uses the
            // raw name, spaces included.
            boolean isImageCacheDirCreated = CacheDirectory.createDirectory(imageCacheFolder);
            boolean isImageExist = CacheDirectory.exists(imageCacheFolder + "/" + fileName);

            Log.e("HighLightEditActivity", "Image Cache Folder Path  : " + imageCacheFolder + " IS CREATE : " + isImageCacheDirCreated);
            Log.e("HighLightEditActivity", "Image URL : " + IMAGE_URL);
            Log.e("HighLightEditActivity", "Image File Name : " + fileName);
            Log.e("HighLightEditActivity", "Saved File Exist ? " + isImageExist);

            // A file already on disk counts as a success without a download.
            if (!isImageExist) {
                FileDownloader.download(IMAGE_URL, imageCacheFolder, fileName).build().setOnProgressListener(new ProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        Log.e("HighLightEditActivity", " PRDownloader onProgress " + progress);
                    }
                }).start(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The completion is counted only while the activity is alive; after that,
                        // later reports are dropped.
                        if (isActivityAlive()) {
                            String savedFilePath = imageCacheFolder + "/" + fileName;
                            Log.i("HighLightEditActivity", "Image saved at:" + FileUtils.toFileUriString(savedFilePath));
                            Log.e("HighLightEditActivity", "Saved File Exist ? " + fileManager.exists(imageCacheFolder + "/" + fileName));
                            updateDownloadCounter(true);
                        }
                    }

                    @Override
                    public void onError(DownloadError error) {
                        if (isActivityAlive()) {
                            // A failed download is counted before its kind is logged; the retry
                            // state shows once every image in the round has reported.
                            updateDownloadCounter(false);
                            if (error.isConnectionError()) {
                                Log.e("HighLightEditActivity", "No internet connection");
                            } else if (error.isServerError()) {
                                Log.e("HighLightEditActivity", "We are unable to connect with server. Please try again !");
                            }
                        }
                    }
                });
            } else {
                String savedFilePath = imageCacheFolder + "/" + fileName;
                Log.e("HighLightEditActivity", " Image Already Exist " + FileUtils.toFileUriString(savedFilePath));
                updateDownloadCounter(true);
            }
        }
    }

    private boolean isActivityAlive() {
        return AppUtils.isActivityAlive(this);
    }

    public static boolean isReady(HighLightEditActivity activity) {
        return activity.isActivityAlive();
    }

    /**
     * With 3 images, three successes bring fontLoadedCount to 3 and start updateJsonImagePaths.
     * Two successes and a failure bring fontProcessedCount to 3 with fontLoadedCount at 2, which
     * shows retry. The two end conditions cannot both hold in one round.
     */
    private void updateDownloadCounter(boolean isSuccess) {
        Log.e("HighLightEditActivity", "updateDownloadCounter: ");
        if (isSuccess) {
            fontLoadedCount = fontLoadedCount + 1;
            if (totalCacheImages == fontLoadedCount) {
                Log.i("HighLightEditActivity", "FontCatalog Downloading Completed.");
                updateJsonImagePaths();
            }
        }
        fontProcessedCount = fontProcessedCount + 1;
        if (fontProcessedCount == totalCacheImages && totalCacheImages != fontLoadedCount) {
            showRetry();
        }
    }

    /**
     * Same scheme for the preload pass. When cacheLoadedCount reaches totalCacheImages the edit
     * button unlocks through showContent; if every preload has reported and at least one failed,
     * retry shows instead.
     */
    private void updateCacheCounter(boolean isSuccess) {
        Log.e("HighLightEditActivity", "updateCacheCounter: ");
        if (isSuccess) {
            cacheLoadedCount = cacheLoadedCount + 1;
            if (totalCacheImages == cacheLoadedCount) {
                Log.i("HighLightEditActivity", "Cache Image Completed.");
                showContent();
            }
        }
        cacheProcessedCount = cacheProcessedCount + 1;
        if (cacheProcessedCount == totalCacheImages && totalCacheImages != cacheLoadedCount) {
            showRetry();
        }
    }

    /**
     * Rewrites every image field of cardJson in place, from a bare file name to its local path
     * under imageCacheFolder. For example, "bg 1.jpg" becomes
     * FileUtils.toFileUriString(imageCacheFolder + "/bg 1.jpg"). It must run at most once per download
     * round, because a second run would prefix values that were already rewritten. The preload
     * that follows reads these local paths, not the server names.
     */
    private void updateJsonImagePaths() {
        if (cardJson != null) {
            if (cardJson.getBackgroundJson() != null && cardJson.getBackgroundJson().getBackgroundImage() != null && !cardJson.getBackgroundJson().getBackgroundImage().equals("")) {
                String fileName = cardJson.getBackgroundJson().getBackgroundImage();
                cardJson.getBackgroundJson().setBackgroundImage(FileUtils.toFileUriString(imageCacheFolder + "/" + fileName));
            }
            if (cardJson.getImageStickerJson() != null) {
                for (ImageStickerJson imageStickerJson : cardJson.getImageStickerJson()) {
                    if (imageStickerJson.getImageStickerImage() != null && !imageStickerJson.getImageStickerImage().equals("")) {
                        String fileName = imageStickerJson.getImageStickerImage();
                        imageStickerJson.setImageStickerImage(FileUtils.toFileUriString(imageCacheFolder + "/" + fileName));
                    }
                }
            }

            if (cardJson.getStickerJson() != null) {
                for (StickerJson stickerJson : cardJson.getStickerJson()) {
                    if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("")) {
                        String fileName = stickerJson.getStickerImage();
                        stickerJson.setStickerImage(FileUtils.toFileUriString(imageCacheFolder + "/" + fileName));
                    }
                }
            }

            if (cardJson.getFrameImageStickerJson() != null) {
                for (FrameImageStickerJson frameStickerJson : cardJson.getFrameImageStickerJson()) {
                    if (frameStickerJson.getStickerImage() != null && !frameStickerJson.getStickerImage().equals("")) {
                        String fileName = frameStickerJson.getStickerImage();
                        frameStickerJson.setStickerImage(FileUtils.toFileUriString(imageCacheFolder + "/" + fileName));
                    }
                }
            }

            if (cardJson.getFrameJson() != null && cardJson.getFrameJson().getFrameImage() != null && !cardJson.getFrameJson().getFrameImage().equals("")) {
                String fileName = cardJson.getFrameJson().getFrameImage();
                cardJson.getFrameJson().setFrameImage(FileUtils.toFileUriString(imageCacheFolder + "/" + fileName));
            }

            if (cardJson.getSampleImg() != null && !cardJson.getSampleImg().equals("")) {
                Log.i("HighLightEditActivity", "updateMainJson: Sample Image 1 : " + cardJson.getSampleImg());
                String fileName = cardJson.getSampleImg();
                cardJson.setSampleImg(FileUtils.toFileUriString(imageCacheFolder + "/" + fileName));
                Log.i("HighLightEditActivity", "updateMainJson: Sample Image 2 : " + cardJson.getSampleImg());
            }
            // Called last because it zeroes every counter and starts the preload pass on the
            // rewritten local paths.
            preloadCardImages(cardJson);
        }
    }

    /**
     * Resolves each text item's font against the catalog FontManager already holds. A match
     * replaces the font name with the catalog URL, and anything unmatched is queued for download
     * from FONT_BUCKET. With downloads queued, FontManager reports back through
     * onDownloadComplete, which runs this check again; with none, a stored re-edited card is saved
     * and finishPreparation continues. A null cardJson shows retry.
     */
    private void checkFontsAndDownload() {
        final ResponseWrapper fontResponse = FontManager.getInstance().getFontResponse();
        ArrayList<FontCatalog> fontFamiliesList = new ArrayList<>();
        // A missing font response leaves the catalog empty, so every named font is queued for
        // download.
        if (fontResponse != null) {
            if (fontResponse.getData() != null) {
                if (fontResponse.getData().getFontFamily() != null && fontResponse.getData().getFontFamily().size() > 0) {
                    fontFamiliesList.addAll(fontResponse.getData().getFontFamily());
                }
            }
        }

        ArrayList<FontItem> downloadFileList = new ArrayList<>();
        if (cardJson != null) {
            final ArrayList<TextJson> textJsonlist = cardJson.getTextJson();
            if (textJsonlist != null && textJsonlist.size() > 0) {
                FROM_TEXTS_LOOP:
                for (TextJson textJson : textJsonlist) {
                    if (textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {
                        final String originalFontName = textJson.getFontName();
                        // Keeps the last path segment and lower-cases only its extension:
                        // "path/Roboto-Bold.TTF" becomes "Roboto-Bold.ttf".
                        String fileName = originalFontName.substring(originalFontName.lastIndexOf("/") + 1);

                        String extentionName = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".") + 1) : "";
                        String fileWithOutExt;

                        if (fileName != null && fileName.length() > 0 && fileName.contains(".")) {
                            fileWithOutExt = fileName.substring(0, fileName.lastIndexOf("."));
                        } else {
                            fileWithOutExt = fileName;
                        }

                        Log.i("HighLightEditActivity", "Name : " + fileWithOutExt + " Extention : " + extentionName);

                        // Both parts must be non-empty, so "Roboto" with no dot and ".ttf" with no
                        // base keep their name as is.
                        if (extentionName != null && !extentionName.isEmpty() && fileWithOutExt != null && !fileWithOutExt.isEmpty()) {
                            fileName = fileWithOutExt + "." + extentionName.toLowerCase();
                        }
                        Log.i("HighLightEditActivity", "verifyFontFamily: fileName : " + fileName + " original Name : " + originalFontName);

                        Log.e("HighLightEditActivity", "start Searching for : " + fileName);
                        String fontStyleName = fileName;
                        for (FontCatalog obFontFamily : fontFamiliesList) {
                            Log.i("HighLightEditActivity", "ObFontFamily : " + obFontFamily.getName());
                            for (FontItem obFontFile : obFontFamily.getFontList()) {
                                // The match is exact on the normalised file name. The first hit
                                // across all families wins and jumps to the next text item, so
                                // each font is queued only if no family lists it.
                                if (obFontFile.getFontFile().equals(fontStyleName)) {
                                    Log.e("HighLightEditActivity", "search result Found !!  : " + obFontFile.getFontUrl());
                                    // From here on the text item holds the catalog URL, and that
                                    // changed card is what the database update and the editor
                                    // receive.
                                    textJson.setFontName(obFontFile.getFontUrl());
                                    continue FROM_TEXTS_LOOP;
                                }
                            }
                            Log.e("HighLightEditActivity", "Search in next family.");
                        }

                        Log.i("HighLightEditActivity", "add download list.");
                        // The queued entry gets FONT_BUCKET plus the normalised name as its URL,
                        // the same name as its file, and "Text" as its display name.
                        FontItem obFontFile = new FontItem();
                        obFontFile.setFontUrl(ApiConstants.FONT_BUCKET + fontStyleName);
                        obFontFile.setFontFile(fontStyleName);
                        obFontFile.setFontName("Text");
                        downloadFileList.add(obFontFile);
                    }
                }
            }

            if (downloadFileList.size() > 0) {
                // Duplicates are removed so that a font shared by several text items is requested
                // once.
                final ArrayList<FontItem> uniqueDownloadList = removeDuplicateFonts(downloadFileList);
                FontManager.getInstance().loadFonts(uniqueDownloadList, this);
            } else {

                // Saves only when the re-edit id has a row in the content provider table, writing
                // the card with its resolved font URLs back under that id.
                if (cardStore != null && gson != null && reEditId != -1 && cardStore.hasRecord(BusinessCardContentProvider.CONTENT_URI, "id", (long) reEditId)) {
                    database.updateJson(reEditId, gson.toJson(cardJson));
                }
                // Since all the fonts are loaded, proceed further
                finishPreparation();
            }
        } else {
            showRetry();
        }
    }

    /**
     * Runs after a font was not found for a card with json id 0. Fonts are matched against the
     * catalog the same way, but an unmatched font is set to fonts/Chivo-Light.ttf instead of being
     * queued. With nothing queued it moves on to finishPreparation.
     */
    private void useFallbackFonts() {
        final ResponseWrapper fontResponse = FontManager.getInstance().getFontResponse();
        ArrayList<FontCatalog> fontFamiliesList = new ArrayList<>();
        if (fontResponse != null) {
            if (fontResponse.getData() != null) {
                if (fontResponse.getData().getFontFamily() != null && fontResponse.getData().getFontFamily().size() > 0) {
                    fontFamiliesList.addAll(fontResponse.getData().getFontFamily());
                }
            }
        }

        ArrayList<FontItem> downloadFileList = new ArrayList<>();
        if (cardJson != null) {
            final ArrayList<TextJson> textJsonlist = cardJson.getTextJson();
            if (textJsonlist != null && textJsonlist.size() > 0) {
                FROM_TEXTS_LOOP:
                for (TextJson obTextItem : textJsonlist) {
                    if (obTextItem.getFontName() != null && !obTextItem.getFontName().isEmpty()) {
                        final String originalFontName = obTextItem.getFontName();
                        String fileName = originalFontName.substring(originalFontName.lastIndexOf("/") + 1);

                        String extentionName = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".") + 1) : "";
                        String fileWithOutExt;

                        if (fileName != null && fileName.length() > 0 && fileName.contains(".")) {
                            fileWithOutExt = fileName.substring(0, fileName.lastIndexOf("."));
                        } else {
                            fileWithOutExt = fileName;
                        }

                        Log.i("HighLightEditActivity", "Name : " + fileWithOutExt + " Extention : " + extentionName);

                        if (extentionName != null && !extentionName.isEmpty() && fileWithOutExt != null && !fileWithOutExt.isEmpty()) {
                            fileName = fileWithOutExt + "." + extentionName.toLowerCase();
                        }

                        Log.i("HighLightEditActivity", "verifyFontFamily: fileName : " + fileName + " original Name : " + originalFontName);
                        Log.e("HighLightEditActivity", "start Searching for : " + fileName);
                        String fontStyleName = fileName;

                        for (FontCatalog obFontFamily : fontFamiliesList) {
                            Log.i("HighLightEditActivity", "ObFontFamily : " + obFontFamily.getName());
                            for (FontItem obFontFile : obFontFamily.getFontList()) {
                                if (obFontFile.getFontFile().equals(fontStyleName)) {
                                    Log.e("HighLightEditActivity", "search result Found !!  : " + obFontFile.getFontUrl());
                                    obTextItem.setFontName(obFontFile.getFontUrl());
                                    continue FROM_TEXTS_LOOP;
                                }
                            }
                            Log.e("HighLightEditActivity", "Search in next family.");
                        }

                        Log.i("HighLightEditActivity", "add download list.");
                        // The text item switches to this fixed font path, and the loop moves to
                        // the next item.
                        obTextItem.setFontName("fonts/Chivo-Light.ttf");
                    }
                }
            }

            if (downloadFileList.size() > 0) {
                final ArrayList<FontItem> uniqueDownloadList = removeDuplicateFonts(downloadFileList);
                FontManager.getInstance().loadFonts(uniqueDownloadList, this);
            } else {
                // Since all the fonts are loaded, proceed further
                finishPreparation();
            }
        } else {
            showRetry();
        }
    }

    /**
     * Keeps the first entry for each font file name and preserves order: [A.ttf, B.ttf, A.ttf]
     * becomes [A.ttf, B.ttf].
     */
    private ArrayList<FontItem> removeDuplicateFonts(ArrayList<FontItem> fontList) {
        ArrayList<FontItem> uniqueDownloadList = new ArrayList<>();
        for (FontItem obFontFile : fontList) {
            String fileName = obFontFile.getFontFile();
            boolean isIncluded = false;
            for (FontItem file : uniqueDownloadList) {
                // An entry already kept with a null file name never matches, so it does not hide
                // later entries.
                if (file != null && file.getFontFile() != null && file.getFontFile().equals(fileName)) {
                    isIncluded = true;
                    break;
                }
            }
            if (!isIncluded) {
                uniqueDownloadList.add(obFontFile);
            }
        }
        return uniqueDownloadList;
    }

    /**
     * Only a card that is neither offline nor re-edited goes through the image downloads; the
     * others show the ready state at once.
     */
    public void finishPreparation() {
        if (isOfflineCard() || isFromMyDesign()) {
            showContent();
        } else {
            downloadCardImages(cardJson);
        }
    }

    /**
     * FontManager calls this after the queued fonts have downloaded; the check then runs again
     * against the current catalog and may queue more fonts or move on.
     */
    @Override
    public void onDownloadComplete() {
        Log.i("HighLightEditActivity", "onDownloadComplete: ");
        if (isActivityAlive()) {
            checkFontsAndDownload();
        }
    }

    /**
     * A font download failure goes straight to retry; showRetry checks itself whether the activity
     * is still alive.
     */
    @Override
    public void onError() {
        Log.i("HighLightEditActivity", "onError: ");
        showRetry();
    }

    /**
     * An empty font name shows retry. A named font is reported first, then either takes the
     * fallback path or shows retry, depending on jsonId.
     */
    @Override
    public void onFontNotFound(String fontName) {
        if (isActivityAlive()) {
            if (!fontName.isEmpty()) {
                Log.i("HighLightEditActivity", "Font Not Found : Json_id : " + jsonId + " URL : " + fontName);
                String message = "Font Not Found : Json_id : " + jsonId + " URL : " + fontName;
                // The report carries the json id and the font name so that the missing font can be
                // traced to its card.
                AppUtils.logException(new Throwable(message));

                // jsonId 0, the value used when the intent has no json_id, takes the fallback
                // fonts instead of retry.
                if (jsonId == 0) {
                    useFallbackFonts();
                } else {
                    if (isActivityAlive()) {
                        showRetry();
                    }
                }
            } else {
                if (isActivityAlive()) {
                    showRetry();
                }
            }
        }
    }

    /**
     * Views are released first and then helpers; later callbacks rely on isActivityAlive and on
     * the null checks in the overlay methods.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseViews();
        releaseResources();
    }

    /**
     * Drops the click listeners that refer to this activity and nulls the view fields; the two
     * preview layouts also lose their children.
     */
    private void releaseViews() {
        if (sampleImageView != null) {
            sampleImageView = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (cardView != null) {
            cardView = null;
        }

        if (retryButton != null) {
            retryButton.setOnClickListener(null);
            retryButton = null;
        }

        if (shareTextView != null) {
            shareTextView.setOnClickListener(null);
            shareTextView = null;
        }

        if (editButton != null) {
            editButton.setOnClickListener(null);
            editButton = null;
        }

        if (disableView != null) {
            disableView = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (shareMenu != null) {
            shareMenu = null;
        }

        if (facebookButton != null) {
            facebookButton.setOnClickListener(null);
            facebookButton = null;
        }

        if (whatsappButton != null) {
            whatsappButton.setOnClickListener(null);
            whatsappButton = null;
        }

        if (instagramButton != null) {
            instagramButton.setOnClickListener(null);
            instagramButton = null;
        }

        if (shareButton != null) {
            shareButton.setOnClickListener(null);
            shareButton = null;
        }

        if (previewFailedIcon != null) {
            previewFailedIcon = null;
        }

        if (previewNotGeneratedLayout != null) {
            previewNotGeneratedLayout.removeAllViews();
            previewNotGeneratedLayout = null;
        }

        if (previewFailedLayout != null) {
            previewFailedLayout.removeAllViews();
            previewFailedLayout = null;
        }

        if (previewFailedText != null) {
            previewFailedText = null;
        }
    }

    /**
     * Nulls the helpers and card state. FontManager.getInstance() returns one shared object, and
     * its clear() runs here as well.
     */
    private void releaseResources() {
        if (activityHelper != null) {
            activityHelper = null;
        }

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (gson != null) {
            gson = null;
        }

        if (cardStore != null) {
            cardStore = null;
        }

        if (database != null) {
            database = null;
        }

        if (fileManager != null) {
            fileManager = null;
        }
        FontManager.getInstance().clear();

        if (jsonString != null) {
            jsonString = null;
        }

        if (sharePreviewUrl != null) {
            sharePreviewUrl = null;
        }

        if (cardJson != null) {
            cardJson = null;
        }

        if (jsonString != null) {
            jsonString = null;
        }

        if (sampleImageUrl != null) {
            sampleImageUrl = null;
        }

        if (imageCacheFolder != null) {
            imageCacheFolder = null;
        }

        if (imageUrls != null) {
            imageUrls.clear();
            imageUrls = null;
        }

        // Only asks the VM to collect garbage; the runtime may ignore the request.
        System.gc();
    }
}
