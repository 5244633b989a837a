/*
 * Runs the account settings screen: user ID, a login-management row shown only when logged in, two
 * push toggles, logout, app version and terms. Each toggle flips its label, a Var flag and an FCM
 * topic subscription, then calls setDevice. setDevice posts both flags from a worker thread, and
 * on success setDeviceHandler saves them and shows a dated dialog. Logout runs logoutProcess on
 * LogoutThread, which reports to logoutHandler with what 0 (success) or 1 (server error text).
 * Case 0 clears the session through logoutInit and moves to another bottom tab. All state is
 * shared through static Var fields.
 */
package com.belririx.MainTabFragment.My.Setting;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.belririx.DB.SettingPreference;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.MainTabFragment.My.Terms.TermsFragment;
import com.belririx.MainTabFragment.My.UserData.UserModifyFragment;
import com.belririx.MainWebViewActivity;
import com.belririx.Parsing.EctParser;
import com.belririx.R;
import com.belririx.util.UrlPost;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SettingFragment extends Fragment {
    private View rootView;
    /**
     * Records which toggle caused the latest setDevice, so adResultDialog picks the matching flag.
     * A second tap before the first reply overwrites it.
     */
    String AlramCheck = "";
    /**
     * MESSAGE and INFO are both preference keys and the values stored in AlramCheck.
     */
    final String MESSAGE = "MESSAGE";
    final String INFO = "INFO";

    public static SettingFragment newInstance() {

        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);

        // These load the stored push choices into Var, which initUI shows.
        SettingPreference.getPref(getContext(), "PUSH", null);
        SettingPreference.getPref(getContext(), INFO, null);
        SettingPreference.getPref(getContext(), MESSAGE, null);

        initUI();
        return rootView;

    }

    private void initUI(){
        RelativeLayout Btn_Modify = (RelativeLayout) rootView.findViewById(R.id.Btn_Modify);
        RelativeLayout Btn_Login = (RelativeLayout) rootView.findViewById(R.id.Btn_Login);

        LinearLayout Layout_Login = (LinearLayout)rootView.findViewById(R.id.Layout_Login);

        TextView TextView_UserId = (TextView) rootView.findViewById(R.id.TextView_UserId);
        // A null Var.userId shows as empty text.
        TextView_UserId.setText(Var.userId);
        FrameLayout child_fragment = (FrameLayout) rootView.findViewById(R.id.child_fragment);

        Btn_Modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the activity's container and adds the change to the back stack, so Back
                // returns to this screen.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack("")
                        .replace(R.id.fragment_container, UserModifyFragment.newInstance())
                        .commit();
            }
        });

        Btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MainWebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Title", "로그인 내역 및 관리");
                intent.putExtra("Url", "http://m.shop.example/mobile/myPage/login/my_loginManage.php");
                startActivity(intent);

            }
        });

        ImageView Btn_back = (ImageView) rootView.findViewById(R.id.Btn_back);
        Btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        RelativeLayout Btn_Alarm01 = (RelativeLayout) rootView.findViewById(R.id.Btn_Alarm01);
        final TextView Txt_Alarm01 = (TextView) rootView.findViewById(R.id.Txt_Alarm01);

        RelativeLayout Btn_Alarm02 = (RelativeLayout) rootView.findViewById(R.id.Btn_Alarm02);
        final TextView Txt_Alarm02 = (TextView) rootView.findViewById(R.id.Txt_Alarm02);

        System.out.println("Var.pushAlarm - " + Var.messageAlarm);
        System.out.println("Var.pushAlarm infoAlarm- " + Var.infoAlarm);
        // Only the logged-in case is handled here; otherwise the row keeps the visibility set in
        // the layout.
        if(Var.LOGIN_STATE) Layout_Login.setVisibility(View.VISIBLE);
        // Each toggle shows one of two labels: green when its flag is true, gray when false.
        if(Var.messageAlarm){
            Txt_Alarm01.setText("알림받음");
            Txt_Alarm01.setTextColor(Color.parseColor("#00B336"));
        }else{
            Txt_Alarm01.setText("수신거부");
            Txt_Alarm01.setTextColor(Color.parseColor("#5E5E5E"));
        }

        if(Var.infoAlarm){
            Txt_Alarm02.setText("알림받음");
            Txt_Alarm02.setTextColor(Color.parseColor("#00B336"));
        }else {
            Txt_Alarm02.setText("수신거부");
            Txt_Alarm02.setTextColor(Color.parseColor("#5E5E5E"));
        }
        Btn_Alarm01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current state is read from the label text, not from Var. This works because
                // the label, color and flag are always changed together.
                if(Txt_Alarm01.getText().equals("알림받음")){
                    Txt_Alarm01.setText("수신거부");
                    Var.messageAlarm = false;
                    // The message toggle controls the NOTI_AND topic, and the info toggle controls
                    // ADV_AND.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("NOTI_AND");
                    Txt_Alarm01.setTextColor(Color.parseColor("#5E5E5E"));
                }else{
                    Txt_Alarm01.setText("알림받음");
                    Var.messageAlarm = true;
                    FirebaseMessaging.getInstance().subscribeToTopic("NOTI_AND");
                    Txt_Alarm01.setTextColor(Color.parseColor("#00B336"));
                }

                // setDevice sends both flags, not only the one just changed. The tag only chooses
                // the dialog text.
                setDevice(MESSAGE);
            }
        });
        Btn_Alarm02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Txt_Alarm02.getText().equals("알림받음")){
                    Txt_Alarm02.setText("수신거부");
                    Var.infoAlarm = false;
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("ADV_AND");
                    Txt_Alarm02.setTextColor(Color.parseColor("#5E5E5E"));
                }else{
                    Txt_Alarm02.setText("알림받음");
                    Var.infoAlarm = true;
                    FirebaseMessaging.getInstance().subscribeToTopic("ADV_AND");
                    Txt_Alarm02.setTextColor(Color.parseColor("#00B336"));
                }

                setDevice(INFO);

            }
        });

        TextView Btn_Logout = (TextView) rootView.findViewById(R.id.Btn_Logout);
        Btn_Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });

        TextView Text_Ver = (TextView) rootView.findViewById(R.id.Text_Ver);

        try {
            // If the package info lookup throws, the version label stays empty instead of failing
            // the screen.
            Text_Ver.setText("v" + getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            Text_Ver.setText("");
        }

        RelativeLayout Btn_Terms = (RelativeLayout) rootView.findViewById(R.id.Btn_Terms);
        Btn_Terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack("")
                        .replace(R.id.fragment_container, TermsFragment.newInstance())
                        .commit();
            }
        });

    }
    /*----------------------------------------
    로그 아웃
-----------------------------------------------*/
    void logout(){
        // The logout request runs on its own thread, off the main thread, and replies through
        // logoutHandler.
        new LogoutThread().start();
    }
    @SuppressLint("HandlerLeak")
    Handler logoutHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 0 :	// 로그아웃 성공
                    // Success is accepted only when Var.LOGIN_STATE is already false. Otherwise a
                    // failure toast is shown even though the server answered.
                    if(!Var.LOGIN_STATE){
                        SettingFragment.logoutInit();
                        MainActivity.postLogout(false, "http://m.shop.example/mobile/");

                        // When the user did not choose to keep the ID, the stored save_id and
                        // user_id preferences are cleared as well.
                        if (!Var.saveId){
                            SettingPreference.setPref(MainActivity.mActivity, "save_id", null, null);
                            SettingPreference.setPref(MainActivity.mActivity, "user_id", null, null);
                        }

                        // Waits 500 ms before selecting bottom tab 3, giving postLogout time to
                        // apply first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.bottomNavigation.setCurrentItem(3);
                            }
                        }, 500);
                    }else{
                        Toast.makeText(MainActivity.mActivity, "로그아웃에 실패 하였습니다.", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 1 :	// 로그아웃에 실패하였습니다.
                    // logoutProcess puts the server's text under "DMSG"; with no text, nothing is
                    // shown.
                    String dmsg = msg.getData().getString("DMSG");
                    if(dmsg != null){
                        Toast.makeText(MainActivity.mActivity, dmsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    class LogoutThread extends Thread{
        @Override
        public void run() {
            super.run();
            // The reply from logoutProcess is passed to getLogoutData again here, and it is null
            // if the request threw.
            EctParser.getLogoutData(logoutProcess());
        }
    }

    /**
     * Sends ver, mode, aid and, when present, sId. With no sId the app marks itself logged out
     * before the request is even sent. Errors are checked before "true", so an error reply that
     * contains "true" still counts as failure. A reply with neither sends no message.
     */
    private String logoutProcess(){
        String xml = null;
        ArrayList<NameValuePair> logoutData = new ArrayList<NameValuePair>();
        logoutData.add(new BasicNameValuePair("ver", "1.1"));
        logoutData.add(new BasicNameValuePair("mode", "setLogout"));
        logoutData.add(new BasicNameValuePair("aid", Var.aid));
        if(Var.sId != null) logoutData.add(new BasicNameValuePair("sId", Var.sId));
        else Var.LOGIN_STATE = false;

        try {
            xml = UrlPost.executeHttpPost("https://shop.example/ssl/api/", logoutData);
            if(xml.contains("<errors>")){
                // Takes the text between the first <dmessage> and the last </dmessage>. For
                // example, "<errors><dmessage>X</dmessage></errors>" gives "X".
                String dmsg = xml.substring(xml.indexOf("<dmessage>")+"<dmessage>".length(), xml.lastIndexOf("</dmessage>"));
                Message m = new Message();
                Bundle b = new Bundle();
                b.putString("DMSG", dmsg);
                m.setData(b);
                m.what = 1;
                logoutHandler.sendMessage(m);
            }else if(xml.contains("true")){
                // The logged-out state is stored before the handler reads it.
                EctParser.getLogoutData(xml);
                logoutHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xml;
    }
    /**
     * Static so other screens can call it. It sets session fields to null, both login flags to
     * false and the point and message counts to "0".
     */
    public static void logoutInit(){
        Var.userId = null;
        Var.userName = null;
        Var.userPw = null;
        Var.sId = null;
        Var.sIdRenewDate = null;
        Var.affid = null;
        Var.grade = null;
        Var.loginKeepTime = null;
        Var.LOGIN_STATE = false;
        Var.AUTOLOGIN_STATE = false;
        Var.currPoint = "0";
        Var.messageCount = "0";
        System.out.println("Var.userId - " + Var.userId);
    }
    /**
     * Runs only after a successful setDevice. Both flags are saved as "true"/"false" strings under
     * INFO and MESSAGE, through the main activity, so also after this screen was left. On failure
     * the toggles and Var keep the new values, but nothing is saved.
     */
    Handler setDeviceHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            SettingPreference.setPref(MainActivity.mActivity, INFO, Var.infoAlarm + "", null);
            SettingPreference.setPref(MainActivity.mActivity, MESSAGE, Var.messageAlarm + "", null);

            switch(msg.what){
                case 0 :	// 알람 설정 성공시
                    // A screen already left shows no dialog.
                    if (isAdded()) adResultDialog();
                    break;
            }
        }
    };

    /**
     * Only a successful post sends a message to setDeviceHandler. A failed or thrown request sends
     * nothing, so no preference is saved and no dialog appears.
     */
    private void setDevice(String AlramCheck){
        this.AlramCheck = AlramCheck;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // alarm is always "1". noti carries the message flag and adv the info flag, each
                // as "1" or "0".
                boolean result = postSetDevice("1", Var.userId, Var.uId,  Var.regId, Var.messageAlarm ? "1" : "0", Var.infoAlarm ? "1" : "0");
                if(result){
                    setDeviceHandler.sendEmptyMessage(0);
                }
            }
        });
        thread.start();
    }

    /**
     * Returns true only when the reply contains "true". Because that is checked first, a reply
     * containing both words counts as success. "false", any other reply, or an exception gives
     * false.
     */
    public boolean postSetDevice(String alarm, String id, String uid, String regid, String noti, String adv){
        System.out.println("Var.userId2 - " + Var.userId);
        String xml = null;

        if (android.os.Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        ArrayList<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("ver", "3.0"));
        pairs.add(new BasicNameValuePair("mode", "setDevice"));
        pairs.add(new BasicNameValuePair("aid", Var.aid));
        pairs.add(new BasicNameValuePair("app", "YOUR_APP_ID"));
        pairs.add(new BasicNameValuePair("token", Var.FirebaseToken));
        pairs.add(new BasicNameValuePair("deviceModel", Build.MODEL));
        pairs.add(new BasicNameValuePair("osType", "and"));
        pairs.add(new BasicNameValuePair("osVersion", System.getProperty("os.version")));
        pairs.add(new BasicNameValuePair("id", id));
        pairs.add(new BasicNameValuePair("alarm", alarm));
        pairs.add(new BasicNameValuePair("adv", adv));
        pairs.add(new BasicNameValuePair("noti", noti));
        try {
            xml = UrlPost.executeHttpPost("https://shop.example/ssl/api/", pairs);
            System.out.println("ararm - " + xml );

            if(xml.contains("true")){
                System.out.println("alarm true");
                return true;
            }else if(xml.contains("false")){
                System.out.println("alarm false");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the date prefix from the device clock. Calendar.MONTH starts at 0, so a MONTH value
     * of 2 is shown as 3.
     */
    void adResultDialog(){

        Calendar mCalendar = Calendar.getInstance();
        String year = mCalendar.get(Calendar.YEAR) + "년 ";
        String month = (mCalendar.get(Calendar.MONTH)+1) + "월 ";
        String day = mCalendar.get(Calendar.DAY_OF_MONTH) + "일\n";

        String Str = year + month + day;
        String Str2;
        // The MESSAGE tag picks messageAlarm. Any other tag, in practice INFO, picks infoAlarm.
        if(AlramCheck.equals(MESSAGE)){
            Str2 = Var.messageAlarm ? "광고성 정보 수신 동의가 정상적으로 처리되었습니다." : "광고성 정보 수신 거부가 정상적으로 처리되었습니다.";
        }else{
            Str2 = Var.infoAlarm ? "광고성 정보 수신 동의가 정상적으로 처리되었습니다." : "광고성 정보 수신 거부가 정상적으로 처리되었습니다.";
        }
        // The dialog can be closed by tapping outside it or with its single button, which only
        // dismisses it.
        AlertDialog toastDialog = new AlertDialog.Builder(getContext())
                .setCancelable(true)
                .setMessage( Str + Str2 )
                .setPositiveButton("확인", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })

                .show();

    }



}
