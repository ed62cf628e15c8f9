/*
 * Checks the ad layer through the app's own screens under Robolectric. The served ad_on_off and
 * qureka_flag values, or the SdkAppController statics set directly, decide what a screen shows:
 * promo dialogs, designed native and banner views, default placeholders or nothing. setUp calls
 * AppRun.reset before each test. Helpers read back what was shown: close() checks and dismisses
 * the current promo, assertSet checks that a design's texts and images share one index, and
 * assertLink checks that a tap opened one of the GAME_LINK constants. only() requires exactly one
 * placeholder child.
 */
package com.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.sdk.ads.ads.AdsQurekaDialog;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.sdk.ads.ads.NativeTemplateStyle;
import com.sdk.ads.ads.SplashBetaAds;
import com.sdk.ads.ads.TemplateView;
import com.sdk.ads.databinding.AdsAmActivityNativeAdsTempBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import all.projector.ek.remotes.AppRun;
import all.projector.ek.remotes.activities.Devani_Home;
import all.projector.ek.remotes.activities.Devani_Main;
import all.projector.ek.remotes.activities.Devani_More;
import all.projector.ek.remotes.activities.FreePremiumActivity;
import all.projector.ek.remotes.activities.HindiEnglishActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Parallel to the header and body string arrays: the design at index i of header uses icon
     * ICONS[i] and media image MEDIA[i].
     */
    private static final int[] ICONS = {R.drawable.q2, R.drawable.q4, R.drawable.q5, R.drawable.q8, R.drawable.q9};
    private static final int[] MEDIA = {R.drawable.b2, R.drawable.b4, R.drawable.b5, R.drawable.b8, R.drawable.b9};

    @Before
    public void setUp() {
        AppRun.reset();
    }

    /** Qureka on from the start: splash promo, banner and native designs, a game link, the first screen's promo. */
    @Test
    public void qurekaOnShowsDesignsPromoAndLinks() throws Exception {
        // Keys and values alternate; with both switches on, the splash is expected to show a promo
        // itself.
        AppRun.serveConfig("ad_on_off", "on", "qureka_flag", "on");
        Activity splash = AppRun.launch();
        // Loops for up to 20 seconds so the config fetch and the splash flow can reach the promo
        // dialog.
        assertTrue(AppRun.loopUntil(() -> AppRun.latestDialog() instanceof AdsQurekaDialog, Duration.ofSeconds(20)));
        close();
        // The splash finishes once its promo is closed and passes on to the privacy screen.
        assertTrue(splash.isFinishing());
        Activity privacy = AppRun.next(splash);
        View banner = ((ViewGroup) privacy.findViewById(R.id.nativeContainer)).getChildAt(0);
        // The banner is nativeContainer's first child and must use the banner design with a
        // matching header, body and icon.
        assertSet(banner, "layout/qureka_native_banner_ad_view_0");
        banner.findViewById(R.id.cta).performClick();
        assertLink(shadowOf(privacy).getNextStartedActivity());
        privacy.findViewById(R.id.btn_agree).performClick();
        Activity main = AppRun.next(privacy);
        View nativeAd = ((ViewGroup) main.findViewById(R.id.adsContainer)).getChildAt(0);
        assertSet(nativeAd, "layout/qureka_native_ad_view_0");
        nativeAd.findViewById(R.id.media_view).performClick();
        assertLink(shadowOf(main).getNextStartedActivity());
        // Main also shows a promo on opening, and it must pass the same checks in close().
        assertTrue(AppRun.latestDialog() instanceof AdsQurekaDialog);
        close();
    }

    /** Qureka off from the start: no promo, default placeholders, every interstitial callback at once. */
    @Test
    public void qurekaOffShowsPlaceholdersAndCallsBackAtOnce() throws Exception {
        AppRun.serveConfig("ad_on_off", "on", "qureka_flag", "off");
        Activity splash = AppRun.launch();
        // With qureka off no dialog holds the splash back, so the test only waits for it to
        // finish.
        assertTrue(AppRun.loopUntil(splash::isFinishing, Duration.ofSeconds(20)));
        Activity privacy = AppRun.next(splash);
        privacy.findViewById(R.id.btn_agree).performClick();
        Activity main = AppRun.next(privacy);
        // The condition is never true, so this just runs the loop for two seconds and ignores the
        // result; a late promo would appear in that time.
        AppRun.loopUntil(() -> false, Duration.ofSeconds(2));
        assertNull(AppRun.latestDialog());
        // Each container must hold only the one default placeholder, identified by its binding
        // tag.
        assertEquals("layout/sdk_default_ads_container1_0", only(privacy.findViewById(R.id.nativeContainer)).getTag());
        assertEquals("layout/sdk_default_ads_container_0", only(main.findViewById(R.id.adsContainer)).getTag());
        int[] ran = {0};
        // Each call runs the callback before it returns, with no looper idling in between, so ran
        // reaches 4 right after the loop.
        for (int i = 0; i < 4; i++) {
            IntertitialAdsEvent.ShowInterstitialAdsOnListener(main, () -> ran[0]++);
        }
        assertEquals(4, ran[0]);
    }

    /** Ads off: containers stay empty, no promo even with qureka on, and no load is asked for. */
    @Test
    public void adsOffTouchesNothing() throws Exception {
        // The promo and the counter are set so a promo would fall on every call, yet AD_ON_OFF is
        // never set here and nothing may appear.
        SdkAppController.QUREKA_FLAG = "on";
        SdkAppController.INTER_COUNTER = 1;
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Devani_Main.class));
        AppRun.loopUntil(() -> false, Duration.ofSeconds(1));
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.adsContainer)).getChildCount());
        assertNull(AppRun.latestDialog());
        IntertitialAdsEvent.CallInterstitial(main);
        SplashBetaAds.LoadInterstitialAd(main);
        AllNativeAds.NativeAdsLoad(main);
        AllNativeAds.NativeBannerAdLoad(main);
        // An idle main looper after the four load calls shows that none of them posted work.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** INTER_COUNTER 3: the screens' calls 1, 4 and 7 show the promo. */
    @Test
    public void rotationFollowsInterCounter() throws Exception {
        SdkAppController.AD_ON_OFF = "on";
        SdkAppController.QUREKA_FLAG = "on";
        // With a counter of 3 the promo falls on the first call and then every third one: calls 1,
        // 4 and 7 of the seven starts.
        SdkAppController.INTER_COUNTER = 3;
        List<Boolean> shown = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Devani_More.class));
            shown.add(AppRun.latestDialog() != null);
            // Only a shown promo is closed, so the next start begins with no promo open.
            if (shown.get(i)) {
                close();
            }
        }
        assertEquals(Arrays.asList(true, false, false, true, false, false, true), shown);
    }

    /** One promo opens one link and calls back once, whatever else is tapped before its delayed dismiss. */
    @Test
    public void promoOpensOneLinkAndClosesOnce() throws Exception {
        SdkAppController.QUREKA_FLAG = "on";
        Activity more = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Devani_More.class));
        int[] closes = {0};
        // Built directly, with a close callback that counts how often it fires.
        AdsQurekaDialog promo = new AdsQurekaDialog(more, () -> closes[0]++);
        promo.show();
        // Taps the body twice, then the second text, then close, all before the delayed dismiss
        // runs.
        for (int id : new int[]{R.id.ll, R.id.ll, R.id.mText1, R.id.rlClose}) {
            promo.findViewById(id).performClick();
        }
        // One second of looping lets the delayed dismiss fire.
        AppRun.loopUntil(() -> false, Duration.ofSeconds(1));
        assertLink(shadowOf(more).getNextStartedActivity());
        // A second started activity would mean the repeated taps opened more than one link.
        assertNull(shadowOf(more).getNextStartedActivity());
        assertEquals(1, closes[0]);
    }

    /** A game link opened from the application, not a screen, starts in a new task. */
    @Test
    public void gameLinkFromTheApplicationStartsANewTask() {
        SdkAppController.QUREKA_FLAG = "on";
        // Called with the application rather than an activity.
        SdkAppController.openQurekaRandom(RuntimeEnvironment.getApplication());
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertLink(link);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // link must carry it.
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** A rated native ad shows its stars in place of the secondary line. */
    @Test
    public void ratedNativeAdShowsItsStars() throws Exception {
        Activity more = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Devani_More.class));
        AdsAmActivityNativeAdsTempBinding binding = DataBindingUtil.inflate(LayoutInflater.from(more), R.layout.ads_am_activity_native_ads_temp, null, false);
        TemplateView template = binding.myTemplateSmall;
        // setStyles gets the defaults from an empty builder and runs before setNativeAd.
        template.setStyles(new NativeTemplateStyle.Builder().build());
        // The anonymous ad supplies only what the template reads; the star rating of 4.0 is the
        // case under test, and store and icon are null.
        template.setNativeAd(new NativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
            public String getStore() { return null; }
            public String getAdvertiser() { return "Advertiser"; }
            public Double getStarRating() { return 4.0; }
            public Image getIcon() { return null; }
            public MediaContent getMediaContent() { return () -> 1f; }
            public void destroy() { }
        });
        RatingBar stars = template.findViewById(R.id.rating_bar);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(4f, stars.getRating(), 0f);
        assertEquals(View.GONE, template.findViewById(R.id.secondary).getVisibility());
    }

    /** Slot 0 first, then slot 1 (both hold fallback AdViews, built on the application, while these load), then the direct load's placeholder. */
    @Test
    public void nativeSlotsAreUsedInOrder() throws Exception {
        SdkAppController.AD_ON_OFF = "on";
        // Starts from a cleared AllNativeAds instance so earlier loads cannot fill this test's
        // containers.
        AllNativeAds.clearInstance();
        Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Devani_More.class));
        // Idles so the screen's own ad calls have run before this test's load.
        shadowOf(Looper.getMainLooper()).idle();
        AllNativeAds.NativeAdsLoad(a);
        // Delivers only the answers already queued for the loads just requested and leaves
        // anything they queue for later.
        answerLoadsSoFar();
        ViewGroup first = new FrameLayout(a), second = new FrameLayout(a), third = new FrameLayout(a);
        AllNativeAds.NativeAds(a, first);
        answerLoadsSoFar();
        AllNativeAds.NativeAds(a, second);
        // A full idle runs all remaining work before the third call, whose container must then
        // hold only the default placeholder.
        shadowOf(Looper.getMainLooper()).idle();
        AllNativeAds.NativeAds(a, third);
        // Slot 0 shows the med design as its first child with a fallback AdView beside it; slot
        // 1's first child stays invisible.
        assertEquals("layout/ad_unit_admob_med_0", first.getChildAt(0).getTag());
        assertEquals(View.INVISIBLE, second.getChildAt(0).getVisibility());
        assertTrue(first.getChildAt(1) instanceof AdView && second.getChildAt(1) instanceof AdView);
        assertSame(RuntimeEnvironment.getApplication(), first.getChildAt(1).getContext());
        assertEquals("layout/sdk_default_ads_container_0", only(third).getTag());
    }

    /** The binding mapper: wrong tag, no tag, unknown layout. */
    @Test
    public void mapperChecksTags() {
        View tagged = new View(RuntimeEnvironment.getApplication());
        tagged.setTag("layout/sdk_default_ads_container_0");
        // A tag naming a different layout from the one asked for is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(tagged, R.layout.qureka_native_ad_view));
        // An untagged view must throw exactly RuntimeException; comparing the classes rules out a
        // subclass.
        assertEquals(RuntimeException.class, assertThrows(RuntimeException.class,
                () -> DataBindingUtil.bind(new View(RuntimeEnvironment.getApplication()), R.layout.qureka_inter_one)).getClass());
        // A layout the mapper has no binding for gives null instead of throwing.
        assertNull(DataBindingUtil.bind(tagged, R.layout.activity_privacy_policy));
    }

    /** In-app review runs to its end on every screen that asks for it. */
    @Test
    public void inAppReviewRunsOnEveryScreen() throws Exception {
        // Starts every screen that asks for a review; the test passes if two seconds of looping
        // afterwards raise nothing.
        for (Class<?> c : Arrays.asList(Devani_Home.class, FreePremiumActivity.class, HindiEnglishActivity.class, Devani_Main.class)) {
            AppRun.start(new Intent(RuntimeEnvironment.getApplication(), c));
        }
        AppRun.loopUntil(() -> false, Duration.ofSeconds(2));
    }

    /** Closes the promo, which shows a matching header and body; while it is open the app-open ad is held back ("StrOpen"). */
    private static void close() {
        Dialog promo = AppRun.latestDialog();
        String[] header = promo.getContext().getResources().getStringArray(R.array.header);
        // A header missing from the array gives index -1, and the body lookup then throws, failing
        // the test.
        int i = Arrays.asList(header).indexOf(((TextView) promo.findViewById(R.id.mText)).getText().toString());
        assertEquals(promo.getContext().getResources().getStringArray(R.array.body)[i], ((TextView) promo.findViewById(R.id.mText2)).getText().toString());
        assertEquals("StrOpen", IntertitialAdsEvent.Strcheckad);
        promo.findViewById(R.id.rlClose).performClick();
        // Idling runs the close handling before the dialog state and Strcheckad are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!promo.isShowing() && IntertitialAdsEvent.Strcheckad.equals("StrClosed"));
    }

    /** Runs what is queued now (the no-fill answers), not what those answers queue in turn. */
    private static void answerLoadsSoFar() {
        boolean[] done = {false};
        // The marker runnable goes to the end of the queue, so everything queued before it runs
        // and the loop stops at the marker. Tasks those runs post land after the marker and stay
        // queued.
        new Handler(Looper.getMainLooper()).post(() -> done[0] = true);
        while (!done[0]) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static View only(ViewGroup container) {
        // Fails unless the container holds exactly one child.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    private static void assertLink(Intent intent) {
        // Passes only if the intent's data string equals one of the seven GAME_LINK constants.
        assertTrue(Arrays.asList(SdkAppController.GAME_LINK_1, SdkAppController.GAME_LINK_2, SdkAppController.GAME_LINK_3,
                SdkAppController.GAME_LINK_4, SdkAppController.GAME_LINK_5, SdkAppController.GAME_LINK_6,
                SdkAppController.GAME_LINK_7).contains(intent.getDataString()));
    }

    /** The design's header, body, icon (and media, if it has one) share one index. */
    private static void assertSet(View design, String tag) {
        assertEquals(tag, design.getTag());
        int i = Arrays.asList(design.getResources().getStringArray(R.array.header))
                .indexOf(((TextView) design.findViewById(R.id.primary)).getText().toString());
        assertEquals(design.getResources().getStringArray(R.array.body)[i], ((TextView) design.findViewById(R.id.body)).getText().toString());
        assertEquals(ICONS[i], resId(design.findViewById(R.id.icon)));
        ImageView media = design.findViewById(R.id.media_view);
        // A design without a media_view skips the media check.
        assertTrue(media == null || MEDIA[i] == resId(media));
    }

    private static int resId(ImageView view) {
        // Compares the resource id the drawable was created from, not the images themselves.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
