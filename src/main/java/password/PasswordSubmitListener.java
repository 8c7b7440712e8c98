package password;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.torletor.network.bestappweb.MainActivity;
import com.torletor.network.bestappweb.R;

/**
 * Set mode saves the typed password and switches the lock on; lock mode checks it. Either way a
 * good password opens the home grid.
 */
class PasswordSubmitListener implements View.OnClickListener {
    final PasswordChange activity;

    PasswordSubmitListener(PasswordChange activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.passwordField.getText().toString();
        SharedPreferences prefs = activity.getSharedPreferences("STARTAPP", 0);
        if (password.isEmpty()) {
            Toast.makeText(activity, R.string.password_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (MainActivity.passwordLocked) {
            if (!password.equals(prefs.getString("Password", null))) {
                Toast.makeText(activity, R.string.password_wrong, Toast.LENGTH_SHORT).show();
                return;
            }
            MainActivity.passwordLocked = false;
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("Password", password);
            editor.putBoolean("PasswordActivation", true);
            editor.putBoolean("PassEnable", true);
            editor.putBoolean("PassEnableToggle", true);
            editor.commit();
        }
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP returns to a home grid already in the task, as when set from settings.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
