package com.beltara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltara.Device;
import com.beltara.R;
import com.beltara.archive.Archive;
import com.beltara.archive.ArchiveItemsList;
import com.beltara.base.DatabaseManager;
import com.beltara.base.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;

/**
 * J22: files ticked on the storage screen, compressed from its action bar. The helpers also serve
 * ExtractConfigActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CompressConfigActivityTest {
    private File storage;
    private File b;

    @Before
    public void setUp() throws Exception {
        storage = storage();
        File sub = new File(storage, "docs/sub");
        sub.mkdirs();
        Files.write(new File(sub, "a.txt").toPath(), "hello ".repeat(100).getBytes());
        b = new File(storage, "b.txt");
        Files.write(b.toPath(), "bee ".repeat(100).getBytes());
    }

    @Test
    public void compressSelectedFilesWithPasswordThenDeleteThem() throws Exception {
        CompressConfigActivity screen = start(CompressConfigActivity.class, selectAndTap(R.id.iv_compress, "b.txt", "docs"));
        assertSuggestions(screen, R.id.et_compress_folder_name, "b_\\d{4}_\\d{6}\\.zip", "Compressed_\\d{4}_\\d{6}\\.zip");
        assertEquals("/Zip Manager/Compressed/", text(screen, R.id.tv_compress_destination));
        // The level starts at "normal", not at the list's first entry ("store").
        assertEquals(3, ((Spinner) screen.findViewById(R.id.spinner_compress_level)).getSelectedItemPosition());
        Files.write(new File(storage, "Zip Manager/Compressed/taken.zip").toPath(), new byte[1]);
        assertRefusals(screen, R.id.et_compress_folder_name, R.id.iv_compress, "taken",
                R.string.please_enter_compress_file_name, R.string.file_already_exist_error);

        pickDestination(screen, storage);
        ((EditText) screen.findViewById(R.id.et_compress_folder_name)).setText("mine");
        tap(screen, R.id.iv_set_password);
        ((EditText) screen.findViewById(R.id.et_password)).setText("pw");
        tap(screen, R.id.sc_delete_file_after_compress);
        tap(screen, R.id.iv_compress);

        assertEquals("tabLibraryCompressed", waitForStart(MainActivity.class).getStringExtra("extraTab"));
        assertEquals(screen.getString(R.string.compress_successfully), text(screen, R.id.tv_progress_title));
        File zip = new File(storage, "mine.zip");
        byte[] header = firstHeader(zip);
        assertEquals(1, header[6] & 1);
        assertEquals(ZipEntry.DEFLATED, header[8]);
        ArchiveItemsList items = new ArchiveItemsList();
        new Archive().listArchive2(zip.getPath(), items);
        List<String> names = new ArrayList<>();
        items.getItems().forEach(item -> names.add(item.getItemPath()));
        names.sort(null);
        assertEquals(Arrays.asList("b.txt", "docs", "docs/sub", "docs/sub/a.txt"), names);
        assertTrue(DatabaseManager.getInstance(screen).getListCompressedFile().contains(zip.getPath()));
        waitFor(() -> !b.exists() && !new File(storage, "docs").exists());
    }

    @Test
    public void tryAgainKeepsTheFormAndSkipClosesIt() throws Exception {
        Intent intent = selectAndTap(R.id.iv_compress, "b.txt");
        CompressConfigActivity screen = start(CompressConfigActivity.class, intent);
        // A password typed and then switched off is not used.
        tap(screen, R.id.iv_set_password);
        ((EditText) screen.findViewById(R.id.et_password)).setText("pw");
        tap(screen, R.id.iv_set_password);
        byte[] bytes = Files.readAllBytes(b.toPath());
        assertTrue(b.delete());
        failToCompress(screen);
        tap(screen, R.id.tv_try_again);
        assertEquals(View.GONE, screen.findViewById(R.id.cl_bottom_sheet).getVisibility());
        assertFalse(screen.isFinishing());
        Files.write(b.toPath(), bytes);
        tap(screen, R.id.iv_compress);
        waitForStart(MainActivity.class);
        File zip = new File(storage, "Zip Manager/Compressed/" + text(screen, R.id.et_compress_folder_name));
        assertEquals(0, firstHeader(zip)[6] & 1);

        screen = start(CompressConfigActivity.class, intent);
        ((EditText) screen.findViewById(R.id.et_compress_folder_name)).setText("other");
        assertTrue(b.delete());
        failToCompress(screen);
        tap(screen, R.id.tv_skip);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void failToCompress(CompressConfigActivity screen) throws InterruptedException {
        tap(screen, R.id.iv_compress);
        waitFor(() -> !screen.getString(R.string.compressing).equals(text(screen, R.id.tv_progress_title)));
        assertEquals(screen.getString(R.string.compress_error), text(screen, R.id.tv_progress_title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_button).getVisibility());
    }

    /** The zip's first local header, b.txt's: bit 0 of byte 6 is set when it is encrypted; byte 8 is its method. */
    private static byte[] firstHeader(File zip) throws Exception {
        return Arrays.copyOf(Files.readAllBytes(zip.toPath()), 10);
    }

    /** The device's storage, with all-files access, emptied of what earlier tests left in it. */
    static File storage() {
        File storage = Device.setUp();
        Device.grantAllFilesAccess();
        // The storage outlives a test in this JVM: the rows wanted here must not be scrolled off.
        for (File leftover : storage.listFiles()) {
            FileUtil.deleteRecursive(leftover);
        }
        return storage;
    }

    /** Ticks the named rows of the storage root and taps the action bar's action; returns what it starts. */
    static Intent selectAndTap(int action, String... names) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class)
                .putExtra("extraFileCategory", "categoryExternalStorage");
        StorageActivity storageScreen = Robolectric.buildActivity(StorageActivity.class, intent).setup().get();
        for (String name : names) {
            waitFor(() -> row(storageScreen, name) != null);
            row(storageScreen, name).findViewById(R.id.iv_checked).performClick();
        }
        storageScreen.findViewById(R.id.layout_file_actions).findViewById(action).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The name suggestions: the first item's name (prefilled), its folder's, and a generic one. */
    static void assertSuggestions(Activity screen, int nameField, String first, String generic) {
        ViewGroup chips = screen.findViewById(R.id.ll_default_folder_name);
        assertEquals(3, chips.getChildCount());
        assertTrue(text(screen, nameField).matches(first));
        chips.getChildAt(2).performClick();
        assertTrue(text(screen, nameField).matches(generic));
    }

    /** An empty name gives a toast; an existing one, the error dialog. */
    static void assertRefusals(Activity screen, int nameField, int action, String existing, int toast, int error) {
        EditText name = screen.findViewById(nameField);
        name.setText("");
        tap(screen, action);
        assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
        name.setText(existing);
        tap(screen, action);
        assertEquals(screen.getString(error), text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)));
    }

    /** Taps the destination's folder button and answers the folder picker it opens with folder. */
    static void pickDestination(Activity screen, File folder) {
        tap(screen, R.id.iv_select_folder);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra("extraSelectFolder", false));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extraFilePath", folder.getPath()));
    }

    static Intent waitForStart(Class<?> screen) throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row showing name in the top list of a storage screen, once it is bound. */
    static View row(Activity activity, String name) {
        ViewGroup container = activity.findViewById(R.id.fl_container);
        return container.getChildCount() == 0 ? null : find(container.getChildAt(container.getChildCount() - 1), name);
    }

    private static View find(View view, String name) {
        if (view.getId() == R.id.cl_file && name.equals(text(view.findViewById(R.id.tv_text_file_name)))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until condition holds: the app's tasks run on real threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }
}
