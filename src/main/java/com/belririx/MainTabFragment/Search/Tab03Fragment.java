/*
 * Runs the search tab: it loads the recent-search history from preferences into the shared
 * DB.RecentDTO, builds the screen, and turns a typed or handed-over query into a result list.
 * Typing fetches suggestions after a 500 ms pause. Submitting a short all-digit query offers to
 * open that item's detail screen. Any other query fills Var.ItemListParsingDTO_02 and shows
 * SearchItemListFragment_K in a child container. State passes through static holders (DB, Var,
 * MainActivity). History and the save on/off flag are written back in SearchSet and onDestroyView,
 * but only when DB.KeyWordAdvSearch is empty.
 */
package com.belririx.MainTabFragment.Search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.Cart.CartActivity;
import com.belririx.DB.DB;
import com.belririx.DB.Main.Search.RecentDTO;
import com.belririx.DB.RetrofitDTO.getItemList.ItemListParsing;
import com.belririx.DB.SettingPreference;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.ItemList.CateListParsingSet;
import com.belririx.MainTabFragment.Search.itemList.SearchItemListFragment_K;
import com.belririx.Parsing.EctParser;
import com.belririx.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

public class Tab03Fragment extends Fragment implements View.OnClickListener{

    private View rootView;

    /**
     * Points at the instance whose view was most recently created, because onCreateView assigns
     * it; it stays set after that view is destroyed.
     */
    public static Tab03Fragment Tab03Fragment_2;
    /**
     * Attaches an empty argument bundle; the fragment reads all of its input from the static DB
     * and Var holders instead.
     */
    public static Tab03Fragment newInstance(){
        Bundle args=new Bundle();
        Tab03Fragment fragment=new Tab03Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    public EditText EditText_Txt;

    private ArrayList<String> StringList = new ArrayList<>();


    public LinearLayout Layout_Drawer;
    public DrawerLayout Rightdrawer;
    public FrameLayout child_fragment_Tab03;

    ArrayList<String> recentkeyword = new ArrayList<>();
    public TextView Btn_AllDel;
    RecyclerView ListView_RecommandWord;
    RecommandWordTask RecommandWordTask;
    RecentSearchAdapter RecentSearchAdapter;
    RecommandWordAdapter RecommandWordAdapter;
    RecyclerView RecyclerView_Search;
    public RelativeLayout Layout_Recnet,Layout_Top,Btn_Cart,Layout_recent_null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_tab03, container, false);
        Tab03Fragment_2 = this;
        // Replaces the shared history object each time the view is built, so it always reflects
        // the saved preferences. Keyword, date and option are three parallel lists that stay
        // aligned by index.
        DB.RecentDTO = new RecentDTO();
        DB.RecentDTO.setKeyWord(SettingPreference.getStringArrayPref(getContext(), "RECENT_KEYWORD"));
        DB.RecentDTO.setDate(SettingPreference.getStringArrayPref(getContext(), "RECENT_KEYWORD_DATE"));
        DB.RecentDTO.setOption(SettingPreference.getStringArrayPref(getContext(), "RECENT_KEYWORD_OPTION"));
        DB.RecentDTO.setSaveCheck(SettingPreference.getSaveSearchOnOffCheck(getContext(), "SAVE_OnOff"));
        // With no stored flag, history saving defaults to on. Later code calls equals on this
        // value, which needs it to be non-null.
        if(DB.RecentDTO.getSaveCheck() == null) {DB.RecentDTO.setSaveCheck("on");}

