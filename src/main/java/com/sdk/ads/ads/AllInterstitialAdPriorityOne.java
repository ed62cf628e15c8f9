/*
 * Static front for one InterstitialSlot: every call reaches the same slot, so loads, shows, clears
 * and the loaded check all act on one held ad for the whole process.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;

/**
 * First interstitial of the rotation in IntertitialAdsEvent.
 */
public class AllInterstitialAdPriorityOne {
    private static final InterstitialSlot slot = new InterstitialSlot();

    public static void LoadInterstitialAd(Context context) {
        slot.load(context);
    }

    /**
     * The context must be an Activity, since ads and the promo dialog show over one.
     */
    public static void ShowInterstitialAd(Context context, InterCloseCallBack interCloseCallBack) {
        slot.show((Activity) context, interCloseCallBack);
    }

    public static boolean isloaded() {
        return slot.isLoaded();
    }

    /**
     * Drops the held ad without showing it; the next LoadInterstitialAd requests a fresh one.
     */
    public static void clearInstance() {
        slot.clear();
    }
}
