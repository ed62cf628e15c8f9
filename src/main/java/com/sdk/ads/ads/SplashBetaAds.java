/*
 * Static front for a third InterstitialSlot, loaded and shown apart from the rotation;
 * isAdAvailable reports whether that slot holds a loaded ad.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;

/**
 * The splash's own interstitial, kept apart from the rotation so the first screen after the
 * splash still has its ad.
 */
public class SplashBetaAds {
    private static final InterstitialSlot slot = new InterstitialSlot();

    public static void LoadInterstitialAd(Context context) {
        slot.load(context);
    }

    public static boolean isAdAvailable() {
        return slot.isLoaded();
    }

    /**
     * With nothing loaded this shows AdsQurekaDialog or calls back at once, by the rules in
     * InterstitialSlot.show.
     */
    public static void ShowInterstitialAd(Activity activity, InterCloseCallBack interCloseCallBack) {
        slot.show(activity, interCloseCallBack);
    }
}
