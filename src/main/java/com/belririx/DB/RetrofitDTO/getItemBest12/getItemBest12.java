/*
 * Maps a JSON reply shaped domeggook → best12, where best12 is an array of Item entries with nine
 * string fields each. Reach the entries through getResult().best12List; getResult() is null if
 * "domeggook" is missing.
 */
package com.belririx.DB.RetrofitDTO.getItemBest12;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class getItemBest12 {

    @SerializedName("domeggook")
    Domeggook domeggook;

    public Domeggook getResult() {
        return domeggook;
    }

    public class Domeggook {

        /**
         * Every value, price and qty included, is kept as the raw JSON text. Callers must parse
         * numbers themselves, and nothing here checks that the text is numeric or present.
         */
        public class Item {
            @SerializedName("itemNo")
            public String itemNo;
            @SerializedName("price")
            public String price;
            @SerializedName("image")
            public String image;
            @SerializedName("itemTitle")
            public String itemTitle;
            @SerializedName("cat")
            public String cat;
            @SerializedName("qty")
            public String qty;
            @SerializedName("seller")
            public String seller;
            @SerializedName("setBuy")
            public String setBuy;
            @SerializedName("discountPriceBefore")
            public String discountPriceBefore;
        }

        /**
         * Starts empty, so a reply without "best12" leaves an empty list. Its size follows the
         * JSON array rather than the name, so an 8-entry array yields 8 items.
         */
        @SerializedName("best12")
        public ArrayList<Item> best12List = new ArrayList<>();
    }
}
