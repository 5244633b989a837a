/*
 * Gson model for the "todayHotPicksHBnr" section: an "item" array whose entries carry image, link,
 * item number, price, title and type as strings.
 */
package com.belririx.DB.RetrofitDTO.getMobileMainAdv;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class getMobileMainAdv_HPickBnr {
    /**
     * Initialised empty so that an absent "item" key yields a zero-length list rather than null.
     */
    @SerializedName("item")
    public ArrayList<getMobileMainAdv_HPickBnr.Item> itemList = new ArrayList<>();

    public class Item {
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("itemNo")
        public String itemNo;
        @SerializedName("linkUrl")
        public String linkUrl;
        @SerializedName("price")
        public String price;
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public String type;

    }
}
