/*
 * Shows the signed-in user's progress as a three-column staggered grid of cards, each pairing a
 * score with a caption. onCreate builds the toolbar and RecyclerView and, if a connection is
 * present, starts BackgroundTask. That task reads the stored email from the local Realm store,
 * fetches the user's record through a DynamoDB mapper via Utils.syncUserProgress, appends one
 * ProgressObj per statistic to progressObjArrayList and copies several counters into activity
 * fields. onPostExecute then refreshes CardsAdapter, which renders that same list.
 * onMyPointDistribution relies on the email and counters the task filled in.
 */
package com.zaldavan.selfhealing.views;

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
import android.widget.TextView;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.PersistentVariables;
import com.zaldavan.selfhealing.models.UsersDetails;

import io.realm.Realm;

import java.util.ArrayList;

public class MyProgressActivity extends CommonActivity {

    CognitoCachingCredentialsProvider credentialsProvider;
    AmazonDynamoDBClient mAmazonDynamoDBClient;
    DynamoDBMapper mDynamoDBMapper;
    UsersDetails mUsersDetails;
    Realm mRealm;


    DynamoDBMapperConfig Config = new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.EVENTUAL);

    public CardsAdapter mCardsAdapter;
    public StaggeredGridLayoutManager gaggeredGridLayoutManager;
    /**
     * Shared between BackgroundTask, which appends to it, and CardsAdapter, which reads it; the
     * order of appends fixes each card's position and so its circle background.
     */
    ArrayList<ProgressObj> progressObjArrayList = new ArrayList<>();
    /**
     * Stays null until BackgroundTask finds a stored email; onMyPointDistribution treats null as
     * not logged in.
     */
    String email = null;
    /**
     * These counters keep their zero defaults unless BackgroundTask reaches its assignment block
     * after a successful sync; they are the values passed to the points dialog.
     */
    int TotalCardsLiked = 0;
    int TotalCardsCommented = 0;
    int TotalMeditationsCompleted = 0;
    int TotalCardsRead = 0;
    int TotalCollectedPoints = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        init(this, "MyProgressScreen");

        setContentView(R.layout.myprogress_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.myprogresstoolbar);
        setSupportActionBar(toolbar);
        // The navigation icon acts as a back button, because its click listener simply finishes
        // this activity.
        toolbar.setNavigationIcon(R.drawable.backwhite);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // get a reference to our ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        // setDisplayOptions with a single flag replaces the whole option mask, so the default
        // title and home flags are cleared and only the custom view below is shown.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The title layout is inflated with no parent, so its layout parameters are supplied here
        // to centre it and fill the bar's height.
        actionBar.setCustomView(getLayoutInflater().inflate(R.layout.myprogress_title, null), new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.progress_recycler_view);
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip relayout when the list is refreshed.
        mRecyclerView.setHasFixedSize(true);

        // Use a StaggeredGridLayoutManager with vertical orientation and 3 columns
        gaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gaggeredGridLayoutManager);

        // Attach a custom Adapter to manage the individual items
        mCardsAdapter = new CardsAdapter();
        mRecyclerView.setAdapter(mCardsAdapter);

        // The network task only starts when a connection is present; otherwise the dialog is shown
        // and the grid stays empty because the list is never filled.
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            new BackgroundTask().execute();
        } else {
            showDialog("No Internet", "Please connect to Internet, then try again later after connecting. App needs internet to load my progress data from server!");
        }

    }

    @Override
    public void onAdDidntLoad() {
        Log.i("My", "--onAdDidntLoad--");
    }

    /**
     * Displays the "MyPoints" Dialog
     *
     * @param view mandatory parameter, which is passed by android, when a button is clicked
     */
    public void onMyPointDistribution(View view) {

        // A null email means BackgroundTask has not found a stored login, either because none
        // exists or because it has not finished yet.
        if (email != null) {
            if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
                // Arguments go in the order read, liked, commented, meditations, all taken from
                // the counters BackgroundTask assigned.
                showMyPointsDialog(TotalCardsRead, TotalCardsLiked, TotalCardsCommented, TotalMeditationsCompleted);
            } else {
                showDialog("No Internet", "Please connect to Internet, then try again later after connecting. App needs internet to load my progress data from server!");
            }
        } else {
            showDialog("Error!", "Please login first, You can only view your progress, after you are logged in. Please login from menu and try again!");
        }

    }

    /**
     * Method to initialize AWS Database
     */
    private void initAWSDatabase() {
        try {
            // Initialize the Amazon Cognito credentials provider
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    getApplicationContext(),
                    "YOUR_IDENTITY_POOL_ID", // Identity Pool ID
                    Regions.US_EAST_1 // Region
            );

            // The mapper is built on this client; if construction throws, the exception is only
            // logged, and mDynamoDBMapper keeps whatever value it had before.
            mAmazonDynamoDBClient = new AmazonDynamoDBClient(credentialsProvider);
            mDynamoDBMapper = new DynamoDBMapper(mAmazonDynamoDBClient);
        } catch (Exception e) {
            Log.e("My", "Exception from initAWSDatabase: " + e.getMessage());
        }
    }

    /**
     * Method to initialize Local Database
     */
    private void initLocalDatabase() {
        try {
            // Called from doInBackground, so this Realm instance belongs to the worker thread;
            // Realm instances are thread-confined, which is why it is also closed on that thread
            // by exitLocalDatabase.
            mRealm = Realm.getDefaultInstance();
            Log.i("My", "init - mRealm");
        } catch (Exception e) {
            Log.e("My", " Exception from initLocalDatabase: " + e.getMessage());
        }
    }

    /**
     * Method to close Local Database
     */
    private void exitLocalDatabase() {
        try {
            // If mRealm was never opened, the resulting exception is caught and logged here rather
            // than propagating into the task.
            mRealm.close();
            Log.i("My", "exit - mRealm");
        } catch (Exception e) {
            Log.i("My", " Exception from exitLocalDatabase: " + e.getMessage());
        }
    }

    /**
     * CardsAdapater that extends the RecyclerView.Adapter and specifically uses our ViewHolder inner class
     * Adapter manages the individual ViewHolder Objects
     */
    public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.ViewHolder> {

        /**
         * Create a new CardView (invoked by the layout manager)
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progresscardview, parent, false);
            ViewHolder mViewHolder = new ViewHolder(layoutView);
            return mViewHolder;
        }

        /**
         * Replace the contents of a CardView (invoked by the layout manager)
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // Positions are coloured in bands of three: 0 to 2, 3 to 5, 6 to 8, 9 to 11, 12 to 14
            // and 15 to 17. For example, position 7, the cards-read entry, falls in the band
            // ending at 8 and gets the quick-tips circle. Because ViewHolders are recycled, each
            // bound position needs a branch so it does not keep an earlier card's background; the
            // 15 entries added by BackgroundTask occupy positions 0 to 14, each inside a band.
            if (position <= 2) {
                //Sessions
                holder.scoreText.setBackgroundResource(R.drawable.session_text_circle);

            } else if (position <= 5) {
                //Calming Music
                holder.scoreText.setBackgroundResource(R.drawable.calmingmusic_text_circle);

            } else if (position <= 8) {
                //Quick Tips
                holder.scoreText.setBackgroundResource(R.drawable.quick_text_circle);

            } else if (position <= 11) {
                //Science Behind It
                holder.scoreText.setBackgroundResource(R.drawable.science_text_circle);

            } else if (position <= 14) {
                //Sessions
                holder.scoreText.setBackgroundResource(R.drawable.session_text_circle);

            } else if (position <= 17) {
                //Calming Music
                holder.scoreText.setBackgroundResource(R.drawable.calmingmusic_text_circle);
            }
            // score is already a formatted string, so no number conversion happens at bind time.
            holder.scoreText.setText(progressObjArrayList.get(position).score);
            holder.description.setText(progressObjArrayList.get(position).description);

        }

        /**
         * Return the size of your dataset (invoked by the layout manager)
         */
        @Override
        public int getItemCount() {
            // Returns zero until BackgroundTask fills the list and onPostExecute notifies the
            // adapter, so the grid starts empty.
            return progressObjArrayList.size();
        }

        /**
         * Provide a reference to the type of views you're using
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            CardView mCardView;
            TextView scoreText;
            TextView description;

            public ViewHolder(View convertView) {
                super(convertView);
                mCardView = (CardView) convertView.findViewById(R.id.progess_card_view);
                scoreText = (TextView) convertView.findViewById(R.id.score);
                description = (TextView) convertView.findViewById(R.id.description);
            }
        }
    }


    /**
     * Plain holder for one card: the score text shown inside the circle and the caption shown
     * beneath it.
     */
    class ProgressObj {
        String score;
        String description;
    }


    /**
     * Loads the logged in user's progress from the server and fills the cards list
     */
    private class BackgroundTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts, so the loading indicator is up
            // before any database or network work begins.
            showProgressBar("Loading my progress..", false);

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute runs whenever doInBackground returns, and doInBackground always
            // returns, so the indicator is dismissed on success, on the not-logged-in path and
            // after an error.
            dismissProgressBar();
            // Redraws the grid from progressObjArrayList; on the failure paths the list may be
            // empty or hold only the entries added before the failure.
            mCardsAdapter.notifyDataSetChanged();

        }

        @Override
        protected String doInBackground(String... datas) {
            try {
                initLocalDatabase();
                // Looks up the key-value row whose Key is "Email"; a missing row or a null value
                // is treated as not logged in.
                PersistentVariables userEmail = mRealm.where(PersistentVariables.class)
                        .equalTo("Key", "Email")
                        .findFirst();

                if (userEmail != null && userEmail.getValue() != null) {
                    email = userEmail.getValue();
                    // The local store is closed before the network call so the Realm instance is
                    // not held open during the sync.
                    exitLocalDatabase();

                    initAWSDatabase();
                    // Every card below reads from this record, so an exception thrown by this call
                    // or by a later getter lands in the catch block and stops the remaining cards
                    // from being added.
                    mUsersDetails = Utils.getInstance().syncUserProgress(mDynamoDBMapper, 0, null);

                    ProgressObj TotalSessionsCompleted = new ProgressObj();
                    // String.valueOf and the "%s" format used below produce the same decimal text
                    // for these counts.
                    TotalSessionsCompleted.score = String.valueOf(mUsersDetails.getProgressValues().getTotalSessionsCompleted());
                    TotalSessionsCompleted.description = "Total Sessions Completed";
                    progressObjArrayList.add(TotalSessionsCompleted);

                    ProgressObj TotalTimeofPlayingSessions = new ProgressObj();
                    // The stored time is divided by 60 to match the minutes caption; if the value
                    // is an integer, the division truncates, so 150 becomes 2.
                    TotalTimeofPlayingSessions.score = String.format("%s", mUsersDetails.getProgressValues().getTotalTimeofPlayingSessions() / 60);
                    TotalTimeofPlayingSessions.description = "Total Time of Playing Sessions (Mins)";
                    progressObjArrayList.add(TotalTimeofPlayingSessions);

                    ProgressObj TotalCalmingMusicCompleted = new ProgressObj();
                    TotalCalmingMusicCompleted.score = String.valueOf(mUsersDetails.getProgressValues().getTotalCalmingMusicCompleted());
                    TotalCalmingMusicCompleted.description = "Total Calming Music Completed";
                    progressObjArrayList.add(TotalCalmingMusicCompleted);

                    ProgressObj TotalTimeofPlayingCalmingMusic = new ProgressObj();
                    TotalTimeofPlayingCalmingMusic.score = String.format("%s", mUsersDetails.getProgressValues().getTotalTimeofPlayingCalmingMusic() / 60);
                    TotalTimeofPlayingCalmingMusic.description = "Total Time of Playing Calming Music (Mins)";
                    progressObjArrayList.add(TotalTimeofPlayingCalmingMusic);

                    ProgressObj TotalQuickTipReads = new ProgressObj();
                    TotalQuickTipReads.score = String.format("%s", mUsersDetails.getProgressValues().getTotalQuickTipReads());
                    TotalQuickTipReads.description = "Total Quick Tips Read";
                    progressObjArrayList.add(TotalQuickTipReads);

                    ProgressObj TotalScienceBehindItReads = new ProgressObj();
                    TotalScienceBehindItReads.score = String.format("%s", mUsersDetails.getProgressValues().getTotalScienceBehindItReads());
                    TotalScienceBehindItReads.description = "Total Science Behind It Read";
                    progressObjArrayList.add(TotalScienceBehindItReads);

                    ProgressObj TotalShares = new ProgressObj();
                    TotalShares.score = String.format("%s", mUsersDetails.getProgressValues().getTotalShares());
                    TotalShares.description = "Total Cards Shared";
                    progressObjArrayList.add(TotalShares);

                    ProgressObj TotalCardsViewed = new ProgressObj();
                    TotalCardsViewed.score = String.format("%s", mUsersDetails.getProgressValues().getTotalCardsViewed());
                    TotalCardsViewed.description = "Total Cards Read";
                    progressObjArrayList.add(TotalCardsViewed);

                    ProgressObj TotalLikes = new ProgressObj();
                    TotalLikes.score = String.format("%s", mUsersDetails.getProgressValues().getTotalLikes());
                    TotalLikes.description = "Total Cards Liked";
                    progressObjArrayList.add(TotalLikes);

                    ProgressObj TotalComments = new ProgressObj();
                    TotalComments.score = String.format("%s", mUsersDetails.getProgressValues().getTotalComments());
                    TotalComments.description = "Total Cards Commented";
                    progressObjArrayList.add(TotalComments);

                    ProgressObj TotalMeditationsCompletedObj = new ProgressObj();
                    TotalMeditationsCompletedObj.score = String.format("%s", mUsersDetails.getProgressValues().getTotalMeditationsCompleted());
                    TotalMeditationsCompletedObj.description = "Total Meditations Completed";
                    progressObjArrayList.add(TotalMeditationsCompletedObj);

                    ProgressObj TotalTimeOfMeditation = new ProgressObj();
                    // Unlike the other statistics, meditation time and collected points are read
                    // directly from the user record rather than from its progress values.
                    TotalTimeOfMeditation.score = String.format("%s", mUsersDetails.getTotalTimeOfMeditation() / 60);
                    TotalTimeOfMeditation.description = "Total Time Of Meditation (Mins)";
                    progressObjArrayList.add(TotalTimeOfMeditation);

                    ProgressObj TotalRedeemablePoints = new ProgressObj();
                    TotalRedeemablePoints.score = String.format("%s", mUsersDetails.getProgressValues().getTotalRedeemablePoints());
                    TotalRedeemablePoints.description = "Total Redeemable Points";
                    progressObjArrayList.add(TotalRedeemablePoints);

                    ProgressObj TotalDonatedPoints = new ProgressObj();
                    TotalDonatedPoints.score = String.format("%s", mUsersDetails.getProgressValues().getTotalDonatedPoints());
                    TotalDonatedPoints.description = "Total Donated Points";
                    progressObjArrayList.add(TotalDonatedPoints);

                    ProgressObj TotalCollectedPointsObj = new ProgressObj();
                    TotalCollectedPointsObj.score = String.format("%s", mUsersDetails.getTotalCollectedPoints());
                    TotalCollectedPointsObj.description = "Total Collected Points";
                    progressObjArrayList.add(TotalCollectedPointsObj);

                    //Assignments
                    TotalCollectedPoints = mUsersDetails.getTotalCollectedPoints();
                    TotalCardsLiked = mUsersDetails.getProgressValues().getTotalLikes();
                    TotalCardsCommented = mUsersDetails.getProgressValues().getTotalComments();
                    TotalCardsRead = mUsersDetails.getProgressValues().getTotalCardsViewed();
                    TotalMeditationsCompleted = mUsersDetails.getProgressValues().getTotalMeditationsCompleted();

                } else {
                    // Without a stored email the Realm instance is still closed here, so both
                    // branches of the check release it.
                    exitLocalDatabase();
                    // doInBackground runs off the main thread, so the dialog is posted to the UI
                    // thread instead of being shown directly.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog("Error!", "Please login first, You can only view your progress, after you are logged in. Please login from menu and try again!");
                        }
                    });

                }

            } catch (Exception e) {
                // Any failure, from the Realm lookup, the sync or a getter, ends up here with one
                // generic message, posted to the UI thread for the same reason as above.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog("Error!", "Some error occurred, while fetching your progress from server. Please make sure you have proper internet and try again later!");
                    }
                });

            }
            // The returned string is only passed through to onPostExecute, which uses it just in
            // the call to the superclass method.
            return "Executed";
        }
    }

}
