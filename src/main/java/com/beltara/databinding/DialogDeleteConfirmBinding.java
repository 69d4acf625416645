/*
 * Binds the dialog_delete_confirm layout. inflate builds the view tree and hands its root to bind,
 * which looks up six required children by id, one image view and five text views, and only then
 * builds the binding. If any is absent, bind throws instead of returning, so every public field of
 * a returned instance refers to a found view.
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

public final class DialogDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogDeleteConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFileIcon, @NonNull TextView tvCancel, @NonNull TextView tvDivider,
      @NonNull TextView tvMessage, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFileIcon = ivFileIcon;
    this.tvCancel = tvCancel;
    this.tvDivider = tvDivider;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the layout's own root rather than
    // the parent; attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order listed, and the first null result exits this block with id still
    // holding that view's id. For instance, a layout without tv_message stops here after three
    // successes and reports tv_message, leaving tv_ok and tv_title unchecked.
    missingId: {
      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ConstraintLayout, even though
      // every child was found.
      return new DialogDeleteConfirmBinding((ConstraintLayout) rootView, ivFileIcon, tvCancel,
          tvDivider, tvMessage, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so a partial binding is never returned; the message appends the
    // resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
