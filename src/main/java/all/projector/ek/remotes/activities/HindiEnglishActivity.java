/*
 * Offers Hindi and English tiles; both open Devani_Main and close this screen, alongside a drawer
 * menu, a native ad, a gift view and a second promo view driven by the same flag. onCreate
 * animates both tiles with Common.Animation and wires the drawer. It then sets click handlers that
 * require a network and a true isStoragePermissionGranted result for request code 100. A
 * permission result for code 100 that comes back granted also opens Devani_Main, from
 * onRequestPermissionsResult.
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

public class HindiEnglishActivity extends AppCompatActivity {
    RelativeLayout rl_hindi, rl_eng;
    DrawerLayout drawer_layout;
    private NavigationView nav_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_english);

        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        // This calls NativeAds rather than the NativeBanner used by the sibling screens, filling
        // the same adsContainer id.
        AllNativeAds.NativeAds(this,findViewById(R.id.adsContainer));

        inAppReview(this);

        rl_hindi = findViewById(R.id.rl_hindi);
        rl_eng = findViewById(R.id.rl_eng);

        Common.Animation(rl_eng);
        Common.Animation(rl_hindi);

        setDrawerlayout();

        // The gift view is shown only with a connected network and the flag equal to "on" ignoring
        // case.
        if(isNetworkConnected(this) && SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")){
            findViewById(R.id.gift).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.gift).setOnClickListener(view -> SdkAppController.openQurekaRandom(HindiEnglishActivity.this));

        // The network is checked at tap time; with no network only a toast appears.
        rl_hindi.setOnClickListener(v -> {
            if (isNetworkConnected(HindiEnglishActivity.this)) {
                if (isStoragePermissionGranted(HindiEnglishActivity.this, 100)) {
                    startActivity(new Intent(HindiEnglishActivity.this, Devani_Main.class));
                    // Finishing removes this screen from the back stack, so back from Devani_Main
                    // does not return here.
                    finish();
                }
            } else {
                Toast.makeText(HindiEnglishActivity.this, "No internet connection...", Toast.LENGTH_SHORT).show();
            }
        });
        // This matches the Hindi tile: the chosen language is not passed on, and Devani_Main
        // receives no extras.
        rl_eng.setOnClickListener(v -> {
            if (isNetworkConnected(HindiEnglishActivity.this)) {
                if (isStoragePermissionGranted(HindiEnglishActivity.this, 100)) {
                    startActivity(new Intent(HindiEnglishActivity.this, Devani_Main.class));
                    finish();
                }
            } else {
                Toast.makeText(HindiEnglishActivity.this, "No internet connection...", Toast.LENGTH_SHORT).show();
            }
        });

        // This is the same network-and-flag test as the gift view, evaluated again at this point.
        if(isNetworkConnected(this) && SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")){
            findViewById(R.id.ll_qureka_sikka).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.ll_qureka_sikka).setOnClickListener(view -> {
            // The network is checked again at tap time, since it may have dropped after the view
            // was made visible.
            if (isNetworkConnected(HindiEnglishActivity.this)) {
                SdkAppController.openQurekaRandom(HindiEnglishActivity.this);
            }else {
                Toast.makeText(HindiEnglishActivity.this, "No internet connection...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setDrawerlayout() {
        drawer_layout = findViewById(R.id.drawer_layout);
        nav_view = findViewById(R.id.nav_view);

        // Passing null keeps the drawer icons in their own colours.
        nav_view.setItemIconTintList(null);
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                int id = item.getItemId();

                // Home opens Devani_Home with my_boolean_key true; an unmatched id only closes the
                // drawer below.
                if (id == R.id.home) {
                    drawer_layout.closeDrawer(GravityCompat.START);
                    startActivity(new Intent(HindiEnglishActivity.this, Devani_Home.class).putExtra("my_boolean_key", true));
                } else if (id == R.id.rate) {
                    RateUs(HindiEnglishActivity.this);
                } else if (id == R.id.share) {
                    ShareApp(HindiEnglishActivity.this);
                } else if (id == R.id.privacy) {
                    Common.privacyDialog(HindiEnglishActivity.this);
                } else if (id == R.id.more) {
                    startActivity(new Intent(HindiEnglishActivity.this, Devani_More.class));
                }

                // Every selection ends by closing the drawer and returning true, which marks the
                // item selected.
                drawer_layout.closeDrawer(GravityCompat.START);

                return true;
            }
        });

        findViewById(R.id.icn_menu).setOnClickListener(view -> drawer_layout.openDrawer(GravityCompat.START));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; with it closed, the default handling leaves the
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
        // Shows the toast unless request code 100 came back with its first result granted.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || requestCode != 100) {
            // An interrupted request yields an empty grantResults and lands here, because the
            // length test short-circuits before grantResults[0] is read.
            Toast.makeText(HindiEnglishActivity.this, "Allow storage permissions", Toast.LENGTH_SHORT).show();
        } else {
            // Unlike the tile taps, this does not call finish, so this screen stays on the back
            // stack under Devani_Main. No network check is made here either.
            startActivity(new Intent(HindiEnglishActivity.this, Devani_Main.class));
        }
    }
    
}
