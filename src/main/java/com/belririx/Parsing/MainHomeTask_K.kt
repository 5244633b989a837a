/*
 * Loads the data for the app's home screen by firing sixteen requests at once and storing each
 * parsed reply in the shared DB object. HomeTask lowers the Var.HomeParsingCheck flag and starts
 * every request. Each request runs on the io scheduler and reports back on the Android main thread
 * to handleResponse or handleError. handleResponse picks the DB slot by the reply's runtime type
 * and counts replies; once sixteen have arrived it raises the flag and clears the subscriptions.
 * An error clears all pending requests, so the flag is not raised in that run.
 */
package com.belririx.Parsing

import android.content.ContentValues.TAG
import android.util.Log

import com.belririx.DB.DB
import com.belririx.DB.RetrofitDTO.APIClient_K
import com.belririx.DB.RetrofitDTO.getCatNavigation.getBusinessCateList
import com.belririx.DB.RetrofitDTO.getCatNavigation.getDumpingCateList
import com.belririx.DB.RetrofitDTO.getCatNavigation.getLowPirceCateList
import com.belririx.DB.RetrofitDTO.getCatNavigation.getOverseaCateList
import com.belririx.DB.RetrofitDTO.getEvtItemList.getEvtItemList
import com.belririx.DB.RetrofitDTO.getItemBest12.getItemBest12
import com.belririx.DB.RetrofitDTO.getItemList.getBusinessItemList
import com.belririx.DB.RetrofitDTO.getItemList.getDumpingItemList
import com.belririx.DB.RetrofitDTO.getItemList.getLowItemList
import com.belririx.DB.RetrofitDTO.getItemList.getOverseaItemList
import com.belririx.DB.RetrofitDTO.getKeyword.getKeyword
import com.belririx.DB.RetrofitDTO.getMobileMainAdv.getMobileMainAdv
import com.belririx.DB.RetrofitDTO.getPackDelivery.getPackDelivery
import com.belririx.DB.RetrofitDTO.getPopularItemList.getPopularItemList
import com.belririx.DB.RetrofitDTO.getQuickMenuList.getQuickMenuList
import com.belririx.DB.RetrofitDTO.keyWordAdv.getKeyWordAdv
import com.belririx.DB.Var

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Each instance keeps its own disposables and counter, and HomeTask does not reset count, so the
 * sixteen-reply check assumes one HomeTask call per instance.
 */
class MainHomeTask_K {

    /**
     * Gathers every request's subscription so clear() can cancel all outstanding ones together;
     * unlike dispose, clear leaves the container usable for later add calls.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Number of replies that have reached handleResponse, compared there with 16, the number of
     * requests started in getQuickMenuList.
     */
    var count = 0


    fun HomeTask(){
        // Lowered before any request starts, so readers of the flag treat the home data as
        // incomplete until all sixteen replies are stored.
        Var.HomeParsingCheck = false
        getQuickMenuList()

    }

     /**
      * Starts all sixteen requests without waiting on one another, so replies can arrive in any
      * order; that is why handleResponse dispatches on type rather than on position. In each
      * chain, subscribeOn(io) runs the network call on a background thread wherever it sits in the
      * chain. observeOn(mainThread) delivers results, so DB and count are only touched on the main
      * thread.
      */
     fun getQuickMenuList(){
         mCompositeDisposable.add(APIClient_K().LoadJSON().getQuickMenuList()
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getKeyword()
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getMobileMainAdv()
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getKeyWordAdv()
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getEvtItemList()
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getPopularItemList("01_00")
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getItemBest12()
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getPackDelivery()
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))


         // The eight category and item-list requests below pass long fixed argument lists. Each
         // value is bound by its position, so adding or removing one argument shifts every later
         // one onto a different parameter.
         mCompositeDisposable.add(APIClient_K().LoadJSON().getLowPirceCateList("","","","","","","","","","","","","","","","","1","")
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getLowItemList("30","1","rd","","","","","","","","","","","","","","","","true","","","true","")
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))


         mCompositeDisposable.add(APIClient_K().LoadJSON().getDumpingCateList("","","","","","","","","","","","","","","31","","","")
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getDumpingItemList("30","1","rd","31","","","","","","","","","","","","","","","","","","","")
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getBusinessCateList("","","","","","","","","","","","","","","","","","y")
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getBusinessItemList("30","1","rd","","","","","","","","","","","","","","","","","","y","","")
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getOverseaCateList("","","","","","","","","","","","","","","","true","","")
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))

         mCompositeDisposable.add(APIClient_K().LoadJSON().getOverseaItemList("30","1","rd","","","","","","","","","","","","","","","","","","","","true")
             .observeOn(AndroidSchedulers.mainThread())
             .subscribeOn(Schedulers.io())
             .subscribe(this::handleResponse, this::handleError))
    }




    private fun handleResponse(o: Any) {

         // Category-list replies copy only their domeggook field into the navigation object
         // already held in DB, while the other replies replace their DB field whole. A reply whose
         // type is not listed matches no branch but is still counted below.
         when(o){
             is getQuickMenuList -> DB.getQuickMenuListDTO = o as getQuickMenuList
             is getKeyword -> DB.getKeywordDTO = o as getKeyword
             is getMobileMainAdv -> DB.getMobileMainAdvDTO = o as getMobileMainAdv
             is getEvtItemList -> DB.getEvtItemListDTO = o as getEvtItemList
             is getPopularItemList -> DB.getPopularItemListDTO = o as getPopularItemList
             is getItemBest12 -> DB.getItemBest12= o as getItemBest12
             is getPackDelivery -> DB.getPackDeliveryDTO = o as getPackDelivery
             is getKeyWordAdv -> DB.KeyWordAdvDTOs = o as getKeyWordAdv

             is getLowPirceCateList -> DB.getLowPriceCatNavigation.domeggook = o.domeggook
             is getLowItemList -> DB.getItemListDTO_LowPrice= o as getLowItemList
             is getDumpingCateList -> DB.getDumpingCatNavigation.domeggook = o.domeggook
             is getDumpingItemList -> DB.getItemListDTO_DumPing = o as getDumpingItemList
             is getBusinessCateList -> DB.getBusinessCatNavigation.domeggook = o.domeggook
             is getBusinessItemList -> DB.getItemListDTO_Business = o as getBusinessItemList
             is getOverseaCateList -> DB.getOverseaCatNavigation.domeggook = o.domeggook
             is getOverseaItemList -> DB.getItemListDTO_Oversea = o as getOverseaItemList


         }
         // all 16 home requests have answered
         count = count + 1
         // After fifteen replies count is 15 and nothing happens; the sixteenth makes it 16,
         // raises the flag and clears the finished subscriptions. The counter only grows, so any
         // further reply on the same instance makes it 17 and never matches again.
         if(count == 16){
             Var.HomeParsingCheck = true
             mCompositeDisposable.clear()
         }

    }


    private fun handleError(error: Throwable) {
        // Disposes every still-pending request, so their replies never reach handleResponse and
        // count stays below 16. Var.HomeParsingCheck therefore stays false, while DB values
        // already stored remain.
        mCompositeDisposable.clear()
        // localizedMessage can be null, so the elvis falls back to toString to give Log.d a
        // non-null message.
        Log.d(TAG, error.localizedMessage ?: error.toString())
    }








}
