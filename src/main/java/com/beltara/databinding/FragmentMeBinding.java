/*
 * Wraps an inflated fragment_me view tree and exposes its ten required children as typed final
 * fields. Both inflate overloads inflate the layout without attaching it, optionally add it to the
 * parent, then pass the root to bind. bind looks up each child by id under that root and stops at
 * the first one that is absent, throwing NullPointerException with its name. Otherwise it casts
 * the root and hands every view to the private constructor. The object holds nothing but these
 * references, fixed once built.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltara.R;

/**
 * Holds the views of fragment_me, the settings tab. Every field is non-null once bind() returns.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed ConstraintLayout because bind casts the
   * root to that type before building the object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once from the matching lookup in bind, so it keeps pointing
   * at the same view for the life of this binding.
   */
  @NonNull
  public final ConstraintLayout clChangeLanguage;

  @NonNull
  public final ConstraintLayout clDestinationFolder;

  @NonNull
  public final ConstraintLayout clListFile;

  @NonNull
  public final ConstraintLayout clPrivacyPolicy;

  @NonNull
  public final ConstraintLayout clRate;

  @NonNull
  public final ConstraintLayout clSendFeedback;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final SwitchCompat scShowHiddenFile;

  @NonNull
  public final TextView tvCurrentDestinationFolder;

  @NonNull
  public final TextView tvDestinationFolder;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChangeLanguage, @NonNull ConstraintLayout clDestinationFolder,
      @NonNull ConstraintLayout clListFile, @NonNull ConstraintLayout clPrivacyPolicy,
      @NonNull ConstraintLayout clRate, @NonNull ConstraintLayout clSendFeedback,
      @NonNull ConstraintLayout clShare, @NonNull SwitchCompat scShowHiddenFile,
      @NonNull TextView tvCurrentDestinationFolder, @NonNull TextView tvDestinationFolder) {
    this.rootView = rootView;
    this.clChangeLanguage = clChangeLanguage;
    this.clDestinationFolder = clDestinationFolder;
    this.clListFile = clListFile;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clRate = clRate;
    this.clSendFeedback = clSendFeedback;
    this.clShare = clShare;
    this.scShowHiddenFile = scShowHiddenFile;
    this.tvCurrentDestinationFolder = tvCurrentDestinationFolder;
    this.tvDestinationFolder = tvDestinationFolder;
  }

  /**
   * Returns the same view bind was given, narrowed by its cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent layout params and is never attached.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it yet. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true a missing child throws only once the
    // root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in field order and only the first absent id is reported: if cl_rate and
      // cl_share are both missing, the break at cl_rate leaves id = R.id.cl_rate and cl_share is
      // never searched.
      id = R.id.cl_change_language;
      ConstraintLayout clChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clChangeLanguage == null) {
        break missingId;
      }

      id = R.id.cl_destination_folder;
      ConstraintLayout clDestinationFolder = ViewBindings.findChildViewById(rootView, id);
      if (clDestinationFolder == null) {
        break missingId;
      }

      id = R.id.cl_list_file;
      ConstraintLayout clListFile = ViewBindings.findChildViewById(rootView, id);
      if (clListFile == null) {
        break missingId;
      }

      id = R.id.cl_privacy_policy;
      ConstraintLayout clPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cl_rate;
      ConstraintLayout clRate = ViewBindings.findChildViewById(rootView, id);
      if (clRate == null) {
        break missingId;
      }

      id = R.id.cl_send_feedback;
      ConstraintLayout clSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clSendFeedback == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.sc_show_hidden_file;
      // findChildViewById is generic and returns the view found under this id, so a view of
      // another type here throws ClassCastException at this assignment instead of yielding null.
      SwitchCompat scShowHiddenFile = ViewBindings.findChildViewById(rootView, id);
      if (scShowHiddenFile == null) {
        break missingId;
      }

      id = R.id.tv_current_destination_folder;
      TextView tvCurrentDestinationFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDestinationFolder == null) {
        break missingId;
      }

      id = R.id.tv_destination_folder;
      TextView tvDestinationFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationFolder == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMeBinding((ConstraintLayout) rootView, clChangeLanguage,
          clDestinationFolder, clListFile, clPrivacyPolicy, clRate, clSendFeedback, clShare,
          scShowHiddenFile, tvCurrentDestinationFolder, tvDestinationFolder);
    }
    // id still holds the failed lookup, which the message names as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the qualified name, and nothing is returned, so
    // no caller ever holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
