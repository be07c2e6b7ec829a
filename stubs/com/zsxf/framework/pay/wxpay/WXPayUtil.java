// Stand-in for the maker's client library (com.zsxf.framework): the in-app chat payment. Registering sets it up;
// a payment does nothing.
package com.zsxf.framework.pay.wxpay;

import android.content.Context;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.pay.InitPayConfig;

public class WXPayUtil {

    public static void registerApp(Context context) {
        InitPayConfig.WX_INIT_FLAG = true;
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
    }
}
