/*
 * Applies a successful catalog-with-featured-samples response to an ImageListFragment. Loading and
 * error indicators are cleared first, and everything after that runs only while the fragment is
 * attached to a live activity. The response's language list is merged, and a language picker may
 * be shown. A response that carries a next-page flag and belongs to catalog 0 or the current
 * catalog is cached as JSON in preferences and read back. Page 1 then rebuilds the category strip
 * and may reset the sample list. New sample cards are appended without duplicates, and the
 * adapter's next-page state is set last.
 */
package unnamed;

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

public final class CatalogResponseListener2 implements Response.Listener {
    public final ImageListFragment fragment;
    /**
     * Carries the requested catalog id and page, and both gate which parts of onResponse run.
     */
    public final PageRequest request;
    /**
     * The page this response answers: page 1 may reset the shown samples, and the next page to
     * request becomes page + 1.
     */
    public final Integer page;


    public CatalogResponseListener2(ImageListFragment fragment, PageRequest request, Integer page) {
        this.fragment = fragment;
        this.request = request;
        this.page = page;
    }

    @Override
    public final void onResponse(Object obj) {
        CatalogWithFeatureTemplateResponse response = (CatalogWithFeatureTemplateResponse) obj;
        ImageListFragment fragment = this.fragment;
        PageRequest request = this.request;
        Integer page = this.page;
        // These calls run before the liveness check, so the indicators are cleared even when the
        // fragment has gone.
        fragment.removeFooterProgress();
        fragment.removeLoadingItem();
        fragment.hideError();

        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {

            // The helper takes the response's language list when one is present, and is then asked
            // isLocalLanguageSupported for the activity.
            ActivityTaskHelper task = new ActivityTaskHelper(1);
            if (response != null) {
                if (response.getData() != null) {
                    if (response.getData().getLanguageList() != null)
                        task.mergeLanguageList(response.getData().getLanguageList());
                }

            }
            // The picker needs all three conditions: SessionManager says it was not yet shown, a
            // supported local language exists, and the host is a NEWBusinessCardMainActivity.
            if (!SessionManager.getInstance().isSelectLanguageShown()) {
                if (task.isLocalLanguageSupported(fragment.activity) && fragment.activity instanceof NEWBusinessCardMainActivity) {
                    ((NEWBusinessCardMainActivity) (fragment.activity)).showSelectLanguage();
                }
            }

            if (response != null && response.getData() != null) {
                // A null next-page flag skips the whole update, including the cache write.
                if (response.getData().getIsNextPage() != null) {
                    // Catalog id 0 is accepted whatever the current catalog is. A response for any
                    // other id that no longer equals currentCatalogId is ignored.
                    if (request.getCatalogId() == 0 ||
                            request.getCatalogId().equals(fragment.currentCatalogId)) {
                        String responseString = fragment.gson.toJson(response.getData());
                        String sharedPreString = ((SharedPreferences) SessionManager.getInstance().preferences)
                                .getString("catelog_with_featured_sync", "");
                        // The cache is written only when the serialized data differs from the
                        // stored string, so an unchanged response costs no preference write.
                        if (!responseString.equals(sharedPreString)) {
                            SessionManager sessionManager = SessionManager.getInstance();
                            String json = fragment.gson.toJson(response.getData());
                            ((SharedPreferences.Editor) sessionManager.editor).putString("catelog_with_featured_sync", json);
                            ((SharedPreferences.Editor) sessionManager.editor).apply();
                        }

                        // The emptiness checks below test this cached copy, while the categories
                        // and sample cards added to the lists come from response itself.
                        String serializedData = ((SharedPreferences) SessionManager.getInstance().preferences)
                                .getString("catelog_with_featured_sync", "");
                        CategoryWithSampleData offlineData = fragment.gson.fromJson(serializedData, CategoryWithSampleData.class);

                        // Category handling keys off request.getPage(), whereas the sample reset
                        // below keys off the page field.
                        if (request.getPage() == 1) {
                            if (offlineData.getCategoryList() != null && offlineData.getCategoryList().size() > 0) {

                                // An empty strip is built fresh: a Category(-1) entry at position
                                // 0, followed by the response's categories.
                                if (fragment.categories != null && fragment.categories.size() == 0) {
                                    fragment.categories.add(new Category(-1));
                                    fragment.categories.addAll(response.getData().getCategoryList());
                                    offlineData.getCategoryList().get(0).getName();
                                    // languageCode is taken from the first cached category.
                                    fragment.languageCode = offlineData.getCategoryList().get(0).getLanguageCode();
                                    // gradient ids cycle through 12 values
                                    int id = 0;
                                    for (int c = 0; c < fragment.categories.size(); c++) {
                                        id = c;
                                        // Subtracting 12 until the value is at most 11 gives c mod
                                        // 12: position 13 gets gradient 1, and position 25 also
                                        // gets 1.
                                        while (id > 11)
                                            id = id - 12;

                                        fragment.categories.get(c).setGradient_id(id);
                                    }
                                    if (fragment.categoryAdapter != null) {
                                        if (fragment.categoryList != null) {
                                            fragment.categoryList.setVisibility(View.VISIBLE);
                                            fragment.categoryAdapter.notifyDataSetChanged();
                                        }
                                    }

                                } else {
                                    // The shown strip has the extra entry at index 0. A match
                                    // therefore needs exactly one more shown category than
                                    // received, with equal catalog id and name at shown index i +
                                    // 1 for each received index i. With 5 shown and 4 received,
                                    // all 4 pairs must agree.
                                    boolean isList1Match = false;
                                    if (fragment.categories != null && fragment.categories.size() > 0 &&
                                            response.getData().getCategoryList() != null &&
                                            response.getData().getCategoryList().size() > 0 &&
                                            fragment.categories.size() - 1 ==
                                                    response.getData().getCategoryList().size()) {
                                        isList1Match = true;
                                        for (int i = 0; i < response.getData().getCategoryList().size(); i++) {
                                            if (response.getData().getCategoryList().get(i).getCatalogId() !=
                                                    (fragment.categories.get(i + 1) != null ? fragment.categories.get(i + 1).getCatalogId() : 0) ||
                                                    !response.getData().getCategoryList().get(i).getName().equals(
                                                            fragment.categories.get(i + 1) != null ? fragment.categories.get(i + 1).getName() : "")) {
                                                isList1Match = false;
                                                break;
                                            }
                                        }
                                    }
                                    if (!isList1Match) {
                                        // Removal of the old count is announced before the refill,
                                        // and notifyDataSetChanged follows once the strip is
                                        // rebuilt with fresh gradients.
                                        int size = fragment.categories.size();
                                        fragment.categories.clear();
                                        if (fragment.categoryAdapter != null && fragment.categoryList != null) {
                                            fragment.categoryAdapter.notifyItemRangeRemoved(0, size);
                                        }
                                        fragment.categories.add(new Category(-1));
                                        fragment.categories.addAll(response.getData().getCategoryList());

                                        int id = 0;
                                        for (int c = 0; c < fragment.categories.size(); c++) {
                                            id = c;
                                            while (id > 11)
                                                id = id - 12;

                                            fragment.categories.get(c).setGradient_id(id);
                                        }


                                        if (fragment.categoryAdapter != null) {
                                            if (fragment.categoryList != null) {
                                                fragment.categoryList.setVisibility(View.VISIBLE);
                                                fragment.categoryAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // When the first cached category differs from currentPage, currentPage
                        // switches to that category's catalog id and the shown samples are
                        // cleared. Page 1 of another category thus starts from an empty list.
                        if (page == 1) {
                            if (offlineData.getCategoryList() != null && offlineData.getCategoryList().size() > 0) {
                                if (offlineData.getCategoryList().get(0) != null &&
                                        fragment.currentPage != offlineData.getCategoryList().get(0).getCatalogId()) {
                                    fragment.currentPage = offlineData.getCategoryList().get(0).getCatalogId();
                                    if (fragment.sampleAdapter != null && fragment.items != null) {
                                        int size = fragment.items.size();
                                        fragment.items.clear();
                                        fragment.sampleAdapter.notifyItemRangeRemoved(0, size);
                                    }
                                }
                            }

                        }

                        if (offlineData.getSampleCards() != null && offlineData.getSampleCards().size() > 0) {
                            // The adapter stops reporting a load in progress before any items are
                            // added.
                            fragment.sampleAdapter.isLoading = Boolean.FALSE;
                            int totalLen = response.getData().getSampleCards().size();
                            ArrayList<JsonListObj> filteredList = new ArrayList<>();
                            // compare with existing list, filter new items
                            ArrayList<JsonListObj> modalList = response.getData().getSampleCards();
                            // With nothing shown, every card is taken as is. Otherwise a card is
                            // kept only if no shown item has its jsonId. Each kept card's sample
                            // image is preloaded through Glide at normal priority, creating
                            // imageCache on first use.
                            if (fragment.items.size() == 0) {
                                filteredList.clear();
                                filteredList.addAll(modalList);
                            } else if (modalList != null && modalList.size() != 0) {
                                boolean isExisting = false;
                                for (JsonListObj model : modalList) {
                                    isExisting = false;
                                    int sampleCardId = model.getJsonId();
                                    for (JsonListObj item : fragment.items) {
                                        if (item != null && item.getJsonId() != null) {
                                            if (item.getJsonId() == sampleCardId) {
                                                isExisting = true;
                                            }
                                        }

                                    }
                                    if (!isExisting) {
                                        filteredList.add(model);
                                        String imageUrl = model.getSampleImg();
                                        if (fragment.imageCache == null) {
                                            fragment.imageCache = new ImageLoaderImpl(fragment.activity);
                                        }
                                        fragment.imageCache.requestManager.load(imageUrl).priority(com.bumptech.glide.Priority.NORMAL)
                                                .listener((com.bumptech.glide.request.RequestListener) new PlaceholderConfig(3)).preload();
                                    }
                                }
                            }

                            filteredList = new ArrayList<JsonListObj>(filteredList);
                            int filteredListTotal = filteredList.size();

                            if (page == 1) {


                                if (filteredList.size() > 0) {
                                    filteredListTotal = filteredList.size();
                                    fragment.items.addAll(filteredList);
                                    // The range starts at the adapter's count minus the number
                                    // added: 15 items after adding 5 notifies positions 10 to 14.
                                    fragment.sampleAdapter.notifyItemRangeInserted(fragment.sampleAdapter.items.size() - filteredList.size(), filteredList.size());

                                } else {


                                    // Page 1 with no new cards ends the load with the response's
                                    // next-page flag.
                                    boolean isNextPage = response.getData().getIsNextPage();
                                    ImageListFragment.onLoadFinished(fragment, isNextPage);
                                }
                            } else {
                                // Later pages append whatever survived the filter, which may be
                                // nothing.
                                fragment.items.addAll(filteredList);
                                fragment.sampleAdapter.notifyItemRangeInserted(fragment.sampleAdapter.items.size() - filteredList.size(), filteredList.size());
                            }

                        } else {
                            // With no cached cards, page 1 empties the shown list before the load
                            // is ended.
                            if (page == 1) {
                                if (fragment.sampleAdapter != null && fragment.items != null) {
                                    int size = fragment.items.size();
                                    fragment.items.clear();
                                    fragment.sampleAdapter.notifyItemRangeRemoved(0, size);
                                }
                            }
                            boolean isNextPage = response.getData().getIsNextPage();
                            ImageListFragment.onLoadFinished(fragment, isNextPage);
                        }


                        // After a page 2 response with more to come, nextPage becomes 3. Otherwise
                        // hasNextPage turns false and nextPage keeps its old value.
                        if (response.getData().getIsNextPage()) {
                            fragment.sampleAdapter.nextPage = page + 1;
                            fragment.sampleAdapter.hasNextPage = true;
                        } else {
                            fragment.sampleAdapter.hasNextPage = false;
                        }
                    }
                }
            }
        }
    }

}
