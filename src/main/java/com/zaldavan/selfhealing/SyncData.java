/*
 * Pulls remote content from DynamoDB into the local Realm database once a configured number of
 * days has passed since the last successful pull. startSyncingTasks opens Realm, checks
 * connectivity, builds the DynamoDB mapper and, when due, loads the time-configuration record
 * first; its list of per-content timestamps then drives every later step. Each content step
 * compares a server timestamp with the stored copy's timestamp and reloads only newer or missing
 * items, committing each write in its own transaction. The fields mRealm, mDynamoDBMapper,
 * timeConfigurationsMapList and the progress counters are shared across steps, so
 * updateTimeConfiguration must run before the others. A failing step sets isSyncFailed, which
 * stops the run time from being recorded.
 */
package com.zaldavan.selfhealing;

import android.content.Context;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.models.AdsSettings;
import com.zaldavan.selfhealing.models.BadgeSettings;
import com.zaldavan.selfhealing.models.Cards;
import com.zaldavan.selfhealing.models.DownloadOurOtherApps;
import com.zaldavan.selfhealing.models.FAQ;
import com.zaldavan.selfhealing.models.GlobalSettingsMap;
import com.zaldavan.selfhealing.models.PersistentVariables;
import com.zaldavan.selfhealing.models.PointsSettings;
import com.zaldavan.selfhealing.models.SupportedNGOs;
import com.zaldavan.selfhealing.models.TimeConfigurations;
import com.zaldavan.selfhealing.models.TimeConfigurationsMap;

import io.realm.Realm;

import java.util.Iterator;
import java.util.List;

public class SyncData 
{
/**
 * Opened by initLocalDatabase at the start of a run and closed in the finally block of
 * startSyncingTasks; every read and write in the steps goes through this one instance.
 */
Realm mRealm;
CognitoCachingCredentialsProvider credentialsProvider;
AmazonDynamoDBClient mAmazonDynamoDBClient;
DynamoDBMapper mDynamoDBMapper;
/**
 * When true, each item inserted for the first time advances ObjectsDownloaded and reports
 * progress; updates to existing items never count.
 */
boolean isFirstDownload=false;
/**
 * Set only by onSyncError and never reset, so one failure in any step keeps
 * updateLastExecutionTime from running for the rest of this object's life.
 */
boolean isSyncFailed=false;
ProgressUpdate mProgressUpdate;
/**
 * Size of the whole time-configuration list, set only on a first download; it stays zero
 * otherwise, and every progress report checks it first to avoid dividing by zero.
 */
int TotalObjectsToDownload=0;
/**
 * Starts at zero on each new object, so the first report made by updateTimeConfiguration is always
 * 0.
 */
int ObjectsDownloaded=0;
/**
 * Eventually consistent reads, passed to every mapper load below.
 */
DynamoDBMapperConfig Config = new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.EVENTUAL);
Context context;
/**
 * Only stores its arguments; Realm and AWS objects are created later, inside startSyncingTasks.
 */
public SyncData(Context context, boolean isFirstDownload)
{
	Log.i("My", "SyncData"+"----------");
	this.context=context;
	this.isFirstDownload=isFirstDownload;
}
/**
 * Must be called before startSyncingTasks for the listener to get the initial report; a null
 * listener just turns progress reporting off.
 */
public void setProgressListener(ProgressUpdate mProgressUpdate)
{
	this.mProgressUpdate=mProgressUpdate;
}
public void startSyncingTasks()
{
	try 
	{
		boolean bIsTimeToUpdateContent=false;
		// Realm is opened before the connectivity check because isTimeToUpdateContent reads the
		// stored settings and last-run time from it.
		initLocalDatabase();
		boolean bInternetAvailable=Utils.getInstance().isInternetPresent(context);
		if (bInternetAvailable)
		{
			initAWSDatabase();
			// Due check uses only local data, so on a fresh install with no stored settings it
			// returns true and a full download follows.
			bIsTimeToUpdateContent=isTimeToUpdateContent();
			if (bIsTimeToUpdateContent)
			{
				Log.i("My", "Try to Update the content-----");
				// Must come first: it fills timeConfigurationsMapList and TotalObjectsToDownload,
				// which every step in updateStaticData reads.
				updateTimeConfiguration();
				updateStaticData(); 
				// The run time is written only when no step failed, so the due check stays true
				// and the next call retries all items.
				if (!isSyncFailed)
				{
					updateLastExecutionTime();
				}
			}
		}
	} catch (Exception e) {
		// Exceptions are logged and swallowed here; the caller gets no signal besides the progress
		// listener.
		Log.i("My", " Exception from onHandleIntent: "+e.getMessage());
	} finally {
		exitLocalDatabase();
	}
}
// A failed step cancels its open transaction and leaves the run unrecorded, so that the next run tries again.
private void onSyncError()
{
	isSyncFailed=true;
	Utils.getInstance().cancelTransaction(mRealm);
}
/**
 * Stores the current epoch milliseconds as text under TimeOfLastExecution; copyToRealmOrUpdate
 * replaces the row with that key, and isTimeToUpdateContent parses it back with Long.parseLong.
 */
