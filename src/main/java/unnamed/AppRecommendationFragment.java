/*
 * Shows a shuffled list of recommended apps read from the advertise content provider, and only
 * lists rows whose banner and logo images are both cached. onCreate builds an AdvertiseSync.
 * Unless the user bought ad-free, it queries the rows that are missing either image, preloads
 * those images with AdvertiseCacheListener callbacks, and then calls sync(). onViewCreated gives
 * MarketingAdapter the fragment's own appList by reference and then calls loadApps. loadApps
 * refills that same list in place, notifies the adapter and lets updateViewState switch between
 * the list and the empty view.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Priority;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.database.providers.BusinessCardContentProvider;
import android.app.Activity;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.Collections;

public class AppRecommendationFragment extends BaseFragment {
    /**
     * Shared by reference with MarketingAdapter in onViewCreated, so it is refilled with
     * clear/addAll rather than reassigned. Reassigning it would leave the adapter holding the old
     * list.
     */
    ArrayList<AppInfo> appList = new ArrayList();
    private AdvertiseDAO advertiseDAO;
    private AdvertiseSync advSync;
    private ProgressDialog progress;
    private MarketingAdapter marketingAdapter;
    private RecyclerView listAllApp;
    private RelativeLayout errorView;
    private RelativeLayout emptyView;

    public static RecyclerView getListAllApp(AppRecommendationFragment fragment) {
        return fragment.listAllApp;
    }

    /**
     * Shows errorView when the list is null or empty. updateViewState hides errorView in both of
     * its branches, so errorView only stays visible if this runs after that call.
     */
    public static void showErrorViewIfEmpty(AppRecommendationFragment fragment) {
        ArrayList<AppInfo> appList = fragment.appList;
        if (appList == null || appList.size() == 0) {
            View errorView = fragment.errorView;
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public BaseFragment createFragment(Bundle extras) {
        return null;
    }

    /**
     * Rebuilds appList from the provider each time it is called, including from the error view's
     * tap. The DAO is created lazily in case onCreate skipped it because the context was not
     * alive.
     */
    public final void loadApps() {
        if (this.advertiseDAO == null) {
            this.advertiseDAO = new AdvertiseDAO(this.baseActivity);
        }

        // Clearing first keeps repeated loads from piling up duplicate rows.
        this.appList.clear();
        // Only apps whose banner and logo are both cached
        ArrayList<AppInfo> cachedApps = new ArrayList<>();
        Uri uri = BusinessCardContentProvider.ADVERTISE_URI;
        ContentResolver resolver = this.advertiseDAO.contentResolver;
        if (resolver != null && uri != null) {
            // Selects rows where both cache flags equal "1", in ascending adv_id order. That order
            // is then discarded by the shuffle below.
            Cursor cursor = resolver.query(uri, null, "is_banner_cache = ? AND is_logo_cache = ?",
                    new String[]{String.valueOf(1), String.valueOf(1)}, "adv_id ASC");
            if (cursor != null) {
                // moveToFirst is false on an empty cursor, so no rows are read, but the cursor is
                // still closed.
                if (cursor.moveToFirst()) {
                    do {
                        AppInfo app = new AppInfo();
                        app.setAdsId(cursor.getInt(cursor.getColumnIndex("adv_id")));
                        app.setName(cursor.getString(cursor.getColumnIndex("adv_name")));
                        app.setAppDescription(cursor.getString(cursor.getColumnIndex("adv_description")));
                        app.setUrl(cursor.getString(cursor.getColumnIndex("play_url")));
                        app.setFgCompressedImg(cursor.getString(cursor.getColumnIndex("banner_image")));
                        app.setAppLogoThumbnailImg(cursor.getString(cursor.getColumnIndex("logo_image")));
                        app.setIsBannerCache(cursor.getInt(cursor.getColumnIndex("is_banner_cache")));
                        app.setIsLogoCache(cursor.getInt(cursor.getColumnIndex("is_logo_cache")));
                        cachedApps.add(app);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        // Adds to the existing list so the adapter's reference sees the new rows.
        this.appList.addAll(cachedApps);
        if (this.appList != null && this.appList.size() > 0) {
            // Each load presents the same cached apps in a new random order.
            Collections.shuffle(this.appList);
            // The adapter is null when onViewCreated could not create it because the activity was
            // not alive. The list is still filled either way.
            if (this.marketingAdapter != null) {
                this.marketingAdapter.notifyDataSetChanged();
            }

            this.updateViewState();
        } else {
            this.updateViewState();
        }

    }

    /**
     * Does nothing until all three views are bound by onCreateView. For example, 4 apps give a
     * visible list with the empty view gone, and 0 apps give a visible empty view with the list
     * gone. errorView is hidden in both cases.
     */
    public final void updateViewState() {
        if (this.emptyView != null && this.listAllApp != null && this.errorView != null) {
            if (this.appList != null && this.appList.size() != 0) {
                this.appList.size();

                this.emptyView.setVisibility(View.GONE);
                this.listAllApp.setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.GONE);
            } else {
                this.emptyView.setVisibility(View.VISIBLE);
                this.listAllApp.setVisibility(View.GONE);
                this.errorView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle("Recommended for you");
        Activity activity = this.baseActivity;
        // With a dead activity, no sync is built and no DAO is created here, so loadApps later
        // creates its own DAO.
        if (AppUtils.isContextAlive(this.baseActivity)) {
            AdvertiseSync sync = new AdvertiseSync();
            sync.items = new ArrayList<>();
            sync.categoryId = 0;
            sync.context = activity;
            sync.advertiseDAO = new AdvertiseDAO(activity);
            AppPrefs prefs = new AppPrefs();
            prefs.contentResolver = activity.getContentResolver();
            sync.appPrefs = prefs;
            sync.imageLoader = new ImageLoaderImpl(activity);
            // Replaces the 0 set above. The resource must hold a decimal integer, or parseInt
            // throws NumberFormatException.
            sync.categoryId = Integer.parseInt(activity.getString(R.string.adv_cat_id));
            advSync = sync;
            // Ad-free users skip both the image preloading and sync().
            if (!SessionManager.getInstance().isPurchasedAdFree()) {
                // Download banner and logo images that are not cached yet
                new ArrayList<>();
                AdvertiseDAO syncDAO = advSync.advertiseDAO;
                if (syncDAO != null) {
                    ArrayList<AppInfo> pendingApps = new ArrayList<>();
                    Uri uri = BusinessCardContentProvider.ADVERTISE_URI;
                    ContentResolver resolver = syncDAO.contentResolver;
                    if (resolver != null && uri != null) {
                        // Selects rows where either flag is "0". When the flags hold only 0 or 1,
                        // this is exactly the set that loadApps leaves out.
                        Cursor cursor = resolver.query(uri, null, "is_banner_cache = ? OR is_logo_cache = ?",
                                new String[]{String.valueOf(0), String.valueOf(0)}, "adv_id ASC");
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    AppInfo app = new AppInfo();
                                    app.setAdsId(cursor.getInt(cursor.getColumnIndex("adv_id")));
                                    app.setName(cursor.getString(cursor.getColumnIndex("adv_name")));
                                    app.setAppDescription(cursor.getString(cursor.getColumnIndex("adv_description")));
                                    app.setUrl(cursor.getString(cursor.getColumnIndex("play_url")));
                                    app.setFgCompressedImg(cursor.getString(cursor.getColumnIndex("banner_image")));
                                    app.setAppLogoThumbnailImg(cursor.getString(cursor.getColumnIndex("logo_image")));
                                    app.setIsBannerCache(cursor.getInt(cursor.getColumnIndex("is_banner_cache")));
                                    app.setIsLogoCache(cursor.getInt(cursor.getColumnIndex("is_logo_cache")));
                                    pendingApps.add(app);
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                    }
                    for (AppInfo app : pendingApps) {
                        ImageLoaderImpl loader = advSync.imageLoader;
                        Context syncContext = advSync.context;
                        // Recreates the loader if it was cleared, so the preload calls below have
                        // one.
                        if (loader == null) {
                            advSync.imageLoader = new ImageLoaderImpl(syncContext);
                        }
                        AppUtils.isContextAlive(syncContext);
                        if (AppUtils.isContextAlive(syncContext)) {
                            String bannerUrl = app.getFgCompressedImg();
                            String logoUrl = app.getAppLogoThumbnailImg();
                            // Preloads only images with a non-empty URL whose flag is still 0. The
                            // listener's third argument is 0 for the banner and 1 for the logo.
                            // For example, an app with banner flag 1 and logo flag 0 queues only
                            // the logo.
                            if (bannerUrl != null && !bannerUrl.isEmpty()
                                    && app.getIsBannerCache().intValue() == 0) {
                                advSync.imageLoader.preload(bannerUrl, (RequestListener) new PlaceholderConfig(18),
                                        new AdvertiseCacheListener(advSync, app, 0), false, Priority.IMMEDIATE);
                            }
                            if (logoUrl != null && !logoUrl.isEmpty()
                                    && app.getIsLogoCache().intValue() == 0) {
                                advSync.imageLoader.preload(logoUrl, (RequestListener) new PlaceholderConfig(19),
                                        new AdvertiseCacheListener(advSync, app, 1), false, Priority.IMMEDIATE);
                            }
                        }
                    }
                }
                // Runs after every missing image has been queued for preload.
                advSync.sync();
            }
            // Gives the fragment its own DAO, separate from the one inside advSync.
            this.advertiseDAO = new AdvertiseDAO(this.baseActivity);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_marketing_fragment, container, false);
        this.listAllApp = rootView.findViewById(R.id.listAllApp);
        this.errorView = rootView.findViewById(R.id.errorView);
        this.emptyView = rootView.findViewById(R.id.emptyView);

        TextView errorLabel = rootView.findViewById(R.id.labelError);
        // err_error_list is used as a format string, and the app name fills its placeholder.
        errorLabel.setText(String.format(this.getString(R.string.err_error_list),
                this.getString(com.karumi.dexter.R.string.app_name)));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // listAllApp is detached and released only when an adapter was created. Once it is null,
        // updateViewState no longer changes any view.
        if (this.marketingAdapter != null && this.listAllApp != null) {
            this.listAllApp.setAdapter(null);
            this.listAllApp = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.marketingAdapter != null && this.listAllApp != null) {
            this.listAllApp.setAdapter(null);
            this.listAllApp = null;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 1 is RecyclerView.VERTICAL, and the list is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.baseActivity, 1, false);
        this.listAllApp.setLayoutManager(layoutManager);
        if (AppUtils.isContextAlive(this.baseActivity)) {
            Activity activity = this.baseActivity;
            Context applicationContext = activity.getApplicationContext();
            ImageLoaderImpl imageLoader = new ImageLoaderImpl(applicationContext);
            MarketingAdapter adapter = new MarketingAdapter();
            new ArrayList<>();
            adapter.activity = activity;
            adapter.imageLoader = imageLoader;
            // Same list object as the field, so loadApps updates the adapter's data directly.
            adapter.appList = this.appList;
            this.appList.size();
            this.marketingAdapter = adapter;
            this.listAllApp.setAdapter(adapter);
            this.appList.size();
        }

        // Called after the adapter is attached, so its notifyDataSetChanged reaches the list.
        this.loadApps();
        this.errorView.setOnClickListener(v -> loadApps());
    }
}
