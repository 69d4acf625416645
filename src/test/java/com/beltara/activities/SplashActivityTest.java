package com.beltara.activities;

import static com.beltara.Screens.idle;
import static com.beltara.Screens.next;
import static com.beltara.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.beltara.Device;
import com.beltara.R;
import com.beltara.base.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash as the launcher starts it. There is no ad service here, so it moves on through AppOpenAdManager's
 * no-ad path once its 3 s app-open timer has run, to the screen that the saved language and storage access call for.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() {
        Device.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /** The first launch goes on only once the user accepts the terms with Start (SelectLanguageActivityTest taps). */
    @Test
    public void firstLaunchWaitsForStart() {
        SplashActivity splash = launch();
        idle(10_000);
        assertNull(next());
        assertTrue(splash.findViewById(R.id.tv_start).isShown());
    }

    @Test
    public void laterLaunchWithoutStorageAccessOpensPermissionScreen() {
        chooseLanguage();
        launch();
        assertEquals(RequestPermissionActivity.class.getName(), nextScreen());
    }

    @Test
    public void laterLaunchWithStorageAccessOpensMainScreen() {
        chooseLanguage();
        Device.grantAllFilesAccess();
        launch();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    /** What the first launch leaves behind once a language has been chosen. */
    private void chooseLanguage() {
        SharedPref.getInstance(app).setFirstTimeOpenApp(false);
        SharedPref.getInstance(app).setAppLanguageCode("en");
    }

    private SplashActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /** Runs the main looper past the app-open timer and gives the screen the splash started. */
    private String nextScreen() {
        idle(4000);
        Intent next = next();
        return next == null ? null : next.getComponent().getClassName();
    }
}
