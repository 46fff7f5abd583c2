/*
 * Handles the Volley response that supplies the edit screen's prefix URL. When the activity is
 * alive and the response carries data, a non-empty prefix is saved to shared preferences and
 * turned into the image and font bucket URLs. A missing or empty prefix is instead reported to
 * Crashlytics together with the request key and the response as JSON. In both cases the data's
 * offline flag is set to 0 and the data is handed to the activity before onDataLoaded is called.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.core.pojo.SingleJsonResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.image.ui.activity.EditActivity;

import java.util.Objects;

public final class PrefixUrlListener implements Response.Listener {
    public final EditActivity activity;
    public final String requestKey;

    public PrefixUrlListener(EditActivity editActivity, String requestKey) {
        this.activity = editActivity;
        this.requestKey = requestKey;
    }

    @Override
    public final void onResponse(Object obj) {
        SingleJsonResponse singleJsonResponse = (SingleJsonResponse) obj;
        EditActivity editActivity = this.activity;
        // With a dead context or null data, the response is dropped and the activity is not
        // touched.
        if (AppUtils.isContextAlive(editActivity) && singleJsonResponse.getData() != null) {
            Objects.toString(singleJsonResponse.getData());
            if (singleJsonResponse.getData().getPrefixUrl() == null || singleJsonResponse.getData().getPrefixUrl().isEmpty()) {
                String apiPath = ApiConstants.apiPath;
                // In this branch the prefix is null or empty: null gives hasPrefix "false" and
                // isPrefixEmpty "false", and an empty string gives "true" for both.
                String hasPrefix = singleJsonResponse.getData().getPrefixUrl() != null ? "true" : "false";
                String isPrefixEmpty = (singleJsonResponse.getData().getPrefixUrl() == null || !singleJsonResponse.getData().getPrefixUrl().isEmpty()) ? "false" : "true";
                int requestCode = EditActivity.requestCode;
                String json = editActivity.getGson().toJson(singleJsonResponse, SingleJsonResponse.class);
                String report = AppUtils.buildPrefixErrorLog(apiPath, this.requestKey, hasPrefix, isPrefixEmpty, json);
                if (FirebaseCrashlytics.getInstance() != null) {
                    RequestQueueHelper.report(report, FirebaseCrashlytics.getInstance());
                }
            } else {
                SessionManager sessionManager = SessionManager.getInstance();
                String prefixUrl = singleJsonResponse.getData().getPrefixUrl();
                ((SharedPreferences.Editor) sessionManager.editor).putString("prefix_url", prefixUrl);
                ((SharedPreferences.Editor) sessionManager.editor).apply();
                // Text is appended as is with no slash added, so a prefix ending in a slash yields
                // prefix + "resource/" and prefix + "fonts/".
                ApiConstants.imageBucket = SessionManager.getInstance().getPrefixUrl() + "resource/";
                ApiConstants.fontBucket = SessionManager.getInstance().getPrefixUrl() + "fonts/";
                Log.e("EditActivity", "onResponse:IMAGE_BUCKET " + ApiConstants.imageBucket);
                Log.e("EditActivity", "onResponse:FONT_BUCKET " + ApiConstants.fontBucket);
            }
            // This runs after both branches, so the activity receives the data even when the
            // prefix was missing.
            singleJsonResponse.getData().setIsOffline(0);
            editActivity.responseData = singleJsonResponse.getData();
            editActivity.onDataLoaded();
        }
    }
}
