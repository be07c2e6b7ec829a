/*
 * Drives the theme screen under Robolectric and checks what it writes to the default SPUtils
 * store. It reaches the screen either from the sentence feed or by building it directly. The
 * stored values are the background and font keys, the random flag, and the date keys that limit a
 * random repick and the favorable-comment reward to once a day. Locks follow the pay switch, the
 * favorable-comment switch and the VIP state held by ResponseUtils, while the fake Backend records
 * rewards and VIP dates. Tiles, locks and selection marks are found by resource entry name among
 * visible views, and date keys are compared with strings built by day.
 */
package com.oblatia.yuyan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.yuyan.MainActivity;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.TestSupport;
import com.oblatia.yuyan.currentActivity.VipActivity;
import com.oblatia.yuyan.fragment.SentenceFragment;
import com.oblatia.yuyan.utils.ResponseUtils;
import com.zsxf.framework.Backend;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** Jobs 7-8: the theme screen (tiles, locks, selection) and its tip popup (VIP, login, daily reward). */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    /**
     * Background-to-font pairs that a random pick must respect, as space-separated background=font
     * tokens; backgrounds absent here, such as theme_pic1 or the item_theme_ names, take no font
     * and leave the theme key empty.
     */
    private static final String FONTS = "theme_pic2=font_fengkao theme_pic3=font_buneihao theme_pic4=font_ziyou "
            + "theme_pic5=font_jieaoye theme_pic6=font_taohua theme_pic7=font_dushi theme_pic8=font_chenjin "
            + "theme_pic9=font_meixue theme_pic10=font_baofu";

    /**
     * The app's default SPUtils store, the same one the screens read and write, so the assertions
     * inspect it directly.
     */
    private final SPUtils sp = SPUtils.getInstance();

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void picksTilesFromTheFeedAndRandomRepicksOnceADay() {
        // Lets queued work run before the pay switch is set; with the switch at 0 no lock shows,
        // as checked below.
        TestSupport.idle();
        sp.put("app.pay.switch", "0");
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            main.get().findViewById(R.id.tab_sentence).performClick();
            TestSupport.idleFor(1000);
            SentenceFragment feed = TestSupport.fragment(main.get(), SentenceFragment.class);
            feed.getView().findViewById(R.id.toTheme_s).performClick();
            // The feed's theme button starts ThemeActivity, and the captured intent is used to
            // build it, so the screen sees the extras the feed sent.
            Intent open = shadowOf(main.get()).getNextStartedActivity();
            ThemeActivity a = Robolectric.buildActivity(ThemeActivity.class, open).setup().get();
            assertTrue(shown(a, "_lock").isEmpty());
            a.findViewById(R.id.themePic3).performClick();
            // Choosing a fixed tile stores its background and the font FONTS pairs with it, and
            // sets the random flag to 0.
            assertEquals("theme_pic3 font_buneihao 0", sp.getString("background") + " " + sp.getString("theme")
                    + " " + sp.getInt("random"));
            assertEquals(Collections.singletonList("themePic3_select"), shown(a, "_select"));
            // A freshly built screen shows the same mark, so the selection is restored from the
            // stored keys rather than held only in the first instance's views.
            assertEquals(Collections.singletonList("themePic3_select"), shown(theme(), "_select"));

            a.findViewById(R.id.themeRandom).performClick();
            // Random sets the flag to 1; the concrete pair is drawn later, when the feed resumes,
            // as the following checks show.
            assertEquals(1, sp.getInt("random"));
            assertEquals(Collections.singletonList("themeRandom_select"), shown(a, "_select"));
            assertEquals(Collections.singletonList("themeRandom_select"), shown(theme(), "_select"));
            a.findViewById(R.id.img_back).performClick();
            assertTrue(a.isFinishing());

            // Resuming the feed with random on draws a pair and stamps today's date in themeData.
            backTo(main);
            assertEquals(day(0), sp.getString("themeData"));
            assertPairPicked();
            // A manual pair written on the same day survives the next resume, because themeData
            // already holds today.
            sp.put("background", "theme_pic7");
            sp.put("theme", "font_dushi");
            backTo(main);
            assertEquals("theme_pic7 font_dushi", sp.getString("background") + " " + sp.getString("theme"));
            // Backdating themeData by one day makes the next resume draw again and restamp today.
            sp.put("themeData", day(-1));
            backTo(main);
            assertEquals(day(0), sp.getString("themeData"));
            assertPairPicked();
            // Picking random again the same day picks a real background.
            theme().findViewById(R.id.themeRandom).performClick();
            backTo(main);
            assertPairPicked();
        }
    }

    @Test
    public void lockedTilesLeadToVipOrTipPopupAndVipUnlocks() {
        TestSupport.idle();
        sp.put("app.favorable.comment", "1");
        ThemeActivity a = theme();
        // Without VIP, 12 lock badges are visible and the toVip entry shows.
        assertEquals(12, shown(a, "_lock").size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.toVip).getVisibility());
        // With the favorable-comment switch at 1, a locked tile goes straight to VipActivity and
        // no tip dialog is created.
        a.findViewById(R.id.themePic3).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        sp.put("app.favorable.comment", "0");
        // At 0 the same kind of tap opens the tip dialog instead, and stores and marks nothing.
        a.findViewById(R.id.themeFrost).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", sp.getString("background"));
        assertTrue(shown(a, "_select").isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        // themePic7 carries no lock, so it is chosen even without VIP and brings its paired font.
        a.findViewById(R.id.themePic7).performClick();
        assertEquals("theme_pic7 font_dushi", sp.getString("background") + " " + sp.getString("theme"));
        assertEquals(Collections.singletonList("themePic7_select"), shown(a, "_select"));

        // A token plus user type 1 make ResponseUtils report a VIP user; a screen built after that
        // shows no locks and hides toVip.
        ResponseUtils.setUserToken("vip-token");
        ResponseUtils.setUserType("1");
        ThemeActivity vip = theme();
        assertTrue(shown(vip, "_lock").isEmpty());
        assertEquals(View.GONE, vip.findViewById(R.id.toVip).getVisibility());
        vip.findViewById(R.id.themeFrost).performClick();
        assertEquals("item_theme_frost", sp.getString("background"));
        assertEquals(Collections.singletonList("themeFrost_select"), shown(vip, "_select"));
    }

    @Test
    public void tipPopupOpensVipAndLoginWhoseTokenRefreshesTheUser() {
        TestSupport.idle();
        ThemeActivity a = theme();
        // toVip opens the tip dialog; its VIP button closes it and starts VipActivity.
        a.findViewById(R.id.toVip).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_vip).performClick();
        assertFalse(tip.isShowing());
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A locked tile shows the same dialog instance again, so tip stays valid across openings.
        a.findViewById(R.id.themeGrey).performClick();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.tv_favorable).performClick();
        assertFalse(tip.isShowing());
        // For a logged-out user the favorable button closes the tip and starts the login screen
        // for a result with request code 2457.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2457, login.requestCode);
        assertEquals(LoginBaseActivity.class.getName(), login.intent.getComponent().getClassName());

        // A cancelled result leaves the user logged out.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertFalse(ResponseUtils.isLogin());

        // Building the login screen from the captured intent yields the result it returns, whose
        // resultKey extra is the new token.
        Activity screen = Robolectric.buildActivity(LoginBaseActivity.class, login.intent).setup().get();
        Intent result = shadowOf(screen).getResultIntent();
        String token = result.getStringExtra("resultKey");
        // The token is marked VIP before the result is delivered, so the user refresh that follows
        // sees a VIP and the screen drops its locks and hides toVip.
        Backend.setVip(token, "2099-01-01 00:00:00");
        shadowOf(a).receiveResult(login.intent, shadowOf(screen).getResultCode(), result);
        TestSupport.idle();
        assertEquals(token, ResponseUtils.getUserToken());
        assertTrue(ResponseUtils.isVipUser());
        assertTrue(shown(a, "_lock").isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.toVip).getVisibility());
        // Logging in through this path grants no reward.
        assertTrue(Backend.rewards().isEmpty());
    }

    @Test
    public void favorableCommentShowsEvaluateDialogAndRewardsOnceADay() {
        TestSupport.idle();
        // A logged-in, non-VIP user, for whom tv_favorable opens the evaluate AlertDialog.
        String token = Backend.newToken();
        ResponseUtils.setUserToken(token);
        ThemeActivity a = theme();
        AlertDialog first = favorable(a);
        assertTrue(first.isShowing());
        TestSupport.idle();
        // The first tap of the day records one reward for this token, type 2 for one day, and
        // stamps today in favorableComment.
        assertEquals(1, Backend.rewards().size());
        assertEquals("会员奖励 2 1 " + token, Backend.rewards().get(0).getName() + " "
                + Backend.rewards().get(0).getRewardType() + " " + Backend.rewards().get(0).getDays() + " "
                + Backend.rewards().get(0).getToken());
        assertEquals(day(0), sp.getString("favorableComment"));
        first.dismiss();

        // A second tap the same day still shows the dialog but adds no reward, because
        // favorableComment already holds today.
        assertTrue(favorable(a).isShowing());
        TestSupport.idle();
        assertEquals(1, Backend.rewards().size());

        // Backdating the stamp allows a second reward; with the token already VIP in Backend, the
        // locks are expected to be gone afterwards.
        sp.put("favorableComment", day(-1));
        Backend.setVip(token, "2099-01-01 00:00:00");
        favorable(a);
        TestSupport.idle();
        assertEquals(2, Backend.rewards().size());
        assertEquals(day(0), sp.getString("favorableComment"));
        assertTrue(shown(a, "_lock").isEmpty());
    }

    private static ThemeActivity theme() {
        return Robolectric.buildActivity(ThemeActivity.class).setup().get();
    }

    /**
     * Opens the tip through toVip, taps its favorable button and returns the newest AlertDialog,
     * which for a logged-in user is the evaluate dialog.
     */
    private static AlertDialog favorable(ThemeActivity a) {
        a.findViewById(R.id.toVip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_favorable).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Back from the theme screen: the feed resumes and rebinds its rows. */
    private static void backTo(ActivityController<MainActivity> main) {
        // Pausing and resuming MainActivity is how the return is simulated; the idle lets the feed
        // rebind its rows and run any repick.
        main.pause().resume();
        TestSupport.idleFor(1000);
    }

    /** The random pick: a known background, with the font that randomTheme pairs with it ("" for none). */
    private void assertPairPicked() {
        String background = sp.getString("background");
        // The pattern covers theme_pic1 through theme_pic10 and the five item_theme_ backgrounds;
        // the background itself is the failure message.
        assertTrue(background, background.matches("theme_pic([1-9]|10)|item_theme_(back|pale|grey|bluish_white|frost)"));
        // Matching on the background plus '=' keeps theme_pic1 from matching the theme_pic10
        // token, and with no token the default "=" yields an empty expected font. Example:
        // theme_pic3 gives font_buneihao, and item_theme_frost gives "".
        String pair = Arrays.stream(FONTS.split(" ")).filter(p -> p.startsWith(background + "=")).findFirst().orElse("=");
        assertEquals(pair.substring(pair.indexOf('=') + 1), sp.getString("theme"));
    }

    private static String day(int offset) {
        // Formats a yyyy-MM-dd date at GMT+08 shifted by whole days of 86,400,000 ms, so day(0) is
        // today and day(-1) yesterday in that zone, matching how the stored date keys are
        // compared.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return f.format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** Entry names of the app's visible views whose name contains part. */
    private static List<String> shown(Activity a, String part) {
        List<String> names = new ArrayList<>();
        collect(a.getWindow().getDecorView(), part, names);
        return names;
    }

    private static void collect(View v, String part, List<String> names) {
        // A hidden view cuts off its whole subtree, so a visible badge inside a GONE container is
        // not counted.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids in the app's own resource package, top byte 0x7f, are looked up. NO_ID (-1
        // shifts to 0xff) and generated ids fail this check, so getResourceEntryName is not called
        // for them.
        if (v.getId() >>> 24 == 0x7f && v.getResources().getResourceEntryName(v.getId()).contains(part)) {
            names.add(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), part, names);
            }
        }
    }
}