private void updateLastExecutionTime() 
{
		mRealm.beginTransaction();
		PersistentVariables mPersistentVariables=new PersistentVariables();
		mPersistentVariables.setKey("TimeOfLastExecution");
		mPersistentVariables.setValue(String.valueOf(System.currentTimeMillis()));
		mRealm.copyToRealmOrUpdate(mPersistentVariables);
		mRealm.commitTransaction();
}
private void updateStaticData()
{
	// Each step catches its own errors, so a failure in one step does not stop the ones after it;
	// the outer catch only sees exceptions that escape those handlers.
	try {
		Log.i("My", "updateStaticData");
		updateCardsNewLogic();
		updateSupportedNGOs();
		updateAdsSettings();
		updateFAQ();
		updateDownloadOurOtherApps();
		updatePointsSettings();
		updateBadgeSettings();
		
	} catch (Exception e) {
		Log.e("My", " Exception from updateStaticData: "+e.getMessage());
	}
}
/**
 * Filled by updateTimeConfiguration and held only in memory; while it is null, updateCardsNewLogic
 * does nothing and getTimeConfiguration returns null.
 */
List<TimeConfigurationsMap> timeConfigurationsMapList;
/**
 * Treats every time-configuration entry not claimed by a settings step as a card whose Realm Name
 * and DynamoDB key equal ContentName; a stored card is reloaded only when the server time is
 * newer, and a missing card is always loaded and inserted.
 */
private void updateCardsNewLogic()
{
	try {
		if(timeConfigurationsMapList!=null)
		{
			for (TimeConfigurationsMap mTimeConfigurationsMap : timeConfigurationsMapList) 
			{	
				// These six names, compared ignoring case, are the entries handled by the
				// dedicated methods below; any new settings entry must be added here or it will be
				// fetched as a card.
				if (   !mTimeConfigurationsMap.ContentName.equalsIgnoreCase("SupportedNGOs")
					&& !mTimeConfigurationsMap.ContentName.equalsIgnoreCase("DownloadOurOtherApps")
					&& !mTimeConfigurationsMap.ContentName.equalsIgnoreCase("PointsSettings")
					&& !mTimeConfigurationsMap.ContentName.equalsIgnoreCase("BadgeSettings")
					&& !mTimeConfigurationsMap.ContentName.equalsIgnoreCase("FAQSelfHealing")
					&& !mTimeConfigurationsMap.ContentName.equalsIgnoreCase("SelfHealingAdsSettings")
					) 
				{
					Log.i("My", "Checking card: "+mTimeConfigurationsMap.ContentName);
					Cards mCards = mRealm.where(Cards.class).equalTo("Name", mTimeConfigurationsMap.ContentName).findFirst();
					if (mCards != null) 
					{
						if(mTimeConfigurationsMap.getLastUpdatedTime()>mCards.getLastUpdatedTime())
						{
							Log.i("My", " cards: Update: "+mCards.getName()+ "New Seq No. "+mTimeConfigurationsMap.getSeqNo());
							Cards mCardsServerDB=mDynamoDBMapper.load(Cards.class, mCards.getName(), Config);
							// A SeqNo of 0 in the entry keeps the server card's own SeqNo; any
							// other value overrides it. For example, entry SeqNo 5 with server
							// SeqNo 2 stores the card with 5.
							if(mTimeConfigurationsMap.getSeqNo()!=0)
							{
								mCardsServerDB.setSeqNo(mTimeConfigurationsMap.getSeqNo());
							}
							mRealm.beginTransaction();
							mRealm.copyToRealmOrUpdate(mCardsServerDB);
							mRealm.commitTransaction();
						}
					}
					else
					{
						Cards mCardsServerDB=mDynamoDBMapper.load(Cards.class, mTimeConfigurationsMap.ContentName, Config);
						if(mTimeConfigurationsMap.getSeqNo()!=0)
						{
							mCardsServerDB.setSeqNo(mTimeConfigurationsMap.getSeqNo());
						}
						mRealm.beginTransaction();
						mRealm.copyToRealmOrUpdate(mCardsServerDB);
						mRealm.commitTransaction();
						Log.i("My", " cards: inserting: "+mCardsServerDB.getName()+ "New Seq No. "+mTimeConfigurationsMap.getSeqNo());
						if (isFirstDownload) 
						{
							ObjectsDownloaded++;
							if (mProgressUpdate!=null && TotalObjectsToDownload!=0) 
							{
								// TotalObjectsToDownload counts the whole list, settings entries
								// included. With 8 entries, the third insert reports 3*100/8 = 37
								// after integer division.
								int progress=((ObjectsDownloaded*100)/TotalObjectsToDownload);
								mProgressUpdate.onProgressChanged(progress);
							}

						}
					}

            	}
			}
		}
	} catch (Exception e) {
		// The catch sits outside the loop, so one failing card skips every card after it in this
		// run.
		onSyncError();
		e.printStackTrace();
	}
}
/**
 * Linear search for the first entry whose ContentName matches ignoring case; returns null when the
 * list is null, empty or has no match. contentName must be non-null, since equalsIgnoreCase is
 * called on it.
 */
