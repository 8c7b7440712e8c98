/*
 * When the interstitial ad closes, marks the ad as shown and starts the screen held in
 * MainActivity.launchIntent, which AppItemClickListener sets before calling show.
 */
package com.torletor.network.bestappweb;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    final MainActivity activity;

    AdCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MainActivity.adShown = true;
        activity.context.startActivity(activity.launchIntent);
    }
}
