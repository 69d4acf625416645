package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltara.R;

/**
 * Holds the views of the fragment_album layout. layoutNoResultsFound is a nested binding for the
 * included layout rather than a view.
 */
public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutNoResultsFoundBinding layoutNoResultsFound;

  @NonNull
  public final RecyclerView rvListFile;

  private FragmentAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutNoResultsFoundBinding layoutNoResultsFound,
      @NonNull RecyclerView rvListFile) {
    this.rootView = rootView;
    this.layoutNoResultsFound = layoutNoResultsFound;
    this.rvListFile = rvListFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but attached only below. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The include root is found by its include id, then bound with the included layout's own
      // checks.
      id = R.id.layout_no_results_found;
      View layoutNoResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResultsFound == null) {
        break missingId;
      }
      LayoutNoResultsFoundBinding binding_layoutNoResultsFound = LayoutNoResultsFoundBinding.bind(layoutNoResultsFound);

      id = R.id.rv_list_file;
      RecyclerView rvListFile = ViewBindings.findChildViewById(rootView, id);
      if (rvListFile == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentAlbumBinding((FrameLayout) rootView, binding_layoutNoResultsFound,
          rvListFile);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
