/*
 * Gson model for the "ohggook" section, an "item" array of product entries whose fields are all
 * strings.
 */
package com.belririx.DB.RetrofitDTO.getMobileMainAdv;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class getMobileMainAdv_Ohggook {
    @SerializedName("item")
    public ArrayList<getMobileMainAdv_Ohggook.Item> itemList = new ArrayList<>();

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
        /**
         * Quantity text as sent; like price, it is not parsed here, so any numeric use needs
         * conversion by the caller.
         */
        @SerializedName("unitQty")
        public String unitQty;

    }
}
