/*
 * Handles a successful Volley response listing background images for BackgroundListFragment. It
 * hides the fragment's progress indicator and appends only images whose id the fragment does not
 * already hold, marking each one free or not. It then tells the adapter about the appended range
 * and replays a bottom-up layout animation. Anything beyond hiding the progress view needs the
 * fragment still added and its activity alive. Error and empty states are refreshed after every
 * such response, even one with no images.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.android.volley.Response;
import com.core.pojo.BgImage;
import com.core.pojo.GetBgImageByCatResponse;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class BgImageResponseListener implements Response.Listener {
    public final BackgroundListFragment fragment;

    public BgImageResponseListener(BackgroundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        GetBgImageByCatResponse getBgImageByCatResponse = (GetBgImageByCatResponse) obj;

        BackgroundListFragment backgroundListFragment = this.fragment;
        View view = backgroundListFragment.progressIndicator;
        // The progress view is hidden before the liveness check, so it disappears even when the
        // rest of the result is ignored.
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        if (AppUtils.isContextAlive(backgroundListFragment.activity) && backgroundListFragment.isAdded()) {
            if (getBgImageByCatResponse.getResponse() != null && getBgImageByCatResponse.getResponse().getImageList() != null && getBgImageByCatResponse.getResponse().getImageList().size() > 0) {
                ArrayList<BgImage> imageList = getBgImageByCatResponse.getResponse().getImageList();

                // Snapshot of the items held before this response; new images are compared only
                // against it, not against images appended earlier in the same loop.
                ArrayList list = new ArrayList();

                list.addAll(this.fragment.items);


                this.fragment.items.size();


                int i = 0;

                for (BgImage image : imageList) {

                    // The free check is keyed on the id rendered as a string, and the flag is
                    // stored as 1 or 0.
                    boolean isFreeItem = BackgroundListFragment.isFreeItem(String.valueOf(image.getImgId()));

                    image.setIsFree(isFreeItem ? 1 : 0);

                    int imgId = image.getImgId();

                    boolean isOldItem = false;

                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        BgImage bgImage = (BgImage) it.next();
                        if (bgImage != null && bgImage.getImgId().intValue() == imgId) {
                            isOldItem = true;
                        }
                    }
                    if (!isOldItem) {
                        this.fragment.items.add(image);
                        i++;
                    }
                }

                if (i > 0) {

                    BgImageAdapter bgImageAdapter = this.fragment.adapter;
                    if (bgImageAdapter != null) {

                        // Announces the last i positions of the adapter's items: with 13 items
                        // after appending 3, positions 10 to 12 are reported as inserted.
                        bgImageAdapter.notifyItemRangeInserted(bgImageAdapter.items.size() - i, i);

                        if (AppUtils.isContextAlive(this.fragment.activity) && this.fragment.isAdded() && this.fragment.recyclerView != null) {

                            LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(this.fragment.activity, R.anim.layout_animation_from_bottom);

                            this.fragment.recyclerView.setLayoutAnimation(loadLayoutAnimation);
                            this.fragment.recyclerView.scheduleLayoutAnimation();
                        }
                    }
                }
            }
            if (this.fragment.items.size() > 0) {
                BackgroundListFragment.refreshErrorState(this.fragment);
                BackgroundListFragment.refreshEmptyState(this.fragment);
            } else if (this.fragment.items.size() == 0) {
                BackgroundListFragment.refreshEmptyState(this.fragment);
            }
        }
    }
}
