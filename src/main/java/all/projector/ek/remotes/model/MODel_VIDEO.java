/*
 * Plain holder filled by GetMedia. Video entries set name, uri and duration in milliseconds;
 * folder entries set bucket and count.
 */
package all.projector.ek.remotes.model;

import android.net.Uri;

/**
 * One video of the media store, or in the folders tab one folder: its bucket and count.
 */
public class MODel_VIDEO {
    public String name;
    public Uri uri;
    public long duration;
    public String bucket;
    public int count;
}
