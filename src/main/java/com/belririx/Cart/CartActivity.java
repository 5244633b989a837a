/*
 * Shows the shopping cart. Each time the screen resumes, it fetches the cart in the background,
 * parses each row's option JSON into CartOptsDTOList, then builds the list, check boxes and
 * buttons and computes the totals. Row data lives in the shared Var.CartListDTO. The per-row and
 * per-merge-group boxes are the ImageViews in CartListAdapter02's static lists, and their tags (0
 * or 1) are the check state read by select-all, deletion, ordering and totals. Calls must run in
 * the order getCartListTask, JsonDataTask, SetUI, TotalPriceSet, because SetUI assigns the static
 * views that TotalPriceSet writes to.
 */
package com.belririx.Cart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belririx.DB.Main.ItemDetail.CartOptsDTO;
import com.belririx.DB.SettingPreference;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.R;
import com.tsengvn.typekit.TypekitContextWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Static fields let the static TotalPriceSet and other classes reach the cart views and option
 * lists without an instance; each run of SetUI points them at the current screen.
 */
public class CartActivity extends AppCompatActivity {
    /**
     * Rebuilt each time SetUI runs, so it always wraps the latest Var.CartListDTO and
     * CartOptsDTOList.
     */
    static CartListAdapter02 CartListAdapter02_2;
    /**
     * Assigned in SetUI; TotalPriceSet writes the totals into these, so it must not run before
     * SetUI.
     */
    static TextView TextView_CartTotalQty, TextView_CartTotalPrice;
    /**
     * The tag holds 0 (off) or 1 (on) and is parsed with Integer.parseInt wherever it is read, so
     * it must always be set before the first read.
     */
    static ImageView CBox_Cart_All;
    RelativeLayout Layout_Loading, Layout_CartDel, Layout_CartPurch, Layout_NullCartBar;
    LinearLayout Layout_CartBottom, Layout_NullCart;
    ImageView ImageView_NullCart;
    /**
     * Holds one entry per row of Var.CartListDTO, in the same order: that row's parsed options, or
     * null when the row has none. getCartListTask replaces it before each parse.
     */
    public static ArrayList<ArrayList<CartOptsDTO>> CartOptsDTOList = new ArrayList<>();
    /**
     * Row indices picked for deletion; delCartTask compares its finished count with this list's
     * size to tell when the whole batch is done.
     */
    ArrayList<Integer> CheckBoxListCount = new ArrayList<>();
    TextView Btn_Top100, TextView_Bottom;
    /**
     * Cleared when some merge group is only partly ordered, which makes the order button show a
     * warning first.
     */
    static boolean MergeCheck = true;
    /**
     * Counts the delCartTask runs finished in the current batch; it is reset to 0 once the batch
     * completes.
     */
    int delDoneCount = 0;
    RequestManager mGlideRequestManager;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase)); }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the loading overlay and the two bottom bars are found here; the rest of the screen
        // is wired by SetUI once cart data has arrived.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        mGlideRequestManager = Glide.with(this);
        Layout_Loading = (RelativeLayout)findViewById(R.id.Layout_Loading);
        Layout_CartDel = (RelativeLayout)findViewById(R.id.Layout_CartDel);
        Layout_CartPurch = (RelativeLayout)findViewById(R.id.Layout_CartPurch); }
    /**
     * Wires the whole screen after the data is parsed. JsonDataTask calls it on every reload, so
     * the adapter and all listeners are rebuilt on each resume.
     */
    private void SetUI(){
        Layout_CartDel.setVisibility(RelativeLayout.VISIBLE);
        Layout_CartPurch.setVisibility(RelativeLayout.VISIBLE);
        findViewById(R.id.Btn_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); } });
        Layout_CartBottom = (LinearLayout)findViewById(R.id.Layout_CartBottom);
        Layout_NullCart = (LinearLayout)findViewById(R.id.Layout_NullCart);
        Layout_NullCartBar = (RelativeLayout)findViewById(R.id.Layout_NullCartBar);
        ImageView_NullCart = (ImageView)findViewById(R.id.ImageView_NullCart);
        TextView_Bottom = (TextView)findViewById(R.id.TextView_Bottom);
        Btn_Top100 = (TextView)findViewById(R.id.Btn_Top100);
        BottomSet();

        final RecyclerView ListView_Cart=(RecyclerView)findViewById(R.id.ListView_Cart);
        CartListAdapter02_2 = new CartListAdapter02(CartActivity.this,Var.CartListDTO,CartOptsDTOList,mGlideRequestManager);
        ListView_Cart.setNestedScrollingEnabled(false);
        ListView_Cart.setLayoutManager(new LinearLayoutManager(CartActivity.this));
        ListView_Cart.setAdapter(CartListAdapter02_2);
        // Runs once, on the list's first layout. It clicks the select-all box so the cart opens
        // through the same path as a user tap, then hides the loading overlay.
        ListView_Cart.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int leftWas, int topWas, int rightWas, int bottomWas) {
                ListView_Cart.removeOnLayoutChangeListener(this);
                Log.e("ListView_Cart","updated");
                CBox_Cart_All.performClick();
                Layout_Loading.setVisibility(View.GONE); }
        });

        TextView_CartTotalQty = (TextView)findViewById(R.id.TextView_CartTotalQty);
        TextView_CartTotalPrice = (TextView)findViewById(R.id.TextView_CartTotalPrice);
        CBox_Cart_All = (ImageView) findViewById(R.id.CBox_Cart_All);
        CBox_Cart_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag 0 means off. Turning on checks every row whose changed flag isn't "true",
                // plus every merge-group box. Turning off clears all boxes, changed rows included.
                // Either way the totals are recomputed.
                if(Integer.parseInt(CBox_Cart_All.getTag().toString())==0){
                    CBox_Cart_All.setImageResource(R.drawable.img_checkbox_on);
                    CBox_Cart_All.setTag(1);
                    // CheckBoxList and Var.CartListDTO are indexed together, so the box at i
                    // belongs to row i.
                    for (int i=0;i<CartListAdapter02.CheckBoxList.size();i++){
                        System.out.println("CartListDTO.get(Position).getMemo() - "+Var.CartListDTO.get(i).getMemo());
                        if(!Var.CartListDTO.get(i).getChanged().equals("true")){
                            CartListAdapter02.CheckBoxList.get(i).setImageResource(R.drawable.img_checkbox_on);
                            CartListAdapter02.CheckBoxList.get(i).setTag(1);
                        }
                    }
                    for (int i=0;i<CartListAdapter02.MergeCheckBoxList.size();i++){
                        CartListAdapter02.MergeCheckBoxList.get(i).setImageResource(R.drawable.img_checkbox_on);
                        CartListAdapter02.MergeCheckBoxList.get(i).setTag(1);
                    }
                }else{
                    CBox_Cart_All.setImageResource(R.drawable.img_checkbox_off);
                    CBox_Cart_All.setTag(0);
                    for (int i=0;i<CartListAdapter02.CheckBoxList.size();i++){
                        CartListAdapter02.CheckBoxList.get(i).setImageResource(R.drawable.img_checkbox_off);
                        CartListAdapter02.CheckBoxList.get(i).setTag(0);
                    }
                    for (int i=0;i<CartListAdapter02.MergeCheckBoxList.size();i++){
                        CartListAdapter02.MergeCheckBoxList.get(i).setImageResource(R.drawable.img_checkbox_off);
                        CartListAdapter02.MergeCheckBoxList.get(i).setTag(0);
                    }
                }
                TotalPriceSet();
            } });

        // Collects the checked row indices and, after confirmation, starts one delCartTask per row
        // with its item number, its place in the batch and its market.
        findViewById(R.id.Btn_SelectDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBoxListCount.clear();
                for (int i=0;i<CartListAdapter02.CheckBoxList.size();i++){
                    if(Integer.parseInt(CartListAdapter02.CheckBoxList.get(i).getTag().toString())==1)
                        CheckBoxListCount.add(i); }
                // An empty selection only shows a toast; no dialog or task starts.
                if(CheckBoxListCount.size()==0){
                    Toast.makeText(CartActivity.this, "삭제할 상품이 없습니다.", Toast.LENGTH_SHORT).show();
                }else{
                    new AlertDialog.Builder(CartActivity.this)
                            .setMessage("선택한 상품을 삭제하겠습니까?")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    for (int i=0;i<CheckBoxListCount.size();i++)
                                        new delCartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,Var.CartListDTO.get(CheckBoxListCount.get(i)).getItemNo(),Integer.toString(i),Var.CartListDTO.get(CheckBoxListCount.get(i)).getMarket());
                                    dialog.dismiss(); }}).setNegativeButton("아니오", null).show(); } } });
        // Deletes every row whose changed flag is "true", checked or not, through the same
        // delCartTask batch as the selected-delete button.
        findViewById(R.id.Btn_Cart_SelectDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBoxListCount.clear();
                for (int i=0;i<CartListAdapter02.CheckBoxList.size();i++){
                    if(Var.CartListDTO.get(i).getChanged().equals("true")) {
                        System.out.println("Var.CartListDTO.get(i) - "+Var.CartListDTO.get(i).getItemNo());
                        CheckBoxListCount.add(i);
                    } }
                if(CheckBoxListCount.size()==0){
                    Toast.makeText(CartActivity.this, "삭제할 상품이 없습니다.", Toast.LENGTH_SHORT).show();
                }else{ new AlertDialog.Builder(CartActivity.this)
                            .setMessage("상품을 삭제하겠습니까?")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    for (int i=0;i<CheckBoxListCount.size();i++)
                                        new delCartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,Var.CartListDTO.get(CheckBoxListCount.get(i)).getItemNo(),Integer.toString(i),Var.CartListDTO.get(CheckBoxListCount.get(i)).getMarket());
                                    dialog.dismiss(); }}).setNegativeButton("아니오", null).show(); } } });
        // When logged in, the checked rows' order numbers are joined, each followed by a comma, so
        // rows numbered 12 and 34 give "12,34,". When not logged in, the login screen opens
        // instead.
        findViewById(R.id.Btn_CartPruc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Var.LOGIN_STATE) {
                    String getOrderNoList = "";
                    for (int i=0;i<CartListAdapter02.CheckBoxList.size();i++) {
                        if (Integer.parseInt(CartListAdapter02.CheckBoxList.get(i).getTag().toString())==1) {
                            CheckBoxListCount.add(i);
                            getOrderNoList = getOrderNoList + Var.CartListDTO.get(i).getNo() + ","; } }
                    // An empty string means no row was checked, so a dialog is shown and nothing
                    // is ordered.
                    if (getOrderNoList.length() == 0) {
                        new android.app.AlertDialog.Builder(CartActivity.this).setCancelable(false).setMessage("결제할 상품이 없습니다")
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss(); }}).show();
                    } else {
                        // MergeCheck starts true for each order and is cleared when any merge box
                        // whose group has at least one checked row is off.
                        MergeCheck = true;
                        for(int i=0; i<CartListAdapter02.MergeCheckBoxList.size(); i++){
                            // A merge box's view id is its group number, matched against each
                            // row's merge count: box id 3 covers every row whose getMergeCount()
                            // is "3".
                            int MergeCheckBoxListId = CartListAdapter02.MergeCheckBoxList.get(i).getId();
                            int MergeCheckBoxListTag = Integer.parseInt(CartListAdapter02.MergeCheckBoxList.get(i).getTag().toString());
                            boolean onlyOne = false;
                            for(int j=0; j<Var.CartListDTO.size(); j++){
                                if(Integer.parseInt(Var.CartListDTO.get(j).getMergeCount())==MergeCheckBoxListId)
                                    if(Integer.parseInt(CartListAdapter02.CheckBoxList.get(j).getTag().toString())==1) {
                                        System.out.println("MergeCheckBoxListId - " + MergeCheckBoxListId);
                                        onlyOne = true;
                                    } }
                            // A group with no checked row is ignored, so only a group that is
                            // partly ordered with its merge box off clears MergeCheck.
                            if(onlyOne) {
                                if(MergeCheckBoxListTag==1){
                                }else{
                                    MergeCheck = false;
                                } } }
                        if(MergeCheck){
                            getOrder(getOrderNoList);
                        }else{
                            final String finalGetOrderNoList = getOrderNoList;
                            // Warns that the bundle delivery fee may change when only part of a
                            // bundle is ordered; confirming orders anyway, declining does nothing.
                            new AlertDialog.Builder(CartActivity.this).setMessage("묶음배송 상품중 일부만 주문할 경우,\n묶음배송비가 변경 될 수 있습니다")
                                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getOrder(finalGetOrderNoList);
                                            dialog.dismiss(); }}).setNegativeButton("아니오", null).show(); } } }else{
                    Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("PUSH_LOGIN","NO");
                    startActivity(intent); } } });
    }
    /**
     * Drops the trailing comma, so "12,34," becomes "12,34", and passes the result to
     * OrderActivity as OrderNo. The input must be non-empty, or substring fails.
     */
    public void getOrder(String getOrderNoList){
        getOrderNoList = getOrderNoList.substring(0, getOrderNoList.length() - 1);
        System.out.println("getOrderNoList - "+getOrderNoList);
        Intent intent = new Intent(CartActivity.this, OrderActivity.class);
        intent.putExtra("OrderNo",getOrderNoList);
        startActivity(intent); }
    /**
     * Sets the 90-day retention notice, worded for logged-in or guest users, and shows the
     * empty-cart views only when there are no rows.
     */
    private void BottomSet(){
        if(Var.LOGIN_STATE){ TextView_Bottom.setText("ㆍ장바구니 상품 보관기간은 90일입니다."); }else{ TextView_Bottom.setText("ㆍ로그인시 장바구니 상품 보관기간은 90일입니다."); }
        if(Var.CartListDTO.size()==0){
            Layout_NullCartBar.setVisibility(RelativeLayout.VISIBLE);
            ImageView_NullCart.setVisibility(LinearLayout.VISIBLE);
            // Closes an open item-detail screen, switches to the first bottom tab, selects tab 4
            // of the main fragment after 300 ms, and closes the cart.
            Layout_NullCartBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ItemDetailActivity.ItemDetailActivity_2!=null)
                        ItemDetailActivity.ItemDetailActivity_2.finish();
                    MainActivity.bottomNavigation.setCurrentItem(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainFragment.MainFragment_2.SelectTabSet(4); } },300);
                    finish(); } });
            Btn_Top100.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { }
            }); }else{
            Layout_NullCart.setVisibility(LinearLayout.GONE);
            Layout_NullCartBar.setVisibility(RelativeLayout.GONE);
            ImageView_NullCart.setVisibility(LinearLayout.GONE);
        } }

    @Override
    protected void onStop() {
        super.onStop(); }

    @Override
    public void onBackPressed() {
        super.onBackPressed(); }

    /**
     * Sums price and quantity over checked rows. A count of "1" marks a row billed alone: its
     * amount plus its delivery fee. Any other non-empty count starts a bundle, and rows with an
     * empty count continue it. Within a bundle, the fee charged is the highest delivery fee so
     * far, or 0 once a row is free. It also syncs the select-all box.
     */
    public static void TotalPriceSet() {
        int TotalPrice=0, TotalQty=0, MergeDeli=0;
        String MergeDeliWho="";
            for (int i=0;i<Var.CartListDTO.size();i++) {
                boolean check=false;
                // Before the adapter has bound any box, this list is empty, so no row counts as
                // checked and the totals stay 0.
                if(CartListAdapter02.CheckBoxList.size()>0)
                    if (Integer.parseInt(CartListAdapter02.CheckBoxList.get(i).getTag().toString())==1)
                        check=true;
                // When a changed row has a count longer than one character, that count is copied
                // to the following row, when there is one.
                if(Var.CartListDTO.get(i).getCount().length()>1)
                    if(Var.CartListDTO.get(i).getChanged().equals("true") && i+1<Var.CartListDTO.size())
                        Var.CartListDTO.get(i+1).setCount(Var.CartListDTO.get(i).getCount());
                if(check) {
                    if(Var.CartListDTO.get(i).getCount().length()!=0 && Var.CartListDTO.get(i).getCount().equals("1")){
                    }else if(Var.CartListDTO.get(i).getCount().length()>0){
                        // A new bundle starts here, so the previous bundle's fee is no longer
                        // subtracted below.
                        MergeDeli=0;
                        MergeDeliWho="";
                    }
                    if(Var.CartListDTO.get(i).getCount().length()!=0 && Var.CartListDTO.get(i).getCount().equals("1")){
                        TotalPrice = TotalPrice + Integer.parseInt(Var.CartListDTO.get(i).getAmt()) + Integer.parseInt(Var.CartListDTO.get(i).getDeliAmt());
                    }else{
                        // bundled delivery: the group's fee is replaced rather than added per item
                        if(Var.CartListDTO.get(i).getSelectDeliWho().equals("무료")){
                            MergeDeliWho = "무료"; }
                        // Takes back the bundle fee charged so far, then adds the row with the new
                        // fee. For example, a head with amount 10000 and fee 3000 gives 13000; a
                        // next row with empty count, amount 5000 and fee 2500 gives 13000 - 3000 +
                        // 5000 + 3000 = 18000.
                        TotalPrice = TotalPrice - MergeDeli;
                        System.out.println("MergeDeliMergeDeli - "+MergeDeli);
                        if(MergeDeliWho.equals("무료") || MergeDeli<=Integer.parseInt(Var.CartListDTO.get(i).getDeliAmt())){
                            if(MergeDeliWho.equals("무료")){
                                MergeDeli=0;
                            }else{
                            MergeDeli=Integer.parseInt(Var.CartListDTO.get(i).getDeliAmt());}}
                        TotalPrice = TotalPrice + Integer.parseInt(Var.CartListDTO.get(i).getAmt()) + MergeDeli;
                        System.out.println("MergeDeliMergeDeli TotalPrice - "+TotalPrice);
                    } TotalQty = TotalQty + Integer.parseInt(Var.CartListDTO.get(i).getQty());
                } }
        System.out.println("MergeDeli TotalPrice- "+TotalPrice);
        TextView_CartTotalQty.setText(getCommaNumeric(Integer.toString(TotalQty)));
        TextView_CartTotalPrice.setText(getCommaNumeric(Integer.toString(TotalPrice)));
        // The select-all box goes on only when every unchanged row and every merge box is on and
        // at least one row box exists; changed rows are not counted.
        boolean allChecked = true;
        for (int i=0;i<CartListAdapter02.CheckBoxList.size();i++){
            System.out.println("CartListDTO.get(Position).getMemo() - "+Var.CartListDTO.get(i).getMemo());
            if(!Var.CartListDTO.get(i).getChanged().equals("true"))
                if(Integer.parseInt(CartListAdapter02.CheckBoxList.get(i).getTag().toString())!=1){
                    allChecked = false;
                } }
        for(int i=0; i<CartListAdapter02.MergeCheckBoxList.size(); i++){
            if(Integer.parseInt(CartListAdapter02.MergeCheckBoxList.get(i).getTag().toString())!=1){
                allChecked = false; } }
        if(allChecked && CartListAdapter02.CheckBoxList.size()>0){
            CBox_Cart_All.setImageResource(R.drawable.img_checkbox_on);
            CBox_Cart_All.setTag(1);
        }else{
            CBox_Cart_All.setImageResource(R.drawable.img_checkbox_off);
            CBox_Cart_All.setTag(0); } }

    /**
     * Groups digits by thousands, so "1234567" gives "1,234,567". Empty input gives empty, and
     * text that isn't a whole number comes back unchanged.
     */
    public static String getCommaNumeric(String data) {
        if (data.equals("")) return "";
        long tempData;
        try { tempData = Long.parseLong(data);
        } catch (Exception e) { return data; }
        DecimalFormat df = new DecimalFormat("###,###");
        return df.format(tempData); }

    /**
     * Each row's option text is a JSON object keyed by option number, whose values are JSON
     * objects written as strings with name, add, price, amt and qty; each value becomes a
     * CartOptsDTO. Rows without option text get null, which keeps the list aligned with the rows.
     */
    void JsonDataSet(){
        Log.i("JsonDataSet 0", "null");
        // Any parse error ends the whole loop and is only printed, so rows after it get no entry.
        try {
            for (int i=0; i<Var.CartListDTO.size(); i++) {
                Log.i("JsonDataSet 1", "null");
                if(!(Var.CartListDTO.get(i).getItemOpt().length()==0)) {
                    Log.i("JsonDataSet 2", "null");
                    JSONObject json_data = new JSONObject(Var.CartListDTO.get(i).getItemOpt());
                    ArrayList<CartOptsDTO> CartOptsDTOList2 = new ArrayList<>();
                    for(int k=0 ; k < json_data.length() ; k++) {
                        CartOptsDTO CartOptsDTOSet = new CartOptsDTO();
                        JSONObject optJsonObject = new JSONObject(json_data.getString(json_data.names().getString(k)));
                        if (!(json_data.names().getString(k) == null))
                            CartOptsDTOSet.setNo(json_data.names().getString(k));
                        if (!(optJsonObject.getString("name") == null))
                            CartOptsDTOSet.setName(optJsonObject.getString("name"));
                        if (!(optJsonObject.getString("add") == null))
                            CartOptsDTOSet.setAdd(optJsonObject.getString("add"));
                        if (!(optJsonObject.getString("price") == null))
                            CartOptsDTOSet.setPrice(optJsonObject.getString("price"));
                        if (!(optJsonObject.getString("amt") == null))
                            CartOptsDTOSet.setAmt(optJsonObject.getString("amt"));
                        if (!(optJsonObject.getString("qty") == null))
                            CartOptsDTOSet.setQty(optJsonObject.getString("qty"));
                        if (!(optJsonObject.getString("qty") == null))
                            CartOptsDTOSet.setQty(optJsonObject.getString("qty"));
                        CartOptsDTOList2.add(CartOptsDTOSet);
                        System.out.println("CartOptsDTO - "+i); }
                    CartOptsDTOList.add(CartOptsDTOList2);
                }else{ CartOptsDTOList.add(null); } } }catch(Throwable t){ System.out.println("ItemOpts - "+t); } }

    @Override
    protected void onResume() {
        // Refetches the cart on every resume, so coming back from ordering or login shows the
        // current cart.
        super.onResume();
        new getCartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Log.i("CartActivity", "onResume"); }
    /**
     * Shows the loading overlay, runs the cart fetch for the current user id and session id off
     * the main thread, then starts option parsing.
     */
    public class getCartListTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            Layout_Loading.setVisibility(RelativeLayout.VISIBLE);
            super.onPreExecute(); }

        @Override
        protected Void doInBackground(String... strings) {
            ItemDetailParser.getCartList(Var.userId,Var.sId,null);
            return null; }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A fresh list keeps option entries from an earlier load from piling up ahead of this
            // load's rows.
            CartOptsDTOList = new ArrayList<>();
            // SERIAL_EXECUTOR queues JsonDataTask behind any earlier serial task instead of
            // running them side by side.
            new JsonDataTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            // Guests keep their cart item numbers in preferences under NonLoginCart_SIZE;
            // logged-in users get the row count as the cart count.
            if(!Var.LOGIN_STATE){
                Var.NonLoginCart.clear();
                for(int i=0;i<Var.CartListDTO.size();i++)
                    Var.NonLoginCart.add(Var.CartListDTO.get(i).getItemNo());
                System.out.println("Var.NonLoginCart - "+Var.NonLoginCart.size());
                SettingPreference.setStringArrayPref(CartActivity.this,"NonLoginCart_SIZE",Var.NonLoginCart);
            }else{
                Var.cart_count = Integer.toString(Var.CartListDTO.size());
            } } }
    /**
     * Deletes one cart row by item number and market; strings[1] carries the row's place in the
     * batch.
     */
    public class delCartTask extends AsyncTask<String, Void, Void> {
        String Result = "", Position="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute(); }

        @Override
        protected Void doInBackground(String... strings) {
            Position=strings[1];
            Result = ItemDetailParser.setdelCart(strings[0],strings[2]);
            return null; }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The task that finishes last restarts the activity, whatever the results, so the
            // reload waits for every delete.
            delDoneCount++;
            if(delDoneCount==CheckBoxListCount.size()){
                delDoneCount=0;
                finish();
                Intent intent = new Intent(CartActivity.this, CartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0); } } }
    /**
     * JsonDataSet runs in onPreExecute, on the main thread, and the empty doInBackground only
     * places onPostExecute after it. This way SetUI builds the adapter on fully parsed options.
     */
    public class JsonDataTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            JsonDataSet(); }
        @Override
        protected Void doInBackground(String... strings) {
            return null; }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SetUI();
            // SetUI shows both bars; an empty cart hides them again.
            if(Var.CartListDTO.size()==0){
                Layout_CartDel.setVisibility(RelativeLayout.GONE);
                Layout_CartPurch.setVisibility(RelativeLayout.GONE); }
            // Starts the select-all box off, then recomputes the totals and the bottom notice 100
            // ms later.
            if(CBox_Cart_All!=null){
                CBox_Cart_All.setImageResource(R.drawable.img_checkbox_off);
                CBox_Cart_All.setTag(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TotalPriceSet();
                        BottomSet(); }}, 100); } } }
}
