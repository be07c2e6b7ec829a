// Stand-in for the maker's client library (com.zsxf.framework): the answer to an order request.
package com.zsxf.framework.bean.resp;

public class RespOrderBean {

    private String code;
    private String msg;
    private OrderData data;

    public OrderData getData() {
        return data;
    }

    public static class OrderData {

        private String outTradeNo;
        private String prepayid;
        private String mwebUrl;
        private String payDomain;

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getMwebUrl() {
            return mwebUrl;
        }

        public String getPayDomain() {
            return payDomain;
        }
    }
}
