/*
 * Shows the buyer management screen: a back button, three fixed links that each open a web page
 * with a Korean title, and a two-column grid of entries fetched from the server. initUI wires the
 * buttons and then starts mAsyncTask. That task empties the shared lists on the UI thread and
 * calls EctParser.getMyManager("buy") in the background. Only when that call returns true does it
 * attach a BuyManageAdapter that reads Var.BuyManagerList. Views are looked up through rootView,
 * so onCreateView must inflate it before initUI runs.
 */
package com.belririx.MainTabFragment.My.BuyManage;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belririx.DB.Var;
import com.belririx.MainWebViewActivity;
import com.belririx.Parsing.EctParser;
import com.belririx.R;

public class BuyManageFragment extends Fragment {
    private View rootView;
    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static BuyManageFragment newInstance() {
        Bundle args = new Bundle();
        BuyManageFragment fragment = new BuyManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_buymanage, container, false);
        initUI();
        return rootView;
    }

    private void initUI() {
        ImageView Btn_back = (ImageView) rootView.findViewById(R.id.Btn_back);
        Btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous screen by popping this fragment's transaction off the
                // back stack.
                getFragmentManager().popBackStack();
            }
        });

        RelativeLayout Btn_BuyNotice = (RelativeLayout) rootView.findViewById(R.id.Btn_BuyNotice);
        RelativeLayout Btn_BuyReport = (RelativeLayout) rootView.findViewById(R.id.Btn_BuyReport);
        RelativeLayout Btn_QnA = (RelativeLayout) rootView.findViewById(R.id.Btn_QnA);

        Btn_BuyNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewDailogSet("http://m.shop.example/mobile/notice/notice_list.php?sec=inNB", "구매자 공지사항");
            }
        });

        Btn_BuyReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewDailogSet("http://m.shop.example/mobile/cleancampaign/cleancampaign_list.php?type=myBuy", "구매자 권리신고 접수");
            }
        });

        Btn_QnA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewDailogSet("http://m.shop.example/mobile/myPage/support/my_itemSupportList.php?type=buy", "상품문의");
            }
        });
        // The fetch starts after the buttons are wired, so they work while it runs; each call to
        // onCreateView starts a new fetch.
        new mAsyncTask().execute();
    }

    /**
     * Opens MainWebViewActivity with the page and header title passed as extras, then cancels the
     * transition animation so the page appears at once.
     */
    public void WebViewDailogSet(String Url, String Title){
        Intent intent = new Intent(getContext(), MainWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Title", Title);
        intent.putExtra("Url", Url);
        startActivity(intent);
        getActivity().overridePendingTransition(0,0);
    }

    class mAsyncTask extends AsyncTask<Void, Void, Void>{
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask hands background results to
         * onPostExecute on the UI thread, so no extra synchronization is used.
         */
        boolean Result = false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both shared lists are emptied before the fetch starts, so the grid is built only
            // from what this fetch leaves in Var.BuyManagerList.
            Var.BuyManagerList.clear();
            Var.SellManagerList.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Result = EctParser.getMyManager("buy");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // When the fetch fails, no adapter is attached and the grid stays empty.
            if( Result ) {
                RecyclerView RecyclerView_BuyManage = (RecyclerView) rootView.findViewById(R.id.RecyclerView_BuyManage);
                // Two spans per row, so even positions land in the left column, which is where
                // BuyManageAdapter shows its divider.
                RecyclerView_BuyManage.setLayoutManager( new GridLayoutManager(getContext(), 2) );
                RecyclerView_BuyManage.setAdapter( new BuyManageAdapter(getContext()) );
                RecyclerView_BuyManage.setNestedScrollingEnabled(false);
            }

        }
    }
}
