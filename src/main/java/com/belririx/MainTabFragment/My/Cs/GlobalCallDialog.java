/*
 * Shows a separate activity, launched from the support screen, that loads one remote image into
 * its panel with Glide. Tapping the background view or the close icon finishes it. finish is
 * overridden so every exit skips the closing animation.
 */
package com.belririx.MainTabFragment.My.Cs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.R;

public class GlobalCallDialog extends Activity {
    RequestManager mGlideRequestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_call_dialog);
        findViewById(R.id.Btn_BackGround).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RelativeLayout Layout_Global = (RelativeLayout) findViewById(R.id.Layout_Global);
        // The listener makes the panel clickable, so taps on it are consumed there; if the panel
        // sits over the background view, those taps do not close the screen.
        Layout_Global.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Layout_Global");
            }
        });

        ImageView ImageView_Global = (ImageView)findViewById(R.id.ImageView_Global);
        ImageView Btn_close = (ImageView)findViewById(R.id.Btn_close);
        Btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the activity is destroyed.
        mGlideRequestManager = Glide.with(this);
        // SOURCE caches the original downloaded image on disk, so later openings can reuse it
        // instead of downloading it again.
        mGlideRequestManager.load("http://img.shop.example/image/mobile/main/myPage/img_popupSupportNum.png")
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ImageView_Global);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit transition is replaced with none, for both the
        // background and the close button.
        overridePendingTransition(0,0);
    }
}
