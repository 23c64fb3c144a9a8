/*
 * Shows the signed-in user's saved lecture notes in a paged list, and lets each note be edited or
 * sent to a tutor as a question. onCreate picks up the course handler and the stored user name and
 * id. setupViews builds the list, then starts authentication, and the first fetch runs once
 * authentication is in place. Each fetch asks the course handler for notes, and the reply arrives
 * as a LectureBookMarkListEvent in onMyNotesFetched, which fills the adapter and moves the paging
 * cursor. Scrolling near the end of the list, and the retry taps, call fetchData again.
 */
package com.zaltalio.student.view.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.EndlessRecyclerViewScrollListener;
import com.zaltalio.common.view.fragment.BaseNetworkFragment;
import com.zaltalio.firebase.auth.RTDBAuthHandler;
import com.zaltalio.firebase.firestore.courses.events.bookmark.LectureBookMarkListEvent;
import com.zaltalio.firebase.firestore.courses.handler.CourseApp;
import com.zaltalio.student.hashliveplayer.bookmarks.HLPlayerBookMarkModel;
import com.zaltalio.student.hashliveplayer.interfaces.HLPLayerInterfaces;
import com.zaltalio.student.hashliveplayer.packsnotes.notes.AddClassNoteBottomSheetFragment;
import com.zaltalio.student.utils.HLPlayerUtils;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.adapter.course.MyNotesAdapter;
import com.zaltalio.student.view.customview.course.EmptyContentViewForMyNotes;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class MyNotesFragment extends BaseNetworkFragment implements RTDBAuthHandler.RTDBAuthListener {

    @BindView(R.id.empty_view)
    public EmptyContentViewForMyNotes emptyContentViewForMyNotes;
    @BindView(R.id.notes_list)
    public RecyclerView notesRecyclerview;
    public MyNotesAdapter myNotesAdapter;
    public String userName;
    public String userId;
    /**
     * Paging cursor: the notesCreated value of the last note of the newest page, or 0 when the
     * next fetch must start from the first page. For example, if a page ends with a note created
     * at 5000, the next fetch calls getMyNotesMore(userName, 5000).
     */
    public long lastVisibleBookmarkEpoch = 0;
    /**
     * Created in setupViews and dropped in onDestroy; its callback onAuthCompleted starts the
     * first fetch.
     */
    public RTDBAuthHandler rtdbAuthHandler;

    public CourseApp courseApp;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_notes;
    }

    @Override
    public View getEmptyLayout() {
        return emptyContentViewForMyNotes;
    }

    @Override
    public View getContentView() {
        return notesRecyclerview;
    }

    /* Method Overrides */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseApp = ZaltaLioApp.get().getCourseApp();
        // The user name keys every notes request and save; the user id is only handed to the auth
        // handler.
        userName = PreferencesUtils.getString(getActivity(), "username", null);
        userId = PreferencesUtils.getString(getActivity(), "user_id", null);
        // Without a stored user name there is nothing to fetch, so the host activity is closed.
        if (userName == null) {
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The list must be set up first, because setupRTDBAuthHandler may call fetchData at once,
        // and fetchData reads myNotesAdapter.
        setupList();
        setupRTDBAuthHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rtdbAuthHandler = null;
    }

   /* Listener event */

    @Override
    public void onEmptyContentLayoutTap() {
        // Resetting the cursor makes the retry load from the first page instead of continuing
        // after the last one.
        lastVisibleBookmarkEpoch = 0;
        fetchData();
    }

    @Override
    public void onNoInternetLayoutTap() {
        lastVisibleBookmarkEpoch = 0;
        fetchData();
    }

    @Override
    public boolean isProgressVisible() {
        return isProgressDialogVisible();
    }

    @Override
    public void showProgress(String text) {
        showProgressDialog(text);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onAuthCompleted(int requestCode) {
        // The request code is not checked, so any completed authentication starts a fetch.
        fetchData();
    }

    @Subscribe
    public void onMyNotesFetched(LectureBookMarkListEvent bookMarkListEvent) {
        onDataLoadingFinished();
        ArrayList<HLPlayerBookMarkModel> notesFetched = bookMarkListEvent.getHlPlayerBookMarkModelList();
        // The empty view is shown only when both the reply and the list are empty; an empty reply
        // after earlier pages keeps the notes already shown.
        if (notesFetched.isEmpty() && myNotesAdapter.isEmpty()) {
            showEmptyContentView();
            lastVisibleBookmarkEpoch = 0;
        } else {
            // The cursor passed here is still the one this page was requested with, because it is
            // moved only below.
            myNotesAdapter.setDataset(notesFetched, lastVisibleBookmarkEpoch);
            // An empty page past the end keeps the current paging position
            if (!notesFetched.isEmpty()) {
                // The next request continues after the last note of this page.
                lastVisibleBookmarkEpoch = notesFetched.get(notesFetched.size() - 1).getNotesCreated();
            }
        }
    }

    /* Private helpers */
    private void setupList() {
        myNotesAdapter = new MyNotesAdapter(getActivity(), new HLPLayerInterfaces.MyNotesInterface() {
            @Override
            public void onConnectTutorTap(HLPlayerBookMarkModel bookMarkModel) {
                handleTutorConnect(bookMarkModel);
            }

            @Override
            public void onEditNotesTap(HLPlayerBookMarkModel bookMarkModel) {
                handleEditNotes(bookMarkModel);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        notesRecyclerview.setLayoutManager(layoutManager);
        notesRecyclerview.setAdapter(myNotesAdapter);
        // page and totalItemsCount are ignored, since the cursor alone decides what loads next.
        EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                fetchData();
            }
        };
        notesRecyclerview.addOnScrollListener(endlessRecyclerViewScrollListener);
    }

    private void setupRTDBAuthHandler() {
        rtdbAuthHandler = new RTDBAuthHandler(getActivity(), this.userId, this);
        // Authentication is requested only when it is not already in place; otherwise the first
        // fetch starts directly.
        if (!rtdbAuthHandler.isFirebaseAuthenticated()) {
            rtdbAuthHandler.checkFirebaseAuthentication(105);
        } else {
            fetchData();
        }
    }

    private void fetchData() {
        // The loading state is entered only for a load into an empty list, not for later pages.
        if (myNotesAdapter.isEmpty()) {
            onDataloadingStarted();
        }
        // A zero cursor asks for the first page; any other value asks for the notes after that
        // cursor.
        if (lastVisibleBookmarkEpoch == 0) {
            courseApp.getMyNotes(userName);
        } else {
            courseApp.getMyNotesMore(userName, lastVisibleBookmarkEpoch);
        }
    }

    private void handleEditNotes(HLPlayerBookMarkModel bookMarkModel) {
        AnalyticsUtils.trackUserClickedOnEditNoteInMyCourse(bookMarkModel.getCourseId(), bookMarkModel.getLectureId());
        // The sheet opens prefilled with the current note text; its listener saves the edited text
        // and then closes the sheet.
        AddClassNoteBottomSheetFragment addClassNoteBottomSheetFragment = new AddClassNoteBottomSheetFragment().newInstance(bookMarkModel.getNotes());
        addClassNoteBottomSheetFragment.setNoteListener(note -> {
            saveNote(bookMarkModel, note);
            addClassNoteBottomSheetFragment.dismiss();
        });
        addClassNoteBottomSheetFragment.show(getChildFragmentManager(), addClassNoteBottomSheetFragment.getTag());
    }

    private void handleTutorConnect(HLPlayerBookMarkModel hlPlayerBookMarkModel) {
        // A note with no text gives nothing to ask about, so only a toast is shown, with no
        // tracking and no navigation.
        if (hlPlayerBookMarkModel.getNotes() == null || hlPlayerBookMarkModel.getNotes().isEmpty()) {
            MsgUtils.displayToast(getActivity(), R.string.message_empty_notes);
            return;
        }
        AnalyticsUtils.trackConnectToTutorFromNoteInMyCourse(hlPlayerBookMarkModel.getCourseId(), hlPlayerBookMarkModel.getLectureId());
        Intent doubtIntent = IntentUtils.getDoubtIntentFromStart(getActivity());
        doubtIntent.putExtra("question_text", hlPlayerBookMarkModel.getNotes());
        startActivity(doubtIntent);
    }

    private void saveNote(HLPlayerBookMarkModel bookMarkModel, String notes) {
        // The edited text is sent to the course handler first, and then the adapter refreshes the
        // row for this bookmark.
        courseApp.saveNotesForBookmark(userName, HLPlayerUtils.getUpdatedNotes(bookMarkModel, notes));
        myNotesAdapter.updateItem(bookMarkModel);
    }
}
