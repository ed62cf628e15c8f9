/*
 * Checks the projector remote and screen mirroring screens opened from Devani_Main. A fake
 * consumer IR binder is registered with ShadowServiceManager so each transmit is captured in sent
 * instead of reaching hardware, and its emitter answer picks the branch the remote takes. The last
 * test calls MainActivity.nec directly and compares its timing array with a frame built bit by
 * bit.
 */
package all.projector.ek.remotes.NewModules;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import all.projector.ek.remotes.AppRun;
import all.projector.ek.remotes.R;
import all.projector.ek.remotes.activities.Devani_Main;
import all.projector.ek.remotes.NewModules.ProjectorRemote.MainActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.IConsumerIrService;
import android.os.IBinder;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    /**
     * One pattern per transmit, in call order; JUnit makes a new instance for each test, so every
     * test starts with an empty list.
     */
    private final List<int[]> sent = new ArrayList<>();
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppRun.reset();
        main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Devani_Main.class));
    }

    private Activity remote(boolean emitter) throws Exception {
        // Registered before the click, so the remote screen opened by it finds this binder;
        // emitter fixes what hasIrEmitter answers.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IConsumerIrService() {
            public boolean hasIrEmitter() {
                return emitter;
            }

            public void transmit(String pkg, int frequency, int[] pattern) {
                // The carrier is checked on every transmit, so a wrong frequency fails the test
                // from inside the fake.
                assertEquals(38000, frequency);
                sent.add(pattern);
            }

            public int[] getCarrierFrequencies() {
                return null;
            }

            public IBinder asBinder() {
                return null;
            }
        });
        main.findViewById(R.id.rl_remote_control).performClick();
        return AppRun.next(main);
    }

    @Test
    public void powerAndVolumeUpSendTwoDifferentNecFramesAt38kHz() throws Exception {
        Activity remote = remote(true);
        remote.findViewById(R.id.btn_power).performClick();
        remote.findViewById(R.id.btn_volume_up).performClick();
        assertEquals(2, sent.size());
        for (int[] p : sent) {
            // In a 67-entry frame, index 0 is the 9000 µs leader mark, 1 the 4500 µs leader space
            // and 66 the final 560 µs mark.
            assertArrayEquals(new int[]{9000, 4500, 560}, new int[]{p[0], p[1], p[66]});
        }
        // The two keys have to send different commands, so their frames differ in the command
        // bits.
        assertFalse(java.util.Arrays.equals(sent.get(0), sent.get(1)));
        // No toast shows that the emitter branch ran without its error message.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withoutEmitterOnlyTheToastShows() throws Exception {
        remote(false).findViewById(R.id.btn_power).performClick();
        assertEquals("This device has no IR emitter", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
    }

    @Test
    public void withoutIrServiceOnlyTheToastShows() throws Exception {
        // The IR service is made unavailable, so the remote finds no service at all, not one
        // without an emitter; both cases give the same toast.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        main.findViewById(R.id.rl_remote_control).performClick();
        AppRun.next(main).findViewById(R.id.btn_ok).performClick();
        assertEquals("This device has no IR emitter", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mirroringAsksForCameraThenOpensCastSettings() throws Exception {
        main.findViewById(R.id.rl_screen_mirroring).performClick();
        // The first click without CAMERA only requests the permission; Robolectric records the
        // request as an ACTION_REQUEST_PERMISSIONS activity start.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.rl_screen_mirroring).performClick();
        // With CAMERA granted, the second click opens the mirroring screen.
        Activity mirroring = AppRun.next(main);
        mirroring.findViewById(R.id.btn_start_mirroring).performClick();
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(mirroring).getNextStartedActivity().getAction());
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, and nothing resolves ACTION_CAST_SETTINGS here, so the screen's
        // fallback toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        mirroring.findViewById(R.id.btn_start_mirroring).performClick();
        assertEquals("This device has no screen mirroring settings", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void necFrameIsLeaderThenAddressCommandAndInversesLsbFirstThenFinalMark() {
        // 0x04, ~0x04, 0x81, ~0x81, each LSB first.
        String bits = "00100000" + "11011111" + "10000001" + "01111110";
        // 67 entries: 2 for the leader, 64 for the 32 mark and space pairs, and 1 final mark.
        int[] expected = new int[67];
        expected[0] = 9000;
        expected[1] = 4500;
        // Each bit is a 560 µs mark, then a space of 1690 µs for a 1 or 560 µs for a 0; bit 2 is a
        // 1, so index 3 + 2·2 = 7 holds 1690.
        for (int i = 0; i < 32; i++) {
            expected[2 + 2 * i] = 560;
            expected[3 + 2 * i] = bits.charAt(i) == '1' ? 1690 : 560;
        }
        expected[66] = 560;
        // nec takes the address first, then the command.
        assertArrayEquals(expected, MainActivity.nec(0x04, 0x81));
    }
}
