/*
 * Merges the patterns of one response into the page's items, comparing by id. It skips everything
 * when the page is gone. It notifies the adapter only when at least one pattern was appended.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.core.pojo.BgImage;
import com.core.pojo.GetBgImageByCatResponse;

import java.util.ArrayList;

/**
 * Patterns of one catalog for a highlight pattern page (PatternListFragment2): patterns whose id
 * the page does not hold yet are appended (marked free when the session unlocked them), then the
 * empty view follows the list.
 */
public final class BgImagesSuccessListener implements Response.Listener {
    public final PatternListFragment2 fragment;

    public BgImagesSuccessListener(PatternListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        GetBgImageByCatResponse response = (GetBgImageByCatResponse) obj;
        PatternListFragment2 f = this.fragment;
        // The spinner is hidden before the liveness check, so it stops even if the rest of the
        // response is ignored.
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (response != null && response.getResponse() != null && response.getResponse().getImageList() != null) {
            // Ids are compared against a copy of the items taken before the loop, not against the
            // live list that grows inside it.
            ArrayList held = new ArrayList(f.items);
            boolean added = false;
            for (BgImage image : response.getResponse().getImageList()) {
                // The free mark is set on every pattern of the response, but only the patterns
                // that get appended carry it onto the page.
                if (PatternListFragment2.isPatternUnlocked(String.valueOf(image.getImgId()))) {
                    image.setIsFree(1);
                }
                boolean present = false;
                for (Object o : held) {
                    // Comparing intValue() compares the numbers, not Integer object identity.
                    if (o != null && ((BgImage) o).getImgId().intValue() == image.getImgId().intValue()) {
                        present = true;
                    }
                }
                if (!present) {
                    f.items.add(image);
                    added = true;
                }
            }
            if (added && f.patternAdapter != null) {
                f.patternAdapter.notifyDataSetChanged();
            }
        }
        // Runs even when the response held no list, so the empty view always reflects the current
        // items.
        PatternListFragment2.showEmptyView(f);
    }
}
