/*
 * Turns alarm broadcasts into notifications and holds a partial wake lock while it works. An
 * action equal to "LastExecTime", ignoring case, posts a reminder about not using the app that
 * opens HomeActivity, then re-arms the same alarm five days ahead. Any other action is parsed as a
 * card reminder. Its notification opens CardsDetailsActivity with HomeActivity behind it. For a
 * one-shot reminder, the receiver then clears the card's watch-later value and its stored alarm
 * through Utils.
 */
package com.zaldavan.selfhealing.views;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;

public class AlarmsReceiver extends BroadcastReceiver {
    /**
     * Both fields are rebuilt on every call of onReceive; no value is carried from one broadcast
     * to the next.
     */
    NotificationManager mNotifyMgr;
    NotificationCompat.Builder mBuilder;


    public AlarmsReceiver() {
        super();
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running while the notification is posted and the
        // alarm is re-armed; it is released at the end of onReceive.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SelfHealingPartialWakeLock");
        wakeLock.acquire();

        String actionName = intent.getAction();
        Log.i("My", "Called ----------AlarmsReceiver----" + actionName);
        if(!actionName.equalsIgnoreCase("LastExecTime")) {
            String cardsTitle = null;
            String cardID = null;
            String TypeOfCardAndTemplate;
            // These defaults of 1 are used when the action has no comma or its third part has no
            // dash. Without a comma, cardsTitle and cardID also stay null.
            int TypeOfCard = 1, TypeOfTemplate = 1;
            boolean isRepeat = false;
            // Action format: title,cardID,typeOfCard-typeOfTemplate,isRepeat
            if (actionName.contains(",")) {
                // Example: "Calm,Card_7,2-3,false" gives title "Calm", cardID "Card_7", TypeOfCard
                // 2, TypeOfTemplate 3 and isRepeat false.
                String[] parts = actionName.split(",");
                cardsTitle = parts[0];
                cardID = parts[1];
                TypeOfCardAndTemplate = parts[2];
                if (TypeOfCardAndTemplate.contains("-")) {
                    String[] types = TypeOfCardAndTemplate.split("-");
                    TypeOfCard = Integer.parseInt(types[0]);
                    TypeOfTemplate = Integer.parseInt(types[1]);
                }
                // Boolean.parseBoolean is true only for "true" in any case; any other text gives
                // false, which makes the reminder one-shot.
                isRepeat = Boolean.parseBoolean(parts[3]);
            }

            // Example: "Card_7" splits on "_" to give "7", so the notification ID is 7. IDs
            // containing "Details" keep 0, and the catch also leaves 0 when cardID is null or the
            // suffix is not a number.
            int mNotificationId = 0;
            try{
                //Setting the notification ID -- for every card respective notification ID
                if(cardID.contains("_") && !cardID.contains("Details"))
                {
                    mNotificationId = Integer.parseInt(cardID.split("_")[1]);
                    Log.i("My", "mNotificationId----" + mNotificationId);
                }

            }catch(Exception e){
                e.printStackTrace();
            }

            // Opens the details screen of the selected card, with home screen behind it
            Intent intentActivity = new Intent(Intent.ACTION_MAIN);
            // An explicit class together with MAIN/LAUNCHER lets the details screen open straight
            // from the notification.
            intentActivity.addCategory(Intent.CATEGORY_LAUNCHER);
            intentActivity.setClass(context, CardsDetailsActivity.class);
            intentActivity.putExtra("CardID", cardID);
            intentActivity.putExtra("TypeOfCard", TypeOfCard);
            intentActivity.putExtra("TypeOfTemplate", TypeOfTemplate);
            intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent homeIntent = new Intent(context, HomeActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK on the base intent wipes any existing task, so backing out
            // of the details screen lands on a fresh HomeActivity.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);


            // In getActivities the last intent is shown and earlier ones form the back stack
            // beneath it. The notification ID doubles as the request code, so different cards get
            // separate PendingIntents. With FLAG_UPDATE_CURRENT, a repeat for the same card
            // replaces the extras of the earlier one.
            PendingIntent resultPendingIntent = PendingIntent.getActivities(context,
                    mNotificationId, new Intent[]{homeIntent, intentActivity }, PendingIntent.FLAG_UPDATE_CURRENT);

            // Auto-cancel removes the notification when it is tapped, and DEFAULT_ALL applies the
            // default sound, vibration and lights.
            mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.reminder_noti)
                    .setContentIntent(resultPendingIntent)
                    .setContentTitle("Reminder for " + cardsTitle)
                    .setContentText("Click to open!")
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL);


            // Gets an instance of the NotificationManager service
            mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            // Posting with an ID that is already showing replaces that notification instead of
            // adding a second one.
            mNotifyMgr.notify(mNotificationId, mBuilder.build());

            // Realm is initialised through Utils before the card's stored alarm is deleted.
            // Failures are only printed, because the notification has already been posted by then.
            if(!isRepeat){
                try{
                    Utils.getInstance().initRealm(context);
                    Utils.getInstance().setPersistentValue(cardID + "_isWatchLaterSet", null);
                    Utils.getInstance().deleteAlarmsDB(cardID);
                    Log.i("My", "Made the Alarm ----" + cardID);
                }catch(Exception e){
                    e.printStackTrace();
                }

            }

        }
        else{
            Intent startIntent = new Intent(context, HomeActivity.class);
            // The inactivity reminder uses request code 0 and notification ID 0, the same ID that
            // card reminders fall back to, so one replaces the other on screen.
            PendingIntent pendingstartIntent = PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.reminder_noti)
                    .setContentIntent(pendingstartIntent)
                    .setContentTitle("Quick Reminder, it has been 5 days, since you have used Self Healing")
                    .setContentText("Click to open it and start using it!")
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL);


            // Gets an instance of the NotificationManager service
            mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            mNotifyMgr.notify(0, mBuilder.build());

            //Will setup the Notification rule again with the last execution time
            try {
                AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                Intent intentSet = new Intent(context, AlarmsReceiver.class);
                intentSet.setAction("LastExecTime");
                // The fixed request code 12345 and the "LastExecTime" action identify this alarm.
                // Re-arming yields an equal PendingIntent, and AlarmManager replaces the earlier
                // alarm instead of adding another.
                PendingIntent pending = PendingIntent.getBroadcast(context, 12345, intentSet, PendingIntent.FLAG_UPDATE_CURRENT);


                // From KitKat onward set() may be delivered late, so setExact is used to keep the
                // five-day time; older versions use set().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    // 5*24*60*60*1000 is 432,000,000 ms, which fits in an int, so nothing
                    // overflows before it is added to the long time.
                    mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (5 * 24 * 60 * 60 * 1000), pending);//5 days after last usage

                } else {
                    mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (5 * 24 * 60 * 60 * 1000), pending);//5 days after last usage
                }

            } catch (Exception e) {
            }

        }
        // Releasing here balances the acquire at the start of onReceive so the lock is not held
        // after the broadcast.
        wakeLock.release();

    }
}
