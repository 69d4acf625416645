/*
 * Robolectric tests that drive the extract screen from start to finish. setUp writes two small
 * files under src in a fresh storage root and zips them twice, once into an archive that opens
 * without a password and once into one locked with "pw". Each test starts ExtractConfigActivity
 * from an intent, either one the storage screen hands over once archives are selected and extract
 * is tapped, or one from the archive preview. It then taps through the screen and answers the
 * password dialog through answerPassword. Afterwards it checks the progress rows, the output
 * folder, the extracted-file records in DatabaseManager and whether the archives were deleted.
 */
package com.beltara.activities;

import static com.beltara.Screens.assertRefusals;
import static com.beltara.Screens.assertSuggestions;
import static com.beltara.Screens.await;
import static com.beltara.Screens.next;
import static com.beltara.Screens.pickDestination;
import static com.beltara.Screens.read;
import static com.beltara.Screens.row;
import static com.beltara.Screens.selectAndTap;
import static com.beltara.Screens.start;
import static com.beltara.Screens.tap;
import static com.beltara.Screens.text;
import static com.beltara.Screens.type;
import static com.beltara.Screens.waitForStart;
import static com.beltara.Screens.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltara.R;
import com.beltara.Screens;
import com.beltara.base.DatabaseManager;
import com.beltara.base.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Extracting archives, and previewing an archive to extract the entries chosen in it: archives extracted from the
 * storage screen's action bar, or entries from its preview.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtractConfigActivityTest {
    /**
     * Root that every file in a test is placed under; setUp runs before each test, so each test
     * starts from the same two archives.
     */
    private File storage;
    private File plain;
    private File locked;

    @Before
    public void setUp() {
        storage = Screens.storage();
        write(new File(storage, "src/a.txt"), "hello");
        write(new File(storage, "src/dir/c.txt"), "sea");
        plain = zip("plain.zip", "");
        // Only this archive asks for a password, and its password is "pw". Tests that should pass
        // type that, and tests that should fail type "wrong" or cancel.
        locked = zip("locked.zip", "pw");
    }

    @Test
    public void extractSeveralArchivesAskingForAPassword() {
        // The suggested folder names are checked as patterns, not exact text. One starts with the
        // first archive's base name and one with "Extract", and each is followed by a four-digit
        // and a six-digit group.
        ExtractConfigActivity screen = start(selectArchives());
        assertSuggestions(screen, R.id.et_extract_folder_name, "plain_\\d{4}_\\d{6}", "Extract_\\d{4}_\\d{6}");
        assertEquals("/Zip Manager/Extracted/", text(screen, R.id.tv_extract_destination));
        // Making "taken" in the default destination lets assertRefusals expect
        // folder_already_exist_error for that name. The other string id is the refusal it expects
        // for an empty name.
        new File(storage, "Zip Manager/Extracted/taken").mkdir();
        assertRefusals(screen, R.id.et_extract_folder_name, R.id.iv_extract, "taken",
                R.string.please_enter_extract_folder_name, R.string.folder_already_exist_error);

        // After this pick, the output goes to storage/both rather than under Zip
        // Manager/Extracted, which the check on out depends on.
        pickDestination(screen, storage);
        type(screen, R.id.et_extract_folder_name, "both");
        // Delete-after-extract is on, so both archives are expected to vanish once both extract.
        tap(screen, R.id.sc_delete_file_after_extract);
        tap(screen, R.id.iv_extract);
        // Only the locked archive raises the dialog, and the dialog's title names that archive.
        assertEquals("locked.zip", text(answerPassword("pw", R.id.tv_ok).findViewById(R.id.tv_title)));

        // A successful run ends by starting MainActivity on the Library's extracted tab.
        assertEquals("tabLibraryExtracted", waitForStart(MainActivity.class).getStringExtra("extraTab"));
        assertEquals(screen.getString(R.string.extract_successfully), text(screen, R.id.tv_progress_title));
        // Row 0 belongs to the first selected archive and row 1 to the second. Both show their
        // state icon once both succeed.
        assertEquals(View.VISIBLE, progressRow(screen, 0).findViewById(R.id.iv_state).getVisibility());
        assertEquals(View.VISIBLE, progressRow(screen, 1).findViewById(R.id.iv_state).getVisibility());
        File out = new File(storage, "both");
        assertEquals("sea", read(new File(out, "dir/c.txt")));
        assertTrue(DatabaseManager.getInstance(screen).getListExtractedFile().contains(out.getPath()));
        // Polled rather than asserted at once; both archives must be gone because
        // delete-after-extract was on and no archive failed.
        await(() -> !plain.exists() && !locked.exists());
    }

    @Test
    public void failedArchiveOffersTryAgainOrTheExtractedTab() {
        // Kept so the same selection can be started again after try again closes the screen.
        Intent intent = selectArchives();
        ExtractConfigActivity screen = start(intent);
        tap(screen, R.id.sc_delete_file_after_extract);
        tap(screen, R.id.iv_extract);
        // Cancelling the dialog without a password makes the locked archive fail, while the plain
        // one still extracts.
        answerPassword(null, R.id.tv_cancel);
        // Waits for the summary title, whose first word is the success count, before comparing it
        // in full.
        await(() -> text(screen, R.id.tv_progress_title).startsWith("1 "));
        assertEquals("1 successful, 1 unsuccessful", text(screen, R.id.tv_progress_title));
        // Each archive's row shows its own state.
        String error = screen.getString(R.string.an_error_occurred);
        assertNotEquals(error, text(progressRow(screen, 0).findViewById(R.id.tv_file_description)));
        assertEquals(error, text(progressRow(screen, 1).findViewById(R.id.tv_file_description)));
        // Recorded although one failed; with two archives the folder stays, and so do the archives.
        File out = new File(storage, "Zip Manager/Extracted/" + text(screen, R.id.et_extract_folder_name));
        // Only the plain archive's content is expected here, in the folder named by the default
        // suggestion.
        assertTrue(new File(out, "a.txt").exists());
        assertTrue(DatabaseManager.getInstance(screen).getListExtractedFile().contains(out.getPath()));
        assertTrue(plain.exists() && locked.exists());
        // Try again only closes the screen; next() being null shows that no other screen was
        // started.
        tap(screen, R.id.tv_try_again);
        assertTrue(screen.isFinishing());
        assertNull(next());

        ExtractConfigActivity again = start(intent);
        type(again, R.id.et_extract_folder_name, "again");
        tap(again, R.id.iv_extract);
        // A wrong password also fails the archive. The test then waits for the button row to
        // appear, whose cancel leads to the extracted tab.
        answerPassword("wrong", R.id.tv_ok);
        await(() -> again.findViewById(R.id.cl_button).getVisibility() == View.VISIBLE);
        tap(again, R.id.tv_cancel);
        assertEquals("tabLibraryExtracted", waitForStart(MainActivity.class).getStringExtra("extraTab"));
    }

    /** A password asked for once the screen is closing has no dialog to answer it, so the extract ends as failed. */
    @Test
    public void aPasswordAskedAfterTheScreenClosesEndsTheExtract() {
        // Starts the screen for the locked archive alone, as the storage screen's extract action
        // hands it over.
        ExtractConfigActivity screen = start(selectAndTap(R.id.iv_extract, "locked.zip"));
        // Tapped directly, then the screen is finished right away, before the password is asked
        // for.
        screen.findViewById(R.id.iv_extract).performClick();
        screen.finish();
        // The button row showing means the extract has ended. The archive still existing shows
        // that it ended without deleting.
        await(() -> screen.findViewById(R.id.cl_button).getVisibility() == View.VISIBLE);
        assertTrue(locked.exists());
    }

    @Test
    public void previewAnArchiveAndExtractTheChosenEntry() {
        // Opens the storage screen as a preview of the locked archive's entries rather than of a
        // folder.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class)
                .putExtra("extraFileCategory", "categoryArchive")
                .putExtra("extraItemFile", FileUtil.getItemFileFromFile(locked, "categoryArchive"));
        StorageActivity preview = start(intent);
        // Waits for both top-level entries: the file and the folder that holds c.txt.
        await(() -> row(preview, "a.txt") != null && row(preview, "dir") != null);
        // Only a.txt is selected, so the folder dir must not be extracted.
        row(preview, "a.txt").performClick();
        tap(preview, R.id.tv_extract_selected_files);
        ExtractConfigActivity screen = start(next());
        String name = text(screen, R.id.et_extract_folder_name);
        // With one archive, the default folder name starts with that archive's base name.
        assertTrue(name.matches("locked_\\d{4}_\\d{6}"));
        tap(screen, R.id.iv_extract);
        answerPassword("pw", R.id.tv_ok);

        assertEquals("tabLibraryExtracted", waitForStart(MainActivity.class).getStringExtra("extraTab"));
        File out = new File(storage, "Zip Manager/Extracted/" + name);
        // The output folder holds exactly the chosen entry and nothing from dir.
        assertArrayEquals(new String[] {"a.txt"}, out.list());
        assertEquals("hello", read(new File(out, "a.txt")));
        assertTrue(DatabaseManager.getInstance(screen).getListExtractedFile().contains(out.getPath()));
    }

    /** A zip of src's a.txt and dir. */
    private File zip(String name, String password) {
        // Paths are given as strings built from storage's path. Both zips hold the same two
        // sources, so either archive yields a.txt and dir/c.txt.
        return Screens.zip(new File(storage, name), password, storage + "/src/a.txt", storage + "/src/dir");
    }

    private static Intent selectArchives() {
        return selectAndTap(R.id.iv_extract, "plain.zip", "locked.zip");
    }

    /** Waits for the password dialog, types password unless it is null, and taps button. */
    private static Dialog answerPassword(String password, int button) {
        // Waits for a showing dialog that has a password field, so the dialog answered is the
        // password prompt and not another dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_password) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null password leaves the field as it is, which the tests use with cancel.
        if (password != null) {
            ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        }
        dialog.findViewById(button).performClick();
        // Returned so a caller can read the dialog's title.
        return dialog;
    }

    /** The progress row of the archive at index. */
    private static View progressRow(ExtractConfigActivity screen, int index) {
        // getChildAt indexes the row views currently laid out. In these tests that is the two
        // archives' rows in selection order.
        return ((RecyclerView) screen.findViewById(R.id.rv_progress)).getChildAt(index);
    }
}
