/*
 * Gives screens a shared abstract base activity with several groups of features: social actions
 * (like the page, share the app, rate the app), points and badge dialogs, progress and alert
 * dialogs, AdMob banner and interstitial ads, and per-card reminders scheduled with AlarmManager.
 * Ad IDs, point values, badge thresholds and reminder state are read from Realm records each time
 * a method runs. A visibility flag is set in onResume and cleared in onStop, and the progress,
 * alert and message helpers check it. Subclasses must call init() before using the ad or points
 * features, because those build views from the stored context. Subclasses must also implement
 * onAdDidntLoad().
 */
package com.zaldavan.selfhealing.views;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zaldavan.selfhealing.Constants;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.SharingTask;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.ActiveAlarms;
import com.zaldavan.selfhealing.models.AdsSettingsMap;
import com.zaldavan.selfhealing.models.BadgeSettingsMap;
import com.zaldavan.selfhealing.models.Cards;
import com.zaldavan.selfhealing.models.DownloadOurOtherAppsMap;
import com.zaldavan.selfhealing.models.PersistentVariables;
import com.zaldavan.selfhealing.models.PointsSettingsMap;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;

/**
 * Abstract so that each concrete screen supplies onAdDidntLoad(). The fields below are public or
 * package-visible so subclasses and the inner classes can reach them.
 */
public abstract class CommonActivity extends AppCompatActivity {

