/*
 * Runs one of three one-time point awards, chosen by the integer given to the constructor: 1
 * rates, 2 shares, 3 likes the page, and any other value does nothing. Each action opens the
 * default Realm on the thread running it and does nothing unless an Email marker exists. If its
 * own marker key is missing, it reads the points from PointsSettingsMap under that same name, adds
 * them to that email's OfflinePendingProgressSync total and writes the marker as "true", all in
 * one transaction.
 */
package com.zaldavan.selfhealing;

import android.util.Log;

import com.zaldavan.selfhealing.models.OfflinePendingProgressSync;
import com.zaldavan.selfhealing.models.PersistentVariables;
import com.zaldavan.selfhealing.models.PointsSettingsMap;

import io.realm.Realm;

/**
 * Awards points once for rating the app, sharing it or liking the Facebook page.
 */
public class SharingTask implements Runnable {
    /**
     * Read by the switch in run; set only by the constructor.
     */
    int TypeOfTask;

    public SharingTask(int TypeOfTask) {
        this.TypeOfTask = TypeOfTask;
    }

    @Override
    public void run() {
        // Codes 1, 2 and 3 dispatch; any other value matches no case, so Realm is never opened.
        switch (TypeOfTask) {
            case 1:
                rateAppTask();
                break;
            case 2:
                shareAppTask();
                break;
            case 3:
                likeFBTask();
                break;
        }
    }

