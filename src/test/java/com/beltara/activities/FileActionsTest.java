/*
 * Robolectric tests of the storage browser's selection and of its file-action bar: rename, delete,
 * share, copy, move, pick-folder, new folder, and a rename in the Library that must move the
 * database record. Each test writes files under a fresh storage root and opens StorageActivity on
 * it through browse, or starts it with explicit extras. It selects rows with check, taps actions,
 * answers the latest ShadowDialog, then checks both the files on disk and the rows shown. Copy and
 * move hand the selection to a second StorageActivity, started from the intent recorded by next().
 * That second screen works in paste mode until paste or cancel. Work that finishes after a tap is
 * awaited, or flushed with idle, before anything is asserted.
 */
package com.beltara.activities;

import static com.beltara.Screens.assertShown;
import static com.beltara.Screens.await;
import static com.beltara.Screens.browse;
import static com.beltara.Screens.check;
import static com.beltara.Screens.idle;
import static com.beltara.Screens.names;
import static com.beltara.Screens.next;
import static com.beltara.Screens.read;
import static com.beltara.Screens.rename;
import static com.beltara.Screens.row;
import static com.beltara.Screens.start;
import static com.beltara.Screens.tap;
import static com.beltara.Screens.text;
import static com.beltara.Screens.top;
import static com.beltara.Screens.type;
import static com.beltara.Screens.write;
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
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.beltara.R;
import com.beltara.Screens;
import com.beltara.base.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Selecting files in the storage browser and the actions of its file-action bar (and the Library's rename, which
 * also moves its record).
 */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {

    /**
     * Fresh root per test, set in setUp; every path below is built from it.
     */
    private File storage;
    /**
     * Application context used to build intents, read strings and reach DatabaseManager and
     * SharedPref.
     */
    private Application app;

    @Before
    public void setUp() {
        storage = Screens.storage();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void selectFilesShowsTheActionBarAndBackClearsIt() {
        write(new File(storage, "a.txt"), "a");
        write(new File(storage, "b.txt"), "b");
        StorageActivity activity = browse(storage);
        View actions = activity.findViewById(R.id.layout_file_actions);
        // Selecting a single row is enough to show the action bar and the select-all button.
        check(activity, "a.txt");
        assertEquals(View.VISIBLE, actions.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_select_all).getVisibility());
        // Select-all picks both files in the open folder, as the count shows.
        tap(activity, R.id.iv_select_all);
        assertEquals("2 selected", text(activity, R.id.tv_files_count));
        // Rename acts on one file only.
        assertEquals(0.2f, activity.findViewById(R.id.tv_rename).getAlpha(), 0);
        // With a selection, back clears it instead of leaving the screen, as the not-finishing
        // check proves.
        activity.onBackPressed();
        // Runs the main looper's pending work before the visibility checks.
        idle();
        assertEquals(View.GONE, actions.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_more).getVisibility());
        assertTrue(activity.getListSelectedFile().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void renameKeepsTheFolderAndUpdatesTheRow() {
        // The file sits in a subfolder, so the rename must keep it in d rather than move it to the
        // root.
        write(new File(storage, "d/a.txt"), "a");
        StorageActivity activity = browse(new File(storage, "d"));
        check(activity, "a.txt");
        activity.findViewById(R.id.tv_rename).performClick();
        // The rename dialog is prefilled with the selected file's current name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_file_name);
        assertEquals("a.txt", name.getText().toString());
        name.setText("b.txt");
        dialog.findViewById(R.id.tv_ok).performClick();
        // Flushes the rename before the disk and the row are checked.
        idle();
        assertEquals("a", read(new File(storage, "d/b.txt")));
        assertFalse(new File(storage, "d/a.txt").exists());
        assertNotNull(row(activity, "b.txt"));
        // A finished rename also ends selection mode.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_file_actions).getVisibility());
    }

    /** A file renamed in a search's results is the one renamed once the search is cancelled. */
    @Test
    public void renameInASearchRenamesThatRowOnly() {
        // Gives a.txt an older modification time than b.txt, which fixes the order the two rows
        // are expected in once the search is cancelled.
        write(new File(storage, "d/a.txt"), "a").setLastModified(0);
        write(new File(storage, "d/b.txt"), "b");
        StorageActivity activity = browse(new File(storage, "d"));
        activity.findViewById(R.id.iv_search).performClick();
        type(activity, R.id.et_search, "a.");
        // "a." matches a.txt but not b.txt, so this waits for the filtered list.
        await(() -> row(activity, "b.txt") == null);
        check(activity, "a.txt");
        rename(activity.findViewById(R.id.layout_file_actions), "c.txt");
        activity.findViewById(R.id.tv_cancel_search).performClick();
        // After the search is cancelled, the full list shows c.txt where a.txt was and b.txt
        // untouched. This shows the row changed in the filtered list maps to the same file in the
        // full list.
        assertShown(() -> names(top(activity)), "b.txt", "c.txt");
    }

    @Test
    public void renameInTheLibraryMovesItsRecord() {
        File zip = new File(storage, "a.zip");
        write(zip, "z");
        // Recording the zip as a compressed file is what makes it appear in the Library's list.
        DatabaseManager.getInstance(app).addCompressedFile(zip.getPath());
        MainActivity main = start(new Intent(app, MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.nav_library);
        View library = main.getCurrentFragment().getView();
        // await returns the row once it is shown; tapping its check mark selects it for the
        // rename.
        await(() -> row(library, "a.zip")).findViewById(R.id.iv_checked).performClick();
        rename(library, "b.zip");
        ArrayList<String> records = DatabaseManager.getInstance(app).getListCompressedFile();
        // The record follows the file: the new path is present and the old one is gone.
        assertTrue(records.contains(new File(storage, "b.zip").getPath()));
        assertFalse(records.contains(zip.getPath()));
    }

    @Test
    public void deleteAsksFirstThenDeletesFoldersWithTheirContent() {
        write(new File(storage, "d/x/y.txt"), "y");
        write(new File(storage, "a.txt"), "a");
        write(new File(storage, "b.txt"), "b");
        StorageActivity activity = browse(storage);
        // Selects a folder with a nested file and one plain file, leaving b.txt out.
        check(activity, "d");
        check(activity, "a.txt");
        activity.findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt counts the selected items, and a folder counts as one item.
        assertEquals("Do you want to delete 2 items?", text(dialog.findViewById(R.id.tv_message)));
        // Cancel deletes nothing, as a.txt still existing shows.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(new File(storage, "a.txt").exists());
        activity.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Waits for the list to drop the deleted row before the disk is checked.
        await(() -> row(activity, "a.txt") == null);
        // The folder went with its nested x/y.txt.
        assertFalse(new File(storage, "d").exists());
        assertFalse(new File(storage, "a.txt").exists());
        assertNotNull(row(activity, "b.txt"));
    }

    @Test
    public void shareSendsContentUrisOfTheSelectedFiles() {
        write(new File(storage, "a.txt"), "a");
        write(new File(storage, "b.txt"), "b");
        StorageActivity activity = browse(storage);
        check(activity, "a.txt");
        check(activity, "b.txt");
        activity.findViewById(R.id.tv_share).performClick();
        // Share starts a chooser that wraps a multi-file send intent.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // One URI for each selected file.
        assertEquals(2, uris.size());
        // The app's file provider serves each one under the file's name.
        try (Cursor cursor = app.getContentResolver().query(uris.get(1), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("b.txt", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
    }

    @Test
    public void copyPastesIntoTheFolderChosenAndKeepsTheSource() {
        write(new File(storage, "d/x/y.txt"), "y");
        // A known modification time lets the copy be checked for keeping it.
        new File(storage, "d/x/y.txt").setLastModified(1_000_000_000_000L);
        new File(storage, "to").mkdirs();
        StorageActivity activity = browse(storage);
        check(activity, "d");
        // Copy opens a second storage screen in paste mode that carries the selection.
        StorageActivity paste = startWithSelection(activity, R.id.tv_copy);
        assertEquals(View.VISIBLE, paste.findViewById(R.id.cl_paste_files).getVisibility());
        assertEquals("1 selected", text(paste, R.id.tv_paste_files_count));
        // In paste mode the rows show no check mark.
        assertEquals(View.GONE, row(paste, "to").findViewById(R.id.iv_checked).getVisibility());
        open(paste, "to");
        paste.findViewById(R.id.tv_paste).performClick();
        // Waits for the pasted folder to appear in "to".
        await(() -> row(paste, "d"));
        assertEquals("y", read(new File(storage, "to/d/x/y.txt")));
        // The copied file keeps the source's modification time.
        assertEquals(1_000_000_000_000L, new File(storage, "to/d/x/y.txt").lastModified());
        // Copy leaves the source in place.
        assertTrue(new File(storage, "d/x/y.txt").exists());
        // After the paste, paste mode ends and rows show check marks again.
        assertEquals(View.GONE, paste.findViewById(R.id.cl_paste_files).getVisibility());
        assertEquals(View.VISIBLE, row(paste, "d").findViewById(R.id.iv_checked).getVisibility());
    }

    @Test
    public void cancelLeavesPasteModeWithoutCopying() {
        write(new File(storage, "a.txt"), "a");
        StorageActivity activity = browse(storage);
        check(activity, "a.txt");
        StorageActivity paste = startWithSelection(activity, R.id.tv_copy);
        tap(paste, R.id.tv_cancel);
        assertEquals(View.GONE, paste.findViewById(R.id.cl_paste_files).getVisibility());
        assertEquals(View.VISIBLE, row(paste, "a.txt").findViewById(R.id.iv_checked).getVisibility());
        // Only a.txt remains at the root, so cancel copied nothing.
        assertEquals(1, storage.list().length);
    }

    @Test
    public void moveDeletesTheSourceAndTheCallerReloads() {
        write(new File(storage, "a.txt"), "a");
        new File(storage, "to").mkdirs();
        StorageActivity activity = browse(storage);
        check(activity, "a.txt");
        StorageActivity paste = startWithSelection(activity, R.id.tv_move);
        open(paste, "to");
        paste.findViewById(R.id.tv_paste).performClick();
        await(() -> row(paste, "a.txt"));
        assertEquals("a", read(new File(storage, "to/a.txt")));
        assertFalse(new File(storage, "a.txt").exists());
        // The paste screen reports RESULT_OK to whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(paste).getResultCode());
        // Robolectric does not deliver the result by itself, so the result is fed to the first
        // screen here. The first screen must then reload and drop a.txt.
        shadowOf(activity).receiveResult(paste.getIntent(), Activity.RESULT_OK, null);
        await(() -> row(activity, "a.txt") == null);
    }

    @Test
    public void moveIntoTheSameFolderKeepsTheFile() {
        write(new File(storage, "a.txt"), "a");
        StorageActivity activity = browse(storage);
        check(activity, "a.txt");
        StorageActivity paste = startWithSelection(activity, R.id.tv_move);
        // Pasting without opening another folder targets the source's own folder.
        paste.findViewById(R.id.tv_paste).performClick();
        // The end of paste mode marks the move as finished before the file is checked.
        await(() -> paste.findViewById(R.id.cl_paste_files).getVisibility() == View.GONE);
        assertEquals("a", read(new File(storage, "a.txt")));
    }

    @Test
    public void moveKeepsTheSourceWhenItCannotBeCopied() {
        write(new File(storage, "a.txt"), "a");
        // A folder already holds the name, so the file can't be written there.
        new File(storage, "to/a.txt").mkdirs();
        StorageActivity activity = browse(storage);
        check(activity, "a.txt");
        StorageActivity paste = startWithSelection(activity, R.id.tv_move);
        open(paste, "to");
        paste.findViewById(R.id.tv_paste).performClick();
        await(() -> paste.findViewById(R.id.cl_paste_files).getVisibility() == View.GONE);
        // Because the copy failed, the source is not deleted.
        assertEquals("a", read(new File(storage, "a.txt")));
    }

    @Test
    public void pickFolderReturnsTheOpenFolder() {
        new File(storage, "d/e").mkdirs();
        // Starts the browser in folder-picking mode at d.
        Intent intent = new Intent(app, StorageActivity.class).putExtra("extraFileCategory", "categoryFolder")
                .putExtra("extraFilePath", new File(storage, "d").getPath()).putExtra("extraSelectFolder", true);
        StorageActivity activity = start(intent);
        // In picking mode, rows show no check mark.
        assertEquals(View.GONE, await(() -> row(activity, "e")).findViewById(R.id.iv_checked).getVisibility());
        open(activity, "e");
        activity.findViewById(R.id.tv_select_folder).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the folder open when the button is tapped (e), not the one the screen
        // started in.
        assertEquals(new File(storage, "d/e").getPath(), shadowOf(activity).getResultIntent().getStringExtra("extraFilePath"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newFolderIsMadeInTheOpenFolderAndAnExistingNameIsRefused() {
        write(new File(storage, "d/a.txt"), "a");
        StorageActivity activity = browse(storage);
        open(activity, "d");
        newFolder(activity, "n");
        await(() -> row(activity, "n"));
        assertTrue(new File(storage, "d/n").isDirectory());
        // Asking for the same name again shows an error dialog instead of creating anything.
        newFolder(activity, "n");
        assertEquals(app.getString(R.string.folder_already_exist_error),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)));
        // Back in the folder above, a new folder is made there.
        activity.onBackPressed();
        idle();
        newFolder(activity, "m");
        // The folder is made at the root, the level now open.
        assertTrue(new File(storage, "m").isDirectory());
    }

    /** Taps an action that hands the selection to a new storage screen, starts that screen and waits for its rows. */
    private StorageActivity startWithSelection(StorageActivity activity, int action) {
        // Taps the action, which records the intent for the next screen without starting it.
        activity.findViewById(action).performClick();
        Intent intent = next();
        // The action must hand over to another StorageActivity, not another screen.
        assertEquals(StorageActivity.class.getName(), intent.getComponent().getClassName());
        StorageActivity next = start(intent);
        await(() -> row(next, null));
        return next;
    }

    /** Taps a folder's row and waits for its level to show. */
    private static void open(StorageActivity activity, String name) {
        ViewGroup container = activity.findViewById(R.id.fl_container);
        // The number of levels before the tap; the await needs a higher count, meaning the
        // folder's level was added.
        int levels = container.getChildCount();
        row(activity, name).performClick();
        await(() -> container.getChildCount() > levels);
        // Flushes the new level's pending work before the caller uses it.
        idle();
    }

    private void newFolder(StorageActivity activity, String name) {
        // New folder sits in the more menu, which must be opened first.
        activity.findViewById(R.id.iv_more).performClick();
        activity.findViewById(R.id.tv_new_folder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_folder_name)).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Flushes the creation, or the error dialog, before the caller checks it.
        idle();
    }
}
