/*
 * Shows a grid of background tiles, marks the one saved in SPUtils preferences, and on a tap
 * either saves a new choice or, for gated tiles, sends the user to VipActivity or a tip popup.
 * onCreate looks up the views. initData then draws the selection markers from the "random" and
 * "background" keys, sets the lock badges and creates the popup, and initListen attaches to that
 * popup. Each allowed tap in onClick updates the markers at once and writes "background", "random"
 * and usually "theme", which showSelectedTheme reads back on the next visit. The popup's review
 * path opens the login screen when needed and sends at most one reward request per stored day. It
 * then reloads the user info so updateLocks can recompute the badges.
 */
package com.oblatia.yuyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.bean.BaseListener;
import com.oblatia.yuyan.config.InitAdConfig;
import com.oblatia.yuyan.currentActivity.VipActivity;
import com.oblatia.yuyan.requst.addReward;
import com.oblatia.yuyan.utils.ResponseUtils;
import com.oblatia.yuyan.view.TipCenterPopup;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.EvaluateDialogUtil;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import okhttp3.Call;

public class ThemeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Link to the membership screen. updateLocks shows it under the same condition that gates
     * tiles, and its click uses the same popup-or-VipActivity routing as a gated tile.
     */
    private TextView toVip;
    /**
     * Back arrow in the layout. Its listener in initListen just finishes the activity.
     */
    private ImageView img_back;
    /**
     * Each tile has a container that receives the click, a _select marker shown when the tile is
     * the current choice and, for gated tiles only, a _lock badge.
     */
    private ConstraintLayout themePic10;
    private ImageView themePic10_select;
    /**
     * Only tiles with a *_lock view are gated, and updateLocks shows or hides all lock views together.
     */
    private ImageView themePic10_lock;
    /**
     * The plain tile appears twice, as themeBack and themeBack2. Both share one stored key, and
     * their two markers are always turned on or off together in showSelectedTheme and onClick.
     */
    private ConstraintLayout themeBack;
    private ImageView themeBack_select;
    /**
     * themePic7, themePic8 and themePic9 have no lock badge, and their onClick cases skip the VIP
     * check, so every user can select them.
     */
    private ConstraintLayout themePic7;
    private ImageView themePic7_select;
    private ConstraintLayout themePic8;
    private ImageView themePic8_select;
    private ConstraintLayout themePic9;
    private ImageView themePic9_select;
    private ConstraintLayout themeBack2;
    private ImageView themeBack_select2;
    private ConstraintLayout themePic3;
    private ImageView themePic3_select;
    private ImageView themePic3_lock;
    /**
     * Random tile: selecting it stores "random" as 1 instead of relying on a single background
     * key, and showSelectedTheme checks that value first.
     */
    private ConstraintLayout themeRandom;
    private ImageView themeRandom_select;
    private ImageView themeRandom_lock;
    private ConstraintLayout themePic2;
    private ImageView themePic2_select;
    private ImageView themePic2_lock;
    private ConstraintLayout themePic4;
    private ImageView themePic4_select;
    private ImageView themePic4_lock;
    private ConstraintLayout themePic5;
    private ImageView themePic5_select;
    private ImageView themePic5_lock;
    private ConstraintLayout themePic6;
    private ImageView themePic6_select;
    private ImageView themePic6_lock;
    private ConstraintLayout themeFishBelly;
    private ImageView themeFishBelly_select;
    private ImageView themeFishBelly_lock;
    private ConstraintLayout themeFrost;
    private ImageView themeFrost_select;
    private ImageView themeFrost_lock;
    private ConstraintLayout themeBackBluishWhite;
    private ImageView themeBackBluishWhite_select;
    private ImageView themeBackBluishWhite_lock;
    private ConstraintLayout themeGrey;
    private ImageView themeGrey_select;
    private ImageView themeGrey_lock;
    private ConstraintLayout themePale;
    private ImageView themePale_select;
    private ImageView themePale_lock;

    /**
     * One popup instance, created in initPopup and reused by the toVip link and by every gated
     * tile. Its listener is attached once in initListen.
     */
    private TipCenterPopup tipCenterPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar uses R.color.touming with light icons (statusBarDarkFont false), and
        // automatic dark-mode switching of the icon colour is turned off.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(false)
                .init();
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the activity theme has no action bar, so the up
        // arrow is enabled only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_theme);
        initView();
        initData();
        initListen();
    }

    /**
     * Looks up every tile's container, marker and lock badge, and registers this activity as the
     * click listener of each container so all tile taps arrive in onClick. toVip and img_back get
     * their own anonymous listeners in initListen instead.
     */
    private void initView() {
        img_back = this.findViewById(R.id.img_back);
        toVip = this.findViewById(R.id.toVip);
        themeBack = this.findViewById(R.id.themeBack);
        themeBack.setOnClickListener(this);
        themeBack_select = this.findViewById(R.id.themeBack_select);
        themePic7 = this.findViewById(R.id.themePic7);
        themePic7.setOnClickListener(this);
        themePic7_select = this.findViewById(R.id.themePic7_select);
        themePic8 = this.findViewById(R.id.themePic8);
        themePic8.setOnClickListener(this);
        themePic8_select = this.findViewById(R.id.themePic8_select);
        themePic9 = this.findViewById(R.id.themePic9);
        themePic9.setOnClickListener(this);
        themePic9_select = this.findViewById(R.id.themePic9_select);
        themeBack2 = this.findViewById(R.id.themeBack2);
        themeBack2.setOnClickListener(this);
        themeBack_select2 = this.findViewById(R.id.themeBack_select2);
        themeRandom = this.findViewById(R.id.themeRandom);
        themeRandom.setOnClickListener(this);
        themeRandom_select = this.findViewById(R.id.themeRandom_select);
        themeRandom_lock = this.findViewById(R.id.themeRandom_lock);
        themePic2 = this.findViewById(R.id.themePic2);
        themePic2.setOnClickListener(this);
        themePic2_select = this.findViewById(R.id.themePic2_select);
        themePic2_lock = this.findViewById(R.id.themePic2_lock);
        themePic3 = this.findViewById(R.id.themePic3);
        themePic3.setOnClickListener(this);
        themePic3_select = this.findViewById(R.id.themePic3_select);
        themePic3_lock = this.findViewById(R.id.themePic3_lock);
        themePic10 = this.findViewById(R.id.themePic10);
        themePic10.setOnClickListener(this);
        themePic10_select = this.findViewById(R.id.themePic10_select);
        themePic10_lock = this.findViewById(R.id.themePic10_lock);
        themePic4 = this.findViewById(R.id.themePic4);
        themePic4.setOnClickListener(this);
        themePic4_select = this.findViewById(R.id.themePic4_select);
        themePic4_lock = this.findViewById(R.id.themePic4_lock);
        themePic5 = this.findViewById(R.id.themePic5);
        themePic5.setOnClickListener(this);
        themePic5_select = this.findViewById(R.id.themePic5_select);
        themePic5_lock = this.findViewById(R.id.themePic5_lock);
        themePic6 = this.findViewById(R.id.themePic6);
        themePic6.setOnClickListener(this);
        themePic6_select = this.findViewById(R.id.themePic6_select);
        themePic6_lock = this.findViewById(R.id.themePic6_lock);
        themeFishBelly = this.findViewById(R.id.themeFishBelly);
        themeFishBelly.setOnClickListener(this);
        themeFishBelly_select = this.findViewById(R.id.themeFishBelly_select);
        themeFishBelly_lock = this.findViewById(R.id.themeFishBelly_lock);
        themeFrost = this.findViewById(R.id.themeFrost);
        themeFrost.setOnClickListener(this);
        themeFrost_select = this.findViewById(R.id.themeFrost_select);
        themeFrost_lock = this.findViewById(R.id.themeFrost_lock);
        themeBackBluishWhite = this.findViewById(R.id.themeBackBluishWhite);
        themeBackBluishWhite.setOnClickListener(this);
        themeBackBluishWhite_select = this.findViewById(R.id.themeBackBluishWhite_select);
        themeBackBluishWhite_lock = this.findViewById(R.id.themeBackBluishWhite_lock);
        themeGrey = this.findViewById(R.id.themeGrey);
        themeGrey.setOnClickListener(this);
        themeGrey_select = this.findViewById(R.id.themeGrey_select);
        themeGrey_lock = this.findViewById(R.id.themeGrey_lock);
        themePale = this.findViewById(R.id.themePale);
        themePale.setOnClickListener(this);
        themePale_select = this.findViewById(R.id.themePale_select);
        themePale_lock = this.findViewById(R.id.themePale_lock);
    }

    /**
     * Runs once per creation, so markers and badges reflect storage and login state at that
     * moment. updateLocks is called again only from a successful user-info response.
     */
    private void initData() {
        showSelectedTheme();
        updateLocks();
        initPopup();
    }

    private void initPopup() {
        tipCenterPopup = new TipCenterPopup(this);
    }

    /**
     * Rebuilds the markers from storage. All seventeen are hidden first, so at most one tile ends
     * up marked, or the two plain-tile markers together.
     */
    private void showSelectedTheme() {
        themeBack_select.setVisibility(View.GONE);
        themeBack_select2.setVisibility(View.GONE);
        themePic3_select.setVisibility(View.GONE);
        themePic10_select.setVisibility(View.GONE);
        themeRandom_select.setVisibility(View.GONE);
        themePic2_select.setVisibility(View.GONE);
        themePic4_select.setVisibility(View.GONE);
        themePic5_select.setVisibility(View.GONE);
        themePic6_select.setVisibility(View.GONE);
        themePic7_select.setVisibility(View.GONE);
        themePic8_select.setVisibility(View.GONE);
        themePic9_select.setVisibility(View.GONE);
        themeFishBelly_select.setVisibility(View.GONE);
        themeFrost_select.setVisibility(View.GONE);
        themeBackBluishWhite_select.setVisibility(View.GONE);
        themeGrey_select.setVisibility(View.GONE);
        themePale_select.setVisibility(View.GONE);
        // SPUtils.getInt without a default returns -1 for a missing key. A fresh install (-1) and
        // a saved fixed choice (0) therefore both read "background". Any other value, such as the
        // 1 written by the random tile, marks the random tile instead.
        int random = SPUtils.getInstance().getInt("random");
        if (random == 0 || random == -1) {
            String background = SPUtils.getInstance().getString("background");
            // StringUtils.isEmpty also covers null, and a switch on a null String would throw
            // NullPointerException, so this check guards the switch. An empty value, or a key with
            // no case below, leaves every marker hidden.
            if (!StringUtils.isEmpty(background)) {
                switch (background) {
                    case "theme_pic2":
                        themePic2_select.setVisibility(View.VISIBLE);
                        break;
                    case "theme_pic3":
                        themePic3_select.setVisibility(View.VISIBLE);
                        break;
                    case "theme_pic4":
                        themePic4_select.setVisibility(View.VISIBLE);
                        break;
                    case "theme_pic5":
                        themePic5_select.setVisibility(View.VISIBLE);
                        break;
                    case "theme_pic6":
                        themePic6_select.setVisibility(View.VISIBLE);
                        break;
                    case "theme_pic7":
                        themePic7_select.setVisibility(View.VISIBLE);
                        break;
                    case "theme_pic8":
                        themePic8_select.setVisibility(View.VISIBLE);
                        break;
                    case "theme_pic9":
                        themePic9_select.setVisibility(View.VISIBLE);
                        break;
                    case "theme_pic10":
                        themePic10_select.setVisibility(View.VISIBLE);
                        break;
                    // Example: a stored "item_theme_back" shows both plain-tile markers, while
                    // "item_theme_grey" shows only themeGrey_select.
                    case "item_theme_back":
                        themeBack_select.setVisibility(View.VISIBLE);
                        themeBack_select2.setVisibility(View.VISIBLE);
                        break;
                    case "item_theme_pale":
                        themePale_select.setVisibility(View.VISIBLE);
                        break;
                    case "item_theme_grey":
                        themeGrey_select.setVisibility(View.VISIBLE);
                        break;
                    case "item_theme_bluish_white":
                        themeBackBluishWhite_select.setVisibility(View.VISIBLE);
                        break;
                    case "item_theme_frost":
                        themeFrost_select.setVisibility(View.VISIBLE);
                        break;
                    case "item_theme_fish_belly":
                        themeFishBelly_select.setVisibility(View.VISIBLE);
                        break;
                }
            }

        } else {
            // Random takes priority over any stored background: with "random" at 1 the background
            // value is never read. This is why the random tile can store a background value that
            // matches no case above.
            themeRandom_select.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The badges follow one test: not a VIP user and the pay flag on. That test matches the gate
     * in onClick, so a shown badge means a tap on it will be routed away. For example, a VIP user,
     * or any user while the pay flag is off, sees no badges and no toVip link. The test reads
     * ResponseUtils each call, so calling this after the user type changes refreshes the screen.
     */
    private void updateLocks() {
        if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
            // All twelve lock badges and the toVip link are shown together here and hidden
            // together in the else branch.
            toVip.setVisibility(View.VISIBLE);

            themeRandom_lock.setVisibility(View.VISIBLE);
            themePic2_lock.setVisibility(View.VISIBLE);
            themePic3_lock.setVisibility(View.VISIBLE);
            themePic10_lock.setVisibility(View.VISIBLE);
            themePic4_lock.setVisibility(View.VISIBLE);
            themePic5_lock.setVisibility(View.VISIBLE);
            themePic6_lock.setVisibility(View.VISIBLE);
            themeFishBelly_lock.setVisibility(View.VISIBLE);
            themeFrost_lock.setVisibility(View.VISIBLE);
            themeBackBluishWhite_lock.setVisibility(View.VISIBLE);
            themeGrey_lock.setVisibility(View.VISIBLE);
            themePale_lock.setVisibility(View.VISIBLE);

        } else {
            toVip.setVisibility(View.GONE);

            themeRandom_lock.setVisibility(View.GONE);
            themePic2_lock.setVisibility(View.GONE);
            themePic3_lock.setVisibility(View.GONE);
            themePic10_lock.setVisibility(View.GONE);
            themePic4_lock.setVisibility(View.GONE);
            themePic5_lock.setVisibility(View.GONE);
            themePic6_lock.setVisibility(View.GONE);
            themeFishBelly_lock.setVisibility(View.GONE);
            themeFrost_lock.setVisibility(View.GONE);
            themeBackBluishWhite_lock.setVisibility(View.GONE);
            themeGrey_lock.setVisibility(View.GONE);
            themePale_lock.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the two controls that are not tiles, plus the popup's two callbacks. Those callbacks
     * can fire whether the popup was opened from the toVip link or from any gated tile, since all
     * of them share tipCenterPopup.
     */
    private void initListen() {
        toVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "app.favorable.comment" flag picks the route. Only the exact value "0" opens
                // the popup; a missing value defaults to "-1", and that or any other value goes
                // straight to VipActivity.
                String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                if (StringUtils.equals(isFavorableComment, "0")) {
                    // Outside taps and the back key are both set not to dismiss this popup.
                    new XPopup.Builder(ThemeActivity.this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(tipCenterPopup)
                            .show();
                } else {
                    startActivity(new Intent(ThemeActivity.this, VipActivity.class));
                }
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen. Each tile tap has already written its choice, so
                // nothing needs saving here.
                finish();
            }
        });
        tipCenterPopup.setOnTipListen(new TipCenterPopup.OnTipListen() {
            @Override
            public void toVip() {
                // Same destination as the toVip link's direct route when the popup is not used.
                startActivity(new Intent(ThemeActivity.this, VipActivity.class));
            }

            @Override
            public void toFavorableComment() {
                // A reward needs a signed-in user. Otherwise the login screen opens and this tap
                // ends there; after login, onActivityResult only loads user info, so the user must
                // choose this option again to get the reward.
                if (ResponseUtils.isLogin()) {
                    // The day string uses the GMT+08 zone, so the day changes at midnight in that
                    // zone whatever the device setting. For example, a tap at 23:30 UTC is 07:30
                    // in GMT+08 and yields the next day's string.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    Date now = new Date(System.currentTimeMillis());
                    String nowDate = sdf.format(now);
                    // The evaluate dialog is shown, and the reward check below runs in the same
                    // call. No result from the dialog feeds into that check.
                    EvaluateDialogUtil.showEvaluateDialog(ThemeActivity.this, null);
                    // "favorableComment" holds the day string of the last reward request. Empty
                    // means no request was ever sent from this storage.
                    String favorableComment = SPUtils.getInstance().getString("favorableComment");
                    if (StringUtils.isEmpty(favorableComment)) {
                        // The day is stored before the request is sent. A failed request, whose
                        // error callback does nothing, still uses up that day's chance.
                        SPUtils.getInstance().put("favorableComment", nowDate);
                        // The reward arguments are passed as they stand. Only the success callback
                        // acts, by reloading user info.
                        addReward.addRewards("会员奖励", 2, 0, 1, new BaseListener() {
                            @Override
                            public void success(Object result) {
                                // Refreshing the user info after a granted reward re-runs updateLocks.
                                // The lock badges and the VIP link then clear as soon as the
                                // server reports the new user type.
                                getUserInfo();
                            }

                            @Override
                            public void error(String message) {

                            }
                        });
                    } else {
                        // Trace: if the stored string equals today's, nothing happens and no
                        // second request is sent that day. If an older day is stored, it is
                        // overwritten with today and one new request is sent.
                        if (!StringUtils.equals(SPUtils.getInstance().getString("favorableComment"), nowDate)) {
                            SPUtils.getInstance().put("favorableComment", nowDate);
                            addReward.addRewards("会员奖励", 2, 0, 1, new BaseListener() {
                                @Override
                                public void success(Object result) {
                                    // Same refresh as in the first-request branch: the user info
                                    // reload lets updateLocks see a changed user type.
                                    getUserInfo();
                                }

                                @Override
                                public void error(String message) {

                                }
                            });
                        }
                    }
                } else {
                    authLogin();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first so that FragmentActivity can still dispatch results to any
        // fragments of this activity.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 2457 matches the request code that authLogin passes to startActivityForResult. Other
            // codes and results with no data intent are ignored, and resultCode is not checked;
            // only a non-empty token counts.
            if (requestCode == 2457 && data != null) {
                // The token is read from the "resultKey" extra, the same name authLogin passed to
                // the login screen under "resultKey".
                String userToken = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(userToken)) {
                    ResponseUtils.setUserToken(userToken);
                    // getUserInfo reads the token back through ResponseUtils.getUserToken, so it
                    // must be stored before this call.
                    getUserInfo();
                }

            }
        } catch (Exception e) {
            // Any exception here is printed and otherwise dropped, so the screen keeps its
            // previous state.
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The try covers only building and sending the request. The callbacks below run later,
        // outside this block.
        try {
            // When logged out no request is sent, so the lock badges keep whatever state updateLocks
            // last set.
            if (ResponseUtils.isLogin()) {
                ReqUser user = new ReqUser();
                // The appId matches the "myAppId" extra that authLogin sends to the login screen.
                user.setAppId("yuyan");
                user.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(user, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any request error logs the user out. The badges are not updated here;
                        // the next updateLocks call sees the logged-out state.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body is first passed through getRealResponse, and isSuccess is
                        // checked on that result before any parsing.
                        String real = ResponseBaseUtils.getRealResponse(response);
                        // A response that fails isSuccess changes nothing: user type, expiry and
                        // badges stay as they were.
                        if (ResponseUtils.isSuccess(real)) {
                            // A new Gson instance maps the JSON onto RespUserInfoBean on each
                            // response. The fields used come from its data object.
                            RespUserInfoBean bean = new Gson().fromJson(real, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo data = bean.getData();
                            // User type and end date are stored before updateLocks runs, so the badges
                            // are recomputed with the new values in place.
                            ResponseUtils.setUserType(data.getUserType());
                            ResponseUtils.setExpiresDate(data.getEndDate());
                            updateLocks();
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去登录
     */
    public void authLogin() {
        // The result comes back to onActivityResult. Request code 2457 is sent both as an extra
        // and as the startActivityForResult code, and onActivityResult matches on it.
        Intent intent = new Intent(this, LoginBaseActivity.class);
        intent.putExtra("myAppId", "yuyan");
        intent.putExtra("requestCode", 2457);
        // Tells the login screen which extra name to put the token under; onActivityResult reads
        // that same name.
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("appVersion", "1.0.1");
        // The channel comes from "app_channel_no", with a fixed default when nothing is stored.
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "huawei"));
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 2457);
    }

    /**
     * Only tile containers register this listener, in initView. A click with an id that has no
     * case below does nothing.
     */
    @Override
    public void onClick(View v) {
        // Each selectable case hides every marker except its own and writes "background" with a
        // key matched in showSelectedTheme, "theme" and "random". Adding a tile means adding its
        // marker to every case and its key to showSelectedTheme.
        switch (v.getId()) {
            // Both plain-tile containers share this case, so either one selects the same
            // background and turns on both plain-tile markers. This case has no VIP check.
            case R.id.themeBack:
            case R.id.themeBack2:
                themeBack_select.setVisibility(View.VISIBLE);
                themeBack_select2.setVisibility(View.VISIBLE);
                themePic3_select.setVisibility(View.GONE);
                themePic10_select.setVisibility(View.GONE);
                themeRandom_select.setVisibility(View.GONE);
                themePic2_select.setVisibility(View.GONE);
                themePic4_select.setVisibility(View.GONE);
                themePic5_select.setVisibility(View.GONE);
                themePic6_select.setVisibility(View.GONE);
                themePic7_select.setVisibility(View.GONE);
                themePic8_select.setVisibility(View.GONE);
                themePic9_select.setVisibility(View.GONE);
                themeFishBelly_select.setVisibility(View.GONE);
                themeFrost_select.setVisibility(View.GONE);
                themeBackBluishWhite_select.setVisibility(View.GONE);
                themeGrey_select.setVisibility(View.GONE);
                themePale_select.setVisibility(View.GONE);
                // "theme" is stored as an empty string here. "random" goes to 0, so
                // showSelectedTheme reads "background" on the next visit and finds
                // item_theme_back.
                SPUtils.getInstance().put("background", "item_theme_back");
                SPUtils.getInstance().put("theme", "");
                SPUtils.getInstance().put("random", 0);
                break;
            case R.id.themePale:
                // This gate uses the same test as updateLocks. When it is true, nothing is saved
                // and no marker changes, so the previous choice stays marked. Example: a non-VIP
                // user with the pay flag on taps this tile and is sent to the popup or VipActivity
                // instead.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    // Same routing as the toVip link: only the value "0" opens the popup, and a
                    // missing flag defaults to "-1", which goes to VipActivity.
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    // When allowed, only themePale_select becomes visible and the other sixteen
                    // markers are hidden, matching what showSelectedTheme would draw for this key.
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.GONE);
                    themePic10_select.setVisibility(View.GONE);
                    themeRandom_select.setVisibility(View.GONE);
                    themePic2_select.setVisibility(View.GONE);
                    themePic4_select.setVisibility(View.GONE);
                    themePic5_select.setVisibility(View.GONE);
                    themePic6_select.setVisibility(View.GONE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    themeFishBelly_select.setVisibility(View.GONE);
                    themeFrost_select.setVisibility(View.GONE);
                    themeBackBluishWhite_select.setVisibility(View.GONE);
                    themeGrey_select.setVisibility(View.GONE);
                    themePale_select.setVisibility(View.VISIBLE);
                    // item_theme_pale matches its case in showSelectedTheme, so the marker comes
                    // back when the screen is reopened.
                    SPUtils.getInstance().put("background", "item_theme_pale");
                    SPUtils.getInstance().put("theme", "");
                    SPUtils.getInstance().put("random", 0);
                }

                break;
            case R.id.themeFishBelly:
                // Same gate and routing as the pale tile. Only the stored key differs.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.GONE);
                    themePic10_select.setVisibility(View.GONE);
                    themeRandom_select.setVisibility(View.GONE);
                    themePic2_select.setVisibility(View.GONE);
                    themePic4_select.setVisibility(View.GONE);
                    themePic5_select.setVisibility(View.GONE);
                    themePic6_select.setVisibility(View.GONE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    // The marker change and the stored values are both set in this same tap, so
                    // the screen and storage agree without a reload.
                    themeFishBelly_select.setVisibility(View.VISIBLE);
                    themeFrost_select.setVisibility(View.GONE);
                    themeBackBluishWhite_select.setVisibility(View.GONE);
                    themeGrey_select.setVisibility(View.GONE);
                    themePale_select.setVisibility(View.GONE);
                    // item_theme_fish_belly is the key that showSelectedTheme maps back to
                    // themeFishBelly_select.
                    SPUtils.getInstance().put("background", "item_theme_fish_belly");
                    SPUtils.getInstance().put("theme", "");
                    SPUtils.getInstance().put("random", 0);
                }

                break;
            case R.id.themeGrey:
                // Gated like the other colour tiles. A blocked tap leaves "background", "theme"
                // and "random" untouched.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.GONE);
                    themePic10_select.setVisibility(View.GONE);
                    themeRandom_select.setVisibility(View.GONE);
                    themePic2_select.setVisibility(View.GONE);
                    themePic4_select.setVisibility(View.GONE);
                    themePic5_select.setVisibility(View.GONE);
                    themePic6_select.setVisibility(View.GONE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    themeFishBelly_select.setVisibility(View.GONE);
                    themeFrost_select.setVisibility(View.GONE);
                    themeBackBluishWhite_select.setVisibility(View.GONE);
                    themeGrey_select.setVisibility(View.VISIBLE);
                    themePale_select.setVisibility(View.GONE);
                    // item_theme_grey is matched in showSelectedTheme; "theme" is cleared and
                    // "random" reset to 0 as for every plain colour.
                    SPUtils.getInstance().put("background", "item_theme_grey");
                    SPUtils.getInstance().put("theme", "");
                    SPUtils.getInstance().put("random", 0);
                }

                break;
            case R.id.themeBackBluishWhite:
                // The tile id is themeBackBluishWhite, but its stored key is
                // item_theme_bluish_white. showSelectedTheme matches on the key, so renaming the
                // key means changing both places.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.GONE);
                    themePic10_select.setVisibility(View.GONE);
                    themeRandom_select.setVisibility(View.GONE);
                    themePic2_select.setVisibility(View.GONE);
                    themePic4_select.setVisibility(View.GONE);
                    themePic5_select.setVisibility(View.GONE);
                    themePic6_select.setVisibility(View.GONE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    themeFishBelly_select.setVisibility(View.GONE);
                    themeFrost_select.setVisibility(View.GONE);
                    themeBackBluishWhite_select.setVisibility(View.VISIBLE);
                    themeGrey_select.setVisibility(View.GONE);
                    themePale_select.setVisibility(View.GONE);
                    SPUtils.getInstance().put("background", "item_theme_bluish_white");
                    SPUtils.getInstance().put("theme", "");
                    SPUtils.getInstance().put("random", 0);
                }

                break;
            case R.id.themeFrost:
                // Gated like the other colour tiles. When allowed, it saves item_theme_frost with
                // an empty "theme" and "random" at 0.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.GONE);
                    themePic10_select.setVisibility(View.GONE);
                    themeRandom_select.setVisibility(View.GONE);
                    themePic2_select.setVisibility(View.GONE);
                    themePic4_select.setVisibility(View.GONE);
                    themePic5_select.setVisibility(View.GONE);
                    themePic6_select.setVisibility(View.GONE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    themeFishBelly_select.setVisibility(View.GONE);
                    themeFrost_select.setVisibility(View.VISIBLE);
                    themeBackBluishWhite_select.setVisibility(View.GONE);
                    themeGrey_select.setVisibility(View.GONE);
                    themePale_select.setVisibility(View.GONE);
                    SPUtils.getInstance().put("background", "item_theme_frost");
                    SPUtils.getInstance().put("theme", "");
                    SPUtils.getInstance().put("random", 0);
                }

                break;
            case R.id.themeRandom:
                // When allowed, this case differs from the others. It writes a background value
                // that has no case in showSelectedTheme, stores "random" as 1 and removes
                // "themeData".
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.GONE);
                    themePic10_select.setVisibility(View.GONE);
                    // themeRandom_select is the only marker turned on. showSelectedTheme shows the
                    // same result because "random" is no longer 0 or -1.
                    themeRandom_select.setVisibility(View.VISIBLE);
                    themePic2_select.setVisibility(View.GONE);
                    themePic4_select.setVisibility(View.GONE);
                    themePic5_select.setVisibility(View.GONE);
                    themePic6_select.setVisibility(View.GONE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    themeFishBelly_select.setVisibility(View.GONE);
                    themeFrost_select.setVisibility(View.GONE);
                    themeBackBluishWhite_select.setVisibility(View.GONE);
                    themeGrey_select.setVisibility(View.GONE);
                    themePale_select.setVisibility(View.GONE);
                    // Random writes "random" as 1, which showSelectedTheme checks before
                    // "background", and leaves "theme" as it was.
                    SPUtils.getInstance().put("background", "random");
                    SPUtils.getInstance().put("random", 1);
                    // Forgets the last daily pick, so the feed picks a real background for "random".
                    SPUtils.getInstance().remove("themeData");
                }

                break;
            case R.id.themePic2:
                // The picture tiles from here on pair their background key with a non-empty
                // "theme" value, where the plain colour tiles store an empty one.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.GONE);
                    themePic10_select.setVisibility(View.GONE);
                    themeRandom_select.setVisibility(View.GONE);
                    themePic2_select.setVisibility(View.VISIBLE);
                    themePic4_select.setVisibility(View.GONE);
                    themePic5_select.setVisibility(View.GONE);
                    themePic6_select.setVisibility(View.GONE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    themeFishBelly_select.setVisibility(View.GONE);
                    themeFrost_select.setVisibility(View.GONE);
                    themeBackBluishWhite_select.setVisibility(View.GONE);
                    themeGrey_select.setVisibility(View.GONE);
                    themePale_select.setVisibility(View.GONE);
                    // theme_pic2 is the key showSelectedTheme looks for. The "theme" value is
                    // stored as given and is not read in this class.
                    SPUtils.getInstance().put("background", "theme_pic2");
                    SPUtils.getInstance().put("theme", "font_fengkao");
                    SPUtils.getInstance().put("random", 0);
                }

                break;
            case R.id.themePic3:
                // Gated picture tile: the same VIP check and routing as the colour tiles, before
                // any marker or stored value changes.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.VISIBLE);
                    themePic10_select.setVisibility(View.GONE);
                    themeRandom_select.setVisibility(View.GONE);
                    themePic2_select.setVisibility(View.GONE);
                    themePic4_select.setVisibility(View.GONE);
                    themePic5_select.setVisibility(View.GONE);
                    themePic6_select.setVisibility(View.GONE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    themeFishBelly_select.setVisibility(View.GONE);
                    themeFrost_select.setVisibility(View.GONE);
                    themeBackBluishWhite_select.setVisibility(View.GONE);
                    themeGrey_select.setVisibility(View.GONE);
                    themePale_select.setVisibility(View.GONE);
                    // The background key and the "theme" value are written together in one tap, so
                    // they always change as a pair. Setting "random" to 0 turns off a previous
                    // random choice.
                    SPUtils.getInstance().put("background", "theme_pic3");
                    SPUtils.getInstance().put("theme", "font_buneihao");
                    SPUtils.getInstance().put("random", 0);
                }

                break;
            case R.id.themePic4:
                // Gated picture tile. A blocked tap leaves whatever tile was marked before,
                // including the random tile.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.GONE);
                    themePic10_select.setVisibility(View.GONE);
                    themeRandom_select.setVisibility(View.GONE);
                    themePic2_select.setVisibility(View.GONE);
                    themePic4_select.setVisibility(View.VISIBLE);
                    themePic5_select.setVisibility(View.GONE);
                    themePic6_select.setVisibility(View.GONE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    themeFishBelly_select.setVisibility(View.GONE);
                    themeFrost_select.setVisibility(View.GONE);
                    themeBackBluishWhite_select.setVisibility(View.GONE);
                    themeGrey_select.setVisibility(View.GONE);
                    themePale_select.setVisibility(View.GONE);
                    // theme_pic4 maps back to themePic4_select in showSelectedTheme.
                    SPUtils.getInstance().put("background", "theme_pic4");
                    SPUtils.getInstance().put("theme", "font_ziyou");
                    SPUtils.getInstance().put("random", 0);
                }
                break;
            case R.id.themePic5:
                // Gated picture tile with the same flow as themePic2 to themePic6. When allowed,
                // it marks only themePic5_select.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.GONE);
                    themePic10_select.setVisibility(View.GONE);
                    themeRandom_select.setVisibility(View.GONE);
                    themePic2_select.setVisibility(View.GONE);
                    themePic4_select.setVisibility(View.GONE);
                    themePic5_select.setVisibility(View.VISIBLE);
                    themePic6_select.setVisibility(View.GONE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    themeFishBelly_select.setVisibility(View.GONE);
                    themeFrost_select.setVisibility(View.GONE);
                    themeBackBluishWhite_select.setVisibility(View.GONE);
                    themeGrey_select.setVisibility(View.GONE);
                    themePale_select.setVisibility(View.GONE);
                    // theme_pic5 is matched in showSelectedTheme, and "random" at 0 makes that
                    // match take effect on the next visit.
                    SPUtils.getInstance().put("background", "theme_pic5");
                    SPUtils.getInstance().put("theme", "font_jieaoye");
                    SPUtils.getInstance().put("random", 0);
                }

                break;
            case R.id.themePic6:
                // Last of the consecutive gated pictures. Its lock badge is themePic6_lock, shown
                // by updateLocks under the same condition as this gate.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.GONE);
                    themePic10_select.setVisibility(View.GONE);
                    themeRandom_select.setVisibility(View.GONE);
                    themePic2_select.setVisibility(View.GONE);
                    themePic4_select.setVisibility(View.GONE);
                    themePic5_select.setVisibility(View.GONE);
                    themePic6_select.setVisibility(View.VISIBLE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    themeFishBelly_select.setVisibility(View.GONE);
                    themeFrost_select.setVisibility(View.GONE);
                    themeBackBluishWhite_select.setVisibility(View.GONE);
                    themeGrey_select.setVisibility(View.GONE);
                    themePale_select.setVisibility(View.GONE);
                    // theme_pic6 maps back to themePic6_select in showSelectedTheme.
                    SPUtils.getInstance().put("background", "theme_pic6");
                    SPUtils.getInstance().put("theme", "font_taohua");
                    SPUtils.getInstance().put("random", 0);
                }

                break;
            case R.id.themePic7:
                // Ungated picture tile: no VIP check, so any user can select it and the stored
                // values change at once.
                themeBack_select.setVisibility(View.GONE);
                themeBack_select2.setVisibility(View.GONE);
                themePic3_select.setVisibility(View.GONE);
                themePic10_select.setVisibility(View.GONE);
                themeRandom_select.setVisibility(View.GONE);
                themePic2_select.setVisibility(View.GONE);
                themePic4_select.setVisibility(View.GONE);
                themePic5_select.setVisibility(View.GONE);
                themePic6_select.setVisibility(View.GONE);
                themePic7_select.setVisibility(View.VISIBLE);
                themePic8_select.setVisibility(View.GONE);
                themePic9_select.setVisibility(View.GONE);
                themeFishBelly_select.setVisibility(View.GONE);
                themeFrost_select.setVisibility(View.GONE);
                themeBackBluishWhite_select.setVisibility(View.GONE);
                themeGrey_select.setVisibility(View.GONE);
                themePale_select.setVisibility(View.GONE);
                // theme_pic7 is matched in showSelectedTheme, and this tile has no lock badge to
                // hide.
                SPUtils.getInstance().put("background", "theme_pic7");
                SPUtils.getInstance().put("theme", "font_dushi");
                SPUtils.getInstance().put("random", 0);
                break;
            case R.id.themePic8:
                // Ungated like themePic7. It writes its own background key and "theme" value and
                // clears random mode.
                themeBack_select.setVisibility(View.GONE);
                themeBack_select2.setVisibility(View.GONE);
                themePic3_select.setVisibility(View.GONE);
                themePic10_select.setVisibility(View.GONE);
                themeRandom_select.setVisibility(View.GONE);
                themePic2_select.setVisibility(View.GONE);
                themePic4_select.setVisibility(View.GONE);
                themePic5_select.setVisibility(View.GONE);
                themePic6_select.setVisibility(View.GONE);
                themePic7_select.setVisibility(View.GONE);
                themePic8_select.setVisibility(View.VISIBLE);
                themePic9_select.setVisibility(View.GONE);
                themeFishBelly_select.setVisibility(View.GONE);
                themeFrost_select.setVisibility(View.GONE);
                themeBackBluishWhite_select.setVisibility(View.GONE);
                themeGrey_select.setVisibility(View.GONE);
                themePale_select.setVisibility(View.GONE);
                SPUtils.getInstance().put("background", "theme_pic8");
                SPUtils.getInstance().put("theme", "font_chenjin");
                SPUtils.getInstance().put("random", 0);
                break;
            case R.id.themePic9:
                // Ungated like themePic7 and themePic8. This is the last free picture tile.
                themeBack_select.setVisibility(View.GONE);
                themeBack_select2.setVisibility(View.GONE);
                themePic3_select.setVisibility(View.GONE);
                themePic10_select.setVisibility(View.GONE);
                themeRandom_select.setVisibility(View.GONE);
                themePic2_select.setVisibility(View.GONE);
                themePic4_select.setVisibility(View.GONE);
                themePic5_select.setVisibility(View.GONE);
                themePic6_select.setVisibility(View.GONE);
                themePic7_select.setVisibility(View.GONE);
                themePic8_select.setVisibility(View.GONE);
                themePic9_select.setVisibility(View.VISIBLE);
                themeFishBelly_select.setVisibility(View.GONE);
                themeFrost_select.setVisibility(View.GONE);
                themeBackBluishWhite_select.setVisibility(View.GONE);
                themeGrey_select.setVisibility(View.GONE);
                themePale_select.setVisibility(View.GONE);
                // theme_pic9 maps back to themePic9_select when the screen is reopened.
                SPUtils.getInstance().put("background", "theme_pic9");
                SPUtils.getInstance().put("theme", "font_meixue");
                SPUtils.getInstance().put("random", 0);
                break;
            case R.id.themePic10:
                // Gated, like themePic2 to themePic6, even though it follows the free pictures in
                // this switch. Its badge is themePic10_lock.
                if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag()) {
                    String isFavorableComment = SPUtils.getInstance().getString("app.favorable.comment", "-1");
                    if (StringUtils.equals(isFavorableComment, "0")) {
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(tipCenterPopup)
                                .show();
                    } else {
                        startActivity(new Intent(this, VipActivity.class));
                    }
                } else {
                    themeBack_select.setVisibility(View.GONE);
                    themeBack_select2.setVisibility(View.GONE);
                    themePic3_select.setVisibility(View.GONE);
                    themePic10_select.setVisibility(View.VISIBLE);
                    themeRandom_select.setVisibility(View.GONE);
                    themePic2_select.setVisibility(View.GONE);
                    themePic4_select.setVisibility(View.GONE);
                    themePic5_select.setVisibility(View.GONE);
                    themePic6_select.setVisibility(View.GONE);
                    themePic7_select.setVisibility(View.GONE);
                    themePic8_select.setVisibility(View.GONE);
                    themePic9_select.setVisibility(View.GONE);
                    themeFishBelly_select.setVisibility(View.GONE);
                    themeFrost_select.setVisibility(View.GONE);
                    themeBackBluishWhite_select.setVisibility(View.GONE);
                    themeGrey_select.setVisibility(View.GONE);
                    themePale_select.setVisibility(View.GONE);
                    // theme_pic10 matches the showSelectedTheme case that turns on
                    // themePic10_select.
                    SPUtils.getInstance().put("background", "theme_pic10");
                    SPUtils.getInstance().put("theme", "font_baofu");
                    SPUtils.getInstance().put("random", 0);
                }
                break;
        }
    }
}
