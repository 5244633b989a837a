/*
 * Shows one of two panels filled from the static Var.ItemViewDTO, picked by the check string given
 * at construction. "LowPrice" shows the lowest price and the day it was recorded; any other value
 * shows the seller's company details. Those details appear only for logged-in users whose
 * Var.grade is not "n", and everyone else sees the same placeholder in every field. Each panel has
 * its own close button that dismisses the dialog.
 */
package com.belririx.ItemDetail.fragment.Tab1;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.DB.Var;
import com.belririx.R;

import java.util.ArrayList;

public class Option1Dialog extends Dialog {
	
	Context context;
	String check;
	ArrayList<String> ShareList = new ArrayList<String>();
	public Option1Dialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	/**
	 * Only this constructor sets check and context, and onCreate compares check, so the dialog
	 * needs this constructor.
	 */
	public Option1Dialog(@NonNull Context context, String check) {
		super(context);
		this.context = context;
		this.check = check;
	}

	protected Option1Dialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_option1);
		RelativeLayout Layout_Dialg_LowPrice = (RelativeLayout) findViewById(R.id.Layout_Dialg_LowPrice);
		LinearLayout Layout_Option4_one = (LinearLayout) findViewById(R.id.Layout_Option4_one);

		// Only the exact string "LowPrice" selects the price panel; every other value falls
		// through to the seller panel.
		if(check.equals("LowPrice")){
			Layout_Dialg_LowPrice.setVisibility(View.VISIBLE);
			TextView Btn_Close = (TextView) findViewById(R.id.Btn_Close);
			TextView TextView_lowestPrice_min = (TextView) findViewById(R.id.TextView_lowestPrice_min);
			TextView TextView_dateLowestPrice = (TextView) findViewById(R.id.TextView_dateLowestPrice);
			String lowpdate = Var.ItemViewDTO.getLowpriceDate();
			System.out.println("lowpdate - "+lowpdate);
			System.out.println("lowpdate - "+lowpdate.indexOf(" "));
			// Keeps the part before the first space and turns its hyphens into dots, so
			// "YYYY-MM-DD hh:mm" becomes "YYYY.MM.DD" before a suffix is added. Without a space,
			// indexOf gives -1 and substring throws.
			lowpdate = lowpdate.substring(0, lowpdate.indexOf(" ")  );
			lowpdate = lowpdate.replace("-", ".");
			lowpdate = lowpdate+" 확인";
			TextView_dateLowestPrice.setText(lowpdate);
			// The price is shown as stored, without the comma grouping that the adapters apply.
			TextView_lowestPrice_min.setText("최저가: "+Var.ItemViewDTO.getLowprice()+"원");
			Btn_Close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}else{
			Layout_Option4_one.setVisibility(View.VISIBLE);

			TextView Textview_Option4_Id = (TextView) findViewById(R.id.Textview_Option4_Id);
			TextView Textview_Option4_Address = (TextView) findViewById(R.id.Textview_Option4_Address);
			TextView Textview_Option4_cno = (TextView) findViewById(R.id.Textview_Option4_cno);
			TextView Textview_Option4_Phone = (TextView) findViewById(R.id.Textview_Option4_Phone);

			// Both conditions must hold, and Var.grade must be non-null for the equals call.
			if(Var.LOGIN_STATE && !Var.grade.equals("n")){
				Textview_Option4_Id.setText(Var.ItemViewDTO.getCom_name()+"/"+Var.ItemViewDTO.getCom_boss());
				Textview_Option4_Address.setText(Var.ItemViewDTO.getCom_address());
				Textview_Option4_cno.setText(Var.ItemViewDTO.getCom_cno());
				Textview_Option4_Phone.setText(Var.ItemViewDTO.getCom_phone());
			}else{
				Textview_Option4_Id.setText("정회원만 열람가능");
				Textview_Option4_Address.setText("정회원만 열람가능");
				Textview_Option4_cno.setText("정회원만 열람가능");
				Textview_Option4_Phone.setText("정회원만 열람가능");
			}

			TextView Btn_Close02 = (TextView) findViewById(R.id.Btn_Close02);
			Btn_Close02.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		
	}

}
