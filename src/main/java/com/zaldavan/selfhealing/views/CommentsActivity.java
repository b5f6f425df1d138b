/*
 * Shows the comments attached to one card, lets a logged-in user post a comment, delete their own,
 * or report someone else's, and keeps a local points tally in step with posting and deleting.
 * Comments live in DynamoDB as numbered items keyed "<CardID>_<n>" (n from 1), next to a
 * "<CardID>_TotalComments" counter item that records how many numbers have been handed out and how
 * many are marked deleted or flagged. The mapper is built in initAWSDatabase, which onCreate calls
 * only when a connection is present, and it must exist before any task runs. Fetch and page-load
 * tasks fill commentsArrayList on a worker thread, and the UI thread then copies it into
 * commentsDisplayArrayList, which is the only list the adapter reads. Posting, deleting and
 * flagging each finish by reloading the list from comment 1 and by setting showAdNow so a
 * full-screen ad follows that refresh.
 */
package com.zaldavan.selfhealing.views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapperConfig;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.Comments;
import com.zaldavan.selfhealing.models.OfflinePendingProgressSync;
import com.zaldavan.selfhealing.models.PointsSettingsMap;
import com.zaldavan.selfhealing.models.UsersDetails;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public class CommentsActivity extends CommonActivity {

	Toolbar toolbar;
	AmazonDynamoDBClient mAmazonDynamoDBClient;
	CognitoCachingCredentialsProvider credentialsProvider;
	DynamoDBMapper mDynamoDBMapper;
	LinearLayout adsholderLayout;
	RelativeLayout globalparent;
	ListView listCommentView;
	TextView commentstitle;
	EditText commentedittext;
	ProgressDialog myDialog;
	/**
	 * Working list built by the background loads, sorted newest first, with one extra loading row
	 * at the end while more comments remain on the server.
	 */
	ArrayList<CustomComments> commentsArrayList = new ArrayList<>();
	/**
	 * Copy of the working list that the adapter reads; it is refilled only on the UI thread, after
	 * a load has finished.
	 */
	ArrayList<CustomComments> commentsDisplayArrayList = new ArrayList<>();
	CommentsAdapter mCommentsAdapter;
	/**
	 * Card identifier taken from the launching Intent; every comment key and the counter key begin
	 * with it.
	 */
	String CardID = null;
	/**
	 * Captured on the UI thread before the upload starts, so the background task reads this string
	 * instead of touching the EditText.
	 */
	String commentString;
	String email = null;
	/**
	 * Number of marked comments, taken from the server counter and raised to the locally counted
	 * value whenever that one is larger.
	 */
	int invalidCommentsCount = 0;
	/**
	 * Marked comments seen since the last full fetch; it is reset only in
	 * FetchComments.onPreExecute and keeps growing as later pages load.
	 */
	int invalidCommentsCountTemp = 0;
	/**
	 * Count of comment numbers handed out so far, deleted and flagged ones included; paging
	 * compares against it.
	 */
	int totalComments = 0;
	/**
	 * Highest comment number requested so far; the next page starts at this value plus 1.
	 */
	int commentsLoadedTill = 0;
	/**
	 * List size after the last load, loading row included, so a tap on position lastIndex - 1 is a
	 * tap on the final row.
	 */
	int lastIndex = 0;
	/**
	 * Set when a full-screen ad should appear after the next list refresh; cleared once that
	 * refresh has run.
	 */
	boolean showAdNow=false;
	/**
	 * Consistent reads, so a counter or comment written moments earlier is what the next load
	 * sees.
	 */
	DynamoDBMapperConfig Config = new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.CONSISTENT);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(this,"CommentScreen");
		setContentView(R.layout.comments_layout);

		// Get Intent Value
		this.CardID = getIntent().getStringExtra("CardID");

		// Set Toolbar
		toolbar = (Toolbar) findViewById(R.id.commentstoolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.backwhite);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(getLayoutInflater().inflate(R.layout.comments_title, null),
				new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT,
						Gravity.CENTER));

		// Intialize view
		adsholderLayout = (LinearLayout)findViewById(R.id.ads_holder);
		globalparent = (RelativeLayout) findViewById(R.id.globalparent);
		commentstitle = (TextView) findViewById(R.id.commentstitle);
		commentedittext = (EditText) findViewById(R.id.commentedittext);
		listCommentView = (ListView) findViewById(R.id.commentlist);

		// Load the next batch of comments when the last row is clicked
		listCommentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i("My", "position: "+position+"lastIndex"+lastIndex);
				Log.i("My", "totalComments: "+totalComments+"commentsLoadedTill+NO_OF_COMMENTS_AT_A_TIME"+(commentsLoadedTill+15));
				// Paging runs only when the last row is tapped and some numbers are still
				// unrequested. With 40 total and 15 loaded, 40 >= 30 requests 16..30. Next time 40
				// >= 45 fails, so 31..40 is requested.
				if(position+1==lastIndex && totalComments>commentsLoadedTill){
					if(totalComments>=commentsLoadedTill+15) {
						showProgressBar("Loading more comments...", false);
						Utils.getInstance().executeThread(new LoadMoreComment(commentsLoadedTill + 1, commentsLoadedTill + 15));
					}else {
						showProgressBar("Loading more comments...", false);
						Utils.getInstance().executeThread(new LoadMoreComment(commentsLoadedTill + 1, totalComments));
					}
				}
			}
		});

		// Without a connection the mapper is never created; loadComments repeats the same check
		// and shows an alert, so no task reaches the mapper.
		if (Utils.getInstance().isInternetPresent(getApplicationContext())) {

			// Init AWS Database
			initAWSDatabase();

			// Load Banner Ads
			loadBannerAd(adsholderLayout);
			firstPreLoadFullScreen();

		} else {

			// Hides the banner area and zeroes the parent's margins so the content takes its
			// space; a cast or layout failure is only printed.
			try {
				adsholderLayout.setVisibility(View.GONE);
				RelativeLayout.LayoutParams paramsparents = (RelativeLayout.LayoutParams) globalparent.getLayoutParams();
				paramsparents.setMargins(0, 0, 0, 0);
				globalparent.setLayoutParams(paramsparents);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//Get User Email
		email = Utils.getInstance().getPersistentValue("Email");

		//Load Comments
		loadComments();
	}

	/**
	 * Called when the banner fails to load; it collapses the ad area the same way the offline
	 * branch in onCreate does.
	 */
	public void onAdDidntLoad() {
		// Hide Bottom Banner Ads
		Log.i("My", "--onAdDidntLoad--");
		try {
			adsholderLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams paramsparents = (RelativeLayout.LayoutParams) globalparent.getLayoutParams();
			paramsparents.setMargins(0, 0, 0, 0);
			globalparent.setLayoutParams(paramsparents);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The working list is cleared here on the UI thread, before the fetch starts rebuilding it
	 * from comment 1.
	 */
	public void loadComments() {

		// Clear old list
		commentsArrayList.clear();

		// Check Internet Connection
		if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
			// Check if user is logged in
			if(email!=null) {
				// Load Comments Async
				new FetchComments().execute();
			}else {
				//User has not logged in
				showAlertDialog("Error!", "Please login first, You can only view or comment, after you are logged in. " +
						"Please login from menu and try again!", "OK", null);
			}
		} else {
			showAlertDialog("No Internet Connection!", "Please connect to internet to view and comment.", "OK", null);
		}
	}

	public void onCommentSubmit(View v) {

		//Check Internet Connection
		if (Utils.getInstance().isInternetPresent(getApplicationContext())) {

			//Check if user is logged in
			if(email!=null) {
				//Check if comments are between 5 and 1000 characters
				if (commentedittext.getText().length() > 5) {
					// The text must be longer than 5 and shorter than 1000 characters, so 6 to 999
					// pass; exactly 5 or exactly 1000 is rejected.
					if (commentedittext.getText().length() < 1000) {
						//Valid comment length, share comment
						commentString = commentedittext.getText().toString();
						// The task reads commentString, so it has to be set before execute.
						new UploadComments().execute();
					} else {
						showAlertDialog("Error!", "The comment cannot exceed 1000 Characters, Please enter less Characters!", "OK", null);
					}
				} else {
					showAlertDialog("Error!", "Please enter a meaningful comment for more than 5 Characters!", "OK", null);
				}
			}else {
				//User has not logged in
				showAlertDialog("Error!", "Please login first, You can only view or comment, after you are logged in. " +
						"Please login from menu and try again!", "OK", null);
			}
		} else {
			showAlertDialog("No Internet Connection!", "Please connect to internet to comment.", "OK", null);
		}
	}

	private void initAWSDatabase() {
		// A failure here is only logged and the mapper stays null; later loads then fail inside
		// their own try blocks and show their error alerts.
		try {
			// Initialize the Amazon Cognito credentials provider
			credentialsProvider = new CognitoCachingCredentialsProvider(getApplicationContext(),
					"YOUR_COGNITO_IDENTITY_POOL_ID", Regions.US_EAST_1);
			mAmazonDynamoDBClient = new AmazonDynamoDBClient(credentialsProvider);
			mDynamoDBMapper = new DynamoDBMapper(mAmazonDynamoDBClient);
		} catch (Exception e) {
			Log.i("My", "Exception from initAWSDatabase: " + e.getMessage());
		}
	}

	//Shows Delete Pop Up
	public void showDeletePopUp(final String CommentID) {
		// Create Builder
		AlertDialog.Builder builder = new AlertDialog.Builder(CommentsActivity.this);

		// Set Text
		builder.setMessage("Are you sure, you want to delete your comment?");

		// Set title
		builder.setTitle("Delete Your Comment?");

		// Not cancelable
		builder.setCancelable(false);

		// Positive Button
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				// DeleteOrFlagComment runs on a worker thread and dismisses this progress bar when
				// it finishes, whatever the outcome.
				showProgressBar("Please Wait. Deleting your comment...",false);
				// Type 1 marks the comment deleted; no reason is stored.
				Utils.getInstance().executeThread(new DeleteOrFlagComment(1,CommentID,null));

			}
		});

		// Negative Button
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		// Create AlertDialog
		AlertDialog mAlertDialog = builder.create();

		mAlertDialog.show();
	}

	//Shows Flag Pop up
	public void showFlagPopUp(final String CommentID) {
		// Create Builder
		AlertDialog.Builder builder = new AlertDialog.Builder(CommentsActivity.this);

		// Set Text
		builder.setMessage("Are you sure, you want to report this comment Inappropriate?");

		// Set title
		builder.setTitle("Report Inappropriate Comment?");

		// Not cancelable
		builder.setCancelable(false);

		// Positive Button
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				// Confirming only opens the reason dialog; nothing is sent until a reason is
				// submitted there.
				dialog.cancel();
				//Show Flag reason
				showFlagReason(CommentID);
			}
		});

		// Negative Button
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		// Create AlertDialog
		AlertDialog mAlertDialog = builder.create();

		mAlertDialog.show();
	}

	//Shows Flag reasons
	public void showFlagReason(final String CommentID) {
		//Create Dialog
		final Dialog dialog = new Dialog(CommentsActivity.this);
		//Remove Tilte Text
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Get Layout Inflater
		LayoutInflater mLayoutInflater = LayoutInflater.from(CommentsActivity.this);
		// Get Layout view
		View flagview = mLayoutInflater.inflate(R.layout.flag_dialog, null, false);
		// Set Layout View
		dialog.setContentView(flagview);

		//Initlize view
		Button submit = (Button)flagview.findViewById(R.id.submit);
		Button cancel = (Button)flagview.findViewById(R.id.cancel);
		final EditText otherreason = (EditText)flagview.findViewById(R.id.otherreason);
		final CheckBox showAll = (CheckBox) flagview.findViewById(R.id.radio_showall);
		final CheckBox showSession = (CheckBox) flagview.findViewById(R.id.radio_session);
		final CheckBox showMusic = (CheckBox) flagview.findViewById(R.id.radio_music);
		final CheckBox showQuickTip = (CheckBox)flagview.findViewById(R.id.radio_quick);

		//Set Listeners
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				//Check if a radio button checked or custom reason added
				if(showAll.isChecked() || showSession.isChecked() || showMusic.isChecked()
						|| showQuickTip.isChecked() |otherreason.getText().length()>0){
					//Get Reason
					String reason = "";
					// Each ticked box adds its label padded with spaces, so foul language plus
					// spam gives " Use of Foul Language  Out of Context or Spam ".
					if(showAll.isChecked()){
						reason = reason+" Use of Foul Language ";
					}
					if(showSession.isChecked()){
						reason = reason+" Defamatory or Hate Speech ";
					}
					if(showMusic.isChecked()){
						reason = reason+" Out of Context or Spam ";
					}
					if(showQuickTip.isChecked()){
						reason =reason+" Personalized Target ";
					}
					// A custom reason under 100 characters is appended after the ticked labels. At
					// 100 or more, the method returns before dismiss, so the dialog stays open for
					// editing.
					if(otherreason.getText().length()>0) {
						//Custom reason
						//Check if more than 100 chars
						if(otherreason.getText().length()<100)
							reason = reason + otherreason.getText().toString();
						else {
							showAlertDialog("Error!", "Your reason for reporting inappropriate comment cannot be more than 100 characters!", "OK", null);
							return;
						}
					}
					Log.i("My", "reason: "+reason);

					//Flag Comment with the reason
					showProgressBar("Please Wait. Reporting inappropriate comment...",false);
					// Type 2 marks the comment flagged and stores the built reason.
					Utils.getInstance().executeThread(new DeleteOrFlagComment(2,CommentID,reason));
				}else{
					showAlertDialog("Error!", "Choose a reason for reporting inappropriate comment or enter your own reason. ", "OK", null);
				}
				// Reached both after sending and after the "choose a reason" alert, so the dialog
				// closes in either case.
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		//Show Dialog
		dialog.show();
	}


	/**
	 * time is in seconds, matching the seconds stored by UploadComments. A month counts as 30 days
	 * and a year as 12 such months, and a future time is clamped to 0, which gives "today".
	 */
	public String getTimeString(long time) {
		long currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
		long membertime = (currentTime - time);
		if(membertime<0){
			membertime = 0;
		}
		// Integer division gives whole days; for example, 100000 seconds becomes 1 day.
		int days = (int) membertime/ 86400;
		String membersincecount = "";
		if(days>30){
			int months = days / 30;
			int pendingdays = days % 30;
			// For example, 400 days gives months 13 and pendingdays 10, so years 1 and
			// pendingmonths 1, which produce "1 year & 1 month & 10 days ago".
			if(months>11){
				int years = months / 12;
				int pendingmonths = months % 12;

				String yearsString;
				if(years>1)
					yearsString = " years & ";
				else
					yearsString = " year & ";

				String monthString;
				if(pendingmonths>1)
					monthString = String.valueOf(pendingmonths)+" months & ";
				else if(pendingmonths==0)
					monthString = "";
				else
					monthString = String.valueOf(pendingmonths)+" month & ";

				String dayString;
				if(pendingdays>1)
					dayString = String.valueOf(pendingdays)+ " days";
				else if(pendingdays==0)
					dayString = "";
				else
					dayString = String.valueOf(pendingdays)+ " day";


				// When the later parts are empty the string ends in " & ", and replaceFirst strips
				// it. So 390 days reads "1 year & 1 month ago" and 360 days reads "1 year ago".
				membersincecount = (String.valueOf(years)+yearsString+monthString+dayString).replaceFirst(" & $", "")+" ago";
			}else{
				String monthString;
				if(months>1)
					monthString = String.valueOf(months)+" months & ";
				else if(months==0)
					monthString = "";
				else
					monthString = String.valueOf(months)+" month & ";

				String dayString;
				if(pendingdays>1)
					dayString = String.valueOf(pendingdays)+ " days";
				else if(pendingdays==0)
					dayString = "";
				else
					dayString = String.valueOf(pendingdays)+ " day";

				// For example, 31 days gives "1 month & 1 day ago", while 60 days gives "2 months
				// & " trimmed to "2 months ago".
				membersincecount = (monthString+dayString).replaceFirst(" & $", "")+" ago";
			}
		}else{
			// 30 days or fewer is shown in days only, so 30 days reads "30 days ago".
			if(days>1)
				membersincecount = String.valueOf(days)+" days ago";
			else if(days==1)
				membersincecount = "1 day ago";
			else
				membersincecount = "today";
		}
		return  membersincecount;
	}

	//Update User Points
	public void updateCommentPoints(boolean isNewComment) {

		// Adds or, for a deleted comment, subtracts the points configured for the "CommentContent"
		// action on the user's progress row, and moves the comment count by one. It is called from
		// worker threads, so it opens and closes its own Realm instance.
		if(email!=null) {
			if (isNewComment) {
				// Realm instances belong to the thread that opened them, so one is opened here and
				// closed on both the success and failure paths.
				Realm mRealm = Realm.getDefaultInstance();
				try {

					//Fetch Comment Points
					PointsSettingsMap CommentContentMap = mRealm.where(PointsSettingsMap.class)
							.equalTo("ActionName", "CommentContent").findFirst();
					// If either the settings row or the user's progress row is missing, a getter
					// throws; the catch block cancels the transaction and the stored row stays as
					// it was.
					int CommentContentMapPoints = CommentContentMap.getPointsAllocated();

					//Fetch User Progress
					OfflinePendingProgressSync userProgress = mRealm.where(OfflinePendingProgressSync.class)
							.equalTo("Email", email).findFirst();

					//Update User Progress
					mRealm.beginTransaction();
					Log.i("My"," TotalCollectedPoints: "+String.valueOf(userProgress.getTotalCollectedPoints() + CommentContentMapPoints));
					userProgress.setTotalCollectedPoints(userProgress.getTotalCollectedPoints() + CommentContentMapPoints);
					userProgress.setTotalComments(userProgress.getTotalComments() + 1);
					// Writes the modified row back inside the open transaction before the commit.
					mRealm.copyToRealmOrUpdate(userProgress);
					mRealm.commitTransaction();
					mRealm.close();
				} catch (Exception e) {
					Log.e("My", " Exception from OfflinePendingProgressSync: AwardsPoints" + e.getMessage());
					Utils.getInstance().cancelTransaction(mRealm);
					mRealm.close();
				}
			} else {
				Realm mRealm = Realm.getDefaultInstance();
				try {

					//Fetch Comment Points
					PointsSettingsMap CommentContentMap = mRealm.where(PointsSettingsMap.class)
							.equalTo("ActionName", "CommentContent").findFirst();
					int CommentContentMapPoints = CommentContentMap.getPointsAllocated();

					//Fetch User Progress
					OfflinePendingProgressSync userProgress = mRealm.where(OfflinePendingProgressSync.class)
							.equalTo("Email", email).findFirst();

					//Update User Progress
					mRealm.beginTransaction();
					// Subtracts the same points a new comment earns, undoing the award made when
					// the comment was posted.
					Log.i("My"," TotalCollectedPoints: "+String.valueOf(userProgress.getTotalCollectedPoints() - CommentContentMapPoints));
					userProgress.setTotalCollectedPoints(userProgress.getTotalCollectedPoints() - CommentContentMapPoints);
					userProgress.setTotalComments(userProgress.getTotalComments() - 1);
					mRealm.copyToRealmOrUpdate(userProgress);
					mRealm.commitTransaction();
					mRealm.close();
				} catch (Exception e) {
					Log.e("My", " Exception from OfflinePendingProgressSync: AwardsPoints" + e.getMessage());
					Utils.getInstance().cancelTransaction(mRealm);
					mRealm.close();
				}
			}
		}
	}

	//Holds a comment with its display data
	class CustomComments{
		/**
		 * The stored comment item; on a loading row only its created time is set.
		 */
		Comments mComment;
		/**
		 * Relative time text worked out once at load time, so building a row needs no date maths.
		 */
		String createdTime;
		/**
		 * Marks the placeholder row that getView draws with the loading layout and that taps use
		 * to trigger paging.
		 */
		boolean isLoadingView;
	}

	//Fetches Comments from AWS Server
	class FetchComments extends AsyncTask<String,Void,String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The fetch recounts marked comments from comment 1, so the local count starts again
			// from zero.
			invalidCommentsCountTemp=0;
			showProgressBar("Please wait. Loading comments...",false);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);

			// Includes the loading row, so the row-tap check in onCreate matches the final row.
			lastIndex = commentsArrayList.size();

			//Update adapter
			commentsDisplayArrayList.clear();
			commentsDisplayArrayList.addAll(commentsArrayList);
			//Update views on screen
			mCommentsAdapter = new CommentsAdapter(getApplicationContext());
			listCommentView.setAdapter(mCommentsAdapter);
			// For example, with total 20, a server count of 2 marked and 3 found while loading,
			// the title shows 17 Comments.
			if(invalidCommentsCountTemp>invalidCommentsCount)
				invalidCommentsCount = invalidCommentsCountTemp;
			commentstitle.setText(String.valueOf(totalComments-invalidCommentsCount) + " Comments");
			dismissProgressBar();
			// The flag is set by a successful post, delete or flag, or by reaching the last page,
			// before this refresh runs.
			if(showAdNow) {
				ShowPreFetchedFullScreenAd();
			}
			showAdNow = false;
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread and writes shared fields that onPostExecute reads afterwards
			// on the UI thread.
			try {

				// Fetch Total Comment Count Object
				Comments mTotalCommentsCount = mDynamoDBMapper.load(Comments.class, CardID + "_" + "TotalComments", Config);
				// The counter item holds the number of comment numbers used so far and how many of
				// them are marked.
				totalComments = mTotalCommentsCount.getTotalComments();
				invalidCommentsCount = mTotalCommentsCount.getInValidComments();
				Log.i("My", CardID + "_" + "TotalComments-----TotalComments---------------" + totalComments);
				Log.i("My", CardID + "_" + "TotalComments-----invalidCommentsCount---------------" + invalidCommentsCount);
				int validcount = totalComments-invalidCommentsCount;
				// The visible count is persisted under the card id plus "TotalCommentCount".
				Utils.getInstance().setPersistentValue(CardID+"TotalCommentCount",String.valueOf(validcount));
				int firstloadcount = 0;
				// If total comment size is more than 15 load only 15
				if(totalComments>=15) {
					firstloadcount = 15;
					 commentsLoadedTill = 15;
				}else{
					firstloadcount = totalComments;
					commentsLoadedTill = totalComments;
				}
				for (int i = 1; i <= firstloadcount; i++) {
					// Download the comment
					Comments mComment = mDynamoDBMapper.load(Comments.class, CardID + "_" + String.valueOf(i), Config);
					//Do not show comments marked as deleted or flagged
					if (mComment.getMarked() == 0) {
						// Save it in list
						CustomComments mCustomComments = new CustomComments();
						mCustomComments.mComment = mComment;
						mCustomComments.createdTime = getTimeString(mComment.getCreatedTime());
						mCustomComments.isLoadingView = false;
						commentsArrayList.add(mCustomComments);
						Log.i("My", "Comment Added " + i);
					}else{
						Log.i("My", "Comment Marked as Flag or Deleted "+mComment.getID() +" , "+mComment.getComment()+" , "+mComment.getName()+"  1=Deleted, 2=Flagged:"+mComment.getMarked());
						invalidCommentsCountTemp++;
					}
				}
				// Add loading view if more comments remain
				if(totalComments>(commentsArrayList.size()+invalidCommentsCountTemp)){
					CustomComments mCustomComments = new CustomComments();
					Comments mComment = new Comments();
					// The loading row gets this fixed time and is sorted alongside real comments
					// by the same comparator.
					mComment.setCreatedTime(999999999);
					mCustomComments.mComment = mComment;
					mCustomComments.isLoadingView = true;
					commentsArrayList.add(mCustomComments);
				}

				Log.i("My", "commentsLoadedTill: " + commentsLoadedTill + "firstloadcount "+firstloadcount+" totalComments:"+totalComments+"invalidCommentsCountTemp:"+invalidCommentsCountTemp);

				// Sort comments, newest first
				Collections.sort(commentsArrayList, new Comparator<CustomComments>() {
					public int compare(CustomComments m1, CustomComments m2) {
						long time1 = m1.mComment.getCreatedTime();
						long time2 = m2.mComment.getCreatedTime();

						return time2>time1 ? 1 : (time2<time1 ? -1 : 0);
					}
				});
			} catch (Exception e) {
				// Anything added before the failure stays in the list, and onPostExecute still
				// runs and shows it. The alert is posted to the UI thread because views cannot be
				// touched from here.
				Log.i("My", "Exception from FetchComments: " + e.getMessage());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showAlertDialog("Error!", "Sorry, some error occurred while fetching comments from server. Please try again after some time!", "OK", null);
					}
				});
			}
			return null;
		}
	}
	/**
	 * Loads comment numbers start..end inclusive on a worker thread started through Utils, then
	 * hands the UI update back with runOnUiThread.
	 */
	class LoadMoreComment implements Runnable{

		int start, end;
		public LoadMoreComment(int start,int end){
			this.start = start;
			this.end = end;
		}
		@Override
		public void run() {
			boolean isSuccess = false;
			try {
				Log.i("My", "start "+start+"end "+end);
				// Drops the last entry, expected to be the loading row added by the previous load,
				// before the new page is appended.
				commentsArrayList.remove(commentsArrayList.size()-1);
				for (int i = start; i <= end; i++) {
					// Download the comment
					Comments mComment = mDynamoDBMapper.load(Comments.class, CardID + "_" + String.valueOf(i), Config);
					//Do not show comments marked as deleted or flagged
					if(mComment.getMarked()==0) {
						// Save it in list
						CustomComments mCustomComments = new CustomComments();
						mCustomComments.mComment = mComment;
						mCustomComments.createdTime = getTimeString(mComment.getCreatedTime());
						mCustomComments.isLoadingView = false;
						commentsArrayList.add(mCustomComments);
						Log.i("My", "New Added Comment " + i);
					}else{
						invalidCommentsCountTemp++;
						Log.i("My", "Comment Marked as Flag or Deleted "+mComment.getID() +" , "+mComment.getComment()+" , "+mComment.getName());
					}
				}
				// Add loading view if more comments remain, otherwise show ad
				if(totalComments>(commentsArrayList.size()+invalidCommentsCountTemp)){
					CustomComments mCustomComments = new CustomComments();
					Comments mComment = new Comments();
					mComment.setCreatedTime(999999999);
					mCustomComments.mComment = mComment;
					mCustomComments.isLoadingView = true;
					commentsArrayList.add(mCustomComments);
				}else{
					showAdNow = true;
				}
				// Sort comments, newest first
				Collections.sort(commentsArrayList, new Comparator<CustomComments>() {
					public int compare(CustomComments m1, CustomComments m2) {


						long time1 = m1.mComment.getCreatedTime();
						long time2 = m2.mComment.getCreatedTime();
						return time2>time1 ? 1 : (time2<time1 ? -1 : 0);
					}
				});
				// Always moves forward by 15. A final short page such as 31..40 leaves 45, so the
				// tap check in onCreate stops paging.
				commentsLoadedTill = commentsLoadedTill + 15;
				lastIndex = commentsArrayList.size();
				Log.i("My", "invalidCommentsCount: " + invalidCommentsCount + " totalComments:"+totalComments+"invalidCommentsCountTemp:"+invalidCommentsCountTemp);
				isSuccess = true;
			} catch (Exception e) {
				isSuccess = false;
			}finally {
				// The outcome is copied into a final local so the UI runnable can read it; the
				// progress bar is dismissed on both paths.
				final boolean result = isSuccess;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result) {
							//Update Adapter
							commentsDisplayArrayList.clear();
							commentsDisplayArrayList.addAll(commentsArrayList);
							if(invalidCommentsCountTemp>invalidCommentsCount)
								invalidCommentsCount = invalidCommentsCountTemp;
							commentstitle.setText(String.valueOf(totalComments-invalidCommentsCount) + " Comments");
							// The display list has just been refilled, so notifying the existing
							// adapter redraws the rows with the new page.
							mCommentsAdapter.notifyDataSetChanged();
							listCommentView.invalidateViews();
							listCommentView.refreshDrawableState();
							if(showAdNow) {
								ShowPreFetchedFullScreenAd();
							}
							showAdNow = false;
						} else {
							//Show Error
							showAlertDialog("Error!", "Some error occurred, while loading more comments. Please try later!", "OK", null);
						}
						//Dismiss loading Dialog
						dismissProgressBar();
					}
				});
			}

		}
	}
	//Shares Comment to AWS Server
	class UploadComments extends AsyncTask<String,Void,String> {

		/**
		 * These three flags are set step by step in doInBackground and read afterwards in
		 * onPostExecute on the UI thread.
		 */
		boolean isTotalCountSuccess = false;
		boolean isCommentSavedSuccess = false;
		boolean isTotalCountUpdateSuccess = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			//Show progress Dialog
			showProgressBar("Please wait. commenting now...",false);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// Dismiss Progress Dialog
			dismissProgressBar();
			// isCommentSavedSuccess alone decides the message; it is cleared again when the
			// counter write failed and the comment was rolled back.
			if (!isCommentSavedSuccess) {
				//Show Error
				showAlertDialog("Error!", "Sorry, some error occurred while posting your comment to the server. Please try again after some time!", "OK", null);
			} else {
				//Show success
				commentedittext.getText().clear();
				Toast.makeText(getApplicationContext(), "Comment posted successfully!", Toast.LENGTH_LONG).show();
				hideKeyboard();
				// Reloads from comment 1 so the new comment shows up. showAdNow is set right
				// after, but the fetch's onPostExecute runs later on this thread and still sees
				// it.
				loadComments();
				showAdNow = true;
			}
		}

		@Override
		protected String doInBackground(String... params) {
			Comments mTotalCommentsCount = null;
			try {
				try {

					// fetch total comment count from the server
					mTotalCommentsCount = mDynamoDBMapper.load(Comments.class, CardID + "_" + "TotalComments", Config);
					isTotalCountSuccess = true;
					Log.i("My", "mTotalCommentsCount - " + mTotalCommentsCount.getTotalComments());
				} catch (Exception e) {
					Log.i("My", "Exception from UploadComments: " + e.getMessage());
					isTotalCountSuccess = false;
				}

				if (isTotalCountSuccess) {
					// Fetch User Details
					UsersDetails mUsersDetails = mDynamoDBMapper.load(UsersDetails.class, email, 0, Config);

					// Create comment object
					Comments newComment = new Comments();
					int newCommentCount = mTotalCommentsCount.getTotalComments() + 1;
					Log.i("My", "setID:" + CardID + "_" + String.valueOf(newCommentCount));
					newComment.setID(CardID + "_" + String.valueOf(newCommentCount));
					newComment.setComment(commentString);
					newComment.setName(mUsersDetails.getName());
					// Stored in seconds, the unit getTimeString expects.
					long createdTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
					Log.i("My", "createdTime:" + createdTime);
					newComment.setCreatedTime(createdTime);
					newComment.setEmail(email);
					newComment.setMarked(0);
					if (mUsersDetails.getPhotoURL() != null)
						newComment.setPhotoURL(mUsersDetails.getPhotoURL());

					// Try upload the comment to server
					try {
						mDynamoDBMapper.save(newComment);
						isCommentSavedSuccess = true;
						Log.i("My", "newComment Success :");
					} catch (Exception e) {
						Log.i("My", "Exception from UploadComments: " + e.getMessage());
						isCommentSavedSuccess = false;
					}

					// Check if comment was successfully saved
					if (isCommentSavedSuccess) {
						try {
							Comments totalNewCommentCount = new Comments();
							Log.i("My", "setID:" + CardID + "_TotalComments");
							totalNewCommentCount.setID(CardID + "_TotalComments");
							totalNewCommentCount.setTotalComments(newCommentCount);
							totalNewCommentCount.setInValidComments(mTotalCommentsCount.getInValidComments());
							// The counter is rewritten with the new total while keeping the
							// invalid count read above.
							DynamoDBMapperConfig dynamoDBMapperConfig = new DynamoDBMapperConfig(DynamoDBMapperConfig.SaveBehavior.UPDATE);
							mDynamoDBMapper.save(totalNewCommentCount, dynamoDBMapperConfig);
							isTotalCountUpdateSuccess = true;
							Log.i("My", "UploadTotalComments Success :"+newCommentCount);
						} catch (Exception e) {
							Log.i("My", "Exception from UploadComments: " + e.getMessage());
							isTotalCountUpdateSuccess = false;
						}
					}

					// Delete comment if comment successfully posted but Total count was not updated
					if (isCommentSavedSuccess && !isTotalCountUpdateSuccess) {
						Comments deleteComment = new Comments();
						deleteComment.setID(CardID + "_" + String.valueOf(newCommentCount));
						try {
							mDynamoDBMapper.delete(deleteComment);
							Log.i("My", "deleteComment Success :");
						} catch (Exception e) {
							Log.i("My", "Exception from deleteComment: " + e.getMessage());
						}
						isCommentSavedSuccess = false;
					}

					//Update User Points
					if (isCommentSavedSuccess) {
						updateCommentPoints(true);
					}
				}
			} catch (Exception e) {
				Log.i("My", "Exception from UploadComments: " + e.getMessage());
			}
			return null;
		}
	}

	//Deletes or Flags Comment in AWS Server
	class DeleteOrFlagComment implements Runnable {

		/**
		 * 1 deletes the caller's own comment and 2 flags someone else's; the same value picks the
		 * message shown at the end.
		 */
		int type;
		String CommentID,reason;
		public DeleteOrFlagComment(int type,String CommentID,String reason){
			this.type = type;
			this.CommentID = CommentID;
			this.reason = reason;
		}

		@Override
		public void run() {
			boolean isCommentUpdateSuccess = false;
			boolean isTotalCountUpdateSuccess = false;
			try {
				// fetch comment
				Comments mComment = mDynamoDBMapper.load(Comments.class,CommentID, Config);

				//Check type of action to be performed, and save it
				if(type==1){
					mComment.setMarked(1);
				}else if(type==2){
					mComment.setMarked(2);
					mComment.setMarkedReason(reason);
				}

				DynamoDBMapperConfig dynamoDBMapperConfig = new DynamoDBMapperConfig(DynamoDBMapperConfig.SaveBehavior.UPDATE);
				mDynamoDBMapper.save(mComment,dynamoDBMapperConfig);
				isCommentUpdateSuccess = true;
				//Save comment successfully
				if(isCommentUpdateSuccess){
					//Update Invalid comment
					try{
						//Fetch Invalid Comment count
						Comments mTotalCommentsCount = mDynamoDBMapper.load(Comments.class, CardID + "_" + "TotalComments", Config);
						int invalidcomment = mTotalCommentsCount.getInValidComments();
						Log.i("My", "----Type---(1=“Deleted”, 2=”Flagged” ): "+type);
						Log.i("My", CardID + "_" + "TotalComments-----TotalComments---------------" + mTotalCommentsCount.getTotalComments());
						Log.i("My", CardID + "_" + "TotalComments-----invalidCommentsCount---------------" + invalidcomment);

						// Both deleting and flagging raise the server's invalid count by one,
						// which removes the comment from the title count.
						mTotalCommentsCount.setInValidComments(invalidcomment+1);
						DynamoDBMapperConfig dynamoDBMapperConfigComments = new DynamoDBMapperConfig(DynamoDBMapperConfig.SaveBehavior.UPDATE);
						mDynamoDBMapper.save(mTotalCommentsCount,dynamoDBMapperConfigComments);
						Log.i("My", CardID + "_" + "TotalComments-----Saving New Counted to ---------------" + invalidcomment+1);
						isTotalCountUpdateSuccess = true;
						Log.i("My", "UploadTotalComments Success :");
					} catch (Exception e) {
						Log.i("My", "Exception from UploadComments: " + e.getMessage());
						isTotalCountUpdateSuccess = false;
					}
					//Update User Points on deleting
					if(type==1) {
						updateCommentPoints(false);
					}
				}
			} catch (Exception e) {
				isTotalCountUpdateSuccess = false;
			}finally {
				// Success is judged by the counter update, so a comment that was marked while the
				// counter write failed still produces the error alert.
				final boolean result = isTotalCountUpdateSuccess;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						//Dismiss Progress Dialog
						dismissProgressBar();
						String mess = null;
						if(type==1){
							mess = "Deleting your";
						}else if(type==2){
							mess = "Reporting inappropriate";
						}
						if (!result) {
							//Show Error
							showAlertDialog("Error!", "Sorry, some error occurred while "+mess+" comment, please try later!", "OK", null);
						} else {
							//Show success and reload comments
							showAdNow = true;
							Toast.makeText(getApplicationContext(), mess+" comment was successful!", Toast.LENGTH_LONG).show();
							loadComments();
						}
					}
				});
			}
		}
	}

	//Hides keyboard
	public void hideKeyboard(){
		try {
			// getCurrentFocus may return null when nothing has focus; the resulting exception is
			// swallowed and the keyboard is left as it is.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {

		}
	}

	//ListView Adapter
	public class CommentsAdapter extends BaseAdapter {

		Context context;
		LayoutInflater inflater;

		// Constructor
		public CommentsAdapter(Context context) {
			super();
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Counts the display copy, so background changes to the working list appear only after
			// they are copied on the UI thread.
			return commentsDisplayArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return commentsDisplayArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View rowView;
				//Check if the item position is loading view or just a comment
				if(!commentsDisplayArrayList.get(position).isLoadingView){
					//Get View
					rowView = inflater.inflate(R.layout.comment_row_relative, parent, false);
					//Initlize view
					ImageView userImage = (ImageView) rowView.findViewById(R.id.user_image);
					ImageView flagordelete = (ImageView) rowView.findViewById(R.id.flagordelete);
					TextView userName = (TextView) rowView.findViewById(R.id.user_name);
					TextView commentText = (TextView) rowView.findViewById(R.id.comment_text);
					TextView createdtime = (TextView) rowView.findViewById(R.id.createdtime);
					final ProgressBar progressBar = (ProgressBar) rowView.findViewById(R.id.progress);

					// Your own comments get the delete icon and others get the flag icon; the
					// click listener below repeats the same email test to choose the dialog.
					if (commentsDisplayArrayList.get(position).mComment.getEmail().equals(email)) {
						//Set Delete Image
						flagordelete.setImageResource(R.drawable.deleteimage);
					} else {
						//Set Flag Image
						flagordelete.setImageResource(R.drawable.flag);
					}
					if (commentsDisplayArrayList.get(position).mComment.getPhotoURL() != null) {
						//Load Image
						Picasso.with(context).load(commentsDisplayArrayList.get(position).mComment.getPhotoURL()).
								into(userImage, new com.squareup.picasso.Callback() {
									@Override
									public void onSuccess() {
										progressBar.setVisibility(View.GONE);
									}

									@Override
									public void onError() {
										// Retry with '@' double-encoded
										String newURL = commentsDisplayArrayList.get(position).mComment.getPhotoURL().replace("@","%2540");
										Log.i("My", "New::" + newURL);
										Picasso.with(getApplicationContext()).load(newURL).
												error(R.drawable.imageerror).into(userImage, new com.squareup.picasso.Callback() {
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
					} else {
						//Set default image when photo url not available
						progressBar.setVisibility(View.GONE);
						userImage.setImageResource(R.drawable.imagenotavailable);
					}
					userName.setText(commentsDisplayArrayList.get(position).mComment.getName());
					commentText.setText(commentsDisplayArrayList.get(position).mComment.getComment());
					createdtime.setText(commentsDisplayArrayList.get(position).createdTime);

					//Set Listeners
					flagordelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The position is captured when the row is built and the display list
							// is read at tap time, to get the comment's id.
							if (commentsDisplayArrayList.get(position).mComment.getEmail().equals(email))
								showDeletePopUp(commentsDisplayArrayList.get(position).mComment.getID());
							else
								showFlagPopUp(commentsDisplayArrayList.get(position).mComment.getID());
						}
					});
					// Tapping the name or the photo opens the profile screen for the comment
					// author's email.
					userName.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getApplicationContext(), UserProfileActivity.class);
							intent.putExtra("userEmail", commentsDisplayArrayList.get(position).mComment.getEmail());
							startActivity(intent);
						}
					});
					userImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getApplicationContext(), UserProfileActivity.class);
							intent.putExtra("userEmail", commentsDisplayArrayList.get(position).mComment.getEmail());
							startActivity(intent);
						}
					});
				}else{
					// The loading row has no listeners of its own; a tap on it reaches the list's
					// item-click listener set in onCreate, which loads the next page.
					rowView = inflater.inflate(R.layout.comment_row_loading, parent, false);
				}
			return rowView;
		}
	}

	//Holds List View Items
	static class ViewHolder {
		ImageView userImage,flagordelete;
		TextView userName,commentText,createdtime;
		boolean isLoadingView;
	}
}
