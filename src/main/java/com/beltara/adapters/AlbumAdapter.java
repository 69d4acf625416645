/*
 * Shows albums with name, child count and a rounded thumbnail, and filters them by name. A full
 * copy of the items sits beside the displayed list: setItems fills both, the filter reads the full
 * copy and replaces only the displayed list, then tells the search listener whether anything
 * matched.
 */
package com.beltara.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.beltara.R;
import com.beltara.base.Utils;
import com.beltara.databinding.ItemAlbumBinding;
import com.beltara.models.Album;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    /**
     * listAlbum is what the RecyclerView shows; listAlbumFull keeps every item from the last
     * setItems so that clearing a search can bring them back.
     */
    private ArrayList<Album> listAlbum, listAlbumFull;
    private AlbumClickListener listener;
    private FileAdapter.SearchListener searchListener;

    public AlbumAdapter(Context context, AlbumClickListener listener, FileAdapter.SearchListener searchListener) {
        this.context = context;
        this.listAlbum = new ArrayList<>();
        this.listAlbumFull = new ArrayList<>();
        this.listener = listener;
        this.searchListener = searchListener;
    }

    /**
     * Both lists receive the same items, so any active filter is dropped until the filter runs
     * again.
     */
    public void setItems(ArrayList<Album> newListAlbum) {
        int size = listAlbum.size();
        listAlbum.clear();
        listAlbumFull.clear();
        listAlbum.addAll(newListAlbum);
        listAlbumFull.addAll(newListAlbum);
        notifyItemRangeRemoved(0, size);
        notifyItemRangeInserted(0, newListAlbum.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAlbumBinding itemBinding = ItemAlbumBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AlbumViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Album album = listAlbum.get(position);
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        albumViewHolder.binding.tvTextFileName.setText(album.getName());
        // Appending an empty string passes a String to setText; an int would be read as a string
        // resource id.
        albumViewHolder.binding.tvChildCount.setText(album.getChildCount() + "");
        // The directory icon is shown while the thumbnail loads and when loading it fails.
        Glide.with(context).load(album.getThumbnailPath()).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Utils.dpToPx(context, 10)))).placeholder(R.drawable.ic_directory).error(R.drawable.ic_directory).into(albumViewHolder.binding.ivThumbnail);
        albumViewHolder.binding.clAlbum.setOnClickListener(v -> {
            listener.onAlbumClick(album);
        });
    }

    @Override
    public int getItemCount() {
        return listAlbum.size();
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Album> filteredList = new ArrayList<>();

            // A null or empty constraint returns every album. Otherwise a case-insensitive
            // substring test keeps matches, so "cam" keeps both "Camera" and "MyCam". Each album
            // name must be non-null.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(listAlbumFull);
            } else {
                for (Album item : listAlbumFull) {
                    if (item.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers this on the UI thread. It replaces the displayed items, then reports
            // onNoResultsFound for zero matches and onShowSearchResults otherwise.
            listAlbum.clear();
            listAlbum.addAll((Collection) results.values);
            notifyDataSetChanged();

            if (listAlbum.size() == 0) {
                searchListener.onNoResultsFound();
            } else {
                searchListener.onShowSearchResults();
            }
        }
    };

    class AlbumViewHolder extends RecyclerView.ViewHolder {

        private ItemAlbumBinding binding;

        public AlbumViewHolder(ItemAlbumBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface AlbumClickListener {
        void onAlbumClick(Album album);
    }
}
