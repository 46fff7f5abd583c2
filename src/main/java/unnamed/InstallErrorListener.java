package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed install report is only printed; it is not retried.
 */
public final class InstallErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
