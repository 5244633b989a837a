/*
 * Offers a URL for sharing through the clipboard, Facebook, Twitter, Band, KakaoTalk, Line,
 * KakaoStory or SMS. The constructor decides whether the URL is an item link. onCreate starts
 * ShortUrlTask, which builds a Firebase dynamic link and swaps ShareUrl for a shortened URL on a
 * worker thread. Only then does it call initUI to attach the click listeners, so no button reacts
 * before shortening finishes. ShareUrlLong keeps the original URL for the KakaoTalk templates,
 * while the other targets send the shortened ShareUrl.
 */
package com.belririx;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.message.template.TextTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.util.helper.log.Logger;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.Parsing.EctParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareDialog extends Dialog implements View.OnClickListener{

    /**
     * Kept for launching activities and reaching system services from onClick.
     */
    Context context;
    /**
     * No-op callback for the KakaoTalk text template, created in initUI.
     */
    private ResponseCallback<KakaoLinkResponse> callback;
    /**
     * Starts as the original URL and is replaced by the result of EctParser.getShortUrl in the
     * background task.
     */
    String ShareUrl;
    String ShareUrlDynamic;
    String ShareUrlLong;
    /**
     * True when the URL holds a seven-digit item number. It selects the KakaoTalk feed template
     * over the plain text one.
     */
    boolean ItemDetailCheck = false;

    public ShareDialog(Context context,String ShareUrl) {
        super(context,R.style.CustomDialogTheme);
        this.context = context;
        this.ShareUrl = ShareUrl;
        this.ShareUrlLong = ShareUrl;

        // Shows the item page's loading overlay while the dialog is up. The dismiss listener set
        // below hides it again.
        if(ItemDetailActivity.Layout_WebViewLoading != null)    ItemDetailActivity.Layout_WebViewLoading.setVisibility(View.VISIBLE);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(ItemDetailActivity.Layout_WebViewLoading != null)    ItemDetailActivity.Layout_WebViewLoading.setVisibility(View.GONE);
            }
        });

        // Takes up to 7 characters after the first "example/" (the end of the shop's host) and keeps
        // only digits; exactly 7 digits marks an item link. ".../example/1234567?x" gives "1234567".
        // Without "example/", indexOf is -1 and the window is characters 7 to 13.
        int start = Math.min(ShareUrl.indexOf("example/")+8, ShareUrl.length());
        String word = ShareUrl.substring(start, Math.min(start+7, ShareUrl.length()));
        // Short URLs stay in range: for a 3-character URL the start clamps to 3, the window is
        // empty, and the URL is not an item link.
        String ordernoF = "";
        Matcher match = Pattern.compile("[\\d]").matcher(word);
        while (match.find()) { // 숫자가 계속 반복 될 때까지
            ordernoF += match.group(0);
        }
        // Letters inside the window drop out: ".../example/12ab567" keeps "12567", which has five
        // digits, so it is not an item link.
        if(ordernoF.length() == 7)   ItemDetailCheck = true;
        System.out.println("ShareUrl - " + ShareUrl);
    }

    /**
     * Works in three stages. The dynamic link is built on the UI thread before the task runs, the
     * short URL is fetched on a worker thread, and the UI is wired up back on the UI thread.
     */
    public class ShortUrlTask extends AsyncTask<Void, Void, Void> {
        boolean Result = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dynamic link points at the share URL and falls back to the same URL on Android
            // devices without the app. buildDynamicLink assembles the link locally, without a
            // network call.
            DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(ShareUrl))
                    .setDynamicLinkDomain("YOUR_DYNAMIC_LINK_PREFIX.app.goo.gl").setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.belririx")
                    .setFallbackUrl(Uri.parse(ShareUrl))
                    .build()).buildDynamicLink();

            System.out.println("dynamicLink.getUri().toString() - " + dynamicLink.getUri().toString());
            ShareUrlDynamic = dynamicLink.getUri().toString();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // ShareUrl is written here, off the UI thread. onClick reads it only after
            // onPostExecute, because the listeners are attached there.
            ShareUrl = EctParser.getShortUrl(ShareUrl);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            System.out.println("dynamicLink.getUri().toString() ShareUrl - " + ShareUrl);
            // Listeners and the displayed URL are set only at this point, after ShareUrl holds the
            // shortened value.
            initUI();
        }
    }

    private void initUI() {
        // Errors and successes of the plain-text KakaoTalk share are both ignored.
        callback = new ResponseCallback<KakaoLinkResponse>() {
            @Override
            public void onFailure(ErrorResult errorResult) {
            }

            @Override
            public void onSuccess(KakaoLinkResponse result) {
            }
        };

        LinearLayout Layout_Share_Facebook = (LinearLayout) findViewById(R.id.Layout_Share_Facebook);
        LinearLayout Layout_Share_Twitter = (LinearLayout) findViewById(R.id.Layout_Share_Twitter);
        LinearLayout Layout_Share_Band = (LinearLayout) findViewById(R.id.Layout_Share_Band);
        LinearLayout Layout_Share_KaKao = (LinearLayout) findViewById(R.id.Layout_Share_KaKao);
        LinearLayout Layout_Share_Line = (LinearLayout) findViewById(R.id.Layout_Share_Line);
        LinearLayout Layout_Share_KaKaoStory = (LinearLayout) findViewById(R.id.Layout_Share_KaKaoStory);
        LinearLayout Layout_Share_Sms = (LinearLayout) findViewById(R.id.Layout_Share_Sms);
        TextView Btn_Copy = (TextView) findViewById(R.id.Btn_Copy);
        TextView Btn_Close = (TextView) findViewById(R.id.Btn_Close);
        TextView TextView_Url = (TextView) findViewById(R.id.TextView_Url);

        Layout_Share_Facebook.setOnClickListener(this);
        Layout_Share_Twitter.setOnClickListener(this);
        Layout_Share_Band.setOnClickListener(this);
        Layout_Share_KaKao.setOnClickListener(this);
        Layout_Share_Line.setOnClickListener(this);
        Layout_Share_KaKaoStory.setOnClickListener(this);
        Layout_Share_Sms.setOnClickListener(this);
        Btn_Copy.setOnClickListener(this);
        Btn_Close.setOnClickListener(this);

        // Shows the shortened URL, which is the same one that is copied and shared.
        TextView_Url.setText(ShareUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedialog);
        // Started after setContentView so that initUI can find the layout's views. SERIAL_EXECUTOR
        // queues the task behind any other serial AsyncTask in the process.
        new ShortUrlTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        // Defaults to the shortened URL. Facebook and Twitter replace it with their share pages,
        // while Band, Line, KakaoStory and SMS send it as is.
        String sms = this.ShareUrl;
        Intent intent;

        switch (v.getId()){
            case R.id.Btn_Close:
                dismiss();
                break;
            // Copies the shortened URL to the clipboard and confirms with a short toast.
            case R.id.Btn_Copy:
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(ShareUrl);
                Toast.makeText(context, "주소가 복사 되었습니다.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.Layout_Share_Facebook:
                // Opens the share page in whatever app handles ACTION_VIEW, with the shortened URL
                // as the query value.
                sms = "http://facebook.com/share.php?u=" + ShareUrl;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sms));
                context.startActivity(intent);
                break;
            case R.id.Layout_Share_Twitter:
                sms = "http://twitter.com/share?url=" + ShareUrl;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sms));
                context.startActivity(intent);
                break;
            case R.id.Layout_Share_Band:
                if (isInstalledPackage(context, "com.nhn.android.band")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bandapp://create/post?text=" + sms));
                    context.startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nhn.android.band"));
                    context.startActivity(intent);
                }
                break;
            case R.id.Layout_Share_KaKao:
                if (isInstalledPackage(context, "com.kakao.talk")) {
                    // Item links get a feed card built from Var.ItemViewDTO, so it must already
                    // hold this item. The "no=" execution params carry the item number to the app,
                    // and every link uses the original long URL.
                    if(ItemDetailCheck){
                        FeedTemplate params = FeedTemplate
                                .newBuilder(ContentObject.newBuilder(Var.ItemViewDTO.getTitle(),
                                        Var.ItemViewDTO.getLargeImage(),
                                        LinkObject.newBuilder().setWebUrl(ShareUrlLong)
                                                .setMobileWebUrl(ShareUrlLong)
                                                .setAndroidExecutionParams("no=" + Var.ItemViewDTO.getItemNo())
                                                .setIosExecutionParams("no=" + Var.ItemViewDTO.getItemNo())
                                                .build())
                                        .build())
                                .addButton(new ButtonObject("웹에서 보기", LinkObject.newBuilder()
                                        .setWebUrl(ShareUrlLong)
                                        .setMobileWebUrl(ShareUrlLong)
                                        .build()))
                                .addButton(new ButtonObject("앱에서 보기", LinkObject.newBuilder()
                                                .setWebUrl(ShareUrlLong)
                                                .setMobileWebUrl(ShareUrlLong)
                                                .setAndroidExecutionParams("no=" + Var.ItemViewDTO.getItemNo())
                                                .setIosExecutionParams("no=" + Var.ItemViewDTO.getItemNo())
                                                .build())
                                )
                                .build();

                        // Failures are logged through the Kakao Logger, and success needs no
                        // handling.
                        KakaoLinkService.getInstance().sendDefault(context, params, new ResponseCallback<KakaoLinkResponse>() {
                            @Override
                            public void onFailure(ErrorResult errorResult) {
                                Logger.e(errorResult.toString());
                            }

                            @Override
                            public void onSuccess(KakaoLinkResponse result) {
                            }
                        });
                    }else{
                        // Non-item links send a fixed text message with one button leading to the
                        // original URL.
                        TextTemplate params = TextTemplate.newBuilder(
                                "[한빛마켓]한빛마켓 :: 대한민국1위 돈버는 쇼핑 - 한빛마켓",
                                LinkObject.newBuilder().setWebUrl(ShareUrlLong)
                                        .setMobileWebUrl(ShareUrlLong)
                                        .build())
                                .setButtonTitle("자세히 보기")
                                .build();
                        KakaoLinkService.getInstance().sendDefault(getContext(), params, callback);
                    }
                } else {
                    // Without KakaoTalk installed, the user is sent to its store page.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk"));
                    context.startActivity(intent);
                }
                break;
            case R.id.Layout_Share_Line:
                if (isInstalledPackage(context, "jp.naver.line.android")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("line://msg/text/" + sms));
                    context.startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jp.naver.line.android"));
                    context.startActivity(intent);
                }
                break;
            case R.id.Layout_Share_KaKaoStory:
                if (isInstalledPackage(context, "com.kakao.story")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("storylink://posting?post=" + sms));
                    context.startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.story"));
                    context.startActivity(intent);
                }
                break;
            case R.id.Layout_Share_Sms:

                // From KitKat on, a plain-text ACTION_SEND is aimed at the default SMS app when
                // one exists. Older versions use the legacy mms-sms type with an sms_body extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
                    intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, sms);
                    if (defaultSmsPackageName != null) {//Can be null in case that there is no default, then the user would be able to choose

                        // any app that support this intent.

                        intent.setPackage(defaultSmsPackageName);

                    }
                    context.startActivity(intent);

                }else{
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra("sms_body", sms);
                    intent.setType("vnd.android-dir/mms-sms");
                    context.startActivity(intent);
                }

                break;
        }
    }

    /**
     * getInstallerPackageName throws IllegalArgumentException for a package that is not installed.
     * Reaching the return therefore means the package is installed, even when the installer name
     * is null. A null package name counts as not installed.
     */
    public static boolean isInstalledPackage(Context context, String pkgName) {
        if (pkgName != null) {
            try {
                context.getPackageManager().getInstallerPackageName(pkgName);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
