/*
 * Gathers the app's shared constants and global state in a single class whose members are all
 * static. It holds integer codes, string key names, fixed web addresses, API endpoint strings, and
 * mutable lists and response objects that any class can read or replace. No methods exist, so no
 * call order is imposed. The mutable containers are created empty when the class first
 * initializes, and whichever code assigns or fills them last decides what every reader sees.
 * Endpoint strings append Var.aid during that same initialization, and many addresses end with an
 * open query parameter that callers must complete.
 */
package com.belririx.DB;

import com.belririx.DB.Main.CateListDTO;
import com.belririx.DB.Main.Home.EventDTO;
import com.belririx.DB.Main.Home.HomeDTO;
import com.belririx.DB.Main.Home.PackDeliveryDTO;
import com.belririx.DB.Main.Home.Top100DTO;
import com.belririx.DB.Main.ItemDetail.ItemListDTO_02;
import com.belririx.DB.Main.ItemListDTO;
import com.belririx.DB.Main.Search.KeyWordTop100DTO;
import com.belririx.DB.Main.Search.RecentDTO;
import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation;
import com.belririx.DB.RetrofitDTO.getDumpingBnr.getDumpingBnr;
import com.belririx.DB.RetrofitDTO.getDumpingBnr.getDumpingBnr_k;
import com.belririx.DB.RetrofitDTO.getEvtItemList.getEvtItemList;
import com.belririx.DB.RetrofitDTO.getItemBest12.getItemBest12;
import com.belririx.DB.RetrofitDTO.getItemList.getBusinessItemList;
import com.belririx.DB.RetrofitDTO.getItemList.getDumpingItemList;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item;
import com.belririx.DB.RetrofitDTO.getItemList.getLowItemList;
import com.belririx.DB.RetrofitDTO.getItemList.getOverseaItemList;
import com.belririx.DB.RetrofitDTO.getKeyword.getKeyword;
import com.belririx.DB.RetrofitDTO.getMobileMainAdv.getMobileMainAdv;
import com.belririx.DB.RetrofitDTO.getPackDelivery.getPackDelivery;
import com.belririx.DB.RetrofitDTO.getPopularItemList.getPopularItemList;
import com.belririx.DB.RetrofitDTO.getQuickMenuList.getQuickMenuList;
import com.belririx.DB.RetrofitDTO.getShingiList.getShingiList;
import com.belririx.DB.RetrofitDTO.keyWordAdv.getKeyWordAdv;

import java.util.ArrayList;

/**
 * Every member is static and no instance fields exist, so the class serves only as a namespace and
 * never needs to be constructed.
 */
public class DB {
    //    앱 버전 업데이트
    public static final int APP_UPDATE = 1;
    //    팝업 광고 영역 창
    public static final int AD_RESULT = 2;
    //    앱 설치 리뷰창
    public static final int FIRST_APP = 3;

