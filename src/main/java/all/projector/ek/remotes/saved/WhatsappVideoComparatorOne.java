package all.projector.ek.remotes.saved;

import java.util.Comparator;

public final class WhatsappVideoComparatorOne implements Comparator {
    public static final WhatsappVideoComparatorOne INSTANCE = new WhatsappVideoComparatorOne();

    private WhatsappVideoComparatorOne() {
    }

    /**
     * The ordering rule lives in Devani_StatusWhatsappVideoFragment._lambda$getData$1.
     */
    public final int compare(Object obj, Object obj2) {
        return Devani_StatusWhatsappVideoFragment._lambda$getData$1(obj, obj2);
    }
}
