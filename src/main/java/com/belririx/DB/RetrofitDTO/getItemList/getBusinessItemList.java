/*
 * Gson target for a response whose top-level "domeggook" object holds a "header" with paging
 * counts and a "list" of items; callers go through getResult(), then getHeader() or
 * getResultData().
 */
package com.belririx.DB.RetrofitDTO.getItemList;

import com.google.gson.annotations.SerializedName;

public class getBusinessItemList {
    @SerializedName("domeggook")
    Domeggook domeggook;

    /**
     * Returns null when the JSON has no "domeggook" key, since Gson leaves missing fields unset.
     */
    public Domeggook getResult() {
        return domeggook;
    }

    public class Domeggook{
        @SerializedName("header")
        Header header;

        @SerializedName("list")
        getItemList_Item list;

        public Header getHeader(){
            return header;
        }

        public getItemList_Item getResultData(){
            return list;
        }

        public class Header{
            /**
             * Counts arrive and stay as strings, so callers must parse them before doing
             * arithmetic.
             */
            @SerializedName("numberOfItems")
            String numberOfItems;

            @SerializedName("numberOfPages")
            String numberOfPages;

            @SerializedName("imgUrl")
            String imgUrl;

            public String getNumberOfItems(){
                return numberOfItems;
            }

            public String getNumberOfPages(){
                return numberOfPages;
            }

            public String getImgUrl(){
                return imgUrl;
            }
        }
    }
}
