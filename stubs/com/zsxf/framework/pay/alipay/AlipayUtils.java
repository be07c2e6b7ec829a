// Stand-in for the maker's client library (com.zsxf.framework): the wallet payment; it fails unless a test had Backend pay orders.
package com.zsxf.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zsxf.framework.Backend;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class AlipayUtils {

    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.listener = listener;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        boolean paid = Backend.pay(order.getData().getPrepayid());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                listener.success("支付成功");
            } else {
                listener.error("未支付");
            }
        });
    }

    public static void notifyOrder(String prepayid) {
    }
}
