/*
 * Tests the information screens reached from HomeActivity: recommended and information rows, FAQ,
 * the donation screen, supported NGOs and other apps. openFromHome taps a home button, checks the
 * started intent and builds the target activity from it. row, text and openedUri then read the
 * RecyclerView rows and the intent each tap starts. Rows are seeded through HomeActivityTest.put,
 * and screens that load in the background are polled with TestSupport.waitFor before their rows
 * are read.
 */
package com.zaldavan.selfhealing.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.TestSupport;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.DownloadOurOtherAppsMap;
import com.zaldavan.selfhealing.models.FAQMap;
import com.zaldavan.selfhealing.models.SupportedNGOsMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.zaldavan.selfhealing.views.HomeActivityTest.badge;
import static com.zaldavan.selfhealing.views.HomeActivityTest.points;
import static com.zaldavan.selfhealing.views.HomeActivityTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InformationScreensTest {

    /**
     * Realm must be initialised before put or any activity reads it.
     */
    @Before
    public void setUp() {
        Utils.getInstance().initRealm(RuntimeEnvironment.getApplication());
        AmazonDynamoDBClient.reset();
    }

    @After
    public void tearDown() {
        TestSupport.drainBackground();
    }

    /**
     * Builds a fresh HomeActivity on each call, so every screen is opened from a newly built home.
     * Fails early if the button starts an activity of any class other than the one expected.
     */
    static <T extends Activity> T openFromHome(int button, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Lays the list out first so view holders exist. Returns null while the position has no bound
     * holder, which lets waitFor predicates poll a list that is still loading.
     */
    static View row(RecyclerView list, int position) {
        TestSupport.layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the last started intent is ACTION_VIEW and returns its data URI, consuming that
     * intent from the shadow's queue.
     */
    static Uri openedUri(Activity screen) {
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getData();
    }

    // Each heading row has its colour, and a tap opens then closes its content
    static void assertExpandableRows(Activity screen, String[] headings, int[] colors) {
        // The adapter must hold exactly one row per expected heading.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        assertEquals(headings.length, list.getAdapter().getItemCount());
        for (int i = 0; i < headings.length; i++) {
            View row = row(list, i);
            assertEquals(headings[i], text(row, R.id.questiontext));
            // The colour resource is resolved to an int with ContextCompat, so the test compares
            // actual colours rather than resource IDs.
            assertEquals(ContextCompat.getColor(screen, colors[i]), ((ColorDrawable) row.findViewById(R.id.questionlayout).getBackground()).getColor());
            View content = row.findViewById(R.id.expandableLayout);
            assertEquals(View.GONE, content.getVisibility());
            row.performClick();
            assertEquals(View.VISIBLE, content.getVisibility());
            row.performClick();
            assertEquals(View.GONE, content.getVisibility());
        }
    }

    @Test
    public void recommendedAndInformationListFourRowsThatOpenAndCloseOnATap() {
        // RecommendedActivity and InformationActivity share this check, with the same four colour
        // resources in a different order.
        assertExpandableRows(openFromHome(R.id.home_recommended, RecommendedActivity.class),
                new String[]{"SESSIONS", "CALMING MUSIC", "QUICK TIPS", "SCIENCE BEHIND IT"},
                new int[]{R.color.sessionColor, R.color.musicColor, R.color.quicktipColor, R.color.scienceColor});
        assertExpandableRows(openFromHome(R.id.home_information, InformationActivity.class),
                new String[]{"About Us", "Medical Advice", "Privacy Policy", "Copyright Information"},
                new int[]{R.color.sessionColor, R.color.quicktipColor, R.color.musicColor, R.color.scienceColor});
    }

    @Test
    public void informationShowsTheVersionAndThePolicyRowOpensItsPage() {
        InformationActivity screen = openFromHome(R.id.home_information, InformationActivity.class);
        // The version text is read from the decor view because the view sits outside the list.
        assertEquals("App Code Version: 10, Name: Public.Heal", text(screen.getWindow().getDecorView(), R.id.appversion));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);

        View about = row(list, 0);
        // The first click expands the About row. Tapping its answer text collapses it again and
        // starts no activity.
        about.performClick();
        about.findViewById(R.id.answertext).performClick();
        assertEquals(View.GONE, about.findViewById(R.id.expandableLayout).getVisibility());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // The third row, Privacy Policy, opens its page as a VIEW intent when its answer text is
        // tapped.
        row(list, 2).findViewById(R.id.answertext).performClick();
        assertEquals("http://www.app-site.example/privacypolicy.html", openedUri(screen).toString());
    }

    /**
     * Builds an unsaved FAQ row with platform 1, whose answer is "Answer to " plus the question.
     */
    static FAQMap faq(String id, int sequenceNo, String question) {
        FAQMap map = new FAQMap();
        map.setQuestionID(id);
        map.setSequenceNo(sequenceNo);
        map.setQuestion(question);
        map.setAnswer("Answer to " + question);
        map.setPlatform(1);
        return map;
    }

    @Test
    public void faqListsTheLocalQuestionsBySequenceNoAndNumbersThem() {
        // The rows are stored out of order, with sequence numbers 30, 10 and 20.
        put(faq("Q7", 30, "How long?"), faq("Q2", 10, "What is it?"), faq("Q5", 20, "When?"));
        FAQActivity screen = openFromHome(R.id.home_faq, FAQActivity.class);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // The FAQ list fills in the background, so the test waits until the third row shows its
        // "3. " prefix.
        TestSupport.waitFor(() -> row(list, 2) != null && text(row(list, 2), R.id.questiontext).startsWith("3. "));
        // The prefixes come from display position after sorting by sequenceNo: 10 → "1.", 20 →
        // "2.", 30 → "3.". The question IDs Q2, Q5 and Q7 play no part.
        String[] questions = {"1. What is it?", "2. When?", "3. How long?"};
        for (int i = 0; i < 3; i++) {
            assertEquals(questions[i], text(row(list, i), R.id.questiontext));
        }
        View first = row(list, 0);
        assertEquals("Answer to What is it?", text(first, R.id.answertext));
        first.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.expandableLayout).getVisibility());
        first.performClick();
        assertEquals(View.GONE, first.findViewById(R.id.expandableLayout).getVisibility());
        // When questions exist locally, no error alert is shown.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void faqWithoutQuestionsShowsItsErrorDialog() {
        // No FAQ rows are stored, so loading ends with the "Error!" alert and an empty adapter.
        FAQActivity screen = openFromHome(R.id.home_faq, FAQActivity.class);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Error!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void makingBetterWorldShowsTheMinimumDonationAndItsButtonsOpenNGOsAndTheDialogs() {
        MakingBetterWorldActivity screen = openFromHome(R.id.home_better_world, MakingBetterWorldActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Before any MinimumPointsThatCanBeDonated row exists, the first row quotes a threshold of
        // 2000 points.
        assertTrue(text(row(list, 0), R.id.answertext).contains("threshold of ' 2000 ' points"));

        // After the settings rows are stored, a new screen is opened because the first one has
        // already read its values.
        put(points("MinimumPointsThatCanBeDonated", 500), points("LikeContent", 7), badge("Starter", 100));
        screen = openFromHome(R.id.home_better_world, MakingBetterWorldActivity.class);
        list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0), R.id.answertext).contains("threshold of ' 500 ' points"));
        // Rows 0 and 4 hide their action button, and only rows 1 to 3 have one.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.actionbutton).getVisibility());
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.actionbutton).getVisibility());

        // Row 2's button opens a dialog showing the LikeContent value, 7 points.
        row(list, 2).findViewById(R.id.actionbutton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("7 Points", text(dialog.getWindow().getDecorView(), R.id.likecontentpoints));
        // Row 3's button opens the badge ranges dialog, which starts at "0 - 100" for the
        // 100-point Starter badge.
        row(list, 3).findViewById(R.id.actionbutton).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("0 - 100\nStarter", text(dialog.getWindow().getDecorView(), R.id.starttext));
        assertEquals("Supported NGOs & Causes", text(row(list, 1), R.id.actionbutton));
        // Row 1's button starts SupportedNGOsActivity.
        row(list, 1).findViewById(R.id.actionbutton).performClick();
        assertEquals(SupportedNGOsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds an unsaved NGO row whose description is "About " plus the name. Its photo URL points
     * at the local host.
     */
    static SupportedNGOsMap ngo(String id, String name, String webURL) {
        SupportedNGOsMap map = new SupportedNGOsMap();
        map.setNgoID(id);
        map.setName(name);
        map.setDescription("About " + name);
        map.setPhotoURL("http://127.0.0.1:9/" + id + ".png");
        map.setWebURL(webURL);
        return map;
    }

    @Test
    public void supportedNGOsListsTheLocalNGOsAndATapOpensItsSite() {
        put(ngo("N1", "Clean Water", "https://water.example.invalid/"), ngo("N2", "School Meals", "https://meals.example.invalid/"));
        MakingBetterWorldActivity better = openFromHome(R.id.home_better_world, MakingBetterWorldActivity.class);
        // SupportedNGOsActivity is reached through the donation screen's row 1 button, not from
        // home.
        row((RecyclerView) better.findViewById(R.id.recyclerView), 1).findViewById(R.id.actionbutton).performClick();
        SupportedNGOsActivity screen = Robolectric.buildActivity(SupportedNGOsActivity.class, shadowOf(better).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.ngo_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Clean Water", text(row(list, 0), R.id.ngo_name));
        // Both stored NGOs are listed, and the second row shows the description built by ngo().
        assertEquals("About School Meals", text(row(list, 1), R.id.ngo_description));
        // Tapping a whole NGO row opens that NGO's web URL.
        row(list, 1).performClick();
        assertEquals("https://meals.example.invalid/", openedUri(screen).toString());
    }

    static DownloadOurOtherAppsMap app(String abbreviation, int platform, String name, String storeURL) {
        DownloadOurOtherAppsMap map = new DownloadOurOtherAppsMap();
        map.setChannelAbbreviation(abbreviation);
        map.setPlatform(platform);
        map.setAppName(name);
        map.setDescription("About " + name);
        map.setAppStoreURL(storeURL);
        map.setAppIconURL("http://127.0.0.1:9/" + abbreviation + ".png");
        return map;
    }

    @Test
    public void ourOtherAppsListsThePlatformOneAppsButThisOneAndOpensTheirStoreLinks() {
        String musicURL = "https://play.google.com/store/apps/details?id=com.example.music";
        // Of the four rows, the platform 2 app and the "SH" row for this app itself are expected
        // to be left out, which leaves 2.
        put(app("SH", 1, "Self Healing", "https://play.google.com/store/apps/details?id=com.zaldavan.selfhealing"),
                app("MW", 2, "Music World iOS", "https://apps.example.invalid/app?id=42"),
                app("MW", 1, "Music World", musicURL),
                app("TWP", 1, "Our Apps", "https://play.google.com/store/apps/dev?id=Example+Dev"));
        OurOtherAppActivity screen = openFromHome(R.id.home_other_apps, OurOtherAppActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.applist);
        // The ListView's adapter is set only after loading, so the test waits for it before laying
        // out and counting.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        TestSupport.layout(list);
        assertEquals(2, list.getAdapter().getCount());
        View music = list.getChildAt(0);
        View ours = list.getChildAt(1);
        assertEquals("Music World", text(music, R.id.app_name));
        // An app details link is labelled "Download from Google Play", while the developer page
        // link gets "Explore Apps on Google Play".
        assertEquals("Download from Google Play", text(music, R.id.downloadicon));
        assertEquals("Our Apps", text(ours, R.id.app_name));
        assertEquals("Explore Apps on Google Play", text(ours, R.id.downloadicon));

        music.findViewById(R.id.downloadicon).performClick();
        assertEquals("market://details?id=com.example.music", openedUri(screen).toString());
        ours.findViewById(R.id.downloadicon).performClick();
        assertEquals("market://dev?id=Example+Dev", openedUri(screen).toString());

        // No store app answers market:// links: the web page opens instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(musicURL)), browser);
        music.findViewById(R.id.downloadicon).performClick();
        assertEquals(musicURL, openedUri(screen).toString());

        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, tapping the download link shows the "No Internet!" alert and
        // starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        music.findViewById(R.id.downloadicon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet!", shadowOf(dialog).getTitle().toString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
