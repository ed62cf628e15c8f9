/*
 * Stateless singleton Comparator over File objects for ordering images by name. The constructor is
 * private, so INSTANCE is the only object and all sort callers share it.
 */
package all.projector.ek.remotes.saved;

import java.io.File;
import java.util.Comparator;

public final class WhatsappImageComparatorTwo implements Comparator<File> {
    public static final WhatsappImageComparatorTwo INSTANCE = new WhatsappImageComparatorTwo();

    private WhatsappImageComparatorTwo() {
    }

    /**
     * The ordering rule lives in Devani_StatusWhatsappImageFragment.compareByName.
     */
    public final int compare(File file, File other) {
        return Devani_StatusWhatsappImageFragment.compareByName(file, other);
    }
}
