package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads library's interstitial: no ad ever loads, so isLoaded() is false and show() shows nothing. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * The listener is dropped and never called, unlike the real ad, which reports loading and
     * failure to it.
     */
    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
