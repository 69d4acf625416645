/*
 * A settings screen that shows and changes two values kept in SharedPref, the default destination
 * folder and the show-hidden-files switch, and offers rate, share, feedback, privacy policy and
 * language entries. The folder is chosen by launching StorageActivity in folder-select mode
 * through selectFolderLauncher. Its result updates the label and the stored path. The language
 * entry launches SelectLanguageActivity through changeLanguageLauncher. Most actions first check
 * the host with Utils.isActivityValid and show a "try again" toast when it fails.
 */
package com.beltara.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beltara.R;
import com.beltara.activities.MainActivity;
import com.beltara.activities.SelectLanguageActivity;
import com.beltara.activities.StorageActivity;
import com.beltara.base.App;
import com.beltara.base.DialogHelper;
import com.beltara.base.LogUtil;
import com.beltara.base.SharedPref;
import com.beltara.base.Utils;
import com.beltara.databinding.FragmentMeBinding;

public class MeFragment extends Fragment {
    private FragmentMeBinding binding;
    private ActivityResultLauncher<Intent> selectFolderLauncher;
    /**
     * This is registered in a field initializer, which runs while the fragment is constructed, so
     * registration happens before the fragment is created, as the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> changeLanguageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // 101 is returned when the language has been changed
                        if (result.getResultCode() == 101) {
                            // Recreating the host activity rebuilds its views, and this
                            // fragment's, with the new language.
                            if (Utils.isActivityValid(getActivity())) {
                                getActivity().recreate();
                            }
                        }
                    }
            );

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Used only by onClickDestinationFolder to receive the folder picked in StorageActivity.
        // Registered once: a view made again keeps it.
        if (selectFolderLauncher == null) selectFolderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The path must come back under "extraFilePath". A null path leaves both
                        // the label and the stored value unchanged.
                        String filePath = result.getData().getStringExtra("extraFilePath");
                        if (filePath != null) {
                            binding.tvCurrentDestinationFolder.setText(filePath);
                            SharedPref.getInstance(getActivity())
                                    .setDefaultDestinationFolderPath(filePath);
                        }
                    }
                }
        );

        // The label and switch are filled from SharedPref each time the view is created.
        // setChecked runs before the change listener is attached below, so restoring the switch
        // triggers no write or refresh.
        binding.tvCurrentDestinationFolder.setText(
                SharedPref.getInstance(getActivity())
                        .getDefaultDestinationFolderPath(getActivity()));
        binding.scShowHiddenFile.setChecked(
                SharedPref.getInstance(getActivity()).showHiddenFile());

        binding.clDestinationFolder.setOnClickListener(v -> {
            onClickDestinationFolder();
        });

        binding.scShowHiddenFile.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FragmentActivity activity = getActivity();
            if (Utils.isActivityValid(activity)) {
                SharedPref.getInstance(activity).setShowHiddenFile(isChecked);
                try {
                    // Only MainActivity gets its recent-files list refreshed. Other hosts just
                    // store the new setting, and a failure during the refresh is logged, not
                    // shown.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).refreshListRecentFiles();
                    }
                } catch (Exception e) {
                    LogUtil.d("exceptionnn", e.getMessage());
                }
            } else {
                Toast.makeText(App.getContext(),
                        App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        });

        // Tapping clListFile does nothing.
        binding.clListFile.setOnClickListener(v -> {

        });

        binding.clRate.setOnClickListener(v -> {
            onClickRate();
        });

        binding.clShare.setOnClickListener(v -> {
            onClickShare();
        });

        binding.clSendFeedback.setOnClickListener(v -> {
            onClickSendFeedback();
        });

        binding.clPrivacyPolicy.setOnClickListener(v -> {
            onClickPrivacyPolicy();
        });

        binding.clChangeLanguage.setOnClickListener(v -> {
            if (Utils.isActivityValid(getActivity())) {
                Intent intent = new Intent(getActivity(), SelectLanguageActivity.class);
                // The flag is sent to SelectLanguageActivity. Its result returns through
                // changeLanguageLauncher, where only result code 101 triggers a recreate.
                intent.putExtra("extraChangeLanguage", true);
                changeLanguageLauncher.launch(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    void onClickDestinationFolder() {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Intent intent = new Intent(activity, StorageActivity.class);
            // These extras open StorageActivity on external storage in folder-select mode. The
            // chosen path is handled by selectFolderLauncher.
            intent.putExtra("extraFileCategory", "categoryExternalStorage");
            intent.putExtra("extraSelectFolder", true);
            selectFolderLauncher.launch(intent);
        } else {
            Toast.makeText(App.getContext(),
                    App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    void onClickRate() {
        Activity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            // The dialog is created before the button listeners are set, so each lambda can
            // dismiss it. The view is inflated without a parent because setView attaches it to the
            // dialog.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            if (dialog.getWindow() != null) {
                // A transparent window background lets the dialog layout's own background show
                // alone.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            TextView tvRate = dialogView.findViewById(R.id.tv_rate);
            TextView tvFeedback = dialogView.findViewById(R.id.tv_feedback);
            TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

            tvRate.setOnClickListener(v -> {
                Utils.openPlayStore(activity);
                dialog.dismiss();
            });

            tvFeedback.setOnClickListener(v -> {
                // The dialog's feedback button and the settings feedback entry pass the same
                // arguments, so both start the same feedback action.
                Utils.sendFeedback(activity,
                        getString(R.string.feedback_from), "");
                dialog.dismiss();
            });

            tvCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.setView(dialogView);
            dialog.show();
            // This runs after show(), once the dialog's window exists. 0.95f is passed as the
            // width factor.
            DialogHelper.setDialogWidth(getActivity(), dialog, 0.95f);
        } else {
            Toast.makeText(App.getContext(),
                    App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    void onClickShare() {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Utils.shareThisApp(activity);
        } else {
            Toast.makeText(App.getContext(),
                    App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    void onClickSendFeedback() {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Utils.sendFeedback(activity, getString(R.string.feedback_from), "");
        } else {
            Toast.makeText(App.getContext(),
                    App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    void onClickPrivacyPolicy() {
        if (Utils.isActivityValid(getActivity())) {
            Utils.openPrivacyPolicy(getActivity());
        } else {
            Toast.makeText(App.getContext(),
                    App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
