/*
 * Same flow as the images tab, limited to ".mp4". getData collects from both status folders, sorts
 * with the two comparators in turn, toggles txtNoData and sets a new Devani_FileListAdp. Its
 * static comparisons delegate to the images tab, so changing the order there changes it here too.
 */
package all.projector.ek.remotes.saved;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.utils.Utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * The videos tab: the status videos of both WhatsApp status folders, newest first.
 */
public class Devani_StatusWhatsappVideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        getData(view);
        return view;
    }

    private void getData(View view) {
        ArrayList<File> list = new ArrayList<>();
        // Passing only ".mp4" to Utils.addFiles keeps pictures out. This matches what
        // Devani_FileListAdp.isVideo treats as a video.
        Utils.addFiles(list, Utils.getStatusFolder(), ".mp4");
        Utils.addFiles(list, Utils.getStatusFolder11(), ".mp4");
        list.sort(WhatsappVideoComparatorOne.INSTANCE.thenComparing(WhatsappVideoComparatorTwo.INSTANCE));
        view.findViewById(R.id.txtNoData).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        ((RecyclerView) view.findViewById(R.id.rvFileList)).setAdapter(new Devani_FileListAdp(requireActivity(), list));
    }

    /** The same order as the images tab. */
    public static int compareNewestFirst(File file, File other) {
        return Devani_StatusWhatsappImageFragment.compareNewestFirst(file, other);
    }

    /**
     * Delegates to the images tab's name comparison, which breaks ties in time.
     */
    public static int compareByName(File file, File other) {
        return Devani_StatusWhatsappImageFragment.compareByName(file, other);
    }
}
