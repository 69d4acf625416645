/*
 * Lets the user browse storage, folders, file categories and archive previews by stacking one
 * ListFileFragment per level in the container, while the horizontal path bar mirrors that stack.
 * Navigation keeps topFragmentTag pointing at the top fragment, and search, sort, refresh and
 * selection calls all reach that fragment through it, so every push or pop must update it.
 * Selection is held twice, in hmSelectedFile and listSelectedFile, and drives the compress,
 * extract, rename, delete, share, copy, move and info actions. Copy and move start a second
 * instance of this activity in paste mode, and that instance copies on a worker thread. A file
 * opened by another app is resolved to a path, or copied into a private temp folder, before it is
 * previewed.
 */
package com.beltara.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.beltara.R;
import com.beltara.adapters.FileAdapter;
import com.beltara.adapters.FilePathAdapter;
import com.beltara.ads.AdsHelper;
import com.beltara.archive.ExtractCallback;
import com.beltara.base.App;
import com.beltara.base.BottomSheetListener;
import com.beltara.base.DialogHelper;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.base.SharedPref;
import com.beltara.base.Utils;
import com.beltara.databinding.ActivityStorageBinding;
import com.beltara.fragments.ListFileFragment;
import com.beltara.models.ItemFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StorageActivity
        extends BaseActivity
        implements FileAdapter.FileClickListener,
        BottomSheetListener,
        ExtractCallback,
        FilePathAdapter.FilePathListener,
        AdsHelper.NativeAdListener {

    /**
     * View binding inflated in onCreate; every view in this screen is reached through it, so it
     * must be set before any handler or fragment callback runs.
     */
    private ActivityStorageBinding binding;
    /**
     * Breadcrumb list for the path bar. Its last item is the directory or archive shown by the top
     * fragment, and getTopFragmentTag and currentDirectory are rebuilt from it after each pop.
     */
    private FilePathAdapter pathAdapter;
    /**
     * Built with this activity as its native ad listener, so a loaded ad arrives in
     * onNativeAdLoaded.
     */
    private AdsHelper adsHelper;
    /**
     * Loaded once in onCreate and reused each time the file action bar is shown.
     */
    private Animation slideUp;
    /**
     * Reused for hiding both the file action bar and the paste bar.
     */
    private Animation slideDown;
    /**
     * Folder used as the target for a new folder, a paste, and the select-folder result. It stays
     * null in flat category lists, and pasteFileLauncher checks it to choose between a directory
     * reload and a category reload.
     */
    private File currentDirectory;
    /**
     * Registered while the field is initialised, so it exists before the activity starts, which
     * the Activity Result API requires. On return it previews previewArchiveFile if storage
     * permission is now granted, and closes the screen if not. It relies on
     * handleOpenFileFromOutside having set previewArchiveFile before the launch.
     */
    private ActivityResultLauncher<Intent> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (Utils.hasStoragePermission(this)) {
                    try {
                        showFilePath(this.previewArchiveFile.getFile(), this.previewArchiveFile);
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    finish();
                }
            }
    );
    /**
     * Selected items keyed by "containerChildCount;position". For example, item 5 in a container
     * holding two fragments is stored as "2;5". Delete iterates its values on a worker thread, and
     * rename parses the position back out of the key.
     */
    private ConcurrentHashMap<String, ItemFile> hmSelectedFile;
    /**
     * Selected items in the order they were picked. This same list object is passed as an intent
     * extra to the compress, extract, copy and move screens, and its size decides whether rename
     * and info are enabled.
     */
    private ArrayList<ItemFile> listSelectedFile;
    /**
     * Items waiting to be pasted, taken from the "extraListFile" extra. It can be null when the
     * extra is absent, which onClickPaste checks for.
     */
    private ArrayList<ItemFile> listCopiedFile;
    /**
     * Category key from "extraFileCategory", or "categoryListFile" when the screen is opened from
     * outside. It picks the kind of fragment that is added and how refresh and back behave.
     */
    private String category;
    private boolean isCopyFiles = false;
    private boolean isMoveFiles = false;
    private boolean isSelectFolder = false;
    /**
     * False in any copy, move or select-folder mode. The value is handed to every new fragment
     * when it is created.
     */
    private boolean enableSelectFile = true;
    /**
     * Registered in onCreate. Only onClickMove uses it, so the source list reloads once the paste
     * screen returns RESULT_OK.
     */
    private ActivityResultLauncher<Intent> pasteFileLauncher;
    private boolean isSearching = false;
    /**
     * Archive that is currently previewed. onClickUnzipSelectedFiles sends it along with the
     * chosen entries.
     */
    private ItemFile previewArchiveFile;
    /**
     * Last password given through guiSetPassword or setPassword; guiIsPasswordSet reports whether
     * it is non-null.
     */
    private String passWord = null;
    /**
     * Set when the screen was opened by a VIEW intent; backing out of the last level then starts
     * MainActivity before finishing.
     */
    private boolean openFileWithBeltaRa = false;
    /**
     * Toggled by the select-all button, and also set once the selection count equals the top
     * fragment's item count.
     */
    private boolean isSelectAll = false;
    /**
     * Tag of the fragment that getTopFragment returns. The show* methods, back navigation and path
     * clicks keep it in step with the fragment stack.
     */
    private String topFragmentTag = null;

    /**
     * Sets up the path bar, ads, animations and selection holders, then routes by intent: a VIEW
     * intent carrying data previews that file, and anything else opens the requested category.
     * Routing sets category, so the sort check runs after it. The recent-files list is always
     * marked time-ascending, and every other category shows the sort mode saved in SharedPref.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStorageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvPath.setLayoutManager(layoutManager);
        pathAdapter = new FilePathAdapter(this, this);
        binding.rvPath.setAdapter(pathAdapter);

        adsHelper = new AdsHelper(this, this, this);

        slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);

        // These holders are created before routing; handleOpenListFile may then replace
        // listCopiedFile with the list from the intent.
        hmSelectedFile = new ConcurrentHashMap<>();
        listSelectedFile = new ArrayList<>();
        listCopiedFile = new ArrayList<>();

        // A VIEW action with a data URI means another app asked this one to open a file.
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null/*from outside*/) {
                handleOpenFileFromOutside();
            } else {
                handleOpenListFile();
            }
        }

        // When the paste screen finishes with RESULT_OK, reloads the top fragment so moved files
        // vanish from the source list. It uses a directory reload when a folder is open and a
        // category reload otherwise.
        pasteFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        try {
                            ListFileFragment fragment = getTopFragment();
                            if (fragment != null) {
                                if (currentDirectory != null) {
                                    fragment.reloadListFile();
                                } else {
                                    fragment.reloadListFile(category);
                                }
                            } else {
                                Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        // Category stays null when the intent had no category extra, and then no sort mark is
        // shown.
        if (category != null) {
            if (category.equals("categoryAllRecentFiles")) {
                markSelectedSortMode("sortByTimeAsc");
            } else {
                markSelectedSortMode(SharedPref.getInstance(this).getSortMode());
            }
        }

        handleEvents();
    }

    /**
     * Each file action has an icon and a label (iv/tv pairs), and both are wired to the same
     * handler so either one can be tapped.
     */
    private void handleEvents() {
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivMore.setOnClickListener(v -> onClickMore());
        binding.ivSelectAll.setOnClickListener(v -> onClickSelectAll());
        binding.tvPaste.setOnClickListener(v -> onClickPaste());
        binding.tvCancel.setOnClickListener(v -> onClickCancel());
        binding.layoutFileActions.tvCompress.setOnClickListener(v -> onClickCompress());
        binding.layoutFileActions.ivCompress.setOnClickListener(v -> onClickCompress());
        binding.tvExtractSelectedFiles.setOnClickListener(v -> onClickUnzipSelectedFiles());
        binding.layoutFileActions.ivExtract.setOnClickListener(v -> onClickExtract());
        binding.layoutFileActions.tvExtract.setOnClickListener(v -> onClickExtract());
        binding.layoutFileActions.ivRename.setOnClickListener(v -> onClickRename());
        binding.layoutFileActions.tvRename.setOnClickListener(v -> onClickRename());
        binding.layoutFileActions.ivDelete.setOnClickListener(v -> onClickDelete());
        binding.layoutFileActions.tvDelete.setOnClickListener(v -> onClickDelete());
        binding.layoutFileActions.ivShare.setOnClickListener(v -> onClickShare());
        binding.layoutFileActions.tvShare.setOnClickListener(v -> onClickShare());
        binding.layoutFileActions.ivCopy.setOnClickListener(v -> onClickCopy());
        binding.layoutFileActions.tvCopy.setOnClickListener(v -> onClickCopy());
        binding.layoutFileActions.ivMove.setOnClickListener(v -> onClickMove());
        binding.layoutFileActions.tvMove.setOnClickListener(v -> onClickMove());
        binding.layoutFileActions.ivInfo.setOnClickListener(v -> onClickInfo());
        binding.layoutFileActions.tvInfo.setOnClickListener(v -> onClickInfo());
        binding.tvSelectFolder.setOnClickListener(v -> onClickSelectFolder());

        handleSearch();
    }

    /**
     * Pushes every edit of the search box to the top fragment. Text is trimmed first, so "  "
     * counts as empty: the clear icon hides and an empty keyword is sent. Any failure to reach the
     * fragment shows a retry toast.
     */
    private void handleSearch() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keySearch = s.toString().trim();
                if (!keySearch.isEmpty()) {
                    binding.ivClearText.setVisibility(View.VISIBLE);
                    try {
                        ListFileFragment fragment = getTopFragment();
                        if (fragment != null) {
                            fragment.searchKeyWord(keySearch);
                        } else {
                            Toast.makeText(StorageActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(StorageActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    binding.ivClearText.setVisibility(View.INVISIBLE);
                    try {
                        ListFileFragment fragment = getTopFragment();
                        if (fragment != null) {
                            fragment.searchKeyWord("");
                        } else {
                            Toast.makeText(StorageActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(StorageActivity.this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        binding.ivClearText.setOnClickListener(v -> clearText());
        binding.ivSearch.setOnClickListener(v -> onClickSearch());
        binding.tvCancelSearch.setOnClickListener(v -> onClickCancelSearch());
    }

    /**
     * Skipped when the screen is relaunched from recents, so the file is not opened again. The URI
     * is resolved on a worker thread. If no direct path is available, its content is copied into
     * filesDir/beltara.tempfile, and both outcomes become an ItemFile in the archive category. The
     * UI work is then posted back to the main thread.
     */
    private void handleOpenFileFromOutside() {
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            openFileWithBeltaRa = true;
            category = "categoryListFile";
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                Uri uri = getIntent().getData();
                String filePath = FileUtil.getFilePathFromUri(this, uri);
                if (filePath != null) {
                    previewArchiveFile = FileUtil.getItemFileFromFilePath(filePath, "categoryArchive");
                } else {
                    try {
                        String fileName = FileUtil.getFileNameFromUri(this, uri);
                        // Temp copies go into a private folder, which is created on first use.
                        File folder = new File(this.getFilesDir(), "beltara.tempfile");
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // getName keeps only the last segment of the reported name, and the
                        // canonical-parent check below rejects what remains if it still resolves
                        // outside the folder. For example, a name of ".." gives folder/.., whose
                        // canonical parent is above filesDir, so it is rejected. A null name
                        // throws too, is logged, and ends in the retry toast.
                        File tempFile = new File(folder, new File(fileName).getName());
                        File tempParent = tempFile.getCanonicalFile().getParentFile();
                        if (tempParent == null || !tempParent.equals(folder.getCanonicalFile())) {
                            throw new IllegalArgumentException("Invalid file name: " + fileName);
                        }
                        // Opened only once the name is accepted; the copy closes it.
                        InputStream inputStream = getContentResolver().openInputStream(uri);
                        FileUtil.copyInputStreamToFile(inputStream, tempFile);
                        previewArchiveFile = FileUtil.getItemFileFromFile(tempFile, "categoryArchive");
                    } catch (Exception e) {
                        LogUtil.d("exceptionnn", e.getMessage());
                    }
                }
                // Views and fragments may only be touched on the main thread. A null
                // previewArchiveFile at this point means both the path lookup and the copy failed.
                handler.post(() -> {
                    if (previewArchiveFile != null) {
                        binding.clFilePath.setVisibility(View.VISIBLE);
                        // Without storage permission, RequestPermissionActivity is started through
                        // requestPermissionLauncher, and that launcher's callback finishes the
                        // preview or closes the screen.
                        if (Utils.hasStoragePermission(this)) {
                            try {
                                showFilePath(previewArchiveFile.getFile(), previewArchiveFile);
                            } catch (Exception e) {
                                Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            try {
                                Intent intent = new Intent(this, RequestPermissionActivity.class);
                                intent.putExtra("extraOpenFileFromOutside", true);
                                requestPermissionLauncher.launch(intent);
                            } catch (Exception e) {
                                Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                    }
                });
            });
            // shutdown lets the single queued task finish, after which the thread ends.
            executor.shutdown();
        }
    }

    /**
     * Reads the mode flags, shows either the paste bar or the select-folder button, then opens the
     * requested category. Storage-type categories show the path bar and the new-folder item, while
     * flat categories add one category fragment and hide both.
     */
    private void handleOpenListFile() {
        isSelectFolder = getIntent().getBooleanExtra("extraSelectFolder", false);
        isCopyFiles = getIntent().getBooleanExtra("extraCopyFiles", false);
        isMoveFiles = getIntent().getBooleanExtra("extraMoveFiles", false);
        // Selection is allowed only in plain browsing, because copy, move and select-folder modes
        // use the list only to choose a destination.
        enableSelectFile = !isCopyFiles && !isMoveFiles && !isSelectFolder;
        // In normal browsing this may be null; it is only dereferenced below when copy or move
        // mode is on.
        listCopiedFile = (ArrayList<ItemFile>) getIntent().getSerializableExtra("extraListFile");
        if (enableSelectFile) {//open normally
            binding.clPasteFiles.setVisibility(View.GONE);
        } else {
            if (!isSelectFolder) {//copy or move
                // The bar reads, for example, "3 " followed by the selected_items string when
                // three files are being pasted.
                binding.tvPasteFilesCount.setText(listCopiedFile.size() + " " + getString(R.string.selected_items));
                binding.clPasteFiles.setVisibility(View.VISIBLE);
                binding.tvSelectFolder.setVisibility(View.GONE);
            } else {//select folder
                binding.clPasteFiles.setVisibility(View.GONE);
                binding.tvSelectFolder.setVisibility(View.VISIBLE);
            }
        }
        category = getIntent().getStringExtra("extraFileCategory");
        if (category != null) {
            switch (category) {
                case "categoryExternalStorage": {
                    binding.clFilePath.setVisibility(View.VISIBLE);
                    currentDirectory = Environment.getExternalStorageDirectory();
                    binding.tvTitle.setText(R.string.external_storage);
                    binding.layoutMenu.tvNewFolder.setVisibility(View.VISIBLE);
                    showFilePath(Environment.getExternalStorageDirectory());
                }
                break;
                case "categoryDownload": {
                    binding.clFilePath.setVisibility(View.GONE);
                    binding.tvTitle.setText(R.string.download);
                    binding.layoutMenu.tvNewFolder.setVisibility(View.GONE);
                    showListFileInCategory(category);
                }
                break;
                case "categoryAllRecentFiles": {
                    binding.clFilePath.setVisibility(View.GONE);
                    binding.tvTitle.setText(R.string.recent);
                    binding.layoutMenu.tvNewFolder.setVisibility(View.GONE);
                    showListFileInCategory(category);
                    // Callers can open recent files with the search box already open and focused.
                    if (getIntent().getBooleanExtra("extraSearching", false)) {
                        onClickSearch();
                        binding.etSearch.requestFocus();
                    }
                }
                break;
                case "categoryAudio": {
                    binding.clFilePath.setVisibility(View.GONE);
                    binding.tvTitle.setText(R.string.music);
                    binding.layoutMenu.tvNewFolder.setVisibility(View.GONE);
                    showListFileInCategory(category);
                }
                break;
                case "categoryApk": {
                    binding.clFilePath.setVisibility(View.GONE);
                    binding.tvTitle.setText(R.string.apk);
                    binding.layoutMenu.tvNewFolder.setVisibility(View.GONE);
                    showListFileInCategory(category);
                }
                break;
                case "categorySdCard": {
                    binding.clFilePath.setVisibility(View.VISIBLE);
                    File sdCardFile = FileUtil.getSdCardDirectory(this);
                    binding.tvTitle.setText(R.string.sd_card);
                    binding.layoutMenu.tvNewFolder.setVisibility(View.VISIBLE);
                    // When no SD card directory is found, no fragment is added and the container
                    // stays empty.
                    if (sdCardFile != null) {
                        showFilePath(sdCardFile);
                    }
                }
                break;
                case "categoryListArchive": {
                    binding.clFilePath.setVisibility(View.GONE);
                    binding.tvTitle.setText(R.string.archive);
                    showListFileInCategory(category);
                    binding.layoutMenu.tvNewFolder.setVisibility(View.GONE);
                }
                break;
                case "categoryArchive": {
                    binding.clFilePath.setVisibility(View.VISIBLE);
                    binding.layoutMenu.tvNewFolder.setVisibility(View.GONE);
                    // The archive to preview arrives as a serialized ItemFile in "extraItemFile".
                    previewArchiveFile = (ItemFile) getIntent().getSerializableExtra("extraItemFile");
                    showFilePath(previewArchiveFile.getFile(), previewArchiveFile);
                }
                break;
                case "categoryMore": {
                    // This category adds no fragment; it only calls Utils.openKillVirus.
                    Utils.openKillVirus(this);
                }
                break;
                case "categoryFolder": {
                    binding.clFilePath.setVisibility(View.VISIBLE);
                    // The folder to open arrives as a path string in "extraFilePath", and it also
                    // becomes currentDirectory.
                    currentDirectory = new File(getIntent().getStringExtra("extraFilePath"));
                    binding.layoutMenu.tvNewFolder.setVisibility(View.VISIBLE);
                    showFilePath(currentDirectory);
                }
                break;
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so the caller sees and shares later changes.
     */
    public ArrayList<ItemFile> getListSelectedFile() {
        return listSelectedFile;
    }

    /**
     * Shows the check mark of exactly one sort option and hides the other five. An unrecognised
     * mode string changes nothing.
     */
    public void markSelectedSortMode(String sortMode) {
        switch (sortMode) {
            case "sortByNameAsc": {
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.VISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.INVISIBLE);
            }
            break;
            case "sortByNameDesc": {
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.VISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.INVISIBLE);
            }
            break;
            case "sortByTimeAsc": {
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.VISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.INVISIBLE);
            }
            break;
            case "sortByTimeDesc": {
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.VISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.INVISIBLE);
            }
            break;
            case "sortBySizeAsc": {
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.VISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.INVISIBLE);
            }
            break;
            case "sortBySizeDesc": {
                binding.layoutMenu.ivSortByNameAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByNameDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortByTimeDescChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeAscChecked.setVisibility(View.INVISIBLE);
                binding.layoutMenu.ivSortBySizeDescChecked.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * Back steps are taken in priority order. First it closes search. With two fragments stacked,
     * it pops the path bar: storage-type categories point the tag and currentDirectory at the new
     * last path item, while flat categories hide the path bar and point the tag back at the
     * category fragment. With one fragment, it closes the action bar or the extract button, or
     * else leaves the screen. With deeper stacks, it pops one path level. The tag is recomputed
     * before super pops the fragment.
     */
    @Override
    public void onBackPressed() {
        if (isSearching) {
            isSearching = false;
            binding.clSearch.setVisibility(View.GONE);
            binding.ivSearch.setVisibility(View.VISIBLE);
            clearText();
        } else if (binding.flContainer.getChildCount() == 2) {
            //root directory
            pathAdapter.removeLastItem();
            if (category.equals("categoryExternalStorage") ||
                    category.equals("categorySdCard") ||
                    category.equals("categoryFolder") ||
                    category.equals("categoryArchive") ||
                    category.equals("categoryListFile")) {
                topFragmentTag = getTopFragmentTag();
                currentDirectory = pathAdapter.getLastFile();
            } else {
                binding.clFilePath.setVisibility(View.GONE);
                topFragmentTag = "LIST_FILE_FRAGMENT_" + category;
            }
            LogUtil.d("smlsmv", "back to tag " + topFragmentTag);
            super.onBackPressed();
        } else if (binding.flContainer.getChildCount() == 1) {
            //category
            if (binding.layoutFileActions.clFileActions.getVisibility() != View.GONE) {
                clearAllSelection();
                closeFileActions();
            } else if (binding.tvExtractSelectedFiles.getVisibility() != View.GONE) {
                binding.tvExtractSelectedFiles.setVisibility(View.GONE);
            } else {
                // When the screen was opened from another app there may be nothing behind it, so
                // the main screen is started first.
                if (openFileWithBeltaRa) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        } else {
            //sub directory
            try {
                pathAdapter.removeLastItem();
                topFragmentTag = getTopFragmentTag();
                currentDirectory = pathAdapter.getLastFile();
            } catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
                Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
            }
            super.onBackPressed();
        }
    }

    /**
     * Rebuilds the tag that showListFileInDirectory or showArchiveFile gave the fragment for the
     * last path item, with dots replaced by underscores. For example, "a.zip" becomes
     * "LIST_FILE_FRAGMENT_a_zip". It returns null when the path bar is empty.
     */
    private String getTopFragmentTag() {
        File lastFile = pathAdapter.getLastFile();
        if (lastFile != null) {
            return "LIST_FILE_FRAGMENT_" + lastFile.getName().replace(".", "_");
        }
        return null;
    }

    /**
     * When the path bar is still empty and the category can hold nested paths, ancestors are
     * gathered on a worker thread. Each ancestor then gets a path item and its own fragment on the
     * main thread, so back walks up through them, and the archive fragment is added last. If
     * category is null and the bar is empty, nothing is shown. In every other case only the
     * archive level is added.
     */
    private void showFilePath(File file, ItemFile itemFile) {
        binding.clFilePath.setVisibility(View.VISIBLE);
        if (pathAdapter.getItemCount() == 0) {
            if (category != null) {
                if (category.equals("categoryFolder") ||
                        category.equals("categoryArchive") ||
                        category.equals("categoryListArchive") ||
                        category.equals("categoryListFile")) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(() -> {
                        List<File> listParentFile = getListParentFile(file);
                        handler.post(() -> {
                            for (File parentFolder : listParentFile) {
                                pathAdapter.addItem(parentFolder);
                                showListFileInDirectory(parentFolder);
                            }
                            addTopFilePath(file, itemFile);
                        });
                    });
                    executor.shutdown();
                } else {
                    addTopFilePath(file, itemFile);
                }
            }
        } else {
            addTopFilePath(file, itemFile);
        }
    }

    /**
     * Same flow as the archive overload, except that the top level is a directory fragment instead
     * of an archive preview.
     */
    private void showFilePath(File file) {
        binding.clFilePath.setVisibility(View.VISIBLE);
        if (pathAdapter.getItemCount() == 0) {
            if (category != null) {
                if (category.equals("categoryFolder") ||
                        category.equals("categoryArchive") ||
                        category.equals("categoryListArchive") ||
                        category.equals("categoryListFile")) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(() -> {
                        List<File> listParentFile = getListParentFile(file);
                        handler.post(() -> {
                            for (File parentFolder : listParentFile) {
                                pathAdapter.addItem(parentFolder);
                                showListFileInDirectory(parentFolder);
                            }
                            addTopFilePath(file);
                        });
                    });
                    executor.shutdown();
                } else {
                    addTopFilePath(file);
                }
            }
        } else {
            addTopFilePath(file);
        }
    }

    /**
     * Lists the ancestors of file from the storage root down. For example, with root
     * /storage/emulated/0 and file /storage/emulated/0/Docs/a.zip, the loop adds Docs and then
     * root, stops at root, and the reversed result is [root, Docs]. On the SD card the walk stops
     * at the card root. A path on neither gives an empty list. An exception is logged and returns
     * whatever was collected, still reversed.
     */
    private List<File> getListParentFile(File file) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        List<File> listFile = new ArrayList<>();
        try {
            if (file.getAbsolutePath().contains(rootPath)) {//external storage
                while (file != null && !file.getAbsolutePath().equals(rootPath)) {
                    listFile.add(file.getParentFile());
                    file = file.getParentFile();
                }
            } else if (FileUtil.isFileFromSdCard(this, file)) {//sd card
                while (file != null && !FileUtil.isFileSdCard(this, file)) {
                    listFile.add(file.getParentFile());
                    file = file.getParentFile();
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        Collections.reverse(listFile);
        return listFile;
    }

    /**
     * The scroll is posted so it runs after the bar has laid out the new item; otherwise the last
     * position could be out of date.
     */
    private void addTopFilePath(File file, ItemFile itemFile) {
        pathAdapter.addItem(file);
        showArchiveFile(itemFile);
        binding.rvPath.post(() ->
                binding.rvPath.scrollToPosition(pathAdapter.getItemCount() - 1));
    }

    /**
     * Same as the archive overload, but the new level is shown as a directory listing.
     */
    private void addTopFilePath(File file) {
        pathAdapter.addItem(file);
        showListFileInDirectory(file);
        binding.rvPath.post(() ->
                binding.rvPath.scrollToPosition(pathAdapter.getItemCount() - 1));
    }

    /**
     * Adds rather than replaces, so lower fragments stay in the container; this is why
     * flContainer's child count tracks the depth used in selection keys and by back.
     * addToBackStack makes back pop this level. When the activity is no longer valid, the toast
     * uses the application context.
     */
    public void showArchiveFile(ItemFile itemFile) {
        if (Utils.isActivityValid(this)) {
            try {
                topFragmentTag = "LIST_FILE_FRAGMENT_" + itemFile.getFile().getName().replace(".", "_");
                ListFileFragment fragment = ListFileFragment.newInstance("categoryListFile", itemFile, enableSelectFile);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fl_container, fragment, topFragmentTag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
                Toast.makeText(StorageActivity.this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tags the fragment with the category name, which is how onBackPressed finds it again from an
     * archive opened inside a flat list. Failures are only logged.
     */
    public void showListFileInCategory(String category) {
        if (Utils.isActivityValid(this)) {
            try {
                topFragmentTag = "LIST_FILE_FRAGMENT_" + category;
                ListFileFragment fragment = ListFileFragment.newInstance(category, enableSelectFile);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fl_container, fragment, topFragmentTag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only IllegalStateException is caught here, for example a commit after the state was saved;
     * it is logged.
     */
    public void showListFileInDirectory(File file) {
        if (Utils.isActivityValid(this)) {
            try {
                topFragmentTag = "LIST_FILE_FRAGMENT_" + file.getName().replace(".", "_");
                ListFileFragment fragment = ListFileFragment.newInstance(category, file.getAbsolutePath(), enableSelectFile);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fl_container, fragment, topFragmentTag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } catch (IllegalStateException e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pops every level above the tapped path item. For example, with [root, A, B, C] and A tapped:
     * index is 1 and count is 4-1-1 = 2. The loop removes the fragments for C and B, two path
     * items are dropped leaving [root, A], and the tag and currentDirectory move to A.
     */
    @Override
    public void onClickPath(File file) {
        List<File> listFile = pathAdapter.getListFile();
        int index = listFile.indexOf(file);
        int count = pathAdapter.getItemCount() - 1 - index;
        try {
            for (int i = listFile.size() - 1; i > index; i--) {
                String tag = listFile.get(i).getName().replace(".", "_");
                LogUtil.d("aaaaaaax", "remove LIST_FILE_FRAGMENT_" + tag);
                removeFragmentByTag("LIST_FILE_FRAGMENT_" + tag);
            }
            removeListTopFilePath(count);
            topFragmentTag = getTopFragmentTag();
            currentDirectory = pathAdapter.getLastFile();
        } catch (Exception e) {
            Toast.makeText(StorageActivity.this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends just this one archive to the extract settings screen, wrapped in a single-item list.
     */
    @Override
    public void onClickExtractArchiveFile(ItemFile itemFile) {
        Intent extractIntent = new Intent(this, ExtractConfigActivity.class);
        ArrayList<ItemFile> listFile = new ArrayList<>();
        listFile.add(itemFile);
        extractIntent.putExtra("extraListFile", listFile);
        startActivity(extractIntent);
    }

    /**
     * Remembers the archive so that a later extract of chosen entries knows which file they came
     * from.
     */
    @Override
    public void onClickArchiveFile(ItemFile itemFile) {
        previewArchiveFile = itemFile;
        showFilePath(itemFile.getFile(), itemFile);
    }

    /**
     * Opens the tapped folder as a new level. Folders inside an archive preview get the same call,
     * but wrapped so that a failure shows a toast.
     */
    @Override
    public void onClickDirectory(ItemFile itemFile) {
        currentDirectory = itemFile.getFile();
        if (currentDirectory != null) {
            // Paths containing "beltara.zipfilepreview" are entries inside an archive preview
            // rather than real files on storage.
            if (itemFile.getPath().contains("beltara.zipfilepreview")) {//in category file preview
                try {
                    showFilePath(currentDirectory);
                } catch (Exception e) {
                    Toast.makeText(StorageActivity.this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                }
            } else {
                showFilePath(currentDirectory);
            }
        } else {
            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On the first selection the menu icon is swapped for select-all. Entries inside an archive
     * preview show the extract-selected button, and real files show the action bar instead. The
     * key pairs the container's child count with the row, so the same row number at another depth
     * is kept apart. From two selected items onward, rename and info are dimmed and made
     * unclickable.
     */
    @Override
    public void onFileSelected(int position, ItemFile itemFile) {
        LogUtil.d("adadsss", "select " + position);
        if (hmSelectedFile.isEmpty()) {
            binding.ivMore.setVisibility(View.INVISIBLE);
            binding.ivSelectAll.setVisibility(View.VISIBLE);
            if (itemFile.getPath().contains("beltara.zipfilepreview")) {
                if (binding.tvExtractSelectedFiles.getVisibility() != View.VISIBLE) {
                    binding.tvExtractSelectedFiles.setVisibility(View.VISIBLE);
                }
            } else {
                showFileActions();
            }
        }
        listSelectedFile.add(itemFile);
        String key = binding.flContainer.getChildCount() + ";" + position;
        hmSelectedFile.put(key, itemFile);
        ListFileFragment fragment = getTopFragment();
        if (fragment != null && listSelectedFile.size() == fragment.getListFile().size()) {
            isSelectAll = true;
        }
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
    }

    /**
     * Extract stays enabled only while every selected name is in the archive category; a single
     * non-archive item dims it. With an empty selection the loop finds nothing, so extract is
     * enabled.
     */
    private void checkExtractEnable() {
        boolean isListFileHasNonArchiveFile = false;
        for (ItemFile itemFile : listSelectedFile) {
            if (!FileUtil.isFileFromCategory(itemFile.getName(), "categoryArchive")) {
                isListFileHasNonArchiveFile = true;
                break;
            }
        }
        if (isListFileHasNonArchiveFile) {
            binding.layoutFileActions.ivExtract.setAlpha(0.2f);
            binding.layoutFileActions.ivExtract.setClickable(false);
            binding.layoutFileActions.tvExtract.setAlpha(0.2f);
            binding.layoutFileActions.tvExtract.setClickable(false);
        } else {
            binding.layoutFileActions.ivExtract.setAlpha(1f);
            binding.layoutFileActions.ivExtract.setClickable(true);
            binding.layoutFileActions.tvExtract.setAlpha(1f);
            binding.layoutFileActions.tvExtract.setClickable(true);
        }
    }

    /**
     * The size is checked before removal, so a size of 1 means this was the last selected item:
     * the menu icon comes back and the extract button or action bar is hidden. The list entry is
     * matched by path because the position is not stored in it. Dropping back to one item turns
     * rename and info on again.
     */
    @Override
    public void onFileUnselected(int position, ItemFile itemFile) {
        isSelectAll = false;
        if (hmSelectedFile.size() == 1) {
            binding.ivMore.setVisibility(View.VISIBLE);
            binding.ivSelectAll.setVisibility(View.INVISIBLE);
            if (itemFile.getPath().contains("beltara.zipfilepreview")) {
                if (binding.tvExtractSelectedFiles.getVisibility() != View.GONE) {
                    binding.tvExtractSelectedFiles.setVisibility(View.GONE);
                }
            } else {
                closeFileActions();
            }
        }
        int index = -1;
        for (int i = 0; i < listSelectedFile.size(); i++) {
            if (listSelectedFile.get(i).getPath().equals(itemFile.getPath())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            listSelectedFile.remove(index);
        }
        String key = binding.flContainer.getChildCount() + ";" + position;
        hmSelectedFile.remove(key);
        LogUtil.d("adadsss", "remove " + position);
        LogUtil.d("adadsss", "selected " + hmSelectedFile.size());
        LogUtil.d("adadsss", "list selected " + listSelectedFile.size());
        binding.layoutFileActions.tvFilesCount.setText(listSelectedFile.size() + " " + getString(R.string.selected_items));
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
    }

    /**
     * The visibility guard stops the slide animation from replaying when the bar is already
     * showing.
     */
    private void showFileActions() {
        if (binding.layoutFileActions.clFileActions.getVisibility() != View.VISIBLE) {
            binding.layoutFileActions.clFileActions.setVisibility(View.VISIBLE);
            binding.layoutFileActions.clFileActions.startAnimation(slideUp);
        }
    }

    /**
     * Hides the bar and plays the slide-down only when it was not already gone.
     */
    private void closeFileActions() {
        if (binding.layoutFileActions.clFileActions.getVisibility() != View.GONE) {
            binding.layoutFileActions.clFileActions.setVisibility(View.GONE);
            binding.layoutFileActions.clFileActions.startAnimation(slideDown);
        }
    }

    /**
     * Rebinds the menu listeners each time the menu opens. Every option hides the menu before it
     * acts.
     */
    void onClickMore() {
        View.OnClickListener onClickListener = v -> {
            binding.layoutMenu.clMenu.setVisibility(View.GONE);
            int id = v.getId();
            if (id == R.id.tv_refresh) {
                onClickRefresh();
            } else if (id == R.id.tv_new_folder) {
                onClickNewFolder();
            } else if (id == R.id.cl_sort_by_name_asc) {
                sortListFile("sortByNameAsc");
            } else if (id == R.id.cl_sort_by_name_desc) {
                sortListFile("sortByNameDesc");
            } else if (id == R.id.cl_sort_by_time_asc) {
                sortListFile("sortByTimeAsc");
            } else if (id == R.id.cl_sort_by_time_desc) {
                sortListFile("sortByTimeDesc");
            } else if (id == R.id.cl_sort_by_size_asc) {
                sortListFile("sortBySizeAsc");
            } else if (id == R.id.cl_sort_by_size_desc) {
                sortListFile("sortBySizeDesc");
            }
        };
        binding.layoutMenu.tvRefresh.setOnClickListener(onClickListener);
        binding.layoutMenu.tvNewFolder.setOnClickListener(onClickListener);
        binding.layoutMenu.clSortByNameAsc.setOnClickListener(onClickListener);
        binding.layoutMenu.clSortByNameDesc.setOnClickListener(onClickListener);
        binding.layoutMenu.clSortByTimeAsc.setOnClickListener(onClickListener);
        binding.layoutMenu.clSortByTimeDesc.setOnClickListener(onClickListener);
        binding.layoutMenu.clSortBySizeAsc.setOnClickListener(onClickListener);
        binding.layoutMenu.clSortBySizeDesc.setOnClickListener(onClickListener);
        binding.layoutMenu.clMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the sort mode to the top fragment, and shows a retry toast when that fragment cannot
     * be found.
     */
    private void sortListFile(String sortMode) {
        try {
            ListFileFragment fragment = getTopFragment();
            if (fragment != null) {
                fragment.sort(sortMode);
            } else {
                Toast.makeText(StorageActivity.this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(StorageActivity.this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works as a toggle. When all items are selected it clears everything. Otherwise it empties
     * both selection holders before the fragment selects its items, so nothing stale remains.
     * Exceptions are ignored.
     */
    void onClickSelectAll() {
        try {
            if (isSelectAll) {//selected all
                clearAllSelection();
                closeFileActions();
                isSelectAll = false;
            } else {//not select all
                hmSelectedFile.clear();
                listSelectedFile.clear();
                ListFileFragment fragment = getTopFragment();
                if (fragment != null) {
                    fragment.selectAll();
                }
                isSelectAll = true;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Directory-backed categories reload the folder they show, while flat categories reload by
     * category key. A category outside both groups is not refreshed.
     */
    private void onClickRefresh() {
        if (category != null) {
            switch (category) {
                case "categoryExternalStorage":
                case "categorySdCard":
                case "categoryFolder":
                case "categoryArchive":
                case "categoryListFile": {
                    try {
                        ListFileFragment fragment = getTopFragment();
                        if (fragment != null) {
                            fragment.reloadListFile();
                        } else {
                            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case "categoryDownload":
                case "categoryListArchive":
                case "categoryAllRecentFiles":
                case "categoryAudio":
                case "categoryApk":
                case "categoryRecentFiles": {
                    try {
                        ListFileFragment fragment = getTopFragment();
                        if (fragment != null) {
                            fragment.reloadListFile(category);
                        } else {
                            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    /**
     * While the menu is open, a touch outside its on-screen bounds closes it and is consumed, so
     * it does not also reach the views beneath. A touch inside passes through as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (binding.layoutMenu.clMenu.getVisibility() != View.GONE) {
            Rect rect = new Rect();
            binding.layoutMenu.clMenu.getGlobalVisibleRect(rect);
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                binding.layoutMenu.clMenu.setVisibility(View.GONE);
                return true;
            }

            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Creates the folder inside currentDirectory and reloads the top fragment. If a folder with
     * that name already exists, an error dialog is shown instead. The dialog is dismissed on both
     * paths.
     */
    private void onClickNewFolder() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_new_folder, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        EditText etNewFolderName = dialogView.findViewById(R.id.et_folder_name);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(v -> {
            try {
                String newFolderName = etNewFolderName.getText().toString();
                File newFolderFile = new File(currentDirectory, newFolderName);
                if (!newFolderFile.exists()) {
                    newFolderFile.mkdir();
                    ListFileFragment fragment = getTopFragment();
                    if (fragment != null) {
                        fragment.reloadListFile();
                    }
                } else {
                    dialog.dismiss();
                    DialogHelper.showErrorDialog(this, this, getString(R.string.folder_already_exist_error));
                }
            } catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setView(dialogView);
        dialog.show();
        DialogHelper.setDialogWidth(this, dialog, 0.9f);
    }

    /**
     * Copies each pending item into currentDirectory under its own name on a worker thread. A move
     * deletes the source after its copy, and a failure on one item is logged without stopping the
     * rest. Afterwards every visible list reloads, selection is turned back on, and the paste bar
     * hides. RESULT_OK is set straight away, so the source screen reloads when this one returns.
     */
    void onClickPaste() {
        if (listCopiedFile != null && listCopiedFile.size() > 0) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            binding.clLoading.setVisibility(View.VISIBLE);
            executor.execute(() -> {
                for (ItemFile fileToCopy : listCopiedFile) {
                    File sourceFile = fileToCopy.getFile();
                    try {
                        File desFile = new File(currentDirectory, sourceFile.getName());
                        // Pasted into its own folder, a file is already in place: copying it onto
                        // itself would empty it, and a move would then delete it.
                        if (desFile.equals(sourceFile)) {
                            continue;
                        }
                        FileUtil.copyFileOrFolder(sourceFile, desFile);
                        if (isMoveFiles) {
                            FileUtil.deleteRecursive(sourceFile);
                        }
                        FileUtil.scanFile(this, desFile);
                    } catch (Exception e) {
                        LogUtil.d("exceptionnn", e.getMessage());
                    }
                }
                handler.post(() -> {
                    binding.clLoading.setVisibility(View.GONE);
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    if (fragments != null) {
                        for (Fragment fragment : fragments) {
                            if (fragment != null && fragment.isVisible() && fragment instanceof ListFileFragment) {
                                ListFileFragment listFileFragment = (ListFileFragment) fragment;
                                listFileFragment.reloadListFile();
                                listFileFragment.enableSelectFile();
                            }
                        }
                    }
                    if (binding.clPasteFiles.getVisibility() != View.GONE) {
                        binding.clPasteFiles.setVisibility(View.GONE);
                        binding.clPasteFiles.startAnimation(slideDown);
                    }
                });
            });
            executor.shutdown();
        }
        setResult(RESULT_OK);
    }

    /**
     * Leaves paste mode without pasting: visible lists can be selected again and the paste bar
     * hides, but the screen stays open.
     */
    void onClickCancel() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible() && fragment instanceof ListFileFragment) {
                    ListFileFragment listFileFragment = (ListFileFragment) fragment;
                    listFileFragment.enableSelectFile();
                }
            }
        }
        if (binding.clPasteFiles.getVisibility() != View.GONE) {
            binding.clPasteFiles.setVisibility(View.GONE);
            binding.clPasteFiles.startAnimation(slideDown);
        }
    }

    /**
     * Selections that FileUtil reports as having two files with the same name get an error dialog;
     * all others go to the compress settings screen.
     */
    @Override
    public void onClickCompress() {
        if (FileUtil.isListHasFilesWithTheSameName(listSelectedFile)) {
            DialogHelper.showErrorDialog(this, this, getString(R.string.duplicate_file_name_error));
        } else {
            Intent compressIntent = new Intent(this, CompressConfigActivity.class);
            compressIntent.putExtra("extraListFile", listSelectedFile);
            startActivity(compressIntent);
        }
    }

    /**
     * Sends the chosen entries together with the archive they belong to.
     */
    void onClickUnzipSelectedFiles() {
        Intent extractIntent = new Intent(this, ExtractConfigActivity.class);
        extractIntent.putExtra("extraListFile", listSelectedFile);
        extractIntent.putExtra("extraItemFile", previewArchiveFile);
        startActivity(extractIntent);
    }

    /**
     * Sends the whole selection to the extract settings screen; checkExtractEnable keeps this
     * button clickable only while every selected item is an archive.
     */
    @Override
    public void onClickExtract() {
        Intent extractIntent = new Intent(this, ExtractConfigActivity.class);
        extractIntent.putExtra("extraListFile", listSelectedFile);
        startActivity(extractIntent);
    }

    /**
     * Works only when exactly one item is selected. A false result from renameTo becomes an
     * IOException and a retry toast. On success the item's name and path are updated, and the
     * fragment row is refreshed at the position taken from its selection key (for example "2;5"
     * gives 5). The selection is cleared either way.
     */
    @Override
    public void onClickRename() {
        if (listSelectedFile.size() == 1) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_rename_file, null);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            EditText etNewName = dialogView.findViewById(R.id.et_file_name);
            TextView tvOk = dialogView.findViewById(R.id.tv_ok);
            TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
            ItemFile itemFile = listSelectedFile.get(0);
            etNewName.setText(itemFile.getName());
            tvOk.setOnClickListener(v -> {
                try {
                    File oldFile = itemFile.getFile();
                    String newName = etNewName.getText().toString();
                    File newFile = new File(oldFile.getParentFile(), newName);
                    LogUtil.d("snvjsnvjsv", oldFile.getAbsolutePath());
                    LogUtil.d("snvjsnvjsv", newFile.getAbsolutePath());
                    if (!oldFile.renameTo(newFile)) throw new IOException("Could not rename " + oldFile);
                    itemFile.setName(newFile.getName());
                    itemFile.setPath(newFile.getAbsolutePath());
                    for (Map.Entry<String, ItemFile> entry : hmSelectedFile.entrySet()) {
                        String[] keyParts = entry.getKey().split(";");
                        int position = Integer.parseInt(keyParts[1]);
                        ListFileFragment fragment = getTopFragment();
                        if (fragment != null) {
                            fragment.updateItem(position, itemFile);
                        }
                    }
                    FileUtil.scanFile(this, newFile);
                } catch (Exception e) {
                    LogUtil.d("exceptionnn", e.getMessage());
                    Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                }
                clearAllSelection();
                closeFileActions();
                dialog.dismiss();
            });
            tvCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.setView(dialogView);
            dialog.show();
            DialogHelper.setDialogWidth(this, dialog, 0.9f);
        }
    }

    /**
     * The "@@@" in the confirm text becomes the file name for one item, or a count such as "3 "
     * plus the items string for several. OK deletes every selected value on a worker thread, then
     * removes the rows, clears the selection and closes the dialog on the main thread. The dialog
     * cannot be cancelled by tapping outside it.
     */
    @Override
    public void onClickDelete() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_delete_confirm, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        TextView tvMessage = dialogView.findViewById(R.id.tv_message);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        String message = getString(R.string.delete_confirm);
        if (listSelectedFile.size() == 1) {
            message = message.replace("@@@", listSelectedFile.get(0).getName());
        } else {
            message = message.replace("@@@", listSelectedFile.size() + " " + getString(R.string.items));
        }
        tvMessage.setText(message);
        tvOk.setOnClickListener(v -> {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                for (Map.Entry<String, ItemFile> entry : hmSelectedFile.entrySet()) {
                    FileUtil.deleteRecursive(entry.getValue().getFile());
                }
                handler.post(() -> {
                    try {
                        ListFileFragment fragment = getTopFragment();
                        if (fragment != null) {
                            fragment.removeListSelectedItem();
                        }
                    } catch (Exception e) {

                    }
                    listSelectedFile.clear();
                    hmSelectedFile.clear();
                    closeFileActions();
                    dialog.dismiss();
                });
            });
            executor.shutdown();
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setView(dialogView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        dialog.setCancelable(false);
        DialogHelper.setDialogWidth(this, dialog, 0.9f);
    }

    /**
     * Called when the shown list has no items, so the menu icon is restored and select-all is
     * hidden.
     */
    public void onListFileEmpty() {
        binding.ivMore.setVisibility(View.VISIBLE);
        binding.ivSelectAll.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClickShare() {
        FileUtil.shareListFile(this, listSelectedFile);
    }

    /**
     * Opens a second instance of this screen in copy mode at the storage root. The list is put
     * into the intent before clearAllSelection empties it, so this order matters. Unlike move, it
     * is started without waiting for a result.
     */
    @Override
    public void onClickCopy() {
        Intent copyIntent = new Intent(this, StorageActivity.class);
        copyIntent.putExtra("extraFileCategory", "categoryExternalStorage");
        copyIntent.putExtra("extraCopyFiles", true);
        copyIntent.putExtra("extraListFile", listSelectedFile);
        startActivity(copyIntent);
        clearAllSelection();
        closeFileActions();
    }

    /**
     * Same as copy, but started through pasteFileLauncher so this list reloads after the moved
     * files have left.
     */
    @Override
    public void onClickMove() {
        Intent moveIntent = new Intent(this, StorageActivity.class);
        moveIntent.putExtra("extraFileCategory", "categoryExternalStorage");
        moveIntent.putExtra("extraMoveFiles", true);
        moveIntent.putExtra("extraListFile", listSelectedFile);
        pasteFileLauncher.launch(moveIntent);
        clearAllSelection();
        closeFileActions();
    }

    /**
     * Info is shown only for a single selected item.
     */
    void onClickInfo() {
        if (listSelectedFile.size() == 1) {
            onClickInfo(listSelectedFile.get(0));
        }
    }

    @Override
    public void onClickInfo(ItemFile itemFile) {
        Intent infoIntent = new Intent(this, FileInfoActivity.class);
        infoIntent.putExtra("extraItemFile", itemFile);
        startActivity(infoIntent);
    }

    /**
     * Returns the open folder's path in "extraFilePath" to the caller and closes this screen.
     */
    void onClickSelectFolder() {
        Intent intent = new Intent();
        intent.putExtra("extraFilePath", currentDirectory.getPath());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the clear icon and sends an empty
     * keyword to the fragment.
     */
    void clearText() {
        binding.etSearch.setText("");
    }

    /**
     * Calling this while search is already open changes nothing.
     */
    void onClickSearch() {
        if (!isSearching) {
            isSearching = true;
            binding.clSearch.setVisibility(View.VISIBLE);
            binding.ivSearch.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Closes search the same way the back button does, including clearing the text.
     */
    void onClickCancelSearch() {
        isSearching = false;
        binding.clSearch.setVisibility(View.GONE);
        binding.ivSearch.setVisibility(View.VISIBLE);
        clearText();
    }

    public void showSearchIcon() {
        binding.ivSearch.setVisibility(View.VISIBLE);
    }

    public void hideSearchIcon() {
        binding.ivSearch.setVisibility(View.INVISIBLE);
    }

    /**
     * Unselects the rows in the top fragment, ignoring failures, then resets this screen's
     * selection state and turns rename and info back on.
     */
    private void clearAllSelection() {
        try {
            ListFileFragment fragment = getTopFragment();
            if (fragment != null) {
                fragment.unselectAll();
            }
        } catch (Exception e) {

        }
        hmSelectedFile.clear();
        listSelectedFile.clear();
        isSelectAll = false;
        binding.ivMore.setVisibility(View.VISIBLE);
        binding.ivSelectAll.setVisibility(View.INVISIBLE);
        binding.layoutFileActions.ivRename.setAlpha(1f);
        binding.layoutFileActions.ivRename.setClickable(true);
        binding.layoutFileActions.tvRename.setAlpha(1f);
        binding.layoutFileActions.tvRename.setClickable(true);
        binding.layoutFileActions.ivInfo.setAlpha(1f);
        binding.layoutFileActions.ivInfo.setClickable(true);
        binding.layoutFileActions.tvInfo.setAlpha(1f);
        binding.layoutFileActions.tvInfo.setClickable(true);
    }

    /**
     * Returns null when no tag is set or no fragment carries that tag.
     */
    private ListFileFragment getTopFragment() {
        if (topFragmentTag != null) {
            return (ListFileFragment) getSupportFragmentManager()
                    .findFragmentByTag(topFragmentTag);
        }
        return null;
    }

    /**
     * Drops path items from the end, one per count.
     */
    private void removeListTopFilePath(int removeCount) {
        for (int i = 0; i < removeCount; i++) {
            pathAdapter.removeLastItem();
        }
    }

    /**
     * Looks the fragment up by tag. When it is found, the top back-stack entry is popped; when it
     * is not, that is logged and nothing is popped.
     */
    private void removeFragmentByTag(String tag) {
        LogUtil.d("smlsmv", "find " + tag);
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
                fragmentManager.popBackStack();
                LogUtil.d("smlsmv", "remove " + tag);
            } else {
                LogUtil.d("smlsmv", "remove null");
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * This and the following ExtractCallback methods do nothing here, either returning 0L or
     * leaving an empty body.
     */
    @Override
    public long messageError(String message) {
        return 0L;
    }

    @Override
    public long thereAreNoFiles() {
        return 0L;
    }

    @Override
    public long setNumFiles(long numFiles) {
        return 0L;
    }

    @Override
    public void extractResult(long result) {

    }

    @Override
    public long askOverwrite(String existName, long existTime, long existSize, String newName,
                             long newTime, long newSize, int allOverwrite) {
        return 0L;
    }

    @Override
    public long prepareOperation(String name, boolean isFolder, int askExtractMode, long position) {
        return 0L;
    }

    @Override
    public long setOperationResult(int opRes, long position, boolean encrypted) {
        return 0L;
    }

    @Override
    public long setCompleted(long completeValue) {
        return 0L;
    }

    @Override
    public long setRatioInfo(long inSize, long outSize) {
        return 0L;
    }

    @Override
    public long setTotal(long total) {
        return 0L;
    }

    @Override
    public long open_CheckBreak() {
        return 0L;
    }

    @Override
    public long open_SetTotal(long files, long bytes) {
        return 0L;
    }

    @Override
    public long open_SetCompleted(long files, long bytes) {
        return 0L;
    }

    @Override
    public long open_CryptoGetTextPassword(String password) {
        return 0L;
    }

    @Override
    public void open_ClearPasswordWasAskedFlag() {

    }

    @Override
    public long open_GetPasswordIfAny(String password) {
        return 0L;
    }

    @Override
    public boolean open_WasPasswordAsked() {
        return false;
    }

    @Override
    public long askWrite(String fileName, int relatPos, long absPos, long numBytes, String relatPath, String absPath, int operationResult) {
        return 0L;
    }

    @Override
    public long setCurrentFilePath(String path, long numFiles) {
        return 0L;
    }

    @Override
    public long showMessage(String message) {
        return 0L;
    }

    @Override
    public void addErrorMessage(String message) {

    }

    @Override
    public void beforeOpen(String name) {

    }

    @Override
    public void openResult(String name, long opRes, boolean encrypted) {

    }

    /**
     * Stores the password that guiGetPassword and guiIsPasswordSet read back.
     */
    @Override
    public void guiSetPassword(String password) {
        passWord = password;
    }

    @Override
    public String guiGetPassword() {
        return passWord;
    }

    @Override
    public boolean guiIsPasswordSet() {
        return passWord != null;
    }

    /**
     * Stores the password just like guiSetPassword and returns 0L.
     */
    @Override
    public long setPassword(String password) {
        passWord = password;
        return 0L;
    }

    @Override
    public String cryptoGetTextPassword(String password) {
        return "123654";
    }

    /**
     * Places each loaded native ad into the ad placeholder view.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adsHelper.showNativeAdItem(nativeAd, binding.flAdPlaceholder);
    }

    /**
     * Closing a native ad needs no action on this screen.
     */
    @Override
    public void onNativeAdClosed() {

    }

    @Override
    public void onNativeAdFailedToLoad() {

    }
}
