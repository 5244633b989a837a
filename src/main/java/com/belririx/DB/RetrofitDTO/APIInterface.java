/*
 * Declares the Retrofit HTTP calls the app makes. Each method returns a Call that sends nothing
 * until it is executed or enqueued. Its JSON body is mapped onto the named DTO class through that
 * class's @SerializedName fields. Relative paths are resolved against the base URL of the Retrofit
 * instance that creates this interface. Absolute URLs in an annotation replace that base. Fixed
 * parameters live in the annotation string, and each @Query or @Field argument is added by name.
 */
package com.belririx.DB.RetrofitDTO;

import com.belririx.DB.RetrofitDTO.getCatNavigation.getCatNavigation;
import com.belririx.DB.RetrofitDTO.getDumpingBnr.getDumpingBnr;
import com.belririx.DB.RetrofitDTO.getDumpingBnr.getDumpingBnr_k;
import com.belririx.DB.RetrofitDTO.getEvtItemList.getEvtItemList;
import com.belririx.DB.RetrofitDTO.getIpAddr.getIpAddr;
import com.belririx.DB.RetrofitDTO.getItemBest12.getItemBest12;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList;
import com.belririx.DB.RetrofitDTO.getKeyword.getKeyword;
import com.belririx.DB.RetrofitDTO.getMobileEvent.getMobileEvent;
import com.belririx.DB.RetrofitDTO.getMobileMainAdv.getMobileMainAdv;
import com.belririx.DB.RetrofitDTO.getPackDelivery.getPackDelivery;
import com.belririx.DB.RetrofitDTO.getPopularItemList.getPopularItemList;
import com.belririx.DB.RetrofitDTO.getQuickMenuList.getQuickMenuList;
import com.belririx.DB.RetrofitDTO.getShingiList.getShingiList;
import com.belririx.DB.RetrofitDTO.setItemSupport.setItemSupport;
import com.belririx.DB.RetrofitDTO.setSupCom.setSupCom;

