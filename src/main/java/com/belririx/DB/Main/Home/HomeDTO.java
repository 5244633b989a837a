package com.belririx.DB.Main.Home;

/**
 * One banner or item of the home advertising reply. Every field starts as "", so getType can be
 * compared before a type was read.
 */
public class HomeDTO {
    private String type = "";
    private String itemNo = "";
    private String imgUrl = "";
    private String title = "";
    private String price = "";
    private String etcText = "";
    private String linkUrl = "";
    private String unitQty = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setEtcText(String etcText) {
        this.etcText = etcText;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setUnitQty(String unitQty) {
        this.unitQty = unitQty;
    }
}
