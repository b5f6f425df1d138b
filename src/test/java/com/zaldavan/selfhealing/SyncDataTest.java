/*
 * Checks SyncData and HomeActivity against a DynamoDB client seeded from JSON. serve builds the
 * seed: one time-configuration item that lists each card and the six special contents with their
 * LastUpdatedTime, plus the items themselves. It writes the seed to a temp file that
 * AmazonDynamoDBClient.reset reads. Each test then runs a sync or builds HomeActivity and checks
 * the local Realm, the stored TimeOfLastExecution, the progress reports, and the dialogs or
 * services started.
 */
package com.zaldavan.selfhealing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.models.AdsSettingsMap;
import com.zaldavan.selfhealing.models.BadgeSettingsMap;
import com.zaldavan.selfhealing.models.Cards;
import com.zaldavan.selfhealing.models.DownloadOurOtherAppsMap;
import com.zaldavan.selfhealing.models.FAQMap;
import com.zaldavan.selfhealing.models.GlobalSettingsMap;
import com.zaldavan.selfhealing.models.PointsSettingsMap;
import com.zaldavan.selfhealing.models.SupportedNGOsMap;
import com.zaldavan.selfhealing.views.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncDataTest {
    /**
     * Names of the six non-card contents; serve lists each one in the time configurations with
     * LastUpdatedTime 100.
     */
    static final String[] SPECIALS = {"SupportedNGOs", "FAQSelfHealing", "SelfHealingAdsSettings", "DownloadOurOtherApps", "PointsSettings", "BadgeSettings"};
    /**
     * One item per special content, each with a single value row, written with single quotes that
     * serve turns into double quotes.
     */
    static final String SPECIAL_ITEMS = "{'Name':'SupportedNGOs','LastUpdatedTime':100,'Values':[{'NgoID':'N1','Name':'Clean water'}]},"
            + "{'Name':'FAQSelfHealing','LastUpdatedTime':100,'Values':[{'QuestionID':'Q1','Question':'Why?'}]},"
            + "{'Name':'SelfHealingAdsSettings','LastUpdatedTime':100,'Values':[{'ID':'A1','AdPlaceHolderName':'self_healing_standard_banner'}]},"
            + "{'Name':'DownloadOurOtherApps','LastUpdatedTime':100,'Values':[{'AppStoreURL':'https://apps.invalid/calm','AppName':'Calm'}]},"
            + "{'Name':'PointsSettings','LastUpdatedTime':100,'Values':[{'ActionName':'LikeContent','PointsAllocated':2}]},"
            + "{'Name':'BadgeSettings','LastUpdatedTime':100,'Values':[{'BadgeTitle':'Starter','PointsLessThan':100}]}";

    Context context;

    @Before
    public void setUp() {
        // Finishes background work left by an earlier test before Realm is set up again.
        TestSupport.drainBackground();
        context = RuntimeEnvironment.getApplication();
        Utils.getInstance().initRealm(context);
    }

    // The stand-in server holds the six special contents and these cards (name, title, SeqNo, LastUpdatedTime
    // in the time configurations); each card item itself has SeqNo 99 and the same LastUpdatedTime.
    static void serve(Object... cards) throws Exception {
        StringBuilder values = new StringBuilder();
        StringBuilder items = new StringBuilder(SPECIAL_ITEMS);
        // Arguments come in groups of four: name, title, SeqNo, LastUpdatedTime. For example,
        // serve("A", "T", 2, 100L) adds card A with SeqNo 2 in the configuration and 99 in its
        // item.
        for (int i = 0; i < cards.length; i += 4) {
            values.append(String.format("{'ContentName':'%s','LastUpdatedTime':%d,'SeqNo':%d},", cards[i], cards[i + 3], cards[i + 2]));
            items.append(String.format(",{'Name':'%s','Title':'%s','SeqNo':99,'LastUpdatedTime':%d,'TypeOfCard':3}", cards[i], cards[i + 1], cards[i + 3]));
        }
        for (String special : SPECIALS) {
            // Card entries each end with a comma and the specials follow them, so only the last
            // special, BadgeSettings, has no comma, which keeps the JSON list valid.
            values.append("{'ContentName':'").append(special).append("','LastUpdatedTime':100}").append(special.equals("BadgeSettings") ? "" : ",");
        }
        // GlobalSettings sets CheckAfterXDays to 1, the wait between later syncs that the second
        // test relies on.
        String json = "{'prod_StaticContent':[{'Name':'SelfHealingTimeConfigurations','Values':[" + values
                + "],'GlobalSettings':[{'VariableName':'CheckAfterXDays','VariableValue':1}]}," + items + "]}";
        File seed = File.createTempFile("seed", ".json");
        // Single quotes become double quotes so the file is valid JSON.
        Files.write(seed.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty(AmazonDynamoDBClient.SEED_PROPERTY, seed.getPath());
        // The property points at the seed only while reset runs; the finally block clears it and
        // deletes the file even if reset throws.
        try {
            AmazonDynamoDBClient.reset();
        } finally {
            System.clearProperty(AmazonDynamoDBClient.SEED_PROPERTY);
            seed.delete();
        }
    }

    static int count(Class<? extends RealmObject> clazz) {
        Realm mRealm = Realm.getDefaultInstance();
        // Opens and closes its own default realm and returns the number of stored rows of the
        // class.
        int size = mRealm.where(clazz).findAll().size();
        mRealm.close();
        return size;
    }

    static Cards localCard(String name) {
        Realm mRealm = Realm.getDefaultInstance();
        // Finds a card by its Name field; returns null when no such card is stored.
        Cards mCards = mRealm.where(Cards.class).equalTo("Name", name).findFirst();
        mRealm.close();
        return mCards;
    }

    void sync() {
        // Runs a sync with false as the second argument, unlike the first download in
        // HomeActivity, which passes true.
        new SyncData(context, false).startSyncingTasks();
    }

    @Test
    public void firstDownloadFillsTheLocalDbAndReportsProgressUpTo100() throws Exception {
        serve("Session_1", "Morning calm", 2, 100L, "QuickTip_2", "Breathe", 1, 100L);
        final List<Integer> progress = new ArrayList<>();
        SyncData mSyncData = new SyncData(context, true);
        mSyncData.setProgressListener(new ProgressUpdate() {
            @Override
            public void onProgressChanged(int Progress) {
                progress.add(Progress);
            }
        });
        mSyncData.startSyncingTasks();

        // Nine reports, each i * 100 / 8 rounded down for i from 0 to 8: i = 1 gives 12, i = 3
        // gives 37 and i = 8 gives 100.
        assertEquals(Arrays.asList(0, 12, 25, 37, 50, 62, 75, 87, 100), progress);
        assertEquals(2, count(Cards.class));
        assertEquals("Breathe", localCard("QuickTip_2").getTitle());
        // SeqNo comes from the time configuration (1), not from the item's 99.
        assertEquals(1, localCard("QuickTip_2").getSeqNo());
        for (Class<? extends RealmObject> map : Arrays.asList(SupportedNGOsMap.class, FAQMap.class, AdsSettingsMap.class,
                DownloadOurOtherAppsMap.class, PointsSettingsMap.class, BadgeSettingsMap.class)) {
            assertEquals(map.getSimpleName(), 1, count(map));
        }
        Realm mRealm = Realm.getDefaultInstance();
        assertEquals(1, mRealm.where(GlobalSettingsMap.class).equalTo("VariableName", "CheckAfterXDays").findFirst().getVariableValue().intValue());
        assertEquals(2, mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "LikeContent").findFirst().getPointsAllocated().intValue());
        mRealm.close();
        long stored = Long.parseLong(Utils.getInstance().getPersistentValue("TimeOfLastExecution"));
        // The stored time of the run must lie within one minute of now.
        assertEquals(System.currentTimeMillis(), stored, 60000);
    }

    @Test
    public void laterSyncsWaitCheckAfterXDaysThenReplaceNewerCardsAndInsertNewOnes() throws Exception {
        serve("Session_1", "Morning calm", 2, 100L, "QuickTip_2", "Breathe", 1, 100L);
        // The first run stores both cards and the time it ran.
        sync();
        String firstRun = Utils.getInstance().getPersistentValue("TimeOfLastExecution");
        serve("Session_1", "Evening calm", 5, 200L, "QuickTip_2", "Breathe deeper", 1, 100L, "ScienceBehindIt_3", "Why it works", 3, 200L);

        // Run again straight away: less than CheckAfterXDays (one day) has passed, so nothing is
        // fetched and the stored time stays the same.
        sync();
        assertEquals(2, count(Cards.class));
        assertEquals("Morning calm", localCard("Session_1").getTitle());
        assertEquals(2, localCard("Session_1").getSeqNo());
        assertEquals(firstRun, Utils.getInstance().getPersistentValue("TimeOfLastExecution"));

        // Moving the last run two days back makes the next sync exceed the one-day wait.
        long twoDaysAgo = System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000;
        Utils.getInstance().setPersistentValue("TimeOfLastExecution", String.valueOf(twoDaysAgo));
        sync();
        assertEquals(3, count(Cards.class));
        // Session_1 has LastUpdatedTime 200 against the stored 100, so it is replaced. QuickTip_2
        // stays at 100 and keeps its old title even though the item changed. ScienceBehindIt_3 is
        // new and is inserted.
        assertEquals("Evening calm", localCard("Session_1").getTitle());
        assertEquals(5, localCard("Session_1").getSeqNo());
        assertEquals("Breathe", localCard("QuickTip_2").getTitle());
        assertEquals("Why it works", localCard("ScienceBehindIt_3").getTitle());
        assertEquals(3, localCard("ScienceBehindIt_3").getSeqNo());
        assertTrue(Long.parseLong(Utils.getInstance().getPersistentValue("TimeOfLastExecution")) > twoDaysAgo);
    }

    @Test
    public void withoutInternetNothingIsFetched() throws Exception {
        serve("Session_1", "Morning calm", 2, 100L);
        // Clearing the active network makes the device appear offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sync();
        assertEquals(0, count(Cards.class));
        assertEquals(0, count(GlobalSettingsMap.class));
        assertEquals(0, count(PointsSettingsMap.class));
        // No sync ran, so no time of execution was stored.
        assertNull(Utils.getInstance().getPersistentValue("TimeOfLastExecution"));
    }

    @Test
    public void homeAtStartRunsTheFirstDownloadAndListsTheSyncedCards() throws Exception {
        serve("Session_1", "Morning calm", 2, 100L, "QuickTip_2", "Breathe", 1, 100L);
        // With an empty DB and a connection, onCreate takes the first-download path.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.drainBackground();

        ShadowProgressDialog progress = shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog());
        // The progress dialog's last message shows 100%, and the dialog is dismissed once the
        // download ends.
        assertEquals("Downloading content... 100%", progress.getMessage().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_recycler_view);
        TestSupport.layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Cards are sorted by SeqNo, so QuickTip_2, with SeqNo 1, is at position 0.
        assertEquals("Breathe", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_title)).getText().toString());
        // The download path starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // A second launch finds cards in the DB and starts SyncDataService instead.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(SyncDataService.class.getName(), shadowOf(again).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void homeWithoutInternetStartsSyncDataServiceInsteadOfDownloading() throws Exception {
        serve("Session_1", "Morning calm", 2, 100L);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.drainBackground();
        // Offline with an empty DB, onCreate takes the else branch and starts SyncDataService; no
        // download runs and no dialog is shown.
        assertEquals(SyncDataService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        assertEquals(0, count(Cards.class));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
