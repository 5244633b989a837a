/*
 * Shows one product's detail screen and turns the buyer's option choices into a cart entry or a
 * direct order. onCreate resets shared static state and starts a chain of tasks. First the item's
 * cart rows are fetched and their option JSON is parsed into CartOptsDTOList. Then item details,
 * reviews, inquiries and favourite flags load, and the tab pager, toolbar and bottom bar are
 * built. Delivery-fee and price tiers are parsed from '|' and '+' delimited strings into static
 * lists that setCartTask reads later. Adding to the cart checks the quantity, posts through
 * ItemDetailParser.setCart, then refreshes the cart count and either shows a confirmation dialog
 * or opens OrderActivity.
 */
package com.belririx.ItemDetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.belririx.Cart.CartActivity;
import com.belririx.Cart.OptionMemoDialog;
import com.belririx.Cart.OrderActivity;
import com.belririx.DB.DB;
import com.belririx.DB.Main.ItemDetail.CartOptsDTO;
import com.belririx.DB.SettingPreference;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.fragment.Tab1.Option1;
import com.belririx.ItemDetail.fragment.Tab2.Option2;
import com.belririx.ItemDetail.fragment.Tab3.Option3;
import com.belririx.ItemDetail.fragment.Tab4.Option4;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.Home.Event.EventItemListActivity_K;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.MainTabFragment.My.MyPageDialog;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.Parsing.ItemListParsingSet;
import com.belririx.R;
import com.tsengvn.typekit.TypekitContextWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Many views, lists and flags here are public static, so other classes can reach them without an
 * instance, and they keep their values for the whole process; onCreate resets the ones that carry
 * per-item state.
 */
