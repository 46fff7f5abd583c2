/*
 * Shows a list of font families in a RecyclerView and routes a picked font to a
 * BackgroundEditorListener. The family list is rebuilt from the catalog JSON held in
 * currentFontPath, minus families already present in the downloaded-font JSON from AppConfig, and
 * a BackgroundTask2 job is then started over it, while fetchFontFamilies starts a second job.
 * onViewCreated registers the fragment as AppConfig.fontCallbacks and builds the adapter before
 * the first rebuild, and onResume and onActivityResult rebuild again when MultiTypeHolder reports
 * different catalog JSON. onDestroyView drops views and the registration, and releaseResources,
 * run from both onDestroy and onDetach, cancels both tasks and nulls the lists and cache.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class FontListFragment extends BaseFragment implements View.OnClickListener, FontListener {
    /**
     * Static name compared in fetchFontFamilies against AppLogger.currentFontName; the static
     * initializer starts it as an empty string and the cancel button resets it to one.
     */
    public static String selectedFontName;
    public Activity activity;
    public BackgroundEditorListener fontSelectionListener;
    public ImageView selectFontButton,cancelButton;
    public ArrayList fontFamilies = new ArrayList<>();
    public ArrayList fontUrls = new ArrayList<>();
    public String currentFontPath = "";
    /**
     * Handles to the running background jobs, kept so they can be cancelled later.
     */
    public BackgroundTask2 fontListTask;
    public BackgroundTask2 fontFamilyTask;
    public HashMap typefaceCache = new HashMap<>();

    public RecyclerView fontListView;
    public FontListAdapter fontAdapter;
    public Gson gson;

    @Override
    public void onReceiveError(int bResult, String bMessage, String failingUrl) {
        // Logging needs the fragment attached, since getString reads its resources; any exception
        // while building the log is printed and dropped.
        try {
            if (AppUtils.isContextAlive(this.activity) && isAdded()) {
                AppUtils.logException(new Throwable(AppUtils.buildErrorLog("Failing load url", "onReceiveError()", "obFontCallbacks", new StringBuilder().append("Error fail to load url ").append(failingUrl).toString(), bResult, getString(R.string.app_name), bMessage)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFontSelected(AppCompatActivity q) {
        // Opens the export bottom sheet for the given activity with come_from set to font, only
        // while the fragment is added.
        if (q != null && isAdded()) {
            Bundle bundle = RequestQueueHelper.bundleOf("come_from", "font");
            ActionHandler.getInstance().showBottomExportSheet(q, bundle, new ColorJsonLoader(24));
        }
    }

    @Override
    public void onFontPathChanged(String path) {
        // Hands the path to SessionManager.saveSessionToken; no field of this fragment changes.
        SessionManager.getInstance().saveSessionToken(path);
    }

    /**
     * Cancels both background jobs and nulls the activity, listener, Gson, lists, cache and path.
     * It is called from onDestroy and onDetach; because each field is nulled after use, the second
     * call finds nothing left to do. Afterwards getGson builds a fresh Gson, and loadTypeface
     * stops caching since the map is null.
     */
    public void releaseResources() {
        BackgroundTask2 backgroundTask2 = fontListTask;
        if (backgroundTask2 != null) {
            backgroundTask2.cancel();
            fontListTask = null;
        }

        BackgroundTask2 backgroundTask22 = fontFamilyTask;
        if (backgroundTask22 != null) {
            backgroundTask22.cancel();
            fontFamilyTask = null;
        }

        if (activity != null) {
            activity = null;
        }
        if (fontSelectionListener != null) {
            fontSelectionListener = null;
        }
        if (gson != null) {
            gson = null;
        }

        ArrayList list = this.fontFamilies;
        if (list != null) {
            list.clear();
            this.fontFamilies = null;
        }
        ArrayList list2 = this.fontUrls;
        if (list2 != null) {
            list2.clear();
            this.fontUrls = null;
        }
        HashMap map = this.typefaceCache;
        if (map != null) {
            map.clear();
            this.typefaceCache = null;
        }
        if (currentFontPath != null) {
            currentFontPath = null;
        }
    }

    /**
     * Lazily creates the Gson instance, so it works again after releaseResources has nulled it.
     */
    public Gson getGson() {
        if (this.gson == null) {
            this.gson = new Gson();
        }
        return gson;
    }

    public Typeface loadTypeface(String path) {
        try {
            if (path != null) {
                if (!path.isEmpty()) {
                    Typeface typefaceNormal = null;

                    // The cache is skipped while empty as well as when released.
                    if (typefaceCache != null && typefaceCache.size() > 0) {
                        typefaceNormal = (Typeface) typefaceCache.get(path);
                        if (typefaceNormal != null) {
                            return typefaceNormal;
                        }
                    }
                    if (path.startsWith("fonts/")) {
                        typefaceNormal = Typeface.createFromAsset(this.activity.getAssets(), path);
                        typefaceNormal = Typeface.create(typefaceNormal, Typeface.NORMAL);
                    } else {
                        typefaceNormal = Typeface.createFromFile(path.replace("file://", ""));
                        typefaceNormal = Typeface.create(typefaceNormal, Typeface.NORMAL);
                    }
                    if (typefaceNormal != null) {
                        if (typefaceCache != null) {
                            typefaceCache.put(path, typefaceNormal);
                        }
                        return typefaceNormal;
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return Typeface.DEFAULT;
    }

    /**
     * Rebuilds fontFamilies from the catalog JSON in currentFontPath, parsed with Gson, against
     * the downloaded-font JSON from AppConfig. Nothing happens when the path is empty, no adapter
     * exists, or the catalog has no families. Example: catalog A, B, C with downloaded B gives A,
     * C and then a trailing null entry, with B's font URLs gathered in fontUrls. The adapter is
     * told of the removal and the insertion, and a FontListJob is started over the new list.
     */
    public void refreshFontList() {
        String path = this.currentFontPath;
        if (path != null) {
            if (!path.isEmpty() && fontAdapter != null) {
                ResponseWrapper firstResponse = getGson().fromJson(currentFontPath, ResponseWrapper.class);
                ResponseWrapper secondResponse = getGson().fromJson(AppConfig.getInstance().downloadedFontJson, ResponseWrapper.class);
                if (firstResponse != null) {
                    if (firstResponse.getData() != null) {
                        if (firstResponse.getData().getFontFamily() != null) {
                            if (CommonUtils.fontFamilyCount(firstResponse) > 0) {
                                ArrayList firstFontList = new ArrayList(firstResponse.getData().getFontFamily());
                                // The old size is read before clearing so the removal notice
                                // covers every row that was shown.
                                int itemCount = fontFamilies.size();
                                fontFamilies.clear();
                                if (fontUrls != null) {
                                    fontUrls.clear();
                                }
                                this.fontAdapter.notifyItemRangeRemoved(0, itemCount);
                                // When the downloaded JSON has no families, every named catalog
                                // family is copied in. Otherwise downloaded families are left out.
                                if (secondResponse == null || secondResponse.getData() == null || secondResponse.getData().getFontFamily() == null || CommonUtils.fontFamilyCount(secondResponse) <= 0) {
                                    for (int i = 0; i < firstFontList.size(); i++) {
                                        String name1 = ((FontCatalog) firstFontList.get(i)).getName();
                                        if (name1 != null && !name1.isEmpty()) {
                                            fontFamilies.add((FontCatalog) CommonUtils.fontFamilyAt(firstResponse, i));
                                        }
                                    }
                                }
                                if (secondResponse != null) {
                                    if (secondResponse.getData() != null) {
                                        if (secondResponse.getData().getFontFamily() != null) {
                                            if (CommonUtils.fontFamilyCount(secondResponse) > 0) {
                                                ArrayList secondFontList = new ArrayList(secondResponse.getData().getFontFamily());
                                                if (firstFontList.size() > 0) {
                                                    for (int i = 0; i < firstFontList.size(); i++) {
                                                        String name1 = ((FontCatalog) firstFontList.get(i)).getName();
                                                        if (name1 != null && !name1.isEmpty()) {
                                                            if (secondFontList.size() > 0) {
                                                                // families already present in the second list are skipped, their font urls are collected
                                                                boolean isDownloaded = false;
                                                                Iterator iterator = secondFontList.iterator();
                                                                while (iterator.hasNext()) {
                                                                    FontCatalog secondFamily = (FontCatalog) iterator.next();
                                                                    String name2 = secondFamily.getName();
                                                                    if (name2 != null && !name2.isEmpty() && name1.equals(name2)) {
                                                                        isDownloaded = true;
                                                                        if (fontUrls != null) {
                                                                            Iterator fit2 = secondFamily.getFontList().iterator();
                                                                            while (fit2.hasNext()) {
                                                                                // fontUrls is cleared at the start of each refresh,
                                                                                // so the matched URLs are not repeated.
                                                                                fontUrls.add(((FontItem) fit2.next()).getFontUrl());
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Catalog families with no name match in the
                                                                // downloaded list are kept; matches contribute only
                                                                // their URLs.
                                                                if (!isDownloaded) {
                                                                    fontFamilies.add((FontCatalog) CommonUtils.fontFamilyAt(firstResponse, i));
                                                                }
                                                            } else {
                                                                fontFamilies.add((FontCatalog) CommonUtils.fontFamilyAt(firstResponse, i));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A trailing null entry follows the families; the insertion notice
                                // counts it, so three families report four rows from position 0.
                                fontFamilies.add(null);
                                this.fontAdapter.notifyItemRangeInserted(0, fontFamilies.size());
                                ArrayList list = this.fontFamilies;
                                try {
                                    FontListJob bgTaskz = new FontListJob(this, 13, list, false);

                                    TaggedWrapper cllz = new TaggedWrapper(this, 12);
                                    BackgroundTask2 task = new BackgroundTask2();
                                    task.callback = bgTaskz;
                                    task.listener = cllz;
                                    task.executor = null;
                                    // Any job still running from an earlier rebuild is cancelled
                                    // before the new one is stored.
                                    if (this.fontListTask != null) {
                                        this.fontListTask.cancel();
                                    }
                                    this.fontListTask = task;

                                    task.start2();
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a FontListJob with a TintHolder listener when the selected name differs from
     * AppLogger.currentFontName, or unconditionally when b is true; the task is kept in
     * fontFamilyTask so releaseResources can cancel it.
     */
    public void fetchFontFamilies(boolean b) {
        try {
            if (!selectedFontName.equals(AppLogger.currentFontName) || b) {
                FontListJob bgTask = new FontListJob(this, 14, null, false);

                TintHolder cll = new TintHolder(this, 16);
                BackgroundTask2 task = new BackgroundTask2();
                task.callback = bgTask;
                task.listener = cll;
                task.executor = null;
                this.fontFamilyTask = task;
                task.start2();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with these exact request and result codes and non-null data is processed.
        // The font is applied through the listener first, then the list is rebuilt if
        // MultiTypeHolder's catalog JSON differs from the stored one; otherwise families are
        // refetched with the check forced.
        if (requestCode == 1712 && resultCode == 31122018 && data != null) {
            if (data.hasExtra("FONT_PATH") && data.hasExtra("FONT_FAMILY_ID")) {
                AppConfig.getInstance();
                String fontPathResponse = MultiTypeHolder.getDefaultInstance().getFontListJson();
                String fontLocalPath = data.getStringExtra("FONT_PATH");
                if (fontSelectionListener != null) {
                    fontSelectionListener.applyFont(0, fontLocalPath, loadTypeface(fontLocalPath));
                }
                // A null currentFontPath, as after releaseResources, also falls through to the
                // forced refetch.
                if (!fontPathResponse.isEmpty() && currentFontPath != null && !currentFontPath.equals(fontPathResponse)) {
                    currentFontPath = fontPathResponse;
                    refreshFontList();
                } else {
                    fetchFontFamilies(true);
                }
                data.getIntExtra("FONT_FAMILY_ID", -1);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.baseActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.onestory.storymaker.R.id.btnCancel:
                try {
                    // Cancel clears the selected name, then pops this fragment's manager back
                    // stack when it has entries.
                    selectedFontName = "";
                    if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStack();

                    } else {
                        getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case com.onestory.storymaker.R.id.btnSelectNewFont:
                AppConfig.getInstance();
                AppConfig.openFontPicker(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGson();
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("font_path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.onestory.storymaker.R.layout.text_font_list_new, container, false);
        this.selectFontButton = (ImageView) view.findViewById(com.onestory.storymaker.R.id.btnSelectNewFont);
        this.fontListView = (RecyclerView) view.findViewById(com.onestory.storymaker.R.id.listAllFontFamily);
        // The cancel button is looked up only when not in portrait (orientation 1), matching
        // onViewCreated, which attaches its listener only in that case.
        if (getResources().getConfiguration().orientation != 1) {
            cancelButton = view.findViewById(com.onestory.storymaker.R.id.btnCancel);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the registration made in onViewCreated only if it still points at this fragment,
        // leaving a newer registrant in place.
        if (AppConfig.getInstance().fontCallbacks == this) {
            AppConfig.getInstance().fontCallbacks = null;
        }
        if (this.fontListView != null) {
            this.fontListView.setAdapter(null);
            this.fontListView = null;
        }
        if (this.fontAdapter != null) {
            this.fontAdapter.selectionListener = null;
            this.fontAdapter = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.selectFontButton != null) {
            this.selectFontButton.setOnClickListener(null);
            this.selectFontButton = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.getInstance();
        String fontPathResponse = MultiTypeHolder.getDefaultInstance().getFontListJson();
        // The list is rebuilt only when the catalog JSON is non-empty and differs from the one
        // used for the last rebuild.
        if (!fontPathResponse.isEmpty() && currentFontPath != null && !currentFontPath.equals(fontPathResponse)) {
            currentFontPath = fontPathResponse;
            refreshFontList();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.selectFontButton.setOnClickListener(this);
        if (AppUtils.isContextAlive(this.activity)) {
            if (this.activity.getResources().getConfiguration().orientation == 1) {
                // Portrait lays the families out horizontally (orientation 0); other orientations
                // use a vertical list.
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this.activity, 0, false);

                this.fontListView.setLayoutManager(horizontalLayoutManager);
            } else {
                LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this.activity, 1, false);
                this.fontListView.setLayoutManager(verticalLayoutManager);
                cancelButton.setOnClickListener(this);
                // The tip runnable is posted after 200 ms only while the is_font_tip_show
                // preference is not set true.
                if (this.selectFontButton != null && !((SharedPreferences) SessionManager.getInstance().preferences).getBoolean("is_font_tip_show", false)) {
                    try {
                        new Handler().postDelayed(new TaskRunnable2(this, this.selectFontButton), 200L);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
        if (AppUtils.isContextAlive(this.activity)) {
            if (isAdded()) {
                if (this.fontFamilies != null) {
                    if (this.fontListView != null) {
                        // The adapter is built over the fontFamilies list that refreshFontList
                        // later clears and refills, and gets the same selection listener as the
                        // fragment.
                        this.fontAdapter = new FontListAdapter(this, this.activity, this.fontFamilies, this.fontListView);

                        this.fontAdapter.selectionListener = this.fontSelectionListener;

                        this.fontListView.setAdapter(this.fontAdapter);
                    }
                }
            }
        }
        String sessionToken = SessionManager.getInstance().getSessionToken();
        String sampleJson = "";
        ArrayList bgImages = AppStoreHelper.getInstance().getAdsList();

        // When ads exist, the list is shuffled and its first entry serialized, so sampleJson holds
        // a random entry's JSON; with none it stays empty.
        if (bgImages.size() > 0) {
            Collections.shuffle(bgImages);
            sampleJson = getGson().toJson(bgImages.get(0));
        }
        AppConfig config = AppConfig.getInstance();

        config.sessionToken = sessionToken;

        config.fontCallbacks = this;

        config.userStatus = SessionManager.getInstance().getUserStatus();

        config.enabled = true;

        config.sampleJson = sampleJson;

        config.active = Boolean.valueOf(true);
        // The first rebuild runs last, once the adapter exists; without an adapter refreshFontList
        // returns at once.
        refreshFontList();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Becoming visible fetches families unforced, so the job runs only when the selected name
        // has changed.
        if (z) {
            fetchFontFamilies(false);
        }
    }

    static {
        selectedFontName = "";
    }
}
