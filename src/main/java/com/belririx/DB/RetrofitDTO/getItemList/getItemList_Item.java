/*
 * Gson target for the "list" object shared by the item list responses: an "item" array whose
 * entries carry item fields as strings plus nested delivery and price comparison objects. Scalar
 * fields are public and read directly, while deli and priceComparison are reached only through
 * getDeli and getPriceComparison.
 */
package com.belririx.DB.RetrofitDTO.getItemList;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class getItemList_Item {

    /**
     * Starts as an empty list, so when the JSON has no "item" key callers get an empty list rather
     * than null.
     */
    @SerializedName("item")
    public ArrayList<item> itemList = new ArrayList<>();

    public class item{
        @SerializedName("id")
        public String id;

        @SerializedName("no")
        public String no;

        @SerializedName("title")
        public String title;

        @SerializedName("unitQty")
        public String unitQty;

        @SerializedName("price")
        public String price;

        @SerializedName("priceOrg")
        public String priceOrg;

        @SerializedName("thumb")
        public String thumb;

        @SerializedName("adultOnly")
        public String adultOnly;

        @SerializedName("comOnly")
        public String comOnly;

        @SerializedName("url")
        public String url;

        @SerializedName("idxCOM")
        public String idxCOM;

        /**
         * Null when an item has no "deli" object; getDeli returns it unchanged, so callers must
         * check before using its getters.
         */
        @SerializedName("deli")
        Deli deli;

        @SerializedName("lwp")
        public String lwp;

        @SerializedName("priceComparison")
        PriceComparison priceComparison;

        /**
         * Delivery details, all kept as the strings the JSON holds, with no parsing.
         */
        public class Deli{
            @SerializedName("who")
            String who;

            @SerializedName("fee")
            String fee;

            @SerializedName("add")
            String add;

            @SerializedName("fromOversea")
            String fromOversea;

            public String getDeliWho(){
                return who;
            }

            public String getDeliFee(){
                return fee;
            }

            public String getDeliAdd(){
                return add;
            }

            public String getFromOversea(){
                return fromOversea;
            }
        }

        /**
         * Max, min and type are kept as received strings, so comparing prices numerically needs
         * parsing first; the whole object is null when an item has no "priceComparison".
         */
        public class PriceComparison{
            @SerializedName("max")
            String max;

            @SerializedName("min")
            String min;

            @SerializedName("type")
            String type;

            public String getType(){
                return type;
            }

            public String getMax(){
                return max;
            }

            public String getMin(){
                return min;
            }
        }

        public Deli getDeli(){
            return deli;
        }

        public PriceComparison getPriceComparison(){
            return priceComparison;
        }

    }
}
