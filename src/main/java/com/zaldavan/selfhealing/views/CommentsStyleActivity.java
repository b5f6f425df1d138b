/*
 * Shows, posts, deletes and reports comments for one card whose ID arrives in the launching
 * intent, storing them in DynamoDB through DynamoDBMapper. Comments are items keyed CardID_1,
 * CardID_2 and so on, next to a counter item keyed CardID_TotalComments that holds the number of
 * comments ever posted and the number marked invalid. FetchComments reads the counter and walks
 * the numbers downward from the newest, and LoadMoreComment pages further back when the adapter
 * renders a loading row. UploadComments claims the next number and advances the counter, while
 * DeleteOrFlagComment marks a comment and raises the invalid count. Background work fills
 * commentsArrayList, which is copied on the UI thread into commentsDisplayArrayList, the only list
 * the adapter reads; successful posts and deletions also adjust the user's points in a local Realm
 * record.
 */
package com.zaldavan.selfhealing.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Uses helpers inherited from CommonActivity for the progress bar, alert dialogs and the banner
 * and full-screen ads; loading and posting are both gated by a connectivity check through Utils.
 */
public class CommentsStyleActivity extends CommonActivity {

    Toolbar toolbar;
    /**
     * commentString holds the text being uploaded so a failed post can put it back in the box;
     * CardID prefixes every DynamoDB key used here; email comes from the stored "Email" value, and
     * null blocks loading and posting; title is appended after the count in the header.
     */
    String commentString,CardID,email,title;
    TextView commentstitle;
    EditText commentedittext;
    /**
     * commentsArrayList is rebuilt by background work, while commentsDisplayArrayList is the
     * adapter's source and is refilled from it only on the UI thread, so a load in progress does
     * not change the rows currently shown.
     */
    ArrayList<CustomComments> commentsArrayList = new ArrayList<CustomComments>();
    ArrayList<CustomComments> commentsDisplayArrayList = new ArrayList<CustomComments>();
    CommentsAdapter mCommentsAdapter;
    ListView listCommentView;
    /**
     * The header count is totalComments minus the larger of invalidCommentsCount, read from the
     * counter item, and invalidCommentsCountTemp, the number of marked comments met while loading
     * since the last fetch began. Example: the counter says 20 total and 1 invalid but 3 marked
     * items were skipped, so the header shows 17.
     */
    int invalidCommentsCount=0,invalidCommentsCountTemp=0,totalComments =0;
    /**
     * Set after a successful post, delete or report; the next FetchComments.onPostExecute shows
     * the prefetched full-screen ad when it is set and then clears it.
     */
    boolean showAdNow=false;
    LinearLayout adsholderLayout;
    CognitoCachingCredentialsProvider credentialsProvider;
    AmazonDynamoDBClient mAmazonDynamoDBClient;
    DynamoDBMapper mDynamoDBMapper ;
    RelativeLayout globalparent;
    /**
     * Strongly consistent reads for every load here, so a counter read right after a write sees
     * the latest value.
     */
    DynamoDBMapperConfig Config= new DynamoDBMapperConfig(DynamoDBMapperConfig.ConsistentReads.CONSISTENT);

