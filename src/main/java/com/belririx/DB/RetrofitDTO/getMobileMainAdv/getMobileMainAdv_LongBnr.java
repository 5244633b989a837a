/*
 * Gson model for the "todayLongBnr" section; unlike the other banner sections, its entries carry
 * no price, only image, link, item number, title and type strings.
 */
package com.belririx.DB.RetrofitDTO.getMobileMainAdv;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class getMobileMainAdv_LongBnr {
    @SerializedName("item")
    public ArrayList<getMobileMainAdv_LongBnr.Item> itemList = new ArrayList<>();

    public class Item {
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("itemNo")
        public String itemNo;
        @SerializedName("linkUrl")
        public String linkUrl;
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public String type;

    }
}