private TimeConfigurationsMap getTimeConfiguration(String contentName)
{
	TimeConfigurationsMap mTimeConfigurationsMap=null;
	if (timeConfigurationsMapList!=null && timeConfigurationsMapList.size()>0) 
	{
		Iterator<TimeConfigurationsMap> iterator=timeConfigurationsMapList.iterator();
		while (iterator.hasNext()) 
		{
			mTimeConfigurationsMap=iterator.next();
			if (contentName.equalsIgnoreCase(mTimeConfigurationsMap.ContentName))
			{
				return mTimeConfigurationsMap;
			}
		}	
	}
	return null;
}
/**
 * Reloads only when both the stored record and its time entry exist and the server time is newer.
 * Otherwise it loads unconditionally: a missing stored record or a missing time entry both take
 * the first-time branch, which also counts toward progress. The next five methods follow the same
 * flow.
 */
private void updateBadgeSettings()
{
	try {
		BadgeSettings mBadgeSettingsDB=mRealm.where(BadgeSettings.class).equalTo("Name", "BadgeSettings").findFirst();
		TimeConfigurationsMap mTimeConfigurationsMap=getTimeConfiguration("BadgeSettings");
		if (mBadgeSettingsDB!=null && mTimeConfigurationsMap!=null) 
		{
			if(mTimeConfigurationsMap.getLastUpdatedTime()>mBadgeSettingsDB.getLastUpdatedTime())
			{
				BadgeSettings mBadgeSettingsServerDB=mDynamoDBMapper.load(BadgeSettings.class, "BadgeSettings", Config);
				mRealm.beginTransaction();
				// The nested map is committed in its own transaction before the parent record, so
				// if the second commit fails the map rows are already stored.
				mRealm.copyToRealmOrUpdate(mBadgeSettingsServerDB.getBadgeSettingsMap());
				mRealm.commitTransaction();
				mRealm.beginTransaction();
				mRealm.copyToRealmOrUpdate(mBadgeSettingsServerDB);
				mRealm.commitTransaction();
				Log.i("My", " badgeSettings: Update: ");
				Log.i("My", "updateBadgeSettings - Update for data");
			}
		}
		else //first time
		{
			BadgeSettings mBadgeSettingsServerDB=mDynamoDBMapper.load(BadgeSettings.class, "BadgeSettings", Config);
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mBadgeSettingsServerDB.getBadgeSettingsMap());
			mRealm.commitTransaction();
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mBadgeSettingsServerDB);
			mRealm.commitTransaction();

			if (isFirstDownload) 
			{
				ObjectsDownloaded++;
				if (mProgressUpdate!=null && TotalObjectsToDownload!=0) 
				{
					int progress=((ObjectsDownloaded*100)/TotalObjectsToDownload);
					mProgressUpdate.onProgressChanged(progress);
				}

			}
			Log.i("My", "updateBadgeSettings - inserting for first time");
		}
		
	} catch (Exception e) {
		onSyncError();
		Log.i("My", " Exception from updateBadgeSettings: "+e.getMessage());
	}


}
/**
 * Same flow as updateBadgeSettings, for the PointsSettings record and its map.
 */