public class ItemDetailActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    CustomViewPager ItemViewPager;
    /**
     * Created in SetUI. setCartTask reads its OptionOptsAddList and ItemOptsQty, and the cart
     * button reads its TextView_TotalOptionQty text.
     */
    public static ItemBtmNavi ItemBtmNavi_2;
    public static OptionBarNavi OptionBarNavi;
    /**
     * Set in onCreate, so it points at the most recently created detail screen.
     */
    public static ItemDetailActivity ItemDetailActivity_2;
    public static RelativeLayout Layout_Floating, Layout_WebViewLoading;
    public static LinearLayout Layout_Option, Layout_OptionBar;
    public static ImageView Btn_PD_Top, Btn_PD_ViewDesc, Btn_PD_Back;
    TextView Btn_PD_Cart;

    RelativeLayout Layout_Bottom_Method, Layout_Bottom_MethodBuer,ItemOptionBar,PareLayout_animationview;
    TextView TextView_Bottom_MethodBuer, TextView_Qty, TextView_Qty02, TextView_Method, TextView_Method02, Btn_SamplePruc;
    ImageView ImageView_CartAdd, ImageView_CartAdd02;
    LinearLayout ImageView_OptionHandle;
    RelativeLayout Layout_Bottom;
    /**
     * Reassigned by the pager adapter's getItem on every call, so it holds the last fragment
     * created, not necessarily the one on screen.
     */
    Fragment Fragment_Check = new Fragment();
    /**
     * Last check value passed to Layout_Bottom_MethodSet; when it is 1, tapping the bottom bar
     * opens the option drawer without showing the purchase-rule hint.
     */
    int BottomCehck = 0;
    /**
     * Holds 0 or 1; the sold-out checkbox in OptionListViewSet toggles it, and onCreate resets it
     * to 0.
     */
    public static int SoldoutChek;
    public static SlidingDrawer SlidingDrawer_Option;
    float[] Aniresultx = {0, 0}, Aniresulty = {0, 0};
    /**
     * Sent to setCart as the mode. It becomes "edit" when the item already has cart rows
     * (JsonDataSet) or after any successful submission, so later submissions go out as "edit".
     */
    String SetCartMode = "add";
    TextView toolbar_option_carttxt;

    /**
     * Options of this item already in the cart, one entry per option key of each cart row;
     * getCartListTask clears it before each parse.
     */
    public static ArrayList<CartOptsDTO> CartOptsDTOList = new ArrayList<>();
    /**
     * Delivery-fee tier table built by setbuyeropts: the first half holds quantities and the
     * second half the matching fees, in the same order.
     */
    public static ArrayList<String> buyeropts = new ArrayList<>();
    /**
     * Price table built by setpriceSectionStr: the first half holds range labels and the second
     * half the matching prices, with an optional sample row at the head of each half.
     */
    public static ArrayList<String> priceSectionStr = new ArrayList<>();
    /**
     * One whole-number discount percentage per price tier, filled only when the item has a buyer
     * price list.
     */
    public static ArrayList<String> priceSectionStr_discount = new ArrayList<>();

    /**
     * Index of the selected tab, 0 to 3, kept current by the tab selection listener.
     */
    public static int FragmentTabCheck = 0;
    /**
     * Besides the two marker values, after a successful direct purchase it holds the order number
     * returned by setCart, which cartAsyncTask passes to OrderActivity.
     */
    String PrucCheck = "Cart";//장바구니에 담기 or 바로 구매하기 구분짓기

    /**
     * Replaced by the BackHistory string list from the launching intent when that extra is
     * present; otherwise it stays empty.
     */
    public ArrayList<String> BackHistory = new ArrayList<>();

    /**
     * Reset to null each time a detail screen is created.
     */
    public static String CartQty;

    /**
     * Wraps the base context with TypekitContextWrapper so the font library's typefaces apply to
     * this screen's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    /**
     * Only the loading overlay is looked up here. Every other view is wired later in SetUI, once
     * the item data has arrived.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        Layout_WebViewLoading = (RelativeLayout) findViewById(R.id.Layout_WebViewLoading);
        Var.OptionBarCheck = "Item";

        // Requires a string extra "no" holding the item number. A missing extras bundle fails with
        // NullPointerException, and text that is not a plain integer throws NumberFormatException.
        int i = Integer.parseInt(getIntent().getExtras().getString("no"));
        // Starts the floating context label on the description tab; the tab listener rewrites it
        // on each tab change.
        Var.ItemFloatingData = "ItemDetailActivity > 상품번호:" + i + " > 상품설명";
        if (getIntent().getStringArrayListExtra("BackHistory") != null) {
            BackHistory = getIntent().getStringArrayListExtra("BackHistory");
        }
        System.out.println("Var.BackHistory.size() 1- " + BackHistory.size());
        for (int j = 0; j < BackHistory.size(); j++) {
            System.out.println("Var.BackHistory.size() 1- " + BackHistory.get(j));
        }

        // Statics survive across screens, so per-item state from a previously opened item is
        // cleared before anything loads. The three lists below are replaced with new objects
        // rather than cleared.
        CartQty = null;
        ItemDetailActivity_2 = ItemDetailActivity.this;
        FragmentTabCheck = 0;//탭구분
        SoldoutChek=0;
        Var.PdItemNum = i;
        // Review, inquiry-list and inquiry-detail lists are shared and are emptied before the new
        // item's data is fetched.
        Var.OrdResDTOs.clear();
        Var.SupListDTOs.clear();
        Var.SupViewDTO.clear();
        buyeropts = new ArrayList<>();
        priceSectionStr = new ArrayList<>();
        priceSectionStr_discount = new ArrayList<>();
        // First step of the load chain getCartListTask → JsonDataTask → getItemViewTask.
        // THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks instead of queueing behind
        // them on the default serial executor.
        getCartListTask getCartList = new getCartListTask();
        getCartList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getIntent().getExtras().getString("no"));

    }

    /**
     * Runs on the main thread from JsonDataTask.onPreExecute. Each cart row's itemOpt is a JSON
     * object keyed by option number, and each value is itself JSON text. So every value is parsed
     * a second time before name, add, price, amt and qty are read, giving one CartOptsDTO per key.
     * org.json's getString throws JSONException for a missing key. That ends the whole parse in
     * the catch block, and entries already added stay in the list.
     */
    void JsonDataSet() {
        try {
            for (int i = 0; i < Var.CartListDTO.size(); i++) {
                // Any cart row at all switches the screen to edit mode; an empty CartListDTO
                // leaves it at "add".
                SetCartMode = "edit";
                JSONObject joRootOnCartListRetrieve = new JSONObject(Var.CartListDTO.get(i).getItemOpt());
                ArrayList<String> Options = new ArrayList<String>();
                Log.i("JsonDataSet", String.valueOf(joRootOnCartListRetrieve));
                //옵션 정보 널값 확인
                for (int j = 0; j < joRootOnCartListRetrieve.length(); j++) {
                    CartOptsDTO mCartOptsDTO = new CartOptsDTO();
                    // names() lists the object's keys, so index j pairs a key with its value for
                    // both the option number and the nested option object.
                    JSONObject itemOpn = new JSONObject(joRootOnCartListRetrieve.getString(joRootOnCartListRetrieve.names().getString(j)));
                    if (joRootOnCartListRetrieve.names().getString(j) != null) {
                        mCartOptsDTO.setNo(joRootOnCartListRetrieve.names().getString(j));
                    }
                    if (itemOpn.getString("name") != null) {
                        mCartOptsDTO.setName(itemOpn.getString("name"));
                    }
                    if (itemOpn.getString("add") != null) {
                        mCartOptsDTO.setAdd(itemOpn.getString("add"));
                    }
                    if (itemOpn.getString("price") != null) {
                        mCartOptsDTO.setPrice(itemOpn.getString("price"));
                    }
                    if (itemOpn.getString("amt") != null) {
                        mCartOptsDTO.setAmt(itemOpn.getString("amt"));
                    }
                    if (itemOpn.getString("qty") != null) {
                        mCartOptsDTO.setQty(itemOpn.getString("qty"));
                    }
                    CartOptsDTOList.add(mCartOptsDTO);
                }
            }
        } catch (Throwable t) {
            System.out.println("ItemOpts - " + t);
        }
    }

    /**
     * Used only to put work in order. The parse runs in onPreExecute on the main thread and
     * doInBackground does nothing. onPostExecute then starts the item load, so that request begins
     * only after CartOptsDTOList has been rebuilt.
     */
    public class JsonDataTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            JsonDataSet();
        }

        @Override
        protected Void doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            getItemViewTask getItemView = new getItemViewTask();
            getItemView.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * Shows the loading overlay and asks ItemDetailParser.getCartList for the cart rows of the
     * item number passed as the only parameter, on a worker thread. It then hands off to
     * JsonDataTask; the overlay stays up until getItemViewTask finishes.
     */
    public class getCartListTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            Layout_WebViewLoading.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            ItemDetailParser.getCartList(Var.userId, Var.sId, strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Cleared on the main thread just before the parse, so the new rows do not append to
            // those of an earlier item.
            CartOptsDTOList.clear();
            JsonDataTask JsonData = new JsonDataTask();
            JsonData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            Log.i("ItemDetailActivity", String.valueOf(Var.CartListDTO.size()));
        }
    }

    /**
     * Final load step. The two favourite checks read the item number and seller id from
     * Var.ItemViewDTO, so they must follow getItemView on the same thread. Reviews and inquiries
     * are requested for page 1.
     */
    public class getItemViewTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            ItemDetailParser.getItemView(Var.PdItemNum);//상품정보
            ItemDetailParser.getOrderResult(Var.PdItemNum, 1);//구매후기
            ItemDetailParser.getSupList("item", Var.PdItemNum, 1);//상품문의
            Var.FavorItem = ItemDetailParser.chkFavorInfo("chkFavorItem", Var.ItemViewDTO.getItemNo(), Var.ItemViewDTO.getId());
            Var.FavorSeller = ItemDetailParser.chkFavorInfo("chkFavSeller", Var.ItemViewDTO.getItemNo(), Var.ItemViewDTO.getId());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Layout_WebViewLoading.setVisibility(View.GONE);
            System.out.println("Var.ItemViewDTO.getDcode() - " + Var.ItemViewDTO.getDcode());
            // The item counts as found only when Dcode is empty and a price is present. Otherwise
            // a non-cancelable "item not found" dialog appears, and its button closes the screen.
            // On success the delivery and price tables are parsed first, then the pager and UI are
            // built.
            if (Var.ItemViewDTO.getDcode().length() == 0 && Var.ItemViewDTO.getPrice() != null) {
                System.out.println("Var.ItemViewDTO.getDeliBuyerOpts() - " + Var.ItemViewDTO.getDeliBuyerQty());
                // Only the "qty" (tiered by total quantity) and "pro" (stepped per extra quantity)
                // delivery modes have a fee table; setCartTask applies them the same way.
                if (Var.ItemViewDTO.getDeliBuyerQty().equals("qty") || Var.ItemViewDTO.getDeliBuyerQty().equals("pro")) {
                    setbuyeropts();
                }
                if (Var.ItemViewDTO.getPriceSectionStr().length() > 0) {
                    setpriceSectionStr();
                }
                ViewPagerTabSet();
                SetUI();
            } else {
                new AlertDialog.Builder(ItemDetailActivity.this)
                        .setCancelable(false)
                        .setMessage("상품정보를 찾을 수 없습니다")
                        .setNegativeButton("확인", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Splits getDeliBuyerOpts() into rows separated by '|', each row being "quantity+fee".
     * Quantities and fees go into two lists that are appended to buyeropts, quantities first. Each
     * search for '|' starts just past the previous match, and indexOf returning -1 ends the loop.
     * The text after the last '|' is the final row, added only if it contains '+'. Example
     * "10+3000|20+5000|30+7000" gives quantities [10, 20, 30] and fees [3000, 5000, 7000].
     */
    public void setbuyeropts() {
        System.out.println("Var.ItemViewDTO.getDeliBuyerOpts() - " + Var.ItemViewDTO.getDeliBuyerOpts());
        ArrayList<String> buyeropts_row01 = new ArrayList<>();
        ArrayList<String> buyeropts_row02 = new ArrayList<>();
        int fromidx = 0, toidx = 0, idx01 = 0, idx02 = 0;
        while (true) {
            System.out.println("Var.ItemViewDTO.getDeliBuyerOpts() - " + Var.ItemViewDTO.getDeliBuyerOpts());
            idx01++;
            idx01 = Var.ItemViewDTO.getDeliBuyerOpts().indexOf("|", idx01);
            toidx = idx01;
            if (toidx <= 0) {
                break;
            }
            String row = Var.ItemViewDTO.getDeliBuyerOpts().substring(fromidx, toidx);
            idx02 = row.indexOf("+");
            buyeropts_row01.add(row.substring(0, idx02));//수량셋팅
            buyeropts_row02.add(row.substring(idx02 + 1, row.length()));//가격셋팅
            fromidx = toidx + 1;
        }
        String row = Var.ItemViewDTO.getDeliBuyerOpts().substring(fromidx, Var.ItemViewDTO.getDeliBuyerOpts().length());
        idx02 = row.indexOf("+");
        if (row.contains("+")) {
            buyeropts_row01.add(row.substring(0, idx02));//수량셋팅
            buyeropts_row02.add(row.substring(idx02 + 1, row.length()));//가격셋팅
        }

        // Each quantity except the last becomes the next tier's quantity minus one, turning tier
        // starts into inclusive upper bounds. [10, 20, 30] becomes [19, 29, 30], so setCartTask
        // charges 3000 up to 19 items, 5000 up to 29 and 7000 from 30 up. Slot i is rewritten only
        // after i+1 has been read, so each value comes from an unchanged neighbour.
        if (Var.ItemViewDTO.getDeliBuyerQty().equals("qty")) {//차등조건일때는 수량 1 마이너스 처리
            for (int i = 0; i < buyeropts_row01.size(); i++) {
                System.out.println("buyeropts_row01 - ");
                if (i == buyeropts_row01.size() - 1) {
                    row = buyeropts_row01.get(i);
                } else {
                    row = String.valueOf((Integer.parseInt(buyeropts_row01.get(i + 1)) - 1));
                }
                buyeropts_row01.remove(i);
                buyeropts_row01.add(i, row);
                System.out.println("buyeropts Row01 - " + row);
            }
        }
        // Both halves share one list, so buyeropts.size()/2 is the tier count. In "pro" mode
        // setCartTask expects exactly [base quantity, step quantity, base fee, step fee].
        buyeropts.addAll(buyeropts_row01);
        buyeropts.addAll(buyeropts_row02);
        System.out.println("buyeropts - " + buyeropts);
    }

    /**
     * Builds the per-quantity price table from getPriceSectionStr(), in the same '|' and '+'
     * format as the delivery table. Example "10+1000|50+900|100+800" with unit quantity 10 gives
     * labels "10개 ~ 49개", "50개 ~ 99개", "100개 이상" and prices "1,000원", "900원", "800원". Each label
     * ends one below the next tier's start, and the last is open-ended. The first label starts at
     * getUnitQty() rather than at the first tier's quantity.
     */
    public void setpriceSectionStr() {
        ArrayList<String> priceSectionStr_row01 = new ArrayList<>();//행
        ArrayList<String> priceSectionStr_row02 = new ArrayList<>();//가격
        int fromidx = 0, toidx = 0, idx01 = 0, idx02 = 0;
        while (true) {
            idx01++;
            idx01 = Var.ItemViewDTO.getPriceSectionStr().indexOf("|", idx01);
            toidx = idx01;
            if (toidx <= 0) {
                break;
            }
            String row = Var.ItemViewDTO.getPriceSectionStr().substring(fromidx, toidx);
            idx02 = row.indexOf("+");
            priceSectionStr_row01.add(row.substring(0, idx02));//수량셋팅
            priceSectionStr_row02.add(getCommaNumeric(row.substring(idx02 + 1, row.length())) + "원");//가격셋팅
            fromidx = toidx + 1;
        }
        String row = Var.ItemViewDTO.getPriceSectionStr().substring(fromidx, Var.ItemViewDTO.getPriceSectionStr().length());
        idx02 = row.indexOf("+");
        priceSectionStr_row01.add(row.substring(0, idx02));//수량셋팅
        priceSectionStr_row02.add(getCommaNumeric(row.substring(idx02 + 1, row.length())) + "원");//가격셋팅
        for (int i = 0; i < priceSectionStr_row01.size(); i++) {
            if (i == 0) {
                row = getCommaNumeric(Var.ItemViewDTO.getUnitQty()) + "개 ~ " + (Integer.parseInt(priceSectionStr_row01.get(i + 1)) - 1) + "개";
            } else {
                if (i == priceSectionStr_row01.size() - 1) {
                    row = priceSectionStr_row01.get(i) + "개 이상";
                } else {
                    row = priceSectionStr_row01.get(i) + "개 ~ " + (Integer.parseInt(priceSectionStr_row01.get(i + 1)) - 1) + "개";
                }
            }
            priceSectionStr_row01.remove(i);
            priceSectionStr_row01.add(i, row);
            System.out.println("priceSectionStr Row01 - " + row);
        }
        System.out.println("priceSectionStr_row02 - " + priceSectionStr_row02);
        // A buyer price list in the same format gives a reference price per tier. Its first tier's
        // price is stored in Var.PdSupplyPrice only while that is still empty. Each discount is
        // (reference − tier price) / reference × 100, truncated to an int. Example: "1,000원" loses
        // its last character and commas to become 1000; against reference 1200 this gives 16.67,
        // stored as "16".
        if (Var.ItemViewDTO.getBuyerprice().length() > 0) {
            ArrayList<String> priceSectionStr_row03 = new ArrayList<>();
            idx01 = 0;
            idx02 = 0;
            fromidx = 0;
            while (true) {
                idx01++;
                idx01 = Var.ItemViewDTO.getBuyerprice().indexOf("|", idx01);
                toidx = idx01;
                if (toidx <= 0) {
                    break;
                }
                String row03 = Var.ItemViewDTO.getBuyerprice().substring(fromidx, toidx);
                if (Var.PdSupplyPrice.length() == 0) {
                    Var.PdSupplyPrice = row03.substring(row03.indexOf("+") + 1, row03.length());
                }
                priceSectionStr_row03.add(row03.substring(row03.indexOf("+") + 1, row03.length()));//가격셋팅
                fromidx = toidx + 1;
            }
            row = Var.ItemViewDTO.getBuyerprice().substring(fromidx, Var.ItemViewDTO.getBuyerprice().length());
            priceSectionStr_row03.add(row.substring(row.indexOf("+") + 1, row.length()));//가격셋팅
            // Index i pairs the i-th tier price with the i-th buyer price, so both strings need
            // the same number of tiers.
            for (int i = 0; i < priceSectionStr_row02.size(); i++) {
                String firstprice = priceSectionStr_row02.get(i).substring(0, priceSectionStr_row02.get(i).length() - 1);
                firstprice = firstprice.replace(",", "");
                String endprice = priceSectionStr_row03.get(i);
                float priceck = ((Float.parseFloat(endprice) - Float.parseFloat(firstprice)) / Float.parseFloat(endprice)) * 100;
                priceSectionStr_discount.add(Integer.toString((int) priceck));
            }
        }
        // The final list is all labels followed by all prices. With samples allowed, the sample
        // label leads the label half and the sample price leads the price half, so both halves
        // stay the same length, e.g. [샘플구매단가, 10개 ~ 49개, …, 5,000원, 1,000원, …].
        if (Var.ItemViewDTO.getSampleAllow().equals("true")) {
            priceSectionStr.add("샘플구매단가");
        }
        priceSectionStr.addAll(priceSectionStr_row01);
        if (Var.ItemViewDTO.getSampleAllow().equals("true")) {
            priceSectionStr.add(getCommaNumeric(Var.ItemViewDTO.getSamplePrice()) + "원");
        }
        priceSectionStr.addAll(priceSectionStr_row02);
        System.out.println("Option1 priceSectionStr2 - " + Integer.toString(priceSectionStr.size()));
    }

    /**
     * Serves the four tabs (description, reviews, inquiries, seller and returns) as Option1 to
     * Option4. getItem builds a new fragment on every call, and tabtitles fixes the count at 4.
     */
    private class ItemViewPageradapter extends FragmentStatePagerAdapter {
        private String tabtitles[] = new String[]{"상품설명", "구매후기", "상품문의", "판매자\n반품/교환"};
        private String tabtitles02[] = new String[]{"상품설명", "상품문의", "판매자\n반품/교환"};

        public ItemViewPageradapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position < 0) {
                return null;
            } else {
                switch (position) {
                    case 0:
                        Fragment_Check = new Option1();
                        break;
                    case 1:
                        Fragment_Check = new Option2();
                        break;
                    case 2:
                        Fragment_Check = new Option3();
                        break;
                    case 3:
                        Fragment_Check = new Option4();
                        break;
                }
            }
            return Fragment_Check;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Titles come from tabtitles; ViewPagerTabSet then gives every tab a custom view that
         * replaces this text on screen.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return tabtitles[position];
        }

        @Override
        public int getCount() {
            // 프래그먼트의 개수
            return tabtitles.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // 아댑터의 데이터가 변경되면 모든 프래그먼트를 새로고침 한다. 기존에 만들어진 프래그먼트를 재사용하지 않고 새로 생성한다.
            return POSITION_NONE;
        }
    }

    /**
     * Adds thousands separators to whole-number text, e.g. "1234567" → "1,234,567" and "-1500" →
     * "-1,500". An empty string comes back as is. Text that Long.parseLong rejects, such as "12.5"
     * or "1,000", is returned unchanged, so values that already carry commas pass through. A null
     * value throws NullPointerException at equals.
     */
    public static String getCommaNumeric(String value) {
        if (value.equals("")) {
            return "";
        }
        long parseValue;
        try {
            parseValue = Long.parseLong(value);
        } catch (Exception e) {
            return value;
        }
        String pattern = "###,###";
        DecimalFormat formatter = new DecimalFormat(pattern);
        return formatter.format(parseValue);
    }

    /**
     * setOffscreenPageLimit(4) covers all four pages, so once created no page is destroyed when
     * the user switches tabs.
     */
    private void ViewPagerTabSet() {
        ItemViewPager = (CustomViewPager) findViewById(R.id.ViewPager_ItemDetail);
        ItemViewPager.setPagingDisabled();
        ItemViewPageradapter itemViewPageradapter = new ItemViewPageradapter(getSupportFragmentManager());
        ItemViewPager.setAdapter(itemViewPageradapter);
        ItemViewPager.setOffscreenPageLimit(4);
        ItemViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A deep link to the inquiry view opens tab 2 directly, and the flag is cleared so the
        // next item screen does not act on it.
        if (Var.DeepLinkUrlCheck.equals("item_supportView")) {
            ItemViewPager.setCurrentItem(2);
            Var.DeepLinkUrlCheck = "";
        }
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(ItemViewPager);
        String numberofPage02, numberofPage03;
        // Review and inquiry counts arrive as text that may contain commas; anything from 100 up
        // is shown as "99+". "1,234" parses as 1234 and shows "99+", while "57" shows as is.
        if (Integer.parseInt((Var.Option2numberOfItems.replace(",", ""))) < 100) {
            numberofPage02 = Var.Option2numberOfItems;
        } else {
            numberofPage02 = "99+";
        }
        if (Integer.parseInt((Var.Option3numberOfItems.replace(",", ""))) < 100) {
            numberofPage03 = Var.Option3numberOfItems;
        } else {
            numberofPage03 = "99+";
        }
        // Tabs 0 and 3 use the inflated TextView itself as the custom view, while tabs 1 and 2 use
        // the whole layout with its count badge. The listener's findViewById(R.id.TextView_Tab)
        // works for both, because a view whose own id matches returns itself.
        View view = View.inflate(this, R.layout.custom_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.TextView_Tab);
        textView.setText("상품설명");
        // Tab 0 is styled as selected by hand here, because the selection listener added below has
        // not run for the starting tab.
        textView.setTextColor(getResources().getColor(R.color.PD_GR2));
        textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        tabLayout.getTabAt(0).setCustomView(textView);
        View view02 = View.inflate(this, R.layout.custom_tab, null);
        textView = (TextView) view02.findViewById(R.id.TextView_Tab);
        TextView textView02 = (TextView) view02.findViewById(R.id.TextView_TabNum);
        textView.setText("구매후기");
        System.out.println("numberofPage02 - " + numberofPage02);
        textView02.setText(numberofPage02);
        tabLayout.getTabAt(1).setCustomView(view02);
        View view03 = View.inflate(this, R.layout.custom_tab, null);
        textView = (TextView) view03.findViewById(R.id.TextView_Tab);
        TextView textView03 = (TextView) view03.findViewById(R.id.TextView_TabNum);
        textView.setText("상품문의");
        textView03.setText(numberofPage03);
        tabLayout.getTabAt(2).setCustomView(view03);
        View view04 = View.inflate(this, R.layout.custom_tab, null);
        textView = (TextView) view04.findViewById(R.id.TextView_Tab);
        textView.setText("판매자/\n반품/교환");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tabLayout.getTabAt(3).setCustomView(textView);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                final TextView textView = (TextView) view.findViewById(R.id.TextView_Tab);
                textView.setTextColor(getResources().getColor(R.color.PD_GR2));//선택된 탭만컬러 변경
                textView.setPaintFlags(textView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                // Records the selected index and rewrites the floating label. Tabs 1 to 3 also
                // hide the top and full-description buttons. Those buttons are assigned in SetUI,
                // which runs right after this method and before any user tab change can reach this
                // listener.
                FragmentTabCheck = tab.getPosition();
                if (tab.getPosition() == 0) {
                    Var.ItemFloatingData = "ItemDetailActivity > 상품번호:" + Var.ItemViewDTO.getItemNo() + " > 상품설명";
                } else {
                    Btn_PD_Top.setVisibility(View.GONE);
                    Btn_PD_ViewDesc.setVisibility(View.GONE);

                    if (tab.getPosition() == 1) {
                        Var.ItemFloatingData = "ItemDetailActivity > 상품번호:" + Var.ItemViewDTO.getItemNo() + " > 구매후기";
                    } else if (tab.getPosition() == 2) {
                        Var.ItemFloatingData = "ItemDetailActivity > 상품번호:" + Var.ItemViewDTO.getItemNo() + " > 상품문의";
                    } else if (tab.getPosition() == 3) {
                        Var.ItemFloatingData = "ItemDetailActivity > 상품번호:" + Var.ItemViewDTO.getItemNo() + " > 판매자/반품/교환";
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                final TextView textView = (TextView) view.findViewById(R.id.TextView_Tab);
                textView.setTextColor(getResources().getColor(R.color.PD_G1));//선택안된 탭만컬러 변경
                textView.setPaintFlags(textView.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Records the item in the recent-products history, builds the toolbar, wires the bottom bar
     * and option drawer, and finally opens the drawer by itself when the user is editing an
     * existing cart entry. It reads Var.ItemViewDTO throughout, so it may run only after
     * getItemViewTask has filled it.
     */
    public void SetUI() {
        // Moves this item to the front of the recent list. A matching entry is removed from both
        // parallel lists, then the number and image are inserted at index 0 and both lists are
        // saved to preferences. Viewing B when the list is [A, B, C] gives [B, A, C].
        for (int i = 0; i < DB.RecentProductList_No.size(); i++) {
            if (Var.ItemViewDTO.getItemNo().equals(DB.RecentProductList_No.get(i))) {
                DB.RecentProductList_No.remove(i);
                DB.RecentProductList_Img.remove(i);
            }
        }
        DB.RecentProductList_No.add(0, Var.ItemViewDTO.getItemNo());
        DB.RecentProductList_Img.add(0, Var.ItemViewDTO.getLargeImage());
        SettingPreference.setStringArrayPref(ItemDetailActivity.this, "RECENT_PRODUCT_NO", DB.RecentProductList_No);
        SettingPreference.setStringArrayPref(ItemDetailActivity.this, "RECENT_PRODUCT_IMG", DB.RecentProductList_Img);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_option);
        ImageView Bten_Toolbar_Home = (ImageView) toolbar.findViewById(R.id.Bten_Toolbar_Home);
        RelativeLayout Layout_toolbar_option_search = (RelativeLayout) toolbar.findViewById(R.id.Layout_toolbar_option_search);
        TextView toolbar_Product_num = (TextView) toolbar.findViewById(R.id.toolbar_Product_num);
        toolbar_option_carttxt = (TextView) toolbar.findViewById(R.id.toolbar_option_carttxt);
        RelativeLayout Layout_toolbar_option_cart = (RelativeLayout) toolbar.findViewById(R.id.Layout_toolbar_option_cart);

        // The prefix "상품번호 " is five characters long, so the colour span starting at index 5
        // covers only the item number.
        String setproductno = "상품번호 " + Var.ItemViewDTO.getItemNo();
        SpannableStringBuilder nowspannable = new SpannableStringBuilder(setproductno);
        nowspannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.PD_G1)), 5, setproductno.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toolbar_Product_num.setText(nowspannable);
        // Logged-in users see the server cart count unless it is "0"; guests see the size of
        // NonLoginCart. If neither applies, the badge keeps the visibility it has in the layout.
        if (Var.LOGIN_STATE && !(Var.cart_count.equals("0"))) {
            toolbar_option_carttxt.setVisibility(View.VISIBLE);
            toolbar_option_carttxt.setText(Var.cart_count);
        } else if ((!Var.LOGIN_STATE) && (Var.NonLoginCart.size() > 0)) {
            toolbar_option_carttxt.setVisibility(View.VISIBLE);
            toolbar_option_carttxt.setText(Integer.toString(Var.NonLoginCart.size()));
        }

        //홈버튼
        Bten_Toolbar_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delayed tab switch is posted to the main thread and runs after finish() has
                // been called on this screen. The event list's field holds a bare instance while no
                // list is open, so only a list that was started (has its application) and is not destroyed is closed.
                EventItemListActivity_K eventList = EventItemListActivity_K.EventItemListActivity_K_2;
                if (eventList.getApplication() != null && !eventList.isDestroyed()) {
                    EventItemListActivity_K.EventItemListActivity_K_2.finish();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainFragment.MainFragment_2.SelectTabSet(0);
                        }
                    }, 100);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.bottomNavigation.setCurrentItem(0);
                        }
                    }, 300);
                }
                finish();
            }
        });
