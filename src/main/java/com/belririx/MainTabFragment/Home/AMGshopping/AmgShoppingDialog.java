/*
 * Activity shown as a dialog whose content depends on the "Type" extra. "01" shows one image from
 * "ImgUrl" with a button to ItemDetailActivity. Any other value shows a looping
 * AutoScrollViewPager fed by Type02Adapter, with left/right arrows, an optional link button for
 * the "youtube" extra, and the same detail button. Both modes forward the "no" extra to
 * ItemDetailActivity. Tapping the background layout or the close icon finishes the activity, and
 * finish drops the exit animation.
 */
package com.belririx.MainTabFragment.Home.AMGshopping;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.ItemDetail.ItemDetailActivity;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_02.AmgShopping02Activity;
import com.belririx.MainTabFragment.Home.AMGshopping.AmgShopping_02.Type02Adapter;
import com.belririx.R;

public class AmgShoppingDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amg_shopping_dialog);

        // Requires extras to be present and "Type" to be non-null, since equals is called on it
        // below.
        String Type = getIntent().getExtras().getString("Type");
        String ImgUrl = getIntent().getExtras().getString("ImgUrl");
        // Declared final so the click listeners in both branches can capture it.
        final String no = getIntent().getExtras().getString("no");
        RequestManager mGlideRequestManager;

        mGlideRequestManager = Glide.with(this);
        LinearLayout Layout_Type01 = (LinearLayout) AmgShoppingDialog.this.findViewById(R.id.Layout_Type01);
        LinearLayout Layout_Type02 = (LinearLayout) AmgShoppingDialog.this.findViewById(R.id.Layout_Type02);
        // Only the exact string "01" selects the single-image layout; any other value, such as "1"
        // or "02", selects the pager layout. Only the chosen layout is made visible here.
        if (Type.equals("01")) {
            Layout_Type01.setVisibility(View.VISIBLE);
            ImageView ImageView_amgdshopping01dialog = (ImageView) AmgShoppingDialog.this.findViewById(R.id.ImageView_amgdshopping01dialog);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            mGlideRequestManager.load(ImgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_amgdshopping01dialog);

            // Consume taps on the image so they don't reach the dismissing background
            ImageView_amgdshopping01dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            TextView btn_Type01 = (TextView) AmgShoppingDialog.this.findViewById(R.id.btn_Type01);
            btn_Type01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item number comes from this activity's own "no" extra, captured when
                    // onCreate ran.
                    Intent i = new Intent(AmgShoppingDialog.this, ItemDetailActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("no", no);
                    startActivity(i);
                }
            });


        } else {
            Layout_Type02.setVisibility(View.VISIBLE);
            // This extra must be non-null, because its length() is read further down.
            final String youtube = getIntent().getExtras().getString("youtube");
            // The "position" extra is passed to Type02Adapter unchanged, as a string.
            String Position = getIntent().getExtras().getString("position");
            System.out.println("positionposition - " + youtube);
            final AutoScrollViewPager ViewPager_Type02 = (AutoScrollViewPager) AmgShoppingDialog.this.findViewById(R.id.ViewPager_Type02);

            // setAdapter receives whatever setInfiniteLoop(true) returns, so that call must return
            // the adapter for the chain to work.
            ViewPager_Type02.setAdapter(new Type02Adapter(AmgShoppingDialog.this, Position).setInfiniteLoop(true));

            ImageView Btn_ViewPager_Left = (ImageView) AmgShoppingDialog.this.findViewById(R.id.Btn_ViewPager_Left);
            ImageView Btn_ViewPager_Right = (ImageView) AmgShoppingDialog.this.findViewById(R.id.Btn_ViewPager_Right);
            Btn_ViewPager_Left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The guard checks the banner list held statically in AmgShopping02Activity,
                    // not this pager's adapter, so that list must already be loaded. Each tap
                    // moves one page, for example from page 3 to 2.
                    if (AmgShopping02Activity.getShingiListDTO.getResult().getResultData().bannerList.size() > 0) {
                        ViewPager_Type02.setCurrentItem(ViewPager_Type02.getCurrentItem() - 1);
                    }
                }
            });

            Btn_ViewPager_Right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moves one page forward under the same guard on AmgShopping02Activity's
                    // banner list.
                    if (AmgShopping02Activity.getShingiListDTO.getResult().getResultData().bannerList.size() > 0) {
                        ViewPager_Type02.setCurrentItem(ViewPager_Type02.getCurrentItem() + 1);
                    }
                }
            });

            TextView btn_Type02_Youtube = (TextView) AmgShoppingDialog.this.findViewById(R.id.btn_Type02_Youtube);
            TextView btn_Type02 = (TextView) AmgShoppingDialog.this.findViewById(R.id.btn_Type02);
            // An empty link hides the button; its listener is still attached below but cannot be
            // reached while the button is gone.
            if (youtube.length() == 0) {
                btn_Type02_Youtube.setVisibility(View.GONE);
            }

            btn_Type02_Youtube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW passes the link to whichever installed app handles that URL.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(youtube));
                    startActivity(i);
                }
            });

            btn_Type02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(AmgShoppingDialog.this, ItemDetailActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("no", no);
                    startActivity(i);
                }
            });


        }


        // Tapping the outer layout closes the dialog in either mode.
        AmgShoppingDialog.this.findViewById(R.id.RlativeDialog01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView btn_amgshoppingdialog_01_close = (ImageView) AmgShoppingDialog.this.findViewById(R.id.btn_close);
        btn_amgshoppingdialog_01_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing (0, 0) removes the close animation; this call must come right after
        // super.finish() to take effect.
        overridePendingTransition(0, 0);
    }
}
