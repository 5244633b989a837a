/*
 * Builds the bottom purchase bar of the item detail screen: a delivery-fee label, total quantity,
 * total price and a stack of option rows, each with minus, plus, an editable quantity and a cancel
 * button. addView(int) builds a row from the last entry of the static lists OptionOptsAddList and
 * ItemOptsQty, so those must be appended to first, and index i in them matches the i-th row added.
 * Every quantity edit or cancel runs TotalSet, which sets a tiered unit price in Var.ItemViewDTO,
 * recomputes totals and the delivery fee, and hands a bottom-bar message to the hosting
 * ItemDetailActivity.
 */
package com.belririx.ItemDetail;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belririx.DB.Var;
import com.belririx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Must be created with an ItemDetailActivity as its Context, because TotalSet casts getContext()
 * to that class.
 */
public class ItemBtmNavi extends RelativeLayout {

    /**
     * Layout_OptionAdd holds the option rows, with the newest row inserted at child index 0, so
     * its child order is the reverse of OptionAddList.
     */
    LinearLayout Layout_OptionAdd, Layout_OptionSelects;
RelativeLayout Layout_OptionNavi;
    TextView TextView_TotalPrice, TextView_OptionDel;
 /**
  * Static so other classes can reach it; the constructor nulls it and InitUI points it at the view
  * of the newest instance.
  */
 public static   TextView TextView_TotalOptionQty;
Context oContext;
  View ItemBtmNavi_2;

    /**
     * Holds each row's cancel button in the order rows were added, so position i lines up with
     * position i of OptionOptsAddList, ItemOptsQty and OptionqtyList. The tag of each button
     * identifies its row.
     */
    ArrayList<View> OptionAddList = new ArrayList<>();
    /**
     * Only its size is read here: when it is non-empty, a row's quantity is capped by the third
     * field of its OptionOptsAddList entry instead of by a stock count.
     */
    static ArrayList<ArrayList<String>> ItemOpts = new ArrayList<>();
    /**
     * Quantity per row, parallel to OptionOptsAddList; TotalSet sums it for the total quantity and
     * uses it to weight each row's price.
     */
    static ArrayList<Integer> ItemOptsQty = new ArrayList<>();
  /**
   * Each entry is read as [title, price adjustment, maximum quantity]. The adjustment is plain
   * digits or starts with '+' or '-', and that sign decides whether it is added to or subtracted
   * from the unit price.
   */
  public static ArrayList<ArrayList<String>> OptionOptsAddList = new ArrayList<>();
  /**
   * Per-row stock counts as strings. They cap the quantity when the option type is not
   * "independent", and addView(2) compares them with the unit quantity.
   */
  static   ArrayList<String> OptionqtyList = new ArrayList<>();
    static String DeliveryFeeType = "";
    int SoldoutCheck = 0;
    /**
     * Next tag value for a new row. It only grows, so tags stay unique within this instance even
     * after rows are cancelled.
     */
    int RowTagSeq = 0;
    /**
     * Four text fragments handed to ItemDetailActivity.Layout_Bottom_MethodSet; TotalSet rebuilds
     * it on every call.
     */
    public static ArrayList<String> BottomBarString = new ArrayList<>();

    public ItemBtmNavi(Context context) {
        super(context);
        // The layout is inflated with no parent here and is only attached as this view's child at
        // the end of InitUI.
        oContext = context;
        ItemBtmNavi_2 = View.inflate(oContext, R.layout.activity_itembtmnavi, null);
        // OptionOptsAddList is emptied in place, keeping the same list object, while the other
        // static lists are replaced by new objects, so any reference held elsewhere to an old list
        // no longer sees this instance's data.
        OptionOptsAddList.clear();
        ItemOptsQty = new ArrayList<>();
        ItemOpts = new ArrayList<>();
        OptionqtyList = new ArrayList<>();
        DeliveryFeeType = "";
        BottomBarString = new ArrayList<>();
        SoldoutCheck = 0;
        // Cleared before InitUI so the static field never keeps pointing at a view from an earlier
        // instance.
        TextView_TotalOptionQty = null;
        InitUI();
    }

