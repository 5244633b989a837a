/*
 * Gson model for a JSON reply whose root "domeggook" object holds a "header" of paging counts and
 * a "popup" payload; callers go through getResult(), then getHeader() or getResultData(), to reach
 * the popup entries in getMobileEvent_Popup.
 */
package com.belririx.DB.RetrofitDTO.getMobileEvent;

import com.google.gson.annotations.SerializedName;

public class getMobileEvent {
    @SerializedName("domeggook")
    Domeggook domeggook;

    public Domeggook getResult() {
        return domeggook;
    }

    public class Domeggook
    {
        @SerializedName("header")
        Header header;
        @SerializedName("popup")
        getMobileEvent_Popup popup;

        public Header getHeader() {
            return header;
        }

        public getMobileEvent_Popup getResultData() {
            return popup;
        }

        public class Header
        {
            /**
             * Both counts are kept as the raw JSON strings, so parse them before doing arithmetic.
             */
            @SerializedName("numberOfItems")
            String numberOfItems;
            @SerializedName("numberOfPages")
            String numberOfPages;

            public String getNumberOfItems() {
                return numberOfItems;
            }

            public String getNumberOfPages() {
                return numberOfPages;
            }
        }
    }
}
