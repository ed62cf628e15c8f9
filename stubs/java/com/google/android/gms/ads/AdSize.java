// Stand-in for the Google Mobile Ads SDK (no ad server here, so every load is "no fill").
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
