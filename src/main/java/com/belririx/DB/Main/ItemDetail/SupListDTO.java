/*
 * Holds one row of the inquiry list as strings: number and status, item fields, writer, title,
 * text, date, a comment count and three receive flags. Setters store values as given and getters
 * return them unchanged, so counts and flags stay text and are compared as strings.
 */
package com.belririx.DB.Main.ItemDetail;

/**
 * One item inquiry of the inquiry list. Fields start as "" except hidden, which stays null
 * when the reply has no secret flag (callers test it for null).
 */
public class SupListDTO {
    private String no = "";
    private String status = "";
    private String itemMother = "";
    private String itemImg = "";
    private String id = "";
    private String title = "";
    private String memo = "";
    private String date = "";
    /**
     * Has no initializer. A call such as getHidden().equals(x) made before setHidden throws a
     * NullPointerException, while x.equals(getHidden()) just returns false.
     */
    private String hidden;
    private String comCnt = "";
    private String msg = "";
    private String mail = "";
    private String sms = "";

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setItemMother(String itemMother) {
        this.itemMother = itemMother;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    /**
     * comCnt is text. The "" start value is not valid input for Integer.parseInt, so parse it only
     * after it has been set.
     */
    public String getComCnt() {
        return comCnt;
    }

    public void setComCnt(String comCnt) {
        this.comCnt = comCnt;
    }

    /**
     * msg, mail and sms are each stored on their own. Nothing keeps them consistent with each
     * other.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }
}
