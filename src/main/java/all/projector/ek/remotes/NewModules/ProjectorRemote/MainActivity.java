/*
 * Turns the on-screen keys into infrared presses. onCreate wires every row of KEYS to a click
 * handler. send checks for an emitter and hands the pattern from nec to ConsumerIrManager. KEYS is
 * the only place that links a button to its command, so a new key needs both a layout id and a row
 * there.
 */
package all.projector.ek.remotes.NewModules.ProjectorRemote;

import all.projector.ek.remotes.R;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;

/**
 * Projector remote: each key sends the projector's NEC code at 38 kHz through the device's IR
 * emitter.
 */
public class MainActivity extends AppCompatActivity {

    /** NEC address of the projector (a common LED projector's remote). */
    public static final int ADDRESS = 0x00;

    /** The code table: each key's view id and the NEC command it sends. */
    public static final int[][] KEYS = {
            {R.id.btn_power, 0x12},
            {R.id.btn_volume_up, 0x0A},
            {R.id.btn_volume_down, 0x0E},
            {R.id.btn_menu, 0x0D},
            {R.id.btn_ok, 0x16},
            {R.id.btn_up, 0x1A},
            {R.id.btn_down, 0x1E},
            {R.id.btn_left, 0x19},
            {R.id.btn_right, 0x1B},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);

        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));

        // Each lambda captures its own row, so a tap sends that row's command. Every id in KEYS
        // must exist in R.layout.activity_remote, or findViewById returns null and this line
        // throws.
        for (int[] key : KEYS) {
            findViewById(key[0]).setOnClickListener(v -> send(key[1]));
        }
    }

    private void send(int command) {
        // The manager is null where the system has no IR service at all.
        ConsumerIrManager ir = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        if (ir == null || !ir.hasIrEmitter()) {
            Toast.makeText(this, "This device has no IR emitter", Toast.LENGTH_SHORT).show();
            return;
        }
        // transmit takes the carrier in hertz and the pattern in microseconds, starting with a
        // mark, and it needs the TRANSMIT_IR permission.
        ir.transmit(38000, nec(ADDRESS, command));
    }

    /**
     * One NEC frame as alternating mark/space times in microseconds: the 9000/4500 leader, then
     * address, ~address, command and ~command, each LSB first (a 560 mark, then a 560 space for 0
     * or 1690 for 1), and a closing 560 mark.
     */
    public static int[] nec(int address, int command) {
        // Packs the four bytes low to high, so bit i of frame is the i-th bit sent. For address
        // 0x00 and power 0x12 the bytes are 00, FF, 12, ED, giving 0xED12FF00.
        int frame = (address & 0xFF) | (~address & 0xFF) << 8 | (command & 0xFF) << 16 | (~command & 0xFF) << 24;
        // Two leader entries, plus 32 bits of mark and space, plus the closing mark make 67.
        int[] pattern = new int[67];
        pattern[0] = 9000;
        pattern[1] = 4500;
        for (int i = 0; i < 32; i++) {
            pattern[2 + 2 * i] = 560;
            // For 0xED12FF00, bit 0 is 0, so pattern[3] is 560, while bits 8 to 15 are 1 and get
            // 1690.
            pattern[3 + 2 * i] = (frame >>> i & 1) == 1 ? 1690 : 560;
        }
        pattern[66] = 560;
        return pattern;
    }
}
