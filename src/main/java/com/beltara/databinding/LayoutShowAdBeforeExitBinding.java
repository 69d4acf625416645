/*
 * Binds the views of the layout_show_ad_before_exit layout, a FrameLayout placeholder and two
 * labels, to typed fields. inflate creates the layout and delegates to bind. bind checks that each
 * required child exists and throws a NullPointerException naming the first missing ID, so a
 * binding is only returned when every field is non-null.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltara.R;

public final class LayoutShowAdBeforeExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvFinish;

  private LayoutShowAdBeforeExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdPlaceholder, @NonNull TextView tvDivider,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.flAdPlaceholder = flAdPlaceholder;
    this.tvDivider = tvDivider;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowAdBeforeExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowAdBeforeExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is the layout root and
    // not parent. It is attached by hand afterwards, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_show_ad_before_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowAdBeforeExitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The placeholder is checked first, then tv_divider, then tv_finish. The first null result
      // stops the search, and later children are not checked.
      id = R.id.fl_ad_placeholder;
      FrameLayout flAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // rootView is cast only here, once all children are found. A root that is not a
      // ConstraintLayout throws a ClassCastException, not the missing-view error.
      return new LayoutShowAdBeforeExitBinding((ConstraintLayout) rootView, flAdPlaceholder,
          tvDivider, tvFinish);
    }
    // id holds the ID of the lookup that returned null at the moment of the break, so the
    // exception names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
