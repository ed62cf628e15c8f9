/*
 * Shows a closing screen with a native ad, rate and share buttons, and a Yes/No choice: Yes exits
 * through onBackPressed, while No returns to Devani_Home.
 */
package all.projector.ek.remotes.activities;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.utils.Common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

import pl.droidsonroids.gif.GifImageView;

public class Devani_Thankyou extends AppCompatActivity {
    ImageView ivRate,ivShare;
    GifImageView gif_qureka;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);

        IntertitialAdsEvent.CallInterstitial(Devani_Thankyou.this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(Devani_Thankyou.this);
        AllNativeAds.NativeAds(this, findViewById(R.id.rlAdView));

        // Yes runs the same exit as Back.
        findViewById(R.id.tvYes).setOnClickListener(v -> onBackPressed());

        findViewById(R.id.tvNo).setOnClickListener(v -> {
            // No opens Devani_Home with my_boolean_key true and finishes this screen, so Back from
            // home does not return to it.
            startActivity(new Intent(Devani_Thankyou.this, Devani_Home.class).putExtra("my_boolean_key", true));
            finish();
        });

        gif_qureka = findViewById(R.id.gif_qureka);

        ivRate = findViewById(R.id.ivRate);
        ivShare = findViewById(R.id.ivShare);

        ivRate.setOnClickListener(v -> Common.RateUs(Devani_Thankyou.this));
        ivShare.setOnClickListener(v -> Common.ShareApp(Devani_Thankyou.this));
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so Back exits instead of returning to the previous screen.
        finishAffinity();
    }
}
