/*
 * Runs the app's main screen. A bottom navigation bar swaps fragments, a floating menu offers
 * sharing, support and favorites, and a hidden WebView carries the site login and logout session.
 * In onCreate, a Firebase Realtime Database listener reads server-side popup and version settings
 * and can show blocking update dialogs. Product numbers that arrive from Kakao launch URIs,
 * dynamic links and push payloads are routed to ItemDetailActivity or to a tab after a short
 * delay. Much of the state is shared through static fields here and in Var and DB. onCreate must
 * assign mActivity and main_webview before postLogInOut runs, because the static logout and
 * device-registration paths read them.
 */
package com.belririx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebViewDatabase;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.crashlytics.android.Crashlytics;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.getDumpingBnr.getDumpingBnr_k;
import com.belririx.DB.SettingPreference;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainTabFragment.Category.Tab02Fragment;
import com.belririx.MainTabFragment.Home.MainFragment;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.MainTabFragment.My.Tab04Fragment;
import com.belririx.MainTabFragment.Recent.RecentProductActivity;
import com.belririx.MainTabFragment.Search.Tab03Fragment;
import com.belririx.Parsing.EctParser;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.WebView.MainWebView;
import com.belririx.WebView.MainWebViewChromeClient;
import com.belririx.WebView.MainWebViewClient;
import com.belririx.util.BackPressCloseHandler;
import com.belririx.util.DomeGGookLoginCheck;
import com.belririx.util.UrlPost;
import com.belririx.util.getWhatKindOfNetwork;
import com.tsengvn.typekit.TypekitContextWrapper;

