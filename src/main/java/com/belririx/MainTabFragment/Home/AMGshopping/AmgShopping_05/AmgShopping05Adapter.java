/*
 * Binds banners from a list shared with the activity into cards of a two-column staggered grid.
 * Each card is sized from the banner's own width and height so its image keeps its aspect ratio,
 * and a tap on an enabled item opens AmgShoppingDialog. The context is cast to Activity both to
 * read the display width and to suppress the transition animation, so it must be an Activity. One
 * last-click timestamp per adapter debounces taps on all of its cards.
 */
package com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_05;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.RetrofitDTO.getShingiList.getShingList_Item;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShoppingDialog;
import com.belririx.R;

import java.util.ArrayList;

public class AmgShopping05Adapter extends RecyclerView.Adapter<AmgShopping05Adapter.ViewHolder> {
    private RequestManager requestManager;
    Context context;
    private long mLastClickTime;
    ArrayList<getShingList_Item.banner> getShingiListDTO = new ArrayList<>();

    public AmgShopping05Adapter(Context context, RequestManager requestManager,
                                ArrayList<getShingList_Item.banner> getShingiListDTO) {
        this.context = context;
        this.requestManager = requestManager;
        // Keeps the caller's list itself, so rows the activity appends and then notifies are read
        // here directly.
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
        View view = inflater.inflate(R.layout.adapter_amgdshopping05, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) { //실질적으로 데이터가 들어가는 함수입니다.

        // 아이템 사이즈 설정
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Card width is half the screen width less that padding: a 1080 px wide screen at density
        // 3.0 gives 540 - 48 = 492 px.
        int ll = (dm.widthPixels / 2) - padding;
        int ll2 = dm.widthPixels / 2;

        // Height follows the banner's aspect ratio, with float division before truncation: a
        // banner 300 wide and 450 high at 492 px gives 492 / 300 * 450 = 738 px. The width and
        // height strings must parse as integers.
        int resultHeight = (int) ((float) ll / Integer.parseInt(getShingiListDTO.get(position).width) * Integer.parseInt(getShingiListDTO.get(position).height));
        ViewGroup.LayoutParams params = viewHolder.ImageView_amgdshopping.getLayoutParams();
        params.width = ll;
        params.height = resultHeight;
        // The size is fixed before the load, so the placeholder already takes the card's final
        // space in the grid; the bitmap is then decoded at half that size, for example 246 by 369
        // px.
        viewHolder.ImageView_amgdshopping.setLayoutParams(params);
        //뷰 세팅
        requestManager.
                load(getShingiListDTO.get(position).img)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(ll / 2, resultHeight / 2)
                .placeholder(R.drawable.tmp_img)
                .into(viewHolder.ImageView_amgdshopping);


        // 클릭 리스너 설정
        viewHolder.CardView_amgdshopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps less than 1000 ms after the last accepted tap are dropped, on any card of
                // this adapter.
                if(SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                mLastClickTime = SystemClock.elapsedRealtime();
                // An enabled banner opens AmgShoppingDialog with Type "01", the image URL from
                // getetcImg().getGgookhwajeom() and the banner's itemNo; a disabled one gets a
                // cancelable alert saying the item's sale has ended.
                if(getShingiListDTO.get(position).getItemInfo().getEnable().equals("true")) {
                    Intent intent = new Intent(context, AmgShoppingDialog.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Type", "01");
                    intent.putExtra("ImgUrl", getShingiListDTO.get(position).getetcImg().getGgookhwajeom());
                    intent.putExtra("no", getShingiListDTO.get(position).itemNo);
                    // Calling overridePendingTransition with 0, 0 right after starting the dialog
                    // activity makes it appear without a transition animation.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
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
        // Reads the shared list, so rows appended by the activity are counted once it notifies the
        // insertion.
        return getShingiListDTO.size();
    }
}
