/*
 * Shows font families in a RecyclerView, horizontal in portrait and vertical with a cancel button
 * otherwise, and passes picked fonts to an editor. onViewCreated must bind the adapter before
 * refreshFontList runs, because refreshFontList returns early without one. onViewCreated also
 * registers this fragment as fontCallbacks on the AppConfig singleton. selectedFontPath holds
 * font-list JSON and is refreshed from MultiTypeHolder in onResume and after the picker returns.
 * refreshFontList rebuilds fontFamilies in place against AppConfig.downloadedFontJson and starts a
 * background task. releaseResources runs on both detach and destroy, cancelling both tasks and
 * nulling the shared fields.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.karumi.dexter.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FontListFragment2 extends BaseFragment2
        implements View.OnClickListener, FontListener {

    //region Static fields
    public static String currentFontUrl = "";
    //endregion

    //region Fields
    public Activity activity;

    public ImageView selectNewFontButton;

    public RecyclerView fontList;
    public FontListAdapter fontAdapter;
    /**
     * Handed to the adapter in onViewCreated. onActivityResult casts it to TextFontEditor to
     * receive the picked font.
     */
    public EditorCallback fontListener;
    public ImageView cancelButton;
    public Gson gson;

    /**
     * Started by refreshFontList; fetchFontsFallbackTask is started by fetchFonts.
     * releaseResources cancels both.
     */
    public BackgroundTask2 fetchFontsTask;
    public BackgroundTask2 fetchFontsFallbackTask;

    public ArrayList<FontCatalog> fontFamilies = new ArrayList<FontCatalog>();

    public HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Receives the font URLs of catalog families whose name matches a selected family.
     * refreshFontList never clears it, so it grows across refreshes until releaseResources.
     */
    public ArrayList<String> fontUrls = new ArrayList<String>();

    /**
     * Holds JSON text despite its name: it is compared with getFontListJson and parsed by Gson. It
     * starts empty, so refreshFontList does nothing until onResume or onActivityResult stores
     * non-empty JSON.
     */
    public String selectedFontPath = "";
    //endregion

    //region Lifecycle
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = hostActivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGson();
        Bundle args = getArguments();
        if (args != null) {
            args.getString("font_path");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.onestory.storymaker.R.layout.text_font_list_new, container, false);

        selectNewFontButton = (ImageView) rootView.findViewById(com.onestory.storymaker.R.id.btnSelectNewFont);
        fontList = (RecyclerView) rootView.findViewById(com.onestory.storymaker.R.id.listAllFontFamily);

        // cancelButton stays null in portrait, which is why its listener is set only in the
        // non-portrait branch and onDestroyView null-checks it.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            cancelButton = (ImageView) rootView.findViewById(com.onestory.storymaker.R.id.btnCancel);
        }

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        selectNewFontButton.setOnClickListener(this);

        if (AppUtils.isContextAlive(activity)) {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(
                        FontListFragment2.this.activity, LinearLayoutManager.HORIZONTAL, false);
                fontList.setLayoutManager(layoutManager);
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(
                        FontListFragment2.this.activity, LinearLayoutManager.VERTICAL, false);
                fontList.setLayoutManager(layoutManager);

                cancelButton.setOnClickListener(this);

                // Show the font tip if it has not been shown yet
                ImageView anchor = selectNewFontButton;
                // The tip is posted 200 ms later through TaskRunnable2, with the select button as
                // its anchor. An absent preference counts as false.
                if (anchor != null && !((SharedPreferences) SessionManager.getInstance().preferences)
                        .getBoolean("is_font_tip_show", false)) {
                    try {
                        new Handler().postDelayed(new TaskRunnable2(this, anchor), 200);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }

        if (AppUtils.isContextAlive(activity) && isAdded()) {
            // refreshFontList later clears and refills this same fontFamilies list in place and
            // then notifies this adapter.
            ArrayList<FontCatalog> families = fontFamilies;
            if (families != null) {
                RecyclerView rv = fontList;
                if (rv != null) {
                    FontListAdapter adapter = new FontListAdapter(this, activity, families, rv);
                    fontAdapter = adapter;
                    adapter.listener = fontListener;
                    fontList.setAdapter(adapter);
                }
            }
        }

        String sessionToken = SessionManager.getInstance().getSessionToken();

        String randomAdJson = "";
        ArrayList adsList = AppStoreHelper.getInstance().getAdsList();
        // Shuffles the list AppStoreHelper returns and serializes its first entry as the sample.
        // With no ads, sampleJson stays the empty string.
        if (adsList.size() > 0) {
            Collections.shuffle(adsList);
            randomAdJson = getGson().toJson(adsList.get(0));
        }
        // The font picker's AppConfig singleton now holds this fragment as fontCallbacks, together
        // with the session, purchase and ad state.
        AppConfig provider = AppConfig.getInstance();
        provider.sessionToken = sessionToken;
        provider.fontCallbacks = this;
        provider.isPurchased = SessionManager.getInstance().isPurchased();
        provider.enabled = true;
        provider.sampleJson = randomAdJson;
        provider.active = Boolean.TRUE;

        // Runs after the adapter is bound; see the overview for why.
        refreshFontList();
    }

    @Override
    public final void onResume() {
        super.onResume();
        String latestFontJson = MultiTypeHolder.getDefaultInstance().getFontListJson();
        // A refresh needs the holder's JSON to be non-empty and different from the current value.
        // After releaseResources selectedFontPath is null, so nothing happens.
        boolean changed = !latestFontJson.isEmpty()
                && selectedFontPath != null && !selectedFontPath.equals(latestFontJson);
        if (changed) {
            selectedFontPath = latestFontJson;
            refreshFontList();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView rv = fontList;
        if (rv != null) {
            rv.setAdapter(null);
            fontList = null;
        }
        FontListAdapter adapter = fontAdapter;
        if (adapter != null) {
            adapter.listener = null;
            fontAdapter = null;
        }
        AppConfig provider = AppConfig.getInstance();
        // Cleared only if this instance is still registered, so a newer fragment that replaced it
        // keeps its callbacks.
        if (provider.fontCallbacks == this) {
            provider.fontCallbacks = null;
        }
        View cancel = cancelButton;
        if (cancel != null) {
            cancel.setOnClickListener(null);
            cancelButton = null;
        }
        View font = selectNewFontButton;
        if (font != null) {
            font.setOnClickListener(null);
            selectNewFontButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Called from both onDetach and onDestroy. Every step null-checks, so the second call does
        // nothing.
        releaseResources();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }
    //endregion

    //region Lifecycle helpers
    public final void releaseResources() {
        BackgroundTask2 task = fetchFontsTask;
        if (task != null) {
            task.cancel();
            fetchFontsTask = null;
        }

        BackgroundTask2 fallbackTask = fetchFontsFallbackTask;
        if (fallbackTask != null) {
            fallbackTask.cancel();
            fetchFontsFallbackTask = null;
        }

        if (activity != null) { activity = null; }
        if (fontListener != null) { fontListener = null; }
        if (gson != null) { gson = null; }

        if (fontFamilies != null) { fontFamilies.clear(); fontFamilies = null; }
        if (fontUrls != null) { fontUrls.clear(); fontUrls = null; }
        if (typefaceCache != null) { typefaceCache.clear(); typefaceCache = null; }
        if (selectedFontPath != null) { selectedFontPath = null; }
    }

    public final Gson getGson() {
        // Recreated lazily, including after releaseResources has nulled it.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
    //endregion

    //region Font fetching
    public final void fetchFonts(boolean force) {
        try {
            // Runs when currentFontUrl differs from ErrorReporter.defaultFontUrl, or when forced.
            // onActivityResult forces it; setUserVisibleHint does not.
            boolean proceed = !currentFontUrl.equals(ErrorReporter.defaultFontUrl) || force;
            if (proceed) {
                TaggedCallback callback = new TaggedCallback(this, 16);
                MultiRoleHandler listener = new MultiRoleHandler(this, 14);

                BackgroundTask2 task = new BackgroundTask2();
                task.callback = callback;
                task.listener = listener;
                task.executor = null;
                // Stored before start2 so releaseResources can cancel it.
                fetchFontsFallbackTask = task;
                task.start2();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds fontFamilies from selectedFontPath and AppConfig.downloadedFontJson. It needs
     * non-empty JSON and a bound adapter. If the selected JSON has no families, the list is left
     * unchanged.
     */
    public final void refreshFontList() {
        String selectedPath = selectedFontPath;

        if (selectedPath != null) {
            if (!selectedPath.isEmpty()) {
                if (fontAdapter != null) {

                    ResponseWrapper fontResponse = getGson().fromJson(
                            selectedFontPath, ResponseWrapper.class);
                    ResponseWrapper fontListResponse = getGson().fromJson(
                            AppConfig.getInstance().downloadedFontJson, ResponseWrapper.class);

                    if (fontResponse != null && fontResponse.getData() != null
                            && fontResponse.getData().getFontFamily() != null
                            && CommonUtils.fontFamilyCount(fontResponse) > 0) {

                        ArrayList<FontCatalog> selectedFamilies =
                                new ArrayList<FontCatalog>(fontResponse.getData().getFontFamily());

                        // The old size is read before clearing so the removal notice covers every
                        // previous row. For example, 5 families plus the trailing null gives
                        // notifyItemRangeRemoved(0, 6).
                        int existingCount = fontFamilies.size();
                        fontFamilies.clear();
                        RecyclerView.Adapter adapter = fontAdapter;
                        adapter.notifyItemRangeRemoved(0, existingCount);

                        boolean hasSecondary = fontListResponse != null
                                && fontListResponse.getData() != null
                                && fontListResponse.getData().getFontFamily() != null
                                && CommonUtils.fontFamilyCount(fontListResponse) > 0;

                        // Without usable catalog JSON, every selected family is added as it is.
                        if (hasSecondary) {
                            ArrayList<FontCatalog> secondaryFamilies =
                                    new ArrayList<>(fontListResponse.getData().getFontFamily());

                            int primaryCount = selectedFamilies.size();
                            if (primaryCount > 0) {
                                for (int i = 0; i < primaryCount; i++) {
                                    FontCatalog family = selectedFamilies.get(i);
                                    // When catalog JSON is usable, a selected family with a null
                                    // or empty name is dropped entirely. Example: selected A and
                                    // B, catalog has B. The result is fontFamilies = [A, null],
                                    // and B's URLs are added to fontUrls.
                                    String className= family.getName();

                                    if (className != null && !className.isEmpty()) {
                                        int secCount = secondaryFamilies.size();
                                        if (secCount > 0) {
                                            // Each primary family is compared with every catalog
                                            // family. If no non-empty catalog name matches,
                                            // fontFamilyAt(fontResponse, i) is added once. A
                                            // matching name adds that catalog family's font URLs
                                            // to fontUrls instead.
                                            boolean matched = false;
                                            for (FontCatalog secondaryFamily : secondaryFamilies) {
                                                String className2 = secondaryFamily.getName();
                                                if (className2 != null && !className2.isEmpty()) {
                                                    if (!className.equals(className2)) {
                                                        continue;
                                                    } else {
                                                        matched = true;
                                                        if (fontUrls != null) {
                                                            for (FontItem item : secondaryFamily.getFontList()) {
                                                                fontUrls.add(item.getFontUrl());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            if (!matched) {
                                                FontCatalog resultFamily = (FontCatalog)
                                                        CommonUtils.fontFamilyAt(fontResponse, i);
                                                fontFamilies.add(resultFamily);
                                            }
                                        } else {
                                            FontCatalog resultFamily = (FontCatalog)
                                                    CommonUtils.fontFamilyAt(fontResponse, i);
                                            fontFamilies.add(resultFamily);
                                        }
                                    }
                                }
                            }
                        } else {
                            fontFamilies.addAll(selectedFamilies);
                        }

                        // The list always ends in one null entry, and the inserted range counts
                        // it. Two families give notifyItemRangeInserted(0, 3).
                        fontFamilies.add(null);
                        adapter.notifyItemRangeInserted(0, fontFamilies.size());

                        ArrayList<FontCatalog> fontList = fontFamilies;
                        try {
                            // The task is built on the same fontFamilies list that was just
                            // filled, with handler codes 12 and 17.
                            MultiTypeHolder adDispatcher = new MultiTypeHolder(
                                    this, 12, fontList, false);
                            TintHolder adProvider = new TintHolder(this, 17);

                            if (fetchFontsTask != null) {
                                fetchFontsTask.cancel();
                            }
                            BackgroundTask2 adFetcher = new BackgroundTask2();
                            adFetcher.callback = adDispatcher;
                            adFetcher.listener = adProvider;
                            adFetcher.executor = null;
                            // Kept so releaseResources can cancel it. Each refresh cancels and
                            // replaces this reference.
                            fetchFontsTask = adFetcher;
                            adFetcher.start2();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only becoming visible triggers a fetch, and it is not forced.
        if (isVisibleToUser) {
            fetchFonts(false);
        }
    }
    //endregion

    //region FontListener
    @Override
    public final void onFontSelected(AppCompatActivity activity) {
        // Opens the bottom export sheet with "come_from" set to "font"; nothing happens once the
        // fragment is detached.
        if (activity != null && isAdded()) {
            Bundle backstackFlag = RequestQueueHelper.createBundle("come_from", "font");
            ColorJsonLoader positionTransform = new ColorJsonLoader(25);
            ActionHandler.getInstance().showBottomExportSheet(activity, backstackFlag, positionTransform);
        }
    }

    @Override
    public final void onFontPathChanged(String currentPath) {
        // The path is stored as the session token, the same value onViewCreated passes to
        // AppConfig.
        SessionManager.getInstance().setSessionToken(currentPath);
    }
    //endregion

    //region OnClickListener
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == com.onestory.storymaker.R.id.btnCancel) {
            // Resets the value fetchFonts compares against ErrorReporter.defaultFontUrl. Then it
            // pops the parent back stack if it has entries.
            currentFontUrl = "";
            try {
                FragmentManager fm = getFragmentManager();
                if (fm != null && fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == com.onestory.storymaker.R.id.btnSelectNewFont) {
            // The picker's result comes back through onActivityResult.
            AppConfig.openFontPicker(this);
        }
    }
    //endregion

    //region Activity results
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on this request and result code pair, and only when both FONT_PATH and
        // FONT_FAMILY_ID extras are present.
        if (requestCode == 1712 && resultCode == 31122018) {
            if (data != null && data.hasExtra("FONT_PATH")) {
                if (data.hasExtra("FONT_FAMILY_ID")) {
                    // fontPath is the holder's font-list JSON, while selectedPath is the picked
                    // font file from the extras.
                    String fontPath = MultiTypeHolder.getDefaultInstance().getFontListJson();
                    String selectedPath = data.getStringExtra("FONT_PATH");

                    EditorCallback listener = fontListener;
                    if (listener != null) {
                        // The picked typeface reaches the editor before the list is refreshed,
                        // with slot 0 as the first argument.
                        Typeface typeface = loadTypeface(selectedPath);
                        ((TextFontEditor) listener).setStickerFont(0, selectedPath, typeface);
                    }

                    // If the holder's JSON changed, the list is rebuilt. Otherwise a forced fetch
                    // runs, skipping the currentFontUrl check.
                    boolean changed = !fontPath.isEmpty()
                            && selectedFontPath != null && !selectedFontPath.equals(fontPath);
                    if (changed) {
                        selectedFontPath = fontPath;
                        refreshFontList();
                    } else {
                        fetchFonts(true);
                    }

                    data.getIntExtra("FONT_FAMILY_ID", -1);
                }
            }
        }
    }
    //endregion

    //region Typeface helper
    public final Typeface loadTypeface(String fontPath) {
        try {
            if (fontPath != null && !fontPath.isEmpty()) {
                HashMap<String, Typeface> cache = typefaceCache;
                // An empty cache is not consulted.
                if (cache != null && cache.size() > 0) {
                    Typeface cached = (Typeface)cache.get(fontPath);
                    if (cached != null) return cached;
                }

                Typeface typeface;
                if (fontPath.startsWith("fonts/")) {
                    Typeface raw = Typeface.createFromAsset(activity.getAssets(), fontPath);
                    typeface = Typeface.create(raw, Typeface.NORMAL);
                } else {
                    String cleanPath = fontPath.replace("file://", "");
                    Typeface raw = Typeface.createFromFile(cleanPath);
                    typeface = Typeface.create(raw, Typeface.NORMAL);
                }

                if (typeface != null) {
                    if (typefaceCache != null) {
                        typefaceCache.put(fontPath, typeface);
                    }
                    return typeface;
                }
                return Typeface.DEFAULT;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return Typeface.DEFAULT;
    }
    //endregion

    //region Error reporting
    @Override
    public final void onReceiveError(int errorCode, String description, String failingUrl) {
        try {
            boolean alive = AppUtils.isContextAlive(activity);
            // Logs only while the activity is alive and the fragment is added; getString needs an
            // attached fragment.
            if (alive && isAdded()) {
                AppUtils.buildErrorLog(
                        "Failing load url",
                        "onReceiveError()",
                        "obFontCallbacks",
                        "Error fail to load url " + failingUrl,
                        errorCode,
                        getString(R.string.app_name),
                        description);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion
}
