/*
 * Holds references to the views of the activity_main layout, whose root is a DrawerLayout. The
 * inflate overloads delegate to bind, which searches for each child in order and throws a
 * NullPointerException naming the first absent ID. The menu and navigation-drawer includes are
 * wrapped in their own bindings. dlMain is never searched for, because it is the root itself.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.beltara.R;

/**
 * Fields are final and set once by the private constructor, which only bind calls after all
 * lookups succeed.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bnvMain;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Same object as the private root; both refer to the DrawerLayout passed to bind.
   */
  @NonNull
  public final DrawerLayout dlMain;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSelectAll;

  /**
   * Nested bindings for the two included layouts; their inner views are reached through these
   * objects.
   */
  @NonNull
  public final LayoutMenuBinding layoutMenu;

  @NonNull
  public final LayoutNavigationDrawerBinding layoutNavigationDrawer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpMain;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bnvMain, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clTitle, @NonNull DrawerLayout dlMain, @NonNull ImageView ivMenu,
      @NonNull ImageView ivMore, @NonNull ImageView ivSearch, @NonNull ImageView ivSelectAll,
      @NonNull LayoutMenuBinding layoutMenu,
      @NonNull LayoutNavigationDrawerBinding layoutNavigationDrawer, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.bnvMain = bnvMain;
    this.clMain = clMain;
    this.clTitle = clTitle;
    this.dlMain = dlMain;
    this.ivMenu = ivMenu;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.ivSelectAll = ivSelectAll;
    this.layoutMenu = layoutMenu;
    this.layoutNavigationDrawer = layoutNavigationDrawer;
    this.tvTitle = tvTitle;
    this.vpMain = vpMain;
  }

  /**
   * Returns the DrawerLayout given to bind, the same object held in dlMain.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned; a non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress so the error after the block names the first child that was
    // not found.
    missingId: {
      id = R.id.bnv_main;
      BottomNavigationView bnvMain = ViewBindings.findChildViewById(rootView, id);
      if (bnvMain == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the search covers only descendants. This
      // step cannot break out of the block, and a root of another type throws ClassCastException
      // here, before iv_menu is checked.
      DrawerLayout dlMain = (DrawerLayout) rootView;

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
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

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      View layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }
      // The menu include is bound as soon as it is found, so its own lookups run before the drawer
      // include and the remaining views.
      LayoutMenuBinding binding_layoutMenu = LayoutMenuBinding.bind(layoutMenu);

      id = R.id.layout_navigation_drawer;
      View layoutNavigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationDrawer == null) {
        break missingId;
      }
      // Same pattern for the drawer include: a missing include is reported under its own ID before
      // its binding is built.
      LayoutNavigationDrawerBinding binding_layoutNavigationDrawer = LayoutNavigationDrawerBinding.bind(layoutNavigationDrawer);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the root and once as dlMain, so getRoot
      // and dlMain return one object.
      return new ActivityMainBinding((DrawerLayout) rootView, bnvMain, clMain, clTitle, dlMain,
          ivMenu, ivMore, ivSearch, ivSelectAll, binding_layoutMenu,
          binding_layoutNavigationDrawer, tvTitle, vpMain);
    }
    // Only reached through a break, so id is always the ID of a real failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
