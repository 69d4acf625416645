/*
 * Binds layout_file_actions, a ConstraintLayout that holds eight ImageViews and nine TextViews.
 * Most of them are paired by name (compress, copy, delete, extract, info, move, rename, share),
 * plus tvFilesCount. inflate builds the tree and passes it to bind. bind casts the root, then
 * resolves the seventeen children by id: all ImageViews first, then the TextViews, each group in
 * name order. A binding is constructed only when every lookup succeeds; the first null result
 * stops the search and becomes a NullPointerException naming that id. Every field is final and set
 * once by the private constructor.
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

public final class LayoutFileActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root. Unlike the other fields, it needs no id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clFileActions;

  @NonNull
  public final ImageView ivCompress;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivExtract;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvCompress;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExtract;

  /**
   * The only TextView in this layout with no ImageView of the same name.
   */
  @NonNull
  public final TextView tvFilesCount;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvShare;

  /**
   * Parameters follow the field order. After the root, they share only two types, so swapping two
   * ImageViews or two TextViews here would still compile and bind them to the wrong fields.
   */
  private LayoutFileActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFileActions, @NonNull ImageView ivCompress,
      @NonNull ImageView ivCopy, @NonNull ImageView ivDelete, @NonNull ImageView ivExtract,
      @NonNull ImageView ivInfo, @NonNull ImageView ivMove, @NonNull ImageView ivRename,
      @NonNull ImageView ivShare, @NonNull TextView tvCompress, @NonNull TextView tvCopy,
      @NonNull TextView tvDelete, @NonNull TextView tvExtract, @NonNull TextView tvFilesCount,
      @NonNull TextView tvInfo, @NonNull TextView tvMove, @NonNull TextView tvRename,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clFileActions = clFileActions;
    this.ivCompress = ivCompress;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivExtract = ivExtract;
    this.ivInfo = ivInfo;
    this.ivMove = ivMove;
    this.ivRename = ivRename;
    this.ivShare = ivShare;
    this.tvCompress = tvCompress;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvExtract = tvExtract;
    this.tvFilesCount = tvFilesCount;
    this.tvInfo = tvInfo;
    this.tvMove = tvMove;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root gets no LayoutParams from its XML layout_ attributes
    // until a parent assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams from parent
    // while keeping the returned view as the root; with attachToRoot true, the inflater would
    // return parent. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.layout_file_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileActionsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before any child is searched.
      ConstraintLayout clFileActions = (ConstraintLayout) rootView;

      // If rootView is not a ViewGroup, findChildViewById returns null, so this first lookup fails
      // and iv_compress is reported.
      id = R.id.iv_compress;
      ImageView ivCompress = ViewBindings.findChildViewById(rootView, id);
      if (ivCompress == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_extract;
      ImageView ivExtract = ViewBindings.findChildViewById(rootView, id);
      if (ivExtract == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // TextView lookups begin only after all eight ImageViews are found. A layout missing both
      // iv_share and tv_copy therefore reports iv_share.
      id = R.id.tv_compress;
      TextView tvCompress = ViewBindings.findChildViewById(rootView, id);
      if (tvCompress == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_extract;
      TextView tvExtract = ViewBindings.findChildViewById(rootView, id);
      if (tvExtract == null) {
        break missingId;
      }

      // A view with this id that is not a TextView fails the implicit cast with
      // ClassCastException, not with the missing-view report.
      id = R.id.tv_files_count;
      TextView tvFilesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesCount == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. rootView is
      // passed once as the root and again as clFileActions.
      return new LayoutFileActionsBinding((ConstraintLayout) rootView, clFileActions, ivCompress,
          ivCopy, ivDelete, ivExtract, ivInfo, ivMove, ivRename, ivShare, tvCompress, tvCopy,
          tvDelete, tvExtract, tvFilesCount, tvInfo, tvMove, tvRename, tvShare);
    }
    // Only a break reaches this point, and every break follows an assignment to id, so id is
    // always set. The message reads e.g. Missing required view with ID: com.beltara:id/iv_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
