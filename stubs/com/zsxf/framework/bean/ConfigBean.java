// Stand-in for the maker's client library (com.zsxf.framework): the answer to a config request.
package com.zsxf.framework.bean;

import java.util.List;

public class ConfigBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String keyword;
        private String remark;

        public String getRemark() {
            return remark;
        }
    }
}
