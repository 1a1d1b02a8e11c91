// Stand-in for the Google Mobile Ads SDK: only the type is used.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.FullScreenAd;

public abstract class RewardedInterstitialAd extends FullScreenAd {
}
