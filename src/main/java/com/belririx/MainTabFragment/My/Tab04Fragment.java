/*
 * Builds the account tab: for a logged-in user whose Var.grade is not "n", a background task first
 * fetches point, message and e-money data through EctParser, then initUI wires the inflated view;
 * otherwise initUI runs right away. initUI shows or hides sections by login state and grade and
 * fills point and e-money labels with thousands separators. Every clickable view reports to
 * onClick, which starts an activity, opens MainWebViewActivity with a title and URL, or swaps a
 * child screen into the activity's fragment_container. State is shared through static Var fields
 * and the MainActivity.Layout_Loading overlay, which the task shows and initUI hides.
 */
package com.belririx.MainTabFragment.My;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.My.BuyManage.BuyManageFragment;
import com.belririx.MainTabFragment.My.SellManage.SellManageFragment;
import com.belririx.MainTabFragment.My.Seminar.SeminarFragment;
import com.belririx.MainTabFragment.My.Setting.SettingFragment;
import com.belririx.MainWebViewActivity;
import com.belririx.Parsing.EctParser;
import com.belririx.R;
import com.belririx.WebView.MainWebView;
import com.belririx.WebView.MainWebViewChromeClient;
import com.belririx.WebView.MainWebViewClient;

import java.text.DecimalFormat;

/**
 * Acts as the single click listener for every button wired in initUI.
 */
public class Tab04Fragment extends Fragment implements View.OnClickListener {

    private View rootView;
    MainWebView WebView_MyPge;

    //리니어 레이아웃 영역
    LinearLayout Layout_Login03, Layout_Login04;

    //텍스트 영역
    TextView TextView_LoginId,TextView_LoginId02,TextView_LoginGrade;
    TextView TextView_Point,TextView_Emoney;

    //버튼 영역
    ImageView Btn_Auth,Btn_Msg;
    RelativeLayout Btn_PurcManage,Btn_SellManage;

    /**
     * Set on the worker thread in doInBackground and read by initUI in onPostExecute; it stays
     * empty when the task is skipped, so the e-money label keeps its layout text.
     */
    String Emoeny = "";

    public Tab04Fragment() {
    }

    /**
     * The argument bundle is empty, so a new instance carries no state of its own.
     */
    public static Tab04Fragment newInstance() {
        Bundle bundle = new Bundle();
        Tab04Fragment Fragment = new Tab04Fragment();
        Fragment.setArguments(bundle);
        return Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_tab04, container, false);

        //---------------------------------------------------------------------------------
        //로그인일 경우 포인트와 이머니값을 가져옴
        if(Var.LOGIN_STATE && !Var.grade.equals("n")){
            // The view is returned before the task ends, so the widget fields stay null and no
            // listener is set until onPostExecute calls initUI.
            new mAsyncTask().execute();
        }else{
            initUI();
        }

        //---------------------------------------------------------------------------------

