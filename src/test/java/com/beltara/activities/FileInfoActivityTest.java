/*
 * Robolectric tests of FileInfoActivity. One test reaches the screen from the storage browser's
 * Info action, checks the name, path and formatted size shown, and follows "Open location" back to
 * a storage screen listing the file. The other starts the screen directly through info and checks
 * folder and file counts with the show-hidden-files setting off and then on.
 */
package com.beltara.activities;

import static com.beltara.Screens.await;
import static com.beltara.Screens.browse;
import static com.beltara.Screens.check;
import static com.beltara.Screens.next;
import static com.beltara.Screens.row;
import static com.beltara.Screens.start;
import static com.beltara.Screens.text;
import static com.beltara.Screens.write;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.beltara.R;
import com.beltara.Screens;
import com.beltara.base.FileUtil;
import com.beltara.base.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
    public void setUp() {
        storage = Screens.storage();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void infoShowsTheFileAndOpensItsLocation() {
        // Three bytes, so the shown size must equal FileUtil's formatting of 3.
        write(new File(storage, "d/a.txt"), "abc");
        StorageActivity list = browse(new File(storage, "d"));
        check(list, "a.txt");
        list.findViewById(R.id.tv_info).performClick();
        FileInfoActivity info = start(next());
        assertEquals("a.txt", text(info, R.id.tv_file_name));
        assertEquals(new File(storage, "d/a.txt").getPath(), text(info, R.id.tv_file_path));
        assertEquals(FileUtil.getFormattedFileSize(app, 3), text(info, R.id.tv_total_size));
        info.findViewById(R.id.tv_open_location).performClick();
        // Open location starts a storage screen that must list the file.
        StorageActivity location = start(next());
        await(() -> row(location, "a.txt"));
    }

    @Test
    public void folderCountsLeaveHiddenAndEmptyFilesOutUnlessHiddenFilesShow() {
        File folder = new File(storage, "f");
        write(new File(folder, "sub/x.txt"), "x");
        write(new File(folder, "a.txt"), "a");
        write(new File(folder, ".hidden"), "h");
        write(new File(folder, "empty.txt"), "");
        // With the setting off, the expected counts are one folder and one file.
        FileInfoActivity info = info(folder);
        assertEquals("1", text(info, R.id.tv_directory_count));
        assertEquals("1", text(info, R.id.tv_file_count));
        // With the setting on, the same folder's file count is 3.
        SharedPref.getInstance(app).setShowHiddenFile(true);
        info = info(folder);
        assertEquals("1", text(info, R.id.tv_directory_count));
        assertEquals("3", text(info, R.id.tv_file_count));
        File empty = new File(storage, "e");
        empty.mkdirs();
        // A folder with nothing in it reports zero files.
        assertEquals("0", text(info(empty), R.id.tv_file_count));
    }

    private FileInfoActivity info(File file) {
        // The category passed to getItemFileFromFile is "categoryUnknown", the same for folders
        // and files.
        return start(new Intent(app, FileInfoActivity.class)
                .putExtra("extraItemFile", FileUtil.getItemFileFromFile(file, "categoryUnknown")));
    }
}
