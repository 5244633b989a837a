/*
 * Shows the main tab of an item detail screen. onCreateView starts getOrderResultTask, which loads
 * the item's detail images and two related-item lists into shared static lists in the background;
 * when either list loads, it calls SetUI on the main thread. SetUI reads the item already held in
 * Var.ItemViewDTO and fills in the header, prices, quantity rules, the seller banner, an embedded
 * description web page, two expandable info lists and the related-item pager and strip, and wires
 * up their clicks. The fragment shares BackHistory with ItemDetailActivity, assigned in onAttach,
 * and drives that activity's static buttons directly. A favourite tap runs setFavoriteInfoTask,
 * whose reply switches the heart icon and may play a bounce.
 */
package com.belririx.ItemDetail.fragment.Tab1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.signature.StringSignature;
import com.belririx.DB.DB;
import com.belririx.DB.Main.ItemDetail.ItemViewImageDTO;
import com.belririx.DB.Var;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.ItemDetail.fragment.PopupItemListActivity;
import com.belririx.MainTabFragment.My.LoginActivity;
import com.belririx.MainWebViewActivity;
import com.belririx.Parsing.ItemDetailParser;
import com.belririx.Parsing.ItemListParser;
import com.belririx.Parsing.ItemListParsingSet;
import com.belririx.R;
import com.belririx.ShareDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Every view lookup and listener lives in SetUI and GamseongSet, which run only after the
 * background load. So the fields below that hold views stay null until the first load succeeds.
 */
public class Option1 extends Fragment {
    /**
     * Created in onCreateView with Glide.with(this), so image loads follow this fragment's
     * lifecycle. SetUI, GamseongSet and the adapters all share it.
     */
    RequestManager mGlideRequestManager;
    /**
     * Set in onAttach when the context is an Activity. SetUI uses it to build the adapters,
     * inflate image views and read the display width.
     */
    private Activity activity;
    TextView Textview_PD_Cate;
    /**
     * Kept as a field because setFavoriteInfoTask and heart change its icon and scale after SetUI
     * has returned.
     */
    ImageView TextView_PD_FavoriteInfo; //찜목록
    /**
     * Built in SetUI only when activity is non-null, then set on ListView_PD_Del with the
     * activity's buyer options.
     */
    Option1ExAdapter Option1ExAdapter;
    Option1ExAdapter02 Option1ExAdapter02;
    /**
     * Never assigned in the code shown, so it stays null.
     */
    BottomSheetDialog bottomSheetDialog;
    ViewGroup rootView;
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Holds the single detail image. The rect-image toggle clears it and adds one new ImageView
     * each time.
     */
    LinearLayout Layout_PD_DetailImg;

    /**
     * Static and shared by every instance: heart uses the decelerating one for growing and the
     * accelerating one for shrinking back.
     */
    public final static DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    public final static AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();

    /**
     * Stores both strings in the argument bundle. onCreate reads them back, so they survive the
     * fragment being recreated from its arguments.
     */
    public static Option1 newInstance(String param1, String param2) {
        Option1 fragment = new Option1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Android recreates fragments through this no-argument constructor, so any state has to come
     * through the arguments bundle set in newInstance.
     */
    public Option1() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor and not
        // through newInstance. In that case both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_option1, container, false);
        // Resets ScrollCheck and replaces the image holder before the task starts. SetUI then
        // reads only images fetched for this item, never lists left over from an earlier item.
        mGlideRequestManager = Glide.with(this);
        ScrollCheck = 1;
        Var.ItemViewImageDTO = new ItemViewImageDTO();
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new getOrderResultTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // BackHistory here already points at the activity's list, because onAttach runs before
        // onCreateView.
        System.out.println("Var.BackHistory.size() 2- " + BackHistory.size());


        return rootView;
    }

    /**
     * Fetches the detail images, the recommended-category list and, when a shipping area is set,
     * the same-shipping-area list into the shared DB lists, then builds the UI.
     */
    public class getOrderResultTask extends AsyncTask<String, Void, Void> {

        /**
         * Written on the pool thread in doInBackground and read in onPostExecute. AsyncTask orders
         * those two calls, so no extra locking is used.
         */
        boolean Result = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The lists are cleared on the main thread before the background fill. This keeps
            // SetUI from seeing entries from a previous item mixed with this one's.
            DB.ItemDetail_cate.clear();
            DB.ItemDetail_Pack.clear();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Loads the detail image URLs for the item number in Var.PdItemNum. SetUI later reads
            // them from Var.ItemViewImageDTO.
            ItemDetailParser.getItemViewImage(Var.PdItemNum);
            //Item 카테고리 추천

            System.out.println("Var.ItemViewDTO.getCategory03Id() - " + Var.ItemViewDTO.getCategory03Id());
            if (Var.ItemViewDTO.getCategory03Id() != null) {
                // The category id must be longer than 10 characters, and only its first 11 are
                // used. A 15-character id, for example, is cut to its leading 11 to form CateCode.
                if (Var.ItemViewDTO.getCategory03Id().length() > 0 && Var.ItemViewDTO.getCategory03Id().length() > 10) {
                    String CateCode = Var.ItemViewDTO.getCategory03Id().substring(0, 11);
                    // The ItemListParsingSet instance is discarded, so only its constructor's
                    // effects matter before the next parse. Here it gets the page size 50, page 1,
                    // the code "rp" and the category prefix.
                    new ItemListParsingSet("", "50"
                            , "1", "rp", CateCode, "", ""
                            , "", "", "", ""
                            , "", "", "", "", "", ""
                            , "", "", "");
                }
            }

            // Runs even when no category prefix was set up above, so the category list may be
            // parsed under whatever set was built last.
            Result = ItemListParser.getItemList_02(DB.ItemDetail_cate);

            // Runs only when the item has a shipping area. The set built here passes the seller id
            // and the shipping area with the code "ha".
            if (Var.ItemViewDTO.getShippingArea().length() > 0) {
                //같은 발송지 상품
                new ItemListParsingSet(Var.ItemViewDTO.getId(), "50"
                        , "1", "ha", "", "", ""
                        , "", "", "", ""
                        , "", "", "", "", ""
                        , "", Var.ItemViewDTO.getShippingArea(), "", "");

                // The call comes before the || so the pack list is always parsed. Putting Result
                // first would skip this parse whenever the category parse had already succeeded.
                Result = ItemListParser.getItemList_02(DB.ItemDetail_Pack) || Result;
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Result is true when either parse succeeded, so a failed same-shipping-area fetch
            // alone does not stop the UI from being built. The isAdded check skips
            // building once the fragment has been detached while the task ran.
            if (Result) {
                if (isAdded())
                    SetUI();
            }

        }
    }

