/*
 * Tests the start from the launcher and supplies helpers the other test classes share: prefs()
 * opens the STARTAPP file, startSplash() returns the intent the splash started, if any, and open()
 * builds whichever activity an intent names. The tests cover the first-run question, an offline
 * start, a returning user without a lock, and a password that locks the next start.
 */
package com.torletor.network.bestappweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import password.PasswordChange;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    static SharedPreferences prefs() {
        // Mode 0 is private; MainActivity and the settings and password code use this same file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("STARTAPP", 0);
    }

    /** Starts the app from its launcher, as a returning user when returning is set. */
    static Intent startSplash(boolean returning) throws Exception {
        if (returning) {
            // A returning user's STARTAPP prefs file is on disk in the app's own data folder.
            prefs().edit().commit();
        }
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The result is null when the splash started nothing, as on a first run, where it shows a
        // dialog, or when offline.
        return shadowOf(splash).getNextStartedActivity();
    }

    static Activity open(Intent intent) throws Exception {
        // The class named by the intent's component is loaded and checked to be an Activity, then
        // built with that intent so its extras arrive.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void firstRunSeedsPrefsAndAsksWhetherToSetAPassword() throws Exception {
        // On a first run nothing starts: MainCount is seeded to 0, the lock toggle is off, and a
        // dialog asks about a password.
        assertNull(startSplash(false));
        assertEquals(0, prefs().getInt("MainCount", -1));
        assertFalse(prefs().getBoolean("PassEnableToggle", true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // No closes the dialog; the home intent is found on the application shadow, not on the
        // splash.
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                        .getComponent().getClassName());
    }

    @Test
    public void noNetworkOnlyShowsTheToast() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network even a returning start opens nothing and shows no dialog, only the
        // internet toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertNull(startSplash(true));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.internet),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returningUserWithoutLockGoesHome() throws Exception {
        // PassEnableToggle is absent, so the lock stays off: home opens and passwordLocked stays
        // false.
        prefs().edit().putBoolean("PasswordActivation", true).putBoolean("PassEnable", true)
                .commit();
        assertEquals(MainActivity.class.getName(),
                startSplash(true).getComponent().getClassName());
        assertFalse(MainActivity.passwordLocked);
    }

    @Test
    public void passwordSetOnFirstRunLocksTheNextStart() throws Exception {
        startSplash(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Activity setMode = open(shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity());
        assertTrue(setMode instanceof PasswordChange);
        EditText field = setMode.findViewById(R.id.passwordField);
        // An empty field only shows a toast and stores nothing.
        setMode.findViewById(R.id.btnPassword).performClick();
        assertEquals(setMode.getString(R.string.password_empty), ShadowToast.getTextOfLatestToast());
        field.setText("secret");
        setMode.findViewById(R.id.btnPassword).performClick();
        // Set mode switches on all three password flags together.
        assertTrue(prefs().getBoolean("PasswordActivation", false)
                && prefs().getBoolean("PassEnable", false)
                && prefs().getBoolean("PassEnableToggle", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(setMode).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setMode.isFinishing());

        // The next start opens the password screen with passwordLocked set; a wrong entry only
        // shows a toast and keeps the screen open, while the stored password clears the flag and
        // goes home.
        Activity lock = open(startSplash(true));
        assertTrue(lock instanceof PasswordChange && MainActivity.passwordLocked);
        ((EditText) lock.findViewById(R.id.passwordField)).setText("wrong");
        lock.findViewById(R.id.btnPassword).performClick();
        assertEquals(lock.getString(R.string.password_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertFalse(lock.isFinishing());
        ((EditText) lock.findViewById(R.id.passwordField)).setText("secret");
        lock.findViewById(R.id.btnPassword).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MainActivity.passwordLocked);
    }
}
