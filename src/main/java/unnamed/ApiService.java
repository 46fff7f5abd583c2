package unnamed;

import java.util.ArrayList;

/**
 * Receives the items a search found, or the news that the search failed.
 */
public interface ApiService {
    void onItemsFound(ArrayList items);

    void onSearchFailed();
}
