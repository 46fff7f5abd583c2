/*
 * Shows one catalog's background images in a grid, lets the user tap one, and hands a cropped copy
 * back to the host activity. Data is loaded by a bearer-token POST. With no session token, a login
 * request is sent instead. Taps on items that are not free go to a premium sheet or to a purchase
 * dialog owned by the parent fragment. Free taps go to the parent's refresh or an interstitial ad.
 * The items list belongs to this fragment and is given to the adapter as the same instance.
 * onAttach and onCreate must run before onViewCreated: it needs activity and isFree, and it then
 * starts the fetch.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.StoryMakerApplication;
import com.android.volley.DefaultRetryPolicy;
import com.core.pojo.BgImage;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.GetBgImageByCatResponse;
import com.core.pojo.PageRequest;
import com.google.gson.Gson;
import com.image.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.image.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.onestory.storymaker.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public class BackgroundListFragment extends BaseFragment implements AdEventListener {
    /**
     * Read from the "sample_width"/"sample_height" arguments and used as the crop aspect ratio.
     * startCrop does nothing unless both are non-zero, and a missing argument reads as 0.
     */
    public float sampleHeight;
    public float sampleWidth;
    /**
     * Set to true on an accepted tap, and clickResetTask is posted 500 ms later. This class never
     * sets it back to false, so any taps before then are ignored except for updating
     * selectedImage.
     */
    public boolean clickLocked;
    public int catalogId;
    public ProgressBar errorProgressBar;
    public RelativeLayout emptyView, errorView;
    /**
     * The same instance becomes adapter.items in onViewCreated, so filling it here and notifying
     * the adapter refreshes the grid. It is cleared in releaseResources.
     */
    public final ArrayList items = new ArrayList<>();
    public ItemLoader cacheManager;
    public AdManager adManager;
    public Handler uiHandler;
    public ActionTask clickResetTask;
    public BgImageAdapter adapter;
    /**
     * Overwritten from the "orientation" argument. In onActivityResult, 1 picks the portrait
     * activity class and any other value picks landscape, so a missing argument (read as 0) picks
     * landscape.
     */
    public int orientation = 1;
    public Activity activity;
    /**
     * Holds the tapped item's compressed-image URL first, then the crop output URI once cropping
     * succeeds.
     */
    public String imagePath = "";
    public BgImage selectedImage;
    public boolean isFree = false;
    /**
     * Set in onViewCreated to the catalog fragment's unlocked id list, or to a new empty list.
     * onResume checks it for catalogId.
     */
    public ArrayList freeCatalogIds;
    /**
     * The tapped adapter position as a string, e.g. position 4 gives "4". It is matched against
     * the session's free id strings.
     */
    public String selectedItemKey = "";

    public TextView progressIndicator;
    public BackgroundEditorListener loader;
    public RecyclerView recyclerView;
    public LinearLayout containerLayout;

    /**
     * Acts only while all three views are bound, i.e. between onCreateView and onDestroyView. An
     * empty or null list shows the empty view and hides the error view, leaving the progress bar
     * as it is. A non-empty list hides all three.
     */
    public static void refreshEmptyState(BackgroundListFragment fragment) {
        if (fragment.emptyView != null && fragment.errorView != null && fragment.errorProgressBar != null) {
            if (fragment.items == null || fragment.items.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.errorView.setVisibility(View.GONE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.GONE);
                fragment.errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same guard as refreshEmptyState. An empty list shows the error view and hides the other two.
     * A non-empty list hides everything, so the error view only appears when there is nothing to
     * show.
     */
    public static void refreshErrorState(BackgroundListFragment fragment) {
        if (fragment.errorView != null && fragment.errorProgressBar != null && fragment.emptyView != null) {
            if (fragment.items == null || fragment.items.size() == 0) {
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.errorProgressBar.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.GONE);
            } else {
                fragment.errorView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when the session's free-id array is non-empty and contains key. For
     * example, ids {"0","3"} with key "3" gives true. A null or empty array gives false for any
     * key.
     */
    public static boolean isFreeItem(@Nullable String key) {
        String[] stickerFreeIds = SessionManager.getInstance().getStickerFreeIds();
        if (stickerFreeIds != null && stickerFreeIds.length > 0) {
            ArrayList arrayList = new ArrayList();
            Collections.addAll(arrayList, stickerFreeIds);
            if (arrayList.size() > 0) {
                return arrayList.contains(key);
            }
        }
        return false;
    }

    /**
     * Shows the snackbar only while the activity is alive, the fragment is added and its
     * user-visible hint is true. The snackbar is anchored to the grid and the container layout.
     */
    public final void loadNativeAd(String key) {
        if (AppUtils.isContextAlive(this.activity) && this.isAdded() && this.getUserVisibleHint()) {
            if (this.recyclerView != null) {
                AppUtils.showSnackbarWithAnchor(activity, recyclerView, containerLayout, key);
            }
        }
    }

    /**
     * Output is lossless PNG at quality 100 with free-style cropping allowed. The toolbar, status
     * bar and active controls use the accent colour. The options are applied to the given builder,
     * which is returned for chaining.
     */
    public final UCrop applyCropOptions(UCrop crop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ColorCompat.getColor(activity, R.color.colorAccent));
        options.setStatusBarColor(ColorCompat.getColor(activity, R.color.colorAccent));
        options.setActiveControlsWidgetColor(ColorCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ColorCompat.getColor(activity, R.color.color_app_font_secondary));
        return crop.withOptions(options);
    }

    /**
     * Called from both onDestroy and onDetach, so it runs twice per teardown; the null guards make
     * the second pass harmless. The pending reset task is removed before the handler is dropped,
     * so it cannot fire into a released fragment. The handler is kept if the task is already null.
     */
    public final void releaseResources() {
        if (activity != null) activity = null;
        if (adManager != null) adManager = null;
        if (cacheManager != null) cacheManager = null;
        if (loader != null) loader = null;
        if (items != null) items.clear();
        if (uiHandler != null && clickResetTask != null) {
            uiHandler.removeCallbacks(clickResetTask);
            uiHandler = null;
            clickResetTask = null;
        }
    }

    /**
     * Sends the sub-category id string as the body with no auth header and no caching. The retry
     * policy's backoff multiplier of 1.0 keeps the same timeout on every retry. The request is
     * built either way but is only queued while the activity is alive and the fragment added.
     */
    public final void requestLogin() {
        ActivityTaskHelper helper = new ActivityTaskHelper(1);
        String ids = helper.getSubCategoryIds(activity, true);
        String url = ApiConstants.doLoginUrl;
        JsonRequest request = new JsonRequest(url, ids, DoLoginResponse.class, null, new LoginResponseListener(this), new LoginErrorListener(this));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
            RequestQueueHelper.addToQueue(activity, request);
        }
    }

    /**
     * Without a token it falls back to requestLogin and returns before the progress text is shown.
     * The body carries catalogId and a 1/0 caching flag.
     */
    public final void fetchBackgroundList() {
        String url = ApiConstants.getBgImageByCatalogUrl;
        String sessionToken = SessionManager.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            requestLogin();
            return;
        }
        PageRequest pageRequest = new PageRequest();
        pageRequest.setCatalogId(catalogId);
        pageRequest.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
        String json = new Gson().toJson(pageRequest, PageRequest.class);
        if (this.progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sessionToken);
        JsonRequest request = new JsonRequest(url, json, GetBgImageByCatResponse.class, headers, new BgImageResponseListener(this), new BgImageErrorListener(this));
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            request.addParam("api_name", url);
            request.addParam("request_json", json);
            // Responses are always stored. When caching is on, the stored response is reused. When
            // it is off, Volley's invalidate with fullExpire=false only soft-expires the entry for
            // this key, so a fresh network response is still fetched.
            request.setShouldCache(true);
            if (SessionManager.getInstance().isApiCachingEnabled()) {
                request.useCachedResponse();
            } else {
                CommonUtils.getVolleyCache(activity).invalidate(request.getCacheKey(), false);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
            RequestQueueHelper.addToQueue(activity, request);
        }
    }

    /**
     * Before cropping, refreshes the selected item's free flag from selectedItemKey and redraws
     * the grid. The crop then reads an http(s) path as a URL and any other path as a file URI. It
     * writes to a new PNG in an app files subfolder, capped at 1024×1024 and locked to
     * sampleWidth:sampleHeight. Any exception is printed and no crop starts.
     */
    public final void startCrop() {
        if (selectedImage != null && adapter != null) {
            selectedImage.setIsFree(isFreeItem(selectedItemKey) ? 1 : 0);
            adapter.notifyDataSetChanged();
        }

        if (sampleWidth != 0.0F && sampleHeight != 0.0F) {
            try {
                Uri uri;
                Uri file;
                if (this.imagePath.startsWith("https://") || this.imagePath.startsWith("http://")) {
                    String httpPrefix = AppUtils.ensureHttpPrefix(this.imagePath);
                    uri = Uri.parse(httpPrefix);
                } else {
                    String fileUri = FileUtils.toFileUriString(this.imagePath);
                    uri = Uri.parse(fileUri);
                }
                String reFolder = StoryMakerApplication.imageUCropFolder;
                String path = FileUtils.getOrCreateFilesDir(activity, reFolder);
                // The millisecond timestamp gives each crop its own file, so earlier results are
                // not overwritten.
                String fileName = "U_Crop_Image_" + System.currentTimeMillis() + ".png";
                File destFile = new File(path, fileName);
                file = Uri.fromFile(destFile);

                if (uri != null && file != null) {
                    UCrop uCrop = UCrop.of(uri, file).withMaxResultSize(1024, 1024);
                    uCrop = this.applyCropOptions(uCrop);
                    uCrop.withAspectRatio(sampleWidth, sampleHeight);
                    uCrop.start(this.activity);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onItemClick(int position, Object item) {
        // The cast and assignment happen before the lock check. A second tap within 500 ms
        // therefore changes selectedImage but keeps the earlier imagePath and selectedItemKey.
        selectedImage = (BgImage) item;

        if (!clickLocked) {
            clickLocked = true;
            if (uiHandler != null && clickResetTask != null) {
                uiHandler.postDelayed(clickResetTask, 500L);
            }

            imagePath = selectedImage.getCompressedImg();
            String itemKey = String.valueOf(position);
            selectedItemKey = itemKey;

            // An item is locked only when the whole catalog is not free and the position key is
            // not in the free list. With reward ads off, the premium bottom sheet opens. With them
            // on, a purchase dialog is built on the parent fragment.
            if (!isFree && !isFreeItem(itemKey)) {
                if (!EventDispatcher.getInstance().isRewardAdsEnabled()) {
                    FragmentActivity activity = getActivity();
                    Bundle fbBundle = RequestQueueHelper.createBundle("come_from", "high_light_bg_pro");
                    ActionHandler.getInstance().showBottomExportSheet(activity, fbBundle, new PremiumCallback(15));
                } else {
                    BackgroundCatalogFragment parentFragment = (BackgroundCatalogFragment) this.getParentFragment();
                    if (parentFragment != null) {
                        try {
                            // A new dialog is built only when the parent has none or it is hidden,
                            // so repeated taps do not stack dialogs.
                            if (parentFragment.progressDialog == null || !parentFragment.progressDialog.isShowing()) {
                                LayoutInflater inflater = LayoutInflater.from(parentFragment.activity);
                                View dialogView = inflater.inflate(R.layout.dialog_purchase, null);
                                RelativeLayout btnWatchVideo = (RelativeLayout) dialogView.findViewById(R.id.btnWatchVideo);
                                final LinearLayout btnPurchase = (LinearLayout) dialogView.findViewById(R.id.btnPurchase);
                                final ImageView close = (ImageView) dialogView.findViewById(R.id.btnClose);
                                final ProgressBar progressBar1 = (ProgressBar) dialogView.findViewById(R.id.bannerProgressBar);
                                // The parent's progressBar now points at this dialog's retry
                                // spinner, so parent code works on the visible dialog.
                                parentFragment.progressBar = (ProgressBar) dialogView.findViewById(R.id.progressRewardRetry);
                                final ImageView imgWallpaper = (ImageView) dialogView.findViewById(R.id.imgWallpaper);
                                final TextView txtTerms = (TextView) dialogView.findViewById(R.id.txtTerms);
                                final TextView txtItemLabel = (TextView) dialogView.findViewById(R.id.txtItemLabel);
                                TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtPurchaseDialogTitle);
                                txtDialogTitle.setText("Unlimited\nBackgrounds");
                                txtItemLabel.setText("To Get This Background");
                                String string = parentFragment.getString(R.string.terms_n_cond_bg);
                                SpannableString spannableString = new SpannableString(string);
                                if (spannableString.length() > 0) {
                                    try {
                                        // Span start is the index of "*Note:" and the end is fixed
                                        // at 6, which is that marker's length. Colouring therefore
                                        // works only when the string begins with it (0..6). If the
                                        // marker is missing (start -1) or appears later (start >
                                        // 6), setSpan throws and the catch falls back to plain
                                        // text.
                                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), string.indexOf("*Note:"), 6, 0);
                                        txtTerms.setText(spannableString);
                                    } catch (Exception ex) {
                                        txtTerms.setText(string);
                                        ex.printStackTrace();
                                    }
                                } else {
                                    txtTerms.setText(string);
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(parentFragment.activity);
                                builder.setView(dialogView);
                                // Stored on the parent so the check above sees the open dialog on
                                // the next tap.
                                parentFragment.progressDialog = builder.create();
                                if (AppUtils.isContextAlive(parentFragment.activity)) {
                                    parentFragment.progressDialog.show();
                                }
                                Window window = parentFragment.progressDialog.getWindow();
                                if (window != null) {
                                    // A transparent window background lets the layout's own shape
                                    // show instead of the default dialog frame.
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                }
                                parentFragment.progressDialog.setCanceledOnTouchOutside(false);
                                close.setOnClickListener(new PurchaseDialogClickListener(parentFragment, 0));
                                btnPurchase.setOnClickListener(new PurchaseDialogClickListener(parentFragment, 1));
                                btnWatchVideo.setOnClickListener(new ClickListener(12, parentFragment, close));
                            }
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } else {
                // Free tap: with an ad-free purchase or interstitials turned off, the parent
                // refreshes its current page at once. Otherwise an interstitial is shown with the
                // parent as callback, but only while the host activity is alive and the parent
                // added. If neither holds, nothing happens.
                BackgroundCatalogFragment parentFragment = (BackgroundCatalogFragment) this.getParentFragment();
                if (parentFragment != null) {
                    if (SessionManager.getInstance().isPurchasedAdFree()) {
                        parentFragment.refreshCurrentPage();
                    } else if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
                        parentFragment.refreshCurrentPage();
                    } else if (AppUtils.isContextAlive(parentFragment.hostActivity) && parentFragment.isAdded()) {
                        AdManager.getInstance().showInterstitialAd(parentFragment.hostActivity, parentFragment, AdPlacement.INSIDE_EDITOR, false);
                    }
                }
            }
        }
    }

    /**
     * The remaining listener callbacks are not used by this grid.
     */
    @Override
    public final void onItemClick(View view, int position) {
    }

    @Override
    public final void onItemClick(int position, String data) {
    }

    @Override
    public final void onItemChecked(int position, Boolean checked) {
    }

    /**
     * Handles only UCrop's request code. On RESULT_OK (-1), the output URI becomes imagePath and
     * is returned to the host in an intent with "img_path" and "orientation", and the host
     * activity finishes. The intent's class follows orientation but is only carried as the result,
     * not started.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == -1) {
                Uri resultUri = UCrop.getOutput(data);

                try {
                    Objects.toString(resultUri);
                    if (resultUri != null && resultUri.toString().length() > 0) {
                        this.imagePath = resultUri.toString();
                        if (AppUtils.isContextAlive(this.activity) && this.imagePath != null && !this.imagePath.trim().isEmpty()) {
                            if (orientation == 1) {
                                Intent intent = new Intent(this.activity, BackgroundActivityPortrait.class);
                                intent.putExtra("img_path", this.imagePath);
                                intent.putExtra("orientation", orientation);
                                this.activity.setResult(-1, intent);
                                this.activity.finish();
                            } else {
                                Intent intent = new Intent(this.activity, BackgroundActivityLandscape.class);
                                intent.putExtra("img_path", this.imagePath);
                                intent.putExtra("orientation", orientation);
                                this.activity.setResult(-1, intent);
                                this.activity.finish();
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 96) {
                try {
                    Throwable cropError = UCrop.getError(data);
                    if (cropError != null && cropError.getMessage() != null) {
                        cropError.getMessage();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The activity reference is taken from the base class's baseActivity after super.onAttach, not
     * from the context argument. onCreate relies on it already being set.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
    }

    /**
     * Bundle getters give 0 or false for missing keys. Without arguments, catalogId, sample sizes
     * and isFree keep their defaults and orientation stays 1.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.cacheManager = new ItemLoader(activity);
        this.adManager = AdManager.getInstance();
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.catalogId = arguments.getInt("catalog_id");
            this.orientation = arguments.getInt("orientation");
            this.isFree = arguments.getBoolean("is_free");
            this.sampleWidth = arguments.getFloat("sample_width");
            this.sampleHeight = arguments.getFloat("sample_height");
        }

        // A no-argument Handler binds to the current thread's Looper, here the main thread, so
        // clickResetTask runs on the UI thread.
        this.uiHandler = new Handler();
        this.clickResetTask = new ActionTask(this, 10);
    }

    /**
     * Binds the views that the refresh helpers and onViewCreated use. The error label's format
     * string gets the app name inserted.
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.background_list_new, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.listAllBg);
        this.progressIndicator = (TextView) view.findViewById(R.id.txtProgressIndicator);
        this.errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        this.emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        this.errorProgressBar = (ProgressBar) view.findViewById(R.id.errorProgressBar);
        TextView txtError = (TextView) view.findViewById(R.id.labelError);
        String errorText = this.getString(R.string.err_error_list);
        String appName = this.getString(com.karumi.dexter.R.string.app_name);
        txtError.setText(String.format(errorText, appName));
        return view;
    }

    /**
     * onDestroy and onDetach both release resources; releaseResources tolerates the repeat.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.releaseResources();
    }

    /**
     * Drops every view reference and unhooks the adapter from the grid and from this fragment, so
     * neither keeps the destroyed view tree alive. After this, both refresh helpers do nothing
     * because their views are null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }

        if (this.adapter != null) {
            adapter.fragment = null;
            this.adapter = null;
        }
        if (this.emptyView != null) {
            this.emptyView = null;
        }

        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView = null;
        }

        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }

        if (this.progressIndicator != null) {
            this.progressIndicator = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.releaseResources();
    }

    /**
     * isFree can only turn from false to true, never back, because the old value is OR-ed in. It
     * becomes true on an ad-free purchase or when catalogId (boxed) is in freeCatalogIds, e.g.
     * catalogId 12 with list [12]. The catalog check is skipped once cacheManager has been
     * released.
     */
    @Override
    public final void onResume() {
        super.onResume();
        int currentCatalogId = catalogId;

        boolean updatedIsFree = isFree || SessionManager.getInstance().isPurchasedAdFree() || cacheManager != null && freeCatalogIds != null && freeCatalogIds.size() > 0 && freeCatalogIds.contains(currentCatalogId);

        if (updatedIsFree != isFree) {
            isFree = updatedIsFree;
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Writing back into the arguments makes a recreated fragment start as free.
                arguments.putBoolean("is_free", isFree);
            }
            if (adapter != null) {
                adapter.isFree = isFree;
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Runs only after onCreateView, since errorView is dereferenced at once.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.errorView.setOnClickListener(new CreateClickListener(this, 19));

        GridLayoutManager layoutManager = null;
        if (AppUtils.isContextAlive(this.getActivity()) && this.isAdded()) {
            Resources resources = this.getResources();
            boolean isTablet = resources.getBoolean(R.bool.isTablet);
            Configuration configuration;
            int orientation;
            // Tablets always use the five-column grid. Phones use three columns in portrait
            // (orientation 1) and five in landscape. The same 3.0/5.0 counts are passed to
            // calculateItemSize below.
            if (isTablet) {
                layoutManager = AppUtils.createGridLayoutManager5(this.activity);
            } else {
                configuration = this.getResources().getConfiguration();
                orientation = configuration.orientation;
                if (orientation == 1) {
                    layoutManager = AppUtils.createGridLayoutManager3(this.activity);
                } else {
                    layoutManager = AppUtils.createGridLayoutManager5(this.activity);
                }
            }

            if (this.recyclerView != null && layoutManager != null) {
                this.recyclerView.setLayoutManager(layoutManager);
            }

            Context context = this.activity.getApplicationContext();
            ImageLoaderImpl imageLoader = new ImageLoaderImpl(context);
            adapter = new BgImageAdapter(1);
            adapter.itemHeight = 0.0F;
            adapter.itemWidth = 0.0F;
            // The fresh list is cleared and then replaced, so the adapter ends up sharing the
            // fragment's items list.
            ArrayList adapterItems = adapter.items = new ArrayList<>();
            adapter.imageLoader = imageLoader;
            adapterItems.clear();
            adapter.items = items;
            items.size();
            if (AppUtils.isContextAlive(activity)) {
                float displayWidth = DisplayUtils.getScreenWidth(this.activity);
                float displayHeight = DisplayUtils.getScreenHeight(this.activity);
                if (isTablet) {
                    if (displayWidth > 0.0F) {
                        adapter.itemWidth = RequestQueueHelper.calculateItemSize(48.0F, displayHeight, displayWidth, 5.0F);
                    }
                } else {
                    configuration = this.activity.getResources().getConfiguration();
                    orientation = configuration.orientation;
                    if (orientation == 1) {
                        if (displayWidth > 0.0F) {
                            adapter.itemWidth = RequestQueueHelper.calculateItemSize(32.0F, displayHeight, displayWidth, 3.0F);
                        }
                    } else {
                        if (displayWidth > 0.0F) {
                            adapter.itemWidth = RequestQueueHelper.calculateItemSize(48.0F, displayHeight, displayWidth, 5.0F);
                        }
                    }
                }
                // Cells are square. Both sides stay 0 when the screen width is not positive.
                adapter.itemHeight = adapter.itemWidth;
            }

            adapter.isFree = isFree;
            adapter.fragment = this;
            adapter.listener = this;
            this.recyclerView.setAdapter(adapter);
        }

        // The fetch runs even when the adapter setup above was skipped; fetchBackgroundList checks
        // the context again before queueing.
        this.fetchBackgroundList();
        if (!AppUtils.isContextAlive(this.getActivity()) || !this.isAdded()) {
            this.freeCatalogIds = new ArrayList();
            return;
        }

        // The catalog fragment is looked up by its class name as a tag in the activity's fragment
        // manager. A null or empty unlocked list is replaced by a new empty list. Otherwise the
        // same instance is kept, so ids the catalog adds later are seen in onResume.
        Fragment findFragmentByTag = this.getActivity().getSupportFragmentManager().findFragmentByTag(BackgroundCatalogFragment.class.getName());
        if (findFragmentByTag != null && findFragmentByTag instanceof BackgroundCatalogFragment) {
            BackgroundCatalogFragment backgroundCatalogFragment = (BackgroundCatalogFragment) findFragmentByTag;
            ArrayList unlockedCatalogIds = backgroundCatalogFragment.unlockedCatalogIds;
            if (unlockedCatalogIds == null || unlockedCatalogIds.size() <= 0) {
                unlockedCatalogIds = new ArrayList();
            }

            this.freeCatalogIds = unlockedCatalogIds;
        } else {
            this.freeCatalogIds = new ArrayList();
        }

    }

    /**
     * Only delegates. loadNativeAd reads this hint through getUserVisibleHint.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
    }
}
