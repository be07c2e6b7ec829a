/*
 * Drives MainActivity's home topic grid and sentence feed under Robolectric. It checks what
 * reaches the default SPUtils store, the SearchDao records and the started intents. start writes
 * the pay switch before each launch, and that switch together with ResponseUtils' VIP state
 * decides which topics lock and whether the VIP entries show. The feed is reached by clicking the
 * sentence tab, and its rows are read through the adapter's private list, so step, like and paging
 * are checked on the data as well as on the views. Step and like records stay in the database
 * across launches, and a later launch must honour them when it draws sentences.
 */
package com.oblatia.yuyan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.like.LikeButton;
import com.oblatia.yuyan.App;
import com.oblatia.yuyan.MainActivity;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.TestSupport;
import com.oblatia.yuyan.adapter.SentenceListAdapter;
import com.oblatia.yuyan.currentActivity.VipActivity;
import com.oblatia.yuyan.db.dao.SearchDao;
import com.oblatia.yuyan.info.LoveOrStep;
import com.oblatia.yuyan.info.SentenceInfo;
import com.oblatia.yuyan.utils.ResponseUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Jobs 2-6: the home topic grid and the sentence feed with like, step and share, driven in MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAndFeedTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void pickedTopicIsSavedMarkedAndLoadedInTheFeedWithPaging() {
        // Pay switch 0 leaves the topics unlocked.
        FragmentActivity a = start("0");
        RecyclerView grid = grid(a);
        assertEquals(17, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, row(grid, 2).findViewById(R.id.lock).getVisibility());
        row(grid, 2).performClick();
        TestSupport.idle();
        // Tapping a topic stores its name under sentence and moves the select mark from the
        // default row 1 to row 2.
        assertEquals("励志", SPUtils.getInstance().getString("sentence"));
        assertEquals(View.VISIBLE, row(grid, 2).findViewById(R.id.select).getVisibility());
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.select).getVisibility());
        // With the pay switch off, the VIP entry is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.toVip).getVisibility());

        // The feed was built with 唯美 at start; opening it after the change reloads 励志.
        RecyclerView feed = feed(a);
        View page = feed.getRootView();
        assertEquals("励志", ((TextView) page.findViewById(R.id.ThemeName)).getText().toString());
        // The feed holds 20 distinct sids, all with the lz prefix of the chosen topic.
        assertSids(items(feed), 20, "lz");
        assertEquals(View.GONE, page.findViewById(R.id.toVip_s).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.toVip_n).getVisibility());

        // Settling on the last page appends 20 more of the topic.
        feed.scrollToPosition(18);
        TestSupport.idleFor(100);
        feed.smoothScrollToPosition(19);
        // Two seconds leave time for the smooth scroll to finish and the next page to load.
        TestSupport.idleFor(2000);
        assertEquals(40, items(feed).size());
        for (SentenceInfo s : items(feed)) {
            assertTrue(s.getSid(), s.getSid().startsWith("lz"));
        }

        // A view made again on the same fragment lists the 17 topics once.
        HomeFragment home = TestSupport.fragment(a, HomeFragment.class);
        // Detaching then attaching tears down and rebuilds the view while the fragment instance
        // stays.
        a.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertEquals(17, grid(a).getAdapter().getItemCount());
    }

    @Test
    public void locksFollowPaySwitchAndVip() {
        // Pay switch 1: rows 0 and 2 to 5 show locks, and row 1 does not.
        FragmentActivity a = start("1");
        RecyclerView grid = grid(a);
        for (int i = 0; i < 6; i++) {
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, row(grid, i).findViewById(R.id.lock).getVisibility());
        }
        // A locked topic starts VipActivity and stores nothing, leaving row 1 still marked.
        row(grid, 0).performClick();
        assertVipStarted(a);
        assertEquals("", SPUtils.getInstance().getString("sentence"));
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.select).getVisibility());
        // With the switch on, the VIP entry shows and also starts VipActivity.
        a.findViewById(R.id.toVip).performClick();
        assertVipStarted(a);
        // The free row stores its topic and starts nothing.
        row(grid, 1).performClick();
        assertEquals("唯美", SPUtils.getInstance().getString("sentence"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // A token plus user type 1 count as VIP; a fresh launch then hides toVip and every lock,
        // and row 0 becomes selectable.
        ResponseUtils.setUserToken("t");
        ResponseUtils.setUserType("1");
        a = start("1");
        grid = grid(a);
        assertEquals(View.GONE, a.findViewById(R.id.toVip).getVisibility());
        for (int i = 0; i < 6; i++) {
            assertEquals(View.GONE, row(grid, i).findViewById(R.id.lock).getVisibility());
        }
        row(grid, 0).performClick();
        assertEquals("随机", SPUtils.getInstance().getString("sentence"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void stepExcludesAndLikeIsStoredRestoredAndUndone() throws Exception {
        // The DAO keeps its records across launches within the test, which the second start relies
        // on.
        SearchDao dao = App.getInstance().getDatabase().searchDao();
        RecyclerView feed = feed(start("1"));
        Set<String> stepped = new HashSet<>();
        for (int n = 0; n < 2; n++) {
            String sid = items(feed).get(0).getSid();
            // Stepping the top row stores a type 0 record and removes the sentence, so the list
            // shrinks from 20 to 19, then 18.
            row(feed, 0).findViewById(R.id.step_s).performClick();
            TestSupport.idleFor(100);
            stepped.add(sid);
            assertEquals(0, dao.queryAllSearchBySid(sid).getType());
            assertEquals(19 - n, items(feed).size());
            assertFalse(sids(items(feed)).contains(sid));
        }
        SentenceInfo liked = items(feed).get(0);
        int count = liked.getLike_count();
        // Liking updates the in-memory item and stores a type 1 record with the raised count.
        row(feed, 0).findViewById(R.id.love_s).performClick();
        assertTrue(liked.isLike());
        assertEquals(count + 1, (int) liked.getLike_count());
        LoveOrStep record = dao.queryAllSearchBySid(liked.getSid());
        assertEquals(1, record.getType());
        assertEquals(count + 1, (int) record.getLike_count());

        // 唯美 has 22 sentences: with two stepped, a new start draws exactly the 20 others.
        feed = feed(start("1"));
        List<SentenceInfo> drawn = items(feed);
        assertSids(drawn, 20, "wm");
        for (String sid : stepped) {
            assertFalse(sids(drawn).contains(sid));
        }
        // The liked sentence comes back flagged; scrolling to it binds its row so the button state
        // can be read.
        int at = sids(drawn).indexOf(liked.getSid());
        assertTrue(drawn.get(at).isLike());
        feed.scrollToPosition(at);
        TestSupport.idleFor(100);
        LikeButton love = row(feed, at).findViewById(R.id.love_s);
        assertTrue(love.isLiked());
        count = drawn.get(at).getLike_count();
        // Unliking lowers the count and deletes the record rather than changing its type.
        love.performClick();
        assertFalse(drawn.get(at).isLike());
        assertEquals(count - 1, (int) drawn.get(at).getLike_count());
        assertNull(dao.queryAllSearchBySid(liked.getSid()));
    }

    @Test
    public void shareOpensTheChooserWithTheRowImage() {
        FragmentActivity a = start("1");
        RecyclerView feed = feed(a);
        View row = row(feed, 0);
        row.findViewById(R.id.share_s).performClick();
        // Sharing leaves the row's layout view visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout).getVisibility());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent with an image type and a content Uri for the stored
        // image.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

        // When the image store cannot take the image, nothing is shared and the app stays up.
        ProviderInfo store = new ProviderInfo();
        store.authority = MediaStore.AUTHORITY;
        // Registering the provider at MediaStore's authority sends the image inserts that follow
        // to RefusingImageStore.
        Robolectric.buildContentProvider(RefusingImageStore.class).create(store);
        row.findViewById(R.id.share_s).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** An image store that gives a place to each new image but cannot write it. */
    public static class RefusingImageStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns a non-null Uri, so the insert looks successful and the caller goes on to
            // open it.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every open fails, which is the refusal the share path has to survive.
            throw new FileNotFoundException("storage refused");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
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

    @Test
    public void controlSetFollowsStoredBackground() {
        // A grey background selects the _n control set, checked with dark false.
        SPUtils.getInstance().put("background", "item_theme_grey");
        FragmentActivity a = start("1");
        RecyclerView feed = feed(a);
        View page = feed.getRootView();
        assertControls(page, row(feed, 0), false);
        SPUtils.getInstance().put("background", "item_theme_back");
        // Switching to home and back makes the feed read the background again.
        a.findViewById(R.id.tab_home).performClick();
        TestSupport.idleFor(1000);
        // This clicks the sentence tab again; the earlier feed and page references are reused for
        // the check.
        feed(a);
        assertControls(page, row(feed, 0), true);
    }

    private static void assertControls(View page, View row, boolean dark) {
        // With dark, the _s set shows and the _n set is gone; otherwise the reverse. The theme and
        // VIP buttons sit on the page, and the like, step and share buttons on each row.
        int s = dark ? View.VISIBLE : View.GONE;
        int n = dark ? View.GONE : View.VISIBLE;
        for (int id : new int[]{R.id.toTheme_s, R.id.toVip_s, R.id.love_s, R.id.step_s, R.id.share_s}) {
            assertEquals(s, (id == R.id.toTheme_s || id == R.id.toVip_s ? page : row).findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.toTheme_n, R.id.toVip_n, R.id.love_n, R.id.step_n, R.id.share_n}) {
            assertEquals(n, (id == R.id.toTheme_n || id == R.id.toVip_n ? page : row).findViewById(id).getVisibility());
        }
    }

    /** Lets App's config answers land, then stores the pay switch and starts the launcher activity. */
    private static FragmentActivity start(String paySwitch) {
        TestSupport.idle();
        // The switch is written after the idle, so it is the value in place when MainActivity
        // starts.
        SPUtils.getInstance().put("app.pay.switch", paySwitch);
        FragmentActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles again so the fragments' first loads land.
        TestSupport.idle();
        return a;
    }

    private static RecyclerView grid(FragmentActivity a) {
        // Both fragments use gv_one, so the lookup goes through the fragment's own view, not the
        // activity.
        return TestSupport.fragment(a, HomeFragment.class).getView().findViewById(R.id.gv_one);
    }

    private static RecyclerView feed(FragmentActivity a) {
        // Opening the tab and idling a second lets the feed's rows arrive.
        a.findViewById(R.id.tab_sentence).performClick();
        TestSupport.idleFor(1000);
        return TestSupport.fragment(a, SentenceFragment.class).getView().findViewById(R.id.gv_one);
    }

    private static View row(RecyclerView rv, int position) {
        // Only rows currently laid out have a holder; for any other position the lookup returns
        // null and this throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertVipStarted(FragmentActivity a) {
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertSids(List<SentenceInfo> items, int size, String prefix) {
        assertEquals(size, items.size());
        // A HashSet size equal to the list size proves no sid repeats.
        assertEquals(size, new HashSet<>(sids(items)).size());
        for (String sid : sids(items)) {
            assertTrue(sid, sid.startsWith(prefix));
        }
    }

    private static List<String> sids(List<SentenceInfo> items) {
        List<String> sids = new ArrayList<>();
        for (SentenceInfo s : items) {
            sids.add(s.getSid());
        }
        return sids;
    }

    /** The feed's items, as its adapter holds them. */
    @SuppressWarnings("unchecked")
    private static List<SentenceInfo> items(RecyclerView feed) {
        try {
            // Reads the adapter's private mList by reflection and returns that list object itself,
            // not a copy.
            Field f = SentenceListAdapter.class.getDeclaredField("mList");
            f.setAccessible(true);
            return (List<SentenceInfo>) f.get(feed.getAdapter());
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test with an AssertionError.
            throw new AssertionError(e);
        }
    }
}
