/*
 * Runs a sign-up screen. Three text fields are checked as the user types, two required terms
 * checkboxes gate the join button, and a form POST registers the account. Each field's TextWatcher
 * cancels and reposts a Handler runnable, so a check runs 500 ms after the last keystroke and
 * writes its verdict into a hint TextView. The hints also serve as the validation state: JoinCheck
 * reads their visibility and text instead of re-running the checks. Checkbox and join-button
 * states are kept in view tags holding "0" or "1", and registration runs on a worker thread that
 * reports back through toasts posted to the UI thread.
 */
package com.belririx.MainTabFragment.My;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belririx.DB.Var;
import com.belririx.Parsing.EctParser;
import com.belririx.R;
import com.belririx.WebView.MainWebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class JoinActivity extends AppCompatActivity {

    TextView btn_Join;
    TextView TextView_IdHint;
    TextView TextView_PwHint;
    TextView TextView_EmailHint;
    EditText Text_UserId;
    EditText Text_USerpw;
    EditText Text_USerpw2;
    EditText Text_UserEmail;
    /**
     * Referral text, sent as the refer parameter without any check.
     */
    EditText Text_UserRoute;

    /**
     * The tags on these three act as checked flags, "1" for checked and "0" for unchecked. The
     * first two are the required terms boxes; the third only decides the mailReceive value.
     */
    ImageView Btn_Check01;
    ImageView Btn_Check02;
    ImageView Btn_Check03;

    /**
     * Overlay holding the terms WebView. The detail buttons show it, and the close button, the
     * agree button or back hides it.
     */
    RelativeLayout Layout_Terms;

    TextView Btn_Detail01;
    TextView Btn_Detail02;

    InputMethodManager imm;

    /**
     * Holds the most recent id-availability task. An AsyncTask runs only once, so the debounced
     * check builds a fresh instance each time. The instance created in onCreate gives the first
     * cancel call a target.
     */
    setCheckIdTask setCheckIdTask;


    /**
     * Built during activity construction on the main thread, so the runnables it posts run on the
     * UI thread and may touch views directly.
     */
    private Handler customHandler = new Handler();
   /**
    * Only a well-formed id reaches the server; an empty field or a pattern failure sets the hint
    * locally. For example "ab_1" is sent, while "abc" (3 characters) or "Abcd" (uppercase) only
    * shows the format hint.
    */
   private Runnable IdCehckTimerThread = new Runnable() {
        @Override
        public void run() {
            if (Text_UserId.length() > 0){
                if(Pattern("id",Text_UserId.getText().toString())){
                    setCheckIdTask = new setCheckIdTask();
                    // The serial executor runs these checks one at a time, in the order they were
                    // submitted.
                    setCheckIdTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, Text_UserId.getText().toString());
                } else {
                    TextView_IdHint.setVisibility(View.VISIBLE);
                    TextView_IdHint.setText("4~20자 이내의 영문 소문자 및 숫자로 이루어져야 합니다");
                }
            } else {
                TextView_IdHint.setVisibility(View.VISIBLE);
                TextView_IdHint.setText("아이디를 입력하세요");
            }
        }
    };

    /**
     * Both password fields share this runnable, so editing either one re-checks the pair. The hint
     * is hidden only when the first field passes the pattern and the second equals it; every other
     * branch leaves it visible, which JoinCheck treats as failure.
     */
    private Runnable PwCheckTimerThread = new Runnable() {
        @Override
        public void run() {
            // Logs true when the two password fields currently differ.
            System.out.println("Pattern(Text_USerpw.getText().toString() - " + !Text_USerpw.getText().toString().equals(Text_USerpw2.getText().toString()));
            if (Text_USerpw.length() == 0){
                TextView_PwHint.setVisibility(View.VISIBLE);
                TextView_PwHint.setText("비밀번호를 입력하세요");
            }else {
                // The length test repeats the {4,20} bound already in the pw pattern; both must
                // hold.
                if(Text_USerpw.length() >= 4 && Text_USerpw.length() <= 20 && Pattern("pw",Text_USerpw.getText().toString())){
                    if (Text_USerpw2.length() == 0){
                        TextView_PwHint.setVisibility(View.VISIBLE);
                        TextView_PwHint.setText("비밀번호를 다시한번 입력하세요");
                    }else {
                        if (Text_USerpw.getText().toString().equals(Text_USerpw2.getText().toString())){
                            TextView_PwHint.setVisibility(View.GONE);
                        }else {
                            TextView_PwHint.setVisibility(View.VISIBLE);
                            TextView_PwHint.setText("비밀번호를 다르게 입력하였습니다");
                        }
                    }
                } else {
                    TextView_PwHint.setVisibility(View.VISIBLE);
                    TextView_PwHint.setText("비밀번호는 4~20자이내의 영문(대/소문자), 숫자, 특수문자만 가능합니다");
                }
            }
        }
    };

    private Runnable EmailCehckTimerThread = new Runnable() {
        @Override
        public void run() {
            if (Text_UserEmail.length() > 0){
                if (Patterns.EMAIL_ADDRESS.matcher(Text_UserEmail.getText().toString()).matches()) {
                    TextView_EmailHint.setVisibility(View.GONE);
                } else {
                    TextView_EmailHint.setVisibility(View.VISIBLE);
                    TextView_EmailHint.setText("이메일형식에 맞지 않습니다");
                }
            } else {
                TextView_EmailHint.setVisibility(View.VISIBLE);
                TextView_EmailHint.setText("이메일을 입력하세요");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);

        // Kept for invisibleKeyboard, which hides the soft keyboard before a terms page opens.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        ((ImageView)findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView_IdHint = (TextView) findViewById(R.id.TextView_IdHint);
        TextView_PwHint = (TextView) findViewById(R.id.TextView_PwHint);
        TextView_EmailHint = (TextView) findViewById(R.id.TextView_EmailHint);

        Text_UserId = (EditText) findViewById(R.id.Text_UserId);
        Text_USerpw = (EditText) findViewById(R.id.Text_USerpw);
        Text_USerpw2 = (EditText) findViewById(R.id.Text_USerpw2);
        Text_UserEmail = (EditText) findViewById(R.id.Text_UserEmail);
        Text_UserRoute = (EditText) findViewById(R.id.Text_UserRoute);

        setCheckIdTask = new setCheckIdTask();

        // beforeTextChanged drops any pending check and onTextChanged reposts it 500 ms out, so
        // typing "abcd" quickly gives one check 500 ms after the "d". This watcher also cancels a
        // server check still in flight and clears the hint text, so a stale verdict is not shown.
        Text_UserId.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        customHandler.removeCallbacks(IdCehckTimerThread);
                        setCheckIdTask.cancel(true);
                        TextView_IdHint.setText("");
                    }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customHandler.postDelayed(IdCehckTimerThread, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        Text_USerpw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                customHandler.removeCallbacks(PwCheckTimerThread);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customHandler.postDelayed(PwCheckTimerThread, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        Text_UserEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                customHandler.removeCallbacks(EmailCehckTimerThread);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customHandler.postDelayed(EmailCehckTimerThread, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // The confirmation field posts the same runnable as the password field, so a change in
        // either one cancels the other's pending check.
        Text_USerpw2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                customHandler.removeCallbacks(PwCheckTimerThread);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customHandler.postDelayed(PwCheckTimerThread, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });


        Btn_Check01 = (ImageView) findViewById(R.id.Btn_Check01);
        Btn_Check02 = (ImageView) findViewById(R.id.Btn_Check02);
        Btn_Check03 = (ImageView) findViewById(R.id.Btn_Check03);

        Btn_Detail01 = (TextView) findViewById(R.id.Btn_Detail01);
        Btn_Detail02 = (TextView) findViewById(R.id.Btn_Detail02);

        btn_Join = (TextView) findViewById(R.id.btn_Join);

        // Unchecking a required box always disables join (gray, tag "0"). Checking it enables join
        // (green, tag "1") only when the other required box is already checked. Each tag must
        // already hold "0" or "1" before the first click, because it is parsed with
        // Integer.parseInt.
        Btn_Check01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(Btn_Check01.getTag().toString()) == 1){
                    Btn_Check01.setTag("0");
                    Btn_Check01.setImageResource(R.drawable.img_checkbox_off);
                    btn_Join.setTag("0");
                    btn_Join.setBackgroundColor(Color.parseColor("#A8A8A8"));
                }else {
                    Btn_Check01.setTag("1");
                    Btn_Check01.setImageResource(R.drawable.img_checkbox_on);

                    if (Integer.parseInt(Btn_Check02.getTag().toString()) == 1) {
                        btn_Join.setTag("1");
                        btn_Join.setBackgroundColor(Color.parseColor("#20B243"));
                    }
                }
            }
        });

        // Same logic as the first box with the roles swapped, so join turns green only after both
        // boxes are checked, in either order.
        Btn_Check02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(Btn_Check02.getTag().toString()) == 1){
                    Btn_Check02.setTag("0");
                    Btn_Check02.setImageResource(R.drawable.img_checkbox_off);
                    btn_Join.setTag("0");
                    btn_Join.setBackgroundColor(Color.parseColor("#A8A8A8"));
                }else {
                    Btn_Check02.setTag("1");
                    Btn_Check02.setImageResource(R.drawable.img_checkbox_on);

                    if (Integer.parseInt(Btn_Check01.getTag().toString()) == 1) {
                        btn_Join.setTag("1");
                        btn_Join.setBackgroundColor(Color.parseColor("#20B243"));
                    }
                }
            }
        });

        // This optional box never affects the join button; its tag only decides whether
        // mailReceive is sent as "checked" or empty.
        Btn_Check03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(Btn_Check03.getTag().toString()) == 1){
                    Btn_Check03.setTag("0");
                    Btn_Check03.setImageResource(R.drawable.img_checkbox_off);
                }else {
                    Btn_Check03.setTag("1");
                    Btn_Check03.setImageResource(R.drawable.img_checkbox_on);
                }
            }
        });

        Layout_Terms = (RelativeLayout) findViewById(R.id.Layout_Terms);
        final WebView WebView_Terms = (WebView) findViewById(R.id.WebView_Terms);
        final RelativeLayout Layout_WebViewLoading = (RelativeLayout)findViewById(R.id.Layout_WebViewLoading);

        final TextView TextView_Terms = (TextView) findViewById(R.id.TextView_Terms);
        ((ImageView)findViewById(R.id.btn_close02)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Layout_Terms.setVisibility(View.GONE);
            }
        });

        WebView_Terms.setWebViewClient(new MainWebViewClient(this));
        // Shows the loading layer while progress is below 100 and hides it once loading completes.
        WebView_Terms.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress!= 100){
                    Layout_WebViewLoading.setVisibility(View.VISIBLE);
                }else {
                    Layout_WebViewLoading.setVisibility(View.GONE);
                }
            }
        });
        WebView_Terms.getSettings().setJavaScriptEnabled(true);

        // Opens the overlay on the terms-of-use page. The "termUse" query value is what the agree
        // button checks later.
        Btn_Detail01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invisibleKeyboard(Text_UserId);
                Layout_Terms.setVisibility(View.VISIBLE);
                WebView_Terms.loadUrl("http://m.shop.example/mobile/member/mem_agrTerms.php?term=termUse");
                TextView_Terms.setText("샘플몰 이용약관");
            }
        });

        // Opens the same overlay on the personal-information page. On agree, any URL without
        // "termUse" is treated as this page.
        Btn_Detail02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invisibleKeyboard(Text_UserId);
                Layout_Terms.setVisibility(View.VISIBLE);
                WebView_Terms.loadUrl("http://m.shop.example/mobile/member/mem_agrTerms.php?term=termInfo");
                TextView_Terms.setText("개인정보 수집 및 이용");
            }
        });

        ((TextView)findViewById(R.id.Layout_Agree)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree ticks the box that matches the loaded page, and only if it is unticked,
                // because performClick toggles and would otherwise untick an already agreed box.
                // performClick also runs that box's listener, so join turns green if the other box
                // is ticked.
                if (WebView_Terms.getUrl().contains("termUse")){
                    if(Integer.parseInt(Btn_Check01.getTag().toString()) == 0) Btn_Check01.performClick();
                }else {
                    if(Integer.parseInt(Btn_Check02.getTag().toString()) == 0) Btn_Check02.performClick();
                }
                Layout_Terms.setVisibility(View.GONE);
            }
        });

        // Join does nothing while its tag is "0". With both boxes ticked it runs JoinCheck, then
        // reads the field values on the UI thread before handing them to the worker thread.
        btn_Join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(btn_Join.getTag().toString()) == 1){
                    if (JoinCheck()){
                        String PostString_mailReceive = "";
                        // mailReceive is "checked" when the optional box is ticked and empty
                        // otherwise.
                        if(Integer.parseInt(Btn_Check03.getTag().toString()) == 1) PostString_mailReceive = "checked";
                        final String mailReceive = PostString_mailReceive;
                        final String id = Text_UserId.getText().toString();
                        final String pw = Text_USerpw.getText().toString();
                        final String email = Text_UserEmail.getText().toString();
                        final String refer = Text_UserRoute.getText().toString();
                        // The id is sent as both id and name, and nick is always empty.
                        // The request runs on a background thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                setItemSupObjection(id, pw, id, email, mailReceive, "", refer);
                            }
                        }).start();

                    }
                }
            }
        });

    }

    /**
     * Posts to the UI thread, so any thread may call it. The field only supplies the window token
     * for the hide request.
     */
    public void invisibleKeyboard(final EditText TextView){
        JoinActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                imm.hideSoftInputFromWindow(TextView.getWindowToken(), 0);
            }
        });
    }

    /**
     * Checks id availability on the server. Result starts empty and is filled in the background.
     * AsyncTask skips onPostExecute for a cancelled task, so a superseded check never rewrites the
     * hint.
     */
    public class setCheckIdTask extends AsyncTask<String, Void, Void> {
        String Result = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            Result = EctParser.setCheckId(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            TextView_IdHint.setVisibility(View.VISIBLE);
            // "true" means the id is taken and "false" means it is free; any other reply is shown
            // as-is in the warning color. The free-id text must stay identical to the string
            // JoinCheck compares against.
            if (Result.equals("true")) {
                TextView_IdHint.setTextColor(getResources().getColor(R.color.PD_OR1));
                TextView_IdHint.setText("이미 사용중인 아이디입니다");
            } else if (Result.equals("false")) {
                TextView_IdHint.setTextColor(getResources().getColor(R.color.PD_GR1));
                TextView_IdHint.setText("사용가능한 아이디입니다.");
            } else {
                TextView_IdHint.setTextColor(getResources().getColor(R.color.PD_OR1));
                TextView_IdHint.setText(Result);
            }
        }
    }

    /**
     * Registers the member with a form-encoded POST. It returns the last value parsed from a
     * result or dmessage line, or an empty string if none was found. It blocks on network I/O, so
     * the join button calls it from a new thread, and its toasts go through showToast.
     */
    public String setItemSupObjection(String id,String pw,String name,String email,String mailReceive,String nick,String refer
    ) {
        // This lets the HTTP request below run on the calling thread, which is a background thread
        // when called from the join button.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        String String = "";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://shop.example/ssl/api/");
        // Parameters are sent in list order. name is whatever the caller passes, and aid and
        // userAgent come from the app-wide values in Var.
        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("ver", "1.0"));
        postParameters.add(new BasicNameValuePair("mode", "setMemRegNormal"));
        postParameters.add(new BasicNameValuePair("aid", Var.aid));
        postParameters.add(new BasicNameValuePair("id", id));
        postParameters.add(new BasicNameValuePair("pw", pw));
        postParameters.add(new BasicNameValuePair("name", name));
        postParameters.add(new BasicNameValuePair("email", email));
        postParameters.add(new BasicNameValuePair("mailReceive", mailReceive));
        postParameters.add(new BasicNameValuePair("nick", nick));
        postParameters.add(new BasicNameValuePair("refer", refer));
        postParameters.add(new BasicNameValuePair("userAgent", Var.userAgent));
        postParameters.add(new BasicNameValuePair("isApps", "App"));

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));

            HttpResponse httpResponse = httpClient.execute(httpPost);

            // The whole body is read into memory and scanned line by line, so the kept value comes
            // from the last matching line.
            BufferedReader bufReader = new BufferedReader(new StringReader(EntityUtils.toString(httpResponse.getEntity())));
            for (String temp = bufReader.readLine(); temp != null; temp = bufReader.readLine()) {
                Log.d("Http Post Response:", temp + "\n");
                if (temp.contains("result")) {
                    // Takes the text between the first '>' on the line and the last closing tag.
                    // For example "<result>true</result>" gives substring(8, 12) = "true". The
                    // result test runs first, so a line containing both words is parsed as a
                    // result.
                    String = temp.substring(temp.indexOf(">") + 1, temp.lastIndexOf("</result>"));
                    Log.d("Http Post Response:", String);
                }else if(temp.contains("dmessage")) {
                    String = temp.substring(temp.indexOf(">") + 1, temp.lastIndexOf("</dmessage>"));

                    showToast("입력정보 중 누락된 정보가 있습니다.\n 다시한번 확인해주세요");
                    Log.d("Http Post Response:", String);
                }
            }
            // Only an exact "true" counts as success; the activity then closes itself.
            if(String.equals("true")) {
                showToast("회원가입이 완료되었습니다");
                finish();
            }
            return String;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            showToast("네트워크 오류가 발생했습니다. 다시 시도해주세요");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            showToast("네트워크 오류가 발생했습니다. 다시 시도해주세요");
        } catch (IOException e) {
            e.printStackTrace();
            showToast("네트워크 오류가 발생했습니다. 다시 시도해주세요");
        } finally {
            // Runs on every path, releasing the client's connections whether the request succeeded
            // or threw.
            httpClient.getConnectionManager().shutdown();
        }
        return String;
    }

    /**
     * Wraps Toast in runOnUiThread because setItemSupObjection calls this from the worker thread.
     */
    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(JoinActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Validates from the hints the debounced runnables left behind, not from the fields. A visible
     * id hint passes only with the exact free-id text, and a hidden id hint passes. Any visible
     * password or email hint fails. It stops at the first failure with a toast, checking id, then
     * password, then email.
     */
    public boolean JoinCheck(){

        if(TextView_IdHint.getVisibility() == View.VISIBLE){
            if(!TextView_IdHint.getText().equals("사용가능한 아이디입니다.")){
                Toast.makeText(JoinActivity.this, "아이디를 잘못 입력하셨습니다", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if(TextView_PwHint.getVisibility() == View.VISIBLE){
            Toast.makeText(JoinActivity.this, "비밀번호를 잘못 입력하셨습니다", Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextView_EmailHint.getVisibility() == View.VISIBLE){
            Toast.makeText(JoinActivity.this, "메일주소를 잘못 입력하셨습니다", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Shows the given URL in a MyPageDialog, then sets the dialog window to fill the screen.
     */
    public void WebViewDailogSet(String url) {
        MyPageDialog md = new MyPageDialog(JoinActivity.this, url);
        md.show();
        md.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
    }

    /**
     * Matches the whole string against the id or pw rule. id allows lowercase letters, digits, '_'
     * and '-'; pw also allows uppercase and '@./#&+'. Both need 4 to 20 characters, so "Pass#12"
     * passes pw but not id. Callers here pass only "id" or "pw".
     */
    public boolean Pattern( String Division,String String){

        Pattern Pattern = null;

        if(Division.equals("id")){
            Pattern = Pattern.compile("^[0-9a-z_-]{4,20}$");
        }else if (Division.equals("pw")){
            Pattern = Pattern.compile("^[A-Za-z0-9_@./#&+-]{4,20}$");
        }

        Matcher Matcher = Pattern.matcher(String);
        return Matcher.matches();
    }

    /**
     * Back closes the terms overlay first; only a press with the overlay hidden leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (Layout_Terms.getVisibility() == View.VISIBLE){
            Layout_Terms.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }
}
