/*
 * Lists the user's inbox messages and keeps them current. A fetch is requested from the app's
 * inbox on start, on swipe-to-refresh and on a new-message event. A list delivered through a
 * RefreshInboxMessagesEventInbox either fills the adapter or shows the empty layout. The user name
 * read in onCreate gates every fetch, every read mark and the display of results. Tapping an
 * unread message marks it read on the server, on the model and in its row, and a "navigate"
 * message with a deep link is passed to the dashboard.
 */
package com.zaltalio.student.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.adapters.InboxAdapter;
import com.zaltalio.common.view.fragment.BaseFragment;
import com.zaltalio.inbox.events.NewInboxMessageEventInbox;
import com.zaltalio.inbox.events.RefreshInboxMessagesEventInbox;
import com.zaltalio.inbox.models.InboxMessage;
import com.zaltalio.student.view.activity.StudentDashboardActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class InboxFragment extends BaseFragment {

    @BindView(R.id.inbox_list)
    public RecyclerView inboxListView;

    @BindView(R.id.empty_inbox_layout)
    public RelativeLayout emptyInboxLayout;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    public InboxAdapter inboxAdapter;

    /**
     * Null when no name is stored. Then no fetch is requested, no message is marked read, and
     * incoming lists are ignored.
     */
    public String userName;


    /**
     * Only starts the request; nothing on screen changes here.
     */
    private void checkForNewMessages() {
        if (userName != null) {
            ZaltaLioApp.get().getInboxApp().getNewMessages(userName);
        }
    }

    private void handleMessageTap(InboxMessage selectedMessage, int position) {
        // A read_at of 0 means the message is unread. The same epoch-seconds value goes to the
        // server call, the model and the adapter row, so all three agree. For example, a message
        // tapped at second t gets read_at t; a second tap finds t, not 0, and skips this block.
        if (selectedMessage.getRead_at() == 0 && userName != null) {
            long epochTime = DateAndTimeUtils.getCurrentEpochTimeStampInSeconds();
            ZaltaLioApp.get().getInboxApp().markMessageAsRead(userName, selectedMessage, epochTime);
            selectedMessage.setRead_at(epochTime);
            inboxAdapter.markMessageAsRead(epochTime, position);
        }

        // Only "navigate" messages that have a deep link open anything, through the dashboard.
        if (selectedMessage.getType().contentEquals("navigate")
                && selectedMessage.getData() != null
                && selectedMessage.getData().getDeep_link() != null
                && getActivity() instanceof StudentDashboardActivity
                && !getActivity().isFinishing()) {
            StudentDashboardActivity activity = ((StudentDashboardActivity) getActivity());
            activity.checkDataAndHandleDeepLink(selectedMessage.getData().getDeep_link());
        } else if (selectedMessage.getType().contentEquals("navigate") && selectedMessage.getData() != null
                && selectedMessage.getData().getDeep_link() != null && getActivity() != null) {
            // Hosted by InboxContainerActivity: the dashboard under it gets the link.
            startActivity(new Intent(getActivity(), StudentDashboardActivity.class)
                    .setData(Uri.parse(selectedMessage.getData().getDeep_link()))
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    private void refreshView(List<InboxMessage> inboxMessageList) {
        // On an empty list the adapter keeps its previous data; that data is only hidden behind
        // the empty layout.
        if (!inboxMessageList.isEmpty()) {
            showEmptyInboxLayout(false);
            inboxAdapter.setDataset(inboxMessageList);
            inboxAdapter.notifyDataSetChanged();
        } else {
            showEmptyInboxLayout(true);
        }
    }

    private void setupViews() {
        // The adapter reports each tap with its row position, which handleMessageTap needs to
        // update that row.
        inboxAdapter = new InboxAdapter(getActivity(), new InboxAdapter.MessageTapListener() {
            @Override
            public void onTap(InboxMessage selectedMessage, int position) {
                handleMessageTap(selectedMessage, position);
            }
        });
        inboxListView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        inboxListView.setLayoutManager(linearLayoutManager);
        inboxListView.setAdapter(inboxAdapter);

        // A pull only requests a fetch; the spinner stops when the next list event arrives or when
        // the fragment stops.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkForNewMessages();
            }
        });

    }

    private void showEmptyInboxLayout(boolean showEmptyIcon) {
        // Exactly one of the list and the empty layout is visible at any time.
        inboxListView.setVisibility(showEmptyIcon ? View.GONE : View.VISIBLE);
        emptyInboxLayout.setVisibility(showEmptyIcon ? View.VISIBLE : View.GONE);
    }

    private void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void checkForNewMessages(NewInboxMessageEventInbox inboxMessageEventInbox) {
        checkForNewMessages();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation under the "username" key, with null as the default when nothing
        // is stored.
        this.userName = PreferencesUtils.getString(getActivity(), "username", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Subscribe
    public void onRefreshMessageList(RefreshInboxMessagesEventInbox refreshInboxMessagesEventInbox) {
        // The spinner is stopped before the userName check, so it stops even when the result is
        // ignored.
        stopRefreshing();
        if (userName == null) {
            return;
        }
        refreshView(refreshInboxMessagesEventInbox.getInboxMessageList());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start asks for a fresh list, so messages that arrived while the fragment was
        // stopped show up.
        checkForNewMessages();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here keeps an unfinished refresh from leaving the spinner showing when the
        // fragment is started again.
        stopRefreshing();
    }

}
