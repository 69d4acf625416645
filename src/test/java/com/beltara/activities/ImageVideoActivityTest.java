package com.beltara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beltara.Device;
import com.beltara.MediaProvider;
import com.beltara.R;
import com.beltara.base.FileUtil;
import com.beltara.base.SharedPref;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** The image and video screen: the grid, the albums, search, refresh and opening an item in another app. */
@RunWith(RobolectricTestRunner.class)
public class ImageVideoActivityTest {
    private File storage;
    private Application app;
    private MediaProvider media;
    private long time = System.currentTimeMillis() - 100_000;

    @Before
    public void setUp() throws IOException {
        RuntimeEnvironment.setQualifiers("+h1000dp");
        storage = Device.setUp();
        Device.grantAllFilesAccess();
        FileUtil.deleteAllChildFiles(storage);
        app = RuntimeEnvironment.getApplication();
        SharedPref.getInstance(app).setShowHiddenFile(false);
        media = MediaProvider.register();
        // Oldest first: the screen lists the newest first.
        add("DCIM/Camera/a.jpg", 1, "image/jpeg");
        add("DCIM/Camera/b.png", 1, "image/png");
        add("Pictures/c.jpg", 1, "image/jpeg");
    }

    @Test
    public void showsImagesInAGridAndByAlbum() {
        Activity a = open("categoryImage");
        TabLayout tabs = a.findViewById(R.id.tl_image_video);
        assertEquals("Image", title(a));
        assertEquals("Image", tabs.getTabAt(0).getText());
        assertEquals("Album", tabs.getTabAt(1).getText());
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        tabs.getTabAt(1).select();
        assertTiles(() -> page(a, 1), "Pictures", "Camera");
        View camera = tile(page(a, 1), "Camera");
        assertEquals("2", ((TextView) camera.findViewById(R.id.tv_child_count)).getText().toString());
        camera.performClick();
        assertTiles(() -> album(a), "b.png", "a.jpg");
        assertEquals("Camera", title(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_container).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getVisibility());
        a.onBackPressed();
        assertTiles(() -> album(a));
        assertEquals("Image", title(a));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.fl_container).getVisibility());
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    /** Videos show their duration; hidden and empty ones show only with the setting on. */
    @Test
    public void showsVideosWithTheirDurationButNotHiddenOrEmptyOnes() throws IOException {
        add("Movies/m.mp4", 1, "video/mp4");
        add("Movies/.h.mp4", 1, "video/mp4");
        add("Movies/empty.mp4", 0, "video/mp4");
        Activity a = open("categoryVideo");
        assertEquals("Video", title(a));
        assertTiles(() -> page(a, 0), "m.mp4");
        assertEquals("01:01", ((TextView) tile(page(a, 0), "m.mp4").findViewById(R.id.tv_duration)).getText().toString());
        ((TabLayout) a.findViewById(R.id.tl_image_video)).getTabAt(1).select();
        assertTiles(() -> page(a, 1), "Movies");
        assertEquals("1", ((TextView) tile(page(a, 1), "Movies").findViewById(R.id.tv_child_count)).getText().toString());
        SharedPref.getInstance(app).setShowHiddenFile(true);
        Activity all = open("categoryVideo");
        assertTiles(() -> page(all, 0), "empty.mp4", ".h.mp4", "m.mp4");
    }

    @Test
    public void searchesTheGridTheAlbumsAndAnOpenAlbum() {
        Activity a = open("categoryImage");
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        a.findViewById(R.id.iv_search).performClick();
        search(a, "B.");
        assertTiles(() -> page(a, 0), "b.png");
        search(a, "qq");
        assertTiles(() -> page(a, 0));
        assertEquals(View.VISIBLE, page(a, 0).findViewById(R.id.layout_no_results_found).getVisibility());
        a.findViewById(R.id.iv_clear_text).performClick();
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        ((TabLayout) a.findViewById(R.id.tl_image_video)).getTabAt(1).select();
        assertTiles(() -> page(a, 1), "Pictures", "Camera");
        search(a, "CAM");
        assertTiles(() -> page(a, 1), "Camera");
        tile(page(a, 1), "Camera").performClick();
        assertTiles(() -> album(a), "b.png", "a.jpg");
        search(a, "a.");
        assertTiles(() -> album(a), "a.jpg");
    }

    @Test
    public void refreshReloadsTheGridAndClearsTheSelection() throws IOException {
        Activity a = open("categoryImage");
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        tile(page(a, 0), "a.jpg").findViewById(R.id.iv_checked).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_file_actions).getVisibility());
        add("Pictures/d.jpg", 1, "image/jpeg");
        a.findViewById(R.id.iv_refresh).performClick();
        assertTiles(() -> page(a, 0), "d.jpg", "c.jpg", "b.png", "a.jpg");
        assertEquals(View.GONE, a.findViewById(R.id.layout_file_actions).getVisibility());
    }

    @Test
    public void aTapOnATileOpensItInAnotherApp() {
        Activity a = open("categoryImage");
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        tile(page(a, 0), "b.png").performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String uri = view.getDataString();
        assertTrue(uri, uri.startsWith("content://com.beltara.provider/") && uri.endsWith("/DCIM/Camera/b.png"));
        assertEquals("image/*", view.getType());
    }

    /** Makes the file and indexes it, each one newer than the one before. */
    private void add(String name, int size, String mimeType) throws IOException {
        File f = new File(storage, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        f.setLastModified(time += 10_000);
        media.add(f, mimeType);
    }

    /** Opens the screen as the home screen's category grid does. */
    private Activity open(String category) {
        Intent intent = new Intent(app, ImageVideoActivity.class).putExtra("extraFileCategory", category);
        return Robolectric.buildActivity(ImageVideoActivity.class, intent).setup().get();
    }

    private void search(Activity a, String text) {
        ((TextView) a.findViewById(R.id.et_search)).setText(text);
    }

    private String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The pager's page at this position, once it is laid out. */
    private View page(Activity a, int position) {
        RecyclerView pages = (RecyclerView) ((ViewPager2) a.findViewById(R.id.vp_image_video)).getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(position);
        return page == null ? null : page.itemView;
    }

    /** The open album's grid, stacked over the pager. */
    private View album(Activity a) {
        ViewGroup container = a.findViewById(R.id.fl_container);
        return container.getChildAt(container.getChildCount() - 1);
    }

    private static List<String> names(View page) {
        List<String> names = new ArrayList<>();
        RecyclerView grid = page == null ? null : page.findViewById(R.id.rv_list_file);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_text_file_name)).getText().toString());
        }
        return names;
    }

    private View tile(View page, String name) {
        RecyclerView grid = page.findViewById(R.id.rv_list_file);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_text_file_name)).getText())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown in " + names(page));
    }

    /** The lists load on background threads: runs the main looper until the grid shows these names, 10 s at most. */
    private static void assertTiles(Supplier<View> page, String... names) {
        List<String> expected = Arrays.asList(names);
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (names(page.get()).equals(expected)) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(expected, names(page.get()));
    }
}
