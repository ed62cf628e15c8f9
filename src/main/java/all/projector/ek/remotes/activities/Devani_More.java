/*
 * Full-screen screen that runs both interstitial calls on every creation, fills adsContainer with
 * native content, and looks up a recycler view and a no-internet label.
 */
package all.projector.ek.remotes.activities;

import all.projector.ek.remotes.R;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

public class Devani_More extends AppCompatActivity {
    RecyclerView rlHome;
    RecyclerView recycler_view;
    TextView txtNoInternet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws; together
        // with FLAG_FULLSCREEN it removes the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_more);

        IntertitialAdsEvent.CallInterstitial(Devani_More.this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(Devani_More.this);

        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));

        recycler_view = findViewById(R.id.recycler_view);
        txtNoInternet = findViewById(R.id.txt_no_internet);

    }

    /**
     * Only calls the default behaviour, so back finishes this activity as usual.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



}
