/*
 * Shows one support inquiry thread for an item and lets the user reply with text, a secret flag
 * and up to five gallery photos. onCreate reads the inquiry number and list position from the
 * intent and starts getSupViewTask, which loads the thread through ItemDetailParser.getSupView
 * into static Var fields. A second later setReply rebuilds the thread views from those fields and
 * UISet wires the reply bar, so the reply-bar fields stay null until that first load has finished.
 * Replies go out through setSupCom as a Retrofit call, and a success reloads the thread the same
 * way. When the first thread entry has no memo text, the single inquiry card also offers delete
 * through SetSupDelTask and edit through SetSupActivity.
 */
package com.belririx.ItemDetail.fragment.Tab3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.DB.RetrofitDTO.APIClient;
import com.belririx.DB.RetrofitDTO.APIInterface;
import com.belririx.DB.RetrofitDTO.setSupCom.setSupCom;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.ItemDetail.PermissionRequester;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.R;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The thread data it draws lives in static Var fields filled by ItemDetailParser, not in this
 * activity; the activity itself keeps view references and the two intent extras as strings.
 */
public class SetSupDetailActivity extends AppCompatActivity {

    /**
     * Public and static, so code outside this class can reach the most recently created instance;
     * onCreate sets it, and nothing in this class resets it when the activity finishes.
     */
    public static Activity setsupdetailactivity;
    /**
     * Full-screen loading cover, shown while the thread loads or a reply is being sent; setReply's
     * posted runnable or the reply callbacks hide it again.
     */
    RelativeLayout Layout_WebViewLoading;
    /**
     * Inquiry number from the "No" extra; setSupCom sends it as supNo, and it is passed again to
     * getSupViewTask on reload and to every SupDetailDailog. It stays empty when the activity
     * opens without that extra.
     */
    String GetExtraNo = "";
    /**
     * List position from the "Position" extra, kept as a string; getSupViewTask parses it with
     * Integer.parseInt, so it must hold a decimal index into Var.SupListDTOs and Var.SupViewDTO.
     */
    String GetExtraPosition = "";
    /**
     * Assigned in UISet, which first runs after the thread has loaded, so any code that touches it
     * must run after that point.
     */
    EditText EditText_Reply;
    /**
     * Wrapper around the picked-photo row; it becomes visible on the first pick and is hidden when
     * the last photo is removed or a reply succeeds.
     */
    RelativeLayout Layout_ReplyPhoto;
    /**
     * Row of picked-photo cards; child index i always belongs to the same picture as PhotoAddArray
     * index i, which deletion relies on.
     */
    LinearLayout Layout_ReplyPhotoAdd;
    /**
     * Scrolled to the bottom after every rebuild so the newest card is in view.
     */
    NestedScrollView ScrollView_SupDetail;
    /**
     * Static and shared by all instances; onCreate empties it so picks do not carry over. Its order
     * matches the child order of Layout_ReplyPhotoAdd, and its size enforces the five-photo cap.
     */
    public static ArrayList<String> PhotoAddArray = new ArrayList<>();
    /**
     * Container for the thread cards; setReply removes all of its children and refills them on
     * each load, and tapping it takes focus off the reply field.
     */
    LinearLayout Layout_Option3Child;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Typekit so the activity's views pick up the typeface
        // configured through that library.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the shared photo list, wires the close button and starts the first load when the
        // intent carries "No"; the loading cover stays up until setReply has finished. Without
        // that extra it opens SetSupActivity instead and does not finish itself.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_sup_detail);
        // Published before any other work, so outside code sees this instance as the current one
        // from the start.
        setsupdetailactivity = SetSupDetailActivity.this;
        PhotoAddArray.clear();

        ScrollView_SupDetail = (NestedScrollView) findViewById(R.id.ScrollView_SupDetail);
        Layout_Option3Child = (LinearLayout) findViewById(R.id.Layout_Option3Child);
        ImageView Btn_SupFinish = (ImageView) findViewById(R.id.Btn_SupFinish);

        Layout_WebViewLoading = (RelativeLayout) findViewById(R.id.Layout_WebViewLoading);

