/*
 * Lists the images or videos of one category in a three-column grid, either all of them or only
 * those of one album, and passes selection changes to the hosting ImageVideoActivity. newInstance
 * stores the category and an optional Album in the arguments. onCreate reads them back, and
 * GetDataTask uses both to choose which FileUtil query fills the list. The activity drives the
 * fragment through public methods that forward to the adapter (filter, unselect, remove, update).
 * The adapter reports selection and search outcomes back through the listener callbacks. The
 * fragment keeps its own listFile to decide whether the empty-list layout shows.
 */
package com.beltara.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.beltara.R;
import com.beltara.activities.ImageVideoActivity;
import com.beltara.adapters.FileAdapter;
import com.beltara.adapters.ImageVideoAdapter;
import com.beltara.base.App;
import com.beltara.base.FileUtil;
import com.beltara.base.Utils;
import com.beltara.databinding.FragmentImageVideoBinding;
import com.beltara.models.Album;
import com.beltara.models.ItemFile;

import java.util.ArrayList;

public class ImageVideoFragment extends Fragment
        implements FileAdapter.FileClickListener, FileAdapter.SearchListener {
    private FragmentImageVideoBinding binding;
    private ImageVideoAdapter adapter;
    private ArrayList<ItemFile> listFile;
    private String category;
    private Album album;

    public static ImageVideoFragment newInstance(String category, Album album) {
        ImageVideoFragment fragment = new ImageVideoFragment();
        Bundle args = new Bundle();
        args.putString("extraFileCategory", category);
        // album may be null, which GetDataTask treats as "all files of the category".
        args.putSerializable("extraAlbum", album);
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

        if (getArguments() != null) {
            category = getArguments().getString("extraFileCategory");
            // This stays null when newInstance was given a null album, and getSerializable also
            // returns null for a missing key.
            album = (Album) getArguments().getSerializable("extraAlbum");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentImageVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getActivity(), 3);
        binding.rvListFile.setLayoutManager(gridLayoutManager);
        // The fragment is passed as both the file click listener and the search listener, so
        // selection and search results come back through this class.
        adapter = new ImageVideoAdapter(getActivity(), this, this);
        binding.rvListFile.setAdapter(adapter);
        new GetDataTask().execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void searchKeyWord(String key) {
        try {
            // Any exception thrown while starting the filter becomes a short "try again" toast
            // instead of reaching the caller. The application context is used, so the toast does
            // not depend on the fragment being attached.
            adapter.getFilter().filter(key);
        } catch (Exception e) {
            Toast.makeText(App.getContext(),
                    App.getContext().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Selection events are forwarded unchanged. This expects the fragment to be attached to an
     * ImageVideoActivity at the time.
     */
    @Override
    public void onFileSelected(int position, ItemFile itemFile) {
        ((ImageVideoActivity) getActivity()).onFileSelected(position, itemFile);
    }

    @Override
    public void onFileUnselected(int position, ItemFile itemFile) {
        ((ImageVideoActivity) getActivity()).onFileUnselected(position, itemFile);
    }

    public void unselectItem(int position) {
        adapter.unselectItem(position);
    }

    @Override
    public void onNoResultsFound() {
        // The adapter may report search results after onDestroyView has cleared binding. The null
        // check skips the view update in that case.
        if (binding != null) {
            binding.layoutNoResultsFound.clNoResultsFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShowSearchResults() {
        if (binding != null) {
            binding.layoutNoResultsFound.clNoResultsFound.setVisibility(View.INVISIBLE);
        }
    }

    public void removeItem(int position) {
        adapter.removeItem(position);
    }

    public void removeListSelectedItem() {
        adapter.removeListSelectedItem();

        // After the adapter drops the selected items, the fragment's copy is rebuilt from what
        // remains so the empty-list layout matches. listFile is only assigned in onPostExecute, so
        // a load must have finished first.
        listFile.clear();
        listFile.addAll(adapter.getListFile());
        if (binding != null) {
            if (listFile.size() > 0) {
                binding.layoutEmptyList.clEmptyList.setVisibility(View.INVISIBLE);
            } else {
                binding.layoutEmptyList.clEmptyList.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateItem(int position, ItemFile itemFile) {
        adapter.updateItem(position, itemFile);
    }

    /**
     * The directory and archive callbacks are left empty, so those events have no effect in this
     * fragment.
     */
    @Override
    public void onClickDirectory(ItemFile itemFile) {

    }

    @Override
    public void onClickArchiveFile(ItemFile itemFile) {

    }

    @Override
    public void onClickExtractArchiveFile(ItemFile itemFile) {

    }

    public void unselectAll() {
        adapter.unselectAll();
    }

    public void reloadListFile() {
        new GetDataTask().execute();
    }

    /**
     * Each run fills a fresh list of its own, which becomes the fragment's once it is shown.
     * Nothing filled in a previous run carries over.
     */
    class GetDataTask extends AsyncTask<Void, Void, Void> {
        private ArrayList<ItemFile> listFile;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            FragmentActivity activity = getActivity();
            if (Utils.isActivityValid(activity)) {
                ((ImageVideoActivity) activity).showLoadingView();
            }
            // The task's list is made on the main thread before doInBackground adds to it.
            listFile = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            FragmentActivity activity = getActivity();
            if (Utils.isActivityValid(activity)) {
                // With no album the whole category is loaded. Otherwise only files from the album
                // with that name are loaded. Any other category adds nothing.
                if (category.equals("categoryImage")) {
                    if (album == null) {
                        listFile.addAll(FileUtil.getListImage(activity));
                    } else {
                        listFile.addAll(FileUtil.getListImageFromAlbum(activity, album.getName()));
                    }
                } else if (category.equals("categoryVideo")) {
                    if (album == null) {
                        listFile.addAll(FileUtil.getListVideo(activity));
                    } else {
                        listFile.addAll(FileUtil.getListVideoFromAlbum(activity, album.getName()));
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            FragmentActivity activity = getActivity();
            if (Utils.isActivityValid(activity)) {
                ((ImageVideoActivity) activity).hideLoadingView();
                // The result is applied only while the view exists. Otherwise the fragment keeps
                // its previous list and the adapter is not touched.
                if (binding != null) {
                    ImageVideoFragment.this.listFile = listFile;
                    adapter.setItems(listFile);
                    // An empty result, size 0, shows the empty-list layout. One or more files hide
                    // it.
                    if (listFile.size() > 0) {
                        binding.layoutEmptyList.clEmptyList.setVisibility(View.INVISIBLE);
                    } else {
                        binding.layoutEmptyList.clEmptyList.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
