package com.beltara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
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
import java.util.function.BooleanSupplier;

/** The documents screen: seven tabs by type, search, sort, refresh and opening a document in another app. */
@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {
    private static final String[] ALL = {"a.pdf", "b.doc", "c.xlsx", "d.pptx", "e.txt", "f.htm", "g.rtf"};

    private File storage;
    private Application app;
    private MediaProvider media;
    private Activity a;

    @Before
    public void setUp() throws IOException {
        RuntimeEnvironment.setQualifiers("+h1000dp");
        storage = Device.setUp();
        Device.grantAllFilesAccess();
        FileUtil.deleteAllChildFiles(storage);
        app = RuntimeEnvironment.getApplication();
        SharedPref.getInstance(app).setShowHiddenFile(false);
        SharedPref.getInstance(app).setSortMode("sortByNameAsc");
        media = MediaProvider.register();
        for (String name : ALL) add(name);
        add("song.mp3");
        // As the home screen's category grid opens it.
        Intent intent = new Intent(app, DocumentActivity.class).putExtra("extraFileCategory", "categoryDocument");
        a = Robolectric.buildActivity(DocumentActivity.class, intent).setup().get();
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
            assertRows(i, i == 0 ? ALL : new String[]{ALL[i - 1]});
        }
    }

    @Test
    public void aSelectionIsMirroredBetweenAllAndItsTypeTab() {
        assertRows(0, ALL);
        row(0, "a.pdf").findViewById(R.id.iv_checked).performClick();
        assertRows(1, "a.pdf");
        assertChecked(1, "a.pdf");
        ((TabLayout) a.findViewById(R.id.tl_document)).getTabAt(2).select();
        assertRows(2, "b.doc");
        row(2, "b.doc").findViewById(R.id.iv_checked).performClick();
        assertChecked(0, "b.doc");
        assertEquals("2 selected", ((TextView) a.findViewById(R.id.tv_files_count)).getText().toString());
    }

    /** Search filters the tab on screen only. */
    @Test
    public void searchesTheCurrentTab() {
        assertRows(0, ALL);
        a.findViewById(R.id.iv_search).performClick();
        ((TextView) a.findViewById(R.id.et_search)).setText("X");
        assertRows(0, "c.xlsx", "d.pptx", "e.txt");
        assertRows(1, "a.pdf");
        ((TextView) a.findViewById(R.id.et_search)).setText("qq");
        assertRows(0);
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
        assertEquals("sortByNameDesc", SharedPref.getInstance(app).getSortMode());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_sort_by_name_desc_checked).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_sort_by_name_asc_checked).getVisibility());
    }

    /** Refresh reloads every tab, not only the one on screen. */
    @Test
    public void refreshReloadsAllTabs() throws IOException {
        assertRows(1, "a.pdf");
        add("h.pdf");
        a.findViewById(R.id.iv_more).performClick();
        a.findViewById(R.id.tv_refresh).performClick();
        assertRows(0, "a.pdf", "b.doc", "c.xlsx", "d.pptx", "e.txt", "f.htm", "g.rtf", "h.pdf");
        assertRows(1, "a.pdf", "h.pdf");
    }

    /** Each type opens with VIEW, its own MIME type and a FileProvider URI; a type with no viewer of its own, any. */
    @Test
    public void opensEachDocumentTypeInAnotherApp() {
        String[] types = {"application/pdf", "application/msword", "application/vnd.ms-excel",
                "application/vnd.ms-powerpoint", "text/plain", "*/*", "*/*"};
        assertRows(0, ALL);
        for (int i = 0; i < ALL.length; i++) {
            row(0, ALL[i]).performClick();
            Intent view = shadowOf(app).getNextStartedActivity();
            assertNotNull(ALL[i], view);
            assertEquals(ALL[i], Intent.ACTION_VIEW, view.getAction());
            assertEquals(ALL[i], types[i], view.getType());
            String uri = view.getDataString();
            assertTrue(uri, uri.startsWith("content://com.beltara.provider/") && uri.endsWith("/Documents/" + ALL[i]));
        }
    }

    private void add(String name) throws IOException {
        File f = new File(storage, "Documents/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[10]);
        }
        media.add(f, MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.indexOf('.') + 1)));
    }

    private View page(int position) {
        RecyclerView pages = (RecyclerView) ((ViewPager2) a.findViewById(R.id.vp_document)).getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(position);
        return page == null ? null : page.itemView;
    }

    private List<String> rows(int position) {
        List<String> names = new ArrayList<>();
        View page = page(position);
        RecyclerView list = page == null ? null : page.findViewById(R.id.rv_list_file);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_text_file_name);
            if (name != null && list.getChildAt(i).getVisibility() == View.VISIBLE && name.length() > 0) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private View row(int position, String name) {
        RecyclerView list = page(position).findViewById(R.id.rv_list_file);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_text_file_name);
            if (t != null && name.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not shown in " + rows(position));
    }

    private boolean checked(int position, String name) {
        ImageView check = row(position, name).findViewById(R.id.iv_checked);
        return shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.ic_checked;
    }

    private void assertChecked(int position, String name) {
        await(() -> checked(position, name));
        assertTrue(name, checked(position, name));
    }

    private void assertRows(int position, String... names) {
        List<String> expected = Arrays.asList(names);
        await(() -> rows(position).equals(expected));
        assertEquals(expected, rows(position));
    }

    /** The tabs load on background threads: runs the main looper until done, 10 s at most. */
    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
