/*
 * Opens the password screen without flags; that screen picks set or unlock mode from
 * MainActivity.passwordLocked.
 */
package setting;

import android.content.Intent;
import android.view.View;

import password.PasswordChange;

/**
 * Opens PasswordChange to set or change the password.
 */
class SetPasswordListener implements View.OnClickListener {
    final SettingPage activity;

    SetPasswordListener(SettingPage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PasswordChange.class));
    }
}
