/*
 * Handles a Volley response for highlight data. It runs only while the activity is alive and the
 * response carries data. A non-empty prefix url is saved to shared preferences and then rebuilds
 * the global image and font bucket urls, while a null or empty one is reported to Crashlytics with
 * the raw response. Either way, the data is marked online and handed to the activity to render.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.core.pojo.SingleJsonResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.image.ui.fragment.story_highlight.HighLightEditActivity;

import java.util.Objects;

public final class HighLightPrefixListener implements Response.Listener {
    public final HighLightEditActivity activity;
    public final String tag;

    public HighLightPrefixListener(HighLightEditActivity highLightEditActivity, String str) {
        this.activity = highLightEditActivity;
        this.tag = str;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        SingleJsonResponse singleJsonResponse = (SingleJsonResponse) obj;
        // Responses that arrive after the activity is gone, or that carry no data, are ignored.
        if (AppUtils.isContextAlive(this.activity) && singleJsonResponse.getData() != null) {
            Objects.toString(singleJsonResponse.getData());
            if (singleJsonResponse.getData().getPrefixUrl() == null || singleJsonResponse.getData().getPrefixUrl().isEmpty()) {
                // Report the missing prefix url together with the raw response
                String errorLog = AppUtils.buildPrefixErrorLog(ApiConstants.ERROR_LOG_HEADER, this.tag, singleJsonResponse.getData().getPrefixUrl() != null ? "true" : "false", (singleJsonResponse.getData().getPrefixUrl() == null || !singleJsonResponse.getData().getPrefixUrl().isEmpty()) ? "false" : "true", this.activity.getGson().toJson(singleJsonResponse, SingleJsonResponse.class));
                if (FirebaseCrashlytics.getInstance() != null) {
                    RequestQueueHelper.logToCrashlytics(errorLog, FirebaseCrashlytics.getInstance());
                }
            } else {
                SessionManager sessionManager = SessionManager.getInstance();
                String prefixUrl = singleJsonResponse.getData().getPrefixUrl();
                ((SharedPreferences.Editor) sessionManager.editor).putString("prefix_url", prefixUrl);
                ((SharedPreferences.Editor) sessionManager.editor).apply();
                // The buckets are read back through SessionManager, so a prefix P yields P +
                // "resource/" and P + "fonts/".
                ApiConstants.IMAGE_BUCKET = SessionManager.getInstance().getPrefixUrl() + "resource/";
                ApiConstants.FONT_BUCKET = SessionManager.getInstance().getPrefixUrl() + "fonts/";
                StringBuilder sb = new StringBuilder("onResponse:IMAGE_BUCKET ");
                sb.append(ApiConstants.IMAGE_BUCKET);
                Log.e("HighLightEditActivity", sb.toString());
                Log.e("HighLightEditActivity", "onResponse:FONT_BUCKET " + ApiConstants.FONT_BUCKET);
            }
            // This runs on both branches, so data with a missing prefix is still marked online and
            // shown.
            singleJsonResponse.getData().setIsOffline(0);
            this.activity.highlightData = singleJsonResponse.getData();
            // The data is stored on the activity first because applyHighlightData works from that
            // field.
            this.activity.applyHighlightData();
        }
    }
}