    private void InitUI() {

        Layout_OptionAdd = (LinearLayout) ItemBtmNavi_2.findViewById(R.id.Layout_OptionAdd);
        Layout_OptionSelects = (LinearLayout) ItemBtmNavi_2.findViewById(R.id.Layout_OptionSelects);
       Layout_OptionNavi = (RelativeLayout) ItemBtmNavi_2.findViewById(R.id.Layout_OptionNavi);
        TextView_TotalPrice = (TextView) ItemBtmNavi_2.findViewById(R.id.TextView_TotalPrice);
        TextView_TotalOptionQty = (TextView) ItemBtmNavi_2.findViewById(R.id.TextView_TotalOptionQty);
         TextView_OptionDel = (TextView) ItemBtmNavi_2.findViewById(R.id.TextView_OptionDel);
TextView TextView_OptionDel02 = (TextView) ItemBtmNavi_2.findViewById(R.id.TextView_OptionDel02);
        // Chooses the fee label from the delivery fee type: "무료배송" shows that text alone and hides
        // the second label; "착불" and every other type show the method and type in the second label
        // and the formatted fee in the first.
        if (Var.ItemViewDTO.getDeliveryFeeType().equals("무료배송")&& !Var.ItemViewDTO.getDeliveryFeeType().equals("착불")) {
            TextView_OptionDel.setText("무료배송");
            TextView_OptionDel02.setVisibility(View.GONE);
        } else if (Var.ItemViewDTO.getDeliveryFeeType().equals("착불")) {
            String AmountStr = "배송운임 (" + Var.ItemViewDTO.getDeliveryMethod() + "/" + "착불" + ")";
            SpannableStringBuilder AmountBuilder = new SpannableStringBuilder(AmountStr);
            // Index 5 is where the "(" follows the four-character prefix and its space, so the
            // colour covers the whole parenthesised part up to the end.
            AmountBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.PD_G2)), 5, AmountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView_OptionDel02.setText(AmountBuilder);