    //--------------------------------------------------------------------------------------------------//
// 저장 변수명(공통)
    //--------------------------------------------------------------------------------------------------//
    public static final String PREF_NAME = "pref_domeggook";
    /**
     * These key strings match only by exact text, so every reader and writer of one stored value
     * must use the same constant. Editing a string silently points at a different entry instead of
     * failing.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_PW = "user_pw";
    public static final String USER_GRADE = "user_grade";
    public static final String USER_SID = "user_sid";
    /**
     * The constant name AFFID differs from its text login_affid, so code that looks up the name
     * itself instead of the constant would miss the entry.
     */
    public static final String AFFID = "login_affid";
    public static final String SID_RENEW_DATE = "sid_renew_date";
    /**
     * Lookups by string are case-sensitive, so the mixed case of this text must stay exactly as
     * written.
     */
    public static final String NonLoginCart_SIZE = "NonLoginCart_SIZE";
    /**
     * The text Search_Kwd_Clear is spelled differently from the constant name SearChKwdClaer_NAME.
     * Always refer to the constant, not a retyped string.
     */
    public static final String SearChKwdClaer_NAME = "Search_Kwd_Clear";
    public static final String DumPing_TodayClose = "DumPing_TodayClose";
    //    공통메시지
    public static final String INFO = "INFO";
    /**
     * Like INFO, the text equals the constant name, so renaming the constant without its text
     * keeps the stored key unchanged.
     */
    public static final String MESSAGE = "MESSAGE";
    //    가입
    public static final String FIRST = "first";
    //    최종 접속
    public static final String UID = "UID";
    /**
     * The text is lowercase while UID above is uppercase. Both are compared exactly, so the two
     * never collide.
     */
    public static final String LOGIN_STATE = "login_state";
    //    푸시메시지 설정관련 변수
    public static final String PUSH = "PUSH";
    /**
     * SAVE_ID and KEEPLOGIN use lowercase text, while SAVE_OnOff, SAVE_DAY and THREE_DAY below use
     * text equal to their constant names.
     */
    public static final String SAVE_ID = "save_id";
    public static final String KEEPLOGIN = "keeplogin";
    public static final String SAVE_OnOff = "SAVE_OnOff";
    public static final String SAVE_DAY = "SAVE_DAY";
    public static final String THREE_DAY = "THREE_DAY";
    /**
     * Distinct from KEEPLOGIN above, so any stored value under this key is kept separately from
     * the one under keeplogin.
     */
    public static final String LOGIN_KEEP_TIME = "login_keep_time";
    //    최근 검색어 관련
    public static final String RECENT_KEYWORD = "RECENT_KEYWORD";
    /**
     * Both keys below share the RECENT_KEYWORD prefix but stay distinct strings, so each maps to
     * its own entry.
     */
    public static final String RECENT_KEYWORD_DATE = "RECENT_KEYWORD_DATE";
    public static final String RECENT_KEYWORD_OPTION = "RECENT_KEYWORD_OPTION";
    //    최근 본 상품 관련
    public static final String  RECENT_PRODUCT_IMG = "RECENT_PRODUCT_IMG";
    /**
     * Pairs with RECENT_PRODUCT_IMG by name only. Nothing in this class ties the two entries
     * together.
     */
    public static final String  RECENT_PRODUCT_NO = "RECENT_PRODUCT_NO";
    //    스킴 관련
    public static final String DOMEGGOOK_SCHEME = "com.belririx";
    /**
     * DOMEGGOOK_SCHEME's text equals this code's own package prefix, com.belririx, while the two
     * others here name different prefixes.
     */
    public static final String DOMEME_SCHEME = "com.ggook.domeme";
    public static final String BELRIRIX_MARKET_SCHEME = "com.domeggook.naggamamarket";
    /**
     * This and KGOODS_SCHEME are full http addresses ending in a slash, not bare prefixes like the
     * three above. A prefix match against them must include the scheme and the trailing slash.
     */
    public static final String EGGDOME_SCHEME = "http://m.partner-one.example/";
    public static final String KGOODS_SCHEME = "http://m.partner-two.example/";
    //    제품 리스트 형태
    public static final String PREF_ItemList_Shape = "PREF_ItemList_Shape";
    //    마켓 URL
    public static final String googleUrl = "market://";
    public static final String MARKET_URL = "https://play.google.com/store/apps/details?id=";

    //------------------------------------------------------------------------------------------------//
    // FTC
    //------------------------------------------------------------------------------------------------//
    public static final String CommunicationUrl = "http://www.ftc.go.kr/info/bizinfo/communicationViewPopup.jsp?wrkr_no=0000000000";

//--------------------------------------------------------------------------------------------------//
// 이벤트리스트
//--------------------------------------------------------------------------------------------------//

    //    홈-배너/신규/추천/오늘의특가/히트브랜드/매니저파워추천/BEST카테고리 여부
    public static ArrayList<HomeDTO> HomeDTOs = new ArrayList<>();
    //    홈-이벤트 배너
    public static ArrayList<EventDTO> EventDTOs = new ArrayList<>();
    //    홈-광고 메인
    public static getKeyWordAdv KeyWordAdvDTOs = new getKeyWordAdv();
    //    홈-광고 서브
    public static ArrayList<String> KeyWordAdvSearch = new ArrayList<>();
    //    인기상품 -TOP100
    public static ArrayList<Top100DTO> Top100DTOs = new ArrayList<>();
    /**
     * A separate list of the same element type as Top100DTOs, so filling or clearing one leaves
     * the other unchanged.
     */
    public static ArrayList<Top100DTO> Top100DTOs_best = new ArrayList<>();
    //    포장배송-배너
    public static ArrayList<PackDeliveryDTO> PackDeliveryDTOs = new ArrayList<>();
    //-----------------------------------------------------------------------------------------------//