    /**
     * The one progress dialog the helpers track. showProgressBar and updateProgressBar replace it,
     * and dismissProgressBar closes only the instance stored here at that moment.
     */
    public ProgressDialog myDialog;
    public String LOG_TAG = "My";
    /**
     * Created by loadBannerAd. It stays null for paid users or when no ad configuration containing
     * a comma is found.
     */
    public AdView admobBannerView;
    /**
     * Assigned by init(). InterstitialAd, AdView and the points dialog are all built from this
     * context, so it must be set before those methods run.
     */
    public Context mContext;
    /**
     * Ad unit ID saved by firstPreLoadFullScreen so that a replacement interstitial can be
     * requested later. It stays null until that method finds a configuration containing a comma.
     */
    String SubsequentAdID;
    /**
     * True between onResume (or init) and onStop. The progress, alert and message helpers check it
     * so no dialog is opened on a stopped activity.
     */
    private boolean isScreenVisible = false;
    /**
     * Current full-screen ad. It is replaced by a fresh instance each time one is closed.
     */
    public InterstitialAd interstitial;

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared in onStop rather than onPause, so a paused but still visible activity can keep
        // opening dialogs.
        isScreenVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isScreenVisible = false;
    }

    /**
     * Opens the configured Facebook page, preferring the installed Facebook app and falling back
     * to the web URL. It then hands a SharingTask with argument 3 to Utils. Without a connection
     * it only shows a message.
     */
    public void onLikeFBPage(View v) {
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            String FACEBOOK_URL = "https://www.facebook.com/ExamplePage";
            String FACEBOOK_PAGE_ID = "ExamplePage";
            Realm mRealm = Realm.getDefaultInstance();
            // The facebook_config row stores 'pageUrl,pageId' in PrimaryAdID. When the row or the
            // comma is missing, the hard-coded defaults above are kept.
            AdsSettingsMap adsSettings = mRealm.where(AdsSettingsMap.class).equalTo("AdPlaceHolderName", "facebook_config").findFirst();
            if (adsSettings != null) {
                if (adsSettings.getPrimaryAdID().contains(",")) {
                    // Only the first two comma-separated parts are used; any further parts are
                    // ignored.
                    String[] ads = adsSettings.getPrimaryAdID().split(",");
                    FACEBOOK_URL = ads[0];
                    FACEBOOK_PAGE_ID = ads[1];
                }
            }
            mRealm.close();

            if (FACEBOOK_URL != null && FACEBOOK_PAGE_ID != null)
                Log.i("My", "FACEBOOK_URL: " + FACEBOOK_URL + " AdID: " + FACEBOOK_PAGE_ID);

            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            PackageManager packageManager = getPackageManager();
            String facebookUrl = "";
            try {
                // getPackageInfo throws NameNotFoundException when the Facebook app is not
                // installed, and that routes to the plain web URL below.
                int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                // Installed versions at or above this version code get a facewebmodal link
                // wrapping the full page URL. Older installed versions get a page-ID link instead.
                if (versionCode >= 3002850) { //newer versions of fb app
                    facebookUrl = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
                } else { //older versions of fb app
                    facebookUrl = "fb://page/" + FACEBOOK_PAGE_ID;
                }
            } catch (PackageManager.NameNotFoundException e) {
                facebookUrl = FACEBOOK_URL; //normal web url
            } catch (Exception e) {
                facebookUrl = FACEBOOK_URL;
            }
            facebookIntent.setData(Uri.parse(facebookUrl));
            startActivity(facebookIntent);
            // Dispatched right after the intent is launched, so it runs whether or not the user
            // goes on to like the page.
            Utils.getInstance().executeThread(new SharingTask(3));
        } else {
            showDialog("No Internet!", "Please connect to internet and try again. Thanks You.");

        }
    }

    /**
     * Builds a plain-text share message with the Play Store link for this package, adding the iOS
     * link when one is stored, and opens the system chooser.
     */
    public void onShareApp(View v) {
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            String iOSAppLink = null;
            try {
                Realm mRealm = Realm.getDefaultInstance();
                // Platform 2 rows under this channel hold the iOS store URL. A missing row or any
                // Realm error leaves iOSAppLink null, and the message is then Android-only.
                DownloadOurOtherAppsMap mDownloadOurOtherAppsMap = mRealm.where(DownloadOurOtherAppsMap.class).equalTo("ChannelID", "CH_SelfHealing").equalTo("Platform", 2).findFirst();
                if (mDownloadOurOtherAppsMap != null) {
                    iOSAppLink = mDownloadOurOtherAppsMap.getAppStoreURL();
                }
                mRealm.close();
            } catch (Exception e) {
                Log.i("My", " Exception from: onShareApp" + e.getMessage());
            }
            String appPackageName = getPackageName();
            // Started before the chooser opens, so it does not depend on the user completing the
            // share.
            Utils.getInstance().executeThread(new SharingTask(2));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Download " + getResources().getString(R.string.app_name) + " Awesome App");
            if (iOSAppLink != null) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, I have found an awesome app " + getResources().getString(R.string.app_name) + ". It has benefited me, hope it does same for you. Download for Android at https://play.google.com/store/apps/details?id=" + appPackageName + " and Download for iOS at " + iOSAppLink);
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, I have found an awesome app " + getResources().getString(R.string.app_name) + ". It has benefited me, hope it does same for you. Download for Android at https://play.google.com/store/apps/details?id=" + appPackageName);
            }
            startActivity(Intent.createChooser(shareIntent, "Share App"));
        } else {
            showDialog("No Internet!", "Please connect to internet and try again. Thanks You.");
        }
    }

    /**
     * Opens the store listing for this package and then dispatches SharingTask(1). Nothing here
     * checks that a rating was actually given.
     */
    public void onRateApp(View v) {
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            String appPackageName = getPackageName();
            try {
                // The market: scheme is tried first. When no installed app handles it, the
                // ActivityNotFoundException switches to the https listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            Utils.getInstance().executeThread(new SharingTask(1));
        } else {
            showDialog("No Internet!", "Please connect to internet and try again. Thanks You.");
        }

    }

    /**
     * Subclasses implement this. loadBannerAd calls it for paid users and from the banner's
     * onAdFailedToLoad callback.
     */
    public abstract void onAdDidntLoad();

    public void onBadgeClick(View v) {
        showBadgeDialog();
    }

    /**
     * The points are gathered on a background thread by FetchMyPoints, which then shows the
     * dialog. The four counts come from the caller and are multiplied by per-action point values
     * there.
     */
    public void showMyPointsDialog(int TotalCardsRead, int TotalCardsLiked, int TotalCardsCommented, int TotalMeditationsCompleted) {
        new FetchMyPoints(TotalCardsRead, TotalCardsLiked, TotalCardsCommented, TotalMeditationsCompleted).execute();
    }

    /**
     * Shows the points each of eight actions is worth, read from PointsSettingsMap by ActionName.
     * The Realm queries run on the calling thread.
     */
    public void showHowToGetPointsDialog() {
        // Each value defaults to 0, so an action with no row or a null PointsAllocated shows as '0
        // Points'.
        int likepoints = 0;
        int ratepoints = 0;
        int sharepoint = 0;
        int sharecontentpoint = 0;
        int facebook = 0;
        int complete = 0;
        int read = 0;
        int comment = 0;
        Realm mRealm = Realm.getDefaultInstance();
        PointsSettingsMap likePoints = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "LikeContent").findFirst();
        if (likePoints != null) {
            // PointsAllocated is a boxed value, and unboxing null would throw, hence the separate
            // null check.
            if (likePoints.getPointsAllocated() != null) {
                likepoints = likePoints.getPointsAllocated();
            }
        }
        PointsSettingsMap ratePoints = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "Rate5Star").findFirst();
        if (ratePoints != null) {
            if (ratePoints.getPointsAllocated() != null) {
                ratepoints = ratePoints.getPointsAllocated();
            }
        }
        PointsSettingsMap shareAppoints = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "ShareAppUrl").findFirst();
        if (shareAppoints != null) {
            if (shareAppoints.getPointsAllocated() != null) {
                sharepoint = shareAppoints.getPointsAllocated();
            }
        }
        PointsSettingsMap sharecontentpointsmap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "ShareContent").findFirst();
        if (sharecontentpointsmap != null) {
            if (sharecontentpointsmap.getPointsAllocated() != null) {
                sharecontentpoint = sharecontentpointsmap.getPointsAllocated();
            }
        }
        PointsSettingsMap facebookpointsmap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "LikeFacebookPage").findFirst();
        if (facebookpointsmap != null) {
            if (facebookpointsmap.getPointsAllocated() != null) {
                facebook = facebookpointsmap.getPointsAllocated();
            }
        }
        PointsSettingsMap completepointsmap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "CompleteContent").findFirst();
        if (completepointsmap != null) {
            if (completepointsmap.getPointsAllocated() != null) {
                complete = completepointsmap.getPointsAllocated();
            }
        }
        PointsSettingsMap readmap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "ReadContent").findFirst();
        if (readmap != null) {
            if (readmap.getPointsAllocated() != null) {
                read = readmap.getPointsAllocated();
            }
        }
        PointsSettingsMap commentmap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "CommentContent").findFirst();
        if (commentmap != null) {
            if (commentmap.getPointsAllocated() != null) {
                comment = commentmap.getPointsAllocated();
            }
        }
        // Closed before the dialog is built; only the primitive copies are used afterwards, not
        // the Realm objects.
        mRealm.close();


        // Inflated with a null parent because the dialog attaches the view itself through
        // setContentView.
        Dialog dialog = new Dialog(CommonActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(CommonActivity.this).inflate(R.layout.how_to_get_points, null, false);
        TextView rateapppoints = (TextView) view.findViewById(R.id.rateapppoints);
        TextView sharepoints = (TextView) view.findViewById(R.id.sharepoints);
        TextView facebookpoints = (TextView) view.findViewById(R.id.facebookpoints);
        TextView sharecontentpoints = (TextView) view.findViewById(R.id.sharecontentpoints);
        TextView completecontentpoints = (TextView) view.findViewById(R.id.completecontentpoints);
        TextView commentcontentpoints = (TextView) view.findViewById(R.id.commentcontentpoints);
        TextView likecontentpoints = (TextView) view.findViewById(R.id.likecontentpoints);
        TextView readcontentpoints = (TextView) view.findViewById(R.id.readcontentpoints);

        likecontentpoints.setText(String.valueOf(likepoints) + " Points");
        rateapppoints.setText(String.valueOf(ratepoints) + " Points");
        sharepoints.setText(String.valueOf(sharepoint) + " Points");
        sharecontentpoints.setText(String.valueOf(sharecontentpoint) + " Points");
        facebookpoints.setText(String.valueOf(facebook) + " Points");
        completecontentpoints.setText(String.valueOf(complete) + " Points");
        readcontentpoints.setText(String.valueOf(read) + " Points");
        commentcontentpoints.setText(String.valueOf(comment) + " Points");

        dialog.setContentView(view);
        dialog.show();
    }

    /* =====-----------Show Badge Dialog------ ==== */
    public void showBadgeDialog() {
        // Builds a point range for each badge tier. The upper bound is that tier's PointsLessThan,
        // and the lower bound is the previous tier's upper bound plus one, so the queries must run
        // in this order.
        int StarterLower = 0;
        int StarterUpper = 0;

        int HumanConsciousnessLower = 0;
        int HumanConsciousnessUpper = 0;

        int InnocentConsciousnessLower = 0;
        int InnocentConsciousnessUpper = 0;

        int GenerousConsciousnessLower = 0;
        int GenerousConsciousnessUpper = 0;

        int LovingConsciousnessLower = 0;
        int LovingConsciousnessUpper = 0;

        int PureConsciousnessLower = 0;
        int PureConsciousnessUpper = 0;

        int HolyConsciousnessLower = 0;
        int HolyConsciousnessUpper = 0;

        int VibrantConsciousnessLower = 0;
        int VibrantConsciousnessUpper = 0;

        int SacredConsciousnessLower = 0;
        int SacredConsciousnessUpper = 0;

        int AngelConsciousnessLower = 0;
        int AngelConsciousnessUpper = 0;

        int DivineConsciousnessLower = 0;
        int DivineConsciousnessUpper = 0;

        int SupremeConsciousnessLower = 0;
        int SupremeConsciousnessUpper = 0;

        int InfiniteConsciousnessLower = 0;

        Realm mRealm = Realm.getDefaultInstance();
        BadgeSettingsMap Starter = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Starter").findFirst();
        if (Starter != null) {
            StarterUpper = Starter.getPointsLessThan();
            StarterLower = 0;
        }
        // Example: with Starter at 100 and Human Consciousness at 250, the dialog shows '0 - 100'
        // for Starter and '101 - 250' for Human Consciousness.
        BadgeSettingsMap HumanConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Human Consciousness").findFirst();
        if (HumanConsciousness != null) {
            HumanConsciousnessUpper = HumanConsciousness.getPointsLessThan();
            // If the previous tier's row was missing, its upper bound stayed 0, so this lower
            // bound becomes 1; the same chaining applies to every later tier.
            HumanConsciousnessLower = StarterUpper + 1;
        }
        BadgeSettingsMap InnocentConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Innocent Consciousness").findFirst();
        if (InnocentConsciousness != null) {
            InnocentConsciousnessUpper = InnocentConsciousness.getPointsLessThan();
            InnocentConsciousnessLower = HumanConsciousnessUpper + 1;
        }
        BadgeSettingsMap GenerousConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Generous Consciousness").findFirst();
        if (GenerousConsciousness != null) {
            GenerousConsciousnessUpper = GenerousConsciousness.getPointsLessThan();
            GenerousConsciousnessLower = InnocentConsciousnessUpper + 1;
        }
        BadgeSettingsMap LovingConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Loving Consciousness").findFirst();
        if (LovingConsciousness != null) {
            LovingConsciousnessUpper = LovingConsciousness.getPointsLessThan();
            LovingConsciousnessLower = GenerousConsciousnessUpper + 1;
        }
        BadgeSettingsMap PureConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Pure Consciousness").findFirst();
        if (PureConsciousness != null) {
            PureConsciousnessUpper = PureConsciousness.getPointsLessThan();
            PureConsciousnessLower = LovingConsciousnessUpper + 1;
        }
        BadgeSettingsMap HolyConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Holy Consciousness").findFirst();
        if (HolyConsciousness != null) {
            HolyConsciousnessUpper = HolyConsciousness.getPointsLessThan();
            HolyConsciousnessLower = PureConsciousnessUpper + 1;
        }
        BadgeSettingsMap VibrantConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Vibrant Consciousness").findFirst();
        if (VibrantConsciousness != null) {
            VibrantConsciousnessUpper = VibrantConsciousness.getPointsLessThan();
            VibrantConsciousnessLower = HolyConsciousnessUpper + 1;
        }
        BadgeSettingsMap SacredConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Sacred Consciousness").findFirst();
        if (SacredConsciousness != null) {
            SacredConsciousnessUpper = SacredConsciousness.getPointsLessThan();
            SacredConsciousnessLower = VibrantConsciousnessUpper + 1;
        }
        BadgeSettingsMap AngelConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Angel Consciousness").findFirst();
        if (AngelConsciousness != null) {
            AngelConsciousnessUpper = AngelConsciousness.getPointsLessThan();
            AngelConsciousnessLower = SacredConsciousnessUpper + 1;
        }
        BadgeSettingsMap DivineConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Divine Consciousness").findFirst();
        if (DivineConsciousness != null) {
            DivineConsciousnessUpper = DivineConsciousness.getPointsLessThan();
            DivineConsciousnessLower = AngelConsciousnessUpper + 1;
        }
        BadgeSettingsMap SupremeConsciousness = mRealm.where(BadgeSettingsMap.class).equalTo("BadgeTitle", "Supreme Consciousness").findFirst();
        if (SupremeConsciousness != null) {
            SupremeConsciousnessUpper = SupremeConsciousness.getPointsLessThan();
            SupremeConsciousnessLower = DivineConsciousnessUpper + 1;
        }
        // The top tier has no stored upper bound. It starts one above Supreme Consciousness and is
        // shown open-ended with the infinity sign; if the Supreme row is missing, this gives 1.
        InfiniteConsciousnessLower = SupremeConsciousnessUpper + 1;
        // Closed before the view is built; every value needed is already copied into local ints.
        mRealm.close();


        Dialog dialog = new Dialog(CommonActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(CommonActivity.this).inflate(R.layout.badgepoints, null, false);
        TextView starttext = (TextView) view.findViewById(R.id.starttext);
        starttext.setText(String.valueOf(StarterLower) + " - " + String.valueOf(StarterUpper) + "\n" + "Starter");
        TextView humantext = (TextView) view.findViewById(R.id.humantext);
        humantext.setText(String.valueOf(HumanConsciousnessLower) + " - " + String.valueOf(HumanConsciousnessUpper) + "\n" + "Human Consciousness");
        TextView innocenttext = (TextView) view.findViewById(R.id.innocenttext);
        innocenttext.setText(String.valueOf(InnocentConsciousnessLower) + " - " + String.valueOf(InnocentConsciousnessUpper) + "\n" + "Innocent Consciousness");
        TextView generoustext = (TextView) view.findViewById(R.id.generoustext);
        generoustext.setText(String.valueOf(GenerousConsciousnessLower) + " - " + String.valueOf(GenerousConsciousnessUpper) + "\n" + "Generous Consciousness");
        TextView lovingtext = (TextView) view.findViewById(R.id.lovingtext);
        lovingtext.setText(String.valueOf(LovingConsciousnessLower) + " - " + String.valueOf(LovingConsciousnessUpper) + "\n" + "Loving Consciousness");
        TextView puretext = (TextView) view.findViewById(R.id.puretext);
        puretext.setText(String.valueOf(PureConsciousnessLower) + " - " + String.valueOf(PureConsciousnessUpper) + "\n" + "Pure Consciousness");
        TextView holytext = (TextView) view.findViewById(R.id.holytext);
        holytext.setText(String.valueOf(HolyConsciousnessLower) + " - " + String.valueOf(HolyConsciousnessUpper) + "\n" + "Holy Consciousness");
        TextView vibranttext = (TextView) view.findViewById(R.id.vibranttext);
        vibranttext.setText(String.valueOf(VibrantConsciousnessLower) + " - " + String.valueOf(VibrantConsciousnessUpper) + "\n" + "Vibrant Consciousness");
        TextView sacredtext = (TextView) view.findViewById(R.id.sacredtext);
        sacredtext.setText(String.valueOf(SacredConsciousnessLower) + " - " + String.valueOf(SacredConsciousnessUpper) + "\n" + "Sacred Consciousness");
        TextView angeltext = (TextView) view.findViewById(R.id.angeltext);
        angeltext.setText(String.valueOf(AngelConsciousnessLower) + " - " + String.valueOf(AngelConsciousnessUpper) + "\n" + "Angel Consciousness");
        TextView divinetext = (TextView) view.findViewById(R.id.divinetext);
        divinetext.setText(String.valueOf(DivineConsciousnessLower) + " - " + String.valueOf(DivineConsciousnessUpper) + "\n" + "Divine Consciousness");
        TextView supremetext = (TextView) view.findViewById(R.id.supremetext);
        supremetext.setText(String.valueOf(SupremeConsciousnessLower) + " - " + String.valueOf(SupremeConsciousnessUpper) + "\n" + "Supreme Consciousness");
        TextView infinitetext = (TextView) view.findViewById(R.id.infinitetext);
        infinitetext.setText(String.valueOf(InfiniteConsciousnessLower) + " - " + "\u221E" + "\n" + "Infinite Consciousness");
        dialog.setContentView(view);
        dialog.show();

    }


    /**
     * True only when external storage is mounted read-write. A read-only mount, or any other
     * state, returns false.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }


    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already usable. On API 23 and later without
     * the grant, it starts the runtime request and returns false. The answer arrives later in
     * onRequestPermissionsResult with WRITE_CODE, so callers must resume their work there.
     */
    public boolean getRuntimePermission(int WRITE_CODE) {
        boolean isPermissionGranted = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_CODE);
            } else {
                isPermissionGranted = true;
            }
        } else {
            // Below API 23 the permission is granted at install time, so no runtime check is made.
            isPermissionGranted = true;
        }
        return isPermissionGranted;
    }

    /**
     * Does nothing while the screen is stopped, so a dialog still open at that point is not closed
     * by this call. Exceptions are only logged.
     */
    public void dismissProgressBar() {
        try {
            if (isScreenVisible) {
                if (myDialog != null) {
                    if (myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Exception from dismissProgressBar:" + e.getMessage());
        }

    }

    /*------- Comman Show Progress Bar ------*/
    public void showProgressBar(String message, boolean isCancelButtonActive) {
        // Each call creates a new ProgressDialog and stores it in myDialog. While the screen is
        // not visible, nothing is shown and myDialog keeps its previous value.
        try {
            if (isScreenVisible) {
                myDialog = new ProgressDialog(CommonActivity.this);
                myDialog.setMessage(message);
                // isCancelButtonActive controls two things: whether back cancels the dialog, and
                // whether a Cancel button is added.
                myDialog.setCancelable(isCancelButtonActive);
                if (isCancelButtonActive) {
                    myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                }

                myDialog.show();
            } else {
                Log.i("My", "------Screen Not Visible---------");
            }

        } catch (Exception e) {
            Log.i("My", " Exception from showProgressBar: " + e.getMessage());
        }
    }


    /*------- Comman Update Progress Bar ------*/
    public void updateProgressBar(String message) {
        // Changes the message of the dialog that is showing. When none is showing, it creates a
        // new non-cancelable dialog with that message. While the screen is stopped it does
        // nothing.
        try {
            if (isScreenVisible) {
                if (myDialog != null) {
                    if (myDialog.isShowing()) {
                        myDialog.setMessage(message);
                    } else {
                        myDialog = new ProgressDialog(CommonActivity.this);
                        myDialog.setMessage(message);
                        myDialog.setCancelable(false);
                        myDialog.show();
                        Log.i("My", "------Not Showing, Null Creating---------");
                    }
                } else {
                    myDialog = new ProgressDialog(CommonActivity.this);
                    myDialog.setMessage(message);
                    myDialog.setCancelable(false);
                    myDialog.show();
                    Log.i("My", "------updateProgressBar Is Null Creating---------");
                }
            }
        } catch (Exception e) {
            Log.i("My", " Exception from updateProgressBar: " + e.getMessage());
        }
    }

    /**
     * Listener for interstitials. Only onAdClosed acts; the other callbacks are left empty.
     */
    class AdmobListener extends AdListener {

        @Override
        public void onAdFailedToLoad(int errorCode) {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdClosed() {
            // An interstitial can be shown only once, so closing it triggers a request for a fresh
            // one with the saved ad unit ID.
            subsequentPreLoadFullScreen();
        }
    }

    /**
     * Depends on firstPreLoadFullScreen having set SubsequentAdID and on init() having set
     * mContext. Any exception is only logged.
     */
    public void subsequentPreLoadFullScreen() {
        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(SubsequentAdID);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdmobListener());
        } catch (Exception e) {
            Log.e("My", "Exception from firstPreLoadFullScreen: " + e.getMessage());
        }
    }

    /**
     * Skipped for paid users. It reads 'appId,adUnitId' from the self_healing_fullscreen row,
     * initializes the Mobile Ads SDK with the app ID and starts loading the first interstitial.
     * The ad unit ID is also saved for later reloads.
     */
    public void firstPreLoadFullScreen() {
        String AdPlaceHolderName = "self_healing_fullscreen";
        if (Constants.isPaidUser == false) {
            String AppID = null;
            String AdID = null;
            try {
                Realm mRealm = Realm.getDefaultInstance();
                AdsSettingsMap adsSettings = mRealm.where(AdsSettingsMap.class).equalTo("AdPlaceHolderName", AdPlaceHolderName).findFirst();
                if (adsSettings != null) {
                    if (adsSettings.getPrimaryAdID().contains(",")) {
                        String[] ads = adsSettings.getPrimaryAdID().split(",");
                        AppID = ads[0];
                        AdID = ads[1];
                        SubsequentAdID = AdID;
                    }
                }
                mRealm.close();

                // Without a row containing a comma, both IDs stay null and no ad is requested.
                if (AppID != null && AdID != null) {
                    MobileAds.initialize(this, AppID);
                    interstitial = new InterstitialAd(mContext);
                    interstitial.setAdUnitId(AdID);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                    interstitial.setAdListener(new AdmobListener());
                }
            } catch (Exception e) {
                Log.e("My", "Exception from firstPreLoadFullScreen: " + e.getMessage());
            }
        }
    }

    /**
     * Shows the interstitial only if it has finished loading. An ad that is still loading or has
     * failed is skipped silently, and paid users never see one.
     */
    public void ShowPreFetchedFullScreenAd() {
        if (Constants.isPaidUser == false) {
            try {
                if (interstitial != null) {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }
            } catch (Exception e) {
                Log.e("My", "Exception from ShowPreFetchedFullScreenAd: " + e.getMessage());
            }
        }
    }

    /**
     * Shows the reminder dialog for one card, prefilled from the saved '<CardID>_isWatchLaterSet'
     * value. Its Set, Cancel and date-toggle buttons schedule or remove the alarm, keeping the
     * saved value and the ActiveAlarms row in step with it.
     */
    public void showWatchLaterDialog(String CardID, String CardTitle, int TypeOfTemplate, ImageView remindicon, boolean isFromDetailsScreen, String TypeOfCardAndTemplate) {
        boolean isWatchLaterSet = false;
        int preHour = 0;
        int preMin = 0;
        boolean isRepeatEnabled = false;
        int preYear = 0;
        int preMonth = 0;
        int preDayOfMonth = 0;
        Realm mRealm = Realm.getDefaultInstance();
        // The saved value has the form 'hour-minute,year-month-day,repeat', for example
        // '7-30,Y-M-D,false', with the month zero-based as DatePicker reports it.
        PersistentVariables isWatchLaterSetObj = mRealm.where(PersistentVariables.class).equalTo("Key", CardID + "_isWatchLaterSet").findFirst();
        if (isWatchLaterSetObj != null) {
            if (isWatchLaterSetObj.getValue() != null) {
                String watchLater = isWatchLaterSetObj.getValue();
                isWatchLaterSet = true;
                Log.i("My", "watchLater: " + watchLater);
                if (watchLater.contains(",")) {
                    String[] parts = watchLater.split(",");
                    if (parts[0].contains("-")) {
                        String[] time = parts[0].split("-");
                        preHour = Integer.parseInt(time[0]);
                        preMin = Integer.parseInt(time[1]);
                    }
                    // The date part is parsed only for one-off reminders. Repeating reminders
                    // ignore it, and their date picker starts hidden.
                    isRepeatEnabled = Boolean.valueOf(parts[2]);
                    if (isRepeatEnabled == false && parts[1].contains("-")) {
                        String[] date = parts[1].split("-");
                        preYear = Integer.parseInt(date[0]);
                        preMonth = Integer.parseInt(date[1]);
                        preDayOfMonth = Integer.parseInt(date[2]);

                    }

                }
            }
        }
        mRealm.close();

        // Copied into finals so the click listeners see the state from when the dialog opened. The
        // old repeat flag is needed to cancel the existing alarm.
        final boolean isWatchSetPre = isWatchLaterSet;
        final boolean isRepeatPre = isRepeatEnabled;
        String watchtype = null;

        // Template types 1, 2 and 3 produce 'read', 'listen' and 'watch' in the title.
        switch (TypeOfTemplate) {

            case 1:
                watchtype = "read ";
                break;
            case 2:
                watchtype = "listen ";
                break;
            case 3:
                watchtype = "watch ";
                break;
        }
        final Dialog dialog = new Dialog(CommonActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(CommonActivity.this).inflate(R.layout.watch_later_layout, null, false);
        dialog.setContentView(view);
        final TextView titletext = (TextView) view.findViewById(R.id.titletext);
        titletext.setText("Set reminder to " + watchtype + CardTitle);
        final Button set = (Button) view.findViewById(R.id.set);
        final Button cancel = (Button) view.findViewById(R.id.cancel);
        final CheckBox repeatCheckBox = (CheckBox) view.findViewById(R.id.repeatcheck);
        final Button setdate = (Button) view.findViewById(R.id.setdate);

        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker1);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker1);
        if (isWatchLaterSet) {
            // setHour and setMinute exist only from API 23; older releases use setCurrentHour and
            // setCurrentMinute.
            if (Build.VERSION.SDK_INT >= 23) {
                timePicker.setHour(preHour);
                timePicker.setMinute(preMin);
            } else {
                timePicker.setCurrentHour(preHour);
                timePicker.setCurrentMinute(preMin);
            }

            // Repeating reminders fire daily at the chosen time, so the date picker starts hidden.
            if (isRepeatEnabled) {
                datePicker.setVisibility(View.GONE);

                setdate.setText("Show Date");

            } else {
                // preMonth is zero-based, which matches what DatePicker.updateDate expects.
                datePicker.updateDate(preYear, preMonth, preDayOfMonth);
                datePicker.setVisibility(View.VISIBLE);
                setdate.setText("Hide Date");

            }
            set.setText("Change Reminder");
            cancel.setText("Cancel Reminder");
            repeatCheckBox.setChecked(isRepeatEnabled);
        } else {

            set.setText("Set Reminder");
            cancel.setText("Cancel");
            setdate.setText("Show Date");
            datePicker.setVisibility(View.GONE);
        }

        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    int hour = 0;
                    int min = 0;
                    if (Build.VERSION.SDK_INT >= 23) {
                        hour = timePicker.getHour();
                        min = timePicker.getMinute();
                    } else {
                        hour = timePicker.getCurrentHour();
                        min = timePicker.getCurrentMinute();
                    }
                    Log.i("My", "hour-----" + hour + " min " + min);
                    boolean isDateError = false;
                    int dayOfMonth = datePicker.getDayOfMonth();
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth();
                    final int currentmonth = Calendar.getInstance().get(Calendar.MONTH);
                    final int currentdate = Calendar.getInstance().get(Calendar.DATE);
                    final int currentyear = Calendar.getInstance().get(Calendar.YEAR);

                    boolean repeat = repeatCheckBox.isChecked();

                    // Starts from now, so seconds and milliseconds keep their current values; only
                    // the date, hour and minute are overwritten below.
                    Calendar selectedDate = Calendar.getInstance();


                    // Repeat mode schedules today at the chosen time, or tomorrow if that time has
                    // passed. For example, picking 7:30 at 18:00 gives 7:30 the next day.
                    if (repeat == true) {
                        isDateError = false;
                        selectedDate.set(Calendar.DATE, currentdate);
                        selectedDate.set(Calendar.MONTH, currentmonth);
                        selectedDate.set(Calendar.YEAR, currentyear);
                        selectedDate.set(Calendar.HOUR_OF_DAY, hour);
                        selectedDate.set(Calendar.MINUTE, min);
                        if (selectedDate.getTimeInMillis() < System.currentTimeMillis()) {
                            selectedDate.add(Calendar.DATE, 1);
                        }
                    } else {

                        selectedDate.set(Calendar.DATE, dayOfMonth);
                        selectedDate.set(Calendar.MONTH, month);
                        selectedDate.set(Calendar.YEAR, year);
                        selectedDate.set(Calendar.HOUR_OF_DAY, hour);
                        selectedDate.set(Calendar.MINUTE, min);
                        long currentTimeMillis = System.currentTimeMillis();
                        // The difference is in seconds, and monthone is 30 days, or 2,592,000
                        // seconds. A choice 31 days ahead is rejected, and so is any choice at or
                        // before the current time.
                        long differenceInTime = (selectedDate.getTimeInMillis() - currentTimeMillis) / 1000;
                        long monthone = 60 * 60 * 24 * 30;
                        if (differenceInTime > 0) {
                            if (differenceInTime > monthone) {
                                isDateError = true;
                                // On either date error the reminder dialog is closed and only the
                                // error message remains; nothing is scheduled or saved.
                                showDialog("Error", "Please select a time and date, which is less than a month!");
                                dialog.dismiss();
                            } else {
                                isDateError = false;

                            }
                        } else {
                            isDateError = true;
                            showDialog("Error", "Please select a future time and date!");
                            dialog.dismiss();
                        }

                    }

                    if (isDateError == false) {

                        // The date fields are saved even in repeat mode and hold the picker's
                        // values, but they are not parsed when the dialog is reopened.
                        String toBeSaved = String.valueOf(hour) + "-" + String.valueOf(min) + "," + String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(dayOfMonth) + "," + String.valueOf(repeat);
                        Log.i("My", "watchLater: " + toBeSaved);
                        // Both branches set the same filled icon; only cancelling picks a
                        // different icon per screen.
                        if (isFromDetailsScreen) {
                            remindicon.setImageResource(R.drawable.reminder_fill);
                        } else {
                            remindicon.setImageResource(R.drawable.reminder_fill);
                        }

                        // Changing a reminder first cancels the old alarm using its old repeat
                        // flag, because the action string includes that flag and must match for
                        // the cancel. The new alarm is then set.
                        if (isWatchSetPre) {
                            setReminders(false, isRepeatPre, false, CardID, CardTitle, selectedDate, TypeOfCardAndTemplate);
                            setReminders(true, repeat, true, CardID, CardTitle, selectedDate, TypeOfCardAndTemplate);
                            Toast.makeText(getApplicationContext(), "Reminder was changed successfully!", Toast.LENGTH_LONG).show();

                        } else {
                            setReminders(true, repeat, false, CardID, CardTitle, selectedDate, TypeOfCardAndTemplate);
                            Toast.makeText(getApplicationContext(), "Reminder was set successfully!", Toast.LENGTH_LONG).show();
                        }
                        // This persisted value is what marks the reminder as set the next time
                        // this dialog opens.
                        Utils.getInstance().setPersistentValue(CardID + "_isWatchLaterSet", toBeSaved);
                        ActiveAlarms mActiveAlarms = new ActiveAlarms();
                        mActiveAlarms.setName(CardID);
                        mActiveAlarms.setTimeString(toBeSaved);
                        mActiveAlarms.setTitle(CardTitle);
                        mActiveAlarms.setTypeOfCardAndTemplate(TypeOfCardAndTemplate);
                        Utils.getInstance().updateAlarmsDB(mActiveAlarms);
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception during parsing or scheduling shows this error and leaves the
                    // reminder dialog open.
                    showDialog("Error", "Some error occurred while setting the reminder, please try again later!");
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Passed only because setReminders requires a Calendar; cancelling does not use
                // the time.
                Calendar selectedDate = Calendar.getInstance();
                // With no reminder set, Cancel only closes the dialog.
                if (isWatchSetPre) {

                    setReminders(false, isRepeatPre, false, CardID, CardTitle, selectedDate, TypeOfCardAndTemplate);
                    if (isFromDetailsScreen) {
                        remindicon.setImageResource(R.drawable.reminder_white);
                    } else {
                        remindicon.setImageResource(R.drawable.reminder_grey);
                    }
                    // Clearing the persisted value and deleting the ActiveAlarms row makes the
                    // card read as having no reminder.
                    Utils.getInstance().setPersistentValue(CardID + "_isWatchLaterSet", null);
                    Utils.getInstance().deleteAlarmsDB(CardID);
                    Toast.makeText(getApplicationContext(), "Reminder was cancelled!", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });

        setdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (datePicker.getVisibility() == View.VISIBLE) {
                    datePicker.setVisibility(View.GONE);
                    setdate.setText("Show Date");
                } else {
                    datePicker.setVisibility(View.VISIBLE);
                    setdate.setText("Hide Date");
                }
            }
        });
        dialog.show();
    }

    /**
     * Schedules or cancels the broadcast to AlarmsReceiver for a card. The PendingIntent is
     * matched by request code and Intent action, so set and cancel calls must pass the same
     * CardID, title, type and repeat flag to refer to the same alarm.
     */
    public void setReminders(boolean isSet, boolean isRepeat, boolean cancelOld, String CardID, String CardTitle, Calendar selectedDate, String TypeOfCardAndTemplate) {
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int requestCode = 0;
        // The request code is the second underscore-separated part of CardID, so 'card_42' gives
        // 42. An ID without an underscore uses 0.
        if (CardID.contains("_")) {
            requestCode = Integer.parseInt(CardID.split("_")[1]);
            Log.i("My", "requestCode----" + requestCode);
        }
        Intent intent = new Intent(getApplicationContext(), AlarmsReceiver.class);
        // The action string carries the card's title, ID, type and repeat flag to the receiver,
        // and it is part of what identifies the alarm.
        intent.setAction(CardTitle + "," + CardID + "," + TypeOfCardAndTemplate + "," + String.valueOf(isRepeat));
        // FLAG_UPDATE_CURRENT reuses and updates a matching existing PendingIntent instead of
        // creating a second one.
        PendingIntent pending = PendingIntent.getBroadcast(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (isSet) {
            if (cancelOld) {
                mAlarmManager.cancel(pending);
                Log.i("My", "Canceling Old Alarm----" + requestCode);
            }
            if (isRepeat == false) {
                // setExact is used from API 19, where plain set() may be deferred by the system;
                // older releases keep set().
                if (Build.VERSION.SDK_INT >= 19) {
                    mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, selectedDate.getTimeInMillis(), pending);
                } else {
                    mAlarmManager.set(AlarmManager.RTC_WAKEUP, selectedDate.getTimeInMillis(), pending);
                }
                Log.i("My", "Setting Non Repeating Alarm----" + selectedDate.getTimeInMillis());
            } else {
                // Repeating reminders fire once a day from the chosen start time.
                mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, selectedDate.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
                Log.i("My", "Setting Repeating Alarm----" + selectedDate.getTimeInMillis());
            }
        } else {
            // Cancelling needs the PendingIntent built above to match the one used when the alarm
            // was set.
            mAlarmManager.cancel(pending);
            Log.i("My", "Canceling Alarm----" + requestCode);
        }
    }

    /**
     * TypeOfCard 1 to 4 selects the noun and verb in the message. The chooser is started for a
     * result, so the calling activity receives requestCode in onActivityResult when it returns.
     */
    public void startShareCardsDialog(String title, String ShortDescription, String url, int TypeOfCard, int requestCode) {
        String type = null;
        String action = null;
        switch (TypeOfCard) {
            case 1:
                type = "Session";
                action = "listen";
                break;
            case 2:
                type = "Calming Music";
                action = "listen";
                break;
            case 3:
                type = "Quick Tip";
                action = "read";
                break;
            case 4:
                type = "Science Behind It article";
                action = "read";
                break;
        }
        String subject = "Sharing an awesome " + type + ", '" + title + "'";
        String content = "Hey, \n\n" + "I have found an awesome " + type + ", '" + title + "'\n\n" + ShortDescription + "\n\n To " + action + ", please either download the following app or get it online at the following link.\n";
        String appPackageName = getPackageName();
        String iOSAppLink = null;
        try {
            Realm mRealm = Realm.getDefaultInstance();
            // Same iOS link lookup as onShareApp. Without a stored link, the message omits the iOS
            // line.
            DownloadOurOtherAppsMap mDownloadOurOtherAppsMap = mRealm.where(DownloadOurOtherAppsMap.class).equalTo("ChannelID", "CH_SelfHealing").equalTo("Platform", 2).findFirst();
            if (mDownloadOurOtherAppsMap != null) {
                iOSAppLink = mDownloadOurOtherAppsMap.getAppStoreURL();
            }
            mRealm.close();
        } catch (Exception e) {
            Log.i("My", " Exception from: onShareApp" + e.getMessage());
        }
        String shareContent = null;
        if (iOSAppLink != null) {
            shareContent = "\nDownload for Android at https://play.google.com/store/apps/details?id=" + appPackageName + "\nDownload for iOS at " + iOSAppLink + "\n Get it online at " + url;
        } else {
            shareContent = "\nDownload for Android at https://play.google.com/store/apps/details?id=" + appPackageName + "\n Get it online at " + url;
        }
        String fullContent = content + shareContent;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, fullContent);
        startActivityForResult(Intent.createChooser(shareIntent, "Share with Friend and Family"), requestCode);
    }


    /**
     * A non-cancelable alert whose buttons only close it. The negative button is added only when
     * its text is non-null, and nothing is shown while the screen is stopped.
     */
    public void showAlertDialog(String title, String message, String positiveButtonTxt, String negativeButtonTxt) {
        if (isScreenVisible) {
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

            if (negativeButtonTxt != null) {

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
    }

    /**
     * A single-button OK alert used for errors and the no-internet message. Back can dismiss it,
     * and it is skipped while the screen is stopped.
     */
    public void showDialog(String title, String message) {
        if (isScreenVisible) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CommonActivity.this);
            builder.setCancelable(true);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Subclasses must call this before using the ad and points features; it stores the context and
     * marks the screen visible.
     */
    public void init(Activity mActivity, String screenName) {
        mContext = mActivity;
        isScreenVisible = true;

    }

    /**
     * Paid users get onAdDidntLoad straight away. Otherwise the 'appId,adUnitId' configuration is
     * read, and a smart banner is created and added to the layout immediately, before its load
     * finishes.
     */
    public void loadBannerAd(LinearLayout layout) {
        String AdPlaceHolderName = "self_healing_standard_banner";
        if (Constants.isPaidUser) {
            try {
                onAdDidntLoad();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String AppID = null;
            String AdID = null;
            try {
                Realm mRealm = Realm.getDefaultInstance();
                AdsSettingsMap adsSettings = mRealm.where(AdsSettingsMap.class).equalTo("AdPlaceHolderName", AdPlaceHolderName).findFirst();
                if (adsSettings != null) {
                    if (adsSettings.getPrimaryAdID().contains(",")) {
                        String[] ads = adsSettings.getPrimaryAdID().split(",");
                        AppID = ads[0];
                        AdID = ads[1];
                    }
                }
                mRealm.close();

                // With no configuration containing a comma, no banner is added and onAdDidntLoad
                // is not called.
                if (AppID != null && AdID != null) {
                    MobileAds.initialize(CommonActivity.this, AppID);
                    admobBannerView = new AdView(mContext);
                    admobBannerView.setAdSize(AdSize.SMART_BANNER);
                    admobBannerView.setAdUnitId(AdID);
                    admobBannerView.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            Log.d(LOG_TAG, "onAdClosed");
                        }

                        @Override
                        public void onAdFailedToLoad(int error) {
                            String message = "onAdFailedToLoad: " + getErrorReason(error);
                            Log.d(LOG_TAG, message);
                            // Lets the subclass react to the failed banner; the empty AdView stays
                            // in the layout.
                            onAdDidntLoad();
                        }

                        @Override
                        public void onAdLeftApplication() {
                            Log.d(LOG_TAG, "onAdLeftApplication");
                        }

                        @Override
                        public void onAdOpened() {
                            Log.d(LOG_TAG, "onAdOpened");
                        }

                        @Override
                        public void onAdLoaded() {
                            Log.d(LOG_TAG, "onAdLoaded");

                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder().build();
                    admobBannerView.loadAd(adRequest);
                    layout.addView(admobBannerView);
                }
            } catch (Exception e) {
                Log.e("My", "Exception from loadBannerAd: " + e.getMessage());
            }
        }
    }


    /**
     * Maps the four AdRequest error codes to short labels for logging. Any other code gives an
     * empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

    /**
     * A background task that totals the user's earned points. One-time actions count only when
     * their PersistentVariables flag is 'true', and per-content actions multiply a point value by
     * a count.
     */
    class FetchMyPoints extends AsyncTask<String, Void, String> {
        int likepoints = 0;
        int ratepoints = 0;
        int sharepoint = 0;
        int sharecontentpoint = 0;
        int facebook = 0;
        int complete = 0;
        int read = 0;
        int comment = 0;
        /**
         * These three counts are 0 or 1 and only label the one-time actions. The matching point
         * values stay 0 unless the flag was set.
         */
        int ratepointcount = 0;
        int sharepointcount = 0;
        int fbpointcount = 0;
        /**
         * The number of cards that have a '<name>_isShared' key, whatever the key's value.
         */
        int TotalCardSharedOnce = 0;
        /**
         * The four totals below come from the caller; this task does not compute them.
         */
        int TotalCardsRead;
        int TotalCardsLiked;
        int TotalCardsCommented;
        int TotalMeditationsCompleted;

        public FetchMyPoints(int TotalCardsRead, int TotalCardsLiked, int TotalCardsCommented, int TotalMeditationsCompleted) {
            this.TotalCardsRead = TotalCardsRead;
            this.TotalCardsLiked = TotalCardsLiked;
            this.TotalCardsCommented = TotalCardsCommented;
            this.TotalMeditationsCompleted = TotalMeditationsCompleted;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Realm instances are tied to the thread that opened them, so this one is opened
                // and closed inside doInBackground.
                Realm mRealm = Realm.getDefaultInstance();


                PersistentVariables rate5Star = mRealm.where(PersistentVariables.class).equalTo("Key", "Rate5Star").findFirst();
                if (rate5Star != null) {
                    if (rate5Star.getValue() != null) {
                        // Compared case-insensitively, so 'TRUE' also counts as earned.
                        if (rate5Star.getValue().equalsIgnoreCase("true")) {
                            ratepointcount = 1;
                            PointsSettingsMap ratePoints = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "Rate5Star").findFirst();
                            if (ratePoints != null) {
                                if (ratePoints.getPointsAllocated() != null) {
                                    ratepoints = ratePoints.getPointsAllocated();
                                }
                            }
                        }
                    }
                }
                PersistentVariables shareAppUrl = mRealm.where(PersistentVariables.class).equalTo("Key", "ShareAppUrl").findFirst();
                if (shareAppUrl != null) {
                    if (shareAppUrl.getValue() != null) {
                        if (shareAppUrl.getValue().equalsIgnoreCase("true")) {
                            sharepointcount = 1;
                            PointsSettingsMap shareAppoints = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "ShareAppUrl").findFirst();
                            if (shareAppoints != null) {
                                if (shareAppoints.getPointsAllocated() != null) {
                                    sharepoint = shareAppoints.getPointsAllocated();
                                }
                            }
                        }
                    }
                }
                PersistentVariables likeFacebookPage = mRealm.where(PersistentVariables.class).equalTo("Key", "LikeFacebookPage").findFirst();
                if (likeFacebookPage != null) {
                    if (likeFacebookPage.getValue() != null) {
                        if (likeFacebookPage.getValue().equalsIgnoreCase("true")) {
                            fbpointcount = 1;
                            PointsSettingsMap facebookpointsmap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "LikeFacebookPage").findFirst();
                            if (facebookpointsmap != null) {
                                if (facebookpointsmap.getPointsAllocated() != null) {
                                    facebook = facebookpointsmap.getPointsAllocated();
                                }
                            }
                        }
                    }
                }
                PointsSettingsMap likePoints = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "LikeContent").findFirst();
                if (likePoints != null) {
                    if (likePoints.getPointsAllocated() != null) {
                        likepoints = likePoints.getPointsAllocated();
                    }
                }
                PointsSettingsMap sharecontentpointsmap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "ShareContent").findFirst();
                if (sharecontentpointsmap != null) {
                    if (sharecontentpointsmap.getPointsAllocated() != null) {
                        sharecontentpoint = sharecontentpointsmap.getPointsAllocated();
                    }
                }
                PointsSettingsMap completepointsmap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "CompleteContent").findFirst();
                if (completepointsmap != null) {
                    if (completepointsmap.getPointsAllocated() != null) {
                        complete = completepointsmap.getPointsAllocated();
                    }
                }
                PointsSettingsMap readmap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "ReadContent").findFirst();
                if (readmap != null) {
                    if (readmap.getPointsAllocated() != null) {
                        read = readmap.getPointsAllocated();
                    }
                }
                PointsSettingsMap commentmap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "CommentContent").findFirst();
                if (commentmap != null) {
                    if (commentmap.getPointsAllocated() != null) {
                        comment = commentmap.getPointsAllocated();
                    }
                }

                // Runs one PersistentVariables lookup per card in the Cards table to count the
                // shared ones.
                RealmResults<Cards> results = mRealm.where(Cards.class).findAll();
                if (results != null) {
                    if (results.size() > 0) {
                        for (Cards mCards : results) {
                            PersistentVariables isShared = mRealm.where(PersistentVariables.class).equalTo("Key", mCards.getName() + "_isShared").findFirst();
                            if (isShared != null) {
                                TotalCardSharedOnce++;
                            }
                        }
                    }
                }
                mRealm.close();


            } catch (Exception e) {

            }
            // Exceptions are swallowed, so the dialog still appears with whatever values were
            // gathered before a failure. The returned string is not used.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground. It shows nothing unless isScreenVisible
            // is true.
            showProgressBar("Fetching points details...", false);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground, so the dialog can be built here.
            dismissProgressBar();

            showPoints();
        }

        public void showPoints() {
            // Built from mContext, so init() must have run before this task is started.
            Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(mContext).inflate(R.layout.my_points_details, null, false);
            TextView rateapppoints = (TextView) view.findViewById(R.id.rateapppoints);
            TextView sharepoints = (TextView) view.findViewById(R.id.sharepoints);
            TextView facebookpoints = (TextView) view.findViewById(R.id.facebookpoints);
            TextView sharecontentpoints = (TextView) view.findViewById(R.id.sharecontentpoints);
            TextView completecontentpoints = (TextView) view.findViewById(R.id.completecontentpoints);
            TextView commentcontentpoints = (TextView) view.findViewById(R.id.commentcontentpoints);
            TextView likecontentpoints = (TextView) view.findViewById(R.id.likecontentpoints);
            TextView readcontentpoints = (TextView) view.findViewById(R.id.readcontentpoints);


            TextView sharecontenttext = (TextView) view.findViewById(R.id.sharecontenttext);
            // Per-content totals are the point value times the count. For example, 5 points per
            // share with 3 cards shared shows '15 Points'.
            sharecontentpoints.setText(String.valueOf(sharecontentpoint * TotalCardSharedOnce) + " Points");
            sharecontenttext.setText("Share the cards/content on social network (" + String.valueOf(TotalCardSharedOnce) + ")");
            TextView readcontenttext = (TextView) view.findViewById(R.id.readcontenttext);
            readcontenttext.setText("Read any cards/content (" + String.valueOf(TotalCardsRead) + ")");
            readcontentpoints.setText(String.valueOf(read * TotalCardsRead) + " Points");
            TextView likecontenttext = (TextView) view.findViewById(R.id.likecontenttext);
            likecontenttext.setText("Like any cards/content (" + String.valueOf(TotalCardsLiked) + ")");
            likecontentpoints.setText(String.valueOf(likepoints * TotalCardsLiked) + " Points");
            TextView commentcontenttext = (TextView) view.findViewById(R.id.commentcontenttext);
            commentcontenttext.setText("Comment on any cards/content (" + String.valueOf(TotalCardsCommented) + ")");
            commentcontentpoints.setText(String.valueOf(comment * TotalCardsCommented) + " Points");
            TextView completecontenttext = (TextView) view.findViewById(R.id.completecontenttext);
            completecontenttext.setText("Complete playing a session or calming music (" + String.valueOf(TotalMeditationsCompleted) + ")");
            completecontentpoints.setText(String.valueOf(complete * TotalMeditationsCompleted) + " Points");
            TextView ratingtext = (TextView) view.findViewById(R.id.ratingtext);
            ratingtext.setText("Rate the App 5 Stars on App Store (" + String.valueOf(ratepointcount) + ")");
            // One-time actions show their full value when earned, and 0 otherwise.
            rateapppoints.setText(String.valueOf(ratepoints) + " Points");
            TextView sharetext = (TextView) view.findViewById(R.id.sharetext);
            sharetext.setText("Share App with friends and family (" + String.valueOf(sharepointcount) + ")");
            sharepoints.setText(String.valueOf(sharepoint) + " Points");
            TextView facebooktext = (TextView) view.findViewById(R.id.facebooktext);
            facebooktext.setText("Like our Facebook page (" + String.valueOf(fbpointcount) + ")");
            facebookpoints.setText(String.valueOf(facebook) + " Points");

            dialog.setContentView(view);
            dialog.show();
        }
    }
}
