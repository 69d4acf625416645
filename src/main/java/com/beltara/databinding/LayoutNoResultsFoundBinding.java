/*
 * Binds the views of the layout_no_results_found layout to typed fields so callers can use them
 * without looking them up. A caller either calls inflate, which builds the layout and hands its
 * root to bind, or passes an already inflated view straight to bind. bind finds each required
 * child by ID and fails with a NullPointerException naming the first ID it could not find. The
 * root view itself serves as the clNoResultsFound field.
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

public final class LayoutNoResultsFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoResultsFound;

  @NonNull
  public final ImageView ivNoResultFound;

  @NonNull
  public final TextView tvNoResultFound;

  private LayoutNoResultsFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoResultsFound, @NonNull ImageView ivNoResultFound,
      @NonNull TextView tvNoResultFound) {
    this.rootView = rootView;
    this.clNoResultsFound = clNoResultsFound;
    this.ivNoResultFound = ivNoResultFound;
    this.tvNoResultFound = tvNoResultFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoResultsFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoResultsFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the inflater returns the
    // layout's own root and not parent. The root is then added by hand when asked, which means
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_results_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoResultsFoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The container is the root itself, so clNoResultsFound and rootView are the same object. A
      // root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout clNoResultsFound = (ConstraintLayout) rootView;

      id = R.id.iv_no_result_found;
      ImageView ivNoResultFound = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResultFound == null) {
        break missingId;
      }

      id = R.id.tv_no_result_found;
      TextView tvNoResultFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultFound == null) {
        break missingId;
      }

      return new LayoutNoResultsFoundBinding((ConstraintLayout) rootView, clNoResultsFound,
          ivNoResultFound, tvNoResultFound);
    }
    // This is reached only through a break. id still holds the ID whose lookup returned null, so
    // the message names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
