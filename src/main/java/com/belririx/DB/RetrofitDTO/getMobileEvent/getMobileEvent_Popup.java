/*
 * Gson model for the "popup" object of the event reply: an array under the key "popup", where each
 * element is a flat set of string fields bound by @SerializedName to JSON keys of the same
 * spelling.
 */
package com.belririx.DB.RetrofitDTO.getMobileEvent;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class getMobileEvent_Popup {
    /**
     * Starts as an empty list, so if Gson builds this object through its no-argument constructor
     * and the reply has no "popup" array, iteration finds zero entries instead of a null.
     */
    @SerializedName("popup")
    public ArrayList<popup> PopupList = new ArrayList<>();

    /**
     * Non-static inner class, so each instance belongs to an enclosing getMobileEvent_Popup; every
     * value, including dates and point amounts, is kept as the string the server sent.
     */
    public class popup {
        /**
         * The JSON key is "try", which is a reserved word in Java, so the field is named Try and
         * the annotation maps it back to the key.
         */
        @SerializedName("try")
        public String Try;
        @SerializedName("ableType")
        public String ableType;
        @SerializedName("answer")
        public String answer;
        @SerializedName("cat")
        public String cat;
        @SerializedName("dateOver")
        public String dateOver;
        @SerializedName("dateReg")
        public String dateReg;
        @SerializedName("dateStart")
        public String dateStart;
        @SerializedName("dateUpdate")
        public String dateUpdate;
        @SerializedName("eventType")
        public String eventType;
        @SerializedName("from1")
        public String from1;
        @SerializedName("grade")
        public String grade;
        @SerializedName("hid")
        public String hid;
        @SerializedName("id")
        public String id;
        @SerializedName("img")
        public String img;
        @SerializedName("inWord")
        public String inWord;
        @SerializedName("joinMem")
        public String joinMem;
        @SerializedName("lap")
        public String lap;
        @SerializedName("loginType")
        public String loginType;
        @SerializedName("no")
        public String no;
        @SerializedName("okMsg")
        public String okMsg;
        @SerializedName("point")
        public String point;
        @SerializedName("pointDate")
        public String pointDate;
        @SerializedName("pointType")
        public String pointType;
        @SerializedName("title")
        public String title;
        @SerializedName("tooltip")
        public String tooltip;
        @SerializedName("url")
        public String url;
        @SerializedName("viewData")
        public String viewData;
        @SerializedName("viewType")
        public String viewType;
        @SerializedName("wrongMsg")
        public String wrongMsg;
    }
}
