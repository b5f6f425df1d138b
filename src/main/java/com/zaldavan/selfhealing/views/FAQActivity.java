/*
 * Shows the FAQ list screen. onCreate sets up a toolbar with a back action and a centred custom
 * title, then a RecyclerView whose adapter is given mFAQList. BackgroundTask reads every FAQMap
 * from Realm, copies each into a FAQInternal, sorts and numbers them, and refreshes the adapter on
 * the UI thread. A banner ad loads when the internet is available. With no connection, or when the
 * ad fails, the ad holder is hidden and the list's margins are zeroed.
 */
package com.zaldavan.selfhealing.views;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.FAQInternal;
import com.zaldavan.selfhealing.models.FAQMap;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FAQActivity extends CommonActivity{
    /**
     * Starts empty and is filled by BackgroundTask; the adapter shows new rows only after
     * notifyDataSetChanged runs.
     */
    ArrayList<FAQInternal> mFAQList = new ArrayList<>();
    FAQRecyclerAdapter mFAQRecyclerAdapter;
    RecyclerView recyclerView;
    Toolbar toolbar;

    LinearLayout adsholderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(FAQActivity.this, "FAQScreen");
        setContentView(R.layout.faq_layout);

        toolbar = (Toolbar)findViewById(R.id.faqtoolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.backwhite);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FAQActivity.this.finish();
            }
        });

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowCustomEnabled(true);
        // setDisplayOptions with DISPLAY_SHOW_CUSTOM alone replaces all display flags, so the
        // default title is hidden and only the custom view shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);



        View v = getLayoutInflater().inflate(R.layout.faq_title, null);
        actionBar.setCustomView(v,new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);


        // The adapter is built over the still-empty list; rows appear once the background task has
        // filled it.
        mFAQRecyclerAdapter = new FAQRecyclerAdapter(mFAQList);

        recyclerView.setAdapter(mFAQRecyclerAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this));

        // The load runs off the main thread, so the ad setup below goes ahead without waiting for
        // it.
        new BackgroundTask().execute();


        // AdsViewHolder
        adsholderLayout = (LinearLayout) findViewById(R.id.ads_holder);

        if(Utils.getInstance().isInternetPresent(getApplicationContext())){
            // Load the banner ad
            loadBannerAd(adsholderLayout);
        }
        else{
            try {
                //Sets the visibility of ad holder to gone
                adsholderLayout.setVisibility(View.GONE);
                // The cast needs the list's parent to be a RelativeLayout; if it is not, the
                // exception is swallowed and the margins stay as they are. Zeroing them stops the
                // list being offset by layout margins once the ad holder is gone.
                RelativeLayout.LayoutParams paramsrecyclerView =(RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                paramsrecyclerView.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(paramsrecyclerView);
            }catch (Exception e){
            }
        }
    }

    @Override
    public void onAdDidntLoad() {
        try {
            //Sets the visibility of ad holder to gone
            adsholderLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams paramsrecyclerView =(RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            paramsrecyclerView.setMargins(0, 0, 0, 0);
            recyclerView.setLayoutParams(paramsrecyclerView);
        }catch (Exception e){
        }
    }

    class BackgroundTask extends AsyncTask<String, Void, String> {
        private Realm mRealm;
        RealmResults<FAQMap> results;

        /**
         * Example: SequenceNo values 5, 2 and 9 are ordered 2, 5, 9, and their questions become
         * "1. …", "2. …" and "3. …". Collections.sort is stable, so equal numbers keep their Realm
         * order. Numbering rewrites Question in place, so it must run only once per load.
         */
        public void sort(){
            // Sort by sequence number, then number the questions
            Collections.sort(mFAQList, new Comparator<FAQInternal>() {
                @Override
                public int compare(FAQInternal p1, FAQInternal p2) {
                    return p1.SequenceNo - p2.SequenceNo; // Ascending
                }
            });

            int count = 0;
            for(FAQInternal mFAQ : mFAQList)
            {
                count++;
                mFAQ.Question = String.valueOf(count) + ". " + mFAQ.Question;
            }

        }

        protected String doInBackground(String... args) {
            try {
                // This Realm instance belongs to the background thread and is closed on each path
                // out of the method.
                mRealm = Realm.getDefaultInstance();

                results = mRealm.where(FAQMap.class).findAll();

                // When no FAQs are stored, the alert is shown on the UI thread and the method
                // returns with the list left empty.
                if (results == null || results.size() == 0) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showAlertDialog("Error!", "Please make sure you have active Internet Connection, if you have internet, then please uninstall the app and try to reinstall after clearing some memory on phone. If this problem doesn't get solved, then contact us, either through feedback or developer email!", "OK", null);
                        }
                    });

                    mRealm.close();
                    return "Executed";
                }
                FAQInternal mFAQInternal;

                // Values are copied into plain FAQInternal objects because managed Realm results
                // cannot be read after the Realm is closed.
                for (FAQMap mFAQ : results) {
                    mFAQInternal = new FAQInternal();
                    mFAQInternal.QuestionID = mFAQ.getQuestionID();
                    mFAQInternal.Question = mFAQ.getQuestion();
                    mFAQInternal.Answer = mFAQ.getAnswer();
                    mFAQInternal.Platform = mFAQ.getPlatform();
                    mFAQInternal.SequenceNo = mFAQ.getSequenceNo();

                    mFAQList.add(mFAQInternal);
                }

                sort();
                mRealm.close();

                // Refresh the list on the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFAQRecyclerAdapter.notifyDataSetChanged();
                    }
                });


            } catch (Exception e) {
                Log.i("My", "FAQActivity Exception from BackgroundTask - doInBackground: " + e.getMessage());
                // mRealm is still null if getDefaultInstance itself threw, so it is closed only
                // when it was obtained.
                if (mRealm != null) {
                    mRealm.close();
                }

                showAlertDialog("Error!", "Please make sure you have active Internet Connection, if you have internet, then please uninstall the app and try to reinstall after clearing some memory on phone. If this problem doesn't get solved, then contact us, either through feedback or developer email!", "OK", null);
            }
            return "Executed";
        }

    }
}
