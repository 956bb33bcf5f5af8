package com.startapp.android.publish.adsCommon;

// Stand-in for StartApp's StartAppAd: it shows no ad.

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }

    public static void disableSplash() {
    }
}
