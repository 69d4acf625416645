/*
 * Holds typed references to the root ConstraintLayout of item_file and its seven children found by
 * id, so callers reach them without repeated lookups. inflate builds the view tree from item_file
 * and passes it to bind. bind resolves each child by id in a fixed order and constructs the
 * binding only after all of them are found. A child that cannot be found ends bind with a
 * NullPointerException naming that id, so the private constructor only ever receives views that
 * were found.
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

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind gets it by casting the root, not by searching for an id.
   */
  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivExtract;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvFileDescription;

  @NonNull
  public final TextView tvTextFileName;

  private ItemFileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFile,
      @NonNull ImageView ivChecked, @NonNull ImageView ivExtract, @NonNull ImageView ivFileIcon,
      @NonNull ImageView ivVideo, @NonNull TextView tvDivider,
      @NonNull TextView tvFileDescription, @NonNull TextView tvTextFileName) {
    this.rootView = rootView;
    this.clFile = clFile;
    this.ivChecked = ivChecked;
    this.ivExtract = ivExtract;
    this.ivFileIcon = ivFileIcon;
    this.ivVideo = ivVideo;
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
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes give it no LayoutParams until some
    // parent assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent, while still returning the inflated root rather than parent. Attaching is then
    // done by hand, so bind receives the item's root. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout, before any child is
      // searched.
      ConstraintLayout clFile = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several children are absent, the first one here is the
      // one reported. For example, with iv_extract and iv_video both missing, the message names
      // iv_extract. A found view of the wrong class fails the implicit cast with
      // ClassCastException instead.
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_extract;
      ImageView ivExtract = ViewBindings.findChildViewById(rootView, id);
      if (ivExtract == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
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

      // Reached only when all seven lookups succeeded. rootView is passed twice, as the root and
      // as clFile.
      return new ItemFileBinding((ConstraintLayout) rootView, clFile, ivChecked, ivExtract,
          ivFileIcon, ivVideo, tvDivider, tvFileDescription, tvTextFileName);
    }
    // getResourceName gives the qualified form, e.g. com.beltara:id/iv_checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