    //--------------------------------------------------------------------------------------------------//
// 메뉴 분류별 리스트 - 카테고리 분류 및 제품 리스트
//--------------------------------------------------------------------------------------------------//

    //    도매/사입 / 위탁 / 협상가능 - 상단 카테 분류표시
    public static getCatNavigation getLowPriceCatNavigation = new getCatNavigation();
    /**
     * Each navigation holder here is its own new instance, so data stored for one list does not
     * appear in the others.
     */
    public static getCatNavigation getBusinessCatNavigation = new getCatNavigation();
    public static getCatNavigation getDumpingCatNavigation = new getCatNavigation();
    public static getCatNavigation getOverseaCatNavigation = new getCatNavigation();

    //    도매/사입 - 제품 리스트
    public static getItemList LowPriceItemListDTO = new getItemList();
    /**
     * Category rows for the list above. Like the two pairs below, it starts empty until other code
     * fills it.
     */
    public static ArrayList<CateListDTO> LowPriceCateListDTO = new ArrayList<>();
    //    위탁 - 제품 리스트
    public static ArrayList<ItemListDTO_02> DumpingItemListDTO = new ArrayList<>();
    /**
     * Uses ItemListDTO_02 elements, unlike the low-price list, which is a single getItemList
     * object.
     */
    public static ArrayList<CateListDTO> DumpingCateListDTO = new ArrayList<>();
    //    협상 - 제품 리스트
    public static ArrayList<ItemListDTO_02> BusinessItemListDTO = new ArrayList<>();
    /**
     * Kept apart from DumpingCateListDTO, so each list's categories can be replaced independently.
     */
    public static ArrayList<CateListDTO> BusinessCateListDTO = new ArrayList<>();

//-----------------------------------------------------------------------------------------------//


    //--------------------------------------------------------------------------------------------------//
// 앱 퀵메뉴
//--------------------------------------------------------------------------------------------------//
    public static ArrayList<QuickMenuDTO> QuickMenuDTOs = new ArrayList<>();
    //-----------------------------------------------------------------------------------------------//


    //--------------------------------------------------------------------------------------------------//
// 검색관련
//--------------------------------------------------------------------------------------------------//

    //    검색-인기검색어
    public static ArrayList<KeyWordTop100DTO> KeyWordTop100DTOs = new ArrayList<>();
    //    검색-최근검색어
    public static RecentDTO RecentDTO = new RecentDTO();
    //    검색-이런제품 어때요
    public static ArrayList<String> RecommandWordList = new ArrayList<>();

    //    은행 리스트 가져오기
    public static ArrayList<String> getBankList = new ArrayList<>();
//-----------------------------------------------------------------------------------------------//


    //--------------------------------------------------------------------------------------------------//
// 프로토 타입
//--------------------------------------------------------------------------------------------------//
//    - 퀵 메뉴
    public static getQuickMenuList getQuickMenuListDTO = new getQuickMenuList();
//    - 이런 제품 어때요?(지금 인기있는 검색어)
    public static getKeyword getKeywordDTO = new getKeyword();
//    - 이벤트 리스트
    public static getEvtItemList getEvtItemListDTO = new getEvtItemList();
//    - 포장배송 리스트
    public static getPackDelivery getPackDeliveryDTO = new getPackDelivery();
//    - 덤핑배너 리스트
    public static getDumpingBnr getDumpingBnrDTO = new getDumpingBnr();
    /**
     * getDumpingBnr_k is a distinct type from getDumpingBnr, so each needs its own holder rather
     * than sharing the field above.
     */
    public static getDumpingBnr_k getDumpingBnr_kDTO = new getDumpingBnr_k();
    /**
     * Initialized to an empty object, so readers see that object rather than null until another
     * class replaces it.
     */
    public static getMobileMainAdv getMobileMainAdvDTO = new getMobileMainAdv();
//    - 베스트 카테고리 12간지
    public static getItemBest12 getItemBest12 = new getItemBest12();
//    - 인기 상품 리스트
    public static getPopularItemList getPopularItemListDTO = new getPopularItemList();

//    - 제품 (도매/사입/위탁/국제무역/파이)리스트
    public static getLowItemList getItemListDTO_LowPrice = new getLowItemList();
    /**
     * Four holders of four distinct item-list types, one per list. Replacing one never touches the
     * others or getItemListDTO further down.
     */
    public static getDumpingItemList getItemListDTO_DumPing = new getDumpingItemList();
    public static getBusinessItemList getItemListDTO_Business = new getBusinessItemList();
    public static getOverseaItemList getItemListDTO_Oversea = new getOverseaItemList();

//    - 신문고 리스트
    public static getShingiList getShingiListDTO = new getShingiList();
//--------------------------------------------------------------------------------------------------//
// URL
//--------------------------------------------------------------------------------------------------//

