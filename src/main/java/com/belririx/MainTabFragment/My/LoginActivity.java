/*
 * Runs a login screen that sends the typed ID and password to a remote API on a background thread
 * and, on success, returns to the main activity with its bottom tab moved. Login and session data
 * live in static Var fields shared with the rest of the app, and initUI clears them through
 * logoutInit before binding any view. LoginThread calls loginProcess, which either sends the
 * server's error text to the handler as message 1 or reads affid from the reply. After that
 * EctParser stores the login data, loginCheck runs a blocking member check, and handler message 0
 * closes the screen when Var.LOGIN_STATE is set. onResume restores the checkbox and ID state
 * through SettingPreference, and onPause writes it back; what gets written depends on the login
 * state and the two checkboxes.
 */
package com.belririx.MainTabFragment.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belririx.DB.DB;
import com.belririx.DB.SettingPreference;
import com.belririx.DB.Var;
import com.belririx.MainActivity;
import com.belririx.Parsing.EctParser;
import com.belririx.R;
import com.belririx.util.DomeGGookLoginCheck;
import com.belririx.util.GetIPAddress;
import com.belririx.util.UrlPost;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {
    /**
     * Key of the launching Intent's extra that LoginThread reads; when its value equals
     * EXTRA_NAME_FROM_PUSH, a notice toast follows a successful login.
     */
    final String EXTRA_NAME_PUSH_LOGIN = "PUSH_LOGIN";
    final String EXTRA_NAME_FROM_PUSH = "FROM_PUSH";

    private EditText login_id_edittext;
    private EditText login_pw_edittext;
    private ImageView login_close;
    private LinearLayout login_login_btn;
    private TextView login_join_btn;
    private TextView search_id_btn;
    private TextView search_pw_btn;
    private ImageView login_id_edittext_del;
    private ImageView login_pw_edittext_del;
    private ImageView login_id_icon;
    private ImageView login_pw_icon;
    private CheckBox login_save_id_checkbox;
    private CheckBox login_keep_login_checkbox;
    private LinearLayout container_edittext_id;
    private LinearLayout container_edittext_pw;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it is bound to the main looper; background threads post to it to get UI work done. what 0
     * carries the login outcome and what 1 carries server error text under the "DMSG" key.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The handler checks the flag again itself, so a message 0 sent while
                    // LOGIN_STATE is false does nothing and the screen stays open.
                    if (Var.LOGIN_STATE) {
                        // Reaches MainActivity through its static mActivity field, so that field
                        // must already be set when a login succeeds.
                        MainActivity.mActivity.postLoginSuccess(false);
                        //finish 후 bottom tab navigation 현재 위치값 my로 설정
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 500 ms later on a fresh main-thread Handler, so it fires
                                // after the finish() call below has been made; the index is
                                // zero-based.
                                MainActivity.bottomNavigation.setCurrentItem(3);
                            }
                        },500);
                        finish();
                    }
                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    String serverMsg = bundle.getString("DMSG");

                    // A message without a "DMSG" entry gives null here, and no toast is shown.
                    if (serverMsg != null) {
                        Toast.makeText(LoginActivity.this, serverMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    public LoginActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initUI();
    }

    private void initUI() {
        logoutInit(); //로그인 팝업시 기존 로그인 데이터 초기화

        login_id_edittext = (EditText) findViewById(R.id.login_id_edittext);
        login_pw_edittext = (EditText) findViewById(R.id.login_pw_edittext);
        login_close = findViewById(R.id.login_close);
        login_id_edittext_del = findViewById(R.id.login_id_edittext_del);
        login_pw_edittext_del = findViewById(R.id.login_pw_edittext_del);
        login_id_icon = findViewById(R.id.login_id_icon);
        login_pw_icon = findViewById(R.id.login_pw_icon);
        login_login_btn = findViewById(R.id.login_login);
        login_join_btn = findViewById(R.id.login_join);
        container_edittext_id = findViewById(R.id.container_edittext_id);
        container_edittext_pw = findViewById(R.id.container_edittext_pw);
        login_save_id_checkbox = findViewById(R.id.login_save_id_checkbox);
        login_keep_login_checkbox = findViewById(R.id.login_keep_login_checkbox);
        search_id_btn = findViewById(R.id.search_id);
        search_pw_btn = findViewById(R.id.search_pw);

        // Every click, touch, focus and editor event is sent back to this activity, and the
        // handlers tell the views apart by their ids.
        login_login_btn.setOnClickListener(this);
        login_join_btn.setOnClickListener(this);
        login_close.setOnClickListener(this);
        login_id_edittext_del.setOnClickListener(this);
        login_pw_edittext_del.setOnClickListener(this);
        // Only the ID field gets a touch listener; the password field gets focus through normal
        // EditText handling.
        login_id_edittext.setOnTouchListener(this);
        login_id_edittext.setOnFocusChangeListener(this);
        login_pw_edittext.setOnFocusChangeListener(this);
        // Each watcher keeps its own field so onTextChanged can tell which delete icon to toggle.
        login_id_edittext.addTextChangedListener(new mTextWatcher(login_id_edittext));
        login_pw_edittext.addTextChangedListener(new mTextWatcher(login_pw_edittext));
        login_id_edittext.setOnEditorActionListener(this);
        login_pw_edittext.setOnEditorActionListener(this);
        search_id_btn.setOnClickListener(this);
        search_pw_btn.setOnClickListener(this);

        // Hides the loading overlay shared from MainActivity, if it has been created.
        if (MainActivity.Layout_Loading != null) {
            MainActivity.Layout_Loading.setVisibility(View.GONE);
        }
    }

    /**
     * Resets only the in-memory session in Var; Var.saveId and anything already saved through
     * SettingPreference are left as they are.
     */
    public void logoutInit() {
        Var.userId = null;
        Var.userPw = null;
        Var.sId = null;
        Var.sIdRenewDate = null;
        Var.affid = null;
        Var.loginKeepTime = null;
        Var.LOGIN_STATE = false;
        Var.AUTOLOGIN_STATE = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_id:
                // The next screen gets its target URL and title through static Var fields, so both
                // are set before startActivity.
                Var.AuthUrlCheck = DB.IdSearchUrl;
                Var.AuthTitle = "아이디 찾기";
                startActivity(new Intent(this, AuthActivity.class));
                break;
            case R.id.search_pw:
                Var.AuthUrlCheck = DB.PwSearchUrl;
                Var.AuthTitle = "비밀번호 찾기";
                startActivity(new Intent(this, AuthActivity.class));
                break;
            case R.id.login_close:
                finish();
                break;
            case R.id.login_join:
                startActivity(new Intent(this, JoinActivity.class));
                break;
            case R.id.login_login:
                invisibleKeyboard();
                //로그인 처리
                Var.userId = login_id_edittext.getText().toString();
                Var.userPw = login_pw_edittext.getText().toString();

                // The checkbox states are copied into Var here and copied again in onPause, so Var
                // also matches them when the screen is left without logging in.
                if (login_keep_login_checkbox.isChecked()) {
                    //자동로그인 체크 활성화
                    Var.AUTOLOGIN_STATE = true;
                } else {
                    Var.AUTOLOGIN_STATE = false;
                }

                if (login_save_id_checkbox.isChecked()) {
                    //아이디 저장 체크 활성화
                    Var.saveId = true;
                } else {
                    Var.saveId = false;
                }

                try {
                    // Each tap starts a new thread, because an Android network call on the main
                    // thread throws NetworkOnMainThreadException.
                    LoginThread loginThread = new LoginThread(this, login_id_edittext.getText().toString(), login_pw_edittext.getText().toString(), login_keep_login_checkbox.isChecked());
                    loginThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.login_id_edittext_del:
                login_id_edittext.setText("");
                login_id_edittext.requestFocus();
                break;
            case R.id.login_pw_edittext_del:
                login_pw_edittext.setText("");
                login_pw_edittext.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Runs one login attempt: the request, the parsing, the member check and the result message to
     * the handler, all off the UI thread.
     */
    class LoginThread extends Thread {
        private Context context;
        private String id;
        private String pw;
        private boolean loginKeep;

        public LoginThread(Context context, String id, String pw, boolean loginKeep) {
            this.context = context;
            this.id = id;
            this.pw = pw;
            this.loginKeep = loginKeep;
        }

        @Override
        public void run() {
            super.run();
            try {
                // Gives either the raw server reply or the marker "ExecuteHttpPostError" when the
                // request or its reading throws; a null reply also ends up as the marker, because
                // wrapping null in a StringReader throws.
                String result = loginProcess(id, pw, loginKeep);

                // Error replies were already reported through handler message 1 inside
                // loginProcess. The marker "ExecuteHttpPostError" has no "<errors>" tag, so it is
                // passed to the parser as well.
                if (!result.contains("<errors>")) {
                    // Only a true result from the parser leads to the member check and to message
                    // 0.
                    if (EctParser.getLoginData(context, result))
                    {
                        // The member check waits for its reply here, off the UI thread, so the
                        // handler gets the checked data. Sent once the login data is stored, as
                        // the handler reads LOGIN_STATE.
                        if (Var.LOGIN_STATE) loginCheck();
                        // Sent only after loginCheck has returned, because loginCheck joins its
                        // worker thread; the handler therefore runs with the checked data already
                        // in place.
                        handler.sendEmptyMessage(0);
                        // The push notice needs the PUSH_LOGIN extra to be non-empty and equal to
                        // "FROM_PUSH".
                        if(getIntent() != null && getIntent().getExtras().getString(EXTRA_NAME_PUSH_LOGIN).length() > 0
                                && getIntent().getExtras().getString(EXTRA_NAME_PUSH_LOGIN).equals(EXTRA_NAME_FROM_PUSH))
                        {
                            Toast.makeText(LoginActivity.this, "도매꾹 알림받기 켜짐",Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (result.contains("error")) {
                    //서버 에러 메세지 처리
                    Toast.makeText(LoginActivity.this, "로그인 실패패" + result, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the form body and blocks on the HTTP POST, so callers must be off the main thread.
     * Besides id and pw it sends fixed ver, mode and device values, the local IP, and Var.aid,
     * Var.userAgent and Var.sess as they are at call time.
     */
    String loginProcess(String id, String pw, boolean checked) {
        final ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("ver", "1.1"));//ver
        postParameters.add(new BasicNameValuePair("mode", "setLogin"));
        postParameters.add(new BasicNameValuePair("ip", GetIPAddress.getLocalIpAddress()));//IP Address
        postParameters.add(new BasicNameValuePair("aid", Var.aid));//aid
        postParameters.add(new BasicNameValuePair("device", "app_domeggook"));//디바이스
        postParameters.add(new BasicNameValuePair("userAgent", Var.userAgent));
        postParameters.add(new BasicNameValuePair("id", id));//ID
        postParameters.add(new BasicNameValuePair("pw", pw));//PW
        postParameters.add(new BasicNameValuePair("sess", Var.sess));

        String result = null;

        // The keep-login flag is always added last, as "on" when checked is true and as "off"
        // otherwise.
        if (checked) {
            postParameters.add(new BasicNameValuePair("loginKeep", "on"));//로그인 유지 체크 버튼 ON, OFF
        } else {
            postParameters.add(new BasicNameValuePair("loginKeep", "off"));
        }

        try {
            // Blocks until the whole reply string has arrived; any exception jumps to the catch
            // below.
            result = UrlPost.executeHttpPost("https://api.example/ssl/api/", postParameters);

            BufferedReader br = new BufferedReader(new StringReader(result));
            String line = "";

            //서버 에러 메세지 처리
            if (result.contains("<errors>")) {
                // Takes the text between the dmessage tags; the +10 skips the ten characters of
                // "<dmessage>". For example "<errors><dmessage>Bad ID</dmessage></errors>" gives
                // "Bad ID". If "</dmessage>" is missing, the end index is -1, substring throws,
                // and the reply is replaced by the marker.
                String serverErrorMessage = result.substring(result.indexOf("<dmessage>") + 10, result.lastIndexOf("</dmessage>"));
                // what 1 makes the handler show this text as a toast on the main thread.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("DMSG", serverErrorMessage);
                message.setData(bundle);
                message.what = 1;
                handler.sendMessage(message);
            } else {
                // Any "true" anywhere in the reply starts the line-by-line scan; the reply is not
                // parsed as XML here.
                if (result.contains("true")) {
                    while ((line = br.readLine()) != null) {
                        if (line.contains("affid")) {
                            // Takes the text between the first '>' and "</affid>" on that line, so
                            // "<affid>abc</affid>" gives "abc". If several lines contain affid,
                            // the last one wins.
                            Var.affid = line.substring(line.indexOf(">") + 1, line.lastIndexOf("</affid>"));
                            Log.d("Http Post Response2:", Var.affid);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including a failed error-text extraction, is turned into this marker
            // instead of being thrown to LoginThread.
            result = "ExecuteHttpPostError";
        }

        return result;
    }

    /**
     * Runs the member check on a worker thread and joins it, so the caller waits until the reply
     * has been fetched and parsed. One-element arrays let the anonymous Runnable write results
     * back, since it can only capture effectively final locals. The result is false when the reply
     * is empty, parsing fails, anything throws, or the wait is interrupted.
     */
    public boolean loginCheck() {
        System.out.println("loginCheck - ");

        final String[] result = new String[1];
        final boolean[] loginCheck = {false};

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    result[0] = DomeGGookLoginCheck.loginCheckProcess();

                    if (!TextUtils.isEmpty(result[0])) {
                        loginCheck[0] = EctParser.getLoginCheckData(LoginActivity.this, result[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            thread.start();
            // join() also makes the worker's writes to loginCheck[0] visible to this thread before
            // it is read below.
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return loginCheck[0];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.login_id_edittext:
                login_id_edittext.requestFocus();
                break;
            case R.id.login_pw_edittext:
                login_pw_edittext.requestFocus();
                break;
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int black = getResources().getColor(R.color.black);
        int gray = getResources().getColor(R.color.gray2);

        // hasFocus is never read, so a field that loses focus gets the same styling as one that
        // gains it; the last focus event delivered decides the look.
        switch (v.getId()) {
            case R.id.login_id_edittext:
                container_edittext_id.setBackgroundResource(R.drawable.bg_edittext_login_focus);
                container_edittext_pw.setBackgroundResource(R.drawable.bg_edittext_login);
                login_id_edittext.setTextColor(black);
                login_pw_edittext.setTextColor(gray);

                // The delete icon is shown only while the focused field holds text, and the other
                // field's icon is always hidden.
                if (login_id_edittext.length() > 0) {
                    login_id_edittext_del.setVisibility(View.VISIBLE);
                } else {
                    login_id_edittext_del.setVisibility(View.INVISIBLE);
                }

                login_pw_edittext_del.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_pw_edittext:
                container_edittext_pw.setBackgroundResource(R.drawable.bg_edittext_login_focus);
                container_edittext_id.setBackgroundResource(R.drawable.bg_edittext_login);
                login_id_edittext.setTextColor(gray);
                login_pw_edittext.setTextColor(black);

                if (login_pw_edittext.length() > 0) {
                    login_pw_edittext_del.setVisibility(View.VISIBLE);
                } else {
                    login_pw_edittext_del.setVisibility(View.INVISIBLE);
                }

                login_id_edittext_del.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A handled action returns true to consume it; any other action, or any other view,
        // returns false and keeps the default IME behaviour.
        switch (textView.getId()) {
            case R.id.login_id_edittext:
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NONE:
                        // This sets the selected state of the password field; it does not move
                        // focus to it.
                        login_pw_edittext.setSelected(true);
                        return true;
                }
                break;
            case R.id.login_pw_edittext:
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        // Runs the same onClick login path as tapping the button, keyboard hiding
                        // included.
                        login_login_btn.performClick();
                        return true;
                }
        }
        return false;
    }

    /**
     * One instance per field keeps the field's delete icon in step with its text on every edit, so
     * clearing a field with setText("") also hides its icon.
     */
    class mTextWatcher implements TextWatcher {
        EditText editText;

        public mTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // View equality here is identity, so this only matches the same EditText instance this
            // activity bound.
            if (editText.equals(login_id_edittext)) {
                if (s.length() > 0) {
                    login_id_edittext_del.setVisibility(View.VISIBLE);
                } else {
                    login_id_edittext_del.setVisibility(View.INVISIBLE);
                }
            } else if (editText.equals(login_pw_edittext)) {
                if (s.length() > 0) {
                    login_pw_edittext_del.setVisibility(View.VISIBLE);
                } else {
                    login_pw_edittext_del.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Restores the two checkboxes from preferences, then fills the ID field and moves focus to the
     * password field if saving the ID is enabled and Var.userId is non-empty. Var.userId was set
     * to null in initUI, so the field is filled only if it has a value by this point.
     */
    private void getPref() {
        SettingPreference.getPref(this, "keeplogin", login_keep_login_checkbox);
        SettingPreference.getPref(this, "save_id", login_save_id_checkbox);

        if (Var.AUTOLOGIN_STATE) {
            SettingPreference.getPref(this, "user_id", null);
            SettingPreference.getPref(this, "user_sid", null);
        }

        if (login_save_id_checkbox.isChecked()) {
            SettingPreference.getPref(this, "user_id", null);

            if (!TextUtils.isEmpty(Var.userId)) {
                login_id_edittext.setText(Var.userId);
                login_pw_edittext.requestFocus();
            }
        } else {
            // With saving the ID turned off, the field is cleared on every resume, including a
            // return from the join or search screens.
            login_id_edittext.setText("");
        }
    }

    /**
     * Saves login state according to Var.LOGIN_STATE and the two checkboxes. When logged in,
     * keep-login saves the ID, password and session fields; save-ID alone saves only the ID and
     * writes a null password; with neither checked, everything is written as null. When logged
     * out, only the ID and the checkbox states are saved.
     */
    private void setPref(CheckBox save_id_checkbox, CheckBox keep_login_checkbox) {
        if (Var.LOGIN_STATE) {
            if (save_id_checkbox.isChecked() && keep_login_checkbox.isChecked()) {
                SettingPreference.setPref(this, "user_id", login_id_edittext.getText().toString(), null);//아이디
                SettingPreference.setPref(this, "user_pw", login_pw_edittext.getText().toString(), null);//패스워드
                SettingPreference.setPref(this, "user_sid", Var.sId, null);//sid
                SettingPreference.setPref(this, "sid_renew_date", Var.sIdRenewDate, null);//sid 만료시간
                SettingPreference.setPref(this, "user_grade", Var.grade, null);//회원유형
                SettingPreference.setPref(this, "login_keep_time", Var.loginKeepTime, null);//자동로그인 유지시간
                SettingPreference.setPref(this, "login_affid", Var.affid, null);//affid
                SettingPreference.setPref(this, "save_id", null, save_id_checkbox);//아이디저장 체크박스
                SettingPreference.setPref(this, "keeplogin", null, keep_login_checkbox);//자동로그인 체크박스
                // The "login_state" entry is written only in the branch where both boxes are
                // checked.
                SettingPreference.setPref(this, "login_state", null, null);//로그인 상태
            } else if (keep_login_checkbox.isChecked() && !save_id_checkbox.isChecked()) {
                SettingPreference.setPref(this, "user_id", login_id_edittext.getText().toString(), null);//아이디
                SettingPreference.setPref(this, "user_pw", login_pw_edittext.getText().toString(), null);//패스워드
                SettingPreference.setPref(this, "user_sid", Var.sId, null);//sid
                SettingPreference.setPref(this, "sid_renew_date", Var.sIdRenewDate, null);//sid 만료시간
                SettingPreference.setPref(this, "user_grade", Var.grade, null);//회원유형
                SettingPreference.setPref(this, "save_id", null, save_id_checkbox);//아이디저장 체크박스
                SettingPreference.setPref(this, "login_keep_time", Var.loginKeepTime, null);//자동로그인 유지시간
                SettingPreference.setPref(this, "login_affid", Var.affid, null);//affid
                SettingPreference.setPref(this, "keeplogin", null, keep_login_checkbox);//자동로그인 체크박스
            } else if (keep_login_checkbox.isChecked()) {
                SettingPreference.setPref(this, "user_id", login_id_edittext.getText().toString(), null);//아이디
                SettingPreference.setPref(this, "user_pw", login_pw_edittext.getText().toString(), null);//패스워드
                SettingPreference.setPref(this, "user_sid", Var.sId, null);//sid
                SettingPreference.setPref(this, "sid_renew_date", Var.sIdRenewDate, null);//sid 만료시간
                SettingPreference.setPref(this, "user_grade", Var.grade, null);//회원유형
                SettingPreference.setPref(this, "save_id", null, save_id_checkbox);//아이디저장 체크박스
                SettingPreference.setPref(this, "login_keep_time", Var.loginKeepTime, null);//자동로그인 유지시간
                SettingPreference.setPref(this, "login_affid", Var.affid, null);//affid
                SettingPreference.setPref(this, "keeplogin", null, keep_login_checkbox);//자동로그인 체크박스
            } else if (save_id_checkbox.isChecked()) {
                SettingPreference.setPref(this, "user_id", login_id_edittext.getText().toString(), null);//아이디
                SettingPreference.setPref(this, "user_pw", null, null);//패스워드
                SettingPreference.setPref(this, "save_id", null, save_id_checkbox);//아이디저장 체크박스
            } else {
                SettingPreference.setPref(this, "user_id", null, null);//아이디
                SettingPreference.setPref(this, "user_pw", null, null);//패스워드
                SettingPreference.setPref(this, "user_sid", null, null);//sid
                SettingPreference.setPref(this, "sid_renew_date", null, null);//sid 만료시간
                SettingPreference.setPref(this, "user_grade", null, null);//회원유형
                SettingPreference.setPref(this, "login_keep_time", null, null);//자동로그인 유지시간
                SettingPreference.setPref(this, "login_affid", null, null);//affid
                SettingPreference.setPref(this, "save_id", null, save_id_checkbox);//아이디저장 체크박스
                SettingPreference.setPref(this, "keeplogin", null, keep_login_checkbox);//자동로그인 체크박스
            }
        } else {
            // Logged out, no password or session value is written; only the ID, when saving it is
            // enabled, and the checkbox states.
            if (save_id_checkbox.isChecked() && keep_login_checkbox.isChecked()) {
                SettingPreference.setPref(this, "user_id", login_id_edittext.getText().toString(), null);
                SettingPreference.setPref(this, "save_id", null, save_id_checkbox);
                SettingPreference.setPref(this, "keeplogin", null, keep_login_checkbox);
            } else if (save_id_checkbox.isChecked() && !keep_login_checkbox.isChecked()) {
                SettingPreference.setPref(this, "user_id", login_id_edittext.getText().toString(), null);
                SettingPreference.setPref(this, "save_id", null, save_id_checkbox);
                SettingPreference.setPref(this, "keeplogin", null, keep_login_checkbox);
            } else if (!save_id_checkbox.isChecked() && keep_login_checkbox.isChecked()) {
                SettingPreference.setPref(this, "save_id", null, save_id_checkbox);
                SettingPreference.setPref(this, "keeplogin", null, keep_login_checkbox);
            } else {
                SettingPreference.setPref(this, "user_id", null, null);//아이디
                SettingPreference.setPref(this, "user_sid", null, null);//sid
                SettingPreference.setPref(this, "sid_renew_date", null, null);//sid 만료시간
                SettingPreference.setPref(this, "user_grade", null, null);//회원유형
                SettingPreference.setPref(this, "login_keep_time", null, null);//자동로그인 유지시간
                SettingPreference.setPref(this, "login_affid", null, null);//affid
                SettingPreference.setPref(this, "save_id", null, save_id_checkbox);//아이디저장 체크박스
                SettingPreference.setPref(this, "keeplogin", null, keep_login_checkbox);//자동로그인 체크박스
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the saved
        // checkbox states replace the layout defaults before the user types.
        getPref();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also runs when finish() follows a successful login, so setPref then sees LOGIN_STATE as
        // true and saves the session fields.
        invisibleKeyboard();
        Var.AUTOLOGIN_STATE = login_keep_login_checkbox.isChecked();
        Var.saveId = login_save_id_checkbox.isChecked();
        setPref(login_save_id_checkbox, login_keep_login_checkbox);
    }

    void invisibleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token belongs to the whole window, so the ID field's token hides the keyboard
        // whichever field has focus.
        imm.hideSoftInputFromWindow(login_id_edittext.getWindowToken(), 0);
    }

    /**
     * Left empty; this screen does nothing with pointer capture.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the closing animation on every finish path, for the close button and for a
        // successful login alike.
        overridePendingTransition(0, 0);
    }
}
