// Stand-in for the maker's client library (com.zsxf.framework): asks the products of a product code; answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.Backend;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {

    public static void getData(ReqRechageBean req, StringCallback callback) {
        Backend.answer(callback, Backend.products(req.getProductCode()));
    }
}
