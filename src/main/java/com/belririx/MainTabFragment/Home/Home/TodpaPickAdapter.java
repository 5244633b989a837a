/*
 * Fills the home pick grid from the HPickBnr list of DB.getMobileMainAdvDTO, which is read on
 * every bind. It always reports four cells, so it binds entries 0 to 3 and the list needs at least
 * four entries. Each bind loads the image, sizes the image view to a square derived from the width
 * passed in, sets the title and formatted price, and attaches a tap that opens ItemDetailActivity
 * with the item's number, ignoring taps within a second of the last one.
 */
package com.belririx.MainTabFragment.Home.Home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.R;

public class TodpaPickAdapter extends RecyclerView.Adapter<TodpaPickAdapter.ViewHolder> {
    Context context;
    private RequestManager requestManager;
    /**
     * Width in pixels that the cells are sized against; HomeFragment passes the screen width.
     */
    int width;
    /**
     * Shared by all cells, so any accepted tap blocks every cell for one second; it starts at 0,
     * so the first tap passes.
     */
    private long mLastClickTime = 0;

    public TodpaPickAdapter(Context context, RequestManager requestManager, int width){
        this.context = context;
        this.requestManager = requestManager;
        this.width = width;
    }

    @Override
    public com.belririx.MainTabFragment.Home.Home.TodpaPickAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_todaypick, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"Montserrat-Regular.ttf");
        // Glide decodes to a square of half the display width, independent of the view size set
        // below.
        requestManager.load(DB.getMobileMainAdvDTO.getResult().getHPickBnr().itemList.get(position).imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(Var.DisplayWidth / 2,Var.DisplayWidth / 2).into(holder.ImageView_TodayPick);

        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20,
                context.getResources().getDisplayMetrics());
        // Copies the current layout params into LinearLayout params and then sets each side to
        // half the width less 20 dp, so a 1080-pixel width at density 3 gives 540 - 60 = 480
        // pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(holder.ImageView_TodayPick.getLayoutParams());
        params.width = width / 2 - padding;
        params.height =  width / 2 - padding;
        holder.ImageView_TodayPick.setLayoutParams(params);
        holder.TextView_TodayPick_Title.setText(DB.getMobileMainAdvDTO.getResult().getHPickBnr().itemList.get(position).title);
        holder.TextView_TodayPick_Price.setText(MainActivity.getCommaNumeric(DB.getMobileMainAdvDTO.getResult().getHPickBnr().itemList.get(position).price));
        holder.TextView_TodayPick_Price.setTypeface(typeface);

        // Replaced on each bind so a recycled holder opens the item for its current position.
        holder.Layout_todaypick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long SystemtimeStemp = SystemClock.elapsedRealtime();
                // 1초 이내 중복 클릭 무시
                if (SystemtimeStemp - mLastClickTime < 1000L) {
                    return;
                }
                mLastClickTime = SystemtimeStemp;

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // Activity.
                Intent msg = new Intent(context, ItemDetailActivity.class);
                msg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                msg.putExtra("no", DB.getMobileMainAdvDTO.getResult().getHPickBnr().itemList.get(position).itemNo);
                context.startActivity(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    /**
     * Holds the cell's views, looked up once when the holder is created so binding does not search
     * the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ImageView_TodayPick;
        TextView TextView_TodayPick_Title;
        TextView TextView_TodayPick_Price;
        LinearLayout Layout_todaypick;
        public ViewHolder(View view){
            super(view);
            ImageView_TodayPick = view.findViewById(R.id.ImageView_TodayPick);
            TextView_TodayPick_Title = view.findViewById(R.id.TextView_TodayPick_Title);
            TextView_TodayPick_Price = view.findViewById(R.id.TextView_TodayPick_Price);
            Layout_todaypick = view.findViewById(R.id.Layout_todaypick);

        }
    }
}
