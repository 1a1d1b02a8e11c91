/*
 * Loads and shows AdMob app open ads when the app comes to the foreground, using both process
 * lifecycle events and per-activity callbacks. The activity callbacks keep currentActivity
 * pointing at the front activity. A process ON_START, or the start of the main activity, calls
 * showAdIfAvailable, which shows a cached ad under four hours old or else requests a new one. The
 * loaded ad and the coordination flags live in the companion object, so they are shared and are
 * also read or written by the interstitial loader to keep the two ad kinds from overlapping.
 * Construction registers both observers immediately.
 */
package com.evlalor.fur.whatsapp.deutsch.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.evlalor.fur.whatsapp.deutsch.MyApplication
import com.evlalor.fur.whatsapp.deutsch.R
import com.evlalor.fur.whatsapp.deutsch.stickerdeutschMainActivity
import com.evlalor.fur.whatsapp.deutsch.stickerdeutschSplashActivity
import com.evlalor.fur.whatsapp.deutsch.utils.isInternetConnected

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppOpenManager(private val myApplication: Application) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    val LOG_TAG = "CheckAppOpen"
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    var currentActivity: Activity? = null
    /**
     * Tracks whether this instance has an ad on screen. It is set just before show and cleared on
     * dismissal or a failed show.
     */
    private var isShowingAd = false
    /**
     * Keeps showAdIfAvailable from starting a new request while one is in flight; both load
     * callbacks clear it.
     */
    private var isLoading = false


    /**
     * Fires on process-wide foreground transitions, not per activity. It is skipped when no
     * activity has been recorded yet, since the ad needs one to show in.
     */
    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_START) {
            Log.d(LOG_TAG,"observer called")
            if (currentActivity != null) {
                onStartFunction()
            }
        }

    }

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleEventObserver)
    }

    fun onStartFunction() {
        // Posts the check to the main thread, so the show call is made there.
        CoroutineScope(Dispatchers.Main).launch {
            showAdIfAvailable()
        }

    }

    private fun showAdIfAvailable() {

        // While an interstitial is on screen, AdmobIntLoader sets this false, and the whole check,
        // including any reload, is skipped.
        if (isOpenAdAllowedToShow) {
            Log.d(LOG_TAG, "showAdIfAvailable")


            Log.d(LOG_TAG,"${isLoading} -- ${isAdAvailable()}")
            // Starts a fetch so an ad may be ready next time. Because AppOpenAd.load completes
            // asynchronously, the show test below still fails in this pass.
            if (!isAdAvailable() && !isLoading) {
                Log.d(LOG_TAG,"isAdAvailable")
                try {
                    loadAd()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The splash screen never shows the open ad
            if (!isShowingAd && isAdAvailable() && currentActivity !is stickerdeutschSplashActivity) {

                Log.d(LOG_TAG,"Will show ad.")

                val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        appOpenAd = null
                        isShowingAd = false

                        try {
                            // A new ad is requested after dismissal only when consent allows ad
                            // requests.
                            if (MyApplication.googleMobileAdsConsentManager.canRequestAds) {
                                loadAd()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        isOpenAppShowing = false
                        isOpenAppAdRequest = true
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        isShowingAd = false
                        isOpenAppShowing = false
                        isOpenAppAdRequest = true

                    }

                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                        isOpenAppShowing = true
                        isOpenAppAdRequest = true

                    }
                }

                appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
                currentActivity?.let {
                    // Set before the show, so a second show attempt meanwhile does not show it again.
                    isShowingAd = true
                    appOpenAd!!.show(it)
                }


            } else {
                // Every case where nothing is shown lands here, including the splash screen or an
                // ad already showing. loadAd itself returns early if a fresh ad is already cached.
                isOpenAppAdRequest = true

                try {
                    loadAd()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            }





    }

    fun loadAd() {
        // Requests only when no fresh ad is cached and a connection exists. isOpenAppAdRequest
        // stays false from here until either callback fires.
        if (!isAdAvailable() && myApplication.isInternetConnected()) {
            isOpenAppAdRequest = false
            loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                    // Stamps the load time that isAdAvailable compares against for the four-hour
                    // limit.
                    loadTime = Date().time
                    isOpenAppAdRequest = true
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isOpenAppAdRequest = true
                    isLoading = false
                }
            }
            isLoading = true
            loadCallback?.let {
                AppOpenAd.load(myApplication, myApplication.getString(R.string.open_app_ad_key), adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, it)
            }
        }
    }

    /**
     * A getter, so each request gets a newly built AdRequest.
     */
    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    private var loadTime: Long = 0

    /**
     * Elapsed time is compared in milliseconds. With numHours 4 the limit is 14,400,000, so an ad
     * loaded 3 h 59 min ago (14,340,000 ms) still counts as fresh, and one loaded exactly 4 h ago
     * does not.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    private fun isAdAvailable(): Boolean {
        // An ad older than four hours is treated as missing, so it is not shown and loadAd may
        // replace it.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity

        // Besides the process ON_START path, this runs the check directly on each start of the
        // main activity, including starts from within the app.
        if (activity is stickerdeutschMainActivity){
            showAdIfAvailable()
        }

    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {


    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}


    /**
     * Also records the AdActivity that hosts a full-screen ad when it resumes.
     */
    override fun onActivityResumed(activity: Activity) {

        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // This checks the tracked activity, not the destroyed one. The reference is cleared on any
        // destruction unless the tracked activity is an AdActivity.
        if (currentActivity !is AdActivity) {
            currentActivity = null
        }
    }

    companion object {
        /**
         * Held in the companion object, so the cached ad is shared across instances and read by
         * showAdIfAvailable and isAdAvailable.
         */
        var appOpenAd: AppOpenAd? = null
        var isAppOpenFromNotification = false
        /**
         * True while an app open ad is on screen. AdmobIntLoader.showInterstitial reads it and
         * declines to show an interstitial meanwhile.
         */
        var isOpenAppShowing = false
        var isOpenAppAdRequest = true

        /**
         * if this variable is false open ad will not display */
        var isOpenAdAllowedToShow = true

        val OnOpenAdDismissed = "onopenaddismissed"

    }



}
