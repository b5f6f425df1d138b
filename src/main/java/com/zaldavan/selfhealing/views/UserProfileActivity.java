/*
 * Shows the profile of one user, whose key comes from the "userEmail" intent extra. The record
 * comes from DynamoDB and the badge and app tables from the local Realm; values derived from them
 * are written into the layout. onCreate binds the views and, if the connectivity check passes,
 * shows a progress dialog and starts BackgroundTask. Off the main thread, the task opens Realm,
 * builds a Cognito-backed DynamoDB mapper, and calls getUserData, which computes badge, counts and
 * app list and posts one runnable to fill the views; it then dismisses the dialog and closes
 * Realm. Tapping an app row offers to open its store page.
 */
package com.zaldavan.selfhealing.views;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.BadgeSettingsMap;
import com.zaldavan.selfhealing.models.DownloadOurOtherAppsMap;
import com.zaldavan.selfhealing.models.LastActiveSource;
import com.zaldavan.selfhealing.models.ProgressValues;
import com.zaldavan.selfhealing.models.UsersDetails;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Screen state is shared between the main thread and BackgroundTask: the task sets the database
 * fields, and the views bound in onCreate are only written inside runnables posted with
 * runOnUiThread.
 */
public class UserProfileActivity extends CommonActivity {

    /**
     * Passed to every mapper load so the user record is read with eventually consistent reads
     * rather than strongly consistent ones.
     */
    DynamoDBMapperConfig Config = new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.EVENTUAL);

    AmazonDynamoDBClient mAmazonDynamoDBClient;
    DynamoDBMapper mDynamoDBMapper;
    CognitoCachingCredentialsProvider credentialsProvider;
    ProgressDialog myDialog;

    Realm mRealm;
    ScrollView mScrollView;
    /**
     * Stays null when the starting intent has no "userEmail" extra, in which case getUserData
     * skips the lookup and shows the error dialog instead.
     */
    String userEmail = null;

    TextView name,totaldonatedpoints,appsbeingused,totallikes,totalcomments,totalshares,
            meditationtime,totalCollectPoints,badgeTitle,membersince;
    ImageView profileImage,badgeImage;
    ListView listView;
    ProgressBar progressBar;
    RelativeLayout parentlayout;
    LinearLayout adsholderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(this,"UserProfileScreen");
        setContentView(R.layout.userprofile_layout);


        // The email is the hash key of the user record loaded in getUserData, so it must be read
        // before the background task starts.
        userEmail = getIntent().getStringExtra("userEmail");
        Log.i("My"," userEmail: "+userEmail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.userprofiletoolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backwhite);
        // The back arrow just finishes the activity; there is no other navigation out of this
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // A custom title view replaces the default action bar title, centred by the Gravity.CENTER
        // layout params below.
        View viewActionBar = getLayoutInflater().inflate(R.layout.userprofile_title, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionBar.setCustomView(viewActionBar, params);

       parentlayout = (RelativeLayout)findViewById(R.id.parentlayout);
        mScrollView = (ScrollView)findViewById(R.id.scrolllayout);
        name = (TextView)findViewById(R.id.name);
        totaldonatedpoints = (TextView)findViewById(R.id.totaldonatedpoints);
        appsbeingused = (TextView)findViewById(R.id.appsbeingused);
        totallikes = (TextView)findViewById(R.id.totallikes);
        totalcomments = (TextView)findViewById(R.id.totalcomments);
        totalshares = (TextView)findViewById(R.id.totalshares);
        meditationtime = (TextView)findViewById(R.id.meditationtime);
        totalCollectPoints = (TextView)findViewById(R.id.totalcollectpoints);
        badgeTitle = (TextView)findViewById(R.id.badgetitle);
        membersince = (TextView)findViewById(R.id.membersince);
        profileImage = (ImageView)findViewById(R.id.profile_image);
        badgeImage = (ImageView)findViewById(R.id.badge_image);
        listView = (ListView)findViewById(R.id.useractivelist);
        progressBar = (ProgressBar)findViewById(R.id.progress);

        // getItemAtPosition returns AppArrayAdapter.getItem, so the cast holds as long as the
        // list's adapter is an AppArrayAdapter; the row's name and store URL feed the download
        // prompt.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
               DownloadOurOtherAppsMap itemValue = (DownloadOurOtherAppsMap) listView.getItemAtPosition(position);
               showAppStoreConfirmation(itemValue.getAppName(),itemValue.getAppStoreURL());
            }
        });

        adsholderLayout = (LinearLayout)findViewById(R.id.ads_holder);

        // The progress dialog is shown before the task starts, and the task's finally block
        // dismisses it, so the dialog is hidden whether loading succeeds or throws.
        if(Utils.getInstance().isInternetPresent(getApplicationContext())) {
            showProgressBar("Please wait...",false);
            new BackgroundTask().execute();
            loadBannerAd(adsholderLayout);
        }
        else{
            // Without a connection no data is loaded at all; the layout stays as inflated and only
            // this dialog appears.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlertDialog("No Internet Present","Please connect to internet and then try again.","OK",null);
                }
            });

            adsholderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the banner requested by loadBannerAd fails, collapsing its holder so it takes no
     * space.
     */
    @Override
    public void onAdDidntLoad(){
        Log.i("My","--onAdDidntLoad--");
        adsholderLayout.setVisibility(View.GONE);
    }

    /**
     * Asks before leaving the app; on Download it re-checks connectivity and, if present, opens
     * the store page for the chosen app.
     */
    public void showAppStoreConfirmation(String appname,final String URL){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to download the "+appname+" from the Google Play?");
        builder.setTitle("Download " + appname + "?");
        builder.setCancelable(false);

        builder.setPositiveButton("Download",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        if(Utils.getInstance().isInternetPresent(getApplicationContext())) {
                            try {
                                // The package id is taken as the text after the first "=" of the
                                // store URL, so a URL ending in id=abc.def gives abc.def for the
                                // market: link.
                                String[] packagename = URL.split("=");
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packagename[1])));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                // Reached when no installed app handles the market: scheme; the
                                // full store URL is opened instead, normally in a browser.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
                            }
                        }
                        else{
                            showAlertDialog("No Internet!","Please connect to internet and try again. Thanks You.","OK",null);
                        }
                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * Every dialog built here is non-cancelable, so it closes only through its buttons, each of
     * which just cancels it.
     */
    @Override
    public void showAlertDialog(String title, String message,String positiveButtonTxt,String negativeButtonTxt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(false);

        builder.setPositiveButton(positiveButtonTxt,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // Passing null for the negative text gives a one-button dialog, which is how all callers
        // in this class use it.
        if(negativeButtonTxt!=null){
            builder.setNegativeButton(negativeButtonTxt,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

        }

        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * Does nothing when no dialog was ever created or the current one is already hidden, so the
     * task's finally block can call it unconditionally.
     */
    @Override
    public void dismissProgressBar(){
        if(myDialog !=null && myDialog.isShowing()){
            myDialog.dismiss();
        }
    }
    /**
     * Each call builds a new dialog and replaces the myDialog reference, so dismissProgressBar
     * only reaches the most recently shown one. Any exception while building or showing it is
     * logged, not thrown.
     */
    @Override
    public void showProgressBar(String message,boolean isCancelButtonActive){
        try {
            myDialog = new ProgressDialog(this);
            myDialog.setMessage(message);
            myDialog.setCancelable(false);
            // The optional Cancel button only dismisses the dialog; it does not stop any work
            // already started.
            if (isCancelButtonActive) {
                myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
            myDialog.show();
        }
        catch(Exception e){
            Log.e("My"," Exception from showProgressBar: "+e.getMessage());
        }

    }


    /**
     * Builds the DynamoDB client and mapper from cached Cognito credentials in the US_EAST_1
     * region. A failure is only logged, leaving mDynamoDBMapper null, so the later load in
     * getUserData throws and BackgroundTask shows its error dialog.
     */
    private void initAWSDatabase(){
        try {
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    getApplicationContext(),
                    "YOUR_COGNITO_IDENTITY_POOL_ID", // Identity pool ID
                    Regions.US_EAST_1 // Region
            );
            mAmazonDynamoDBClient = new AmazonDynamoDBClient(credentialsProvider);
            mDynamoDBMapper = new DynamoDBMapper(mAmazonDynamoDBClient);
        }
        catch(Exception e){
            Log.e("My","Exception from initAWSDatabase: "+e.getMessage());
        }

    }
    /**
     * Opens the Realm on the calling thread, which is the AsyncTask worker here, so the queries in
     * getUserData run on the same thread that opened it.
     */
    private void initLocalDatabase(){
        try{
            mRealm = Realm.getDefaultInstance();
        }
        catch(Exception e){
            Log.e("My"," Exception from initLocalDatabase: "+e.getMessage());
        }
    }
    /**
     * Runs in BackgroundTask's finally block; if the Realm was never opened, the resulting
     * exception is only logged.
     */
    private void exitLocalDatabase(){
        try{
            mRealm.close();
        }
        catch(Exception e){
            Log.i("My"," Exception from exitLocalDatabase: "+e.getMessage());
        }
    }


    /**
     * Runs the whole load off the main thread. Parameters and the returned "Executed" string carry
     * no data; results reach the screen only through runnables posted from getUserData.
     */
    private class BackgroundTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Both databases must be opened before getUserData, because it reads mRealm and
            // mDynamoDBMapper directly.
            try {
                initLocalDatabase();
                initAWSDatabase();
                getUserData();
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlertDialog("Error!","Some error occurred, Please make sure you have proper internet connection, Please try later!","OK",null);
                    }
                });

            }
            finally {
                // Dismissal is posted to the main thread because dialogs may only be touched
                // there; Realm is closed on this worker thread, where it was opened.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressBar();
                    }
                });
                exitLocalDatabase();
            }
            return "Executed";
        }

        /**
         * Derives everything the screen shows from one user record and the local tables, copying
         * all of it into plain values and new objects before posting, so the posted runnable needs
         * nothing from the Realm closed afterwards.
         */
        private void getUserData(){
            if(userEmail != null) {
                // Loads by hash key userEmail and range key 0. The counts, badge, app list and
                // timings below all come from this single record.
                final UsersDetails mUsersDetails = mDynamoDBMapper.load(UsersDetails.class,userEmail, 0, Config);
                RealmResults<BadgeSettingsMap> results = mRealm.where(BadgeSettingsMap.class).findAll();

                int TotalCollectedPoints,TotalLikes,TotalShares,TotalComments,TotalDonatedPoints;

                // When the record has no progress values, likes, shares, comments and donated
                // points all stay 0; only collected points come from the top level of the record.
                ProgressValues progressValues = null;
                if(mUsersDetails.getProgressValues() != null) {
                    progressValues = mUsersDetails.getProgressValues();
                }

                TotalCollectedPoints = mUsersDetails.getTotalCollectedPoints();
                TotalLikes = 0;
                TotalShares = 0;
                TotalComments = 0;
                TotalDonatedPoints = 0;

                if(progressValues != null) {

                    TotalLikes = mUsersDetails.getProgressValues().getTotalLikes();
                    TotalShares = mUsersDetails.getProgressValues().getTotalShares();
                    TotalComments = mUsersDetails.getProgressValues().getTotalComments();
                    TotalDonatedPoints = mUsersDetails.getProgressValues().getTotalDonatedPoints();

                }


                // Keeps only badges whose upper bound is above the user's points. For example,
                // with bounds 100, 500 and 1000 and 320 points, the badges with bounds 500 and
                // 1000 are kept.
                ArrayList<BadgeSettingsMap> badgeSettingsMapArrayList = new ArrayList<BadgeSettingsMap>();
                for (BadgeSettingsMap mBadgeSettingsMap : results) {
                    if (TotalCollectedPoints < mBadgeSettingsMap.getPointsLessThan()) {
                        badgeSettingsMapArrayList.add(mBadgeSettingsMap);
                    }
                }

                // Sorting by bound ascending puts the lowest matching bound first, so in the
                // 320-point example the badge bounded by 500 is chosen.
                Collections.sort(badgeSettingsMapArrayList, new Comparator<BadgeSettingsMap>() {
                    @Override
                    public int compare(BadgeSettingsMap p1, BadgeSettingsMap p2) {
                        return p1.getPointsLessThan() - p2.getPointsLessThan(); // Ascending
                    }
                });
                String badgeCurrentTitle = "";

                // The first sorted entry is the tightest tier whose bound the user has not yet
                // reached.
                if (badgeSettingsMapArrayList.size() > 0) {
                    badgeCurrentTitle = badgeSettingsMapArrayList.get(0).getBadgeTitle();
                } else {
                    // Points at or above every bound match no badge, so all badges are listed and
                    // the one with the largest bound is used. With 1500 points and bounds up to
                    // 1000, that is the 1000 badge.
                    for (BadgeSettingsMap mBadgeSettingsMap : results) {
                        badgeSettingsMapArrayList.add(mBadgeSettingsMap);
                    }

                    Collections.sort(badgeSettingsMapArrayList, new Comparator<BadgeSettingsMap>() {
                        @Override
                        public int compare(BadgeSettingsMap p1, BadgeSettingsMap p2) {
                            return p1.getPointsLessThan() - p2.getPointsLessThan();
                        }
                    });
                    // If the badge table is empty, this get throws, and the outer catch in
                    // doInBackground shows the error dialog.
                    badgeCurrentTitle = badgeSettingsMapArrayList.get(badgeSettingsMapArrayList.size() - 1).getBadgeTitle();
                }

                // Builds the "apps being used" list by matching each last-active source of the
                // user against the local app table.
                ArrayList<DownloadOurOtherAppsMap> userActiveList = new ArrayList<DownloadOurOtherAppsMap>();
                List<LastActiveSource> lastActiveSourceList;
                lastActiveSourceList=  mUsersDetails.getLastActiveSourceList();

                if(lastActiveSourceList!=null) {

                    RealmResults<DownloadOurOtherAppsMap> otherAppsResults = mRealm.where(DownloadOurOtherAppsMap.class).findAll();
                    if(otherAppsResults!=null){
                       for(LastActiveSource mLastActiveSource:lastActiveSourceList){
                            // Only the part of the source before the first underscore is compared,
                            // so a source "abc_xyz" matches apps whose channel abbreviation is
                            // "abc", ignoring case.
                            String[] strarry = mLastActiveSource.getSource().split("_");
                            if(strarry!=null && strarry.length>0){
                                for(DownloadOurOtherAppsMap mDownloadOurOtherAppsMap:otherAppsResults){
                                    // Only entries whose platform equals 1 are listed. Every
                                    // matching app is added once per matching source, so two
                                    // sources with the same prefix add it twice.
                                    if(strarry[0].equalsIgnoreCase(mDownloadOurOtherAppsMap.getChannelAbbreviation()) && mDownloadOurOtherAppsMap.getPlatform()==1){
                                        // A fresh object gets just icon, name and store URL copied
                                        // in, so the adapter and the click handler hold no Realm
                                        // objects once the Realm is closed.
                                        DownloadOurOtherAppsMap mDownloadApps = new DownloadOurOtherAppsMap();
                                        mDownloadApps.setAppIconURL(mDownloadOurOtherAppsMap.getAppIconURL());
                                        mDownloadApps.setAppName(mDownloadOurOtherAppsMap.getAppName());
                                        mDownloadApps.setAppStoreURL(mDownloadOurOtherAppsMap.getAppStoreURL());
                                        userActiveList.add(mDownloadApps);
                                    }
                                }
                            }
                        }
                    }
                }

                // Anonymous Runnable classes can only capture final locals, so each computed value
                // is copied into a final variable before posting.
                final ArrayList<DownloadOurOtherAppsMap> finaluserActiveList = userActiveList;

                final int finalTotalShares = TotalShares;
                final int finalTotalComments = TotalComments;
                final int finalTotalLikes = TotalLikes;
                final int finalTotalDonatedPoints = TotalDonatedPoints;
                final int finalTotalCollectedPoints = TotalCollectedPoints;

                final String finalBadgeCurrentTitle = badgeCurrentTitle;
                // Every view update below runs in this single posted runnable, after all data has
                // been computed on the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.setAdapter(new AppArrayAdapter(getApplicationContext(),finaluserActiveList));
                        // The progress bar over the profile picture is hidden on every path: after
                        // either load outcome, or at once when there is no photo URL.
                        if(mUsersDetails.getPhotoURL() != null){
                            Picasso.with(getApplicationContext())
                                    .load(mUsersDetails.getPhotoURL())
                                    .into(profileImage, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            progressBar.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError() {
                                            progressBar.setVisibility(View.GONE);

                                            // On a failed first load, each "@" in the photo URL
                                            // becomes "%2540", which is "@" percent-encoded twice,
                                            // and the load is tried once more, falling back to the
                                            // error image.
                                            String  newURL = mUsersDetails.getPhotoURL().replace("@","%2540");
                                            Log.i("My","New::"+newURL);

                                            Picasso.with(getApplicationContext())
                                                    .load(newURL)
                                                    .error(R.drawable.imageerror)
                                                    .into(profileImage);

                                        }
                                    });

                        }
                        else{
                            progressBar.setVisibility(View.GONE);
                            profileImage.setImageResource(R.drawable.imagenotavailable);
                        }
                        // The main layout is made visible only here, after the data has loaded.
                        parentlayout.setVisibility(View.VISIBLE);
                        name.setText(mUsersDetails.getName());
                        appsbeingused.setText(mUsersDetails.getName()+" is using following Apps:");

                        String totallikesText = "<strong>Total Likes: </strong>"+String.valueOf(finalTotalLikes);
                        totallikes.setText(Html.fromHtml(totallikesText));

                        String totalcommentsText = "<strong>Total comments: </strong>"+String.valueOf(finalTotalComments);
                        totalcomments.setText(Html.fromHtml(totalcommentsText));

                        String totalsharesText = "<strong>Total Shares: </strong>"+String.valueOf(finalTotalShares);
                        totalshares.setText(Html.fromHtml(totalsharesText));

                        String totalcollectedText = "<strong>Total Collected Points: </strong>"+String.valueOf(finalTotalCollectedPoints);
                        totalCollectPoints.setText(Html.fromHtml(totalcollectedText));

                        String totaldonatedText = "<strong>Contribution for making better world: </strong>"+String.valueOf(finalTotalDonatedPoints);
                        totaldonatedpoints.setText(Html.fromHtml(totaldonatedText));

                        // Meditation time is stored in seconds and split into hours, minutes and
                        // seconds; 3725 gives 1 hour, 2 minutes (125 / 60) and 5 seconds (125 %
                        // 60).
                        int totaltime = mUsersDetails.getTotalTimeOfMeditation();
                        int minutes = (totaltime % 3600) / 60;
                        int hours = totaltime / 3600;
                        int seconds = (totaltime % 3600) % 60;

                        String totalTimeString ="";
                        // Zero parts are left out of the text: 3725 reads "1 hrs, 2 mins & 5
                        // secs", 3605 reads "1 hrs & 5 secs", and 7200 reads "2 hrs".
                        if(hours>0){
                            if(minutes>0){
                                if(seconds>0){
                                    totalTimeString= String.valueOf(hours)+" hrs, "+String.valueOf(minutes)+" mins & "+String.valueOf(seconds)+" secs";
                                }else{
                                    totalTimeString= String.valueOf(hours)+" hrs, "+String.valueOf(minutes)+" mins";
                                }
                            }
                            else {
                                if(seconds>0){
                                    totalTimeString = String.valueOf(hours) + " hrs & " + String.valueOf(seconds) + " secs";
                                }
                                else {
                                    totalTimeString = String.valueOf(hours) + " hrs";
                                }
                            }
                        }
                        else if(minutes>0){
                            if(seconds>0){
                                totalTimeString = String.valueOf(minutes)+" mins & "+String.valueOf(seconds)+" secs";
                            }
                            else {
                                totalTimeString = String.valueOf(minutes) + " mins";
                            }
                        }
                        else{
                            // Under a minute, including a total of 0, only seconds are shown, for
                            // example "0 secs".
                            totalTimeString = String.valueOf(seconds)+" secs";
                        }
                        String meditationtimeText = "<strong>Total Time of Meditation: </strong>"+totalTimeString;
                        meditationtime.setText(Html.fromHtml(meditationtimeText));

                        // The badge title chosen in getUserData is shown in parentheses, for
                        // example "(Starter)"; it stays "" only if no badge title was set.
                        badgeTitle.setText("("+ finalBadgeCurrentTitle +")");


                        // Created time is compared in seconds since the epoch, so the current time
                        // is converted from milliseconds before subtracting.
                        long currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                        long memtime = currentTime-mUsersDetails.getCreatedTime();
                        // A created time in the future is clamped to zero, which shows as "Less
                        // than a day".
                        if(memtime<0){
                            memtime = 0;
                        }

                        String membersincecount = "";
                        // Whole days of membership; months are counted as 30 days and years as 12
                        // such months, not as calendar units.
                        int days= (int)memtime/86400;
                        // Only more than 30 days is split into months: 30 days still reads "30
                        // days", while 45 days is 1 month and 15 days, giving "1 month & 15 days".
                        if(days>30){
                            int months = days/30;
                            int pendingdays = days%30;
                            // Twelve or more months switch to the year form: 400 days is 13 months
                            // and 10 days, so 1 year, 1 month and 10 days, shown as "1 year & 1
                            // month & 10 days".
                            if(months>11){
                                int years = months/12;
                                int pendingmonths = months%12;
                                String yearsString,monthString = "",dayString="";
                                // Each unit uses the singular form for 1 and the plural form
                                // otherwise; a month or day count of 0 is left out entirely.
                                if(years>1){
                                    yearsString =" years & ";
                                }
                                else{
                                    yearsString =" year & ";
                                }
                                if(pendingmonths>1){
                                    monthString = String.valueOf(pendingmonths)+" months & ";
                                }
                                else if(pendingmonths==0){
                                    monthString = "";
                                }
                                else{
                                    monthString =  String.valueOf(pendingmonths)+" month & ";
                                }
                                if(pendingdays>1){
                                    dayString = String.valueOf(pendingdays)+" days";
                                }
                                else if(pendingdays==0){
                                    dayString = "";
                                }
                                else{
                                    dayString =  String.valueOf(pendingdays)+" day";
                                }
                                membersincecount=String.valueOf(years)+yearsString+monthString+dayString;
                            }
                            else{
                                // Between 31 and 359 days only months and leftover days are shown.
                                String monthString = "",dayString="";
                                if(months>1){
                                    monthString = String.valueOf(months)+" months & ";
                                }
                                else if(months==0){
                                    monthString = "";
                                }
                                else{
                                    monthString =  String.valueOf(months)+" month & ";
                                }
                                if(pendingdays>1){
                                    dayString = String.valueOf(pendingdays)+" days";
                                }
                                else if(pendingdays==0){
                                    dayString = "";
                                }
                                else{
                                    dayString =  String.valueOf(pendingdays)+" day";
                                }
                                membersincecount=monthString+dayString;
                            }
                        }
                        else if(days>=1){
                            // From 1 to 30 days only a day count is shown, always with the plural
                            // word, so 1 day reads "1 days".
                            membersincecount = String.valueOf(days)+" days";
                        }
                        else{
                            membersincecount = "Less than a day";
                        }
                        String memberText = "<strong>Member Since: </strong>"+membersincecount;
                        membersince.setText(Html.fromHtml(memberText));

                        // The badge picture is chosen by the first keyword found in the title,
                        // checked in this order, so a title holding two keywords gets the earlier
                        // one; a title with none of them leaves the image unchanged.
                        if(finalBadgeCurrentTitle.contains("Infinite")){
                            badgeImage.setImageResource(R.drawable.infinite);
                        }
                        else if(finalBadgeCurrentTitle.contains("Supreme")){
                            badgeImage.setImageResource(R.drawable.supreme);
                        }
                        else if(finalBadgeCurrentTitle.contains("Divine")){
                            badgeImage.setImageResource(R.drawable.divine);
                        }
                        else if(finalBadgeCurrentTitle.contains("Angel")){
                            badgeImage.setImageResource(R.drawable.angel);
                        }
                        else if(finalBadgeCurrentTitle.contains("Sacred")){
                            badgeImage.setImageResource(R.drawable.sacred);
                        }
                        else if(finalBadgeCurrentTitle.contains("Vibrant")){
                            badgeImage.setImageResource(R.drawable.vibrant);
                        }
                        else if(finalBadgeCurrentTitle.contains("Holy")){
                            badgeImage.setImageResource(R.drawable.holy);
                        }
                        else if(finalBadgeCurrentTitle.contains("Pure")){
                            badgeImage.setImageResource(R.drawable.pure);
                        }
                        else if(finalBadgeCurrentTitle.contains("Loving")){
                            badgeImage.setImageResource(R.drawable.loving);
                        }
                        else if(finalBadgeCurrentTitle.contains("Generous")){
                            badgeImage.setImageResource(R.drawable.generous);
                        }
                        else if(finalBadgeCurrentTitle.contains("Innocent")){
                            badgeImage.setImageResource(R.drawable.innocent);
                        }
                        else if(finalBadgeCurrentTitle.contains("Human")){
                            badgeImage.setImageResource(R.drawable.human);
                        }
                        else if(finalBadgeCurrentTitle.contains("Starter")){
                            badgeImage.setImageResource(R.drawable.start);
                        }
                    }
                });
            }
            else{
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlertDialog("Error!","Some error occurred, Please make sure you have proper internet connection, Please try later!","OK",null);
                    }
                });
            }
        }

    }

    /**
     * Feeds the "apps being used" list from the copied app entries; the item at each position is
     * the entry that the list's click handler reads.
     */
    public class  AppArrayAdapter extends BaseAdapter {
        Context context;
        ArrayList<DownloadOurOtherAppsMap> userActiveList;


        /**
         * The list is stored as given, not copied, so changing it afterwards changes what the
         * adapter shows.
         */
        public AppArrayAdapter(Context mcontext, ArrayList<DownloadOurOtherAppsMap> nuserActiveList){
            this.context =  mcontext;
            this.userActiveList = nuserActiveList;
        }

        @Override
        public int getCount() {
            return userActiveList.size() ;
        }

        @Override
        public Object getItem(int position) {
            return userActiveList.get(position)  ;
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, since the entries carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused, so each row
            // shown costs one inflation and one image request.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.users_apps, parent, false);

            ImageView appicon =(ImageView) rowView.findViewById(R.id.app_icon);
            // The icon shows the loading drawable until the download finishes, and the error
            // drawable if it fails.
            Picasso.with(context)
                    .load(userActiveList.get(position).getAppIconURL())
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.imageerror)
                    .into(appicon);

            TextView appname = (TextView) rowView.findViewById(R.id.app_name);
            // The row tells the user that tapping starts the download prompt handled by
            // showAppStoreConfirmation.
            appname.setText(userActiveList.get(position).getAppName()+" (Click to download)");

            return rowView;

        }
    }
}
