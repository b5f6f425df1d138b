/*
 * Shows a leaderboard menu with a back button that finishes the activity and a centred custom
 * title. onCreate builds two description cards into progressObjArrayList, and CardsAdapter renders
 * them in a single-column staggered grid. Each card's button starts LeaderboardRankingActivity
 * with a "Type" extra equal to the card's position. The banner ad loads only when Utils reports
 * network access. With no network, or when the ad fails, the ad holder is hidden and the list's
 * margins are zeroed so the list fills the freed space.
 */
package com.zaldavan.selfhealing.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;

import java.util.ArrayList;

// Activity for app leaderboard
public class LeaderBoardActivity extends CommonActivity {
	RecyclerView recyclerView;
	/**
	 * List order sets each card's position, and that position is the Type value sent to the
	 * ranking screen.
	 */
	ArrayList<ProgressObj> progressObjArrayList = new ArrayList<>();
	LinearLayout adsholderLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(this,"LeaderboardScreen");
		setContentView(R.layout.leaderboard_layout);
		Toolbar toolbar = (Toolbar)findViewById(R.id.leadertoolbar);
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
		actionBar.setCustomView(getLayoutInflater().inflate(R.layout.leaderboard_title, null), new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		// The heading and the button text are the same string for both cards.
		ProgressObj mProgressObj1 = new ProgressObj();
		mProgressObj1.heading="Top Meditators of the Platform";
		mProgressObj1.buttontext="Top Meditators of the Platform";
		mProgressObj1.description="One of goal of this app is to encourage everyone to meditate. The app keeps track of your meditation sessions. We add up your time spent in listening to sessions and calming music and calculate the total time of meditation. In the Meditation Leaderboard, users are ranked on their meditation time and top meditators are shown with their rankings.";
		progressObjArrayList.add(mProgressObj1);
		ProgressObj mProgressObj2 = new ProgressObj();
		mProgressObj2.heading="Top Points Scorer of the Platform";
		mProgressObj2.buttontext="Top Points Scorer of the Platform";
		mProgressObj2.description="The app awards points for certain actions that you take in the app. Read more details in 'How To Get Points'. In the Top Points Scorer Leaderboard, users are ranked on their total collected points and users with maximum points are shown with their rankings.";
		progressObjArrayList.add(mProgressObj2);
		recyclerView = (RecyclerView) findViewById(R.id.leader_recycler_view);
		// Tells the RecyclerView that its own size does not change with adapter contents, so it
		// can skip re-measuring when items change.
		recyclerView.setHasFixedSize(true);
		// A span count of 1 with vertical orientation lays the cards out as a plain vertical list.
		StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(gaggeredGridLayoutManager);
		// The adapter reads progressObjArrayList directly, so the list must be filled before this
		// point, as it is above.
		CardsAdapter mCardsAdapter = new CardsAdapter();
		recyclerView.setAdapter(mCardsAdapter);
		adsholderLayout = (LinearLayout)findViewById(R.id.ads_holder);
		if(Utils.getInstance().isInternetPresent(getApplicationContext())){
			loadBannerAd(adsholderLayout);
		}else {
			// The cast assumes the recycler sits in a RelativeLayout; any exception here is caught
			// and ignored, which leaves whatever steps had already been applied.
			try{
				adsholderLayout.setVisibility(View.GONE);
				RelativeLayout.LayoutParams paramsrecyclerView =  (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
				paramsrecyclerView.setMargins(0,0,0,0);
				recyclerView.setLayoutParams(paramsrecyclerView);
			}catch(Exception e){}
		}
	}
	/**
	 * One card's text: a title, a longer explanation and the label for its button.
	 */
	class ProgressObj{
		String heading;
		String description;
		String buttontext;
	}
	public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.ViewHolder>{

		public class ViewHolder extends RecyclerView.ViewHolder{
			TextView heading,description;
			CardView mCardView;
			Button button;
			public ViewHolder(View convertView) {
				super(convertView);
				mCardView=(CardView)convertView.findViewById(R.id.leader_card_view);
				heading=(TextView)convertView.findViewById(R.id.heading);
				description=(TextView)convertView.findViewById(R.id.description);
				button=(Button) convertView.findViewById(R.id.buttontext);
			}
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.leadercardview, parent, false);
			ViewHolder mViewHolder = new ViewHolder(layoutView);
			return mViewHolder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			holder.heading.setText(progressObjArrayList.get(position).heading);
			holder.description.setText(progressObjArrayList.get(position).description);
			holder.button.setText(progressObjArrayList.get(position).buttontext);
			holder.button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The clicked card's position is passed as Type: 0 for the meditators card and
					// 1 for the points card.
					Intent intent = new Intent(getApplicationContext(), LeaderboardRankingActivity.class);
					intent.putExtra("Type", position);
					startActivity(intent);
				}
			});
		}

		@Override
		public int getItemCount() {
			return progressObjArrayList.size();
		}
	}
	@Override
	public void onAdDidntLoad() {
		// Does the same collapse as the offline branch in onCreate, here after an ad request has
		// failed.
		try{
			adsholderLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams paramsrecyclerView =  (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
			paramsrecyclerView.setMargins(0,0,0,0);
			recyclerView.setLayoutParams(paramsrecyclerView);
		}catch(Exception e){}
		Log.i("My", "--onAdDidntLoad--");
	}
}