    /**
     * Runs on the main thread after a successful load. It reads Var.ItemViewDTO,
     * Var.ItemViewImageDTO and the DB lists filled by getOrderResultTask, and it changes
     * DB.ItemDetail_Pack, DB.ItemDetail_cate and Var.ItemViewDTO's price.
     */
    void SetUI() {

        final TestWebView Layout_PD_DetailWebVCiew = (TestWebView) rootView.findViewById(R.id.Layout_PD_DetailWebVCiew);
        final ImageView WebView_Refresh = (ImageView) rootView.findViewById(R.id.WebView_Refresh);
        // The refresh button is shown only by onReceivedError. Tapping it reloads the page and
        // hides the button until the next main-frame error.
        WebView_Refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Layout_PD_DetailWebVCiew.reload();
                WebView_Refresh.setVisibility(View.GONE);
            }
        });
        Layout_PD_DetailWebVCiew.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hr = view.getHitTestResult();
                // Keeps only the digits of the tapped URL. For a URL whose digits are 1234567,
                // clean1 is "1234567", which is 7 long, inside the 6 to 8 range, and so counts as
                // an item number.
                String clean1 = url.replaceAll("[^0-9]", "");
                System.out.println("clean1 url - " + url);
                System.out.println("clean1 - " + clean1);
                if (url.contains("wholesale.example") && (clean1.length() > 5 && clean1.length() < 9)) {
                    //같은 url
                    ItemDetailActivity.ItemDetailActivity_2.finish();
                    view.stopLoading();
                    Intent Intent = new Intent(getContext(), ItemDetailActivity.class);
                    Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent.putExtra("no", clean1);    //번호
                    startActivity(Intent);
                } else {
                    // A tapped image opens in a dialog holding its own zoomable WebView. Links
                    // that are neither items nor images do nothing, because the method still
                    // returns true.
                    if (hr.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                        // This WebView gets the same zoom, viewport, text and no-cache settings as
                        // the description view, so the image can be pinched and fitted to the
                        // screen width.
                        WebView webview = new WebView(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        webview.setLayoutParams(params);
                        webview.setBackgroundColor(0x00FFFFFF);
                        WebSettings setting = webview.getSettings();
                        setting.setSupportZoom(true);

                        // 확대 축소 사용하기 zoom기능등 사용하기
                        setting.setBuiltInZoomControls(true);
                        setting.setUseWideViewPort(true); // viewport의 설정을 따르게 함.
                        setting.setLoadWithOverviewMode(true); // WebView가 화면을 벗어나지 않게.

                        // webView settings - 환경설정 및 최적화
                        webview.getSettings().setJavaScriptEnabled(true);
                        webview.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        setting.setDisplayZoomControls(false);

                        webview.loadUrl(url);

                        AlertDialog.Builder ad = new android.support.v7.app.AlertDialog.Builder(getContext())
                                .setCancelable(true)
                                .setView(webview);

                        ad.show();
                    }


                }


                // Returning true stops the description WebView from navigating for every URL. It
                // always stays on the item description page.
                return true;
            }

            // This overload takes a WebResourceRequest, and Android calls it only on API 23 and
            // later. On older devices main-frame errors never reach this handler.
            @RequiresApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from images or scripts inside the page are ignored. Only a failed main
                // document shows the refresh button.
                if (!request.isForMainFrame()) {
                    return;
                }
                int errorCode = error.getErrorCode();
                switch (errorCode) {
                    case ERROR_UNKNOWN:
                        // Handle Unknown Error
                        WebView_Refresh.setVisibility(View.VISIBLE);
                        break;
                    case ERROR_CONNECT:
                        // Handle Connect Error
                        WebView_Refresh.setVisibility(View.VISIBLE);
                        break;
                    case ERROR_TIMEOUT:
                        // Handle Time Out
                        WebView_Refresh.setVisibility(View.VISIBLE);
                        break;
                }


                // A failed main page is replaced with a blank page. The refresh button is shown only
                // for unknown, connect and timeout errors; other error codes just leave the page
                // blank.
                view.loadUrl("about:blank");
            }
        });
        Layout_PD_DetailWebVCiew.setWebChromeClient(new WebChromeClient() {

        });

        // zoom, wide viewport and overview mode together let the description page fit the screen
        // width and still be pinch-zoomed, while the on-screen zoom buttons stay hidden.
        WebSettings wSettings = Layout_PD_DetailWebVCiew.getSettings();
        wSettings.setSupportZoom(true);

        // 확대 축소 사용하기 zoom기능등 사용하기
        wSettings.setBuiltInZoomControls(true);
        wSettings.setUseWideViewPort(true); // viewport의 설정을 따르게 함.
        wSettings.setLoadWithOverviewMode(true); // WebView가 화면을 벗어나지 않게.

        // webView settings - 환경설정 및 최적화
        Layout_PD_DetailWebVCiew.getSettings().setJavaScriptEnabled(true);
        Layout_PD_DetailWebVCiew.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        Layout_PD_DetailWebVCiew.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load, including a reload from the refresh button, fetch the
        // description from the network.
        Layout_PD_DetailWebVCiew.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSettings.setDisplayZoomControls(false);

        // The description page is chosen by the item number read from Var.ItemViewDTO, so that
        // object must already describe this item.
        Layout_PD_DetailWebVCiew.loadUrl("http://m.wholesale.example/mobile/item/item_viewDesc.php?no=" + Var.ItemViewDTO.getItemNo());


        final NestedScrollView ScrollView_PD = (NestedScrollView) rootView.findViewById(R.id.ScrollView_PD);
        ImageView ImageView_ProductD = (ImageView) rootView.findViewById(R.id.ImageView_ProductD);
        TextView TextView_PD_Title = (TextView) rootView.findViewById(R.id.TextView_PD_Title);
        TextView TextView_PD_Price = (TextView) rootView.findViewById(R.id.TextView_PD_Price);
        TextView TextView_PD_Qty = (TextView) rootView.findViewById(R.id.TextView_PD_Qty);
        TextView TextView_PD_DisPrice = (TextView) rootView.findViewById(R.id.TextView_PD_DisPrice);
        TextView TextView_PD_DisPricePer = (TextView) rootView.findViewById(R.id.TextView_PD_DisPricePer);
        TextView TextView_PD_Share = (TextView) rootView.findViewById(R.id.TextView_PD_Share);
        ImageView TextView_PD_LowPrice = (ImageView) rootView.findViewById(R.id.TextView_PD_LowPrice);
        ImageView TextView_PD_Top100 = (ImageView) rootView.findViewById(R.id.TextView_PD_Top100);
        TextView_PD_FavoriteInfo = (ImageView) rootView.findViewById(R.id.TextView_PD_FavoriteInfo);
        final RelativeLayout Btn_PD_Share = (RelativeLayout) rootView.findViewById(R.id.Btn_PD_Share);
        RelativeLayout Layout_PD_FavoriteInfo = (RelativeLayout) rootView.findViewById(R.id.Layout_PD_FavoriteInfo);
        TextView TextView_PD_SamplePrice = (TextView) rootView.findViewById(R.id.TextView_PD_SamplePrice);
        TextView TextView_PD_Qty02 = (TextView) rootView.findViewById(R.id.TextView_PD_Qty02);
        TextView TextView_PD_Price02 = (TextView) rootView.findViewById(R.id.TextView_PD_Price02);
        final ExpandableListView ListView_PD_Del = (ExpandableListView) rootView.findViewById(R.id.ListView_PD_Del);
        TextView TextView_PackListTitle = (TextView) rootView.findViewById(R.id.TextView_PackListTitle);
        TextView TextView_PackListTotal = (TextView) rootView.findViewById(R.id.TextView_PackListTotal);
        LinearLayout Layout_PackList = (LinearLayout) rootView.findViewById(R.id.Layout_PackList);
        // Both adapters are built only when the fragment is attached to an Activity. Otherwise the
        // expandable lists below get null adapters, and setExpandableListViewHeight returns
        // without resizing.
        if (activity != null) {
            Option1ExAdapter = new Option1ExAdapter(activity, ItemDetailActivity.buyeropts);
            Option1ExAdapter02 = new Option1ExAdapter02(activity, mGlideRequestManager);
        }

        TextView TextView_PD_ImgArrow = (TextView) rootView.findViewById(R.id.TextView_PD_ImgArrow);
        Layout_PD_DetailImg = (LinearLayout) rootView.findViewById(R.id.Layout_PD_DetailImg);
        final ExpandableListView ListView_PD_Duty = (ExpandableListView) rootView.findViewById(R.id.ListView_PD_Duty);
        Textview_PD_Cate = (TextView) rootView.findViewById(R.id.Textview_PD_Cate);
        ViewPager ViewPager_PD = (ViewPager) rootView.findViewById(R.id.ViewPager_PD);
        LinearLayout Layout_PD_priceSectionStr01 = (LinearLayout) rootView.findViewById(R.id.Layout_PD_priceSectionStr01);
        RelativeLayout Layout_PD_priceSectionStr02 = (RelativeLayout) rootView.findViewById(R.id.Layout_PD_priceSectionStr02);
        ExpandableHeightListView ListView_PD_Memo = (ExpandableHeightListView) rootView.findViewById(R.id.ListView_PD_Memo);
        LinearLayout Layout_PD_Memo = (LinearLayout) rootView.findViewById(R.id.Layout_PD_Memo);
        LinearLayout Layout_PD_Discount = (LinearLayout) rootView.findViewById(R.id.Layout_PD_Discount);
        LinearLayout Layout_Buyer = (LinearLayout) rootView.findViewById(R.id.Layout_Buyer);
        LinearLayout Layout_NonBuyer = (LinearLayout) rootView.findViewById(R.id.Layout_NonBuyer);
        RecyclerView RecyclerView_PD_priceSectionStr = (RecyclerView) rootView.findViewById(R.id.RecyclerView_PD_priceSectionStr);
        LinearLayout Layout_RectImg = (LinearLayout) rootView.findViewById(R.id.Layout_RectImg);
        final ImageView Btn_RectImg = (ImageView) rootView.findViewById(R.id.Btn_RectImg);

        // The button's tag records which image set is shown: 0 shows the original detail image and
        // 1 shows the "reimage" version. Each tap flips the tag, swaps the icon and replaces the
        // image.
        Btn_RectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag must be non-null and read as 0 or 1. setTag stores an Integer whose
                // toString parses back to the same number.
                int Check = Integer.parseInt(Btn_RectImg.getTag().toString());
                ImagePage = 1;
                ScrollCheck = 0;
                // Clearing first keeps a single image in the container. Without it every tap would
                // stack another ImageView under the last one.
                Layout_PD_DetailImg.removeAllViews();
                System.out.println("Var.ItemViewImageDTO.getReimageUrl().get(0) - " + Check);
                if (Check == 0) {
                    Btn_RectImg.setTag(1);
                    Btn_RectImg.setImageResource(R.drawable.img_on);
                    // An empty list leaves the container empty after the clear above, but the tag
                    // and icon still flip.
                    if (Var.ItemViewImageDTO.getReimageUrl().size() > 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ImageView ImageView_DetailImage = new ImageView(activity);
                        ImageView_DetailImage.setAdjustViewBounds(true);
                        ImageView_DetailImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageView_DetailImage.setLayoutParams(params);
                        System.out.println("Var.ItemViewImageDTO.getReimageUrl().get(0) - " + Var.ItemViewImageDTO.getReimageUrl().get(0));
                        // A time-based signature gives each load a new cache key, so Glide fetches
                        // again and never reuses an earlier decode. RGB_565 uses 2 bytes a pixel
                        // instead of 4, which halves the memory of long detail images.
                        mGlideRequestManager.load(Var.ItemViewImageDTO.getReimageUrl().get(0)).asBitmap()
                                .imageDecoder(new StreamBitmapDecoder(activity, DecodeFormat.PREFER_RGB_565))
                                .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ImageView_DetailImage);
                        Layout_PD_DetailImg.addView(ImageView_DetailImage);
                    }

                } else {
                    Btn_RectImg.setTag(0);
                    Btn_RectImg.setImageResource(R.drawable.img_off);
                    if (Var.ItemViewImageDTO.getImageUrl().size() > 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ImageView ImageView_DetailImage = new ImageView(activity);
                        ImageView_DetailImage.setAdjustViewBounds(true);
                        ImageView_DetailImage.setLayoutParams(params);
                        mGlideRequestManager.load(Var.ItemViewImageDTO.getImageUrl().get(0)).asBitmap()
                                .imageDecoder(new StreamBitmapDecoder(activity, DecodeFormat.PREFER_RGB_565))
                                .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).fitCenter().into(ImageView_DetailImage);
                        Layout_PD_DetailImg.addView(ImageView_DetailImage);
                    }

                }


            }
        });


        // The buyer and non-buyer layouts are switched only when the item has a buyer price. Grade
        // "c" shows the non-buyer layout with the quantity price list, while any other grade, or
        // none, shows the buyer layout.
        if (Var.ItemViewDTO.getBuyerprice().length() > 0) {

            if (Var.grade != null) {
                if (Var.grade.equals("c")) {
                    Layout_Buyer.setVisibility(View.GONE);
                    Layout_NonBuyer.setVisibility(View.VISIBLE);
                    RecyclerView_PD_priceSectionStr.setVisibility(View.VISIBLE);
                } else {
                    Layout_Buyer.setVisibility(View.VISIBLE);
                    Layout_NonBuyer.setVisibility(View.GONE);
                    RecyclerView_PD_priceSectionStr.setVisibility(View.GONE);
                }
            } else {
                Layout_Buyer.setVisibility(View.VISIBLE);
                Layout_NonBuyer.setVisibility(View.GONE);
                RecyclerView_PD_priceSectionStr.setVisibility(View.GONE);
            }
        }


        // The first paint shows the original image, which matches the tag-0 branch of the toggle
        // above. Only the first URL in the list is shown.
        if (Var.ItemViewImageDTO.getImageUrl().size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView ImageView_DetailImage = new ImageView(activity);
            ImageView_DetailImage.setAdjustViewBounds(true);
            ImageView_DetailImage.setLayoutParams(params);
            mGlideRequestManager.load(Var.ItemViewImageDTO.getImageUrl().get(0)).asBitmap()
                    .imageDecoder(new StreamBitmapDecoder(activity, DecodeFormat.PREFER_RGB_565))
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).fitCenter().into(ImageView_DetailImage);
            Layout_PD_DetailImg.addView(ImageView_DetailImage);


        }


        // Favourite state is held as the text "true". Any other value, including an empty one,
        // shows the empty heart.
        if (Var.FavorItem.equals("true")) {
            TextView_PD_FavoriteInfo.setImageResource(R.drawable.ico_like_on);


        } else {
            TextView_PD_FavoriteInfo.setImageResource(R.drawable.ico_like);

        }

        if (Var.LOGIN_STATE) {
            TextView_PD_Share.setText("상품공유 & 파트너십");
        } else {
            TextView_PD_Share.setText("상품공유 & 혜택");
        }


        //찜하기
        Layout_PD_FavoriteInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Var.LOGIN_STATE) {

                    if (Var.grade.equals("n")) {
                        new android.app.AlertDialog.Builder(activity).setCancelable(true)
                                .setTitle("알림")
                                .setMessage("회원인증이 필요한 서비스입니다.")
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();


                    } else {
                        // Runs in parallel with other tasks. Its onPostExecute changes the heart
                        // icon only if the server replies add, delete or del.
                        new setFavoriteInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }


                } else {
                    new android.app.AlertDialog.Builder(activity).setCancelable(true)
                            .setTitle("알림")
                            .setMessage("로그인 후 사용할 수 있습니다.\n로그인 페이지로 이동하겠습니까?")
                            .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            Intent LoginActivity = new Intent(activity, LoginActivity.class);
                            startActivity(LoginActivity);
                            dialogInterface.dismiss();
                        }
                    }).show();
                }


            }
        });
        // The floating top button depends on how far the page has scrolled. Under 1600 px both
        // activity buttons are hidden, and at 1600 px or more the top button shows only while the
        // activity's FragmentTabCheck is 0.
        ScrollView_PD.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = ScrollView_PD.getScrollY(); // For ScrollView (Y)
                int Nardo = ScrollView_PD.getChildAt(0).getBottom();//스크롤 뷰 총 높이
                int MyInt = ScrollView_PD.getHeight();//스크롤 뷰 내 높이

                if (scrollY < 1600) {
                    ItemDetailActivity.Btn_PD_Top.setVisibility(View.GONE);
                    ItemDetailActivity.Btn_PD_ViewDesc.setVisibility(View.GONE);
                } else if (ItemDetailActivity.FragmentTabCheck == 0) {
                    System.out.println("Btn_PD_Top scroll");
                    ItemDetailActivity.Btn_PD_Top.setVisibility(View.VISIBLE);
                }
            }

        });

        // Replaces any listener the activity set on its top button, so a tap scrolls this
        // fragment's page back to the top and hides both floating buttons.
        ItemDetailActivity.Btn_PD_Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollView_PD.smoothScrollTo(0, 0);
                ItemDetailActivity.Btn_PD_Top.setVisibility(View.GONE);
                ItemDetailActivity.Btn_PD_ViewDesc.setVisibility(View.GONE);


            }
        });


        Textview_PD_Cate.setText("[" + Var.ItemViewDTO.getCategory03name() + "]");


        // The pack list needs more than one entry, and its first entry's count with commas removed
        // ("1,200" becomes 1200) must exceed 1. If so, the first two entries are dropped and the
        // rest are shown as same-shipping items.
        if (DB.ItemDetail_Pack.size() > 1) {
            if (Integer.parseInt(DB.ItemDetail_Pack.get(0).getNumberOfItems().replace(",", "")) > 1) {
                DB.ItemDetail_Pack.remove(0);
                DB.ItemDetail_Pack.remove(0);

                //같은 발송지 상품
                Layout_PackList.setVisibility(View.VISIBLE);
                String Title = "[" + Var.ItemViewDTO.getCategory03name() + "] 카테고리\n묶음배송 가능상품";

                TextView_PackListTitle.setText("묶음배송 가능상품");

                // 15 or more remaining entries add a "view all" link. It opens
                // PopupItemListActivity with the item number and a title built from the seller's
                // nick.
                if (DB.ItemDetail_Pack.size() >= 15) {
                    TextView_PackListTotal.setVisibility(View.VISIBLE);
                    TextView_PackListTotal.setText("상품 전체보기");
                    TextView_PackListTotal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent PopupItemListActivity = new Intent(getContext(), PopupItemListActivity.class);
                            PopupItemListActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PopupItemListActivity.putExtra("no", Var.ItemViewDTO.getItemNo());    //번호
                            PopupItemListActivity.putExtra("title", Var.ItemViewDTO.getNick() + "님의 묶음배송 가능상품");
                            getContext().startActivity(PopupItemListActivity);
                        }
                    });
                }


                final RecyclerView TextView_PackList = (RecyclerView) rootView.findViewById(R.id.TextView_PackList);
                TextView_PackList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                TextView_PackList.setNestedScrollingEnabled(false);
                // The adapter gets the shared BackHistory list, which is the same object
                // ItemDetailActivity holds.
                TextView_PackList.setAdapter(new Option1PackAdapter(getContext(), mGlideRequestManager, BackHistory));
            }
        }


        // SOURCE keeps the original downloaded data in the disk cache, so the large image can be
        // decoded again without a new download.
        mGlideRequestManager.load(Var.ItemViewDTO.getLargeImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_ProductD);

        // For global sellers the title is prefixed with a 4-character overseas tag. The span from
        // 0 to 4 covers exactly that tag, colouring it b1 and leaving the title unchanged.
        if (Var.ItemViewDTO.getSellerGlobal().equals("true")) {
            String s1 = "[해외] " + Var.ItemViewDTO.getTitle();
            SpannableStringBuilder mSpannableStringBuilder1 = new SpannableStringBuilder(s1);
            ForegroundColorSpan mForegroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.b1));
            mSpannableStringBuilder1.setSpan(mForegroundColorSpan1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView_PD_Title.setText(mSpannableStringBuilder1);
        } else {
            TextView_PD_Title.setText(Var.ItemViewDTO.getTitle());
        }


        // A price such as "1000+1500" keeps only the text after the first plus, giving "1500". The
        // trimmed value is written back into the shared Var.ItemViewDTO, so later readers see it
        // too.
        if (Var.ItemViewDTO.getPrice().contains("+")) {
            Var.ItemViewDTO.setPrice(Var.ItemViewDTO.getPrice().substring(Var.ItemViewDTO.getPrice().indexOf("+") + 1, Var.ItemViewDTO.getPrice().length()));
        }
        Log.i("optionbar ItemViewDTO 3", Var.ItemViewDTO.getPrice());

        System.out.println("priceSectionStr_discount - " + ItemDetailActivity.priceSectionStr_discount.size());
        // A discount shows the supply price struck through, next to the first discount entry as a
        // percentage, for example 10 becomes "10%▼".
        if (ItemDetailActivity.priceSectionStr_discount.size() > 0) {
            //할인율
            //융통수급가
            Layout_PD_Discount.setVisibility(View.VISIBLE);
            TextView_PD_DisPrice.setText(getCommaNumeric(Var.PdSupplyPrice) + " ");
            TextView_PD_DisPrice.setPaintFlags(TextView_PD_DisPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            TextView_PD_DisPricePer.setText(ItemDetailActivity.priceSectionStr_discount.get(0) + "%▼");

        }


        TextView_PD_Price.setText(getCommaNumeric(Var.ItemViewDTO.getPrice()));


        // A unit of "1" means any quantity from a minimum. The span starts at 3, just after the
        // 3-character prefix, and covers the formatted count: a quantity of "1000" becomes "1,000"
        // and is coloured from 3 to 8.
        if (Var.ItemViewDTO.getUnitUnit().equals("1")) {
            String s1 = "최소 " + getCommaNumeric(Var.ItemViewDTO.getUnitQty()) + "개";
            SpannableStringBuilder mSpannableStringBuilder1 = new SpannableStringBuilder(s1);

            ForegroundColorSpan mForegroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.PD_OR1));
            mSpannableStringBuilder1.setSpan(mForegroundColorSpan1, 3, 3 + getCommaNumeric(Var.ItemViewDTO.getUnitQty()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView_PD_Qty.setText(mSpannableStringBuilder1);

        } else {

            // Any other unit means buying only in multiples of it. Here the coloured span covers
            // the formatted unit at the start of the text.
            String s1 = getCommaNumeric(Var.ItemViewDTO.getUnitUnit()) + "개 단위로만 구매";


            SpannableStringBuilder mSpannableStringBuilder1 = new SpannableStringBuilder(s1);
            ForegroundColorSpan mForegroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.PD_OR1));
            mSpannableStringBuilder1.setSpan(mForegroundColorSpan1, 0, getCommaNumeric(Var.ItemViewDTO.getUnitUnit()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView_PD_Qty.setText(mSpannableStringBuilder1);
        }


        if (Var.ItemViewDTO.getBestItems() != null) {
            System.out.println("Var.ItemViewDTO.getBestItems() - " + Var.ItemViewDTO.getBestItems());
            // The checks run in order, so an item holding several codes shows the image for the
            // first one matched. Any other non-empty value shows the default top-100 image, and an
            // empty one leaves the badge as it is.
            if (Var.ItemViewDTO.getBestItems().contains("01_00")) {
                TextView_PD_Top100.setVisibility(View.VISIBLE);
                TextView_PD_Top100.setImageResource(R.mipmap.img_top100_01);

            } else if (Var.ItemViewDTO.getBestItems().contains("02_00")) {
                TextView_PD_Top100.setVisibility(View.VISIBLE);
                TextView_PD_Top100.setImageResource(R.mipmap.img_top100_03);

            } else if (Var.ItemViewDTO.getBestItems().contains("03_00")) {
                TextView_PD_Top100.setVisibility(View.VISIBLE);
                TextView_PD_Top100.setImageResource(R.mipmap.img_top100_04);

            } else if (Var.ItemViewDTO.getBestItems().length() > 0) {
                TextView_PD_Top100.setVisibility(View.VISIBLE);
                TextView_PD_Top100.setImageResource(R.mipmap.img_top100_02);

            }
        }



        TextView_PD_Qty02.setText(getCommaNumeric(Var.ItemViewDTO.getUnitQty()) + "개 이상");
        TextView_PD_Price02.setText(getCommaNumeric(Var.ItemViewDTO.getPrice()) + "원");



        // The indicator is placed from 35 to 5 dp short of the right edge of the screen width in
        // pixels. GetDipsFromPixel multiplies by density: at density 3.0, 35 gives 105 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // setIndicatorBoundsRelative exists only from API 18, so older devices use the absolute
        // version with the same bounds.
        if (Build.VERSION.SDK_INT < 18)
            ListView_PD_Duty.setIndicatorBounds(width - GetDipsFromPixel(35), width - GetDipsFromPixel(5));
        else
            ListView_PD_Duty.setIndicatorBoundsRelative(width - GetDipsFromPixel(35), width - GetDipsFromPixel(5));


        ListView_PD_Del.setAdapter(Option1ExAdapter);
        // -1 matches no group, so the list is sized to its current expanded state with nothing
        // counted as toggled.
        setExpandableListViewHeight(ListView_PD_Del, -1);

        // Only group 0 can expand. Other groups return true, which consumes the click so the list
        // never opens them.
        ListView_PD_Del.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //펼쳐질때 클릭도 먹음.

                if (groupPosition == 0) {
                    //0번 마이너스 클릭
                    ImageView Indicator_Option1 = (ImageView) v.findViewById(R.id.Indicator_Option1);

                    if (parent.isGroupExpanded(groupPosition)) {
                        Indicator_Option1.setImageResource(R.mipmap.img_downarrows);
                    } else {
                        Indicator_Option1.setImageResource(R.mipmap.img_uparrows);
                    }
                } else {
                    return true;
                }

                // The height is measured before the list applies the click, which is why the
                // clicked group is passed as toggled. Returning false then lets the list expand or
                // collapse it itself.
                setExpandableListViewHeight(parent, groupPosition);
                return false;
            }
        });


        // Only the exact text "true" allows use. null and any other value show the not-allowed
        // label.
        if (Var.ItemViewDTO.getImageArrow() == null) {
            TextView_PD_ImgArrow.setText("사용불가");
        } else {
            if (Var.ItemViewDTO.getImageArrow().equals("true")) {
                TextView_PD_ImgArrow.setText("사용허용");
            } else {
                TextView_PD_ImgArrow.setText("사용불가");
            }
        }

        ListView_PD_Duty.setAdapter(Option1ExAdapter02);
        setExpandableListViewHeight(ListView_PD_Duty, -1);


        // Unlike the list above, every group here can toggle. Each click flips the arrow from the
        // state before the change and resizes to the state after it.
        ListView_PD_Duty.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                System.out.println("onGroupClick");
                //펼쳐질때 클릭도 먹음.
                ImageView Indicator_Option1 = (ImageView) v.findViewById(R.id.Indicator_Option1);

                if (parent.isGroupExpanded(groupPosition)) {
                    Indicator_Option1.setImageResource(R.mipmap.img_downarrows);
                } else {
                    Indicator_Option1.setImageResource(R.mipmap.img_uparrows);
                }



                setExpandableListViewHeight(parent, groupPosition);
                return false;
            }
        });


        if (Var.ItemViewDTO.getLowpriceDate().length() > 0) {

            TextView_PD_LowPrice.setVisibility(View.VISIBLE);
        }

        // Logged-in users share a link carrying their affid with a goApp flag. Logged-out users
        // share the bare item link.
        RelativeLayout.OnClickListener mOnClickListener = new RelativeLayout.OnClickListener() {
            public void onClick(final View v) {

                String ShareUrl = "";

                if (Var.LOGIN_STATE) {
                    ShareUrl = "http://m.wholesale.example/" + Var.ItemViewDTO.getItemNo() + "?goApp=1&affid=" + Var.affid;

                } else {
                    ShareUrl = "http://m.wholesale.example/" + Var.ItemViewDTO.getItemNo();

                }


                ShareDialog mShareDialog = new ShareDialog(getContext(), ShareUrl);
                mShareDialog.show();
                // The window is widened after show(), because the dialog's window only takes its
                // layout once it is showing.
                mShareDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            }
        };

        Btn_PD_Share.setOnClickListener(mOnClickListener);


        TextView_PD_LowPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Option1Dialog Option1Dialog = new Option1Dialog(activity, "LowPrice");
                Option1Dialog.show();
                Option1Dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });


        final ImageView PageNation_PD_Cate01 = (ImageView) rootView.findViewById(R.id.PageNation_PD_Cate01);
        final ImageView PageNation_PD_Cate02 = (ImageView) rootView.findViewById(R.id.PageNation_PD_Cate02);
        final ImageView PageNation_PD_Cate03 = (ImageView) rootView.findViewById(R.id.PageNation_PD_Cate03);

        // Built before the list is checked, but it is set on the pager only when the category list
        // keeps related items.
        Option1CateAdapter ItemList_adapter = new Option1CateAdapter(activity, mGlideRequestManager, BackHistory).setInfiniteLoop(true);

        //ItemDetail_cate
        if (DB.ItemDetail_cate.size() > 0) {
            // The count may carry a fraction and thousands separators. "1,234.0" becomes "1,234",
            // then 1234. The count includes this item, which is removed below, so the pager is set
            // up only when the category holds another item.
            String tmpMoreNo = DB.ItemDetail_cate.get(0).getNumberOfItems();
            if (tmpMoreNo.contains(".")) {
                tmpMoreNo = tmpMoreNo.substring(0, tmpMoreNo.indexOf("."));
            }
            // The count may carry a fraction and thousands separators. "1,234.0" becomes "1,234",
            // then 1234. The count includes this item, which is removed below, so the pager is set
            // up only when the category holds another item.
            int Check = Integer.parseInt(tmpMoreNo.replace(",", ""));
            if (Check > 1) {
                //처음 삭제 아이템 카운트
                DB.ItemDetail_cate.remove(0);

                // Removes entries with the same item number as the one being viewed, so the
                // current item is not recommended to itself.
                for (int i = 0; i < DB.ItemDetail_cate.size(); i++) {
                    if (Var.ItemViewDTO.getItemNo().equals(DB.ItemDetail_cate.get(i).getItemNo())) {
                        DB.ItemDetail_cate.remove(i);
                    }
                }
                ViewPager_PD.setAdapter(ItemList_adapter);

                // The item count sets the pager's offscreen limit and the dots. More than 6 items
                // keeps all three dots with limit 3, 4 to 6 hide the third dot with limit 2, and 3
                // or fewer hide all dots with limit 1.
                if (DB.ItemDetail_cate.size() > 6) {
                    ViewPager_PD.setOffscreenPageLimit(3);
                } else if (DB.ItemDetail_cate.size() > 3) {
                    PageNation_PD_Cate03.setVisibility(View.GONE);
                    ViewPager_PD.setOffscreenPageLimit(2);
                } else {
                    ViewPager_PD.setOffscreenPageLimit(1);

                    PageNation_PD_Cate01.setVisibility(View.GONE);
                    PageNation_PD_Cate02.setVisibility(View.GONE);
                    PageNation_PD_Cate03.setVisibility(View.GONE);
                }
            }
        }


        ViewPager_PD.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The three dots stand for positions 0, 1 and anything from 2 on. All three are reset
            // before one is marked, so only one is ever highlighted.
            @Override
            public void onPageSelected(int position) {


                PageNation_PD_Cate01.setImageResource(R.drawable.ico_ellipse);
                PageNation_PD_Cate02.setImageResource(R.drawable.ico_ellipse);
                PageNation_PD_Cate03.setImageResource(R.drawable.ico_ellipse);
                if (position == 0) {
                    PageNation_PD_Cate01.setImageResource(R.drawable.ico_rellipse);
                } else if (position == 1) {
                    PageNation_PD_Cate02.setImageResource(R.drawable.ico_rellipse);
                } else {
                    PageNation_PD_Cate03.setImageResource(R.drawable.ico_rellipse);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //수량별 가격
        if (Var.ItemViewDTO.getPriceSectionStr().length() > 0) {

            Layout_PD_priceSectionStr02.setVisibility(View.VISIBLE);
            RecyclerView_PD_priceSectionStr.setNestedScrollingEnabled(false);
            RecyclerView_PD_priceSectionStr.setLayoutManager(new LinearLayoutManager(activity));
            RecyclerView_PD_priceSectionStr.setAdapter(new priceSectionStrAdapter(activity, mGlideRequestManager));
        } else {

            if (Var.ItemViewDTO.getSampleAllow().equals("true")) {
                TextView_PD_SamplePrice.setText(getCommaNumeric(Var.ItemViewDTO.getSamplePrice()) + "원");
                Layout_PD_priceSectionStr01.setVisibility(View.VISIBLE);
            }

        }


        //판매자한마디
        if (Var.ItemMemo.size() > 0) {
            Layout_PD_Memo.setVisibility(View.VISIBLE);
            SellerMemoAdapter SellerMemoAdapter = new SellerMemoAdapter(activity);
            ListView_PD_Memo.setAdapter(SellerMemoAdapter);
            ListView_PD_Memo.setExpanded(true);
        }

        //감성셋팅
        if (Var.ItemViewDTO.getGamseong_img().length() > 0) {
            GamseongSet();
        }

        //해외배송 이미지
        ImageView overseasImage = (ImageView) rootView.findViewById(R.id.ImageView_overseasdeli);

        if (Var.ItemViewDTO.getDeliisDeliGlobal().equals("true")) {
            overseasImage.setVisibility(View.VISIBLE);
        }

        //해외배송업체 배너
        ImageView partnerImage = (ImageView) rootView.findViewById(R.id.ImageView_Partner);
        LinearLayout Layout_SellBanner = (LinearLayout) rootView.findViewById(R.id.Layout_SellBanner);
        TextView sellerIdView = (TextView) rootView.findViewById(R.id.TextView_Seller_Id);
        TextView sellerScoreView = (TextView) rootView.findViewById(R.id.TextView_Seller_Score);
        LinearLayout Layout_Seller_Score = (LinearLayout) rootView.findViewById(R.id.Layout_Seller_Score);

        // Tapping the partner banner does the same as the share button, including the affid link
        // choice.
        partnerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Btn_PD_Share.performClick();
            }
        });

        // The score percentage with % removed is halved in integer division and then divided by
        // 10. "87%" gives 87 / 2 = 43, then 4.3 stars. A non-numeric score makes parseInt throw.
        double tag = Math.round(Integer.parseInt(Var.ItemViewDTO.getScoreAvg().replace("%", "")) / 2);
        float starCount = (float) (tag / 10);
        if (Var.ItemViewDTO.getNick().length() > 0) {
            sellerIdView.setText(Var.ItemViewDTO.getNick());
        } else {

            sellerIdView.setText(Var.ItemViewDTO.getId());
        }


        // A star count of 0 hides the score row. The text below is still set.
        if (starCount == 0) {
            Layout_Seller_Score.setVisibility(View.GONE);
        }

        sellerScoreView.setText(Float.toString(starCount));


        // Opens the seller's item list for this item. The title uses the nick, or the seller id
        // when there is no nick.
        Layout_SellBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent PopupItemListActivity = new Intent(getContext(), PopupItemListActivity.class);
                PopupItemListActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PopupItemListActivity.putExtra("no", Var.ItemViewDTO.getItemNo());    //번호
                if (Var.ItemViewDTO.getNick().length() > 0) {
                    PopupItemListActivity.putExtra("title", Var.ItemViewDTO.getNick() + "님의 상품");
                } else {
                    PopupItemListActivity.putExtra("title", Var.ItemViewDTO.getId() + "님의 상품");
                }

                getContext().startActivity(PopupItemListActivity);
            }
        });


    }


    /**
     * Loads the mood image and wires three buttons: one opens the mood page in
     * MainWebViewActivity, one opens the panel, one closes it. Opening hides the activity's
     * floating buttons and closing shows the top and back buttons again.
     */
    public void GamseongSet() {
        final RelativeLayout Layout_Gamseong = (RelativeLayout) rootView.findViewById(R.id.Layout_Gamseong);
        ImageView ImageView_Gamseong = (ImageView) rootView.findViewById(R.id.ImageView_Gamseong);
        TextView Btn_GamseongGo = (TextView) rootView.findViewById(R.id.Btn_GamseongGo);

        mGlideRequestManager.load(Var.ItemViewDTO.getGamseong_img()).asBitmap()
                .imageDecoder(new StreamBitmapDecoder(activity, DecodeFormat.PREFER_RGB_565))
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(ImageView_Gamseong);


        Btn_GamseongGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail activity is finished first. The mood page starts 100 ms later through
                // a Handler on the main thread, with overridePendingTransition(0, 0) so no
                // transition animation plays.
                ItemDetailActivity.ItemDetailActivity_2.finish();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent GamseongActivity = new Intent(getContext(), MainWebViewActivity.class);
                        GamseongActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        GamseongActivity.putExtra("Title", "");
                        GamseongActivity.putExtra("Url", "http://m.wholesale.example/mobile/item/gamseong/");
                        getContext().startActivity(GamseongActivity);
                        ((Activity) getContext()).overridePendingTransition(0, 0);
                    }
                }, 100);
            }
        });


        rootView.findViewById(R.id.Btn_GamseongColose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemDetailActivity.Btn_PD_Top.setVisibility(View.VISIBLE);
                ItemDetailActivity.Btn_PD_Back.setVisibility(View.VISIBLE);
                Layout_Gamseong.setVisibility(View.GONE);
            }
        });

        ImageView Btn_Gamseong = (ImageView) rootView.findViewById(R.id.Btn_Gamseong);
        Btn_Gamseong.setVisibility(View.VISIBLE);
        Btn_Gamseong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemDetailActivity.Btn_PD_Top.setVisibility(View.GONE);
                ItemDetailActivity.Btn_PD_ViewDesc.setVisibility(View.GONE);
                ItemDetailActivity.Btn_PD_Back.setVisibility(View.GONE);

                Layout_Gamseong.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Gives a ListView the full height of its rows so it does not scroll inside a scrolling
     * parent. Rows of 100, 100 and 100 px with a 2 px divider give 300 + 2 × 2 = 304.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the height is left as it is.
        if (listAdapter == null)
            return;

        int desiredWidth = View.MeasureSpec
                .makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            // measure(0, 0) means UNSPECIFIED in both directions, so each row reports its natural
            // height whatever the list's width.
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        System.out.println("mView.getMeasuredHeight() 2 - " + params.height);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    /**
     * Multiplies by the screen density and rounds half up by adding 0.5 before truncation. 5 at
     * density 2.75 gives 13.75 + 0.5, which becomes 14.
     */
    public int GetDipsFromPixel(float pixels) {

        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pixels * scale + 0.5f);
    }


    // Sizes the list to its groups plus the children of expanded groups, treating "group" as toggled.
    private void setExpandableListViewHeight(ExpandableListView listView, int group) {
        // With no adapter, as when SetUI ran before onAttach set activity, the height is left
        // untouched.
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        if (listAdapter == null)
            return;
        View groupItem = null;
        int totalHeight = 0;
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

        // Every group row counts. A group's children count when it is expanded and is not the
        // toggled group, or when it is collapsed and is the toggled group. If group 0 is collapsed
        // and clicked, 0 == group, so its children are added before the list actually expands it.
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            // The previous group view is passed back as the convert view, so the adapter may reuse
            // one view to measure every group.
            groupItem = listAdapter.getGroupView(i, false, groupItem, listView);
            if (i == 0) {
                groupItem.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            groupItem.measure(width, 0);
            totalHeight += groupItem.getMeasuredHeight();

            if (((listView.isGroupExpanded(i)) && (i != group)) || (!listView.isGroupExpanded(i) && (i == group))) {
                View childView = null;
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    childView = listAdapter.getChildView(i, j, false, childView, listView);
                    childView.setLayoutParams(new ViewGroup.LayoutParams(width, 0));
                    // Children are measured UNSPECIFIED so each reports its full height. The width
                    // given to the groups is not applied here.
                    childView.measure(View.MeasureSpec.makeMeasureSpec(
                            0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    totalHeight += childView.getMeasuredHeight();
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider sits between each pair of groups, so four groups add three divider heights.
        // Dividers between children are not counted.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        System.out.println("onGroupClick2 - " + params.height);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    /**
     * Adds thousands separators to a whole number: "1234567" gives "1,234,567". An empty string
     * returns empty, and text Long cannot parse, such as "12.5" or "1,000", comes back unchanged.
     * num must be non-null.
     */
    public String getCommaNumeric(String num) {
        if (num.equals("")) {
            return "";
        }

        try {
            long Int = Long.parseLong(num);
            DecimalFormat myFormatter = new DecimalFormat("###,###");
            String formattedStringPrice = myFormatter.format(Int);

            return formattedStringPrice;
        } catch (Exception e) {
            return num;
        }
    }


    /**
     * onAttach replaces this list with ItemDetailActivity's own, so the adapters given it share
     * that activity's list.
     */
    public ArrayList<String> BackHistory = new ArrayList<String>();
    /**
     * ImagePage and ScrollCheck are reset by onCreateView and the rect-image toggle. No other code
     * shown reads them.
     */
    int ImagePage = 0;
    int ScrollCheck = 1;

    /**
     * Always sends "add" with the item number and seller id. The server's reply text, not this
     * request, decides whether the heart turns on or off.
     */
    public class setFavoriteInfoTask extends AsyncTask<String, Void, Void> {
        /**
         * Starts empty so that a reply other than add, delete or del leaves the icon as it was.
         */
        String Result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... strings) {

            Result = ItemDetailParser.setFavSeller("setFavorItem", "add", Var.ItemViewDTO.getItemNo(), Var.ItemViewDTO.getId());


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Only an "add" reply plays the bounce. A removal just swaps the icon back.
            if (Result.equals("add")) {

                TextView_PD_FavoriteInfo.setImageResource(R.drawable.ico_like_on);
                heart();


                // Uses the attached activity as the toast's context. It is set in onAttach and is
                // still held once the fragment is detached.
                Toast.makeText(activity, "관심상품에 추가 되었습니다", Toast.LENGTH_SHORT).show();
            } else if (Result.equals("delete") || Result.equals("del")) {
                TextView_PD_FavoriteInfo.setImageResource(R.drawable.ico_like);
                Toast.makeText(activity, "관심상품에서 삭제 되었습니다", Toast.LENGTH_SHORT).show();
            }


        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The shared history is taken only from ItemDetailActivity. Any other host leaves
        // BackHistory as the fragment's own empty list.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        if (activity != null) {
            if (activity instanceof ItemDetailActivity) {
                BackHistory = ((ItemDetailActivity) activity).BackHistory;
            }
        }


    }

    /**
     * Grows the heart from 1 to 1.5 times over 200 ms, then shrinks it back over 200 ms, for 400
     * ms in all. The scale is reset to 1 first so a tap during a running bounce starts from normal
     * size.
     */
    private void heart() {

        TextView_PD_FavoriteInfo.setScaleY(1);
        TextView_PD_FavoriteInfo.setScaleX(1);
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(TextView_PD_FavoriteInfo, "scaleY", 1f, 1.5f);
        bounceAnimY.setDuration(200);
        bounceAnimY.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(TextView_PD_FavoriteInfo, "scaleX", 1f, 1.5f);
        bounceAnimX.setDuration(200);
        bounceAnimX.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator bounceBackAnimY = ObjectAnimator.ofFloat(TextView_PD_FavoriteInfo, "scaleY", 1.5f, 1f);
        bounceBackAnimY.setDuration(200);
        bounceBackAnimY.setInterpolator(ACCELERATE_INTERPOLATOR);

        ObjectAnimator bounceBackAnimX = ObjectAnimator.ofFloat(TextView_PD_FavoriteInfo, "scaleX", 1.5f, 1f);
        bounceBackAnimX.setDuration(200);
        bounceBackAnimX.setInterpolator(ACCELERATE_INTERPOLATOR);


        animatorSet.playTogether(bounceAnimY, bounceAnimX);
        // The shrink pair starts after bounceAnimY ends. Both growth animators last 200 ms, so the
        // two phases never overlap.
        animatorSet.play(bounceBackAnimY).with(bounceBackAnimX).after(bounceAnimY);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animatorSet.start();
    }

}
