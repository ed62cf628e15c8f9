/*
 * Drives the whole app under Robolectric: it writes a config body to a temp file, serves it from a
 * ConfigServer and points SdkAppController.CONFIG_URL there, resets the static ad settings, then
 * starts activities from the launcher or from intents a screen has recorded. Tests call reset and
 * a serve method before launch, then move on with loopUntil, next and latestDialog. One static
 * server at a time is kept and replaced on each serve call.
 */
package all.projector.ek.remotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.IntertitialAdsEvent;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

/** Runs the app as Android would: config from the stand-in server, the launcher, then each next screen. */
public final class AppRun {
    /**
     * Kept so the next serve call can stop it before starting another.
     */
    private static ConfigServer server;

    private AppRun() {
    }

    /** Serves stubs/magic_code.json with the given key/value pairs replaced, and points the app at it. */
    public static void serveConfig(String... overrides) throws Exception {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/magic_code.json")), StandardCharsets.UTF_8));
        // Overrides come in key, value pairs, so serveConfig("ad_on_off", "off") replaces one key;
        // an odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < overrides.length; i += 2) {
            json.put(overrides[i], overrides[i + 1]);
        }
        serveRaw(json.toString());
    }

    public static void serveRaw(String body) throws Exception {
        // Each body gets its own temp file, deleted when the JVM exits.
        Path file = Files.createTempFile("magic_code", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
        serveFile(file);
    }

    public static void serveFile(Path file) throws Exception {
        if (server != null) {
            server.stop();
        }
        // The app reads CONFIG_URL when it fetches, so the serve call has to come before launch.
        server = new ConfigServer(0, file);
        SdkAppController.CONFIG_URL = server.url();
    }

    /** Static settings live as long as the test JVM: each run starts from the first commit's values. */
    public static void reset() {
        // Settings all go back to "off" and counters to 0; "StrClosed" is what InterstitialSlot
        // sets once an ad ends, so AppOpenManager may show again.
        SdkAppController.AD_ON_OFF = "off";
        SdkAppController.QUREKA_FLAG = "off";
        SdkAppController.VPN_FLAG = "off";
        SdkAppController.VPN_ONLY_US = "off";
        SdkAppController.EXTRA_SCREEN_FLAG = "off";
        SdkAppController.INTER_COUNTER = 0;
        // Zeroing the IntertitialAdsEvent counters makes every test's ad rotation start from the
        // same point.
        IntertitialAdsEvent.classSelection = 0;
        IntertitialAdsEvent.intertitialCounters = 0;
        IntertitialAdsEvent.intertitialCounter = 0;
        IntertitialAdsEvent.frontCounterrr = 0;
        IntertitialAdsEvent.Strcheckad = "StrClosed";
    }

    /** Starts the activity that the manifest names as launcher. */
    public static Activity launch() throws Exception {
        // The package filter keeps resolution to this app's own launcher activity; with none
        // declared, resolveActivity gives null and the next statement throws.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name;
        return start(main.setClassName(RuntimeEnvironment.getApplication(), name));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // Needs an explicit intent: an implicit one has no component, and getClassName throws
        // NullPointerException on it.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the returned activity has
        // its layout inflated and on screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper (real time for the network, fake time for timers) until the condition holds. */
    public static boolean loopUntil(BooleanSupplier done, Duration fakeTime) throws InterruptedException {
        // Fake time moves in 100 ms steps, so Duration.ofSeconds(20) allows 200 steps of the main
        // looper's clock.
        long steps = fakeTime.toMillis() / 100;
        for (long i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only the first 100 steps also sleep 20 ms of real time, about 2 s in all, so network
            // replies from other threads can arrive; later steps only move the fake clock.
            Thread.sleep(i < 100 ? 20 : 0);
        }
        // A final idle runs anything already due, so work posted by the last step is done before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Starts the screen that the given one started last, or returns null when it started none. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity consumes the recorded intent, so calling next twice does not
        // start the same screen twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ShadowDialog still returns the last dialog after it is dismissed, so only one that is
        // showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not visible drops its whole subtree, so texts inside a hidden layout are
        // left out.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped; subclasses of TextView such as Button count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are walked depth-first in index order, which gives the layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
