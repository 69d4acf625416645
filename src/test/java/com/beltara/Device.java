package com.beltara;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;
import android.provider.Settings;

import com.beltara.base.DatabaseManager;
import com.beltara.base.SharedPref;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/**
 * What a device gives the app, set up on Robolectric for the start and the tests: mounted external storage,
 * all-files access that the user has not granted yet, as on a fresh install, and the system settings page that
 * grants it. Each test is a fresh start of the app's process: Robolectric keeps static fields from one test to the
 * next, so the app's singletons are cleared as a new process would have them.
 */
public final class Device {

    private Device() {}

    /** Settings' page for all-files access, which the app opens to ask for it. */
    public static final ComponentName ALL_FILES_ACCESS_PAGE =
            new ComponentName("com.android.settings", "com.android.settings.AllFilesAccess");

    /** Mounts the external storage and returns its root. */
    public static File setUp() {
        for (Class<?> singleton : new Class<?>[]{SharedPref.class, DatabaseManager.class}) {
            try {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        File storage = ShadowEnvironment.addExternalDir("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        setAllFilesAccess(AppOpsManager.MODE_DEFAULT);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(ALL_FILES_ACCESS_PAGE);
        IntentFilter filter = new IntentFilter(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        filter.addCategory("android.intent.category.DEFAULT");
        filter.addDataScheme("package");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(ALL_FILES_ACCESS_PAGE, filter);
        return storage;
    }

    /** Grants all-files access the way the system's settings page does, through its app-op. */
    public static void grantAllFilesAccess() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
    }

    private static void setAllFilesAccess(int mode) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), mode);
    }
}
