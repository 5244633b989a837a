/*
 * Lets the user write a new inquiry for the current item, or edit an existing one, with up to five
 * attached photos and four on/off options, and then submits it through the Retrofit API. onCreate
 * resets the shared Var.SupWriteDTO with all four flags at "0" and wires the views. When the
 * "Check" extra is not the string "null", onCreate also loads the entry at that index of
 * Var.SupListDTOs through ModDataSet. Taps on the option rows flip flags in the DTO, and the
 * submit button checks the title and memo before calling SetSupListDTO, which fills the DTO and
 * starts SetsupWriteTask so SetsupWrite builds and sends the request off the UI thread. On success
 * the open SetSupDetailActivity is finished and started again for the returned number, and this
 * screen closes.
 */
package com.belririx.ItemDetail.fragment.Tab3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belririx.DB.Main.ItemDetail.SupWriteDTO;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.setItemSupport.setItemSupport;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.PermissionRequester;
import com.belririx.R;
import com.belririx.util.GetIPAddress;
import com.tsengvn.typekit.TypekitContextWrapper;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the four option rows and the submit button; the two photo
 * controls use anonymous listeners instead.
 */
public class SetSupActivity extends AppCompatActivity implements View.OnClickListener {

    SetSupAdapter SetSupAdapter;
    EditText TextView_Memo, TextView_Title;
    public static RelativeLayout Btn_PhotoAddList;
    RequestManager mGlideRequestManager;
    LinearLayout Layout_secret,Layout_Sms, Layout_Mail, Layout_Msg, Layout_SupHeader;
    /**
     * Static, so it outlives any one instance of the screen; PhotoGallery and ModDataSet switch it
     * to visible once a photo exists.
     */
    public static LinearLayout Layout_PhotoaddList;
    ImageView ImageView_PhotoAdd;
    public static TextView ListView_PhotoAddTxt;
    TextView Btn_Mail_txt, Btn_Msg_txt, Btn_Sms_txt, Btn_Secret_txt;
    SetSupDetailActivity setsupdetailactivity;
    /**
     * Holds the photo strings the adapter shows: picker URIs as strings, plus server image strings
     * copied in for an edit. Both add paths stop at five entries, and onCreate clears the list on
     * each launch because static data survives between screens.
     */
    public static ArrayList<String> PhotoAddArray = new ArrayList<>();
    /**
     * On an edit, SetsupWrite joins its entries with commas into attachDelete; in this class it is
     * only cleared and read.
     */
    public static ArrayList<String> PhotoDelArray = new ArrayList<>();
    /**
     * Stays -1 for a new inquiry and becomes the list index when editing; the success handler and
     * onBackPressed both branch on it.
     */
    int groupPosition = -1;
    ImageView Btn_Sms, Btn_Mail, Btn_Msg, Btn_Secret;
    RelativeLayout Layout_WebViewLoading;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setsup);
        // Full width with a height that wraps its content, so the activity shows as a panel rather
        // than a full screen.
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Taps outside the window do not close it, so a half-written inquiry is not lost by
        // accident.
        setFinishOnTouchOutside(false);

        // A fresh DTO on each launch keeps flags from an earlier inquiry from carrying over.
        // Setting every flag to "0" also matters because onClick calls equals on each getter, and
        // a null flag would throw there.
        Var.SupWriteDTO = new SupWriteDTO();
        Var.SupWriteDTO.setMsg("0");
        Var.SupWriteDTO.setMail("0");
        Var.SupWriteDTO.setSms("0");
        Var.SupWriteDTO.setHidden("0"); // 비밀설정
        // Kept so the success handler can finish the detail screen before opening a new one.
        setsupdetailactivity = (SetSupDetailActivity) SetSupDetailActivity.setsupdetailactivity;

        // Both lists are static, so stale photos from the last launch would otherwise show again.
        PhotoAddArray.clear();
        PhotoDelArray.clear();

        mGlideRequestManager = Glide.with(this);

        Layout_WebViewLoading = (RelativeLayout) findViewById(R.id.Layout_WebViewLoading);
        ImageView_PhotoAdd = (ImageView) findViewById(R.id.ImageView_PhotoAdd);
        final LinearLayout Lyaout_PhotoAdd = (LinearLayout)findViewById(R.id.Lyaout_PhotoAdd);
        Lyaout_PhotoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionRequester requester = new PermissionRequester.Builder(SetSupActivity.this)
                        .setTitle("권한 요청")
                        .setMessage("권한을 요청합니다.")
                        .setPositiveButtonName("네")
                        .setNegativeButtonName("아니요.")
                        .create();

                // Request code 1000 must match the check in onRequestPermissionsResult, which
                // continues the flow once the user grants the permission.
                int RESULT = requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000, new PermissionRequester.OnClickDenyButtonListener() {
                    @Override
                    public void onClick(Activity activity) {
                        Log.d("RESULT", "취소함.");
                    }
                });

                // Only the -1 branch opens the picker right away, after checking the permission
                // again and the five-photo limit; the other result codes only log and leave the
                // rest to the permission callback.
                if (RESULT == -1) {
                    Log.d("RESULT", "권한이 이미 존재함.");
                    if (ActivityCompat.checkSelfPermission(SetSupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (PhotoAddArray.size() < 5) {
                            PhotoGallery();
                        }else{
                            Toast.makeText(SetSupActivity.this,"사진 추가는 최대 5개까지 가능합니다.",Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (RESULT == 2) {
                    Log.d("RESULT", "마쉬멜로우 이상 버젼 아님.");
                } else if (RESULT == 0) {
                    Log.d("RESULT", "요청함. 응답을 기다림.");
                }
            }
        });

        // The screen width in pixels is passed to the adapter; on a display 1080 pixels wide,
        // size.x is 1080.
        Display mDisplay = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        mDisplay.getSize(size);
        Layout_PhotoaddList = (LinearLayout) findViewById(R.id.Layout_PhotoaddList);
        Btn_PhotoAddList = (RelativeLayout) findViewById(R.id.Btn_PhotoAddList);
        Btn_PhotoAddList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the first add button's click, so both controls go through the same
                // permission check and five-photo limit.
                Lyaout_PhotoAdd.performClick();
            }
        });
        SetSupAdapter = new SetSupAdapter(this, mGlideRequestManager, PhotoAddArray, size.x);
        RecyclerView ListView_PhotoAdd = (RecyclerView) findViewById(R.id.ListView_PhotoAdd);
        ListView_PhotoAdd.setNestedScrollingEnabled(false);
        // A horizontal list, so attached photos line up in one row.
        ListView_PhotoAdd.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ListView_PhotoAdd.setAdapter(SetSupAdapter);

        TextView_Title = (EditText) findViewById(R.id.TextView_Title);
        TextView_Memo = (EditText) findViewById(R.id.TextView_Memo);

        TextView_Title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Next action is handled: it moves focus to the memo and returns true to
                // consume the event; any other action returns false so the default handling runs.
                if (i != EditorInfo.IME_ACTION_NEXT) {
                    return false;
                } else {
                    TextView_Memo.requestFocus();
                    return true;
                }
            }
        });

        ((TextView) findViewById(R.id.btn_SupWrite)).setOnClickListener(this);

        Layout_SupHeader = (LinearLayout) findViewById(R.id.Layout_SupHeader);
        Layout_Sms = (LinearLayout) findViewById(R.id.Layout_Sms);
        Layout_Msg = (LinearLayout) findViewById(R.id.Layout_Msg);
        Layout_secret = (LinearLayout) findViewById(R.id.Layout_secret);
        Layout_Mail = (LinearLayout) findViewById(R.id.Layout_Mail);
        Btn_Sms = (ImageView) findViewById(R.id.Btn_Sms);
        Btn_Sms_txt = (TextView) findViewById(R.id.Btn_Sms_txt);
        Btn_Mail = (ImageView) findViewById(R.id.Btn_Mail);
        Btn_Mail_txt = (TextView) findViewById(R.id.Btn_Mail_txt);
        Btn_Msg = (ImageView) findViewById(R.id.Btn_Msg);
        Btn_Msg_txt = (TextView) findViewById(R.id.Btn_Msg_txt);
        Btn_Secret = (ImageView) findViewById(R.id.Btn_Secret);
        Btn_Secret_txt = (TextView) findViewById(R.id.Btn_Secret_txt);
        ListView_PhotoAddTxt = (TextView) findViewById(R.id.ListView_PhotoAddTxt);
        Layout_Msg.setOnClickListener(this);
        Layout_secret.setOnClickListener(this);
        Layout_Mail.setOnClickListener(this);
        Layout_Sms.setOnClickListener(this);


        // The string "null" marks a new inquiry. Any other value is parsed as an index, so "2"
        // loads Var.SupListDTOs.get(2); a value that is not a number makes parseInt throw.
        if (!getIntent().getExtras().getString("Check").equals("null")) {
            groupPosition = Integer.parseInt(getIntent().getExtras().getString("Check"));
            System.out.println("CheckCheck - " + groupPosition);
            ModDataSet(groupPosition);
        }
    }

    /**
     * Fills the form from a saved entry. The flags are restored by performClick rather than set
     * directly, so onClick both flips the DTO flag from "0" to "1" and updates the checkbox image
     * and text color. This only works after the views are wired and the DTO has been reset, which
     * is why onCreate calls it last.
     */
    private void ModDataSet(int groupPosition) {
        System.out.println("Var.SupListDTOs.get(groupPosition) - " + Var.SupListDTOs.get(groupPosition).getSms());
        System.out.println("Var.SupListDTOs.get(groupPosition) - " + Var.SupListDTOs.get(groupPosition).getMail());
        System.out.println("Var.SupListDTOs.get(groupPosition) - " + Var.SupListDTOs.get(groupPosition).getMsg());
        TextView_Title.setText(Var.SupListDTOs.get(groupPosition).getTitle());
        // The memo text comes from Var.SupViewDTO_Title, not from the list entry.
        TextView_Memo.setText(Var.SupViewDTO_Title);

        // Saved entries store these three flags as "true", while the DTO uses "1"; the hidden flag
        // below is compared with "1" and may be null.
        if (Var.SupListDTOs.get(groupPosition).getMail().equals("true")) {
            Layout_Mail.performClick();
        }
        if (Var.SupListDTOs.get(groupPosition).getMsg().equals("true")) {
            Layout_Msg.performClick();
        }
        if (Var.SupListDTOs.get(groupPosition).getSms().equals("true")) {
            Layout_Sms.performClick();
        }
        if (Var.SupListDTOs.get(groupPosition).getHidden() != null) {
            if (Var.SupListDTOs.get(groupPosition).getHidden().equals("1")) {
                Layout_secret.performClick();
            }
        }
        // Existing image strings are copied in so they show in the strip; SetsupWrite later
        // filters them back out, so only newly picked photos are uploaded.
        if (Var.SupViewDTO_Img.size() > 0) {
            for (int k = 0; k < Var.SupViewDTO_Img.size(); k++) {
                PhotoAddArray.add(Var.SupViewDTO_Img.get(k));
            }
        }
        // A non-empty SupNo is what makes the submit button choose "edit" rather than "add".
        Var.SupWriteDTO.setSupNo(Var.SupListDTOs.get(groupPosition).getNo());

        if (PhotoAddArray.size() > 0) {
            Layout_PhotoaddList.setVisibility(View.VISIBLE);
            ListView_PhotoAddTxt.setVisibility(View.GONE);
        }
        // At exactly five photos the add button is hidden, matching the limit in PhotoGallery.
        if (PhotoAddArray.size() == 5) {
            Btn_PhotoAddList.setVisibility(View.GONE);
        }
        SetSupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1000) {
            // The grant is checked on the first result only, since only one permission was
            // requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("RESULT", "권한 획득 완료");
                if (ActivityCompat.checkSelfPermission(SetSupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (PhotoAddArray.size() < 5) {
                        PhotoGallery();
                    }else{
                        Toast.makeText(SetSupActivity.this,"사진 추가는 최대 5개까지 가능합니다.",Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                Log.d("RESULT", "권한 획득 실패");
            }
        }

    }

    /**
     * Copies the user, session, IP, mode and both text fields into the shared DTO before starting
     * the task; SetsupWrite reads all of them back from the DTO rather than from the views.
     */
    public void SetSupListDTO(String ComMode) {
        Var.SupWriteDTO.setItemNo(Var.ItemViewDTO.getItemNo());
        Var.SupWriteDTO.setId(Var.userId);
        Var.SupWriteDTO.setsId(Var.sId);
        Var.SupWriteDTO.setIp(GetIPAddress.getLocalIpAddress());
        Var.SupWriteDTO.setComMode(ComMode);
        Var.SupWriteDTO.setTitle(TextView_Title.getText().toString());
        Var.SupWriteDTO.setMemo(TextView_Memo.getText().toString());

        SetsupWriteTask setsuWrite = new SetsupWriteTask();
        // THREAD_POOL_EXECUTOR lets the task run in parallel instead of waiting behind other
        // AsyncTasks on the default serial executor.
        setsuWrite.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows the loading overlay, then runs SetsupWrite in the background. onPostExecute does
     * nothing, because the Retrofit callback handles the result: its failure paths hide the
     * overlay, and on success the activity finishes.
     */
    public class SetsupWriteTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Layout_WebViewLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... params) {
            SetsupWrite();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Each image picked in the bottom sheet is appended as a URI string. The list is then
     * refreshed, and the placeholder text is swapped for the strip. When the count reaches five,
     * the add button is hidden; the outer check shows a message instead of opening the picker.
     */
    public void PhotoGallery() {
        if (PhotoAddArray.size() < 5) {
            TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(SetSupActivity.this)
                    .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                        @Override
                        public void onImageSelected(Uri uri) {
                            String imgPath = uri.toString();
                            PhotoAddArray.add(imgPath);
                            SetSupAdapter.notifyDataSetChanged();
                            Layout_PhotoaddList.setVisibility(View.VISIBLE);
                            ListView_PhotoAddTxt.setVisibility(View.GONE);
                            if (PhotoAddArray.size() == 5) {
                                Btn_PhotoAddList.setVisibility(View.GONE);
                            }
                        }
                    }).create();
            tedBottomPicker.show(getSupportFragmentManager());
        } else {
            Toast.makeText(SetSupActivity.this, "사진첨부는 최대 5개까지 됩니다", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Builds a parameter map for logging and for attachDelete, but the Retrofit call itself
     * receives its fields as separate arguments.
     */
    public void SetsupWrite() {
        // Works on a copy so the list shown by the adapter is not changed off the UI thread.
        ArrayList<String> PhotoAddArray = new ArrayList<>(SetSupActivity.PhotoAddArray);

        Map<String, String> params = new HashMap<>();
        String No = "";

        params.put("ver", "4.0");
        params.put("mode", "setItemSupport");
        params.put("id", Var.userId);
        params.put("aid", Var.aid);
        params.put("itemNo", Var.SupWriteDTO.getItemNo());
        params.put("action", Var.SupWriteDTO.getComMode());
        params.put("id", Var.userId);
        params.put("sId", Var.sId);
        params.put("ip", GetIPAddress.getLocalIpAddress());
        params.put("title", Var.SupWriteDTO.getTitle());
        params.put("memo", Var.SupWriteDTO.getMemo());
        params.put("rcvMsg", Var.SupWriteDTO.getMsg());
        params.put("rcvMail", Var.SupWriteDTO.getMail());
        params.put("rcvSms", Var.SupWriteDTO.getSms());
        params.put("secret",Var.SupWriteDTO.getHidden());

        // For an edit, the inquiry number is sent, and images already on the server are removed
        // from the local copy. For example, server images [a, b] with a local list of [a, b, c]
        // leave [c], so only c is uploaded.
        if (Var.SupWriteDTO.getComMode().equals("edit")) {
            No = Var.SupWriteDTO.getSupNo();
            params.put("no", Var.SupWriteDTO.getSupNo());

            for (int i = 0; i < Var.SupViewDTO_Img.size(); i++) {
                for (int k = 0; k < PhotoAddArray.size(); k++) {
                    if (Var.SupViewDTO_Img.get(i).equals(PhotoAddArray.get(k))) {
                        System.out.println("Var.SupViewDTO_Img.get(i) - " + Var.SupViewDTO_Img.get(i));
                        PhotoAddArray.remove(k);
                    }
                }
            }

            // Joins the deleted entries with commas and drops the trailing one: [x, y] gives
            // "x,y," and then "x,y". With an empty list no attachDelete key is added, so
            // params.get returns null for the call.
            String ImgDelpath = "";

            for (int i = 0; i < PhotoDelArray.size(); i++) {
                ImgDelpath = ImgDelpath + PhotoDelArray.get(i) + ",";
            }
            if (ImgDelpath.length() > 0) {
                params.put("attachDelete", ImgDelpath.substring(0, ImgDelpath.length() - 1));
            }
        }

        File FILE_PART_NAME = null; // 사진 파일 정보
        String FILE_NAME = "";
        // Each photo gets an attachNameN key starting at attachName0; after the loop, FILE_NAME
        // holds the last entry.
        for (int i = 0; i < PhotoAddArray.size(); i++) {
            FILE_NAME = PhotoAddArray.get(i);
            params.put("attachName" + i, PhotoAddArray.get(i));
        }

        System.out.println("paramsparams - " + params);

        for (int i = 0; i < PhotoAddArray.size(); i++) {

            if (!PhotoAddArray.get(i).toString().contains("http://")) {
                FILE_PART_NAME = new File(PhotoAddArray.get(i).toString().substring(7, PhotoAddArray.get(i).length()));
            } else {
                FILE_PART_NAME = saveBitmapToJpeg(this, getImageBitmap(PhotoAddArray.get(i).toString()), "attachName" + i);
            }

            System.out.println("response FILE_PART_NAME - " + FILE_PART_NAME);
            System.out.println("response FILE_PART_NAME - " + FILE_PART_NAME.toString());

        }

        APIInterface apiService =
                APIClient.getClient().create(APIInterface.class);

        // No is empty for "add" and holds the inquiry number for "edit"; the response format is
        // requested as "json".
        apiService.setItemSupport("4.0", "setItemSupport", Var.aid, Var.SupWriteDTO.getComMode(), Var.SupWriteDTO.getItemNo(), No, Var.userId, Var.sId, GetIPAddress.getLocalIpAddress(), Var.SupWriteDTO.getTitle(), Var.SupWriteDTO.getMemo(), Var.SupWriteDTO.getMsg(), Var.SupWriteDTO.getMail(), Var.SupWriteDTO.getSms(), Var.SupWriteDTO.getHidden(), FILE_PART_NAME, FILE_NAME, params.get("attachDelete"), "json").enqueue(new Callback<setItemSupport>() {
            @Override
            public void onResponse(Call<setItemSupport> call, Response<setItemSupport> response) {
                // Success needs a body, a result object, and a result string equal to "success";
                // anything else shows the failure dialog.
                if (response.body() != null && response.body().getResult() != null && response.body().getResult().getResult().equals("success")) {

                    // A new inquiry has no list index, so 0 is passed on as the Position extra.
                    if (groupPosition == -1) {
                        groupPosition = 0;
                    }
                        Toast.makeText(SetSupActivity.this, "문의가 등록되었습니다.", Toast.LENGTH_SHORT).show();
                        // Clears the shared detail data so the restarted detail screen loads the
                        // entry again.
                        Var.SupViewDTO_objection = "";
                        Var.SupViewDTO.clear();
                        // The old detail screen is closed before a new one opens for the returned
                        // number. The zero transitions stop the swap from animating, and this
                        // screen then finishes.
                        setsupdetailactivity.finish();
                        Intent intent = new Intent(SetSupActivity.this, SetSupDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("No", response.body().getResult().getNo());
                        intent.putExtra("Position", Integer.toString(groupPosition));
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();


                } else {
                    // On a server-side failure the overlay is hidden so the user can fix the form
                    // and submit again.
                    new android.app.AlertDialog.Builder(SetSupActivity.this).setCancelable(true).setTitle("알림").setMessage("문의등록에 실패하였습니다\n다시 시도 해주세요").setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    Layout_WebViewLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<setItemSupport> call, Throwable t) {
                Log.d("error", t.toString());
                call.cancel();
                Layout_WebViewLoading.setVisibility(View.GONE);
                Toast.makeText(SetSupActivity.this, "문의등록에 실패하였습니다\n다시 시도 해주세요", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Downloads the URL and decodes it into a bitmap. An IOException is swallowed and null is
     * returned, and decodeStream can also give null for data it cannot decode.
     */
    private Bitmap getImageBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (IOException e) {
        }
        return bm;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to name + ".jpg" in the app cache, replacing any
     * earlier file with that name. A null bitmap leaves an empty file, and the File is returned
     * even when writing failed.
     */
    public static File saveBitmapToJpeg(Context context, Bitmap bitmap, String name) {
        File storage = context.getCacheDir(); // 이 부분이 임시파일 저장 경로
        String fileName = name + ".jpg";
        File tempFile = new File(storage, fileName);

        try {
            tempFile.createNewFile();
            FileOutputStream out = new FileOutputStream(tempFile);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("response3 - " + tempFile.length());

        return tempFile;
    }

    /**
     * Each option row flips its DTO flag between "1" and "0" and swaps the checkbox image and text
     * color to match. Any value other than "1" counts as off, so the first tap always turns the
     * option on.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Layout_Sms:
                if (Var.SupWriteDTO.getSms().equals("1")) {
                    Var.SupWriteDTO.setSms("0");
                    Btn_Sms.setImageResource(R.drawable.img_checkbox_off);
                    Btn_Sms_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.PD_G2));
                } else {
                    Var.SupWriteDTO.setSms("1");
                    Btn_Sms.setImageResource(R.drawable.img_checkbox_on);
                    Btn_Sms_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.PD_G1));
                }
                break;
            case R.id.Layout_Mail:
                if (Var.SupWriteDTO.getMail().equals("1")) {
                    Var.SupWriteDTO.setMail("0");
                    Btn_Mail.setImageResource(R.drawable.img_checkbox_off);
                    Btn_Mail_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.PD_G2));
                } else {
                    Var.SupWriteDTO.setMail("1");
                    Btn_Mail.setImageResource(R.drawable.img_checkbox_on);
                    Btn_Mail_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.PD_G1));
                }
                break;
            case R.id.Layout_Msg:
                if (Var.SupWriteDTO.getMsg().equals("1")) {
                    Var.SupWriteDTO.setMsg("0");
                    Btn_Msg.setImageResource(R.drawable.img_checkbox_off);
                    Btn_Msg_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.PD_G2));
                } else {
                    Var.SupWriteDTO.setMsg("1");
                    Btn_Msg.setImageResource(R.drawable.img_checkbox_on);
                    Btn_Msg_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.PD_G1));
                }
                break;
            case R.id.Layout_secret:
                if (Var.SupWriteDTO.getHidden().equals("1")) {
                    Var.SupWriteDTO.setHidden("0");
                    Btn_Secret.setImageResource(R.drawable.img_checkbox_off);
                    Btn_Secret_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.PD_G2));
                } else {
                    Var.SupWriteDTO.setHidden("1");
                    Btn_Secret.setImageResource(R.drawable.img_checkbox_on);
                    Btn_Secret_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.PD_G1));
                }
                break;
            // Checks the title first and then the memo, so at most one message shows per tap.
            case R.id.btn_SupWrite:
                if (TextView_Title.getText().length() == 0) {
                    Toast.makeText(SetSupActivity.this, "문의제목을 입력해주세요", Toast.LENGTH_SHORT).show();
                } else if (TextView_Memo.getText().length() == 0) {
                    Toast.makeText(SetSupActivity.this, "문의내용을 입력해주세요", Toast.LENGTH_SHORT).show();
                } else {
                    // An edit is chosen only when ModDataSet has set a number on the DTO.
                    if (Var.SupWriteDTO.getSupNo().length() > 0) {
                        SetSupListDTO("edit");    //edit, add
                    } else {
                        SetSupListDTO("add");    //edit, add
                    }

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving a new inquiry also closes the detail screen that opened it; when editing, the
        // detail screen stays open.
        if (groupPosition == -1) {
            finish();
            ((SetSupDetailActivity) SetSupDetailActivity.setsupdetailactivity).finish();
        } else {
            finish();
        }
    }
}
