/*
 * Shows the SupList items for the current item, loads more pages as the user scrolls, and routes a
 * tap on the title either to SetSupDetailActivity or to a prompt. onCreateView resets the page
 * counter, and SetUI wires the scroll listener, the list adapter, the empty-state image and the
 * title click. getSupListTask is static, so the page counter, adapter and empty-state image it
 * uses are static fields shared by every instance. onDestroyView removes the listener and clears
 * those statics only while they still belong to this fragment's view. Page loads run one after
 * another on the serial executor.
 */
package com.belririx.ItemDetail.fragment.Tab3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout;

import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.R;

public class Option3 extends Fragment {
    private ViewGroup rootView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Static so getSupListTask can read it. One counter is shared by all instances, so
     * onCreateView resets it for each new view.
     */
    static int pg = 2;


    /**
     * Static so getSupListTask can reach them. They refer to the views of the most recently
     * created fragment, and are cleared when that fragment's view is destroyed.
     */
    static Option3Exadapter03 Option3ExAdapter02;
    static ImageView TextView_SL_Not;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    public Option3() {
    }

    public static Option3 newInstance(String param1, String param2) {
        Option3 fragment = new Option3();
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
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_option3, container, false);
        // Restarts paging so a counter advanced by an earlier view does not carry over.
        pg = 2;
        SetUI();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null && scrollListener != null) {
            rootView.findViewById(R.id.ScrollView_Option3).getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
        // Another instance's SetUI may have already replaced the statics with its own views.
        // Clearing them only when they match this view's image keeps that other fragment's list
        // updating.
        if (TextView_SL_Not != null && rootView != null
                && rootView.findViewById(R.id.TextView_SL_Not) == TextView_SL_Not) {
            Option3ExAdapter02 = null;
            TextView_SL_Not = null;
        }
        // Dropping the root lets the view tree be collected, and a repeated call skips both blocks
        // above.
        rootView = null;
    }

    private void SetUI() {
        final NestedScrollView ScrollView_Option3 = (NestedScrollView) rootView.findViewById(R.id.ScrollView_Option3);
        // The listener is stored in scrollListener in the same expression, so onDestroyView can
        // remove this exact instance.
        ScrollView_Option3.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int int_scrollViewPos = ScrollView_Option3.getScrollY();
                // Largest scroll offset, found as content bottom minus viewport height. For
                // example, content 2500 px tall in a 1000 px view gives 1500, and that value must
                // equal getScrollY exactly.
                int int_TextView_lines = ScrollView_Option3.getChildAt(0).getBottom() - ScrollView_Option3.getHeight();

                // Prints the position, limit, page and page count on every scroll event.
                System.out.println("int_scrollViewPos - " + int_scrollViewPos);
                System.out.println("int_scrollViewPos int_TextView_lines - " + int_TextView_lines);
                System.out.println("int_scrollViewPos int_TextView_lines 2- " + pg);
                System.out.println("int_scrollViewPos int_TextView_lines 3- " + Var.Option3numberOfPages);

                // Load the next page once the scroll view reaches the bottom
                if (int_TextView_lines == int_scrollViewPos) {
                    // Commas are stripped so "1,200" parses as 1200. An empty count skips both the
                    // load and the pg increment.
                    if (!Var.Option3numberOfPages.replace(",", "").equals("")) {

                        // pg advances after each bottom hit even when no task starts, so once it
                        // passes the page count later hits do nothing.
                        if (pg <= Integer.parseInt(Var.Option3numberOfPages.replace(",", "")))
                            new getSupListTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                        pg++;
                    }
                }
            }
        });


        TextView_SL_Not = (ImageView) rootView.findViewById(R.id.TextView_SL_Not);
        final RecyclerView ListView_SL02 = (RecyclerView) rootView.findViewById(R.id.ListView_SL02);
        // This adapter is built from a Context alone; getSupListTask refreshes it through the
        // static field.
        Option3ExAdapter02 = new Option3Exadapter03(getContext());
        ListView_SL02.setNestedScrollingEnabled(false);
        ListView_SL02.setLayoutManager(new LinearLayoutManager(getContext()));
        ListView_SL02.setAdapter(Option3ExAdapter02);

        // Empty Var.SupListDTOs swaps the list for the empty-state image. After each load,
        // getSupListTask toggles only the image.
        if (Var.SupListDTOs.size() == 0) {
            TextView_SL_Not.setVisibility(View.VISIBLE);
            ListView_SL02.setVisibility(View.GONE);
        } else {
            TextView_SL_Not.setVisibility(View.GONE);
            ListView_SL02.setVisibility(View.VISIBLE);

        }
        LinearLayout Layout_SL_Title = (LinearLayout) rootView.findViewById(R.id.Layout_SL_Title);
        Layout_SL_Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user with grade "n" gets an informational dialog. Other logged-in
                // users open SetSupDetailActivity. Logged-out users get a dialog whose positive
                // button opens LoginActivity.
                if (Var.LOGIN_STATE) {
                    if (Var.grade.equals("n")) {
                        new AlertDialog.Builder(getContext())
                                .setCancelable(true)
                                .setTitle("알림")
                                .setMessage("회원인증이 필요한 서비스입니다.")
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        Intent getSetSupDetail = new Intent(getContext(), SetSupDetailActivity.class);
                        getContext().startActivity(getSetSupDetail);
                    }
                } else {
                    new AlertDialog.Builder(getContext())
                            .setCancelable(true)
                            .setTitle("알림")
                            .setMessage("로그인 후 사용할 수 있습니다.\n로그인 페이지로 이동하겠습니까?")
                            .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * A static nested class holds no fragment reference, so it reaches the UI only through static
     * fields, which may be null once no view is live.
     */
    public static class getSupListTask extends AsyncTask<Integer, Void, Void> {
        int page;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Taken on the UI thread when the task starts, before the caller advances pg.
            page = pg;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            // Requests the given page for Var.PdItemNum with the "item" argument; nothing is
            // returned to onPostExecute.
            ItemDetailParser.getSupList("item", Var.PdItemNum, page);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Null when the view that set it has been destroyed, in which case the refresh is
            // skipped.
            if (Option3ExAdapter02 != null)
                Option3ExAdapter02.notifyDataSetChanged();

            // Hides the activity's loading overlay, a static view on ItemDetailActivity, after
            // every page load.
            ItemDetailActivity.Layout_WebViewLoading.setVisibility(View.GONE);


            //검색된 결과가 없을 때

            if (TextView_SL_Not == null)
                return;
            // Re-evaluated after each load, so the image appears or disappears as Var.SupListDTOs
            // changes.
            if (Var.SupListDTOs.size() == 0)
                TextView_SL_Not.setVisibility(View.VISIBLE);
            else
                TextView_SL_Not.setVisibility(View.GONE);
        }
    }
}
