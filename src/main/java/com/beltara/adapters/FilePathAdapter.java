/*
 * Shows a list of directories as rows, each a File kept in listFile, and reports the tapped row's
 * File through FilePathListener. getItemViewType picks one of three layouts per row: the external
 * storage root, a directory FileUtil.isFileSdCard accepts, or any other directory.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder back by
 * that same type. Callers grow and shrink the list at its end with addItem and removeLastItem,
 * read its end with getLastFile, or replace it whole with setItems. getListFile returns the live
 * list, so edits made through it reach the rows only when the adapter is notified.
 */
package com.beltara.adapters;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltara.R;
import com.beltara.base.FileUtil;
import com.beltara.databinding.LayoutDirectoryPathBinding;
import com.beltara.databinding.LayoutExternalStoragePathBinding;
import com.beltara.databinding.LayoutSdCardBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Created empty in the constructor and never reassigned; setItems copies entries into it
     * rather than keeping the caller's list.
     */
    private List<File> listFile;

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder; any value other than 0
     * or 1 gets the plain directory layout.
     */
    private final static int VIEW_TYPE_EXTERNAL_STORAGE_PATH = 0;
    private final static int VIEW_TYPE_SD_CARD_PATH = 1;
    private final static int VIEW_TYPE_PATH = 2;

    private FilePathListener listener;

    public FilePathAdapter(Context context, FilePathListener listener) {
        this.context = context;
        this.listener = listener;

        listFile = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == VIEW_TYPE_EXTERNAL_STORAGE_PATH) {
            LayoutExternalStoragePathBinding binding = LayoutExternalStoragePathBinding.inflate(inflater, parent, false);
            return new ExternalStoragePathHolder(binding);
        } else if (viewType == VIEW_TYPE_SD_CARD_PATH) {
            LayoutSdCardBinding binding = LayoutSdCardBinding.inflate(inflater, parent, false);
            return new SdCardPathHolder(binding);
        } else {
            LayoutDirectoryPathBinding binding = LayoutDirectoryPathBinding.inflate(inflater, parent, false);
            return new PathHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The File is captured by the click lambda, so a click reports the file bound to this
        // holder, not one looked up at click time.
        File file = listFile.get(position);

        // The cast holds because RecyclerView passes a holder created for the same view type that
        // getItemViewType returned for this position.
        if (holder.getItemViewType() == VIEW_TYPE_EXTERNAL_STORAGE_PATH) {
            ExternalStoragePathHolder externalStoragePathHolder = (ExternalStoragePathHolder) holder;
            // Root rows show a fixed label from resources instead of the directory's own name.
            externalStoragePathHolder.binding.tvDirectoryName.setText(context.getString(R.string.external_storage));
            externalStoragePathHolder.binding.getRoot().setOnClickListener(v -> {
                listener.onClickPath(file);
            });
        } else if (holder.getItemViewType() == VIEW_TYPE_SD_CARD_PATH) {
            SdCardPathHolder sdCardPathHolder = (SdCardPathHolder) holder;
            sdCardPathHolder.binding.tvDirectoryName.setText(context.getString(R.string.sd_card));
            sdCardPathHolder.binding.getRoot().setOnClickListener(v -> {
                listener.onClickPath(file);
            });
        } else {
            PathHolder pathHolder = (PathHolder) holder;
            pathHolder.binding.tvDirectoryName.setText(file.getName());
            pathHolder.binding.getRoot().setOnClickListener(v -> {
                listener.onClickPath(file);
            });
        }
    }

    @Override
    public int getItemCount() {
        return listFile.size();
    }

    @Override
    public int getItemViewType(int position) {
        File file = listFile.get(position);

        // Order matters: the exact absolute-path match with the external storage root is checked
        // first, so the root gets the external storage row even if FileUtil.isFileSdCard would
        // also accept it, while a child such as the root's DCIM folder falls to the later checks.
        if (file.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            return VIEW_TYPE_EXTERNAL_STORAGE_PATH;
        } else if (FileUtil.isFileSdCard(context, file)) {
            return VIEW_TYPE_SD_CARD_PATH;
        } else {
            return VIEW_TYPE_PATH;
        }
    }

    public void setItems(List<File> listFile) {
        // The old count is read before the clear, since it is needed for the removal notice.
        int itemCount = this.listFile.size();
        int listNewItemCount = listFile.size();

        this.listFile.clear();
        this.listFile.addAll(listFile);

        notifyItemRangeRemoved(0, itemCount);
        notifyItemRangeInserted(0, listNewItemCount);
        notifyDataSetChanged();
    }

    /**
     * A null file is ignored; otherwise it goes to the end at an index equal to the old size, so 3
     * rows become 4 and row 3 is announced.
     */
    public void addItem(File newFile) {
        if (newFile != null) {
            listFile.add(newFile);
            notifyItemInserted(listFile.size() - 1);
        }
    }

    /**
     * On an empty list lastIndex is -1, and nothing is removed or announced.
     */
    public void removeLastItem() {
        int lastIndex = listFile.size() - 1;

        if (lastIndex != -1) {
            listFile.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
    }

    /**
     * Returns null when the list is empty, so callers must check before using the result.
     */
    public File getLastFile() {
        int lastIndex = listFile.size() - 1;

        if (lastIndex != -1) {
            return listFile.get(lastIndex);
        }

        return null;
    }

    public List<File> getListFile() {
        return listFile;
    }

    /**
     * Each holder only keeps its binding so onBindViewHolder can reach the row's views.
     */
    private class ExternalStoragePathHolder extends RecyclerView.ViewHolder {

        private LayoutExternalStoragePathBinding binding;

        public ExternalStoragePathHolder(LayoutExternalStoragePathBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class SdCardPathHolder extends RecyclerView.ViewHolder {

        private LayoutSdCardBinding binding;

        public SdCardPathHolder(LayoutSdCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class PathHolder extends RecyclerView.ViewHolder {

        private LayoutDirectoryPathBinding binding;

        public PathHolder(LayoutDirectoryPathBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // Listener mở file
    public interface FilePathListener {
        /**
         * Receives the File of the tapped row, including the storage root and SD card rows.
         */
        void onClickPath(File pathFile);
    }
}