private void updatePointsSettings()
{
	try {
		PointsSettings mPointsSettingsDB=mRealm.where(PointsSettings.class).equalTo("Name", "PointsSettings").findFirst();
		TimeConfigurationsMap mTimeConfigurationsMap=getTimeConfiguration("PointsSettings");
		if (mPointsSettingsDB!=null && mTimeConfigurationsMap!=null) 
		{
			if(mTimeConfigurationsMap.getLastUpdatedTime()>mPointsSettingsDB.getLastUpdatedTime())
			{
				PointsSettings mPointsSettingsServerDB=mDynamoDBMapper.load(PointsSettings.class, "PointsSettings", Config);
				mRealm.beginTransaction();
				mRealm.copyToRealmOrUpdate(mPointsSettingsServerDB.getPointsSettingsMap());
				mRealm.commitTransaction();
				mRealm.beginTransaction();
				mRealm.copyToRealmOrUpdate(mPointsSettingsServerDB);
				mRealm.commitTransaction();
				Log.i("My", "updatePointsSettings - Update for data");
			}
		}
		else //first time
		{
			PointsSettings mPointsSettingsServerDB=mDynamoDBMapper.load(PointsSettings.class, "PointsSettings", Config);
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mPointsSettingsServerDB.getPointsSettingsMap());
			mRealm.commitTransaction();
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mPointsSettingsServerDB);
			mRealm.commitTransaction();

			if (isFirstDownload) 
			{
				ObjectsDownloaded++;
				if (mProgressUpdate!=null && TotalObjectsToDownload!=0) 
				{
					int progress=((ObjectsDownloaded*100)/TotalObjectsToDownload);
					mProgressUpdate.onProgressChanged(progress);
				}

			}
			Log.i("My", "updatePointsSettings - inserting for first time");
		}
		
	} catch (Exception e) {
		onSyncError();
		Log.i("My", " Exception from updatePointsSettings: "+e.getMessage());
	}


}
/**
 * Same flow as updateBadgeSettings, for the DownloadOurOtherApps record and its map.
 */
private void updateDownloadOurOtherApps()
{
	try {
		DownloadOurOtherApps mDownloadOurOtherAppsDB=mRealm.where(DownloadOurOtherApps.class).equalTo("Name", "DownloadOurOtherApps").findFirst();
		TimeConfigurationsMap mTimeConfigurationsMap=getTimeConfiguration("DownloadOurOtherApps");
		if (mDownloadOurOtherAppsDB!=null && mTimeConfigurationsMap!=null) 
		{
			if(mTimeConfigurationsMap.getLastUpdatedTime()>mDownloadOurOtherAppsDB.getLastUpdatedTime())
			{
				DownloadOurOtherApps mDownloadOurOtherAppsServerDB=mDynamoDBMapper.load(DownloadOurOtherApps.class, "DownloadOurOtherApps", Config);
				mRealm.beginTransaction();
				mRealm.copyToRealmOrUpdate(mDownloadOurOtherAppsServerDB.getDownloadOurOtherAppsMap());
				mRealm.commitTransaction();
				mRealm.beginTransaction();
				mRealm.copyToRealmOrUpdate(mDownloadOurOtherAppsServerDB);
				mRealm.commitTransaction();
				Log.i("My", "updateDownloadOurOtherApps - Update for data");
			}
		}
		else //first time
		{
			DownloadOurOtherApps mDownloadOurOtherAppsServerDB=mDynamoDBMapper.load(DownloadOurOtherApps.class, "DownloadOurOtherApps", Config);
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mDownloadOurOtherAppsServerDB.getDownloadOurOtherAppsMap());
			mRealm.commitTransaction();
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mDownloadOurOtherAppsServerDB);
			mRealm.commitTransaction();

			if (isFirstDownload) 
			{
				ObjectsDownloaded++;
				if (mProgressUpdate!=null && TotalObjectsToDownload!=0) 
				{
					int progress=((ObjectsDownloaded*100)/TotalObjectsToDownload);
					mProgressUpdate.onProgressChanged(progress);
				}

			}
			Log.i("My", "updateDownloadOurOtherApps - inserting for first time");
		}
		
	} catch (Exception e) {
		onSyncError();
		Log.i("My", " Exception from updateDownloadOurOtherApps: "+e.getMessage());
	}


}
/**
 * Same flow as updateBadgeSettings, for the FAQ record stored under the name FAQSelfHealing, which
 * is used for both the Realm lookup and the DynamoDB key.
 */
