/*
 * Gson model for a menu reply whose root "domeggook" object holds four sections: service entries,
 * family site entries, categories, and a "list" that reuses getPopularItemList_Item from the
 * popular item package. Callers take getResult() and then the getter for the section they need.
 * Any section absent from the reply comes back null.
 */
package com.belririx.DB.RetrofitDTO.getQuickMenuList;

import com.google.gson.annotations.SerializedName;
import com.belririx.DB.RetrofitDTO.getPopularItemList.getPopularItemList_Item;

public class getQuickMenuList {
    @SerializedName("domeggook")
    Domeggook domeggook;

    public Domeggook getResult() {
        return domeggook;
    }

    public class Domeggook {
        @SerializedName("service")
        getQuickMenuList_Service getQuickMenuList_Service;
        @SerializedName("familySite")
        getQuickMenuList_FamilySite getQuickMenuList_FamilySite;
        @SerializedName("category")
        getQuickMenuList_Category getQuickMenuList_Category;
        @SerializedName("list")
        getPopularItemList_Item list;

        public getQuickMenuList_Service getResultService(){
            return getQuickMenuList_Service;
        }

        public getQuickMenuList_FamilySite getResultFamilySite(){
            return getQuickMenuList_FamilySite;
        }

        public getQuickMenuList_Category getResultCategory(){
            return getQuickMenuList_Category;
        }

        public getPopularItemList_Item getResultDta() {
            return list;
        }
    }
}
