package com.beltara.activities;

import static com.beltara.activities.FileActionsTest.await;
import static com.beltara.activities.FileActionsTest.browse;
import static com.beltara.activities.FileActionsTest.check;
import static com.beltara.activities.FileActionsTest.emptyStorage;
import static com.beltara.activities.FileActionsTest.row;
import static com.beltara.activities.FileActionsTest.start;
import static com.beltara.activities.FileActionsTest.text;
import static com.beltara.activities.FileActionsTest.write;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.beltara.Device;
import com.beltara.R;
import com.beltara.base.FileUtil;
import com.beltara.base.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The Info action's screen, and "Open location" back into the storage browser.
 */
@RunWith(RobolectricTestRunner.class)
public class FileInfoActivityTest {

    private File storage;
    private Application app;

    @Before
    public void setUp() throws Exception {
        storage = emptyStorage();
        Device.grantAllFilesAccess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void infoShowsTheFileAndOpensItsLocation() throws Exception {
        write(new File(storage, "d/a.txt"), "abc");
        StorageActivity list = browse(new File(storage, "d"));
        check(list, "a.txt");
        list.findViewById(R.id.tv_info).performClick();
        FileInfoActivity info = Robolectric.buildActivity(FileInfoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("a.txt", text(info, R.id.tv_file_name));
        assertEquals(new File(storage, "d/a.txt").getPath(), text(info, R.id.tv_file_path));
        assertEquals(FileUtil.getFormattedFileSize(app, 3), text(info, R.id.tv_total_size));
        info.findViewById(R.id.tv_open_location).performClick();
        StorageActivity location = start(shadowOf(app).getNextStartedActivity());
        await(() -> row(location, "a.txt") != null);
    }

    @Test
    public void folderCountsLeaveHiddenAndEmptyFilesOutUnlessHiddenFilesShow() throws Exception {
        File folder = new File(storage, "f");
        write(new File(folder, "sub/x.txt"), "x");
        write(new File(folder, "a.txt"), "a");
        write(new File(folder, ".hidden"), "h");
        write(new File(folder, "empty.txt"), "");
        SharedPref.getInstance(app).setShowHiddenFile(false);
        FileInfoActivity info = info(folder);
        assertEquals("1", text(info, R.id.tv_directory_count));
        assertEquals("1", text(info, R.id.tv_file_count));
        // The setting's singleton outlives this test in this JVM, so it is put back.
        SharedPref.getInstance(app).setShowHiddenFile(true);
        try {
            info = info(folder);
            assertEquals("1", text(info, R.id.tv_directory_count));
            assertEquals("3", text(info, R.id.tv_file_count));
        } finally {
            SharedPref.getInstance(app).setShowHiddenFile(false);
        }
    }

    private FileInfoActivity info(File file) {
        Intent intent = new Intent(app, FileInfoActivity.class)
                .putExtra("extraItemFile", FileUtil.getItemFileFromFile(file, "categoryUnknown"));
        return Robolectric.buildActivity(FileInfoActivity.class, intent).setup().get();
    }
}
