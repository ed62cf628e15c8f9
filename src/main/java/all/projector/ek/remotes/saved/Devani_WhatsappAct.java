/*
 * Hosts a navigation-drawer screen whose ViewPager shows three tab fragments (images, videos,
 * saved), with ad slots and a gift button. onCreate sets the data-bound layout first, then wires
 * ads, the drawer, the gift button and the tabs, and finally applies the stored language. The
 * drawer_layout field set in setDrawerlayout is later read by onBackPressed, so setDrawerlayout
 * has to run during onCreate before any back press arrives.
 */
package all.projector.ek.remotes.saved;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.activities.Devani_Home;
import all.projector.ek.remotes.activities.Devani_More;
import all.projector.ek.remotes.databinding.WhatsappDrawerBinding;
import all.projector.ek.remotes.utils.AppLangSessionManager;
import all.projector.ek.remotes.utils.Common;
import all.projector.ek.remotes.utils.Utils;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Devani_WhatsappAct extends AppCompatActivity {

    /**
     * Read by initViews and setupViewPager, so it must be assigned before initViews runs. onResume
     * reassigns it.
     */
    private Devani_WhatsappAct activity;
    AppLangSessionManager appLangSessionManager;

    private WhatsappDrawerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every findViewById and binding.include access below depends on
        // this content view being set.
        binding = DataBindingUtil.setContentView(this, R.layout.whatsapp_drawer);

        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));

        setDrawerlayout();

        // The gift button becomes visible only when a network is present and the SDK flag equals
        // "on", ignoring case. Otherwise it keeps its layout visibility, yet the click listener
        // below is attached either way.
        if (Common.isNetworkConnected(this)) {
            if (SdkAppController.QUREKA_FLAG.equalsIgnoreCase("on")) {
                findViewById(R.id.gift).setVisibility(View.VISIBLE);
            }
        }

        findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkAppController.openQurekaRandom(Devani_WhatsappAct.this);
            }
        });

        // Assigned before initViews and the AppLangSessionManager construction, both of which use
        // activity; moving it lower would hand them null.
        activity = this;

        Utils.createFileFolder();

        initViews();
        appLangSessionManager = new AppLangSessionManager(activity);
        // Runs after the views are inflated, so text already set on them is not re-read. Only
        // resources looked up afterwards pick up the new locale.
        setLocale(appLangSessionManager.getLanguage());

    }


    @Override
    public void onResume() {
        super.onResume();
        activity = this;
    }

    private void initViews() {

        // The adapter must be attached before setupWithViewPager so the tab layout can create one
        // tab per page title.
        setupViewPager(binding.include.viewpager);

        binding.include.tabs.setupWithViewPager(binding.include.viewpager);

        // Child 0 of the TabLayout is the strip holding one view per tab. Each tab view gets 15 px
        // of left and right margin, since setMargins takes pixels rather than dp.
        for (int i = 0; i < binding.include.tabs.getTabCount(); i++) {
            View tab = ((ViewGroup) binding.include.tabs.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(15, 0, 15, 0);
            tab.requestLayout();
        }

        for (int j = 0; j < binding.include.tabs.getTabCount(); j++) {
        }

        // Hands the package name "com.whatsapp" to Utils.OpenApp, which launches that external
        // app.
        binding.include.LLOpenWhatsapp.setOnClickListener(v -> Utils.OpenApp(activity, "com.whatsapp"));

    }


    /**
     * The add order fixes the tab order: 0 is images, 1 is videos and 2 is saved.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page, while an offscreen
     * limit of 1 keeps its neighbours created.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new Devani_StatusWhatsappImageFragment(), "Images");
        adapter.addFragment(new Devani_StatusWhatsappVideoFragment(), "Videos");
        adapter.addFragment(new Devani_WhatsAppDowndlededFragment(), "Saved");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
    }


    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i
     * means the same page in each, and a position at or beyond the size throws.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager, int behaviorResumeOnlyCurrentFragment) {
            super(manager, behaviorResumeOnlyCurrentFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    /**
     * Builds a Locale from the stored language code and writes it into the shared Resources
     * configuration through the locale field. The code is not validated.
     */
    public void setLocale(String lang) {

        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    private NavigationView nav_view;
    DrawerLayout drawer_layout;

    private void setDrawerlayout() {

        drawer_layout = findViewById(R.id.drawer_layout);
        nav_view = findViewById(R.id.nav_view);

        nav_view.setItemIconTintList(null);

        // Home closes the drawer and opens Devani_Home with "my_boolean_key" set to true. Rate,
        // share, privacy and more call their helpers. Every branch, including an unmatched id,
        // then closes the drawer and returns true to mark the item handled.
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                int id = item.getItemId();
                if (id == R.id.home) {

                    drawer_layout.closeDrawer(GravityCompat.START);

                    startActivity(new Intent(Devani_WhatsappAct.this, Devani_Home.class)
                            .putExtra("my_boolean_key", true));

                } else if (id == R.id.rate) {

                    Common.RateUs(Devani_WhatsappAct.this);

                } else if (id == R.id.share) {

                    Common.ShareApp(Devani_WhatsappAct.this);

                } else if (id == R.id.privacy) {

                    Common.privacyDialog(Devani_WhatsappAct.this);

                } else if (id == R.id.more) {

                    startActivity(new Intent(Devani_WhatsappAct.this, Devani_More.class));

                }

                drawer_layout.closeDrawer(GravityCompat.START);
                return true;
            }
        });

        ImageView icn_menu = findViewById(R.id.icn_menu);
        icn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(GravityCompat.START);
            }
        });

    }


    /**
     * Back first closes an open start drawer. Only when the drawer is already closed does the
     * default back behaviour run.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

}
