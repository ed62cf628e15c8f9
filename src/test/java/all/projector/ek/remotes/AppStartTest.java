/*
 * Runs the real start path with the default config: it checks that the application is
 * SdkAppController's instance, launches the splash, waits for the served config to turn ads on and
 * for AdsQurekaDialog to show, then closes the dialog and expects the splash to finish and open
 * PrivacyPolicyActivity.
 */
package all.projector.ek.remotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import all.projector.ek.remotes.activities.PrivacyPolicyActivity;

import com.sdk.ads.SdkAppController;
import com.sdk.ads.ads.AdsQurekaDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsFromTheManifestAndMovesOnWithTheServedConfig() throws Exception {
        AppRun.reset();
        AppRun.serveConfig();
        assertSame(RuntimeEnvironment.getApplication(), SdkAppController.getInstance());

        Activity splash = AppRun.launch();
        // Up to 20 s of fake time; the dialog can only appear once the config has been fetched and
        // applied.
        assertTrue(AppRun.loopUntil(() -> AppRun.latestDialog() != null, Duration.ofSeconds(20)));
        assertEquals("on", SdkAppController.AD_ON_OFF);
        assertTrue(AppRun.latestDialog() instanceof AdsQurekaDialog);

        // Closing the dialog runs its callback, which is what lets the splash move on within one
        // second of fake time.
        AppRun.latestDialog().findViewById(com.sdk.ads.R.id.rlClose).performClick();
        assertTrue(AppRun.loopUntil(splash::isFinishing, Duration.ofSeconds(1)));
        assertTrue(AppRun.next(splash) instanceof PrivacyPolicyActivity);
    }
}
