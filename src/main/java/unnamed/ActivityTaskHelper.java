/*
 * Bridges many listener callbacks to different host objects through one class: the int `type` set
 * at construction chooses a branch in each callback, and that branch casts `target` to the host it
 * expects (a fragment, an activity or AdManager), so a helper built with a mismatched pair throws
 * ClassCastException. The language helpers use `target` instead as a lazily created Gson and share
 * one JSON array stored under the "language_list" preference key. mergeLanguageList reads that
 * array through parseLanguageList, reconciles it with a server list and writes it back through
 * saveLanguageList. buildLanguageCodes and isLocalLanguageSupported read the same key.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.content.ActivityNotFoundException;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.core.pojo.Category;
import com.core.pojo.JsonListObj;
import com.core.pojo.LanguageList;
import com.core.pojo.SubCategoryIdsDoLoginRequest;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.image.ui.activity.BaseFragmentActivity;
import com.onestory.storymaker.R;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.video.ui.activity.EditActivityVideo;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ActivityTaskHelper implements ContentListener, ItemCheckListener, AdEventListener, ReloadListener, ScrollStateListener, SwipeRefreshLayout.OnRefreshListener, FooterHolder, AdListener2, ItemListListener, ConsentListener, SearchListener {
    /**
     * Shared instance built by getInstance with type 0 and a null target, so the Gson-based
     * language helpers can fill target on first use.
     */
    public static ActivityTaskHelper instance;
    /**
     * Branch selector for the callbacks; for example 6 is the gradient picker, 19 the highlight
     * category list, 22 the video template search, 23 the eraser toolbar, and other values fall
     * into each method's default branch.
     */
    public final int type;
    /**
     * Host the callbacks act on; for the language and sub-category helpers it holds the Gson
     * instance once created, and it is reused on later calls.
     */
    public Object target;

    public ActivityTaskHelper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * These private handlers have empty bodies and discard their arguments.
     */
    private final void ignoreTextEvent(String text) {}

    private final void ignoreSearchEvent(String text) {}

    private final void ignoreCategoryCheck(int position, Boolean checked) {}

    private final void ignoreSearchCheck(int position, Boolean checked) {}

    private final void ignoreGradientViewClick(int position, View view) {}

    private final void ignoreGradientStringClick(int position, String text) {}

    private final void ignoreCategoryViewClick(int position, View view) {}

    private final void ignoreSearchViewClick(int position, View view) {}

    private final void ignoreSearchStringClick(int position, String text) {}

    private final void ignoreObjectClick(int position, Object object) {}

    private final void ignorePageChange(int position) {}

    /**
     * Mutates the entry in place: an "en" code marks it selected, the English name becomes
     * capitalised, and the code is lowercased; the first check calls toLowerCase on the code
     * before any null test, so the code must be non-null.
     */
    public static void normalizeLanguage(LanguageList languageList) {
        if (languageList.getLanguageCode().toLowerCase().equals("en")) {
            languageList.setSelected(true);
        }
        if (languageList.getEnglishName() != null && !languageList.getEnglishName().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // For example "hINDI" becomes "H" + "indi" = "Hindi"; a one-letter name "a" becomes
            // "A" because substring(1) is empty.
            sb.append(languageList.getEnglishName().substring(0, 1).toUpperCase());
            sb.append(languageList.getEnglishName().substring(1).toLowerCase());
            languageList.setEnglishName(sb.toString());
        }
        if (languageList.getLanguageCode() != null && !languageList.getLanguageCode().isEmpty()) {
            languageList.setLanguageCode(languageList.getLanguageCode().toLowerCase());
        }
    }

    /**
     * Double-checked lazy creation; the second null test inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static ActivityTaskHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityTaskHelper.class) {
                if (instance == null) {
                    instance = new ActivityTaskHelper(0);
                }
            }
        }
        return instance;
    }

    /**
     * Logs a "template_click" analytics event with the template id, category and source. It is
     * skipped when the object or its id is null or when categoryName equals "en", and categoryName
     * must be non-null because equals is called on it. Callers in this class pass the template's
     * language code here, so English templates are never logged.
     */
    public static void logTemplateClick(JsonListObj jsonListObj, String categoryName, String clickFrom) {
        if (jsonListObj != null && jsonListObj.getJsonId() != null && !categoryName.equals("en")) {
            Bundle bundle = RequestQueueHelper.createBundle("category_name", categoryName);
            bundle.putString("template_id", String.valueOf(jsonListObj.getJsonId()));
            bundle.putString("template_click_from", clickFrom);
            jsonListObj.getJsonId();
            // Creates the analytics holder on first use so the logEvent call below has an
            // analytics object to cast.
            if (AnalyticsHolder.instance == null) {
                AnalyticsHolder.instance = new AnalyticsHolder(3, false);
            }
            ((FirebaseAnalytics) AnalyticsHolder.instance.analytics).logEvent("template_click", bundle);
        }
    }

    /**
     * Reconciles the stored language list with the server list in `list` and saves the result.
     * Stored entries whose id is absent from a non-empty server list are dropped. A stored entry
     * whose updatedAt differs from the server copy is replaced while keeping its selection.
     * Unknown server ids are normalised and appended. Example: stored ids 1,2,3 and server ids
     * 2,3,4 where only 3 changed: 1 is dropped, 2 stays, 3 is replaced, 4 is appended, giving
     * 2,3,4. A null or empty server list leaves the stored list as it was.
     */
    public void mergeLanguageList(List list) {
        List mergedList = new ArrayList<>();
        if (list != null) {
            list.toString();
        }
        String json = ((SharedPreferences) SessionManager.getInstance().preferences).getString("language_list", "");
        if (json != null && !json.isEmpty()) {
            mergedList = parseLanguageList(json);
            Objects.toString(mergedList);
            if (mergedList != null && mergedList.size() > 0) {
                // Removals are collected first and applied after the loop, because removing from
                // mergedList while iterating it with for-each would throw
                // ConcurrentModificationException.
                ArrayList removedList = new ArrayList<>();
                mergedList.size();
                if (list != null && list.size() > 0) {
                    // Drop local languages that the server no longer lists
                    for (LanguageList localLanguage : (List<LanguageList>) mergedList) {
                        int languageId = localLanguage.getLanguageId();
                        boolean found = false;
                        for (LanguageList apiLanguage : (List<LanguageList>) list) {
                            if (apiLanguage != null && apiLanguage.getLanguageId() == languageId) {
                                found = true;
                            }
                        }
                        if (!found) {
                            removedList.add(localLanguage);
                        }
                    }
                }
                removedList.size();
                if (removedList.size() > 0) {
                    for (int i = 0; i < removedList.size(); i++) {
                        // List.remove(Object) drops the first element equal to each collected
                        // entry.
                        mergedList.remove(removedList.get(i));
                    }
                }
                removedList.clear();
                mergedList.size();
            }
        }
        // Covers a null parse result so the merge steps below always have a list.
        if (mergedList == null) {
            mergedList = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            // With no usable stored list, every server entry is normalised and taken as is.
            if (mergedList.size() == 0) {
                for (LanguageList languageList : (List<LanguageList>) list) {
                    normalizeLanguage(languageList);
                }
                mergedList.addAll(list);
            } else {
                mergedList.size();
                for (LanguageList apiLanguage : (List<LanguageList>) list) {
                    // The inner loop only replaces elements with set, which keeps the size
                    // unchanged and so does not break the iteration. A stored entry with a null
                    // updatedAt is never replaced, and replacement entries are not passed through
                    // normalizeLanguage.
                    int languageId = apiLanguage.getLanguageId();
                    String updatedAt = apiLanguage.getUpdatedAt();
                    boolean found = false;
                    for (LanguageList localLanguage : (List<LanguageList>) mergedList) {
                        if (localLanguage != null && localLanguage.getLanguageId() == languageId) {
                            found = true;
                        }
                        // Replace an outdated local entry but keep its selection state
                        if (localLanguage != null && localLanguage.getLanguageId() == apiLanguage.getLanguageId()
                                && localLanguage.getUpdatedAt() != null && !localLanguage.getUpdatedAt().equalsIgnoreCase(updatedAt)) {
                            apiLanguage.setSelected(localLanguage.isSelected());
                            mergedList.set(mergedList.indexOf(localLanguage), apiLanguage);
                        }
                    }
                    // The id was never seen among the stored entries, so this is a new language
                    // that is appended after normalising.
                    if (!found) {
                        normalizeLanguage(apiLanguage);
                        mergedList.add(apiLanguage);
                    }
                }
            }
        }
        mergedList.size();
        saveLanguageList(mergedList);
    }

    /**
     * Serialises the list to JSON and stores it with apply, which writes asynchronously. An empty
     * list is not written, so the previous stored value stays in place rather than being cleared.
     */
    public void saveLanguageList(List list) {
        if (list.size() > 0) {
            if ((Gson) this.target == null) {
                this.target = new Gson();
            }
            String json = ((Gson) this.target).toJson(list);
            if (json != null && !json.isEmpty()) {
                SessionManager sessionManager = SessionManager.getInstance();
                ((SharedPreferences.Editor) sessionManager.editor).putString("language_list", json);
                ((SharedPreferences.Editor) sessionManager.editor).apply();
            }
        }
    }

    /**
     * Dialog button handler. For type 23, only the positive button (-1,
     * DialogInterface.BUTTON_POSITIVE) asks the eraser callback to reset the image. Otherwise the
     * target is the shape crop activity: negative (-2) cancels the dialog, positive cancels it and
     * finishes the activity, and both clear isDialogShowing. Any other button value, such as
     * neutral (-3), does nothing.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 23:
                if (i == -1) {
                    BrushChangeListener brushChangeListener = ((EraserToolbarFragment) this.target).callback;
                    if (brushChangeListener != null) {
                        brushChangeListener.resetImage();
                    }
                }
                return;
            default:
                {
                    ObCShapeMainActivity shapeMainActivity = (ObCShapeMainActivity) this.target;
                    if (i != -2) {
                        if (i == -1) {
                            if (dialogInterface != null) {
                                dialogInterface.cancel();
                            }
                            shapeMainActivity.finish();
                            shapeMainActivity.isDialogShowing = false;
                        }
                    } else {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        shapeMainActivity.isDialogShowing = false;
                    }
                    return;
                }
        }
    }

    /**
     * Type 20 ignores page changes. Otherwise an ItemUpdateTask carrying the page index and code 8
     * is posted to the view's message queue, so it runs on the UI thread after the current work.
     */
    @Override
    public void onPageChanged(int i) {
        switch (this.type) {
            case 20:
                break;
            default:
                {
                    ((SearchTagFragment) this.target).listBgImg.post(new ItemUpdateTask(i, 8, this));
                    break;
                }
        }
    }

    /**
     * Copies the type into a local only; the text is not used.
     */
    @Override
    public void onTextChanged(String str) {
        int type = this.type;
    }

    /**
     * Shows or hides the scroll-to-top button, changing visibility only when it differs (0 is
     * VISIBLE, 8 is GONE) to avoid redundant layout requests.
     */
    @Override
    public void setScrollTopVisible(boolean visible) {
        switch (this.type) {
            default:
                {
                    SearchTagFragment searchTagFragment = (SearchTagFragment) this.target;
                    if (visible) {
                        if (searchTagFragment.btnBottomTop.getVisibility() != 0) {
                            searchTagFragment.btnBottomTop.setVisibility(View.VISIBLE);
                        }
                    } else if (searchTagFragment.btnBottomTop.getVisibility() != 8) {
                        searchTagFragment.btnBottomTop.setVisibility(View.GONE);
                    }
                    return;
                }
        }
    }

    /**
     * Runs after the consent form flow and only logs: first the form error if there is one, then
     * whether the consent information now allows ad requests. The target must be an AdManager,
     * whose context is used to get the ConsentManager.
     */
    @Override
    public void onConsentGathered(FormError formError) {
        if (formError != null) {
            AppLogger.log("jM", " ** consentGatheringComplete: Getting Error  --> ");
            AppLogger.log("jM", formError.getErrorCode() + ": " + formError.getMessage());
        }
        ConsentManager consentManager = ConsentManager.getInstance(((AdManager) this.target).context);
        consentManager.getClass();
        AppLogger.log("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
        if (consentManager.consentInformation.canRequestAds()) {
            AppLogger.log("jM", " ** consentGatheringComplete:  canRequestAds TRUE--> ");
        } else {
            AppLogger.log("jM", " ** consentGatheringComplete: canRequestAds FALSE --> ");
        }
    }

    /**
     * A null list makes size() throw, and that exception is caught and printed before returning.
     * An empty list shows a "failed to pick image" snackbar. Otherwise only the first item is
     * posted to the UI thread through ResultPoster code 11, and any further items are ignored.
     */
    public void onImagesPicked(List list) {
        int size;
        try {
            list.size();
            size = list.size();
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        EditActivityVideo editActivity = (EditActivityVideo) this.target;
        try {
            if (size == 0) {
                AppUtils.showSnackbarResId(editActivity, editActivity.rootView, R.string.err_failed_to_pick_img);
                return;
            }
            MediaItem2 mediaItem2 = (MediaItem2) list.get(0);
            editActivity.runOnUiThread(new ResultPoster(11, this, mediaItem2));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The TypeToken subclass carries the generic list type, which Gson needs to rebuild
     * LanguageList elements instead of generic maps. Gson returns null for a JSON null literal.
     */
    public List parseLanguageList(String json) {
        Type type = new LanguageListTypeToken().getType();
        if ((Gson) this.target == null) {
            this.target = new Gson();
        }
        return (List) ((Gson) this.target).fromJson(json, type);
    }

    /**
     * Posts the changed list to the UI thread through ResultPoster code 24, but only while the
     * activity is alive and the fragment is added, so no update reaches a detached fragment.
     */
    @Override
    public void onItemsChanged(List list) {
        ImageEditorFragment imageEditorFragment = (ImageEditorFragment) this.target;
        try {
            list.size();
            if (AppUtils.isContextAlive(imageEditorFragment.activity) && imageEditorFragment.isAdded()) {
                imageEditorFragment.activity.runOnUiThread(new ResultPoster(24, this, list));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reads SettingsFragment.TAG into a local and does nothing else.
     */
    public void clearCache() {
        String tag = SettingsFragment.TAG;
    }

    /**
     * Type 6 opens a non-cancelable gradient picker preloaded with the currently selected
     * gradient. Types 19 and 22 do nothing. The default branch asks for confirmation before
     * deleting the item at position i.
     */
    @Override
    public void onItemChecked(int i, Boolean bool) {
        switch (this.type) {
            case 6:
                {
                    BaseFragment gradientBackgroundFragment = (GradientBackgroundFragment) this.target;
                    TabStrip create = TabStrip.create(gradientBackgroundFragment.baseActivity, TabStrip.defaultTheme);
                    create.dismissListener = new TaggedWrapper(gradientBackgroundFragment, 4);
                    create.setCancelable(false);
                    GradientColor gradientColor = AppLogger.selectedGradient;
                    if (gradientColor != null) {
                        // The colour array is cloned so edits made in the picker do not write into
                        // the selected gradient's own array.
                        create.setGradientColors((int[]) gradientColor.getColors().clone(), true);
                        // Maps the stored gradient type to the picker's numbering: 0 to 1, 1 to 2,
                        // 2 to 3. Any other stored value leaves the picker's default, and no
                        // selection at all uses 1.
                        int gradientType = AppLogger.selectedGradient.getGradientType();
                        if (gradientType != 0) {
                            if (gradientType != 1) {
                                if (gradientType == 2) {
                                    create.setGradientType(3);
                                }
                            } else {
                                create.setGradientType(2);
                            }
                        } else {
                            create.setGradientType(1);
                        }
                    } else {
                        create.setGradientType(1);
                    }
                    // The header and a grid of 5 columns by 2 rows are enabled only when both
                    // header views exist.
                    ImageView imageView = create.headerImage;
                    if (imageView != null && create.headerView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        create.headerView.setVisibility(View.VISIBLE);
                        create.spanCount = 5;
                        create.spanRows = 2;
                    }
                    // A pending refresh rebuilds the picker's data first and then refreshes the
                    // existing adapter or creates one.
                    if (create.needsRefresh) {
                        create.needsRefresh = false;
                        create.rebuild();
                        androidx.recyclerview.widget.RecyclerView.Adapter adapter = create.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            create.refreshAdapter();
                        }
                    }
                    create.show();
                    return;
                }
            case 19:
            case 22:
                break;
            default:
                {
                    MyArtFragment myArtFragment = (MyArtFragment) this.target;
                    // The flag blocks repeated taps from opening more than one delete dialog;
                    // hideRunnable is posted to run 500 ms later.
                    if (!myArtFragment.isSelectionPending) {
                        myArtFragment.isSelectionPending = true;
                        Handler handler = myArtFragment.handler;
                        if (handler != null) {
                            ActionTask hideRunnable = myArtFragment.hideRunnable;
                            if (hideRunnable != null) {
                                handler.postDelayed(hideRunnable, 500L);
                            }
                        }
                        try {
                            AlertDialogFragment createDialog = DialogFactory.createDialog("Delete !!", "Are you sure you want to delete this image? ", "Yes", "No");
                            // The DeleteCallback carries the item position and code 5, so the
                            // confirmed action knows which item to remove.
                            createDialog.dialogListener = new DeleteCallback(i, 5, this);
                            if (AppUtils.isContextAlive(myArtFragment.activity)) {
                                AlertDialogFragment.show(createDialog, myArtFragment.activity);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    break;
                }
        }
    }

    /**
     * Type 6 ignores the click, type 19 opens BaseFragmentActivity with fragment code 15, and type
     * 22 does nothing. The default branch copies the chosen image into the My Art folder when it
     * is not there yet, turns the copy's path into a file URI string, and returns it at once for
     * ad-free users or when interstitials are disabled. Otherwise it shows an interstitial with
     * the fragment as listener, leaving pendingImagePath set for use after the ad.
     */
    @Override
    public void onItemClick(int i, String str) {
        switch (this.type) {
            case 6:
                return;
            case 19:
                {
                    HighlightListFragment categoryFragment = (HighlightListFragment) this.target;
                    Intent intent = new Intent(categoryFragment.activity, BaseFragmentActivity.class);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 15);
                    categoryFragment.startActivity(intent);
                    return;
                }
            case 22:
                break;
            default:
                {
                    MyArtFragment myArtFragment = (MyArtFragment) this.target;
                    CacheDirectory myArtStore = myArtFragment.getMyArtStore();
                    String myArtPath = myArtFragment.selectedFromMyArtPath;
                    myArtStore.getClass();
                    // The destination folder is created before the copy so the target path has a
                    // parent directory.
                    if (!CacheDirectory.isReady(myArtPath)) {
                        CacheDirectory myArtStore1 = myArtFragment.getMyArtStore();
                        String myArtPath1 = myArtFragment.selectedFromMyArtPath;
                        myArtStore1.getClass();
                        CacheDirectory.create(myArtPath1);
                    }
                    String fileName = FileUtils.getFileName(str);
                    String appendTwoStrings = CommonUtils.appendTwoStrings(new StringBuilder().append(myArtFragment.selectedFromMyArtPath), File.separator, fileName);
                    myArtFragment.getMyArtStore().getClass();
                    // An existing copy under the same file name is reused rather than copied
                    // again.
                    if (!CacheDirectory.exists(appendTwoStrings)) {
                        CacheDirectory myArtStore2 = myArtFragment.getMyArtStore();
                        String absolutePath = FileUtils.parseFile(str).getAbsolutePath();
                        myArtStore2.getClass();
                        CacheDirectory.copy(absolutePath, appendTwoStrings);
                    }
                    myArtFragment.pendingImagePath = FileUtils.toFileUriString(appendTwoStrings);
                    if (SessionManager.getInstance().isPurchasedAdFree()) {
                        String pendingImagePath = myArtFragment.pendingImagePath;
                        if (pendingImagePath != null) {
                            myArtFragment.finishWithImage(pendingImagePath);
                        }
                        break;
                    }
                    if (!EventDispatcher.getInstance().isInterstitialAdsEnabled()) {
                        String pendingImagePath = myArtFragment.pendingImagePath;
                        if (pendingImagePath != null) {
                            myArtFragment.finishWithImage(pendingImagePath);
                        }
                        break;
                    }
                    // The ad is shown only while the activity is alive and the fragment is
                    // attached; otherwise nothing further happens on this path.
                    if (AppUtils.isContextAlive(myArtFragment.baseActivity) && myArtFragment.isAdded()) {
                        AdManager.getInstance().showInterstitialAd(myArtFragment.baseActivity, myArtFragment, AdPlacement.INSIDE_EDITOR, false);
                    }
                    break;
                }
        }
    }

    /**
     * Recomputes the selected font's position. If the selected URL is in fontUrls, the selection
     * resets to family 0, font -1 and an empty name, and the method returns. Otherwise, when
     * families and an adapter exist, each family is scanned for a font with that URL, and its
     * family and font indices are recorded. A null selected URL in that scan throws
     * NullPointerException, which the catch below prints.
     */
    @Override
    public void onFontListUpdated() {
        FontListFragment fontListFragment = (FontListFragment) this.target;
        try {
            ArrayList fontUrls = fontListFragment.fontUrls;
            if (fontUrls != null && fontUrls.size() > 0) {
                String selectedFontUrl = AppLogger.selectedFontUrl;
                if (selectedFontUrl != null && !selectedFontUrl.isEmpty() && fontListFragment.fontUrls.contains(AppLogger.selectedFontUrl)) {
                    AppLogger.selectedFamilyIndex = 0;
                    AppLogger.selectedFontIndex = -1;
                    FontListFragment.selectedFontName = "";
                    return;
                }
            }
            ArrayList fontFamilies = fontListFragment.fontFamilies;
            if (fontFamilies != null && fontListFragment.fontAdapter != null && fontFamilies.size() > 0) {
                for (int i = 0; i < fontListFragment.fontFamilies.size(); i++) {
                    if (fontListFragment.fontFamilies.get(i) != null && ((FontCatalog) fontListFragment.fontFamilies.get(i)).getFontList() != null
                            && ((FontCatalog) fontListFragment.fontFamilies.get(i)).getFontList().size() > 0) {
                        for (int i2 = 0; i2 < ((FontCatalog) fontListFragment.fontFamilies.get(i)).getFontList().size(); i2++) {
                            if (AppLogger.selectedFontUrl.equals(((FontItem) ((FontCatalog) fontListFragment.fontFamilies.get(i)).getFontList().get(i2)).getFontUrl())) {
                                String str = AppLogger.selectedFontUrl;
                                AppLogger.selectedFamilyIndex = i;
                                AppLogger.selectedFontIndex = i2;
                                FontListFragment.selectedFontName = str;
                                // This break only leaves the inner loop, so a later family holding
                                // the same URL overwrites the indices.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Swipe-to-refresh gesture reloads the sample video list.
     */
    @Override
    public void onRefresh() {
        ((SampleVideoListFragment) this.target).reloadList();
    }

    /**
     * Reads SettingsFragment.TAG into a local and does nothing else.
     */
    public void clearState() {
        String tag = SettingsFragment.TAG;
    }

    /**
     * Builds a comma-separated list of selected language codes, lowercased, with "en" always last
     * and present exactly once, because selected "en" entries are skipped in the loop. Example:
     * stored entries hi (selected), fr (not selected), en (selected) and gu (selected) give
     * "hi,gu,en". If nothing is stored, or the device language is not a stored non-English code,
     * the result is just "en".
     */
    public String buildLanguageCodes(Context context) {
        String str = ((SharedPreferences) SessionManager.getInstance().preferences).getString("language_list", "");
        StringBuilder sb = null;
        if (str != null && !str.isEmpty() && isLocalLanguageSupported(context)) {
            List list = parseLanguageList(str);
            Objects.toString(list);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ((LanguageList) list.get(i)).getLanguageCode();
                    if (((LanguageList) list.get(i)).isSelected()
                            && !((LanguageList) list.get(i)).getLanguageCode().toLowerCase().equals("en")) {
                        if (sb == null) {
                            sb = new StringBuilder(((LanguageList) list.get(i)).getLanguageCode().toLowerCase());
                        } else {
                            sb.append(",");
                            sb.append(((LanguageList) list.get(i)).getLanguageCode().toLowerCase());
                        }
                    }
                }
            }
        }
        if (sb == null) {
            sb = new StringBuilder("en");
        } else {
            sb.append(",en");
        }
        return sb.toString();
    }

    /**
     * Joins the image sticker, highlight and video sticker sub-category id resources with commas.
     * When asJson is true, the joined string is wrapped in a SubCategoryIdsDoLoginRequest and
     * serialised with the shared Gson. A context that is no longer alive yields an empty string.
     */
    public String getSubCategoryIds(Context context, boolean asJson) {
        String subCategoryIds;
        if (AppUtils.isContextAlive(context)) {
            subCategoryIds = context.getString(R.string.image_sticker_sub_cat_id) + ","
                    + context.getString(R.string.highlight_sub_cat_id) + ","
                    + context.getString(R.string.video_sticker_sub_cat_id);
            if (asJson) {
                SubCategoryIdsDoLoginRequest request = new SubCategoryIdsDoLoginRequest();
                request.setSubCategory(subCategoryIds);
                if ((Gson) this.target == null) {
                    this.target = new Gson();
                }
                subCategoryIds = ((Gson) this.target).toJson(request, SubCategoryIdsDoLoginRequest.class);
            }
        } else {
            subCategoryIds = "";
        }
        return subCategoryIds;
    }

    /**
     * Returns true only when the device locale's language equals a stored language code other than
     * "en", compared in lowercase. For example locale "hi" with a stored "HI" gives true, while
     * locale "en" always gives false. A dead context or an empty store also gives false.
     */
    public boolean isLocalLanguageSupported(Context context) {
        if (AppUtils.isContextAlive(context)) {
            String lowerCase = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            String str = ((SharedPreferences) SessionManager.getInstance().preferences).getString("language_list", "");
            if (str != null && !str.isEmpty()) {
                List list = parseLanguageList(str);
                if (list != null && list.size() > 0) {
                    for (LanguageList languageList : (List<LanguageList>) list) {
                        if (languageList.getLanguageCode() != null && languageList.getLanguageCode().toLowerCase().equals(lowerCase)
                                && !languageList.getLanguageCode().toLowerCase().equals("en")) {
                            languageList.getLanguageCode().toLowerCase();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Opens an email with the subject "FeedBack (" + app name + ")" and the given text as body,
     * sent from the settings fragment's activity.
     */
    @Override
    public void sendFeedback(String str) {
        String tag = SettingsFragment.TAG;
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        AppUtils.sendEmail(settingsFragment.baseActivity, "FeedBack (" + settingsFragment.getString(R.string.app_name) + ")", str);
    }

    /**
     * Leaves target null; the switch has no effect for any type.
     */
    public ActivityTaskHelper(int type) {
        this.type = type;
        switch (type) {
            case 1:
                return;
            default:
                return;
        }
    }

    /**
     * Types 6, 19 and 22 ignore view clicks, and so does a null view. Otherwise users without the
     * ad-free purchase get the gallery opened directly, and ad-free users go through the storage
     * permission request.
     */
    @Override
    public void onItemClick(View view, int i) {
        switch (this.type) {
            case 6:
            case 19:
            case 22:
                break;
            default:
                if (view != null) {
                    boolean isPurchasedAdFree = SessionManager.getInstance().isPurchasedAdFree();
                    MyArtFragment myArtFragment = (MyArtFragment) this.target;
                    if (!isPurchasedAdFree) {
                        MyArtFragment.openGallery(myArtFragment);
                        break;
                    }
                    MyArtFragment.requestStoragePermission(myArtFragment);
                }
                break;
        }
    }

    /**
     * Type 6 hands the picked GradientColor to the gradient controller. Type 19 switches the
     * category list to the clicked category. Type 22 opens a video template, or shows the premium
     * export sheet for a non-free template when the user has not bought ad-free. Other types
     * ignore the click.
     */
    @Override
    public void onItemClick(int position, Object object) {
        switch (this.type) {
            case 6:
                {
                    BackgroundEditorListener gradientSelectListener = ((GradientBackgroundFragment) this.target).gradientController;
                    if (gradientSelectListener != null) {
                        gradientSelectListener.onDataChanged((GradientColor) object);
                    }
                    return;
                }
            case 19:
                {
                    HighlightListFragment categoryFragment = (HighlightListFragment) this.target;
                    try {
                        if (categoryFragment.categoryAdapter != null && object instanceof Category) {
                            Category category = (Category) object;
                            // A category without a catalog id does not reload, but still becomes
                            // the adapter's selected position.
                            if (category.getCatalogId() != null) {
                                categoryFragment.page = category.getCatalogId();
                                category.getName();
                                categoryFragment.getClass();
                                categoryFragment.language = category.getLanguageCode();
                                categoryFragment.refresh();
                            }
                            categoryFragment.categoryAdapter.selectedPosition = position;
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return;
                }
            case 22:
                {
                    JsonListObj jsonListObj;
                    int isFree;
                    try {
                        // Only a non-null JsonListObj proceeds, and the free flag is read inside
                        // the try so a failure returns early.
                        if (object == null || !(object instanceof JsonListObj)) {
                            return;
                        }
                        object.toString();
                        jsonListObj = (JsonListObj) object;
                        isFree = jsonListObj.getIsFree();
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                    SearchTagFragment2 searchTagFragment2 = (SearchTagFragment2) this.target;
                    try {
                        // An isFree value of 0 counts as a paid template. Both paths log the
                        // click, passing the template's language code as the category argument.
                        if (isFree == 0 && !SessionManager.getInstance().isPurchasedAdFree()) {
                            String languageCode = jsonListObj.getLanguageCode();
                            String categoryName = searchTagFragment2.categoryName;
                            logTemplateClick(jsonListObj, languageCode, "video_search_template");
                            androidx.fragment.app.FragmentActivity activity = searchTagFragment2.getActivity();
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "home_search_video_pro_template");
                            ActionHandler.getInstance().showBottomExportSheet(activity, bundle, new PremiumCallback(24));
                            return;
                        }
                        String languageCode = jsonListObj.getLanguageCode();
                        String categoryName = searchTagFragment2.categoryName;
                        logTemplateClick(jsonListObj, languageCode, "video_search_template");
                        // The selected template is stored before showItemClickAd so it is still
                        // available once the ad flow finishes.
                        searchTagFragment2.selectedJsonListObj = jsonListObj;
                        searchTagFragment2.showItemClickAd();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return;
                }
            default:
                return;
        }
    }
}
