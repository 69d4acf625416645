/*
 * Drives compression end to end: setUp makes a fresh storage holding b.txt at the root and a.txt
 * under docs/sub, and each test ticks files on the storage screen and starts the compress screen
 * from the intent fired by its action bar. The first test checks the form's defaults and refusals,
 * then compresses with a password and delete-after, and inspects the zip's raw first header and
 * its listing through the app's Archive engine. The second deletes the source so that compression
 * fails, then checks that Try again keeps the form open while Skip finishes it and starts nothing.
 */
package com.beltara.activities;

import static com.beltara.Screens.assertRefusals;
import static com.beltara.Screens.assertSuggestions;
import static com.beltara.Screens.await;
import static com.beltara.Screens.next;
import static com.beltara.Screens.pickDestination;
import static com.beltara.Screens.selectAndTap;
import static com.beltara.Screens.start;
import static com.beltara.Screens.tap;
import static com.beltara.Screens.text;
import static com.beltara.Screens.type;
import static com.beltara.Screens.waitForStart;
import static com.beltara.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.beltara.R;
import com.beltara.Screens;
import com.beltara.archive.Archive;
import com.beltara.archive.ArchiveItemsList;
import com.beltara.base.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;

/** Compressing to zip: files ticked on the storage screen, compressed from its action bar. */
@RunWith(RobolectricTestRunner.class)
public class CompressConfigActivityTest {
    private File storage;
    /**
     * Kept as a field because the tests delete b.txt and write it again.
     */
    private File b;

    @Before
    public void setUp() {
        storage = Screens.storage();
        // Writing through docs/sub gives the zip a nested folder, whose entries show up in the
        // listing check.
        write(new File(storage, "docs/sub/a.txt"), "hello ".repeat(100));
        b = write(new File(storage, "b.txt"), "bee ".repeat(100));
    }

    @Test
    public void compressSelectedFilesWithPasswordThenDeleteThem() throws Exception {
        // docs is ticked as a folder; selectAndTap returns the intent that the compress action
        // fired, and start launches it.
        CompressConfigActivity screen = start(selectAndTap(R.id.iv_compress, "b.txt", "docs"));
        // The first suggestion is built from b.txt, the first ticked item, and the generic one
        // from the third chip; both end in groups of digits.
        assertSuggestions(screen, R.id.et_compress_folder_name, "b_\\d{4}_\\d{6}\\.zip", "Compressed_\\d{4}_\\d{6}\\.zip");
        assertEquals("/Zip Manager/Compressed/", text(screen, R.id.tv_compress_destination));
        // The level starts at "normal", not at the list's first entry ("store").
        assertEquals(3, ((Spinner) screen.findViewById(R.id.spinner_compress_level)).getSelectedItemPosition());
        // A one-byte taken.zip in the default destination makes the name "taken", typed without an
        // extension, hit the existing-file error.
        Files.write(new File(storage, "Zip Manager/Compressed/taken.zip").toPath(), new byte[1]);
        assertRefusals(screen, R.id.et_compress_folder_name, R.id.iv_compress, "taken",
                R.string.please_enter_compress_file_name, R.string.file_already_exist_error);

        // The destination becomes the storage root, which is where mine.zip is looked for below.
        pickDestination(screen, storage);
        type(screen, R.id.et_compress_folder_name, "mine");
        tap(screen, R.id.iv_set_password);
        type(screen, R.id.et_password, "pw");
        tap(screen, R.id.sc_delete_file_after_compress);
        tap(screen, R.id.iv_compress);

        // Success opens the main screen on its compressed tab, and the screen's title changes to
        // the success text.
        assertEquals("tabLibraryCompressed", waitForStart(MainActivity.class).getStringExtra("extraTab"));
        assertEquals(screen.getString(R.string.compress_successfully), text(screen, R.id.tv_progress_title));
        File zip = new File(storage, "mine.zip");
        byte[] header = firstHeader(zip);
        // Bit 0 is set because a password was given.
        assertEquals(1, header[6] & 1);
        // ZipEntry.DEFLATED is 8, which fits in the header byte unchanged.
        assertEquals(ZipEntry.DEFLATED, header[8]);
        ArchiveItemsList items = new ArchiveItemsList();
        new Archive().listArchive(zip.getPath(), items);
        List<String> names = new ArrayList<>();
        items.getItems().forEach(item -> names.add(item.getItemPath()));
        // Entry order in the archive is not fixed by the test, so the names are sorted; the
        // folders appear as entries of their own.
        names.sort(null);
        assertEquals(Arrays.asList("b.txt", "docs", "docs/sub", "docs/sub/a.txt"), names);
        assertTrue(DatabaseManager.getInstance(screen).getListCompressedFile().contains(zip.getPath()));
        // Deleting the sources can finish after the main screen starts, so the check waits.
        await(() -> !b.exists() && !new File(storage, "docs").exists());
    }

    @Test
    public void tryAgainKeepsTheFormAndSkipClosesIt() throws Exception {
        // The intent is kept so that the second half can start a fresh screen from the same
        // selection.
        Intent intent = selectAndTap(R.id.iv_compress, "b.txt");
        CompressConfigActivity screen = start(intent);
        // A password typed and then switched off is not used.
        tap(screen, R.id.iv_set_password);
        type(screen, R.id.et_password, "pw");
        tap(screen, R.id.iv_set_password);
        // With b.txt gone, the compression fails.
        assertTrue(b.delete());
        failToCompress(screen);
        tap(screen, R.id.tv_try_again);
        assertEquals(View.GONE, screen.findViewById(R.id.cl_bottom_sheet).getVisibility());
        assertFalse(screen.isFinishing());
        write(b, "bee ".repeat(100));
        tap(screen, R.id.iv_compress);
        waitForStart(MainActivity.class);
        // With the destination left alone, the zip takes the name from the field.
        File zip = new File(storage, "Zip Manager/Compressed/" + text(screen, R.id.et_compress_folder_name));
        // Bit 0 is clear: the switched-off password was not used.
        assertEquals(0, firstHeader(zip)[6] & 1);

        screen = start(intent);
        // A new name keeps this attempt apart from the zip written in the first half.
        type(screen, R.id.et_compress_folder_name, "other");
        assertTrue(b.delete());
        failToCompress(screen);
        tap(screen, R.id.tv_skip);
        assertTrue(screen.isFinishing());
        // Skip starts no other screen.
        assertNull(next());
    }

    private static void failToCompress(CompressConfigActivity screen) {
        tap(screen, R.id.iv_compress);
        // Waits for the background work to move the title away from its in-progress text.
        await(() -> !screen.getString(R.string.compressing).equals(text(screen, R.id.tv_progress_title)));
        assertEquals(screen.getString(R.string.compress_error), text(screen, R.id.tv_progress_title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_button).getVisibility());
    }

    /** The zip's first local header, b.txt's: bit 0 of byte 6 is set when it is encrypted; byte 8 is its method. */
    private static byte[] firstHeader(File zip) throws Exception {
        // Ten bytes are enough to reach byte 8; a shorter file is padded with zeros.
        return Arrays.copyOf(Files.readAllBytes(zip.toPath()), 10);
    }
}
