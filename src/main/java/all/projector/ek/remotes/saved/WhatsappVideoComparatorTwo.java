/*
 * Name-ordering Comparator for video files, kept as one INSTANCE behind a private constructor. It
 * carries no fields, so every sort call can reuse the same object.
 */
package all.projector.ek.remotes.saved;

import java.io.File;
import java.util.Comparator;

public final class WhatsappVideoComparatorTwo implements Comparator<File> {
    public static final WhatsappVideoComparatorTwo INSTANCE = new WhatsappVideoComparatorTwo();

    private WhatsappVideoComparatorTwo() {
    }

    /**
     * The ordering rule lives in Devani_StatusWhatsappVideoFragment.compareByName.
     */
    public final int compare(File file, File other) {
        return Devani_StatusWhatsappVideoFragment.compareByName(file, other);
    }
}
