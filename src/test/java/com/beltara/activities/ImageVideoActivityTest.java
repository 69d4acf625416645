/*
 * Robolectric tests of ImageVideoActivity for the image and video categories. setUp indexes three
 * images through MediaProvider. add writes each file with a modification time ten seconds after
 * the previous one, which fixes the newest-first order the grids are checked against. Tests open
 * the screen through open and switch between the grid and album tabs of its ViewPager2. They
 * search, select, rename, remove and refresh tiles, then wait with assertTiles until a page shows
 * the expected names in order.
 */
package com.beltara.activities;

import static com.beltara.Screens.assertShown;
import static com.beltara.Screens.names;
import static com.beltara.Screens.next;
import static com.beltara.Screens.rename;
import static com.beltara.Screens.row;
import static com.beltara.Screens.start;
import static com.beltara.Screens.text;
import static com.beltara.Screens.top;
import static com.beltara.Screens.type;
import static com.beltara.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.beltara.MediaProvider;
import com.beltara.R;
import com.beltara.Screens;
import com.beltara.adapters.PagerAdapter;
import com.beltara.base.SharedPref;
import com.beltara.fragments.ImageVideoFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Supplier;

/** The image and video screen: the grid, the albums, search, refresh and opening an item in another app. */
@RunWith(RobolectricTestRunner.class)
public class ImageVideoActivityTest {
    private File storage;
    private Application app;
    private MediaProvider media;
    /**
     * Starts 100 seconds in the past. add raises it by 10 seconds per file, so the first three
     * files sit 90, 80 and 70 seconds back, and four more would still be in the past.
     */
    private long time = System.currentTimeMillis() - 100_000;

