/*
 * Grid adapter over status files. Each item shows a preview from showPreview and gets a
 * FileListAdapterClickListener holding this adapter and its file. openFullView starts
 * Devani_FullViewAct with the whole list and the file's index. isVideo and showPreview are static
 * so that the full view's pages use the same test and preview.
 */
package all.projector.ek.remotes.saved;

import all.projector.ek.remotes.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * The grid of status files; a tap opens the full view on the tapped file.
 */
public class Devani_FileListAdp extends RecyclerView.Adapter<Devani_FileListAdp.ViewHolder> {
    private final Context context;
    private final ArrayList<File> fileList;

    public Devani_FileListAdp(Context context, ArrayList<File> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    static boolean isVideo(File file) {
        // The test looks only at the end of the name and is case-sensitive, so a ".MP4" file
        // counts as a picture.
        return file.getName().endsWith(".mp4");
    }

    /** Shows the picture or a video's frame; with none the view's placeholder colour stays. */
    static void showPreview(ImageView imageView, File file) {
        Bitmap bitmap = null;
        try {
            // Both calls return null when nothing can be decoded. decodeFile reads the picture at
            // full size.
            bitmap = isVideo(file)
                    ? ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND)
                    : BitmapFactory.decodeFile(file.getPath());
        } catch (RuntimeException e) {
            // A video the retriever cannot read has no frame.
        }
        imageView.setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_status_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        File file = fileList.get(position);
        showPreview(holder.ivThumb, file);
        holder.itemView.setOnClickListener(new FileListAdapterClickListener(this, file));
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public void openFullView(File file, View view) {
        context.startActivity(new Intent(context, Devani_FullViewAct.class)
                .putExtra(Devani_FullViewAct.EXTRA_FILES, fileList)
                .putExtra(Devani_FullViewAct.EXTRA_POSITION, fileList.indexOf(file)));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;

        ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.ivThumb);
        }
    }
}
