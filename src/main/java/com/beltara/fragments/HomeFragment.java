/*
 * Builds the home screen: storage usage, the archive count, a grid of eight file categories, a
 * child list of recent files and a native ad, plus a bottom action sheet for files picked in that
 * list. onViewCreated registers the permission launchers, loads animations and ads, and then calls
 * showListFile directly or goes through a permission dialog whose results call showListFile or
 * finish the activity. Selection is held in a map keyed by the list's index and in a list kept in
 * pick order. The select and unselect callbacks update both and turn sheet actions on or off, and
 * each action reads them. Taps on external storage and archives store their intent first, so it
 * can start after an interstitial closes.
 */
package com.beltara.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.beltara.R;
import com.beltara.activities.CompressConfigActivity;
import com.beltara.activities.ExtractConfigActivity;
import com.beltara.activities.FileInfoActivity;
import com.beltara.activities.StorageActivity;
import com.beltara.adapters.CategoryAdapter;
import com.beltara.adapters.FileAdapter;
import com.beltara.ads.AdsHelper;
import com.beltara.base.App;
import com.beltara.base.BottomSheetListener;
import com.beltara.base.DialogHelper;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.base.Utils;
import com.beltara.databinding.FragmentHomeBinding;
import com.beltara.models.FileCategory;
import com.beltara.models.ItemFile;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The overridden methods below are the callbacks of FileAdapter.FileClickListener,
 * BottomSheetListener, AdsHelper.NativeAdListener and AdsHelper.InterstitialAdListener, so this
 * fragment is the single receiver for list taps, sheet actions and ad events.
 */
public class HomeFragment extends Fragment implements FileAdapter.FileClickListener, BottomSheetListener, AdsHelper.NativeAdListener, AdsHelper.InterstitialAdListener {
    private CategoryAdapter categoryAdapter;
    /**
     * Set by onClickExternalStorage and onClickArchiveFiles just before an interstitial may show;
     * onInterstitialAdClosed starts whatever it last held. It stays null until one of those taps.
     */
    private Intent intentToOpenWhenAdClosed = null;
    private FragmentHomeBinding binding;
    /**
     * Null until showListFile has run, so refresh, rename, delete and clearAllSelection only reach
     * a child list once storage access is in place.
     */
    private ListFileFragment recentFilesFragment;
    /**
     * Keyed by the index the child list reported for each pick. Its size decides when the sheet
     * opens or closes; rename uses its keys to update rows and delete uses its values to find the
     * files.
     */
    private HashMap<Integer, ItemFile> hmSelectedFile;
    /**
     * Holds the same items in the order they were picked. It is the list sent in intents for
     * compress, extract, copy and move, and its size turns rename and info on or off.
     */
    private List<ItemFile> listSelectedFile;
    /**
     * The three animations are loaded once per view in onViewCreated and reused by the sheet and
     * the refresh icon.
     */
    private Animation slideUp;
    private Animation slideDown;
    private Animation buttonClickAnimation;
    /**
     * Handles the READ and WRITE storage permission request used below Android R.
     */
    private ActivityResultLauncher<String[]> requestPermissionLauncher;
    /**
     * Handles the return from the all-files-access settings screen used on Android R and above.
     */
    private ActivityResultLauncher<Intent> requestExternalStorageLauncher;
    private AdsHelper adsHelper;

    public HomeFragment() {
    }

