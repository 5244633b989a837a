/*
 * Shows pack-delivery items as grid cards. Each bind loads the item's banner through the caller's
 * Glide RequestManager, shows its count with thousands separators, and sets a click handler. A
 * click opens EventItemListActivity_K with the item's evtNo and title and the type "pack". The
 * list is read live from the reference passed in, so changes to it show on the next bind or count
 * query.
 */
package com.belririx.MainTabFragment.Home.PackDelivery;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.RetrofitDTO.getPackDelivery.getPackDelivery_List;
import com.belririx.DB.Var;
import com.belririx.MainTabFragment.Home.Event.EventItemListActivity_K;
import com.belririx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PackDeliveryAdapter  extends RecyclerView.Adapter<PackDeliveryAdapter.ViewHolder> {
    /**
     * Shared by every card's listener, so a tap on any card within 1000 ms of the last accepted
     * tap is ignored.
     */
    private long mLastClickTime;
    Context context;
    private RequestManager requestManager;
    /**
     * Kept by reference, not copied: the fragment passes the global DB list here.
     */
    ArrayList<getPackDelivery_List.Item> PackDeliveryDTOs;

    public PackDeliveryAdapter(Context context, RequestManager requestManager, ArrayList<getPackDelivery_List.Item> PackDeliveryDTOs) {
        this.context = context;
        this.requestManager = requestManager;
        this.PackDeliveryDTOs = PackDeliveryDTOs;
        System.out.println("Var.EventCategoryArr01DTOs.size() - " + PackDeliveryDTOs.size());
    }

    // 뷰홀더 객체 생성
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout's own root layout_width and layout_height are not applied,
        // so the RecyclerView gives each card its default layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_packdelivery, null);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    // 뷰홀더에 데이터 연결
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A square request half the display wide fits the fragment's two-column grid: a 1080 px
        // display asks for 540 x 540.
        requestManager
                .load(PackDeliveryDTOs.get(position).bannerImage)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Var.DisplayWidth/2, Var.DisplayWidth/2)
                .into(holder.ImageView_Title);

        // domeCnt arrives as a string, for example "12345", which is shown as "12,345".
        holder.TextView_Count.setText(getCommaNumeric(PackDeliveryDTOs.get(position).domeCnt));

        // The listener is replaced on every bind, and it reads the position captured at that bind.
        holder.Layout_adapter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(context, EventItemListActivity_K.class);
                // Needed so startActivity also works when the stored context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no", PackDeliveryDTOs.get(position).evtNo);
                intent.putExtra("title", PackDeliveryDTOs.get(position).title);
                intent.putExtra("type", "pack");
                context.startActivity(intent);
            }
        });
    }

    // 몇개의 데이터를 리스트로 뿌려줘야하는지 반드시 정의해줘야한다.
    @Override
    public int getItemCount() {
        return PackDeliveryDTOs.size();
    }

    // 뷰홀더, (하나의 레이아웃을 설정 , 클릭리스너 추가 가능)
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout Layout_adapter;
        ImageView ImageView_Title;
        TextView TextView_Count;

        public ViewHolder(View itemView) {
            super(itemView);
            Layout_adapter = itemView.findViewById(R.id.Layout_adapter);
            ImageView_Title = itemView.findViewById(R.id.ImageView_Title);
            TextView_Count = itemView.findViewById(R.id.TextView_Count);
        }
    }

    /**
     * Empty input returns empty. Text that Long.parseLong rejects comes back unchanged, such as
     * "N/A" or a number beyond the long range. A negative "-1234567" becomes "-1,234,567" and zero
     * becomes "0".
     */
    public String getCommaNumeric(String price){
        if(price.equals("")){
            return "";
        }
        long lValue;
        try{
            lValue = Long.parseLong(price);
        }catch (Exception e){
            return price;
        }

        DecimalFormat formatter = new DecimalFormat("###,###");
        String formattedStringPrice = formatter.format(lValue);

        return formattedStringPrice;
    }
}
