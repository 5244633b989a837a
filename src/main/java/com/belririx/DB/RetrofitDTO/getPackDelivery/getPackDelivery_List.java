/*
 * Gson model for the "list" object of the pack delivery reply, an "item" array of event entries.
 */
package com.belririx.DB.RetrofitDTO.getPackDelivery;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class getPackDelivery_List {
    @SerializedName("item")
    public ArrayList<getPackDelivery_List.Item> itemList = new ArrayList<>();

    public class Item {
        /**
         * The two banner image strings are bound from separate keys, and either can be null on its
         * own.
         */
        @SerializedName("bannerImage")
        public String bannerImage;
        @SerializedName("bannerImageMobile")
        public String bannerImageMobile;
        @SerializedName("title")
        public String title;
        @SerializedName("domeLink")
        public String domeLink;
        @SerializedName("evtNo")
        public String evtNo;
        /**
         * Both counts are strings as sent by the server, so parse them before doing any
         * arithmetic.
         */
        @SerializedName("supplyCnt")
        public String supplyCnt;
        @SerializedName("domeCnt")
        public String domeCnt;

    }
}
