// Stand-in for the maker's client library (com.zsxf.framework): one paid order in the recent-orders list.
package com.zsxf.framework.bean;

public class SuccOrderBean {

    private String userName;
    private String times;
    private String name;

    public String getUserName() {
        return userName;
    }

    public String getTimes() {
        return times;
    }

    public String getName() {
        return name;
    }
}
