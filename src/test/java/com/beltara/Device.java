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
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * What a device gives the app, set up on Robolectric for the start and the tests: mounted external storage,
 * all-files access that the user has not granted yet, as on a fresh install, and the system settings page that
 * grants it. Each test is a fresh install: Robolectric keeps static fields and the storage folder from one test to
 * the next, so the app's singletons are cleared as a new process has them, and the storage is emptied.
 */
public final class Device {

    private Device() {}

    /** Settings' page for all-files access, which the app opens to ask for it. */
    public static final ComponentName ALL_FILES_ACCESS_PAGE =
            new ComponentName("com.android.settings", "com.android.settings.AllFilesAccess");

    /** Starts the app's process afresh and mounts an empty external storage; returns its root. */
    public static File setUp() {
        restartProcess();
        File storage = ShadowEnvironment.addExternalDir("storage");
        try (Stream<Path> paths = Files.walk(storage.toPath())) {
            // The folder outlives a test in this JVM, and a fresh device has nothing in it.
            paths.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(storage.toPath()))
                    .forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // Download, Pictures and the other public folders lie in the storage, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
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

    /** Clears the app's singletons, as a new process has them; what they stored stays on disk. */
    public static void restartProcess() {
        try {
            Field database = DatabaseManager.class.getDeclaredField("instance");
            database.setAccessible(true);
            if (database.get(null) != null) {
                ((DatabaseManager) database.get(null)).close();
            }
            database.set(null, null);
            Field settings = SharedPref.class.getDeclaredField("instance");
            settings.setAccessible(true);
            settings.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
