// Stand-in for the maker's client library (com.zsxf.framework): asks for a reward; answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.Backend;
import com.zsxf.framework.bean.req.ReqReward;

public class RequestReward {

    public static void addReward(ReqReward req, StringCallback callback) {
        Backend.answer(callback, Backend.addReward(req));
    }
}
