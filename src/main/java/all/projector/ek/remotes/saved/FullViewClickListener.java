/*
 * Holds the full-view activity it was built with; any click calls that activity's saveShownFile
 * with the clicked view.
 */
package all.projector.ek.remotes.saved;

import android.view.View;

public final class FullViewClickListener implements View.OnClickListener {
    public final Devani_FullViewAct activity;

    public FullViewClickListener(Devani_FullViewAct activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.saveShownFile(view);
    }
}
