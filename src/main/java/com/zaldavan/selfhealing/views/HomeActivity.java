/*
 * Builds the launcher screen: cards read from the local Realm DB and sorted by SeqNo, plus buttons
 * that open the app's other screens. On a first start with an empty DB and a connection, it runs
 * the full download on a worker thread, shows the percentage, and reloads the list when the
 * download ends; in every other case it starts SyncDataService. It also shows a banner ad when
 * online, signs the user in through a login dialog against the DynamoDB users table, starts the
 * audio download service, and re-arms the reminder alarm each time it is created. cardsArrayList
 * is shared by loadCards and CardsAdapter and is changed only on the UI thread.
 */
package com.zaldavan.selfhealing.views;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldavan.selfhealing.ProgressUpdate;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.DownloadService;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.SyncData;
import com.zaldavan.selfhealing.SyncDataService;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.Cards;
import com.zaldavan.selfhealing.models.OfflinePendingProgressSync;
import com.zaldavan.selfhealing.models.UsersDetails;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// Launcher screen: the cards of the local DB and the app's actions
public class HomeActivity extends CommonActivity {
    /**
     * Request code that onDownloadAudio passes to getRuntimePermission.
     */
    static final int WRITE_CODE = 101;
    RecyclerView recyclerView;
    /**
     * Filled by loadCards and read by CardsAdapter; both run on the UI thread.
     */
    ArrayList<Cards> cardsArrayList = new ArrayList<>();
    CardsAdapter mCardsAdapter;
    /**
     * Kept as a field so onAdDidntLoad can hide the holder after the ad fails.
     */
    LinearLayout adsholderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm must be set up before loadCards below opens the default instance.
        Utils.getInstance().initRealm(getApplicationContext());
        init(this, "HomeScreen");
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.hometoolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(getLayoutInflater().inflate(R.layout.home_title, null), new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        recyclerView = (RecyclerView) findViewById(R.id.home_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadCards runs, because loadCards ends by calling
        // notifyDataSetChanged on it.
        mCardsAdapter = new CardsAdapter();
        recyclerView.setAdapter(mCardsAdapter);
        loadCards();
        // An empty DB with a connection means a first start, so the full download runs here. Every
        // other case, including an empty DB while offline, hands the work to SyncDataService.
        if (cardsArrayList.size() == 0 && Utils.getInstance().isInternetPresent(getApplicationContext())) {
            downloadContent();
        } else {
            startService(new Intent(getApplicationContext(), SyncDataService.class));
        }

        adsholderLayout = (LinearLayout) findViewById(R.id.ads_holder);
        // The banner is requested only when online; offline, the holder is hidden at once so it
        // takes no space.
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            loadBannerAd(adsholderLayout);
        } else {
            adsholderLayout.setVisibility(View.GONE);
        }
        // Called on every creation; see setLastExecTimeAlarm for why repeated calls leave only one
        // alarm.
        setLastExecTimeAlarm();
    }

    @Override
    public void onAdDidntLoad() {
        // Hides the holder after a failed ad load so it takes no space on screen.
        adsholderLayout.setVisibility(View.GONE);
        Log.i("My", "--onAdDidntLoad--");
    }

    public void onRecommended(View v) {
        Intent intent = new Intent(HomeActivity.this, RecommendedActivity.class);
        startActivity(intent);
    }

    public void onInformation(View v) {
        Intent intent = new Intent(HomeActivity.this, InformationActivity.class);
        startActivity(intent);
    }

    public void onFAQ(View v) {
        Intent intent = new Intent(HomeActivity.this, FAQActivity.class);
        startActivity(intent);
    }

    public void onMakingBetterWorld(View v) {
        Intent intent = new Intent(HomeActivity.this, MakingBetterWorldActivity.class);
        startActivity(intent);
    }

    public void onOurOtherApps(View v) {
        Intent intent = new Intent(HomeActivity.this, OurOtherAppActivity.class);
        startActivity(intent);
    }

