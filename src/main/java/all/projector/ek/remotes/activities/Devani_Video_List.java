/*
 * Lists the videos of one media folder, named by the "Bucket" intent extra, as a two-column grid,
 * surrounded by a navigation drawer, ad views and a gift view. onCreate sets the layout and ads
 * and wires the drawer. getIds then looks up the views and creates the GetMedia helper before the
 * first loadVideos task runs. Each load calls getVideoByFolder on a worker thread and swaps the
 * grid's adapter on the main thread. A swipe-to-refresh starts a fresh task, and an empty result
 * clears the grid and shows the no-data text.
 */
package all.projector.ek.remotes.activities;

import static all.projector.ek.remotes.utils.Common.RateUs;
import static all.projector.ek.remotes.utils.Common.ShareApp;
import static all.projector.ek.remotes.utils.Common.isNetworkConnected;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.adapters.Devani_VideoAdp;
import all.projector.ek.remotes.model.MODel_VIDEO;
import all.projector.ek.remotes.utils.Common;
import all.projector.ek.remotes.utils.GetMedia;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

import java.util.ArrayList;
import java.util.List;

public class Devani_Video_List extends AppCompatActivity {
    RecyclerView rvFolderList;
    TextView txtNoData;
    GetMedia mGetMedia;
    /**
     * Each load task writes this on its worker thread, but the grid is fed from the task's
     * returned list, not from this field.
     */
    List<MODel_VIDEO> videoModelList;
    Devani_VideoAdp adapter;
    DrawerLayout drawer_layout;
    private NavigationView nav_view;
    SwipeRefreshLayout refershLayout;

    private void getIds() {
        rvFolderList = findViewById(R.id.rvFolderList);
        refershLayout = findViewById(R.id.refershLayout);
        txtNoData = findViewById(R.id.txtNoData);

        // onPostExecute installs a new two-column manager again on every non-empty load.
        rvFolderList.setLayoutManager(new GridLayoutManager(this, 2));

        // This must exist before any loadVideos task runs, since doInBackground calls it.
        mGetMedia = new GetMedia(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_list) ;

        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));

        setDrawerlayout();

        // The gift view is shown only when a network is connected and the flag equals "on" in any
        // letter case; the click listener below is set either way.
        if (isNetworkConnected(this) && SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")) {
            findViewById(R.id.gift).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.gift).setOnClickListener(view -> SdkAppController.openQurekaRandom(Devani_Video_List.this));

        // This must run before the first task and before the refresh listener is set. loadVideos
        // touches txtNoData, mGetMedia and rvFolderList, and refershLayout is null until this
        // assigns it.
        getIds();

        // Each load gets a new task because an AsyncTask instance can execute only once; calling
        // execute a second time on the same instance throws IllegalStateException.
        new loadVideos().execute();

        // Overlapping pulls each start their own task, and each task's onPostExecute replaces the
        // adapter when it finishes.
        refershLayout.setOnRefreshListener(() -> new loadVideos().execute());
    }

    private void setDrawerlayout() {
        drawer_layout = findViewById(R.id.drawer_layout);
        nav_view = findViewById(R.id.nav_view);

        // Passing null keeps the menu icons in their own colours instead of the default tint.
        nav_view.setItemIconTintList(null);
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                int id = item.getItemId();

                // Home opens Devani_Home with my_boolean_key true; an id matched by no branch just
                // falls through to closing the drawer.
                if (id == R.id.home) {
                    drawer_layout.closeDrawer(GravityCompat.START);
                    startActivity(new Intent(Devani_Video_List.this, Devani_Home.class).putExtra("my_boolean_key", true));
                } else if (id == R.id.rate) {
                    RateUs(Devani_Video_List.this);
                } else if (id == R.id.share) {
                    ShareApp(Devani_Video_List.this);
                } else if (id == R.id.privacy) {
                    Common.privacyDialog(Devani_Video_List.this);
                } else if (id == R.id.more) {
                    startActivity(new Intent(Devani_Video_List.this, Devani_More.class));
                }

                drawer_layout.closeDrawer(GravityCompat.START);

                // Returning true marks the tapped item as selected in the drawer.
                return true;
            }
        });


        findViewById(R.id.icn_menu).setOnClickListener(view -> drawer_layout.openDrawer(GravityCompat.START));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does the default handling
        // leave the screen.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    class loadVideos extends AsyncTask<String,String, List<MODel_VIDEO>>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the main thread before the worker starts, so a no-data message left by
            // an earlier empty load is hidden while this one runs.
            txtNoData.setVisibility(View.GONE);
        }

        @Override
        protected List<MODel_VIDEO> doInBackground(String... strings) {
            videoModelList = new ArrayList<>();
            if (videoModelList != null) {
                videoModelList.clear();
            }
            // The extra is read on every run, so a refresh reloads the same folder the screen was
            // opened with.
            videoModelList = mGetMedia.getVideoByFolder(getIntent().getStringExtra("Bucket"));
            return videoModelList;
        }

        @Override
        protected void onPostExecute(List<MODel_VIDEO> modelVideoFoldersList) {
            super.onPostExecute(modelVideoFoldersList);
            // Decides on this task's own result, which a later refresh cannot replace.
            if (modelVideoFoldersList.size() !=0) {
                rvFolderList.setLayoutManager(new GridLayoutManager(Devani_Video_List.this, 2));
                adapter = new Devani_VideoAdp(Devani_Video_List.this, modelVideoFoldersList);
                rvFolderList.setAdapter(adapter);
            } else {
                // Detaching the adapter clears any rows left from an earlier non-empty load.
                rvFolderList.setAdapter(null);
                txtNoData.setVisibility(View.VISIBLE);
            }
            // Both branches reach this, so the spinner stops whether or not videos were found,
            // including after the first load, which no pull started.
            refershLayout.setRefreshing(false);
        }
    }
}
