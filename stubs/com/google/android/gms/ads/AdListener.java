// Stand-in for the ad service's listener (com.google.android.gms.ads), which is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Told when an interstitial closes: a() is the close callback.
 */
public abstract class AdListener {

    public void a() {
    }
}
