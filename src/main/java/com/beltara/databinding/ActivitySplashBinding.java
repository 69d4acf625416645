/*
 * Holds references to the six views of the activity_splash layout. The inflate overloads delegate
 * to bind, which searches for each child in order, from iv_app_icon to tv_start_by_agree_policy.
 * When all are found, it builds the binding through the private constructor. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltara.R;

/**
 * Fields are final and assigned only in the private constructor, so a binding never changes after
 * bind returns it.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartByAgreePolicy;

  /**
   * Private so that only bind, after every lookup returns non-null, can create an instance.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ProgressBar pbLoader, @NonNull TextView tvAppName, @NonNull TextView tvMessage,
      @NonNull TextView tvStart, @NonNull TextView tvStartByAgreePolicy) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.pbLoader = pbLoader;
    this.tvAppName = tvAppName;
    this.tvMessage = tvMessage;
    this.tvStart = tvStart;
    this.tvStartByAgreePolicy = tvStartByAgreePolicy;
  }

  /**
   * Returns the same object passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned; a non-null parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id holds each ID as it is searched for; if tv_message is absent, the block exits there and
    // the message names tv_message even if tv_start is missing too.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.pb_loader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_by_agree_policy;
      TextView tvStartByAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvStartByAgreePolicy == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivAppIcon, pbLoader, tvAppName,
          tvMessage, tvStart, tvStartByAgreePolicy);
    }
    // getResourceName converts the numeric ID into its package:type/name form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
