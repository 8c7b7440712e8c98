/*
 * Opens LoginPage with the very intent a tap on the home grid records, so each test covers the
 * hand-off from MainActivity. The tests check the header and first load, in-page links with back
 * navigation, the exits to home and settings, a picked and a cancelled file, and the counter reset
 * on the tenth open.
 */
package com.torletor.network.bestappweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import setting.SettingPage;

@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    /** Opens the page as a tap on the home grid's first app (Wikipedia) does. */
    static ActivityController<LoginPage> page() {
        // home() grants the storage permissions first, so the grid holds the seeded apps before
        // the tap.
        MainActivity home = MainActivityTest.home();
        MainActivityTest.tap(home, 0);
        return Robolectric.buildActivity(LoginPage.class,
                shadowOf(home).getNextStartedActivity()).setup();
    }

    @Test
    public void pageShowsTheAppAndKeepsLinksInside() {
        LoginPage page = page().get();
        // The header must show the colour int from the intent, with full alpha.
        assertEquals(0xFF3366CC,
                ((ColorDrawable) page.findViewById(R.id.layout1).getBackground()).getColor());
        assertEquals("Wikipedia", ((TextView) page.findViewById(R.id.textView1)).getText());
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("https://m.wikipedia.org", web.getLastLoadedUrl());
        // History entries are pushed by hand so that the shadow web view has something to go back
        // to.
        web.pushEntryToHistory("https://m.wikipedia.org");

        // true means the client took the link itself and loaded it in the same web view, as the
        // next assert confirms.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView,
                "https://m.wikipedia.org/wiki/Android"));
        assertEquals("https://m.wikipedia.org/wiki/Android", web.getLastLoadedUrl());
        web.pushEntryToHistory("https://m.wikipedia.org/wiki/Android");
        // With two entries the first back goes back inside the web view; the second, with nothing
        // earlier left, finishes the page.
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void homeButtonAndMenuLeaveThePage() {
        LoginPage page = page().get();
        page.findViewById(R.id.btn_back).performClick();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Exactly CLEAR_TOP and no other flag, so the existing home grid is brought back rather
        // than stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

        page.openOptionsMenu();
        page.onOptionsItemSelected(shadowOf(page).getOptionsMenu().getItem(0));
        assertEquals(SettingPage.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenFileReachesThePage() {
        LoginPage page = page().get();
        // A one-slot array lets the lambda keep the value it receives.
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        chrome.onShowFileChooser(page.webView, callback, null);
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        Uri file = Uri.parse("content://files/1");
        // receiveResult delivers the result to the page's onActivityResult with the picker's
        // request code.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, received[0]);

        chrome.onShowFileChooser(page.webView, callback, null);
        picker = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick must still reach the callback, as null.
        assertNull(received[0]);
    }

    @Test
    public void tenthOpenResetsTheCounts() {
        // Starting both counters at 9 makes this open the tenth; once the page is paused and
        // stopped, both must read 0.
        SplashTest.prefs().edit().putInt("MainCount", 9).putInt("LoginCount", 9).commit();
        page().pause().stop();
        assertEquals(0, SplashTest.prefs().getInt("MainCount", -1));
        assertEquals(0, SplashTest.prefs().getInt("LoginCount", -1));
    }
}
