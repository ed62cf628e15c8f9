/*
 * Stateless singleton Comparator for File objects. The private constructor leaves INSTANCE as the
 * only object, so every caller sorting image files by newest-first shares it.
 */
package all.projector.ek.remotes.saved;

import java.io.File;
import java.util.Comparator;

public final class WhatsappImageComparatorOne implements Comparator<File> {
    public static final WhatsappImageComparatorOne INSTANCE = new WhatsappImageComparatorOne();

    private WhatsappImageComparatorOne() {
    }

    /**
     * The ordering rule lives in Devani_StatusWhatsappImageFragment.compareNewestFirst.
     */
    public final int compare(File file, File other) {
        return Devani_StatusWhatsappImageFragment.compareNewestFirst(file, other);
    }
}