    /**
     * The string "Rate5Star" is both the marker key and the PointsSettingsMap action name, so one
     * name finds the reward and blocks a repeat.
     */
    private void rateAppTask() {
        try {
            Realm mRealm = Realm.getDefaultInstance();
            // The stored Email value selects the progress row below; without it the task ends with
            // no change.
            PersistentVariables userEmail = mRealm.where(PersistentVariables.class).equalTo("Key", "Email").findFirst();
            if (userEmail != null) {
                PersistentVariables rate5Star = mRealm.where(PersistentVariables.class).equalTo("Key", "Rate5Star").findFirst();
                // A marker row with any value means the reward was already given.
                if (rate5Star == null) {
                    PointsSettingsMap rate5StarPointsMap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "Rate5Star").findFirst();
                    // Points are read before beginTransaction; if no mapping row exists, the null
                    // dereference throws here, is caught and logged, and no write is started.
                    int rate5StarPoints = rate5StarPointsMap.getPointsAllocated();
                    mRealm.beginTransaction();
                    // Queried inside the transaction, so the result is a managed object whose
                    // setter writes to Realm; a total of 120 plus 50 allocated points becomes 170.
                    OfflinePendingProgressSync userProgress = mRealm.where(OfflinePendingProgressSync.class).equalTo("Email", userEmail.getValue()).findFirst();
                    Log.i("My", " TotalCollectedPoints: " + String.valueOf(userProgress.getTotalCollectedPoints() + rate5StarPoints));
                    Log.i("My", " rate5StarPoints: " + rate5StarPoints);
                    userProgress.setTotalCollectedPoints((userProgress.getTotalCollectedPoints() + rate5StarPoints));
                    mRealm.copyToRealmOrUpdate(userProgress);
                    PersistentVariables mPersistentVariables = new PersistentVariables();
                    mPersistentVariables.setKey("Rate5Star");
                    mPersistentVariables.setValue("true");
                    // The marker is written in the same transaction as the points, so both become
                    // visible together at commit and the next run takes the else branch.
                    mRealm.copyToRealmOrUpdate(mPersistentVariables);
                    mRealm.commitTransaction();
                } else {
                    Log.i("My", " No nothing Already rated before. ");
                }
            }
            mRealm.close();
        } catch (Exception ex) {
            Log.i("My", " Exception from rateAppTask: " + ex.getMessage());
        }
    }

    /**
     * Same steps as rateAppTask, with "ShareAppUrl" as both the marker key and the points action
     * name.
     */
    private void shareAppTask() {
        try {
            Realm mRealm = Realm.getDefaultInstance();
            PersistentVariables userEmail = mRealm.where(PersistentVariables.class).equalTo("Key", "Email").findFirst();
            if (userEmail != null) {
                PersistentVariables shareAppUrl = mRealm.where(PersistentVariables.class).equalTo("Key", "ShareAppUrl").findFirst();
                if (shareAppUrl == null) {
                    PointsSettingsMap shareAppUrlMap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "ShareAppUrl").findFirst();
                    // As in rateAppTask, a missing mapping row throws here before the transaction
                    // begins.
                    int shareAppUrlPoints = shareAppUrlMap.getPointsAllocated();
                    mRealm.beginTransaction();
                    OfflinePendingProgressSync userProgress = mRealm.where(OfflinePendingProgressSync.class).equalTo("Email", userEmail.getValue()).findFirst();
                    Log.i("My", " TotalCollectedPoints: " + String.valueOf(userProgress.getTotalCollectedPoints() + shareAppUrlPoints));
                    Log.i("My", " shareAppUrlPoints: " + shareAppUrlPoints);
                    userProgress.setTotalCollectedPoints((userProgress.getTotalCollectedPoints() + shareAppUrlPoints));
                    mRealm.copyToRealmOrUpdate(userProgress);
                    PersistentVariables mPersistentVariables = new PersistentVariables();
                    mPersistentVariables.setKey("ShareAppUrl");
                    mPersistentVariables.setValue("true");
                    mRealm.copyToRealmOrUpdate(mPersistentVariables);
                    mRealm.commitTransaction();
                } else {
                    Log.i("My", " No nothing Already share before. ");
                }
            }
            mRealm.close();
        } catch (Exception ex) {
            Log.i("My", " Exception from shareAppTask: " + ex.getMessage());
        }
    }

    /**
     * Same steps as rateAppTask, using its own action name as both the marker key and the points
     * lookup.
     */
    private void likeFBTask() {
        try {
            Realm mRealm = Realm.getDefaultInstance();
            PersistentVariables userEmail = mRealm.where(PersistentVariables.class).equalTo("Key", "Email").findFirst();
            if (userEmail != null) {
                PersistentVariables likeFacebookPage = mRealm.where(PersistentVariables.class).equalTo("Key", "LikeFacebookPage").findFirst();
                if (likeFacebookPage == null) {
                    PointsSettingsMap likeFacebookPageMap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "LikeFacebookPage").findFirst();
                    // As in rateAppTask, a missing mapping row throws here before the transaction
                    // begins.
                    int likeFacebookPagePoints = likeFacebookPageMap.getPointsAllocated();
                    mRealm.beginTransaction();
                    OfflinePendingProgressSync userProgress = mRealm.where(OfflinePendingProgressSync.class).equalTo("Email", userEmail.getValue()).findFirst();
                    Log.i("My", " TotalCollectedPoints: " + String.valueOf(userProgress.getTotalCollectedPoints() + likeFacebookPagePoints));
                    Log.i("My", " likeFacebookPagePoints: " + likeFacebookPagePoints);
                    userProgress.setTotalCollectedPoints((userProgress.getTotalCollectedPoints() + likeFacebookPagePoints));
                    mRealm.copyToRealmOrUpdate(userProgress);
                    PersistentVariables mPersistentVariables = new PersistentVariables();
                    mPersistentVariables.setKey("LikeFacebookPage");
                    mPersistentVariables.setValue("true");
                    mRealm.copyToRealmOrUpdate(mPersistentVariables);
                    mRealm.commitTransaction();
                } else {
                    Log.i("My", " No nothing Already liked before. ");
                }
            }
            mRealm.close();
        } catch (Exception ex) {
            Log.i("My", " Exception from likeFBTask: " + ex.getMessage());
        }
    }
}
