/*
 * Sits before Devani_Main and always loads the native banner. It shows the interstitial only when
 * it was launched with "my_boolean_key" set to true. Its button starts Devani_Main with that same
 * key set to true.
 */
package all.projector.ek.remotes.activities;

import all.projector.ek.remotes.R;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

/**
 * Shown after the privacy policy when EXTRA_SCREEN_FLAG is "on". Its one button leads on to the
 * main menu and finishes this screen, so back does not return here.
 */
public class OnboardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        // A missing extra counts as false, so a launch without it skips the interstitial.
        if (getIntent().getBooleanExtra("my_boolean_key", false)) {
            IntertitialAdsEvent.CallInterstitial(this);
            IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        }

        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));

        findViewById(R.id.btn_get_started).setOnClickListener(v -> {
            startActivity(new Intent(OnboardingActivity.this, Devani_Main.class).putExtra("my_boolean_key", true));
            finish();
        });
    }
}
