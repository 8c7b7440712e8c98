/*
 * Writes the lock checkbox's new state to the STARTAPP preferences on every change.
 */
package setting;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Stores the password lock switch as PassEnableToggle, which SplashTimer reads.
 */
class PassLockListener implements CompoundButton.OnCheckedChangeListener {
    final SettingPage activity;

    PassLockListener(SettingPage activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences prefs = activity.getSharedPreferences("STARTAPP", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PassEnableToggle", isChecked);
        // commit writes synchronously, so a start that follows at once already reads the new
        // value, as the settings test checks.
        editor.commit();
    }
}
