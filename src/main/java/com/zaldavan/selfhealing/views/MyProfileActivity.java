/*
 * Shows the signed-in user's profile and lets them change their photo, gender and password. When
 * online, onCreate starts a background task that opens the local Realm store, builds the AWS
 * clients, reads the stored email and fetches the user's details through Utils.syncUserProgress,
 * then fills the views on the UI thread. A picked photo is cut to a 150x150 JPEG in private
 * storage, uploaded to S3 by UploadPhoto, and its public URL is saved through UpdateUserDetails;
 * gender and password changes go straight to UpdateUserDetails. The email, credentialsProvider and
 * mDynamoDBMapper fields are set only during that load, so the edit paths depend on it having run.
 * Workers post their view changes and dialog dismissals back through runOnUiThread.
 */
package com.zaldavan.selfhealing.views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.BadgeSettingsMap;
import com.zaldavan.selfhealing.models.PersistentVariables;
import com.zaldavan.selfhealing.models.ProgressValues;
import com.zaldavan.selfhealing.models.UsersDetails;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class MyProfileActivity extends CommonActivity 
{

	/**
	 * Holds the latest progress dialog. showProgressBar replaces it on each call, so
	 * dismissProgressBar only reaches the most recent one.
	 */
	ProgressDialog myDialog;

	ProgressBar progressBar;
	/**
	 * Cognito credentials built in initAWSDatabase during the profile load; UploadPhoto reuses
	 * them for its S3 client.
	 */
	CognitoCachingCredentialsProvider credentialsProvider;
	ImageView profileImage,badgeImage;
	RelativeLayout parentlayout;
	TextView name,emailTextView,gender,meditationtime,totaldonatedpoints,totalCollectPoints,badgeTitle,signedupby,membersince,passwordchange,changeGender;
	/**
	 * Email of the signed-in user, read from Realm in getUserData. It stays null when no login is
	 * stored; onMyPointDetails checks for null, and the photo paths derive the file name from it.
	 */
	String email =null;
	Realm mRealm;
	AmazonDynamoDBClient mAmazonDynamoDBClient;
	DynamoDBMapper mDynamoDBMapper;
	/**
	 * Counters filled by getUserData from the fetched ProgressValues and handed to
	 * showMyPointsDialog; as int fields they stay 0 if no progress values came back.
	 */
	int TotalMeditationsCompleted = 0,TotalCardsRead,TotalCardsLiked,TotalCardsCommented;
	DynamoDBMapperConfig Config = new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.EVENTUAL);
	LinearLayout adsholderLayout;

	
	
	  // common method to show alerts
		@Override
		public void showAlertDialog(String title,String message,String positiveButtonTxt,String negativeButtonTxt)
		{
			// Builds a dialog the user cannot dismiss by tapping outside, whose buttons only close
			// it. The negative button is added only when its label is non-null, so callers pass
			// null to get a single OK button.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			   
			   builder.setMessage(message);
		       
			   builder.setTitle(title);
			   
		       builder.setCancelable(false);
		       
			   builder.setPositiveButton(positiveButtonTxt, new DialogInterface.OnClickListener() {
			           @Override
			           public void onClick(DialogInterface dialog, int id) {
			        	   dialog.cancel();
			           }
			       });
			   
			   if (negativeButtonTxt != null) {
			       builder.setNegativeButton(negativeButtonTxt, new DialogInterface.OnClickListener() { 
			               @Override
			            public void onClick(DialogInterface dialog, int which)
			            {
			                dialog.cancel();
			            }
			        });
			   }
			   AlertDialog mAlertDialog = builder.create();
	  		   mAlertDialog.show();
		}
		// common method to dismiss progress bars
		@Override
		public void dismissProgressBar()
		{	
	    	  // Checks for null and isShowing so it can be called when no dialog was created or
	    	  // the dialog has already closed, as the workers do on both success and failure.
	    	  if((myDialog != null) && myDialog.isShowing() ) 
	    	  {
	    	        myDialog.dismiss();
	    	  } 
	    	  
		}
    	//common method to show progress bars
    	@Override
    	public void showProgressBar(String message,boolean isCancelButtonActive)
    	{
    		try
    		{
    			// Creates a fresh dialog on each call; an earlier one that is still showing can no
    			// longer be reached through myDialog.
    			myDialog = new ProgressDialog(this);

    			myDialog.setMessage(message);
    			myDialog.setCancelable(false);

    			// The optional Cancel button only dismisses the dialog; any background work it
    			// covers keeps running.
    			if(isCancelButtonActive == true)
    			{

    				myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() 
    				{
    					@Override
    					public void onClick(DialogInterface dialog, int which) {

    						dialog.dismiss();

    					}
    				});

    			}

    			myDialog.show();
    		}
    		catch(Exception e)
    		{
    			Log.e("My", " Exception from showProgressBar: " + e.getMessage());
    		}
    	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
		init(this, "MyProfileScreen");
		setContentView(R.layout.myprofile_layout);

		// The back arrow finishes this activity and returns to whatever screen started it.
		Toolbar toolbar = (Toolbar) findViewById(R.id.myprofiletoolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.backwhite);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MyProfileActivity.this.finish();
			}
		});
		// A centered custom title view takes the place of the default action bar title.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(getLayoutInflater().inflate(R.layout.myprofile_title, null),		
				new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		name = (TextView) findViewById(R.id.name);
		emailTextView = (TextView) findViewById(R.id.email);
		totaldonatedpoints = (TextView) findViewById(R.id.totaldonatedpoints);
		gender = (TextView) findViewById(R.id.gender);
		meditationtime = (TextView) findViewById(R.id.meditationtime);
		totalCollectPoints = (TextView) findViewById(R.id.totalcollectpoints);
		badgeTitle = (TextView) findViewById(R.id.badgetitle);
		signedupby = (TextView) findViewById(R.id.signedupby);
		membersince = (TextView) findViewById(R.id.membersince);
		
		profileImage = (ImageView) findViewById(R.id.profile_image);
		badgeImage = (ImageView) findViewById(R.id.badge_image);
		
		passwordchange = (TextView) findViewById(R.id.passwordchange);
		changeGender = (TextView) findViewById(R.id.genderchange);
		parentlayout = (RelativeLayout) findViewById(R.id.parentlayout);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		
		adsholderLayout = (LinearLayout) findViewById(R.id.ads_holder);
		
		// The profile load needs the network, so the progress dialog, background task and banner
		// start only when online. Otherwise an alert is shown, the ad holder is hidden, and email
		// and the AWS clients stay unset.
		if(Utils.getInstance().isInternetPresent(getApplicationContext()))
		{
			showProgressBar("Please wait...", false);
			// BackgroundTask dismisses this dialog in its finally block, whether or not the load
			// succeeded.
			new BackgroundTask().execute();
			
			loadBannerAd(adsholderLayout);
			
		}
		else
		{
			MyProfileActivity.this.runOnUiThread(new Runnable() 
			{

				@Override
				public void run() 
				{
					showAlertDialog("No Internet Present", "Please connect to internet and then try again.", "OK", null);
				}
			});
			
			adsholderLayout.setVisibility(View.GONE);
			
		}
	}
	
	
	
	
	@Override
	public void onAdDidntLoad() 
	{
		Log.i("My", "--onAdDidntLoad--");
		// Hides the ad holder when no ad arrives, so the empty slot takes no layout space.
		adsholderLayout.setVisibility(View.GONE);
		
	}


	
	public void onMyPointDetails(View view)
	{
		// email is non-null only after getUserData found a stored login, so this is the logged-in
		// check. The counters shown are the ones loaded then; nothing is fetched again here.
		if(email !=null)
		{
			
			if(Utils.getInstance().isInternetPresent(getApplicationContext()))
			{	
				showMyPointsDialog(TotalCardsRead,TotalCardsLiked,TotalCardsCommented,TotalMeditationsCompleted);
			}
			else
			{
				showDialog("No Internet", "Please connect to Internet, then try again later after connecting. App needs internet to load my progress data from server!");				
			}
		}
		else
		{
			showDialog("Error!", "Please login first, You can only view your progress, after you are logged in. Please login from menu and try again!");
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 matches the code that onPhotoChange passes to startActivityForResult.
		if(requestCode == 3)
		{
			
			if(resultCode == RESULT_OK)
			{


				if(data == null)
				{
					showAlertDialog("Error!", "Error occurred while fetching your photo. Please try again later!", "OK", null);
				}
				else
				{
					
					try
					{
						// Reads the picked content URI through the content resolver, so images
						// from any provider are decoded the same way.
						InputStream inputStream =  getApplicationContext().getContentResolver().openInputStream(data.getData());
						Bitmap mBitmapOriginal = BitmapFactory.decodeStream(inputStream);
						inputStream.close();

						// Scales and center-crops the picked image to 150x150 before anything is
						// saved or previewed.
						Bitmap mBitmap = ThumbnailUtils.extractThumbnail(mBitmapOriginal,150, 150);
						
						String photoname = email.replaceAll("@", "");
		    			
		    			photoname = photoname.replaceAll(Pattern.quote("."), "");
						
						Log.i("My", "photoname:----:" + photoname + "," + email);
						
						// Writes the thumbnail as a quality-100 JPEG to app-private storage.
						// UploadPhoto reads this same file and deletes it after the transfer
						// completes or fails.
						FileOutputStream foStream = getApplicationContext().openFileOutput(photoname + ".jpg", Context.MODE_PRIVATE);
						mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, foStream);
						foStream.close();
						
						File file = getApplicationContext().getFileStreamPath(photoname + ".jpg") ;
						// Size is measured in decimal megabytes: 2,500,000 bytes gives 2.5, which
						// is rejected. The file measured is the saved 150x150 thumbnail, not the
						// original picked image.
						long fileSize = file.length();
				        float fileSizeInMb = fileSize / 1000000f;
				        
				        Log.i("My", "----File Size is ------" + fileSize + " MB: "+ fileSizeInMb);

				        if((fileSizeInMb) > 2)
				        {
				        	showAlertDialog("Select a Smaller Photo!", "Sorry, we cannot accept this photo, please select a smaller photo, which has size less than 2 MB (Mega Bytes). The current photo size is " + String.format("%.2f",fileSizeInMb) , "OK", null);
				        }
				        else
				        {
						
				        	// The upload starts only after the user confirms in the preview
				        	// dialog.
				        	confirmPhotoSelection(mBitmap);
				        	
				        }
						
						
						
					}
					catch(Exception e)
					{
						showAlertDialog("Error!", "Error occurred while fetching your photo. Please try again later!", "OK", null);
						e.printStackTrace();
					}
				}
					
			}
			else
			{
				showAlertDialog("Please select a photo!", "Sorry, we didn't find a photo. Please a photo to upload!", "OK", null);

			}
		}
		
	}
	
	
	public void onPhotoChange(View v)
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent,
				"Select Photo to be uploaded!"), 3);
		
		
	}
	
	
	
	public void confirmPhotoSelection(Bitmap mBitmap)
	{
		// Preview dialog for the chosen thumbnail. "Select different" closes it and reopens the
		// chooser; it passes null because onPhotoChange ignores its view argument.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = LayoutInflater.from(
				this).inflate(
						R.layout.photo_popup,
				null, false);

		dialog.setContentView(view);

		Button uploadphoto = (Button) view.findViewById(R.id.uploadphoto);
		Button selectdifferentphoto = (Button) view.findViewById(R.id.selectdifferentphoto);
		
		ImageView temp_profile_image = (ImageView) view.findViewById(R.id.temp_profile_image);
		temp_profile_image.setImageBitmap(mBitmap);
		
		selectdifferentphoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) 
			{

				dialog.dismiss();
				onPhotoChange(null);
			}
		});

		uploadphoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) 
			{

				dialog.dismiss();
				// Checks the network again before uploading. The progress dialog shown here is
				// closed later by UpdateUserDetails or by UploadPhoto's showUploadError.
				if(Utils.getInstance().isInternetPresent(getApplicationContext()))
				{	
					showProgressBar("Uploading photo to server...", false);
					Utils.getInstance().executeThread(new UploadPhoto());
					
				}
				else
				{
					
					MyProfileActivity.this.runOnUiThread(new Runnable() 
					{

						@Override
						public void run() 
						{
				    		showAlertDialog("No Internet Present", "Please connect to internet and then try again.", "OK", null);
						}
					});
				}
				
			}
		});

		dialog.show();

	}
	
	
	/**
	 * Runnable that uploads the thumbnail saved by onActivityResult to S3 and, once the transfer
	 * completes, hands the object's public URL to UpdateUserDetails type 1.
	 */
	public class UploadPhoto implements Runnable
	{
		
		public UploadPhoto()
		{

		}

		@Override
		public void run() 
		{
			try
			{
				
				// This must build the same name as onActivityResult so that it finds the saved
				// thumbnail; email must already be set.
				String photoname = email.replaceAll("@", "");
    			
    			photoname = photoname.replaceAll(Pattern.quote("."), "");

				Log.i("My", "photoname:----:" + photoname + "," + email);

				final String photonamepath = photoname;
				final File file = getApplicationContext().getFileStreamPath(photoname + ".jpg") ;
				if(file.exists())
				{
					Log.d("My", photoname + ".jpg" + " exists! " + file.getAbsolutePath().toString());

					// The client uses credentialsProvider from the profile load. Its region is set
					// to us-west-2 for the bucket, while the Cognito pool itself is in us-east-1.
					AmazonS3 s3 = new AmazonS3Client(credentialsProvider);
					s3.setRegion(Region.getRegion(Regions.US_WEST_2));

					TransferUtility transferUtility = new TransferUtility(s3, getApplicationContext());
					// The object key reuses the email-derived name, so a new upload by the same
					// user replaces the earlier photo at the same key and URL.
					TransferObserver transferObserver = transferUtility.upload( "userphotos.example", // The S3 bucket 
							"content/userdata/profilephotos/" + photonamepath + ".jpg", // The key for the uploaded object
							file ); // The file where the data to upload exists

					// TransferUtility reports every state change to this listener; only COMPLETED
					// leads to saving the URL.
					transferObserver.setTransferListener(new TransferListener() {
						@Override
						public void onStateChanged(int id, TransferState state) {

							if (state == TransferState.COMPLETED) {

								// The URL is built by hand from the same bucket and key as the
								// upload, so these strings must stay in step with it.
								final String uploadUrl = "https://s3-us-west-2.amazonaws.com/userphotos.example/content/userdata/profilephotos/" + photonamepath + ".jpg";

								Log.i("My", "File Download Completed: " + uploadUrl);

								MyProfileActivity.this.runOnUiThread(new Runnable() 
								{

									@Override
									public void run() 
									{

										// Saving to DynamoDB is network I/O, so it is handed to
										// another worker thread instead of running inside this UI
										// runnable.
										Utils.getInstance().executeThread(new UpdateUserDetails(1,uploadUrl));

									}
								});

								
								
								
								try
								{
									// Removes the local copy once it is on the server; the next
									// pick writes a new one.
									if(file.exists())
									{
										if(file.delete())
										{
											Log.i("My", "File Deleted After Uploading");
										}

									}
								}
								catch(Exception ex)
								{
									Log.e("My", "Exception from File Delete onStateChanged: " + ex.getMessage());
								}


							}
						}
	
						@Override
						public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

							// Percentage of bytes sent; for example, 30,000 of 120,000 gives 25.
							// It is used only for logging.
							int percentage = (int) (bytesCurrent * 100 / bytesTotal);
							Log.i("My", " Image Upload percentage:" + percentage);
						}
	
						@Override
						public void onError(int id, Exception ex) {

							// The local file is removed on failure as well, so a retry has to go
							// through the picker again.
							try
							{
								if(file.exists())
								{
									if(file.delete())
									{
										Log.i("My", "File Deleted After onError");
									}
	
								}
							}
							catch(Exception ex1)
							{
								Log.e("My", "Exception from File Delete onError: " + ex1.getMessage());
							}
	
							showUploadError();
						}
					});


				}
				
				
			}
			catch(Exception e)
			{
				// Catches exceptions from building the name or the client, or from starting the
				// transfer.
				showUploadError();

			}
			
		}
		
		// Ends the wait and tells the user, on the UI thread: the upload runs on a worker thread
		private void showUploadError()
		{
			MyProfileActivity.this.runOnUiThread(new Runnable() 
			{

				@Override
				public void run() 
				{
					MyProfileActivity.this.dismissProgressBar();
					MyProfileActivity.this.showAlertDialog("Error!", "Some error occurred while uploading your photo, please try again later!", "OK", null);
				}
			});
		}
		
	
	}
	
	
	public void onGenderChange(View v)
	{
		// Gender picker. Male sends code "1" and female sends "2" to UpdateUserDetails type 3. If
		// no radio button is checked, the dialog stays open and an alert asks for a choice.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = LayoutInflater.from(
				this).inflate(
						R.layout.gender_popup,
				null, false);
		
		
		dialog.setContentView(view);
		
        Button changegender = (Button) view.findViewById(R.id.changegender);
        final RadioGroup gendergroup = (RadioGroup) view.findViewById(R.id.gendergroup);
		
        changegender.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {


				if(gendergroup.getCheckedRadioButtonId() == R.id.male)
				{
					
					dialog.dismiss();
					if(Utils.getInstance().isInternetPresent(getApplicationContext()))
					{	
						showProgressBar("Uploading gender to server...", false);
						Utils.getInstance().executeThread(new UpdateUserDetails(3, String.valueOf(1)));
					}
					else
					{
						showAlertDialog("No Internet Present", "Please connect to internet and then try again.", "OK", null);
					}
				}
				else if(gendergroup.getCheckedRadioButtonId() == R.id.female)
				{
					
					dialog.dismiss();
					
					if(Utils.getInstance().isInternetPresent(getApplicationContext()))
					{	
						showProgressBar("Uploading gender to server...", false);
						Utils.getInstance().executeThread(new UpdateUserDetails(3, String.valueOf(2)));
					}
					else
					{
						showAlertDialog("No Internet Present", "Please connect to internet and then try again.", "OK", null);
					}
				}
				else
				{
					showAlertDialog("Error", "Please select your gender", "OK", null);
				}
				
				
				
				
			}
		});
		
		dialog.show();
	}
	
	
	public void onPasswordChange(View v)
	{
		// Password dialog. The first field must be longer than 4 characters and both fields must
		// match; "abcd" is rejected, while "abcde" typed twice is sent to UpdateUserDetails type
		// 2. On either error the dialog stays open so the user can type again.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = LayoutInflater.from(
				this).inflate(
						R.layout.changepassword_popup,
				null, false);
		
		
		dialog.setContentView(view);
		
        Button changepassword = (Button) view.findViewById(R.id.changepassword);
		final EditText changepassword1 = (EditText) view.findViewById(R.id.changepassword1);
		final EditText changepassword2 = (EditText) view.findViewById(R.id.changepassword2);
        
		changepassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			    
				if(changepassword1.getText().length() > 4)
				{
					if(changepassword2.getText().toString().equals(changepassword1.getText().toString()))
					{		
						
						dialog.dismiss();

						if(Utils.getInstance().isInternetPresent(getApplicationContext()))
						{	
							showProgressBar("Uploading password to server...", false);
							Utils.getInstance().executeThread(new UpdateUserDetails(2, changepassword1.getText().toString()));
						}
						else
						{
					    	showAlertDialog("No Internet Present", "Please connect to internet and then try again.", "OK", null);
						}
						
						
					}
					else
					{

						
						showAlertDialog("Password Error!", "Your both passwords do not match. Please enter again!", "OK", null);
						
					}
				}
				else
				{

					showAlertDialog("Password Error!", "Your password should be 5 or more characters. Please enter again!", "OK", null);
				}

				
				
				
			}
		});
		
        
		dialog.show();
	}
	
	
	
	
	
	/**
	 * Runnable that saves one profile change through Utils.syncUserProgress and reports the
	 * outcome on the UI thread. Type 1 carries a photo URL, type 2 a plain password, and type 3 a
	 * gender code as a decimal string.
	 */
	public class UpdateUserDetails implements Runnable 
	{
		
		
		String data;
		int type;
		/**
		 * Set for each type before the call so the failure alert names what failed; for example,
		 * type 3 gives "uploading your Gender , please try again later!".
		 */
		String errorString = null;
		
		public UpdateUserDetails(int type, String data)
		{
			this.data = data;
			this.type = type;
		}
		
		@Override
		public void run() 
		{

			UpdateUserData();
			
		}
		
		
		public void UpdateUserData() 
		{
			// Success means syncUserProgress returned a non-null UsersDetails. An exception, a
			// null result or an unknown type leaves this false and leads to the error alert.
			boolean isProgressUpdatedOnServer = false;
			UsersDetails mUsersDetails = null;
			try
			{
			
					
				switch (type) 
				{
					case 1:
						
						errorString =  " Photo ";
						mUsersDetails = Utils.getInstance().syncUserProgress(mDynamoDBMapper, 1, data);
				        Log.i("My", "setPhotoURL(data): " + data);
						break;

					case 2:
						
						// The password is Base64-encoded before it is sent; "abcde" becomes
						// "YWJjZGU=", and Base64.DEFAULT adds a trailing line break.
						String encodedUserPassword = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
						errorString =  " Password ";
						mUsersDetails = Utils.getInstance().syncUserProgress(mDynamoDBMapper, 2, encodedUserPassword);
				        Log.i("My", "Password encoded for update");
						break;
						
					case 3:
						
						errorString =  " Gender ";
						mUsersDetails = Utils.getInstance().syncUserProgress(mDynamoDBMapper, 3, data);
				        // parseInt here only feeds the log; onGenderChange passes only "1" or "2".
				        Log.i("My", "setGender: " +  Integer.parseInt(data));
						break;	
						
				        
					default:
						break;
				}
				
				
				
				isProgressUpdatedOnServer = mUsersDetails != null;
				
				
				
			}
			catch(Exception e)
			{
				Log.e("My", " Exception from syncUserProgress: "  + " mDynamoDBMapper.save:" + e.getMessage());
			}
			finally
			{
				
			    // Every outcome is posted to the UI thread because this code runs on a worker, and
			    // dismissing the dialog or touching views has to happen on the UI thread.
			    if(isProgressUpdatedOnServer == true)
				{
			    	if(type == 1)
					{
					
						MyProfileActivity.this.runOnUiThread(new Runnable() 
						{
							 
							@Override
							public void run() 
							{
								MyProfileActivity.this.dismissProgressBar();
								
								// data is the new photo URL. Caching is bypassed because each
								// upload by this user reuses the same key and URL, and a cached
								// copy would still show the old photo.
								Picasso.with(getApplicationContext()).load(data).
								error(R.drawable.imageerror).
					 			memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_STORE).
					 			into(profileImage,new com.squareup.picasso.Callback() {
									
									@Override
									public void onSuccess() {
										
										
									}
									
									@Override
									public void onError() {
										
										
										
									}
								});
					 
							    Toast.makeText(getApplicationContext(), "Photo uploaded successfully!", Toast.LENGTH_LONG).show();
						}
						});
					
					}
			    	else if(type == 3)
					{
					
						MyProfileActivity.this.runOnUiThread(new Runnable() 
						{
							 
							@Override
							public void run() 
							{
								MyProfileActivity.this.dismissProgressBar();
								
								String gendertype = null;

								// Uses the same gender codes as getUserData. The change link is
								// hidden once a gender is set, so gender can be chosen only while
								// it is still 0.
								if(Integer.parseInt(data) == 0)
								{
									gendertype = "Not Mentioned";
								}
								else if(Integer.parseInt(data) == 1)
								{
									gendertype = "Male";
									changeGender.setVisibility(View.GONE);
								}
								else if(Integer.parseInt(data) == 2)
								{
									gendertype = "Female";

									changeGender.setVisibility(View.GONE);
								}
								String genderText = "<strong>Gender: </strong>"+ gendertype;
								gender.setText(Html.fromHtml(genderText));
								
					 
							    Toast.makeText(getApplicationContext(), "Gender updated successfully!", Toast.LENGTH_LONG).show();
						}
						});
					
					}
					else if(type == 2)
					{
					
						MyProfileActivity.this.runOnUiThread(new Runnable() 
						{
							 
							@Override
							public void run() 
							{
								MyProfileActivity.this.dismissProgressBar();
								
					 
							    Toast.makeText(getApplicationContext(), "Password updated successfully!", Toast.LENGTH_LONG).show();
						}
						});
					
					}
			    	
				}
				else
				{
					MyProfileActivity.this.runOnUiThread(new Runnable() 
					{
						 
						@Override
						public void run() 
						{
							MyProfileActivity.this.dismissProgressBar();
							MyProfileActivity.this.showAlertDialog("Error!", "Some error occurred while uploading your" + errorString +", please try again later!", "OK", null);
							Log.i("My", " mDynamoDBMapper.save Failed, local progress not deleted ");
					}
					});
				}

				
				
			}
			
			
		}

		

	}	
	
	private void getUserData()
	{
		// Runs on BackgroundTask's worker thread. It reads the stored email, fetches details with
		// syncUserProgress type 0, picks the badge from the local BadgeSettingsMap rows, then
		// posts all view updates in one runnable. Without a stored email it only shows a login
		// alert.
		PersistentVariables userEmail =  mRealm.where(PersistentVariables.class).equalTo("Key", "Email").findFirst();
		if(userEmail!=null)
		{
			email = userEmail.getValue();
			
			
			/************ Fetching Data From DynamoDB *******************/
			final UsersDetails mUsersDetails = Utils.getInstance().syncUserProgress(mDynamoDBMapper,0,null);
			/************ Fetching Data From DynamoDB *******************/

			RealmResults<BadgeSettingsMap> results = mRealm.where(BadgeSettingsMap.class).findAll();
			
			int CollectedPoints = 0;
			
			// Points and counters are read only when progress values exist; otherwise points stay
			// 0 and the counters keep their current values.
			ProgressValues progressValues = mUsersDetails.getProgressValues();
			if(progressValues !=null)
			{
				 CollectedPoints = mUsersDetails.getTotalCollectedPoints();
				 
				 TotalCardsRead = progressValues.getTotalCardsViewed();
				 TotalCardsCommented = progressValues.getTotalComments();
				 TotalMeditationsCompleted = progressValues.getTotalMeditationsCompleted();
				 TotalCardsLiked = progressValues.getTotalLikes();
			 }
			final int TotalCollectedPoints = CollectedPoints;

			ArrayList<BadgeSettingsMap> badgeSettingsMapArrayList = new ArrayList<BadgeSettingsMap>();
			// Badge rule: keep the thresholds the points are still below, sort them ascending and
			// take the lowest. For example, thresholds 100, 500 and 1000 with 320 points keep 500
			// and 1000, so the 500 badge is chosen.
			for(BadgeSettingsMap mBadgeSettingsMap : results)
			{
				
				if(TotalCollectedPoints < mBadgeSettingsMap.getPointsLessThan())
				{
					badgeSettingsMapArrayList.add(mBadgeSettingsMap);
				}
			}
			Collections.sort(badgeSettingsMapArrayList, new Comparator<BadgeSettingsMap>() {
			    @Override
			    public int compare(final BadgeSettingsMap p1, final BadgeSettingsMap p2) {
			        return (p1.getPointsLessThan()) - (p2.getPointsLessThan());
			    }
			});
			
			// The title is copied into a String because Realm objects belong to the thread that
			// opened the instance. That instance is closed in BackgroundTask's finally, which may
			// run before the posted runnable does.
			final String badgeCurrentTitle;
			
			if(badgeSettingsMapArrayList.size()>0)
			{
				badgeCurrentTitle = badgeSettingsMapArrayList.get(0).getBadgeTitle();
				
			}
			else
			{
				
				// When the points are at or above every threshold, all rows are sorted and the
				// highest is taken; 1500 points with the same thresholds gives the 1000 badge.
				for(BadgeSettingsMap mBadgeSettingsMap : results)
				{
					badgeSettingsMapArrayList.add(mBadgeSettingsMap);
					
				}
				Collections.sort(badgeSettingsMapArrayList, new Comparator<BadgeSettingsMap>() {
				    @Override
				    public int compare(final BadgeSettingsMap p1, final BadgeSettingsMap p2) {
				        return (p1.getPointsLessThan()) - (p2.getPointsLessThan());
				    }
				});
				
				badgeCurrentTitle = badgeSettingsMapArrayList.get(badgeSettingsMapArrayList.size()-1).getBadgeTitle();
				
			}
			
			
			MyProfileActivity.this.runOnUiThread(new Runnable() 
			{
				 
				@Override
				public void run() 
				{

					// With a photo URL, the progress bar stays visible until Picasso reports back;
					// without one, it is hidden at once.
					if(mUsersDetails.getPhotoURL() !=null)
			 		{
			 			
						Picasso.with(getApplicationContext()).load(mUsersDetails.getPhotoURL()).
			 			memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_STORE).
			 			into(profileImage,new com.squareup.picasso.Callback() {
								
								@Override
								public void onSuccess() {
									
									progressBar.setVisibility(View.GONE);
									
								}
								
								@Override
								public void onError() {
									
									// The second attempt replaces each "@" with "%2540", the
									// percent-encoded form of the text "%40". Success or failure
									// of this attempt hides the progress bar.
									String newURL = mUsersDetails.getPhotoURL().replace("@", "%2540");
									
									
									Log.i("My", "New::" + newURL);
									
									Picasso.with(getApplicationContext()).load(newURL).
									error(R.drawable.imageerror).
									into(profileImage,new com.squareup.picasso.Callback() {
										
										@Override
										public void onSuccess() {
											
											progressBar.setVisibility(View.GONE);
											
										}
										
										@Override
										public void onError() {
											progressBar.setVisibility(View.GONE);
											
											
										}
									});
									
								}
							});
			 			
			 			
			 		}
			 		else
			 		{

			 			progressBar.setVisibility(View.GONE);
			 			
			 			profileImage.setImageResource(R.drawable.imagenotavailable);
			 			
			 		}
					
					// The profile layout is made visible here, after the data has arrived.
					parentlayout.setVisibility(View.VISIBLE);
					
					
					name.setText(mUsersDetails.getName());
					String emailText = "<strong>Email: </strong>" + mUsersDetails.getID();
					emailTextView.setText(Html.fromHtml(emailText));
		    		
					String gendertype = null;

					// Gender codes: 0 is not mentioned, 1 is male and 2 is female. The change link
					// is hidden for 1 and 2.
					if(mUsersDetails.getGender() == 0)
					{
						gendertype = "Not Mentioned";
					}
					else if(mUsersDetails.getGender() == 1)
					{
						gendertype = "Male";
						changeGender.setVisibility(View.GONE);
					}
					else if(mUsersDetails.getGender() == 2)
					{
						gendertype = "Female";
						changeGender.setVisibility(View.GONE);
					}
					String genderText = "<strong>Gender: </strong>"+ gendertype;
					gender.setText(Html.fromHtml(genderText));
					
					
					String signed = null;
					// Sign-up codes: 1 is email, 2 is Facebook and 3 is Google. The setText with
					// the HTML label below replaces the plain text set in these branches.
					if(mUsersDetails.getSignUpBy() == 1)
					{
						signed = "Email";
						signedupby.setText("Signed Up by: Email");
					}
					else if(mUsersDetails.getSignUpBy() == 2)
					{
						signed = "Facebook";
						signedupby.setText("Signed Up by: Facebook");
					}
					else if(mUsersDetails.getSignUpBy() == 3)
					{
						signed = "Google";
					}
					String signedUpText = "<strong>Signed Up by: </strong>"+ signed;
					signedupby.setText(Html.fromHtml(signedUpText));
						
					

					String totalcollectedText = "<strong>Total Collected Points: </strong>"+ String.valueOf(TotalCollectedPoints);
					totalCollectPoints.setText(Html.fromHtml(totalcollectedText));

					int donatedPoints = 0;
					if(mUsersDetails.getProgressValues()!=null)
					{
						// Donated points come from ProgressValues, while collected points come
						// from UsersDetails itself.
						donatedPoints = mUsersDetails.getProgressValues().getTotalDonatedPoints();
					}
					
					
					String totaldonatedText = "<strong>Contribution for making better world: </strong>"+ String.valueOf(donatedPoints);
					totaldonatedpoints.setText(Html.fromHtml(totaldonatedText));

					int totaltime = mUsersDetails.getTotalTimeOfMeditation();

					// Splits the total seconds into parts: 3725 gives 1 hour, 2 minutes and 5
					// seconds, shown as "1 hours, 2 minutes and 5 seconds". Zero parts are left
					// out, so 3605 gives "1 hours and 5 seconds" and 0 gives "0 seconds".
					int minutes  = (totaltime % 3600) / 60; 
					int hours = totaltime / 3600;
			        int seconds = (totaltime % 3600) % 60;
			        
			        String totalTimeString;
			        
			        if(hours >0)
			        {
			        	if(minutes >0)
				        {
				        	if(seconds >0)
				        	{
				        		totalTimeString = String.valueOf(hours) +" hours, "+String.valueOf(minutes)+" minutes and "+ String.valueOf(seconds) +" seconds";
				        	}
				        	else
				        	{
				        		totalTimeString = String.valueOf(hours) +" hours, "+String.valueOf(minutes)+" minutes";
				        	}
				        	
				        }
				        else
				        {
				        	if(seconds >0)
				        	{
				        		totalTimeString = String.valueOf(hours) +" hours and "+ String.valueOf(seconds) +" seconds";
				        	}
				        	else
				        	{
				        		totalTimeString = String.valueOf(hours) +" hours";
				        	}
				        	
				        }
			        }
			        else
			        {
			        	if(minutes >0)
				        {
				        	if(seconds >0)
				        	{
				        		totalTimeString = String.valueOf(minutes)+" minutes and "+ String.valueOf(seconds) +" seconds";
				        	}
				        	else
				        	{
				        		totalTimeString = String.valueOf(minutes)+" minutes";
				        	}
				        	
				        }
				        else
				        {
				        	totalTimeString = String.valueOf(seconds) +" seconds";
				        	
				        }
			        	
			        }
			        
					String meditationtimeText = "<strong>Total Time of Meditation: </strong>"+ totalTimeString ;
					meditationtime.setText(Html.fromHtml(meditationtimeText));
					
					badgeTitle.setText("("+badgeCurrentTitle+")");
					
					long membersinceseconds;
			 		int day;

			 		// getCreatedTime is compared against the current time in epoch seconds. A
			 		// creation time in the future is clamped to 0, which shows "Less than a day".
			 		long currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()); 
			 		membersinceseconds = currentTime-mUsersDetails.getCreatedTime();
			 		
			 		if(membersinceseconds<0)
			 		{
			 			membersinceseconds = 0;
			 		}
			 		
			 		String membersincecount = null;

			 		// Whole days by integer division; 90,000 seconds is 1 day.
			 		day = (int) membersinceseconds / 86400 ; // (24 * 60 * 60 = 86400)
			 		
			 		// A month counts as 30 days and a year as 12 such months. 400 days gives 13
			 		// months and 10 days, then "1 year and 1 month and 10 days". Exactly 30 days
			 		// falls to the day branch as "30 days", and 45 days gives "1 month and 15
			 		// days".
			 		if(day>30)//more than 1 month
					 {	
						 int month = day/30;
						 int pendingDays = day%30;
						 
						 if(month > 11) // more than 1 year
						 {
							 
							 int years = month/12;
							 int pendingMonths = month%12;
							 
							 String yearsString;
							 String monthString;
							 String dayString;
							 
							 if(years>1)
							 {
								 yearsString = " years and ";
							 }
							 else
							 {
								 yearsString = " year and ";
			                	
							 }
							 
							 if(pendingMonths > 1)
							 {
								 monthString = String.valueOf(pendingMonths) + " months and "; 
							 }
							 else if(pendingMonths == 0)
							 {
								 monthString = "";
								 
							 }
							 else
							 {
								 monthString = String.valueOf(pendingMonths) + " month and ";
					                	
							 }
							 
							 
							 if(pendingDays > 1)
							 {
								 dayString = String.valueOf(pendingDays) + " days";

							 }
							 else if(pendingDays == 0)
							 {
								 dayString = "";

							 }
							 else
							 {
								 dayString = String.valueOf(pendingDays) + " day";

							 }
							 membersincecount = String.valueOf(years) + yearsString + monthString + dayString;
						}
						else
						{

							 String monthString;
							 String dayString;
							 
							 
			                if(month > 1)
			                {
			                	monthString = String.valueOf(month) + " months and ";
			                	
			                }
			                else if(month == 0)
			                {
			                	monthString = "";
			                	
			                }
			                else
			                {
			                	monthString = String.valueOf(month) + " month and ";
			                	
			                }
		                	
		                	if(pendingDays > 1)
			                {
		                		dayString = String.valueOf(pendingDays) + " days";

			                }
		                	else if(pendingDays == 0)
			                {
		                		dayString = "";

			                }
			                else
			                {
		                		dayString = String.valueOf(pendingDays) + " day";

			                }
		                	membersincecount = monthString + dayString;
			                
			              
						}
					 }
					 else if(day >= 1)
					 {
						 membersincecount = String.valueOf(day) + " days";
						
					 }
					 else
					 {
						 membersincecount = "Less than a day";
					 }
		 			
					String memberText = "<strong>Member Since: </strong>"+ membersincecount;
					membersince.setText(Html.fromHtml(memberText));
					
					
					// The image is chosen by the first keyword found in the title, checked in this
					// order. A title matching none of them leaves badgeImage unchanged.
					if(badgeCurrentTitle.contains("Infinite"))
					{
						badgeImage.setImageResource(R.drawable.infinite);
						
					}
					else if(badgeCurrentTitle.contains("Supreme"))
					{
						badgeImage.setImageResource(R.drawable.supreme);
					}
					else if(badgeCurrentTitle.contains("Divine"))
					{
						badgeImage.setImageResource(R.drawable.divine);
					}
					else if(badgeCurrentTitle.contains("Angel"))
					{
						badgeImage.setImageResource(R.drawable.angel);
					}
					else if(badgeCurrentTitle.contains("Sacred"))
					{
						badgeImage.setImageResource(R.drawable.sacred);
					}
					else if(badgeCurrentTitle.contains("Vibrant"))
					{
						badgeImage.setImageResource(R.drawable.vibrant);
					}
					else if(badgeCurrentTitle.contains("Holy"))
					{
						badgeImage.setImageResource(R.drawable.holy);
					}
					else if(badgeCurrentTitle.contains("Pure"))
					{
						badgeImage.setImageResource(R.drawable.pure);
					}
					else if(badgeCurrentTitle.contains("Loving"))
					{
						badgeImage.setImageResource(R.drawable.loving);
					}
					else if(badgeCurrentTitle.contains("Generous"))
					{
						badgeImage.setImageResource(R.drawable.generous);
					}
					else if(badgeCurrentTitle.contains("Innocent"))
					{
						badgeImage.setImageResource(R.drawable.innocent);
					}
					else if(badgeCurrentTitle.contains("Human"))
					{
						badgeImage.setImageResource(R.drawable.human);
					}
					else if(badgeCurrentTitle.contains("Starter"))
					{
						badgeImage.setImageResource(R.drawable.start);
					}
					
				}
				
			});

			
			
		}
		else
		{

			MyProfileActivity.this.runOnUiThread(new Runnable() 
			{
				 
				@Override
				public void run() 
				{
					showAlertDialog("Error!", "Please login first, My Profile can only be accessed after you are logged in. Please login from menu and try again!", "OK", null);
				}
				
			});
		}
		
	}
	
	
	/**
	 * Builds the Cognito credentials and DynamoDB mapper used by getUserData, UpdateUserDetails
	 * and UploadPhoto. On failure it only logs, which leaves those fields null.
	 */
	private void initAWSDatabase()
	{
		try
		{
			
			credentialsProvider = new CognitoCachingCredentialsProvider(
					getApplicationContext(), 
					"us-east-1:IDENTITY_POOL_ID_PLACEHOLDER", // Identity Pool ID
					Regions.US_EAST_1 // Region
					);
			
			mAmazonDynamoDBClient = new AmazonDynamoDBClient(credentialsProvider);
			mDynamoDBMapper = new DynamoDBMapper(mAmazonDynamoDBClient);
			
			
		}
		catch(Exception e)
		{
			Log.e("My", "Exception from initAWSDatabase: "  + e.getMessage());
		}
	}
	
	/**
	 * Opens a Realm instance on the calling thread. BackgroundTask calls this on its worker so
	 * that the reads in getUserData and the close in exitLocalDatabase run on the same thread, as
	 * Realm requires.
	 */
	private void initLocalDatabase()
	{
		try
		{
			mRealm = Realm.getDefaultInstance();
		}
		catch(Exception e)
		{
			Log.e("My", " Exception from initLocalDatabase: " + e.getMessage());
		}
		
	} 
	
	private void exitLocalDatabase()
	{
		try
		{	
			
			if(mRealm !=null)
			{
				mRealm.close();
			}

		}
		catch(Exception e)
		{
			Log.i("My", " Exception from exitLocalDatabase: " + e.getMessage());
		}
		
	}
	
	/**
	 * Runs the whole profile load off the UI thread in a fixed order: Realm, then the AWS clients,
	 * then getUserData.
	 */
	private class BackgroundTask extends AsyncTask<String, Void, String>
	{
		
		@Override
		protected String doInBackground(String... params) 
		{
			try
			{
				initLocalDatabase();
				initAWSDatabase();
				
				getUserData();
				
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
				
				MyProfileActivity.this.runOnUiThread(new Runnable() 
				{
					 
					@Override
					public void run() 
					{
						showAlertDialog("Error!", "Some error occurred, Please make sure you have proper internet connection, Please try later!", "OK", null);
					}
					
					
				});
				// Returning here still runs the finally block first, so the dialog is dismissed
				// and Realm is closed on both paths.
				return "Executed";
				
			}
			finally
			{
				
				// Posted because this block runs on the worker thread and dismissProgressBar
				// touches a dialog.
				MyProfileActivity.this.runOnUiThread(new Runnable() 
				{
					 
					@Override
					public void run() 
					{

						MyProfileActivity.this.dismissProgressBar();
					}
					
				});
				exitLocalDatabase();
			
			}

			return "Executed";
		}

	}	
	

}