    /**
     * The arguments bundle is empty; nothing in this class reads a value from it.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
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
        // The binding is set to null again in onDestroyView, so any work that runs late, such as
        // posted results, must check it before touching views.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both launchers are registered here, before the fragment reaches STARTED. Registering
        // after that throws IllegalStateException. A view made again keeps the first ones.
        if (requestPermissionLauncher == null) requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                grantResults -> {
                    // Both permissions must come back granted; if either is denied the host
                    // activity is finished and nothing is listed.
                    if (grantResults.get(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        showListFile();
                    } else {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });

        if (requestExternalStorageLauncher == null) requestExternalStorageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Below Android R this callback does nothing, because this launcher is only
                    // used from the Android R branch of the permission dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            showListFile();
                        } else {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }
                }
        );


        // A fresh view starts with nothing selected, since both collections are made new here.
        listSelectedFile = new ArrayList<>();
        hmSelectedFile = new HashMap<>();

        slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        buttonClickAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.button_click);

        // The native ad request reports back through onNativeAdLoaded or onNativeAdFailedToLoad on
        // this fragment.
        adsHelper = new AdsHelper(getActivity(), getActivity(), this, this);
        adsHelper.loadNativeAd(getString(R.string.native_advanced_id));


        // Without storage permission neither the list nor the storage numbers are filled in until
        // the dialog path ends in a granted result.
        if (Utils.hasStoragePermission(getActivity())) {
            showListFile();
        } else {
            showRequestStoragePermissionDialog();
        }
        // Each sheet action has an icon and a label that call the same handler, so a tap on either
        // works. That is also why the enable logic below dims and disables both views of an action
        // together.
        binding.ivRefresh.setOnClickListener(this::onClickRefresh);
        //bottom sheet
        binding.layoutFileActions.tvCompress.setOnClickListener(view1 -> onClickCompress());
        binding.layoutFileActions.ivCompress.setOnClickListener(view1 -> onClickCompress());

        binding.layoutFileActions.tvExtract.setOnClickListener(view1 -> onClickExtract());
        binding.layoutFileActions.ivExtract.setOnClickListener(view1 -> onClickExtract());

        binding.layoutFileActions.ivRename.setOnClickListener(view1 -> onClickRename());
        binding.layoutFileActions.tvRename.setOnClickListener(view1 -> onClickRename());

        binding.layoutFileActions.ivDelete.setOnClickListener(view1 -> onClickDelete());
        binding.layoutFileActions.tvDelete.setOnClickListener(view1 -> onClickDelete());

        binding.layoutFileActions.ivShare.setOnClickListener(view1 -> onClickShare());
        binding.layoutFileActions.tvShare.setOnClickListener(view1 -> onClickShare());

        binding.layoutFileActions.ivCopy.setOnClickListener(view1 -> onClickCopy());
        binding.layoutFileActions.tvCopy.setOnClickListener(view1 -> onClickCopy());

        binding.layoutFileActions.ivMove.setOnClickListener(view1 -> onClickMove());
        binding.layoutFileActions.tvMove.setOnClickListener(view1 -> onClickMove());

        binding.layoutFileActions.ivInfo.setOnClickListener(view1 -> onClickInfo());
        binding.layoutFileActions.tvInfo.setOnClickListener(view1 -> onClickInfo());


        // These header taps open StorageActivity in different categories; only the external
        // storage and archive taps can go through an interstitial first.
        binding.clSearchBar.setOnClickListener(view1 -> onClickSearch());
        binding.clExternalStorage.setOnClickListener(view1 -> onClickExternalStorage());
        binding.clArchiveFiles.setOnClickListener(view1 -> onClickArchiveFiles());
        binding.tvShowAllRecentFiles.setOnClickListener(view1 -> showAllRecentFiles());

        LogUtil.d("eeeeeeeeeee", "onViewCreated");


    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here lets showListFile's posted update and the ad callback find it
        // null and skip their view work.
        binding = null;
    }

    void onClickSearch() {
        Intent intent = new Intent(getActivity(), StorageActivity.class);
        // Search reuses the all-recent-files category and adds the searching flag;
        // showAllRecentFiles sends the same category without that flag.
        intent.putExtra("extraFileCategory", "categoryAllRecentFiles");
        intent.putExtra("extraSearching", true);
        startActivity(intent);
    }

    /**
     * The intent is stored before the ad shows because onInterstitialAdClosed starts it later. If
     * no interstitial is loaded it starts at once. Without an activity only a toast is shown,
     * using the application context.
     */
    void onClickExternalStorage() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, StorageActivity.class);
            intent.putExtra("extraFileCategory", "categoryExternalStorage");
            intentToOpenWhenAdClosed = intent;
            InterstitialAd interstitialAd = adsHelper.getInterstitialAd();
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                startActivity(intent);
            }
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as onClickExternalStorage, but for the archive list category, and the direct start
     * goes through the activity rather than the fragment.
     */
    void onClickArchiveFiles() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, StorageActivity.class);
            intent.putExtra("extraFileCategory", "categoryListArchive");
            intentToOpenWhenAdClosed = intent;
            InterstitialAd interstitialAd = adsHelper.getInterstitialAd();
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    void showAllRecentFiles() {
        Intent intent = new Intent(getActivity(), StorageActivity.class);
        intent.putExtra("extraFileCategory", "categoryAllRecentFiles");
        startActivity(intent);
    }

    /**
     * Shows a custom dialog that cannot be dismissed. OK asks for storage access in the way the
     * Android version needs, and Cancel finishes the activity. Nothing happens if the fragment has
     * no activity.
     */
    public void showRequestStoragePermissionDialog() {
        Activity activity = getActivity();
        if (activity != null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_request_permission, null);
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            TextView tvOk = view.findViewById(R.id.tv_ok);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            tvOk.setOnClickListener(view1 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The "package" URI points the settings screen at this app's own
                    // all-files-access switch.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    // If no activity can handle the settings intent, or launching it throws, only
                    // a toast appears and the dialog still closes, so the screen stays without a
                    // file list.
                    if (Utils.isIntentAvailable(App.getContext(), intent)) {
                        try {
                            requestExternalStorageLauncher.launch(intent);
                        } catch (Exception e) {
                            Toast.makeText(activity, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String[] permissions = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    // Each result of this request arrives in the callback registered in
                    // onViewCreated, which either lists files or finishes the activity.
                    requestPermissionLauncher.launch(permissions);
                }
                // The dialog closes in every OK branch; the result callbacks decide what happens
                // next.
                dialog.dismiss();
            });
            tvCancel.setOnClickListener(view1 -> {
                activity.finish();
                dialog.dismiss();
            });
            dialog.setView(view);

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            // Because the dialog cannot be cancelled, back presses and outside taps do not close
            // it, so the user must pick OK or Cancel.
            dialog.setCancelable(false);
            DialogHelper.setDialogWidth(activity, dialog, 0.9f);
        }
    }


    /**
     * Works in two parts: a background thread works out storage use and the archive count and
     * posts the text to the main thread, while the category grid and the recent-files child list
     * are built right away on the calling thread.
     */
    public void showListFile() {
        LogUtil.d("ackscksdmc", "show list file");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            File externalStorageDir = Environment.getExternalStorageDirectory();
            // Used space is total minus usable. For example, 64,000,000,000 bytes total and
            // 20,000,000,000 usable give 44,000,000,000 used, and both numbers are formatted by
            // Formatter.formatFileSize before the label joins them with " / ".
            long usedSpace = externalStorageDir.getTotalSpace() - externalStorageDir.getUsableSpace();
            String usedSpaceStr = Formatter.formatFileSize(getActivity(), usedSpace);
            String totalSpaceStr = Formatter.formatFileSize(getActivity(), externalStorageDir.getTotalSpace());
            // The archive count is worked out on the executor thread along with the storage
            // numbers, so the posted block only sets text.
            int listArchiveFileSize = FileUtil.getListArchiveFile(getActivity()).size();

            handler.post(() -> {
                // The view may have been destroyed while the background work ran, so the text is
                // set only if the binding still exists.
                if (binding != null) {
                    binding.tvUsedSpace.setText(usedSpaceStr + " / " + totalSpaceStr);
                    binding.tvArchiveFilesCount.setText(listArchiveFileSize + " " + getString(R.string.items));
                }
            });
        });
        // shutdown lets the one queued task finish and then ends the thread; every call to
        // showListFile makes its own executor.
        executor.shutdown();


        // Each category carries a key string that is passed to CategoryAdapter; the anti-virus
        // entry uses the key "categoryMore".
        ArrayList<FileCategory> listCategory = new ArrayList<>();
        listCategory.add(new FileCategory(R.drawable.ic_image, getString(R.string.image), "categoryImage"));
        listCategory.add(new FileCategory(R.drawable.ic_video, getString(R.string.video), "categoryVideo"));
        listCategory.add(new FileCategory(R.drawable.ic_document, getString(R.string.document), "categoryDocument"));
        listCategory.add(new FileCategory(R.drawable.ic_audio, getString(R.string.music), "categoryAudio"));
        listCategory.add(new FileCategory(R.drawable.ic_apk, getString(R.string.apk), "categoryApk"));
        listCategory.add(new FileCategory(R.drawable.ic_download, getString(R.string.download), "categoryDownload"));
        listCategory.add(new FileCategory(R.drawable.ic_archive_file_round, getString(R.string.archive), "categoryListArchive"));
        listCategory.add(new FileCategory(R.drawable.ic_anti_virus, getString(R.string.anti_virus), "categoryMore"));


        categoryAdapter = new CategoryAdapter(getActivity(), listCategory);
        // With four columns the eight categories fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        binding.rvCategory.setLayoutManager(layoutManager);
        binding.rvCategory.setAdapter(categoryAdapter);

        addListRecentFilesFragment();


    }

    /**
     * Each call puts a new ListFileFragment into fl_recent_files in place of the one there, a
     * restored one included. The field then points to the newest one, which refresh, rename,
     * delete and unselect all act on.
     */
    private void addListRecentFilesFragment() {
        recentFilesFragment = ListFileFragment.newInstance("categoryRecentFiles", true);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_recent_files, recentFilesFragment);
        fragmentTransaction.commit();
    }


    /**
     * Directory taps from the recent-files list are ignored on this screen.
     */
    @Override
    public void onClickDirectory(ItemFile itemFile) {

    }

    /**
     * A single archive is wrapped in a one-item list under the same extra key the sheet's extract
     * action uses, so ExtractConfigActivity gets a list in both cases.
     */
    @Override
    public void onClickExtractArchiveFile(ItemFile itemFile) {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Intent intent = new Intent(activity, ExtractConfigActivity.class);
            ArrayList<ItemFile> listFile = new ArrayList<>();
            listFile.add(itemFile);
            intent.putExtra("extraListFile", listFile);
            startActivity(intent);
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens StorageActivity on the tapped archive, passing the item itself together with the
     * archive category.
     */
    @Override
    public void onClickArchiveFile(ItemFile itemFile) {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Intent intent = new Intent(activity, StorageActivity.class);
            intent.putExtra("extraItemFile", itemFile);
            intent.putExtra("extraFileCategory", "categoryArchive");
            startActivity(intent);
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFileSelected(int index, ItemFile itemFile) {
        LogUtil.d("adadsss", "select");
        try {
            // Both collections are made again if either is null, so a pick never lands in one
            // collection without the other.
            if (hmSelectedFile == null || listSelectedFile == null) {
                hmSelectedFile = new HashMap<>();
                listSelectedFile = new ArrayList<>();
            }
            // The check runs before the add, so an empty map marks the first pick and only that
            // one opens the sheet.
            if (hmSelectedFile.isEmpty()) {
                showBottomSheet();
            }
            listSelectedFile.add(itemFile);
            hmSelectedFile.put(index, itemFile);
            binding.layoutFileActions.tvFilesCount.setText(listSelectedFile.size() + " " + getString(R.string.selected_items));
            if (listSelectedFile.size() >= 2) {
                binding.layoutFileActions.ivRename.setAlpha(0.2f);
                binding.layoutFileActions.ivRename.setClickable(false);
                binding.layoutFileActions.tvRename.setAlpha(0.2f);
                binding.layoutFileActions.tvRename.setClickable(false);
                binding.layoutFileActions.ivInfo.setAlpha(0.2f);
                binding.layoutFileActions.ivInfo.setClickable(false);
                binding.layoutFileActions.tvInfo.setAlpha(0.2f);
                binding.layoutFileActions.tvInfo.setClickable(false);
            }
            checkExtractEnable();
        } catch (Exception e) {
            LogUtil.d("eeeeeeeeeee", e.getMessage());
        }
    }

    /**
     * Extract stays on only if every picked name counts as an archive for
     * FileUtil.isFileFromCategory. The first non-archive dims and disables both extract views and
     * returns at once. With an empty list the loop does not run, so extract ends up on.
     */
    private void checkExtractEnable() {
        for (ItemFile item : listSelectedFile) {
            if (!FileUtil.isFileFromCategory(item.getName(), "categoryArchive")) {
                binding.layoutFileActions.ivExtract.setAlpha(0.2f);
                binding.layoutFileActions.ivExtract.setClickable(false);
                binding.layoutFileActions.tvExtract.setAlpha(0.2f);
                binding.layoutFileActions.tvExtract.setClickable(false);
                return;
            }
        }

        binding.layoutFileActions.ivExtract.setAlpha(1f);
        binding.layoutFileActions.ivExtract.setClickable(true);
        binding.layoutFileActions.tvExtract.setAlpha(1f);
        binding.layoutFileActions.tvExtract.setClickable(true);
    }

    @Override
    public void onFileUnselected(int index, ItemFile itemFile) {
        try {
            if (hmSelectedFile.size() == 1) {
                closeBottomSheet();
            }
            listSelectedFile.remove(itemFile);
            hmSelectedFile.remove(index);
            binding.layoutFileActions.tvFilesCount.setText(listSelectedFile.size() + " " + getString(R.string.selected_items));
            // Rename and info come back only when the count drops to exactly one. For example, 3
            // to 2 keeps them dimmed and 2 to 1 turns them back on.
            if (listSelectedFile.size() == 1) {
                binding.layoutFileActions.ivRename.setAlpha(1f);
                binding.layoutFileActions.ivRename.setClickable(true);
                binding.layoutFileActions.tvRename.setAlpha(1f);
                binding.layoutFileActions.tvRename.setClickable(true);
                binding.layoutFileActions.ivInfo.setAlpha(1f);
                binding.layoutFileActions.ivInfo.setClickable(true);
                binding.layoutFileActions.tvInfo.setAlpha(1f);
                binding.layoutFileActions.tvInfo.setClickable(true);
            }
            checkExtractEnable();
        } catch (Exception e) {
        }
    }

    /**
     * The visibility check makes the slide-up play only on the first pick, not on later ones. It
     * also collapses the top app bar with animation so the list has more room.
     */
    public void showBottomSheet() {
        if (binding != null && binding.layoutFileActions.clFileActions.getVisibility() != View.VISIBLE) {
            binding.layoutFileActions.clFileActions.setVisibility(View.VISIBLE);
            binding.layoutFileActions.clFileActions.startAnimation(slideUp);
            binding.ablTop.setExpanded(false, true);
        }
    }

    /**
     * Counts INVISIBLE as showing, since only GONE returns false; with no view it always returns
     * false.
     */
    public boolean isShowingBottomSheet() {
        return binding != null && binding.layoutFileActions.clFileActions.getVisibility() != View.GONE;
    }

    /**
     * Acts only when the sheet is not already GONE. Exceptions, such as the binding being null
     * after the view is gone, are logged instead of thrown.
     */
    public void closeBottomSheet() {
        try {
            if (binding.layoutFileActions.clFileActions.getVisibility() != View.GONE) {
                binding.layoutFileActions.clFileActions.setVisibility(View.GONE);
                binding.layoutFileActions.clFileActions.startAnimation(slideDown);
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }


    /**
     * Plays the click animation on the tapped icon and reloads the recent-files child. This
     * depends on recentFilesFragment having been set by showListFile.
     */
    void onClickRefresh(View view) {
        view.startAnimation(buttonClickAnimation);
        recentFilesFragment.reloadListFile("categoryRecentFiles");
    }


    @Override
    public void onClickCompress() {
        if (Utils.isActivityValid(getActivity())) {
            // Files with the same name in the selection get an error dialog instead of the
            // compress setup screen.
            if (FileUtil.isListHasFilesWithTheSameName(listSelectedFile)) {
                DialogHelper.showErrorDialog(getActivity(), getActivity(), getString(R.string.duplicate_file_name_error));
            } else {
                Intent intent = new Intent(getActivity(), CompressConfigActivity.class);
                // The cast works because listSelectedFile is always created as an ArrayList in
                // this class.
                intent.putExtra("extraListFile", (Serializable) listSelectedFile);
                startActivity(intent);
            }
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClickExtract() {
        if (Utils.isActivityValid(getActivity())) {
            Intent intent = new Intent(getActivity(), ExtractConfigActivity.class);
            intent.putExtra("extraListFile", (Serializable) listSelectedFile);
            startActivity(intent);
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickRename() {
        if (listSelectedFile.size() == 1) {
            if (Utils.isActivityValid(getActivity())) {
                View view = getLayoutInflater().inflate(R.layout.dialog_rename_file, null);
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                EditText edtFileName = view.findViewById(R.id.et_file_name);
                TextView tvOk = view.findViewById(R.id.tv_ok);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                ItemFile file = listSelectedFile.get(0);
                edtFileName.setText(file.getName());
                tvOk.setOnClickListener(view1 -> {
                    try {
                        File f = file.getFile();
                        String newName = edtFileName.getText().toString();
                        File renamedFile = new File(f.getParentFile(), newName);
                        LogUtil.d("snvjsnvjsv", f.getAbsolutePath());
                        LogUtil.d("snvjsnvjsv", renamedFile.getAbsolutePath());
                        // renameTo reports failure through its return value, so it is turned into
                        // an exception to reach the shared toast path.
                        if (!f.renameTo(renamedFile)) throw new IOException("Could not rename " + f);
                        file.setName(renamedFile.getName());
                        file.setPath(renamedFile.getAbsolutePath());

                        // Rename needs exactly one listed item, so this loop normally updates just
                        // the one selected row with the changed ItemFile.
                        for (Map.Entry<Integer, ItemFile> entry : hmSelectedFile.entrySet()) {
                            int index = entry.getKey();
                            recentFilesFragment.updateItem(index, file);
                        }

                        FileUtil.scanFile(getActivity(), renamedFile);
                    } catch (Exception e) {
                        LogUtil.d("exceptionnn", e.getMessage());
                        Toast.makeText(getActivity(), getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                });
                tvCancel.setOnClickListener(view1 -> {
                    dialog.dismiss();
                });
                dialog.setView(view);
                dialog.show();
                DialogHelper.setDialogWidth(getActivity(), dialog, 0.9f);
            } else {
                Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public void onClickDelete() {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            View view = getLayoutInflater().inflate(R.layout.dialog_delete_confirm, null);
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            TextView tvMessage = view.findViewById(R.id.tv_message);
            TextView tvOk = view.findViewById(R.id.tv_ok);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);

            String confirmMessage = getString(R.string.delete_confirm);
            if (listSelectedFile.size() == 1) {
                confirmMessage = confirmMessage.replace("@@@", listSelectedFile.get(0).getName());
            } else {
                confirmMessage = confirmMessage.replace("@@@", listSelectedFile.size() + " " + getString(R.string.items));
            }
            tvMessage.setText(confirmMessage);


            tvOk.setOnClickListener(view1 -> {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(() -> {
                    // Files are taken from the map's values and each is handed to
                    // FileUtil.deleteRecursive off the main thread.
                    for (Map.Entry<Integer, ItemFile> entry : hmSelectedFile.entrySet()) {
                        ItemFile file = entry.getValue();
                        FileUtil.deleteRecursive(file.getFile());
                    }
                    // The dialog stays open until deletion ends, because it is dismissed only in
                    // this posted block.
                    handler.post(() -> {
                        try {
                            // Errors while updating the list or clearing the selection are
                            // swallowed, so closing the sheet and dismissing the dialog still
                            // happen.
                            recentFilesFragment.removeListSelectedItem();
                            clearAllSelection();
                        } catch (Exception e) {
                        }
                        closeBottomSheet();
                        dialog.dismiss();
                    });
                });
                executor.shutdown();
            });
            tvCancel.setOnClickListener(view1 -> {
                dialog.dismiss();
            });
            dialog.setView(view);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            dialog.setCancelable(false);

            DialogHelper.setDialogWidth(getActivity(), dialog, 0.9f);
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickShare() {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            // The whole selection is handed to FileUtil.shareListFile; the selection and the sheet
            // are left as they are.
            FileUtil.shareListFile(activity, listSelectedFile);
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickCopy() {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Intent intent = new Intent(activity, StorageActivity.class);
            intent.putExtra("extraFileCategory", "categoryExternalStorage");
            intent.putExtra("extraCopyFiles", true);
            intent.putExtra("extraListFile", (Serializable) listSelectedFile);
            startActivity(intent);
            clearAllSelection();
            closeBottomSheet();
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickMove() {
        if (Utils.isActivityValid(getActivity())) {
            Intent intent = new Intent(getActivity(), StorageActivity.class);
            intent.putExtra("extraFileCategory", "categoryExternalStorage");
            intent.putExtra("extraMoveFiles", true);
            intent.putExtra("extraListFile", (Serializable) listSelectedFile);
            startActivity(intent);
            clearAllSelection();
            closeBottomSheet();
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The sheet's info action; it does nothing unless exactly one file is selected.
     */
    void onClickInfo() {
        if (listSelectedFile.size() == 1) {
            onClickInfo(listSelectedFile.get(0));
        }
    }

    @Override
    public void onClickInfo(ItemFile itemFile) {
        Intent intent = new Intent(getActivity(), FileInfoActivity.class);
        intent.putExtra("extraItemFile", itemFile);
        startActivity(intent);
    }


    /**
     * Tells the child list to unselect, empties both collections and turns rename and info back
     * on. It neither closes the sheet nor touches extract, so callers close the sheet themselves.
     * Exceptions, such as recentFilesFragment still being null, are logged.
     */
    public void clearAllSelection() {
        try {
            recentFilesFragment.unselectAll();
            hmSelectedFile.clear();
            listSelectedFile.clear();
            binding.layoutFileActions.ivRename.setAlpha(1f);
            binding.layoutFileActions.ivRename.setClickable(true);
            binding.layoutFileActions.tvRename.setAlpha(1f);
            binding.layoutFileActions.tvRename.setClickable(true);
            binding.layoutFileActions.ivInfo.setAlpha(1f);
            binding.layoutFileActions.ivInfo.setClickable(true);
            binding.layoutFileActions.tvInfo.setAlpha(1f);
            binding.layoutFileActions.tvInfo.setClickable(true);
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }


    /**
     * Clears the container's views and then puts in a new recent-files child through
     * addListRecentFilesFragment. The view must exist, since the binding is used without a check.
     */
    public void refreshListRecentFiles() {
        binding.flRecentFiles.removeAllViews();
        addListRecentFilesFragment();
    }


    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        try {
            adsHelper.showNativeAdHome(nativeAd, binding.flAdPlaceholder);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNativeAdFailedToLoad() {
        // A failed load is only logged, and the placeholder stays as it is.
        LogUtil.d("mslcsmc", "ad load fail");
    }

    @Override
    public void onNativeAdClosed() {

    }

    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onInterstitialAdFailedToLoad() {
    }

    @Override
    public void onInterstitialAdOpened() {

    }

    /**
     * Requests the next interstitial for a later tap, then starts the intent that
     * onClickExternalStorage or onClickArchiveFiles stored before showing this one.
     */
    @Override
    public void onInterstitialAdClosed() {
        adsHelper.loadInterstitialAd(getString(R.string.interstitial_ad_id));
        startActivity(intentToOpenWhenAdClosed);
    }
}
