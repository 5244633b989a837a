package com.belririx.MainTabFragment.My.Terms;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.MainWebViewActivity;
import com.belririx.R;

import java.util.Calendar;

public class TermsFragment extends Fragment {

    /**
     * Holds the inflated layout. onCreateView sets it and initUI reads it, so it is null until the
     * view has been created.
     */
    private View rootView;

    ////////////////////////////////////////////////////////////////////////////////
    //                              기본요소
    ///////////////////////////////////////////////////////////////////////////////

    public static TermsFragment newInstance() {
        // An empty arguments bundle: nothing in this class reads arguments, but the fragment still
        // gets a non-null bundle through the usual factory shape.
        Bundle args = new Bundle();
        TermsFragment fragment = new TermsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_terms, container, false);

        initUI();

        return rootView;
    }


    ////////////////////////////////////////////////////////////////////////////////
    //                                  UI
    ////////////////////////////////////////////////////////////////////////////////

    private void initUI() {


        // 백버튼
        ((ImageView)rootView.findViewById(R.id.Btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to whatever screen put this fragment on the back stack by popping the
                // top entry. If the stack is empty, nothing is popped and the fragment stays
                // shown.
                getFragmentManager().popBackStack();
            }
        });

        //UI 매칭
        RelativeLayout Btn_Service = (RelativeLayout)rootView.findViewById(R.id.Btn_Service);
        RelativeLayout Btn_Edue = (RelativeLayout)rootView.findViewById(R.id.Btn_Edue);
        RelativeLayout Btn_Licensee = (RelativeLayout)rootView.findViewById(R.id.Btn_Licensee);

        //이벤트 매칭
        Btn_Service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDailogSet("http://m.shop.example/view/mobile/notice/user_agreement.php","서비스 이용약관");
            }
        });
        Btn_Edue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDailogSet("http://m.shop.example/mobile/notice/notice_view.php?no=4177","개인정보처리방침");
            }
        });
        Btn_Licensee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDailogSet("http://www.ftc.go.kr/info/bizinfo/communicationViewPopup.jsp?wrkr_no=1234567890","사업자정보확인");
            }
        });


        //저작권 년도 세팅
        TextView TextView_01 = (TextView)rootView.findViewById(R.id.TextView_01);
        TextView_01.setText("Copyright"+"\u00A9"+"2001-"+Integer.toString(Calendar.getInstance().get(Calendar.YEAR))+" "+ "shop.example"+"\n/ Sample Trading Co. All rights reserved.");
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                web view dialog UI
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void WebViewDailogSet(String url, String Title){
        Intent cIntent = new Intent(getContext(), MainWebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch work whatever kind of context getContext()
        // returns.
        cIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The receiving screen finds the title and URL under the case-sensitive keys "Title" and
        // "Url", so renaming either key here changes what that screen reads.
        cIntent.putExtra( "Title", Title );
        cIntent.putExtra( "Url", url );

        startActivity( cIntent );
        // Called right after startActivity so that launch runs with no enter or exit animation.
        // getActivity() has to be non-null here, which holds while the fragment is attached.
        getActivity().overridePendingTransition(0, 0);
    }

}
