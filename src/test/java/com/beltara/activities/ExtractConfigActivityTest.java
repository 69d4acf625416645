package com.beltara.activities;

import static com.beltara.activities.CompressConfigActivityTest.assertRefusals;
import static com.beltara.activities.CompressConfigActivityTest.assertSuggestions;
import static com.beltara.activities.CompressConfigActivityTest.pickDestination;
import static com.beltara.activities.CompressConfigActivityTest.row;
import static com.beltara.activities.CompressConfigActivityTest.selectAndTap;
import static com.beltara.activities.CompressConfigActivityTest.start;
import static com.beltara.activities.CompressConfigActivityTest.tap;
import static com.beltara.activities.CompressConfigActivityTest.text;
import static com.beltara.activities.CompressConfigActivityTest.waitFor;
import static com.beltara.activities.CompressConfigActivityTest.waitForStart;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltara.R;
import com.beltara.archive.Archive;
import com.beltara.archive.UpdateCallback;
import com.beltara.base.DatabaseManager;
import com.beltara.base.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

/** J23 and J24: archives extracted from the storage screen's action bar, or entries from its preview. */
@RunWith(RobolectricTestRunner.class)
public class ExtractConfigActivityTest {
    private File storage;
    private File plain;
    private File locked;

    @Before
    public void setUp() throws Exception {
        storage = CompressConfigActivityTest.storage();
        File dir = new File(storage, "src/dir");
        dir.mkdirs();
        Files.write(new File(storage, "src/a.txt").toPath(), "hello".getBytes());
        Files.write(new File(dir, "c.txt").toPath(), "sea".getBytes());
        plain = zip("plain.zip", "");
        locked = zip("locked.zip", "pw");
    }

    @Test
    public void extractSeveralArchivesAskingForAPassword() throws Exception {
        ExtractConfigActivity screen = start(ExtractConfigActivity.class, selectArchives());
        assertSuggestions(screen, R.id.et_extract_folder_name, "plain_\\d{4}_\\d{6}", "Extract_\\d{4}_\\d{6}");
        assertEquals("/Zip Manager/Extracted/", text(screen, R.id.tv_extract_destination));
        new File(storage, "Zip Manager/Extracted/taken").mkdir();
        assertRefusals(screen, R.id.et_extract_folder_name, R.id.iv_extract, "taken",
                R.string.please_enter_extract_folder_name, R.string.folder_already_exist_error);

        pickDestination(screen, storage);
        ((EditText) screen.findViewById(R.id.et_extract_folder_name)).setText("both");
        tap(screen, R.id.sc_delete_file_after_extract);
        tap(screen, R.id.iv_extract);
        assertEquals("locked.zip", text(answerPassword("pw", R.id.tv_ok).findViewById(R.id.tv_title)));

        assertEquals("tabLibraryExtracted", waitForStart(MainActivity.class).getStringExtra("extraTab"));
        assertEquals(screen.getString(R.string.extract_successfully), text(screen, R.id.tv_progress_title));
        assertEquals(View.VISIBLE, progressRow(screen, 0).findViewById(R.id.iv_state).getVisibility());
        assertEquals(View.VISIBLE, progressRow(screen, 1).findViewById(R.id.iv_state).getVisibility());
        File out = new File(storage, "both");
        assertArrayEquals("sea".getBytes(), Files.readAllBytes(new File(out, "dir/c.txt").toPath()));
        assertTrue(DatabaseManager.getInstance(screen).getListExtractedFile().contains(out.getPath()));
        waitFor(() -> !plain.exists() && !locked.exists());
    }