//검색버튼
        Layout_toolbar_option_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search setup runs 500 ms later on the main thread, after finish() below has
                // already been requested for this screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The search tab starts the search held in DB.KeyWordAdvSearch (text, type,
                        // field): here the seller's items.
                        DB.KeyWordAdvSearch.add(Var.ItemViewDTO.getId());
                        DB.KeyWordAdvSearch.add("id");
                        DB.KeyWordAdvSearch.add("se");
                        MainActivity.bottomNavigation.setCurrentItem(2);
                        // This object only fills Var.ItemListParsingDTO_03 with the seller's id; the
                        // instance is not kept.
                        ItemListParsingSet itemListParsingSet = new ItemListParsingSet(Var.ItemViewDTO.getId(), "50", "1", "se", "", "", "id", "", "", "", "", "", "", "", "", "", "", "", "", "");
                    }
                }, 500);
                finish();
            }
        });
//장바구니 버튼
        Layout_toolbar_option_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart screen without finishing this one.
                Intent intent = new Intent(ItemDetailActivity.this, CartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // OptionListViewSet only wires the option panel and the sold-out toggle; the bottom views
        // are looked up after it.
        OptionListViewSet();
        Layout_Bottom_Method = (RelativeLayout) findViewById(R.id.Layout_Bottom_Method);
        Layout_Bottom_MethodBuer = (RelativeLayout) findViewById(R.id.Layout_Bottom_MethodBuer);
        TextView_Bottom_MethodBuer = (TextView) findViewById(R.id.TextView_Bottom_MethodBuer);
        TextView_Qty = (TextView) findViewById(R.id.TextView_Qty);
        TextView_Qty02 = (TextView) findViewById(R.id.TextView_Qty02);
        TextView_Method = (TextView) findViewById(R.id.TextView_Method);
        TextView_Method02 = (TextView) findViewById(R.id.TextView_Method02);
        Btn_SamplePruc = (TextView) findViewById(R.id.Btn_SamplePruc);
        ImageView_CartAdd = (ImageView) findViewById(R.id.ImageView_CartAdd);
        ImageView_CartAdd02 = (ImageView) findViewById(R.id.ImageView_CartAdd02);
        PareLayout_animationview = (RelativeLayout)findViewById(R.id.PareLayout_animationview);

        Btn_PD_Top = (ImageView) findViewById(R.id.Btn_PD_Top);
        Btn_PD_ViewDesc = (ImageView) findViewById(R.id.Btn_PD_ViewDesc);
        Btn_PD_Back = (ImageView) findViewById(R.id.Btn_PD_Back);
        Btn_PD_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Btn_PD_ViewDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full description opens in a full-screen MyPageDialog over this screen, with
                // the activity transition animation turned off.
                String url = "http://m.shop.example/mobile/item/item_viewDesc.php?no=" + Var.ItemViewDTO.getItemNo();
                MyPageDialog myPageDialog = new MyPageDialog(ItemDetailActivity.this, url);//웹사이트로 이동
                myPageDialog.show();
                myPageDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                overridePendingTransition(0, 0);
            }
        });
        // With samples allowed the sample button is shown, and tapping it only hides the
        // purchase-rule hint bar.
        if (Var.ItemViewDTO.getSampleAllow().equals("true")) {
            Btn_SamplePruc.setVisibility(View.VISIBLE);
            Btn_SamplePruc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Layout_Bottom_Method.setVisibility(View.GONE);
                }
            });
        }

        // The hint bar states one purchase rule, in this order of priority: sample pricing below
        // the unit quantity, else a required multiple when getUnitUnit() is not "1", else a
        // minimum quantity. Btn_PD_Cart enforces the same three rules.
        if (Var.ItemViewDTO.getSampleAllow().equals("true")) {
            TextView_Qty.setText(Var.ItemViewDTO.getUnitQty());
            TextView_Qty02.setText("개 미만은 ");
            TextView_Method.setText("샘플가");
            TextView_Method02.setText("로 판매합니다");
        } else {
            if (!(Var.ItemViewDTO.getUnitUnit().equals("1"))) {
                TextView_Qty.setText(Var.ItemViewDTO.getUnitUnit());
                TextView_Qty02.setText("개 ");
                TextView_Method.setText("단위");
                TextView_Method02.setText("로만 구매가 가능합니다");
                Btn_SamplePruc.setVisibility(View.GONE);
            } else {
                TextView_Qty.setText(Var.ItemViewDTO.getUnitQty());
                TextView_Qty02.setText("개 ");
                TextView_Method.setText("이상");
                TextView_Method02.setText("으로만 구매가 가능합니다");
                Btn_SamplePruc.setVisibility(View.GONE);
            }
        }
        SlidingDrawer_Option = (SlidingDrawer) findViewById(R.id.SlidingDrawer_Option);
        // The bottom navigation and option bar are created as custom views and added to their
        // containers. Their instances go into static fields that setCartTask, the cart button and
        // the sold-out toggle use.
        ItemBtmNavi_2 = new ItemBtmNavi(ItemDetailActivity.this);
        ItemOptionBar = (RelativeLayout)findViewById(R.id.ItemOptionBar);
        ItemOptionBar.addView(ItemBtmNavi_2);

        Layout_OptionBar = (LinearLayout)findViewById(R.id.Layout_OptionBar);
        OptionBarNavi = new OptionBarNavi(ItemDetailActivity.this);
        Layout_OptionBar.addView(OptionBarNavi);

        ImageView_OptionHandle = (LinearLayout) findViewById(R.id.ImageView_OptionHandle);
        // Opening the drawer hides the bottom bar. Closing it hides the drawer and the hint,
        // brings the bottom bar back and dismisses the soft keyboard when a view has focus.
        SlidingDrawer_Option.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                Layout_Bottom.setVisibility(View.GONE);
            }
        });
        SlidingDrawer_Option.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                SlidingDrawer_Option.setVisibility(View.INVISIBLE);
                Layout_Bottom_Method.setVisibility(View.GONE);
                Layout_Bottom.setVisibility(View.VISIBLE);
                InputMethodManager method = (InputMethodManager) ItemDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (ItemDetailActivity.this.getCurrentFocus() != null) {
                    method.hideSoftInputFromWindow(ItemDetailActivity.this.getCurrentFocus().getWindowToken(), 0);
                }
            }
        });
        // BottomSet must run first, because it assigns Layout_Bottom and the click handler that
        // performClick below triggers.
        BottomSet();
        // Opens the option drawer by itself when the item is already in the cart, unchanged and
        // not under negotiation. get(0) is reached only in edit mode, which JsonDataSet sets only
        // while looping over a non-empty CartListDTO.
        if (SetCartMode.equals("edit") && Var.CartListDTO.get(0).getChanged().equals("false") && !Var.CartListDTO.get(0).getType().equals("nego")) {
            Layout_Bottom.performClick();
        }
    }

    /**
     * Wires the bottom bar, the cart and buy buttons, and the overlays that block buying. Each
     * overlay consumes every touch on itself. Conditions are checked in the order negotiation in
     * progress, own item, business-member-only item; when several hold, the last one's message
     * stays.
     */
    void BottomSet() {
        Layout_Bottom = (RelativeLayout) findViewById(R.id.Layout_Bottom_detail);
        if (Var.CartListDTO.size() > 0) {
            if (Var.CartListDTO.get(0).getType().equals("nego")) {
                Layout_Bottom_MethodBuer.setVisibility(View.VISIBLE);
                TextView_Bottom_MethodBuer.setText("흥정 중에는 추가로 주문할 수 없습니다");
                Layout_Bottom_MethodBuer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        }

        if (!(Var.userId == null)) {
            if (Var.userId.equals(Var.ItemViewDTO.getId())) {
                Layout_Bottom_MethodBuer.setVisibility(View.VISIBLE);
                TextView_Bottom_MethodBuer.setText("본인이 판매하는 상품은 구매할 수 없습니다");
                Layout_Bottom_MethodBuer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        }
        if (Var.ItemViewDTO.getBuyerprice().length() > 0) {
            // Items with a buyer price list can only be bought by members whose grade is "c"; a
            // null grade counts as not "c".
            if (Var.grade == null || !Var.grade.equals("c")) {
                Layout_Bottom_MethodBuer.setVisibility(View.VISIBLE);
                TextView_Bottom_MethodBuer.setText("사업자회원만 구매할 수 있습니다");
                Layout_Bottom_MethodBuer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        }
        // Tapping the collapsed bar shows the hint unless the last Layout_Bottom_MethodSet check
        // was 1. It then hides the bar and opens the drawer by clicking the drawer's handle.
        Layout_Bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(BottomCehck == 1)) {
                    Layout_Bottom_Method.setVisibility(View.VISIBLE);
                }
                Layout_Bottom.setVisibility(View.GONE);
                SlidingDrawer_Option.setVisibility(View.VISIBLE);
                ImageView_OptionHandle.performClick();
            }
        });
