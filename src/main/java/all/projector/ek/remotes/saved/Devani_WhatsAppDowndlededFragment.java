/*
 * Lists the saved folder's pictures and videos. initViews finds the views, gives a
 * WhatsAppDownloadedRefreshListener this fragment and loads once. refresh reloads and then stops
 * the spinner. The views are kept as fields because each reload replaces the adapter rather than
 * updating it.
 */
package all.projector.ek.remotes.saved;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.utils.Utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved tab: the files in the saved folder, newest first; swipe down reloads them.
 */
public class Devani_WhatsAppDowndlededFragment extends Fragment {
    private RecyclerView rvFileList;
    private TextView txtNoData;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rvFileList = view.findViewById(R.id.rvFileList);
        txtNoData = view.findViewById(R.id.txtNoData);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new WhatsAppDownloadedRefreshListener(this));
        // getData runs only after the fields are set, since it writes to txtNoData and rvFileList.
        getData();
    }

    public void refresh() {
        getData();
        // The spinner is turned off only after getData, so it stays up until the new list is set.
        swipeRefresh.setRefreshing(false);
    }

    private void getData() {
        ArrayList<File> list = new ArrayList<>();
        // One pass takes all three extensions, so pictures and videos share one newest-first list.
        Utils.addFiles(list, Utils.getSavedFolder(), ".jpg", ".png", ".mp4");
        // Same order as the status tabs.
        list.sort(WhatsappImageComparatorOne.INSTANCE.thenComparing(WhatsappImageComparatorTwo.INSTANCE));
        txtNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        rvFileList.setAdapter(new Devani_FileListAdp(requireActivity(), list));
    }
}
