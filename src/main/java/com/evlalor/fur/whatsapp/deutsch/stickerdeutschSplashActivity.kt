/*
 * Shows the splash layout for a fixed delay, then opens the main activity and finishes itself.
 * With a connection, it first runs the consent flow and, if ads may be requested, initializes the
 * Mobile Ads SDK before the delay starts. Without a connection, it only waits. It also subscribes
 * to push topics at creation.
 */
package com.evlalor.fur.whatsapp.deutsch

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.MobileAds
import com.notifications.firebase.services.MessagingService
import com.evlalor.fur.whatsapp.deutsch.utils.isInternetConnected

import java.util.concurrent.atomic.AtomicBoolean

class stickerdeutschSplashActivity : AppCompatActivity() {

    /**
     * Delay in milliseconds. On the connected path it is counted from the consent callback, so the
     * total wait is the consent time plus 5000.
     */
    private var SPLASH_DISPLAY_LENGTH: Long = 5000
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        MessagingService.subscribeToTopic(this)


        if (isInternetConnected()) {

            //            consent form
            MyApplication.googleMobileAdsConsentManager.gatherConsent(
                this
            ) { consentError ->
                if (consentError != null) {
                    // Consent not obtained in current session.

                    Log.w("ConsentFormAds", String.format("%s: %s", consentError.errorCode, consentError.message))

                }
                Log.w("ConsentFormAds", "no error")


                if (MyApplication.googleMobileAdsConsentManager.canRequestAds) {
                    initializeMobileAdsSdk()
                }
                // finish removes the splash from the back stack, so pressing back in the main
                // activity does not return here.
                Handler(Looper.getMainLooper()).postDelayed({
                    val intent = Intent(this@stickerdeutschSplashActivity, stickerdeutschMainActivity::class.java)
                    startActivity(intent)
                    finish()
                }, SPLASH_DISPLAY_LENGTH)
            }

        }
        else {
            Handler(Looper.getMainLooper()).postDelayed({
                val intent = Intent(this@stickerdeutschSplashActivity, stickerdeutschMainActivity::class.java)
                startActivity(intent)
                finish()
            }, SPLASH_DISPLAY_LENGTH)

        }


    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first call on this instance reaches
        // initialize.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }




        MobileAds.initialize(this) {}
    }

}
