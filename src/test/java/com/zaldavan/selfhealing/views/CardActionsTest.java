package com.zaldavan.selfhealing.views;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.*;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.ActiveAlarms;
import com.zaldavan.selfhealing.models.OfflinePendingProgressSync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import io.realm.Realm;

import java.util.*;

import static com.zaldavan.selfhealing.views.HomeActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardActionsTest {
    static final String EMAIL = "user@example.invalid", WATCH = "QuickTip_5_isWatchLaterSet";
    Application app = RuntimeEnvironment.getApplication();
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void setUp() {
        Utils.getInstance().initRealm(app);
        put(card("QuickTip_5", "Breathe slowly", 1, 3, 1), card("Science_7", "Why it works", 2, 4, 1),
                points("ReadContent", 1), points("LikeContent", 2), points("ShareContent", 5));
    }

    CardsDetailsActivity open(String cardID, int typeOfCard) {
        Intent intent = new Intent(app, CardsDetailsActivity.class).putExtra("CardID", cardID)
                .putExtra("TypeOfCard", typeOfCard).putExtra("TypeOfTemplate", 1);
        return Robolectric.buildActivity(CardsDetailsActivity.class, intent).setup().get();
    }

    // Taps the reminder icon, picks a date (days from today) at 00:00, presses the dialog's button; returns that time
    long reminder(CardsDetailsActivity details, int days, boolean repeat, int button) {
        details.findViewById(R.id.details_reminder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        ((DatePicker) dialog.findViewById(R.id.datePicker1)).updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
        ((TimePicker) dialog.findViewById(R.id.timePicker1)).setHour(0);
        ((TimePicker) dialog.findViewById(R.id.timePicker1)).setMinute(0);
        ((CheckBox) dialog.findViewById(R.id.repeatcheck)).setChecked(repeat);
        dialog.findViewById(button).performClick();
        return date.getTimeInMillis();
    }

    int icon(CardsDetailsActivity details) {
        return shadowOf(((ImageView) details.findViewById(R.id.details_reminder)).getDrawable()).getCreatedFromResId();
    }

    ActiveAlarms alarmRow() {
        return Realm.getDefaultInstance().where(ActiveAlarms.class).equalTo("Name", "QuickTip_5").findFirst();
    }

    @Test
    public void aOneOffReminderIsStoredAndItsNotificationOpensTheCard() {
        CardsDetailsActivity details = open("QuickTip_5", 3);
        assertEquals(R.drawable.reminder_white, icon(details));
        long time = reminder(details, 2, false, R.id.set);
        assertEquals("Reminder was set successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.reminder_fill, icon(details));
        String value = AudioTest.stored(WATCH);
        assertTrue(value, value.startsWith("0-0,") && value.endsWith(",false"));
        assertEquals("3-1", alarmRow().getTypeOfCardAndTemplate());
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(time, alarm.triggerAtTime, 60000);
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        assertEquals(0, alarm.interval);

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = notifications.getNotification(5);
        assertEquals("Reminder for Breathe slowly", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(HomeActivity.class.getName(), opens[0].getComponent().getClassName());
        assertEquals(CardsDetailsActivity.class.getName(), opens[1].getComponent().getClassName());
        assertEquals(Arrays.asList("QuickTip_5", 3, 1), Arrays.asList(opens[1].getStringExtra("CardID"),
                opens[1].getIntExtra("TypeOfCard", 0), opens[1].getIntExtra("TypeOfTemplate", 0)));
        assertNull(AudioTest.stored(WATCH));
        assertNull(alarmRow());
    }

    @Test
    public void aPastDateOrOneMoreThanAMonthAheadIsRefused() {
        CardsDetailsActivity details = open("QuickTip_5", 3);
        reminder(details, -1, false, R.id.set);
        assertEquals("Please select a future time and date!", AudioTest.message());
        reminder(details, 40, false, R.id.set);
        assertEquals("Please select a time and date, which is less than a month!", AudioTest.message());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertNull(AudioTest.stored(WATCH));
        assertNull(alarmRow());
    }

    @Test
    public void aReminderChangedToRepeatingFiresDailyUntilCancelled() {
        CardsDetailsActivity details = open("QuickTip_5", 3);
        reminder(details, 2, false, R.id.set);
        long time = reminder(details, 0, true, R.id.set);
        assertEquals("Reminder was changed successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // 00:00 has passed today: the daily reminder starts tomorrow
        assertEquals(time + AlarmManager.INTERVAL_DAY, alarm.triggerAtTime, 60000);

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(notifications.getNotification(5));
        assertTrue(AudioTest.stored(WATCH).endsWith(",true"));

        reminder(details, 0, true, R.id.cancel);
        assertEquals("Reminder was cancelled!", ShadowToast.getTextOfLatestToast());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertNull(AudioTest.stored(WATCH));
        assertNull(alarmRow());
        assertEquals(R.drawable.reminder_white, icon(details));
    }

    @Test
    public void theFiveDayReminderIsPostedAndReArmed() {
        Intent lastExec = new Intent(app, AlarmsReceiver.class).setAction("LastExecTime");
        new AlarmsReceiver().onReceive(app, lastExec);
        assertEquals("Quick Reminder, it has been 5 days, since you have used Self Healing",
                notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(System.currentTimeMillis() + 5L * 24 * 60 * 60 * 1000, alarm.triggerAtTime, 60000);
        assertEquals("LastExecTime", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void readingLikingAndSharingCountForTheLoggedInUserSharingAndLikingOnce() {
        logIn(EMAIL);
        CardsDetailsActivity details = open("QuickTip_5", 3);
        open("Science_7", 4);
        OfflinePendingProgressSync progress = HomeActivityTest.progress(EMAIL);
        assertEquals(Arrays.asList(2, 1, 1, 2), Arrays.asList(progress.getTotalCardsViewed(), progress.getTotalQuickTipReads(),
                progress.getTotalScienceBehindItReads(), progress.getTotalCollectedPoints()));

        for (int i = 0; i < 2; i++) {
            details.findViewById(R.id.details_like).performClick();
            details.findViewById(R.id.details_share).performClick();
            shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivity(), Activity.RESULT_OK, null);
        }
        assertEquals(Arrays.asList(1, 1, 9), Arrays.asList(progress.getTotalLikes(), progress.getTotalShares(), progress.getTotalCollectedPoints()));
        assertEquals("true", AudioTest.stored("QuickTip_5_isShared"));
    }

    @Test
    public void nothingIsRecordedWhenNoOneIsLoggedIn() {
        open("QuickTip_5", 3).findViewById(R.id.details_like).performClick();
        assertEquals("true", AudioTest.stored("QuickTip_5_isLiked"));
        assertEquals(0, Realm.getDefaultInstance().where(OfflinePendingProgressSync.class).findAll().size());
    }
}
