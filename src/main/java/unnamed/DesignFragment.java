/*
 * Lists the user's saved designs in a two-column grid and opens a chosen one in the right editor.
 * Pages of designs are read from the BusinessCardRepository on a one-off background executor and
 * posted back to the main thread, where they go into items, the same list the MyDesignAdapter
 * shows. A tap leads to showAd, whose ad outcomes arrive through the CropListener methods and end
 * in gotoEditScreen, which reads selectedDesign. onAttach must run before onCreate, since the
 * repository and content resolver are built from the activity it stores.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.JsonListObj;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.image.ui.activity.EditActivity;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;
import com.video.ui.activity.EditActivityVideo;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The "my designs" tab: saved designs, newest first, after a create card at position 0. A tap opens
 * the design in the editor, after an interstitial ad unless the user is ad-free or interstitials
 * are disabled. The menu of a design previews, prints, shares, duplicates or deletes it.
 */
public class DesignFragment extends BaseFragment implements CropListener {
    public static final String TAG = "DesignFragment";
    /**
     * Read by the editor-opening methods; while it is null they open nothing.
     */
    public JsonListObj selectedDesign;
    public MyDesignAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public View loadingView;
    /**
     * Shared with the adapter, so every change here needs a matching notify call; a trailing null
     * entry stands for the loading row that loadMore removes.
     */
    public final ArrayList<JsonListObj> items = new ArrayList<>();
    public BusinessCardRepository sessionStore;
    public AppPrefs appPrefs;
    public ImageLoaderImpl designCache;
    public Activity activity;
    public Activity context;
    public int position = -1;
    public long lastActionTime;
    /**
     * Never changed in this class, so the editor always gets orientation 0.
     */
    private int ori_type = 0;

