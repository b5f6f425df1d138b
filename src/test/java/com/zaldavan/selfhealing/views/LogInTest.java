/*
 * Robolectric tests of the log-in dialog opened from the home screen. They run against the Realm
 * store that Utils sets up and the test DynamoDB client that setUp resets before each test.
 * serverUser seeds or reads back the user record on that client. logInFromHome types into the
 * dialog, presses log in and drains background work, so each assertion sees the finished result.
 * The tests check that a correct password stores the e-mail and creates local pending progress
 * without resetting it on a later log-in, and that wrong, unknown or empty input is refused with a
 * message.
 */
package com.zaldavan.selfhealing.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Base64;
import android.widget.EditText;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.TestSupport;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.OfflinePendingProgressSync;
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
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    static final String EMAIL = "user@example.invalid";

    @After
    public void tearDown() {
        // Lets background work a test started finish before the next test's setUp resets Realm and
        // the client.
        TestSupport.drainBackground();
    }

    @Before
    public void setUp() {
        Utils.getInstance().initRealm(RuntimeEnvironment.getApplication());
        AmazonDynamoDBClient.reset();
    }

    static UsersDetails serverUser(String email) {
        // Consistent read of the record keyed by the e-mail with range value 0, so a write the app
        // has just made is seen.
        return TestSupport.mapper().load(UsersDetails.class, email, 0, new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.CONSISTENT));
    }

    static UsersDetails serverUser(String email, String password) {
        UsersDetails user = new UsersDetails();
        user.setID(email);
        user.setName("Asha");
        // The stored password is the Base64 DEFAULT encoding of the plain one, which ends in a
        // line break; the profile test checks a changed password against the same form.
        user.setPassword(Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        // Sign-up type 1 is shown as "Signed Up by: Email" in the profile test.
        user.setSignUpBy(1);
        TestSupport.mapper().save(user);
        return user;
    }

    static Dialog logInFromHome(HomeActivity home, String email, String password) {
        home.findViewById(R.id.home_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.loginemail)).setText(email);
        ((EditText) dialog.findViewById(R.id.loginpassword)).setText(password);
        dialog.findViewById(R.id.login).performClick();
        // The log-in check runs in the background; draining it here settles the dialog, toast and
        // stored values before the caller asserts.
        TestSupport.drainBackground();
        return dialog;
    }

    @Test
    public void theRightPasswordLogsInAndKeepsPendingProgress() {
        serverUser(EMAIL, "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog dialog = logInFromHome(home, EMAIL, "secret1");
        assertFalse(dialog.isShowing());
        assertEquals("Logged in successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(EMAIL, Utils.getInstance().getPersistentValue("Email"));
        // A first log-in leaves a local progress row for the e-mail with zero likes.
        assertEquals(0, HomeActivityTest.progress(EMAIL).getTotalLikes());

        // Realm objects can only be changed inside a write transaction; likes are set to 3 so the
        // second log-in can show it keeps the existing local progress rather than resetting it.
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.beginTransaction();
        HomeActivityTest.progress(EMAIL).setTotalLikes(3);
        mRealm.commitTransaction();
        mRealm.close();
        logInFromHome(home, EMAIL, "secret1");
        assertEquals(3, HomeActivityTest.progress(EMAIL).getTotalLikes());
    }

    @Test
    public void aWrongPasswordOrUnknownEmailIsRefused() {
        serverUser(EMAIL, "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A wrong password for a known e-mail and a right password for an unknown e-mail must give
        // the same message; both dialogs are dismissed so the next attempt opens fresh ones.
        for (String[] typed : new String[][]{{EMAIL, "secret2"}, {"other@example.invalid", "secret1"}}) {
            Dialog dialog = logInFromHome(home, typed[0], typed[1]);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Your e-mail or password is wrong. Please try again!", shadowOf(alert).getMessage().toString());
            assertTrue(dialog.isShowing());
            alert.dismiss();
            dialog.dismiss();
        }
        // Neither refused attempt stored an e-mail or created local progress.
        assertNull(Utils.getInstance().getPersistentValue("Email"));
        assertNull(HomeActivityTest.progress(EMAIL));
    }

    @Test
    public void anEmptyFieldIsRefusedWithAMessage() {
        // The user exists, so the refusal can only come from the empty e-mail or the empty
        // password.
        serverUser(EMAIL, "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (String[] typed : new String[][]{{"", "secret1"}, {EMAIL, ""}}) {
            Dialog dialog = logInFromHome(home, typed[0], typed[1]);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Please enter your e-mail and password.", shadowOf(alert).getMessage().toString());
            alert.dismiss();
            dialog.dismiss();
        }
        assertNull(Utils.getInstance().getPersistentValue("Email"));
    }
}