    public static final String homeUrl = "http://m.shop.example/mobile/";

    //    TOP 및 하단 바 링크
    public static final String loginFormUrl = "http://shop.example/ssl/member/mem_loginForm.php";
    /**
     * Unlike loginFormUrl, this address uses https. Any exact comparison against a loaded address
     * must match the scheme as written.
     */
    public static final String loginUrl = "https://shop.example/ssl/member/mem_loginProc.php";
    public static final String marketAppUrl = "market://details?id=com.belririx";
    /**
     * A complete address with no open parameter, used as is.
     */
    public static final String logoutUrl = "http://m.shop.example/mobile/member/mem_logoutProc.php";
    /**
     * The market query value is fixed in the text, so every request through this constant carries
     * it.
     */
    public static final String lowestPriceIndexUrl = "http://m.shop.example/mobile/item/item_lowestPriceIndex.php?market=dome";
    public static final String manageBuyUrl = "http://m.shop.example/mobile/myBuy/my_buyMain.php";
    public static final String manageProductUrl = "http://m.shop.example/mobile/mySell/register/my_sellItemMain.php";
    public static final String manageSellUrl = "http://m.shop.example/mobile/mySell/my_sellMain.php";
    /**
     * evtNo is fixed in this text, unlike EventListUrl below, which leaves evtNo open for the
     * caller.
     */
    public static final String eventItemIndexUrl = "http://m.shop.example/mobile/item/item_eventItemIndex.php?evtNo=31";
    public static final String packDeliveryUrl = "http://m.shop.example/mobile/item/item_packDelivery.php";
    /**
     * Same path as FAV_ITEM_LIST further down but without its market parameter, so the two strings
     * are not equal.
     */
    public static final String favoUrl = "http://m.shop.example/mobile/myPage/favorite/fav_itemList.php";
    public static final String noticeUrl = "http://m.shop.example/mobile/notice/notice_list.php";
    public static final String msgBoxUrl = "http://m.shop.example/mobile/myPage/message/message_list.php";
    /**
     * Identical text to SUPPORT_LIST, so either constant leads to the same page.
     */
    public static final String oneVsOneUrl = "http://m.shop.example/mobile/cs/cs_supportList.php";
    /**
     * Ends with no=, so a notice number is appended. For example, noticeDetailUrl + "15" gives
     * notice_view.php?no=15.
     */
    public static final String noticeDetailUrl = "http://m.shop.example/mobile/notice/notice_view.php?no=";

    //    이벤트/비즈니스몰/주문/오류신고
    public static final String BusinessMallUrl = "http://shop.example/main/item/itemEventBusinessMall.php";
    /**
     * category is left empty and evtNo is open at the end. EventListUrl + "7" sends category empty
     * and evtNo 7.
     */
    public static final String EventListUrl = "http://m.shop.example/mobile/item/item_eventItemList.php?category=&evtNo=";
    /**
     * Ends with carts=, so the cart value the caller appends becomes the whole parameter. If it
     * holds characters such as & or spaces, it must be URL-encoded first.
     */
    public static final String OrderFormUrl = "http://m.shop.example/mobile/order/ord_orderForm.php?carts=";
    /**
     * Complete with both mode and section fixed, so it opens the error report form without extra
     * parameters.
     */
    public static final String MySupportUrl = "http://m.shop.example/mobile/myPage/support/my_supportWrite.php?mode=sendreport&section=ERROR";

