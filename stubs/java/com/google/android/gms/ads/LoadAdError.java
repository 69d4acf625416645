/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: there is no ad service, so
 * every ad load ends in its failure callback. Only the members the app calls are present.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /** The one load error there is here: every load fails for want of an ad service. */
    public LoadAdError() {
        super("No ad loaded: there is no ad service here");
    }
}