private void updateFAQ()
{
	try {
		FAQ mFAQDB=mRealm.where(FAQ.class).equalTo("Name", "FAQSelfHealing").findFirst();
		TimeConfigurationsMap mTimeConfigurationsMap=getTimeConfiguration("FAQSelfHealing");
		if (mFAQDB!=null && mTimeConfigurationsMap!=null) 
		{
			if(mTimeConfigurationsMap.getLastUpdatedTime()>mFAQDB.getLastUpdatedTime())
			{
				FAQ mFAQServerDB=mDynamoDBMapper.load(FAQ.class, "FAQSelfHealing", Config);
				mRealm.beginTransaction();
				mRealm.copyToRealmOrUpdate(mFAQServerDB.getfAQMap());
				mRealm.commitTransaction();
				mRealm.beginTransaction();
				mRealm.copyToRealmOrUpdate(mFAQServerDB);
				mRealm.commitTransaction();
				Log.i("My", "updateFAQ - Update for data");
			}
		}
		else //first time
		{
			FAQ mFAQServerDB=mDynamoDBMapper.load(FAQ.class, "FAQSelfHealing", Config);
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mFAQServerDB.getfAQMap());
			mRealm.commitTransaction();
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mFAQServerDB);
			mRealm.commitTransaction();
			
			if (isFirstDownload) 
			{
				ObjectsDownloaded++;
				if (mProgressUpdate!=null && TotalObjectsToDownload!=0) 
				{
					int progress=((ObjectsDownloaded*100)/TotalObjectsToDownload);
					mProgressUpdate.onProgressChanged(progress);
				}

			}
			
			Log.i("My", "updateFAQ - inserting for first time");
		}
		
	} catch (Exception e) {
		onSyncError();
		Log.i("My", " Exception from updateFAQ: "+e.getMessage());
	}


}
/**
 * Same flow as updateBadgeSettings, for the ads record stored under SelfHealingAdsSettings in both
 * Realm and DynamoDB.
 */
private void updateAdsSettings()
{
	try {
		AdsSettings mAdsSettingsDB=mRealm.where(AdsSettings.class).equalTo("Name", "SelfHealingAdsSettings").findFirst();
		TimeConfigurationsMap mTimeConfigurationsMap=getTimeConfiguration("SelfHealingAdsSettings");
		if (mAdsSettingsDB!=null && mTimeConfigurationsMap!=null) 
		{
			if(mTimeConfigurationsMap.getLastUpdatedTime()>mAdsSettingsDB.getLastUpdatedTime())
			{
				AdsSettings mAdsSettingsServerDB=mDynamoDBMapper.load(AdsSettings.class, "SelfHealingAdsSettings", Config);
				mRealm.beginTransaction();
				mRealm.copyToRealmOrUpdate(mAdsSettingsServerDB.getAdsSettingsMap());
				mRealm.commitTransaction();
				mRealm.beginTransaction();
				mRealm.copyToRealmOrUpdate(mAdsSettingsServerDB);
				mRealm.commitTransaction();
				Log.i("My", "updateAdsSettings - Update for data");
			}
		}
		else //first time
		{
			AdsSettings mAdsSettingsServerDB=mDynamoDBMapper.load(AdsSettings.class, "SelfHealingAdsSettings", Config);
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mAdsSettingsServerDB.getAdsSettingsMap());
			mRealm.commitTransaction();
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mAdsSettingsServerDB);
			mRealm.commitTransaction();
			
			if (isFirstDownload) 
			{
				ObjectsDownloaded++;
				if (mProgressUpdate!=null && TotalObjectsToDownload!=0) 
				{
					int progress=((ObjectsDownloaded*100)/TotalObjectsToDownload);
					mProgressUpdate.onProgressChanged(progress);
				}

			}
			
			Log.i("My", "AdsSettings - inserting for first time");
		}
		
	} catch (Exception e) {
		onSyncError();
		Log.i("My", " Exception from updateAdsSettings: "+e.getMessage());
	}



}
/**
 * Same flow as updateBadgeSettings, for the SupportedNGOs record and its map.
 */
