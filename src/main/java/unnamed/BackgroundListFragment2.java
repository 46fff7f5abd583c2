/*
 * Shows one catalog's background images in a grid, fetches them from the server, and on a tap
 * either offers an unlock or lets the user crop the image and hands it back to the host activity.
 * onCreate reads the catalog, orientation, free flag and crop aspect from the arguments, and
 * onViewCreated builds the grid and calls loadBackgrounds. When no session token exists,
 * loadBackgrounds calls requestLogin instead. onItemClick sends locked items to a purchase dialog
 * or export sheet and free ones to the parent BackgroundFragment's showItemClickAd. startCrop
 * opens UCrop, and onActivityResult finishes the activity with the cropped path.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class BackgroundListFragment2 extends BaseFragment2 implements AdEventListener {

    public Activity activity;
    public RecyclerView recyclerView;
    public BgImageAdapter adapter;
    /**
     * Catalog whose backgrounds are requested; sent in the PageRequest body and looked up in
     * purchasedCatalogIds by onResume.
     */
    public int catalogId;
    /**
     * Set by the first accepted tap; while it is true, onItemClick returns right after recording
     * selectedImage.
     */
    public boolean isClickBusy;
    public Handler uiHandler;
    public BackgroundEditorListener dataSource;
    /**
     * Posted 500 ms after each accepted tap and removed in releaseResources, so it cannot fire
     * after teardown.
     */
    public SwitchRunnable delayedTask;
    public BgImage selectedImage;
    /**
     * 1 picks the portrait result activity in onActivityResult and any other value picks the
     * landscape one; if the arguments lack the key, onCreate overwrites it with 0.
     */
    public int orientation = 1;
    /**
     * Target crop aspect; startCrop does nothing while either value is 0, which is what missing
     * arguments give.
     */
    public float sampleWidth, sampleHeight;

    /**
     * Holds the tapped item's compressed image path before cropping and the cropped output URI
     * after it.
     */
    public String imagePath = "";
    public RelativeLayout emptyView, errorView;
    public ProgressBar loadingBar;
    public TextView progressIndicator;
    /**
     * Tapped adapter position as a string, matched by isPurchasedItem against the session's free
     * id list.
     */
    public String selectedItemId = "";

    public ItemLoader connectionManager;
    /**
     * When true, every item counts as unlocked; onResume can raise it from false to true but never
     * lowers it.
     */
    public boolean isFree = false;
    /**
     * Catalog ids taken from the parent BackgroundFragment; onViewCreated always leaves it
     * non-null so onResume can read it.
     */
    public ArrayList purchasedCatalogIds;
    public AppPrefs dataHelper;
    public LinearLayout bannerLayout;
    /**
     * The adapter's data list; its size decides between the content, empty and error states, and
     * releaseResources clears it.
     */
    public final ArrayList backgroundItems = new ArrayList<>();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wired before the context check, so the error view gets its listener even when the grid
        // is not built.
        errorView.setOnClickListener(new CreateClickListener(this, 2));

        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {

            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            GridLayoutManager mLayoutManager;
            if (isTablet)
                mLayoutManager = AppUtils.createGridLayoutManager5(this.activity);
            else {
                // Tablets always take the ...5 manager; phones take ...3 only in portrait
                // (configuration orientation 1) and ...5 otherwise.
                if (getResources().getConfiguration().orientation == 1)
                    mLayoutManager = AppUtils.createGridLayoutManager3(this.activity);
                else mLayoutManager = AppUtils.createGridLayoutManager5(this.activity);
            }

            if (recyclerView != null && mLayoutManager != null) recyclerView.setLayoutManager(mLayoutManager);


            // The adapter reads backgroundItems directly, so results appear when that list is
            // filled and the adapter is notified.
            adapter = new BgImageAdapter(this.activity, new ImageLoaderImpl(this.activity.getApplicationContext()), backgroundItems, isTablet, 0);

            adapter.isFree = isFree;
            adapter.listener = this;

            recyclerView.setAdapter(adapter);
        }

        // Runs even when the context check above failed, because loadBackgrounds repeats its own
        // alive check before queuing.
        loadBackgrounds();

        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
            // Looks up the parent by tag on the activity's fragment manager, unlike onItemClick,
            // which uses getParentFragment.
            Fragment parentFragment = getActivity().getSupportFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
            if (parentFragment != null && parentFragment instanceof BackgroundFragment) {
                ArrayList data = ((BackgroundFragment) parentFragment).freeCatalogIds;
                // An empty or missing list becomes a fresh empty list, so later membership checks
                // need no null test.
                if (data != null && data.size() > 0) {
                    purchasedCatalogIds = data;
                } else {
                    purchasedCatalogIds = new ArrayList<>();
                }
            } else {
                purchasedCatalogIds = new ArrayList<>();
            }

        } else purchasedCatalogIds = new ArrayList<>();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies hostActivity from the base class; onCreate reads activity, and onAttach always
        // runs before it.
        activity = hostActivity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionManager = new ItemLoader(this.activity);
        dataHelper = new AppPrefs(this.activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys read as 0 or false, which leaves cropping disabled and items locked.
            catalogId = bundle.getInt("catalog_id");
            orientation = bundle.getInt("orientation");
            isFree = bundle.getBoolean("is_free");
            sampleWidth = bundle.getFloat("sample_width");
            sampleHeight = bundle.getFloat("sample_height");
        }
        uiHandler = new Handler();
        delayedTask = new SwitchRunnable(this, 6);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.background_list_new, container, false);
        recyclerView = rootView.findViewById(R.id.listAllBg);
        progressIndicator = rootView.findViewById(R.id.txtProgressIndicator);
        errorView = rootView.findViewById(R.id.errorView);
        emptyView = rootView.findViewById(R.id.emptyView);
        loadingBar = rootView.findViewById(R.id.errorProgressBar);
        TextView label = rootView.findViewById(R.id.labelError);
        // The error label is formatted with the app name.
        label.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        return rootView;
    }


    @Override
    public void onItemClick(int position, String item) {

    }

    @Override
    public void onItemClick(View view, int position) {
    }


    @Override
    public void onItemClick(int position, Object item) {

        // Assigned before the busy check, so a tap that is ignored as busy still replaces
        // selectedImage.
        selectedImage = (BgImage) item;

        if (isClickBusy) return;

        isClickBusy = true;
        if (uiHandler != null && delayedTask != null) {
            uiHandler.postDelayed(delayedTask, 500);
        }

        this.imagePath = selectedImage.getCompressedImg();
        // Example: a tap on position 4 stores "4", which counts as unlocked only if the session's
        // free id list contains "4".
        this.selectedItemId = String.valueOf(position);

        // Locked items go to the purchase dialog when reward ads are on, otherwise to the export
        // sheet; free or unlocked items go to the parent's item-click ad.
        if (!isFree && !isPurchasedItem(selectedItemId)) {
            if (EventDispatcher.getInstance().isRewardAdsEnabled()) {

                BackgroundFragment fragment = (BackgroundFragment) getParentFragment();
                if (fragment != null) {

                    try {
                        // Builds a dialog only when the parent has none showing, so repeated taps
                        // do not stack dialogs.
                        if (fragment.progressDialog == null || !fragment.progressDialog.isShowing()) {
                            View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_purchase, null);

                            RelativeLayout btnWatchVideo = (RelativeLayout) dialogView.findViewById(R.id.btnWatchVideo);
                            LinearLayout btnPurchase = (LinearLayout) dialogView.findViewById(R.id.btnPurchase);
                            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
                            ProgressBar bannerProgressBar = (ProgressBar) dialogView.findViewById(R.id.bannerProgressBar);
                            // Kept on the parent so its handlers can reach the retry progress
                            // view.
                            fragment.loadingView = (ProgressBar) dialogView.findViewById(R.id.progressRewardRetry);
                            ImageView icon = (ImageView) dialogView.findViewById(R.id.imgWallpaper);
                            TextView txtTerms = (TextView) dialogView.findViewById(R.id.txtTerms);
                            TextView txtItemLabel = (TextView) dialogView.findViewById(R.id.txtItemLabel);
                            TextView txtPurchaseDialogTitle = (TextView) dialogView.findViewById(R.id.txtPurchaseDialogTitle);

                            txtPurchaseDialogTitle.setText("Unlimited\nBackgrounds");
                            txtItemLabel.setText("To Get This Background");

                            String full = fragment.getString(R.string.terms_n_cond_bg);

// Create a Spannable string
                            SpannableString spannable = new SpannableString(full);
                            // If "*Note:" is absent, indexOf gives -1, setSpan throws, and the
                            // catch shows the terms unstyled.
                            if (spannable.length() > 0) {

                                try {
                                    // Highlight "*Note:" in red
                                    spannable.setSpan(
                                            new ForegroundColorSpan(Color.RED),
                                            full.indexOf("*Note:"), // Start index
                                            "*Note:".length(), // End index
                                            0 // Flags
                                    );

                                    // Set the text to the TextView
                                    txtTerms.setText(spannable);
                                } catch (Exception e) {
                                    txtTerms.setText(full);
                                    e.printStackTrace();
                                }

                            } else txtTerms.setText(full);


                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                            builder.setView(dialogView);

                            // Stored on the parent, where the showing check above reads it on the
                            // next tap.
                            fragment.progressDialog = builder.create();

                            // Shown only while the activity is alive, but the window background
                            // and button listeners are still set either way.
                            if (AppUtils.isContextAlive(fragment.activity)) fragment.progressDialog.show();
                            if (fragment.progressDialog.getWindow() != null) {
                                fragment.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }

                            fragment.progressDialog.setCanceledOnTouchOutside(false);
                            btnClose.setOnClickListener(new PurchaseDialogClickListener(fragment, 0));
                            btnPurchase.setOnClickListener(new PurchaseDialogClickListener(fragment, 1));
                            // The close button is passed along so the watch-video handler can
                            // reach it.
                            btnWatchVideo.setOnClickListener(new ClickListener(1, fragment, btnClose));
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

            } else {
                FragmentActivity activity = getActivity();
                // Opens the export sheet with come_from set to "bg_pro" when reward ads are off.
                Bundle bundle = RequestQueueHelper.bundleOf("come_from", "bg_pro");
                ActionHandler.getInstance().showBottomExportSheet(activity, bundle, new MultiModeCoder(3));
            }

        } else {
            BackgroundFragment fragment = (BackgroundFragment) getParentFragment();
            if (fragment != null) {
                fragment.showItemClickAd();
            }
        }
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
    }


    @Override
    public void onResume() {
        super.onResume();

        // Recomputes free status. Example: isFree false, no ad-free purchase, purchasedCatalogIds
        // [3, 7], catalogId 7: mustBeFree stays true, so isFree flips and the grid redraws. With
        // catalogId 5, or once releaseResources has nulled connectionManager, mustBeFree becomes
        // false and nothing changes.
        boolean mustBeFree = true;
        if (!isFree && !SessionManager.getInstance().isPurchasedAdFree()) {
            if (connectionManager == null || purchasedCatalogIds == null || purchasedCatalogIds.size() <= 0 || !purchasedCatalogIds.contains(catalogId))
                mustBeFree = false;
        }
        if (mustBeFree != isFree) {
            isFree = mustBeFree;
            Bundle bundle = getArguments();
            // Written back into the arguments so that a recreated fragment reads the new value in
            // onCreate.
            if (bundle != null) bundle.putBoolean("is_free", isFree);
            if (adapter != null) {
                adapter.isFree = isFree;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the view references; updateEmptyState, updateErrorState, showTip and
        // loadBackgrounds null-check them, so later calls skip UI work.
        super.onDestroyView();
        if (recyclerView != null) {
            // Detaching the adapter keeps the RecyclerView from holding it after the view is gone.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.listener = null;
            adapter = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (loadingBar != null) {
            loadingBar = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Called from both onDetach and onDestroy; the null checks make the second call do nothing.
     * Removing delayedTask stops a pending tap timer from firing later.
     */
    public void releaseResources() {
        if (activity != null) {
            activity = null;
        }

        if (dataHelper != null) dataHelper = null;

        if (connectionManager != null)
            connectionManager = null;

        if (dataSource != null) dataSource = null;

        if (backgroundItems != null) backgroundItems.clear();

        if (uiHandler != null && delayedTask != null) {
            uiHandler.removeCallbacks(delayedTask);
            uiHandler = null;
            delayedTask = null;
        }
    }

    /**
     * Acts only while all three views exist. With items it hides all three; with none it shows
     * emptyView, hides errorView and leaves loadingBar as it was.
     */
    public static void updateEmptyState(BackgroundListFragment2 fragment) {
        if (fragment.emptyView != null && fragment.errorView != null && fragment.loadingBar != null) {
            if (fragment.backgroundItems != null && fragment.backgroundItems.size() != 0) {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.GONE);
                fragment.loadingBar.setVisibility(View.GONE);
            } else {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same guard as updateEmptyState; an empty list shows errorView and hides both of the others.
     */
    public static void updateErrorState(BackgroundListFragment2 fragment) {
        if (fragment.errorView != null && fragment.loadingBar != null && fragment.emptyView != null) {
            if (fragment.backgroundItems != null && fragment.backgroundItems.size() != 0) {
                fragment.errorView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.loadingBar.setVisibility(View.GONE);
            } else {
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.loadingBar.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
    }


    public void startCrop() {

        if (selectedImage != null && adapter != null) {
            // Refreshes the tapped item's free flag from isPurchasedItem before cropping, so the
            // grid shows its unlocked state.
            selectedImage.setIsFree(isPurchasedItem(selectedItemId) ? 1 : 0);
            adapter.notifyDataSetChanged();
        }

        try {
            if (sampleWidth != 0 && sampleHeight != 0) {

                Uri sourceUri;
                // Web paths stay network URIs; anything else is turned into a file URI string
                // first.
                if (this.imagePath.startsWith("https://") || this.imagePath.startsWith("http://"))
                    sourceUri = Uri.parse(AppUtils.ensureHttpPrefix(this.imagePath));
                else
                    sourceUri = Uri.parse(FileUtils.toFileUriString(this.imagePath));

                String uCropFolder = FileUtils.getOrCreateFilesDir(this.activity, StoryMakerApplication.imageUCropFolder);
                // A timestamped name gives each crop its own PNG in the UCrop folder.
                File outputFile = new File(uCropFolder, "U_Crop_Image_" + System.currentTimeMillis() + ".png");
                Uri outputUri = Uri.fromFile(outputFile);

                if (sourceUri != null) {
                    if (outputUri != null) {
                        // Example: with sampleWidth 1080 and sampleHeight 1920 the crop opens at
                        // 9:16, and the result is capped at 1024 by 1024 pixels.
                        applyCropOptions(UCrop.of(sourceUri, outputUri)
                                .withMaxResultSize(1024, 1024))
                                .withAspectRatio(sampleWidth, sampleHeight)
                                .start(this.activity);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UCrop.start uses REQUEST_CROP, so only results from startCrop are handled here.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = UCrop.getOutput(data);
                try {
                    Objects.toString(uri);
                    if (uri != null && uri.toString().length() > 0) {
                        // Replaces the source path with the cropped output URI.
                        imagePath = uri.toString();
                        if (AppUtils.isContextAlive(activity) && imagePath != null && !imagePath.trim().isEmpty()) {
                            // The intent's target class only labels the result; the host activity
                            // returns it to its caller and finishes.
                            if (orientation == 1) {
                                Intent intent = new Intent(this.activity, BackgroundActivityPortrait.class);
                                intent.putExtra("img_path", imagePath);
                                intent.putExtra("orientation", orientation);
                                this.activity.setResult(Activity.RESULT_OK, intent);
                                this.activity.finish();
                            } else {
                                Intent intent = new Intent(this.activity, BackgroundActivityLandscape.class);
                                intent.putExtra("img_path", imagePath);
                                intent.putExtra("orientation", orientation);
                                this.activity.setResult(Activity.RESULT_OK, intent);
                                this.activity.finish();
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            } else if (resultCode == UCrop.RESULT_ERROR) {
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
     * Output is PNG at quality 100 and the bottom controls are shown. Freestyle crop lets the
     * frame be dragged away from the aspect set in startCrop. Toolbar, status bar and control
     * colors come from app resources.
     */
    public UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ColorCompat.getColor(activity, R.color.colorAccent));
        options.setStatusBarColor(ColorCompat.getColor(activity, R.color.colorAccent));
        options.setActiveControlsWidgetColor(ColorCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ColorCompat.getColor(activity, R.color.color_app_font_secondary));

        return uCrop.withOptions(options);
    }

    /**
     * Copies the session's free ids into a list and tests membership; a null or empty array gives
     * false.
     */
    public static boolean isPurchasedItem(String id) {
        String[] purchasedIds = SessionManager.getInstance().getStickerFreeIds();
        if (purchasedIds != null && purchasedIds.length > 0) {
            ArrayList ids = new ArrayList<>();
            Collections.addAll(ids, purchasedIds);
            if (ids != null && ids.size() > 0) {
                return ids.contains(id);
            }
        }
        return false;
    }

    public void loadBackgrounds() {
        String url = ApiConstants.backgroundUrl;
        String accessToken = SessionManager.getInstance().getSessionToken();

        // Without a session token, logs in instead and does not queue the background request here.
        if (accessToken == null || accessToken.length() == 0) {
            requestLogin();
            return;
        }

        PageRequest model = new PageRequest();
        model.setCatalogId(catalogId);
        // The cache flag in the body mirrors the session's API-caching switch as 1 or 0.
        model.setIsCacheEnable(SessionManager.getInstance().isApiCachingEnabled() ? 1 : 0);
        String jsonBody = new Gson().toJson(model, PageRequest.class);

        // The indicator is shown before the alive check, so an early return below leaves it
        // visible.
        if (progressIndicator != null) progressIndicator.setVisibility(View.VISIBLE);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accessToken);

        JsonRequest request = new JsonRequest(
                url,
                jsonBody,
                GetBgImageByCatResponse.class,
                headers,
                new BackgroundResponseListener(this),
                new BackgroundErrorListener(this)
        );

        // Returns without queuing if the activity is gone or the fragment is detached.
        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;

        request.addParam("api_name", url);
        request.addParam("request_json", jsonBody);
        request.setShouldCache(true);

        // With caching on, the cached entry is refreshed; otherwise Volley's invalidate with
        // fullExpire false marks the entry soft-expired so it is fetched again.
        if (SessionManager.getInstance().isApiCachingEnabled()) {
            request.refreshCache();
        } else {
            CommonUtils.getVolleyCache(activity).invalidate(request.getCacheKey(), false);
        }

        // Volley reads these arguments as initial timeout in ms, maximum retries and backoff
        // multiplier, so retryCount serves as the timeout, with one retry and no growth.
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.retryCount, 1, 1f));
        RequestQueueHelper.addRequest(activity, request);
    }

    public void requestLogin() {
        // The login JSON body comes from ActivityTaskHelper.
        ActivityTaskHelper payloadProvider = new ActivityTaskHelper(1);
        String loginJson = payloadProvider.getSubCategoryIds(activity, true);

        JsonRequest loginRequest = new JsonRequest(
                ApiConstants.loginUrl,
                loginJson,
                DoLoginResponse.class,
                null,
                new LoginResponseListener4(this),
                new LoginErrorListener(this)
        );

        // Same alive check as loadBackgrounds; a dead context drops the login request.
        if (!AppUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }

        // Login responses are never cached.
        loginRequest.setShouldCache(false);
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.retryCount, 1, 1f));
        RequestQueueHelper.addRequest(activity, loginRequest);
    }


    public void showTip(String message) {
        // Shows the snackbar only while the fragment is attached, visible and still has its grid,
        // anchored with bannerLayout.
        if (AppUtils.isContextAlive(activity) && isAdded() && getUserVisibleHint() && recyclerView != null) {
            AppUtils.showSnackbarWithAnchor(
                    activity,
                    recyclerView,
                    bannerLayout,
                    message
            );
        }
    }
}
