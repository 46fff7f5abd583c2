/*
 * Banner-ad listener that reacts to load, close, failure and open events of an AdMob AdView. On
 * load it hides the container. For non-pro users it may play one random entrance animation on the
 * ad view, and for pro users it removes the frame instead. Every callback first forwards to the
 * optional delegate and then to the base AdListener. As built by the constructor, the delegate is
 * null and animation is off.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Random;

public final class AnimatedAdListener extends AdListener {

    /**
     * Holder handler passed in at construction; none of these callbacks read it.
     */
    public final BannerAdHandler owner;
    public final AdListener delegate;
    public final AdView adView;
    public final LinearLayout container;
    public final FrameLayout frame;
    public final boolean animate;

    @Override
    public final void onAdLoaded() {
        AppLogger.log("fM", "onAdLoaded()");
        // Done before the pro check, so the container is hidden on every load, whichever branch
        // follows.
        container.setVisibility(View.INVISIBLE);
        if (!AdManager.getInstance().isProUser()) {
            if (animate) {
                AppLogger.log("fM", " loadRandomAnimation : ");
                try {
                    AppLogger.log("fM", " randInt : ");
                    // nextInt(8) yields 0..7, so the +1 gives 1..8 and each value hits exactly one
                    // case; for example, 0 becomes case 1, Flash. The default branch is therefore
                    // never taken.
                    int animation = new Random().nextInt(8) + 1;
                    switch (animation) {
                        case 1:
                            YoYo.with(Techniques.Flash).duration(700L).repeat(1).playOn(adView);
                            break;
                        case 2:
                            YoYo.with(Techniques.FadeIn).duration(700L).repeat(2).playOn(adView);
                            break;
                        case 3:
                            YoYo.with(Techniques.Landing).duration(700L).repeat(1).playOn(adView);
                            break;
                        case 4:
                            YoYo.with(Techniques.FlipInX).duration(700L).repeat(1).playOn(adView);
                            break;
                        case 5:
                            YoYo.with(Techniques.Shake).duration(700L).repeat(2).playOn(adView);
                            break;
                        case 6:
                            YoYo.with(Techniques.BounceIn).duration(700L).repeat(2).playOn(adView);
                            break;
                        case 7:
                            YoYo.with(Techniques.RubberBand).duration(700L).repeat(2).playOn(adView);
                            break;
                        case 8:
                            YoYo.with(Techniques.StandUp).duration(700L).repeat(2).playOn(adView);
                            break;
                        default:
                            break;
                    }
                } catch (Throwable th) {
                    // An animation error is only printed, so the delegate and super calls below
                    // still run.
                    th.printStackTrace();
                }
            }
        } else {
            // Pro users get GONE rather than INVISIBLE, so the frame also stops taking layout
            // space.
            frame.setVisibility(View.GONE);
        }
        // Delegate forwarding comes before super in every callback, so the delegate sees each
        // event first.
        if (delegate != null) {
            delegate.onAdLoaded();
        }
        super.onAdLoaded();
    }

    @Override
    public final void onAdClosed() {
        AppLogger.log("fM", "onAdClosed()");
        if (delegate != null) {
            delegate.onAdClosed();
        }
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager.getInstance();
        AppLogger.log("fM", "onAdFailedToLoad: ");
        // Unlike onAdLoaded, this path tolerates a null container.
        if (container != null) {
            container.setVisibility(View.INVISIBLE);
        }

        if (delegate != null) {
            delegate.onAdFailedToLoad(loadAdError);
        }
        super.onAdFailedToLoad(loadAdError);
    }

    /**
     * Only the four views are taken; the delegate is fixed to null and animation to false.
     */
    public AnimatedAdListener(BannerAdHandler owner, LinearLayout linearLayout, AdView adView, FrameLayout adLayerLayout) {
        this.owner = owner;
        delegate = null;
        container = linearLayout;
        animate = false;
        this.adView = adView;
        frame = adLayerLayout;
    }

    @Override
    public final void onAdOpened() {
        AppLogger.log("fM", "onAdOpened()");
        if (delegate != null) {
            delegate.onAdOpened();
        }
        super.onAdOpened();

    }
}
