/*
 * Keeps a final reference to the fragment passed in and is given to a SwipeRefreshLayout as its
 * listener. Every gesture on that layout therefore reaches that one fragment.
 */
package all.projector.ek.remotes.saved;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Each swipe-to-refresh gesture is handed to the fragment's refresh.
 */
public final class WhatsAppDownloadedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Devani_WhatsAppDowndlededFragment fragment;

    public WhatsAppDownloadedRefreshListener(Devani_WhatsAppDowndlededFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRefresh() {
        this.fragment.refresh();
    }
}
