/*
 * Decides when interstitial ads are shown, using process-wide static counters and alternating
 * between two sources, AllInterstitialAdPriorityOne and AllInterstitialAdPriorityTwo.
 * CallInterstitial starts loads in both sources. Each Show method picks a source per call from the
 * counters, the global switch SdkAppController.AD_ON_OFF and the interval INTER_COUNTER. clearAll
 * drops the cached ads and requests them again. The OnCreate and OnBack paths share
 * intertitialCounter, so their alternation interleaves, while the listener path has its own pair
 * of counters.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;

import com.sdk.ads.SdkAppController;

import java.util.Arrays;
import java.util.List;

public class IntertitialAdsEvent {

    /**
     * Source the listener path uses next: 0 for priority one, 1 for priority two.
     */
    public static int classSelection = 0;
    /**
     * Counts listener-path calls made while ads are enabled; compared modulo INTER_COUNTER to
     * decide whether that call shows an ad.
     */
    public static int intertitialCounters = 0;
    public static String Strcheckad = "StrClosed";
    /**
     * Shared by the OnCreate and OnBack paths; 0 means priority one shows next, 1 means priority
     * two.
     */
    public static int intertitialCounter = 0;
    /**
     * Counts OnCreate calls made while ads are on and the interval is non-zero.
     */
    public static int frontCounterrr = 0;
    public static int backPressCounter = 0;
    public static List<String> TestDeviceID = Arrays.asList(("F78ECB9E6276B3A59951BE0121F66100"));

    /**
     * Starts a load in both sources unless the switch equals "off", compared case-sensitively
     * here.
     */
    public static void CallInterstitial(Context activity) {
        if (!SdkAppController.AD_ON_OFF.equals("off")) {
            AllInterstitialAdPriorityOne.LoadInterstitialAd(activity);
            AllInterstitialAdPriorityTwo.LoadInterstitialAd(activity);
        }

    }

    public static void ShowInterstitialAdsOnCreate(Context context) {

        // An interval of zero is handled here before the modulo below, which would otherwise
        // divide by zero.
        if (SdkAppController.AD_ON_OFF.equals("off") || SdkAppController.INTER_COUNTER == 0) {
        } else {
            // Shows only on every INTER_COUNTER-th call: with INTER_COUNTER 3, counts 0, 3 and 6
            // show an ad and the others do nothing, while the counter advances on every call.
            if (frontCounterrr % SdkAppController.INTER_COUNTER == 0) {

                if (intertitialCounter == 0) {
                    AllInterstitialAdPriorityOne.ShowInterstitialAd(context, () -> {
                    });
                    // After priority one the shared counter becomes 1; after priority two it
                    // returns to 0.
                    intertitialCounter++;
                } else if (intertitialCounter == 1) {
                    AllInterstitialAdPriorityTwo.ShowInterstitialAd(context, () -> {
                    });
                    intertitialCounter = 0;
                }
            }
            frontCounterrr++;
        }
    }

    /**
     * Unlike OnCreate, this path ignores INTER_COUNTER and tries to show an ad on every call while
     * ads are on, advancing the shared alternation.
     */
    public static void ShowInterstitialAdsOnBack(Activity context) {
        if (!SdkAppController.AD_ON_OFF.equals("off")) {
            if (intertitialCounter == 0) {
                AllInterstitialAdPriorityOne.ShowInterstitialAd(context, new InterCloseCallBack() {
                    @Override
                    public void onAdsClose() {
                    }
                });
                intertitialCounter++;
            } else if (intertitialCounter == 1) {
                AllInterstitialAdPriorityTwo.ShowInterstitialAd(context, new InterCloseCallBack() {
                    @Override
                    public void onAdsClose() {
                    }
                });

                intertitialCounter = 0;

            }
        }
    }

    /**
     * The callback is either handed to the chosen source when an ad is due or called directly when
     * ads are off, the interval is not positive, or the call falls between intervals.
     */
    public static void ShowInterstitialAdsOnListener(Activity context, InterCloseCallBack interCloseCallBack) {

        // The switch test here ignores case, and the positive-interval check protects the modulo
        // below.
        if (SdkAppController.INTER_COUNTER > 0 && !SdkAppController.AD_ON_OFF.equalsIgnoreCase("off")) {
            // With INTER_COUNTER 2, counts 0, 2 and 4 show ads from sources one, two, one, while
            // counts 1 and 3 invoke the callback at once.
            if (classSelection == 0 && intertitialCounters % SdkAppController.INTER_COUNTER == 0) {
                AllInterstitialAdPriorityOne.ShowInterstitialAd(context, interCloseCallBack::onAdsClose);
                classSelection = 1;
            } else if (classSelection == 1 && intertitialCounters % SdkAppController.INTER_COUNTER == 0) {
                AllInterstitialAdPriorityTwo.ShowInterstitialAd(context, interCloseCallBack::onAdsClose);
                classSelection = 0;

            } else {
                interCloseCallBack.onAdsClose();
            }
            intertitialCounters++;

        } else
            interCloseCallBack.onAdsClose();
    }

    /**
     * Clears the cached interstitial and native instances before reloading, so each source starts
     * a fresh load, then creates a new AppOpenManager.
     */
    public static void clearAll(Context context) {
        AllInterstitialAdPriorityOne.clearInstance();
        AllInterstitialAdPriorityTwo.clearInstance();
        AllNativeAds.clearInstance();
        AllNativeAds.NativeAdsLoad(context);
        AllNativeAds.NativeBannerAdLoad(context);
        CallInterstitial(context);
        new AppOpenManager(SdkAppController.getInstance());

    }

}