    //    게시판
    public static final String SUPPORT_LIST = "http://m.shop.example/mobile/cs/cs_supportList.php";
    /**
     * Shares the cs folder with SUPPORT_LIST but points at the write page instead of the list.
     */
    public static final String SUPPORT_WRITE = "http://m.shop.example/mobile/cs/cs_supportWrite.php";

    //    회원정보-등급및 안전결제 설정
    public static final String MYINFO_GRADE = "http://m.shop.example/mobile/myPage/grade/grades.php";
    /**
     * Unlike MYINFO_GRADE, this page sits under the login folder of myPage.
     */
    public static final String MYINFO_PROTECTED = "http://m.shop.example/mobile/myPage/login/my_loginManage.php";

    //    회원정보-회원정보
    public static final String MYINFO_EDIT = "http://m.shop.example/mobile/member/mem_regEditForm.php";

    //    회원정보-구매내역
    public static final String buyManageALL = "http://m.shop.example/mobile/myBuy/order/my_orderList.php";
    /**
     * The buy status addresses below differ only in the st value. The ALL form omits st entirely
     * rather than sending it empty.
     */
    public static final String buyManageWAITPAY = "http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=WAITPAY";
    public static final String buyManageWAITCONFIRM = "http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=WAITCONFIRM";
    public static final String buyManageWAITDELI = "http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=WAITDELI";
    public static final String buyManageWAITOK = "http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=WAITOK";
    public static final String buyManageDONE = "http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=DONE";
    public static final String buyManageBACK = "http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=BACK";
    public static final String buyManageDENYBUY = "http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=DENYBUY";
    public static final String buyManageDENYSELL = "http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=DENYSELL";
    public static final String buyManageDENYCONFIRM = "http://m.shop.example/mobile/myBuy/order/my_orderList.php?st=DENYCONFIRM";
    /**
     * Leaves the order list path for the clean campaign page, selecting the buyer side with
     * type=myBuy.
     */
    public static final String buyManageCAMPAIGN = "http://m.shop.example/mobile/cleancampaign/cleancampaign_list.php?type=myBuy";
    /**
     * Identical text to supportManageBuy, so both constants open the same page.
     */
    public static final String buyManageITEMSUPPORT = "http://m.shop.example/mobile/myPage/support/my_itemSupportList.php?type=buy";
    public static final String buyManageNOTICE = "http://m.shop.example/mobile/notice/notice_list.php?sec=inNB";

    //    회원정보-판매내역
    public static final String sellManageALL = "http://m.shop.example/mobile/mySell/sell/my_sellList.php";
    /**
     * Mirrors the buy list: same st values on the sell list path, with ALL sending no st.
     */
    public static final String sellManageWAITPAY = "http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=WAITPAY";
    public static final String sellManageWAITCONFIRM = "http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=WAITCONFIRM";
    public static final String sellManageWAITDELI = "http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=WAITDELI";
    public static final String sellManageWAITOK = "http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=WAITOK";
    public static final String sellManageDONE = "http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=DONE";
    public static final String sellManageBACK = "http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=BACK";
    public static final String sellManageDENYBUY = "http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=DENYBUY";
    public static final String sellManageDENYSELL = "http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=DENYSELL";
    public static final String sellManageDENYCONFIRM = "http://m.shop.example/mobile/mySell/sell/my_sellList.php?st=DENYCONFIRM";
    public static final String sellManageCAMPAIGN = "http://m.shop.example/mobile/cleancampaign/cleancampaign_list.php?type=mySell";
    /**
     * Identical text to supportManageSell, so either constant yields the same request.
     */
    public static final String sellManageITEMSUPPORT = "http://m.shop.example/mobile/myPage/support/my_itemSupportList.php?type=sell";
    public static final String sellManageNOTICE = "http://m.shop.example/mobile/notice/notice_list.php?sec=inNS";

    //    회원정보-문의내역
    public static final String supportManageSell = "http://m.shop.example/mobile/myPage/support/my_itemSupportList.php?type=sell";
    /**
     * Differs from supportManageSell only by the type value.
     */
    public static final String supportManageBuy = "http://m.shop.example/mobile/myPage/support/my_itemSupportList.php?type=buy";
    /**
     * Ends with type= and no value, so used as is it sends type empty. Appending sell or buy
     * reproduces the two constants above.
     */
    public static final String supportManageALL = "http://m.shop.example/mobile/myPage/support/my_itemSupportList.php?type=";

