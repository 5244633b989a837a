/*
 * Gathers what the inquiry write screen sends as strings, each stored by its setter exactly as
 * given. Fields that are never set keep "", so they can be put into a request without null checks.
 * Nothing here checks that the flags or the mode hold any particular value.
 */
package com.belririx.DB.Main.ItemDetail;

/**
 * What the inquiry write screen sends: receive flags (msg, mail, sms), the inquiry and item
 * numbers, the writer, and the text. Every field starts as "".
 */
public class SupWriteDTO {
    private String msg = "";
    private String mail = "";
    private String sms = "";
    private String supNo = "";
    private String itemNo = "";
    private String id = "";
    /**
     * Its setter is named setsId, with a lower-case s, so a search for setSId will not find it.
     */
    private String sId = "";
    private String ip = "";
    /**
     * comMode is stored as given. Nothing here restricts it to a fixed set of values.
     */
    private String comMode = "";
    private String title = "";
    private String memo = "";
    /**
     * hidden starts as "" here, unlike in SupListDTO, where it starts as null.
     */
    private String hidden = "";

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

    public String getSupNo() {
        return supNo;
    }

    public void setSupNo(String supNo) {
        this.supNo = supNo;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getComMode() {
        return comMode;
    }

    public void setComMode(String comMode) {
        this.comMode = comMode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

}