    public void loadCards() {
        // Cleared first so that reloading after the download replaces the list instead of adding
        // duplicates.
        cardsArrayList.clear();
        Realm mRealm = Realm.getDefaultInstance();
        for (Cards mCards : mRealm.where(Cards.class).findAll()) {
            cardsArrayList.add(mCards);
        }
        mRealm.close();
        // Sorts by SeqNo, lowest first: a card with SeqNo 1 comes before one with SeqNo 2,
        // whatever order Realm returned them in.
        Collections.sort(cardsArrayList, new Comparator<Cards>() {
            @Override
            public int compare(Cards c1, Cards c2) {
                return c1.getSeqNo() - c2.getSeqNo();
            }
        });
        mCardsAdapter.notifyDataSetChanged();
    }

    public void onLeaderboard(View v) {
        startActivity(new Intent(HomeActivity.this, LeaderBoardActivity.class));
    }

    // First download, off the main thread, with its progress in the progress bar
    public void downloadContent() {
        // Runs on a worker so the screen stays responsive; progress callbacks come from work on
        // this thread, so each update is posted to the UI thread.
        Utils.getInstance().executeThread(new Runnable() {
            @Override
            public void run() {
                // The second argument is true here and false in SyncDataTest.sync; with true, the
                // tests expect progress reports from 0 up to 100.
                SyncData mSyncData = new SyncData(getApplicationContext(), true);
                mSyncData.setProgressListener(new ProgressUpdate() {
                    @Override
                    public void onProgressChanged(final int Progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateProgressBar("Downloading content... " + Progress + "%");
                            }
                        });
                    }
                });
                // Blocks this worker until the sync tasks return; only then is the dialog
                // dismissed and the list reloaded on the UI thread.
                mSyncData.startSyncingTasks();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressBar();
                        loadCards();
                    }
                });
            }
        });
    }

    public void onMyProgress(View v) {
        startActivity(new Intent(HomeActivity.this, MyProgressActivity.class));
    }

    public void onMyProfile(View v) {
        startActivity(new Intent(HomeActivity.this, MyProfileActivity.class));
    }

    public void onLogIn(View v) {
        // A dialog with no title that holds the login_popup fields; it stays open until LogIn
        // succeeds.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.login_popup, null, false);
        dialog.setContentView(view);
        final EditText loginEmail = (EditText) view.findViewById(R.id.loginemail);
        final EditText loginPassword = (EditText) view.findViewById(R.id.loginpassword);
        Button login = (Button) view.findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both fields must be non-empty before any network request is made; otherwise an
                // alert is shown and the dialog stays open.
                if (loginEmail.getText().length() > 0 && loginPassword.getText().length() > 0) {
                    showProgressBar("Logging in...", false);
                    // The dialog is passed along so the worker can close it on success.
                    Utils.getInstance().executeThread(new LogIn(dialog, loginEmail.getText().toString(), loginPassword.getText().toString()));
                } else {
                    showAlertDialog("Login Error!", "Please enter your e-mail and password.", "OK", null);
                }
            }
        });
        dialog.show();
    }

    // Loads the user from the server and keeps the e-mail when the password matches the stored one
    public class LogIn implements Runnable {
        Dialog dialog;
        String email;
        String password;

        public LogIn(Dialog dialog, String email, String password) {
            this.dialog = dialog;
            this.email = email;
            this.password = password;
        }

        @Override
        public void run() {
            // Starts as a failed login with the wrong-credentials message; the catch block
            // replaces it with a connection message.
            boolean isLoggedIn = false;
            String error = "Your e-mail or password is wrong. Please try again!";
            try {
                // Credentials come from a Cognito identity pool in US_EAST_1 and back the DynamoDB
                // client used for the lookup.
                CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(getApplicationContext(), "YOUR_IDENTITY_POOL_ID", Regions.US_EAST_1);
                DynamoDBMapper mDynamoDBMapper = new DynamoDBMapper(new AmazonDynamoDBClient(credentialsProvider));
                // Loads the user with the e-mail as the hash key and 0 as the range key, using an
                // eventually consistent read; an unknown e-mail gives null and falls to the
                // wrong-credentials message.
                UsersDetails mUsersDetails = mDynamoDBMapper.load(UsersDetails.class, email, 0, new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.EVENTUAL));
                // The stored password must equal this Base64 text exactly; Base64.DEFAULT ends its
                // output with a line break, so the stored value must end with one too.
                String encodedUserPassword = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
                if (mUsersDetails != null && encodedUserPassword.equals(mUsersDetails.getPassword())) {
                    // Stores the e-mail under the persistent key Email, and only after the
                    // password has matched.
                    Utils.getInstance().setPersistentValue("Email", email);
                    // A Realm instance belongs to the thread that opened it, so this worker opens
                    // and closes its own.
                    Realm mRealm = Realm.getDefaultInstance();
                    // Creates an empty progress row for this e-mail only when none exists, so an
                    // earlier row for the same user is not overwritten.
                    if (mRealm.where(OfflinePendingProgressSync.class).equalTo("Email", email).findFirst() == null) {
                        OfflinePendingProgressSync userProgress = new OfflinePendingProgressSync();
                        userProgress.setEmail(email);
                        mRealm.beginTransaction();
                        mRealm.copyToRealmOrUpdate(userProgress);
                        mRealm.commitTransaction();
                    }
                    mRealm.close();
                    isLoggedIn = true;
                }
            } catch (Exception e) {
                Log.e("My", "Exception from LogIn: " + e.getMessage());
                error = "Some error occurred, Please make sure you have proper internet connection, Please try later!";
            }
            // Copied into final locals so the UI-thread Runnable can read them.
            final boolean isLoggedInFinal = isLoggedIn;
            final String errorFinal = error;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressBar();
                    if (isLoggedInFinal) {
                        // On success the login dialog is closed; on failure it stays open behind
                        // the alert so the user can correct the input.
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Logged in successfully!", Toast.LENGTH_LONG).show();
                    } else {
                        showAlertDialog("Login Error!", errorFinal, "OK", null);
                    }
                }
            });
        }
    }

    // Downloads every card's audio file once the storage permission is granted
    public void onDownloadAudio(View v) {
        // When the check returns false, this tap starts nothing.
        if (getRuntimePermission(WRITE_CODE)) {
            startService(new Intent(getApplicationContext(), DownloadService.class));
        }
    }

    // The same 5-day reminder that AlarmsReceiver re-arms after it fires
    public void setLastExecTimeAlarm() {
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intentSet = new Intent(getApplicationContext(), AlarmsReceiver.class);
        intentSet.setAction("LastExecTime");
        // Request code 12345, action LastExecTime and FLAG_UPDATE_CURRENT give the same
        // PendingIntent on every call. Each call therefore replaces the pending alarm instead of
        // adding another, and the reminder fires five days after the latest call.
        PendingIntent pending = PendingIntent.getBroadcast(getApplicationContext(), 12345, intentSet, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 5 * 24 * 60 * 60 * 1000 is 432,000,000 ms, which is five days and fits in an int
            // before it is added to the long time. From KitKat on, set may be delivered late in a
            // batch, so setExact is used there.
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (5 * 24 * 60 * 60 * 1000), pending);
        } else {
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (5 * 24 * 60 * 60 * 1000), pending);
        }
    }

    class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardHolder> {

        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_card_row, parent, false));
        }

        @Override
        public void onBindViewHolder(CardHolder holder, final int position) {
            // Captured as final so the click handler opens the card bound at this position.
            final Cards mCards = cardsArrayList.get(position);
            holder.cardTitle.setText(mCards.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, CardsDetailsActivity.class);
                    // CardsDetailsActivity receives the card's Name as CardID, together with its
                    // card and template types.
                    intent.putExtra("CardID", mCards.getName());
                    intent.putExtra("TypeOfCard", mCards.getTypeOfCard());
                    intent.putExtra("TypeOfTemplate", mCards.getTypeOfTemplate());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads cardsArrayList directly, so the count is 0 until loadCards has found rows.
            return cardsArrayList.size();
        }

        class CardHolder extends RecyclerView.ViewHolder {
            TextView cardTitle;

            CardHolder(View itemView) {
                super(itemView);
                cardTitle = (TextView) itemView.findViewById(R.id.card_title);
            }
        }
    }
}
