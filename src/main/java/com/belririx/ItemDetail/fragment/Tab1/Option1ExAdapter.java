/*
 * Feeds an expandable list with three fixed groups, each holding one child, all drawn from the
 * static Var.ItemViewDTO: delivery, stock quantity, and tax and business type. Only the delivery
 * group's child gets content. It shows the average shipping time and one fee panel, chosen by
 * getDeliBuyerQty ("qty" or "pro") or, failing both, by an item id of "storehouse". The buyeropts
 * list passed in supplies the fee numbers: the "qty" panel hands it to the inner ListViewAdapter,
 * which pairs thresholds with prices, and the "pro" panel reads its first four entries. Every
 * number shown goes through the static getCommaNumeric.
 */
package com.belririx.ItemDetail.fragment.Tab1;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.Var;
import com.belririx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class Option1ExAdapter extends BaseExpandableListAdapter {

	Context context;
	private LayoutInflater inflater;
	/**
	 * For "qty", the first half holds quantity thresholds and the second half the matching prices;
	 * for "pro", at least four entries must be present.
	 */
	ArrayList<String> buyeropts;

	public Option1ExAdapter(Context c, ArrayList<String> buyeropts) {
		context = c;
		this.buyeropts = buyeropts;
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// There are no model objects; child and group lookups simply return their indices.
		return childPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {

		// A recycled child view is reused as it is, so only the views this call touches are reset.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_option1_delibuyer, null);
		}

		TextView TextView_option1_AddOpt= (TextView) convertView.findViewById(R.id.TextView_option1_Deliavg01);
		TextView TextView_option1_BuyOpt= (TextView) convertView.findViewById(R.id.TextView_option1_Deliavg02);

		LinearLayout Layout_option1_delibuyer01= (LinearLayout) convertView.findViewById(R.id.Layout_option1_delibuyer01);
		LinearLayout Layout_option1_delibuyer02= (LinearLayout) convertView.findViewById(R.id.Layout_option1_delibuyer02);
		LinearLayout Layout_option1_delibuyer03= (LinearLayout) convertView.findViewById(R.id.Layout_option1_delibuyer03);
		LinearLayout Layout_option1_delibuyer04= (LinearLayout) convertView.findViewById(R.id.Layout_option1_delibuyer04);
		LinearLayout Layout_option1_delibuyer05= (LinearLayout) convertView.findViewById(R.id.Layout_option1_delibuyer04);

		// Groups 1 and 2 return the child layout without filling anything in.
		if(groupPosition == 0 ){

			if(Var.ItemViewDTO.getDeliSendAvg().length()>0){
				TextView_option1_AddOpt.setText(Var.ItemViewDTO.getDeliSendAvg());
				// Codes "0" and "1" get fixed texts; any other value is shown followed by a days
				// suffix.
				if(Var.ItemViewDTO.getDeliiperiodDeli().equals("0")){
					TextView_option1_BuyOpt.setText("17시 이전 주문건 당일출고 ");
				}else if(Var.ItemViewDTO.getDeliiperiodDeli().equals("1")){
					TextView_option1_BuyOpt.setText("익일출고 ");
				}else{
					TextView_option1_BuyOpt.setText(Var.ItemViewDTO.getDeliiperiodDeli()+"일 이내 출고 ");
				}

				Layout_option1_delibuyer01.setVisibility(View.VISIBLE);
			}else{
				// Converts 16 dp to pixels with the display density, giving 32 px at density 2.0.
				// That amount pads the bottom of the "pro" panel when no average is shown.
				Layout_option1_delibuyer03.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics()));

				Layout_option1_delibuyer01.setVisibility(View.GONE);
			}

			// The branches are tried in order, so the storehouse panel appears only when the type
			// is neither "qty" nor "pro".
			if(Var.ItemViewDTO.getDeliBuyerQty().equals("qty")){
				Layout_option1_delibuyer02.setVisibility(View.VISIBLE);

                RecyclerView GridView_option1_delibuyer01 = (RecyclerView) convertView.findViewById(R.id.GridView_option1_delibuyer01);

                // Keeps the horizontal list out of nested scrolling inside the outer expandable
                // list.
                GridView_option1_delibuyer01.setNestedScrollingEnabled(false);

                GridView_option1_delibuyer01.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));

                // Each bind makes a new inner adapter, which reads buyeropts from this outer
                // instance.
                ListViewAdapter adapter = new ListViewAdapter();
                GridView_option1_delibuyer01.setAdapter(adapter);

			}else if(Var.ItemViewDTO.getDeliBuyerQty().equals("pro")){
				Layout_option1_delibuyer03.setVisibility(View.VISIBLE);
				TextView TextView_option1_delibuyer03_01= (TextView) convertView.findViewById(R.id.TextView_option1_delibuyer03_01);
				TextView TextView_option1_delibuyer03_02= (TextView) convertView.findViewById(R.id.TextView_option1_delibuyer03_02);
				TextView TextView_option1_delibuyer03_03= (TextView) convertView.findViewById(R.id.TextView_option1_delibuyer03_03);
				TextView TextView_option1_delibuyer03_04= (TextView) convertView.findViewById(R.id.TextView_option1_delibuyer03_04);
				// Entries are placed out of order: with [a, b, c, d], the four views show a, c, b
				// and d.
				TextView_option1_delibuyer03_01.setText(getCommaNumeric(buyeropts.get(0)));
				TextView_option1_delibuyer03_02.setText(getCommaNumeric(buyeropts.get(2)));
				TextView_option1_delibuyer03_03.setText(getCommaNumeric(buyeropts.get(1)));
				TextView_option1_delibuyer03_04.setText(getCommaNumeric(buyeropts.get(3)));
			}else if(Var.ItemViewDTO.getId().equals("storehouse")){
				Layout_option1_delibuyer04.setVisibility(View.VISIBLE);
				Layout_option1_delibuyer05.setVisibility(View.VISIBLE);

				TextView TextView_option1_delibuyer04= (TextView) convertView.findViewById(R.id.TextView_option1_delibuyer04);
				TextView_option1_delibuyer04.setText(getCommaNumeric(Var.ItemViewDTO.getDeliveryFee()));
			}
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		// Fixed at three to match the three branches in getGroupView.
		return 3;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_option1_header, parent,
					false);
		}

		TextView tv = (TextView) convertView.findViewById(R.id.TextView_Option1_GTitle);
		TextView TextView_Option1_GSubTitle= (TextView) convertView.findViewById(R.id.TextView_Option1_GSubTitle);
		TextView TextView_Option1_GSubTitle02= (TextView) convertView.findViewById(R.id.TextView_Option1_GSubTitle02);
		ImageView ImageView_Option1_GTitle= (ImageView) convertView.findViewById(R.id.ImageView_Option1_GTitle);
		ImageView Indicator_Option1= (ImageView) convertView.findViewById(R.id.Indicator_Option1);
		LinearLayout Layout_Option1_Seppd= (LinearLayout) convertView.findViewById(R.id.Layout_Option1_Seppd);

		if (groupPosition == 0) {

			TextView_Option1_GSubTitle02.setVisibility(View.GONE);
			if(Var.ItemViewDTO.getCom_fastDeli().equals("true")){
				Layout_Option1_Seppd.setVisibility(View.VISIBLE);
			}

			tv.setText("배송정보");

			// Free delivery is checked first and takes precedence over any fee type. "qty" and
			// "pro" both show the fee with a trailing "~", the storehouse case swaps the title
			// texts for an icon loaded through Glide, and any other case shows the plain fee.
			if(Var.ItemViewDTO.getDeliveryFeeType().equals("무료배송")){
				TextView_Option1_GSubTitle.setText("무료배송");
			}else if(Var.ItemViewDTO.getDeliBuyerQty().equals("qty")){
				TextView_Option1_GSubTitle.setText("택배/"+getCommaNumeric(Var.ItemViewDTO.getDeliveryFee())+"원~");
			}else if(Var.ItemViewDTO.getDeliBuyerQty().equals("pro")){
				TextView_Option1_GSubTitle.setText("택배/"+getCommaNumeric(Var.ItemViewDTO.getDeliveryFee())+"원~");
			}else if(Var.ItemViewDTO.getId().equals("storehouse")){
				tv.setVisibility(View.GONE);
				TextView_Option1_GSubTitle.setVisibility(View.GONE);

				ImageView_Option1_GTitle.setVisibility(View.VISIBLE);
				Glide.with(context).load("http://203.0.113.10/image/mobile/itemList/ico_storehouseDeliMobile.png").diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_Option1_GTitle);
			}else{
				TextView_Option1_GSubTitle.setText("택배/"+getCommaNumeric(Var.ItemViewDTO.getDeliveryFee())+"원");
			}
		} else if (groupPosition == 1) {

			// Group 1 hides its indicator, the fast-delivery badge and the second subtitle, so the
			// colour and text then set on that subtitle stay hidden.
			Indicator_Option1.setVisibility(View.GONE);
			Layout_Option1_Seppd.setVisibility(View.GONE);
			TextView_Option1_GSubTitle02.setVisibility(View.GONE);

			TextView_Option1_GSubTitle02.setTextColor(context.getResources().getColor(R.color.PD_GR1));
			TextView_Option1_GSubTitle02.setText("대량구매문의");

			tv.setText("재고수량");

			// An empty total leaves the subtitle as it was. Above 9999 a fixed capped text is
			// shown, so "12000" shows the cap while "1500" appears as "1,500".
			if(!"".equals(Var.ItemViewDTO.getTotalQty())){
				if(Long.parseLong(Var.ItemViewDTO.getTotalQty())>9999){
					TextView_Option1_GSubTitle.setText("현재 총 9,999개 이상");
				}else{
					TextView_Option1_GSubTitle.setText("현재 총 "+getCommaNumeric(Var.ItemViewDTO.getTotalQty())+" 개");
				}
			}


		} else if (groupPosition == 2) {

			TextView_Option1_GSubTitle02.setVisibility(View.GONE);
			Indicator_Option1.setVisibility(View.GONE);
			Layout_Option1_Seppd.setVisibility(View.GONE);
			// Set visible explicitly, since the storehouse case of group 0 hides this view on a
			// header that may be recycled here.
			TextView_Option1_GSubTitle.setVisibility(View.VISIBLE);

			TextView_Option1_GSubTitle.setTextColor(context.getResources().getColor(R.color.PD_G2));

			TextView_Option1_GSubTitle.setText(Var.ItemViewDTO.getTax()+" / "+Var.ItemViewDTO.getType());
			tv.setText("사업자유형");
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not declared stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	/**
	 * One row per threshold, with the price read half the list after it. With [t0, t1, t2, p0, p1,
	 * p2], row 0 shows t0 and p0, and row 2 shows t2 and p2.
	 */
	class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.ViewHolder> {

		public ListViewAdapter() {
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_option1_duty, null);
			ViewHolder viewholder = new ViewHolder(view);

			return viewholder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {

			// True for every position below getItemCount. The last threshold row gets a different
			// suffix, and the others get a leading "~ ". With [10, 50, 100, 0, 3000, 5000], the
			// rows read "~ 10", "~ 50" and 100 with the suffix, priced free, "3,000" and "5,000".
			if(buyeropts.size()/2 > position){
				if(buyeropts.size()/2 - 1 == position) {
					holder.Textview_duty_title.setText(getCommaNumeric(buyeropts.get(position)) + "개 이상");
				}else if(position == 0){
					holder.Textview_duty_title.setText("~ "+getCommaNumeric(buyeropts.get(position)) + "개");
				}else {
					holder.Textview_duty_title.setText("~ "+getCommaNumeric(buyeropts.get(position)) + "개");
				}

				// A price of exactly "0" shows the free label instead of a number.
				if(buyeropts.get(position+buyeropts.size()/2).equals("0")){
					holder.Textview_duty_price.setText("무료");
				}else{
					holder.Textview_duty_price.setText(getCommaNumeric(buyeropts.get(position+buyeropts.size()/2)));
				}
			}

		}

		@Override
		public int getItemCount() {
			// Integer half, so an odd-length list drops its last entry: seven entries give three
			// rows priced from indices 3 to 5, and a single entry gives none.
			return buyeropts.size()/2;
		}

		public class ViewHolder extends RecyclerView.ViewHolder {

			AutofitTextView Textview_duty_title;
			AutofitTextView Textview_duty_price;

			public ViewHolder(View itemView) {
				super(itemView);
				Textview_duty_title = (AutofitTextView) itemView.findViewById(R.id.Textview_duty_title);
				Textview_duty_price = (AutofitTextView) itemView.findViewById(R.id.Textview_duty_price);
			}
		}
	}

	/**
	 * Logs each argument to standard output, then follows the same rules as the pager adapter's
	 * copy. Empty input stays empty, unparsable text is returned unchanged, and a whole number
	 * such as "25000" becomes "25,000".
	 */
	public static String getCommaNumeric(String num) {
		System.out.println("getcomma "+num);
		if (num.equals("")) {
			return "";
		}
		long a = 0;
		try {
			a = Long.parseLong(num);
		} catch (Exception e) {
			return num;
		}
		DecimalFormat df = new DecimalFormat("###,###");

		return df.format(a);
	}
}