        initUI();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only Btn_Search registers this listener. The keyboard's done action reaches it through
        // performClick.
        Search(EditText_Txt.getText().toString());
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. It hides the keyboard tied to
     * the search field's window.
     */
    public void invisibleKeyboard(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(EditText_Txt.getWindowToken(), 0);
            }
        });
    }

    public void Search(String searchText){
        System.out.println("searchtext - " + searchText.replaceAll(" ","").length());
        System.out.println("searchtext2 - " + searchText);

        // Only space characters are stripped, so a query of spaces alone counts as empty and shows
        // a notice dialog. No search runs and no history is written.
        if(searchText.replaceAll(" ","").length() == 0){
            new android.app.AlertDialog.Builder(getContext()).setCancelable(true)
                    .setTitle("알림").setMessage("검색어를 입력해주세요")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }else {
            // 검색어가 있는 경우
            Btn_AllDel.setVisibility(View.VISIBLE);
            // The suggestion list is hidden and the keyboard closed before either branch, even if
            // the item-number dialog below is then cancelled.
            ListView_RecommandWord.setVisibility(View.GONE);
            invisibleKeyboard();

            // Digits only and under 10 characters means a possible item number. For example,
            // "12345" asks to open item detail, while "1234567890" (10 digits) or "12a" falls
            // through to a keyword search.
            if (Pattern.matches("^[0-9]*$", searchText) && searchText.length() < 10) {
                new android.app.AlertDialog.Builder(getContext()).setCancelable(true)
                        .setTitle("알림").setMessage("상품번호로 검색하겠습니까?")
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // History is written only on confirm, with option 1 marking an
                                // item-number entry. Cancel only closes the dialog.
                                setRecentKeyWord(searchText, 1);
                                Intent intent = new Intent(getContext(), ItemDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("no", searchText);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            } else {

                // Option 0 marks a keyword entry. Type "ttl" is not "id", so SearchSet takes its
                // keyword-field branch.
                setRecentKeyWord(searchText, 0);
                SearchSet("se",searchText,"ttl");
            }
        }
    }

    /**
     * Shared by a typed search and the handed-over advanced search. It shows the query, saves the
     * history, sets the list request for the next screen, and swaps in the result fragment.
     */
    public void SearchSet(String searchField, String searchText, String searchType){

        System.out.println("serchset - " + searchType);

        // Setting the text fires the TextWatcher, which queues a suggestion fetch.
        // setChildFragment later cancels it, and that order keeps the suggestion list from
        // appearing over the results.
        EditText_Txt.setText(searchText);

        // Saving is skipped while an advanced search is still queued. The lists are written only
        // when saving is on, but the on/off flag is always stored.
        if(DB.KeyWordAdvSearch.size() == 0){
            if (DB.RecentDTO.getSaveCheck().equals("on")) {
                SettingPreference.setStringArrayPref(getContext(), "RECENT_KEYWORD", DB.RecentDTO.getKeyWord());
                SettingPreference.setStringArrayPref(getContext(), "RECENT_KEYWORD_DATE", DB.RecentDTO.getDate());
                SettingPreference.setStringArrayPref(getContext(), "RECENT_KEYWORD_OPTION", DB.RecentDTO.getOption());
            }
            SettingPreference.setSaveSearchOnOffCheck(getContext(), "SAVE_OnOff", DB.RecentDTO.getSaveCheck());
        }

        // For type "id", searchField goes in the third constructor argument and the query in the
        // sixth. Otherwise the third is fixed to "se" and the query goes in the seventh. The first
        // two arguments stay "30" and "1" in both cases.
        if (searchType.equals("id")) {
            Var.ItemListParsingDTO_02 = new ItemListParsing("30", "1", searchField, "", "", searchText, "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "");
        }else {
            Var.ItemListParsingDTO_02 = new ItemListParsing("30", "1", "se", "", "", "", searchText, "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "");
        }
        // The query is appended as-is as the last parameter of the share address.
        Var.ShareUrl = "http://domeggook.com/main/item/itemList.php?sfc=ttl&sf=ttl&enc=utf8&sw=" + searchText;
        new CateListParsingSet(Var.userId, "", searchText, searchType, "", "", "", "", "", "", "", "", "", "");
        // Passes a fresh instance each time, so the isAdded check in setChildFragment always lets
        // the transaction through.
        setChildFragment(SearchItemListFragment_K.newInstance());
    }


    /**
     * Listeners set here use RecyclerView_Search and RecentSearchAdapter, which are assigned
     * further down. The performClick calls at the end must stay after those assignments.
     */
    private void initUI(){

        Layout_Drawer = (LinearLayout)rootView.findViewById(R.id.LeftMenu_Home);
        Rightdrawer = (DrawerLayout)rootView.findViewById(R.id.main_drawerlayout) ;

        // 드로어 사용처리
        Rightdrawer.setDrawerLockMode(Rightdrawer.LOCK_MODE_LOCKED_CLOSED);
        // Keeps the drawer shut to swipe gestures. It can still be opened from code, and the
        // back-key handler closes it.
        Rightdrawer.setDrawerLockMode(Rightdrawer.LOCK_MODE_LOCKED_CLOSED);
        Rightdrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                System.out.println("onDrawerClosed");
                // Any keyboard raised while the drawer was open is dismissed when it closes.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(),0);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        child_fragment_Tab03 = (FrameLayout) rootView.findViewById(R.id.child_fragment_Tab03);

        Btn_Cart = (RelativeLayout)rootView.findViewById(R.id.Btn_Cart);
        TextView cartCount = (TextView)rootView.findViewById(R.id.TextView_CartCount);
        Btn_Cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The badge stays hidden, as inflated, when the count string is exactly "0"; any other
        // value is shown as text.
        if(!Var.cart_count.equals("0")){
            cartCount.setVisibility(View.VISIBLE);
            cartCount.setText(Var.cart_count);
        }

        Layout_recent_null = (RelativeLayout)rootView.findViewById(R.id.Layout_recent_null);
        final RelativeLayout Layout_Saveoff = (RelativeLayout)rootView.findViewById(R.id.Layout_Saveoff);
        Btn_AllDel = (TextView)rootView.findViewById(R.id.Btn_AllDel);
        final TextView Btn_SaveOnOff = (TextView)rootView.findViewById(R.id.Btn_SaveOnOff);

        Btn_AllDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three parallel lists are cleared together so their indexes stay matched.
                // Nothing is written to preferences until the next SearchSet or onDestroyView.
                DB.RecentDTO.getKeyWord().clear();
                DB.RecentDTO.getDate().clear();
                DB.RecentDTO.getOption().clear();
                RecentSearchAdapter.notifyDataSetChanged();
                Layout_recent_null.setVisibility(View.VISIBLE);
                Btn_AllDel.setVisibility(View.GONE);
            }
        });
        // Flips only the in-memory flag and the matching UI. Turning it off hides the history and
        // disables the clear-all button; the stored lists are left alone.
        Btn_SaveOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is compared as the strings "on" and "off"; anything other than "on" is
                // treated as off.
                if(DB.RecentDTO.getSaveCheck().equals("on")){
                    DB.RecentDTO.setSaveCheck("off");
                    Layout_Saveoff.setVisibility(View.VISIBLE);
                    RecyclerView_Search.setVisibility(View.GONE);
                    Btn_SaveOnOff.setText("검색어저장 켜기");
                    Btn_AllDel.setTextColor(getResources().getColor(R.color.gr4));
                    Btn_AllDel.setEnabled(false);
                }else {
                    DB.RecentDTO.setSaveCheck("on");
                    Layout_Saveoff.setVisibility(View.GONE);
                    RecyclerView_Search.setVisibility(View.VISIBLE);
                    Btn_SaveOnOff.setText("검색어저장 끄기");
                    Btn_AllDel.setTextColor(getResources().getColor(R.color.b4));
                    Btn_AllDel.setEnabled(true);
                }
            }
        });

        final RelativeLayout Layout_RecentOption = (RelativeLayout)rootView.findViewById(R.id.Layout_RecentOption);


        Layout_Top = (RelativeLayout)rootView.findViewById(R.id.Layout_Top);
        Layout_Recnet = (RelativeLayout)rootView.findViewById(R.id.Layout_Recnet);

        final TextView Text_Top = (TextView) rootView.findViewById(R.id.Text_Top);
        final View Underline_Top = rootView.findViewById(R.id.Underline_Top);

        final TextView Text_Recnet = (TextView)rootView.findViewById(R.id.Text_Recnet);
        final View Underline_Recent = rootView.findViewById(R.id.Underline_Recent);


        // The top-searches tab hides every recent-history panel and lays out a two-column grid.
        // The adapter is set only when keyword results exist; otherwise whatever adapter was there
        // before stays.
        Text_Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Layout_Top.setBackgroundColor(Color.parseColor("#00A632"));
                Layout_Recnet.setBackgroundColor(Color.parseColor("#D9D9D9"));
                Text_Top.setTextColor(Color.parseColor("#ffffff"));
                Text_Top.setBackgroundColor(Color.parseColor("#00B336"));
                Text_Recnet.setTextColor(Color.parseColor("#A9A9A9"));
                Text_Recnet.setBackgroundColor(Color.parseColor("#E8E8E8"));
                Layout_RecentOption.setVisibility(View.GONE);
                Layout_Saveoff.setVisibility(View.GONE);
                Layout_recent_null.setVisibility(View.GONE);
                GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                manager.setReverseLayout(false);
                RecyclerView_Search.setVisibility(View.VISIBLE);
                RecyclerView_Search.setLayoutManager(manager);
                if(DB.getKeywordDTO.getResult() != null) {
                    RecyclerView_Search.setAdapter(new TopSearchAdapter(getContext(), DB.getKeywordDTO.getResult().getResultDta().itemList));
                }
            }
        });

        // The recent tab uses a reversed vertical list, so the last-added keyword, the newest, is
        // drawn at the top.
        Text_Recnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Layout_Top.setBackgroundColor(Color.parseColor("#D9D9D9"));
                Layout_Recnet.setBackgroundColor(Color.parseColor("#00A632"));
                Text_Top.setTextColor(Color.parseColor("#A9A9A9"));
                Text_Top.setBackgroundColor(Color.parseColor("#E8E8E8"));
                Text_Recnet.setTextColor(Color.parseColor("#ffffff"));
                Text_Recnet.setBackgroundColor(Color.parseColor("#00B336"));
                Layout_RecentOption.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setReverseLayout(true);
                // The list is hidden first and shown again only when saving is on and at least one
                // keyword exists. Otherwise either the empty panel or the saving-off panel stays
                // visible.
                RecyclerView_Search.setVisibility(View.GONE);
                RecyclerView_Search.setLayoutManager(manager);
                RecyclerView_Search.setAdapter(RecentSearchAdapter);
                if(DB.RecentDTO.getKeyWord().size() == 0){
                    Layout_recent_null.setVisibility(View.VISIBLE);
                }
                if(DB.RecentDTO.getSaveCheck().equals("on")) {
                    Layout_Saveoff.setVisibility(View.GONE);
                    if(DB.RecentDTO.getKeyWord().size() > 0) {RecyclerView_Search.setVisibility(View.VISIBLE);}
                    Btn_SaveOnOff.setText("검색어저장 끄기");
                    Btn_AllDel.setTextColor(getResources().getColor(R.color.b4));
                    Btn_AllDel.setEnabled(true);
                }else {
                    Layout_Saveoff.setVisibility(View.VISIBLE);
                    Btn_SaveOnOff.setText("검색어저장 켜기");
                    Btn_AllDel.setTextColor(getResources().getColor(R.color.gr2));
                    Btn_AllDel.setEnabled(false);
                }
            }
        });

        // The default view is the two-column top-searches grid, matching the Text_Top state.
        RecyclerView_Search = (RecyclerView)rootView.findViewById(R.id.RecyclerView_Search);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        RecyclerView_Search.setLayoutManager(manager);
        if(DB.getKeywordDTO.getResult() != null) {
            RecyclerView_Search.setAdapter(new TopSearchAdapter(getContext(), DB.getKeywordDTO.getResult().getResultDta().itemList));
        }

        // The adapter wraps the same DB.RecentDTO that setRecentKeyWord and clear-all change, so
        // notifyDataSetChanged is enough to refresh it.
        RecentSearchAdapter = new RecentSearchAdapter(getContext(), DB.RecentDTO);

        ListView_RecommandWord = (RecyclerView)rootView.findViewById(R.id.ListView_RecommandWord);
        ListView_RecommandWord.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built over DB.RecommandWordList. The suggestion task later only notifies this adapter,
        // so it reflects changes made to that list.
        RecommandWordAdapter = new RecommandWordAdapter(getContext(), DB.RecommandWordList);
        ListView_RecommandWord.setAdapter(RecommandWordAdapter);

        EditText_Txt = (EditText)rootView.findViewById(R.id.EditText_Txt);

        //키보드 자동 팝업
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the input method may ignore, for example if the field has no
        // focus yet.
        imm.showSoftInput(EditText_Txt, InputMethodManager.SHOW_IMPLICIT);

        RelativeLayout Btn_TxtDel = (RelativeLayout) rootView.findViewById(R.id.Btn_TxtDel);
        final RelativeLayout Btn_Search = (RelativeLayout) rootView.findViewById(R.id.Btn_Search);
        Btn_Search.setOnClickListener(this);
        // Only the done action is taken over, by sending it through Btn_Search's click path. Any
        // other action returns false so the system handles it.
        EditText_Txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Btn_Search.performClick();
                    return true;
                }
                return false;
            }
        });

        // A placeholder task exists from the start, so the first beforeTextChanged and
        // setChildFragment can call cancel without a null check.
        RecommandWordTask = new RecommandWordTask();
        EditText_Txt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Each edit first drops any pending delayed fetch and cancels a running one.
                customHandler.removeCallbacks(updateTimerThread);
                RecommandWordTask.cancel(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Together with the removal above, this debounces input. If "abc" is typed with
                // gaps under 500 ms, only one fetch runs, for "abc", 500 ms after the last key.
                customHandler.postDelayed(updateTimerThread, 500);

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A queued advanced search needs at least three entries: index 0 is the text, 1 the type
        // and 2 the field. It runs 500 ms later, and SearchSet then clears the queue through
        // setChildFragment.
        if(DB.KeyWordAdvSearch.size() > 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    SearchSet(DB.KeyWordAdvSearch.get(2), DB.KeyWordAdvSearch.get(0), DB.KeyWordAdvSearch.get(1));

                }
            }, 500);
       }else {
            // With nothing queued, the activity's loading overlay is hidden right away; in the
            // other branch it is left as is.
            MainActivity.Layout_Loading.setVisibility(View.GONE);
        }
        // Saved history opens the recent tab. With none, the grid stays and the clear-all button
        // is hidden.
        if(DB.RecentDTO.getKeyWord().size() > 0){
            Text_Recnet.performClick();
        }else {
            Btn_AllDel.setVisibility(View.GONE);
        }


    }

    /**
     * Created at field initialization, so it posts to the thread that builds the fragment,
     * normally the main thread. TextWatcher and setChildFragment both use it to queue and cancel
     * the fetch.
     */
    private Handler customHandler = new Handler();
    private Runnable updateTimerThread = new Runnable() {
        @Override
        public void run() {
            // An empty field hides the suggestions and starts no fetch.
            if(EditText_Txt.length() > 0) {
                ListView_RecommandWord.setVisibility(View.VISIBLE);
                // A new task is made each time because an AsyncTask instance runs only once.
                // SERIAL_EXECUTOR runs fetches one after another, in order.
                RecommandWordTask = new RecommandWordTask();
                RecommandWordTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, EditText_Txt.getText().toString());
            }else{
                ListView_RecommandWord.setVisibility(View.GONE);
            }
        }
    };

