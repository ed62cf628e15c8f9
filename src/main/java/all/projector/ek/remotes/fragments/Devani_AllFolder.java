/*
 * Shows one row per video folder. onViewCreated asks GetMedia for the folder entries, gives them
 * to the inner FolderAdp and shows txtNoData when the list is empty. A tap on a row starts
 * Devani_Video_List with the folder's bucket name under "Bucket", the key that screen must read.
 * The media query runs each time the view is created.
 */
package all.projector.ek.remotes.fragments;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.activities.Devani_Video_List;
import all.projector.ek.remotes.model.MODel_VIDEO;
import all.projector.ek.remotes.utils.GetMedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The video player's folders tab: each video folder with its count; a tap opens its videos.
 */
public class Devani_AllFolder extends Fragment {

    public Devani_AllFolder() {
        // Fragment inflates the layout passed here itself, so no onCreateView override is needed
        // and onViewCreated receives that view.
        super(R.layout.fragment_all_folder);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        List<MODel_VIDEO> folders = new GetMedia(requireContext()).getFolders();
        RecyclerView rvFolders = view.findViewById(R.id.rvFolders);
        rvFolders.setAdapter(new FolderAdp(folders));
        view.findViewById(R.id.txtNoData).setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Rows of folder name and video count.
     */
    private class FolderAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<MODel_VIDEO> folders;

        FolderAdp(List<MODel_VIDEO> folders) {
            this.folders = folders;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MODel_VIDEO folder = folders.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tvFolderName)).setText(folder.bucket);
            ((TextView) holder.itemView.findViewById(R.id.tvFolderCount)).setText(getResources().getQuantityString(R.plurals.video_count, folder.count, folder.count));
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(requireContext(), Devani_Video_List.class).putExtra("Bucket", folder.bucket)));
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }
}
