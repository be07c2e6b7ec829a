// Stand-in for the maker's client library (com.zsxf.framework): signs in; answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.Backend;
import com.zsxf.framework.bean.req.ReqLoginBean;

public class RequestLogin {

    public static void login(ReqLoginBean req, StringCallback callback) {
        Backend.answer(callback, Backend.login());
    }
}
