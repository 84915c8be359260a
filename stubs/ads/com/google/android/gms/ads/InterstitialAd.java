// Stand-in for the ad service's interstitial (the service itself is not rebuilt here): it keeps
// only the loaded flag and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Loaded at once, unlike the real ad, which loads over the network later.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Uses the loaded ad up; nothing is drawn. */
    public void show() {
        loaded = false;
    }
}
