// Stand-in for the aakira expandable-layout library: the one member the app calls on the interface.
package com.github.aakira.expandablelayout;

public interface ExpandableLayout {
    /** Opens the layout if it is closed, closes it if it is open. */
    void toggle();
}
