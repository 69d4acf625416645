/*
 * Binds a list of files to RecyclerView rows, with one extra ad placeholder row at adapter
 * position 1, and supports search, selection and in-place updates. Two lists are kept:
 * listFileFull holds every item and listFile holds those shown after the last search, and the
 * index-based methods convert adapter positions to listFile indexes through Utils. Binding picks
 * an icon from the file's category, fills the description on a worker thread and routes taps to
 * the FileClickListener, which also hears of selection changes. Items whose path contains
 * "beltara.zipfilepreview" are treated as archive preview entries: their size and date can come
 * from listArchiveItem, they get no extract button and a tap toggles their checkbox. Filter
 * results replace listFile and are reported to the SearchListener.
 */
package com.beltara.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltara.R;
import com.beltara.archive.ArchiveItemsList;
import com.beltara.base.FileUtil;
import com.beltara.base.LogUtil;
import com.beltara.base.Utils;
import com.beltara.databinding.ItemAdPlaceholderBinding;
import com.beltara.databinding.ItemFileBinding;
import com.beltara.models.ItemFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Row types returned by getItemViewType; onCreateViewHolder treats any value other than
     * VIEW_TYPE_FILE as an ad row.
     */
    public static final int VIEW_TYPE_FILE = 0;
    public static final int VIEW_TYPE_AD = 1;

    private Context context;
    private Activity activity;
    /**
     * Items currently shown, in order; the search filter rebuilds it from listFileFull, and
     * adapter positions map into it.
     */
    private ArrayList<ItemFile> listFile;
    /**
     * Every item, unaffected by searching; filtering always starts from this list.
     */
    private ArrayList<ItemFile> listFileFull;
    /**
     * Items checked through a row's checkbox, in click order; only that checkbox's click handler
     * adds to or removes from it.
     */
    private ArrayList<ItemFile> listSelectedFile;

    /**
     * Archive entries used to show an entry's own size and date; it is set only by the constructor
     * that takes archiveItems.
     */
    private List<ArchiveItemsList.ArchiveItem> listArchiveItem;


    private FileClickListener listener;
    private boolean enableSelectFile;
    private SearchListener searchListener;
    /**
     * Text removed from an item's path, at every occurrence since String.replace is used, before
     * the path is compared with an archive entry's path.
     */
    private String previewDirectoryPath = "";


    /**
     * Starts with no files and leaves listArchiveItem unset. Archive lookups are skipped while
     * listArchiveItem is null.
     */
    public FileAdapter(Context context, Activity activity, FileClickListener listener, SearchListener searchListener) {
        this.context = context;
        this.activity = activity;
        listSelectedFile = new ArrayList<>();
        listFile = new ArrayList<>();
        listFileFull = new ArrayList<>();
        this.listener = listener;
        this.searchListener = searchListener;
    }

    /**
     * Copies list into both lists and archiveItems into a new list, so later changes to the
     * caller's lists don't reach the adapter, though the ItemFile objects are shared. archiveItems
     * must not be null, as ArrayList.addAll throws NullPointerException on null.
     */
    public FileAdapter(Context context, Activity activity, ArrayList<ItemFile> list,List<ArchiveItemsList.ArchiveItem> archiveItems, String previewDirectoryPath, boolean enableSelectFile, FileClickListener listener, SearchListener searchListener) {
        this.context = context;
        this.activity = activity;
        listSelectedFile = new ArrayList<>();
        listFile = new ArrayList<>();
        listFileFull = new ArrayList<>();
        listFile.addAll(list);
        listFileFull.addAll(list);
        listArchiveItem = new ArrayList<>();
        listArchiveItem.addAll(archiveItems);
        this.previewDirectoryPath = previewDirectoryPath;
        this.enableSelectFile = enableSelectFile;
        this.listener = listener;
        this.searchListener = searchListener;
    }

    /**
     * Leaves listArchiveItem null and previewDirectoryPath at its default, so no archive lookups
     * happen on bind.
     */
    public FileAdapter(Context context, Activity activity, ArrayList<ItemFile> list, boolean enableSelectFile, FileClickListener listener, SearchListener searchListener) {
        this.context = context;
        this.activity = activity;
        listSelectedFile = new ArrayList<>();
        listFile = new ArrayList<>();
        listFileFull = new ArrayList<>();
        listFile.addAll(list);
        listFileFull.addAll(list);
        this.enableSelectFile = enableSelectFile;
        this.listener = listener;
        this.searchListener = searchListener;
    }

    /**
     * Replaces both lists with the new items, which also drops any search result shown at the
     * time; the old size is read first so the removal notice covers the rows that were there.
     */
    public void setItems(ArrayList<ItemFile> list) {
        int size = listFile.size();
        listFile.clear();
        listFileFull.clear();
        listFile.addAll(list);
        listFileFull.addAll(list);
        notifyItemRangeRemoved(0, size);
        notifyItemRangeInserted(0, list.size());
        notifyDataSetChanged();
    }

    /**
     * Turns on checkboxes for every row and rebinds all rows so they appear.
     */
    public void enableSelectFile(){
        enableSelectFile = true;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_FILE) {
            ItemFileBinding binding = ItemFileBinding.inflate(inflater, parent, false);
            return new FileViewHolder(binding);
        } else {
            ItemAdPlaceholderBinding binding = ItemAdPlaceholderBinding.inflate(inflater, parent, false);
            return new AdViewHolder(binding);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == VIEW_TYPE_FILE) {
            // An empty list still yields one row (getItemCount is 1) of file type. Binding is
            // skipped and the row is hidden, because a recycled holder (a search that matches
            // nothing) would still show, and open, the file it held before.
            holder.itemView.setVisibility(listFile.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            if (!listFile.isEmpty()) {
                // Converts the adapter position, which counts the ad row, into an index in
                // listFile.
                int filePosition = Utils.getFilePositionFromAdapterPosition(position);
                ItemFile currentFile = listFile.get(filePosition);
                File file = currentFile.getFile();
                FileViewHolder fileViewHolder = (FileViewHolder) holder;
                // The tag records which item this holder is bound to now; showDescription compares
                // against it before writing text produced on a worker thread.
                fileViewHolder.binding.tvFileDescription.setTag(currentFile);
                if (file != null) {
                    // Each branch below sets ivFileIcon, ivVideo and ivExtract, since a recycled
                    // holder would otherwise keep the previous item's indicators.
                    if (currentFile.isDirectory()) {
                        fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_directory);
                        fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                        fileViewHolder.binding.ivExtract.setVisibility(View.GONE);

                        // The description is built on a worker thread and posted back to the main
                        // looper, because views may only be touched on the main thread. The text
                        // goes to the holder captured at bind time, unless the holder has since
                        // been bound to another item.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(() -> {
                            // If FileUtil.getChildFilesCount returns 4, the text is "4", a space,
                            // the items string, then "  |  " and the formatted last-modified date.
                            String textDescription = FileUtil.getChildFilesCount(context, file) + " " + context.getString(R.string.items) + "  |  " + Utils.getFullFormattedDate(context, currentFile.getLastModified());
                            // Directories inside an archive preview take their date from the archive entry
                            if (listArchiveItem != null && !listArchiveItem.isEmpty()) {
                                for (ArchiveItemsList.ArchiveItem archiveItem : listArchiveItem) {
                                    // The item's path, with previewDirectoryPath removed, must
                                    // equal the entry's path; the first match wins and its text
                                    // has "_ _" where the child count was.
                                    if (currentFile.getPath().replace(previewDirectoryPath, "").equals(archiveItem.getItemPath())) {
                                        textDescription = "_ _  |  " + Utils.getFullFormattedDate(context, archiveItem.getItemDateTime());
                                        break;
                                    }
                                }
                            }

                            String finalDescription = textDescription;
                            handler.post(() -> fileViewHolder.showDescription(currentFile, finalDescription));
                        });
                        // shutdown lets the queued task run to its end and then ends the
                        // executor's thread, so no idle thread is left behind per bind.
                        executor.shutdown();

                    } else {
                        String fileName = currentFile.getName();
                        // Categories are tested in this order and the first match picks the icon;
                        // a name in none of them gets the generic file icon.
                        if (FileUtil.isFileFromCategory(fileName, "categoryImage")) {
                            LogUtil.d("ckscknskcv", "image");
                            // Images and videos get a rounded thumbnail of the file through Utils
                            // instead of a fixed drawable; videos also show the ivVideo overlay.
                            Utils.loadRoundedCornerImage(context, currentFile, fileViewHolder.binding.ivFileIcon);
                            fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                        } else if (FileUtil.isFileFromCategory(fileName, "categoryVideo")) {
                            fileViewHolder.binding.ivVideo.setVisibility(View.VISIBLE);
                            fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                            Utils.loadRoundedCornerImage(context, currentFile, fileViewHolder.binding.ivFileIcon);
                        } else if (FileUtil.isFileFromCategory(fileName, "categoryAudio")) {
                            fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_audio_file);
                            fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                        } else if (FileUtil.isFileFromCategory(fileName, "categoryArchive")) {

                            // Archives inside an archive preview get no extract button; any other
                            // archive shows it, and its tap goes to onClickExtractArchiveFile.
                            if (currentFile.getPath().contains("beltara.zipfilepreview")){
                                fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                            } else {
                                fileViewHolder.binding.ivExtract.setVisibility(View.VISIBLE);
                            }

                            // The extension test ignores case, so "Backup.ZIP" gets the zip icon;
                            // other archive types get the generic archive icon.
                            if (fileName.toLowerCase().endsWith(".rar")) {
                                fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_rar_file);
                                fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            } else if (fileName.toLowerCase().endsWith(".zip")) {
                                fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_zip_file);
                                fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            } else {
                                fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_archive_files);
                                fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            }
                        } else if (FileUtil.isFileFromCategory(fileName, "categoryDocumentPdf")) {
                            fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_pdf);
                            fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                        } else if (FileUtil.isFileFromCategory(fileName, "categoryDocumentWord")) {
                            fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_word);
                            fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                        } else if (FileUtil.isFileFromCategory(fileName, "categoryDocumentExcel")) {
                            fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_excel);
                            fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                        } else if (FileUtil.isFileFromCategory(fileName, "categoryDocumentPpt")) {
                            fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_ppt);
                            fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                        } else if (FileUtil.isFileFromCategory(fileName, "categoryDocumentText")) {
                            fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_txt);
                            fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                        } else if (FileUtil.isFileFromCategory(fileName, "categoryDocumentHtml")) {
                            fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_html);
                            fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                        } else if (FileUtil.isFileFromCategory(fileName, "categoryApk")) {
                            fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_apk_file);
                            fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                        } else {
                            fileViewHolder.binding.ivFileIcon.setImageResource(R.drawable.ic_file);
                            fileViewHolder.binding.ivVideo.setVisibility(View.INVISIBLE);
                            fileViewHolder.binding.ivExtract.setVisibility(View.GONE);
                        }

                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(() -> {
                            String textDescription;
                            // For entries under the preview path the size part is "_ _", unless a
                            // matching archive entry below replaces the text.
                            if (currentFile.getPath().contains("beltara.zipfilepreview")){
                                textDescription = "_ _";
                            } else {
                                textDescription = FileUtil.getFormattedFileSize(context, currentFile.getSize());
                            }
                            textDescription += "  |  " + Utils.getFullFormattedDate(context, currentFile.getLastModified());

                            // Files inside an archive preview take size and date from the archive entry
                            if (listArchiveItem!=null && !listArchiveItem.isEmpty()) {
                                for (ArchiveItemsList.ArchiveItem archiveItem : listArchiveItem) {
                                    if (currentFile.getPath().replace(previewDirectoryPath, "").equals(archiveItem.getItemPath())) {
                                        // A matching entry replaces the whole text with its
                                        // unpacked size and its own date; the first match ends the
                                        // search.
                                        textDescription = FileUtil.getFormattedFileSize(context, archiveItem.getItemUnPackedSize()) + "  |  " + Utils.getFullFormattedDate(context, archiveItem.getItemDateTime());
                                        break;
                                    }
                                }
                            }

                            String finalDescription = textDescription;
                            handler.post(() -> fileViewHolder.showDescription(currentFile, finalDescription));
                        });
                        executor.shutdown();

                    }
                }

                fileViewHolder.binding.tvTextFileName.setText(currentFile.getName());

                // With selection on, checkboxes show on every row except directories inside an
                // archive preview; with it off, none show.
                if (enableSelectFile) {
                    if (currentFile.getPath().contains("beltara.zipfilepreview")){
                        if (currentFile.isDirectory()){
                            fileViewHolder.binding.ivChecked.setVisibility(View.GONE);
                        } else {
                            fileViewHolder.binding.ivChecked.setVisibility(View.VISIBLE);
                        }
                    } else {
                        fileViewHolder.binding.ivChecked.setVisibility(View.VISIBLE);
                    }
                } else {
                    fileViewHolder.binding.ivChecked.setVisibility(View.GONE);
                }

                // The checkbox image follows the item's own flag, so a selection survives
                // recycling and searches, as listFile and listFileFull hold the same ItemFile
                // objects.
                if (!currentFile.isChecked()) {
                    fileViewHolder.binding.ivChecked.setImageResource(R.drawable.ic_unchecked);
                } else {
                    fileViewHolder.binding.ivChecked.setImageResource(R.drawable.ic_checked);
                }

                // The last adapter position equals listFile.size() because of the extra ad row, so
                // only the last row hides its divider; with 3 files the positions are 0 to 3 and
                // position 3 has none.
                if (position == listFile.size()){
                    fileViewHolder.binding.tvDivider.setVisibility(View.INVISIBLE);
                } else {
                    fileViewHolder.binding.tvDivider.setVisibility(View.VISIBLE);
                }

                // Directories go to onClickDirectory; files in an archive preview toggle their
                // checkbox; archives go to onClickArchiveFile; anything else is opened by
                // FileUtil.openFile. A null File gives a retry toast.
                fileViewHolder.binding.clFile.setOnClickListener(v -> {

                    if (file != null) {
                        if (currentFile.isDirectory()) {
                            listener.onClickDirectory(currentFile);
                        } else {
                            if (currentFile.getPath().contains("beltara.zipfilepreview")){
                                fileViewHolder.binding.ivChecked.performClick();
                            } else {
                                if (FileUtil.isFileFromCategory(currentFile.getName(), "categoryArchive")) {
                                    listener.onClickArchiveFile(currentFile);
                                } else {
                                    FileUtil.openFile(context, currentFile);
                                }
                            }

                        }

                    } else {
                        Toast.makeText(context, R.string.error_try_again, Toast.LENGTH_SHORT).show();
                    }
                });

                // Toggles the item's flag and its place in listSelectedFile together and tells the
                // listener; the position passed is the adapter position this holder was bound at,
                // captured by the lambda.
                fileViewHolder.binding.ivChecked.setOnClickListener(v -> {
                    if (!currentFile.isChecked()) {
                        fileViewHolder.binding.ivChecked.setImageResource(R.drawable.ic_checked);
                        currentFile.setChecked(true);
                        listSelectedFile.add(currentFile);
                        listener.onFileSelected(position, currentFile);
                    } else {
                        LogUtil.d("adadsss", "uncheck");
                        fileViewHolder.binding.ivChecked.setImageResource(R.drawable.ic_unchecked);
                        currentFile.setChecked(false);
                        listSelectedFile.remove(currentFile);
                        listener.onFileUnselected(position, currentFile);
                    }

                });

                fileViewHolder.binding.ivExtract.setOnClickListener(v -> listener.onClickExtractArchiveFile(currentFile));
            }
        } else {
            if (!listFile.isEmpty()) {
                // The placeholder frame's height is set to 0, so the ad row takes no space in the
                // list.
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                ViewGroup.LayoutParams adLayoutParams = adViewHolder.binding.flAdPlaceholder.getLayoutParams();
                adLayoutParams.height = 0;
                adViewHolder.binding.flAdPlaceholder.setLayoutParams(adLayoutParams);
            }

        }

    }

    @Override
    public int getItemCount() {
        // With n files the adapter has n + 1 positions; once n is at least 1, position 1 is the ad
        // row.
        return listFile.size() + 1;
    }

    /**
     * Clears the flag of the item at an adapter position and rebinds that row; listSelectedFile
     * and the listener aren't told, and the set call puts the same object back.
     */
    public void unselectItem(int position) {
        int filePosition = Utils.getFilePositionFromAdapterPosition(position);
        ItemFile file = listFile.get(filePosition);
        file.setChecked(false);
        listFile.set(filePosition, file);
        notifyItemChanged(position);
    }

    /**
     * Finds the shown item by path, not by reference, so another ItemFile for the same file still
     * matches, and the first match is used. An item the current search hides isn't found, and
     * nothing changes.
     */
    public void unselectItem(ItemFile item) {
        int index = -1;
        ItemFile shownItem = null;
        for (int i = 0; i < listFile.size(); i++) {
            if (listFile.get(i).getPath().equals(item.getPath())) {
                shownItem = listFile.get(i);
                index = i;
                break;
            }
        }

        if (index != -1) {
            LogUtil.d("smvslkmv", "update " + index);
            shownItem.setChecked(false);
            listFile.set(index, shownItem);
            notifyItemChanged(Utils.getAdapterPositionFromFilePosition(index));
        }
    }

    /**
     * Same path lookup as unselectItem(ItemFile), setting the flag instead; listSelectedFile and
     * the listener aren't changed.
     */
    public void selectItem(ItemFile item) {
        int index = -1;
        ItemFile shownItem = null;
        for (int i = 0; i < listFile.size(); i++) {
            if (listFile.get(i).getPath().equals(item.getPath())) {
                shownItem = listFile.get(i);
                index = i;
                break;
            }
        }

        if (index != -1) {
            LogUtil.d("smvslkmv", "update " + index);
            shownItem.setChecked(true);
            listFile.set(index, shownItem);
            notifyItemChanged(Utils.getAdapterPositionFromFilePosition(index));
        }
    }

    /**
     * Checks every shown item, rebinds its row and reports it to the listener with its adapter
     * position; items hidden by a search are skipped, and items already checked are reported
     * again.
     */
    public void selectAll() {

        for (int i = 0; i < listFile.size(); i++) {
            ItemFile itemFile = listFile.get(i);
            itemFile.setChecked(true);
            listFile.set(i, itemFile);
            int adapterPosition = Utils.getAdapterPositionFromFilePosition(i);
            notifyItemChanged(adapterPosition);
            listener.onFileSelected(adapterPosition, itemFile);
        }
    }

    /**
     * Clears every shown item's flag and rebinds its row without telling the listener;
     * listSelectedFile keeps its entries, which removeListSelectedItem then skips because their
     * flag is off.
     */
    public void unselectAll() {
        for (int i = 0; i < listFile.size(); i++) {
            ItemFile itemFile = listFile.get(i);
            itemFile.setChecked(false);
            listFile.set(i, itemFile);
            notifyItemChanged(Utils.getAdapterPositionFromFilePosition(i));
        }
    }

    /**
     * The item found in listFileFull is looked up again in listFile, where a search may have put
     * it at another index or left it out.
     */
    public void updateItem(ItemFile item) {


        int index = -1;
        for (int i = 0; i < listFileFull.size(); i++) {
            if (listFileFull.get(i).getPath().equals(item.getPath())) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            // set returns the item stored before, and that old object is searched for in listFile
            // with indexOf, which uses ItemFile.equals; an item the search hides is updated in
            // listFileFull only.
            int shownIndex = listFile.indexOf(listFileFull.set(index, item));
            if (shownIndex != -1) {
                listFile.set(shownIndex, item);
                notifyItemChanged(Utils.getAdapterPositionFromFilePosition(shownIndex));
            }
        }

    }

    /**
     * The item shown at the position is replaced, in listFileFull where it is, since a search may
     * have put it at another index there.
     */
    public void updateItem(int adapterPosition, ItemFile item) {
        int dataPosition = Utils.getFilePositionFromAdapterPosition(adapterPosition);

        LogUtil.d("adadadcccc", "update position " + dataPosition + "name " + item.getName());

        // listFile.set returns the replaced item, and its index in listFileFull receives the new
        // one. The replaced item must be in listFileFull, or indexOf yields -1 and set throws
        // IndexOutOfBoundsException.
        listFileFull.set(listFileFull.indexOf(listFile.set(dataPosition, item)), item);
        notifyItemChanged(adapterPosition);
    }

    /**
     * Removes the item shown at the position from both lists, wherever it is in listFileFull.
     */
    public void removeItem(int adapterPosition) {
        int dataPosition = Utils.getFilePositionFromAdapterPosition(adapterPosition);
        // An int argument picks ArrayList.remove(int), which removes by index and returns the
        // item; listFileFull.remove(Object) then drops the first equal item.
        listFileFull.remove(listFile.remove(dataPosition));
        notifyItemRemoved(adapterPosition);
    }


    /**
     * Removes from both lists every item in listSelectedFile that is still checked, matching with
     * equals, then rebinds everything; listSelectedFile itself isn't emptied here.
     */
    public void removeListSelectedItem() {
        for (ItemFile file : listSelectedFile) {
            if (file.isChecked()) {
                listFile.remove(file);
                listFileFull.remove(file);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list of shown items, not a copy; changing it bypasses the notify
     * calls the other methods make.
     */
    public ArrayList<ItemFile> getListFile() {
        return listFile;
    }

    /**
     * Holds the generated binding for one file row; onBindViewHolder reaches the row's views
     * through it.
     */
    class FileViewHolder extends RecyclerView.ViewHolder {

        private ItemFileBinding binding;

        public FileViewHolder(@NonNull ItemFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Shows a description made off the main thread, unless the row has since been bound to
         * another item.
         */
        void showDescription(ItemFile item, String description) {
            // Identity comparison, so a different ItemFile object for the same path counts as
            // another item.
            if (binding.tvFileDescription.getTag() == item) {
                binding.tvFileDescription.setText(description);
            }
        }
    }

    /**
     * Holds the ad placeholder binding so onBindViewHolder can resize its frame.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {

        private ItemAdPlaceholderBinding binding;

        public AdViewHolder(@NonNull ItemAdPlaceholderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Callbacks for row taps and selection changes; the positions passed are adapter positions,
     * which count the ad row.
     */
    public interface FileClickListener {
        void onFileSelected(int position, ItemFile file);
        void onFileUnselected(int position, ItemFile file);
        void onClickDirectory(ItemFile file);
        void onClickArchiveFile(ItemFile file);
        void onClickExtractArchiveFile(ItemFile file);
    }

    /**
     * Told after each search whether it found anything; the adapter accepts a null listener and
     * then skips the call.
     */
    public interface SearchListener {
        void onShowSearchResults();
        void onNoResultsFound();
    }

    /**
     * The Filter base class runs performFiltering on a worker thread and publishResults on the
     * main thread, so only publishResults changes listFile and notifies.
     */
    Filter myFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<ItemFile> filterList = new ArrayList<>();
            // A null or empty query restores every item; otherwise the test is a case-insensitive
            // substring match on the name, so "rep" matches "Report.pdf" but not "notes.txt".
            if (charSequence == null || charSequence.length() == 0) {
                filterList.addAll(listFileFull);
            } else {
                for (ItemFile file : listFileFull) {
                    if (file.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filterList.add(file);
                    }
                }

            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filterList;
            return filterResults;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            listFile.clear();
            // FilterResults.values is typed Object, so it is cast back; performFiltering always
            // stores its List there.
            listFile.addAll((Collection<? extends ItemFile>) filterResults.values);
            notifyDataSetChanged();
            if (searchListener != null) {
                // An empty result calls onNoResultsFound; the list then has only its hidden empty
                // row.
                if (listFile.size() == 0) {
                    searchListener.onNoResultsFound();
                } else {
                    searchListener.onShowSearchResults();
                }
            }

        }
    };

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    // Adapter position 1 is reserved for the ad placeholder
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 1) {
            viewType = VIEW_TYPE_AD;
        } else {
            viewType = VIEW_TYPE_FILE;
        }
        return viewType;
    }
}
