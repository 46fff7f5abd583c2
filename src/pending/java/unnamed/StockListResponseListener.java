/*
 * Handles one page of the stock image list for ObCShapeListActivity: it clears loading indicators,
 * appends new images to imageList with range notifications, updates the adapter's paging state and
 * then shows the list or the empty view. Images whose id is already in imageList are skipped, so
 * overlapping pages add no duplicates. A missing response, data or next-page flag stops early and
 * chooses list or empty view from what is loaded; a first page with nothing new, or any page
 * without results, goes to loadOfflinePage.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;

import java.util.ArrayList;

/**
 * Response listener for stock image list API calls.
 */
public final class StockListResponseListener implements Response.Listener<StockImageListResponse> {

    public final ObCShapeListActivity activity;
    /**
     * The page this request asked for; 1 marks the first page, and nextPage is derived from it.
     */
    public final Integer pageNumber;

    public StockListResponseListener(final ObCShapeListActivity obCShapeListActivity, final Integer pageNumber) {
        this.activity = obCShapeListActivity;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onResponse(final StockImageListResponse response) {
        // The indicators are cleared before the activity check, so they stop even when the
        // activity is no longer valid and nothing else runs.
        this.activity.hideProgressBar();
        this.activity.stopRefreshing();
        this.activity.hideLoadMore();
        if (ActivityUtils2.isValidActivity(this.activity)) {
            if (response == null || response.getData() == null || response.getData().getIsNextPage() == null) {
                DebugLog.print("com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity", "Response Getting Null. ");
                final ArrayList imageList = this.activity.imageList;
                if (imageList != null) {
                    if (imageList.size() > 0) {
                        this.activity.showImageList();
                    } else {
                        DebugLog.print("com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity", "ob_cs_empty_img list");
                        ObCShapeListActivity.showEmptyView(this.activity);
                    }
                } else {
                    ObCShapeListActivity.showEmptyView(this.activity);
                }
                return;
            }
            if (response.getData().getResult() != null && response.getData().getResult().size() > 0) {
                if (this.activity.imageAdapter != null) {
                    this.activity.imageAdapter.isLoading = false;
                }
                Log.println(4, "com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity", "Stock Image List Size:" + response.getData().getResult().size());
                final ArrayList<StickerItems.ImageItem> result = response.getData().getResult();

                // Keep only items that are not already in the list
                final ArrayList filtered = new ArrayList<>();
                // With an empty list every result is kept; otherwise each result is compared by
                // image id against every loaded item, so with loaded ids 5 and 7 and results 7 and
                // 9 only 9 is kept.
                if (this.activity.imageList.size() == 0) {
                    filtered.addAll(result);
                } else if (result != null && result.size() != 0) {
                    for (StickerItems.ImageItem newItem : result) {
                        boolean dupFlag = false;
                        int itemId = newItem.getImgId().intValue();
                        for (StickerItems.ImageItem existingObj : (ArrayList<StickerItems.ImageItem>) this.activity.imageList) {
                            if (existingObj != null && existingObj.getImgId() != null) {
                                if (existingObj.getImgId().intValue() == itemId) {
                                    dupFlag = true;
                                    break;
                                }
                            }
                        }
                        if (!dupFlag) {
                            filtered.add(newItem);
                        }
                    }
                }

                final ArrayList list = new ArrayList<>(filtered);

                // pageNumber is an Integer unboxed for this comparison, so it must not be null.
                if (this.pageNumber == 1) {
                    if (list.size() > 0) {
                        Log.println(4, "com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity", "First Page Load : " + list.size());
                        if (this.activity.imageList != null && this.activity.imageAdapter != null) {
                            // New items go after the existing ones and only that range is
                            // notified; 20 loaded plus 10 new notifies positions 20 to 29.
                            final int positionStart = this.activity.imageList.size();
                            this.activity.imageList.addAll(list);
                            this.activity.imageAdapter.notifyItemRangeInserted(positionStart, list.size());
                        }
                    } else {
                        // No new items on the first page — fall back to offline data
                        Log.println(4, "com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity", "Offline Page Load. ");
                        // A first page with nothing new after filtering is replaced by offline
                        // data for that page.
                        ObCShapeListActivity.loadOfflinePage(this.activity, this.pageNumber, response.getData().getIsNextPage());
                    }
                } else {
                    if (this.activity.imageList != null && this.activity.imageAdapter != null) {
                        final int positionStart = this.activity.imageList.size();
                        this.activity.imageList.addAll(list);
                        this.activity.imageAdapter.notifyItemRangeInserted(positionStart, list.size());
                    }
                }
            } else {
                // A response with no results also goes to offline data, whatever the page number.
                ObCShapeListActivity.loadOfflinePage(this.activity, this.pageNumber, response.getData().getIsNextPage());
            }

            // If the adapter exists, update the pagination state
            if (this.activity.imageAdapter != null) {
                // The next-page flag is non-null here because of the early return above; when
                // true, nextPage becomes pageNumber + 1, for example 4 after page 3.
                if (response.getData().getIsNextPage()) {
                    Log.println(4, "com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity", "Hello Has more data");
                    this.activity.imageAdapter.nextPage = this.pageNumber + 1;
                    this.activity.imageAdapter.hasMoreData = true;
                } else {
                    this.activity.imageAdapter.hasMoreData = false;
                }
            }

            // Visibility is decided from the list after this page, so a non-empty list still shows
            // even when this page added nothing.
            if (this.activity.imageList != null) {
                if (this.activity.imageList.size() > 0) {
                    this.activity.showImageList();
                } else {
                    DebugLog.print("com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity", "ob_cs_empty_img list");
                    ObCShapeListActivity.showEmptyView(this.activity);
                }
            } else {
                ObCShapeListActivity.showEmptyView(this.activity);
            }
        }
    }
}
