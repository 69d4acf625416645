/*
 * Binds the item_image_video_file layout to typed fields: the ConstraintLayout root, which is also
 * exposed as clFile, and four children found by id. inflate creates the view tree and hands it to
 * bind. bind looks up each child in turn. It either returns a complete binding or throws
 * NullPointerException naming the first id it could not find.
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

public final class ItemImageVideoFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTextFileName;

  private ItemImageVideoFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFile, @NonNull ImageView ivChecked,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvDuration,
      @NonNull TextView tvTextFileName) {
    this.rootView = rootView;
    this.clFile = clFile;
    this.ivChecked = ivChecked;
    this.ivThumbnail = ivThumbnail;
    this.tvDuration = tvDuration;
    this.tvTextFileName = tvTextFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageVideoFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageVideoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its LayoutParams but not attached there, so the inflater returns
    // the item root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_image_video_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageVideoFileBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException, before the missing-id report
      // can be reached.
      ConstraintLayout clFile = (ConstraintLayout) rootView;

      id = R.id.iv_checked;
      // findChildViewById returns null when no view under rootView carries this id. That sends
      // control to the report below.
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Checked last. If only tv_text_file_name is absent, the first three lookups pass, id holds
      // R.id.tv_text_file_name at the break, and the message ends with that name.
      id = R.id.tv_text_file_name;
      TextView tvTextFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFileName == null) {
        break missingId;
      }

      return new ItemImageVideoFileBinding((ConstraintLayout) rootView, clFile, ivChecked,
          ivThumbnail, tvDuration, tvTextFileName);
    }
    // id still holds the value set just before the failed lookup, so its resource name identifies
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
