/*
 * Gson maps a JSON object's "banner" array into bannerList, one banner per entry. Each banner
 * keeps every scalar as the raw string sent, so width, height and prices must be parsed by
 * callers. Three nested objects (etcImg, etcTxt, itemInfo) are package-private and read through
 * getters; each is null when its key is missing.
 */
package com.belririx.DB.RetrofitDTO.getShingiList;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class getShingList_Item {

    /**
     * Starts as an empty list, so it stays non-null when the response has no "banner" key.
     */
    @SerializedName("banner")
    public ArrayList<banner> bannerList  = new ArrayList<>();

    /**
     * One banner entry, with every field held as a string exactly as it appears in the JSON.
     */
    public class banner{
        @SerializedName("no")
        public String no;
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("itemNo")
        public String itemNo;
        @SerializedName("width")
        public String width;
        @SerializedName("height")
        public String height;
        @SerializedName("url")
        public String url;
        @SerializedName("img")
        public String img;

        @SerializedName("etcImgStr")
        public String etcImgStr;

        /**
         * Read through getetcImg; null when the entry carries no "etcImg" object.
         */
        @SerializedName("etcImg")
        etcImg etcImg;


        public etcImg getetcImg() {
            return etcImg;
        }

        /**
         * Holds image references for the entry under the keys org, popup and ggookhwajeom.
         */
        public class etcImg{

            @SerializedName("org")
            String org;

            @SerializedName("popup")
            String popup;

            @SerializedName("ggookhwajeom")
            String ggookhwajeom;

            public String getPopup(){
                return popup;
            }

            public String getOrg(){
                return org;
            }

            public String getGgookhwajeom(){
                return ggookhwajeom;
            }
        }

        /**
         * Extra text for the entry (main, sub, week and youtube), null if the key is absent.
         */
        @SerializedName("etcTxt")
        etcTxt etcTxt;

        public etcTxt getEtcTxt(){
            return etcTxt;
        }

        public class etcTxt{
            @SerializedName("main")
            String main;

            @SerializedName("sub")
            String sub;

            @SerializedName("week")
            String week;

            @SerializedName("youtube")
            String youtube;

            public String getYoutube(){
                return youtube;
            }
            public String getWeek(){
                return week;
            }
            public String getMain(){
                return main;
            }
            public String getSub(){
                return sub;
            }
        }

        /**
         * Both prices are strings, so callers must parse them before doing any arithmetic.
         */
        @SerializedName("priceOrg")
        public String priceOrg;
        @SerializedName("price")
        public String price;



        /**
         * Nested item details, with enable held as a string rather than a boolean.
         */
        @SerializedName("itemInfo")
        itemInfo itemInfo;

        public itemInfo getItemInfo(){
            return itemInfo;
        }

        public class itemInfo{
            @SerializedName("title")
            String title;

            @SerializedName("amtDome")
            String amtDome;

            @SerializedName("enable")
            String enable;

            public String getTitle() {
                return title;
            }

            public String getAmtDome(){
                return amtDome;

            }

            public String getEnable() {
                return enable;
            }
        }
    }



}