private void updateSupportedNGOs() 
{
	try 
    {
		SupportedNGOs mSupportedNGOsDB=mRealm.where(SupportedNGOs.class).equalTo("Name", "SupportedNGOs").findFirst();
		TimeConfigurationsMap mTimeConfigurationsMap=getTimeConfiguration("SupportedNGOs");
		if (mSupportedNGOsDB!=null && mTimeConfigurationsMap!=null) 
		{
			if(mTimeConfigurationsMap.getLastUpdatedTime()>mSupportedNGOsDB.getLastUpdatedTime())
			{
				SupportedNGOs mSupportedNGOsServerDB=mDynamoDBMapper.load(SupportedNGOs.class, "SupportedNGOs", Config);
				mRealm.beginTransaction();
				mRealm.copyToRealmOrUpdate(mSupportedNGOsServerDB.getSupportedNGOsMap());
				mRealm.commitTransaction();
				mRealm.beginTransaction();
				mRealm.copyToRealmOrUpdate(mSupportedNGOsServerDB);
				mRealm.commitTransaction();
				Log.i("My", "updateSupportedNGOs - Update for data");
			}
		}
		else //first time
		{
			SupportedNGOs mSupportedNGOsServerDB=mDynamoDBMapper.load(SupportedNGOs.class, "SupportedNGOs", Config);
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mSupportedNGOsServerDB.getSupportedNGOsMap());
			mRealm.commitTransaction();
			mRealm.beginTransaction();
			mRealm.copyToRealmOrUpdate(mSupportedNGOsServerDB);
			mRealm.commitTransaction();
			
			Log.i("My", "updateSupportedNGOs - inserting for first time");
			if (isFirstDownload) 
			{
				ObjectsDownloaded++;
				if (mProgressUpdate!=null && TotalObjectsToDownload!=0) 
				{
					int progress=((ObjectsDownloaded*100)/TotalObjectsToDownload);
					mProgressUpdate.onProgressChanged(progress);
				}

			}
		}
    } catch (Exception e) {
		onSyncError();
		Log.i("My", " Exception from updateSupportedNGOs: "+e.getMessage());
    }

}

