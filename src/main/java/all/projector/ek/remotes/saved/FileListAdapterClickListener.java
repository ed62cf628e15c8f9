/*
 * Ties one file to the adapter that built this listener. A click passes that file and the clicked
 * view to the adapter's openFullView.
 */
package all.projector.ek.remotes.saved;

import android.view.View;

import java.io.File;

public final class FileListAdapterClickListener implements View.OnClickListener {
    public final Devani_FileListAdp adapter;
    public final File file;

    public FileListAdapterClickListener(Devani_FileListAdp adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    public final void onClick(View view) {
        this.adapter.openFullView(this.file, view);
    }
}
