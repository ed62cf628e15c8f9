/*
 * Runs the launch screen: it fades in the layout, starts the Facebook SDK, then fetches a JSON
 * config with Volley and copies its values into static fields of SdkAppController and
 * Devani_Short. With ads on, it stores the ad unit ids, starts ad loading and calls Movenext,
 * which waits up to 12 seconds for the splash interstitial and shows it before goToNextAct. With
 * ads off it moves on after 3.5 seconds, and a parse or network failure still goes through
 * Movenext. goToNextAct picks the next screen from the VPN and ad flags and finishes the splash.
 */
package all.projector.ek.remotes.activities;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.utils.Common;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.sdk.ads.ads.SplashBetaAds;

import org.json.JSONException;
import org.json.JSONObject;

public class Devani_Splash extends AppCompatActivity {

    LinearLayout ll_splash;
    Animation fade_in;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.status_activity_splash_screen);

        ll_splash = findViewById(R.id.ll_splash);
        fade_in = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        ll_splash.setAnimation(fade_in);

        // The app id is set before sdkInitialize, so the SDK starts with this app's id.
        FacebookSdk.setApplicationId(this.getResources().getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AppEventsLogger.activateApp(getApplication());

        // When offline, no config request is sent and none of the navigation below runs from
        // onCreate; the snackbar offers Wi-Fi settings instead.
        if(Common.isNetworkConnected(Devani_Splash.this)){
            GetData();
        } else{
            try {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.snackbar_layout), "No Active Internet/WiFi Connection!", Snackbar.LENGTH_LONG);
                // 12000 ms replaces LENGTH_LONG, so the message stays up for twelve seconds.
                snackbar.setDuration(12000);
                snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);

                snackbar.setAction("SETTINGS", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                });
                snackbar.show();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    private void GetData(){
        RequestQueue queue = Volley.newRequestQueue(this);
        JSONObject requestBody = null;

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, SdkAppController.CONFIG_URL, requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    //App Details
                    SdkAppController.INTER_COUNTER = Integer.parseInt(response.getString("inter_counter"));
                    // Fields are assigned in order, and a missing key throws JSONException at that
                    // point, so fields above it keep the new values and those below keep their old
                    // ones.
                    SdkAppController.AD_ON_OFF = response.getString("ad_on_off");
                    SdkAppController.VPN_FLAG = response.getString("vpn_flag");
                    SdkAppController.VPN_ONLY_US = response.getString("vpn_only_us");
                    SdkAppController.EXTRA_SCREEN_FLAG = response.getString("extra_screen_flag");
                    SdkAppController.QUREKA_FLAG = response.getString("qureka_flag");
                    // These two values feed the video pager, which builds its URLs from this
                    // prefix and count.
                    Devani_Short.fakevideo = response.getString("fake_video");
                    Devani_Short.VideoCnt = Integer.parseInt(response.getString("video_cnt"));

                    SdkAppController.GAME_LINK_1 = response.getString("game_link_1");
                    SdkAppController.GAME_LINK_2 = response.getString("game_link_2");
                    SdkAppController.GAME_LINK_3 = response.getString("game_link_3");
                    SdkAppController.GAME_LINK_4 = response.getString("game_link_4");
                    SdkAppController.GAME_LINK_5 = response.getString("game_link_5");
                    SdkAppController.GAME_LINK_6 = response.getString("game_link_6");
                    SdkAppController.GAME_LINK_7 = response.getString("game_link_7");


                    //AdMob Ads
                    if (SdkAppController.AD_ON_OFF.equalsIgnoreCase("on")){

                        // Ad unit ids are read only when ad_on_off is "on", and they are stored
                        // before the load calls that follow.
                        SdkAppController.AM_APP_OPEN_ID = response.getString("app_open_id");
                        SdkAppController.AM_NATIVE_ID = response.getString("native_id");
                        SdkAppController.AM_BANNER_ID = response.getString("banner_id");
                        SdkAppController.AM_INTERSTITIAL_ID = response.getString("interstitial_id");

                        SplashBetaAds.LoadInterstitialAd(Devani_Splash.this);
                        IntertitialAdsEvent.CallInterstitial(Devani_Splash.this);
                        AllNativeAds.NativeBannerAdLoad(Devani_Splash.this);
                        AllNativeAds.NativeAdsLoad(Devani_Splash.this);
                        // Movenext starts right after loading begins, and its timer gives the
                        // interstitial time to arrive.
                        Movenext();
                    } else{
                        // With ads off there is a fixed 3.5 s pause before goToNextAct, and the ad
                        // timer is skipped.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goToNextAct();
                            }
                        }, 3500);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed config still reaches the ad timer, so the app moves on with
                    // whatever values were set before the failure.
                    Movenext();
                    Toast.makeText(Devani_Splash.this, "Please try again!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request still moves on through Movenext, with the static fields at
                // their earlier values.
                Movenext();
                Toast.makeText(Devani_Splash.this, "Please try again!!", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringRequest);
    }
    /**
     * Polls every 500 ms for up to 12000 ms. For example, if the ad becomes available after about
     * 1.5 s, the next tick cancels the timer and calls onFinish at once; otherwise onFinish runs
     * when the 12 s run out. Either way, ShowInterstitialAd gets goToNextAct as its callback.
     */
    public void Movenext()
    {
        IntertitialAdsEvent.Strcheckad = "StrClosed";
        timer = new CountDownTimer(12000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (SplashBetaAds.isAdAvailable()) {
                    // cancel comes first so the timer does not also fire onFinish later, which
                    // would show the ad and navigate a second time.
                    cancel();
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                SplashBetaAds.ShowInterstitialAd(Devani_Splash.this, () -> goToNextAct());
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash stops the wait, so no ad or next screen opens after it is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
    public void goToNextAct(){
        // The VPN screen is chosen only when both flags are "on" in any letter case; otherwise the
        // privacy policy screen opens.
        if (SdkAppController.VPN_FLAG.equalsIgnoreCase("on") && SdkAppController.AD_ON_OFF.equalsIgnoreCase("on")){
            Intent intent = new Intent(this, ConnectActivity.class);
            intent.putExtra("my_boolean_key", false);
            startActivity(intent);
            // Finishing the splash keeps Back on the next screen from returning here.
            finish();
        } else{
            Intent intent = new Intent(this, PrivacyPolicyActivity.class);
            intent.putExtra("my_boolean_key", false);
            startActivity(intent);
            finish();
        }
    }
}
