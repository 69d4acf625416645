package com.beltara.fragments;

import static com.beltara.fragments.HomeFragmentTest.await;
import static com.beltara.fragments.HomeFragmentTest.find;
import static com.beltara.fragments.HomeFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.beltara.Device;
import com.beltara.R;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The library tab: the archives the app made and the folders it extracted into, from its database.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {

    @Test
    public void tabsListTheRecordedFilesThatStillExistAndOpenThem() throws Exception {
        File storage = Device.setUp();
        Device.grantAllFilesAccess();
        Application app = RuntimeEnvironment.getApplication();
        File archive = new File(storage, "Zip Manager/Compressed/photos.zip");
        archive.getParentFile().mkdirs();
        Files.write(archive.toPath(), "zip".getBytes());
        File folder = new File(storage, "Zip Manager/Extracted/docs");
        folder.mkdirs();
        DatabaseManager db = DatabaseManager.getInstance(app);
        db.addCompressedFile(archive.getPath());
        db.addCompressedFile(new File(storage, "gone.zip").getPath());
        db.addExtractedFile(folder.getPath());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bnv_main).findViewById(R.id.nav_library).performClick();
        View library = main.findViewById(R.id.vp_library);
        click(await(() -> find(library, "photos.zip")));
        assertNull(find(library, "gone.zip"));
        Intent preview = next(app);
        assertEquals(StorageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("categoryArchive", preview.getStringExtra("extraFileCategory"));
        assertEquals(archive.getPath(), ((ItemFile) preview.getSerializableExtra("extraItemFile")).getPath());
        row(find(library, "photos.zip")).findViewById(R.id.iv_extract).performClick();
        Intent extract = next(app);
        assertEquals(ExtractConfigActivity.class.getName(), extract.getComponent().getClassName());
        assertEquals(archive.getPath(), ((ItemFile) ((ArrayList<?>) extract.getSerializableExtra("extraListFile")).get(0)).getPath());

        ((TabLayout) main.findViewById(R.id.tl_library)).getTabAt(1).view.performClick();
        click(await(() -> find(library, "docs")));
        Intent open = next(app);
        assertEquals("categoryFolder", open.getStringExtra("extraFileCategory"));
        assertEquals(folder.getPath(), open.getStringExtra("extraFilePath"));
    }

    /** The row of a list that holds this view. */
    private static View row(View view) {
        while (view.getId() != R.id.cl_file) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void click(View view) {
        row(view).performClick();
        idle();
    }

    private static Intent next(Application app) {
        return shadowOf(app).getNextStartedActivity();
    }
}
