/*
 * Loads Google Mobile Ads native and interstitial ads and binds native ads into NativeAdView
 * layouts. Results go back to the caller through the two listener interfaces declared here. The
 * constructor chosen decides what starts loading at once: the three-argument native form loads a
 * native ad, the interstitial forms load an interstitial, and the two-argument form loads nothing.
 * A loaded NativeAd is handed to the listener and not kept here, so the caller passes it back into
 * a show method. The loaded interstitial lives in interstitialAdmob until it is shown or a load
 * fails.
 */
package com.beltara.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.beltara.R;
import com.beltara.base.LogUtil;
import com.beltara.base.Utils;

public class AdsHelper {
    /**
     * The context is used for ad requests, resource strings and Glide; the activity is used only
     * to inflate the item layout.
     */
    private  Context context;
    private  NativeAdListener nativeAdListener;
    private InterstitialAd interstitialAdmob;
    private  InterstitialAdListener interstitialAdListener;
    private  Activity activity;
    /**
     * Height in pixels given to the media view for portrait images and for non-image media in the
     * home layout.
     */
    private  int portraitImageHeight, videoHeight;
    private Utils utils;


    public AdsHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        utils = new Utils(context);

        // Both heights are two tenths of Utils.screenHeight, multiplied before the integer
        // division, so a 2000 px screen gives 400. Utils.screenHeight must already be set, or both
        // heights are 0.
        portraitImageHeight = (Utils.screenHeight * 2) / 10;
        videoHeight = (Utils.screenHeight * 2) / 10;

    }

    public AdsHelper(Context context, Activity activity, NativeAdListener nativeAdListener) {
        this.context = context;
        this.activity = activity;
        this.nativeAdListener = nativeAdListener;
        utils = new Utils(context);

        portraitImageHeight = (Utils.screenHeight * 2) / 10;
        videoHeight = (Utils.screenHeight * 2) / 10;
        // Loading starts inside the constructor, so the listener passed here must be non-null;
        // both the success and failure paths call it.
        loadNativeAd(context.getString(R.string.native_advanced_id));

    }

    /**
     * Lets a helper built with the two-argument constructor get a listener before loadNativeAd is
     * called, since that method calls the listener without a null check.
     */
    public void setNativeAdListener(NativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public AdsHelper(Context context, Activity activity, NativeAdListener nativeAdListener, InterstitialAdListener interstitialAdListener) {
        this.context = context;
        this.activity = activity;
        this.nativeAdListener = nativeAdListener;
        this.interstitialAdListener = interstitialAdListener;
        utils = new Utils(context);
        loadInterstitialAd(context.getString(R.string.interstitial_ad_id));

        portraitImageHeight = (Utils.screenHeight * 2) / 10;
        videoHeight = (Utils.screenHeight * 2) / 10;
    }

    public AdsHelper(Context context, Activity activity, InterstitialAdListener interstitialAdListener) {
        this.context = context;
        this.activity = activity;
        this.interstitialAdListener = interstitialAdListener;
        utils = new Utils(context);
        loadInterstitialAd(context.getString(R.string.interstitial_ad_id));

        portraitImageHeight = (Utils.screenHeight * 2) / 10;
        videoHeight = (Utils.screenHeight * 2) / 10;
    }

    /**
     * Returns null before a load succeeds, after a load fails and once the ad has been shown.
     */
    public InterstitialAd getInterstitialAd() {
       return interstitialAdmob;
    }

    public interface NativeAdListener {
        void onNativeAdLoaded(NativeAd ad);
        void onNativeAdFailedToLoad();
        void onNativeAdClosed();
    }

    /**
     * Needs a non-null interstitialAdListener, since every load and show outcome is reported to
     * it.
     */
    public void loadInterstitialAd(String interstitialId) {
        // With an empty id no request is made and the listener gets no callback.
        if (!interstitialId.isEmpty()) {
            LogUtil.d("setUpInterstitialAd", "Interstitial id: " + interstitialId);
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(context, interstitialId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The ad is stored before the listener is told, so getInterstitialAd
                        // already returns it inside onInterstitialAdLoaded.
                        interstitialAdmob = ad;
                        interstitialAdListener.onInterstitialAdLoaded();
                        // The full-screen callback is attached to each newly loaded ad, so
                        // dismiss, show-failure and show events reach the listener.
                        interstitialAdmob.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                LogUtil.d("Interstitial", "The ad was dismissed.");
                                interstitialAdListener.onInterstitialAdClosed();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                LogUtil.d("Interstitial", "The ad failed to show.");
                                // A failure to show is reported through the same callback as a
                                // failure to load, so the listener handles both alike.
                                interstitialAdListener.onInterstitialAdFailedToLoad(); }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad is on screen, so the same ad is not
                                // shown twice; another loadInterstitialAd call is needed before
                                // the next show.
                                interstitialAdmob = null;
                                interstitialAdListener.onInterstitialAdOpened();

                                LogUtil.d("Interstitial", "The ad was shown."); }
                        });
                        LogUtil.d("Interstitial", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        LogUtil.d("Interstitial", "onAdFailedToLoad");
                        // Also drops any ad kept from an earlier load, so a failed reload leaves
                        // getInterstitialAd returning null.
                        interstitialAdmob = null;
                        interstitialAdListener.onInterstitialAdFailedToLoad();
                    }
           });
        } else {
            LogUtil.d("setUpInterstitialAd", "interstitialAd no ad id");

        }
    }

    /**
     * onInterstitialAdFailedToLoad is also called when a loaded ad fails to show.
     */
    public interface InterstitialAdListener {
        void onInterstitialAdLoaded();
        void onInterstitialAdFailedToLoad();
        void onInterstitialAdOpened();
        void onInterstitialAdClosed();
    }

    public void loadNativeAd(String adUnitId) {
        // When offline, failure is reported at once and no request is sent. When online with an
        // empty id, nothing is loaded and no callback fires.
        if (Utils.isOnline(context)) {
            if (!adUnitId.isEmpty()) {
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                        .forNativeAd(nativeAd -> {
                            // The ad is passed straight on and not kept here, so the caller must
                            // hold it and later pass it to one of the show methods.
                            nativeAdListener.onNativeAdLoaded(nativeAd);
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() { super.onAdLoaded(); }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                nativeAdListener.onNativeAdFailedToLoad();
                                LogUtil.d("adsss", "ads load fail");
                            }

                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } else  {
            LogUtil.d("adsss", "no internet");
            nativeAdListener.onNativeAdFailedToLoad();
        }
    }

    public void showNativeAdLanguage(NativeAd nativeAd, final FrameLayout frameLayout) {
        if (nativeAd != null) {
            LogUtil.d("adssss", "show ads");
            frameLayout.setVisibility(View.VISIBLE);
            // Reuses the frame's first child, so the frame must already contain a NativeAdView at
            // index 0; any other view there makes the cast throw.
            NativeAdView adView = (NativeAdView) frameLayout.getChildAt(0);
            populateUnifiedNativeAdViewWithMedia(context, nativeAd, adView);
        }
    }

    public void showNativeAdItem(NativeAd nativeAd, final FrameLayout frameLayout) {
        if (nativeAd != null) {
            LogUtil.d("adssss", "show ads");
            frameLayout.setVisibility(View.VISIBLE);
            // Unlike the other show methods, this one inflates a fresh item layout with no parent.
            // It then replaces whatever the frame held.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_advanced_ad_item, null);
            populateUnifiedNativeAdViewWithoutMedia(context, nativeAd, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }

    public void showNativeAdExtractCompress(NativeAd nativeAd, final FrameLayout frameLayout) {
        if (nativeAd != null) {
            LogUtil.d("adssss", "show ads");
            frameLayout.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) frameLayout.getChildAt(0);
            populateUnifiedNativeAdViewWithMedia(context, nativeAd, adView);

        }
    }

    public void showNativeAdHome(NativeAd nativeAd, final FrameLayout frameLayout) {
        if (nativeAd != null) {
            LogUtil.d("adssss", "show ads");
            frameLayout.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) frameLayout.getChildAt(0);
            populateUnifiedNativeAdViewHome(nativeAd, adView);
        }
    }

    /**
     * Unlike the other media path, this one does not set media content. It only sizes the media
     * view once the SDK adds its child view.
     */
    private void populateUnifiedNativeAdViewHome(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        // Resize the media view to fit the orientation of the loaded image, or to the video height
        adView.getMediaView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Image children are sized by their bitmap's shape. A 1200x628 image is wider than
                // tall, so it gets full width and wrap height. A 600x800 image, and also a square
                // one, fails that test and gets wrap width, portraitImageHeight tall, centred at
                // the top.
                if (child instanceof ImageView) {
                    LogUtil.d("native_ads", " " + child.getClass());
                    ImageView img = ((ImageView) child);
                    Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        LogUtil.d("native_ads", "landscape");
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 0);
                        adView.getMediaView().setLayoutParams(params);
                        img.setAdjustViewBounds(true);
                    }
                    else {
                        LogUtil.d("native_ads", "portrait");
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, portraitImageHeight);
                        params.setMargins(0, 0, 0, 0);
                        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        adView.getMediaView().setLayoutParams(params);
                        img.setAdjustViewBounds(true);
                    }
                }
                else {
                    // A child that is not an ImageView, such as a video view, gets full width and
                    // a fixed videoHeight.
                    LogUtil.d("native_ads", "not image " + child.getClass());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, videoHeight);
                    params.setMargins(0, 0, 0, 0);
                    adView.getMediaView().setLayoutParams(params);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
        // The text, icon and ad registration are shared with the layouts that have no media.
        populateUnifiedNativeAdViewWithoutMedia(context, nativeAd, adView);
    }

    private  void populateUnifiedNativeAdViewWithoutMedia(Context context, NativeAd nativeAd,
                                                          NativeAdView adView) {
        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.tv_title_ad));
        adView.setBodyView(adView.findViewById(R.id.tv_body_ad));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.iv_icon_ad));

        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Visibility is set in both branches because reused layouts may still hold the state from
        // a previous ad.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            TextView v = ((TextView)adView.getCallToActionView());
            // Lower-cases the text and then capitalises its first character, so "INSTALL NOW"
            // becomes "Install now". A non-empty call to action is required, because substring(0,
            // 1) throws on an empty string.
            String text = nativeAd.getCallToAction().toLowerCase();
            text = text.substring(0, 1).toUpperCase() + text.substring(1);
            v.setText(text);
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            // Glide is given the application context, so the request follows the application
            // lifecycle rather than the activity's. The icon gets corners rounded by 5 dp
            // converted to pixels.
            Glide.with(context.getApplicationContext()).load(nativeAd.getIcon().getDrawable())
                    .apply(new RequestOptions().transform(new RoundedCorners(Utils.dpToPx(context, 5))))
                    .into(((ImageView)adView.getIconView()));
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with this native ad.
        adView.setNativeAd(nativeAd);

    }



    private  void populateUnifiedNativeAdViewWithMedia(Context context, NativeAd nativeAd,
                                                       NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        // The media content is set before the shared binding, which ends with setNativeAd
        // registering all asset views.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        populateUnifiedNativeAdViewWithoutMedia(context, nativeAd, adView);
    }

}
