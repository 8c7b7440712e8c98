/*
 * Opens SettingPage from MainActivity. The intent is stored in the activity's launchIntent field,
 * the same field AppItemClickListener fills and AdCloseListener launches.
 */
package com.torletor.network.bestappweb;

import android.content.Intent;
import android.view.View;

import setting.SettingPage;

class SettingsOpenListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchIntent = new Intent(
                activity.getApplicationContext(), SettingPage.class);
        activity.startActivity(activity.launchIntent);
    }
}
