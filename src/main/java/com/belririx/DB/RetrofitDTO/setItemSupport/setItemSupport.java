/*
 * Gson model for a response whose "domeggook" object carries result, no and test strings, all read
 * through the getters of the nested Domeggook.
 */
package com.belririx.DB.RetrofitDTO.setItemSupport;

import com.google.gson.annotations.SerializedName;

public class setItemSupport {

    @SerializedName("domeggook")
    Domeggook domeggook;

    public Domeggook getResult(){
        return domeggook;
    }

    public class Domeggook{
        @SerializedName("result")
        String result;

        @SerializedName("no")
        String no;

        @SerializedName("test")
        String test;

        /**
         * Returns the raw result string; no success value is interpreted here.
         */
        public String getResult(){
            return result;
        }
        public String getNo(){
            return no;
        }
        public String getTest(){ return test;}
    }
}
