/*
 * Shows a fixed list of four expandable heading-and-content cards, built from string resources, in
 * a vertical RecyclerView. The toolbar's back arrow finishes the screen, and a custom view
 * replaces the title. A banner ad is requested when a connection exists; otherwise, or when
 * onAdDidntLoad reports a failure, the ad holder is hidden.
 */
package com.zaldavan.selfhealing.views;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;

import java.util.ArrayList;

public class RecommendedActivity extends CommonActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    RecommendedRecyclerAdapter mRecommendedRecyclerAdapter;
    /**
     * Filled by createData and passed to the adapter by reference.
     */
    ArrayList<DualStrings> mDualStringsList = new ArrayList<>();
    LinearLayout adsholderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this, "RecommendedScreen");
        setContentView(R.layout.recommend_layout);

        toolbar = (Toolbar) findViewById(R.id.recommedtoolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.backwhite);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView((getLayoutInflater().inflate(R.layout.recommened_title, null)),
                new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Specify an adapter

        mRecommendedRecyclerAdapter = new RecommendedRecyclerAdapter(createData());
        // The adapter gets the list once; its constructor sets up one closed expand state per
        // entry.
        recyclerView.setAdapter(mRecommendedRecyclerAdapter);

        adsholderLayout = (LinearLayout) findViewById(R.id.ads_holder);
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            loadBannerAd(adsholderLayout);
        } else {
            // Without a connection no ad is requested and its space is removed from the layout.
            adsholderLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAdDidntLoad() {
        adsholderLayout.setVisibility(View.GONE);
        Log.i("My", "--onAdDidntLoad--");
    }

    /**
     * Appends one entry per section, in this order, to mDualStringsList and returns that same
     * list, so each call adds four more entries. The adapter chooses a row colour by searching the
     * heading text for words such as "SESSIONS", so these strings decide each row's colour.
     */
    public ArrayList<DualStrings> createData() {

        DualStrings sessions = new DualStrings();
        sessions.Heading = getString(R.string.sessions);
        sessions.Content = getString(R.string.sessioncontent);
        mDualStringsList.add(sessions);

        DualStrings music = new DualStrings();
        music.Heading = getString(R.string.calmingmusic);
        music.Content = getString(R.string.calmingmusiccontent);
        mDualStringsList.add(music);

        DualStrings quick = new DualStrings();
        quick.Heading = getString(R.string.quicktips);
        quick.Content = getString(R.string.quicktipscontent);
        mDualStringsList.add(quick);

        DualStrings scienc = new DualStrings();
        scienc.Heading = getString(R.string.sciencebehindit);
        scienc.Content = getString(R.string.sciencebehinditcontent);
        mDualStringsList.add(scienc);

        return mDualStringsList;
    }

    /**
     * Holds one card's heading and body text, which RecommendedRecyclerAdapter reads directly.
     */
    class DualStrings {
        String Heading, Content;
    }

}
