/*
 * Gson model for a "list" object holding an "item" array of ranked products; getQuickMenuList
 * reuses it for its own "list" key.
 */
package com.belririx.DB.RetrofitDTO.getPopularItemList;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class getPopularItemList_Item {
    @SerializedName("item")
    public ArrayList<item> itemList = new ArrayList<>();

    public class item {
        @SerializedName("itemNo")
        public String itemNo;
        @SerializedName("itemTitle")
        public String itemTitle;
        @SerializedName("price")
        public String price;
        @SerializedName("priceBeforeDiscount")
        public String priceBeforeDiscount;
        @SerializedName("qty")
        public String qty;
        /**
         * rank and rankYesterday are both strings, so both must be parsed to compute a change;
         * compared as text, "10" would sort before "9".
         */
        @SerializedName("rank")
        public String rank;
        @SerializedName("rankYesterday")
        public String rankYesterday;
        @SerializedName("sellerId")
        public String sellerId;
        @SerializedName("sellerNick")
        public String sellerNick;
        @SerializedName("thumb")
        public String thumb;
    }
}
