/*
 * Wraps a layout whose root is itself a single TextView and exposes that view both as the root and
 * as tvLanguage. Callers either inflate item_compress_level through inflate, which then binds the
 * result, or pass an already inflated view to bind.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltara.R;

public final class ItemCompressLevelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, because the layout has no children to look up.
   */
  @NonNull
  public final TextView tvLanguage;

  private ItemCompressLevelBinding(@NonNull TextView rootView, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompressLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompressLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_compress_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompressLevelBinding bind(@NonNull View rootView) {
    // A null root is reported as NullPointerException with the message rootView. A root that is
    // not a TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvLanguage = (TextView) rootView;
    return new ItemCompressLevelBinding((TextView) rootView, tvLanguage);
  }
}
