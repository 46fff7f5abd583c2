/*
 * Shows one catalog's stickers in a grid, loads them from the server, and handles taps by
 * returning the chosen image path, opening a reward/purchase dialog, showing an interstitial, or
 * opening an export sheet. onCreate reads the catalog id, orientation, free flag and sticker type
 * from the arguments. onViewCreated picks the free catalog ids from the parent
 * StickerMainFragment, builds the grid and adapter over the shared items list, and calls
 * requestStickers, which logs in first when no session token exists. updateEmptyState and
 * updateErrorState switch the empty, error and progress views by the size of items. onResume
 * recomputes the free flag, onDestroyView drops view references, and onDestroy and onDetach
 * release helpers and the click-reset handler.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.core.pojo.DoLoginResponse;
import com.core.pojo.GetBgImageByCatResponse;
import com.core.pojo.PageRequest;
import com.google.gson.Gson;
import com.image.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.image.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Request callbacks are built as separate listener objects that take this fragment, so the
 * fragment's public fields and methods are what they work with.
 */
public class StickerListFragment extends BaseFragment2 implements AdEventListener {
    public int catalogId;
    public RecyclerView recyclerView;
    /**
     * Handed to the adapter in onViewCreated and emptied in releaseResources; both view-state
     * methods decide between empty, error and list by its size.
     */
    public final ArrayList items = new ArrayList();
    public BgImageAdapter adapter;
    public RelativeLayout errorView, emptyView;
    /**
     * A value of 1 sends the result to the portrait activity in returnResult and any other value
     * to the landscape one; onCreate overwrites this default with the argument, which reads as 0
     * when the key is absent.
     */
    public int orientation = 1;
    public TextView progressIndicator;
    public boolean isFree = false;
    public ProgressBar errorProgressBar;
    public ItemLoader purchaseHelper;
    public AppPrefs rewardHelper;
    public Activity activity;
    /**
     * Debounce flag: while true, onItemClick ignores taps until delayedTask clears it.
     */
    public boolean itemClickPending;
    /**
     * Filled in onViewCreated and never null after it; onResume tests it with contains on the
     * boxed catalogId, so only Integer entries can match.
     */
    public ArrayList allowedIds;
    public LinearLayout loadingLayout;
    /**
     * Both are set by onItemClick: imgPath from the tapped value, selectedId from the tapped
     * position as text.
     */
    public String imgPath = "", selectedId = "";
    public Handler handler;
    public Runnable delayedTask;
    /**
     * Values 1, 2 and 3 choose graphic, shape or text-art wording in the purchase dialog.
     */
    public int logoStickerType;

