/*
 * Shows a two-page library of compressed and extracted files, each page a ListFileFragment, with a
 * search bar and a bottom action bar for the current selection. Selection callbacks from the pages
 * fill an ordered list and a map keyed by "page;row". The action handlers read those collections
 * to open the compress, extract, copy, move and info screens, or to run rename and delete dialogs,
 * then clear both collections and hide the bar. Moves return through a result launcher, so the
 * visible page reloads when the storage screen reports RESULT_OK. Every field is built in
 * onViewCreated, and binding is nulled in onDestroyView, so most public methods expect the view to
 * exist.
 */
package com.beltara.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beltara.R;
import com.beltara.activities.CompressConfigActivity;
import com.beltara.activities.ExtractConfigActivity;
import com.beltara.activities.FileInfoActivity;
import com.beltara.activities.MainActivity;
import com.beltara.activities.StorageActivity;
import com.beltara.adapters.FileAdapter;
import com.beltara.adapters.PagerAdapter;
import com.beltara.ads.AdsHelper;
import com.beltara.base.App;
import com.beltara.base.BottomSheetListener;
import com.beltara.base.DatabaseManager;
import com.beltara.base.DialogHelper;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.base.Utils;
import com.beltara.databinding.FragmentLibraryBinding;
import com.beltara.models.ItemFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives row clicks and selection changes from the pages, the action-bar callbacks, and native
 * ad results through the three interfaces it implements.
 */
public class LibraryFragment extends Fragment implements FileAdapter.FileClickListener, BottomSheetListener, AdsHelper.NativeAdListener {
    /**
     * Set true by onClickSearch and false by onClickCancelSearch; cancelSearch hides the bar
     * without touching it, and setSearching lets the host overwrite it.
     */
    private boolean isSearching = false;

    private FragmentLibraryBinding binding;

    private PagerAdapter adapter;

    private Animation slideUp, slideDown;

    /**
     * Selected items in the order they were picked, across both pages; handed whole to the next
     * screen in "extraListFile". It stays null until onViewCreated, which is why each handler
     * checks for null first.
     */
    private ArrayList<ItemFile> listSelectedFile;

    /**
     * Same selection keyed by "page;row", e.g. "1;4" for the fifth row of the extracted page. Used
     * to count selections per page, to find the rows to refresh after a rename, and as the source
     * of files for delete.
     */
    private ConcurrentHashMap<String, ItemFile> hmSelectedFile;

    private ArrayList<Fragment> listFragment;


    /**
     * Kept as fields so this fragment can reload, sort and unselect each page directly instead of
     * looking them up through the pager.
     */
    private ListFileFragment compressedFragment, extractedFragment;

    private AdsHelper adsHelper;

    private ActivityResultLauncher<Intent> pasteFileLauncher;


