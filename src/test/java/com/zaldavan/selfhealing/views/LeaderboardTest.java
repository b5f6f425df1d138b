/*
 * Tests the leaderboard, ranking, member list and user profile screens, with rows saved through a
 * DynamoDBMapper from TestSupport and badge settings saved in Realm. setUp stores thirteen badges
 * with thresholds 100 to 1300 in steps of 100, and every badge expectation below is derived from
 * them. board, group and a saved UsersDetails row seed the remote data. loaded and profile then
 * build an activity and wait until its myDialog closes before any row is read. groupKey builds the
 * month-stamped group names that MemberListActivity walks back through.
 */
package com.zaldavan.selfhealing.views;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.TestSupport;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.BadgeSettingsMap;
import com.zaldavan.selfhealing.models.DownloadOurOtherAppsMap;
import com.zaldavan.selfhealing.models.GroupMembers;
import com.zaldavan.selfhealing.models.LastActiveSource;
import com.zaldavan.selfhealing.models.Members;
import com.zaldavan.selfhealing.models.ProgressValues;
import com.zaldavan.selfhealing.models.TopLeaderboard;
import com.zaldavan.selfhealing.models.UserRankInfo;
import com.zaldavan.selfhealing.models.UsersDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    /**
     * The badge titles in threshold order; index i gets pointsLessThan 100 × (i + 1).
     */
    static final String[] BADGES = {"Starter", "Human Consciousness", "Innocent Consciousness", "Generous Consciousness",
            "Loving Consciousness", "Pure Consciousness", "Holy Consciousness", "Vibrant Consciousness", "Sacred Consciousness",
            "Angel Consciousness", "Divine Consciousness", "Supreme Consciousness", "Infinite Consciousness"};

    /**
     * Shared by the intents built here and by the resource lookups for badge drawables.
     */
    Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh mapper is taken in every setUp, after AmazonDynamoDBClient.reset.
     */
    DynamoDBMapper mapper;

    @After
    public void tearDown() {
        TestSupport.drainBackground();
    }

    @Before
    public void setUp() {
        Utils.getInstance().initRealm(app);
        AmazonDynamoDBClient.reset();
        mapper = TestSupport.mapper();
        // Starter below 100, Human below 200, ... Supreme below 1200, Infinite below 1300
        List<BadgeSettingsMap> badges = new ArrayList<>();
        for (int i = 0; i < BADGES.length; i++) {
            badges.add(HomeActivityTest.badge(BADGES[i], 100 * (i + 1)));
        }
        HomeActivityTest.put(badges.toArray(new BadgeSettingsMap[0]));
    }

    /**
     * Builds a rank entry whose ID is the lower-cased name plus a fixed domain. The ranking screen
     * passes that ID on as the profile email.
     */
    static UserRankInfo rank(int rank, String name, int points, int seconds) {
        UserRankInfo info = new UserRankInfo();
        info.setRank(rank);
        info.setName(name);
        info.setID(name.toLowerCase() + "@example.invalid");
        info.setTotalCollectedPoints(points);
        info.setTotalTimeOfMeditation(seconds);
        return info;
    }

    /**
     * Saves a TopLeaderboard under the given name, with ranks kept in the order given.
     */
    void board(String name, UserRankInfo... ranks) {
        TopLeaderboard board = new TopLeaderboard();
        board.setName(name);
        board.setUserRanksMap(Arrays.asList(ranks));
        mapper.save(board);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    <T extends CommonActivity> T loaded(Class<T> clazz, Intent intent) {
        T activity = Robolectric.buildActivity(clazz, intent).setup().get();
        // Loading is treated as finished once the activity's myDialog stops showing, so rows are
        // read only after that.
        TestSupport.waitFor(() -> !activity.myDialog.isShowing());
        return activity;
    }

    /**
     * Unlike the row helper in InformationScreensTest, this one throws if the holder is not bound.
     */
    static View row(RecyclerView list, int position) {
        TestSupport.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeButtonOpensTheBoardWhoseEntriesOpenMeditatorsAndScorers() {
        // Each board holds one distinct entry, so the first row shows which board a Type value
        // loaded.
        board("TopMeditators", rank(1, "Ann", 5000, 60));
        board("TopScorers", rank(1, "Zed", 900, 60));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_leaderboard).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(LeaderBoardActivity.class.getName(), opened.getComponent().getClassName());

        LeaderBoardActivity leaderBoard = Robolectric.buildActivity(LeaderBoardActivity.class, opened).setup().get();
        RecyclerView entries = (RecyclerView) leaderBoard.findViewById(R.id.leader_recycler_view);
        String[] expected = {"Ann", "Zed"};
        String[] titles = {"Top Meditators of the Platform", "Top Points Scorer of Platform"};
        // Entry 0 starts the rankings with Type 0 (TopMeditators), and entry 1 with Type 1
        // (TopScorers).
        for (int type = 0; type < 2; type++) {
            row(entries, type).findViewById(R.id.buttontext).performClick();
            Intent ranking = shadowOf(leaderBoard).getNextStartedActivity();
            assertEquals(LeaderboardRankingActivity.class.getName(), ranking.getComponent().getClassName());
            assertEquals(type, ranking.getIntExtra("Type", -1));
            LeaderboardRankingActivity rankings = loaded(LeaderboardRankingActivity.class, ranking);
            assertEquals(titles[type], text(rankings.getWindow().getDecorView(), R.id.leadertitle));
            assertEquals(expected[type], text(row((RecyclerView) rankings.findViewById(R.id.leaderranking_recycler_view), 0), R.id.name));
        }
    }

    @Test
    public void rankingsComeSortedWithOrdinalsTimeInWordsAndBadgeRanges() {
        // Saved out of rank order (3, 1, 4, 2); the screen must sort them by rank.
        board("TopMeditators", rank(3, "Cara", 201, 45), rank(1, "Ann", 5000, 7500), rank(4, "Dev", 100, 3600), rank(2, "Ben", 1150, 125));
        LeaderboardRankingActivity rankings = loaded(LeaderboardRankingActivity.class,
                new Intent(app, LeaderboardRankingActivity.class).putExtra("Type", 0));
        RecyclerView list = (RecyclerView) rankings.findViewById(R.id.leaderranking_recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        // Ordinals are 1st, 2nd and 3rd, then a plain number from 4. Time: 7500 s = 2 h 5 min, 125
        // s = 2 min 5 s, 45 s stays seconds, 3600 s = "1 hrs" with no zero parts.
        String[][] expected = {
                {"Ann", "1st", "2 hrs, 5 mins"},
                {"Ben", "2nd", "2 mins, 5 secs"},
                {"Cara", "3rd", "45 secs"},
                {"Dev", "4", "1 hrs"}};
        // A badge is the first with points below its threshold: 5000 is past 1300, so infinite;
        // 1150 < 1200, so supreme; 201 < 300, so innocent; 100 is not below 100 but is below 200,
        // so human.
        int[] badges = {R.drawable.infinite, R.drawable.supreme, R.drawable.innocent, R.drawable.human};
        for (int i = 0; i < expected.length; i++) {
            View row = row(list, i);
            assertEquals(expected[i][0], text(row, R.id.name));
            assertEquals(expected[i][1], text(row, R.id.rank));
            assertEquals("Total Meditation Time: " + expected[i][2], text(row, R.id.totalmeditationtime));
            assertSame(app.getResources().getDrawable(badges[i]).getConstantState(),
                    ((ImageView) row.findViewById(R.id.badgeimage)).getDrawable().getConstantState());
        }

        // Tapping the second row's name opens that user's profile, with the ID passed as
        // "userEmail".
        row(list, 1).findViewById(R.id.name).performClick();
        Intent profile = shadowOf(rankings).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("ben@example.invalid", profile.getStringExtra("userEmail"));
    }

    @Test
    public void missingLeaderboardShowsTheErrorDialog() {
        // No TopScorers board is saved, so Type 1 ends in the rankings error dialog.
        loaded(LeaderboardRankingActivity.class, new Intent(app, LeaderboardRankingActivity.class).putExtra("Type", 1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error!", shadowOf(dialog).getTitle().toString());
        assertEquals("Some error occurred, while loading rankings. Please try later!", shadowOf(dialog).getMessage().toString());
    }

    // <GroupName>_<month>_<year>, months before this one
    static String groupKey(String group, int monthsBack) {
        // Day 1 is set before stepping back so the day of month plays no part in the month step.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -monthsBack);
        // Calendar months are zero-based, hence the + 1: July becomes 7, giving keys such as
        // "Calm_7_2017".
        return group + "_" + (calendar.get(Calendar.MONTH) + 1) + "_" + calendar.get(Calendar.YEAR);
    }

    /**
     * Saves a group with count members whose names are the prefix plus an index from 0, and whose
     * IDs add a fixed domain.
     */
    void group(String key, int count, String prefix) {
        List<Members> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Members member = new Members();
            member.setID(prefix + i + "@example.invalid");
            member.setName(prefix + i);
            list.add(member);
        }
        GroupMembers group = new GroupMembers();
        group.setGroupName(key);
        group.setMembersList(list);
        mapper.save(group);
    }

    MemberListActivity memberList(String group) {
        return loaded(MemberListActivity.class, new Intent(app, MemberListActivity.class).putExtra("GroupName", group));
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.username));
        }
        return names;
    }

    @Test
    public void memberListStepsBackMonthByMonthToJuly2017AndOpensProfiles() {
        // Months 2 to 12 back have no rows, yet the walk still reaches the row 13 months back. It
        // ends at July 2017, so the June 2017 row and the "Other" group are left out.
        group(groupKey("Calm", 0), 1, "now");
        group(groupKey("Calm", 1), 1, "last");
        group(groupKey("Calm", 13), 1, "yearAgo");
        group("Calm_7_2017", 1, "july");
        group("Calm_6_2017", 1, "june");
        group(groupKey("Other", 0), 1, "other");
        MemberListActivity members = memberList("Calm");
        RecyclerView list = (RecyclerView) members.findViewById(R.id.member_recycler_view);
        // Members are listed from the newest month to the oldest.
        assertEquals(Arrays.asList("now0", "last0", "yearAgo0", "july0"), names(list));

        // Tapping the third member's card opens that member's profile by email.
        row(list, 2).findViewById(R.id.member_card_view).performClick();
        Intent profile = shadowOf(members).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("yearAgo0@example.invalid", profile.getStringExtra("userEmail"));
    }

    @Test
    public void memberListStopsOnceItHas300Members() {
        // 299 members this month are below 300, so last month is read too and the total reaches
        // 301. That count is kept whole, and the third month is never read.
        group(groupKey("Calm", 0), 299, "now");
        group(groupKey("Calm", 1), 2, "last");
        group(groupKey("Calm", 2), 1, "older");
        MemberListActivity members = memberList("Calm");
        assertEquals(301, ((RecyclerView) members.findViewById(R.id.member_recycler_view)).getAdapter().getItemCount());
    }

    static LastActiveSource source(String source) {
        LastActiveSource lastActiveSource = new LastActiveSource();
        lastActiveSource.setSource(source);
        return lastActiveSource;
    }

    /**
     * The store URL is built from the name without spaces plus the platform.
     */
    static DownloadOurOtherAppsMap app(String abbreviation, int platform, String name) {
        DownloadOurOtherAppsMap map = new DownloadOurOtherAppsMap();
        map.setChannelAbbreviation(abbreviation);
        map.setPlatform(platform);
        map.setAppName(name);
        map.setAppStoreURL("https://store.example.invalid/details?id=" + name.replace(" ", "") + platform);
        return map;
    }

    UserProfileActivity profile(String email) {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("userEmail", email)).setup().get();
        // Waits as loaded does, until myDialog is no longer showing.
        TestSupport.waitFor(() -> !profile.myDialog.isShowing());
        return profile;
    }

    /**
     * Reads the message TextView of the latest dialog, whatever kind of dialog it is.
     */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void userProfileShowsTotalsTimesBadgeAndTheUsersPlatformOneApps() {
        // Four apps are stored: two with "SH" on platforms 1 and 2, "MM" on platform 1, and "ZZ",
        // which no source names.
        HomeActivityTest.put(app("SH", 1, "Self Healing"), app("SH", 2, "Self Healing iOS"), app("MM", 1, "Mind Music"), app("ZZ", 1, "Unused"));
        UsersDetails user = new UsersDetails();
        user.setID("ann@example.invalid");
        user.setName("Ann");
        user.setTotalCollectedPoints(250);
        user.setTotalTimeOfMeditation(3725);
        // CreatedTime is in seconds, set to 400 days and one hour before now.
        user.setCreatedTime(System.currentTimeMillis() / 1000 - 400 * 86400L - 3600);
        ProgressValues progress = new ProgressValues();
        progress.setTotalLikes(7);
        progress.setTotalComments(3);
        progress.setTotalShares(2);
        progress.setTotalDonatedPoints(40);
        user.setProgressValues(progress);
        // The lower-case "mm_android" source still selects the "MM" app.
        user.setLastActiveSourceList(Arrays.asList(source("mm_android"), source("SH_android")));
        mapper.save(user);

        UserProfileActivity profile = profile("ann@example.invalid");
        assertEquals("Ann", profile.name.getText().toString());
        // 250 points is not below 100 or 200 but is below 300, so the badge is Innocent
        // Consciousness.
        assertEquals("(Innocent Consciousness)", profile.badgeTitle.getText().toString());
        assertEquals("Total Collected Points: 250", profile.totalCollectPoints.getText().toString());
        assertEquals("Contribution for making better world: 40", profile.totaldonatedpoints.getText().toString());
        assertEquals("Total Likes: 7", profile.totallikes.getText().toString());
        assertEquals("Total comments: 3", profile.totalcomments.getText().toString());
        assertEquals("Total Shares: 2", profile.totalshares.getText().toString());
        // 3725 s = 3600 (1 hr) + 120 (2 mins) + 5 secs.
        assertEquals("Total Time of Meditation: 1 hrs, 2 mins & 5 secs", profile.meditationtime.getText().toString());
        assertEquals("Member Since: 1 year & 1 month & 10 days", profile.membersince.getText().toString());
        assertSame(app.getResources().getDrawable(R.drawable.innocent).getConstantState(), profile.badgeImage.getDrawable().getConstantState());
        ListView apps = profile.listView;
        // Only the platform 1 apps named by a last-active source are listed, so the iOS row and
        // "ZZ" are dropped.
        assertEquals(2, apps.getAdapter().getCount());
        assertEquals("Mind Music", ((DownloadOurOtherAppsMap) apps.getAdapter().getItem(0)).getAppName());
        assertEquals("Self Healing", ((DownloadOurOtherAppsMap) apps.getAdapter().getItem(1)).getAppName());
    }

    @Test
    public void userProfileWithoutInternetOrUserShowsItsDialogs() {
        // An email with no saved user ends in the connection error dialog even though the network
        // is up.
        profile("nobody@example.invalid");
        assertEquals("Some error occurred, Please make sure you have proper internet connection, Please try later!", dialogMessage());

        // The null network is set on the application's ConnectivityManager before the next profile
        // is built, which then shows the connect-to-internet message instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("userEmail", "ann@example.invalid")).setup();
        assertEquals("Please connect to internet and then try again.", dialogMessage());
    }
}
