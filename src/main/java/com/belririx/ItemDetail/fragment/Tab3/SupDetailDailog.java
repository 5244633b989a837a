/*
 * Dialog that shows the state of a review request for one item and lets the user send one. The
 * check list carries, at index 0, the request time in seconds, or an empty string if none exists;
 * indices 1 and 2 are passed to ItemDetailParser.setItemSupObjection. If a time is present, the
 * button only shows it as a date. Otherwise tapping the button sends the request in the
 * background. On success the dialog clears Var's cached item data and restarts
 * SetSupDetailActivity with the same No and Position.
 */
package com.belririx.ItemDetail.fragment.Tab3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.belririx.DB.Var;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SupDetailDailog extends Dialog {
    Context context;
    TextView Event_btn;
    ArrayList<String> check = new ArrayList<String>();
    /**
     * Read from SetSupDetailActivity's static field in onCreate and finished after a successful
     * request, so that activity must be running when the dialog opens.
     */
    SetSupDetailActivity setsupdetailactivity;
    String No;
    String Position;

    public SupDetailDailog(@NonNull Context context, ArrayList<String> check, String No, String Position) {
        super(context);
        this.context = context;
        this.check = check;
        this.No = No;
        this.Position = Position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_setsupdetail);

        setsupdetailactivity = (SetSupDetailActivity)SetSupDetailActivity.setsupdetailactivity;

        Event_btn = (TextView) findViewById(R.id.Event_btn);

        // Only an empty first entry makes the button clickable; a stored time is seconds,
        // multiplied by 1000 for Date, e.g. "60" becomes 60000 ms.
        if (check.get(0).length() > 0) {
            long timestamp = Long.parseLong(check.get(0)) * 1000;
            System.out.println("Var.SupViewDTO_objection - " + timestamp);
            // If formatting throws, the button keeps its layout text and stays unclickable.
            try {
                Date netDate = (new Date(timestamp));

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                String date = sdf.format(netDate);
                System.out.println("long timestamp = Long.parseLong(nameList.item(0).getNodeValue()) * 1000; - " + date.toString());
                Event_btn.setTextColor(Color.parseColor("#868686"));
                Event_btn.setText(date + " - 재검토 요청이 접수 되었습니다");
            } catch (Exception e) {

            }
        } else {
            Event_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap starts a new task; the network call happens off the UI thread.
                    new getSupViewTask().execute();
                }
            });
        }
    }

    public class getSupViewTask extends AsyncTask<String, Void, Void> {

        String Result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Index 1 and 2 must exist in check by this point.
            Result = ItemDetailParser.setItemSupObjection(check.get(1), check.get(2));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only the exact string "true" counts as success; any other result leaves the dialog
            // open with no message.
            if (Result.equals("true")) {

                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
                Date time = new Date();
                String today = sdfNow.format(time);

                Toast.makeText(context, today + " - 재검토 요청이 접수 되었습니다", Toast.LENGTH_SHORT).show();
                // Clearing the cached values makes the restarted activity load the item data
                // again.
                Var.SupViewDTO_objection = "";
                Var.SupViewDTO.clear();

                setsupdetailactivity.finish();

                Intent intent = new Intent(context, SetSupDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("No", No);
                intent.putExtra("Position", Position);
                // The restarted activity gets the same No and Position extras, and the zero
                // transition makes the reload show without animation; the cast requires the
                // constructor's context to be an Activity.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
                dismiss();

            }
        }
    }


}
