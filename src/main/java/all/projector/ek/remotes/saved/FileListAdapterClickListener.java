package all.projector.ek.remotes.saved;

import android.view.View;

import java.io.File;

/**
 * Holds the adapter and the File given at construction, and hands both plus the clicked view to
 * the adapter.
 */
public final class FileListAdapterClickListener implements View.OnClickListener {
    public final Devani_FileListAdp adapter;
    public final File file;

    public FileListAdapterClickListener(Devani_FileListAdp adapter2, File file2) {
        this.adapter = adapter2;
        this.file = file2;
    }

    public final void onClick(View view) {
        this.adapter._lambda$onBindViewHolder$0$FileListAdapter(this.file, view);
    }
}