        return rootView;
    }//end onCreateView

    private void initUI(){

        // Runs on the UI thread every time initUI runs, on both the logged-in and logged-out
        // paths.
        EctParser.getBankList();

        WebView_MyPge = (MainWebView)rootView.findViewById(R.id.WebView_MyPge);
        WebView_MyPge.setWebViewClient(new MainWebViewClient(getActivity()));
        WebView_MyPge.setWebChromeClient(new MainWebViewChromeClient(getActivity()));
        // Pages loaded in this embedded view may run JavaScript.
        WebView_MyPge.getSettings().setJavaScriptEnabled(true);

        LinearLayout Layout_Login01 = (LinearLayout)rootView.findViewById(R.id.Layout_Login01);
        LinearLayout Layout_Login02 = (LinearLayout)rootView.findViewById(R.id.Layout_Login02);
        Layout_Login03 = (LinearLayout)rootView.findViewById(R.id.Layout_Login03);
        Layout_Login04 = (LinearLayout)rootView.findViewById(R.id.Layout_Login04);
        TextView_LoginId = (TextView)rootView.findViewById(R.id.TextView_LoginId);
        TextView_LoginId02 = (TextView)rootView.findViewById(R.id.TextView_LoginId02);
        TextView_LoginGrade = (TextView)rootView.findViewById(R.id.TextView_LoginGrade);
        // The login and join labels use the ids Btn_Login and Btn_Join, which are the ids onClick
        // matches.
        TextView TextView_LoginTitle = (TextView)rootView.findViewById(R.id.Btn_Login);
        TextView TextView_Join = (TextView)rootView.findViewById(R.id.Btn_Join);
        TextView_Point = (TextView)rootView.findViewById(R.id.TextView_Point);
        TextView_Emoney = (TextView)rootView.findViewById(R.id.TextView_Emoney);

        Btn_Auth = (ImageView) rootView.findViewById(R.id.Btn_Auth);
        RelativeLayout Btn_FavPd = (RelativeLayout) rootView.findViewById(R.id.Btn_FavPd);
        RelativeLayout Btn_FavSel = (RelativeLayout) rootView.findViewById(R.id.Btn_FavSel);
        RelativeLayout Btn_TodayPd = (RelativeLayout) rootView.findViewById(R.id.Btn_TodayPd);
        RelativeLayout Btn_Pt = (RelativeLayout) rootView.findViewById(R.id.Btn_Point);
        RelativeLayout Btn_Help = (RelativeLayout) rootView.findViewById(R.id.Btn_Help);
        RelativeLayout Btn_Edue = (RelativeLayout) rootView.findViewById(R.id.Btn_Edue);
        RelativeLayout Btn_Setting = (RelativeLayout) rootView.findViewById(R.id.Btn_Setting);
        Btn_PurcManage = (RelativeLayout) rootView.findViewById(R.id.Btn_PurcManage);
        Btn_SellManage = (RelativeLayout) rootView.findViewById(R.id.Btn_SellManage);
        RelativeLayout Btn_Emoeny = (RelativeLayout) rootView.findViewById(R.id.Btn_Emoney);
        LinearLayout Btn_GradeUp = (LinearLayout)rootView.findViewById(R.id.btn_GradeUp);

        //고객센터 버튼 보임
        Btn_Help.setVisibility(View.VISIBLE);
        //환경설정 버튼
        Btn_Setting.setVisibility(View.VISIBLE);
        //쪽지함 버튼
        Btn_Msg = (ImageView) rootView.findViewById(R.id.Btn_Msg);

        //로그인 하면 나타나야할 버튼 제어
        if(Var.LOGIN_STATE){
            //구매관리 버튼 보임
            Btn_PurcManage.setVisibility(View.VISIBLE);
            //판매관리 버튼 보임
            Btn_SellManage.setVisibility(View.VISIBLE);
            //포인트, 예치급 나타나기
            Layout_Login02.setVisibility(View.VISIBLE);
            //쪽지함 버튼
            Btn_Msg.setVisibility(View.VISIBLE);

            // Must follow the visibility lines above, because grade "n" hides the purchase and
            // sell buttons that were just made visible.
            gradeSetting();

            // An empty point value leaves the label as it is; "12345" shows as "12,345 P".
            if (Var.currPoint.length() > 0) {
                TextView_Point.setText(getCommaNumeric(Var.currPoint) + " P");
            }

            // Only non-empty after the task has run, which requires login and a grade other than
            // "n".
            if (Emoeny.length() > 0) {
                TextView_Emoney.setText(getCommaNumeric(Emoeny));
            }

        }else{
            //로그인이 안되어 있을경우 로그인, 회원가입 버튼
            Layout_Login01.setVisibility(View.VISIBLE);
        }

        //리스너 지정
        TextView_LoginTitle.setOnClickListener(this);
        TextView_Join.setOnClickListener(this);
        Btn_Auth.setOnClickListener(this);
        Btn_FavPd.setOnClickListener(this);
        Btn_FavSel.setOnClickListener(this);
        Btn_TodayPd.setOnClickListener(this);
        Btn_Msg.setOnClickListener(this);
        Btn_Pt.setOnClickListener(this);
        Btn_GradeUp.setOnClickListener(this);
        Btn_Help.setOnClickListener(this);
        Btn_Edue.setOnClickListener(this);
        Btn_PurcManage.setOnClickListener(this);
        Btn_SellManage.setOnClickListener(this);
        Btn_Emoeny.setOnClickListener(this);
        Btn_Setting.setOnClickListener(this);

        // Hides the shared overlay shown in onPreExecute; on the no-task path it is hidden even
        // though this fragment did not show it.
        MainActivity.Layout_Loading.setVisibility(View.GONE);

    }

    /**
     * "p" and "c" show the id with the name and reveal Layout_Login04, and only "p" also reveals
     * the auth button; "n" shows the id alone, reveals Layout_Login03 and hides purchase and sell
     * management; any other grade changes nothing.
     */
    public void gradeSetting(){
        switch (Var.grade){
            case "p": TextView_LoginId.setText(Var.userId +  " (" + Var.userName + ") 님");   //개인 정회원 정보
                    TextView_LoginId02.setText(Var.userId +  " (" + Var.userName + ") 님");
                    TextView_LoginGrade.setText("개인정회원"); Layout_Login04.setVisibility(View.VISIBLE);
                    Btn_Auth.setVisibility(View.VISIBLE);
                break;
            case "c": TextView_LoginId.setText(Var.userId + " (" + Var.userName + ") 님"); //사업자 회원정보
                    TextView_LoginId02.setText(Var.userId + " (" + Var.userName + ") 님");
                    TextView_LoginGrade.setText("사업자회원"); Layout_Login04.setVisibility(View.VISIBLE);
                break;
            case "n": TextView_LoginId.setText(Var.userId +  "님");   //일반회원 정보
                    TextView_LoginId02.setText(Var.userId +  "님");
                    TextView_LoginGrade.setText("일반회원"); Layout_Login03.setVisibility(View.VISIBLE);
                    Btn_PurcManage.setVisibility(View.GONE);
                    Btn_SellManage.setVisibility(View.GONE);
                break;
        }
    }

    //3자리 콤마찍기
    public String getCommaNumeric(String numeric){
        // Empty input stays empty; text that Long.parseLong rejects, such as "12.5" or a value
        // past the long range, comes back unchanged.
        if(numeric.equals("")) return "";
        long num = 0l;
        try{
            num = Long.parseLong(numeric);
        }catch (Exception e){
            return numeric;
        }
        // Groups digits by three, so 1234567 becomes "1,234,567" and -1000 becomes "-1,000".
        DecimalFormat decFormat = new DecimalFormat("###,###");
        return decFormat.format(num);
    }
    //---------------------------------------------------------

    //포인트, 이머니 가져오기 위한 백그라운드 작업
    class mAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the UI thread before the background work, so the overlay covers the tab while
         * data loads.
         */
        @Override protected void onPreExecute() {
            super.onPreExecute();
            MainActivity.Layout_Loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The three fetches run one after another on the worker thread; only the e-money
            // result is kept in this class.
            EctParser.getMyPointList();
            EctParser.getMyMessageList();
            Emoeny = EctParser.getEmoneyUseList(); //이머니 값 가져오기

            return null;
        }//end doInBackground(Void... voids)

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Building the view here means the point and e-money labels use the values that were
            // just fetched.
            initUI();
        }
    }//end mAsyncTask

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; a click on any id not listed here does nothing.
        switch (view.getId()) {
            case R.id.Btn_Join:
                startActivity(new Intent(getContext(), JoinActivity.class));
                // Passing 0, 0 turns off the enter and exit animations; every branch that starts
                // an activity does the same.
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.Btn_Login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.btn_GradeUp:    //회원등급 업그레이드
                // The upgrade URL and title go into static Var fields before AuthActivity starts;
                // nothing is put in the intent.
                Var.AuthUrlCheck = DB.RegChangeUrl02;
                Var.AuthTitle = "정회원가입";
                startActivity(new Intent(getContext(), AuthActivity.class));
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.Btn_Point:
                // Every web page opens through WebViewDailogSet with a fixed URL and the title
                // shown for it.
                WebViewDailogSet("https://m.shop.example/mobile/myPage/point/point_list.php", "포인트");
                break;
            case R.id.Btn_Emoney:
                WebViewDailogSet("https://m.shop.example/mobile/myPage/emoney/emoney_use.php", "e-money");
                break;
            case R.id.Btn_FavPd:
                WebViewDailogSet("https://m.shop.example/mobile/myPage/favorite/fav_itemList.php?market=dome", "관심상품");
                break;
            case R.id.Btn_FavSel:
                WebViewDailogSet("https://m.shop.example/mobile/myPage/favorite/fav_sellerList.php", "관심판매자");
                break;
            case R.id.Btn_TodayPd:
                WebViewDailogSet("https://m.shop.example/mobile/myPage/itemViewHistory/item_historyList.php?market=dome", "오늘본상품");
                break;
            case R.id.Btn_Msg:
                WebViewDailogSet("https://m.shop.example/mobile/myPage/message/message_list.php", "쪽지함");
                break;
            case R.id.Btn_Edue:
                // Seminar, purchase, sell and settings screens replace this tab's container
                // instead of opening an activity.
                setChildFragment(SeminarFragment.newInstance());
                break;

            case R.id.Btn_Auth:
                WebViewDailogSet("http://m.shop.example/mobile/member/mem_formAuthCompany.php", "사업자인증");
                break;

            case R.id.Btn_PurcManage:   //구매관리
                setChildFragment(BuyManageFragment.newInstance());
                break;
            case R.id.Btn_SellManage:   //판매관리
                setChildFragment(SellManageFragment.newInstance());
                break;
            case R.id.Btn_Setting:   //세팅
                setChildFragment(SettingFragment.newInstance());
                break;
            case R.id.Btn_Help:   //고객센터
                WebViewDailogSet("http://m.shop.example/mobile/cs/cs_main.php", "고객센터");
                break;
        }
    }

    //주소(url), 타이틀명을 받아서 웹뷰로 뛰운다.
    public void WebViewDailogSet(String Url, String Title) {

        // The title and URL travel as the "Title" and "Url" extras, and the intent also carries
        // FLAG_ACTIVITY_NEW_TASK.
        Intent mIntent = new Intent(getContext(), MainWebViewActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("Title", Title);
        mIntent.putExtra("Url", Url);
        startActivity(mIntent);
        getActivity().overridePendingTransition(0, 0);

    }

    public void setChildFragment(Fragment fragment) {
        // Callers pass a fresh newInstance, so the check passes; it skips the transaction only for
        // a fragment that is already added.
        if(!fragment.isAdded()){
            android.support.v4.app.FragmentManager fm = getActivity().getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
            // The back stack entry lets the Back key restore the previous content of
            // fragment_container.
            ft.addToBackStack("");
            ft.replace(R.id.fragment_container, fragment);
            ft.commit();
        }
        // commit only schedules the transaction, so the count logged here may not yet include it.
        System.out.println("getFragmentManager().getBackStackEntryCount()- " + getFragmentManager().getBackStackEntryCount() );
    }

}
