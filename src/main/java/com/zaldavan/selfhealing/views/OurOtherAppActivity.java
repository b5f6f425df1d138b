/*
 * Shows a list of other apps read from the local Realm database, each with an icon, a name, a
 * description and a button that opens its store page. onCreate sets up the toolbar and a centred
 * custom title, then starts BackgroundTask. That task fills the activity's
 * downloadOurOtherAppsMaps list off the main thread and, in onPostExecute, hands that same list to
 * AppArrayAdapter. A banner ad is requested only when a connection is present; otherwise, or when
 * the ad fails, the ad holder is hidden and the list's margins are zeroed.
 */
package com.zaldavan.selfhealing.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.DownloadOurOtherAppsMap;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class OurOtherAppActivity extends CommonActivity {

    LinearLayout adsParentLayout;
    ListView listView;
    Toolbar toolbar;
    /**
     * Filled only by BackgroundTask.doInBackground and then shared by reference with
     * AppArrayAdapter; nothing here clears it, so each run of the task appends its matching rows
     * to what is already there.
     */
    ArrayList<DownloadOurOtherAppsMap> downloadOurOtherAppsMaps = new ArrayList<>();

    public OurOtherAppActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(this, "OtherAppsScreen");
        setContentView(R.layout.otherapps_layout);

        toolbar = (Toolbar) findViewById(R.id.otherappstoolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.backwhite);
        // The toolbar's back arrow only closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The inflated title view replaces the default title; a WRAP_CONTENT width with
        // Gravity.CENTER keeps it centred in the bar.
        actionBar.setCustomView((getLayoutInflater().inflate(R.layout.otherapps_title, null)),
                new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        listView = (ListView) findViewById(R.id.applist);

        // Started before the connectivity check, so the database read runs whether or not there is
        // a connection; the list stays empty until onPostExecute sets the adapter.
        BackgroundTask mBackgroundTask = new BackgroundTask();
        mBackgroundTask.execute();

        adsParentLayout = (LinearLayout) findViewById(R.id.ads_holder);
        // Without a connection no ad is requested, and the same hide-and-collapse steps that
        // onAdDidntLoad takes are done here directly.
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            loadBannerAd(adsParentLayout);
        } else {
            try {
                adsParentLayout.setVisibility(View.GONE);
                // The cast holds only while the list's parent is a RelativeLayout; any failure is
                // swallowed, leaving the margins as the layout set them.
                RelativeLayout.LayoutParams paramsrecyclerView = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                paramsrecyclerView.setMargins(0, 0, 0, 0);
                listView.setLayoutParams(paramsrecyclerView);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAdDidntLoad() {
        Log.i("My", "--onAdDidntLoad--");
        try {
            adsParentLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams paramsrecyclerView = (RelativeLayout.LayoutParams) listView.getLayoutParams();
            paramsrecyclerView.setMargins(0, 0, 0, 0);
            listView.setLayoutParams(paramsrecyclerView);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the stored apps on a worker thread. onPreExecute shows the progress indicator,
     * doInBackground copies the matching rows into downloadOurOtherAppsMaps, and onPostExecute
     * binds the list and dismisses the indicator.
     */
    class BackgroundTask extends AsyncTask<String, Void, String> {
        Realm mRealm;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar("Loading data...", false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after doInBackground, including when it ended in its catch
            // block, so the adapter gets whatever rows were collected, possibly none.
            listView.setAdapter(new AppArrayAdapter(getApplicationContext(), downloadOurOtherAppsMaps));
            dismissProgressBar();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Opened on this worker thread and closed before returning, because a Realm
                // instance may only be used on the thread that opened it.
                mRealm = Realm.getDefaultInstance();
                RealmResults<DownloadOurOtherAppsMap> results = mRealm.where(DownloadOurOtherAppsMap.class).findAll();
                // An empty table means there is nothing to show. The indicator is dismissed and an
                // error dialog is posted to the main thread, since dialogs cannot be shown from
                // this worker thread.
                if (results == null || results.size() == 0) {
                    OurOtherAppActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressBar();
                            showDialog("Error!", "Please make sure you have active Internet Connection, " +
                                    "if you have internet, then please uninstall the app and try to reinstall after " +
                                    "clearing some memory on phone." +
                                    " If this problem doesn't get solved, then contact us, either through feedback or " +
                                    "developer email!");
                        }
                    });
                }

                for (DownloadOurOtherAppsMap mDownloadOurOtherAppsMap : results) {
                    // Keeps only rows whose platform is 1 and whose channel abbreviation is not
                    // "SH", compared ignoring case; a row with platform 1 and channel "sh" is
                    // therefore dropped.
                    if (mDownloadOurOtherAppsMap.getPlatform() == 1 && !mDownloadOurOtherAppsMap.getChannelAbbreviation
                            ().equalsIgnoreCase("SH")) {
                        // The fields are copied into a new unmanaged object so the entry stays
                        // readable after mRealm.close() and on the main thread, where the adapter
                        // reads it.
                        DownloadOurOtherAppsMap mDownloadApps = new DownloadOurOtherAppsMap();
                        mDownloadApps.setAppIconURL(mDownloadOurOtherAppsMap.getAppIconURL());
                        mDownloadApps.setAppName(mDownloadOurOtherAppsMap.getAppName());
                        mDownloadApps.setAppStoreURL(mDownloadOurOtherAppsMap.getAppStoreURL());
                        mDownloadApps.setDescription(mDownloadOurOtherAppsMap.getDescription());
                        mDownloadApps.setChannelAbbreviation(mDownloadOurOtherAppsMap.getChannelAbbreviation());
                        downloadOurOtherAppsMaps.add(mDownloadApps);
                    }
                }
                mRealm.close();
            } catch (Exception e) {
                // mRealm is still null here if getDefaultInstance itself threw.
                if (mRealm != null) {
                    mRealm.close();
                }
                OurOtherAppActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog("Error!", "Some error occurred while loading the apps, please try again later!");
                    }
                });
            }
            // The result is only passed on to onPostExecute, which does not read it.
            return "Executed";
        }
    }

    /**
     * Turns each entry of the list it is given into one row; it keeps the caller's list by
     * reference, not a copy.
     */
    public class AppArrayAdapter extends BaseAdapter {
        Context context;
        ArrayList<DownloadOurOtherAppsMap> otherAppsMapArrayList;

        public AppArrayAdapter(Context context, ArrayList<DownloadOurOtherAppsMap> otherAppsMapArrayList) {
            this.context = context;
            this.otherAppsMapArrayList = otherAppsMapArrayList;
        }

        @Override
        public int getCount() {
            return otherAppsMapArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return otherAppsMapArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is returned as the id, since the rows carry no separate identifier.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, so each row's views and listeners belong to
            // that row alone.
            View rowView = inflater.inflate(R.layout.other_apps_row, parent, false);

            ImageView appicon = (ImageView) rowView.findViewById(R.id.app_icon);
            final ProgressBar progressBar = (ProgressBar) rowView.findViewById(R.id.progress);
            // Picasso loads the icon asynchronously and falls back to the imageerror drawable; the
            // row's spinner is hidden on both success and error, so it does not stay visible once
            // the load ends.
            Picasso.with(context).load(otherAppsMapArrayList.get(position).getAppIconURL()).error(R.drawable
                    .imageerror).into(appicon, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                }
            });
            TextView appname = (TextView) rowView.findViewById(R.id.app_name);
            appname.setText(otherAppsMapArrayList.get(position).getAppName());

            TextView description = (TextView) rowView.findViewById(R.id.description);
            description.setText(otherAppsMapArrayList.get(position).getDescription());


            Button download = (Button) rowView.findViewById(R.id.downloadicon);
            // Rows whose channel abbreviation is "TWP", in any case, link to a developer page
            // rather than a single app, so the label differs; the click handler makes the same
            // check when it picks the URI prefix.
            if (otherAppsMapArrayList.get(position).getChannelAbbreviation().equalsIgnoreCase("TWP")) {
                download.setText("Explore Apps on Google Play");
            } else {
                download.setText("Download from Google Play");
            }
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Without a connection the store is not opened, and a dialog asks the user
                        // to connect.
                        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
                            String initialString = "";
                            if (otherAppsMapArrayList.get(position).getChannelAbbreviation().equalsIgnoreCase("TWP")) {
                                initialString = "market://dev?id=";
                            } else {
                                initialString = "market://details?id=";
                            }
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(initialString +
                                        otherAppsMapArrayList.get(position).getAppStoreURL().split("=")[1])));
                            } catch (ActivityNotFoundException anfe) {
                                // No market app installed: open the store URL directly
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(otherAppsMapArrayList.get
                                        (position).getAppStoreURL())));
                            }
                        } else {
                            showDialog("No Internet!", "Please connect to internet and try again. Thanks You.");
                        }
                    } catch (Exception e) {
                        // Any other failure ends here with a generic error dialog. Examples are a
                        // store URL with no "=", where index 1 is out of bounds, or a failure in
                        // the fallback that opens the plain URL.
                        showDialog("Error!", "Sorry, this link could not be opened!");
                    }
                }
            });

            // Return the nicely done up View to the ListView
            return rowView;
        }
    }
}
