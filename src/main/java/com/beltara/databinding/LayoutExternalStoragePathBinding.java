/*
 * Binds layout_external_storage_path: a ConstraintLayout root with two ImageViews, ivArrow and
 * ivPhone, and a TextView, tvDirectoryName. inflate creates the tree and hands it to bind, which
 * searches for the three children by id in that order. bind returns a binding only when all three
 * are found. The first absent child ends the search with a NullPointerException carrying its
 * resource name.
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

public final class LayoutExternalStoragePathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvDirectoryName;

  private LayoutExternalStoragePathBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivPhone, @NonNull TextView tvDirectoryName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivPhone = ivPhone;
    this.tvDirectoryName = tvDirectoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExternalStoragePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExternalStoragePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root even when parent is given; parent
    // then only supplies LayoutParams, and addView attaches the root by hand. Passing true for
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_external_storage_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExternalStoragePathBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A found view of another class fails the implicit cast to ImageView with
      // ClassCastException, not with the missing-view report.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Checked second. With iv_arrow present and iv_phone absent, id is R.id.iv_phone at the
      // break, and tv_directory_name is never searched.
      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tv_directory_name;
      TextView tvDirectoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectoryName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups succeed.
      return new LayoutExternalStoragePathBinding((ConstraintLayout) rootView, ivArrow, ivPhone,
          tvDirectoryName);
    }
    // id holds the last id assigned before the break, which is exactly the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