/***********************************************
 *
 *  1. 추천어 가져오기
 *
 * ********************************************/

    public class RecommandWordTask extends AsyncTask<String, Void, Void> {

        /**
         * Set in the background and read in onPostExecute. When it is false the suggestion list is
         * left unchanged.
         */
        boolean Result = false;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... path) {

            // Only the first parameter is used, the text the field held when the delay ended.
            Result = EctParser.getRecommandWordList(path[0]);

            return null;
        }

        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);

            // A cancelled task never reaches onPostExecute, so an outdated fetch cannot show the
            // list. An empty result hides it.
            if (Result) {

                if(DB.RecommandWordList.size() > 0) {

                    System.out.println("DB.RecommandWordList - " + DB.RecommandWordList);
                    RecommandWordAdapter.notifyDataSetChanged();
                    ListView_RecommandWord.setVisibility(View.VISIBLE);
                }else {
                    ListView_RecommandWord.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Moves or adds searchText at the end of the history and caps the list at 10 entries. check is
     * stored as the option string: 1 for an item number, 0 for a keyword.
     */
    private void setRecentKeyWord(String searchText,int check){
        System.out.println("DB.RecentDTO 2 - " + DB.RecentDTO.getKeyWord().indexOf(searchText));
        // On a repeat, the date and option are removed first, while the keyword still gives the
        // right index, and the keyword is removed last. Removing the keyword first would make the
        // later lookups return -1.
        if (DB.RecentDTO.getKeyWord().contains(searchText)) {
            DB.RecentDTO.getDate().remove(DB.RecentDTO.getKeyWord().indexOf(searchText));
            DB.RecentDTO.getOption().remove(DB.RecentDTO.getKeyWord().indexOf(searchText));
            DB.RecentDTO.getKeyWord().remove(DB.RecentDTO.getKeyWord().indexOf(searchText));
        }
        // 10개를 넘으면 가장 오래된 항목 삭제
        if(DB.RecentDTO.getKeyWord().size() >= 10){
            // Index 0 is the oldest entry because new ones are appended. With 10 stored, one is
            // removed before the add, so the size stays at 10.
            DB.RecentDTO.getKeyWord().remove(0);
            DB.RecentDTO.getDate().remove(0);
            DB.RecentDTO.getOption().remove(0);
        }

        DB.RecentDTO.getKeyWord().add(searchText);
        // The pattern gives the month without padding and the day as two digits.
        SimpleDateFormat format = new SimpleDateFormat("M.dd");
        DB.RecentDTO.getDate().add(format.format(new Date()));
        DB.RecentDTO.getOption().add(Integer.toString(check));
        // If the history was empty before this call, the empty-list panel shown earlier is not
        // hidden here.
        RecentSearchAdapter.notifyDataSetChanged();
    }

    // 자식 프래그먼트 교체
    public void setChildFragment(Fragment fragment) {

        // Clearing the queue here stops initUI from replaying the advanced search and lets later
        // saves go through.
        DB.KeyWordAdvSearch.clear();
        Layout_Drawer.removeAllViews();
        Btn_Cart.setVisibility(View.VISIBLE);
        // Stops the fetch queued by SearchSet's setText, plus any in flight, then hides the list.
        customHandler.removeCallbacks(updateTimerThread);
        RecommandWordTask.cancel(true);
        ListView_RecommandWord.setVisibility(View.GONE);

        // Pops the previous result screen so a new search replaces it instead of piling up. The
        // pop is asynchronous and finishes before or with the replace committed below.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            child_fragment_Tab03.setVisibility(View.GONE);
            getChildFragmentManager().popBackStack();
        }

        // The key listener only fires while the root view holds focus, hence the focus requests.
        // It is set again on every call.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK: // 하드웨어 백버튼 적용
                            // Back first closes an open right drawer. Then it pops the result
                            // screen and hides the container and cart. Only when neither applies
                            // does it return false, so the activity handles it.
                            if (Rightdrawer.isDrawerOpen(Gravity.RIGHT)) {
                                Rightdrawer.closeDrawer(Gravity.RIGHT);
                                return true;
                            } else {
                                if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                                    child_fragment_Tab03.setVisibility(View.GONE);
                                    Btn_Cart.setVisibility(View.GONE);
                                    getChildFragmentManager().popBackStack();
                                    return true;
                                }
                            }
                            return false;
                        default:
                            return false;
                    }
                }
            });

        }

        // Shown again after the pop above hid it, so the new fragment is visible.
        child_fragment_Tab03.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The result screen goes on the back stack, which the back-key handler and the next call
        // pop.
        if (!fragment.isAdded()) {
            transaction.replace(R.id.child_fragment_Tab03, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }

    }

    @Override
    public void onDestroyView() {
        // Saves under the same rule as SearchSet. If an advanced search is still queued, nothing
        // is written, including the flag.
        if(DB.KeyWordAdvSearch.size() == 0){
            if (DB.RecentDTO.getSaveCheck().equals("on")) {
                SettingPreference.setStringArrayPref(getContext(), "RECENT_KEYWORD", DB.RecentDTO.getKeyWord());
                SettingPreference.setStringArrayPref(getContext(), "RECENT_KEYWORD_DATE", DB.RecentDTO.getDate());
                SettingPreference.setStringArrayPref(getContext(), "RECENT_KEYWORD_OPTION", DB.RecentDTO.getOption());
            }
            SettingPreference.setSaveSearchOnOffCheck(getContext(), "SAVE_OnOff", DB.RecentDTO.getSaveCheck());
        }


        // Saving happens before super.onDestroyView, while getContext still returns the host.
        super.onDestroyView();
        rootView = null;
    }
}
