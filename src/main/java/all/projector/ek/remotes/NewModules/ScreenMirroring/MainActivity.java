/*
 * Opens the system cast settings from one button, after the layout and the ad calls are set up.
 * This screen does no mirroring itself and keeps no state.
 */
package all.projector.ek.remotes.NewModules.ScreenMirroring;

import all.projector.ek.remotes.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

/**
 * Screen mirroring: the start button opens the system's cast screen, which does the mirroring.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirroring);

        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));

        findViewById(R.id.btn_start_mirroring).setOnClickListener(v -> {
            try {
                // ACTION_CAST_SETTINGS returns no result, and the mirroring happens in that
                // screen. If no activity answers the intent, the catch below shows a toast instead
                // of crashing.
                startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
            } catch (ActivityNotFoundException e) {
                // Some devices ship without a cast screen.
                Toast.makeText(this, "This device has no screen mirroring settings", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
