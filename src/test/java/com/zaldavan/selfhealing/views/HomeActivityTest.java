/*
 * Tests HomeActivity under Robolectric against a local Realm store. Each test seeds rows with the
 * static helpers, builds the activity, taps its views and then checks the list, the scheduled
 * alarm, the dialogs, the started intents or the points saved in Realm. put writes rows, while
 * card, points and badge only build unsaved ones. logIn stores the email both as a persistent
 * value and as an OfflinePendingProgressSync row, which progress later reads back. setUp must run
 * before any helper touches Realm, and InformationScreensTest and LeaderboardTest reuse these
 * helpers through static imports.
 */
package com.zaldavan.selfhealing.views;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.TestSupport;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.AdsSettingsMap;
import com.zaldavan.selfhealing.models.BadgeSettingsMap;
import com.zaldavan.selfhealing.models.Cards;
import com.zaldavan.selfhealing.models.OfflinePendingProgressSync;
import com.zaldavan.selfhealing.models.PointsSettingsMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import io.realm.RealmObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Before each test, Realm is initialised on the Robolectric application and
     * AmazonDynamoDBClient.reset is called, so the helpers below can write rows before an activity
     * is built.
     */
    @Before
    public void setUp() {
        Utils.getInstance().initRealm(RuntimeEnvironment.getApplication());
        AmazonDynamoDBClient.reset();
    }

    /**
     * Calls TestSupport.drainBackground after every test, including those that already called it.
     */
    @After
    public void tearDown() {
        TestSupport.drainBackground();
    }

    /**
     * Writes every given row in one transaction, and copyToRealmOrUpdate replaces a row that has
     * the same primary key instead of adding a second one. With no arguments it commits an empty
     * transaction, and the instance is closed each time.
     */
    static void put(RealmObject... objects) {
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        for (RealmObject object : objects) {
            mRealm.copyToRealmOrUpdate(object);
        }
        mRealm.commitTransaction();
        mRealm.close();
    }

    /**
     * Builds an unsaved card whose short description is "About " plus the title, which the details
     * screen test later expects to read back.
     */
    static Cards card(String name, String title, int seqNo, int typeOfCard, int typeOfTemplate) {
        Cards mCards = new Cards();
        mCards.setName(name);
        mCards.setTitle(title);
        mCards.setShortDescription("About " + title);
        mCards.setSeqNo(seqNo);
        mCards.setTypeOfCard(typeOfCard);
        mCards.setTypeOfTemplate(typeOfTemplate);
        return mCards;
    }

    static PointsSettingsMap points(String actionName, int points) {
        PointsSettingsMap map = new PointsSettingsMap();
        map.setActionName(actionName);
        map.setPointsAllocated(points);
        return map;
    }

    static BadgeSettingsMap badge(String title, int pointsLessThan) {
        BadgeSettingsMap map = new BadgeSettingsMap();
        map.setBadgeTitle(title);
        map.setPointsLessThan(pointsLessThan);
        return map;
    }

    /**
     * The persistent "Email" value and a progress row with the same email must both exist, so that
     * points earned from the home actions have a row to be added to.
     */
    static void logIn(String email) {
        Utils.getInstance().setPersistentValue("Email", email);
        OfflinePendingProgressSync progress = new OfflinePendingProgressSync();
        progress.setEmail(email);
        put(progress);
    }

    /**
     * Returns the first progress row whose Email field matches, or null when there is none.
     */
    static OfflinePendingProgressSync progress(String email) {
        Realm mRealm = Realm.getDefaultInstance();
        OfflinePendingProgressSync progress = mRealm.where(OfflinePendingProgressSync.class).equalTo("Email", email).findFirst();
        mRealm.close();
        return progress;
    }

    @Test
    public void listsCardsBySeqNoAndOpensTheTappedCard() {
        // The cards are stored with the higher seqNo first, so the list order can only come from
        // sorting by seqNo and not from insertion order.
        put(card("QuickTip_5", "Breathe slowly", 2, 3, 1), card("Session_1", "Morning calm", 1, 1, 2));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_recycler_view);
        TestSupport.layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 holds "Morning calm" because its seqNo 1 sorts before seqNo 2.
        assertEquals("Morning calm", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_title)).getText().toString());

        // Position 1 is the QuickTip card, and its name, card type 3 and template type 1 travel as
        // intent extras.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CardsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("QuickTip_5", opened.getStringExtra("CardID"));
        assertEquals(3, opened.getIntExtra("TypeOfCard", 0));
        assertEquals(1, opened.getIntExtra("TypeOfTemplate", 0));

        // Building CardsDetailsActivity from the captured intent checks that these extras are
        // enough to load the same card.
        CardsDetailsActivity details = Robolectric.buildActivity(CardsDetailsActivity.class, opened).setup().get();
        assertEquals("Breathe slowly", ((TextView) details.findViewById(R.id.details_title)).getText().toString());
        assertEquals("About Breathe slowly", ((TextView) details.findViewById(R.id.details_description)).getText().toString());
    }

    @Test
    public void armsTheFiveDayReminderAndHidesTheUnfilledBanner() {
        // The banner row uses the standard banner placeholder name; once the background work is
        // drained, the ad holder is expected to be GONE because no ad was filled.
        AdsSettingsMap banner = new AdsSettingsMap();
        banner.setID("1");
        banner.setAdPlaceHolderName("self_healing_standard_banner");
        banner.setPrimaryAdID("app-id,ad-id");
        put(banner);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.drainBackground();
        assertEquals(View.GONE, home.findViewById(R.id.ads_holder).getVisibility());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // 5 days × 24 h × 60 min × 60 s × 1000 ms = 432,000,000 ms.
        long fiveDays = 5L * 24 * 60 * 60 * 1000;
        // The 60,000 ms tolerance allows up to one minute between arming the alarm and this check.
        assertEquals(System.currentTimeMillis() + fiveDays, alarm.triggerAtTime, 60000);
        // The alarm's PendingIntent must wrap an intent whose action is "LastExecTime".
        assertEquals("LastExecTime", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void badgeDialogShowsRangesFromBadgeSettings() {
        put(badge("Starter", 100), badge("Human Consciousness", 300), badge("Supreme Consciousness", 900));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_badges).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each range starts one above the previous pointsLessThan, and the first starts at 0, so
        // the 100 threshold gives "0 - 100" and the next badge "101 - 300". The open-ended
        // Infinite row starts at 901, one above the highest stored threshold of 900.
        assertEquals("0 - 100\nStarter", ((TextView) dialog.findViewById(R.id.starttext)).getText().toString());
        assertEquals("101 - 300\nHuman Consciousness", ((TextView) dialog.findViewById(R.id.humantext)).getText().toString());
        assertEquals("1 - 900\nSupreme Consciousness", ((TextView) dialog.findViewById(R.id.supremetext)).getText().toString());
        assertEquals("901 - \u221E\nInfinite Consciousness", ((TextView) dialog.findViewById(R.id.infinitetext)).getText().toString());
    }

    @Test
    public void rateShareAndLikeAddTheirPointsOnlyOnce() {
        // The three actions are worth 50 + 20 + 5 = 75 points in total.
        put(points("Rate5Star", 50), points("ShareAppUrl", 20), points("LikeFacebookPage", 5));
        logIn("user@example.invalid");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Two rounds of taps: the first round must reach 75, and the second must leave it at 75,
        // so each action pays out once per user.
        for (int i = 0; i < 2; i++) {
            home.findViewById(R.id.home_rate).performClick();
            home.findViewById(R.id.home_share).performClick();
            home.findViewById(R.id.home_like).performClick();
            TestSupport.drainBackground();
            assertEquals(75, progress("user@example.invalid").getTotalCollectedPoints());
        }
    }

    @Test
    public void withoutInternetTheActionsShowTheNoInternetDialog() {
        put(points("Rate5Star", 50));
        logIn("user@example.invalid");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the ConnectivityManager report no connection to the
        // activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.home_rate, R.id.home_share, R.id.home_like}) {
            home.findViewById(id).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("No Internet!", shadowOf(dialog).getTitle().toString());
            // Dismissing each dialog keeps only one open while the next button is tested.
            dialog.dismiss();
        }
        TestSupport.drainBackground();
        // With no connection, no points are saved and no activity is started, even though
        // Rate5Star is worth 50.
        assertEquals(0, progress("user@example.invalid").getTotalCollectedPoints());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
