// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (the ads SDK is not served).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
