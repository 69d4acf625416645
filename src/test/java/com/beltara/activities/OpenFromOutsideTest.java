/*
 * Tests that a view intent from another app reaches StorageActivity through the manifest's filter
 * and ends in the archive's entry list. setUp writes a zip holding a file at the top level and a
 * file inside a folder, so the preview must show both a file row and a folder row. Without
 * all-files access, the activity starts the access request for a result and waits. Every result
 * here comes back RESULT_CANCELED, so what follows depends on whether Device.grantAllFilesAccess
 * was called, not on the result code. The cases are a media content URI, a file URI with and
 * without access, and a content URI whose provider gives only a display name.
 */
package com.beltara.activities;

import static com.beltara.Screens.await;
import static com.beltara.Screens.next;
import static com.beltara.Screens.row;
import static com.beltara.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;

import com.beltara.Device;
import com.beltara.MediaProvider;
import com.beltara.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * An archive that another app hands over with ACTION_VIEW opens in the storage screen's archive preview.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFromOutsideTest {

    private File zip;
    private Application app;

    @Before
    public void setUp() throws Exception {
        zip = new File(Device.setUp(), "a.zip");
        // The second entry gets no bytes; it exists only to make a "sub" folder row at the
        // archive's top level.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("in.txt"));
            out.write('x');
            out.putNextEntry(new ZipEntry("sub/deep.txt"));
        }
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aMediaUriAsksForAccessThenPreviewsAndBackOpensMain() {
        // The zip is added to the registered MediaProvider; the content URI built with id 1 is
        // expected to point at this row.
        MediaProvider.register().add(zip, "application/zip");
        StorageActivity activity = view(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 1));
        // The access request is started for a result after the activity starts, so the test polls
        // until one is pending.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This extra makes the permission screen only return to the viewer rather than open the
        // main screen.
        assertTrue(ask.getBooleanExtra("extraOpenFileFromOutside", false));
        RequestPermissionActivity permission = start(ask);
        permission.findViewById(R.id.bt_enable_permission).performClick();
        Intent settings = shadowOf(permission).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Access is granted before returning from settings with RESULT_CANCELED; the permission
        // screen still finishes, so it goes by the access state, not the result code.
        Device.grantAllFilesAccess();
        shadowOf(permission).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(permission.isFinishing());
        // The viewer gets the same cancelled result back and carries on to the preview because
        // access now exists.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        await(() -> row(activity, "in.txt") != null && row(activity, "sub") != null);
        // Back leaves the archive for its folder, then opens the main screen.
        activity.onBackPressed();
        await(() -> row(activity, "a.zip"));
        // Drains every queued launch, since next() gives null once none is left, so the next()
        // after the second Back is that Back's own launch.
        while (next() != null) {
            // What the permission screen started is not this job's.
        }
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAccessGrantedTheScreenCloses() {
        StorageActivity activity = view(Uri.fromFile(zip));
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // With no grant made, the cancelled result leaves the viewer nothing to show, and it
        // finishes.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFileUriPreviewsTheArchive() {
        // Granting first means no access request is started, and the entry list appears at once.
        Device.grantAllFilesAccess();
        StorageActivity activity = view(Uri.fromFile(zip));
        await(() -> row(activity, "in.txt"));
    }

    @Test
    public void contentWithoutAPathIsCopiedUnderItsBareName() throws Exception {
        Device.grantAllFilesAccess();
        Uri uri = Uri.parse("content://sender/1");
        // The provider is registered under the authority "sender", which matches the URI, so the
        // activity's name query reaches Sender.
        Robolectric.setupContentProvider(Sender.class, "sender");
        // The bytes as the provider would open them (a provider's own file descriptor needs java.io opened to Robolectric).
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(zip));
        StorageActivity activity = view(uri);
        await(() -> row(activity, "in.txt"));
        // The copy keeps only the last part of the reported name "../../a.zip" and lands inside
        // beltara.tempfile, not two folders up.
        assertTrue(new File(app.getFilesDir(), "beltara.tempfile/a.zip").isFile());
    }

    /** Sends the view intent as another app does, to the activity the manifest's filter resolves it to. */
    private StorageActivity view(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/zip");
        // The target is resolved through the package manager as the system would, and the assert
        // pins it to StorageActivity before the class is set explicitly for start.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(StorageActivity.class.getName(), name);
        return start(intent.setClassName(app, name));
    }

    /** Another app's provider that names the file (with a name that tries to leave the folder) but gives no path. */
    public static class Sender extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the display name column is returned, whatever projection is asked for, so the
            // activity has no path column to read.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"../../a.zip"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the zip MIME type, matching the type the view intent carries.
            return "application/zip";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
