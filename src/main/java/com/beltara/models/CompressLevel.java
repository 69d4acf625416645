package com.beltara.models;

import android.content.Context;

import com.beltara.R;

import java.util.ArrayList;

/**
 * A compression level offered on the compress screen, with the two numbers the archiver takes
 * for it when writing zip with Deflate.
 */
public class CompressLevel {

    private final String name;
    /**
     * 7-Zip's level: 0 stores without compressing, 9 compresses the most.
     */
    private final int level;
    /**
     * Deflate's fast-bytes ("word size") that 7-Zip uses at this level.
     */
    private final int wordSize;

    private CompressLevel(String name, int level, int wordSize) {
        this.name = name;
        this.level = level;
        this.wordSize = wordSize;
    }

    /**
     * From store to ultra. The compress screen preselects index 3, normal.
     */
    public static ArrayList<CompressLevel> getListCompressLevel(Context context) {
        ArrayList<CompressLevel> list = new ArrayList<>();
        list.add(new CompressLevel(context.getString(R.string.compress_level_store), 0, 32));
        list.add(new CompressLevel(context.getString(R.string.compress_level_fastest), 1, 32));
        list.add(new CompressLevel(context.getString(R.string.compress_level_fast), 3, 32));
        list.add(new CompressLevel(context.getString(R.string.compress_level_normal), 5, 32));
        list.add(new CompressLevel(context.getString(R.string.compress_level_maximum), 7, 64));
        list.add(new CompressLevel(context.getString(R.string.compress_level_ultra), 9, 128));
        return list;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getWordSize() {
        return wordSize;
    }
}
