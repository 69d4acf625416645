/*
 * Binds the layout_navigation_drawer hierarchy, whose root is a NavigationView, to twenty-six
 * typed fields: eight containers, eight icons, the root itself and nine text views. inflate
 * creates the hierarchy and always ends in bind, and bind may also be given a view inflated
 * elsewhere. bind searches for each child by ID in the order the fields are declared, and any
 * absent view stops the search and throws a NullPointerException naming that ID. All fields are
 * final and set only by the private constructor, so a binding that exists has every reference
 * filled.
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

import com.google.android.material.navigation.NavigationView;
import com.beltara.R;

/**
 * View binding for the layout_navigation_drawer layout.
 */
public final class LayoutNavigationDrawerBinding implements ViewBinding {
  /**
   * The same object as nvMain. getRoot returns it typed as NavigationView.
   */
  @NonNull private final NavigationView rootView;

  @NonNull public final ConstraintLayout clArchiveFiles;

  @NonNull public final ConstraintLayout clExternalStorage;

  @NonNull public final ConstraintLayout clHeader;

  @NonNull public final ConstraintLayout clPrivacyPolicy;

  @NonNull public final ConstraintLayout clRate;

  @NonNull public final ConstraintLayout clSdCard;

  @NonNull public final ConstraintLayout clSendFeedback;

  @NonNull public final ConstraintLayout clShare;

  @NonNull public final ImageView ivAppIcon;

  @NonNull public final ImageView ivArchiveFiles;

  @NonNull public final ImageView ivExternalStorage;

  @NonNull public final ImageView ivFeedback;

  @NonNull public final ImageView ivPrivacyPolicy;

  @NonNull public final ImageView ivRate;

  @NonNull public final ImageView ivSdCard;

  @NonNull public final ImageView ivShare;

  /**
   * Not a child of the root but the root itself, so it and getRoot always refer to one object.
   */
  @NonNull public final NavigationView nvMain;

  @NonNull public final TextView tvAppName;

  @NonNull public final TextView tvArchiveFiles;

  @NonNull public final TextView tvDivider;

  @NonNull public final TextView tvExternalStorage;

  @NonNull public final TextView tvFeedback;

  @NonNull public final TextView tvPrivacyPolicy;

  @NonNull public final TextView tvRate;

  @NonNull public final TextView tvSdCard;

  @NonNull public final TextView tvShare;

  /**
   * Takes twenty-seven views, root first, in the order bind passes them. Changing the field set
   * means changing both this signature and the call at the end of bind.
   */
  private LayoutNavigationDrawerBinding(@NonNull NavigationView rootView,
      @NonNull ConstraintLayout clArchiveFiles, @NonNull ConstraintLayout clExternalStorage,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clPrivacyPolicy,
      @NonNull ConstraintLayout clRate, @NonNull ConstraintLayout clSdCard,
      @NonNull ConstraintLayout clSendFeedback, @NonNull ConstraintLayout clShare,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivArchiveFiles,
      @NonNull ImageView ivExternalStorage, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivPrivacyPolicy, @NonNull ImageView ivRate, @NonNull ImageView ivSdCard,
      @NonNull ImageView ivShare, @NonNull NavigationView nvMain, @NonNull TextView tvAppName,
      @NonNull TextView tvArchiveFiles, @NonNull TextView tvDivider,
      @NonNull TextView tvExternalStorage, @NonNull TextView tvFeedback,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRate, @NonNull TextView tvSdCard,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clArchiveFiles = clArchiveFiles;
    this.clExternalStorage = clExternalStorage;
    this.clHeader = clHeader;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clRate = clRate;
    this.clSdCard = clSdCard;
    this.clSendFeedback = clSendFeedback;
    this.clShare = clShare;
    this.ivAppIcon = ivAppIcon;
    this.ivArchiveFiles = ivArchiveFiles;
    this.ivExternalStorage = ivExternalStorage;
    this.ivFeedback = ivFeedback;
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivRate = ivRate;
    this.ivSdCard = ivSdCard;
    this.ivShare = ivShare;
    this.nvMain = nvMain;
    this.tvAppName = tvAppName;
    this.tvArchiveFiles = tvArchiveFiles;
    this.tvDivider = tvDivider;
    this.tvExternalStorage = tvExternalStorage;
    this.tvFeedback = tvFeedback;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRate = tvRate;
    this.tvSdCard = tvSdCard;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The caller then places the returned
   * root.
   */
  @NonNull
  public static LayoutNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the NavigationView root rather than parent,
    // which is what bind must cast. parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_navigation_drawer, parent, false);
    // Attaching is done here by hand, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationDrawerBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress. After a break it names the view that was not found.
    int id;
    // Every break leaves this block and skips the constructor call. Falling out of the block
    // always ends in the exception below.
    missingId: {
      // Containers are looked up first, then icons, then text views, so when several are missing
      // the reported ID is the earliest in that order. With clRate and tvShare both absent, the
      // break happens at cl_rate.
      id = R.id.cl_archive_files;
      ConstraintLayout clArchiveFiles = ViewBindings.findChildViewById(rootView, id);
      if (clArchiveFiles == null) {
        break missingId;
      }

      id = R.id.cl_external_storage;
      ConstraintLayout clExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (clExternalStorage == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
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

      id = R.id.cl_sd_card;
      ConstraintLayout clSdCard = ViewBindings.findChildViewById(rootView, id);
      if (clSdCard == null) {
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

      // Icon lookups start here. Reaching this point means all eight containers were found.
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_archive_files;
      ImageView ivArchiveFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivArchiveFiles == null) {
        break missingId;
      }

      id = R.id.iv_external_storage;
      ImageView ivExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalStorage == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy;
      ImageView ivPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.iv_sd_card;
      ImageView ivSdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivSdCard == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so there is no null check and id is not
      // changed. A root that is not a NavigationView throws a ClassCastException here.
      NavigationView nvMain = (NavigationView) rootView;

      // Text view lookups follow. id is set again, so a failure here is reported with that text
      // view's ID.
      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_archive_files;
      TextView tvArchiveFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveFiles == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_external_storage;
      TextView tvExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalStorage == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_sd_card;
      TextView tvSdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSdCard == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all twenty-five child lookups succeeded. The root is passed twice, once
      // as rootView and once as nvMain.
      return new LayoutNavigationDrawerBinding((NavigationView) rootView, clArchiveFiles,
          clExternalStorage, clHeader, clPrivacyPolicy, clRate, clSdCard, clSendFeedback, clShare,
          ivAppIcon, ivArchiveFiles, ivExternalStorage, ivFeedback, ivPrivacyPolicy, ivRate,
          ivSdCard, ivShare, nvMain, tvAppName, tvArchiveFiles, tvDivider, tvExternalStorage,
          tvFeedback, tvPrivacyPolicy, tvRate, tvSdCard, tvShare);
    }
    // Resolves the integer to its package:type/entry resource name. For example, a missing
    // tv_divider gives a message ending in that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
