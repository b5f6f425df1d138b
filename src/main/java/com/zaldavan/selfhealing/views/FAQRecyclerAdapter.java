/*
 * Shows each FAQ question with its answer in an ExpandableLinearLayout that opens or closes when
 * the row is tapped. Whether a row is open is kept in expandState, keyed by adapter position.
 * onBindViewHolder restores that state and attaches a listener that updates it. Each change also
 * spins the row's button 180 degrees through createRotateAnimator.
 */
package com.zaldavan.selfhealing.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavan.selfhealing.R;
import com.zaldavan.selfhealing.models.FAQInternal;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;

import java.util.ArrayList;

// FAQ rows: the question, with its answer opening and closing on a tap
public class FAQRecyclerAdapter extends RecyclerView.Adapter<FAQRecyclerAdapter.ViewHolder> {

    /**
     * Held by reference as passed in; the row count and contents follow this list, and its
     * positions are the keys of expandState.
     */
    private final ArrayList<FAQInternal> data;
    /**
     * Maps a position to its expanded flag; a position never opened reads false, so rows start
     * closed.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();

    public FAQRecyclerAdapter(ArrayList<FAQInternal> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.faq_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FAQInternal item = data.get(position);
        // Stops RecyclerView from reusing this holder for another position, so its layout's open
        // state and the listener bound to this position stay with this row.
        holder.setIsRecyclable(false);
        holder.questiontextView.setText(item.Question);
        holder.answertextView.setText(item.Answer);
        holder.expandableLayout.setInRecyclerView(true);
        holder.expandableLayout.setInterpolator(Utils.createInterpolator(Utils.ACCELERATE_INTERPOLATOR));
        // Restores the state that the listener below records, so a row opened earlier is shown
        // open again when it is bound again.
        holder.expandableLayout.setExpanded(expandState.get(position));
        holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                // Spins the button from 0 to 180 degrees as the answer starts to open, and marks
                // this position as open.
                createRotateAnimator(holder.buttonLayout, 0f, 180f).start();
                expandState.put(position, true);
            }

            @Override
            public void onPreClose() {
                createRotateAnimator(holder.buttonLayout, 180f, 0f).start();
                expandState.put(position, false);
            }
        });
        // Sets the button's angle directly to match the restored state, because the animators only
        // run on a change: an open row shows 180 and a closed row shows 0.
        holder.buttonLayout.setRotation(expandState.get(position) ? 180f : 0f);
        holder.wholeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row flips the answer between open and closed.
                holder.expandableLayout.toggle();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Builds, but does not start, a 300 ms linear animation of the view's rotation property
     * between the two angles, given in degrees.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
        return animator;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView questiontextView, answertextView;
        public RelativeLayout buttonLayout, wholeLayout;
        public ExpandableLinearLayout expandableLayout;

        /**
         * Looks up the faq_row views once, so binding only has to set text and state.
         */
        public ViewHolder(View v) {
            super(v);
            questiontextView = (TextView) v.findViewById(R.id.questiontext);
            answertextView = (TextView) v.findViewById(R.id.answertext);
            buttonLayout = (RelativeLayout) v.findViewById(R.id.button);
            expandableLayout = (ExpandableLinearLayout) v.findViewById(R.id.expandableLayout);
            wholeLayout = (RelativeLayout) v.findViewById(R.id.wholelayout);
        }
    }
}
