/*
 * Exercises the documents screen against a MediaProvider that setUp registers and feeds with each
 * file written under Documents, typed by its extension, along with a song.mp3 that should appear
 * in no tab. setUp also fixes name-ascending sort and a tall screen, then starts the screen as the
 * home grid does. Rows are read from each tab's ViewPager2 page by adapter position, All being 0.
 * assertRows waits through Screens.assertShown, so a check holds only once the tab's background
 * load shows exactly those names in that order.
 */
package com.beltara.activities;

import static com.beltara.Screens.assertShown;
import static com.beltara.Screens.await;
import static com.beltara.Screens.names;
import static com.beltara.Screens.next;
import static com.beltara.Screens.rename;
import static com.beltara.Screens.start;
import static com.beltara.Screens.text;
import static com.beltara.Screens.type;
import static com.beltara.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.beltara.MediaProvider;
import com.beltara.R;
import com.beltara.Screens;
import com.beltara.base.SharedPref;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The documents screen: seven tabs by type, search, sort, refresh and opening a document in another app. */
@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {
    /**
     * The order does double duty: entry i-1 is the only document of tab i, and the whole array is
     * All's name-ascending order.
     */
    private static final String[] ALL = {"a.pdf", "b.doc", "c.xlsx", "d.pptx", "e.txt", "f.htm", "g.rtf"};

    private File storage;
    private Application app;
    private MediaProvider media;
    private Activity a;

    @Before
    public void setUp() {
        // A tall screen lets every row be laid out, because the rows helper reads only the
        // RecyclerView's attached children.
        RuntimeEnvironment.setQualifiers("+h1000dp");
        storage = Screens.storage();
        app = RuntimeEnvironment.getApplication();
        // Set before the screen starts, so the first load is already name ascending.
        SharedPref.getInstance(app).setSortMode("sortByNameAsc");
        // Registered before the files are added, so that each add reaches the provider.
        media = MediaProvider.register();
        for (String name : ALL) add(name);
        // The mp3 sits in the same folder, so every tab's expected list also shows that
        // non-documents are left out.
        add("song.mp3");
        // As the home screen's category grid opens it.
        Intent intent = new Intent(app, DocumentActivity.class).putExtra("extraFileCategory", "categoryDocument");
        a = start(intent);
    }

    /** All holds every document type, .rtf included; each other tab holds its own types only. */
    @Test
    public void listsDocumentsInSevenTabsByType() {
        TabLayout tabs = a.findViewById(R.id.tl_document);
        String[] labels = {"All", "PDF", "Word", "Excel", "PPT", "Text", "HTML"};
        assertEquals(labels.length, tabs.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], tabs.getTabAt(i).getText());
            tabs.getTabAt(i).select();
            // All expects every document; each other tab expects only its one entry.
            assertRows(i, i == 0 ? ALL : new String[]{ALL[i - 1]});
        }
    }

    @Test
    public void aSelectionIsMirroredBetweenAllAndItsTypeTab() {
        assertRows(0, ALL);
        row(0, "a.pdf").findViewById(R.id.iv_checked).performClick();
        assertRows(1, "a.pdf");
        // The tick in All reaches the PDF tab's row asynchronously, hence the wait.
        await(() -> checked(1, "a.pdf"));
        ((TabLayout) a.findViewById(R.id.tl_document)).getTabAt(2).select();
        assertRows(2, "b.doc");
        row(2, "b.doc").findViewById(R.id.iv_checked).performClick();
        await(() -> checked(0, "b.doc"));
        // The count is of files, so one file ticked in two tabs counts once.
        assertEquals("2 selected", text(a, R.id.tv_files_count));
        // Unticked in its type tab, a file ticked in All leaves the selection.
        ((TabLayout) a.findViewById(R.id.tl_document)).getTabAt(1).select();
        row(1, "a.pdf").findViewById(R.id.iv_checked).performClick();
        assertEquals("1 selected", text(a, R.id.tv_files_count));
    }

    /** Search filters the tab on screen only. */
    @Test
    public void searchesTheCurrentTab() {
        assertRows(0, ALL);
        a.findViewById(R.id.iv_search).performClick();
        // "X" matches the lower-case x of c.xlsx, d.pptx and e.txt, so the search ignores case;
        // the PDF tab staying unfiltered shows it applies to the current tab only.
        type(a, R.id.et_search, "X");
        assertRows(0, "c.xlsx", "d.pptx", "e.txt");
        assertRows(1, "a.pdf");
        type(a, R.id.et_search, "qq");
        assertRows(0);
        // With no matches, the page shows its no-results layout.
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.layout_no_results_found).getVisibility());
        a.findViewById(R.id.tv_cancel_search).performClick();
        assertRows(0, ALL);
    }

    @Test
    public void sortsTheCurrentTabAndKeepsTheMode() {
        assertRows(0, ALL);
        a.findViewById(R.id.iv_more).performClick();
        a.findViewById(R.id.cl_sort_by_name_desc).performClick();
        assertRows(0, "g.rtf", "f.htm", "e.txt", "d.pptx", "c.xlsx", "b.doc", "a.pdf");
        // The chosen mode is stored in preferences as well as applied.
        assertEquals("sortByNameDesc", SharedPref.getInstance(app).getSortMode());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_sort_by_name_desc_checked).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_sort_by_name_asc_checked).getVisibility());
    }

    /** Refresh reloads every tab, not only the one on screen. */
    @Test
    public void refreshReloadsAllTabs() {
        assertRows(1, "a.pdf");
        // h.pdf reaches the provider after the first load, so only a reload can show it.
        add("h.pdf");
        a.findViewById(R.id.iv_more).performClick();
        a.findViewById(R.id.tv_refresh).performClick();
        assertRows(0, "a.pdf", "b.doc", "c.xlsx", "d.pptx", "e.txt", "f.htm", "g.rtf", "h.pdf");
        assertRows(1, "a.pdf", "h.pdf");
    }

    /** A move that ends reloads the tab on screen with its documents. */
    @Test
    public void aMoveReloadsTheTabOnScreen() {
        assertRows(0, ALL);
        add("h.pdf");
        row(0, "a.pdf").findViewById(R.id.iv_checked).performClick();
        a.findViewById(R.id.layout_file_actions).findViewById(R.id.tv_move).performClick();
        // Answers the move screen that next() took with OK and no data, which is the signal the
        // screen reloads on.
        shadowOf(a).receiveResult(next(), Activity.RESULT_OK, null);
        assertRows(0, "a.pdf", "b.doc", "c.xlsx", "d.pptx", "e.txt", "f.htm", "g.rtf", "h.pdf");
    }

    /** Each type opens with VIEW, its own MIME type and a FileProvider URI; a type with no viewer of its own, any. */
    @Test
    public void opensEachDocumentTypeInAnotherApp() {
        String[] types = {"application/pdf", "application/msword", "application/vnd.ms-excel",
                "application/vnd.ms-powerpoint", "text/plain", "*/*", "*/*"};
        assertRows(0, ALL);
        for (int i = 0; i < ALL.length; i++) {
            row(0, ALL[i]).performClick();
            Intent view = next();
            assertNotNull(ALL[i], view);
            assertEquals(ALL[i], Intent.ACTION_VIEW, view.getAction());
            assertEquals(ALL[i], types[i], view.getType());
            String uri = view.getDataString();
            assertTrue(uri, uri.startsWith("content://com.beltara.provider/") && uri.endsWith("/Documents/" + ALL[i]));
        }
    }

    /** Extract stays off for a selected document; a rename that fails keeps the name and says so. */
    @Test
    public void extractIsOffAndAFailedRenameKeepsTheName() {
        assertRows(0, ALL);
        row(0, "a.pdf").findViewById(R.id.iv_checked).performClick();
        View actions = a.findViewById(R.id.layout_file_actions);
        assertFalse(actions.findViewById(R.id.iv_extract).isClickable());
        assertFalse(actions.findViewById(R.id.tv_extract).isClickable());
        // A name containing a slash points into a folder that does not exist, so the rename fails.
        rename(actions, "no/such.pdf");
        assertEquals(app.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(storage, "Documents/a.pdf").exists());
        assertRows(0, ALL);
    }

    private void add(String name) {
        // Ten NUL bytes make each file non-empty.
        File f = write(new File(storage, "Documents/" + name), "\0".repeat(10));
        // The extension is taken after the first dot, so "a.pdf" gives "pdf"; a name without a dot
        // would pass itself whole.
        media.add(f, MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.indexOf('.') + 1)));
    }

    private View page(int position) {
        // Null until the pager has laid out that page, which the callers' waits allow for.
        return Screens.page(a.findViewById(R.id.vp_document), position);
    }

    private View row(int position, String name) {
        return Screens.row(page(position), name);
    }

    private boolean checked(int position, String name) {
        ImageView check = row(position, name).findViewById(R.id.iv_checked);
        // A row counts as ticked when its check image was created from the checked drawable
        // resource, as Robolectric's shadow records.
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.ic_checked;
    }

    private void assertRows(int position, String... names) {
        assertShown(() -> names(page(position)), names);
    }
}