            // With a fee of "3000" this gives "3,000원"; the next span colours only the final
            // character, the "원".
            String AmountStr2 = getCommaNumeric(Var.ItemViewDTO.getDeliveryFee())+"원";
            SpannableStringBuilder AmountBuilder2 = new SpannableStringBuilder(AmountStr2);
            AmountBuilder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.PD_G1)), AmountStr2.length() - 1, AmountStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView_OptionDel.setText(AmountBuilder2);
        } else {
            // Same layout as the "착불" branch, with "선결제" in the parentheses. A type containing
            // "선택" also ends up here, before it is rewritten below.
            String AmountStr = "배송운임 (" + Var.ItemViewDTO.getDeliveryMethod() + "/" + "선결제" + ")";
            SpannableStringBuilder AmountBuilder = new SpannableStringBuilder(AmountStr);
            AmountBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.PD_G2)), 5, AmountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView_OptionDel02.setText(AmountBuilder);

            String AmountStr2 = getCommaNumeric(Var.ItemViewDTO.getDeliveryFee())+"원";
            SpannableStringBuilder AmountBuilder2 = new SpannableStringBuilder(AmountStr2);
            AmountBuilder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.PD_G1)), AmountStr2.length() - 1, AmountStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView_OptionDel.setText(AmountBuilder2);
        }
        Layout_OptionSelects.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selector area reopens the activity's option picker panel, which
                // addView(int) hides again once a row is added.
                ItemDetailActivity.Layout_Option.setVisibility(View.VISIBLE);
            }
        });
        if (Var.ItemViewDTO.getDeliveryFeeType().contains("선택")) {
            // Rewrites the shared DTO, so TotalSet and any other reader of the delivery fee type
            // afterwards sees "선결제" for such items.
            Var.ItemViewDTO.setDeliveryFeeType("선결제");
        }

        // Resolves to ViewGroup.addView(View), not the addView(int) overload below, and makes the
        // inflated layout this view's only child.
        addView(ItemBtmNavi_2);

    }


    /**
     * Builds one row for the last entry of OptionOptsAddList and ItemOptsQty. OptionCheck 0 hides
     * the option selector and the row's cancel button. 2 takes its price from the option data or
     * from the cart list. Any other value also puts a new OptionBarNavi into the activity's option
     * bar. The first price shown is computed here; later edits recompute it in the row's text
     * watcher.
     */
    public void addView(final int OptionCheck) {
        System.out.println("addView OptionOptsAddList - " + OptionOptsAddList.size());

        System.out.println("addView OptionOptsAddList - " + OptionCheck);
        ItemDetailActivity.Layout_Option.setVisibility(View.GONE);
        // Clears the option bar, so only the branch that adds a new OptionBarNavi leaves anything
        // in it.
        ItemDetailActivity.Layout_OptionBar.removeAllViews();
        View OptionAddView = View.inflate(getContext(), R.layout.adapter_optionaddview, null);
        TextView TextView_OptionAddTitle = (TextView) OptionAddView.findViewById(R.id.TextView_OptionAddTitle);
        TextView TextView_optionAddPrice = (TextView) OptionAddView.findViewById(R.id.TextView_optionAddPrice);
        ImageView TextView_Minus = (ImageView) OptionAddView.findViewById(R.id.TextView_Minus);
        final EditText TextView_Amount = (EditText) OptionAddView.findViewById(R.id.TextView_Amount);
        ImageView TextView_Plus = (ImageView) OptionAddView.findViewById(R.id.TextView_Plus);
        ImageView Btn_Cancle = (ImageView) OptionAddView.findViewById(R.id.Btn_Cancle);
        RelativeLayout Layout_OptionAddView_Top = (RelativeLayout) OptionAddView.findViewById(R.id.Layout_OptionAddView_Top);

        int PriceSet;

        if (OptionCheck == 0) {
            Layout_OptionSelects.setVisibility(View.GONE);
            Btn_Cancle.setVisibility(View.GONE);
            try {

                // Price is (unit price + adjustment) × quantity; parseInt accepts a leading sign,
                // so no stripping is needed here. With price "10000", adjustment "500" and
                // quantity 3 this gives 31500.
                PriceSet = (Integer.parseInt(Var.ItemViewDTO.getPrice()) + (Integer.parseInt(OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1)))) * (Integer.parseInt(ItemOptsQty.get(OptionOptsAddList.size() - 1).toString()));

            } catch (Exception e) {
                // Any failure, such as missing entries or non-numeric text, logs an
                // "Error_ItemBtmNavi" analytics event with the item number and shows a price of 0.
                Bundle params = new Bundle();
                params.putString("ItemNo", Var.ItemViewDTO.getItemNo());
                FirebaseAnalytics.getInstance(getContext()).logEvent("Error_ItemBtmNavi", params);
                PriceSet = 0;
            }

        } else if (OptionCheck == 2) {

        // When the item's UnitQty is below the row's stock count, the price is computed from the
        // option data. Otherwise it comes from the Amt of the CartOptsDTOList entry at the same
        // index.
        if (Integer.parseInt(Var.ItemViewDTO.getUnitQty()) < Integer.parseInt(OptionqtyList.get(OptionOptsAddList.size() - 1))) {

            String opt = "";
            // Drops the first character when the adjustment holds a sign, which assumes the sign
            // comes first. For "-500" opt becomes "500", and the branch below subtracts it: (10000
            // − 500) × 2 = 19000.
            if ((OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1)).contains("+") || (OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1)).contains("-")) {
                opt = ((OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1)).substring(1, (OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1)).length()));
            } else {
                opt = (OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1));
            }
            if ((OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1)).contains("-")) {
                PriceSet = (Integer.parseInt(Var.ItemViewDTO.getPrice())- Integer.parseInt(opt)) * (Integer.parseInt(ItemOptsQty.get(OptionOptsAddList.size() - 1).toString()));
                System.out.println("OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1) " + ((Integer.parseInt(Var.ItemViewDTO.getPrice())) - Integer.parseInt(opt)));
                System.out.println("OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(2) " + (ItemOptsQty.get(OptionOptsAddList.size() - 1).toString()));
            } else {
            PriceSet = (Integer.parseInt(Var.ItemViewDTO.getPrice()) + Integer.parseInt(opt)) * (Integer.parseInt(ItemOptsQty.get(OptionOptsAddList.size() - 1).toString()));
            }
        } else {
            // Here the stored amount is used as the row price as given, not multiplied by the
            // quantity.
            PriceSet = Integer.parseInt(ItemDetailActivity.CartOptsDTOList.get(OptionOptsAddList.size() - 1).getAmt());
        }
        } else {
        // A fresh OptionBarNavi replaces whatever the option bar held, because that bar was
        // emptied above.
        ItemDetailActivity.OptionBarNavi = new OptionBarNavi(getContext());
        ItemDetailActivity.Layout_OptionBar.addView(ItemDetailActivity.OptionBarNavi);

        String opt = "";
        if ((OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1)).contains("+") || (OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1)).contains("-")) {
            opt = ((OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1)).substring(1, (OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1)).length()));
        } else {
            opt = (OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1));
        }
        if ((OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(1)).contains("-")) {

            int temp = (Integer.parseInt(Var.ItemViewDTO.getPrice()) - Integer.parseInt(opt));
            PriceSet = (Integer.parseInt( ItemOptsQty.get(OptionOptsAddList.size() - 1).toString())) *temp ;
        } else {
            int temp = (Integer.parseInt(Var.ItemViewDTO.getPrice()) + Integer.parseInt(opt));
            PriceSet = (Integer.parseInt( ItemOptsQty.get(OptionOptsAddList.size() - 1).toString() ))*temp;
        }
    }
        // All four views share a sequence number, unique within this instance, as their tag. Tags
        // are never renumbered, so after a cancel they are matched by value, not used as positions.
        TextView_Plus.setTag(Integer.valueOf(RowTagSeq));
        TextView_Amount.setTag(Integer.valueOf(RowTagSeq));
        OptionAddView.setTag(Integer.valueOf(RowTagSeq));
        Btn_Cancle.setTag(Integer.valueOf(RowTagSeq));
        RowTagSeq++;

        TextView_OptionAddTitle.setText(OptionOptsAddList.get(OptionOptsAddList.size() - 1).get(0));
        TextView_optionAddPrice.setText(getCommaNumeric(Integer.toString(PriceSet)) + "원");
        // Setting the initial text fires no watcher yet, because the TextWatcher is attached
        // further down.
        TextView_Amount.setText(ItemOptsQty.get(OptionOptsAddList.size() - 1).toString());
        TextView_Amount.setRawInputType(524288);

        // When the field loses focus, an empty value or "0" becomes "1". That setText runs the
        // text watcher, which stores the quantity and refreshes the totals.
        TextView_Amount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextView_Amount.getText().toString().length() == 0 || TextView_Amount.getText().toString().equals("0")) {
                        TextView_Amount.setText("1");
                    }
                }
            }
        });
        // Minus never takes the quantity below 1. For a row built with OptionCheck 0 on an item
        // that does not allow samples, it also stops at UnitQty: with UnitQty 10 and a value of 10
        // it shows a toast and leaves 10.
        TextView_Minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextView_Amount.getText().toString().length() == 0) {
                    return;
                }
                if (Integer.parseInt(TextView_Amount.getText().toString()) != 1) {
                    if (OptionCheck == 0) {
                        if (!Var.ItemViewDTO.getSampleAllow().equals("true")) {
                            if (Integer.parseInt(TextView_Amount.getText().toString()) - 1 < Integer.parseInt(Var.ItemViewDTO.getUnitQty())) {
                                Toast.makeText(getContext(), Var.ItemViewDTO.getUnitQty() + "개 이상으로만 구매가 가능합니다", Toast.LENGTH_SHORT).show();
                            } else {
                                String QtySet = Integer.toString(Integer.parseInt(TextView_Amount.getText().toString()) - 1);
                                TextView_Amount.setText(QtySet);
                            }
                        } else {
                            String QtySet = Integer.toString(Integer.parseInt(TextView_Amount.getText().toString()) - 1);
                            TextView_Amount.setText(QtySet);
                        }
                    } else {
                        String QtySet = Integer.toString(Integer.parseInt(TextView_Amount.getText().toString()) - 1);
                        TextView_Amount.setText(QtySet);
                    }
                }
            }
        });
        // Plus has no upper limit itself; the text watcher clamps the new value to the row's
        // maximum.
        TextView_Plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (TextView_Amount.getText().toString().length() == 0) {
                        TextView_Amount.setText("1");
                        return;
                    }
                    String QtySet = Integer.toString(Integer.parseInt(TextView_Amount.getText().toString()) + 1);
                    TextView_Amount.setText(QtySet);
            }
        });
        TextView_Amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Finds this row's list index by matching its tag with the cancel-button tags in
                // OptionAddList. If nothing matches, index 0 is used.
                if (TextView_Amount.getText().toString().length() != 0) {
                    int checkSec = 0;
                    for (int li = 0; li < OptionAddList.size(); li++) {
                        if (TextView_Plus.getTag().equals(OptionAddList.get(li).getTag())) {
                            checkSec = li;
                        }
                    }
                    if (ItemOpts.size() > 0) {
                        // Capping calls setText inside afterTextChanged, which runs this watcher
                        // again. The second pass sees a value within the cap and goes on to store
                        // it.
                        if (Integer.parseInt(TextView_Amount.getText().toString()) > Integer.parseInt(OptionOptsAddList.get(checkSec).get(2))) {
                            TextView_Amount.setText(OptionOptsAddList.get(checkSec).get(2));
                        }

                    } else {
                        int TagCount = 0;
                        for (int i = 0; i < OptionAddList.size(); i++) {
                            if (TextView_Amount.getTag().equals(OptionAddList.get(i).getTag())) {
                                TagCount = OptionAddList.size() - 1 - i;
                            }
                        }

                        int TotalQty;

                        // For the "independent" option type the cap is the item's total stock.
                        // Otherwise it is the row's own stock count, falling back to the total
                        // stock when no counts are held.
                        if (OptionBarNavi.jsonObj_type.equals("independent")) {
                            TotalQty = Integer.parseInt(Var.ItemViewDTO.getTotalQty());
                        } else {
                            if (OptionqtyList.size() != 0) {
                                Log.i("OptionqtyList getTag3", String.valueOf(TagCount));
                                TotalQty = Integer.parseInt(OptionqtyList.get(checkSec));
                            }else{
                                TotalQty = Integer.parseInt(Var.ItemViewDTO.getTotalQty());
                            }
                        }
                        if (Integer.parseInt(TextView_Amount.getText().toString()) >
                                TotalQty) {
                            TextView_Amount.setText(Integer.toString(TotalQty));
                        }
                    }
                    int AmountSet = Integer.parseInt(TextView_Amount.getText().toString());

                    if (AmountSet > 0) {
                        if (TextView_Amount.getText().length() == 0) {
                            TextView_Amount.setText("1");
                        }
                        // Replaces the stored quantity at the row's index with remove-then-add. A
                        // value of 0 skips this block, so the stored quantity stays unchanged
                        // until focus loss turns the text into "1".
                        ItemOptsQty.remove(checkSec);
                        ItemOptsQty.add(checkSec, AmountSet);
                        // TotalSet runs before the row price is rebuilt, because it may change the
                        // unit price to a new quantity tier, and the row price below reads that
                        // updated price.
                        TotalSet(OptionCheck);

                        System.out.println("Integer.parseInt(Var.ItemViewDTO.getPrice()) PriceSet - " + Var.ItemViewDTO.getPrice());
                        String opt = "";
                        if ((OptionOptsAddList.get(checkSec).get(1)).contains("+") || (OptionOptsAddList.get(checkSec).get(1)).contains("-")) {
                            opt = ((OptionOptsAddList.get(checkSec).get(1)).substring(1, (OptionOptsAddList.get(checkSec).get(1)).length()));
                        } else {
                            opt = (OptionOptsAddList.get(checkSec).get(1));
                        }
                        String PriceSet;
                        if ((OptionOptsAddList.get(checkSec).get(1)).contains("-")) {
                                PriceSet = Integer.toString((Integer.parseInt(TextView_Amount.getText().toString())) * (Integer.parseInt(Var.ItemViewDTO.getPrice()) - Integer.parseInt(opt)));
                        } else {
                                PriceSet = Integer.toString((Integer.parseInt(TextView_Amount.getText().toString())) * (Integer.parseInt(Var.ItemViewDTO.getPrice()) + Integer.parseInt(opt)));
                        }

                        TextView_optionAddPrice.setText(getCommaNumeric(PriceSet) + "원");
                    }
                }
            }
        });
        TextView_Amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                // For editor action id 6 the field drops focus, which runs the empty-or-zero
                // fix-up in the focus listener, and the soft keyboard is hidden.
                if (actionId == 6) {
                    TextView_Amount.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(TextView_Amount.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });
        Btn_Cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int TagCount = 0;
                int checkSec = 0;
                // checkSec is the list index of this cancel button. TagCount turns it into a child
                // index of Layout_OptionAdd, whose order is reversed. With rows A, B, C added in
                // that order, the children are C, B, A, and cancelling B gives i = 1 and TagCount
                // = 3 − 1 − 1 = 1, which is B.
                for (int i = 0; i < OptionAddList.size(); i++) {
                    if (Btn_Cancle.getTag().equals(OptionAddList.get(i).getTag())) {
                        TagCount = OptionAddList.size() - 1 - i;
                    }
                    if (v == OptionAddList.get(i)) {
                        System.out.println("OptionAddList - " + i);
                        checkSec = i;
                    }
                }
                System.out.println("OptionAddList String tag - " + Integer.toString(checkSec));
                System.out.println("OptionAddList String position - " + Integer.toString(TagCount));
                System.out.println("OptionAddList String - " + String.valueOf(ItemOptsQty.get(checkSec)));
                System.out.println("OptionAddList String2 - " + ItemOptsQty);
                Layout_OptionAdd.removeViewAt(TagCount);
                // Removes the same index from each parallel list so the remaining rows stay
                // aligned by position.
                OptionAddList.remove(checkSec);
                OptionqtyList.remove(checkSec);
                OptionOptsAddList.remove(checkSec);
                ItemOptsQty.remove(checkSec);
                System.out.println("OptionAddList String3 - " + ItemOptsQty);
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        TotalSet(OptionCheck);
                    }
                };

                // The totals are recomputed 100 ms after the removal through a Handler on the
                // current thread, not at once.
                handler.postDelayed(r, 100);
            }
        });

        // Totals are refreshed before the cancel button joins OptionAddList; TotalSet reads only
        // the data lists, so it already counts the new row.
        TotalSet(OptionCheck);
        OptionAddList.add(Btn_Cancle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, the insert at index 0 below is animated as a slide from the
            // left.
            TransitionManager.beginDelayedTransition(Layout_OptionAdd, new Slide(Gravity.LEFT));
        }

        Layout_OptionAdd.addView(OptionAddView, 0);

    }

    /**
     * Recomputes everything derived from the row quantities: the tier unit price written into
     * Var.ItemViewDTO, total price and quantity, delivery fee label, bottom-bar message and option
     * drawer height. OptionCheck is used only to choose the drawer height.
     */
    public void TotalSet(int OptionCheck) {

        String DeliFee = Var.ItemViewDTO.getDeliveryFee();
        int TotalOptionQty = 0;
        for (int i = 0; i < ItemOptsQty.size(); i++) {
            System.out.println("ItemOptsQty.get(i) - " + String.valueOf(ItemOptsQty.get(i)));
            TotalOptionQty = TotalOptionQty + (ItemOptsQty.get(i));
        }

        System.out.println("Option1 priceSectionStr1 - " + Integer.toString(ItemDetailActivity.priceSectionStr.size()));
        if (ItemDetailActivity.priceSectionStr.size() > 0) {
            // First half holds quantity ranges, second half the matching unit prices
            ArrayList<String> PriceSet = new ArrayList<>();
            PriceSet.addAll(ItemDetailActivity.priceSectionStr);

            if (PriceSet.get(0).equals("샘플구매단가")) {
                // The matching price for the sample range sits at index size/2, so it is removed
                // before index 0. Removing index 0 first would shift that index. Example: [sample
                // label, r1, r2, ps, p1, p2] becomes [r1, r2, p1, p2].
                PriceSet.remove(PriceSet.size() / 2);
                PriceSet.remove(0);

            }

            for (int i = 0; i < PriceSet.size() / 2; i++) {

                // Keeps the upper bound of each range, for example "11~50개" becomes "50개". The
                // last range instead keeps the text before its first space.
                String temp = PriceSet.get(i).substring(PriceSet.get(i).indexOf("~") + 1, PriceSet.get(i).length());
                if (i == PriceSet.size() / 2 - 1) {
                    System.out.println("priceSectionStr.get(i) - " + PriceSet.get(i));
                    temp = PriceSet.get(i).substring(0, PriceSet.get(i).indexOf(" "));
                }
                PriceSet.remove(i);
                PriceSet.add(i, temp);
            }
            System.out.println("PriceSet - " + PriceSet);


            int TotalOptionQty2 = 0;

            for (int k = 0; k < PriceSet.size() / 2; k++) {
                System.out.println("QtyCheck32 - " + PriceSet.get(k));
                // Reads the digits before "개" as the tier bound. Each bound below the total sets
                // that tier's price and the loop continues; the first bound at or above the total
                // sets its price and stops. So a total above every bound gets the last tier.
                // Example: bounds 10 and 50 with prices "9,000원" and "8,000원" and total 30 end at
                // 8000.
                TotalOptionQty2 = (Integer.parseInt(PriceSet.get(k).substring(0, PriceSet.get(k).indexOf("개")).replace(" ", "")));
                System.out.println("QtyCheck32 - " + TotalOptionQty2);

                if (TotalOptionQty <= TotalOptionQty2) {


                    String QtyStr = PriceSet.get(k + PriceSet.size() / 2);
                    QtyStr = QtyStr.substring(0, QtyStr.indexOf("원"));
                    // Commas and the "원" suffix are stripped, and the plain number becomes the
                    // shared unit price used below and by the row watchers.
                    Var.ItemViewDTO.setPrice(QtyStr.replaceAll(",", ""));
                    System.out.println("PriceSet - " + Var.ItemViewDTO.getPrice());
                    break;
                } else if (TotalOptionQty > TotalOptionQty2) {
                    String QtyStr = PriceSet.get(k + PriceSet.size() / 2);
                    QtyStr = QtyStr.substring(0, QtyStr.indexOf("원"));
                    Var.ItemViewDTO.setPrice(QtyStr.replaceAll(",", ""));
                    System.out.println("PriceSet2 - " + Var.ItemViewDTO.getPrice());
                }
            }
        }

        int PriceSet = 0;
        for (int i = 0; i < ItemOptsQty.size(); i++) {
            String opt = "";
            if ((OptionOptsAddList.get(i).get(1)).contains("+") || (OptionOptsAddList.get(i).get(1)).contains("-")) {
                opt = ((OptionOptsAddList.get(i).get(1)).substring(1, (OptionOptsAddList.get(i).get(1)).length()));
            } else {
                opt = (OptionOptsAddList.get(i).get(1));
            }
            if ((OptionOptsAddList.get(i).get(1)).contains("-")) {
                // Sums (unit price ∓ adjustment) × quantity over all rows with the same sign rule
                // as addView; rows 5000 "+0" ×2 and 5000 "-500" ×1 give 10000 + 4500 = 14500.
                PriceSet = PriceSet + ((Integer.parseInt(Var.ItemViewDTO.getPrice()) - Integer.parseInt(opt)) * (ItemOptsQty.get(i)));
            } else {

                PriceSet = PriceSet + ((Integer.parseInt(Var.ItemViewDTO.getPrice()) + Integer.parseInt(opt)) * (ItemOptsQty.get(i)));
            }
            Log.i("TotalPrice", String.valueOf(opt));
        }

        Log.i("TotalPrice", String.valueOf(Var.ItemViewDTO.getPrice()));
        TextView_TotalPrice.setText(getCommaNumeric(Integer.toString(PriceSet)));
        TextView_TotalOptionQty.setText(getCommaNumeric(Integer.toString(TotalOptionQty)));
        if (ItemDetailActivity.buyeropts.size() > 0) {
            if (Var.ItemViewDTO.getDeliBuyerQty().equals("qty")) {
                // In "qty" mode the first half of buyeropts holds quantity thresholds and the
                // second half the fees. With [10, 20, 3000, 5000], a total of 15 gets 5000, and a
                // total of 25 passes every threshold and gets the last fee, also 5000.
                for (int i = 0; i < ItemDetailActivity.buyeropts.size() / 2; i++) {
                    if (TotalOptionQty <= Integer.parseInt(ItemDetailActivity.buyeropts.get(i))) {
                        DeliFee = ItemDetailActivity.buyeropts.get(i + ItemDetailActivity.buyeropts.size() / 2);
                        break;
                    } else if (ItemDetailActivity.buyeropts.size() / 2 - 1 == i) {
                        DeliFee = ItemDetailActivity.buyeropts.get(ItemDetailActivity.buyeropts.size() - 1);

                    }
                }
            } else if (Var.ItemViewDTO.getDeliBuyerQty().equals("pro")) {

                // In "pro" mode buyeropts is read as [base quantity, step, base fee, fee per
                // step], and the step must be non-zero. Up to the base quantity the base fee
                // applies. Above it each started step adds one step fee: with [10, 5, 3000, 1000]
                // and total 22, 12 / 5 rounds up to 3, giving 3000 + 3000 = 6000.
                if (TotalOptionQty <= Integer.parseInt(ItemDetailActivity.buyeropts.get(0))) {
                    DeliFee  = ItemDetailActivity.buyeropts.get(2);
                }else{
                    int Proset1 = (TotalOptionQty - Integer.parseInt(ItemDetailActivity.buyeropts.get(0))) / Integer.parseInt(ItemDetailActivity.buyeropts.get(1));
                    if ((TotalOptionQty - Integer.parseInt(ItemDetailActivity.buyeropts.get(0))) % Integer.parseInt(ItemDetailActivity.buyeropts.get(1)) != 0) {
                        Proset1 = Proset1+1;
                    }
                    DeliFee = Integer.toString(Proset1 * Integer.parseInt(ItemDetailActivity.buyeropts.get(3))+ Integer.parseInt(ItemDetailActivity.buyeropts.get(2)));
                }
            }
        }
        // The fee label is rewritten only for fee types other than "무료배송" and "착불"; for those two
        // the text set in InitUI stays.
        if (!Var.ItemViewDTO.getDeliveryFeeType().equals("무료배송") && !Var.ItemViewDTO.getDeliveryFeeType().equals("착불")) {
            TextView_OptionDel.setText("배송비 " + getCommaNumeric(DeliFee) + "원");
        }
        ItemDetailActivity Item = (ItemDetailActivity) getContext();

        BottomBarString.clear();
        System.out.println("TotalOptionQty - " + TotalOptionQty);
        // The checks run in order and the first match sets the message and mode code: below
        // UnitQty with samples allowed gives mode 0, below UnitQty otherwise gives 3, a total that
        // is not a multiple of UnitUnit gives 3 (UnitUnit "5" with total 12), too much stock for
        // the "independent" type gives 3, and anything else gives mode 1 with an empty list.
        if(Var.ItemViewDTO.getSampleAllow().equals("true") && TotalOptionQty < Integer.parseInt(Var.ItemViewDTO.getUnitQty())){
            BottomBarString.add(Var.ItemViewDTO.getUnitQty());
            BottomBarString.add("개 미만은 ");
            BottomBarString.add("샘플가");
            BottomBarString.add("로 판매합니다");

            Item.Layout_Bottom_MethodSet(BottomBarString, 0);
        }else if (TotalOptionQty < Integer.parseInt(Var.ItemViewDTO.getUnitQty())){
        BottomBarString.add(Var.ItemViewDTO.getUnitQty());
        BottomBarString.add("개 ");
        BottomBarString.add("이상");
        BottomBarString.add("으로만 구매가 가능합니다");

        Item.Layout_Bottom_MethodSet(BottomBarString,3);
        }else if(!Var.ItemViewDTO.getUnitUnit().equals("1") && TotalOptionQty % Integer.parseInt(Var.ItemViewDTO.getUnitUnit()) != 0) {
            BottomBarString.add(Var.ItemViewDTO.getUnitUnit());
            BottomBarString.add("개 ");
            BottomBarString.add("단위");
            BottomBarString.add("로만 구매가 가능합니다");

            Item.Layout_Bottom_MethodSet(BottomBarString,3);
        }else if (OptionBarNavi.jsonObj_type.equals("independent")) {
            if(TotalOptionQty > Integer.parseInt(Var.ItemViewDTO.getTotalQty())){
                BottomBarString.add("총");
                BottomBarString.add(" 재고 수량을 ");
                BottomBarString.add("확인");
                BottomBarString.add("해 주세요");

                Item.Layout_Bottom_MethodSet(BottomBarString,3);
            }else{
                Item.Layout_Bottom_MethodSet(BottomBarString,1);
            }

        } else {
            Item.Layout_Bottom_MethodSet(BottomBarString,1);
        }

        Log.i("Layout_OptionAdd size", String.valueOf(OptionOptsAddList.size()));
        // With fewer than three rows the option drawer is given a fixed height placed above
        // Layout_Bottoms: 170 dp for OptionCheck 0, otherwise 152, 210 or 282 dp for zero, one or
        // two rows. With three or more rows its layout is left as it was.
        if (OptionOptsAddList.size() < 3) {
            int height = 0;
            if (OptionCheck == 0) {
                height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, oContext.getResources().getDisplayMetrics());
            } else {
                if (OptionOptsAddList.size() == 0) {
                    height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 152, oContext.getResources().getDisplayMetrics());
                } else if (OptionOptsAddList.size() == 1) {
                    height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, oContext.getResources().getDisplayMetrics());
                } else if (OptionOptsAddList.size() == 2) {
                    height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 282, oContext.getResources().getDisplayMetrics());
                }
            }

            RelativeLayout.LayoutParams SlidingDrawer_Option_LayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);


            SlidingDrawer_Option_LayoutParams.height = height;
            SlidingDrawer_Option_LayoutParams.addRule(RelativeLayout.ABOVE, R.id.Layout_Bottoms);
            ItemDetailActivity.SlidingDrawer_Option.setLayoutParams(SlidingDrawer_Option_LayoutParams);


        }
    }


    /**
     * Adds thousands separators to an integer string, so "1234567" becomes "1,234,567" and "-1500"
     * becomes "-1,500". An empty string is returned as is. Text that does not parse as a long,
     * such as "12.5", is returned unchanged.
     */
    public static String getCommaNumeric(String num) {
        if (num.equals(""))
            return "";

        try {
            DecimalFormat myFormatter = new DecimalFormat("###,###");
            long longNum = Long.parseLong(num);
            return myFormatter.format(longNum).toString();
        } catch (Exception e) {
            return num;
        }

    }

}
