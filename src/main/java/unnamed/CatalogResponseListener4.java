/*
 * Handles a successful catalog response for a paged video-sample list. It first clears the
 * fragment's loading and error state. Then, only while the host activity is alive and the fragment
 * is attached, it merges the offered languages, may prompt for a language, caches the response
 * data as JSON in shared preferences, and rebuilds the category strip and the sample-card list
 * from that data. The listener carries the request and page number it answers: responses for
 * another catalog are dropped, page 1 may reset the lists, and later pages append. All list and
 * adapter state lives on the fragment, which this class reads and mutates directly.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.android.volley.Response;
import com.core.pojo.CatalogWithFeatureTemplateResponse;
import com.core.pojo.Category;
import com.core.pojo.JsonListObj;
import com.core.pojo.PageRequest;
import com.core.pojo.featured.CategoryWithSampleData;
import com.image.ui.activity.NEWBusinessCardMainActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class CatalogResponseListener4 implements Response.Listener {
    /**
     * Fragment whose views, adapters and lists this callback mutates; the liveness check in
     * onResponse guards only the UI work, not the three reset calls before it.
     */
    public final SampleVideoListFragment fragment;
    /**
     * Request that produced this response; its catalog id decides whether the response still
     * applies, and its page drives the category refresh.
     */
    public final PageRequest request;
    /**
     * Drives the card-list branches and the next-page counter, while the category branch reads the
     * page from request instead.
     */
    public final Integer pageNumber;

    public CatalogResponseListener4(SampleVideoListFragment fragment, PageRequest request, Integer pageNumber) {
        this.fragment = fragment;
        this.request = request;
        this.pageNumber = pageNumber;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object o) {
        // A null body passes the cast and is handled by the null checks below.
        CatalogWithFeatureTemplateResponse catalogWithFeatureTemplateResponse = (CatalogWithFeatureTemplateResponse) o;
        SampleVideoListFragment sampleVideoListFragment = this.fragment;
        // These run before the liveness check, so indicators are reset even when the rest of the
        // response is ignored.
        sampleVideoListFragment.stopLoading();
        sampleVideoListFragment.removeLoadingItem();
        sampleVideoListFragment.hideErrorView();
        if (AppUtils.isContextAlive(sampleVideoListFragment.activity) && sampleVideoListFragment.isAdded()) {
            ActivityTaskHelper activityTaskHelper = new ActivityTaskHelper(1);
            // The server's language list, when present, is merged into the helper before the
            // helper is asked whether the device language is supported.
            if (catalogWithFeatureTemplateResponse != null && catalogWithFeatureTemplateResponse.getData() != null && catalogWithFeatureTemplateResponse.getData().getLanguageList() != null) {
                activityTaskHelper.mergeLanguageList(catalogWithFeatureTemplateResponse.getData().getLanguageList());
            }
            // The prompt appears only if the session has not recorded it as shown and the host is
            // NEWBusinessCardMainActivity; other hosts skip it.
            if (!SessionManager.getInstance().isSelectLanguageShown() && activityTaskHelper.isLocalLanguageSupported(sampleVideoListFragment.activity)) {
                Activity activity = sampleVideoListFragment.activity;
                if (activity instanceof NEWBusinessCardMainActivity) {
                    ((NEWBusinessCardMainActivity) activity).showLanguageDialog();
                }
            }
            // isNextPage must be non-null because it is unboxed at the end; otherwise the whole
            // list update is skipped.
            if (catalogWithFeatureTemplateResponse != null && catalogWithFeatureTemplateResponse.getData() != null && catalogWithFeatureTemplateResponse.getData().getIsNextPage() != null) {
                PageRequest pageRequest = this.request;
                // Catalog id 0 is always accepted; any other id must equal the fragment's
                // currentPage, so a response for a catalog the user has left is discarded.
                if (pageRequest.getCatalogId().intValue() == 0 || pageRequest.getCatalogId().equals(sampleVideoListFragment.currentPage)) {
                    catalogWithFeatureTemplateResponse.getData().getCategoryList().toString();
                    catalogWithFeatureTemplateResponse.getData().getSampleCards().toString();
                    // The data is serialized with Gson and written to video_category only when it
                    // differs from the cached string.
                    if (!sampleVideoListFragment.gson.toJson(catalogWithFeatureTemplateResponse.getData()).equals(((SharedPreferences) SessionManager.getInstance().preferences).getString("video_category", ""))) {
                        SessionManager sessionManager = SessionManager.getInstance();
                        String json = sampleVideoListFragment.gson.toJson(catalogWithFeatureTemplateResponse.getData());
                        ((SharedPreferences.Editor) sessionManager.editor).putString("video_category", json);
                        ((SharedPreferences.Editor) sessionManager.editor).apply();
                    }
                    // From here the lists are driven mainly by this cached copy, read back and
                    // parsed, rather than by the response object.
                    String string = ((SharedPreferences) SessionManager.getInstance().preferences).getString("video_category", "");
                    CategoryWithSampleData categoryWithSampleData = (CategoryWithSampleData) sampleVideoListFragment.gson.fromJson(string, CategoryWithSampleData.class);
                    boolean z = false;
                    // Categories are refreshed only for page 1 and only when the cached data has
                    // at least one category.
                    if (pageRequest.getPage().intValue() == 1 && categoryWithSampleData.getCategoryList() != null && categoryWithSampleData.getCategoryList().size() > 0) {
                        ArrayList arrayList = sampleVideoListFragment.categories;
                        // An empty list means first fill: a Category(-1) placeholder goes first,
                        // then every server category; a null list falls through to the comparison
                        // branch.
                        if (arrayList != null && arrayList.size() == 0) {
                            sampleVideoListFragment.categories.add(new Category(-1));
                            sampleVideoListFragment.categories.addAll(catalogWithFeatureTemplateResponse.getData().getCategoryList());
                            categoryWithSampleData.getCategoryList().get(0).getName();
                            sampleVideoListFragment.getClass();
                            sampleVideoListFragment.language = categoryWithSampleData.getCategoryList().get(0).getLanguageCode();
                            for (int i = 0; i < sampleVideoListFragment.categories.size(); i++) {
                                Category category = (Category) sampleVideoListFragment.categories.get(i);
                                int i2 = i;
                                // Repeated subtraction of 12 equals i % 12 for non-negative i, so
                                // each entry, placeholder included, gets a gradient in 0..11;
                                // position 13 becomes 1 and position 25 becomes 1.
                                while (i2 > 11) {
                                    i2 -= 12;
                                }
                                category.setGradient_id(i2);
                            }
                            MultiItemAdapter categoryAdapter = sampleVideoListFragment.categoryAdapter;
                            if (categoryAdapter != null) {
                                // The strip is shown and redrawn only when both the adapter and
                                // the view exist; otherwise the list is filled but not displayed.
                                View view = sampleVideoListFragment.categoryList;
                                if (view != null) {
                                    view.setVisibility(View.VISIBLE);
                                    sampleVideoListFragment.categoryAdapter.notifyDataSetChanged();
                                    sampleVideoListFragment.categories.size();
                                }
                            }
                        } else {
                            ArrayList<Category> categoryList = catalogWithFeatureTemplateResponse.getData().getCategoryList();
                            ArrayList arrayList2 = sampleVideoListFragment.categories;
                            // A match needs the shown list to be exactly one longer than the new
                            // one, for example 6 shown entries against 5 new ones; a count
                            // mismatch leaves z false and forces a rebuild.
                            if (arrayList2 != null && arrayList2.size() > 0 && categoryList != null && categoryList.size() > 0 && sampleVideoListFragment.categories.size() - 1 == categoryList.size()) {
                                // Existing list starts with a placeholder entry, so it is compared one position ahead
                                z = true;
                                int i3 = 0;
                                while (i3 < categoryList.size()) {
                                    int catalogId = categoryList.get(i3).getCatalogId();
                                    ArrayList arrayList3 = sampleVideoListFragment.categories;
                                    int next = i3 + 1;
                                    // Compares catalog id and name pair by pair; a null shown
                                    // entry counts as id 0 with an empty name, and the first
                                    // difference ends the scan with z false.
                                    if (catalogId != (arrayList3.get(next) != null ? ((Category) sampleVideoListFragment.categories.get(next)).getCatalogId().intValue() : 0) || !categoryList.get(i3).getName().equals(sampleVideoListFragment.categories.get(next) != null ? ((Category) sampleVideoListFragment.categories.get(next)).getName() : "")) {
                                        z = false;
                                        break;
                                    }
                                    i3 = next;
                                }
                            }
                            // On any difference, the old rows are first removed from the adapter
                            // using the size captured before clear, then the list is rebuilt with
                            // a placeholder and gradients, as in first fill.
                            if (!z) {
                                MultiItemAdapter categoryAdapter2 = sampleVideoListFragment.categoryAdapter;
                                if (categoryAdapter2 != null && sampleVideoListFragment.categoryList != null) {
                                    int size = sampleVideoListFragment.categories.size();
                                    sampleVideoListFragment.categories.clear();
                                    categoryAdapter2.notifyItemRangeRemoved(0, size);
                                }
                                sampleVideoListFragment.categories.add(new Category(-1));
                                sampleVideoListFragment.categories.addAll(catalogWithFeatureTemplateResponse.getData().getCategoryList());
                                for (int i4 = 0; i4 < sampleVideoListFragment.categories.size(); i4++) {
                                    Category category2 = (Category) sampleVideoListFragment.categories.get(i4);
                                    int i5 = i4;
                                    while (i5 > 11) {
                                        i5 -= 12;
                                    }
                                    category2.setGradient_id(i5);
                                }
                                MultiItemAdapter categoryAdapter3 = sampleVideoListFragment.categoryAdapter;
                                if (categoryAdapter3 != null) {
                                    View view2 = sampleVideoListFragment.categoryList;
                                    if (view2 != null) {
                                        view2.setVisibility(View.VISIBLE);
                                        sampleVideoListFragment.categoryAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                    Integer num = this.pageNumber;
                    int intValue = num.intValue();
                    ArrayList arrayList4 = sampleVideoListFragment.items;
                    // On page 1, loadCount holds the catalog id of the first cached category; when
                    // that id changes, it is stored and the card list is emptied so that cards
                    // from the previous category do not remain.
                    if (intValue == 1 && categoryWithSampleData.getCategoryList() != null && categoryWithSampleData.getCategoryList().size() > 0 && categoryWithSampleData.getCategoryList().get(0) != null && sampleVideoListFragment.loadCount != categoryWithSampleData.getCategoryList().get(0).getCatalogId().intValue()) {
                        sampleVideoListFragment.loadCount = categoryWithSampleData.getCategoryList().get(0).getCatalogId();
                        SampleCardAdapter sampleCardAdapter = sampleVideoListFragment.sampleCardAdapter;
                        if (sampleCardAdapter != null && arrayList4 != null) {
                            int size2 = arrayList4.size();
                            arrayList4.clear();
                            sampleCardAdapter.notifyItemRangeRemoved(0, size2);
                        }
                    }
                    // The branch is chosen from the cached sample cards, but the cards actually
                    // added are taken from the response.
                    if (categoryWithSampleData.getSampleCards() != null && categoryWithSampleData.getSampleCards().size() > 0) {
                        sampleVideoListFragment.sampleCardAdapter.isLoading = Boolean.FALSE;
                        catalogWithFeatureTemplateResponse.getData().getSampleCards().size();
                        ArrayList<JsonListObj> sampleCards = catalogWithFeatureTemplateResponse.getData().getSampleCards();
                        ArrayList arrayList5 = new ArrayList();
                        // With an empty list every incoming card is taken without image
                        // preloading; otherwise a card is kept only if no existing item has the
                        // same jsonId.
                        if (arrayList4.size() == 0) {
                            arrayList5.clear();
                            arrayList5.addAll(sampleCards);
                        } else if (sampleCards != null && sampleCards.size() != 0) {
                            for (JsonListObj jsonListObj : sampleCards) {
                                int intValue2 = jsonListObj.getJsonId().intValue();
                                // Scans every existing item for each incoming card, so the cost
                                // grows with incoming times existing; null items or null ids never
                                // match.
                                Iterator it = arrayList4.iterator();
                                boolean z2 = false;
                                while (it.hasNext()) {
                                    JsonListObj jsonListObj2 = (JsonListObj) it.next();
                                    if (jsonListObj2 != null && jsonListObj2.getJsonId() != null && jsonListObj2.getJsonId().intValue() == intValue2) {
                                        z2 = true;
                                    }
                                }
                                if (!z2) {
                                    arrayList5.add(jsonListObj);
                                    String sampleImg = jsonListObj.getSampleImg();
                                    if (sampleVideoListFragment.imageLoader == null) {
                                        Activity activity2 = sampleVideoListFragment.activity;
                                        sampleVideoListFragment.imageLoader = new ImageLoaderImpl(activity2);
                                    }
                                    // Each newly kept card has its sample image fetched through
                                    // Glide at normal priority, ahead of display; the loader is
                                    // created on first need.
                                    sampleVideoListFragment.imageLoader.requestManager.load(sampleImg).priority(com.bumptech.glide.Priority.NORMAL).listener((com.bumptech.glide.request.RequestListener) new PlaceholderConfig(4)).preload();
                                }
                            }
                        }
                        ArrayList arrayList6 = new ArrayList(arrayList5);
                        arrayList6.size();
                        // On page 1 with nothing new, the load is finished instead of inserting;
                        // later pages append even an empty batch, which notifies a zero-length
                        // range.
                        if (num.intValue() == 1) {
                            if (arrayList6.size() > 0) {
                                arrayList6.size();
                                arrayList4.addAll(arrayList6);
                                SampleCardAdapter sampleCardAdapter2 = sampleVideoListFragment.sampleCardAdapter;
                                // The insert range starts at the old size: 10 existing items plus
                                // 4 new ones gives notifyItemRangeInserted(10, 4).
                                sampleCardAdapter2.notifyItemRangeInserted(arrayList4.size() - arrayList6.size(), arrayList6.size());
                            } else {
                                SampleVideoListFragment.finishLoad(sampleVideoListFragment, num, catalogWithFeatureTemplateResponse.getData().getIsNextPage());
                            }
                        } else {
                            arrayList4.addAll(arrayList6);
                            SampleCardAdapter sampleCardAdapter3 = sampleVideoListFragment.sampleCardAdapter;
                            sampleCardAdapter3.notifyItemRangeInserted(arrayList4.size() - arrayList6.size(), arrayList6.size());
                        }
                    } else {
                        // With no cards, page 1 empties the list so that an earlier category's
                        // cards disappear, then the load finishes with the server's next-page
                        // flag.
                        if (num.intValue() == 1 && sampleVideoListFragment.sampleCardAdapter != null && arrayList4 != null) {
                            int size3 = arrayList4.size();
                            arrayList4.clear();
                            sampleVideoListFragment.sampleCardAdapter.notifyItemRangeRemoved(0, size3);
                        }
                        SampleVideoListFragment.finishLoad(sampleVideoListFragment, num, catalogWithFeatureTemplateResponse.getData().getIsNextPage());
                    }
                    // With more pages, the adapter's next request uses pageNumber + 1, so page 3
                    // sets nextPage to 4; otherwise hasNextPage is cleared and nextPage keeps its
                    // old value.
                    if (catalogWithFeatureTemplateResponse.getData().getIsNextPage()) {
                        sampleVideoListFragment.sampleCardAdapter.nextPage = num.intValue() + 1;
                        sampleVideoListFragment.sampleCardAdapter.hasNextPage = Boolean.TRUE;
                    } else {
                        sampleVideoListFragment.sampleCardAdapter.hasNextPage = Boolean.FALSE;
                    }
                }
            }
        }
    }
}
