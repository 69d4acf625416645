package com.beltara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.beltara.Device;
import com.beltara.R;
import com.beltara.base.DatabaseManager;
import com.beltara.models.ItemFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Selecting files in the storage browser and the actions of its file-action bar (and the Library's rename, which
 * also moves its record). The static helpers here serve FileInfoActivityTest and OpenFromOutsideTest too.
 */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {

    private File storage;
    private Application app;

    @Before
    public void setUp() throws Exception {
        storage = emptyStorage();
        Device.grantAllFilesAccess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void selectFilesShowsTheActionBarAndBackClearsIt() throws Exception {
        write(new File(storage, "a.txt"), "a");
        write(new File(storage, "b.txt"), "b");
        StorageActivity activity = browse(storage);
        View actions = activity.findViewById(R.id.layout_file_actions);
        check(activity, "a.txt");
        assertEquals(View.VISIBLE, actions.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_select_all).getVisibility());
        activity.findViewById(R.id.iv_select_all).performClick();
        idle();
        assertEquals("2 selected", text(activity, R.id.tv_files_count));
        // Rename acts on one file only.
        assertEquals(0.2f, activity.findViewById(R.id.tv_rename).getAlpha(), 0);
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, actions.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_more).getVisibility());
        assertTrue(activity.getListSelectedFile().isEmpty());
        assertFalse(activity.isFinishing());
    }


    @Test
    public void renameKeepsTheFolderAndUpdatesTheRow() throws Exception {
        write(new File(storage, "d/a.txt"), "a");
        StorageActivity activity = browse(new File(storage, "d"));
        check(activity, "a.txt");
        activity.findViewById(R.id.tv_rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_file_name);
        assertEquals("a.txt", name.getText().toString());
        name.setText("b.txt");
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("a", read(new File(storage, "d/b.txt")));
        assertFalse(new File(storage, "d/a.txt").exists());
        assertNotNull(row(activity, "b.txt"));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_file_actions).getVisibility());
    }

    @Test
    public void renameInTheLibraryMovesItsRecord() throws Exception {
        File zip = new File(storage, "a.zip");
        write(zip, "z");
        DatabaseManager.getInstance(app).addCompressedFile(zip.getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.nav_library);
        View library = main.getCurrentFragment().getView();
        await(() -> row(library, "a.zip") != null);
        row(library, "a.zip").findViewById(R.id.iv_checked).performClick();
        library.findViewById(R.id.tv_rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_file_name)).setText("b.zip");
        dialog.findViewById(R.id.tv_ok).performClick();
        ArrayList<String> records = DatabaseManager.getInstance(app).getListCompressedFile();
        assertTrue(records.contains(new File(storage, "b.zip").getPath()));
        assertFalse(records.contains(zip.getPath()));
    }

    @Test
    public void deleteAsksFirstThenDeletesFoldersWithTheirContent() throws Exception {
        write(new File(storage, "d/x/y.txt"), "y");
        write(new File(storage, "a.txt"), "a");
        write(new File(storage, "b.txt"), "b");
        StorageActivity activity = browse(storage);
        check(activity, "d");
        check(activity, "a.txt");
        activity.findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete 2 items?", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(new File(storage, "a.txt").exists());
        activity.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> row(activity, "a.txt") == null);
        assertFalse(new File(storage, "d").exists());
        assertFalse(new File(storage, "a.txt").exists());
        assertNotNull(row(activity, "b.txt"));
    }

    @Test
    public void shareSendsContentUrisOfTheSelectedFiles() throws Exception {
        write(new File(storage, "a.txt"), "a");
        write(new File(storage, "b.txt"), "b");
        StorageActivity activity = browse(storage);
        check(activity, "a.txt");
        check(activity, "b.txt");
        activity.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // The app's file provider serves each one under the file's name.
        try (Cursor cursor = app.getContentResolver().query(uris.get(1), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("b.txt", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
    }

    @Test
    public void copyPastesIntoTheFolderChosenAndKeepsTheSource() throws Exception {
        write(new File(storage, "d/x/y.txt"), "y");
        new File(storage, "d/x/y.txt").setLastModified(1_000_000_000_000L);
        new File(storage, "to").mkdirs();
        StorageActivity activity = browse(storage);
        check(activity, "d");
        StorageActivity paste = startWithSelection(activity, R.id.tv_copy);
        assertEquals(View.VISIBLE, paste.findViewById(R.id.cl_paste_files).getVisibility());
        assertEquals("1 selected", text(paste, R.id.tv_paste_files_count));
        assertEquals(View.GONE, row(paste, "to").findViewById(R.id.iv_checked).getVisibility());
        open(paste, "to");
        paste.findViewById(R.id.tv_paste).performClick();
        await(() -> row(paste, "d") != null);
        assertEquals("y", read(new File(storage, "to/d/x/y.txt")));
        assertEquals(1_000_000_000_000L, new File(storage, "to/d/x/y.txt").lastModified());
        assertTrue(new File(storage, "d/x/y.txt").exists());
        assertEquals(View.GONE, paste.findViewById(R.id.cl_paste_files).getVisibility());
        assertEquals(View.VISIBLE, row(paste, "d").findViewById(R.id.iv_checked).getVisibility());
    }

    @Test
    public void cancelLeavesPasteModeWithoutCopying() throws Exception {
        write(new File(storage, "a.txt"), "a");
        StorageActivity activity = browse(storage);
        check(activity, "a.txt");
        StorageActivity paste = startWithSelection(activity, R.id.tv_copy);
        paste.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertEquals(View.GONE, paste.findViewById(R.id.cl_paste_files).getVisibility());
        assertEquals(View.VISIBLE, row(paste, "a.txt").findViewById(R.id.iv_checked).getVisibility());
        assertEquals(1, storage.list().length);
    }

    @Test
    public void moveDeletesTheSourceAndTheCallerReloads() throws Exception {
        write(new File(storage, "a.txt"), "a");
        new File(storage, "to").mkdirs();
        StorageActivity activity = browse(storage);
        check(activity, "a.txt");
        StorageActivity paste = startWithSelection(activity, R.id.tv_move);
        open(paste, "to");
        paste.findViewById(R.id.tv_paste).performClick();
        await(() -> row(paste, "a.txt") != null);
        assertEquals("a", read(new File(storage, "to/a.txt")));
        assertFalse(new File(storage, "a.txt").exists());
        assertEquals(Activity.RESULT_OK, shadowOf(paste).getResultCode());
        shadowOf(activity).receiveResult(paste.getIntent(), Activity.RESULT_OK, null);
        await(() -> row(activity, "a.txt") == null);
    }

    @Test
    public void moveIntoTheSameFolderKeepsTheFile() throws Exception {
        write(new File(storage, "a.txt"), "a");
        StorageActivity activity = browse(storage);
        check(activity, "a.txt");
        StorageActivity paste = startWithSelection(activity, R.id.tv_move);
        paste.findViewById(R.id.tv_paste).performClick();
        await(() -> paste.findViewById(R.id.cl_paste_files).getVisibility() == View.GONE);
        assertEquals("a", read(new File(storage, "a.txt")));
    }

    @Test
    public void moveKeepsTheSourceWhenItCannotBeCopied() throws Exception {
        write(new File(storage, "a.txt"), "a");
        // A folder already holds the name, so the file can't be written there.
        new File(storage, "to/a.txt").mkdirs();
        StorageActivity activity = browse(storage);
        check(activity, "a.txt");
        StorageActivity paste = startWithSelection(activity, R.id.tv_move);
        open(paste, "to");
        paste.findViewById(R.id.tv_paste).performClick();
        await(() -> paste.findViewById(R.id.cl_paste_files).getVisibility() == View.GONE);
        assertEquals("a", read(new File(storage, "a.txt")));
    }

    @Test
    public void pickFolderReturnsTheOpenFolder() throws Exception {
        new File(storage, "d/e").mkdirs();
        Intent intent = new Intent(app, StorageActivity.class).putExtra("extraFileCategory", "categoryFolder")
                .putExtra("extraFilePath", new File(storage, "d").getPath()).putExtra("extraSelectFolder", true);
        StorageActivity activity = start(intent);
        await(() -> row(activity, "e") != null);
        assertEquals(View.GONE, row(activity, "e").findViewById(R.id.iv_checked).getVisibility());
        open(activity, "e");
        activity.findViewById(R.id.tv_select_folder).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new File(storage, "d/e").getPath(), shadowOf(activity).getResultIntent().getStringExtra("extraFilePath"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newFolderIsMadeInTheOpenFolderAndAnExistingNameIsRefused() throws Exception {
        write(new File(storage, "d/a.txt"), "a");
        StorageActivity activity = browse(storage);
        open(activity, "d");
        newFolder(activity, "n");
        await(() -> row(activity, "n") != null);
        assertTrue(new File(storage, "d/n").isDirectory());
        newFolder(activity, "n");
        assertEquals(app.getString(R.string.folder_already_exist_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    /** The device's storage, mounted and emptied: its folder outlives each test in this JVM. */
    static File emptyStorage() throws Exception {
        File storage = Device.setUp();
        try (Stream<Path> paths = Files.walk(storage.toPath())) {
            paths.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(storage.toPath())).forEach(p -> p.toFile().delete());
        }
        return storage;
    }

    /** Opens the storage browser at the device's storage, or at a folder, and waits for its rows. */
    static StorageActivity browse(File folder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class);
        if (folder.equals(Environment.getExternalStorageDirectory())) {
            intent.putExtra("extraFileCategory", "categoryExternalStorage");
        } else {
            intent.putExtra("extraFileCategory", "categoryFolder").putExtra("extraFilePath", folder.getPath());
        }
        StorageActivity activity = start(intent);
        await(() -> row(activity, null) != null);
        return activity;
    }

    static StorageActivity start(Intent intent) {
        return Robolectric.buildActivity(StorageActivity.class, intent).setup().get();
    }

    /**
     * Taps an action that hands the selection to a new storage screen, starts that screen and waits for its rows.
     * Android copies an intent's extras when the screen starts; Robolectric hands on the live list, which the app
     * empties right after, so the copy is made here as the tap starts it.
     */
    private StorageActivity startWithSelection(StorageActivity activity, int action) {
        ArrayList<ItemFile> sent = new ArrayList<>(activity.getListSelectedFile());
        activity.findViewById(action).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StorageActivity.class.getName(), intent.getComponent().getClassName());
        StorageActivity next = start(intent.putExtra("extraListFile", sent));
        await(() -> row(next, null) != null);
        return next;
    }

    /** Taps a folder's row and waits for its level to show. */
    static void open(StorageActivity activity, String name) {
        ViewGroup container = activity.findViewById(R.id.fl_container);
        int levels = container.getChildCount();
        row(activity, name).performClick();
        await(() -> container.getChildCount() > levels);
        idle();
    }

    private void newFolder(StorageActivity activity, String name) {
        activity.findViewById(R.id.iv_more).performClick();
        activity.findViewById(R.id.tv_new_folder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_folder_name)).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /** Taps the checkbox of the shown row with this name. */
    static void check(StorageActivity activity, String name) {
        row(activity, name).findViewById(R.id.iv_checked).performClick();
        idle();
    }

    /** The shown row of the storage screen's top list with this name, or with any name when name is null. */
    static View row(StorageActivity activity, String name) {
        ViewGroup container = activity.findViewById(R.id.fl_container);
        return container.getChildCount() == 0 ? null : row(container.getChildAt(container.getChildCount() - 1), name);
    }

    /** The shown file row under this view with this name, or with any name when name is null. */
    static View row(View view, String name) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = list.getChildAt(i).findViewById(R.id.tv_text_file_name);
                if (tv != null && tv.getText().length() > 0 && (name == null || name.contentEquals(tv.getText()))) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = row(((ViewGroup) view).getChildAt(i), name);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    static void write(File file, String content) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the app's background work makes the condition true. */
    static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
