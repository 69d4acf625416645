/*
 * Binds the layout_native_advanced_ad view tree to ten typed fields under a NativeAdView root.
 * inflate builds the tree and delegates to bind, which resolves every child ID in sequence inside
 * one labelled block. The private constructor runs only when all ten are found, so a returned
 * binding never holds a null field. Any gap ends in a NullPointerException that names the first
 * absent ID.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.beltara.R;

/**
 * View binding for the layout_native_advanced_ad layout.
 */
public final class LayoutNativeAdvancedAdBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to NativeAdView. getRoot hands it back so callers can
   * add it to a container.
   */
  @NonNull private final NativeAdView rootView;

  @NonNull public final TextView adCallToAction;

  @NonNull public final MediaView adMedia;

  @NonNull public final ConstraintLayout clAd;

  @NonNull public final ConstraintLayout clAdContent;

  @NonNull public final ConstraintLayout clMedia;

  @NonNull public final FrameLayout flMedia;

  @NonNull public final ImageView ivIconAd;

  @NonNull public final TextView tvAd;

  @NonNull public final TextView tvBodyAd;

  @NonNull public final TextView tvTitleAd;

  /**
   * Stores references only. Views are neither created nor changed here, and the final fields
   * cannot be reassigned later.
   */
  private LayoutNativeAdvancedAdBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adCallToAction, @NonNull MediaView adMedia,
      @NonNull ConstraintLayout clAd, @NonNull ConstraintLayout clAdContent,
      @NonNull ConstraintLayout clMedia, @NonNull FrameLayout flMedia, @NonNull ImageView ivIconAd,
      @NonNull TextView tvAd, @NonNull TextView tvBodyAd, @NonNull TextView tvTitleAd) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adMedia = adMedia;
    this.clAd = clAd;
    this.clAdContent = clAdContent;
    this.clMedia = clMedia;
    this.flMedia = flMedia;
    this.ivIconAd = ivIconAd;
    this.tvAd = tvAd;
    this.tvBodyAd = tvBodyAd;
    this.tvTitleAd = tvTitleAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdvancedAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching, for when the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdvancedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, if any, only supplies layout params. Attaching is left to the next step so
    // that root is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.layout_native_advanced_ad, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdvancedAdBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so a failed lookup leaves the right value for the
    // error message.
    int id;
    // Lookups run in field order, from ad_call_to_action first to tv_title_ad last. If both
    // cl_media and tv_ad are absent, the break happens at cl_media, so only that one is reported.
    missingId: {
      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.cl_ad;
      ConstraintLayout clAd = ViewBindings.findChildViewById(rootView, id);
      if (clAd == null) {
        break missingId;
      }

      id = R.id.cl_ad_content;
      ConstraintLayout clAdContent = ViewBindings.findChildViewById(rootView, id);
      if (clAdContent == null) {
        break missingId;
      }

      id = R.id.cl_media;
      ConstraintLayout clMedia = ViewBindings.findChildViewById(rootView, id);
      if (clMedia == null) {
        break missingId;
      }

      id = R.id.fl_media;
      FrameLayout flMedia = ViewBindings.findChildViewById(rootView, id);
      if (flMedia == null) {
        break missingId;
      }

      id = R.id.iv_icon_ad;
      ImageView ivIconAd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAd == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_body_ad;
      TextView tvBodyAd = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyAd == null) {
        break missingId;
      }

      id = R.id.tv_title_ad;
      TextView tvTitleAd = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAd == null) {
        break missingId;
      }

      return new LayoutNativeAdvancedAdBinding((NativeAdView) rootView, adCallToAction, adMedia,
          clAd, clAdContent, clMedia, flMedia, ivIconAd, tvAd, tvBodyAd, tvTitleAd);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
