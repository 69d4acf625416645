/*
 * Gives typed references to the fragment_library layout. That layout holds a tab strip and pager,
 * a search bar with a text field and its controls, a bottom sheet container, an ad slot and the
 * shared file-actions include. inflate builds the tree and passes its root to bind. bind resolves
 * eleven ids in alphabetical order and builds LayoutFileActionsBinding for the include on the
 * spot. It either returns a fully populated instance or throws for the first id it cannot find, so
 * callers never see a partly bound object.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.beltara.R;

public final class FragmentLibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its declared class requires the layout's outer element to be a
   * ConstraintLayout, which bind enforces by casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSearchBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivSearchIcon;

  /**
   * Bound separately by LayoutFileActionsBinding. This field gives access to the include's inner
   * views, not to a single view.
   */
  @NonNull
  public final LayoutFileActionsBinding layoutFileActions;

  @NonNull
  public final TabLayout tlLibrary;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final ViewPager2 vpLibrary;

  /**
   * Private so only bind creates instances, after each argument has passed its null check.
   */
  private FragmentLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomSheet, @NonNull ConstraintLayout clSearch,
      @NonNull ConstraintLayout clSearchBar, @NonNull EditText etSearch,
      @NonNull FrameLayout flAdPlaceholder, @NonNull ImageView ivClearText,
      @NonNull ImageView ivSearchIcon, @NonNull LayoutFileActionsBinding layoutFileActions,
      @NonNull TabLayout tlLibrary, @NonNull TextView tvCancelSearch,
      @NonNull ViewPager2 vpLibrary) {
    this.rootView = rootView;
    this.clBottomSheet = clBottomSheet;
    this.clSearch = clSearch;
    this.clSearchBar = clSearchBar;
    this.etSearch = etSearch;
    this.flAdPlaceholder = flAdPlaceholder;
    this.ivClearText = ivClearText;
    this.ivSearchIcon = ivSearchIcon;
    this.layoutFileActions = layoutFileActions;
    this.tlLibrary = tlLibrary;
    this.tvCancelSearch = tvCancelSearch;
    this.vpLibrary = vpLibrary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for building layout params. Attaching is done by hand
    // afterwards, so the inflater always returns the layout's own root.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Checks stop at the first absent id. With both et_search and vp_library missing, id still
    // holds et_search at the break, so only et_search is reported.
    missingId: {
      id = R.id.cl_bottom_sheet;
      ConstraintLayout clBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheet == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_search_bar;
      ConstraintLayout clSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBar == null) {
        break missingId;
      }

      id = R.id.et_search;
      // The expected class comes from the variable type. A view with this id that is not an
      // EditText throws ClassCastException here, and that error is not turned into the
      // missing-view message.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_ad_placeholder;
      FrameLayout flAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.layout_file_actions;
      View layoutFileActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileActions == null) {
        break missingId;
      }
      // The include is bound right after it is found. An exception from the nested bind leaves
      // this method before tl_library, tv_cancel_search and vp_library are checked.
      LayoutFileActionsBinding binding_layoutFileActions = LayoutFileActionsBinding.bind(layoutFileActions);

      id = R.id.tl_library;
      TabLayout tlLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tlLibrary == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView tvCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = R.id.vp_library;
      ViewPager2 vpLibrary = ViewBindings.findChildViewById(rootView, id);
      if (vpLibrary == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast then checks the root's
      // class.
      return new FragmentLibraryBinding((ConstraintLayout) rootView, clBottomSheet, clSearch,
          clSearchBar, etSearch, flAdPlaceholder, ivClearText, ivSearchIcon,
          binding_layoutFileActions, tlLibrary, tvCancelSearch, vpLibrary);
    }
    // Runs only after a break. getResourceName gives the full package:id/entry name for the id
    // that failed, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
