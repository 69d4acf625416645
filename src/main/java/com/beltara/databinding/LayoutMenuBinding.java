/*
 * Binds an already inflated layout_menu tree to sixteen typed final fields: the root under two
 * names, six sort rows, six matching Checked images and two text entries. It has no inflate
 * method, so bind is its only entry point. bind casts the root first, then looks up fourteen
 * children in a fixed order and breaks out at the first missing id, throwing NullPointerException
 * with that id's name. If all are found, it casts the root again and passes everything to the
 * private constructor. Nothing but view references is held.
 */
package com.beltara.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltara.R;

/**
 * Holds the views of layout_menu, the sort/refresh pop-up. It is only ever included, so the
 * including bindings build it through bind; clMenu and the root are the same ConstraintLayout.
 */
public final class LayoutMenuBinding implements ViewBinding {
  /**
   * Same object as clMenu; kept private so the root is reached through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenu;

  /**
   * The six row fields and the six Checked image fields correspond one to one by name: name, size
   * and time, each ascending then descending, which is also their lookup order.
   */
  @NonNull
  public final ConstraintLayout clSortByNameAsc;

  @NonNull
  public final ConstraintLayout clSortByNameDesc;

  @NonNull
  public final ConstraintLayout clSortBySizeAsc;

  @NonNull
  public final ConstraintLayout clSortBySizeDesc;

  @NonNull
  public final ConstraintLayout clSortByTimeAsc;

  @NonNull
  public final ConstraintLayout clSortByTimeDesc;

  /**
   * Typed ImageView; if a view with this id exists but is another type, the assignment in bind
   * throws ClassCastException rather than breaking out.
   */
  @NonNull
  public final ImageView ivSortByNameAscChecked;

  @NonNull
  public final ImageView ivSortByNameDescChecked;

  @NonNull
  public final ImageView ivSortBySizeAscChecked;

  @NonNull
  public final ImageView ivSortBySizeDescChecked;

  @NonNull
  public final ImageView ivSortByTimeAscChecked;

  @NonNull
  public final ImageView ivSortByTimeDescChecked;

  /**
   * The only two entries that are not sort options, and the last two children looked up.
   */
  @NonNull
  public final TextView tvNewFolder;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Private and called only from bind, which passes rootView and clMenu as the same object and
   * every other argument already null-checked.
   */
  private LayoutMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMenu,
      @NonNull ConstraintLayout clSortByNameAsc, @NonNull ConstraintLayout clSortByNameDesc,
      @NonNull ConstraintLayout clSortBySizeAsc, @NonNull ConstraintLayout clSortBySizeDesc,
      @NonNull ConstraintLayout clSortByTimeAsc, @NonNull ConstraintLayout clSortByTimeDesc,
      @NonNull ImageView ivSortByNameAscChecked, @NonNull ImageView ivSortByNameDescChecked,
      @NonNull ImageView ivSortBySizeAscChecked, @NonNull ImageView ivSortBySizeDescChecked,
      @NonNull ImageView ivSortByTimeAscChecked, @NonNull ImageView ivSortByTimeDescChecked,
      @NonNull TextView tvNewFolder, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.clSortByNameAsc = clSortByNameAsc;
    this.clSortByNameDesc = clSortByNameDesc;
    this.clSortBySizeAsc = clSortBySizeAsc;
    this.clSortBySizeDesc = clSortBySizeDesc;
    this.clSortByTimeAsc = clSortByTimeAsc;
    this.clSortByTimeDesc = clSortByTimeDesc;
    this.ivSortByNameAscChecked = ivSortByNameAscChecked;
    this.ivSortByNameDescChecked = ivSortByNameDescChecked;
    this.ivSortBySizeAscChecked = ivSortBySizeAscChecked;
    this.ivSortBySizeDescChecked = ivSortBySizeDescChecked;
    this.ivSortByTimeAscChecked = ivSortByTimeAscChecked;
    this.ivSortByTimeDescChecked = ivSortByTimeDescChecked;
    this.tvNewFolder = tvNewFolder;
    this.tvRefresh = tvRefresh;
  }

  /**
   * Returns the reference bind cast, identical to clMenu.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must supply a root that already contains the layout. The root's own id is never
   * checked, only its type and the ids of its descendants.
   */
  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root doubles as clMenu. Where the menu is included, the include's id replaces cl_menu
      // on this view, so it is cast rather than looked up.
      ConstraintLayout clMenu = (ConstraintLayout) rootView;

      // Order decides which id is reported: if cl_sort_by_size_asc and tv_refresh are both absent,
      // the break at the third lookup leaves id = R.id.cl_sort_by_size_asc and tv_refresh is never
      // searched.
      id = R.id.cl_sort_by_name_asc;
      ConstraintLayout clSortByNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (clSortByNameAsc == null) {
        break missingId;
      }

      id = R.id.cl_sort_by_name_desc;
      ConstraintLayout clSortByNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (clSortByNameDesc == null) {
        break missingId;
      }

      id = R.id.cl_sort_by_size_asc;
      ConstraintLayout clSortBySizeAsc = ViewBindings.findChildViewById(rootView, id);
      if (clSortBySizeAsc == null) {
        break missingId;
      }

      id = R.id.cl_sort_by_size_desc;
      ConstraintLayout clSortBySizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (clSortBySizeDesc == null) {
        break missingId;
      }

      id = R.id.cl_sort_by_time_asc;
      ConstraintLayout clSortByTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (clSortByTimeAsc == null) {
        break missingId;
      }

      id = R.id.cl_sort_by_time_desc;
      ConstraintLayout clSortByTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (clSortByTimeDesc == null) {
        break missingId;
      }

      // The Checked images are looked up only after all six rows exist, so a layout missing a row
      // reports that row even if images are missing too.
      id = R.id.iv_sort_by_name_asc_checked;
      ImageView ivSortByNameAscChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivSortByNameAscChecked == null) {
        break missingId;
      }

      id = R.id.iv_sort_by_name_desc_checked;
      ImageView ivSortByNameDescChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivSortByNameDescChecked == null) {
        break missingId;
      }

      id = R.id.iv_sort_by_size_asc_checked;
      ImageView ivSortBySizeAscChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivSortBySizeAscChecked == null) {
        break missingId;
      }

      id = R.id.iv_sort_by_size_desc_checked;
      ImageView ivSortBySizeDescChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivSortBySizeDescChecked == null) {
        break missingId;
      }

      id = R.id.iv_sort_by_time_asc_checked;
      ImageView ivSortByTimeAscChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivSortByTimeAscChecked == null) {
        break missingId;
      }

      id = R.id.iv_sort_by_time_desc_checked;
      ImageView ivSortByTimeDescChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivSortByTimeDescChecked == null) {
        break missingId;
      }

      id = R.id.tv_new_folder;
      TextView tvNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFolder == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // This second cast cannot fail, because the same cast already succeeded for clMenu before
      // any lookup.
      return new LayoutMenuBinding((ConstraintLayout) rootView, clMenu, clSortByNameAsc,
          clSortByNameDesc, clSortBySizeAsc, clSortBySizeDesc, clSortByTimeAsc, clSortByTimeDesc,
          ivSortByNameAscChecked, ivSortByNameDescChecked, ivSortBySizeAscChecked,
          ivSortBySizeDescChecked, ivSortByTimeAscChecked, ivSortByTimeDescChecked, tvNewFolder,
          tvRefresh);
    }
    // getResourceName gives the qualified form, e.g. com.beltara:id/tv_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
