/*
 * Searches the lectures of one course, page by page, and lists the results. The course id comes
 * from an intent extra and the user id from preferences. A search keyboard action clears the list
 * and resets the cursor, then posts a LectureSearchEvent request. The OnLoadingFinished or
 * OnLoadingError event comes back to the onDataLoaded handlers. Each non-empty page appends
 * lectures and moves afterTimeStamp forward, and scrolling to the bottom posts the next request
 * with the last submitted query and that cursor.
 */
package com.zaltalio.student.view.activity.course;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.ScrollListener.LectureSearchBottomScrollListener;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseNetworkActivity;
import com.zaltalio.common.view.customview.AppEditTextView;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.course.LectureSearchEvent;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.course.LectureSearchResponse;
import com.zaltalio.student.view.customview.course.EmptyContentViewForLectureSearch;
import com.zaltalio.student.view.customview.course.LectureListView;

import org.greenrobot.eventbus.Subscribe;

public class LectureSearchActivity extends BaseNetworkActivity {

    @BindView(R.id.lecture_list_view)
    public LectureListView lectureListView;

    @BindView(R.id.empty_view)
    public EmptyContentViewForLectureSearch emptyContentViewForLectureSearch;

    @BindView(R.id.search_edit_text_view)
    public AppEditTextView searchEditTextView;
    @BindView(R.id.clear_button)
    public ImageButton clearButton;

    public int courseId;
    public String userId;
    /**
     * The last submitted query, not the live text; pagination keeps using it even if the user
     * edits the box.
     */
    public String searchQuery = "";
    /**
     * Cursor for the next page: 0 means the first page, and each non-empty response replaces it
     * with the response's stamp.
     */
    public long afterTimeStamp = 0;
    public LectureSearchBottomScrollListener lectureSearchBottomScrollListener;

    private void fetchData() {
        // A blank box gives a toast and sends no request.
        if (searchEditTextView.getText().toString().isEmpty()
                || null == searchEditTextView.getText()) {
            Toast.makeText(this, R.string.lecture_search_no_query_entered,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        searchQuery = searchEditTextView.getText().toString();
        AnalyticsUtils.trackUserPerformedLectureSearch(searchQuery);
        // The full-screen loading state is shown only for a fresh search on an empty list; later
        // pages load without it.
        if (afterTimeStamp == 0 && lectureListView.getLectureListAdapter().isEmpty()) {
            onDataloadingStarted();
        }
        BusProvider.getInstance().post(new LectureSearchEvent.OnLoadingStart(
                StudentAPIRequestUtil.lectureSearchParams(userId, courseId, searchQuery, afterTimeStamp)));
    }

    private void setData(LectureSearchResponse response) {
        // An empty page leaves the cursor and the list unchanged, so a repeated load asks for the
        // same page again.
        if (null == response.getLectureModels() || response.getLectureModels().isEmpty()) {
            return;
        }
        // Example: a first page of results returns stamp T; the next scroll-triggered request is
        // sent with afterTimeStamp T and its lectures are appended below.
        afterTimeStamp = response.getAfterTimeStamp();
        lectureListView.getLectureListAdapter().setDataToBottom(response.getLectureModels());
    }

    private void setupList() {
        // Must run first, since the listener it creates is used below by the search action and by
        // setScrollListener.
        setupPagination();
        searchEditTextView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (null != imm) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // A new search starts from scratch: clear results, reset the scroll listener's
                // state, and set the cursor to 0 before fetching.
                lectureListView.getLectureListAdapter().clear();
                lectureSearchBottomScrollListener.reset(0, true);
                afterTimeStamp = 0;
                fetchData();
                return true;
            }
            return false;
        });
        searchEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is hidden, not removed, when the box is empty, so the layout
                // keeps its place.
                if (charSequence.length() == 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The list view is configured only when a saved course exists; without one it gets no
        // scroll listener and no course.
        CourseModel courseModel = UserSessionUtil.getSavedCourse(this);
        if (null != courseModel) {
            lectureListView.setupViews();
            lectureListView.setCourseModel(courseModel);
            lectureListView.setFragmentManager(getSupportFragmentManager());
            lectureListView.setScrollListener(lectureSearchBottomScrollListener);
        }
    }

    /**
     * Resets the cursor and makes a new bottom-scroll listener; calling it again drops the
     * previous listener's state.
     */
    private void setupPagination() {
        afterTimeStamp = 0;
        lectureSearchBottomScrollListener = new LectureSearchBottomScrollListener() {
            @Override
            public void onLoadMore() {
                // The next page uses the last submitted query, together with the current cursor.
                if (searchQuery.isEmpty()) {
                    return;
                }
                BusProvider.getInstance().post(new LectureSearchEvent.OnLoadingStart(
                        StudentAPIRequestUtil.lectureSearchParams(userId, courseId, searchQuery, afterTimeStamp)));
            }
        };
    }

    @Override
    public View getContentView() {
        return lectureListView;
    }

    @Override
    public View getEmptyLayout() {
        return emptyContentViewForLectureSearch;
    }

    @OnClick(R.id.closeButton)
    public void onCloseButtonClicked() {
        finish();
    }

    @OnClick(R.id.clear_button)
    public void onClearButtonClicked() {
        searchEditTextView.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing user id or a course id extra of -1 causes finish().
        userId = PreferencesUtils.getString(this,
                "user_id", null);
        if (null == userId) {
            finish();
        }
        if (null == getIntent()) {
            finish();
        } else {
            courseId = getIntent().getIntExtra("lecture_search_course_id_extra", -1);
            if (courseId == -1) {
                finish();
            }
        }
        // Starts on the empty view until the first search returns.
        showEmptyContentView();
        setupList();
        openKeyboard();
    }

    @Subscribe
    public void onDataLoaded(LectureSearchEvent.OnLoadingFinished onLoadingFinished) {
        dismissProgressDialog();
        onDataLoadingFinished();
        LectureSearchResponse response = onLoadingFinished.getResponse();
        // Only a response with no lectures and a result count of 0 shows the empty view with the
        // server's message. Any other response goes to setData.
        if ((null == response.getLectureModels() || response.getLectureModels().isEmpty())
                && response.getSearchResultCount() == 0) {
            emptyContentViewForLectureSearch.showImage();
            emptyContentViewForLectureSearch.setMessage(response.getMessage());
            showEmptyContentView();
        } else {
            setData(response);
        }
    }

    @Subscribe
    public void onDataLoaded(LectureSearchEvent.OnLoadingError onLoadingError) {
        dismissProgressDialog();
        // The error code is handed to the base activity, which decides the error layout.
        onDataLoadingError(onLoadingError.getErrorCode());
    }

    /**
     * Both retry taps repeat the search with the text now in the box and the current cursor.
     */
    @Override
    public void onEmptyContentLayoutTap() {
        fetchData();
    }

    @Override
    public void onNoInternetLayoutTap() {
        fetchData();
    }

    public void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks the keyboard to appear for the search box, without forcing it.
        imm.showSoftInput(searchEditTextView, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_lecture_search;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list view's event subscription follows the visible lifecycle; onStop removes it.
        lectureListView.subscribeToEvents();
    }

    @Override
    public void onStop() {
        super.onStop();
        lectureListView.unSubscribeToEvents();
    }
}
