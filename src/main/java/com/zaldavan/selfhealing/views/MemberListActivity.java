/*
 * Shows the members of the group named by the "GroupName" intent extra as cards in a three-column
 * staggered grid. BackgroundTask sets up the database mapper off the main thread. It then loads
 * the member record for the current month, keyed "<group>_<month>_<year>", and steps back one
 * month at a time until at least 300 members are collected or the lower bound is reached. When the
 * task finishes, the adapter is refreshed from the shared membersArrayList. CardsAdapter shows
 * each name and photo, and opens UserProfileActivity with the member's ID on tap.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.GroupMembers;
import com.zaldavan.selfhealing.models.Members;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;

public class MemberListActivity extends CommonActivity {

    public StaggeredGridLayoutManager gaggeredGridLayoutManager;
    public CardsAdapter mCardsAdapter;
    AmazonDynamoDBClient mAmazonDynamoDBClient;
    DynamoDBMapper mDynamoDBMapper;
    CognitoCachingCredentialsProvider credentialsProvider;
    /**
     * Filled on the worker thread and read by CardsAdapter on the main thread. The adapter is only
     * notified in onPostExecute, so the grid stays empty until loading ends.
     */
    ArrayList<Members> membersArrayList = new ArrayList<>();
    /**
     * Each mapper load uses eventually consistent reads.
     */
    DynamoDBMapperConfig Config = new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.EVENTUAL);
    String GroupName = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this, "MemberListActivity");
        setContentView(R.layout.memberslist_layout);

        // If the extra is absent, GroupName is null, and the string concatenation in loadMembers
        // produces keys beginning "null_".
        GroupName = getIntent().getStringExtra("GroupName");

        Toolbar toolbar = (Toolbar) findViewById(R.id.memberlisttoolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backwhite);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(getLayoutInflater().inflate(R.layout.member_title, null), new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        ));

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.member_recycler_view);
        recyclerView.setHasFixedSize(true);
        gaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);
        mCardsAdapter = new CardsAdapter();
        recyclerView.setAdapter(mCardsAdapter);

        // Loading starts only when a connection is present; otherwise only the dialog is shown.
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            BackgroundTask myTask = new BackgroundTask();
            myTask.execute();
        } else {
            showDialog("No Internet", "Please connect to Internet, then try again later after connecting. App needs internet to load data from server!");
        }
    }


    class BackgroundTask extends AsyncTask<String, Void, String> {
        GroupMembers mGroupMember;
        /**
         * Equals the size of membersArrayList after each month that returned members.
         * checkForEnoughMembers compares it with 300.
         */
        int totalMembersCount = 0;
        int currentLoadMonth, currentLoadYear;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar("Loading data...", false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mCardsAdapter.notifyDataSetChanged();
            dismissProgressBar();
            // s is null only when doInBackground caught an exception. The adapter is still
            // notified first, so members loaded before the failure are shown.
            if (s == null) {
                showDialog("Error!", "Some error occurred, while loading members. Please try later!");
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                initAWSDatabase();
                // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, matching the month
                // numbers in the record keys.
                currentLoadMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                currentLoadYear = Calendar.getInstance().get(Calendar.YEAR);
                loadMembers();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return "Executed";
        }

        public void loadMembers() {
            // For example, group "Calm" in March 2019 gives the key "Calm_3_2019".
            String FullGroupName = GroupName + "_" + String.valueOf(currentLoadMonth) + "_" + String.valueOf(currentLoadYear);
            // Returns null when no record has this key. The check below skips null or empty member
            // lists, and the search still continues to earlier months.
            mGroupMember = mDynamoDBMapper.load(GroupMembers.class, FullGroupName, Config);

            Log.i("My", "FullGroupName:-----" + FullGroupName);

            if (mGroupMember != null && mGroupMember.getMembersList() != null && mGroupMember.getMembersList().size() > 0) {
                membersArrayList.addAll(mGroupMember.getMembersList());
                totalMembersCount = membersArrayList.size();
            }
            // loadMembers and checkForEnoughMembers call each other, one level deeper for each
            // month searched.
            checkForEnoughMembers();

        }

        // Steps back one month at a time until enough members are loaded or July 2017 is reached
        public void checkForEnoughMembers() {
            // Trace from February 2018 with few members: month 1 loads January 2018. Month 0
            // becomes December 2017, then 11 down to 7 load. At 6 the year is not above 2017, so
            // the search stops. The whole month is appended at once, so the total can pass 300.
            if (totalMembersCount < 300) {
                currentLoadMonth--;

                if (currentLoadMonth >= 7) {
                    loadMembers();
                } else if (currentLoadYear > 2017) {
                    if (currentLoadMonth > 0) {
                        loadMembers();
                    } else {
                        currentLoadMonth = 12;
                        currentLoadYear--;
                        loadMembers();
                    }
                }
            }
        }

    }

    /**
     * Exceptions are only logged. If construction fails, mDynamoDBMapper stays null, the load call
     * in loadMembers throws, and doInBackground returns null, which shows the error dialog.
     */
    private void initAWSDatabase() {
        try {
            credentialsProvider = new CognitoCachingCredentialsProvider(getApplicationContext(), "YOUR_COGNITO_IDENTITY_POOL_ID", Regions.US_EAST_1);
            mAmazonDynamoDBClient = new AmazonDynamoDBClient(credentialsProvider);
            mDynamoDBMapper = new DynamoDBMapper(mAmazonDynamoDBClient);
        } catch (Exception e) {
            Log.e("My", "Exception from initAWSDatabase: " + e.getMessage());
        }
    }

    /**
     * Left empty: this screen takes no action when an ad fails to load.
     */
    @Override
    public void onAdDidntLoad() {

    }

    /**
     * Has no list of its own. It reads the outer membersArrayList for both the item count and the
     * bound data.
     */
    public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.ViewHolder> {

        public CardsAdapter() {
        }

        @Override
        public CardsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.membercardview, parent, false);
            ViewHolder mViewHolder = new ViewHolder(layoutView);
            return mViewHolder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            CardView mCardView;
            TextView name;
            ImageView userImage;
            ProgressBar progressBar;

            public ViewHolder(View convertView) {
                super(convertView);
                mCardView = (CardView) convertView.findViewById(R.id.member_card_view);
                name = (TextView) convertView.findViewById(R.id.username);
                userImage = (ImageView) convertView.findViewById(R.id.userimage);
                progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            }
        }

        @Override
        public void onBindViewHolder(final CardsAdapter.ViewHolder holder, final int position) {
            holder.name.setText(membersArrayList.get(position).getName());
            // With no photo URL, a placeholder image is shown and the spinner is hidden. Otherwise
            // Picasso loads the URL, shows imageerror on failure, and hides the spinner in both
            // callbacks.
            if (membersArrayList.get(position).getPhotoURL() == null) {
                holder.userImage.setImageResource(R.drawable.imagenotavailable);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                try {
                    Picasso.with(getApplicationContext()).load(membersArrayList.get(position).getPhotoURL()).error(R.drawable.imageerror).into(holder.userImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            holder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), UserProfileActivity.class);
                    // The member's ID is passed under the "userEmail" key.
                    intent.putExtra("userEmail", membersArrayList.get(position).getID());
                    startActivity(intent);
                }
            });

        }


        @Override
        public int getItemCount() {
            return membersArrayList.size();
        }

    }
}