private void updateTimeConfiguration() 
{
	try 
    {
	// If no record exists under this key, load returns null and the next line throws; the outer
	// catch then marks the sync failed and the list stays null.
	TimeConfigurations mTimeConfigurations=mDynamoDBMapper.load(TimeConfigurations.class, "SelfHealingTimeConfigurations", Config);
	// The entry list is kept only in this field, not written to Realm, so each run uses the
	// server's current timestamps.
	timeConfigurationsMapList=mTimeConfigurations.getTimeConfigurationsMaps();
	Log.i("My", "Downloading  timeConfigurations: ------------");
	// A failure writing the global settings marks the sync failed but still lets the progress
	// total below be set.
	try {
		if (mTimeConfigurations.getGlobalSettingsMap()!=null)
		{
			Log.i("My", "-------getGlobalSettingsMap: -----------"+mTimeConfigurations.getGlobalSettingsMap().size());
			mRealm.beginTransaction();
			// Only the global settings are persisted; later due checks read CheckAfterXDays from
			// these rows.
			mRealm.copyToRealmOrUpdate(mTimeConfigurations.getGlobalSettingsMap());
			mRealm.commitTransaction();
		}
	} catch (Exception e) {
		onSyncError();
		e.printStackTrace();
	}
	
	
	// The total is the count of all entries, so reaching 100 needs every card and every settings
	// record to be inserted for the first time.
	if (isFirstDownload) 
	{
		if (mTimeConfigurations.getTimeConfigurationsMaps()!=null && mTimeConfigurations.getTimeConfigurationsMaps().size()>0 ) 
		{
			TotalObjectsToDownload=mTimeConfigurations.getTimeConfigurationsMaps().size();
			Log.i("My", "  TotalCardsCount: "+TotalObjectsToDownload);
			if (mProgressUpdate!=null && TotalObjectsToDownload!=0) 
			{
				// ObjectsDownloaded is still 0 here, so the listener receives 0 as the starting
				// point.
				int progress=((ObjectsDownloaded*100)/TotalObjectsToDownload);
				mProgressUpdate.onProgressChanged(progress);
			}

		}
	}
	
	Log.i("My", "updateTimeConfiguration");
    } catch (Exception e) {
		onSyncError();
		Log.i("My", " Exception from updateTimeConfiguration: "+e.getMessage());
    }

}
/**
 * Same computation as isTimeToUpdateContent, but it uses the setting SyncProgressAfterXDays and
 * the stored key TimeOfLastUserSync; like that method, it returns true on a missing setting or any
 * exception.
 */
private boolean isTimeToSyncProgess() 
{
	 
	try {
	boolean returnValue=false;
	GlobalSettingsMap mGlobalSettingsMap=mRealm.where(GlobalSettingsMap.class).equalTo("VariableName", "SyncProgressAfterXDays").findFirst();
	if (mGlobalSettingsMap!=null)
	{
		int CheckAfterXDays=mGlobalSettingsMap.getVariableValue();
		Log.i("My", "isTimeToSyncProgess --"+"CheckAfterXDays for isTimeToSyncProgess"+CheckAfterXDays);
		PersistentVariables mPersistentVariables=mRealm.where(PersistentVariables.class).equalTo("Key", "TimeOfLastUserSync").findFirst();
		long TimeOfLastExecution=0;
		if (mPersistentVariables!=null && mPersistentVariables.getValue()!=null)
		{
			try {
				TimeOfLastExecution=Long.parseLong(mPersistentVariables.getValue());
			} catch (Exception e) {
				
			}
		}
		long interval = System.currentTimeMillis() - TimeOfLastExecution;
		double intervalInSeconds=interval/1000;
		double intervalInMinutes=intervalInSeconds/60;
		double intervalInHours=intervalInMinutes/(double)60;
		double intervalInDays=intervalInHours/(double)24;
		Log.i("My", "isTimeToSyncProgess --"+"intervalInSeconds: "+intervalInSeconds+", intervalInMinutes: "+intervalInMinutes+" ,intervalInHours: "+intervalInHours+" ,intervalInDays: "+intervalInDays);
		double difference=intervalInDays-CheckAfterXDays;
		Log.i("My", "isTimeToSyncProgess--"+"System.currentTimeMillis(): "+System.currentTimeMillis()+", TimeOfLastExecution: "+TimeOfLastExecution+" ,interval: "+interval+" ,intervalInDays: "+intervalInDays);
		if (difference>0)
		{
			returnValue=true;
		}
		Log.i("My", "isTimeToSyncProgess --"+"CheckAfterXDays: "+CheckAfterXDays+", intervalInDays: is "+intervalInDays+" ,difference: "+difference+" ,returnValue: "+returnValue);
		
	}
	else
	{
		returnValue=true;
		Log.i("My", "isTimeToUpdateContent: is true and mGlobalSettingsMap is null");
	}
	
    return returnValue;
	
} catch (Exception e) {
	Log.i("My", "Exception from isTimeToUpdateContent: "+e.getMessage());
	return true;
}

	
}
/**
 * Returns true when more whole-or-fractional days than CheckAfterXDays have passed since the
 * stored run time. Example: setting 3, last run 4 days ago gives 345,600,000 ms, 345,600 s, 5,760
 * min, 96 h, 4 days, difference 1, so true; exactly 3 days gives difference 0, so false.
 */
