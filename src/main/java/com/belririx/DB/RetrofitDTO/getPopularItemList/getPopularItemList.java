/*
 * Gson model for a ranked item reply: the root "domeggook" object holds a "header" with the
 * category and item count, and a "list" whose items are in getPopularItemList_Item.
 */
package com.belririx.DB.RetrofitDTO.getPopularItemList;

import com.google.gson.annotations.SerializedName;

public class getPopularItemList {
    @SerializedName("domeggook")
    Domeggook domeggook;

    public Domeggook getResult() {
        return domeggook;
    }
    public class Domeggook {
        @SerializedName("header")
        Header header;
        @SerializedName("list")
        getPopularItemList_Item list;

        public Header getHeader() {
            return header;
        }

        public getPopularItemList_Item getResultData() {
            return list;
        }

        public class Header {
            @SerializedName("cat")
            String cat;
            @SerializedName("numberOfItems")
            String numberOfItems;

            /**
             * The getter name differs from the field: getCate() returns the value of the "cat"
             * key.
             */
            public String getCate() {
                return cat;
            }

            public String getNumberOfItems() {
                return numberOfItems;
            }
        }
    }
}
