/*
 * Builds the settings screen from the app database and the STARTAPP preferences, and wires its
 * list and two controls to their listeners.
 */
package setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;

import com.torletor.network.bestappweb.R;

import app.adapter.AppListAdapter;
import data.AppDataHelper;

/**
 * Settings: which apps the home grid shows, the password lock switch, and setting the password.
 */
public class SettingPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        AppDataHelper appInfo = new AppDataHelper(SettingPage.this);
        ListView appList = (ListView) findViewById(R.id.appList);
        appList.setAdapter(new AppListAdapter(SettingPage.this, appInfo.getAllApps()));
        // The app list is already in memory before the helper closes.
        appInfo.close();

        CheckBox passLock = (CheckBox) findViewById(R.id.passLock);
        // The box is filled before its listener is attached, so showing the stored value writes
        // nothing back; a missing key reads as false.
        passLock.setChecked(getSharedPreferences("STARTAPP", 0)
                .getBoolean("PassEnableToggle", false));
        passLock.setOnCheckedChangeListener(new PassLockListener(SettingPage.this));

        findViewById(R.id.btnSetPassword).setOnClickListener(
                new SetPasswordListener(SettingPage.this));
    }
}