import io.fabric.sdk.android.Fabric;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.cashslide.Cashslide;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the most recently created instance. The static methods postLogout and postSetDevice
     * use it as their Context and to show dialogs, so it must be set before either runs.
     */
    public static MainActivity mActivity;
    public BackPressCloseHandler backPressCloseHandler;

    /**
     * Static so static code and other classes can switch tabs; DeppLinkCheck and onBackPressed
     * call setCurrentItem on it to move between tabs from code.
     */
    public static AHBottomNavigation bottomNavigation;

    /**
     * The five tab items in display order. Their indexes 0 to 4 are the positions that
     * onTabSelected and onBackPressed compare against.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();

    /**
     * Shared WebView that receives the login POST and the logout GET. postLogout is static and
     * reaches the page only through this field, so a logout before onCreate assigns it would have
     * no view to load into.
     */
    public static MainWebView main_webview;
    /**
     * Loading overlay, made visible at startup. It is static so code outside this activity can
     * reach it.
     */
    public static RelativeLayout Layout_Loading;

    FloatingActionMenu FloatingActionMenu1;
    RelativeLayout Layout_Floating;

    /**
     * Build number of this app, assigned in onCreate and compared with the minimum and latest
     * codes read from the database.
     */
    int appVersionCode = 0;
    /**
     * Latest version code the user chose to postpone, kept as a string, or empty when none was
     * stored; read from the "skip_version" preferences before each update decision.
     */
    String skipVerCode = "";

    /**
     * Kept together with childEventListener so onDestroy can detach the same listener from the
     * same reference.
     */
    DatabaseReference myRef;
    ChildEventListener childEventListener;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with TypekitContextWrapper before the activity uses it, so the
        // configured typefaces reach every view this activity inflates.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crashlytics is started before the layout is inflated, so a crash during inflation or
        // setup can still be reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);

        Crashlytics.log("mainactivity");

        // Worked example: with minimum 198, 197 < 198 gives the forced dialog; with minimum 190
        // and latest 200, the optional dialog appears unless "200" was stored as skipped.
        appVersionCode = 197;

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef = database.getReference();

        // Attaches to the database root, so each top-level child arrives once through onChildAdded
        // when the listener is attached and again through onChildChanged when it is edited. Only
        // the child keyed "Databse" is acted on; every other top-level child is ignored.
        childEventListener = myRef.addChildEventListener(new ChildEventListener() {
            // Last codes read from UpdateCheck. A value of 0 disables its check, because both
            // conditions below require a non-zero code.
            int minVersionCode = 0;
            int lastestVersionCode = 0;

            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // Each grandchild under the matching top-level node is handled on its own, so
                // PopupCheck and UpdateCheck can both fire during one callback.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    if(dataSnapshot.getKey().equals("Databse")){
                        if(postSnapshot.getKey().equals("PopupCheck")){
                            // popup_flag wins over alert_flag; the alert is shown only when the
                            // popup flag is not "true". ServerCheckActivity.ActivityCheck stops a
                            // second screen or alert from stacking while that activity is showing.
                            // Flags are compared through toString, so a stored boolean true and
                            // the string "true" both match.
                            if(!ServerCheckActivity.ActivityCheck && postSnapshot.child("popup_flag").getValue().toString().equals("true")) {
                                // The full-screen notice is started as a new task and carries
                                // popup_message as its only extra.
                                Intent intent2 = new Intent(MainActivity.this, ServerCheckActivity.class);
                                intent2.putExtra("popup_message", postSnapshot.child("popup_message").getValue().toString());
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent2);
                            } else if(!ServerCheckActivity.ActivityCheck && postSnapshot.child("alert_flag").getValue().toString().equals("true")) {
                                new AlertDialog.Builder(MainActivity.this)
                                        .setCancelable(true)
                                        .setTitle("알림")
                                        .setIcon(R.drawable.main_icon)
                                        .setMessage("\n" + postSnapshot.child("alert_message").getValue().toString())
                                        .setPositiveButton("확인", (dialog, which) -> dialog.dismiss())
                                        .show();
                            }
                        } else if(postSnapshot.getKey().equals("UpdateCheck")){
                            // Both codes are parsed from their string form, so stored values such
                            // as 197 or "197" both become ints; a non-numeric value throws
                            // NumberFormatException inside the callback.
                            minVersionCode = Integer.parseInt(postSnapshot.child("minimum_version_code").getValue().toString());
                            lastestVersionCode = Integer.parseInt(postSnapshot.child("lastest_version_code").getValue().toString());
                            SharedPreferences SkipVerCodePref = getSharedPreferences("skip_version", 0);
                            // Re-read on every update event, so a version postponed through the
                            // optional dialog is respected the next time the node changes, without
                            // restarting.
                            skipVerCode = SkipVerCodePref.getString("skip_version", "");

                            // Forced takes precedence: below the minimum, the skip preference is
                            // ignored. The optional branch needs the latest code to be non-zero,
                            // above 197, and not equal to the skipped string. For example, latest
                            // 200 with "200" stored shows nothing, while latest 201 shows the
                            // dialog again.
                            if(minVersionCode != 0 && appVersionCode < minVersionCode){
                                UpdateCheck(true, lastestVersionCode, postSnapshot.child("force_update_message").getValue().toString(), postSnapshot.child("optional_update_message").getValue().toString());
                            } else if(lastestVersionCode != 0 && appVersionCode < lastestVersionCode && !skipVerCode.equals(String.valueOf(lastestVersionCode))) {
                                UpdateCheck(false, lastestVersionCode, postSnapshot.child("force_update_message").getValue().toString(), postSnapshot.child("optional_update_message").getValue().toString());
                            }
                        }
                    }
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    if(dataSnapshot.getKey().equals("Databse")){
                        if(postSnapshot.getKey().equals("PopupCheck")){
                                if(!ServerCheckActivity.ActivityCheck && postSnapshot.child("popup_flag").getValue().toString().equals("true")) {
                                    Intent intent2 = new Intent(MainActivity.this, ServerCheckActivity.class);
                                    intent2.putExtra("popup_message", postSnapshot.child("popup_message").getValue().toString());
                                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent2);
                                } else if(!ServerCheckActivity.ActivityCheck && postSnapshot.child("alert_flag").getValue().toString().equals("true")) {
                                    new AlertDialog.Builder(MainActivity.this)
                                            .setCancelable(true)
                                            .setTitle("알림")
                                            .setIcon(R.drawable.main_icon)
                                            .setMessage("\n" + postSnapshot.child("alert_message").getValue().toString())
                                            .setPositiveButton("확인", (dialog, which) -> dialog.dismiss())
                                            .show();
                                }
                        } else if(postSnapshot.getKey().equals("UpdateCheck")){
                            minVersionCode = Integer.parseInt(postSnapshot.child("minimum_version_code").getValue().toString());
                            lastestVersionCode = Integer.parseInt(postSnapshot.child("lastest_version_code").getValue().toString());
                            SharedPreferences SkipVerCodePref = getSharedPreferences("skip_version", 0);
                            skipVerCode = SkipVerCodePref.getString("skip_version", "");

                            if(minVersionCode != 0 && appVersionCode < minVersionCode){
                                UpdateCheck(true, lastestVersionCode, postSnapshot.child("force_update_message").getValue().toString(), postSnapshot.child("optional_update_message").getValue().toString());
                            } else if(lastestVersionCode != 0 && appVersionCode < lastestVersionCode && !skipVerCode.equals(String.valueOf(lastestVersionCode))) {
                                UpdateCheck(false, lastestVersionCode, postSnapshot.child("force_update_message").getValue().toString(), postSnapshot.child("optional_update_message").getValue().toString());
                            }
                        }
                    }
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Var.UpdateCheck is compared with the installed version name in the no-argument
        // UpdateCheck; an empty value skips that check entirely.
        if(Var.UpdateCheck.length()>0){
            UpdateCheck();
        }

        // A product number stored from an earlier launch URI opens ItemDetailActivity two seconds
        // after creation. The value is then cleared so the same item opens only once.
        if(Var.KaKaoIntent.length() == 7){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MainActivity.this, ItemDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("no", Var.KaKaoIntent);
                    startActivity(intent);
                    Var.KaKaoIntent = "";
                }
            }, 2000);
        }

        // Kakao intent를 통해 실행시 intent값 가져옴
        Intent kakao_intent = getIntent();
        // Launch URIs carry the product number in the "no" query parameter. Only a value of
        // exactly 7 characters is accepted; any other length is ignored.
        Uri uri = kakao_intent.getData();
        if (uri != null) {
            final String no = uri.getQueryParameter("no");
            if (no != null && no.length() == 7) {
                Var.KaKaoIntent = no;

                // When the event item list has no result yet, the launch goes through
                // SplashActivity with the first-popup flag cleared, and this instance finishes.
                // Var.KaKaoIntent stays set, so the check near the top of onCreate opens the item
                // on a later creation of this activity.
                if(DB.getEvtItemListDTO.getResult() == null) {
                    Var.eventpopupcheck_first = false;
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else if(Var.KaKaoIntent.length() == 7) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(MainActivity.this, ItemDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("no", Var.KaKaoIntent);
                            startActivity(intent);
                            Var.KaKaoIntent = "";
                        }
                    }, 2000);
                }
            }
        }

        // Reports a launch through the imported Cashslide SDK using the literal ID passed here.
        new Cashslide(this, "YOUR_CASHSLIDE_APP_ID").appFirstLaunched();

        // Assigned before anything that calls postLogInOut, postLogout or createDialog, all of
        // which read mActivity.
        mActivity = this;
        backPressCloseHandler = new BackPressCloseHandler(this);
        // Screen width in pixels, stored globally for use elsewhere.
        Var.DisplayWidth = getWindowManager().getDefaultDisplay().getWidth();


        // The client objects receive this activity, so page events can reach the activity that
        // owns the WebView.
        MainWebViewClient client = new MainWebViewClient(this);
        MainWebViewChromeClient mainWebViewChromeClient = new MainWebViewChromeClient(this);
        main_webview = (MainWebView) findViewById(R.id.main_webview);

        main_webview.setWebViewClient(client);
        main_webview.setWebChromeClient(mainWebViewChromeClient);
        main_webview.getSettings().setJavaScriptEnabled(true);

        // Var.first stays true until the consent dialog is answered. Posting with zero delay runs
        // createDialog(3) after onCreate returns, once the window is ready to show a dialog.
        if(Var.first) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    createDialog(3);
                }
            }, 0);
        }

        Layout_Loading = (RelativeLayout) findViewById(R.id.Layout_Loading);
        Layout_Loading.setVisibility(View.VISIBLE);

        FloatingActionMenu1 = (FloatingActionMenu) findViewById(R.id.FloatingActionMenu1);
        FloatingActionMenu1.setIconAnimated(false);

        // Opens the floating menu at 500 ms and closes it at 1000 ms, so it shows for about half a
        // second after launch; both calls skip animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FloatingActionMenu1.open(false);
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FloatingActionMenu1.close(false);
            }
        }, 1000);

        // Tapping the main floating button shares Var.ShareUrl, which the tab handler updates for
        // each tab. The dialog is widened only after show, when its window is set up.
        FloatingActionMenu1.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog shareDialog = new ShareDialog(MainActivity.this, Var.ShareUrl);
                shareDialog.show();
                shareDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });

        FloatingActionButton subFloatingMenu1 = (FloatingActionButton) findViewById(R.id.subFloatingMenu1);
        subFloatingMenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the support form page in MainWebViewActivity; overridePendingTransition(0,
                // 0) removes the transition animation.
                Intent intent = new Intent(MainActivity.this, MainWebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Title", "문의하기");
                intent.putExtra("Url", "http://m.shop.example/mobile/myPage/support/my_supportWrite.php?mode=sendreport&section=ERROR");
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        FloatingActionButton subFloatingMenu2 = (FloatingActionButton) findViewById(R.id.subFloatingMenu2);
        subFloatingMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favorites need a logged-in session. Otherwise the dialog offers LoginActivity,
                // and declining only dismisses the dialog.
                if(Var.LOGIN_STATE){
                    Intent intent = new Intent(MainActivity.this, MainWebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Title", "관심상품");
                    intent.putExtra("Url", "http://m.shop.example/mobile/myPage/favorite/fav_itemList.php");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    new AlertDialog.Builder(MainActivity.this)
                            .setCancelable(true)
                            .setTitle("알림")
                            .setMessage("로그인 후 사용할 수 있습니다.\n로그인 페이지로 이동하겠습니까?")
                            .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                            .show();

                }

            }
        });

        FloatingActionButton subFloatingMenu3 = (FloatingActionButton) findViewById(R.id.subFloatingMenu3);
        Layout_Floating = (RelativeLayout) findViewById(R.id.Layout_Floating);
        // Layout_Floating acts as a backdrop behind the open menu: tapping it hides the backdrop
        // and closes the menu.
        Layout_Floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Layout_Floating.setVisibility(View.GONE);
                FloatingActionMenu1.close(false);
            }
        });


        // The home fragment is added once with add; later switches go through replaceFragment,
        // which replaces whatever occupies fragment_container.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, MainFragment.newInstance()).commit();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation_bar);

        // The order of these items fixes the tab positions: 0 home, 1 category, 2 search, 3 my
        // page, 4 recently viewed.
        AHBottomNavigationItem tab1 = new AHBottomNavigationItem("홈", R.mipmap.tab01_icon);
        AHBottomNavigationItem tab2 = new AHBottomNavigationItem("카테고리", R.mipmap.tab02_icon );
        AHBottomNavigationItem tab3 = new AHBottomNavigationItem("검색",  R.mipmap.tab03_icon);
        AHBottomNavigationItem tab4 = new AHBottomNavigationItem("마이페이지", R.mipmap.tab04_icon );
        AHBottomNavigationItem tab5 = new AHBottomNavigationItem("최근본상품", R.mipmap.tab05_icon );


        bottomNavigationItems.add(tab1);
        bottomNavigationItems.add(tab2);
        bottomNavigationItems.add(tab3);
        bottomNavigationItems.add(tab4);
        bottomNavigationItems.add(tab5);

        bottomNavigation.setDefaultBackgroundResource(R.drawable.botoomtab_border);

        bottomNavigation.addItems(bottomNavigationItems);
        bottomNavigation.setBehaviorTranslationEnabled(false);
        bottomNavigation.setAccentColor(Color.parseColor("#15CA37"));
        bottomNavigation.setInactiveColor(Color.parseColor("#000000"));
        bottomNavigation.setTranslucentNavigationEnabled(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setItemDisableColor(Color.parseColor("#15CA37"));

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                // 최근본상품 탭은 화면을 바꾸지 않고 별도 액티비티로 연다
                if(position == 4) {
                    // With an empty recent list only a toast is shown. Either way the handler
                    // returns false, so the bar does not move its selection to this tab and the
                    // current fragment stays.
                    if(DB.RecentProductList_No.size() == 0){
                        Toast.makeText(MainActivity.this, "최근 본 상품이 없습니다", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(MainActivity.this, RecentProductActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                    return false;
                } else {
                    // Hiding the bar on scroll is enabled for tabs 1 and 2. Tabs 0 and 3 turn it
                    // back off before their fragment is shown.
                    bottomNavigation.setBehaviorTranslationEnabled(true);

                    if (position == 0) {

                        // Returning to home can show the event popup again while the first-popup
                        // flag is still set, through the same date check that getDumpingBnr
                        // applies.
                        if(Var.eventpopupcheck_first){
                            getDumpingBnr();
                        }

                        // Each tab sets what the share button sends. The my-page tab does not
                        // change it, so sharing there reuses the previous tab's URL.
                        Var.ShareUrl = "http://m.shop.example" ;
                        bottomNavigation.setBehaviorTranslationEnabled(false);
                        replaceFragment(MainFragment.newInstance());

                    } else if (position == 1) {
                        Var.ShareUrl = "http://m.shop.example";
                        replaceFragment(Tab02Fragment.newInstance());

                    } else if (position == 2) {
                        Var.ShareUrl = "http://m.shop.example/mobile/item/item_search.php";
                        replaceFragment(Tab03Fragment.newInstance());

                    } else if (position == 3) {
                        bottomNavigation.setBehaviorTranslationEnabled(false);
                        replaceFragment(Tab04Fragment.newInstance());

                    }

                    // Every fragment switch also hides the backdrop and closes the floating menu,
                    // so the menu never stays open over a new tab.
                    Layout_Floating.setVisibility(View.GONE);
                    FloatingActionMenu1.close(false);

                }
                return true;
            }

        });

        bottomNavigation.setOnNavigationPositionListener(new AHBottomNavigation.OnNavigationPositionListener() {
            @Override
            public void onPositionChange(int y) {
            }

        });

        // Resolves a dynamic link carried by the launch intent. The success callback receives null
        // data when no link is present, which is why the null check is needed before routing the
        // link to DeppLinkCheck.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            DeppLinkCheck(deepLink.toString());
                            System.out.println("deepLink.toString() - "+ deepLink.toString());
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });

        // Startup order: push routing first, then the session (auto-login or logout, without a
        // confirmation dialog), then the event banner when its flag is set.
        PushCheck();

        postLogInOut(false);

        if(Var.eventpopupcheck_first){
            getDumpingBnr();
        }

    }
    private void getAppKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("Hash key", new String(Base64.encode(md.digest(), 0)));
            }
        } catch (Exception e) {
            Log.e("name not found", e.toString());
        }
    }


    /**
     * Var.FirebaseData is read as a list whose entry 0 is a message type and entry 1 is a URL, so
     * a non-empty list must hold at least two entries. Any type other than "adv" opens the URL in
     * a WebView screen. The "adv" type is only acted on when the URL contains the site host.
     */
    public void PushCheck() {
        if (Var.FirebaseData.size() >0) {
            System.out.println("push test2 - "+ Var.FirebaseData.get(1).toString());
            if(!Var.FirebaseData.get(0).equals("adv")) {
                // The list is cleared inside the delayed task, after the screen starts, so each
                // payload is consumed once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainActivity.this, MainWebViewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Title", "알림");
                        intent.putExtra("Url", Var.FirebaseData.get(1));
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        Var.FirebaseData.clear();
                    }
                }, 1000);
            } else {
                if(Var.FirebaseData.get(1).contains("shop.example")){
                    // URL의 숫자만 모아 7자리 상품번호인지 확인
                    String no = "";
                    // Every digit anywhere in the URL is collected, not only a parameter value.
                    // For example, "...?no=1234567" gives "1234567" and opens the item, but
                    // "...?no=1234567&page=2" gives "12345672", which has 8 digits, so the data is
                    // cleared without navigation.
                    Matcher m = Pattern.compile("[\\d]").matcher(Var.FirebaseData.get(1));
                    while(m.find()){
                        no += m.group(0);
                    }
                    if(no.length() == 7){
                        String finalResult = no;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(MainActivity.this, ItemDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("no", finalResult);
                                startActivity(intent);
                                Var.FirebaseData.clear();
                            }
                        }, 1000);
                    } else {
                        Var.FirebaseData.clear();
                    }
                }
            }
        }
    }

    /**
     * Routes a site link. A 7-digit product number right after the path prefix opens item detail;
     * otherwise the first keyword that matches selects a home sub-tab, the category tab, or a
     * search. Every action runs one second later, and links that match nothing do nothing.
     */
    public void DeppLinkCheck(String deepLink){
        String no = "";
        if(deepLink.toString().contains("shop.example")) {
            // "example/" 뒤 7글자에서 숫자만 모아 상품번호로 사용
            final String result = deepLink.toString().substring(deepLink.toString().indexOf("example/") + 8, Math.min(deepLink.toString().indexOf("example/") + 15, deepLink.toString().length()));
            Matcher m = Pattern.compile("[\\d]").matcher(result);
            while (m.find()) {
                no += m.group(0);
            }
            if(no.length() == 7){
                String finalResult = no;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(MainActivity.this, ItemDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("no", finalResult);
                        startActivity(intent);
                    }
                }, 1000);
            } else if(deepLink.toString().contains("itemEventList")){

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainFragment.MainFragment_2.SelectTabSet(6);
                    }
                }, 1000);
            } else if(deepLink.toString().contains("itemPackDelivery")){

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainFragment.MainFragment_2.SelectTabSet(2);
                    }
                }, 1000);
            } else if(deepLink.toString().contains("itemPopular")){

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainFragment.MainFragment_2.SelectTabSet(4);
                    }
                }, 1000);
            } else if(deepLink.toString().contains("itemLowestPrice")){

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainFragment.MainFragment_2.SelectTabSet(3);
                    }
                }, 1000);
            } else if(deepLink.toString().contains("itemEvent.php?no=31")){

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            MainFragment.MainFragment_2.SelectTabSet(5);
                    }
                }, 1000);
            }else if(deepLink.toString().contains("itemList")){
                // contains("ca=") checks for the category parameter. The category code used is up to
                // the 14 characters that follow "ca=".
                if(deepLink.toString().contains("ca=")){

                    // Switches to the category tab right away; the category code is handed to
                    // Tab02Fragment.Tab02Fragment_2 a second later. For example, "ca=01020304" at
                    // the end of the link yields "01020304".
                    bottomNavigation.setCurrentItem(1);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            System.out.println("deepLink - "+ deepLink.substring(deepLink.indexOf("ca=") + 3, Math.min(deepLink.indexOf("ca=") + 3 + 14, deepLink.length())));
                            Tab02Fragment.Tab02Fragment_2.DeppLinkset(deepLink.substring(deepLink.indexOf("ca=") + 3, Math.min(deepLink.indexOf("ca=") + 3 + 14, deepLink.length())));

                        }
                    }, 1000);

                } else if(deepLink.toString().contains("sw")){

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            String searchWord = "";

                            try {
                                // Everything after "sw=" up to the end of the link is URL-decoded
                                // as UTF-8; for example, "sw=bag%20case" becomes "bag case". The
                                // word and the markers "ttl" and "se" are queued in
                                // DB.KeyWordAdvSearch before the search tab is selected.
                                searchWord = URLDecoder.decode(deepLink.substring(deepLink.indexOf("sw=") + 3, deepLink.length()), "utf-8");

                                System.out.println("deepLink - " + searchWord);
                                DB.KeyWordAdvSearch.add(searchWord);
                                DB.KeyWordAdvSearch.add("ttl");
                                DB.KeyWordAdvSearch.add("se");
                                bottomNavigation.setCurrentItem(2);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Compares Var.UpdateCheck with the installed version name. If the package lookup fails,
     * versionName stays empty, so any non-empty Var.UpdateCheck counts as a mismatch and the
     * dialog is shown. The dialog cannot be cancelled: one button opens the store listing, and the
     * other finishes every activity in the task and ends the process.
     */
    private void UpdateCheck(){
        String versionName = "";

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!Var.UpdateCheck.equals(versionName)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.notice_app_update_title);
            alert.setIcon(R.drawable.main_icon);
            alert.setCancelable(false);
            alert.setMessage(R.string.notice_app_update_msg);
            alert.setPositiveButton("업데이트하기", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belririx")));
                }
            });
            alert.setNegativeButton("종료", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.finishAffinity(MainActivity.this);
                    System.exit(0);
                }
            });
            alert.show();
        }
    }

    /**
     * Builds the update dialog that the database listener requests. When isUpdate is true the
     * message is forceMsg and the only choices are the store or exiting the app. Otherwise the
     * message is optionalMsg, and the second button postpones this version.
     */
    private void UpdateCheck(boolean isUpdate, int version, String forceMsg, String optionalMsg){
        if(isUpdate) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.notice_app_update_title);
            alert.setIcon(R.drawable.main_icon);
            alert.setCancelable(false);
            alert.setMessage(forceMsg);
            alert.setPositiveButton("업데이트하기", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belririx")));
                }
            });
            alert.setNegativeButton("종료", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity closes this activity and the ones below it in the task;
                    // System.exit then ends the process, so nothing keeps running on an outdated
                    // build.
                    ActivityCompat.finishAffinity(MainActivity.this);
                    System.exit(0);
                }
            });
            alert.show();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.notice_app_update_title);
            alert.setIcon(R.drawable.main_icon);
            alert.setCancelable(false);
            alert.setMessage(optionalMsg);
            alert.setPositiveButton("업데이트하기", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belririx")));
                }
            });
            alert.setNegativeButton("나중에", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor skipVerCode = getSharedPreferences("skip_version",0).edit();
                    // Stores the version as a decimal string, such as 200 becoming "200", matching
                    // the String.valueOf comparison in the listener. A later, higher latest code
                    // no longer matches, so the dialog returns.
                    skipVerCode.putString("skip_version", Integer.toString(version));
                    skipVerCode.commit();
                    dialog.dismiss();
                }
            });
            alert.show();
        }
    }


    /**
     * Every caller passes a fresh newInstance, so the isAdded check normally passes.
     * commitAllowingStateLoss lets a tab switch run even after the activity's state has been
     * saved, instead of throwing.
     */
    private void replaceFragment(Fragment fragment) {
        if(!fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Restarts this screen by starting a new MainActivity and finishing the current one; onCreate
     * then runs again from the start.
     */
    public void reload() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Auto-login needs the auto-login flag, five non-empty session values and a passing server
     * check. Because the && chain short-circuits, the blocking network check runs only when every
     * field is present. If any condition fails, or the login post throws, the session is logged
     * out with the current Var.callBackUrl.
     */
    void postLogInOut(boolean isSetNoti) {

        if (Var.AUTOLOGIN_STATE == true
                && !TextUtils.isEmpty(Var.userId)
                && !TextUtils.isEmpty(Var.sId)
                && !TextUtils.isEmpty(Var.sIdRenewDate)
                && !TextUtils.isEmpty(Var.grade)
                && !TextUtils.isEmpty(Var.loginKeepTime)
                && loginCheck()) {

            if (postLoginSuccess(isSetNoti)) {
                return;
            }
        }

        postLogout(isSetNoti, Var.callBackUrl);
    }

    /**
     * Runs the server check on a worker thread and blocks the caller on join until it finishes.
     * The one-element array lets the anonymous Runnable write a result the method can read. The
     * result stays false when the response is empty or any exception is thrown.
     */
    public boolean loginCheck() {
        System.out.println("loginCheck - ");
        final boolean loginCheckCheck[] = {false};
        // 네트워크 작업을 별도 스레드에서 실행하고 끝날 때까지 기다린다
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String loginCheck = DomeGGookLoginCheck.loginCheckProcess();
                    if(!TextUtils.isEmpty(loginCheck)) {
                        loginCheckCheck[0] = EctParser.getLoginCheckData(MainActivity.this, loginCheck);
                    }
                } catch(Exception e) {
                    e.printStackTrace();

                }
            }
        });
        try {
            t.start();
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return loginCheckCheck[0] == true;
    }

    /**
     * Sends the saved credentials to the login page inside the shared WebView, then marks the app
     * logged in. The method returns false only when an exception is thrown, in which case
     * postLogInOut logs out instead.
     */
    public boolean postLoginSuccess(boolean isSetNoti) {
        try {

            Var.callBackUrl = "http://m.shop.example/mobile/";

            System.out.println("Var.callBackUrl - "+ Var.callBackUrl);
            System.out.println("Var.grade - "+ Var.grade);

            // Escapes '&' as %26 so a callback URL with its own query string stays inside the
            // single callback parameter of the POST body.
            Var.callBackUrl = Var.callBackUrl.replace("&", "%26");

            // Only id and sId are URL-encoded. loginKeepTime, grade and the callback are inserted
            // as they are, and idKeep is the boolean flag written as "true" or "false".
            String postParameter = "loginKeepTime=" + Var.loginKeepTime
                    + "&" + "device" + "=Android"
                    + "&" + "mode" + "=appLogin"
                    + "&" + "id" + "=" + URLEncoder.encode(Var.userId, "UTF-8")
                    + "&" + "sId" + "=" + URLEncoder.encode(Var.sId, "UTF-8")
                    + "&" + "grade" + "=" + Var.grade
                    + "&" + "idKeep" + "=" + Var.AUTOLOGIN_STATE
                    + "&" + "callback" + "=" + Var.callBackUrl;

            byte[] postData = EncodingUtils.getBytes(postParameter, "BASE64");

            main_webview.postUrl("https://shop.example/ssl/member/mem_loginProc.php", postData);

            // Logged-in state is set once the POST is issued, before the page answers; the local
            // guest cart is reset and the cart count is refreshed after that.
            Var.LOGIN_STATE = true;

            Var.NonLoginCart = new ArrayList<>();
            ItemDetailParser.getCountCartItem();
            SettingPreference.setStringArrayPref(this, "NonLoginCart_SIZE", Var.NonLoginCart);

            if (!TextUtils.isEmpty(Var.userId)) {
                // Device registration runs on its own thread; isSetNoti decides whether a
                // confirmation dialog follows a successful registration.
                postSetDevice(isSetNoti);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Static, so it relies on main_webview and mActivity having been set. The callback is appended
     * unencoded. Var.callBackUrl is reset only after the URL is built, so the value passed in is
     * used once. Local login flags, the cart count, WebView stored credentials and form data, and
     * three saved preferences are all cleared before the device is re-registered.
     */
    public static void postLogout(boolean isSetNoti, String callback) {
        String logoutUrl = "http://m.shop.example/mobile/member/mem_logoutProc.php?device=Android&mode=appLogout&callback=" + callback;
        System.out.println("logoutUrl - "+ logoutUrl);

        main_webview.loadUrl(logoutUrl);

        Var.LOGIN_STATE = false;
        Var.AUTOLOGIN_STATE = false;
        Var.isDEVELOPER     = false;
        Var.cart_count      = "0";

        WebViewDatabase.getInstance(mActivity).clearHttpAuthUsernamePassword();
        WebViewDatabase.getInstance(mActivity).clearFormData();

        SettingPreference.setPref(mActivity, "keeplogin", null, null);
        SettingPreference.setPref(mActivity, "login_state", null, null);
        SettingPreference.setPref(mActivity, "user_sid", null, null);

        postSetDevice(isSetNoti);

        Var.callBackUrl = "http://m.shop.example/mobile/";
    }


    /**
     * The network call runs on a new thread, because Android does not allow network access on the
     * main thread. A successful result with showDialog set posts createDialog(2) to the main
     * looper, since dialogs must be created on the UI thread.
     */
    static void postSetDevice(final boolean showDialog) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Argument mapping: alarm is always "1", a null user id becomes empty, noti
                // follows messageAlarm, and adv follows infoAlarm, each sent as "1" or "0".
                boolean result = postSetDevice(
                        "1",
                        Var.userId != null ? Var.userId : "",
                        Var.uId,
                        Var.regId,
                     Var.messageAlarm ? "1" : "0",
                       Var.infoAlarm ? "1" : "0");

                if (result == false) {
                    return;
                }
                if (!showDialog) {
                    return;
                }

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.createDialog(2);
                    }
                }, 0);
            }
        });
        thread.start();
    }

    /**
     * Must be called off the main thread, because it performs a blocking HTTP POST. The reply is
     * tested for "true" before "false", so a body containing both counts as success. Any other
     * body, or an exception, returns false.
     */
    public static boolean postSetDevice(String alarm, String userId, String uId, String regId, String noti, String adv) {


        // The current messaging token is fetched on every call and also stored in
        // Var.FirebaseToken for other code.
        Var.FirebaseToken = FirebaseInstanceId.getInstance().getToken();

        ArrayList<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
        nameValuePair.add(new BasicNameValuePair("ver", "3.0"));
        nameValuePair.add(new BasicNameValuePair("mode", "setDevice"));
        nameValuePair.add(new BasicNameValuePair("aid", Var.aid));
        nameValuePair.add(new BasicNameValuePair("app", "DomeGGookApp"));
        nameValuePair.add(new BasicNameValuePair("token", Var.FirebaseToken));
        nameValuePair.add(new BasicNameValuePair("deviceModel", Build.MODEL));
        nameValuePair.add(new BasicNameValuePair("osType", "and"));
        nameValuePair.add(new BasicNameValuePair("osVersion", System.getProperty("os.version")));
        nameValuePair.add(new BasicNameValuePair("id", userId));
        nameValuePair.add(new BasicNameValuePair("alarm", alarm));
        nameValuePair.add(new BasicNameValuePair("adv", adv));
        nameValuePair.add(new BasicNameValuePair("noti", noti));


        try {
            String result = UrlPost.executeHttpPost("https://shop.example/ssl/api/", nameValuePair);

            System.out.println("resultresult - "+ nameValuePair);

            if (result.contains("true")) {
                System.out.println("postSetDevice - true");
                return true;
            } else if (result.contains("false")) {
                System.out.println("postSetDevice - false");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Back handling in priority order: pop the fragment back stack on tabs 0, 3 or 4; otherwise
     * close an open floating menu; otherwise return tabs 1 to 3 to home. On home, an open drawer
     * is closed, and in any other case BackPressCloseHandler handles the press.
     */
    @Override
    public void onBackPressed() {

        if((bottomNavigation.getCurrentItem() == 0 || bottomNavigation.getCurrentItem() == 3 || bottomNavigation.getCurrentItem() == 4) && getSupportFragmentManager().getBackStackEntryCount() > 0){
            getSupportFragmentManager().popBackStack();
        } else {
            if(FloatingActionMenu1.isOpened()){
                Layout_Floating.setVisibility(View.GONE);
                FloatingActionMenu1.close(false);
            } else {
                if(bottomNavigation.getCurrentItem() == 1 || bottomNavigation.getCurrentItem() == 2 || bottomNavigation.getCurrentItem() == 3){
                    bottomNavigation.setCurrentItem(0);
                }
                if(bottomNavigation.getCurrentItem() == 0 && MainFragment.MainFragment_2.DrawerCheck(5)){
                    MainFragment.MainFragment_2.DrawerClose();
                } else {
                    backPressCloseHandler.onBackPressed();
                }
            }
        }
    }

    /**
     * dialogKind 1 is an update notice whose close button ends the process. Kind 2 reports the
     * ad-consent result with today's date in front. Kind 3 is the first-run consent prompt, which
     * cannot be cancelled. The builder uses mActivity because the static registration path can
     * call this.
     */
    void createDialog(int dialogKind) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(true);
        if(dialogKind == 1){
            builder.setTitle("업데이트 알림");
            builder.setIcon(R.drawable.main_icon);
            builder.setCancelable(false);
            builder.setMessage("예시몰 앱이 최신 버전으로 업데이트 됐습니다 :D");
            builder.setPositiveButton("업데이트하기", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belririx")));
                }
            });
            builder.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }
            });
        } else if(dialogKind == 2){
            String dialogMsg;
            dialogMsg = (Var.infoAlarm
                    ? "광고성 정보 수신 동의가 정상적으로 처리되었습니다."
                    : "광고성 정보 수신 거부가 정상적으로 처리되었습니다.");
            // The date line from getCurrentDate already ends with a newline, so the consent
            // message starts on its own line.
            dialogMsg = getCurrentDate() + dialogMsg;
            builder.setMessage(dialogMsg);
            builder.setNeutralButton("확인", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if(dialogKind == 3){
            final String reason = "돈버는쇼핑 예시몰에서 유용한 쇼핑혜택을 제공하고자 합니다.\n앱 설정 화면에서 수신 여부를 변경할 수 있습니다.\n(구매내역 등의 사용정보는 수신동의 여부와 상관없이 발송됩니다.)";
            builder.setCancelable(false);
            builder.setTitle("알림");
            builder.setMessage(reason);
            // Both answers mark the first run as done, keep service notices on, and subscribe to
            // NOTI_AND; only acceptance also subscribes to ADV_AND. Values are saved as "true" or
            // "false" strings. postLogInOut(true) then registers the device and shows the kind 2
            // result dialog if registration succeeds.
            builder.setPositiveButton("수신동의", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Var.first = false;
                    Var.messageAlarm = true;
                    Var.infoAlarm = true;
                    FirebaseMessaging.getInstance().subscribeToTopic("NOTI_AND");
                    FirebaseMessaging.getInstance().subscribeToTopic("ADV_AND");
                    SettingPreference.setPref(mActivity, "MESSAGE", Var.messageAlarm + "", null);
                    SettingPreference.setPref(mActivity, "INFO", Var.infoAlarm + "", null);
                    SettingPreference.setPref(mActivity, "first", Var.first + "", null);
                    postLogInOut(true);
                }
            });

            builder.setNegativeButton("수신거부", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Var.first = false;
                    Var.messageAlarm = true;
                    Var.infoAlarm = false;
                    FirebaseMessaging.getInstance().subscribeToTopic("NOTI_AND");
                    SettingPreference.setPref(mActivity, "MESSAGE", Var.messageAlarm + "", null);
                    SettingPreference.setPref(mActivity, "INFO", Var.infoAlarm + "", null);
                    SettingPreference.setPref(mActivity, "first", Var.first + "", null);
                    postLogInOut(true);
                }
            });
        }
        builder.show();
    }


    /**
     * Builds a Korean year-month-day prefix ending in a newline. Calendar.MONTH is zero-based, so
     * January (0) is written as 1.
     */
    String getCurrentDate() {

        Calendar cal = Calendar.getInstance();
        String year = cal.get(Calendar.YEAR) + "년 ";
        String month = (cal.get(Calendar.MONTH)+1) + "월 ";
        String day = cal.get(Calendar.DAY_OF_MONTH) + "일\n";

        String dateTimeResult = year+month+day;
        return dateTimeResult;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaches the root listener, so database events no longer start activities or dialogs for
        // an activity that has been destroyed.
        if (myRef != null && childEventListener != null) {
            myRef.removeEventListener(childEventListener);
        }
        super.onDestroy();
    }

    private void NetworkFail(){
        if(getWhatKindOfNetwork.getWhatKindOfNetwork(this).equals("NON")) {
            android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                    .setPositiveButton("새로고침", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if(!getWhatKindOfNetwork.getWhatKindOfNetwork(MainActivity.this).equals("NON")){
                                bottomNavigation.setCurrentItem(0);
                            } else {
                                NetworkFail();
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("모바일웹 가기", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl));
                            startActivity(i);
                        }
                    })
                    .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            System.exit(0);
                        }
                    });

            alert.show();
        }
    }


    /**
     * Clears the banner data, then fetches it asynchronously with Retrofit; the callback runs
     * later. On a response the body is stored as is, and Retrofit gives a null body for an
     * unsuccessful HTTP status. The event popup then opens when no last-viewed date is stored, or
     * when that date differs from today by at least one day.
     */
    public void getDumpingBnr(){
        DB.getDumpingBnr_kDTO = new getDumpingBnr_k();
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<getDumpingBnr_k> call = apiService.getDumpingBnr_k();
        call.enqueue(new Callback<getDumpingBnr_k>() {
            @Override
            public void onResponse(Call<getDumpingBnr_k>call, Response<getDumpingBnr_k> response) {
                System.out.println("getDumpingBnr response.body() - "+ String.valueOf(response.body()));

                DB.getDumpingBnr_kDTO = response.body();

                // 마지막으로 팝업을 본 날짜와 하루 이상 차이 나면 이벤트 팝업을 띄운다
                if(Var.eventpopupcheck != null) {
                    Date currentDate = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    // Formatting today and parsing it back drops the time of day, so both dates
                    // fall at midnight and the difference is a whole number of days.
                    String currenttime = formatter.format(currentDate);
                    Date CurrentDate = null;
                    Date PreviewDate = null;
                    try {
                        CurrentDate = formatter.parse(currenttime);
                        PreviewDate = formatter.parse(Var.eventpopupcheck);

                        long diff = CurrentDate.getTime() - PreviewDate.getTime();

                        // Worked example: a stored date one day before today gives 86,400,000 ms,
                        // so days is 1 and the popup opens, while the same day gives 0 and nothing
                        // opens. Math.abs also lets a stored date in the future trigger the popup.
                        // A stored value that does not parse is caught and opens nothing.
                        int days = (int) (diff / (1000 * 60 * 60 * 24));

                        int day = Math.abs(days);
                        if(day > 0){
                            Intent intent = new Intent(MainActivity.this, EventPopUpActivity_K.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {
                    Intent intent = new Intent(MainActivity.this, EventPopUpActivity_K.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }


            }

            @Override
            public void onFailure(Call<getDumpingBnr_k>call, Throwable t) {
                // On a network or conversion failure the banner data keeps the empty object
                // created at the start of this method, and no popup is shown.
                Log.d("getDumpingBnr_k error", t.toString());
                call.cancel();
            }
        });

    }


    /**
     * Returns an empty string unchanged, and returns any text that Long.parseLong rejects
     * (decimals, spaces, too many digits) as it was given. Otherwise it groups digits by
     * thousands, so "1234567" gives "1,234,567" and "-1500" gives "-1,500". DecimalFormat takes
     * its grouping symbol from the default locale.
     */
    public static String getCommaNumeric(String str_num) {
        if (str_num.equals("")) {
            return "";
        }
        long lng_num;
        try {
            lng_num = java.lang.Long.parseLong(str_num);
        } catch (Exception e) {
            return str_num;
        }
        DecimalFormat df = new DecimalFormat("###,###");
        return df.format(lng_num);
    }

}
