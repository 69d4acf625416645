/*
 * Stand-in for the User Messaging Platform (consent) SDK, which is not served here. It answers as
 * the real one does where no consent form is required: the consent information updates, no form is
 * shown and ads may be requested. Only the members the app calls are present.
 */
package com.google.android.ump;

/** Never made here: the consent update always succeeds and no form is ever shown. */
public final class FormError {

    private FormError() {
    }
}
