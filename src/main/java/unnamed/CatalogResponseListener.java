/*
 * Handles a Volley catalog response for one of three screens. The constructor that was called
 * fills exactly one target field. onResponse checks the background screen first, then the sticker
 * screen, and otherwise falls back to the BackgroundCatalogFragment. Each path does the same steps
 * in order: it hides the progress indicator, stops if the activity is gone or the fragment is
 * detached, appends catalogs whose id is not already held, and then rebuilds the tabs or pages.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.core.pojo.CatalogObj;
import com.core.pojo.GetAllCatalogResponse;

import java.util.ArrayList;

public final class CatalogResponseListener implements Response.Listener<GetAllCatalogResponse> {

    /**
     * Final, so the other two constructors must set it to null; onResponse reaches it only when
     * backgroundFragment and stickerFragment3 are both null.
     */
    public final BackgroundCatalogFragment fragment;

    public CatalogResponseListener(BackgroundCatalogFragment fragment) {
        this.fragment = fragment;
    }

    /** The image editor's background screen (BackgroundFragment.loadCatalogs). */
    public BackgroundFragment backgroundFragment;

    public CatalogResponseListener(BackgroundFragment fragment) {
        this.fragment = null;
        this.backgroundFragment = fragment;
    }

    /** The sticker catalog screen StickerMainFragment3 (loadCatalogs). */
    public StickerMainFragment3 stickerFragment3;

    public CatalogResponseListener(StickerMainFragment3 fragment) {
        this.fragment = null;
        this.stickerFragment3 = fragment;
    }

    /** As for the background screen: catalogs not held yet (by id) are appended, then the tabs are built again. */
    private void onStickerResponse(GetAllCatalogResponse response) {
        StickerMainFragment3 f = stickerFragment3;
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        // The indicator is hidden before this check, so it stops spinning even when the screen is
        // gone and the list is left untouched.
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (f.errorProgressBar != null) {
            f.errorProgressBar.setVisibility(View.GONE);
        }
        if (response.getResponse() != null && response.getResponse().getCatalogList() != null) {
            for (CatalogObj item : response.getResponse().getCatalogList()) {
                boolean found = false;
                for (Object held : f.catalogList) {
                    // intValue compares the ids as numbers rather than as boxed Integer
                    // references; null held entries are skipped.
                    if (held != null && ((CatalogObj) held).getCatalogId().intValue() == item.getCatalogId().intValue()) {
                        found = true;
                    }
                }
                if (!found) {
                    f.catalogList.add(item);
                }
            }
        }
        if (f.errorView != null) {
            // The error view shows only when the merged list is still empty, for example when the
            // response had no catalogs and none were held.
            f.errorView.setVisibility(f.catalogList.size() == 0 ? View.VISIBLE : View.GONE);
        }
        f.setupTabs();
    }

    /** Catalogs not held yet (by id) are appended and the tabs are built again. */
    private void onBackgroundResponse(GetAllCatalogResponse response) {
        BackgroundFragment f = backgroundFragment;
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (response.getResponse() != null && response.getResponse().getCatalogList() != null) {
            for (CatalogObj item : response.getResponse().getCatalogList()) {
                boolean found = false;
                for (CatalogObj held : f.catalogs) {
                    if (held != null && held.getCatalogId().intValue() == item.getCatalogId().intValue()) {
                        found = true;
                    }
                }
                if (!found) {
                    f.catalogs.add(item);
                }
            }
        }
        f.setupTabs();
    }

    @Override
    public final void onResponse(GetAllCatalogResponse response) {
        // The order matters only if more than one target is set; the constructors set just one.
        if (backgroundFragment != null) {
            onBackgroundResponse(response);
            return;
        }
        if (stickerFragment3 != null) {
            onStickerResponse(response);
            return;
        }
        BackgroundCatalogFragment f = fragment;

        View indicator = f.progressIndicator;
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }

        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }

        ArrayList<CatalogObj> filteredCatalogs = new ArrayList<>();

        if (response.getResponse() != null
                && response.getResponse().getCatalogList() != null
                && response.getResponse().getCatalogList().size() != 0) {

            response.getResponse().getCatalogList().size();
            filteredCatalogs.clear();

            // Only catalogs whose isFeatured is 0 are kept; featured ones are never merged on this
            // screen.
            for (CatalogObj item : response.getResponse().getCatalogList()) {
                if (item.getIsFeatured() == 0) {
                    filteredCatalogs.add(item);
                }
            }
        }

        if (filteredCatalogs.size() > 0) {
            boolean isEmpty = false;
            // The snapshot is iterated while f.catalogs grows. Appending to the list being
            // iterated would throw ConcurrentModificationException. It also means two new catalogs
            // sharing an id are both appended, because neither is in the snapshot.
            ArrayList<CatalogObj> tempList = new ArrayList<>();

            tempList.addAll(f.catalogs);
            f.catalogs.size();

            for (CatalogObj newCatalog : filteredCatalogs) {
                int newId = newCatalog.getCatalogId();
                boolean found = false;
                for (CatalogObj tempCatalog : tempList) {
                    // Offline held catalogs are ignored in the match. A new catalog with id 7 is
                    // still appended when the only held id 7 is offline.
                    if (tempCatalog != null && !tempCatalog.isOffline()) {
                        if (tempCatalog.getCatalogId() == newId) {
                            found = true;
                        }
                    }
                }
                newCatalog.getCatalogId();
                if (!found) {
                    f.catalogs.add(newCatalog);
                    // isEmpty is set once any catalog is appended, so the pages are rebuilt only
                    // when something changed or the list is empty.
                    isEmpty = true;
                }
            }

            if (isEmpty) {
                f.populatePages();
            }

            if (f.catalogs.size() == 0) {
                f.populatePages();
            }

            if (f.catalogs.size() == 0) {
                f.populatePages();
            }

        } else {
            // Either branch calls populatePages, so with no non-featured catalogs the pages are
            // always rebuilt.
            if (f.catalogs.size() == 0) {
                if (f.catalogs.size() == 0) {
                    f.populatePages();
                }
            } else {
                f.populatePages();
            }
        }
    }
}