    //   회원 정보- 상품 등록 및 관리
    public static final String registerManageALL = "http://m.shop.example/mobile/myItem/item/my_itemList.php?st=";
    /**
     * Ends with st= left open. Unchanged, it sends st empty, and appending DATE gives exactly
     * registerManageDATE.
     */
    public static final String registerManageDATE = "http://m.shop.example/mobile/myItem/item/my_itemList.php?st=DATE";
    public static final String registerManageWAIT = "http://m.shop.example/mobile/myItem/item/my_itemList.php?st=WAIT";
    public static final String registerManageDONE = "http://m.shop.example/mobile/myItem/item/my_itemList.php?st=DONE";
    public static final String registerManageOVER = "http://m.shop.example/mobile/myItem/item/my_itemList.php?st=OVER";
    /**
     * Each registration status below differs only in its st value, so adding a status means adding
     * one more constant in the same form.
     */
    public static final String registerManageNONE = "http://m.shop.example/mobile/myItem/item/my_itemList.php?st=NONE";
    public static final String registerManageDENY = "http://m.shop.example/mobile/myItem/item/my_itemList.php?st=DENY";
    public static final String registerManageDEL = "http://m.shop.example/mobile/myItem/item/my_itemList.php?st=DEL";

    //   가입 및 회원등급 변경하기
    public static final String joinGradeC = "http://m.shop.example/mobile/member/mem_formAuthCompany.php";

    //    POINT
    public static final String POINT_LIST = "http://m.shop.example/mobile/myPage/point/point_list.php";

    //    COUPON
    public static final String COUPON_LIST = "http://m.shop.example/mobile/myPage/coupon/couponList.php";
    /**
     * Sits in the same coupon folder as COUPON_LIST but targets the registration page.
     */
    public static final String COUPON_REG = "http://m.shop.example/mobile/myPage/coupon/couponReg.php";

    //    EMONEY
    public static final String EMONEY_IN = "http://m.shop.example/mobile/myPage/emoney/emoney_in.php";
    /**
     * The three e-money pages share one folder and differ only in the file name.
     */
    public static final String EMONEY_USE = "http://m.shop.example/mobile/myPage/emoney/emoney_use.php";
    public static final String EMONEY_OUT = "http://m.shop.example/mobile/myPage/emoney/emoney_out.php";

    //    즐겨찾기 페이지
    public static final String FAV_ITEM_LIST = "http://m.shop.example/mobile/myPage/favorite/fav_itemList.php?market=dome";
    /**
     * Unlike FAV_ITEM_LIST above, it carries no market parameter.
     */
    public static final String FAV_SELLER_LIST = "http://m.shop.example/mobile/myPage/favorite/fav_sellerList.php";

    //    물류보관 배송 로고 이미지
    public static final String StoreHouseLogoImgUrl = "http://203.0.113.10/image/mobile/itemList/ico_storehouseDeliMobile.png";

    //    서비스 이용약관
    public static final String RequestAgreementUrl = "http://m.shop.example/view/mobile/notice/user_agreement.php";

    //    고객센터
    public static final String CsUrl = "http://m.shop.example/mobile/cs/cs_main.php";

    //    이벤트
    public static final String Seminar_URL = "http://m.shop.example/mobile/myPage/schedule/my_schView.php";
    public static final String EVENT_LIST = "http://m.shop.example/mobile/myPage/schedule/my_schList.php";

    //    최근 본 상품
    public static final String ITEM_HISTORY_LIST = "http://m.shop.example/mobile/myPage/itemViewHistory/item_historyList.php?market=dome";

    // 배송지 및 하단 공용 API
    public static ArrayList<AddrDTO> AddrDTOList = new ArrayList<>();

    // 제품 리스트 바탕 API (return Gson)
    public static ArrayList<ItemListDTO> ItemListDTO = new ArrayList<>();
    public static ArrayList<CateListDTO> CateListDTO = new ArrayList<CateListDTO>();

