/*
 * Gson target for the "items" object, holding an "item" array of string work and rank pairs that
 * defaults to empty.
 */
package com.belririx.DB.RetrofitDTO.getKeyword;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class getKeyword_Item {
    @SerializedName("item")
    public List<item> itemList = new ArrayList<>();

    public class item{

        @SerializedName("work")
        public String work;

        @SerializedName("rank")
        public String rank;
    }
}
