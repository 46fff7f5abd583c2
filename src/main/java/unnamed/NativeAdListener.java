/*
 * Listens to one native ad load for NativeAdManager, keeping the container and parent view that
 * the manager hides on failure. A failure logs its error code, with a named line for four known
 * codes, and hides both views only when AdManager's advertise list is null or empty. A successful
 * load is only logged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public final class NativeAdListener extends AdListener {

    public final NativeAdManager owner;
    public final boolean adDisabled;
    /**
     * Held only to be passed back to owner.hideNativeParentView.
     */
    public final FrameLayout adContainer;

    public final View adParent;


    public NativeAdListener(NativeAdManager nativeAdManager, FrameLayout adContainer, ViewGroup adParent) {


        this.owner = nativeAdManager;
        this.adDisabled = false;
        this.adContainer = adContainer;

        this.adParent = adParent;


    }


    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {


        AppLogger.debug("vM", "UnifiedNativeAdView onAdFailedToLoad():" + loadAdError.getCode());

        // Codes not listed fall to default, so only the first debug line records them.
        switch (loadAdError.getCode()) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                AppLogger.log("vM", " UnifiedNativeAdView  onAdFailedToLoad : > ERROR_CODE_INTERNAL_ERROR");
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                AppLogger.log("vM", " UnifiedNativeAdView  onAdFailedToLoad : > ERROR_CODE_INVALID_REQUEST");
                break;

            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                AppLogger.log("vM", "UnifiedNativeAdView onAdFailedToLoad : > ERROR_CODE_NETWORK_ERROR");

                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                AppLogger.log("vM", " UnifiedNativeAdView  onAdFailedToLoad : > ERROR_CODE_NO_FILL ");

                break;
            default:
                break;
        }


        // With entries in the advertise list, the container and parent stay as they are.
        if (!adDisabled) {
            ArrayList<Object> advertiseList = AdManager.getInstance().getAdvertiseList();
            if (advertiseList == null || advertiseList.isEmpty()) {
                owner.hideNativeParentView(adParent, adContainer);
            }
        }


    }

    @Override
    public final void onAdLoaded() {
        AppLogger.log("vM", "UnifiedNativeAdView onAdLoaded()");
        super.onAdLoaded();


    }
}
