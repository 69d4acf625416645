/*
 * Records compressed and extracted entries in the app's database, opens the library tab of
 * MainActivity and checks the two pages of its pager. Each test writes files under Screens.storage
 * and adds their paths through the DatabaseManager singleton before the activity starts. The tab
 * is expected to list recorded entries that still exist on disk. Page 0 holds archives and page 1
 * folders; rows are reached with page and row, and each tap is read back through next. record and
 * openLibrary share one photos.zip, so the rename and delete tests both begin with that single
 * archive ticked.
 */
package com.beltara.fragments;

import static com.beltara.Screens.await;
import static com.beltara.Screens.find;
import static com.beltara.Screens.idle;
import static com.beltara.Screens.next;
import static com.beltara.Screens.page;
import static com.beltara.Screens.rename;
import static com.beltara.Screens.row;
import static com.beltara.Screens.start;
import static com.beltara.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.beltara.R;
import com.beltara.Screens;
import com.beltara.activities.ExtractConfigActivity;
import com.beltara.activities.MainActivity;
import com.beltara.activities.StorageActivity;
import com.beltara.base.DatabaseManager;
import com.beltara.models.ItemFile;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The library tab: the archives the app made and the folders it extracted into, from its database.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {

    @Test
    public void tabsListTheRecordedFilesThatStillExistAndOpenThem() {
        File storage = Screens.storage();
        Application app = RuntimeEnvironment.getApplication();
        // Exists on disk, unlike gone.zip below.
        File archive = write(new File(storage, "Zip Manager/Compressed/photos.zip"), "zip");
        File folder = new File(storage, "Zip Manager/Extracted/docs");
        // mkdirs makes the folder real, so the extracted page can list it.
        folder.mkdirs();
        DatabaseManager db = DatabaseManager.getInstance(app);
        db.addCompressedFile(archive.getPath());
        // Recorded but never written, so the list must leave it out even though the database still
        // names it.
        db.addCompressedFile(new File(storage, "gone.zip").getPath());
        db.addExtractedFile(folder.getPath());

        MainActivity main = start(new Intent(app, MainActivity.class));
        // Switches the bottom bar to the library tab.
        main.findViewById(R.id.bnv_main).findViewById(R.id.nav_library).performClick();
        View library = main.findViewById(R.id.vp_library);
        // Page 0 is the archive list; tapping the row body opens a preview of the archive.
        await(() -> row(page(library, 0), "photos.zip")).performClick();
        idle();
        assertNull(find(library, "gone.zip"));
        Intent preview = next();
        assertEquals(StorageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("categoryArchive", preview.getStringExtra("extraFileCategory"));
        // The archive travels as a serialized ItemFile whose path must equal the recorded one.
        assertEquals(archive.getPath(), ((ItemFile) preview.getSerializableExtra("extraItemFile")).getPath());
        // The extract icon on the same row starts extraction setup with a one-element list.
        row(page(library, 0), "photos.zip").findViewById(R.id.iv_extract).performClick();
        Intent extract = next();
        assertEquals(ExtractConfigActivity.class.getName(), extract.getComponent().getClassName());
        assertEquals(archive.getPath(), ((ItemFile) ((ArrayList<?>) extract.getSerializableExtra("extraListFile")).get(0)).getPath());

        ((TabLayout) main.findViewById(R.id.tl_library)).getTabAt(1).view.performClick();
        await(() -> row(page(library, 1), "docs")).performClick();
        idle();
        Intent open = next();
        assertEquals("categoryFolder", open.getStringExtra("extraFileCategory"));
        assertEquals(folder.getPath(), open.getStringExtra("extraFilePath"));
    }

    /** A rename the storage refuses keeps the archive's name and record, and says so. */
    @Test
    public void refusedRenameKeepsTheNameAndRecord() {
        Application app = RuntimeEnvironment.getApplication();
        File archive = record(app);
        MainActivity main = start(new Intent(app, MainActivity.class));
        View library = openLibrary(main);
        // Driven through the current fragment's view, where the file actions live.
        rename(main.getCurrentFragment().requireView(), "no/such.zip");
        idle();
        assertNotNull(row(page(library, 0), "photos.zip"));
        // The database still holds exactly the one original path, so the failed rename changed no
        // record.
        assertEquals(Arrays.asList(archive.getPath()), DatabaseManager.getInstance(app).getListCompressedFile());
        assertEquals(app.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast());
    }

    /** A delete that ends after the screen turned leaves the turned screen running. */
    @Test
    public void deleteEndingAfterARotationLeavesTheScreenRunning() throws InterruptedException {
        File archive = record(RuntimeEnvironment.getApplication());
        // Built through a controller rather than start, so this same activity can be recreated
        // below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openLibrary(controller.get());
        controller.get().getCurrentFragment().requireView().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Polls on the test thread until the file is gone, so the delete has acted before the
        // screen is rebuilt.
        while (archive.exists()) {
            Thread.sleep(10);
        }
        // recreate plays the rotation; idle then runs the delete's remaining main-thread work
        // after it.
        controller.recreate();
        idle();
        // The rebuilt screen's page must still be on screen.
        assertTrue(controller.get().getCurrentFragment().requireView().isShown());
    }

    /** Records an archive the app made, on a fresh device, as compressing does. */
    private File record(Application app) {
        File archive = write(new File(Screens.storage(), "Zip Manager/Compressed/photos.zip"), "zip");
        // The database entry is what makes the file a library item; the file alone is not enough.
        DatabaseManager.getInstance(app).addCompressedFile(archive.getPath());
        return archive;
    }

    /** Opens the library tab of main and ticks the archive; returns the library's pager. */
    private View openLibrary(MainActivity main) {
        main.findViewById(R.id.bnv_main).findViewById(R.id.nav_library).performClick();
        View library = main.findViewById(R.id.vp_library);
        // Ticking the row brings up the file actions that the rename and delete tests use.
        await(() -> row(page(library, 0), "photos.zip")).findViewById(R.id.iv_checked).performClick();
        return library;
    }
}
