// Stand-in for the maker's client library (com.zsxf.framework): asks a config value; answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.Backend;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {

    public static void getData(ReqConfig req, StringCallback callback) {
        Backend.answer(callback, Backend.config(req.getKeyword()));
    }
}
