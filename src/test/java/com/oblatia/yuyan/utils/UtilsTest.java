/*
 * Robolectric tests that run the app's login helper, device report, date, number, text-length and
 * resource-lookup helpers, VIP rules and config loader against the in-process Backend. They check
 * saved preferences, EventBus events, dialogs and toasts. Backend.answer posts each answer to the
 * main looper, so a request whose answer matters is followed by TestSupport.idle() before anything
 * is asserted. Backend's static fields, the preferences and the default EventBus are shared across
 * the whole process.
 */
package com.oblatia.yuyan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.InputFilter;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.yuyan.MainActivity;
import com.oblatia.yuyan.TestSupport;
import com.oblatia.yuyan.bean.MessageEvent;
import com.oblatia.yuyan.config.InitAdConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zsxf.framework.Backend;
import com.zsxf.framework.bean.req.ReqAddDevice;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 11-13 (LoginUtils, DeviceUtils.addDevice, the utility calls) and the account/config rules. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Collects the type of each MessageEvent the default EventBus delivers while an instance is
     * registered, in arrival order, so a test can check both which events came and how many.
     */
    public static class Events {
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            types.add(event.getType());
        }
    }

    /**
     * Backend keeps users, devices, config overrides and its offline flag in static fields that
     * outlive a test, so shared state is reset after every test.
     */
    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void loginUtilsStartsLoginAndLogsInAfterAuthorization() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        LoginUtils login = new LoginUtils(activity);
        login.authLogin();
        // A null here, meaning authLogin started nothing for a result, would surface as a
        // NullPointerException on the next line rather than as an assertion failure.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1638, started.requestCode);
        assertEquals(LoginBaseActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("resultKey", started.intent.getStringExtra("resultKey"));

        // Registering before onComplete is what lets the loginSuccess event be caught; the finally
        // block unregisters so a failed assertion cannot leave this subscriber on the process-wide
        // bus.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            Map<String, String> data = new HashMap<>();
            data.put("uid", "qq-1");
            data.put("name", "Q");
            data.put("iconurl", "http://x/a.png");
            // The listener is driven directly, as the sign-in SDK would after authorization, with
            // a map holding uid, name and iconurl.
            login.umAuthListener.onComplete(SHARE_MEDIA.QQ, 0, data);
            TestSupport.idle();
            assertTrue(ResponseUtils.isLogin());
            // "0" is also the userType Backend.addUser gives every newly issued token.
            assertEquals("0", ResponseUtils.getUserType());
            assertEquals("[loginSuccess]", events.types.toString());
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("登录成功", shadowOf(prompt).getMessage().toString());
            assertTrue(prompt.isShowing());
            // An error callback is expected to dismiss the prompt left showing by the earlier
            // success.
            login.umAuthListener.onError(SHARE_MEDIA.QQ, 0, new RuntimeException("x"));
            assertFalse(prompt.isShowing());

            login.umAuthListener.onComplete(SHARE_MEDIA.WEIXIN, 0, data);
            TestSupport.idle();
            // The same dialog object must show again, so a second login reuses the one prompt; a
            // count of 2 means exactly one more loginSuccess.
            assertTrue(prompt.isShowing());
            assertEquals(2, events.types.size());
            login.umAuthListener.onCancel(SHARE_MEDIA.WEIXIN, 0);
            assertFalse(prompt.isShowing());

            // A token the backend does not know: the non-success answer keeps the stored state.
            ResponseUtils.setUserToken("unknown");
            ResponseUtils.setUserType("1");
            // Backend.userInfo answers code "1" for a token it never issued, such as "unknown";
            // the count staying at 2 shows no event follows that answer.
            LoginUtils.getUserInfo();
            TestSupport.idle();
            assertEquals("unknown", ResponseUtils.getUserToken());
            assertEquals("1", ResponseUtils.getUserType());
            assertEquals(2, events.types.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void addDeviceReportsUuidOrAoidWithChannelAndMaker() {
        Context app = RuntimeEnvironment.getApplication();
        // No app_aoid is stored yet, so the first report must carry the UUID saved under "UUID" in
        // the "config" preferences.
        DeviceUtils.addDevice(app);
        // Backend.devices() returns a copy, so the list is fetched again after each addDevice; its
        // last element is the newest report.
        List<ReqAddDevice> devices = Backend.devices();
        ReqAddDevice report = devices.get(devices.size() - 1);
        String uuid = app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("UUID", null);
        assertEquals(uuid, report.getDeviceNo());
        assertEquals("huawei", report.getChannelId());
        assertEquals(Build.MANUFACTURER, report.getDeviceName());
        assertEquals("huawei", SPUtils.getInstance().getString("app_channel_no"));

        // Once an aoid is stored it replaces the UUID as device number, and the stored UUID is
        // left unchanged.
        SPUtils.getInstance().put("app_aoid", "aoid-1");
        DeviceUtils.addDevice(app);
        devices = Backend.devices();
        assertEquals("aoid-1", devices.get(devices.size() - 1).getDeviceNo());
        assertEquals(uuid, app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("UUID", null));
    }

    @Test
    public void utilityCalls() {
        // parseDate throws on unparseable text, whereas dateToString turns empty and unparseable
        // input into "" and keeps the date part of "2024-03-05 10:00".
        assertThrows(RuntimeException.class, () -> DateUtils.parseDate("bad", "yyyy-MM-dd"));
        assertEquals("2024-03-05", DateUtils.dateToString("2024-03-05 10:00"));
        assertEquals("", DateUtils.dateToString(""));
        assertEquals("", DateUtils.dateToString("bad"));
        // Times on the same calendar day, even 00:00:00 and 23:59:59, give true; the same clock
        // time a day later gives false.
        assertTrue(DateUtils.stringTimeDayDiff("2024-03-05 00:00:00", "2024-03-05 23:59:59"));
        assertFalse(DateUtils.stringTimeDayDiff("2024-03-05 10:00:00", "2024-03-06 10:00:00"));

        // Trailing decimal zeros are dropped: 2.50 gives "2.5" and 3.00 gives "3", while 10 keeps
        // its own zero.
        assertEquals("2.5", MyUtils.removeZeros(2.50));
        assertEquals("3", MyUtils.removeZeros(3.00));
        assertEquals("10", MyUtils.removeZeros(10));
        // 3725 seconds is 1 hour (3600), 2 minutes (120) and 5 seconds, each printed as two
        // digits.
        assertEquals("01:02:05", MyUtils.getDuration2(3725));

        Context app = RuntimeEnvironment.getApplication();
        EditText edit = new EditText(app);
        // With a limit of 5, "abcdefg" is cut to "abcde" and a toast names the limit.
        edit.setFilters(new InputFilter[]{new MaxTextLengthUtils(5, app)});
        edit.setText("abcdefg");
        assertEquals("abcde", edit.getText().toString());
        assertEquals("不得超过5个字符", ShadowToast.getTextOfLatestToast());
        // After the reset only new toasts count: reaching exactly five characters by appending
        // shows none, while a sixth is dropped and shows one.
        ShadowToast.reset();
        edit.setText("abc");
        edit.append("de");
        assertEquals(0, ShadowToast.shownToastCount());
        edit.append("f");
        assertEquals("abcde", edit.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());

        // The breath-shock setting reads true before anything sets it, which relies on the reset
        // between tests.
        assertTrue(MusicBeanUtils.getBreathShock());
        MusicBeanUtils.setBreathShock(false);
        assertFalse(MusicBeanUtils.getBreathShock());
        MusicBeanUtils.setBgPosition(7);
        assertEquals(7, MusicBeanUtils.getPosition());

        // Each of the 16 keys must map to a resource whose entry name is the key itself;
        // getResourceEntryName throws Resources.NotFoundException for an id with no resource.
        Resources res = app.getResources();
        List<String> imgs = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            imgs.add("theme_pic" + i);
        }
        for (String s : new String[]{"back", "pale", "grey", "bluish_white", "frost", "fish_belly"}) {
            imgs.add("item_theme_" + s);
        }
        for (String name : imgs) {
            assertEquals(name, res.getResourceEntryName(GetImgUtil.getImg(name)));
        }
        // The (int) cast unboxes the Integer, so a null return would throw NullPointerException
        // instead of failing the comparison with 0.
        assertEquals(0, (int) GetImgUtil.getImg("nope"));
        assertEquals(0, (int) GetImgUtil.getImg(""));
        // Each font_ key maps to the layout named after it plus _item, e.g. "font_baofu" to
        // baofu_item.
        for (String s : new String[]{"baofu", "buneihao", "chenjin", "dushi", "fengkao", "jieaoye", "meixue",
                "taohua", "ziyou"}) {
            assertEquals(s + "_item", res.getResourceEntryName(GetThemeUtil.getTheme("font_" + s)));
        }
        // Unlike GetImgUtil, unknown and empty keys fall back to default_item instead of 0.
        assertEquals(com.oblatia.yuyan.R.layout.default_item, (int) GetThemeUtil.getTheme("nope"));
        assertEquals(com.oblatia.yuyan.R.layout.default_item, (int) GetThemeUtil.getTheme(""));
    }

    @Test
    public void vipRuleFollowsBackendTypeAndEndDate() {
        assertFalse(ResponseUtils.isVipUser());
        ResponseUtils.setUserToken("t1");
        // setVip registers "t1" as issued, with userType "1" and this end date.
        Backend.setVip("t1", "2099-01-01 00:00:00");
        LoginUtils.getUserInfo();
        TestSupport.idle();
        assertTrue(ResponseUtils.isVipUser());
        assertEquals("2099-01-01", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
        // An end date in the past turns VIP off although userType stays "1".
        Backend.setVip("t1", "2001-01-01 00:00:00");
        LoginUtils.getUserInfo();
        TestSupport.idle();
        assertFalse(ResponseUtils.isVipUser());
        // A failed user refresh logs the user out.
        Backend.offline(true);
        // While offline, Backend.answer calls onError with an IOException instead of onResponse.
        LoginUtils.getUserInfo();
        TestSupport.idle();
        assertFalse(ResponseUtils.isLogin());
        ResponseUtils.setUserToken("t1");
        ResponseUtils.setUserType("1");

        // With type "1", an empty expiry counts as VIP, while an unparseable one such as "someday"
        // does not and formats as "".
        ResponseUtils.setExpiresDate("");
        assertTrue(ResponseUtils.isVipUser());
        ResponseUtils.setExpiresDate("someday");
        assertFalse(ResponseUtils.isVipUser());
        assertEquals("", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
        ResponseUtils.setExpiresDate("");
        // Type "0" is not VIP even with an empty expiry, and after loginOut nobody is.
        ResponseUtils.setUserType("0");
        assertFalse(ResponseUtils.isVipUser());
        ResponseUtils.setUserType("1");
        ResponseUtils.loginOut();
        assertFalse(ResponseUtils.isVipUser());

        // Only JSON with code "0", the shape Backend's ok() writes, counts as success; code "1",
        // non-JSON text and null give false without throwing.
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\"}"));
        assertFalse(ResponseUtils.isSuccess("{\"code\":\"1\",\"msg\":\"x\"}"));
        assertFalse(ResponseUtils.isSuccess("<html>"));
        assertFalse(ResponseUtils.isSuccess(null));
    }

    @Test
    public void configLoaderStoresAnswersAndPaySwitch() {
        // An empty value makes Backend.config answer an empty data list instead of a keyword
        // entry.
        Backend.setConfig("app.pay.switch", "0");
        Backend.setConfig("app.favorable.comment", "1");
        Backend.setConfig("app.qq.group.switch", "1");
        Backend.setConfig("app.renewal.agreement", "https://renew");
        Backend.setConfig("app.vip.service.protocol", "");
        InitAdConfig.init();
        TestSupport.idle();
        SPUtils sp = SPUtils.getInstance();
        assertEquals("0", sp.getString("app.pay.switch"));
        assertEquals("1", sp.getString("app.favorable.comment"));
        assertEquals("1", sp.getString("app.qq.group.switch"));
        assertEquals("https://renew", sp.getString("app.renewal.agreement"));
        // The "unset" default must not come back, so an empty answer is still stored as "".
        assertEquals("", sp.getString("app.vip.service.protocol", "unset"));
        assertFalse(InitAdConfig.isOpenPayFlag());

        Backend.setConfig("app.pay.switch", "1");
        InitAdConfig.init();
        TestSupport.idle();
        assertTrue(InitAdConfig.isOpenPayFlag());
        // With the key removed the flag still reads true, so a missing pay switch counts as open.
        sp.remove("app.pay.switch");
        assertTrue(InitAdConfig.isOpenPayFlag());
    }
}
