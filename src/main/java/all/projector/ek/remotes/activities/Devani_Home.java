/*
 * Home screen with a navigation drawer, an exit dialog and a start button that leads to
 * FreePremiumActivity. onCreate runs the interstitial calls only when launched with my_boolean_key
 * true, then fills adsContainer and wires the buttons. The start button needs a network connection
 * and a storage permission; when the permission result arrives later with request code 100,
 * onRequestPermissionsResult completes the navigation. Back closes an open drawer, and otherwise
 * shows the exit dialog.
 */
package all.projector.ek.remotes.activities;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.utils.Common;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

public class Devani_Home extends AppCompatActivity {

    DrawerLayout drawer_layout;
    private NavigationView nav_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // A false or absent my_boolean_key skips both calls; when it is true, CallInterstitial
        // runs before ShowInterstitialAdsOnCreate.
        if (getIntent().getBooleanExtra("my_boolean_key", false)) {
            IntertitialAdsEvent.CallInterstitial(Devani_Home.this);
            IntertitialAdsEvent.ShowInterstitialAdsOnCreate(Devani_Home.this);
        }

        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));

        SdkAppController.inAppReview(this);

        setDrawerlayout();

        // The gift view is made visible only when online and QUREKA_FLAG equals "on" in any case;
        // its click listener below is attached either way.
        if (Common.isNetworkConnected(this) && SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")) {
            findViewById(R.id.gift).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(Devani_Home.this);
            }
        });

        findViewById(R.id.ll_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.RateUs(Devani_Home.this);
            }
        });
        findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.ShareApp(Devani_Home.this);
            }
        });

        findViewById(R.id.rl_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, only a toast is shown. Online, isStoragePermissionGranted gets request
                // code 100; if it returns false, nothing happens here, and
                // onRequestPermissionsResult checks for that same code.
                if (Common.isNetworkConnected(Devani_Home.this)) {
                    if (Common.isStoragePermissionGranted(Devani_Home.this,100)){
                        startActivity(new Intent(Devani_Home.this, FreePremiumActivity.class));
                    }
                } else {
                    Toast.makeText(Devani_Home.this, "No internet connection...", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Must run after setContentView because it looks up drawer_layout, which onBackPressed relies
     * on. setItemIconTintList(null) keeps the menu icons in their own colors instead of a tint.
     */
    private void setDrawerlayout() {
        drawer_layout = findViewById(R.id.drawer_layout);
        nav_view = findViewById(R.id.nav_view);
        nav_view.setItemIconTintList(null);
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    // Starts a new Devani_Home on top of this one with my_boolean_key true, so the
                    // interstitial calls in its onCreate run again.
                    case R.id.home:
                        drawer_layout.closeDrawer(Gravity.START);
                        startActivity(new Intent(Devani_Home.this, Devani_Home.class).putExtra("my_boolean_key", true));
                        break;
                    case R.id.rate:
                        Common.RateUs(Devani_Home.this);
                        break;
                    case R.id.share:
                        Common.ShareApp(Devani_Home.this);
                        break;
                    case R.id.privacy:
                        Common.privacyDialog(Devani_Home.this);
                        break;
                    case R.id.more:
                        startActivity(new Intent(Devani_Home.this, Devani_More.class));
                        break;
                }
                // Runs for every item, including ids with no case; returning true marks the item
                // as selected.
                drawer_layout.closeDrawer(Gravity.START);
                return true;
            }
        });
        findViewById(R.id.icn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_layout.openDrawer(Gravity.START);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else {
            showDialog();
        }
    }

    /**
     * Builds a new cancelable dialog on each call. "No" only dismisses it; the home option is set
     * INVISIBLE, so it keeps its space. "Yes" opens Devani_Thankyou without dismissing the dialog
     * or finishing this activity.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_exit_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout llyes = dialog.findViewById(R.id.yes);
        LinearLayout llhome = dialog.findViewById(R.id.home);
        llhome.setVisibility(View.INVISIBLE);
        LinearLayout llno = dialog.findViewById(R.id.no);
        AllNativeAds.NativeBanner(this, dialog.findViewById(R.id.adsContainer));
        llno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        llyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Devani_Home.this, Devani_Thankyou.class));
            }
        });
        dialog.show();
    }

    /**
     * FreePremiumActivity opens only when the request code is 100 and the first permission was
     * granted. Any other code, an empty result array or a denial falls through to the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                requestCode == 100) {
            startActivity(new Intent(Devani_Home.this, FreePremiumActivity.class));

        } else {
            Toast.makeText(this, "Allow storage permissions", Toast.LENGTH_SHORT).show();
        }
    }

}
