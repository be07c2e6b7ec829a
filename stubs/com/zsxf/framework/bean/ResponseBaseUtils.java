// Stand-in for the maker's client library (com.zsxf.framework): helpers for the backend's answers.
package com.zsxf.framework.bean;

import com.google.gson.Gson;

public class ResponseBaseUtils {

    public static String getRealResponse(String response) {
        return response;
    }

    public static boolean isSuccess(String json) {
        RespCommon common = new Gson().fromJson(json, RespCommon.class);
        return common != null && "0".equals(common.getCode());
    }
}
