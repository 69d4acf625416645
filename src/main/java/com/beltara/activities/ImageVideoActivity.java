/*
 * Browses images or videos, chosen by the "extraFileCategory" extra, in two tabs: a flat media
 * list and an album list. Opening an album stacks an ImageVideoFragment for that album in
 * flContainer over the tabs, tagged "LIST_FILE_FRAGMENT_" plus its index. Fragment callbacks add
 * or remove items from a shared selection, and the selection drives a sliding action bar
 * (compress, rename, delete, share, copy, move, info). The selection is cleared after most
 * actions. Search text and refreshes go to whichever list is in front, and the back key unwinds
 * search first, then the selection, then the album stack.
 */
package com.beltara.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beltara.R;
import com.beltara.adapters.FileAdapter;
import com.beltara.adapters.PagerAdapter;
import com.beltara.ads.AdsHelper;
import com.beltara.base.BottomSheetListener;
import com.beltara.base.DialogHelper;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.databinding.ActivityImageVideoBinding;
import com.beltara.fragments.AlbumFragment;
import com.beltara.fragments.ImageVideoFragment;
import com.beltara.models.Album;
import com.beltara.models.ItemFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageVideoActivity extends BaseActivity implements FileAdapter.FileClickListener, BottomSheetListener, AdsHelper.NativeAdListener {
    private ActivityImageVideoBinding binding;
    private String category;
    private Animation slideUp;
    private Animation slideDown;
    private boolean isSearching = false;
    private PagerAdapter adapter;

    /**
     * True while an album's file list is shown in flContainer instead of the tabs. showAlbumImage
     * sets it and onBackPressed clears it. getCurrentFragment reads it to pick the list that
     * selection actions apply to.
     */
    private boolean isShowImageInAlbum = false;
    /**
     * Keyed by adapter position so rename and delete can address items in the fragment.
     * listSelectedFile keeps the same items in selection order for counts, dialogs and intent
     * extras. Both are filled and cleared together.
     */
    private HashMap<Integer, ItemFile> hmSelectedFile;
    private ArrayList<ItemFile> listSelectedFile;
    private ArrayList<Fragment> listFragment;
    private ImageVideoFragment imageVideoFragment;
    private AlbumFragment albumFragment;

    private AdsHelper adsHelper;

    /**
     * Used only by move. When the storage screen returns RESULT_OK, the main media list is
     * reloaded.
     */
    private ActivityResultLauncher<Intent> pasteFileLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        category = getIntent().getStringExtra("extraFileCategory");
        adsHelper = new AdsHelper(this, this, this);
        slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        hmSelectedFile = new HashMap<>();
        listSelectedFile = new ArrayList<>();
        listFragment = new ArrayList<>();
        // The adapter is built around the still-empty list. setListFragment below hands it the
        // filled list.
        adapter = new PagerAdapter(this, this, listFragment);
        binding.vpImageVideo.setAdapter(adapter);
        listFragment.clear();
        // category is dereferenced directly, so the extra must be present. Any value other than
        // the two categories leaves the pager with no pages.
        if (category.equals("categoryImage")) {
            binding.tvTitle.setText(R.string.image);
            imageVideoFragment = ImageVideoFragment.newInstance("categoryImage", null);
            listFragment.add(imageVideoFragment);
            albumFragment = AlbumFragment.newInstance("categoryImage");
            listFragment.add(albumFragment);
        } else if (category.equals("categoryVideo")) {
            binding.tvTitle.setText(R.string.video);
            imageVideoFragment = ImageVideoFragment.newInstance("categoryVideo", null);
            listFragment.add(imageVideoFragment);
            albumFragment = AlbumFragment.newInstance("categoryVideo");
            listFragment.add(albumFragment);
        }
        adapter.setListFragment(listFragment);

        // Page 0 is titled after the category and every later page is the album tab.
        new TabLayoutMediator(binding.tlImageVideo, binding.vpImageVideo, (tab, position) -> {
            if (position == 0) {
                if (category.equals("categoryImage")) {
                    tab.setText(R.string.image);
                } else {
                    tab.setText(R.string.video);
                }
            } else {
                tab.setText(R.string.album);
            }
        }).attach();

        // Extract is dimmed and made unclickable here, matching the empty onClickExtract.
        binding.layoutFileActions.ivExtract.setAlpha(0.2f);
        binding.layoutFileActions.ivExtract.setClickable(false);
        binding.layoutFileActions.tvExtract.setAlpha(0.2f);
        binding.layoutFileActions.tvExtract.setClickable(false);

        pasteFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Other result codes leave the list as it is. The null and exception branches
                    // only show the retry toast.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        try {
                            if (imageVideoFragment != null) {
                                imageVideoFragment.reloadListFile();
                            } else {
                                Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        binding.ivBack.setOnClickListener(view -> onBackPressed());
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so whitespace-only input counts as empty and sends "" to
                // the fragment. That hides the clear button and drops the filter.
                String strSearch = editable.toString().trim();
                if (!strSearch.isEmpty()) {
                    binding.ivClearText.setVisibility(View.VISIBLE);
                    searchKeyWord(strSearch);
                } else {
                    binding.ivClearText.setVisibility(View.INVISIBLE);
                    searchKeyWord("");
                }
            }
        });

        binding.ivClearText.setOnClickListener(view -> clearText());
        binding.ivSearch.setOnClickListener(view -> onClickSearch());
        binding.tvCancelSearch.setOnClickListener(view -> onClickCancelSearch());
        binding.ivRefresh.setOnClickListener(view -> onClickRefresh());
        binding.layoutFileActions.tvCompress.setOnClickListener(view -> onClickCompress());
        binding.layoutFileActions.ivCompress.setOnClickListener(view -> onClickCompress());
        binding.layoutFileActions.tvRename.setOnClickListener(view -> onClickRename());
        binding.layoutFileActions.ivRename.setOnClickListener(view -> onClickRename());
        binding.layoutFileActions.tvDelete.setOnClickListener(view -> onClickDelete());
        binding.layoutFileActions.ivDelete.setOnClickListener(view -> onClickDelete());
        binding.layoutFileActions.tvShare.setOnClickListener(view -> onClickShare());
        binding.layoutFileActions.ivShare.setOnClickListener(view -> onClickShare());
        binding.layoutFileActions.tvCopy.setOnClickListener(view -> onClickCopy());
        binding.layoutFileActions.ivCopy.setOnClickListener(view -> onClickCopy());
        binding.layoutFileActions.tvMove.setOnClickListener(view -> onClickMove());
        binding.layoutFileActions.ivMove.setOnClickListener(view -> onClickMove());
        binding.layoutFileActions.tvInfo.setOnClickListener(view -> onClickInfo());
        binding.layoutFileActions.ivInfo.setOnClickListener(view -> onClickInfo());
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in priority order: an open search bar closes first, then a visible
        // action bar clears the selection. Only after that does the default back pop an album
        // fragment or leave the screen.
        if (isSearching) {
            isSearching = false;
            binding.clSearch.setVisibility(View.GONE);
            binding.ivSearch.setVisibility(View.VISIBLE);
            clearText();
        } else if (binding.layoutFileActions.clFileActions.getVisibility() != View.GONE) {
            clearAllSelection();
            closeFileActions();
        } else {
            super.onBackPressed();
            if (category.equals("categoryImage")) {
                binding.tvTitle.setText(R.string.image);
            } else if (category.equals("categoryVideo")) {
                binding.tvTitle.setText(R.string.video);
            }
            // After popping an album fragment, the tabs come back and the container is hidden
            // again.
            if (isShowImageInAlbum) {
                binding.tlImageVideo.setVisibility(View.VISIBLE);
                binding.flContainer.setVisibility(View.INVISIBLE);
                isShowImageInAlbum = false;
            }
        }
    }

    /**
     * Targets the list in front. With the container hidden it is the pager's current page.
     * Otherwise it is the topmost album fragment, found by tag index childCount - 1. For example,
     * the first album is added when the container has 0 children, so it is tagged
     * "LIST_FILE_FRAGMENT_0"; afterwards the container has 1 child and 1 - 1 finds it.
     */
    private void searchKeyWord(String strSearch) {
        Fragment currentFragment = null;
        if (binding.flContainer.getVisibility() != View.VISIBLE) {
            currentFragment = listFragment.get(binding.vpImageVideo.getCurrentItem());
        } else {
            currentFragment = getSupportFragmentManager().findFragmentByTag("LIST_FILE_FRAGMENT_" + (binding.flContainer.getChildCount() - 1));
        }
        if (currentFragment != null) {
            if (currentFragment instanceof ImageVideoFragment) {
                ((ImageVideoFragment) currentFragment).searchKeyWord(strSearch);
            } else if (currentFragment instanceof AlbumFragment) {
                ((AlbumFragment) currentFragment).searchKeyWord(strSearch);
            }
        } else {
            Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    void clearText() {
        binding.etSearch.setText("");
    }

    void onClickSearch() {
        if (!isSearching) {
            isSearching = true;
            binding.clSearch.setVisibility(View.VISIBLE);
            binding.ivSearch.setVisibility(View.INVISIBLE);
        }
    }

    void onClickCancelSearch() {
        isSearching = false;
        binding.clSearch.setVisibility(View.GONE);
        binding.ivSearch.setVisibility(View.VISIBLE);
        clearText();
    }

    /**
     * Page 0 reloads the main media list. On the album page, any open album list is reloaded
     * first, then the album list itself. Each reload failure only shows a toast.
     */
    void onClickRefresh() {
        if (binding.vpImageVideo.getCurrentItem() == 0) {
            try {
                imageVideoFragment.reloadListFile();
            } catch (Exception e) {
                LogUtil.d("eeeeeeeeeee", e.getMessage());
                Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (isShowImageInAlbum) {
                try {
                    Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("LIST_FILE_FRAGMENT_" + (binding.flContainer.getChildCount() - 1));
                    if (currentFragment instanceof ImageVideoFragment) {
                        ((ImageVideoFragment) currentFragment).reloadListFile();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                }
            }
            try {
                albumFragment.reloadListFile();
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        }
        // A reload can invalidate positions held in the selection maps, so the selection is
        // dropped and the bar closed.
        clearAllSelection();
        closeFileActions();
    }

    /**
     * Called with the album to open. The tabs are made invisible rather than gone, and the new
     * fragment is put on the back stack so the back key removes it.
     */
    public void showAlbumImage(Album album) {
        isShowImageInAlbum = true;
        binding.tvTitle.setText(album.getName());
        binding.tlImageVideo.setVisibility(View.INVISIBLE);
        binding.flContainer.setVisibility(View.VISIBLE);
        ImageVideoFragment fragment = ImageVideoFragment.newInstance(album.getCategory(), album);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag index is the container's child count before this fragment's view is added, which
        // is what the childCount - 1 lookups elsewhere expect.
        transaction.add(R.id.fl_container, fragment, "LIST_FILE_FRAGMENT_" + binding.flContainer.getChildCount());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onFileSelected(int position, ItemFile itemFile) {
        LogUtil.d("adadsss", "select");
        // The size is checked before the put, so 0 means this is the first selected item and the
        // action bar has to appear.
        if (hmSelectedFile.size() == 0) {
            showFileActions();
        }
        listSelectedFile.add(itemFile);
        hmSelectedFile.put(position, itemFile);
        binding.layoutFileActions.tvFilesCount.setText(listSelectedFile.size() + " " + getString(R.string.selected_items));
        // Rename and info work on exactly one item, so they are dimmed and disabled once two or
        // more are selected.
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
    }

    @Override
    public void onFileUnselected(int position, ItemFile itemFile) {
        // Checked before the removal, so a size of 1 means the last selected item is going away
        // and the bar closes.
        if (hmSelectedFile.size() == 1) {
            closeFileActions();
        }
        listSelectedFile.remove(itemFile);
        hmSelectedFile.remove(position);
        binding.layoutFileActions.tvFilesCount.setText(listSelectedFile.size() + " " + getString(R.string.selected_items));

        // Dropping back to a single item re-enables rename and info.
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
    }

    private void showFileActions() {
        if (binding.layoutFileActions.clFileActions.getVisibility() != View.VISIBLE) {
            binding.layoutFileActions.clFileActions.setVisibility(View.VISIBLE);
            binding.layoutFileActions.clFileActions.startAnimation(slideUp);
        }
    }

    private void closeFileActions() {
        if (binding.layoutFileActions.clFileActions.getVisibility() != View.GONE) {
            binding.layoutFileActions.clFileActions.setVisibility(View.GONE);
            binding.layoutFileActions.clFileActions.startAnimation(slideDown);
        }
    }

    /**
     * Any exception from the fragment's unselectAll is ignored, so the local maps and buttons are
     * still reset even when no current fragment is found.
     */
    private void clearAllSelection() {
        try {
            getCurrentFragment().unselectAll();
        } catch (Exception e) {
        }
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
    }

    @Override
    public void onClickCompress() {
        // Items with the same name are rejected with an error dialog. Otherwise the selected list
        // is passed to CompressConfigActivity as an extra.
        if (FileUtil.isListHasFilesWithTheSameName(listSelectedFile)) {
            DialogHelper.showErrorDialog(this, this, getString(R.string.duplicate_file_name_error));
        } else {
            Intent intent = new Intent(this, CompressConfigActivity.class);
            intent.putExtra("extraListFile", listSelectedFile);
            startActivity(intent);
        }
    }

    @Override
    public void onClickExtract() {

    }

    @Override
    public void onClickRename() {
        // Does nothing unless exactly one item is selected.
        if (listSelectedFile.size() == 1) {
            View view = getLayoutInflater().inflate(R.layout.dialog_rename_file, null);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            EditText etFileName = view.findViewById(R.id.et_file_name);
            TextView tvOk = view.findViewById(R.id.tv_ok);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            ItemFile itemFile = listSelectedFile.get(0);
            etFileName.setText(itemFile.getName());
            tvOk.setOnClickListener(view1 -> {
                try {
                    File file = itemFile.getFile();
                    String fileName = etFileName.getText().toString();
                    // The new name stays in the original parent folder. If renameTo returns false,
                    // an IOException jumps to the retry toast and the item is left unchanged.
                    File renameFile = new File(file.getParentFile(), fileName);
                    LogUtil.d("snvjsnvjsv", file.getAbsolutePath());
                    LogUtil.d("snvjsnvjsv", renameFile.getAbsolutePath());
                    if (!file.renameTo(renameFile)) throw new IOException("Could not rename " + file);

                    // The selected ItemFile is updated in place and pushed to the fragment at its
                    // stored position. With a single selection the loop runs once.
                    itemFile.setName(renameFile.getName());
                    itemFile.setPath(renameFile.getAbsolutePath());
                    for (Map.Entry<Integer, ItemFile> entry : hmSelectedFile.entrySet()) {
                        int position = entry.getKey();
                        getCurrentFragment().updateItem(position, itemFile);
                    }
                    FileUtil.scanFile(this, renameFile);
                } catch (Exception e) {
                    LogUtil.d("exceptionnn", e.getMessage());
                    Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                }
                // These run whether the rename succeeded or failed, so the selection never
                // outlives the dialog.
                clearAllSelection();
                closeFileActions();
                dialog.dismiss();
            });

            tvCancel.setOnClickListener(view1 -> {
                dialog.dismiss();
            });
            dialog.setView(view);
            dialog.show();
            DialogHelper.setDialogWidth(this, dialog, 0.9f);
        }
    }

    @Override
    public void onClickDelete() {
        View view = getLayoutInflater().inflate(R.layout.dialog_delete_confirm, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        String deleteConfirm = getString(R.string.delete_confirm);
        // "@@@" in the confirmation text is replaced by the file name for one item, or by the
        // count plus the items string for several. For example, 3 selected gives "3 " followed by
        // that string.
        tvMessage.setText(listSelectedFile.size() == 1
                ? deleteConfirm.replace("@@@", listSelectedFile.get(0).getName())
                : deleteConfirm.replace("@@@", listSelectedFile.size() + " " + getString(R.string.items)));

        tvOk.setOnClickListener(view1 -> {
            // Files are deleted on a one-off background thread and the UI update is posted back to
            // the main looper. shutdown lets the queued task finish and then ends the thread.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executorService.execute(() -> {
                // hmSelectedFile is read on the worker thread and is cleared only in the posted
                // main-thread block afterwards.
                for (Map.Entry<Integer, ItemFile> entry : hmSelectedFile.entrySet()) {
                    ItemFile itemFile = entry.getValue();
                    FileUtil.deleteRecursive(itemFile.getFile());
                }

                handler.post(() -> {
                    try {
                        // The fragment drops its own selected rows. The activity's maps are
                        // cleared next regardless of whether that call failed.
                        getCurrentFragment().removeListSelectedItem();
                    } catch (Exception e) {
                        Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                    }
                    listSelectedFile.clear();
                    hmSelectedFile.clear();
                    closeFileActions();
                    dialog.dismiss();
                });
            });
            executorService.shutdown();
        });

        tvCancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        dialog.setView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // Set after show, so only the two buttons can close the dialog.
        dialog.setCancelable(false);
        DialogHelper.setDialogWidth(this, dialog, 0.9f);
    }

    /**
     * In album mode this returns the topmost tagged container fragment, cast to ImageVideoFragment
     * since showAlbumImage adds only that type, or null if no tag matches. Otherwise it returns
     * the main media fragment. Callers wrap its use in try/catch.
     */
    private ImageVideoFragment getCurrentFragment() {
        if (isShowImageInAlbum) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("LIST_FILE_FRAGMENT_" + (binding.flContainer.getChildCount() - 1));
            LogUtil.d("nckasnc", "" + binding.flContainer.getChildCount());
            return (ImageVideoFragment) currentFragment;
        } else {
            return imageVideoFragment;
        }
    }

    @Override
    public void onClickShare() {
        FileUtil.shareListFile(this, listSelectedFile);
    }

    @Override
    public void onClickCopy() {
        // Opens the storage screen in copy mode with the selected list and expects no result. The
        // selection is cleared as soon as the screen starts.
        Intent intent = new Intent(this, StorageActivity.class);
        intent.putExtra("extraFileCategory", "categoryExternalStorage");
        intent.putExtra("extraCopyFiles", true);
        intent.putExtra("extraListFile", listSelectedFile);
        startActivity(intent);
        clearAllSelection();
        closeFileActions();
    }

    @Override
    public void onClickMove() {
        // Same as copy but in move mode and started through pasteFileLauncher, so a successful
        // move reloads the main media list.
        Intent intent = new Intent(this, StorageActivity.class);
        intent.putExtra("extraFileCategory", "categoryExternalStorage");
        intent.putExtra("extraMoveFiles", true);
        intent.putExtra("extraListFile", listSelectedFile);
        pasteFileLauncher.launch(intent);
        clearAllSelection();
        closeFileActions();
    }

    /**
     * Shown only for a single selection. The overload passes the item under "extraItemFile", the
     * key FileInfoActivity reads.
     */
    void onClickInfo() {
        if (listSelectedFile.size() == 1) {
            onClickInfo(listSelectedFile.get(0));
        }
    }

    @Override
    public void onClickInfo(ItemFile itemFile) {
        Intent intent = new Intent(this, FileInfoActivity.class);
        intent.putExtra("extraItemFile", itemFile);
        startActivity(intent);
    }

    @Override
    public void onClickDirectory(ItemFile itemFile) {

    }

    @Override
    public void onClickArchiveFile(ItemFile itemFile) {

    }

    @Override
    public void onClickExtractArchiveFile(ItemFile itemFile) {

    }

    public void showLoadingView() {
        binding.clLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        binding.clLoading.setVisibility(View.GONE);
    }

    /**
     * The loaded native ad is placed into flAdPlaceholder by AdsHelper.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adsHelper.showNativeAdItem(nativeAd, binding.flAdPlaceholder);
    }

    @Override
    public void onNativeAdFailedToLoad() {

    }

    @Override
    public void onNativeAdClosed() {

    }
}
