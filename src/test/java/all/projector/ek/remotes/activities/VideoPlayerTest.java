/*
 * Runs the video-player screens under Robolectric against an in-memory SQLite table, served by the
 * nested provider under the "media" authority. Each test seeds rows with row(), opens the player
 * from Devani_Main through player(), then walks the folder list, a folder's video list, the reels
 * pager or the status tab. Shown text is read through AppRun.texts. setUp must run first so every
 * test starts with AppRun reset and an empty table. Rows changed later are seen by a screen on its
 * next query, which is how the refresh test changes data under an open screen.
 */
package all.projector.ek.remotes.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import all.projector.ek.remotes.AppRun;
import all.projector.ek.remotes.R;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /** Stand-in for the device's media store: one SQLite table of video rows. */
    public static class Media extends ContentProvider {
        /**
         * A null path keeps the database in memory only; tests reach this field directly to insert
         * and delete rows.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // The column names match the media store's video columns, so queries naming those
            // columns run against this table.
            db.execSQL("CREATE TABLE v (_id INTEGER PRIMARY KEY, _display_name TEXT, bucket_display_name TEXT, duration INTEGER, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored and every query goes to table v, with projection, selection,
            // arguments and order passed through as given.
            return db.query("v", projection, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            // The screens only read, so type, insert, delete and update do nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Media media;

    @Before
    public void setUp() {
        AppRun.reset();
        media = Robolectric.buildContentProvider(Media.class).create("media").get();
    }

    /**
     * Inserts straight into the table because insert() stores nothing; duration is in milliseconds
     * and date_added decides newest first.
     */
    private void row(long id, String name, String bucket, long duration, long added) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("_display_name", name);
        v.put("bucket_display_name", bucket);
        v.put("duration", duration);
        v.put("date_added", added);
        media.db.insert("v", null, v);
    }

    /**
     * Returns the activity started by tapping the video-player entry on Devani_Main.
     */
    private Activity player() throws Exception {
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Devani_Main.class));
        main.findViewById(R.id.rl_video_player).performClick();
        return AppRun.next(main);
    }

    private static void tapFirstFolder(Activity player) {
        ((RecyclerView) player.findViewById(R.id.rvFolders)).getChildAt(0).performClick();
    }

    private static View list(Activity videos) throws Exception {
        RecyclerView list = videos.findViewById(R.id.rvFolderList);
        // Rows are bound after the screen opens, so this waits up to five seconds and fails if the
        // list is still empty.
        assertTrue(AppRun.loopUntil(() -> list.getChildCount() > 0, Duration.ofSeconds(5)));
        return list;
    }

    @Test
    public void foldersWithCountsThenAFoldersVideosNewestFirstThenPlay() throws Exception {
        // Camera gets ids 1, 3 and 5 and Movies gets id 2; id 4 has no bucket and must form no
        // folder, so only two folders appear, with counts 3 and 1.
        row(1, "a.mp4", "Camera", 65000, 200);
        row(2, "m.mp4", "Movies", 5000, 400);
        row(3, "b.mp4", "Camera", 1000, 300);
        row(4, "n.mp4", null, 1000, 500);
        row(5, "c.mp4", "Camera", 2000, 100);
        Activity player = player();
        assertEquals(Arrays.asList("Camera", "3 videos", "Movies", "1 video"), AppRun.texts(player.findViewById(R.id.rvFolders)));

        tapFirstFolder(player);
        Activity videos = AppRun.next(player);
        View list = list(videos);
        // Camera's videos newest first by date_added: b (300), a (200), c (100); durations are
        // shown as mm:ss, so 65000 ms becomes 01:05.
        assertEquals(Arrays.asList("b.mp4", "00:01", "a.mp4", "01:05", "c.mp4", "00:02"), AppRun.texts(list));

        ((ViewGroup) list).getChildAt(0).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // b.mp4 is the first row, and its _id 3 ends the content URI given to the viewer.
        assertEquals("content://media/external/video/media/3", play.getDataString());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void swipeToRefreshReloadsOrClearsAndAFolderWithNoneShowsNoData() throws Exception {
        row(1, "a.mp4", "Camera", 1000, 100);
        Activity player = player();
        tapFirstFolder(player);
        Activity videos = AppRun.next(player);
        assertEquals(Arrays.asList("a.mp4", "00:01"), AppRun.texts(list(videos)));

        // Added after the list loaded, so it appears only if the swipe reloads from the provider.
        row(2, "b.mp4", "Camera", 2000, 200);
        View swipe = videos.findViewById(R.id.refershLayout);
        pull(swipe);
        // Four texts means two rows of name plus duration; b.mp4 (added 200) sorts above a.mp4.
        assertTrue(AppRun.loopUntil(() -> AppRun.texts(swipe).size() == 4, Duration.ofSeconds(5)));
        assertEquals(Arrays.asList("b.mp4", "00:02", "a.mp4", "00:01"), AppRun.texts(swipe));

        // Emptying the table makes the next reload clear the list and show the empty-state text.
        media.db.delete("v", null, null);
        pull(swipe);
        assertTrue(AppRun.loopUntil(videos.findViewById(R.id.txtNoData)::isShown, Duration.ofSeconds(5)));
        assertEquals(Arrays.asList(), AppRun.texts(swipe));
        // The folder list was not reloaded, so its first row can still be tapped; the new video
        // screen then finds no rows.
        tapFirstFolder(player);
        View noData = AppRun.next(player).findViewById(R.id.txtNoData);
        assertTrue(AppRun.loopUntil(noData::isShown, Duration.ofSeconds(5)));
    }

    private static void pull(View swipe) throws Exception {
        // A drag at x 100 from y 10 through 60 to 1500, then up, far past the refresh trigger
        // distance; downTime and eventTime are both 0.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 1500}, {MotionEvent.ACTION_UP, 1500}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        // Robolectric draws nothing, so the spinner's animation end (which calls the listener) is run here.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        // onAnimationEnd is protected on View, so it can only be reached by reflection.
        end.setAccessible(true);
        for (int i = 0; i < ((ViewGroup) swipe).getChildCount(); i++) {
            if (((ViewGroup) swipe).getChildAt(i).getAnimation() != null) {
                end.invoke(((ViewGroup) swipe).getChildAt(i));
            }
        }
    }

    @Test
    public void noVideosShowNoDataAndStatusTabWithoutWhatsAppToasts() throws Exception {
        Activity player = player();
        assertEquals(Arrays.asList("No data"), AppRun.texts(player.findViewById(R.id.fragment_container)));
        // No package is installed for the status tab to find, so the click only toasts and no
        // activity is started.
        player.findViewById(R.id.llStatus).performClick();
        assertEquals("Whatsapp is not currently installed.", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.next(player));
    }

    @Test
    public void reelsPageTheConfigsVideoCntUrlsOrShowNoData() throws Exception {
        // VideoCnt is static; zeroing it means the wait below passes only once the served
        // video_cnt of 4 has been applied.
        Devani_Short.VideoCnt = 0;
        // Keys and values alternate: ads off, the base address for reel videos, and a count of 4.
        AppRun.serveConfig("ad_on_off", "off", "fake_video", "https://example.com/v", "video_cnt", "4");
        AppRun.launch();
        assertTrue(AppRun.loopUntil(() -> Devani_Short.VideoCnt == 4, Duration.ofSeconds(10)));

        Activity player = player();
        player.findViewById(R.id.llReels).performClick();
        Activity reels = AppRun.next(player);
        ViewPager2 pager = reels.findViewById(R.id.viewPagerVideos);
        RecyclerView.Adapter<RecyclerView.ViewHolder> pages = (RecyclerView.Adapter<RecyclerView.ViewHolder>) pager.getAdapter();
        Set<String> urls = new HashSet<>();
        // Binds every position into a fresh holder instead of scrolling the pager, so each page's
        // VideoView URI can be read; a set is used because page order is not checked.
        for (int i = 0; i < pages.getItemCount(); i++) {
            RecyclerView.ViewHolder page = pages.createViewHolder(pager, 0);
            pages.bindViewHolder(page, i);
            urls.add(shadowOf((VideoView) page.itemView.findViewById(R.id.videoView)).getVideoURIString());
        }
        // Each URI is the fake_video value followed by a page number from 1 to 4 and ".mp4".
        assertEquals(new HashSet<>(Arrays.asList("https://example.com/v1.mp4", "https://example.com/v2.mp4", "https://example.com/v3.mp4", "https://example.com/v4.mp4")), urls);
        assertFalse(reels.findViewById(R.id.txtNoData).isShown());

        // Zeroing the count before reopening shows the reels screen reads VideoCnt when it opens,
        // giving zero pages and the empty-state text.
        Devani_Short.VideoCnt = 0;
        player.findViewById(R.id.llReels).performClick();
        reels = AppRun.next(player);
        assertEquals(0, ((ViewPager2) reels.findViewById(R.id.viewPagerVideos)).getAdapter().getItemCount());
        assertTrue(reels.findViewById(R.id.txtNoData).isShown());
    }
}