    /**
     * This field shares its name with the imported class ItemListDTO_02 but holds
     * getItemList_Item.item elements. Read the declared type, not the name. The same holds for the
     * CateListDTO, ItemListDTO and RecentDTO fields.
     */
    public static ArrayList<getItemList_Item.item> ItemListDTO_02 = new ArrayList<getItemList_Item.item>();
    /**
     * A separate getItemList instance from LowPriceItemListDTO, so the two never share contents
     * unless code assigns one to the other.
     */
    public static getItemList getItemListDTO = new getItemList();

    // 제품 상세 API (return Gson)
    public static ArrayList<ItemListDTO_02> ItemDetail_cate = new ArrayList<>();
    public static ArrayList<ItemListDTO_02> ItemDetail_Pack = new ArrayList<>();

    // 제품 상세 이미지 리스트
    public static final String getItemViewImageUrl = "https://shop.example/ssl/api/?ver=1.0&mode=getItemViewImage&market=dome&aid=" + Var.aid;

    // 제품 정보 받아오기 (return Gson)
    public static final String getItemViewUrl = "https://shop.example/ssl/api/?ver=4.0&mode=getItemView&market=dome&aid=" + Var.aid;
    /**
     * Each endpoint fixes its own ver value, e.g. getItemViewUrl sends ver=4.0 while
     * getItemViewImageUrl sends 1.0. Changing one does not affect the rest.
     */
    public static final String getOrderResultUrl = "https://shop.example/ssl/api/?ver=1.2&mode=getOrderResult&aid=" + Var.aid;

    // 1:1 문의 내역 가져오기 API
    public static final String getSupListUrl = "https://shop.example/ssl/api/?ver=2.0&mode=getSupList&aid=" + Var.aid;
    /**
     * Because Var.aid is concatenated during static initialization, these strings keep whatever
     * value it had at that moment. A later change to Var.aid does not reach them.
     */
    public static final String getSupViewUrl = "https://shop.example/ssl/api/?ver=4.0&mode=getSupView&aid=" + Var.aid;
    /**
     * Unlike its neighbors, it carries no mode parameter, and its text is identical to setFaverUrl
     * below.
     */
    public static final String chkFaverUrl = "https://shop.example/ssl/api/?ver=1.0&aid=" + Var.aid;
    public static final String getCleanListUrl = "https://shop.example/ssl/api/?ver=1.0&mode=getCleanList&aid=" + Var.aid;
    public static final String setFaverUrl = "https://shop.example/ssl/api/?ver=1.0&aid=" + Var.aid;
    /**
     * The mode value is fixed in the text, so only the appended parameters vary between requests.
     */
    public static final String setSupDelUrl = "https://shop.example/ssl/api/?ver=1.0&mode=setSupDel&aid=" + Var.aid;
    // 장바구니 지우기
    public static final String delCartUrl = "https://shop.example/ssl/api/?ver=1.0&mode=delCart&aid=" + Var.aid;
    // 도매 상품 카테고리 가져오기
    public static final String ProductCateUrl = "https://shop.example/ssl/api/?ver=1.0&mode=getCatNavigation&market=dome&aid=" + Var.aid;

    //    최근 본 상품 리스트
    public static ArrayList<String> RecentProductList_No = new ArrayList<>();
    /**
     * Stored separately from RecentProductList_No, and this class does not keep the two lists the
     * same length or in the same order.
     */
    public static ArrayList<String> RecentProductList_Img = new ArrayList<>();

//    앱 공유하기
    public static final String Share_Main ="http://m.shop.example";
    /**
     * Not final, unlike Share_Main above, so any class may reassign it at run time and later
     * readers get the new text.
     */
    public static String Share_Main_Oversea ="http://m.shop.example/mobile/item/item_fromOverseaItemList.php";
    public static final String Share_Main_Top ="http://m.shop.example/mobile/item/item_popularList.php";
    public static final String Share_Main_Low ="http://m.shop.example/mobile/item/item_lwpItemList.php";
    public static final String Share_Main_Event ="http://m.shop.example/mobile/item/item_eventBnrList.php";
    /**
     * The shared addresses here are complete and final, so they cannot change after class
     * initialization.
     */
    public static final String Share_Main_Dum ="http://m.shop.example/mobile/item/item_dumpingItemList.php";
    /**
     * Ends with a slash and names the folder that holds the five Shingi pages defined further
     * down.
     */
    public static String Share_Main_Shingi ="http://m.shop.example/mobile/shingi/";
    public static final String Share_Main_Business ="http://shop.example/main/item/itemEventBusinessMall.php";
    public static final String Share_Main_Pack ="http://m.shop.example/mobile/item/item_packDelivery.php";
    /**
     * Ends with no=, so an event number must be appended. The text is identical to
     * Share_Main_PackItemList.
     */
    public static final String Share_Main_EventItemList ="http://shop.example/main/item/itemEvent.php?no=";

