/*
 * Lists the current lecture's bookmarks in a reversed horizontal RecyclerView and turns a tap into
 * a seek request. The data comes from HLPlayerActivity.getBookmarkList. It is loaded in onStart
 * when the adapter is empty and loaded again whenever action 10 arrives on the bus. Action 8 adds
 * one live bookmark at the front and scrolls to it. Tapping a row posts action 11 with that
 * bookmark's seek time. setupViews runs from onCreateView and must come before onStart and any
 * event, since both use adapter.
 */
package com.zaltalio.student.hashliveplayer.bookmarks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.R;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.student.hashliveplayer.HLPlayerActivity;
import com.zaltalio.student.hashliveplayer.events.HLPLayerScreenActionEvent;
import com.zaltalio.student.utils.GenericListDecorator;

import org.greenrobot.eventbus.Subscribe;

public class LiveBookmarkListFragment extends BaseFragment {


    public HLPlayerLiveBookMarkAdapter adapter;

    @BindView(R.id.bookmark_list)
    public RecyclerView bookMarkList;

    public void getLiveBookmarks() {
        // Inside any other activity nothing is loaded and the list stays as it is.
        if (getActivity() instanceof HLPlayerActivity) {
            HLPlayerActivity hlPlayerActivity = (HLPlayerActivity) getActivity();
            this.adapter.setDataset(hlPlayerActivity.getBookmarkList());
            // Schedules the list's layout animation, if the layout sets one, to play over the new
            // rows on the next layout pass.
            this.bookMarkList.scheduleLayoutAnimation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_bookmark_list, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Subscribe
    public void onHLPlayerScreenActionEvent(HLPLayerScreenActionEvent hlPLayerScreenActionEvent) {
        switch (hlPLayerScreenActionEvent.getAction()) {
            // a live bookmark was added
            case 8:
                // The cast is unchecked, so action 8 must carry an HLPlayerBookMarkModel, as
                // BookMarkHandler posts it; any other value throws ClassCastException.
                HLPlayerBookMarkModel hlPlayerBookMarkModel = (HLPlayerBookMarkModel) hlPLayerScreenActionEvent.getValue();
                this.adapter.addBookMark(hlPlayerBookMarkModel);
                // Brings the row just inserted at position 0 into view.
                bookMarkList.scrollToPosition(0);
                break;
            // the lecture's bookmarks were fetched
            case 10:
                this.getLiveBookmarks();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only when nothing is shown, so a restart with rows already present keeps them.
        if (adapter.isEmpty()) {
            this.getLiveBookmarks();
        }
    }

    public final void setupViews() {

        // action 11 asks the player to seek to the tapped bookmark
        adapter = new HLPlayerLiveBookMarkAdapter(hlPlayerBookMarkModel -> {
            BusProvider.getInstance().post(new HLPLayerScreenActionEvent(11, hlPlayerBookMarkModel.getSeekTimeInSeconds()));
        });
        // reverseLayout puts position 0 at the end edge. Together with the descending sort, a
        // left-to-right screen shows 30, 75, 120 from left to right.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
        bookMarkList.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the items do not change its own size, so inserts do
        // not force the parent to lay out again.
        bookMarkList.setHasFixedSize(true);
        bookMarkList.addItemDecoration(new GenericListDecorator(0, 0, getResources().getDimensionPixelSize(R.dimen.hl_player_bookmark_decorator), 0));
        bookMarkList.setAdapter(adapter);
    }
}
