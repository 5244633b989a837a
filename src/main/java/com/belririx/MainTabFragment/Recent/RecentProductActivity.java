/*
 * Displays recently viewed products as a horizontal list. It has two close buttons, and both
 * finish the screen without a transition animation. A static field exposes the live instance so
 * RecentProductAdapter can close this screen before opening a product's detail. The activity
 * creates one Glide RequestManager tied to its own lifecycle and hands it to the adapter, which
 * uses it for every thumbnail load.
 */
package com.belririx.MainTabFragment.Recent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belririx.R;
import com.tsengvn.typekit.TypekitContextWrapper;

public class RecentProductActivity extends Activity {

    /**
     * Set to the newest instance in onCreate and cleared in onDestroy. The adapter finishes this
     * screen through it.
     */
    public static RecentProductActivity RecentProductActivity;



    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Typekit so views inflated in this activity pick up the
        // typefaces registered with that library.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    /**
     * Created with Glide.with(this), so its requests follow this activity's lifecycle.
     */
    RequestManager mGlideRequestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the layout and adapter exist, so the field is non-null by the time any row
        // can be tapped.
        RecentProductActivity = this;

        setContentView(R.layout.activity_recentproduct);

        mGlideRequestManager = Glide.with(this);

        findViewById(R.id.Btn_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((ImageView)findViewById(R.id.Btn_Close02)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView RecyclerView_Recent = (RecyclerView)findViewById(R.id.RecyclerView_Recent);
        // Turns off nested scrolling so the list does not coordinate its scrolling with a
        // nested-scrolling parent.
        RecyclerView_Recent.setNestedScrollingEnabled(false);
        RecyclerView_Recent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView_Recent.setAdapter(new RecentProductAdapter(this, mGlideRequestManager));
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish() to replace the exit animation with none. It covers both close
        // buttons and the adapter's call, since all of them go through finish().
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points at this instance, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (RecentProductActivity == this) {
            RecentProductActivity = null;
        }
        super.onDestroy();
    }
}
