/*
 * Click handler that opens an in-house ad's URL through IntentUtils and then records an install
 * click, showing a toast when no app can handle the link.
 */
package unnamed;

import com.onestory.storymaker.R;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

/**
 * Opens an in-house ad's URL and reports the install click to analytics. Kind 0 checks the ad
 * first; other kinds do not.
 */
public final class AdClickListener implements View.OnClickListener {
    public final Object owner;
    public final AppInfo appInfo;
    public final int kind;

    public AdClickListener(Object owner, AppInfo appInfo, int i) {
        this.kind = i;
        this.owner = owner;
        this.appInfo = appInfo;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0 && appInfo == null) {
            return;
        }
        // The ad needs an id and a URL of at least two characters, so a one-character URL counts
        // as absent.
        if (appInfo.getAdsId() != null && appInfo.getUrl() != null && appInfo.getUrl().length() > 1) {
            try {
                IntentUtils.openUrl(v.getContext(), appInfo.getUrl());
            } catch (ActivityNotFoundException e) {
                Toast.makeText(v.getContext(), R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            }
            // This runs after the try block, so the click is reported even when no app opened the
            // URL.
            AppStoreHelper.getInstance().sendInstallAnalytics(appInfo.getAdsId(), 1, true);
        }
    }
}
