/*
 * Handles a successful Volley catalog request for BackgroundVideoFragment. It hides the fragment's
 * progress indicator, then does nothing more unless the activity is alive and the fragment is
 * added. If so, it keeps the catalogs whose isFeatured is 0 and appends to fragment.catalogs each
 * one whose id is not already held by a non-offline entry. It then calls setupTabs when anything
 * was added or when the fragment's list is still empty.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.core.pojo.CatalogObj;
import com.core.pojo.GetAllCatalogResponse;

import java.util.ArrayList;

public final class CatalogResponseListener3 implements Response.Listener {

    public final BackgroundVideoFragment fragment;

    public CatalogResponseListener3(BackgroundVideoFragment backgroundVideoFragment) {
        this.fragment = backgroundVideoFragment;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object o) {
        GetAllCatalogResponse response = (GetAllCatalogResponse) o;
        // The indicator is hidden before the liveness check, so it goes away even when the
        // response is dropped.
        if (fragment.progressIndicator != null) {
            fragment.progressIndicator.setVisibility(View.GONE);
        }
        if ((AppUtils.isActivityAlive(fragment.activity)) && fragment.isAdded()) {
            ArrayList<CatalogObj> catalogList = new ArrayList<>();
            if (!(response.getResponse() == null || response.getResponse().getCatalogList() == null || response.getResponse().getCatalogList().size() == 0)) {
                response.getResponse().getCatalogList().size();
                catalogList.clear();
                for (CatalogObj catalog : response.getResponse().getCatalogList()) {
                    if (catalog.getIsFeatured().intValue() == 0) {
                        catalogList.add(catalog);
                    }
                }
            }
            if (catalogList.size() > 0) {
                ArrayList<CatalogObj> currentCatalogs = new ArrayList<>();
                ArrayList<CatalogObj> newCatalogs = new ArrayList<>();
                currentCatalogs.addAll(fragment.catalogs);
                fragment.catalogs.size();
                for (CatalogObj catalog : catalogList) {
                    int catalogId = catalog.getCatalogId();
                    boolean alreadyExists = false;
                    for (CatalogObj existing : currentCatalogs) {
                        // Offline entries never count as duplicates. For example, if an offline
                        // catalog with id 5 is present and id 5 arrives, alreadyExists stays false
                        // and the online copy is appended.
                        if (existing != null && !existing.isOffline() && existing.getCatalogId().intValue() == catalogId) {
                            alreadyExists = true;
                        }
                    }
                    catalog.getCatalogId();
                    if (!alreadyExists) {
                        fragment.catalogs.add(catalog);
                        newCatalogs.add(catalog);
                    }
                }
                // Tabs are rebuilt only when at least one catalog was actually appended.
                if (newCatalogs.size() > 0) {
                    fragment.setupTabs();
                }
                if (fragment.catalogs.size() == 0) {
                    fragment.setupTabs();
                }
                if (fragment.catalogs.size() == 0) {
                    fragment.setupTabs();
                }
                return;
            }
            // This runs when the response had no non-featured catalogs, so tabs are still set up
            // once when the fragment holds none.
            if (fragment.catalogs.size() == 0 && fragment.catalogs.size() == 0) {
                fragment.setupTabs();
            }
        }
    }
}
