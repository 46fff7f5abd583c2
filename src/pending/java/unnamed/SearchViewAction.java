/*
 * Runnable that performs one deferred SearchView operation picked by `action`. It runs
 * `SearchView.d` for code 0, `SearchView.e` for code 1, and `show()` for code 2. Any other code
 * requests focus and shows the keyboard if needed.
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class SearchViewAction implements Runnable {
    public final int action;
    public final SearchView searchView;

    public SearchViewAction(SearchView searchView, int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                SearchView.d(this.searchView);
                return;
            }
            case 1: {
                SearchView.e(this.searchView);
                return;
            }
            case 2: {
                this.searchView.show();
                return;
            }
            // Every code other than 0, 1 and 2, negative ones included, ends up here.
            default: {
                this.searchView.requestFocusAndShowKeyboardIfNeeded();
                return;
            }
        }
    }
}
