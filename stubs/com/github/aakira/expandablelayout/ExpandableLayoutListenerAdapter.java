// Stand-in for the aakira expandable-layout library: a listener whose callbacks all do nothing; override the ones you need.
package com.github.aakira.expandablelayout;

public abstract class ExpandableLayoutListenerAdapter {
    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onPreOpen() {
    }

    public void onPreClose() {
    }

    public void onOpened() {
    }

    public void onClosed() {
    }
}
