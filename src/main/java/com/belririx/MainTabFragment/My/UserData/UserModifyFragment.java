/*
 * Lets a signed-in member view and edit their profile after re-entering their current password.
 * initUI fills the form from the shared Var.MemInfoDTO record. A correct password reveals the
 * submit button, and GradeCheck then shows and fills the sections that Var.grade allows. Password
 * and email input is checked by Runnables posted with a delay on one Handler, and their hint views
 * carry the result that Pwchecking reads on submit. mAsyncTask copies the form back into
 * Var.MemInfoDTO on the UI thread, then calls EctParser.setMemNormalEdit in the background.
 */
package com.belririx.MainTabFragment.My.UserData;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belririx.DB.DB;
import com.belririx.DB.Var;
import com.belririx.MainTabFragment.My.MyPageDialog;
import com.belririx.Parsing.EctParser;
import com.belririx.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Views are looked up in initUI and stay valid only while the view exists; the Handler callbacks
 * and the AsyncTask all read these fields.
 */
public class UserModifyFragment extends Fragment{
    private View rootView;
    EditText Text_pw, Text_pw2, Text_email, Text_nick, Text_Password;
    EditText Text_mobile1, Text_mobile2, Text_mobile3, Text_phone1, Text_phone2, Text_phone3, Text_bankbene, Text_bankname, Text_bankaccount;
    /**
     * Static, so code can reach them without a reference to this fragment; onDestroyView sets them
     * back to null.
     */
    public static EditText Text_zipcode, Text_addr1;
    EditText Text_addr2;
    TextView Text_comname, Text_comboss, Text_comcno, Text_comcondition, Text_comcategory, Text_comaddr, Text_comphone, Text_comsection;
    TextView Text_comtype;
    TextView btn_zipsearch, btn_commodify;
    TextView TextView_pwhint, TextView_EmailHint;
    LinearLayout Layout_00, Layout_01, Layout_02, Layout_03;
    /**
     * Holds "checked" or "false" and is flipped by btn_emailcheck; onPreExecute turns any value
     * other than "checked" into an empty string.
     */
    String getMailZine;
    ImageView btn_emailcheck;

