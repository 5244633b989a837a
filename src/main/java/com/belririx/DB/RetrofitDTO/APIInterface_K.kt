/*
 * Declares the endpoints of one JSON API as Retrofit methods. Each relative @GET path is resolved
 * against APIClient_K's base URL, its fixed query string is kept, and every @Query argument is
 * appended after it in declaration order. Through the RxJava 2 adapter, each method returns a cold
 * Observable. On subscription it runs the request on the subscribing thread unless the caller adds
 * a scheduler. It then emits the Gson-parsed body once and completes, or signals an error such as
 * HttpException for a non-2xx status. Subscribing twice sends the request twice.
 */
package com.belririx.DB.RetrofitDTO

import com.belririx.DB.RetrofitDTO.getCatNavigation.getBusinessCateList
import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation
import com.belririx.DB.RetrofitDTO.getCatNavigation.getDumpingCateList
import com.belririx.DB.RetrofitDTO.getCatNavigation.getLowPirceCateList
import com.belririx.DB.RetrofitDTO.getCatNavigation.getOverseaCateList
import com.belririx.DB.RetrofitDTO.getEvtItemList.getEvtItemList
import com.belririx.DB.RetrofitDTO.getItemBest12.getItemBest12
import com.belririx.DB.RetrofitDTO.getItemList.getBusinessItemList
import com.belririx.DB.RetrofitDTO.getItemList.getDumpingItemList
import com.belririx.DB.RetrofitDTO.getItemList.getItemList
import com.belririx.DB.RetrofitDTO.getItemList.getLowItemList
import com.belririx.DB.RetrofitDTO.getItemList.getOverseaItemList
import com.belririx.DB.RetrofitDTO.getKeyword.getKeyword
import com.belririx.DB.RetrofitDTO.getMobileMainAdv.getMobileMainAdv
import com.belririx.DB.RetrofitDTO.getPackDelivery.getPackDelivery
import com.belririx.DB.RetrofitDTO.getPopularItemList.getPopularItemList
import com.belririx.DB.RetrofitDTO.getQuickMenuList.getQuickMenuList
import com.belririx.DB.RetrofitDTO.getSupList.getSupList
import com.belririx.DB.RetrofitDTO.getSupView.getSupView
import com.belririx.DB.RetrofitDTO.keyWordAdv.getKeyWordAdv

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The five list methods all send mode=getItemList with the same 23 String parameters. The five
 * category methods all send mode=getCatNavigation with the same 18. Within each group, results
 * differ only in the arguments the caller passes and the class Gson fills. Every parameter is a
 * non-null String, so callers must supply each one. getItemBest12 uses a full URL, which Retrofit
 * takes as given instead of joining it to the base URL.
 */
interface APIInterface_K {
    // 더핑 리스트
    @GET("api/?ver=4.0&market=dome&mode=getItemList&aid=YOUR_API_AID&om=json")
    fun getDumpingItemList(
        @Query("sz") sz: String,
        @Query("pg") pg: String,
        @Query("so") so: String,
        @Query("ev") ev: String,
        @Query("ca") ca: String,
        @Query("id") id: String,
        @Query("kw") kw: String,
        @Query("swi") swi: String,
        @Query("swe") swe: String,
        @Query("mnp") mnp: String,
        @Query("mxp") mxp: String,
        @Query("mnq") mnq: String,
        @Query("mxq") mxq: String,
        @Query("who") who: String,
        @Query("org") org: String,
        @Query("sgd") sgd: String,
        @Query("fdl") fdl: String,
        @Query("shp") shp: String,
        @Query("lwp") lwp: String,
        @Query("cnew") cnew: String,
        @Query("com") com: String,
        @Query("usePriceComparison") usePriceComparison: String,
        @Query("dfos") dfos: String
    ): Observable<getDumpingItemList>