    public static LibraryFragment newInstance() {
        LibraryFragment fragment = new LibraryFragment();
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
        binding = FragmentLibraryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fragment is passed as the listener, so loaded ads come back through
        // onNativeAdLoaded below.
        adsHelper = new AdsHelper(getActivity(), getActivity(), this);
        slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        hmSelectedFile = new ConcurrentHashMap<>();

        listSelectedFile = new ArrayList<>();
        listFragment = new ArrayList<>();
        // The order of these adds fixes the page index used everywhere else: 0 is compressed and 1
        // is extracted. The same category strings are passed to reloadListFile later and must
        // match.
        compressedFragment = ListFileFragment.newInstance("categoryLibraryCompressed", true);
        listFragment.add(compressedFragment);

        extractedFragment = ListFileFragment.newInstance("categoryLibraryExtracted", true);
        listFragment.add(extractedFragment);

        adapter = new PagerAdapter(getActivity(), getActivity(), listFragment);
        binding.vpLibrary.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps the hidden page retained as well, which sort,
        // unselectAll and removeListSelectedItem rely on because they are called on both pages.
        binding.vpLibrary.setOffscreenPageLimit(2);

        // Position 0 is titled compressed; any other position is titled extracted.
        new TabLayoutMediator(binding.tlLibrary, binding.vpLibrary, (tab, position) -> {
            if (position == 0) {
                tab.setText(R.string.compressed);
            } else {
                tab.setText(R.string.extracted);
            }
        }).attach();


        // Registered while the view is being set up, before the fragment is started, as the
        // Activity Result API requires. On RESULT_OK only the page being shown is reloaded, with
        // the category string that page was created with.
        pasteFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (binding.vpLibrary.getCurrentItem() == 0) {
                    compressedFragment.reloadListFile("categoryLibraryCompressed");
                } else {
                    extractedFragment.reloadListFile("categoryLibraryExtracted");
                }
            }
        });

        // Each edit sends the trimmed text to the visible page, so "  zip " searches "zip". Text
        // that is empty or only spaces sends "" and hides the clear icon. The hidden page never
        // receives the query.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String search = s.toString().trim();
                if (!search.isEmpty()) {
                    binding.ivClearText.setVisibility(View.VISIBLE);
                    searchKeyWord(search);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                    // field does not shift as text comes and goes.
                    binding.ivClearText.setVisibility(View.INVISIBLE);
                    searchKeyWord("");
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        binding.ivClearText.setOnClickListener((View v) -> {
            clearText();
        });

        binding.tvCancelSearch.setOnClickListener(v -> {
            onClickCancelSearch();
        });

        // Each action has an icon and a label, and both are wired to the same handler.
        binding.layoutFileActions.tvCompress.setOnClickListener(v -> {
            onClickCompress();
        });

        binding.layoutFileActions.ivCompress.setOnClickListener(v -> {
            onClickCompress();
        });

        binding.layoutFileActions.ivExtract.setOnClickListener(v -> {
            onClickExtract();
        });

        binding.layoutFileActions.tvExtract.setOnClickListener(v -> {
            onClickExtract();
        });


        binding.layoutFileActions.ivRename.setOnClickListener(v -> {
            onClickRename();
        });

        binding.layoutFileActions.tvRename.setOnClickListener(v -> {
            onClickRename();
        });

        binding.layoutFileActions.ivDelete.setOnClickListener(v -> {
            onClickDelete();
        });

        binding.layoutFileActions.tvDelete.setOnClickListener(v -> {
            onClickDelete();
        });


        binding.layoutFileActions.ivShare.setOnClickListener(v -> {
            onClickShare();
        });

        binding.layoutFileActions.tvShare.setOnClickListener(v -> {
            onClickShare();
        });

        binding.layoutFileActions.ivCopy.setOnClickListener(v -> {
            onClickCopy();
        });

        binding.layoutFileActions.tvCopy.setOnClickListener(v -> {
            onClickCopy();
        });

        binding.layoutFileActions.ivMove.setOnClickListener(v -> {
            onClickMove();
        });

        binding.layoutFileActions.tvMove.setOnClickListener(v -> {
            onClickMove();
        });


        binding.layoutFileActions.ivInfo.setOnClickListener(v -> {
            onClickInfo();
        });

        binding.layoutFileActions.tvInfo.setOnClickListener(v -> {
            onClickInfo();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any later use of binding throws after this; the delete callback checks for null because
        // it can finish after the view is gone.
        binding = null; // Avoid memory leaks
    }

    /**
     * Indexes listFragment by the pager's current item, which works only because the list order
     * matches the page order.
     */
    private void searchKeyWord(String search) {
        Fragment fragment = listFragment.get(binding.vpLibrary.getCurrentItem());
        if (fragment instanceof ListFileFragment) {
            ((ListFileFragment) fragment).searchKeyWord(search);
        }
    }

    /**
     * Setting "" fires afterTextChanged, which clears the filter on the visible page and hides the
     * clear icon.
     */
    void clearText() {
        binding.etSearch.setText("");
    }

    /**
     * The flag makes repeat taps do nothing while the bar is open. The host is asked to hide its
     * own search icon only when it is a MainActivity.
     */
    public void onClickSearch() {
        if (!isSearching) {
            isSearching = true;
            binding.clSearch.setVisibility(View.VISIBLE);
            FragmentActivity activity = getActivity();

            if (activity instanceof MainActivity) {
                ((MainActivity) activity).hideSearchIcon();
            }
        }
    }

    /**
     * Hides and clears the bar but leaves isSearching and the host's search icon unchanged, unlike
     * onClickCancelSearch.
     */
    public void cancelSearch() {
        binding.clSearch.setVisibility(View.GONE);
        clearText();
    }

    /**
     * Full reversal of onClickSearch: resets the flag, hides and clears the bar, and restores the
     * host's search icon.
     */
    void onClickCancelSearch() {
        isSearching = false;
        binding.clSearch.setVisibility(View.GONE);
        clearText();

        FragmentActivity activity = getActivity();

        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showSearchIcon();
        }
    }

    @Override
    public void onClickExtractArchiveFile(ItemFile file) {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Intent i = new Intent(activity, ExtractConfigActivity.class);
            ArrayList<ItemFile> listFile = new ArrayList<>();
            listFile.add(file);
            i.putExtra("extraListFile", listFile);
            startActivity(i);
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickArchiveFile(ItemFile file) {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Intent i = new Intent(activity, StorageActivity.class);
            i.putExtra("extraItemFile", file);
            i.putExtra("extraFileCategory", "categoryArchive");
            startActivity(i);
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickDirectory(ItemFile file) {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Intent i = new Intent(activity, StorageActivity.class);
            i.putExtra("extraFilePath", file.getPath());
            i.putExtra("extraFileCategory", "categoryFolder");
            startActivity(i);
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFileSelected(int posInList, ItemFile file) {
        if (listSelectedFile == null) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.d("adadsss", "select");
        if (listSelectedFile.size() == 0) {
            showFileActions();
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).showSelectAllButton();
            }
        }
        listSelectedFile.add(file);
        // Selecting row 3 on the compressed page stores the key "0;3".
        hmSelectedFile.put(binding.vpLibrary.getCurrentItem() + ";" + posInList, file);
        // This compares the selections on the page that is showing against its size. Selecting
        // every row there marks the select-all button as checked.
        int selectedOnPage = 0;
        for (String key : hmSelectedFile.keySet()) {
            if (key.startsWith(binding.vpLibrary.getCurrentItem() + ";")) selectedOnPage++;
        }
        // For example, with 4 rows on the extracted page, keys "1;0" through "1;3" give a count of
        // 4, which equals the size, so the host's select-all is checked. This cast assumes the
        // host is a MainActivity.
        if (selectedOnPage == getCurrentFragment().getListFile().size()) {
            ((MainActivity) getActivity()).setSelectedAll(true);
        }
        binding.layoutFileActions.tvFilesCount.setText(listSelectedFile.size() + " " + getString(R.string.selected_items));
        // Rename and info act on a single file, so from two selections up they are dimmed to 0.2
        // alpha and made unclickable. onFileUnselected restores them when the count falls back to
        // one.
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
    public void onFileUnselected(int posInList, ItemFile file) {
        if (listSelectedFile == null) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            ((MainActivity) activity).setSelectedAll(false);
            if (listSelectedFile.size() == 1) {
                closeFileActions();

                ((MainActivity) activity).hideSelectAllButton();
            }
        }
        // ArrayList.remove(Object) drops the first element that equals this file, so the match
        // depends on ItemFile's equals.
        listSelectedFile.remove(file);
        hmSelectedFile.remove(binding.vpLibrary.getCurrentItem() + ";" + posInList);

        binding.layoutFileActions.tvFilesCount.setText(listSelectedFile.size() + " " + getString(R.string.selected_items));
        // Back to exactly one file, so rename and info become usable again.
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


    /**
     * The visibility guard keeps the slide-up from replaying on every later selection.
     */
    private void showFileActions() {
        if (binding.layoutFileActions.clFileActions.getVisibility() != View.VISIBLE) {
            binding.layoutFileActions.clFileActions.setVisibility(View.VISIBLE);
            binding.layoutFileActions.clFileActions.startAnimation(slideUp);
        }
    }

    /**
     * The guard means repeated calls, such as clearAllSelection followed by this, play the
     * slide-down only once.
     */
    public void closeFileActions() {
        if (binding.layoutFileActions.clFileActions.getVisibility() != View.GONE) {
            binding.layoutFileActions.clFileActions.setVisibility(View.GONE);
            binding.layoutFileActions.clFileActions.startAnimation(slideDown);
        }
    }

    /**
     * Returns false once the view is destroyed. A bar that is INVISIBLE still counts as showing,
     * because only GONE is tested.
     */
    public boolean isShowingFileActions() {
        if (binding != null && binding.layoutFileActions.clFileActions.getVisibility() != View.GONE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears row state in both pages, then both collections, resets the host's select-all, and
     * re-enables rename and info, since an empty selection must not leave them dimmed.
     */
    public void clearAllSelection() {
        compressedFragment.unselectAll();
        extractedFragment.unselectAll();
        try {
            hmSelectedFile.clear();
            listSelectedFile.clear();
        } catch (Exception ignore) {

        }

        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setSelectedAll(false);
                ((MainActivity) activity).hideSelectAllButton();
            }
        }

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
     * folderType is the page index: 0 selects and reloads the compressed page, and any other value
     * selects and reloads the extracted page. Any exception, such as the one thrown if this is
     * called before the view exists, is logged and swallowed.
     */
    public void setCurrentFragment(int folderType) {
        try {
            binding.vpLibrary.setCurrentItem(folderType);
            if (folderType == 0) {
                compressedFragment.reloadListFile("categoryLibraryCompressed");
            } else {
                extractedFragment.reloadListFile("categoryLibraryExtracted");
                LogUtil.d("amlamcm", "reload extract");
            }
        } catch (Exception ex) {
            LogUtil.d("exceptionnn", ex.getMessage());
        }
    }

    /**
     * Each page is sorted in its own try block, so a failure on one page still lets the other page
     * be sorted.
     */
    public void sort(String sortMode) {
        try {
            compressedFragment.sort(sortMode);
        } catch (Exception ex) {
            LogUtil.d("exceptionnn", ex.getMessage());
        }
        try {
            extractedFragment.sort(sortMode);
        } catch (Exception ex) {
            LogUtil.d("exceptionnn", ex.getMessage());
        }
    }

    /**
     * Reloads only the visible page; the hidden page keeps its current list.
     */
    public void reload() {
        if (binding.vpLibrary.getCurrentItem() == 0) {
            compressedFragment.reloadListFile("categoryLibraryCompressed");
        } else {
            extractedFragment.reloadListFile("categoryLibraryExtracted");
        }
    }

    @Override
    public void onClickCompress() {
        if (listSelectedFile == null) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            boolean isDuplicated = FileUtil.isListHasFilesWithTheSameName(listSelectedFile);

            if (isDuplicated) {
                DialogHelper.showErrorDialog(activity, activity, getString(R.string.duplicate_file_name_error));
                return;
            } else {
                Intent i = new Intent(activity, CompressConfigActivity.class);
                i.putExtra("extraListFile", listSelectedFile);
                startActivity(i);
                clearAllSelection();
                closeFileActions();
            }
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickExtract() {
        if (listSelectedFile == null) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Intent i = new Intent(activity, ExtractConfigActivity.class);
            i.putExtra("extraListFile", listSelectedFile);
            startActivity(i);
            clearAllSelection();
            closeFileActions();
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickRename() {
        if (listSelectedFile == null) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        if (listSelectedFile.size() == 1) {
            Activity activity = getActivity();
            if (Utils.isActivityValid(activity)) {
                View v = getLayoutInflater().inflate(R.layout.dialog_rename_file, null);
                final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                EditText etFileName = v.findViewById(R.id.et_file_name);
                TextView tvOk = v.findViewById(R.id.tv_ok);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                ItemFile oldFile = listSelectedFile.get(0);
                etFileName.setText(oldFile.getName());

                // Renames within the same parent folder, so "/x/a.zip" with the new name "b.zip"
                // becomes "/x/b.zip". A false from renameTo throws, which skips the database and
                // list updates. The database table is picked by the visible page, then the
                // ItemFile is updated in place.
                tvOk.setOnClickListener(view -> {
                    try {
                        File oldFileActual = oldFile.getFile();
                        String newName = etFileName.getText().toString();
                        File newFileActual = new File(oldFileActual.getParentFile(), newName);
                        LogUtil.d("snvjsnvjsv", oldFileActual.getAbsolutePath());
                        LogUtil.d("snvjsnvjsv", newFileActual.getAbsolutePath());

                        if (!oldFileActual.renameTo(newFileActual)) throw new IOException("Could not rename " + oldFileActual);
                        if (binding.vpLibrary.getCurrentItem() == 0) {
                            DatabaseManager.getInstance(activity).updateCompressedFile(oldFile.getPath(), newFileActual.getPath());
                        } else {
                            DatabaseManager.getInstance(activity).updateExtractedFile(oldFile.getPath(), newFileActual.getPath());
                        }

                        oldFile.setName(newFileActual.getName());
                        oldFile.setPath(newFileActual.getAbsolutePath());

                        // Each key is split back into page and row, so "0;3" refreshes row 3 of
                        // the compressed page. With one file selected, the map holds one entry.
                        for (Map.Entry<String, ItemFile> entry : hmSelectedFile.entrySet()) {
                            String[] parts = entry.getKey().split(";");
                            int posCategory = Integer.parseInt(parts[0]);
                            int posInList = Integer.parseInt(parts[1]);
                            Fragment fragment = listFragment.get(posCategory);
                            if (fragment instanceof ListFileFragment) {
                                ((ListFileFragment) fragment).updateItem(posInList, oldFile);
                            }

                        }

                        FileUtil.scanFile(activity, newFileActual);
                    } catch (Exception ex) {
                        LogUtil.d("exceptionnn", ex.getMessage());
                        Toast.makeText(activity, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both success and failure, so the dialog always closes and the
                    // selection is reset.
                    clearAllSelection();
                    closeFileActions();
                    dialog.dismiss();
                });

                tvCancel.setOnClickListener(view -> {
                    dialog.dismiss();
                });
                dialog.setView(v);
                dialog.show();
                // Called after show(), with 0.9f passed to DialogHelper to size the dialog window.
                DialogHelper.setDialogWidth(getActivity(), dialog, 0.9f);
            } else {
                Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any pager index other than 0 maps to the extracted page, mirroring setCurrentFragment and
     * reload.
     */
    public ListFileFragment getCurrentFragment() {
        if (binding.vpLibrary.getCurrentItem() == 0) {
            return compressedFragment;
        } else {
            return extractedFragment;
        }
    }

    @Override
    public void onClickDelete() {

        if (listSelectedFile == null) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            View v = getLayoutInflater().inflate(R.layout.dialog_delete_confirm, null);
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            TextView tvMessage = v.findViewById(R.id.tv_message);
            TextView tvOk = v.findViewById(R.id.tv_ok);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);

            String deleteConfirmMessage = getString(R.string.delete_confirm);
            if (listSelectedFile.size() == 1) {
                deleteConfirmMessage = deleteConfirmMessage.replace("@@@", listSelectedFile.get(0).getName());
            } else {
                deleteConfirmMessage = deleteConfirmMessage.replace("@@@", listSelectedFile.size() + " " + getString(R.string.items));
            }
            tvMessage.setText(deleteConfirmMessage);

            tvOk.setOnClickListener(view -> {
                // Each confirm tap creates a single-thread executor, so the deletion runs off the
                // main thread and the UI work is posted back to the main looper. Calling shutdown
                // right after execute lets the queued task finish and the thread exit.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(() -> {

                    // Files are taken from the map's values, not from listSelectedFile.
                    for (Map.Entry<String, ItemFile> entry : hmSelectedFile.entrySet()) {
                        ItemFile file = entry.getValue();
                        FileUtil.deleteRecursive(file.getFile());
                    }
                    handler.post(() -> {
                        // The view may be destroyed before the deletion finishes; in that case the
                        // UI updates are skipped.
                        if (binding == null) return;
                        // Both pages drop their selected rows before the selection collections are
                        // cleared.
                        compressedFragment.removeListSelectedItem();
                        extractedFragment.removeListSelectedItem();
                        clearAllSelection();
                        closeFileActions();
                        dialog.dismiss();
                    });
                });
                executor.shutdown();


            });

            tvCancel.setOnClickListener(view -> {
                dialog.dismiss();
            });
            dialog.setView(v);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            // Back presses and outside taps no longer close the dialog; only the OK and Cancel
            // buttons do.
            dialog.setCancelable(false);
            DialogHelper.setDialogWidth(activity, dialog, 0.9f);
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClickShare() {
        if (listSelectedFile == null) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            FileUtil.shareListFile(activity, listSelectedFile);
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickCopy() {
        if (listSelectedFile == null) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Intent i = new Intent(activity, StorageActivity.class);
            i.putExtra("extraFileCategory", "categoryExternalStorage");
            i.putExtra("extraCopyFiles", true);
            i.putExtra("extraListFile", listSelectedFile);
            startActivity(i);
            clearAllSelection();
            closeFileActions();
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickMove() {
        if (listSelectedFile == null) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            Intent i = new Intent(activity, StorageActivity.class);
            i.putExtra("extraFileCategory", "categoryExternalStorage");
            i.putExtra("extraMoveFiles", true);
            i.putExtra("extraListFile", listSelectedFile);
            pasteFileLauncher.launch(i);
            clearAllSelection();
            closeFileActions();
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only when exactly one file is selected and passes it to the overload below.
     */
    void onClickInfo() {
        if (listSelectedFile == null) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }

        if (listSelectedFile.size() == 1) {
            ItemFile file = listSelectedFile.get(0);
            onClickInfo(file);
        }
    }

    @Override
    public void onClickInfo(ItemFile file) {
        if (Utils.isActivityValid(getActivity())) {
            Intent intent = new Intent(getActivity(), FileInfoActivity.class);
            intent.putExtra("extraItemFile", file);
            startActivity(intent);
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isSearching() {
        return isSearching;
    }

    public void setSearching(boolean searching) {
        isSearching = searching;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        try {
            if (adsHelper != null) {
                adsHelper.showNativeAdItem(nativeAd, binding.flAdPlaceholder);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onNativeAdFailedToLoad() {
    }

    @Override
    public void onNativeAdClosed() {

    }
}
