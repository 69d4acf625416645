/*
 * Stand-in for the User Messaging Platform (consent) SDK, which is not served here. It answers as
 * the real one does where no consent form is required: the consent information updates, no form is
 * shown and ads may be requested. Only the members the app calls are present.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
