/*
 * Holds typed references to the six child views of layout_native_advanced_ad_item, whose root is a
 * NativeAdView. inflate creates the hierarchy and passes it to bind. bind finds each child by ID
 * and throws a NullPointerException naming the first one that is missing, so a constructed binding
 * has every field set.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.beltara.R;

/**
 * View binding for the layout_native_advanced_ad_item layout.
 */
public final class LayoutNativeAdvancedAdItemBinding implements ViewBinding {
  /**
   * The inflated root itself. bind casts it to NativeAdView, so binding any other view type fails
   * with a ClassCastException.
   */
  @NonNull private final NativeAdView rootView;

  @NonNull public final TextView adCallToAction;

  @NonNull public final ConstraintLayout clFile;

  @NonNull public final ImageView ivIconAd;

  @NonNull public final TextView tvAd;

  @NonNull public final TextView tvBodyAd;

  @NonNull public final TextView tvTitleAd;

  private LayoutNativeAdvancedAdItemBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adCallToAction, @NonNull ConstraintLayout clFile,
      @NonNull ImageView ivIconAd, @NonNull TextView tvAd, @NonNull TextView tvBodyAd,
      @NonNull TextView tvTitleAd) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.clFile = clFile;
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
  public static LayoutNativeAdvancedAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdvancedAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the item layout itself. When attachToParent is true,
    // root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_native_advanced_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdvancedAdItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. A break jumps past the return to the exception, carrying
    // the ID that failed, for example R.id.cl_file if only that view is absent.
    missingId: {
      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.cl_file;
      ConstraintLayout clFile = ViewBindings.findChildViewById(rootView, id);
      if (clFile == null) {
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

      // Reached only after all six lookups returned views.
      return new LayoutNativeAdvancedAdItemBinding((NativeAdView) rootView, adCallToAction, clFile,
          ivIconAd, tvAd, tvBodyAd, tvTitleAd);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
