/*
 * Drives PreviousLessonEndlessScrollListener with a layout manager and list whose item count,
 * first visible position and child count come from test fields. scroll() sets those three values
 * and fires one downward onScrolled, and each onLoadMore is recorded as "page N of total". As the
 * inline numbers trace, a load fires once items minus visible children is at most the first
 * visible position plus 5. No further load fires until the item count grows or reset is called.
 */
package com.zaltalio.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * When the tutor's previous-lesson list asks for more: once the rows not yet on screen are within
 * the threshold of the first visible row, then not again until the list grows or is reset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreviousLessonEndlessScrollListenerTest {

    private LinearLayoutManager layoutManager;
    private RecyclerView list;
    private int itemCount;
    private int firstVisible;
    private int visibleChildren;
    private final List<String> loads = new ArrayList<>();
    private PreviousLessonEndlessScrollListener listener;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the values the listener reads are overridden, so each scroll step controls them
        // exactly.
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public int getItemCount() {
                return itemCount;
            }

            @Override
            public int findFirstVisibleItemPosition() {
                return firstVisible;
            }
        };
        list = new RecyclerView(context) {
            @Override
            public int getChildCount() {
                return visibleChildren;
            }
        };
        listener = new PreviousLessonEndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loads.add("page " + page + " of " + totalItemsCount);
            }
        };
    }

    private void scroll(int count, int first, int children) {
        itemCount = count;
        firstVisible = first;
        visibleChildren = children;
        // A positive dy is a downward scroll, and the list passed is the fake whose child count
        // the test set.
        listener.onScrolled(list, 0, 10);
    }

    @Test
    public void asksOnceWithinThresholdThenWaitsForTheListToGrow() {
        scroll(20, 6, 8);  // 20 - 8 = 12 > 6 + 5: not yet
        scroll(20, 7, 8);  // 12 <= 7 + 5: next page
        scroll(20, 12, 8); // still waiting
        scroll(30, 12, 8); // page arrived, 22 > 17
        // 30 - 8 = 22 <= 17 + 5, so the threshold is crossed again and page 2 is requested with
        // the new total of 30.
        scroll(30, 17, 8);

        // Page numbers count up from 1, and each carries the item count at the moment of the
        // request.
        assertEquals(Arrays.asList("page 1 of 20", "page 2 of 30"), loads);
    }

    @Test
    public void resetToNotLoadingLetsTheNextScrollAskAgain() {
        scroll(20, 7, 8);
        scroll(20, 7, 8);            // blocked: the load added nothing
        listener.reset(0, false);    // tutor list refreshed
        // After the reset the same position that was blocked triggers a load again.
        scroll(20, 7, 8);

        assertEquals(2, loads.size());
    }
}
