package com.zaltalio.common.utils.ScrollListener;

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
 * When the list screens ask for more: the paged listener (history, tests, home feed), the lecture
 * search listener, and the two-way lecture list listener that pages at either end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagingScrollListenersTest {

    /** A layout manager whose item count and last visible position the test sets. */
    static class FakeLayoutManager extends LinearLayoutManager {
        int itemCount;
        int lastVisible;

        FakeLayoutManager(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return lastVisible;
        }
    }

    /** A list whose scrollability in each direction the test sets. */
    static class FakeRecyclerView extends RecyclerView {
        boolean canScrollUp;
        boolean canScrollDown;

        FakeRecyclerView(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically(int direction) {
            return direction < 0 ? canScrollUp : canScrollDown;
        }
    }

    private Context context;
    private FakeLayoutManager layoutManager;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        layoutManager = new FakeLayoutManager(context);
    }

    private EndlessRecyclerViewScrollListener pagedListener() {
        return new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                calls.add("page " + page + " of " + totalItemsCount);
            }
        };
    }

    private void scroll(RecyclerView.OnScrollListener listener, int itemCount, int lastVisible) {
        layoutManager.itemCount = itemCount;
        layoutManager.lastVisible = lastVisible;
        listener.onScrolled(null, 0, 10);
    }

    @Test
    public void pagedListenerAsksOncePerPageWhenFewerThanThresholdItemsRemain() {
        EndlessRecyclerViewScrollListener listener = pagedListener();

        scroll(listener, 20, 15); // 4 items left below: not yet
        scroll(listener, 20, 16); // 3 left: next page
        scroll(listener, 20, 19); // still waiting for that page
        scroll(listener, 40, 19); // page arrived
        scroll(listener, 40, 36);

        assertEquals(Arrays.asList("page 1 of 20", "page 2 of 40"), calls);
    }

    @Test
    public void pagedListenerStartsOverWhenTheListEmptiesOrIsReset() {
        EndlessRecyclerViewScrollListener listener = pagedListener();
        scroll(listener, 20, 16); // page 1
        scroll(listener, 40, 20); // page 1 arrived, end still far

        scroll(listener, 0, -1);  // pull-to-refresh cleared the list: nothing to page
        scroll(listener, 20, 16); // first page reloaded, counting starts again

        listener.reset();         // home feed fetching page 0 again
        scroll(listener, 20, 16);

        assertEquals(Arrays.asList("page 1 of 20", "page 1 of 20", "page 1 of 20"), calls);
    }

    @Test
    public void searchListenerAsksOncePerCrossingAndWaitsAgainAfterANewSearch() {
        LectureSearchBottomScrollListener listener = new LectureSearchBottomScrollListener() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        };
        listener.setmLayoutManager(layoutManager);

        scroll(listener, 10, 6);  // 3 left: more
        scroll(listener, 10, 9);  // still waiting
        listener.reset(0, true);  // new search text: wait for its results
        scroll(listener, 10, 9);  // results of the new search arrive near the end
        scroll(listener, 10, 9);

        assertEquals(Arrays.asList("more", "more"), calls);
    }

    @Test
    public void twoWayListenerPagesAtEitherEndAndReportsDirectionInBetween() {
        LectureListTwoWayScrollListener listener = new LectureListTwoWayScrollListener() {
            @Override
            public void onScrolledToTop() {
                calls.add("top");
            }

            @Override
            public void onScrolledToBottom() {
                calls.add("bottom");
            }

            @Override
            public void onScrolledUp() {
                calls.add("up");
            }

            @Override
            public void onScrolledDown() {
                calls.add("down");
            }
        };
        FakeRecyclerView list = new FakeRecyclerView(context);

        list.canScrollUp = false;
        list.canScrollDown = false;
        listener.onScrolled(list, 0, 5);  // too short to scroll: only the top is reported

        list.canScrollUp = true;
        listener.onScrolled(list, 0, 5);  // at the bottom

        list.canScrollDown = true;
        listener.onScrolled(list, 0, -5);
        listener.onScrolled(list, 0, 5);
        listener.onScrolled(list, 0, 0);  // no movement: nothing

        assertEquals(Arrays.asList("top", "bottom", "up", "down"), calls);
    }
}
