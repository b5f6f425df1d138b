/*
 * Robolectric tests of the My profile screen, reached from the home screen after a simulated
 * log-in, against the test DynamoDB and S3 clients. setUp resets the stores and swaps Picasso's
 * shared instance for one whose downloader always fails, so the profile photo never comes from the
 * network. openProfile seeds badges, logs in, starts the profile from the intent the home screen
 * fired, and waits until the user's name is shown, which marks the background load as done. The
 * tests then check the shown details. They also check that gender, password and photo changes
 * reach the server, or end in an error message when saving fails.
 */
package com.zaldavan.selfhealing.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.s3.AmazonS3Client;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.TestSupport;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.BadgeSettingsMap;
import com.zaldavan.selfhealing.models.ProgressValues;
import com.zaldavan.selfhealing.models.UsersDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static com.zaldavan.selfhealing.views.HomeActivityTest.badge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    static final String EMAIL = "user@example.invalid";

    @After
    public void tearDown() {
        TestSupport.drainBackground();
    }

    @Before
    public void setUp() throws Exception {
        Utils.getInstance().initRealm(RuntimeEnvironment.getApplication());
        AmazonDynamoDBClient.reset();
        // Picasso's own downloader would fetch the photo URL from the internet: here every load fails
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new UrlConnectionDownloader(RuntimeEnvironment.getApplication()) {
            @Override
            public Response load(Uri uri, int networkPolicy) throws IOException {
                throw new IOException("no network in tests");
            }
        }).build());
    }

    // The user logged in, with the given badges, and My profile opened from the home screen once its details are shown
    static MyProfileActivity openProfile(BadgeSettingsMap... badges) {
        HomeActivityTest.put(badges);
        HomeActivityTest.logIn(EMAIL);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_profile).performClick();
        // The profile is built from the exact intent the home button started, so any extras the
        // home screen adds are passed through.
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Details arrive from a background load; a non-empty name marks the screen as filled, so
        // callers can read the other fields straight away.
        TestSupport.waitFor(() -> ((TextView) profile.findViewById(R.id.name)).getText().length() > 0);
        return profile;
    }

    static String text(MyProfileActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    static String latestMessage() {
        // Reads the message view of the most recent dialog, which is where this screen's
        // validation and error messages appear.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsTheUsersDetailsAndBadge() {
        UsersDetails user = LogInTest.serverUser(EMAIL, "secret1");
        ProgressValues values = new ProgressValues();
        // 3700 seconds is shown below as 1 hour, 1 minute and 40 seconds (3600 + 60 + 40).
        values.setTotalTimeofPlayingSessions(3700);
        values.setTotalDonatedPoints(20);
        user.setProgressValues(values);
        user.setTotalCollectedPoints(150);
        // Created 40 days and 600 seconds ago, which the expected text reads as 1 month and 10
        // days; the extra 600 seconds keep the elapsed time at 40 full days or more while the test
        // runs.
        user.setCreatedTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - 40 * 86400 - 600);
        TestSupport.mapper().save(user);
        MyProfileActivity profile = openProfile(badge("Starter", 100), badge("Human Consciousness", 300), badge("Supreme Consciousness", 900));
        assertEquals("Asha", text(profile, R.id.name));
        assertEquals("Email: " + EMAIL, text(profile, R.id.email));
        // The seeded user has no gender, so it reads Not Mentioned and the change button stays
        // visible.
        assertEquals("Gender: Not Mentioned", text(profile, R.id.gender));
        assertEquals("Signed Up by: Email", text(profile, R.id.signedupby));
        assertEquals("Total Collected Points: 150", text(profile, R.id.totalcollectpoints));
        assertEquals("Contribution for making better world: 20", text(profile, R.id.totaldonatedpoints));
        assertEquals("Total Time of Meditation: 1 hours, 1 minutes and 40 seconds", text(profile, R.id.meditationtime));
        assertEquals("Member Since: 1 month and 10 days", text(profile, R.id.membersince));
        // With 150 collected points and these three badges, the expected title and image are those
        // of the second badge.
        assertEquals("(Human Consciousness)", text(profile, R.id.badgetitle));
        assertEquals(R.drawable.human, shadowOf(((ImageView) profile.findViewById(R.id.badge_image)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.genderchange).getVisibility());
    }

    @Test
    public void aChosenGenderReachesTheServer() {
        LogInTest.serverUser(EMAIL, "secret1");
        MyProfileActivity profile = openProfile(badge("Starter", 100));
        profile.findViewById(R.id.genderchange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing change with no radio button chosen is refused with a prompt.
        dialog.findViewById(R.id.changegender).performClick();
        assertEquals("Please select your gender", latestMessage());
        ((RadioButton) dialog.findViewById(R.id.female)).setChecked(true);
        dialog.findViewById(R.id.changegender).performClick();
        // Female is stored as 2 on the server; the wait polls the server record, then draining
        // lets the screen's success handling update the text and hide the button.
        TestSupport.waitFor(() -> LogInTest.serverUser(EMAIL).getGender() == 2);
        TestSupport.drainBackground();
        assertEquals("Gender: Female", text(profile, R.id.gender));
        assertEquals(View.GONE, profile.findViewById(R.id.genderchange).getVisibility());
        assertEquals("Gender updated successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGenderTheServerFailsToSaveIsReportedAsAnError() {
        LogInTest.serverUser(EMAIL, "secret1");
        MyProfileActivity profile = openProfile(badge("Starter", 100));
        // The activity's own mapper field is swapped for one whose save with a config always
        // throws, so the server write fails without touching the test client.
        profile.mDynamoDBMapper = new DynamoDBMapper(null) {
            @Override
            public void save(Object object, DynamoDBMapperConfig config) {
                throw new RuntimeException("throttled");
            }
        };
        profile.findViewById(R.id.genderchange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.female)).setChecked(true);
        dialog.findViewById(R.id.changegender).performClick();
        TestSupport.drainBackground();
        assertEquals("Some error occurred while uploading your Gender , please try again later!", latestMessage());
        // After the failure the shown gender is unchanged and no success toast has appeared.
        assertEquals("Gender: Not Mentioned", text(profile, R.id.gender));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewPasswordIsCheckedThenReachesTheServer() {
        LogInTest.serverUser(EMAIL, "secret1");
        MyProfileActivity profile = openProfile(badge("Starter", 100));
        profile.findViewById(R.id.passwordchange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each row holds a first entry, a confirmation and the expected refusal: four characters
        // is below the minimum of five, and a one-letter mismatch is caught even at a valid
        // length.
        String[][] tries = {{"abcd", "abcd", "Your password should be 5 or more characters. Please enter again!"}, {"abcde", "abcdf", "Your both passwords do not match. Please enter again!"}};
        for (String[] typed : tries) {
            ((EditText) dialog.findViewById(R.id.changepassword1)).setText(typed[0]);
            ((EditText) dialog.findViewById(R.id.changepassword2)).setText(typed[1]);
            dialog.findViewById(R.id.changepassword).performClick();
            assertEquals(typed[2], latestMessage());
        }
        // Captured before the valid attempt so the wait below can tell when the server value
        // changes.
        String encodedOld = LogInTest.serverUser(EMAIL).getPassword();
        ((EditText) dialog.findViewById(R.id.changepassword2)).setText("abcde");
        dialog.findViewById(R.id.changepassword).performClick();
        TestSupport.waitFor(() -> !encodedOld.equals(LogInTest.serverUser(EMAIL).getPassword()));
        TestSupport.drainBackground();
        // The expected value uses the same Base64 DEFAULT form that serverUser uses, trailing line
        // break included.
        assertEquals("YWJjZGU=\n", LogInTest.serverUser(EMAIL).getPassword());
        assertEquals("Password updated successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChosenPhotoIsResizedUploadedAndSavedAsThePhotoURL() throws Exception {
        LogInTest.serverUser(EMAIL, "secret1");
        MyProfileActivity profile = openProfile(badge("Starter", 100));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A 400 by 300 PNG is written to the cache so the picker result has a real file to point
        // at.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        profile.findViewById(R.id.profile_image).performClick();
        // The picker intent that the click started is answered with the file's URI, as a gallery
        // choice would be.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowDialog.getLatestDialog().findViewById(R.id.uploadphoto).performClick();
        // The object key is the e-mail with its @ and dots removed, under the bucket's profile
        // photo path; the same key is read back from S3 below.
        String url = "https://s3-us-west-2.amazonaws.com/userphotos.example/content/userdata/profilephotos/userexampleinvalid.jpg";
        TestSupport.waitFor(() -> url.equals(LogInTest.serverUser(EMAIL).getPhotoURL()));
        TestSupport.drainBackground();
        byte[] stored = AmazonS3Client.getObjectBytes("userphotos.example", "content/userdata/profilephotos/userexampleinvalid.jpg");
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // The 400 by 300 source is stored as 150 by 150, so the resize does not keep the aspect
        // ratio.
        assertEquals(150, uploaded.getWidth());
        assertEquals(150, uploaded.getHeight());
        // The local copy saved under the same name is gone once the upload succeeds.
        assertFalse(profile.getFileStreamPath("userexampleinvalid.jpg").exists());
        assertEquals("Photo uploaded successfully!", ShadowToast.getTextOfLatestToast());

        // a transfer that fails (here its file can't be read) ends the wait with a message
        profile.findViewById(R.id.profile_image).performClick();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        File saved = profile.getFileStreamPath("userexampleinvalid.jpg");
        // Replacing the saved file with a directory of the same name makes the upload's read fail.
        saved.delete();
        saved.mkdir();
        ShadowDialog.getLatestDialog().findViewById(R.id.uploadphoto).performClick();
        TestSupport.drainBackground();
        assertEquals("Some error occurred while uploading your photo, please try again later!", latestMessage());
        // The wait dialog is closed on failure as well as on success.
        assertFalse(profile.myDialog.isShowing());
    }
}
