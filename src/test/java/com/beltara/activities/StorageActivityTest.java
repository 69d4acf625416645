/*
 * Robolectric tests for StorageActivity's browsing and lists, each opened by Screens.open with a
 * category extra and an optional folder path. setUp gives a tall screen, fresh storage,
 * name-ascending sort and a registered MediaProvider. The media categories list what is added to
 * that provider, while folder categories read the files themselves. make writes files of a chosen
 * size into storage. Checks go through assertRows and assertPath, which poll through assertShown
 * until the visible names match in order, since the lists load after the screen opens. rows reads
 * the top list's names, and path reads the labels of the path bar's laid-out children.
 */
package com.beltara.activities;

import static com.beltara.Screens.assertShown;
import static com.beltara.Screens.names;
import static com.beltara.Screens.next;
import static com.beltara.Screens.open;
import static com.beltara.Screens.text;
import static com.beltara.Screens.top;
import static com.beltara.Screens.type;
import static com.beltara.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltara.MediaProvider;
import com.beltara.R;
import com.beltara.Screens;
import com.beltara.base.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The storage screen's browsing and lists: folders with the path bar and Back, the lists by type, search, the sort
 * menu, refresh and opening a file in another app. The file operations are in FileActionsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageActivityTest {
    private File storage;
    private Application app;
    private MediaProvider media;

    @Before
    public void setUp() {
        // A 1000dp tall screen lays out every row these small lists need; rows and path only see
        // rows that are laid out.
        RuntimeEnvironment.setQualifiers("+h1000dp");
        storage = Screens.storage();
        app = RuntimeEnvironment.getApplication();
        // Each test starts from name ascending so row order is known;
        // sortsFoldersFirstAndKeepsTheMode changes and saves this.
        SharedPref.getInstance(app).setSortMode("sortByNameAsc");
        // The media categories (audio, APK, download, archive) list what is added to this
        // provider, not what the folder holds.
        media = MediaProvider.register();
    }

    @Test
    public void browsesDeviceStorageWithThePathBarAndBack() {
        make("Docs/Notes/n.txt", 1);
        make("Docs/b.txt", 1);
        make("Music/a.mp3", 1);
        make("z.txt", 1);
        Activity a = open("categoryExternalStorage", null);
        assertEquals("Internal storage", text(a, R.id.tv_title));
        // Folders come first, then files by name: Docs, Music, z.txt.
        assertRows(a, "Docs", "Music", "z.txt");
        row(a, "Docs").performClick();
        assertRows(a, "Notes", "b.txt");
        row(a, "Notes").performClick();
        assertRows(a, "n.txt");
        assertPath(a, "Internal storage", "Docs", "Notes");
        a.onBackPressed();
        assertRows(a, "Notes", "b.txt");
        assertPath(a, "Internal storage", "Docs");
        // Crumb 0 is the storage root, and tapping it jumps straight there from two levels down.
        pathRow(a, 0).performClick();
        assertRows(a, "Docs", "Music", "z.txt");
        assertPath(a, "Internal storage");
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Compress, extract and file info open a folder by its path; Back walks up through its parents. */
    @Test
    public void opensAFolderByItsPathWithItsParentsBehindIt() {
        make("A/B/c.txt", 1);
        make("A/d.txt", 1);
        // Three Backs walk B to A to the root and then finish, though the screen opened directly
        // at A/B.
        Activity a = open("categoryFolder", new File(storage, "A/B").getPath());
        assertRows(a, "c.txt");
        assertPath(a, "Internal storage", "A", "B");
        a.onBackPressed();
        assertRows(a, "B", "d.txt");
        a.onBackPressed();
        assertRows(a, "A");
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Robolectric gives the app one external cache folder: marked removable, it stands for the SD card's. */
    @Test
    public void browsesTheSdCard() {
        // getExternalCacheDirs()[0] is the only entry Robolectric gives, and marking it removable
        // makes the SD card category find it.
        File card = app.getExternalCacheDirs()[0];
        ShadowEnvironment.setExternalStorageRemovable(card, true);
        new File(card, "DCIM/Camera").mkdirs();
        Activity a = open("categorySdCard", null);
        assertEquals("SD card", text(a, R.id.tv_title));
        assertRows(a, "DCIM");
        row(a, "DCIM").performClick();
        assertRows(a, "Camera");
        assertPath(a, "SD card", "DCIM");
    }

    @Test
    public void listsAudioApkDownloadsAndArchives() {
        media.add(make("Music/song.mp3", 1), "audio/mpeg");
        media.add(make("app.apk", 1), "application/vnd.android.package-archive");
        media.add(make("Download/a.zip", 1), "application/zip");
        media.add(make("b.7z", 1), "application/x-7z-compressed");
        media.add(make("Old/gone.mp3", 1), "audio/mpeg");
        // gone.mp3 stays in the provider but is deleted from disk, and the audio list leaves it
        // out.
        new File(storage, "Old/gone.mp3").delete();
        make("Download/sub/c.txt", 1);
        make("Download/d.pdf", 1);
        // backup.zip is a folder registered with the zip type; neither the Download list nor the
        // Archive list shows it.
        new File(storage, "backup.zip").mkdir();
        media.add(new File(storage, "backup.zip"), "application/zip");
        // Each row holds the category, the expected title, then the expected names in order.
        // Download shows only a.zip and d.pdf, not the sub folder or c.txt inside it, and Archive
        // gathers a.zip and b.7z from different folders.
        String[][] lists = {{"categoryAudio", "Music", "song.mp3"}, {"categoryApk", "APK", "app.apk"},
                {"categoryDownload", "Download", "a.zip", "d.pdf"}, {"categoryListArchive", "Archive", "a.zip", "b.7z"}};
        for (String[] list : lists) {
            Activity a = open(list[0], null);
            assertEquals(list[1], text(a, R.id.tv_title));
            assertRows(a, Arrays.copyOfRange(list, 2, list.length));
        }
    }

    /** Hidden files, and in the media lists empty ones, show only with the setting on. */
    @Test
    public void hiddenAndEmptyFilesFollowTheSetting() {
        make("Music/.secret.mp3", 1);
        media.add(make("Music/song.mp3", 1), "audio/mpeg");
        media.add(make("Music/empty.mp3", 0), "audio/mpeg");
        media.add(new File(storage, "Music/.secret.mp3"), "audio/mpeg");
        // The folder view shows the empty file but hides .secret.mp3, while the audio list hides
        // both. With the setting on, all three show, and ".secret.mp3" sorts first because '.'
        // comes before 'e'.
        assertRows(open("categoryFolder", new File(storage, "Music").getPath()), "empty.mp3", "song.mp3");
        assertRows(open("categoryAudio", null), "song.mp3");
        SharedPref.getInstance(app).setShowHiddenFile(true);
        assertRows(open("categoryFolder", new File(storage, "Music").getPath()), ".secret.mp3", "empty.mp3", "song.mp3");
        assertRows(open("categoryAudio", null), ".secret.mp3", "empty.mp3", "song.mp3");
    }

    @Test
    public void searchesByNameAndShowsNoResults() {
        make("Docs/b.txt", 1);
        make("Zebra.png", 1);
        make("z.txt", 1);
        Activity a = open("categoryExternalStorage", null);
        a.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_search).getVisibility());
        // "Z" matches without regard to case, giving z.txt and Zebra.png; z.txt is first because
        // '.' sorts before 'e'.
        type(a, R.id.et_search, "Z");
        assertRows(a, "z.txt", "Zebra.png");
        type(a, R.id.et_search, "qq");
        assertRows(a);
        // The no-results layout is looked up in the view that top(a) gives, not in the activity's
        // own layout.
        assertEquals(View.VISIBLE, top(a).findViewById(R.id.layout_no_results_found).getVisibility());
        a.findViewById(R.id.tv_cancel_search).performClick();
        // Cancel restores the full listing, with the Docs folder first, and hides the search bar.
        assertRows(a, "Docs", "z.txt", "Zebra.png");
        assertEquals(View.GONE, a.findViewById(R.id.cl_search).getVisibility());
    }

    /** Each menu row sorts with folders first and is saved: the next screen opens in that order. */
    @Test
    public void sortsFoldersFirstAndKeepsTheMode() {
        make("Docs/x.txt", 1);
        // Sizes and times set up the cases: A is 200 bytes, modified now; b is 100, modified 200 s
        // ago; c is 300, modified 100 s ago. So "time asc" expects A, c, b, size ascending expects
        // b, A, c, and name descending expects c, b, A.
        long now = System.currentTimeMillis();
        make("A.txt", 200).setLastModified(now);
        make("b.txt", 100).setLastModified(now - 200_000);
        make("c.txt", 300).setLastModified(now - 100_000);
        Activity a = open("categoryExternalStorage", null);
        Object[][] sorts = {{R.id.cl_sort_by_name_desc, R.id.iv_sort_by_name_desc_checked, "c.txt", "b.txt", "A.txt"},
                {R.id.cl_sort_by_time_asc, R.id.iv_sort_by_time_asc_checked, "A.txt", "c.txt", "b.txt"},
                {R.id.cl_sort_by_time_desc, R.id.iv_sort_by_time_desc_checked, "b.txt", "c.txt", "A.txt"},
                {R.id.cl_sort_by_size_asc, R.id.iv_sort_by_size_asc_checked, "b.txt", "A.txt", "c.txt"},
                {R.id.cl_sort_by_name_asc, R.id.iv_sort_by_name_asc_checked, "A.txt", "b.txt", "c.txt"},
                {R.id.cl_sort_by_size_desc, R.id.iv_sort_by_size_desc_checked, "c.txt", "A.txt", "b.txt"}};
        for (Object[] sort : sorts) {
            // Each pass opens the menu, taps one row, and checks that the menu hides, the files
            // reorder behind the Docs folder, and that row's check icon shows.
            a.findViewById(R.id.iv_more).performClick();
            a.findViewById((int) sort[0]).performClick();
            assertEquals(View.GONE, a.findViewById(R.id.layout_menu).getVisibility());
            assertRows(a, "Docs", (String) sort[2], (String) sort[3], (String) sort[4]);
            assertEquals(View.VISIBLE, a.findViewById((int) sort[1]).getVisibility());
        }
        // A touch outside the open menu closes it, and sorts nothing.
        a.findViewById(R.id.iv_more).performClick();
        // A down touch at (1, 1), away from the menu, closes it and leaves the size-descending
        // order in place.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, a.findViewById(R.id.layout_menu).getVisibility());
        // A new screen opens in size descending, the last mode chosen, and the name-ascending
        // check is invisible rather than gone.
        Activity next = open("categoryExternalStorage", null);
        assertRows(next, "Docs", "c.txt", "A.txt", "b.txt");
        assertEquals(View.VISIBLE, next.findViewById(R.id.iv_sort_by_size_desc_checked).getVisibility());
        assertEquals(View.INVISIBLE, next.findViewById(R.id.iv_sort_by_name_asc_checked).getVisibility());
    }

    @Test
    public void refreshReloadsTheFolderOrTheList() {
        make("a.txt", 1);
        Activity folder = open("categoryExternalStorage", null);
        assertRows(folder, "a.txt");
        // The new file is written after the first listing, so it shows only once refresh reloads
        // the folder.
        make("b.txt", 1);
        refresh(folder);
        assertRows(folder, "a.txt", "b.txt");
        media.add(make("Music/one.mp3", 1), "audio/mpeg");
        Activity audio = open("categoryAudio", null);
        assertRows(audio, "one.mp3");
        // The second file is only added to the provider, so the audio list shows it only after its
        // own refresh.
        media.add(make("Music/two.mp3", 1), "audio/mpeg");
        refresh(audio);
        assertRows(audio, "one.mp3", "two.mp3");
    }

    @Test
    public void aTapOnAFileOpensItInAnotherAppThroughTheFileProvider() {
        make("Docs/notes.txt", 1);
        Activity a = open("categoryExternalStorage", null);
        assertRows(a, "Docs");
        row(a, "Docs").performClick();
        assertRows(a, "notes.txt");
        row(a, "notes.txt").performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String uri = view.getDataString();
        // The URI comes from the app's file provider authority and ends with the file's path
        // relative to storage.
        assertTrue(uri, uri.startsWith("content://com.beltara.provider/") && uri.endsWith("/Docs/notes.txt"));
        assertEquals("text/plain", view.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private File make(String name, int size) {
        // Writes size NUL characters, so size 0 makes an empty file; the file is returned so it
        // can go straight to media.add.
        return write(new File(storage, name), "\0".repeat(size));
    }

    private void refresh(Activity a) {
        // Refresh is in the same more menu as the sort rows, so the menu is opened first.
        a.findViewById(R.id.iv_more).performClick();
        a.findViewById(R.id.tv_refresh).performClick();
    }

    /** Waits until the top list shows these names, in this order. */
    private void assertRows(Activity a, String... names) {
        assertShown(() -> rows(a), names);
    }

    private void assertPath(Activity a, String... names) {
        assertShown(() -> path(a), names);
    }

    private List<String> rows(Activity a) {
        List<String> names = names(top(a));
        // Robolectric keeps the app's external cache folder in the storage root, not in Android/data.
        names.removeIf(name -> name.endsWith("-cache"));
        return names;
    }

    private View row(Activity a, String name) {
        // The row must be in the filtered list before Screens.row looks it up by name.
        assertTrue(rows(a).contains(name));
        return Screens.row(a, name);
    }

    private List<String> path(Activity a) {
        List<String> names = new ArrayList<>();
        RecyclerView bar = a.findViewById(R.id.rv_path);
        // Only laid-out crumbs are counted, so the path is read in the order the bar shows it.
        for (int i = 0; i < bar.getChildCount(); i++) {
            names.add(text(pathRow(a, i).findViewById(R.id.tv_directory_name)));
        }
        return names;
    }

    private View pathRow(Activity a, int index) {
        // Index 0 is the storage root crumb; the index counts laid-out children only.
        return ((RecyclerView) a.findViewById(R.id.rv_path)).getChildAt(index);
    }
}
