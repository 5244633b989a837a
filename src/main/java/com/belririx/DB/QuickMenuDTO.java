package com.belririx.DB;

/**
 * One quick-menu entry: a category (id, title, depth, imgUrl) or a slide (slideIndex, title,
 * subTitle, imgUrl, linkUrl). Every field starts as "".
 */
public class QuickMenuDTO {
    private String type = "";
    private String id = "";
    private String title = "";
    private String depth = "";
    private String imgUrl = "";
    private String slideIndex = "";
    private String subTitle = "";
    private String linkUrl = "";

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSlideIndex(String slideIndex) {
        this.slideIndex = slideIndex;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
