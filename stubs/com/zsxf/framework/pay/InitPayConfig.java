// Stand-in for the maker's client library (com.zsxf.framework): which payment ways are set up. Alipay is, WeChat app
// pay once WXPayUtil.registerApp has run, WeChat H5 pay is not; tests may change them.
package com.zsxf.framework.pay;

public class InitPayConfig {

    public static boolean WX_INIT_FLAG = false;
    public static boolean WX_H5_INIT_FLAG = false;
    public static boolean ALI_INIT_FLAG = true;
}