        // Clearing focus fires UISet's focus listener, which turns the reply bar gray and hides
        // the keyboard.
        Layout_Option3Child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Layout_Option3Child");
                EditText_Reply.clearFocus();
            }
        });

        // Closing goes through the overridden finish below, so it also clears the shared lists and
        // reloads Option3.
        Btn_SupFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only "No" is checked; "Position" must be present too, because getSupViewTask parses it
        // as an integer.
        if(getIntent().getExtras() != null && getIntent().getExtras().getString("No") != null){
            Layout_WebViewLoading.setVisibility(View.VISIBLE);
            GetExtraNo = getIntent().getExtras().getString("No");
            GetExtraPosition = getIntent().getExtras().getString("Position");
            System.out.println("GetExtraNo - " + GetExtraNo);
            System.out.println("GetExtraNo2 - " + GetExtraPosition);
            // Runs on the thread-pool executor rather than AsyncTask's default serial one; the
            // extras are passed as No then Position, the order doInBackground reads them in.
            new getSupViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getIntent().getExtras().getString("No"), getIntent().getExtras().getString("Position"));
        } else {
            // Opens the inquiry screen with Check set to "null", whereas the edit button in
            // setReply passes the list position as Check.
            Intent intent = new Intent(SetSupDetailActivity.this, SetSupActivity.class);
            intent.putExtra("Check", "null");
            startActivity(intent);
        }
    }

    /**
     * Looks up the reply-bar views and attaches their listeners. It runs from getSupViewTask's
     * delayed runnable after every load, so each reload sets the listeners again, replacing the
     * earlier ones, and it also reassigns EditText_Reply, Layout_ReplyPhoto and
     * Layout_ReplyPhotoAdd, which the photo and reply code use.
     */
    private void UISet() {

        RelativeLayout Layout_ReplyWrite = (RelativeLayout) findViewById(R.id.Layout_ReplyWrite);
        final LinearLayout Layout_Secret = (LinearLayout) findViewById(R.id.Layout_Secret);
        EditText_Reply = (EditText) findViewById(R.id.EditText_Reply);
        ImageView Btn_PhotoAdd = (ImageView) findViewById(R.id.Btn_PhotoAdd);
        final ImageView Btn_Secret = (ImageView) findViewById(R.id.Btn_Secret);
        final TextView btn_ReplyWrite = (TextView) findViewById(R.id.btn_ReplyWrite);
        Layout_ReplyPhoto = (RelativeLayout) findViewById(R.id.Layout_ReplyPhoto);
        Layout_ReplyPhotoAdd = (LinearLayout) findViewById(R.id.Layout_ReplyPhotoAdd);
        final RelativeLayout Layout_Reply = (RelativeLayout) findViewById(R.id.Layout_Reply);

        // Focus switches the reply box between a green and a gray border and the send button
        // between two colours; losing focus also hides the soft keyboard using the send button's
        // window token.
        EditText_Reply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {

                    Layout_Reply.setBackgroundResource(R.drawable.rectborder_green);
                    btn_ReplyWrite.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.PD_GR1));
                } else {
                    Layout_Reply.setBackgroundResource(R.drawable.rectborder_gray);
                    btn_ReplyWrite.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.PD_G4));
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(btn_ReplyWrite.getWindowToken(), 0);
                }
            }
        });

        Layout_Secret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The secret flag lives in Layout_Secret's tag and is compared as a string, so the
                // layout must supply an initial tag. Each tap stores an Integer 0 or 1 whose
                // toString is "0" or "1", so the comparison keeps working: "0" becomes 1, turning
                // the icon on with a toast, and 1 becomes 0, turning it off without one.
                if(Layout_Secret.getTag().toString().equals("0")){
                    Layout_Secret.setTag(1);
                    Btn_Secret.setImageResource(R.mipmap.ico_review_secret_on);
                    Toast.makeText(SetSupDetailActivity.this, "비밀글로 지정 되었습니다\n작성자본인과 판매자만 이 글을 열람할 수 있습니다", Toast.LENGTH_SHORT).show();
                } else {
                    Layout_Secret.setTag(0);
                    Btn_Secret.setImageResource(R.mipmap.ico_review_secret_off);
                }
            }
        });

        btn_ReplyWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text sends nothing; any non-empty text, even only spaces, goes out with
                // mode comReg and the secret tag as "0" or "1".
                if(EditText_Reply.getText().length() > 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(btn_ReplyWrite.getWindowToken(), 0);
                    setSupCom(GetExtraNo, "comReg", EditText_Reply.getText().toString(), Layout_Secret.getTag().toString());
                }
            }
        });

        // Every tap goes through the permission check before the picker can open.
        Btn_PhotoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyPhotoSet();
            }
        });
    }

    /**
     * Asks PermissionRequester for external-storage write permission with request code 1000. Only
     * a result of -1 leads on, and even then the grant is confirmed again through ActivityCompat
     * before the five-photo cap is tested. Results 2 and 0 only write a log line, so no picker
     * opens on those paths, and this activity does not reopen the picker after the user answers
     * the request.
     */
    public void ReplyPhotoSet() {
        int result = new PermissionRequester.Builder(this)
                .setTitle("권한 요청")
                .setMessage("권한을 요청합니다.")
                .setPositiveButtonName("네")
                .setNegativeButtonName("아니요.")
                .create()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000, new PermissionRequester.OnClickDenyButtonListener() {
                    @Override
                    public void onClick(Activity activity) {
                        Log.d("RESULT", "취소함.");
                    }
                });

        if(result == -1) {
            Log.d("RESULT", "권한이 이미 존재함.");
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The cap is tested here and again inside PhotoGallery before the sheet opens.
                if (PhotoAddArray.size() < 5) {
                    PhotoGallery();
                } else {
                    Toast.makeText(SetSupDetailActivity.this, "사진 추가는 최대 5개까지 가능합니다.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if(result == 2){
            Log.d("RESULT", "마쉬멜로우 이상 버전 아님.");
        } else if(result == 0) {
            Log.d("RESULT", "요청함. 응답을 기다림.");
        }
    }

    /**
     * Opens a TedBottomPicker sheet for one image. Each selection builds a 60dp thumbnail card
     * with a delete button, appends it to Layout_ReplyPhotoAdd and its URI string to
     * PhotoAddArray, keeping the two in the same order. Only cards added while fewer than four
     * photos are held get a 4dp right margin: with three picked the fourth card gets it, with four
     * picked the fifth sits flush.
     */
    private void PhotoGallery() {
        if (PhotoAddArray.size() < 5) {
            TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(SetSupDetailActivity.this)
                    .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                        @Override
                        public void onImageSelected(Uri uri) {

                            // The URI string is both the list entry and the delete button's tag,
                            // so deletion finds the card by matching this exact string.
                            final String PhotoURI = uri.toString();

                            final View Layout_Photo = View.inflate(SetSupDetailActivity.this, R.layout.adapter_setsup, null);
                            final CardView cardView = (CardView) Layout_Photo.findViewById(R.id.CardView_SubSup);
                            final ImageView ImageView_PhotoAdd = (ImageView) Layout_Photo.findViewById(R.id.ImageView_PhotoAdd);
                            final ImageView ImageView_PhotoDel = (ImageView) Layout_Photo.findViewById(R.id.ImageView_PhotoDel);

                            ImageView_PhotoAdd.setBackgroundColor(getResources().getColor(R.color.PD_G4));
                            ImageView_PhotoDel.setTag(PhotoURI);

                            // Converted from dp so the card is 60dp square on every density; at
                            // density 2.0 that is 120px, with an 8px margin.
                            int PhotoDpWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
                            int MarginWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.width = PhotoDpWidth;
                            params.height = PhotoDpWidth;

                            if(PhotoAddArray.size() < 4) {
                                params.setMargins(0, 0, MarginWidth, 0);
                            }

                            cardView.setLayoutParams(params);

                            if(PhotoURI.contains("http://")) {
                                Glide.with(SetSupDetailActivity.this)
                                        .load(PhotoURI)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(ImageView_PhotoAdd);
                            } else {
                                Glide.with(SetSupDetailActivity.this)
                                        .load(Uri.parse(PhotoURI))
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .skipMemoryCache(true)
                                        .into(ImageView_PhotoAdd);
                            }

                            // Removes the entry whose string equals this card's tag together with
                            // the view at the same index, relying on the list and the row staying
                            // aligned.
                            ImageView_PhotoDel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for(int i=0; i<PhotoAddArray.size(); i++){
                                        if(PhotoAddArray.get(i).equals(ImageView_PhotoDel.getTag().toString())){
                                            Layout_ReplyPhotoAdd.removeViewAt(i);
                                            PhotoAddArray.remove(i);
                                        }
                                    }

                                    // Hides the whole photo row once no photos remain.
                                    if(PhotoAddArray.size() == 0) {
                                        Layout_Photo.setVisibility(View.GONE);
                                        Layout_ReplyPhoto.setVisibility(View.GONE);
                                    }

                                }
                            });

                            // View and URI are appended in the same step, keeping index i of the
                            // row and of the list in step.
                            Layout_Photo.setVisibility(View.VISIBLE);
                            Layout_ReplyPhotoAdd.addView(Layout_Photo);

                            PhotoAddArray.add(PhotoURI);

                            Layout_ReplyPhoto.setVisibility(View.VISIBLE);
                        }


                    })
                    .create();
            // The sheet is shown through the support FragmentManager; the selection callback runs
            // later, after this method has returned.
            tedBottomPicker.show(getSupportFragmentManager());
        } else {
            Toast.makeText(this, "사진첨부는 최대 5개까지 됩니다", Toast.LENGTH_SHORT).show();
        }
    }

    public void setSupCom(String no, String comMode, final String comMemo, String Tag) {

        final String comHidden;
        String getTag = Tag;

        Layout_WebViewLoading.setVisibility(View.VISIBLE);

        // Tag comes from Layout_Secret's tag string; "1" is sent as comHidden "1", any other value
        // as an empty string.
        if(getTag.equals("1")) {
            comHidden = "1";
        } else {
            comHidden = "";
        }

        Map<String, String> urlOption = new HashMap<>();

        urlOption.put("ver", "1.1");
        urlOption.put("mode", "setSupCom");
        urlOption.put("aid", Var.aid);
        urlOption.put("id", Var.userId);
        urlOption.put("sId", Var.sId);
        urlOption.put("supNo", no);
        urlOption.put("comMode", comMode);
        urlOption.put("comMemo", comMemo);
        urlOption.put("comHidden", comHidden);

        String imgs = "";
        // imgs is reassigned on each pass, so it ends holding the path of the last photo in
        // PhotoAddArray, or stays empty when no photos were picked.
        for(int i=0; i<PhotoAddArray.size(); i++) {
            File ImgUrl;
            if(!PhotoAddArray.get(i).toString().contains("http://")) {
                ImgUrl = new File(PhotoAddArray.get(i).toString().substring(7, PhotoAddArray.get(i).length()));

                System.out.println("response - " + PhotoAddArray.get(i).toString().substring(7, PhotoAddArray.get(i).length()));
            } else {
                // Remote images are fetched with getImageBitmap and written to the cache directory
                // as test0.jpg, test1.jpg and so on by list index.
                ImgUrl = saveBitmapToJpeg(SetSupDetailActivity.this, getImageBitmap(PhotoAddArray.get(i).toString()), "test" + i);

            }
            imgs = ImgUrl.toString();
        }

            // A Retrofit interface is created for each send from the shared APIClient; the
            // argument after comMode goes out as an empty string and the last one asks for json.
            APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
            Call<setSupCom> call = apiInterface.setSupCom("1.1",
                    "setSupCom",
                    Var.aid,
                    Var.userId,
                    Var.sId,
                    no,
                    comMode,
                    "",
                    comMemo,
                    comHidden,
                    imgs,
                    "json");
            // Retrofit's enqueue delivers both callbacks on the Android main thread, so they can
            // touch views directly.
            call.enqueue(new Callback<setSupCom>() {
                @Override
                public void onResponse(Call<setSupCom> call,  Response<setSupCom> response) {
                    System.out.println("response.body().getResult().getResult() - " + (response.body() != null && response.body().getResult() != null ? response.body().getResult().getResult() : null));

                    // Success needs a body, a result object and a result string of exactly "true";
                    // anything else, including an HTTP error that has no body, shows the failure
                    // dialog.
                    if(response.body() != null && response.body().getResult() != null && response.body().getResult().getResult().equals("true")) {
                        // Clears the draft and the picked photos and reloads the thread so the new
                        // reply appears; the photo list is cleared only after the row views are
                        // removed, leaving both empty together.
                        EditText_Reply.setText("");
                        Layout_ReplyPhoto.setVisibility(View.GONE);
                        Layout_ReplyPhotoAdd.removeAllViews();
                        new getSupViewTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, GetExtraNo, GetExtraPosition);
                        PhotoAddArray.clear();
                        // The cover is hidden here while the reload is still running; setReply's
                        // posted runnable hides it again after the rebuild.
                        Layout_WebViewLoading.setVisibility(View.GONE);
                    } else {
                        // Failure dialog with a single dismiss button; the typed text and picked
                        // photos are kept so the user can send again.
                        AlertDialog alertDialog = new AlertDialog.Builder(SetSupDetailActivity.this)
                                .setCancelable(true)
                                .setTitle("알림")
                                .setMessage("답글 등록에 실패하였습니다\n다시 시도 해주세요")
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();

                        Layout_WebViewLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<setSupCom> call, Throwable t) {
                    Log.d("error",t.toString());
                    Layout_WebViewLoading.setVisibility(View.GONE);
                    Toast.makeText(SetSupDetailActivity.this, "답글 등록에 실패하였습니다\n다시 시도 해주세요", Toast.LENGTH_SHORT).show();
                    call.cancel();
                }
            });
    }


    /**
     * Opens a connection to url, decodes the stream with BitmapFactory and closes both streams; it
     * returns null when an IOException is thrown or the data cannot be decoded as an image.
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
        } catch (IOException e) { }
        return bm;
    }

    /**
     * Writes bitmap as a quality-90 JPEG to name.jpg in the app's cache directory and returns that
     * File. An IO failure only prints a stack trace, so the returned File may be empty or may not
     * exist.
     */
    public static File saveBitmapToJpeg(Context context, Bitmap bitmap, String name) {
        File storage = context.getCacheDir(); // 이 부분이 임시파일 저장 경로
        String fileName = name + ".jpg";  // 파일이름은 마음대로!
        File tempFile = new File(storage, fileName);

        try {

            tempFile.createNewFile();  // 파일을 생성해주고
            // Opening the stream truncates any earlier file of that name, so a repeated name such
            // as test0 overwrites the previous image.
            FileOutputStream out = new FileOutputStream(tempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);  // 넘거 받은 bitmap을 jpeg(손실압축)으로 저장해줌
            out.close(); // 마무리로 닫아줍니다.
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("response3 - " + tempFile.length());
        return tempFile;
    }

    /**
     * Rebuilds the thread for Position from Var.SupViewDTO, Var.SupListDTOs and the
     * Var.SupViewDTO_* fields, replacing every child of Layout_Option3Child. When the first entry
     * has memo text, one card is inflated per entry with a non-empty memo; card 0 also carries the
     * inquiry's title, body, photos and time, and each card puts its memo on the seller or
     * customer side. Otherwise a single inquiry-only card is built. A posted runnable then scrolls
     * to the bottom and hides the loading cover.
     */
    public void setReply(int Position) {

        // 12dp top padding for the first card and 8dp bottom padding for the card at the last
        // index.
        int dpHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        int BottomDpHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        // Full date string of the previous card's entry, used to spot a day change between
        // consecutive cards; it is empty before the first card.
        String ChangeDate = "";

        System.out.println("Var.SupViewDTO.get(Position).get(0).getMemo() - " + Var.SupViewDTO.size());
        System.out.println("Var.SupViewDTO.get(Position).get(0).getMemo() - " + Var.SupViewDTO.get(Position).size());

        Layout_Option3Child.removeAllViews();

        // An empty entry list or an empty first memo drops to the inquiry-only card in the else
        // branch.
        if(Var.SupViewDTO.get(Position).size() > 0 && Var.SupViewDTO.get(Position).get(0).getMemo().length() > 0) {

            System.out.println("setReply.size() - " + Var.SupViewDTO.get(Position).size());
            for(int j=0; j<Var.SupViewDTO.get(Position).size(); j++) {

                // Entries with an empty memo get no card and do not update ChangeDate, so the next
                // day check compares against the last shown card.
                if (Var.SupViewDTO.get(Position).get(j).getMemo().length() > 0) {

                    final View adapter_option3_child02 = View.inflate(SetSupDetailActivity.this, R.layout.adapter_option3_child02, null);
                    final RelativeLayout Layout_ChangeDate = (RelativeLayout) adapter_option3_child02.findViewById(R.id.Layout_ChangeDate);
                    final TextView TextView_ChangeDate = (TextView) adapter_option3_child02.findViewById(R.id.TextView_ChangeDate);

                    final TextView TextView_TitleChangeDate = (TextView) adapter_option3_child02.findViewById(R.id.TextView_TitleChangeDate);
                    final RelativeLayout Layout_TitleChangeDate = (RelativeLayout) adapter_option3_child02.findViewById(R.id.Layout_TitleChangeDate);

                    // A day separator appears above a card when the first ten characters, the
                    // yyyy-MM-dd part, differ from the previous card's. For example, a previous
                    // entry on one day and this one on the next shows this card's day; two entries
                    // on the same day show no separator.
                    if (ChangeDate.length() != 0 && !ChangeDate.substring(0, 10).equals(Var.SupViewDTO.get(Position).get(j).getDate().substring(0, 10))) {
                        System.out.println("ChangeDate.substring(0, 10)2 - " + ChangeDate.substring(0, 10));
                        Layout_ChangeDate.setVisibility(View.VISIBLE);
                        TextView_ChangeDate.setText(Var.SupViewDTO.get(Position).get(j).getDate().substring(0, 10));
                    }
                    ChangeDate = Var.SupViewDTO.get(Position).get(j).getDate();

                    if (j == 0) {
                        // The inquiry's creation time is stored as Unix seconds and multiplied by
                        // 1000 for Date's milliseconds, so 86400 becomes 86400000; it is formatted
                        // in the device's default time zone.
                        long creattime = Long.parseLong(Var.SupListDTOs.get(Position).getDate());
                        String creatDate = "";

                        Date date = null;
                        long unixTime = creattime * 1000;
                        try {
                            date = new Date(unixTime);
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat jdf = new SimpleDateFormat("yyyy-MM-dd");
                            creatDate = jdf.format(date);
                        } catch (Exception e) {

                        }

                        adapter_option3_child02.setPadding(0, dpHeight, 0, 0);

                        Layout_TitleChangeDate.setVisibility(View.VISIBLE);
                        // The formatted string is exactly yyyy-MM-dd, so the substring keeps all
                        // of it; the first card is headed by the inquiry's creation day.
                        TextView_TitleChangeDate.setText(creatDate.substring(0, 10));

                        // If the first reply was written on a later day than the inquiry, that day
                        // is also shown as a separator on the first card.
                        if (!creatDate.substring(0, 10).equals(Var.SupViewDTO.get(Position).get(j).getDate().substring(0, 10))) {
                            Layout_ChangeDate.setVisibility(View.VISIBLE);
                            TextView_ChangeDate.setText(Var.SupViewDTO.get(Position).get(j).getDate().substring(0, 10));
                        }
                    } else {
                        // Bottom padding goes only to the entry at the list's last index; if that
                        // entry has an empty memo no card gets it, and a single-entry list takes
                        // the j == 0 branch instead.
                        if (Var.SupViewDTO.get(Position).size()-1 == j){
                            adapter_option3_child02.setPadding(0, 0, 0, BottomDpHeight);
                        }
                    }

                    RelativeLayout Layout_SupTitle = (RelativeLayout) adapter_option3_child02.findViewById(R.id.Layout_SupTitle);
                    final TextView TextView_SupDate = (TextView) adapter_option3_child02.findViewById(R.id.TextView_SupDate);
                    TextView TxtView_SupTitle = (TextView) adapter_option3_child02.findViewById(R.id.TxtView_SupTitle);
                    TextView TextView_SupContent = (TextView) adapter_option3_child02.findViewById(R.id.TextView_SupContent);
                    TextView TxtView_SupLoked = (TextView) adapter_option3_child02.findViewById(R.id.TxtView_SupLoked);

                    // A locked inquiry sets the lock label visible on every card built in this
                    // loop; a tap opens SupDetailDailog with the objection text, the kind "sup"
                    // and the inquiry number.
                    if (Var.SupViewDTO_Loked.equals("true")) {

                        TxtView_SupLoked.setVisibility(View.VISIBLE);

                        TxtView_SupLoked.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ArrayList<String> Supobjections = new ArrayList<String>();

                                Supobjections.add(Var.SupViewDTO_objection);
                                Supobjections.add("sup");
                                Supobjections.add(Var.SupListDTOs.get(Position).getNo());

                                SupDetailDailog supDetailDailog = new SupDetailDailog(SetSupDetailActivity.this, Supobjections, GetExtraNo, GetExtraPosition);
                                supDetailDailog.show();
                                supDetailDailog.getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            }
                        });
                    }

                    final LinearLayout Layout_ChildPhoto = (LinearLayout) adapter_option3_child02.findViewById(R.id.Layout_ChildPhoto);

                    final LinearLayout Layout_SupPhoto = (LinearLayout) adapter_option3_child02.findViewById(R.id.Layout_SupPhoto);

                    // Only card 0 carries the inquiry's own photos, title, body and time.
                    if (j == 0) {

                        //게시글 사진
                        if (Var.SupViewDTO_Img.size() > 0) {
                            for (int i = 0; i < Var.SupViewDTO_Img.size(); i++) {
                                // Each photo is a 144dp square with 4dp side and 8dp top and
                                // bottom margins; at density 3.0 that is 432px with 12px and 24px.
                                int ImgWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144, getResources().getDisplayMetrics()));
                                int MarginWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.width = ImgWidth;
                                params.height = ImgWidth;
                                params.setMargins(MarginWidth / 2, MarginWidth, MarginWidth / 2, MarginWidth);

                                ImageView imageView = new ImageView(this);
                                imageView.setAdjustViewBounds(true);
                                imageView.setId(i);

                                Layout_SupPhoto.setBackgroundColor(Color.parseColor("#ffffff"));

                                imageView.setLayoutParams(params);

                                // "Loading" is a placeholder entry that shows the bundled loading
                                // image instead of loading a URL.
                                if (Var.SupViewDTO_Img.get(i).equals("Loading")) {
                                    Glide.with(this).load(R.drawable.img_loading).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                                } else {
                                    Glide.with(this).load(Var.SupViewDTO_Img.get(i)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                                }

                                // The listener and tag sit on the shared container and are reset
                                // on each pass, so a tap anywhere in it opens whichever URL was
                                // stored last.
                                Layout_SupPhoto.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showImage(Layout_SupPhoto.getTag().toString());
                                    }
                                });

                                Layout_SupPhoto.setTag(Var.SupViewDTO_Img.get(i));
                                Layout_SupPhoto.setVisibility(View.VISIBLE);
                                Layout_SupPhoto.addView(imageView);
                            }
                        }

                        Layout_SupTitle.setVisibility(View.VISIBLE);

                        // Same Unix-seconds conversion as above; an exception leaves
                        // TextView_SupDate with whatever text the layout gives it.
                        long creattime = Long.parseLong(Var.SupListDTOs.get(Position).getDate());
                        String creatDate = "";

                        Date date = null;
                        long unixTime = creattime * 1000;
                        try {
                            date = new Date(unixTime);
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat jdf = new SimpleDateFormat("yyyy-MM-dd hh:mm aa");
                            creatDate = jdf.format(date);

                            creatDate = creatDate.substring(creatDate.indexOf(" "), creatDate.length());
                            creatDate = creatDate.substring(1, creatDate.length());
                            // Moves the AM/PM marker, in the device locale, in front of the time:
                            // "yyyy-MM-dd 03:05 PM" becomes " 03:05 PM", then "03:05 PM", then "
                            // PM 03:05", keeping a leading space.
                            creatDate = creatDate.substring(creatDate.indexOf(" "), creatDate.length()) + " " + creatDate.substring(0, creatDate.indexOf(" "));

                            TextView_SupDate.setText(creatDate);
                        } catch (Exception e) {

                        }

                        TxtView_SupTitle.setText(Var.SupListDTOs.get(Position).getTitle());
                        TextView_SupContent.setText(Var.SupViewDTO_Title);
                    }

                    System.out.println("Var.SupViewDTO.get(Position).get(j).getAttachFile().size() - " + Var.SupViewDTO.get(Position).get(j).getMemo());

                    // Each entry's attachments are added to that entry's own card; images from an
                    // entry whose writer equals the item's owner id go left on gray, all others
                    // right on white.
                    if (Var.SupViewDTO.get(Position).get(j).getAttachFile().size() > 0) {
                        for (int i = 0; i < Var.SupViewDTO.get(Position).get(j).getAttachFile().size(); i++) {
                            int ImgWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144, getResources().getDisplayMetrics()));
                            int MarginWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.width = ImgWidth;
                            params.height = ImgWidth;
                            params.setMargins(MarginWidth / 2, MarginWidth, MarginWidth / 2, MarginWidth);

                            ImageView imageView = new ImageView(this);
                            if (Var.SupViewDTO.get(Position).get(j).getWriter().equals(Var.ItemViewDTO.getId())) {
                                System.out.println("Var.SupViewDTO.get(Position).get(j).getId - " + Var.SupViewDTO.get(Position).get(j).getId());
                                params.gravity = Gravity.LEFT;
                                imageView.setBackgroundColor(Color.parseColor("#A8A8A8"));
                            } else {
                                params.gravity = Gravity.RIGHT;
                                imageView.setBackgroundColor(Color.parseColor("#ffffff"));
                            }

                            imageView.setAdjustViewBounds(true);
                            imageView.setId(i);

                            imageView.setLayoutParams(params);

                            // Leaves setReply at once when the activity is finishing, so the
                            // remaining cards, the scroll and the hiding of the loading cover are
                            // skipped.
                            if(isFinishing()){
                                return;
                            }
                            Glide.with(SetSupDetailActivity.this).load(Var.SupViewDTO.get(Position).get(j).getAttachFile().get(i)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

                            Layout_ChildPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    System.out.println("Layout_ChildPhoto.getId()2 - " + Layout_ChildPhoto.getTag().toString());

                                    showImage(Layout_ChildPhoto.getTag().toString());
                                }
                            });

                            // As with the inquiry photos, the container's tag is overwritten on
                            // each pass, so a tap opens the last attachment of this entry.
                            Layout_ChildPhoto.setTag(Var.SupViewDTO.get(Position).get(j).getAttachFile().get(i));

                            Layout_ChildPhoto.setVisibility(View.VISIBLE);
                            Layout_ChildPhoto.addView(imageView);
                        }
                    }

                    RelativeLayout Layout_Customer = (RelativeLayout) adapter_option3_child02.findViewById(R.id.Layout_Customer);
                    TextView TextView_CustomerDate = (TextView) adapter_option3_child02.findViewById(R.id.TextView_CustomerDate);
                    TextView TextView_CustomerData = (TextView) adapter_option3_child02.findViewById(R.id.TextView_CustomerData);
                    TextView TxtView_CustomerLoked = (TextView) adapter_option3_child02.findViewById(R.id.TxtView_CustomerLoked);
                    LinearLayout Layout_Seller = (LinearLayout) adapter_option3_child02.findViewById(R.id.Layout_Seller);
                    TextView TextView_SellerData = (TextView) adapter_option3_child02.findViewById(R.id.TextView_SellerData);
                    TextView TextView_SellerDate = (TextView) adapter_option3_child02.findViewById(R.id.TextView_SellerDate);
                    TextView TxtView_SellerLoked = (TextView) adapter_option3_child02.findViewById(R.id.TxtView_SellerLoked);

                    System.out.println("Var.SupViewDTO.get(Position).get(i).getDate() - " + Var.SupViewDTO.get(Position).get(j).getDate());

                    // Entry dates arrive as yyyy-MM-dd HH:mm:ss in 24-hour form and are
                    // reformatted below as 12-hour time with an AM/PM marker.
                    String strDate = Var.SupViewDTO.get(Position).get(j).getDate();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    try {
                        date = dateFormat.parse(strDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
                    System.out.println("getSupViewUrl date - " + dateFormat2.format(date).toString());
                    String FormatDate = dateFormat2.format(date).toString();

                    // An entry goes on the customer side only when its writer is not the item
                    // owner and it is not an admin entry; owner and admin entries go on the seller
                    // side.
                    if (!Var.SupViewDTO.get(Position).get(j).getWriter().equals(Var.ItemViewDTO.getId()) && !Var.SupViewDTO.get(Position).get(j).getAdmin().equals("true")) {

                        Layout_Customer.setVisibility(View.VISIBLE);
                        TextView_CustomerData.setText(Var.SupViewDTO.get(Position).get(j).getMemo());

                        //이의제기
                        final String objections = Var.SupViewDTO.get(Position).get(j).getObjection();
                        // Captured as finals for the lock listener; the entry index j is stored as
                        // a string because the dialog takes a list of strings.
                        final String objectionsNo = Var.SupViewDTO.get(Position).get(j).getNo();
                        final String objectionsPosition1 = String.valueOf(j);

                        // A locked entry shows its lock label; a tap opens SupDetailDailog with
                        // the objection text, the kind "supCom", the entry number, the thread
                        // position and the entry index, in that order.
                        if (Var.SupViewDTO.get(Position).get(j).getLocked().equals("true")) {

                            TxtView_CustomerLoked.setVisibility(View.VISIBLE);

                            TxtView_CustomerLoked.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> Supobjections = new ArrayList<String>();

                                    Supobjections.add(objections);
                                    Supobjections.add("supCom");
                                    Supobjections.add(objectionsNo);
                                    Supobjections.add(String.valueOf(Position));
                                    Supobjections.add(objectionsPosition1);

                                    System.out.println("objections - " + objections);
                                    System.out.println("objections1 - " + Position);
                                    System.out.println("objections2 - " + objectionsPosition1);

                                    SupDetailDailog supDetailDailog = new SupDetailDailog(SetSupDetailActivity.this, Supobjections, GetExtraNo, GetExtraPosition);
                                    supDetailDailog.show();
                                    supDetailDailog.getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                }
                            });
                        }

                        String DateString;
                        // Cuts the date and removes all spaces: "yyyy-MM-dd 03:05:09 PM" becomes
                        // "03:05:09PM". Index 8 onward is the marker, whatever its length, and the
                        // first five characters are hh:mm.
                        DateString = FormatDate.substring(FormatDate.indexOf(" "), FormatDate.length());
                        DateString = DateString.replace(" ", "");
                        System.out.println("DateString0 - " + DateString);
                        System.out.println("DateString1 - " + DateString.substring(8, DateString.length()));
                        System.out.println("DateString2 - " + DateString.substring(0, 5));

                        // substring(0, 8).substring(0, 1) is just the first hour digit; a leading
                        // zero is dropped, so "03:05:09PM" shows "PM 3:05" while "11:05:09AM"
                        // shows "AM 11:05".
                        if (DateString.substring(0, 8).substring(0, 1).equals("0")) {
                            TextView_CustomerDate.setText(DateString.substring(8, DateString.length()) + " " + DateString.substring(1, 5));
                        } else {
                            TextView_CustomerDate.setText(DateString.substring(8, DateString.length()) + " " + DateString.substring(0, 5));
                        }

                    } else {

                        // Seller side: owner and admin entries, with the same lock-label dialog as
                        // the customer side.
                        Layout_Seller.setVisibility(View.VISIBLE);
                        TextView_SellerData.setText(Var.SupViewDTO.get(Position).get(j).getMemo());

                        //이의제기
                        final String objections = Var.SupViewDTO.get(Position).get(j).getObjection();
                        final String objectionsNo = Var.SupViewDTO.get(Position).get(j).getNo();
                        final String objectionsPosition1 = String.valueOf(j);

                        if (Var.SupViewDTO.get(Position).get(j).getLocked().equals("true")) {

                            TxtView_SellerLoked.setVisibility(View.VISIBLE);

                            TxtView_SellerLoked.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> Supobjections = new ArrayList<String>();

                                    Supobjections.add(objections);
                                    Supobjections.add("supCom");
                                    Supobjections.add(objectionsNo);
                                    Supobjections.add(String.valueOf(Position));
                                    Supobjections.add(objectionsPosition1);

                                    System.out.println("objections - " + objections);
                                    System.out.println("objections1 - " + Position);
                                    System.out.println("objections2 - " + objectionsPosition1);


                                    SupDetailDailog supDetailDailog = new SupDetailDailog(SetSupDetailActivity.this, Supobjections, GetExtraNo, GetExtraPosition);
                                    supDetailDailog.show();
                                    supDetailDailog.getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                }
                            });
                        }

                        String DateString;
                        // Same time formatting as the customer branch: "03:05:09 PM" after the
                        // date shows as "PM 3:05".
                        DateString = FormatDate.substring(FormatDate.indexOf(" "), FormatDate.length());
                        DateString = DateString.replace(" ", "");
                        System.out.println("SellerDate0 - " + DateString);
                        System.out.println("SellerDate1 - " + DateString.substring(0, 5));
                        System.out.println("SellerDate2 - " + DateString.substring(8, DateString.length()));

                        if (DateString.substring(0, 8).substring(0, 1).equals("0")) {
                            TextView_SellerDate.setText(DateString.substring(8, DateString.length()) + " " + DateString.substring(1, 5));
                        } else {
                            TextView_SellerDate.setText(DateString.substring(8, DateString.length()) + " " + DateString.substring(0, 5));
                        }
                    }

                    Layout_Option3Child.addView(adapter_option3_child02);

                }
            }
        } else {
            // Inquiry-only card with creation day, title, body, photos and lock label; it is the
            // only path that offers the edit and delete buttons.
            int dpHeight2 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));

            final View adapter_option3_child02 = View.inflate(SetSupDetailActivity.this, R.layout.adapter_option3_child02, null);

            RelativeLayout Layout_TitleChangeDate = (RelativeLayout) adapter_option3_child02.findViewById(R.id.Layout_TitleChangeDate);
            TextView TextView_TitleChangeDate = (TextView) adapter_option3_child02.findViewById(R.id.TextView_TitleChangeDate);

            long creattime = Long.parseLong(Var.SupListDTOs.get(Position).getDate());
            String creatDate = "";

            Date date = null;
            long unixTime = creattime * 1000;
            try {
                date = new Date(unixTime);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat jdf = new SimpleDateFormat("yyyy-MM-dd");
                creatDate = jdf.format(date);

                ChangeDate = creatDate;
            } catch (Exception e) {

            }

            adapter_option3_child02.setPadding(0, dpHeight2, 0, 0);

            Layout_TitleChangeDate.setVisibility(View.VISIBLE);
            TextView_TitleChangeDate.setText(creatDate.substring(0, 10));

            RelativeLayout Layout_SupTitle = (RelativeLayout) adapter_option3_child02.findViewById(R.id.Layout_SupTitle);
            TextView TextView_SupDate = (TextView) adapter_option3_child02.findViewById(R.id.TextView_SupDate);
            TextView TxtView_SupTitle = (TextView) adapter_option3_child02.findViewById(R.id.TxtView_SupTitle);
            TextView TextView_SupContent = (TextView) adapter_option3_child02.findViewById(R.id.TextView_SupContent);

            LinearLayout Layout_SupMod = (LinearLayout) adapter_option3_child02.findViewById(R.id.Layout_SupMod);

            TextView Btn_SupDel = (TextView) adapter_option3_child02.findViewById(R.id.Btn_SupDel);

            TextView Btn_SupMod = (TextView) adapter_option3_child02.findViewById(R.id.Btn_SupMod);

            Layout_SupTitle.setVisibility(View.VISIBLE);

            TextView TxtView_SupLoked = (TextView) adapter_option3_child02.findViewById(R.id.TxtView_SupLoked);

            if (Var.SupViewDTO_Loked.equals("true")) {

                TxtView_SupLoked.setVisibility(View.VISIBLE);

                TxtView_SupLoked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ArrayList<String> Supobjections = new ArrayList<String>();

                        Supobjections.add(Var.SupViewDTO_objection);
                        Supobjections.add("sup");
                        Supobjections.add(Var.SupListDTOs.get(Position).getNo());

                        SupDetailDailog supDetailDailog = new SupDetailDailog(SetSupDetailActivity.this, Supobjections, GetExtraNo, GetExtraPosition);
                        supDetailDailog.show();
                        supDetailDailog.getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    }
                });
            }

            TxtView_SupTitle.setText(Var.SupListDTOs.get(Position).getTitle());
            TextView_SupContent.setText(Var.SupViewDTO_Title);

            // Edit and delete appear only while the inquiry status is "UNREAD" and its author id
            // equals the signed-in user's id.
            if(Var.SupListDTOs.get(Position).getStatus().equals("UNREAD") && Var.SupViewDTO_Id.equals(Var.userId)) {
                Layout_SupMod.setVisibility(View.VISIBLE);
            }

            // Delete asks for confirmation, then runs SetSupDelTask with the list position; a
            // successful delete finishes this activity.
            Btn_SupDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(SetSupDetailActivity.this);
                    builder.setMessage("문의글을 삭제하겠습니까?").setPositiveButton("삭제", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                            new SetSupDelTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Position);
                        }
                    }).setNegativeButton("취소", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();
                }
            });

            // Edit opens SetSupActivity with Check set to the list position as a string; this
            // activity stays open underneath it.
            Btn_SupMod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SetSupDetailActivity.this, SetSupActivity.class);
                    intent.putExtra("Check", Integer.toString(Position));
                    startActivity(intent);
                }
            });

            final LinearLayout Layout_SupPhoto = (LinearLayout) adapter_option3_child02.findViewById(R.id.Layout_SupPhoto);

            //게시글 사진
            if (Var.SupViewDTO_Img.size() > 0) {
                for (int i = 0; i < Var.SupViewDTO_Img.size(); i++) {
                    int ImgWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144, getResources().getDisplayMetrics()));
                    int MarginWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Only the width is set, so the height stays WRAP_CONTENT and adjustViewBounds
                    // keeps each image's aspect ratio, unlike the square photos on card 0.
                    params.width = ImgWidth;

                    params.setMargins(MarginWidth / 2, MarginWidth, MarginWidth / 2, MarginWidth);

                    ImageView imageView = new ImageView(this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setId(i);

                    Layout_SupPhoto.setBackgroundColor(Color.parseColor("#ffffff"));

                    imageView.setLayoutParams(params);
                    System.out.println("Var.SupViewDTO_Img - " + Var.SupViewDTO_Img.get(i));

                    if (Var.SupViewDTO_Img.get(i).equals("Loading")) {
                        Glide.with(this)
                                .load(R.drawable.img_loading)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imageView);
                    } else {
                        Glide.with(this)
                                .load(Var.SupViewDTO_Img.get(i))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imageView);
                    }

                    // The container's click listener here has an empty body, so tapping these
                    // photos opens no viewer.
                    Layout_SupPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    Layout_SupPhoto.setVisibility(View.VISIBLE);
                    Layout_SupPhoto.setTag(Var.SupViewDTO_Img.get(i));

                    Layout_SupPhoto.addView(imageView);
                }
            }
            Layout_Option3Child.addView(adapter_option3_child02);

        }

        // Posted so the scroll runs after the new cards are laid out; scrolling at once would use
        // the old content height.
        ScrollView_SupDetail.post(new Runnable() {
            @Override
            public void run() {
                ScrollView_SupDetail.fullScroll(View.FOCUS_DOWN);
                Layout_WebViewLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows url full screen in a light-theme dialog with no title bar and a black window
     * background; the dismiss listener does nothing, so closing only dismisses the dialog.
     */
    public void showImage(String url) {
        Dialog builder = new Dialog(SetSupDetailActivity.this, android.R.style.Theme_Light);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.BLACK));
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

        View showimage = View.inflate(this, R.layout.showimage, null);

        ImageView DetailImg = (ImageView) showimage.findViewById(R.id.DetailImg);

        Glide.with(this)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(DetailImg);

        // MATCH_PARENT params make the inflated image layout fill the dialog window.
        builder.addContentView(showimage, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        builder.show();
    }

    /**
     * Loads one inquiry thread in the background, then redraws the screen with setReply and UISet.
     * It expects two strings: the inquiry number first, then the list position as a decimal index.
     */
    public class getSupViewTask extends AsyncTask<String, Void, Void> {
        Option3Exadapter03.ViewHolder mHolder;
        /**
         * Position string kept from doInBackground so the delayed redraw can parse it again on the
         * main thread.
         */
        String Position = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... Position) {
            this.Position = Position[1];

            System.out.println("params[0] - " + Position[0]);
            System.out.println("params[0]2 - " + this.Position);
            ItemDetailParser.getSupView(Position[0], Integer.parseInt(this.Position));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The redraw waits another second after loading and is skipped if the activity is
            // finishing by then. setReply runs before UISet, which assigns the reply views that
            // the photo and reply code use.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if(isFinishing()){
                        return;
                    }
                    setReply(Integer.parseInt(Position));
                    UISet();
                }
            }, 1000);

        }
    }

    /**
     * Deletes the inquiry at a list position through ItemDetailParser.setSupDel, then finishes
     * this activity on success or shows a toast otherwise. Its loading indicator is
     * ItemDetailActivity's static layout, not this activity's own cover.
     */
    public class SetSupDelTask extends AsyncTask<Integer, Void, Void> {
        String Result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ItemDetailActivity.Layout_WebViewLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Integer... Position) {

            // The inquiry number is read from Var.SupListDTOs when the task runs, so the list must
            // still hold this position at that time.
            Result = ItemDetailParser.setSupDel(Var.SupListDTOs.get(Position[0]).getNo());

            System.out.println("setSupDel result - " + Result);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Only the exact string "true" counts as success; finish then also clears the shared
            // lists and reloads Option3.
            if(Result.equals("true")){
                finish();
            } else {
                Toast.makeText(SetSupDetailActivity.this, "삭제에 실패했습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void finish() {
        // Every close, including back press and a successful delete, empties the shared lists and
        // reloads Option3's page 1, after which the next bottom hit asks for page 2. Afterwards
        // Var.SupListDTOs is empty until that reload fills it, so nothing may index it by position.
        super.finish();

        // Both lists are cleared on the main thread before the reload starts, so the reload fills
        // them from empty.
        Var.SupListDTOs.clear();
        Var.SupViewDTO.clear();
        Option3.pg = 1;

        // The reload is passed 0 and runs on the thread-pool executor; pg is set to 2 right after
        // it starts, without waiting for the task to finish.
        new Option3.getSupListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
        Option3.pg = 2;
    }
}
