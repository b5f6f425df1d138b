// Stand-in for the aakira expandable-layout library: a LinearLayout that opens and closes at once
// (VISIBLE / GONE, no animation) and tells its listener, in the library's order of callbacks.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout implements ExpandableLayout {
    private boolean expanded;
    private boolean inRecyclerView;
    private TimeInterpolator interpolator;
    private ExpandableLayoutListenerAdapter listener;

    public ExpandableLinearLayout(Context context) {
        super(context);
        setExpanded(false);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpanded(false);
    }

    /** Kept for the library's API; opening and closing work the same way inside a RecyclerView. */
    public void setInRecyclerView(boolean inRecyclerView) {
        this.inRecyclerView = inRecyclerView;
    }

    /** Kept for the library's API; there is no animation to apply it to. */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    /** Opens or closes without calling the listener, as the library does. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void toggle() {
        boolean open = !expanded;
        if (listener != null) {
            listener.onAnimationStart();
            if (open) {
                listener.onPreOpen();
            } else {
                listener.onPreClose();
            }
        }
        setExpanded(open);
        if (listener != null) {
            listener.onAnimationEnd();
            if (open) {
                listener.onOpened();
            } else {
                listener.onClosed();
            }
        }
    }
}
