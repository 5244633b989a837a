/*
 * Shows the order-review list for the current item and loads more pages as the user scrolls.
 * onCreateView inflates the layout. SetUI then binds a RecyclerView to the shared Var.OrdResDTOs
 * list, hides the summary header when that list is empty, and fills the score summary from Var
 * fields. A scroll listener on the NestedScrollView starts a getOrderResultTask on the serial
 * executor each time the bottom is reached while pg is within Var.Option2numberOfPages. That task
 * calls the parser for the page and then refreshes the adapter. onDestroyView detaches the
 * listener so it stops firing once the view is gone.
 */
package com.belririx.ItemDetail.fragment.Tab2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.DB.Var;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.R;

public class Option2 extends Fragment {
    private ViewGroup rootView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Kept as a field so the task's onPostExecute can refresh this adapter after each page load.
     */
    Option2Adapter02 Option2Adapter02;
    /**
     * Next page to request, starting at 2. It advances on every bottom hit where the page count is
     * non-empty, even past the last page, so later hits start no task.
     */
    int pg = 2;
    /**
     * Held so onDestroyView can remove the exact listener instance that SetUI added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;


    public Option2() {
    }

    /**
     * Stores both strings in the arguments Bundle, which the framework keeps across fragment
     * re-creation; onCreate reads them back when arguments exist.
     */
    public static Option2 newInstance(String param1, String param2) {
        Option2 fragment = new Option2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_option2, container, false);
        SetUI();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the field after removal means a second call finds it null and skips the lookup.
        if (rootView != null && scrollListener != null) {
            rootView.findViewById(R.id.ScrollVIew_OR).getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
        super.onDestroyView();
    }

    private void SetUI() {
        RecyclerView ListView_OR02 = (RecyclerView) rootView.findViewById(R.id.ListView_OR02);
        // The adapter keeps the Var.OrdResDTOs list object itself, so changes made to that list
        // show after notifyDataSetChanged.
        Option2Adapter02 = new Option2Adapter02(Var.OrdResDTOs);
        // With nested scrolling off, the outer NestedScrollView does the scrolling, and the bottom
        // check below is made against that outer view.
        ListView_OR02.setNestedScrollingEnabled(false);
        ListView_OR02.setLayoutManager(new LinearLayoutManager(getContext()));
        ListView_OR02.setAdapter(Option2Adapter02);

        RelativeLayout Layout_OR_Top = (RelativeLayout) rootView.findViewById(R.id.Layout_OR_Top);
        ImageView ImageView_OR_Not = (ImageView) rootView.findViewById(R.id.ImageView_OR_Not);
        RatingBar RatingBar_OR_TotalScore = (RatingBar) rootView.findViewById(R.id.RatingBar_OR_TotalScore);
        TextView TextView_OR_TotalScore = (TextView) rootView.findViewById(R.id.TextView_OR_TotalScore);
        TextView TextView_OR_TotalPerson = (TextView) rootView.findViewById(R.id.TextView_OR_TotalPerson);

        // With no reviews, the empty-state image replaces the header; the list stays attached and
        // shows zero rows.
        if (Var.OrdResDTOs.size() == 0) {
            Layout_OR_Top.setVisibility(View.GONE);
            ImageView_OR_Not.setVisibility(View.VISIBLE);
        }

        // An empty average leaves the score views as inflated and skips parsing it.
        if (Var.Option2avr.length() > 0)
            SetScore(RatingBar_OR_TotalScore, TextView_OR_TotalScore, TextView_OR_TotalPerson);

        final NestedScrollView ScrollVIew_OR = (NestedScrollView) rootView.findViewById(R.id.ScrollVIew_OR);
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int int_scrollViewPos = ScrollVIew_OR.getScrollY();
                // Largest scroll offset, found as content bottom minus viewport height. For
                // example, content 3000 px tall in a 1200 px view gives 1800, so a load starts
                // only when getScrollY is exactly 1800.
                int int_TextView_lines = ScrollVIew_OR.getChildAt(0).getBottom() - ScrollVIew_OR.getHeight();

                // Load the next page once the scroll view reaches the bottom
                if (int_TextView_lines == int_scrollViewPos) {
                    // Commas are stripped so "1,200" parses as 1200. An empty count skips both the
                    // load and the pg increment.
                    if (!Var.Option2numberOfPages.replace(",", "").equals("")) {
                        if (pg <= Integer.parseInt(Var.Option2numberOfPages.replace(",", ""))) {
                            // SERIAL_EXECUTOR runs tasks one at a time in start order, so page
                            // fetches never overlap.
                            new getOrderResultTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                        }
                        pg++;
                    }
                }
            }
        };
        ScrollVIew_OR.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    public void SetScore(RatingBar RatingBar_OR_TotalScore, TextView TextView_OR_TotalScore, TextView TextView_OR_TotalPerson) {
        // Rounds to one decimal for the bar: "3.46" gives 34.6, which rounds to 35 and then
        // becomes 3.5. The text view still shows the raw string.
        double double_Score = Math.round(Float.parseFloat(Var.Option2avr) * 10) / 10.0;
        RatingBar_OR_TotalScore.setRating((float) double_Score);
        TextView_OR_TotalScore.setText(Var.Option2avr);
        TextView_OR_TotalPerson.setText(Var.Option2numberOfItems);
    }

    /**
     * Fetches page pg off the UI thread and refreshes the list on it. pg is read when the task
     * starts.
     */
    public class getOrderResultTask extends AsyncTask<String, Void, Void> {
        int page;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Taken on the UI thread when the task starts, before the scroll listener advances pg.
            page = pg;
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Runs on a worker thread, and any result of the call is dropped; onPostExecute only
            // redraws from the list the adapter already holds.
            ItemDetailParser.getOrderResult(Var.PdItemNum, page);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after doInBackground returns and rebinds every visible row.
            Option2Adapter02.notifyDataSetChanged();
        }
    }
}
