package com.beltara.activities;

import static com.beltara.Screens.idle;
import static com.beltara.Screens.next;
import static com.beltara.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.beltara.Device;
import com.beltara.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The storage access screen: Enable opens the system's all-files access page, and a grant opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {

    private Application app;

    @Before
    public void setUp() {
        Device.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void enableAndAGrantOnTheSettingsPageOpenTheMainScreen() {
        RequestPermissionActivity activity = open(new Intent(app, RequestPermissionActivity.class));
        returnFromSettings(activity, true);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Coming back without a grant stays on the screen; Skip leaves it without the main screen. */
    @Test
    public void noGrantStaysAndSkipLeaves() {
        RequestPermissionActivity activity = open(new Intent(app, RequestPermissionActivity.class));
        returnFromSettings(activity, false);
        assertNull(next());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_skip).performClick();
        assertTrue(activity.isFinishing());
        assertNull(next());
    }

    /** Asked for by the archive viewer for a file from another app, a grant only returns to it. */
    @Test
    public void aGrantForAFileFromOutsideOnlyReturns() {
        RequestPermissionActivity activity = open(new Intent(app, RequestPermissionActivity.class)
                .putExtra("extraOpenFileFromOutside", true));
        returnFromSettings(activity, true);
        assertNull(next());
        assertTrue(activity.isFinishing());
    }

    private RequestPermissionActivity open(Intent intent) {
        return start(intent);
    }

    /** Taps Enable, checks the page it asks for, and comes back from it as the user would. */
    private void returnFromSettings(RequestPermissionActivity activity, boolean allow) {
        activity.findViewById(R.id.bt_enable_permission).performClick();
        Intent page = next();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.getAction());
        assertEquals("package:" + app.getPackageName(), page.getDataString());
        if (allow) {
            Device.grantAllFilesAccess();
        }
        shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, null);
        idle();
    }
}
