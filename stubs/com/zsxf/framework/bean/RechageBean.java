// Stand-in for the maker's client library (com.zsxf.framework): a product of the catalogue.
package com.zsxf.framework.bean;

public class RechageBean {

    private String productId;
    private String name;
    private double salePrice;
    private String singleAmount;
    /** null or 1; 1 marks an auto-renew product. */
    private Integer signType;
    /** "1" selected, "0" not. */
    private String itemSelect;
    private String remark;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getSingleAmount() {
        return singleAmount;
    }

    public Integer getSignType() {
        return signType;
    }

    public String getItemSelect() {
        return itemSelect;
    }

    public void setItemSelect(String itemSelect) {
        this.itemSelect = itemSelect;
    }
}
