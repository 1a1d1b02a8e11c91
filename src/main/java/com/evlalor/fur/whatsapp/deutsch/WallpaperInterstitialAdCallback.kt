package com.evlalor.fur.whatsapp.deutsch

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * A listener to react to full-screen content events from Google Mobile Ads.
 */
class WallpaperInterstitialAdCallback internal constructor(val activity: newYearstickerdeutschSliderActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("SliderPagerActivity", "Ad dismissed fullscreen content.")
        activity.wallpaperInterstitialAd = null
        val pager = newYearstickerdeutschSliderActivity.pager
        // With no pager the wallpaper dialog is skipped, but the ad is still cleared.
        if (pager != null) {
            activity.alertDialogWallpaper(pager.currentItem)
        }
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("SliderPagerActivity", "Ad showed fullscreen content.")
        // The reference is dropped once the ad shows, so each loaded interstitial is shown at most
        // once.
        activity.wallpaperInterstitialAd = null

        // Called when fullscreen content is shown.
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Failure also clears the ad, and the wallpaper dialog still follows.
        activity.wallpaperInterstitialAd = null
        newYearstickerdeutschSliderActivity.pager?.let { activity.alertDialogWallpaper(it.currentItem) }
        Log.d("SliderPagerActivity", "Ad failed to show fullscreen content: " + adError.message)

        // Called when fullscreen content failed to show.
    }

    override fun onAdImpression() {
        Log.d("SliderPagerActivity", "Ad recorded an impression.")
        // Called when an impression is recorded for an ad.
    }

    override fun onAdClicked() {
        Log.d("SliderPagerActivity", "Ad was clicked.")
        // Called when an ad is clicked.
    }
}
