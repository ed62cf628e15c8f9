/*
 * Runs the player screen: a bottom bar of three tabs, a side drawer and a gift button, with ad
 * calls made on entry and on every tab tap. onCreate inflates the layout, wires the drawer, binds
 * the tab views through Act_Common and shows the Devani_AllFolder fragment as the default content.
 * The Player tab loads that fragment again, while the Status and Reels tabs open other activities
 * and leave the fragment as it is. The drawer_layout field set in setDrawerlayout is shared with
 * onBackPressed, which closes an open drawer before leaving.
 */
package all.projector.ek.remotes.activities;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.fragments.Devani_AllFolder;
import all.projector.ek.remotes.saved.Devani_WhatsappAct;
import all.projector.ek.remotes.utils.Common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

public class Devani_Player_Main extends AppCompatActivity {

    /**
     * Tab icons and labels: each tap tints the chosen tab's label white and its icon colorPrimary,
     * and turns the other two gray.
     */
    ImageView ivPlayer,ivGallery,ivMusic;
    TextView tvPlayer,tvGallery,tvMusic;
    /**
     * Tap targets of the three bottom tabs; Status highlights the Music views and Reels highlights
     * the Gallery views.
     */
    LinearLayout llPlayer,llStatus,llReels;
    DrawerLayout drawer_layout;
    private NavigationView nav_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_player);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));

        setDrawerlayout();

        // The gift button shows only when a network is up and QUREKA_FLAG equals "on" in any
        // letter case, but its click listener is attached either way.
        if (Common.isNetworkConnected(this)){
            if (SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")){
                findViewById(R.id.gift).setVisibility(View.VISIBLE);
            }
        }
        findViewById(R.id.gift).setOnClickListener(v -> {
            SdkAppController.openQurekaRandom(Devani_Player_Main.this);
        });

        // Must run before the listeners below, which use the tab fields it fills; without it those
        // fields would be null when tapped.
        Act_Common();
        // Player is the starting tab, so its fragment loads on entry with no tap needed.
        Common.loadFragment(this, new Devani_AllFolder());

        llPlayer.setOnClickListener(v -> {
            tvPlayer.setTextColor(getResources().getColor(R.color.white));
            tvMusic.setTextColor(getResources().getColor(R.color.gray));
            tvGallery.setTextColor(getResources().getColor(R.color.gray));
            ivPlayer.setColorFilter(getResources().getColor(R.color.colorPrimary));
            ivMusic.setColorFilter(getResources().getColor(R.color.gray));
            ivGallery.setColorFilter(getResources().getColor(R.color.gray));

            Common.loadFragment(Devani_Player_Main.this, new Devani_AllFolder());
            IntertitialAdsEvent.CallInterstitial(Devani_Player_Main.this);
            IntertitialAdsEvent.ShowInterstitialAdsOnCreate(Devani_Player_Main.this);
        });
        llStatus.setOnClickListener(v -> {
            // Checked on each tap, so a package installed or removed while this screen is open is
            // seen on the next tap.
            boolean isAppinstalled = appInstalledOrNot("com.whatsapp");

            tvPlayer.setTextColor(getResources().getColor(R.color.gray));
            tvMusic.setTextColor(getResources().getColor(R.color.white));
            tvGallery.setTextColor(getResources().getColor(R.color.gray));
            ivPlayer.setColorFilter(getResources().getColor(R.color.gray));
            ivMusic.setColorFilter(getResources().getColor(R.color.colorPrimary));
            ivGallery.setColorFilter(getResources().getColor(R.color.gray));

            // The tab colors switch even when the package is missing and no screen opens, so
            // Status stays highlighted after the toast.
            if (isAppinstalled) {
                Intent launchIntent = new Intent(Devani_Player_Main.this, Devani_WhatsappAct.class);
                startActivity(launchIntent);
                Log.i("SampleLog", "Application is already installed.");
            } else {
                Toast.makeText(Devani_Player_Main.this, "Whatsapp is not currently installed.", Toast.LENGTH_SHORT).show();
            }
            IntertitialAdsEvent.CallInterstitial(Devani_Player_Main.this);
            IntertitialAdsEvent.ShowInterstitialAdsOnCreate(Devani_Player_Main.this);
        });
        llReels.setOnClickListener(v -> {
            tvPlayer.setTextColor(getResources().getColor(R.color.gray));
            tvMusic.setTextColor(getResources().getColor(R.color.gray));
            tvGallery.setTextColor(getResources().getColor(R.color.white));
            ivPlayer.setColorFilter(getResources().getColor(R.color.gray));
            ivMusic.setColorFilter(getResources().getColor(R.color.gray));
            ivGallery.setColorFilter(getResources().getColor(R.color.colorPrimary));

            // Reels opens Devani_Short as a separate activity, and the fragment under the tab bar
            // stays unchanged.
            startActivity(new Intent(Devani_Player_Main.this, Devani_Short.class));
            IntertitialAdsEvent.CallInterstitial(Devani_Player_Main.this);
            IntertitialAdsEvent.ShowInterstitialAdsOnCreate(Devani_Player_Main.this);
        });
    }

    /**
     * Reports whether the package named by uri is installed: getPackageInfo throws
     * NameNotFoundException for an unknown name, which maps to false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void setDrawerlayout(){
        drawer_layout = findViewById(R.id.drawer_layout);
        nav_view = findViewById(R.id.nav_view);

        // A null tint list shows the menu icons in their own drawable colors.
        nav_view.setItemIconTintList(null);
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected( MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.home) {
                    drawer_layout.closeDrawer(Gravity.START);
                    // Home is the only item that passes my_boolean_key set to true; this screen is
                    // not finished, so Back returns here.
                    startActivity(new Intent(Devani_Player_Main.this, Devani_Home.class).putExtra("my_boolean_key", true));
                } else if (itemId == R.id.rate) {
                    Common.RateUs(Devani_Player_Main.this);
                } else if (itemId == R.id.share) {
                    Common.ShareApp(Devani_Player_Main.this);
                } else if (itemId == R.id.privacy) {
                    Common.privacyDialog(Devani_Player_Main.this);
                } else if (itemId == R.id.more) {
                    startActivity(new Intent(Devani_Player_Main.this, Devani_More.class));
                }
                // Runs for every item, including Home and ids not listed, so the drawer always
                // closes after a pick.
                drawer_layout.closeDrawer(Gravity.START);
                // Returning true marks the item as handled, so NavigationView shows it as
                // selected.
                return true;
            }
        });

        ImageView icn_menu = findViewById(R.id.icn_menu);
        icn_menu.setOnClickListener(view -> drawer_layout.openDrawer(Gravity.START));
    }
    private void Act_Common(){
        ivPlayer = findViewById(R.id.ivPlayer);
        tvPlayer = findViewById(R.id.tvPlayer);

        ivMusic = findViewById(R.id.ivMusic);
        tvMusic = findViewById(R.id.tvMusic);

        ivGallery = findViewById(R.id.ivGallery);
        tvGallery = findViewById(R.id.tvGallery);

        llPlayer = findViewById(R.id.llPlayer);
        llStatus = findViewById(R.id.llStatus);
        llReels = findViewById(R.id.llReels);
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only a second Back leaves the activity.
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else{
            super.onBackPressed();
        }
    }
}
