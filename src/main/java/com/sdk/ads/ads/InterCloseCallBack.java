/*
 * Continuation given to InterstitialSlot.show, which calls onAdsClose from the ad's callback, from
 * AdsQurekaDialog or directly.
 */
package com.sdk.ads.ads;

/**
 * Called once the interstitial or promo dialog shown for a step is gone, or at once when none was
 * shown, so the caller's flow goes on.
 */
public interface InterCloseCallBack {
    void onAdsClose();
}
