// Stand-in for the ad service's interstitial (com.google.android.gms.ads), which is not rebuilt
// here: loading marks it loaded, showing shows nothing and reports the close once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
