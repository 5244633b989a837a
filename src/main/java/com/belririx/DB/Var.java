/*
 * Keeps process-wide values as public static fields with no methods, so any class reads and writes
 * them directly and nothing orders or guards those writes; a reader sees whatever the last writer
 * left. Every field goes back to its initializer when the process restarts. Object fields without
 * an initializer start null, while most lists and several strings are preset so they can be used
 * before the first write.
 */
package com.belririx.DB;

import com.belririx.DB.Main.CateListParsingDTO;
import com.belririx.DB.Main.ItemDetail.CartListDTO;
import com.belririx.DB.Main.ItemDetail.ItemListParsingDTO_02;
import com.belririx.DB.Main.ItemDetail.ItemViewDTO;
import com.belririx.DB.Main.ItemDetail.ItemViewImageDTO;
import com.belririx.DB.Main.ItemDetail.OrdResDTO;
import com.belririx.DB.Main.ItemDetail.SupListDTO;
import com.belririx.DB.Main.ItemDetail.SupViewDTO;
import com.belririx.DB.Main.ItemDetail.SupWriteDTO;
import com.belririx.DB.Main.ItemListParsingDTO;
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The app's shared state: login and session values, settings flags loaded by SettingPreference,
 * and the results the parsers leave for the screens. Everything is static and mutable except aid.
 */
public class Var {
    //    앱 아이디 (DB 의 URL 상수가 클래스 초기화 때 이어 붙이므로 컴파일 타임 상수)
    public static final String aid = "YOUR_APP_ID";

    //    파싱 상태
    public static boolean ParsingCheck = false;
    public static boolean HomeParsingCheck = false;

    //    로그인 / 설정
    public static boolean LOGIN_STATE = false;
    public static boolean AUTOLOGIN_STATE = false;
    public static boolean saveId = false;
    public static boolean LIGHT_STATE = false;
    public static boolean isDEVELOPER = false;
    public static boolean first = true;
    public static boolean firstCheck = false;
    public static boolean infoAlarm = false;
    public static boolean messageAlarm = false;
    /**
     * Unlike its companion eventpopupcheck_first, this is a String with no initializer, so it is
     * null until assigned and needs a null check before any method is called on it.
     */
    public static String eventpopupcheck;
    public static boolean eventpopupcheck_first = false;

    /**
     * The user and session strings below stay null until something assigns them, so code that
     * reads them earlier must handle null.
     */
    public static String userId;
    public static String userPw;
    public static String userName;
    public static String sId;
    public static String sIdRenewDate;
    public static String grade;
    public static String loginKeepTime;
    public static String affid;
    //    비회원 장바구니 세션 (앱 실행마다 하나)
    public static String sess = UUID.randomUUID().toString();
    public static String uId;
    public static String regId;
    public static String userAgent;
    public static String FirebaseToken;
    public static ArrayList<String> FirebaseData = new ArrayList<>();
    /**
     * These three start as empty strings rather than null, so equals or isEmpty can be called on
     * them right away.
     */
    public static String KaKaoIntent = "";
    public static String UpdateCheck = "";
    public static String DeepLinkUrlCheck = "";
    public static String callBackUrl = "http://m.shop.example/mobile/";
    public static String ShareUrl = "http://m.wholesale.example";
    /**
     * Stays 0 until some code stores a width, so anything sized from it before then gets 0.
     */
    public static int DisplayWidth = 0;
    /**
     * Counts are kept as text, starting at "0" or "", so numeric use needs parsing first.
     */
    public static String cart_count = "0";
    public static String currPoint = "";
    public static String messageCount = "";
    public static String callXmlMsg = "";
    public static ArrayList<String> NonLoginCart = new ArrayList<>();

    //    인증 웹뷰
    public static String AuthUrlCheck;
    public static String AuthTitle;
    public static int AuthChildViewCheck = 0;
    public static int AuthResultCheck = 0;

    //    상품 상세
    public static ItemViewDTO ItemViewDTO = new ItemViewDTO();
    public static String itemOptJson;
    public static int PdItemNum = 0;
    public static String PdSupplyPrice = "";
    public static ArrayList<String> ItemMemo = new ArrayList<>();
    public static ArrayList<String> ItemMemo_date = new ArrayList<>();
    public static ArrayList<ArrayList<String>> IteminfoDuty = new ArrayList<>();
    public static ArrayList<ArrayList<String>> safetyCert = new ArrayList<>();
    public static ArrayList<ArrayList<String>> safetyCert_exem = new ArrayList<>();
    public static ItemViewImageDTO ItemViewImageDTO = new ItemViewImageDTO();
    /**
     * The field has the same name as its type; inside Var a bare CartListDTO in an expression
     * means this field, so the class itself must then be written with its full name.
     */
    public static ArrayList<CartListDTO> CartListDTO = new ArrayList<>();
    public static ArrayList<OrdResDTO> OrdResDTOs = new ArrayList<>();
    public static String Option2numberOfPages = "";
    public static String Option2numberOfItems = "0";
    public static String Option2avr = "";
    public static String Option3numberOfPages = "";
    public static String Option3numberOfItems = "0";
    public static ArrayList<SupListDTO> SupListDTOs = new ArrayList<>();
    public static ArrayList<ArrayList<SupViewDTO>> SupViewDTO = new ArrayList<>();
    public static ArrayList<String> SupViewDTO_Img = new ArrayList<>();
    public static String SupViewDTO_Title;
    public static String SupViewDTO_Id = "";
    public static String SupViewDTO_Loked = "";
    public static String SupViewDTO_objection = "";
    /**
     * Null until assigned, because no instance is created here as it is for ItemViewDTO and
     * ItemViewImageDTO.
     */
    public static SupWriteDTO SupWriteDTO;
    public static ArrayList<ArrayList<String>> CleanList = new ArrayList<>();
    public static String FavorItem;
    public static String FavorSeller;
    public static String ItemFloatingData;
    public static String OptionBarCheck;

    //    마이페이지
    public static MemInfoDTO MemInfoDTO = new MemInfoDTO();
    /**
     * These lists start empty, so a screen can iterate them before anything has filled them.
     */
    public static ArrayList<ArrayList<String>> BuyManagerList = new ArrayList<>();
    public static ArrayList<ArrayList<String>> SellManagerList = new ArrayList<>();
    public static ArrayList<ArrayList<String>> BuyManagerBannerList = new ArrayList<>();
    public static ArrayList<ArrayList<String>> NoticeList = new ArrayList<>();
    public static ArrayList<ArrayList<String>> SeminarList = new ArrayList<>();

    //    목록 요청 값
    public static ItemListParsingDTO ItemListParsingDTO = new ItemListParsingDTO();
    /**
     * Its type is ItemListParsing from the RetrofitDTO package, not the ItemListParsingDTO_02
     * class, which is the type of ItemListParsingDTO_03 below; it stays null until assigned.
     */
    public static ItemListParsing ItemListParsingDTO_02;
    public static ItemListParsingDTO_02 ItemListParsingDTO_03 = new ItemListParsingDTO_02();
    /**
     * Null until assigned, while ItemListParsingDTO above is created here.
     */
    public static CateListParsingDTO CateListParsingDTO;
}
