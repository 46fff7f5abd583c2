package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CatalogErrorListener implements Response.ErrorListener {

    public final BackgroundFragment fragment;

    public CatalogErrorListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The message is read but not used.
        error.getMessage();

        if (AppUtils.isContextAlive(fragment.activity) && fragment.isAdded()) {
            // The error is reported only while the activity is alive and the fragment is added.
            ErrorReporter.report(error);

            // When no catalogs have loaded, tabs are still set up after the failure.
            if (fragment.catalogs.size() == 0) {
                fragment.setupTabs();
            }

        }

    }
}
