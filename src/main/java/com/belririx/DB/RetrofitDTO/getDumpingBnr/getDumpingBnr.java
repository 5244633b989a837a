/*
 * Maps a JSON reply shaped dumpingBanner → data. Calling getResult() and then getResultDta()
 * reaches the getDumpingBnr_data object. Either step returns null when its key is absent.
 */
package com.belririx.DB.RetrofitDTO.getDumpingBnr;

import com.google.gson.annotations.SerializedName;

public class getDumpingBnr {

    @SerializedName("dumpingBanner")
    DumpingBanner dumpingBanner;

    public DumpingBanner getResult() {
        return dumpingBanner;
    }

    public class DumpingBanner {
        @SerializedName("data")
        getDumpingBnr_data data;

        public getDumpingBnr_data getResultDta() {
            return data;
        }
    }
}
