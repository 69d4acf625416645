/*
 * Static helpers that a file manager's screens call to list files from MediaStore and the file
 * system, to sort and name them, to open or share them through intents, and to copy, unzip or
 * delete them on disk. Each MediaStore list sorts by DATE_MODIFIED descending, drops rows whose
 * file is gone, and applies the SharedPref hidden-file setting, which when off also drops hidden
 * and zero-length files. It then builds each ItemFile with getItemFileFromFilePath.
 * isFileFromCategory maps category strings to the extension arrays at the top, and the document
 * lists and openFile use it to choose a category or an intent. Every intent builder goes through
 * setIntentData and getFileUri, which switch to FileProvider content URIs on Android 7.0 and
 * later. The MediaStore methods catch every exception, log it and return what they gathered, while
 * unzip, copyFileOrFolder and copyFile throw to the caller.
 */
package com.beltara.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.beltara.R;
import com.beltara.models.Album;
import com.beltara.models.ItemFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

    /**
     * Each repeats one entry of arrArchiveFileExtension in the same lowercase, dotted form.
     */
    public static final String ZIP_FILE_EXTENSION = ".zip";
    public static final String RAR_FILE_EXTENSION = ".rar";

    /**
     * isFileFromCategory matches the dotted arrays below against the end of a lowercased file
     * name, so every entry must be lowercase and start with a dot. "Photo.JPG" becomes "photo.jpg"
     * and ends with ".jpg", but an upper-case entry could never match.
     */
    public static final String[] arrImageFileExtension = new String[]{".jpg", ".gif", ".png", ".jpeg", ".webp", ".bmp"};
    public static final String[] arrVideoFileExtension = new String[]{".mp4"};
    public static final String[] arrDocumentFileExtension = new String[]{".doc", ".docx", ".html", ".htm", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx", ".txt", ".rtf"};
    public static final String[] arrPdfFileExtension = new String[]{".pdf"};
    public static final String[] arrWordFileExtension = new String[]{".doc", ".docx"};
    public static final String[] arrExcelFileExtension = new String[]{".xls", ".xlsx"};
    public static final String[] arrPowerPointFileExtension = new String[]{".ppt", ".pptx"};
    public static final String[] arrTextFileExtension = new String[]{".txt"};
    public static final String[] arrHtmlFileExtension = new String[]{".html", ".htm"};
    /**
     * Holds the same 11 entries, in the same order, as arrDocumentFileExtension without their
     * dots.
     */
    public static final String[] arrDocumentFileExtensionWithoutDot = new String[]{
            "doc", "docx", "html", "htm",
            "pdf", "xls", "xlsx", "ppt", "pptx",
            "txt", "rtf"};
    public static final String[] arrAudioFileExtension = new String[]{".wav", ".flac", ".mp3", ".ogg", ".m3u", ".acc", ".wma", ".midi", ".aif", ".m4a", ".mpa", ".pls"};
    public static final String[] arrApkFileExtension = new String[]{".apk", ".apks", ".xapk", ".aab"};
    /**
     * SQL LIKE patterns for the MediaStore DATA column, one per entry of arrApkFileExtension. The
     * leading % matches any path prefix, so "%.apk" selects every path ending in ".apk".
     * getListApkFile passes this array as the selection arguments, one per "like ?" clause.
     */
    public static final String[] arrApkFilePathPattern = {"%.apk", "%.apks", "%.xapk", "%.aab"};

    /**
     * isFileFromCategory also falls back to this list for any category string it does not know.
     * Because matching is by suffix, ".gz" also covers names such as "backup.tar.gz", and ".001"
     * takes the first part of a split archive.
     */
    public static final String[] arrArchiveFileExtension = new String[]{".rar", ".zip", ".zipx", ".jar", ".7z", ".gz", ".tgz", ".bz2", ".bz", ".tbz", ".tbz2", ".xz", ".txz", ".lz", ".tlz", ".tar", ".iso", ".lzh", ".lha", ".z", ".taz", ".001"};
    /**
     * Parallel to arrArchiveFileExtension: 22 patterns for the 22 extensions, in the same order,
     * used by getListArchiveFile as LIKE arguments. The MediaStore query finds an extension added
     * to the other array only if it is also added here.
     */
    public static final String[] arrArchiveFilePathPattern = {"%.rar", "%.zip", "%.zipx", "%.jar", "%.7z", "%.gz", "%.tgz", "%.bz2", "%.bz", "%.tbz", "%.tbz2", "%.xz", "%.txz", "%.lz", "%.tlz", "%.tar", "%.iso", "%.lzh", "%.lha", "%.z", "%.taz", "%.001"};

    /**
     * Only getAvailableInternalMemorySize reads this field; every static helper takes its own
     * Context instead.
     */
    private final Context context;

    public FileUtil(Context context) {
        this.context = context;
    }

    /**
     * Asks the media scanner to index this one path, so MediaStore queries such as the category
     * lists below can see a new or changed file. The call returns at once and the scan finishes
     * later; the callback here only logs the requested path and the scanned path.
     */
    public static void scanFile(Context context, File selectedFile) {
        MediaScannerConnection.scanFile(context, new String[]{selectedFile.getPath()}, new String[]{"*/*"}, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {

            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                LogUtil.d("ccccccccc", selectedFile.getPath());
                LogUtil.d("ccccccccc", path);

            }
        });

    }

    /**
     * Works on a copy so the caller's list keeps its order. Sorting by name puts equal names next
     * to each other, so one pass over neighbours finds any duplicate: [b, a, b] sorts to [a, b,
     * b], and positions 1 and 2 match. The comparison is case-sensitive, so "A.txt" and "a.txt"
     * count as different. Fewer than two items returns false at once.
     */
    public static boolean isListHasFilesWithTheSameName(List<ItemFile> list) {
        List<ItemFile> cloneList = new ArrayList<>(list);
        if (cloneList.size() < 2) return false;
        Collections.sort(cloneList, ((file1, file2) -> file1.getName().compareTo(file2.getName())));
        for (int i = 0; i < list.size() - 1; i++) {
            if (cloneList.get(i).getName().equals(cloneList.get(i + 1).getName()))
                return true;
        }
        return false;
    }

    /**
     * Splits the items into folders and files, sorts each group by the same rule, and returns
     * folders followed by files, so folders head the list whatever the key. sortBy must be one of
     * the six keys below. Any other string leaves both groups in input order, and null throws
     * NullPointerException from the string switch.
     */
    public static ArrayList<ItemFile> getSortedListFile(ArrayList<ItemFile> list, String sortBy) {
        ArrayList<ItemFile> sortedList = new ArrayList<>();
        ArrayList<ItemFile> listOfFolders = new ArrayList<>();
        ArrayList<ItemFile> listOfFiles = new ArrayList<>();
        for (ItemFile item : list) {
            if (item.isDirectory()) {
                listOfFolders.add(item);
            } else {
                listOfFiles.add(item);
            }
        }

        switch (sortBy) {
            // The name keys compare lowercased names, so "apple" and "Banana" sort as a, b. A raw
            // comparison would put every capital letter before every small one.
            case "sortByNameAsc":
                Collections.sort(listOfFolders, (file1, file2) -> file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase()));
                Collections.sort(listOfFiles, (file1, file2) -> file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase()));
                break;
            case "sortByNameDesc":
                Collections.sort(listOfFolders, (file1, file2) -> file2.getName().toLowerCase().compareTo(file1.getName().toLowerCase()));
                Collections.sort(listOfFiles, (file1, file2) -> file2.getName().toLowerCase().compareTo(file1.getName().toLowerCase()));
                break;
            // The size keys use Long.compare on the ItemFile size, which gives the sign directly
            // without subtracting two long values.
            case "sortBySizeAsc":
                Collections.sort(listOfFolders, (file1, file2) -> Long.compare(file1.getSize(), file2.getSize()));
                Collections.sort(listOfFiles, (file1, file2) -> Long.compare(file1.getSize(), file2.getSize()));
                break;
            case "sortBySizeDesc":
                Collections.sort(listOfFolders, (file1, file2) -> Long.compare(file2.getSize(), file1.getSize()));
                Collections.sort(listOfFiles, (file1, file2) -> Long.compare(file2.getSize(), file1.getSize()));
                break;
            // This comparator puts file2 before file1, so under this key the item with the larger
            // last-modified time, the newest, comes first. The next key does the reverse and puts
            // the oldest first.
            case "sortByTimeAsc":
                Collections.sort(listOfFolders, (file1, file2) -> Long.compare(file2.getLastModified(), file1.getLastModified()));
                Collections.sort(listOfFiles, (file1, file2) -> Long.compare(file2.getLastModified(), file1.getLastModified()));
                break;
            case "sortByTimeDesc":
                Collections.sort(listOfFolders, (file1, file2) -> Long.compare(file1.getLastModified(), file2.getLastModified()));
                Collections.sort(listOfFiles, (file1, file2) -> Long.compare(file1.getLastModified(), file2.getLastModified()));
                break;
        }
        // Folders are appended before files, so the grouping holds for every sort key and for
        // unknown keys.
        sortedList.addAll(listOfFolders);
        sortedList.addAll(listOfFiles);

        return sortedList;
    }

    /**
     * Returns an empty folder in app-private storage for previewing one archive's contents. The
     * child's name is the archive name with every dot turned into an underscore: "photos.zip"
     * gives "photos_zip". An existing child is removed with all its contents and recreated, so a
     * preview never shows entries left from an earlier one. Two archives with the same name share
     * one folder. mkdirs also creates the parent on first use.
     */
    public static File getArchivePreviewFolder(Context context, ItemFile itemFile) {
        File folder = new File(context.getFilesDir(), "beltara.zipfilepreview");
        File childFolder = new File(folder, itemFile.getName().replace(".", "_"));
        if (childFolder.exists()) {
            deleteRecursive(childFolder);
            childFolder.mkdirs();
        } else
            childFolder.mkdirs();

        return childFolder;
    }

    /**
     * Strips the external storage root from the absolute path and adds a trailing slash, giving a
     * short path for display. With a root of "/storage/emulated/0",
     * "/storage/emulated/0/Download/a.zip" becomes "/Download/a.zip/". A path outside that root
     * comes back whole, still with the slash. replace removes every occurrence of the root, not
     * only a leading one.
     */
    public static String getShortenFilePath(File file) {
        String path = file.getAbsolutePath();
        String common = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (path.contains(common)) path = path.replace(common, "");
        return path + '/';
    }

    /**
     * Cuts at the last dot, so only the final extension goes: "a.tar.gz" gives "a.tar" and "notes"
     * stays "notes". A name that only starts with a dot, such as ".nomedia", gives an empty
     * string.
     */
    public static String getFileNameWithoutExtension(String fileName) {
        if (fileName.contains(".")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        return fileName;
    }

    /**
     * Builds folder-name candidates for extraction, most specific first. First comes the archive
     * name without its extension, then the parent folder's name when the ItemFile has a file with
     * a parent, then a generic "Extract_" name. Spaces become underscores, and all candidates end
     * with the same stamp. The stamp is day and month, then hours, minutes and seconds on a
     * 24-hour clock, formatted with Locale.US so its digits are ASCII. Two calls in the same
     * second give identical names.
     */
    public static ArrayList<String> getSuggestedExtractedFolderNames(ItemFile itemFile) {
        ArrayList<String> arr = new ArrayList<>();
        String dateTime = new SimpleDateFormat("ddMM_HHmmss", Locale.US).format(new Date());
        arr.add(getFileNameWithoutExtension(itemFile.getName()).replaceAll(" ", "_") + "_" + dateTime);
        File file = itemFile.getFile();
        // getFile may return null, and a bare name has no parent, so in either case only two
        // candidates come back.
        if (file != null && file.getParentFile() != null) {
            arr.add(file.getParentFile().getName().replaceAll(" ", "_") + "_" + dateTime);
        }
        arr.add("Extract_" + dateTime);
        return arr;
    }

    /**
     * Same candidate order as getSuggestedExtractedFolderNames, each ending in ".zip". The generic
     * fallback is "Compressed_<stamp>.zip".
     */
    public static ArrayList<String> getSuggestedCompressedFolderNames(ItemFile itemFile) {
        // The stamp is taken once, so every candidate from one call carries the same time.
        ArrayList<String> arr = new ArrayList<>();
        String dateTime = new SimpleDateFormat("ddMM_HHmmss", Locale.US).format(new Date());
        arr.add(getFileNameWithoutExtension(itemFile.getName()).replaceAll(" ", "_") + "_" + dateTime + ".zip");
        File file = itemFile.getFile();
        if (file != null && file.getParentFile() != null) {
            arr.add(file.getParentFile().getName().replaceAll(" ", "_") + "_" + dateTime + ".zip");
        }
        arr.add("Compressed_" + dateTime + ".zip");
        return arr;
    }

    /**
     * @return Child file count
     */
    public static long getChildFilesCount(Context context, File file) {
        // Counts direct children only, not their descendants. With hidden files shown, every entry
        // counts. Otherwise an entry counts only if it is not hidden and its length() is above
        // zero, a test applied to folders as well as files. A path that is not a directory or
        // cannot be listed makes listFiles return null, which gives 0.
        long count = 0;
        File[] array = file.listFiles();
        if (array != null) {
            for (File other : array) {
                if (SharedPref.getInstance(context).showHiddenFile() || (!other.isHidden() && other.length() > 0)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Delegates to the platform formatter, which chooses the unit and number style from the
     * Context's locale.
     */
    public static String getFormattedFileSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    /**
     * Turns the paths that DatabaseManager stores for extracted output into ItemFiles, keeping the
     * stored order. Paths no longer on disk are skipped in this list only. Every entry is marked
     * as a directory with category "categoryUnknown", whatever is actually at that path.
     */
    public static ArrayList<ItemFile> getListExtractedFile(Context context) {
        ArrayList<ItemFile> listItemFile = new ArrayList<>();
        ArrayList<String> list = DatabaseManager.getInstance(context).getListExtractedFile();
        for (String path : list) {
            File file = new File(path);
            if (file.exists()) {
                ItemFile itemFile = new ItemFile();
                itemFile.setName(file.getName());
                itemFile.setPath(path);
                itemFile.setSize(file.length());
                itemFile.setCategory("categoryUnknown");
                itemFile.setLastModified(file.lastModified());
                itemFile.setDirectory(true);
                listItemFile.add(itemFile);
            }
        }
        return listItemFile;
    }

    /**
     * Works like getListExtractedFile, but for stored compressed outputs, each marked as a
     * non-directory with category "categoryArchive".
     */
    public static ArrayList<ItemFile> getListCompressedFile(Context context) {
        ArrayList<ItemFile> listItemFile = new ArrayList<>();
        ArrayList<String> list = DatabaseManager.getInstance(context).getListCompressedFile();
        for (String path : list) {
            File file = new File(path);
            if (file.exists()) {
                ItemFile itemFile = new ItemFile();
                itemFile.setName(file.getName());
                itemFile.setPath(path);
                itemFile.setSize(file.length());
                itemFile.setCategory("categoryArchive");
                itemFile.setLastModified(file.lastModified());
                itemFile.setDirectory(false);
                listItemFile.add(itemFile);
            }
        }
        return listItemFile;
    }

    /**
     * Returns at most 20 non-folder files modified in the last 30 days, newest first by
     * MediaStore's DATE_MODIFIED. Rows arrive newest first, so the first 20 that pass the filters
     * are the 20 newest, and the loop then stops. The hidden-file setting only adds the skip for
     * hidden and empty files; the 30-day cutoff applies either way.
     */
    public static ArrayList<ItemFile> getListRecentFiles(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        int count = 0;
        Cursor cursor = null;
        // 30 days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000. The L suffix makes
        // the product a long; as an int it would pass 2,147,483,647 and overflow. It is compared
        // with File.lastModified, which is also in milliseconds.
        long time = System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000);
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE};
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
            cursor = contentResolver.query(uri, projection, null, null, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Index 1 is DATA because of its place in the projection; reordering the
                    // projection would make this line read a different column.
                    String filePath = cursor.getString(1);
                    File file = new File(filePath);
                    // A MediaStore row can remain after its file is removed from disk, so
                    // existence is checked before the file is used.
                    if (!file.exists()) continue;
                    if (file.isDirectory()) continue;
                    // endsWith is case-sensitive, so "APP.LOG" is not skipped.
                    if (file.getName().endsWith(".log")) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0)
                            continue;
                        if (file.lastModified() < time)
                            continue;
                        arr.add(getItemFileFromFilePath(filePath, "categoryRecentFiles"));
                        // count grows only when a file is added, so skipped rows do not use up the
                        // limit of 20.
                        count++;
                        if (count == 20)
                            break;
                    } else {
                        if (file.lastModified() < time)
                            continue;
                        arr.add(getItemFileFromFilePath(filePath, "categoryRecentFiles"));
                        count++;
                        if (count == 20)
                            break;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Uses the same query and filters as getListRecentFiles, but has no cap of 20, does not skip
     * ".log" names, and tags each item "categoryAllRecentFiles".
     */
    public static ArrayList<ItemFile> getAllRecentFiles(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        long time = System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000);
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE};
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
            cursor = contentResolver.query(uri, projection, null, null, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(1);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    if (file.isDirectory()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0)
                            continue;
                        if (file.lastModified() < time)
                            continue;
                        arr.add(getItemFileFromFilePath(filePath, "categoryAllRecentFiles"));
                    } else {
                        if (file.lastModified() < time)
                            continue;
                        arr.add(getItemFileFromFilePath(filePath, "categoryAllRecentFiles"));
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Lists every video MediaStore knows, newest first, with the value of the DURATION column
     * copied into each item. Index 0 is DATA and index 2 is DURATION, both tied to the projection
     * order. With hidden files shown, hidden, empty and zero-duration videos are all kept;
     * otherwise all three are dropped.
     */
    public static ArrayList<ItemFile> getListVideo(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.BUCKET_ID};
            String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
            cursor = contentResolver.query(uri, projection, null, null, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(0);
                    long duration = cursor.getLong(2);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    ItemFile itemFile = getItemFileFromFilePath(filePath, "categoryVideo");
                    itemFile.setDuration(duration);
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0)
                            continue;
                        if (duration <= 0)
                            continue;
                        arr.add(itemFile);
                    } else
                        arr.add(itemFile);
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return arr;
    }

    /**
     * Builds one Album per distinct bucket display name. Rows come newest first, so the first row
     * seen for a bucket supplies its date taken. For each new bucket it runs
     * getListVideoFromAlbum, which supplies the child count and thumbnail. The thumbnail is that
     * list's first, newest entry, or null when the filters leave nothing. So one extra query runs
     * per bucket on top of the outer one.
     */
    public static ArrayList<Album> getListVideoAlbum(Context context) {
        ArrayList<Album> arr = new ArrayList<>();
        ArrayList<String> albumNames = new ArrayList<>();

        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_TAKEN
            };
            String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
            cursor = context.getContentResolver().query(uri, projection, null, null, sortOrder);
            // moveToFirst followed by do-while visits every row, the first included. An empty
            // cursor skips the block, and the result is an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                String folder_name = "Unknown";
                int folder_name_index = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                int date_taken_index = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
                long date_taken = 0;
                do {
                    // date_taken is reset for each row, so a value that fails to parse gives 0
                    // rather than the previous row's value. Long.parseLong throws on a null
                    // DATE_TAKEN, and the catch leaves 0. If reading the name itself throws,
                    // folder_name keeps the previous row's name.
                    date_taken = 0;
                    try {
                        folder_name = cursor.getString(folder_name_index);
                        date_taken = Long.parseLong(cursor.getString(date_taken_index));
                    } catch (Exception e) {
                        LogUtil.d("exceptionnn", e.getMessage());
                    }
                    // albumNames holds the bucket names already turned into albums.
                    // ArrayList.contains makes this check linear in the number of albums for every
                    // row.
                    if (!albumNames.contains(folder_name)) {
                        albumNames.add(folder_name);
                        ArrayList<ItemFile> list = getListVideoFromAlbum(context, folder_name);
                        Album album = new Album();
                        album.setName(folder_name);
                        album.setDateTaken(date_taken);
                        album.setChildCount(list.size());
                        if (list.size() > 0) {
                            album.setThumbnailPath(list.get(0).getPath());
                        } else {
                            album.setThumbnailPath(null);
                        }
                        album.setCategory("categoryVideo");
                        LogUtil.d("cnsdkdncs", "child " + list.size());
                        arr.add(album);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return arr;
    }

    /**
     * Applies the same filters as getListVideo to rows whose BUCKET_DISPLAY_NAME equals
     * folderName. The name is bound to the "?" as an argument, so quotes in a folder name need no
     * escaping.
     */
    public static ArrayList<ItemFile> getListVideoFromAlbum(Context context, String folderName) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.BUCKET_ID,
            };
            String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            String[] selectionArgs = new String[]{folderName};
            String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(0);
                    long duration = cursor.getLong(2);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    ItemFile itemFile = getItemFileFromFilePath(filePath, "categoryVideo");
                    itemFile.setDuration(duration);
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0)
                            continue;
                        if (duration <= 0)
                            continue;
                        arr.add(itemFile);
                    } else
                        arr.add(itemFile);
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Image counterpart of getListVideoAlbum. It makes one Album per distinct bucket name, takes
     * the date from that bucket's first and newest row, and gets the child count and thumbnail
     * from getListImageFromAlbum, with category "categoryImage". Like the video version, it runs
     * one extra query per bucket.
     */
    public static ArrayList<Album> getListImageAlbum(Context context) {
        ArrayList<Album> arr = new ArrayList<>();
        ArrayList<String> albumNames = new ArrayList<>();
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN};
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
            cursor = context.getContentResolver().query(uri, projection, null, null, sortOrder);
            if (cursor.moveToFirst()) {
                String folder_name = "Unknown";
                int folder_name_index = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int date_taken_index = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                long date_taken = 0;
                do {
                    date_taken = 0;
                    try {
                        folder_name = cursor.getString(folder_name_index);
                        date_taken = Long.parseLong(cursor.getString(date_taken_index));
                    } catch (Exception e) {
                        LogUtil.d("exceptionnn", e.getMessage());
                    }
                    if (!albumNames.contains(folder_name)) {
                        albumNames.add(folder_name);
                        ArrayList<ItemFile> list = getListImageFromAlbum(context, folder_name);
                        Album album = new Album();
                        album.setName(folder_name);
                        album.setDateTaken(date_taken);
                        album.setChildCount(list.size());
                        if (list.size() > 0) {
                            album.setThumbnailPath(list.get(0).getPath());
                        } else {
                            album.setThumbnailPath(null);
                        }
                        album.setCategory("categoryImage");
                        LogUtil.d("cnsdkdncs", "child " + list.size());
                        arr.add(album);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return arr;
    }

    /**
     * Lists images in one bucket, newest first. With hidden files off, hidden and zero-length
     * files are dropped; images have no duration test.
     */
    public static ArrayList<ItemFile> getListImageFromAlbum(Context context, String folderName) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID};
            String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
            String[] selectionArgs = new String[]{folderName};
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(0);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0)
                            continue;
                        arr.add(getItemFileFromFilePath(filePath, "categoryImage"));
                    } else
                        arr.add(getItemFileFromFilePath(filePath, "categoryImage"));
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Lists every image MediaStore reports, newest first, with the same existence and hidden-file
     * filters as getListImageFromAlbum.
     */
    public static ArrayList<ItemFile> getListImage(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID};
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
            cursor = contentResolver.query(uri, projection, null, null, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(0);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0)
                            continue;
                        arr.add(getItemFileFromFilePath(filePath, "categoryImage"));
                    } else
                        arr.add(getItemFileFromFilePath(filePath, "categoryImage"));
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Lists the direct children of a folder for browsing: folders first, then files, each group
     * sorted by lowercased name. A null or missing folder, or one that listFiles cannot read,
     * gives an empty list. The array is walked once per group, so the grouping does not depend on
     * the order listFiles returns. Unlike the MediaStore lists, hidden-file filtering here tests
     * only isHidden, so empty files stay.
     */
    public static ArrayList<ItemFile> getAllChildFiles(Context context, File folder) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        ArrayList<ItemFile> listOfFolders = new ArrayList<>();
        ArrayList<ItemFile> listOfFiles = new ArrayList<>();
        if (folder == null || !folder.exists())
            return arr;

        File[] files = folder.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.isDirectory()) {
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (!f.isHidden()) {
                            listOfFolders.add(getItemFileFromFile(f, "categoryUnknown"));
                        }
                    } else {
                        listOfFolders.add(getItemFileFromFile(f, "categoryUnknown"));
                    }
                }
            }

            // Collections.sort is stable, so names equal after lowercasing keep the order
            // listFiles gave them, and "apps" comes before "Music".
            Collections.sort(listOfFolders, (file1, file2) -> file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase()));

            for (File f : files) {
                if (!f.isDirectory()) {
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (!f.isHidden()) {
                            listOfFiles.add(getItemFileFromFile(f, "categoryUnknown"));
                        }
                    } else {
                        listOfFiles.add(getItemFileFromFile(f, "categoryUnknown"));
                    }
                }
            }
            Collections.sort(listOfFiles, (file1, file2) -> file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase()));
        }

        arr.addAll(listOfFolders);
        arr.addAll(listOfFiles);
        return arr;
    }

    /**
     * Lists audio files from MediaStore's audio table, newest first. The projection holds only
     * DATA, so index 0 is the path. Existence and hidden-file filters work as in the other lists.
     */
    public static ArrayList<ItemFile> getListAudioFile(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();

        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Audio.Media.DATA};
            String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";
            cursor = contentResolver.query(uri, projection, null, null, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(0);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0) continue;
                        arr.add(getItemFileFromFilePath(filePath, "categoryAudio"));
                    } else
                        arr.add(getItemFileFromFilePath(filePath, "categoryAudio"));
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return arr;
    }

    /**
     * Queries MediaStore files whose MIME type equals any of the 12 types in arrMimeType, newest
     * first. It then sorts each hit into a document sub-category by its extension.
     */
    public static ArrayList<ItemFile> getListDocumentFile(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The size 12 is the 11 entries of arrDocumentFileExtensionWithoutDot plus the markdown type in
            // the last slot. The fill loop reads only the first 11, so an extension added to that
            // list is used only if this array grows with it.
            String[] arrMimeType = new String[12];
            for (int i = 0; i < arrMimeType.length - 1; i++) {
                // MimeTypeMap takes an extension without its leading dot. That is why this reads
                // arrDocumentFileExtensionWithoutDot and not the dotted list.
                arrMimeType[i] = mimeTypeMap.getMimeTypeFromExtension(arrDocumentFileExtensionWithoutDot[i]);
                LogUtil.d("aaaaaaa", i + " " + arrMimeType[i]);
            }
            arrMimeType[arrMimeType.length - 1] = "text/markdown";
            StringBuilder selection = new StringBuilder();
            // With 12 slots this builds "mime_type=? OR mime_type=? …" with 12 placeholders. The
            // same array is then passed as the arguments, so the clause count and argument count
            // always change together.
            for (int i = 0; i < arrMimeType.length; i++) {
                if (i == 0) {
                    selection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                } else {
                    selection.append(" OR " + MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                }
            }
            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE};
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
            cursor = contentResolver.query(uri, projection, selection.toString(), arrMimeType, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(1);
                    File file = new File(filePath);
                    String name = file.getName();
                    if (!file.exists()) continue;
                    // The checks run in the order PDF, Word, Excel, PowerPoint, text, HTML, and
                    // the first match wins. An extension in none of those lists, such as ".rtf" or
                    // a markdown file, falls through to the general "categoryDocument". The two
                    // branches differ only in skipping hidden and empty files.
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0) continue;
                        if (isFileFromCategory(name, "categoryDocumentPdf")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentPdf"));
                        } else if (isFileFromCategory(name, "categoryDocumentWord")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentWord"));
                        } else if (isFileFromCategory(name, "categoryDocumentExcel")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentExcel"));
                        } else if (isFileFromCategory(name, "categoryDocumentPpt")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentPpt"));
                        } else if (isFileFromCategory(name, "categoryDocumentText")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentText"));
                        } else if (isFileFromCategory(name, "categoryDocumentHtml")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentHtml"));
                        } else
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocument"));

                    } else {
                        if (isFileFromCategory(name, "categoryDocumentPdf")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentPdf"));
                        } else if (isFileFromCategory(name, "categoryDocumentWord")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentWord"));
                        } else if (isFileFromCategory(name, "categoryDocumentExcel")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentExcel"));
                        } else if (isFileFromCategory(name, "categoryDocumentPpt")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentPpt"));
                        } else if (isFileFromCategory(name, "categoryDocumentText")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentText"));
                        } else if (isFileFromCategory(name, "categoryDocumentHtml")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentHtml"));
                        } else
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocument"));
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * This list and the five per-type lists after it share one pattern. Each builds a MIME
     * selection from the types MimeTypeMap gives for its extensions, queries newest first, and
     * keeps a row only if its name also ends in one of the category's extensions. A file whose
     * MIME type matches but whose name has another extension, or none, is left out.
     */
    public static ArrayList<ItemFile> getListPdfFile(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String[] arrMimeType = new String[1];
            arrMimeType[0] = mimeTypeMap.getMimeTypeFromExtension("pdf");

            StringBuilder selection = new StringBuilder();
            for (int i = 0; i < arrMimeType.length; i++) {
                if (i == 0) {
                    selection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                } else {
                    selection.append(" OR " + MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                }
            }

            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE};
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
            cursor = contentResolver.query(uri, projection, selection.toString(), arrMimeType, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(1);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0) continue;
                        if (isFileFromCategory(file.getName(), "categoryDocumentPdf")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentPdf"));
                        }
                    } else {
                        if (isFileFromCategory(file.getName(), "categoryDocumentPdf")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentPdf"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Two types, doc and docx, give two "=?" clauses joined by OR and two arguments in matching
     * order.
     */
    public static ArrayList<ItemFile> getListWordFile(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String[] arrMimeType = new String[2];
            arrMimeType[0] = mimeTypeMap.getMimeTypeFromExtension("doc");
            arrMimeType[1] = mimeTypeMap.getMimeTypeFromExtension("docx");

            StringBuilder selection = new StringBuilder();
            for (int i = 0; i < arrMimeType.length; i++) {
                if (i == 0) {
                    selection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                } else {
                    selection.append(" OR " + MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                }
            }

            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE
            };
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

            cursor = contentResolver.query(uri, projection, selection.toString(), arrMimeType, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(1);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0) continue;
                        if (isFileFromCategory(file.getName(), "categoryDocumentWord")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentWord"));
                        }
                    } else {
                        if (isFileFromCategory(file.getName(), "categoryDocumentWord")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentWord"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Follows the same pattern with html and htm, keeping a row only when isFileFromCategory
     * confirms "categoryDocumentHtml".
     */
    public static ArrayList<ItemFile> getListHtmlFile(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String[] arrMimeType = new String[2];
            arrMimeType[0] = mimeTypeMap.getMimeTypeFromExtension("html");
            arrMimeType[1] = mimeTypeMap.getMimeTypeFromExtension("htm");

            StringBuilder selection = new StringBuilder();
            for (int i = 0; i < arrMimeType.length; i++) {
                if (i == 0) {
                    selection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                } else {
                    selection.append(" OR " + MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                }
            }

            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE
            };
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

            cursor = contentResolver.query(uri, projection, selection.toString(), arrMimeType, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(1);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0) continue;
                        if (isFileFromCategory(file.getName(), "categoryDocumentHtml")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentHtml"));
                        }
                    } else {
                        if (isFileFromCategory(file.getName(), "categoryDocumentHtml")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentHtml"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Follows the same pattern for xls and xlsx, under "categoryDocumentExcel".
     */
    public static ArrayList<ItemFile> getListExcelFile(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String[] arrMimeType = new String[2];
            arrMimeType[0] = mimeTypeMap.getMimeTypeFromExtension("xls");
            arrMimeType[1] = mimeTypeMap.getMimeTypeFromExtension("xlsx");

            StringBuilder selection = new StringBuilder();
            for (int i = 0; i < arrMimeType.length; i++) {
                if (i == 0) {
                    selection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                } else {
                    selection.append(" OR " + MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                }
            }

            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE
            };
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

            cursor = contentResolver.query(uri, projection, selection.toString(), arrMimeType, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(1);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0) continue;
                        if (isFileFromCategory(file.getName(), "categoryDocumentExcel")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentExcel"));
                        }
                    } else {
                        if (isFileFromCategory(file.getName(), "categoryDocumentExcel")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentExcel"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Follows the same pattern for ppt and pptx, under "categoryDocumentPpt".
     */
    public static ArrayList<ItemFile> getListPowerPointFile(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String[] arrMimeType = new String[2];
            arrMimeType[0] = mimeTypeMap.getMimeTypeFromExtension("ppt");
            arrMimeType[1] = mimeTypeMap.getMimeTypeFromExtension("pptx");

            StringBuilder selection = new StringBuilder();
            for (int i = 0; i < arrMimeType.length; i++) {
                if (i == 0) {
                    selection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                } else {
                    selection.append(" OR " + MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                }
            }

            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE
            };
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

            cursor = contentResolver.query(uri, projection, selection.toString(), arrMimeType, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(1);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0) continue;
                        if (isFileFromCategory(file.getName(), "categoryDocumentPpt")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentPpt"));
                        }
                    } else {
                        if (isFileFromCategory(file.getName(), "categoryDocumentPpt")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentPpt"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Follows the same pattern as getListPdfFile with the single txt type, kept under
     * "categoryDocumentText".
     */
    public static ArrayList<ItemFile> getListTextFile(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String[] arrMimeType = new String[1];
            arrMimeType[0] = mimeTypeMap.getMimeTypeFromExtension("txt");

            StringBuilder selection = new StringBuilder();
            for (int i = 0; i < arrMimeType.length; i++) {
                if (i == 0) {
                    selection.append(MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                } else {
                    selection.append(" OR " + MediaStore.Files.FileColumns.MIME_TYPE + "=?");
                }
            }

            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE
            };
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

            cursor = contentResolver.query(uri, projection, selection.toString(), arrMimeType, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(1);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0) continue;
                        if (isFileFromCategory(file.getName(), "categoryDocumentText")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentText"));
                        }
                    } else {
                        if (isFileFromCategory(file.getName(), "categoryDocumentText")) {
                            arr.add(getItemFileFromFilePath(filePath, "categoryDocumentText"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Selects archives by path suffix, through LIKE on the DATA column rather than by MIME type,
     * so a file is found whatever type MediaStore recorded for it. Matches then pass the usual
     * existence and hidden-file filters and are tagged "categoryArchive".
     */
    public static ArrayList<ItemFile> getListArchiveFile(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");

            StringBuilder selection = new StringBuilder();
            // The same array supplies the LIKE arguments, so the number of "like ?" clauses must
            // equal arrArchiveFilePathPattern.length. The pattern "%.zip" matches any path ending
            // in .zip, and SQLite LIKE ignores ASCII case, so ".ZIP" matches as well.
            for (int i = 0; i < arrArchiveFilePathPattern.length; i++) {
                if (i == 0) {
                    selection.append(MediaStore.Files.FileColumns.DATA + " like ?");
                } else {
                    selection.append(" OR " + MediaStore.Files.FileColumns.DATA + " like ?");
                }
            }


            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE
            };
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

            cursor = contentResolver.query(uri, projection, selection.toString(), arrArchiveFilePathPattern, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(1);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    // A folder named like "backup.zip" also matches "%.zip", so directories are
                    // dropped here.
                    if (file.isDirectory()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0) continue;
                        arr.add(getItemFileFromFilePath(filePath, "categoryArchive"));
                    } else
                        arr.add(getItemFileFromFilePath(filePath, "categoryArchive"));
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Finds files of the APK family with the four LIKE patterns, newest first, and tags them
     * "categoryApk". Existence and hidden-file filters apply as elsewhere.
     */
    public static ArrayList<ItemFile> getListApkFile(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");

            StringBuilder selection = new StringBuilder();
            // The clause count must equal arrApkFilePathPattern.length, because that array is also
            // passed as the arguments.
            for (int i = 0; i < arrApkFilePathPattern.length; i++) {
                if (i == 0) {
                    selection.append(MediaStore.Files.FileColumns.DATA + " like ?");
                } else {
                    selection.append(" OR " + MediaStore.Files.FileColumns.DATA + " like ?");
                }
            }

            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE
            };
            String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

            cursor = contentResolver.query(uri, projection, selection.toString(), arrApkFilePathPattern, sortOrder);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(1);
                    File file = new File(filePath);
                    if (!file.exists()) continue;
                    if (!SharedPref.getInstance(context).showHiddenFile()) {
                        if (file.isHidden() || file.length() <= 0) continue;
                        arr.add(getItemFileFromFilePath(filePath, "categoryApk"));

                    } else
                        arr.add(getItemFileFromFilePath(filePath, "categoryApk"));
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arr;
    }

    /**
     * Reads only the top level of the public Downloads folder, not its subfolders, and skips
     * anything that is not a regular file. Reading the folder directly means the result does not
     * depend on the media index. An unreadable folder gives an empty list.
     */
    public static ArrayList<ItemFile> getListDownloadFile(Context context) {
        ArrayList<ItemFile> arr = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.isFile()) continue;
                if (!SharedPref.getInstance(context).showHiddenFile()) {
                    if (!f.isHidden() && f.length() != 0) {
                        arr.add(getItemFileFromFile(f, "categoryDownload"));
                    }
                } else {
                    arr.add(getItemFileFromFile(f, "categoryDownload"));
                }
            }
        }
        // Long.compare with file2 first puts the largest last-modified time, the newest file, at
        // the head.
        Collections.sort(arr, (file1, file2) -> Long.compare(file2.getLastModified(), file1.getLastModified()));
        return arr;
    }

    /**
     * A file: URI is its own path; no provider answers for it. Otherwise index 1 is DATA. If the
     * cursor holds several rows the last one wins. No row, a provider without DATA, or any failure
     * gives null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = null;
        String path = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE};
            cursor = contentResolver.query(uri, projection, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    path = cursor.getString(1);
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Asks the provider for DISPLAY_NAME. With several rows the last one wins; no row or any
     * failure gives null.
     */
    public static String getFileNameFromUri(Context context, Uri uri) {
        String fileName = null;
        Cursor cursor = null;
        try {
            String[] projection = new String[]{MediaStore.MediaColumns.DISPLAY_NAME};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    fileName = cursor.getString(0);
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileName;
    }

    /**
     * Returns the root of the first removable volume found among the app's external cache
     * directories, or null when none is removable or the lookup throws. Each call repeats the
     * lookup, so isFileFromSdCard and isFileSdCard query storage every time.
     */
    public static File getSdCardDirectory(Context context) {
        String rootOfSdCard = null;
        try {
            File[] cacheDirs = context.getExternalCacheDirs();
            // The first removable storage's cache dir gives the SD card root
            for (File cacheDir : cacheDirs) {
                if (Environment.isExternalStorageRemovable(cacheDir)) {
                    String path = cacheDir.getPath();
                    // Cuts the path at the first "/Android".
                    // "/storage/sdcard1/Android/data/com.beltara/cache" gives "/storage/sdcard1".
                    rootOfSdCard = path.split("/Android")[0];
                    break;
                }
            }
            if (rootOfSdCard != null) {
                return new File(rootOfSdCard);
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        return null;
    }

    /**
     * True when the file's absolute path contains the SD root's absolute path anywhere, which
     * covers the root itself and everything under it. False when no removable volume is found.
     */
    public static boolean isFileFromSdCard(Context context, File file) {
        File sdCard = getSdCardDirectory(context);
        if (sdCard == null)
            return false;
        return file.getAbsolutePath().contains(sdCard.getAbsolutePath());
    }

    /**
     * True only for the SD root itself, by exact string comparison of absolute paths; a file
     * inside the root gives false.
     */
    public static boolean isFileSdCard(Context context, File file) {
        File sdCard = getSdCardDirectory(context);
        if (sdCard == null)
            return false;
        return file.getAbsolutePath().equals(sdCard.getAbsolutePath());
    }

    /**
     * split drops trailing empty strings, so "a/b/c.txt" gives "c.txt" and "a/b/" gives "b". "/"
     * splits to an empty array and gives "".
     */
    public String getLastPathComponent(String filePath) {
        String[] segments = filePath.split("/");
        if (segments.length == 0)
            return "";
        return segments[segments.length - 1];
    }

    /**
     * Extracts every entry of zipFile under location and refuses any entry whose resolved path
     * leaves location. Every failure is logged and thrown to the caller.
     */
    public static void unzip(File zipFile, File location) throws IOException {
        // The stream is opened before the try, so a missing zipFile throws FileNotFoundException
        // without passing through the catch below that logs.
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            // Canonical paths resolve ".." and symbolic links on both sides before comparing. The
            // separator is appended so that a sibling sharing the name as a prefix fails the test.
            // With base "/data/out", an entry resolving to "/data/out2/x" does not start with
            // "/data/out/" and is refused, and "../etc/x" is refused as well.
            String basePath = location.getCanonicalPath();
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            // One 8 KB copy buffer is reused for every entry.
            byte[] buffer = new byte[8192];
            ZipEntry ze;
            // Entries are handled in stream order, so a later entry with the same name overwrites
            // the file written for the earlier one.
            while ((ze = zin.getNextEntry()) != null) {
                File targetFile = new File(location, ze.getName());
                String targetPath = targetFile.getCanonicalPath();
                // An entry that resolves exactly to the base, such as "./", is allowed; anything
                // else must lie under basePrefix. The check runs before any folder is made or byte
                // written, so a refused entry leaves nothing on disk. Entries extracted before it
                // stay.
                if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
                    throw new IOException("Entry is outside of the target dir: " + ze.getName());
                }
                File unzipTargetDir;
                if (ze.isDirectory()) {
                    unzipTargetDir = targetFile;
                } else {
                    unzipTargetDir = targetFile.getParentFile();
                }
                // Folders are created on demand, including for file entries whose folder entry
                // comes later or is absent. If mkdirs returns false, for example because a file
                // already holds that name, the whole extraction ends with FileNotFoundException.
                if (!unzipTargetDir.isDirectory()) {
                    if (!unzipTargetDir.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + unzipTargetDir.getAbsolutePath());
                    }
                }

                if (!ze.isDirectory()) {
                    // FileOutputStream creates the file or truncates an existing one of the same
                    // name.
                    FileOutputStream fout = new FileOutputStream(targetFile);
                    try {
                        int count;
                        // read on a ZipInputStream returns -1 at the end of the current entry, not
                        // the end of the archive, so this loop copies exactly one entry's data.
                        while ((count = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, count);
                        }
                    } catch (Exception e) {
                        LogUtil.d("exceptionnn", e.getMessage());
                        throw e;
                    } finally {
                        // The output stream closes even when a read or write fails. The exception
                        // then reaches the outer catch, which logs it again and rethrows it.
                        fout.close();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
            throw e;
        } finally {
            zin.close();
        }
    }

    /**
     * Gives the free bytes on the volume holding the app's private files directory;
     * File.getFreeSpace returns 0 when the path names no volume.
     */
    public long getAvailableInternalMemorySize() {
        return new File(context.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
    }

    /**
     * Copies until read returns 0 or less, then closes both streams in every case, including the
     * caller's input stream. On any failure the partly written destFile is deleted and the error
     * is only logged, so the method returns normally either way. After a failure while writing,
     * destFile is absent.
     */
    public static void copyInputStreamToFile(InputStream inputStream, File destFile) {
        OutputStream out = null;
        try {
            // The parent folder of destFile must already exist; otherwise this constructor throws
            // and the catch handles it like any other failure.
            out = new FileOutputStream(destFile);
            int read = 0;
            byte[] bytes = new byte[1024];

            while ((read = inputStream.read(bytes)) > 0) {
                out.write(bytes, 0, read);
            }
        } catch (Exception e) {
            if (destFile.exists()) destFile.delete();
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            try {
                if (out != null)
                    out.close();
                // The input stream is closed here too, so the caller must not read it again after
                // this call.
                inputStream.close();
            } catch (IOException e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }
        }
    }

    /**
     * Lowercases the name once and tests it against the suffixes of the chosen category, returning
     * true on the first match. The category strings are the ones the list methods assign. Any
     * other string, "categoryArchive" included, uses the archive list, so a key such as
     * "categoryDocument" or "categoryDownload" is tested as an archive.
     */
    public static boolean isFileFromCategory(String fileName, String type) {
        fileName = fileName.toLowerCase();
        String[] extensions;
        switch (type) {
            case "categoryImage":
                extensions = arrImageFileExtension;
                break;
            case "categoryVideo":
                extensions = arrVideoFileExtension;
                break;
            case "categoryAudio":
                extensions = arrAudioFileExtension;
                break;
            case "categoryDocumentHtml":
                extensions = arrHtmlFileExtension;
                break;
            case "categoryDocumentText":
                extensions = arrTextFileExtension;
                break;
            case "categoryDocumentWord":
                extensions = arrWordFileExtension;
                break;
            case "categoryDocumentExcel":
                extensions = arrExcelFileExtension;
                break;
            case "categoryDocumentPpt":
                extensions = arrPowerPointFileExtension;
                break;
            case "categoryDocumentPdf":
                extensions = arrPdfFileExtension;
                break;
            case "categoryApk":
                extensions = arrApkFileExtension;
                break;
            case "categoryArchive":
            default:
                extensions = arrArchiveFileExtension;
                break;
        }
        // Example: "Setup.APKS" lowercases to "setup.apks", which ends with ".apks" under
        // "categoryApk", so the result is true. "notes.txt" under "categoryArchive" fails all 22
        // suffixes and gives false.
        for (String extension : extensions) {
            if (fileName.endsWith(extension))
                return true;
        }
        return false;
    }

    public static void openFile(Context context, ItemFile item) {
        String path = item.getPath();
        String name = item.getName();
        Intent intent;
        try {
            if (isFileFromCategory(name, "categoryImage")) {
                intent = getImageFileIntent(context, path);
            } else if (isFileFromCategory(name, "categoryVideo")) {
                intent = getVideoFileIntent(context, path);
            } else if (isFileFromCategory(name, "categoryDocumentPdf")) {
                intent = getPdfFileIntent(context, path);
            } else if (isFileFromCategory(name, "categoryDocumentWord")) {
                intent = getWordFileIntent(context, path);
            } else if (isFileFromCategory(name, "categoryDocumentExcel")) {
                intent = getExcelFileIntent(context, path);
            } else if (isFileFromCategory(name, "categoryDocumentPpt")) {
                intent = getPptFileIntent(context, path);
            } else if (isFileFromCategory(name, "categoryDocumentText")) {
                intent = getTextFileIntent(context, path);
            } else if (isFileFromCategory(name, "categoryAudio")) {
                intent = getAudioFileIntent(context, path);
            } else if (isFileFromCategory(name, "categoryApk")) {
                intent = getApkFileIntent(context, path);
            } else if (isFileFromCategory(name, "categoryArchive")) {
                intent = getAllIntent(context, path);
            } else
                intent = getAllIntent(context, path);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    public static Intent getAllIntent(Context context, String path) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        File file = new File(path);
        setIntentData(context, intent, "*/*", file, true);
        return intent;
    }

    /**
     * The package-archive MIME type sends the file to apps registered for that type, normally the
     * system package installer.
     */
    public static Intent getApkFileIntent(Context context, String path) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        File file = new File(path);
        setIntentData(context, intent, "application/vnd.android.package-archive", file, true);
        return intent;
    }

    /**
     * The video and audio builders pass false for grantWrite, so the receiving player gets read
     * access only. Both also add the "oneshot" and "configchange" extras, set to 0.
     */
    public static Intent getVideoFileIntent(Context context, String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        File file = new File(path);
        setIntentData(context, intent, "video/*", file, false);
        return intent;
    }

    public static Intent getAudioFileIntent(Context context, String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        File file = new File(path);
        setIntentData(context, intent, "audio/*", file, false);
        return intent;
    }

    /**
     * The image, PowerPoint, Excel, Word, CHM, text and PDF builders all pass true for grantWrite,
     * so on Android 7.0 and later the receiver may write back to the file.
     */
    public static Intent getImageFileIntent(Context context, String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        File file = new File(path);
        setIntentData(context, intent, "image/*", file, true);
        return intent;
    }

    /**
     * The single type "application/vnd.ms-powerpoint" is set for both ppt and pptx files, so the
     * receiving app is matched on that type alone. The Excel and Word builders likewise use one
     * type for both of their extensions.
     */
    public static Intent getPptFileIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        File file = new File(path);
        setIntentData(context, intent, "application/vnd.ms-powerpoint", file, true);
        return intent;
    }

    public static Intent getExcelFileIntent(Context context, String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        File file = new File(path);
        setIntentData(context, intent, "application/vnd.ms-excel", file, true);
        return intent;
    }

    public static Intent getWordFileIntent(Context context, String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        File file = new File(path);
        setIntentData(context, intent, "application/msword", file, true);
        return intent;
    }

    public static Intent getChmFileIntent(Context context, String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        File file = new File(path);
        setIntentData(context, intent, "application/x-chm", file, true);
        return intent;
    }

    public static Intent getTextFileIntent(Context context, String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        File file = new File(path);
        setIntentData(context, intent, "text/plain", file, true);
        return intent;
    }

    public static Intent getPdfFileIntent(Context context, String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        File file = new File(path);
        setIntentData(context, intent, "application/pdf", file, true);
        return intent;
    }

    public static void setIntentData(Context context, Intent intent, String mimeType, File file, boolean grantWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = getFileUri(context, file);
            intent.setDataAndType(fileUri, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (grantWrite) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        }
    }

    /**
     * A null file, or any exception from FileProvider, gives null; FileProvider throws, for
     * example, for a path outside the roots in its paths configuration. The authority string must
     * equal the one declared for the provider in the manifest, or getUriForFile throws. Below
     * Android 7.0 a plain file URI is returned.
     */
    public static Uri getFileUri(Context context, File f) {
        if (f != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    return FileProvider.getUriForFile(context, "com.beltara.provider", f);
                else
                    return Uri.fromFile(f);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Copies a file, or a folder tree depth-first, to dest. Folders are created with mkdir, so
     * dest's parent must already exist for the top call; nested folders are then made in turn as
     * the recursion descends. A failed copy propagates to the caller and leaves whatever was
     * copied so far. The top dest folder is not given the source's time here.
     */
    public static void copyFileOrFolder(File source, File dest) throws IOException {
        if (source.isDirectory()) {
            if (!dest.exists()) {
                dest.mkdir();
            }
            String files[] = source.list();
            if (files != null && files.length > 0) {
                for (int i = 0; i < source.listFiles().length; i++) {
                    File srcFile = new File(source, files[i]);
                    File destFile = new File(dest, files[i]);
                    copyFileOrFolder(srcFile, destFile);
                    // A folder child's time is set after its recursive copy, because writing
                    // entries into a folder updates the folder's time again.
                    destFile.setLastModified(srcFile.lastModified());
                }
            }
        } else {
            copyFile(source, dest);
        }
    }

    /**
     * Every failure reaches the caller, so a move keeps its source when the copy failed. The
     * destination time is set only after every byte has been written.
     */
    private static void copyFile(File sourceFile, File destFile) throws IOException {
        // The input stream is opened before the try, so a missing source throws before anything is
        // created at destFile.
        InputStream in = new FileInputStream(sourceFile);
        LogUtil.d("exceptionnn", destFile.getAbsolutePath());
        try {
            OutputStream out = new FileOutputStream(destFile);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                destFile.setLastModified(sourceFile.lastModified());
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Deletes depth-first, children before their folder, because File.delete fails on a non-empty
     * directory. Return values are ignored and exceptions only logged, so part of a tree can
     * remain without the caller knowing.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                File[] children = fileOrDirectory.listFiles();
                if (children != null) {
                    for (File child : children) {
                        deleteRecursive(child);
                    }
                }
            }
            fileOrDirectory.delete();
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * Empties the folder but keeps the folder itself; a missing folder does nothing.
     */
    public static void deleteAllChildFiles(File folder) {
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteRecursive(file);
                }
            }
        }
    }

    /**
     * Stores the path exactly as given, relative or absolute. For a path that no longer exists,
     * File.length and lastModified both return 0, so the item shows size 0 and time 0 rather than
     * failing.
     */
    public static ItemFile getItemFileFromFilePath(String filePath, String type) {
        File file = new File(filePath);
        ItemFile itemFile = new ItemFile();
        itemFile.setName(file.getName());
        itemFile.setPath(filePath);
        itemFile.setSize(file.length());
        itemFile.setCategory(type);
        itemFile.setLastModified(file.lastModified());
        itemFile.setDirectory(file.isDirectory());
        return itemFile;
    }

    /**
     * Differs from getItemFileFromFilePath only in storing the absolute path.
     */
    public static ItemFile getItemFileFromFile(File file, String type) {
        ItemFile itemFile = new ItemFile();
        itemFile.setName(file.getName());
        itemFile.setPath(file.getAbsolutePath());
        itemFile.setSize(file.length());
        itemFile.setCategory(type);
        itemFile.setLastModified(file.lastModified());
        itemFile.setDirectory(file.isDirectory());
        return itemFile;
    }

    /**
     * Shares the files in one ACTION_SEND_MULTIPLE intent with the wildcard type, shown in a
     * chooser titled from the share string resource. Files for which getFileUri returns null are
     * dropped silently. An empty list still opens the chooser, with an empty stream list.
     */
    public static void shareListFile(Context context, List<ItemFile> list) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        ArrayList<Uri> fileUris = new ArrayList<>();
        for (ItemFile itemFile : list) {
            Uri uri = getFileUri(context, itemFile.getFile());
            if (uri != null)
                fileUris.add(uri);
        }
        // EXTRA_STREAM carries the list of URIs that the receiving app reads, one per shared file.
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)));
    }
}
