// Stand-in for the expandable-layout library (com.github.aakira), which no registry serves.
package com.github.aakira.expandablelayout;

/**
 * Told when an {@link ExpandableRelativeLayout} opens or closes.
 */
public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