import java.io.File;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * Absolute URL, so it ignores the Retrofit base URL. The JSON reply's "ip" key is read into
     * IpCheck.
     */
    @GET("https://api.ipify.org/?format=json")
    Call<IpCheck> IpCheck();

    @GET("api/?ver=1.0&mode=getCatNavigation&market=dome&aid=YOUR_APP_ID&om=json")
    Call<getCatNavigation> getCatNavigation(@Query("id") String id,
                                            @Query("ca") String ca,
                                            @Query("sw") String sw,
                                            @Query("sf") String sf,
                                            @Query("swi") String swi,
                                            @Query("swe") String swe,
                                            @Query("mnp") String mnp,
                                            @Query("mxp") String mxp,
                                            @Query("mnq") String mnq,
                                            @Query("mxq") String mxq,
                                            @Query("sgd") String sgd,
                                            @Query("fdl") String fdl,
                                            @Query("who") String who,
                                            @Query("org") String org,
                                            @Query("evtNo") String evtNo,
                                            @Query("dfos") String dfos,
                                            @Query("lwp") String lwp,
                                            @Query("com") String com);

    /**
     * Same request as getDumpingBnr_k below. The two differ only in the class the JSON is parsed
     * into, so the caller picks the shape it needs.
     */
    @GET("api/?ver=1.1&mode=getDumpingBnr&aid=YOUR_APP_ID&om=json")
    Call<getDumpingBnr> getDumpingBnr();

    /**
     * Identical URL to getDumpingBnr; only the response type changes.
     */
    @GET("api/?ver=1.1&mode=getDumpingBnr&aid=YOUR_APP_ID&om=json")
    Call<getDumpingBnr_k> getDumpingBnr_k();

    @GET("api/?ver=1.0&mode=getEvtItemList&aid=YOUR_APP_ID&type=banner&no=&om=json")
    Call<getEvtItemList> getEvtItemList();

    /**
     * Absolute URL under the ssl path, independent of the base URL. The reply is read as
     * getIpAddr, where the address sits under "info".
     */
    @GET("https://market.example/ssl/api/?ver=1.0&mode=getIpAddr&aid=YOUR_APP_ID&om=json")
    Call<getIpAddr> getIpAddr();

    /**
     * Absolute URL like getIpAddr. The reply's "best12" array ends up in
     * getItemBest12.Domeggook.best12List.
     */
    @GET("https://market.example/ssl/api/?ver=1.0&mode=getItemBest12&aid=YOUR_APP_ID&om=json")
    Call<getItemBest12> getItemBest12();

    /**
     * Uses version 4.0 with market fixed in the path. The 23 filter and paging arguments become
     * query parameters by their annotation names, not by Java argument order. Null arguments are
     * dropped from the URL.
     */
    @GET("api/?ver=4.0&market=dome&mode=getItemList&aid=YOUR_APP_ID&om=json")
    Call<getItemList> getItemList(@Query("sz") String sz,
                                  @Query("pg") String pg,
                                  @Query("so") String so,
                                  @Query("ev") String ev,
                                  @Query("ca") String ca,
                                  @Query("id") String id,
                                  @Query("kw") String kw,
                                  @Query("swi") String swi,
                                  @Query("swe") String swe,
                                  @Query("mnp") String mnp,
                                  @Query("mxp") String mxp,
                                  @Query("mnq") String mnq,
                                  @Query("mxq") String mxq,
                                  @Query("who") String who,
                                  @Query("org") String org,
                                  @Query("sgd") String sgd,
                                  @Query("fdl") String fdl,
                                  @Query("shp") String shp,
                                  @Query("lwp") String lwp,
                                  @Query("cnew") String cnew,
                                  @Query("com") String com,
                                  @Query("usePriceComparison") String usePriceComparison,
                                  @Query("dfos") String dfos);

    @GET("api/?ver=1.0&mode=getKeyword&ic=100&aid=YOUR_APP_ID&om=json")
    Call<getKeyword> getKeyword();

    /**
     * Absolute URL on a different host from the ssl endpoints, so it bypasses the base URL as
     * well.
     */
    @GET("http://api.market.example/api/?ver=1.0&mode=getMobileEvent&aid=YOUR_APP_ID&om=json")
    Call<getMobileEvent> getMobileEvent();

    @GET("api/?ver=1.0&mode=getMobileMainAdv&type=home&aid=YOUR_APP_ID&om=json")
    Call<getMobileMainAdv> getMobileMainAdv();

    @GET("api/?ver=1.0&mode=getPackDelivery&aid=YOUR_APP_ID&om=json")
    Call<getPackDelivery> getPackDelivery();

    /**
     * The page size is fixed in the path. Only the cat query value varies per call.
     */
    @GET("api/?ver=4.1&mode=getPopularItemList&aid=YOUR_APP_ID&sz=100&om=json")
    Call<getPopularItemList> getPopularItemList(@Query("cat") String cat);

    @GET("api/?ver=1.2&mode=getQuickMenuList&aid=YOUR_APP_ID&type=category&td=3&om=json")
    Call<getQuickMenuList> getQuickMenuList();

    /**
     * Absolute URL with four caller-supplied query values appended to the fixed ver, mode, aid and
     * om.
     */
    @GET("https://market.example/ssl/api/?aid=YOUR_APP_ID&mode=getShingiList&ver=4.0&om=json")
    Call<getShingiList> getShingiList(
            @Query("code") String code,
            @Query("pg") String pg,
            @Query("sz") String sz,
            @Query("ymw") String ymw);


    /**
     * Form-encoded POST: every argument, including ver, mode, aid and om, goes into the request
     * body as a name=value field rather than into the URL. Fields with null arguments are omitted
     * from the body.
     */
    @FormUrlEncoded
    @POST("https://market.example/ssl/api/")
    Call<setItemSupport> setItemSupport(
            @Field("ver") String ver,
            @Field("mode") String mode,
            @Field("aid") String aid,
            @Field("action") String action,
            @Field("itemNo") String itemNo,
            @Field("no") String no,
            @Field("id") String id,
            @Field("sId") String sId,
            @Field("ip") String ip,
            @Field("title") String title,
            @Field("memo") String memo,
            @Field("rcvMsg") String rcvMsg,
            @Field("rcvMail") String rcvMail,
            @Field("rcvSms") String rcvSms,
            @Field("secret") String secret,
            @Field("attach0") File attach0,
            @Field("attachName0") String attachName0,
            @Field("attachDelete") String attachDelete,
            @Field("om") String om);


    /**
     * Same form-encoded POST pattern as setItemSupport, but against the same endpoint with its own
     * field set. mode is supplied by the caller, not fixed in the URL.
     */
    @FormUrlEncoded
    @POST("https://market.example/ssl/api/")
    Call<setSupCom> setSupCom(
            @Field("ver") String ver,
            @Field("mode") String mode,
            @Field("aid") String aid,
            @Field("id") String id,
            @Field("sId") String sId,
            @Field("supNo") String supNo,
            @Field("comMode") String comMode,
            @Field("comTo") String comTo,
            @Field("comMemo") String comMemo,
            @Field("comHidden") String comHidden,
            @Field("upFile0") String upFile0,
            @Field("om") String om);

}
