/*
 * Prints rather than asserts: the text of each screen and dialog it meets goes to the console, so
 * the flow can be followed by hand. Each round runs the looper until the splash finishes or a
 * dialog shows, prints and closes any dialog by its rlClose view, and ends early when 20 s of fake
 * time pass with neither; a finished splash leads to printing the screen it opened.
 */
package all.projector.ek.remotes;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): serves -Dconfig (default
 * stubs/magic_code.json) from the stand-in server, starts the app from its launcher and prints each
 * screen it reaches, closing the promo dialog when one shows, until the splash has moved on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        AppRun.reset();
        // The config system property picks a different file; a relative path is read from the
        // working directory.
        AppRun.serveFile(Paths.get(System.getProperty("config", "stubs/magic_code.json")));
        Activity splash = AppRun.launch();
        show(splash);
        while (!splash.isFinishing()) {
            boolean moved = AppRun.loopUntil(() -> splash.isFinishing() || AppRun.latestDialog() != null, Duration.ofSeconds(20));
            // Only the latest toast is read, so earlier ones are not printed and the same one can
            // print again in later rounds.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            Dialog dialog = AppRun.latestDialog();
            if (dialog != null) {
                System.out.println("Dialog " + dialog.getClass().getSimpleName() + ": " + AppRun.texts(dialog.getWindow().getDecorView()));
                dialog.findViewById(com.sdk.ads.R.id.rlClose).performClick();
            } else if (!moved) {
                show(splash);
                return;
            }
        }
        // next gives null when the splash finished without starting anything, and show then throws
        // NullPointerException.
        show(AppRun.next(splash));
    }

    private static void show(Activity activity) {
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": "
                + AppRun.texts(activity.getWindow().getDecorView()));
    }
}
