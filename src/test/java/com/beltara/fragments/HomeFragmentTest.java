/*
 * Drives the main screen's home page under Robolectric and checks what it shows and what each tap
 * starts. setUp gives every test a storage root and a media index. open grants all-files access,
 * starts MainActivity and returns the home view. The access test starts the activity itself so
 * that the access dialog appears. Each tap's outgoing Intent is read back through next. Waits on
 * list contents go through await, since the lists can fill after the view appears. Ticking a row's
 * check box shows the file actions that the rename, delete and back tests use.
 */
package com.beltara.fragments;

import static com.beltara.Screens.await;
import static com.beltara.Screens.find;
import static com.beltara.Screens.idle;
import static com.beltara.Screens.next;
import static com.beltara.Screens.rename;
import static com.beltara.Screens.start;
import static com.beltara.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltara.Device;
import com.beltara.MediaProvider;
import com.beltara.R;
import com.beltara.Screens;
import com.beltara.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The home dashboard: storage figures, the category grid, the shortcuts and the recent files.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Root that write resolves names against; the used-space text must end with this root's total
     * space.
     */
    private File storage;
    private Application app;
    /**
     * Media index the tests add files to, each with a MIME type; the archive count and the recent
     * list are expected to reflect it.
     */
    private MediaProvider media;
    /**
     * Set by open so a test can press back on the same instance; the access test uses its own
     * local instead.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Access is granted later by open, not here, so the access test still sees the dialog.
        storage = Device.setUp();
        app = RuntimeEnvironment.getApplication();
        media = MediaProvider.register();
    }

    @Test
    public void dashboardShowsStorageFiguresAndTheArchiveCount() {
        // One file under the zip MIME type, so the archive card is awaited at exactly "1 items".
        media.add(write("a.zip", "zip"), "application/zip");
        View home = open();
        TextView count = home.findViewById(R.id.tv_archive_files_count);
        await(() -> text(count).equals("1 items"));
        // Used is total less usable, which other programs on this machine change as the test runs.
        String space = text(home.findViewById(R.id.tv_used_space));
        // For a 64 GB total, "12.3 GB / 64 GB" would match: the figure before the slash is left
        // loose, and the part after it must equal Formatter's text for getTotalSpace. The first
        // argument prints the real text if the match fails.
        assertTrue(space, space.matches("[0-9.,]+ [kMGT]?B / " + Formatter.formatFileSize(app, storage.getTotalSpace())));
        // Eight tiles: the seven categories below plus the anti-virus ad at index 7.
        assertEquals(8, ((RecyclerView) home.findViewById(R.id.rv_category)).getChildCount());
    }

    @Test
    public void eachCategoryOpensItsScreen() {
        View home = open();
        // The two arrays pair up by index: Image and Video share one screen, and the last four
        // open the storage list, each with its own category.
        String[] screens = {"ImageVideo", "ImageVideo", "Document", "Storage", "Storage", "Storage", "Storage"};
        String[] categories = {"Image", "Video", "Document", "Audio", "Apk", "Download", "ListArchive"};
        RecyclerView grid = home.findViewById(R.id.rv_category);
        for (int i = 0; i < screens.length; i++) {
            // Tiles are taken by position, so reordering the grid breaks this pairing.
            grid.getChildAt(i).findViewById(R.id.cl_category).performClick();
            Intent intent = next();
            assertEquals("com.beltara.activities." + screens[i] + "Activity", intent.getComponent().getClassName());
            assertEquals("category" + categories[i], intent.getStringExtra("extraFileCategory"));
        }
        // The anti-virus tile is an ad: its store page, or the app itself once installed.
        View antiVirus = grid.getChildAt(7);
        assertEquals(View.VISIBLE, antiVirus.findViewById(R.id.tv_ad).getVisibility());
        antiVirus.findViewById(R.id.cl_category).performClick();
        // With nothing installed, the tap goes to the store page.
        assertEquals("market://details?id=com.ansecurity", next().getDataString());
        ComponentName launcher = new ComponentName("com.ansecurity", "com.ansecurity.Main");
        // An activity with a MAIN/LAUNCHER filter makes the package resolvable as launchable, so
        // the second tap opens it directly.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        antiVirus.findViewById(R.id.cl_category).performClick();
        assertEquals(launcher, next().getComponent());
    }

    @Test
    public void storageAndArchiveCardsOpenTheirLists() {
        View home = open();
        home.findViewById(R.id.cl_external_storage).performClick();
        // Both cards open a list, told apart only by the category extra.
        assertEquals("categoryExternalStorage", next().getStringExtra("extraFileCategory"));
        home.findViewById(R.id.cl_archive_files).performClick();
        assertEquals("categoryListArchive", next().getStringExtra("extraFileCategory"));
    }

    /** Only files of the last 30 days with content are recent; logs and hidden files are left out. */
    @Test
    public void recentFilesListNewFilesAndOpenTheFullListAndSearch() {
        media.add(write("report.txt", "new"), "text/plain");
        File old = write("old.txt", "old");
        // 40 days back is 40L * 24 * 3600 * 1000 = 3,456,000,000 ms. That is past int's range, so
        // the long literal keeps the product from overflowing, and 40 days lies outside the 30-day
        // window.
        old.setLastModified(System.currentTimeMillis() - 40L * 24 * 3600 * 1000);
        media.add(old, "text/plain");
        // app.log and .hidden.txt are new and have content, so only the .log suffix and the
        // leading dot exclude them; empty.txt is new but has zero bytes.
        media.add(write("app.log", "log"), "text/plain");
        media.add(write(".hidden.txt", "hidden"), "text/plain");
        media.add(write("empty.txt", ""), "text/plain");
        View home = open();
        View recent = home.findViewById(R.id.fl_recent_files);
        await(() -> find(recent, "report.txt"));
        for (String name : new String[]{"old.txt", "app.log", ".hidden.txt", "empty.txt"}) {
            assertNull(name, find(recent, name));
        }
        // Added after the first load, so it is the refresh tap that should bring it in.
        media.add(write("notes.txt", "notes"), "text/plain");
        home.findViewById(R.id.iv_refresh).performClick();
        await(() -> find(recent, "notes.txt"));

        home.findViewById(R.id.tv_show_all_recent_files).performClick();
        assertEquals("categoryAllRecentFiles", next().getStringExtra("extraFileCategory"));
        // The search bar opens the same recent list, with extraSearching set.
        home.findViewById(R.id.cl_search_bar).performClick();
        Intent search = next();
        assertEquals("categoryAllRecentFiles", search.getStringExtra("extraFileCategory"));
        assertTrue(search.getBooleanExtra("extraSearching", false));
    }

    /** Back on home closes the file actions of a selection before it leaves the app. */
    @Test
    public void backOnHomeClearsTheSelectionFirst() {
        media.add(write("report.txt", "new"), "text/plain");
        View home = open();
        // find returns the name's text view, and its parent is the row that holds the check box.
        View row = (View) await(() -> find(home, "report.txt")).getParent();
        row.findViewById(R.id.iv_checked).performClick();
        View actions = home.findViewById(R.id.layout_file_actions);
        assertEquals(View.VISIBLE, actions.getVisibility());
        // The first back only hides the actions, so the activity keeps running; the second back
        // finishes it.
        main.onBackPressed();
        assertEquals(View.GONE, actions.getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A rename the storage refuses keeps the file's name in Recent and says so. */
    @Test
    public void refusedRenameKeepsTheNameAndSaysSo() {
        File report = write("report.txt", "new");
        media.add(report, "text/plain");
        View home = open();
        ((View) await(() -> find(home, "report.txt")).getParent()).findViewById(R.id.iv_checked).performClick();
        // The slash in the new name is what this test relies on to make the rename fail.
        rename(home, "no/such.txt");
        idle();
        // The file stays on disk under its old name, the row keeps that name and the error toast
        // shows.
        assertTrue(report.exists());
        assertNotNull(find(home, "report.txt"));
        assertNull(find(home, "such.txt"));
        assertEquals(app.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast());
    }

    /** After two files are deleted, one file ticked can be renamed and shown again. */
    @Test
    public void renameAndInfoServeOneFileAfterADelete() {
        for (String name : new String[]{"a.txt", "b.txt", "c.txt"}) {
            media.add(write(name, name), "text/plain");
        }
        View home = open();
        for (String name : new String[]{"a.txt", "b.txt"}) {
            ((View) await(() -> find(home, name)).getParent()).findViewById(R.id.iv_checked).performClick();
        }
        // Delete acts on the two ticked rows once the dialog's OK is pressed.
        home.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Waits for a.txt's row to leave the list before ticking c.txt.
        await(() -> find(home, "a.txt") == null);
        ((View) find(home, "c.txt").getParent()).findViewById(R.id.iv_checked).performClick();
        // Rename and info serve a single file, so with only c.txt ticked, both icons and both
        // labels must be clickable at alpha exactly 1 (delta 0).
        for (int id : new int[]{R.id.iv_rename, R.id.tv_rename, R.id.iv_info, R.id.tv_info}) {
            assertTrue(home.findViewById(id).isClickable());
            assertEquals(1f, home.findViewById(id).getAlpha(), 0f);
        }
    }

    /** Without access, home asks for it: Cancel leaves, OK and a grant on the settings page fill the dashboard. */
    @Test
    public void withoutAccessHomeAsksForIt() {
        // Started without open, so access is not granted and the access dialog shows.
        MainActivity refused = start(new Intent(app, MainActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(refused.isFinishing());

        // A second launch for the OK path; this local hides the field.
        MainActivity main = start(new Intent(app, MainActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent page = next();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.getAction());
        // Access is granted before the result returns, and that result is CANCELED, so the
        // dashboard must fill because of the grant, not because of the result code.
        Device.grantAllFilesAccess();
        shadowOf(main).receiveResult(page, Activity.RESULT_CANCELED, null);
        idle();
        // Eight tiles show that the home page was built after the grant.
        assertEquals(8, ((RecyclerView) main.getCurrentFragment().requireView().findViewById(R.id.rv_category)).getChildCount());
    }

    /** Opens the main screen with access granted; home is its first page. */
    private View open() {
        Device.grantAllFilesAccess();
        // Kept in the field so later steps act on this same activity.
        main = start(new Intent(app, MainActivity.class));
        return main.getCurrentFragment().requireView();
    }

    private File write(String name, String content) {
        // The name is taken relative to the storage root, so "a.zip" lands at its top level.
        return Screens.write(new File(storage, name), content);
    }
}
