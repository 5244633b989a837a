/*
 * Binds each banner of a list it shares with the activity into a card showing the banner image,
 * and opens the item detail screen when the card is tapped. Because the list is the activity's
 * own, getItemCount and onBindViewHolder read its current contents after each append. One
 * last-click timestamp per adapter debounces taps on all of its cards.
 */
package com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_04;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.RetrofitDTO.getShingiList.getShingList_Item;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.R;

import java.util.ArrayList;

public class AmgShopping04Adapter extends RecyclerView.Adapter<AmgShopping04Adapter.ViewHolder> {
	private RequestManager requestManager;
	Context context;
	/**
	 * Shared by all cards of this adapter, so an accepted tap blocks taps on any card of the same
	 * column for one second.
	 */
	private long mLastClickTime;
	public ArrayList<getShingList_Item.banner> getShingiListDTO = new ArrayList<>();

	public AmgShopping04Adapter(Context context, RequestManager requestManager,
															ArrayList<getShingList_Item.banner> getShingiListDTO) {
		this.context = context;
		this.requestManager = requestManager;
		// Keeps the caller's list itself, replacing the empty list from the field initializer; the
		// activity relies on this to append rows and then notify.
		this.getShingiListDTO = getShingiListDTO;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		ImageView ImageView_amgdshopping;
		CardView CardView_amgdshopping;
		public ViewHolder(View itemView) {
			super(itemView);
			ImageView_amgdshopping = itemView.findViewById(R.id.ImageView_amgdshopping);
			CardView_amgdshopping = itemView.findViewById(R.id.CardView_amgdshopping);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) { //여기서 사용할 뷰 홀더를 생성합니다.

		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View view = inflater.inflate(R.layout.adapter_amgdshopping04, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final AmgShopping04Adapter.ViewHolder viewHolder, final int position) { //실질적으로 데이터가 들어가는 함수입니다.

		//뷰 세팅
		requestManager.
				load(getShingiListDTO.get(position).img)
				.asBitmap()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.placeholder(R.drawable.tmp_img)
				.into(viewHolder.ImageView_amgdshopping);

		// 클릭 리스너 설정
		viewHolder.CardView_amgdshopping.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps less than 1000 ms after the last accepted tap are dropped; elapsedRealtime
				// keeps counting through sleep and is not moved by wall-clock changes.
				if(SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
				mLastClickTime = SystemClock.elapsedRealtime();
				// 사용 가능 확인
				if(getShingiListDTO.get(position).getItemInfo().getEnable().equals("true")) {
					Intent intent = new Intent(context, ItemDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("no", getShingiListDTO.get(position).itemNo);
					context.startActivity(intent);
				}else{
					new AlertDialog.Builder(context).setCancelable(true)
							.setTitle("알림").setMessage("판매가 종료된 상품입니다").setPositiveButton("확인", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
				}
			}
		});
	}

	@Override
	public int getItemCount() { // 몇개의 데이터를 리스트로 뷰로 만들어야 하는지 반드시 정의해주어야 합니다.
		return getShingiListDTO.size();
	}
}
