/*
 * Runs the home screen: a toolbar with category, search, cart, share and logo buttons, a strip of
 * nine tab labels above a ViewPager of nine pages, and a right-hand drawer kept locked closed.
 * initUI builds all of this when the view is created and calls HeaderSet to fill the toolbar
 * search text from a random keyword ad and to wire the tab labels. A tap on a tab moves the pager,
 * and the pager's page-selected callback calls SelectTabSet to restyle the labels, scroll the
 * strip and set Var.ShareUrl, which the share button reads. The logo reloads the main
 * advertisement over Retrofit into DB, and on failure blocking dialogs offer to retry, open
 * Var.ShareUrl in a browser, or exit. MainActivity's bottom navigation is driven through static
 * fields, and the latest instance of this fragment is published in a static field.
 */
package com.belririx.MainTabFragment.Home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririx.Cart.CartActivity;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getMobileMainAdv.getMobileMainAdv;
import com.belririx.DB.RetrofitDTO.keyWordAdv.getKeyWordAdv;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainActivity;
import com.belririx.R;
import com.belririx.ShareDialog;
import com.belririx.util.getWhatKindOfNetwork;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tab01Fragment extends Fragment implements View.OnClickListener {


    /**
     * Static pointer to the fragment whose view was created most recently, set in onCreateView.
     * The advertisement response callback reads MainAppbarLayout through it, so it must point at
     * an instance whose initUI has already run.
     */
    public static  Tab01Fragment Tab01Fragment_2;

    public LinearLayout Layout_Drawer;
    public  DrawerLayout Rightdrawer;
    public AppBarLayout MainAppbarLayout;

    private View rootView;

    /**
     * The three listeners are kept so that initUI can remove the ones it registered on an earlier
     * run before adding new ones. Without this, each retry through NetworkFail would add another
     * listener to the same views.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    private ViewPager.OnPageChangeListener pageListener;
    private DrawerLayout.DrawerListener drawerListener;

    public ViewPager ViewPager_Tab01;

    public  RelativeLayout MainTab_01,MainTab_02,MainTab_03,MainTab_04,MainTab_05,MainTab_06,MainTab_07,MainTab_08,MainTab_09;
    TextView  TextView_toolbar01,TextView_toolbar02,TextView_toolbar03,TextView_toolbar04,TextView_toolbar05,TextView_toolbar06,TextView_toolbar07,TextView_toolbar08,TextView_toolbar09;
    View Line_toolbar01,Line_toolbar02,Line_toolbar03,Line_toolbar04,Line_toolbar05,Line_toolbar06,Line_toolbar07,Line_toolbar08,Line_toolbar09;
    HorizontalScrollView HorizontalScrollView;


    RelativeLayout Btn_Search;
    public ImageView Btn_Share,Btn_Up;


    /**
     * One-based number of the selected pager page, written by SelectTabSet as position plus one
     * (page 2 gives 3). The starting value of 1 matches page 0, which is shown first without a
     * page-selected callback.
     */
    public int FragmentCehck =1;


    /**
     * Checks connectivity through the network-type helper. When the helper reports "NON" it shows
     * a blocking dialog; otherwise it rebuilds the UI at once. Within this class it is reached
     * from its own retry button and from the retry button of getMobileMainAdvFail.
     */
    private void NetworkFail()
    {
        if(getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON"))
        {
            // Not cancelable, so back or outside taps cannot dismiss it; the user must retry, open
            // the current Var.ShareUrl in a browser, or quit.
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                    .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry checks again. With a connection the whole UI is rebuilt
                            // through initUI; without one, NetworkFail shows a fresh copy of this
                            // dialog. Either way the current dialog is dismissed afterwards.
                            if(!getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON"))
                            {
                                initUI();
                            }else
                                NetworkFail();

                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent MobileIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                            // Opens whatever link Var.ShareUrl holds at the moment, which depends
                            // on the last page selected.
                            startActivity(MobileIntent);

                                                    }
                    })
                    .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ends the whole process, not just this screen.
                            System.exit(0);
                        }
                    }).show();
        }
        else
        {
            initUI();
        }

    }

    public Tab01Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab01, container, false);
        // Overwritten on every view creation, so the static pointer follows the newest view.
        Tab01Fragment.Tab01Fragment_2 = this;

        Btn_Up = rootView.findViewById(R.id.Btn_Up);


            // Builds the UI directly, without the connectivity check that NetworkFail performs.
            initUI();


        return rootView;
    }

    /**
     * Shows the loading overlay, then requests the main advertisement asynchronously. Retrofit
     * delivers the callback later on the Android main thread.
     */
    public void getMobileMainAdv()
    {

        MainActivity.Layout_Loading.setVisibility(View.VISIBLE);

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<getMobileMainAdv> call = apiInterface.getMobileMainAdv();
        call.enqueue(new Callback<getMobileMainAdv>() {
            @Override
            public void onResponse(Call<getMobileMainAdv> call, Response<getMobileMainAdv> response) {
                // Retrofit's body() is null for a non-2xx status, so the stored DTO can be null
                // here.
                DB.getMobileMainAdvDTO = response.body();

                // Expands the app bar without animation and returns the bottom navigation to item
                // 0. It goes through the static pointer, so the fragment whose view was created
                // last is the one affected.
                Tab01Fragment.Tab01Fragment_2.MainAppbarLayout.setExpanded(true, false);
                MainActivity.bottomNavigation.restoreBottomNavigation();
                MainActivity.bottomNavigation.setCurrentItem(0);

            }

            @Override
            public void onFailure(Call<getMobileMainAdv> call, Throwable t) {
                Log.d("error", t.toString());
                call.cancel();

                // Hides the overlay and offers a retry dialog.
                getMobileMainAdvFail();


            }
        });

    }


    /**
     * Unlike NetworkFail, retry here re-issues only the advertisement request. The dialog is
     * shown for every failure, whatever the network type.
     */
    private void getMobileMainAdvFail()
    {


        // Hides the overlay that getMobileMainAdv showed, before the dialog appears.
        MainActivity.Layout_Loading.setVisibility(View.GONE);
        {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                    .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With a connection only the advertisement request is repeated.
                            // Without one, control passes to NetworkFail, whose own retry rebuilds
                            // the whole UI.
                            if(!getWhatKindOfNetwork.getWhatKindOfNetwork(getContext()).equals("NON"))
                            {


                                getMobileMainAdv();


                            }else
                                NetworkFail();

                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent MobileIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                            startActivity(MobileIntent);

                        }
                    })
                    .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    }).show();
        }



    }

    /**
     * DB.KeyWordAdvDTOs must already be loaded, because it is dereferenced before the size check.
     * Each call draws a new random keyword and wires all nine tab labels to this fragment's
     * onClick.
     */
    public void HeaderSet() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_home);

        TextView Btn_toolbar_Search = toolbar.findViewById(R.id.Btn_toolbar_Search);
        RelativeLayout Layout_Popular_Search =toolbar.findViewById(R.id.Btn_Search);

        double doubleValue = Math.random();
        double ToDouble = DB.KeyWordAdvDTOs.getKeyWordAdv().getItem().size();

        // Picks a random index in [0, size), because Math.random() is always below 1. With 5
        // items, a draw of 0.73 gives 3.65, which is truncated to 3. With an empty list the index
        // is 0 and is never used, since the lookups below are guarded.
        int realValue  = (int) ((doubleValue)*ToDouble);


        Btn_toolbar_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.bottomNavigation.restoreBottomNavigation();
                MainActivity.bottomNavigation.setCurrentItem(2);

            }
        });

        // With no keyword ads the search text keeps its layout value, and the popular-search
        // layout gets no listener here.
        if(DB.KeyWordAdvDTOs.getKeyWordAdv().getItem().size()>0)
        {

            Btn_toolbar_Search.setText(DB.KeyWordAdvDTOs.getKeyWordAdv().getItem().get(realValue).getTitle());
            // The listener captures realValue, so every tap uses the keyword drawn when HeaderSet
            // ran, not a new draw.
            Layout_Popular_Search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    // A non-empty item number opens that item's detail screen. Otherwise the ad's
                    // three search values are appended to DB.KeyWordAdvSearch in the order sw, sf,
                    // so, and bottom-navigation item 2 is selected, the same item the search
                    // button selects.
                    if(DB.KeyWordAdvDTOs.getKeyWordAdv().getItem().get(realValue).getItemNo().length() >0)
                    {

                        Intent ItemDetailIntent = new Intent(getContext(), ItemDetailActivity.class);
                        ItemDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ItemDetailIntent.putExtra("no", DB.KeyWordAdvDTOs.getKeyWordAdv().getItem().get(realValue).getItemNo());
                        startActivity(ItemDetailIntent);

                    }else
                    {


                        DB.KeyWordAdvSearch.add(DB.KeyWordAdvDTOs.getKeyWordAdv().getItem().get(realValue).getSw());
                        DB.KeyWordAdvSearch.add(DB.KeyWordAdvDTOs.getKeyWordAdv().getItem().get(realValue).getSf());
                        DB.KeyWordAdvSearch.add(DB.KeyWordAdvDTOs.getKeyWordAdv().getItem().get(realValue).getSo());

                        MainActivity.bottomNavigation.restoreBottomNavigation();
                        MainActivity.bottomNavigation.setCurrentItem(2);
                    }


                }
            });
        }







        // Each tab layout is paired by its number with a text view and an underline view.
        // SelectTabSet restyles those two views.
        HorizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.HorizontalScrollView);

        MainTab_01 = rootView.findViewById(R.id.MainTab_01);
        TextView_toolbar01 = rootView.findViewById(R.id.TextView_toolbar01);
        Line_toolbar01 = rootView.findViewById(R.id.Line_1);
        // All nine tabs share this fragment's onClick, which maps the tab id to a page.
        MainTab_01.setOnClickListener(this);


        MainTab_02 = rootView.findViewById(R.id.MainTab_02);

        TextView_toolbar02 = rootView.findViewById(R.id.TextView_toolbar02);
        Line_toolbar02 = rootView.findViewById(R.id.Line_2);
        MainTab_02.setOnClickListener(this);


        MainTab_03 = rootView.findViewById(R.id.MainTab_03);

        TextView_toolbar03 = rootView.findViewById(R.id.TextView_toolbar03);
        Line_toolbar03 = rootView.findViewById(R.id.Line_3);
        MainTab_03.setOnClickListener(this);

        MainTab_04 = rootView.findViewById(R.id.MainTab_04);

        TextView_toolbar04 = rootView.findViewById(R.id.TextView_toolbar04);
        Line_toolbar04 = rootView.findViewById(R.id.Line_4);
        MainTab_04.setOnClickListener(this);

        MainTab_05 = rootView.findViewById(R.id.MainTab_05);

        TextView_toolbar05 = rootView.findViewById(R.id.TextView_toolbar05);
        Line_toolbar05 = rootView.findViewById(R.id.Line_5);
        MainTab_05.setOnClickListener(this);

        MainTab_06 = rootView.findViewById(R.id.MainTab_06);

        TextView_toolbar06 = rootView.findViewById(R.id.TextView_toolbar06);
        Line_toolbar06 = rootView.findViewById(R.id.Line_6);
        MainTab_06.setOnClickListener(this);

        MainTab_07 = rootView.findViewById(R.id.MainTab_07);

        TextView_toolbar07 = rootView.findViewById(R.id.TextView_toolbar07);
        Line_toolbar07 = rootView.findViewById(R.id.Line_7);
        MainTab_07.setOnClickListener(this);


        MainTab_08 = rootView.findViewById(R.id.MainTab_08);

        TextView_toolbar08 = rootView.findViewById(R.id.TextView_toolbar08);
        Line_toolbar08 = rootView.findViewById(R.id.Line_8);
        MainTab_08.setOnClickListener(this);


        MainTab_09 = rootView.findViewById(R.id.MainTab_09);

        TextView_toolbar09 = rootView.findViewById(R.id.TextView_toolbar09);
        Line_toolbar09 = rootView.findViewById(R.id.Line_9);
        MainTab_09.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {


        // Tab n maps to pager page n-1 (MainTab_03 gives page 2), matching the page order in
        // Tab01FragmentAdapter. setCurrentItem fires onPageSelected, and through it SelectTabSet,
        // only when the page actually changes.
        switch (v.getId())
        {
            case R.id.MainTab_01:
                ViewPager_Tab01.setCurrentItem(0);
                break;
            case R.id.MainTab_02:
                ViewPager_Tab01.setCurrentItem(1);
                break;
            case R.id.MainTab_03:
                ViewPager_Tab01.setCurrentItem(2);
                break;
            case R.id.MainTab_04:
                ViewPager_Tab01.setCurrentItem(3);
                break;
            case R.id.MainTab_05:
                ViewPager_Tab01.setCurrentItem(4);
                break;
            case R.id.MainTab_06:
                ViewPager_Tab01.setCurrentItem(5);
                break;
            case R.id.MainTab_07:
                ViewPager_Tab01.setCurrentItem(6);
                break;
            case R.id.MainTab_08:
                ViewPager_Tab01.setCurrentItem(7);
                break;
            case R.id.MainTab_09:
                ViewPager_Tab01.setCurrentItem(8);
                break;
        }

    }


    /**
     * Resets all nine labels to the regular font and hides all nine underlines. It then bolds and
     * underlines only the label for the given page, scrolls the strip to it, and sets Var.ShareUrl
     * for that page. A value outside 0 to 8 leaves every label plain and shows no underline.
     */
    public void SelectTabSet(int Selcet) {
        // Loaded from assets on every call, as the regular font is in setFontToView.
        Typeface Nanum_Bold = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareB.ttf");
        setFontToView(TextView_toolbar01, TextView_toolbar02, TextView_toolbar03, TextView_toolbar04, TextView_toolbar05, TextView_toolbar06, TextView_toolbar07, TextView_toolbar08,TextView_toolbar09);
        Line_toolbar01.setVisibility(View.GONE);
        Line_toolbar02.setVisibility(View.GONE);
        Line_toolbar03.setVisibility(View.GONE);
        Line_toolbar04.setVisibility(View.GONE);
        Line_toolbar05.setVisibility(View.GONE);
        Line_toolbar06.setVisibility(View.GONE);
        Line_toolbar07.setVisibility(View.GONE);
        Line_toolbar08.setVisibility(View.GONE);
        Line_toolbar09.setVisibility(View.GONE);

        FragmentCehck = Selcet+1;

        if(Selcet ==0)
        {

            // Scrolls so that the tab's left edge sits 50 pixels right of the strip's left edge,
            // keeping 50 pixels of whatever comes before it in view.
            HorizontalScrollView.scrollTo(MainTab_01.getLeft()-50, MainTab_01.getTop());
            Var.ShareUrl = "http://m.shop.example";

            TextView_toolbar01.setTypeface(Nanum_Bold);
            Line_toolbar01.setVisibility(View.VISIBLE);
        }
        else  if(Selcet ==1)
        {
            // Page 1 does not assign Var.ShareUrl, so sharing from it uses the link left by the
            // previously selected page.
            HorizontalScrollView.scrollTo(MainTab_02.getLeft()-50, MainTab_02.getTop());

            TextView_toolbar02.setTypeface(Nanum_Bold);
            Line_toolbar02.setVisibility(View.VISIBLE);
        }
        else  if(Selcet ==2)
        {
            HorizontalScrollView.scrollTo(MainTab_03.getLeft()-50, MainTab_03.getTop());
            Var.ShareUrl =Var.ShareUrl = "http://m.shop.example/mobile/item/item_packDelivery.php";

            TextView_toolbar03.setTypeface(Nanum_Bold);
            Line_toolbar03.setVisibility(View.VISIBLE);
        }
        else  if(Selcet ==3)
        {
            HorizontalScrollView.scrollTo(MainTab_04.getLeft()-50, MainTab_04.getTop());
            Var.ShareUrl =Var.ShareUrl = "http://m.shop.example/mobile/item/item_lwpItemList.php";

            TextView_toolbar04.setTypeface(Nanum_Bold);
            Line_toolbar04.setVisibility(View.VISIBLE);
        }
        else  if(Selcet ==4)
        {
            HorizontalScrollView.scrollTo(MainTab_05.getLeft()-50, MainTab_05.getTop());
            TextView_toolbar05.setTypeface(Nanum_Bold);
            Var.ShareUrl =Var.ShareUrl = "http://m.shop.example/mobile/item/item_popularList.php";

            Line_toolbar05.setVisibility(View.VISIBLE);
        }
        else  if(Selcet ==5)
        {
            HorizontalScrollView.scrollTo(MainTab_06.getLeft()-50, MainTab_06.getTop());
            Var.ShareUrl =Var.ShareUrl = "http://m.shop.example/mobile/item/item_dumpingItemList.php";

            TextView_toolbar06.setTypeface(Nanum_Bold);
            Line_toolbar06.setVisibility(View.VISIBLE);
        }
        else  if(Selcet ==6)
        {
            HorizontalScrollView.scrollTo(MainTab_07.getLeft()-50, MainTab_07.getTop());
            Var.ShareUrl =Var.ShareUrl = "http://m.shop.example/mobile/item/item_eventBnrList.php";

            TextView_toolbar07.setTypeface(Nanum_Bold);
            Line_toolbar07.setVisibility(View.VISIBLE);
        }
        else  if(Selcet ==7)
        {
            HorizontalScrollView.scrollTo(MainTab_08.getLeft()-50, MainTab_08.getTop());
            TextView_toolbar08.setTypeface(Nanum_Bold);

            // Pages 7 and 8 take their share links from DB fields instead of fixed strings, so
            // those fields decide what is shared and opened from these pages.
            Var.ShareUrl = DB.Share_Main_Oversea;
            Line_toolbar08.setVisibility(View.VISIBLE);
        }
        else  if(Selcet ==8)
        {
            HorizontalScrollView.scrollTo(MainTab_09.getLeft()-50, MainTab_09.getTop());
            TextView_toolbar09.setTypeface(Nanum_Bold);

            Var.ShareUrl = DB.Share_Main_Shingi;
            Line_toolbar09.setVisibility(View.VISIBLE);
        }


    }

    public void setFontToView(TextView... textViews) {
        // Loads the regular asset font once per call and applies that one Typeface to every view
        // passed in.
        Typeface NanumM = Typeface.createFromAsset(getContext().getAssets(), "NanumSquareR.ttf");
        for (TextView tv : textViews) {
            tv.setTypeface(NanumM);
        }
    }


    /**
     * Attaches an empty argument bundle; nothing in this class reads it.
     */
    public static Tab01Fragment newInstance() {

        Bundle args = new Bundle();

        Tab01Fragment fragment = new Tab01Fragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Reads the app bar's CoordinatorLayout behaviour. An offset of 0 means fully expanded; any
     * scroll up gives a negative offset (for example -120) and returns false. A behaviour that is
     * not AppBarLayout.Behavior also returns false.
     */
    public boolean isAppBArExpanded(AppBarLayout appBarLayout) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        return (behavior instanceof AppBarLayout.Behavior) && (((AppBarLayout.Behavior) behavior).getTopAndBottomOffset() == 0);
    }


    /**
     * Builds the screen in this order: the app bar listener, the header, the toolbar buttons, the
     * pager and the drawer. It can run again through NetworkFail's retry. Listeners that would
     * otherwise pile up are removed first, click listeners simply replace earlier ones, and the
     * pager gets a new adapter each run.
     */
    private void initUI()
    {
        Var.firstCheck =true;

        MainAppbarLayout =  rootView.findViewById(R.id.MainAppbarLayout);
        ImageView Btn_Logo = rootView.findViewById(R.id.Btn_Logo);


        if (offsetListener != null) MainAppbarLayout.removeOnOffsetChangedListener(offsetListener);
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                System.out.println("verticalOffset - "+verticalOffset);

                // Bottom navigation is shown only while the app bar is fully expanded, and hidden
                // as soon as the app bar starts to collapse.
                if (isAppBArExpanded(appBarLayout)) {

                    MainActivity.bottomNavigation.restoreBottomNavigation();

                } else {
                    MainActivity.bottomNavigation.hideBottomNavigation();
                }
            }
        };
        MainAppbarLayout.addOnOffsetChangedListener(offsetListener);





        HeaderSet();


        RelativeLayout Btn_Cate = (RelativeLayout) rootView.findViewById(R.id.Btn_Cate);
        Btn_Search = (RelativeLayout) rootView.findViewById(R.id.Btn_Search);
        RelativeLayout Btn_Cart = rootView.findViewById(R.id.Btn_Cart);
        TextView TextView_CartCount = rootView.findViewById(R.id.TextView_CartCount);



        Btn_Logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reloads the main advertisement. On success it expands the app bar and returns
                // the bottom navigation to item 0.
                getMobileMainAdv();
            }
        });



        // The count is a string. Only a value other than "0" reveals the badge; otherwise the
        // badge keeps the visibility the layout gives it.
        if(!Var.cart_count.equals("0"))
        {
            TextView_CartCount.setVisibility(View.VISIBLE);
            TextView_CartCount.setText(Var.cart_count);

        }




        Btn_Cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.bottomNavigation.restoreBottomNavigation();
                // restoreBottomNavigation runs before the item switch, as with the other toolbar
                // buttons, so the bar is shown again even if collapsing the app bar had hidden it.
                MainActivity.bottomNavigation.setCurrentItem(1);

            }
        });


        // HeaderSet already set a listener on a view with this same id when keyword ads exist. A
        // view keeps only the last click listener set, so if both lookups return the same view,
        // this later one is the one that stays.
        Btn_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.bottomNavigation.restoreBottomNavigation();
                MainActivity.bottomNavigation.setCurrentItem(2);
            }
        });



        Btn_Cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent CartIntent = new Intent(getContext(), CartActivity.class);
                CartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(CartIntent);
            }
        });




        Btn_Share = rootView.findViewById(R.id.Btn_Share);
        Btn_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares whatever Var.ShareUrl holds now; SelectTabSet updates it for each page.
                ShareDialog shareDialog = new ShareDialog(getContext(), Var.ShareUrl);
                shareDialog.show();
                // After the dialog is shown, its window is stretched to full width and its height
                // wraps the content.
                shareDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            }
        });




        ViewPager_Tab01 = (ViewPager) rootView.findViewById(R.id.ViewPager_Tab01);
        // Uses the child fragment manager, so the page fragments belong to this fragment. Each run
        // of initUI creates a new adapter and new page fragments.
        Tab01FragmentAdapter myadapter = new Tab01FragmentAdapter(getChildFragmentManager());
        ViewPager_Tab01.setAdapter(myadapter);

        //ViewPage 갯수
        ViewPager_Tab01.setOffscreenPageLimit(1);

        //ViewPage Change 이벤트
        if (pageListener != null) ViewPager_Tab01.removeOnPageChangeListener(pageListener);
        // Replaces any listener left from an earlier run. Each page selection, whether by swipe or
        // by a tab tap, restyles the strip through SelectTabSet with the page index 0 to 8.
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {

                SelectTabSet(position);




            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        ViewPager_Tab01.addOnPageChangeListener(pageListener);



        Layout_Drawer =  rootView.findViewById(R.id.Layout_Drawer);

        Rightdrawer = rootView.findViewById(R.id.Rightdrawer);
        // Locked closed, so the user cannot swipe the drawer open.
        Rightdrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        DrawerLayout.DrawerListener draListener =new DrawerLayout.DrawerListener() {
            //리스너 생성
            @Override// 드로어가 이동할 때의 이벤트
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override// 드로어가 열렸을 때의 이벤트
            public void onDrawerOpened(@NonNull View drawerView)
            {

            }

            @Override// 드로어가 닫혔을 때의 이벤트
            public void onDrawerClosed(@NonNull View drawerView)
            {
                System.out.println("onDrawerClosed");

                // Hides the soft keyboard whenever the drawer closes. It calls getActivity(), so
                // it relies on the fragment still being attached.
                InputMethodManager imm = (InputMethodManager)getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

            }

            @Override// 드로어의 상태가 변경될 때의 이벤트
            public void onDrawerStateChanged(int newState) {

            }
        };
        // Swaps out the listener from an earlier initUI run, so only one stays registered.
        if (drawerListener != null) Rightdrawer.removeDrawerListener(drawerListener);
        drawerListener = draListener;
        Rightdrawer.addDrawerListener(draListener);


    }


}
