/*
 * Gson model for a reply whose root "domeggook" object carries a "header" describing the page
 * (title, image, total count) and a "list" of event entries; callers go through getResult(), then
 * getHeader() or getResultData().
 */
package com.belririx.DB.RetrofitDTO.getPackDelivery;

import com.google.gson.annotations.SerializedName;

public class getPackDelivery {
    @SerializedName("domeggook")
    Domeggook domeggook;

    public Domeggook getResult() {
        return domeggook;
    }

    public class Domeggook
    {
        @SerializedName("header")
        Header header;
        @SerializedName("list")
        getPackDelivery_List list;

        public Header getHeader() {
            return header;
        }

        public getPackDelivery_List getResultData() {
            return list;
        }

        public class Header
        {
            @SerializedName("title")
            String title;
            @SerializedName("imgUrl")
            String imgUrl;
            /**
             * The total count arrives as a string; parse it before comparing it with the size of
             * the item list.
             */
            @SerializedName("totCnt")
            String totCnt;

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getTotCnt() {
                return totCnt;
            }
        }
    }
}