private boolean isTimeToUpdateContent() 
{
	
	 
	try {
	
	boolean returnValue=false;
	GlobalSettingsMap mGlobalSettingsMap=mRealm.where(GlobalSettingsMap.class).equalTo("VariableName", "CheckAfterXDays").findFirst();
	if (mGlobalSettingsMap!=null) 
	{
		int CheckAfterXDays=mGlobalSettingsMap.getVariableValue();
		Log.i("My", "CheckAfterXDays for isTimeToUpdateContent"+CheckAfterXDays);
		PersistentVariables mPersistentVariables=mRealm.where(PersistentVariables.class).equalTo("Key", "TimeOfLastExecution").findFirst();
		long TimeOfLastExecution=0;
		if (mPersistentVariables!=null && mPersistentVariables.getValue()!=null)
		{
			try {
				// A missing or unparsable value leaves TimeOfLastExecution at 0, so the interval
				// spans the whole epoch and the check returns true.
				TimeOfLastExecution=Long.parseLong(mPersistentVariables.getValue());
			} catch (Exception e) {
				
			}
		}
		long interval = System.currentTimeMillis() - TimeOfLastExecution;
		// interval/1000 is long division, so the sub-second remainder is dropped before the double
		// conversions.
		double intervalInSeconds=interval/1000;
		double intervalInMinutes=intervalInSeconds/60;
		double intervalInHours=intervalInMinutes/(double)60;
		double intervalInDays=intervalInHours/(double)24;
		Log.i("My", "intervalInSeconds: "+intervalInSeconds+", intervalInMinutes: "+intervalInMinutes+" ,intervalInHours: "+intervalInHours+" ,intervalInDays: "+intervalInDays);
		double difference=intervalInDays-CheckAfterXDays;
		Log.i("My", "System.currentTimeMillis(): "+System.currentTimeMillis()+", TimeOfLastExecution: "+TimeOfLastExecution+" ,interval: "+interval+" ,intervalInDays: "+intervalInDays);
		if (difference>0)
		{
			returnValue=true;
		}
		Log.i("My", "CheckAfterXDays: "+CheckAfterXDays+", intervalInDays: is "+intervalInDays+" ,difference: "+difference+" ,returnValue: "+returnValue);
		
	}
	else
	{
		// With no stored setting, the content is always treated as due.
		returnValue=true;
		Log.i("My", "isTimeToUpdateContent: is true and mGlobalSettingsMap is null");
	}
	
    return returnValue;
	
	} catch (Exception e) {
		Log.i("My", "Exception from isTimeToUpdateContent: "+e.getMessage());
		// Any failure during the check also counts as due, so errors lead to a download attempt
		// rather than a skipped one.
		return true;
	}
}
/**
 * Builds a Cognito caching credentials provider for the given identity pool in US_EAST_1, then the
 * DynamoDB client and mapper on top of it. On failure mDynamoDBMapper stays null, so each later
 * load throws and its step calls onSyncError.
 */
private void initAWSDatabase()
{
	try 
    {
	credentialsProvider = new CognitoCachingCredentialsProvider(
    		context,//context
            "YOUR_COGNITO_IDENTITY_POOL_ID", //Identity Pool ID
            Regions.US_EAST_1 //Region
    );
	mAmazonDynamoDBClient=new AmazonDynamoDBClient(credentialsProvider);
	mDynamoDBMapper=new DynamoDBMapper(mAmazonDynamoDBClient);
    } catch (Exception e) {
		Log.i("My", "Exception from initAWSDatabase: "+e.getMessage());
    }

}
private void initLocalDatabase()
{
	try 
    {
	// Realm.getDefaultInstance needs a default configuration to have been set; on failure mRealm
	// stays null and only the log records it.
	mRealm = Realm.getDefaultInstance();
	Log.i("My", "init - mRealm");
    } catch (Exception e) {
		Log.i("My", " Exception from initLocalDatabase: "+e.getMessage());
    }

}
/**
 * Runs from the finally block of startSyncingTasks, so the instance opened for the run is closed
 * on every exit path; a close failure is only logged.
 */
private void exitLocalDatabase()
{
	try 
    {
	mRealm.close();
	Log.i("My", "exit - mRealm");
    } catch (Exception e) {
		Log.i("My", " Exception from exitLocalDatabase: "+e.getMessage());
    }

}
}
