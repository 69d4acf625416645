/*
 * Holds direct references to the views of the activity_storage layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order, wraps the two included sub-layouts
 * in their own binding objects, and passes everything to the private constructor. A missing view
 * stops the bind with a NullPointerException, so an instance exists only when all twenty-eight
 * child references were found. The root must be a ConstraintLayout because bind casts it to one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltara.R;

public final class ActivityStorageBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot; bind stores the very view
   * it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ConstraintLayout clFilePath;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ConstraintLayout clPasteFiles;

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
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivSelectAll;

  /**
   * Not the included view itself but a binding object that LayoutFileActionsBinding.bind created
   * from it, so views inside that sub-layout are reached through this object.
   */
  @NonNull
  public final LayoutFileActionsBinding layoutFileActions;

  @NonNull
  public final LayoutMenuBinding layoutMenu;

  @NonNull
  public final ProgressBar pbLoadingView;

  @NonNull
  public final RecyclerView rvPath;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvExtractSelectedFiles;

  @NonNull
  public final TextView tvPaste;

  @NonNull
  public final TextView tvPasteFilesCount;

  @NonNull
  public final TextView tvSelectFolder;

  @NonNull
  public final TextView tvTitle;

  private ActivityStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomSheet, @NonNull ConstraintLayout clFilePath,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clLoading,
      @NonNull ConstraintLayout clPasteFiles, @NonNull ConstraintLayout clSearch,
      @NonNull ConstraintLayout clSearchBar, @NonNull EditText etSearch,
      @NonNull FrameLayout flAdPlaceholder, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearText, @NonNull ImageView ivMore,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchIcon, @NonNull ImageView ivSelectAll,
      @NonNull LayoutFileActionsBinding layoutFileActions, @NonNull LayoutMenuBinding layoutMenu,
      @NonNull ProgressBar pbLoadingView, @NonNull RecyclerView rvPath, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelSearch, @NonNull TextView tvDivider,
      @NonNull TextView tvExtractSelectedFiles, @NonNull TextView tvPaste,
      @NonNull TextView tvPasteFilesCount, @NonNull TextView tvSelectFolder,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottomSheet = clBottomSheet;
    this.clFilePath = clFilePath;
    this.clHeader = clHeader;
    this.clLoading = clLoading;
    this.clPasteFiles = clPasteFiles;
    this.clSearch = clSearch;
    this.clSearchBar = clSearchBar;
    this.etSearch = etSearch;
    this.flAdPlaceholder = flAdPlaceholder;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSelectAll = ivSelectAll;
    this.layoutFileActions = layoutFileActions;
    this.layoutMenu = layoutMenu;
    this.pbLoadingView = pbLoadingView;
    this.rvPath = rvPath;
    this.tvCancel = tvCancel;
    this.tvCancelSearch = tvCancelSearch;
    this.tvDivider = tvDivider;
    this.tvExtractSelectedFiles = tvExtractSelectedFiles;
    this.tvPaste = tvPaste;
    this.tvPasteFilesCount = tvPasteFilesCount;
    this.tvSelectFolder = tvSelectFolder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, so it is the top of the inflated tree and the
    // view a host would attach or display.
    return rootView;
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater has no container from which to build layout
    // params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach, because
    // LayoutInflater would otherwise return the parent instead of the inflated root, and bind
    // needs the layout's own root; passing parent still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(R.layout.activity_storage, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; addView places the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same lookups as a view supplied from elsewhere, so
    // a layout lacking a required id fails here too.
    return bind(root);
  }

  @NonNull
  public static ActivityStorageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, and a null result breaks out of this
    // labeled block, leaving id naming the first missing view. For example, if cl_bottom_sheet,
    // cl_file_path and cl_header are found but cl_loading is not, the break leaves id equal to
    // R.id.cl_loading, and no later id is ever checked.
    missingId: {
      id = R.id.cl_bottom_sheet;
      // findChildViewById searches the views beneath rootView, and its result takes the type of
      // the variable it is assigned to. A view with this id but a different class therefore fails
      // with ClassCastException rather than taking the missing-view path.
      ConstraintLayout clBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheet == null) {
        break missingId;
      }

      id = R.id.cl_file_path;
      ConstraintLayout clFilePath = ViewBindings.findChildViewById(rootView, id);
      if (clFilePath == null) {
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

      id = R.id.cl_paste_files;
      ConstraintLayout clPasteFiles = ViewBindings.findChildViewById(rootView, id);
      if (clPasteFiles == null) {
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

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_file_actions;
      // The included layout is found as a plain View, and LayoutFileActionsBinding.bind runs on it
      // at once, before any later lookup; if that call throws, the remaining ids here are never
      // checked.
      View layoutFileActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileActions == null) {
        break missingId;
      }
      LayoutFileActionsBinding binding_layoutFileActions = LayoutFileActionsBinding.bind(layoutFileActions);

      id = R.id.layout_menu;
      // Same pattern as layout_file_actions: the included view must exist under this id before
      // LayoutMenuBinding.bind wraps it.
      View layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }
      LayoutMenuBinding binding_layoutMenu = LayoutMenuBinding.bind(layoutMenu);

      id = R.id.pb_loading_view;
      ProgressBar pbLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingView == null) {
        break missingId;
      }

      id = R.id.rv_path;
      RecyclerView rvPath = ViewBindings.findChildViewById(rootView, id);
      if (rvPath == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView tvCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_extract_selected_files;
      TextView tvExtractSelectedFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvExtractSelectedFiles == null) {
        break missingId;
      }

      id = R.id.tv_paste;
      TextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tv_paste_files_count;
      TextView tvPasteFilesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPasteFilesCount == null) {
        break missingId;
      }

      id = R.id.tv_select_folder;
      TextView tvSelectFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFolder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new ActivityStorageBinding((ConstraintLayout) rootView, clBottomSheet, clFilePath,
          clHeader, clLoading, clPasteFiles, clSearch, clSearchBar, etSearch, flAdPlaceholder,
          flContainer, ivBack, ivClearText, ivMore, ivSearch, ivSearchIcon, ivSelectAll,
          binding_layoutFileActions, binding_layoutMenu, pbLoadingView, rvPath, tvCancel,
          tvCancelSearch, tvDivider, tvExtractSelectedFiles, tvPaste, tvPasteFilesCount,
          tvSelectFolder, tvTitle);
    }
    // Converts the numeric id into its resource name, such as "com.beltara:id/tv_title", so the
    // exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means a partly filled binding never reaches a caller; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
