/*
 * Registers for both per-activity callbacks and process lifecycle events: the activity callbacks
 * keep currentActivity on the screen at the top, and the process ON_START decides whether to show
 * the held app-open ad over it or to fetch one. Each ad is taken out of its field before it shows,
 * and its dismissal or failure fetches the next, so a manager holds at most one ad. Nothing loads
 * while SdkAppController.AD_ON_OFF is "off", and that value must not be null, since equals is
 * called on it.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sdk.ads.SdkAppController;

/**
 * Shows an app-open ad each time the app comes back to the foreground, and loads the next one.
 * It tracks the current activity to show over it, and never shows over the splash or while an
 * interstitial or the promo dialog is open.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    // Static because IntertitialAdsEvent.clearAll makes a new manager beside the first one; both
    // observe the process, and only one ad may show at a time.
    private static boolean isShowingAd = false;

    /**
     * Context for every AppOpenAd.load call, and the object the activity callbacks are registered
     * on.
     */
    private final Application application;
    /**
     * The loaded ad waiting to be shown; null while a request is pending, after a show, or when
     * ads are off.
     */
    private AppOpenAd appOpenAd;
    /**
     * The activity last started or resumed, or null once that activity is destroyed; the ad shows
     * over it.
     */
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        // Activities already running when the manager is built stay unknown until they start or
        // resume again.
        application.registerActivityLifecycleCallbacks(this);
        // Needs ProcessLifecycleOwner's initializer provider in the manifest, or no event comes.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * The process moved to the foreground (also the first start, which is the splash). Shows the
     * held ad, or loads one for the next time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // With no ad held, this start only sends a request, so nothing shows now; the loaded ad
        // waits for the next ON_START.
        if (appOpenAd == null) {
            fetchAd();
        } else if (!isShowingAd && currentActivity != null
                && !IntertitialAdsEvent.Strcheckad.equals("StrOpen")
                // By simple name, as this package does not depend on the app's classes.
                && !currentActivity.getClass().getSimpleName().equals("Devani_Splash")) {
            // Reached only when no ad is showing, a screen is known, no interstitial has set
            // Strcheckad to "StrOpen", and the top screen is not the splash.
            showAd(currentActivity);
        }
    }

    private void fetchAd() {
        if (SdkAppController.AD_ON_OFF.equals("off")) {
            return;
        }
        // No failure callback is overridden, so a failed load leaves appOpenAd null and the next
        // ON_START or dismissal asks again.
        AppOpenAd.load(application, SdkAppController.AM_APP_OPEN_ID, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    private void showAd(Activity activity) {
        // Taken out of the field before showing, as an app-open ad shows once; an ON_START during
        // this show then fetches rather than reuse it.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        // Set before show, so a process ON_START arriving while this ad is on screen cannot start
        // a second one.
        isShowingAd = true;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Both endings clear the flag and request the next ad, so the cycle goes on even
                // when showing failed.
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                isShowingAd = false;
                fetchAd();
            }
        });
        ad.show(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Started and resumed both set it, so the field follows the top screen even when one is
        // returned to without being recreated.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Drops the reference so a finished screen is neither shown over nor leaked.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
