/*
 * Shows two tiles, free and premium, that both lead to HindiEnglishActivity, with the same drawer
 * menu, ads and gift view as the other screens. A tile tap needs a connected network and then a
 * true result from isStoragePermissionGranted with request code 100. Without a network it shows a
 * toast; with a false permission result it starts nothing. When a permission result for code 100
 * later arrives, onRequestPermissionsResult opens the same screen if it was granted.
 */
package all.projector.ek.remotes.activities;

import static all.projector.ek.remotes.utils.Common.RateUs;
import static all.projector.ek.remotes.utils.Common.ShareApp;
import static all.projector.ek.remotes.utils.Common.isNetworkConnected;
import static all.projector.ek.remotes.utils.Common.isStoragePermissionGranted;
import static com.sdk.ads.SdkAppController.inAppReview;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.utils.Common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

public class FreePremiumActivity extends AppCompatActivity {
    RelativeLayout rl_free, rl_premium;
    DrawerLayout drawer_layout;
    private NavigationView nav_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_premium);

        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        AllNativeAds.NativeBanner(this,findViewById(R.id.adsContainer));

        inAppReview(this);

        rl_free = findViewById(R.id.rl_free);
        rl_premium = findViewById(R.id.rl_premium);

        setDrawerlayout();

        // The gift view appears only with a connected network and the flag equal to "on" in any
        // case; its click listener is attached regardless.
        if(isNetworkConnected(this) && SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")){
            findViewById(R.id.gift).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.gift).setOnClickListener(view -> SdkAppController.openQurekaRandom(FreePremiumActivity.this));

        // The network is checked at tap time, not at creation, so a tile works once connectivity
        // returns without reopening the screen.
        rl_free.setOnClickListener(v -> {
            if (isNetworkConnected(FreePremiumActivity.this)) {
                // On a false result nothing starts here. This screen is never finished on either
                // path, so back returns to it.
                if (isStoragePermissionGranted(FreePremiumActivity.this, 100)) {
                    startActivity(new Intent(FreePremiumActivity.this,HindiEnglishActivity.class)) ;
                }
            }else {
                Toast.makeText(FreePremiumActivity.this, "No internet connection...", Toast.LENGTH_SHORT).show();
            }
        });
        // This follows the same path as the free tile: both end at HindiEnglishActivity and differ
        // only in which view was tapped.
        rl_premium.setOnClickListener(v -> {
            if (isNetworkConnected(FreePremiumActivity.this)) {
                if (isStoragePermissionGranted(FreePremiumActivity.this, 100)) {
                    startActivity(new Intent(FreePremiumActivity.this,HindiEnglishActivity.class)) ;
                }
            }else {
                Toast.makeText(FreePremiumActivity.this, "No internet connection...", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void setDrawerlayout() {
        drawer_layout = findViewById(R.id.drawer_layout);
        nav_view = findViewById(R.id.nav_view);

        // Passing null keeps the menu icons in their own colours rather than the navigation tint.
        nav_view.setItemIconTintList(null);
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                int id = item.getItemId();

                // Home opens Devani_Home with my_boolean_key true, and rate, share, privacy and
                // more each call their own helper or screen.
                if (id == R.id.home) {
                    drawer_layout.closeDrawer(GravityCompat.START);
                    startActivity(new Intent(FreePremiumActivity.this, Devani_Home.class).putExtra("my_boolean_key", true));
                } else if (id == R.id.rate) {
                    RateUs(FreePremiumActivity.this);
                } else if (id == R.id.share) {
                    ShareApp(FreePremiumActivity.this);
                } else if (id == R.id.privacy) {
                    Common.privacyDialog(FreePremiumActivity.this);
                } else if (id == R.id.more) {
                    startActivity(new Intent(FreePremiumActivity.this, Devani_More.class));
                }

                // Every item, including an id that matches no branch, ends by closing the drawer.
                drawer_layout.closeDrawer(GravityCompat.START);

                return true;
            }
        });

        findViewById(R.id.icn_menu).setOnClickListener(view -> drawer_layout.openDrawer(GravityCompat.START));
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press; only then does the default handling leave the
        // screen.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows the toast unless request code 100 came back with its first result granted. Only
        // the first entry is checked, so with several permissions the later ones are ignored.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || requestCode != 100) {
            // An interrupted request delivers an empty grantResults and ends here; the length test
            // short-circuits before grantResults[0] is read.
            Toast.makeText(FreePremiumActivity.this, "Allow storage permissions", Toast.LENGTH_SHORT).show();
        } else {
            // For example, requestCode 100 with grantResults {PERMISSION_GRANTED} arrives here and
            // opens HindiEnglishActivity. It does not recheck the network, and it leaves this
            // screen on the back stack.
            startActivity(new Intent(FreePremiumActivity.this, HindiEnglishActivity.class));
        }
    }
    
}
