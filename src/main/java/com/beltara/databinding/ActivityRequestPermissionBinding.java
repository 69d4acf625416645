/*
 * Holds references to the five views of the activity_request_permission layout. The inflate
 * overloads delegate to bind, which searches for each child in a fixed order, starting with
 * bt_enable_permission and ending with tv_skip. When all are found, the fields are filled through
 * the private constructor. Otherwise a NullPointerException names the first missing ID.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltara.R;

public final class ActivityRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btEnablePermission;

  @NonNull
  public final ImageView ivAccessStorage;

  @NonNull
  public final TextView tvAccessStorage;

  @NonNull
  public final TextView tvAccessStorageContent;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityRequestPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btEnablePermission, @NonNull ImageView ivAccessStorage,
      @NonNull TextView tvAccessStorage, @NonNull TextView tvAccessStorageContent,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btEnablePermission = btEnablePermission;
    this.ivAccessStorage = ivAccessStorage;
    this.tvAccessStorage = tvAccessStorage;
    this.tvAccessStorageContent = tvAccessStorageContent;
    this.tvSkip = tvSkip;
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
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_request_permission, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestPermissionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id holds the ID of each lookup in turn, so breaking out leaves it set to the first view that
    // was not found.
    missingId: {
      id = R.id.bt_enable_permission;
      Button btEnablePermission = ViewBindings.findChildViewById(rootView, id);
      if (btEnablePermission == null) {
        break missingId;
      }

      id = R.id.iv_access_storage;
      ImageView ivAccessStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessStorage == null) {
        break missingId;
      }

      id = R.id.tv_access_storage;
      TextView tvAccessStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessStorage == null) {
        break missingId;
      }

      id = R.id.tv_access_storage_content;
      TextView tvAccessStorageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessStorageContent == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityRequestPermissionBinding((ConstraintLayout) rootView, btEnablePermission,
          ivAccessStorage, tvAccessStorage, tvAccessStorageContent, tvSkip);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