    /**
     * While older pages remain this is one less than the count of comment numbers already read:
     * the first page reads 16 numbers and stores 15, which lets the next page start one number
     * lower.
     */
    int commentsCountLoadedTillNow =0;
    /**
     * addLoadingView says whether a loading row ends the list; isLoadMoreCommentsInProgress stops
     * the adapter from starting a second page load while one runs; isCommentingInProgress makes
     * another submit do nothing until the current upload finishes.
     */
    boolean addLoadingView = false,isLoadMoreCommentsInProgress=false,isCommentingInProgress=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this,"CommentScreen");

        setContentView(R.layout.comments_layout);
        Intent mIntent = getIntent();
        // The card ID is the prefix of every comment and counter key this screen reads or writes.
        CardID = mIntent.getStringExtra("CardID");
        title = mIntent.getStringExtra("title");
        //+ toolbar
        toolbar = (Toolbar) findViewById(R.id.commentstoolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backwhite);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handle back button's click listener
                finish();
            }
        });
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        // DISPLAY_SHOW_CUSTOM as the only display option drops the default title and shows just
        // the inflated comments_title view, centred with wrap width and full height.
        actionBar.setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.comments_title, null);
        android.support.v7.app.ActionBar.LayoutParams layout = new android.support.v7.app.ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionBar.setCustomView(mCustomView,layout);
        adsholderLayout = (LinearLayout) findViewById(R.id.ads_holder);
        globalparent = (RelativeLayout) findViewById(R.id.globalparent);

        commentstitle = (TextView) findViewById(R.id.commentstitle);
        commentedittext = (EditText) findViewById(R.id.commentedittext);
        listCommentView = (ListView) findViewById(R.id.commentlist);
        // Without a connection the DynamoDB mapper is never built and no ads are requested;
        // loadComments below then shows the no-internet dialog instead of starting a fetch.
        if (Utils.getInstance().isInternetPresent(getApplicationContext()))
        {
            initAWSDatabase();
            loadBannerAd(adsholderLayout);
            firstPreLoadFullScreen();
        }
        else
        {
            // Hides the ad strip and zeroes the parent's margins so the content takes the space
            // kept for the banner; the cast needs globalparent to sit in a RelativeLayout, and any
            // failure is only printed.
            try {
                adsholderLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams paramsparents = (RelativeLayout.LayoutParams) globalparent.getLayoutParams();
                paramsparents.setMargins(0, 0, 0, 0);
                globalparent.setLayoutParams(paramsparents);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Read after the network branch but before loadComments, which needs it to choose between
        // fetching and the login prompt.
        email = Utils.getInstance().getPersistentValue("Email");
        loadComments();
    }

    /**
     * Same collapse as the offline branch of onCreate, run when the banner ad reports it did not
     * load.
     */
    @Override
    public void onAdDidntLoad() {
        Log.i("My","--onAdDidntLoad--");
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
     * Clears the backing list first so FetchComments rebuilds it from the newest comment; the
     * displayed rows stay until that task's onPostExecute copies the new list, and stay as they
     * are if the network or login check fails here.
     */
    public void loadComments()
    {
        commentsArrayList.clear();
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            if(email!=null)
            new FetchComments().execute();
            else
                showAlertDialog("Error!", "Please login first, You can only view or comment, after you are logged in. Please login from menu and try again!", "OK", null);
        } else
            showAlertDialog("No Internet Connection!", "Please connect to internet to view and comment.", "OK", null);
    }



    /**
     * Submit handler taking the clicked View; checks connectivity, then login, then length,
     * accepting 6 to 999 characters, so "hello" at 5 characters is rejected and so is a
     * 1000-character text.
     */
    public void onCommentSubmit(View v)
    {
        if (Utils.getInstance().isInternetPresent(getApplicationContext()))
        {
            if(email!=null)
            {
                if(commentedittext.getText().length()>5)
                {
                    if(commentedittext.getText().length()<1000)
                    {
                        commentString = commentedittext.getText().toString();
                        // A press during an upload is ignored without a message and leaves the
                        // text in the box; otherwise the box is cleared at once and refilled from
                        // commentString if the upload fails.
                        if(!isCommentingInProgress) {
                            new UploadComments().execute();
                            commentedittext.getText().clear();
                        }
                    }
                    else
                    showAlertDialog("Error!", "The comment cannot exceed 1000 Characters, Please enter less Characters!", "OK", null);

                }
                else
                    showAlertDialog("Error!", "Please enter a meaningful comment for more than 5 Characters!", "OK", null);

            }
            else
                showAlertDialog("Error!", "Please login first, You can only view or comment, after you are logged in. Please login from menu and try again!", "OK", null);

        } else
            showAlertDialog("No Internet Connection!", "Please connect to internet to comment.", "OK", null);
    }

    /**
     * Builds the Cognito caching credentials provider, the DynamoDB client and the mapper for the
     * US_EAST_1 region; an exception is only logged and leaves mDynamoDBMapper null, so later
     * background loads throw and end in their own catch blocks.
     */
    private void initAWSDatabase()
    {
        try
        {
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    getApplicationContext(),    // Application context
                    "YOUR_IDENTITY_POOL_ID", // Identity Pool ID
                    Regions.US_EAST_1           // Region for your identity pool
            );
            mAmazonDynamoDBClient = new AmazonDynamoDBClient(credentialsProvider);
            mDynamoDBMapper = new DynamoDBMapper(mAmazonDynamoDBClient);
        } catch (Exception e) {
            Log.i("My", "Exception from initAWSDatabase: " + e.getMessage());
        }
    }

    /**
     * Posts commentString as a new numbered comment: reads the counter, saves comment total+1,
     * writes the new total back, and deletes the comment again if the counter write fails. The
     * three flags record which stage succeeded and decide what onPostExecute shows.
     */
    class UploadComments extends AsyncTask<String, Void, String>
    {
        boolean isTotalCountSuccess=false,isCommentSavedSuccess=false,isTotalCountUpdateSuccess=false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread before doInBackground starts, so a submit pressed meanwhile
            // sees it and is ignored.
            isCommentingInProgress = true;
            showProgressBar("Please wait. commenting now...", false);

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            isCommentingInProgress = false;
            dismissProgressBar();
            // Only isCommentSavedSuccess decides the outcome, and it ends false when any stage
            // fails, including a rolled-back save. On success showAdNow is set after loadComments
            // is called, which is still in time because the fetch's onPostExecute runs later on
            // this same UI thread.
            if(!isCommentSavedSuccess)
            {
                commentedittext.setText(commentString);
                showDialog("Error!","Sorry, some error occurred while posting your comment to the server. Please try again after some time!");
            }
            else
            {
                commentedittext.getText().clear();
                Toast.makeText(getApplicationContext(), "Comment posted successfully!", Toast.LENGTH_LONG).show();
                hideKeyboard();
                loadComments();
                showAdNow = true;
            }

        }

        @Override
        protected String doInBackground(String... params) {

            Comments mTotalCommentsCount = null;
            try
            {
                // DynamoDBMapper.load returns null for a missing item, so a card with no counter
                // item throws on the next line and nothing is posted.
                mTotalCommentsCount = mDynamoDBMapper.load(
                        Comments.class,
                        CardID+"_TotalComments",Config);
                isTotalCountSuccess=true;
                Log.i("My","mTotalCommentsCount - "+mTotalCommentsCount.getTotalComments());
            }
            catch(Exception e)
            {
                Log.i("My", "Exception from UploadComments: " + e.getMessage());
                isTotalCountSuccess=false;
            }
            try
            {
                if(isTotalCountSuccess)
                {
                UsersDetails mUsersDetails =null;
                    // User record keyed by email with range key 0; its name and optional photo URL
                    // are copied into the comment, and a missing record throws into the outer
                    // catch with nothing saved.
                    mUsersDetails = mDynamoDBMapper.load(
                            UsersDetails.class,
                            email,0,Config);

                Comments newComment = new Comments();
                // Deleted and reported comments are only marked, never removed, so stored comments
                // cover 1 to total with no gaps; with a counter of 7 the new ID is CardID_8.
                int newCommentCount = mTotalCommentsCount.getTotalComments()+1;
                Log.i("My", "setID:" + CardID + "_" + String.valueOf(newCommentCount));
                newComment.setID(CardID + "_" + String.valueOf(newCommentCount));
                newComment.setComment(commentString);
                newComment.setName(mUsersDetails.getName());

                // Seconds since the epoch, the unit getTimeString subtracts from.
                long createdTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                Log.i("My","createdTime:" + createdTime);
                newComment.setCreatedTime(createdTime);
                newComment.setEmail(email);
                // 0 marks a visible comment; fetches skip any other value, with 1 set on delete
                // and 2 on report.
                newComment.setMarked(0);
                if (mUsersDetails.getPhotoURL() != null)
                    newComment.setPhotoURL(mUsersDetails.getPhotoURL());
                try
                {
                    mDynamoDBMapper.save(newComment);
                    isCommentSavedSuccess = true;
                    Log.i("My", "newComment Success :");

                }
                catch(Exception e)
                {
                    Log.i("My", "Exception from UploadComments: " + e.getMessage());
                    isCommentSavedSuccess = false;

                }
                    if(isCommentSavedSuccess)
                    {
                        try
                        {
                            Comments totalNewCommentCount = new Comments();
                            Log.i("My", "setID:" + CardID+"_TotalComments");
                            totalNewCommentCount.setID(CardID + "_TotalComments");
                            totalNewCommentCount.setTotalComments(newCommentCount);
                            // The invalid count read above is carried over so this UPDATE save
                            // writes it back unchanged instead of the new object's default.
                            totalNewCommentCount.setInValidComments(mTotalCommentsCount.getInValidComments());


                            // UPDATE save behaviour changes the modeled attributes of the existing
                            // counter item rather than replacing the whole item.
                            DynamoDBMapperConfig dynamoDBMapperConfig = new DynamoDBMapperConfig(DynamoDBMapperConfig.SaveBehavior.UPDATE);
                            mDynamoDBMapper.save(totalNewCommentCount, dynamoDBMapperConfig);
                            isTotalCountUpdateSuccess = true;
                            Log.i("My", "UploadTotalComments Success :" + newCommentCount);
                        } catch (Exception e) {
                            Log.i("My", "Exception from UploadComments: " + e.getMessage());
                            isTotalCountUpdateSuccess = false;
                        }
                    }
                    // roll back the saved comment when the total count could not be updated
                    if( isCommentSavedSuccess && !isTotalCountUpdateSuccess)
                    {
                        Comments deleteComment = new Comments();
                        // A delete needs only the key, so an object carrying just the ID is
                        // enough.
                        deleteComment.setID(CardID+"_"+String.valueOf(newCommentCount));
                        try
                        {
                            mDynamoDBMapper.delete(deleteComment);
                            Log.i("My", "deleteComment Success :");
                        }
                        catch(Exception e)
                        {
                            Log.i("My", "Exception from deleteComment: " + e.getMessage());
                        }
                        // Forced false whether or not the delete worked, so the user sees the
                        // error and gets the text back.
                        isCommentSavedSuccess = false;
                    }
                    // Points are awarded only once both the comment and the counter are stored;
                    // this runs on the background thread, so updateCommentPoints opens its own
                    // Realm instance there.
                    if(isCommentSavedSuccess)
                        updateCommentPoints(true);

                }
            }
            catch(Exception e)
            {
                Log.i("My", "Exception from UploadComments: " + e.getMessage());
            }
            return null;
        }
    }
    /**
     * Confirms deletion of the user's own comment; Yes shows the progress bar and hands a type 1
     * DeleteOrFlagComment to Utils.executeThread, whose finally block dismisses the bar and
     * reports the result.
     */
    public void showDeletePopUp(final String CommentID) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure, you want to delete your comment?");
        builder.setTitle("Delete Your Comment?");
        // Not cancelable, so back or an outside tap cannot dismiss it; one of the two buttons must
        // be chosen.
        builder.setCancelable(false).setPositiveButton( "Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                showProgressBar("Please Wait. Deleting your comment...", false);
                Utils.getInstance().executeThread(new DeleteOrFlagComment(1,CommentID, null));
            }
        });;
        builder.setNegativeButton( "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
    }
    /**
     * First of two steps for reporting someone else's comment: Yes opens showFlagReason, where the
     * reason is chosen and the report is sent.
     */
    public void showFlagPopUp(final String CommentID) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure, you want to report this comment Inappropriate?");
        builder.setTitle("Report Inappropriate Comment?");
        builder.setCancelable(false).setPositiveButton( "Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                showFlagReason(CommentID);
            }
        });;
        builder.setNegativeButton( "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
    }
    /**
     * Collects a report reason from four check boxes and a free-text field in a title-less custom
     * dialog, then runs a type 2 DeleteOrFlagComment with the joined text.
     */
    public void showFlagReason(final String CommentID)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.flag_dialog, null, false);
        dialog.setContentView(view);

        Button submit = (Button) view.findViewById(R.id.submit);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        final EditText otherreason = (EditText) view.findViewById(R.id.otherreason);
        final CheckBox showAll = (CheckBox) view.findViewById(R.id.radio_showall);
        final CheckBox showSession = (CheckBox) view.findViewById(R.id.radio_session);
        final CheckBox showMusic = (CheckBox) view.findViewById(R.id.radio_music);
        final CheckBox showQuickTip = (CheckBox) view.findViewById(R.id.radio_quick);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                // With nothing chosen the error is shown but the code still reaches the dismiss
                // below, so the dialog closes and the user starts again from the flag icon.
                if( !showAll.isChecked() && !showSession.isChecked() && !showMusic.isChecked() && !showQuickTip.isChecked() && otherreason.getText().length()<=0)
                    showAlertDialog("Error!", "Choose a reason for reporting inappropriate comment or enter your own reason. ", "OK", null);
                else
                {
                    // Chosen phrases are joined in a fixed order, each padded with spaces, then
                    // the free text is appended; Foul Language plus Spam plus "rude" gives " Use
                    // of Foul Language  Out of Context or Spam rude".
                    String reason="";
                    if (showAll.isChecked())
                        reason=" Use of Foul Language ";
                    if (showSession.isChecked())
                        reason=reason+ " Defamatory or Hate Speech ";
                    if (showMusic.isChecked())
                        reason=reason+ " Out of Context or Spam ";
                     if (showQuickTip.isChecked())
                        reason=reason + " Personalized Target ";
                    if(otherreason.getText().length()>0)
                    {
                        // Free text must be under 100 characters; at 100 or more the early return
                        // skips the dismiss, so the dialog stays open for editing.
                        if(otherreason.getText().length()<100)
                            reason= reason+otherreason.getText().toString();
                        else
                        {
                            showAlertDialog("Error!", "Your reason for reporting inappropriate comment cannot be more than 100 characters!", "OK", null);
                            return;
                        }

                    }
                    Log.i("My","reason: "+reason);
                    showProgressBar("Please Wait. Reporting inappropriate comment...", false);
                    Utils.getInstance().executeThread(new DeleteOrFlagComment(2,CommentID, reason));


                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Marks a comment instead of removing it: type 1 sets Marked to 1 for a delete, type 2 sets 2
     * with the reason for a report; both then add one to the card's invalid count and report back
     * on the UI thread.
     */
    class DeleteOrFlagComment implements Runnable
    {
        int type;
        String CommentID,reason;
        public DeleteOrFlagComment(int type,String CommentID,String reason)
        {
            this.type = type;
            this.CommentID = CommentID;
            this.reason = reason;
        }

        public void run()
        {
            boolean isTotalCountUpdateSuccess=false;
            try
            {
                // A missing item comes back null and throws on the next call, ending in the outer
                // catch and the error message.
                Comments mComment = mDynamoDBMapper.load(
                                Comments.class,
                                CommentID,Config);
                if(type==1)
                    mComment.setMarked(1);
                else if(type==2)
                {
                    mComment.setMarked(2);
                    mComment.setMarkedReason(reason);
                }
                DynamoDBMapperConfig dynamoDBMapperConfig = new DynamoDBMapperConfig(DynamoDBMapperConfig.SaveBehavior.UPDATE);
                mDynamoDBMapper.save(mComment, dynamoDBMapperConfig);

                // Reaching this point means the marked comment was saved without an exception.
                boolean isCommentSuccess=true;
                if(isCommentSuccess)
                {
                    try
                    {
                        // The counter is re-read and incremented; the success shown to the user
                        // depends on this write, while the comment stays marked even if it fails.
                        Comments mTotalCommentsCount = mDynamoDBMapper.load(Comments.class,
                                           CardID + "_TotalComments",Config);
                        int invalidcomment = mTotalCommentsCount.getInValidComments();

                        Log.i("My", "----Type---(1=“Deleted”, 2=”Flagged” ): " + type);
                        Log.i("My", CardID+"_TotalComments-----TotalComments---------------"+String.valueOf(mTotalCommentsCount.getTotalComments()));
                        Log.i("My", CardID+"_TotalComments-----invalidCommentsCount---------------" + String.valueOf(invalidcomment));
                        mTotalCommentsCount.setInValidComments(invalidcomment + 1);
                        DynamoDBMapperConfig dynamoDBMapperConfigComments = new DynamoDBMapperConfig(DynamoDBMapperConfig.SaveBehavior.UPDATE);
                        mDynamoDBMapper.save(mTotalCommentsCount, dynamoDBMapperConfigComments);
                        Log.i("My", CardID+"_TotalComments-----Saving New Counted to ---------------" + String.valueOf(invalidcomment) + String.valueOf(1));

                        isTotalCountUpdateSuccess = true;
                        Log.i("My", "UploadTotalComments Success :");
                    } catch (Exception e) {
                        Log.i("My", "Exception from UploadComments: " + e.getMessage());
                        isTotalCountUpdateSuccess = false;
                    }
                    // Only a delete takes points back, and it does so whether or not the counter
                    // write worked; reporting leaves the local record alone. Delete is offered
                    // only on the user's own comments, so the current email's record belongs to
                    // the poster.
                    if(type==1)
                    updateCommentPoints(false);


                }

            }
            catch(Exception e)
            {
                isTotalCountUpdateSuccess = false;
            }
            finally
            {
                // Copied into a final local so the UI-thread Runnable can read it.
                final boolean isCommentUpdateSuccess = isTotalCountUpdateSuccess;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressBar();
                        String mess = null;
                        // mess becomes the message prefix, giving "Deleting your comment was
                        // successful!" or "Sorry, some error occurred while Reporting
                        // inappropriate comment, please try later!".
                        if (type == 1)
                            mess = "Deleting your";
                        else if (type == 2)
                            mess = "Reporting inappropriate";

                        if (!isCommentUpdateSuccess)
                            showAlertDialog("Error!", "Sorry, some error occurred while " + mess + " comment, please try later!", "OK", null);
                        else
                        {
                            // Setting showAdNow before loadComments lets the reload's
                            // onPostExecute show the full-screen ad.
                            showAdNow = true;
                            Toast.makeText(getApplicationContext(),mess+ " comment was successful!", Toast.LENGTH_LONG ).show();
                            loadComments();
                        }
                    }
                });
            }

        }
    }

    /**
     * Loads the counter and the first page of visible comments, newest first, off the UI thread,
     * then installs a fresh adapter and header count on it.
     */
    class FetchComments extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset on the UI thread before each fetch, so marked comments are counted afresh for
            // this load and the pages that follow it.
            invalidCommentsCountTemp = 0;
            showProgressBar("Please wait. Loading comments...",false);

        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // A new adapter is set on each fetch, which returns the list to its top;
            // LoadMoreComment instead notifies the existing adapter.
            commentsDisplayArrayList.clear();
            commentsDisplayArrayList.addAll(commentsArrayList);
            mCommentsAdapter = new CommentsAdapter(getApplicationContext());
            listCommentView.setAdapter(mCommentsAdapter);
            if (invalidCommentsCountTemp>invalidCommentsCount)
                invalidCommentsCount=invalidCommentsCountTemp;
            commentstitle.setText(String.valueOf(totalComments - invalidCommentsCount)+" "+title);
            dismissProgressBar();
            if(showAdNow)
            ShowPreFetchedFullScreenAd();
            showAdNow=false;
        }

        @Override
        protected String doInBackground(String... params) {

            try
            {
               Comments mTotalCommentsCount = mDynamoDBMapper.load(
                        Comments.class,
                        CardID+"_TotalComments",Config);
                // Written on the background thread and read later by onPostExecute and
                // LoadMoreComment.
                totalComments = mTotalCommentsCount.getTotalComments();
                invalidCommentsCount = mTotalCommentsCount.getInValidComments();
                Log.i("My", CardID+"_TotalComments-----TotalComments---------------"+String.valueOf(totalComments)+"-----invalidCommentsCount---------------" + String.valueOf(invalidCommentsCount));

                int validcount = totalComments-invalidCommentsCount;
                // Stores the visible count as a string under the card ID joined directly to
                // "TotalCommentCount", with no separator.
                Utils.getInstance().setPersistentValue(CardID+"TotalCommentCount", String.valueOf(validcount));
                int endloadcount=1;
                // More than 16 comments reads the newest 16 numbers and adds a loading row;
                // otherwise all of them. Example: 20 total gives endloadcount 5, reading 20 down
                // to 5 and recording 15. 16 total reads 16 to 1 with no loading row; 0 total runs
                // the loop zero times and leaves the list empty.
                if(totalComments > 16)
                {
                    endloadcount = totalComments - 15;
                    addLoadingView = true;
                    commentsCountLoadedTillNow = 15;
                }
                else
                {
                    endloadcount = 1;
                    addLoadingView = false;
                    commentsCountLoadedTillNow = totalComments;

                }
                Log.i("My", "totalComments: "+totalComments+" endloadcount: " + endloadcount);
                for (int i=totalComments;i>=endloadcount;i--)
                {
                    Log.i("My", "Comment loading " + String.valueOf(i));
                    Comments mComment = mDynamoDBMapper.load(
                            Comments.class,
                            CardID+"_"+String.valueOf(i),Config);
                    // Marked comments are skipped and counted; a missing number returns null and
                    // throws, leaving the rows read so far for onPostExecute to show after the
                    // error dialog.
                    if(mComment.getMarked()==0)
                    {
                        CustomComments mCustomComments = new CustomComments();
                        mCustomComments.mComment = mComment;
                        mCustomComments.createdTime = getTimeString(mComment.getCreatedTime());
                        mCustomComments.isLoadingView = false;
                        commentsArrayList.add(mCustomComments);
                    }
                    else
                        invalidCommentsCountTemp++;

                }
                // Loading row appended after the comments; the adapter shows a progress view for
                // it and starts LoadMoreComment when it is rendered, without reading its comment
                // fields.
                if(addLoadingView)
                {
                    CustomComments mCustomComments = new CustomComments();
                    Comments mComment = new Comments();
                    mComment.setCreatedTime(999999999);
                    mCustomComments.mComment = mComment;
                    mCustomComments.isLoadingView = true;
                    commentsArrayList.add(mCustomComments);
                }
                Log.i("My", " totalComments:" + totalComments+ "invalidCommentsCountTemp:" + invalidCommentsCountTemp);

            } catch (Exception e) {
                Log.i("My", "Exception from FetchComments: " + e.getMessage());

                // doInBackground runs off the UI thread, so the dialog is posted to it;
                // onPostExecute still runs afterwards and shows whatever rows were gathered.
                CommentsStyleActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        showAlertDialog("Error!", "Sorry, some error occurred while fetching comments from server. Please try again after some time!", "OK", null);
                    }
                });

            }
            return null;
        }
    }
    /**
     * Loads the next older page in the background when the loading row is rendered, replacing that
     * row with the new comments and, if more remain, a new loading row.
     */
    class LoadMoreComment implements Runnable
    {
        public void run()
        {
            boolean isSuccess = false;
            try {
            // Waits five seconds before reading the next page.
            Thread.sleep(5000);
                Log.i("My","commentsCountLoadedTillNow: "+commentsCountLoadedTillNow);
                // Drops the loading row, which is last because each load appends it after its
                // comments.
                commentsArrayList.remove(commentsArrayList.size() - 1);
                // Continues one below the last number read. With 40 total the first fetch read 40
                // to 25 and stored 15, so this page starts at 24; 40 - 16 = 24 is above 15, so it
                // ends at 10 and stores 30. The next page starts at 9, fails the test, ends at 1
                // and stores 40 with no loading row.
                int nextloadStart = totalComments - commentsCountLoadedTillNow;
                int nextloadEnd=1;
                nextloadStart= nextloadStart-1;
                if(totalComments - (commentsCountLoadedTillNow+1) > 15)
                {
                    addLoadingView = true;
                    nextloadEnd = totalComments - commentsCountLoadedTillNow - 15;
                    commentsCountLoadedTillNow = commentsCountLoadedTillNow +15;
                }
                else
                {
                    nextloadEnd = 1;
                    addLoadingView = false;
                    commentsCountLoadedTillNow = totalComments;

                }
                Log.i("My", " nextloadStart: " + nextloadStart+" nextloadEnd: "+nextloadEnd);
                for (int i=nextloadStart;i>=nextloadEnd;i--)
                {
                    Log.i("My", "Comment loading " + String.valueOf(i));
                    Comments mComment = mDynamoDBMapper.load(
                            Comments.class,
                            CardID+"_"+String.valueOf(i),Config);
                    if(mComment.getMarked()==0)
                    {
                        CustomComments mCustomComments = new CustomComments();
                        mCustomComments.mComment = mComment;
                        mCustomComments.createdTime = getTimeString(mComment.getCreatedTime());
                        mCustomComments.isLoadingView = false;
                        commentsArrayList.add(mCustomComments);
                    }
                    else
                        invalidCommentsCountTemp++;

                }
                if(addLoadingView)
                {
                    CustomComments mCustomComments = new CustomComments();
                    Comments mComment = new Comments();
                    mComment.setCreatedTime(999999999);
                    mCustomComments.mComment = mComment;
                    mCustomComments.isLoadingView = true;
                    commentsArrayList.add(mCustomComments);
                }
                Log.i("My", "invalidCommentsCount: " + invalidCommentsCount+" totalComments:" + totalComments+ "invalidCommentsCountTemp:" + invalidCommentsCountTemp);
                isSuccess = true;

            } catch (Exception e) {
                isSuccess=false;

            }  finally
            {
                // Cleared even on failure so a later render of a loading row can start another
                // load.
                isLoadMoreCommentsInProgress = false;
                final boolean result = isSuccess;
                runOnUiThread(new Runnable() {
                    public void run() {

                        // On failure nothing on screen changes; on success the display list,
                        // header and existing adapter are refreshed from the grown backing list
                        // rather than replacing the adapter.
                        if(result)
                        {
                             if(commentsDisplayArrayList!=null)
                            {
                                commentsDisplayArrayList.clear();
                                commentsDisplayArrayList.addAll(commentsArrayList);
                            }
                            if (invalidCommentsCountTemp>invalidCommentsCount)
                                invalidCommentsCount=invalidCommentsCountTemp;
                            if(commentstitle!=null)
                                commentstitle.setText(String.valueOf(totalComments - invalidCommentsCount)+" "+title);
                            if(mCommentsAdapter!=null)
                                mCommentsAdapter.notifyDataSetChanged();
                            if(listCommentView!=null)
                            {
                                listCommentView.invalidateViews();
                                listCommentView.refreshDrawableState();
                            }

                        }
                    }
                });
            }
        }
    }


    /**
     * Binds the rows of commentsDisplayArrayList, each either a comment or the loading row, using
     * one recycled row layout for both kinds.
     */
    public class CommentsAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        public CommentsAdapter(Context context)
        {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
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
            final ViewHolder holder;
            // Holder pattern: the row layout is inflated once per recycled view and its children
            // cached in the tag.
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.comment_row_progress, null);

                holder.userImage = (ImageView) convertView.findViewById(R.id.user_image);
                holder.flagordelete = (ImageView) convertView.findViewById(R.id.flagordelete);
                holder.userName = (TextView) convertView.findViewById(R.id.user_name);
                holder.commentText = (TextView) convertView.findViewById(R.id.comment_text);
                holder.createdtime = (TextView) convertView.findViewById(R.id.createdtime);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
                holder.commentlayout = (RelativeLayout) convertView.findViewById(R.id.commentlayout);
                holder.progresslayout = (RelativeLayout) convertView.findViewById(R.id.progresslayout);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
                Log.i("My", "Reusing the Position: " + position);
            }


            // Each bind sets both layouts' visibility and rebinds listeners, because a recycled
            // view may last have shown the other kind of row.
            if(!commentsDisplayArrayList.get(position).isLoadingView)
            {

                // The user's own comments get the delete icon and others the flag icon, matched by
                // email; the click handler below makes the same test.
                if(commentsDisplayArrayList.get(position).mComment.getEmail().equals(email))
                    holder.flagordelete.setImageResource(R.drawable.deleteimage);
                else
                    holder.flagordelete.setImageResource(R.drawable.flag);

                // If the photo fails to load, retries once with each "@" written as "%2540", a
                // percent sign itself percent-encoded followed by 40, then falls back to the error
                // image; the row's progress bar is hidden on every outcome.
                if (commentsDisplayArrayList.get(position).mComment.getPhotoURL() != null) {
                    final ViewHolder finalHolder = holder;
                    Picasso.with(context).load(commentsDisplayArrayList.get(position).mComment.getPhotoURL()).into(holder.userImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            finalHolder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            String newURL = commentsDisplayArrayList.get(position).mComment.getPhotoURL().replace("@", "%2540");
                            Log.i("My", "New::" + newURL);
                            Picasso.with(getApplicationContext()).load(newURL).error(R.drawable.imageerror).into(finalHolder.userImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    finalHolder.progressBar.setVisibility(View.GONE);
                                }
                                @Override
                                public void onError() {
                                    finalHolder.progressBar.setVisibility(View.GONE);
                                }
                            });
                        }
                    });

                } else {
                    // With no photo URL the spinner is hidden and the imagenotavailable drawable
                    // is shown.
                    holder.progressBar.setVisibility(View.GONE);
                    holder.userImage.setImageResource(R.drawable.imagenotavailable);
                }

                holder.userName.setText(commentsDisplayArrayList.get(position).mComment.getName());
                holder.commentText.setText(commentsDisplayArrayList.get(position).mComment.getComment());
                holder.createdtime.setText(commentsDisplayArrayList.get(position).createdTime);

                // Listeners capture position and look the row up again when clicked.
                holder.flagordelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(commentsDisplayArrayList.get(position).mComment.getEmail().equals(email))
                        showDeletePopUp(commentsDisplayArrayList.get(position).mComment.getID());
                        else
                            showFlagPopUp(commentsDisplayArrayList.get(position).mComment.getID());
                    }
                });
                // Name and avatar both open UserProfileActivity with the commenter's email as the
                // "userEmail" extra.
                holder.userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(),UserProfileActivity.class);
                        intent.putExtra("userEmail",commentsDisplayArrayList.get(position).mComment.getEmail());
                        startActivity(intent);
                    }
                });
                holder.userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(),UserProfileActivity.class);
                        intent.putExtra("userEmail",commentsDisplayArrayList.get(position).mComment.getEmail());
                        startActivity(intent);
                    }
                });

                holder.progresslayout.setVisibility(View.GONE);
                holder.commentlayout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.progresslayout.setVisibility(View.VISIBLE);
                holder.commentlayout.setVisibility(View.GONE);
                // Starts at most one page load at a time; the flag is cleared in LoadMoreComment's
                // finally block.
                if(!isLoadMoreCommentsInProgress) {
                    Log.i("My", "...........Starting New Loading Comments Request.........");
                    Utils.getInstance().executeThread(new LoadMoreComment());
                    isLoadMoreCommentsInProgress = true;
                }
            }


            return convertView;
        }

    }
    /**
     * Static holder of one row's child views, stored as the row's tag.
     */
    public static class ViewHolder {
        ImageView userImage,flagordelete;;
        ProgressBar progressBar;
        TextView userName,commentText,createdtime,loading;
        RelativeLayout commentlayout,progresslayout;
    }

    /**
     * Turns a creation time in epoch seconds into a relative label, counting a month as 30 days
     * and a year as 12 such months; a time in the future counts as 0 days and gives "today".
     */
    public String getTimeString(long time)
    {
        long currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        long membertime = currentTime-time;
        if(membertime<0)
            membertime=0;
        // Whole days elapsed, at 86400 seconds per day.
        int days=(int)(membertime)/(86400);
        String membersincecount;;
        // 31 days or more switches to months; exactly 30 still reads "30 days ago".
        if(days>30)
        {
            // Example: 45 days gives 1 month and 15 days, "1 month & 15 days ago"; 400 days gives
            // 13 months, so the year branch yields "1 year & 1 month & 10 days ago".
            int months = days/30;
            int pendingdays = days%30;

            if(months>11)
            {
                int years = months/12;
                int pendingmonths = months%12;
                String yearsString,monthString,dayString;
                if(years>1)
                    yearsString = " years & ";
                else
                {
                    yearsString = " year & ";
                }

                if(pendingmonths>1)
                    monthString = String.valueOf(pendingmonths)+" months & ";
                else if(pendingmonths==0)
                {
                    monthString="";
                }
                else
                {
                    monthString = String.valueOf(pendingmonths)+" month & ";
                }

                if(pendingdays>1)
                    dayString = String.valueOf(pendingdays)+" days";
                else if(pendingdays==0)
                {
                    dayString = "";

                }
                else
                {
                    dayString = String.valueOf(pendingdays)+" day";

                }
                // The regex strips a trailing " & " left when the later parts are empty, so 360
                // days becomes "1 year & " and then "1 year ago".
                membersincecount = (String.valueOf(years)+yearsString+monthString+dayString).replaceFirst(" & $", "")+" ago";
            }
            else
            {
                String monthString,dayString;
                if(months>1)
                    monthString = String.valueOf(months)+" months & ";
                else if(months==0)
                {
                    monthString = "";
                }
                else
                {
                    monthString = String.valueOf(months)+" month & ";
                }

                if(pendingdays>1)
                    dayString = String.valueOf(pendingdays)+" days";
                else if(pendingdays==0)
                {
                    dayString = "";

                }
                else
                {
                    dayString = String.valueOf(pendingdays)+" day";

                }
                // Same trimming: 60 days gives "2 months & " with an empty day part, which becomes
                // "2 months ago".
                membersincecount = (monthString+dayString).replaceFirst(" & $", "")+" ago";

            }
        }
        else
        {
            // Under 31 days: the plural from 2 on, "1 day ago" for one, and "today" for less than
            // a day.
            if(days>1)
                membersincecount = String.valueOf(days)+" days ago";
            else if(days==1)
                membersincecount = "1 day ago";
            else
                membersincecount = "today";
        }
        return membersincecount;
    }
    /**
     * One list row: the stored comment, its age label and whether it is the loading row.
     */
    class CustomComments
    {
        Comments mComment;
        /**
         * Computed when the comment is loaded, so the label does not change while the list stays
         * on screen.
         */
        String createdTime;
        boolean isLoadingView;
    }
    /**
     * Adds, for a new comment, or subtracts, for a deletion, the points configured for the
     * "CommentContent" action and one comment from the user's OfflinePendingProgressSync record in
     * the default Realm; does nothing without a logged-in email.
     */
    public void updateCommentPoints(boolean isNewComment)
    {

        if(email!=null)
        {
            if(isNewComment)
            {
                // Realm instances belong to the thread that opens them, so each call opens and
                // closes its own; the callers here run on background threads.
                Realm mRealm = Realm.getDefaultInstance();
                try
                {
                    // A missing settings row or user record gives null and throws; the catch
                    // cancels the transaction through Utils and closes the instance, leaving the
                    // points as they were.
                    PointsSettingsMap CommentContentMap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "CommentContent").findFirst();
                    int CommentContentMapPoints = CommentContentMap.getPointsAllocated();
                    OfflinePendingProgressSync userProgress = mRealm.where(OfflinePendingProgressSync.class).equalTo("Email", email).findFirst();
                    // Points and comment count change inside one transaction so both are committed
                    // together.
                    mRealm.beginTransaction();
                    Log.i("My", " TotalCollectedPoints: "+String.valueOf(userProgress.getTotalCollectedPoints()+CommentContentMapPoints));
                    userProgress.setTotalCollectedPoints(userProgress.getTotalCollectedPoints()+CommentContentMapPoints);
                    userProgress.setTotalComments(userProgress.getTotalComments()+1);
                    mRealm.copyToRealmOrUpdate(userProgress);
                    mRealm.commitTransaction();
                    mRealm.close();
                }
                catch(Exception e)
                {
                    Log.e("My", " Exception from OfflinePendingProgressSync: AwardsPoints"+e.getMessage());
                    Utils.getInstance().cancelTransaction(mRealm);
                    mRealm.close();
                }
            }
            else
            {
                Realm mRealm = Realm.getDefaultInstance();
                try
                {
                    // Mirror of the branch above with subtraction: a record holding 50 points with
                    // 10 allocated per comment drops to 40 and one fewer comment.
                    PointsSettingsMap CommentContentMap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "CommentContent").findFirst();
                    int CommentContentMapPoints = CommentContentMap.getPointsAllocated();
                    OfflinePendingProgressSync userProgress = mRealm.where(OfflinePendingProgressSync.class).equalTo("Email", email).findFirst();
                    mRealm.beginTransaction();
                    Log.i("My", " TotalCollectedPoints: "+String.valueOf(userProgress.getTotalCollectedPoints()-CommentContentMapPoints));
                    userProgress.setTotalCollectedPoints(userProgress.getTotalCollectedPoints()-CommentContentMapPoints);
                    userProgress.setTotalComments(userProgress.getTotalComments()-1);
                    mRealm.copyToRealmOrUpdate(userProgress);
                    mRealm.commitTransaction();
                    mRealm.close();
                }
                catch(Exception e)
                {
                    Log.e("My", " Exception from OfflinePendingProgressSync: AwardsPoints"+e.getMessage());
                    Utils.getInstance().cancelTransaction(mRealm);
                    mRealm.close();
                }
            }
        }
    }
    /**
     * Hides the soft keyboard after a successful post, using the window token of the currently
     * focused view.
     */
    public  void hideKeyboard()
    {
        try
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        catch(Exception e)
        {
            // no focused view to hide the keyboard from
        }

    }

}
