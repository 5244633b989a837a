/*
 * Binds a list of event items to clickable cards in a RecyclerView. Each row loads the item's
 * image through the supplied Glide RequestManager, and a tap on the card opens
 * EventItemListActivity_K for that event. The list is held by reference, so the owner can change
 * its contents in place and then call notifyDataSetChanged to redraw. A single mLastClickTime
 * field is shared by every card's listener, so the double-tap guard covers the whole list, not
 * each row.
 */
package com.belririx.MainTabFragment.Home.Event;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.RetrofitDTO.getEvtItemList.getEvtItemList_Item;
import com.belririx.DB.Var;
import com.belririx.R;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    /**
     * Kept by reference, so getItemCount and binding always read the caller's current contents. It
     * must not be null, because the constructor reads its size straight away.
     */
    ArrayList<getEvtItemList_Item.Item> EventDTOs;

    Context context;
    private RequestManager requestManager;

    int viewcheck;

    // 생성자를 이용해 문맥 및 자료구조 정보 받음
    public EventAdapter(Context context, int viewcheck,  RequestManager requestManager, ArrayList<getEvtItemList_Item.Item> EventDTOs) {
        this.context = context;
        this.viewcheck = viewcheck;
        this.requestManager = requestManager;
        this.EventDTOs = EventDTOs;
        System.out.println("Var.EventCategoryArr01DTOs.size() - " + EventDTOs.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_event, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The target size is half the display width on both sides, so a 1080-pixel-wide screen
        // requests a 540 x 540 image. The SOURCE strategy caches the downloaded original on disk.
        this.requestManager
                .load(EventDTOs.get(position).imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Var.DisplayWidth/2, Var.DisplayWidth/2)
                .into(holder.ImageView_Event);

        // The listener captures the position passed at bind time, and a fresh listener replaces
        // the old one on each bind.
        holder.CardView_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 중복클릭 방지
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(context, EventItemListActivity_K.class);
                // NEW_TASK lets the launch work when the stored context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extras carry the event number and title of the row as bound, with "type"
                // fixed to "event".
                intent.putExtra("no",          EventDTOs.get (position).evtNo);
                intent.putExtra("title",        EventDTOs.get (position).title);
                intent.putExtra("dfos",        "");
                intent.putExtra("type",             "event");
                context.startActivity(intent);
            }
        });
    }

    private long mLastClickTime;

    @Override
    public int getItemCount() {
        return EventDTOs.size();
    }

    /**
     * Looks up the row's image and card once per holder, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ImageView_Event;
        CardView CardView_event;

        public ViewHolder(View itemView) {
            super(itemView);

            ImageView_Event = (ImageView) itemView.findViewById(R.id.ImageView_Event);
            CardView_event = (CardView) itemView.findViewById(R.id.CardView_event);
        }
    }

}
