/*
 * Builds the seminar screen: a back button that pops the fragment back stack, a banner image, and
 * a list that is filled only after a background load. initUi needs rootView, so it runs after
 * inflation. It starts mAsyncTask, which calls EctParser.getProfSellerLectures off the main
 * thread. Only when that returns true does onPostExecute attach a SeminarAdapter, which reads
 * Var.SeminarList. The fragment's Glide RequestManager is shared with the adapter, so banner and
 * row loads follow this fragment's lifecycle.
 */
package com.belririx.MainTabFragment.My.Seminar;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belririx.Parsing.EctParser;
import com.belririx.R;

public class SeminarFragment extends Fragment {
    private View rootView;
    RequestManager mGlideRequestManager;
    public static SeminarFragment newInstance() {

        Bundle args = new Bundle();
        SeminarFragment fragment = new SeminarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seminar, container, false);

        initUi();

        return rootView;
    }

    private void initUi(){
        // Glide.with(this) ties every request made through this manager to the fragment's
        // lifecycle, and the adapter uses this same manager.
        mGlideRequestManager  = Glide.with(this);

        ImageView Btn_back = (ImageView) rootView.findViewById(R.id.Btn_back);
        Btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        ImageView ImageView_Seminar = (ImageView) rootView.findViewById(R.id.ImageView_Seminar);

        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so later visits can show
        // the banner without fetching it again.
        mGlideRequestManager.load("http://img.shop.example/image/myPage/schedule/bnr_profSelCenter2.png")
            .diskCacheStrategy( DiskCacheStrategy.SOURCE).into(ImageView_Seminar);

        mAsyncTask task = new mAsyncTask();
        task.execute();

    }

    /**
     * Result is written in doInBackground and read in onPostExecute. AsyncTask makes the
     * background write visible on the main thread.
     */
    class mAsyncTask extends AsyncTask<Void, Void, Void>{
        boolean Result = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... v) {
            Result = EctParser.getProfSellerLectures();
            return null;
        }
        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // On false the list is never set up and nothing retries, so the screen shows the
            // banner only.
            if(Result){
                RecyclerView RecyclerView_Seminar = (RecyclerView) rootView.findViewById(R.id.RecyclerView_Seminar);
                RecyclerView_Seminar.setLayoutManager(new LinearLayoutManager(getContext()));
                // With nested scrolling off, the outer scrolling container takes over scrolling
                // instead of the list.
                RecyclerView_Seminar.setNestedScrollingEnabled(false);
                RecyclerView_Seminar.setAdapter(new SeminarAdapter(getContext(), mGlideRequestManager));
            }
        }

    };


}
