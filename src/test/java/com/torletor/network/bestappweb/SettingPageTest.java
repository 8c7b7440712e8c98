/*
 * Tests the settings screen, reached by clicking the home screen's settings button and opening the
 * intent it records. The tests check the seeded rows and their icons, an unticked app leaving the
 * home grid and returning to its place, and the lock switch being stored so the next start skips
 * the password.
 */
package com.torletor.network.bestappweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import data.AppDataHelper;
import model.AppItem;
import password.PasswordChange;
import setting.SettingPage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingPageTest {

    static SettingPage settings(MainActivity home) throws Exception {
        home.findViewById(R.id.btnSettings).performClick();
        // SplashTest.open builds and sets up whichever activity the intent names.
        return (SettingPage) SplashTest.open(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void freshDatabaseHoldsTheSeededAppsWithIcons() {
        ArrayList<AppItem> apps = new AppDataHelper(RuntimeEnvironment.getApplication()).getAllApps();
        assertEquals(4, apps.size());
        for (AppItem app : apps) {
            // Under native graphics decodeByteArray really decodes and returns null for bytes that
            // are not an image, so each stored blob must be a whole icon.
            assertNotNull(BitmapFactory.decodeByteArray(app.getImage(), 0, app.getImage().length));
            assertEquals("true", app.getChecked());
        }
    }

    @Test
    public void untickedAppLeavesTheHomeGridUntilTickedAgain() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class);
        // Granting after building but before setup still comes before onCreate's permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        SettingPage page = settings(home.setup().get());
        ListAdapter list = ((ListView) page.findViewById(R.id.appList)).getAdapter();
        assertEquals(4, list.getCount());
        // Position 2 is Maps, the third app by rowid.
        CheckBox tick = list.getView(2, null, null).findViewById(R.id.checkBox2);
        assertTrue(tick.isChecked());

        tick.setChecked(false);
        // The restart runs onRestart, which reloads the checked apps from the database into the
        // same list.
        home.pause().stop().restart().start().resume();
        assertEquals(3, home.get().appList.size());
        assertFalse(home.get().appList.stream().anyMatch(app -> app.getName().equals("Maps")));
        tick.setChecked(true);
        home.pause().stop().restart().start().resume();
        // Ordering by rowid puts Maps back at index 2, not at the end.
        assertEquals("Maps", home.get().appList.get(2).getName());
    }

    @Test
    public void lockSwitchedOffLetsTheNextStartGoHome() throws Exception {
        SplashTest.prefs().edit().putBoolean("PasswordActivation", true)
                .putBoolean("PassEnable", true).putBoolean("PassEnableToggle", true).commit();
        SettingPage page = settings(MainActivityTest.home());
        CheckBox lock = page.findViewById(R.id.passLock);
        assertTrue(lock.isChecked());
        lock.performClick();
        assertFalse(SplashTest.prefs().getBoolean("PassEnableToggle", true));
        assertEquals(MainActivity.class.getName(),
                SplashTest.startSplash(true).getComponent().getClassName());

        page.findViewById(R.id.btnSetPassword).performClick();
        assertEquals(PasswordChange.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
