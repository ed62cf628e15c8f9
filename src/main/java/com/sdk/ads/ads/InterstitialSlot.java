/*
 * Holds at most one loaded interstitial and moves it through load, show and reload: load fills the
 * field from the Mobile Ads callback, show empties it and hands control to the ad, and closed
 * resumes the caller and starts the next load. IntertitialAdsEvent.Strcheckad is the state shared
 * with AppOpenManager: "StrOpen" while an interstitial is on screen, "StrClosed" once it ends.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.sdk.ads.SdkAppController;

/**
 * One held interstitial with the show rules shared by AllInterstitialAdPriorityOne, ...Two and
 * SplashBetaAds; each of them keeps its own slot, so the rotation alternates two separate ads.
 */
class InterstitialSlot {
    /**
     * Null when nothing is loaded, while a request is pending, or once the ad has been taken for
     * showing.
     */
    private InterstitialAd interstitialAd;

    /**
     * Nothing is requested when ads are off or an ad is already held. A failed load just leaves
     * the slot empty; the next call to load asks again.
     */
    void load(Context context) {
        // The held-ad check keeps a ready ad from being replaced; while a request is still pending
        // the field is null, so another call sends a second request.
        if (SdkAppController.AD_ON_OFF.equals("off") || interstitialAd != null) {
            return;
        }
        InterstitialAd.load(context, SdkAppController.AM_INTERSTITIAL_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    boolean isLoaded() {
        return interstitialAd != null;
    }

    /**
     * Empties the slot without showing anything; a later load asks for a new ad.
     */
    void clear() {
        interstitialAd = null;
    }

    /**
     * Shows the held ad and calls back on its dismissal (or failure to show), then loads the next;
     * with none held, the promo dialog when QUREKA_FLAG is "on" (it calls back on dismiss), else
     * calls back at once.
     */
    void show(Activity activity, InterCloseCallBack callBack) {
        if (interstitialAd != null) {
            InterstitialAd ad = interstitialAd;
            // Taken out of the slot before showing, as an interstitial can be shown only once.
            interstitialAd = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dismissal and failure to show both end in closed, so the caller goes on even
                    // when the ad never appeared.
                    closed(activity, callBack);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    closed(activity, callBack);
                }
            });
            // Keeps the app-open ad from showing on top while this one is open.
            IntertitialAdsEvent.Strcheckad = "StrOpen";
            ad.show(activity);
        } else if (SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")) {
            // Neither this branch nor the one below starts a load, so the slot stays empty until
            // load is called from outside.
            new AdsQurekaDialog(activity, callBack).show();
        } else {
            callBack.onAdsClose();
        }
    }

    private void closed(Activity activity, InterCloseCallBack callBack) {
        // Reset before the callback, so a screen the callback opens may already get an app-open
        // ad; the reload then uses the activity the ad was shown over as its context.
        IntertitialAdsEvent.Strcheckad = "StrClosed";
        callBack.onAdsClose();
        load(activity);
    }
}
