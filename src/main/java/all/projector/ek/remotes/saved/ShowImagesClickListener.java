package all.projector.ek.remotes.saved;

import android.view.View;

public final class ShowImagesClickListener implements View.OnClickListener {
    public final Devani_ShowImagesAdp adapter;
    public final int position;

    /**
     * The position is fixed when the listener is created, so a click reports that value and not
     * any later one.
     */
    public ShowImagesClickListener(Devani_ShowImagesAdp adapter2, int i) {
        this.adapter = adapter2;
        this.position = i;
    }

    public final void onClick(View view) {
        this.adapter._lambda$instantiateItem$0$ShowImagesAdapter(this.position, view);
    }
}
