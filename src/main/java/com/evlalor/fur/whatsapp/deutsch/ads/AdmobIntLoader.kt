/*
 * Loads and shows one AdMob interstitial at a time. Load results go to an optional OnAdListener,
 * and show results go to a callback passed with each call. A caller sets the ad id and listener
 * through the chainable setters, calls loadInterstitialAd, and later calls showInterstitial. The
 * cached ad is shown only when no app open ad is on screen. While the interstitial is up,
 * AppOpenManager's companion flags block open ads, and dismissal or a failed show lifts the block.
 */
package com.evlalor.fur.whatsapp.deutsch.ads

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.evlalor.fur.whatsapp.deutsch.utils.isInternetConnected

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdmobIntLoader(private val context: Context) {
    private var adId: String? = null
    private var listener: OnAdListener? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * True from the moment a load request is sent until its callback fires, so a second load
     * cannot start meanwhile.
     */
    private var isAdInRequest = false
    private var isAdFailed =false

    interface OnAdListener {
        fun onAdLoaded(ad: InterstitialAd)
        fun onAdDismissed()
        fun onDisplayed()
        fun onAdFailed(message : String)
    }

    fun setAdListener(onAdListener: OnAdListener?): AdmobIntLoader {
        listener = onAdListener
        return this
    }

    fun removeAdListener() {
        listener = null
    }

    fun setAdId(id: String): AdmobIntLoader {
        adId = id
        return this
    }

    fun loadInterstitialAd(activity: Activity, remoteConfigCheck: Boolean = true, tag: String) {
        // With remoteConfigCheck false the call does nothing, and the listener is not called.
        if (!remoteConfigCheck)
            return


        if(!context.isInternetConnected())
            return


        // Without an id no request can be built, so the call returns silently, as it does with no
        // connection.
        if (isAdInRequest || adId == null)
            return


        // Both parts test the same field, so this branch runs only when no ad is cached. Otherwise
        // the cached ad is handed to the listener again instead of loading a new one.
        if (!isAdLoaded() && interstitialAd == null) {
            isAdInRequest = true


            val adRequest = AdRequest.Builder().build()
            // The callback fires later, so results reach the caller only through whatever listener
            // is set at that time.
            InterstitialAd.load(context, adId.toString(), adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        isAdInRequest = false
                        interstitialAd = ad

                        listener?.onAdLoaded(interstitialAd!!)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isAdInRequest = false
                        interstitialAd = null
                        listener?.onAdFailed(loadAdError.message)

                        if(context.isInternetConnected())
                            isAdFailed = false

                    }
                })
        } else {
            try {
                listener?.onAdLoaded(interstitialAd!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isAdLoading(): Boolean {
        return isAdInRequest
    }

    private fun isAdLoaded(): Boolean {
        return interstitialAd != null
    }


    /**
     * onDismiss gets true only when the user closes a shown ad. It gets false when no ad is
     * cached, when an app open ad is showing, or when the ad fails to show. With isLoadOnDismiss
     * set, dismissal starts the next load with the same tag.
     */
    fun showInterstitial(activity: Activity, isLoadOnDismiss: Boolean, tag: String, onDismiss: (Boolean) -> Unit) {
        if (interstitialAd != null) {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    AppOpenManager.isOpenAdAllowedToShow =true
                    interstitialAd = null
                    onDismiss(true)
                    if (isLoadOnDismiss) {
                        loadInterstitialAd(activity, true, tag)
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    AppOpenManager.isOpenAdAllowedToShow =true
                    interstitialAd = null
                    onDismiss(false)
                }

                override fun onAdShowedFullScreenContent() {
                    // The reference is dropped as soon as the ad is on screen, which lets the next
                    // loadInterstitialAd request a fresh one.
                    interstitialAd = null
                    AppOpenManager.isOpenAdAllowedToShow = false


                }
            }

            // The show is posted to the main thread. An app open ad on screen at this point
            // cancels the show and reports false.
            if (interstitialAd != null && !AppOpenManager.isOpenAppShowing) {
                GlobalScope.launch(Dispatchers.Main) {
                    interstitialAd?.show(activity)
                }
            }
            else
            {
                onDismiss(false)

            }
        } else {
            onDismiss(false)
        }
    }



}
