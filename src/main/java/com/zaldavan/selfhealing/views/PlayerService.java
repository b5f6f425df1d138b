/*
 * A bound service that plays locally stored audio files for a card and reports back to the caller
 * when playback completes. Clients bind, get the instance through LocalBinder.getService, then
 * drive one shared MediaPlayer with startPlaying, pausePlaying, stopPlaying and setRepeatMode. The
 * static Constants.isServiceBinded flag follows binding, and isPreviouslyPlayed marks a paused
 * player so the next startPlaying resumes instead of reloading. startPlaying returns a numeric
 * code, which the storage helpers can also set through the shared errorCode field.
 */
package com.zaldavan.selfhealing.views;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.zaldavan.selfhealing.Constants;
import com.zaldavan.selfhealing.Utils;

import java.io.File;

public class PlayerService extends Service {

    private final IBinder binder = new LocalBinder();
    private MediaPlayer mMediaPlayer;
    /**
     * Result of the latest startPlaying call: -1 at the start and on an exception, 0 once playback
     * began, 1 when no file is found, 2 without storage permission, 3 when external storage is not
     * mounted, and 4 after a resume.
     */
    int errorCode;

    /**
     * True only after a pausePlaying that actually paused, until the next resume, stop, failure or
     * start command clears it.
     */
    boolean isPreviouslyPlayed = false;
    CardsDetailsActivity.OnAudioCompleted audioCompleted;


    public PlayerService() {
    }

    @Override
    public void onRebind(Intent intent) {
        Constants.isServiceBinded = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Constants.isServiceBinded = true;
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Constants.isServiceBinded = false;
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start command clears the pause flag, so the next startPlaying loads its file afresh
        // instead of resuming; START_NOT_STICKY means the system does not recreate the service
        // after killing it.
        isPreviouslyPlayed = false;
        return Service.START_NOT_STICKY;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Constants.isServiceBinded = false;
        releasePlayer();
    }

