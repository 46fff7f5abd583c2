/*
 * Handles one server answer for a catalog's sticker page. It hides the progress indicator, then
 * stops if the activity or fragment is gone. Otherwise it merges the returned images into the
 * fragment's items by image id and refreshes the adapter. The first time images are added while
 * the shared flag is unset, it plays a bottom-up layout animation. It always ends by updating the
 * empty state. The flag is a one-element array held by whoever built the listener, so the
 * animation runs at most once across all responses that share it.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.android.volley.Response;
import com.core.pojo.BgImage;
import com.core.pojo.GetBgImageByCatResponse;
import com.onestory.storymaker.R;

import java.util.ArrayList;

/**
 * Stickers of one catalog for the image editor's sticker list page: images whose id the page
 * does not hold yet are appended (marked free when the session unlocked them), the list plays its
 * entrance animation once per shared flag, and the empty view follows the list.
 */
public final class StickerListListener implements Response.Listener {
    public final StickerListFragment fragment;
    /**
     * A one-element array, so the value written here is seen by every other holder of the same
     * array.
     */
    public final boolean[] animationShown;

    public StickerListListener(StickerListFragment fragment, boolean[] animationShown) {
        this.fragment = fragment;
        this.animationShown = animationShown;
    }

    @Override
    public final void onResponse(Object obj) {
        GetBgImageByCatResponse response = (GetBgImageByCatResponse) obj;
        StickerListFragment f = this.fragment;
        // The indicator is hidden before the alive check, so it goes away even when the rest of
        // the handling is skipped.
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        // With a dead activity or a detached fragment, the empty state is not updated either.
        if (!AppUtils.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        if (response != null && response.getResponse() != null && response.getResponse().getImageList() != null) {
            // A snapshot taken before the loop. Images appended during this response are not in
            // it, so two images with the same id in one response are both added.
            ArrayList held = new ArrayList(f.items);
            int added = 0;
            for (BgImage image : response.getResponse().getImageList()) {
                // The free mark is set before the id check, so it is also applied to images that
                // turn out to be present already.
                if (StickerListFragment.isUnlocked(String.valueOf(image.getImgId()))) {
                    image.setIsFree(1);
                }
                boolean present = false;
                for (Object o : held) {
                    if (o != null && ((BgImage) o).getImgId().intValue() == image.getImgId().intValue()) {
                        present = true;
                    }
                }
                if (!present) {
                    f.items.add(image);
                    added++;
                }
            }
            // The adapter is notified only when something new was appended. The animation is tied
            // to that first non-empty merge.
            if (added > 0 && f.adapter != null) {
                f.adapter.notifyDataSetChanged();
                if (!animationShown[0] && f.recyclerView != null) {
                    f.recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(f.activity, R.anim.layout_animation_from_bottom));
                    f.recyclerView.scheduleLayoutAnimation();
                    animationShown[0] = true;
                }
            }
        }
        // This runs for a null or empty response too, so the empty view always matches the list as
        // it stands.
        StickerListFragment.updateEmptyState(f);
    }
}