    // 더핑 카테고리
    @GET("api/?ver=1.0&mode=getCatNavigation&market=dome&aid=YOUR_API_AID&om=json")
    fun getDumpingCateList(
        @Query("id") id: String,
        @Query("ca") ca: String,
        @Query("sw") sw: String,
        @Query("sf") sf: String,
        @Query("swi") swi: String,
        @Query("swe") swe: String,
        @Query("mnp") mnp: String,
        @Query("mxp") mxp: String,
        @Query("mnq") mnq: String,
        @Query("mxq") mxq: String,
        @Query("sgd") sgd: String,
        @Query("fdl") fdl: String,
        @Query("who") who: String,
        @Query("org") org: String,
        @Query("evtNo") evtNo: String,
        @Query("dfos") dfos: String,
        @Query("lwp") lwp: String,
        @Query("com") com: String
    ): Observable<getDumpingCateList>

    // DAC 리스트
    @GET("api/?ver=4.0&market=dome&mode=getItemList&aid=YOUR_API_AID&om=json")
    fun getItemList(
        @Query("sz") sz: String,
        @Query("pg") pg: String,
        @Query("so") so: String,
        @Query("ev") ev: String,
        @Query("ca") ca: String,
        @Query("id") id: String,
        @Query("kw") kw: String,
        @Query("swi") swi: String,
        @Query("swe") swe: String,
        @Query("mnp") mnp: String,
        @Query("mxp") mxp: String,
        @Query("mnq") mnq: String,
        @Query("mxq") mxq: String,
        @Query("who") who: String,
        @Query("org") org: String,
        @Query("sgd") sgd: String,
        @Query("fdl") fdl: String,
        @Query("shp") shp: String,
        @Query("lwp") lwp: String,
        @Query("cnew") cnew: String,
        @Query("com") com: String,
        @Query("usePriceComparison") usePriceComparison: String,
        @Query("dfos") dfos: String
    ): Observable<getItemList>

    // DAC 카데고리
    @GET("api/?ver=1.0&mode=getCatNavigation&market=dome&aid=YOUR_API_AID&om=json")
    fun getCatNavigation(
        @Query("id") id: String,
        @Query("ca") ca: String,
        @Query("sw") sw: String,
        @Query("sf") sf: String,
        @Query("swi") swi: String,
        @Query("swe") swe: String,
        @Query("mnp") mnp: String,
        @Query("mxp") mxp: String,
        @Query("mnq") mnq: String,
        @Query("mxq") mxq: String,
        @Query("sgd") sgd: String,
        @Query("fdl") fdl: String,
        @Query("who") who: String,
        @Query("org") org: String,
        @Query("evtNo") evtNo: String,
        @Query("dfos") dfos: String,
        @Query("lwp") lwp: String,
        @Query("com") com: String
    ): Observable<getCatNavigation>

    // 해외필수 리스트
    @GET("api/?ver=4.0&market=dome&mode=getItemList&aid=YOUR_API_AID&om=json")
    fun getOverseaItemList(
        @Query("sz") sz: String,
        @Query("pg") pg: String,
        @Query("so") so: String,
        @Query("ev") ev: String,
        @Query("ca") ca: String,
        @Query("id") id: String,
        @Query("kw") kw: String,
        @Query("swi") swi: String,
        @Query("swe") swe: String,
        @Query("mnp") mnp: String,
        @Query("mxp") mxp: String,
        @Query("mnq") mnq: String,
        @Query("mxq") mxq: String,
        @Query("who") who: String,
        @Query("org") org: String,
        @Query("sgd") sgd: String,
        @Query("fdl") fdl: String,
        @Query("shp") shp: String,
        @Query("lwp") lwp: String,
        @Query("cnew") cnew: String,
        @Query("com") com: String,
        @Query("usePriceComparison") usePriceComparison: String,
        @Query("dfos") dfos: String
    ): Observable<getOverseaItemList>

