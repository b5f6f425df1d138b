/*
 * Runs one audio download pass per intent on the IntentService worker thread. onHandleIntent
 * resets the shared counters and flags, opens Realm and sets up an S3 client. checkDownloadList
 * then queues each template-2 card whose audio has no "External" or "Internal" marker, and
 * StartExecutingTheQueue fetches each queued file over HTTPS into the app's external files folder.
 * A finished file is recorded under the card name plus file name, the same key the next pass
 * checks. A notification with a stop action shows progress; its broadcast reaches StopListener,
 * which sets exitNow, and a failed file sets isErrorInDownload, and the loop tests both before
 * each task.
 */
package com.zaldavan.selfhealing;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.zaldavan.selfhealing.models.Cards;
import com.zaldavan.selfhealing.models.PersistentVariables;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public class DownloadService extends IntentService {
    AmazonS3 amazonS3;
    NotificationCompat.Builder mBuilder;
    CognitoCachingCredentialsProvider credentialsProvider;
    NotificationManager mNotifyMgr;
    Realm mRealm;
    /**
     * Filled by checkDownloadList; AudioToBeDownloaded equals the queue size and is also the
     * divisor for the progress percentage and the "of N" text in the notification.
     */
    int TotalAudioCards = 0, AudioToBeDownloaded = 0, AudioAlreadyDownloaded = 0;
    /**
     * Built by checkDownloadList and walked in order by StartExecutingTheQueue; cleared at the
     * start of each intent because one service instance can handle several queued intents.
     */
    ArrayList<DownloadTask> downloadTaskArrayList = new ArrayList<DownloadTask>();
    /**
     * A single fixed id, so each notify call replaces the same progress notification instead of
     * stacking new ones.
     */
    int mNotificationId = 100;
    /**
     * exitNow is set by StopListener on the main thread; isErrorInDownload and isLowInMemory are
     * set by downS3AudioFile when a file fails; together they pick the final toast.
     */
    boolean exitNow = false, isErrorInDownload = false, isLowInMemory = false;

    public DownloadService() {
        super(DownloadService.class.getName());
    }

    /**
     * cancelAll removes every notification this app has posted, not just the progress one; if
     * showNotification never ran, mNotifyMgr is null and the exception is swallowed.
     */
    public void cancelNotification() {
        try {
            mNotifyMgr.cancelAll();
        } catch (Exception ex) {

        }
    }

    /**
     * onHandleIntent runs on a worker thread with no Looper, so the toast is posted to the main
     * looper where Toast can be shown; message is final so the anonymous Runnable can capture it.
     */
    public void showMessage(final String message) {
        try {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {

                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * The bar's maximum is 100, so CurrentProgress is a percentage; this needs showNotification to
     * have set mBuilder and mNotifyMgr first.
     */
    public void updateNotification(int CurrentProgress, int CurrentDownloaded) {
        try {
            mBuilder.setProgress(100, CurrentProgress, false);
            mBuilder.setContentText("Downloading " + CurrentDownloaded + " of " + AudioToBeDownloaded + " Audio Files");
            // Issues the notification
            mNotifyMgr.notify(mNotificationId, mBuilder.build());
        } catch (Exception ex) {

        }
    }

    public void showNotification() {
        try {
            // The stop button sends a broadcast with action "action.stop", the same action
            // StopListener is registered for in onHandleIntent; FLAG_UPDATE_CURRENT reuses the
            // pending intent with request code 0 across runs.
            Intent stopIntent = new Intent("action.stop").setAction("action.stop");
            PendingIntent pendingStopIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.download_noti)
                    .setAutoCancel(false)
                    .setContentTitle("Download Files in Progress").addAction(R.drawable.stopdownload, "Stop Download", pendingStopIntent)
                    .setContentText("Downloading 1 of " + AudioToBeDownloaded + " Audio Files")
                    .setProgress(100, 0, false).setOngoing(true);
            // Sets the ongoing flag on the notification object as well as through setOngoing, so
            // the user cannot swipe it away while files download.
            mBuilder.mNotification.flags = Notification.FLAG_ONGOING_EVENT;

            // The manager is only obtained here, so updateNotification and cancelNotification
            // depend on this method having run before them.
            mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Builds the notification and issues it.
            mNotifyMgr.notify(mNotificationId, mBuilder.build());

        } catch (Exception ex) {

        }
    }

    public void StartExecutingTheQueue() {
        try {
            showNotification();
            int CurrentDownloaded = 0;
            // The flags are tested before each task, so a stop or an error takes effect only after
            // the current file finishes, and every remaining task is skipped.
            for (DownloadTask mDownloadTask : downloadTaskArrayList) {
                // If the Process is Stopped, break it.
                if (exitNow || isErrorInDownload) {
                    Log.i("My", "Breaking from Loop now-----");
                    break;
                }
                CurrentDownloaded++;
                try {
                    // Integer math with the multiply first: with 3 files, the passes give 100*1/3
                    // = 33, then 66, then 100. The value is shown before that file is fetched, so
                    // it marks the file now starting, not the ones already done.
                    int CurrentProgress = 100 * CurrentDownloaded / AudioToBeDownloaded;
                    updateNotification(CurrentProgress, CurrentDownloaded);

                    // Download failures do not throw out of this call; downS3AudioFile sets
                    // isErrorInDownload instead, which the check at the top of the next iteration
                    // acts on.
                    downS3AudioFile(mDownloadTask.CardID, mDownloadTask.fileName, mDownloadTask.Url);

                } catch (Exception ex) {
                }
            }
            cancelNotification();
            // Cancellation is tested before error, so a stopped run reports cancellation even if a
            // file also failed.
            if (exitNow)
                showMessage("Downloading Files were cancelled, you can always come back and start again later!");
            else if (isErrorInDownload) {
                if (isLowInMemory)
                    showMessage("Error Occurred! Your phone is low on external SD Card memory, please try later after deleting some files!");
                else
                    showMessage("Error Occurred while downloading files, please try later!");
            } else
                showMessage("All the audio files were successfully downloaded!");
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The receiver is registered before any work so the notification's stop button can reach
        // this pass.
        StopListener mStopListener = new StopListener();
        try {
            registerReceiver(mStopListener, new IntentFilter("action.stop"));
            // Without connectivity nothing is reset or queued, and only a toast is shown.
            if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
                exitNow = false;
                isErrorInDownload = false;
                isLowInMemory = false;
                // IntentService can reuse one instance for queued intents, so counts and flags
                // from an earlier pass would otherwise carry over.
                TotalAudioCards = AudioToBeDownloaded = AudioAlreadyDownloaded = 0;
                downloadTaskArrayList.clear();
                // Realm must be open before checkDownloadList queries it, and it is closed only
                // after the queue has run, since checkDownloadList starts the queue itself.
                initLocalDatabase();
                initAWSDatabase();
                checkDownloadList();
                exitLocalDatabase();
            } else {
                showMessage("No Internet! Please connect to internet and try downloading files again!");
            }
            unregisterReceiver(mStopListener);
        } catch (Exception ex) {
            Log.i("My", " Exception from onHandleIntent: " + ex.getMessage());
        }
    }

    public void checkDownloadList() {
        try {
            RealmResults<Cards> results = mRealm.where(Cards.class).findAll();
            for (Cards mCard : results) {
                // Only template type 2 cards are counted and considered for audio; all other cards
                // are ignored.
                if (mCard.getTypeOfTemplate() == 2) {
                    TotalAudioCards++;
                    String fileName = null;
                    String S3Details = mCard.getAudioS3Details();
                    // S3Details is split on commas, so "b,track.mp3" gives fileName "track.mp3";
                    // only the second field is kept. Without a comma fileName stays null.
                    if (S3Details != null && S3Details.contains(",")) {
                        String[] parts = S3Details.split(",");
                        String S3BucketName = parts[0];
                        fileName = parts[1];
                    }
                    boolean isAudioDownload = false;
                    // Looks up the marker downS3AudioFile writes, keyed by card name plus file
                    // name; with a null fileName the concatenation ends in the text "null".
                    PersistentVariables isAudioDownloadObj = mRealm.where(PersistentVariables.class).equalTo("Key", mCard.getName() + fileName).findFirst();
                    // Either "External" or "Internal", in any letter case, counts as already
                    // present; a missing marker, a null value or any other value queues the card.
                    if (isAudioDownloadObj != null) {
                        if (isAudioDownloadObj.getValue() != null && isAudioDownloadObj.getValue().equalsIgnoreCase("External")) {
                            isAudioDownload = true;
                        } else if (isAudioDownloadObj.getValue() != null && isAudioDownloadObj.getValue().equalsIgnoreCase("Internal")) {
                            isAudioDownload = true;
                        } else {
                            isAudioDownload = false;
                        }
                    }

                    if (isAudioDownload) {
                        AudioAlreadyDownloaded++;
                    } else {
                        AudioToBeDownloaded++;
                        // The task holds plain strings copied from the card; CardID is the card's
                        // name, which matches the marker key prefix.
                        DownloadTask mDownloadTask = new DownloadTask();
                        mDownloadTask.Url = mCard.getAudioURL();
                        mDownloadTask.CardID = mCard.getName();
                        mDownloadTask.fileName = fileName;
                        downloadTaskArrayList.add(mDownloadTask);
                    }
                }
            }
            Log.i("My", "TotalAudioCards: " + TotalAudioCards + " AudioToBeDownloaded: " + AudioToBeDownloaded + " AudioAlreadyDownloaded: " + AudioAlreadyDownloaded);
            // With nothing queued the notification is never shown, which also keeps the progress
            // division from running with a zero count.
            if (AudioToBeDownloaded > 0)
                StartExecutingTheQueue();
            else
                showMessage("All the audio files are already downloaded and upto date!");
        } catch (Exception ex) {

        }
    }

    /**
     * Copies one URL into the app's external files folder under fileName, then records success or
     * failure in shared state rather than returning a result or throwing.
     */
    public void downS3AudioFile(String CardID, String fileName, String audiourl) {
        Log.i("My", "Downloading.." + CardID + " , " + fileName + " , " + audiourl);
        File mFilePath = null;
        HttpsURLConnection mHttpsURLConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean isDownloadSuccess = false;
        try {
            // getExternalFilesDir(null) is the app-specific external folder; if it returns null,
            // the next line throws and the file counts as failed.
            mFilePath = getExternalFilesDir(null);
            final File audioFile = new File(mFilePath.getAbsolutePath() + "/" + fileName);
            // Rejects names that resolve outside that folder, such as "../x"; the thrown
            // IOException makes the file fail like any other download error.
            if (!isInsideFolder(mFilePath, audioFile))
                throw new IOException("Invalid audio file name: " + fileName);
            URL audio_url = new URL(audiourl);
            // The cast needs an https URL; a plain http URL makes the cast throw and the file
            // fails.
            mHttpsURLConnection = (HttpsURLConnection) audio_url.openConnection();
            // setFollowRedirects is static and sets the default for HttpURLConnection objects
            // created later in the process; the instance call covers this connection.
            HttpsURLConnection.setFollowRedirects(true);
            mHttpsURLConnection.setInstanceFollowRedirects(true);
            // getInputStream sends the request and throws on an HTTP error status, which happens
            // before the local file is created.
            inputStream = mHttpsURLConnection.getInputStream();
            Log.i("My","audioFile --- Starting Now:"+audioFile.getAbsolutePath());
            if (!audioFile.getParentFile().exists())
                audioFile.getParentFile().mkdirs();
            if (!audioFile.exists())
                audioFile.createNewFile();

            // FileOutputStream truncates an existing file, so leftover bytes from an earlier
            // partial attempt are overwritten.
            outputStream = new FileOutputStream(audioFile);
            byte[] buffer = new byte[4096];
            int bufferLength = 0;
            // read returns -1 only at end of stream; each write copies just the bytes read, not
            // the whole 4096-byte buffer.
            while ((bufferLength = inputStream.read(buffer)) > -1) {
                outputStream.write(buffer, 0, bufferLength);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            // Set only after every byte is written and both streams are closed; the finally block
            // decides between marker and error from this flag.
            isDownloadSuccess = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // A second close has no effect on streams already closed in the try block, and
                // closes them if an error struck midway.
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException ex) {
            }
            if (mHttpsURLConnection != null) mHttpsURLConnection.disconnect();
            if (isDownloadSuccess) {
                Log.i("My", "Progress: Completed------" + CardID + fileName);
                // Stores "External" under the same key checkDownloadList reads, so this file is
                // skipped on the next pass.
                Utils.getInstance().setPersistentValue(CardID + fileName, "External");
            } else {
                try {
                    // The error flag stops the queue at its next check; the free-space test on the
                    // folder lets the final message point to low storage.
                    isErrorInDownload = true;
                    isLowInMemory = !Utils.getInstance().isFreeSpaceAvailable(mFilePath);
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing; the trailing separator
     * stops a sibling such as "/files2/a" from matching the folder "/files".
     */
    private boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
        return filePath.startsWith(prefix);
    }

    private void initAWSDatabase() {
        try {
            // Cognito supplies cached credentials for the identity pool in its region, and the S3
            // client's region is set separately below; failures are only logged, so the pass goes
            // on.
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    getApplicationContext(),    /* get the context for the application */
                    "us-east-1:YOUR_IDENTITY_POOL_ID",    /* Identity Pool ID */
                    Regions.US_EAST_1           /* Region for your identity pool--US_EAST_1 or EU_WEST_1*/
            );
            amazonS3 = new AmazonS3Client(credentialsProvider);
            amazonS3.setRegion(Region.getRegion(Regions.US_WEST_2));
        } catch (Exception ex) {
            Log.i("My", "Exception from initAWSDatabase: " + ex.getMessage());
        }
    }

    private void initLocalDatabase() {
        try {
            // Realm instances belong to the thread that opens them, so this one is opened on the
            // worker thread and closed by exitLocalDatabase on that same thread.
            mRealm = Realm.getDefaultInstance();
            Log.i("My", "init - mRealm");
        } catch (Exception ex) {
            Log.i("My", " Exception from initLocalDatabase: " + ex.getMessage());
        }
    }

    private void exitLocalDatabase() {
        try {
            mRealm.close();
            Log.i("My", "exit - mRealm");
        } catch (Exception ex) {
            Log.i("My", " Exception from exitLocalDatabase: " + ex.getMessage());
        }
    }

    /**
     * onReceive runs on the main thread while the queue runs on the worker; setting exitNow stops
     * the loop before its next task but lets the current file finish, and the notification is
     * removed at once.
     */
    public class StopListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i("My", "Stopping all the Download Now-----");
                exitNow = true;
                cancelNotification();
            } catch (Exception ex) {

            }
        }

    }

    /**
     * One queued download: the card name used as marker prefix, the file name under the external
     * files folder, and the source URL.
     */
    class DownloadTask {
        String CardID, fileName, Url;
    }
}
