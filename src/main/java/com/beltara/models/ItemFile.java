package com.beltara.models;

import java.io.File;
import java.io.Serializable;

/**
 * One file or folder as the lists show it. It travels between screens as a Serializable extra,
 * so every field is serializable, and it is deliberately not Parcelable: both would make
 * putExtra ambiguous. Equality stays by identity; callers that need the same file match by path.
 */
public class ItemFile implements Serializable {

    private String name;
    private String path;
    private long size;
    /**
     * Epoch milliseconds, as File.lastModified gives them.
     */
    private long lastModified;
    /**
     * One of the "category..." keys, e.g. categoryImage or categoryArchive.
     */
    private String category;
    private boolean directory;
    /**
     * Milliseconds, from MediaStore; only videos have one.
     */
    private long duration;
    /**
     * Whether the row is selected in its list.
     */
    private boolean checked;
    /**
     * Progress row state in ProgressAdapter: 1 in progress, 2 done, 3 error. The default 0 leaves
     * the row as its layout shows it.
     */
    private int state;

    public ItemFile() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Built from the path on each call so it always follows setPath. Null while there is no path.
     */
    public File getFile() {
        return path == null ? null : new File(path);
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
