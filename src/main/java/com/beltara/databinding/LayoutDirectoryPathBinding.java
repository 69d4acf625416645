/*
 * Binds layout_directory_path: a ConstraintLayout root with an ImageView, ivArrow, and a TextView,
 * tvDirectoryName. inflate produces the tree and forwards it to bind. bind finds both children by
 * id, ivArrow first, and returns a binding holding them. If either child is missing, bind throws
 * NullPointerException naming that id.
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

public final class LayoutDirectoryPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDirectoryName;

  private LayoutDirectoryPathBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvDirectoryName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDirectoryName = tvDirectoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDirectoryPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDirectoryPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned and attached separately, because inflating with attachToRoot true would
    // return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_directory_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDirectoryPathBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById yields null for a root that is not a ViewGroup, so such a root is
      // reported as missing iv_arrow rather than failing a cast.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_directory_name;
      TextView tvDirectoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectoryName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after both lookups succeed.
      return new LayoutDirectoryPathBinding((ConstraintLayout) rootView, ivArrow, tvDirectoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
