package all.projector.ek.remotes.saved;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Each swipe-to-refresh gesture is handed to the fragment's
 * _lambda$initViews$0$WhatsAppDowndlededFragment.
 */
public final class WhatsAppDownloadedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Devani_WhatsAppDowndlededFragment fragment;

    public WhatsAppDownloadedRefreshListener(Devani_WhatsAppDowndlededFragment devaniWhatsAppDowndlededFragment) {
        this.fragment = devaniWhatsAppDowndlededFragment;
    }

    public final void onRefresh() {
        this.fragment._lambda$initViews$0$WhatsAppDowndlededFragment();
    }
}
