/*
 * Gson model for the "service" section of the menu reply, an "item" array of entries.
 */
package com.belririx.DB.RetrofitDTO.getQuickMenuList;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class getQuickMenuList_Service {
    @SerializedName("item")
    public List<getQuickMenuList_Service.Item> itemList = new ArrayList<>();

    public class Item {
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("linkUrl")
        public String linkUrl;
        /**
         * The slide position is kept as a string; ordering entries by it needs numeric parsing,
         * since "10" sorts before "2" as text.
         */
        @SerializedName("slideIndex")
        public String slideIndex;
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public String type;

    }
}
