/*
 * Main menu that routes to the projector remote, screen mirroring and video player screens, with
 * the same drawer setup as Devani_Home. onCreate calls openQurekaRandom at once when online and
 * EXTRA_SCREEN_FLAG is "on", runs both interstitial calls unconditionally, and animates and wires
 * the feature buttons. Screen mirroring is gated by checkPermission, which needs the camera
 * permission. Back closes an open drawer or otherwise shows a bottom-sheet exit prompt.
 */
package all.projector.ek.remotes.activities;

import all.projector.ek.remotes.NewModules.ProjectorRemote.MainActivity;
import all.projector.ek.remotes.R;
import all.projector.ek.remotes.utils.Common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

import java.util.ArrayList;
import java.util.List;

public class Devani_Main extends AppCompatActivity {

    DrawerLayout drawer_layout;
    private NavigationView nav_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (Common.isNetworkConnected(this) && SdkAppController.EXTRA_SCREEN_FLAG.equalsIgnoreCase("on")) {
            SdkAppController.openQurekaRandom(this);
        }


        // Unlike Devani_Home, these run on every creation regardless of any intent extra.
        IntertitialAdsEvent.CallInterstitial(Devani_Main.this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(Devani_Main.this);

        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));

        SdkAppController.inAppReview(this);

        setDrawerlayout();
        // gift and rl_qureka_button use the same visibility condition; both click listeners are
        // attached even when the views stay hidden.
        if (Common.isNetworkConnected(this) && SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")) {
            findViewById(R.id.gift).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(Devani_Main.this);
            }
        });

        Common.Animation(findViewById(R.id.rl_remote_control));
        Common.Animation(findViewById(R.id.rl_screen_mirroring));
        Common.Animation(findViewById(R.id.rl_video_player));

        findViewById(R.id.rl_remote_control).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This MainActivity is the one imported from the ProjectorRemote package; screen
                // mirroring below names a different MainActivity by its full package.
                startActivity(new Intent(Devani_Main.this, MainActivity.class));
            }
        });

        findViewById(R.id.rl_screen_mirroring).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the camera permission is missing, checkPermission returns false and this
                // click does nothing more. This class has no onRequestPermissionsResult, so the
                // user must tap again after granting.
                if (checkPermission()){
                    startActivity(new Intent(Devani_Main.this, all.projector.ek.remotes.NewModules.ScreenMirroring.MainActivity.class));
                }
            }
        });

        findViewById(R.id.rl_video_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Devani_Main.this, Devani_Player_Main.class));
            }
        });

        Common.Animation(findViewById(R.id.rl_qureka_button));

        if (Common.isNetworkConnected(this) && SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")) {
            findViewById(R.id.rl_qureka_button).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.rl_qureka_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SdkAppController.openQurekaRandom(Devani_Main.this);
            }
        });

    }

    /**
     * Collects each missing permission into a list; only CAMERA is checked, so the list holds at
     * most one entry. With nothing missing it returns true at once. Otherwise it passes the array
     * with request code 3 to Utils.requestPermissions and returns false.
     */
    public final boolean checkPermission() {
        int readCM = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (readCM != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        Utils.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), 3);
        return false;
    }

    private void setDrawerlayout() {
        drawer_layout = findViewById(R.id.drawer_layout);
        nav_view = findViewById(R.id.nav_view);
        nav_view.setItemIconTintList(null);
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:
                        drawer_layout.closeDrawer(Gravity.START);
                        // Opens Devani_Home with my_boolean_key true, so that screen runs its
                        // interstitial calls; this activity stays in the back stack.
                        startActivity(new Intent(Devani_Main.this, Devani_Home.class).putExtra("my_boolean_key", true));
                        break;
                    case R.id.rate:
                        Common.RateUs(Devani_Main.this);
                        break;
                    case R.id.share:
                        Common.ShareApp(Devani_Main.this);
                        break;
                    case R.id.privacy:
                        Common.privacyDialog(Devani_Main.this);
                        break;
                    case R.id.more:
                        startActivity(new Intent(Devani_Main.this, Devani_More.class));
                        break;
                }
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
            showBottomSheetDialog();
        }
    }

    /**
     * Inflates a new bottom sheet on each back press whose only action, tv_exit, calls
     * finishAffinity; dismissing the sheet keeps the user here. Native content goes into
     * nativeContainerExit after show().
     */
    private void showBottomSheetDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Devani_Main.this);
        View view = LayoutInflater.from(Devani_Main.this).inflate(R.layout.exit_dialog, null);
        bottomSheetDialog.setContentView(view);

        TextView tv_exit = view.findViewById(R.id.tv_exit);

        bottomSheetDialog.show();

        Common.Animation(tv_exit);

        // Finishes this activity and those below it in the task that share its affinity; unlike
        // ConnectActivity, it does not call System.exit.
        tv_exit.setOnClickListener(v -> finishAffinity());

        AllNativeAds.NativeAds(this, view.findViewById(R.id.nativeContainerExit));
    }
}