    @Before
    public void setUp() {
        // Qualifiers apply to screens created afterwards, so this is set before any screen starts.
        RuntimeEnvironment.setQualifiers("+h1000dp");
        storage = Screens.storage();
        app = RuntimeEnvironment.getApplication();
        // The index that add writes into, which the screen reads media from.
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
        assertEquals("Image", text(a, R.id.tv_title));
        assertEquals("Image", tabs.getTabAt(0).getText());
        assertEquals("Album", tabs.getTabAt(1).getText());
        // Newest first: c.jpg was added last, so it comes first.
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        tabs.getTabAt(1).select();
        // Albums are named by the parent folder: Pictures holds c.jpg, and Camera holds a.jpg and
        // b.png.
        assertTiles(() -> page(a, 1), "Pictures", "Camera");
        View camera = tile(page(a, 1), "Camera");
        assertEquals("2", text(camera.findViewById(R.id.tv_child_count)));
        // Opening an album lays its grid over the pager in fl_container and hides the tabs.
        camera.performClick();
        assertTiles(() -> top(a), "b.png", "a.jpg");
        assertEquals("Camera", text(a, R.id.tv_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_container).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getVisibility());
        a.onBackPressed();
        // After back, the album level shows no tiles, and the title and tabs return.
        assertTiles(() -> top(a));
        assertEquals("Image", text(a, R.id.tv_title));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.fl_container).getVisibility());
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    /** Videos show their duration; hidden and empty ones show only with the setting on. */
    @Test
    public void showsVideosWithTheirDurationButNotHiddenOrEmptyOnes() {
        add("Movies/m.mp4", 1, "video/mp4");
        // A dot-prefixed name and a zero-size file, both expected to stay out of the grid while
        // the setting is off.
        add("Movies/.h.mp4", 1, "video/mp4");
        add("Movies/empty.mp4", 0, "video/mp4");
        Activity a = open("categoryVideo");
        assertEquals("Video", text(a, R.id.tv_title));
        assertTiles(() -> page(a, 0), "m.mp4");
        // The duration text expected for the indexed video.
        assertEquals("01:01", text(tile(page(a, 0), "m.mp4").findViewById(R.id.tv_duration)));
        ((TabLayout) a.findViewById(R.id.tl_image_video)).getTabAt(1).select();
        assertTiles(() -> page(a, 1), "Movies");
        // The album count leaves out the hidden and empty videos.
        assertEquals("1", text(tile(page(a, 1), "Movies").findViewById(R.id.tv_child_count)));
        SharedPref.getInstance(app).setShowHiddenFile(true);
        Activity all = open("categoryVideo");
        // With the setting on, all three show newest first, and empty.mp4 was added last.
        assertTiles(() -> page(all, 0), "empty.mp4", ".h.mp4", "m.mp4");
    }

    @Test
    public void searchesTheGridTheAlbumsAndAnOpenAlbum() {
        Activity a = open("categoryImage");
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        a.findViewById(R.id.iv_search).performClick();
        // Upper-case "B." still matches b.png, so the search ignores case.
        type(a, R.id.et_search, "B.");
        assertTiles(() -> page(a, 0), "b.png");
        type(a, R.id.et_search, "qq");
        assertTiles(() -> page(a, 0));
        // An empty result shows the no-results layout on that page.
        assertEquals(View.VISIBLE, page(a, 0).findViewById(R.id.layout_no_results_found).getVisibility());
        a.findViewById(R.id.iv_clear_text).performClick();
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        ((TabLayout) a.findViewById(R.id.tl_image_video)).getTabAt(1).select();
        assertTiles(() -> page(a, 1), "Pictures", "Camera");
        // The same search box filters album names when the album tab is selected.
        type(a, R.id.et_search, "CAM");
        assertTiles(() -> page(a, 1), "Camera");
        tile(page(a, 1), "Camera").performClick();
        assertTiles(() -> top(a), "b.png", "a.jpg");
        // Inside an open album, search filters that album's tiles.
        type(a, R.id.et_search, "a.");
        assertTiles(() -> top(a), "a.jpg");
    }

    /** A tile renamed or removed in a search's results is the one changed once the search is cleared. */
    @Test
    public void aTileChangedInASearchIsTheOneChangedAfterIt() {
        Activity a = open("categoryImage");
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        a.findViewById(R.id.iv_search).performClick();
        type(a, R.id.et_search, "b.");
        assertTiles(() -> page(a, 0), "b.png");
        tile(page(a, 0), "b.png").findViewById(R.id.iv_checked).performClick();
        rename(a.findViewById(R.id.layout_file_actions), "z.png");
        a.findViewById(R.id.iv_clear_text).performClick();
        // After clearing, the renamed tile stays in b.png's place among the full list.
        assertTiles(() -> page(a, 0), "c.jpg", "z.png", "a.jpg");
        type(a, R.id.et_search, "z.");
        assertTiles(() -> page(a, 0), "z.png");
        ((ImageVideoFragment) ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(0)).removeItem(0);
        a.findViewById(R.id.iv_clear_text).performClick();
        assertTiles(() -> page(a, 0), "c.jpg", "a.jpg");
    }

    /** A page replaced in the pager shows its new fragment. */
    @Test
    public void aReplacedPageShowsItsNewFragment() {
        Activity a = open("categoryImage");
        ((TabLayout) a.findViewById(R.id.tl_image_video)).getTabAt(1).select();
        assertTiles(() -> page(a, 1), "Pictures", "Camera");
        PagerAdapter pages = (PagerAdapter) ((ViewPager2) a.findViewById(R.id.vp_image_video)).getAdapter();
        // The replacement is a plain image grid, so page 1 must switch from album tiles to every
        // image.
        pages.setFragment(1, ImageVideoFragment.newInstance("categoryImage", null));
        assertTiles(() -> page(a, 1), "c.jpg", "b.png", "a.jpg");
    }

    @Test
    public void refreshReloadsTheGridAndClearsTheSelection() {
        Activity a = open("categoryImage");
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        tile(page(a, 0), "a.jpg").findViewById(R.id.iv_checked).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_file_actions).getVisibility());
        // Indexed after the screen loaded, so only a refresh can show it.
        add("Pictures/d.jpg", 1, "image/jpeg");
        a.findViewById(R.id.iv_refresh).performClick();
        // The refresh lists d.jpg first, as the newest, and ends the selection.
        assertTiles(() -> page(a, 0), "d.jpg", "c.jpg", "b.png", "a.jpg");
        assertEquals(View.GONE, a.findViewById(R.id.layout_file_actions).getVisibility());
    }

    @Test
    public void aTapOnATileOpensItInAnotherApp() {
        Activity a = open("categoryImage");
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        // Tapping the tile itself, not its check mark, starts a view intent.
        tile(page(a, 0), "b.png").performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String uri = view.getDataString();
        // The app's content provider serves the file under its path relative to storage.
        assertTrue(uri, uri.startsWith("content://com.beltara.provider/") && uri.endsWith("/DCIM/Camera/b.png"));
        // The type is the generic image type, not the file's own.
        assertEquals("image/*", view.getType());
    }

    /** A rename that fails keeps the tile's name and says so. */
    @Test
    public void aFailedRenameKeepsTheName() {
        Activity a = open("categoryImage");
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
        tile(page(a, 0), "a.jpg").findViewById(R.id.iv_checked).performClick();
        // The new name points into a folder that does not exist, so the rename fails.
        rename(a.findViewById(R.id.layout_file_actions), "no/such.jpg");
        assertEquals(app.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(storage, "DCIM/Camera/a.jpg").exists());
        // The grid still lists the old name in its old place.
        assertTiles(() -> page(a, 0), "c.jpg", "b.png", "a.jpg");
    }

    /** Makes the file and indexes it, each one newer than the one before. */
    private void add(String name, int size, String mimeType) {
        // Writes size NUL characters; a size of 0 gives an empty file.
        File f = write(new File(storage, name), "\0".repeat(size));
        // Each file gets a time 10 seconds after the previous one.
        f.setLastModified(time += 10_000);
        media.add(f, mimeType);
    }

    /** Opens the screen as the home screen's category grid does. */
    private Activity open(String category) {
        return start(new Intent(app, ImageVideoActivity.class).putExtra("extraFileCategory", category));
    }

    /** The pager's page at this position, once it is laid out. */
    private View page(Activity a, int position) {
        return Screens.page(a.findViewById(R.id.vp_image_video), position);
    }

    /** The grid's tile with this name. */
    private View tile(View page, String name) {
        View tile = row(page, name);
        // On failure, the message lists the names the page did show.
        assertNotNull(name + " not shown in " + names(page), tile);
        return tile;
    }

    /** Waits until the grid shows these names, in this order. */
    private static void assertTiles(Supplier<View> page, String... names) {
        // Re-reads the page through the supplier each time assertShown checks, so a page laid out
        // later is still found.
        assertShown(() -> names(page.get()), names);
    }
}
