/*
 * Shows a full-screen pager of short videos whose URLs are built from two static fields, fakevideo
 * and VideoCnt, which Devani_Splash fills from its remote config. onCreate sets full screen, makes
 * the ad calls, wires the drawer and gift button, then builds a shuffled URL list and hands it to
 * the Devani_Short adapter in the adapters package. If building the list or the adapter throws,
 * the screen backs out with a toast.
 */
package all.projector.ek.remotes.activities;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.utils.Common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.IntertitialAdsEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Devani_Short extends AppCompatActivity {
    DrawerLayout drawer_layout;
    private NavigationView nav_view;
    /**
     * URL prefix: each video URL is this prefix followed by an index and ".mp4".
     */
    public static String fakevideo;
    /**
     * Number of videos; as a static int it stays 0 until the config sets it, which shows the
     * no-data text and yields an empty list.
     */
    public static int VideoCnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_short);

        IntertitialAdsEvent.CallInterstitial(Devani_Short.this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(Devani_Short.this);

        setDrawerlayout();
        if (Common.isNetworkConnected(this)){
            if (SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")){
                findViewById(R.id.gift).setVisibility(View.VISIBLE);
            }
        }
        findViewById(R.id.gift).setOnClickListener(v -> {
            SdkAppController.openQurekaRandom(Devani_Short.this);
        });

        ViewPager2 viewPager2 = findViewById(R.id.viewPagerVideos);

        // The no-data text depends only on VideoCnt, not on whether the URLs later load.
        if(VideoCnt == 0){
            findViewById(R.id.txtNoData).setVisibility(View.VISIBLE);
        } else{
            findViewById(R.id.txtNoData).setVisibility(View.GONE);
        }
        try {
            List<String> videoList = new ArrayList<>();
            // Index i runs from 1 to VideoCnt. For example, VideoCnt = 4 gives four URLs,
            // fakevideo + "1.mp4" through fakevideo + "4.mp4".
            for(int i = 1; i<=VideoCnt; i++){
                String videoURL = fakevideo + i + ".mp4";
                videoList.add(videoURL);
                // Shuffling after every add still ends with one shuffle of all URLs on the last
                // pass, so the final order is random over the whole list.
                Collections.shuffle(videoList);
            }
            // Fully qualified because the adapter class has the same simple name as this activity.
            viewPager2.setAdapter(new all.projector.ek.remotes.adapters.Devani_Short(Devani_Short.this, videoList));
            Log.e("@@@@@@@------", "a: " + videoList.size());
        } catch (Exception e){
            e.printStackTrace();
            // On any failure the activity backs out first, and then the toast tells the user.
            onBackPressed();
            Toast.makeText(this, "Something is wrong..!!", Toast.LENGTH_SHORT).show();
            Log.e("ddd", e.getMessage());
        }
    }
    /**
     * Same drawer wiring as the player screen: Home opens Devani_Home with my_boolean_key true,
     * and every pick closes the drawer.
     */
    private void setDrawerlayout(){
        drawer_layout = findViewById(R.id.drawer_layout);
        nav_view = findViewById(R.id.nav_view);

        nav_view.setItemIconTintList(null);
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected( MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.home) {
                    drawer_layout.closeDrawer(Gravity.START);
                    startActivity(new Intent(Devani_Short.this, Devani_Home.class).putExtra("my_boolean_key", true));
                } else if (itemId == R.id.rate) {
                    Common.RateUs(Devani_Short.this);
                } else if (itemId == R.id.share) {
                    Common.ShareApp(Devani_Short.this);
                } else if (itemId == R.id.privacy) {
                    Common.privacyDialog(Devani_Short.this);
                } else if (itemId == R.id.more) {
                    startActivity(new Intent(Devani_Short.this, Devani_More.class));
                }
                drawer_layout.closeDrawer(Gravity.START);
                return true;
            }
        });

        ImageView icn_menu = findViewById(R.id.icn_menu);
        icn_menu.setOnClickListener(view -> drawer_layout.openDrawer(Gravity.START));
    }
    /**
     * Unlike the player screen, Back does not check the drawer first, so it leaves even while the
     * drawer is open.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
