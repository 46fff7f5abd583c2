/*
 * Handles a successful catalog-list response for a PatternListFragment and merges the result into
 * the fragment's `catalogs`. It hides the progress indicator first, then drops the result if the
 * fragment's activity is no longer alive or the fragment is detached. Only entries whose featured
 * flag is 0 are kept. Each kept entry is appended unless an online entry with the same catalog ID
 * is already held. Depending on whether anything arrived or was added, it rebuilds the pages or
 * refreshes the error and empty views.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.core.pojo.CatalogObj;
import com.core.pojo.GetAllCatalogResponse;

import java.util.ArrayList;

public final class CatalogListListener implements Response.Listener {
    public final PatternListFragment fragment;

    public CatalogListListener(final PatternListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final Object response) {
        final GetAllCatalogResponse getAllCatalogResponse = (GetAllCatalogResponse) response;
        // The spinner is hidden before the liveness check, so it stops even when the response is
        // then ignored.
        if (this.fragment.progressIndicator != null) {
            this.fragment.progressIndicator.setVisibility(View.GONE);
        }
        if (!AppUtils.isContextAlive(this.fragment.activity) || !this.fragment.isAdded()) {
            return;
        }
        final ArrayList<CatalogObj> catalogList = new ArrayList<CatalogObj>();
        // A null response body, null list or empty list leaves `catalogList` empty, which leads to
        // the branches at the bottom.
        if (getAllCatalogResponse.getResponse() != null && getAllCatalogResponse.getResponse().getCatalogList() != null && getAllCatalogResponse.getResponse().getCatalogList().size() != 0) {
            getAllCatalogResponse.getResponse().getCatalogList().size();
            catalogList.clear();
            for (final CatalogObj catalogObj : getAllCatalogResponse.getResponse().getCatalogList()) {
                if (catalogObj.getIsFeatured() == 0) {
                    catalogList.add(catalogObj);
                }
            }
        }
        if (catalogList.size() > 0) {
            final ArrayList<CatalogObj> list = new ArrayList<CatalogObj>();
            final ArrayList<CatalogObj> list2 = new ArrayList<CatalogObj>();
            // Snapshot of the catalogs held before this response; the duplicate check compares
            // only against it, so two entries with the same ID in one response are both appended.
            list.addAll(this.fragment.catalogs);
            this.fragment.catalogs.size();
            // Add only catalogs that are not already present online.
            for (final CatalogObj obj : catalogList) {
                final int intValue = obj.getCatalogId();
                boolean b = false;
                for (final CatalogObj obj2 : list) {
                    // Offline entries never count as matches. For example, if the fragment holds
                    // offline ID 7 and the response brings ID 7, the online copy is still
                    // appended.
                    if (obj2 != null && !obj2.isOffline() && obj2.getCatalogId() == intValue) {
                        b = true;
                    }
                }
                obj.getCatalogId();
                if (b) {
                    continue;
                }
                this.fragment.catalogs.add(obj);
                list2.add(obj);
            }
            // Pages are rebuilt only when at least one catalog was appended, but the error and
            // empty views are refreshed either way.
            if (list2.size() > 0) {
                PatternListFragment.setupPages(this.fragment);
            }
            PatternListFragment.updateErrorView(this.fragment);
            PatternListFragment.updateEmptyView(this.fragment);
        }
        else if (this.fragment.catalogs.size() == 0) {
            PatternListFragment.updateEmptyView(this.fragment);
        }
        else {
            PatternListFragment.setupPages(this.fragment);
        }
    }
}
