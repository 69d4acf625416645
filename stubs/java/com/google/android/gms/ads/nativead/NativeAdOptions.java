/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: there is no ad service, so
 * every ad load ends in its failure callback. Only the members the app calls are present.
 */
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
