// Stand-in for the Google Mobile Ads SDK: a rewarded ad whose reward is always earned (see FullScreenAd).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        answerLoad(callback, new RewardedAd() {});
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showWithReward(activity, () -> listener.onUserEarnedReward(new RewardItem() {}));
    }
}
