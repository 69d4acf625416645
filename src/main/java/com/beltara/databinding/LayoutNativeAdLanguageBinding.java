/*
 * Gives typed, non-null references to ten child views of an ad layout whose root is a
 * NativeAdView. Both inflate methods create the view hierarchy and pass it to bind, and bind can
 * also be called on a view inflated elsewhere. bind searches for each child by ID in a fixed order
 * and builds the binding only if every search succeeds. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.beltara.R;

/**
 * View binding for the layout_native_ad_language layout.
 */
public final class LayoutNativeAdLanguageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to NativeAdView, so a root of another
   * class fails there with a ClassCastException.
   */
  @NonNull private final NativeAdView rootView;

  @NonNull public final TextView adCallToAction;

  @NonNull public final MediaView adMedia;

  @NonNull public final ConstraintLayout clAd;

  @NonNull public final ConstraintLayout clTitle;

  @NonNull public final CardView cvMedia;

  @NonNull public final ImageView ivIconAd;

  @NonNull public final RelativeLayout rlTitleAd;

  @NonNull public final TextView tvAdAttribution;

  @NonNull public final TextView tvBodyAd;

  @NonNull public final TextView tvTitleAd;

  /**
   * Private, so bind is the only way to create an instance, and bind passes each view in only
   * after that view's null check.
   */
  private LayoutNativeAdLanguageBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adCallToAction, @NonNull MediaView adMedia,
      @NonNull ConstraintLayout clAd, @NonNull ConstraintLayout clTitle, @NonNull CardView cvMedia,
      @NonNull ImageView ivIconAd, @NonNull RelativeLayout rlTitleAd,
      @NonNull TextView tvAdAttribution, @NonNull TextView tvBodyAd, @NonNull TextView tvTitleAd) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adMedia = adMedia;
    this.clAd = clAd;
    this.clTitle = clTitle;
    this.cvMedia = cvMedia;
    this.ivIconAd = ivIconAd;
    this.rlTitleAd = rlTitleAd;
    this.tvAdAttribution = tvAdAttribution;
    this.tvBodyAd = tvBodyAd;
    this.tvTitleAd = tvTitleAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static LayoutNativeAdLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. The inflater still uses parent for layout params, but
    // it returns the layout root rather than the parent, and the layout root is what bind must
    // receive.
    View root = inflater.inflate(R.layout.layout_native_ad_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdLanguageBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the ID that was not found.
    int id;
    // A break leaves this labelled block, skips the return and reaches the exception below. The
    // return is reached only when all ten lookups find a view.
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

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cv_media;
      CardView cvMedia = ViewBindings.findChildViewById(rootView, id);
      if (cvMedia == null) {
        break missingId;
      }

      id = R.id.iv_icon_ad;
      ImageView ivIconAd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAd == null) {
        break missingId;
      }

      id = R.id.rl_title_ad;
      RelativeLayout rlTitleAd = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_attribution;
      TextView tvAdAttribution = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAttribution == null) {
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

      return new LayoutNativeAdLanguageBinding((NativeAdView) rootView, adCallToAction, adMedia,
          clAd, clTitle, cvMedia, ivIconAd, rlTitleAd, tvAdAttribution, tvBodyAd, tvTitleAd);
    }
    // Converts the numeric ID to its package:type/entry name. For example, if ad_media is absent,
    // id equals R.id.ad_media here and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
