/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: there is no ad service, so
 * every ad load ends in its failure callback. Only the members the app calls are present.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * Nothing needs starting, so initialization completes at once; the listener still runs later on
     * the main thread, as the real SDK calls it.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Accepted and dropped: with no ad service nothing reads the configuration. */
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
