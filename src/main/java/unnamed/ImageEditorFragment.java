/*
 * Lists saved artwork files from a cache folder and a my-art folder in a grid, and hands a stored
 * path back to the hosting activity as its result. onAttach takes the activity, onCreate fixes the
 * folder paths, and onViewCreated fills the shared items list, sets up ads and builds the grid
 * adapter over that list. New images come through the storage permission check, the image picker
 * and onActivityResult. An ad close or skip calls returnResult with selectedPath. onDestroyView
 * drops view references and listeners, while onDestroy and onDetach both release the non-view
 * state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.karumi.dexter.Dexter;
import com.onestory.storymaker.R;
import com.video.ui.activity.EditorActivityVideo;
import com.video.ui.activity.LandScapEditorActivityVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageEditorFragment extends BaseFragment2 implements View.OnClickListener, CropListener {

    public LinearLayout anchorView;
    /**
     * Path handed back by onAdClosed and notLoadedYetGoAhead; while it is empty returnResult does
     * nothing, and releaseResources resets it to empty.
     */
    public String selectedPath = "";


    public RelativeLayout emptyView;
    public ImagePicker imagePicker;
    /**
     * Backing list shared with the grid adapter, which receives this same list in onViewCreated,
     * so filling or clearing it changes what the grid holds; being final it is never null.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * In returnResult, 1 selects the portrait editor activity and any other value the landscape
     * one; onCreate overrides it from the orientation argument.
     */
    public int orientation = 1;
    public Activity activity;
    public ImageView moreAppButton;
    private YoYo.YoYoString pulseAnimation;
    public TextView proLabel;

    public RecyclerView recyclerView;
    public ImageView cancelButton;
    public Button addLogoButton;
    /**
     * These folder paths stay empty until onCreate fills them, and getMyArtFileList reads the
     * first two.
     */
    public String cachePath = "";
    public String myArtPath = "";
    public String selectedDir = "";
    public MediaGridAdapter adapter;
    /**
     * handler and refreshTask are created per view in onViewCreated; releaseResources removes
     * pending posts of refreshTask from handler before dropping both.
     */
    public Handler handler;
    public ActionTask refreshTask;
    public boolean pendingFlag;
    public CacheDirectory storage;

    public FrameLayout bannerContainer;


    /**
     * Callback given to the picker built in openImagePicker and to the one rebuilt in
     * onActivityResult, so a picked image reaches the same handler either way.
     */
    public final ActivityTaskHelper pickListener = new ActivityTaskHelper(this, 25);

    /**
     * Static helper that takes the fragment explicitly and opens the export bottom sheet with
     * come_from set to my_art_screen.
     */
    public static void openMyArtScreen(ImageEditorFragment imageEditorFragment) {
        FragmentActivity fragmentActivity = imageEditorFragment.getActivity();
        Bundle bundle = RequestQueueHelper.bundleOf("come_from", "my_art_screen");
        ActionHandler.getInstance().showBottomExportSheet(fragmentActivity, bundle, new ColorJsonLoader(8));
    }

    /**
     * Does nothing once the activity is gone. On API 33 and up the picker opens at once with no
     * permission request; below that, read access is requested through Dexter, plus write access
     * below API 29, and the listener built with this fragment receives the outcome.
     */
    public static void requestStoragePermission(ImageEditorFragment imageEditorFragment) {
        if (AppUtils.isContextAlive(imageEditorFragment.activity)) {
            if (Build.VERSION.SDK_INT >= 33) {
                imageEditorFragment.openImagePicker();
                return;
            }

            ArrayList arrayList = CommonUtils.singletonList("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT < 29) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // onSameThread makes Dexter deliver the listener callbacks on the thread that called
            // check.
            Dexter.withContext(imageEditorFragment.activity).withPermissions(arrayList).withListener(new PermissionResultListener2(imageEditorFragment, 4)).withErrorListener(new ColorJsonLoader(9)).onSameThread().check();
        }
    }

    /**
     * Runs from both onDestroy and onDetach, so a normal teardown calls it twice; each step only
     * clears or nulls a reference, which keeps the second call harmless.
     */
    public final void releaseResources() {
        if (storage != null) {
            storage = null;
        }
        if (imagePicker != null) {
            imagePicker = null;
        }
        if (items != null) {
            items.clear();
        }
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer = null;
        }

        if (selectedPath != null)
            selectedPath = "";


        if (activity != null)
            activity = null;

        if (moreAppButton != null)
            moreAppButton = null;

        // The pending refreshTask post is removed before the handler is dropped, so it cannot fire
        // later; if only one of the two exists, both are kept.
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
            handler = null;
            refreshTask = null;
        }
    }

    /**
     * Adds every entry from the cache folder first, then every entry from the my-art folder; a
     * null or empty listing adds nothing. Example: two cache files and three my-art files give
     * five entries, with the cache ones at indices 0 and 1. Both branches produce this order, and
     * onViewCreated reverses it.
     */
    public final ArrayList getMyArtFileList() {
        List<Object> contentList;
        ArrayList<Object> fileList = new ArrayList<>();

        // First load cache files
        List<Object> cacheFiles = getStorage().listFiles(cachePath);

        if (cacheFiles != null && cacheFiles.size() > 0) {
            fileList.addAll(cacheFiles);
            if (fileList.size() > 0) {
                // Then load other files
                List<Object> listFiles = getStorage().listFiles(myArtPath);
                if (listFiles != null && listFiles.size() > 0) {
                    contentList = new ArrayList<>();
                    contentList.addAll(listFiles);
                    fileList.addAll(contentList);
                }
            }
        } else {
            // First load other files
            List<Object> listFiles = getStorage().listFiles(myArtPath);
            if (listFiles != null && listFiles.size() > 0) {
                contentList = new ArrayList<>();
                contentList.addAll(listFiles);
                fileList.addAll(contentList);
            }
        }
        return fileList;
    }

    /**
     * Lazily builds the storage helper on the activity taken in onAttach, so it relies on onAttach
     * having run; onCreate is the first caller.
     */
    public final CacheDirectory getStorage() {
        if (storage == null) {
            storage = new CacheDirectory(activity);
        }
        return storage;
    }

    /**
     * Only a non-blank path is returned: it goes in img_path together with orientation, the result
     * code is -1 (Activity.RESULT_OK) and the activity finishes. A null or blank path, or a dead
     * activity, leaves the screen open.
     */
    public final void returnResult(String path) {
        if (AppUtils.isContextAlive(this.activity)) {

            if (path != null && !path.trim().isEmpty()) {
                Intent intent;
                if (this.orientation == 1) {
                    intent = new Intent(this.activity, EditorActivityVideo.class);
                } else {
                    intent = new Intent(this.activity, LandScapEditorActivityVideo.class);
                }

                intent.putExtra("img_path", path);
                intent.putExtra("orientation", orientation);
                this.activity.setResult(-1, intent);

                this.activity.finish();
            }


        }

    }

    /**
     * The progress bar appears before the picker opens, and onActivityResult hides it if the pick
     * is cancelled. The picker is kept in imagePicker so the returned intent can be submitted to
     * it; camera capture is off, and animated GIF and WebP files are set to be ignored.
     */
    public final void openImagePicker() {

        showProgressBar();
        if (AppUtils.isContextAlive(this.activity)) {

            ImagePicker picker = new ImagePicker(this.activity, 1);
            this.imagePicker = picker;
            picker.callback = this.pickListener;
            picker.cameraEnabled = false;
            picker.ignoreAnimGif = true;
            picker.ignoreAnimWebp = true;
            picker.pickImage();

        }

    }

    /**
     * Skipped when the activity is gone, the fragment is detached or recyclerView was nulled by
     * onDestroyView; otherwise the grid items animate in from the bottom on the next layout pass.
     */
    public final void runLayoutAnimation() {
        if (!AppUtils.isContextAlive(this.activity) || !isAdded() || recyclerView == null) {
            return;
        }
        Context context = this.activity;

        LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(loadLayoutAnimation);
        recyclerView.scheduleLayoutAnimation();


    }

    /**
     * Same action as onAdClosed: returns selectedPath, which returnResult ignores while it is
     * blank.
     */
    @Override
    public final void notLoadedYetGoAhead() {
        String selectedPath = this.selectedPath;

        if (selectedPath != null) {
            returnResult(selectedPath);
        }
    }

    /**
     * Because onViewCreated puts a null slot before the files, the list is empty only when no file
     * was added, and only then is the empty view shown. Example: three files give four items, so
     * the empty view is hidden.
     */
    public final void updateEmptyView() {
        if (items == null || items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);

        } else {
            emptyView.setVisibility(View.GONE);

        }
    }

    /**
     * Handles request code 3111 only. A cancelled pick or missing data hides the progress bar;
     * otherwise the intent is submitted to the picker, which is first rebuilt with pickListener if
     * it was released in the meantime.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 3111) {
            if (resultCode != -1 || intent == null) {
                hideProgressBar();
                return;
            }
            if (this.imagePicker == null && AppUtils.isContextAlive(this.activity)) {
                this.imagePicker = new ImagePicker(this.activity, 1);
                this.imagePicker.callback = this.pickListener;
            }
            this.imagePicker.submit(intent);
        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

    }

    /**
     * Once the ad closes, the stored selectedPath is sent back through returnResult.
     */
    @Override
    public final void onAdClosed() {
        String selectedPath = this.selectedPath;

        if (selectedPath != null) {
            returnResult(selectedPath);
        }
    }

    @Override
    public final void showProgressDialog() {
        showDefaultProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    /**
     * activity is copied from the base class here, before onCreate and getStorage use it.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.baseActivity;
    }

    /**
     * Cancel finishes the host activity, the more-apps button opens the ads screen, and any other
     * id is ignored.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnCancel) {
            if (id == R.id.btnMoreApp) {
                AppStoreHelper.getInstance().openAdsMainActivity(activity);
            }
            return;
        }
        this.activity.finish();
    }

    /**
     * The folder paths are fixed here, before onViewCreated lists files: selectedDir and myArtPath
     * sit under the storage root, while cachePath sits in the app's cache directory.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getStorage();
        this.selectedDir = getStorage().getRootPath() + "/selected_from_my_art";
        this.cachePath = getStorage().context.getCacheDir().getAbsolutePath() + "/my_art";
        this.myArtPath = getStorage().getRootPath() + "/my_art";
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getInt("catalog_id");
            // When the key is missing, the current default of 1 is kept.
            this.orientation = arguments.getInt("orientation", this.orientation);
        }
    }

    /**
     * Only binds the views; listeners, ads and the grid are set up in onViewCreated, which runs
     * after this returns.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_my_art_video, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllBg);
        this.cancelButton = (ImageView) inflate.findViewById(R.id.btnCancel);
        this.addLogoButton = (Button) inflate.findViewById(R.id.btnAddLogo);
        this.emptyView = (RelativeLayout) inflate.findViewById(R.id.emptyView);
        this.bannerContainer = (FrameLayout) inflate.findViewById(R.id.bannerAdView);
        this.moreAppButton = (ImageView) inflate.findViewById(R.id.btnMoreApp);
        this.proLabel = (TextView) inflate.findViewById(R.id.proLable);
        this.anchorView = (LinearLayout) inflate.findViewById(R.id.anchorView);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Undoes what onViewCreated attached: the ad timer is cancelled, the endless pulse is stopped,
     * and the adapter, listeners and view references are cleared so the fragment holds no old view
     * tree.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }

        if (this.pulseAnimation != null) {
            this.pulseAnimation.stop(true);
            this.pulseAnimation = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter.itemListener = null;
            this.adapter = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.addLogoButton != null) {
            this.addLogoButton.setOnClickListener(null);
            this.addLogoButton = null;
        }

        if (this.emptyView != null) {
            this.emptyView.setOnClickListener(null);

            this.emptyView.removeAllViews();
            this.emptyView = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Pauses the ad timer, which onResume resumes.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        // For ad-free users the pro label, banner and more-apps button are hidden and the grid is
        // redrawn; INVISIBLE keeps the button's space in the layout. Any Throwable raised here is
        // printed instead of ending the resume.
        try {
            if (SessionManager.getInstance().isPurchasedAdFree()) {
                this.proLabel.setVisibility(View.GONE);
                if (this.bannerContainer != null) {
                    this.bannerContainer.setVisibility(View.GONE);
                }
                this.moreAppButton.setVisibility(View.INVISIBLE);
                MediaGridAdapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A fresh handler and refreshTask are made for each view; releaseResources later removes
        // this task from this handler.
        this.handler = new Handler();
        this.refreshTask = new ActionTask(this, 22);
        // Ads are set up only for users without the ad-free purchase: the banner only in portrait
        // orientation, the interstitial preloaded for later, and the more-apps button shown only
        // when its flag is on.
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            if (EventDispatcher.getInstance().isBannerAdsEnabled()) {
                if (this.orientation == ApiConstants.ORIENTATION_PORTRAIT) {
                    if (bannerContainer != null && AppUtils.isContextAlive(this.activity)) {
                        AdManager.getInstance().loadAdaptiveBannerAd(bannerContainer, this.activity, AdPosition.TOP);
                    }

                }
            }
            if (EventDispatcher.getInstance().isInterstitialAdsEnabled() && AdManager.getInstance() != null) {

                AdManager.getInstance().requestNewInterstitialAd(AdPlacement.INSIDE_EDITOR);
            }


            if (moreAppButton != null) {
                if (EventDispatcher.getInstance().isIhaAdsEnabled()) {
                    moreAppButton.setVisibility(View.VISIBLE);

                } else {
                    moreAppButton.setVisibility(View.GONE);
                }
            }
        }

        // Both listeners are set together, so if either view is missing neither button responds.
        if (cancelButton != null && moreAppButton != null) {

            this.cancelButton.setOnClickListener(this);
            this.moreAppButton.setOnClickListener(this);
        }
        try {
            // repeat(-1) loops the pulse without end, which is why onDestroyView has to stop it.
            this.pulseAnimation = YoYo.with(Techniques.Pulse).duration(700).repeat(-1).playOn(this.moreAppButton);
        } catch (Throwable e3) {
            e3.printStackTrace();
        }
        this.emptyView.setOnClickListener(new PlayPauseClickListener(this, 0));
        this.addLogoButton.setOnClickListener(new PlayPauseClickListener(this, 1));

        // Files are reversed and a null slot goes first. Example: entries [c1, m1, m2] become [m2,
        // m1, c1], so items is [null, m2, m1, c1]. With no files, items is left as it was.
        ArrayList<Object> fileList = getMyArtFileList();
        int size = fileList.size();
        if (size > 0) {
            fileList.size();
            Collections.reverse(fileList);
            items.clear();

            items.add(null);
            items.addAll(fileList);
        }

        if (AppUtils.isContextAlive(this.activity) && isAdded()) {
            // The layout manager here and the item width below branch the same way, tablet first
            // and then orientation, so the column count and the cell size match.
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);

            GridLayoutManager layoutManager;

            if (isTablet) {
                layoutManager = AppUtils.createGridLayoutManager5(this.activity);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutManager = AppUtils.createGridLayoutManager3(this.activity);
            } else {
                layoutManager = AppUtils.createGridLayoutManager5(this.activity);
            }
            if (recyclerView != null && layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
            Activity activity = this.activity;
            Context applicationContext = activity.getApplicationContext();
            ImageLoaderHelper imageLoader = new ImageLoaderHelper(applicationContext);
            // The adapter first gets a throwaway list, then the fragment's items, so both refer to
            // one list; both sizes default to 0 and stay 0 if the screen width is not positive.
            MediaGridAdapter gridAdapter = new MediaGridAdapter(1);
            ArrayList<Object> emptyItems = new ArrayList<>();
            gridAdapter.items = emptyItems;
            gridAdapter.itemHeight = 0.0F;
            gridAdapter.itemWidth = 0.0F;
            gridAdapter.imageLoader = imageLoader;
            emptyItems.clear();
            gridAdapter.items = items;
            items.size();
            // Cell size: five per row on tablets and in landscape, three in portrait
            if (AppUtils.isContextAlive(activity)) {
                float screenWidth = DisplayUtils.getScreenWidth(activity);
                float density = DisplayUtils.getDensity(activity);
                if (isTablet) {
                    if (screenWidth > 0.0F) {
                        gridAdapter.itemWidth = RequestQueueHelper.calculateItemSize(48.0F, density, screenWidth, 5.0F);
                    }
                } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (screenWidth > 0.0F) {
                        gridAdapter.itemWidth = RequestQueueHelper.calculateItemSize(32.0F, density, screenWidth, 3.0F);
                    }
                } else if (screenWidth > 0.0F) {
                    gridAdapter.itemWidth = RequestQueueHelper.calculateItemSize(48.0F, density, screenWidth, 5.0F);
                }
                // Height copies width, so every cell is square.
                gridAdapter.itemHeight = gridAdapter.itemWidth;
            }
            // Kept so onResume can refresh the grid and onDestroyView can clear its item listener.
            this.adapter = gridAdapter;
            gridAdapter.itemListener = new TaggedCallback(this, 28);
            this.recyclerView.setAdapter(gridAdapter);

            // Animation and empty-view state are applied only after the adapter holds the items.
            runLayoutAnimation();
            updateEmptyView();
        }
    }


}
