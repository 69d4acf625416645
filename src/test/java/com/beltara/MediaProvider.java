/*
 * Answers the app's MediaStore queries from an in-memory SQLite table that holds only the files
 * passed to add. Robolectric builds the provider in register, which calls onCreate to make the
 * table. Each query narrows the rows by the media type its URI path names, then applies the
 * caller's selection, columns and order. Insert, delete and update change nothing.
 */
package com.beltara;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The device's media provider, for the tests: Robolectric has none, so this answers the app's MediaStore queries
 * (files, images, videos, audio) from the files a test adds, with SQLite doing the selection and the order.
 */
public class MediaProvider extends ContentProvider {

    /**
     * Each registered provider has its own database, so it starts empty.
     */
    private SQLiteDatabase db;

    /** Registers a new, empty provider for the media authority. */
    public static MediaProvider register() {
        return Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lasts as long as the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, date_modified INTEGER, datetaken INTEGER,"
                + " duration INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
        return true;
    }

    /** Indexes a file as the media scanner would; its folder is its album. */
    public void add(File file, String mimeType) {
        ContentValues values = new ContentValues();
        String name = file.getName();
        values.put("_data", file.getPath());
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("_display_name", name);
        values.put("mime_type", mimeType);
        // MediaStore's codes are 1 for image, 2 for audio, 3 for video and 0 for anything else, so
        // "video/mp4" gives 3.
        values.put("media_type", mimeType.startsWith("image/") ? 1 : mimeType.startsWith("audio/") ? 2
                : mimeType.startsWith("video/") ? 3 : 0);
        // date_modified is in seconds and datetaken in milliseconds: a lastModified of 1500 ms
        // stores 1 and 1500.
        values.put("date_modified", file.lastModified() / 1000);
        values.put("datetaken", file.lastModified());
        // Each video gets the same fixed duration in milliseconds, and other files get 0.
        values.put("duration", mimeType.startsWith("video/") ? 61_000 : 0);
        // Files in one folder share a parent path, so they share a bucket id and form one album.
        values.put("bucket_id", file.getParent().hashCode());
        values.put("bucket_display_name", file.getParentFile().getName());
        db.insert("files", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        // A files URI matches none of these, so "1" keeps every row.
        String type = path.contains("/images/") ? "media_type = 1" : path.contains("/audio/") ? "media_type = 2"
                : path.contains("/video/") ? "media_type = 3" : "1";
        // Parentheses keep an OR inside the selection under the type filter: "a OR b" becomes
        // "media_type = 1 AND (a OR b)".
        String where = selection == null ? type : type + " AND (" + selection + ")";
        return db.query("files", projection, where, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
