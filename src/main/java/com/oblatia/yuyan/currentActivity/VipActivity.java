/*
 * Drives the VIP purchase screen: it shows the signed-in user's membership status, a horizontal
 * list of products, a scrolling banner of recent purchases and a countdown to the end of the
 * current 24-hour offer cycle, then places an order and hands it to WeChat (app or H5 page) or
 * Alipay. onCreate runs initView, initData and initListen in that order, because the listeners are
 * attached to the adapter and popup that initData creates. Several network callbacks fill shared
 * lists (rechageList, viprechageList, pmdList) that the adapters and toPay read later.
 * currentPosition, mPayment and hasCoupon, set by clicks and callbacks, decide which product and
 * payment channel toPay sends.
 */
package com.oblatia.yuyan.currentActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.yuyan.R;
import com.oblatia.yuyan.adapter.PmdAdapter;
import com.oblatia.yuyan.currentAdapter.VipProductAdapter;
import com.oblatia.yuyan.utils.EmptyUtils;
import com.oblatia.yuyan.utils.ResponseUtils;
import com.oblatia.yuyan.utils.SharedPreferencesUtil;
import com.oblatia.yuyan.utils.StatusBarUtil;
import com.oblatia.yuyan.view.VipCenterPopup;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.SuccOrderBean;
import com.zsxf.framework.bean.SuccOrderDataBean;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Activity holding all screen state in fields; network callbacks and click listeners read and
 * write the same fields, so the order in which the responses arrive can change what is selected.
 */
public class VipActivity extends AppCompatActivity {

    private CircleImageView img_uservip;
    private TextView vip_username, tvService;
    private RecyclerView rechage_rec_view;
    private VipProductAdapter adapter;
    /**
     * Index into rechageList of the product toPay buys; item clicks set it, and product loading
     * sets it when opened with fromVideo.
     */
    private int currentPosition = 0;
    private ConstraintLayout ll_alipay, ll_weixin;
    private ConstraintLayout ll_top;
    private ImageView zfb_xuanzhong, wx_xuanzhong;
    private String tag = "VipActivity";
    private ImageView iv_back, iv_kefu;
    private TextView pay;
    private PromptDialog promptDialog;
    private TextView vip_tv2;
    private ImageView vip_img;

    /**
     * Banner lines built by updateSuccOrder; the same list instance backs pmdAdapter, so it is
     * changed in place and never replaced.
     */
    private List<String> pmdList = new ArrayList<>();
    /**
     * Products from the "common" product code; passed by reference to VipProductAdapter, so addAll
     * followed by notifyDataSetChanged updates the list on screen.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    /**
     * Products from the "vip_yh" code; only the first entry is used, as the replacement product
     * when the coupon applies in toPay.
     */
    private List<RechageBean> viprechageList = new ArrayList<>();
    private PmdAdapter pmdAdapter;
    private TextView money;
    private View my_topbar;
    private RecyclerView rv_marquee;
    private HorizontalScrollView horiSv;
    private LinearLayout rlMarquee;
    /**
     * Payment channel sent to the order request: 1 means WeChat and 2 means Alipay, as the two
     * payment-row click listeners set it.
     */
    private int mPayment = 1;
    private CountDownTimer timer;
    private TextView time1, time2;
    private TextView coupon;
    private static final float SCROLL_V = 0.2f; //滚动速度

