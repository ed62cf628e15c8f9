/*
 * Adapter for a pager of video URLs. Every page inflates item_short, and binding sets the URI and
 * turns on looping once the video is prepared. Playback starts only when the page is attached to
 * the window. The constructor keeps the caller's list itself, so whoever owns that list must
 * notify the adapter when it changes.
 */
package all.projector.ek.remotes.adapters;

import all.projector.ek.remotes.R;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Pages of the shorts pager: each plays its URL in a VideoView, looping.
 */
public class Devani_Short extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> urls;

    public Devani_Short(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_short, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoView videoView = holder.itemView.findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(urls.get(position)));
        // Looping is set on the MediaPlayer handed to the prepared callback, because VideoView has
        // no looping setting of its own. A rebound page gets the listener again.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
    }

    /**
     * Starts here, not in the bind: a VideoView forgets start() when its surface goes, and a page
     * scrolled back into view comes from the cache without a new bind.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((VideoView) holder.itemView.findViewById(R.id.videoView)).start();
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }
}
