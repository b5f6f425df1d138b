/*
 * Shows one card, found in the local Realm by its Name field, using the CardID, TypeOfCard and
 * TypeOfTemplate intent extras. It offers comments, a reminder, sharing and liking, plus audio
 * playback through a bound PlayerService for template 2. Every scored action funnels into
 * updateProgress, which adds the points configured for that action name to the logged-in user's
 * offline progress row and raises the matching counters. A read is credited on first creation
 * only, likes and shares once per card through persistent flags, and a completion each time
 * playback reports its end.
 */
package com.zaldavan.selfhealing.views;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.Cards;
import com.zaldavan.selfhealing.models.OfflinePendingProgressSync;
import com.zaldavan.selfhealing.models.PersistentVariables;
import com.zaldavan.selfhealing.models.PointsSettingsMap;

import io.realm.Realm;

// One card: opened from the home list or from a reminder notification
public class CardsDetailsActivity extends CommonActivity {
    /**
     * Request code handed to startShareCardsDialog; onActivityResult matches it to credit a share.
     */
    static final int SHARE_CODE = 201;
    String CardID;
    int TypeOfCard;
    int TypeOfTemplate;
    /**
     * Null when no card has this Name. The title, the action row, the player and the read credit
     * are then all skipped.
     */
    Cards mCards;
    LinearLayout adsholderLayout;
    ImageView reminderIcon;
    Button playButton;
    CheckBox repeatCheckBox;
    /**
     * Second comma-separated part of the card's AudioS3Details, e.g. "a,b" gives "b". It stays
     * null when that value is null or has no comma.
     */
    String fileName;
    PlayerService mPlayerService;
    /**
     * Result of bindService. onDestroy unbinds only when this is true.
     */
    boolean isBound = false;

    public interface OnAudioCompleted {
        void audioComplete();
    }

    /**
     * Passed to startPlaying and called whenever playback ends. It resets the button and credits
     * CompleteContent, once per completed play.
     */
    OnAudioCompleted mAudioCompleted = new OnAudioCompleted() {
        @Override
        public void audioComplete() {
            playButton.setText("Play");
            updateProgress("CompleteContent");
        }
    };

    /**
     * mPlayerService stays null until the connection arrives, so onPlayPause and onRepeatClick do
     * nothing when pressed before that.
     */
    ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPlayerService = ((PlayerService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlayerService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm must be set up before the Realm.getDefaultInstance calls below and in
        // updateProgress.
        Utils.getInstance().initRealm(getApplicationContext());
        init(this, "CardsDetailsScreen");
        setContentView(R.layout.activity_cards_details);
        CardID = getIntent().getStringExtra("CardID");
        // Both extras default to 1 when missing, so such a card counts as type 1 with template 1
        // and gets no player.
        TypeOfCard = getIntent().getIntExtra("TypeOfCard", 1);
        TypeOfTemplate = getIntent().getIntExtra("TypeOfTemplate", 1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.detailstoolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backwhite);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Realm mRealm = Realm.getDefaultInstance();
        mCards = mRealm.where(Cards.class).equalTo("Name", CardID).findFirst();
        mRealm.close();
        if (mCards != null) {
            ((TextView) findViewById(R.id.details_title)).setText(mCards.getTitle());
            ((TextView) findViewById(R.id.details_description)).setText(mCards.getShortDescription());
            findViewById(R.id.details_actions).setVisibility(View.VISIBLE);
            reminderIcon = (ImageView) findViewById(R.id.details_reminder);
            // The filled icon is shown whenever any value is stored under
            // <CardID>_isWatchLaterSet; the value itself is not checked.
            if (Utils.getInstance().getPersistentValue(CardID + "_isWatchLaterSet") != null) {
                reminderIcon.setImageResource(R.drawable.reminder_fill);
            } else {
                reminderIcon.setImageResource(R.drawable.reminder_white);
            }
            if (TypeOfTemplate == 2) {
                initPlayer();
            }
            // Only on first creation: a recreated activity, e.g. after rotation, must not credit
            // the read again.
            if (savedInstanceState == null) {
                updateProgress("ReadContent");
            }
        }

        adsholderLayout = (LinearLayout) findViewById(R.id.ads_holder);
        // With no network no banner is requested and the holder is hidden so it takes no space.
        // onAdDidntLoad hides it the same way when loading fails later.
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            loadBannerAd(adsholderLayout);
        } else {
            adsholderLayout.setVisibility(View.GONE);
        }
    }

    public void onComments(View v) {
        Intent intent = new Intent(getApplicationContext(), CommentsStyleActivity.class);
        intent.putExtra("CardID", CardID);
        intent.putExtra("title", "Comments");
        startActivity(intent);
    }

