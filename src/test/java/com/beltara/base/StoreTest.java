/*
 * Checks the app's settings store and its history database under Robolectric, with a storage
 * folder from Device.setUp. Persistence is tested by writing through the singletons, calling
 * Device.restartProcess, and reading through instances fetched again with getInstance. The
 * destination-folder check only requires that the returned path or its parent exists.
 */
package com.beltara.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beltara.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * The app's two stores: its settings (SharedPref) and the library's history (DatabaseManager).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private Context context;
    private File storage;

    @Before
    public void setUp() {
        // Runs before each test; storage is the root under which the chosen destination paths are
        // built.
        storage = Device.setUp();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void settingsStartWithTheFirstLaunchDefaults() {
        SharedPref pref = SharedPref.getInstance(context);
        assertEquals("", pref.getAppLanguageCode());
        assertTrue(pref.isFirstTimeOpenApp());
        // Any of the six sort keys is accepted as the default, and the actual mode is the failure
        // message.
        assertTrue(pref.getSortMode(), Arrays.asList("sortByNameAsc", "sortByNameDesc", "sortByTimeAsc",
                "sortByTimeDesc", "sortBySizeAsc", "sortBySizeDesc").contains(pref.getSortMode()));
        assertFalse(pref.showHiddenFile());
        assertTrue(pref.needShowInviteRateDialog());
    }

    @Test
    public void settingsAreReadBackAsTheyWereSaved() {
        SharedPref pref = SharedPref.getInstance(context);
        pref.setAppLanguageCode("fr");
        pref.setFirstTimeOpenApp(false);
        pref.setSortMode("sortBySizeDesc");
        pref.setShowHiddenFile(true);
        // Marking the app as rated must turn needShowInviteRateDialog off after the restart.
        pref.setRatedApp(true);
        pref.setDefaultDestinationFolderPath(new File(storage, "Chosen").getPath());

        Device.restartProcess();
        pref = SharedPref.getInstance(context);
        assertEquals("fr", pref.getAppLanguageCode());
        assertFalse(pref.isFirstTimeOpenApp());
        assertEquals("sortBySizeDesc", pref.getSortMode());
        assertTrue(pref.showHiddenFile());
        assertFalse(pref.needShowInviteRateDialog());
        assertEquals(new File(storage, "Chosen").getPath(), pref.getDefaultDestinationFolderPath(context));
    }

    /** The compress and extract screens make the destination and a child of it with one mkdir each. */
    @Test
    public void destinationFolderExistsOrHasAParentThatDoes() {
        SharedPref pref = SharedPref.getInstance(context);
        assertCanBeMade(pref.getDefaultDestinationFolderPath(context));
        // A folder on a card that has been removed since it was chosen.
        pref.setDefaultDestinationFolderPath(new File(storage, "gone/card/Chosen").getPath());
        // gone/card does not exist, so the path returned for the removed card must differ from the
        // one that was set.
        assertCanBeMade(pref.getDefaultDestinationFolderPath(context));
    }

    @Test
    public void historyListsEachTableApartAndKeepsItOnDisk() {
        DatabaseManager db = DatabaseManager.getInstance(context);
        db.addCompressedFile("/s/a.zip");
        db.addCompressedFile("/s/b.zip");
        // /s/a.zip is added twice but must be listed once, in its first position, after the
        // restart.
        db.addCompressedFile("/s/a.zip");
        db.addExtractedFile("/s/out");

        Device.restartProcess();
        db = DatabaseManager.getInstance(context);
        // Each list keeps insertion order and holds only the paths of its own table.
        assertEquals(Arrays.asList("/s/a.zip", "/s/b.zip"), db.getListCompressedFile());
        assertEquals(Collections.singletonList("/s/out"), db.getListExtractedFile());
    }

    @Test
    public void renameChangesOnlyTheEntryInItsOwnTable() {
        DatabaseManager db = DatabaseManager.getInstance(context);
        // The same path /s/x sits in both tables, so renaming it in one must leave the other
        // untouched.
        db.addCompressedFile("/s/x");
        db.addExtractedFile("/s/x");
        db.addExtractedFile("/s/y");

        db.updateCompressedFile("/s/x", "/s/x2");
        assertEquals(Collections.singletonList("/s/x2"), db.getListCompressedFile());
        assertEquals(Arrays.asList("/s/x", "/s/y"), db.getListExtractedFile());

        // Only the /s/x entry is renamed; /s/y keeps its place after it.
        db.updateExtractedFile("/s/x", "/s/x3");
        assertEquals(Arrays.asList("/s/x3", "/s/y"), db.getListExtractedFile());
        assertEquals(Collections.singletonList("/s/x2"), db.getListCompressedFile());
    }

    private static void assertCanBeMade(String path) {
        File folder = new File(path);
        assertTrue(path, folder.exists() || folder.getParentFile().exists());
    }
}
