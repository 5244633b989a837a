/*
 * Wraps the evtBnrList object, whose "item" array becomes a list of Item records of six strings
 * each.
 */
package com.belririx.DB.RetrofitDTO.getEvtItemList;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class getEvtItemList_Item {

    public class Item {
        @SerializedName("evtNo")
        public String evtNo;
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("imgUrlPc")
        public String imgUrlPc;
        @SerializedName("title")
        public String title;
        @SerializedName("category")
        public String category;
        @SerializedName("linkUrl")
        public String linkUrl;
    }

    /**
     * Starts as an empty list, so a reply without an "item" key still gives callers a list to
     * iterate. When the key is present, the parsed array replaces this list.
     */
    @SerializedName("item")
    public ArrayList<Item> itemList = new ArrayList<>();
}