    /**
     * Shows a short message while the activity is alive.
     */
    public static void forwardToBusinessCard(DesignFragment fragment, String message) {
        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    // Deletes a saved design and removes it from the list.
    public static void deleteDraft(DesignFragment fragment, JsonListObj obj, int position) {
        // The caller must pass a position that is inside items and matches obj; DeleteCallback
        // kind 7 checks the range before calling. The stored row goes first, then the list entry,
        // then the adapter is told of that one position.
        fragment.sessionStore.deleteById(obj.getReEdit_Id());
        fragment.items.remove(position);
        fragment.adapter.notifyItemRemoved(position);
        fragment.emptyView.setVisibility(fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // Menu of an image design: print, preview, edit, delete, duplicate, share.
    public static void showDesignMenu(DesignFragment fragment) {
        // The ids and action codes pair up by index and go to DesignOptionsClickListener; for
        // example btnEdit sends 7 from this menu but 2 from the video menu.
        showMenu(fragment, R.layout.bottom_sheet_design_menu, new int[]{R.id.btnPrint, R.id.btnPreview,
                R.id.btnEdit, R.id.btnDelete, R.id.btnDuplicate, R.id.btnShare}, new int[]{0, 1, 7, 8, 9, 10});
    }

    // Menu of a video design: edit, delete, duplicate, share, preview.
    public static void showVideoDesignMenu(DesignFragment fragment) {
        showMenu(fragment, R.layout.bottom_sheet_video_design_menu, new int[]{R.id.btnEdit, R.id.btnDelete,
                R.id.btnDuplicate, R.id.btnShare, R.id.btnPreview}, new int[]{2, 3, 4, 5, 6});
    }

    /**
     * Each id must be present in the inflated layout, because every findViewById result gets a
     * listener directly.
     */
    private static void showMenu(DesignFragment fragment, int layout, int[] ids, int[] actions) {
        if (!AppUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.activity);
        View view = LayoutInflater.from(fragment.activity).inflate(layout, null);
        for (int i = 0; i < ids.length; i++) {
            view.findViewById(ids[i]).setOnClickListener(new DesignOptionsClickListener(fragment, dialog, actions[i]));
        }
        dialog.setContentView(view);
        dialog.show();
    }

    public Gson getGson() {
        return sessionStore.getGson();
    }

    public void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showAlertDialog(String title, String message) {
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }

    /**
     * The editor reads the design through these extras; json_obj, json_id and re_edit_id carry
     * either the whole design or only its id, depending on isOffline.
     */
    public final void startEditActivity(Class<?> editor, int isOffline, int jsonId, int reEditId, String jsonObjStr, String sampleImg) {
        if (AppUtils.isContextAlive(activity)) {
            Intent intent = new Intent(activity, editor);
            intent.putExtra("orientation", ori_type);
            intent.putExtra("json_obj", jsonObjStr);
            intent.putExtra("is_offline", isOffline);
            intent.putExtra("json_id", jsonId);
            intent.putExtra("sample_img", sampleImg);
            intent.putExtra("re_edit_id", reEditId);
            startActivity(intent);
        }
    }

    @Override
    public void onAdClosed() {
        // When the ad closes, or no ad is ready, the user goes on to the editor.
        gotoEditScreen();
    }

    @Override
    public void notLoadedYetGoAhead() {
        gotoEditScreen();
    }

    @Override
    public void hideProgressDialog() {
        hideProgressBar();
    }

    @Override
    public void showProgressDialog() {
        showProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    /**
     * A failed load opens nothing here.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        //Do nothing
    }

    public void gotoEditScreen() {
        // A highlight cover opens in the highlight editor, as a tap on its card does.
        openEditor(selectedDesign != null && Integer.valueOf(1).equals(selectedDesign.getIsHighlightCover()) ? HighLightEditActivity.class : EditActivity.class);
    }

    public void gotoVideoEditScreen() {
        openEditor(EditActivityVideo.class);
    }

    private void openEditor(Class<?> editor) {
        // Does nothing until a design has been selected.
        if (selectedDesign != null) {
            int isOffline = selectedDesign.getIsOffline();
            // The design is sent as JSON only when isOffline is exactly 1. Any other value sends
            // the server json id instead.
            if (isOffline == 1) {
                // Offline designs pass the whole object as JSON, with json_id 0. re_edit_id is the
                // stored row id, or -1 when none is set.
                String jsonObjStr = new Gson().toJson(selectedDesign, JsonListObj.class);
                int reEdit_Id = -1;
                if (selectedDesign.getReEdit_Id() != null) {
                    reEdit_Id = selectedDesign.getReEdit_Id();
                }
                startEditActivity(editor, isOffline, 0, reEdit_Id, jsonObjStr, selectedDesign.getSampleImg());
            } else {
                // Other designs pass only their json id, with an empty json_obj and re_edit_id -1.
                startEditActivity(editor, 0, selectedDesign.getJsonId(), -1, "", selectedDesign.getSampleImg());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields hold the host activity; onCreate and the loaders use activity.
        activity = baseActivity;
        this.context = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the activity set in onAttach; loading, deleting and getGson all go through this
        // repository.
        sessionStore = new BusinessCardRepository(activity);
        appPrefs = new AppPrefs();
        appPrefs.contentResolver = activity.getContentResolver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mydesign_img_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.listAllImgByCat);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        loadingView = view.findViewById(R.id.progressBar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // The adapter takes the items list itself, so the loaders fill it in place.
        adapter = new MyDesignAdapter(new ImageLoaderImpl(activity.getApplicationContext()), activity, recyclerView, items);
        // CreateClickListener mode 22 calls this helper with onItemClick(1, ""), which opens the
        // size picker for the create card.
        adapter.helper = new TintHolder(this, 23);
        adapter.stateHolder = this;
        recyclerView.setAdapter(adapter);

        // Loads a CARD_CLICK interstitial ahead of time, so showAd can show it at once. Ad-free
        // users skip this.
        if (!SessionManager.getInstance().isPurchasedAdFree() && AdManager.getInstance() != null)
            AdManager.getInstance().requestNewInterstitialAd(AdPlacement.CARD_CLICK);
    }

    /**
     * Reads the first page of saved designs off the main thread and hands it to the list there.
     */
    public void loadDesigns() {
        // Runs on every onResume, so deletes or copies made elsewhere appear when the tab comes
        // back. The new executor is shut down right after the task is handed in; the task still
        // runs to its end.
        setLoadingVisible(true);
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            ArrayList<JsonListObj> list = sessionStore.listPage(0);
            handler.post(new DispatchRunnable(6, this, list));
        });
        executor.shutdown();
    }

    /**
     * Appends the next saved designs after a loading row; fewer than 10 pauses the adapter.
     */
    public void loadMore() {
        Handler handler = new Handler(Looper.getMainLooper());
        // The loading row is posted to the main thread, so it is added after offset below is
        // taken.
        handler.post(new ActionTask(this, 12));
        // Leaves out the create card at position 0. For example, the card plus 10 designs gives 11
        // items, so the read starts at offset 10.
        int offset = items.size() - 1;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            ArrayList<JsonListObj> list = sessionStore.listPage(offset);
            handler.post(() -> {
                int last = items.size() - 1;
                // Takes out the loading row only if the last entry really is the null placeholder.
                if (last >= 0 && items.get(last) == null) {
                    items.remove(last);
                    adapter.notifyItemRemoved(last);
                }
                items.addAll(list);
                // The new range starts where the old list ended. For example, 11 items plus 10
                // loaded makes 21, so 10 rows are inserted from position 11.
                adapter.notifyItemRangeInserted(items.size() - list.size(), list.size());
                // A page of fewer than 10 means no more designs, so the adapter stops asking.
                // Clearing loading lets the next scroll ask again.
                adapter.paused = list.size() < 10;
                adapter.loading = false;
            });
        });
        executor.shutdown();
    }

    public void showAd() {
        // Ad-free users, and sessions with interstitials turned off, go straight to the editor
        // without an ad.
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            gotoEditScreen();
            return;
        }
        if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
            gotoEditScreen();
            return;
        }
        // If the screen is gone, nothing happens; otherwise the ad manager reports back through
        // this fragment's CropListener methods.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            AdManager.getInstance().showInterstitialAd(activity, this, AdPlacement.CARD_CLICK, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AdManager.getInstance() != null) {
            // The ad manager's timer follows this screen's life: paused with it, resumed with it
            // and cancelled when it is destroyed.
            AdManager.getInstance().cancelTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDesigns();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
    }
}
