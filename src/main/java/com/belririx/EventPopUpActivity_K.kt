/*
 * Shows a full-screen banner image taken from DB.getDumpingBnr_kDTO and either opens
 * ItemDetailActivity for the banner's item or closes. Every exit passes through the overridden
 * finish. The today-close button also records the current day in Var and in preferences.
 */
package com.belririx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belririx.DB.DB
import com.belririx.DB.SettingPreference
import com.belririx.DB.Var
import com.belririx.ItemDetail.ItemDetailActivity

import java.text.SimpleDateFormat
import java.util.Date

class EventPopUpActivity_K : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_pop_up__k)

        findViewById<View>(R.id.Btn_BackGround_Close).setOnClickListener { finish() }



        // Closes when any link of dumpingBanner, data or appMain is null, since there is then no
        // image to load.
        if(DB.getDumpingBnr_kDTO.dumpingBanner == null || DB.getDumpingBnr_kDTO.dumpingBanner!!.data == null || DB.getDumpingBnr_kDTO.dumpingBanner!!.data!!.appMain == null){
            finish()
        }


        Glide.with(this as Activity).load(DB.getDumpingBnr_kDTO.dumpingBanner?.data?.appMain).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(findViewById<ImageView>(R.id.ImageView_DumPing))
        findViewById<ImageView>(R.id.ImageView_DumPing).setOnClickListener {
            val intent = Intent(this, ItemDetailActivity::class.java)
            intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The item number is passed as extra "no". The safe calls yield null if the banner
            // data is gone.
            intent!!.putExtra("no", DB.getDumpingBnr_kDTO.dumpingBanner?.data?.itemNo)
            startActivity(intent)
            finish()
        }
        // Saves today's date as yyyy-MM-dd text in Var.eventpopupcheck and under
        // DumPing_TodayClose. finish() runs first but does not end this listener, so both writes
        // still happen.
        findViewById<TextView>(R.id.Btn_DumPing_TodayClose).setOnClickListener {
            finish()
            val mNow = Date()
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            Var.eventpopupcheck = formatter.format(mNow)
            SettingPreference.setPref(this as Context, "DumPing_TodayClose", Var.eventpopupcheck, null)
        }
        findViewById<TextView>(R.id.Btn_DumPing_Close).setOnClickListener { finish() }
    }
    /**
     * Every close path (background, image and buttons) comes here, which drops the exit animation
     * and clears Var.eventpopupcheck_first.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
        Var.eventpopupcheck_first = false
    }
}
