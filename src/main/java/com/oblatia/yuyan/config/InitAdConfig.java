package com.oblatia.yuyan.config;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.yuyan.bean.BaseListener;
import com.oblatia.yuyan.utils.ResponseUtils;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * The backend config the screens read from SPUtils, loaded once at start.
 */
public class InitAdConfig {

    public static final String PAY_SWITCH = "app.pay.switch";

    private static final String[] KEYWORDS = new String[]{PAY_SWITCH, "app.favorable.comment",
            "app.qq.group.switch", "app.renewal.agreement", "app.vip.service.protocol"};

    /**
     * "1" is on. Nothing stored, or an empty value (the key is not configured), also counts as on.
     */
    public static boolean isOpenPayFlag() {
        String flag = SPUtils.getInstance().getString(PAY_SWITCH, "");
        return StringUtils.isEmpty(flag) || "1".equals(flag);
    }

    /**
     * Asks the config service for each keyword and stores the first entry's remark under it ("" when
     * the service has no entry). Failed requests leave the stored value as it was.
     */
    public static void init() {
        for (String keyword : KEYWORDS) {
            getValue(keyword, new BaseListener() {
                @Override
                public void success(Object value) {
                    SPUtils.getInstance().put(keyword, (String) value);
                }

                @Override
                public void error(String message) {
                }
            });
        }
    }

    /**
     * Asks the config service for one keyword: the listener gets the first entry's remark, "" when
     * the service has no entry.
     */
    public static void getValue(String keyword, BaseListener listener) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("yuyan");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.1");
            reqConfig.setKeyword(keyword);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    listener.error(e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(result)) {
                        ConfigBean config = new Gson().fromJson(result, ConfigBean.class);
                        String value = "";
                        if (config.getData() != null && config.getData().size() > 0) {
                            value = StringUtils.null2Length0(config.getData().get(0).getRemark());
                        }
                        listener.success(value);
                    } else {
                        listener.error(result);
                    }
                }
            });
        } catch (Exception e) {
            listener.error(e.getMessage());
        }
    }
}
