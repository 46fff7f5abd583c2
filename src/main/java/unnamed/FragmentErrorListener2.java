/*
 * Handles a failed Volley request for BackgroundCatalogFragment. It acts only while the fragment's
 * activity is alive and the fragment is added, and it reports the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FragmentErrorListener2 implements Response.ErrorListener {
    public final BackgroundCatalogFragment fragment;

    public FragmentErrorListener2(BackgroundCatalogFragment fragment) {
        this.fragment = fragment;
    }

    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        BackgroundCatalogFragment backgroundCatalogFragment = this.fragment;
        if (ActivityCheck.isContextAlive(backgroundCatalogFragment.activity) && backgroundCatalogFragment.isAdded()) {
            ErrorReporter.report(volleyError);
            // When no catalogs have been loaded yet, the pages are still populated, so the
            // fragment is not left without pages.
            if (backgroundCatalogFragment.catalogs.size() == 0) {
                backgroundCatalogFragment.populatePages();
            }
        }
    }
}
