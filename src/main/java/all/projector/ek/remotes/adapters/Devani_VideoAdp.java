/*
 * Shows the MODel_VIDEO entries of one folder in a grid. Binding fills in the name and the
 * formatted duration, and sets a tap handler that sends the item's content Uri to any app handling
 * ACTION_VIEW for video. The list is used as given, so its order is the order shown.
 */
package all.projector.ek.remotes.adapters;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.model.MODel_VIDEO;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

/**
 * Grid items of a folder's videos (name and mm:ss duration); a tap plays the video in the
 * device's player.
 */
public class Devani_VideoAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<MODel_VIDEO> videos;

    public Devani_VideoAdp(Context context, List<MODel_VIDEO> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MODel_VIDEO video = videos.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvVideoName)).setText(video.name);
        ((TextView) holder.itemView.findViewById(R.id.tvDuration)).setText(String.format(Locale.US, "%02d:%02d", video.duration / 60000, video.duration / 1000 % 60));
        holder.itemView.setOnClickListener(v -> {
            try {
                // The grant lets a player without its own storage access read the content Uri.
                context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(video.uri, "video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (ActivityNotFoundException e) {
                // Reached on devices where no installed app handles the video type.
                Toast.makeText(context, "No app can play this video", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
