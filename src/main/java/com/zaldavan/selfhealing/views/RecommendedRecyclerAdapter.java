/*
 * Binds heading-and-content entries to rows whose content section opens and closes on a tap, with
 * an arrow that rotates to match. The open or closed state of each position is kept in
 * expandState: it starts closed in the constructor, changes in the expandable layout's pre-open
 * and pre-close callbacks, and is applied again in onBindViewHolder. The context is captured in
 * onCreateViewHolder and then used for colours in onBindViewHolder, so binding depends on a holder
 * having been created first.
 */
package com.zaldavan.selfhealing.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavan.selfhealing.R;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;

import java.util.ArrayList;

/**
 * Adapter
 */
public class RecommendedRecyclerAdapter extends RecyclerView.Adapter<RecommendedRecyclerAdapter.ViewHolder> {

    private final ArrayList<RecommendedActivity.DualStrings> data;
    private Context context;
    /**
     * Maps each position to whether its row is open; a position never stored reads as false.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();

    public RecommendedRecyclerAdapter(ArrayList<RecommendedActivity.DualStrings> data) {
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            // append suits here because the keys arrive in increasing order.
            expandState.append(i, false);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recommended_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RecommendedActivity.DualStrings item = data.get(position);
        // Holders are marked not recyclable, so each bound view keeps its own state and listener.
        holder.setIsRecyclable(false);
        // The first of these words found in the heading picks the row colour; a heading that
        // matches none keeps the layout's default background.
        if (item.Heading.contains("SESSIONS")) {
            holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context,R.color.sessionColor));
        } else if (item.Heading.contains("QUICK TIPS")) {
            holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context,R.color.quicktipColor));
        } else if (item.Heading.contains("CALMING MUSIC")) {
            holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context,R.color.musicColor));
        } else if (item.Heading.contains("SCIENCE BEHIND IT")) {
            holder.questionlayout.setBackgroundColor(ContextCompat.getColor(context,R.color.scienceColor));
        }
        holder.questiontextView.setText(item.Heading);
        holder.answertextView.setText(item.Content);
        holder.expandableLayout.setInRecyclerView(true);
        holder.expandableLayout.setInterpolator(Utils.createInterpolator(Utils.ACCELERATE_INTERPOLATOR));
        // Applies the saved state for this position before the listener below is attached.
        holder.expandableLayout.setExpanded(expandState.get(position));
        holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                createRotateAnimator(holder.buttonLayout, 0f, 180f).start();
                // Recorded as the opening begins, so a rebind during the animation already reads
                // the new state.
                expandState.put(position, true);
            }

            @Override
            public void onPreClose() {
                createRotateAnimator(holder.buttonLayout, 180f, 0f).start();
                expandState.put(position, false);
            }
        });
        // Sets the arrow directly to 180 degrees when open and 0 when closed, the same angles the
        // animators end at.
        holder.buttonLayout.setRotation(expandState.get(position) ? 180f : 0f);
        // A tap anywhere on the row toggles it, and the listener callbacks above then rotate the
        // arrow and record the new state.
        holder.wholeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickButton(holder.expandableLayout);
            }
        });
    }

    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns an unstarted rotation of target between the two angles, lasting 300 ms with a linear
     * interpolator; callers start it.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
        return animator;
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView questiontextView, answertextView;
        public RelativeLayout buttonLayout, questionlayout, wholeLayout;
        public ExpandableLinearLayout expandableLayout;

        /**
         * Each child view is looked up once here, so binding does not search the row again.
         */
        public ViewHolder(View v) {
            super(v);
            questiontextView = (TextView) v.findViewById(R.id.questiontext);
            answertextView = (TextView) v.findViewById(R.id.answertext);
            buttonLayout = (RelativeLayout) v.findViewById(R.id.button);
            expandableLayout = (ExpandableLinearLayout) v.findViewById(R.id.expandableLayout);
            questionlayout = (RelativeLayout) v.findViewById(R.id.questionlayout);
            wholeLayout = (RelativeLayout) v.findViewById(R.id.wholelayout);
        }
    }

}
