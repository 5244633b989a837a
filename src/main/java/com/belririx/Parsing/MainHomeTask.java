/*
 * Resets shared home-screen state. HomeTask sets Var.HomeParsingCheck to false and calls clear()
 * on eight static DB collections.
 */
package com.belririx.Parsing;

import android.content.Context;

import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.Var;

public class MainHomeTask {

    Context context;
    APIInterface apiInterface;

    public MainHomeTask(Context context, APIInterface apiInterface){
        this.context=context;
        this.apiInterface=apiInterface;
    }

    public void HomeTask(){
        // The flag is lowered before the lists are emptied, so a reader of the flag sees false
        // during the clearing.
        Var.HomeParsingCheck=false;
        DB.HomeDTOs.clear();
        DB.EventDTOs.clear();
        DB.Top100DTOs.clear();
        DB.Top100DTOs_best.clear();
        DB.PackDeliveryDTOs.clear();
        DB.LowPriceCateListDTO.clear();
        DB.DumpingItemListDTO.clear();
        DB.DumpingCateListDTO.clear();
    }
}
