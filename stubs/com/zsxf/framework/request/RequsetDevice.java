// Stand-in for the maker's client library (com.zsxf.framework): reports the device; answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.Backend;
import com.zsxf.framework.bean.req.ReqAddDevice;

public class RequsetDevice {

    public static void addData(ReqAddDevice req, StringCallback callback) {
        Backend.answer(callback, Backend.addDevice(req));
    }
}
