// Stand-in for the maker's client library (com.zsxf.framework): the answer listing recent paid orders.
package com.zsxf.framework.bean;

import java.util.List;

public class SuccOrderDataBean {

    private String code;
    private String msg;
    private List<SuccOrderBean> rows;

    public List<SuccOrderBean> getRows() {
        return rows;
    }
}
