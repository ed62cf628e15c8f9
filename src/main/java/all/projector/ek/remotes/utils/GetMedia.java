/*
 * Queries the external video table of MediaStore through the context's ContentResolver. getFolders
 * counts videos per BUCKET_DISPLAY_NAME. getVideoByFolder takes one of those names and returns its
 * videos as MODel_VIDEO entries with content Uris. Folders are matched by display name only, so
 * two folders with the same name in different places count and list as one.
 */
package all.projector.ek.remotes.utils;

import all.projector.ek.remotes.model.MODel_VIDEO;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The device's videos from MediaStore: the folders with their counts, and one folder's videos.
 */
public class GetMedia {
    private final Context context;

    public GetMedia(Context context) {
        this.context = context;
    }

    /**
     * One entry per BUCKET_DISPLAY_NAME with its video count, sorted by name. The media store
     * takes no GROUP BY, so the rows are counted here. Videos without a folder name are left out.
     */
    public List<MODel_VIDEO> getFolders() {
        // TreeMap keeps the names in natural String order, which is case-sensitive, so "Zoo" comes
        // before "apple".
        Map<String, Integer> counts = new TreeMap<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.BUCKET_DISPLAY_NAME}, null, null, null)) {
            // query can return null. A null resource in try-with-resources is simply not closed,
            // so this null check is all that is needed.
            while (cursor != null && cursor.moveToNext()) {
                String bucket = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                if (bucket != null) {
                    Integer count = counts.get(bucket);
                    // Rows Camera, Camera, Download leave Camera at 2 and Download at 1.
                    counts.put(bucket, count == null ? 1 : count + 1);
                }
            }
        }
        List<MODel_VIDEO> folders = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            MODel_VIDEO folder = new MODel_VIDEO();
            folder.bucket = entry.getKey();
            folder.count = entry.getValue();
            folders.add(folder);
        }
        return folders;
    }

    /**
     * The videos of one folder, newest first.
     */
    public List<MODel_VIDEO> getVideoByFolder(String bucket) {
        List<MODel_VIDEO> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION};
        // The folder name is bound through "?" rather than joined into the selection, so quotes in
        // a name need no escaping.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?", new String[]{bucket},
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                MODel_VIDEO video = new MODel_VIDEO();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                // Appending _ID to EXTERNAL_CONTENT_URI gives the Uri that Devani_VideoAdp sends
                // to the player; an id of 42 becomes that Uri with "/42" added.
                video.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                video.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                // DURATION is in milliseconds, which Devani_VideoAdp divides into minutes and
                // seconds.
                video.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                videos.add(video);
            }
        }
        return videos;
    }
}
