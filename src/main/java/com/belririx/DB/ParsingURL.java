/*
 * Builds each API address once, when the class is initialised, by joining a fixed https query that
 * names the mode and version to Var.aid. The constants differ in mode, in ver and, for the two
 * item-list addresses, in market. Callers pick one and append their own parameters. Because the
 * strings are static final, a change to Var.aid after initialisation does not reach them.
 */
package com.belririx.DB;

/**
 * XML API addresses read by the parsers. Each ends after aid=, and callers append their own
 * "&key=value" parameters.
 */
public class ParsingURL {
    //    홈
    public static final String getMobileMainAdv2018 = "https://api.shop.example/ssl/api/?ver=1.0&mode=getMobileMainAdv&type=home&aid=" + Var.aid;
    public static final String getEvtItemList = "https://api.shop.example/ssl/api/?ver=1.0&mode=getEvtItemList&aid=" + Var.aid;
    public static final String getComOnlyList = "https://api.shop.example/ssl/api/?ver=1.0&mode=getComOnlyList&aid=" + Var.aid;
    /**
     * getItemList_02 and getItemList use the same mode and market=dome but different ver values
     * (2.9 and 4.0). Each caller stays on the version of the constant it uses.
     */
    public static final String getItemList_02 = "https://api.shop.example/ssl/api/?ver=2.9&market=dome&mode=getItemList&aid=" + Var.aid;
    public static final String getItemList = "https://api.shop.example/ssl/api/?ver=4.0&market=dome&mode=getItemList&aid=" + Var.aid;
    public static final String getPackDelivery = "https://api.shop.example/ssl/api/?ver=1.0&mode=getPackDelivery&aid=" + Var.aid;
    public static final String getPopularItemList = "https://api.shop.example/ssl/api/?ver=4.1&mode=getPopularItemList&aid=" + Var.aid;
    public static final String getQuickMenuList = "https://api.shop.example/ssl/api/?ver=1.2&mode=getQuickMenuList&aid=" + Var.aid;
    /**
     * ic=100 is already in the query before aid, so a caller appends only its own further
     * parameters.
     */
    public static final String getKeyword = "https://api.shop.example/ssl/api/?ver=1.0&mode=getKeyword&ic=100&aid=" + Var.aid;

    //    검색
    public static final String getRecommandWordList = "https://api.shop.example/ssl/api/?ver=1.0&mode=getRecommandWordList&aid=" + Var.aid;

    //    마이페이지
    public static final String getAddrURl = "https://api.shop.example/ssl/api/?ver=1.0&mode=getAddr&aid=" + Var.aid;
    /**
     * setMemNormalEditURl and setMemNormalEdit02URl share a mode and differ only in ver (1.0 and
     * 2.0).
     */
    public static final String setMemNormalEditURl = "https://api.shop.example/ssl/api/?ver=1.0&mode=setMemNormalEdit&aid=" + Var.aid;
    public static final String setMemNormalEdit02URl = "https://api.shop.example/ssl/api/?ver=2.0&mode=setMemNormalEdit&aid=" + Var.aid;
    public static final String getProfSellerLecturesURl = "https://api.shop.example/ssl/api/?ver=1.0&mode=getProfSellerLectures&aid=" + Var.aid;
    public static final String getBankList = "https://api.shop.example/ssl/api/?ver=1.0&mode=getBankList&aid=" + Var.aid;

    //    고객센터
    public static final String callXmlUrl = "https://api.shop.example/ssl/api/?ver=1.0&mode=getCallCenterStatus&aid=" + Var.aid;
    public static final String getNoticeListURl = "https://api.shop.example/ssl/api/?ver=1.0&mode=getNoticeList&aid=" + Var.aid;
}
