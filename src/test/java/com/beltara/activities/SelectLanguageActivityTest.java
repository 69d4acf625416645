/*
 * Tests the first-launch flow from the splash's terms text to the language list, and what choosing
 * a language saves and changes. open waits until the list's first row shows a name, because the
 * rows are bound after the activity starts. tap clicks a row found by its text and then checks
 * that exactly one row shows the check mark. rowName reads a laid-out row and gives null instead
 * of failing, so await can poll it. The saved language code is read back from SharedPref, and a
 * German string on the next screen shows that the locale was applied.
 */
package com.beltara.activities;

import static com.beltara.Screens.await;
import static com.beltara.Screens.find;
import static com.beltara.Screens.idle;
import static com.beltara.Screens.next;
import static com.beltara.Screens.start;
import static com.beltara.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltara.Device;
import com.beltara.R;
import com.beltara.base.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first launch: the splash's terms text and Start, then choosing the app's language.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // Fresh device state without all-files access, so Next leads to the permission screen
        // unless a test grants it.
        Device.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLaunchLinksTheTermsAndStartOpensTheLanguageScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = start(launch);
        TextView terms = splash.findViewById(R.id.tv_start_by_agree_policy);
        Spanned text = (Spanned) terms.getText();
        // Exactly two clickable spans, found in text order, so links[0] is "Terms of Service".
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("Terms of Service", linked(text, links[0]));
        assertEquals("Privacy Policy", linked(text, links[1]));
        // The test pins that the first span opens the link_privacy_policy page in a view intent.
        links[0].onClick(terms);
        Intent page = next();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(app.getString(R.string.link_privacy_policy), page.getDataString());

        splash.findViewById(R.id.tv_start).performClick();
        // Four seconds covers the splash's 3 s timer, after which it starts the language screen
        // and clears the first-time flag.
        idle(4000);
        assertEquals(SelectLanguageActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(SharedPref.getInstance(app).isFirstTimeOpenApp());
    }

    @Test
    public void choosingALanguageSavesItAndTheNextScreenUsesIt() {
        SelectLanguageActivity activity = open(new Intent(app, SelectLanguageActivity.class));
        tap(activity, "Deutsch");
        activity.findViewById(R.id.iv_next).performClick();
        assertEquals("de", SharedPref.getInstance(app).getAppLanguageCode());
        Intent next = next();
        assertEquals(RequestPermissionActivity.class.getName(), next.getComponent().getClassName());
        RequestPermissionActivity permission = start(next);
        // The screen started next is built with the saved "de" locale, so its Enable button shows
        // the German string.
        assertEquals("de", permission.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Berechtigung erteilen", text(permission, R.id.bt_enable_permission));
    }

    /** With access granted, Next goes straight to the main screen. */
    @Test
    public void nextWithAccessOpensTheMainScreen() {
        Device.grantAllFilesAccess();
        SelectLanguageActivity activity = open(new Intent(app, SelectLanguageActivity.class));
        activity.findViewById(R.id.iv_next).performClick();
        // Nothing was tapped, so "en" is what gets saved by default.
        assertEquals("en", SharedPref.getInstance(app).getAppLanguageCode());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Opened from Me: the saved language is listed first and checked, and Next only returns 101. */
    @Test
    public void changingTheLanguageListsTheSavedOneFirstAndReturns101() {
        SharedPref.getInstance(app).setAppLanguageCode("fr");
        SelectLanguageActivity activity =
                open(new Intent(app, SelectLanguageActivity.class).putExtra("extraChangeLanguage", true));
        // The saved "fr" is listed first even though the list order would otherwise place it
        // elsewhere.
        assertEquals("Français", rowName(activity, 0));
        // Two taps in a row show that the check mark moves rather than adds; tap asserts a single
        // check after each.
        tap(activity, "Español");
        tap(activity, "Deutsch");
        activity.findViewById(R.id.iv_next).performClick();
        assertEquals("de", SharedPref.getInstance(app).getAppLanguageCode());
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // With extraChangeLanguage, Next sets result code 101, applies the locale to this activity
        // and finishes without starting anything.
        assertEquals(101, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(next());
    }

    private SelectLanguageActivity open(Intent intent) {
        SelectLanguageActivity activity = start(intent);
        await(() -> rowName(activity, 0));
        return activity;
    }

    private static String rowName(SelectLanguageActivity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.rv_language);
        // getChildAt counts only laid-out rows, so an index past them gives null.
        View row = list.getChildCount() <= index ? null : list.getChildAt(index);
        return row == null ? null : text(row.findViewById(R.id.tv_display_name));
    }

    /** Taps the language row with this name; only one row then shows the check mark. */
    private static void tap(SelectLanguageActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rv_language);
        ((View) find(list, name).getParent()).performClick();
        idle();
        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            checked += list.getChildAt(i).findViewById(R.id.iv_checked).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, checked);
    }

    private static String linked(Spanned text, Object span) {
        // Cuts the text each span covers, such as "Privacy Policy" for the second link.
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
