/*
 * Shows a list of files in a RecyclerView and forwards the adapter's click, selection and search
 * callbacks to whichever host is showing it. The list comes from one of three sources, chosen by
 * the arguments: the children of a root directory, a FileUtil query for a named category, or an
 * archive whose entries are mirrored as empty placeholders in a preview folder and then listed.
 * onViewCreated installs an empty adapter and starts a loader. GetDataTask or getListFileInArchive
 * then builds the real adapter, while ReloadTask later refills that adapter in place. Hosts drive
 * the list through public methods that delegate to the adapter, and the listFile field keeps the
 * loaded items that sort() reorders.
 */
package com.beltara.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltara.R;
import com.beltara.activities.DocumentActivity;
import com.beltara.activities.MainActivity;
import com.beltara.activities.StorageActivity;
import com.beltara.adapters.FileAdapter;
import com.beltara.archive.Archive;
import com.beltara.archive.ArchiveItemsList;
import com.beltara.base.App;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.base.SharedPref;
import com.beltara.base.Utils;
import com.beltara.databinding.FragmentListFileBinding;
import com.beltara.models.ItemFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers itself as both the click listener and the search listener of every adapter it creates,
 * so all adapter events arrive at the overrides below and are routed on from there.
 */
public class ListFileFragment extends Fragment implements FileAdapter.FileClickListener, FileAdapter.SearchListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     * This is why the asynchronous callbacks check it before touching views.
     */
    private FragmentListFileBinding binding;
    /**
     * Starts as an item-less adapter from onViewCreated and is replaced by the adapter the loader
     * builds. It stays null if the activity was not valid when the view was created.
     */
    private FileAdapter adapter;
    /**
     * Filled from the "extraRootDirectory" argument. When it is non-null, both loaders list this
     * directory and ignore the category.
     */
    private File rootDirectory;
    /**
     * Stays null until GetDataTask.onPreExecute reads it from the arguments, and the archive path
     * never sets it. The no-argument ReloadTask constructor copies it from here.
     */
    private String category;
    /**
     * Stays null until a loader assigns it. Each load puts a new list object here, and
     * removeListSelectedItem refills it from the adapter.
     */
    private ArrayList<ItemFile> listFile;
    /**
     * Read from the arguments by the loaders and passed to the FileAdapter constructor.
     */
    private boolean enableSelectFile;

    /**
     * Builds a fragment that previews an archive. Because "extraItemFile" is present,
     * onViewCreated takes the archive path and both reloadListFile overloads do nothing. The flag
     * is stored as a boxed Boolean with putSerializable, and getBoolean reads it back later.
     */
    public static ListFileFragment newInstance(String category, ItemFile itemFile, boolean enableSelectFile) {
        ListFileFragment fragment = new ListFileFragment();
        Bundle args = new Bundle();
        args.putString("extraFileCategory", category);
        args.putSerializable("extraItemFile", itemFile);
        args.putSerializable("enableSelectFile", enableSelectFile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment that lists the children of rootDirectoryPath. Because the root path wins
     * over the category in both loaders, the category only matters for a later reload with a
     * different category.
     */
    public static ListFileFragment newInstance(String category, String rootDirectoryPath, boolean enableSelectFile) {
        ListFileFragment fragment = new ListFileFragment();
        Bundle args = new Bundle();
        args.putString("extraFileCategory", category);
        args.putString("extraRootDirectory", rootDirectoryPath);
        args.putSerializable("enableSelectFile", enableSelectFile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment whose contents come only from the category query in the loaders.
     */
    public static ListFileFragment newInstance(String category, boolean enableSelectFile) {
        ListFileFragment fragment = new ListFileFragment();
        Bundle args = new Bundle();
        args.putString("extraFileCategory", category);
        args.putSerializable("enableSelectFile", enableSelectFile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like the root-directory variant, but also stores path under "extraPreviewDirectoryPath".
     */
    public static ListFileFragment newInstance(String category, String rootPath, String path, boolean enableSelectFile) {
        ListFileFragment fragment = new ListFileFragment();
        Bundle args = new Bundle();
        args.putString("extraFileCategory", category);
        args.putString("extraRootDirectory", rootPath);
        args.putString("extraPreviewDirectoryPath", path);
        args.putSerializable("enableSelectFile", enableSelectFile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, and all state is
     * passed through the arguments Bundle instead.
     */
    public ListFileFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes attachToRoot false because the fragment manager attaches the returned root view
        // to the container itself.
        binding = FragmentListFileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no adapter is made and no load starts, so the list stays blank.
        if (getArguments() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.rvListFile.setLayoutManager(linearLayoutManager);
            FragmentActivity activity = getActivity();
            // The adapter is only created when the activity can still be used. Until a loader
            // replaces it, this adapter has no items.
            if (Utils.isActivityValid(activity)) {
                adapter = new FileAdapter(activity, activity, this, this);
                binding.rvListFile.setAdapter(adapter);
            }
            ItemFile itemFile = (ItemFile) getArguments().getSerializable("extraItemFile");
            // An archive item selects the archive preview loader. Otherwise GetDataTask loads a
            // directory or a category.
            if (itemFile != null) {
                getListFileInArchive(itemFile);
            } else {
                // The fragment is passed as both listeners so that the adapter GetDataTask builds
                // reports back to this fragment.
                new GetDataTask(this, this).execute();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy. Tasks that finish after this see null and skip their view
        // updates.
        binding = null;
    }

    @Override
    public void onClickExtractArchiveFile(ItemFile itemFile) {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            if (activity instanceof StorageActivity) {
                ((StorageActivity) activity).onClickExtractArchiveFile(itemFile);
            } else if (activity instanceof MainActivity) {
                Fragment currentFragment = ((MainActivity) activity).getCurrentFragment();
                if (currentFragment instanceof HomeFragment) {
                    ((HomeFragment) currentFragment).onClickExtractArchiveFile(itemFile);
                } else if (currentFragment instanceof LibraryFragment) {
                    ((LibraryFragment) currentFragment).onClickExtractArchiveFile(itemFile);
                }
            }
        } else {
            // The toast uses the application context because the activity failed the validity
            // check.
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickArchiveFile(ItemFile itemFile) {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            if (activity instanceof StorageActivity) {
                ((StorageActivity) activity).onClickArchiveFile(itemFile);
            } else if (activity instanceof MainActivity) {
                Fragment currentFragment = ((MainActivity) activity).getCurrentFragment();
                if (currentFragment instanceof HomeFragment) {
                    ((HomeFragment) currentFragment).onClickArchiveFile(itemFile);
                } else if (currentFragment instanceof LibraryFragment) {
                    ((LibraryFragment) currentFragment).onClickArchiveFile(itemFile);
                }
            }
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickDirectory(ItemFile itemFile) {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            if (activity instanceof StorageActivity) {
                ((StorageActivity) activity).onClickDirectory(itemFile);
            } else if (activity instanceof MainActivity) {
                Fragment currentFragment = ((MainActivity) activity).getCurrentFragment();
                if (currentFragment instanceof HomeFragment) {
                    ((HomeFragment) currentFragment).onClickDirectory(itemFile);
                } else if (currentFragment instanceof LibraryFragment) {
                    ((LibraryFragment) currentFragment).onClickDirectory(itemFile);
                }
            }
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFileSelected(int position, ItemFile itemFile) {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            if (activity instanceof MainActivity) {
                Fragment currentFragment = ((MainActivity) activity).getCurrentFragment();
                if (currentFragment instanceof HomeFragment) {
                    ((HomeFragment) currentFragment).onFileSelected(position, itemFile);
                } else if (currentFragment instanceof LibraryFragment) {
                    ((LibraryFragment) currentFragment).onFileSelected(position, itemFile);
                }
            } else if (activity instanceof StorageActivity) {
                ((StorageActivity) activity).onFileSelected(position, itemFile);
            } else if (activity instanceof DocumentActivity) {
                ((DocumentActivity) activity).onFileSelected(position, itemFile);
            }
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFileUnselected(int position, ItemFile itemFile) {
        FragmentActivity activity = getActivity();
        if (Utils.isActivityValid(activity)) {
            if (activity instanceof MainActivity) {
                Fragment currentFragment = ((MainActivity) activity).getCurrentFragment();
                if (currentFragment instanceof HomeFragment) {
                    ((HomeFragment) currentFragment).onFileUnselected(position, itemFile);
                } else if (currentFragment instanceof LibraryFragment) {
                    ((LibraryFragment) currentFragment).onFileUnselected(position, itemFile);
                }
            } else if (activity instanceof StorageActivity) {
                LogUtil.d("adadsss", "unselected " + position);
                ((StorageActivity) activity).onFileUnselected(position, itemFile);
            } else if (activity instanceof DocumentActivity) {
                ((DocumentActivity) activity).onFileUnselected(position, itemFile);
            }
        } else {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delegates without a try block, so exceptions from the adapter reach the caller. The ItemFile
     * overloads below log and swallow them instead.
     */
    public void unselectItem(int position) {
        adapter.unselectItem(position);
    }

    public void unselectItem(ItemFile itemFile) {
        // Any exception, including a null adapter before loading creates one, is only logged, and
        // the caller is not told.
        try {
            adapter.unselectItem(itemFile);
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    public void selectItem(ItemFile itemFile) {
        // Same handling as unselectItem(ItemFile): failures are only logged.
        try {
            adapter.selectItem(itemFile);
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    public void updateItem(ItemFile itemFile) {
        // Changes only what the adapter holds. listFile is not touched, so a later sort() works
        // from the list as it was loaded.
        adapter.updateItem(itemFile);
    }

    public void updateItem(int position, ItemFile itemFile) {
        adapter.updateItem(position, itemFile);
    }

    /**
     * Removes the row in the adapter only. Unlike removeListSelectedItem, it neither refills
     * listFile nor updates the empty view.
     */
    public void removeItem(int position) {
        adapter.removeItem(position);
    }

    public void selectAll() {
        // Failures, such as a null adapter, are logged and ignored.
        try {
            adapter.selectAll();
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    public void unselectAll() {
        // Failures are logged and ignored, as in selectAll.
        try {
            adapter.unselectAll();
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * Drops the selected rows in the adapter, then copies the adapter's remaining items into
     * listFile so that sort() and getListFile() no longer contain them. When nothing is left, the
     * empty placeholder appears and StorageActivity is told through onListFileEmpty. Other hosts
     * only see the placeholder.
     */
    public void removeListSelectedItem() {
        adapter.removeListSelectedItem();
        listFile.clear();
        listFile.addAll(adapter.getListFile());
        if (!listFile.isEmpty()) {
            binding.layoutEmptyList.clEmptyList.setVisibility(View.INVISIBLE);
        } else {
            binding.layoutEmptyList.clEmptyList.setVisibility(View.VISIBLE);
            FragmentActivity activity = getActivity();
            if (Utils.isActivityValid(activity)) {
                if (activity instanceof StorageActivity) {
                    ((StorageActivity) activity).onListFileEmpty();
                }
            } else {
                Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows a retry toast when no adapter exists yet or the adapter throws, so nothing switches
     * into selection mode.
     */
    public void enableSelectFile() {
        try {
            if (adapter != null) {
                adapter.enableSelectFile();
            } else {
                Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    public void reloadListFile() {
        // Archive-backed fragments are never reloaded. Otherwise a ReloadTask refills the existing
        // adapter with the category stored in the field.
        ItemFile itemFile = (ItemFile) getArguments().getSerializable("extraItemFile");
        if (itemFile == null) {
            new ReloadTask().execute();
        }
    }

    public void reloadListFile(String category) {
        ItemFile itemFile = (ItemFile) getArguments().getSerializable("extraItemFile");
        // The given category only steers this one task, because it is kept in the task's own field
        // and the fragment's category field stays unchanged.
        if (itemFile == null) {
            new ReloadTask(category).execute();
        }
    }

    public void searchKeyWord(String key) {
        try {
            if (adapter != null) {
                // Filtering goes through the adapter's android.widget.Filter, which filters off
                // the main thread and publishes on it. The adapter then reports the outcome
                // through onNoResultsFound or onShowSearchResults.
                adapter.getFilter().filter(key);
            } else {
                // Before any adapter exists, the user is told the list is still loading, and the
                // search is not queued.
                Toast.makeText(App.getContext(), App.getContext().getString(R.string.loading), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onNoResultsFound() {
        if (Utils.isActivityValid(getActivity())) {
            if (binding != null) {
                binding.layoutNoResultsFound.clNoResultsFound.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onShowSearchResults() {
        if (Utils.isActivityValid(getActivity())) {
            if (binding != null) {
                binding.layoutNoResultsFound.clNoResultsFound.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void sort(String sortMode) {
        // The mode is saved first, so later loads that use the stored sort mode pick it up. The
        // adapter then receives a sorted list built from listFile, so sort() can only run after a
        // loader has set both listFile and adapter.
        SharedPref.getInstance(getActivity()).setSortMode(sortMode);
        adapter.setItems(FileUtil.getSortedListFile(listFile, sortMode));
        FragmentActivity activity = getActivity();
        // The host only marks the chosen mode in its own UI. The sorting has already been applied
        // above.
        if (Utils.isActivityValid(activity)) {
            if (activity instanceof StorageActivity) {
                ((StorageActivity) activity).markSelectedSortMode(sortMode);
            } else if (activity instanceof DocumentActivity) {
                ((DocumentActivity) activity).markSelectedSortMode(sortMode);
            } else if (activity instanceof MainActivity) {
                ((MainActivity) activity).markSelectedSortMode(sortMode);
            }
        }
    }

    public ArrayList<ItemFile> getListFile() {
        // Returns the fragment's own list, so callers that change it change what sort() and
        // removeListSelectedItem work on.
        return listFile;
    }

    /**
     * Reloads in the background and feeds the results to the existing adapter through setItems,
     * instead of building a new adapter as GetDataTask does. It relies on adapter and binding
     * having been set by the first load.
     */
    class ReloadTask extends AsyncTask<Void, Void, Void> {
        /**
         * The sorted copy that is handed to the adapter in onPostExecute.
         */
        private ArrayList<ItemFile> listSorted;
        /**
         * The unsorted query result, which becomes the fragment's listFile when the task finishes.
         */
        private ArrayList<ItemFile> listFile;
        /**
         * Chosen at construction time. A null value makes the task load nothing.
         */
        private String category;

        public ReloadTask(String category) {
            this.category = category;
        }

        /**
         * With this constructor the task reloads the fragment's own category, as the first load
         * read it from the arguments.
         */
        public ReloadTask() {
            // Copies the value at construction time, so a category that GetDataTask sets later is
            // not seen by this task.
            this.category = ListFileFragment.this.category;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (binding != null) {
                // The overlay is hidden again only in onPostExecute, so it stays visible if the
                // task finishes after the view is gone.
                binding.clLoading.setVisibility(View.VISIBLE);
            }
            listSorted = new ArrayList<>();
            // The task fills its own list, so getListFile() and sort() keep the loaded list until
            // the reload completes.
            listFile = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            FragmentActivity activity = getActivity();
            if (Utils.isActivityValid(activity)) {
                // Reads the root path again on each run and writes the fragment's rootDirectory
                // field from the background thread.
                String rootDirectoryPath = getArguments().getString("extraRootDirectory");
                if (rootDirectoryPath != null) {
                    rootDirectory = new File(rootDirectoryPath);
                }
                // A root directory takes precedence, so the category switch below only runs for
                // category-only fragments.
                if (rootDirectory != null) {
                    listFile.addAll(FileUtil.getAllChildFiles(activity, rootDirectory));
                    listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                } else {
                    // With a null category no query runs, so onPostExecute receives empty lists
                    // and shows the empty placeholder.
                    if (category != null) {
                        switch (category) {
                            case "categoryAudio":
                                listFile.addAll(FileUtil.getListAudioFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                                break;
                            case "categoryApk":
                                listFile.addAll(FileUtil.getListApkFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                                break;
                            case "categoryDownload":
                                listFile.addAll(FileUtil.getListDownloadFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                                break;
                            case "categoryListArchive":
                                listFile.addAll(FileUtil.getListArchiveFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                                break;
                            // The four recent and library categories ignore the saved sort mode
                            // and always sort with "sortByTimeAsc". The other categories use the
                            // stored mode.
                            case "categoryRecentFiles":
                                listFile.addAll(FileUtil.getListRecentFiles(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, "sortByTimeAsc"));
                                break;
                            case "categoryAllRecentFiles":
                                listFile.addAll(FileUtil.getAllRecentFiles(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, "sortByTimeAsc"));
                                break;
                            case "categoryLibraryCompressed":
                                listFile.addAll(FileUtil.getListCompressedFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, "sortByTimeAsc"));
                                break;
                            case "categoryLibraryExtracted":
                                listFile.addAll(FileUtil.getListExtractedFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, "sortByTimeAsc"));
                                break;
                            case "categoryDocumentPdf":
                                listFile.addAll(FileUtil.getListPdfFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                                break;
                            case "categoryDocumentWord":
                                listFile.addAll(FileUtil.getListWordFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                                break;
                            case "categoryDocumentExcel":
                                listFile.addAll(FileUtil.getListExcelFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                                break;
                            case "categoryDocumentPpt":
                                listFile.addAll(FileUtil.getListPowerPointFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                                break;
                            case "categoryDocumentText":
                                listFile.addAll(FileUtil.getListTextFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                                break;
                            case "categoryDocumentHtml":
                                listFile.addAll(FileUtil.getListHtmlFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                                break;
                            // Any category not listed above, including one that no host uses,
                            // falls back to the general document query.
                            default:
                                listFile.addAll(FileUtil.getListDocumentFile(activity));
                                listSorted.addAll(FileUtil.getSortedListFile(listFile, SharedPref.getInstance(activity).getSortMode()));
                        }
                    }
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Results are only published while the activity is usable and the view exists.
            // Otherwise the lists are dropped and the old contents remain.
            Activity activity = getActivity();
            if (Utils.isActivityValid(activity) && binding != null) {
                // The fragment keeps the unsorted list while the adapter shows the sorted copy.
                // For example, after a reload of three files, getListFile() returns them in query
                // order and the adapter shows them in the stored sort order.
                ListFileFragment.this.listFile = listFile;
                adapter.setItems(listSorted);
                if (!listFile.isEmpty()) {
                    binding.layoutEmptyList.clEmptyList.setVisibility(View.INVISIBLE);
                } else {
                    binding.layoutEmptyList.clEmptyList.setVisibility(View.VISIBLE);
                }
                binding.clLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Performs the first load. It reads the arguments on the main thread in onPreExecute, queries
     * in the background, and builds a new FileAdapter with the loaded items, which replaces the
     * item-less adapter from onViewCreated.
     */
    class GetDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Kept so that the new adapter reports back to the same listeners, which is the fragment
         * itself when started from onViewCreated.
         */
        private FileAdapter.FileClickListener fileClickListener;
        private FileAdapter.SearchListener searchListener;

        public GetDataTask(FileAdapter.FileClickListener fileClickListener, FileAdapter.SearchListener searchListener) {
            this.fileClickListener = fileClickListener;
            this.searchListener = searchListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LogUtil.d("mskmvksmv", "loading");
            // Runs right after onViewCreated set binding, which is why there is no null check
            // here, unlike in ReloadTask.
            binding.clLoading.setVisibility(View.VISIBLE);
            // Stores the category in the fragment so that a later reloadListFile() without
            // arguments reuses it.
            category = getArguments().getString("extraFileCategory");
            // A new list object for each load. The background step appends the already sorted
            // items to it.
            listFile = new ArrayList<>();
            String rootDirectoryPath = getArguments().getString("extraRootDirectory");
            if (rootDirectoryPath != null) {
                rootDirectory = new File(rootDirectoryPath);
            }
            // Reads back the Boolean stored by newInstance and defaults to false when the key is
            // missing.
            enableSelectFile = getArguments().getBoolean("enableSelectFile");
        }

        @Override
        protected Void doInBackground(Void... params) {
            FragmentActivity activity = getActivity();
            if (Utils.isActivityValid(activity)) {
                // The root directory wins over the category, as in ReloadTask.
                if (rootDirectory != null) {
                    ArrayList<ItemFile> list = new ArrayList<>(FileUtil.getAllChildFiles(activity, rootDirectory));
                    listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                } else {
                    switch (category) {
                        case "categoryAudio":
                            // In Java every case shares the switch block's scope, so the list
                            // declared here is the same variable that later cases assign without
                            // redeclaring it.
                            ArrayList<ItemFile> list = new ArrayList<>(FileUtil.getListAudioFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                            break;
                        case "categoryApk":
                            list = new ArrayList<>(FileUtil.getListApkFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                            break;
                        case "categoryDownload":
                            list = new ArrayList<>(FileUtil.getListDownloadFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                            break;
                        case "categoryListArchive":
                            list = new ArrayList<>(FileUtil.getListArchiveFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                            break;
                        // As in ReloadTask, the recent and library categories always use
                        // "sortByTimeAsc" regardless of the saved mode.
                        case "categoryRecentFiles":
                            list = new ArrayList<>(FileUtil.getListRecentFiles(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, "sortByTimeAsc"));
                            break;
                        case "categoryAllRecentFiles":
                            list = new ArrayList<>(FileUtil.getAllRecentFiles(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, "sortByTimeAsc"));
                            break;
                        case "categoryLibraryCompressed":
                            list = new ArrayList<>(FileUtil.getListCompressedFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, "sortByTimeAsc"));
                            break;
                        case "categoryLibraryExtracted":
                            list = new ArrayList<>(FileUtil.getListExtractedFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, "sortByTimeAsc"));
                            break;
                        case "categoryDocumentPdf":
                            list = new ArrayList<>(FileUtil.getListPdfFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                            break;
                        case "categoryDocumentWord":
                            list = new ArrayList<>(FileUtil.getListWordFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                            break;
                        case "categoryDocumentExcel":
                            list = new ArrayList<>(FileUtil.getListExcelFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                            break;
                        case "categoryDocumentPpt":
                            list = new ArrayList<>(FileUtil.getListPowerPointFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                            break;
                        case "categoryDocumentText":
                            list = new ArrayList<>(FileUtil.getListTextFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                            break;
                        case "categoryDocumentHtml":
                            list = new ArrayList<>(FileUtil.getListHtmlFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                            break;
                        default:
                            list = new ArrayList<>(FileUtil.getListDocumentFile(activity));
                            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            FragmentActivity activity = getActivity();
            if (Utils.isActivityValid(activity)) {
                // The new adapter is created whenever the activity is valid, even if the view is
                // already gone. Only the view updates below depend on binding.
                adapter = new FileAdapter(activity, activity, listFile, enableSelectFile, fileClickListener, searchListener);
                if (binding != null) {
                    binding.rvListFile.setAdapter(adapter);
                    if (!listFile.isEmpty()) {
                        binding.layoutEmptyList.clEmptyList.setVisibility(View.INVISIBLE);
                    } else {
                        binding.layoutEmptyList.clEmptyList.setVisibility(View.VISIBLE);
                    }
                    binding.clLoading.setVisibility(View.GONE);
                }
                // Marks every file that StorageActivity already holds as selected, so the
                // checkmarks in the new adapter match the activity's selection.
                if (activity instanceof StorageActivity) {
                    for (ItemFile item : ((StorageActivity) activity).getListSelectedFile()) {
                        adapter.selectItem(item);
                    }
                }
            }
        }

    }

    /**
     * Loads an archive preview on a single background thread. First it creates placeholders for
     * the archive's entries in the preview folder, then it lists and sorts that folder. It then
     * posts to the main thread to build an adapter that also receives the archive entries and the
     * folder path.
     */
    private void getListFileInArchive(ItemFile itemFile) {
        Activity activity = getActivity();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The handler is bound to the main looper, so the posted block can touch views and the
        // adapter.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // listFile is replaced from the background thread, before the adapter that will hold
            // it exists.
            listFile = new ArrayList<>();
            File rootDirectory = FileUtil.getArchivePreviewFolder(getActivity(), itemFile);
            // A trailing "/" is added so the adapter receives the preview folder as a path prefix.
            String rootDirectoryPath = rootDirectory.getPath() + "/";
            enableSelectFile = getArguments().getBoolean("enableSelectFile");
            // This must run before the folder is listed, because it creates the placeholder
            // folders and files that getAllChildFiles then finds.
            List<ArchiveItemsList.ArchiveItem> listArchiveItem = getListArchiveItem(itemFile);
            ArrayList<ItemFile> list = new ArrayList<>(FileUtil.getAllChildFiles(activity, rootDirectory));
            listFile.addAll(FileUtil.getSortedListFile(list, SharedPref.getInstance(activity).getSortMode()));
            handler.post(() -> {
                if (Utils.isActivityValid(activity)) {
                    // A null entry list means the archive listing failed. The user gets a retry
                    // toast and the item-less adapter from onViewCreated stays in place.
                    if (listArchiveItem != null) {
                        // Inside the lambdas, this still refers to the fragment, so the fragment
                        // is passed as both listeners here.
                        adapter = new FileAdapter(activity, activity, listFile, listArchiveItem, rootDirectoryPath, enableSelectFile, this, this);
                        if (binding != null) {
                            binding.rvListFile.setAdapter(adapter);
                            if (!listFile.isEmpty()) {
                                binding.layoutEmptyList.clEmptyList.setVisibility(View.INVISIBLE);
                            } else {
                                binding.layoutEmptyList.clEmptyList.setVisibility(View.VISIBLE);
                            }
                            binding.clLoading.setVisibility(View.GONE);
                        }
                        // Reapplies StorageActivity's current selection to the new adapter, as
                        // GetDataTask does.
                        if (activity instanceof StorageActivity) {
                            for (ItemFile item : ((StorageActivity) activity).getListSelectedFile()) {
                                adapter.selectItem(item);
                            }
                        }
                    } else {
                        Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
        // shutdown() lets the already submitted task run to completion and then lets the thread
        // end, so no thread remains from this call.
        executor.shutdown();
    }

    // Creates empty placeholder folders and files in the preview folder mirroring the archive's entries
    private List<ArchiveItemsList.ArchiveItem> getListArchiveItem(ItemFile itemFile) {
        // listArchive fills archiveItemsList with one entry per archive item, and that list is
        // what this method returns.
        Archive archive = new Archive();
        ArchiveItemsList archiveItemsList = new ArchiveItemsList();
        List<ArchiveItemsList.ArchiveItem> list = null;
        try {
            File archivePreviewFolder = FileUtil.getArchivePreviewFolder(getActivity(), itemFile);
            archive.listArchive(itemFile.getPath(), archiveItemsList);
            list = archiveItemsList.getItems();
            // The first pass only creates folders, so each folder entry exists before the second
            // pass creates files inside it. Without this, createNewFile would throw an IOException
            // for any file whose parent folder is missing.
            for (ArchiveItemsList.ArchiveItem item : list) {
                File f = new File(archivePreviewFolder, item.getItemPath());
                // Skips any entry whose resolved path lands outside the preview folder, such as an
                // item path of "../x", so nothing is created beyond that folder.
                if (!isInsideFolder(archivePreviewFolder, f)) {
                    continue;
                }
                // Entries that already exist are left alone, which makes repeated previews of the
                // same archive reuse the earlier placeholders.
                if (!f.exists() && item.isFolder()) {
                    f.mkdirs();
                }
            }
            for (ArchiveItemsList.ArchiveItem item : list) {
                File f = new File(archivePreviewFolder, item.getItemPath());
                if (!isInsideFolder(archivePreviewFolder, f)) {
                    continue;
                }
                // The second pass creates an empty file for each file entry. Its contents are not
                // extracted here.
                if (!f.exists() && !item.isFolder()) {
                    try {
                        // A failed creation is logged, and the loop moves on to the next entry.
                        f.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.d("smvklsmv", e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
        }
        // Returns null if listArchive or getItems threw before the list was assigned. Otherwise it
        // returns the full list, even if creating placeholders stopped early.
        return list;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and accepts the folder
     * itself or anything below it. Adding the separator blocks siblings that share a prefix: with
     * the base "/p/prev", the target "/p/prev2/a" fails but "/p/prev/a" passes. If
     * canonicalization fails, the result is false, so the caller skips that entry.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
