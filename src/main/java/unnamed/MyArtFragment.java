/*
 * Shows the user's saved art images in a grid, and returns a chosen image path to the calling
 * activity as an editor intent. loadArtList joins the files in the cache folder with those in the
 * saved folder. onViewCreated reverses that list, puts a null slot at index 0, and hands it to a
 * MediaGridAdapter whose square cell size is computed from the screen width. Taps on the grid, the
 * empty view and the add button all go to ActivityTaskHelper kind 24. The ad callbacks and
 * finishWithImage then finish the activity with pendingImagePath. onCreate must compute the folder
 * paths before onViewCreated reads them. onDestroyView drops view references, and onDestroy and
 * onDetach both release the remaining state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.LoadAdError;
import com.image.ui.activity.EditorActivity;
import com.image.ui.activity.LandScapEditorActivity;
import com.karumi.dexter.Dexter;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyArtFragment extends BaseFragment2 implements View.OnClickListener, CropListener {

    /**
     * Opens the export bottom sheet, tagged with come_from = my_art so the sheet knows its caller.
     */
    public static void openGallery(MyArtFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        Bundle bundle = RequestQueueHelper.createBundle("come_from", "my_art");
        ActionHandler.getInstance()
                .showBottomExportSheet(activity, bundle, new ColorJsonLoader(6));
    }

    /**
     * Does nothing when the activity is not alive. On API 33 and up, the picker starts with no
     * runtime storage request. Below 33, READ_EXTERNAL_STORAGE is requested, plus
     * WRITE_EXTERNAL_STORAGE below API 29. For example, API 28 asks for both and API 30 asks for
     * read only. The result goes to PermissionResultListener2 kind 3.
     */
    public static void requestStoragePermission(MyArtFragment fragment) {

        if (AppUtils.isContextAlive(fragment.activity)) {
            if (Build.VERSION.SDK_INT >= 33) {
                fragment.startImagePicker();
            } else {

                ArrayList permissions = CommonUtils.singletonList("android.permission.READ_EXTERNAL_STORAGE");

                if (Build.VERSION.SDK_INT < 29) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }

                Dexter.withContext(fragment.activity)
                        .withPermissions(permissions)
                        .withListener(new PermissionResultListener2(fragment, 3))
                        .withErrorListener(new ColorJsonLoader(7))
                        .onSameThread()
                        .check();
            }
        }
    }

    public RecyclerView bgRecyclerView;
    public ImageView cancelButton;
    public FrameLayout bannerAdView;
    public TextView proLabel;
    public RelativeLayout emptyView;
    public ImageView moreAppButton;
    public Activity activity;
    public MediaGridAdapter bgAdapter;
    /**
     * Backing list for the grid adapter. When any art exists, index 0 holds null and the files
     * follow it.
     */
    public final ArrayList artList = new ArrayList();
    public LinearLayout anchorView;
    /**
     * 1 routes results to EditorActivity; any other value routes to LandScapEditorActivity.
     */
    public int orientation = 1;
    public String myArtCachePath = "";
    public String myArtPath = "";
    public CacheDirectory myArtStore;

    public ImagePicker imagePicker;
    /**
     * Receives the image picker's results, both when the picker is built in startImagePicker and
     * when it is rebuilt in onActivityResult.
     */
    public final MultiRoleHandler selectionListener = new MultiRoleHandler(this, 26);
    public Button addLogoButton;

    public boolean isSelectionPending;
    /**
     * The path finished with after an ad closes or fails to show. Its empty default is ignored by
     * finishWithImage's blank check.
     */
    public String pendingImagePath = "";

    public String selectedFromMyArtPath = "";
    public Handler handler;
    public ActionTask hideRunnable;
    private YoYo.YoYoString moreAppPulse;

    /**
     * Runs from both onDestroy and onDetach, so it can run twice. Every step is null-guarded or
     * repeatable, so a second pass changes nothing.
     */
    public final void releaseResources() {

        activity = null;
        myArtStore = null;
        imagePicker = null;
        artList.clear();
        AdManager adManager = AdManager.getInstance();
        if (adManager != null) {
            adManager.cancelTimer();
        }
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            handler = null;
            hideRunnable = null;
        }
    }


    // Cached art first, then the saved art
    public final ArrayList loadArtList() {
        // Cache files come first and saved files after. A null or empty folder adds nothing. For
        // example, cache [a, b] and saved [c] give [a, b, c].
        ArrayList joined = new ArrayList();
        CacheDirectory myArtStore = getMyArtStore();
        List listFiles = myArtStore.listFiles(myArtCachePath);
        if (listFiles == null || listFiles.size() <= 0) {
            List list = new ArrayList();
            CacheDirectory myArtStore1 = getMyArtStore();
            List listFiles2 = myArtStore1.listFiles(myArtPath);
            if (listFiles2 != null && listFiles2.size() > 0) {
                list.addAll(listFiles2);
                joined.addAll(list);
            }
        } else {
            joined.addAll(listFiles);
            List list2 = new ArrayList();
            CacheDirectory myArtStore2 = getMyArtStore();
            List listFiles3 = myArtStore2.listFiles(myArtPath);
            if (listFiles3 != null && listFiles3.size() > 0) {
                list2.addAll(listFiles3);
                joined.addAll(list2);
            }
        }
        return joined;
    }

    /**
     * Created lazily from baseActivity, so the first call must come once baseActivity is set.
     * onCreate is the first caller.
     */
    public final CacheDirectory getMyArtStore() {
        if (myArtStore == null) {
            myArtStore = new CacheDirectory(baseActivity);
        }
        return myArtStore;

    }


    /**
     * Ignores a dead activity and a null or blank path. Otherwise it returns RESULT_OK (-1) with
     * img_path and orientation extras, then finishes. The intent's target class depends only on
     * whether orientation is 1.
     */
    public final void finishWithImage(String path) {
        if (AppUtils.isContextAlive(activity) && path != null && !path.trim().isEmpty()) {
            if (orientation == 1) {
                Intent intent = new Intent(activity, EditorActivity.class);
                intent.putExtra("img_path", path);
                intent.putExtra("orientation", orientation);
                activity.setResult(-1, intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, LandScapEditorActivity.class);
                intent.putExtra("img_path", path);
                intent.putExtra("orientation", orientation);
                activity.setResult(-1, intent);
                activity.finish();
            }
        }

    }

    /**
     * Shows the progress bar, then opens a picker with multi-select, camera and crop turned on.
     * Its results come back through selectionListener.
     */
    public final void startImagePicker() {
        showProgressBar();
        if (AppUtils.isContextAlive(activity)) {
            imagePicker = new ImagePicker(activity, 1);
            imagePicker.callback = selectionListener;
            imagePicker.multiSelect = true;
            imagePicker.cameraEnabled = true;
            imagePicker.cropEnabled = true;
            imagePicker.pickImage();
        }
    }

    public final void runLayoutAnimation() {
        // Animates only while the fragment is added and the grid is still bound.
        if (AppUtils.isContextAlive(baseActivity) && isAdded() && bgRecyclerView != null) {
            LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(baseActivity, R.anim.layout_animation_from_bottom);
            bgRecyclerView.setLayoutAnimation(loadLayoutAnimation);
            bgRecyclerView.scheduleLayoutAnimation();
        }
    }

    @Override
    public final void notLoadedYetGoAhead() {

         // Used when no ad is ready, so the pending image is delivered without waiting.
         if (pendingImagePath != null){
            finishWithImage(pendingImagePath);}
    }

    public final void updateEmptyView() {

        // Checks artList size, so a list holding only the null slot would count as non-empty.
        if (emptyView != null) {
            if (artList == null || artList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else
                emptyView.setVisibility(View.GONE);
        }

    }


    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {

        super.onActivityResult(i, i2, intent);
        // Handles only request code 3111. RESULT_OK (-1) with data is passed to the picker, and
        // any other outcome hides the progress bar that startImagePicker showed.
        if (i == 3111) {
            if (i2 == -1 && intent != null) {
                // The picker may have been released by releaseResources, so a new one with the
                // same callback is built before submitting.
                if (imagePicker == null && AppUtils.isContextAlive(activity)) {
                    imagePicker = new ImagePicker(activity, 1);
                    imagePicker.callback = selectionListener;
                }
                if (imagePicker != null) {
                    imagePicker.submit(intent);

                }
            } else {
                hideProgressBar();
            }
        }
    }

    @Override
    public final void onAdClosed() {

        if (pendingImagePath != null){
            finishWithImage(pendingImagePath);}
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);
        // Takes baseActivity as set once super.onAttach returns; the click handlers and
        // finishWithImage use this copy.
        activity = baseActivity;

    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // btnCancel finishes the activity and btnMoreApp opens the ads screen. Any other id does
        // nothing.
        if (id != R.id.btnCancel) {
            if (id == R.id.btnMoreApp && AppUtils.isContextAlive(activity)) {
                AppStoreHelper.getInstance()
                        .openAdsMainActivity(activity);
            }


        } else if (AppUtils.isContextAlive(activity)) {
            activity.finish();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheDirectory myArtStore = getMyArtStore();
        // All three folders are built from the store. The cache path sits under the context's
        // cache dir, and the other two sit under the store's own path.
        selectedFromMyArtPath = getMyArtStore().getPath() + "/selected_from_my_art";
        myArtCachePath = getMyArtStore().context.getCacheDir()
                .getAbsolutePath() + "/my_art";
        myArtPath = getMyArtStore().getPath() + "/my_art";

        Bundle arg = getArguments();
        if (arg != null) {
            arg.getInt("catalog_id");
            // getInt returns 0 when the key is missing. 0 is not 1, so finishWithImage then
            // targets LandScapEditorActivity.
            orientation = arg.getInt("orientation");
        }
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View inflate = layoutInflater.inflate(R.layout.fragment_my_art, viewGroup, false);
        bgRecyclerView = (RecyclerView) inflate.findViewById(R.id.listAllBg);
        cancelButton = (ImageView) inflate.findViewById(R.id.btnCancel);
        addLogoButton = (Button) inflate.findViewById(R.id.btnAddLogo);
        emptyView = (RelativeLayout) inflate.findViewById(R.id.emptyView);
        bannerAdView = (FrameLayout) inflate.findViewById(R.id.bannerAdView);
        moreAppButton = (ImageView) inflate.findViewById(R.id.btnMoreApp);
        proLabel = (TextView) inflate.findViewById(R.id.proLable);
        anchorView = (LinearLayout) inflate.findViewById(R.id.anchorView);
        return inflate;

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        // Drops views and listeners and stops the endless pulse, so none of them outlive the view.
        // artList and the handler stay until releaseResources.
        super.onDestroyView();
        if (bgRecyclerView != null) {
            bgRecyclerView.setAdapter(null);
            bgRecyclerView = null;
        }
        if (bgAdapter != null) {
            bgAdapter.itemListener = null;
            bgAdapter = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (addLogoButton != null) {
            addLogoButton.setOnClickListener(null);
            addLogoButton = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (bannerAdView != null) {
            bannerAdView = null;
        }
        if (moreAppPulse != null) {
            moreAppPulse.stop();
            moreAppPulse = null;
        }
        if (moreAppButton != null) {
            moreAppButton = null;
        }
        if (proLabel != null) {
            proLabel = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the ad timer, and onResume resumes it.
        AdManager adManager = AdManager.getInstance();
        if (adManager != null) {
            adManager.pauseTimer();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager adManager = AdManager.getInstance();
        if (adManager != null) {
            adManager.resumeTimer();
        }
        try {
            // For ad-free users, hides the ad views and refreshes the grid on every resume. Any
            // exception is printed instead of propagating.
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                if (proLabel != null) {
                    proLabel.setVisibility(View.GONE);
                }
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.GONE);
                }
                if (moreAppButton != null) {
                    moreAppButton.setVisibility(View.INVISIBLE);

                }
                if (bgAdapter != null) {
                    bgAdapter.notifyDataSetChanged();

                }
            }
        } catch (Throwable th) {
            th.printStackTrace();

        }


    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        int i = orientation;
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();
        hideRunnable = new ActionTask(this, 21);
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            // The banner is shown only when orientation equals ApiConstants.PORTRAIT_ORIENTATION
            // and the container is bound.
            if (EventDispatcher.getInstance().isBannerAdsEnabled() && i == ApiConstants.PORTRAIT_ORIENTATION && bannerAdView != null && AppUtils.isContextAlive(activity)) {
                AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, activity, AdPosition.TOP);
            }
            if (EventDispatcher.getInstance().isInterstitialAdsEnabled() && AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(AdPlacement.INSIDE_EDITOR);
            }
            if (moreAppButton != null) {
                if (EventDispatcher.getInstance().isIhaAdsEnabled()) {
                    moreAppButton.setVisibility(View.VISIBLE);
                } else {
                    moreAppButton.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Listeners are set only when both buttons exist.
        if (cancelButton != null && moreAppButton != null) {
            cancelButton.setOnClickListener(this);
            moreAppButton.setOnClickListener(this);
        }
        try {
            // repeat(-1) pulses without end until onDestroyView stops it. A failure here is
            // printed and the view setup continues.
            moreAppPulse = YoYo.with(Techniques.Pulse).duration(700).repeat(-1).playOn(moreAppButton);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // emptyView and addLogoButton are used without a null check, so the layout must contain
        // both.
        // Both open the add-image flow of the grid's add tile (ActivityTaskHelper kind 24).
        emptyView.setOnClickListener(v -> new ActivityTaskHelper(this, 24).onItemClick(v, 0));
        addLogoButton.setOnClickListener(v -> new ActivityTaskHelper(this, 24).onItemClick(v, 0));
        // Reversing puts the last-listed file first. For example, [a, b, c] becomes [c, b, a], and
        // artList becomes [null, c, b, a].
        ArrayList loadArtList = loadArtList();
        // With no files, artList stays empty and gets no null slot, so updateEmptyView shows the
        // empty view.
        if (loadArtList.size() > 0) {
            loadArtList.size();
            Collections.reverse(loadArtList);
            // The first slot is left empty for the adapter's leading item
            artList.clear();
            artList.add(null);
            artList.addAll(loadArtList);
        }
        if (AppUtils.isContextAlive(activity)) {
            GridLayoutManager layoutManager = null;
            // Tablets and landscape phones use the ...5 manager with a 5.0f divisor, paired with
            // 48.0f. Portrait phones use the ...3 manager with a 3.0f divisor, paired with 32.0f.
            boolean isTablet = getResources()
                    .getBoolean(R.bool.isTablet);
            if (isTablet) {
                layoutManager = AppUtils.createGridLayoutManager5(activity);
            } else if (getResources().getConfiguration().orientation == 1) {
                layoutManager = AppUtils.createGridLayoutManager3(activity);
            } else {
                layoutManager = AppUtils.createGridLayoutManager5(activity);
            }
            if (bgRecyclerView != null && layoutManager != null) {
                bgRecyclerView.setLayoutManager(layoutManager);
            }
            Activity activity = this.activity;
            Context applicationContext = activity.getApplicationContext();
            ImageLoaderImpl imageLoader = new ImageLoaderImpl(applicationContext);
            MediaGridAdapter mediaGridAdapter = new MediaGridAdapter(0);
            ArrayList items = new ArrayList();
            mediaGridAdapter.items = items;
            mediaGridAdapter.itemHeight = 0.0f;
            mediaGridAdapter.itemWidth = 0.0f;
            mediaGridAdapter.imageLoader = imageLoader;
            items.clear();
            // The adapter's fresh items list is replaced by artList itself, so the grid reads the
            // fragment's list.
            mediaGridAdapter.items = artList;
            artList.size();
            if (AppUtils.isContextAlive(activity)) {
                // The second value comes from DisplayUtils.getDensity despite its variable name.
                // Both values feed computeItemSize.
                float displayWidth = DisplayUtils.getScreenWidth(activity);
                float displayHeight = DisplayUtils.getDensity(activity);
                if (isTablet) {
                    // When the width is not positive, itemWidth keeps its 0.0f value, and so does
                    // itemHeight.
                    if (displayWidth > 0.0f) {
                        mediaGridAdapter.itemWidth = RequestQueueHelper.computeItemSize(48.0f, displayHeight, displayWidth, 5.0f);
                    }
                } else if (activity.getResources()
                        .getConfiguration().orientation == 1) {
                    if (displayWidth > 0.0f) {
                        mediaGridAdapter.itemWidth = RequestQueueHelper.computeItemSize(32.0f, displayHeight, displayWidth, 3.0f);
                    }
                } else if (displayWidth > 0.0f) {
                    mediaGridAdapter.itemWidth = RequestQueueHelper.computeItemSize(48.0f, displayHeight, displayWidth, 5.0f);
                }
                // Cells are square: height is copied from the computed width.
                mediaGridAdapter.itemHeight = mediaGridAdapter.itemWidth;
            }
            bgAdapter = mediaGridAdapter;
            bgAdapter.itemListener = new ActivityTaskHelper(this, 24);
            // bgRecyclerView is used unchecked here, unlike the layout manager step above, so it
            // must be bound.
            bgRecyclerView.setAdapter(bgAdapter);
            runLayoutAnimation();
            updateEmptyView();
        }
    }




    public final void showAnchoredPopup(String message) {
        // Shows the snackbar only while the fragment is user-visible and its view is still bound.
        if (getUserVisibleHint() && cancelButton != null) {
            AppUtils.showSnackbarWithAnchor(baseActivity, cancelButton, anchorView, message);
        }
    }

    @Override
    public final void showProgressDialog() {
        // Keeps showing the loading-ad message without hiding it afterward.
        showDefaultProgressBarWithoutHide(getString(R.string.loading_ad));
    }
}
