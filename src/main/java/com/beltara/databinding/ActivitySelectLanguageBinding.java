/*
 * Holds references to the views of the activity_select_language layout. The inflate overloads
 * delegate to bind, which searches for each child in order and throws a NullPointerException
 * naming the first missing ID. The main field is not searched for: it is the ConstraintLayout root
 * itself, so main and getRoot return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltara.R;

/**
 * Fields are final and assigned once by the private constructor, which only bind calls after all
 * lookups succeed.
 */
public final class ActivitySelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final ImageView ivNext;

  /**
   * Same object as the private root, because bind assigns the cast root here instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvTitle;

  private ActivitySelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull FrameLayout flAdPlaceholder,
      @NonNull ImageView ivNext, @NonNull ConstraintLayout main, @NonNull RecyclerView rvLanguage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.flAdPlaceholder = flAdPlaceholder;
    this.ivNext = ivNext;
    this.main = main;
    this.rvLanguage = rvLanguage;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout given to bind, identical to main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back; a non-null parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress so the error below names the first absent child.
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.fl_ad_placeholder;
      FrameLayout flAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // The root is cast because the search covers only descendants; this step cannot break out,
      // and a non-ConstraintLayout root throws ClassCastException here, before rv_language is
      // checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through main, a second time, so both fields hold
      // one view.
      return new ActivitySelectLanguageBinding((ConstraintLayout) rootView, clHeader,
          flAdPlaceholder, ivNext, main, rvLanguage, tvTitle);
    }
    // Only reached through a break, so id is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