    /**
     * Creates the player when none exists, so the looping choice can be made before the first
     * startPlaying, which reuses this player.
     */
    public void setRepeatMode(boolean repeatMode) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(repeatMode);
            Log.i("My", "setRepeatMode-----" + repeatMode);
        } else {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setLooping(repeatMode);
            Log.i("My", "After creating new player: setRepeatMode-----" + repeatMode);
        }
    }

    public boolean isPlaying() {
        boolean isplaying = false;
		if (mMediaPlayer != null) {
			isplaying = mMediaPlayer.isPlaying();
		}
		return isplaying;
	}

	public class LocalBinder extends Binder {
		PlayerService getService() {
			// Return this instance so clients can call public methods
			return PlayerService.this;
		}
	}

    /**
     * Plays fileName for CardID, or resumes a paused player. The stored value under the key CardID
     * + fileName says where the file lives: "External" means the app's external files directory,
     * and anything else means the internal files directory. A recorded file that no longer exists
     * has its stored value cleared and gives code 1.
     */
    public int startPlaying(final String CardID, String fileName, CardsDetailsActivity.OnAudioCompleted audioCompletedObj) {
        errorCode = -1;
        // Kept in a field so the completion listener attached below can call it later.
        audioCompleted = audioCompletedObj;
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            if (isPreviouslyPlayed) {
                // Resume after pause
                mMediaPlayer.start();
                errorCode = 4;
                isPreviouslyPlayed = false;
            } else {
                // A null value means no location is recorded for this card and file, so code 1 is
                // returned and nothing plays.
                String fileLocation = Utils.getInstance().getPersistentValue(CardID + fileName);
                if (fileLocation == null)
                    errorCode = 1;
                if (fileLocation != null) {
                    File audioFile = null;
                    if (fileLocation.equalsIgnoreCase("External")) {

                        Log.i("My", "fileLocation" + fileLocation.toString());

                        // On null, errorCode keeps the 2 or 3 set by getExternalFilePath, or -1 if
                        // it failed in another way. For example, an unmounted volume leaves
                        // audioFile null, and 3 is returned.
                        File filePath = getExternalFilePath();
                        if (filePath != null) {
                            Log.i("My", "filePath" + filePath.getAbsolutePath());
                            audioFile = new File(filePath.getAbsolutePath() + "/" + fileName);
                            if (audioFile != null) {
                                if (audioFile.isFile() && audioFile.exists()) {
                                    Log.i("My", "audioFile.exists()" + audioFile.getAbsolutePath());
                                } else {
                                    audioFile = null;
                                    errorCode = 1;
                                    Utils.getInstance().setPersistentValue(CardID + fileName, null);
                                }
                            } else {
                                audioFile = null;
                                errorCode = 1;
                                Utils.getInstance().setPersistentValue(CardID + fileName, null);
                            }

                        }
                    } else {
                        File filesDir = getFilesDir();
                        if (filesDir != null) {
                            audioFile = new File(filesDir.getAbsolutePath() + "/" + fileName);
                            if (!audioFile.isFile() || !audioFile.exists()) {
                                audioFile = null;
                                errorCode = 1;
                                Utils.getInstance().setPersistentValue(CardID + fileName, null);
                            }

                        }
                    }
                    if (audioFile != null) {
                        Log.i("My", "Audio Path: " + audioFile.getPath());
                        // setDataSource needs the player in its idle state, which the reset calls
                        // on completion, stop and failure restore; prepare() blocks the calling
                        // thread until the file is ready.
                        mMediaPlayer.setDataSource(audioFile.getPath());
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                        errorCode = 0;
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {

                                if (PlayerService.this.audioCompleted != null) {
                                    PlayerService.this.audioCompleted.audioComplete();
                                }

                                if (mMediaPlayer != null) {
                                    // A non-looping player is reset on completion so the next
                                    // startPlaying can set a new data source on it.
                                    if (!mMediaPlayer.isLooping()) {
                                        mMediaPlayer.reset();
                                    }
                                }
                            }
                        });
                    }
                }
                isPreviouslyPlayed = false;
            }
        } catch (Exception e) {
            // On any failure the player is reset to idle and the pause flag cleared, so the next
            // call starts from a clean state.
            errorCode = -1;
            e.printStackTrace();
            if (mMediaPlayer != null) {
                isPreviouslyPlayed = false;
                mMediaPlayer.reset();
            }
        }
        return errorCode;
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public File getExternalFilePath() {
        File filesDir = null;
        try {
            if (isExternalStorageWritable()) {
                // Without the permission, code 2 is recorded and null returned; an unmounted
                // volume records 3 instead.
                if (getRuntimePermission()) {
                    filesDir = getExternalFilesDir(null);
                    if (filesDir == null || filesDir.getAbsolutePath() == null) {
                        filesDir = null;
                    }
                } else {
                    errorCode = 2;
                }
            } else {
                errorCode = 3;
            }
        } catch (Exception e) {
            filesDir = null;
        }
        return filesDir;
    }

    public boolean getRuntimePermission() {
        boolean isPermissionGranted = false;
        // Before Android 6.0 permissions are granted at install time, so true is returned without
        // a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = false;
            } else {
                isPermissionGranted = true;
            }

        } else {
            isPermissionGranted = true;
        }
        return isPermissionGranted;
    }

    public void stopPlaying() {
        Log.i("My", "stopPlaying from Service----");
        if (mMediaPlayer != null) {
            // Also covers a paused player, since isPlaying is false while paused; stop followed by
            // reset returns the player to idle.
            if (mMediaPlayer.isPlaying() || isPreviouslyPlayed) {
                isPreviouslyPlayed = false;
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            }
        }
    }

    public void releasePlayer() {

        try {
            if (mMediaPlayer != null) {
                // stop is only called while playing, while release is called in any state, and the
                // field is nulled so later calls create a fresh player.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    public void pausePlaying() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                // Set only when a pause actually happened, so the next startPlaying resumes with
                // start() instead of loading the file again.
                isPreviouslyPlayed = true;
            }
        }
        Log.i("My", "pausePlaying from Service----");
    }

}
