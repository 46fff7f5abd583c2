/*
 * Takes the parsed catalog answer for one of two fragments, chosen by the constructor that set its
 * field. The image path merges new items into the existing list, so successive answers accumulate.
 * The video path rebuilds its list on every answer. Both paths hide the spinner first, even when
 * the screen is already gone, then stop if the activity or fragment is no longer alive, and end by
 * refreshing the empty-state view.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.core.pojo.BgImage;
import com.core.pojo.GetBgImageByCatResponse;

import java.util.ArrayList;

/**
 * Appends the background images of one catalog (BackgroundListFragment2.loadBackgrounds answers
 * here) to the fragment's list, skipping ids already listed, and marks each image free or not
 * from the purchased ids. The video background list (BackgroundListFragment3) answers here too:
 * its list is replaced by the answer, each image marked free from the session's free ids.
 */
public final class BackgroundResponseListener implements Response.Listener {
    public final BackgroundListFragment2 fragment;
    public final BackgroundListFragment3 videoFragment;

    public BackgroundResponseListener(BackgroundListFragment2 fragment) {
        this.fragment = fragment;
        this.videoFragment = null;
    }

    public BackgroundResponseListener(BackgroundListFragment3 fragment) {
        this.fragment = null;
        this.videoFragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast requires the request to be parsed as GetBgImageByCatResponse; any other type
        // throws ClassCastException.
        GetBgImageByCatResponse response = (GetBgImageByCatResponse) obj;
        if (videoFragment != null) {
            onVideoResponse(response);
            return;
        }
        BackgroundListFragment2 f = this.fragment;
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        // A missing response body or image list skips the merge but still updates the empty state
        // below.
        if (response.getResponse() != null && response.getResponse().getImageList() != null) {
            // Duplicates are looked up only in this snapshot of items listed before the answer, so
            // two images with the same id inside one answer are both added. Example: listed ids 3
            // and 5, answer ids 5 and 7, so only 7 is added and added is 1.
            ArrayList known = new ArrayList(f.backgroundItems);
            int added = 0;
            for (BgImage image : response.getResponse().getImageList()) {
                // The free flag is set on every image in the answer, including ones then skipped
                // as already listed.
                image.setIsFree(BackgroundListFragment2.isPurchasedItem(String.valueOf(image.getImgId())) ? 1 : 0);
                boolean listed = false;
                for (Object item : known) {
                    // intValue compares the numeric ids, not the identity of the Integer objects.
                    if (item != null && ((BgImage) item).getImgId().intValue() == image.getImgId().intValue()) {
                        listed = true;
                    }
                }
                if (!listed) {
                    f.backgroundItems.add(image);
                    added++;
                }
            }
            // The adapter is refreshed only when something was added, so an answer made only of
            // listed images redraws nothing.
            if (added > 0 && f.adapter != null) {
                f.adapter.notifyDataSetChanged();
            }
        }
        BackgroundListFragment2.updateEmptyState(f);
    }

    private void onVideoResponse(GetBgImageByCatResponse response) {
        BackgroundListFragment3 f = this.videoFragment;
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (response != null && response.getResponse() != null && response.getResponse().getImageList() != null) {
            // Clearing first makes the list exactly this answer; the adapter is then always
            // notified, even when the answer is empty.
            f.items.clear();
            for (BgImage image : response.getResponse().getImageList()) {
                image.setIsFree(BackgroundListFragment3.isFreeImage(String.valueOf(image.getImgId())) ? 1 : 0);
                f.items.add(image);
            }
            if (f.adapter != null) {
                f.adapter.notifyDataSetChanged();
            }
        }
        BackgroundListFragment3.showEmptyView(f);
    }
}
