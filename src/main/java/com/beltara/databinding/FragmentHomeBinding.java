/*
 * Gives typed, ready-made references to the views of the fragment_home layout, so callers never
 * call findViewById themselves. Both inflate overloads build the view tree and then pass its root
 * to bind. bind looks up twenty-three children by id in a fixed order and hands them, with the
 * root, to the private constructor. The file-actions include is wrapped in its own
 * LayoutFileActionsBinding rather than exposed as a plain view. Every field is final and set once,
 * so an instance stays tied to the tree it was bound to, and a new tree needs a new instance.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.beltara.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the root to ConstraintLayout, so the
   * layout's outermost element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablTop;

  @NonNull
  public final ConstraintLayout clArchiveFiles;

  @NonNull
  public final ConstraintLayout clExternalStorage;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clRecentFiles;

  @NonNull
  public final ConstraintLayout clSearchBar;

  @NonNull
  public final CollapsingToolbarLayout ctlTop;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final FrameLayout flRecentFiles;

  @NonNull
  public final ImageView ivArchiveFiles;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivExternalStorage;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSearchIcon;

  /**
   * A child binding, not a view. bind finds the include's root by id and then binds that root's
   * own children through LayoutFileActionsBinding, so its views are reached through this object.
   */
  @NonNull
  public final LayoutFileActionsBinding layoutFileActions;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvArchiveFiles;

  @NonNull
  public final TextView tvArchiveFilesCount;

  @NonNull
  public final TextView tvExternalStorage;

  @NonNull
  public final TextView tvRecentFiles;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvShowAllRecentFiles;

  @NonNull
  public final TextView tvUsedSpace;

  /**
   * Private so instances come only from bind, which checks each argument for null before calling
   * here.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout ablTop,
      @NonNull ConstraintLayout clArchiveFiles, @NonNull ConstraintLayout clExternalStorage,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clRecentFiles,
      @NonNull ConstraintLayout clSearchBar, @NonNull CollapsingToolbarLayout ctlTop,
      @NonNull FrameLayout flAdPlaceholder, @NonNull FrameLayout flRecentFiles,
      @NonNull ImageView ivArchiveFiles, @NonNull ImageView ivClearText,
      @NonNull ImageView ivExternalStorage, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSearchIcon, @NonNull LayoutFileActionsBinding layoutFileActions,
      @NonNull RecyclerView rvCategory, @NonNull TextView tvArchiveFiles,
      @NonNull TextView tvArchiveFilesCount, @NonNull TextView tvExternalStorage,
      @NonNull TextView tvRecentFiles, @NonNull TextView tvSearch,
      @NonNull TextView tvShowAllRecentFiles, @NonNull TextView tvUsedSpace) {
    this.rootView = rootView;
    this.ablTop = ablTop;
    this.clArchiveFiles = clArchiveFiles;
    this.clExternalStorage = clExternalStorage;
    this.clHeader = clHeader;
    this.clRecentFiles = clRecentFiles;
    this.clSearchBar = clSearchBar;
    this.ctlTop = ctlTop;
    this.flAdPlaceholder = flAdPlaceholder;
    this.flRecentFiles = flRecentFiles;
    this.ivArchiveFiles = ivArchiveFiles;
    this.ivClearText = ivClearText;
    this.ivExternalStorage = ivExternalStorage;
    this.ivRefresh = ivRefresh;
    this.ivSearchIcon = ivSearchIcon;
    this.layoutFileActions = layoutFileActions;
    this.rvCategory = rvCategory;
    this.tvArchiveFiles = tvArchiveFiles;
    this.tvArchiveFilesCount = tvArchiveFilesCount;
    this.tvExternalStorage = tvExternalStorage;
    this.tvRecentFiles = tvRecentFiles;
    this.tvSearch = tvSearch;
    this.tvShowAllRecentFiles = tvShowAllRecentFiles;
    this.tvUsedSpace = tvUsedSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build layout params from. The root's
    // layout_ attributes therefore take no effect until some parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout_ attributes into layout
    // params. Attaching is done by hand below, which keeps the inflated root, not the parent, as
    // the value bound.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, such as a fragment's existing root, as long as that
   * tree holds every id below.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run in alphabetical id order and stop at the first null. If cl_header and tv_search
    // were both absent, id would hold cl_header when the break lands, and only that name would be
    // reported.
    missingId: {
      id = R.id.abl_top;
      // The result type is inferred from the variable. A view of another class under this id fails
      // here with ClassCastException, not with the missing-view message.
      AppBarLayout ablTop = ViewBindings.findChildViewById(rootView, id);
      if (ablTop == null) {
        break missingId;
      }

      id = R.id.cl_archive_files;
      ConstraintLayout clArchiveFiles = ViewBindings.findChildViewById(rootView, id);
      if (clArchiveFiles == null) {
        break missingId;
      }

      id = R.id.cl_external_storage;
      ConstraintLayout clExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (clExternalStorage == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_recent_files;
      ConstraintLayout clRecentFiles = ViewBindings.findChildViewById(rootView, id);
      if (clRecentFiles == null) {
        break missingId;
      }

      id = R.id.cl_search_bar;
      ConstraintLayout clSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBar == null) {
        break missingId;
      }

      id = R.id.ctl_top;
      CollapsingToolbarLayout ctlTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlTop == null) {
        break missingId;
      }

      id = R.id.fl_ad_placeholder;
      FrameLayout flAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.fl_recent_files;
      FrameLayout flRecentFiles = ViewBindings.findChildViewById(rootView, id);
      if (flRecentFiles == null) {
        break missingId;
      }

      id = R.id.iv_archive_files;
      ImageView ivArchiveFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivArchiveFiles == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_external_storage;
      ImageView ivExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalStorage == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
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
      // The nested binding is built as soon as its root is found. Anything it throws leaves this
      // method before rv_category and the later ids are checked.
      LayoutFileActionsBinding binding_layoutFileActions = LayoutFileActionsBinding.bind(layoutFileActions);

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tv_archive_files;
      TextView tvArchiveFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveFiles == null) {
        break missingId;
      }

      id = R.id.tv_archive_files_count;
      TextView tvArchiveFilesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveFilesCount == null) {
        break missingId;
      }

      id = R.id.tv_external_storage;
      TextView tvExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalStorage == null) {
        break missingId;
      }

      id = R.id.tv_recent_files;
      TextView tvRecentFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentFiles == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_show_all_recent_files;
      TextView tvShowAllRecentFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllRecentFiles == null) {
        break missingId;
      }

      id = R.id.tv_used_space;
      TextView tvUsedSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedSpace == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the root element is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentHomeBinding((ConstraintLayout) rootView, ablTop, clArchiveFiles,
          clExternalStorage, clHeader, clRecentFiles, clSearchBar, ctlTop, flAdPlaceholder,
          flRecentFiles, ivArchiveFiles, ivClearText, ivExternalStorage, ivRefresh, ivSearchIcon,
          binding_layoutFileActions, rvCategory, tvArchiveFiles, tvArchiveFilesCount,
          tvExternalStorage, tvRecentFiles, tvSearch, tvShowAllRecentFiles, tvUsedSpace);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string, so the message ends in something like ":id/cl_header" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
