package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Listens to a native ad request: when no ad could be loaded the native container and its placeholder are hidden. */
public final class AdLoadListener extends AdListener {
    public final NativeAdManager owner;
    public final FrameLayout nativeParent;
    public final ViewGroup nativeLayout;

    public AdLoadListener(NativeAdManager owner, FrameLayout nativeParent, ViewGroup nativeLayout) {
        this.owner = owner;
        this.nativeParent = nativeParent;
        this.nativeLayout = nativeLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppLogger.log("vM", " onAdFailedToLoad : " + loadAdError);
        NativeAdManager.hideNativeParentView(nativeLayout, nativeParent);
    }
}
