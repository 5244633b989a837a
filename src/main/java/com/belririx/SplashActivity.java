/*
 * Runs the launch screen: it loads saved preferences, checks the network, starts the home data
 * load, and moves to MainActivity once that load is flagged done. With a network present,
 * FirebaseSet requests the public IP, copies notification extras into Var.FirebaseData, signs in
 * anonymously and listens on the Realtime Database root. The PopupCheck entry decides between
 * ServerCheckActivity and polling through NativeTaskHandler, which waits for Var.HomeParsingCheck.
 * Connection problems open blocking dialogs that can retry, open the mobile web or end the
 * process.
 */
package com.belririx;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belririx.DB.DB;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.IpCheck;
import com.belririx.DB.SettingPreference;
import com.belririx.DB.Var;
import com.belririx.Parsing.MainHomeTask_K;
import com.belririx.util.getWhatKindOfNetwork;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Holds the public IP returned by the IP check call and stays empty until that call answers.
     * Because it is static, it keeps its value across instances of this activity within the
     * process.
     */
    public  static String IpCheck = "";

    public FirebaseAuth mAuth;
    public FirebaseAuth.AuthStateListener mAuthListener;

    /**
     * Counts polling rounds: 300 rounds of 100 ms each is about 30 seconds. It resets to 0 when
     * the failure dialog opens, so a retry gets the full span again.
     */
    int ReLoadCheck = 0;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Kept so that the handler can detach the database listener before leaving for MainActivity.
     */
    ChildEventListener ChildEventListener;

    APIInterface apiInterface;
    DatabaseReference mDatabase;

    // Polls every 100ms until the home data is parsed; gives up after 300 tries
    Handler NativeTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This class only reads Var.HomeParsingCheck and never sets it.
            if (Var.HomeParsingCheck) {
                // Detaches the root listener so that later database events cannot start navigation
                // again after this screen finishes.
                mDatabase.removeEventListener(ChildEventListener);
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                // At 300 the failure dialog is shown and polling stops until its Refresh button
                // restarts it.
                if (ReLoadCheck == 300) {
                    ReLoadCheck = 0;
                    NetworkFail();
                } else {
                    ReLoadCheck++;
                    NativeTaskHandler.sendEmptyMessageDelayed(0, 100);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Must exist before FristNetworkFail runs, because the connected branch reaches
        // SecondsIpCheck through it.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        getPref();
        // Cleared before FirebaseSet adds this launch's extras, so entries from an earlier launch
        // in the same process are dropped.
        Var.FirebaseData.clear();
        FristNetworkFail();
    }

    /**
     * With no network ("NON"), shows a blocking dialog whose Refresh calls this method again.
     * Otherwise it starts the home load and the Firebase setup. It is also re-entered when
     * anonymous sign-in fails.
     */
    void FristNetworkFail() {
        if (getWhatKindOfNetwork.getWhatKindOfNetwork(this).equals("NON")) {
            new AlertDialog.Builder(SplashActivity.this)
                    .setCancelable(false)
                    .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                    .setPositiveButton("새로고침",
                            (dialogInterface, i) -> {
                                FristNetworkFail();
                                dialogInterface.dismiss();
                            })
                    .setNeutralButton("모바일웹 가기",
                            ((di, i) -> {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.wholesale.example" + "/mobile/")));
                            }))
                    .setNegativeButton("아니오",
                            ((di, i) -> System.exit(0)))
                    .show();
        } else {
            // Starts the home load before the Firebase setup; leaving the screen still waits for
            // the handler to see Var.HomeParsingCheck.
            new MainHomeTask_K().HomeTask();
            FirebaseSet();
        }
    }

    public void FirebaseSet() {

        // The IP request is asynchronous. If PopupCheck is read before the IP arrives, IpCheck is
        // still empty, and a raised popup flag leads to ServerCheckActivity.
        SecondsIpCheck();

        // When the launch intent carries a type extra, stores type and then linkURL, so index 0 is
        // the type and index 1 is the link, which may be null.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("type") != null) {
                Var.FirebaseData.add(getIntent().getExtras().getString("type"));
                Var.FirebaseData.add(getIntent().getExtras().getString("linkURL"));
            }
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mAuth= FirebaseAuth.getInstance();

        // Database access starts only after anonymous sign-in completes. A failed sign-in goes
        // back through the network check, which tries the sign-in again when a network is present.
        mAuth.signInAnonymously().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                mDatabase = FirebaseDatabase.getInstance().getReference();
                // addChildEventListener returns the listener it was given, so the field can later
                // be used to remove it.
                ChildEventListener = mDatabase.addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        // onChildAdded fires for each existing child of the root as well as for
                        // new ones. Only the child keyed "Databse" is handled, and within it only
                        // "PopupCheck".
                        for (DataSnapshot snapshot: dataSnapshot.getChildren()) {
                            if (dataSnapshot.getKey().equals("Databse") && snapshot.getKey().equals("PopupCheck")) {
                                // A popup_flag of "true" opens the server-check screen with its
                                // message. When the fetched IP contains the prefix below, that
                                // screen is skipped and polling starts as usual.
                                if (snapshot.child("popup_flag").getValue().toString().equals("true")) {
                                    if(IpCheck.indexOf("203.0.113") >= 0) {
                                        NativeTaskHandler.sendEmptyMessageDelayed(0, 0);
                                    } else {
                                        Intent intent = new Intent(SplashActivity.this, ServerCheckActivity.class);
                                        intent.putExtra("popup_message", snapshot.child("popup_message").getValue().toString());
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                } else {
                                    NativeTaskHandler.sendEmptyMessageDelayed(0, 0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A cancelled listen shows the failure dialog, whose Refresh restarts the
                        // home load and polling but not this listener.
                        Log.d("error", databaseError.toString());
                        NetworkFail();
                    }
                });
            } else {
                FristNetworkFail();
            }
        });
    }

    /**
     * Only updates the static IpCheck. A failed call logs the error and leaves the previous value
     * in place.
     */
    public void SecondsIpCheck() {
            Call<IpCheck> call = apiInterface.IpCheck();
            call.enqueue(new Callback<IpCheck>() {
                @Override
                public void onResponse(Call<IpCheck> call, Response<IpCheck> response) {
                    // Only a non-null response body is read.
                    if (response.body() != null) {
                        System.out.println("response.body() - "+response.body().getIp());
                        IpCheck = response.body().getIp();
                    }
                }
                @Override
                public void onFailure(Call<IpCheck> call, Throwable t) {
                    Log.d("error",t.toString());
                    call.cancel();
                }
            });
    }

    /**
     * Refresh restarts the home load and polling only when a network is present; otherwise it
     * reopens this same dialog. The mobile-web button opens Var.ShareUrl, not the fixed address
     * used by the first dialog.
     */
    public void NetworkFail() {
        new AlertDialog.Builder(SplashActivity.this)
                .setCancelable(false)
                .setMessage("연결이 원활하지 않습니다.\n네트워크 연결 확인 후 다시 시도해주세요.")
                .setPositiveButton("새로고침",
                        (dialogInterface, i) -> {
                            if(!getWhatKindOfNetwork.getWhatKindOfNetwork(SplashActivity.this).equals("NON")) {
                                new MainHomeTask_K().HomeTask();
                                NativeTaskHandler.sendEmptyMessageDelayed(0,0);
                            } else {
                                NetworkFail();
                            }
                            dialogInterface.dismiss();
                        })
                .setNeutralButton("모바일웹 가기",
                        ((di, i) ->{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Var.ShareUrl)));
                }))
                .setNegativeButton("아니오",
                        ((di, i) -> System.exit(0)))
                .show();
    }

    /**
     * Each getPref call passes a null default and discards the result here, so any effect of those
     * reads happens inside SettingPreference. Only the array reads are stored, into
     * Var.NonLoginCart and DB's recent product lists.
     */
    public void getPref() {
        System.out.println("getPrefgetPref");
        //영구저장
        SettingPreference.getPref(this, "keeplogin",null);
        SettingPreference.getPref(this, "save_id",null);
        SettingPreference.getPref(this, "PUSH",null);
        SettingPreference.getPref(this, "INFO",null);
        SettingPreference.getPref(this, "MESSAGE", null);
        //최초1회 실행

        SettingPreference.getPref(this, "first",null);


        SettingPreference.getPref(this, "DumPing_TodayClose",null);

        Var.NonLoginCart = SettingPreference.getStringArrayPref(this,"NonLoginCart_SIZE");

        //최근 상품
        DB.RecentProductList_No = SettingPreference.getStringArrayPref(this,"RECENT_PRODUCT_NO");
        DB.RecentProductList_Img = SettingPreference.getStringArrayPref(this, "RECENT_PRODUCT_IMG");

        // The login keys are read only if Var.AUTOLOGIN_STATE is already true at this point;
        // nothing in this class sets it.
        if(Var.AUTOLOGIN_STATE)//상태가 true
        {
            SettingPreference.getPref(this, "user_id",null);
            SettingPreference.getPref(this, "user_pw",null);
            SettingPreference.getPref(this, "login_affid",null);
            SettingPreference.getPref(this, "user_sid",null);
            SettingPreference.getPref(this, "sid_renew_date",null);
            SettingPreference.getPref(this, "user_grade",null);
            SettingPreference.getPref(this, "login_keep_time",null);
        }

        SettingPreference.getPref(this, "THREE_DAY",null);
        SettingPreference.getSaveDay(this,"SAVE_DAY");

        Var.eventpopupcheck_first = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, ends the whole process instead of only finishing this
        // screen.
        System.exit(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mAuthListener != null) {
            mAuth.addAuthStateListener(mAuthListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }
}
