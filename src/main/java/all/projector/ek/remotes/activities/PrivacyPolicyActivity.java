/*
 * Shows the privacy screen with an agree button that moves on to onboarding or the main screen,
 * depending on a remote flag, and finishes itself either way. Interstitial ads run only when the
 * launching intent carries my_boolean_key true. Back goes to Devani_Home with that key false
 * instead of using the default back behaviour.
 */
package all.projector.ek.remotes.activities;

import all.projector.ek.remotes.R;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

public class PrivacyPolicyActivity extends AppCompatActivity {

    TextView btn_agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // A missing extra reads as false, so no interstitial is shown.
        if (getIntent().getBooleanExtra("my_boolean_key", false)) {
            IntertitialAdsEvent.CallInterstitial(this);
            IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        }

        AllNativeAds.NativeBanner(this, findViewById(R.id.nativeContainer));

        btn_agree = findViewById(R.id.btn_agree);
        btn_agree.setOnClickListener(v -> {
            // The flag comparison ignores letter case, and both targets receive my_boolean_key
            // true.
            if (SdkAppController.EXTRA_SCREEN_FLAG.equalsIgnoreCase("on")) {
                startActivity(new Intent(PrivacyPolicyActivity.this, OnboardingActivity.class).putExtra("my_boolean_key", true));
                finish();
            } else {
                startActivity(new Intent(PrivacyPolicyActivity.this, Devani_Main.class).putExtra("my_boolean_key", true));
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(PrivacyPolicyActivity.this, Devani_Home.class).putExtra("my_boolean_key", false));
        finish();
    }
}
