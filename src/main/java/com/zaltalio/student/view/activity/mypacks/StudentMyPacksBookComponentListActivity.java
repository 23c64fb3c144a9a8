/*
 * Lists the components of one book and opens the one the user taps. On every start a
 * BookCheckoutEvent is posted for the user and book id. The finished event fills the adapter, or
 * closes the screen with a toast when the book has no components. Tapping an active question pack
 * group opens its detail. Tapping an active assessment test first fetches an assignment id, then
 * loads the mock test. Load failures go to the base network activity's error handling, whose retry
 * taps fetch again.
 */
package com.zaltalio.student.view.activity.mypacks;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.view.activity.BaseNetworkActivity;
import com.zaltalio.common.view.customview.AppTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.assess.AssessTestAssignmentIdEvent;
import com.zaltalio.student.events.networkevents.books.BookCheckoutEvent;
import com.zaltalio.student.models.book.BookComponent;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.view.adapter.mypacks.MyPacksBookComponentListAdapter;
import com.mukesh.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class StudentMyPacksBookComponentListActivity extends BaseNetworkActivity {

    @BindView(R.id.content)
    public RecyclerView contentList;
    @BindView(com.zaltalio.R.id.title)
    public AppTextView title;

    /**
     * Only onBookComponentTap acts, using the component's product type as the type; onComponentTap
     * is left empty.
     */
    public MyPacksBookComponentListAdapter myPacksBookComponentListAdapter = new MyPacksBookComponentListAdapter(
            new MyPacksBookComponentListAdapter.BookComponentTapListener() {
                @Override
                public void onComponentTap(boolean isComponentActive, int position, String productId) {
                }

                @Override
                public void onBookComponentTap(int position, boolean isComponentActive, String productId, BookComponent bookComponent) {
                    handleComponentTap(isComponentActive, bookComponent.getProductType(), productId);
                }
            });

    public String userId;
    public String userName;
    /**
     * Book to check out, from the "book_id" extra; with user id it is required at create.
     */
    public String bookId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = PreferencesUtils.getString(this, "user_id", null);
        // userName is not required here and is passed as read into the checkout request.
        userName = PreferencesUtils.getString(this, "username", null);
        bookId = getIntent().getStringExtra("book_id");
        if (userId == null || bookId == null) {
            finish();
        }
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetching in onStart means the list reloads each time the user returns from a component.
        fetchBookContent();
    }

    private void setupViews() {
        String bookName = getIntent().getStringExtra("book_name");
        // Without a "book_name" extra the title view keeps its layout text.
        if (bookName != null) {
            title.setText(bookName);
            disableTitle();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        contentList.setLayoutManager(linearLayoutManager);
        contentList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Declares that the list's own size does not change with its contents.
        contentList.setHasFixedSize(true);
        contentList.setAdapter(myPacksBookComponentListAdapter);
    }

    @Override
    public int getLayoutResource() {
        return com.zaltalio.R.layout.activity_student_my_packs_book_component_list;
    }

    @Override
    public View getContentView() {
        return contentList;
    }

    private void setData(ArrayList<BookComponent> componentList) {
        myPacksBookComponentListAdapter.setData(componentList);
    }

    /**
     * Retry from the no-internet state repeats the same checkout request.
     */
    @Override
    public void onNoInternetLayoutTap() {
        fetchBookContent();
    }

    @Override
    public void onEmptyContentLayoutTap() {
        fetchBookContent();
    }

    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void onCloseButtonClicked() {
        finish();
    }

    private void fetchBookContent() {
        // Marks loading in the base class before the request. Each reply calls
        // onDataLoadingFinished or onDataLoadingError to end that state.
        onDataloadingStarted();
        showProgressDialog(getString(com.zaltalio.R.string.progress_dialog_loading_text));
        BusProvider.getInstance().post(new BookCheckoutEvent.OnLoadingStart(StudentAPIRequestUtil.getBookCheckoutParams(userName,
                userId,
                bookId)));
    }

    @Subscribe
    public void onDataLoaded(BookCheckoutEvent.OnLoadingFinished bookCheckoutOnLoadingFinished) {
        dismissProgressDialog();
        onDataLoadingFinished();
        // An empty component list closes the screen rather than showing the empty-content layout.
        if (bookCheckoutOnLoadingFinished.getResponse().getBook().getBookComponents().isEmpty()) {
            MsgUtils.displayToast(this, getString(com.zaltalio.R.string.message_error_empty_book_component));
            finish();
        } else {
            setData(bookCheckoutOnLoadingFinished.getResponse().getBook().getBookComponents());
        }
    }

    @Subscribe
    public void onDataLoadingFailed(BookCheckoutEvent.OnLoadingError mockTestOverallAnalysisOnLoadingError) {
        dismissProgressDialog();
        // The error code is handed to the base class, which chooses what to show; the screen stays
        // open.
        onDataLoadingError(mockTestOverallAnalysisOnLoadingError.getErrorCode());
    }

    /**
     * Inactive components, and types other than the two below, do nothing.
     */
    private void handleComponentTap(boolean isTapOnCurrentContent, String componentType, String componentId) {
        if (isTapOnCurrentContent) {
            switch (componentType) {
                case "question_pack_group":
                    ChallengeUtils.goToQPGDetail(this, componentId);
                    break;
                case "assessment_test":
                    getAssignmentId(componentId);
                    break;
            }
        }
    }

    private void getAssignmentId(String assessmentId) {
        // Progress with no message while the assignment id is fetched; both replies dismiss it.
        showProgressDialog(null);
        BusProvider.getInstance().post(new AssessTestAssignmentIdEvent.OnLoadingStart(StudentAPIRequestUtil.getAssessTestAssignment(userId, assessmentId)));
    }

    @Subscribe
    public void onDataLoaded(AssessTestAssignmentIdEvent.OnLoadingFinished assignmentIdOnLoadingFinished) {
        dismissProgressDialog();
        // The returned assignment id, not the assessment id, is what the mock test is loaded with.
        ChallengeUtils.loadMockTest(this, assignmentIdOnLoadingFinished.getResponse().getAssignmentId());
    }

    @Subscribe
    public void onDataLoadingFailed(AssessTestAssignmentIdEvent.OnLoadingError e) {
        dismissProgressDialog();
        // HTTP 410 (Gone) shows the server message in a dialog the user dismisses; other errors
        // show a toast. Both leave the list open.
        if (e.getResponseCode() == HttpURLConnection.HTTP_GONE) {
            MsgUtils.displayMessageDialog(this, null, e.getErrorMessage(), (dialog, which, type) -> dialog.dismiss());
        } else {
            MsgUtils.displayToast(this, e.getErrorMessage());
        }
    }
}
