/*
 * Gson model for a reply whose root "domeggook" object groups five independent sections, each
 * bound to its own list class in this package; getResult() returns that object, and each of its
 * five getters hands out one section.
 */
package com.belririx.DB.RetrofitDTO.getMobileMainAdv;

import com.google.gson.annotations.SerializedName;

public class getMobileMainAdv {
    @SerializedName("domeggook")
    Domeggook domeggook;

    public Domeggook getResult() {
        return domeggook;
    }

    public class Domeggook
    {
        /**
         * Any section missing from the reply stays null, so each getter below can return null
         * independently of the others.
         */
        @SerializedName("todaySwiperBnr")
        getMobileMainAdv_SwiperBnr todaySwiperBnr;
        @SerializedName("todayLongBnr")
        getMobileMainAdv_LongBnr todayLongBnr;
        @SerializedName("todayHotPicksHBnr")
        getMobileMainAdv_HPickBnr todayHotPicksHBnr;

        @SerializedName("ohggook")
        getMobileMainAdv_Ohggook ohggook;

        @SerializedName("recommendItem")
        getMobileMainAdv_Recommend recommendItem;

        public getMobileMainAdv_SwiperBnr getSwiperBnr() {
            return todaySwiperBnr;
        }

        public getMobileMainAdv_LongBnr getLongBnr() {
            return todayLongBnr;
        }

        public getMobileMainAdv_HPickBnr getHPickBnr() {
            return todayHotPicksHBnr;
        }

        public getMobileMainAdv_Ohggook getOhggook() {
            return ohggook;
        }

        public getMobileMainAdv_Recommend getRecommend() {
            return recommendItem;
        }
    }
}
