package all.projector.ek.remotes.saved;

import java.util.Comparator;

public final class WhatsappImageComparatorTwo implements Comparator {
    public static final WhatsappImageComparatorTwo INSTANCE = new WhatsappImageComparatorTwo();

    private WhatsappImageComparatorTwo() {
    }

    /**
     * The ordering rule lives in Devani_StatusWhatsappImageFragment._lambda$getData$2.
     */
    public final int compare(Object obj, Object obj2) {
        return Devani_StatusWhatsappImageFragment._lambda$getData$2(obj, obj2);
    }
}
