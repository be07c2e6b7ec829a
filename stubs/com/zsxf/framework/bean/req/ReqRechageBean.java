// Stand-in for the maker's client library (com.zsxf.framework): a product list request.
package com.zsxf.framework.bean.req;

public class ReqRechageBean {

    private String appId;
    private String useType;
    private String productCode;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
