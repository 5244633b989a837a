/*
 * Holds one comment of an inquiry thread as strings plus a list of attached file URLs. The string
 * fields are replaced on each set, but attachments accumulate, so a parser can call setAttachFile
 * once for each file it reads.
 */
package com.belririx.DB.Main.ItemDetail;

import java.util.ArrayList;

/**
 * One comment of an inquiry thread. Fields start as ""; setAttachFile adds one file URL to the
 * list getAttachFile returns.
 */
public class SupViewDTO {
    private String no = "";
    private String writer = "";
    private String memo = "";
    private String locked = "";
    private String objection = "";
    private String date = "";
    private String hidden = "";
    private String admin = "";
    private String id = "";
    /**
     * The list is created once per object and never replaced, so the list getAttachFile returns is
     * the same one that later setAttachFile calls grow.
     */
    private ArrayList<String> attachFile = new ArrayList<>();

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getLocked() {
        return locked;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    public String getObjection() {
        return objection;
    }

    public void setObjection(String objection) {
        this.objection = objection;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the internal list itself, so a caller that adds or removes entries changes this
     * object's attachments.
     */
    public ArrayList<String> getAttachFile() {
        return attachFile;
    }

    /**
     * Appends rather than replaces. Calling it twice with the same URL stores two entries, and a
     * null argument is added as a null element.
     */
    public void setAttachFile(String attachFile) {
        this.attachFile.add(attachFile);
    }

}
