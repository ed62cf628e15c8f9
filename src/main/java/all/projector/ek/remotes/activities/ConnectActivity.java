/*
 * Lets the user start a VPN session and then moves on to PrivacyPolicyActivity. onCreate picks a
 * virtual location into the static selectedCountry, starts a pulsing animation and wires the
 * connect view to onConnectBtnClick. That handler shows a blocking progress dialog, logs in
 * anonymously and checks the VPN state. connectToVpn starts a session only when that state is not
 * CONNECTED. Every success and failure branch ends the same way: hide the dialog, open
 * PrivacyPolicyActivity with my_boolean_key set to true, and finish this activity, so the user
 * leaves this screen once the callbacks return.
 */
package all.projector.ek.remotes.activities;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.utils.Common;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.AllInterstitialAdPriorityOne;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import unified.vpn.sdk.AuthMethod;
import unified.vpn.sdk.Callback;
import unified.vpn.sdk.CompletableCallback;
import unified.vpn.sdk.SessionConfig;
import unified.vpn.sdk.TrafficRule;
import unified.vpn.sdk.UnifiedSdk;
import unified.vpn.sdk.User;
import unified.vpn.sdk.VpnException;
import unified.vpn.sdk.VpnState;

public class ConnectActivity extends AppCompatActivity {
    /**
     * Static, so the chosen location outlives this instance and is read by connectToVpn when it
     * builds the session; onCreate overwrites it each time the activity is created.
     */
    public static String selectedCountry = "us";
    /**
     * Created by showConnectProgress and null until its first call; hideConnectProgress assumes it
     * already exists.
     */
    public Dialog dialog;
    /**
     * Guards showConnectProgress so repeated calls build at most one dialog; it is set back to
     * false only when hideConnectProgress dismisses a dialog that is showing.
     */
    boolean Showflag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        // When the launching intent carries my_boolean_key = true,
        // IntertitialAdsEvent.ShowInterstitialAdsOnCreate runs; a missing extra defaults to false
        // and skips it.
        if (getIntent().getBooleanExtra("my_boolean_key", false)) {
            IntertitialAdsEvent.ShowInterstitialAdsOnCreate(ConnectActivity.this);
        }

        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));

        // The comparison ignores case, so "ON" or "On" also pin the location to us; any other
        // value falls through to the random pick.
        if (SdkAppController.VPN_ONLY_US.equalsIgnoreCase("on")){
            selectedCountry = "us";
        }
        else{
            // nextInt(5) yields 0..4, so adding 1 gives 1..5 with equal odds; for example 3 maps
            // to ca, and 5 reaches the final else and maps to ch.
            int countryIndex = new Random().nextInt(5) + 1;
            if (countryIndex == 1){
                selectedCountry = "us";
            }
            else if (countryIndex == 2){
                selectedCountry = "gb";
            }
            else if (countryIndex == 3){
                selectedCountry = "ca";
            }
            else if (countryIndex == 4){
                selectedCountry = "au";
            }
            else
            {
                selectedCountry = "ch";
            }

        }

        RelativeLayout rlConnect = findViewById(R.id.rlconnect);

        TextView btnProceed = findViewById(R.id.txtnot);
        TextView txt = findViewById(R.id.txt);

        // Skips the connection entirely and goes straight to PrivacyPolicyActivity, finishing this
        // screen so back does not return here.
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConnectActivity.this, PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                finish();
            }
        });

        // The pulse never stops on its own.
        zoomGlowEffect(txt, ObjectAnimator.INFINITE);
        Common.Animation(rlConnect);

        // The method reference fits View.OnClickListener because onConnectBtnClick takes a single
        // View.
        rlConnect.setOnClickListener(this::onConnectBtnClick);
    }

    /**
     * Scales the view from its current size to 1.2 times on both axes over 800 ms. REVERSE plays
     * back toward the start on every other repeat, so repeat = 1 gives one grow and one shrink,
     * and INFINITE keeps pulsing.
     */
    public static void zoomGlowEffect(View view, int repeat) {
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.2f));

        scaleAnimator.setDuration(800);
        scaleAnimator.setRepeatCount(repeat);
        scaleAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        scaleAnimator.start();
    }

    public void onConnectBtnClick(View view) {
        // Обрабатываем нажатие кнопки "Connect".
        final AuthMethod method = AuthMethod.anonymous();

        // Shown before the login request; the dialog cannot be cancelled, which blocks further
        // taps while the callbacks are pending.
        showConnectProgress();
        UnifiedSdk.getInstance().getBackend().login(method, new Callback<User>() {
            @Override
            public void success(@NonNull User user) {
                // After login the current state is checked first, so a session that is already
                // CONNECTED skips connectToVpn and the screen moves on directly.
                UnifiedSdk.getVpnState(new Callback<VpnState>() {
                    @Override
                    public void success(@NonNull VpnState vpnState) {
                        Log.e("state", vpnState.name());
                        if (vpnState == VpnState.CONNECTED) {
                            hideConnectProgress();
                            startActivity(new Intent(ConnectActivity.this, PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                            finish();
                            // The VPN connection is initialized
                        } else {
                            connectToVpn();
                        }
                    }

                    @Override
                    public void failure(@NonNull VpnException e) {
                        // The number in each toast tells which callback failed: 1 is this state
                        // query after login, 2 the login, 3 the state query after start, 4 the
                        // start itself, 5 the state query in connectToVpn.
                        Toast.makeText(ConnectActivity.this, "Error 1: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                        hideConnectProgress();
                        startActivity(new Intent(ConnectActivity.this, PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                        finish();
                    }
                });
            }

            @Override
            public void failure(@NonNull VpnException e) {
                Toast.makeText(ConnectActivity.this, "Error 2: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                hideConnectProgress();
                startActivity(new Intent(ConnectActivity.this, PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                finish();
            }
        });
    }

    /**
     * Queries the state once more and starts a session only if it is not CONNECTED. Once start
     * completes, it reads the state again to decide whether to wait on the timer or leave at once.
     */
    private void connectToVpn() {
        UnifiedSdk.getVpnState(new Callback<VpnState>() {
            @Override
            public void success(@NonNull VpnState vpnState) {
                if (vpnState == VpnState.CONNECTED) {
                    hideConnectProgress();
                    startActivity(new Intent(ConnectActivity.this, PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                    finish();
                    // The VPN connection is initialized
                } else {
                    // VPN connection is not running.
                    // We have to start VPN connection.

                    // We have to descibe what transports will be used and in what order.
                    // Available transports ar shown below.
                    final List<String> transportFallback = new ArrayList<>();
                    // Listed in the order passed to withTransportFallback, with hydra first;
                    // withTransport below also names hydra.
                    transportFallback.add("hydra");
                    transportFallback.add("openvpn_tcp");
                    transportFallback.add("openvpn_udp");

                    // Rule for the bypass application or domain.
                    // We disable VPN for the Facebook traffic or *.facebook.com domain
                    // Here we are adding bypass TrafficRule for the application domain.
                    // All connection for facebook or *.wtfismyip.com domain will bypass VPN.
                    final List<String> domains = new LinkedList<>();
                    domains.add("hydra");
                    domains.add("*facebook.com");
                    // The session built next uses the static selectedCountry chosen in onCreate as
                    // its virtual location, and passes these patterns to fromDomains in a bypass
                    // DNS rule.
                    domains.add("*wtfismyip.com");

                    // Start VPN.
                    UnifiedSdk.getInstance().getVpn().start(
                            // Build connection properties
                            new SessionConfig.Builder()
                                    // Connection reason. To show it on notification.
                                    .withReason("m_ui")
                                    // Transports that will be used
                                    .withTransportFallback(transportFallback)
                                    // Country that has been chosen in our UI.
                                    .withVirtualLocation(selectedCountry)
                                    .withTransport("hydra")
                                    .addDnsRule(TrafficRule.Builder.bypass().fromDomains(domains))
                                    // Build config
                                    .build(),
                            // Callback for the result.
                            new CompletableCallback() {
                                @Override
                                public void complete() {
                                    // The state is read again rather than assumed, because only
                                    // CONNECTED leads to the timed wait.
                                    UnifiedSdk.getVpnState(new Callback<VpnState>() {
                                        @Override
                                        public void success(@NonNull VpnState vpnState) {
                                            if (vpnState == VpnState.CONNECTED) {
                                                IntertitialAdsEvent.clearAll(ConnectActivity.this);
                                                // Waits up to 6000 ms and checks once every 1000 ms
                                                // tick. As soon as
                                                // AllInterstitialAdPriorityOne.isloaded() returns
                                                // true, the timer is cancelled and onFinish is
                                                // called directly. For example, if it is loaded on
                                                // the second tick, the screen moves on after about 2
                                                // s instead of 6 s.
                                                new CountDownTimer(6000, 1000) {
                                                    @Override
                                                    public void onTick(long l) {
                                                        if (AllInterstitialAdPriorityOne.isloaded()) {
                                                            // cancel() comes first so the timer does not later
                                                            // call onFinish a second time and start
                                                            // PrivacyPolicyActivity twice.
                                                            cancel();
                                                            onFinish();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFinish() {
                                                        hideConnectProgress();
                                                        startActivity(new Intent(ConnectActivity.this, PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                                                        finish();
                                                    }
                                                }.start();
                                                // The VPN connection is initialized
                                            } else {
                                                // Start completed but the state is not CONNECTED, so
                                                // the screen moves on without the timed wait.
                                                hideConnectProgress();
                                                startActivity(new Intent(ConnectActivity.this, PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void failure(@NonNull VpnException e) {
                                            Toast.makeText(ConnectActivity.this, "Error 3: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                                            hideConnectProgress();
                                            startActivity(new Intent(ConnectActivity.this, PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void error(@NonNull VpnException e) {
                                    Toast.makeText(ConnectActivity.this, "Error 4: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                                    Log.e("error", e.getMessage());
                                    Log.e("datta", "dsas");
                                    hideConnectProgress();
                                    startActivity(new Intent(ConnectActivity.this, PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                                    finish();
                                }
                            }
                    );
                }
            }

            @Override
            public void failure(@NonNull VpnException e) {
                Toast.makeText(ConnectActivity.this, "Error 5: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                hideConnectProgress();
                startActivity(new Intent(ConnectActivity.this, PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                finish();
            }
        });
    }

    /**
     * Builds a non-cancelable dialog from layout_loading_dialog with a transparent background,
     * full width and content height. While Showflag is true, further calls are ignored.
     */
    protected void showConnectProgress() {
        if (!Showflag) {
            Showflag = true;
            dialog = new Dialog(ConnectActivity.this);
            dialog.setContentView(R.layout.layout_loading_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        }
    }

    /**
     * Acts only while the dialog is showing; clearing Showflag lets the next showConnectProgress
     * build a fresh dialog.
     */
    protected void hideConnectProgress() {
        if (dialog.isShowing()) {
            if (dialog != null) {
                Showflag = false;
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity; System.exit(1) then ends the process with status 1.
        finishAffinity();
        System.exit(1);
    }
}
