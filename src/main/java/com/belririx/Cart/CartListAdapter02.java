/*
 * Binds each cart entry to a RecyclerView row, showing title, seller, price, quantity, delivery
 * charge and image, plus option lines and a consumer-address block for supply-market items. Item
 * checkboxes and per-seller "merge" checkboxes are kept in sync through two static lists: one
 * indexed by item position, the other matched by merge group number. Every toggle then calls
 * CartActivity.TotalPriceSet to recompute the totals. MergeCart groups consecutive rows of one
 * seller using counters that carry over from one bind to the next, so its result depends on the
 * order in which rows are bound. Deleting runs delCartTask in the background and reopens
 * CartActivity on success, and rows whose data has changed get an overlay placed 100 ms after
 * binding.
 */
package com.belririx.Cart;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.Main.ItemDetail.CartListDTO;
import com.belririx.DB.Main.ItemDetail.CartOptsDTO;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CartListAdapter02 extends RecyclerView.Adapter<CartListAdapter02.ViewHolder> {

    Context context;
    /**
     * Rows in adapter order. A row's index here is its adapter position, the checkbox view id and
     * the index into CartOptsDTOList.
     */
    ArrayList<CartListDTO> CartListDTO = new ArrayList<>();
    /**
     * Option lists parallel to CartListDTO: entry i holds the options of row i and is read by
     * addView and the dialogs.
     */
    ArrayList<ArrayList<CartOptsDTO>> CartOptsDTOList = new ArrayList<>();

    public RequestManager requestManager;
    /**
     * Static, so the list is shared by every adapter instance and can be reached without one. Slot
     * i holds the item checkbox last bound at position i.
     */
    public static ArrayList<ImageView> CheckBoxList = new ArrayList<>();
    /**
     * Merge checkboxes, each with its view id set to a merge group number. Entries are appended on
     * every group-start bind, so one group can have several entries, and the loops update every
     * match.
     */
    public static ArrayList <ImageView> MergeCheckBoxList = new ArrayList<>();
    /**
     * Replaced in the constructor by resource arrays. Index i of changedMsg pairs with index i of
     * changedMsg_Kor, and the change overlay reads indexes 0 to 11.
     */
    String [] changedMsg = new String[12];
    String [] changedMsg_Kor = new String[12];

    // 동일 묶음 배송 적용
    int MeargeCount;
    /**
     * Group state carried from one MergeCart call to the next: the seller id of the open group and
     * the rows still expected in it.
     */
    String MeargeId = "";
    /**
     * Running row count and summed amount of the open group. A count of zero marks the group's
     * first row.
     */
    int MeargeQty = 0;
    int MeargePrice = 0;
    int MeargeDeli;
    String MergeDeliMet;

    public CartListAdapter02(Context context, ArrayList<CartListDTO> CartListDTO, ArrayList<ArrayList<CartOptsDTO>> CartOptsDTOList, RequestManager requestManager) {
        // This empties the shared lists so they hold only this data set's boxes, CheckBoxList's
        // indexes restarting at position 0.
        this.CheckBoxList.clear();
        this.MergeCheckBoxList.clear();
        this.CartOptsDTOList = CartOptsDTOList;
        this.requestManager = requestManager;
        this.context = context;
        this.CartListDTO = CartListDTO;
        // Both arrays need at least 12 entries, or the lookup in the delayed overlay task goes out
        // of range.
        this.changedMsg = context.getResources().getStringArray(R.array.changedMsg);
        this.changedMsg_Kor = context.getResources().getStringArray(R.array.changedMsg_Kor);
    }

    @Override
    public CartListAdapter02.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cartlist, null);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // 상품 체크 박스 온오프
        holder.CBox_Cart.setId(position);
        // A recycled holder keeps the last row's visibility, so these are reset on every bind
        // before the branches below turn badges, the memo mark and the adjust button on or off.
        holder.Layout_Cart_CheckBox.setVisibility(View.VISIBLE);
        holder.TextView_SampleTitle.setVisibility(View.GONE);
        holder.TextView_NegoTitle.setVisibility(View.GONE);
        holder.View_MeMoCheck.setVisibility(View.GONE);
        holder.TextView_ChangedAdjust.setVisibility(View.VISIBLE);
        // Each bind stores the checkbox at its position, and the click handlers treat a checkbox's
        // index in this list as its item position.
        while (CheckBoxList.size() <= position) CheckBoxList.add(holder.CBox_Cart);
        CheckBoxList.set(position, holder.CBox_Cart);     // 선언된 공통 ArrayList 에 각 아이템의 CheckBox를 추가함
        // The tag holds the on/off state as 0 or 1 and must be set before the first click, or
        // parsing fails. The view id holds the row position set at the top of the bind.
        holder.CBox_Cart.setOnClickListener(v -> {
            int tag = Integer.parseInt(holder.CBox_Cart.getTag().toString());
            int id = holder.CBox_Cart.getId();
            System.out.println("CartListDTO tag - "+tag);
            System.out.println("CartListDTO id - "+id);

            // 묶음배송 상품이 모두 체크되어야 묶음배송 체크박스도 On 상태가 됨
            if(tag == 0){
                holder.CBox_Cart.setImageResource(R.drawable.img_checkbox_on);
                holder.CBox_Cart.setTag(1);

                // 같은 묶음의 상품이 모두 체크되었는지 나타내는 기준값
                int j = 1;

                // Only positions bound so far are in CheckBoxList, so rows never bound are not
                // examined. The just-checked row is included, but its tag is already 1.
                for(int i = 0; i < CheckBoxList.size(); i++){
                    // 현재 체크된 아이템과 같은 묶음의 아이템인지 체크
                    if(Integer.parseInt(CartListDTO.get(id).getMergeCount()) ==  Integer.parseInt(CartListDTO.get(i).getMergeCount())){

                        // 같은 묶음 아이템의 CheckBoxList tag 가 on 인지 off 인지 파악함
                        if(Integer.parseInt(CheckBoxList.get(i).getTag().toString()) == 1){
                            System.out.println("CartListDTO CartListDTO.get(i).getMergeCount() - "+i);

                        }else {

                            // 현재가져온 CheckBoxList i 의 값이 체크 off 이면서 'Changed' 가 false 일때만 off 를 카운트 함.
                            if(CartListDTO.get(i).getChanged().equals("false")) {
                                j = 0;
                            }
                        }

                    }
                }

                // j 가 0이면 같은 묶음 아이템 중 체크되지 않은것이 있는 상태이므로 묶음배송 체크박스는 on 상태가 될 수 없음
                if(j != 0){
                    for(int i = 0; i < MergeCheckBoxList.size(); i++) {
                        // Turns on each merge checkbox whose id equals this row's merge group
                        // number.
                        if(Integer.parseInt(CartListDTO.get(id).getMergeCount()) == MergeCheckBoxList.get(i).getId()){
                            MergeCheckBoxList.get(i).setImageResource(R.drawable.img_checkbox_on);
                            MergeCheckBoxList.get(i).setTag(1);
                        }
                    }
                }

            }else{
                holder.CBox_Cart.setImageResource(R.drawable.img_checkbox_off);
                holder.CBox_Cart.setTag(0);
                // 묶음배송 상품 중 하나가 체크 해제되면 해당 묶음배송 체크박스도 해제됨
                for(int i = 0; i < MergeCheckBoxList.size(); i++) {
                    // Any uncheck clears the group's merge checkbox, whatever the state of the
                    // other rows.
                    if (Integer.parseInt(CartListDTO.get(id).getMergeCount()) == MergeCheckBoxList.get(i).getId()) {
                        MergeCheckBoxList.get(i).setImageResource(R.drawable.img_checkbox_off);
                        MergeCheckBoxList.get(i).setTag(0);
                    }
                }
            }
            // Recomputes totals after every toggle, because the checkbox tags define what is
            // selected.
            CartActivity.TotalPriceSet();
        });

        // 동일 판매자 묶음배송 체크박스 온오프
        if(!CartListDTO.get(position).getCount().equals("1")){
            System.out.println("CartListDTO.get(id).getCount() - " +CartListDTO.get(position).getMergeCount());
        }
        holder.Mearge_CheckBox.setOnClickListener(v -> {
            // The id is the merge group number assigned in MergeCart, and rows are matched by
            // comparing it with getMergeCount.
            int tag = Integer.parseInt(holder.Mearge_CheckBox.getTag().toString());
            int id = holder.Mearge_CheckBox.getId();
            System.out.println("CartListDTO tag - "+tag);
            System.out.println("CartListDTO id - "+id);
            System.out.println("CartListDTO MergeCheckBoxList - "+MergeCheckBoxList.size());
            if(tag == 0){
                holder.Mearge_CheckBox.setImageResource(R.drawable.img_checkbox_on);
                holder.Mearge_CheckBox.setTag(1);
                // 판매자 별 체크박스가 되면 해당 판매자 아이템 모두 on 되어야 함
                for(int i = 0; i < CheckBoxList.size(); i++){
                    if(Integer.parseInt(CartListDTO.get(i).getMergeCount()) == id){
                        // 판매자별 아이템 반복 중 해당 판매자의 아이템 중 changed 가 false 인 값만 모두 on 되야함.
                        if(CartListDTO.get(i).getChanged().equals("false")){
                            CheckBoxList.get(i).setImageResource(R.drawable.img_checkbox_on);
                            CheckBoxList.get(i).setTag(1);
                        }

                    }
                }

            }else{
                holder.Mearge_CheckBox.setImageResource(R.drawable.img_checkbox_off);
                holder.Mearge_CheckBox.setTag(0);
                // 판매자 별 체크박스된 걸 해제 함. 해당 판매자 아이템 모두 off 되어야 됨
                for(int i = 0; i < CheckBoxList.size(); i++){
                    if(Integer.parseInt(CartListDTO.get(i).getMergeCount()) == id){
                        CheckBoxList.get(i).setImageResource(R.drawable.img_checkbox_off);
                        CheckBoxList.get(i).setTag(0);
                    }
                }
            }
            CartActivity.TotalPriceSet();
        });

        // 상품 옵션 데이터 적용

        System.out.println("CartListDTO.get(position).getNo() - "+CartListDTO.get(position).getItemNo());
        // Option rows are rebuilt whenever this row's option list is non-null.
        if(CartOptsDTOList.get(position) != null || CartOptsDTOList.get(position) != null){
            holder.Layout_AddView.setVisibility(View.VISIBLE);
            addView(position,holder.Layout_AddView);    // Xml 을 선언하고 리스트형식으로 추가해주는 부가기능 함수
        }

        // Shown as "nick(id)". For grouped rows, MergeCart later replaces this with a bracketed
        // group label.
        holder.TextView_SellerId.setText(CartListDTO.get(position).getNick()+"("+CartListDTO.get(position).getId()+")");
        holder.TextView_CartTitle.setText(CartListDTO.get(position).getTitle());
        // The default unit price. For supply-market items, the branch below replaces it with the
        // plain amount.
        holder.TextView_CartAmt.setText(getCommaNumeric(CartListDTO.get(position).getAmtDome())+"원");

        // DB Type 에 Sample 이 끼어있을 시 상품타이틀 옆 샘플 represent 표시
        if(CartListDTO.get(position).getType().equals("sample")){
            holder.TextView_SampleTitle.setVisibility(View.VISIBLE);
        }
        // 상품타이틀 옆 nego represent 표시
        else if(CartListDTO.get(position).getType().equals("nego")){
            holder.TextView_NegoTitle.setVisibility(View.VISIBLE);

        }else if(CartListDTO.get(position).getMarket().equals("supply")){
            holder.TextView_CartAmt.setText(getCommaNumeric(CartListDTO.get(position).getAmt())+"원");

            holder.TextView_DomemeTitle.setVisibility(View.VISIBLE);
            holder.Layout_DomemeAddView.setVisibility(View.VISIBLE);
            // 데이터 ui 적용
            DomemeaddView(position, holder.Layout_DomemeAddView);
        }


        // The sum adds the discount back to the amount before multiplying by quantity. Example:
        // amt 9000, discount 1000, qty 2 gives (9000+1000)*2 = 20,000원, and "-1,000원" is shown as
        // the discount.
        if(CartListDTO.get(position).getDiscountamt().length() > 0){
            System.out.println("CartListDTO.get(position).getDiscountamt() - "+CartListDTO.get(position).getDiscountamt());
            int Cartamt = Integer.parseInt(CartListDTO.get(position).getAmt()) + Integer.parseInt(CartListDTO.get(position).getDiscountamt());
            int SumAmt = Cartamt * Integer.parseInt(CartListDTO.get(position).getQty());
            int discountamt = Integer.parseInt(CartListDTO.get(position).getDiscountamt());

            holder.Textview_SampleDiscount.setText("-"+getCommaNumeric(Integer.toString(discountamt))+"원");
            holder.TextView_SumAmt.setText(getCommaNumeric(Integer.toString(SumAmt))+"원");
            holder.Layout_SampleDisCount.setVisibility(View.VISIBLE);
        }else if (CartListDTO.get(position).getAmtBasis().length()>0){
            // Example: unit 12000 and sample price 10000 give 2000, so the text reads "샘플가 2,000원
            // 할인받기 >". The span runs from index 4, just past "샘플가 ", to 4 plus the length of
            // "2,000", coloring only the amount.
            int samAmt = Integer.parseInt(CartListDTO.get(position).getUnitAmt())-Integer.parseInt(CartListDTO.get(position).getAmtSamDome());
            String sampleText="샘플가 "+getCommaNumeric(Integer.toString(samAmt))+"원 할인받기 >";
            SpannableStringBuilder ssb = new SpannableStringBuilder(sampleText);
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.PD_OR2)),
                    4, getCommaNumeric(Integer.toString(samAmt)).length() + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.Btn_SampleDisGo.setText(ssb);
            holder.Btn_SampleDisGo.setVisibility(View.VISIBLE);

            holder.TextView_SumAmt.setText(getCommaNumeric(CartListDTO.get(position).getUnitAmt())+"원");
            holder.Btn_SampleDisGo.setOnClickListener(v -> {
                // 판매자 메모, 샘플할인 받기 다이얼로그 중첩사용을 위해 파라미터 값 추가함
                OptionMemoDialog OptionMemoDialog = new OptionMemoDialog(context, position, CartListDTO,CartOptsDTOList, "SamPleDisGo");
                OptionMemoDialog.show();
                OptionMemoDialog.setCancelable(true);
                OptionMemoDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 대화상자의 크기 지정
            });
        }else{
            holder.TextView_SumAmt.setText(getCommaNumeric(CartListDTO.get(position).getAmt())+"원");
        }

        holder.TextView_CartQty.setText(getCommaNumeric(CartListDTO.get(position).getQty())+"개");
        holder.TextView_CartDeilMet.setText("(택배/"+CartListDTO.get(position).getMergeWho()+")");
        holder.TextView_CartDeilAmt.setText(getCommaNumeric(CartListDTO.get(position).getDeliAmt())+"원");
        holder.TextView_SumQty.setText("("+getCommaNumeric(CartListDTO.get(position).getQty())+"개)");

        // Amount plus delivery charge. For rows in a merge group, MergeCart overwrites this with
        // the amount alone, since delivery is shown once on the group summary.
        int totalPrice = Integer.parseInt(CartListDTO.get(position).getAmt()) + Integer.parseInt(CartListDTO.get(position).getDeliAmt());
        holder.TextView_CartTotalAmt.setText(getCommaNumeric(Integer.toString(totalPrice))+"원");

        // 이미지 로드 (로드 및 캐싱 설정)
        System.out.println("CartListDTO.get(position).getPngM() - "+CartListDTO.get(position).getPngM());
        // Glide loads the image into the row. DiskCacheStrategy.SOURCE keeps the original source
        // data on disk.
        this.requestManager.load(CartListDTO.get(position).getPngM())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ImageView_ProDuct);

        // 판매자 메모 다이얼로그호출
        holder.TextView_SellerMemo.setOnClickListener(v -> {
            // 판매자 메모, 샘플할인 받기 다이얼로그 중첩사용을 위해 파라미터 값 추가함
            OptionMemoDialog OptionMemoDialog = new OptionMemoDialog(context, position, CartListDTO, CartOptsDTOList, "Memo");
            OptionMemoDialog.show();
            OptionMemoDialog.setCancelable(true);
            OptionMemoDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 대화상자의 크기 지정
        });

        // '판매자 메모' 가 있을 시 '판매자 메모' 빨간색 체크표시 노출
        if(CartListDTO.get(position).getMemo().length() > 0){
            holder.View_MeMoCheck.setVisibility(View.VISIBLE);
        }

        // Runs after the single-item texts are set, so group labels and group delivery text
        // override them.
        MergeCart(holder,position);

        // 상품 아이템 삭제, 다이얼로그에서 확인 클릭 시 쓰레드 동작
        holder.Btn_ItemDelete.setOnClickListener(v -> {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage("상품을 삭제 하시겠습니까?")
                    .setPositiveButton("확인", (dialog, which) -> {
                        // Passes the item number and market to ItemDetailParser.setdelCart off the
                        // main thread. The serial executor runs repeated deletes one at a time in
                        // order.
                        new delCartTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,CartListDTO.get(position).getItemNo(),CartListDTO.get(position).getMarket());
                        dialog.dismiss();
                    })
                    .setNegativeButton("아니오", null).show();
        });

        // 상품 판매자+상품명 part 터치 시 옵션변경 버튼 Click
        holder.Layout_CartTitle.setOnClickListener(v -> {
            // Tapping the title reuses the option-change button's handler, so both follow the same
            // nego rule.
            holder.Btn_OptionChange.performClick();
        });

        // 옵션 변경 하기 /  OR / 상세 제품 설명 페이지 이동을 위한 리스너
        holder.Btn_OptionChange.setOnClickListener(v -> {
            // Nego items only show a notice. All other items open ItemDetailActivity with the item
            // number under "no".
            if(CartListDTO.get(position).getType().equals("nego")){
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setMessage("흥정에 의해 장바구니에 담긴 상품은 구매조건을 수정할 수 없습니다")
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }else {
                Intent intent = new Intent(context, ItemDetailActivity.class);
                // Lets startActivity work even if context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no", CartListDTO.get(position).getItemNo());
                context.startActivity(intent);
            }
        });

        // 레이아웃 측정 후 변경된 상품 안내 레이어를 표시
        Handler mHandler = new Handler();
        // Hidden at once because a recycled holder may still show the overlay from its previous
        // row.
        holder.Layout_Changed.setVisibility(View.GONE);
        // The 100 ms delay lets the row be measured first. The position check skips the work if
        // the holder was rebound to another row in the meantime.
        mHandler.postDelayed(() -> {
            if (holder.getAdapterPosition() == position && CartListDTO.get(position).getChanged().equals("true")) {
                // Maps the server message to its Korean text by matching index. If no entry
                // matches, the text view is left as it was.
                for (int i = 0; i < 12; i++) {
                    if (CartListDTO.get(position).getChangedMsg().equals(changedMsg[i])) {
                        // 에러메시지를 알아보기 쉽게 한글로 변경하는 부분
                        holder.TextView_Changed.setText(changedMsg_Kor[i]);
                    }
                }
                RelativeLayout.LayoutParams MarginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // The overlay covers the area below the checkbox strip. Example: data 300 px plus
                // memo 60 px minus checkbox 48 px gives 312 px, placed at y = 48.
                MarginParams.height = holder.Layout_CartData.getMeasuredHeight() + holder.Layout_SellerMemo.getMeasuredHeight() - holder.Layout_Cart_CheckBox.getMeasuredHeight();
                holder.Layout_Changed.setY(holder.Layout_Cart_CheckBox.getMeasuredHeight());
                System.out.println("Layout_Cart MeargeCount- "+MeargeCount);
                System.out.println("Layout_Cart MeargeId- "+MeargeId);

                holder.Layout_Changed.setLayoutParams(MarginParams);
                holder.Layout_Changed.setVisibility(View.VISIBLE);
            }
        }, 100);

        // 상품 변동 아이템 삭제
        holder.TextView_ChangedDelete.setOnClickListener(v -> {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage("상품을 삭제하겠습니까?")
                    .setPositiveButton("확인", (dialog, which) -> {
                        new delCartTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,CartListDTO.get(position).getItemNo(),CartListDTO.get(position).getMarket());
                        dialog.dismiss();
                    })
                    .setNegativeButton("아니오", null).show();
        });
        // Only the first five message entries hide the adjust button. It was made visible at the
        // start of the bind, so recycled rows start shown.
        for(int i = 0 ; i < 5; i++){
            if (CartListDTO.get(position).getChangedMsg().equals(changedMsg[i])){
                holder.TextView_ChangedAdjust.setVisibility(View.GONE);
            }
        }
        // 상품 변동 조정 시 상세 페이지로 이동
        holder.TextView_ChangedAdjust.setOnClickListener(v -> {
            // Same destination as the option-change button, but without the nego check.
            Intent intent = new Intent(context, ItemDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no", CartListDTO.get(position).getItemNo());
            context.startActivity(intent);
        });

    }

    // 동일 판매자 묶음배송 UI 적용
    public void MergeCart(ViewHolder holder, int position){

        // A non-empty count other than "1" starts a new group and resets the counters. An empty
        // count keeps the previous row's group state.
        if(CartListDTO.get(position).getCount().length() > 0 && !CartListDTO.get(position).getCount().equals("1")) {
            MeargeQty = 0;
            MeargePrice = 0;
            MeargeDeli = 0;
            MergeDeliMet = "";
            MeargeCount = Integer.parseInt(CartListDTO.get(position).getCount());
            MeargeId = CartListDTO.get(position).getId();

            if(CartListDTO.get(position).getCount().length()>0){
                MeargeDeli = Integer.parseInt(CartListDTO.get(position).getMergeDliAmt());
                MergeDeliMet = "(택배/"+CartListDTO.get(position).getMergeWho()+")";
            }
            // id 지정하면서 동시에 묶음 배송 판매자별 CheckBox add
            holder.Mearge_CheckBox.setId(Integer.parseInt(CartListDTO.get(position).getMergeCount()));
            MergeCheckBoxList.add(holder.Mearge_CheckBox);

        }else if (CartListDTO.get(position).getCount().equals("1")){
            // A count of "1" ends any open group, so this row takes the else branch below.
            MeargeCount = 0;
        }

        // The row joins the open group only if it has the same seller id and the group still
        // expects rows.
        if (CartListDTO.get(position).getId().equals(MeargeId) && MeargeCount != 0) {

            // 묶음배송 첫 아이템이 아니면 체크박스 영역과 하단 라인 숨김
            if(MeargeQty != 0){
                holder.Layout_Cart_CheckBox.setVisibility(View.GONE);
                holder.Line_MergeBottom.setVisibility(View.GONE);
            }
            System.out.println("MeargeCount - "+MeargeCount);
            System.out.println("MeargeCount2 - "+CartListDTO.get(position).getAmt());
            MeargeCount--;
            MeargeQty = MeargeQty+1;
            MeargePrice = MeargePrice + Integer.parseInt(CartListDTO.get(position).getAmt());
            Log.i("MeargePrice ",CartListDTO.get(position).getAmt());
            Log.i("MeargePrice2 ",String.valueOf(MeargePrice));

            int item_price = Integer.parseInt(CartListDTO.get(position).getAmt());
            holder.TextView_CartTotalAmt.setText(getCommaNumeric(Integer.toString(item_price))+"원");

            holder.TextView_CartDeilMet.setText("");
            holder.TextView_CartDeilAmt.setText("묶음배송적용");
            holder.TextView_CartDeilAmt.setTextColor(Color.parseColor("#AEAEAE"));

            String strDesc = "["+CartListDTO.get(position).getNick()+"("+CartListDTO.get(position).getId()+")] 묶음배송 상품";
            SpannableStringBuilder ssb = new SpannableStringBuilder(strDesc);
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.PD_OR1)), strDesc.indexOf("묶"), strDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.TextView_SellerId.setText(ssb);

            // 묶음배송 마지막 아이템에만 묶음배송 합계 Layout 표시
            if ((CartListDTO.size() == position + 1) || !(CartListDTO.get(position + 1).getId().equals(MeargeId)) || MeargeCount == 0) {

                holder.Layout_Merge02.setVisibility(View.VISIBLE);

                holder.TextView_MergeDeliMet02.setText(MergeDeliMet);
                holder.TextView_MergeDeli02.setText(getCommaNumeric(Integer.toString(MeargeDeli))+"원");
                int MeargeDeliTotalPrice = MeargePrice + MeargeDeli;
                holder.TextView_MergeTotalPrice.setText(getCommaNumeric(Integer.toString(MeargeDeliTotalPrice))+"원");
            }else{
                // Non-last rows lose their padding so the group's rows sit flush together.
                holder.Layout_Cart.setPadding(0, 0, 0, 0);
            }
        }else{
            // Rows outside an active group have the checkbox area hidden.
            holder.Layout_Cart_CheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Earlier children are removed first, then one row is added per option. An add of "0" shows
     * no price. A negative add keeps its sign from formatting, so "-1000" becomes " (-1,000)",
     * while "1000" becomes " (+1,000)".
     */
    public void addView(int position, LinearLayout mAddLayout){
        mAddLayout.removeAllViews();
        // Needs CartOptsDTOList to hold a non-null list at this position.
        for(int i=0; i<CartOptsDTOList.get(position).size();i++){
            View addView = View.inflate(context, R.layout.adapter_cartaddview, null);
            TextView CartOpt_text = addView.findViewById(R.id.TextView_OptionAddTitle);
            // 추가금액 없음, 음수, 양수 일때 분기
            if(CartOptsDTOList.get(position).get(i).getAdd().equals("0")){
                CartOpt_text.setText(CartOptsDTOList.get(position).get(i).getName()+" * "+CartOptsDTOList.get(position).get(i).getQty()+"개");
            }else{
                String AddMessage = "";
                if(CartOptsDTOList.get(position).get(i).getAdd().contains("-")){
                    AddMessage = " ("+getCommaNumeric(CartOptsDTOList.get(position).get(i).getAdd())+")";
                }else{
                    AddMessage = " (+"+getCommaNumeric(CartOptsDTOList.get(position).get(i).getAdd())+")";
                }
                CartOpt_text.setText(CartOptsDTOList.get(position).get(i).getName()+AddMessage+" * "+CartOptsDTOList.get(position).get(i).getQty()+"개");
            }

            mAddLayout.addView(addView);
        }
    }

    /**
     * Replaces the container's children with one freshly inflated consumer block. The request
     * header and text are shown only when a delivery request exists, and otherwise keep the
     * inflated layout's own visibility.
     */
    public void DomemeaddView(int position, LinearLayout mAddLayout){
        mAddLayout.removeAllViews();
        // inflate 되는 레이아웃을 자식 뷰로 정의
        View addView = View.inflate(context, R.layout.adapter_cartdomemeaddview, null);
        TextView Shop_text = addView.findViewById(R.id.textView_Shop);
        TextView Addr_text = addView.findViewById(R.id.textView_Addr);
        TextView Request_header = addView.findViewById(R.id.textView3);
        TextView Request_text = addView.findViewById(R.id.textView_Req);
        Shop_text.setText(CartListDTO.get(position).getCunsumerShop());
        // Three lines: name; phone / mobile; then "(postcode) addr1 addr2".
        Addr_text.setText(CartListDTO.get(position).getCunsumerName()+"\n"+CartListDTO.get(position).getCunsumerPhone()+" / "+CartListDTO.get(position).getCunsumerMobile()+"\n("+CartListDTO.get(position).getCunsumerPost()+") "+CartListDTO.get(position).getCunsumerAddr1()+" "+CartListDTO.get(position).getCunsumerAddr2());
        if(CartListDTO.get(position).getCunsumerDeliReq().length() > 0){
            Request_header.setVisibility(View.VISIBLE);
            Request_text.setVisibility(View.VISIBLE);
            Request_text.setText(CartListDTO.get(position).getCunsumerDeliReq());
        }
        mAddLayout.addView(addView);
    }

    /**
     * Examples: "" gives "", "1234567" gives "1,234,567", "-1000" gives "-1,000", and "12.5" fails
     * parsing and is returned unchanged. Parsing as long accepts values beyond the int range.
     */
    public String getCommaNumeric(String num){

        if (num.equals("")) return "";
        long comma = 0;
        try {
            comma = Long.parseLong(num);
        } catch (Exception e) {
            return num;
        }
        DecimalFormat myFormatter = new DecimalFormat("###,###");
        String madeNum = myFormatter.format(comma);

        return madeNum;
    }

    @Override
    public int getItemCount() {
        return CartListDTO.size();
    }

    /**
     * Takes the item number and market as its two parameters. Result stays "" until doInBackground
     * stores the parser's reply.
     */
    public class delCartTask extends AsyncTask<String, Void, Void> {

        String Result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... voids) {
            Result = ItemDetailParser.setdelCart(voids[0],voids[1]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Only the reply "success" triggers a reload. Any other reply leaves the screen as it
            // is.
            if(Result.equals("success")){
                // Requires context to be an Activity; otherwise the cast throws.
                Activity activity = (Activity)context;

                // 액티비티 즉시 전환
                activity.finish();
                // Finishing and restarting CartActivity with no transition animation reloads the
                // cart so the deleted item disappears.
                Intent intent = new Intent(context, CartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        }
    }


    /**
     * Looks up each row view once per inflated row so later binds reuse the references. Text and
     * visibility set by a previous bind stay until the next bind changes them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView TextView_SellerId,TextView_CartTitle;
        ImageView ImageView_ProDuct,CBox_Cart,dot_line,Mearge_CheckBox;
        TextView TextView_CartQty,TextView_CartAmt,TextView_CartDeilAmt,TextView_CartTotalAmt;
        LinearLayout Layout_AddView,Layout_DomemeAddView,Layout_CartDeilAmt,Layout_CartTotalAmt,Layout_SampleDisCount;
        RelativeLayout Layout_CartTitle,Layout_Cart_CheckBox;

        LinearLayout Layout_CartQty,Layout_Merge,Layout_Merge02,Layout_Cart,Layout_CartData;
        RelativeLayout Layout_SellerMemo;
        TextView TextView_MergeQty, TextView_MergePrice, TextView_MergeDeli, TextView_MergeDeli02, TextView_MergeTotalPrice;

        TextView Btn_OptionChange;      // 옵션 변경하기 Button
        ImageView Btn_ItemDelete;       // 개별 상품 삭제 Button
        TextView TextView_SumQty, TextView_SumAmt, Textview_SampleDiscount, TextView_CartDeilMet, TextView_MergeDeliMet, TextView_MergeDeliMet02;
        TextView TextView_SampleTitle,TextView_NegoTitle,TextView_DomemeTitle,TextView_Changed, TextView_ChangedDelete, TextView_ChangedAdjust,TextView_SellerMemo,Btn_SampleDisGo;
        RelativeLayout Layout_Changed;  // 장바구니 데이터 변경 Visible Layout
        View Line_MergeBottom,View_MeMoCheck;  // 묶음배송 하단 라인, 판매자 메모 체크 표시


        public ViewHolder(View itemView) {
            super(itemView);
            TextView_SellerId = itemView.findViewById(R.id.TextView_SellerId);
            TextView_CartTitle = itemView.findViewById(R.id.TextView_CartTitle);
            ImageView_ProDuct = itemView.findViewById(R.id.ImageView_ProDuct);
            CBox_Cart = itemView.findViewById(R.id.CBox_Cart);
            dot_line = itemView.findViewById(R.id.dot_line);
            Mearge_CheckBox = itemView.findViewById(R.id.Mearge_CheckBox);
            TextView_CartQty = itemView.findViewById(R.id.TextView_CartQty);
            TextView_CartAmt = itemView.findViewById(R.id.TextView_CartAmt);
            TextView_CartDeilAmt = itemView.findViewById(R.id.TextView_CartDeilAmt);
            TextView_CartTotalAmt = itemView.findViewById(R.id.TextView_CartTotalAmt);

            Layout_AddView = itemView.findViewById(R.id.Layout_AddView);
            Layout_DomemeAddView = itemView.findViewById(R.id.Layout_DomemeAddView);
            Layout_CartDeilAmt = itemView.findViewById(R.id.Layout_CartDeilAmt);
            Layout_CartTotalAmt = itemView.findViewById(R.id.Layout_CartTotalAmt);
            Layout_SampleDisCount = itemView.findViewById(R.id.Layout_SampleDisCount);
            Layout_CartTitle = itemView.findViewById(R.id.Layout_CartTitle);
            Layout_Cart_CheckBox = itemView.findViewById(R.id.Layout_Cart_CheckBox);
            Layout_CartQty = itemView.findViewById(R.id.Layout_CartQty);
            Layout_Merge = itemView.findViewById(R.id.Layout_Merge);
            Layout_Merge02 = itemView.findViewById(R.id.Layout_Merge02);
            Layout_Cart = itemView.findViewById(R.id.Layout_Cart);
            Layout_CartData = itemView.findViewById(R.id.Layout_CartData);
            Layout_SellerMemo = itemView.findViewById(R.id.Layout_SellerMemo);
            TextView_MergeQty = itemView.findViewById(R.id.TextView_MergeQty);
            TextView_MergePrice = itemView.findViewById(R.id.TextView_MergePrice);
            TextView_MergeDeli = itemView.findViewById(R.id.TextView_MergeDeli);
            TextView_MergeDeli02 = itemView.findViewById(R.id.TextView_MergeDeli02);
            TextView_MergeTotalPrice = itemView.findViewById(R.id.TextView_MergeTotalPrice);
            Btn_OptionChange = itemView.findViewById(R.id.Btn_OptionChange);
            Btn_ItemDelete = itemView.findViewById(R.id.Btn_ItemDelete);
            TextView_SumQty = itemView.findViewById(R.id.TextView_SumQty);
            TextView_SumAmt = itemView.findViewById(R.id.TextView_SumAmt);
            Textview_SampleDiscount = itemView.findViewById(R.id.Textview_SampleDiscount);
            TextView_CartDeilMet = itemView.findViewById(R.id.TextView_CartDeilMet);
            TextView_MergeDeliMet = itemView.findViewById(R.id.TextView_MergeDeliMet);
            TextView_MergeDeliMet02 = itemView.findViewById(R.id.TextView_MergeDeliMet02);
            TextView_SampleTitle = itemView.findViewById(R.id.TextView_SampleTitle);
            TextView_NegoTitle = itemView.findViewById(R.id.TextView_NegoTitle);
            TextView_DomemeTitle = itemView.findViewById(R.id.TextView_DomemeTitle);
            TextView_Changed = itemView.findViewById(R.id.TextView_Changed);
            TextView_ChangedDelete = itemView.findViewById(R.id.TextView_ChangedDelete);
            TextView_ChangedAdjust = itemView.findViewById(R.id.TextView_ChangedAdjust);
            TextView_SellerMemo = itemView.findViewById(R.id.TextView_SellerMemo);
            Btn_SampleDisGo = itemView.findViewById(R.id.Btn_SampleDisGo);
            Layout_Changed = itemView.findViewById(R.id.Layout_Changed);
            Line_MergeBottom = itemView.findViewById(R.id.Line_MergeBottom);
            View_MeMoCheck = itemView.findViewById(R.id.View_MeMoCheck);

        }
    }

}
