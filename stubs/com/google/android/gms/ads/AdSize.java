package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads' AdSize: only the two sizes the app names.

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
