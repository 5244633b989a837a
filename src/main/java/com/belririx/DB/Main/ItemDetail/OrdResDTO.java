/*
 * Holds one purchase review as strings that are filled field by field. score, date and content
 * come back through getters exactly as set, with no parsing or range check, so any score or any
 * date format passes through.
 */
package com.belririx.DB.Main.ItemDetail;

/**
 * One purchase review of an item. Every field starts as "".
 */
public class OrdResDTO {
    private String no = "";
    private String orderNo = "";
    private String itemNo = "";
    private String buyId = "";
    private String id = "";
    /**
     * Kept as text. If it is never set it stays "", which Integer.parseInt rejects with a
     * NumberFormatException.
     */
    private String score = "";
    private String display = "";
    private String date = "";
    private String content = "";
    private String reply = "";

    public void setNo(String no) {
        this.no = no;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    /**
     * Stores the reply text as given. setReply(null) makes getReply return null rather than "".
     */
    public void setReply(String reply) {
        this.reply = reply;
    }
}
