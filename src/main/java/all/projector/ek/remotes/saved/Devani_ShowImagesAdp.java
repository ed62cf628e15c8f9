/*
 * PagerAdapter for the full view. instantiateItem inflates a page and fills it through
 * Devani_FileListAdp.showPreview. For a video it also shows txtPlay, wired to a
 * ShowImagesClickListener that holds this adapter and the position. playVideo hands that file to
 * another app through a FileProvider Uri. The page view itself serves as the key object, which
 * isViewFromObject and destroyItem rely on.
 */
package all.projector.ek.remotes.saved;

import all.projector.ek.remotes.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The full view's pages: a picture, or a video's frame with a Play mark that plays it.
 */
public class Devani_ShowImagesAdp extends PagerAdapter {
    private final Context context;
    private final ArrayList<File> fileList;

    public Devani_ShowImagesAdp(Context context, ArrayList<File> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Comparing by identity works because instantiateItem returns the very view it adds.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_full_view, container, false);
        File file = fileList.get(position);
        Devani_FileListAdp.showPreview(page.findViewById(R.id.ivFull), file);
        if (Devani_FileListAdp.isVideo(file)) {
            View play = page.findViewById(R.id.txtPlay);
            play.setVisibility(View.VISIBLE);
            play.setOnClickListener(new ShowImagesClickListener(this, position));
        }
        // The pager expects the page to be added to container here; a returned view that was not
        // added would show nothing.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds a content Uri for the file at position, using the package name plus ".provider" as
     * the authority, which must match the declared provider. getUriForFile throws
     * IllegalArgumentException for a file outside the provider's configured paths.
     */
    public void playVideo(int position, View view) {
        // Other apps get the file through this app's FileProvider, with read access granted.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                        fileList.get(position)), "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can play this video", Toast.LENGTH_SHORT).show();
        }
    }
}
