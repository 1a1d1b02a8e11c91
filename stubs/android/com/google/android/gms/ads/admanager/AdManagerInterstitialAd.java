// Stand-in for the Google Mobile Ads SDK: an Ad Manager interstitial (see FullScreenAd).
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        answerLoad(callback, new AdManagerInterstitialAd() {});
    }
}
