/*
 * Robolectric tests of the My progress screen, which combines the progress stored on the DynamoDB
 * test client with the pending progress kept locally in Realm. userWithProgress seeds both sides
 * and marks the user as logged in by storing the e-mail. openProgress opens the screen from the
 * home screen's progress button. The first test traces every merged figure and checks that the
 * server holds the sums while the local counters drop to zero. The second checks that without a
 * stored e-mail the screen only asks the user to log in, and the third checks the counts and
 * points in the My points dialog.
 */
package com.zaldavan.selfhealing.views;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.TestSupport;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.OfflinePendingProgressSync;
import com.zaldavan.selfhealing.models.ProgressValues;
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

import static com.zaldavan.selfhealing.views.HomeActivityTest.card;
import static com.zaldavan.selfhealing.views.HomeActivityTest.points;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyProgressActivityTest {

    static final String EMAIL = "user@example.invalid";

    @After
    public void tearDown() {
        TestSupport.drainBackground();
    }

    @Before
    public void setUp() {
        Utils.getInstance().initRealm(RuntimeEnvironment.getApplication());
        AmazonDynamoDBClient.reset();
    }

    // Server: 2 sessions (600 s), 1 calming music (300 s), 4 quick tips, 5 science, 6 shares, 7 read, 8 likes, 9 comments, 10 donated, 100 points
    static void userWithProgress() {
        UsersDetails user = LogInTest.serverUser(EMAIL, "secret1");
        ProgressValues values = new ProgressValues();
        values.setTotalSessionsCompleted(2);
        values.setTotalTimeofPlayingSessions(600);
        values.setTotalCalmingMusicCompleted(1);
        values.setTotalTimeofPlayingCalmingMusic(300);
        values.setTotalQuickTipReads(4);
        values.setTotalScienceBehindItReads(5);
        values.setTotalShares(6);
        values.setTotalCardsViewed(7);
        values.setTotalLikes(8);
        values.setTotalComments(9);
        values.setTotalDonatedPoints(10);
        user.setProgressValues(values);
        user.setTotalCollectedPoints(100);
        TestSupport.mapper().save(user);

        // The local pending row adds 1 session of 120 s, 1 calming music of 60 s, 1 quick tip, 1
        // science read, 1 share, 3 cards read, 2 likes, 1 comment and 20 points; the donated count
        // has no local part.
        OfflinePendingProgressSync local = new OfflinePendingProgressSync();
        local.setEmail(EMAIL);
        local.setTotalSessionsCompleted(1);
        local.setTotalTimeofPlayingSessions(120);
        local.setTotalCalmingMusicCompleted(1);
        local.setTotalTimeofPlayingCalmingMusic(60);
        local.setTotalQuickTipReads(1);
        local.setTotalScienceBehindItReads(1);
        local.setTotalShares(1);
        local.setTotalCardsViewed(3);
        local.setTotalLikes(2);
        local.setTotalComments(1);
        local.setTotalCollectedPoints(20);
        HomeActivityTest.put(local);
        // The stored e-mail is what marks the user as logged in for the progress screen.
        Utils.getInstance().setPersistentValue("Email", EMAIL);
    }

    static MyProgressActivity openProgress() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_progress).performClick();
        // Built from the intent the home screen started, so the screen receives whatever the home
        // button passes.
        return Robolectric.buildActivity(MyProgressActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void mergesLocalProgressIntoTheServerAndShowsTheFifteenFigures() {
        userWithProgress();
        MyProgressActivity progress = openProgress();
        RecyclerView list = (RecyclerView) progress.findViewById(R.id.progress_recycler_view);
        // The list fills after a background merge; 15 rows mark it as finished, and the layout
        // then creates the view holders read below.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 15);
        TestSupport.layout(list);
        // Server plus local: sessions 2+1=3, minutes (600+120)/60=12, calming 1+1=2 and
        // (300+60)/60=6, quick tips 5, science 6, shares 7, cards 10, likes 10, comments 10,
        // meditations 3+2=5, meditation minutes 12+6=18, redeemable 120-10=110, donated 10,
        // collected 100+20=120.
        String[] figures = {"3", "12", "2", "6", "5", "6", "7", "10", "10", "10", "5", "18", "110", "10", "120"};
        for (int i = 0; i < 15; i++) {
            assertEquals(figures[i], text(list.findViewHolderForAdapterPosition(i).itemView, R.id.score));
        }
        assertEquals("Total Time of Playing Sessions (Mins)", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.description));
        assertEquals("Total Collected Points", text(list.findViewHolderForAdapterPosition(14).itemView, R.id.description));

        UsersDetails saved = LogInTest.serverUser(EMAIL);
        assertEquals(120, saved.getTotalCollectedPoints());
        // 1080 seconds is 720 of sessions plus 360 of calming music.
        assertEquals(1080, saved.getTotalTimeOfMeditation());
        assertEquals(10, saved.getProgressValues().getTotalLikes());
        assertEquals(5, saved.getProgressValues().getTotalMeditationsCompleted());
        assertEquals(110, saved.getProgressValues().getTotalRedeemablePoints());
        OfflinePendingProgressSync local = HomeActivityTest.progress(EMAIL);
        // After the merge the local counters are back at zero, so the same progress is not added
        // again on the next sync.
        assertEquals(0, local.getTotalCollectedPoints());
        assertEquals(0, local.getTotalLikes());
        assertEquals(0, local.getTotalTimeofPlayingSessions());
    }

    @Test
    public void withoutALogInItAsksToLogIn() {
        // No e-mail is stored, so the screen counts as logged out.
        MyProgressActivity progress = openProgress();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = "Please login first, You can only view your progress, after you are logged in. Please login from menu and try again!";
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, ((RecyclerView) progress.findViewById(R.id.progress_recycler_view)).getAdapter().getItemCount());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The My points action shows the same log-in prompt instead of the points dialog.
        progress.onMyPointDistribution(null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(true, alert.isShowing());
        assertEquals(message, shadowOf(alert).getMessage().toString());
    }

    @Test
    public void theMyPointsDialogShowsCountsAndPoints() {
        userWithProgress();
        HomeActivityTest.put(points("ReadContent", 1), points("LikeContent", 2), points("CommentContent", 3), points("CompleteContent", 4), points("ShareContent", 5),
                points("Rate5Star", 50), points("ShareAppUrl", 20), card("Session_1", "Morning calm", 1, 1, 2), card("Session_2", "Evening calm", 2, 1, 2));
        // The rating flag and the shared flag for the second card are stored as the text true.
        Utils.getInstance().setPersistentValue("Rate5Star", "true");
        Utils.getInstance().setPersistentValue("Session_2_isShared", "true");
        MyProgressActivity progress = openProgress();
        RecyclerView list = (RecyclerView) progress.findViewById(R.id.progress_recycler_view);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 15);
        // The button handler is called directly with a null view.
        progress.onMyPointDistribution(null);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.readcontentpoints) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each label pairs a count with its points: 10 reads at 1 point give 10, 10 likes at 2
        // give 20, 10 comments at 3 give 30, 5 completions at 4 give 20, 1 share at 5 gives 5, the
        // stored rating flag gives 1 at 50, and with no app-share flag stored the count and points
        // are 0.
        Object[] shown = {R.id.readcontenttext, "Read any cards/content (10)", R.id.readcontentpoints, "10 Points",
                R.id.likecontenttext, "Like any cards/content (10)", R.id.likecontentpoints, "20 Points", R.id.commentcontentpoints, "30 Points",
                R.id.completecontenttext, "Complete playing a session or calming music (5)", R.id.completecontentpoints, "20 Points",
                R.id.sharecontenttext, "Share the cards/content on social network (1)", R.id.sharecontentpoints, "5 Points",
                R.id.ratingtext, "Rate the App 5 Stars on App Store (1)", R.id.rateapppoints, "50 Points",
                R.id.sharetext, "Share App with friends and family (0)", R.id.sharepoints, "0 Points"};
        for (int i = 0; i < shown.length; i += 2) {
            assertEquals(shown[i + 1], text(dialog, (Integer) shown[i]));
        }
    }
}
