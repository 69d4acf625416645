package com.beltara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The start: Robolectric is the app's host here. This does what a launcher and the system add, nothing more: it
 * mounts the device's storage, asks the package manager for the launch intent of com.beltara, starts that activity,
 * runs the main looper so the app's own timers fire, starts each activity the app asks for, and prints each screen
 * with its visible texts. -Dtaps=a,b,... taps the views with those ids, one per screen state, as a user would; on
 * the system's all-files access page, the tap "allow" grants access.
 * Not named *Test, so a plain `mvn test` skips it: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Device.setUp();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.remove("");
        Activity activity = launch(intent);
        String shown = null;
        for (int step = 0; step < 30; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                activity = launch(next);
                continue;
            }
            if (next != null && Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction())) {
                System.out.println("== Settings: all files access");
                if ("allow".equals(taps.peek())) {
                    System.out.println("-- tap " + taps.poll());
                    Device.grantAllFilesAccess();
                }
                shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null);
                continue;
            }
            String screen = screen(activity);
            if (!screen.equals(shown)) {
                System.out.print(screen);
                shown = screen;
            }
            View tapped = taps.isEmpty() ? null : find(activity, taps.peek());
            if (tapped == null) {
                break;
            }
            System.out.println("-- tap " + taps.poll());
            tapped.performClick();
        }
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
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

    private View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    private void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
