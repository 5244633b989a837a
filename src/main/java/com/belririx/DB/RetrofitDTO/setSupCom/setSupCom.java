/*
 * Gson model for a response whose "domeggook" object carries a result string and a supNo string,
 * both read through getters.
 */
package com.belririx.DB.RetrofitDTO.setSupCom;

import com.google.gson.annotations.SerializedName;

public class setSupCom {

    @SerializedName("domeggook")
    Domeggook domeggook;

    public Domeggook getResult(){
        return domeggook;
    }

    public class Domeggook{
        @SerializedName("result")
        String result;

        @SerializedName("supNo")
        String supNo;

        public String getResult(){
            return result;
        }
        public String getSupNo(){
            return supNo;
        }
    }
}
