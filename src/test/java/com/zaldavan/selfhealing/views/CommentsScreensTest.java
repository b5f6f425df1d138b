package com.zaldavan.selfhealing.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.TestSupport;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.Comments;
import com.zaldavan.selfhealing.models.OfflinePendingProgressSync;
import com.zaldavan.selfhealing.models.UsersDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// Both comment screens, run against the same cases: CommentsStyleActivity as CardsDetailsActivity opens it, CommentsActivity with its CardID.
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CommentsScreensTest {
    static final String CARD = "Session_1", ME = "me@example.invalid", OTHER = "other@example.invalid";

    final Class<? extends CommonActivity> screen;
    final String firstPage;
    DynamoDBMapper mapper;

    public CommentsScreensTest(Class<? extends CommonActivity> screen, String firstPage) {
        this.screen = screen;
        this.firstPage = firstPage;
    }

    // The first page differs: the style screen loads comments 20 down to 5, the other loads 1 to 15 and sorts them by time.
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {CommentsStyleActivity.class, "20 19 18 17 16 15 14 13 12 11 10 9 8 7 6 5 more"},
                {CommentsActivity.class, "15 14 13 12 11 10 9 8 7 6 5 4 2 more"}});
    }

    @Before
    public void setUp() {
        Utils.getInstance().initRealm(RuntimeEnvironment.getApplication());
        AmazonDynamoDBClient.reset();
        mapper = TestSupport.mapper();
        HomeActivityTest.put(HomeActivityTest.points("CommentContent", 10));
    }

    void counts(int total, int invalid) {
        Comments counts = new Comments();
        counts.setID(CARD + "_TotalComments");
        counts.setTotalComments(total);
        counts.setInValidComments(invalid);
        mapper.save(counts);
    }

    // Comment n says "n" and is newer than n-1
    void comment(int n, String email, int marked) {
        Comments comment = new Comments();
        comment.setID(CARD + "_" + n);
        comment.setComment(String.valueOf(n));
        comment.setName("User " + n);
        comment.setEmail(email);
        comment.setCreatedTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - 1000 + n);
        comment.setMarked(marked);
        mapper.save(comment);
    }

    Comments load(String suffix) {
        return mapper.load(Comments.class, CARD + "_" + suffix, new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.CONSISTENT));
    }

    void logInWith(int points, int comments) {
        HomeActivityTest.logIn(ME);
        OfflinePendingProgressSync progress = new OfflinePendingProgressSync();
        progress.setEmail(ME);
        progress.setTotalCollectedPoints(points);
        progress.setTotalComments(comments);
        HomeActivityTest.put(progress);
    }

    String progress() {
        Realm mRealm = Realm.getDefaultInstance();
        OfflinePendingProgressSync progress = mRealm.where(OfflinePendingProgressSync.class).equalTo("Email", ME).findFirst();
        mRealm.close();
        return progress.getTotalCollectedPoints() + " points, " + progress.getTotalComments() + " comments";
    }

    CommonActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("CardID", CARD);
        if (screen == CommentsStyleActivity.class) {
            CardsDetailsActivity details = Robolectric.buildActivity(CardsDetailsActivity.class, new Intent().putExtra("CardID", CARD)).setup().get();
            details.findViewById(R.id.details_comments).performClick();
            intent = shadowOf(details).getNextStartedActivity();
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            assertEquals("Comments", intent.getStringExtra("title"));
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    CommonActivity opened() {
        final CommonActivity a = open();
        TestSupport.waitFor(() -> list(a).getAdapter() != null);
        return a;
    }

    // Runs the action and waits until the comments are fetched again
    void reload(CommonActivity a, Runnable action) {
        ListAdapter old = list(a).getAdapter();
        action.run();
        TestSupport.drainBackground();
        TestSupport.waitFor(() -> list(a).getAdapter() != old);
    }

    static ListView list(CommonActivity a) {
        return (ListView) a.findViewById(R.id.commentlist);
    }

    static String title(CommonActivity a) {
        return ((TextView) a.findViewById(R.id.commentstitle)).getText().toString();
    }

    static View row(CommonActivity a, int position) {
        return list(a).getAdapter().getView(position, null, list(a));
    }

    // The shown comments in order, "more" for the loading row
    static String rows(CommonActivity a) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list(a).getAdapter().getCount(); i++) {
            TextView text = (TextView) row(a, i).findViewById(R.id.comment_text);
            rows.append(i > 0 ? " " : "").append(text == null || text.length() == 0 ? "more" : text.getText());
        }
        return rows.toString();
    }

    static void post(CommonActivity a, String text) {
        EditText box = (EditText) a.findViewById(R.id.commentedittext);
        box.setText(text);
        ((ViewGroup) box.getParent()).getChildAt(1).performClick();
    }

    static String latestAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    // Taps the delete/flag icon of the row at position and answers "Yes"
    static void tapIconAndConfirm(CommonActivity a, int position) {
        row(a, position).findViewById(R.id.flagordelete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsNewestFirstLeavingOutDeletedAndFlaggedThenTheNextOnDemand() {
        logInWith(0, 0);
        counts(20, 2);
        for (int n = 1; n <= 20; n++) {
            comment(n, OTHER, n == 1 ? 1 : n == 3 ? 2 : 0);
        }
        CommonActivity a = opened();
        assertEquals("18 Comments", title(a));
        assertEquals(firstPage, rows(a));

        // the style screen fetches when its loading row is shown, the other when the last row is tapped
        if (a instanceof CommentsActivity) {
            list(a).performItemClick(null, list(a).getAdapter().getCount() - 1, 0);
        }
        TestSupport.drainBackground();
        assertEquals("20 19 18 17 16 15 14 13 12 11 10 9 8 7 6 5 4 2", rows(a));
        assertEquals("18 Comments", title(a));
    }

    @Test
    public void postingSavesTheNextCommentRaisesTheTotalAndAddsPoints() {
        UsersDetails me = new UsersDetails();
        me.setID(ME);
        me.setName("Me");
        mapper.save(me);
        logInWith(0, 0);
        counts(2, 0);
        comment(1, OTHER, 0);
        comment(2, OTHER, 0);
        CommonActivity a = opened();

        reload(a, () -> post(a, "Thanks"));
        Comments posted = load("3");
        assertEquals("Thanks by Me <" + ME + ">, marked 0", posted.getComment() + " by " + posted.getName() + " <" + posted.getEmail() + ">, marked " + posted.getMarked());
        assertEquals(3, load("TotalComments").getTotalComments());
        assertEquals("10 points, 1 comments", progress());
        assertEquals("3 Comments", title(a));
        assertEquals("Thanks 2 1", rows(a));
    }

    @Test
    public void refusesCommentsOfFiveOrFewerAndOfAThousandOrMoreCharacters() {
        logInWith(0, 0);
        counts(0, 0);
        CommonActivity a = opened();
        post(a, "Short");
        assertEquals("Error!: Please enter a meaningful comment for more than 5 Characters!", latestAlert());
        post(a, new String(new char[1000]).replace('\0', 'x'));
        assertEquals("Error!: The comment cannot exceed 1000 Characters, Please enter less Characters!", latestAlert());
        TestSupport.drainBackground();
        assertNull(load("1"));
    }

    @Test
    public void deletingOwnCommentMarksItCountsItInvalidAndTakesThePointsBack() {
        logInWith(10, 1);
        counts(2, 0);
        comment(1, ME, 0);
        comment(2, OTHER, 0);
        CommonActivity a = opened();
        reload(a, () -> tapIconAndConfirm(a, 1));
        assertEquals(1, load("1").getMarked());
        assertEquals(1, load("TotalComments").getInValidComments());
        assertEquals("0 points, 0 comments", progress());
        assertEquals("1 Comments", title(a));
        assertEquals("2", rows(a));
    }

    @Test
    public void flaggingAnothersCommentNeedsAReasonAndMarksItWithTheChosenOnes() {
        logInWith(10, 1);
        counts(2, 0);
        comment(1, ME, 0);
        comment(2, OTHER, 0);
        CommonActivity a = opened();
        tapIconAndConfirm(a, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals("Error!: Choose a reason for reporting inappropriate comment or enter your own reason. ", latestAlert());

        reload(a, () -> {
            tapIconAndConfirm(a, 0);
            Dialog reasons = ShadowDialog.getLatestDialog();
            ((CheckBox) reasons.findViewById(R.id.radio_showall)).setChecked(true);
            ((CheckBox) reasons.findViewById(R.id.radio_music)).setChecked(true);
            ((EditText) reasons.findViewById(R.id.otherreason)).setText("Rude");
            reasons.findViewById(R.id.submit).performClick();
        });
        assertEquals(2, load("2").getMarked());
        assertEquals(" Use of Foul Language  Out of Context or Spam Rude", load("2").getMarkedReason());
        assertEquals(1, load("TotalComments").getInValidComments());
        assertEquals("10 points, 1 comments", progress());
        assertEquals("1", rows(a));
    }

    @Test
    public void withoutLogInOrInternetOrCountsShowsItsDialog() {
        open();
        assertEquals("Error!: Please login first, You can only view or comment, after you are logged in. Please login from menu and try again!", latestAlert());

        logInWith(0, 0);
        open();
        TestSupport.waitFor(() -> latestAlert().contains("fetching"));
        assertEquals("Error!: Sorry, some error occurred while fetching comments from server. Please try again after some time!", latestAlert());

        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CommonActivity a = open();
        assertEquals("No Internet Connection!: Please connect to internet to view and comment.", latestAlert());
        post(a, "Thanks");
        assertEquals("No Internet Connection!: Please connect to internet to comment.", latestAlert());
    }
}
