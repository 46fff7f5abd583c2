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

/**
 * Appends background images from a Volley response to the fragment's list.
 * (StickerListFragment2.fetchBackgroundImages answers here.) Ids already in the list
 * are skipped, and the list entrance animation plays at most once per shared flag array.
 */
public final class BgImageResponseListener2 implements Response.Listener {
    public final StickerListFragment2 fragment;
    /**
     * Single-element array owned by the caller so the flag persists across responses; only index 0
     * is read or written.
     */
    public final boolean[] animationShown;

    public BgImageResponseListener2(StickerListFragment2 fragment, boolean[] animationShown) {
        this.fragment = fragment;
        this.animationShown = animationShown;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object o) {
        GetBgImageByCatResponse getBgImageByCatResponse = (GetBgImageByCatResponse) o;
        StickerListFragment2 bgImageFragment = this.fragment;
        View view = bgImageFragment.progressIndicator;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // The list and views are left untouched once the activity is gone or the fragment is
        // detached.
        if (AppUtils.isContextAlive(bgImageFragment.activity) && bgImageFragment.isAdded()) {
            GetBgImageByCatResponse.Response response = getBgImageByCatResponse.getResponse();
            ArrayList arrayList = bgImageFragment.items;
            if (response != null && getBgImageByCatResponse.getResponse().getImageList() != null && getBgImageByCatResponse.getResponse().getImageList().size() > 0) {
                ArrayList<BgImage> imageList = getBgImageByCatResponse.getResponse().getImageList();
                // Duplicates are checked against a snapshot taken before this response, so two
                // images sharing an id within one response are both appended.
                ArrayList arrayList2 = new ArrayList();
                arrayList2.addAll(arrayList);
                arrayList.size();
                int i = 0;
                for (BgImage bgImage : imageList) {
                    bgImage.setIsFree(StickerListFragment2.isInStoredList(String.valueOf(bgImage.getImgId())) ? 1 : 0);
                    int intValue = bgImage.getImgId().intValue();
                    Iterator it = arrayList2.iterator();
                    boolean z = false;
                    while (it.hasNext()) {
                        BgImage bgImage2 = (BgImage) it.next();
                        // Null entries already in the list never count as a match.
                        if (bgImage2 != null && bgImage2.getImgId().intValue() == intValue) {
                            z = true;
                        }
                    }
                    if (!z) {
                        arrayList.add(bgImage);
                        i++;
                    }
                }
                if (i > 0) {
                    BgImageAdapter bgImageAdapter = bgImageFragment.adapter;
                    if (bgImageAdapter != null) {
                        bgImageAdapter.notifyItemRangeInserted(bgImageAdapter.items.size() - i, i);
                        boolean[] zArr = this.animationShown;
                        if (!zArr[0]) {
                            if (AppUtils.isContextAlive(bgImageFragment.activity) && bgImageFragment.isAdded() && bgImageFragment.listView != null) {
                                LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(bgImageFragment.activity, R.anim.layout_animation_from_bottom);
                                bgImageFragment.listView.setLayoutAnimation(loadLayoutAnimation);
                                bgImageFragment.listView.scheduleLayoutAnimation();
                            }
                            // Set even when the context or list view was unavailable, so the
                            // animation is attempted only once.
                            zArr[0] = true;
                        }
                    }
                }
            }
            // Loading also finishes when the response carried no images.
            if (arrayList.size() > 0) {
                StickerListFragment2.updateErrorView(bgImageFragment);
                StickerListFragment2.updateEmptyView(bgImageFragment);
            } else if (arrayList.size() == 0) {
                StickerListFragment2.updateEmptyView(bgImageFragment);
            }
        }
    }
}
