/*
 * Shows a help screen of five collapsible heading-and-text cards about points, badges and
 * donations, with a banner ad below when possible. createData reads the minimum donatable points
 * from Realm and builds the card list. BetterWorldRecyclerAdapter binds each card, choosing its
 * colour and action button by matching words in the heading. It keeps each card's open or closed
 * state in a position-keyed SparseBooleanArray, so a rebound card shows the same state. When the
 * device is offline, or when onAdDidntLoad is called, the ad holder is hidden and the list's
 * margins are set to zero.
 */
package com.zaldavan.selfhealing.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.Utils;
import com.zaldavan.selfhealing.models.PointsSettingsMap;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import io.realm.Realm;

import java.util.ArrayList;

public class MakingBetterWorldActivity extends CommonActivity {

    /**
     * Filled by createData and handed to the adapter as the same list object. createData appends
     * without clearing it, so each call adds five more entries.
     */
    ArrayList<DualStrings> mDualStringsList = new ArrayList<>();
    RecyclerView recyclerView;
    BetterWorldRecyclerAdapter mBetterWorldRecyclerAdapter;
    LinearLayout adsholderLayout;

    /**
     * The text ends mid-sentence ("threshold of ") and conbribute2 starts with " points".
     * createData puts the minimum between them in quotes, giving for 2000: "threshold of ' 2000 '
     * points, you can give...".
     */
    String conbribute1 = "We firmly believe that we all can grow together much faster than growing alone. Helping others will invariably help yourself, as it is an inevitable law of “karma”. There are two ways in which you can help others to grow and contribute in making a better world.\n\n" +
            "1. By sharing with others this app and its content and inspiring others to meditate. \n" +
            "2. By helping the underprivileged part of the society by donating your earned points, which will translate into financial help. \n\n" +
            "When you use this app, you help us to make some money, either by advertisements or by upgrading the app. We invest a part of this money in making a better world through our supported NGOs and Noble Causes. " +
            "Because, you help us to earn this money, so we want you to choose, where and how this money gets back to society and in which noble cause.  \n\n" +
            "By using this app regularly and sharing with others, you will generate points and which you can give to a NGO or a Cause of your choice from the supported list. When you give your earned points from the app to NGO or a Cause, we convert them to dollars before donating, each point gets converted to a cent ¢.\n\n" +
            "Once you cross a threshold of ";
    String conbribute2 = " points, you can give your earned points to a NGO or Cause by selecting them from the supported list. After that, we will deduct the donated points from your redeemable points. Finally, we forward the financial help to the selected NGO or Noble cause on your behalf and send you the update in your email.";
    String ngohelp = "If you know a NGO or somebody in your local area who is working for a noble cause and you want to help him financially, then let us know through feedback, we will add his Noble Cause to our public list of supported NGOs and Noble Causes. If his Noble Cause gets enough points, he will get funding from us.";
    String points = "In general, the more you will use the app, the more points you will collect. There are certain actions through which you can collect the points faster. Look at these actions in “How To Get Points”. You can get your total collected points details in “My Progress” screen. ";
    String badge = "Depending on the total points collected so far, you will be awarded a Badge. These Badges are designed to motivate you to grow and evolve. One of the purposes of human life is to evolve and achieve your full potential and this app helps you to achieve that.  As you evolve as human being, your consciousness also evolves and the Badges also reflect the same.";
    /**
     * The trailing newlines add blank lines after the last card's text.
     */
    String pointsdifference = "When you choose to redeem your points to any NGO or a Cause, then they are deducted from “Redeemable Points” and not from “Total Collected Points”. When you collect any points, then they are added to both “Total Collected Points” and “Redeemable Points”. Your “Total Collected Points” is used to award you a Badge, as your total collected points aways increase, while “Redeemable Points” are used to support a NGO or a Cause.  “Redeemable Points” may decrease depending on how many times you supported a NGO with your points.\n\n\n\n\n\n\n";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this, "MakingBetterWorldScreen");
        setContentView(R.layout.makingbetter_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.makingtoolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backwhite);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Not null here, because setSupportActionBar has just installed the toolbar.
        // setDisplayOptions replaces the whole option mask, so only the custom title view stays
        // enabled.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(getLayoutInflater().inflate(R.layout.makingbetter_title, null), new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        ));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // createData runs its Realm query on the main thread before the list is attached.
        mBetterWorldRecyclerAdapter = new BetterWorldRecyclerAdapter(createData());
        recyclerView.setAdapter(mBetterWorldRecyclerAdapter);
        adsholderLayout = (LinearLayout) findViewById(R.id.ads_holder);
        // When offline, no ad is requested, and the holder is removed the same way onAdDidntLoad
        // removes it.
        if (Utils.getInstance().isInternetPresent(getApplicationContext())) {
            loadBannerAd(adsholderLayout);
        } else {
            try {
                adsholderLayout.setVisibility(View.GONE);
                // The cast assumes the RecyclerView's parent is a RelativeLayout. The empty catch
                // swallows a failed cast or a missing view, and the layout is left as it was.
                RelativeLayout.LayoutParams paramsrecyclerView = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                paramsrecyclerView.setMargins(0, 0, 0, 0); // left, top, right, bottom
                recyclerView.setLayoutParams(paramsrecyclerView);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onAdDidntLoad() {
        Log.i("My", "--onAdDidntLoad--");
        try {
            adsholderLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams paramsrecyclerView = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            paramsrecyclerView.setMargins(0, 0, 0, 0); // left, top, right, bottom
            recyclerView.setLayoutParams(paramsrecyclerView);
        } catch (Exception e) {
        }
    }


    /**
     * Looks up the setting row whose ActionName is "MinimumPointsThatCanBeDonated". Its points are
     * used only when both the row and its value are non-null; otherwise the minimum stays 2000.
     */
    public ArrayList<DualStrings> createData() {

        int minPoints = 2000;
        Realm mRealm = Realm.getDefaultInstance();
        PointsSettingsMap pointsSettingsMap = mRealm.where(PointsSettingsMap.class).equalTo("ActionName", "MinimumPointsThatCanBeDonated").findFirst();
        if (pointsSettingsMap != null && pointsSettingsMap.getPointsAllocated() != null) {
            minPoints = pointsSettingsMap.getPointsAllocated();
        }
        // The value has already been copied into the int minPoints, so the managed Realm object is
        // not read after the instance closes.
        mRealm.close();

        // The order of adds sets the card positions 0 to 4. Styling in the adapter depends on the
        // heading words, not on these positions.
        DualStrings sessions = new DualStrings();
        sessions.Heading = "How you can contribute to make a better world?";
        sessions.Content = conbribute1 + "' " + String.valueOf(minPoints) + " '" + conbribute2;
        mDualStringsList.add(sessions);

        DualStrings music = new DualStrings();
        music.Heading = "Our Supported NGOs and Causes";
        music.Content = ngohelp;
        mDualStringsList.add(music);

        DualStrings quick = new DualStrings();
        quick.Heading = "How you can get points using the app?";
        quick.Content = points;
        mDualStringsList.add(quick);

        DualStrings scienc = new DualStrings();
        scienc.Heading = "How the Badge works?";
        scienc.Content = badge;
        mDualStringsList.add(scienc);


        DualStrings PointsDifference = new DualStrings();
        PointsDifference.Heading = "Collected Points and Redeemable Points";
        PointsDifference.Content = pointsdifference;
        mDualStringsList.add(PointsDifference);


        return mDualStringsList;
    }

    /**
     * A plain heading/body pair. The adapter also uses the heading text to pick each row's colour
     * and button action.
     */
    class DualStrings {
        String Heading;
        String Content;
    }

    /**
     * Inflates betterworld_row for each card. It toggles expansion when the row is tapped and
     * keeps a rotating arrow in step with the open or closed state.
     */
    public class BetterWorldRecyclerAdapter extends RecyclerView.Adapter<BetterWorldRecyclerAdapter.ViewHolder> {
        private final ArrayList<DualStrings> data;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView questiontextView;
            public TextView answertextView;
            public RelativeLayout questionlayout;
            public RelativeLayout buttonLayout;
            public ExpandableLinearLayout expandableLayout;
            public RelativeLayout wholeLayout;
            public Button actionbutton;

            public ViewHolder(View v) {
                super(v);
                questiontextView = (TextView) v.findViewById(R.id.questiontext);
                answertextView = (TextView) v.findViewById(R.id.answertext);
                buttonLayout = (RelativeLayout) v.findViewById(R.id.button);
                expandableLayout = (ExpandableLinearLayout) v.findViewById(R.id.expandableLayout);
                questionlayout = (RelativeLayout) v.findViewById(R.id.questionlayout);
                wholeLayout = (RelativeLayout) v.findViewById(R.id.wholelayout);
                actionbutton = (Button) v.findViewById(R.id.actionbutton);
            }
        }

        /**
         * Keys are adapter positions. The constructor sets all of them to false, so every card
         * starts collapsed.
         */
        private SparseBooleanArray expandState = new SparseBooleanArray();
        // Provide a suitable constructor (depends on the kind of dataset)
        public BetterWorldRecyclerAdapter(ArrayList<DualStrings> data) {
            this.data = data;
            for (int i = 0; i < data.size(); i++) {
                expandState.append(i, false);
            }
        }

        private Context context;

        // Create new views (invoked by the layout manager)
        @Override
        public BetterWorldRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                            int viewType) {

            // Kept for the ContextCompat colour lookups and the Intent in onBindViewHolder. The
            // layout manager creates a holder before binding it, so this is set before any bind.
            context = parent.getContext();
            return new BetterWorldRecyclerAdapter.ViewHolder(
                    LayoutInflater.from(context)
                            .inflate(R.layout.betterworld_row, parent, false));
        }

        @Override
        public void onBindViewHolder(final BetterWorldRecyclerAdapter.ViewHolder holder, final int position) {
            final DualStrings item = data.get(position);
            // Holders are not reused between positions, so each of the five rows keeps its own
            // views and listeners.
            holder.setIsRecyclable(false);

            // The tests are case-sensitive substring matches, checked in order. "How you can get
            // points using the app?" matches "points". "Collected Points and Redeemable Points"
            // has a capital P, so it matches none of these branches and is styled by the separate
            // check below.
            if (item.Heading.contains("contribute")) {
                holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.sessionColor));
                holder.actionbutton.setVisibility(View.GONE);

            } else if (item.Heading.contains("NGOs")) {
                holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quicktipColor));
                holder.actionbutton.setText("Supported NGOs & Causes");

            } else if (item.Heading.contains("points")) {
                holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.musicColor));
                holder.actionbutton.setText("How To Get Points");

            } else if (item.Heading.contains("Badge")) {
                holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.scienceColor));
                holder.actionbutton.setText("Badges & Required Points");
            }

            // Kept as a separate if rather than another else-if, because that heading falls
            // through every branch above.
            if (item.Heading.contains("Collected")) {
                holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.sessionColor));
                holder.actionbutton.setVisibility(View.GONE);
            }

            holder.questiontextView.setText(item.Heading);
            holder.answertextView.setText(item.Content);
            holder.expandableLayout.setInRecyclerView(true);
            holder.expandableLayout.setInterpolator(com.github.aakira.expandablelayout.Utils.createInterpolator(com.github.aakira.expandablelayout.Utils.ACCELERATE_INTERPOLATOR));
            // Restores the stored state on each bind, so a card that was open before scrolling
            // shows open again.
            holder.expandableLayout.setExpanded(expandState.get(position));
            // State is recorded when the animation starts, not when it ends. A rebind during the
            // animation therefore already sees the new state.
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

            // Sets the arrow angle directly, without animating, to match the restored state: 180
            // when open, 0 when closed.
            holder.buttonLayout.setRotation(expandState.get(position) ? 180f : 0f);
            // A tap anywhere on the row calls toggle, which fires the onPreOpen or onPreClose
            // listener above.
            holder.wholeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickButton(holder.expandableLayout);
                }
            });


            // Uses the same substring tests as the styling. The "contribute" and "Collected" rows
            // hide this button, so they need no branch here.
            holder.actionbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.get(position).Heading.contains("NGOs")) {
                        Intent intent = new Intent(context, SupportedNGOsActivity.class);
                        startActivity(intent);
                    } else if (data.get(position).Heading.contains("points")) {
                        showHowToGetPointsDialog();
                    } else if (data.get(position).Heading.contains("Badge")) {
                        showBadgeDialog();
                    }
                }
            });
        }

        /**
         * Flips the layout between expanded and collapsed. The listener set in onBindViewHolder
         * handles the arrow and the stored state.
         */
        private void onClickButton(final ExpandableLayout expandableLayout) {

            expandableLayout.toggle();
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Builds a 300 ms linear animation of the view's "rotation" property from one angle to
         * another. It is returned unstarted, and the callers start it.
         */
        public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(300);
            animator.setInterpolator(com.github.aakira.expandablelayout.Utils.createInterpolator(com.github.aakira.expandablelayout.Utils.LINEAR_INTERPOLATOR));
            return animator;
        }
    }
}
