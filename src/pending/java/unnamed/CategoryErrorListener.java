/*
 * Handles a failed category-list request for the shape list screen and does nothing once the
 * activity is no longer valid. An ApiVolleyError with code 401 and a non-empty cause stores this
 * listener's cache key in the ImageCropManager singleton and repeats getAllCategory with the same
 * page and refresh flag; without a cause it stops silently. Every other failure shows the error
 * text in the activity's content and empty views and marks the page as failed.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;

public final class CategoryErrorListener implements Response.ErrorListener {
    public final String cacheKey;
    public final ObCShapeListActivity activity;
    public final Integer pageNumber;
    public final boolean forceRefresh;

    public CategoryErrorListener(ObCShapeListActivity activity, Integer num, boolean z, String str) {
        this.activity = activity;
        this.pageNumber = num;
        this.forceRefresh = z;
        this.cacheKey = str;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String str = "com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity";

        if (ActivityHelper.isActivityValid(this.activity)) {
            // Priority 4 is Log.INFO.
            Log.println(4, str, "onErrorResponse: " + volleyError.toString());
            if (volleyError instanceof ApiVolleyError) {
                ApiVolleyError apiError = (ApiVolleyError) volleyError;
                LogUtils.debug(str, "Status Code: " + apiError.getCode());

                switch (apiError.getCode()) {
                    // The break falls through to the message display below, so a 400 both calls
                    // onBadRequest and shows the error.
                    case 400:
                        this.activity.onBadRequest(pageNumber, forceRefresh);
                        break;

                    case 401:
                        if (apiError.getErrCause() == null || apiError.getErrCause().isEmpty()) {
                            return;
                        }
                        if (ImageCropManager.getInstance().listener != null) {
                            // The listener hears of the key before the singleton's field is set.
                            ImageCropManager.getInstance().listener.onCacheKeyChanged(this.cacheKey);
                        }
                        ImageCropManager.getInstance().cacheKey = this.cacheKey;
                        // Repeats the request with the original page number and refresh flag.
                        this.activity.getAllCategory(this.forceRefresh, this.pageNumber);
                        return;
                    default:
                        break;
                }

                LogUtils.debug(str, "getAllCategory Response:" + apiError.getMessage());
                ActivityHelper.showErrorMessage(this.activity, this.activity.contentLayout, this.activity.emptyView, apiError.getMessage());
                ObCShapeListActivity.updateErrorState(this.activity, pageNumber, true);

            } else {
                // Errors that are not ApiVolleyError take their text from VolleyErrorUtils instead
                // of getMessage.
                String responseBody = VolleyErrorUtils.getErrorMessage(volleyError);
                LogUtils.debug(str, "getAllCategory Response:" + responseBody);
                ActivityHelper.showErrorMessage(this.activity, this.activity.contentLayout, this.activity.emptyView, responseBody);
                ObCShapeListActivity.updateErrorState(this.activity, pageNumber, true);
            }
        }


    }

}