    /**
     * Ends with ca=, so the category value is appended directly as the parameter's value.
     */
    public static final String Share_Cate_ItemList ="http://shop.example/main/item/itemList.php?ca=";
    public static final String Share_Search ="http://m.shop.example/mobile/item/item_search.php";
    /**
     * The search word appended after sw= lands inside a query string, so spaces, & or non-ASCII
     * characters must be URL-encoded before concatenation.
     */
    public static final String Share_Search_ItemList ="http://shop.example/main/item/itemList.php?sfc=ttl&sf=ttl&enc=utf8&sw=";


    /**
     * Same text as Share_Main_EventItemList, so either constant yields the same address once a
     * number is appended.
     */
    public static final String Share_Main_PackItemList ="http://shop.example/main/item/itemEvent.php?no=";
    /**
     * The five Shingi addresses are not final and each names one page under the Share_Main_Shingi
     * folder.
     */
    public static String Share_Main_Shingi_01 ="http://m.shop.example/mobile/shingi/sng_tenThousands.php";
    public static String Share_Main_Shingi_02 ="http://m.shop.example/mobile/shingi/sng_story.php";
    public static String Share_Main_Shingi_03 ="http://m.shop.example/mobile/shingi/sng_sellHow.php";
    public static String Share_Main_Shingi_04 ="http://m.shop.example/mobile/shingi/sng_snsHotIssue.php";
    public static String Share_Main_Shingi_05 ="http://m.shop.example/mobile/shingi/sng_gamseong.php";


//            VNO IPIN result Url
    // 아이핀 결과 페이지
    public static String SearchResultUrl = "http://m.shop.example/mobile/certificate/cer_close.php";
    /**
     * The result addresses here are mutable static fields, so a reassignment anywhere changes what
     * every later comparison uses.
     */
    public static String IdIpinSearchResultUrl = "http://m.shop.example/mobile/member/mem_searchIDPWresult.php";
    public static String pwIpinSearchResultUrl = "http://m.shop.example/mobile/member/mem_searchCerPWform.php";
    public static String regRegularUrl = "http://m.shop.example/mobile/member/mem_regForm.php";
    /**
     * Differs from regRegularUrl only in the file name, which points at the success page rather
     * than the form.
     */
    public static String regRegularResultUrl = "http://m.shop.example/mobile/member/mem_regRegularSuccess.php";
//    회원정보 수정
    public static String RegChangeUrl = "http://m.shop.example/mobile/member/mem_regCertifyForm.php";
    /**
     * Unlike RegChangeUrl, it uses https and the ssl path on the main host.
     */
    public static String RegChangeUrl02 = "https://shop.example/ssl/member/mem_certForm.php";
    /**
     * Differs from PwSearchUrl only by mode=ID versus mode=PW on the same page.
     */
    public static String IdSearchUrl = "http://m.shop.example/mobile/member/mem_searchIDPW.php?mode=ID";
    public static String PwSearchUrl = "http://m.shop.example/mobile/member/mem_searchIDPW.php?mode=PW";

//    VNO  ipin url
    public static String IpinCloseUrl = "https://cert.vno.co.kr/MOBILE/close.cb";

//      앱 로그인 Url
    public static String AppLogin = "http://shop.example/ssl/member/mem_loginForm.php";
    /**
     * Unlike AppLogin, whose text matches loginFormUrl, this one uses the mobile host and the main
     * path.
     */
    public static String AppLogin2 = "http://m.shop.example/main/member/mem_loginForm.php";

//    /////////////////////////////////////////////////////////////////////////////////////////////
//   매니저 API url
///////////////////////////////////////////////////////////////////////////////////////////////////

    public static final String getMyManagerURl = "https://shop.example/ssl/api/?ver=2.0&mode=getMyManager&aid=" + Var.aid;

    /////////////////////////////////////////////////////////////////////////////////////////////

}
