/*
 * Builds and fills native ad views inside a FrameLayout container, using two sources: a house ad
 * picked from AdManager's advertise list, and live AdMob NativeAd objects cached in
 * unifiedNativeAds. refreshAd is the entry point. It first inflates and fills the house ad. Unless
 * asked to show only that, it then replaces the house ad with a cached live ad and requests
 * another through requestNewNativeAd. The live ad is chosen through the recentlyUpdated position
 * queue or at random. displayLiveNative picks a layout from the ad type and the install flag, and
 * populateNativeAds binds the ad's assets to that layout. activity must be set before refreshAd or
 * displayLiveNative runs; with a null adLoaderBuilder no new ad is ever requested.
 */
package unnamed;

import com.onestory.storymaker.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bumptech.glide.Priority;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class NativeAdManager {
    /**
     * Used to inflate every layout and to build the image loaders. refreshAd also checks it with
     * AdPolicy.isValidActivity before doing any work.
     */
    public Activity activity;
    /**
     * One shared builder that every requestNewNativeAd call reuses. When it is null, requests are
     * silently skipped.
     */
    public AdLoader.Builder adLoaderBuilder;
    /**
     * Integer positions into unifiedNativeAds. refreshAd shows the ad at the first position and
     * then drops that entry. requestNewNativeAd only loads while this list exists and holds fewer
     * than 3 entries.
     */
    public ArrayList recentlyUpdated;
    /**
     * Cached NativeAd objects read by index in refreshAd. When this list is null or empty,
     * refreshAd requests a new ad instead of showing one.
     */
    public ArrayList unifiedNativeAds;
    /**
     * Zero. It serves both as the "no layout" resource value in displayLiveNative and as index 0
     * into recentlyUpdated in refreshAd.
     */
    public static final int NONE = 0;

    /**
     * Null-safe: either view may be null, and only the non-null ones are set to GONE. It is called
     * when there is nothing to show or when displaying an ad failed.
     */
    public static void hideNativeParentView(View adShimmerBackground, FrameLayout frameLayoutNative) {
        AppLogger.log("vM", " hideNativeParentView : ");
        if (frameLayoutNative != null) {
            frameLayoutNative.setVisibility(View.GONE);
        }
        if (adShimmerBackground != null) {
            adShimmerBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Plays one of eight YoYo effects on the ad view, each lasting 700 ms with a repeat count of 1
     * or 2. randInt(1, 8) is inclusive at both ends, so every result matches a case and the
     * default branch is not reached. Any error from the animation library is caught and printed,
     * so the ad is still shown without animation.
     */
    public static void loadRandomAnimation(NativeAdView nativeAdView) {
        AppLogger.log("vM", " loadRandomAnimation : ");
        try {
            switch (randInt(1, 8)) {
                case 1:
                    YoYo.with(Techniques.Flash).duration(700L).repeat(1).playOn(nativeAdView);
                    return;
                case 2:
                    YoYo.with(Techniques.FadeIn).duration(700L).repeat(2).playOn(nativeAdView);
                    return;
                case 3:
                    YoYo.with(Techniques.Landing).duration(700L).repeat(1).playOn(nativeAdView);
                    return;
                case 4:
                    YoYo.with(Techniques.FlipInX).duration(700L).repeat(1).playOn(nativeAdView);
                    return;
                case 5:
                    YoYo.with(Techniques.Shake).duration(700L).repeat(2).playOn(nativeAdView);
                    return;
                case 6:
                    YoYo.with(Techniques.BounceIn).duration(700L).repeat(2).playOn(nativeAdView);
                    return;
                case 7:
                    YoYo.with(Techniques.RubberBand).duration(700L).repeat(2).playOn(nativeAdView);
                    return;
                case 8:
                    YoYo.with(Techniques.StandUp).duration(700L).repeat(2).playOn(nativeAdView);
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Binds every asset of a NativeAd to the views of a large layout and registers those views
     * with the NativeAdView. Unlike the small-layout path, it does no null checks, so the layout
     * must contain all of these ids. A missing id throws; when the call comes through
     * displayLiveNative, the catch there hides the container.
     */
    public static void populateCommonUnifiedNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView, boolean isNeedToAnime) {
        AppLogger.log("vM", " populateCommonUnifiedNativeAdView : ");
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        // Media content is attached only when the ad carries video. The MediaView is still
        // registered just below, whether or not it received content.
        if (nativeAd.getMediaContent() == null || !nativeAd.getMediaContent().hasVideoContent()) {
            AppLogger.log("vM", " populateCommonUnifiedNativeAdView : nativeAd has not VideoContent !!");
        } else {
            AppLogger.log("vM", " populateCommonUnifiedNativeAdView : nativeAd hasVideoContent !!");
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        RelativeLayout relativeLayout = (RelativeLayout) nativeAdView.findViewById(R.id.layNativeLogo);
        ProgressBar progressBar = (ProgressBar) nativeAdView.findViewById(R.id.progressBar);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_text_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_text_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_text_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // The layout's loading spinner is hidden unconditionally, because every asset here is set
        // directly from the ad object.
        progressBar.setVisibility(View.GONE);
        // Without an icon, both the icon view and its surrounding logo container become GONE, so
        // neither takes any space.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        // Only the presence of a store value is used. The store text itself is not shown; the
        // store view gets a fixed Google Play drawable instead.
        if (nativeAd.getStore() == null) {
            AppLogger.log("vM", "populateCommonUnifiedNativeAdView : nativeAd.getStore()= NULL");
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            AppLogger.log("vM", " populateCommonUnifiedNativeAdView : nativeAd.getStore()");
            ((ImageView) nativeAdView.getStoreView()).setImageResource(DrawableRes2.ob_admob_ad_google_play);
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
        }
        // getStarRating returns a Double, and floatValue converts it for RatingBar.setRating.
        if (nativeAd.getStarRating() == null) {
            AppLogger.log("vM", " populateCommonUnifiedNativeAdView : nativeAd.getStarRating()= NULL");
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            AppLogger.log("vM", " populateCommonUnifiedNativeAdView : nativeAd.getStarRating()");
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (isNeedToAnime) {
            loadRandomAnimation(nativeAdView);
        }
        // setNativeAd runs last, after every asset view is registered, so the SDK links the ad to
        // the complete set of views.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Dispatches on the layout type. Type 1 is a small layout with an install or a content
     * variant. Types 2 and 3 are large layouts, and both go through
     * populateCommonUnifiedNativeAdView whatever isInstallNativeAd says. Any other type leaves the
     * view unfilled. Example: adType 3 with isInstallNativeAd false makes the same call as adType
     * 2 with true.
     */
    public static void populateNativeAds(int adType, boolean isInstallNativeAd, NativeAd nativeAd, NativeAdView nativeAdView, boolean isNeedToAnime) {
        AppLogger.log("vM", " populateNativeAds : ");
        if (adType != 1) {
            if (adType == 2 || adType == 3) {
                if (isInstallNativeAd) {
                    populateCommonUnifiedNativeAdView(nativeAd, nativeAdView, isNeedToAnime);
                } else {
                    populateCommonUnifiedNativeAdView(nativeAd, nativeAdView, isNeedToAnime);
                }
            }
        } else if (isInstallNativeAd) {
            // Small install variant. Each view is looked up and null-checked before use, so a
            // small layout may omit any of them. Only views that exist are registered with the
            // NativeAdView.
            AppLogger.log("vM", " populateSmallInstallNativeAdView : ");
            RelativeLayout relativeLayout = (RelativeLayout) nativeAdView.findViewById(R.id.layNativeLogo);
            if (((TextView) nativeAdView.findViewById(R.id.ad_text_headline)) != null) {
                TextView headlineText = (TextView) nativeAdView.findViewById(R.id.ad_text_headline);
                headlineText.setText(nativeAd.getHeadline());
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_text_headline));
            }
            if (((TextView) nativeAdView.findViewById(R.id.ad_text_body)) != null) {
                TextView bodyText = (TextView) nativeAdView.findViewById(R.id.ad_text_body);
                bodyText.setText(nativeAd.getBody());
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_text_body));
            }
            if (((Button) nativeAdView.findViewById(R.id.ad_call_to_action)) != null) {
                Button button = (Button) nativeAdView.findViewById(R.id.ad_call_to_action);
                button.setText(nativeAd.getCallToAction());
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            }
            // A missing icon makes the logo container GONE but the icon view only INVISIBLE, so
            // the icon keeps its space in the row.
            if (nativeAd.getIcon() == null) {
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                if (((ImageView) nativeAdView.findViewById(R.id.ad_app_icon)) != null) {
                    ((ImageView) nativeAdView.findViewById(R.id.ad_app_icon)).setVisibility(View.INVISIBLE);
                }
            } else if (((ImageView) nativeAdView.findViewById(R.id.ad_app_icon)) != null) {
                ((ImageView) nativeAdView.findViewById(R.id.ad_app_icon)).setVisibility(View.VISIBLE);
                ((ImageView) nativeAdView.findViewById(R.id.ad_app_icon)).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
            // Store and rating are handled only in this install variant. A missing store hides its
            // view with INVISIBLE, which keeps its space.
            if (nativeAd.getStore() == null) {
                if (((ImageView) nativeAdView.findViewById(R.id.ad_store)) != null) {
                    ((ImageView) nativeAdView.findViewById(R.id.ad_store)).setVisibility(View.INVISIBLE);
                }
            } else if (((ImageView) nativeAdView.findViewById(R.id.ad_store)) != null) {
                ((ImageView) nativeAdView.findViewById(R.id.ad_store)).setVisibility(View.VISIBLE);
                ((ImageView) nativeAdView.findViewById(R.id.ad_store)).setImageResource(DrawableRes2.ob_admob_ad_google_play);
                nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
            }
            // A missing rating uses GONE instead, so the stars give up their space, unlike the
            // store view above.
            if (nativeAd.getStarRating() == null) {
                if (((RatingBar) nativeAdView.findViewById(R.id.ad_stars)) != null) {
                    ((RatingBar) nativeAdView.findViewById(R.id.ad_stars)).setVisibility(View.GONE);
                }
            } else if (((RatingBar) nativeAdView.findViewById(R.id.ad_stars)) != null) {
                ((RatingBar) nativeAdView.findViewById(R.id.ad_stars)).setVisibility(View.VISIBLE);
                ((RatingBar) nativeAdView.findViewById(R.id.ad_stars)).setRating(nativeAd.getStarRating().floatValue());
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            }
            if (isNeedToAnime) {
                loadRandomAnimation(nativeAdView);
            }
            nativeAdView.setNativeAd(nativeAd);
        } else {
            // Small content variant. It uses the same null-checked binding as the install variant,
            // but shows the advertiser line in place of store and rating.
            AppLogger.log("vM", " populateSmallContentNativeAdView : ");
            RelativeLayout relativeLayout2 = (RelativeLayout) nativeAdView.findViewById(R.id.layNativeLogo);
            if (((TextView) nativeAdView.findViewById(R.id.ad_text_headline)) != null) {
                TextView headlineText2 = (TextView) nativeAdView.findViewById(R.id.ad_text_headline);
                headlineText2.setText(nativeAd.getHeadline());
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_text_headline));
            }
            if (((TextView) nativeAdView.findViewById(R.id.ad_text_body)) != null) {
                TextView bodyText2 = (TextView) nativeAdView.findViewById(R.id.ad_text_body);
                bodyText2.setText(nativeAd.getBody());
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_text_body));
            }
            if (((Button) nativeAdView.findViewById(R.id.ad_call_to_action)) != null) {
                Button button2 = (Button) nativeAdView.findViewById(R.id.ad_call_to_action);
                button2.setText(nativeAd.getCallToAction());
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            }
            if (nativeAd.getIcon() == null) {
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(View.GONE);
                }
                if (((ImageView) nativeAdView.findViewById(R.id.ad_app_icon)) != null) {
                    ((ImageView) nativeAdView.findViewById(R.id.ad_app_icon)).setVisibility(View.INVISIBLE);
                }
            } else if (((ImageView) nativeAdView.findViewById(R.id.ad_app_icon)) != null) {
                ((ImageView) nativeAdView.findViewById(R.id.ad_app_icon)).setVisibility(View.VISIBLE);
                ((ImageView) nativeAdView.findViewById(R.id.ad_app_icon)).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(View.VISIBLE);
                }
            }
            // displayLiveNative routes an ad here only when its advertiser is non-null (or the ad
            // itself is null), so the null-advertiser case is reached only through direct calls.
            if (nativeAd.getAdvertiser() == null) {
                if (((TextView) nativeAdView.findViewById(R.id.ad_text_advertiser)) != null) {
                    ((TextView) nativeAdView.findViewById(R.id.ad_text_advertiser)).setVisibility(View.INVISIBLE);
                }
            } else if (((TextView) nativeAdView.findViewById(R.id.ad_text_advertiser)) != null) {
                ((TextView) nativeAdView.findViewById(R.id.ad_text_advertiser)).setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.findViewById(R.id.ad_text_advertiser)).setText(nativeAd.getAdvertiser());
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_text_advertiser));
            }
            if (isNeedToAnime) {
                loadRandomAnimation(nativeAdView);
            }
            nativeAdView.setNativeAd(nativeAd);
        }
    }

    /**
     * Returns a uniformly random int from min to max, both inclusive: nextInt(max - min + 1) gives
     * 0 to max - min, and min is then added. Example: randInt(1, 8) calls nextInt(8), which yields
     * 0 to 7, shifted to 1 to 8. max must be at least min; otherwise nextInt gets a bound of zero
     * or less and throws IllegalArgumentException.
     */
    public static int randInt(int min, int max) {
        AppLogger.log("vM", " randInt : ");
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Inflates a layout for a live NativeAd, fills it, swaps it into frameLayoutNative, and then
     * makes the container and the background visible. Any exception while inflating or populating
     * is caught, and both views are hidden instead.
     */
    public final void displayLiveNative(FrameLayout frameLayoutNative, View adShimmerBackground, NativeAd nativeAd, int NativeAdType, boolean isNeedToAnime) {
        AppLogger.log("vM", " displayLiveNative : ");
        boolean isInstall = false;
        try {
            AppLogger.log("vM", " isInstallNativeAd : ");
            // An ad without an advertiser counts as an install ad. A null ad leaves the flag
            // false.
            if (nativeAd != null && nativeAd.getAdvertiser() == null) {
                isInstall = true;
            }
            AppLogger.log("vM", " getNativeAdLayout : ");
            int adfrom_res = NONE;
            // Only type 1 differs between the two variants: small install versus small content
            // layout. Types 2 and 3 map to the same large layouts either way. Any other type keeps
            // NONE, which is resource 0.
            if (isInstall) {
                switch (NativeAdType) {
                    case 1:
                        adfrom_res = R.layout.ob_admob_ad_small_install_native;
                        break;
                    case 2:
                        adfrom_res = R.layout.ob_admob_ad_large_native;
                        break;
                    case 3:
                        adfrom_res = R.layout.ob_admob_ad_large_native_v2;
                        break;
                    default:
                        adfrom_res = NONE;
                        break;
                }
            } else {
                switch (NativeAdType) {
                    case 1:
                        adfrom_res = R.layout.ob_admob_ad_small_content_native;
                        break;
                    case 2:
                        adfrom_res = R.layout.ob_admob_ad_large_native;
                        break;
                    case 3:
                        adfrom_res = R.layout.ob_admob_ad_large_native_v2;
                        break;
                    default:
                        adfrom_res = NONE;
                        break;
                }
            }

            // Inflated without a parent. It is attached only after populating succeeds, so on
            // failure the previous child is never removed; the catch then hides the container.
            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate( adfrom_res, null);
            ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) nativeAdView.findViewById(R.id.shimmer_view_container);
            // The shimmer placeholder is stopped unless AdManager is in test mode, in which case
            // it keeps running.
            if (!(shimmerContainer == null || AdManager.getInstance().testMode)) {
                AppLogger.log("vM", " >>> displayLiveNative <<< : HideShimmer -> ");
                shimmerContainer.hideShimmer();
            }
            populateNativeAds(NativeAdType, isInstall, nativeAd, nativeAdView, isNeedToAnime);

            // removeAllViews drops whatever was there before, such as the house ad that refreshAd
            // inflated first, so only this ad remains in the container.
            frameLayoutNative.removeAllViews();
            frameLayoutNative.addView(nativeAdView);
            AppLogger.log("vM", " showNativeParentView : ");
            frameLayoutNative.setVisibility(View.VISIBLE);
            if (adShimmerBackground != null) {
                adShimmerBackground.setVisibility(View.VISIBLE);
            }
        } catch (Throwable th) {
            hideNativeParentView(adShimmerBackground, frameLayoutNative);
            th.printStackTrace();
        }
    }

    /**
     * Fills the house-ad layout from an AppInfo. Stars, price and store do not apply and are
     * hidden.
     */
    public final void populateLargeHomeNativeAdView(View nativeAdView, AppInfo appItem) {
        AppLogger.log("vM", " populateLargeHomeNativeAdView : ");
        // progress1 tracks the icon load and progress2 the banner image load. Each bar is made
        // visible just before its load starts and is then passed to that load's
        // ProgressImageCallback.
        ProgressBar progress1 = (ProgressBar) nativeAdView.findViewById(R.id.progressBar);
        ProgressBar progress2 = (ProgressBar) nativeAdView.findViewById(R.id.progressBarBanner);
        ImageView iconIM = nativeAdView.findViewById(R.id.ad_app_icon);
        ImageView imageIM = nativeAdView.findViewById(R.id.ad_image);
        TextView headlineTV = nativeAdView.findViewById(R.id.ad_text_headline);
        TextView bodyTV = nativeAdView.findViewById(R.id.ad_text_body);
        Button callToActionBTN = nativeAdView.findViewById(R.id.ad_call_to_action);
        // Stars, price and store are looked up without null checks, so the home layout must
        // contain these ids.
        View adStars = nativeAdView.findViewById(R.id.ad_stars);
        adStars.setVisibility(View.GONE);

        View adTextPrice = nativeAdView.findViewById(R.id.ad_text_price);
        adTextPrice.setVisibility(View.GONE);

        View adStore = nativeAdView.findViewById(R.id.ad_store);
        adStore.setVisibility(View.GONE);
        progress1.setVisibility(View.VISIBLE);
        ImageLoaderImpl imageLoader = new ImageLoaderImpl(activity);
        String icon = appItem.getAppLogoThumbnailImg();
        imageLoader.loadImage(iconIM, icon, new ProgressImageCallback(progress1, iconIM), Priority.IMMEDIATE);
        String img;
        // Image choice: content type 2 uses the feature-graphic GIF, and any other type, including
        // null, uses the compressed feature graphic. A null or empty string becomes null. Example:
        // type 2 with an empty GIF string passes null to the loader, even if a compressed image
        // exists.
        if (appItem.getContentType() != null && appItem.getContentType() == 2) {
            if (appItem.getFeatureGraphicGif() != null && appItem.getFeatureGraphicGif().length() > 0) {
                img = appItem.getFeatureGraphicGif();
            } else {
                img = null;
            }
        } else if (appItem.getFgCompressedImg() != null && appItem.getFgCompressedImg().length() > 0) {
            img = appItem.getFgCompressedImg();
        } else {
            img = null;
        }
        progress2.setVisibility(View.VISIBLE);
        ImageLoaderImpl imageLoader2 = new ImageLoaderImpl(activity);
        imageLoader2.loadImage(imageIM, img, new ProgressImageCallback(imageIM, progress2), Priority.IMMEDIATE);
        headlineTV.setText(appItem.getName());
        bodyTV.setText(appItem.getAppDescription());
        headlineTV.setMaxLines(2);
        headlineTV.setEllipsize(TextUtils.TruncateAt.END);

        bodyTV.setMaxLines(3);
        bodyTV.setEllipsize(TextUtils.TruncateAt.END);

        // Each of the five clickable views gets its own AdClickListener, built with this manager,
        // the same app item and 0, so a tap on any part of the ad is handled alike.
        headlineTV.setOnClickListener(new AdClickListener(this, appItem, 0));
        bodyTV.setOnClickListener(new AdClickListener(this, appItem, 0));
        iconIM.setOnClickListener(new AdClickListener(this, appItem, 0));
        imageIM.setOnClickListener(new AdClickListener(this, appItem, 0));
        callToActionBTN.setOnClickListener(new AdClickListener(this, appItem, 0));
    }

    /**
     * First fills frameLayout with a house ad. Then, unless isShowHomeAdOnly is set, it replaces
     * that ad with a cached live ad and requests another. Nothing happens when the activity fails
     * AdPolicy.isValidActivity or frameLayout is null. nativeAdType is fixed at 2, so live ads
     * shown here always use the large layout, and the 2 passed to displayLiveNative matches it.
     */
    public final void refreshAd(FrameLayout frameLayout, ViewGroup adShimmerBackground, String message, boolean isShowHomeAdOnly) {
        int nativeAdType = 2;
        AppLogger.log("vM", "refreshAd: " + message + "\tnativeAdType: " + nativeAdType);

        if (AdPolicy.isValidActivity(activity) && frameLayout != null) {
            try {
                AppLogger.log("vM", " refreshAd : CONST_NATIVE_AD_TYPE_LARGE ");
                int home_res = R.layout.ob_admob_ad_large_home_native;
                // This inner catch covers only the house ad, so a failure there still lets the
                // live-ad part below run.
                try {
                    if (home_res != 0) {
                        AppLogger.log("vM", " refreshAd : home_res !=0 ");
                        frameLayout.removeAllViews();
                        View nativeAdView = activity.getLayoutInflater().inflate(home_res, null);
                        frameLayout.addView(nativeAdView);
                        ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) nativeAdView.findViewById(R.id.shimmer_view_container);
                        if (!(shimmerContainer == null || AdManager.getInstance().testMode)) {
                            shimmerContainer.hideShimmer();
                        }
                        ArrayList appList = AdManager.getInstance().getAdvertiseList();
                        // With no house ads, the container and background are hidden. A live ad
                        // shown later in this call makes them visible again through
                        // displayLiveNative.
                        if (appList == null || appList.isEmpty()) {
                            AppLogger.log("vM", "refreshAd " + "2" + " : appList size : " + "0");
                            hideNativeParentView(adShimmerBackground, frameLayout);
                        } else {
                            // Shuffling in place and taking element 0 picks a random house ad. The
                            // list returned by getAdvertiseList is itself reordered.
                            Collections.shuffle(appList);
                            AppInfo appItem = (AppInfo) appList.get(0);
                            if (appItem != null) {
                                AppLogger.log("vM", " refreshAd : nativeAdType = CONST_NATIVE_AD_TYPE_LARGE & CONST_NATIVE_AD_TYPE_LARGE_V2 ");
                                populateLargeHomeNativeAdView(nativeAdView, appItem);
                                AppLogger.log("vM", " showNativeParentView : ");
                                frameLayout.setVisibility(View.VISIBLE);
                                if (adShimmerBackground != null) {
                                    adShimmerBackground.setVisibility(View.VISIBLE);
                                }
                            } else {
                                AppLogger.log("vM", "refreshAd " + "2" + " : appList size : " + "0");
                                hideNativeParentView(adShimmerBackground, frameLayout);
                            }
                        }
                    } else {
                        AppLogger.log("vM", " refreshAd : home_res is Zero");
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // With isShowHomeAdOnly, the house ad stays, and no live ad is shown or requested.
                if (isShowHomeAdOnly) {
                    AppLogger.log("vM", "refreshAd: *********** ELSE ");
                    return;
                }
                AppLogger.log("vM", " refreshAd : isShowHomeAdOnly = FALSE");
                if (unifiedNativeAds != null && !unifiedNativeAds.isEmpty()) {
                    AppLogger.log("vM", " UnifiedNativeAd List Size : " + unifiedNativeAds.size());
                } else {
                    // No live ad is cached, so the house ad stays in place and only a new load is
                    // requested.
                    requestNewNativeAd(frameLayout, adShimmerBackground);
                    return;
                }
                // recentlyUpdated works as a queue of positions into unifiedNativeAds: its first
                // entry is shown and then removed, but only if that entry is a valid position.
                // Example: [2, 0] with three cached ads shows ad 2 and leaves [0]. With [5] and
                // three ads, the test 3 > 5 fails, so a random cached ad is shown and [5] stays.
                if (recentlyUpdated != null && recentlyUpdated.size() > 0 && unifiedNativeAds.size() > ((Integer) recentlyUpdated.get(NONE)).intValue()) {
                    AppLogger.log("vM", "UnifiedNativeAd recentlyUpdated Before Selection : " + recentlyUpdated.toString());
                    displayLiveNative(frameLayout, adShimmerBackground, (NativeAd) unifiedNativeAds.get(((Integer) recentlyUpdated.get(NONE)).intValue()), 2, false);
                    // NONE is an int, so this calls ArrayList.remove(int index) and drops the
                    // first entry, not an Integer whose value is 0.
                    recentlyUpdated.remove(NONE);
                    AppLogger.log("vM", "UnifiedNativeAd recentlyUpdated After Selection : " + recentlyUpdated.toString());
                } else {
                    AppLogger.log("vM", "refreshAd : recentlyUpdated != null && recentlyUpdated.size() > 0 && listUnifiedNativeAds.size() > recentlyUpdated.get(0)");
                    AppLogger.log("vM", "refreshAd : Used native ad will show");
                    // randInt(0, size - 1) has a valid range here because the list was checked
                    // non-empty above. Example: with four cached ads it returns an index from 0 to
                    // 3.
                    displayLiveNative(frameLayout, adShimmerBackground, (NativeAd) unifiedNativeAds.get(randInt(NONE, unifiedNativeAds.size() - 1)), 2, false);
                }
                // A load is requested after every live-ad display; requestNewNativeAd itself
                // decides whether one actually starts.
                requestNewNativeAd(frameLayout, adShimmerBackground);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    /**
     * Starts an AdLoader request only while recentlyUpdated exists and holds fewer than 3 entries.
     * With a null list, or with 3 or more entries, it only logs the count and returns. Example:
     * size 2 goes on to load, while size 3 returns at once. Both view arguments are passed on to
     * the native-ad and ad listeners.
     */
    public final void requestNewNativeAd(FrameLayout nativeParent, ViewGroup nativeLayout) {
        AppLogger.log("vM", " requestNewNativeAd : ");
        int loadedCount = 0;
        if (recentlyUpdated != null && recentlyUpdated.size() < 3) {
            AppLogger.log("vM", " requestNewNativeAd : List size is less then 3");
        } else {
            StringBuilder stringBuilder = new StringBuilder(" requestNewNativeAd : Already loaded native ad count : ");
            if (recentlyUpdated != null) {
                loadedCount = recentlyUpdated.size();
            }
            AppLogger.log("vM", stringBuilder.append(loadedCount).toString());
            return;
        }
        // The shared builder is reused, so the listener and options are set on it again on each
        // call, and each call builds a fresh AdLoader.
        if (this.adLoaderBuilder != null) {
            AppLogger.log("vM", " requestNewNativeAd : Builder obj getting ..");
            AdLoader.Builder builder = this.adLoaderBuilder;
            builder.forNativeAd(new NativeAdLoadListener(this, nativeParent, nativeLayout));
            // Video starts muted. The native options also ask for multiple images and for custom
            // mute-this-ad support.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setRequestMultipleImages(true).setRequestCustomMuteThisAd(true).build();
            AdLoader adLoader = builder.withNativeAdOptions(nativeAdOptions).withAdListener(new AdLoadListener(this, nativeParent, nativeLayout)).build();
            // The request object comes from AdManager, so every load uses the same request setup.
            adLoader.loadAd(AdManager.getInstance().getAdRequest());
        }
    }

}
