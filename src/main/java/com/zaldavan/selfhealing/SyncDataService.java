/*
 * For each intent, builds a SyncData from the application context with false and calls
 * startSyncingTasks on the worker thread; the intent itself is not read.
 */
package com.zaldavan.selfhealing;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

public class SyncDataService extends IntentService {

    public SyncDataService() {
        super(SyncDataService.class.getName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        SyncData mSyncData = new SyncData(getApplicationContext(), false);
        mSyncData.startSyncingTasks();
    }
}
