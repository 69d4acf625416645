/*
 * Runs the launch screen: on a first launch it shows an agreement message with clickable phrases
 * and a start button, otherwise it goes straight to the ads consent step. Consent handling leads
 * to one guarded start of the Mobile Ads SDK, which loads an app-open ad and asks the ad manager
 * to show it three seconds later. When the manager calls onShowAdComplete, the first-launch flag
 * is cleared and the user is routed onward by language and storage-permission state.
 */
package com.beltara.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.beltara.R;
import com.beltara.ads.AppOpenAdManager;
import com.beltara.ads.GoogleAdsConsentManager;
import com.beltara.base.App;
import com.beltara.base.SharedPref;
import com.beltara.base.Utils;
import com.beltara.databinding.ActivitySplashBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends BaseActivity implements AppOpenAdManager.OpenAppAdListener {

    private GoogleAdsConsentManager googleAdsConsentManager;
    /**
     * Set by the first initializeMobileAdsSdk call, so SDK setup, ad load and the delayed show run
     * at most once per activity instance.
     */
    private final AtomicBoolean isAdsInitializeCalled = new AtomicBoolean(false);
    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (SharedPref.getInstance(this).isFirstTimeOpenApp()) {
            binding.tvStartByAgreePolicy.setVisibility(View.VISIBLE);
            binding.tvStart.setVisibility(View.VISIBLE);
            binding.pbLoader.setVisibility(View.GONE);
            initMessage();
            binding.tvStart.setOnClickListener(v -> {
                binding.tvStartByAgreePolicy.setVisibility(View.GONE);
                binding.tvStart.setVisibility(View.GONE);
                binding.pbLoader.setVisibility(View.VISIBLE);
                showUserConsent();
            });
        } else {
            binding.tvStartByAgreePolicy.setVisibility(View.GONE);
            binding.tvStart.setVisibility(View.GONE);
            binding.pbLoader.setVisibility(View.GONE);
            showUserConsent();
        }
    }

    /**
     * Routes by saved state: with no language code the user goes to language selection, otherwise
     * storage permission picks the main screen or the permission request screen. The stored code
     * must be non-null, since isEmpty is called on it directly.
     */
    private void moveToNextActivity() {
        String appLanguageCode = SharedPref.getInstance(this).getAppLanguageCode();
        if (appLanguageCode.isEmpty()) {
            startActivity(new Intent(this, SelectLanguageActivity.class));
        } else {
            if (Utils.hasStoragePermission(this)) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, RequestPermissionActivity.class));
            }
        }
    }

    @Override
    public void onShowAdComplete() {
        // The first-launch flag is cleared only here, after the ad step, so it stays set for any
        // launch that ends before this point.
        if (SharedPref.getInstance(this).isFirstTimeOpenApp()) {
            SharedPref.getInstance(this).setFirstTimeOpenApp(false);
            moveToNextActivity();
        } else {
            moveToNextActivity();
        }
    }

    private void showUserConsent() {
        googleAdsConsentManager = GoogleAdsConsentManager.Companion.getInstance(this);
        // A consent error still triggers SDK initialization, so the flow reaches the ad step
        // whether or not consent succeeded.
        googleAdsConsentManager.gatherConsent(this, error -> {
            if (error != null) {
                initializeMobileAdsSdk();
            }

            if (googleAdsConsentManager.canRequestAds()) {
                initializeMobileAdsSdk();
            }
        });
        // If we can request ads, initialize the Mobile Ads SDK
        if (googleAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet checks and sets the flag in one atomic step, so of the up to three calls from
        // showUserConsent only the first continues.
        if (isAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        try {
            // Initialize the Google Mobile Ads SDK
            MobileAds.initialize(getApplicationContext(), initializationStatus -> {
                List<String> testDeviceIds = new ArrayList<>();
                testDeviceIds.add(App.getContext().getString(R.string.test_device_id));
                RequestConfiguration configuration = new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
                MobileAds.setRequestConfiguration(configuration);
            });

            AppOpenAdManager appOpenAdManager = new AppOpenAdManager();
            appOpenAdManager.loadAd(this);

            // The show call comes 3000 ms after loadAd, whether or not loading has finished, with
            // this activity as the completion listener.
            new Handler(Looper.getMainLooper()).postDelayed(() -> appOpenAdManager.showAdIfAvailable(this, SplashActivity.this), 3000);
        } catch (Exception ignored) {

        }
    }

    private void initMessage() {
        String message = getString(R.string.agree_terms_of_service_and_privacy_policy);
        String terms = getString(R.string.terms_of_service);
        String privacy = getString(R.string.policy);

        Pair<String, View.OnClickListener> termsLink = new Pair<>(terms, v -> Utils.openPrivacyPolicy(SplashActivity.this));
        Pair<String, View.OnClickListener> privacyLink = new Pair<>(privacy, v -> Utils.openPrivacyPolicy(SplashActivity.this));

        List<Pair<String, View.OnClickListener>> listLink = new ArrayList<>();
        listLink.add(termsLink);
        listLink.add(privacyLink);

        createLink(binding.tvStartByAgreePolicy, message, listLink);
    }

    /**
     * The SpannableString is built first, so it keeps the original casing, while the lowercased
     * message is used for a case-insensitive search. Each span runs from the start of the first
     * match to the end of the last. For example, "Terms" in "agree to terms" covers indexes 9 to
     * 14, and phrases not found are skipped.
     */
    private void createLink(TextView textView, String message, List<Pair<String, View.OnClickListener>> listLink) {
        SpannableString spannableString = new SpannableString(message);
        for (Pair<String, View.OnClickListener> pairClick : listLink) {
            try {
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        pairClick.second.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_text_dark));
                        ds.setUnderlineText(false);
                    }
                };
                String phrase = pairClick.first.toLowerCase();
                message = message.toLowerCase();
                if (message.contains(phrase)) {
                    spannableString.setSpan(span, message.indexOf(phrase),
                            message.lastIndexOf(phrase) + phrase.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception ignored) {

            }
        }
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
