/*
 * Robolectric start-up test: launches whatever activity the manifest marks as launcher, checks
 * what App did at start, then the home grid and the sentence feed, taking a screenshot of each.
 * The feed must stay un-resumed until its tab is chosen, which is what makes it load on opening.
 */
package com.oblatia.yuyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.yuyan.fragment.HomeFragment;
import com.oblatia.yuyan.fragment.SentenceFragment;
import com.zsxf.framework.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the launcher activity that the manifest names, shows the home tab and
 * then the sentence tab, and writes target/start-home.png and target/start-sentence.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void startsWithHomeGridThenSentenceFeed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is looked up by name, so the test follows whatever the manifest
        // names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume before the body.
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(launcher, launch).setup()) {
            // Runs the queued work, among it the answers to the device report and config requests,
            // so their results are stored before the asserts.
            TestSupport.idle();
            FragmentActivity activity = (FragmentActivity) c.get();
            // App set up the device report and the backend config.
            assertEquals(1, Backend.devices().size());
            // The config answer for this keyword has been written to SPUtils by InitAdConfig.init.
            assertEquals("0", SPUtils.getInstance().getString("app.favorable.comment"));

            HomeFragment home = TestSupport.fragment(activity, HomeFragment.class);
            RecyclerView grid = home.getView().findViewById(R.id.gv_one);
            assertEquals(17, grid.getAdapter().getItemCount());
            SentenceFragment feed = TestSupport.fragment(activity, SentenceFragment.class);
            // With resume-only-current behavior the off-screen feed exists but has not resumed
            // yet.
            assertFalse(feed.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
            TestSupport.screenshot(activity.getWindow().getDecorView(), "start-home.png");

            activity.findViewById(R.id.tab_sentence).performClick();
            // The tab click starts a smooth scroll; a second of looper time lets it finish and the
            // feed resume.
            TestSupport.idleFor(1000);
            assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
            assertTrue(feed.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
            RecyclerView pager = feed.getView().findViewById(R.id.gv_one);
            // Resuming loaded a topic into the feed: its item count and theme name are checked.
            assertEquals(20, pager.getAdapter().getItemCount());
            assertEquals("唯美", ((TextView) feed.getView().findViewById(R.id.ThemeName)).getText().toString());
            TestSupport.screenshot(activity.getWindow().getDecorView(), "start-sentence.png");
        }
    }
}
