/*
 * Five string fields filled from the "data" object by their @SerializedName keys. Any key missing
 * from the JSON leaves its field null.
 */
package com.belririx.DB.RetrofitDTO.getDumpingBnr;

import com.google.gson.annotations.SerializedName;

public class getDumpingBnr_data {

    @SerializedName("title")
    public String title;
    @SerializedName("appMain")
    public String appMain;
    @SerializedName("mbMainLayer")
    public String mbMainLayer;
    @SerializedName("mbDumpingTop")
    public String mbDumpingTop;
    @SerializedName("itemNo")
    public String itemNo;
}