    /**
     * Does nothing when any of the three views is null, as happens after onDestroyView clears
     * them, so late callbacks cannot touch released views.
     */
    public static void updateEmptyState(final StickerListFragment fragment) {
        if (fragment.errorView == null || fragment.errorProgressBar == null ||
                fragment.emptyView == null) {
            return;
        }
        // With no items only the empty view is shown; the progress bar is left as it is in this
        // branch, unlike the other branch, which hides it as well.
        if (fragment.items == null || fragment.items.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.errorView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.GONE);
        }
    }

    // Checks whether the given item id is among the free sticker ids of the session.
    public static boolean isUnlocked(final String imgPath) {
        // A null or zero-length array yields false, so every item counts as locked until the
        // session holds free ids.
        String[] unlockedStickers = SessionManager.getInstance().getStickerFreeIds();
        if (unlockedStickers != null && unlockedStickers.length > 0) {
            final ArrayList<String> items = new ArrayList<>();
            Collections.addAll(items, unlockedStickers);
            // Matching is by String equals, so the caller's text must equal a stored id exactly,
            // for example "4" matches but " 4" does not.
            if (items.size() > 0) {
                return items.contains(imgPath);
            }
        }
        return false;
    }

    /**
     * Only shows a message anchored to the list and the loading layout; it is skipped when the
     * activity is gone, the fragment is detached or it is not the visible page, and no items are
     * reloaded here.
     */
    public final void refreshList(final String snackBarMsg) {
        if (AppUtils.isContextAlive(activity) && isAdded() && getUserVisibleHint()) {
            if (recyclerView != null) {
                AppUtils.showSnackbarWithAnchor(activity, recyclerView, loadingLayout,
                        snackBarMsg);
            }
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // The activity comes from the base class field after super.onAttach, not from the context
        // argument; the helpers in onCreate are built from it.
        this.activity = hostActivity;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach runs before onCreate, so activity is already set when these helpers are built.
        purchaseHelper = new ItemLoader(activity);
        rewardHelper = new AppPrefs(activity);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt and getBoolean yield 0 and false for missing keys, so an argument bundle
            // without "orientation" leads to the landscape branch in returnResult.
            catalogId = bundle.getInt("catalog_id");
            orientation = bundle.getInt("orientation");
            isFree = bundle.getBoolean("is_free");

            logoStickerType = bundle.getInt("logo_sticker_type");

        }
        // The Handler is bound to the looper of the thread running onCreate, the main thread, so
        // delayedTask runs there.
        handler = new Handler();
        // Re-enables item clicks once the 500 ms after an accepted click have passed.
        delayedTask = () -> itemClickPending = false;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sticker_list_new, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.listAllBg);

        progressIndicator = (TextView) view.findViewById(R.id.txtProgressIndicator);

        errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        errorProgressBar = (ProgressBar) view.findViewById(R.id.errorProgressBar);
        final TextView labelError = (TextView) view.findViewById(R.id.labelError);
        // The error label is built from a format string with the app name inserted as its
        // argument.
        labelError.setText(String.format(getString(R.string.err_error_list),
                getString(R.string.app_name)));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs again in onDetach; each step is guarded or idempotent, so the second call just
        // finds fields already null and items empty.
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (this.recyclerView != null) {
            // Detaching the adapter before dropping the reference stops the RecyclerView from
            // keeping it after the view is gone.
            this.recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            // Child views and the click listener set in onViewCreated are removed so the error
            // view holds no link back to this fragment.
            errorView.removeAllViews();
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (purchaseHelper != null) {
            purchaseHelper = null;
        }
        if (rewardHelper != null) {
            rewardHelper = null;
        }
        if (items != null) {
            items.clear();
        }
        // Cancelling the pending delayedTask keeps it from running after release; the handler and
        // task are cleared only when both are present.
        if (handler != null && delayedTask != null) {
            handler.removeCallbacks(delayedTask);
            handler = null;
            delayedTask = null;
        }
    }

    public final void requestLogin() {
        // The login body comes from ActivityTaskHelper; a LoginListener and a StickerErrorListener
        // with code 1 receive the outcome.
        final ActivityTaskHelper taskHelper = new ActivityTaskHelper(1);
        final String userJson = taskHelper.getSubCategoryIds(activity, true);
        final JsonRequest request = new JsonRequest(ApiConstants.API_DO_LOGIN,
                userJson, DoLoginResponse.class, null, new LoginListener(this),
                new StickerErrorListener(this, 1));
        // The request is built in any case but queued only while the activity is alive and the
        // fragment attached.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // Login responses are not cached, unlike the sticker list request below.
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(
                    ApiConstants.REQUEST_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHelper.addToRequestQueue(activity, request);
        }
    }

    public final void requestStickers() {
        // One-element array given to StickerListListener as a mutable flag holder, starting at
        // false.
        final boolean[] arr = {false};
        final String apiName = ApiConstants.API_GET_BG_IMAGE_BY_CATALOG;
        final SessionManager sessionManager = SessionManager.getInstance();
        final String sessionToken = sessionManager.getSessionToken();
        // A null or empty token triggers only the login request; no sticker request is sent in
        // this call.
        if (sessionToken == null || sessionToken.length() == 0) {
            // No session yet: log in first.
            requestLogin();
        } else {
            final PageRequest pageRequest = new PageRequest();
            pageRequest.setCatalogId(catalogId);

            // The server receives the caching preference as an int: 1 when API caching is enabled,
            // 0 otherwise.
            pageRequest.setIsCacheEnable(sessionManager.isApiCachingEnabled() ? 1 : 0);
            final String json = new Gson().toJson(pageRequest, PageRequest.class);
            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
            }

            HashMap<String, String> headers = new HashMap<>();
            // The session token goes in a standard Bearer Authorization header.
            headers.put("Authorization", "Bearer " + sessionToken);
            JsonRequest finalRequest = new JsonRequest(apiName, json, GetBgImageByCatResponse.class, headers,
                    new StickerListListener(this, arr),
                    new StickerErrorListener(this, 0));
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                // The API name and request body are also added as parameters next to the JSON
                // body.
                finalRequest.addParam("api_name", apiName);
                finalRequest.addParam("request_json", json);
                finalRequest.setShouldCache(true);
                // With caching on, a stored response may be used; with it off, the stored entry
                // under this request's cache key is invalidated first.
                if (sessionManager.isApiCachingEnabled()) {
                    finalRequest.useCachedResponse();
                } else {
                    CommonUtils.getVolleyCache(activity)
                            .invalidate(finalRequest.getCacheKey(), false);
                }
                // Same timeout, retry count and backoff as the login request.
                finalRequest.setRetryPolicy(new DefaultRetryPolicy(
                        ApiConstants.REQUEST_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                RequestQueueHelper.addToRequestQueue(activity, finalRequest);
            }
        }
    }

    @Override
    public final void onItemClick(final int position, final Object item) {

    }

    @Override
    public final void onItemClick(View view, int position) {

    }

    /**
     * Does nothing if the activity is gone or imgPath is null or blank; otherwise the path and
     * orientation go back as the activity result and the activity finishes.
     */
    public final void returnResult() {
        if (AppUtils.isContextAlive(activity)) {
            if (imgPath == null || imgPath.trim().isEmpty()) {
                return;
            }
            // Example: orientation 1 puts StickerActivityPortrait in the result intent; 0 or 2 put
            // StickerActivityLandscape. The intent serves only as result data here.
            if (orientation == 1) {
                Intent intent = new Intent(activity, StickerActivityPortrait.class);
                intent.putExtra("img_path", imgPath);
                intent.putExtra("orientation", orientation);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, StickerActivityLandscape.class);
                intent.putExtra("img_path", imgPath);
                intent.putExtra("orientation", orientation);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }


    }

    /**
     * Unlike updateEmptyState, no items here shows the error view and hides the progress bar and
     * empty view; any items hide all three.
     */
    public final void updateErrorState() {
        if (errorView != null && errorProgressBar != null && emptyView != null) {
            if (items == null || items.size() == 0) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        boolean isNowFree = false;
        // Free means free by argument or by the ad-free purchase; otherwise it is free only if the
        // parent's free ids hold this catalog. Once isFree is true this check keeps it true.
        if (!isFree && !SessionManager.getInstance().isPurchasedAdFree()) {
            if (purchaseHelper != null && allowedIds != null && allowedIds.size() > 0) {
                // Example: isFree false, no purchase, allowedIds [5], catalogId 5: isNowFree is
                // true, differs from isFree, so the flag, arguments and adapter are updated.
                isNowFree = allowedIds.contains(catalogId);
            }
        } else {
            isNowFree = true;
        }
        if (isNowFree != isFree) {
            isFree = isNowFree;
            final Bundle args = getArguments();
            if (args != null) {
                // Writing the value back into the arguments lets a recreated fragment start with
                // the updated flag in onCreate.
                args.putBoolean("is_free", isFree);
            }
            if (adapter != null) {
                adapter.isFree = isNowFree;
                // The whole list is redrawn because the free state can affect every cell.
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void onViewCreated(final View view,
                                    final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // The parent is looked up by its class name as the tag; the activity's fragment
            // manager must hold it under that tag for its free ids to be used.
            Fragment fragment = fragmentManager.findFragmentByTag(StickerMainFragment.class.getName());
            if (fragment instanceof StickerMainFragment) {
                ArrayList allowedIds = ((StickerMainFragment) fragment).freeCatalogIds;
                // A null or empty list from the parent is replaced by a new empty list, so
                // allowedIds is non-null from here on.
                if (allowedIds == null || allowedIds.size() <= 0) {
                    allowedIds = new ArrayList();
                }
                this.allowedIds = allowedIds;
            } else {
                this.allowedIds = new ArrayList();
            }
        } else {
            allowedIds = new ArrayList();
        }

        // Uses code 2 for the error view's click action.
        errorView.setOnClickListener(new ViewClickAction(this, 2));
        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
            // Tablets always take the 5 helper; phones take the 3 helper in portrait and the 5
            // helper in landscape.
            final boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            GridLayoutManager gridLayoutManager;
            if (isTablet) {
                gridLayoutManager = AppUtils.createGridLayoutManager5(activity);
            } else {
                if (getResources().getConfiguration().orientation == Configuration
                        .ORIENTATION_PORTRAIT) {

                    gridLayoutManager = AppUtils.createGridLayoutManager3(activity);
                } else {
                    gridLayoutManager = AppUtils.createGridLayoutManager5(activity);
                }
            }

            if (recyclerView != null && gridLayoutManager != null) {
                recyclerView.setLayoutManager(gridLayoutManager);
            }

            // The adapter works over the same items list this fragment holds and reports taps back
            // to this fragment.
            adapter = new BgImageAdapter(activity, new ImageLoaderImpl(activity
                    .getApplicationContext()),
                    items, isTablet, 2);
            adapter.isFree = isFree;
            adapter.listener = this;

            recyclerView.setAdapter(adapter);
        }
        // Called even when the context check above failed; requestStickers itself queues nothing
        // unless the activity is alive and the fragment attached.
        requestStickers();

    }

    @Override
    public final void onItemChecked(int position, Boolean isChecked) {

    }

    /**
     * Example: a tap at 0 ms is handled and sets itemClickPending; a second tap at 300 ms is
     * ignored; delayedTask clears the flag at 500 ms.
     */
    @Override
    public final void onItemClick(final int position, final String value) {
        if (!itemClickPending) {
            itemClickPending = true;
            if (handler != null && delayedTask != null) {
                handler.postDelayed(delayedTask, 500L);
            }
            imgPath = value;
            // Position 4 becomes "4", which is what isUnlocked compares against the session's free
            // ids.
            selectedId = String.valueOf(position);

            // Locked items open the reward dialog when reward ads are on, or the export sheet
            // otherwise.
            if (!isFree && !isUnlocked(selectedId)) {
                if (EventDispatcher.getInstance().isRewardAdsEnabled()) {

                    // The dialog and its widgets are stored on the parent fragment, so its
                    // listeners can find them later.
                    final Fragment activeFragment = ((StickerMainFragment) getParentFragment());
                    if (activeFragment != null) {
                        try {
                            AlertDialog.Builder builder;
                            // A new dialog is built only when the parent has none showing, so
                            // repeated taps do not stack dialogs.
                            if (((StickerMainFragment) activeFragment).progressDialog == null ||
                                    !((StickerMainFragment) activeFragment).progressDialog.isShowing()) {
                                LayoutInflater layoutInflater = LayoutInflater.from(((StickerMainFragment)
                                        activeFragment).activity);
                                View v1 = layoutInflater.inflate(R.layout.dialog_purchase, null);
                                RelativeLayout rlWatchVideo =
                                        (RelativeLayout) v1.findViewById(R.id.btnWatchVideo);
                                LinearLayout purchase =
                                        (LinearLayout) v1.findViewById(R.id.btnPurchase);
                                ImageView close = (ImageView) v1.findViewById(R.id.btnClose);
                                ProgressBar bannerProgressBar = (ProgressBar) v1.findViewById(R
                                        .id.bannerProgressBar);

                                ((StickerMainFragment) activeFragment).progressBar = (ProgressBar) v1
                                        .findViewById(R.id.progressRewardRetry);

                                ImageView imgWallpaper =
                                        (ImageView) v1.findViewById(R.id.imgWallpaper);

                                TextView txtItemLabel = v1.findViewById(R.id.txtItemLabel);
                                TextView txtTerms_n_Condition = v1.findViewById(R.id.txtTerms);
                                TextView txtPurchaseDialogTitle = v1.findViewById(R.id.txtPurchaseDialogTitle);

                                String textMsg = "";
                                // Any type other than 1, 2 or 3 leaves textMsg empty and both
                                // labels as inflated.
                                switch (((StickerMainFragment) activeFragment).logoStickerType) {
                                    case 1:
                                        textMsg = activeFragment.getString(R.string.terms_n_cond_graphics);
                                        txtItemLabel.setText("To Get This Graphic");
                                        txtPurchaseDialogTitle.setText("Unlimited\nGraphics");
                                        break;
                                    case 2:
                                        textMsg = activeFragment.getString(R.string.terms_n_cond_shape);
                                        txtItemLabel.setText("To Get This Shape");
                                        txtPurchaseDialogTitle.setText("Unlimited\nShapes");
                                        break;
                                    case 3:
                                        textMsg = activeFragment.getString(R.string.terms_n_cond_textart);
                                        txtItemLabel.setText("To Get This Text Art");
                                        txtPurchaseDialogTitle.setText("Unlimited\nText Arts");
                                        break;
                                }
                                SpannableString coloredText = new SpannableString(textMsg);
                                if (coloredText.length() > 0) {
                                    try {
                                        coloredText.setSpan(new ForegroundColorSpan(Color.RED),
                                                textMsg.indexOf("*Note:"), 6, 0);
                                        txtTerms_n_Condition.setText(coloredText);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        txtTerms_n_Condition.setText(textMsg);
                                    }
                                } else
                                    txtTerms_n_Condition.setText(textMsg);

                                builder = new AlertDialog.Builder(((StickerMainFragment) activeFragment)
                                        .activity);
                                builder.setView(v1);

                                ((StickerMainFragment) activeFragment).progressDialog =
                                        builder.create();

                                // The dialog is shown only while the parent's activity is alive,
                                // but it is still configured below either way.
                                if (AppUtils.isContextAlive(((StickerMainFragment) activeFragment).activity)) {
                                    ((StickerMainFragment) activeFragment).progressDialog.show();
                                }
                                // ColorDrawable(0) is fully transparent, so only the inflated
                                // layout is visible.
                                if (((StickerMainFragment) activeFragment).progressDialog.getWindow() != null) {
                                    ((StickerMainFragment) activeFragment).progressDialog.getWindow()
                                            .setBackgroundDrawable(new ColorDrawable(0));
                                }

                                ((StickerMainFragment) activeFragment).progressDialog.setCanceledOnTouchOutside
                                        (false);

                                // Close uses action 0 and purchase action 1; the watch-video
                                // listener uses action 5 and also receives the close button.
                                close.setOnClickListener(new PurchaseDialogClickListener(
                                        (StickerMainFragment) activeFragment, 0));
                                purchase.setOnClickListener(new PurchaseDialogClickListener(
                                        (StickerMainFragment) activeFragment, 1));
                                rlWatchVideo.setOnClickListener(new ViewActionListener(5,
                                        (StickerMainFragment) activeFragment, close));
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showBottomExportSheet();
                }

            } else {
                // Unlocked items: the parent tab is refreshed directly when the user bought
                // ad-free or interstitials are off; otherwise an interstitial is requested with
                // the parent as its listener.
                if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                    Fragment fragment = getActivity().getSupportFragmentManager()
                            .findFragmentByTag(StickerMainFragment.class.getName());
                    if (fragment instanceof StickerMainFragment) {
                        final StickerMainFragment base = ((StickerMainFragment) fragment);
                        if (SessionManager.getInstance().isPurchasedAdFree()) {
                            base.refreshCurrentTab();
                        } else if (!EventDispatcher.getInstance()
                                .isInterstitialAdsEnabled()) {
                            base.refreshCurrentTab();
                        } else if (AppUtils.isContextAlive(base.hostActivity) && base
                                .isAdded()) {
                            AdManager.getInstance().showInterstitialAd(base
                                    .hostActivity, base,
                                    AdPlacement.INSIDE_EDITOR, false);

                        }

                    }
                }
            }
        }
    }


    /**
     * Opens the export sheet through ActionHandler with a bundle holding a "come_from" key and a
     * PremiumCallback built with 8.
     */
    public final void showBottomExportSheet() {
        Bundle bundle = new Bundle();
        switch (logoStickerType) {
            case 1:
                bundle.putString("come_from", "graphics_screen");
                break;
            case 2:
                bundle.putString("come_from", "shape_screen");
                break;
            case 3:
                bundle.putString("come_from", "text_art_screen");
                break;
        }

        bundle.putString("come_from", "");

        FragmentActivity activity = getActivity();
        ActionHandler.getInstance().showBottomExportSheet(activity, bundle,
                new PremiumCallback(8));
    }
}
