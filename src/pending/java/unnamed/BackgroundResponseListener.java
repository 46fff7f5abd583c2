package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.core.pojo.BgImage;
import com.core.pojo.GetBgImageByCatResponse;

import java.util.ArrayList;

/**
 * Appends the background images of one catalog (BackgroundListFragment2.loadBackgrounds answers
 * here) to the fragment's list, skipping ids already listed, and marks each image free or not
 * from the purchased ids.
 */
public final class BackgroundResponseListener implements Response.Listener {
    public final BackgroundListFragment2 fragment;

    public BackgroundResponseListener(BackgroundListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        GetBgImageByCatResponse response = (GetBgImageByCatResponse) obj;
        BackgroundListFragment2 f = this.fragment;
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (response.getResponse() != null && response.getResponse().getImageList() != null) {
            ArrayList known = new ArrayList(f.backgroundItems);
            int added = 0;
            for (BgImage image : response.getResponse().getImageList()) {
                image.setIsFree(BackgroundListFragment2.isPurchasedItem(String.valueOf(image.getImgId())) ? 1 : 0);
                boolean listed = false;
                for (Object item : known) {
                    if (item != null && ((BgImage) item).getImgId().intValue() == image.getImgId().intValue()) {
                        listed = true;
                    }
                }
                if (!listed) {
                    f.backgroundItems.add(image);
                    added++;
                }
            }
            if (added > 0 && f.adapter != null) {
                f.adapter.notifyDataSetChanged();
            }
        }
        BackgroundListFragment2.updateEmptyState(f);
    }
}
