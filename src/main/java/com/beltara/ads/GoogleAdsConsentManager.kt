package com.beltara.ads

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the user's consent for ads through the User Messaging Platform: it updates the consent
 * information, then shows the consent form when one is required.
 */
class GoogleAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /**
     * A single-method interface rather than a function type, so Java can pass a block lambda that
     * returns nothing.
     */
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    /**
     * The listener gets the error of the update or of the form, or null once the form is dismissed
     * or was not required.
     */
    fun gatherConsent(activity: Activity, listener: OnConsentGatheringCompleteListener) {
        val params = ConsentRequestParameters.Builder().build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    listener.consentGatheringComplete(formError)
                }
            },
            { requestError -> listener.consentGatheringComplete(requestError) }
        )
    }

    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    companion object {
        @Volatile
        private var instance: GoogleAdsConsentManager? = null

        // The application context is kept, so the singleton does not hold on to the first activity.
        fun getInstance(context: Context): GoogleAdsConsentManager =
            instance ?: synchronized(this) {
                instance ?: GoogleAdsConsentManager(context.applicationContext).also { instance = it }
            }
    }
}
