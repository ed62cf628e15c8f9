package all.projector.ek.remotes.saved;

import java.util.Comparator;

/**
 * Stateless comparator exposed as a singleton; the private constructor means INSTANCE is the only
 * instance.
 */
public final class WhatsappImageComparatorOne implements Comparator {
    public static final WhatsappImageComparatorOne INSTANCE = new WhatsappImageComparatorOne();

    private WhatsappImageComparatorOne() {
    }

    /**
     * The ordering rule lives in Devani_StatusWhatsappImageFragment._lambda$getData$1.
     */
    public final int compare(Object obj, Object obj2) {
        return Devani_StatusWhatsappImageFragment._lambda$getData$1(obj, obj2);
    }
}
