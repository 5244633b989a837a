/*
 * Shows one dialog layout in one of three modes chosen by a string: a prompt to open the cart, an
 * editor for a note to the seller, or a seller discount notice. The caller passes the cart row
 * list, a parallel list of option lists, and the index of the row to use, and every mode reads
 * that row by Position. In memo mode, Save runs setCartTask, which resends the row's cart fields
 * with the typed memo. On success the task writes the memo back into the same row object, so the
 * caller's list sees the change.
 */
package com.belririx.Cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belririx.DB.Main.ItemDetail.CartListDTO;
import com.belririx.DB.Main.ItemDetail.CartOptsDTO;
import com.belririx.DB.Var;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OptionMemoDialog extends Dialog{

    Context context;

    int Position;
    String  DialogCheck;


    EditText Edittext_Memo;

    /**
     * Replaced by the caller's list in the constructor, so the row objects read and updated here
     * are the caller's own.
     */
    ArrayList<CartListDTO> CartListDTO = new ArrayList<>();
    /**
     * Indexed in parallel with CartListDTO: entry Position holds the option rows for the same cart
     * row, and a null entry means there are no options.
     */
    ArrayList<ArrayList<CartOptsDTO>> CartOptsDTOList = new ArrayList<>();

    /**
     * Only stores references; the views are looked up in onCreate, after setContentView, because
     * findViewById returns nothing before the content view exists.
     */
    public OptionMemoDialog(@NonNull Context context, int position, ArrayList<CartListDTO> cartListDTO,
                             ArrayList<ArrayList<CartOptsDTO>> CartOptsDTOList, String dialogCheck) {
        super(context);
        this.context = context;
        this.Position = position;
        this.CartListDTO = cartListDTO;
        this.CartOptsDTOList = CartOptsDTOList;
        this.DialogCheck = dialogCheck;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_optionmemo);

        // Any value other than "Cart" or "Memo" falls through to the discount notice; DialogCheck
        // must be non-null or equals throws.
        if(DialogCheck.equals("Cart")){
            Cart();
        } else if(DialogCheck.equals("Memo")){
            MemoSet();
        } else {
            SamPleDisGoSet();
        }
    }
    /**
     * Reveals the cart prompt section of the shared layout. OK opens CartActivity and then closes
     * the dialog, and Cancel only closes it.
     */
    private void Cart(){

        RelativeLayout CartLayout = findViewById(R.id.Layout_CartDialog);
        CartLayout.setVisibility(View.VISIBLE);

        TextView OkBtn = findViewById(R.id.Btn_CartOk);
        TextView CancleBtn = findViewById(R.id.Btn_CartCancle);

        OkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CartActivity.class);
                // The dialog's context need not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dismiss();
            }
        });

        CancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Fills the notice from the selected row: the seller id, the threshold amount and the
     * remaining amount, both passed through getCommaNumeric, so "50000" shows as "50,000".
     */
    private void SamPleDisGoSet(){
        RelativeLayout SampleDis_Layout = findViewById(R.id.Layout_SampleDisGo);
        SampleDis_Layout.setVisibility(View.VISIBLE);

        TextView SampleDis_SellerId = findViewById(R.id.TextView_SellerId);
        TextView SampleDis_Discount01 = findViewById(R.id.TextView_Discount01);
        TextView SampleDis_Discount02 = findViewById(R.id.TextView_Discount02);

        TextView SampleDis_GoBtn = findViewById(R.id.Btn_Go);
        TextView SampleDis_CancleBtn = findViewById(R.id.Btn_Cancle02);

        SampleDis_SellerId.setText("이 판매자("+CartListDTO.get(Position).getId()+")의 상품을");
        SampleDis_Discount01.setText(getCommaNumeric(CartListDTO.get(Position).getAmtBasis())+"원 이상");
        SampleDis_Discount02.setText(getCommaNumeric(CartListDTO.get(Position).getAmtRemain()));

        SampleDis_GoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        SampleDis_CancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Prefills an existing memo, or shows a hint naming the seller when the memo is empty. For the
     * seller id "storehouse", the editor and Cancel are hidden and a notice is shown instead.
     */
    public void MemoSet(){
        RelativeLayout MemoLayout = findViewById(R.id.Layout_Memo);
        MemoLayout.setVisibility(View.VISIBLE);

        Edittext_Memo = findViewById(R.id.Edittext_Memo );
        TextView TextView_MemoSpeed = findViewById(R.id.TextView_MemoSpeed);
        TextView SaveBtn = findViewById(R.id.Btn_Save);
        TextView CancleBtn = findViewById(R.id.Btn_Cancle);

        int Display_width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        String setHint = "판매자("+CartListDTO.get(Position).getId()+")에게 전달할 사항을 입력해주세요.\n사전 협의되지 않은 사항은 반영되지 않을 수 있습니다.";

        // getMemo must return non-null, because an empty string is what selects the hint branch.
        if(CartListDTO.get(Position).getMemo().length() > 0) {
            Edittext_Memo.setText(CartListDTO.get(Position).getMemo());
            // Puts the cursor after the prefilled text so that typing appends to it.
            Edittext_Memo.setSelection(Edittext_Memo.getText().length());
        } else {
            Edittext_Memo.setHint(setHint);
        }

        if(CartListDTO.get(Position).getId().equals("storehouse")){
            TextView_MemoSpeed.setVisibility(View.VISIBLE);
            Edittext_Memo.setVisibility(View.GONE);
            CancleBtn.setVisibility(View.GONE);
        }

        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "storehouse" the editor is hidden, so Save only closes the dialog and sends
                // nothing.
                if(CartListDTO.get(Position).getId().equals("storehouse")){
                    dismiss();
                } else {
                    // The thread pool executor keeps this task from queueing behind other
                    // AsyncTasks started with plain execute().
                    new setCartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        CancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Groups digits in threes: "1234567" becomes "1,234,567" and "" stays "". Anything
     * Long.parseLong rejects, such as "12.5", is returned unchanged.
     */
    public String getCommaNumeric(String num) {
        if(num.equals("")) {
            return "";
        } else {
            long number = 0;
            try {
                number = Long.parseLong(num);
            } catch (Exception e) {
                return num;
            }
            DecimalFormat df = new DecimalFormat("###,###");
            return df.format(number);
        }
    }

    /**
     * Resends the whole cart row with the new memo. The memo is read in onPreExecute because that
     * runs on the UI thread, and doInBackground does not.
     */
    class setCartTask extends AsyncTask<String,Void,String> {

        String memo = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
                memo = Edittext_Memo.getText().toString();
        }

        @Override
        protected String doInBackground(String... params) {
            String no = CartListDTO.get(Position).getItemNo();
            String sample = "";
            // Only a type of exactly "sample" sends "true"; every other type sends "false".
            if (CartListDTO.get(Position).getType().equals("sample")) {
                sample = "true";
            } else {
                sample = "false";
            }

            String amount = CartListDTO.get(Position).getAmt();
            String quantity = CartListDTO.get(Position).getQty();
            String deliAmt = CartListDTO.get(Position).getDeliAmt();
            String deliAmtWho = "";
            System.out.println("CartListDTO.get(Position).getMergeWho() - "+CartListDTO.get(Position).getSelectDeliWho());
            // Maps the displayed payer label (free, prepaid or on delivery) to S, P or B. A label
            // matching none of the three leaves deliAmtWho empty.
            if (CartListDTO.get(Position).getSelectDeliWho().equals("무료")) {
                deliAmtWho = "S";
            } else if (CartListDTO.get(Position).getSelectDeliWho().equals("선결제")) {
                deliAmtWho = "P";
            } else if (CartListDTO.get(Position).getSelectDeliWho().equals("착불")) {
                deliAmtWho = "B";
            }

            // Joins options as no||qty pairs separated by commas, with no trailing comma. For
            // example, options (11, 2) and (12, 1) give "11||2,12||1", and a null or empty entry
            // gives "".
            String opts = "";
            if (CartOptsDTOList.get(Position) != null) {
                for (int i = 0; i < CartOptsDTOList.get(Position).size(); i++) {
                    if (i == CartOptsDTOList.get(Position).size() - 1) {
                        opts = opts + CartOptsDTOList.get(Position).get(i).getNo() +"||"+ CartOptsDTOList.get(Position).get(i).getQty();
                    } else {
                        opts = opts + CartOptsDTOList.get(Position).get(i).getNo() +"||"+ CartOptsDTOList.get(Position).get(i).getQty() + ",";
                    }
                }
            }
            // Sends the row fields together with the session values from Var, the "edit" argument
            // and the memo. The parser's returned string goes to onPostExecute unchanged.
            String result = ItemDetailParser.setCart(sample,amount,quantity,deliAmt,deliAmtWho,opts,no,Var.userId,Var.sId,"edit",memo);

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("CartResult - "+result);
            // Any result containing "success" counts as saved. Otherwise the dialog stays open
            // with no message, so Save can be pressed again.
            if(result.contains("success")) {
                // Updates the shared row so that reopening the dialog prefills the saved memo.
                CartListDTO.get(Position).setMemo(memo);
                Toast.makeText(context, "요청사항이 등록되었습니다", Toast.LENGTH_SHORT).show();
                dismiss();
            }

        }
    }
}
