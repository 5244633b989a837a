/*
 * Gson model for the "todaySwiperBnr" section, an "item" array of banner entries.
 */
package com.belririx.DB.RetrofitDTO.getMobileMainAdv;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class getMobileMainAdv_SwiperBnr {
    @SerializedName("item")
    public ArrayList<getMobileMainAdv_SwiperBnr.Item> itemList = new ArrayList<>();

    public class Item {
        /**
         * The only field in these sections bound to a JSON array: Gson fills it with one string
         * per element. Unlike itemList it has no initial value, so it stays null when the key is
         * absent.
         */
        @SerializedName("etcText")
        public List<String> etcText;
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
