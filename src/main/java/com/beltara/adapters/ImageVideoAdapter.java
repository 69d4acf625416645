/*
 * Shows image and video items as rows with a Glide thumbnail, a duration label for videos, and a
 * check icon that toggles selection. listFileFull holds every item given to setItems, while
 * listFile holds the rows on screen. The Filter rebuilds listFile from listFileFull by a
 * case-insensitive name match and tells SearchListener whether anything matched. Selection lives
 * on each ItemFile's checked flag and, for checks made by tapping, in listSelectedFile; each
 * toggle is reported to FileClickListener. updateItem and removeItem apply a change to both lists
 * so that a later search still sees it.
 */
package com.beltara.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.beltara.R;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.base.Utils;
import com.beltara.databinding.ItemImageVideoFileBinding;
import com.beltara.models.ItemFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Rows on screen; while a search is applied, only the matching part of listFileFull.
     */
    private ArrayList<ItemFile> listFile;
    private ArrayList<ItemFile> listFileFull;
    /**
     * Filled and emptied only by the check icon's click handler. unselectItem and unselectAll
     * clear flags without touching it, which is why removeListSelectedItem checks each entry's
     * flag again.
     */
    private ArrayList<ItemFile> listSelectedFile;

    private FileAdapter.FileClickListener listener;
    private FileAdapter.SearchListener searchListener;

    public ImageVideoAdapter(Context context, FileAdapter.FileClickListener listener, FileAdapter.SearchListener searchListener) {
        this.context = context;
        listFile = new ArrayList<>();
        listFileFull = new ArrayList<>();
        listSelectedFile = new ArrayList<>();
        this.listener = listener;
        this.searchListener = searchListener;
    }

    /**
     * Both lists get the new items, so any applied search is dropped and every item is shown.
     */
    public void setItems(ArrayList<ItemFile> newListFile) {
        int itemCount = listFile.size();
        listFile.clear();
        listFileFull.clear();
        listFile.addAll(newListFile);
        listFileFull.addAll(newListFile);

        notifyItemRangeRemoved(0, itemCount);
        notifyItemRangeInserted(0, newListFile.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        ItemImageVideoFileBinding binding = ItemImageVideoFileBinding.inflate(inflater, parent, false);

        return new ImageVideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemFile itemFile = listFile.get(position);
        ImageVideoViewHolder imageVideoViewHolder = (ImageVideoViewHolder) holder;

        imageVideoViewHolder.binding.tvTextFileName.setText(itemFile.getName());

        /**
         * Hiển thị thumb nail
         */
        int defaultIconSrc;

        // Any category other than categoryImage gets the video placeholder.
        if (itemFile.getCategory().equals("categoryImage")) {
            defaultIconSrc = R.drawable.ic_image_default;
        } else {
            defaultIconSrc = R.drawable.ic_video_default;
        }

        // The file path is loaded, center-cropped and then given 10 dp rounded corners; the
        // default icon shows while loading and also when loading fails.
        Glide.with(context)
                .load(itemFile.getPath())
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Utils.dpToPx(context, 10))))
                .placeholder(defaultIconSrc)
                .error(defaultIconSrc)
                .into(imageVideoViewHolder.binding.ivThumbnail);

        // The duration shows only for categoryVideo; INVISIBLE keeps its space, so image rows lay
        // out like video rows.
        if (itemFile.getCategory().equals("categoryVideo")) {
            imageVideoViewHolder.binding.tvDuration.setVisibility(View.VISIBLE);
            imageVideoViewHolder.binding.tvDuration.setText(Utils.getFormattedVideoDuration(itemFile.getDuration()));
        } else {
            imageVideoViewHolder.binding.tvDuration.setVisibility(View.INVISIBLE);
        }

        // Xét trạng thái của checkbox
        if (!itemFile.isChecked()) {
            // The icon is set on every bind because a recycled holder still shows the previous
            // item's state.
            imageVideoViewHolder.binding.ivChecked.setImageResource(R.drawable.ic_unchecked);
        } else {
            imageVideoViewHolder.binding.ivChecked.setImageResource(R.drawable.ic_checked);
        }

        // The handler toggles the flag, the icon and the selection list together; the position it
        // reports is the one captured at bind time.
        imageVideoViewHolder.binding.ivChecked.setOnClickListener(v -> {
            // Nếu phần tử chưa được check
            if (!itemFile.isChecked()) {
                imageVideoViewHolder.binding.ivChecked.setImageResource(R.drawable.ic_checked);
                itemFile.setChecked(true);

                // Reached only from the unchecked state, so repeated taps never add the same item
                // twice.
                listSelectedFile.add(itemFile);

                listener.onFileSelected(position, itemFile);
            } else { // nếu phần tử đã được check
                LogUtil.d("adadsss", "uncheck");
                imageVideoViewHolder.binding.ivChecked.setImageResource(R.drawable.ic_unchecked);
                itemFile.setChecked(false);
                // Removes the first entry equal to this item.
                listSelectedFile.remove(itemFile);

                listener.onFileUnselected(position, itemFile);
            }
        });

        /**
         * Mở file khi nhấn vào
         */
        imageVideoViewHolder.binding.clFile.setOnClickListener(v -> {
            // Kiểm tra file có tồn tại không
            File fileChecked = new File(itemFile.getPath());
            // The file may have been deleted since the list was built, so it is checked before
            // opening; a missing file shows an error toast.
            if (fileChecked.exists()) {
                FileUtil.openFile(context, itemFile);
            } else {
                Toast.makeText(context, context.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the flag on the shown row and rebinds it; listSelectedFile still holds the item. The
     * set stores back the same object.
     */
    public void unselectItem(int position) {
        ItemFile itemFile = listFile.get(position);
        itemFile.setChecked(false);
        listFile.set(position, itemFile);
        notifyItemChanged(position);
    }

    /**
     * position is in the shown list. The item it held is found again in listFileFull, where a
     * search may have put it at another index.
     */
    public void updateItem(int position, ItemFile newFile) {
        // listFile.set returns the item it replaced, which indexOf then finds in the full list.
        // With listFileFull [A, B, C, D] and a search showing [B, D], updateItem(1, E) replaces D,
        // finds D at index 3 and sets listFileFull[3] to E. If the replaced item is not in
        // listFileFull, indexOf gives -1 and set throws.
        listFileFull.set(listFileFull.indexOf(listFile.set(position, newFile)), newFile);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        // remove(position) returns the shown item, and the full list then drops its first equal
        // entry, so an item removed during a search stays gone once the search is cleared.
        listFileFull.remove(listFile.remove(position));
        notifyItemRemoved(position);
    }

    public void removeListSelectedItem() {
        // Entries whose flag was cleared by unselectItem or unselectAll are skipped, and removed
        // entries stay in listSelectedFile. A full refresh is used because the removed rows may be
        // anywhere in the list.
        for (ItemFile selectedFile : listSelectedFile) {
            if (selectedFile.isChecked()) {
                listFile.remove(selectedFile);
                listFileFull.remove(selectedFile);
            }
        }

        notifyDataSetChanged();
    }

    public void unselectAll() {
        // Only shown rows are cleared; items hidden by a search keep their checked flag.
        for (int i = 0; i < listFile.size(); i++) {
            ItemFile itemFile = listFile.get(i);
            itemFile.setChecked(false);
            listFile.set(i, itemFile);
            notifyItemChanged(i);
        }
    }

    public ArrayList<ItemFile> getListFile() {
        return listFile;
    }

    @Override
    public int getItemCount() {
        return listFile.size();
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        // Android runs performFiltering off the main thread and publishResults on it, so only
        // publishResults touches listFile.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ItemFile> filteredList = new ArrayList<>();
            // A null or empty query restores every item; otherwise the query must be a
            // case-insensitive substring of the name, so cat matches MyCat.jpg.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(listFileFull);
            }
            else {
                for (ItemFile file : listFileFull) {
                    if (file.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredList.add(file);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // An empty result calls onNoResultsFound instead of onShowSearchResults.
            listFile.clear();
            listFile.addAll((List<ItemFile>) results.values);
            notifyDataSetChanged();

            if (listFile.size() == 0) {
                searchListener.onNoResultsFound();
            } else {
                searchListener.onShowSearchResults();
            }
        }
    };

    class ImageVideoViewHolder extends RecyclerView.ViewHolder {
        private ItemImageVideoFileBinding binding;

        public ImageVideoViewHolder(ItemImageVideoFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
