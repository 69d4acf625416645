/*
 * Loads one app-open ad at a time and shows it once, using three pieces of state: the held ad, a
 * loading flag and a showing flag. loadAd returns early while a load is running or an ad is held.
 * showAdIfAvailable drops the ad once it is dismissed or fails to show, so loadAd must run again
 * before the next show. onShowAdComplete fires when no ad is ready, when the ad is dismissed and
 * when it fails to show, but not when an ad is already showing.
 */
package com.beltara.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.beltara.R
import com.beltara.base.LogUtil

class AppOpenAdManager {
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingOpenAppAd = false
    private var isShowingOpenAppAd = false


    private fun isOpenAppAdAvailable(): Boolean {
        return appOpenAd != null
    }

    fun loadAd(context: Context) {
        // Repeated calls while a load is running or an ad is held are ignored.
        if (isLoadingOpenAppAd || isOpenAppAdAvailable()) {
            return
        }
        isLoadingOpenAppAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(context, context.getString(R.string.app_open_id), request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                LogUtil.d("dddd", "Ad was loaded.")
                appOpenAd = ad
                isLoadingOpenAppAd = false
            }

            // appOpenAd stays null after a failure, so the next loadAd call tries again.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                LogUtil.d("dddd", loadAdError.getMessage())
                isLoadingOpenAppAd = false
            }
        })
    }

    /**
     * Method to show app open ad if available
     */
    fun showAdIfAvailable(activity: Activity, openAppAdListener: OpenAppAdListener) {
        // This path returns without calling the listener, so the caller gets no completion for
        // this call.
        if (isShowingOpenAppAd) {
            LogUtil.d("dddd", "The app open ad is already showing.")
            return
        } else if (!isOpenAppAdAvailable()) {
            LogUtil.d("dddd", "The app open ad is not ready yet.")
            openAppAdListener.onShowAdComplete()
            return
        }

        appOpenAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                LogUtil.d("dddd", "Ad dismissed fullscreen content.")
                // Clearing the ad makes isOpenAppAdAvailable false, which lets loadAd fetch a
                // fresh one.
                appOpenAd = null
                isShowingOpenAppAd = false
                openAppAdListener.onShowAdComplete()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                LogUtil.d("dddd", adError.getMessage())
                appOpenAd = null
                isShowingOpenAppAd = false
                openAppAdListener.onShowAdComplete()
            }


            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                LogUtil.d("dddd", "Ad showed fullscreen content.")
            }
        })
        // The flag is set before show, so a second call during the show returns at the first
        // check.
        isShowingOpenAppAd = true
        appOpenAd!!.show(activity)
    }

    interface OpenAppAdListener {
        fun onShowAdComplete()
    }
}
