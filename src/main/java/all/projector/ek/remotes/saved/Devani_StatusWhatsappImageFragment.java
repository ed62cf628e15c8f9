/*
 * Builds the images list once per view. getData gathers .jpg and .png files from both status
 * folders through Utils.addFiles, sorts them, shows txtNoData when the list is empty and sets a
 * new Devani_FileListAdp. compareNewestFirst and compareByName are plain static functions for
 * newest-first and name order, and the video tab delegates to them.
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
 * The images tab: the status pictures of both WhatsApp status folders, newest first.
 */
public class Devani_StatusWhatsappImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        getData(view);
        return view;
    }

    private void getData(View view) {
        ArrayList<File> list = new ArrayList<>();
        Utils.addFiles(list, Utils.getStatusFolder(), ".jpg", ".png");
        Utils.addFiles(list, Utils.getStatusFolder11(), ".jpg", ".png");
        // thenComparing consults the second comparator only when the first returns 0.
        list.sort(WhatsappImageComparatorOne.INSTANCE.thenComparing(WhatsappImageComparatorTwo.INSTANCE));
        view.findViewById(R.id.txtNoData).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        ((RecyclerView) view.findViewById(R.id.rvFileList)).setAdapter(new Devani_FileListAdp(requireActivity(), list));
    }

    /** Newest first by last-modified time. */
    public static int compareNewestFirst(File file, File other) {
        // The arguments are swapped to reverse the order. With file at 2000 and other at 1000,
        // compare(1000, 2000) gives -1, so the newer file comes first. A missing file reads as 0
        // and sinks to the end.
        return Long.compare(other.lastModified(), file.lastModified());
    }

    /** Equal times fall back to the name, so every load gives the same order. */
    public static int compareByName(File file, File other) {
        // String.compareTo is case-sensitive, so "B.jpg" sorts before "a.jpg".
        return file.getName().compareTo(other.getName());
    }
}
