/*
 * Lists archive files with an icon chosen by extension, the name, a size and date line, and a
 * state indicator. The constructors either copy a list of items or wrap a single one into the
 * adapter's own list. updateItemState sets one item's state and rebinds that row. State 1 shows a
 * spinner, 2 a complete icon, and 3 an error icon with a red error message in place of the
 * description.
 */
package com.beltara.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltara.R;
import com.beltara.base.FileUtil;
import com.beltara.base.Utils;
import com.beltara.databinding.ItemArchiveFileBinding;
import com.beltara.models.ItemFile;

import java.util.ArrayList;

public class ProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ItemFile> listFile;

    /**
     * Copies the entries into a new list, so later adds or removals on the caller's list don't
     * change the rows.
     */
    public ProgressAdapter(Context context, ArrayList<ItemFile> listFile) {
        this.context = context;
        this.listFile = new ArrayList<>();
        this.listFile.addAll(listFile);
    }

    public ProgressAdapter(Context context, ItemFile file) {
        this.context = context;
        this.listFile = new ArrayList<>();
        this.listFile.add(file);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        ItemArchiveFileBinding binding = ItemArchiveFileBinding.inflate(inflater, parent, false);

        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemFile fileUncompressItem = listFile.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        String fileName = fileUncompressItem.getName();
        // The extension is matched case-insensitively, so "Data.ZIP" gets the zip icon. Every
        // other name, archive or not, gets the archive icon.
        if (fileName.toLowerCase().endsWith(".rar")) {
            itemViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_rar_file);
        } else if (fileName.toLowerCase().endsWith(".zip")) {
            itemViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_zip_file);
        } else {
            itemViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_archive_files);
        }

        itemViewHolder.binding.tvTextFileName.setText(fileUncompressItem.getName());

        /**
         * Hiển thị mô tả file cần nén
         */
        String formattedLastModified = Utils.getFullFormattedDate(context, fileUncompressItem.getLastModified());
        String formattedSize = FileUtil.getFormattedFileSize(context, fileUncompressItem.getSize());
        // The formatted size, two spaces, a bar, two spaces, then the formatted date.
        String description = formattedSize + "  |  " + formattedLastModified;

        itemViewHolder.binding.tvFileDescription.setText(description);
        // Text and color are reset on every bind because a recycled holder may still show an
        // earlier error row's red message. A state other than 1, 2 or 3 runs no branch below and
        // leaves the spinner and icon as the holder last had them.
        itemViewHolder.binding.tvFileDescription.setTextColor(context.getResources().getColor(R.color.colorTextLight));

        /**
         * Cập nhật trạng thái
         */
        if (fileUncompressItem.getState() == 1) {
            // For state 1 the spinner shows, and the state icon is hidden but keeps its space.
            itemViewHolder.binding.pbLoadingView.setVisibility(View.VISIBLE);
            itemViewHolder.binding.ivState.setVisibility(View.INVISIBLE);
        } else if (fileUncompressItem.getState() == 2) {
            itemViewHolder.binding.pbLoadingView.setVisibility(View.INVISIBLE);
            itemViewHolder.binding.ivState.setVisibility(View.VISIBLE);
            itemViewHolder.binding.ivState.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_complete));
        } else if (fileUncompressItem.getState() == 3) {
            itemViewHolder.binding.pbLoadingView.setVisibility(View.INVISIBLE);
            itemViewHolder.binding.ivState.setVisibility(View.VISIBLE);
            itemViewHolder.binding.ivState.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_error));
            // The error message replaces the size and date line set above.
            itemViewHolder.binding.tvFileDescription.setText(R.string.an_error_occurred);
            itemViewHolder.binding.tvFileDescription.setTextColor(context.getResources().getColor(R.color.colorRed2));
        }

        // Xử lý divider
        if (position == listFile.size() - 1) {
            // Only the last row hides its divider; with 4 items that is position 3.
            itemViewHolder.binding.tvDivider.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.binding.tvDivider.setVisibility(View.VISIBLE);
        }
    }

    public void updateItemState(int position, int state) {
        // The item is changed in place and set back at the same index, and notifyItemChanged
        // rebinds only that row. An out-of-range position throws.
        ItemFile itemFile =  listFile.get(position);
        itemFile.setState(state);
        listFile.set(position, itemFile);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return listFile.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ItemArchiveFileBinding binding;

        public ItemViewHolder(ItemArchiveFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
