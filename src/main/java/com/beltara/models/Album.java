package com.beltara.models;

import java.io.Serializable;

/**
 * A MediaStore bucket of images or videos. It is passed to ImageVideoFragment as a Serializable
 * argument, which selects the album's files by name.
 */
public class Album implements Serializable {

    private String name;
    private long dateTaken;
    private int childCount;
    /**
     * Path of the album's first file, or null for an album with no file left after filtering.
     */
    private String thumbnailPath;
    /**
     * categoryImage or categoryVideo.
     */
    private String category;

    public Album() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
