/*
 * Drives VipActivity under Robolectric against the fake Backend, covering the login header, the
 * product list and the payment rows that follow it, the first-start countdown, the pay flow and
 * the back popup. InitPayConfig's static flags decide which payment methods count as configured,
 * and the screen turns WeChat app pay on in onCreate, so tearDown puts the flags back. Each screen
 * is built through open, which idles so that backend answers have landed before anything is read.
 * A payment is ordered only after the config, agreement box and login checks pass, in that order,
 * and Backend records each order for inspection.
 */
package com.oblatia.yuyan.currentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.TestSupport;
import com.oblatia.yuyan.utils.ResponseUtils;
import com.zsxf.framework.Backend;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** The VIP screen (job 9) and the login from its header (job 10). */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @After
    public void tearDown() {
        // The flags are static and outlive a test. WeChat is switched back off because the screen
        // turns it on, and Alipay back on because the pay tests start from a configured Alipay.
        InitPayConfig.WX_INIT_FLAG = false;
        InitPayConfig.WX_H5_INIT_FLAG = false;
        InitPayConfig.ALI_INIT_FLAG = true;
        TestSupport.reset();
    }

    private static VipActivity open() {
        VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Idling after setup lets the product, config and user requests answer before assertions
        // run.
        TestSupport.idle();
        return a;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int shown(View v) {
        return v.getVisibility();
    }

    private static boolean selectedImage(VipActivity a, int id) {
        ImageView v = a.findViewById(id);
        // Robolectric's drawable shadow records the resource a drawable was loaded from, which
        // tells the checked mark apart from the unchecked one.
        return shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.selected_ic;
    }

    private static View item(RecyclerView rv, int position) {
        // Only rows currently laid out have a holder; for any other position the lookup returns
        // null and this throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void headerLoginShowsUserThenVipDate() {
        VipActivity a = open();
        // While logged out, the header shows the login prompt.
        assertEquals("登录/注册", text(a.getWindow().getDecorView(), R.id.vip_tv3));
        // The header starts the login screen for a result with request code 2457.
        a.findViewById(R.id.ll_top).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginBaseActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(2457, sent.requestCode);
        // Creating the login activity is enough to obtain its result code and intent, which are
        // then delivered back.
        ShadowActivity login = shadowOf(Robolectric.buildActivity(LoginBaseActivity.class, sent.intent).create().get());
        shadowOf(a).receiveResult(sent.intent, login.getResultCode(), login.getResultIntent());
        TestSupport.idle();
        assertTrue(ResponseUtils.isLogin());
        // After the result, the header shows the generated user name (the 用户 prefix followed by
        // digits) and the non-VIP slogan.
        assertTrue(text(a.getWindow().getDecorView(), R.id.vip_tv3).matches("用户\\d+"));
        assertEquals("成为会员享受更多特权", text(a.getWindow().getDecorView(), R.id.vip_tv2));
        a.findViewById(R.id.ll_top).performClick();
        // Once logged in, the header no longer starts login.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // A screen opened after Backend marks the token VIP shows the expiry as a date without the
        // time, plus the VIP badge.
        Backend.setVip(ResponseUtils.getUserToken(), "2099-01-01 00:00:00");
        VipActivity vip = open();
        assertEquals("会员有效期至：2099-01-01", text(vip.getWindow().getDecorView(), R.id.vip_tv2));
        assertEquals(View.VISIBLE, shown(vip.findViewById(R.id.vip_img)));
    }

    @Test
    public void selectionAndPaymentRowsFollowTheProduct() {
        VipActivity a = open();
        RecyclerView rv = a.findViewById(R.id.rechage_rec_view);
        // The fake backend offers three products, and the first is selected on open.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("月度会员", text(item(rv, 0), R.id.tv_name));
        assertTrue(item(rv, 0).isSelected());
        assertFalse(item(rv, 1).isSelected());
        // the first product renews automatically: Alipay only, with the renewal text
        assertEquals(View.GONE, shown(a.findViewById(R.id.ll_weixin)));
        assertTrue(text(a.getWindow().getDecorView(), R.id.renewalDescription).startsWith("体验结束后15.0元/月"));
        assertEquals(View.VISIBLE, shown(a.findViewById(R.id.renewalDescription)));
        assertEquals(View.VISIBLE, shown(a.findViewById(R.id.to_auto)));
        assertEquals(View.GONE, shown(a.findViewById(R.id.tvService)));

        CheckBox box = a.findViewById(R.id.box);
        // The agreement box is ticked so the next step can show that changing product clears it.
        box.setChecked(true);
        item(rv, 1).performClick();
        TestSupport.idle();
        assertTrue(item(rv, 1).isSelected());
        assertFalse(item(rv, 0).isSelected());
        assertFalse(box.isChecked());
        // WeChat app pay was registered in onCreate: its row shows, Alipay stays selected
        assertEquals(View.VISIBLE, shown(a.findViewById(R.id.ll_weixin)));
        assertTrue(selectedImage(a, R.id.zfb_xuanzhong));
        assertEquals(View.GONE, shown(a.findViewById(R.id.renewalDescription)));
        assertEquals(View.GONE, shown(a.findViewById(R.id.to_auto)));
        assertEquals(View.VISIBLE, shown(a.findViewById(R.id.tvService)));
        // Tapping the WeChat row moves the checked mark from Alipay to WeChat.
        a.findViewById(R.id.ll_weixin).performClick();
        assertTrue(selectedImage(a, R.id.wx_xuanzhong));
        assertFalse(selectedImage(a, R.id.zfb_xuanzhong));

        // Back on the renewing product, the WeChat row hides and the mark returns to Alipay.
        item(rv, 0).performClick();
        TestSupport.idle();
        assertEquals(View.GONE, shown(a.findViewById(R.id.ll_weixin)));
        assertTrue(selectedImage(a, R.id.zfb_xuanzhong));
        assertFalse(selectedImage(a, R.id.wx_xuanzhong));

        // without WeChat set up, a product that does not renew keeps its row hidden
        InitPayConfig.WX_INIT_FLAG = false;
        item(rv, 2).performClick();
        TestSupport.idle();
        assertEquals(View.GONE, shown(a.findViewById(R.id.ll_weixin)));

        // an empty product list leaves the screen up with nothing to select
        Backend.setProducts("common", new JsonArray());
        assertEquals(0, ((RecyclerView) open().findViewById(R.id.rechage_rec_view)).getAdapter().getItemCount());
    }

    @Test
    public void countdownRunsFromFirstStartAndCouponComesFromConfig() {
        // With no stored first-start time, the countdown text stays empty even after a second.
        VipActivity none = open();
        TestSupport.idleFor(1000);
        assertEquals("", text(none.getWindow().getDecorView(), R.id.time1));

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        // The first-start time is stored one hour in the past, in the GMT+08 yyyy-MM-dd HH:mm:ss
        // form.
        SPUtils.getInstance().put("today", f.format(new Date(System.currentTimeMillis() - 3600_000L)));
        VipActivity a = open();
        TestSupport.idleFor(1000);
        String time1 = text(a.getWindow().getDecorView(), R.id.time1);
        // The countdown runs 24 hours from that start: 24:00:00 minus the hour already gone is
        // 23:00:00, and about a second of idling brings it to 22:59:5x.
        assertTrue(time1, time1.matches("22:59:5\\d后失效"));
        assertTrue(text(a.getWindow().getDecorView(), R.id.time2).startsWith("新人专享优惠，22:59:5"));
        // The coupon line is read from config rather than fixed in the layout.
        assertEquals("新人专享：首单立减10元", text(a.getWindow().getDecorView(), R.id.coupon));
    }

    @Test
    public void payNeedsConfigAgreementAndLoginThenOrders() {
        VipActivity a = open();
        assertTrue(selectedImage(a, R.id.zfb_xuanzhong));
        View pay = a.findViewById(R.id.pay);
        // First check: with Alipay unconfigured, pay shows an alert and no toast, before the
        // agreement is looked at.
        InitPayConfig.ALI_INIT_FLAG = false;
        pay.performClick();
        assertEquals("未配置支付信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        InitPayConfig.ALI_INIT_FLAG = true;
        // Second check: configured but unticked gives a toast and leaves the button enabled.
        pay.performClick();
        assertEquals("请勾选隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isEnabled());

        ((CheckBox) a.findViewById(R.id.box)).setChecked(true);
        // Third check: ticked but logged out starts the login screen with a plain start, not for a
        // result, and orders nothing.
        pay.performClick();
        assertEquals(LoginBaseActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Backend.orders().isEmpty());

        ResponseUtils.setUserToken("token-1");
        // Selecting another product unticks the box, so it is ticked again before paying.
        item(a.findViewById(R.id.rechage_rec_view), 1).performClick();
        ((CheckBox) a.findViewById(R.id.box)).setChecked(true);
        pay.performClick();
        // The button stays disabled while the order is in flight and is enabled again once it
        // resolves.
        assertFalse(pay.isEnabled());
        TestSupport.idle();
        assertEquals(1, Backend.orders().size());
        ReqOrderBean order = Backend.orders().get(0);
        // Row 1 is vip_year; an Alipay order carries pay type 2 and the current token.
        assertEquals("vip_year", order.getProductId());
        assertEquals(2, (int) order.getPayType());
        assertEquals("token-1", order.getToken());
        assertTrue(pay.isEnabled());
        // The fake payment fails, and the failure is reported in a dialog.
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("支付失败", ((TextView) result.findViewById(android.R.id.message)).getText().toString());

        // the back popup's favorable comment orders a product above 90 as the first "vip_yh" one
        a.findViewById(R.id.iv_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comment).performClick();
        TestSupport.idle();
        assertEquals(2, Backend.orders().size());
        assertEquals("vip_yh_year", Backend.orders().get(1).getProductId());
        assertEquals("支付失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString());
        assertFalse(a.isFinishing());

        // WeChat app pay orders with pay type 1; its payment does nothing
        a.findViewById(R.id.ll_weixin).performClick();
        pay.performClick();
        TestSupport.idle();
        assertEquals(3, Backend.orders().size());
        assertEquals(1, (int) Backend.orders().get(2).getPayType());
    }

    @Test
    public void backOpensPopupOnlyWhenFavorableCommentIsZero() {
        VipActivity a = open();
        // With the stored switch at 0, back goes through the popup.
        assertEquals("0", SPUtils.getInstance().getString("app.favorable.comment"));
        a.findViewById(R.id.iv_back).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The popup is not cancelable, and opening it leaves the screen running.
        assertFalse(shadowOf(popup).isCancelable());
        assertFalse(a.isFinishing());
        // The comment button closes the popup without finishing the screen.
        popup.findViewById(R.id.tv_comment).performClick();
        assertFalse(popup.isShowing());
        assertFalse(a.isFinishing());
        // The hardware back key is consumed and reopens the popup instead of finishing.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(popup.isShowing());
        assertFalse(a.isFinishing());
        // The popup's back button finishes the screen.
        popup.findViewById(R.id.tv_back).performClick();
        assertTrue(a.isFinishing());

        VipActivity b = open();
        // The switch is read at tap time: it is set after b opened and still sends back straight
        // to finish.
        SPUtils.getInstance().put("app.favorable.comment", "1");
        b.findViewById(R.id.iv_back).performClick();
        assertTrue(b.isFinishing());
        VipActivity c = open();
        // The back key follows the same switch and finishes directly.
        c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(c.isFinishing());
    }

    @Test
    public void agreementPagesAndQqGroupOpen() {
        // The privacy URL is put in the backend config before the screen opens, for the page that
        // later resolves it by key.
        Backend.setConfig("app.privacy.url", "https://example.com/privacy");
        VipActivity a = open();
        ShadowActivity s = shadowOf(a);
        // With no renewal agreement URL stored, the auto-renew link opens AutoActivity.
        a.findViewById(R.id.to_auto).performClick();
        assertEquals(AutoActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.tvService).performClick();
        Intent service = s.getNextStartedActivity();
        assertEquals(FrequentlyActivity.class.getName(), service.getComponent().getClassName());
        // With nothing stored for the service agreement, its page is opened with about:blank as
        // the url extra.
        assertEquals("about:blank", service.getStringExtra("url"));
        assertEquals("会员服务协议", service.getStringExtra("title"));

        // Once a renewal agreement URL is stored, the same link opens the web page instead and
        // loads that URL with its title.
        SPUtils.getInstance().put("app.renewal.agreement", "https://example.com/auto");
        a.findViewById(R.id.to_auto).performClick();
        FrequentlyActivity auto = Robolectric.buildActivity(FrequentlyActivity.class, s.getNextStartedActivity())
                .setup().get();
        assertEquals("自动续订协议", text(auto.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("https://example.com/auto",
                shadowOf((WebView) auto.findViewById(R.id.web_view)).getLastLoadedUrl());

        a.findViewById(R.id.ll_zc).performClick();
        Intent privacy = s.getNextStartedActivity();
        // The privacy link passes the config key as keyword rather than a URL; CommentActivity
        // resolves the URL after idling.
        assertEquals("app.privacy.url", privacy.getStringExtra("keyword"));
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, privacy).setup().get();
        TestSupport.idle();
        assertEquals("隐私政策", text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("https://example.com/privacy",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        a.findViewById(R.id.iv_kefu).performClick();
        String qq = s.getNextStartedActivity().getDataString();
        // The customer-service icon opens a QQ deep link whose URL-encoded k= parameter carries
        // the group key. A stored app.qq.group.switch value replaces the default key.
        assertTrue(qq, qq.startsWith("mqqopensdkapi://") && qq.endsWith("k%3DYOUR_QQ_GROUP_KEY"));
        SPUtils.getInstance().put("app.qq.group.switch", "abc");
        a.findViewById(R.id.iv_kefu).performClick();
        assertTrue(s.getNextStartedActivity().getDataString().endsWith("k%3Dabc"));
    }
}