    private TranslateAnimation translateAnimation;
    private TextView to_auto;
    private LinearLayout autos;
    private AppCompatCheckBox checkBox;
    private TextView renewalDescription;
    private VipCenterPopup vipCenterPopup;
    /**
     * Becomes true only after the user accepts the popup's favorable-comment path; it enables the
     * product swap in toPay and is never reset while the activity lives.
     */
    private boolean hasCoupon = false;
    private boolean isFromVideo;
    /**
     * Format string for the auto-renew notice; its single %s receives a Double built from the
     * product's single amount.
     */
    private String renewal = "体验结束后%s元/月，自动续期可随时取消确认购买后，将向您的支付宝账户收款。购买连续包月项目，将自动续订，您的当前账户会在到期前24小时内扣费。在此之前，您可以在系统支付宝 我的>设置>支付设置>免密支付/自动扣款>找到对应的APP里进行退订。";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ImmersionBar is set up before setContentView so the transparent status bar applies to
        // the layout as it is inflated.
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(false)
                .init();

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);

        }
        setContentView(R.layout.activity_vip);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        // Registers with the WeChat SDK before any order is made, since WXPayUtil.startPay in
        // toPay relies on it.
        WXPayUtil.registerApp(this);
        isFromVideo = getIntent().getBooleanExtra("fromVideo", false);

        // Order matters: initView binds the fields, initData creates adapter and vipCenterPopup,
        // and initListen attaches listeners to both, so running initListen first would hit null
        // fields.
        initView();
        initData();
        initListen();
    }

    private void initView() {

        img_uservip = findViewById(R.id.me_handimage);
        vip_username = findViewById(R.id.vip_tv3);
        rechage_rec_view = findViewById(R.id.rechage_rec_view);
        ll_alipay = findViewById(R.id.ll_alipay);
        zfb_xuanzhong = findViewById(R.id.zfb_xuanzhong);
        ll_weixin = findViewById(R.id.ll_weixin);
        wx_xuanzhong = findViewById(R.id.wx_xuanzhong);
        iv_back = findViewById(R.id.iv_back);
        iv_kefu = findViewById(R.id.iv_kefu);
        ll_top = findViewById(R.id.ll_top);
        promptDialog = new PromptDialog(this);
        pay = findViewById(R.id.pay);
        vip_tv2 = findViewById(R.id.vip_tv2);

        autos = findViewById(R.id.autos);
        rv_marquee = findViewById(R.id.rv_marquee);
        horiSv = findViewById(R.id.horiSv);
        rlMarquee = findViewById(R.id.rl_marquee);
        time1 = findViewById(R.id.time1);
        time2 = findViewById(R.id.time2);
        vip_img = findViewById(R.id.vip_img);
        coupon = findViewById(R.id.coupon);
        to_auto = findViewById(R.id.to_auto);
        checkBox = findViewById(R.id.box);
        renewalDescription = findViewById(R.id.renewalDescription);
        tvService = findViewById(R.id.tvService);
    }

    private void initData() {

        // The config answer arrives asynchronously and fills the coupon text view later.
        getValue("app.coupon.text");


        // A user already logged in gets a fresh profile request; logged-out users see the login
        // prompt and default avatar.
        if (ResponseUtils.isLogin()) {
            getUserInfo();
            ResponseUtils.clearUserDataUpdate();
        } else {
            vip_username.setText("登录/注册");
            Glide.with(this).load(R.drawable.defaults).fitCenter().into(img_uservip);
            vip_tv2.setText("请点击图像登录注册");
            vip_img.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rechage_rec_view.setLayoutManager(layoutManager);
        // The adapter wraps rechageList, which is still empty here; getProductDataList fills it
        // later.
        adapter = new VipProductAdapter(this, rechageList);
        rechage_rec_view.setAdapter(adapter);

        // post defers the animation until after layout, so the scroll view and marquee widths are
        // measured and not zero.
        rv_marquee.post(new Runnable() {
            @Override
            public void run() {
                // Starts just off the right edge (x = view width) and moves left until the whole
                // marquee strip (negative strip width) has passed.
                translateAnimation = new TranslateAnimation(horiSv.getWidth(), -rlMarquee.getWidth(), 0, 0);
                translateAnimation.setRepeatCount(Animation.INFINITE);  //无限循环
                translateAnimation.setInterpolator(new LinearInterpolator()); //不停顿
                // SCROLL_V is in pixels per millisecond. Example: 1080 + 2000 px over 0.2 gives
                // 15400 ms for one pass.
                float duration = (horiSv.getWidth() + rv_marquee.getWidth()) / SCROLL_V;
                translateAnimation.setDuration((long) duration);  //时间
                rv_marquee.startAnimation(translateAnimation);
            }
        });
        // The marquee RecyclerView is laid out horizontally so all purchase lines sit in one row
        // for the animation to slide.
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_marquee.setLayoutManager(manager);
        pmdAdapter = new PmdAdapter(R.layout.item_pmd, pmdList);
        rv_marquee.setAdapter(pmdAdapter);

        // Countdown first, then the three product and order requests, which all answer
        // asynchronously in any order.
        getTime();
        getProductDataList();
        getProductDataVipList();
        getSuccOrderList();
        // The popup is built here, before initListen registers its back listener.
        initPopup();
    }

    private void initPopup() {
        vipCenterPopup = new VipCenterPopup(this);
    }

    /**
     * Reads the stored "today" timestamp as UTC+8 and starts a countdown to the next whole 24-hour
     * mark after it. An empty or malformed value makes parse throw ParseException, which is caught
     * and no countdown starts.
     */
    private void getTime() {
        String today = SPUtils.getInstance().getString("today", "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));

        try {
            Date oneDate = sdf.parse(today);
            Date curDate = new Date(System.currentTimeMillis());
            Log.d(tag, "initData: " + curDate);

            // Example: stored 10:00:00 and now 09:00:00 the next day gives elapsed 82800 s, 82800
            // % 86400 = 82800, so 3600 s remain. Java's % keeps the sign, so a stored time in the
            // future gives more than 86400.
            long elapsed = curDate.getTime() - oneDate.getTime() ;
            Log.d(tag, "curDate.getTime(): " + curDate.getTime());
            Log.d(tag, "oneDate.getTime(): " + oneDate.getTime());
            Log.d(tag, "elapsed: " + elapsed);
            // 距当前24小时周期结束还剩的秒数
            long time = 86400 - (elapsed / 1000 % 86400);
            Log.d(tag, "time: " + time);
            countdown(time);

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Appends one masked line per order to pmdList and refreshes the banner; earlier lines are
     * kept, so each call adds to the list.
     */
    private void updateSuccOrder(List<SuccOrderBean> rows) {
        for (SuccOrderBean order : rows) {
            StringBuilder buy = new StringBuilder("用户");
            // The user name passes through getPhone, so only its first character and last two
            // characters appear.
            final String phone = getPhone(order.getUserName());
            buy.append(phone).append(" ").append(order.getTimes())
                    .append(" 购买了").append(order.getName());
            pmdList.add(buy.toString());
        }
        pmdAdapter.notifyDataSetChanged();


    }

    /**
     * Ticks once per second for time seconds, writing the same hh:mm:ss value into both labels;
     * the timer is kept in a field so onDestroy can cancel it.
     */
    private void countdown(long time) {
        // time is in seconds and CountDownTimer expects milliseconds, hence the multiplication by
        // 1000.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("eeeeeeeee", "onTick: ");
                String toText = getDuration2(millisUntilFinished / 1000);
                time1.setText(toText + "后失效");
                time2.setText("新人专享优惠，" + toText + "后失效");
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    /**
     * Splits a second count into hours, minutes and seconds. Example: 3725 gives 3725/3600 = 1
     * hour, (3725 - 3600)/60 = 2 minutes, 3725 % 60 = 5 seconds, so "01:02:05". Hours are not
     * capped at 24.
     */
    public static String getDuration2(long time) {
        try {
            return String.format("%02d:%02d:%02d", time / 3600,
                    (time - (time / 3600) * 3600) / 60, time % 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Requests one app config entry by keyword with fixed app id and version and the stored
     * channel (default "huawei"); on success the remark of the first data entry becomes the coupon
     * text. Network errors and exceptions are ignored, so the view keeps its layout text.
     */
    public void getValue(String keyword) {


        try {


            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("yuyan");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.1");
            reqConfig.setKeyword(keyword);

            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(result)) {
                        Gson gson = new Gson();
                        ConfigBean requestByConfig = gson.fromJson(result, ConfigBean.class);

                        // Checks both data and size before get(0) so an empty config list leaves
                        // the text unchanged.
                        if (requestByConfig != null && requestByConfig.getData() != null && requestByConfig.getData().size() > 0) {
                            String coupons = requestByConfig.getData().get(0).getRemark();
                            coupon.setText(coupons);
                        }
                    }
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * Wires every click on the screen; it needs adapter and vipCenterPopup from initData, so it
     * must run after it.
     */
    private void initListen() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // When the stored "app.favorable.comment" flag equals "0", leaving shows the
                // retention popup instead of closing; any other value, including the default "-1",
                // finishes at once.
                if (StringUtils.equals(SPUtils.getInstance().getString("app.favorable.comment", "-1"), "0")) {
                    new XPopup.Builder(VipActivity.this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(vipCenterPopup).show();
                    return;
                } else {
                    finish();
                }
            }
        });

        iv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the stored group key; joinQQGroup swaps in its fixed key when this is "0"
                // or empty.
                joinQQGroup(SPUtils.getInstance().getString("app.qq.group.switch", "YOUR_QQ_GROUP_KEY"));
            }
        });
        // toFavorableComment repeats the pay button's channel check but first sets hasCoupon, so
        // the order may use the vip_yh product; toBack just closes the activity.
        vipCenterPopup.setOnVipBackListen(new VipCenterPopup.OnVipBackListen() {
            @Override
            public void toFavorableComment() {
                hasCoupon = true;
                // && binds tighter than ||, so this reads: (a WeChat mode is initialised and
                // mPayment is 1) or (Alipay is initialised and mPayment is 2).
                if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && mPayment == 1 ||
                        InitPayConfig.ALI_INIT_FLAG && mPayment == 2) {
                    pay.setEnabled(false);
                    toPay(mPayment);
                } else {
                    promptDialog.showError("未配置支付信息");
                }
            }

            @Override
            public void toBack() {
                finish();
            }
        });
        // The two payment rows are exclusive choices: each sets mPayment and swaps the two check
        // icons.
        ll_alipay.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                mPayment = 2;
                wx_xuanzhong.setImageResource(R.drawable.unselected_ic);
                zfb_xuanzhong.setImageResource(R.drawable.selected_ic);
            }
        });

        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPayment = 1;
                wx_xuanzhong.setImageResource(R.drawable.selected_ic);
                zfb_xuanzhong.setImageResource(R.drawable.unselected_ic);
            }
        });

        // Marks only the tapped product with "1" and the rest "0", then sets the payment rows and
        // agreement text for that product; the tick box is cleared so the user has to tick it
        // again after every change of product.
        adapter.setOnItemClickListener(new VipProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The body, including the refresh and payment-row update, runs once per entry;
                // each run reads the same rechageList.get(position), so the final state matches a
                // single run.
                for (int index = 0; index < rechageList.size(); index++) {
                    String isSelect = "0";
                    if (position == index) {
                        // 当前选中的条目
                        isSelect = "1";
                        rechageList.get(index).setItemSelect(isSelect);
                    } else {
                        // 其它条目，全部置为0
                        rechageList.get(index).setItemSelect(isSelect);
                    }
                    adapter.notifyDataSetChanged();
                    // 改变选中条目的默认支付方式
                    currentPosition = position;
                    checkBox.setChecked(false);
                    RechageBean rb = rechageList.get(currentPosition);
                    // signType 1 marks an auto-renew product: WeChat is hidden, Alipay is forced
                    // when initialised, and the renewal notice and link replace the service link.
                    if (rb.getSignType() != null && rb.getSignType() == 1) {
                        ll_weixin.setVisibility(View.GONE);
                        wx_xuanzhong.setImageResource(R.drawable.unselected_ic);
                        if (InitPayConfig.ALI_INIT_FLAG) {
                            mPayment = 2;
                            ll_alipay.setVisibility(View.VISIBLE);
                            zfb_xuanzhong.setImageResource(R.drawable.selected_ic);
                        }
                        to_auto.setVisibility(View.VISIBLE);
                        tvService.setVisibility(View.GONE);
                        renewalDescription.setVisibility(View.VISIBLE);
                        // Double.valueOf parses the amount string and throws NumberFormatException
                        // for a non-numeric value; %s prints it in Double form, so 15 shows as
                        // "15.0".
                        renewalDescription.setText(String.format(renewal, Double.valueOf(rb.getSingleAmount())));
                    } else {
                        // For other products, WeChat is shown when configured, yet Alipay stays
                        // marked and mPayment is set to 2.
                        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                            ll_weixin.setVisibility(View.VISIBLE);
                            wx_xuanzhong.setImageResource(R.drawable.unselected_ic);
                            mPayment = 2;
                            zfb_xuanzhong.setImageResource(R.drawable.selected_ic);
                        }
                        to_auto.setVisibility(View.GONE);
                        tvService.setVisibility(View.VISIBLE);
                        renewalDescription.setVisibility(View.GONE);
                    }
                }

            }
        });
        // Tapping the header only starts login when the user is logged out; logged-in users get no
        // action.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ResponseUtils.isLogin()) {//未登录
                    authLogin();
                }
            }
        });

        // The button is disabled before toPay so a second tap cannot start a second order; toPay
        // enables it again on its early returns and in both network callbacks.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 没有配置支付信息直接返回提示
                if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && mPayment == 1 ||
                        InitPayConfig.ALI_INIT_FLAG && mPayment == 2) {
                    pay.setEnabled(false);
                    toPay(mPayment);
                } else {
                    promptDialog.showError("未配置支付信息");

                }
            }
        });
        // With no stored renewal agreement URL a local agreement screen opens; otherwise the
        // stored URL is loaded in the web screen.
        to_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SPUtils returns an empty string for a missing key, which counts as empty here.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("app.renewal.agreement"))) {
                    startActivity(new Intent(VipActivity.this, AutoActivity.class));
                } else {
                    startActivity(new Intent(VipActivity.this, FrequentlyActivity.class).putExtra("frequentlyBoole", true).putExtra("url", SPUtils.getInstance().getString("app.renewal.agreement")).putExtra("title", "自动续订协议"));
                }

            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VipActivity.this, FrequentlyActivity.class).putExtra("frequentlyBoole", true).putExtra("url", SPUtils.getInstance().getString("app.vip.service.protocol")).putExtra("title", "会员服务协议"));
            }
        });
        findViewById(R.id.ll_zc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VipActivity.this, CommentActivity.class).putExtra("title", "隐私政策").putExtra("keyword", "app.privacy.url"));
            }
        });
        findViewById(R.id.ll_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VipActivity.this, CommentActivity.class).putExtra("title", "用户协议").putExtra("keyword", "app.protocol.url"));
            }
        });

    }

    /**
     * Both BACK and HOME are consumed by returning true, but only BACK acts, with the same popup
     * rule as the back icon.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (StringUtils.equals(SPUtils.getInstance().getString("app.favorable.comment", "-1"), "0")) {
                    new XPopup.Builder(this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(vipCenterPopup).show();
                    return true;
                } else {
                    finish();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 调起支付
     *
     * @param payType 支付方式
     */
    private void toPay(final int payType) {
        // Checks run in order: agreement tick box, login, a valid selected index; only then is the
        // order request sent. Any exception thrown while building the request shows the generic
        // failure message.
        try {


            // Without the tick box no request is made and the button is enabled again for another
            // try.
            if (!checkBox.isChecked()) {
                pay.setEnabled(true);
                Toast.makeText(VipActivity.this, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                return;
            }
            if (ResponseUtils.isLogin()) {
                // An empty list only shows the error and does not return; the bounds check below
                // then returns, because index 0 is not below size 0.
                if (rechageList == null || rechageList.size() == 0) {
                    promptDialog.showError("获取不到支付产品");

                }

                // 目前只能选择一条
                if (currentPosition < 0 || currentPosition >= rechageList.size()) {
                    pay.setEnabled(true);
                    return;
                }
                // rechageBean is final because the callbacks pass it on to the WeChat and Alipay
                // starters.
                final RechageBean rechageBean = rechageList.get(currentPosition);
                ReqOrderBean reqOrderBean = new ReqOrderBean();
                reqOrderBean.setPayType(payType);
                reqOrderBean.setProductId(rechageBean.getProductId());
                // The coupon swap needs hasCoupon, a sale price above 90 and a loaded vip_yh list;
                // it changes only the product id, while rechageBean stays the originally selected
                // item.
                if (hasCoupon && rechageBean.getSalePrice() > 90&&viprechageList != null && viprechageList.size() > 0) {
                    reqOrderBean.setProductId(viprechageList.get(0).getProductId());

                }

                reqOrderBean.setAppId("yuyan");
                reqOrderBean.setToken(ResponseUtils.getUserToken());
                reqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));

                // Asks the server for an order; the response carries either an H5 payment URL, app
                // payment data or an error message.
                RequestGetOrderInfo.getData(reqOrderBean, new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pay.setEnabled(true);
                        Log.e(tag, "getPrepayId error=====" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The button is enabled again as soon as any response arrives, before it
                        // is parsed.
                        pay.setEnabled(true);
                        String result = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(result)) {
                            RespCommon respCommon = new Gson().fromJson(result, RespCommon.class);
                            if (respCommon != null && "0".equals(respCommon.getCode())) {
                                final RespOrderBean orderBean = new Gson().fromJson(result, RespOrderBean.class);
                                // For WeChat, a non-blank mwebUrl means an H5 payment page;
                                // otherwise the app SDK is called with the order data.
                                if (payType == 1) {
                                    // 微信支付
                                    if (!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                        // H5微信支付
                                        Intent intent = new Intent(VipActivity.this, PayWebBaseActivity.class);
                                        intent.putExtra("appId", "yuyan");
                                        intent.putExtra("title", "正在支付...");
                                        intent.putExtra("url", orderBean.getData().getMwebUrl());
                                        intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                        intent.putExtra("domain", orderBean.getData().getPayDomain());
                                        intent.putExtra("requestCode", 2184);
                                        intent.putExtra("resultKey", "resultKey");
                                        // Request code 2184 is sent both as an extra and to
                                        // startActivityForResult; onActivityResult acts only on
                                        // 2457, so nothing here handles this result.
                                        startActivityForResult(intent, 2184);
                                    } else {
                                        // 微信普通支付
                                        WXPayUtil.startPay(orderBean, rechageBean);
                                    }
                                } else if (payType == 2) {
                                    // 支付宝支付
                                    AlipayUtils alipayUtils = new AlipayUtils(VipActivity.this, new NotifyListener() {
                                        @Override
                                        public void success(Object object) {
                                            // On success the order is reported with its prepay id
                                            // and login data is refreshed, so the new membership
                                            // state can be loaded.
                                            AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                            ResponseUtils.updateLogin();
                                            new XPopup.Builder(VipActivity.this)
                                                    .asConfirm("提示", "支付成功", "",
                                                            "确定", () -> {
                                                            }, () -> {
                                                            }, false).show();
                                        }

                                        @Override
                                        public void error(Object object) {
                                            new XPopup.Builder(VipActivity.this)
                                                    .asConfirm("提示", "支付失败", "",
                                                            "确定", () -> {
                                                            }, () -> {
                                                            }, false).show();
                                        }
                                    });
                                    // The Alipay listener is attached before startPay, so both
                                    // outcomes reach the dialogs above.
                                    alipayUtils.startPay(orderBean, rechageBean);
                                }
                            } else {
                                // A success envelope with a code other than "0" shows the server's
                                // message; + "" turns a null message into text rather than passing
                                // null.
                                new XPopup.Builder(VipActivity.this)
                                        .asConfirm("提示", respCommon.getMsg() + "", "",
                                                "确定", () -> {
                                                }, () -> {
                                                }, false).show();
                            }
                        } else {
                            // A failed envelope shows its message when present, else a fixed retry
                            // message.
                            RespCommon respCommon = new Gson().fromJson(result, RespCommon.class);
                            if (!StringUtils.isEmpty(respCommon.getMsg())) {
                                new XPopup.Builder(VipActivity.this)
                                        .asConfirm("提示", respCommon.getMsg(), "",
                                                "确定", () -> {
                                                }, () -> {
                                                }, false).show();
                            } else {
                                new XPopup.Builder(VipActivity.this)
                                        .asConfirm("提示", "支付异常,请稍微重试", "",
                                                "确定", () -> {
                                                }, () -> {
                                                }, false).show();
                            }


                        }
                    }
                });
            } else {
                // Not logged in: no order is made, the button is enabled again and login starts;
                // the purchase has to be started again after login.
                pay.setEnabled(true);
                authLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Starts the login screen with app id, version, channel and platform; the token comes back
     * under "resultKey" in onActivityResult for request code 2457.
     */
    public void authLogin() {
        Intent intent = new Intent(this, LoginBaseActivity.class);
        intent.putExtra("myAppId", "yuyan");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        // 当前版本号
        intent.putExtra("appVersion", "1.0.1");
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "huawei"));
        // 当前平台
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 2457);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the login request code is handled; a non-empty token is saved and the profile reloaded,
     * and a missing or empty token changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2457) {
            if (data != null) {
                try {
                    // 登录成功返回token
                    String result = data.getStringExtra("resultKey");

                    // token不为空，回写相关信息
                    if (!StringUtils.isEmpty(result)) {
                        // 用户登录token
                        ResponseUtils.setUserToken(result);
                        getUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the profile for the saved token, stores user type and expiry, then sets name, avatar
     * and status line. A network error logs the user out.
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser requestBean = new ReqUser();
                requestBean.setAppId("yuyan");
                requestBean.setToken(ResponseUtils.getUserToken());

                RequestGetUserInfo.getUserInfo(requestBean, new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String result = ResponseBaseUtils.getRealResponse(response);

                        if (ResponseUtils.isSuccess(result)) {
                            RespUserInfoBean userInfo = new Gson().fromJson(result, RespUserInfoBean.class);
                            // data is used without a null check; a null payload throws inside the
                            // callback, which this method's try does not cover.
                            RespUserInfoBean.UserInfo data = userInfo.getData();

                            // 用户类型 0：普通用户 1：vip
                            ResponseUtils.setUserType(data.getUserType());
                            // 会员到期时间
                            ResponseUtils.setExpiresDate(data.getEndDate());
                            vip_username.setText(data.getUserName());
                            // The avatar branch only picks the image; its status text is then
                            // replaced by the two checks below.
                            if (EmptyUtils.isEmpty(data.getAvatar())) {
                                //无图像
                                Glide.with(VipActivity.this).load(R.drawable.defaults).fitCenter().into(img_uservip);
                                vip_username.setText(data.getUserName());
                                vip_tv2.setText("请点击图像登录注册");
                                vip_img.setVisibility(View.GONE);
                            } else {
                                Glide.with(VipActivity.this).load(data.getAvatar()).fitCenter().into(img_uservip);

                                //成为会员享受更多特权
                                vip_tv2.setText("成为会员享受更多特权");
                                vip_img.setVisibility(View.GONE);
                            }
                            // Three blocks each write vip_tv2; the last one, on userType "1",
                            // wins. Example: type "1" with an empty end date keeps the text from
                            // the isVipUser check.
                            if (ResponseUtils.isVipUser()) {
                                vip_tv2.setText("会员有效期至：" + ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                vip_img.setVisibility(View.VISIBLE);
                            } else {
                                vip_tv2.setText("成为会员享受更多特权");
                                vip_img.setVisibility(View.GONE);

                            }
                            // Only a type "1" user with an end date also has the formatted expiry
                            // saved as "mTime" in shared preferences.
                            if ("1".equals(data.getUserType())) {
                                if (EmptyUtils.isNotEmpty(data.getEndDate())) {
                                    vip_tv2.setText("会员有效期至：" + ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                    vip_img.setVisibility(View.VISIBLE);
                                    SharedPreferencesUtil.putString(getApplicationContext(), "mTime", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                }

                            } else {
                                vip_tv2.setText("成为会员享受更多特权");
                                vip_img.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the first page of 20 successful orders for the banner; errors are only logged, leaving
     * the banner empty.
     */
    private void getSuccOrderList() {
        try {
            ReqOrderBean requestBean = new ReqOrderBean();
            requestBean.setAppId("yuyan");
            requestBean.setPageIndex("1");
            requestBean.setPageSize("20");
            RequestGetOrderInfo.getSuccListData(requestBean,
                    new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.d(tag, "网络错误:" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            String result = ResponseBaseUtils.getRealResponse(response);
                            Log.d(tag, "返回:" + result);
                            if (ResponseBaseUtils.isSuccess(result)) {
                                SuccOrderDataBean dataBean = new Gson().fromJson(result, SuccOrderDataBean.class);
                                // An empty or missing row list leaves pmdList as it is.
                                if (dataBean != null && CollectionUtils.isNotEmpty(dataBean.getRows())) {
                                    updateSuccOrder(dataBean.getRows());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e(tag, "Error:" + e);
        }
    }


    /****************
     *
     * 发起添加群流程，调用 joinQQGroup(key) 即可发起手Q客户端申请加群
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        // Builds a deep link for the QQ client with the group key appended; the key is used as is,
        // without URL encoding.
        Intent intent = new Intent();
        // A key equal to "0" or empty is replaced by the fixed key string, so a link is always
        // built.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + (StringUtils.equals("0", key) || StringUtils.isEmpty(key) ? "YOUR_QQ_GROUP_KEY" : key)));
        // startActivity throws when no app handles the link; that case returns false instead of
        // crashing.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Masks a user name for display: first character, five asterisks, last two characters.
     * Example: "13812345678" becomes "1*****78"; names shorter than 3 characters, empty or null
     * come back unchanged.
     */
    private String getPhone(String mobile) {
        if (com.zsxf.framework.util.EmptyUtils.isNotEmpty(mobile) && mobile.length() >= 3) {
            mobile = mobile.substring(0, 1) + "*****" + mobile.substring(mobile.length() - 2);
        }
        return mobile;
    }

    /**
     * Formats to two decimals and drops trailing zeros and a bare dot. Example: 12.50 gives "12.5"
     * and 10.00 gives "10". Stripping runs only when the text contains a dot; Locale.ROOT keeps
     * the separator a dot whatever the device locale.
     */
    public static String removeZeros(double num) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String result = df.format(num); // 将结果保留两位小数
        if (result.indexOf(".") > 0) {
            // 去掉多余的零
            result = result.replaceAll("0+?$", ""); // 如果有最后多余的零
            result = result.replaceAll("[.]$", ""); // 如果有最后多余的点
        }
        return result;
    }

    /**
     * Loads the "common" products, appends them to rechageList, sets payment rows and texts for
     * the product at currentPosition, then chooses which item is marked selected. A failed or
     * empty response changes nothing.
     */
    public void getProductDataList() {
        try {
            ReqRechageBean reqRechageBean = new ReqRechageBean();
            reqRechageBean.setAppId("yuyan");
            reqRechageBean.setUseType("0");
            reqRechageBean.setProductCode("common");

            RequestGetProductInfo.getData(reqRechageBean,
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.d(tag, "网络错误:" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            String result = ResponseBaseUtils.getRealResponse(response);
                            if (ResponseUtils.isSuccess(result)) {
                                Gson gson = new Gson();
                                RespRechageBean rechageBean = gson.fromJson(result, RespRechageBean.class);
                                if (rechageBean != null && "0".equals(rechageBean.getCode()) && rechageBean.getData() != null && !rechageBean.getData().isEmpty()) {

                                    // addAll appends, so a second successful call would add the
                                    // products again after the first set.
                                    rechageList.addAll(rechageBean.getData());
                                    // currentPosition is normally still 0 here, so the payment
                                    // setup follows the first product; it uses the same rules as
                                    // the item click handler.
                                    RechageBean rb = rechageList.get(currentPosition);
                                    if (rb.getSignType() != null && rb.getSignType() == 1) {
                                        ll_weixin.setVisibility(View.GONE);
                                        wx_xuanzhong.setImageResource(R.drawable.unselected_ic);
                                        if (InitPayConfig.ALI_INIT_FLAG) {
                                            mPayment = 2;
                                            ll_alipay.setVisibility(View.VISIBLE);
                                            zfb_xuanzhong.setImageResource(R.drawable.selected_ic);
                                        }
                                        to_auto.setVisibility(View.VISIBLE);
                                        tvService.setVisibility(View.GONE);
                                        renewalDescription.setVisibility(View.VISIBLE);
                                        renewalDescription.setText(String.format(renewal, Double.valueOf(rb.getSingleAmount())));
                                    } else {
                                        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                                            ll_weixin.setVisibility(View.VISIBLE);
                                            wx_xuanzhong.setImageResource(R.drawable.unselected_ic);
                                            mPayment = 2;
                                            zfb_xuanzhong.setImageResource(R.drawable.selected_ic);
                                        }
                                        to_auto.setVisibility(View.GONE);
                                        tvService.setVisibility(View.VISIBLE);
                                        renewalDescription.setVisibility(View.GONE);
                                    }

                                    // Opened from video: every auto-renew product is marked, but
                                    // currentPosition ends on the last one in the list, which
                                    // toPay will buy. With none present, all items are "0" and
                                    // currentPosition is left unchanged.
                                    if (isFromVideo) {
                                        for (int index = 0; index < rechageList.size(); index++) {
                                            Integer signType = rechageList.get(index).getSignType();
                                            if (signType != null && signType == 1) {
                                                rechageList.get(index).setItemSelect("1");
                                                currentPosition = index;
                                            } else {
                                                rechageList.get(index).setItemSelect("0");

                                            }
                                        }
                                        // The scroll and refresh are posted to the UI thread so
                                        // the list jumps to the chosen product.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                rechage_rec_view.scrollToPosition(currentPosition);
                                                adapter.notifyDataSetChanged();

                                            }
                                        });


                                    } else {
                                        // Default case: the first product is marked selected,
                                        // matching currentPosition 0.
                                        for (int index = 0; index < rechageList.size(); index++) {
                                            String isSelect = "0";
                                            if (index == 0) {
                                                // 当前选中的条目
                                                isSelect = "1";
                                                rechageList.get(index).setItemSelect(isSelect);
                                            } else {
                                                // 其它条目，全部置为0
                                                rechageList.get(index).setItemSelect(isSelect);
                                            }
                                        }
                                        adapter.notifyDataSetChanged();


                                    }


                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e(tag, "h返回:" + e);
        }
    }

    /**
     * Loads the "vip_yh" products used by the coupon swap in toPay; the list is replaced, not
     * appended, and errors are ignored, leaving the previous list.
     */
    public void getProductDataVipList() {
        try {
            ReqRechageBean reqRechageBean = new ReqRechageBean();
            reqRechageBean.setAppId("yuyan");
            reqRechageBean.setUseType("0");
            reqRechageBean.setProductCode("vip_yh");

            RequestGetProductInfo.getData(reqRechageBean,
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            String result = ResponseBaseUtils.getRealResponse(response);
                            if (ResponseUtils.isSuccess(result)) {
                                Gson gson = new Gson();
                                RespRechageBean rechageBean = gson.fromJson(result, RespRechageBean.class);

                                // rechageBean is used without a null check; a null parse throws
                                // inside the callback and leaves viprechageList unchanged.
                                if (rechageBean.getData() != null) {
                                    viprechageList = rechageBean.getData();
                                }
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from writing to the labels of a destroyed activity; the
        // field is cleared after cancelling.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }


}
