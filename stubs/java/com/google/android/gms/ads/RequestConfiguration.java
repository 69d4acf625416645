/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: there is no ad service, so
 * every ad load ends in its failure callback. Only the members the app calls are present.
 */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {

        /** Test devices only matter to an ad service, so the ids are not kept. */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
