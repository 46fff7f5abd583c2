package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Opens an ad's URL and reports it to analytics. Kind 0 checks the list first; other kinds do not.
 */
public final class AdClickListener implements View.OnClickListener {
    public final AdAdapter adapter;
    public final int position;
    public final int kind;

    public AdClickListener(AdAdapter adapter, int position, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Continues only for a non-null, non-empty list. Position is not range-checked, so
                // it must index an existing element.
                if (adapter.adList != null && (adapter.adList == null || ((ArrayList) adapter.adList).size() != 0)) {
                    if (((ArrayList) adapter.adList).get(position) != null) {
                        if (((AdItem) ((ArrayList) adapter.adList).get(position))
                                .getAdsId() != null) {
                            // A URL needs at least two characters to be opened.
                            if (((AdItem) ((ArrayList) adapter.adList).get(position))
                                    .getUrl() != null
                                    && ((AdItem) ((ArrayList) adapter.adList).get(position)).getUrl().length() > 1) {
                                try {
                                    FfmpegCommands.openUrl((Activity) adapter.context,
                                            ((AdItem) ((ArrayList) adapter.adList).get(position)).getUrl());
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText((Activity) adapter.context, ErrorStrings.err_no_app_found, Toast.LENGTH_LONG).show();
                                }
                                MoreAppsHelper.getInstance().sendInstallAnalytics(((AdItem) ((ArrayList) adapter.adList).get(position)).getAdsId(), 1, true);
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                // This kind checks neither the list nor the element for null. Position must index
                // a non-null AdItem.
                if (((AdItem) ((ArrayList) adapter.adList).get(position))
                        .getAdsId() != null) {
                    if (((AdItem) ((ArrayList) adapter.adList).get(position))
                            .getUrl() != null
                            && ((AdItem) ((ArrayList) adapter.adList).get(position)).getUrl().length() > 1) {
                        try {
                            FfmpegCommands.openUrl((Activity) adapter.context,
                                    ((AdItem) ((ArrayList) adapter.adList).get(position)).getUrl());
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText((Activity) adapter.context, ErrorStrings.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                        MoreAppsHelper.getInstance().sendInstallAnalytics(((AdItem) ((ArrayList) adapter.adList).get(position)).getAdsId(), 1, true);
                    }
                }
                return;
        }
    }
}
