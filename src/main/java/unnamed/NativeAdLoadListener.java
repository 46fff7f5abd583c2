/*
 * Keeps the owning NativeAdManager's list of loaded native ads up to date as each new ad arrives.
 * The first ad into an empty list is shown at once through displayLiveNative; later ads are only
 * stored. recentlyUpdated holds the list indices of ads added or replaced since the last pruning,
 * and both lists are edited together so those indices stay valid. Once more than 10 ads are stored
 * the list is pruned to the recently updated ones, and a new ad that duplicates an older entry
 * replaces that entry in place instead of being appended.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final FrameLayout container;
    public final View containerView;
    /**
     * Fixed at 2 by the constructor and passed unchanged to displayLiveNative for the first ad.
     */
    public final int layoutType;
    /**
     * Always false here, so the first ad into an empty list is displayed, not just stored.
     */
    public final boolean onlyRequestNativeAd;
    public final NativeAdManager owner;
    public final boolean showMedia;

    public NativeAdLoadListener(NativeAdManager nativeAdManager, FrameLayout frameLayout, ViewGroup viewGroup) {
        this.owner = nativeAdManager;
        this.onlyRequestNativeAd = false;
        this.container = frameLayout;
        this.containerView = viewGroup;
        this.layoutType = 2;
        this.showMedia = false;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        boolean starRatingSame;
        AppLogger.debug("vM", "UnifiedNativeAdView onNativeAdLoaded()");
        // A null ad is ignored and leaves both lists untouched.
        if (nativeAd != null) {
            NativeAdManager nativeAdManager = this.owner;
            // First-ad case: the ad goes to index 0, and that index is marked recently updated
            // before the ad is displayed in the given container.
            if (nativeAdManager.unifiedNativeAds == null || nativeAdManager.unifiedNativeAds.isEmpty()) {
                AppLogger.log("vM", " First Native Ad Added.");
                nativeAdManager.unifiedNativeAds.add(nativeAd);
                if (!this.onlyRequestNativeAd) {
                    AppLogger.log("vM", " onUnifiedNativeAdLoaded : isOnlyRequestNativeAd = false");
                    nativeAdManager.recentlyUpdated.add(Integer.valueOf(0));
                    nativeAdManager.displayLiveNative(this.container, this.containerView, nativeAd, this.layoutType, this.showMedia);
                    return;
                }
                return;
            }
            // Pruning runs only when more than 10 ads are stored. Example: with 11 ads and
            // recentlyUpdated [3, 7], ads 3 and 7 survive as the new indices 0 and 1,
            // recentlyUpdated becomes [0, 1], and the other nine are destroyed or, if null, simply
            // dropped.
            if (nativeAdManager.recentlyUpdated != null && nativeAdManager.unifiedNativeAds != null && nativeAdManager.unifiedNativeAds.size() > 10) {
                AppLogger.log("vM", " onUnifiedNativeAdLoaded : listUnifiedNativeAds.size() exceed NATIVE_MAX_LIMITS");
                ArrayList tempAds = new ArrayList();
                ArrayList tempIndexes = new ArrayList();
                for (int i = 0; i < nativeAdManager.unifiedNativeAds.size(); i++) {
                    // With no recently updated indices nothing is kept: every non-null ad is
                    // destroyed and the list ends up empty.
                    if (nativeAdManager.recentlyUpdated.isEmpty()) {
                        if (nativeAdManager.unifiedNativeAds.get(i) != null) {
                            NativeAd staleAd = (NativeAd) nativeAdManager.unifiedNativeAds.get(i);
                            AppLogger.log("vM", " destroyNativeAds : ");
                            if (staleAd != null) {
                                staleAd.destroy();
                                AppLogger.debug("vM", "UnifiedNativeAd: Single Ad Destroy Successfully.");
                            }
                            AppLogger.debug("vM", "UnifiedNativeAd: Native Ad Destroy Successfully >  Index: " + i);
                        }
                    } else if (nativeAdManager.recentlyUpdated.contains(Integer.valueOf(i))) {
                        AppLogger.log("vM", " onUnifiedNativeAdLoaded : added ListUnifiedNativeAds &  RecentlyUpdated list into TEMP List");
                        tempAds.add((NativeAd) nativeAdManager.unifiedNativeAds.get(i));
                        // Records the kept ad's position in the new list, not its old index i, so
                        // the indices stay aligned after the rebuild.
                        tempIndexes.add(Integer.valueOf(tempAds.size() - 1));
                    } else if (nativeAdManager.unifiedNativeAds.get(i) != null) {
                        NativeAd staleAd = (NativeAd) nativeAdManager.unifiedNativeAds.get(i);
                        AppLogger.log("vM", " destroyNativeAds : ");
                        if (staleAd != null) {
                            staleAd.destroy();
                            AppLogger.debug("vM", "UnifiedNativeAd: Single Ad Destroy Successfully.");
                        }
                        AppLogger.debug("vM", "UnifiedNativeAd: Native Ad Destroy Successfully >  Index: " + i);
                    }
                }
                // Both lists are cleared before the kept entries are copied back, so they are
                // replaced together and old and new indices are not mixed.
                nativeAdManager.unifiedNativeAds.clear();
                nativeAdManager.recentlyUpdated.clear();
                AppLogger.log("vM", " onUnifiedNativeAdLoaded : addALL list from TEMP to Original");
                nativeAdManager.unifiedNativeAds.addAll(tempAds);
                nativeAdManager.recentlyUpdated.addAll(tempIndexes);
                AppLogger.log("vM", " onUnifiedNativeAdLoaded : Remaining listUnifiedNativeAds : " + nativeAdManager.unifiedNativeAds.size());
                AppLogger.log("vM", " onUnifiedNativeAdLoaded : Remaining recentlyUpdated : " + nativeAdManager.recentlyUpdated.size());
            }
            AppLogger.log("vM", " Add in to array");
            // Duplicate search: an older entry matches when headline, body and call to action are
            // equal and star rating, price, advertiser and store also agree.
            boolean alreadyExists = false;
            for (int i2 = 0; i2 < nativeAdManager.unifiedNativeAds.size(); i2++) {
                // An entry can only match if all three core texts are non-null on both the stored
                // and the new ad; otherwise this index is skipped.
                boolean infoNotNull = nativeAdManager.unifiedNativeAds.get(i2) != null
                        && ((NativeAd) nativeAdManager.unifiedNativeAds.get(i2)).getHeadline() != null
                        && ((NativeAd) nativeAdManager.unifiedNativeAds.get(i2)).getBody() != null
                        && ((NativeAd) nativeAdManager.unifiedNativeAds.get(i2)).getCallToAction() != null
                        && nativeAd.getHeadline() != null && nativeAd.getBody() != null && nativeAd.getCallToAction() != null;
                if (infoNotNull) {
                    AppLogger.log("vM", " onUnifiedNativeAdLoaded : Information not getting NULL");
                    if (((NativeAd) nativeAdManager.unifiedNativeAds.get(i2)).getHeadline().equals(nativeAd.getHeadline()) && ((NativeAd) nativeAdManager.unifiedNativeAds.get(i2)).getBody().equals(nativeAd.getBody()) && ((NativeAd) nativeAdManager.unifiedNativeAds.get(i2)).getCallToAction().equals(nativeAd.getCallToAction())) {
                        NativeAd ratingAd = (NativeAd) nativeAdManager.unifiedNativeAds.get(i2);
                        AppLogger.log("vM", " isStarRatingSame : ");
                        // For each optional field, two nulls count as equal, one null against a
                        // value counts as different, and two values are compared with equals.
                        if (ratingAd.getStarRating() == null && nativeAd.getStarRating() == null) {
                            starRatingSame = true;
                        } else {
                            starRatingSame = (ratingAd.getStarRating() == null || nativeAd.getStarRating() == null) ? false : ratingAd.getStarRating().equals(nativeAd.getStarRating());
                        }
                        if (starRatingSame) {
                            NativeAd priceAd = (NativeAd) nativeAdManager.unifiedNativeAds.get(i2);
                            AppLogger.log("vM", " isPriceSame : ");
                            boolean priceSame = (priceAd.getPrice() == null && nativeAd.getPrice() == null) ? true : (priceAd.getPrice() == null || nativeAd.getPrice() == null) ? false : priceAd.getPrice().equals(nativeAd.getPrice());
                            if (priceSame) {
                                NativeAd advertiserAd = (NativeAd) nativeAdManager.unifiedNativeAds.get(i2);
                                AppLogger.log("vM", " isAdvertiserSame : ");
                                boolean advertiserSame = (advertiserAd.getAdvertiser() == null && nativeAd.getAdvertiser() == null) ? true : (advertiserAd.getAdvertiser() == null || nativeAd.getAdvertiser() == null) ? false : advertiserAd.getAdvertiser().equals(nativeAd.getAdvertiser());
                                if (advertiserSame) {
                                    NativeAd storeAd = (NativeAd) nativeAdManager.unifiedNativeAds.get(i2);
                                    AppLogger.log("vM", " isStoreSame : ");
                                    boolean storeSame = storeAd.getStore() == null && nativeAd.getStore() == null;
                                    if (!storeSame && storeAd.getStore() != null && nativeAd.getStore() != null) {
                                        storeSame = storeAd.getStore().equals(nativeAd.getStore());
                                    }
                                    // A matching entry whose index is already in recentlyUpdated
                                    // is left alone and the search moves on, so an ad added or
                                    // replaced since the last pruning is not replaced by its
                                    // duplicate here.
                                    if (infoNotNull && priceSame && starRatingSame && advertiserSame && storeSame && !nativeAdManager.recentlyUpdated.contains(Integer.valueOf(i2))) {
                                        AppLogger.debug("vM", "UnifiedNativeAd Already Exist in List item no: " + i2);
                                        AppLogger.debug("vM", "UnifiedNativeAd Already Exist in List item no: contains : " + nativeAdManager.recentlyUpdated.contains(Integer.valueOf(i2)));
                                        NativeAd oldAd = (NativeAd) nativeAdManager.unifiedNativeAds.get(i2);
                                        AppLogger.log("vM", " destroyNativeAds : ");
                                        if (oldAd != null) {
                                            oldAd.destroy();
                                            AppLogger.debug("vM", "UnifiedNativeAd: Single Ad Destroy Successfully.");
                                        }
                                        // The old ad is destroyed and the new one takes its index,
                                        // so the list size does not change; that index is then
                                        // marked recently updated.
                                        nativeAdManager.unifiedNativeAds.set(i2, nativeAd);
                                        if (nativeAdManager.unifiedNativeAds != null && nativeAdManager.unifiedNativeAds.size() > 0) {
                                            nativeAdManager.recentlyUpdated.add(Integer.valueOf(i2));
                                            AppLogger.log("vM", "UnifiedNativeAd recentlyUpdated recently update index : " + nativeAdManager.recentlyUpdated.toString());
                                        }
                                        alreadyExists = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                AppLogger.log("vM", "UnifiedNativeAd Not Exist in List: ");
            }
            // Replacing a duplicate ends the call; nothing is appended.
            if (alreadyExists) {
                return;
            }
            AppLogger.debug("vM", "UnifiedNativeAd Add in List ");
            // No duplicate was replaced, so the ad is appended and its index, size minus one, is
            // marked recently updated; appending to 4 ads records index 4.
            nativeAdManager.unifiedNativeAds.add(nativeAd);
            if (nativeAdManager.unifiedNativeAds == null || nativeAdManager.unifiedNativeAds.size() <= 0) {
                return;
            }
            nativeAdManager.recentlyUpdated.add(Integer.valueOf(nativeAdManager.unifiedNativeAds.size() - 1));
            AppLogger.log("vM", "UnifiedNativeAd recentlyUpdated recently update index : " + nativeAdManager.recentlyUpdated.toString());
        }
    }
}
