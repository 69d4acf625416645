package com.beltara.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beltara.R;
import com.beltara.adapters.FileAdapter;
import com.beltara.models.ItemFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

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
