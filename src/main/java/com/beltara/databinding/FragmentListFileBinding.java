/*
 * Gives typed access to the fragment_list_file layout: a loading container with its progress bar,
 * a list view, and two included state layouts wrapped as child bindings. inflate builds the tree
 * and passes the root to bind. bind looks up the five ids in alphabetical order and binds each
 * include right after finding it. It returns an instance only when every lookup succeeds;
 * otherwise it throws, naming the first missing id.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltara.R;

public final class FragmentListFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * Child bindings for included layouts; the views inside them are reached through these objects.
   */
  @NonNull
  public final LayoutEmptyListBinding layoutEmptyList;

  @NonNull
  public final LayoutNoResultsFoundBinding layoutNoResultsFound;

  @NonNull
  public final ProgressBar pbLoadingView;

  @NonNull
  public final RecyclerView rvListFile;

  private FragmentListFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull LayoutEmptyListBinding layoutEmptyList,
      @NonNull LayoutNoResultsFoundBinding layoutNoResultsFound,
      @NonNull ProgressBar pbLoadingView, @NonNull RecyclerView rvListFile) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutNoResultsFound = layoutNoResultsFound;
    this.pbLoadingView = pbLoadingView;
    this.rvListFile = rvListFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens below, and there parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookup order fixes which id is reported. If cl_loading and rv_list_file were both absent,
    // the message would name cl_loading.
    missingId: {
      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }
      // Built at once, so a failure inside the nested bind escapes before the later ids are
      // checked.
      LayoutEmptyListBinding binding_layoutEmptyList = LayoutEmptyListBinding.bind(layoutEmptyList);

      id = R.id.layout_no_results_found;
      View layoutNoResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResultsFound == null) {
        break missingId;
      }
      LayoutNoResultsFoundBinding binding_layoutNoResultsFound = LayoutNoResultsFoundBinding.bind(layoutNoResultsFound);

      id = R.id.pb_loading_view;
      ProgressBar pbLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingView == null) {
        break missingId;
      }

      id = R.id.rv_list_file;
      RecyclerView rvListFile = ViewBindings.findChildViewById(rootView, id);
      if (rvListFile == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a ConstraintLayout, or the
      // cast throws.
      return new FragmentListFileBinding((ConstraintLayout) rootView, clLoading,
          binding_layoutEmptyList, binding_layoutNoResultsFound, pbLoadingView, rvListFile);
    }
    // Reached only through a break. The numeric id becomes its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
