/*
 * Robolectric tests for MainActivity's shell. Each test gets a freshly built activity from setUp,
 * then drives it by clicking views and calling onBackPressed, running the main looper after each
 * step. The checks look at what the activity shows: the outer pager's position, the title text,
 * icon visibility and drawer state. They also look at the intents it starts, which next() hands
 * over one at a time. tab, assertPage, settle and assertCategory are the shared steps. The last
 * test keeps the controller so it can send new intents to the same running activity.
 */
package com.beltara.activities;

import static com.beltara.Screens.idle;
import static com.beltara.Screens.next;
import static com.beltara.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beltara.R;
import com.beltara.Screens;
import com.beltara.base.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main shell: the bottom navigation between home, library and me, the drawer, and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    /**
     * Kept beside the activity so a test can send it onNewIntent without building a new one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Storage is prepared before buildActivity, because setup() runs onCreate through onResume
        // at once and the activity reads storage then.
        Screens.storage();
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Runs the main looper a second ahead so the work the activity posts at start-up is done
        // before any tap.
        idle(1000);
    }

    /**
     * Library shows both the search and more icons, while Me hides search. Back from any page but
     * home returns to page 0 without finishing, and only the next Back finishes.
     */
    @Test
    public void bottomNavigationSwitchesPagesAndBackGoesHomeThenExits() {
        tab(R.id.nav_library);
        assertPage(1, "Library");
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_search).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_more).getVisibility());
        tab(R.id.nav_me);
        assertPage(2, "Me");
        assertEquals(View.GONE, main.findViewById(R.id.iv_search).getVisibility());
        main.onBackPressed();
        idle();
        assertPage(0, "Zip Manager");
        assertFalse(main.isFinishing());
        // No native ad loads here, so Back on home leaves at once.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Back on the library closes its search first, then goes home. */
    @Test
    public void backOnTheLibraryClosesSearchFirst() {
        tab(R.id.nav_library);
        main.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_search).getVisibility());
        // The first Back only hides the search bar and brings the search icon back; the page stays
        // at 1.
        main.onBackPressed();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.cl_search).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_search).getVisibility());
        assertPage(1, "Library");
        main.onBackPressed();
        idle();
        assertPage(0, "Zip Manager");
    }

    /**
     * Each drawer entry is tapped on the navigation view directly, so the later entries don't need
     * the drawer reopened. Each tap's started intent is taken with next() before the following
     * tap.
     */
    @Test
    public void drawerEntriesOpenTheirScreens() {
        DrawerLayout drawer = main.findViewById(R.id.dl_main);
        View nav = main.findViewById(R.id.layout_navigation_drawer);
        main.findViewById(R.id.iv_menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // No removable storage here, so no SD card entry.
        assertEquals(View.GONE, nav.findViewById(R.id.cl_sd_card).getVisibility());

        // Opening a storage category both starts StorageActivity and closes the drawer; idle and
        // settle let the close slide finish before the check.
        nav.findViewById(R.id.cl_external_storage).performClick();
        assertCategory("categoryExternalStorage");
        idle(1000);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        nav.findViewById(R.id.cl_archive_files).performClick();
        assertCategory("categoryListArchive");

        nav.findViewById(R.id.cl_rate).performClick();
        // Rate first shows a dialog, and only its tv_rate button starts the store intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate).performClick();
        assertEquals("market://details?id=com.beltara", next().getDataString());
        nav.findViewById(R.id.cl_share).performClick();
        // Share starts a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.beltara"));
        nav.findViewById(R.id.cl_send_feedback).performClick();
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(app.getString(R.string.feedback_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        nav.findViewById(R.id.cl_privacy_policy).performClick();
        assertEquals(app.getString(R.string.link_privacy_policy), next().getDataString());
    }

    /** Compress and extract bring the main screen back on the library page of their result. */
    @Test
    public void aResultTabOpensItsLibraryPageAndAnExtractionInvitesARating() {
        // newIntent delivers onNewIntent to the running activity; 1.5 s of looper time lets the
        // page switch and the rating invite appear.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("extraTab", "tabLibraryExtracted"));
        idle(1500);
        assertPage(1, "Library");
        // Inside the library, the extracted page is index 1 and the compressed page is index 0.
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.vp_library)).getCurrentItem());
        Dialog invite = ShadowDialog.getLatestDialog();
        invite.findViewById(R.id.tv_rated).performClick();
        // Tapping the already-rated button stores that the invite should no longer be shown.
        assertFalse(SharedPref.getInstance(app).needShowInviteRateDialog());
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("extraTab", "tabLibraryCompressed"));
        idle(1500);
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.vp_library)).getCurrentItem());
        // The latest dialog is still the earlier invite, now closed, so the compressed result
        // opened no new invite.
        assertSame(invite, ShadowDialog.getLatestDialog());
        assertFalse(invite.isShowing());
    }

    /** Lets the drawer's slide finish: a frame's drawing would move it, and nothing draws here. */
    private static void settle(DrawerLayout drawer) {
        // The first idle lets the slide's time pass, computeScroll moves the drawer to where the
        // slide has reached, and the last idle runs what that move posts.
        idle(1000);
        drawer.computeScroll();
        idle();
    }

    private void tab(int id) {
        // The tab is found by its menu item id inside the bottom navigation view; half a second of
        // idle lets the pager move.
        main.findViewById(R.id.bnv_main).findViewById(id).performClick();
        idle(500);
    }

    private void assertPage(int page, String title) {
        // The pager position and the title are checked together, so a page showing under the wrong
        // title also fails.
        assertEquals(page, ((ViewPager2) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(title, text(main, R.id.tv_title));
    }

    private void assertCategory(String category) {
        // Takes the next started intent, so each call consumes one launch; it fails if nothing was
        // started.
        Intent intent = next();
        assertEquals(StorageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(category, intent.getStringExtra("extraFileCategory"));
    }
}
