/*
 * An Application that registers itself for activity lifecycle callbacks, creates the ads consent
 * manager and constructs an AppOpenManager at startup. Of the lifecycle callbacks, only
 * onActivityStarted does any work: it records the most recently started activity.
 */
package com.evlalor.fur.whatsapp.deutsch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.evlalor.fur.whatsapp.deutsch.ads.AppOpenManager
import com.evlalor.fur.whatsapp.deutsch.ads.GoogleMobileAdsConsentManager

class MyApplication : Application(), Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null

    companion object {
        /**
         * Assigned in onCreate, so reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    }


    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        AppOpenManager(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Holds the last started activity, and none of the other callbacks here clear it.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
