package com.beltara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * The start: Robolectric is the app's host here. This does what a launcher and the system add, nothing more: it
 * mounts the device's storage, with the files of -Dstorage=DIR copied in, and indexes each file there and each that
 * the app hands to the media scanner, as the device's scanner does; it asks the package manager for the launch intent
 * of com.beltara, starts that activity, runs the main looper so the app's own timers fire, starts each activity the
 * app asks for, and, when the screen on top finishes, shows the one below again with the result it set; it draws the
 * window on top each frame, as a display does. It prints each screen with the texts a user sees on it (Screens.seen),
 * and each toast. -Dtaps=a,b,... acts once per screen state, as a user would, on seen views alone: an id taps the
 * first such view, ID@TEXT the one in the row that shows TEXT, any other name taps the text of that name, ID=TEXT
 * types TEXT into that field, scroll scrolls the first list that can scroll down by its height, back presses Back,
 * and on the system's all-files access page, allow grants access. A tap counts once the view is clicked.
 * Not named *Test, so a plain `mvn test` skips it: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** A screen of the app's: its activity, the request that started it and the activity that asked. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final IntentForResult request;
        final Activity caller;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, IntentForResult request, Activity caller) {
            this.controller = controller;
            this.request = request;
            this.caller = caller;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Set<String> scanned = new HashSet<>();
    private MediaProvider media;
    private int toastsPrinted;

    @Test
    public void start() throws Exception {
        File storage = Device.setUp();
        media = MediaProvider.register();
        if (System.getProperty("storage") != null) {
            copy(Paths.get(System.getProperty("storage")), storage.toPath());
            index(storage);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.remove("");
        launch(new IntentForResult(intent, -1));
        String shown = null;
        for (int step = 0; step < 500; step++) {
            settle();
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsPrinted < toasts.size(); toastsPrinted++) {
                Object toast = Shadow.extract(toasts.get(toastsPrinted));
                System.out.println("== toast: " + ReflectionHelpers.getField(toast, "text"));
            }
            for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
                if (scanned.add(path)) {
                    index(new File(path));
                }
            }
            Activity activity = stack.peek().controller.get();
            IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                launch(next);
                continue;
            }
            if (next != null) {
                boolean settings = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(next.intent.getAction());
                System.out.println(settings ? "== Settings: all files access" : "== another app: " + next.intent);
                if (settings && "allow".equals(taps.peek())) {
                    System.out.println("-- tap " + taps.poll());
                    Device.grantAllFilesAccess();
                }
                if (next.requestCode >= 0) {
                    shadowOf(activity).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
                }
                continue;
            }
            Screen finished = stack.stream().filter(s -> s.controller.get().isFinishing()).findFirst().orElse(null);
            if (finished != null) {
                close(finished);
                if (stack.isEmpty()) {
                    System.out.println("== the app closed");
                    break;
                }
                continue;
            }
            String screen = screen(activity);
            if (!screen.equals(shown)) {
                System.out.print(screen);
                shown = screen;
            }
            if (taps.isEmpty()) {
                break;
            }
            System.out.println("-- tap " + taps.peek());
            if (!act(activity, taps.peek())) {
                System.out.println("-- nothing on the screen to tap");
                break;
            }
            if (taps.poll().equals("scroll")) {
                shown = null;
            }
        }
    }

    /**
     * Runs the main looper, drawing the window on top each frame as a display does (a drawer slides as it is drawn),
     * and waits while the app's threads work, until the screen on top stays the same.
     */
    private void settle() throws InterruptedException {
        String before = null;
        for (int round = 0; round < 100; round++) {
            for (int frame = 0; frame < 625; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                top(stack.peek().controller.get()).draw(new Canvas());
            }
            String now = screen(stack.peek().controller.get());
            if (now.equals(before)) {
                return;
            }
            before = now;
            Thread.sleep(300);
        }
    }

    /** Starts the app's screen that the request names above the one on top, which stops, and ends if noHistory. */
    private void launch(IntentForResult request) throws Exception {
        Class<? extends Activity> cls =
                Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Screen top = stack.peek();
        if (top != null && !top.stopped) {
            top.controller.pause().stop();
            top.stopped = true;
        }
        Activity below = top == null ? null : top.controller.get();
        if (below != null && (below.getPackageManager().getActivityInfo(below.getComponentName(), 0).flags
                & ActivityInfo.FLAG_NO_HISTORY) != 0) {
            below.finish();
        }
        stack.push(new Screen(Robolectric.buildActivity(cls, request.intent).setup(), request, below));
    }

    /** Ends a finished screen; the one it leaves on top starts again, with the result if it asked for one. */
    private void close(Screen finished) {
        boolean wasTop = stack.peek() == finished;
        stack.remove(finished);
        if (!finished.stopped) {
            finished.controller.pause().stop();
        }
        finished.controller.destroy();
        Screen top = stack.peek();
        if (wasTop && top != null) {
            top.controller.restart();
        }
        if (finished.request.requestCode >= 0 && stack.stream().anyMatch(s -> s.controller.get() == finished.caller)) {
            Activity activity = finished.controller.get();
            shadowOf(finished.caller).receiveResult(finished.request.intent, shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
        }
        if (wasTop && top != null) {
            top.controller.resume();
            top.stopped = false;
        }
    }

    /** Taps, types or presses Back as the tap says, on the dialog on top if one shows; false if nothing matches. */
    private boolean act(Activity activity, String tap) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = top(activity);
        if (tap.equals("back")) {
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
            return true;
        }
        if (tap.equals("scroll")) {
            View list = Screens.find(root, v -> v.canScrollVertically(1));
            if (list != null) {
                list.scrollBy(0, list.getHeight());
            }
            return list != null;
        }
        int cut = tap.replace('@', '=').indexOf('=');
        boolean typing = cut >= 0 && tap.charAt(cut) == '=';
        String name = cut < 0 ? tap : tap.substring(0, cut);
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        // ID@TEXT: the row is the nearest ancestor of the seen text that holds a seen view with the id.
        View view = null;
        for (View row = cut < 0 || typing ? root : Screens.find(root, tap.substring(cut + 1));
                id != 0 && row != null && view == null;
                row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            view = Screens.find(row, v -> v.getId() == id);
        }
        if (view != null && typing) {
            ((TextView) view).setText(tap.substring(cut + 1));
            return true;
        }
        if (view == null && !typing) {
            view = Screens.find(root, tap);
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
        }
        if (view != null) {
            view.performClick();
        }
        return view != null;
    }

    /** The window on top: a shown dialog's, or the activity's. */
    private static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
    }

    /** Copies the user's folder into the device's storage. */
    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }

    /** Indexes the file, or each file in the folder, with the MIME type its extension gives, as the scanner does. */
    private void index(File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        try (Stream<Path> paths = Files.walk(file.toPath())) {
            paths.filter(Files::isRegularFile).forEach(path -> {
                String name = path.getFileName().toString().toLowerCase();
                String type = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
                media.add(path.toFile(), type == null ? "application/octet-stream" : type);
            });
        }
    }

    /** The activity's name and the texts a user sees on it, with those of a dialog on top. */
    private String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && Screens.seen(view)) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