    // 해외필수 카테고리
    @GET("api/?ver=1.0&mode=getCatNavigation&market=dome&aid=YOUR_API_AID&om=json")
    fun getOverseaCateList(
        @Query("id") id: String,
        @Query("ca") ca: String,
        @Query("sw") sw: String,
        @Query("sf") sf: String,
        @Query("swi") swi: String,
        @Query("swe") swe: String,
        @Query("mnp") mnp: String,
        @Query("mxp") mxp: String,
        @Query("mnq") mnq: String,
        @Query("mxq") mxq: String,
        @Query("sgd") sgd: String,
        @Query("fdl") fdl: String,
        @Query("who") who: String,
        @Query("org") org: String,
        @Query("evtNo") evtNo: String,
        @Query("dfos") dfos: String,
        @Query("lwp") lwp: String,
        @Query("com") com: String
    ): Observable<getOverseaCateList>

    // 사업자 리스트
    @GET("api/?ver=4.0&market=dome&mode=getItemList&aid=YOUR_API_AID&om=json")
    fun getBusinessItemList(
        @Query("sz") sz: String,
        @Query("pg") pg: String,
        @Query("so") so: String,
        @Query("ev") ev: String,
        @Query("ca") ca: String,
        @Query("id") id: String,
        @Query("kw") kw: String,
        @Query("swi") swi: String,
        @Query("swe") swe: String,
        @Query("mnp") mnp: String,
        @Query("mxp") mxp: String,
        @Query("mnq") mnq: String,
        @Query("mxq") mxq: String,
        @Query("who") who: String,
        @Query("org") org: String,
        @Query("sgd") sgd: String,
        @Query("fdl") fdl: String,
        @Query("shp") shp: String,
        @Query("lwp") lwp: String,
        @Query("cnew") cnew: String,
        @Query("com") com: String,
        @Query("usePriceComparison") usePriceComparison: String,
        @Query("dfos") dfos: String
    ): Observable<getBusinessItemList>

    // 사업자 카테고리
    @GET("api/?ver=1.0&mode=getCatNavigation&market=dome&aid=YOUR_API_AID&om=json")
    fun getBusinessCateList(
        @Query("id") id: String,
        @Query("ca") ca: String,
        @Query("sw") sw: String,
        @Query("sf") sf: String,
        @Query("swi") swi: String,
        @Query("swe") swe: String,
        @Query("mnp") mnp: String,
        @Query("mxp") mxp: String,
        @Query("mnq") mnq: String,
        @Query("mxq") mxq: String,
        @Query("sgd") sgd: String,
        @Query("fdl") fdl: String,
        @Query("who") who: String,
        @Query("org") org: String,
        @Query("evtNo") evtNo: String,
        @Query("dfos") dfos: String,
        @Query("lwp") lwp: String,
        @Query("com") com: String
    ): Observable<getBusinessCateList>

    // 특가전 리스트
    @GET("api/?ver=4.0&market=dome&mode=getItemList&aid=YOUR_API_AID&om=json")
    fun getLowItemList(
        @Query("sz") sz: String,
        @Query("pg") pg: String,
        @Query("so") so: String,
        @Query("ev") ev: String,
        @Query("ca") ca: String,
        @Query("id") id: String,
        @Query("kw") kw: String,
        @Query("swi") swi: String,
        @Query("swe") swe: String,
        @Query("mnp") mnp: String,
        @Query("mxp") mxp: String,
        @Query("mnq") mnq: String,
        @Query("mxq") mxq: String,
        @Query("who") who: String,
        @Query("org") org: String,
        @Query("sgd") sgd: String,
        @Query("fdl") fdl: String,
        @Query("shp") shp: String,
        @Query("lwp") lwp: String,
        @Query("cnew") cnew: String,
        @Query("com") com: String,
        @Query("usePriceComparison") usePriceComparison: String,
        @Query("dfos") dfos: String
    ): Observable<getLowItemList>

