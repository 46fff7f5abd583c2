/*
 * Handles a successful Volley feed response for a FeedFragment. It always hides the progress view
 * and stops the swipe refresh. Only while the device is connected and the fragment is added does
 * it rebuild the fragment's two item lists from the response and update the views and adapters.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

import java.util.ArrayList;

public final class FeedResponseListener implements Response.Listener {
    public final FeedFragment fragment;

    public FeedResponseListener(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        // A null response, or one with no data or no items, leaves both lists empty after the
        // clear below.
        FeedResponse feedResponse = (FeedResponse) obj;
        FeedFragment feedFragment = this.fragment;
        View view = feedFragment.progressView;
        if (view != null) {
            view.setVisibility(8);
        }
        SwipeRefreshLayout swipeRefreshLayout = feedFragment.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (IntentUtils.isConnected(feedFragment.context) && feedFragment.isAdded()) {
            // Both lists are cleared first, so each response replaces the previous items rather
            // than adding to them.
            feedFragment.firstItems.clear();
            feedFragment.remainingItems.clear();
            if (!(feedResponse == null || feedResponse.getData() == null || feedResponse.getData().getItems() == null || feedResponse.getData().getItems().size() <= 0)) {
                // The first five items go to the top list, the rest to the second list
                for (int i = 0; i < feedResponse.getData().getItems().size(); i++) {
                    // With seven items, indices 0 to 4 go to firstItems and indices 5 and 6 go to
                    // remainingItems.
                    if (i < 5) {
                        feedFragment.firstItems.add((AdItem) feedResponse.getData().getItems().get(i));
                    } else {
                        feedFragment.remainingItems.add((AdItem) feedResponse.getData().getItems().get(i));
                    }
                }
            }
            // An empty top list shows the empty view and hides the content; a non-empty one is
            // laid out by populateItems.
            if (feedFragment.firstItems.size() == 0) {
                ArrayList<AdItem> arrayList = feedFragment.firstItems;
                if (arrayList != null && arrayList.size() != 0) {
                    feedFragment.emptyView.setVisibility(8);
                    feedFragment.contentView.setVisibility(8);
                    feedFragment.progressView.setVisibility(8);
                } else {
                    feedFragment.emptyView.setVisibility(0);
                    feedFragment.contentView.setVisibility(8);
                }
            } else {
                FeedFragment.populateItems(feedFragment);
            }
            ArrayList arrayList2 = feedFragment.cachedItems;
            // A cachedItems list that exists but is empty triggers reloadItems; a null list does
            // not.
            if (arrayList2 != null && arrayList2.size() == 0) {
                feedFragment.reloadItems();
            }
            // Each adapter is notified only when its own list has items.
            if (feedFragment.firstItems.size() > 0) {
                RecyclerView.Adapter adapter = feedFragment.firstAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            if (feedFragment.remainingItems.size() > 0) {
                RecyclerView.Adapter adapter2 = feedFragment.secondAdapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
            }
        }
    }
}
