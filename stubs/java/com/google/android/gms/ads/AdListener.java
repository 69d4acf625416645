/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: there is no ad service, so
 * every ad load ends in its failure callback. Only the members the app calls are present.
 */
package com.google.android.gms.ads;

/** Callers override the events they need; here only onAdFailedToLoad is ever called. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