    // 특가전 카테고리
    @GET("api/?ver=1.0&mode=getCatNavigation&market=dome&aid=YOUR_API_AID&om=json")
    fun getLowPirceCateList(
        @Query("id") id: String,
        @Query("ca") ca: String,
        @Query("sw") sw: String,
        @Query("sf") sf: String,
        @Query("swi") swi: String,
        @Query("swe") swe: String,
        @Query("mnp") mnp: String,
        @Query("mxp") mxp: String,
        @Query("mnq") mnq: String,
        @Query("mxq") mxq: String,
        @Query("sgd") sgd: String,
        @Query("fdl") fdl: String,
        @Query("who") who: String,
        @Query("org") org: String,
        @Query("evtNo") evtNo: String,
        @Query("dfos") dfos: String,
        @Query("lwp") lwp: String,
        @Query("com") com: String
    ): Observable<getLowPirceCateList>

    // 인기 리스트
    @GET("api/?ver=4.1&mode=getPopularItemList&aid=YOUR_API_AID&sz=100&om=json")
    fun getPopularItemList(
        @Query("cat") cat: String
    ): Observable<getPopularItemList>

    // 이벤트 아이템 리스트 메인 배너
    @GET("api/?ver=1.0&mode=getEvtItemList&aid=YOUR_API_AID&type=banner&no=&om=json")
    fun getEvtItemList(): Observable<getEvtItemList>

    // 베스트 12
    @GET("https://wholesale.example/ssl/api/?ver=1.0&mode=getItemBest12&aid=YOUR_API_AID&om=json")
    fun getItemBest12(): Observable<getItemBest12>

    /**
     * getKeyword takes no arguments and ic=100 is fixed in the path, so every call sends the
     * identical request. Changing that value means editing the annotation.
     */
    @GET("api/?ver=1.0&mode=getKeyword&ic=100&aid=YOUR_API_AID&om=json")
    fun getKeyword(): Observable<getKeyword>

    /**
     * getKeyWordAdv also sends a fixed query with no parameters. Its Gson target class lives in
     * the keyWordAdv package rather than a package named after a method, as most other result
     * types do.
     */
    @GET("api/?ver=1.0&mode=getKeyWordAdv&aid=YOUR_API_AID&om=json")
    fun getKeyWordAdv(): Observable<getKeyWordAdv>

    /**
     * getMobileMainAdv fixes type=home in the path. No caller argument can select another type
     * through this method.
     */
    @GET("api/?ver=1.0&mode=getMobileMainAdv&type=home&aid=YOUR_API_AID&om=json")
    fun getMobileMainAdv(): Observable<getMobileMainAdv>

    /**
     * getSupList is the only method here with Int parameters, which Retrofit writes as decimal
     * text. For example, type "a", itemNo 57, pg 2 and id "b" append &type=a&itemNo=57&pg=2&id=b
     * after the fixed reply=true. It sends ver=2.0, unlike the 1.x and 4.x versions used by the
     * other modes.
     */
    @GET("api/?ver=2.0&mode=getSupList&aid=YOUR_API_AID&om=json&reply=true")
    fun getSupList(
        @Query("type") type: String,
        @Query("itemNo") itemNo: Int,
        @Query("pg") pg: Int,
        @Query("id") id: String
    ): Observable<getSupList>

    /**
     * getPackDelivery has no parameters, so each subscription fetches the same fixed query.
     */
    @GET("api/?ver=1.0&mode=getPackDelivery&aid=YOUR_API_AID&om=json")
    fun getPackDelivery(): Observable<getPackDelivery>

    /**
     * getQuickMenuList fixes type=category and td=3 in the path, so callers cannot change either
     * value.
     */
    @GET("api/?ver=1.2&mode=getQuickMenuList&aid=YOUR_API_AID&type=category&td=3&om=json")
    fun getQuickMenuList(): Observable<getQuickMenuList>
    /**
     * getSupView appends no and then id after the fixed part. Both are Strings, whereas
     * getSupList's numeric parameters are Ints.
     */
    @GET("api/?ver=4.0&mode=getSupView&aid=YOUR_API_AID&om=json")
    fun getSupView(@Query("no") no: String,@Query("id") id: String): Observable<getSupView>





}
