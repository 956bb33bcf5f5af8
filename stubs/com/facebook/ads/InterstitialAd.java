package com.facebook.ads;

// Stand-in for Facebook Audience Network's InterstitialAd: it never loads, so isAdLoaded()
// stays false.

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