    @Test
    public void failedArchiveOffersTryAgainOrTheExtractedTab() throws Exception {
        Intent intent = selectArchives();
        ExtractConfigActivity screen = start(ExtractConfigActivity.class, intent);
        tap(screen, R.id.sc_delete_file_after_extract);
        tap(screen, R.id.iv_extract);
        answerPassword(null, R.id.tv_cancel);
        waitFor(() -> text(screen, R.id.tv_progress_title).startsWith("1 "));
        assertEquals("1 successful, 1 unsuccessful", text(screen, R.id.tv_progress_title));
        // Each archive's row shows its own state.
        String error = screen.getString(R.string.an_error_occurred);
        assertNotEquals(error, text(progressRow(screen, 0).findViewById(R.id.tv_file_description)));
        assertEquals(error, text(progressRow(screen, 1).findViewById(R.id.tv_file_description)));
        // Recorded although one failed; with two archives the folder stays, and so do the archives.
        File out = new File(storage, "Zip Manager/Extracted/" + text(screen, R.id.et_extract_folder_name));
        assertTrue(new File(out, "a.txt").exists());
        assertTrue(DatabaseManager.getInstance(screen).getListExtractedFile().contains(out.getPath()));
        assertTrue(plain.exists() && locked.exists());
        tap(screen, R.id.tv_try_again);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ExtractConfigActivity again = start(ExtractConfigActivity.class, intent);
        ((EditText) again.findViewById(R.id.et_extract_folder_name)).setText("again");
        tap(again, R.id.iv_extract);
        answerPassword("wrong", R.id.tv_ok);
        waitFor(() -> again.findViewById(R.id.cl_button).getVisibility() == View.VISIBLE);
        tap(again, R.id.tv_cancel);
        assertEquals("tabLibraryExtracted", waitForStart(MainActivity.class).getStringExtra("extraTab"));
    }

    @Test
    public void previewAnArchiveAndExtractTheChosenEntry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class)
                .putExtra("extraFileCategory", "categoryArchive")
                .putExtra("extraItemFile", FileUtil.getItemFileFromFile(locked, "categoryArchive"));
        StorageActivity preview = Robolectric.buildActivity(StorageActivity.class, intent).setup().get();
        waitFor(() -> row(preview, "a.txt") != null && row(preview, "dir") != null);
        row(preview, "a.txt").performClick();
        tap(preview, R.id.tv_extract_selected_files);
        ExtractConfigActivity screen = start(ExtractConfigActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String name = text(screen, R.id.et_extract_folder_name);
        assertTrue(name.matches("locked_\\d{4}_\\d{6}"));
        tap(screen, R.id.iv_extract);
        answerPassword("pw", R.id.tv_ok);

        assertEquals("tabLibraryExtracted", waitForStart(MainActivity.class).getStringExtra("extraTab"));
        File out = new File(storage, "Zip Manager/Extracted/" + name);
        assertArrayEquals(new String[] {"a.txt"}, out.list());
        assertArrayEquals("hello".getBytes(), Files.readAllBytes(new File(out, "a.txt").toPath()));
        assertTrue(DatabaseManager.getInstance(screen).getListExtractedFile().contains(out.getPath()));
    }

    /** A zip of src's a.txt and dir, made by the engine as the compress screen makes it. */
    private File zip(String name, String password) {
        UpdateCallback callback = (UpdateCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {UpdateCallback.class}, (proxy, method, args) -> method.getReturnType() == long.class ? 0L : null);
        File zip = new File(storage, name);
        String[] paths = {storage + "/src/a.txt", storage + "/src/dir"};
        assertEquals(0, new Archive().createArchive(zip.getPath(), paths, 2, 5, -1, 32, false, false, 0, "Deflate", "",
                52, false, false, password, true, callback));
        return zip;
    }

    private static Intent selectArchives() throws InterruptedException {
        return selectAndTap(R.id.iv_extract, "plain.zip", "locked.zip");
    }

    /** Waits for the password dialog, types password unless it is null, and taps button. */
    private static Dialog answerPassword(String password, int button) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_password) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (password != null) {
            ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        }
        dialog.findViewById(button).performClick();
        return dialog;
    }

    /** The progress row of the archive at index. */
    private static View progressRow(ExtractConfigActivity screen, int index) {
        return ((RecyclerView) screen.findViewById(R.id.rv_progress)).getChildAt(index);
    }
}