    /**
     * Attaches an empty argument Bundle; the fragment reads all of its data from Var instead.
     */
    public static UserModifyFragment newInstance() {
        Bundle args = new Bundle();
        UserModifyFragment fragment = new UserModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_usermodify, container, false);
        initUI();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops any pending password or email check, because both would touch views and resources
        // that no longer exist after this point.
        customHandler.removeCallbacksAndMessages(null);
        // Clears the static references so they do not keep the destroyed view alive.
        Text_zipcode = null;
        Text_addr1 = null;
        super.onDestroyView();
    }

    // UI 초기화
    private void initUI(){
        Spinner Spinner_bankname = (Spinner) rootView.findViewById(R.id.Spinner_bankname);
        ArrayAdapter<String> BankListAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, DB.getBankList);
        BankListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_bankname.setAdapter(BankListAdapter);
        Spinner_bankname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 counts as "no bank chosen" and leaves Text_bankname empty, which
                // Pwchecking rejects for any grade other than "n".
                if(position != 0){
                    Text_bankname.setText(DB.getBankList.get(position));
                }else{
                    Text_bankname.setText("");
                }
                System.out.println("Text_bankname - " + position);
                System.out.println("Text_bankname - " + Text_bankname.getText());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Preselects the saved bank by matching names. If several entries match, the last one
        // wins; if none match, the spinner stays at position 0.
        for (int i = 0; i < DB.getBankList.size(); i++) {
            if(DB.getBankList.get(i).equals(Var.MemInfoDTO.getBank_name())){
                Spinner_bankname.setSelection(i);
            }
        }

        final TextView Btn_Modify = (TextView) rootView.findViewById(R.id.Btn_Modify);
        final LinearLayout Layout_PassCheck = (LinearLayout) rootView.findViewById(R.id.Layout_PassCheck);
        // The Montserrat face is loaded from assets and applied only to the three password fields.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Montserrat-Regular.ttf"); // 폰트설정
        Text_Password = (EditText) rootView.findViewById(R.id.Text_Password);
        Text_Password.setTypeface(tf);
        TextView Btn_PassCheck = (TextView) rootView.findViewById(R.id.Btn_PassCheck);
        Btn_PassCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gate step: the typed text must equal Var.userPw. Only then is the gate layout
                // hidden, Btn_Modify shown, the grade sections filled and the keyboard closed.
                if(Text_Password.length() > 0){
                    if(Text_Password.getText().toString().equals(Var.userPw)){
                        Layout_PassCheck.setVisibility(View.GONE);
                        Btn_Modify.setVisibility(View.VISIBLE);
                        GradeCheck();
                        invisibleKeyboard();
                    }else{
                        Toast.makeText(getContext(), "비밀번호가 일치하지 않습니다", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getContext(), "비밀번호를 입력하세요", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Layout_00 = (LinearLayout) rootView.findViewById(R.id.Layout_00);
        Layout_01 = (LinearLayout) rootView.findViewById(R.id.Layout_01);
        Layout_02 = (LinearLayout) rootView.findViewById(R.id.Layout_02);
        Layout_03 = (LinearLayout) rootView.findViewById(R.id.Layout_03);

        TextView_pwhint = (TextView) rootView.findViewById(R.id.TextView_pwhint);
        TextView Text_id = (TextView) rootView.findViewById(R.id.Text_id);
        TextView Text_name = (TextView) rootView.findViewById(R.id.Text_name);
        TextView Text_datereg = (TextView) rootView.findViewById(R.id.Text_datereg);
        TextView_EmailHint = (TextView) rootView.findViewById(R.id.TextView_EmailHint);

        Text_pw = (EditText) rootView.findViewById(R.id.Text_pw);
        Text_pw2 = (EditText) rootView.findViewById(R.id.Text_pw2);
        Text_pw.setTypeface(tf); // 폰트설정
        Text_pw2.setTypeface(tf); // 폰트설정

        Text_email = (EditText) rootView.findViewById(R.id.Text_email);// 이메일
        btn_emailcheck = (ImageView) rootView.findViewById(R.id.btn_emailcheck); // 이메일 체크 디자인
        Text_nick = (EditText) rootView.findViewById(R.id.Text_nick); // 닉네임

        // Debounce: each edit cancels the pending check and posts it again for 500 ms later, so it
        // runs once after typing stops. Typing "a" then "b" 200 ms apart runs it once, 500 ms
        // after "b". The watcher is attached before setText at setup, so the saved address is also
        // checked once.
        Text_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                customHandler.removeCallbacks(EmailCehckTimerThread);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int count) {
                customHandler.postDelayed(EmailCehckTimerThread, 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Both password fields share updateTimerThread, so an edit in either one reruns the
        // combined check.
        Text_pw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                customHandler.removeCallbacks(updateTimerThread);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int count) {
                customHandler.postDelayed(updateTimerThread, 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        Text_pw2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                customHandler.removeCallbacks(updateTimerThread);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int count) {
                customHandler.postDelayed(updateTimerThread, 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        Text_id.setText(Var.MemInfoDTO.getId());
        Text_name.setText(Var.MemInfoDTO.getName());

        // Birth is expected as digits, e.g. "19900115". Inserting at 4 gives "1990.0115", then
        // inserting at 7 gives "1990.01.15". The second insert needs at least six digits in the
        // original.
        if(Var.MemInfoDTO.getBirth().length() > 0){
            StringBuffer sb = new StringBuffer(Var.MemInfoDTO.getBirth());
            sb.insert(4, ".").toString();
            Text_datereg.setText(sb.insert(7, ".").toString());
        }

        Text_email.setText(Var.MemInfoDTO.getMail());
        Text_nick.setText(Var.MemInfoDTO.getNick());

        Text_zipcode = (EditText) rootView.findViewById(R.id.Text_zipcode);
        Text_addr1 = (EditText) rootView.findViewById(R.id.Text_addr1);
        Text_addr2 = (EditText) rootView.findViewById(R.id.Text_addr2);
        Text_phone1 = (EditText) rootView.findViewById(R.id.Text_phone1);
        Text_phone2 = (EditText) rootView.findViewById(R.id.Text_phone2);
        Text_phone3 = (EditText) rootView.findViewById(R.id.Text_phone3);
        Text_mobile1 = (EditText) rootView.findViewById(R.id.Text_mobile1);
        Text_mobile2 = (EditText) rootView.findViewById(R.id.Text_mobile2);
        Text_mobile3 = (EditText) rootView.findViewById(R.id.Text_mobile3);
        Text_bankbene = (EditText) rootView.findViewById(R.id.Text_bankbene);
        Text_bankname = (EditText) rootView.findViewById(R.id.Text_bankname);
        Text_bankaccount = (EditText) rootView.findViewById(R.id.Text_bankaccount);

        Text_comname = (TextView) rootView.findViewById(R.id.Text_comname);
        Text_comboss = (TextView) rootView.findViewById(R.id.Text_comboss);
        Text_comcno = (TextView) rootView.findViewById(R.id.Text_comcno);
        Text_comcondition = (TextView) rootView.findViewById(R.id.Text_comcondition);
        Text_comtype = (TextView) rootView.findViewById(R.id.Text_comtype);
        Text_comcategory = (TextView) rootView.findViewById(R.id.Text_comcategory);
        Text_comaddr = (TextView) rootView.findViewById(R.id.Text_comaddr);
        Text_comphone = (TextView) rootView.findViewById(R.id.Text_comphone);
        Text_comsection = (TextView) rootView.findViewById(R.id.Text_comsection);

        btn_zipsearch = (TextView) rootView.findViewById(R.id.btn_zipsearch); // 우편번호검색
        btn_commodify = (TextView) rootView.findViewById(R.id.btn_commodify); // 기업회원 정보변경

        // The checkbox image and getMailZine start from the stored mailing flag; only the exact
        // value "checked" counts as on.
        if(Var.MemInfoDTO.getMailZine1().equals("checked")){
            getMailZine = "checked";
            btn_emailcheck.setImageResource(R.drawable.img_checkbox_on);
        }else{
            getMailZine = "false";
            btn_emailcheck.setImageResource(R.drawable.img_checkbox_off);
        }

        btn_emailcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getMailZine.equals("checked")) {
                    getMailZine = "false";
                    btn_emailcheck.setImageResource(R.drawable.img_checkbox_off);
                }else {
                    getMailZine = "checked";
                    btn_emailcheck.setImageResource(R.drawable.img_checkbox_on);
                }
            }
        });

        btn_zipsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no URL the dialog is opened for the zip code search; it is stretched to
                // full screen after show().
                MyPageDialog ed = new MyPageDialog(getContext(), null);
                ed.show();
                ed.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });

        btn_commodify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same dialog, but given a page address for changing company-member details.
                MyPageDialog ed = new MyPageDialog(getContext(), "https://m.shop.example/mobile/member/mem_formAuthCompany.php");
                ed.show();
                ed.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });

        // 수정완료처리
        Btn_Modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission starts only when every check in Pwchecking passes; otherwise that
                // method has already shown the reasons.
                if (Pwchecking()) {
                    new mAsyncTask().execute();
                }
            }
        });
    }

    /**
     * Created with the fragment, so it is bound to the Looper of the constructing thread, and the
     * posted checks run there.
     */
    private Handler customHandler = new Handler();
    /**
     * Writes its verdict into TextView_pwhint, and Pwchecking treats an empty hint as valid. If
     * both fields are empty, the hint is cleared, meaning the password is not changed. Checks go
     * in order: empty first field, the length and character rule, empty confirmation, then
     * mismatch. "abc" fails the rule, and "abcd" with "abce" reports the mismatch.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            // Color is reset each run so every message uses the r1 color.
            TextView_pwhint.setTextColor(getResources().getColor(R.color.r1));
            if(Text_pw.length() > 0 || Text_pw2.length() > 0){
                System.out.println("Pattern(Text_pw.getText().toString() - " + !Text_pw.getText().toString().equals(Text_pw2.getText().toString()));
                if (Text_pw.length() == 0) {
                    TextView_pwhint.setText("비밀번호를 입력하세요");
                } else if (Text_pw.length() < 4 || Text_pw.length() > 20 || !Pattern(Text_pw.getText().toString())){
                    TextView_pwhint.setText("비밀번호는 4~20자이내의 영문(대/소문자), 숫자, 특수문자만 가능합니다");
                } else {
                    if(Text_pw2.length() == 0){
                        TextView_pwhint.setText("비밀번호를 다시한번 입력하세요");
                    }else if(!Text_pw.getText().toString().equals(Text_pw2.getText().toString())){
                        TextView_pwhint.setText("비밀번호를 다르게 입력하였습니다");
                    }else{
                        TextView_pwhint.setText("");
                    }
                }
            }else {
                TextView_pwhint.setText("");
            }
        }
    };

    /**
     * Hides TextView_EmailHint for a valid address and shows a message otherwise; Pwchecking uses
     * the hint's visibility as the email verdict.
     */
    private Runnable EmailCehckTimerThread = new Runnable() {
        public void run() {
            if(Text_email.length() > 0){
                if(Patterns.EMAIL_ADDRESS.matcher(Text_email.getText().toString()).matches()){
                    TextView_EmailHint.setVisibility(View.GONE);
                }else{
                    TextView_EmailHint.setVisibility(View.VISIBLE);
                    TextView_EmailHint.setText("이메일형식에 맞지 않습니다");
                }
            }else{
                TextView_EmailHint.setVisibility(View.VISIBLE);
                TextView_EmailHint.setText("이메일을 입력하세요");
            }
        }
    };

    String pwhint = "";
    /**
     * Runs every check instead of stopping at the first, so each failure shows its own toast. The
     * verdicts come from the last debounced run, so text typed within 500 ms before tapping may
     * not be reflected yet.
     */
    public boolean Pwchecking() {
        boolean result = true;
        pwhint = TextView_pwhint.getText().toString();
        if (pwhint.length() == 0) {
        } else {
            Toast.makeText(getContext(), pwhint, Toast.LENGTH_SHORT).show();
            result = false;
        }

        if (TextView_EmailHint.getVisibility() == View.VISIBLE) {
            Toast.makeText(getContext(), TextView_EmailHint.getText(), Toast.LENGTH_SHORT).show();
            result = false;
        }

        // Grade "n" has no bank section; every other grade must have a bank name, which the
        // spinner fills.
        if(!Var.grade.equals("n") && Text_bankname.getText().toString().length() == 0){
            Toast.makeText(getContext(), "은행을 선택해 주세요", Toast.LENGTH_SHORT).show();
            result = false;
        }

        return result;
    }

    // 수정하기상태
    public void GradeCheck() {
        // Layout_01 is shown for any non-null grade. Grades "p" and "c" add the address, phone and
        // bank sections (Layout_00 and Layout_02), and "c" also adds the read-only company section
        // (Layout_03).
        if(Var.grade != null){
            Layout_01.setVisibility(View.VISIBLE);
            if(Var.grade.equals("p") || Var.grade.equals("c")){
                Layout_00.setVisibility(View.VISIBLE);
                Layout_02.setVisibility(View.VISIBLE);

                Text_zipcode.setText(Var.MemInfoDTO.getHome_zipcode());
                Text_addr1.setText(Var.MemInfoDTO.getHome_address1());
                Text_addr2.setText(Var.MemInfoDTO.getHome_address2());
                Text_bankbene.setText(Var.MemInfoDTO.getBank_bene());
                Text_bankaccount.setText(Var.MemInfoDTO.getBank_account());

                // A stored number longer than 10 characters is split on its two hyphens:
                // "02-123-4567" gives "02", then numCheck "123-4567" gives "123" and "4567".
                // Shorter values leave the three fields blank.
                if(Var.MemInfoDTO.getHome_phone().length() > 10){
                    Text_phone1.setText(Var.MemInfoDTO.getHome_phone().substring(0, Var.MemInfoDTO.getHome_phone().indexOf("-")));
                    String numCheck = Var.MemInfoDTO.getHome_phone().substring(Var.MemInfoDTO.getHome_phone().indexOf("-") + 1, Var.MemInfoDTO.getHome_phone().length());
                    System.out.println("numCheck - " + numCheck);
                    Text_phone2.setText(numCheck.substring(0, numCheck.indexOf("-")));
                    Text_phone3.setText(numCheck.substring(numCheck.indexOf("-") + 1, numCheck.length()));
                }

                if(Var.MemInfoDTO.getHome_mobile().length() > 10){
                    Text_mobile1.setText(Var.MemInfoDTO.getHome_mobile().substring(0, Var.MemInfoDTO.getHome_mobile().indexOf("-")));
                    String numCheck = Var.MemInfoDTO.getHome_mobile().substring(Var.MemInfoDTO.getHome_mobile().indexOf("-") + 1, Var.MemInfoDTO.getHome_mobile().length());
                    System.out.println("numCheck - " + numCheck);
                    Text_mobile2.setText(numCheck.substring(0, numCheck.indexOf("-")));
                    Text_mobile3.setText(numCheck.substring(numCheck.indexOf("-") + 1, numCheck.length()));
                }
            }

            if(Var.grade.equals("c")){
                Layout_03.setVisibility(View.VISIBLE);
                Text_comname.setText(Var.MemInfoDTO.getCom_name());
                Text_comboss.setText(Var.MemInfoDTO.getCom_boss());
                Text_comcno.setText(Var.MemInfoDTO.getCom_cno());
                Text_comcondition.setText(Var.MemInfoDTO.getCom_condition());
                Text_comcategory.setText(Var.MemInfoDTO.getCom_category());
                Text_comaddr.setText(Var.MemInfoDTO.getCom_zipcode() + "\n" + Var.MemInfoDTO.getCom_address1() + "\n" + Var.MemInfoDTO.getCom_address2());
                Text_comphone.setText(Var.MemInfoDTO.getCom_phone());
                Text_comsection.setText(Var.MemInfoDTO.getCom_section());
                // Maps company type codes 1 to 4 to labels for general taxpayer, simplified
                // taxpayer, tax-exempt business and non-profit body; any other code leaves the
                // view's text as it was.
                if(Var.MemInfoDTO.getCom_type().equals("1")){
                    Text_comtype.setText("일반과세자");
                }else if(Var.MemInfoDTO.getCom_type().equals("2")){
                    Text_comtype.setText("간이과세자");
                }else if(Var.MemInfoDTO.getCom_type().equals("3")){
                    Text_comtype.setText("면세사업자");
                }else if(Var.MemInfoDTO.getCom_type().equals("4")){
                    Text_comtype.setText("비영리기관");
                }
            }
        }
    }

    /**
     * Formats epoch milliseconds as MM/dd/yyyy, and returns "xx" if formatting throws.
     */
    private String getDate(long milliSecond){
        String dateFormat = "MM/dd/yyyy";
        try{
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            return sdf.format(new Date(milliSecond));
        }catch (Exception e){
            return "xx";
        }
    }


    /**
     * Accepts 4 to 20 characters drawn only from ASCII letters, digits and _ @ . / # & + -; the
     * trailing hyphen in the class is a literal.
     */
    public boolean Pattern(String str) {
        Pattern p = Pattern.compile("^[A-Za-z0-9_@./#&+-]{4,20}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Posted to the UI thread and uses Text_Password's window token, since that is the field
     * holding focus when the gate is passed.
     */
    public void invisibleKeyboard() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Text_Password.getWindowToken(), 0);
            }
        });
    }

    // 수정하기 AsyncTask
    class mAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Stays empty unless the request sets it, and only the exact string "true" counts as
         * success.
         */
        String Result = ""; // 결과변수

        @Override
        protected void onPreExecute() { // 서버작업전처리
            super.onPreExecute();
            if(Text_nick.getText().length() >0){
                Var.MemInfoDTO.setNick(Text_nick.getText().toString());
            }
            if(Patterns.EMAIL_ADDRESS.matcher(Text_email.getText().toString()).matches()){
                Var.MemInfoDTO.setMail(Text_email.getText().toString());
            }
            if(getMailZine.equals("checked")){
                Var.MemInfoDTO.setMailZine1("checked");
            }else{
                Var.MemInfoDTO.setMailZine1("");
            }
            // An empty new-password field resends the current password, Var.userPw, so the
            // password stays the same.
            if(Text_pw.length() == 0){
                Var.MemInfoDTO.setPw(Var.userPw);
            }else{
                Var.MemInfoDTO.setPw(Text_pw.getText().toString());
            }
            // For grades other than "n", each field is copied only if it is non-empty, so clearing
            // a field keeps the old value. A phone number is rebuilt as "a-b-c" only when all
            // three parts are filled.
            if(!Var.grade.equals("n")){
                if(Text_zipcode.length() > 0){Var.MemInfoDTO.setHome_zipcode(Text_zipcode.getText().toString());}
                if(Text_addr1.length() > 0){Var.MemInfoDTO.setHome_address1(Text_addr1.getText().toString());}
                if(Text_addr2.length() > 0){Var.MemInfoDTO.setHome_address2(Text_addr2.getText().toString());}
                if(Text_phone1.length() > 0 && Text_phone2.length() > 0 && Text_phone3.length() > 0){
                    Var.MemInfoDTO.setHome_phone(Text_phone1.getText().toString() + "-" + Text_phone2.getText().toString() + "-" + Text_phone3.getText().toString());
                }
                if(Text_mobile1.length() > 0 && Text_mobile2.length() > 0 && Text_mobile3.length() > 0){
                    Var.MemInfoDTO.setHome_mobile(Text_mobile1.getText().toString() + "-" + Text_mobile2.getText().toString() + "-" + Text_mobile3.getText().toString());
                }
                if(Text_bankbene.length() > 0){Var.MemInfoDTO.setBank_bene(Text_bankbene.getText().toString());}
                if(Text_bankname.length() > 0){Var.MemInfoDTO.setBank_name(Text_bankname.getText().toString());}
                if(Text_bankaccount.length() > 0){Var.MemInfoDTO.setBank_account(Text_bankaccount.getText().toString());}
            }
        }

        @Override
        protected Void doInBackground(Void... unused) { // 서버작업진행
            // Runs off the UI thread; onPreExecute has already updated Var.MemInfoDTO, and only
            // the grade is passed here.
            Result = EctParser.setMemNormalEdit(Var.grade);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) { // 서버작업이후처리
            super.onPostExecute(unused);
            // On success the fragment is popped off the back stack before the toast. The failure
            // toast is shown only while the fragment still has a Context.
            if (Result.equals("true")) {
                getFragmentManager().popBackStack();
                Toast.makeText(getContext(), "회원정보가 변경 되었습니다", Toast.LENGTH_SHORT).show();
            } else if (getContext() != null) {
                Toast.makeText(getContext(), "회원정보 변경에 실패했습니다", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
