package com.beltara.models;

/**
 * A tile of the home screen's category grid: its icon, its label and the category key that
 * decides which screen it opens.
 */
public class FileCategory {

    private final int resourceId;
    private final String name;
    private final String category;

    public FileCategory(int resourceId, String name, String category) {
        this.resourceId = resourceId;
        this.name = name;
        this.category = category;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
