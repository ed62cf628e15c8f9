package all.projector.ek.remotes.saved;

import java.util.Comparator;

public final class WhatsappVideoComparatorTwo implements Comparator {
    public static final WhatsappVideoComparatorTwo INSTANCE = new WhatsappVideoComparatorTwo();

    private WhatsappVideoComparatorTwo() {
    }

    /**
     * The ordering rule lives in Devani_StatusWhatsappVideoFragment._lambda$getData$2.
     */
    public final int compare(Object obj, Object obj2) {
        return Devani_StatusWhatsappVideoFragment._lambda$getData$2(obj, obj2);
    }
}
