/*
 * Handles a failed Volley request for a RequestFragment. It reports the error, then touches the UI
 * only if the fragment's activity is alive and the fragment is added.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FragmentErrorListener3 implements Response.ErrorListener {
    public final RequestFragment fragment;

    public FragmentErrorListener3(RequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        ErrorReporter.report();
        RequestFragment requestFragment = this.fragment;
        // When either check fails, the error is reported but the progress bar and message are left
        // alone.
        if (ActivityUtils.isActivityAlive(requestFragment.activity) && requestFragment.isAdded()) {
            RequestFragment.hideProgressBar(requestFragment);
            requestFragment.showErrorMessage(ErrorReporter.errorMessage(volleyError));
        }
    }
}
