/*
 * Provides one shared helper for the app's local Realm store, device checks, background scheduling
 * and a cloud user-profile sync. Every Realm method opens the default instance and closes it
 * before returning, so `initRealm` must run first. `syncUserProgress` joins the parts: it reads
 * the signed-in email from the stored persistent values, adds locally pending progress counters
 * onto the user record loaded through DynamoDBMapper, and saves it. Only after that save succeeds
 * does it zero the local counters. Write failures are logged and their open transaction is
 * cancelled, so later writes can still begin.
 */
package com.zaldavan.selfhealing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.zaldavan.selfhealing.models.ActiveAlarms;
import com.zaldavan.selfhealing.models.LastActiveSource;
import com.zaldavan.selfhealing.models.OfflinePendingProgressSync;
import com.zaldavan.selfhealing.models.PersistentVariables;
import com.zaldavan.selfhealing.models.ProgressValues;
import com.zaldavan.selfhealing.models.UsersDetails;
import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Lazily created singleton holding a scheduler pool and a read config that are reused across
 * calls.
 */
public class Utils {
    /**
     * Set on the first `getInstance` call and returned unchanged afterwards.
     */
    private static Utils utils = null;
    /**
     * Created on first use by either `executeThread` overload; both are synchronized, so they
     * never race to build two pools.
     */
    ScheduledExecutorService mScheduledExecutorService;
    /**
     * Eventually consistent reads, passed to the profile load in `syncUserProgress`; a read may
     * miss a write made just before it.
     */
    DynamoDBMapperConfig Config = new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.EVENTUAL);

    private Utils() {

    }

    public static Utils getInstance() {
        if (utils == null) {
            utils = new Utils();
        }
        return utils;
    }

    /**
     * Must run before any other Realm method here, since each of them calls
     * `Realm.getDefaultInstance()`.
     */
    public void initRealm(Context context) {
        Realm.init(context);
        // When the stored schema no longer matches the model classes, the whole local database is
        // deleted rather than migrated. Alarms, persistent values and pending progress are then
        // lost.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }

    /**
     * Removes the alarm whose `Name` field equals the given id; a missing id is a no-op.
     */
    public void deleteAlarmsDB(String CardID) {
        Realm mRealm = null;
        try {
            mRealm = Realm.getDefaultInstance();
            // `findFirst` returns null when nothing matches, so at most one record is deleted per
            // call.
            ActiveAlarms mActiveAlarms = mRealm.where(ActiveAlarms.class).equalTo("Name", CardID).findFirst();
            if (mActiveAlarms != null) {
                // Deleting a managed object is a write, so it needs its own transaction.
                mRealm.beginTransaction();
                mActiveAlarms.deleteFromRealm();
                mRealm.commitTransaction();
            }
        } catch (Exception e) {
            Log.e("TagSDK", "Exception from Utils deleteAlarmsDB: " + e.getMessage());
            // Rolls back the transaction if `deleteFromRealm` or the commit threw, leaving the
            // Realm usable for the next writer.
            cancelTransaction(mRealm);
        } finally {
            closeRealm(mRealm);
        }

    }

    /**
     * Inserts the alarm, or replaces the stored one that has the same primary key.
     */
    public void updateAlarmsDB(ActiveAlarms mActiveAlarms) {
        Realm mRealm = null;
        try {
            mRealm = Realm.getDefaultInstance();
            mRealm.beginTransaction();
            mRealm.copyToRealmOrUpdate(mActiveAlarms);
            mRealm.commitTransaction();
        } catch (Exception e) {
            Log.e("TagSDK", "Exception from Utils updateAlarmsDB: " + e.getMessage());
            cancelTransaction(mRealm);
        } finally {
            closeRealm(mRealm);
        }
    }

    /**
     * Returns null when the key is absent, and also when reading throws, so callers cannot tell
     * those cases apart.
     */
    public String getPersistentValue(String key) {
        String value = null;
        Realm mRealm = null;
        try {
            mRealm = Realm.getDefaultInstance();
            PersistentVariables mPersistentVariables = mRealm.where(PersistentVariables.class).equalTo("Key", key).findFirst();
            if (mPersistentVariables != null) {
                // Copies the value out before `closeRealm` runs, because a managed object cannot
                // be read once its Realm is closed.
                value = mPersistentVariables.getValue();
            }
        } catch (Exception e) {
            Log.e("TagSDK", "Exception from Utils getPersistentValue: " + e.getMessage());
        } finally {
            closeRealm(mRealm);
        }
        return value;
    }

    /**
     * Upsert by key: a second call with the same key overwrites the first value instead of adding
     * a row.
     */
    public void setPersistentValue(String key, String value) {
        Realm mRealm = null;
        try {
            mRealm = Realm.getDefaultInstance();
            mRealm.beginTransaction();
            PersistentVariables mPersistentVariables = new PersistentVariables();
            mPersistentVariables.setKey(key);
            mPersistentVariables.setValue(value);
            mRealm.copyToRealmOrUpdate(mPersistentVariables);
            mRealm.commitTransaction();
        } catch (Exception e) {
            Log.e("TagSDK", "Exception from Utils setPersistentValue: " + e.getMessage());
            cancelTransaction(mRealm);
        } finally {
            closeRealm(mRealm);
        }
    }

    // A failed write leaves its transaction open: cancel it so that later writes can begin.
    public void cancelTransaction(Realm mRealm) {
        if (mRealm != null && mRealm.isInTransaction()) {
            mRealm.cancelTransaction();
        }
    }

    /**
     * Null-safe so the `finally` blocks can call it even when `getDefaultInstance` itself failed.
     */
    private void closeRealm(Realm mRealm) {
        if (mRealm != null) {
            mRealm.close();
        }
    }

    /**
     * True only when more than 20 MiB is free; an exception leaves the default of true.
     */
    public boolean isFreeSpaceAvailable(File file) {
        boolean isSpaceAvailable = true;
        try {
            // The integer division truncates whole MiB. For example, 21,000,000 bytes / 1048576
            // gives 20, which is not above 20, so the result is false. 22,020,096 bytes gives 21,
            // so the result is true.
            if (file.getFreeSpace() / 1048576 > 20) {
                isSpaceAvailable = true;
            } else {
                isSpaceAvailable = false;
            }
        } catch (Exception e) {

        }
        return isSpaceAvailable;
    }


    /**
     * True when an active network reports connected. No active network, or a network that exists
     * but is not connected, gives false; any exception leaves the default true.
     */
    public boolean isInternetPresent(Context mContext) {
        boolean isInternetPresent = true;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.isConnected()) {
                    isInternetPresent = true;
                } else {
                    isInternetPresent = false;
                }
            } else {
                isInternetPresent = false;
            }
        } catch (Exception e) {
        }
        return isInternetPresent;
    }


    /**
     * Runs the task on the shared four-thread pool as soon as a thread is free.
     */
    public synchronized void executeThread(Runnable mRunnable) {
        if (mScheduledExecutorService == null) {
            // Built on the first call only; later calls reuse it, so at most four tasks run at
            // once.
            mScheduledExecutorService = Executors.newScheduledThreadPool(4);
        }
        mScheduledExecutorService.schedule(mRunnable, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * Same as the overload above, but the task waits `delay` milliseconds before it can start.
     */
    public synchronized void executeThread(Runnable mRunnable, int delay) {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(4);
        }
        mScheduledExecutorService.schedule(mRunnable, delay, TimeUnit.MILLISECONDS);
    }


    /**
     * @param taskType //
     *                 1 will be Update Profile Pic URL.
     *                 2 will be Update password.
     *                 3 will be Update Gender
     */
    public UsersDetails syncUserProgress(DynamoDBMapper mDynamoDBMapper, int taskType, String taskString) {
        // Stays null when no email is stored, or when an error stops the sync before the record is
        // loaded.
        UsersDetails mUsersDetails = null;
        // Opened outside the `try`, and closed only after it, at the end of the method.
        Realm mRealm = Realm.getDefaultInstance();
        try {
            // The email stored under key "Email" is the signed-in user's id; without it the sync
            // does nothing.
            final PersistentVariables mPersistentVariables = mRealm.where(PersistentVariables.class).equalTo("Key", "Email").findFirst();
            if (mPersistentVariables != null) {
                final OfflinePendingProgressSync userLocalProgress = mRealm.where(OfflinePendingProgressSync.class).equalTo("Email", mPersistentVariables.getValue()).findFirst();
                // Loads by hash key email and range key 0 using the eventual-read config.
                mUsersDetails = mDynamoDBMapper.load(UsersDetails.class, mPersistentVariables.getValue(), 0, Config);
                // Applies at most one profile edit; any other task type, including 0, only syncs
                // progress.
                switch (taskType) {
                    case 1:
                        mUsersDetails.setPhotoURL(taskString);
                        break;
                    case 2:
                        mUsersDetails.setPassword(taskString);
                        break;
                    case 3:
                        // The gender text must parse as an integer; a `NumberFormatException`
                        // jumps to the outer catch before anything is saved.
                        mUsersDetails.setGender(Integer.parseInt(taskString));
                        break;
                }

                // Local counts are deltas added onto server totals. For example, server 100 points
                // plus 20 pending gives 120.
                mUsersDetails.setTotalCollectedPoints(mUsersDetails.getTotalCollectedPoints() + userLocalProgress.getTotalCollectedPoints());
                ProgressValues mProgressValues = mUsersDetails.getProgressValues();
                if (mProgressValues != null) {
                    mProgressValues.setTotalLikes(mProgressValues.getTotalLikes() + userLocalProgress.getTotalLikes());
                    mProgressValues.setTotalComments(mProgressValues.getTotalComments() + userLocalProgress.getTotalComments());
                    mProgressValues.setTotalShares(mProgressValues.getTotalShares() + userLocalProgress.getTotalShares());
                    mProgressValues.setTotalQuickTipReads(mProgressValues.getTotalQuickTipReads() + userLocalProgress.getTotalQuickTipReads());
                    mProgressValues.setTotalScienceBehindItReads(mProgressValues.getTotalScienceBehindItReads() + userLocalProgress.getTotalScienceBehindItReads());

                    mProgressValues.setTotalSessionsCompleted(mProgressValues.getTotalSessionsCompleted() + userLocalProgress.getTotalSessionsCompleted());
                    mProgressValues.setTotalCalmingMusicCompleted(mProgressValues.getTotalCalmingMusicCompleted() + userLocalProgress.getTotalCalmingMusicCompleted());

                    mProgressValues.setTotalTimeofPlayingSessions(mProgressValues.getTotalTimeofPlayingSessions() + userLocalProgress.getTotalTimeofPlayingSessions());
                    mProgressValues.setTotalTimeofPlayingCalmingMusic(mProgressValues.getTotalTimeofPlayingCalmingMusic() + userLocalProgress.getTotalTimeofPlayingCalmingMusic());

                    mProgressValues.setTotalCardsViewed(mProgressValues.getTotalCardsViewed() + userLocalProgress.getTotalCardsViewed());

                    // Donated points come only from the server value; no local delta is added to
                    // them.
                    mProgressValues.setTotalDonatedPoints(mProgressValues.getTotalDonatedPoints());
                    // Derived from the totals already merged above. For example, 5 sessions plus 3
                    // music plays gives 8 meditations.
                    mProgressValues.setTotalMeditationsCompleted(mProgressValues.getTotalSessionsCompleted() + mProgressValues.getTotalCalmingMusicCompleted());
                    mUsersDetails.setTotalTimeOfMeditation(mProgressValues.getTotalTimeofPlayingSessions() + mProgressValues.getTotalTimeofPlayingCalmingMusic());
                    // Uses collected points after the local delta was added. For example, 120
                    // collected minus 30 donated gives 90 redeemable.
                    mProgressValues.setTotalRedeemablePoints(mUsersDetails.getTotalCollectedPoints() - mProgressValues.getTotalDonatedPoints());
                    mUsersDetails.setProgressValues(mProgressValues);
                } else {
                    // No server progress yet, so the local deltas become the starting totals and
                    // donated points start at zero.
                    ProgressValues mNewProgress = new ProgressValues();
                    mNewProgress.setTotalLikes(userLocalProgress.getTotalLikes());
                    mNewProgress.setTotalComments(userLocalProgress.getTotalComments());
                    mNewProgress.setTotalShares(userLocalProgress.getTotalShares());
                    mNewProgress.setTotalQuickTipReads(userLocalProgress.getTotalQuickTipReads());
                    mNewProgress.setTotalScienceBehindItReads(userLocalProgress.getTotalScienceBehindItReads());

                    mNewProgress.setTotalSessionsCompleted(userLocalProgress.getTotalSessionsCompleted());
                    mNewProgress.setTotalCalmingMusicCompleted(userLocalProgress.getTotalCalmingMusicCompleted());

                    mNewProgress.setTotalTimeofPlayingSessions(userLocalProgress.getTotalTimeofPlayingSessions());
                    mNewProgress.setTotalTimeofPlayingCalmingMusic(userLocalProgress.getTotalTimeofPlayingCalmingMusic());

                    mNewProgress.setTotalCardsViewed(userLocalProgress.getTotalCardsViewed());

                    mNewProgress.setTotalDonatedPoints(0);
                    // With donated at zero, redeemable equals the merged collected total.
                    mNewProgress.setTotalRedeemablePoints(mUsersDetails.getTotalCollectedPoints() - mNewProgress.getTotalDonatedPoints());
                    mNewProgress.setTotalMeditationsCompleted(mNewProgress.getTotalSessionsCompleted() + mNewProgress.getTotalCalmingMusicCompleted());
                    mUsersDetails.setTotalTimeOfMeditation(mNewProgress.getTotalTimeofPlayingSessions() + mNewProgress.getTotalTimeofPlayingCalmingMusic());
                    mUsersDetails.setProgressValues(mNewProgress);
                }

                // Whole seconds since the epoch, stored as the last-active time.
                long mCurrentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                List<LastActiveSource> lastActiveSourceList = mUsersDetails.getLastActiveSourceList();
                // Makes sure the list ends with an "SH_Android" entry stamped with the current
                // time.
                if (lastActiveSourceList == null) {
                    lastActiveSourceList = new ArrayList<>();
                    LastActiveSource mLastActiveSource = new LastActiveSource();
                    mLastActiveSource.setLastActiveTime(mCurrentTime);
                    mLastActiveSource.setSource("SH_Android");
                    try {
                        // A token lookup failure or a null token leaves the entry without a token;
                        // the sync goes on.
                        String token = FirebaseInstanceId.getInstance().getToken();
                        if (token != null) {
                            mLastActiveSource.setToken(token);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lastActiveSourceList.add(mLastActiveSource);
                } else {
                    boolean isSourceFound = false;
                    for (int i = 0; i < lastActiveSourceList.size(); i++) {
                        // Case-insensitive match. Every matching entry is refreshed, not only the
                        // first.
                        if (lastActiveSourceList.get(i).getSource().equalsIgnoreCase("SH_Android")) {
                            lastActiveSourceList.get(i).setLastActiveTime(mCurrentTime);
                            try {
                                String token = FirebaseInstanceId.getInstance().getToken();
                                if (token != null) {
                                    lastActiveSourceList.get(i).setToken(token);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isSourceFound = true;
                        }
                    }
                    // Adds a fresh Android entry when the list held only entries for other
                    // sources.
                    if (!isSourceFound) {
                        LastActiveSource mLastActiveSource = new LastActiveSource();
                        mLastActiveSource.setLastActiveTime(mCurrentTime);
                        mLastActiveSource.setSource("SH_Android");
                        try {
                            String token = FirebaseInstanceId.getInstance().getToken();
                            if (token != null) {
                                mLastActiveSource.setToken(token);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lastActiveSourceList.add(mLastActiveSource);
                    }

                }
                mUsersDetails.setLastActiveSourceList(lastActiveSourceList);

                boolean isProgressUpdatedOnServer = false;
                try {
                    // UPDATE writes the attributes the class maps and leaves attributes it does
                    // not map untouched on the stored item.
                    DynamoDBMapperConfig dynamoDBMapperConfig = new DynamoDBMapperConfig(DynamoDBMapperConfig.SaveBehavior.UPDATE);
                    mDynamoDBMapper.save(mUsersDetails, dynamoDBMapperConfig);
                    isProgressUpdatedOnServer = true;
                } catch (Exception e) {
                    Log.e("My", " Exception from syncUserProgress:  mDynamoDBMapper.save:" + e.getMessage());
                    // For a plain progress sync (task 0), the merged object is still returned even
                    // though it was not saved. Any other task type returns null on failure.
                    if (taskType != 0) {
                        mUsersDetails = null;
                    }
                } finally {
                    // Counters are zeroed only after a successful save; otherwise the pending
                    // deltas stay and are added again on the next sync.
                    if (isProgressUpdatedOnServer) {
                        mRealm.beginTransaction();
                        // A new record for the same email with every counter at zero replaces the
                        // pending one through `copyToRealmOrUpdate`.
                        OfflinePendingProgressSync userProgress = new OfflinePendingProgressSync();
                        userProgress.setEmail(mPersistentVariables.getValue());
                        userProgress.setTotalLikes(0);
                        userProgress.setTotalShares(0);
                        userProgress.setTotalComments(0);
                        userProgress.setTotalQuickTipReads(0);
                        userProgress.setTotalScienceBehindItReads(0);

                        userProgress.setTotalSessionsCompleted(0);
                        userProgress.setTotalCalmingMusicCompleted(0);

                        userProgress.setTotalTimeofPlayingSessions(0);
                        userProgress.setTotalTimeofPlayingCalmingMusic(0);
                        userProgress.setTotalCollectedPoints(0);
                        userProgress.setTotalCardsViewed(0);
                        mRealm.copyToRealmOrUpdate(userProgress);
                        mRealm.commitTransaction();
                        Log.i("My", " syncUserProgress from Success Local Progress set to 0: ");
                    } else {
                        Log.i("My", " mDynamoDBMapper.save Failed, local progress not deleted ");
                    }
                }
            } else {
                Log.i("My", " User is not Logged in, nothing to do ");

            }
        } catch (Exception e) {
            Log.e("My", " Exception from syncUserProgress: " + e.getMessage());
            // Covers failures inside the zeroing write, so the Realm is not left in an open
            // transaction.
            cancelTransaction(mRealm);
        }
        mRealm.close();
        // Non-null means the merged record that was saved, or, for task 0, the merged record even
        // when the save failed.
        return mUsersDetails;
    }
}
