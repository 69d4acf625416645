/*
 * Binds the views of the activity_file_info layout to typed, non-null fields: a header layout, a
 * back image and fourteen text views. Inflation builds the tree from that layout and passes its
 * root to bind. bind looks up each of the sixteen children by ID in field order and stops at the
 * first one it cannot find. A complete set goes to the private constructor; otherwise bind throws
 * a NullPointerException carrying the missing view's resource name.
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
 * Immutable holder: every reference is fixed in the private constructor, and only bind calls that
 * constructor.
 */
public final class ActivityFileInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivBack;

  /**
   * Fields such as tvDirectoryCount and tvTextDirectoryCount come from separate IDs,
   * tv_directory_count and tv_text_directory_count, so the layout must contain both views for bind
   * to succeed.
   */
  @NonNull
  public final TextView tvDirectoryCount;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvLastModified;

  @NonNull
  public final TextView tvOpenLocation;

  @NonNull
  public final TextView tvTextDirectoryCount;

  @NonNull
  public final TextView tvTextFileCount;

  @NonNull
  public final TextView tvTextFileName;

  @NonNull
  public final TextView tvTextFilePath;

  @NonNull
  public final TextView tvTextLastModified;

  @NonNull
  public final TextView tvTextTotalSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalSize;

  /**
   * Parameters follow field declaration order; because fifteen of them are TextViews, a reordering
   * would still compile but attach the wrong views.
   */
  private ActivityFileInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivBack,
      @NonNull TextView tvDirectoryCount, @NonNull TextView tvFileCount,
      @NonNull TextView tvFileName, @NonNull TextView tvFilePath, @NonNull TextView tvLastModified,
      @NonNull TextView tvOpenLocation, @NonNull TextView tvTextDirectoryCount,
      @NonNull TextView tvTextFileCount, @NonNull TextView tvTextFileName,
      @NonNull TextView tvTextFilePath, @NonNull TextView tvTextLastModified,
      @NonNull TextView tvTextTotalSize, @NonNull TextView tvTitle, @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivBack = ivBack;
    this.tvDirectoryCount = tvDirectoryCount;
    this.tvFileCount = tvFileCount;
    this.tvFileName = tvFileName;
    this.tvFilePath = tvFilePath;
    this.tvLastModified = tvLastModified;
    this.tvOpenLocation = tvOpenLocation;
    this.tvTextDirectoryCount = tvTextDirectoryCount;
    this.tvTextFileCount = tvTextFileCount;
    this.tvTextFileName = tvTextFileName;
    this.tvTextFilePath = tvTextFilePath;
    this.tvTextLastModified = tvTextLastModified;
    this.tvTextTotalSize = tvTextTotalSize;
    this.tvTitle = tvTitle;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false so that the returned view is the layout root, which bind
    // casts to ConstraintLayout; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_file_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap any view tree whose root is a ConstraintLayout and which contains all sixteen IDs;
   * partial trees make it throw.
   */
  @NonNull
  public static ActivityFileInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so on a break it names the view just found missing
    // and the code below can report it.
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_directory_count;
      TextView tvDirectoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectoryCount == null) {
        break missingId;
      }

      id = R.id.tv_file_count;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_last_modified;
      TextView tvLastModified = ViewBindings.findChildViewById(rootView, id);
      if (tvLastModified == null) {
        break missingId;
      }

      id = R.id.tv_open_location;
      TextView tvOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLocation == null) {
        break missingId;
      }

      id = R.id.tv_text_directory_count;
      TextView tvTextDirectoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDirectoryCount == null) {
        break missingId;
      }

      id = R.id.tv_text_file_count;
      TextView tvTextFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFileCount == null) {
        break missingId;
      }

      id = R.id.tv_text_file_name;
      TextView tvTextFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFileName == null) {
        break missingId;
      }

      id = R.id.tv_text_file_path;
      TextView tvTextFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFilePath == null) {
        break missingId;
      }

      id = R.id.tv_text_last_modified;
      TextView tvTextLastModified = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLastModified == null) {
        break missingId;
      }

      id = R.id.tv_text_total_size;
      TextView tvTextTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTotalSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // Only reached once every lookup returned a view; the root cast happens here, after the
      // lookups, so a root of the wrong class throws ClassCastException at this point.
      return new ActivityFileInfoBinding((ConstraintLayout) rootView, clHeader, ivBack,
          tvDirectoryCount, tvFileCount, tvFileName, tvFilePath, tvLastModified, tvOpenLocation,
          tvTextDirectoryCount, tvTextFileCount, tvTextFileName, tvTextFilePath, tvTextLastModified,
          tvTextTotalSize, tvTitle, tvTotalSize);
    }
    // Converts the failing numeric ID into its resource name, which ends in a form such as
    // id/tv_total_size.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the incomplete layout as a NullPointerException, the same type used by the other
    // binding class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
