// Stand-in for the AppLovin ad SDK: the listener of a native ad load.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public interface MaxNativeAdListener {
    void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad);

    void onNativeAdLoadFailed(String adUnitId, MaxError error);
}
