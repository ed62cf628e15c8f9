/*
 * Full-screen pager over the file list passed in EXTRA_FILES. onCreate reads the list, and
 * initViews builds the Devani_ShowImagesAdp pages, jumps to EXTRA_POSITION and hands this activity
 * to the Save button's FullViewClickListener. saveShownFile copies whichever page is current, so
 * the pager and fileList must stay in step.
 */
package all.projector.ek.remotes.saved;

import all.projector.ek.remotes.R;
import all.projector.ek.remotes.utils.Utils;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Pages through the list it is given, starting at the tapped file; Save copies the shown file into
 * the saved folder.
 */
public class Devani_FullViewAct extends AppCompatActivity {
    public static final String EXTRA_FILES = "files";
    public static final String EXTRA_POSITION = "position";

    private ViewPager vpFullView;
    private ArrayList<File> fileList;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        // Callers put an ArrayList<File> under this key. The cast is unchecked, which is why the
        // warning is suppressed.
        fileList = (ArrayList<File>) getIntent().getSerializableExtra(EXTRA_FILES);
        initViews();
    }

    private void initViews() {
        vpFullView = findViewById(R.id.vpFullView);
        vpFullView.setAdapter(new Devani_ShowImagesAdp(this, fileList));
        vpFullView.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        findViewById(R.id.btnSave).setOnClickListener(new FullViewClickListener(this));
    }

    public void saveShownFile(View view) {
        Utils.createFileFolder();
        File file = fileList.get(vpFullView.getCurrentItem());
        File target = new File(Utils.getSavedFolder(), file.getName());
        // A file of the saved tab is its own target; copying it onto itself would empty it.
        if (target.equals(file)) {
            Toast.makeText(this, "Already saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // FileOutputStream truncates an existing target, so saving the same name again overwrites
        // it. Both streams close when the block ends, also on error.
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file, which ends the loop. Each pass writes only
            // the n bytes just read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            Toast.makeText(this, "Saved to " + Utils.getSavedFolder(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the file", Toast.LENGTH_SHORT).show();
        }
    }
}
