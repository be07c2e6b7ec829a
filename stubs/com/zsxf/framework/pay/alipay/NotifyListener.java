// Stand-in for the maker's client library (com.zsxf.framework): the outcome of a payment.
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {

    void success(Object object);

    void error(Object object);
}
