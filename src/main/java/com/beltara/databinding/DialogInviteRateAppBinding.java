/*
 * Binds the dialog_invite_rate_app layout, whose root must be a ConstraintLayout holding nine
 * required children: two image views and seven text views. bind is public, so a view tree built
 * elsewhere can be passed to it directly, not only one from inflate. It resolves the children in a
 * fixed order and either returns a binding whose every public field is non-null or throws at the
 * first absent id.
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

public final class DialogInviteRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvDivider2;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRated;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and its null checks always run first.
   */
  private DialogInviteRateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFileIcon, @NonNull ImageView ivRate, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvDivider, @NonNull TextView tvDivider2,
      @NonNull TextView tvOk, @NonNull TextView tvRated, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFileIcon = ivFileIcon;
    this.ivRate = ivRate;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDivider = tvDivider;
    this.tvDivider2 = tvDivider2;
    this.tvOk = tvOk;
    this.tvRated = tvRated;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root that bind expects, not the
    // parent; attaching, if requested, happens next through addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_invite_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteRateAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // not found; views after it are not searched.
    missingId: {
      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      // tv_divider2 is a separate id from tv_divider, so both must be present; for example, a
      // layout carrying only tv_divider gets past the previous check and breaks here with id set
      // to R.id.tv_divider2.
      id = R.id.tv_divider2;
      TextView tvDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider2 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_rated;
      TextView tvRated = ViewBindings.findChildViewById(rootView, id);
      if (tvRated == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the unchecked cast throws ClassCastException
      // for a root of any other type.
      return new DialogInviteRateAppBinding((ConstraintLayout) rootView, ivFileIcon, ivRate,
          tvCancel, tvContent, tvDivider, tvDivider2, tvOk, tvRated, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The break path always ends in this exception, so no caller ever receives a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
