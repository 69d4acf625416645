/*
 * Holds direct references to the views of the activity_image_video layout so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind, and a caller may also hand an
 * existing root straight to bind. bind searches under the root for each child ID in a fixed order
 * and, once all are found, passes them to the private constructor. If any is absent, it throws a
 * NullPointerException naming the first missing ID. The file-actions child is wrapped in its own
 * LayoutFileActionsBinding rather than kept as a plain view.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.beltara.R;

/**
 * Every field is final and assigned only in the private constructor, so instances come only from
 * bind and never change afterwards.
 */
public final class ActivityImageVideoBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSearchBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchIcon;

  /**
   * Nested binding for the included file-actions layout; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutFileActionsBinding layoutFileActions;

  @NonNull
  public final ProgressBar pbLoadingView;

  @NonNull
  public final TabLayout tlImageVideo;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpImageVideo;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what makes
   * the NonNull fields hold real views.
   */
  private ActivityImageVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomSheet, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clSearch,
      @NonNull ConstraintLayout clSearchBar, @NonNull EditText etSearch,
      @NonNull FrameLayout flAdPlaceholder, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearText, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchIcon,
      @NonNull LayoutFileActionsBinding layoutFileActions, @NonNull ProgressBar pbLoadingView,
      @NonNull TabLayout tlImageVideo, @NonNull TextView tvCancelSearch, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpImageVideo) {
    this.rootView = rootView;
    this.clBottomSheet = clBottomSheet;
    this.clHeader = clHeader;
    this.clLoading = clLoading;
    this.clSearch = clSearch;
    this.clSearchBar = clSearchBar;
    this.etSearch = etSearch;
    this.flAdPlaceholder = flAdPlaceholder;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.ivRefresh = ivRefresh;
    this.ivSearch = ivSearch;
    this.ivSearchIcon = ivSearchIcon;
    this.layoutFileActions = layoutFileActions;
    this.pbLoadingView = pbLoadingView;
    this.tlImageVideo = tlImageVideo;
    this.tvCancelSearch = tvCancelSearch;
    this.tvTitle = tvTitle;
    this.vpImageVideo = vpImageVideo;
  }

  /**
   * Returns the very object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML have no container to be
   * built against; use the three-argument form when a parent exists.
   */
  @NonNull
  public static ActivityImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself rather than
    // the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_image_video, parent, false);
    // Attachment is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout; the search looks only among rootView's
   * descendants, not at rootView itself.
   */
  @NonNull
  public static ActivityImageVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the view not found; if
    // cl_header is absent, the block exits there and the message reports cl_header even when later
    // views are missing too.
    missingId: {
      id = R.id.cl_bottom_sheet;
      ConstraintLayout clBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheet == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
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
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_ad_placeholder;
      FrameLayout flAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      // The include is first found as a plain View, so a missing include is reported under its own
      // ID before any of its inner views are bound.
      id = R.id.layout_file_actions;
      View layoutFileActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileActions == null) {
        break missingId;
      }
      // Binding the include here runs its own lookups in the middle of this sequence, before
      // pb_loading_view and the remaining views are checked.
      LayoutFileActionsBinding binding_layoutFileActions = LayoutFileActionsBinding.bind(layoutFileActions);

      id = R.id.pb_loading_view;
      ProgressBar pbLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingView == null) {
        break missingId;
      }

      id = R.id.tl_image_video;
      TabLayout tlImageVideo = ViewBindings.findChildViewById(rootView, id);
      if (tlImageVideo == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView tvCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_image_video;
      ViewPager2 vpImageVideo = ViewBindings.findChildViewById(rootView, id);
      if (vpImageVideo == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a ConstraintLayout
      // fails here with a ClassCastException, not with the missing-view error.
      return new ActivityImageVideoBinding((ConstraintLayout) rootView, clBottomSheet, clHeader,
          clLoading, clSearch, clSearchBar, etSearch, flAdPlaceholder, flContainer, ivBack,
          ivClearText, ivRefresh, ivSearch, ivSearchIcon, binding_layoutFileActions, pbLoadingView,
          tlImageVideo, tvCancelSearch, tvTitle, vpImageVideo);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
