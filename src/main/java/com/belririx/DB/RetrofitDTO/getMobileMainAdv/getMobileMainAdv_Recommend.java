/*
 * Gson model for the "recommendItem" section; its entries have the same seven string fields as the
 * "ohggook" section, including unitQty.
 */
package com.belririx.DB.RetrofitDTO.getMobileMainAdv;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class getMobileMainAdv_Recommend {
    /**
     * Starts empty, so a reply without "item" gives zero recommendations instead of a null list.
     */
    @SerializedName("item")
    public ArrayList<getMobileMainAdv_Recommend.Item> itemList = new ArrayList<>();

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
        @SerializedName("unitQty")
        public String unitQty;

    }
}
