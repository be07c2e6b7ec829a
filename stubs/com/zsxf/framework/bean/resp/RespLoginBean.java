// Stand-in for the maker's client library (com.zsxf.framework): the sign-in answer; data is the token.
package com.zsxf.framework.bean.resp;

public class RespLoginBean {

    private String code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
