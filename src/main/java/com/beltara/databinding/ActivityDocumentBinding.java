/*
 * Binds the views of the activity_document layout to public final fields, including two fields
 * that hold binding objects rather than views. The inflate methods inflate the layout and pass its
 * root to bind. bind looks up each child by id in a fixed order; for layout_file_actions and
 * layout_menu, it wraps the found view with that binding class's own bind before the constructor
 * runs. The first id not found ends the lookups and becomes a NullPointerException naming that id.
 * The root must be a ConstraintLayout for the final cast to succeed.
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

/**
 * An instance is built only by bind, so every field, the two nested bindings included, is non-null
 * once construction succeeds.
 */
public final class ActivityDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSearchBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flAdPlaceholder;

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
   * Holds a binding object, not a view. It is made in bind from the view found under
   * layout_file_actions, so its views are reached through its own fields.
   */
  @NonNull
  public final LayoutFileActionsBinding layoutFileActions;

  /**
   * Built the same way as layoutFileActions, from the view found under layout_menu.
   */
  @NonNull
  public final LayoutMenuBinding layoutMenu;

  @NonNull
  public final TabLayout tlDocument;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up last, so it is reported as missing only when all other views were found.
   */
  @NonNull
  public final ViewPager2 vpDocument;

  /**
   * Private and unchecking; it just stores what bind found, in the same order as the parameters.
   */
  private ActivityDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomSheet, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clSearchBar,
      @NonNull EditText etSearch, @NonNull FrameLayout flAdPlaceholder, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearText, @NonNull ImageView ivMore, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearchIcon, @NonNull ImageView ivSelectAll,
      @NonNull LayoutFileActionsBinding layoutFileActions, @NonNull LayoutMenuBinding layoutMenu,
      @NonNull TabLayout tlDocument, @NonNull TextView tvCancelSearch, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpDocument) {
    this.rootView = rootView;
    this.clBottomSheet = clBottomSheet;
    this.clHeader = clHeader;
    this.clSearch = clSearch;
    this.clSearchBar = clSearchBar;
    this.etSearch = etSearch;
    this.flAdPlaceholder = flAdPlaceholder;
    this.ivBack = ivBack;
    this.ivClearText = ivClearText;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSelectAll = ivSelectAll;
    this.layoutFileActions = layoutFileActions;
    this.layoutMenu = layoutMenu;
    this.tlDocument = tlDocument;
    this.tvCancelSearch = tvCancelSearch;
    this.tvTitle = tvTitle;
    this.vpDocument = vpDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and adds the root by hand, so bind receives the layout root,
   * not the parent. A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same labelled block as the compress binding. The order of the id assignments decides
   * which view is named when several are absent.
   */
  @NonNull
  public static ActivityDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // The target is looked up as a plain View, because its binding class is built from it
      // afterwards, not cast to it.
      id = R.id.layout_file_actions;
      View layoutFileActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileActions == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Anything it throws
      // leaves this method unchanged and skips the remaining lookups.
      LayoutFileActionsBinding binding_layoutFileActions = LayoutFileActionsBinding.bind(layoutFileActions);

      id = R.id.layout_menu;
      View layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }
      // Built after layoutFileActions, so a failure in that nested bind means layout_menu is never
      // checked.
      LayoutMenuBinding binding_layoutMenu = LayoutMenuBinding.bind(layoutMenu);

      id = R.id.tl_document;
      TabLayout tlDocument = ViewBindings.findChildViewById(rootView, id);
      if (tlDocument == null) {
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

      id = R.id.vp_document;
      // Declared as ViewPager2, so a view of another class under this id throws ClassCastException
      // here instead of breaking out.
      ViewPager2 vpDocument = ViewBindings.findChildViewById(rootView, id);
      if (vpDocument == null) {
        break missingId;
      }

      // The root cast happens only after every lookup and nested bind has succeeded.
      return new ActivityDocumentBinding((ConstraintLayout) rootView, clBottomSheet, clHeader,
          clSearch, clSearchBar, etSearch, flAdPlaceholder, ivBack, ivClearText, ivMore, ivSearch,
          ivSearchIcon, ivSelectAll, binding_layoutFileActions, binding_layoutMenu, tlDocument,
          tvCancelSearch, tvTitle, vpDocument);
    }
    // Reached only after a break. For example, if layout_menu is absent, id is R.id.layout_menu
    // and the lookups from tl_document onward never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
