/*
 * Binds layout_empty_list and exposes its ConstraintLayout root twice, as rootView and as
 * clEmptyList, plus an ImageView and a TextView found by id. inflate builds the tree and passes it
 * to bind. bind casts the root first, then looks up iv_empty_list and tv_empty_list in that order.
 * It returns a binding only when both are present; otherwise it throws NullPointerException naming
 * the first missing id.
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

import com.beltara.R;

public final class LayoutEmptyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points to the same view as the root. No lookup backs it, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout clEmptyList;

  @NonNull
  public final ImageView ivEmptyList;

  @NonNull
  public final TextView tvEmptyList;

  private LayoutEmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyList, @NonNull ImageView ivEmptyList,
      @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.clEmptyList = clEmptyList;
    this.ivEmptyList = ivEmptyList;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true. Inflating with attachToRoot false
    // still returns the root, which bind needs.
    View root = inflater.inflate(R.layout.layout_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails here with
      // ClassCastException instead of reaching the missing-id report.
      ConstraintLayout clEmptyList = (ConstraintLayout) rootView;

      // If iv_empty_list is absent, the break fires at once and tv_empty_list is never searched.
      id = R.id.iv_empty_list;
      ImageView ivEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyList == null) {
        break missingId;
      }

      id = R.id.tv_empty_list;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      return new LayoutEmptyListBinding((ConstraintLayout) rootView, clEmptyList, ivEmptyList,
          tvEmptyList);
    }
    // getResourceName yields the qualified name, e.g. com.beltara:id/tv_empty_list, when that child
    // is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
