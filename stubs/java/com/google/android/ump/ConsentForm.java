/*
 * Stand-in for the User Messaging Platform (consent) SDK, which is not served here. It answers as
 * the real one does where no consent form is required: the consent information updates, no form is
 * shown and ads may be requested. Only the members the app calls are present.
 */
package com.google.android.ump;

/** Only its dismissal listener is used: no form is ever loaded here. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
