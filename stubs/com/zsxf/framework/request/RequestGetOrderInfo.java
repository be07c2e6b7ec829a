// Stand-in for the maker's client library (com.zsxf.framework): places orders and lists recent paid ones; answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.Backend;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {

    public static void getData(ReqOrderBean req, StringCallback callback) {
        Backend.answer(callback, Backend.order(req));
    }

    public static void getSuccListData(ReqOrderBean req, StringCallback callback) {
        Backend.answer(callback, Backend.paidOrders());
    }
}
