/*
 * Builds an information screen with a back button that finishes the activity, a centred custom
 * title, a list of expandable cards, a version line and a banner ad slot. createData fills the
 * activity's list with heading and content pairs, and InfoRecyclerAdapter renders that list. The
 * adapter keeps an expanded flag for each position in a SparseBooleanArray, so each card's open
 * state and arrow rotation are restored whenever it is bound. Tapping a card toggles its body, but
 * tapping the body of the Privacy Policy card opens a web page instead. The ad slot is loaded only
 * when Utils reports network access and is hidden otherwise.
 */
package com.zaldavan.selfhealing.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.util.ArrayList;

// Activity to show the app version and details
public class InformationActivity extends CommonActivity {
	Toolbar toolbar;
	RecyclerView recyclerView;
	InfoRecyclerAdapter mInfoRecyclerAdapter;
	/**
	 * createData appends to this same instance and returns it, so the adapter and the activity
	 * hold one shared list.
	 */
	ArrayList<DualStrings> mDualStringsList = new ArrayList<DualStrings>();
	TextView appversion;
	int versionCode=0;
	String versionName="Unknown";
	LinearLayout adsholderLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(this,"InfoScreen");
		setContentView(R.layout.info_layout);
		toolbar = (Toolbar)findViewById(R.id.infotoolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.backwhite);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// The title view is inflated with a null parent, so it gets no layout params from its XML
		// root; wrap-width, full-height and centre gravity are passed here instead.
		actionBar.setCustomView(getLayoutInflater().inflate(R.layout.info_title, null), new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// createData must run before the adapter is built, because the constructor seeds
		// expandState only for the items present at that moment.
		mInfoRecyclerAdapter = new InfoRecyclerAdapter(createData());
		recyclerView.setAdapter(mInfoRecyclerAdapter);
		appversion = (TextView)findViewById(R.id.appversion);
		try{
			versionCode=10;
			versionName="Public.Heal";
		}catch(Exception e){}
		// With the values set above this reads "App Code Version: 10, Name: Public.Heal".
		appversion.setText("App Code Version: "+String.valueOf(versionCode)+", Name: "+versionName);
		adsholderLayout = (LinearLayout)findViewById(R.id.ads_holder);
		// Without network the ad holder is set to GONE, so it takes up no space in the layout.
		if(Utils.getInstance().isInternetPresent(getApplicationContext())){
			loadBannerAd(adsholderLayout);
		}else {
			adsholderLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void onAdDidntLoad() {
		Log.i("My", "--onAdDidntLoad--");
	}

	/**
	 * One card's data; the adapter also matches substrings of Heading to pick the card colour and
	 * the click behaviour.
	 */
	class DualStrings{
		String Heading;
		String Content;
	}
    // To populate the data for the cards
	public ArrayList<DualStrings> createData(){
				// Insertion order fixes the card order, so positions 0 to 3 here are the keys
				// later used in expandState.
				DualStrings sessions = new DualStrings();
				sessions.Heading = "About Us";
				sessions.Content = getString(R.string.aboutus);
			    mDualStringsList.add(sessions);
			DualStrings advice = new DualStrings();
			advice.Heading = "Medical Advice";
			advice.Content = getString(R.string.medicaladvice);
			    mDualStringsList.add(advice);

		DualStrings quick = new DualStrings();
		quick.Heading = "Privacy Policy";
		// This card's text is only a prompt, because tapping it opens the policy page rather than
		// expanding the card.
		quick.Content = "Click to View the Privacy Policy";
		mDualStringsList.add(quick);
				DualStrings issues = new DualStrings();
				issues.Heading = "Copyright Information";
				issues.Content = getString(R.string.copyright);
			  mDualStringsList.add(issues);

		return mDualStringsList;
	}
	// Adapter class for recycler view
	public class InfoRecyclerAdapter extends RecyclerView.Adapter<InfoRecyclerAdapter.ViewHolder> {
		private final ArrayList<DualStrings> data;
		/**
		 * Set in onCreateViewHolder and used for colour lookups in onBindViewHolder, which only
		 * runs after at least one holder has been created.
		 */
		private Context context;
		/**
		 * Maps each position to whether its card is expanded; every position starts as false, so
		 * all cards open collapsed.
		 */
		private SparseBooleanArray expandState = new SparseBooleanArray();

		public InfoRecyclerAdapter(ArrayList<DualStrings> data){
			this.data=data;
			for (int i=0;i<data.size();i++){
				expandState.append(i,false);
			}
		}

		public class ViewHolder extends RecyclerView.ViewHolder{
			public TextView questiontextView;
			public TextView answertextView;
			public RelativeLayout buttonLayout;
			public ExpandableLinearLayout expandableLayout;
			public RelativeLayout questionlayout;
			public RelativeLayout wholeLayout;

			public ViewHolder(View v) {
				super(v);
				questiontextView= (TextView) v.findViewById(R.id.questiontext);
				answertextView= (TextView) v.findViewById(R.id.answertext);
				buttonLayout= (RelativeLayout) v.findViewById(R.id.button);
				expandableLayout= (ExpandableLinearLayout) v.findViewById(R.id.expandableLayout);
				questionlayout =(RelativeLayout) v.findViewById(R.id.questionlayout);
				wholeLayout=(RelativeLayout) v.findViewById(R.id.wholelayout);

			}
		}

		@Override
		public InfoRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			context = parent.getContext();
			View v = LayoutInflater.from(context).inflate(R.layout.info_list_row, parent, false);
			ViewHolder vh = new ViewHolder(v);
			return vh;
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, final int position) {
			final DualStrings item = data.get(position);
			// Keeps this holder out of the recycle pool, so its expandable layout and the
			// listeners bound below stay tied to this one row.
			holder.setIsRecyclable(false);
			// The first matching substring wins: "Medical Advice" contains "Advice" and gets
			// quicktipColor, while a heading that matches none keeps the layout's default
			// background.
			if(item.Heading.contains("About")){
				holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.sessionColor));
			}else if(item.Heading.contains("Advice")){
				holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quicktipColor));
			}else if(item.Heading.contains("Policy")){
				holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.musicColor));
			}else if(item.Heading.contains("Copyright")){
				holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.scienceColor));
			}
			holder.questiontextView.setText(item.Heading);
			holder.answertextView.setText(item.Content);
			holder.expandableLayout.setInRecyclerView(true);
			holder.expandableLayout.setInterpolator(com.github.aakira.expandablelayout.Utils.createInterpolator(com.github.aakira.expandablelayout.Utils.ACCELERATE_INTERPOLATOR));
			// Reapplies the saved state for this position, so rebinding a row does not reset a
			// card the user has opened.
			holder.expandableLayout.setExpanded(expandState.get(position));
			// Before each open or close, the arrow turns 0 to 180 degrees or back, and the new
			// state is recorded for the next bind.
			holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
				@Override
				public void onPreOpen() {
					createRotateAnimator(holder.buttonLayout, 0f, 180f).start();
					expandState.put(position, true);
				}

				@Override
				public void onPreClose() {
					createRotateAnimator(holder.buttonLayout, 180f, 0f).start();
					expandState.put(position, false);
				}
			});
			// Sets the arrow's angle directly, without animation, so a rebound row matches its
			// stored state straight away.
			holder.buttonLayout.setRotation(expandState.get(position) ? 180f : 0f);
			// A tap anywhere on the row toggles the card through the library's toggle.
			holder.wholeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickButton(holder.expandableLayout);
				}
			});
			holder.answertextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the Privacy Policy body opens an external viewer; the body of any other
					// card toggles it, just like a tap on the row.
					if(item.Heading.contains("Policy")){
						Intent i = new Intent(Intent.ACTION_VIEW);
				        i.setData(Uri.parse("http://www.app-site.example/privacypolicy.html"));
				        startActivity(i);
					}else{
                        onClickButton(holder.expandableLayout);
					}
				}
			});
		}

		private void onClickButton(final ExpandableLayout expandableLayout){
			expandableLayout.toggle();
		}

		@Override
		public int getItemCount() {
			return data.size();
		}
		/**
		 * Returns an animator that has not been started; it turns the target's rotation property
		 * linearly from from to to over 300 ms, and the caller must call start.
		 */
		public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
			animator.setDuration(300);
			animator.setInterpolator(com.github.aakira.expandablelayout.Utils.createInterpolator(com.github.aakira.expandablelayout.Utils.LINEAR_INTERPOLATOR));
			return animator;
		}

	}

}
