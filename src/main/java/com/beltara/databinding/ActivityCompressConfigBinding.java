/*
 * Binds the views of the activity_compress_config layout to typed public fields, so callers can
 * use the widgets without looking them up. A caller either inflates the layout through one of the
 * two inflate methods or passes an already inflated root to bind. Both paths end in bind, which
 * looks up each of the thirty-eight child views by id in a fixed order and hands them all to the
 * private constructor. If any lookup returns null, bind stops there and throws a
 * NullPointerException naming that id, so an instance exists only when every view was found. The
 * root must also be a ConstraintLayout, because bind casts it to that type.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltara.R;
import com.beltara.views.CustomSpinner;

/**
 * Every public field is final and set once in the constructor, so one instance stays tied to one
 * inflated view tree. Inflating again produces a new instance that holds new views.
 */
public final class ActivityCompressConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * now typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if several views are missing, this id is the one reported.
   */
  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clCompressLevel;

  @NonNull
  public final ConstraintLayout clDestinationFolder;

  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMainConfig;

  @NonNull
  public final ConstraintLayout clPassword;

  /**
   * The EditText fields hold the live widgets, so reading their text gives what is in the field at
   * that moment, not a value captured at bind time.
   */
  @NonNull
  public final EditText etCompressFolderName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCompress;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivSelectCompressLevel;

  @NonNull
  public final ImageView ivSelectFolder;

  @NonNull
  public final ImageView ivSetPassword;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llDefaultFolderName;

  @NonNull
  public final ProgressBar pbLoadingView;

  /**
   * The binding keeps only the widget reference, so the switch's checked state must be read from
   * the widget whenever it is needed.
   */
  @NonNull
  public final SwitchCompat scDeleteFileAfterCompress;

  @NonNull
  public final CustomSpinner spinnerCompressLevel;

  @NonNull
  public final HorizontalScrollView svDefaultFolderName;

  @NonNull
  public final TextView tvCompressDestination;

  @NonNull
  public final TextView tvCompressFolderName;

  @NonNull
  public final TextView tvDeleteFileAfterCompress;

  @NonNull
  public final TextView tvDestinationFolder;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvFileDescription;

  @NonNull
  public final TextView tvProgressTitle;

  @NonNull
  public final TextView tvSelectCompressLevel;

  @NonNull
  public final TextView tvSetPassword;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTextFileName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Last of the looked-up views, so its id is reported only when every other view was found.
   */
  @NonNull
  public final TextView tvTryAgain;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument in the matching
   * field and checks none of them; it relies on bind having already rejected every null.
   */
  private ActivityCompressConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomSheet, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clCompressLevel, @NonNull ConstraintLayout clDestinationFolder,
      @NonNull ConstraintLayout clFile, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMainConfig,
      @NonNull ConstraintLayout clPassword, @NonNull EditText etCompressFolderName,
      @NonNull EditText etPassword, @NonNull FrameLayout flAdPlaceholder, @NonNull ImageView ivBack,
      @NonNull ImageView ivCompress, @NonNull ImageView ivFileIcon,
      @NonNull ImageView ivSelectCompressLevel, @NonNull ImageView ivSelectFolder,
      @NonNull ImageView ivSetPassword, @NonNull ImageView ivShowPassword,
      @NonNull ImageView ivState, @NonNull LinearLayout llDefaultFolderName,
      @NonNull ProgressBar pbLoadingView, @NonNull SwitchCompat scDeleteFileAfterCompress,
      @NonNull CustomSpinner spinnerCompressLevel, @NonNull HorizontalScrollView svDefaultFolderName,
      @NonNull TextView tvCompressDestination, @NonNull TextView tvCompressFolderName,
      @NonNull TextView tvDeleteFileAfterCompress, @NonNull TextView tvDestinationFolder,
      @NonNull TextView tvDivider, @NonNull TextView tvFileDescription,
      @NonNull TextView tvProgressTitle, @NonNull TextView tvSelectCompressLevel,
      @NonNull TextView tvSetPassword, @NonNull TextView tvSkip, @NonNull TextView tvTextFileName,
      @NonNull TextView tvTitle, @NonNull TextView tvTryAgain) {
    // rootView is not looked up like the others; it is the view passed to bind, after the cast.
    this.rootView = rootView;
    this.clBottomSheet = clBottomSheet;
    this.clButton = clButton;
    this.clCompressLevel = clCompressLevel;
    this.clDestinationFolder = clDestinationFolder;
    this.clFile = clFile;
    this.clHeader = clHeader;
    this.clMain = clMain;
    this.clMainConfig = clMainConfig;
    this.clPassword = clPassword;
    this.etCompressFolderName = etCompressFolderName;
    this.etPassword = etPassword;
    this.flAdPlaceholder = flAdPlaceholder;
    this.ivBack = ivBack;
    this.ivCompress = ivCompress;
    this.ivFileIcon = ivFileIcon;
    this.ivSelectCompressLevel = ivSelectCompressLevel;
    this.ivSelectFolder = ivSelectFolder;
    this.ivSetPassword = ivSetPassword;
    this.ivShowPassword = ivShowPassword;
    this.ivState = ivState;
    this.llDefaultFolderName = llDefaultFolderName;
    this.pbLoadingView = pbLoadingView;
    this.scDeleteFileAfterCompress = scDeleteFileAfterCompress;
    this.spinnerCompressLevel = spinnerCompressLevel;
    this.svDefaultFolderName = svDefaultFolderName;
    this.tvCompressDestination = tvCompressDestination;
    this.tvCompressFolderName = tvCompressFolderName;
    this.tvDeleteFileAfterCompress = tvDeleteFileAfterCompress;
    this.tvDestinationFolder = tvDestinationFolder;
    this.tvDivider = tvDivider;
    this.tvFileDescription = tvFileDescription;
    this.tvProgressTitle = tvProgressTitle;
    this.tvSelectCompressLevel = tvSelectCompressLevel;
    this.tvSetPassword = tvSetPassword;
    this.tvSkip = tvSkip;
    this.tvTextFileName = tvTextFileName;
    this.tvTitle = tvTitle;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, the inflater has no parent to
   * build layout parameters from, so the root's layout attributes from XML are not applied as
   * parameters.
   */
  @NonNull
  public static ActivityCompressConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but always with attach set to false, then adds the root itself when
   * attachToParent is true. This keeps the value handed to bind the layout root; an attaching
   * inflate would return the parent instead. Passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityCompressConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even without attaching, lets the inflater create layout parameters of
    // the parent's type for the root.
    View root = inflater.inflate(R.layout.activity_compress_config, parent, false);
    if (attachToParent) {
      // addView with no index appends the root as the parent's last child.
      parent.addView(root);
    }
    // All lookups are left to bind, so inflating and binding an existing tree fail in the same way
    // when a view is missing.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout, including one already on screen. Each
   * lookup searches the views below rootView in the order written, and the first null skips all
   * later lookups. For example, if both cl_file and tv_title are absent, id still holds cl_file
   * when the block is left, so only cl_file appears in the exception message.
   */
  @NonNull
  public static ActivityCompressConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label lets each null check jump past the constructor call to the error path in one
    // statement, with id still holding the value set just before the jump.
    missingId: {
      // id is assigned before each lookup, not after it, so a break always carries the id of the
      // view that failed.
      id = R.id.cl_bottom_sheet;
      // findChildViewById returns null when no view below rootView has this id. It also returns
      // null when rootView is not a ViewGroup, in which case this first check already fails.
      ConstraintLayout clBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheet == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_compress_level;
      ConstraintLayout clCompressLevel = ViewBindings.findChildViewById(rootView, id);
      if (clCompressLevel == null) {
        break missingId;
      }

      id = R.id.cl_destination_folder;
      ConstraintLayout clDestinationFolder = ViewBindings.findChildViewById(rootView, id);
      if (clDestinationFolder == null) {
        break missingId;
      }

      id = R.id.cl_file;
      ConstraintLayout clFile = ViewBindings.findChildViewById(rootView, id);
      if (clFile == null) {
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

      id = R.id.cl_password;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      // The declared type of each local decides the cast at the call. If the view with this id is
      // of another class, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      id = R.id.et_compress_folder_name;
      EditText etCompressFolderName = ViewBindings.findChildViewById(rootView, id);
      if (etCompressFolderName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.iv_compress;
      ImageView ivCompress = ViewBindings.findChildViewById(rootView, id);
      if (ivCompress == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_compress_level;
      ImageView ivSelectCompressLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCompressLevel == null) {
        break missingId;
      }

      id = R.id.iv_select_folder;
      ImageView ivSelectFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFolder == null) {
        break missingId;
      }

      id = R.id.iv_set_password;
      ImageView ivSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPassword == null) {
        break missingId;
      }

      id = R.id.iv_show_password;
      ImageView ivShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_default_folder_name;
      LinearLayout llDefaultFolderName = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultFolderName == null) {
        break missingId;
      }

      id = R.id.pb_loading_view;
      ProgressBar pbLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingView == null) {
        break missingId;
      }

      // A view that is present but of the wrong widget class is not reported as missing; it fails
      // at this assignment instead.
      id = R.id.sc_delete_file_after_compress;
      SwitchCompat scDeleteFileAfterCompress = ViewBindings.findChildViewById(rootView, id);
      if (scDeleteFileAfterCompress == null) {
        break missingId;
      }

      id = R.id.spinner_compress_level;
      // Typed as the app's CustomSpinner, so a view of any other class under
      // spinner_compress_level stops bind here with a ClassCastException.
      CustomSpinner spinnerCompressLevel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCompressLevel == null) {
        break missingId;
      }

      id = R.id.sv_default_folder_name;
      HorizontalScrollView svDefaultFolderName = ViewBindings.findChildViewById(rootView, id);
      if (svDefaultFolderName == null) {
        break missingId;
      }

      id = R.id.tv_compress_destination;
      TextView tvCompressDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvCompressDestination == null) {
        break missingId;
      }

      id = R.id.tv_compress_folder_name;
      TextView tvCompressFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompressFolderName == null) {
        break missingId;
      }

      id = R.id.tv_delete_file_after_compress;
      TextView tvDeleteFileAfterCompress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteFileAfterCompress == null) {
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

      id = R.id.tv_file_description;
      TextView tvFileDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDescription == null) {
        break missingId;
      }

      id = R.id.tv_progress_title;
      TextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_compress_level;
      TextView tvSelectCompressLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCompressLevel == null) {
        break missingId;
      }

      id = R.id.tv_set_password;
      TextView tvSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPassword == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_text_file_name;
      TextView tvTextFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFileName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Final check; passing it means every field the constructor needs is non-null.
      id = R.id.tv_try_again;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root of another type therefore
      // throws ClassCastException at this point, not the missing-view exception.
      return new ActivityCompressConfigBinding((ConstraintLayout) rootView, clBottomSheet, clButton,
          clCompressLevel, clDestinationFolder, clFile, clHeader, clMain, clMainConfig, clPassword,
          etCompressFolderName, etPassword, flAdPlaceholder, ivBack, ivCompress, ivFileIcon,
          ivSelectCompressLevel, ivSelectFolder, ivSetPassword, ivShowPassword, ivState,
          llDefaultFolderName, pbLoadingView, scDeleteFileAfterCompress, spinnerCompressLevel,
          svDefaultFolderName, tvCompressDestination, tvCompressFolderName,
          tvDeleteFileAfterCompress, tvDestinationFolder, tvDivider, tvFileDescription,
          tvProgressTitle, tvSelectCompressLevel, tvSetPassword, tvSkip, tvTextFileName, tvTitle,
          tvTryAgain);
    }
    // Reached only through a break, so id holds the first missing view. The name comes back in
    // package:type/entry form, for example "com.beltara:id/tv_try_again".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, not a custom type, so code that wants to
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
