/*
 * Shows one of two user leaderboards, chosen by the "Type" intent extra. onCreate builds the
 * toolbar, title and a single-column RecyclerView, then starts BackgroundTask only when the
 * network check passes. The task sets up a DynamoDB mapper, loads one TopLeaderboard record keyed
 * by the leaderboard kind, sorts its user list by rank and fills the badge point thresholds from
 * Realm. onPostExecute then refreshes CardsAdapter, which reads the activity's shared
 * userRankInfoList and threshold fields to fill each card and pick its badge image.
 */
package com.zaldavan.selfhealing.views;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.BadgeSettingsMap;
import com.zaldavan.selfhealing.models.TopLeaderboard;
import com.zaldavan.selfhealing.models.UserRankInfo;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Uses inherited helpers such as init, showDialog, showProgressBar, dismissProgressBar and
 * loadBannerAd, and overrides the onAdDidntLoad hook.
 */
public class LeaderboardRankingActivity extends CommonActivity {
    LinearLayout adsholderLayout;
    TextView leadertitle;
    RecyclerView recyclerView;
    CognitoCachingCredentialsProvider credentialsProvider;
    AmazonDynamoDBClient mAmazonDynamoDBClient;
    DynamoDBMapper mDynamoDBMapper;
    /**
     * Passed to every load; with eventual consistency a read may not yet reflect the most recent
     * write to the leaderboard record.
     */
    DynamoDBMapperConfig Config = new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.EVENTUAL);
    CardsAdapter mCardsAdapter;
    /**
     * Read by the adapter on every bind and count, and replaced wholesale by doInBackground with
     * the list from the loaded record.
     */
    List<UserRankInfo> userRankInfoList;
    /**
     * Each badge band runs from its Lower value up to, but not including, its Upper value, and
     * each Lower is the previous badge's Upper. Every field stays 0 until readPoints runs, so
     * while they are all 0 setBadge's first test (points >= 0) matches any non-negative score.
     */
    int StarterUpper = 0, StarterLower = 0;
    int HumanConsciousnessUpper = 0, HumanConsciousnessLower = 0;
    int InnocentConsciousnessLower = 0, InnocentConsciousnessUpper = 0;
    int GenerousConsciousnessLower = 0, GenerousConsciousnessUpper = 0;
    int LovingConsciousnessUpper = 0, LovingConsciousnessLower = 0;
    int PureConsciousnessLower = 0, PureConsciousnessUpper = 0;
    int HolyConsciousnessUpper = 0, HolyConsciousnessLower = 0;
    int VibrantConsciousnessLower = 0, VibrantConsciousnessUpper = 0;
    int SacredConsciousnessLower = 0, SacredConsciousnessUpper = 0;
    int AngelConsciousnessUpper = 0, AngelConsciousnessLower = 0;
    int DivineConsciousnessUpper = 0, DivineConsciousnessLower = 0;
    int SupremeConsciousnessLower = 0, SupremeConsciousnessUpper = 0;
    int InfiniteConsciousnessLower = 0;
    /**
     * 0 selects the meditators title and the "TopMeditators" record, and any other value selects
     * the scorers title and "TopScorers".
     */
    int Type = 0;

    /**
     * Builds contiguous point bands by looking up each BadgeSettingsMap row by its BadgeTitle and
     * taking getPointsLessThan as the exclusive upper bound. Each lower bound copies the upper
     * bound assigned in the block just above, so the blocks must stay in this order. If a title
     * has no row, that badge's fields keep their old values, and the next badge's lower bound
     * takes the stale upper. Example: Starter 100 and Human 300 give Human the band [100, 300) and
     * make Innocent start at 300.
     */
    public void readPoints() {
        Realm mRealm = Realm.getDefaultInstance();
        BadgeSettingsMap Starter = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Starter").findFirst();
        if (Starter!=null){
            StarterUpper = Starter.getPointsLessThan();
            // The lowest band always starts at zero points.
            StarterLower = 0;
        }
        BadgeSettingsMap HumanConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Human Consciousness").findFirst();
        if (HumanConsciousness!=null){
            HumanConsciousnessUpper = HumanConsciousness.getPointsLessThan();
            HumanConsciousnessLower = StarterUpper;
        }

        BadgeSettingsMap InnocentConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Innocent Consciousness").findFirst();
        if (InnocentConsciousness!=null){
            InnocentConsciousnessUpper = InnocentConsciousness.getPointsLessThan();
            InnocentConsciousnessLower = HumanConsciousnessUpper;
        }

        BadgeSettingsMap GenerousConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Generous Consciousness").findFirst();
        if (GenerousConsciousness!=null){
            GenerousConsciousnessUpper = GenerousConsciousness.getPointsLessThan();
            GenerousConsciousnessLower = InnocentConsciousnessUpper;
        }

        BadgeSettingsMap LovingConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Loving Consciousness").findFirst();
        if (LovingConsciousness!=null){
            LovingConsciousnessUpper = LovingConsciousness.getPointsLessThan();
            LovingConsciousnessLower = GenerousConsciousnessUpper;
        }

        BadgeSettingsMap PureConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Pure Consciousness").findFirst();
        if (PureConsciousness!=null){
            PureConsciousnessUpper = PureConsciousness.getPointsLessThan();
            PureConsciousnessLower = LovingConsciousnessUpper;
        }

        BadgeSettingsMap HolyConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Holy Consciousness").findFirst();
        if (HolyConsciousness!=null){
            HolyConsciousnessUpper = HolyConsciousness.getPointsLessThan();
            HolyConsciousnessLower = PureConsciousnessUpper;
        }

        BadgeSettingsMap VibrantConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Vibrant Consciousness").findFirst();
        if (VibrantConsciousness!=null){
            VibrantConsciousnessUpper = VibrantConsciousness.getPointsLessThan();
            VibrantConsciousnessLower = HolyConsciousnessUpper;
        }

        BadgeSettingsMap SacredConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Sacred Consciousness").findFirst();
        if (SacredConsciousness!=null){
            SacredConsciousnessUpper = SacredConsciousness.getPointsLessThan();
            SacredConsciousnessLower = VibrantConsciousnessUpper;
        }

        BadgeSettingsMap AngelConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Angel Consciousness").findFirst();
        if (AngelConsciousness!=null){
            AngelConsciousnessUpper = AngelConsciousness.getPointsLessThan();
            AngelConsciousnessLower = SacredConsciousnessUpper;
        }

        BadgeSettingsMap DivineConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Divine Consciousness").findFirst();
        if (DivineConsciousness!=null){
            DivineConsciousnessUpper = DivineConsciousness.getPointsLessThan();
            DivineConsciousnessLower = AngelConsciousnessUpper;
        }

        BadgeSettingsMap SupremeConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle","Supreme Consciousness").findFirst();
        if (SupremeConsciousness!=null){
            SupremeConsciousnessUpper = SupremeConsciousness.getPointsLessThan();
            SupremeConsciousnessLower = DivineConsciousnessUpper;
        }

        // Has no settings row and no upper bound; it begins where the Supreme band ends.
        InfiniteConsciousnessLower = SupremeConsciousnessUpper;

        // All needed values are already copied into int fields, so no Realm object is used after
        // the instance is closed.
        mRealm.close();
    }

    /**
     * Sets up the credentials provider, client and mapper for the load in doInBackground. If
     * construction throws, the exception is only logged and mDynamoDBMapper keeps its previous
     * value. When that value is null, the later load call throws, and the task's catch block shows
     * the error dialog.
     */
    private void initAWSDatabase(){
        try {
            // Initialize the Amazon Cognito credentials provider
            credentialsProvider = new CognitoCachingCredentialsProvider(getApplicationContext(),
                    "YOUR_IDENTITY_POOL_ID", // Identity Pool ID
                    Regions.US_EAST_1
            );
            // Requests from this client are signed with credentials obtained through the Cognito
            // provider.
            mAmazonDynamoDBClient = new AmazonDynamoDBClient(credentialsProvider);
            mDynamoDBMapper = new DynamoDBMapper(mAmazonDynamoDBClient);
        }catch (Exception e){
            Log.e("My", "Exception from initAWSDatabase: " + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this, "LeaderBoardDetailScreen");
        // Read before the title and the background task are set up, because both branch on it.
        Type = getIntent().getIntExtra("Type", 0);
        setContentView(R.layout.leaderboardranking_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.leaderrankingtoolbar);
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
        // Replaces the default title with an inflated custom layout, centred and filling the bar's
        // height.
        actionBar.setCustomView(getLayoutInflater().inflate(R.layout.leaderboardranking_title, null), new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        leadertitle = (TextView) findViewById(R.id.leadertitle);
        // Same Type rule as the record key chosen in doInBackground.
        if (Type == 0){
            leadertitle.setText("Top Meditators of the Platform");
        }else {
            leadertitle.setText("Top Points Scorer of Platform");
        }

        // Starts empty so getItemCount returns 0 and nothing binds until the load finishes.
        userRankInfoList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.leaderranking_recycler_view);
        recyclerView.setHasFixedSize(true);
        // One span in a vertical staggered grid gives a plain single-column list of cards.
        StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);
        mCardsAdapter = new CardsAdapter();
        recyclerView.setAdapter(mCardsAdapter);
        adsholderLayout = (LinearLayout) findViewById(R.id.ads_holder);

        // Without a connection the task never starts, so the list stays empty. The ad area is then
        // hidden, and the list's margins are zeroed so it fills the space.
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            new BackgroundTask().execute();
            loadBannerAd(adsholderLayout);

        } else {
            showDialog("No Internet","Please connect to Internet, then try again.");
            try {
                adsholderLayout.setVisibility(View.GONE);
                // The cast only succeeds when the RecyclerView sits in a RelativeLayout. Any
                // exception here is swallowed and the margins stay as they were.
                RelativeLayout.LayoutParams paramsrecyclerView = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                paramsrecyclerView.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(paramsrecyclerView);
            }catch (Exception e){}
        }
    }

    @Override
    public void onAdDidntLoad() {
        try {
            adsholderLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams paramsrecyclerView = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            paramsrecyclerView.setMargins(0, 0, 0, 0);
            recyclerView.setLayoutParams(paramsrecyclerView);
        }catch (Exception e){}
        Log.i("My", "--onAdDidntLoad--");
    }

    /**
     * Its params and result carry no data. Work and failures are handled through the activity's
     * fields and dialogs.
     */
    private class BackgroundTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the work starts and always dismissed in onPostExecute, because
            // doInBackground catches every exception and still returns.
            showProgressBar("Loading data...", false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Makes the adapter read the list that doInBackground assigned, which may be empty if
            // the load failed early.
            mCardsAdapter.notifyDataSetChanged();
            dismissProgressBar();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Runs on the task's worker thread on each execution, so the client setup stays
                // off the main thread.
                initAWSDatabase();
                final String id;
                if (Type==0){
                    id= "TopMeditators";
                }else {
                    id = "TopScorers";
                }

                // Fetches the single leaderboard record whose key is id, using the
                // eventual-consistency config.
                TopLeaderboard mTopLeaderboard = mDynamoDBMapper.load(TopLeaderboard.class, id, Config);
                userRankInfoList = mTopLeaderboard.getUserRanksMap();
                Log.i("My","userRankInfoList: " + userRankInfoList.size());
                // Ascending by rank, so rank 1 comes first. Example: ranks 3, 1, 2 become 1, 2, 3,
                // because compare returns a negative value when p1 has the smaller rank.
                Collections.sort(userRankInfoList, new Comparator<UserRankInfo>() {
                            public int compare(UserRankInfo p1, UserRankInfo p2) {
                                return p1.getRank() - p2.getRank();
                            }
                        }

                );
                // Runs after the list is ready and before onPostExecute, so the thresholds are set
                // before cards bind. If anything above throws, this call is skipped and every
                // threshold stays 0.
                readPoints();
            }catch (Exception e){
                // showDialog touches views, so it is posted to the main thread from the worker
                // thread.
                runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    showDialog("Error!","Some error occurred, while loading rankings. Please try later!");
            }
        });

            }

            return "Executed";
        }
    }

    /**
     * Looks up the card's child views once per inflated card, so that binding a recycled card does
     * not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView mCardView;
        TextView name;
        TextView rank;
        TextView totalmeditationtime;
        TextView totalpoints;
        ProgressBar progressimage;
        ImageView userimage;
        ImageView badgeimage;
        TextView totalmeditationcompleted;
        TextView pointsdonated;
        TextView totalshares;
        TextView totallikes;
        TextView totalcomments;

        public ViewHolder(final View convertView) {
            super(convertView);
            mCardView = (CardView) convertView.findViewById(R.id.leaderrank_card_view);
            name = (TextView) convertView.findViewById(R.id.name);
            rank = (TextView) convertView.findViewById(R.id.rank);
            totalmeditationtime = (TextView) convertView.findViewById(R.id.totalmeditationtime);
            totalpoints = (TextView) convertView.findViewById(R.id.totalpoints);
            progressimage = (ProgressBar) convertView.findViewById(R.id.progressimage);
            userimage = (ImageView) convertView.findViewById(R.id.userimage);
            badgeimage = (ImageView) convertView.findViewById(R.id.badgeimage);
            totalmeditationcompleted = (TextView) convertView.findViewById(R.id.totalmeditationcompleted);
            pointsdonated = (TextView) convertView.findViewById(R.id.pointsdonated);
            totalshares = (TextView) convertView.findViewById(R.id.totalshares);
            totallikes = (TextView) convertView.findViewById(R.id.totallikes);
            totalcomments = (TextView) convertView.findViewById(R.id.totalcomments);
        }
    }

    /**
     * A non-static inner class, so it reads the activity's current userRankInfoList and threshold
     * fields directly.
     */
    public class CardsAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the returned view to its parent
            // itself.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderrankcardview, parent, false);
            ViewHolder mViewHolder = new ViewHolder(layoutView);
            return mViewHolder;
        }

        /**
         * Tests the lower bounds from the highest badge down, and the first one that points
         * reaches wins. Example: with Starter at 100, Human at 300 and every higher badge above
         * 300, a score of 150 fails all the higher tests and matches Human's lower bound of 100. A
         * score below StarterLower matches nothing and leaves the image unchanged.
         */
        public void setBadge(ImageView badgeImage, int points){
            if (points>=InfiniteConsciousnessLower){
                badgeImage.setImageResource(R.drawable.infinite);
            }else if (points>=SupremeConsciousnessLower){
                badgeImage.setImageResource(R.drawable.supreme);
            }else if (points>=DivineConsciousnessLower){
                badgeImage.setImageResource(R.drawable.divine);
            }else if (points>=AngelConsciousnessLower){
                badgeImage.setImageResource(R.drawable.angel);
            }else if (points>=SacredConsciousnessLower){
                badgeImage.setImageResource(R.drawable.sacred);
            }else if (points>=VibrantConsciousnessLower){
                badgeImage.setImageResource(R.drawable.vibrant);
            }else if (points>=HolyConsciousnessLower){
                badgeImage.setImageResource(R.drawable.holy);
            }else if (points>=PureConsciousnessLower){
                badgeImage.setImageResource(R.drawable.pure);
            }else if (points>=LovingConsciousnessLower){
                badgeImage.setImageResource(R.drawable.loving);
            }else if (points>=GenerousConsciousnessLower){
                badgeImage.setImageResource(R.drawable.generous);
            }else if (points>=InnocentConsciousnessLower){
                badgeImage.setImageResource(R.drawable.innocent);
            }else if (points>=HumanConsciousnessLower){
                badgeImage.setImageResource(R.drawable.human);
            }else if (points>=StarterLower){
                badgeImage.setImageResource(R.drawable.start);
            }
        }


        /**
         * Splits a count of seconds into hours, minutes and seconds, and drops any part that is
         * zero, except that seconds are kept when hours and minutes are both zero. Examples: 3725
         * gives "1 hrs, 2 mins, 5 secs", 3600 gives "1 hrs", 65 gives "1 mins, 5 secs" and 0 gives
         * "0 secs".
         */
        public String getTimeString(int totaltime){
            String totalTimeString = null;
            // Minutes come from the remainder left after whole hours are removed, so they stay in
            // the range 0 to 59.
            int minutes = (totaltime % 3600)/60;
            int hours = totaltime / 3600;
            int seconds = (totaltime % 3600)%60;
            if (hours>0){
                if (minutes>0){
                    if (seconds>0){
                        totalTimeString = String.valueOf(hours) + " hrs, " + String.valueOf(minutes) + " mins, " + String.valueOf(seconds) + " secs" ;
                    }else {
                        totalTimeString = String.valueOf(hours) + " hrs, " + String.valueOf(minutes) + " mins" ;
                    }
                }else{
                    if (seconds>0){
                        totalTimeString = String.valueOf(hours) + " hrs, " + String.valueOf(seconds) + " secs" ;
                    }else {
                        totalTimeString = String.valueOf(hours) + " hrs" ;
                    }
                }
            }else{
                if (minutes>0){
                    if (seconds>0){
                        totalTimeString = String.valueOf(minutes) + " mins, " + String.valueOf(seconds) + " secs" ;
                    }else{
                        totalTimeString = String.valueOf(minutes) + " mins" ;
                    }

                }else {
                    totalTimeString = String.valueOf(seconds) + " secs" ;
                }
            }

            return totalTimeString;
        }

    @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                holder.name.setText(userRankInfoList.get(position).getName());
                holder.totalpoints.setText("Total Points: " + String.valueOf(userRankInfoList.get(position).getTotalCollectedPoints()));
                holder.pointsdonated.setText("Points Donated: " + String.valueOf(userRankInfoList.get(position).getTotalDonatedPoints()));
                holder.totalmeditationtime.setText("Total Meditation Time: " + getTimeString(userRankInfoList.get(position).getTotalTimeOfMeditation()));
                holder.totalmeditationcompleted.setText("Total Meditations Completed: " + String.valueOf(userRankInfoList.get(position).getTotalMeditationsCompleted()));
                holder.totallikes.setText("Total Likes: " + userRankInfoList.get(position).getTotalLikes());
                // Shares and comments end with a comma, and likes does not.
                holder.totalshares.setText("Total Shares: " + userRankInfoList.get(position).getTotalShares() + ",");
                holder.totalcomments.setText("Total Comments: " + userRankInfoList.get(position).getTotalComments() + ",");
                // Ranks 1 to 3 get an ordinal suffix and their own background circle, for example
                // rank 2 shows "2nd". Any other rank shows the bare number.
                if (userRankInfoList.get(position).getRank() == 1) {
                    holder.rank.setText(String.valueOf(userRankInfoList.get(position).getRank()) + "st");
                    holder.rank.setBackgroundResource(R.drawable.session_circle);
                } else if (userRankInfoList.get(position).getRank() == 2) {
                    holder.rank.setText(String.valueOf(userRankInfoList.get(position).getRank()) + "nd");
                    holder.rank.setBackgroundResource(R.drawable.quicktip_circle);
                } else if (userRankInfoList.get(position).getRank() == 3) {
                    holder.rank.setText(String.valueOf(userRankInfoList.get(position).getRank()) + "rd");
                    holder.rank.setBackgroundResource(R.drawable.music_circle);
                } else {
                    holder.rank.setText(String.valueOf(userRankInfoList.get(position).getRank()));
                    holder.rank.setBackgroundResource(R.drawable.science_circle);
                }
                // The badge follows total collected points, whichever leaderboard is shown.
                setBadge(holder.badgeimage, userRankInfoList.get(position).getTotalCollectedPoints());
            }catch (Exception e){
            }

            // position is captured at bind time. A click opens UserProfileActivity, passing the
            // entry's ID under the "userEmail" extra.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), UserProfileActivity.class);
                    intent.putExtra("userEmail",userRankInfoList.get(position).getID());
                    startActivity(intent);
                }
            });



            // Same action as tapping the name.
            holder.userimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), UserProfileActivity.class);
                    intent.putExtra("userEmail",userRankInfoList.get(position).getID());
                    startActivity(intent);
                }
            });



            // Without a photo URL the spinner is hidden and a fixed placeholder image is shown.
            if(userRankInfoList.get(position).getPhotoURL() != null) {
                try {
                    // Picasso loads the image asynchronously and hides the card's spinner on
                    // success.
                    Picasso.with(getApplicationContext()).load(userRankInfoList.get(position).getPhotoURL()).into(holder.userimage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressimage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            // Retry with the '@' double-encoded in the URL
                            String newURL = userRankInfoList.get(position).getPhotoURL().replace("@","%2540");
                            Log.i("My","New::"+newURL);
                            // The retry's own error drawable shows if this attempt fails too.
                            // Either outcome hides the spinner. Example: "a@b" becomes "a%2540b".
                            Picasso.with(getApplicationContext()).load(newURL).error(R.drawable.imageerror).into(holder.userimage, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.progressimage.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    holder.progressimage.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    // If building the request throws, the spinner is still hidden and no image is
                    // set.
                    holder.progressimage.setVisibility(View.GONE);
                }
            }else{
                holder.progressimage.setVisibility(View.GONE);
                holder.userimage.setImageResource(R.drawable.imagenotavailable);
            }

        }

        @Override
        public int getItemCount() {
            // Counts whatever list is currently assigned, which is 0 before the load finishes.
            return userRankInfoList.size();
        }
    }
}
