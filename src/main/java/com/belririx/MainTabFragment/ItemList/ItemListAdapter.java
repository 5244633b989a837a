/*
 * Binds a list of item records to RecyclerView rows, using one of two layouts chosen for every row
 * by a single switch flag. Each bind loads a thumbnail through the supplied Glide RequestManager.
 * When an item is adult-only and the login state and grade in Var do not allow it, a fixed image
 * is loaded instead. The bind then fills the title, price, badges and an optional group header,
 * which depends on the sort value in the shared Var.ItemListParsingDTO_02. A tap opens the detail
 * screen or shows a refusal dialog.
 */
package com.belririx.MainTabFragment.ItemList;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.RetrofitDTO.getItemList.getItemList_Item;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.R;
import com.belririx.util.TextViewHelper;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ViewHolder> {

    Context context;

    /**
     * The constructor replaces this list with the caller's list by reference; getItemCount and
     * every bind read that list directly.
     */
    ArrayList<getItemList_Item.item> ItemListDTO_02 = new ArrayList<>();
    /**
     * Width supplied by the caller; thumbnails are sized to a sixth of it, and it is the limit
     * passed to title shrinking.
     */
    int width;

    /**
     * Holds the group code of the most recent row that was given a header while binding.
     */
    String idxCOMCheck = "";

    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    /**
     * True gives LIST_ITEM for every row and false gives GRID_ITEM; toggleItemViewType flips it.
     */
    boolean isSwitchView = true;
    /**
     * Scratch result of the adult check, overwritten on every bind; each click listener keeps its
     * own copy.
     */
    boolean AdultCheck = false;

    private RequestManager requestManager;

    public ItemListAdapter(Context _context, RequestManager _requestManager, ArrayList<getItemList_Item.item> _ItemListDTO_02, int _width){
        context = _context;
        this.requestManager = _requestManager;
        ItemListDTO_02 = _ItemListDTO_02;
        width = _width;
    }


    /**
     * viewType comes from getItemViewType, so both layouts need every id that the ViewHolder looks
     * up.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType ==  LIST_ITEM) {
            // The parent is passed without attaching, so layout_ attributes on the root of the
            // inflated XML are applied.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_itemlist_list, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_itemlist_grid, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The font is created from assets on each bind and applied to the price and quantity
        // below.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");

        //성인 전용 상품은 로그인 상태이고 등급이 n이 아닐 때만 열람 가능
        if(ItemListDTO_02.get(position).adultOnly.equals("false")) {
            // Only the exact string false counts as not adult-only. For adultOnly true, a
            // logged-in user with grade c gets false, while a logged-out user or grade n gets
            // true.
            AdultCheck = false;
        } else if (Var.LOGIN_STATE == true && !Var.grade.equals("n")){
            AdultCheck = false;
        } else {
            AdultCheck = true;
        }

        if(!AdultCheck){
            // The thumbnail is decoded at a sixth of the width on both sides, for example 180 by
            // 180 for a width of 1080.
            requestManager
                    .load(ItemListDTO_02.get(position).thumb)
                    .asBitmap()
                    .override(width/6, width/6)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.tmp_img)
                    .into(holder.ImageView_Item);
        } else {
            // Blocked items all get the same fixed image, with no resize and no placeholder.
            requestManager
                    .load("http://203.0.113.10/image/mobile/itemList/img_19.png")
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ImageView_Item);
        }

        if (ItemListDTO_02.get(position).getDeli().getFromOversea().equals("true")){

            // 32 by 12 dp is converted to pixels for the icon bounds; at density 3.0 this gives 96
            // by 36, truncated by the int cast.
            final int targetWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
            final int targetHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

            Html.ImageGetter imgGetter = new Html.ImageGetter() {

                @Override
                public Drawable getDrawable(String source) {
                    System.out.println("ImageGetter - " + source);
                    Drawable drawable = null;
                    // Only the source name front_icon, used in the markup below, gets a drawable;
                    // any other source returns null.
                    if (source.equals("front_icon")) {
                        drawable = context.getResources().getDrawable(R.mipmap.list_overseas);
                        drawable.setBounds(0, 0, targetWidth, targetHeight);
                    }

                    //다른 이미지도 여기에 추가해서 사용할 수 있음. 필요하면...

                    return drawable;
                }
            };

            // The icon tag is placed ahead of the shrunk title inside HTML, so the title text is
            // also parsed as HTML before it is shown.
            holder.TextView_Title.setText(Html.fromHtml(" <img src=\"front_icon\">  " + TextViewHelper.shrinkWithWordUnit(holder.TextView_Title, ItemListDTO_02.get(position).title, width), imgGetter, null));

        } else {
            holder.TextView_Title.setText(TextViewHelper.shrinkWithWordUnit(holder.TextView_Title, ItemListDTO_02.get(position).title, width));
        }

        holder.TextView_Price.setText(MainActivity.getCommaNumeric(ItemListDTO_02.get(position).price));
        holder.TextView_Qty.setText(ItemListDTO_02.get(position).unitQty);
        holder.TextView_Price.setTypeface(face);
        holder.TextView_Qty.setTypeface(face);

        // The free delivery badge shows only when the deliWho code is exactly s, and the low price
        // badge below only when lwp is exactly true.
        if(ItemListDTO_02.get(position).getDeli().getDeliWho().equals("s")){
            holder.ImageView_FreeDeil.setVisibility(View.VISIBLE);
        } else {
            holder.ImageView_FreeDeil.setVisibility(View.GONE);
        }

        if(ItemListDTO_02.get(position).lwp.equals("true")){
            holder.ImageView_LowPrice.setVisibility(View.VISIBLE);
        } else {
            holder.ImageView_LowPrice.setVisibility(View.GONE);
        }

        //클릭 시점이 아닌 바인딩 시점의 해당 상품 성인 확인 결과 사용
        final boolean itemAdultCheck = AdultCheck;

        // The listener is replaced on every bind and captures this bind's position and adult
        // result.
        holder.Layout_ItemList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mLastClickTime is shared by all rows, so any second tap within 1000 ms is
                // ignored. A tap at 5000 ms is accepted, and one at 5600 ms returns early. The
                // field starts at 0, so the first tap passes once the device has been up for more
                // than a second.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                if(!itemAdultCheck){
                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    // Starting an activity from a non-Activity context requires this flag, so it
                    // lets the start work whatever context was given.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("no", ItemListDTO_02.get(position).no);
                    context.startActivity(intent);
                } else {
                    // Because the dialog is not cancelable, back or an outside tap leaves it open,
                    // and only the button dismisses it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setMessage("해당 상품의 정보는 청소년 유해매체물로서 정보통신망 이용촉진 및 정보보호 등에 관한 법률과 청소년보호법 규정에 의하여 19세 미만의 청소년은 이용할 수 없습니다.\n\n" +
                                    "연령정보 확인을 위해 정회원 이상 열람 가능합니다")
                            .setPositiveButton("확인" , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                }

            }
        });

        // Group headers are handled only for the sort values rd and se; for other sorts the header
        // views are not touched here.
        if(Var.ItemListParsingDTO_02.getSo().equals("rd") || Var.ItemListParsingDTO_02.getSo().equals("se")){

            String idxCOMName = "";

            // Codes 0 to 3 map to a label; any other code leaves the name empty.
            if(ItemListDTO_02.get(position).idxCOM.equals("0")){
                idxCOMName = "포토포커스";
            } else if(ItemListDTO_02.get(position).idxCOM.equals("1")){
                idxCOMName = "프리미엄";
            } else if(ItemListDTO_02.get(position).idxCOM.equals("2")){
                idxCOMName = "우대등록";
            } else if(ItemListDTO_02.get(position).idxCOM.equals("3")){
                idxCOMName = "기본등록";
            }
            // The first row shows a header for every code except 5.
            if((position == 0 && !ItemListDTO_02.get(position).idxCOM.equals("5"))) {
                holder.Layout_idxCOM.setVisibility(View.VISIBLE);
                holder.TextView_idxCOM.setText(idxCOMName);
                idxCOMCheck = ItemListDTO_02.get(position).idxCOM;

                // The Ad label is hidden only for the 기본등록 group, which is code 3.
                if(holder.TextView_idxCOM.getText().equals("기본등록")){
                    holder.TextView_idxCOM_Ad.setVisibility(View.GONE);
                } else {
                    holder.TextView_idxCOM_Ad.setVisibility(View.VISIBLE);
                }
            } else {
                // Example with codes 1,1,3,3,5: row 0 shows 프리미엄 with the Ad label, row 2 shows
                // 기본등록 without it, and the rest are hidden. Row 4 is hidden both because its code
                // is 5 and because it is last.
                holder.Layout_idxCOM.setVisibility(View.GONE);

                // The group is compared with the row above, so the result does not depend on the
                // order rows are bound. The size check keeps the last row out. With 10 items,
                // only positions 1 to 8 can show a header here.
                if(ItemListDTO_02.size() - 2 >= position && !ItemListDTO_02.get(position).idxCOM.equals("5") && !ItemListDTO_02.get(position).idxCOM.equals(ItemListDTO_02.get(position - 1).idxCOM)){
                    //현재 그룹 정보와 이전 그룹 정보가 같지 않다면
                    //구분자 레이아웃 보이기
                    System.out.println("ItemListDTO_02.get(position).idxCOM - " + ItemListDTO_02.get(position).idxCOM);
                    System.out.println("ItemListDTO_02.get(position).idxCOM idxCOMCheck - " + idxCOMCheck);
                    holder.Layout_idxCOM.setVisibility(View.VISIBLE);
                    holder.TextView_idxCOM.setText(idxCOMName);

                    if(holder.TextView_idxCOM.getText().equals("기본등록")){
                        holder.TextView_idxCOM_Ad.setVisibility(View.GONE);
                    } else {
                        holder.TextView_idxCOM_Ad.setVisibility(View.VISIBLE);
                    }

                    idxCOMCheck = ItemListDTO_02.get(position).idxCOM;
                }
            }

        }

        // Business-only items show their price only to logged-in users with grade c. Everyone else
        // sees the business text in place of the price.
        if(ItemListDTO_02.get(position).comOnly.equals("true")){
            holder.ImageView_Business.setVisibility(View.VISIBLE);
            if(Var.LOGIN_STATE == true && Var.grade.equals("c")){
                holder.Layout_Normoal.setVisibility(View.VISIBLE);
                holder.TextView_Business.setVisibility(View.GONE);
                holder.Layout_Discount.setVisibility(View.VISIBLE);
                // For grade c, the priceOrg value is shown in the discount view with
                // strike-through added to its paint flags.
                holder.TextView_Discount.setText(ItemListDTO_02.get(position).priceOrg);
                holder.TextView_Discount.setPaintFlags(holder.TextView_Discount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.Layout_Normoal.setVisibility(View.GONE);
                holder.TextView_Business.setVisibility(View.VISIBLE);
                holder.Layout_Discount.setVisibility(View.GONE);
            }

        } else {
            // Ordinary items reset all four views, so a recycled row that held a business-only
            // item shows the normal price again.
            holder.ImageView_Business.setVisibility(View.GONE);
            holder.Layout_Normoal.setVisibility(View.VISIBLE);
            holder.TextView_Business.setVisibility(View.GONE);
            holder.Layout_Discount.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return ItemListDTO_02.size();
    }

    /**
     * Looks up every child view once when the row is created, so binds reuse these references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout Layout_ItemList, Layout_Normoal;
        RelativeLayout Layout_idxCOM, Layout_Discount;
        TextView TextView_Title, TextView_Price, TextView_Qty, TextView_idxCOM, TextView_Business, TextView_Discount, TextView_idxCOM_Ad;
        ImageView ImageView_Item, ImageView_FreeDeil, ImageView_LowPrice, ImageView_Business;

        public ViewHolder(View view) {
            super(view);
            Layout_ItemList = (LinearLayout) view.findViewById(R.id.Layout_ItemList);
            Layout_idxCOM = (RelativeLayout) view.findViewById(R.id.Layout_idxCOM);
            Layout_Normoal = (LinearLayout) view.findViewById(R.id.Layout_Normoal);
            TextView_Title = (TextView) view.findViewById(R.id.TextView_Title);
            TextView_Price = (TextView) view.findViewById(R.id.TextView_Price);
            TextView_Qty = (TextView) view.findViewById(R.id.TextView_Qty);
            TextView_idxCOM = (TextView) view.findViewById(R.id.TextView_idxCOM);
            TextView_Business = (TextView) view.findViewById(R.id.TextView_Business);
            TextView_Discount = (TextView) view.findViewById(R.id.TextView_Discount);
            ImageView_Item = (ImageView) view.findViewById(R.id.ImageView_Item);
            ImageView_FreeDeil = (ImageView) view.findViewById(R.id.ImageView_FreeDeil);
            ImageView_LowPrice = (ImageView) view.findViewById(R.id.ImageView_LowPrice);
            ImageView_Business = (ImageView) view.findViewById(R.id.ImageView_Business);
            Layout_Discount = (RelativeLayout) view.findViewById(R.id.Layout_Discount);
            TextView_idxCOM_Ad = (TextView) view.findViewById(R.id.TextView_idxCOM_Ad);
        }
    }

    /**
     * Time of the last accepted row tap, in elapsedRealtime milliseconds, shared by every row of
     * this adapter.
     */
    private long mLastClickTime;

    /**
     * Every row gets the same type, decided only by isSwitchView and not by position.
     */
    @Override
    public int getItemViewType(int position) {
        if (isSwitchView) {
            return LIST_ITEM;
        } else {
            return GRID_ITEM;
        }
    }

    /**
     * Returns the new value; rows already on screen keep their layout until they are rebound after
     * the adapter is notified.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }
}
