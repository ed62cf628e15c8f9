/*
 * Exercises the status saver screens under Robolectric using real files in the two status folders
 * from Utils and in the saved folder. Each test writes files with chosen modification times, then
 * calls open() to register the package the status tab checks for and open the tab. Tests move
 * between the three ViewPager pages (pictures, videos, saved) with tab() and page(). Grids fill
 * through the main looper, so the helpers idle it before reading. A tap on a grid item starts
 * Devani_FullViewAct, and its EXTRA_FILES list and current page show which files were passed.
 */
package all.projector.ek.remotes.saved;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.projector.ek.remotes.AppRun;
import all.projector.ek.remotes.R;
import all.projector.ek.remotes.activities.Devani_More;
import all.projector.ek.remotes.activities.Devani_Player_Main;
import all.projector.ek.remotes.utils.Utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Files are written into these folders before open(), so the tabs' first load sees them.
     */
    private final File old = Utils.getStatusFolder();
    private final File new11 = Utils.getStatusFolder11();

    @Before
    public void setUp() {
        AppRun.reset();
    }

    /**
     * Writes the file's own name as its contents, so a copy can be compared byte for byte. The
     * modification time is a fixed base plus seconds, so a larger seconds value is newer.
     */
    private static File file(File dir, String name, long seconds) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), name.getBytes());
        f.setLastModified(1_600_000_000_000L + seconds * 1000);
        return f;
    }

    private static PackageManager pm() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }

    /** Installs WhatsApp (no launcher activity yet) and opens the player's status tab. */
    private static Activity open() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        // Only the package is registered, with no launcher activity, so the status tab opens but
        // launching the app fails until a test adds one.
        shadowOf(pm()).installPackage(info);
        Activity player = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Devani_Player_Main.class));
        player.findViewById(R.id.llStatus).performClick();
        // Lets the click's work on the main looper finish before the started screen is looked up.
        idle();
        return AppRun.next(player);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a second of frames: the drawer's slide advances only when drawn. */
    private static void frames(Activity act) {
        View decor = act.getWindow().getDecorView();
        for (int i = 0; i < 20; i++) {
            // Each of the 20 steps moves the looper clock 50 ms and then draws the decor into a
            // bitmap of its own size.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private static View tab(Activity act, int i) {
        ((ViewPager) act.findViewById(R.id.viewpager)).setCurrentItem(i);
        // Idling after the page change lets the selected page and its neighbours create their
        // views before page() reads them.
        idle();
        return page(act, i);
    }

    private static View page(Activity act, int i) {
        // A fragment's view is null until its page has been created, which is why the save test
        // selects tab 1 before taking page 2.
        return ((FragmentPagerAdapter) ((ViewPager) act.findViewById(R.id.viewpager)).getAdapter()).getItem(i).getView();
    }

    private static RecyclerView grid(View page) {
        // Idles first so a pending load has bound its items before the list is read.
        idle();
        return page.findViewById(R.id.rvFileList);
    }

    /** Taps the grid's item at pos and starts the full view it sent. */
    private static Activity tap(Activity act, View page, int pos) throws Exception {
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, so a
        // missing item throws here rather than skipping the tap.
        grid(page).findViewHolderForAdapterPosition(pos).itemView.performClick();
        return AppRun.next(act);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Activity full) {
        // The full view receives the whole list as a serializable ArrayList of File; only the
        // names are compared.
        return ((ArrayList<File>) full.getIntent().getSerializableExtra(Devani_FullViewAct.EXTRA_FILES))
                .stream().map(File::getName).collect(Collectors.toList());
    }

    /** Both folders, newest first (equal times by name), pictures and videos apart; a video page plays it. */
    @Test
    public void tabsListTheirTypeFromBothFoldersNewestFirstAndVideosPlay() throws Exception {
        // Expected pictures: b.png (3), then c.jpg and e.jpg, tied at 2 and ordered by name, then
        // a.jpg (1); x.txt and the directory named dir.jpg must be left out.
        file(old, "a.jpg", 1);
        file(old, "d.mp4", 5);
        file(old, "x.txt", 9);
        new File(old, "dir.jpg").mkdirs();
        file(new11, "b.png", 3);
        file(new11, "e.jpg", 2);
        file(new11, "c.jpg", 2);
        file(new11, "v.mp4", 4);
        Activity act = open();
        assertEquals(List.of("b.png", "c.jpg", "e.jpg", "a.jpg"), names(tap(act, tab(act, 0), 0)));

        // Videos tab: d.mp4 (5) before v.mp4 (4), taken from both folders.
        Activity full = tap(act, tab(act, 1), 0);
        assertEquals(List.of("d.mp4", "v.mp4"), names(full));
        ((ViewPager) full.findViewById(R.id.vpFullView)).getChildAt(0).findViewById(R.id.txtPlay).performClick();
        // The play button on the full view's first page must start a viewer on the app provider's
        // content URI for d.mp4, not on a file path.
        Intent play = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("content://all.projector.ek.remotes.provider/external/WhatsApp/Media/.Statuses/d.mp4", play.getData().toString());
    }

    /** The tapped file is the one shown and saved; the saved tab lists it on refresh; saving it again keeps it. */
    @Test
    public void saveCopiesTheShownFileAndTheSavedTabShowsItAfterRefresh() throws Exception {
        // a.jpg (1) is older than c.jpg (2), so it is the second picture; tapping position 1 must
        // open the full view on page 1.
        File a = file(old, "a.jpg", 1);
        file(new11, "c.jpg", 2);
        Activity act = open();
        // Selecting the videos tab makes ViewPager create its neighbour, the saved page, so that
        // page's view can be held before anything is saved.
        tab(act, 1);
        View saved = page(act, 2);

        Activity full = tap(act, page(act, 0), 1);
        assertEquals(1, ((ViewPager) full.findViewById(R.id.vpFullView)).getCurrentItem());
        full.findViewById(R.id.btnSave).performClick();
        File copy = new File(Utils.getSavedFolder(), "a.jpg");
        // The copy must match the source bytes, which are the file name written by file().
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals("Saved to " + Utils.getSavedFolder(), ShadowToast.getTextOfLatestToast());

        tab(act, 2);
        // The saved page was built before the save, so it lists nothing until it is refreshed.
        assertEquals(0, grid(saved).getAdapter().getItemCount());
        SwipeRefreshLayout swipe = saved.findViewById(R.id.swipeRefresh);
        swipe.setRefreshing(true);
        // Calls the layout's private listener field directly instead of dragging; the listener
        // itself must end the refreshing state.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertFalse(swipe.isRefreshing());
        // Saved grid items carry no text, so the text list stays empty even though a file is
        // listed.
        assertEquals(List.of(), AppRun.texts(saved));

        // Opens the saved copy and saves it onto itself.
        tap(act, saved, 0).findViewById(R.id.btnSave).performClick();
        assertEquals("Already saved", ShadowToast.getTextOfLatestToast());
        // The second save leaves the copy's contents as they were.
        assertArrayEquals("a.jpg".getBytes(), Files.readAllBytes(copy.toPath()));
    }

    /** A missing folder, one without statuses and the empty saved folder show "No data". */
    @Test
    public void emptyOrMissingFoldersShowNoData() throws Exception {
        // old holds only a non-status file, and nothing is written to new11 or the saved folder,
        // so each of the three tabs shows only the empty-state text.
        file(old, "x.txt", 1);
        Activity act = open();
        for (int i = 0; i < 3; i++) {
            assertEquals(List.of("No data"), AppRun.texts(tab(act, i)));
        }
    }

    /** Open WhatsApp toasts while WhatsApp has no launch intent, then starts it. */
    @Test
    public void openWhatsappStartsItsLaunchIntentOrToasts() throws Exception {
        Activity act = open();
        act.findViewById(R.id.LLOpenWhatsapp).performClick();
        // open() registered no launcher activity, so there is no launch intent and the click only
        // toasts.
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals("App is not installed.", ShadowToast.getTextOfLatestToast());

        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(pm()).addActivityIfNotPresent(main);
        // A MAIN filter with the LAUNCHER category on a component of the package gives it a launch
        // intent, which the second click must start.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm()).addIntentFilterForActivity(main, filter);
        act.findViewById(R.id.LLOpenWhatsapp).performClick();
        assertEquals(main, shadowOf(act).getNextStartedActivity().getComponent());
    }

    /** The menu button opens the drawer; More closes it and starts the More screen. */
    @Test
    public void drawerOpensAndMoreStartsTheMoreScreen() throws Exception {
        Activity act = open();
        DrawerLayout drawer = act.findViewById(R.id.drawer_layout);
        act.findViewById(R.id.icn_menu).performClick();
        // The click only starts the slide; the drawer reports open only after frames have been
        // drawn.
        frames(act);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) act.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.more, 0);
        // Choosing More must close the drawer and start Devani_More, checked after another second
        // of frames.
        frames(act);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(AppRun.next(act) instanceof Devani_More);
    }
}
