/*
 * Remembers one list position fixed at construction. A click passes that position and the clicked
 * view to the adapter's playVideo.
 */
package all.projector.ek.remotes.saved;

import android.view.View;

public final class ShowImagesClickListener implements View.OnClickListener {
    public final Devani_ShowImagesAdp adapter;
    public final int position;

    public ShowImagesClickListener(Devani_ShowImagesAdp adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        this.adapter.playVideo(this.position, view);
    }
}
