/*
 * Shows image or video albums in a three-column grid and passes album taps to the hosting
 * ImageVideoActivity. The category given to newInstance is stored in the arguments, read back in
 * onCreate, and used by GetDataTask to choose between image and video albums. onViewCreated builds
 * the adapter and starts the first load, and reloadListFile starts another. searchKeyWord sends a
 * key to the adapter's filter, whose outcome comes back through onNoResultsFound or
 * onShowSearchResults to toggle the no-results layout.
 */
package com.beltara.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.beltara.activities.ImageVideoActivity;
import com.beltara.adapters.AlbumAdapter;
import com.beltara.adapters.FileAdapter;
import com.beltara.base.FileUtil;
import com.beltara.databinding.FragmentAlbumBinding;
import com.beltara.models.Album;

import java.util.ArrayList;

public class AlbumFragment extends Fragment
        implements AlbumAdapter.AlbumClickListener, FileAdapter.SearchListener {
    private FragmentAlbumBinding binding;
    private AlbumAdapter adapter;
    private ArrayList<Album> listAlbum;
    private String category;

    public static AlbumFragment newInstance(String category) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate. The value must be "categoryImage" or
        // "categoryVideo" for GetDataTask to load anything.
        args.putString("extraFileCategory", category);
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAlbumBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getActivity(), 3);
        binding.rvListFile.setLayoutManager(gridLayoutManager);
        // The fragment registers itself as both the album click listener and the search listener,
        // so the adapter calls back into onAlbumClick and the two search callbacks.
        adapter = new AlbumAdapter(getActivity(), this, this);
        binding.rvListFile.setAdapter(adapter);
        new GetDataTask().execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void reloadListFile() {
        new GetDataTask().execute();
    }

    @Override
    public void onAlbumClick(Album album) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((ImageVideoActivity) activity).showAlbumImage(album);
        }
    }

    public void searchKeyWord(String key) {
        // This uses the adapter built in onViewCreated, so it must be called after the view is
        // created.
        adapter.getFilter().filter(key);
    }

    @Override
    public void onNoResultsFound() {
        // binding is used without a check here, so this callback expects the fragment's view to
        // exist. INVISIBLE hides the layout but keeps its space.
        binding.layoutNoResultsFound.clNoResultsFound.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowSearchResults() {
        binding.layoutNoResultsFound.clNoResultsFound.setVisibility(View.INVISIBLE);
    }

    class GetDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Each task fills its own list, separate from the fragment's field. The list is handed
         * over in onPostExecute.
         */
        private ArrayList<Album> listAlbum;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            FragmentActivity activity = getActivity();
            if (activity != null) {
                ((ImageVideoActivity) activity).showLoadingView();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            listAlbum = new ArrayList<>();
            // Any other category value leaves the list empty, and the grid is then cleared through
            // setItems.
            if (category.equals("categoryImage")) {
                listAlbum.addAll(FileUtil.getListImageAlbum(getActivity()));
            } else if (category.equals("categoryVideo")) {
                listAlbum.addAll(FileUtil.getListVideoAlbum(getActivity()));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            FragmentActivity activity = getActivity();
            // If the activity is gone by the time loading ends, the result is dropped and the
            // fragment's list and adapter keep their old contents.
            if (activity != null) {
                ((ImageVideoActivity) activity).hideLoadingView();
                AlbumFragment.this.listAlbum = listAlbum;
                adapter.setItems(listAlbum);
            }
        }
    }
}
