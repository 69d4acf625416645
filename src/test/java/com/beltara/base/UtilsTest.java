package com.beltara.base;

import static com.beltara.Screens.await;
import static com.beltara.Screens.idle;
import static com.beltara.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltara.R;
import com.beltara.Screens;
import com.beltara.adapters.FileAdapter;
import com.beltara.models.ItemFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private File file;

    /**
     * FileAdapter keeps one ad row at adapter position 1; every file must map to a file row of its own and back,
     * the last file to the last row.
     */
    @Test
    public void filePositionsSkipTheAdapterAdRow() {
        ArrayList<ItemFile> files = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            files.add(new ItemFile());
        }
        FileAdapter adapter = new FileAdapter(RuntimeEnvironment.getApplication(), null, files, false, null, null);
        Set<Integer> rows = new HashSet<>();
        for (int i = 0; i < files.size(); i++) {
            int row = Utils.getAdapterPositionFromFilePosition(i);
            assertEquals("file " + i, FileAdapter.VIEW_TYPE_FILE, adapter.getItemViewType(row));
            assertTrue("file " + i, row < adapter.getItemCount() && rows.add(row));
            assertEquals(i, Utils.getFilePositionFromAdapterPosition(row));
        }
        assertEquals(adapter.getItemCount() - 1, Utils.getAdapterPositionFromFilePosition(files.size() - 1));
    }

    /** The list shown while the files load opens a tapped folder and ticks a tapped checkbox. */
    @Test
    public void theListShownWhileLoadingOpensFoldersAndTicksFiles() {
        List<String> calls = new ArrayList<>();
        FileAdapter.FileClickListener listener = (FileAdapter.FileClickListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FileAdapter.FileClickListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + " " + ((ItemFile) args[args.length - 1]).getName());
                    return null;
                });
        FileAdapter adapter = new FileAdapter(context, null, listener, null);
        adapter.setItems(files());
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), FileAdapter.VIEW_TYPE_FILE);
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.cl_file).performClick();
        adapter.bindViewHolder(row, 2);
        row.itemView.findViewById(R.id.iv_checked).performClick();
        assertEquals(Arrays.asList("onClickDirectory folder", "onFileSelected a.txt"), calls);
    }

    /** A row bound to a folder and then to a file keeps the file's description when the folder's comes later. */
    @Test
    public void aReusedRowShowsTheDescriptionOfItsNewItem() {
        Screens.storage();
        FileAdapter adapter = new FileAdapter(context, null, files(), false, null, null);
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), FileAdapter.VIEW_TYPE_FILE);
        TextView description = row.itemView.findViewById(R.id.tv_file_description);
        // The folder's child count asks SharedPref, whose lock this holds until the file's description is shown.
        synchronized (SharedPref.class) {
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 2);
            await(() -> description.getText().length() > 0);
        }
        // The main looper stays still until the folder's late description is posted, and then runs it.
        for (long end = System.currentTimeMillis() + 10_000; shadowOf(Looper.getMainLooper()).isIdle(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            LockSupport.parkNanos(10_000_000);
        }
        idle();
        assertEquals("2 B  |  " + Utils.getFullFormattedDate(context, file.lastModified()), description.getText().toString());
    }

    /** The thread that describes a row ends once the description is made. */
    @Test
    public void describingRowsLeavesNoThreadsBehind() {
        FileAdapter adapter = new FileAdapter(context, null, files(), false, null, null);
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), FileAdapter.VIEW_TYPE_FILE);
        int threads = Thread.activeCount();
        for (int i = 0; i < 20; i++) {
            adapter.bindViewHolder(row, i % 2 * 2);
        }
        await(() -> Thread.activeCount() <= threads);
    }

    /** A folder with one file in it, then a file of 2 bytes. */
    private ArrayList<ItemFile> files() {
        File folder = write(new File(context.getFilesDir(), "folder/b.txt"), "b").getParentFile();
        file = write(new File(context.getFilesDir(), "a.txt"), "ab");
        return new ArrayList<>(Arrays.asList(FileUtil.getItemFileFromFile(folder, null), FileUtil.getItemFileFromFile(file, null)));
    }

    /** Video tiles show a duration, file rows a date with the month named in the app's language. */
    @Test
    public void formatsDurationsAndDates() {
        assertEquals("01:05", Utils.getFormattedVideoDuration(65_000));
        assertEquals("1:01:05", Utils.getFormattedVideoDuration(3_665_000));

        Context context = RuntimeEnvironment.getApplication();
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.DECEMBER, 5, 14, 7);
        assertEquals("05 " + context.getString(R.string.december) + " 2024, 14:07",
                Utils.getFullFormattedDate(context, date.getTimeInMillis()));
    }
}
