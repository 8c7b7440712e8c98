/*
 * Tests the home grid and supplies helpers the other test classes use to reach it. The tests cover
 * the grid and the intent a tap sends, the ad on the fourth return, the offline toast, the
 * settings button, and a grid that stays empty until every permission is granted.
 */
package com.torletor.network.bestappweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import setting.SettingPage;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity home() {
        // Granting must come before setup, because onCreate requests the permissions and the grid
        // fills only once they are held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static GridView grid(MainActivity activity) {
        return activity.findViewById(R.id.gridView);
    }

    static void tap(MainActivity activity, int position) {
        // performItemClick calls the grid's item listener directly, with no laid-out child needed.
        grid(activity).performItemClick(null, position, position);
    }

    @Test
    public void gridShowsTheCheckedAppsAndATapOpensThePage() {
        MainActivity activity = home();
        GridView grid = grid(activity);
        // A fresh database has four seeded apps, all checked, so all four appear.
        assertEquals(4, grid.getAdapter().getCount());
        TextView name = grid.getAdapter().getView(1, null, grid).findViewById(R.id.txt);
        assertEquals("YouTube", name.getText().toString());

        tap(activity, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPage.class.getName(), page.getComponent().getClassName());
        assertEquals("YouTube", page.getStringExtra("titleName"));
        assertEquals(0xFFCC0000, page.getIntExtra("colorCode", 0));
        assertEquals("https://m.youtube.com", page.getStringExtra("url"));
        // On a fresh prefs file onStart sets AddCount to 1, so no ad shows.
        assertFalse(MainActivity.adShown);
    }

    @Test
    public void fourthReturnShowsTheAdBeforeThePage() {
        // From 3, onStart raises AddCount to 4, and the next tap then shows the interstitial,
        // resets the count to 0 and still opens the page.
        SplashTest.prefs().edit().putInt("AddCount", 3).commit();
        MainActivity activity = home();
        assertEquals(4, SplashTest.prefs().getInt("AddCount", 0));
        tap(activity, 0);
        assertTrue(MainActivity.adShown);
        assertEquals(0, SplashTest.prefs().getInt("AddCount", -1));
        assertEquals("Wikipedia", shadowOf(activity).getNextStartedActivity()
                .getStringExtra("titleName"));
    }

    @Test
    public void noNetworkTapOpensNothing() {
        MainActivity activity = home();
        // Without an active network, the tap must start nothing and show only the internet toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        tap(activity, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsButtonOpensSettings() {
        MainActivity activity = home();
        activity.findViewById(R.id.btnSettings).performClick();
        assertEquals(SettingPage.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridFillsOnlyWhenEveryPermissionIsGranted() {
        // Nothing is granted before setup here, so the permission request, made with code 1, is
        // still waiting for an answer.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        int granted = PackageManager.PERMISSION_GRANTED;
        // One denial out of two leaves the grid empty; only the all-granted answer below fills it
        // with the four apps.
        activity.onRequestPermissionsResult(1, MainActivity.PERMISSIONS,
                new int[] {granted, PackageManager.PERMISSION_DENIED});
        assertEquals(0, grid(activity).getAdapter().getCount());
        activity.onRequestPermissionsResult(1, MainActivity.PERMISSIONS,
                new int[] {granted, granted});
        assertEquals(4, grid(activity).getAdapter().getCount());
    }
}
