/*
 * Holds one event banner as six strings filled through setters. Each setter stores its argument
 * unchanged, and a null argument replaces the "" start value.
 */
package com.belririx.DB.Main.Home;

/**
 * One event banner. Every field starts as "".
 */
public class EventDTO {
    private String evtNo = "";
    private String title = "";
    private String imgUrl = "";
    private String linkUrl = "";
    /**
     * imgUrlPc is kept apart from imgUrl, so setting one leaves the other unchanged.
     */
    private String imgUrlPc = "";
    private String category = "";

    public void setEvtNo(String evtNo) {
        this.evtNo = evtNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setImgUrlPc(String imgUrlPc) {
        this.imgUrlPc = imgUrlPc;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
