/*
 * Root Gson model for the banner-list response, whose top-level object sits under "domeggook".
 * getResult returns that wrapper; its header gives item and page counts as strings, and
 * getResultData returns the getShingList_Item holding the banner entries.
 */
package com.belririx.DB.RetrofitDTO.getShingiList;

import com.google.gson.annotations.SerializedName;

public class getShingiList {

    @SerializedName("domeggook")
    Domeggook domeggook;

    public Domeggook getResult(){
        return domeggook;
    }
    public class Domeggook{
        @SerializedName("header")
        Header header;

        public Header getHeader(){
            return header;
        }
        public class Header{
            @SerializedName("numberOfItems")
            String numberOfItems;

            @SerializedName("numberOfPages")
            String numberOfPages;

            public String getNumberOfItems(){ return numberOfItems;  }
            public String getNumberOfPages(){ return numberOfPages;  }
        }

        /**
         * Returns the whole banners object; the entries themselves are in its bannerList.
         */
        public getShingList_Item getResultData(){return banners;}

        @SerializedName("banners")
        getShingList_Item banners;

    }
}
