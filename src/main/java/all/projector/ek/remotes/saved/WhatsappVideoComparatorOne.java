/*
 * Single shared Comparator for video files, exposed as INSTANCE with a private constructor. It
 * holds no state, so reusing it across newest-first sorts is fine.
 */
package all.projector.ek.remotes.saved;

import java.io.File;
import java.util.Comparator;

public final class WhatsappVideoComparatorOne implements Comparator<File> {
    public static final WhatsappVideoComparatorOne INSTANCE = new WhatsappVideoComparatorOne();

    private WhatsappVideoComparatorOne() {
    }

    /**
     * The ordering rule lives in Devani_StatusWhatsappVideoFragment.compareNewestFirst.
     */
    public final int compare(File file, File other) {
        return Devani_StatusWhatsappVideoFragment.compareNewestFirst(file, other);
    }
}
