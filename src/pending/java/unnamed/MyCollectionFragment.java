package unnamed;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.database.providers.BusinessCardContentProvider;
import com.core.pojo.JsonListObj;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.image.ui.activity.EditActivity;
import com.onestory.storymaker.R;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Lists saved drafts, newest first, and opens the chosen one in the editor. An interstitial ad is
 * shown first unless the user is ad-free or interstitials are disabled.
 */
public class MyCollectionFragment extends BaseActivityFragment implements CropListener {
    public static final String TAG = "MyCollectionFragment";
    JsonListObj selectedJsonListObj;
    private BgImageAdapter2 bgImageAdapter;
    private RecyclerView listBgImg;
    private RelativeLayout emptyView;
    ArrayList<JsonListObj> jsonListListObj = new ArrayList<>();
    private int ori_type = 0;
    private BusinessCardRepository reEditDAO;
    private ProgressDialog progress;

    public MyCollectionFragment() {
        String appTag = AppConstants.TAG;
    }

    // Deletes a saved draft and removes it from the list.
    public static void deleteDraft(MyCollectionFragment fragment, JsonListObj obj, int position) {
        // The stored row is deleted before the list entry. position must be a valid index into
        // jsonListListObj. The adapter holds this same list, so notifyItemRemoved with the same
        // position keeps it in step.
        fragment.reEditDAO.deleteBusinessCard(obj.getReEdit_Id());
        fragment.jsonListListObj.remove(position);
        fragment.bgImageAdapter.notifyItemRemoved(position);
        // Checked after removal, so deleting the last draft shows the empty view.
        if (fragment.jsonListListObj.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    public final void startEditActivity(int isOffline, int jsonId, int reEditId, String jsonObjStr, String sampleImg) {
        // Skips the launch when the activity is no longer alive.
        if (AppUtils.isContextAlive(baseActivity)) {
            Intent intent = new Intent(baseActivity, EditActivity.class);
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
        gotoEditScreen();
    }

    /**
     * If the ad has not loaded yet, the user still goes on to the editor.
     */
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

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        //Do nothing
    }

    public void gotoEditScreen() {
        // Does nothing until a draft has been selected.
        if (selectedJsonListObj != null) {
            int isOffline = selectedJsonListObj.getIsOffline();
            if (isOffline == 1) {
                // Offline drafts pass the whole object as JSON, with json_id 0. re_edit_id is the
                // stored row id, or -1 when none is set.
                String jsonObjStr = new Gson().toJson(selectedJsonListObj, JsonListObj.class);
                String sampleImg = selectedJsonListObj.getSampleImg();
                int reEdit_Id = -1;
                if (selectedJsonListObj.getReEdit_Id() != null) {
                    reEdit_Id = selectedJsonListObj.getReEdit_Id();
                }
                startEditActivity(isOffline, 0, reEdit_Id, jsonObjStr, sampleImg);
            } else {
                // Other drafts pass only their json id, with an empty json_obj and re_edit_id -1.
                startEditActivity(0, selectedJsonListObj.getJsonId(), -1, "", selectedJsonListObj.getSampleImg());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reEditDAO = new BusinessCardRepository(baseActivity);
        setToolbarTitle("Saved Draft");
        if (reEditDAO != null) {
            // Cleared so the list holds only the rows from this query.
            jsonListListObj.clear();
            ArrayList<JsonListObj> list = new ArrayList<>();
            Uri uri = BusinessCardContentProvider.CONTENT_URI_RE_EDIT;
            Cursor cursor = null;
            try {
                ContentResolver contentResolver = reEditDAO.contentResolver;
                if (contentResolver != null && uri != null) {
                    // Sorting by updated_time DESC puts the most recently saved draft first.
                    cursor = contentResolver.query(uri, null, null, null, "updated_time DESC");
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                JsonReader reader = new JsonReader(new StringReader(cursor.getString(cursor.getColumnIndex("json_data"))));
                                // Lenient mode accepts stored JSON that strict parsing would
                                // reject.
                                reader.setLenient(true);
                                JsonListObj obj = reEditDAO.getGson().fromJson(reader, JsonListObj.class);
                                // The row's id column replaces any id in the JSON. deleteDraft and
                                // re_edit_id rely on it.
                                obj.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
                                list.add(obj);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                }
            } finally {
                // Closes the cursor only if parsing threw. The normal path already closed it
                // above.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            String.valueOf(list.size());
            jsonListListObj.addAll(list);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mydesign_img_list, container, false);
        listBgImg = (RecyclerView) view.findViewById(R.id.listAllImgByCat);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(baseActivity.getApplicationContext());
        listBgImg.setLayoutManager(mLayoutManager);
        ImageLoader imageLoader = new ImageLoader(baseActivity.getApplicationContext());
        BgImageAdapter2 adapter = new BgImageAdapter2();
        new ArrayList<>();
        adapter.imageLoader = imageLoader;
        // The adapter gets this list itself, not a copy, so later removals show up without
        // resetting it.
        adapter.jsonList = jsonListListObj;
        jsonListListObj.size();
        DeviceUtils.getScreenWidth(baseActivity);
        bgImageAdapter = adapter;
        listBgImg.setAdapter(bgImageAdapter);
        bgImageAdapter.clickHandler = new MultiRoleHandler(this, 1);
        if (jsonListListObj.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // Preloads the interstitial so it can be shown on a card click. Ad-free users skip this.
        if (!SessionManager.getInstance().isPurchasedAdFree() && AdManager.getInstance() != null)
            AdManager.getInstance().requestNewInterstitialAd(AdPlacement.CARD_CLICK);
    }

    /**
     * When ads apply, the editor opens later through onAdClosed or notLoadedYetGoAhead. If the
     * activity is gone or the fragment is detached, nothing happens.
     */
    public void showAd() {
        if (SessionManager.getInstance().isPurchasedAdFree()) {
            gotoEditScreen();
            return;
        }
        if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
            gotoEditScreen();
            return;
        }
        if (AppUtils.isContextAlive(baseActivity) && isAdded()) {
            AdManager.getInstance().showInterstitialAd(baseActivity, this, AdPlacement.CARD_CLICK, false);
        }
    }

    /**
     * Cancels the ad timer so it cannot fire after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }

    @Override
    public void onPause() {
        // The ad timer is paused and resumed with the fragment's visibility.
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
    }
}
