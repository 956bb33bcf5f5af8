package com.startapp.android.publish.adsCommon;

// Stand-in for StartApp's StartAppSDK: initialising does nothing.

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
