/*
 * Binds the views of item_album: both inflate methods inflate the layout without attaching it,
 * optionally add it to the parent, and hand the root to bind. bind takes the root as clAlbum, then
 * looks up the three children by id in a fixed order and builds the binding only when all are
 * found. The constructor is private, so bind is the only way to get an instance, and a missing
 * child ends in a NullPointerException naming its resource.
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

/**
 * Holds the views of item_album. clAlbum is the root itself, so a click listener on it covers the
 * whole cell.
 */
public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlbum;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvChildCount;

  @NonNull
  public final TextView tvTextFileName;

  private ItemAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAlbum,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvChildCount,
      @NonNull TextView tvTextFileName) {
    this.rootView = rootView;
    this.clAlbum = clAlbum;
    this.ivThumbnail = ivThumbnail;
    this.tvChildCount = tvChildCount;
    this.tvTextFileName = tvTextFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand still gives root the parent's layout params, yet
    // returns root itself rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException first.
      ConstraintLayout clAlbum = (ConstraintLayout) rootView;

      id = R.id.iv_thumbnail;
      // findChildViewById searches below rootView and does not match rootView itself, which is why
      // clAlbum comes from the cast above and not from a lookup.
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_child_count;
      TextView tvChildCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCount == null) {
        break missingId;
      }

      id = R.id.tv_text_file_name;
      TextView tvTextFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFileName == null) {
        break missingId;
      }

      // rootView and clAlbum end up holding the same object.
      return new ItemAlbumBinding((ConstraintLayout) rootView, clAlbum, ivThumbnail, tvChildCount,
          tvTextFileName);
    }
    // Reached only through a break, so id names the first child not found: with iv_thumbnail
    // present but tv_child_count absent, the message names tv_child_count and tv_text_file_name is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
