package com.beltara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.beltara.Device;
import com.beltara.R;
import com.beltara.base.SharedPref;
import com.beltara.base.StoreTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The splash as the launcher starts it. There is no ad service here, so it moves on through AppOpenAdManager's
 * no-ad path once its 3 s app-open timer has run, to the screen that the saved language and storage access call for.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StoreTest.resetSingletons();
        Device.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /** Later tests start from a fresh install too. */
    @After
    public void tearDown() throws Exception {
        StoreTest.resetSingletons();
    }

    /** The first launch goes on only once the user accepts the terms with Start (SelectLanguageActivityTest taps). */
    @Test
    public void firstLaunchWaitsForStart() {
        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(app).getNextStartedActivity());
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
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Runs the main looper past the app-open timer and gives the screen the splash started. */
    private String nextScreen() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
