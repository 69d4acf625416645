package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltara.R;

/**
 * The layout's root is itself the FrameLayout, so getRoot() and flAdPlaceholder return the same
 * object: changing its layout params resizes the whole row.
 */
public final class ItemAdPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  private ItemAdPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAdPlaceholder) {
    this.rootView = rootView;
    this.flAdPlaceholder = flAdPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdPlaceholderBinding bind(@NonNull View rootView) {
    // There is no child to look up, so the only failure left is a null root, checked by hand
    // because the annotation does not stop it at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    FrameLayout flAdPlaceholder = (FrameLayout) rootView;
    return new ItemAdPlaceholderBinding((FrameLayout) rootView, flAdPlaceholder);
  }
}
