/*
 * Handles a tap on an app in MainActivity's list. It builds an intent for LoginPage carrying the
 * item's title, color and URL, then either shows an interstitial ad or starts that screen
 * directly. The intent is stored on the activity because AdCloseListener launches it after the ad
 * closes. Without a network connection nothing is launched and an error is shown instead.
 */
package com.torletor.network.bestappweb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import model.AppItem;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    AppItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtils.isNetworkAvailable(activity.context)) {
            AppItem appInfo = activity.appList.get(position);
            activity.launchIntent = new Intent(
                    activity.context, LoginPage.class);
            activity.launchIntent.putExtra("titleName",
                    appInfo.getName());
            activity.launchIntent.putExtra("colorCode",
                    appInfo.getColorCode());
            activity.launchIntent.putExtra("url",
                    appInfo.getUrl());
            // The ad is shown only when adCount is at least 4 and a loaded ad exists. In every
            // other case adShown is cleared and the screen opens at once; for example, adCount 3
            // opens directly.
            if (activity.adCount >= 4) {
                if (activity.interstitialAd != null) {
                    if (activity.interstitialAd.isLoaded()) {
                        // Stores 0 under AddCount in the STARTAPP preferences before the ad is
                        // shown; commit writes synchronously.
                        activity.prefs = activity.getSharedPreferences("STARTAPP", 0);
                        SharedPreferences.Editor editor = activity.prefs.edit();
                        editor.putInt("AddCount", 0);
                        editor.commit();
                        activity.interstitialAd.show();
                    } else {
                        MainActivity.adShown = false;
                        activity.context.startActivity(activity.launchIntent);
                    }
                } else {
                    MainActivity.adShown = false;
                    activity.context.startActivity(activity.launchIntent);
                }
            } else {
                MainActivity.adShown = false;
                activity.context.startActivity(activity.launchIntent);
            }
        } else {
            activity.showNetworkError();
        }
    }
}