//장바구니 담기 버튼
        Btn_PD_Cart = (TextView) findViewById(R.id.Btn_PD_Cart);
//바로구매 버튼
        TextView Btn_PD_Purchase = (TextView) findViewById(R.id.Btn_PD_Purchase);

        // Used by both buttons: the buy button sets PrucCheck to "Pruchase" and clicks this one.
        // So the marker is kept here, and every early exit resets it to "Cart". The total is read
        // from the bottom navigation's text with commas removed.
        Btn_PD_Cart.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               if (!(PrucCheck.equals("Pruchase"))) {
                                                   PrucCheck = "Cart";
                                               }
                                               int totalQty = Integer.parseInt(ItemBtmNavi_2.TextView_TotalOptionQty.getText().toString().
                                                       replaceAll(",", ""));
                                               if (totalQty == 0) {
                                                   Toast.makeText(ItemDetailActivity.this, "구매수량을 확인해 주세요.", Toast.LENGTH_SHORT).show();
                                                   PrucCheck = "Cart";
                                                   return;
                                               }
                                               Layout_WebViewLoading.setVisibility(View.VISIBLE);
                                               PareLayout_animationview.setVisibility(View.GONE);
                                               // Checks in order, shown with unit quantity 10 and
                                               // unit 5. Sample allowed and 3 ordered → sample
                                               // entry. Sample not allowed and 3 ordered →
                                               // minimum-quantity toast. Unit "1" → normal entry.
                                               // 15 ordered → 15 % 5 = 0 → normal entry. 12 ordered
                                               // → 12 % 5 = 2 → multiple-of toast. Toast paths hide
                                               // the loading overlay shown just above.
                                               if (Var.ItemViewDTO.getSampleAllow().equals("true") &&
                                                       totalQty < Integer.parseInt(Var.ItemViewDTO.getUnitQty())) {
                                                   new setCartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "Sample");
                                               } else if (totalQty < Integer.parseInt(Var.ItemViewDTO.getUnitQty())) {
                                                   Toast.makeText(ItemDetailActivity.this,
                                                           Var.ItemViewDTO.getUnitQty()+"개 이상으로만 구매가 가능합니다.", Toast.LENGTH_SHORT).show();
                                                   PrucCheck = "Cart";
                                                   Layout_WebViewLoading.setVisibility(View.GONE);
                                               } else if (Var.ItemViewDTO.getUnitUnit().equals("1")) {
                                                   new setCartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "NSample");
                                               } else if ((totalQty % Integer.parseInt(Var.ItemViewDTO.getUnitUnit())) == 0) {
                                                   new setCartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "NSample");
                                               } else {
                                                   Toast.makeText(ItemDetailActivity.this,
                                                           Var.ItemViewDTO.getUnitUnit() + "개 단위로만 구매가 가능합니다.", Toast.LENGTH_SHORT).show();
                                                   PrucCheck = "Cart";
                                                   Layout_WebViewLoading.setVisibility(View.GONE);
                                               }
                                           }
                                       }
        );

        Btn_PD_Purchase.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guests are offered the login screen instead, so only logged-in users
                        // reach a direct order.
                        if (Var.LOGIN_STATE == true) {
                            PrucCheck = "Pruchase";
                            Btn_PD_Cart.performClick();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ItemDetailActivity.this);
                            builder
                                    .setCancelable(true)
                                    .setTitle("알림")
                                    .setMessage("로그인 후 사용할 수 있습니다.\n로그인 페이지로 이동하겠습니까?")
                                    .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(ItemDetailActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                }

        );
    }

    /**
     * Builds the cart request on a worker thread from the option rows in ItemBtmNavi_2 and sends
     * it through ItemDetailParser.setCart. The reply is handled on the main thread. The only
     * parameter is "Sample" or "NSample"; any other value sends nothing and returns an empty
     * result.
     */
    class setCartTask extends AsyncTask<String, Void, String> {
        String Samplecheck = "", result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            Samplecheck = strings[0];
            String deliAmt = Var.ItemViewDTO.getDeliveryFee();
            String deli = "P";
            String no = Var.ItemViewDTO.getItemNo();
            String price, opts = "";
            int pricePlus = 0;
            int int_q = 0;
            // For normal items each row's add price is a signed string such as "+500" or "-500".
            // The sign is stripped and the amount is added to or subtracted from the base price
            // before multiplying by the row's quantity. Base 10000 with "-500" and quantity 3 adds
            // 9500 × 3 = 28500; an unsigned value is added as is.
            for (int i = 0; i < ItemBtmNavi_2.OptionOptsAddList.size(); i++) {
                if (Samplecheck.equals("NSample")) {//일반구매상품
                    if (ItemBtmNavi_2.OptionOptsAddList.get(i).get(1).contains("+") || ItemBtmNavi_2.OptionOptsAddList.get(i).get(1).contains("-")) {
                        price = ItemBtmNavi_2.OptionOptsAddList.get(i).get(1).substring(1, ItemBtmNavi_2.OptionOptsAddList.get(i).get(1).length());
                    } else {
                        price = ItemBtmNavi_2.OptionOptsAddList.get(i).get(1);
                    }
                    if(ItemBtmNavi_2.OptionOptsAddList.get(i).get(1).contains("-")){
                        int int_C = (Integer.parseInt(Var.ItemViewDTO.getPrice()) - Integer.parseInt(price));
                        pricePlus += (int_C*(ItemBtmNavi_2.ItemOptsQty.get(i)));
                    } else {
                        int int_C = (Integer.parseInt(Var.ItemViewDTO.getPrice()) + Integer.parseInt(price));
                        pricePlus += (int_C*(ItemBtmNavi_2.ItemOptsQty.get(i)));
                    }
                } else if (Samplecheck.equals("Sample")) {//샘플상품
                    // Sample rows are charged the sample price, plus element 4 of the row when it
                    // has five elements, times the row's quantity.
                    if (ItemBtmNavi_2.OptionOptsAddList.get(i).size() == 5) {//추가금액
                        int int_C = Integer.parseInt(Var.ItemViewDTO.getSamplePrice()) +
                                Integer.parseInt(ItemBtmNavi_2.OptionOptsAddList.get(i).get(4));
                        pricePlus += (int_C*(ItemBtmNavi_2.ItemOptsQty.get(i)));
                    } else {
                        pricePlus += (Integer.parseInt(Var.ItemViewDTO.getSamplePrice())*(ItemBtmNavi_2.ItemOptsQty.get(i)));
                    }
                }
                int_q += (ItemBtmNavi_2.ItemOptsQty.get(i));
                System.out.println("ItemBtmNavi.OptionOptsAddList qty - " + int_q);
                // opts is a comma-separated list of "optionId||qty". Leading rows whose option id
                // is empty are left out until the first non-empty id starts the list. Rows ("12",
                // 2) and ("15", 1) give "12||2,15||1".
                if (opts.length() == 0) {
                    if (ItemBtmNavi_2.OptionOptsAddList.get(i).get(3).length() > 0) {
                        opts = ItemBtmNavi_2.OptionOptsAddList.get(i).get(3) + "||" + ItemBtmNavi_2.ItemOptsQty.get(i);
                    }
                } else {
                    opts += ("," + ItemBtmNavi_2.OptionOptsAddList.get(i).get(3) + "||" + ItemBtmNavi_2.ItemOptsQty.get(i));
                }
                System.out.println("ItemBtmNavi.OptionOptsAddList selectOpt - " + opts);
            }
            System.out.println("deliAmt Option1.buyeropts.size() - " + buyeropts.size());
            // The fee starts as the item's flat fee and is replaced from buyeropts. In "qty" mode
            // the first tier whose upper bound holds the total applies, else the last fee; 25
            // items with bounds [19, 29, 30] gives 5000. In "pro" mode the base fee covers up to
            // the base quantity, then one step fee is added per started step. With [10, 5, 3000,
            // 1000], 17 items give (17−10)/5 = 1 remainder 2, so two steps → 5000; 15 items give
            // exactly one step → 4000.
            if (buyeropts.size() > 0) {
                if (Var.ItemViewDTO.getDeliBuyerQty().equals("qty")) {
                    for (int i = 0; i < buyeropts.size() / 2; i++) {
                        System.out.println("Integer.parseInt(buyeropts.get(i) - " + Integer.parseInt(buyeropts.get(i)));
                        if (int_q <= Integer.parseInt(buyeropts.get(i))) {
                            deliAmt = buyeropts.get(i + buyeropts.size() / 2);
                            break;
                        } else if (buyeropts.size() / 2 - 1 == i) {
                            deliAmt = buyeropts.get(buyeropts.size() - 1);
                        }
                    }
                } else if (Var.ItemViewDTO.getDeliBuyerQty().equals("pro")) {
                    int pl, md;
                    if (int_q <= Integer.parseInt(buyeropts.get(0))) {
                        deliAmt = buyeropts.get(2);
                    } else {
                        pl = (int_q - Integer.parseInt(buyeropts.get(0))) / Integer.parseInt(buyeropts.get(1));
                        md = (int_q - Integer.parseInt(buyeropts.get(0))) % Integer.parseInt(buyeropts.get(1));
                        if (md == 0) {
                            deliAmt = Integer.toString(pl * Integer.parseInt(buyeropts.get(3)) + Integer.parseInt(buyeropts.get(2)));
                        } else {
                            deliAmt = Integer.toString((pl + 1) * Integer.parseInt(buyeropts.get(3)) + Integer.parseInt(buyeropts.get(2)));
                        }
                    }
                }
            }
            // Free-shipping (무료배송) and pay-on-delivery (착불) items override everything above with
            // fee 0 and delivery codes "S" and "B"; every other item keeps code "P".
            if (Var.ItemViewDTO.getDeliveryFeeType().equals("무료배송")) {
                deli = "S";
                deliAmt = "0";
            }
            if (Var.ItemViewDTO.getDeliveryFeeType().equals("착불")) {
                deli = "B";
                deliAmt = "0";
            }
            System.out.println("deliAmt - " + deliAmt);
            // The first setCart argument is "true" only for sample orders, and SetCartMode is sent
            // as the mode.
            if (Samplecheck.equals("NSample")) {
                result = ItemDetailParser.setCart("", Integer.toString(pricePlus), Integer.toString(int_q), deliAmt, deli, opts,
                        no, Var.userId, Var.sId, SetCartMode, "");
            } else if (Samplecheck.equals("Sample")) {
                result = ItemDetailParser.setCart("true", Integer.toString(pricePlus), Integer.toString(int_q), deliAmt, deli, opts,
                        no, Var.userId, Var.sId, SetCartMode, "");
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            System.out.println("CartResult - " + s);
            // A reply containing "success" carries the order number after the first '/', e.g.
            // "success/12345" → "12345", and for a direct purchase that number replaces PrucCheck.
            // A failure shows the reply with '/' removed, resets PrucCheck and hides the overlays.
            if (s.contains("success")) {
                int Str_num = s.indexOf("/");
                String OrderNo = s.substring(Str_num + 1, s.length());
                if (PrucCheck.equals("Pruchase")) {
                    PrucCheck = OrderNo;
                }

                // Guest carts are tracked locally: the item number is appended once and the list
                // is saved to preferences. The toolbar badge for guests counts this list.
                if (!Var.LOGIN_STATE) {//비회원장바구니에 상품번호추가
                    boolean check = true;
                    for (int i = 0; i < Var.NonLoginCart.size(); i++) {
                        if (Var.NonLoginCart.get(i).equals(Var.ItemViewDTO.getItemNo())) {
                            check = false;
                        }
                    }
                    if (check) {
                        Var.NonLoginCart.add(Var.ItemViewDTO.getItemNo());
                        SettingPreference.setStringArrayPref(ItemDetailActivity.this, "NonLoginCart_SIZE", Var.NonLoginCart);
                    }
                }
                cartAsyncTask cartAsyncTask = new cartAsyncTask();
                cartAsyncTask.execute();
                // After a successful submission every later submission from this screen is sent in
                // edit mode.
                SetCartMode = "edit";
            } else {
                Toast.makeText(ItemDetailActivity.this, s.replace("/", ""), Toast.LENGTH_SHORT).show();
                PrucCheck = "Cart";
                PareLayout_animationview.setVisibility(View.GONE);
                Layout_WebViewLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the cart count for logged-in users and updates the toolbar badge at once. After
     * one second it either shows the cart confirmation dialog (PrucCheck "Cart") or opens
     * OrderActivity with the order number held in PrucCheck.
     */
    class cartAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            if (Var.LOGIN_STATE) {
                ItemDetailParser.getCountCartItem();//장바구니 카운트받아오기
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PrucCheck.equals("Cart")) {
                        Layout_WebViewLoading.setVisibility(View.GONE);
                        PareLayout_animationview.setVisibility(View.GONE);
                        ImageView_CartAdd02.setVisibility(View.GONE);
                        // The dialog is skipped if the screen began finishing during the
                        // one-second delay.
                        if (!isFinishing()) {
                            final OptionMemoDialog optionMemoDialog = new OptionMemoDialog(ItemDetailActivity.this, 0, null, null, "Cart");
                            optionMemoDialog.show();
                            optionMemoDialog.setCancelable(true);
                            optionMemoDialog.getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        }
                    } else {
                        Layout_WebViewLoading.setVisibility(View.GONE);
                        PareLayout_animationview.setVisibility(View.GONE);
                        Intent intent = new Intent(ItemDetailActivity.this, OrderActivity.class);
                        intent.putExtra("OrderNo", PrucCheck);
                        startActivity(intent);
                    }
                }
            }, 1000);
            // A logged-in count of "0" hides the badge, any other logged-in count is shown, and a
            // guest sees the local cart size. A guest with an empty local list leaves the badge
            // unchanged.
            if (Var.LOGIN_STATE && Var.cart_count.equals("0")) {
                toolbar_option_carttxt.setVisibility(View.GONE);
            } else if (Var.LOGIN_STATE) {
                toolbar_option_carttxt.setVisibility(View.VISIBLE);
                toolbar_option_carttxt.setText(Var.cart_count);
            } else if (Var.NonLoginCart.size() > 0) {
                toolbar_option_carttxt.setVisibility(View.VISIBLE);
                toolbar_option_carttxt.setText(Integer.toString(Var.NonLoginCart.size()));
            }
        }
    }

    /**
     * Public hook for changing the purchase-rule hint. Array must hold four strings: quantity,
     * quantity suffix, rule word and rule suffix, the same four TextViews SetUI fills. check 0
     * shows the hint with the sample button, 3 shows it without, and any other value hides it. The
     * value is kept in BottomCehck, where 1 also keeps the hint hidden when the bottom bar is
     * tapped.
     */
    public void Layout_Bottom_MethodSet(ArrayList<String> Array, int check) {
        System.out.println("Check - " + check);
        BottomCehck = check;
        if (check == 0) {
            Layout_Bottom_Method.setVisibility(View.VISIBLE);
            Btn_SamplePruc.setVisibility(View.VISIBLE);
            TextView_Qty.setText(Array.get(0));
            TextView_Qty02.setText(Array.get(1));
            TextView_Method.setText(Array.get(2));
            TextView_Method02.setText(Array.get(3));
        } else if(check == 3){
            Layout_Bottom_Method.setVisibility(View.VISIBLE);
            Btn_SamplePruc.setVisibility(View.GONE);
            TextView_Qty.setText(Array.get(0));
            TextView_Qty02.setText(Array.get(1));
            TextView_Method.setText(Array.get(2));
            TextView_Method02.setText(Array.get(3));
        } else {
            Layout_Bottom_Method.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the option panel's close button and the sold-out checkbox, which toggles SoldoutChek
     * between 0 and 1.
     */
    void OptionListViewSet() {
        Layout_Option = (LinearLayout) findViewById(R.id.Layout_Option);
        TextView Btn_OptionClose = (TextView) findViewById(R.id.Btn_OptionClose);
        Btn_OptionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Layout_Option.setVisibility(View.GONE);
            }
        });

        LinearLayout Layout_SoldOut = (LinearLayout)findViewById(R.id.Layout_SoldOut);
        final ImageView ImageView_SoldOut = (ImageView)findViewById(R.id.ImageView_SoldOut);
        final TextView TextView_SoldOut = (TextView)findViewById(R.id.TextView_SoldOut);
        Layout_SoldOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is flipped before OptionBarNavi.SoldOutCheck() is called, so the
                // call runs with the new value already stored. The checkbox image and text colour
                // are then set to match.
                if(SoldoutChek==0){
                    SoldoutChek=1;
                    OptionBarNavi.SoldOutCheck();
                    ImageView_SoldOut.setImageResource(R.drawable.img_checkbox_on);
                    TextView_SoldOut.setTextColor(getResources().getColor(R.color.PD_G1));
                } else {
                    SoldoutChek=0;
                    OptionBarNavi.SoldOutCheck();
                    ImageView_SoldOut.setImageResource(R.drawable.img_checkbox_off);
                    TextView_SoldOut.setTextColor(getResources().getColor(R.color.PD_G4));
                }
                System.out.println("soldoutcheck 2 - " + ImageView_SoldOut.getTag());
            }
        });
    }
}
