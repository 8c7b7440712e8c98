/*
 * Decides where the app goes after the splash. Without a network connection it only shows a toast
 * and opens nothing. On first run it writes zeroed counters and false password flags, then asks
 * the user through the splash's dialog. On later runs it opens PasswordChange only when all three
 * password flags are true, and MainActivity otherwise, recording the choice in
 * MainActivity.passwordLocked.
 */
package com.torletor.network.bestappweb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Toast;

import java.io.File;

import password.PasswordChange;

class SplashTimer extends CountDownTimer {
    final ActivitySplash splash;

    SplashTimer(ActivitySplash splash, long startTime, long interval) {
        super(startTime, interval);
        this.splash = splash;
    }

    @Override
    public void onFinish() {
        if (NetworkUtils.isNetworkAvailable(splash)) {
            // The presence of this file is the first-run test; the commit below writes the store,
            // so the dialog appears only on the first launch that has a network connection.
            File f = new File(
                    splash.getApplicationInfo().dataDir, "shared_prefs/STARTAPP.xml");
            if (!f.exists()) {
                SharedPreferences prefs = splash.getSharedPreferences("STARTAPP", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("MainCount", 0);
                editor.putInt("LoginCount", 0);
                editor.putBoolean("PasswordActivation", false);
                editor.putBoolean("PassEnable", false);
                editor.putBoolean("PassEnableToggle", false);
                editor.commit();
                splash.showExitDialog();
            } else {
                SharedPreferences prefs = splash.getSharedPreferences("STARTAPP", 0);
                boolean passwordActivation = prefs.getBoolean("PasswordActivation", false);
                boolean passEnable = prefs.getBoolean("PassEnable", false);
                boolean passEnableToggle = prefs.getBoolean("PassEnableToggle", false);
                // All three flags must be true; for example, PasswordActivation and PassEnable
                // true with PassEnableToggle false still goes to MainActivity.
                if (passwordActivation && passEnable && passEnableToggle) {
                    MainActivity.passwordLocked = true;
                    splash.startActivity(new Intent(splash.getApplicationContext(), PasswordChange.class));
                } else {
                    MainActivity.passwordLocked = false;
                    splash.startActivity(new Intent(splash.getApplicationContext(), MainActivity.class));
                }
            }
        } else {
            Toast.makeText(splash,
                    splash.getResources().getString(R.string.internet),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
