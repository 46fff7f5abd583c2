/*
 * Handles a catalog response for the category list screen. While the fragment is still attached,
 * it hides the progress bar, appends the filtered catalogs to stickerCatalogList, and refreshes
 * the adapter, error view and empty view.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

public final class CategoryResponseListener implements Response.Listener {
    public final CategoryListFragment fragment;

    public CategoryResponseListener(CategoryListFragment categoryListFragment) {
        this.fragment = categoryListFragment;
    }

    @Override
    public void onResponse(Object obj) {
        CatalogResponse response = (CatalogResponse) obj;
        Log.i("ObMusicListOptFragment", "getAllCategory ResponseOb : " + response.getResponse());
        CategoryListFragment fragment = this.fragment;
        // When the context is gone or the fragment is detached nothing runs, not even hiding the
        // progress bar.
        if (ActivityUtils.isContextValid(fragment.activity) && fragment.isAdded()) {
            fragment.hideProgressBar();
            // A missing list returns without touching the empty view.
            if (response.getResponse() == null || response.getResponse().getCatelogList() == null) {
                return;
            }
            response.getResponse().getCatelogList().size();
            AnimationBase.log();
            ArrayList arrayList = new ArrayList(response.getResponse().getCatelogList());
            // An empty page shows the empty view only if nothing was loaded before; otherwise the
            // existing list is redrawn.
            if (arrayList.size() <= 0) {
                AnimationBase.log();
                if (fragment.stickerCatalogList.size() == 0) {
                    AnimationBase.log();
                    fragment.updateEmptyView();
                    return;
                } else {
                    AnimationBase.log();
                    fragment.refreshCatalogAdapter();
                    return;
                }
            } else {
                // Filtered items are appended after earlier pages. The adapter refresh is skipped
                // when filtering removed them all, but the error and empty views are updated
                // either way.
                ArrayList filteredList = fragment.filterCatalogList(arrayList);
                fragment.stickerCatalogList.addAll(filteredList);
                if (filteredList.size() > 0) {
                    fragment.refreshCatalogAdapter();
                }
                fragment.hideErrorView();
                fragment.updateEmptyView();
                return;
            }
        }
    }
}
