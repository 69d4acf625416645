package com.beltara.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Remembers the archives the app created and the folders it extracted into, for the two library
 * pages. Entries are never deleted: the readers skip paths whose files are gone.
 * <p>
 * One instance serves the whole app. Its single SQLiteOpenHelper hands every thread the same
 * database object, and SQLiteDatabase serialises access to it, so calls from the main thread and
 * from workers are safe.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "beltara.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_COMPRESSED_FILE = "compressed_file";
    private static final String TABLE_EXTRACTED_FILE = "extracted_file";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_PATH = "path";

    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The application context keeps the singleton from holding on to the activity that happened
     * to create it.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A path is unique within its table, so extracting into a folder that was recorded before
     * does not list it twice.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_COMPRESSED_FILE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_PATH + " TEXT NOT NULL UNIQUE)");
        db.execSQL("CREATE TABLE " + TABLE_EXTRACTED_FILE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_PATH + " TEXT NOT NULL UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only version 1 so far.
    }

    public void addCompressedFile(String path) {
        addPath(TABLE_COMPRESSED_FILE, path);
    }

    public void addExtractedFile(String path) {
        addPath(TABLE_EXTRACTED_FILE, path);
    }

    public ArrayList<String> getListCompressedFile() {
        return getListPath(TABLE_COMPRESSED_FILE);
    }

    public ArrayList<String> getListExtractedFile() {
        return getListPath(TABLE_EXTRACTED_FILE);
    }

    /**
     * oldPath must be the string stored earlier. Nothing changes when it is not recorded.
     */
    public void updateCompressedFile(String oldPath, String newPath) {
        updatePath(TABLE_COMPRESSED_FILE, oldPath, newPath);
    }

    public void updateExtractedFile(String oldPath, String newPath) {
        updatePath(TABLE_EXTRACTED_FILE, oldPath, newPath);
    }

    private void addPath(String table, String path) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, path);
        // A path already recorded is kept as it is.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * In the order the entries were added. The library sorts them itself.
     */
    private ArrayList<String> getListPath(String table) {
        ArrayList<String> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{COLUMN_PATH},
                null, null, null, null, COLUMN_ID)) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }

    /**
     * If newPath is already recorded, the old entry is left as it is rather than duplicating the
     * new one.
     */
    private void updatePath(String table, String oldPath, String newPath) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, newPath);
        getWritableDatabase().updateWithOnConflict(table, values, COLUMN_PATH + " = ?",
                new String[]{oldPath}, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
