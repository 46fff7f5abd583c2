package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.core.pojo.GetAllCatalogResponse;
import com.google.gson.Gson;

/**
 * Catalog list of the image editor's sticker screen (StickerMainFragment.loadCatalogs): a list that
 * differs from the one held replaces it and the tabs are built again; an empty answer shows the
 * empty view.
 */
public final class CatalogSuccessListener implements Response.Listener {
    public final StickerMainFragment fragment;

    public CatalogSuccessListener(StickerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        GetAllCatalogResponse response = (GetAllCatalogResponse) obj;
        StickerMainFragment f = this.fragment;
        if (!AppUtils.isActivityAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (f.progressIndicatorText != null) {
            f.progressIndicatorText.setVisibility(View.GONE);
        }
        if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
            if (f.emptyView != null) {
                f.emptyView.setVisibility(View.GONE);
            }
            // Compared as JSON text, so the tabs are built again only when the list changed.
            Gson gson = new Gson();
            if (f.catalogs.size() == 0 || !gson.toJson(response.getData().getList()).equals(gson.toJson(f.catalogs))) {
                f.catalogs.clear();
                f.catalogs.addAll(response.getData().getList());
                f.populateTabs();
            }
        } else if (f.catalogs.size() == 0) {
            if (f.emptyView != null) {
                f.emptyView.setVisibility(View.VISIBLE);
            }
            if (f.cancelButton != null) {
                f.cancelButton.setEnabled(true);
            }
        }
    }
}
