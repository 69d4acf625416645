/*
 * Opens MainActivity on its me tab and checks each setting and each link that leaves the app. open
 * builds the activity through an ActivityController kept in a field. Tests can then hand results
 * to it with shadowOf(...).receiveResult and fetch it again after it is recreated. Settings are
 * checked both on screen and in SharedPref, and the hidden-files test also follows its effect onto
 * the home tab.
 */
package com.beltara.fragments;

import static com.beltara.Screens.await;
import static com.beltara.Screens.find;
import static com.beltara.Screens.idle;
import static com.beltara.Screens.next;
import static com.beltara.Screens.start;
import static com.beltara.Screens.text;
import static com.beltara.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.beltara.MediaProvider;
import com.beltara.R;
import com.beltara.Screens;
import com.beltara.activities.MainActivity;
import com.beltara.activities.SelectLanguageActivity;
import com.beltara.activities.StorageActivity;
import com.beltara.base.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The me tab's settings and the entries that leave the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private File storage;
    private Application app;
    /**
     * receiveResult targets this controller's activity, and get returns the new instance after a
     * recreate.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The me tab's view, set by open; each test must call open before using it.
     */
    private View me;

    @Before
    public void setUp() {
        storage = Screens.storage();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void destinationFolderIsPickedAndSaved() {
        open();
        View shown = me.findViewById(R.id.tv_current_destination_folder);
        // The default destination is Zip Manager under the storage root.
        assertEquals(new File(storage, "Zip Manager").getPath(), text(shown));
        me.findViewById(R.id.cl_destination_folder).performClick();
        Intent picker = next();
        assertEquals(StorageActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("categoryExternalStorage", picker.getStringExtra("extraFileCategory"));
        // The picker is the storage list in folder-select mode.
        assertTrue(picker.getBooleanExtra("extraSelectFolder", false));
        String backup = new File(storage, "Backup").getPath();
        // Back from the picker keeps the folder; "Select folder" replaces it.
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(new File(storage, "Zip Manager").getPath(), text(shown));
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extraFilePath", backup));
        assertEquals(backup, text(shown));
        // The choice is saved as well as shown.
        assertEquals(backup, SharedPref.getInstance(app).getDefaultDestinationFolderPath(app));
    }

    @Test
    public void showHiddenFilesIsSavedAndListsThemOnHome() {
        // A dot-named file, which Recent leaves out by default.
        MediaProvider.register().add(write(new File(storage, ".notes.txt"), "hidden"), "text/plain");
        open();
        me.findViewById(R.id.sc_show_hidden_file).performClick();
        // Tapping the switch saves true at once.
        assertTrue(SharedPref.getInstance(app).showHiddenFile());
        controller.get().findViewById(R.id.bnv_main).findViewById(R.id.nav_home).performClick();
        View home = controller.get().findViewById(R.id.fl_recent_files);
        // Back on home, the hidden file now appears in Recent.
        await(() -> find(home, ".notes.txt"));
    }

    @Test
    public void changingTheLanguageReopensTheMainScreenInIt() {
        // Starts in English so that the switch to German can be seen.
        SharedPref.getInstance(app).setAppLanguageCode("en");
        open();
        me.findViewById(R.id.cl_change_language).performClick();
        Intent change = next();
        assertTrue(change.getBooleanExtra("extraChangeLanguage", false));
        // Started from the captured Intent so its result can be passed back by hand.
        SelectLanguageActivity language = start(change);
        View list = language.findViewById(R.id.rv_language);
        ((View) await(() -> find(list, "Deutsch")).getParent()).performClick();
        language.findViewById(R.id.iv_next).performClick();
        // Hands the language screen's result code to main as that Intent's result; main is then
        // expected to recreate itself.
        shadowOf(controller.get()).receiveResult(change, shadowOf(language).getResultCode(), null);
        idle();
        // After the recreate, get returns the new instance, which must be in German.
        MainActivity recreated = controller.get();
        assertEquals("de", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(recreated.getCurrentFragment().requireView().isShown());
    }

    @Test
    public void rateShareFeedbackAndPrivacyPolicyLeaveTheApp() {
        open();
        me.findViewById(R.id.cl_rate).performClick();
        // The rate dialog offers two exits: feedback leaves by e-mail and rate by the store page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_feedback).performClick();
        assertEquals(Intent.ACTION_SENDTO, next().getAction());
        me.findViewById(R.id.cl_rate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate).performClick();
        assertEquals("market://details?id=com.beltara", next().getDataString());
        me.findViewById(R.id.cl_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        me.findViewById(R.id.cl_send_feedback).performClick();
        assertEquals("mailto:", next().getDataString());
        me.findViewById(R.id.cl_privacy_policy).performClick();
        assertEquals(app.getString(R.string.link_privacy_policy), next().getDataString());
        // Five Intents were read above; no further one may be left.
        assertNull(next());
    }

    /** Opens the main screen on its me tab. */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.bnv_main).findViewById(R.id.nav_me).performClick();
        // Lets the tab switch finish before the current fragment's view is taken.
        idle();
        me = controller.get().getCurrentFragment().requireView();
    }
}
