package com.evlalor.fur.whatsapp.deutsch

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.evlalor.fur.whatsapp.deutsch.ads.AppOpenManager

/**
 * A listener to react to full-screen content events from Google Mobile Ads.
 */
class AppOpenAdCallback internal constructor(private val activity: newYearstickerdeutschSliderActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("SliderPagerActivity", "Ad dismissed fullscreen content.")
        AppOpenManager.isOpenAdAllowedToShow = true
        // Resumes the share flow the ad interrupted, for the page now shown. The static pager must
        // be non-null here.
        activity.GIFDownloadAndShareTask(false).execute(
            newYearstickerdeutschSliderActivity.pager!!.currentItem
        )
    }

    override fun onAdShowedFullScreenContent() {
        // Blocks further app-open ads while this one covers the screen.
        AppOpenManager.isOpenAdAllowedToShow = false
        Log.d("SliderPagerActivity", "Ad showed fullscreen content.")
        // Called when fullscreen content is shown.
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // A failed show re-enables app-open ads and still runs the share the ad interrupted.
        AppOpenManager.isOpenAdAllowedToShow = true
        activity.GIFDownloadAndShareTask(false).execute(
            newYearstickerdeutschSliderActivity.pager!!.currentItem
        )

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
