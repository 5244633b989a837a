/*
 * Runs the customer support screen: a call status indicator, a call button, a popup activity,
 * links to web pages and a short list of recent notices. initUI routes every support button to the
 * fragment's own onClick, which picks an action by view id, and then starts mAsyncTask. That task
 * checks in the background whether phone consultation is open and loads the notices. It then
 * updates the indicator and attaches a CsAdapter over Var.NoticeList. callPossible is the state
 * shared between the task and the call button: it starts true, so taps before the check finishes
 * get the dial prompt.
 */
package com.belririx.MainTabFragment.My.Cs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.DB.Var;
import com.belririx.MainWebViewActivity;
import com.belririx.Parsing.EctParser;
import com.belririx.R;

public class CsFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    ImageView ImageView_Call;
    TextView TextView_Call;
    /**
     * Starts true and is overwritten by the background check; the call button reads it at the
     * moment of each tap.
     */
    private boolean callPossible = true;

    public static CsFragment newInstance() {
        Bundle args = new Bundle();
        CsFragment fragment = new CsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cs, container, false);
        initUI();
        return rootView;
    }

    private void initUI() {
        ImageView Btn_back = (ImageView) rootView.findViewById(R.id.Btn_back);
        Btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        // Kept as fields because onPostExecute changes them after the fetch.
        ImageView_Call = (ImageView)rootView.findViewById(R.id.ImageView_Call);
        TextView_Call = (TextView)rootView.findViewById(R.id.TextView_Call);

        TextView Btn_Notice = (TextView) rootView.findViewById(R.id.Btn_Notice);
        RelativeLayout Btn_Call = (RelativeLayout) rootView.findViewById(R.id.Btn_Call);
        RelativeLayout Btn_GCS = (RelativeLayout) rootView.findViewById(R.id.Btn_GCS);
        RelativeLayout Btn_AdviceList = (RelativeLayout) rootView.findViewById(R.id.Btn_AdviceList);
        RelativeLayout Btn_Suggest = (RelativeLayout) rootView.findViewById(R.id.Btn_Suggest);

        Btn_Notice.setOnClickListener(this);
        Btn_Call.setOnClickListener(this);
        Btn_GCS.setOnClickListener(this);
        Btn_GCS.setOnClickListener(this);
        Btn_AdviceList.setOnClickListener(this);
        Btn_Suggest.setOnClickListener(this);

        // The fetch starts after the listeners are set, so the buttons respond before any data
        // arrives.
        new mAsyncTask().execute();
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through with no action.
        switch (view.getId()){
            case R.id.Btn_Notice:
                WebViewDailogSet("http://m.shop.example/mobile/notice/notice_list.php", "공지사항");
                break;
            case R.id.Btn_Call:
                if( callPossible )
                    callCenterDialog(5); //고객센터 전화유도
                else
                    callCenterDialog(6); //상담시간 아니니까 이용 제한
                break;
            case R.id.Btn_GCS:
                // Opens GlobalCallDialog as its own activity rather than as a fragment on this
                // screen.
                startActivity(new Intent(getContext(), GlobalCallDialog.class));
                break;
            case R.id.Btn_AdviceList:
                WebViewDailogSet("http://m.shop.example/mobile/cs/cs_supportList.php", "1:1상담게시판");
                break;
            case R.id.Btn_Suggest:
                WebViewDailogSet("http://m.shop.example/mobile/cs/cs_supportWrite.php", "제안 및 의견 보내기");
                break;
        }
    }

    /**
     * Builds the dialog by code. 5 gives the support title, a prompt with the number and
     * Call/Cancel buttons. 6 gives the closed-hours title, the text in Var.callXmlMsg and a single
     * Close button. onClick passes only these two values, and the dialog can be cancelled either
     * way.
     */
    void callCenterDialog(int val) {
        final int intVal = val;
        AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
        dlg.setCancelable(true);
        if( intVal == 5 ) {
            dlg.setTitle("샘플몰 고객센터")
                    .setMessage("샘플몰 고객센터 (1500-0000) 에 전화하려면 통화 버튼을 누르세요")
                    .setPositiveButton("통화", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 'YES'
                            dialog.dismiss();
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call, so no call permission is needed.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1500-0000")));
                        }
                    })
                    .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 'No'
                            dialog.dismiss();
                        }
                    });
        }else if( intVal == 6 ) {
            dlg.setTitle("샘플몰 고객센터 상담시간이 아닙니다.")
                    .setMessage(Var.callXmlMsg)
                    .setNeutralButton("닫기", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 'No'
                            dialog.dismiss();
                        }
                    });
        }
        dlg.show();
    }

    public void WebViewDailogSet(String Url, String Title){
        Intent intent = new Intent(getContext(), MainWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Title", Title);
        intent.putExtra("Url", Url);
        startActivity(intent);
        getActivity().overridePendingTransition(0,0);
    }

    class mAsyncTask extends AsyncTask<Void, Void, Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the background thread; the result drives both the indicator and what the
            // call button does from then on.
            callPossible = EctParser.callCenterXmlParsing();
            // Its return value is ignored, and the list is shown from Var.NoticeList whatever the
            // outcome.
            EctParser.getNoticeList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The label reads consultation available or unavailable, with a matching on or off
            // circle icon.
            if( callPossible ) {
                TextView_Call.setText("상담\n가능");
                ImageView_Call.setImageResource(R.mipmap.cs_elipse_on);
            }else{
                TextView_Call.setText("상담\n불가능");
                ImageView_Call.setImageResource(R.mipmap.cs_elipse_off);
            }

            ListView ListView_Notice = (ListView) rootView.findViewById(R.id.ListView_Notice);
            // The adapter holds Var.NoticeList itself and shows at most its first five entries.
            CsAdapter CsAdapter = new CsAdapter(getContext(), Var.NoticeList);
            ListView_Notice.setAdapter( CsAdapter );

            ListView_Notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The index i matches the list index, since the adapter shows the first
                    // entries in order. Entry 0 of that row is appended as the notice number in
                    // the detail URL.
                    WebViewDailogSet("http://m.shop.example/mobile/notice/notice_view.php?no="+Var.NoticeList.get(i).get(0), "공지사항 상세");
                }
            });
            // Logs how many notices were loaded.
            System.out.println("Var.NoticeList - "+Var.NoticeList.size());
        }
    }
}
