/*
 * Walks the app's screens one at a time under Robolectric: the splash against served configs and
 * connectivity, the VPN connect choice, privacy, onboarding, home, the premium and language
 * choices, the main menu, the exit dialogs and the drawer shared by many screens. Each test starts
 * from reset statics and a reset UnifiedSdk, opens a screen by explicit intent or through the
 * launcher, clicks views by id, then checks the toast, dialog or next started intent. Connectivity
 * is faked by replacing the active NetworkInfo, and permissions by granting or denying them on the
 * shadow application.
 */
package all.projector.ek.remotes.activities;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;

import all.projector.ek.remotes.AppRun;
import all.projector.ek.remotes.R;
import all.projector.ek.remotes.saved.Devani_WhatsappAct;
import all.projector.ek.remotes.utils.Common;

import com.google.android.material.navigation.NavigationView;
import com.sdk.ads.SdkAppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unified.vpn.sdk.UnifiedSdk;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Store deep link that the rate action opens first.
     */
    private static final String MARKET = "market://details?id=all.projector.ek.remotes";
    /**
     * Web page for rating when no store app resolves the deep link, and the text the share action
     * sends.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=all.projector.ek.remotes";
    /**
     * The storage pair requested together; its order matters to the Arrays comparison of requested
     * permissions.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    /**
     * One PackageManager.PERMISSION_GRANTED (0) for each STORAGE entry.
     */
    private static final int[] GRANTED = {0, 0};

    @Before
    public void setUp() {
        AppRun.reset();
        // UnifiedSdk keeps its session in static state too; resetting it lets the VPN tests check
        // for a session only they made.
        UnifiedSdk.reset();
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static Activity start(Class<? extends Activity> cls) throws Exception {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    private static Activity splash() throws Exception {
        Activity splash = AppRun.launch();
        // The splash leaves by finishing; 20 s of fake time covers the config fetch and its delay.
        assertTrue(AppRun.loopUntil(splash::isFinishing, Duration.ofSeconds(20)));
        return AppRun.next(splash);
    }

    private static void online(boolean on) {
        // Sets a Wi-Fi network as CONNECTED or DISCONNECTED, the state the app's network check
        // reads.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets work it posted, such as a start, run before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ShadowToast keeps the most recent toast, so one from an earlier step can still be returned
     * when the step under test shows none.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void offlineSplashShowsSnackbarAndStays() throws Exception {
        AppRun.serveConfig("ad_on_off", "off");
        // Offline from the start, so the splash shows its snackbar text and must still be open
        // after 15 s.
        online(false);
        Activity splash = AppRun.launch();
        assertTrue(AppRun.texts(splash.getWindow().getDecorView()).contains("No Active Internet/WiFi Connection!"));
        assertFalse(AppRun.loopUntil(splash::isFinishing, Duration.ofSeconds(15)));
    }

    @Test
    public void malformedOrIncompleteConfigToastsAndMovesOn() throws Exception {
        // Two bad bodies: one that is not JSON and one that parses but has only inter_counter;
        // each gives its own toast, differing by one "!", and the splash still moves on to
        // privacy.
        for (String[] c : new String[][]{{"{not json", "Please try again!!"}, {"{\"inter_counter\":\"1\"}", "Please try again!"}}) {
            AppRun.serveRaw(c[0]);
            assertTrue(splash() instanceof PrivacyPolicyActivity);
            assertEquals(c[1], toast());
        }
    }

    @Test
    public void adsOffSetsSettingsAndOpensPrivacyAfter3500msEvenWithVpnFlag() throws Exception {
        AppRun.serveConfig("ad_on_off", "off", "vpn_flag", "on", "fake_video", "fv", "video_cnt", "7", "extra_screen_flag", "on", "qureka_flag", "on");
        long launched = SystemClock.uptimeMillis();
        Activity splash = AppRun.launch();
        // Waiting for INTER_COUNTER to reach 3 shows that the served config has been applied.
        assertTrue(AppRun.loopUntil(() -> SdkAppController.INTER_COUNTER == 3, Duration.ofSeconds(10)));
        // vpn_only_us is not overridden yet reads "on" after loading, and the string "7" of
        // video_cnt arrives as the int 7.
        assertEquals(Arrays.asList("off", "on", "on", "on", "on", "fv", 7, "https://766.win.qureka.com/"),
                Arrays.asList(SdkAppController.AD_ON_OFF, SdkAppController.VPN_FLAG, SdkAppController.VPN_ONLY_US,
                        SdkAppController.EXTRA_SCREEN_FLAG, SdkAppController.QUREKA_FLAG, Devani_Short.fakevideo,
                        Devani_Short.VideoCnt, SdkAppController.GAME_LINK_1));
        // Idles fake time up to 3400 ms after launch: if the config took 600 ms, another 2800 ms
        // run. The splash must still be open then and finish within the next 4 s window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, launched + 3400 - SystemClock.uptimeMillis())));
        assertFalse(splash.isFinishing());
        assertTrue(AppRun.loopUntil(splash::isFinishing, Duration.ofSeconds(4)) && AppRun.next(splash) instanceof PrivacyPolicyActivity);
    }

    @Test
    public void vpnConnectStartsUsSessionThenOpensPrivacy() throws Exception {
        // With ads on and vpn_flag on, the splash opens ConnectActivity instead of privacy.
        AppRun.serveConfig("ad_on_off", "on", "vpn_flag", "on", "vpn_only_us", "on", "qureka_flag", "off");
        Activity connect = splash();
        assertTrue(connect instanceof ConnectActivity);
        // Connecting starts a UnifiedSdk session; with vpn_only_us on its virtual location has to
        // be "us".
        click(connect, R.id.rlconnect);
        assertTrue(AppRun.loopUntil(connect::isFinishing, Duration.ofSeconds(10)));
        assertEquals("us", UnifiedSdk.getSession().getVirtualLocation());
        assertTrue(AppRun.next(connect) instanceof PrivacyPolicyActivity);
    }

    @Test
    public void vpnNotNowPicksAKnownCountryAndOpensPrivacyAtOnce() throws Exception {
        // A code outside the list, so the check below shows that ConnectActivity chose a new one
        // while starting.
        ConnectActivity.selectedCountry = "xx";
        Activity connect = start(ConnectActivity.class);
        assertTrue(Arrays.asList("us", "gb", "ca", "au", "ch").contains(ConnectActivity.selectedCountry));
        // Not now skips connecting: privacy opens at once and no session exists.
        click(connect, R.id.txtnot);
        assertTrue(connect.isFinishing() && AppRun.next(connect) instanceof PrivacyPolicyActivity);
        assertNull(UnifiedSdk.getSession());
    }

    @Test
    public void privacyAgreeOpensOnboardingWhenFlaggedElseMain() throws Exception {
        // The flag is set before each start: on, agree goes through OnboardingActivity to
        // Devani_Main; off, agree goes straight to Devani_Main.
        SdkAppController.EXTRA_SCREEN_FLAG = "on";
        Activity privacy = start(PrivacyPolicyActivity.class);
        click(privacy, R.id.btn_agree);
        Activity onboarding = AppRun.next(privacy);
        assertTrue(privacy.isFinishing() && onboarding instanceof OnboardingActivity);
        click(onboarding, R.id.btn_get_started);
        assertTrue(onboarding.isFinishing() && AppRun.next(onboarding) instanceof Devani_Main);
        SdkAppController.EXTRA_SCREEN_FLAG = "off";
        privacy = start(PrivacyPolicyActivity.class);
        click(privacy, R.id.btn_agree);
        assertTrue(AppRun.next(privacy) instanceof Devani_Main);
    }

    @Test
    public void privacyBackOpensHome() throws Exception {
        Activity privacy = start(PrivacyPolicyActivity.class);
        // Back on privacy finishes it and opens Devani_Home rather than leaving the app.
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing() && AppRun.next(privacy) instanceof Devani_Home);
    }

    @Test
    public void homeStartNeedsNetworkAndStoragePermission() throws Exception {
        Activity home = start(Devani_Home.class);
        // Offline, the start button only shows its toast and opens nothing.
        online(false);
        click(home, R.id.rl_start);
        assertEquals("No internet connection...", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
        online(true);
        click(home, R.id.rl_start);
        // Request code 100 is the storage request; Robolectric also records it as a started
        // activity, which the next check consumes.
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        assertNotNull(shadowOf(home).getNextStartedActivity());
        // A denial (-1 is PERMISSION_DENIED) toasts and starts nothing; the grant that follows
        // opens FreePremiumActivity.
        home.onRequestPermissionsResult(100, STORAGE, new int[]{-1, -1});
        assertEquals("Allow storage permissions", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onRequestPermissionsResult(100, STORAGE, GRANTED);
        assertTrue(AppRun.next(home) instanceof FreePremiumActivity);
    }

    @Test
    public void freePremiumThenHindiEnglishLeadToMainAfterNetworkAndPermission() throws Exception {
        // Each row holds a screen, its first option, its second option and the screen both options
        // lead to.
        Object[][] steps = {{FreePremiumActivity.class, R.id.rl_free, R.id.rl_premium, HindiEnglishActivity.class},
                {HindiEnglishActivity.class, R.id.rl_hindi, R.id.rl_eng, Devani_Main.class}};
        for (Object[] s : steps) {
            // Denied first, so the first option has to request permissions; the second option runs
            // after granting and should open the next screen directly.
            app().denyPermissions(STORAGE);
            Activity a = start((Class<? extends Activity>) s[0]);
            online(false);
            click(a, (int) s[1]);
            assertEquals("No internet connection...", toast());
            online(true);
            click(a, (int) s[1]);
            assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
            // Only the grant result completes the first option's navigation.
            a.onRequestPermissionsResult(100, STORAGE, GRANTED);
            assertEquals(s[3], AppRun.next(a).getClass());
            app().grantPermissions(STORAGE);
            click(a, (int) s[2]);
            assertEquals(s[3], AppRun.next(a).getClass());
        }
    }

    @Test
    public void homeRateAndShareStartStoreAndShareIntents() throws Exception {
        Activity home = start(Devani_Home.class);
        click(home, R.id.ll_rate);
        assertEquals(MARKET, shadowOf(home).getNextStartedActivity().getDataString());
        click(home, R.id.ll_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share wraps the ACTION_SEND intent in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "text/plain", STORE),
                Arrays.asList(chooser.getAction(), send.getAction(), send.getType(), send.getStringExtra(Intent.EXTRA_TEXT)));
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() throws Exception {
        Activity home = start(Devani_Home.class);
        // With checkActivities on, only intents with a resolve entry can start; only the web
        // intent gets one, so RateUs must fall back to it.
        app().checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        Common.RateUs(home);
        // filterEquals compares action, data, type, component and categories, not extras.
        assertTrue(web.filterEquals(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void networkNeedsAConnectedNetworkAndStorageNeedsBothPermissions() throws Exception {
        Activity a = start(Devani_More.class);
        // A null active network counts as offline.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Common.isNetworkConnected(a));
        // With only WRITE granted the check fails and requests both STORAGE permissions under the
        // caller's request code 7.
        app().grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertFalse(Common.isStoragePermissionGranted(a, 7));
        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        app().denyPermissions(WRITE_EXTERNAL_STORAGE);
        app().grantPermissions(READ_EXTERNAL_STORAGE);
        // With only READ granted it fails as well.
        assertFalse(Common.isStoragePermissionGranted(a, 7));
        // Cleared so the last check can show that a full grant starts no request.
        shadowOf(a).clearNextStartedActivities();
        app().grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertTrue(Common.isStoragePermissionGranted(a, 8));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void homeBackExitDialogNoClosesYesOpensThankYou() throws Exception {
        Activity home = start(Devani_Home.class);
        home.onBackPressed();
        // No closes the exit dialog and leaves home open; Yes then opens Devani_Thankyou.
        AppRun.latestDialog().findViewById(R.id.no).performClick();
        assertNull(AppRun.latestDialog());
        home.onBackPressed();
        AppRun.latestDialog().findViewById(R.id.yes).performClick();
        assertTrue(AppRun.next(home) instanceof Devani_Thankyou);
    }

    @Test
    public void thankYouNoOpensHomeYesClosesTask() throws Exception {
        Activity thanks = start(Devani_Thankyou.class);
        // No on the thank-you screen goes back to Devani_Home; Yes only finishes the screen.
        click(thanks, R.id.tvNo);
        assertTrue(thanks.isFinishing() && AppRun.next(thanks) instanceof Devani_Home);
        thanks = start(Devani_Thankyou.class);
        click(thanks, R.id.tvYes);
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void mainMenuOpensRemoteMirroringOnlyWithCameraAndVideoPlayer() throws Exception {
        Activity main = start(Devani_Main.class);
        click(main, R.id.rl_remote_control);
        assertTrue(AppRun.next(main) instanceof all.projector.ek.remotes.NewModules.ProjectorRemote.MainActivity);
        click(main, R.id.rl_screen_mirroring);
        // Without CAMERA the mirroring item requests it under code 3; the started intent recorded
        // is the permission request, which has no component.
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(CAMERA), Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        assertNull(shadowOf(main).getNextStartedActivity().getComponent());
        app().grantPermissions(CAMERA);
        click(main, R.id.rl_screen_mirroring);
        assertTrue(AppRun.next(main) instanceof all.projector.ek.remotes.NewModules.ScreenMirroring.MainActivity);
        click(main, R.id.rl_video_player);
        assertTrue(AppRun.next(main) instanceof Devani_Player_Main);
    }

    @Test
    public void mainBackOpensExitSheetWhoseExitClosesTask() throws Exception {
        Activity main = start(Devani_Main.class);
        main.onBackPressed();
        // Exit in the bottom sheet finishes Devani_Main.
        AppRun.latestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerItemsWorkOnEveryDrawerScreenAndMoreOpens() throws Exception {
        // Every screen that carries the drawer; all get the same Bucket extra so one intent form
        // starts each of them.
        List<Class<? extends Activity>> screens = Arrays.asList(Devani_Home.class, FreePremiumActivity.class, HindiEnglishActivity.class,
                Devani_Main.class, Devani_Short.class, Devani_Player_Main.class, Devani_Video_List.class, Devani_WhatsappAct.class);
        int[] items = {R.id.home, R.id.rate, R.id.share, R.id.more};
        Intent got = null;
        for (Class<? extends Activity> cls : screens) {
            Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("Bucket", "x"));
            // Cleared so starts made while the screen was created are not read as a drawer item's
            // intent.
            shadowOf(a).clearNextStartedActivities();
            Menu menu = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
            // Privacy opens an AlertDialog instead of a screen, and it is dismissed before the
            // other items are tried.
            menu.performIdentifierAction(R.id.privacy, 0);
            assertTrue(cls.getName(), ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            // The chooser intent has only its action, so filterEquals accepts any chooser whatever
            // share intent it wraps.
            Intent[] want = {new Intent(a, Devani_Home.class), new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET)),
                    new Intent(Intent.ACTION_CHOOSER), new Intent(a, Devani_More.class)};
            for (int i = 0; i < items.length; i++) {
                menu.performIdentifierAction(items[i], 0);
                got = shadowOf(a).getNextStartedActivity();
                // Home must also carry my_boolean_key set to true; the other items only have to
                // match by filterEquals.
                assertTrue(cls.getName() + i, want[i].filterEquals(got) && (i > 0 || got.getBooleanExtra("my_boolean_key", false)));
            }
        }
        // got ends as the last screen's More intent, which has to start Devani_More.
        assertTrue(AppRun.start(got) instanceof Devani_More);
    }
}
