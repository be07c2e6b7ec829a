// Stand-in for the maker's client library (com.zsxf.framework): asks the signed-in user; answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.Backend;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {

    public static void getUserInfo(ReqUser req, StringCallback callback) {
        Backend.answer(callback, Backend.userInfo(req.getToken()));
    }
}
