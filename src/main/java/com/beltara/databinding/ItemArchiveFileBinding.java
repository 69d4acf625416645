/*
 * Binds the six children of item_archive_file to typed fields. Both inflate methods inflate the
 * layout unattached, optionally add it to the parent, and pass the root to bind, which looks up
 * each child by id in declaration order and stops at the first that is missing. Only when all six
 * are found does bind cast the root and call the private constructor, so every instance comes from
 * bind and its fields always point into one inflated layout.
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
 * Holds the views of item_archive_file, one row of the extract progress list. Every field is
 * non-null once bind() returns, because bind() throws at the first child it cannot find.
 */
public final class ItemArchiveFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ProgressBar pbLoadingView;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvFileDescription;

  @NonNull
  public final TextView tvTextFileName;

  /**
   * Takes views that bind has already found; it does no checks of its own.
   */
  private ItemArchiveFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFileIcon, @NonNull ImageView ivState,
      @NonNull ProgressBar pbLoadingView, @NonNull TextView tvDivider,
      @NonNull TextView tvFileDescription, @NonNull TextView tvTextFileName) {
    this.rootView = rootView;
    this.ivFileIcon = ivFileIcon;
    this.ivState = ivState;
    this.pbLoadingView = pbLoadingView;
    this.tvDivider = tvDivider;
    this.tvFileDescription = tvFileDescription;
    this.tvTextFileName = tvTextFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params, but false keeps inflate from
    // attaching it and returning the parent instead of root.
    View root = inflater.inflate(R.layout.item_archive_file, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws here; the one-argument inflate passes false
      // and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveFileBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so after a break id holds the one that failed.
    missingId: {
      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.pb_loading_view;
      // The lookup's result type is inferred from the assignment, so a view with this id that is
      // not a ProgressBar fails with ClassCastException here rather than with the missing-view
      // error.
      ProgressBar pbLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_file_description;
      TextView tvFileDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDescription == null) {
        break missingId;
      }

      id = R.id.tv_text_file_name;
      TextView tvTextFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFileName == null) {
        break missingId;
      }

      // Unlike item_album, the root is cast only after all six lookups, so a root of the wrong
      // type fails with ClassCastException only once every child has been found.
      return new ItemArchiveFileBinding((ConstraintLayout) rootView, ivFileIcon, ivState,
          pbLoadingView, tvDivider, tvFileDescription, tvTextFileName);
    }
    // getResourceName gives the qualified form, e.g. com.beltara:id/iv_state.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown with the qualified resource name, so the failing id can be
    // read from the message alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
