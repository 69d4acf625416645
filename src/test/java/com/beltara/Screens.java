package com.beltara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltara.activities.StorageActivity;
import com.beltara.archive.Archive;
import com.beltara.archive.UpdateCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * What the tests do on the app's screens as a user would: start them, tap, type, read, find a list's rows, and wait
 * for the app's background threads while the main looper runs (Robolectric's looper is paused).
 */
public final class Screens {

    private Screens() {}

    /** A fresh install on a device whose all-files access is granted; returns the storage root. */
    public static File storage() {
        File storage = Device.setUp();
        Device.grantAllFilesAccess();
        return storage;
    }

    /** Runs the main looper for 100 ms of its clock. */
    public static void idle() {
        idle(100);
    }

    /** Runs the main looper for millis of its clock, with what it posts and delays up to then. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper as the app's threads work until value gives neither null nor false; fails after 10 s. */
    public static <T> T await(Supplier<T> value) {
        for (long end = System.currentTimeMillis() + 10_000; ; LockSupport.parkNanos(10_000_000)) {
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** Waits until shown gives these names, in this order, and fails with what it gives if it never does. */
    public static void assertShown(Supplier<List<String>> shown, String... names) {
        List<String> expected = Arrays.asList(names);
        try {
            await(() -> shown.get().equals(expected));
        } catch (AssertionError timedOut) {
            assertEquals(expected, shown.get());
        }
    }

    /** Starts the activity that the intent names, as the system does, and runs the main looper. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that the app started and the test has not taken yet, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity, checks that it is screen, and takes its intent. */
    public static Intent waitForStart(Class<?> screen) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the activity's view with this id and runs the main looper. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Types text into the activity's field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text that the activity's view with this id shows. */
    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The text that a TextView shows. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Whether a user sees the view: it is shown, on the screen (not on a page beside it), and under no later sibling,
     * of its own or of a parent's, that has a background and covers it.
     */
    public static boolean seen(View view) {
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown)) {
            return false;
        }
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View above = parent.getChildAt(i);
                Rect cover = new Rect();
                if (above.isShown() && above.getBackground() != null && above.getGlobalVisibleRect(cover)
                        && cover.contains(shown)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The first view under root that matches and that a user sees, or null. */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root) && seen(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text view under root with this text that a user sees, or null. */
    public static TextView find(View root, String text) {
        return (TextView) find(root,
                view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The top list of a screen that stacks one list a level in fl_container (a folder, an open album), or null. */
    public static View top(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.fl_container);
        return container.getChildAt(container.getChildCount() - 1);
    }

    /** The shown rows of the file list under root, none while root is null: an empty list keeps one row, hidden. */
    private static List<View> rows(View root) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = root == null ? null : root.findViewById(R.id.rv_list_file);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The ad row has no name.
            if (row.getVisibility() == View.VISIBLE && row.findViewById(R.id.tv_text_file_name) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The names on the shown rows of the file list under root, in their order. */
    public static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        rows(root).forEach(row -> names.add(text(row.findViewById(R.id.tv_text_file_name))));
        return names;
    }

    /** The shown row of the file list under root with this name, or with any name when name is null; or null. */
    public static View row(View root, String name) {
        for (View row : rows(root)) {
            if (name == null || name.equals(text(row.findViewById(R.id.tv_text_file_name)))) {
                return row;
            }
        }
        return null;
    }

    /** The row with this name in the screen's top list, or with any name when name is null; or null. */
    public static View row(Activity activity, String name) {
        return row(top(activity), name);
    }

    /** The ViewPager2's page at position, once it is laid out, or null. */
    public static View page(View pager, int position) {
        RecyclerView.ViewHolder page =
                ((RecyclerView) ((ViewGroup) pager).getChildAt(0)).findViewHolderForAdapterPosition(position);
        return page == null ? null : page.itemView;
    }

    /** Opens the storage screen on a category, and on path unless it is null, as the screen before it does. */
    public static StorageActivity open(String category, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class)
                .putExtra("extraFileCategory", category);
        return start(path == null ? intent : intent.putExtra("extraFilePath", path));
    }

    /** Opens the storage screen at the storage root, or at a folder, and waits for its rows. */
    public static StorageActivity browse(File folder) {
        StorageActivity activity = folder.equals(Environment.getExternalStorageDirectory())
                ? open("categoryExternalStorage", null) : open("categoryFolder", folder.getPath());
        await(() -> row(activity, null));
        return activity;
    }

    /** Ticks the checkbox of the row with this name in the screen's top list, once it shows. */
    public static void check(Activity activity, String name) {
        await(() -> row(activity, name)).findViewById(R.id.iv_checked).performClick();
        idle();
    }

    /** Ticks the named rows of the storage root and taps the action bar's action; returns what it starts. */
    public static Intent selectAndTap(int action, String... names) {
        StorageActivity storage = open("categoryExternalStorage", null);
        for (String name : names) {
            check(storage, name);
        }
        storage.findViewById(R.id.layout_file_actions).findViewById(action).performClick();
        return next();
    }

    /** Taps Rename in the action bar under root, types name into its dialog and taps OK. */
    public static void rename(View root, String name) {
        root.findViewById(R.id.tv_rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_file_name)).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** The compress or extract screen's name suggestions: the first item's (prefilled), its folder's, a generic one. */
    public static void assertSuggestions(Activity screen, int nameField, String first, String generic) {
        ViewGroup chips = screen.findViewById(R.id.ll_default_folder_name);
        assertEquals(3, chips.getChildCount());
        assertTrue(text(screen, nameField).matches(first));
        chips.getChildAt(2).performClick();
        assertTrue(text(screen, nameField).matches(generic));
    }

    /** On the compress or extract screen, an empty name gives a toast; an existing one, the error dialog. */
    public static void assertRefusals(Activity screen, int nameField, int action, String existing, int toast,
            int error) {
        type(screen, nameField, "");
        tap(screen, action);
        assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
        type(screen, nameField, existing);
        tap(screen, action);
        assertEquals(screen.getString(error), text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)));
    }

    /** Taps the destination's folder button and answers the folder picker it opens with folder. */
    public static void pickDestination(Activity screen, File folder) {
        tap(screen, R.id.iv_select_folder);
        Intent pick = next();
        assertTrue(pick.getBooleanExtra("extraSelectFolder", false));
        Intent picked = new Intent().putExtra("extraFilePath", folder.getPath());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
    }

    /** Zips paths with the app's engine as the compress screen does, with password unless it is empty. */
    public static File zip(File zip, String password, String... paths) {
        // Progress is not followed here: each call answers 0 or nothing.
        InvocationHandler none = (proxy, method, args) -> method.getReturnType() == long.class ? 0L : null;
        UpdateCallback callback = (UpdateCallback) Proxy.newProxyInstance(Screens.class.getClassLoader(),
                new Class<?>[] {UpdateCallback.class}, none);
        assertEquals(0, new Archive().createArchive(zip.getPath(), paths, 2, 5, -1, 32, false, false, 0, "Deflate", "",
                52, false, false, password, true, callback));
        return zip;
    }

    /** Writes content to file, making its folders; returns file. */
    public static File write(File file, String content) {
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), content.getBytes());
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The file's content as text. */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
