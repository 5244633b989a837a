/*
 * Maps the category part of a quick-menu JSON reply with Gson. Each object in the "item" array
 * becomes an Item holding id, title and depth as strings.
 */
package com.belririx.DB.RetrofitDTO.getQuickMenuList;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class getQuickMenuList_Category {
    /**
     * Empty when "item" is absent.
     */
    @SerializedName("item")
    public List<getQuickMenuList_Category.Item> itemList = new ArrayList<>();

    /**
     * These fields have no start value, so a key missing from an item object leaves that field
     * null.
     */
    public class Item {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("depth")
        public String depth;
    }
}
