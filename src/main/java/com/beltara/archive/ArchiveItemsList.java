package com.beltara.archive;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one archive as Archive.listArchive found them, folders that the archive only
 * implies by its file paths included.
 */
public class ArchiveItemsList {
    private final List<ArchiveItem> items = new ArrayList<>();

    public List<ArchiveItem> getItems() {
        return items;
    }

    void add(ArchiveItem item) {
        items.add(item);
    }

    public static class ArchiveItem {
        /** Relative to the archive root, '/'-separated, without a leading or trailing '/'. */
        private final String itemPath;
        private final boolean folder;
        private final long itemUnPackedSize;
        /** Modification time in epoch milliseconds. */
        private final long itemDateTime;

        ArchiveItem(String itemPath, boolean folder, long itemUnPackedSize, long itemDateTime) {
            this.itemPath = itemPath;
            this.folder = folder;
            this.itemUnPackedSize = itemUnPackedSize;
            this.itemDateTime = itemDateTime;
        }

        public String getItemPath() {
            return itemPath;
        }

        public boolean isFolder() {
            return folder;
        }

        public long getItemUnPackedSize() {
            return itemUnPackedSize;
        }

        public long getItemDateTime() {
            return itemDateTime;
        }
    }
}
