/*
 * Gson target for a keyword response, read as getResult() and then getResultDta() for the "items"
 * object.
 */
package com.belririx.DB.RetrofitDTO.getKeyword;

import com.google.gson.annotations.SerializedName;

public class getKeyword {
    @SerializedName("domeggook")
    Domeggook domeggook;

    public Domeggook getResult() {
        return domeggook;
    }

    public class Domeggook{
        @SerializedName("items")
        getKeyword_Item items;

        public getKeyword_Item getResultDta(){
            return items;
        }
    }

}
