/*
 * Builds the seller tab of an item detail screen. onCreateView inflates the layout and starts
 * getCleanListTask, which loads the report types through ItemDetailParser off the main thread and
 * then calls SetUI on the main thread to fill the views. SetUI reads the seller data and login
 * state from shared Var fields (ItemViewDTO, CleanList, FavorSeller, LOGIN_STATE, grade), so these
 * must hold values by the time the task finishes. It also wires the buttons: report, favorite
 * seller (through setFavoriteInfoTask, which writes Var.FavorSeller back), seller items and seller
 * data. setListViewHeight sets the expandable list's height to the sum of its shown rows.
 */
package com.belririx.ItemDetail.fragment.Tab4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belririx.DB.Var;
import com.belririx.ItemDetail.fragment.PopupItemListActivity;
import com.belririx.ItemDetail.fragment.Tab1.Option1Dialog;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.MainTabFragment.My.MyPageDialog;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Option4 extends Fragment  {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created in SetUI, and only when onAttach has stored an Activity.
     */
    Option4ExAdapter Option4ExAdapter;
    private String mParam1;
    private String mParam2;
    /**
     * Stored in onAttach; SetUI, the dialogs and setFavoriteInfoTask use it for resources, dialogs
     * and toasts.
     */
    private Activity activity;
    private ViewGroup rootView;
    /**
     * Kept as a field, not a local in SetUI, because setFavoriteInfoTask.onPostExecute changes its
     * text and colour after SetUI has run.
     */
    TextView TextView_Seller_Faver;
    /**
     * Spinner index: 0 is the prompt entry, and any index p above 0 maps to Var.CleanList row p-1.
     */
    int SpinerPosition=0;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Puts both strings in the argument bundle; onCreate reads them back, and they survive
     * re-creation of the fragment by the system.
     */
    public static Option4 newInstance(String param1, String param2) {
        Option4 fragment = new Option4();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public Option4() {
    }
    public static int[] Exheightcheck= new int[2];
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor, not
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView  = (ViewGroup) inflater.inflate(R.layout.fragment_option4, container, false); // 프레그먼트로 사용할 container
        // The report types load on the thread pool. Views are filled only when onPostExecute calls
        // SetUI, so until then the layout shows its defaults.
        new getCleanListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return rootView;
    }

    private void SetUI() {

        LinearLayout        Btn_SellerProduct       	= (LinearLayout)        rootView.findViewById(R.id.Btn_SellerProduct);
        TextView            Btn_SellerData  	    	= (TextView)            rootView.findViewById(R.id.Btn_SellerData);
        TextView            TextView_Seller_Id  	    = (TextView)            rootView.findViewById(R.id.TextView_Seller_Id);
        TextView            TextView_Seller_Nick    	= (TextView)            rootView.findViewById(R.id.TextView_Seller_Nick);
        TextView            TextView_Seller_Score 	    = (TextView)            rootView.findViewById(R.id.TextView_Seller_Score);
        TextView            TextView_Seller_Score02     = (TextView)            rootView.findViewById(R.id.TextView_Seller_Score02);
        TextView            TextView_Seller_Grade   	= (TextView)            rootView.findViewById(R.id.TextView_Seller_Grade);
        TextView            TextView_Seller_Grade02   	= (TextView)            rootView.findViewById(R.id.TextView_Seller_Grade02);
        TextView            TextView_Seller_Grade03   	= (TextView)            rootView.findViewById(R.id.TextView_Seller_Grade03);
        TextView            TextView_Seller_Grade04   	= (TextView)            rootView.findViewById(R.id.TextView_Seller_Grade04);
        TextView_Seller_Faver    	                = (TextView)            rootView.findViewById(R.id.TextView_Seller_Faver);
        RatingBar           RatingBar_Seller_Score    	= (RatingBar)           rootView.findViewById(R.id.RatingBar_Seller_Score);
        ExpandableListView  IndicatorExpandableList 	= (ExpandableListView)  rootView.findViewById(R.id.ListView_Seller);
        if(activity!=null) Option4ExAdapter = new Option4ExAdapter(activity);
        Spinner Spinner_Seller_Clean = (Spinner) rootView.findViewById(R.id.Spinner_Seller_Clean);
        RelativeLayout Btn_clen = (RelativeLayout) rootView.findViewById(R.id.Btn_clen);

        // With an empty nick, the id goes in the nick view and the id view is left as is.
        // Otherwise nick "kim" and id "abc" show "kim" and "(abc)".
        if (Var.ItemViewDTO.getNick().length()==0){
            TextView_Seller_Nick.setText(Var.ItemViewDTO.getId());
        }else{
            TextView_Seller_Id.setText("("+Var.ItemViewDTO.getId()+")");
            TextView_Seller_Nick.setText(Var.ItemViewDTO.getNick());
        }
        // The count gets thousands separators, e.g. "12345" becomes "12,345".
        TextView_Seller_Score.setText(getCommaNumeric(Var.ItemViewDTO.getCount()));
        TextView_Seller_Score02.setText(Var.ItemViewDTO.getScoreAvg()+"%");
        // Grade, Grade03 and Grade04 turn PD_G1 only when their flag holds ("true", a non-empty
        // company name, "true"). Grade02 is always coloured and shows the sales grade.
        if (Var.ItemViewDTO.getCom_good().equals("true")           )TextView_Seller_Grade.setTextColor(activity.getResources().getColor(R.color.PD_G1));
        TextView_Seller_Grade02.setTextColor(activity.getResources().getColor(R.color.PD_G1));
        TextView_Seller_Grade02.setText("판매 "+Var.ItemViewDTO.getGrade()+"등급");
        if (Var.ItemViewDTO.getCom_name().length()>0)       TextView_Seller_Grade03.setTextColor(activity.getResources().getColor(R.color.PD_G1));
        if (Var.ItemViewDTO.getCom_fastDeli().equals("true"))      TextView_Seller_Grade04.setTextColor(activity.getResources().getColor(R.color.PD_G1));

        // The average score must be an integer string, because the same value is shown with "%"
        // above. The 0-100 percent is turned into 0-5 stars: 93 gives 4.65.
        RatingBar_Seller_Score.setRating(Integer.parseInt(Var.ItemViewDTO.getScoreAvg()) / 20f);

        // Puts the group arrow in a band from 35 to 5 dp left of the screen's right edge. Example:
        // width 1080 and density 3 give 35*3+0.5 = 105 px, so the band is 975 to 1075. Before API
        // 18, setIndicatorBounds is used with the same rounding through GetDipsFromPixel.
        DisplayMetrics metrics = new DisplayMetrics();
        int width = 0;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width=metrics.widthPixels;
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) { // JELLY_BEAN_MR2 = 18
            IndicatorExpandableList.setIndicatorBounds(width - GetDipsFromPixel(35), width- GetDipsFromPixel(5));
        } else {
            IndicatorExpandableList.setIndicatorBoundsRelative(width- (int)(35 * metrics.density+0.5f), width- (int)(5 * metrics.density+0.5f));
        }
        IndicatorExpandableList.setAdapter(Option4ExAdapter);
        // -1 matches no group, so only groups already expanded add their children to the height.
        setListViewHeight(IndicatorExpandableList,-1);
        // The click reaches this listener before the list toggles the group. So the arrow is set
        // for the state after the toggle, and setListViewHeight gets the clicked group so it
        // counts that group's coming state. Returning false lets the list do the toggle itself.
        IndicatorExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ImageView Indicator_Option1 = (ImageView) v.findViewById(R.id.Indicator_Option1);
                if (parent.isGroupExpanded(groupPosition)) Indicator_Option1.setImageResource(R.mipmap.img_downarrows);
                else                                       Indicator_Option1.setImageResource(R.mipmap.img_uparrows);
                setListViewHeight(parent, groupPosition);
                return false;
            }});

        // Entry 0 is the prompt, then column 1 of each CleanList row. Column 0 of the same row is
        // the code sent in the report URL, so both lists must keep the same order.
        List<String> categories = new ArrayList<String>();
        categories.add("신고유형을 선택해주세요");
        for (int i = 0; i < Var.CleanList.size(); i++) {
            categories.add( Var.CleanList.get(i).get(1));
        }
                // 아이템이 추가된 String 리스트를 이용해서 ArrayAdaper 생성
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, categories);

        // ArrayAdapter에 사용할 아이템의 뷰 타입 설정(항목이 한줄에 하나씩 보이도록...)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // adapter 세팅
        Spinner_Seller_Clean.setAdapter(adapter);
        Spinner_Seller_Clean.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v,int position, long id) {
                SpinerPosition=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        Btn_clen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: not logged in offers the login screen, prompt entry
                // asks for a type, grade "n" shows a member verification notice, and only then is
                // the report page opened.
                if (Var.LOGIN_STATE) {
                    if (SpinerPosition==0){
                        new AlertDialog.Builder(activity)
                                .setCancelable(true)
                                .setMessage("신고유형을 선택해주세요")
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }else {
                        if (Var.grade.equals("n")) {
                            new AlertDialog.Builder(activity)
                                    .setCancelable(true)
                                    .setTitle("알림")
                                    .setMessage("회원인증이 필요한 서비스입니다.")
                                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            // The spinner index is shifted past the prompt, e.g. position 3 sends
                            // the code in CleanList row 2.
                            String LinkUrl = "http://m.shop.example/mobile/item/item_itemCleanWrite.php?itemNo=" + Var.ItemViewDTO.getItemNo() + "&reType=" + Var.CleanList.get(SpinerPosition - 1).get(0);
                            WebViewDailogSet(LinkUrl);
                        }
                    }
                } else {
                    new AlertDialog.Builder(activity)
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
                                    // Opens the login screen without the PUSH_LOGIN extra that the
                                    // favorite button's login path adds.
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
        // getResources() below needs the fragment to be attached, so the label is set only then.
        if(isAdded()){
            // "exist" means the seller is already a favorite, so the text offers removal. Any
            // other value offers adding.
            if (Var.FavorSeller.equals("exist")){
                TextView_Seller_Faver.setText("관심판매자 취소");
                TextView_Seller_Faver.setTextColor(getResources().getColor(R.color.PD_OR1));
            }else{
                TextView_Seller_Faver.setText("관심판매자 추가");
                TextView_Seller_Faver.setTextColor(getResources().getColor(R.color.PD_GR1));
            }
        }
        TextView_Seller_Faver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Var.LOGIN_STATE) {
                    // The request always sends "add", and onPostExecute decides from the server's
                    // answer whether the seller was added or removed.
                    new setFavoriteInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new AlertDialog.Builder(activity)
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
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    intent.putExtra("PUSH_LOGIN", "NO");
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
            });
        Btn_SellerProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the item number and a title built from the seller's nick. The new-task
                // flag lets the start run from the fragment's context.
                Intent Popupintent = new Intent(Option4.this.getContext(), PopupItemListActivity.class);
                Popupintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Popupintent.putExtra("no", Var.ItemViewDTO.getItemNo());
                Popupintent.putExtra("title",Var.ItemViewDTO.getNick()+"님의 상품");
                Option4.this.getContext().startActivity(Popupintent);
            }
        });
        Btn_SellerData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Option1Dialog UD = new Option1Dialog(activity,"SellerData");
                UD.show();
                // The window size is set after show(), so the dialog wraps its content.
                UD.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    /**
     * Runs the parser call on a worker thread and ignores its result. The only use of the task is
     * that onPostExecute runs SetUI after the call finishes.
     */
    public class getCleanListTask extends AsyncTask<String, Void, Void>{
        @Override
        protected void onPreExecute() { super.onPreExecute();}
        @Override
        protected Void doInBackground(String... params) {
            ItemDetailParser.getCleanList();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            SetUI();
        }
    }
    /**
     * Result starts as "", so a run where nothing is assigned matches no branch in onPostExecute.
     */
    public class setFavoriteInfoTask extends AsyncTask<String, Void, Void>{
        String Result="";
        @Override
        protected void onPreExecute() { super.onPreExecute();}
        @Override
        protected Void doInBackground(String... params) {
            Result= ItemDetailParser.setFavSeller("setFavSeller", "add", Var.ItemViewDTO.getItemNo(),Var.ItemViewDTO.getId());
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // "add" marks the seller as a favorite with the remove label. "delete" or "del" marks
            // it as not a favorite with the add label. Any other answer leaves Var.FavorSeller,
            // the label and the screen unchanged, with no toast.
            if (Result.equals("add")){
                Var.FavorSeller="exist";
                TextView_Seller_Faver.setText("관심판매자 취소");
                TextView_Seller_Faver.setTextColor(activity.getResources().getColor(R.color.PD_OR1));
                Toast.makeText(activity,"관심판매자에 추가 되었습니다",Toast.LENGTH_SHORT).show();
            }else if (Result.equals("delete")||Result.equals("del")){
                Var.FavorSeller="noExist";
                TextView_Seller_Faver.setText("관심판매자 추가");
                TextView_Seller_Faver.setTextColor(activity.getResources().getColor(R.color.PD_GR1));
                Toast.makeText(activity,"관심판매자에 삭제 되었습니다",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Multiplies the value by the display density and rounds to the nearest int, e.g. 35 at
     * density 2.0 gives 70.5, which becomes 70. It also prints the density to standard output.
     */
    public int GetDipsFromPixel(float pixels){
        final float scale = getResources().getDisplayMetrics().density;
        System.out.println("metricsmetrics2 - "+getResources().getDisplayMetrics().density);
        return (int)(pixels * scale + 0.5f);
    }
    /**
     * The caller passes the group being toggled, or -1 for none. Each group header is measured,
     * and a group's children are added when it will be open after the toggle: open now and not the
     * toggled group, or closed now and the toggled group. Example: group 0 is closed and gets
     * clicked, so its child heights are counted.
     */
    private void setListViewHeight(ExpandableListView listView, int group) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        int childRows = 0;
        // Rows are measured at most as wide as the list, with no height limit, so each row reports
        // its natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += groupItem.getMeasuredHeight();
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();
                    childRows++;


                }
            }
        }

        // The computed height replaces the list's layout height, so the list takes the space of
        // all its counted rows.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between all shown rows: three closed groups of 50 px with 2 px dividers
        // give 150 + 2*2 = 154.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() + childRows - 1));
        // A total under 10 px, e.g. when the rows measure to 0, falls back to 200 px.
        if(height<10)
            height=200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();





    }
    /**
     * "" returns "" and text that is not a whole number comes back as given. Otherwise the number
     * gets comma grouping, e.g. "1234567" becomes "1,234,567" and "-1000" becomes "-1,000".
     */
    public String getCommaNumeric(String s) {
        if (s.equals(""))
            return "";
        DecimalFormat Commas = new DecimalFormat("###,###");
        long l;
        try {
            l = Long.parseLong(s);
        } catch (Exception e) {
            return s;
        }
        return Commas.format(l);
    }

    /**
     * Shows the URL in a MyPageDialog stretched to the full window. overridePendingTransition(0,
     * 0) turns off the activity transition animation.
     */
    public void WebViewDailogSet(String LinkUrl){
        MyPageDialog MY = new MyPageDialog(getContext(),LinkUrl);
        MY.show();
        MY.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getActivity().overridePendingTransition(0, 0);
    }
}
