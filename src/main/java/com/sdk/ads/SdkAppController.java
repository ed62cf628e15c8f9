/*
 * Application subclass that starts the ad SDKs once per process and holds app-wide flags and ad
 * unit IDs as public static fields that other code sets and reads. onCreate stores the instance
 * for getInstance, gives WebView a per-process data directory on API 28 and up, starts Mobile Ads
 * with test device IDs, starts Audience Network, and then creates an AppOpenManager. Two static
 * helpers serve callers: inAppReview requests and launches the Play in-app review flow, and
 * openQurekaRandom opens one of seven game links in a custom tab when QUREKA_FLAG is "on".
 */
package com.sdk.ads;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sdk.ads.ads.AppOpenManager;
import com.sdk.ads.ads.IntertitialAdsEvent;

import java.util.Map;
import java.util.Random;

public class SdkAppController extends Application {
    /**
     * Flags are "on"/"off" strings; openQurekaRandom compares QUREKA_FLAG case-insensitively with
     * "on", so the default "off" or any other value disables it.
     */
    public static String EXTRA_SCREEN_FLAG = "off";
    public static int INTER_COUNTER = 0;
    public static String AD_ON_OFF = "off";
    public static String VPN_FLAG = "off";
    public static String VPN_ONLY_US = "off";
    public static String QUREKA_FLAG = "off";

    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static SdkAppController mInstance;

    public static String AM_BANNER_ID = "";
    public static String AM_INTERSTITIAL_ID = "";
    public static String AM_NATIVE_ID = "";
    public static String AM_APP_OPEN_ID= "";

    // The remote config that Devani_Splash reads these settings from.
    public static String CONFIG_URL = "https://s3.ap-south-1.amazonaws.com/all.projector.ek.remotes/magic_code.txt";

    public static String GAME_LINK_1 = "https://766.win.qureka.com/";
    public static String GAME_LINK_2 = "https://play47.qureka.com/";
    public static String GAME_LINK_3 = "https://766.win.predchamp.com/";
    public static String GAME_LINK_4 = "https://www.quizzop.com/?id=3313";
    public static String GAME_LINK_5 = "https://play234.atmequiz.com/";
    public static String GAME_LINK_6 = "http://1472.go.predchamp.com/";
    public static String GAME_LINK_7 = "http://1472.go.qureka.com/";

    public static synchronized SdkAppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        /**
         * Set data directory only for Android 9 (API level 28) and higher.
         */
        try {
            // getProcessName and setDataDirectorySuffix exist only from API 28. WebView cannot
            // share one data directory across processes, so every process except the one named
            // here gets its own suffix. Any Exception or Error, including one from setting the
            // suffix after WebView is already in use, is only printed so startup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName();
                if ("qrbarcode.scanner.generator.pro".equals(processName) == false) {
                    WebView.setDataDirectorySuffix(processName);
                    Log.d("TAG", "OK OK OK OK");
                }
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
        }

        // Initialization runs asynchronously; the listener only logs each adapter's description
        // and latency and does not gate anything else in onCreate.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        // The configuration is applied after initialize has been called; the list of test device
        // IDs comes from IntertitialAdsEvent.TestDeviceID.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(IntertitialAdsEvent.TestDeviceID)
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        AudienceNetworkAds.initialize(this);

        //: AppOpenManager
        new AppOpenManager(this);
    }

    /**
     * context must be an Activity, or the cast inside the success callback throws
     * ClassCastException. A failed request is ignored without any message, and the launch result
     * is not used, so callers cannot tell whether a review was shown.
     */
    public static void inAppReview(final Context context)
    {
        final ReviewManager     manager        = ReviewManagerFactory.create(context);
        final Task<ReviewInfo> request  =  manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {

                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow((Activity) context, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>()
                    {
                        @Override
                        public void onComplete(Task <Void> task)
                        {

                        }
                    });


                }
            }
        });
    }


    public static void openQurekaRandom(final Context context) {

        if (QUREKA_FLAG.equalsIgnoreCase("on")) {
            // nextInt(7) + 1 yields 1 to 7; for example, nextInt returning 0 picks GAME_LINK_1,
            // and returning 6 gives 7, which falls to the else branch and picks GAME_LINK_7.
            int randomNumber = new Random().nextInt((7 - 1) + 1) + 1;
            String gameLink = "";
            if (randomNumber == 1) {
                gameLink = GAME_LINK_1;
            } else if (randomNumber == 2) {
                gameLink = GAME_LINK_2;
            } else if (randomNumber == 3) {
                gameLink = GAME_LINK_3;
            } else if (randomNumber == 4) {
                gameLink = GAME_LINK_4;
            } else if (randomNumber == 5) {
                gameLink = GAME_LINK_5;
            } else if (randomNumber == 6) {
                gameLink = GAME_LINK_6;
            } else {
                gameLink = GAME_LINK_7;
            }

            //: Open custom tab
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.chrome_tab_color));

            final CustomTabsIntent intent = builder.build();

            // Pins the tab to one browser package. If that package is absent, launchUrl throws
            // ActivityNotFoundException and the catch retries with a plain ACTION_VIEW intent for
            // any browser, showing a toast only if none exists.
            intent.intent.setPackage("com.android.chrome");
            // The tab needs NEW_TASK too when the context is not an Activity.
            if (!(context instanceof Activity)) {
                intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try{
                intent.launchUrl(context, Uri.parse(gameLink));
            }catch (ActivityNotFoundException e) {

                Intent intentURL = new Intent(Intent.ACTION_VIEW, Uri.parse(gameLink));
                // NEW_TASK is added unconditionally here so the fallback also starts from a
                // non-Activity context.
                intentURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intentURL);
                }catch (ActivityNotFoundException ex){
                    Toast.makeText(context, "Supported browser not available!", Toast.LENGTH_SHORT).show();
                }
            }



            return;
        }
    }

}
