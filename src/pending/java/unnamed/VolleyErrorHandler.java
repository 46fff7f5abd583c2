/*
 * Resets FeedFragment's loading UI after a Volley request fails, shows the error text when the
 * screen can still show it, and switches the feed to its empty state.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

public final class VolleyErrorHandler implements Response.ErrorListener {
    public final FeedFragment fragment;

    public VolleyErrorHandler(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        AppContextHolder.logTrace();
        FeedFragment feedFragment = this.fragment;
        View view = feedFragment.loadingView;
        if (view != null) {
            // 8 is View.GONE.
            view.setVisibility(8);
        }
        SwipeRefreshLayout swipeRefreshLayout = feedFragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The Snackbar needs a live activity and an attached fragment; duration 0 is
        // Snackbar.LENGTH_LONG. The empty state is shown in either case.
        if (IntentUtils.isActivityAlive(feedFragment.activity) && feedFragment.isAdded()) {
            Snackbar.make(feedFragment.rootView, ErrorReporter.getErrorMessage(volleyError), 0).show();
        }
        FeedFragment.showEmptyState(feedFragment);
    }
}