    // Audio cards: the play/pause and repeat controls, played by PlayerService
    public void initPlayer() {
        findViewById(R.id.details_audio).setVisibility(View.VISIBLE);
        playButton = (Button) findViewById(R.id.details_play);
        repeatCheckBox = (CheckBox) findViewById(R.id.details_repeat);
        String S3Details = mCards.getAudioS3Details();
        if (S3Details != null && S3Details.contains(",")) {
            fileName = S3Details.split(",")[1];
        }
        // BIND_AUTO_CREATE creates the service if needed. The binder arrives later through
        // mConnection, not before this call returns.
        isBound = bindService(new Intent(this, PlayerService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    public void onPlayPause(View v) {
        if (mPlayerService == null) {
            return;
        }
        // A press while playing pauses instead of restarting.
        if (mPlayerService.isPlaying()) {
            mPlayerService.pausePlaying();
            playButton.setText("Play");
            return;
        }
        // The returned status picks the reaction. Codes 0 and 4 both switch the button to Pause, 1
        // to 3 show the download, permission and storage messages, and any other value shows the
        // general error.
        switch (mPlayerService.startPlaying(CardID, fileName, mAudioCompleted)) {
            case 0:
            case 4:
                playButton.setText("Pause");
                break;
            case 1:
                showDialog("Not downloaded", "This audio is not downloaded yet. Please download the audio files from the home screen first.");
                break;
            case 2:
                showDialog("Permission needed", "Please allow the storage permission to play the downloaded audio.");
                break;
            case 3:
                showDialog("No storage", "No external storage was found to play the audio from.");
                break;
            default:
                showDialog("Error", "Could not play this audio, please try again.");
        }
    }

    public void onRepeatClick(View v) {
        if (mPlayerService != null) {
            // Sent on each toggle. A toggle made before the service connects is not applied later.
            mPlayerService.setRepeatMode(repeatCheckBox.isChecked());
        }
    }

    public void onReminderClick(View v) {
        showWatchLaterDialog(CardID, mCards.getTitle(), TypeOfTemplate, reminderIcon, true, TypeOfCard + "-" + TypeOfTemplate);
    }

    public void onShareCard(View v) {
        startShareCardsDialog(mCards.getTitle(), mCards.getShortDescription(), mCards.getShareURL(), TypeOfCard, SHARE_CODE);
    }

    public void onLikeCard(View v) {
        // The flag makes a like count once per card; later presses change nothing.
        if (Utils.getInstance().getPersistentValue(CardID + "_isLiked") == null) {
            Utils.getInstance().setPersistentValue(CardID + "_isLiked", "true");
            updateProgress("LikeContent");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any return with SHARE_CODE credits ShareContent the first
        // time for this card, and the flag written after it blocks further credit.
        if (requestCode == SHARE_CODE) {
            if (Utils.getInstance().getPersistentValue(CardID + "_isShared") == null) {
                updateProgress("ShareContent");
            }
            Utils.getInstance().setPersistentValue(CardID + "_isShared", "true");
        }
    }

    // Adds an action's points on this card, and its counters, to the logged-in user's pending progress
    public void updateProgress(String ActionName) {
        try {
            Realm mRealm = Realm.getDefaultInstance();
            // Without a stored Email no progress is recorded.
            PersistentVariables userEmail = mRealm.where(PersistentVariables.class).equalTo("Key", "Email").findFirst();
            if (userEmail != null) {
                // Points come from the PointsSettingsMap row for this exact action name. If none
                // exists, this line throws before any transaction starts, and the catch only logs
                // the exception.
                int points = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", ActionName).findFirst().getPointsAllocated();
                mRealm.beginTransaction();
                // The progress row is found by the same email and edited in place inside the
                // transaction.
                OfflinePendingProgressSync userProgress = mRealm.where(OfflinePendingProgressSync.class).equalTo("Email", userEmail.getValue()).findFirst();
                userProgress.setTotalCollectedPoints(userProgress.getTotalCollectedPoints() + points);
                // Example: ReadContent on a TypeOfCard 3 card adds its points and raises
                // TotalCardsViewed and TotalQuickTipReads by 1 each. A type 4 card raises
                // TotalScienceBehindItReads instead, and other types raise only TotalCardsViewed.
                switch (ActionName) {
                    case "ReadContent":
                        userProgress.setTotalCardsViewed(userProgress.getTotalCardsViewed() + 1);
                        if (TypeOfCard == 3) {
                            userProgress.setTotalQuickTipReads(userProgress.getTotalQuickTipReads() + 1);
                        } else if (TypeOfCard == 4) {
                            userProgress.setTotalScienceBehindItReads(userProgress.getTotalScienceBehindItReads() + 1);
                        }
                        break;
                    case "LikeContent":
                        userProgress.setTotalLikes(userProgress.getTotalLikes() + 1);
                        break;
                    case "ShareContent":
                        userProgress.setTotalShares(userProgress.getTotalShares() + 1);
                        break;
                    case "CompleteContent":
                        // A completion is counted only for card types 1 and 2, each adding the
                        // card's PlayingOrReadingTime to its own time total. Other types get the
                        // points but no counter.
                        if (TypeOfCard == 1) {
                            userProgress.setTotalSessionsCompleted(userProgress.getTotalSessionsCompleted() + 1);
                            userProgress.setTotalTimeofPlayingSessions(userProgress.getTotalTimeofPlayingSessions() + mCards.getPlayingOrReadingTime());
                        } else if (TypeOfCard == 2) {
                            userProgress.setTotalCalmingMusicCompleted(userProgress.getTotalCalmingMusicCompleted() + 1);
                            userProgress.setTotalTimeofPlayingCalmingMusic(userProgress.getTotalTimeofPlayingCalmingMusic() + mCards.getPlayingOrReadingTime());
                        }
                        break;
                }
                // An action name that matches no case still had its points added above.
                mRealm.copyToRealmOrUpdate(userProgress);
                mRealm.commitTransaction();
            }
            mRealm.close();
        } catch (Exception ex) {
            Log.i("My", " Exception from updateProgress: " + ex.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before unbinding, and isBound is then cleared so the unbind cannot
        // run a second time.
        if (isBound) {
            if (mPlayerService != null) {
                mPlayerService.stopPlaying();
            }
            unbindService(mConnection);
            isBound = false;
        }
        super.onDestroy();
    }

    @Override
    public void onAdDidntLoad() {
        adsholderLayout.setVisibility(View.GONE);
        Log.i("My", "--onAdDidntLoad--");
    }
}
