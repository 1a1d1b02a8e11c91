/*
 * A non-cancelable bottom sheet that offers the user a rewarded ad in exchange for the host
 * activity's wallpaper dialog. Tapping the watch button checks connectivity, shows a spinner and
 * requests a rewarded ad. When the ad loads, it is shown right away and the sheet is closed. When
 * the user earns the reward, the host slider activity's alertDialogWallpaper is called with its
 * pager's current item. While the ad is on screen, the full-screen callbacks turn
 * AppOpenManager.isOpenAdAllowedToShow off, and they turn it back on when the ad ends.
 */
package com.evlalor.fur.whatsapp.deutsch

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evlalor.fur.whatsapp.deutsch.ads.AppOpenManager
import com.evlalor.fur.whatsapp.deutsch.databinding.ModalBottomsheetDialogBinding
import com.evlalor.fur.whatsapp.deutsch.model.WallModel
import com.evlalor.fur.whatsapp.deutsch.utils.isInternetConnected
import com.evlalor.fur.whatsapp.deutsch.utils.setSmartClickListener

class ModalBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Replaced in onCreateView by ExplorenewyearFrohes2021Activity.infoList, or by an empty list
     * when that is null.
     */
    var mResources: List<WallModel> = ArrayList()
    /**
     * True only from the load request until either load callback fires.
     */
    var isLoading = false


    var actionCheck: String = ""
    /**
     * Set to null again after a load failure, a show failure or a dismissal, so the null check in
     * loadRewardedInterstitialAd lets the next load go ahead.
     */
    private var rewardedAd: RewardedAd? = null

    private lateinit var binding: ModalBottomsheetDialogBinding

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)

        mResources = ExplorenewyearFrohes2021Activity.infoList ?: ArrayList()

        binding = ModalBottomsheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer close the sheet, so only the two cancel views
        // or the ad flow can dismiss it.
        isCancelable = false

        binding.imageCancel.setSmartClickListener {
            dismiss()
        }
        binding.tvWatchNow.setSmartClickListener {
            // A detached fragment has no activity, so the tap is ignored.
            val activity = activity ?: return@setSmartClickListener
            if (activity.isInternetConnected()) {
                binding.progressBar.visibility = View.VISIBLE
                loadRewardedInterstitialAd()
            } else {
                // Without a network, no ad request is made and the sheet closes.
                Toast.makeText(context, "No internet!", Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
        binding.tvCancel.setSmartClickListener {
            dismiss()
        }


    }

    private fun loadRewardedInterstitialAd() {
        // A new load starts only when no ad is currently held.
        if (rewardedAd == null) {
            isLoading = true
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(requireContext(), getString(R.string.rewarded_ad_key),
                adRequest, object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        rewardedAd = null
                        isLoading = false
                        // Hiding the spinner leaves the sheet open, so the user can tap again or
                        // cancel.
                        binding.progressBar.visibility = View.GONE
                    }

                    override fun onAdLoaded(rewardAd: RewardedAd) {
                        rewardedAd = rewardAd
                        isLoading = false
                        // The ad is shown first and the sheet is dismissed after it.
                        showRewardedVideo()
                        dismiss()
                    }
                })
        }
    }

    private fun showRewardedVideo() {
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.")
            return
        }
        // The callback is attached before show() so that it receives the show and dismiss events.
        rewardedAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // Blocks app-open ads while the rewarded ad covers the screen.
                AppOpenManager.isOpenAdAllowedToShow = false
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AppOpenManager.isOpenAdAllowedToShow = true
                rewardedAd = null
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                rewardedAd = null
                AppOpenManager.isOpenAdAllowedToShow = true
            }
        }
        // show() needs a host Activity, so nothing is shown while the fragment is detached.
        activity?.let { it1 ->
            rewardedAd?.show(it1) {
                Log.d("TAG", "The user earned the reward.")
                (it1 as newYearstickerdeutschSliderActivity).alertDialogWallpaper(newYearstickerdeutschSliderActivity.pager!!.currentItem, this@ModalBottomSheetDialog)
            }
        }
    }




}
