/*
 * Gives typed, non-null references to the views of the activity_extract_config layout, so callers
 * need no lookups of their own. Either inflate method builds the view tree from that layout
 * resource and hands its root to bind. bind finds each required child by its ID in a fixed order
 * and builds the binding only after every lookup has succeeded. If any lookup comes back null,
 * bind throws a NullPointerException naming the first missing ID, so a returned binding never
 * holds a null view. getRoot returns the same root view that bind received.
 */
package com.beltara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltara.R;

/**
 * Instances are immutable: each reference is set once in the private constructor, and bind is the
 * only caller of that constructor.
 */
public final class ActivityExtractConfigBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached through getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and holds the view that bind found under the matching
   * snake_case ID, such as cl_bottom_sheet for this one; none can be null, because bind refuses to
   * build the binding when a lookup fails.
   */
  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clDestinationFolder;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMainConfig;

  @NonNull
  public final EditText etExtractFolderName;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExtract;

  @NonNull
  public final ImageView ivSelectFolder;

  @NonNull
  public final LinearLayout llDefaultFolderName;

  @NonNull
  public final RecyclerView rvProgress;

  @NonNull
  public final SwitchCompat scDeleteFileAfterExtract;

  @NonNull
  public final HorizontalScrollView svDefaultFolderName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteFileAfterExtract;

  @NonNull
  public final TextView tvDestinationFolder;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvExtractDestination;

  @NonNull
  public final TextView tvExtractFolderName;

  @NonNull
  public final TextView tvProgressTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryAgain;

  /**
   * Takes the root plus one view per field, in declaration order; many parameters share a type, so
   * swapping two of them would compile but bind the wrong view.
   */
  private ActivityExtractConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomSheet, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clDestinationFolder, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMainConfig,
      @NonNull EditText etExtractFolderName, @NonNull FrameLayout flAdPlaceholder,
      @NonNull ImageView ivBack, @NonNull ImageView ivExtract, @NonNull ImageView ivSelectFolder,
      @NonNull LinearLayout llDefaultFolderName, @NonNull RecyclerView rvProgress,
      @NonNull SwitchCompat scDeleteFileAfterExtract,
      @NonNull HorizontalScrollView svDefaultFolderName, @NonNull TextView tvCancel,
      @NonNull TextView tvDeleteFileAfterExtract, @NonNull TextView tvDestinationFolder,
      @NonNull TextView tvDivider, @NonNull TextView tvExtractDestination,
      @NonNull TextView tvExtractFolderName, @NonNull TextView tvProgressTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.clBottomSheet = clBottomSheet;
    this.clButton = clButton;
    this.clDestinationFolder = clDestinationFolder;
    this.clHeader = clHeader;
    this.clMain = clMain;
    this.clMainConfig = clMainConfig;
    this.etExtractFolderName = etExtractFolderName;
    this.flAdPlaceholder = flAdPlaceholder;
    this.ivBack = ivBack;
    this.ivExtract = ivExtract;
    this.ivSelectFolder = ivSelectFolder;
    this.llDefaultFolderName = llDefaultFolderName;
    this.rvProgress = rvProgress;
    this.scDeleteFileAfterExtract = scDeleteFileAfterExtract;
    this.svDefaultFolderName = svDefaultFolderName;
    this.tvCancel = tvCancel;
    this.tvDeleteFileAfterExtract = tvDeleteFileAfterExtract;
    this.tvDestinationFolder = tvDestinationFolder;
    this.tvDivider = tvDivider;
    this.tvExtractDestination = tvExtractDestination;
    this.tvExtractFolderName = tvExtractFolderName;
    this.tvProgressTitle = tvProgressTitle;
    this.tvTitle = tvTitle;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, typed as ConstraintLayout so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  /**
   * Passes a null parent, so the returned root is detached and the caller must place it somewhere
   * itself.
   */
  @NonNull
  public static ActivityExtractConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityExtractConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag forced to false, so the parent only supplies layout parameters
    // for the root; LayoutInflater would otherwise return the parent rather than the layout root,
    // and the cast in bind relies on getting the root.
    View root = inflater.inflate(R.layout.activity_extract_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so lookups behave the same in both
    // cases.
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere, provided it holds every required ID and its root
   * is a ConstraintLayout; otherwise it throws rather than return a partial binding.
   */
  @NonNull
  public static ActivityExtractConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and landing
    // on the error path; lookups run in field order, so when several views are missing only the
    // first is reported, cl_bottom_sheet before cl_button and so on.
    missingId: {
      id = R.id.cl_bottom_sheet;
      ConstraintLayout clBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheet == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_destination_folder;
      ConstraintLayout clDestinationFolder = ViewBindings.findChildViewById(rootView, id);
      if (clDestinationFolder == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_main_config;
      ConstraintLayout clMainConfig = ViewBindings.findChildViewById(rootView, id);
      if (clMainConfig == null) {
        break missingId;
      }

      id = R.id.et_extract_folder_name;
      EditText etExtractFolderName = ViewBindings.findChildViewById(rootView, id);
      if (etExtractFolderName == null) {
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

      id = R.id.iv_extract;
      ImageView ivExtract = ViewBindings.findChildViewById(rootView, id);
      if (ivExtract == null) {
        break missingId;
      }

      id = R.id.iv_select_folder;
      ImageView ivSelectFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFolder == null) {
        break missingId;
      }

      id = R.id.ll_default_folder_name;
      LinearLayout llDefaultFolderName = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultFolderName == null) {
        break missingId;
      }

      id = R.id.rv_progress;
      RecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.sc_delete_file_after_extract;
      // Assigning the generic lookup result to a SwitchCompat local inserts a cast, so a view of
      // an unrelated class under this ID makes bind throw ClassCastException rather than break out
      // of the block.
      SwitchCompat scDeleteFileAfterExtract = ViewBindings.findChildViewById(rootView, id);
      if (scDeleteFileAfterExtract == null) {
        break missingId;
      }

      id = R.id.sv_default_folder_name;
      HorizontalScrollView svDefaultFolderName = ViewBindings.findChildViewById(rootView, id);
      if (svDefaultFolderName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_file_after_extract;
      TextView tvDeleteFileAfterExtract = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteFileAfterExtract == null) {
        break missingId;
      }

      id = R.id.tv_destination_folder;
      TextView tvDestinationFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationFolder == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_extract_destination;
      TextView tvExtractDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvExtractDestination == null) {
        break missingId;
      }

      id = R.id.tv_extract_folder_name;
      TextView tvExtractFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvExtractFolderName == null) {
        break missingId;
      }

      id = R.id.tv_progress_title;
      TextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the root is cast to ConstraintLayout only
      // here, so a root of another type passes every lookup and then fails with
      // ClassCastException.
      return new ActivityExtractConfigBinding((ConstraintLayout) rootView, clBottomSheet, clButton,
          clDestinationFolder, clHeader, clMain, clMainConfig, etExtractFolderName, flAdPlaceholder,
          ivBack, ivExtract, ivSelectFolder, llDefaultFolderName, rvProgress,
          scDeleteFileAfterExtract, svDefaultFolderName, tvCancel, tvDeleteFileAfterExtract,
          tvDestinationFolder, tvDivider, tvExtractDestination, tvExtractFolderName,
          tvProgressTitle, tvTitle, tvTryAgain);
    }
    // id still holds the ID of the lookup that failed; getResourceName turns that number into its
    // full resource name, ending in a form such as id/tv_try_again, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing null was dereferenced, so
    // code that wants to catch an incomplete layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
